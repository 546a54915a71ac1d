/*
 * Reserves the gap in getItemOffsets, which picks a side from the layout manager type on every
 * layout pass, and, when a colour was given, fills it in onDraw beneath the items. The two methods
 * share only space and paint, so the painting covers whatever offsets and margins RecyclerView
 * actually applied.
 */
package com.obbevio.view.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of space pixels after every item but the last: below it in a vertical list, to its right in
 * a horizontal one, both in a grid. With a colour the gap is painted in it.
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint;

    public RecyclerSpace(int space) {
        this.space = space;
        this.paint = null;
    }

    public RecyclerSpace(int space, int color) {
        this.space = space;
        this.paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int pos = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) counts as last only when the state reports zero
        // items.
        boolean last = pos == state.getItemCount() - 1;
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first; in a grid
        // every cell, the last included, gets space on its right and bottom.
        if (lm instanceof GridLayoutManager) {
            outRect.set(0, 0, space, space);
        } else if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, last ? 0 : space, 0);
        } else {
            outRect.set(0, 0, 0, last ? 0 : space);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) return;
        Rect r = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(v, r);
            // The right strip runs down to the decorated bottom, so it also fills the corner; e.g.
            // a view right of 100 with an 8-pixel offset paints x 100 to 108, plus any right
            // margin.
            c.drawRect(v.getRight(), v.getTop(), r.right, r.bottom, paint);
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), r.bottom, paint);
        }
    }
}
