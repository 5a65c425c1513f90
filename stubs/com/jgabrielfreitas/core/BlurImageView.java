// Stand-in for com.jgabrielfreitas.core.BlurImageView, written from the project's callers.
package com.jgabrielfreitas.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurImageView extends ImageView {

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the shown bitmap by a box-blurred copy; radius is in pixels of the shown bitmap. */
    public void setBlur(int radius) {
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        // Blurs a quarter-size copy, which the view scales back up.
        int w = Math.max(1, source.getWidth() / 4), h = Math.max(1, source.getHeight() / 4);
        int r = Math.max(1, radius / 4);
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = blurRows(blurRows(pixels, w, h, r), h, w, r);
        setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    /** Averages each pixel with r pixels either side in its row; returns the result transposed. */
    private static int[] blurRows(int[] in, int w, int h, int r) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, x - r); k <= Math.min(w - 1, x + r); k++, n++) {
                    int c = in[y * w + k];
                    a += c >>> 24;
                    red += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                }
                out[x * h + y] = a / n << 24 | red / n << 16 | g / n << 8 | b / n;
            }
        }
        return out;
    }
}
