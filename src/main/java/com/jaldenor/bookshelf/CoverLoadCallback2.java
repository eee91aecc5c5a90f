package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.TextView;

import com.jaldenor.common.CoverManager;
import com.pdf.reader.R;

/**
 * On a successful cover load, hides both text overlays. It does so only if titleView still carries
 * filePath under R.id.mybookstack_filepath, so a recycled cell now showing another book keeps
 * them.
 */
class CoverLoadCallback2 implements CoverManager.CoverIsSuccess {
    final BookStackFragment fragment;
    final TextView titleView;
    final String filePath;
    final TextView typeView;

    CoverLoadCallback2(BookStackFragment fragment, TextView titleView, String filePath, TextView typeView) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.filePath = filePath;
        this.typeView = typeView;
    }

    @Override
    public void isSuccess(boolean isSuccess) {
        if (isSuccess && ((String) titleView.getTag(R.id.mybookstack_filepath)).equals(filePath)) {
            titleView.setVisibility(View.GONE);
            typeView.setVisibility(View.GONE);
        }
    }
}
