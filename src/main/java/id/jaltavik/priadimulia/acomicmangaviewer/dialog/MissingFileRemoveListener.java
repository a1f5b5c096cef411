/*
 * Handles the Remove button by reading the file stored in the dialog's arguments at creation and
 * reporting it with RESULT_OK, so the target receives the missing file.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import java.io.File;

class MissingFileRemoveListener implements DialogInterface.OnClickListener {

    final MissingFileDialog dialog;

    public MissingFileRemoveListener(MissingFileDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	File file = (File) this.dialog.getArguments().getSerializable("file");
	this.dialog.notifyResult(Activity.RESULT_OK, file);
    }

}
