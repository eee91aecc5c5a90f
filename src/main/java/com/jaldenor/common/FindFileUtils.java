/*
 * Walks a directory tree and reports each readable, non-hidden file over 1024 bytes to the
 * callback. Files whose extension is in the given set are also collected and reported again. File
 * names marked ".mifly#" are recorded in the static miflyPaths list, which findFiles then passes
 * to Preferences.addToSpace.
 */
package com.jaldenor.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class FindFileUtils {
	/**
	 * Matches names containing ".mifly#" anywhere; names are lowercased before matching, so the
	 * marker's case does not matter.
	 */
	Pattern miflyPattern = Pattern.compile(".*\\.mifly#.*");
	/**
	 * With matches(), the whole name must start with a dot, which marks the entry hidden.
	 */
	Pattern hiddenFilePattern =  Pattern.compile("\\..*");
    public FindHaveAFile callback;
	/**
	 * Static, so all instances share it; findFiles clears it before each scan.
	 */
	public static List<String> miflyPaths  = new ArrayList<>();
    /**
     * find all like book
     */
    public List<File> findFiles(Context context, File dir, final Set<String> formats){
    	final ArrayList<File> result = new ArrayList<File>();
    	miflyPaths.clear();
        scanDirectory(dir, result, formats);
        Preferences preferences = new Preferences();
        preferences.addToSpace(context,miflyPaths);
        return result;
    }

    public FindFileUtils(FindHaveAFile callBack){
        this.callback = callBack;
    }
    
    private void scanDirectory(File dir, List<File> result, Set<String> formats) {
    	File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; ++i) {
            final String name = files[i].getName().toLowerCase().trim();
            try {
                if (files[i].isDirectory()&&
                        !hiddenFilePattern.matcher(name).matches()&&
                        files[i].canRead()&&
                        !files[i].getCanonicalFile().equals(files[i].getAbsoluteFile())) {
                    scanDirectory(files[i], result, formats);
                } else {
                    if (files[i].canRead()) {

                        final String fileName = files[i].getName().toLowerCase().trim();
                        if(!fileName.contains(".")){
                            continue;
                        }
                        // Files of 1024 bytes or less are skipped before any callback.
                        if(files[i].length()<=1024){
                            continue;
                        }
                        if (!hiddenFilePattern.matcher(fileName).matches()) {
                            callback.returnAllFile(files[i].getAbsolutePath());
                            // The extension is the text after the last dot of the lowercased name:
                            // "My.Book.PDF" gives "pdf".
                            int index = fileName.lastIndexOf('.');
                            final String extension = fileName.substring(index + 1);
                            if (formats.contains(extension)) {
                                result.add(files[i]);
                                callback.returnNeedFile(files[i].getAbsolutePath());
                            }
                        }
                        //add privatespace
                        if (miflyPattern.matcher(fileName).matches()) {
                            miflyPaths.add(files[i].getAbsolutePath());
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public interface FindHaveAFile{
        void returnNeedFile(String filePath);
        void returnAllFile(String filePath);
    }
}
