/*
 * Runnable that openBook passes to BookCollectionShadow.bindToService. It looks up the FBReader
 * Book for the item's file path and posts it to the handler as message 1 with the book as obj,
 * where BookOpenHandler starts the reader.
 */
package com.jaldenor.base;

import android.os.Handler;
import android.os.Message;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.book.Book;

import com.jaldenor.model.BookItem;

class BookLookupTask
        implements Runnable
{
    BookLookupTask(BaseUtils baseUtils, BookCollectionShadow shadow, BookItem item, Handler handler)
    {


        this.utils = baseUtils;
        this.shadow = shadow;
        this.item = item;
        this.handler = handler;
    }

    final BaseUtils utils;
    final BookCollectionShadow shadow;
    final BookItem item;
    final Handler handler;

    public void run()
    {
        Book book = this.shadow.getBookByFile(this.item.filePath);
        Message.obtain(this.handler, 1, book).sendToTarget();
    }
}
