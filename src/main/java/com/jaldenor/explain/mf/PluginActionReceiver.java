/*
 * Broadcast receiver that registers plugin actions. It reads an "actions" list from the
 * broadcast's result extras and rebuilds the reader's numbered actions while holding the lock on
 * reader.actionInfos, which other code locking that list must share.
 */
package com.jaldenor.explain.mf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.geometerplus.android.fbreader.RunPluginAction;
import org.geometerplus.android.fbreader.api.PluginApi;

class PluginActionReceiver extends BroadcastReceiver {
    final FBReader reader;
    PluginActionReceiver(FBReader reader) {
        super();
        this.reader = reader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ArrayList<PluginApi.ActionInfo> actions =
                getResultExtras(true).<PluginApi.ActionInfo>getParcelableArrayList("actions");
        // A null list leaves the registered actions and reader.actionInfos untouched.
        if (actions != null) {
            synchronized (reader.actionInfos) {
                // Ids are removed using the list's size before the append. With 2 stored and 3
                // received, it drops ___0 and ___1, then registers ___0 to ___4 for all five
                // entries.
                for (int i = 0; i < reader.actionInfos.size(); ++i) {
                    reader.fbReaderApp.removeAction("___" + i);
                }
                reader.actionInfos.addAll(actions);
                int index = 0;
                for (PluginApi.ActionInfo info : reader.actionInfos) {
                    reader.fbReaderApp.addAction("___" + index, new RunPluginAction(reader, reader.fbReaderApp, info.getId()));
                    ++index;
                }
            }
        }
    }
}
