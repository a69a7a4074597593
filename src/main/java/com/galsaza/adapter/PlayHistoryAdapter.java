/*
 * Shows play history entries (AlbumInfo) in a ListView; each row has a title, an artist, a tinted
 * more button and album art. setAlbums supplies the list, and the two click listeners receive the
 * position together with that list. During getView, the title turns accentTertiary when the
 * current device's DLNA track URI matches the entry's playUri, so the row that is playing stands
 * out. Art is loaded through GlideMgtUtil as a width_80 square, with the image from
 * getGlobalImageRes as placeholder and error image.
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

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.skin.SkinHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.List;

public class PlayHistoryAdapter extends ImageBaseAdapter {
    Context context;
    /**
     * Null until setAlbums is called; getCount reads its size, so it must be set before the
     * adapter is attached.
     */
    List<AlbumInfo> albums;
    OnMoreClickListener moreListener;
    OnItemClickListener itemListener;

    public PlayHistoryAdapter(Context context) {
        this.context = context;
    }

    public List<AlbumInfo> getAlbums() {
        return this.albums;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getCount() {
        return this.albums.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_play_history, null);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.vmore);
            holder.titleText = (TextView) convertView.findViewById(R.id.vsong_name);
            holder.artistText = (TextView) convertView.findViewById(R.id.vsinger);
            holder.albumArt = (ImageView) convertView.findViewById(R.id.vIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stores the row view on the holder so the background and click code below can reach it.
        holder.itemView = convertView;

        AlbumInfo info = albums.get(position);
        holder.titleText.setText(info.title);
        holder.artistText.setText(info.artist);
        // Clears any image resource first, because the more icon is drawn as the background
        // instead.
        holder.moreButton.setImageResource(0);
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.select_icon_search_more);
        Drawable tintDrawable = ThemeUtils.mutateDrawable(mDrawable);
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
        tintDrawable = ThemeUtils.tintDrawable(tintDrawable, colorStateList);
        if (tintDrawable != null) {
            holder.moreButton.setBackground(tintDrawable);
        }
        holder.albumArt.setVisibility(View.GONE);

        // Title color and row background are set only when a current device exists.
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem != null) {
            DeviceInfoExt ext = deviceItem.devInfoExt;
            String dlnaURI = ext.getDlnaTrackURI();
            // Both URIs are trimmed before comparing, so surrounding whitespace does not prevent a
            // match; getDlnaTrackURI and playUri must both be non-null here.
            if (dlnaURI.trim().equals(info.playUri.trim())) {
                holder.titleText.setTextColor(ThemeColors.accentTertiary);
            } else {
                holder.titleText.setTextColor(ThemeColors.whitePlain);
            }
            holder.itemView.setBackgroundColor(ThemeColors.contentBgColor);
        }
        // A new image config is built on every bind, sized as a square of width_80 pixels.
        int val = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);

        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(val, val);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(getGlobalImageRes())
                .setErrorResId(getGlobalImageRes())
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        GlideMgtUtil.loadStringRes(context, holder.albumArt, info.albumArtURI,
                config, null);

        // The more button reports to itemListener, and the whole row reports to moreListener; both
        // capture the position from this bind.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, albums);
                }
            }
        });
        SkinHelper.applySkin(holder.moreButton);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreListener != null) {
                    moreListener.onMoreClick(position, albums);
                }
            }
        });

        return convertView;
    }

    /**
     * Both listener types share one shape: the position plus the adapter's album list.
     */
    public interface OnMoreClickListener {
        public void onMoreClick(int position, List<AlbumInfo> albums);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, List<AlbumInfo> albums);
    }

    class ViewHolder {
        private ImageView moreButton;
        private TextView titleText;
        private TextView artistText;
        private ImageView albumArt;
        private View itemView;
    }

}
