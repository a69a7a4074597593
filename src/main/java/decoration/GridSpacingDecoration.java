/*
 * Sets item offsets so a RecyclerView grid has equal gaps between columns and between rows, with
 * none at the outer left, right or top edges.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns: spacing between neighbours and
 * rows, none at the outer edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    private GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    public static GridSpacingDecoration create(Context context, int spanCount, int spacing) {
        // A spanCount below 1 becomes 1, so the modulo and division below never divide by zero.
        return new GridSpacingDecoration(Math.max(1, spanCount), spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Example with 3 columns and spacing 12: columns 0, 1 and 2 get left/right of 0/8, 4/4 and
        // 8/0. Every cell gives up 8, and each inner gap is 12.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap.
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
