// Stand-in for the reading engine's book collection interface.
package org.geometerplus.fbreader.book;

public interface IBookCollection {
	/** The book in this file, or null when the file is not a book the engine reads. */
	Book getBookByFile(String path);
}
