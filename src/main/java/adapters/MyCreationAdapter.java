/*
 * Shows saved image files in a RecyclerView. onCreateViewHolder makes a bare ImageView whose
 * height is half the screen width, and onBindViewHolder decodes the file at the bound position
 * into it, downsampled, on the calling thread. The holder keeps the ImageView so binding needs no
 * view lookups.
 */
package adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One grid cell per saved image path, each of the same height.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> imagePaths;

    public MyCreationAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        // Half the screen width whatever the column width, e.g. 540 px on a 1080 px wide screen.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().widthPixels / 2));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(4, 4, 4, 4);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A large image is decoded at a fraction of its size, about 400 pixels wide.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills in the width and height; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePaths.get(position), options);
        // Integer division: a 1600 px wide file gives 4 and is decoded at about 400 px, while
        // anything under 800 px wide gives 1, the full size.
        options.inSampleSize = Math.max(1, options.outWidth / 400);
        options.inJustDecodeBounds = false;
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position), options));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
