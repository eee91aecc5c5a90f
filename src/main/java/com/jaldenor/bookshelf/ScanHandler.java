/*
 * Applies scan messages to the fragment's views on the handler's thread. Code 11111 shows progress
 * text in findText. Code 11112 ends the scan: it stops the loading animation, shows the list and
 * bottom bar, filters app.fileList and refreshes the list. If no new files remain, it shows the
 * all-imported view instead. Both cases use views bound by ScanButtonClickListener.
 */
package com.jaldenor.bookshelf;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScanHandler extends Handler {

    private final IntelligentScanFragment fragment;

    ScanHandler(IntelligentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11111:
                // msg.obj is turned into text by concatenation, so a null object shows "null".
                fragment.findText.setText(msg.obj + "");
                break;
            case 11112:
                if (fragment.loadingView.isStart()) {
                    fragment.loadingView.stop();
                }
                fragment.hasScanResult = true;
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.scanLayout.setVisibility(View.GONE);
                fragment.activity.bottomLayout.setVisibility(View.VISIBLE);
                // The list is filtered before the confirm text and the adapter update, so both see
                // only files that are not yet on the shelf.
                fragment.refreshList();
                fragment.activity.updateSureText();

                // An empty result hides the bottom bar again and clears the scan flag through the
                // activity's scanFragment.
                if (fragment.app.fileList.size() == 0) {
                    fragment.allImportedLayout.setVisibility(View.VISIBLE);
                    fragment.activity.bottomLayout.setVisibility(View.GONE);
                    fragment.activity.scanFragment.hasScanResult = false;
                }
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
