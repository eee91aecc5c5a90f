/*
 * Gives the shelf tests fresh TestBooks for each test, plus the steps that reach Main and fill its
 * shelf. shelfWith goes from the splash to Main to Leadingin and imports; the other helpers read
 * or tap the shelf through main, so shelfWith must run before them. Started activities are taken
 * from Robolectric's queue one at a time, and removeBooks closes the activities before deleting
 * the files.
 */
package com.jaldenor.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenor.TestBooks;
import com.jaldenor.activity.H5View;
import com.jaldenor.activity.Leadingin;
import com.jaldenor.activity.Main;
import com.jaldenor.base.Base;
import com.pdf.reader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the shelf tests: Main reached from the splash, and the tests' own books imported
 * onto its shelf through the shelf's add button and Leadingin's file tab.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShelfTestBase {
  /**
   * Each list row lays out three book cells, and for each column this holds the frame id (visible
   * when a book fills it) and the title id.
   */
  static final int[][] CELLS = {
      {R.id.book1framelayout_top, R.id.book1_bottom_title},
      {R.id.book2framelayout_top, R.id.book2_bottom_title},
      {R.id.book3framelayout_top, R.id.book3_bottom_title}};

  TestBooks books;
  Main main;
  ActivityController<Main> mainController;

  @Before
  public void makeBooks() throws IOException {
    books = new TestBooks();
  }

  @After
  public void removeBooks() throws IOException {
    Base.activityUtils.AppExit(null);
    books.remove();
  }

  static void idle() {
    // Runs the main-looper tasks due within the next second.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  /** The next activity the given one started, checked to be of that class. */
  static Intent started(Activity from, Class<?> cls) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    // Fails when nothing was started or the next start is of another class; either way the intent
    // is taken off the queue.
    if (intent == null || !cls.getName().equals(intent.getComponent().getClassName()))
      throw new AssertionError("did not start " + cls.getSimpleName() + ": " + intent);
    return intent;
  }

  /**
   * A user who imported before (the flag the import sets) reaches the shelf from the splash, opens
   * Leadingin with the add button, selects the files in their folder on the file tab and confirms.
   */
  Main shelfWith(File... files) {
    // External storage is reported mounted before any activity starts.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Base.mySharepreferenceUtils.setImported(RuntimeEnvironment.getApplication(), true);
    H5View splash = Robolectric.buildActivity(H5View.class).setup().get();
    // Five seconds of looper time let the splash start Main, and Main is then built from that very
    // intent.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    mainController = Robolectric.buildActivity(Main.class, started(splash, Main.class)).setup();
    main = mainController.get();
    idle();
    Leadingin leadingin = openImport();
    FileScanFragment tab = leadingin.fileSelectFragment;
    // Each tap selects one file by its index in the tab's list; indexOf gives -1 for a file that
    // isn't listed.
    for (File file : files)
      tab.fileListView.performItemClick(null, tab.fileList.indexOf(file), 0);
    // Confirming the selection imports the books onto Main's shelf.
    leadingin.sureText.performClick();
    idle();
    return main;
  }

  /** The shelf's add button opens Leadingin; its file tab then lists the books' folder. */
  Leadingin openImport() {
    main.findViewById(R.id.floatingactionbutton).performClick();
    Leadingin leadingin = Robolectric.buildActivity(Leadingin.class, started(main, Leadingin.class)).setup().get();
    // The file tab is pointed at the test folder instead of its own starting directory.
    leadingin.fileSelectFragment.listDirectory(books.dir);
    return leadingin;
  }

  /** The titles the shelf shows, in order. */
  List<String> shelfTitles() {
    List<String> titles = new ArrayList<>();
    idle();
    ListView list = main.bookStackFragment.listView;
    for (int r = 0; r < list.getChildCount(); r++)
      for (int[] cell : CELLS) {
        View frame = list.getChildAt(r).findViewById(cell[0]);
        // Empty slots stay hidden and are skipped, so a half-filled last row adds only its books.
        if (frame.getVisibility() == View.VISIBLE)
          titles.add(((TextView) list.getChildAt(r).findViewById(cell[1])).getText().toString());
      }
    return titles;
  }

  /** The shelf cell that shows this title. */
  View cell(String title) {
    ListView list = main.bookStackFragment.listView;
    int index = shelfTitles().indexOf(title);
    if (index < 0)
      throw new AssertionError(title + " is not on the shelf");
    // Index over three gives the row and the remainder gives the column: the fifth title, index 4,
    // is in row 1, second cell.
    return list.getChildAt(index / 3).findViewById(CELLS[index % 3][0]);
  }

  /** Taps delete on the confirm popup that PopupWindowManage shows. */
  static void confirmPopup() {
    // The popup is the latest one the application has shown.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.pop_mybookstackdelete_delete).performClick();
    idle();
  }

  /** The user comes back to Main from a screen it started. */
  void backToMain() {
    // A pause followed by a resume stands for the return.
    mainController.pause().resume();
    idle();
  }
}
