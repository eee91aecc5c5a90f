package com.jaldenor.base;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator
  implements Comparator
{
  FileModifiedComparator(FileSearchTask fileSearchtask)
  {

    this.task = fileSearchtask;
  }

  final FileSearchTask task;

  public int compare(Object object, Object object1)
  {
    return compareByModifiedTime((File)object, (File)object1);
  }

  /**
   * Orders by lastModified descending, so the newest files come first; equal times give 0.
   */
  public int compareByModifiedTime(File paramFile1, File paramFile2)
  {
    int i = 1;
    long l1 = paramFile1.lastModified();
    long l2 = paramFile2.lastModified();
    if (l1 > l2)
      i = -1;
    else if (l1 == l2)
      i = 0;
    return i;
  }
}
