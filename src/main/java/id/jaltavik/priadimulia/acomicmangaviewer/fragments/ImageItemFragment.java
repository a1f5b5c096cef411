/*
 * Shows one comic page as a zoomable PhotoView inside the viewer's pager. The image path arrives
 * through the arguments Bundle, and screen-based bounds are computed once in onCreate.
 * onCreateView hands both to an ImageLoader that fills the PhotoView. A long press goes through
 * ImageLongClickListener to the host activity, which must implement ImageLongClickCallback.
 */
package id.jaltavik.priadimulia.acomicmangaviewer.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import id.jaltavik.priadimulia.acomicmangaviewer.R;
import id.jaltavik.priadimulia.acomicmangaviewer.imageloader.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ImageItemFragment extends Fragment {

    private String imagePath;
    private double screenWidthDp, screenHeightDp;

    private ImageLoader imageLoader;
    private PhotoView photoView;

    ImageLongClickCallback listener;

    /**
     * Passing the path as an argument rather than a field lets the framework recreate the fragment
     * with the same page.
     */
    public static ImageItemFragment newInstance(String imagePath) {
        Bundle args = new Bundle();
        args.putString("imagepath", imagePath);

        ImageItemFragment fragment = new ImageItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imagePath = getArguments().getString("imagepath");

        WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        double widthPx = outMetrics.widthPixels;
        double heightPx = outMetrics.heightPixels;
        // The shorter screen side drives the scale, so the scale is the same in portrait and
        // landscape.
        double minSize = heightPx < widthPx ? heightPx : widthPx;

        minSize /= outMetrics.density;
        minSize /= outMetrics.densityDpi;

        double scale = minSize;

        // For example, 1080x1920 px at density 3.0 and densityDpi 480 gives minSize 1080 / 3 / 480
        // = 0.75, so the bounds become 1440 by 2560.
        screenWidthDp = widthPx / scale;
        screenHeightDp = heightPx / scale;

        imageLoader = new ImageLoader(getResources(), getActivity().getApplicationContext(), R.drawable.dummy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View out = inflater.inflate(R.layout.fragment_viewer_item, container, false);

        photoView = (PhotoView) out.findViewById(R.id.viewer_imageView);
        photoView.setOnLongClickListener(new ImageLongClickListener(this));

        imageLoader.setImagePath(imagePath);
        imageLoader.load(screenWidthDp, screenHeightDp, photoView);

        return out;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ImageLongClickCallback.
        listener = (ImageLongClickCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
