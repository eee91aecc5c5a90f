// Stand-in for the reading engine's text selection popup.
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class SelectionPopup extends PopupPanel {
	public SelectionPopup(FBReaderApp app) {
		super(app);
	}

	@Override
	public String getId() {
		return "SelectionPopup";
	}

	/** Would place the popup clear of the selection between these heights. */
	public void move(int selectionStartY, int selectionEndY) {
	}
}
