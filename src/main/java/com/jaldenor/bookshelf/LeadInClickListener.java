/*
 * Starts the Leadingin activity from the private-space fragment, using the fragmentin and
 * fragmentout animations for the switch.
 */
package com.jaldenor.bookshelf;

import android.content.Intent;
import android.view.View;

import com.jaldenor.activity.Leadingin;
import com.pdf.reader.R;

class LeadInClickListener implements View.OnClickListener {
    final PrivateSpaceFragment fragment;

    LeadInClickListener(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Leadingin.class);
        fragment.startActivity(intent);
        // Called right after startActivity so these animations replace the default transition for
        // this launch.
        fragment.getActivity().overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
    }
}
