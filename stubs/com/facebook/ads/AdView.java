// Stand-in for the Audience Network banner, written from the project's callers: an empty view that
// never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId) {
        super(context);
    }

    /**
     * Does nothing, so the view stays empty, where the real banner requests an ad for its
     * placement.
     */
    public void loadAd() {
    }
}
