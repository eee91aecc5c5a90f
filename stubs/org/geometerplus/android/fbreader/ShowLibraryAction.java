// Stand-in for the reading engine's action for showing the library; plain, it does nothing here.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class ShowLibraryAction extends ReaderAction {
	public ShowLibraryAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}
}
