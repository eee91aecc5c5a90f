// Stand-in for the reading engine's text region; the stand-in has no selectable regions.
package org.geometerplus.zlibrary.text.view;

public class ZLTextRegion {
	public static class Soul {
	}
}
