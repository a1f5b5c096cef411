/*
 * Drives ViewerActivity with the same intents the recents list sends. It checks which page opens
 * for a position or a last page, and page turns by drag and by menu with the last page stored. It
 * also checks the action bar toggled by long press, up navigation, and the chapter dialog at each
 * end of a chapter. Pages are reported as folder and file, and chapters move among sibling folders
 * sorted by name ignoring case.
 */
package id.jaltavik.priadimulia.acomicmangaviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewerFragmentTest {

    /** Starts the viewer as RecentsListActivity.openComic does. */
    private static ViewerActivity open(File folder, int position, int lastPage) {
        // Position -1 with a lastpage opens at that page; any other position is an index into the
        // sorted images.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewerActivity.class)
                .putExtra("com.example.acomicmangaviewer.folderpath", folder.getAbsolutePath())
                .putExtra("com.example.acomicmangaviewer.position", position)
                .putExtra("com.example.acomicmangaviewer.lastpage", lastPage);
        ViewerActivity activity = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        Comics.idle();
        return activity;
    }

    /** The folder and file name of the page shown. */
    private static String page(ViewerActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewer_viewPager);
        // The adapter is asked for the fragment of the current item; its "imagepath" argument
        // names the page shown, as in "Ch1/p2.png".
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        File page = new File(shown.getArguments().getString("imagepath"));
        return page.getParentFile().getName() + "/" + page.getName();
    }

    /** A horizontal drag on the pager from fromX to toX. */
    private static void drag(ViewerActivity activity, float fromX, float toX) {
        View pager = activity.findViewById(R.id.viewer_viewPager);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        // Five moves go a fifth of the way each, 10 ms apart: from 300 to 100 they reach 260, 220,
        // 180, 140 and 100, and the up comes at 60 ms.
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 200, 0));
        Comics.idle();
    }

    @Test
    public void dragTurnsSortedPagesAndStoresLastPage() throws Exception {
        // The pages are written p3, p1, p2 but shown in name order p1, p2, p3.
        File chapter = Comics.folder(Comics.storage(), "Ch1", "p3.png", "p1.png", "p2.png");
        Comics.addRow(chapter, 3, 1704110400000L, 0);

        // Position -1 with lastpage 2 opens index 2, which is p3.png; position 1 opens p2.png.
        assertEquals("Ch1/p3.png", page(open(chapter, -1, 2)));
        ViewerActivity activity = open(chapter, 1, 0);
        assertEquals("Ch1/p2.png", page(activity));
        // A drag to the left turns to the next page and stores its index, 2, as lastpage.
        drag(activity, 300, 100);
        assertEquals("Ch1/p3.png", page(activity));
        assertEquals("Ch1:3:2", Comics.rows());
        // A drag to the right turns back and stores 1.
        drag(activity, 100, 300);
        assertEquals("Ch1/p2.png", page(activity));
        assertEquals("Ch1:3:1", Comics.rows());
    }

    @Test
    public void menuMovesWithinFirstAndLastPage() throws Exception {
        File chapter = Comics.folder(Comics.storage(), "Ch1", "p1.png", "p2.png", "p3.png");
        ViewerActivity activity = open(chapter, 0, 0);

        // Previous on the first page stays there.
        shadowOf(activity).clickMenuItem(R.id.action_previous);
        assertEquals("Ch1/p1.png", page(activity));
        shadowOf(activity).clickMenuItem(R.id.action_next);
        Comics.idle();
        assertEquals("Ch1/p2.png", page(activity));
        // End jumps to p3, and next on the last page stays there.
        shadowOf(activity).clickMenuItem(R.id.action_end);
        shadowOf(activity).clickMenuItem(R.id.action_next);
        Comics.idle();
        assertEquals("Ch1/p3.png", page(activity));
        shadowOf(activity).clickMenuItem(R.id.action_start);
        Comics.idle();
        assertEquals("Ch1/p1.png", page(activity));
    }

    /** A touch held on the page past the long-press timeout. */
    private static void longPress(ViewerActivity activity) {
        View photo = activity.findViewById(R.id.viewer_imageView);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Moving the clock past the long-press timeout lets the pending long press fire before the
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 50, 0));
        Comics.idle();
    }

    @Test
    public void longPressTogglesActionBarAndUpGoesToRecents() throws Exception {
        ViewerActivity activity = open(Comics.folder(Comics.storage(), "Ch1", "p1.png"), 0, 0);
        // The viewer opens with the action bar hidden.
        assertFalse(activity.getSupportActionBar().isShowing());

        longPress(activity);
        assertTrue(activity.getSupportActionBar().isShowing());
        longPress(activity);
        assertFalse(activity.getSupportActionBar().isShowing());
        // Home is handled, and the parent it leads to is RecentsListActivity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(RecentsListActivity.class.getName(),
                activity.getParentActivityIntent().getComponent().getClassName());
    }

    private static void assertChangeChapterAsked(String title) {
        // The title names the direction; the message is the same both ways.
        assertEquals(title, shadowOf(Comics.dialog()).getTitle());
        assertEquals("Change Chapter?", shadowOf(Comics.dialog()).getMessage());
    }

    @Test
    public void dragPastFirstPageAsksForPreviousChapter() throws Exception {
        File comic = new File(Comics.storage(), "Comic");
        // Ch1 sorts before ch2 when case is ignored, so it is ch2's previous chapter.
        Comics.folder(comic, "Ch1", "p1.png", "p2.png");
        ViewerActivity activity = open(Comics.folder(comic, "ch2", "p1.png", "p2.png", "p3.png"), 0, 0);

        // A drag to the right on the first page asks for the previous chapter.
        drag(activity, 100, 300);
        assertChangeChapterAsked("Go To Previous Chapter");
        AlertDialog first = Comics.dialog();
        Comics.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("ch2/p1.png", page(activity));
        // After Cancel, a new drag opens a new dialog.
        drag(activity, 100, 300);
        assertTrue(Comics.dialog() != first && Comics.dialog().isShowing());
        Comics.press(DialogInterface.BUTTON_POSITIVE);
        // Confirming opens Ch1 at p1.png and stores a row for it with 2 pages.
        assertEquals("Ch1/p1.png", page(activity));
        assertEquals("Ch1:2:0", Comics.rows());
        drag(activity, 100, 300);
        Comics.press(DialogInterface.BUTTON_POSITIVE);
        // Ch1 is the first sibling, so confirming only shows a toast.
        assertEquals("Already on first chapter", ShadowToast.getTextOfLatestToast());
        // The chapter shown was renamed: it is no longer among its siblings.
        assertTrue(new File(comic, "Ch1").renameTo(new File(comic, "Ch0")));
        drag(activity, 100, 300);
        Comics.press(DialogInterface.BUTTON_POSITIVE);
        // Confirming shows one more toast, the second in this test, and the page stays on Ch1.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Ch1/p1.png", page(activity));
    }

    @Test
    public void dragPastLastPageAsksForNextChapter() throws Exception {
        File comic = new File(Comics.storage(), "Comic");
        Comics.folder(comic, "ch2", "p1.png");
        // Extra sorts after ch2 and holds no pages.
        File extra = Comics.folder(comic, "Extra");
        ViewerActivity activity = open(Comics.folder(comic, "Ch1", "p1.png", "p2.png"), 1, 0);

        // Opened at its last page, p2.png, a drag to the left asks for the next chapter.
        drag(activity, 300, 100);
        assertChangeChapterAsked("Go To Next Chapter");
        Comics.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("ch2/p1.png", page(activity));
        assertEquals("ch2:1:0", Comics.rows());
        // From ch2 the next chapter is Extra, which has no images, so only a toast follows.
        drag(activity, 300, 100);
        Comics.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No Image(s) in folder", ShadowToast.getTextOfLatestToast());
        // Once the empty Extra is deleted, ch2 is the last chapter.
        extra.delete();
        drag(activity, 300, 100);
        Comics.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Already on last chapter", ShadowToast.getTextOfLatestToast());
        assertEquals("ch2/p1.png", page(activity));
    }
}
