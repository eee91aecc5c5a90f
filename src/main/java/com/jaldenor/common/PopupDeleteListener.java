/*
 * Click handler for the delete button of the delete popup.
 */
package com.jaldenor.common;

import android.view.View;
import android.widget.PopupWindow;

class PopupDeleteListener implements View.OnClickListener {
    final PopupWindowManage manager;
    final PopupWindowManage.PoPdelete callback;
    final PopupWindow popupWindow;
    PopupDeleteListener(PopupWindowManage manager, PopupWindowManage.PoPdelete callback,PopupWindow popupWindow){
        this.manager = manager;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, so the popup is still showing while the callback runs.
        callback.OnDelete();
        popupWindow.dismiss();

    }
}
