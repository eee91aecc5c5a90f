/*
 * Seek-bar listener for screen brightness: each user drag sets the activity's lightness to the
 * progress value and saves that value as the stored brightness.
 */
package com.jaldenor.explain.mf;

import android.widget.SeekBar;

import com.jaldenor.base.Base;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FBReader reader;
    BrightnessSeekListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls made from code arrive with fromUser false, so they change neither the
        // lightness nor the stored value.
        if (fromUser) {
            reader.systemUtils.setAcivityLightness(reader, progress);
            Base.mySharepreferenceUtils.setBrightness(reader, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
