/*
 * Keeps the book from construction and, when run, passes it to fbReaderApp.openBook with no
 * bookmark and no follow-up action.
 */
package com.jaldenor.explain.mf;

import org.geometerplus.fbreader.book.Book;

/**
 * Opens the book an external plugin crashed on, this time in the reader itself.
 */
class PluginCrashRunnable implements Runnable {
    final FBReader reader;
    final Book book;
    PluginCrashRunnable(FBReader reader, Book book) {
        this.reader = reader;
        this.book = book;
    }

    @Override
    public void run() {
        reader.fbReaderApp.openBook(book, null, null);
    }
}
