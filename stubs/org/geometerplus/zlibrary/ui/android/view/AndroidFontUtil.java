// Stand-in for the reading engine's font helper; the stand-in caches no fonts.
package org.geometerplus.zlibrary.ui.android.view;

public abstract class AndroidFontUtil {
	/**
	 * Empty here; the engine clears its typeface cache.
	 */
	public static void clearFontCache() {
	}
}
