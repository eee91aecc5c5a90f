/*
 * Ad callback that, on showFinish, opens the reader's brightness panel and marks the brightness
 * icon and label as selected. It reaches the reader through the click listener that created it.
 */
package com.jaldenor.explain.mf;

import com.jaldenor.activity.AdManager;
import com.pdf.reader.R;

class BrightnessAdShowListener implements AdManager.AdShowListener {
    final BrightnessAdClickListener clickListener;
    BrightnessAdShowListener(BrightnessAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void showFinish(int value) {
        clickListener.reader.showBrightnessPanel();
        // updateIconColors runs before the brightness icon and text are set, so those two settings
        // are the last ones applied.
        clickListener.reader.updateIconColors();
        clickListener.reader.brightnessIcon.setImageResource(R.mipmap.brightness_press);
        clickListener.reader.brightnessText.setTextColor(clickListener.reader.getResources().getColor(R.color.maincolor_blue));
    }
}
