/*
 * After the ad finishes, whatever the status, starts the Leadingin activity from the bookshelf
 * fragment and applies custom enter and exit animations.
 */
package com.jaldenor.bookshelf;

import android.content.Intent;

import com.jaldenor.activity.AdManager;
import com.jaldenor.activity.Leadingin;
import com.pdf.reader.R;

class BookStackAdFinishListener implements AdManager.AdShowListener {
    final BookStackAdClickListener owner;
    BookStackAdFinishListener(BookStackAdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void showFinish(int status) {
        Intent intent = new Intent(owner.fragment.getActivity(), Leadingin.class);
        owner.fragment.startActivity(intent);
        // overridePendingTransition has to come right after startActivity, or it does not apply to
        // this transition.
        owner.fragment.getActivity().overridePendingTransition(R.anim.fragmentin, R.anim.fragmentout);
    }
}
