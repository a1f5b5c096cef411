/*
 * Inserts one row on a background thread. The helper, table, null-column hack and ContentValues
 * arrive as Object parameters in that order.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

class InsertRowTask extends AsyncTask<Object, Void, Void> {
    final DatabaseHelper dbOwner;

    InsertRowTask(DatabaseHelper dbOwner) {
	this.dbOwner = dbOwner;
    }

    @Override
    protected Void doInBackground(Object... params) {
	return insertRow(params);
    }
    
    protected Void insertRow(Object... params) {
	SQLiteOpenHelper dbOwner = (SQLiteOpenHelper) params[0];
	String table = (String) params[1];
	String nullColumnHack = (String) params[2];
	ContentValues values = (ContentValues) params[3];
	SQLiteDatabase db = dbOwner.getWritableDatabase();
	// The returned row id, which is -1 on failure, is discarded.
	db.insert(table, nullColumnHack, values);
	return null;
    }
}
