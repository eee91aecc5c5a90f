/*
 * Broadcast receiver that, for any broadcast it gets, tells the reader's app to apply sync info;
 * the intent's contents are not read.
 */
package com.jaldenor.explain.mf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SyncInfoReceiver extends BroadcastReceiver {
    final FBReader reader;
    SyncInfoReceiver(FBReader reader) {
        super();
        this.reader = reader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        reader.fbReaderApp.useSyncInfo();
    }
}
