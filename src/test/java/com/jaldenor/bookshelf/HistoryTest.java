/*
 * Checks the history screen end to end and the list rule under it. One test opens a book from the
 * shelf, switches Main's side menu to HistoryFragment and clears the list through the action bar's
 * delete mode and the confirm popup. The other fills the database with 52 books and calls
 * Preferences.addLoadHistory directly.
 */
package com.jaldenor.bookshelf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenor.base.Base;
import com.jaldenor.common.Preferences;
import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reading history (HistoryFragment, from the side menu) and the rule it rests on. */
public class HistoryTest extends ShelfTestBase {
  @Test
  public void openedBookIsListedThenSelectAllAndDeleteEmptiesIt() {
    shelfWith(books.txt, books.fb2);
    // Opening the book from the shelf is what puts it in the history.
    cell("Harbour").performClick();
    idle();
    backToMain();
    main.base_actionbar_left.performClick();
    main.slidingMenu.findViewById(R.id.slidingmenulayout_history).performClick();
    idle();
    // The visible HistoryFragment is picked from the manager; if none is shown, history stays null
    // and the next line fails.
    HistoryFragment history = null;
    for (Fragment fragment : main.getSupportFragmentManager().getFragments())
      if (fragment instanceof HistoryFragment && !fragment.isHidden())
        history = (HistoryFragment) fragment;
    View view = history.getView();
    ListView list = view.findViewById(R.id.history_listview);
    assertEquals(1, list.getChildCount());
    assertEquals("Harbour", ((TextView) list.getChildAt(0).findViewById(R.id.item_history_title)).getText().toString());

    // The test counts on two taps of the delete-history button leaving every entry selected, which
    // the empty list after deletion depends on.
    main.base_actionbar_deletehistory.performClick();
    main.base_actionbar_deletehistory.performClick();
    view.findViewById(R.id.mybookstack_longclicklayout_delete).performClick();
    confirmPopup();
    assertEquals(0, list.getChildCount());
    assertEquals(View.VISIBLE, view.findViewById(R.id.nolistlayout).getVisibility());
    assertTrue(Base.mySharepreferenceUtils.getLoadHistoryBooks(main).isEmpty());
    // Clearing the history leaves both books in the database.
    assertEquals(2, new BookDatabaseHelper(main).queryAllBooks(main).size());
  }

  /** Preferences.addLoadHistory: an id moves to the front, once, and only the newest 50 stay. */
  @Test
  public void historyKeepsTheNewestFiftyOnce() {
    Context context = RuntimeEnvironment.getApplication();
    List<BookItem> rows = new ArrayList<>();
    for (int id = 1; id <= 52; id++)
      rows.add(new BookItem(id, "Book " + id, "/books/" + id + ".txt", "txt", 0, id, 0));
    // Each history id gets a matching row for getLoadHistoryBooks to return.
    new BookDatabaseHelper(context).insertBooks(context, rows);
    Preferences preferences = Base.mySharepreferenceUtils;
    for (int id = 1; id <= 52; id++)
      preferences.addLoadHistory(context, id);
    // Adding 20 again moves it to the front instead of listing it twice.
    preferences.addLoadHistory(context, 20);
    // Expected: 20, then 52 down to 3 without 20, that is 1 + 49 = 50 ids; ids 1 and 2, the
    // oldest, have dropped out.
    List<Integer> expected = new ArrayList<>();
    expected.add(20);
    for (int id = 52; id >= 3; id--)
      if (id != 20)
        expected.add(id);
    List<Integer> ids = new ArrayList<>();
    for (BookItem book : preferences.getLoadHistoryBooks(context))
      ids.add(book.id);
    assertEquals(expected, ids);
  }
}
