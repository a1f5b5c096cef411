/*
 * Closes a DiskCache's disk LRU cache on a background thread, holding the same lock that
 * OpenCacheTask uses; a failed close is ignored.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.cache;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * {@link AsyncTask} to close existing cache.
 *
 */
class CloseCacheTask extends AsyncTask<Void, Void, Void> {
    final DiskCache cache;

    CloseCacheTask(final DiskCache cache) {
        this.cache = cache;
    }

    @Override
    protected Void doInBackground(Void... params) {
        synchronized (this.cache.lock) {
            // There is nothing to close when the cache was never opened.
            if (this.cache.diskLruCache != null) {
                try {
                    this.cache.diskLruCache.close();
                } catch (final IOException ignore) {
                }
            }
            return null;
        }
    }

}
