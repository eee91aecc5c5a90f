/*
 * A click on the bookshelf's ad button shows an ad from the fragment's activity;
 * BookStackAdFinishListener then starts the Leadingin activity.
 */
package com.jaldenor.bookshelf;

import android.view.View;

import com.jaldenor.activity.AdManager;

class BookStackAdClickListener implements View.OnClickListener {
    final MyBookStackFragment fragment;
    BookStackAdClickListener(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AdManager.showAdWithListener(fragment.getActivity(), new BookStackAdFinishListener(this));
    }
}
