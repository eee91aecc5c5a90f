/*
 * Seek-bar listener that writes each progress value directly into a ZLIntegerRangeOption and then
 * refreshes the reader view.
 */
package com.jaldenor.explain.mf;

import android.widget.SeekBar;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

class OptionRangeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FBReader reader;
    final ZLIntegerRangeOption option;
    OptionRangeSeekListener(FBReader reader, ZLIntegerRangeOption option) {
        this.reader = reader;
        this.option = option;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code is applied the same way as a user
        // drag.
        option.setValue(progress);
        reader.refreshView();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
