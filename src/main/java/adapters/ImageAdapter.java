/*
 * Feeds a Gallery-style list one square ImageView per drawable id in the caller's list. getCount
 * and getItem read that list, and getItemId is simply the position. getView builds a new view on
 * every call and never reuses convertView.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/** One small square image per drawable id. */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> ids;

    public ImageAdapter(Context context, ArrayList<Integer> ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(context);
        // 64 density-independent pixels in real pixels, so at density 2.0 each side is 128 px;
        // Gallery.LayoutParams is the type a Gallery parent expects.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new Gallery.LayoutParams(size, size));
        view.setImageResource(ids.get(position));
        return view;
    }
}
