/*
 * Callback the host activity implements so the recents list can open a chosen folder in the
 * viewer.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

public interface ComicOpenListener {

    public void openComic(String folderPath, int position, int lastPage);
}
