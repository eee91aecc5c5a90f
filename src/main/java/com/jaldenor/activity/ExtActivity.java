/*
 * Activity that builds the book-open handler, then binds the book collection with a lookup
 * runnable for the intent's URI, and releases the binding when destroyed.
 */
package com.jaldenor.activity;

import android.app.Activity;
import android.os.Bundle;

import org.geometerplus.android.fbreader.libraryService.BookCollectionShadow;

/**
 * Opens a book file that another app sends (VIEW with a file URI). Once the book collection is
 * bound, BookLookupRunnable finds the book and BookOpenHandler opens the reader and finishes.
 */
public class ExtActivity extends Activity {
    BookOpenHandler handler;
    private final BookCollectionShadow collection = new BookCollectionShadow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before bindToService is called, because the runnable receives this activity and runs
        // once the service connects.
        handler = new BookOpenHandler(this);
        // getData is passed on unchanged, even when the intent carries no URI.
        collection.bindToService(this, new BookLookupRunnable(this, collection, getIntent().getData()));
    }

    @Override
    protected void onDestroy() {
        // Releases the service connection made in onCreate.
        collection.unbind();
        super.onDestroy();
    }
}
