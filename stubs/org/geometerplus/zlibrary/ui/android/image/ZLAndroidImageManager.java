// Stand-in for the reading engine's image manager: gives the Android data of an image read from a book.
package org.geometerplus.zlibrary.ui.android.image;

import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageProxy;

public class ZLAndroidImageManager {
	private static volatile ZLAndroidImageManager ourInstance;

	public static ZLAndroidImageManager Instance() {
		if (ourInstance == null) {
			new ZLAndroidImageManager();
		}
		return ourInstance;
	}

	public ZLAndroidImageManager() {
		ourInstance = this;
	}

	/** Null for an image that holds no data. */
	public ZLAndroidImageData getImageData(ZLImage image) {
		if (image instanceof ZLImageProxy && ((ZLImageProxy) image).getData() != null) {
			return new ZLAndroidImageData(((ZLImageProxy) image).getData());
		}
		return null;
	}
}
