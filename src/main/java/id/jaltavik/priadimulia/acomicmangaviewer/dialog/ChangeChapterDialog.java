/*
 * Asks a yes/no Change Chapter question under a title given by the caller and reports the answer
 * to the target fragment through onActivityResult. Yes sends RESULT_OK. No and cancelling the
 * dialog send RESULT_CANCELED. Each answer comes with an empty Intent.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ChangeChapterDialog extends DialogFragment{

    public static ChangeChapterDialog newInstance(String title) {
	Bundle bundle = new Bundle();
	bundle.putString("title", title);
	ChangeChapterDialog dialog = new ChangeChapterDialog();
	dialog.setArguments(bundle);
	return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
	// The title is read from the arguments, so it is still there when the fragment is recreated.
	String title = getArguments().getString("title");
	String message = "Change Chapter?";
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
		.setTitle(title)
		.setMessage(message)
		.setNegativeButton("No", new ChangeChapterCancelListener(this))
		.setPositiveButton("Yes", new ChangeChapterOkListener(this));
	return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
	super.onCancel(dialog);
	notifyResult(Activity.RESULT_CANCELED);
    }

    void notifyResult(int resultValue) {
	// Without a target fragment the answer is dropped silently.
	if(getTargetFragment() == null) {
	    return;
	}
	Intent intent = new Intent();
	getTargetFragment().onActivityResult(getTargetRequestCode(), resultValue, intent);
    }
    
}
