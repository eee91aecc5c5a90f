/*
 * Callback that PrivateSpaceFragment gives to CoverManager for each private-space cell, holding
 * that cell's two text views and the path the cell was bound to.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.TextView;

import com.jaldenor.common.CoverManager;
import com.pdf.reader.R;

/**
 * On a successful cover load, hides both text overlays. It does so only if typeView still carries
 * filePath under R.id.mybookstack_filepath, so a recycled cell now showing another book keeps
 * them.
 */
class PrivateSpaceCoverLoadCallback implements CoverManager.CoverIsSuccess {
    final PrivateSpaceFragment fragment;
    final TextView typeView;
    final String filePath;
    final TextView titleView;

    PrivateSpaceCoverLoadCallback(PrivateSpaceFragment fragment, TextView typeView, String filePath, TextView titleView) {
        this.fragment = fragment;
        this.typeView = typeView;
        this.filePath = filePath;
        this.titleView = titleView;
    }

    @Override
    public void isSuccess(boolean isSuccess) {
        // isSuccess is checked first, so a failed load never reads the tag; the cast expects the
        // tag to be a String.
        if (isSuccess && ((String) typeView.getTag(R.id.mybookstack_filepath)).equals(filePath)) {
            typeView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
    }
}
