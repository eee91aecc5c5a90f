/*
 * Looks the clicked item up in reader.menuItemActions and runs the action id found there;
 * returning true tells Android the click is handled.
 */
package com.jaldenor.explain.mf;

import android.view.MenuItem;

/**
 * Runs the action whose id menuItemActions holds for the clicked item.
 */
class MenuItemActionListener implements MenuItem.OnMenuItemClickListener {
    final FBReader reader;
    MenuItemActionListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        reader.fbReaderApp.runAction(reader.menuItemActions.get(item));
        return true;
    }
}
