// Stand-in for the jianjar.tool utilities library: screen brightness helpers (0 to 255).
package jianjar.tool;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class SystemUtils {
    private final Activity activity;

    public SystemUtils(Activity activity) {
        this.activity = activity;
    }

    /** Sets this window's brightness; value runs from 0 to 255. */
    public void setAcivityLightness(Activity activity, int value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(255, value)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /** The system brightness, 0 to 255. */
    public int getLightness() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
