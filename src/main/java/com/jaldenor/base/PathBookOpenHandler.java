/*
 * Handler made by openBookByPath on the calling thread and bound to its Looper. Message 1 carries
 * a Book in obj and starts FBReader from the stored activity; other codes are ignored.
 */
package com.jaldenor.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.book.Book;

class PathBookOpenHandler extends Handler
{

  PathBookOpenHandler(BaseUtils baseUtils, Activity activity)
  {

    this.utils = baseUtils;
    this.activity = activity;
  }

  final BaseUtils utils;
  final Activity activity;


  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
      case 1:
        Book book = (Book)msg.obj;
          FBReader.start(this.activity, book, null);
          break;
    }
  }
}
