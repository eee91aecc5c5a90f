/*
 * Listener for the notes menu item. Its onClick does nothing.
 */
package com.jaldenor.activity;

import android.view.View;

class NotesClickListener implements View.OnClickListener {
    final Main main;

    NotesClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
    }
}
