// Stand-in for the ad service's banner: it takes the calls that the app makes and shows no ad.
package com.app.resources;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdBanner {

    public AdBanner(Activity activity, LinearLayout layout, int position, String adUnitId) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
