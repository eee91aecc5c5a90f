// Stand-in for the jianjar.tool utilities library: toasts.
package jianjar.tool;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
