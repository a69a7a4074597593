/*
 * Combines fixed header and footer views with an inner adapter into one list: the headers come
 * first, then the inner rows, then the footers. Each fixed view gets its own view type the first
 * time it is asked for. onCreateViewHolder turns that type back into the view itself, so each
 * fixed view has a holder of its own. A relay observer shifts the inner adapter's change notices
 * by the header count. onAttachedToRecyclerView makes fixed views span a full grid row.
 */
package recycler;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Wraps a list adapter and shows fixed header views above its rows and footer views below them.
 * Headers and footers span the whole width of grids. Changes the inner adapter announces are
 * passed on at the shifted positions.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed view types are these bases plus one counter shared by headers and footers. The inner
     * adapter's own view types must stay clear of these ranges, or its rows would be taken for
     * fixed views.
     */
    private static final int TYPE_HEADER = 0x40000000;
    private static final int TYPE_FOOTER = 0x50000000;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Weak keys: a view keeps its type while the view is still referenced, and the counter is
     * never reset.
     */
    private final Map<View, Integer> fixedTypes = new WeakHashMap<>();
    private int nextFixedType;

    private final RecyclerView.AdapterDataObserver relay = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // For example, with 2 headers a change to inner rows 0-3 is announced at positions
            // 2-5.
            notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is announced as a full change instead of being shifted.
            notifyDataSetChanged();
        }
    };

    public HeaderFooterAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.inner = adapter;
        if (inner != null) {
            inner.registerAdapterDataObserver(relay);
        }
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return inner;
    }

    public void addHeaderView(View view) {
        // The same view is added only once, and any change redraws the whole list.
        if (view != null && !headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addHeader(View view) {
        addHeaderView(view);
    }

    /** Adds the header below the ones already there. */
    public void appendHeaderView(View view) {
        addHeaderView(view);
    }

    public void removeHeaderView(View view) {
        if (headers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderViews() {
        if (!headers.isEmpty()) {
            headers.clear();
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !footers.contains(view)) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        addFooterView(view);
    }

    public void addFootView(View view) {
        addFooterView(view);
    }

    /** Removes every footer. */
    public void removeFooterView() {
        if (!footers.isEmpty()) {
            footers.clear();
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public boolean isHeaderOrFooter(int position) {
        // For example, with 1 header, 5 inner rows and 2 footers, positions 0, 6 and 7 are fixed
        // and positions 1-5 are inner rows.
        return position < headers.size() || position >= headers.size() + innerCount();
    }

    private int innerCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return fixedType(headers.get(position), TYPE_HEADER);
        }
        int innerPosition = position - headers.size();
        if (innerPosition < innerCount()) {
            return inner.getItemViewType(innerPosition);
        }
        // The footer index is the position minus the headers and inner rows; for example, with 1
        // header and 5 inner rows, position 7 is footer 1.
        return fixedType(footers.get(innerPosition - innerCount()), TYPE_FOOTER);
    }

    private int fixedType(View view, int base) {
        Integer type = fixedTypes.get(view);
        if (type == null) {
            // Types follow the order in which views are first asked for: if a header comes first
            // it gets 0x40000000, and a footer asked for next gets 0x50000001.
            type = base + nextFixedType++;
            fixedTypes.put(view, type);
        }
        return type;
    }

    private View findFixed(int viewType) {
        for (Map.Entry<View, Integer> entry : fixedTypes.entrySet()) {
            // The boxed value is unboxed, so the numbers are compared; the loop scans every fixed
            // view seen so far.
            if (entry.getValue() == viewType) {
                return entry.getKey();
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fixed = findFixed(viewType);
        if (fixed != null) {
            // The fixed view itself becomes the row, so it is first removed from any parent,
            // because a view can have only one parent.
            return new FixedHolder(detach(fixed));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedHolder) {
            // Fixed rows keep their own content and are not rebound; in a staggered grid they only
            // get full span.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        // Inner holders are bound at their position within the inner adapter.
        inner.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The old lookup is kept so inner rows keep their own span sizes, asked at inner
            // positions. For example, with span count 3 and 2 headers, positions 0-1 take 3 spans
            // and position 2 asks the old lookup about row 0.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderOrFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position - headers.size());
                }
            });
        }
        if (inner != null) {
            // The inner adapter is told too, so its own attach steps still run.
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private static final class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
