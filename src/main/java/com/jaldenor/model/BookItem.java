/*
 * Carries one book's id, title, file path, type, progress, position and currentTime as public,
 * mutable fields. The single constructor sets them all without checks, and toString prints them in
 * a Book{...} form.
 */
package com.jaldenor.model;

/**
 * the book model.
 */
public class BookItem {
    public String title;
    public String filePath;
    public String type;
    public int progress;
    public int position;
    public int id;
    /**
     * id is the key that Preferences keeps in the load history and hands to
     * BookDatabaseHelper.queryBooksByIds.
     */
    public long currentTime=0;

    /**
     * The argument order is id, title, path, type, progress, position, currentTime; strings are
     * stored as given, null included.
     */
    public BookItem(int id, String title, String filePath, String type, int progress, int position,long currentTime) {
        this.id = id;
        this.title = title;
        this.filePath = filePath;
        this.type = type;
        this.progress = progress;
        this.position = position;
        this.currentTime = currentTime;
    }

    @Override
    public String toString() {
        // Field names print upper-case and strings sit in single quotes; a null string prints as
        // null.
        return "Book{" +
                "ID=" + id +
                ", TITLE='" + title + '\'' +
                ", FILEPATH='" + filePath + '\'' +
                ", TYPE='" + type + '\'' +
                ", PROGRESS=" + progress +
                ", POSITION=" + position +
                ", CURRENTTIME="+currentTime+
                '}';
    }
}
