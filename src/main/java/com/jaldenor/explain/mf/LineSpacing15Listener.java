/*
 * Click handler for the largest line-spacing choice. It writes 15 to shared preferences and to the
 * ZLIntegerRangeOption, redraws the reader, and shows icon1 pressed with icon2 and icon3 normal.
 */
package com.jaldenor.explain.mf;

import android.view.View;
import android.widget.ImageView;

import com.jaldenor.base.Base;
import com.pdf.reader.R;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

class LineSpacing15Listener implements View.OnClickListener {
    final FBReader reader;
    final ZLIntegerRangeOption option;
    final ImageView icon1;
    final ImageView icon2;
    final ImageView icon3;

    LineSpacing15Listener(FBReader reader, ZLIntegerRangeOption option,
                          ImageView icon1, ImageView icon2, ImageView icon3) {
        this.reader = reader;
        this.option = option;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
    }

    @Override
    public void onClick(View v) {
        // Here the preference is written before the option, the reverse of the 9 and 12 handlers;
        // both writes still happen before refreshView.
        Base.mySharepreferenceUtils.setLeadingValues(reader, 15);
        option.setValue(15);
        reader.refreshView();
        icon1.setImageResource(R.mipmap.leading1_press);
        icon2.setImageResource(R.mipmap.leading2_normal);
        icon3.setImageResource(R.mipmap.leading3_normal);
    }
}
