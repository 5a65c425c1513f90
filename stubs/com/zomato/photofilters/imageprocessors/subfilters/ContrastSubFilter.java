// Stand-in for the photofilters library's contrast sub-filter, written from the project's callers.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Stretches each colour channel away from mid-grey by the factor (1 leaves it). */
public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(Bitmap bitmap) {
        float offset = 128 * (1 - contrast);
        SubFilter.draw(bitmap, SubFilter.scale(contrast, offset, offset, offset));
    }
}
