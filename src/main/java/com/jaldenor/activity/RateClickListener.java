/*
 * On each click, passes Main to rate.mobcells.b.a.
 */
package com.jaldenor.activity;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final Main main;

    RateClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        rate.mobcells.b.a(main);
    }
}
