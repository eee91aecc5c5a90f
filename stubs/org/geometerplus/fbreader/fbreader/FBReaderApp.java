// Stand-in for the reading engine's reader application: opens a book into the text view, keeps positions, turns pages.
package org.geometerplus.fbreader.fbreader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.geometerplus.android.fbreader.ExternalFileOpener;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.options.SyncOptions;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLApplicationWindow;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.view.ZLTextView;

public final class FBReaderApp extends ZLApplication {
	/** Ids of the page-turn actions; the widget's left and right taps run them too. */
	public static final String NEXT_PAGE = "nextPage";
	public static final String PREVIOUS_PAGE = "previousPage";

	public final IBookCollection Collection;
	public final SyncOptions SyncOptions = new SyncOptions();
	public final ViewOptions ViewOptions = new ViewOptions();
	public final ZLTextView BookTextView = new ZLTextView();
	public volatile BookModel Model;
	public volatile Book ExternalBook;

	/** Page start {paragraph, char} that storePosition saved, by book path. */
	private final Map<String, int[]> myPositions = new HashMap<String, int[]>();
	private volatile Book myLastBook;

	public FBReaderApp(Paths.SystemInfo systemInfo, IBookCollection collection) {
		Collection = collection;
		addAction(NEXT_PAGE, new PageTurnAction(true));
		addAction(PREVIOUS_PAGE, new PageTurnAction(false));
	}

	private final class PageTurnAction implements ZLAction {
		private final boolean myForward;

		PageTurnAction(boolean forward) {
			myForward = forward;
		}

		@Override
		public void run(Object... params) {
			if (BookTextView.turnPage(myForward)) {
				showBookTextView();
			}
		}
	}

	/** The stand-in opens no external formats. */
	public void setExternalFileOpener(ExternalFileOpener opener) {
	}

	public ZLTextView getTextView() {
		return BookTextView;
	}

	/**
	 * Reads the book (the one opened last when book is null) unless it is already open, goes to
	 * the bookmark or else to the stored position, tells the window, then runs postAction.
	 */
	public synchronized void openBook(Book book, Bookmark bookmark, Runnable postAction) {
		if (book == null) {
			book = myLastBook;
		}
		if (book == null) {
			return;
		}
		final BookModel current = Model;
		if (current == null || !current.Book.getPath().equals(book.getPath())) {
			storePosition();
			final BookModel model;
			try {
				// The book is read here on the calling thread with no progress shown, unlike the
				// reading engine, which loads it through an executor that shows a wait message.
				model = BookModel.read(book);
			} catch (IOException e) {
				final ZLApplicationWindow window = getWindow();
				if (window != null) {
					window.showErrorMessage("errorOpeningBook", book.getPath());
				}
				return;
			}
			Model = model;
			BookTextView.setModel(model.Paragraphs);
			final int[] position = myPositions.get(book.getPath());
			if (position != null) {
				BookTextView.gotoPosition(position[0], 0, position[1]);
			}
		}
		if (bookmark != null) {
			BookTextView.gotoPosition(bookmark.ParagraphIndex, 0, bookmark.CharIndex);
		}
		myLastBook = book;
		final ZLApplicationWindow window = getWindow();
		if (window != null) {
			window.setWindowTitle(book.getTitle());
		}
		showBookTextView();
		if (postAction != null) {
			postAction.run();
		}
	}

	/** Saves the current page of the open book; openBook goes back to it. */
	public synchronized void storePosition() {
		final BookModel model = Model;
		if (model != null) {
			myPositions.put(model.Book.getPath(), BookTextView.getPagePosition());
		}
	}

	/** Redraws the page and lets the window show the new page number. */
	public void showBookTextView() {
		final ZLViewWidget widget = getViewWidget();
		if (widget != null) {
			widget.reset();
			widget.repaint();
		}
		final ZLApplicationWindow window = getWindow();
		if (window != null) {
			window.refresh();
		}
	}

	/** The last contents entry that starts on or before the current page, or null. */
	public TOCTree getCurrentTOCElement() {
		final BookModel model = Model;
		if (model == null) {
			return null;
		}
		return lastEntryUpTo(model.TOCTree, BookTextView.pagePosition().Current - 1, null);
	}

	private TOCTree lastEntryUpTo(TOCTree tree, int page, TOCTree found) {
		for (TOCTree entry : tree.subtrees()) {
			if (BookTextView.pageOf(entry.getReference().ParagraphIndex, 0) > page) {
				return found;
			}
			found = lastEntryUpTo(entry, page, entry);
		}
		return found;
	}

	public void clearTextCaches() {
		final ZLViewWidget widget = getViewWidget();
		if (widget != null) {
			widget.reset();
		}
	}

	@Override
	public void onWindowClosing() {
		storePosition();
	}

	public void onBookUpdated(Book book) {
		clearTextCaches();
	}

	/** The stand-in keeps no bookmark list. */
	public void addInvisibleBookmark() {
	}

	public void useSyncInfo() {
	}

	public void startTimer() {
	}

	public void stopTimer() {
	}
}
