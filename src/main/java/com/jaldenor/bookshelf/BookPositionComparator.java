/*
 * Orders private-space items by their integer position field, lowest first, for sorting that list.
 */
package com.jaldenor.bookshelf;

import com.jaldenor.model.PrivateSpaceItem;

import java.util.Comparator;

class BookPositionComparator implements Comparator<PrivateSpaceItem> {
    final PrivateSpaceFragment fragment;

    BookPositionComparator(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(PrivateSpaceItem lhs, PrivateSpaceItem rhs) {
        // Delegates so that the same ordering can also be called directly as compareByPosition.
        return compareByPosition(lhs, rhs);
    }

    /**
     * Ascending by position. Explicit comparisons rather than subtraction keep large or negative
     * values from overflowing.
     */
    public int compareByPosition(PrivateSpaceItem lhs, PrivateSpaceItem rhs) {
        // Equal positions return 0, so a stable sort keeps tied items in their existing order.
        if (lhs.position == rhs.position) {
            return 0;
        } else if (lhs.position > rhs.position) {
            return 1;
        } else {
            return -1;
        }
    }
}
