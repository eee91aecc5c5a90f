/*
 * A TimerTask that shows the soft keyboard for the Search text field, looking up the input method
 * service from the Search context each time it runs.
 */
package com.jaldenor.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SearchShowKeyboardTask extends TimerTask {
    final Search search;
    SearchShowKeyboardTask(Search search) {
        this.search = search;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) search
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 ask for a plain show, neither implicit nor forced.
        imm.showSoftInput(search.searchEditText, 0);
    }
}
