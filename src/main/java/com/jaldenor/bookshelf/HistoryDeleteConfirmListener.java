/*
 * Finishes a reading-history delete when the popup confirms. It drops the selected paths from the
 * history fragment's list, saves that list, redraws it and leaves selection mode. Then it sets
 * currentTime to 0 on the matching books in the application list and writes them to the database.
 * Last, it resets the selection count and shows the delete-history action only while entries
 * remain. Everything it changes lives on parentListener.historyFragment; this class holds only the
 * selection.
 */
package com.jaldenor.bookshelf;

import android.view.View;

import com.jaldenor.base.Base;
import com.jaldenor.common.PopupWindowManage;
import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.model.BookItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs when deletion is confirmed in the popup.
 */
class HistoryDeleteConfirmListener implements PopupWindowManage.PoPdelete{
    final DeleteSelectClickListener parentListener;
    /**
     * The BookItem objects chosen by the user; each element is cast to BookItem when read.
     */
    final List selectedItems;
    
	HistoryDeleteConfirmListener(DeleteSelectClickListener parentListener, List selectedItems) {
		this.parentListener = parentListener;
		this.selectedItems = selectedItems;
	}
@Override
public void OnDelete() {
	// History entries are matched by filePath, so duplicate paths are all removed.
	List<String> deleteList = new ArrayList<String>();
	for (int i = 0;i<selectedItems.size();i++) {
		BookItem book = ((BookItem)selectedItems.get(i));
		deleteList.add(book.filePath);
	}

	
	// Walks backwards so that remove(i) never shifts indices still to be visited.
	for(int i=parentListener.historyFragment.historyItems.size()-1;i>=0;i--){
		if (deleteList.contains(parentListener.historyFragment.historyItems.get(i).filePath)){
			parentListener.historyFragment.historyItems.remove(i);
		}
	}
	

	// The shortened list is persisted before the UI is reset.
	Base.mySharepreferenceUtils.saveLoadHistory(parentListener.historyFragment.getActivity(),parentListener.historyFragment.historyItems);

	parentListener.historyFragment.adapter.notifyDataSetChanged();

	// Rebuilds selectedFlags to the new size and restores open-on-click.
	parentListener.historyFragment.setSelectionMode(false);

	// Books matched by id get currentTime 0, and then the whole list is written to the database.
	// The books themselves stay.
	for (int i=0;i<parentListener.historyFragment.app.bookItems.size();i++){
		BookItem book = parentListener.historyFragment.app.bookItems.get(i);
		for (int j = 0; j < selectedItems.size(); j++){
			// This step matches books by id, while the history step above matches by file path.
			if ( ((BookItem)selectedItems.get(j)).id == book.id){
				book.currentTime = 0;
			}
		}
		// The same object is written back. Its currentTime was already changed in place.
		parentListener.historyFragment.app.bookItems.set(i,book);
	}


	new BookDatabaseHelper(parentListener.historyFragment.getActivity()).updateBooks(parentListener.historyFragment.getActivity(), parentListener.historyFragment.app.bookItems);

	// The count reads zero because setSelectionMode(false) above ended the selection.
	parentListener.historyFragment.selectedCountText.setText("(0)");
	
	// With no history left there is nothing to delete, so the button is made INVISIBLE and keeps
	// its space in the layout.
	if(parentListener.historyFragment.historyItems.size() == 0){
		parentListener.historyFragment.mainActivity.base_actionbar_deletehistory.setVisibility(View.INVISIBLE);
	}else{
		parentListener.historyFragment.mainActivity.base_actionbar_deletehistory.setVisibility(View.VISIBLE);
	}
	
}

}
