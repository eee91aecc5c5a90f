/*
 * Turns scan messages into UI updates on FirstScanFragment. Messages with code 11111 show the
 * current item and the running count of books found. Messages with code 11112 end the loading
 * animation and show the done icon and the link to add books. Messages with other codes are
 * ignored.
 */
package com.jaldenor.bookshelf;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pdf.reader.R;

class ScanProgressHandler extends Handler {
    final FirstScanFragment scanFragment;

    ScanProgressHandler(FirstScanFragment scanFragment) {
		this.scanFragment = scanFragment;
	}
    
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		// Progress update: obj is shown as the current item, and the count comes from
		// app.fileList.
		case 11111:
				scanFragment.scanFindText.setText(msg.obj + ""); 
				// The count is read from app.fileList at the moment the message is handled, not
				// carried in the message, so it shows however many entries the list holds then.
				scanFragment.scanSizeText.setText(scanFragment.getString(R.string.faxianle) +  scanFragment.app.fileList.size() + scanFragment.getString(R.string.benshu));
			 break;
		case 11112:
			scanFragment.scanFindText.setVisibility(View.GONE);	
			// The labeled loop runs once. It stops the animation only if it is still running, and
			// then the view is hidden in either case.
			Loading1:while(true) {
				if (scanFragment.loadingView.isStart()) {
					scanFragment.loadingView.stop();
				}
				break Loading1;
			}
			scanFragment.loadingView.setVisibility(View.GONE);
			scanFragment.okIcon.setVisibility(View.VISIBLE);
			scanFragment.gotoAddText.setVisibility(View.VISIBLE);
			break;
		}
	}
}
