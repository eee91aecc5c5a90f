/*
 * Does nothing itself; registering it makes the content clickable, so taps there do not reach the
 * outer layout's dismiss listener.
 */
package com.jaldenor.common;

import android.view.View;

class PopupEmptyClickListener implements View.OnClickListener {
    final PopupWindowManage manager;
    PopupEmptyClickListener(PopupWindowManage manager){
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {

    }
}
