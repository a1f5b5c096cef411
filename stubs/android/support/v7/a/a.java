// Stand-in for the support library's ActionBar under its shrunk name; hands on to the framework
// ActionBar.
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** setBackgroundDrawable. */
    public void a(Drawable drawable) {
        bar.setBackgroundDrawable(drawable);
    }

    /** setDisplayHomeAsUpEnabled. */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** show. */
    public void b() {
        bar.show();
    }

    /** hide. */
    public void c() {
        bar.hide();
    }

    /** isShowing. */
    public boolean d() {
        return bar.isShowing();
    }
}
