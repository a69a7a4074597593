/*
 * Binds a list of AlbumInfo entries to rows of a list view. Each row shows the album title, a
 * cover image loaded through GlideMgtUtil, and a tinted button that passes the row position and
 * the whole list to an OnAlbumClickListener. The title is drawn in the accent colour when the
 * current device's DLNA track URI matches the album's playUri. setAlbums must be given a non-null
 * list before the view asks for the count or for rows, because getCount reads the list directly.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import java.util.List;

public class AlbumListAdapter extends ImageBaseAdapter {

    private Context context = null;
    /**
     * Holds the caller's list reference as given by setAlbums, so later changes to that list
     * appear on the next refresh.
     */
    List<AlbumInfo> albums;

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    OnAlbumClickListener listener;

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the boxed position, not the AlbumInfo, so callers look up the album through
        // getAlbums themselves.
        return pos;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup arg2) {
        AlbumHolder holder = null;
        View v = null;
        // A new row is inflated only when there is no view to recycle; its child views are cached
        // in a holder stored as the tag, and a recycled row gets them back from that tag.
        if (view == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_tunein_mystation, null);
            holder = new AlbumHolder();
            holder.coverView = (ImageView) v.findViewById(R.id.bar_cover);
            holder.titleView = (TextView) v.findViewById(R.id.bar_title);
            holder.moreView = (ImageView) v.findViewById(R.id.vmore);

            v.setTag(holder);
        } else {
            v = view;
            holder = (AlbumHolder) v.getTag();
        }
        AlbumInfo album = albums.get(pos);
        holder.titleView.setText(album.title);
        holder.moreView.setImageResource(R.drawable.select_icon_msc_preset);
        // INVISIBLE rather than GONE keeps the button's space, so titles line up whether or not
        // the flag hides it.
        if (FeatureFlags.hidePresetButton) {
            holder.moreView.setVisibility(View.INVISIBLE);
        } else {
            holder.moreView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setTextColor(ThemeColors.whitePlain);
        v.setBackgroundColor(ThemeColors.contentBgColor);
        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_msc_preset));
        // The preset icon is tinted with a colour list built from whitePlain and grayLabel, and
        // the tinted copy replaces the plain image resource.
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
        drawable = ThemeUtils.tintDrawable(drawable, colorList);
        holder.moreView.setImageDrawable(drawable);
        // A fresh listener is attached on every bind so that the captured pos matches the album
        // now shown in a recycled row.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick(pos, albums);
                }
            }
        });
        // With no current device the title keeps the whitePlain colour set above; otherwise both
        // URIs are trimmed so surrounding whitespace does not stop a match, and both must be
        // non-null.
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (null != device) {
            if (device.devInfoExt.getDlnaTrackURI().trim().equals(album.playUri.trim())) {
                holder.titleView.setTextColor(ThemeColors.accentTertiary);
            } else {
                holder.titleView.setTextColor(ThemeColors.whitePlain);
            }
        }
        // Starts from the shared default config, allows the memory cache, loads as a bitmap, uses
        // the same global image for the placeholder and the error image, and caches the source on
        // disk.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(getGlobalImageRes())
                .setErrorResId(getGlobalImageRes())
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
        GlideMgtUtil.loadStringRes(context, holder.coverView, album.albumArtURI, config, null);
        return v;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(int pos, List<AlbumInfo> albums);
    }

    class AlbumHolder {
        ImageView coverView;
        TextView titleView;
        ImageView moreView;
    }
}
