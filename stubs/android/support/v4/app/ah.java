// Stand-in for the support library's LoaderManager.LoaderCallbacks under its shrunk names.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.a.l;

public interface ah<D> {
    /** onCreateLoader. */
    l<D> a(int id, Bundle args);

    /** onLoadFinished. */
    void a(l<D> loader, D data);

    /** onLoaderReset. */
    void a(l<D> loader);
}
