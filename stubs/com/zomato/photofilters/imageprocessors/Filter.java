// Stand-in for the photofilters library's Filter, written from the project's callers.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Filter {
    private final ArrayList<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Applies the sub-filters in order to the given mutable bitmap and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        for (SubFilter subFilter : subFilters) {
            subFilter.process(bitmap);
        }
        return bitmap;
    }
}
