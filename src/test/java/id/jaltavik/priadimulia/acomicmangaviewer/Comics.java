/*
 * Helpers shared by the tests. Tests start with storage(). folder builds comic folders of real PNG
 * pages. addRow and rows write and read the comicmanga table through DatabaseHelper. idle and
 * press drive the main looper and the latest dialog.
 */
package id.jaltavik.priadimulia.acomicmangaviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;

import id.jaltavik.priadimulia.acomicmangaviewer.database.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Comic folders of real PNG pages on mounted storage, and the app's database, for the tests. */
final class Comics {

    private Comics() {
    }

    /** Mounted storage; AsyncTasks run inline, their results on the next idle. */
    static File storage() {
        // The browser depends on this state: with storage unmounted it lists nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        return Environment.getExternalStorageDirectory();
    }

    /** A folder with a PNG page of width 10 * (n + 1) for each name. */
    static File folder(File parent, String name, String... pages) throws IOException {
        File folder = new File(parent, name);
        // mkdirs also makes missing parents, such as Shelf in Shelf/Comic; with no page names the
        // folder stays empty.
        folder.mkdirs();
        for (int n = 0; n < pages.length; n++) {
            // Widths 10, 20, 30 follow the order of the names, so a test can tell which page is
            // shown from its bitmap width.
            ImageIO.write(new BufferedImage(10 * (n + 1), 20, BufferedImage.TYPE_INT_RGB), "png",
                    new File(folder, pages[n]));
        }
        return folder;
    }

    static void addRow(File folder, int pages, long lastRead, int lastPage) {
        ContentValues row = new ContentValues();
        row.put("folderpath", folder.getAbsolutePath());
        // The thumbnail path is always p1.png in the folder, whether or not that file exists.
        row.put("imagepath", new File(folder, "p1.png").getAbsolutePath());
        row.put("title", folder.getName());
        row.put("pages", pages);
        row.put("lastread", lastRead);
        row.put("lastpage", lastPage);
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().insert("comicmanga", null, row);
        helper.close();
    }

    /** The rows as "title:pages:lastpage", newest first. */
    static String rows() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT title, pages, lastpage FROM comicmanga ORDER BY lastread DESC", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            // Rows are joined by spaces, as in "Old:3:2 New:1:0"; a table with no rows gives the
            // empty string.
            rows.append(rows.length() > 0 ? " " : "").append(c.getString(0)).append(':')
                    .append(c.getInt(1)).append(':').append(c.getInt(2));
        }
        c.close();
        helper.close();
        return rows.toString();
    }

    static void idle() {
        // Runs what is queued on the main looper now; delayed messages stay queued unless the
        // clock moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog. */
    static void press(int which) {
        dialog().getButton(which).performClick();
        // Idling after the click runs whatever the button posted.
        idle();
    }
}
