/*
 * Click handler for the second of four background swatches. It asks the reader to apply background
 * 1, then shows bg2Icon pressed and the other three normal, so exactly one swatch looks selected.
 */
package com.jaldenor.explain.mf;

import android.view.View;
import android.widget.ImageView;

import com.pdf.reader.R;

class BackgroundChoice1Listener implements View.OnClickListener {
    final FBReader reader;
    final ImageView bg1Icon;
    final ImageView bg2Icon;
    final ImageView bg3Icon;
    final ImageView bg4Icon;
    BackgroundChoice1Listener(FBReader reader, ImageView bg1Icon, ImageView bg2Icon,
                              ImageView bg3Icon, ImageView bg4Icon) {
        this.reader = reader;
        this.bg1Icon = bg1Icon;
        this.bg2Icon = bg2Icon;
        this.bg3Icon = bg3Icon;
        this.bg4Icon = bg4Icon;
    }

    @Override
    public void onClick(View v) {
        // The index is 0-based against the 1-based resource names, so 1 pairs with showbook_bg2.
        reader.applyBackground(1);
        bg1Icon.setImageResource(R.mipmap.showbook_bg1_normal);
        bg2Icon.setImageResource(R.mipmap.showbook_bg2_press);
        bg3Icon.setImageResource(R.mipmap.showbook_bg3_normal);
        bg4Icon.setImageResource(R.mipmap.showbook_bg4_normal);
    }
}
