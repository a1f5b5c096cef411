package id.jaltavik.priadimulia.acomicmangaviewer.loaders;

import android.database.Cursor;
import android.os.AsyncTask;

class LoadCursorTask extends AsyncTask<Void, Void, Cursor> {
    final ComicCursorLoader loader;

    LoadCursorTask(ComicCursorLoader loader) {
        this.loader = loader;
    }

    /**
     * Runs the query and counts the rows here, so the cursor is filled off the main thread.
     */
    @Override
    protected Cursor doInBackground(Void... params) {
        Cursor cursor = loader.database.getReadableDatabase().rawQuery(loader.sql, loader.args);
        cursor.getCount();
        return cursor;
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        loader.deliverResult(cursor);
    }
}
