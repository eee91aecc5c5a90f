/*
 * Holds the book fixed at construction and, when run, calls reader.clearCachesForBook with it, so
 * the call can be posted for later.
 */
package com.jaldenor.explain.mf;

import org.geometerplus.fbreader.book.Book;

/**
 * Clears the caches of the book the preferences screen handed back.
 */
class ActivityResultBookRunnable implements Runnable {
    final FBReader reader;
    final Book book;
    ActivityResultBookRunnable(FBReader reader, Book book) {
        this.reader = reader;
        this.book = book;
    }

    @Override
    public void run() {
        reader.clearCachesForBook(book);
    }
}
