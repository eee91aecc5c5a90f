/*
 * Opens the import screen from the scan result page and plays a custom enter/exit animation for
 * the switch.
 */
package com.jaldenor.bookshelf;

import android.content.Intent;
import android.view.View;

import com.jaldenor.activity.Leadingin;
import com.pdf.reader.R;

class GotoAddClickListener implements View.OnClickListener{
    final FirstScanFragment scanFragment;

    GotoAddClickListener(FirstScanFragment scanFragment) {
		this.scanFragment = scanFragment;
	}
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(scanFragment.getActivity(), Leadingin.class);
		scanFragment.startActivity(intent);
		// This must come right after startActivity so that the pair of animations applies to this
		// transition.
		scanFragment.getActivity().overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
	}
}
