/*
 * Handles the browser's Cancel button by reporting RESULT_CANCELED with no file and position -1,
 * so no position extra is added.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class BrowserCancelListener implements DialogInterface.OnClickListener {

    final FileBrowserDialog browser;

    BrowserCancelListener(FileBrowserDialog browser) {
	this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	this.browser.notifyResult(Activity.RESULT_CANCELED, null, -1);
    }

}
