/*
 * One static helper: Snackbar.make looks upward from the given view for a parent to attach the bar
 * to, then the bar is shown briefly.
 */
package com.jaldenor.widgets;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short messages shown at the bottom of the screen.
 */
public class SnackBarManage {

    /**
     * Shows text for a short time in a Snackbar anchored to view's window.
     */
    public static void Show(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
