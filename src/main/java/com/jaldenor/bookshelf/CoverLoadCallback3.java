package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.TextView;

import com.jaldenor.common.CoverManager;
import com.pdf.reader.R;

import java.io.File;

/**
 * Callback for a cover load on a scan-list row.
 */
class CoverLoadCallback3 implements CoverManager.CoverIsSuccess{
	final FileScanFragment.FileScanAdapter holder;
	final TextView coverView;
	final File file;
	final TextView titleView;
	
	CoverLoadCallback3(FileScanFragment.FileScanAdapter holder,TextView coverView,File file,TextView titleView) {
		this.holder = holder;
		this.coverView = coverView;
		this.file = file;
		this.titleView = titleView;
	}
	
	
	@Override
	public void isSuccess(boolean Issuccess) {
		   // The row view may now show a different file. Only when the tag still matches are the
		   // text placeholders hidden.
		   File path = (File)coverView.getTag(R.id.mybookstack_filepath);
		   if ( path.getAbsoluteFile().equals(file.getAbsoluteFile()) ){
			   coverView.setVisibility(View.GONE);
			   titleView.setVisibility(View.GONE);
		   }
	      
	}

}
