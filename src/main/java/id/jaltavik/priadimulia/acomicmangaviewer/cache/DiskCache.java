/*
 * Keeps thumbnails in two tiers: a memory LruCache sized in bitmap bytes, and a DiskLruCache
 * holding PNGs keyed by the MD5 hex of the image path. A single instance comes from getInstance.
 * init marks the store as opening before the open starts. Disk reads and writes run under lock and
 * first wait in openStore until opening is false. With no open store, disk reads give null and
 * writes do nothing, while the memory tier keeps working.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Bitmaps keyed by their image path, in memory and on disk. The disk store is opened by
 * OpenCacheTask and closed by CloseCacheTask, both under lock.
 */
public class DiskCache {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the disk limit passed into CacheConfig.
     */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static DiskCache instance;

    /**
     * Guards diskLruCache and opening; openStore waits on this monitor while an open is running.
     */
    final Object lock = new Object();
    final CacheConfig config;
    DiskLruCache diskLruCache;
    /**
     * Set by init before the open starts; while it is true, openStore holds disk reads and writes
     * back instead of letting them find no store.
     */
    boolean opening;
    private final LruCache<String, Bitmap> memoryCache;

    private DiskCache(Context context) {
        config = new CacheConfig(new File(context.getCacheDir(), "thumbnails"), true,
                DISK_CACHE_SIZE);
        // The budget is an eighth of the heap limit, counted in bytes because sizeOf counts bytes:
        // a 256 MiB limit gives 33,554,432 bytes of bitmaps.
        memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public static synchronized DiskCache getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the single instance from pinning an activity.
            instance = new DiskCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Opens the disk store, or opens it again after close.
     */
    public static void init(Context context) {
        DiskCache cache = getInstance(context);
        // The flag is set under lock before the task starts, so a disk call made in between waits
        // instead of finding no store.
        synchronized (cache.lock) {
            cache.opening = true;
        }
        new OpenCacheTask(cache).execute();
    }

    /**
     * The usable space of the folder's volume.
     */
    static long getUsableSpace(File directory) {
        return directory.getUsableSpace();
    }

    public void flush() {
        synchronized (lock) {
            if (diskLruCache != null && !diskLruCache.isClosed()) {
                try {
                    diskLruCache.flush();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public void close() {
        new CloseCacheTask(this).execute();
    }

    public Bitmap getBitmapFromMemoryCache(String path) {
        return memoryCache.get(path);
    }

    public void addBitmapToMemoryCache(String path, Bitmap bitmap) {
        if (getBitmapFromMemoryCache(path) == null) {
            memoryCache.put(path, bitmap);
        }
    }

    /**
     * Waits while the store is being opened. Null when it is not open or holds no such bitmap.
     */
    public Bitmap getBitmapFromDiskCache(String path) {
        // The whole read holds lock, so the store cannot be closed between the wait and the
        // decode.
        synchronized (lock) {
            DiskLruCache store = openStore();
            if (store != null) {
                try {
                    DiskLruCache.Snapshot snapshot = store.get(key(path));
                    if (snapshot != null) {
                        InputStream in = snapshot.getInputStream(0);
                        try {
                            // decodeStream can give null for data it cannot decode; the finally
                            // closes the snapshot on every way out.
                            return BitmapFactory.decodeStream(in);
                        } finally {
                            snapshot.close();
                        }
                    }
                } catch (IOException ignore) {
                }
            }
            return null;
        }
    }

    public void addBitmapToDiskCache(String path, Bitmap bitmap) {
        synchronized (lock) {
            DiskLruCache store = openStore();
            if (store == null || bitmap == null) {
                return;
            }
            try {
                String key = key(path);
                // Only the first bitmap stored for a path is kept on disk.
                if (store.get(key) == null) {
                    // DiskLruCache gives a null editor while another edit of the same key is open,
                    // and the bitmap is then skipped.
                    DiskLruCache.Editor editor = store.edit(key);
                    if (editor != null) {
                        OutputStream out = editor.newOutputStream(0);
                        // PNG is lossless, so the quality argument does not change the bytes
                        // written.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        editor.commit();
                    }
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Called under lock: waits for a running open, then gives the store if it is open.
     */
    private DiskLruCache openStore() {
        // This is a loop because a wake-up does not by itself mean opening was cleared.
        while (opening) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the caller gets null, as it would for a
                // closed store.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return diskLruCache == null || diskLruCache.isClosed() ? null : diskLruCache;
    }

    /**
     * DiskLruCache keys allow [a-z0-9_-] only: the MD5 of the path, in hex.
     */
    private static String key(String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    path.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the value positive. BigInteger drops leading zero bytes, so %032x
            // pads to 32 hex digits: a digest starting 0x00 would otherwise give only 30.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new AssertionError(e);
        }
    }
}
