// Stand-in for the jianjar.tool utilities library: external storage check.
package jianjar.tool;

import android.os.Environment;

public class SDCardUtils {
    public static boolean SDcardisExists() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
