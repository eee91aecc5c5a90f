package com.jaldenor.bookshelf;

import android.view.View;

/**
 * Second click handler with the same effect: it puts the fragment into selection mode.
 */
class ShowSelectBarAltClickListener implements View.OnClickListener {

    private final HistoryFragment fragment;

    ShowSelectBarAltClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.setSelectionMode(true);
    }
}
