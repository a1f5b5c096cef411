package id.jaltavik.priadimulia.acomicmangaviewer.loaders;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;

import id.jaltavik.priadimulia.acomicmangaviewer.database.DatabaseHelper;

/**
 * Loads the cursor of a raw query off the main thread. The writes go through the DatabaseHelper
 * and then reload: the helper's write tasks and the load task share AsyncTask's serial executor,
 * so the reload runs after the write.
 */
public class ComicCursorLoader extends Loader<Cursor> {
    final DatabaseHelper database;
    final String sql;
    final String[] args;
    private Cursor cursor;

    public ComicCursorLoader(Context context, DatabaseHelper database, String sql, String[] args) {
        super(context);
        this.database = database;
        this.sql = sql;
        this.args = args;
    }

    public void insert(String table, String nullColumnHack, ContentValues values) {
        database.insert(table, nullColumnHack, values);
        onContentChanged();
    }

    public void delete(String table, String whereClause, String[] whereArgs) {
        database.delete(table, whereClause, whereArgs);
        onContentChanged();
    }

    public void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        database.update(table, values, whereClause, whereArgs);
        onContentChanged();
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        new LoadCursorTask(this).execute();
    }

    /**
     * Hands the new cursor on and closes the one it replaces; a reset loader closes it at once.
     */
    @Override
    public void deliverResult(Cursor data) {
        if (isReset()) {
            data.close();
            return;
        }
        Cursor old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data) {
            old.close();
        }
    }

    @Override
    protected void onReset() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
