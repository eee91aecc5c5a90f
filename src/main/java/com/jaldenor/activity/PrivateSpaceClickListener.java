/*
 * Shows an ad first, then PrivateSpaceAdCallback switches Main to the private-space or password
 * fragment.
 */
package com.jaldenor.activity;

import android.view.View;

class PrivateSpaceClickListener implements View.OnClickListener {
    final Main main;

    PrivateSpaceClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        //点击私有空间展示广告
        AdManager.showAdWithListener(main, new PrivateSpaceAdCallback(this));
    }
}
