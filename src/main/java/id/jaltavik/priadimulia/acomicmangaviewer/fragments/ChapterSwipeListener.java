/*
 * Turns a swipe past the first or last page of the viewer's pager into a previous (0) or next (1)
 * chapter request. The request is ignored while the viewer's canSwipe flag is off.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import id.jaltavik.priadimulia.acomicmangaviewer.SwipeOutListener;

class ChapterSwipeListener implements SwipeOutListener {

    final ViewerFragment fragment;

    ChapterSwipeListener(ViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstPageSwipeOut() {
        if ( fragment.canSwipe ) fragment.goToChapter(0);
    }

    @Override
    public void onLastPageSwipeOut() {
        if ( fragment.canSwipe ) fragment.goToChapter(1);
    }

}
