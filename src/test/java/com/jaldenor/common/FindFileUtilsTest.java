/*
 * Exercises FindFileUtils.findFiles and BaseUtils.scanFiles on files written under TestBooks'
 * folder and found again through /mnt. One callback gets every path that qualifies as a book and
 * the other every visible file. Marked private files are recorded in Preferences and in
 * FindFileUtils.miflyPaths. The second test runs the full scan with a main-looper Handler and
 * polls until the scan reports it is done.
 */
package com.jaldenor.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaldenor.TestBooks;
import com.jaldenor.base.BaseAppliaction;
import com.jaldenor.base.BaseUtils;
import com.jaldenor.model.PrivateSpaceItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFileUtilsTest {
  /**
   * Subfolders created by write, newest first, so that tearDown can empty and remove them.
   */
  private final List<File> folders = new ArrayList<>();
  private TestBooks books;

  @After
  public void tearDown() throws Exception {
    for (File folder : folders) {
      // A folder is emptied before it is deleted, since File.delete fails on a folder that still
      // has entries.
      for (File file : folder.listFiles())
        file.delete();
      folder.delete();
    }
    books.remove();
  }

  private File write(String path, int size) throws IOException {
    File file = new File(books.dir, path);
    // mkdir returns true only when it made the folder, so a folder used twice is recorded once.
    if (file.getParentFile().mkdir())
      folders.add(0, file.getParentFile());
    byte[] bytes = new byte[size];
    Arrays.fill(bytes, (byte) 'a');
    Files.write(file.toPath(), bytes);
    return file;
  }

  @Test
  public void scanSkipsSmallNamelessAndHiddenFilesAndRecordsPrivateOnes() throws Exception {
    books = new TestBooks().linkUnderMnt();
    // Expected split: a file with no extension and one of exactly 1024 bytes are skipped while
    // 1025 bytes passes, dot files and dot folders stay out of both lists, notes.xyz is visible
    // but not a book, the upper-case extension still counts, and sub is searched.
    write("noextension", 2000);
    write("small.txt", 1024);
    write("just.txt", 1025);
    write(".hidden.txt", 2000);
    write("notes.xyz", 2000);
    write("Loud.TXT", 2000);
    write("sub/deep.fb2", 2000);
    write(".dot/inside.txt", 2000);
    write(".secret.mifly#txt", 2000);
    final List<String> needed = new ArrayList<>();
    final List<String> all = new ArrayList<>();
    FindFileUtils finder = new FindFileUtils(new FindFileUtils.FindHaveAFile() {
      public void returnNeedFile(String path) { needed.add(new File(path).getName()); }
      public void returnAllFile(String path) { all.add(new File(path).getName()); }
    });
    File root = new File("/mnt", books.dir.getName());
    List<File> found = finder.findFiles(RuntimeEnvironment.getApplication(), root, BookFormats.SUPPORTED_FORMATS);

    // Shadows the field; Harbour.txt and Tales.fb2 are TestBooks' own files.
    List<String> books = Arrays.asList("Harbour.txt", "Loud.TXT", "Tales.fb2", "deep.fb2", "just.txt");
    needed.sort(null);
    all.sort(null);
    assertEquals(books, needed);
    List<String> visible = new ArrayList<>(books);
    visible.add("notes.xyz");
    visible.sort(null);
    assertEquals(visible, all);
    // found has five entries, matching the five book names.
    assertEquals(5, found.size());

    // The marked file stays out of both lists but is recorded by its absolute path.
    String secret = new File(root, ".secret.mifly#txt").getAbsolutePath();
    assertEquals(Arrays.asList(secret), FindFileUtils.miflyPaths);
    boolean recorded = false;
    for (PrivateSpaceItem item : new Preferences().getSpaceItems(RuntimeEnvironment.getApplication()))
      recorded |= item.name.equals(secret);
    assertTrue(recorded);
  }

  @Test
  public void scanOfMntKeepsOneOfFilesWithTheSameNameAndLength() throws Exception {
    books = new TestBooks().linkUnderMnt();
    // Putting the folder's name in the file name keeps it apart from any other file the scan finds
    // under /mnt.
    String name = "twin-" + books.dir.getName() + ".txt";
    write(name, 2000);
    write("one/" + name, 2000);
    write("two/" + name, 2001);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final boolean[] done = {false};
    new BaseUtils().scanFiles(activity, new Handler(Looper.getMainLooper()) {
      public void handleMessage(Message msg) { done[0] |= msg.what == 11112; }
    });
    // Polls for up to 60 seconds, running the main looper every 20 ms so that the scan's messages
    // reach the handler.
    long end = System.currentTimeMillis() + 60000;
    while (!done[0] && System.currentTimeMillis() < end) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    List<Long> lengths = new ArrayList<>();
    for (File file : ((BaseAppliaction) activity.getApplication()).fileList)
      if (file.getName().equals(name))
        lengths.add(file.length());
    lengths.sort(null);
    // The two 2000-byte copies count once; the 2001-byte copy differs in length and stays.
    assertEquals(Arrays.asList(2000L, 2001L), lengths);
  }
}
