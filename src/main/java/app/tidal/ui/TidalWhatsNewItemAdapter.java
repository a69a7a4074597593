/*
 * Binds Tidal track-base items into cells whose layout follows the viewType passed with the list
 * to setItems. viewType 0 inflates item_whatsnew_main and shows a track count with duration, 2
 * inflates a square grid cell, and any other value a list row. viewType 3 also fills the duration,
 * styles the more button and highlights the track matching the current device. Each bind first
 * works out a subtitle and placeholder icon in fields, then applies the text, a square-sized image
 * load and the row tap listener.
 */
package app.tidal.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;
import format.TimeFormat;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class TidalWhatsNewItemAdapter extends BaseListAdapter {

    private Context context;
    private List<TiDalTracksBaseItem> items = new ArrayList<TiDalTracksBaseItem>();
    /**
     * Read when a cell is inflated and on every bind; after setItems changes it, recycled cells
     * keep the layout they were first inflated with.
     */
    private int viewType;

    public TidalWhatsNewItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets list and viewType together so both describe the same data.
     */
    public void setItems(List<TiDalTracksBaseItem> items, int viewType) {
        this.items = items;
        this.viewType = viewType;
    }


    public void setItemListener(TrackItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private TrackItemListener itemListener;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        TrackItemHolder holder;

        // moreButton and durationView are looked up in every layout but may be null where a layout
        // lacks them, which the viewType-3 branch checks.
        if (view == null) {
            holder = new TrackItemHolder();
            if (viewType == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main, null);
            } else if (viewType == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_listview, null);
            }
            holder.rootView = view;
            holder.iconView = (ImageView) view.findViewById(R.id.vicon);
            holder.titleView = (TextView) view.findViewById(R.id.vtitle);
            holder.subtitleView = (TextView) view.findViewById(R.id.vdescription);
            holder.moreButton = (Button) view.findViewById(R.id.vmore);
            holder.durationView = (TextView) view.findViewById(R.id.vsong_duration);
            view.setTag(holder);
        } else {
            holder = (TrackItemHolder) view.getTag();
        }

        // A null element leaves the cell exactly as it was, including a recycled cell's previous
        // content and tap listener.
        AlbumInfo info = (AlbumInfo) items.get(position);
        if (info == null)
            return view;

        // The title color and the subtitle and icon fields are reset before the branches, so
        // values from the previous bind never carry into this one.
        holder.titleView.setTextColor(ThemeColors.whitePlain);
        subtitle = info.artist;
        iconRes = R.drawable.sourcemanage_tidalhome_013;

        if (viewType == 0) {
            // With info.track = 8 this gives "8 ", the lowercased tidal_Tracks text, then the
            // formatted duration in parentheses.
            subtitle = info.track + " " + ThemeUtils.getLocalizedText("tidal_Tracks").toLowerCase() + "(" + TimeFormat.formatDuration(info.duration) + ")";
            iconRes = R.drawable.sourcemanage_tidalhome_014;
        } else if (viewType == 3) {
            if (holder.moreButton != null) {
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("TidalPlay", " 点击了mListener vmore=" + itemListener);
                        if (moreListener != null) {
                            moreListener.onMoreClick(position, items);
                        }
                    }
                });

                Drawable dw = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_search_more);
                dw = ThemeUtils.mutateDrawable(dw);
                dw = ThemeUtils.tintDrawable(dw, ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel));
                holder.moreButton.setBackground(dw);
            }

            if (holder.durationView != null) {
                holder.durationView.setText(TimeFormat.formatDuration(info.duration));
            }

            // A non-null device must carry a non-null devInfoExt whose albumInfo has non-null
            // title, album and artist, since all are dereferenced; with no device the title keeps
            // the whitePlain set above.
            DeviceItem curDevice = WAApplication.sInstance.currentDevice;
            if (curDevice != null) {
                DeviceInfoExt devInfoExt = curDevice.devInfoExt;
                if (devInfoExt.albumInfo.title.equals(info.title)
                        && devInfoExt.albumInfo.album.equals(info.album)
                        && devInfoExt.albumInfo.artist.equals(info.artist)) {
                    holder.titleView.setTextColor(ThemeColors.accentTertiary);
                    holder.rootView.setBackgroundColor(ThemeColors.contentBgColor);
                } else {
                    holder.titleView.setTextColor(ThemeColors.whitePlain);
                    holder.rootView.setBackgroundColor(ThemeColors.contentBgColor);
                }
            }
        }
        holder.subtitleView.setTextColor(Color.GRAY);
        holder.subtitleView.setText(subtitle);
        holder.titleView.setText(info.title);
        holder.iconView.setImageResource(iconRes);
        // The width_60 dimension in pixels is used for both sides, so the image is requested
        // square; a 180 px dimension gives a 180 by 180 request.
        int wh = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(wh, wh);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(iconRes)
                .setErrorResId(iconRes)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        GlideMgtUtil.loadStringRes(context, holder.iconView, info.albumArtURI, config, null);
        // Re-set on each bind because the listener captures the current position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Working values for a single getView; they are rewritten on every bind and carry no meaning
     * between calls.
     */
    private String subtitle;
    private int iconRes;

    static class TrackItemHolder {
        View rootView;
        public TextView titleView = null;
        public ImageView iconView = null;
        public TextView subtitleView = null;
        Button moreButton;
        TextView durationView;

    }

    /**
     * Receives the tapped row's position.
     */
    public interface TrackItemListener {
        void onItemClick(int position);
    }

    private TrackMoreListener moreListener;

    public void setMoreListener(TrackMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Called only from viewType-3 more buttons, with the position and the adapter's full list.
     */
    public interface TrackMoreListener {

        void onMoreClick(int position, List<TiDalTracksBaseItem> items);
    }

}
