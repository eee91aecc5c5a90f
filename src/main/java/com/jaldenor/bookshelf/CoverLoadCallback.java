package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.TextView;

import com.jaldenor.common.CoverManager;
import com.jaldenor.model.Book2;
import com.pdf.reader.R;

/**
 * Hides the text placeholder once a cover loads.
 */
class CoverLoadCallback implements CoverManager.CoverIsSuccess {
    final BookStackFragment2 fragment;
    final TextView coverView;
    final Book2 book;
    final TextView title;
    final int position;
    CoverLoadCallback(BookStackFragment2 fragment, TextView coverView, Book2 book, TextView title, int position) {
        this.fragment = fragment;
        this.coverView = coverView;
        this.book = book;
        this.title = title;
        this.position = position;
    }
    @Override
    public void isSuccess(boolean success) {
        if (success) {
            String path = (String) coverView.getTag(R.id.mybookstack_filepath);
            // Only if the row still shows this book; a recycled row carries another path in its
            // tag.
            if (path.equals(book.filePath)) {
                if (coverView.getVisibility() == View.VISIBLE) {
                    coverView.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    // Records the row only for a placeholder that was still visible.
                    if (fragment.lastPosition != position) {
                        fragment.lastPosition = position;
                    }
                }
            }
        }
    }
}
