/*
 * A long press on a folder row returns that folder as the choice. On the Back row it reports
 * nothing and returns false. A long press on a file acts like a tap.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final FileListAdapter adapter;
    final FileBrowserDialog browser;

    public FileItemLongClickListener(FileBrowserDialog browser,
	    FileListAdapter adapter) {
	this.browser = browser;
	this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position,
	    long id) {
	browser.currentFile = (File) adapter.getItem(position);
	if (browser.currentFile.isDirectory()) {
	    if (!browser.currentFile.equals(browser.currentDir)) {
		browser.notifyResult(Activity.RESULT_OK, browser.currentFile, -1);
		return true;
	    } else {
		return false;
	    }
	} else {
	    // The tap is simulated, so a long press on a file picks it the same way a tap would.
	    this.browser.listView.performItemClick(view, position, id);
	    return false;
	}
    }

}
