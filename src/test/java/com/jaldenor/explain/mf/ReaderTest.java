/*
 * Robolectric tests that drive the reader activity through its own views, buttons, intents and
 * broadcasts, on books that TestBooks provides for each test. Each test first calls open(), which
 * sets up a plain activity, lets FBReader.start launch the reader from it, and builds the reader
 * from the intent it sent; the reader and its controller are then shared by the helpers and by
 * tearDown. After every action the helpers call idle(), which runs the main looper's pending work
 * so the asserts see its effects. tearDown ends the reader's lifecycle if one was opened, then has
 * TestBooks remove its books.
 */
package com.jaldenor.explain.mf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldenor.TestBooks;
import com.jaldenor.base.Base;
import com.jaldenor.base.BaseAppliaction;
import com.pdf.reader.R;

import java.io.File;

import jianjar.tool.WindowUtils;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader on the test's books, started as the bookshelf starts it. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
  /**
   * Made fresh in setUp for every test and removed in tearDown, so no test sees another's books.
   */
  private TestBooks books;
  /**
   * Stays null until open() runs, so tearDown skips the lifecycle calls when a test fails before
   * the reader starts.
   */
  private ActivityController<FBReader> controller;
  private FBReader reader;

  @Before
  public void setUp() throws Exception {
    books = new TestBooks();
  }

  /** Opens the book in the reader as the bookshelf does. */
  private void open(File file) {
    // Set up only so that FBReader.start has a context to launch from; Robolectric's shadow
    // records the started intent instead of starting anything.
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    // H5View sets the screen width at start; the contents menu leaves a fifth of it showing.
    BaseAppliaction.screenWidth = WindowUtils.getScreenWidth(from);
    // The engine app outlives each test; every test opens its own new book path in it.
    FBReader.start(from, new BookCollectionShadow().getBookByFile(file.getPath()), null);
    // getNextStartedActivity hands back the intent FBReader.start sent, so the reader gets exactly
    // the extras a real launch would give it.
    controller = Robolectric.buildActivity(FBReader.class, shadowOf(from).getNextStartedActivity()).setup();
    reader = controller.get();
    // Runs the work the reader posted to the main looper while being created and resumed, before
    // any assert reads its views.
    idle();
  }

  @After
  public void tearDown() throws Exception {
    // Pause, stop and destroy run in the order Android uses, so each test leaves no live reader
    // behind.
    if (controller != null)
      controller.pause().stop().destroy();
    books.remove();
  }

  private static void idle() {
    // Under Robolectric's paused looper, posted messages and broadcasts wait in the queue until
    // this call runs them.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String text(int id) {
    return ((TextView) reader.findViewById(id)).getText().toString();
  }

  private void click(int id) {
    reader.findViewById(id).performClick();
    idle();
  }

  private int page() {
    // The page label must hold a plain integer; any other text makes parseInt throw and fails the
    // test.
    return Integer.parseInt(text(R.id.showbook_pagenumber));
  }

  @Test
  public void showsTitleAndTurnsPages() {
    open(books.fb2);
    assertEquals("Winter Tales", text(R.id.base_actionbar_text));
    assertEquals("Winter Tales", text(R.id.showbook_topinfo_name));
    assertEquals(1, page());
    // A tap in the middle of the page shows the bars that hold the page buttons.
    View page = reader.findViewById(R.id.main_view);
    // x is half the page width; touch() fixes y at 200.
    touch(page, MotionEvent.ACTION_DOWN, page.getWidth() / 2);
    touch(page, MotionEvent.ACTION_UP, page.getWidth() / 2);
    assertEquals(View.VISIBLE, reader.findViewById(R.id.showbook_bottomlayout).getVisibility());
    // Kept before the page turn so the later asserts show the percent both moving with the page
    // and coming back with it.
    String percent = text(R.id.showbook_progress_percent);
    click(R.id.showbook_next);
    assertEquals(2, page());
    assertFalse(percent.equals(text(R.id.showbook_progress_percent)));
    click(R.id.showbook_prev);
    assertEquals(1, page());
    assertEquals(percent, text(R.id.showbook_progress_percent));
  }

  @Test
  public void contentsListSectionsAndGoToOne() {
    open(books.fb2);
    click(R.id.pdfmain_catalog);
    assertTrue(reader.slidingMenu.isMenuShowing());
    assertEquals("Winter Tales", text(R.id.catalog_bookname));
    ListView list = (ListView) reader.findViewById(R.id.chapters_listview);
    assertEquals(View.GONE, reader.findViewById(R.id.nochapters_layout).getVisibility());
    // The fb2 book has exactly two sections, so the list holds two rows and the no-contents layout
    // stays hidden.
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("First Snow", row(list, 0).getText().toString());
    TextView frozenLake = row(list, 1);
    assertEquals("Frozen Lake", frozenLake.getText().toString());
    // Position and id are both 1, the second row.
    list.performItemClick(frozenLake, 1, 1);
    idle();
    assertTrue(page() > 1);
    assertTrue(reader.fbReaderApp.getTextView().getPageText().contains("Frozen Lake"));

    // A tap on the strip of page beside the menu closes it; a swipe must not open it again.
    int width = reader.slidingMenu.getWidth();
    assertTrue(width > 0);
    // x = width - 1 is the rightmost pixel, inside the strip of page left showing. In
    // SlidingMenu's dispatchTouchEvent the menu closes when x >= width - behindOffset; with width
    // 480 and an offset of 96, 479 >= 384.
    touch(reader.slidingMenu, MotionEvent.ACTION_DOWN, width - 1);
    touch(reader.slidingMenu, MotionEvent.ACTION_UP, width - 1);
    assertFalse(reader.slidingMenu.isMenuShowing());
    touch(reader.slidingMenu, MotionEvent.ACTION_DOWN, 1);
    // The move covers width - 3 pixels, well past SlidingMenu's quarter-width threshold, and downX
    // is 1 in either touch mode. So the menu staying shut rests on sliding being disabled, not on
    // the swipe being short.
    touch(reader.slidingMenu, MotionEvent.ACTION_MOVE, width - 2);
    touch(reader.slidingMenu, MotionEvent.ACTION_UP, width - 2);
    assertFalse(reader.slidingMenu.isMenuShowing());
  }

  @Test
  public void plainTextShowsThatItHasNoContents() {
    open(books.txt);
    assertEquals("Harbour", text(R.id.base_actionbar_text));
    click(R.id.pdfmain_catalog);
    // A plain text book yields no sections: the list is empty and the no-contents layout is shown
    // in its place.
    assertEquals(0, ((ListView) reader.findViewById(R.id.chapters_listview)).getAdapter().getCount());
    assertEquals(View.VISIBLE, reader.findViewById(R.id.nochapters_layout).getVisibility());
  }

  private static TextView row(ListView list, int position) {
    // With no view to recycle, the adapter must build a new row, and the title is read from it.
    return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_chapters_title);
  }

  private static void touch(View view, int action, float x) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both now, y is fixed at 200, and no meta keys are held.
    MotionEvent event = MotionEvent.obtain(now, now, action, x, 200, 0);
    view.dispatchTouchEvent(event);
    // The event goes back to MotionEvent's pool once dispatched, so nothing may hold on to it.
    event.recycle();
    idle();
  }

  @Test
  public void themeChoicesAreSavedAndReachThePage() {
    open(books.fb2);
    ViewOptions options = reader.fbReaderApp.ViewOptions;
    ZLIntegerRangeOption fontSize = options.getTextStyleCollection().getBaseStyle().FontSizeOption;
    click(R.id.showbook_theme);

    click(R.id.showbook_theme_bg4);
    // The fourth background button is stored as 3.
    assertEquals(3, Base.mySharepreferenceUtils.getBookBackground(reader));
    assertEquals(reader.getResources().getColor(R.color.showbook_bg4),
        options.getColorProfile().BackgroundOption.getValue().intValue());

    int size = fontSize.getValue();
    click(R.id.showbook_theme_size_add);
    // Each press of the add button raises the base font size by 5, and the size seekbar follows
    // the font size.
    assertEquals(size + 5, fontSize.getValue());
    assertEquals(size + 5, ((SeekBar) reader.findViewById(R.id.showbook_theme_size)).getProgress());
    click(R.id.showbook_theme_size_reduce);
    assertEquals(size, fontSize.getValue());

    click(R.id.leading_3);
    // leading_3 stores 9 and leading_1 stores 15, and each copies the same value into the base
    // style's line space option.
    assertEquals(9, Base.mySharepreferenceUtils.getLeadingValues(reader));
    assertEquals(9, options.getTextStyleCollection().getBaseStyle().LineSpaceOption.getValue());
    click(R.id.leading_1);
    assertEquals(15, Base.mySharepreferenceUtils.getLeadingValues(reader));
    assertEquals(15, options.getTextStyleCollection().getBaseStyle().LineSpaceOption.getValue());

    // The reader opened again restores the saved background.
    Robolectric.buildActivity(FBReader.class, reader.getIntent()).setup();
    assertEquals(reader.getResources().getColor(R.color.showbook_bg4),
        options.getColorProfile().BackgroundOption.getValue().intValue());
  }

  @Test
  public void nightModeAndEyeShieldToggle() {
    open(books.fb2);
    View shield = reader.findViewById(R.id.eyeshieldView);
    // The eye shield is on at start, so the first press below turns it off.
    assertEquals(View.VISIBLE, shield.getVisibility());
    click(R.id.pdfmain_brightness);

    click(R.id.showbook_birghtness_nightmodel);
    assertTrue(Base.mySharepreferenceUtils.isNightMode(reader));
    // Turning night mode on sets the brightness seekbar to 50.
    assertEquals(50, ((SeekBar) reader.findViewById(R.id.showbook_birghtness_seekbar)).getProgress());
    click(R.id.showbook_birghtness_nightmodel);
    assertFalse(Base.mySharepreferenceUtils.isNightMode(reader));

    click(R.id.showbook_brightness_eyeshield);
    assertFalse(Base.mySharepreferenceUtils.isEyeShieldMode(reader));
    assertEquals(View.GONE, shield.getVisibility());
    click(R.id.showbook_brightness_eyeshield);
    assertTrue(Base.mySharepreferenceUtils.isEyeShieldMode(reader));
    assertEquals(View.VISIBLE, shield.getVisibility());
  }

  @Test
  public void searchFindsWordAndReportsMissing() {
    open(books.fb2);
    search("icicle");
    int found = page();
    assertTrue(found > 1);
    assertTrue(reader.fbReaderApp.getTextView().getPageText().contains("icicle"));
    // A search that succeeds shows no toast at all.
    assertNull(ShadowToast.getLatestToast());

    search("walrus");
    assertEquals("Text not found", ShadowToast.getTextOfLatestToast());
    // A failed search leaves the reader on the page the earlier search found.
    assertEquals(found, page());
  }

  private void search(String query) {
    // The extra key "query" is SearchManager.QUERY. The intent reaches the live reader through
    // onNewIntent, as a search from the search dialog would.
    controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", query));
    idle();
  }

  @Test
  public void onlyTheBackKeyClosesTheReader() {
    open(books.txt);
    // A key other than back, here volume up, must not finish the reader.
    reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    assertFalse(reader.isFinishing());
    reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(reader.isFinishing());
  }

  @Test
  public void batteryBroadcastUpdatesLevelAfterAPause() {
    open(books.fb2);
    // The reader is paused and resumed before the broadcast, and must clear its paused flag on
    // resume.
    controller.pause().resume();
    assertFalse(reader.paused);
    reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
    idle();
    assertEquals(60, reader.getBatteryLevel());
    assertEquals(60, reader.fbReaderApp.getBatteryLevel());
  }
}
