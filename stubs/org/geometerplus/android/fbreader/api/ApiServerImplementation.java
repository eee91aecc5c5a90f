// Stand-in for the reading engine's plugin API server; no plugins listen with the stand-in, so events go nowhere.
package org.geometerplus.android.fbreader.api;

import android.content.Context;

public class ApiServerImplementation {
	public static void sendEvent(Context context, String eventType) {
	}
}
