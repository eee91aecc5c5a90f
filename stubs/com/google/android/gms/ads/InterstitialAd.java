// Stand-in for the Google Mobile Ads SDK: an interstitial that never loads, so no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** There is no ad service: the request fails at once. */
    public void loadAd(AdRequest request) {
        // This callback runs synchronously inside loadAd, whereas the SDK reports load results
        // later.
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public void show() {
    }
}
