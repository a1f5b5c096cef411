// Stand-in for the ad service's promotion: show() serves no ad and only logs that it was asked.
package com.app.resources;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;

public class PromoAds {

    public PromoAds(Context context, MenuItem item, int position, String adUnitId) {
    }

    public void show() {
        Log.i("PromoAds", "show: no ad served");
    }
}
