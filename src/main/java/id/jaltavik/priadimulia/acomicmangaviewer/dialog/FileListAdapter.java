/*
 * Draws the browser's file list. Each row shows its name with a folder icon, a generic file icon,
 * or a disk-loaded thumbnail for images. The Back row shows Back with no icon. Entries come from
 * FileBrowserDialog.listEntries through replaceEntries.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.jaltavik.priadimulia.acomicmangaviewer.R;
import id.jaltavik.priadimulia.acomicmangaviewer.imageloader.ImageLoader;

import java.io.File;
import java.util.List;

@SuppressWarnings("rawtypes")
class FileListAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;
    final FileBrowserDialog browser;

    @SuppressWarnings("unchecked")
    public FileListAdapter(FileBrowserDialog browser, Context context) {
	// Resource id 0 is passed because getView inflates the rows itself.
	super(context, 0);
	this.browser = browser;
	this.inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressWarnings("unchecked")
    public void replaceEntries(List entries) {
	// A null list, as when storage is not mounted, leaves the adapter empty, so the list's empty
	// view shows.
	clear();
	if (entries != null) {
	    for (Object object : entries) {
		add(object);
	    }
	}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	if (convertView == null) {
	    convertView = inflater.inflate(R.layout.dialog_open_item, parent,
		    false);
	}
	TextView textView = (TextView) convertView
		.findViewById(R.id.dialog_textView);
	ImageView imageView = (ImageView) convertView
		.findViewById(R.id.dialog_imageView);
	File file = (File) getItem(position);
	// The parent folder added by listEntries is recognised by matching it against currentDir.
	if (file.equals(browser.currentDir)) {
	    textView.setText("Back");
	    // The icon is hidden here and made visible again below, because a recycled row may arrive
	    // in either state.
	    imageView.setVisibility(View.GONE);
	} else {
	    textView.setText(file.getName());
	    if (file.isDirectory()) {
		imageView.setImageResource(R.drawable.ic_dialog_folder);
	    } else {
		if (browser.isImageFile(file)) {
		    int imgSize = (int) browser.getResources().getDimension(
			    R.dimen._40dp);
		    // Each image row builds a new loader with disk caching, sized 40dp in both directions
		    // and given the file icon resource.
		    ImageLoader imageLoader = new ImageLoader(
			    browser.getResources(), browser.getActivity().getApplicationContext(),
			    R.drawable.ic_dialog_file);
		    imageLoader.setDiskCacheEnabled(true);
		    imageLoader.setImagePath(file
			    .getAbsolutePath());
		    imageLoader.load(imgSize, imgSize,
			    imageView);
		} else {
		    imageView.setImageResource(R.drawable.ic_dialog_file);
		}
	    }
	    imageView.setVisibility(View.VISIBLE);
	}
	// Checked rows are tinted light grey, and every other row is reset to transparent, since views
	// are recycled.
	convertView
		.setBackgroundColor(browser.listView.isItemChecked(position) ? Color.LTGRAY
			: Color.TRANSPARENT);
	return convertView;
    }

}
