// Stand-in for SimpleCropView's CropImageView, written from the project's callers.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted and centred with a crop frame over it. The frame is kept in bitmap pixels,
 * so getCroppedBitmap() is right before any layout.
 */
public class CropImageView extends ImageView {
    /**
     * Lacks the real library's CUSTOM and CIRCLE modes; setCustomRatio takes the place of CUSTOM
     * here.
     */
    public enum CropMode { FREE, FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9 }

    /**
     * Only the two quarter turns, where the real library also turns by 180 and 270 degrees in both
     * directions.
     */
    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    // Ratio x:y of each CropMode, by ordinal; 0 means the whole image.
    private static final int[] RATIO_X = {0, 0, 1, 3, 4, 9, 16};
    private static final int[] RATIO_Y = {0, 0, 1, 4, 3, 16, 9};

    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private int ratioX, ratioY;
    private boolean free = true;
    // Drag state: sideX/sideY say which corner is dragged (-1 left/top, 1 right/bottom), 0 moves.
    private int sideX, sideY;
    private float ratio, lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        free = mode == CropMode.FREE;
        setRatio(RATIO_X[mode.ordinal()], RATIO_Y[mode.ordinal()]);
    }

    /** Custom ratio x:y. */
    public void setCustomRatio(int x, int y) {
        free = false;
        setRatio(x, y);
    }

    private void setRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        resetFrame();
    }

    public Bitmap getCroppedBitmap() {
        Rect r = new Rect();
        frame.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** The largest frame of the ratio, centred in the image. */
    private void resetFrame() {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight(), w = bw, h = bh;
        if (ratioX > 0) {
            if (w * ratioY > h * ratioX) w = h * ratioX / ratioY;
            else h = w * ratioY / ratioX;
        }
        frame.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        invalidate();
    }

    /** Maps bitmap pixels to the view: fitted and centred. */
    private Matrix fit() {
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, fit(), null);
        RectF f = new RectF();
        matrix.mapRect(f, frame);
        canvas.save();
        canvas.clipRect(f, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        canvas.drawRect(f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Matrix inverse = new Matrix();
        fit().invert(inverse);
        float[] p = {e.getX(), e.getY()};
        inverse.mapPoints(p);
        float x = p[0], y = p[1], r = inverse.mapRadius(40);
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            sideX = Math.abs(x - frame.left) < r ? -1 : Math.abs(x - frame.right) < r ? 1 : 0;
            sideY = Math.abs(y - frame.top) < r ? -1 : Math.abs(y - frame.bottom) < r ? 1 : 0;
            if (sideX == 0 || sideY == 0) {
                sideX = 0;
                if (!frame.contains(x, y)) return false;
            }
            ratio = frame.width() / frame.height();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (sideX == 0) {
                frame.offset(clamp(x - lastX, -frame.left, bw - frame.right),
                        clamp(y - lastY, -frame.top, bh - frame.bottom));
            } else {
                // The opposite corner stays; the frame grows towards the finger, up to the image edge.
                float ax = sideX > 0 ? frame.left : frame.right, ay = sideY > 0 ? frame.top : frame.bottom;
                float maxW = sideX > 0 ? bw - ax : ax, maxH = sideY > 0 ? bh - ay : ay;
                float w = clamp(sideX * (x - ax), 2 * r, maxW);
                float h = free ? clamp(sideY * (y - ay), 2 * r, maxH) : w / ratio;
                if (h > maxH) {
                    h = maxH;
                    w = h * ratio;
                }
                float left = sideX > 0 ? ax : ax - w, top = sideY > 0 ? ay : ay - h;
                frame.set(left, top, left + w, top + h);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private static float clamp(float v, float min, float max) {
        return Math.min(max, Math.max(min, v));
    }
}
