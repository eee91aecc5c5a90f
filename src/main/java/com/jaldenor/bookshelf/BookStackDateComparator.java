/*
 * Orders BookItem objects by currentTime, newest first. As a raw Comparator it casts both
 * arguments, so passing a non-BookItem throws ClassCastException.
 */
package com.jaldenor.bookshelf;

import com.jaldenor.model.BookItem;

import java.util.Comparator;

class BookStackDateComparator implements Comparator {
    final MyBookStackFragment fragment;
    BookStackDateComparator(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareBooks((BookItem) obj, (BookItem) obj1);
    }

    /**
     * The newer currentTime sorts first: 200 against 100 gives -1. A value of -1 sorts after any
     * other.
     */
    public int compareBooks(BookItem book, BookItem book1) {
        long currentTime1 = book.currentTime;
        long currentTime2 = book1.currentTime;
        if (currentTime1 == currentTime2) {
            return 0;
        } else if (currentTime1 == -1 || currentTime2 == -1) {
            return currentTime1 == -1 ? 1 : -1;
        } else {
            return currentTime1 > currentTime2 ? -1 : 1;
        }
    }
}
