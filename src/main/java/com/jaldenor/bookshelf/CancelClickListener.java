/*
 * Leaves the history list's selection mode when clicked, which hides the bottom delete/cancel bar
 * and drops every selection flag.
 */
package com.jaldenor.bookshelf;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final HistoryFragment historyFragment;
    
	CancelClickListener(HistoryFragment historyFragment) {
		this.historyFragment = historyFragment;
	}
	
	@Override
	public void onClick(View view) {
		historyFragment.setSelectionMode(false);

	}
}
