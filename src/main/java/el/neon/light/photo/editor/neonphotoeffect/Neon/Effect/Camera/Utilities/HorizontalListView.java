/*
 * A Gallery subclass used as a sideways list. The constructor sets item spacing and opacity, and
 * onSingleTapUp turns a tap into an item click.
 */
package el.neon.light.photo.editor.neonphotoeffect.Neon.Effect.Camera.Utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * One row of the adapter's views that scrolls sideways; a tap reports the item's position to the
 * OnItemClickListener. Items need Gallery.LayoutParams.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default style overlaps the items and dims all but the selected one.
        setSpacing((int) (8 * getResources().getDisplayMetrics().density));
        // 1 draws unselected items fully opaque.
        setUnselectedAlpha(1);
    }

    /** Reports the tapped item without Gallery's scroll that centres it. */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int position = pointToPosition((int) e.getX(), (int) e.getY());
        // pointToPosition gives -1 for a tap outside every item, which returns false with no
        // click. The child index is the position minus the first visible one, e.g. position 5 with
        // 3 first visible is child 2.
        return position >= 0 && performItemClick(getChildAt(position - getFirstVisiblePosition()), position, position);
    }
}
