/*
 * Tests the import screen. The scan tab offers the books found by Main's first-run scan, the
 * confirm label counts the current selection, and confirming puts the chosen books on the shelf.
 * The file tab browses folders from /mnt as its root and rejects unsupported files. Two of the
 * tests link a TestBooks folder under /mnt so that both the scan and the browser find it.
 */
package com.jaldenor.activity;

import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenor.TestBooks;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeadinginTest {
  private TestBooks books;

  @After
  public void tearDown() throws Exception {
    // Only the tests that create books set this field, so it may be null here.
    if (books != null)
      books.remove();
  }

  /**
   * Reads the number between the first '(' and the next ')' of the confirm label; for example
   * "(3)" gives 3. The label must contain such a pair.
   */
  private static int count(TextView sure) {
    String text = sure.getText().toString();
    return Integer.parseInt(text.substring(text.indexOf('(') + 1, text.indexOf(')')));
  }

  @Test
  public void scanTabImportsTheSelectedBooksOntoTheBookshelf() throws Exception {
    // The /mnt link must exist before Main starts, because the first-run scan reads /mnt.
    books = new TestBooks().linkUnderMnt();
    Main main = Steps.firstScan();
    main.findViewById(R.id.mybookstack_gotoadd).performClick();
    Leadingin leadingin = Robolectric.buildActivity(Leadingin.class, shadowOf(main).getNextStartedActivity()).setup().get();
    // Before the first import every scanned book starts selected; a tap on one leaves it out.
    TextView sure = leadingin.findViewById(R.id.leadingin_sure_text);
    int all = count(sure);
    // The returned File is the row that was left out, used below to check it was not imported.
    File left = Steps.clickRow((ListView) leadingin.findViewById(R.id.intelligentscan_listview), "Harbour.txt");
    assertEquals(all - 1, count(sure));
    sure.performClick();
    // Import goes through the scan worker, so the looper is idled until the bookshelf page is
    // visible again.
    Steps.idleUntil(() -> main.bookStackFragment.isVisible());
    assertTrue(leadingin.isFinishing());
    boolean tales = false;
    for (BookItem book : main.baseAppliaction.bookItems) {
      // The shelf title here is the file name without its extension, "Tales", not the fb2's
      // book-title.
      tales |= book.filePath.endsWith("/Tales.fb2") && book.title.equals("Tales");
      assertFalse(book.filePath.equals(left.getAbsolutePath()));
    }
    assertTrue(tales);
    assertTrue(Steps.shows(main, "Tales"));
  }

  @Test
  public void confirmingWithNothingSelectedShowsTheMessage() {
    // Built without any scan results, so nothing is selected when confirm is tapped.
    Leadingin leadingin = Robolectric.buildActivity(Leadingin.class).setup().get();
    leadingin.findViewById(R.id.leadingin_sure_text).performClick();
    assertTrue(Steps.shows(leadingin, leadingin.getString(R.string.noselectbook)));
  }

  @Test
  public void fileTabListsAFolderGoesUpAndRefusesAnUnsupportedFile() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    books = new TestBooks().linkUnderMnt();
    // The folder now holds Harbour.txt, Tales.fb2 and notes.xyz, which is the three rows asserted
    // below.
    books.write("notes.xyz", "not a book");
    Leadingin leadingin = Robolectric.buildActivity(Leadingin.class).setup().get();
    ((TabLayout) leadingin.findViewById(R.id.leadingin_tablelayout)).getTabAt(1).select();
    ListView list = leadingin.findViewById(R.id.filescan_listview);
    TextView path = leadingin.findViewById(R.id.filescan_mainpath);
    String folder = "/mnt/" + books.dir.getName();

    Steps.clickRow(list, books.dir.getName());
    assertEquals(folder, path.getText().toString());
    assertEquals(3, list.getCount());
    // A volume key must not act as "go up": the path stays on the book folder.
    leadingin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    assertEquals(folder, path.getText().toString());
    Steps.clickRow(list, "notes.xyz");
    assertTrue(Steps.shows(leadingin, leadingin.getString(R.string.format_currently_not_supported)));
    Steps.clickRow(list, "Tales.fb2");
    // Only Tales.fb2 was selected; notes.xyz was refused and not added.
    assertEquals(1, leadingin.selectedFiles.size());

    leadingin.findViewById(R.id.filescan_return).performClick();
    assertEquals("/mnt", path.getText().toString());
    // At /mnt the return button reports that this is already the root, so /mnt is the browser's
    // top level.
    leadingin.findViewById(R.id.filescan_return).performClick();
    assertTrue(Steps.shows(leadingin, leadingin.getString(R.string.already_rootdirctory)));
  }
}
