/*
 * Handles a tap on a row of the private-space book list. In select mode it flips that row's flag
 * in the fragment's selectedMap and swaps the row's check image to match. Otherwise it renames the
 * book's file to its path without the hidden mark, saves that path as the return book path and
 * opens the book from it. The row view must carry its list index as a tag, and in select mode its
 * selection ImageView as another tag.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.ImageView;

import com.jaldenor.base.Base;
import com.jaldenor.base.BaseUtils;
import com.pdf.reader.R;

import java.io.File;

class BookItemClickListener implements View.OnClickListener {
    final PrivateSpaceFragment fragment;

    BookItemClickListener(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is an index into fragment.books; selectedMap is keyed by each item's own
        // position field instead.
        int position = (Integer) (v.getTag(R.id.mybookstack_position_tag));
        if (fragment.selectMode) {
            Object tagImage = v.getTag(R.id.mybookstack_imageviewselect_tag);

            ImageView select = (ImageView) tagImage;

            boolean isSelect = fragment.selectedMap.get(fragment.books.get(position).position);

            fragment.selectedMap.put(fragment.books.get(position).position, !isSelect);

            // isSelect holds the old value, so false here means the row has just become selected
            // and gets the "on" image.
            if (!isSelect) {
                select.setImageResource(R.mipmap.leadin_select_on);
            } else {
                select.setImageResource(R.mipmap.leadin_select_off);
            }
        } else {
            BaseUtils baseUtils;
            fragment.pendingFromPath = fragment.books.get(position).name;
            // The pending paths are kept on the fragment, so it can still see which file was moved
            // and where.
            fragment.pendingToPath = BaseUtils.removeHiddenMark(fragment.pendingFromPath);

            // Stored before the rename and open, recording the path without the hidden mark.
            Base.mySharepreferenceUtils.setReturnBookPath(fragment.getActivity(), fragment.pendingToPath);

            File original = new File(fragment.pendingFromPath);
            File target = new File(fragment.pendingToPath);
            original.renameTo(target);

            baseUtils = new BaseUtils();
            baseUtils.openBookByPath(fragment.app, fragment.getActivity(), fragment.pendingToPath);
        }
    }
}
