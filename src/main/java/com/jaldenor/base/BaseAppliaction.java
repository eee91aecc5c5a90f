/*
 * Application object that holds process-wide state: the book history database helper, the FBReader
 * library objects, scan results in fileList and the loaded books in bookItems. onCreate sets a
 * default uncaught exception handler before it builds the rest. Activities and fragments reach
 * this object by casting getApplication(), and openBook and the file scan read and write its
 * lists.
 */
package com.jaldenor.base;

import android.app.Activity;
import android.app.Application;
import android.os.Process;

import com.jaldenor.activity.Main;
import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.model.BookItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.config.ConfigShadow;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageManager;
import org.geometerplus.zlibrary.ui.android.library.UncaughtExceptionHandler;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public class BaseAppliaction extends Application implements Base {
    public static String currentPdfPath;
    public static File cacheDir;
    private ConfigShadow myConfig;

    public int statusBarHeight;

    public static int screenWidth = 0;

    public static int screenHeight = 0;


    public boolean privateSpaceOpened = false;

    public List<File> fileList = new ArrayList<File>();

    public List<BookItem> bookItems = new ArrayList<BookItem>();

    public BookDatabaseHelper bookHistoryStore;

    private ZLAndroidLibrary library;

    public final ZLAndroidLibrary getLibrary() {
        return library;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        final Thread.UncaughtExceptionHandler myHandler = new UncaughtExceptionHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(myHandler);

        // Loads AsyncTask's class on the thread running onCreate; any failure is ignored.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {
        }

        bookHistoryStore = new BookDatabaseHelper(getApplicationContext());
        myConfig = new ConfigShadow(this);
        new ZLAndroidImageManager();
        library = new ZLAndroidLibrary(this);


    }

    /**
     * Recycles Main's two static bitmaps, then hands the activity to activityUtils.AppExit before
     * ending the process.
     */
    public void exitApp(Activity activity) {
        Main.topBitmap.recycle();
        Main.bottomBitmap.recycle();
        activityUtils.AppExit(activity);
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    /**
     * Replaces the list's contents rather than the list object, so anything holding bookItems sees
     * the new data. Each call also sets java.util.Arrays.useLegacyMergeSort to true for the whole
     * process.
     */
    public void setBookItems(List<BookItem> data) {
        bookItems.clear();
        bookItems.addAll(data);
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
    }

    /**
     * Returns -1 when no item has the id.
     */
    public int findIndexById(int id) {
        for (int i = 0; i < bookItems.size(); i++) {
            if (bookItems.get(i).id == id)
                return i;
        }
        return -1;
    }

    /**
     * Linear search for an exact filePath match; returns the first match, or null if none matches.
     */
    public BookItem findBookByPath(String path) {
        for (int i = 0; i < bookItems.size(); i++) {
            if (bookItems.get(i).filePath.equals(path))
                return bookItems.get(i);
        }
        return null;
    }


}
