// Stand-in for the reading engine's navigation popup.
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class NavigationPopup extends PopupPanel {
	public NavigationPopup(FBReaderApp app) {
		super(app);
	}

	@Override
	public String getId() {
		return "NavigationPopup";
	}
}
