package com.jaldenor.explain.mf;

import android.view.View;

/**
 * Click handler whose onClick has no effect; it only holds the reader.
 */
class EmptyReaderClickListener implements View.OnClickListener {
    final FBReader reader;
    EmptyReaderClickListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
