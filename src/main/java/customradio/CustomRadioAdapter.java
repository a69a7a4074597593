/*
 * Fills a ListView with the custom radio entries, one row per item showing its name. A check box
 * icon shows only when the item's bEdit flag is set, drawn on or off by bChecked. setItems swaps
 * in a new list and redraws. A tap reports only the row's position to the listener, which looks up
 * the item itself.
 */
package customradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.tunein.TuneCustomRadioItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom radio page's list: each kept address by name; in edit mode a check mark shows
 * whether the row is chosen. A tap on a row goes to the item click listener.
 */
public class CustomRadioAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show at the next
     * redraw. A null list is replaced by an empty one.
     */
    private List<TuneCustomRadioItem> items = new ArrayList<>();
    private ItemClickListener listener;

    public CustomRadioAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TuneCustomRadioItem> items) {
        this.items = items == null ? new ArrayList<TuneCustomRadioItem>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a reused view still carries its old check icon state and click
        // listener. Each branch below sets them again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_radio_tunein, parent, false);
        }
        TuneCustomRadioItem item = items.get(position);
        ImageView checked = convertView.findViewById(R.id.iv_checked);
        TextView name = convertView.findViewById(R.id.tv_name);
        name.setText(item.name);
        if (item.bEdit) {
            checked.setVisibility(View.VISIBLE);
            checked.setImageResource(item.bChecked ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        } else {
            // Hidden outside edit mode, even when a recycled row had shown it.
            checked.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is sent. It matches the listener's own list only while that is
                // the same list given to setItems.
                if (listener != null) listener.onItemClick(position);
            }
        });
        return convertView;
    }
}
