// Stand-in for the reading engine's crash handler: hands the exception on to the handler that was the default before it.
package org.geometerplus.zlibrary.ui.android.library;

import android.content.Context;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler myPrevious = Thread.getDefaultUncaughtExceptionHandler();

	public UncaughtExceptionHandler(Context context) {
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		// Only forwards; the engine's handler shows a crash report.
		if (myPrevious != null && myPrevious != this) {
			myPrevious.uncaughtException(thread, exception);
		}
	}
}
