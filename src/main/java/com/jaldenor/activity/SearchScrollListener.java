/*
 * Hides the soft keyboard whenever the Search list's scroll state changes; the scroll position
 * passed to onScroll is ignored.
 */
package com.jaldenor.activity;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final Search search;
    SearchScrollListener(Search search) {
        this.search = search;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Skips hiding when Search has no inputMethodManager, so calling hideSoftInputFromWindow
        // cannot throw a NullPointerException.
        if (search.inputMethodManager != null) {
            search.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
