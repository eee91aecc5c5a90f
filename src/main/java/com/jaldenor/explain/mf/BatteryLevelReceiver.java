/*
 * Turns each battery broadcast into a percentage and passes it to reader.setBatteryLevel.
 */
package com.jaldenor.explain.mf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the reader's battery level, in percent, from each battery broadcast.
 */
class BatteryLevelReceiver extends BroadcastReceiver {
    final FBReader reader;
    BatteryLevelReceiver(FBReader reader) {
        super();
        this.reader = reader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
        final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Missing extras default to 100. Level 37 of scale 50 gives 37 × 100 / 50 = 74;
        // multiplying first means the integer division loses less.
        reader.setBatteryLevel(level * 100 / scale);
    }
}
