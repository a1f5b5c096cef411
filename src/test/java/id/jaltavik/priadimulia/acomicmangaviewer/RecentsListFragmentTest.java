/*
 * Exercises the recents list and its file-browser dialog end to end. It covers opening from the
 * browser, the Back entry, long press, non-image files, cancel and unmounted storage. It also
 * covers row content, reopening from a row, rows whose folder is gone or empty, clear all, share,
 * promo, the thumbnail caches and ImageLoader. Each test builds folders and rows through Comics.
 * It then acts through menu clicks, item taps and dialog buttons, idling the main looper after
 * each so posted results land before the asserts.
 */
package id.jaltavik.priadimulia.acomicmangaviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import id.jaltavik.priadimulia.acomicmangaviewer.cache.DiskCache;
import id.jaltavik.priadimulia.acomicmangaviewer.imageloader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecentsListFragmentTest {

    /** The browser's rows as their labels. */
    private static String labels(ListView list) {
        // Each label comes from a fresh getView with no recycled view, so rows off the screen
        // count too, as in "Back Ch1 ch2 a.txt b.png".
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            TextView label = (TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.dialog_textView);
            labels.append(i > 0 ? " " : "").append(label.getText());
        }
        return labels.toString();
    }

    private static RecentsListActivity start() {
        RecentsListActivity activity = Robolectric.setupActivity(RecentsListActivity.class);
        // Idling delivers the cursor loaded at start to the list.
        Comics.idle();
        return activity;
    }

    private static ListView recents(RecentsListActivity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The width of the bitmap a row's thumbnail shows, 0 while the placeholder shows. */
    private static int thumbnailWidth(View row) {
        ImageView thumbnail = (ImageView) row.findViewById(R.id.recents_imageView);
        // The exact class is compared, so a drawable that only subclasses BitmapDrawable counts as
        // no bitmap and gives 0.
        return thumbnail.getDrawable().getClass() == BitmapDrawable.class
                ? ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() : 0;
    }

    private static ListView openBrowser(RecentsListActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_open);
        Comics.idle();
        // The browser is the dialog_open list inside the latest dialog.
        return (ListView) Comics.dialog().findViewById(R.id.dialog_open);
    }

    private static void tap(ListView list, int position) {
        // A null view is passed, and the position doubles as the id.
        list.performItemClick(null, position, position);
        Comics.idle();
    }

    @Test
    public void openComicFromFileBrowser() throws Exception {
        // Comic holds b.png, an empty ch2, Ch1 with pages written out of order, and a.txt; Ch1
        // also gets its own a.txt.
        File comic = Comics.folder(Comics.storage(), "Comic", "b.png");
        Comics.folder(comic, "ch2");
        File chapter = Comics.folder(comic, "Ch1", "p2.png", "p1.png", "p3.png");
        new File(comic, "a.txt").createNewFile();
        new File(chapter, "a.txt").createNewFile();
        RecentsListActivity activity = Robolectric.setupActivity(RecentsListActivity.class);

        ListView browser = openBrowser(activity);
        assertEquals("Long press to select folder", ShadowToast.getTextOfLatestToast());
        // At the storage root the listing has no Back entry.
        assertEquals("Comic", labels(browser));
        tap(browser, 0);
        // Back comes first, then folders, then files, each group by name ignoring case, so Ch1
        // comes before ch2 and the folders before a.txt.
        assertEquals("Back Ch1 ch2 a.txt b.png", labels(browser));
        tap(browser, 1);
        // Ch1's pages are listed p1, p2, p3, although they were written p2, p1, p3.
        assertEquals("Back a.txt p1.png p2.png p3.png", labels(browser));
        // Position 3 is p2.png. Leaving out Back and the non-image a.txt, it is image 1 of p1, p2,
        // p3, which is the position the intent carries.
        tap(browser, 3);

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(chapter.getAbsolutePath(),
                viewer.getStringExtra("com.example.acomicmangaviewer.folderpath"));
        assertEquals(1, viewer.getIntExtra("com.example.acomicmangaviewer.position", -1));
        // The row is for the chapter folder Ch1, with its 3 pages and page 0, not for Comic.
        assertEquals("Ch1:3:0", Comics.rows());
        ListView recents = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(1, recents.getCount());
    }

    @Test
    public void fileBrowserBackLongPressNonImageCancelAndUnmounted() throws Exception {
        File root = Comics.storage();
        File comic = Comics.folder(new File(root, "Shelf"), "Comic", "p1.png");
        new File(comic, "notes.txt").createNewFile();
        Comics.addRow(comic, 1, 1704110400000L, 3);
        RecentsListActivity activity = start();

        ListView browser = openBrowser(activity);
        // With the Shelf/Comic row stored, the first listing is Shelf's, so Back is there.
        assertEquals("Back Comic", labels(browser));
        tap(browser, 1);
        assertEquals("Back notes.txt p1.png", labels(browser));
        tap(browser, 0);
        assertEquals("Back Comic", labels(browser));
        // A long press on Back is not consumed; on Comic it is, and it opens the viewer.
        assertFalse(browser.getOnItemLongClickListener().onItemLongClick(browser, null, 0, 0));
        assertTrue(browser.getOnItemLongClickListener().onItemLongClick(browser, null, 1, 1));
        Comics.idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // A folder opened by long press carries position -1 and lastpage 0, and its stored
        // lastpage of 3 becomes 0.
        assertEquals(-1, viewer.getIntExtra("com.example.acomicmangaviewer.position", 0));
        assertEquals(0, viewer.getIntExtra("com.example.acomicmangaviewer.lastpage", -1));
        assertEquals("Comic:1:0", Comics.rows());

        browser = openBrowser(activity);
        // The first tap opens Comic. The second hits notes.txt, listed before p1.png, and only a
        // toast follows.
        tap(browser, 1);
        tap(browser, 1);
        assertEquals("No Image(s) in folder", ShadowToast.getTextOfLatestToast());
        openBrowser(activity);
        Comics.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Comics.dialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted the browser lists nothing, not even Back.
        assertEquals(0, openBrowser(activity).getCount());
    }

    @Test
    public void rowShowsThumbnailTitleDateAndPages() throws Exception {
        File comic = Comics.folder(Comics.storage(), "Comic", "p1.png", "p2.png", "p3.png");
        Comics.addRow(comic, 3, 1704110400000L, 0);

        View row = recents(start()).getChildAt(0);

        // Width 10 belongs to p1.png, the first page written, which the row uses as its thumbnail.
        assertEquals(10, thumbnailWidth(row));
        assertEquals("Comic", text(row, R.id.recents_title));
        // Only the year is checked, since the rest of the text follows the locale's date format.
        assertTrue(text(row, R.id.recents_lastRead).contains("2024"));
        assertEquals("3 pages", text(row, R.id.recents_pages));
    }

    @Test
    public void tapRowOpensViewerAtLastPage() throws Exception {
        File root = Comics.storage();
        // Old is stored with 1 page but its folder holds 3. It is the older row, so it is row 1.
        Comics.addRow(Comics.folder(root, "Old", "p1.png", "p2.png", "p3.png"), 1, 1704110400000L, 2);
        Comics.addRow(Comics.folder(root, "New", "p1.png"), 1, 1704110500000L, 0);
        RecentsListActivity activity = start();

        tap(recents(activity), 1);

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(new File(root, "Old").getAbsolutePath(),
                viewer.getStringExtra("com.example.acomicmangaviewer.folderpath"));
        assertEquals(-1, viewer.getIntExtra("com.example.acomicmangaviewer.position", 0));
        assertEquals(2, viewer.getIntExtra("com.example.acomicmangaviewer.lastpage", 0));
        // Opening recounts Old's pages to 3, keeps its lastpage of 2, and makes it the newest row.
        assertEquals("Old:3:2 New:1:0", Comics.rows());
        // After the reload, Old is listed first.
        assertEquals("Old", text(recents(activity).getChildAt(0), R.id.recents_title));
    }

    @Test
    public void missingOrEmptyFolderInRecents() throws Exception {
        File root = Comics.storage();
        // Gone has no folder and the larger lastread, so it is row 0; Empty is row 1.
        Comics.addRow(new File(root, "Gone"), 2, 2000L, 0);
        Comics.addRow(Comics.folder(root, "Empty"), 2, 1000L, 0);
        RecentsListActivity activity = start();

        // Tapping the folder with no pages shows a toast and keeps its row.
        tap(recents(activity), 1);
        assertEquals("No Image(s) in folder", ShadowToast.getTextOfLatestToast());
        tap(recents(activity), 0);
        // Gone asks before its row is removed; Cancel keeps both rows.
        Comics.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Gone:2:0 Empty:2:0", Comics.rows());
        tap(recents(activity), 0);
        Comics.press(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes only Gone's row, and the list reloads to one row.
        assertEquals("Empty:2:0", Comics.rows());
        assertEquals(1, recents(activity).getCount());
        // Neither row started the viewer.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearAllAsksFirst() throws Exception {
        Comics.addRow(Comics.folder(Comics.storage(), "Comic", "p1.png"), 1, 1000L, 0);
        RecentsListActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.action_clear_all);
        Comics.idle();
        // Cancel keeps the row; confirming then empties both the list and the table.
        Comics.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, recents(activity).getCount());
        shadowOf(activity).clickMenuItem(R.id.action_clear_all);
        Comics.idle();
        Comics.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, recents(activity).getCount());
        assertEquals("", Comics.rows());
    }

    @Test
    public void shareStartsChooserOfPlainText() {
        RecentsListActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.action_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_subject),
                share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void promoShowsPromoAds() {
        RecentsListActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.action_promo);

        // The promo item is checked only through the one line it logs under the PromoAds tag.
        assertEquals(1, ShadowLog.getLogsForTag("PromoAds").size());
    }

    @Test
    public void thumbnailsComeBackFromMemoryAndFromDiskAfterRestart() throws Exception {
        File comic = Comics.folder(Comics.storage(), "Comic", "p1.png");
        Comics.addRow(comic, 1, 1000L, 0);
        String thumbnail = new File(comic, "p1.png").getAbsolutePath();
        // buildActivity keeps the controller, so this activity can later be paused, stopped and
        // destroyed.
        ActivityController<RecentsListActivity> first =
                Robolectric.buildActivity(RecentsListActivity.class).setup();
        Comics.idle();
        DiskCache cache = DiskCache.getInstance(first.get());
        ListView list = recents(first.get());

        // Bound again, the row shows the thumbnail at once, from the cache.
        assertEquals(10, thumbnailWidth(list.getAdapter().getView(0, null, list)));
        // Binding put the bitmap in the memory tier under the page's path.
        assertNotNull(cache.getBitmapFromMemoryCache(thumbnail));
        first.pause().stop().destroy();
        // After the first activity is destroyed, the disk read gives null, as
        // getBitmapFromDiskCache does with no open store. Starting again makes the bitmap readable
        // from disk.
        assertNull(cache.getBitmapFromDiskCache(thumbnail));
        start();
        assertNotNull(cache.getBitmapFromDiskCache(thumbnail));
    }

    @Test
    public void loaderGivenANewPathReplacesAFinishedTaskOnTheSameView() throws Exception {
        File comic = Comics.folder(Comics.storage(), "Comic", "p1.png", "p2.png");
        // A paused executor runs background work only on runAll, so the first load's task has
        // finished before the second load is made on the same view.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader loader = new ImageLoader(view.getResources(), view.getContext(), R.drawable.dummy);

        loader.setImagePath(new File(comic, "p1.png").getAbsolutePath());
        loader.load(0, 0, view);
        executor.runAll();
        loader.setImagePath(new File(comic, "p2.png").getAbsolutePath());
        loader.load(0, 0, view);
        executor.runAll();
        // Idling delivers the finished results. Width 20 is p2.png, so the second path's bitmap is
        // the one shown.
        Comics.idle();
        assertEquals(20, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
