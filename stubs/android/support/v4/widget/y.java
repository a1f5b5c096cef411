// Stand-in for the support library's SimpleCursorAdapter.ViewBinder under its shrunk name.
package android.support.v4.widget;

import android.database.Cursor;
import android.view.View;

public interface y {
    /** setViewValue. */
    boolean a(View view, Cursor cursor, int columnIndex);
}
