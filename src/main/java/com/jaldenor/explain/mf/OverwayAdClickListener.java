/*
 * Click handler that shows an ad through AdManager, passing an OverwayAdShowListener that opens
 * the animation panel when showFinish is called.
 */
package com.jaldenor.explain.mf;

import android.view.View;

import com.jaldenor.activity.AdManager;

class OverwayAdClickListener implements View.OnClickListener {
    final FBReader reader;
    OverwayAdClickListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        AdManager.showAdWithListener(reader, new OverwayAdShowListener(this));
    }
}
