// Stand-in for the reading engine's table of contents node: a section title and the paragraph it starts at.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.zlibrary.core.tree.ZLTree;

public class TOCTree extends ZLTree<TOCTree> {
	public static class Reference {
		public final int ParagraphIndex;

		Reference(int paragraphIndex) {
			ParagraphIndex = paragraphIndex;
		}
	}

	private final String myText;
	private final Reference myReference;

	/** The root has no parent, text or reference. */
	TOCTree(TOCTree parent, String text, int paragraphIndex) {
		super(parent);
		myText = text;
		myReference = parent != null ? new Reference(paragraphIndex) : null;
	}

	public String getText() {
		return myText;
	}

	public Reference getReference() {
		return myReference;
	}
}
