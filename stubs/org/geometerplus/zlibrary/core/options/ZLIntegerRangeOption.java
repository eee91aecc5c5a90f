// Stand-in for the reading engine's integer option, kept within its range.
package org.geometerplus.zlibrary.core.options;

public final class ZLIntegerRangeOption extends ZLOption<Integer> {
	public final int MinValue;
	public final int MaxValue;

	public ZLIntegerRangeOption(String group, String name, int minValue, int maxValue, int defaultValue) {
		super(group, name, defaultValue);
		MinValue = minValue;
		MaxValue = maxValue;
	}

	public int getValue() {
		return get();
	}

	public void setValue(int value) {
		set(Math.max(MinValue, Math.min(MaxValue, value)));
	}
}
