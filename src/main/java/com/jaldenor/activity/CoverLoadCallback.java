/*
 * Runs when a search row's cover load ends. It hides that row's title and type text, but only if
 * the row still shows the same book.
 */
package com.jaldenor.activity;

import android.view.View;

import com.jaldenor.common.CoverManager;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

class CoverLoadCallback implements CoverManager.CoverIsSuccess {
    final Search.ResultAdapter adapter;
    final Search.ResultAdapter.ViewHolder holder;
    final BookItem book;

    CoverLoadCallback(Search.ResultAdapter resultAdapter, Search.ResultAdapter.ViewHolder viewHolder, BookItem item) {
        adapter = resultAdapter;
        holder = viewHolder;
        book = item;
    }

    @Override
    public void isSuccess(boolean isSuccess) {
        // Rows are recycled, so the file path that getView tagged on typeView is compared with
        // this book's path. A row rebound to another book keeps its text. The isSuccess argument
        // is not checked.
        if (((String) holder.typeView.getTag(R.id.mybookstack_filepath)).equals(book.filePath)) {
            holder.typeView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
        }
    }
}
