/*
 * Fills single-text menu rows from a list of menu items, refreshing whenever setItems replaces the
 * list.
 */
package app.rhapsody.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.RhapsodyMenuItem;
import com.galsaza.triangle.R;

import java.util.List;

public class MenuItemAdapter extends RhapsodyBaseAdapter {

    private List<RhapsodyMenuItem> items;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);

    public void setItems(List<RhapsodyMenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
            textView = (TextView) convertView.findViewById(R.id.tv_name);
            // The tag holds the TextView itself instead of a holder object, since the row needs
            // only that one view.
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }

        // Shows the item's content field as the row text.
        RhapsodyMenuItem item = items.get(position);
        textView.setTextColor(ThemeColors.whitePlain);
        textView.setText(item.content);

        return convertView;
    }
}
