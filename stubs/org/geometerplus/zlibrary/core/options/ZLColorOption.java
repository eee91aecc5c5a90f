// Stand-in for the reading engine's colour option.
package org.geometerplus.zlibrary.core.options;

import org.geometerplus.zlibrary.core.util.ZLColor;

public final class ZLColorOption extends ZLOption<ZLColor> {
	public ZLColorOption(String group, String name, ZLColor defaultValue) {
		super(group, name, defaultValue);
	}

	public ZLColor getValue() {
		return get();
	}

	public void setValue(ZLColor value) {
		set(value);
	}
}
