/*
 * Full-screen comic viewer that reads the folder path, list position and last page from its
 * launching intent and hands them to a new ViewerFragment. The action bar starts hidden over the
 * content and is toggled through ImageLongClickCallback when the fragment reports a long press.
 * Analytics tracking runs between onStart and onStop.
 */
package id.jaltavik.priadimulia.acomicmangaviewer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;

import id.jaltavik.priadimulia.acomicmangaviewer.fragments.ImageLongClickCallback;
import id.jaltavik.priadimulia.acomicmangaviewer.fragments.ViewerFragment;

public class ViewerActivity extends ActionBarActivity implements
        ImageLongClickCallback {
    private ActionBar actionBar;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_main);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Hidden at start so the page fills the screen; onImageLongPress brings it back.
        actionBar.hide();

        // The fragment is only built on first creation. If an extra is missing, the path is null,
        // the position -1 and the last page 0.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            showViewerFragment(
                    intent.getStringExtra("com.example.acomicmangaviewer.folderpath"),
                    intent.getIntExtra("com.example.acomicmangaviewer.position",
                            -1), intent.getIntExtra("com.example.acomicmangaviewer.lastpage", 0));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onImageLongPress() {
        // Alternates on each long press: hidden when showing, shown otherwise.
        if (actionBar.isShowing()) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }

    /**
     * Added under the tag "ViewerFragment" into fragment_container, the same container id and
     * layout RecentsListActivity uses.
     */
    private void showViewerFragment(final String path, int fileListPosition, int lastCurrentPage) {
        ViewerFragment viewerFragment = ViewerFragment.newInstance(getSupportFragmentManager(),
                path, fileListPosition, lastCurrentPage);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, viewerFragment,
                "ViewerFragment")
                .commit();
    }

}
