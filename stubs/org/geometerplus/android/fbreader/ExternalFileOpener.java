// Stand-in for the reading engine's opener of books in external formats; the stand-in has none.
package org.geometerplus.android.fbreader;

import android.app.Activity;

public class ExternalFileOpener {
	public ExternalFileOpener(Activity activity) {
	}
}
