// Stand-in for the AdMob interstitial, written from the project's callers: it never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        // Fails every load at once with no fill, and isLoaded stays false. The real ad loads
        // asynchronously and can succeed.
        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public void show() {
    }
}
