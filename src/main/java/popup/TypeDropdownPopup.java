/*
 * A PTRListView with pulling turned off shows the rows, and an inner adapter reads the popup's own
 * items list and selectedIndex. setItems and setSelectedIndex both notify the adapter, so the rows
 * redraw at once. A row click turns the list position into an item index by taking off the header
 * views, marks that row and dismisses the popup. Only then does it pass the raw, unadjusted
 * position on to the listener.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down list of categories (station types, tags) under a page's pull-down bar. The chosen
 * row is marked; choosing a row tells the listener and closes the list. A touch outside closes it
 * too. The list is a PTRListView, so the listener's positions count its header row at 0.
 */
public class TypeDropdownPopup extends PopupWindow {
    private final List<String> items = new ArrayList<>();
    private final PTRListView listView;
    private final RowAdapter adapter = new RowAdapter();
    /**
     * -1 marks no row, since no adapter position equals it.
     */
    private int selectedIndex = -1;
    private AdapterView.OnItemClickListener itemClickListener;

    public TypeDropdownPopup(Context context, int width, int height) {
        super(width, height);
        listView = new PTRListView(context);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // With one header view, a click at position 3 marks item 2, which is the adapter's own
            // position for that row.
            setSelectedIndex(position - listView.getRefreshableView().getHeaderViewsCount());
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
        setContentView(listView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItems(List<String> names) {
        // The names are copied into the popup's own list, so later changes to the caller's list do
        // not show here, and null empties the list.
        items.clear();
        if (names != null) {
            items.addAll(names);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * There is no range check, so an index outside the items simply leaves no row marked.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class RowAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a TextView; otherwise a new row is built.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            // This is 14 dp turned into pixels: at density 2 each side gets 28 px.
            int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setText(items.get(position));
            row.setSelected(position == selectedIndex);
            // The marked row is drawn fully opaque and the others at 0.7 alpha, on top of its
            // selected state.
            row.setAlpha(position == selectedIndex ? 1f : 0.7f);
            return row;
        }
    }
}
