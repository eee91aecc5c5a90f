// Stand-in for the reading engine's action for showing the book popup; plain, it does nothing here.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class DisplayBookPopupAction extends ReaderAction {
	public DisplayBookPopupAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}
}
