/*
 * Keeps Leadingin's bottom layout in step with the selected pager page. The layout always shows on
 * page 1, and on page 0 it shows only when the scan fragment has a result.
 */
package com.jaldenor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class LeadingPageChangeListener implements ViewPager.OnPageChangeListener {
    final Leadingin leadingin;

    LeadingPageChangeListener(Leadingin leadingin) {
        this.leadingin = leadingin;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages other than 0 and 1 leave the layout unchanged. For example, selecting page 0
        // before any scan result hides it.
        switch (position) {
            case 0:
                if (leadingin.scanFragment.hasScanResult) {
                    leadingin.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    leadingin.bottomLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                leadingin.bottomLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
