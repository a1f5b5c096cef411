/*
 * The host activity implements this to react to a long press on a page image.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

public interface ImageLongClickCallback {

    public void onImageLongPress();

}
