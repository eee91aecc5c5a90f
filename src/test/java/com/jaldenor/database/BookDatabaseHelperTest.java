/*
 * Calls BookDatabaseHelper directly on the Robolectric application context, building BookItem rows
 * with book() and comparing titles through titles(). The tests check insert, update, search,
 * delete and id lookups. They also check that repeated id lookups leave no database file open,
 * counted through /proc/self/fd.
 */
package com.jaldenor.database;

import android.content.Context;

import com.jaldenor.model.BookItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The shelf's book table. */
@RunWith(RobolectricTestRunner.class)
public class BookDatabaseHelperTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final BookDatabaseHelper db = new BookDatabaseHelper(context);

  private static BookItem book(int id, String title) {
    return new BookItem(id, title, "/books/" + title + ".txt", "txt", 0, id, 0);
  }

  /**
   * Keeps nulls as nulls, so lookups that miss can be compared as lists.
   */
  private static List<String> titles(List<BookItem> books) {
    List<String> titles = new ArrayList<>();
    for (BookItem book : books)
      titles.add(book == null ? null : book.title);
    return titles;
  }

  @Test
  public void insertUpdateAndSearchByTitle() {
    // The second row with id 1 is not stored, and the first one, Winter Tales, stays.
    db.insertBooks(context, Arrays.asList(book(1, "Winter Tales"), book(2, "Harbour"), book(1, "Copy")));
    assertEquals(Arrays.asList("Winter Tales", "Harbour"), titles(db.queryAllBooks(context)));

    db.updateBook(context, new BookItem(2, "Harbour", "/books/Harbour.txt", "txt", 40, 3, 1234L));
    // updateBooks changes the row with id 1 in place and ignores id 9, which is not in the table.
    db.updateBooks(context, Arrays.asList(new BookItem(1, "Tales", "/books/Tales.fb2", "fb2", 5, 1, 99L), book(9, "Ghost")));
    List<BookItem> all = db.queryAllBooks(context);
    assertEquals(Arrays.asList("Tales", "Harbour"), titles(all));
    BookItem harbour = all.get(1);
    // updateBook stored progress 40, position 3 and time 1234.
    assertEquals(Arrays.asList(40, 3, 1234L), Arrays.asList(harbour.progress, harbour.position, harbour.currentTime));
    assertEquals("/books/Tales.fb2", all.get(0).filePath);
    assertEquals("fb2", all.get(0).type);

    // Search matches part of the title without regard to case, so ARBO finds Harbour.
    assertEquals(Arrays.asList("Harbour"), titles(db.searchBooks(context, "ARBO")));
    assertEquals(Arrays.asList("Tales", "Harbour"), titles(db.searchBooks(context, "a")));
    // Ghost was never inserted, so nothing matches.
    assertEquals(0, db.searchBooks(context, "Ghost").size());
  }

  @Test
  public void deleteAndLookUpByIdsKeepingNulls() {
    db.insertBooks(context, Arrays.asList(book(1, "One"), book(2, "Two"), book(3, "Three")));
    // Deleting item 2 leaves rows 1 and 3 in their order.
    db.deleteBooks(context, Arrays.asList(book(2, "Two")));
    assertEquals(Arrays.asList("One", "Three"), titles(db.queryAllBooks(context)));
    // The result follows the requested ids one for one: a missing id gives null and a repeated id
    // repeats the row.
    List<BookItem> found = db.queryBooksByIds(context, Arrays.asList(3, 2, 1, 3));
    assertEquals(Arrays.asList("Three", null, "One", "Three"), titles(found));
    assertEquals(3, found.get(0).id);
    assertNull(found.get(1));
  }

  /** Files this process holds open on the book database. */
  private static int openDatabaseFiles() throws IOException {
    int count = 0;
    // Each entry is a link to an open file; Files.readSymbolicLink reads its target, which is
    // matched against the database name.
    for (File fd : new File("/proc/self/fd").listFiles()) {
      try {
        count += Files.readSymbolicLink(fd.toPath()).toString().contains("jaldenor.db") ? 1 : 0;
      } catch (IOException gone) {
        // a descriptor closed while listing
      }
    }
    return count;
  }

  @Test
  public void lookUpsByIdsCloseTheirDatabase() throws IOException {
    db.insertBooks(context, Arrays.asList(book(1, "One")));
    int before = openDatabaseFiles();
    // Five lookups, each with one id that misses, must leave the count unchanged.
    for (int i = 0; i < 5; i++)
      db.queryBooksByIds(context, Arrays.asList(1, 2));
    assertEquals(before, openDatabaseFiles());
  }
}
