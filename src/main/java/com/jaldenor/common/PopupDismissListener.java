/*
 * Click handler on the popup's full-screen outer layout; a tap outside the content closes it
 * without deleting.
 */
package com.jaldenor.common;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final  PopupWindowManage manager;
    final PopupWindow window;
    PopupDismissListener(PopupWindowManage manager ,PopupWindow window){
        this.manager = manager;
        this.window = window;
    }
    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
