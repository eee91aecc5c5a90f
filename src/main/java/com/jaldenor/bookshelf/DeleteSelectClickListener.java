/*
 * Gathers the history entries whose selection flag is set and, if there are any, opens a
 * confirmation popup that gets both the list and this listener. It reads the fragment's
 * selectedFlags and historyItems as lists that share the same indexes. With nothing selected it
 * only shows a snackbar.
 */
package com.jaldenor.bookshelf;

import android.view.View;

import com.jaldenor.common.PopupWindowManage;
import com.jaldenor.model.BookItem;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

import java.util.ArrayList;
import java.util.List;

class DeleteSelectClickListener implements View.OnClickListener{
    final HistoryFragment historyFragment;
    
	DeleteSelectClickListener(HistoryFragment historyFragment) {
		this.historyFragment = historyFragment;
	}
	
	@Override
	public void onClick(View view) {
		List<BookItem> deleteFileList = new ArrayList<BookItem>();
		// Flag i belongs to history item i, so selectedFlags must not be longer than historyItems
		// or the get below goes out of range.
		for (int i=0;i<historyFragment.selectedFlags.size();i++) {
			if (historyFragment.selectedFlags.get(i)) { 
		          deleteFileList.add(historyFragment.historyItems.get(i));
			}
		}
		// An empty selection never reaches the popup; the user only sees the hint.
		if(deleteFileList.size() == 0){ 
			SnackBarManage.Show(view, historyFragment.getString(R.string.noselectbook));
        }else{
        	// HistoryDeleteConfirmListener gets a separate list built here, not the fragment's
        	// list, so the set it deletes stays fixed even if the selection changes while the
        	// popup is open.
        	PopupWindowManage m = new PopupWindowManage();
        	m.show(historyFragment.getActivity(), view, new HistoryDeleteConfirmListener(this, deleteFileList));
        }
	}
}
