/*
 * Carries out a confirmed shelf delete. It collects the selected books' file paths, removes
 * history entries with those paths from preferences, deletes the books through the fragment's
 * database helper, and redraws the shelf. owner connects back to the delete click listener, whose
 * fragment holds all of this state.
 */
package com.jaldenor.bookshelf;

import com.jaldenor.base.Base;
import com.jaldenor.common.PopupWindowManage;
import com.jaldenor.model.BookItem;

import java.util.ArrayList;
import java.util.List;

class BookStackDeleteConfirmListener implements PopupWindowManage.PoPdelete {
    final BookStackDeleteClickListener owner;
    /**
     * The books selected when delete was tapped; every element must be a BookItem.
     */
    final List books;
    BookStackDeleteConfirmListener(BookStackDeleteClickListener owner, List books) {
        this.owner = owner;
        this.books = books;
    }
    @Override
    public void OnDelete() {
        // Paths are compared rather than objects, so history entries that are separate BookItem
        // instances still match.
        List<String> allFp = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            allFp.add(((BookItem) books.get(i)).filePath);
        }

        // The history is read fresh from preferences, shortened, then written back whole by
        // saveLoadHistory.
        List<BookItem> importList = Base.mySharepreferenceUtils.getLoadHistoryBooks(owner.fragment.getActivity());
        // Goes backwards so removing by index does not skip the next entry.
        for (int i = importList.size() - 1; i >= 0; i--) {
            BookItem book = importList.get(i);
            if (allFp.contains(book.filePath)) {
                importList.remove(i);
            }
        }
        Base.mySharepreferenceUtils.saveLoadHistory(owner.fragment.getActivity(), importList);
        // The database delete receives the original selection list, not the paths.
        owner.fragment.bookDb.deleteBooks(owner.fragment.getActivity(), books);
        // Reloads after the saved list and the database are updated, then leaves select mode.
        owner.fragment.reloadBooks();
        owner.fragment.setSelectMode(false);
    }
}
