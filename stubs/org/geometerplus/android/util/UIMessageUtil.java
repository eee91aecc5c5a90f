// Stand-in for the reading engine's message helper: shows the text held for the key under errorMessage
// in the resource tree (with the parameter put in where one is given) as a toast.
package org.geometerplus.android.util;

import android.app.Activity;
import android.widget.Toast;

import org.geometerplus.zlibrary.core.resources.ZLResource;

public abstract class UIMessageUtil {
	public static void showErrorMessage(Activity activity, String key) {
		showMessage(activity, errorText(key));
	}

	public static void showErrorMessage(Activity activity, String key, String parameter) {
		showMessage(activity, errorText(key).replace("%s", parameter));
	}

	private static String errorText(String key) {
		return ZLResource.resource("errorMessage").getResource(key).getValue();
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
