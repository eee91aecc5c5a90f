/*
 * Handles taps on the file scan list, and the action depends on the entry's state. An already
 * imported entry is opened as a book. Otherwise a readable directory is opened in the list, a
 * readable file with a supported suffix is toggled in the import selection of the leading
 * activity, and anything else gives a snackbar. The fileList and importedFlags lists are read at
 * the same position and must stay the same length.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.AdapterView;

import com.jaldenor.base.BaseUtils;
import com.jaldenor.common.BookFormats;
import com.jaldenor.widgets.SnackBarManage;
import com.pdf.reader.R;

import java.io.File;

import jianjar.tool.FileUtils;

class FileItemClickListener implements AdapterView.OnItemClickListener{

final FileScanFragment fileListFragment;

FileItemClickListener(FileScanFragment fileScanFragment) {
	this.fileListFragment = fileScanFragment;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	  File file = fileListFragment.fileList.get(position);
      // The import check comes before the readability check, so an imported file is opened even if
      // it can no longer be read.
      if(fileListFragment.importedFlags.get(position)) {
    	  BaseUtils baseUtils = new BaseUtils();
    	  baseUtils.openBookByPath(fileListFragment.app, fileListFragment.getActivity(), file.getAbsolutePath());
      }else {
      	  if (file.canRead()){
        	  if (file.isDirectory()){
        		  fileListFragment.listDirectory(file);
        	  }else{
        		  // The suffix is lowercased before the lookup, so an upper-case suffix can match
        		  // a lower-case entry in SUPPORTED_FORMATS.
        		  String format = FileUtils.getFileSuffix(file.getAbsolutePath()).toLowerCase();
        	  	  if (BookFormats.SUPPORTED_FORMATS.contains(format)){
        	  		  fileListFragment.leadingActivity.toggleFileSelection(fileListFragment, file);
        	  	  } else {
        	  		  SnackBarManage.Show(view, fileListFragment.getString(R.string.format_currently_not_supported));
        	  	  }
        	  }
          }else {
          	  // Unreadable entries, directories included, get the same message as unsupported
          	  // formats.
          	  SnackBarManage.Show(view, fileListFragment.getString(R.string.format_currently_not_supported));
          }
       }
    }
}
