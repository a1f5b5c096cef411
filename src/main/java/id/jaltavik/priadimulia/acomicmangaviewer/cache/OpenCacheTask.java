/*
 * Opens the disk LRU cache for a DiskCache on a background thread, holding the cache's lock, then
 * clears its opening flag and wakes waiting threads. Opening is skipped if the cache is already
 * open, is disabled, or has no directory. It is also skipped unless free space is larger than the
 * configured maximum size.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.cache;

import android.os.AsyncTask;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * {@link AsyncTask} to open disk cache.
 *
 */
class OpenCacheTask extends AsyncTask<Void, Void, Void> {
    final DiskCache cache;

    OpenCacheTask(final DiskCache cache) {
        this.cache = cache;
    }

    @Override
    protected Void doInBackground(Void... params) {
        synchronized (this.cache.lock) {
            if (this.cache.diskLruCache == null || this.cache.diskLruCache.isClosed()) {
                final File dir = this.cache.config.directory;
                if (this.cache.config.enabled && dir != null) {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (DiskCache.getUsableSpace(dir) > this.cache.config.maxSize) {
                        try {
                            this.cache.diskLruCache = DiskLruCache.open(dir, 1, 1, this.cache.config
                                    .maxSize);
                        } catch (IOException ignore) {
                            // A failed open clears the directory, so later opens skip the disk
                            // cache.
                            this.cache.config.directory = null;
                        }
                    }
                }
            }
            // This runs on every path, so threads waiting on the lock are woken even when no cache
            // was opened.
            this.cache.opening = false;
            this.cache.lock.notifyAll();
            return null;
        }
    }

}
