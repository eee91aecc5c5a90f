/*
 * Handles a tap on a bookshelf row. In selection mode it flips the book's entry in selectedMap and
 * swaps the check icon. Otherwise it shows an ad, and BookStackItemAdFinishListener opens the book
 * at that position.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.ImageView;

import com.jaldenor.activity.AdManager;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

class BookStackItemClickListener implements View.OnClickListener {
    final MyBookStackFragment fragment;
    BookStackItemClickListener(MyBookStackFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The row position comes from the view tag and indexes app.bookItems.
        final int position = (Integer) v.getTag(R.id.mybookstack_position_tag);
        if (fragment.selectMode) {
            // The select icon's ImageView is stored on the row as a tag, so no findViewById lookup
            // is needed here.
            ImageView imageView = (ImageView) v.getTag(R.id.mybookstack_imageviewselect_tag);
            boolean selected = fragment.selectedMap.get(fragment.app.bookItems.get(position).id);
            // selected holds the value from before the put, so the branch below uses the old
            // state. A book that was false becomes true and gets the on icon.
            fragment.selectedMap.put(fragment.app.bookItems.get(position).id, !selected);
            if (!selected) {
                imageView.setImageResource(R.mipmap.leadin_select_on);
            } else {
                imageView.setImageResource(R.mipmap.leadin_select_off);
            }

            int currentSelectCount = 0;// 当前选中的个数
            for (int i = 0; i < fragment.app.bookItems.size(); i++) {
                BookItem currentBook = fragment.app.bookItems.get(i);
                if (fragment.selectedMap.get(currentBook.id)) {
                    currentSelectCount++;
                }
            }
        } else {
            // Only the position is captured here; the book is resolved later, when the ad
            // finishes.
            AdManager.showAdWithListener(fragment.getActivity(), new BookStackItemAdFinishListener(this, position));
        }
    }
}
