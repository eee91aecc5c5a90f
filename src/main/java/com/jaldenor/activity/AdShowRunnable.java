/*
 * Asks AdManager to show an ad for its H5View; AdShowCallback then opens the view's main page.
 */
package com.jaldenor.activity;

class AdShowRunnable implements Runnable {
    final H5View h5View;

    AdShowRunnable(H5View view) {
        h5View = view;
    }

    @Override
    public void run() {
        AdManager.showAdWithListener(h5View, new AdShowCallback(this));
    }
}
