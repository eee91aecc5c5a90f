/*
 * Finishes the held BaseActivity on click; BaseActivity attaches it to its left action bar image.
 */
package com.jaldenor.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
