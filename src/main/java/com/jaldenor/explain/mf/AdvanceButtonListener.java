/*
 * Ignores which view was clicked and asks the reader's fbReaderApp to run its NEXT_PAGE action id.
 */
package com.jaldenor.explain.mf;

import android.view.View;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

/**
 * The next-page button: turns the page forward through the engine.
 */
class AdvanceButtonListener implements View.OnClickListener {
    final FBReader reader;
    AdvanceButtonListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        reader.fbReaderApp.runAction(FBReaderApp.NEXT_PAGE);
    }
}
