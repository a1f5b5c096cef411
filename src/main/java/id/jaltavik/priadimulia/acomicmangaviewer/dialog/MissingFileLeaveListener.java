/*
 * Handles the Leave it button by reporting RESULT_CANCELED with a null file through the
 * missing-file dialog.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class MissingFileLeaveListener implements DialogInterface.OnClickListener {

    final MissingFileDialog dialog;

    public MissingFileLeaveListener(MissingFileDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	this.dialog.notifyResult(Activity.RESULT_CANCELED, null);
    }

}
