/*
 * Builds photo filters for the editor. Each presetN passes fixed numbers to preset, which returns
 * a new Filter of three sub-filters applied in order: contrast, saturation, then a colour overlay.
 * The trailing comment on each preset names its look.
 */
package filters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

/** The sixteen effects: each a contrast, a saturation and a colour overlay (depth 0..255, colour 0..1). */
public class FilterFactory {

    /**
     * The order is fixed here, so saturation works on the contrast-adjusted colours and the
     * overlay tints the result of both.
     */
    private static Filter preset(float contrast, float saturation, int depth, float red, float green, float blue) {
        Filter filter = new Filter();
        filter.addSubFilter(new ContrastSubFilter(contrast));
        filter.addSubFilter(new SaturationSubfilter(saturation));
        filter.addSubFilter(new ColorOverlaySubFilter(depth, red, green, blue));
        return filter;
    }

    public static Filter preset1(Context context) { // warm
        return preset(1.1f, 1.2f, 50, 1f, 0.6f, 0.2f);
    }

    public static Filter preset2(Context context) { // cool
        return preset(1.1f, 1f, 60, 0.2f, 0.5f, 1f);
    }

    public static Filter preset3(Context context) { // black and white
        // Saturation 0 drains the colour; with overlay depth 0, contrast 1.2 is the only other
        // change.
        return preset(1.2f, 0f, 0, 0f, 0f, 0f);
    }

    public static Filter preset4(Context context) { // sepia
        // The same colourless base as preset3, tinted at depth 90 with more red than green and
        // more green than blue.
        return preset(1f, 0f, 90, 0.7f, 0.5f, 0.3f);
    }

    public static Filter preset5(Context context) { // vivid
        return preset(1.3f, 1.8f, 0, 0f, 0f, 0f);
    }

    public static Filter preset6(Context context) { // faded
        return preset(0.7f, 0.6f, 50, 1f, 1f, 1f);
    }

    public static Filter preset7(Context context) { // neon green
        return preset(1.2f, 1.4f, 70, 0.2f, 1f, 0.4f);
    }

    public static Filter preset8(Context context) { // magenta
        return preset(1.1f, 1.3f, 70, 1f, 0.2f, 0.8f);
    }

    public static Filter preset9(Context context) { // noir
        // The strongest contrast with saturation nearly removed; the overlay colour is black.
        return preset(1.5f, 0.2f, 60, 0f, 0f, 0f);
    }

    public static Filter preset10(Context context) { // bright
        return preset(1f, 1.1f, 60, 1f, 1f, 1f);
    }

    public static Filter preset11(Context context) { // rose
        return preset(1f, 1f, 60, 1f, 0.5f, 0.6f);
    }

    public static Filter preset12(Context context) { // teal
        return preset(1.2f, 0.9f, 60, 0f, 0.7f, 0.7f);
    }

    public static Filter preset13(Context context) { // gold
        return preset(1.2f, 1.1f, 80, 1f, 0.8f, 0.1f);
    }

    public static Filter preset14(Context context) { // purple night
        return preset(1.2f, 1.2f, 90, 0.3f, 0.1f, 0.6f);
    }

    public static Filter preset15(Context context) { // pastel
        return preset(0.8f, 0.7f, 50, 0.9f, 0.8f, 1f);
    }

    public static Filter preset16(Context context) { // blue mono
        // As in preset4, the colour is removed first, so the depth-70 blue overlay alone gives the
        // hue.
        return preset(1.5f, 0f, 70, 0.1f, 0.3f, 0.8f);
    }
}
