/*
 * Opens the tapped history entry through BaseUtils, passing the app object, the activity and the
 * BookItem at the clicked position of the fragment's historyItems.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.AdapterView;

import com.jaldenor.base.BaseUtils;

class HistoryItemClickListener implements AdapterView.OnItemClickListener{
	final HistoryFragment historyFragment;
	
	HistoryItemClickListener(HistoryFragment historyFragment) {
		this.historyFragment = historyFragment;
	}
	
@Override
public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        new BaseUtils().openBook(historyFragment.app,historyFragment.getActivity(), historyFragment.historyItems.get(position));
}

}
