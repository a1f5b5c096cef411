/*
 * Forwards a long press on a page image to the activity callback held by ImageItemFragment.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {

    final ImageItemFragment fragment;

    ImageLongClickListener(ImageItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.listener.onImageLongPress();

        // Returning true consumes the event.
        return true;
    }

}
