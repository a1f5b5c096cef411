/*
 * Handles the confirmation No button by passing RESULT_CANCELED to the dialog, which reports it
 * only if a target is set.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {

    final ConfirmDialog dialog;

    public ConfirmCancelListener(ConfirmDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	this.dialog.notifyResult(Activity.RESULT_CANCELED);
    }

}
