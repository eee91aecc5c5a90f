/*
 * Click handler that shows an ad through AdManager, passing a BrightnessAdShowListener that opens
 * the brightness panel when showFinish is called.
 */
package com.jaldenor.explain.mf;

import android.view.View;

import com.jaldenor.activity.AdManager;

class BrightnessAdClickListener implements View.OnClickListener {
    final FBReader reader;
    BrightnessAdClickListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        AdManager.showAdWithListener(reader, new BrightnessAdShowListener(this));
    }
}
