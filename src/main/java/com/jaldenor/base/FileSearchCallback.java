/*
 * Receives results from FindFileUtils during FileSearchTask's scan. Found files go into
 * app.fileList, and paths passed to returnAllFile go to the scan's handler as message 11111.
 */
package com.jaldenor.base;

import android.os.Message;

import com.jaldenor.common.FindFileUtils;

import java.io.File;

class FileSearchCallback
        implements FindFileUtils.FindHaveAFile
{
    final FileSearchTask task;

    FileSearchCallback(FileSearchTask searchTask)
    {

        this.task = searchTask;
    }

    public void returnNeedFile(String path)
    {
        // A file counts as a duplicate when one already in the list has the same name and length,
        // whatever its folder; for example, a 1000-byte a.pdf found in two folders is kept once.
        boolean same = false;
        File file = new File(path);
        for (int i = 0; i < this.task.app.fileList.size(); i++) {
            File f  = this.task.app.fileList.get(i);
            if ((f.getName().equals(file.getName())) && (f.length() == file.length())) {
                same = true;
            }
        }
        if (!same) {
            this.task.app.fileList.add(new File(path));
        }
    }



    public void returnAllFile(String path)
    {
        Message.obtain(this.task.handler,11111, path).sendToTarget();
    }
}
