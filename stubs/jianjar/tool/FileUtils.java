// Stand-in for the jianjar.tool utilities library: file name helpers.
package jianjar.tool;

public class FileUtils {
    /** The text after the last '.' of the file name, or "" when it has none. */
    public static String getFileSuffix(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
