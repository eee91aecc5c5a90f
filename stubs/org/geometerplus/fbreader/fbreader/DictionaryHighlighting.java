// Stand-in for the reading engine's dictionary highlighting type.
package org.geometerplus.fbreader.fbreader;

public class DictionaryHighlighting {
}
