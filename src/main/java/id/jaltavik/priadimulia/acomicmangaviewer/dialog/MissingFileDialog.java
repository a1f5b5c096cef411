/*
 * Tells the user a saved comic or manga no longer exists and asks whether to remove it. Remove
 * returns RESULT_OK with the file given at creation. Leave it returns RESULT_CANCELED with no
 * file. Both go to the target fragment's onActivityResult, and the dialog is then dismissed.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.io.File;

public class MissingFileDialog extends DialogFragment {

    public static MissingFileDialog newInstance(String title, File file) {
	Bundle bundle = new Bundle();
	bundle.putString("title", title);
	bundle.putSerializable("file", file);
	MissingFileDialog dialog = new MissingFileDialog();
	dialog.setArguments(bundle);
	return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
	String title = getArguments().getString("title");
	String message = "Comic or Manga no longer exist.";
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
		.setTitle(title)
		.setMessage(message)
		.setNegativeButton("Leave it", new MissingFileLeaveListener(this))
		.setPositiveButton("Remove", new MissingFileRemoveListener(this));
	return builder.create();
    }

    void notifyResult(int resultValue, File file) {
	// With no target fragment, nothing is reported and the dialog is not dismissed here.
	if (getTargetFragment() == null) {
	    return;
	}
	Intent intent = new Intent();
	intent.putExtra("result", file);
	getTargetFragment().onActivityResult(getTargetRequestCode(), resultValue, intent);
	dismiss();
    }

}
