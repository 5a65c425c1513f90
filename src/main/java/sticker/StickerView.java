/*
 * Draws one bitmap through a Matrix and edits that matrix from touches. A press picks a mode from
 * where it lands: the delete handle, the turn handle or the bitmap. Later moves then translate, or
 * scale and rotate about the centre, and a lift on the delete handle calls the listener. points()
 * maps the bitmap's corners and centre through the matrix and serves drawing, the handle hit tests
 * and the turn pivot. setBitmap must come before the first layout and setOperationListener before
 * the first touch.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;

/**
 * A bitmap that can be moved, scaled and rotated. The view fills the whole sticker layer, so it
 * consumes only touches on its bitmap or, in edit mode, on its two handles.
 */
public class StickerView extends View {

    /**
     * onSelect and onBringToFront come from a press on the bitmap while not in edit mode; onDelete
     * comes when a press that began on the × handle lifts.
     */
    public interface OperationListener {
        void onDelete();

        void onSelect(StickerView view);

        void onBringToFront(StickerView sticker);
    }

    private static final int DELETE = 1, TURN = 2, MOVE = 3;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius of 12 dp: the size of the drawn circles, the hit distance for both handles and
     * the minimum distance for scaling.
     */
    private final float radius;
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener listener;
    /**
     * Set on each accepted press and read by the moves and the lift that follow it.
     */
    private int mode;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        radius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 6);
        paint.setTextSize(radius * 1.5f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fitted once, when the view first gets a size: centred, shrunk if larger than the view.
        if (oldw == 0) {
            // Example: a 1000x500 bitmap in an 800x800 view gives s = 0.8, so it is drawn 800x400
            // and moved down 200 px; a smaller bitmap keeps s = 1.
            float s = Math.min(1, Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()));
            matrix.setScale(s, s);
            matrix.postTranslate((w - bitmap.getWidth() * s) / 2, (h - bitmap.getHeight() * s) / 2);
        }
    }

    /** Corners on screen (top-left, top-right, bottom-right, bottom-left), then the centre. */
    private float[] points() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h, w / 2f, h / 2f};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = points();
            Path border = new Path();
            border.moveTo(p[0], p[1]);
            for (int i = 2; i < 8; i += 2) {
                border.lineTo(p[i], p[i + 1]);
            }
            border.close();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(border, paint);
            // The delete handle sits on the top-left corner and the turn handle on the
            // bottom-right, both following rotation.
            drawHandle(canvas, p[0], p[1], "×");
            drawHandle(canvas, p[4], p[5], "↻");
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, String sign) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.icon_bg));
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(Color.BLACK);
        // Half a radius below the centre places the symbol's baseline so the glyph sits roughly
        // mid-circle.
        canvas.drawText(sign, x, y + radius / 2, paint);
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // The inverse takes the touch back into bitmap pixels, so the hit test stays a plain
        // rectangle check even when the bitmap is rotated or scaled.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Computed before this event changes the matrix, so the turn pivot is the centre as it
        // was.
        float[] p = points();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tried first, so a press where the handles overlap deletes;
                // handles only count in edit mode.
                if (inEdit && Math.hypot(x - p[0], y - p[1]) < radius) {
                    mode = DELETE;
                } else if (inEdit && Math.hypot(x - p[4], y - p[5]) < radius) {
                    mode = TURN;
                } else if (onBitmap(x, y)) {
                    mode = MOVE;
                    if (!inEdit) {
                        listener.onSelect(this);
                        listener.onBringToFront(this);
                        bringToFront();
                    }
                } else {
                    // Missed: the stickers beneath and then the editing area get the touch.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    // Scales by the change of the finger's distance from the centre and turns by
                    // the change of its angle; near the centre only the turn applies.
                    double d = Math.hypot(x - p[8], y - p[9]), last = Math.hypot(lastX - p[8], lastY - p[9]);
                    // Example: going from 80 px to 100 px away scales by 1.25. Within one radius a
                    // tiny distance would make the ratio jump, so scaling is skipped there.
                    if (Math.min(d, last) > radius) {
                        matrix.postScale((float) (d / last), (float) (d / last), p[8], p[9]);
                    }
                    // Angle change about the centre: a finger going from straight right of it to
                    // straight below turns the sticker 90 degrees clockwise.
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - p[9], x - p[8])
                            - Math.atan2(lastY - p[9], lastX - p[8])), p[8], p[9]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE) {
                    listener.onDelete();
                }
        }
        // Stored for every handled event, including the press, so the first move measures from the
        // press point.
        lastX = x;
        lastY = y;
        // Having taken the press, the view receives the rest of that gesture.
        return true;
    }
}
