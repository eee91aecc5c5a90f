/*
 * Hands each received broadcast's intent, together with the icon view given at construction, to
 * BaseUtils.setBatteryIcon; a new BaseUtils is made for every broadcast.
 */
package com.jaldenor.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.jaldenor.base.BaseUtils;

/**
 * Keeps the reader's battery icon in step with each ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryReceiver extends BroadcastReceiver {
    final ImageView batteryIcon;

    public BatteryReceiver(ImageView batteryIcon) {
        this.batteryIcon = batteryIcon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new BaseUtils().setBatteryIcon(intent, batteryIcon);
    }
}
