/*
 * Hides the fragment's long-click layout when the bound view is tapped; a layout that is not
 * VISIBLE is left as it is.
 */
package com.jaldenor.bookshelf;

import android.view.View;

class HideLongClickMenuListener implements View.OnClickListener {
    final PrivateSpaceFragment fragment;

    HideLongClickMenuListener(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.longClickLayout.getVisibility() == View.VISIBLE) {
            fragment.longClickLayout.setVisibility(View.GONE);
        }
    }
}
