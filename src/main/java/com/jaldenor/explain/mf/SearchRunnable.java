/*
 * Searches when run, not when built. Only a result of 0 from search counts as no match, and a
 * match repaints the view widget before calling reader.refresh().
 */
package com.jaldenor.explain.mf;

/**
 * Shows the first page that holds the pattern, or an error message when none does.
 */
class SearchRunnable implements Runnable {
    final FBReader reader;
    final String pattern;
    SearchRunnable(FBReader reader, String pattern) {
        this.reader = reader;
        this.pattern = pattern;
    }

    @Override
    public void run() {
        if (reader.fbReaderApp.getTextView().search(pattern) == 0) {
            reader.showErrorMessage("textNotFound");
        } else {
            reader.fbReaderApp.getViewWidget().repaint();
            reader.refresh();
        }
    }
}
