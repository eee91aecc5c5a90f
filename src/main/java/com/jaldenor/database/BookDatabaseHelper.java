/*
 * Manages the SQLite database "jaldenor.db" (version 1) and its single book table, converting rows
 * to and from BookItem. Each public method opens a database through a new helper built from the
 * given context, does its work and closes it, so no connection stays open between calls.
 * toContentValues builds rows for insert and update. cursorToBooks reads every row of a result,
 * and cursorToBook reads only the first.
 */
package com.jaldenor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaldenor.model.BookItem;

import java.util.ArrayList;
import java.util.List;

public class BookDatabaseHelper extends SQLiteOpenHelper
{
  private final String tableName = "book";
  private final String idColumn = "id";
  private final String titleColumn = "title";
  private final String filepathColumn = "filepath";
  private final String typeColumn = "type";
  private final String progressColumn = "progress";
  private final String positionColumn = "position";
  private final String currentimeColumn = "currentime";

  public BookDatabaseHelper(Context context)
  {
    super(context, "jaldenor.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase database)
  {
    // id is INTEGER PRIMARY KEY, so it is the row's key. Its value comes from BookItem.id (a path
    // hash on import), not from SQLite's own numbering.
    database.execSQL("CREATE TABLE book (id INTEGER PRIMARY KEY NOT NULL ,title TEXT,progress INT,position INT,currentime LONG,filepath TEXT,type TEXT); ");
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
  }

  public void updateBook(Context context, BookItem book)
  {
    // A fresh helper is built from the context each time, and the connection is closed right after
    // the single update.
    SQLiteDatabase database = new BookDatabaseHelper(context).getWritableDatabase();
    // Rows are matched by id. If no row has that id, nothing changes and no row is added.
    database.update("book", toContentValues(book), "id=?", new String[] { "" + book.id });
    database.close();
  }

  public void updateBooks(Context context, List<BookItem> books)
  {
    SQLiteDatabase database = new BookDatabaseHelper(context).getWritableDatabase();
    for (BookItem book : books)
    {
      database.update("book", toContentValues(book), "id=?", new String[] { "" + book.id });
    }
    database.close();
  }

  public void insertBooks(Context context, List<BookItem> books)
  {
    SQLiteDatabase database = new BookDatabaseHelper(context).getWritableDatabase();
    int i = 0;
    // Each insert runs on its own, with no enclosing transaction. The insert result is not
    // checked, so a book whose id already exists is not stored and the loop continues.
    while (i < books.size())
    {
      database.insert("book", null, toContentValues(books.get(i)));
      i += 1;
    }
    database.close();
  }

  public void deleteBooks(Context context, List<BookItem> books)
  {
    SQLiteDatabase database = new BookDatabaseHelper(context).getReadableDatabase();
    int i = 0;
    while (i < books.size())
    {
      // Rows are deleted one at a time by id; ids with no row are skipped silently.
      database.delete("book", "id=?", new String[] { "" + books.get(i).id });
      i += 1;
    }
    database.close();
  }

  public List<BookItem> queryAllBooks(Context context)
  {
    SQLiteDatabase database = new BookDatabaseHelper(context).getReadableDatabase();
    // No selection and no ORDER BY, so all rows come back in whatever order SQLite returns them.
    List<BookItem> books = cursorToBooks(database.query("book", null, null, null, null, null, null));
    database.close();
    return books;
  }

  public List<BookItem> searchBooks(Context context, CharSequence query)
  {
    SQLiteDatabase database = new BookDatabaseHelper(context).getReadableDatabase();
    Cursor cursor = database
      .query("book", null, "TITLE like ?", new String[] { "%" + query + "%" }, null, null, null);
    List<BookItem> books = cursorToBooks(cursor);
    database.close();
    return books;
  }

  private List<BookItem> cursorToBooks(Cursor cursor)
  {
    List<BookItem> books = new ArrayList<>();
    int idIndex = cursor.getColumnIndex("id");
    int titleIndex = cursor.getColumnIndex("title");
    int filepathIndex = cursor.getColumnIndex("filepath");
    int typeIndex = cursor.getColumnIndex("type");
    int progressIndex = cursor.getColumnIndex("progress");
    int positionIndex = cursor.getColumnIndex("position");
    int currentimeIndex = cursor.getColumnIndex("currentime");
    // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop is
    // skipped and an empty list is returned.
    cursor.moveToFirst();
    while (!cursor.isAfterLast())
    {
      BookItem book = new BookItem(cursor.getInt(idIndex), cursor.getString(titleIndex), cursor.getString(filepathIndex), cursor.getString(typeIndex), cursor.getInt(progressIndex), cursor.getInt(positionIndex), cursor.getLong(currentimeIndex));
      books.add(book);
      cursor.moveToNext();
    }
    cursor.close();
    return books;
  }

  public List<BookItem> queryBooksByIds(Context context, List<Integer> ids)
  {
    SQLiteDatabase database = new BookDatabaseHelper(context).getReadableDatabase();
    List<BookItem> books = new ArrayList<>();
    int i = 0;
    while (i < ids.size())
    {
      // Ids are Integers, so the concatenated selection holds only a number. An id with no row
      // makes cursorToBook return null, and that null is added. The result keeps the input order
      // and length.
      Cursor cursor = database.query("book", null, "id=" + String.valueOf(ids.get(i)), null, null, null, null);
      books.add(cursorToBook(cursor));
      cursor.close();
      i += 1;
    }
    database.close();
    return books;
  }

  private BookItem cursorToBook(Cursor cursor)
  {
    int idIndex = cursor.getColumnIndex("id");
    int titleIndex = cursor.getColumnIndex("title");
    int filepathIndex = cursor.getColumnIndex("filepath");
    int typeIndex = cursor.getColumnIndex("type");
    int progressIndex = cursor.getColumnIndex("progress");
    int positionIndex = cursor.getColumnIndex("position");
    int currentimeIndex = cursor.getColumnIndex("currentime");
    // Only the first row is read; any further matches are ignored.
    if (cursor.moveToFirst())
      return new BookItem(cursor.getInt(idIndex), cursor.getString(titleIndex), cursor.getString(filepathIndex), cursor.getString(typeIndex), cursor.getInt(progressIndex), cursor.getInt(positionIndex), cursor.getLong(currentimeIndex));
    return null;
  }

  private ContentValues toContentValues(BookItem book)
  {
    ContentValues values = new ContentValues();
    // id is written explicitly, so each insert uses the BookItem's own id.
    values.put("id", Integer.valueOf(book.id));
    values.put("title", book.title);
    values.put("filepath", book.filePath);
    values.put("type", book.type);
    values.put("progress", Integer.valueOf(book.progress));
    values.put("position", Integer.valueOf(book.position));
    values.put("currentime", Long.valueOf(book.currentTime));
    return values;
  }
}
