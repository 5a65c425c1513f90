/*
 * Turns typed text into a bitmap when Done is pressed. done() rejects blank input, then draws the
 * text with an antialiased icon_bg paint onto a bitmap sized to fit it. It stores that bitmap and
 * the opacity bar's value in EditorState and finishes with RESULT_OK, so the caller reads
 * EditorState once the result arrives.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities.EditorState;

/**
 * Text tool: the typed text is drawn into EditorState.textBitmap and its opacity kept in
 * EditorState.textAlpha for ImageEditingActivity, which adds it as a sticker.
 */
public class AddTextActivity extends AppCompatActivity {
    private EditText textInput;
    private SeekBar opacityBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        textInput = (EditText) findViewById(R.id.et_text);
        opacityBar = (SeekBar) findViewById(R.id.seek_opacity);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    private void done() {
        String text = textInput.getText().toString();
        // Whitespace-only input counts as empty: a toast is shown, EditorState is left alone and
        // the screen stays open.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, "Please type a text", Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.icon_bg));
        // 64 raw pixels, not scaled by screen density.
        paint.setTextSize(64);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Just large enough for the text: its width by the font's full line height.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
        // Ascent is negative, so putting the baseline at -ascent places the text's top at row 0;
        // e.g. ascent -60 and descent 16 give a 76 px tall bitmap with the baseline at y 60.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        EditorState.textBitmap = bitmap;
        // The bar's progress is used as the alpha value as it stands.
        EditorState.textAlpha = opacityBar.getProgress();
        setResult(RESULT_OK);
        finish();
    }
}
