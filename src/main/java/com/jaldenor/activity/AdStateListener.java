/*
 * Keeps AdManager's interstitial in step with ad events. Only load failure and close do anything.
 */
package com.jaldenor.activity;

import com.google.android.gms.ads.AdListener;

class AdStateListener extends AdListener {
    final AdManager adManager;

    AdStateListener(AdManager manager) {
        adManager = manager;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // After a failed load the manager holds no interstitial.
        adManager.interstitialAd = null;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {
        // A closed ad is replaced by a fresh request, and then the waiting listener is told the
        // show succeeded.
        adManager.requestInterstitial();
        adManager.notifySuccess();
    }
}
