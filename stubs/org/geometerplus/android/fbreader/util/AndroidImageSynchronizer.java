// Stand-in for the reading engine's image synchronizer: the stand-in's images are read with their data, so they are ready at once.
package org.geometerplus.android.fbreader.util;

import android.app.Activity;

import org.geometerplus.zlibrary.core.image.ZLImageProxy;

public class AndroidImageSynchronizer implements ZLImageProxy.Synchronizer {
	public AndroidImageSynchronizer(Activity activity) {
	}

	@Override
	public void startImageLoading(ZLImageProxy image, Runnable postAction) {
		postAction.run();
	}
}
