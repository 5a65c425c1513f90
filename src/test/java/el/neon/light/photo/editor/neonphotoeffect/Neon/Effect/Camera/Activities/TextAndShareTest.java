/*
 * Robolectric tests of the text tool and of saving and sharing. The text screen must refuse empty
 * input with a toast. Typed text with an opacity must come back through the editor's activity
 * result as one sticker. Saving must move to the share screen, whose button sends the saved file.
 * The text result travels in EditorState statics rather than in the result intent, which the test
 * passes as null. The saved file is read through ImageEditingActivity.savedPath.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass.LauncherActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TextAndShareTest {

    /**
     * Runs the launcher, then stores a blank 300×200 bitmap in EditorState before building the
     * editor, which is started with a plain intent carrying no image.
     */
    private static ImageEditingActivity openEditor() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        EditorState.selectedBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
    }

    @Test
    public void emptyTextIsRefusedAndScreenStays() {
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        activity.findViewById(R.id.btn_done).performClick();
        // The done click with no text leaves the screen open and shows the toast checked below.
        assertFalse(activity.isFinishing());
        assertEquals("Please type a text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedTextComesBackAsStickerInTheEditor() {
        ImageEditingActivity editor = openEditor();
        editor.findViewById(R.id.text).performClick();
        // Robolectric records the started intent instead of launching it. The test therefore
        // builds the text screen itself below and later feeds the result back against this same
        // request.
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(AddTextActivity.class.getName(), request.getComponent().getClassName());

        AddTextActivity text = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        ((EditText) text.findViewById(R.id.et_text)).setText("Neon");
        ((SeekBar) text.findViewById(R.id.seek_opacity)).setProgress(128);
        text.findViewById(R.id.btn_done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The opacity seek bar's progress reaches EditorState.textAlpha unchanged: 128 in, 128
        // out.
        assertEquals(128, EditorState.textAlpha);
        // Width of the text bitmap as the text screen left it, kept to compare after the editor
        // takes the result.
        int width = EditorState.textBitmap.getWidth();

        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.fl_sticker)).getChildCount());
        // Taking the result adds one sticker and leaves EditorState.textBitmap twice its earlier
        // width, for example 120 px if it was 60.
        assertEquals(2 * width, EditorState.textBitmap.getWidth());
    }

    @Test
    public void savedImageIsSharedAsItsFile() {
        ImageEditingActivity editor = openEditor();
        editor.findViewById(R.id.save).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        share.findViewById(R.id.btn_share).performClick();
        // The started intent wraps the real send in EXTRA_INTENT, the form Intent.createChooser
        // builds, so the send is read from that extra.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The stream must be a file Uri of savedPath, and the next line checks that the file holds
        // data, so the save really wrote the image.
        assertEquals(Uri.fromFile(new File(ImageEditingActivity.savedPath)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(ImageEditingActivity.savedPath).length() > 0);
    }
}
