/*
 * Turns on the history fragment's selection mode through setSelectionMode(true).
 */
package com.jaldenor.bookshelf;

import android.view.View;

class ShowSelectBarClickListener implements View.OnClickListener {

    private final HistoryFragment fragment;

    ShowSelectBarClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.setSelectionMode(true);
    }
}
