/*
 * Lets reader.refresh() be posted or scheduled; it holds nothing but the reader.
 */
package com.jaldenor.explain.mf;

/**
 * Refreshes the reader as refresh() does.
 */
class ReaderRefreshTask implements Runnable {
    final FBReader reader;
    ReaderRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.refresh();
    }
}
