package id.jaltavik.priadimulia.acomicmangaviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentsListActivityTest {

    @Test
    public void startShowsRecentsListAndMenu() {
        RecentsListActivity activity = Robolectric.setupActivity(RecentsListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertTrue(activity.getActionBar().isShowing());
        assertEquals(0, list.getCount());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Open", menu.findItem(R.id.action_open).getTitle());
        assertEquals("Share", menu.findItem(R.id.action_share).getTitle());
        assertEquals("Promo", menu.findItem(R.id.action_promo).getTitle());
        assertEquals("Clear all", menu.findItem(R.id.action_clear_all).getTitle());
    }
}
