/*
 * Feeds the effect list one 64 dp ImageView per ThumbnailItem, built afresh in each getView call.
 * The thumbnail sits inside 3 dp of padding. For the position stored by setSelectedPosition that
 * padding shows an icon_bg background, which forms the border.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.R;

import java.util.ArrayList;

import models.ThumbnailItem;

/** One thumbnail per effect; the selected one gets an icon_bg border. */
public class ThemeAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ThumbnailItem> items;
    /**
     * Starts at 0, so the first thumbnail is highlighted until a caller picks another.
     */
    private int selectedPosition;

    public ThemeAdapter(Context context, ArrayList<ThumbnailItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only getView reads this, so views already on screen keep their old border until the list
     * asks for them again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new Gallery.LayoutParams((int) (64 * density), (int) (64 * density)));
        int border = (int) (3 * density);
        view.setPadding(border, border, border, border);
        view.setImageResource(items.get(position).imageId);
        if (position == selectedPosition) {
            view.setBackgroundColor(context.getResources().getColor(R.color.icon_bg));
        }
        return view;
    }
}
