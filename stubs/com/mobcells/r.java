// Stand-in for the MobCells cross-promotion SDK: shows no promotion and reports each turn at once.
package com.mobcells;

import android.app.Activity;

public class r {
    private static final int ROUND_DONE = 10000;
    private static final int USE_INTERSTITIAL = 10001;

    /** Start-up with the app id: nothing to set up. */
    public static void a(Activity activity, String appId) {
    }

    /**
     * A promotion turn. Asked to show its own promotion, it shows nothing and reports the round
     * done; otherwise it leaves the turn to the caller's interstitial.
     */
    public static void a(Activity activity, boolean showOwn, HViewListener listener) {
        listener.onFinish(showOwn ? ROUND_DONE : USE_INTERSTITIAL);
    }

    /** Activity resumed with its promotion view: nothing to refresh. */
    public static void a(Activity activity, g view) {
    }

    /** Activity paused: nothing to stop. */
    public static void a(Activity activity) {
    }
}
