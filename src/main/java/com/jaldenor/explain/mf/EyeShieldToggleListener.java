/*
 * Toggle for eye-shield mode. It reads the stored flag, flips it, and brings the icon, the label
 * color and the reader's eyeshieldView overlay into line with the new state.
 */
package com.jaldenor.explain.mf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenor.base.Base;
import com.pdf.reader.R;

class EyeShieldToggleListener implements View.OnClickListener {
    final FBReader reader;
    final ImageView icon;
    final TextView textView;
    EyeShieldToggleListener(FBReader reader, ImageView icon, TextView textView) {
        this.reader = reader;
        this.icon = icon;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean isEyeShieldOpen = Base.mySharepreferenceUtils.isEyeShieldMode(reader);
        // If the mode was on, it is turned off: normal icon, tint text color, and the overlay set
        // to GONE so it also stops taking layout space. The else branch does the reverse with the
        // pressed icon, blue text and VISIBLE.
        if (isEyeShieldOpen) {
            icon.setImageResource(R.mipmap.eyeshield_normal);
            Base.mySharepreferenceUtils.setEyeShieldMode(reader, false);
            textView.setTextColor(reader.getResources().getColor(R.color.main_tint_text));
            reader.eyeshieldView.setVisibility(View.GONE);
        } else {
            icon.setImageResource(R.mipmap.eyeshield_press);
            Base.mySharepreferenceUtils.setEyeShieldMode(reader, true);
            textView.setTextColor(reader.getResources().getColor(R.color.maincolor_blue));
            reader.eyeshieldView.setVisibility(View.VISIBLE);
        }
    }
}
