// Stand-in for the reading engine's book helpers.
package org.geometerplus.fbreader.book;

import org.geometerplus.fbreader.formats.ExternalFormatPlugin;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public abstract class BookUtil {
	public static ZLFile fileByBook(Book book) {
		return ZLFile.createFileByPath(book.getPath());
	}

	/** The stand-in reads .txt and .fb2 itself, so no book has an external plugin. */
	public static ExternalFormatPlugin getPlugin(PluginCollection collection, Book book) {
		return null;
	}
}
