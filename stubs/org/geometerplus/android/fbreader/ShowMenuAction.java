// Stand-in for the reading engine's "menu" action: it toggles the reader's toolbars.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class ShowMenuAction extends ReaderAction {
	public ShowMenuAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}

	@Override
	public void run(Object... params) {
		BaseActivity.toggleToolbars();
	}
}
