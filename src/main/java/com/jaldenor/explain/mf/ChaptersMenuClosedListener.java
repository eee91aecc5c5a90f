/*
 * Runs on every close of the reader's slidingMenu and turns sliding off on that same menu, so a
 * swipe cannot reopen it until sliding is enabled again.
 */
package com.jaldenor.explain.mf;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Once the contents menu closes it may not slide open by itself; TocAdShowListener enables it.
 */
class ChaptersMenuClosedListener implements SlidingMenu.OnClosedListener {
    final FBReader reader;
    ChaptersMenuClosedListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClosed() {
        reader.slidingMenu.setSlidingEnabled(false);
    }
}
