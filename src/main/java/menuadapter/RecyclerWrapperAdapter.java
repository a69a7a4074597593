/*
 * A wrapper adapter whose data calls (item count, view type, ids, holder creation and binding) all
 * go straight to the wrapped adapter. An observer registered on the wrapped adapter repeats each
 * of its change notices on the wrapper. That way a RecyclerView holding only the wrapper still
 * sees the wrapped adapter's updates.
 */
package menuadapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts another RecyclerView adapter (the browse menu, or the preset row over it) behind one
 * adapter type: view types, holders, binding and change notices all pass through.
 * refreshLanguage redraws every row after the app language changed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final RecyclerView.Adapter wrapped;

    public RecyclerWrapperAdapter(Context context, RecyclerView.Adapter wrapped) {
        this.context = context;
        this.wrapped = wrapped;
        // Without this observer, changes announced by the wrapped adapter would never reach the
        // RecyclerView, because it observes only the wrapper.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // notifyItemMoved takes a single item, so a moved range (itemCount 3, say) is
                // reported as a full data change instead.
                notifyDataSetChanged();
            }
        });
    }

    public static RecyclerWrapperAdapter wrap(Context context, RecyclerView.Adapter wrapped) {
        return new RecyclerWrapperAdapter(context, wrapped);
    }

    /** Rebinds every row so texts read from the string tables show in the new language. */
    public void refreshLanguage() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders are created by the wrapped adapter, so the binding below gets back its own
        // holder types.
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }
}
