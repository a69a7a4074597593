/*
 * Shows search results in one of three modes chosen for the whole list by setViewType: albums,
 * radio stations or tracks. Each mode has its own layout, so getViewTypeCount and getItemViewType
 * let the adapter view recycle rows only within one layout. getView first gets or inflates the row
 * for the current mode and stores the position in a tag. It then casts each entry to that mode's
 * model class and fills in the title, details and cover, loading the cover only outside select
 * mode. Track rows also show nickname and duration, send taps on the more icon to
 * MoreClickListener, and highlight the title when it matches the current device's album info. Taps
 * on any row go to ItemClickListener.
 */
package app.ximalaya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListDetailItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import com.galsaza.triangle.R;

import xmlyapi.TimeFormatter;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class XmlySearchAdapter extends SelectableAdapter {
    private Context context;
    /**
     * Held by reference from setItems; every entry must be of the model class matching viewType
     * when getView runs.
     */
    List<XmlyNewBaseItem> items = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * A single mode for the whole list; it picks both the layout and the cast used for every row,
     * so it must agree with the list's contents.
     */
    private int viewType = 0; // 0: Album, 1: Zhibo, 2: Track
    /**
     * Localized prefixes, final and fixed at construction.
     */
    final String lastUpdateLabel;
    final String createTimeLabel;

    public XmlySearchAdapter(Context context) {
        this.context = context;
        lastUpdateLabel = ThemeUtils.getLocalizedText("ximalaya_Last_update");
        createTimeLabel = ThemeUtils.getLocalizedText("ximalaya_Creat_time__");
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
        // Returns the boxed position, not the entry.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        // The id equals the position.
        return arg0;
    }

    /**
     * An adapter view requires every getItemViewType result to lie between 0 and this count minus
     * one; the three modes map to 0, 1 and 2.
     */
    @Override
    public int getViewTypeCount() {
        // 设置所有的Item的Layout总数
        return 3;
    }

    /**
     * The result depends only on the mode, not on position, so all rows in one mode share a layout
     * and a recycled row always comes from that same layout. Any mode other than 0, 1 or 2 gives
     * -1.
     */
    @Override
    public int getItemViewType(int position) {
        // 返回getView种用到的View的类型Layout的Position
        if (this.viewType == 0) {
            return 0;
        }
        if (this.viewType == 1) {
            return 1;
        }
        if (this.viewType == 2) {
            return 2;
        }
        return -1;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder = null;
        // The layout type is read again here so that convertView, which the adapter view passes
        // only for a matching type, has a holder with the fields this branch needs.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    holder = new ViewHolder();
                    // The album layout has no more icon, so moreIcon, nicknameView and
                    // durationView stay null in these holders.
                    v = LayoutInflater.from(context).inflate(R.layout.item_xmly_new_search_main, null);
                    holder.icon = v.findViewById(R.id.vicon);
                    holder.titleView = v.findViewById(R.id.vtitle);
                    holder.detailsView = v.findViewById(R.id.vdetails);
                    holder.posTagView = v.findViewById(R.id.vpos_tag);
                    holder.rootView = v;
                    v.setTag(holder);
                } else {
                    v = convertView;
                    holder = (ViewHolder) v.getTag();
                }
                // The position tag is refreshed on each bind so a recycled row reports its current
                // index.
                holder.posTagView.setTag(position);
                break;
            case 1:
                if (convertView == null) {
                    holder = new ViewHolder();
                    // The station layout adds a more icon under the id vmore, which the binding
                    // below makes invisible.
                    v = LayoutInflater.from(context).inflate(R.layout.item_xmly_searchpage_zhubo, null);
                    holder.icon = v.findViewById(R.id.vicon);
                    holder.titleView = v.findViewById(R.id.vtitle);
                    holder.detailsView = v.findViewById(R.id.vdetails);
                    holder.posTagView = v.findViewById(R.id.vpos_tag);
                    holder.moreIcon = v.findViewById(R.id.vmore);
                    holder.rootView = v;
                    v.setTag(holder);
                } else {
                    v = convertView;
                    holder = (ViewHolder) v.getTag();
                }
                holder.posTagView.setTag(position);
                break;
            case 2:
                if (convertView == null) {
                    holder = new ViewHolder();
                    // The track layout is the only one that fills nicknameView and durationView,
                    // and it takes its more icon from a separate id, vxmly_more.
                    v = LayoutInflater.from(context).inflate(R.layout.item_xmly_searchpage_track, null);
                    holder.icon = v.findViewById(R.id.vicon);
                    holder.titleView = v.findViewById(R.id.vtitle);
                    holder.detailsView = v.findViewById(R.id.vdetails);
                    holder.nicknameView = (TextView) v.findViewById(R.id.vxmly_nickname);
                    holder.durationView = (TextView) v.findViewById(R.id.vxmly_duration);
                    holder.moreIcon = (ImageView) v.findViewById(R.id.vxmly_more);
                    holder.posTagView = v.findViewById(R.id.vpos_tag);
                    holder.rootView = v;
                    v.setTag(holder);
                } else {
                    v = convertView;
                    holder = (ViewHolder) v.getTag();
                }
                holder.posTagView.setTag(position);
                break;
            default:
                v = convertView;
                break;
        }

        // The casts below must match the mode: for example, in mode 2 an XmlyNewAlbumListHotItem
        // in the list would throw ClassCastException.
        XmlyNewBaseItem item = items.get(position);
        switch (viewType) {
            case 0: {
                XmlyNewAlbumListHotItem hotItem = (XmlyNewAlbumListHotItem) item;
                holder.titleView.setText(hotItem.album_title);
                // A space separates the label from the formatted update time.
                holder.detailsView.setText(lastUpdateLabel + " " + TimeFormatter.formatTimestamp(hotItem.updated_at));
                if (!getSelectMode()) {
                    // All three modes use the global_images drawable as placeholder and error
                    // image, with the same cache settings.
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false)
                            .setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .build();
                    GlideMgtUtil.loadStringRes(context, holder.icon, hotItem.cover_url_large, config, null);
                }
            }
                break;
            case 1: {
                XmlyNewZhiboStationItemInfo info = (XmlyNewZhiboStationItemInfo) item;
                holder.titleView.setText(info.radio_name);
                holder.detailsView.setText(info.program_name);
                // INVISIBLE keeps the icon's space in the row, so station rows line up whether or
                // not the icon is shown.
                holder.moreIcon.setVisibility(View.INVISIBLE);
                if (!getSelectMode()) {
                    String iconURL = info.cover_url_large;
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false)
                            .setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .build();
                    GlideMgtUtil.loadStringRes(context, holder.icon, iconURL, config, null);
                }
            }
                break;
            case 2: {
                XmlyNewAlbumListDetailItem trackItem = (XmlyNewAlbumListDetailItem) item;
                // Set to VISIBLE on every bind, so a track row never keeps a hidden state.
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.titleView.setText(trackItem.track_title);
                // The "by " prefix is a fixed literal, not one of the localized labels.
                holder.nicknameView.setText("by " + trackItem.announcer_nickname);
                // The label and the formatted creation time are joined with no space.
                holder.detailsView.setText(createTimeLabel + TimeFormatter.formatTimestamp(trackItem.created_at));
                // The numeric duration is turned into a string by concatenation before formatting,
                // e.g. 245 becomes "245".
                holder.durationView.setText(TimeFormatter.formatDuration("" + trackItem.duration));
                // Reads moreClickListener and the items field only at tap time, so whichever
                // listener and list are current at that moment receive the captured position.
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreClickListener != null) {
                            moreClickListener.onMoreClick(position, items);
                        }
                    }
                });
                if (!getSelectMode()) {
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false)
                            .setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .build();
                    GlideMgtUtil.loadStringRes(context, holder.icon, trackItem.cover_url_large, config, null);
                }

                // Highlights the row whose title matches the current device's album info. Both
                // album and artist are compared with the announcer nickname. With no current
                // device the title is plain.
                DeviceItem selDev = WAApplication.sInstance.currentDevice;
                if (null != selDev) {
                    AlbumInfo info = selDev.devInfoExt.albumInfo;
                    if (info.title.equals(trackItem.track_title)
                            && info.album.equals(trackItem.announcer_nickname)
                            && info.artist.equals(trackItem.announcer_nickname)) {
                        holder.titleView.setTextColor(ThemeColors.accentTertiary);
                    } else {
                        holder.titleView.setTextColor(ThemeColors.whitePlain);
                    }
                } else {
                    holder.titleView.setTextColor(ThemeColors.whitePlain);
                }
            }
                break;
        }

        // Attached on every bind whatever the mode; it captures this position and passes the
        // current list.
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
     * Receives taps on the more icon of track rows; a null listener makes those taps do nothing.
     */
    MoreClickListener moreClickListener;

    public void setMoreClickListener(MoreClickListener listener) {
        this.moreClickListener = listener;
    }

    /**
     * One holder type serves all three layouts; a field the current layout lacks stays null and is
     * not touched in that mode.
     */
    static class ViewHolder {
        ImageView icon = null;
        TextView titleView = null;
        TextView detailsView = null;
        ImageView moreIcon;
        TextView nicknameView;
        TextView durationView;
        View rootView;
        View posTagView;
    }

    public interface ItemClickListener {
        void onItemClick(int position, List<XmlyNewBaseItem> items);
    }

    /**
     * Called with the index of the track whose more icon was tapped and the adapter's list.
     */
    public interface MoreClickListener {
        void onMoreClick(int position, List<XmlyNewBaseItem> items);
    }

}
