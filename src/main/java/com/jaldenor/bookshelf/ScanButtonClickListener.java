/*
 * Starts a scan from the start-scan prompt. The click hides the list and inflates the scan
 * progress layout from its ViewStub. It then binds that layout's views into the fragment's fields,
 * starts the loading animation and hands the fragment's handler to scanFiles. From then on,
 * ScanHandler gets the scan's progress and end messages.
 */
package com.jaldenor.bookshelf;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenor.base.Base;
import com.jaldenor.widgets.BookLoading;
import com.pdf.reader.R;

class ScanButtonClickListener implements View.OnClickListener {

    private final IntelligentScanFragment fragment;

    ScanButtonClickListener(IntelligentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.setVisibility(View.GONE);
        ViewStub viewStub = (ViewStub) this.fragment.rootView.findViewById(R.id.scanallbook_viewstub);
        viewStub.inflate();
        // The fragment's fields are bound here, after the stub is inflated, because only then do
        // these views exist.
        fragment.scanLayout = (LinearLayout) this.fragment.rootView.findViewById(R.id.scanallbook_layout);
        fragment.loadingView = (BookLoading) this.fragment.rootView.findViewById(R.id.scanallbook_bookloading);
        fragment.findSizeText = (TextView) this.fragment.rootView.findViewById(R.id.scanallbook_findsize);
        fragment.findText = (TextView) this.fragment.rootView.findViewById(R.id.scanallbook_find_text);
        fragment.findSizeText.setVisibility(View.GONE);
        fragment.loadingView.start();
        // The scan starts only after every scan view is bound and the animation is running.
        // ScanHandler uses findText, loadingView and scanLayout.
        Base.baseMethods.scanFiles(fragment.getActivity(), fragment.handler);
        fragment.startScanLayout.setVisibility(View.GONE);
    }
}
