// Stand-in for the MobCells rating SDK: the rating dialog and the exit dialog.
package rate.mobcells;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class b {
    /** The rating dialog. */
    public static void a(Activity activity) {
        RateDialog.show(activity);
    }

    /**
     * The exit dialog: its confirm and cancel buttons hand the dialog to their listener. With
     * cancelable false, back does not dismiss it. The last argument is not used.
     */
    public static void a(Activity activity, boolean cancelable, final SSButtonPressListener confirm,
                         final SSButtonPressListener cancel, Object extra) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the app?")
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm.onPress((Dialog) dialog);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel.onPress((Dialog) dialog);
                    }
                })
                .show();
    }
}
