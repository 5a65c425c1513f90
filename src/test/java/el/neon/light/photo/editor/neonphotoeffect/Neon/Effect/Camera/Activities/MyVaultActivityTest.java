/*
 * Robolectric tests of the vault screen. The first test fills a folder, named by the app_name
 * string under the emulated external storage, with generated JPEGs and a text file. It then starts
 * MyVaultActivity and checks the static imagePaths list, the empty-state view and the list
 * adapter. The second test starts the screen with nothing written and expects the empty-state view
 * to show. write makes the files the first test needs.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MyVaultActivityTest {

    /**
     * Writes a width-by-width JPEG of seeded random pixels at quality 100, so calls with the same
     * width give the same image. For a 64 px image, i runs over 4096 pixels row by row, with i %
     * width as x and i / width as y.
     */
    private static File write(File dir, String name, int width) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int i = 0; i < width * width; i++) {
            bitmap.setPixel(i % width, i / width, random.nextInt());
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void vaultListsSavedImagesNewestFirst() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        File older = write(dir, "20260101_100000.jpg", 64);
        File newer = write(dir, "20260102_100000.jpg", 64);
        // A 4 px image and a .txt file are written too, but neither is in the expected list, so
        // the vault must leave both out.
        write(dir, "20260103_100000.jpg", 4);
        write(dir, "notes.txt", 64);

        MyVaultActivity activity = Robolectric.buildActivity(MyVaultActivity.class).setup().get();
        // imagePaths is static, so it is read from the class after setup, and it must hold exactly
        // the two 64 px files, the later-named one first.
        assertEquals(Arrays.asList(newer.toString(), older.toString()), MyVaultActivity.imagePaths);
        assertEquals(View.GONE, activity.findViewById(R.id.noimage).getVisibility());
        // The adapter shows one row per listed path, so the count matches the two paths above.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_mycreation)).getAdapter().getItemCount());
    }

    @Test
    public void emptyVaultShowsNoImage() {
        MyVaultActivity activity = Robolectric.buildActivity(MyVaultActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noimage).getVisibility());
    }
}
