/*
 * Runs a search on every text change and updates the Search screen. The clear button shows for
 * non-empty text, and matches from the book history store replace results.
 */
package com.jaldenor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jaldenor.model.BookItem;

import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final Search searchActivity;

    SearchTextWatcher(Search search) {
        searchActivity = search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the text only hides the clear button. The list, results and empty-state view
        // keep what they last showed.
        if (s.length() == 0) {
            searchActivity.clearButton.setVisibility(View.GONE);
        } else {
            searchActivity.clearButton.setVisibility(View.VISIBLE);

            List<BookItem> searchResults = searchActivity.baseAppliaction.bookHistoryStore.searchBooks(searchActivity, s);

            // With no matches the empty-state layout shows and the list is hidden, but results
            // stays as it was.
            if (searchResults.size() == 0) {
                searchActivity.noListLayout.setVisibility(View.VISIBLE);
                searchActivity.resultListView.setVisibility(View.GONE);
            } else {
                searchActivity.noListLayout.setVisibility(View.GONE);
                searchActivity.resultListView.setVisibility(View.VISIBLE);
                // Changing the list's contents in place keeps the adapter bound to the same
                // object, and notifyDataSetChanged then redraws it.
                searchActivity.results.clear();
                searchActivity.results.addAll(searchResults);
                searchActivity.resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
