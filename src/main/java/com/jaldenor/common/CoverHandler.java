/*
 * Runs on the handler's thread when a cover arrives. It shows the cover with rounded corners and
 * writes it to the cache file that CoverManager.loadCover looks for. It then reports success to
 * the manager's current callback.
 */
package com.jaldenor.common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jaldenor.base.BaseAppliaction;

import java.io.File;
import java.util.List;

import jianjar.tool.BitmapUtils;

class CoverHandler extends Handler {
    final CoverManager manager;
    CoverHandler(CoverManager manager){
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // Matches the what code that CoverLoadTask sends; the list holds the ImageView, the
            // book path and the bitmap at indices 0, 1 and 2.
            case -10086:
                List info = (List)msg.obj;
                Bitmap bitmap = BitmapUtils.getRoundedCornerBitmap((Bitmap)info.get(2),10);
                ((ImageView)info.get(0)).setImageBitmap(bitmap);
                String filePath = (String)info.get(1);
                String fileName = manager.codeUtils.encodeMD5(filePath);
                // The rounded bitmap is the one cached, so later cache hits show the same corners.
                BitmapUtils.bitmapTofile(bitmap,new File(BaseAppliaction.cacheDir.getAbsolutePath()+File.separatorChar + fileName + ".jpg"));
                manager.coverCallback.isSuccess(true);
                break;
        }
    }
}
