// Stand-in for the reading engine's action for hiding a toast; plain, it does nothing here.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class HideToastAction extends ReaderAction {
	public HideToastAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}
}
