/*
 * Two static helpers that each create a banner ad view, add it to the caller's container and start
 * loading it. loadAd uses AdMob and loadAlternateAd uses the Audience Network, each with a banner
 * unit id from string resources.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;

public class MyApplication extends Application {

    /**
     * Puts an AdMob banner into the container and requests an ad.
     */
    public static void loadAd(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        // The view is added before the request, so the banner appears in place once an ad loads;
        // each call adds another view to the container.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts an Audience Network banner into the container and requests an ad.
     */
    public static void loadAlternateAd(Activity activity, FrameLayout container) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, activity.getString(R.string.fb_banner));
        container.addView(adView);
        adView.loadAd();
    }
}
