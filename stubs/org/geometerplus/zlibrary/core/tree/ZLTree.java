// Stand-in for the reading engine's tree node.
package org.geometerplus.zlibrary.core.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ZLTree<T extends ZLTree<T>> {
	public final T Parent;
	private final List<T> mySubtrees = new ArrayList<T>();

	@SuppressWarnings("unchecked")
	protected ZLTree(T parent) {
		Parent = parent;
		if (parent != null) {
			((ZLTree<T>) parent).mySubtrees.add((T) this);
		}
	}

	public final boolean hasChildren() {
		return !mySubtrees.isEmpty();
	}

	public final List<T> subtrees() {
		return Collections.unmodifiableList(mySubtrees);
	}

	/** This node and all nodes below it. */
	public final int getSize() {
		int size = 1;
		for (T subtree : mySubtrees) {
			size += subtree.getSize();
		}
		return size;
	}
}
