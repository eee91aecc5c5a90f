/*
 * Created by MyBookStackFragment.bindBookCell for each shelf cell whose cover is requested. When
 * CoverManager reports back, a success removes that cell's type label and cover title and records
 * the cell's book index in the fragment's lastPosition.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.TextView;

import com.jaldenor.common.CoverManager;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

/**
 * Hides the text placeholder once a cover loads.
 */
class BookStackCoverLoadCallback implements CoverManager.CoverIsSuccess {
    final MyBookStackFragment fragment;
    final TextView typeView;
    final BookItem book;
    final TextView title;
    /**
     * Index into app.bookItems, not the list row index.
     */
    final int position;
    BookStackCoverLoadCallback(MyBookStackFragment fragment, TextView typeView, BookItem book, TextView title, int position) {
        this.fragment = fragment;
        this.typeView = typeView;
        this.book = book;
        this.title = title;
        this.position = position;
    }
    @Override
    public void isSuccess(boolean success) {
        // A failed load leaves the type and title text showing over the cover background.
        if (success) {
            // bindBookCell sets this tag before it calls loadCover, so a cell that has shown a
            // book always carries a path.
            String path = (String) typeView.getTag(R.id.mybookstack_filepath);
            // Only if the row still shows this book; a recycled row carries another path in its
            // tag.
            if (path.equals(book.filePath)) {
                // A second callback for the same cell finds the label already gone and changes
                // nothing.
                if (typeView.getVisibility() == View.VISIBLE) {
                    typeView.setVisibility(View.GONE);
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
