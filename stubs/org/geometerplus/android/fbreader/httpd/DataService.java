// Stand-in for the reading engine's local data service; the stand-in serves nothing.
package org.geometerplus.android.fbreader.httpd;

public class DataService {
	public static class Connection {
	}
}
