/*
 * Displays the pages of one chapter folder in a HackViewPager, one ImageItemFragment per sorted
 * image file, and records progress in the comicmanga table. currentFile and pageFiles are shared
 * state. The pager adapter reads pageFiles, and the page listener writes the selected index as
 * lastpage for currentFile. loadChapter swaps both fields before the adapter rebuilds. Swiping
 * past either end asks through ChangeChapterDialog, and onActivityResult then moves to the
 * neighbouring sibling folder.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import id.jaltavik.priadimulia.acomicmangaviewer.HackViewPager;
import id.jaltavik.priadimulia.acomicmangaviewer.R;
import id.jaltavik.priadimulia.acomicmangaviewer.database.DatabaseHelper;
import id.jaltavik.priadimulia.acomicmangaviewer.dialog.ChangeChapterDialog;
import id.jaltavik.priadimulia.acomicmangaviewer.utils.ComicFileUtils;

import java.io.File;

public class ViewerFragment extends Fragment {

    private ViewerPagerAdapter pagerAdapter;
    private HackViewPager viewPager;
    private DatabaseHelper database;

    File currentFile;
    File[] pageFiles;
    boolean canSwipe;

    public ViewerFragment() {
    }

    /**
     * When a fragment is already registered under the tag, it is returned as is, and the given
     * folder, position and lastPage are not applied to it.
     */
    public static ViewerFragment newInstance(FragmentManager fm, String folderPath, int position, int lastPage) {
        ViewerFragment viewerFragment = (ViewerFragment)fm.findFragmentByTag("ViewerFragment");

        if ( viewerFragment == null ) {
            Bundle args = new Bundle();
            args.putString("folderpath", folderPath);
            args.putInt("position", position);
            args.putInt("lastpage", lastPage);

            viewerFragment = new ViewerFragment();
            viewerFragment.setArguments(args);
        }

        return viewerFragment;
    }

    /**
     * Clears canSwipe first so further swipe-outs do not stack dialogs; onActivityResult sets it
     * again. Directions other than 0 and 1 leave the flag cleared without showing a dialog.
     */
    void goToChapter(int direction) {
        canSwipe = false;

        if ( direction == 0 ) {
            showChangeChapterDialog("Go To Previous Chapter", direction);
        } else if ( direction == 1 ) {
            showChangeChapterDialog("Go To Next Chapter", direction);
        }
    }

    private void goToPreviousChapter() {
        File[] folders = getChapterFiles();

        int position = findChapterIndex(0, folders);

        // The upper check also rejects folders.length, the result when the current folder is not
        // found.
        if ( position > -1 && position < folders.length ) {
            openChapter(folders[position]);
        } else {
            Toast.makeText(getActivity(), "Already on first chapter", Toast.LENGTH_SHORT).show();
        }
    }

    private void goToNextChapter() {
        File[] folders = getChapterFiles();

        int position = findChapterIndex(1, folders);

        if ( position < folders.length ) {
            openChapter(folders[position]);
        } else {
            Toast.makeText(getActivity(), "Already on last chapter", Toast.LENGTH_SHORT).show();
        }
    }

    private File[] getChapterFiles() {
        // Siblings are the directories in the current folder's parent, sorted with sortFiles so
        // that previous and next follow that order.
        File[] folders = currentFile.getParentFile().listFiles(ComicFileUtils.directoryFilter());
        folders = ComicFileUtils.sortFiles(folders);

        return folders;
    }

    /**
     * Returns the index before (direction 0) or after (direction 1) currentFile among the sorted
     * siblings, or folders.length if it is absent. For siblings [a, b, c]: from b, previous gives
     * 0 and next gives 2. From c, next gives 3, and from a, previous gives -1; the callers' bounds
     * checks reject both.
     */
    private int findChapterIndex(int direction, File[] folders) {
        int i = 0;

        for ( File folder : folders ) {
            /*Find currentFolder*/
            if ( folder.equals(currentFile) ) {
                if ( direction == 0 ) return i - 1;
                else if ( direction == 1 ) return i + 1;
            }

            i++;
        }

        return i;
    }

    private void openChapter(File folder) {
        if ( hasImages(folder) )
            loadChapter(folder);
        else
            Toast.makeText(getActivity(), "No Image(s) in folder", Toast.LENGTH_SHORT).show();
    }


    private boolean hasImages(File folder) {
        return folder.listFiles(ComicFileUtils.imageFileFilter()).length > 0;
    }

    /**
     * currentFile and pageFiles must be replaced before the recents rows are rewritten and the
     * adapter rebuilds, since all of these read them. Delete then insert leaves one row with
     * lastpage 0.
     */
    private void loadChapter(File folder) {
        setCurrentFile(folder);
        loadPageFiles();

        removeFromRecents(currentFile);
        addToRecents(currentFile, pageFiles);

        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    private void openChapterPath(String folderPath) {
        setCurrentFile(new File(folderPath));
    }

    private void setCurrentFile(File folder) {
        currentFile = folder;
    }

    private void loadPageFiles() {
        // Sorted so pager position n shows the n-th file, which is also the index stored as
        // lastpage.
        pageFiles = currentFile.listFiles(ComicFileUtils.imageFileFilter());
        pageFiles = ComicFileUtils.sortFiles(pageFiles);
    }


    private void addToRecents(File folder, File[] files) {
        ContentValues value = new ContentValues(6);
        value.put("folderpath", folder.getAbsolutePath());
        // files[0] becomes the thumbnail; loadChapter runs only after hasImages found at least one
        // image.
        value.put("imagepath", files[0].getAbsolutePath());
        value.put("title", folder.getName());
        value.put("lastread", System.currentTimeMillis());
        value.put("pages", files.length);
        value.put("lastpage", 0);

        database.insert("comicmanga", null, value);

    }

    private void removeFromRecents(File folder) {
        database.delete("comicmanga",
                "folderpath=?",
                new String[]{folder.getAbsolutePath()});
    }

    /**
     * Called on every page selection. It only changes an existing row, so a folder with no row
     * keeps no progress.
     */
    void updateLastPage(File folder, int lastPage) {
        ContentValues value = new ContentValues(1);
        value.put("lastpage", lastPage);

        database.update("comicmanga",
                value,
                "folderpath=?",
                new String[]{folder.getAbsolutePath()});
    }


    private void showChangeChapterDialog(String title, int direction) {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        ChangeChapterDialog dialog = ChangeChapterDialog.newInstance(title);
        // The request code is the direction, so 0 comes back as previous and 1 as next in
        // onActivityResult.
        dialog.setTargetFragment(this, direction);

        dialog.show(fm, "changechapterdialog");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the saved folder wins over the arguments, because a chapter switch may
        // have changed it.
        if ( savedInstanceState == null ) {
            openChapterPath(getArguments().getString("folderpath"));
        } else {
            setCurrentFile((File)savedInstanceState.getSerializable("file"));
        }

        // Pages must be listed before onCreateView, since the adapter's getCount reads pageFiles.
        loadPageFiles();

        canSwipe = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View out = inflater.inflate(R.layout.fragment_viewer, container, false);

        pagerAdapter = new ViewerPagerAdapter(this, getActivity().getSupportFragmentManager());
        viewPager = (HackViewPager) out.findViewById(R.id.viewer_viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnSwipeOutListener(new ChapterSwipeListener(this));

        setHasOptionsMenu(true);

        return out;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int position = getArguments().getInt("position");
        int lastPage = getArguments().getInt("lastpage");

        // Created before the page listener is set, because the listener writes lastpage as soon as
        // a page is selected, including the jump below.
        database = new DatabaseHelper(getActivity().getApplicationContext());

        viewPager.setOnPageChangeListener(new ViewerPageChangeListener(this));

        // An explicit position wins. Otherwise a saved lastPage above 0 is restored; page 0 needs
        // no jump.
        if ( position > -1 ) {
            viewPager.setCurrentItem(position);
        } else if ( lastPage > 0 ) {
            viewPager.setCurrentItem(lastPage);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reset whatever the result, so cancelling the dialog re-enables chapter prompts.
        canSwipe = true;

        if ( resultCode == Activity.RESULT_OK ) {
            switch ( requestCode ) {
                case 0:
                    goToPreviousChapter();

                    break;
                case 1:
                    goToNextChapter();

                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current chapter, which may differ from the folderpath argument after a switch.
        outState.putSerializable("file", currentFile);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_viewer_action, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        int currentPage = viewPager.getCurrentItem();
        // For 10 pages lastPage is 9, so previous and next stop at 0 and 9.
        int lastPage = pageFiles.length - 1;

        switch ( item.getItemId() ) {
            case R.id.action_start:
                viewPager.setCurrentItem(0);

                break;
            case R.id.action_previous:
                if ( currentPage > 0 ) viewPager.setCurrentItem(--currentPage);

                break;
            case R.id.action_next:
                if ( currentPage < lastPage ) viewPager.setCurrentItem(++currentPage);

                break;
            case R.id.action_end:
                viewPager.setCurrentItem(lastPage);

                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
