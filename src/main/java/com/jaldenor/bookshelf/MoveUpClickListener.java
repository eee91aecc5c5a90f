/*
 * Moves the selected books out of the private space and back into the regular book history. It
 * collects selected items from the fragment's books through selectedMap, renames each file to its
 * path without the hidden mark, drops it from the private list and builds a BookItem for it. It
 * then inserts those items into bookHistoryStore, saves the reduced private list, leaves select
 * mode, reloads the bookstack fragment, hides the long-click layout and reports how many were
 * moved.
 */
package com.jaldenor.bookshelf;

import android.view.View;

import com.jaldenor.base.Base;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.model.BookItem;
import com.jaldenor.model.PrivateSpaceItem;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jianjar.tool.FileUtils;

class MoveUpClickListener implements View.OnClickListener {
    final PrivateSpaceFragment fragment;

    MoveUpClickListener(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<PrivateSpaceItem> selectedArray = new ArrayList<>();

        for (int i = 0; i < fragment.books.size(); i++) {
            PrivateSpaceItem book = fragment.books.get(i);
            // selectedMap is keyed by the item's position field, not by the loop index i.
            Boolean isSelect = fragment.selectedMap.get(book.position);
            if (isSelect) {
                selectedArray.add(book);
            }
        }

        // With nothing selected, only a snackbar is shown; no file or stored list changes.
        if (selectedArray.size() == 0) {
            SnackBarManage.Show(v, fragment.getString(R.string.noselectbook));
        } else {
            List<BookItem> books = new ArrayList<>();
            for (int i = 0; i < selectedArray.size(); i++) {
                PrivateSpaceItem item = selectedArray.get(i);
                String path = item.name;
                String filePath = BaseUtils.removeHiddenMark(path);

                File original = new File(path);
                File target = new File(filePath);
                // A book whose file can't be moved back stays in the private space.
                if (!original.renameTo(target)) {
                    continue;
                }

                // Removal changes fragment.books while the loop walks the separate selectedArray,
                // so the iteration is unaffected.
                if (fragment.books.contains(item)) {
                    fragment.books.remove(item);
                }

                String fileType = FileUtils.getFileSuffix(filePath);
                String pureName = target.getName();
                // Title is the file name up to its last dot, e.g. "notes.v2.pdf" gives "notes.v2".
                String title = pureName.substring(0, pureName.lastIndexOf("."));
                // The id is the cleaned path's hashCode, so equal paths give equal ids.
                books.add(new BookItem(filePath.hashCode(), title, filePath, fileType, 0, 0, 0));
            }

            fragment.app.bookHistoryStore.insertBooks(fragment.getActivity(), books);
            Base.mySharepreferenceUtils.saveSpaceItems(fragment.getActivity(), fragment.books);

            fragment.setSelectMode(false);
            fragment.mainActivity.bookStackFragment.reloadBooks();
            fragment.longClickLayout.setVisibility(View.GONE);

            // The count is books.size(), which leaves out any book whose rename failed.
            SnackBarManage.Show(v, fragment.getString(R.string.moveup) + books.size() + fragment.getString(R.string.gerenkongjianchenggong));
        }
    }
}
