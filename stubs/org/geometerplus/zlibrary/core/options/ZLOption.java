// Stand-in for the reading engine's option base: options of one group and name share one value in the process.
package org.geometerplus.zlibrary.core.options;

import java.util.HashMap;
import java.util.Map;

public abstract class ZLOption<T> {
	/**
	 * Values live only in memory here; the engine stores options persistently through Config.
	 */
	private static final Map<String, Object> ourValues = new HashMap<String, Object>();

	private final String myKey;
	private final T myDefault;

	protected ZLOption(String group, String name, T defaultValue) {
		myKey = group + ":" + name;
		myDefault = defaultValue;
	}

	@SuppressWarnings("unchecked")
	protected final T get() {
		synchronized (ourValues) {
			final Object value = ourValues.get(myKey);
			return value != null ? (T) value : myDefault;
		}
	}

	protected final void set(T value) {
		synchronized (ourValues) {
			ourValues.put(myKey, value);
		}
	}
}
