/*
 * Binds a list of sections, each shown as a grid, from TidalWhatsNewMainItem entries. Each
 * section's mTrackType picks its grid adapter: "genres" gets TidalMainGridAdapter, while
 * "playlists" and every other value get TidalMainGridAdapter2. Each grid adapter is fed the
 * section's mFeatureList and mShowNum. Both kinds use the same grid layout, and a tap on a grid
 * cell is reported to the section listener with the cell index and the section's track type.
 */
package app.tidal.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.List;

public class TidalWhatsNewAdapter extends SelectableAdapter {
    /**
     * Two view types let the list keep recycled genre rows and playlist rows apart.
     */
    private final int VIEW_TYPE_COUNT = 2;
    private final int VIEW_TYPE_GENRE = 0;
    private final int VIEW_TYPE_PLAYLIST = 1;
    private Context context = null;

    /**
     * Null until set; getCount then returns 0.
     */
    private List<TidalWhatsNewMainItem> whatsNewItems = null;

    public List<TidalWhatsNewMainItem> getWhatsNewItems() {
        return whatsNewItems;
    }

    public void setWhatsNewItems(List<TidalWhatsNewMainItem> tidalTopItems) {
        this.whatsNewItems = tidalTopItems;
    }

    public TidalWhatsNewAdapter(Context c) {
        this.context = c;
    }

    /**
     * Holds the section's grid, which is looked up once at inflation.
     */
    class WhatsNewViewHolder {
        ExpendGridView grid = null;
        TextView titleView = null;
        TextView subtitleView = null;
    }

    @Override
    public int getCount() {
        return whatsNewItems == null ? 0 : whatsNewItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // mTrackType must not be null, since equals is called on it. "genres" gives 0 and
        // "playlists" gives 1, and any other value, such as "albums", also gives 1.
        String trackType = whatsNewItems.get(position).mTrackType;
        if (trackType.equals("playlists")) {
            return VIEW_TYPE_PLAYLIST;
        }
        else if (trackType.equals("genres")) {
            return VIEW_TYPE_GENRE;
        }
        return VIEW_TYPE_PLAYLIST;
    }

    public interface OnSectionClickListener {
        /**
         * pos is the cell index inside a section's grid, not the section's position in the outer
         * list.
         */
        public void onSectionClick(int pos, String type);
    }

    private OnSectionClickListener itemClickListener = null;

    public void setItemClickListener(OnSectionClickListener l) {
        itemClickListener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        WhatsNewViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new WhatsNewViewHolder();
            // Both view types share this layout. Grid spacing is set to zero once, when the row is
            // inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_square, null);
            viewHolder.grid = (ExpendGridView) convertView.findViewById(R.id.vgrid);
            viewHolder.grid.setVerticalSpacing(0);
            viewHolder.grid.setHorizontalSpacing(0);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (WhatsNewViewHolder) convertView.getTag();
        }

        switch (type) {
        case VIEW_TYPE_GENRE: {
            final TidalWhatsNewMainItem item = whatsNewItems.get(position);
            // A new grid adapter is built on every bind, so a recycled row never shows another
            // section's cells.
            TidalMainGridAdapter gridAdapter = new TidalMainGridAdapter(context, item.mTrackType, item.mShowNum);
            gridAdapter.setItems(item.mFeatureList);
            viewHolder.grid.setAdapter(gridAdapter);
            // This position shadows the outer one and is the cell index; the section's type comes
            // from the captured item.
            viewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onSectionClick(position, item.mTrackType);
                    }
                }
            });
        }
            break;
        case VIEW_TYPE_PLAYLIST: {
            final TidalWhatsNewMainItem item = whatsNewItems.get(position);
            // Follows the same steps as the genre case, with TidalMainGridAdapter2 drawing the
            // cells.
            TidalMainGridAdapter2 gridAdapter2 = new TidalMainGridAdapter2(context, item.mTrackType, item.mShowNum);
            gridAdapter2.setItems(item.mFeatureList);
            viewHolder.grid.setAdapter(gridAdapter2);
            viewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onSectionClick(position, item.mTrackType);
                    }
                }
            });
        }
            break;
        }

        return convertView;
    }

}
