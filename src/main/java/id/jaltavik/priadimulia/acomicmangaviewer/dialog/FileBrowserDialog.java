/*
 * Browses external storage in a list dialog and returns the picked file, folder or image page to
 * the target fragment through onActivityResult. listEntries builds the list for one folder: a
 * parent entry used as Back, then sorted subfolders, then sorted files. FileListAdapter draws the
 * list. The click listeners open folders or report through notifyResult, and they share
 * currentFile, currentDir, selectedPosition and listView. The shown folder and scroll position
 * survive recreation.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import id.jaltavik.priadimulia.acomicmangaviewer.R;
import id.jaltavik.priadimulia.acomicmangaviewer.utils.ComicFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("rawtypes")
public class FileBrowserDialog extends DialogFragment {

    /**
     * Holds the last row clicked, or the folder to list; it is saved and listed again after
     * recreation.
     */
    File currentFile;
    /**
     * Holds the parent of the listed folder, or the storage root when the folder is null; rows
     * equal to it are drawn as Back.
     */
    File currentDir;
    private File storageDir;
    ListView listView;
    /**
     * Holds the row to scroll to; it is saved across recreation and reset to 0 when a folder is
     * opened.
     */
    int selectedPosition;
    /**
     * Index where files begin, after the Back row and the subfolders.
     */
    int headerCount;

    public static FileBrowserDialog newInstance(String title, File file) {
	Bundle bundle = new Bundle();
	bundle.putString("title", title);
	bundle.putSerializable("file", file);
	FileBrowserDialog dialog = new FileBrowserDialog();
	dialog.setArguments(bundle);
	return dialog;
    }

    /**
     * The position extra is added only for 0 or more, so a cancel or a plain pick with -1 carries
     * just the file.
     */
    void notifyResult(int resultValue, File file, int position) {
	if (getTargetFragment() == null) {
	    return;
	}
	Intent intent = new Intent();
	intent.putExtra("result", file);
	if (position > -1) {
	    intent.putExtra("position", position);
	}
	getTargetFragment().onActivityResult(getTargetRequestCode(), resultValue, intent);
	dismiss();
    }

    @SuppressWarnings("unchecked")
    List listEntries(File dir) {
	List entries = null;
	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    entries = new ArrayList();
	    storageDir = Environment.getExternalStorageDirectory();
	    if (dir == null) {
		dir = storageDir;
		currentDir = dir;
	    } else if (!dir.equals(storageDir)) {
		currentDir = dir.getParentFile();
		entries.add(currentDir);
	    }
	    File[] dirs = ComicFileUtils.sortFiles(dir
		    .listFiles(ComicFileUtils.directoryFilter()));
	    entries.addAll(Arrays.asList(dirs));
	    headerCount = entries.size();
	    File[] files = ComicFileUtils.sortFiles(dir
		    .listFiles(ComicFileUtils.fileFilter()));
	    entries.addAll(Arrays.asList(files));
	}
	return entries;
    }

    boolean isImageFile(File file) {
	String mime = ComicFileUtils.mimeType(file.getName());
	return mime.contains("image");
    }

    /**
     * Returns null when there is no file or its parent folder is missing, and listEntries then
     * falls back to the storage root.
     */
    private File findParentDirectory(File initialFile) {
	File dir = null;
	if (initialFile != null) {
	    File parentDir = initialFile.getParentFile();
	    if (parentDir.exists()) {
		dir = parentDir;
	    }
	}
	return dir;
    }

    /**
     * Counts the entries before sampleFile, or all of them if it is absent, then adds 2. For
     * example, a file at index 3 gives 5.
     */
    private int indexOfEntry(File sampleFile, List entries) {
	int index = 0;
	// No entries while storage is not mounted: nothing to select.
	if (entries == null) {
	    return index;
	}
	for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
	    File curFile = (File) iterator.next();
	    if (curFile.equals(sampleFile)) {
		break;
	    }
	    index++;
	}
	return index + 2;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
	String title = getArguments().getString("title");
	File initialFile = (File) getArguments().getSerializable("file");
	File initialDir = findParentDirectory(initialFile);
	LayoutInflater inflater = getActivity().getLayoutInflater();
	View v = inflater.inflate(R.layout.dialog_open, null);
	FileListAdapter listAdapter = new FileListAdapter(this, getActivity());
	selectedPosition = 0;
	listView = (ListView) v.findViewById(R.id.dialog_open);
	listView.setEmptyView(v.findViewById(R.id.dialog_empty));
	listView.setAdapter(listAdapter);
	listView.setOnItemClickListener(new FileItemClickListener(this, listAdapter));
	listView.setOnItemLongClickListener(new FileItemLongClickListener(this, listAdapter));
	// On a fresh start, scroll to initialFile within its folder; after recreation, restore the
	// saved folder and position instead.
	if (savedInstanceState == null) {
	    Toast.makeText(getActivity(), "Long press to select folder",
		    Toast.LENGTH_SHORT).show();
	    currentFile = initialDir;
	    if (initialFile != null && initialDir != null) {
		selectedPosition = indexOfEntry(initialFile,
			listEntries(initialDir));
	    }
	} else {
	    currentFile = (File) savedInstanceState.getSerializable("file");
	    selectedPosition = savedInstanceState.getInt("position");
	}
	// A null currentFile lists the storage root.
	List entries = listEntries(currentFile);
	listAdapter.replaceEntries(entries);
	if (selectedPosition > 0) {
	    listView.smoothScrollToPosition(selectedPosition);
	}
	AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
		.setView(v)
		.setTitle(title)
		.setNegativeButton(android.R.string.cancel,
			new BrowserCancelListener(this));
	return dialog.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
	outState.putSerializable("file", currentFile);
	outState.putInt("position", selectedPosition);
	super.onSaveInstanceState(outState);
    }

}
