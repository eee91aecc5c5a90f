/*
 * Runnable that scanFiles runs on its pool. It rebuilds app.fileList from a scan of /mnt for the
 * supported formats, sorts the list newest first, then posts message 11112 to the handler.
 */
package com.jaldenor.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jaldenor.common.BookFormats;
import com.jaldenor.common.FindFileUtils;

import java.io.File;
import java.util.Collections;

class FileSearchTask
        implements Runnable
{
    final BaseUtils utils;
    final BaseAppliaction app;
    final Handler handler;
    final Activity activity;

    FileSearchTask(BaseUtils baseUtils,BaseAppliaction app,Handler handler,Activity activity)
    {

        this.utils = baseUtils;
        this.app = app;
        this.handler = handler;
        this.activity = activity;
    }

    public void run()
    {
        // Clearing first keeps earlier results out. Sorting waits until the scan ends, and 11112
        // is sent last so the receiver sees the sorted list.
        this.app.fileList.clear();
        FindFileUtils findFileUtils=new FindFileUtils(new FileSearchCallback(this));
        findFileUtils.findFiles(this.activity, new File("/mnt"), BookFormats.SUPPORTED_FORMATS);
        Collections.sort(this.app.fileList, new FileModifiedComparator(this));
        Message.obtain(this.handler, 11112).sendToTarget();
    }


}
