/*
 * Binds detailed track rows for a list view with title, artist, formatted duration and a "more"
 * button, plus album art only when showIcons is set. The row count is either the full list or, for
 * any cap other than -1, at most 10. A row matching the current device's album title, album and
 * artist gets the accent title colour. Taps go to the row and more listeners with the position,
 * and the more listener also gets the whole list. The settings and the list are read on each
 * getView.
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

public class TidalTracksDetailAdapter extends BaseListAdapter {
    private Context context = null;
    /**
     * -1 means show every track. Any other value limits the list to 10 rows, whatever the value
     * is.
     */
    private int maxCount = -1;
    /**
     * Controls both album-art visibility and whether an image load is started.
     */
    private boolean showIcons = false;
    private List<TiDalTracksBaseItem> tracks = new ArrayList<TiDalTracksBaseItem>();
    private boolean hideMore = false;

    public TidalTracksDetailAdapter(Context c, int maxCount) {
        this.context = c;
        this.maxCount = maxCount;
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<TiDalTracksBaseItem> getTracks() {
        return tracks;
    }

    public void setHideMore(boolean hide) {
        this.hideMore = hide;
    }

    public void setTracks(List<TiDalTracksBaseItem> tracks) {
        // Null makes getCount return 0.
        this.tracks = tracks;
    }

    public void setShowIcons(boolean b) {
        showIcons = b;
    }

    public void setShowIconsUnused(boolean b) {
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
         * Receives the full list, including tracks beyond the 10-row limit.
         */
        public void onMoreClick(int position, List<TiDalTracksBaseItem> tracks);
    }

    /**
     * Views are looked up once per inflated row and reused when the row is recycled.
     */
    static class TrackDetailViewHolder {
        Button moreButton;
        ImageView albumArt;
        TextView number;
        TextView artist;
        TextView title;
        TextView duration;
        View root;
    }

    @Override
    public int getCount() {
        // With maxCount 5, 15 tracks give 10 rows and 7 tracks give 7.
        if (maxCount == -1) {
            return tracks != null ? tracks.size() : 0;
        }
        // Any limited list shows at most 10 tracks
        return tracks != null ? (tracks.size() >= 10 ? 10 : tracks.size()) : 0;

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
        TrackDetailViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new TrackDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_tracks_detail, null);
            viewHolder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            viewHolder.number = (TextView) convertView.findViewById(R.id.vnum);
            viewHolder.albumArt = (ImageView) convertView.findViewById(R.id.vicon);
            viewHolder.artist = (TextView) convertView.findViewById(R.id.vartist);
            viewHolder.title = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.duration = (TextView) convertView.findViewById(R.id.vduration);
            viewHolder.root = convertView;

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (TrackDetailViewHolder) convertView.getTag();
        }

        // The number view is hidden on every bind, though its text is still kept current below.
        viewHolder.number.setVisibility(View.GONE);
        // Visibility is set both ways because a recycled row may come from either setting.
        if (showIcons) {
            viewHolder.albumArt.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.albumArt.setVisibility(View.GONE);
        }

        TiDalTracksBaseItem item = tracks.get(position);

        viewHolder.moreButton.setVisibility(View.VISIBLE);
        // The number is 1-based: position 0 shows "1".
        viewHolder.number.setText("" + (position + 1));
        viewHolder.title.setText(item.title);
        viewHolder.artist.setTextColor(Color.GRAY);
        viewHolder.artist.setText(item.artist);
        viewHolder.duration.setText(TimeFormat.format(item.duration));
        // Background and label colours are reset on every bind so recycled rows carry no earlier
        // styling.
        viewHolder.root.setBackgroundColor(ThemeColors.contentBgColor);
        viewHolder.duration.setTextColor(ThemeColors.grayLabel);
        viewHolder.artist.setTextColor(ThemeColors.grayLabel);

        // Images are only requested when the art is shown. They load at a square width_60 size,
        // with one drawable as both placeholder and error image.
        if (showIcons) {
            int width = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(width, width);
            ImageLoadConfig defConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size)
                    .build();
            GlideMgtUtil.loadStringRes(context, viewHolder.albumArt, item.albumArtURI, defConfig, null);
        }

        // With no current device no track is highlighted. The listeners and the more button are
        // still set up.
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;

        DeviceInfoExt deviceInfoExt = currentDevice == null ? null : currentDevice.devInfoExt;

        // Highlight the track that is currently playing on the device
        if (currentDevice != null && deviceInfoExt.albumInfo.title.equals(item.title) && deviceInfoExt.albumInfo.album.equals(item.album)
                && deviceInfoExt.albumInfo.artist.equals(item.artist)) {
            viewHolder.title.setTextColor(ThemeColors.accentTertiary);
        }
        else {
            viewHolder.title.setTextColor(ThemeColors.whitePlain);
        }

        // A new listener on each bind captures this call's position, so recycled rows report the
        // position they now show.
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onMoreClick(position, tracks);
                }
            }
        });
        // INVISIBLE keeps the button's space in the row, so the text layout does not move.
        viewHolder.moreButton.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);
        // The icon passes through ThemeUtils.mutateDrawable and is then tinted with a
        // pressed-state list built from whitePlain and grayLabel.
        Drawable btnImg = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_search_more);
        btnImg = ThemeUtils.mutateDrawable(btnImg);
        btnImg = ThemeUtils.tintDrawable(btnImg, ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel));

        viewHolder.moreButton.setBackground(btnImg);

        // The whole row is the tap target for the row listener.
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
