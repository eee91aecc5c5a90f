// Stand-in for the reading engine's resource tree: the few texts the project asks for, else the key itself.
package org.geometerplus.zlibrary.core.resources;

import java.util.HashMap;
import java.util.Map;

public final class ZLResource {
	private static final Map<String, String> ourTexts = new HashMap<String, String>();
	static {
		ourTexts.put("tocView/collapseTree", "Collapse");
		ourTexts.put("tocView/expandTree", "Expand");
		ourTexts.put("tocView/readText", "Read");
		ourTexts.put("errorMessage/textNotFound", "Text not found");
		ourTexts.put("errorMessage/fileNotFound", "File not found: %s");
		ourTexts.put("errorMessage/errorOpeningBook", "Cannot open the book: %s");
	}

	private final String myPath;
	private final String myName;

	private ZLResource(String path, String name) {
		myPath = path;
		myName = name;
	}

	public static ZLResource resource(String name) {
		return new ZLResource(name, name);
	}

	public ZLResource getResource(String name) {
		return new ZLResource(myPath + "/" + name, name);
	}

	/**
	 * Fixed English texts, else the last key name; the engine reads localized texts from resource
	 * files.
	 */
	public String getValue() {
		final String text = ourTexts.get(myPath);
		return text != null ? text : myName;
	}
}
