/*
 * Once an ad show finishes, opens the main page of the owning AdShowRunnable's H5View, whatever
 * the show code.
 */
package com.jaldenor.activity;

class AdShowCallback implements AdManager.AdShowListener {
    final AdShowRunnable parentTask;

    AdShowCallback(AdShowRunnable task) {
        parentTask = task;
    }

    @Override
    public void showFinish(int showCode) {
        parentTask.h5View.openMain();
    }
}
