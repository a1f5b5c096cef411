/*
 * Starts RecentsListActivity over two stored comics. It checks the black action bar, the rows
 * ordered by last read with the newest first, and the titles of the four menu items.
 */
package id.jaltavik.priadimulia.acomicmangaviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecentsListActivityTest {

    @Test
    public void startShowsRecentsNewestFirstAndMenu() throws Exception {
        File root = Comics.storage();
        Comics.addRow(Comics.folder(root, "Older", "p1.png"), 1, 1704110400000L, 0);
        // Newer has the larger lastread, by 100,000 ms, so it is listed first although it is
        // inserted second.
        Comics.addRow(Comics.folder(root, "Newer", "p1.png"), 1, 1704110500000L, 0);

        RecentsListActivity activity = Robolectric.setupActivity(RecentsListActivity.class);
        // The loaded cursor reaches the list only after the main looper idles.
        Comics.idle();

        Object bar = activity.findViewById(R.id.action_bar_container);
        // The background is read from the container's mBackground field by reflection, so this
        // line depends on that field's name.
        ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
        assertEquals(Color.BLACK, background.getColor());
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("Newer", ((TextView) list.getChildAt(0).findViewById(R.id.recents_title)).getText());
        assertEquals("Older", ((TextView) list.getChildAt(1).findViewById(R.id.recents_title)).getText());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Open", menu.findItem(R.id.action_open).getTitle());
        assertEquals("Share", menu.findItem(R.id.action_share).getTitle());
        assertEquals("Promo", menu.findItem(R.id.action_promo).getTitle());
        assertEquals("Clear all", menu.findItem(R.id.action_clear_all).getTitle());
    }
}
