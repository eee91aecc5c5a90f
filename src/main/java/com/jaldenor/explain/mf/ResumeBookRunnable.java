package com.jaldenor.explain.mf;

/**
 * Reopens the book read last; fbReaderApp decides which that is.
 */
class ResumeBookRunnable implements Runnable {
    final FBReader reader;
    ResumeBookRunnable(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.fbReaderApp.openBook(null, null, null);
    }
}
