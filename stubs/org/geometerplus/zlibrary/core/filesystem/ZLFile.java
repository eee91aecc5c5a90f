// Stand-in for the reading engine's file abstraction: a plain file on disk, never an archive.
package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class ZLFile {
	private final File myFile;

	private ZLFile(File file) {
		myFile = file;
	}

	public static ZLFile createFileByPath(String path) {
		return path != null ? new ZLFile(new File(path)) : null;
	}

	public String getPath() {
		return myFile.getPath();
	}

	public File javaFile() {
		return myFile;
	}

	public boolean exists() {
		return myFile.exists();
	}

	/**
	 * Never an archive here; the engine's files can be archives with entries.
	 */
	public boolean isArchive() {
		return false;
	}

	public List<ZLFile> children() {
		return Collections.emptyList();
	}

	public ZLFile getPhysicalFile() {
		return this;
	}
}
