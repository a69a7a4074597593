/*
 * Turns a list of DeezerEntry items into single-line menu rows showing each title, and passes a
 * row tap to the click listener from DeezerBaseAdapter with the position and the list. Rows are
 * reused by storing the title TextView itself as the view tag rather than a holder object.
 */
package app.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;

import java.util.List;

public class RhapsodyMenuAdapter extends DeezerBaseAdapter {
    private List<DeezerEntry> items;
    /**
     * Java runs this initializer after the base constructor returns and before the constructor
     * body, so it is ready before any getView call.
     */
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);

    public RhapsodyMenuAdapter(Fragment frag) {
        super(frag);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an entry's id changes when the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry directly, which needs setItems to have supplied a list and a position
        // inside it.
        return items.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        DeezerEntry item = items.get(position);
        tvName.setText(item.title);
        tvName.setTextColor(ThemeColors.whitePlain);

        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(position, items);
                        }
                    }
                }
        );

        return convertView;
    }

    public List<DeezerEntry> getItems() {
        return items;
    }

    public void setItems(List<DeezerEntry> list) {
        items = list;
        notifyDataSetChanged();
    }
}
