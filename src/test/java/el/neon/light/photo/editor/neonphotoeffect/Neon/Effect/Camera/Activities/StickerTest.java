/*
 * Tests the editor's sticker layer under Robolectric. The test runs the launcher, hands the editor
 * a blank 100×100 bitmap through EditorState and adds two stickers by clicking the first two items
 * of the sticker strip. Synthetic taps then check which sticker is current, that a sticker out of
 * edit mode lets a touch on its corner pass through, and that the same touch on the selected
 * sticker removes it from the layer.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.HorizontalListView;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass.LauncherActivity;
import sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /** Returns whether the down was consumed. */
    private static boolean tap(View v, float x, float y) {
        // The down's result tells whether the view took the touch. The up follows at the same
        // point so the view sees a complete tap.
        boolean consumed = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return consumed;
    }

    @Test
    public void addSelectAndDeleteStickers() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        EditorState.selectedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ImageEditingActivity activity = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        HorizontalListView list = (HorizontalListView) activity.findViewById(R.id.hlv_sticker);
        FrameLayout layer = (FrameLayout) activity.findViewById(R.id.fl_sticker);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        // Runs anything the clicks posted to the main looper before the layer's children are read.
        shadowOf(Looper.getMainLooper()).idle();
        StickerView first = (StickerView) layer.getChildAt(0), second = (StickerView) layer.getChildAt(1);
        // The sticker added last becomes the current one.
        assertSame(second, ImageEditingActivity.currentSticker);

        // s1 and s2 (same size) sit centred unscaled; (x, y) is their top-left, the delete handle.
        Bitmap s1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s1);
        float x = (first.getWidth() - s1.getWidth()) / 2f, y = (first.getHeight() - s1.getHeight()) / 2f;
        // Out of edit mode the first has no handle, and the touch is left to what lies beneath.
        assertFalse(tap(first, x - 3, y - 3));

        // A touch on its bitmap selects the first; the second leaves edit mode.
        tap(first, x + 20, y + 20);
        assertSame(first, ImageEditingActivity.currentSticker);
        // With the first sticker selected, the second is out of edit mode and no longer takes a
        // touch at the corner. The two stickers overlap exactly, so this is the same point as the
        // first's handle.
        assertFalse(tap(second, x - 3, y - 3));

        // The same corner tap on the selected first sticker hits its delete handle, leaving only
        // the second sticker, now at index 0.
        tap(first, x - 3, y - 3);
        assertEquals(1, layer.getChildCount());
        assertSame(second, layer.getChildAt(0));
    }
}
