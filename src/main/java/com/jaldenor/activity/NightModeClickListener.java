/*
 * Toggles night mode from the sliding menu. It flips the saved flag, swaps the icon, sets the
 * activity lightness, reloads the skin and repaints the book stack's select bar.
 */
package com.jaldenor.activity;

import android.view.View;

import com.jaldenor.base.Base;
import com.jaldenor.base.SkinColors;
import com.pdf.reader.R;

class NightModeClickListener implements View.OnClickListener {
    final Main main;

    NightModeClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        // Leaving night mode restores the saved brightness, and entering it sets the lightness to
        // 50.
        if (Base.mySharepreferenceUtils.isNightMode(main)) {
            Base.mySharepreferenceUtils.setNightMode(main, false);
            main.nightModeImage
                    .setImageResource(R.mipmap.slidingmenu_nightmodel_close);
            main.systemUtils.setAcivityLightness(main, Base.mySharepreferenceUtils
                    .getBrightness(main));
        } else {
            Base.mySharepreferenceUtils.setNightMode(main, true);
            main.nightModeImage
                    .setImageResource(R.mipmap.slidingmenu_nightmodel_open);
            main.systemUtils.setAcivityLightness(main, 50);
        }
        // After reloadSkin the select bar is recoloured separately, and only once the book stack
        // has created it.
        main.reloadSkin();
        //换肤后主界面筛选背景
        SkinColors colors = new SkinColors(main);
        if (main.bookStackFragment != null &&
                main.bookStackFragment.selectBar != null) {
            main.bookStackFragment.selectBar.setBackgroundResource(colors.getBackgroundDrawable());
        }
    }
}
