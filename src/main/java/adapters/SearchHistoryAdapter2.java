/*
 * Shows search-history rows followed by one footer row, with the view type chosen by position.
 * getItemCount adds the footer slot only when there is history, and getItemViewType maps every
 * position past the last item to the footer, so position items.size() is always the footer. Taps
 * go out through SearchHistoryListener: a row's search text for a repeat search, the whole item
 * for deletion, and nothing for clearing all. The adapter never edits its own list, so after a
 * delete or a clear the caller must set new items and refresh.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicSearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/**
 * The words searched before, newest as given first: tapping one searches it again, its cross
 * deletes it; a last row clears them all (shown only when there is history).
 */
public class SearchHistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SearchHistoryListener {
        void onItemClick(String item);

        void onClearAll();

        void onDeleteItem(PrimeMusicSearchHistoryItem item);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_CLEAR_ALL = 1;

    private final Context context;
    private List<PrimeMusicSearchHistoryItem> items = new ArrayList<>();
    private SearchHistoryListener listener;

    public SearchHistoryAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Null clears the history. The list is kept as given and nothing is notified, so the caller
     * refreshes.
     */
    public void setItems(List<PrimeMusicSearchHistoryItem> items) {
        this.items = items == null ? new ArrayList<PrimeMusicSearchHistoryItem>() : items;
    }

    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_CLEAR_ALL.
        return position < items.size() ? TYPE_ITEM : TYPE_CLEAR_ALL;
    }

    @Override
    public int getItemCount() {
        // An empty history gives zero rows, which hides the footer as well; 3 items give 4 rows.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the context passed to the constructor, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_CLEAR_ALL) {
            return new ClearAllHolder(inflater.inflate(R.layout.layout_index_search_history_footer, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.layout_index_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is checked first. Holder classes follow the view types from getItemViewType,
        // so any other holder is an ItemHolder at an item position and the cast below holds.
        if (holder instanceof ClearAllHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClearAll();
                    }
                }
            });
            return;
        }
        // The item is captured per bind, so these listeners report the item shown now, and a
        // rebind replaces them.
        final PrimeMusicSearchHistoryItem item = items.get(position);
        ItemHolder row = (ItemHolder) holder;
        row.title.setText(item.searchKey);
        row.title.setTextColor(ThemeColors.whiteBg);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A row tap passes only the search text, while the delete button below passes
                    // the whole item so the caller can find the record to remove.
                    listener.onItemClick(item.searchKey);
                }
            }
        });
        row.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteItem(item);
                }
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView delete;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    static class ClearAllHolder extends RecyclerView.ViewHolder {
        ClearAllHolder(View itemView) {
            super(itemView);
        }
    }
}
