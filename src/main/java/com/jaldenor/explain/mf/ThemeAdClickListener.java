/*
 * Click handler that shows an ad through AdManager, passing a ThemeAdShowListener that opens the
 * theme panel when showFinish is called.
 */
package com.jaldenor.explain.mf;

import android.view.View;

import com.jaldenor.activity.AdManager;

class ThemeAdClickListener implements View.OnClickListener {
    final FBReader reader;
    ThemeAdClickListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        AdManager.showAdWithListener(reader, new ThemeAdShowListener(this));
    }
}
