/*
 * Start screen that shows the recents list fragment, an ad banner and analytics tracking. It
 * launches ViewerActivity when the fragment asks, through ComicOpenListener, to open a comic. It
 * also drives the DiskCache lifecycle: it initializes the cache in onCreate, flushes it in every
 * onPause and closes it in onDestroy. The banner follows resume, pause and destroy, and the
 * tracker is started and stopped in onStart and onStop.
 */
package id.jaltavik.priadimulia.acomicmangaviewer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

import id.jaltavik.priadimulia.acomicmangaviewer.cache.DiskCache;
import id.jaltavik.priadimulia.acomicmangaviewer.fragments.ComicOpenListener;
import id.jaltavik.priadimulia.acomicmangaviewer.fragments.RecentsListFragment;

public class RecentsListActivity extends ActionBarActivity implements ComicOpenListener {
    private com.app.resources.AdBanner adView;
    private RecentsListFragment recentsFragment;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_main);
        // Runs before any getInstance call made here or by the fragment.
        DiskCache.init(getApplicationContext());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        LinearLayout layout = (LinearLayout) findViewById(R.id.base_linerLayout);
        adView = new com.app.resources.AdBanner(this, layout, 0,
                getResources().getString(R.string.ad_unit_id));

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showRecentsFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
        // Flushing here, not only in onDestroy, matters because onDestroy may never run if the
        // process is killed after a pause.
        DiskCache.getInstance(getApplicationContext()).flush();
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        DiskCache.getInstance(getApplicationContext()).close();
        super.onDestroy();
    }

    @Override
    public void openComic(final String path, int fileListPosition,
            int lastCurrentPage) {
        final Intent intent = new Intent(RecentsListActivity.this,
                ViewerActivity.class);
        // These three keys must match the ones ViewerActivity reads from its intent.
        intent.putExtra("com.example.acomicmangaviewer.folderpath", path);
        intent.putExtra("com.example.acomicmangaviewer.position",
                fileListPosition);
        intent.putExtra("com.example.acomicmangaviewer.lastpage", lastCurrentPage);

        startActivity(intent);
    }

    public void showRecentsFragment() {
        recentsFragment = RecentsListFragment.newInstance(getSupportFragmentManager());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, recentsFragment,
                "RecentsListFragment")
                .commit();
    }
}
