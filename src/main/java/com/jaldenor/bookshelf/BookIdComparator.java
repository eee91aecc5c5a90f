package com.jaldenor.bookshelf;

import com.jaldenor.model.PrivateSpaceItem;

import java.util.Comparator;

class BookIdComparator implements Comparator<PrivateSpaceItem> {
    final BookStackFragment fragment;

    BookIdComparator(BookStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(PrivateSpaceItem lhs, PrivateSpaceItem rhs) {
        return compareById(lhs, rhs);
    }

    /**
     * Ascending by position. Explicit comparisons rather than subtraction keep large or negative
     * values from overflowing.
     */
    public int compareById(PrivateSpaceItem lhs, PrivateSpaceItem rhs) {
        if (lhs.position == rhs.position) {
            return 0;
        } else if (lhs.position > rhs.position) {
            return 1;
        } else {
            return -1;
        }
    }
}
