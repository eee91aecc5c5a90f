package com.jaldenor.bookshelf;

import android.view.View;

/**
 * Empty handler; attaching it makes a view take taps that do nothing.
 */
class BookStackNoopClickListener implements View.OnClickListener {
    final BookStackFragment2 fragment;
    BookStackNoopClickListener(BookStackFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {

    }
}
