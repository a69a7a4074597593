/*
 * Binds radio items to list rows, inflating an episode layout or a station layout per item. Each
 * bind fills the row from the item. When bitrate, play URI or stream title is missing, it asks
 * RadioNetApi for now-playing data or station details, and the callbacks patch the row already on
 * screen through refreshItemInfo instead of rebinding the list. Whether an item is playing is read
 * from WAApplication's current device, which picks both the title colour and the play or pause
 * icon. A tap on the more button goes to the registered OnItemActionListener.
 */
package radio.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import constants.RadioDataType;
import app.settings.ThemeColors;
import format.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class RadioListAdapter extends BaseListAdapter {
    private Context context = null;
    /**
     * setItems replaces this reference. getView indexes it directly, so every position passed in
     * must be below its size.
     */
    private List<RadioItem> items = new ArrayList<>();
    OnItemActionListener listener;

    /**
     * Gates icon loading in getView: icons are requested only while this is false, and setItems
     * sets it back to false so a new list gets its images.
     */
    public boolean imagesLoaded = false;
    /**
     * Receives the tapped row's position together with the adapter's current list, so the listener
     * can read the item and its neighbours.
     */
    public interface OnItemActionListener{
        public void onItemAction(int position, List<RadioItem> items);
    }
    public void setOnItemActionListener(OnItemActionListener listener){
        this.listener = listener;
    }
    /**
     * Row cap for getCount; -1 means no cap.
     */
    private int maxCount = 0;

    RadioNetApi radioRequest;

    /**
     * maxCount is fixed at -1 whatever value is passed, so getCount reports the whole list. One
     * RadioNetApi instance serves every lookup made from getView.
     */
    public RadioListAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = -1;
        radioRequest = new RadioNetApi();
    }

    public void setVisibleCount(int visibleCount){
    }

    public List<RadioItem> getItems() {
        return items;
    }

    public void setItems(List<RadioItem> lists) {
        this.items = lists;
        imagesLoaded = false;
    }

    @Override
    public int getCount() {
        // With -1 the full size is returned; otherwise the smaller of size and maxCount, e.g. 12
        // items with maxCount 5 gives 5. A null list counts as empty.
        if (maxCount == -1) return items == null ? 0 : items.size();
        return items == null ? 0 : items.size() < maxCount ? items.size() : maxCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the RadioItem; the data is read through getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        View layoutView = null;
        final RadioItem data = items.get(position);
        // The layout and episodeDuration are fixed when the view is first inflated. A recycled
        // view is reused only when it was inflated for the same item type.
        if (convertView == null || data.dataType.equals(RadioDataType.EPISODE) != (((ViewHolder) convertView.getTag()).episodeDuration != null)) {
            holder = new ViewHolder();
            if (data.dataType.equals(RadioDataType.EPISODE)) {
                layoutView = LayoutInflater.from(context).inflate(R.layout.item_radiode_list_episodes, null);
                holder.episodeDuration = (TextView) layoutView.findViewById(R.id.vsong_durationstr);
            } else
                layoutView = LayoutInflater.from(context).inflate(R.layout.item_radiode_list, null);
            holder.moreButton = (ImageButton) layoutView.findViewById(R.id.vmore);
            holder.icon = (ImageView) layoutView.findViewById(R.id.vicon);
            holder.name = (TextView) layoutView.findViewById(R.id.vsong_name);
            holder.singer = (TextView) layoutView.findViewById(R.id.vsong_singername);
            holder.parameter = (TextView) layoutView.findViewById(R.id.parameter);
            holder.duration = (TextView) layoutView.findViewById(R.id.vsong_duration);
            holder.root = layoutView;
            layoutView.setTag(holder);
        } else {
            layoutView = convertView;
            holder = (ViewHolder) layoutView.getTag();
        }

        if (data.dataType.equals(RadioDataType.EPISODE)) {
            holder.icon.setVisibility(View.GONE);
            holder.name.setText(data.title);
            holder.parameter.setText(data.desc);
            // Shows characters 4 to 15 of publish_time, so publish_time must be at least 16
            // characters long or substring throws.
            holder.singer.setText(data.publish_time.substring(4, 16));
            holder.episodeDuration.setText(data.durationstr);
            // The single-line mode is set in both branches because a recycled view may still carry
            // the setting from a previous item.
            if (data.isCustomHeight) {
                holder.parameter.setSingleLine(false);
            } else {
                holder.parameter.setSingleLine(true);
            }
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.name.setText(data.title);
            // bitrate, country, and get_genres_str
            if (!TextUtils.isEmpty(data.bitrate) && !TextUtils.isEmpty(data.country) && !TextUtils.isEmpty(data.get_genres_str())) {
                // At bind time only the genres are shown; refreshItemInfo later writes the full
                // bitrate, country and genres text into the visible row.
                holder.parameter.setText(data.get_genres_str());
            } else {
                // Cleared rather than left alone, so a recycled row does not keep the previous
                // station's text.
                holder.parameter.setText("");
            }

            holder.singer.setText(data.streamTitle);
            holder.singer.setTextColor(Color.WHITE);

            // The callback ignores its results and rereads data.streamTitle. It refreshes the row
            // only once that title is non-empty, and refreshItemInfo does nothing if the captured
            // position is no longer on screen.
            if (TextUtils.isEmpty(data.streamTitle)) {
                radioRequest.getNowPlaying(null, data, data.id, new RadioNetApi.RadioCallback() {
                    @Override
                    public void onResult(String keyword, int page, List<RadioItem> results) {
                        if (!TextUtils.isEmpty(data.streamTitle)) {
                            refreshItemInfo(data, parent, position);
                        }
                    }

                    @Override
                    public void onPagedResult(String keyword, int total, int pageSize, List<RadioItem> results) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
            }
        }
        holder.moreButton.setVisibility(View.VISIBLE);
        // Pause icon while this item is playing on the device, play icon otherwise.
        if (isPlaying(data)) holder.moreButton.setImageResource(R.drawable.select_icon_mymusic_play);
        else holder.moreButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        holder.duration.setText(TimeFormat.formatDuration(data.duration));

        //加载图片
        if (!imagesLoaded) {
            // The config keeps the source image in the disk cache and shows the shared placeholder
            // while loading and on error.
            ImageLoadConfig cfg = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.icon, data.albumArtURI, cfg, null);
        }

        //bitrate、url、streamTitle 任一为空时请求更多数据
        boolean shouldReq1 = TextUtils.isEmpty(data.bitrate);
        boolean shouldReq2 = TextUtils.isEmpty(data.playUri);
        boolean shouldReq3 = TextUtils.isEmpty(data.streamTitle);
        // This is checked on every bind, so a row whose fields stay empty sends a new detail
        // request each time it is bound.
        boolean shouldReq = (shouldReq1 || shouldReq2 || shouldReq3);
        if (shouldReq) {
            radioRequest.getStationDetails(null, data, data.id, new RadioNetApi.RadioCallback() {
                @Override
                public void onResult(String keyword, int page, List<RadioItem> results) {
                    //bitrates 和 streamtitle 其中任意一次有值
                    boolean s1 = TextUtils.isEmpty(data.bitrate);
                    boolean s2 = TextUtils.isEmpty(data.playUri);
                    boolean s3 = TextUtils.isEmpty(data.streamTitle);
                    // The row is refreshed only when bitrate or stream title is now present. A
                    // newly filled playUri alone does not trigger a refresh, because the row does
                    // not show it.
                    if (s1 && s3) {

                    } else refreshItemInfo(data, parent, position);
                }

                @Override
                public void onPagedResult(String keyword, int total, int pageSize, List<RadioItem> results) {

                }

                @Override
                public void onError(Throwable t) {

                }
            });
        }

        // With no current device, the view is returned before the title colour, background and
        // more-button listener are set.
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null) return layoutView;

        DeviceInfoExt devInfo = dev.devInfoExt;
        //相关条目正在播放
        if (isPlaying(data))
            holder.name.setTextColor(ThemeColors.accentTertiary);
        else {
            // Only non-playing rows get their background set; a playing row keeps the background
            // it already has.
            holder.name.setTextColor(ThemeColors.whitePlain);
            holder.root.setBackgroundColor(ThemeColors.contentBgColor);
        }
        // A new listener is set on each bind, so a tap reports this bind's position along with the
        // whole items list.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemAction(position, items);
            }
        });

        return layoutView;
    }

    /**
     * Patches a row already on screen instead of notifying the adapter; parent must be a ListView.
     * position is mapped to a child index by subtracting the first visible position, which is
     * first lowered by 2 when the parent's String tag contains FragSearchMain. Example: position 7
     * with first visible 5 gives child 2; with that tag the first visible position becomes 3,
     * giving child 4. A negative index or a missing child is skipped.
     */
    void refreshItemInfo(RadioItem item, ViewGroup parent, int position) {
        ListView listView = (ListView) parent;
        if (listView == null) return;
        int firstVisiblePos = listView.getFirstVisiblePosition();
        Object tag = parent.getTag();
        if (tag != null && ((String) tag).contains("FragSearchMain"))
            firstVisiblePos = firstVisiblePos - 2;
        //当前位置-可视界面第一个项的索引 = 视对应索引项
        int visiblePostion = position - firstVisiblePos;
        if (visiblePostion < 0) return;
        View childView = listView.getChildAt(visiblePostion);
        if (childView == null) return;
        TextView vparameter = childView.findViewById(R.id.parameter);
        // Written only when bitrate, country and genres are all non-empty, e.g. "128 kbps, France,
        // Jazz".
        if (vparameter != null && !TextUtils.isEmpty(item.bitrate) && !TextUtils.isEmpty(item.country) && !TextUtils.isEmpty(item.get_genres_str()))
            vparameter.setText(item.bitrate + " kbps, " + item.country + ", " + item.get_genres_str());
        // The stream title is written without a null check, so both row layouts need a
        // vsong_singername view.
        TextView tv = childView.findViewById(R.id.vsong_singername);
        tv.setText(item.streamTitle);

    }

    /**
     * Compares the item with the current device's album info and requires the DLNA status to be
     * exactly PLAYING; without a device the result is false. Stations and every type other than
     * programs need title and play URI equal, ignoring case. A program matches when the device
     * title contains its title or stream title, ignoring case: a device title "Morning Show -
     * News" matches a program titled "morning show".
     */
    private boolean isPlaying(RadioItem item) {
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null) return false;

        DeviceInfoExt devInfo = dev.devInfoExt;

        //相关条目正在播放(只有相同的一项正在播放时，才继续操作)
        if (item.dataType.equals(RadioDataType.STATION)) {
            if (devInfo.albumInfo.title.equalsIgnoreCase(item.title)
                    && devInfo.albumInfo.playUri.equalsIgnoreCase(item.playUri)
            ) {
                if (devInfo.getDlnaPlayStatus().equals("PLAYING"))
                    return true;
            }
        } else if (item.dataType.equals(RadioDataType.PROGRAM)) {

            boolean equTitle = false;
            if (!TextUtils.isEmpty(item.title)) {
                equTitle = devInfo.albumInfo.title.toLowerCase().contains(item.title.toLowerCase());
            }
            boolean equStreamTile = false;
            if (!TextUtils.isEmpty(item.streamTitle)) {
                equStreamTile = devInfo.albumInfo.title.toLowerCase().contains(item.streamTitle.toLowerCase());
            }

            if (equTitle || equStreamTile) {
                if (devInfo.getDlnaPlayStatus().equals("PLAYING"))
                    return true;
            }
        } else {
            if (devInfo.albumInfo.title.equalsIgnoreCase(item.title)
                    && devInfo.albumInfo.playUri.equalsIgnoreCase(item.playUri)
            ) {
                if (devInfo.getDlnaPlayStatus().equals("PLAYING"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Caches the views of one inflated row. episodeDuration is looked up only for the episode
     * layout, and getView's recycling test treats a non-null value as marking an episode row.
     */
    static class ViewHolder {
        ImageButton moreButton;
        ImageView icon;
        TextView name;
        TextView singer;

        TextView parameter;

        TextView duration;
        TextView episodeDuration;

        View root;
    }
}
