/*
 * Creates and versions a SQLite database with a single comicmanga table. Its insert, delete and
 * update calls each start a new AsyncTask, so the write runs off the calling thread and the caller
 * gets nothing back.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper  extends SQLiteOpenHelper{

    public DatabaseHelper(Context context) {
        super(context, "ComicManga.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
	db.execSQL("CREATE TABLE comicmanga(_id INTEGER PRIMARY KEY, folderpath TEXT, imagepath TEXT, title TEXT, pages INTEGER, lastread TEXT, lastpage INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and all its rows, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS comicmanga");
	onCreate(db);
    }
    
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	// A downgrade takes the same drop-and-recreate path.
	onUpgrade(db, oldVersion, newVersion);
    }

    public void insert(String table, String nullColumnHack, ContentValues values) {
	// The helper is also passed as the first parameter, and the task reads the database from that
	// parameter, not from its own field.
	new InsertRowTask(this).execute(this, table, nullColumnHack, values);
    }
    
    public void delete(String table, String whereClause, String[] whereArgs) {
	new DeleteRowsTask(this).execute(this, table, whereClause, whereArgs);
    }
    
    public void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
	new UpdateRowsTask(this).execute(this, table, values, whereClause, whereArgs);
    }
}
