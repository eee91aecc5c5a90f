/*
 * Sorts files newest first by last-modified time, so a file changed later comes before an older
 * one. Files with equal times compare as 0 and keep no set order.
 */
package com.jaldenor.bookshelf;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {

    private final IntelligentScanFragment fragment;

    FileModifiedComparator(IntelligentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByModified((File) lhs, (File) rhs);
    }

    public int compareByModified(File file1, File file2) {
        // The comparison is reversed: a later time returns -1. For example, times 2000 and 1000
        // give -1, so the 2000 file sorts first.
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        } else if (file1.lastModified() < file2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
