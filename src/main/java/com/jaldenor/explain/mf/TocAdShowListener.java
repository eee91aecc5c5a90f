/*
 * Ad callback that opens the table of contents after the ad. It fills the catalog title from the
 * current book, refreshes the chapter list and slides the menu, reaching the reader through its
 * click listener.
 */
package com.jaldenor.explain.mf;

import com.jaldenor.activity.AdManager;

class TocAdShowListener implements AdManager.AdShowListener {
    final TocAdClickListener clickListener;
    TocAdShowListener(TocAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sets the title and refreshes the chapters, then enables sliding before calling toggle().
     */
    @Override
    public void showFinish(int value) {
        // currentBook must be non-null here, since its title is read without a check.
        clickListener.reader.catalogBookName.setText(clickListener.reader.currentBook.getTitle());
        clickListener.reader.updateChapters();
        clickListener.reader.slidingMenu.setSlidingEnabled(true);
        clickListener.reader.slidingMenu.toggle();
    }
}
