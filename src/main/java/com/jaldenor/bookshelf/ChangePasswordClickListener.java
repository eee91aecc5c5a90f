/*
 * Opens the EditPassword screen from the private-space fragment with the fragmentin and
 * fragmentout animations, then hides the fragment's change-password panel.
 */
package com.jaldenor.bookshelf;

import android.content.Intent;
import android.view.View;

import com.jaldenor.activity.EditPassword;
import com.pdf.reader.R;

class ChangePasswordClickListener implements View.OnClickListener {
    final PrivateSpaceFragment fragment;

    ChangePasswordClickListener(PrivateSpaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EditPassword.class);
        fragment.startActivity(intent);
        // Must come right after startActivity for these animations to apply to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
        // The panel is closed when the user comes back.
        fragment.changePasswordView.setVisibility(View.GONE);
    }
}
