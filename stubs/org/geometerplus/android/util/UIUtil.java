// Stand-in for the reading engine's UI helpers: the stand-in runs waited work at once and shows no progress.
package org.geometerplus.android.util;

import android.app.Activity;
import android.content.Context;

import org.geometerplus.zlibrary.core.application.ZLApplication;

public abstract class UIUtil {
	public static void wait(String key, Runnable action, Context context) {
		action.run();
	}

	/** Runs the action, then the post action on the activity's UI thread. */
	public static ZLApplication.SynchronousExecutor createExecutor(final Activity activity, String key) {
		return new ZLApplication.SynchronousExecutor() {
			@Override
			public void execute(Runnable action, Runnable uiPostAction) {
				action.run();
				if (uiPostAction != null) {
					activity.runOnUiThread(uiPostAction);
				}
			}
		};
	}
}
