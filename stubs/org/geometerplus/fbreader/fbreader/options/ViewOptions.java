// Stand-in for the reading engine's view options: colour profile and the base text style's size and spacing.
package org.geometerplus.fbreader.fbreader.options;

import android.content.res.Resources;
import android.util.TypedValue;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

public class ViewOptions {
	public static class TextStyleCollection {
		private final BaseStyle myBaseStyle = new BaseStyle();

		public BaseStyle getBaseStyle() {
			return myBaseStyle;
		}
	}

	public static class BaseStyle {
		/** Pixels. */
		public final ZLIntegerRangeOption FontSizeOption = new ZLIntegerRangeOption("Style", "Base:fontSize", 5, 140,
			(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, Resources.getSystem().getDisplayMetrics()));
		/** Tenths of the font height. */
		public final ZLIntegerRangeOption LineSpaceOption = new ZLIntegerRangeOption("Style", "Base:lineSpacing", 5, 20, 12);
	}

	private final TextStyleCollection myTextStyles = new TextStyleCollection();

	/**
	 * Always a fresh light profile here; the engine picks the profile named by its colour profile
	 * setting.
	 */
	public ColorProfile getColorProfile() {
		return new ColorProfile("defaultLight");
	}

	public TextStyleCollection getTextStyleCollection() {
		return myTextStyles;
	}
}
