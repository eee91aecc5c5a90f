// Stand-in for the reading engine's plugin action; no plugins run with the stand-in, so it does nothing.
package org.geometerplus.android.fbreader;

import android.net.Uri;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class RunPluginAction extends ReaderAction {
	public RunPluginAction(FBReader baseActivity, FBReaderApp reader, Uri uri) {
		super(baseActivity, reader);
	}
}
