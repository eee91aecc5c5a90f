/*
 * Drives one Preferences instance against the Robolectric application context and TestBooks'
 * files, reading the stored space list back after each addToSpace or saveSpaceItems. The checks
 * cover renaming to the hidden name, skipping duplicates and missing files, the order of appended
 * entries, and positions that stay distinct across additions and replacements.
 */
package com.jaldenor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jaldenor.TestBooks;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.model.PrivateSpaceItem;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Private space rules of Preferences: merging, marking and saving the list. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
  private TestBooks books;
  /**
   * A fresh Preferences for each test; Robolectric gives each test a new application, so stored
   * lists start empty.
   */
  private final Preferences preferences = new Preferences();
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void makeBooks() throws Exception {
    books = new TestBooks();
  }

  @After
  public void removeBooks() throws Exception {
    books.remove();
  }

  /**
   * Collects positions into a set, so a repeated position shows up as a smaller size.
   */
  private static Set<Integer> positions(List<PrivateSpaceItem> items) {
    Set<Integer> positions = new HashSet<>();
    for (PrivateSpaceItem item : items)
      positions.add(item.position);
    return positions;
  }

  @Test
  public void addToSpaceMarksHidesAndMerges() throws Exception {
    String hiddenTxt = BaseUtils.addHiddenMark(books.txt.getPath());
    preferences.addToSpace(context, Collections.singletonList(books.txt.getPath()));
    // addToSpace renames the file to the hidden-mark name, so the plain name is gone.
    assertFalse(books.txt.exists());
    assertTrue(new File(hiddenTxt).exists());

    // A path found already marked is recorded as it is, once, and not renamed.
    File hiddenFb2 = books.write(".Tales.mifly#fb2", "x");
    // hiddenTxt is already recorded and hiddenFb2 is passed twice, yet the list ends with one
    // entry for each.
    preferences.addToSpace(context, Arrays.asList(hiddenTxt, hiddenFb2.getPath(), hiddenFb2.getPath()));
    assertTrue(hiddenFb2.exists());
    List<PrivateSpaceItem> items = preferences.getSpaceItems(context);
    assertEquals(2, items.size());
    assertEquals(hiddenTxt, items.get(0).name);
    assertEquals(hiddenFb2.getPath(), items.get(1).name);
    assertEquals(2, positions(items).size());

    // A later addition goes to the end of the list under its hidden name, with a new position.
    File ballad = books.write("Ballad.txt", "x");
    preferences.addToSpace(context, Collections.singletonList(ballad.getPath()));
    items = preferences.getSpaceItems(context);
    assertEquals(3, items.size());
    assertEquals(BaseUtils.addHiddenMark(ballad.getPath()), items.get(2).name);
    assertEquals(3, positions(items).size());

    // A book whose file is gone can't be hidden, so it isn't recorded.
    preferences.addToSpace(context, Collections.singletonList(new File(books.dir, "Gone.txt").getPath()));
    assertEquals(3, preferences.getSpaceItems(context).size());
  }

  @Test
  public void saveSpaceItemsReplacesTheListKeepingPositions() throws Exception {
    File ballad = books.write("Ballad.txt", "x");
    preferences.addToSpace(context, Arrays.asList(books.txt.getPath(), books.fb2.getPath(), ballad.getPath()));
    // subList(1, 3) keeps the second and third entries and drops the first.
    List<PrivateSpaceItem> kept = preferences.getSpaceItems(context).subList(1, 3);
    // The first entry's position is now unused, while the other two stay stored.
    preferences.saveSpaceItems(context, kept);
    List<PrivateSpaceItem> items = preferences.getSpaceItems(context);
    assertEquals(2, items.size());
    for (int i = 0; i < 2; i++) {
      assertEquals(kept.get(i).name, items.get(i).name);
      assertEquals(kept.get(i).position, items.get(i).position);
    }
    // A book added after one left keeps clear of the positions still stored.
    preferences.addToSpace(context, Collections.singletonList(books.write("Shanty.txt", "x").getPath()));
    // Three entries, three different positions, the new one included.
    assertEquals(3, positions(preferences.getSpaceItems(context)).size());
  }
}
