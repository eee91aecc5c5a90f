/*
 * Keeps a Leadingin screen's view pager in step with its tab bar; unselect and reselect events are
 * ignored.
 */
package com.jaldenor.activity;

import android.support.design.widget.TabLayout;

/**
 * Turns the view pager to the tab the user picks.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final Leadingin leadingin;

    TabSelectedListener(Leadingin leadingin) {
        this.leadingin = leadingin;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index and page index are taken to match one to one.
        leadingin.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
