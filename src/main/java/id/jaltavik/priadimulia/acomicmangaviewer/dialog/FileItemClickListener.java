package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import id.jaltavik.priadimulia.acomicmangaviewer.utils.ComicFileUtils;

import java.io.File;
import java.util.Arrays;

class FileItemClickListener implements AdapterView.OnItemClickListener {

    private final FileListAdapter adapter;
    final FileBrowserDialog browser;

    public FileItemClickListener(FileBrowserDialog browser,
	    FileListAdapter listAdapter) {
	this.browser = browser;
	this.adapter = listAdapter;
    }

    /**
     * A folder opens in place and resets the selection. A non-image file returns itself. An image
     * returns its folder plus its index among the folder's sorted images, the viewer's pages.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
	    long id) {
	browser.currentFile = (File) adapter.getItem(position);
	if (browser.currentFile.isDirectory()) {
	    adapter.replaceEntries(browser.listEntries(browser.currentFile));
	    adapter.notifyDataSetChanged();
	    browser.selectedPosition = 0;
	} else {
	    if (!browser.isImageFile(browser.currentFile)) {
		browser.notifyResult(Activity.RESULT_OK, browser.currentFile, -1);
	    } else {
		File folder = browser.currentFile.getParentFile();
		browser.notifyResult(Activity.RESULT_OK, folder, Arrays.asList(ComicFileUtils.sortFiles(
			folder.listFiles(ComicFileUtils.imageFileFilter()))).indexOf(browser.currentFile));
	    }
	}
    }

}
