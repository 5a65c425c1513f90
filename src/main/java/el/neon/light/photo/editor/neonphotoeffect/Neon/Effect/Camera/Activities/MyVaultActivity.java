/*
 * Lists image files saved in a folder named after the app on external storage and shows them in a
 * two-column grid through MyCreationAdapter. When no file qualifies, it shows the noImageLayout
 * placeholder instead. onCreate clears the shared static imagePaths, fills it with listFileList,
 * then hands that same list to the adapter.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MyCreationAdapter;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;
import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.adclass.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyVaultActivity extends Activity {
    /**
     * Static, so it outlives each activity instance; onCreate clears it before scanning, otherwise
     * reopening the screen would add every path a second time.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public LinearLayout noImageLayout;
    RecyclerView recycler;
    MyCreationAdapter adapter;
    ImageView ivBack;
    TextView tvTitle;
    private FrameLayout adContainer;

    /**
     * Keeps a file only if it is larger than 1024 bytes and its path contains .jpg, .png or .jpeg
     * anywhere, not just at the end. The list ends sorted by path in descending string order, e.g.
     * b.jpg before a.jpg, so the reverse loop order has no effect on the result. A folder that
     * listFiles cannot read adds nothing.
     */
    private void listFileList(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {

                String mPath = files[i].toString();
                File imgFile = new File(mPath);

                Log.d(imgFile.length() + "", imgFile.length() + "");

                if (imgFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (imgFile.toString().contains(".jpg") || imgFile.toString().contains(".png") || imgFile.toString().contains(".jpeg")) {
                    imagePaths.add(mPath);
                }
                System.out.println(mPath);
            }
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_vault);
        adContainer = findViewById(R.id.adMobView);
        MyApplication.loadAd(this, adContainer);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        noImageLayout = (LinearLayout) findViewById(R.id.noimage);
        imagePaths.clear();
        listFileList(new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name)+"/"));
        // Placeholder visibility is decided once here; the grid below is still built even when the
        // list is empty.
        if (imagePaths.size() == 0) {
            noImageLayout.setVisibility(View.VISIBLE);
        } else {
            noImageLayout.setVisibility(View.GONE);
        }
        recycler = (RecyclerView) findViewById(R.id.rv_mycreation);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new MyCreationAdapter(this, imagePaths);
        recycler.setAdapter(adapter);
    }
}
