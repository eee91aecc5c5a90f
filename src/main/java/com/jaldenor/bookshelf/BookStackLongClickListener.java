package com.jaldenor.bookshelf;

import android.view.View;

class BookStackLongClickListener implements View.OnLongClickListener {
    final BookStackFragment2 fragment;
    BookStackLongClickListener(BookStackFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.setSelectMode(true);
        // The press is not consumed, so the click also fires on release and toggles that book.
        return false;
    }
}
