/*
 * Shows a list of strings followed by one footer row, all with the same layout. getItemCount adds
 * one row for the footer when there are items, so position items.size() is the footer.
 * onBindViewHolder sets the icon, alignment and text for each row and sends clicks to the
 * listener. Clicking an item's icon gives its position; clicking a row gives its string, or the
 * footer event. setItems and setListener only store references.
 */
package app.tunein.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import player.host.MediaInfoHolder;
import com.galsaza.triangle.R;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ItemViewHolder> {

    private Context context;
    private List<String> items;
    private OnItemActionListener listener;

    public StringListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Only the first row hides its divider, so dividers appear between rows.
        holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // The row after the last item is the footer.
        if (position >= items.size()) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setGravity(Gravity.CENTER);
            holder.titleView.setText(MediaInfoHolder.getResourceString(R.string.list_footer));
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleView.setGravity(Gravity.START);
            holder.titleView.setText(items.get(position));
            // Listeners are set again on every bind because holders are recycled, so each click
            // reports the position of the current bind.
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPositionClicked(position);
                    }
                }
            });
        }

        // Every row gets this listener, including the footer, which fires onFooterClicked instead
        // of onItemClicked.
        holder.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (position >= items.size()) {
                        listener.onFooterClicked();
                    } else {
                        listener.onItemClicked(items.get(position));
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout id returned by getItemViewType, so it is inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ItemViewHolder(view);
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For 3 items this gives 4 rows: 0 to 2 are items and 3 is the footer. A null or empty
        // list gives 0 rows, with no footer.
        return items != null && !items.isEmpty() ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type for all rows, the footer included.
        return R.layout.string_list_item;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public View footerView;
        public ImageView iconView;
        public TextView titleView;
        public View dividerView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused on each bind.
            this.footerView = itemView.findViewById(R.id.item_container);
            this.iconView = itemView.findViewById(R.id.item_icon);
            this.titleView = itemView.findViewById(R.id.item_title);
            this.dividerView = itemView.findViewById(R.id.item_divider);
        }
    }

    public interface OnItemActionListener {
        void onItemClicked(String item);
        void onPositionClicked(int position);
        void onFooterClicked();
    }
}
