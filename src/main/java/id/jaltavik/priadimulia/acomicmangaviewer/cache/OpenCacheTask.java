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
    final DiskCache cache2;

    OpenCacheTask(final DiskCache cache) {
        this.cache2 = cache;
    }

    /**
     * Runs under the cache lock. Whatever the outcome, it clears the opening flag and wakes every
     * thread waiting on the lock, so waiters are never left blocked.
     */
    @Override
    protected Void doInBackground(Void... params) {
        synchronized (this.cache2.lock) {
            if (this.cache2.diskLruCache == null || this.cache2.diskLruCache.isClosed()) {
                final File dir = this.cache2.config.directory;
                if (this.cache2.config.enabled && dir != null) {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (DiskCache.getUsableSpace(dir) > this.cache2.config.maxSize) {
                        try {
                            this.cache2.diskLruCache = DiskLruCache.open(dir, 1, 1, this.cache2.config
                                    .maxSize);
                        } catch (IOException ignore) {
                            // A failed open clears the directory, so later opens skip the disk
                            // store.
                            this.cache2.config.directory = null;
                        }
                    }
                }
            }
            this.cache2.opening = false;
            this.cache2.lock.notifyAll();
            return null;
        }
    }

}
