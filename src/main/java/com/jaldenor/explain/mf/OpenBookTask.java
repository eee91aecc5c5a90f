/*
 * Runnable that asks the reader's app to open a book, passing null for all three arguments.
 */
package com.jaldenor.explain.mf;

class OpenBookTask implements Runnable {
    final FBReader reader;
    OpenBookTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.fbReaderApp.openBook(null, null, null);
    }
}
