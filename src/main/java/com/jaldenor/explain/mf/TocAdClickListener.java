/*
 * Click handler that shows an ad through AdManager, passing a TocAdShowListener that opens the
 * table of contents when showFinish is called.
 */
package com.jaldenor.explain.mf;

import android.view.View;

import com.jaldenor.activity.AdManager;

class TocAdClickListener implements View.OnClickListener {
    final FBReader reader;
    TocAdClickListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        AdManager.showAdWithListener(reader, new TocAdShowListener(this));
    }
}
