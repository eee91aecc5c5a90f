/*
 * Exits the app through exitApp when pressed, exactly as RateCancelListener does, so both
 * listeners that Main.onBackPressed passes end the app.
 */
package com.jaldenor.activity;

import android.app.Dialog;

import com.jaldenor.base.BaseAppliaction;

import rate.mobcells.SSButtonPressListener;

class RateConfirmListener implements SSButtonPressListener{
    final Main main;
    RateConfirmListener(Main main) {
        this.main = main;
    }

    @Override
    public void onPress(Dialog dialog) {
        ((BaseAppliaction)main.getApplication()).exitApp(main);
    }
}
