// Stand-in for the reading engine's reader-screen action base; a plain action does nothing when run.
package org.geometerplus.android.fbreader;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

abstract class ReaderAction implements ZLApplication.ZLAction {
	protected final FBReader BaseActivity;
	protected final FBReaderApp Reader;

	ReaderAction(FBReader baseActivity, FBReaderApp reader) {
		BaseActivity = baseActivity;
		Reader = reader;
	}

	@Override
	public void run(Object... params) {
	}
}
