/*
 * Fills a plain ListView with the sleep timer's text choices, reusing convertView where it can.
 * The chosen index only changes a row's text color. setData and setSelectedIndex store values
 * without notifying, so the owner refreshes the list afterwards.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/** The sleep timer's choices ("10 Min", ...), one row each; the chosen one is highlighted. */
public class TimerListAdapter extends BaseAdapter {
    private final Context context;
    private List<String> data = new ArrayList<>();
    /** -1: none chosen. */
    private int selectedIndex = -1;

    public TimerListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> options) {
        // The caller's list is kept, not copied. Null becomes empty so getCount is 0.
        this.data = options == null ? new ArrayList<String>() : options;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sleep_timer, parent, false);
        }
        // The title is looked up on every call because no holder is cached on the view.
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(data.get(position));
        // The color is set in both cases because a reused view keeps the color it had before.
        title.setTextColor(position == selectedIndex ? ThemeColors.primaryHighlight : ThemeColors.whiteBg);
        return view;
    }
}
