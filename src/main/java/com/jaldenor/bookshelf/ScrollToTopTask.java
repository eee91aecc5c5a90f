/*
 * Runnable that selects row 0 of the fragment's list view, scrolling it to the top.
 */
package com.jaldenor.bookshelf;

class ScrollToTopTask implements Runnable {
    final PrivateSpaceFragment fragment;

    ScrollToTopTask(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(0);
    }
}
