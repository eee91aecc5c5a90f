/*
 * Puts book covers into image views, using a disk cache of JPEG files first and otherwise
 * extracting the cover through the reader library. On a cache miss, a list holding the view and
 * path goes to CoverLoadTask, which adds the bitmap and posts it to CoverHandler. The handler then
 * displays, caches and reports the cover. The handler, codeUtils and coverCallback fields are the
 * state the three classes share.
 */
package com.jaldenor.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.jaldenor.base.BaseAppliaction;
import com.pdf.reader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jianjar.tool.CodeUtils;

import org.geometerplus.android.fbreader.util.AndroidImageSynchronizer;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.CoverUtil;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageProxy;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class CoverManager {
    private Activity activity;
    private BaseAppliaction app;
    private Bitmap defaultCover;
    public static CoverManager instance;
    CodeUtils codeUtils = new CodeUtils();
    /**
     * Created without a Looper, the handler binds to the thread that constructs this manager, so
     * cover display runs on that thread.
     */
    Handler handler = new CoverHandler(this);
    /**
     * Overwritten on every loadCover call; the handler reports to whichever callback was set last.
     */
    CoverIsSuccess coverCallback;


    public CoverManager(Activity activity){
        this.activity = activity;
		app = (BaseAppliaction)activity.getApplication();
        defaultCover = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.defalut_cover);
    }

    /**
     * Lazy singleton: the activity from the first call is kept, and later callers' activities are
     * ignored.
     */
    public static CoverManager getInstance(Activity activity){
        if (instance == null){
            instance = new CoverManager(activity);
        }
        return instance;
    }



/**
 * Load local disk cover.
 */
    public void loadCover(String filePath,ImageView imageView, CoverIsSuccess callBack){
        this.coverCallback = callBack;
        // The default cover shows at once and stays if no cached or extracted cover arrives.
        imageView.setImageBitmap(defaultCover);
        String cacheFileName = codeUtils.encodeMD5(filePath)+".jpg";
        if(BaseAppliaction.cacheDir==null){
            BaseAppliaction.cacheDir = activity.getFilesDir();
        }
        String[] fileStr = BaseAppliaction.cacheDir.list();
        for(int i=0;i<fileStr.length;i++){
            // Matches by substring, so any file name containing the encoded path plus ".jpg"
            // counts as a hit.
            if(fileStr[i].contains(cacheFileName)){
                imageView.setImageBitmap(BitmapFactory.decodeFile(BaseAppliaction.cacheDir.getAbsolutePath()+File.separatorChar+fileStr[i]));
                coverCallback.isSuccess(true);
                return;
            }
        }
        //load cover
        List info = new ArrayList<>(3);
        info.add(imageView);
        info.add(filePath);

        final ZLFile file = ZLFile.createFileByPath(filePath);
        if (file != null) {
            final ZLImage image =
                    CoverUtil.getCover(file, PluginCollection.Instance(Paths.systemInfo(activity)));
            // Only proxy images are loaded; any other result, or a null file, ends here with no
            // callback.
            if(image instanceof ZLImageProxy){
                ZLImageProxy imageProxy = (ZLImageProxy)image;
                imageProxy.startSynchronization(new AndroidImageSynchronizer(activity), new CoverLoadTask(this, image, info));
            }
        }
    }




    public interface CoverIsSuccess{
        void isSuccess(boolean isload);
    }

}
