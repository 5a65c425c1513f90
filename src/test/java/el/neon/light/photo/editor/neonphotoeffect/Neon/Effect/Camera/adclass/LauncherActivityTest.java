/*
 * Robolectric tests of the launcher. The first checks that setup fills the static adConfig and
 * that the vault button starts MyVaultActivity. The second checks the pick button's
 * ACTION_GET_CONTENT request, feeding results back on the recorded intent with
 * ShadowActivity.receiveResult. A cancelled result must start nothing and leave
 * EditorState.selectedBitmap null. A result pointing at a real PNG must be decoded into
 * EditorState and open the crop screen.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities.CropImageActivity;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities.MyVaultActivity;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void homeOpensAndMyVaultStartsTheVault() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Setup alone must fill the static adConfig, before any click.
        assertNotNull(LauncherActivity.adConfig);
        activity.findViewById(R.id.btn_vault).performClick();
        assertEquals(MyVaultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImageOpensCropAndCancelledPickStartsNothing() throws Exception {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_pick).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Cleared first, so the null check after the cancel passes only if the cancel stores
        // nothing; statics may carry a bitmap left by an earlier test.
        EditorState.selectedBitmap = null;

        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(EditorState.selectedBitmap);

        // A 40×30 solid red PNG in the cache stands for the picked image. PNG is lossless, so the
        // centre pixel at (20, 15) reads back exactly as Color.RED.
        File file = new File(activity.getCacheDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(CropImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // A width of 40 shows the picked image was decoded at its full size.
        assertEquals(40, EditorState.selectedBitmap.getWidth());
        assertEquals(Color.RED, EditorState.selectedBitmap.getPixel(20, 15));
    }
}
