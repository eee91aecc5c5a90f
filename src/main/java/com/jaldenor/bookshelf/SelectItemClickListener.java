/*
 * Toggles the tapped history row in selectedFlags, which is indexed by row position. It then
 * counts the set flags, writes the count as "(n)" and sets the select-all icon on or off.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.AdapterView;

import com.pdf.reader.R;

class SelectItemClickListener implements AdapterView.OnItemClickListener {

    private final HistoryFragment fragment;

    SelectItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedFlags.set(position, !fragment.selectedFlags.get(position));
        fragment.adapter.notifyDataSetChanged();

        int selectNumber = 0;
        for (int i = 0; i < fragment.selectedFlags.size(); i++) {
            if (fragment.selectedFlags.get(i)) {
                selectNumber++;
            }
        }

        fragment.selectedCountText.setText("(" + selectNumber + ")");

        // The icon is on only when every history item is flagged. For example, 3 of 3 gives on and
        // 2 of 3 gives off.
        if (selectNumber == fragment.historyItems.size()) {
            fragment.mainActivity.base_actionbar_deletehistory.setImageResource(R.mipmap.leadin_select_on);
        } else {
            fragment.mainActivity.base_actionbar_deletehistory.setImageResource(R.mipmap.leadin_select_off);
        }
    }
}
