/*
 * Click handler that lowers a seek bar's progress by 5; SeekBar clamps the result, so progress 3
 * becomes 0 rather than -2.
 */
package com.jaldenor.explain.mf;

import android.view.View;
import android.widget.SeekBar;

class SeekBarDecreaseListener implements View.OnClickListener {
    final FBReader reader;
    final SeekBar seekBar;
    SeekBarDecreaseListener(FBReader reader, SeekBar seekBar) {
        this.reader = reader;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {
        seekBar.setProgress(seekBar.getProgress() - 5);
    }
}
