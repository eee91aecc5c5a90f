/*
 * Leaves select mode on the private-space list when the bound view is tapped, by calling
 * setSelectMode(false).
 */
package com.jaldenor.bookshelf;

import android.view.View;

class CancelSelectClickListener implements View.OnClickListener {
    final PrivateSpaceFragment fragment;

    CancelSelectClickListener(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSelectMode(false);
    }
}
