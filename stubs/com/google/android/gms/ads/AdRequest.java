// Stand-in for the Google Mobile Ads SDK: an ad request, carrying nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** No ad was available to fill the request. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
