package id.jaltavik.priadimulia.acomicmangaviewer.cache;

import java.io.File;

/**
 * Where the disk cache lives and how large it may grow. OpenCacheTask clears directory when the
 * open fails.
 */
class CacheConfig {
    File directory;
    boolean enabled;
    long maxSize;

    CacheConfig(File directory, boolean enabled, long maxSize) {
        this.directory = directory;
        this.enabled = enabled;
        this.maxSize = maxSize;
    }
}
