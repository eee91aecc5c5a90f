/*
 * Opens or closes Main's sliding menu each time the action-bar left button is clicked.
 */
package com.jaldenor.activity;

import android.view.View;

class MenuButtonListener implements View.OnClickListener{
    final Main main;
    MenuButtonListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.slidingMenu.toggle();
    }
}
