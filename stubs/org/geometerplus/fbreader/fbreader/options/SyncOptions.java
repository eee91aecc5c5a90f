// Stand-in for the reading engine's sync options; the stand-in does not sync.
package org.geometerplus.fbreader.fbreader.options;

public class SyncOptions {
}
