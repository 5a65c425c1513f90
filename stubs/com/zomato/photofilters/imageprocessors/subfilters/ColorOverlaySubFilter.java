// Stand-in for the photofilters library's colour overlay sub-filter, written from the project's callers.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Mixes the colour (channels 0..1) over the photo at an opacity of depth/255. */
public class ColorOverlaySubFilter implements SubFilter {
    private final int depth;
    private final float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void process(Bitmap bitmap) {
        float a = depth / 255f;
        SubFilter.draw(bitmap, SubFilter.scale(1 - a, 255 * a * red, 255 * a * green, 255 * a * blue));
    }
}
