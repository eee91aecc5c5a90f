/*
 * Click handler that finishes the reader activity, closing it when the view is clicked.
 */
package com.jaldenor.explain.mf;

import android.view.View;

class CloseReaderListener implements View.OnClickListener {
    final FBReader reader;
    CloseReaderListener(FBReader reader) {
        this.reader = reader;
    }
    @Override
    public void onClick(View v) {
        reader.finish();
    }
}
