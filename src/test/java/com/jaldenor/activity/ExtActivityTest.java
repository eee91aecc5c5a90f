/*
 * Checks that a VIEW intent from another app reaches FBReader by way of ExtActivity. view resolves
 * the intent against the app's own manifest and requires ExtActivity to be the match. It then runs
 * ExtActivity until it finishes and starts the reader, and finally builds FBReader from the exact
 * intent it was given. Each test uses a fresh TestBooks folder, which is removed afterwards.
 */
package com.jaldenor.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jaldenor.TestBooks;
import com.jaldenor.explain.mf.FBReader;
import com.pdf.reader.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another app's VIEW intent with a book file reaches the reader through ExtActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExtActivityTest {
  private TestBooks books;

  @Before
  public void setUp() throws Exception {
    books = new TestBooks();
  }

  @After
  public void tearDown() throws Exception {
    books.remove();
  }

  /** Resolves the VIEW intent as Android would, runs ExtActivity and then the reader it starts. */
  private FBReader view(File file, String type) {
    // setPackage limits resolution to this app, so only its own intent filters are consulted.
    Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
    assertNotNull(info);
    assertEquals(ExtActivity.class.getName(), info.activityInfo.name);
    ExtActivity ext = Robolectric.buildActivity(ExtActivity.class,
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
    // Idling runs the work that ExtActivity posts; after that it must be finishing and must have
    // started the reader.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ext.isFinishing());
    Intent next = shadowOf(ext).getNextStartedActivity();
    assertEquals(FBReader.class.getName(), next.getComponent().getClassName());
    FBReader reader = Robolectric.buildActivity(FBReader.class, next).setup().get();
    // A second idle lets the reader finish its posted opening work before the caller inspects it.
    shadowOf(Looper.getMainLooper()).idle();
    return reader;
  }

  @Test
  public void viewIntentOpensTheBookInTheReader() {
    FBReader reader = view(books.fb2, "application/x-fictionbook+xml");
    // The action bar shows the fb2's book-title, not the file name, and the page counter starts at
    // 1.
    assertEquals("Winter Tales", ((TextView) reader.findViewById(R.id.base_actionbar_text)).getText().toString());
    assertEquals("1", ((TextView) reader.findViewById(R.id.showbook_pagenumber)).getText().toString());
    assertEquals(books.fb2.getPath(), reader.fbReaderApp.Model.Book.getPath());
  }

  @Test
  public void fileThatIsNoBookClosesTheReaderWithMessage() throws Exception {
    File doc = books.write("Notes.doc", "not a book");
    // A MIME type the reader cannot open still passes through ExtActivity; the reader then closes
    // itself and shows a toast.
    FBReader reader = view(doc, "application/msword");
    assertTrue(reader.isFinishing());
    assertEquals(reader.getString(R.string.cannot_open_document), ShadowToast.getTextOfLatestToast());
  }
}
