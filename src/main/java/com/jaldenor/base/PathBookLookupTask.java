/*
 * Runnable that openBookByPath passes to bindToService. It looks up the FBReader Book for the
 * stored path and posts it to the handler as message 1, which PathBookOpenHandler turns into an
 * FBReader start.
 */
package com.jaldenor.base;

import android.os.Handler;
import android.os.Message;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.book.Book;

class PathBookLookupTask
        implements Runnable
{
    PathBookLookupTask(BaseUtils baseUtils, BookCollectionShadow shadow, String path, Handler handler)
    {


        this.utils = baseUtils;
        this.shadow = shadow;
        this.path = path;
        this.handler = handler;
    }

    final BaseUtils utils;
    final BookCollectionShadow shadow;
    final String path;
    final Handler handler;

    public void run()
    {
        Book book = this.shadow.getBookByFile(this.path);
        Message.obtain(this.handler, 1, book).sendToTarget();
    }
}
