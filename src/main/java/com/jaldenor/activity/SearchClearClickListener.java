/*
 * A click clears the Search screen's text field, leaving the rest of its state unchanged.
 */
package com.jaldenor.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final Search search;
    SearchClearClickListener(Search search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        search.searchEditText.setText("");
    }
}
