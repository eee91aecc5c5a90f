// Stand-in for the reading engine's external plugin helper: an intent with the given action.
package org.geometerplus.android.fbreader.formatPlugin;

import android.content.Intent;

import org.geometerplus.fbreader.formats.ExternalFormatPlugin;

public abstract class PluginUtil {
	public static Intent createIntent(ExternalFormatPlugin plugin, String action) {
		return new Intent(action);
	}
}
