/*
 * A Runnable that scrolls the bookshelf list back to its first row.
 */
package com.jaldenor.bookshelf;

class BookStackScrollTopTask implements Runnable {
    final MyBookStackFragment fragment;
    BookStackScrollTopTask(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(0);
    }
}
