package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.TextView;

import com.jaldenor.common.CoverManager;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

/**
 * Hides the type and name labels once a cover has loaded.
 */
class CoverHideCallback implements CoverManager.CoverIsSuccess {

    private final HistoryFragment.HistoryAdapter adapter;
    private final TextView typeText;
    private final BookItem book;
    private final TextView nameText;

    CoverHideCallback(HistoryFragment.HistoryAdapter historyAdapter, TextView typeTextView, BookItem book, TextView nameTextView) {
        this.adapter = historyAdapter;
        this.typeText = typeTextView;
        this.book = book;
        this.nameText = nameTextView;
    }

    @Override
    public void isSuccess(boolean result) {
        // Only a loaded cover hides them. The view may now show another book. Its path tag, read
        // as a String, must still match this book before the labels are hidden.
        if (result && ((String) this.typeText.getTag(R.id.mybookstack_filepath)).equals(this.book.filePath)) {
            this.typeText.setVisibility(View.GONE);
            this.nameText.setVisibility(View.GONE);
        }
    }
}
