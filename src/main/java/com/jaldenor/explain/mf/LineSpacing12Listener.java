/*
 * Click handler for the middle line-spacing choice. It writes 12 to the ZLIntegerRangeOption and
 * to shared preferences, redraws the reader, and shows icon2 pressed with icon1 and icon3 normal.
 */
package com.jaldenor.explain.mf;

import android.view.View;
import android.widget.ImageView;

import com.jaldenor.base.Base;
import com.pdf.reader.R;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

class LineSpacing12Listener implements View.OnClickListener {
    final FBReader reader;
    final ZLIntegerRangeOption option;
    final ImageView icon1;
    final ImageView icon2;
    final ImageView icon3;

    LineSpacing12Listener(FBReader reader, ZLIntegerRangeOption option,
                          ImageView icon1, ImageView icon2, ImageView icon3) {
        this.reader = reader;
        this.option = option;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
    }

    @Override
    public void onClick(View v) {
        option.setValue(12);
        Base.mySharepreferenceUtils.setLeadingValues(reader, 12);
        // The redraw is requested only after both stores, so the option already holds 12 when
        // refreshView is called.
        reader.refreshView();
        icon1.setImageResource(R.mipmap.leading1_normal);
        icon2.setImageResource(R.mipmap.leading2_press);
        icon3.setImageResource(R.mipmap.leading3_normal);
    }
}
