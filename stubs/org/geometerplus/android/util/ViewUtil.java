// Stand-in for the reading engine's view helper.
package org.geometerplus.android.util;

import android.view.View;
import android.widget.TextView;

public abstract class ViewUtil {
	public static TextView findTextView(View view, int id) {
		return (TextView) view.findViewById(id);
	}
}
