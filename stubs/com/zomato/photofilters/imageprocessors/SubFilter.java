// Stand-in for the photofilters library's SubFilter, written from the project's callers.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Here process returns nothing and there are no tags, where the real SubFilter returns the
 * processed bitmap and has getTag and setTag.
 */
public interface SubFilter {
    /** Changes the pixels of the mutable bitmap in place. */
    void process(Bitmap bitmap);

    /** Redraws the bitmap's pixels (from a copy, replacing them) through the matrix. */
    static void draw(Bitmap bitmap, ColorMatrix matrix) {
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        new Canvas(bitmap).drawBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false), 0, 0, paint);
    }

    /** Scales each colour channel by k, then adds r, g, b. */
    static ColorMatrix scale(float k, float r, float g, float b) {
        return new ColorMatrix(new float[]{
                k, 0, 0, 0, r,
                0, k, 0, 0, g,
                0, 0, k, 0, b,
                0, 0, 0, 1, 0});
    }
}
