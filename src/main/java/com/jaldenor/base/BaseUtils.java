/*
 * Shared helpers reached through Base.baseMethods: reader view helpers, brightness and formatting,
 * a background scan for book files, and book opening. openBook and openBookByPath send pdf and cbz
 * files to MuPDFActivity. Other formats go through the bound book collection service, whose lookup
 * result is posted to a handler that starts FBReader. scanFiles hands the scan to FileSearchTask,
 * which fills app.fileList and reports through the caller's handler. addHiddenMark and
 * removeHiddenMark turn a path into a dot-prefixed marked name and back.
 */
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
    ProgressBar progressBar = new ProgressBar(context);
    progressBar.setIndeterminate(true);
    progressBar.setBackgroundResource(R.drawable.pdf_busy);
    return progressBar;
  }

  /**
   * The null check guards the getId call. On a match the popup is hidden, and the selectionClear
   * action then drops the text selection.
   */
  public void clearSelectionPopup(FBReaderApp fbReaderApp)
  {
    ZLApplication.PopupPanel popup = fbReaderApp.getActivePopup();
    if ((popup != null) && (popup.getId() == "SelectionPopup"))
    {
      fbReaderApp.hideActivePopup();
      ZLApplication.Instance().runAction("selectionClear");
    }
  }

  public void setBatteryIcon(Intent intent, ImageView battery)
  {
    // Missing extras default to level 0 and scale 100. The formula reduces to level / scale * 100;
    // for example, level 40 with scale 100 gives 40 and battery3. The five ranges do not overlap,
    // so one icon is set.
    float level = intent.getIntExtra("level", 0);
    float scale = intent.getIntExtra("scale", 100);
    float percent = (level * 100.0F / (scale * 100.0F)) * 100.0F;
    if (percent < 5.0F)
      battery.setImageResource(R.mipmap.battery1);
    if ((percent >= 5.0F) && (percent < 35.0F))
      battery.setImageResource(R.mipmap.battery2);
    if ((percent >= 35.0F) && (percent < 65.0F))
      battery.setImageResource(R.mipmap.battery3);
    if ((percent >= 65.0F) && (percent < 95.0F))
      battery.setImageResource(R.mipmap.battery4);
    if (percent >= 95.0F)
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
   * Night mode forces level 50. Otherwise a stored brightness of -1 means none is saved yet, so
   * the current system lightness is stored and nothing is applied on this call.
   */
  public void applyBrightness(Activity activity)
  {
 SystemUtils systemUtils = new SystemUtils(activity);
    if (mySharepreferenceUtils.isNightMode(activity))
    {
      systemUtils.setAcivityLightness(activity, 50);
    }
    else
    {
      int brightness = mySharepreferenceUtils.getBrightness(activity);
      if (brightness == -1)
        mySharepreferenceUtils.setBrightness(activity, systemUtils.getLightness());
      else
        systemUtils.setAcivityLightness(activity, brightness);
    }
  }

  public String formatDate(long time)
  {
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    return dateFormat.format(new Date(time));
  }

  /**
   * Sizes under 1024 show the raw number with "Bit". Larger sizes show size / 1024 with two
   * decimals as Kb, or divide again and show Mb once that is above 1024. For example, 2048 gives
   * "2.00Kb" and 3145728 gives "3.00Mb".
   */
  public String formatFileSize(long size)
  {
    String text = "";
    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    if (size < 1024L)
    {
      text = size + "Bit";
    }
    else
    {
      double kilobytes = size / 1024.0D;
      if (kilobytes > 1024.0D)
        text = decimalFormat.format(kilobytes / 1024.0D) + "Mb";
      else
        text = decimalFormat.format(kilobytes) + "Kb";
    }
    return text;
  }

  /**
   * A new three-thread pool is made on each call, but one task is submitted, so the scan runs on
   * one background thread and this method returns at once. Results arrive later as handler
   * messages 11111 and 11112.
   */
  public synchronized void scanFiles(Activity activity, Handler handler)
  {
    ExecutorService executor = Executors.newFixedThreadPool(3);
    BaseAppliaction app = (BaseAppliaction)activity.getApplication();
      executor.submit(new FileSearchTask(this, app, handler, activity));
    // Lets the pool's threads end once the scan is done.
    executor.shutdown();
  }

  public void openBook(BaseAppliaction app, Activity activity, BookItem bookItem)
  {
    BookOpenHandler handler;
    if (bookItem == null)
    {
        Toast.makeText(activity, activity.getString(R.string.fileerror_pleasescan), Toast.LENGTH_SHORT).show();
      return;
    }
    File file = new File(bookItem.filePath);
    // An unreadable or missing file gets the same please-scan toast as a null item.
    if ((file != null) && (file.canRead()) && (file.exists()))
    {
      handler = new BookOpenHandler(this, activity);
      String type = bookItem.type;
      // The open time is stamped before the list, load history and database are updated, so all
      // three record it.
      bookItem.currentTime = System.currentTimeMillis();
      // The updated item replaces the app.bookItems entry with its id, if there is one.
      int index = app.findIndexById(bookItem.id);
      if (index >= 0)
        app.bookItems.set(index, bookItem);
      mySharepreferenceUtils.addLoadHistory(activity, bookItem.id);
      new BookDatabaseHelper(activity).updateBook(activity, bookItem);
      // The format is chosen by how the item's type string ends; a pdf or cbz path is also saved
      // in the static currentPdfPath.
      if ((type.endsWith("pdf")) || (type.endsWith("cbz")))
      {
        Uri uri = Uri.parse(bookItem.filePath);
        app.currentPdfPath = bookItem.filePath;
        Intent intent = new Intent(activity, MuPDFActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
      }
      else
      {
        BookCollectionShadow collection = new BookCollectionShadow();
        // The lookup runs once the service is bound, and its result is posted to
        // handler as message 1.
        collection.bindToService(activity, new BookLookupTask(this, collection, bookItem, handler));
      }
    }
      else
          Toast.makeText(activity, activity.getString(R.string.fileerror_pleasescan), Toast.LENGTH_SHORT).show();

  }

  /**
   * Unlike openBook, this touches no history, database or currentPdfPath; it only opens the file.
   * The extension is the text after the last dot, so "/books/a.pdf" gives "pdf", and a path with
   * no dot yields the whole path.
   */
  public void openBookByPath(BaseAppliaction app, Activity activity, String path)
  {
    PathBookOpenHandler handler;
    handler = new PathBookOpenHandler(this, activity);
    File file = new File(path);
    if ((file != null) && (file.canRead()) && (file.exists()))
    {
      String extension = path.substring(path.lastIndexOf(".") + 1, path.length());

      if ((extension.endsWith("pdf")) || (extension.endsWith("cbz")))
      {

        Uri uri = Uri.parse(path);
        Intent intent = new Intent(activity, MuPDFActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
      }
      else
      {
        BookCollectionShadow collection = new BookCollectionShadow();
        collection.bindToService(activity, new PathBookLookupTask(this, collection,path, handler));
      }
    }
      else
          Toast.makeText(activity, activity.getString(R.string.fileerror_pleasescan), Toast.LENGTH_SHORT).show();

  }
  // Prefixes the file name with "." and inserts "mifly#" before its extension
  public static String addHiddenMark(String path){
    // For example, "/books/a.pdf" gives ".a.pdf", extension "pdf", new name ".a.mifly#pdf" and
    // path "/books/.a.mifly#pdf".
    String hiddenName = "." + new File(path).getName();
    String extension = hiddenName.substring(hiddenName.lastIndexOf(".") + 1);
    String newName = hiddenName.substring(0, hiddenName.lastIndexOf(".") + 1) + "mifly#" + extension;
    String newPath = path.substring(0, path.lastIndexOf(File.separatorChar) + 1) + newName;
    return newPath;
  }

  // Reverses addHiddenMark: drops the leading "." and the "mifly#" marker
  public static String removeHiddenMark(String path){
    // Joins the directory, the name from its second character up to and including the last dot,
    // and everything after the last "#". For example, "/books/.a.mifly#pdf" gives "/books/" + "a."
    // + "pdf".
    String newPath = path.substring(0, path.lastIndexOf(File.separatorChar) + 1)+ path.substring(path.lastIndexOf(File.separatorChar) + 2, path.lastIndexOf(".") + 1) + path.substring(path.lastIndexOf("#") + 1, path.length());
    return newPath;
  }

}
