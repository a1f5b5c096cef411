package id.jaltavik.priadimulia.acomicmangaviewer.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * Opens the store behind the disk cache.
 */
class CacheStore {

    private CacheStore() {
    }

    static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        return DiskLruCache.open(directory, appVersion, valueCount, maxSize);
    }
}
