/*
 * Supplies one ImageItemFragment per entry of the viewer's pageFiles. It reads the array on every
 * call, so a chapter switch shows the new pages after notifyDataSetChanged.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ViewerPagerAdapter extends FragmentStatePagerAdapter {

    final ViewerFragment viewer;

    public ViewerPagerAdapter(ViewerFragment viewer, FragmentManager fm) {
        super(fm);
        this.viewer = viewer;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built per request; the state adapter destroys pages that leave the
        // offscreen range and rebuilds them here.
        return ImageItemFragment.newInstance(viewer.pageFiles[position].getAbsolutePath());
    }

    @Override
    public int getCount() {
        return viewer.pageFiles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Item position changed, so pages are rebuilt after a chapter switch
        return POSITION_NONE;
    }
}
