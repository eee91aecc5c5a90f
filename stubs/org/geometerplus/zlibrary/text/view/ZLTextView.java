// Stand-in for the reading engine's text view: cuts paragraphs into pages of a fixed amount of text and keeps the current page.
package org.geometerplus.zlibrary.text.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ZLTextView {
	/** Characters of text on a page; the end of a paragraph costs LINE_END_COST more. */
	public static final int PAGE_CHARS = 700;
	private static final int LINE_END_COST = 30;

	public static class PagePosition {
		public final int Current;
		public final int Total;

		PagePosition(int current, int total) {
			Current = current;
			Total = total;
		}
	}

	private List<String> myParagraphs = Collections.emptyList();
	/** Page starts as {paragraph, char}, in text order; there is always at least one page. */
	private final List<int[]> myPageStarts = new ArrayList<int[]>();
	private volatile int myPage;

	public ZLTextView() {
		myPageStarts.add(new int[] { 0, 0 });
	}

	public synchronized void setModel(List<String> paragraphs) {
		myParagraphs = paragraphs;
		myPageStarts.clear();
		myPageStarts.add(new int[] { 0, 0 });
		int budget = PAGE_CHARS;
		for (int p = 0; p < paragraphs.size(); ++p) {
			final String text = paragraphs.get(p);
			int c = 0;
			// Pages are cut by character count, not measured as in the engine's layout. With 700
			// per page, a 1000-char paragraph breaks after the last space between char 350 and
			// 700, else at 700.
			while (text.length() - c > budget) {
				int cut = c + budget;
				final int space = text.lastIndexOf(' ', cut);
				if (space > c + budget / 2) {
					cut = space + 1;
				}
				c = cut;
				myPageStarts.add(new int[] { p, c });
				budget = PAGE_CHARS;
			}
			budget -= text.length() - c + LINE_END_COST;
			if (budget <= 0 && p + 1 < paragraphs.size()) {
				myPageStarts.add(new int[] { p + 1, 0 });
				budget = PAGE_CHARS;
			}
		}
		myPage = 0;
	}

	public synchronized PagePosition pagePosition() {
		return new PagePosition(myPage + 1, myPageStarts.size());
	}

	public void gotoHome() {
		myPage = 0;
	}

	/** 1-based; out of range pages go to the first or last one. */
	public synchronized void gotoPage(int page) {
		myPage = Math.max(0, Math.min(myPageStarts.size() - 1, page - 1));
	}

	/** Goes to the page that holds the given character of the paragraph; a paragraph is one text element here. */
	public synchronized void gotoPosition(int paragraphIndex, int elementIndex, int charIndex) {
		myPage = pageOf(paragraphIndex, charIndex);
	}

	/** Turns one page forward or back; false when there is no page that way. */
	public synchronized boolean turnPage(boolean forward) {
		final int page = myPage + (forward ? 1 : -1);
		if (page < 0 || page >= myPageStarts.size()) {
			return false;
		}
		myPage = page;
		return true;
	}

	/** Finds the first page holding the pattern (case-insensitive), moves there and returns it (1-based); 0 when none does. */
	public synchronized int search(String pattern) {
		if (pattern == null || pattern.length() == 0) {
			return 0;
		}
		final String lower = pattern.toLowerCase(Locale.ROOT);
		for (int i = 0; i < myPageStarts.size(); ++i) {
			if (pageText(i).toLowerCase(Locale.ROOT).contains(lower)) {
				myPage = i;
				return i + 1;
			}
		}
		return 0;
	}

	/** 0-based index of the page holding the given character of the paragraph. */
	public synchronized int pageOf(int paragraphIndex, int charIndex) {
		int page = 0;
		for (int i = 1; i < myPageStarts.size(); ++i) {
			final int[] start = myPageStarts.get(i);
			if (start[0] < paragraphIndex || (start[0] == paragraphIndex && start[1] <= charIndex)) {
				page = i;
			} else {
				break;
			}
		}
		return page;
	}

	/** {paragraph, char} where the current page starts. */
	public synchronized int[] getPagePosition() {
		return myPageStarts.get(myPage).clone();
	}

	/** The current page's text, paragraphs separated by line breaks. */
	public synchronized String getPageText() {
		return pageText(myPage);
	}

	private String pageText(int page) {
		final int[] start = myPageStarts.get(page);
		final int[] end = page + 1 < myPageStarts.size()
			? myPageStarts.get(page + 1) : new int[] { myParagraphs.size(), 0 };
		final StringBuilder text = new StringBuilder();
		for (int p = start[0]; p <= end[0] && p < myParagraphs.size(); ++p) {
			final String paragraph = myParagraphs.get(p);
			final int from = p == start[0] ? start[1] : 0;
			final int to = p == end[0] ? end[1] : paragraph.length();
			if (from < to || (p < end[0] && from == 0)) {
				if (text.length() > 0) {
					text.append('\n');
				}
				text.append(paragraph, from, to);
			}
		}
		return text.toString();
	}

	/**
	 * Fixed 0 here, and the outline and highlight methods below do nothing; the engine tracks
	 * selection and highlighting.
	 */
	public int getSelectionStartY() {
		return 0;
	}

	public int getSelectionEndY() {
		return 0;
	}

	public void outlineRegion(ZLTextRegion.Soul soul) {
	}

	public void hideOutline() {
	}

	public void removeHighlightings(Class<?> type) {
	}
}
