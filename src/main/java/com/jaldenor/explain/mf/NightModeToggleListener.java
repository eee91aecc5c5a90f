/*
 * Toggle for night mode. It flips the stored night flag, sets the window lightness and the
 * brightness seek bar to match, and colors the label. It then repaints the action bar, both
 * chapter layouts and the action bar text with colors from a new SkinColors.
 */
package com.jaldenor.explain.mf;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldenor.base.Base;
import com.jaldenor.base.SkinColors;
import com.pdf.reader.R;

class NightModeToggleListener implements View.OnClickListener {
    final FBReader reader;
    final ImageView icon;
    final SeekBar seekBar;
    final TextView textView;

    NightModeToggleListener(FBReader reader, ImageView icon, SeekBar seekBar, TextView textView) {
        this.reader = reader;
        this.icon = icon;
        this.seekBar = seekBar;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean isNightModel = Base.mySharepreferenceUtils.isNightMode(reader);
        int seekBarValue;
        // Leaving night mode reads the saved brightness back and applies it to both the window and
        // the seek bar, so the level set before night mode returns.
        if (isNightModel) {
            icon.setImageResource(R.mipmap.showbook_nightmodel_normal);
            Base.mySharepreferenceUtils.setNightMode(reader, false);
            seekBarValue = Base.mySharepreferenceUtils.getBrightness(reader);
            reader.systemUtils.setAcivityLightness(reader, seekBarValue);

            seekBar.setProgress(seekBarValue);
            textView.setTextColor(reader.getResources().getColor(R.color.main_tint_text));
        } else {
            Base.mySharepreferenceUtils.setNightMode(reader, true);
            // Entering night mode uses a fixed lightness of 50 and leaves the saved brightness
            // untouched, so the off branch can later restore it.
            seekBarValue = 50;
            icon.setImageResource(R.mipmap.showbook_nightmodel_press);
            reader.systemUtils.setAcivityLightness(reader, seekBarValue);

            seekBar.setProgress(seekBarValue);
            textView.setTextColor(reader.getResources().getColor(R.color.maincolor_blue));
        }
        // SkinColors is built after the mode flag has been written, and its colors are applied in
        // both branches.
        SkinColors skinColor = new SkinColors(reader);
        reader.actionBarLayout.setBackgroundColor(skinColor.getActionBarColor());
        reader.chaptersTopLayout.setBackgroundColor(skinColor.getActionBarColor());
        reader.chaptersCenterLayout.setBackgroundColor(skinColor.getBackgroundColor());
        reader.actionBarText.setTextColor(skinColor.getTextColor());

    }
}
