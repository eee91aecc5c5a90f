/*
 * Ignores which view was clicked and asks the reader's fbReaderApp to run its PREVIOUS_PAGE action
 * id.
 */
package com.jaldenor.explain.mf;

import android.view.View;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

/**
 * The previous-page button: turns the page back through the engine.
 */
class RetreatButtonListener implements View.OnClickListener {
    final FBReader reader;
    RetreatButtonListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        reader.fbReaderApp.runAction(FBReaderApp.PREVIOUS_PAGE);
    }
}
