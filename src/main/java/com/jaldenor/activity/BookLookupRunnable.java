/*
 * Looks up the Book whose file matches the URI's path in the book collection. It sends the result
 * as message 1 to the activity's handler, where BookOpenHandler opens it.
 */
package com.jaldenor.activity;

import android.net.Uri;
import android.os.Message;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.book.Book;

class BookLookupRunnable implements Runnable {
    final ExtActivity activity;
    final BookCollectionShadow collection;
    final Uri uri;

    BookLookupRunnable(ExtActivity activity, BookCollectionShadow collection, Uri uri) {
        this.activity = activity;
        this.collection = collection;
        this.uri = uri;
    }

    @Override
    public void run() {
        final Book book = this.collection.getBookByFile(this.uri.getPath());
        // Message.obtain takes a pooled Message. The what code 1 is the only case BookOpenHandler
        // acts on.
        Message.obtain(activity.handler, 1, book).sendToTarget();
    }
}
