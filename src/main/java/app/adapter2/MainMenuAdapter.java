/*
 * Feeds a ListView of menu rows from a list of ListItem entries. It inflates one row layout and
 * keeps that row's child views in a ViewHolder stored as the view's tag. The mode field decides
 * how getView styles a row: in mode 0 each entry is read as a HeaderMenuItem and shown either as a
 * disabled group header or as an enabled title row, while mode 1 shows every entry as a plain
 * title row. setEntries and setMode only store values and refresh nothing themselves.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;
import items.HeaderMenuItem;
import items.ListItem;

public class MainMenuAdapter extends BaseAdapter {

    private Context context = null;

    /**
     * setEntries keeps the caller's list itself, not a copy, and a null list gives a count of
     * zero.
     */
    private List<ListItem> entries = new ArrayList<>();

    /**
     * 0 styles header and item rows differently and 1 styles all rows alike. Any other value
     * applies only the per-row reset in getView.
     */
    private int mode = 0;

    public MainMenuAdapter(Context c) {
        this.context = c;
    }

    public void setEntries(List<ListItem> entries) {
        this.entries = entries;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each inflated row looks up its child views once, so later bindings of a recycled row skip
     * findViewById.
     */
    public static class ViewHolder {
        public RelativeLayout layout = null;
        public TextView titleText = null;
        public TextView groupTitleText = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qingting_main, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            holder.groupTitleText = (TextView) convertView.findViewById(R.id.vgrouptitle);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.id_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ListItem item = entries.get(position);

        // A recycled row may come from a header, which hid the title and disabled the view, so
        // visibility and enabled state are reset before every binding.
        holder.groupTitleText.setVisibility(View.GONE);
        holder.titleText.setVisibility(View.VISIBLE);
        convertView.setEnabled(true);
        if (mode == 0) {
            // Mode 0 needs every entry to be a HeaderMenuItem; any other ListItem makes this cast
            // throw ClassCastException.
            boolean isGroupTitle = ((HeaderMenuItem) item).isHeader;
            if (isGroupTitle) {

                holder.groupTitleText.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.GONE);
                holder.groupTitleText.setTextColor(ThemeColors.whitePlain);
                holder.layout.setBackgroundColor(ThemeColors.grayLabel);
                holder.groupTitleText.setText(item.title);
                convertView.setEnabled(false);

            } else {
                holder.groupTitleText.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(ThemeColors.whitePlain);
                holder.layout.setBackgroundColor(ThemeColors.contentBgColor);
                holder.titleText.setText(item.title);
                convertView.setEnabled(true);
            }
        } else if (mode == 1) {
            // Mode 1 never casts to HeaderMenuItem, so any ListItem subtype works here.
            holder.groupTitleText.setVisibility(View.GONE);
            holder.titleText.setTextColor(ThemeColors.whitePlain);
            holder.layout.setBackgroundColor(ThemeColors.contentBgColor);
            holder.titleText.setText(item.title);
        }

        return convertView;
    }

}
