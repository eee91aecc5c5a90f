/*
 * Checks search over the book database. Two books are inserted straight into the database,
 * bypassing any scan, and Main is started already marked as imported. The test opens Search from
 * Main's action bar and types two queries: one that matches part of a title and one that matches
 * nothing. It also opens a result after the in-memory book list has been cleared, so that path
 * must rely on the result itself.
 */
package com.jaldenor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenor.TestBooks;
import com.jaldenor.base.Base;
import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.explain.mf.FBReader;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  private TestBooks books;

  @After
  public void removeBooks() throws Exception {
    books.remove();
  }

  /**
   * The id is the path's hashCode and the remaining numeric fields are zero, which is enough for
   * the search to find and open the book.
   */
  private static BookItem book(File file, String title, String type) {
    return new BookItem(file.getPath().hashCode(), title, file.getPath(), type, 0, 0, 0);
  }

  @Test
  public void partOfATitleListsTheBookAndNoMatchShowsTheMessage() throws Exception {
    books = new TestBooks();
    Base.mySharepreferenceUtils.setImported(RuntimeEnvironment.getApplication(), true);
    // The rows go straight into the database, so Search finds them without any scan.
    new BookDatabaseHelper(RuntimeEnvironment.getApplication()).insertBooks(RuntimeEnvironment.getApplication(),
        Arrays.asList(book(books.txt, "Harbour", "txt"), book(books.fb2, "Winter Tales", "fb2")));
    Main main = Robolectric.buildActivity(Main.class).setup().get();
    main.findViewById(R.id.base_actionbar_search).performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(Search.class.getName(), next.getComponent().getClassName());
    Search search = Robolectric.buildActivity(Search.class, next).setup().get();

    EditText field = (EditText) search.findViewById(R.id.baseactionbar_search_edittext);
    ListView list = (ListView) search.findViewById(R.id.search_listview);
    // "ARBO" matches "Harbour" ignoring case; "Winter Tales" does not match, so there is exactly
    // one result.
    field.setText("ARBO");
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(1, list.getAdapter().getCount());
    View row = list.getChildAt(0);
    // The row shows the title followed by the type in upper case, here "Harbour.TXT", with the
    // full file path below it.
    assertEquals("Harbour.TXT", ((TextView) row.findViewById(R.id.item_search_name)).getText().toString());
    assertEquals(books.txt.getPath(), ((TextView) row.findViewById(R.id.item_search_path)).getText().toString());

    // A result opens in the reader even when the bookshelf has not loaded its books.
    search.baseAppliaction.bookItems.clear();
    list.performItemClick(row, 0, 0);
    ShadowLooper.idleMainLooper();
    assertEquals(FBReader.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

    // With no match, the list is hidden and the empty-result message is shown in its place.
    field.setText("Summer");
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, list.getVisibility());
    assertEquals(View.VISIBLE, search.findViewById(R.id.nolistlayout).getVisibility());
    assertEquals(search.getString(R.string.nosearchbook),
        ((TextView) search.findViewById(R.id.nolist_text)).getText().toString());
  }
}
