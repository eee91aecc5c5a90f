/*
 * Shows or hides the fragment's change-password panel on each tap of the bound view.
 */
package com.jaldenor.bookshelf;

import android.view.View;

class TogglePasswordViewClickListener implements View.OnClickListener {
    final PrivateSpaceFragment fragment;

    TogglePasswordViewClickListener(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, leads to showing the panel.
        if (fragment.changePasswordView.getVisibility() == View.VISIBLE) {
            fragment.changePasswordView.setVisibility(View.GONE);
        } else {
            fragment.changePasswordView.setVisibility(View.VISIBLE);
        }
    }
}
