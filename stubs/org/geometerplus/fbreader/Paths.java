// Stand-in for the reading engine's paths helper: the system info is the application context.
package org.geometerplus.fbreader;

import android.content.Context;

public abstract class Paths {
	public static final class SystemInfo {
		public final Context Context;

		SystemInfo(Context context) {
			Context = context;
		}
	}

	public static SystemInfo systemInfo(Context context) {
		return new SystemInfo(context.getApplicationContext());
	}
}
