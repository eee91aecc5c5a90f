// Stand-in for the MobCells rating SDK: a plain rating dialog that only closes.
package rate.mobcells;

import android.app.Activity;
import android.app.AlertDialog;

public class RateDialog {
    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("Enjoying the app? Please rate it in your app store.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
