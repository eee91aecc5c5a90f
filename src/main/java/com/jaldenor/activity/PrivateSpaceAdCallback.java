package com.jaldenor.activity;

import com.pdf.reader.R;

class PrivateSpaceAdCallback implements AdManager.AdShowListener {
    final PrivateSpaceClickListener clickListener;

    PrivateSpaceAdCallback(PrivateSpaceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void showFinish(int showCode) {
        // When the private space is opened, the private fragment opens. Otherwise the password
        // fragment opens. The title is the same in both cases, and showCode is ignored.
        if (clickListener.main.baseAppliaction.privateSpaceOpened) {
            clickListener.main.switchFragment(clickListener.main.privateFragment, clickListener.main.getString(R.string.slidingmenu_privatespace));
        } else {
            clickListener.main.switchFragment(clickListener.main.passwordFragment, clickListener.main.getString(R.string.slidingmenu_privatespace));
        }
    }
}
