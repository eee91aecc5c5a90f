// Stand-in for the reading engine's book collection service: knows .txt and .fb2 files as books, "binds" at once.
package org.geometerplus.android.fbreader.libraryService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.bookmodel.BookModel;

public class BookCollectionShadow implements IBookCollection {
	/** Runs onBind (when not null) on the main thread. */
	public void bindToService(Context context, Runnable onBind) {
		if (onBind != null) {
			new Handler(Looper.getMainLooper()).post(onBind);
		}
	}

	public void unbind() {
	}

	public boolean sameBook(Book book0, Book book1) {
		return book0 != null && book1 != null && book0.getPath().equals(book1.getPath());
	}

	/** A readable .txt (titled by its file name) or .fb2 (titled by its book-title); null for anything else. */
	@Override
	public Book getBookByFile(String path) {
		if (path == null) {
			return null;
		}
		final File file = new File(path);
		if (!file.isFile() || !file.canRead()) {
			return null;
		}
		final String name = file.getName();
		final String plainName = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
		if (BookModel.isTxt(file)) {
			return new Book(path, plainName);
		}
		if (BookModel.isFb2(file)) {
			try {
				final String title = BookModel.readTitle(file);
				return new Book(path, title != null && title.length() > 0 ? title : plainName);
			} catch (IOException e) {
				return null;
			}
		}
		return null;
	}
}
