// Stand-in for the reading engine's base reader activity.
package org.geometerplus.android.fbreader;

import android.app.Activity;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public abstract class FBReaderMainActivity extends Activity {
	public final ZLAndroidLibrary getZLibrary() {
		return ZLAndroidLibrary.Instance(getApplication());
	}
}
