/*
 * Click handler for the cancel text of the delete popup; it closes the popup without calling the
 * delete callback.
 */
package com.jaldenor.common;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelListener implements View.OnClickListener {
    final PopupWindowManage manager;
    final PopupWindow window;
    PopupCancelListener(PopupWindowManage manager,PopupWindow window){
        this.manager = manager;
        this.window = window;
    }
    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
