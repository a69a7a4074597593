/*
 * A static helper that applies a column count to a grid view. It unwraps a pull-to-refresh wrapper
 * to reach the inner view, then requests a layout on the view it changed.
 */
package com.zentalia.ixbenix.common.widget.tablet;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pulltorefresh.library.view.PullToRefreshBase;

/** Sets the column count of the grids TabletUtils refreshes. */
final class TabletGrids {
    private TabletGrids() {
    }

    /** GridView, pull-to-refresh grid or grid RecyclerView: columns become count; others untouched. */
    static void setColumns(View view, int count) {
        if (view instanceof GridView) {
            ((GridView) view).setNumColumns(count);
        } else if (view instanceof PullToRefreshBase) {
            // Recurses into the wrapped view, which requests its own layout. The return skips a
            // second request on the wrapper.
            setColumns(((PullToRefreshBase<?>) view).getRefreshableView(), count);
            return;
        } else if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            // A RecyclerView with a non-grid layout manager, or none, has no columns and is left
            // alone.
            if (!(manager instanceof GridLayoutManager)) {
                return;
            }
            ((GridLayoutManager) manager).setSpanCount(count);
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            if (adapter != null) {
                // The adapter is told its data changed, so the existing rows are bound again under
                // the new span count.
                adapter.notifyDataSetChanged();
            }
        } else {
            // Any other view type is neither changed nor laid out again.
            return;
        }
        view.requestLayout();
    }
}
