// Stand-in for the jianjar.tool utilities library: debug logging.
package jianjar.tool;

import android.util.Log;

public class LogUtils {
    public static void aQWE(Object value) {
        Log.d("LogUtils", String.valueOf(value));
    }
}
