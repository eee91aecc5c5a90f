/*
 * Defers reader.openBook for the intent fixed at construction, passing null as the second argument
 * and true as the third.
 */
package com.jaldenor.explain.mf;

import android.content.Intent;

/**
 * Opens the book the intent carries, even when another book is open.
 */
class OpenIntentRunnable implements Runnable {
    final FBReader reader;
    final Intent intent;
    OpenIntentRunnable(FBReader reader, Intent intent) {
        this.reader = reader;
        this.intent = intent;
    }

    @Override
    public void run() {
        reader.openBook(intent, null, true);
    }
}
