/*
 * Loads images from file paths into ImageViews without blocking the UI thread, reusing DiskCache's
 * memory and disk caches when enabled. The caller sets the path with setImagePath and then calls
 * load. load either shows a cached bitmap at once or starts a BitmapWorkerTask behind an
 * AsyncDrawable placeholder. Each view's drawable points to its current task, and
 * cancelPotentialWork compares that task's path with the current one to cancel stale work or skip
 * a duplicate. Decoding reads the file's bounds first and picks a sample size from the requested
 * width and height.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import id.jaltavik.priadimulia.acomicmangaviewer.cache.DiskCache;

public class ImageLoader {
    /**
     * Package-private state read directly by BitmapWorkerTask and AsyncDrawable.
     */
    Resources resources;
    Context context;
    String path;
    int placeholderResId;
    boolean diskCacheEnabled;

    public ImageLoader(Resources res, Context context, int placeholderResId) {
        resources = res;
        this.context = context;
        // Empty until setImagePath. A task keeps the path it was made with.
        path = "";
        this.placeholderResId = placeholderResId;
        diskCacheEnabled = false;
    }

    public void setImagePath(String path) {
        this.path = path;
    }

    public void setDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    final Bitmap decodeSampledBitmap(String path, double reqWidth, double reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inSampleSize = calculateInSampleSize(path, reqWidth, reqHeight,
                options);
        // calculateInSampleSize leaves this true for its bounds-only pass; it must be reset or
        // decodeFile would return no pixels.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    private int calculateInSampleSize(String path, double reqWidth, double reqHeight,
            BitmapFactory.Options options) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        double scaleW = 0.0;
        if (reqWidth > 0.0)
            scaleW = options.outWidth / reqWidth;

        double scaleH = 0.0;
        if (reqHeight > 0.0)
            scaleH = options.outHeight / reqHeight;

        // Uses the larger ratio and truncates. A 2000x3000 image asked for at 1000x1000 gives 2.0
        // and 3.0, so 3. With both requests 0 or less the result is 0, which the decoder treats
        // like 1.
        return (int) ((scaleW > scaleH) ? scaleW : scaleH);
    }

    public void load(double reqWidth, double reqHeight, ImageView imageView) {
        Bitmap diskCacheBitmap = null;
        if (diskCacheEnabled) {
            // Memory is tried first, then disk; a disk hit is copied into memory so the next load
            // skips the disk.
            diskCacheBitmap = DiskCache.getInstance(context).getBitmapFromMemoryCache(path);
            if (diskCacheBitmap == null) {
                diskCacheBitmap = DiskCache.getInstance(context).getBitmapFromDiskCache(path);
                if (diskCacheBitmap != null) {
                    DiskCache.getInstance(context).addBitmapToMemoryCache(path,
                            diskCacheBitmap);
                }
            }
        }

        // A cached bitmap replaces any AsyncDrawable, so a task still running for this view no
        // longer matches it and its result is dropped.
        if (diskCacheBitmap != null) {
            imageView.setImageBitmap(diskCacheBitmap);
        } else if (cancelPotentialWork(imageView)) {
            final BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(this,
                    imageView);
            final AsyncDrawable asyncDrawable = new AsyncDrawable(this,
                    bitmapWorkerTask);
            // The placeholder is shown with CENTER_INSIDE; the task switches to FIT_CENTER when
            // its bitmap arrives.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageDrawable(asyncDrawable);
            // Argument order is width then height, matching params[0] and params[1] in the task.
            bitmapWorkerTask.execute(reqWidth, reqHeight);
        }

    }

    /**
     * Returns false when the view's task already loads the current path, so no duplicate starts. A
     * task for another path is cancelled and true is returned, as it is when no task exists.
     */
    private boolean cancelPotentialWork(ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final String bitmapPath = bitmapWorkerTask
                    .getPath();
            if (!bitmapPath.equals(this.path)) {
                bitmapWorkerTask.cancel(true);
            } else {

                return false;
            }
        }

        return true;
    }

    /**
     * Null when the view is null, shows something other than an AsyncDrawable, or its task has
     * been collected.
     */
    final BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

}
