/*
 * Exits the app through the application's exitApp when pressed. Main.onBackPressed passes it
 * alongside RateConfirmListener, which does the same.
 */
package com.jaldenor.activity;

import android.app.Dialog;

import com.jaldenor.base.BaseAppliaction;

import rate.mobcells.SSButtonPressListener;

class RateCancelListener implements SSButtonPressListener{
    final Main main;
    RateCancelListener(Main main) {
        this.main = main;
    }

    @Override
    public void onPress(Dialog dialog) {
        ((BaseAppliaction)main.getApplication()).exitApp(main);
    }
}
