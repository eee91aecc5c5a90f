/*
 * A click shows an ad through AdManager; MainAdFinishListener then shows the home fragment once
 * the ad finishes.
 */
package com.jaldenor.activity;

import android.view.View;

class MainAdClickListener implements View.OnClickListener {
    final Main main;

    MainAdClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        AdManager.showAdWithListener(main, new MainAdFinishListener(this));
    }
}
