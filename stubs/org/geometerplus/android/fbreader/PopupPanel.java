// Stand-in for the reading engine's Android popup base: knows its activity and root view; the stand-in shows no popup window.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.view.View;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public abstract class PopupPanel extends ZLApplication.PopupPanel {
	protected Activity myActivity;
	protected View myRoot;

	PopupPanel(FBReaderApp app) {
		super(app);
	}

	public void setPanelInfo(Activity activity, View root) {
		myActivity = activity;
		myRoot = root;
	}

	public static void restoreVisibilities(FBReaderApp app) {
	}

	public static void removeAllWindows(FBReaderApp app, Activity activity) {
	}
}
