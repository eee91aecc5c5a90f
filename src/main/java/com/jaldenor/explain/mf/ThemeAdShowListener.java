/*
 * Ad callback that, on showFinish, opens the reader's theme panel and marks the theme label and
 * icon as selected. It reaches the reader through the click listener that created it.
 */
package com.jaldenor.explain.mf;

import com.jaldenor.activity.AdManager;
import com.pdf.reader.R;

class ThemeAdShowListener implements AdManager.AdShowListener {
    final ThemeAdClickListener clickListener;
    ThemeAdShowListener(ThemeAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void showFinish(int value) {
        clickListener.reader.showThemePanel();
        clickListener.reader.updateIconColors();
        // updateIconColors runs first, so the theme highlight is the last setting applied.
        clickListener.reader.themeText.setTextColor(clickListener.reader.getResources().getColor(R.color.maincolor_blue));
        clickListener.reader.themeIcon.setImageResource(R.mipmap.theme_press);

    }
}
