/*
 * A click opens RateDialog over the Main activity, with no ad shown first.
 */
package com.jaldenor.activity;

import android.view.View;

class MainRateClickListener implements View.OnClickListener {
    final Main main;
    MainRateClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        rate.mobcells.RateDialog.show(main);
    }
}
