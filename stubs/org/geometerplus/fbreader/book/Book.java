// Stand-in for the reading engine's book record: the file path and the title.
package org.geometerplus.fbreader.book;

public class Book {
	private final String myPath;
	private final String myTitle;

	public Book(String path, String title) {
		myPath = path;
		myTitle = title;
	}

	public String getPath() {
		return myPath;
	}

	public String getTitle() {
		return myTitle;
	}
}
