/*
 * Placeholder drawable that an ImageView shows while a BitmapWorkerTask loads its image; it also
 * lets ImageLoader find the task currently tied to that view.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.imageloader;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
    private WeakReference bitmapWorkerTaskReference;
    final ImageLoader imageLoader;

    public AsyncDrawable(ImageLoader imageLoader,
            BitmapWorkerTask bitmapWorkerTask) {
        // The placeholder bitmap is decoded from placeholderResId anew for each drawable.
        super(imageLoader.resources,
                BitmapFactory.decodeResource(imageLoader.resources,
                        imageLoader.placeholderResId));
        this.imageLoader = imageLoader;
        // Weak, so the drawable does not keep a discarded task alive; once the task is collected,
        // getBitmapWorkerTask returns null.
        bitmapWorkerTaskReference = new WeakReference(bitmapWorkerTask);
    }

    public BitmapWorkerTask getBitmapWorkerTask() {
        return (BitmapWorkerTask) bitmapWorkerTaskReference.get();
    }
}
