// Stand-in for the reading engine's config service connection: becomes the process's Config.
package org.geometerplus.android.fbreader.config;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.Config;

public final class ConfigShadow extends Config {
	public ConfigShadow(Context context) {
	}
}
