/*
 * Home screen with two buttons. One starts a system picker for any image, and when the result
 * comes back decodes it into EditorState.selectedBitmap and opens CropImageActivity. The other
 * opens MyVaultActivity. onCreate also builds the shared AdConfig.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities.CropImageActivity;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities.MyVaultActivity;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;

import java.io.InputStream;

/**
 * Home screen: pick a photo to edit, or open My Vault.
 */
public class LauncherActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code sent with the picker and checked in onActivityResult so other results are
     * ignored.
     */
    private static final int PICK_IMAGE = 1;

    /**
     * Static so other screens can reach it; it stays null until this activity's onCreate runs,
     * which is why the tests start this activity first.
     */
    public static AdConfig adConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        adConfig = new AdConfig(this);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        findViewById(R.id.btn_vault).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
                break;
            case R.id.btn_vault:
                startActivity(new Intent(this, MyVaultActivity.class));
                break;
        }
    }

    /**
     * The picked image becomes the photo being edited and the crop screen opens; a cancelled pick,
     * or a file that is not an image, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancel, or no returned Intent ends here before anything is read.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the stream; decodeStream decodes the whole image at full size.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            EditorState.selectedBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("LauncherActivity", "Cannot read the picked image", e);
            // After a read error the crop screen is not opened.
            return;
        }
        // decodeStream returns null for data it cannot decode as an image, and then nothing is
        // started.
        if (EditorState.selectedBitmap != null) {
            startActivity(new Intent(this, CropImageActivity.class));
        }
    }
}
