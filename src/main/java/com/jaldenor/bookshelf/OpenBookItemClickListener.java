/*
 * Opens the history book at the tapped row through BaseUtils.openBook, passing the fragment's app,
 * its activity and the item. The row position indexes historyItems directly, so that list must be
 * in the adapter's order.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.AdapterView;

import com.jaldenor.base.BaseUtils;

class OpenBookItemClickListener implements AdapterView.OnItemClickListener {

    private final HistoryFragment fragment;

    OpenBookItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new BaseUtils().openBook(
                this.fragment.app,
                this.fragment.getActivity(),
                this.fragment.historyItems.get(position)
        );
    }
}
