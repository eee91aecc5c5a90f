/*
 * Hides the add button when the bookshelf list scrolls down and shows it when the list scrolls up.
 * It does this by comparing each first visible row with the one stored on the fragment.
 */
package com.jaldenor.bookshelf;

import android.widget.AbsListView;

class BookStackScrollListener implements AbsListView.OnScrollListener {
    final MyBookStackFragment fragment;
    BookStackScrollListener(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only outside selection mode and with more than nine books. With nine or fewer, the
        // button is left alone and lastFirstVisibleItem is not updated.
        if (!fragment.selectMode && fragment.app.bookItems.size() > 9) {
            // For example, a previous first row of 2 and a new one of 5 hides the button, while an
            // unchanged first row does neither.
            if (fragment.lastFirstVisibleItem < firstVisibleItem) {
                fragment.addButton.hide();
            } else if (fragment.lastFirstVisibleItem > firstVisibleItem) {
                fragment.addButton.show();
            }
            // lastFirstVisibleItem holds the previous first visible row here.
            fragment.lastFirstVisibleItem = firstVisibleItem;
        }
    }
}
