// Stand-in for the reading engine's Android library object: the screen options the reader reads.
package org.geometerplus.zlibrary.ui.android.library;

import android.app.Application;

import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

public final class ZLAndroidLibrary {
	private static volatile ZLAndroidLibrary ourInstance;

	public static ZLAndroidLibrary Instance(Application application) {
		if (ourInstance == null) {
			new ZLAndroidLibrary(application);
		}
		return ourInstance;
	}

	public final ZLIntegerRangeOption BatteryLevelToTurnScreenOffOption =
		new ZLIntegerRangeOption("LookNFeel", "BatteryLevelToTurnScreenOff", 0, 100, 50);
	public final ZLBooleanOption DisableButtonLightsOption =
		new ZLBooleanOption("LookNFeel", "DisableButtonLights", true);

	public ZLAndroidLibrary(Application application) {
		ourInstance = this;
	}
}
