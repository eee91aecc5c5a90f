// Stand-in for the reading engine's sync helper; the stand-in does not sync.
package org.geometerplus.android.fbreader.sync;

import android.content.Context;

import org.geometerplus.fbreader.fbreader.options.SyncOptions;

public abstract class SyncOperations {
	public static void quickSync(Context context, SyncOptions options) {
	}
}
