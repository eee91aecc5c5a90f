/*
 * Holds the lowercase file extensions treated as books and the page-turn animation codes; the
 * static block fills the set once, when the class first loads.
 */
package com.jaldenor.common;

import java.util.HashSet;
import java.util.Set;

public class BookFormats {

    public static final Set<String> SUPPORTED_FORMATS = new HashSet<>();

    /**
     * ADD BOOK FORMAT
     */
    static {
        SUPPORTED_FORMATS.add("txt");
        SUPPORTED_FORMATS.add("epub");
        SUPPORTED_FORMATS.add("mobi");
        SUPPORTED_FORMATS.add("fb2");
        SUPPORTED_FORMATS.add("rtf");
        SUPPORTED_FORMATS.add("msdoc");
        SUPPORTED_FORMATS.add("doc");
        SUPPORTED_FORMATS.add("oeb");
        SUPPORTED_FORMATS.add("prc");
        SUPPORTED_FORMATS.add("djvu");
        SUPPORTED_FORMATS.add("cbr");
        SUPPORTED_FORMATS.add("cbz");
        SUPPORTED_FORMATS.add("xps");
        SUPPORTED_FORMATS.add("azw");
        SUPPORTED_FORMATS.add("azw3");
        SUPPORTED_FORMATS.add("pdf");
        SUPPORTED_FORMATS.add("cbz");
    }
    /**
     * Codes for the page-turn animation; Preferences.getAnimationType returns the first entry, 0,
     * when nothing is stored.
     */
    public static final int[] ANIMATION_TYPES = new int[]{0, 1, 2};


}
