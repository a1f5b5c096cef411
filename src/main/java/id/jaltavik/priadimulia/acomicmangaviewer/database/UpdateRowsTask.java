/*
 * Updates rows on a background thread and logs the affected row count on the main thread. The
 * helper, table, ContentValues, where clause and where arguments arrive as Object parameters in
 * that order.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.util.Log;

class UpdateRowsTask extends AsyncTask<Object, Integer, Integer>{
    final DatabaseHelper dbOwner;

    UpdateRowsTask(DatabaseHelper dbOwner) {
	this.dbOwner = dbOwner;
    }

    @Override
    protected Integer doInBackground(Object... params) {
	return updateRows(params);
    }
    
    protected Integer updateRows(Object... params) {
	SQLiteOpenHelper dbOwner = (SQLiteOpenHelper) params[0];
	String table = (String) params[1];
	ContentValues values = (ContentValues) params[2];
	String whereClause = (String) params[3];
	String[] whereArgs = (String[]) params[4];
	SQLiteDatabase db = dbOwner.getWritableDatabase();
	// This count is the value onPostExecute receives.
	return db.update(table, values, whereClause, whereArgs);
    }
    
    @Override
    protected void onPostExecute(Integer result) {
	// Logging is the only use of the count; callers of DatabaseHelper.update never see it.
	logUpdateResult(result);
    }
    
    protected void logUpdateResult(Integer result) {
	Log.d("Database", "[Update] Row affected: "+result);
	super.onPostExecute(result);
    }
}
