// Stand-in for the reading engine's action for following a hyperlink; plain, it does nothing here.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class ProcessHyperlinkAction extends ReaderAction {
	public ProcessHyperlinkAction(FBReader baseActivity, FBReaderApp reader) {
		super(baseActivity, reader);
	}
}
