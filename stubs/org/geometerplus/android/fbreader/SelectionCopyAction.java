// Stand-in for the reading engine's action for copying the selection; plain, it does nothing here.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class SelectionCopyAction extends ReaderAction {
	public SelectionCopyAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}
}
