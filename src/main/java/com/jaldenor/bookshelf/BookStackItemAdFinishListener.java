package com.jaldenor.bookshelf;

import com.jaldenor.activity.AdManager;
import com.jaldenor.base.BaseUtils;

class BookStackItemAdFinishListener implements AdManager.AdShowListener {
    final BookStackItemClickListener owner;
    final int position;
    BookStackItemAdFinishListener(BookStackItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void showFinish(int status) {
        // The position is looked up in app.bookItems when the ad finishes, not at click time.
        new BaseUtils().openBook(owner.fragment.app, owner.fragment.getActivity(), owner.fragment.app.bookItems.get(position));
    }
}
