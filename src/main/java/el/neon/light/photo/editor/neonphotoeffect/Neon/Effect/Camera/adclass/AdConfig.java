/*
 * Reads the AdMob and Audience Network interstitial unit ids from string resources once, in the
 * constructor; the getters only return those two strings.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass;

import android.content.Context;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;

/**
 * The interstitial ad unit ids, read from strings.xml.
 */
public class AdConfig {
    private final String adMobInter;
    private final String fbInter;

    public AdConfig(Context context) {
        adMobInter = context.getString(R.string.admob_inter);
        fbInter = context.getString(R.string.fb_inter);
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public String getFbInter() {
        return fbInter;
    }
}
