/*
 * A click on delete collects the selected books. If there are any, it opens a confirmation popup
 * and hands them to it; if there are none, it shows a snackbar instead.
 */
package com.jaldenor.bookshelf;

import android.view.View;

import com.jaldenor.common.PopupWindowManage;
import com.jaldenor.model.BookItem;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击删除按钮
 */
class BookStackDeleteClickListener implements View.OnClickListener {
    final MyBookStackFragment fragment;
    BookStackDeleteClickListener(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List<BookItem> selectedBookList = new ArrayList<>();
        // Selection is read from selectedMap by book id, so selectedBookList keeps the order of
        // app.bookItems.
        for (int i = 0; i < fragment.app.bookItems.size(); i++) {
            BookItem currentBook = fragment.app.bookItems.get(i);
            if (fragment.selectedMap.get(currentBook.id)) {
                selectedBookList.add(currentBook);
            }
        }
        int selectCount = selectedBookList.size();
        // An empty selection stops here, so the popup and its confirm listener never receive an
        // empty list.
        if (selectCount == 0) {
            // 弹出snackbar提示
            SnackBarManage.Show(view, fragment.getString(R.string.noselectbook));
        } else {
            // 弹框确认
            PopupWindowManage popupWindowManage = new PopupWindowManage();
            // Nothing is deleted here; BookStackDeleteConfirmListener removes the books only if the popup
            // confirms.
            popupWindowManage.show(fragment.getActivity(), view, new BookStackDeleteConfirmListener(this, selectedBookList));
        }
    }
}
