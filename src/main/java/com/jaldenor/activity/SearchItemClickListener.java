/*
 * Opens the tapped result with BaseUtils.openBook. It passes the application, the search activity
 * and the book at that position in results, the same list the adapter shows.
 */
package com.jaldenor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jaldenor.base.BaseUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final Search searchActivity;

    SearchItemClickListener(Search search) {
        searchActivity = search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseUtils util = new BaseUtils();
        util.openBook(searchActivity.baseAppliaction, searchActivity, searchActivity.results.get(position));
    }
}
