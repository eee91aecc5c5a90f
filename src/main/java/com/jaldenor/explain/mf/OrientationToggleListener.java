/*
 * Toggle between portrait and landscape. The stored flag, where true means vertical, is flipped,
 * the reader's orientation icon is changed and the activity's requested orientation is set to
 * match.
 */
package com.jaldenor.explain.mf;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.jaldenor.base.Base;
import com.pdf.reader.R;

class OrientationToggleListener implements View.OnClickListener {
    final FBReader reader;
    OrientationToggleListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        boolean isVericalOrientation = Base.mySharepreferenceUtils.isVerticalOrCross(reader);
        // The icon shows the orientation being switched to: crossscreen when moving to landscape,
        // vericalscreen when moving to portrait.
        if (isVericalOrientation) {
            reader.orientationIcon.setImageResource(R.drawable.crossscreen);
            Base.mySharepreferenceUtils.setVerticalOrCross(reader, false);
            reader.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            reader.orientationIcon.setImageResource(R.drawable.vericalscreen);
            Base.mySharepreferenceUtils.setVerticalOrCross(reader, true);
            reader.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
