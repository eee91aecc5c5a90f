/*
 * A click on move sends the selected books to personal space. Their file paths are passed to
 * addToSpace, the books are dropped from the saved load history, deleted from bookDb, the list is
 * reloaded and selection mode ends. With nothing selected, only a snackbar appears.
 */
package com.jaldenor.bookshelf;

import android.view.View;

import com.jaldenor.base.Base;
import com.jaldenor.model.BookItem;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击移动按钮
 */
class BookStackMoveClickListener implements View.OnClickListener {
    final MyBookStackFragment fragment;
    BookStackMoveClickListener(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<BookItem> selectedBookList = new ArrayList<>();
        for (int i = 0; i < fragment.app.bookItems.size(); i++) {
            BookItem currentBook = fragment.app.bookItems.get(i);
            if (fragment.selectedMap.get(currentBook.id)) {
                selectedBookList.add(currentBook);
            }
        }
        int selectCount = selectedBookList.size();
        if (selectCount == 0) {
            // 弹出snackbar提示
            SnackBarManage.Show(view, fragment.getString(R.string.noselectbook));
        } else {
            // 移动到个人空间
            List<String> allFp = new ArrayList<>();
            // Collects file paths because both addToSpace and the history filter below match books
            // by filePath rather than by object.
            for (int i = 0; i < selectedBookList.size(); i++) {
                allFp.add(selectedBookList.get(i).filePath);
            }
            Base.mySharepreferenceUtils.addToSpace(fragment.getActivity(), allFp);

            // 从保存的书籍列表中去掉选中的书籍
            List<BookItem> importList = Base.mySharepreferenceUtils.getLoadHistoryBooks(fragment.getActivity());
            // Iterates backwards so remove(i) does not shift indices not yet visited. For example,
            // removing index 3 leaves indices 0 to 2 unchanged.
            for (int i = importList.size() - 1; i >= 0; i--) {
                BookItem book = importList.get(i);
                // Matching is by filePath, so history entries are removed even when they are
                // different BookItem objects from the selected ones.
                if (allFp.contains(book.filePath)) {
                    importList.remove(i);
                }
            }
            // Writes the filtered history back, then deletes the same books from the database.
            Base.mySharepreferenceUtils.saveLoadHistory(fragment.getActivity(), importList);
            fragment.bookDb.deleteBooks(fragment.getActivity(), selectedBookList);

            // Reloads after the database delete, so app.bookItems no longer holds the moved books.
            fragment.reloadBooks();

            // Ends selection mode only after the reload, so the fragment switches modes with the
            // moved books already gone.
            fragment.setSelectMode(false);
            // 弹出snackbar提示
            SnackBarManage.Show(view, fragment.getString(R.string.move) + selectCount + fragment.getString(R.string.gewenjiandaogerenkongjianchenggong));
        }
    }
}
