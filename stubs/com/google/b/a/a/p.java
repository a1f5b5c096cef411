// Stand-in for the analytics tracker under its shrunk name: it takes the activity start and stop
// calls and sends nothing.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;

public class p {
    private static p instance;

    /** The tracker. */
    public static p a(Context context) {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }

    /** An activity started. */
    public void a(Activity activity) {
    }

    /** An activity stopped. */
    public void b(Activity activity) {
    }
}
