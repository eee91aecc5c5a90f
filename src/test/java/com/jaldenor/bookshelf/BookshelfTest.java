/*
 * Drives Main's shelf through ShelfTestBase. The tests import the test books, then tap shelf cells
 * to check that a tap starts FBReader with that book's file and lifts the book to the front, and
 * that long-press selection feeds the delete and private-space buttons. Two tests call the shelf's
 * comparators directly with hand-made BookItem rows. Each UI test calls shelfWith first, because
 * cell and shelfTitles read main.
 */
package com.jaldenor.bookshelf;

import android.view.View;

import com.jaldenor.base.Base;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.explain.mf.FBReader;
import com.jaldenor.model.BookItem;
import com.jaldenor.model.PrivateSpaceItem;
import com.pdf.reader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bookshelf (MyBookStackFragment in Main): opening, deleting and hiding books. */
public class BookshelfTest extends ShelfTestBase {
  @Test
  public void bookOpensInReaderAndMovesToTheFront() {
    shelfWith(books.txt, books.fb2);
    // The import leaves both books unread, so which one lands second isn't fixed; the test takes
    // whatever is second and maps its title back to its file.
    String second = shelfTitles().get(1);
    File file = second.equals("Tales") ? books.fb2 : books.txt;
    cell(second).performClick();
    idle();
    assertEquals(file.getAbsolutePath(),
        FBReaderIntents.getBookExtra(started(main, FBReader.class), new BookCollectionShadow()).getPath());
    backToMain();
    assertEquals(second, shelfTitles().get(0));
  }

  @Test
  public void longPressSelectAndDeleteRemovesTheBook() {
    shelfWith(books.txt, books.fb2);
    // The long press enters selection mode, and the tap that follows selects that cell instead of
    // opening it.
    cell("Harbour").performLongClick();
    cell("Harbour").performClick();
    View shelf = main.bookStackFragment.getView();
    shelf.findViewById(R.id.mybookstack_longclicklayout_delete).performClick();
    confirmPopup();
    assertEquals(Arrays.asList("Tales"), shelfTitles());
    assertEquals(1, new BookDatabaseHelper(main).queryAllBooks(main).size());
    assertEquals(View.GONE, main.bookStackFragment.selectBar.getVisibility());
    // Deleting removes the row from the shelf and the database but leaves the file on disk.
    assertTrue(books.txt.exists());
  }

  @Test
  public void moveToPrivateSpaceHidesAndRecordsTheFile() {
    shelfWith(books.txt, books.fb2);
    cell("Tales").performLongClick();
    cell("Tales").performClick();
    main.bookStackFragment.getView().findViewById(R.id.mybookstack_longclicklayout_addtoprivatespace).performClick();
    assertEquals(Arrays.asList("Harbour"), shelfTitles());
    // The expected hidden name is worked out from the path before the rename and the private-space
    // record are checked.
    String hidden = BaseUtils.addHiddenMark(books.fb2.getAbsolutePath());
    assertFalse(books.fb2.exists());
    assertTrue(new File(hidden).exists());
    List<String> names = new ArrayList<>();
    for (PrivateSpaceItem item : Base.mySharepreferenceUtils.getSpaceItems(main))
      names.add(item.name);
    assertEquals(Arrays.asList(hidden), names);
  }

  /** BookStackDateComparator: the most recently read first; -1 sorts after, whichever side it is on. */
  @Test
  public void shelfSortsByReadingTime() {
    BookStackDateComparator byTime = new BookStackDateComparator(null);
    // Times 300 and 100 are ordered newest first, and never, with 0, sorts after 100 because the
    // order is descending.
    BookItem old = read(1, 100), recent = read(2, 300), never = read(3, 0), unknown = read(4, -1);
    assertEquals(-1, byTime.compare(recent, old));
    assertEquals(1, byTime.compare(old, recent));
    assertEquals(0, byTime.compare(old, read(5, 100)));
    assertEquals(1, byTime.compare(unknown, old));
    assertEquals(-1, byTime.compare(old, unknown));
    List<BookItem> shelf = new ArrayList<>(Arrays.asList(never, old, recent));
    Collections.sort(shelf, byTime);
    // Descending by time turns never, old, recent (0, 100, 300) into recent, old, never.
    assertEquals(Arrays.asList(recent, old, never), shelf);
  }

  /** FileSortComparator: readable books first, then the rest (unreadable ones too), each by path. */
  @Test
  public void fileTabSortsReadableBooksFirst() throws Exception {
    FileSortComparator order = new FileSortComparator(null);
    File book = books.write("z.txt", "x"), other = books.write("a.xyz", "x");
    // An anonymous File overrides canRead to return false, so an unreadable book is tested without
    // changing file permissions.
    File locked = new File(books.dir, "m.txt") {
      @Override
      public boolean canRead() {
        return false;
      }
    };
    // A readable .txt comes before a readable .xyz even though z sorts after a; the unreadable
    // m.txt comes after both, despite its book extension.
    assertTrue(order.compare(book, other) < 0);
    assertTrue(order.compare(other, locked) < 0);
    assertTrue(order.compare(book, locked) < 0);
    assertTrue(order.compare(locked, book) > 0);
  }

  /**
   * Every field but id, title, path and time is fixed, and id is also passed as the position
   * argument.
   */
  private static BookItem read(int id, long time) {
    return new BookItem(id, "Book " + id, "/books/" + id + ".txt", "txt", 0, id, time);
  }
}
