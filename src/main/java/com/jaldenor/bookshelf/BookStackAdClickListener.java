package com.jaldenor.bookshelf;

import android.view.View;

import com.jaldenor.activity.AdManager;

class BookStackAdClickListener implements View.OnClickListener {
    final BookStackFragment2 fragment;
    BookStackAdClickListener(BookStackFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The import screen opens only from the ad callback, not directly.
        AdManager.showAdWithListener(fragment.getActivity(), new BookStackAdFinishListener(this));
    }
}
