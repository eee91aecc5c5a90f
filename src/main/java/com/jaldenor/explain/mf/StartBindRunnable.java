/*
 * Takes nothing but the reader; running it asks the engine's view widget to repaint.
 */
package com.jaldenor.explain.mf;

/**
 * Repaints the page once the collection is bound at start.
 */
class StartBindRunnable implements Runnable {
    final FBReader reader;
    StartBindRunnable(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.fbReaderApp.getViewWidget().repaint();
    }
}
