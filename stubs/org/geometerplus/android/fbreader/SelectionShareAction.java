// Stand-in for the reading engine's action for sharing the selection; plain, it does nothing here.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class SelectionShareAction extends ReaderAction {
	public SelectionShareAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}
}
