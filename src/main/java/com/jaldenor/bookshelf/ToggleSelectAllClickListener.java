/*
 * Flips the history list between all selected and none selected. If every item is flagged, all
 * flags are cleared. Otherwise all flags are set. Either way, the count label and the select-all
 * icon are updated, and the adapter is refreshed.
 */
package com.jaldenor.bookshelf;

import android.view.View;

import com.pdf.reader.R;

class ToggleSelectAllClickListener implements View.OnClickListener {

    private final HistoryFragment fragment;

    ToggleSelectAllClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int selectNumber = 0;
        for (int i = 0; i < fragment.selectedFlags.size(); i++) {
            if (fragment.selectedFlags.get(i)) {
                selectNumber++;
            }
        }

        // For example, with 3 items: 3 flagged clears them all and shows "(0)", while 1 or 2
        // flagged sets all of them and shows "(3)".
        if (selectNumber == fragment.historyItems.size()) {
            // The flags list is rebuilt instead of updated in place, so afterwards it has exactly
            // one entry per history item.
            fragment.selectedFlags.clear();

            for (int i = 0; i < fragment.historyItems.size(); i++) {
                fragment.selectedFlags.add(false);
            }

            fragment.selectedCountText.setText("(0)");
            fragment.mainActivity.base_actionbar_deletehistory.setImageResource(R.mipmap.leadin_select_off);
        } else {
            fragment.selectedFlags.clear();

            for (int i = 0; i < fragment.historyItems.size(); i++) {
                fragment.selectedFlags.add(true);
            }

            fragment.selectedCountText.setText("(" + fragment.selectedFlags.size() + ")");
            fragment.mainActivity.base_actionbar_deletehistory.setImageResource(R.mipmap.leadin_select_on);
        }

        fragment.adapter.notifyDataSetChanged();
    }
}
