// Stand-in for the reading engine's notification helper; the stand-in posts no notifications, so there is none to drop.
package org.geometerplus.android.fbreader;

import android.content.Context;

import org.geometerplus.fbreader.book.Book;

public abstract class NotificationUtil {
	public static void drop(Context context, Book book) {
	}
}
