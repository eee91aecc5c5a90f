/*
 * Covers both opening routes from the user's side. Shelf taps go to FBReader or MuPDFActivity, and
 * the history order is checked after each one. A missing file is reported by a toast, and file-tab
 * taps in Leadingin are checked too. Started activities are read from Robolectric's queue, so each
 * expected start has to be taken in order.
 */
package com.jaldenor.bookshelf;

import android.content.Intent;

import com.jaldenor.activity.Leadingin;
import com.jaldenor.base.Base;
import com.jaldenor.explain.mf.FBReader;
import com.jaldenor.explain.pdf.MuPDFActivity;
import com.jaldenor.model.BookItem;
import com.pdf.reader.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a book. BaseUtils.openBook (shelf, history, search) sends a PDF to MuPDFActivity and
 * other books through BookLookupTask and base.BookOpenHandler to FBReader; openBookByPath (the
 * import's file tab, the private shelf) goes through PathBookLookupTask and PathBookOpenHandler.
 */
public class OpenBookTest extends ShelfTestBase {
  private File pdf() throws IOException {
    // The %PDF header plus 60 comment lines give a file of over 1600 bytes, above the 1024 bytes
    // at which FindFileUtilsTest shows a scan skipping a file.
    StringBuilder text = new StringBuilder("%PDF-1.4\n");
    for (int i = 0; i < 60; i++)
      text.append("% page ").append(i).append(" of the test paper\n");
    return books.write("Paper.pdf", text.toString());
  }

  @Test
  public void pdfGoesToViewerAndEachOpeningComesFirstInHistory() throws IOException {
    File pdf = pdf();
    shelfWith(books.txt, pdf);
    cell("Harbour").performClick();
    idle();
    // Takes the FBReader start off the queue so the next check sees the MuPDFActivity start.
    started(main, FBReader.class);
    backToMain();
    cell("Paper").performClick();
    idle();
    // MuPDFActivity gets the file's absolute path as the intent data.
    assertEquals(pdf.getAbsolutePath(), started(main, MuPDFActivity.class).getData().toString());
    backToMain();
    assertEquals(Arrays.asList("Paper", "Harbour"), historyTitles());
    cell("Harbour").performClick();
    idle();
    assertEquals(Arrays.asList("Harbour", "Paper"), historyTitles());
  }

  @Test
  public void missingFileShowsTheMessage() {
    shelfWith(books.txt);
    // The file is deleted after import, so the shelf still shows it.
    books.txt.delete();
    cell("Harbour").performClick();
    idle();
    assertEquals(main.getString(R.string.fileerror_pleasescan), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(main).getNextStartedActivity());
    // A failed opening adds nothing to the history.
    assertEquals(0, historyTitles().size());
  }

  @Test
  public void importedFilesOpenByPathFromTheFileTab() throws IOException {
    File pdf = pdf();
    shelfWith(books.fb2, pdf);
    Leadingin leadingin = openImport();
    FileScanFragment tab = leadingin.fileSelectFragment;
    // performItemClick takes the file's position in the tab's list; a file that isn't listed would
    // give -1.
    tab.fileListView.performItemClick(null, tab.fileList.indexOf(books.fb2), 0);
    idle();
    Intent reader = started(leadingin, FBReader.class);
    assertEquals(books.fb2.getAbsolutePath(),
        FBReaderIntents.getBookExtra(reader, new BookCollectionShadow()).getPath());
    tab.fileListView.performItemClick(null, tab.fileList.indexOf(pdf), 0);
    assertEquals(pdf.getAbsolutePath(), started(leadingin, MuPDFActivity.class).getData().toString());
  }

  /**
   * Titles of the stored history, newest opening first.
   */
  private List<String> historyTitles() {
    List<String> titles = new ArrayList<>();
    for (BookItem book : Base.mySharepreferenceUtils.getLoadHistoryBooks(main))
      titles.add(book.title);
    return titles;
  }
}
