/*
 * Tests pure helpers in the base package: the hidden-file name mark and its reverse, the
 * newest-first file order, the file-size and date formats, and the battery icon thresholds. Each
 * case checks an exact expected string or drawable resource against the helper's result.
 */
package com.jaldenor.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.pdf.reader.R;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {
  @Test
  public void hiddenMarkAndItsReverse() {
    // The mark puts a dot before the name and moves the last extension after "mifly#". A name with
    // no dot becomes ".mifly#book", and in "my.old.tale.txt" only the "txt" moves.
    String[][] pairs = {
        {"/sdcard/book.pdf", "/sdcard/.book.mifly#pdf"},
        {"/sdcard/book", "/sdcard/.mifly#book"},
        {"/sdcard/my.old.tale.txt", "/sdcard/.my.old.tale.mifly#txt"},
    };
    for (String[] pair : pairs) {
      assertEquals(pair[1], BaseUtils.addHiddenMark(pair[0]));
      assertEquals(pair[0], BaseUtils.removeHiddenMark(pair[1]));
    }
  }

  @Test
  public void scanOrderIsNewestFirstAndEqualTimesTie() throws Exception {
    // Compares by last-modified time: the newer file sorts first, so compare returns -1, and equal
    // times return 0 in either order.
    FileModifiedComparator byTime = new FileModifiedComparator(null);
    File a = File.createTempFile("newer", ".txt"), b = File.createTempFile("older", ".txt");
    a.setLastModified(200000);
    b.setLastModified(100000);
    assertEquals(-1, byTime.compare(a, b));
    assertEquals(1, byTime.compare(b, a));
    b.setLastModified(200000);
    assertEquals(0, byTime.compare(a, b));
    assertEquals(0, byTime.compare(b, a));
    a.delete();
    b.delete();
  }

  @Test
  public void fileSizeAndDateFormats() {
    BaseUtils utils = new BaseUtils();
    // Below 1024 the unit is "Bit". 1536 / 1024 gives 1.50Kb, and exactly 1048576 still shows as
    // 1024.00Kb, while 2097152 gives 2.00Mb.
    assertEquals("500Bit", utils.formatFileSize(500));
    assertEquals("1.50Kb", utils.formatFileSize(1536));
    assertEquals("1024.00Kb", utils.formatFileSize(1048576));
    assertEquals("2.00Mb", utils.formatFileSize(2097152));
    long time = new GregorianCalendar(2016, Calendar.MARCH, 7, 23, 30).getTimeInMillis();
    // The date is formatted as two-digit month, two-digit day and four-digit year, separated by
    // slashes; at 23:30 local time the day has not yet rolled over.
    assertEquals("03/07/2016", utils.formatDate(time));
  }

  @Test
  public void batteryIconLevels() {
    BaseUtils utils = new BaseUtils();
    ImageView battery = new ImageView(RuntimeEnvironment.getApplication());
    // Each pair gives a percent and its icon: below 5 is battery1, 5 to 34 battery2, 35 to 64
    // battery3, 65 to 94 battery4, and 95 up to 100 battery5.
    int[][] levels = {
        {4, R.mipmap.battery1}, {5, R.mipmap.battery2}, {34, R.mipmap.battery2},
        {35, R.mipmap.battery3}, {64, R.mipmap.battery3}, {65, R.mipmap.battery4},
        {94, R.mipmap.battery4}, {95, R.mipmap.battery5}, {100, R.mipmap.battery5},
    };
    for (int[] level : levels) {
      // Level over a scale of 200: the percent, not the raw level, picks the icon.
      utils.setBatteryIcon(new Intent().putExtra("level", level[0] * 2).putExtra("scale", 200), battery);
      assertEquals("level " + level[0], level[1], shadowOf(battery.getDrawable()).getCreatedFromResId());
    }
    // An intent with no level or scale extras falls back to the lowest icon, battery1.
    utils.setBatteryIcon(new Intent(), battery);
    assertEquals(R.mipmap.battery1, shadowOf(battery.getDrawable()).getCreatedFromResId());
  }
}
