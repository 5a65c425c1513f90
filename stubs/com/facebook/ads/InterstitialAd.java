// Stand-in for the Audience Network interstitial, written from the project's callers: every load
// reports no fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Reports an error at once on every load, so onAdLoaded is never called. The real ad loads
        // over the network and calls back later.
        listener.onError(this, new AdError("No fill"));
    }

    public void show() {
    }
}
