/*
 * Comparator that FileSearchTask uses to sort app.fileList after a scan; the raw Comparator's
 * arguments are cast to File.
 */
package com.jaldenor.base;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator
  implements Comparator
{
  FileModifiedComparator(FileSearchTask task)
  {

    this.task = task;
  }

  final FileSearchTask task;

  public int compare(Object lhs, Object rhs)
  {
    return compareByModifiedTime((File)lhs, (File)rhs);
  }

  /**
   * Orders by lastModified descending, so the newest files come first; equal times give 0.
   */
  public int compareByModifiedTime(File file1, File file2)
  {
    // For example, times 2000 and 1000 give -1, so the 2000 file sorts first; times 1000 and 2000
    // keep the default 1.
    int result = 1;
    long modified1 = file1.lastModified();
    long modified2 = file2.lastModified();
    if (modified1 > modified2)
      result = -1;
    else if (modified1 == modified2)
      result = 0;
    return result;
  }
}
