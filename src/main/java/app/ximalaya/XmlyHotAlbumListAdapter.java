/*
 * Binds a list of hot-album entries to rows of the shared album-list layout, showing the title,
 * play count, last update time and cover. The caller sets the list with setItems; getView then
 * reuses rows through a ViewHolder in the tag and casts each entry to XmlyNewAlbumListHotItem.
 * Covers load only outside select mode, and a tap on a row passes the position and the whole list
 * to ItemClickListener.
 */
package app.ximalaya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.triangle.R;

import xmlyapi.TimeFormatter;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class XmlyHotAlbumListAdapter extends SelectableAdapter {
    private Context context = null;
    /**
     * Held by reference from setItems; getCount treats null as zero rows.
     */
    private List<XmlyNewBaseItem> items = new ArrayList<XmlyNewBaseItem>();
    int viewType = 0;
    /**
     * Label prefixes, fetched once at construction and reused for every row.
     */
    private String playCountLabel = "";
    private String updateTimeLabel = "";
    ItemClickListener itemClickListener;

    public XmlyHotAlbumListAdapter(Context context) {
        this.context = context;
        playCountLabel = ThemeUtils.getLocalizedText("ximalaya_Play_count__");
        updateTimeLabel = ThemeUtils.getLocalizedText("ximalaya_Last_update");
    }

    public List<XmlyNewBaseItem> getItems() {
        return items;
    }

    public void setItems(List<XmlyNewBaseItem> items) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Gives back the position rather than the entry, so callers index getItems() themselves.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so ids follow the slot, not the entry.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder = null;

        // The holder in the tag lets a recycled row skip inflation and the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_new_albumlist, null);
            holder.icon = (ImageView) v.findViewById(R.id.vicon);
            holder.titleView = (TextView) v.findViewById(R.id.vtitle);
            holder.countView = (TextView) v.findViewById(R.id.vnum);
            holder.updateView = (TextView) v.findViewById(R.id.vupdtime);
            holder.moreButton = (Button) v.findViewById(R.id.vmore);
            holder.rootView = v;
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        // The list must hold only XmlyNewAlbumListHotItem entries, or this cast throws.
        XmlyNewAlbumListHotItem _info = (XmlyNewAlbumListHotItem) items.get(position);

        if (holder.moreButton != null)
            holder.moreButton.setVisibility(View.GONE);
        // The tag is overwritten each bind so that a recycled row carries its new position.
        holder.titleView.setTag(Integer.valueOf(position));
        holder.titleView.setText(_info.album_title);
        // Label and number are joined with no space; a play count of 5000 shows as the label
        // immediately followed by 5000.
        holder.countView.setText(playCountLabel + _info.play_count + "");
        // The update line is always filled in, including when updated_at is zero, and its
        // visibility is never changed here.
        holder.updateView.setText(updateTimeLabel + TimeFormatter.formatTimestamp(_info.updated_at));

        String titleString = "";

        titleString = _info.cover_url_large;
        // With select mode on, no load is started and the recycled row keeps its earlier cover.
        if (!getSelectMode()) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(getIconRes())
                    .setErrorResId(getIconRes())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.icon, titleString, config, null);
        }

        // A fresh listener each bind captures the current position; itemClickListener is read only
        // when the row is tapped.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, getItems());
                }
            }
        });

        return v;
    }

    /**
     * Caches one row's child views; moreButton is hidden on each bind because this list has no
     * per-row menu.
     */
    static class ViewHolder {
        public View rootView = null;
        public Button moreButton = null;
        public ImageView icon = null;
        public TextView titleView = null;
        public TextView countView = null;
        public TextView updateView = null;
    }

    /**
     * Called with the tapped index and the full backing list.
     */
    public interface ItemClickListener {
        void onItemClick(int position, List<XmlyNewBaseItem> items);
    }
}
