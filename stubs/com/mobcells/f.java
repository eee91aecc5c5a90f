// Stand-in for the MobCells cross-promotion SDK: remote settings (there are none here).
package com.mobcells;

import android.content.Context;

public class f {
    /** A remote setting; with no remote service the caller's default is returned. */
    public static String a(Context context, String key, String defValue) {
        return defValue;
    }

    /** Interstitials allowed in the first round. */
    public static int a() {
        return 1;
    }

    /** Interstitials allowed in each later round. */
    public static int b() {
        return 2;
    }
}
