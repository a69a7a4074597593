/*
 * Gives items of one view type the full row in grid lists: a span size lookup for
 * GridLayoutManager and a per-holder full-span flag for StaggeredGridLayoutManager.
 */
package ui.layout.decor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Makes items of a given view type span the full width of grid layouts.
 */
public class RecyclerSpanHelper {

    /**
     * Has effect only if a GridLayoutManager is already attached; other layout managers are left
     * untouched.
     */
    public static void applySpanSizeLookup(RecyclerView mRv, RecyclerView.Adapter adapter, int itemViewType){

        RecyclerView.LayoutManager mLM = mRv.getLayoutManager();

        if (mLM instanceof GridLayoutManager){
            GridLayoutManager  gridLM = ((GridLayoutManager) mLM);
            // The previous lookup is kept for other types, so calling this again wraps the earlier
            // wrapper; e.g. with 3 spans a matching item gets 3, others the old size or 1.
            GridLayoutManager.SpanSizeLookup originLookup = ((GridLayoutManager) mLM).getSpanSizeLookup();

            gridLM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if (adapter.getItemViewType(i)==itemViewType){
                        return  gridLM.getSpanCount();// Span跨度
                    }
                    if (originLookup!=null){
                        return originLookup.getSpanSize(i);
                    }
                    return 1;
                }
            });
        }

    }




    /**
     * Sets the flag to false for other types too, so a holder reused for another type loses full
     * span.
     */
    public static void setFullSpanFlag(RecyclerView.ViewHolder vh, RecyclerView.Adapter adapter, int itemViewType){

        ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams){

            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(adapter.getItemViewType(vh.getLayoutPosition())==itemViewType);

        }

    }


}
