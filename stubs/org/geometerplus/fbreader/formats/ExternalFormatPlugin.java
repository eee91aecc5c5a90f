// Stand-in for the reading engine's external format plugin type.
package org.geometerplus.fbreader.formats;

public class ExternalFormatPlugin {
}
