package com.jaldenor.common;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup without calling the delete callback.
 */
class PopupCancelListener implements View.OnClickListener {
    final PopupWindowManage manager;
    final PopupWindow window;
    PopupCancelListener(PopupWindowManage manager,PopupWindow windows){
        this.manager = manager;
        this.window = windows;
    }
    @Override
    public void onClick(View arg0) {
        window.dismiss();
    }
}
