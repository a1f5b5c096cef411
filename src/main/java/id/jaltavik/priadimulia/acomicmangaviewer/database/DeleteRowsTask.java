/*
 * Deletes rows on a background thread. The helper, table, where clause and where arguments arrive
 * as Object parameters in that order.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

class DeleteRowsTask extends AsyncTask< Object, Void, Void> {
    final DatabaseHelper dbOwner;

    DeleteRowsTask(DatabaseHelper dbOwner) {
	this.dbOwner = dbOwner;
    }

    @Override
    protected Void doInBackground(Object... params) {
	return deleteRows(params);
    }
    
    protected Void deleteRows(Object ...params) {
	// If a caller changes the parameter order, these casts throw ClassCastException.
	SQLiteOpenHelper dbOwner = (SQLiteOpenHelper) params[0];
	String table = (String) params[1];
	String whereClause = (String) params[2];
	String[] whereArgs = (String[]) params[3];
	SQLiteDatabase db = dbOwner.getWritableDatabase();
	db.delete(table, whereClause, whereArgs);
	return null;
    }
}
