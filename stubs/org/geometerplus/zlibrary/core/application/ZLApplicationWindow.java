// Stand-in for the reading engine's window interface, the callbacks the app makes on the reader screen.
package org.geometerplus.zlibrary.core.application;

import org.geometerplus.zlibrary.core.view.ZLViewWidget;

public interface ZLApplicationWindow {
	void showErrorMessage(String key);

	void showErrorMessage(String key, String parameter);

	ZLApplication.SynchronousExecutor createExecutor(String key);

	int getBatteryLevel();

	void close();

	ZLViewWidget getViewWidget();

	void refresh();

	void setWindowTitle(String title);

	void hideDictionarySelection();
}
