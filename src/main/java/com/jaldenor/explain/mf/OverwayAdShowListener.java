/*
 * Ad callback that, on showFinish, opens the reader's animation panel and marks the overway icon
 * and label as selected. It reaches the reader through the click listener that created it.
 */
package com.jaldenor.explain.mf;

import com.jaldenor.activity.AdManager;
import com.pdf.reader.R;

class OverwayAdShowListener implements AdManager.AdShowListener {
    final OverwayAdClickListener clickListener;
    OverwayAdShowListener(OverwayAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void showFinish(int value) {
        clickListener.reader.showAnimationPanel();
        // updateIconColors runs first, so the overway highlight is the last setting applied.
        clickListener.reader.updateIconColors();
        clickListener.reader.overwayIcon.setImageResource(R.mipmap.overway_press);
        clickListener.reader.overwayText.setTextColor(clickListener.reader.getResources().getColor(R.color.maincolor_blue));
    }
}
