/*
 * Formats three recents row views for the SimpleCursorAdapter: a square thumbnail loaded from the
 * image path, a formatted last-read date and a page count. Returning false for any other view,
 * such as the title, leaves that view to the adapter's default binding.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import id.jaltavik.priadimulia.acomicmangaviewer.R;
import id.jaltavik.priadimulia.acomicmangaviewer.imageloader.ImageLoader;
import id.jaltavik.priadimulia.acomicmangaviewer.utils.ComicFileUtils;

class RecentsViewBinder implements SimpleCursorAdapter.ViewBinder {

    final RecentsListFragment fragment;

    RecentsViewBinder(RecentsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        boolean result = true;

        switch ( view.getId() ) {
            case R.id.recents_imageView:
                bindThumbnail(view, cursor, columnIndex);

                break;

            case R.id.recents_lastRead:
                bindLastRead(view, cursor, columnIndex);

                break;

            case R.id.recents_pages:
                bindPages(view, cursor, columnIndex);

                break;

            default:
                result = false;
        }

        return result;
    }

    private void bindThumbnail(View view, Cursor cursor, int index) {
        // The dimension is read in pixels and used for both sides of the requested bounds.
        int size = (int)fragment.getResources().getDimension(R.dimen._48dp);

        // A new loader is made for every bound row and stored in the fragment's field, replacing
        // the previous one. Disk caching is turned on for these thumbnails.
        fragment.thumbnailLoader = new ImageLoader(fragment.getResources(), fragment.getActivity().getApplicationContext(), R.drawable.dummy);
        fragment.thumbnailLoader.setDiskCacheEnabled(true);
        fragment.thumbnailLoader.setImagePath(cursor.getString(index));
        fragment.thumbnailLoader.load(size, size, (ImageView)view);
    }

    private void bindLastRead(View view, Cursor cursor, int index) {
        String lastRead = ComicFileUtils.formatDate(cursor.getLong(index));
        ((TextView)view).setText(lastRead);
    }

    private void bindPages(View view, Cursor cursor, int index) {
        // For example, a stored value of 24 gives "24 pages".
        String lastPages = String.valueOf(cursor.getInt(index)) + " pages";
        ((TextView)view).setText(lastPages);
    }
}
