package com.jaldenor.bookshelf;

import android.view.View;

// 点击取消按钮
class BookStackCancelClickListener implements View.OnClickListener {
    final BookStackFragment2 fragment;
    BookStackCancelClickListener(BookStackFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Leaves select mode without changing any book.
        fragment.setSelectMode(false);
    }
}
