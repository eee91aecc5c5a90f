/*
 * A long press enters selection mode. Returning false leaves the long click unconsumed, so the
 * view's click handling may still run.
 */
package com.jaldenor.bookshelf;

import android.view.View;

class BookStackLongClickListener implements View.OnLongClickListener {
    final MyBookStackFragment fragment;
    BookStackLongClickListener(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.setSelectMode(true);
        return false;
    }
}
