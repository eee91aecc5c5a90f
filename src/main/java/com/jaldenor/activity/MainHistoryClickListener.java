/*
 * A click shows an ad through AdManager, and MainHistoryAdFinishListener then switches Main to the
 * history fragment.
 */
package com.jaldenor.activity;

import android.view.View;

class MainHistoryClickListener implements View.OnClickListener {
    final Main main;
    MainHistoryClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        AdManager.showAdWithListener(main, new MainHistoryAdFinishListener(this));
    }
}
