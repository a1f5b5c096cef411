/*
 * Handles the confirmation Yes button by passing RESULT_OK to the dialog for delivery to the
 * target fragment.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class ConfirmOkListener implements DialogInterface.OnClickListener {

    final ConfirmDialog dialog;

    public ConfirmOkListener(ConfirmDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	this.dialog.notifyResult(Activity.RESULT_OK);
    }

}
