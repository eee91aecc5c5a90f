/*
 * Handles message 1 carrying a Book by starting FBReader with that book and then finishing the
 * activity. It ignores every other message code.
 */
package com.jaldenor.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldenor.explain.mf.FBReader;

import org.geometerplus.fbreader.book.Book;

class BookOpenHandler extends Handler {
    final ExtActivity activity;

    BookOpenHandler(ExtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                Book book = (Book) message.obj;
                FBReader.start(this.activity, book, null);
                // Finishing after the reader starts takes this activity off the back stack.
                this.activity.finish();
                break;
        }
    }
}
