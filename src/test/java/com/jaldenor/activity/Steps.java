/*
 * Shares the steps used by the activity tests. idleUntil alternates idling the main looper with
 * short real sleeps, so a worker thread such as the scan can post results for the next idle.
 * firstScan builds on idleUntil, and shows settles the looper and then searches the view tree for
 * a text.
 */
package com.jaldenor.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pdf.reader.R;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Steps the activity tests share: the first-run scan, row clicks, and finding text on screen. */
final class Steps {
  /** Runs the main looper until done holds, while a worker thread (the scan) posts to it. */
  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // The deadline is 60 s of real time, because a worker thread rather than the looper clock
    // decides when the condition becomes true.
    long end = System.currentTimeMillis() + 60000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.getAsBoolean())
        return;
      if (System.currentTimeMillis() > end)
        throw new AssertionError("timed out");
      // The sleep gives the worker thread time to run and post before the next idle.
      Thread.sleep(20);
    }
  }

  /** Starts Main before any import and waits until its first-run scan offers "add". */
  static Main firstScan() throws InterruptedException {
    // Started without setting the imported flag, so Main runs its first-run scan.
    Main main = Robolectric.buildActivity(Main.class).setup().get();
    View add = main.findViewById(R.id.mybookstack_gotoadd);
    idleUntil(() -> add.getVisibility() == View.VISIBLE);
    return main;
  }

  /** Clicks the row whose file has the name, as a tap on the list would. */
  static File clickRow(ListView list, String name) {
    // Idling first lets the adapter lay out its rows before they are read.
    shadowOf(Looper.getMainLooper()).idle();
    for (int i = 0; i < list.getCount(); i++) {
      // The list's adapter items must be Files; a row is matched on its name alone, and the first
      // match wins.
      File file = (File) list.getItemAtPosition(i);
      if (file.getName().equals(name)) {
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted from the adapter position.
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
        return file;
      }
    }
    throw new AssertionError("no row " + name);
  }

  /** Whether the text shows on the activity's screen (e.g. in a snackbar) once it has settled. */
  static boolean shows(Activity activity, String text) {
    // One second of looper time lets a snackbar or another posted message appear before the
    // search.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    return find(activity.getWindow().getDecorView(), text);
  }

  /**
   * Depth-first search for a TextView whose whole text equals the given text; a partial match does
   * not count.
   */
  private static boolean find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
      return true;
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        if (find(((ViewGroup) view).getChildAt(i), text))
          return true;
    return false;
  }
}
