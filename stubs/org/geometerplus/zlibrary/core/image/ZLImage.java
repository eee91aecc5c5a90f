// Stand-in for the reading engine's image type.
package org.geometerplus.zlibrary.core.image;

public interface ZLImage {
}
