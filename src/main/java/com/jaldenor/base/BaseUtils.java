package com.jaldenor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.explain.pdf.MuPDFActivity;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jianjar.tool.SystemUtils;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public class BaseUtils implements Base { 
  public BaseUtils(){
  }
  public ProgressBar createBusyProgressBar(Context context)
  {
    ProgressBar localProgressBar = new ProgressBar(context);
    localProgressBar.setIndeterminate(true);
    localProgressBar.setBackgroundResource(R.drawable.pdf_busy);
    return localProgressBar;
  }

  public void clearSelectionPopup(FBReaderApp paramFBReaderApp)
  {
    ZLApplication.PopupPanel localPopupPanel = paramFBReaderApp.getActivePopup();
    if ((localPopupPanel != null) && (localPopupPanel.getId() == "SelectionPopup"))
    {
      paramFBReaderApp.hideActivePopup();
      ZLApplication.Instance().runAction("selectionClear");
    }
  }

  /**
   * Percent is level / scale * 100; for example, level 42 and scale 100 give 42, which selects
   * battery3.
   */
  public void setBatteryIcon(Intent paramIntent, ImageView battery)
  {
    // Missing extras default to level 0 and scale 100, which shows battery1.
    float f1 = paramIntent.getIntExtra("level", 0);
    float f2 = paramIntent.getIntExtra("scale", 100);
    float f3 = (f1 * 100.0F / (f2 * 100.0F)) * 100.0F;
    if (f3 < 5.0F)
      battery.setImageResource(R.mipmap.battery1);
    if ((f3 >= 5.0F) && (f3 < 35.0F))
      battery.setImageResource(R.mipmap.battery2);
    if ((f3 >= 35.0F) && (f3 < 65.0F))
      battery.setImageResource(R.mipmap.battery3);
    if ((f3 >= 65.0F) && (f3 < 95.0F))
      battery.setImageResource(R.mipmap.battery4);
    if (f3 >= 95.0F)
      battery.setImageResource(R.mipmap.battery5);
  }

  public void setForceNotFullScreen(Activity activity, Boolean force)
  {
    if (force.booleanValue())
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    else
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
  }

  /**
   * Night mode always forces lightness 50, whatever brightness is saved.
   */
  public void applyBrightness(Activity paramActivity)
  {
 SystemUtils localToolBox = new SystemUtils(paramActivity);
    Boolean localBoolean = mySharepreferenceUtils.isNightMode(paramActivity);
    if (localBoolean.booleanValue())
    {
      localToolBox.setAcivityLightness(paramActivity, 50);
    }
    else
    {
      int i = mySharepreferenceUtils.getBrightness(paramActivity);
      // -1 means no brightness is stored yet: the current lightness is saved instead of applied.
      if (i == -1)
        mySharepreferenceUtils.setBrightness(paramActivity, localToolBox.getLightness());
      else
        localToolBox.setAcivityLightness(paramActivity, i);
    }
  }

  public String formatDate(long paramLong)
  {
    // Month first, in the default time zone; a new instance per call keeps this usable from any
    // thread, since SimpleDateFormat is not thread-safe.
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    return localSimpleDateFormat.format(new Date(paramLong));
  }

  /**
   * Examples: 500 gives "500Bit", 1536 gives "1.50Kb", 2097152 gives "2.00Mb", and exactly 1048576
   * gives "1024.00Kb", because the test is strictly greater than 1024.
   */
  public String formatFileSize(long paramLong)
  {
    String str = "";
    DecimalFormat localDecimalFormat = new DecimalFormat("######0.00");
    if (paramLong < 1024L)
    {
      str = paramLong + "Bit";
    }
    else
    {
      double d = paramLong / 1024.0D;
      if (d > 1024.0D)
        str = localDecimalFormat.format(d / 1024.0D) + "Mb";
      else
        str = localDecimalFormat.format(d) + "Kb";
    }
    return str;
  }

  /**
   * The scan runs on a worker thread and reports back through handler; synchronized covers only
   * the submission, not the scan itself.
   */
  public synchronized void scanFiles(Activity activity, Handler handler)
  {
    ExecutorService mExecutorService = Executors.newFixedThreadPool(3);
    BaseAppliaction app = (BaseAppliaction)activity.getApplication();
      mExecutorService.submit(new FileSearchTask(this, app, handler, activity));
    // Lets the pool's threads end once the scan is done.
    mExecutorService.shutdown();
  }

  /**
   * Must be called on a thread with a Looper, since BookOpenHandler binds to the calling thread.
   */
  public void openBook(BaseAppliaction app, Activity activity, BookItem bookItem)
  {
    BookOpenHandler localOpenbookHandler;
    if (bookItem == null)
    {
        Toast.makeText(activity, activity.getString(R.string.fileerror_pleasescan), Toast.LENGTH_SHORT).show();
      return;
    }
    File localFile = new File(bookItem.filePath);
    if ((localFile != null) && (localFile.canRead()) && (localFile.exists()))
    {
      localOpenbookHandler = new BookOpenHandler(this, activity);
      String str = bookItem.type;
      bookItem.currentTime = System.currentTimeMillis();
      // The updated item replaces the app.bookItems entry with its id, if there is one.
      int index = app.findIndexById(bookItem.id);
      if (index >= 0)
        app.bookItems.set(index, bookItem);
      mySharepreferenceUtils.addLoadHistory(activity, bookItem.id);
      new BookDatabaseHelper(activity).updateBook(activity, bookItem);
      // PDF and CBZ go to MuPDFActivity; every other type is resolved through the book collection
      // service first.
      if ((str.endsWith("pdf")) || (str.endsWith("cbz")))
      {
        Uri localUri = Uri.parse(bookItem.filePath);
        app.currentPdfPath = bookItem.filePath;
        Intent localIntent = new Intent(activity, MuPDFActivity.class);
        localIntent.setAction("android.intent.action.VIEW");
        localIntent.setData(localUri);
        activity.startActivity(localIntent);
        activity.overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
      }
      else
      {
        BookCollectionShadow localBookCollection = new BookCollectionShadow();
        // The lookup runs once the service is bound, and its result is posted to
        // localOpenbookHandler as message 1.
        localBookCollection.bindToService(activity, new BookLookupTask(this, localBookCollection, bookItem, localOpenbookHandler));
      }
    }
      else
          Toast.makeText(activity, activity.getString(R.string.fileerror_pleasescan), Toast.LENGTH_SHORT).show();

  }

  public void openBookByPath(BaseAppliaction app, Activity activity, String Path)
  {
    PathBookOpenHandler localPathopenhandler;
    localPathopenhandler = new PathBookOpenHandler(this, activity);
    File localFile = new File(Path);
    if ((localFile != null) && (localFile.canRead()) && (localFile.exists()))
    {
      // The extension is the text after the last "."; with no dot, the whole path is used.
      String str = Path.substring(Path.lastIndexOf(".") + 1, Path.length());

      if ((str.endsWith("pdf")) || (str.endsWith("cbz")))
      {

        Uri localUri = Uri.parse(Path);
        Intent localIntent = new Intent(activity, MuPDFActivity.class);
        localIntent.setAction("android.intent.action.VIEW");
        localIntent.setData(localUri);
        activity.startActivity(localIntent);
        activity.overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
      }
      else
      {
        BookCollectionShadow localBookCollection = new BookCollectionShadow();
        localBookCollection.bindToService(activity, new PathBookLookupTask(this, localBookCollection,Path, localPathopenhandler));
      }
    }
      else
          Toast.makeText(activity, activity.getString(R.string.fileerror_pleasescan), Toast.LENGTH_SHORT).show();

  }
  // Prefixes the file name with "." and inserts "mifly#" before its extension
  public static String addHiddenMark(String Path){
    // Example: "/sdcard/book.pdf" becomes "/sdcard/.book.mifly#pdf". With no extension,
    // "/sdcard/book" becomes "/sdcard/.mifly#book".
    String nameAndPath = "." + new File(Path).getName();
    String formalName = nameAndPath.substring(nameAndPath.lastIndexOf(".") + 1);
    String newName = nameAndPath.substring(0, nameAndPath.lastIndexOf(".") + 1) + "mifly#" + formalName;
    String newPath = Path.substring(0, Path.lastIndexOf(File.separatorChar) + 1) + newName;
    return newPath;
  }

  // Reverses addHiddenMark: drops the leading "." and the "mifly#" marker
  public static String removeHiddenMark(String Path){
    // Example: "/sdcard/.book.mifly#pdf" becomes "/sdcard/book.pdf", and "/sdcard/.mifly#book"
    // becomes "/sdcard/book".
    String newPath = Path.substring(0, Path.lastIndexOf(File.separatorChar) + 1)+ Path.substring(Path.lastIndexOf(File.separatorChar) + 2, Path.lastIndexOf(".") + 1) + Path.substring(Path.lastIndexOf("#") + 1, Path.length());
    return newPath;
  }

}
