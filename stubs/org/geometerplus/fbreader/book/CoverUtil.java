// Stand-in for the reading engine's cover lookup: the coverpage image of an .fb2 book.
package org.geometerplus.fbreader.book;

import java.io.File;
import java.io.IOException;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageProxy;

public abstract class CoverUtil {
	/** The cover image, or null for a book without one. */
	public static ZLImage getCover(ZLFile file, PluginCollection plugins) {
		final File javaFile = file.javaFile();
		if (!BookModel.isFb2(javaFile) || !javaFile.canRead()) {
			return null;
		}
		try {
			final byte[] data = BookModel.readCover(javaFile);
			return data != null ? new ZLImageProxy(data) : null;
		} catch (IOException e) {
			return null;
		}
	}
}
