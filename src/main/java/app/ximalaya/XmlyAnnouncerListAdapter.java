/*
 * Binds a list of announcer entries to rows of the same album-list layout used for albums. Each
 * row shows the nickname, a follower count, a published-track count that is shown only when it is
 * non-zero, and the avatar. getView recycles rows through a ViewHolder kept in the tag, casts each
 * entry to XmlyNewZhuboAnnouncersItemInfo, and loads the avatar at a fixed pixel size only when
 * select mode is off. A row tap reports the position and the whole list to ItemClickListener.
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class XmlyAnnouncerListAdapter extends SelectableAdapter {
    private Context context = null;
    /**
     * The caller's list is held by reference through setItems; a null list yields zero rows.
     */
    private List<XmlyNewBaseItem> items = new ArrayList<XmlyNewBaseItem>();
    int viewType = 0;
    /**
     * Localized prefixes for the follower and track counts, read once in the constructor.
     */
    private String fansLabel = "";
    private String songsLabel = "";

    ItemClickListener itemClickListener;

    public XmlyAnnouncerListAdapter(Context context) {
        this.context = context;
        fansLabel = ThemeUtils.getLocalizedText("zhubo_fans");
        songsLabel = ThemeUtils.getLocalizedText("zhubo_public_songs_account");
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
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the boxed position, not the entry; the entry is reached through getItems().
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        // The id is the position, so it does not stay with an entry if the list changes.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder = null;

        // Only a fresh row is inflated and looked up; a recycled row brings its holder back
        // through the tag.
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

        // Every entry must be an XmlyNewZhuboAnnouncersItemInfo, or the cast throws
        // ClassCastException.
        XmlyNewZhuboAnnouncersItemInfo _info = (XmlyNewZhuboAnnouncersItemInfo) items.get(position);

        if (holder.moreButton != null)
            holder.moreButton.setVisibility(View.GONE);
        // The tag is refreshed on every bind so that a reused row reports its current position.
        holder.titleView.setTag(Integer.valueOf(position));
        holder.titleView.setText(_info.nickname);
        // Unlike the album adapters, a space separates label and number: label L with 350
        // followers shows as L, a space, then 350.
        holder.countView.setText(fansLabel + " " + _info.follower_count);

        // A track count of zero hides the second line. Otherwise it is made visible again, because
        // a recycled row may have been hidden earlier.
        if (_info.released_track_count == 0)
            holder.updateView.setVisibility(View.GONE);
        else {
            holder.updateView.setVisibility(View.VISIBLE);
            holder.updateView.setText(songsLabel + " " + _info.released_track_count);
        }

        String titleString = "";

        titleString = _info.avatar_url;
        // Skipped in select mode, which leaves the recycled row's previous avatar in place.
        if (!getSelectMode()) {
            // The width_60 dimension is converted to pixels and used for both sides, so the avatar
            // is decoded as a square of that size.
            int dimension = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(dimension, dimension);
            // Same cache and placeholder settings as the album list, plus the fixed square size.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(getIconRes())
                    .setErrorResId(getIconRes())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.icon, titleString, config, null);
        }

        // Rebound on each call so the click reports this bind's position; a null listener makes
        // taps do nothing.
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
     * Holds one row's child views; the field set matches the album-list layout this adapter
     * inflates.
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
     * The handler gets the tapped index and the adapter's current list.
     */
    public interface ItemClickListener {
        void onItemClick(int position, List<XmlyNewBaseItem> items);
    }
}
