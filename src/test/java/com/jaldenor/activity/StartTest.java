/*
 * Checks how the app starts: the splash's timing and handoff to Main, and the first-run scan of
 * /mnt. After the scan, the test checks that both test books appear in the app's file list and
 * that the add button leads to the import screen.
 */
package com.jaldenor.activity;

import android.content.Intent;

import com.jaldenor.TestBooks;
import com.pdf.reader.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private TestBooks books;

  @After
  public void tearDown() throws Exception {
    if (books != null)
      books.remove();
  }

  @Test
  public void splashOpensMainAfterItsDelay() {
    H5View splash = Robolectric.buildActivity(H5View.class).setup().get();
    // Nothing has started by 2400 ms, but Main has started by 2600 ms, which places the splash
    // delay in that 200 ms window.
    ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
    assertNull(shadowOf(splash).getNextStartedActivity());
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(Main.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void firstRunScanFindsTheBooksAndAddOpensImport() throws Exception {
    // The link makes the books visible to the scan of /mnt.
    books = new TestBooks().linkUnderMnt();
    Main main = Steps.firstScan();
    boolean txt = false, fb2 = false;
    // Each name is searched separately, so the order of the scan results does not matter.
    for (File file : main.baseAppliaction.fileList) {
      txt |= file.getName().equals("Harbour.txt");
      fb2 |= file.getName().equals("Tales.fb2");
    }
    assertTrue(txt && fb2);
    main.findViewById(R.id.mybookstack_gotoadd).performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(Leadingin.class.getName(), next.getComponent().getClassName());
  }
}
