/*
 * When the ad finishes, whatever the status, it shows the home fragment on the Main held by the
 * owning click listener.
 */
package com.jaldenor.activity;

class MainAdFinishListener implements AdManager.AdShowListener {
    final MainAdClickListener owner;
    MainAdFinishListener(MainAdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void showFinish(int status) {
        owner.main.showHomeFragment();
    }
}
