/*
 * Seek-bar listener that moves the book to the page picked by the user, redraws the view and shows
 * a progress toast; changes made from code are ignored.
 */
package com.jaldenor.explain.mf;

import android.widget.SeekBar;

import java.util.List;

import org.geometerplus.zlibrary.text.view.ZLTextView;

class PageSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FBReader reader;
    PageSeekListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is 0-based and pages are 1-based: progress 0 gives page 1, which uses
            // gotoHome instead of gotoPage; progress 9 gives gotoPage(10).
            int page = progress + 1;
            ZLTextView textView = reader.fbReaderApp.getTextView();
            if (page == 1) {
                textView.gotoHome();
            } else {
                textView.gotoPage(page);
            }
            // After the jump the view widget is reset and then repainted.
            reader.fbReaderApp.getViewWidget().reset();
            reader.fbReaderApp.getViewWidget().repaint();

            List<String> result = reader.updatePageProgress(page);
            // When updatePageProgress returns a list, its first two entries are passed to the
            // toast, so that list must hold at least two.
            if(result != null) {
                reader.progressToast.show(result.get(0), result.get(1));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
