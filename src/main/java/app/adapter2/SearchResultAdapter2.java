/*
 * Binds search results to rows showing a thumbnail, a two-line title, a subtitle and a formatted
 * duration, reusing inflated rows through a ViewHolder kept as the view's tag. Entries are
 * declared as StationItem, but each must be an AlbumInfoConverter, whose title, subtitle, album,
 * artist and duration fields getView reads. Taps on a row or on its more button go to the
 * listeners the caller set, along with the position and the current item list. A result whose
 * title, album and artist all equal what the application's current device reports has its title
 * drawn in the accent color.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;
import format.TimeFormat;
import items.AlbumInfoConverter;
import qingting.StationItem;

public class SearchResultAdapter2 extends BaseListAdapter {
    private Context context;

    /**
     * setItems stores the caller's list itself, not a copy, and getItems returns that same list. A
     * null list gives a count of zero.
     */
    private List<StationItem> items = new ArrayList<StationItem>();

    /**
     * One URL serves the whole adapter, so every row loads this same thumbnail.
     */
    private String thumbUrl = "";

    private String keyword = "";

    OnItemClickListener itemClickListener;
    OnItemMoreClickListener moreClickListener;

    public SearchResultAdapter2(Context context) {

        this.context = context;
    }

    public interface OnItemClickListener {
        public void onItemClick(int pos, List<StationItem> items);
    }

    public interface OnItemMoreClickListener {
        public void onMoreClick(int pos, List<StationItem> items);
    }

    public List<StationItem> getItems() {
        return items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setItems(List<StationItem> items) {
        this.items = items;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoreClickListener(OnItemMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Filled once when a row is inflated. itemView is the row root, which takes the row click
     * listener.
     */
    static class ViewHolder {
        View itemView;
        ImageView thumbImage;
        TextView singerText;
        TextView nameText;
        TextView durationText;
        ImageView moreButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_msc_search_ttpod, null);

            holder.thumbImage = (ImageView) view.findViewById(R.id.vsong_img);
            holder.durationText = (TextView) view.findViewById(R.id.vsong_duration);
            holder.moreButton = (ImageView) view.findViewById(R.id.vmore);
            holder.singerText = (TextView) view.findViewById(R.id.vsong_singername);
            holder.nameText = (TextView) view.findViewById(R.id.vsong_name);
            holder.itemView = view;

            view.setTag(holder);

            // Runs only when a row is freshly inflated, never when a row is rebound from
            // convertView.
            ViewUtils.adjustViewGroup((ViewGroup) view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Throws ClassCastException unless the entry at this position is an AlbumInfoConverter.
        AlbumInfoConverter item = (AlbumInfoConverter) getItems().get(position);
        holder.thumbImage.setVisibility(View.VISIBLE);
        holder.nameText.setText(item.title);
        holder.nameText.setSingleLine(false);
        holder.nameText.setMaxLines(2);
        holder.singerText.setText(item.subtitle);
        holder.singerText.setTextColor(ThemeColors.grayLabel);
        holder.durationText.setTextColor(ThemeColors.grayLabel);

        holder.moreButton.setVisibility(View.GONE);
        // Setting the default drawable first means a recycled row shows it, not the previous row's
        // image, until the load replaces it.
        holder.thumbImage.setImageResource(R.drawable.global_images);
        // Both sides of the requested image use the pixel size of the width_60 dimension, so the
        // request is square.
        int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
        ImageLoadConfig imageLoadConfig = ImageLoadConfig
                .parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        GlideMgtUtil.loadStringRes(context, holder.thumbImage, thumbUrl, imageLoadConfig, null);
        // The duration is written only when the row layout supplied a duration view.
        if (holder.durationText != null) {
            holder.durationText.setText(TimeFormat.formatDuration(item.duration));
        }
        // The more button stays GONE from the earlier call, but its image and tap listener are
        // still refreshed on every binding.
        holder.moreButton.setEnabled(true);
        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        // New listeners are made on every binding so they capture this call's final position. A
        // reused row would otherwise report the position it was first bound to.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(position, getItems());
                }
            }
        });
        // The whole row forwards taps to itemClickListener with getItems() as it is at tap time.
        // With no listener set, the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, getItems());
                }
            }
        });


        // Highlights the row matching what the current device is playing. With no current device
        // the text uses the plain color.
        DeviceItem deviceSelected = WAApplication.sInstance.currentDevice;
        if (deviceSelected == null) {
            holder.nameText.setTextColor(ThemeColors.whitePlain);
            return view;
        }
        // Once a device is present, devInfoExt, albumInfo and its three strings must be non-null,
        // since they are dereferenced and upper-cased without checks.
        AlbumInfo albumInfo = deviceSelected.devInfoExt.albumInfo;
        String artist = albumInfo.artist;
        String album = albumInfo.album;
        String title = albumInfo.title;
        // A field containing <UNKNOWN> in any letter case counts as empty. For example "<unknown>"
        // becomes "", which then equals only an entry field that is also empty.
        artist = artist.toUpperCase().contains("<UNKNOWN>") ? "" : artist;
        album = album.toUpperCase().contains("<UNKNOWN>") ? "" : album;
        title = title.toUpperCase().contains("<UNKNOWN>") ? "" : title;
        // All three fields must match, so a result with the same title but a different artist
        // keeps the plain color.
        if (title.equals(item.title)
                && album.equals(item.album)
                && artist.equals(item.artist)) {
            holder.nameText.setTextColor(ThemeColors.accentTertiary);
        } else {
            holder.nameText.setTextColor(ThemeColors.whitePlain);
        }
        return view;
    }
}
