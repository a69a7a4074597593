/*
 * Shows each TiDalMainBaseItem's name as a row title in whitePlain, adding a tinted trailing
 * drawable to every row whose bLogitem flag is false. All rows use one layout whose holder keeps
 * the title view.
 */
package app.tidal.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.ThemeColors;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.triangle.R;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class TidalWhatsNewTitleAdapter extends SelectableAdapter {
    private Context context = null;
    private List<TiDalMainBaseItem> items = new ArrayList<TiDalMainBaseItem>();

    public TidalWhatsNewTitleAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TiDalMainBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is counted as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the element at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        TitleHolder holder;

        if (view == null) {
            holder = new TitleHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_tidal_whats_new, null);
            holder.titleView = (TextView) view.findViewById(R.id.vtxt_title);
            view.setTag(holder);
        } else {
            holder = (TitleHolder) view.getTag();
        }

        TiDalMainBaseItem info = items.get(i);
        holder.titleView.setText(info.name);
        holder.titleView.setTextColor(ThemeColors.whitePlain);

        // Clearing the drawables is needed because a recycled row may still carry the trailing
        // drawable from a row whose bLogitem was false.
        if (info.bLogitem) {
            holder.titleView.setCompoundDrawables(null, null, null, null);
        } else {

            // If the drawable comes back null, the row keeps whatever compound drawables it
            // already had.
            Drawable dw = WAApplication.sResources.getDrawable(R.drawable.select_icon_menu_local_more);
            if (dw != null) {
                dw = ThemeUtils.applyAlpha(WAApplication.sInstance, dw, ThemeColors.whitePlain);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; with empty bounds nothing would show.
                dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, dw, null);
            }
        }

        return view;
    }

    static class TitleHolder {
        public TextView titleView = null;
    }
}
