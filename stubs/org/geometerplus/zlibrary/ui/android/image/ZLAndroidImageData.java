// Stand-in for the reading engine's Android image data: decodes the image bytes into a bitmap.
package org.geometerplus.zlibrary.ui.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ZLAndroidImageData {
	private final byte[] myData;

	ZLAndroidImageData(byte[] data) {
		myData = data;
	}

	/** Null when the bytes are no image Android can decode. */
	public Bitmap getFullSizeBitmap() {
		return BitmapFactory.decodeByteArray(myData, 0, myData.length);
	}
}
