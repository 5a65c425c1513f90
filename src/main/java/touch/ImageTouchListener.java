/*
 * Changes only the touched view's translation and scale properties, so its layout stays the same.
 * It returns true for every event, so the view underneath gets none.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view with one finger and scales it with a two-finger pinch. */
public class ImageTouchListener implements View.OnTouchListener {
    // Where the moving finger is held in the view's own coordinates, and the pinch distance on screen.
    private float downX, downY, lastSpan;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getX is in the view's own scaled coordinates, so multiplying by the scale gives
                // the on-screen distance.
                lastSpan = span(event) * v.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Moving goes on with a finger that stays down.
                int i = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(i);
                downY = event.getY(i);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event) * v.getScaleX();
                    // Example: a screen span growing from 100 to 120 px at scale 1 gives scale
                    // 1.2; Y then copies X so scaling stays uniform.
                    v.setScaleX(v.getScaleX() * span / lastSpan);
                    v.setScaleY(v.getScaleX());
                    lastSpan = span;
                } else {
                    // downX stays fixed because the view follows the finger, which keeps the same
                    // local point; the local offset times the scale is the screen distance to
                    // move.
                    v.setTranslationX(v.getTranslationX() + (event.getX() - downX) * v.getScaleX());
                    v.setTranslationY(v.getTranslationY() + (event.getY() - downY) * v.getScaleY());
                }
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
