/*
 * A click listener whose onClick does nothing, so a view that has it does nothing when clicked.
 */
package com.jaldenor.bookshelf;

import android.view.View;

class BookStackNoopClickListener implements View.OnClickListener {
    final MyBookStackFragment fragment;
    BookStackNoopClickListener(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {

    }
}
