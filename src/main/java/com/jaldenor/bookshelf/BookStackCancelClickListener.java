/*
 * A click on the cancel button leaves selection mode on the bookshelf fragment.
 */
package com.jaldenor.bookshelf;

import android.view.View;

// 点击取消按钮
class BookStackCancelClickListener implements View.OnClickListener {
    final MyBookStackFragment fragment;
    BookStackCancelClickListener(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.setSelectMode(false);
    }
}
