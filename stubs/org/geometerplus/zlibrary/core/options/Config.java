// Stand-in for the reading engine's option store connection: always connected, values live in the options.
package org.geometerplus.zlibrary.core.options;

public class Config {
	private static volatile Config ourInstance;

	public static Config Instance() {
		if (ourInstance == null) {
			new Config();
		}
		return ourInstance;
	}

	protected Config() {
		ourInstance = this;
	}

	public void runOnConnect(Runnable runnable) {
		// Runs at once; the engine waits for a connection.
		runnable.run();
	}

	public void requestAllValuesForGroup(String group) {
	}
}
