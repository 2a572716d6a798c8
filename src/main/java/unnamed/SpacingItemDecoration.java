/*
 * Reserves the same gap under every row. When built from a drawable, it paints that drawable
 * across each gap on every draw pass. The spacing-only constructor leaves divider null, so that
 * version draws nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap below each row: a fixed spacing, or a divider drawable drawn in it.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private Drawable divider;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration(Context context, int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
        // The gap is as tall as the drawable's own height, so a 2 px shape leaves 2 px between
        // rows.
        spacing = divider.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, spacing);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The divider runs from the child's bottom down by spacing and is inset by the list's
            // left and right padding. getBottom ignores translation, so a row that is animating
            // leaves the divider at its laid-out place.
            divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + spacing);
            divider.draw(canvas);
        }
    }
}
