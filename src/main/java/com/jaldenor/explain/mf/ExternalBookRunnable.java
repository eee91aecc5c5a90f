/*
 * Reads fbReaderApp.ExternalBook when run, not when built, and opens it with no bookmark and no
 * follow-up action.
 */
package com.jaldenor.explain.mf;

/**
 * Opens the book an external-format plugin was showing.
 */
class ExternalBookRunnable implements Runnable {
    final FBReader reader;
    ExternalBookRunnable(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.fbReaderApp.openBook(reader.fbReaderApp.ExternalBook, null, null);
    }
}
