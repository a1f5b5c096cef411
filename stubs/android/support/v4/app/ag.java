// Stand-in for the support library's LoaderManager under a shrunk name; hands on to the framework
// LoaderManager.
package android.support.v4.app;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.a.l;

public class ag {
    private final LoaderManager manager;

    ag(LoaderManager manager) {
        this.manager = manager;
    }

    /** initLoader. */
    public <D> void a(int id, Bundle args, ah<D> callbacks) {
        manager.initLoader(id, args, callbacks(callbacks));
    }

    /** restartLoader. */
    public <D> void b(int id, Bundle args, ah<D> callbacks) {
        manager.restartLoader(id, args, callbacks(callbacks));
    }

    /** getLoader. */
    public l<?> a(int id) {
        return (l<?>) manager.getLoader(id);
    }

    private static <D> LoaderManager.LoaderCallbacks<D> callbacks(final ah<D> callbacks) {
        return new LoaderManager.LoaderCallbacks<D>() {
            @Override
            public Loader<D> onCreateLoader(int id, Bundle args) {
                return callbacks.a(id, args);
            }

            @Override
            public void onLoadFinished(Loader<D> loader, D data) {
                callbacks.a((l<D>) loader, data);
            }

            @Override
            public void onLoaderReset(Loader<D> loader) {
                callbacks.a((l<D>) loader);
            }
        };
    }
}
