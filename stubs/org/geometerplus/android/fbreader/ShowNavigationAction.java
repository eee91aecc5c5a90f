// Stand-in for the reading engine's action for showing the navigation popup; plain, it does nothing here.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class ShowNavigationAction extends ReaderAction {
	public ShowNavigationAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}
}
