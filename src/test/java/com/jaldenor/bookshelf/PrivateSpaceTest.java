/*
 * Runs Main with a Robolectric controller and reaches the private space from the side menu. There
 * passwordFragment takes digits from Keypad, and once the stored password is set or matched,
 * privateFragment shows the private shelf. Tests put books into the space beforehand with
 * Preferences.addToSpace, which renames each file to its hidden name, and preset the password when
 * they skip setting one. They then check renames on disk, the space list and the shelf after a
 * book is moved out.
 */
package com.jaldenor.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaldenor.TestBooks;
import com.jaldenor.activity.EditPassword;
import com.jaldenor.activity.Main;
import com.jaldenor.base.Base;
import com.jaldenor.base.BaseAppliaction;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.database.BookDatabaseHelper;
import com.jaldenor.explain.mf.FBReader;
import com.jaldenor.model.BookItem;
import com.jaldenor.Keypad;
import com.pdf.reader.R;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Private space from Main's side menu: password, private shelf, opening a book and moving it out. */
@RunWith(RobolectricTestRunner.class)
public class PrivateSpaceTest {
  /**
   * Fresh test files for each test, removed in removeBooks.
   */
  private TestBooks books;
  /**
   * Kept so a test can pause and resume Main like a user coming back from the reader.
   */
  private ActivityController<Main> controller;
  private Main main;

  @Before
  public void makeBooks() throws Exception {
    books = new TestBooks();
    // The imported flag is set as for a returning user, the same step ShelfTestBase takes before
    // reaching the shelf.
    Base.mySharepreferenceUtils.setImported(RuntimeEnvironment.getApplication(), true);
    // The screen width, as the splash screen records it.
    BaseAppliaction.screenWidth = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
  }

  @After
  public void removeBooks() throws Exception {
    books.remove();
  }

  /** Starts Main and picks the private space in its side menu. */
  private void openPrivateSpace() {
    // setup runs Main through create, start and resume before the menu taps.
    controller = Robolectric.buildActivity(Main.class).setup();
    main = controller.get();
    main.findViewById(R.id.base_actionbar_left).performClick();
    main.findViewById(R.id.slidingmenulayout_privatespace).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Taps the digits on the password keypad and lets the check run. */
  private String type(String digits) {
    Keypad.tap(main.passwordFragment.getView(), digits);
    // The hint text is returned because that is where the keypad's outcome shows, such as the
    // request to repeat or the error message.
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    return main.passwordFragment.hintText.getText().toString();
  }

  private boolean shown(android.support.v4.app.Fragment fragment) {
    return fragment.isAdded() && !fragment.isHidden();
  }

  @Test
  public void settingAPasswordTwiceOpensThePrivateShelf() {
    openPrivateSpace();
    assertTrue(shown(main.passwordFragment));
    assertEquals(main.getString(R.string.pleasesetpassword), main.passwordFragment.hintText.getText().toString());
    // The first four digits only bring the request to enter the password again; the second entry
    // stores it and opens the shelf.
    assertEquals(main.getString(R.string.pleaseagainpassword), type("2580"));
    type("2580");
    // The password is stored as the number 2580.
    assertEquals(2580, Base.mySharepreferenceUtils.getPersonalPassword(main));
    assertTrue(shown(main.privateFragment));
    assertFalse(shown(main.passwordFragment));
    assertEquals(main.getString(R.string.slidingmenu_privatespace),
        ((TextView) main.findViewById(R.id.base_actionbar_text)).getText().toString());
    assertEquals(main.getString(R.string.personspacenobook), main.privateFragment.emptyText.getText().toString());
  }

  @Test
  public void wrongPasswordShowsTheErrorAndTheRightOneLeadsToChangingIt() {
    // With a password already stored, the keypad checks the digits instead of setting new ones.
    Base.mySharepreferenceUtils.setPersonalPassword(RuntimeEnvironment.getApplication(), 1234);
    openPrivateSpace();
    assertEquals(main.getString(R.string.passworderror), type("4321"));
    // A wrong password keeps privateFragment from being added at all.
    assertFalse(main.privateFragment.isAdded());
    type("1234");
    assertTrue(shown(main.privateFragment));
    main.findViewById(R.id.base_actionbar_changepassword).performClick();
    View change = main.privateFragment.changePasswordView;
    assertEquals(View.VISIBLE, change.getVisibility());
    // Tapping the change-password view starts EditPassword.
    change.performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(EditPassword.class.getName(), next.getComponent().getClassName());
  }

  /** The first book cell of the private shelf, as laid out now. */
  private View firstCell() {
    ShadowLooper.idleMainLooper();
    // Row 0's first cell; idling first lets the list lay out its rows.
    return main.privateFragment.listView.getChildAt(0).findViewById(R.id.book1framelayout_top);
  }

  @Test
  public void aPrivateBookOpensAndMovesBackOutToTheBookshelf() {
    // The hidden name is taken from the path before addToSpace renames the file.
    File hidden = new File(BaseUtils.addHiddenMark(books.txt.getPath()));
    Base.mySharepreferenceUtils.addToSpace(RuntimeEnvironment.getApplication(),
        Collections.singletonList(books.txt.getPath()));
    Base.mySharepreferenceUtils.setPersonalPassword(RuntimeEnvironment.getApplication(), 1234);
    openPrivateSpace();
    type("1234");
    View cell = firstCell();
    assertEquals("Harbour", ((TextView) cell.findViewById(R.id.mybookstack_cover_title1)).getText().toString());

    // Opening shows the file under its own name to the reader; coming back hides it again.
    cell.performClick();
    ShadowLooper.idleMainLooper();
    Intent reader = shadowOf(main).getNextStartedActivity();
    assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
    assertEquals(books.txt.getPath(), FBReaderIntents.getBookExtra(reader, new BookCollectionShadow()).getPath());
    assertTrue(books.txt.exists());
    // Pausing and resuming Main stands for the return from the reader.
    controller.pause().resume();
    assertTrue(hidden.exists());
    assertFalse(books.txt.exists());

    // The long press brings up the selection bar, the tap selects the book, and move-up takes it
    // out of the space.
    firstCell().performLongClick();
    assertEquals(View.VISIBLE, main.privateFragment.longClickLayout.getVisibility());
    firstCell().performClick();
    main.findViewById(R.id.mybookstack_longclicklayout_moveup).performClick();
    // Moving out renames the file back, drops it from the space list and puts the book on the
    // shelf under its title.
    assertTrue(books.txt.exists());
    assertFalse(hidden.exists());
    assertTrue(Base.mySharepreferenceUtils.getSpaceItems(main).isEmpty());
    BookItem onShelf = main.baseAppliaction.findBookByPath(books.txt.getPath());
    assertNotNull(onShelf);
    assertEquals("Harbour", onShelf.title);
  }

  @Test
  public void aBookWhoseFileIsGoneStaysInThePrivateSpace() {
    Base.mySharepreferenceUtils.addToSpace(RuntimeEnvironment.getApplication(),
        Collections.singletonList(books.txt.getPath()));
    // Deleting the hidden file leaves a space entry whose file is gone.
    new File(BaseUtils.addHiddenMark(books.txt.getPath())).delete();
    Base.mySharepreferenceUtils.setPersonalPassword(RuntimeEnvironment.getApplication(), 1234);
    openPrivateSpace();
    type("1234");
    firstCell().performLongClick();
    firstCell().performClick();
    main.findViewById(R.id.mybookstack_longclicklayout_moveup).performClick();
    // The move-out fails, so the entry stays recorded and no book row is added.
    assertEquals(1, Base.mySharepreferenceUtils.getSpaceItems(main).size());
    assertTrue(new BookDatabaseHelper(main).queryAllBooks(main).isEmpty());
  }
}
