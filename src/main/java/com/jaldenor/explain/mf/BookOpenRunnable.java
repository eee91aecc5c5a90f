/*
 * Reads reader.currentBook when run, not when built, and passes it to fbReaderApp.openBook with
 * the stored bookmark and follow-up action.
 */
package com.jaldenor.explain.mf;

import org.geometerplus.fbreader.book.Bookmark;

/**
 * Opens the reader's current book at the bookmark, then runs the action; posted by openBook once
 * the config is connected.
 */
class BookOpenRunnable implements Runnable {
    final FBReader reader;
    final Bookmark bookmark;
    final Runnable action;
    BookOpenRunnable(FBReader reader, Bookmark bookmark, Runnable action) {
        this.reader = reader;
        this.bookmark = bookmark;
        this.action = action;
    }

    @Override
    public void run() {
        reader.fbReaderApp.openBook(reader.currentBook, bookmark, action);
    }
}
