/*
 * Passed to ZLImageProxy.startSynchronization. When run, it gets the image's full-size bitmap,
 * appends it to the info list as the third entry and posts the list to the manager's handler.
 */
package com.jaldenor.common;

import android.graphics.Bitmap;
import android.os.Message;

import java.util.List;

import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageData;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageManager;

class CoverLoadTask implements Runnable {
    final CoverManager manager;
    final ZLImage image;
    final List list;
    CoverLoadTask(CoverManager manager, ZLImage image, List list){
        this.manager = manager;
        this.image = image;
        this.list = list;
    }

    @Override
    public void run() {
        ZLAndroidImageManager imageManager = (ZLAndroidImageManager)ZLAndroidImageManager.Instance();
        final ZLAndroidImageData data = imageManager.getImageData(image);
        // If the image data or its bitmap is null, no message is sent, so the default cover stays
        // and the callback is not called.
        if(data!=null){
            Bitmap bitmap = data.getFullSizeBitmap();
            if(bitmap!=null){
                list.add(bitmap);
                Message msg = Message.obtain(manager.handler,-10086,list);
                msg.sendToTarget();
            }
        }
    }
}
