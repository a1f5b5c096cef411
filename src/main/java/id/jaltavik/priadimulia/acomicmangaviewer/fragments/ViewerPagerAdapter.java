package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.y;

/**
 * Reads viewer.pageFiles on every call, so pages follow the current chapter.
 */
class ViewerPagerAdapter extends y {

    final ViewerFragment viewer;

    public ViewerPagerAdapter(ViewerFragment viewer, q fm) {
        super(fm);
        this.viewer = viewer;
    }

    @Override
    public Fragment a(int position) {
        return ImageItemFragment.newInstance(viewer.pageFiles[position].getAbsolutePath());
    }

    @Override
    public int b() {
        return viewer.pageFiles.length;
    }

    @Override
    public int a(Object object) {
        // -2: item position changed, so pages are rebuilt after a chapter switch
        return -2;
    }
}
