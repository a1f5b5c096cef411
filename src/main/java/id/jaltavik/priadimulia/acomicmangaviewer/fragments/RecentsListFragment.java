/*
 * Lists recently opened comic folders from the comicmanga table, newest first, and opens them in
 * the viewer through the activity's ComicOpenListener. Rows are read by a ComicCursorLoader with
 * id 0, which also handles inserts, updates and deletes, so every change goes through
 * getDatabase() after the loader exists. Menu actions show target-fragment dialogs. Their request
 * codes 0, 1 and 2 come back to onActivityResult to open a folder, drop a missing one or clear the
 * table.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import id.jaltavik.priadimulia.acomicmangaviewer.R;
import id.jaltavik.priadimulia.acomicmangaviewer.database.DatabaseHelper;
import id.jaltavik.priadimulia.acomicmangaviewer.dialog.ConfirmDialog;
import id.jaltavik.priadimulia.acomicmangaviewer.dialog.FileBrowserDialog;
import id.jaltavik.priadimulia.acomicmangaviewer.dialog.MissingFileDialog;
import id.jaltavik.priadimulia.acomicmangaviewer.imageloader.ImageLoader;
import id.jaltavik.priadimulia.acomicmangaviewer.loaders.ComicCursorLoader;
import id.jaltavik.priadimulia.acomicmangaviewer.utils.ComicFileUtils;

import java.io.File;

public class RecentsListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private SimpleCursorAdapter adapter;
    private DatabaseHelper database;
    /**
     * Package-visible so RecentsViewBinder can replace it on each thumbnail bind.
     */
    ImageLoader thumbnailLoader;

    private com.app.resources.PromoAds promoAds;
    private ComicOpenListener openListener;

    public RecentsListFragment() {
    }

    /**
     * Returns the fragment already registered under the tag, so a recreated activity keeps one
     * instance. A new one gets an empty arguments Bundle.
     */
    public static RecentsListFragment newInstance(FragmentManager fm) {
        RecentsListFragment recentsFragment = (RecentsListFragment)fm.findFragmentByTag("RecentsListFragment");
        if ( recentsFragment == null ) {
            Bundle args = new Bundle();

            recentsFragment = new RecentsListFragment();
            recentsFragment.setArguments(args);
        }

        return recentsFragment;
    }

    private void showOpenDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        File lastParent = null;

        // Rows are ordered by lastread descending, so item 0 is the most recently read folder.
        // Column 1 of that row becomes the browser's starting folder, which stays null on an empty
        // list.
        if ( getListView().getCount() > 0 ) {
            Cursor c = (Cursor)getListView().getItemAtPosition(0);
            lastParent = new File(c.getString(1));
        }

        FileBrowserDialog dialog = FileBrowserDialog.newInstance("Open Comic or Manga", lastParent);
        // Request code 0 makes onActivityResult treat the result as a folder to open; codes 1 and
        // 2 below route to removeRecent and clearRecents.
        dialog.setTargetFragment(this, 0);

        dialog.show(fm, "opendialog");
    }

    private void showNotExistDialog(File target) {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        MissingFileDialog dialog = MissingFileDialog.newInstance("Not Exist", target);
        dialog.setTargetFragment(this, 1);

        dialog.show(fm, "notexistdialog");
    }

    private void showClearAllDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        ConfirmDialog dialog = ConfirmDialog.newInstance("Clear all recents");
        dialog.setTargetFragment(this, 2);

        dialog.show(fm, "clearalldialog");
    }

    /**
     * Inserts one row for the folder with lastpage 0. files[0] becomes the thumbnail path, so
     * callers must pass a non-empty array. Callers delete the folder's old row first, so each
     * folder keeps one row.
     */
    private void addRecent(File folder, File[] files, ComicCursorLoader database) {
        ContentValues value = new ContentValues(6);
        value.put("folderpath", folder.getAbsolutePath());
        value.put("imagepath", files[0].getAbsolutePath());
        value.put("title", folder.getName());
        value.put("lastread", System.currentTimeMillis());
        value.put("pages", files.length);
        value.put("lastpage", 0);

        database.insert("comicmanga", null, value);
    }

    /**
     * Matches on the absolute path, the same key addRecent and updateRecent use.
     */
    private void removeRecent(File folder, ComicCursorLoader database) {
        database.delete("comicmanga",
                "folderpath=?",
                new String[]{folder.getAbsolutePath()});
    }

    private void clearRecents(ComicCursorLoader database) {
        database.delete("comicmanga", null, null);
    }

    /**
     * Refreshes the timestamp, which moves the row to the top of the list, and the page count in
     * case the folder changed. lastpage is left as it was.
     */
    private void updateRecent(File folder, File[] files, ComicCursorLoader database) {
        ContentValues value = new ContentValues(2);
        value.put("lastread", System.currentTimeMillis());
        value.put("pages", files.length);

        database.update("comicmanga",
                value,
                "folderpath=?",
                new String[]{folder.getAbsolutePath()});
    }

    /**
     * Id 0 is the same id passed with this fragment in onActivityCreated and onResume. The cast
     * holds because the create method below always returns a ComicCursorLoader.
     */
    private ComicCursorLoader getDatabase() {
        return (ComicCursorLoader)getLoaderManager().<Cursor>getLoader(0);
    }

    private void shareComic() {
        // Shares fixed text from string resources through a chooser; nothing about the selected
        // comic is included.
        Intent share = new Intent(Intent.ACTION_SEND);
        String subject = getResources().getString(R.string.share_subject);
        String text = getResources().getString(R.string.share_text);

        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(share, "Share via"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup root = (ViewGroup) v.findViewById(android.R.id.list);
        root = (ViewGroup)root.getParent();

        // The parent of the stock list view is emptied and this layout takes its place, while the
        // returned root stays the one ListFragment built.
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.fragment_recents_list, null);

        root.removeAllViews();
        root.addView(content);

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These columns map in order onto the view ids below. title uses the adapter's default
        // text binding because RecentsViewBinder returns false for it.
        String[] columns = new String[]{
                "imagepath",
                "title",
                "lastread",
                "pages"
        };

        int[] to = new int[]{
                R.id.recents_imageView,
                R.id.recents_title,
                R.id.recents_lastRead,
                R.id.recents_pages
        };

        adapter = new SimpleCursorAdapter(getActivity(),
                R.layout.fragment_recents_list_item,
                null,
                columns,
                to,
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        adapter.setViewBinder(new RecentsViewBinder(this));

        setListAdapter(adapter);
        // Shows the progress indicator instead of the list until the first load finishes.
        setListShown(false);

        // Must exist before initLoader, since onCreateLoader hands it to the ComicCursorLoader.
        database = new DatabaseHelper(getActivity().getApplicationContext());

        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-runs the query on each resume so changes made elsewhere show up, such as the viewer's
        // lastpage and recents writes to the same table.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        openListener = (ComicOpenListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        openListener = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        Cursor c = (Cursor) l.getItemAtPosition(position);
        File folder = new File(c.getString(1));
        // Column 6 of the row is read as the saved page and forwarded to the viewer.
        int lastPage = c.getInt(6);
        File[] files;

        if (!folder.exists()) {
            showNotExistDialog(folder);
        } else {
            files = folder.listFiles(ComicFileUtils.imageFileFilter());
            if (files.length > 0) {
                updateRecent(folder, files, getDatabase());

                // Position -1 requests no explicit page, so the viewer falls back to lastPage.
                openListener.openComic(folder.getAbsolutePath(), -1, lastPage);
            } else {
                Toast.makeText(getActivity(), "No Image(s) in folder", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_recents_list_action, menu);

        // Rebuilt each time the menu is inflated, so action_promo has an instance tied to the
        // current menu item.
        promoAds = new com.app.resources.PromoAds(getActivity(), menu.findItem(R.id.action_promo),
                1, getResources().getString(R.string.ad_unit_id));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_share:
                shareComic();

                break;
            case R.id.action_open:
                showOpenDialog();

                break;

            case R.id.action_promo:
                promoAds.show();

                break;

            case R.id.action_clear_all:
                showClearAllDialog();

                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results act. The folder is read from the result extra before the request code is
        // checked.
        if ( resultCode == Activity.RESULT_OK ) {
            File folder = (File)data.getSerializableExtra("result");
            File[] files;
            // Defaults to -1 when the dialog supplied no position.
            int position = data.getIntExtra("position", -1);

            switch ( requestCode ) {
                case 0: /*Open Comic from FileBrowser*/
                    files = folder.listFiles(ComicFileUtils.imageFileFilter());
                    // Sorting decides which file lands at files[0], which addRecent stores as the
                    // thumbnail path.
                    files = ComicFileUtils.sortFiles(files);

                    if ( files.length > 0 ) {
                        // Delete then insert keeps one row per folder and resets its lastpage to
                        // 0, matching the page 0 passed to openComic.
                        removeRecent(folder, getDatabase());
                        addRecent(folder, files, getDatabase());

                        openListener.openComic(folder.getAbsolutePath(), position, 0);
                    } else {
                        Toast.makeText(getActivity(), "No Image(s) in folder", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 1: /*Remove from recents when not exist*/
                    removeRecent(folder, getDatabase());

                    break;

                case 2: /*Clear Recents*/
                    clearRecents(getDatabase());

                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if ( database != null ) {
            database.close();
            database = null;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Newest reads come first, which showOpenDialog relies on when it reads item 0.
        return new ComicCursorLoader(getActivity(), database, "SELECT * FROM comicmanga ORDER BY lastread DESC", null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);

        // Animates the reveal only when the fragment is resumed; during setup the list appears at
        // once.
        if ( isResumed() ) setListShown(true);
        else setListShownNoAnimation(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
