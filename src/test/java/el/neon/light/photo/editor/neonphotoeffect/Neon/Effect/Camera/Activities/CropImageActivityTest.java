/*
 * Robolectric tests of CropImageActivity. Setup starts LauncherActivity, puts a blank 400x300
 * bitmap in EditorState and opens the crop screen; each test then clicks its views directly. One
 * test reads the crop that Done writes back into EditorState.selectedBitmap, and the other checks
 * which shape label and icon carry the icon_bg highlight.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {
    private CropImageActivity activity;

    @Before
    public void setUp() {
        Robolectric.buildActivity(LauncherActivity.class).setup(); // sets adConfig
        EditorState.selectedBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(CropImageActivity.class).setup().get();
    }

    /**
     * Shape or rotate button first, then Done; the result is read from EditorState, where Done
     * stores the crop.
     */
    private Bitmap clickThenDone(int id) {
        activity.findViewById(id).performClick();
        activity.findViewById(R.id.buttonDone).performClick();
        return EditorState.selectedBitmap;
    }

    @Test
    public void doneOpensEditorWithTheCrop() {
        Bitmap crop = clickThenDone(R.id.lll_16_9);
        assertEquals(ImageEditingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 16:9 across the full 400 px width: 400 x 9 / 16 = 225 rows.
        assertEquals(400, crop.getWidth());
        assertEquals(225, crop.getHeight());

        // The free shape keeps the whole image, so the right turn alone swaps 400x300 to 300x400.
        activity.findViewById(R.id.lll_free).performClick();
        crop = clickThenDone(R.id.buttonRotateRight);
        assertEquals(300, crop.getWidth());
        assertEquals(400, crop.getHeight());
    }

    @Test
    public void choosingAShapeClearsThePreviousHighlight() {
        // icon_bg marks the chosen shape; free is chosen when the screen opens.
        int green = activity.getResources().getColor(R.color.icon_bg);
        TextView free = (TextView) activity.findViewById(R.id.tv_free);
        assertEquals(green, free.getCurrentTextColor());

        activity.findViewById(R.id.lll_1_1).performClick();
        assertEquals(green, ((TextView) activity.findViewById(R.id.tv_1_1)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.white), free.getCurrentTextColor());
        // The previous shape's icon also loses its colour filter.
        assertNull(((ImageView) activity.findViewById(R.id.ll_free)).getColorFilter());
    }
}
