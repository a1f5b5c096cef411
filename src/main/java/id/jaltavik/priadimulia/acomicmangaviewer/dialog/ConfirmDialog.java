/*
 * Shows an Are you sure? prompt under a title given by the caller. Yes goes to the target
 * fragment's onActivityResult as RESULT_OK and No as RESULT_CANCELED, each with an empty Intent.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {

    public static ConfirmDialog newInstance(String title) {
	Bundle bundle = new Bundle();
        bundle.putString("title", title);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
	String title = getArguments().getString("title");
	String message = "Are you sure?";
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
		.setMessage(message)
                .setNegativeButton("No", new ConfirmCancelListener(this))
                .setPositiveButton("Yes", new ConfirmOkListener(this));
	return builder.create();
    }

    void notifyResult(int resultValue) {
	// Both the report and the dismiss happen only when a target fragment is set. Cancelling by
	// back press reports nothing, because onCancel is not overridden.
	if (getTargetFragment() != null) {
	    Intent intent = new Intent();
	    getTargetFragment().onActivityResult(getTargetRequestCode(), resultValue, intent);
	    dismiss();
	}
    }

}
