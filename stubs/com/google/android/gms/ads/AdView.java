// Stand-in for the AdMob banner, written from the project's callers: an empty view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing, where the real banner sends the request and shows the ad it gets back.
     */
    public void loadAd(AdRequest request) {
    }
}
