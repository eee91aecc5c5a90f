// Stand-in for the reading engine's intent helpers: carries a book by its path and a bookmark by its place.
package org.geometerplus.android.fbreader.api;

import android.content.Intent;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.IBookCollection;

public abstract class FBReaderIntents {
	private static final String BOOK_PATH = "fbreader.book.path";
	private static final String BOOKMARK_PARAGRAPH = "fbreader.bookmark.paragraph";
	private static final String BOOKMARK_CHAR = "fbreader.bookmark.char";

	public static void putBookExtra(Intent intent, Book book) {
		if (book != null) {
			intent.putExtra(BOOK_PATH, book.getPath());
		}
	}

	/** The book the intent carries, looked up in the collection; null when there is none. */
	public static Book getBookExtra(Intent intent, IBookCollection collection) {
		final String path = intent.getStringExtra(BOOK_PATH);
		return path != null ? collection.getBookByFile(path) : null;
	}

	public static void putBookmarkExtra(Intent intent, Bookmark bookmark) {
		if (bookmark != null) {
			intent.putExtra(BOOKMARK_PARAGRAPH, bookmark.ParagraphIndex);
			intent.putExtra(BOOKMARK_CHAR, bookmark.CharIndex);
		}
	}

	public static Bookmark getBookmarkExtra(Intent intent) {
		if (!intent.hasExtra(BOOKMARK_PARAGRAPH)) {
			return null;
		}
		return new Bookmark(intent.getIntExtra(BOOKMARK_PARAGRAPH, 0), intent.getIntExtra(BOOKMARK_CHAR, 0));
	}
}
