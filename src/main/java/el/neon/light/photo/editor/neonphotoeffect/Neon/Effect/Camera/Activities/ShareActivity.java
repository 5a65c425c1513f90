/*
 * Shows ImageEditingActivity.finalBitmap and offers two buttons: Back just finishes, and Share
 * sends the file at ImageEditingActivity.savedPath through the system chooser. Both are static
 * fields of that activity, so they must be set before this screen starts.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;

import java.io.File;

/**
 * Shows the image that ImageEditingActivity just saved and shares its file.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.iv_saved)).setImageBitmap(ImageEditingActivity.finalBitmap);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                // Declared as JPEG, the format the editor's save writes.
                share.setType("image/jpeg");
                // The stream is a file URI of the saved path, read when the receiving app opens
                // it, so the file must still exist then.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.savedPath)));
                startActivity(Intent.createChooser(share, "Share image"));
                break;
        }
    }
}
