// Stand-in for the reading engine's image proxy: holds the encoded image bytes read from the book.
package org.geometerplus.zlibrary.core.image;

public class ZLImageProxy implements ZLImage {
	public interface Synchronizer {
		void startImageLoading(ZLImageProxy image, Runnable postAction);
	}

	private final byte[] myData;

	public ZLImageProxy(byte[] data) {
		myData = data;
	}

	public byte[] getData() {
		return myData;
	}

	public void startSynchronization(Synchronizer synchronizer, Runnable postAction) {
		synchronizer.startImageLoading(this, postAction);
	}
}
