// Stand-in for the support library's FragmentManager under its shrunk name; hands on to the
// framework FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class q {
    final FragmentManager manager;

    public q(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentByTag. */
    public android.app.Fragment a(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** beginTransaction. */
    public ak a() {
        return new ak(manager.beginTransaction());
    }
}
