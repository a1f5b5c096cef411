/*
 * Handles the change-chapter No button by reporting RESULT_CANCELED to the dialog's target
 * fragment, if it has one.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class ChangeChapterCancelListener implements DialogInterface.OnClickListener {
    final ChangeChapterDialog dialog;

    public ChangeChapterCancelListener(ChangeChapterDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
	this.dialog.notifyResult(Activity.RESULT_CANCELED);
    }
    
}
