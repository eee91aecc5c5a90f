/*
 * CoverManager callback given by the scan list adapter for one file's row, holding that row's type
 * and title views and the File the row was bound to.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.TextView;

import com.jaldenor.common.CoverManager;
import com.pdf.reader.R;

import java.io.File;

/**
 * Callback for a cover load on a scan-list row.
 */
class FileScanCoverLoadCallback implements CoverManager.CoverIsSuccess{
	final FileScanFragment.FileScanAdapter adapter;
	final TextView typeView;
	final File file;
	final TextView titleView;
	
	FileScanCoverLoadCallback(FileScanFragment.FileScanAdapter adapter,TextView typeView,File file,TextView titleView) {
		this.adapter = adapter;
		this.typeView = typeView;
		this.file = file;
		this.titleView = titleView;
	}
	
	
	@Override
	public void isSuccess(boolean Issuccess) {
		   // The row view may now show a different file. Only when the tag still matches are the
		   // text placeholders hidden.
		   File path = (File)typeView.getTag(R.id.mybookstack_filepath);
		   // Absolute forms are compared so that a relative and an absolute File for the same path
		   // still match. File.equals compares path strings, not the file on disk.
		   if ( path.getAbsoluteFile().equals(file.getAbsoluteFile()) ){
			   typeView.setVisibility(View.GONE);
			   titleView.setVisibility(View.GONE);
		   }
	      
	}

}
