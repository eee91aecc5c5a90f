/*
 * Creates a fresh temporary folder holding two small books for the scan, import, search and reader
 * tests. The constructor writes them straight away. write adds further files to the same folder,
 * linkUnderMnt optionally exposes the folder through a symbolic link, and remove undoes both.
 * Tests call remove in their teardown because the folder, and any link under /mnt, outlive the
 * JVM's test run otherwise.
 */
package com.jaldenor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The tests' own books: a .txt and an .fb2 with two sections and a cover, each over 1 KB, in a
 * temporary folder, and a link to that folder under /mnt, the tree the app scans.
 */
public final class TestBooks {
  /** A 1x1 PNG, the fb2's cover. */
  static final String COVER = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

  /**
   * Unique per instance; its name also names the /mnt link.
   */
  public final File dir;
  public final File txt;
  public final File fb2;
  /**
   * Null until linkUnderMnt runs; remove checks this before deleting the link.
   */
  private Path link;

  public TestBooks() throws IOException {
    dir = Files.createTempDirectory("books").toFile();
    StringBuilder lines = new StringBuilder();
    // Each line is 35 bytes for one-digit numbers and 36 for two-digit ones: 9 × 35 + 31 × 36 =
    // 1431 bytes, which is over 1 KB.
    for (int i = 1; i <= 40; i++)
      lines.append("Line ").append(i).append(" of the quiet harbour story.\n");
    txt = write("Harbour.txt", lines.toString());
    fb2 = write("Tales.fb2", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<FictionBook xmlns:l=\"http://www.w3.org/1999/xlink\"><description><title-info>"
        + "<book-title>Winter Tales</book-title><coverpage><image l:href=\"#cover.png\"/></coverpage>"
        + "</title-info></description><body>"
        + section("First Snow", "snowflake", 30) + section("Frozen Lake", "icicle", 30)
        + "</body><binary id=\"cover.png\" content-type=\"image/png\">" + COVER + "</binary></FictionBook>\n");
  }

  /**
   * Builds one fb2 section with a title and the given number of numbered paragraphs; two sections
   * of 30 paragraphs each take the fb2 well past 1 KB.
   */
  private static String section(String title, String word, int paragraphs) {
    StringBuilder s = new StringBuilder("<section><title><p>" + title + "</p></title>");
    for (int i = 1; i <= paragraphs; i++)
      s.append("<p>Paragraph ").append(i).append(" tells of the ").append(word).append(" in the old wood.</p>");
    return s.append("</section>").toString();
  }

  /**
   * Writes UTF-8 text into the book folder, replacing any file of that name; the tests use it to
   * add files that are not books.
   */
  public File write(String name, String text) throws IOException {
    File file = new File(dir, name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** Links the folder under /mnt so that a scan of /mnt finds the books. */
  public TestBooks linkUnderMnt() throws IOException {
    // The link is named after the temporary folder, for example /mnt/books123, so parallel
    // instances do not collide; createSymbolicLink throws if that name already exists or /mnt is
    // not writable.
    link = Paths.get("/mnt", dir.getName());
    Files.createSymbolicLink(link, dir.toPath());
    return this;
  }

  /** Removes the link and the folder. */
  public void remove() throws IOException {
    // deleteIfExists on a symbolic link deletes only the link, never the folder it points to.
    if (link != null)
      Files.deleteIfExists(link);
    // Only the folder's direct files are deleted; dir.delete succeeds only once the folder is
    // empty, and every delete result is ignored.
    File[] files = dir.listFiles();
    if (files != null)
      for (File file : files)
        file.delete();
    dir.delete();
  }
}
