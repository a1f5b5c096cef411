/*
 * Callback HackViewPager uses to report a drag past its first or last page.
 */
package id.jaltavik.priadimulia.acomicmangaviewer;

public interface SwipeOutListener {
    public void onFirstPageSwipeOut();

    public void onLastPageSwipeOut();
}
