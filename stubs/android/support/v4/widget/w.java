// Stand-in for the support library's SimpleCursorAdapter under its shrunk names; the framework
// SimpleCursorAdapter does the work.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

public class w extends SimpleCursorAdapter {

    public w(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
    }

    /** setViewBinder. */
    public void a(final y binder) {
        setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                return binder.a(view, cursor, columnIndex);
            }
        });
    }

    /** swapCursor. */
    public Cursor b(Cursor cursor) {
        return swapCursor(cursor);
    }
}
