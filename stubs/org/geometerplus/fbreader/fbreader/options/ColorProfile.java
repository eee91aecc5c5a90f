// Stand-in for the reading engine's colour profile: the page background and wallpaper options.
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLColorOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.util.ZLColor;

public class ColorProfile {
	public final ZLStringOption WallpaperOption;
	public final ZLColorOption BackgroundOption;

	ColorProfile(String name) {
		WallpaperOption = new ZLStringOption("Colors", name + ":Wallpaper", "");
		BackgroundOption = new ZLColorOption("Colors", name + ":Background", new ZLColor(0xFFFFFFFF));
	}
}
