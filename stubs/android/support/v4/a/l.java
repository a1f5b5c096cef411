// Stand-in for the support library's Loader under its shrunk name: the framework Loader.
package android.support.v4.a;

import android.content.Context;
import android.content.Loader;

public class l<D> extends Loader<D> {

    public l(Context context) {
        super(context);
    }
}
