package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.support.v4.view.by;

/**
 * Stores each position it gets as lastpage, so reopening from recents resumes there.
 */
class ViewerPageChangeListener implements by {

    final ViewerFragment viewer;

    ViewerPageChangeListener(ViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    public void a(int position) {
        viewer.updateLastPage(viewer.currentFile, position);
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }

}
