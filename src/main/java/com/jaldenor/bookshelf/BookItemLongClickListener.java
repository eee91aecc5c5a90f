/*
 * Switches the private-space list into select mode on a long press of a row.
 */
package com.jaldenor.bookshelf;

import android.view.View;

class BookItemLongClickListener implements View.OnLongClickListener {
    final PrivateSpaceFragment fragment;

    BookItemLongClickListener(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.setSelectMode(true);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
