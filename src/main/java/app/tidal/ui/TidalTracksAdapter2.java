/*
 * Binds track rows for a list view, where each row shows title, artist, formatted duration, a
 * square thumbnail and a "more" button, and the number of rows can be capped. A row whose title,
 * album and artist all equal the current device's album info gets the accent title colour. Row
 * taps and more-button taps are forwarded through the two listener interfaces with the row
 * position, and the more listener also receives the whole track list. maxCount, hideMore and the
 * list are set before binding and read on each getView.
 */
package app.tidal.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import format.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class TidalTracksAdapter2 extends BaseListAdapter {
    private Context context = null;
    private List<TiDalTracksBaseItem> tracks = new ArrayList<TiDalTracksBaseItem>();
    /**
     * -1 means no cap; any other value caps the row count, as getCount shows.
     */
    private int maxCount = 0;
    /**
     * When true, the more button is made invisible but keeps its space in the row.
     */
    private boolean hideMore = false;

    public TidalTracksAdapter2(Context c, int maxCount) {
        this.context = c;
        this.maxCount = maxCount;
    }

    public void setHideMore(boolean hide) {
        this.hideMore = hide;
    }

    /**
     * Replaces the list reference; null makes getCount return 0.
     */
    public void setTracks(List<TiDalTracksBaseItem> tracks) {
        this.tracks = tracks;
    }

    /**
     * Null listeners are allowed; taps are then ignored.
     */
    OnRowClickListener rowListener;

    public void setRowListener(OnRowClickListener l) {
        this.rowListener = l;
    }

    public static interface OnRowClickListener {
        public void onRowClick(int position);
    }

    private OnMoreClickListener moreListener;

    public void setMoreListener(OnMoreClickListener l) {
        this.moreListener = l;
    }

    public static interface OnMoreClickListener {
        /**
         * Receives the full list, including tracks past the maxCount cap.
         */
        public void onMoreClick(int position, List<TiDalTracksBaseItem> tracks);
    }

    /**
     * Views are looked up once when a row is inflated and reused when the row is recycled.
     */
    static class TrackViewHolder {
        Button moreButton;
        ImageView icon;
        TextView artist;
        TextView title;
        TextView duration;
        View root;
    }

    @Override
    public int getCount() {
        if (maxCount == -1) {
            return tracks != null ? tracks.size() : 0;
        }
        // Returns the smaller of size and maxCount. With maxCount 5, 8 tracks give 5 rows and 3
        // tracks give 3; maxCount 0 gives none.
        return tracks != null ? (tracks.size() < maxCount ? tracks.size() : maxCount) : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TrackViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TrackViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_list, null);
            viewHolder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            viewHolder.artist = (TextView) convertView.findViewById(R.id.vsong_singername);
            viewHolder.title = (TextView) convertView.findViewById(R.id.vsong_name);
            viewHolder.duration = (TextView) convertView.findViewById(R.id.vsong_duration);
            viewHolder.root = convertView;

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (TrackViewHolder) convertView.getTag();
        }

        TiDalTracksBaseItem item = tracks.get(position);

        viewHolder.moreButton.setVisibility(View.VISIBLE);

        viewHolder.artist.setTextColor(Color.GRAY);

        viewHolder.title.setText(item.title);
        viewHolder.artist.setText(item.artist);
        // Formatting of the duration value is left to TimeFormat.
        viewHolder.duration.setText(TimeFormat.format(item.duration));

        // The thumbnail is loaded at a square size of width_60 in pixels, with the same drawable
        // as both placeholder and error image.
        int width = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(width, width);
        ImageLoadConfig defConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_013).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size)
                .build();
        GlideMgtUtil.loadStringRes(context, viewHolder.icon, item.albumArtURI, defConfig, null);

        // With no current device no row is highlighted. Title colour, background, the more
        // button's listener, visibility and tint, and the row listener are still bound.
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        DeviceInfoExt deviceInfoExt = currentDevice != null ? currentDevice.devInfoExt : null;

        // Highlight the track that is currently playing on the device
        if (currentDevice != null && deviceInfoExt.albumInfo.title.equals(item.title) && deviceInfoExt.albumInfo.album.equals(item.album)
                && deviceInfoExt.albumInfo.artist.equals(item.artist)) {
            viewHolder.title.setTextColor(ThemeColors.accentTertiary);
            // Both branches set the same background, so a recycled row never keeps another colour.
            viewHolder.root.setBackgroundColor(ThemeColors.contentBgColor);
        }
        else {
            viewHolder.title.setTextColor(ThemeColors.whitePlain);
            viewHolder.root.setBackgroundColor(ThemeColors.contentBgColor);
        }

        // A new listener on each bind captures this call's position, so a recycled row reports the
        // position it now shows.
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onMoreClick(position, tracks);
                }
            }
        });

        // INVISIBLE, unlike GONE, keeps the button's space, so the row layout does not shift.
        viewHolder.moreButton.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);

        // On every bind the more icon is loaded, passed through ThemeUtils.mutateDrawable and
        // tinted with a pressed-state colour list built from whitePlain and grayLabel.
        Drawable btnImg = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_search_more);
        btnImg = ThemeUtils.mutateDrawable(btnImg);
        btnImg = ThemeUtils.tintDrawable(btnImg, ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel));

        viewHolder.moreButton.setBackground(btnImg);

        // Uses the same per-bind position capture as the more button, with the whole row as the
        // tap target.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowListener != null) {
                    rowListener.onRowClick(position);
                }
            }
        });

        return convertView;
    }

}
