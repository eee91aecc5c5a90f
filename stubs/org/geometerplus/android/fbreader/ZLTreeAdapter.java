// Stand-in for the reading engine's tree list adapter: lists the open part of a tree; a click opens or closes an entry with children.
package org.geometerplus.android.fbreader;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.geometerplus.zlibrary.core.tree.ZLTree;

public abstract class ZLTreeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, View.OnCreateContextMenuListener {
	private final ListView myParent;
	private final ZLTree<?> myTree;
	private final Set<ZLTree<?>> myOpenItems = new HashSet<ZLTree<?>>();
	private final List<ZLTree<?>> myItems = new ArrayList<ZLTree<?>>();

	protected ZLTreeAdapter(ListView parent, ZLTree<?> tree) {
		myParent = parent;
		myTree = tree;
		myOpenItems.add(tree);
		update();
		parent.setAdapter(this);
		parent.setOnItemClickListener(this);
		parent.setOnCreateContextMenuListener(this);
	}

	private void update() {
		myItems.clear();
		addOpenItems(myTree);
		notifyDataSetChanged();
	}

	private void addOpenItems(ZLTree<?> tree) {
		if (isOpen(tree)) {
			for (ZLTree<?> subtree : tree.subtrees()) {
				myItems.add(subtree);
				addOpenItems(subtree);
			}
		}
	}

	public final boolean isOpen(ZLTree<?> tree) {
		return myOpenItems.contains(tree);
	}

	/** Opens the entries above the item and scrolls the list to it; null does nothing. */
	public final void selectItem(ZLTree<?> tree) {
		if (tree == null) {
			return;
		}
		for (ZLTree<?> parent = tree.Parent; parent != null; parent = parent.Parent) {
			myOpenItems.add(parent);
		}
		update();
		final int index = myItems.indexOf(tree);
		if (index >= 0) {
			myParent.setSelection(index);
		}
	}

	/** Opens or closes an entry with children and returns true; false for an entry without. */
	protected boolean runTreeItem(ZLTree<?> tree) {
		if (!tree.hasChildren()) {
			return false;
		}
		if (!myOpenItems.remove(tree)) {
			myOpenItems.add(tree);
		}
		update();
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		runTreeItem(getItem(position));
	}

	@Override
	public int getCount() {
		return myItems.size();
	}

	@Override
	public ZLTree<?> getItem(int position) {
		return myItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
