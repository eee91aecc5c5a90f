// Stand-in for the reading engine's action for showing the selection panel.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class SelectionShowPanelAction extends ReaderAction {
	public SelectionShowPanelAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}

	@Override
	public void run(Object... params) {
		BaseActivity.showSelectionPanel();
	}
}
