// Stand-in for the reading engine's message helper: shows the message key (and parameter) as a toast.
package org.geometerplus.android.util;

import android.app.Activity;
import android.widget.Toast;

public abstract class UIMessageUtil {
	public static void showErrorMessage(Activity activity, String key) {
		showMessage(activity, key);
	}

	public static void showErrorMessage(Activity activity, String key, String parameter) {
		showMessage(activity, key + ": " + parameter);
	}

	private static void showMessage(final Activity activity, final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
