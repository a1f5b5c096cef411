/*
 * Saves each newly selected pager position as the lastpage of the viewer's current chapter folder.
 * Scroll progress and scroll state changes are ignored.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.support.v4.view.ViewPager;

class ViewerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewerFragment viewer;

    ViewerPageChangeListener(ViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onPageSelected(int position) {
        viewer.updateLastPage(viewer.currentFile, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
