/*
 * Reads the text view's pagePosition when run, not when posted, and passes it to
 * reader.updatePageInfo.
 */
package com.jaldenor.explain.mf;

/**
 * Shows the current page number and percent, posted by refresh().
 */
class RefreshRunnable implements Runnable {
    final FBReader reader;
    RefreshRunnable(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.updatePageInfo(reader.fbReaderApp.getTextView().pagePosition());
    }
}
