// Stand-in for the reading engine's colour value: one ARGB int.
package org.geometerplus.zlibrary.core.util;

public final class ZLColor {
	private final int myValue;

	public ZLColor(int argb) {
		myValue = argb;
	}

	public int intValue() {
		return myValue;
	}
}
