/*
 * Handles the change-chapter Yes button by reporting RESULT_OK to the dialog's target fragment, if
 * it has one.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class ChangeChapterOkListener implements DialogInterface.OnClickListener{
    final ChangeChapterDialog dialog;

    public ChangeChapterOkListener(ChangeChapterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
	this.dialog.notifyResult(Activity.RESULT_OK);
    }
    
}
