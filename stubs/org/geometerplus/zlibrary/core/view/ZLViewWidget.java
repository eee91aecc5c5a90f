// Stand-in for the reading engine's page widget interface.
package org.geometerplus.zlibrary.core.view;

public interface ZLViewWidget {
	void reset();

	void repaint();
}
