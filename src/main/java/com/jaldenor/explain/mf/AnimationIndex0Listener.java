/*
 * Click handler for the first animation choice. It stores BookFormats.ANIMATION_TYPES[0] in shared
 * preferences for the reader, recolors three labels and switches three icons between their pressed
 * and normal images.
 */
package com.jaldenor.explain.mf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenor.base.Base;
import com.jaldenor.common.BookFormats;
import com.pdf.reader.R;

class AnimationIndex0Listener implements View.OnClickListener {
    final FBReader reader;
    final TextView firstLabel;
    final int firstColor;
    final TextView secondLabel;
    final int secondColor;
    final TextView thirdLabel;
    final ImageView noneIcon;
    final ImageView slideIcon;
    final ImageView shiftIcon;

    AnimationIndex0Listener(FBReader reader, TextView firstLabel, int firstColor,
                            TextView secondLabel, int secondColor, TextView thirdLabel,
                            ImageView noneIcon, ImageView slideIcon, ImageView shiftIcon) {
        this.reader = reader;
        this.firstLabel = firstLabel;
        this.firstColor = firstColor;
        this.secondLabel = secondLabel;
        this.secondColor = secondColor;
        this.thirdLabel = thirdLabel;
        this.noneIcon = noneIcon;
        this.slideIcon = slideIcon;
        this.shiftIcon = shiftIcon;
    }

    @Override
    public void onClick(View v) {
        Base.mySharepreferenceUtils.setAnimationType(reader, BookFormats.ANIMATION_TYPES[0]);
        // firstLabel takes firstColor, while secondLabel and thirdLabel both take secondColor; the
        // index 1 and 2 handlers make the same color assignment.
        firstLabel.setTextColor(firstColor);
        secondLabel.setTextColor(secondColor);
        thirdLabel.setTextColor(secondColor);

        // Of the three icons, only slideIcon gets its pressed image here; noneIcon and shiftIcon
        // are reset to normal.
        noneIcon.setImageResource(R.mipmap.noneanimation_icon_normal);
        slideIcon.setImageResource(R.mipmap.slideanimation_icon_press);
        shiftIcon.setImageResource(R.mipmap.shiftanimation_icon_normal);
    }
}
