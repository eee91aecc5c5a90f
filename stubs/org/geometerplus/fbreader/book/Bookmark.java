// Stand-in for the reading engine's bookmark: a place in the text.
package org.geometerplus.fbreader.book;

public class Bookmark {
	public final int ParagraphIndex;
	public final int CharIndex;

	public Bookmark(int paragraphIndex, int charIndex) {
		ParagraphIndex = paragraphIndex;
		CharIndex = charIndex;
	}
}
