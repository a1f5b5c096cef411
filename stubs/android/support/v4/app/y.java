// Stand-in for the support library's FragmentStatePagerAdapter under its shrunk names. It puts
// the fragment of the page that the pager shows into the pager, by the pager's id, through the
// fragment manager.
package android.support.v4.app;

import android.support.v4.view.ViewPager;

public abstract class y {
    private final q manager;
    private ViewPager pager;
    private Fragment shown;

    public y(q manager) {
        this.manager = manager;
    }

    /** getItem. */
    public abstract Fragment a(int position);

    /** getCount. */
    public abstract int b();

    /** getItemPosition: -1 the page stays, -2 it is rebuilt. */
    public int a(Object object) {
        return -1;
    }

    /** notifyDataSetChanged: the pager shows its page again, within the new count. */
    public void c() {
        if (pager != null) {
            pager.a(shown == null || a(shown) == -2);
        }
    }

    /** Called by the pager that this adapter is set on. */
    public void d(ViewPager viewPager) {
        pager = viewPager;
    }

    /** Puts the page at position into the pager, in place of the one shown. */
    public void e(int position) {
        shown = a(position);
        manager.manager.beginTransaction().replace(pager.getId(), shown).commit();
    }
}
