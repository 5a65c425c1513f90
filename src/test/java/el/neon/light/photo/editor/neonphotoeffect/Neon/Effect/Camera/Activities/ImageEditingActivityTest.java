/*
 * Robolectric tests of ImageEditingActivity. Each test starts LauncherActivity, fills
 * EditorState.selectedBitmap with one opaque colour, opens the editor, and then drives its lists,
 * bars and buttons. Helpers read the layers by id: the photo is the first child of fl_gallery_img
 * and stickers are children of fl_sticker. Effects are checked after the main looper runs their
 * delayed work. The bars are checked against the activity's own buildColorFilter, saving against
 * files on Robolectric's external storage, and reset through its confirmation dialog.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass.LauncherActivity;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {
    private ImageEditingActivity activity;

    @Before
    public void openEditor() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        EditorState.selectedBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // One colour means any pixel shows the effect; 0xFF3366CC is the plain photo's value in
        // the checks below.
        EditorState.selectedBitmap.eraseColor(0xFF3366CC);
        activity = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
    }

    private FrameLayout layer(int id) {
        return (FrameLayout) activity.findViewById(id);
    }

    /** Taps frame 1 (r2, orange) with a finger and lays the sticker out. */
    private void tapFrame() {
        // Child index 1 equals position 1 while the list is unscrolled.
        View list = activity.findViewById(R.id.hlv_frame), item = ((AdapterView<?>) list).getChildAt(1);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        // A real down and up at the item's centre go through HorizontalListView.onSingleTapUp; the
        // idle then runs what the tap posted to the main looper.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frameTapAddsTheTappedFrameAsSticker() {
        tapFrame();
        FrameLayout stickers = layer(R.id.fl_sticker);
        assertEquals(1, stickers.getChildCount());
        Bitmap shot = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(shot));
        // The frame is fitted to the square area; its left border is orange.
        assertEquals(0xFFFF8000, shot.getPixel(5, stickers.getHeight() / 2));
    }

    /** Taps effect k through the list's click listener and returns the photo shown 2 s later. */
    private Bitmap tapEffect(int k) {
        ((AdapterView<?>) activity.findViewById(R.id.hlv_effect)).performItemClick(null, k, k);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llProgress).getVisibility());
        // The progress overlay stays visible while the effect is pending and is hidden after two
        // seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.llProgress).getVisibility());
        return ((BitmapDrawable) ((ImageView) layer(R.id.fl_gallery_img).getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void eachEffectRecoloursACopyAndZeroRestoresThePhoto() {
        Bitmap photo = EditorState.selectedBitmap;
        // Sixteen distinct looks, none the plain photo, each made from the unchanged original.
        HashSet<Integer> looks = new HashSet<>();
        for (int k = 1; k <= 16; k++) {
            int shown = tapEffect(k).getPixel(9, 9);
            assertNotEquals(0xFF3366CC, shown);
            // The original keeps its colour after every effect, so each effect works on a copy.
            assertEquals(0xFF3366CC, photo.getPixel(9, 9));
            looks.add(shown);
        }
        // Sixteen different pixel values show that no two presets look alike on this colour.
        assertEquals(16, looks.size());
        assertSame(photo, EditorState.selectedBitmap);
        // An effect, then no effect within the 2 s, ends on the plain photo.
        ((AdapterView<?>) activity.findViewById(R.id.hlv_effect)).performItemClick(null, 5, 5);
        assertSame(photo, tapEffect(0));
    }

    private SeekBar bar(int id) {
        return (SeekBar) activity.findViewById(id);
    }

    private void assertPhotoFilter(float contrast, float brightness, float saturation) {
        ColorMatrix expected = new ColorMatrix(), shown = new ColorMatrix();
        activity.buildColorFilter(contrast, brightness, saturation).getColorMatrix(expected);
        ImageView photo = (ImageView) layer(R.id.fl_gallery_img).getChildAt(0);
        ((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(shown);
        // Zero tolerance: the shown matrix must equal the one buildColorFilter gives for the
        // expected values.
        assertArrayEquals(expected.getArray(), shown.getArray(), 0);
    }

    @Test
    public void eachAdjustBarRecoloursThePhotoKeepingTheOthers() {
        bar(R.id.seek_brightness).setProgress(130);
        // Brightness progress 130 gives 30, so the offset is the progress minus 100; contrast at
        // its start is 0.75 and saturation 1.
        assertPhotoFilter(0.75f, 30, 1);
        bar(R.id.seek_contrast).setProgress(120);
        // Contrast progress 120 gives 1.2, the progress divided by 100.
        assertPhotoFilter(1.2f, 30, 1);
        bar(R.id.seek_saturation).setProgress(128);
        // Saturation progress 128 gives 0.5, the progress divided by 256; brightness and contrast
        // keep their earlier values.
        assertPhotoFilter(1.2f, 30, 0.5f);
    }

    @Test
    public void saveWritesTheSquareAreaAsJpegAndShares() {
        activity.findViewById(R.id.save).performClick();
        // The JPEG goes into a folder named after the app at the external storage root, where it
        // is the only file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        View area = activity.findViewById(R.id.fl_main);
        // The image has the size of fl_main, the editing area, so everything drawn inside it is
        // saved.
        assertEquals(area.getWidth(), jpeg.getWidth());
        assertEquals(area.getHeight(), jpeg.getHeight());
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveThatCannotWriteStaysInTheEditor() throws Exception {
        // A file where the folder should be: the image can't be written.
        new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).createNewFile();
        activity.findViewById(R.id.save).performClick();
        // No screen is started when the write fails.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetYesClearsStickersAndBars() {
        tapFrame();
        bar(R.id.seek_brightness).setProgress(10);
        bar(R.id.seek_contrast).setProgress(10);
        bar(R.id.seek_saturation).setProgress(10);
        activity.findViewById(R.id.reset).performClick();
        // The positive button of the confirmation dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, layer(R.id.fl_sticker).getChildCount());
        assertEquals(100, bar(R.id.seek_brightness).getProgress());
        assertEquals(75, bar(R.id.seek_contrast).getProgress());
        // 100, 75 and 256 are the starting values, mapping to brightness 0, contrast 0.75 and
        // saturation 1; reset also drops the colour filter entirely.
        assertEquals(256, bar(R.id.seek_saturation).getProgress());
        assertNull(((ImageView) layer(R.id.fl_gallery_img).getChildAt(0)).getColorFilter());
    }
}
