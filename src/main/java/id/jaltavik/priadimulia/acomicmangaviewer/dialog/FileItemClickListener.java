package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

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
     * returns its folder plus its index among the files, which is position minus headerCount.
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
		browser.notifyResult(Activity.RESULT_OK, browser.currentFile.getParentFile(), position - browser.headerCount);
	    }
	}
    }

}
