/*
 * Toggles the import selection of the tapped file. The file is looked up by row position in
 * app.fileList and passed, with the fragment, to the activity's toggleFileSelection.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class ScanItemClickListener implements AdapterView.OnItemClickListener {

    private final IntelligentScanFragment fragment;

    ScanItemClickListener(IntelligentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = fragment.app.fileList.get(position);
        fragment.activity.toggleFileSelection(fragment, file);
    }
}
