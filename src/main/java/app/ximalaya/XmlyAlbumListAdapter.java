/*
 * Binds a list of radio station entries to rows of a shared album-list layout for an adapter view.
 * The caller hands in the list with setItems, and getCount treats a null list as empty. getView
 * reuses recycled rows through a ViewHolder stored in the row's tag and casts each entry to
 * XmlyNewZhiboStationItemInfo. It fills in the name, play count and an optional update time, and
 * loads the cover only when select mode is off. Row taps go to ItemClickListener with the whole
 * list, and the title switches to the accent colour when it equals the current device's album
 * title.
 */
package app.ximalaya;

import android.annotation.SuppressLint;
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import com.galsaza.triangle.R;

import xmlyapi.TimeFormatter;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class XmlyAlbumListAdapter extends SelectableAdapter {
    private Context context = null;
    /**
     * The adapter reads this list directly: setItems stores the caller's reference as is, and null
     * is allowed because getCount reports zero for it.
     */
    private List<XmlyNewBaseItem> items = new ArrayList<XmlyNewBaseItem>();
    int viewType = 0;
    /**
     * Localized prefixes, resolved once in the constructor and concatenated in front of the
     * numbers in every row.
     */
    private String playCountLabel = "";
    private String updateTimeLabel = "";

    ItemClickListener itemClickListener;

    public XmlyAlbumListAdapter(Context context) {
        this.context = context;
        // The labels are looked up only here, so every getView call reuses the same two strings
        // for the life of the adapter.
        playCountLabel = ThemeUtils.getLocalizedText("ximalaya_Play_count__");
        updateTimeLabel = ThemeUtils.getLocalizedText("ximalaya_Last_update");
    }

    public List<XmlyNewBaseItem> getItems() {
        return items;
    }

    public void setItems(List<XmlyNewBaseItem> items) {
        this.items = items;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter view asks for no rows instead of failing.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, boxed, rather than the list entry; code that needs the
        // entry must go through getItems().get(position).
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so a given entry's id changes whenever the list is
        // reordered or replaced.
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder = null;

        // A recycled row already carries its holder in the tag, so only a fresh row pays for
        // inflation and the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is inflated with no parent, which is why the InflateParams lint warning
            // is suppressed.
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

        // Every entry must be an XmlyNewZhiboStationItemInfo; any other XmlyNewBaseItem subclass
        // in the list throws ClassCastException here.
        XmlyNewZhiboStationItemInfo _info = (XmlyNewZhiboStationItemInfo) items.get(position);

        // The more button is hidden on every bind, and the null check lets a layout without that
        // view still work.
        if (holder.moreButton != null)
            holder.moreButton.setVisibility(View.GONE);
        // The position tag is rewritten on each bind, so a recycled row carries its new position,
        // not the one it had before.
        holder.titleView.setTag(Integer.valueOf(position));
        holder.titleView.setText(_info.radio_name);
        // There is no separator between label and number, so label L with a count of 1200 shows as
        // L immediately followed by 1200.
        holder.countView.setText(playCountLabel + _info.radio_play_count + "");

        // An updated_at of zero means there is no time to show. The other branch must set VISIBLE
        // again because a recycled row may have been hidden by an earlier bind.
        if (_info.updated_at == 0)
            holder.updateView.setVisibility(View.GONE);
        else {
            holder.updateView.setVisibility(View.VISIBLE);
            holder.updateView.setText(updateTimeLabel + TimeFormatter.formatTimestamp(_info.updated_at));
        }

        String titleString = "";

        titleString = _info.cover_url_large;
        // In select mode no image request is made, so the icon keeps whatever the recycled row
        // last showed.
        if (!getSelectMode()) {
            // The request is built from the shared default config, with memory caching on, bitmap
            // decoding, the adapter's icon resource as placeholder and error image, and
            // source-level disk caching.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(getIconRes())
                    .setErrorResId(getIconRes())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.icon, titleString, config, null);
        }

        // A new listener is attached on each bind and captures this bind's position; it checks
        // itemClickListener only at click time, so a listener set later still receives taps.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, getItems());
                }
            }
        });

        // The match uses radio_name against the device's album title only. With no current device
        // the title is plain.
        DeviceItem selDev = WAApplication.sInstance.currentDevice;
        // Each branch sets a colour because a recycled row would otherwise keep the highlight from
        // the entry it showed before.
        if (null != selDev) {
            AlbumInfo info = selDev.devInfoExt.albumInfo;
            if (info.title.equals(_info.radio_name)) {
                holder.titleView.setTextColor(ThemeColors.accentTertiary);
            } else {
                holder.titleView.setTextColor(ThemeColors.whitePlain);
            }
        } else {
            holder.titleView.setTextColor(ThemeColors.whitePlain);
        }

        return v;
    }

    /**
     * Caches the child views of one inflated row so that rebinding a recycled row needs no
     * lookups.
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
     * Receives the tapped position together with the adapter's full list, so the handler can read
     * neighbouring entries as well.
     */
    public interface ItemClickListener {
        void onItemClick(int position, List<XmlyNewBaseItem> items);
    }
}
