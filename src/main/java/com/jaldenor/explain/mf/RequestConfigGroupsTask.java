/*
 * Runnable that asks the Config to request all values for six option groups, from Options through
 * Files, with one call per group in a fixed order.
 */
package com.jaldenor.explain.mf;

import org.geometerplus.zlibrary.core.options.Config;

class RequestConfigGroupsTask implements Runnable {
    final FBReader reader;
    final Config config;
    RequestConfigGroupsTask(FBReader reader, Config config) {
        this.reader = reader;
        this.config = config;
    }

    @Override
    public void run() {
        config.requestAllValuesForGroup("Options");
        config.requestAllValuesForGroup("Style");
        config.requestAllValuesForGroup("LookNFeel");
        config.requestAllValuesForGroup("Fonts");
        config.requestAllValuesForGroup("Colors");
        config.requestAllValuesForGroup("Files");
    }
}
