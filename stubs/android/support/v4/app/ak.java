// Stand-in for the support library's FragmentTransaction under a shrunk name; hands on to the
// framework FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ak {
    private final FragmentTransaction transaction;

    ak(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add. */
    public ak a(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** commit. */
    public int a() {
        return transaction.commit();
    }
}
