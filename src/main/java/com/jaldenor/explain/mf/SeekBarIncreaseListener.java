/*
 * Click handler that raises a seek bar's progress by 5; SeekBar clamps at its max, so with max
 * 100, progress 98 becomes 100.
 */
package com.jaldenor.explain.mf;

import android.view.View;
import android.widget.SeekBar;

class SeekBarIncreaseListener implements View.OnClickListener {
    final FBReader reader;
    final SeekBar seekBar;
    SeekBarIncreaseListener(FBReader reader, SeekBar seekBar) {
        this.reader = reader;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View v) {
        seekBar.setProgress(seekBar.getProgress() + 5);
    }
}
