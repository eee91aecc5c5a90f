package com.jaldenor.activity;

import com.pdf.reader.R;

class MainHistoryAdFinishListener implements AdManager.AdShowListener {
    final MainHistoryClickListener owner;
    MainHistoryAdFinishListener(MainHistoryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void showFinish(int status) {
        // Status is ignored; history reuses historyFragment, with the history string as title.
        owner.main.switchFragment(owner.main.historyFragment, owner.main.getString(R.string.history));
    }
}
