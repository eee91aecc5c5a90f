/*
 * Reads the option from the reader's ZLibrary each time it runs, so it sees the current value;
 * when the option is false it leaves the button lights untouched.
 */
package com.jaldenor.explain.mf;

/**
 * Switches the button lights off when the library's option asks for it; onPause turns them on.
 */
class ResumeConfigRunnable implements Runnable {
    final FBReader reader;
    ResumeConfigRunnable(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader.getZLibrary().DisableButtonLightsOption.getValue()) {
            reader.applyButtonLights(false);
        }
    }
}
