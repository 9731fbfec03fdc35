/*
 * Splits a fixed spacing across grid columns and rows so that gutters between items are equal and
 * the outer edges get none.
 */
package app.album;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    // Item offsets for an evenly spaced grid.
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // For spanCount 3 and spacing 30, columns get left and right offsets of 0/20, 10/10 and
        // 20/0, so each inner gap sums to 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only the first row has no top offset, and every later row sits spacing pixels below the
        // row above.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
