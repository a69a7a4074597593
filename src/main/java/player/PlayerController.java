/*
 * Adapts a list of titles to plain text rows. Each row is a 15dp-padded, vertically centred 16sp
 * TextView, reused when the recycled view is one, and takes the theme accent colour when its
 * position is the selected index, else the primary text colour. setTitles and setSelectedIndex
 * both redraw. The static setup only tints the status bar and shares no state with the adapter.
 */
package player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/**
 * The pull-down list of a player page's types (e.g. the Deezer mixes): one title a row, the
 * selected one highlighted. setup() dims the status bar of a player screen.
 */
public class PlayerController extends BaseAdapter {

    private final Context context;
    private List<String> titles = new ArrayList<>();
    /**
     * setSelectedIndex stores any value unchecked, and an index outside the titles highlights no
     * row.
     */
    private int selectedIndex = 0;

    public PlayerController(Context context) {
        this.context = context;
    }

    /** Gives the status bar of a full-screen page a black tint of the given alpha (0-255). */
    public static void setup(Activity activity, int alpha) {
        if (activity == null) {
            return;
        }
        // alpha is clamped before use: 300 gives opaque black and -5 fully transparent.
        BarUtils.setStatusBarColor(activity, Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
    }

    public void setTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<>() : titles;
        // A shorter list resets a selection it no longer covers: index 4 with three new titles
        // becomes 0.
        if (selectedIndex >= this.titles.size()) {
            selectedIndex = 0;
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = new TextView(context);
            int padding = SizeUtils.dp2px(15);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        view.setText(titles.get(position));
        view.setTextColor(position == selectedIndex ? ThemeColors.accentColor : ThemeColors.textColorPrimary);
        return view;
    }
}
