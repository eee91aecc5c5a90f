/*
 * Keeps the book from construction and, when run, opens it through fbReaderApp.openBook with no
 * bookmark and no follow-up action.
 */
package com.jaldenor.explain.mf;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.book.Book;

/**
 * Opens the book again once the collection is bound.
 */
class ReopenBookRunnable implements Runnable {
    final FBReader reader;
    final BookCollectionShadow collection;
    final Book book;
    ReopenBookRunnable(FBReader reader, BookCollectionShadow collection, Book book) {
        this.reader = reader;
        this.collection = collection;
        this.book = book;
    }

    @Override
    public void run() {
        reader.fbReaderApp.openBook(book, null, null);
    }
}
