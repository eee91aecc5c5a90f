/*
 * Turns a finish code from an HViewListener source into AdManager actions: it updates the static
 * ad and round counters, then shows the interstitial or reports success or failure.
 */
package com.jaldenor.activity;

import com.mobcells.HViewListener;

class AdFinishListener implements HViewListener{
    final AdManager adManager;

    AdFinishListener(AdManager manager) {
        adManager = manager;
    }

    @Override
    public void onFinish(int hViewCode) {
        // Code 10001 shows the interstitial only when one is ready. Code 10000 counts a round and
        // resets the ad count. Any other code reports failure.
        if (hViewCode == 10001) {
            if (adManager.adReady) {
                AdManager.adCount++;
                adManager.interstitialAd.show();
            } else {
                adManager.notifyFailure();
            }
        } else if (hViewCode == 10000) {
            AdManager.roundCount++;
            AdManager.adCount = 0;
            adManager.notifySuccess();
        } else {
            adManager.notifyFailure();
        }
    }
}
