/*
 * Background task that decodes one image file at a reduced size and puts it into an ImageView,
 * optionally storing it in the DiskCache. ImageLoader creates it with the view and its current
 * path, attaches it through an AsyncDrawable, and runs it with width then height. On completion it
 * writes the bitmap only if it was not cancelled and the view still carries this same task.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.imageloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import id.jaltavik.priadimulia.acomicmangaviewer.cache.DiskCache;

import java.io.File;
import java.lang.ref.WeakReference;

class BitmapWorkerTask extends AsyncTask<Double, Void, Bitmap> {

    final ImageLoader imageLoader;
    /**
     * The loader's path when the task was made; a later setImagePath does not change it.
     */
    private final String path;
    /**
     * Weak, so a view that leaves the screen can be collected while decoding runs.
     */
    private final WeakReference imageViewReference;

    public BitmapWorkerTask(ImageLoader imageLoader, ImageView imageView) {
        this.imageLoader = imageLoader;
        path = imageLoader.path;
        imageViewReference = new WeakReference(imageView);
    }

    public String getPath() {
        return path;
    }

    @Override
    protected Bitmap doInBackground(Double... params) {
        return decode(params);
    }

    protected Bitmap decode(Double... params) {
        final File imageFile = new File(path);
        Bitmap bitmap = null;

        // A missing file gives a null result, which setImage ignores.
        if (imageFile.exists()) {
            bitmap = imageLoader.decodeSampledBitmap(path, params[0], params[1]);
            // The cache write happens on the worker thread, before the result reaches the UI
            // thread.
            if (imageLoader.diskCacheEnabled) {
                DiskCache.getInstance(imageLoader.context).addBitmapToDiskCache(path,
                        bitmap);
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        setImage(bitmap);
    }

    protected void setImage(Bitmap bitmap) {
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = (ImageView) imageViewReference.get();
            final BitmapWorkerTask bitmapWorkerTask = imageLoader
                    .getBitmapWorkerTask(imageView);
            // Identity check: if the view has since been given another task or a cached bitmap,
            // this result is dropped so it cannot overwrite newer content.
            if (this == bitmapWorkerTask && imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
