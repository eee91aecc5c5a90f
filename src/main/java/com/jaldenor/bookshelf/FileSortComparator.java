package com.jaldenor.bookshelf;

import com.jaldenor.common.BookFormats;

import java.io.File;
import java.util.Comparator;

import jianjar.tool.FileUtils;

/**
 * Raw Comparator: every element must be a File, or the cast in compare throws.
 */
class FileSortComparator implements Comparator{
	final FileScanFragment fragment;
	
	FileSortComparator(FileScanFragment fileScanFragment) {
		this.fragment = fileScanFragment;
	}
	
	@Override
	public int compare(Object first, Object second) {
		return compareFiles((File)first, (File)second);
	}

	public int compareFiles( File f1, File f2 ){
		if (f1.canRead() || f2.canRead()) {
			String format1 = FileUtils.getFileSuffix(f1.getAbsolutePath()).toLowerCase();
			String format2 = FileUtils.getFileSuffix(f2.getAbsolutePath()).toLowerCase();
			boolean f1isSupported = f1.canRead() && BookFormats.SUPPORTED_FORMATS.contains(format1);
			boolean f2isSupported = f2.canRead() && BookFormats.SUPPORTED_FORMATS.contains(format2);
			// Readable supported book files sort first, then all others, unreadable ones
			// included. Within the same group, order is by path; two unreadable files too.
			if (f1isSupported && f2isSupported || !f1isSupported && !f2isSupported){
				return f1.compareTo(f2);
			} else if (f1isSupported){
				return -1;
			} else {
				return 1;
			}
		} else {
			return f1.compareTo(f2);
		}
	}
}
