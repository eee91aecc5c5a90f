/*
 * Holds the title fixed at construction. run sets it on actionBarText, which, being a view, must
 * be touched on the UI thread.
 */
package com.jaldenor.explain.mf;

/**
 * Puts the book title into the action bar text, posted by setWindowTitle.
 */
class WindowTitleRunnable implements Runnable {
    final FBReader reader;
    final String title;
    WindowTitleRunnable(FBReader reader, String title) {
        this.reader = reader;
        this.title = title;
    }

    @Override
    public void run() {
        reader.actionBarText.setText(title);
    }
}
