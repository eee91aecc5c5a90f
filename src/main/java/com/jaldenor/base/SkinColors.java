/*
 * Maps the night mode preference to the colors and drawable used by themed screens. The flag is
 * read once in the constructor, so a change needs a new instance, which BaseloadSkin creates on
 * each resume.
 */
package com.jaldenor.base;

import android.content.Context;
import android.content.res.Resources;

import com.pdf.reader.R;

public class SkinColors implements Base{
    private Resources resources;
    public Boolean nightMode;
    private int getColor(int id) {
        return resources.getColor(id);
    }
    public SkinColors(Context context) {
        this.nightMode = mySharepreferenceUtils.isNightMode(context);
        this.resources = context.getResources();
    }
    public int getBackgroundColor(){
        return nightMode ? getColor(R.color.skin_black_2) : getColor(R.color.skin_while_1);
    }

    public int getActionBarColor(){
        return nightMode ? getColor(R.color.actionbar_black2):getColor(R.color.actionbar_while1);
    }
    public int getTextColor(){
        return nightMode ? getColor(R.color.main_tint_text):getColor(R.color.actionbar_text);
    }
    /**
     * Returns a drawable resource id, not a resolved color like the other getters.
     */
    public int getBackgroundDrawable(){
        return nightMode ? R.drawable.mybookstack_longlayout_bg_black:R.drawable.mybookstack_longlayout_bg_while;
    }

}
