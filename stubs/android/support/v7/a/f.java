// Stand-in for the support library's ActionBarActivity under its shrunk name; the framework
// Activity does the work.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.q;

public class f extends Activity {
    private a actionBar;
    private q fragmentManager;

    /** requestWindowFeature. */
    public boolean a(int featureId) {
        return requestWindowFeature(featureId);
    }

    /** getSupportActionBar: the framework action bar. */
    public a f() {
        if (actionBar == null) {
            actionBar = new a(getActionBar());
        }
        return actionBar;
    }

    /** getSupportFragmentManager: the framework fragment manager. */
    public q e() {
        if (fragmentManager == null) {
            fragmentManager = new q(getFragmentManager());
        }
        return fragmentManager;
    }
}
