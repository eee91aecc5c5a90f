// Stand-in for the reading engine's format plugin registry; the stand-in reads its two formats itself.
package org.geometerplus.fbreader.formats;

import org.geometerplus.fbreader.Paths;

public final class PluginCollection {
	private static PluginCollection ourInstance;

	private PluginCollection() {
	}

	/**
	 * Ignores systemInfo; the engine's registry builds its format plugins.
	 */
	public static synchronized PluginCollection Instance(Paths.SystemInfo systemInfo) {
		if (ourInstance == null) {
			ourInstance = new PluginCollection();
		}
		return ourInstance;
	}
}
