// Stand-in for the photofilters library's saturation sub-filter, written from the project's callers.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Scales the colour saturation: 0 gives grey, 1 leaves it. */
public class SaturationSubfilter implements SubFilter {
    private final float saturation;

    public SaturationSubfilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void process(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        SubFilter.draw(bitmap, matrix);
    }
}
