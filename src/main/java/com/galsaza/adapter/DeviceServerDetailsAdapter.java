/*
 * Lists media-server DIDL entries as either folder (container) rows or track (content) rows, each
 * with its own layout. getItemViewType and getViewTypeCount report the two kinds, so the list only
 * hands getView a recycled view of the same kind, and getView sends each item to getContainerView
 * or getContentView. Both of those call bindItem, which fills the title and, for tracks, the
 * creator and album art. A track row is coloured when its first non-blank resource URI equals the
 * current device's DLNA track URI.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ContentItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

public class DeviceServerDetailsAdapter extends ArrayAdapter<ContentItem> {
    public DeviceServerDetailsAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    /**
     * Returns false when there is no current device, no DIDL object, no usable resource URI or no
     * current URI; otherwise the two strings must be exactly equal.
     */
    private boolean isCurrentTrack(ContentItem item) {
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (null == device) {
            return false;
        }
        String currentTrackURI = device.devInfoExt.getDlnaTrackURI();
        DIDLObject obj = item.getDidlObject();
        if (null == obj) {
            return false;
        }
        String itemUri = null;
        for (Res r : obj.getResources()) {
            String itemRes = r.getValue();
            if (null != itemRes && itemRes.trim().length() != 0) {
                itemUri = itemRes;
                break;
            }
        }
        if (null == itemUri || null == currentTrackURI || itemUri.length() <= 0 || !itemUri.equals(currentTrackURI)) {
            return false;
        }
        return true;
    }

    private void bindItem(ContentItem item, ViewHolder holder) {
        // Container rows are bound only from the container layout, whose holder has just a title;
        // the subtitle and icon fields are touched only for content items, whose holder has all
        // three.
        if (item.isContainer()) {
            holder.titleView.setText(item.getContainer().getTitle());
        } else {
            holder.titleView.setText(item.getDidlObject().getTitle());
            holder.subtitleView.setText(item.getDidlObject().getCreator());
            // Album art is requested as a square of the width_60 dimension, with the same drawable
            // as placeholder and error image.
            int size_60 = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size_60, size_60);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();
            GlideMgtUtil.loadStringRes(getContext(), holder.iconView, DIDLContentScanner.getAlbumArtUri(item.getDidlObject()), config, null);
        }
    }

    public View getContainerView(ContentItem item, int position, View view, ViewGroup root) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_media_server_detail_container, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.vsong_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The colour is set on every bind because a recycled container row may carry a colour set
        // earlier.
        holder.titleView.setTextColor(ThemeColors.whitePlain);
        bindItem(item, holder);
        return view;
    }

    public View getContentView(ContentItem item, int position, View view, ViewGroup root) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_media_server_detail_cxt, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.vsong_img);
            holder.titleView = (TextView) view.findViewById(R.id.vsong_name);
            holder.subtitleView = (TextView) view.findViewById(R.id.vsong_singername);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Sets the colour both ways so a recycled row never keeps the highlight of a previous
        // track.
        if (isCurrentTrack(item)) {
            holder.titleView.setTextColor(ThemeColors.accentTertiary);
        } else {
            holder.titleView.setTextColor(ThemeColors.whitePlain);
        }
        bindItem(item, holder);
        return view;
    }

    private enum ViewType {
        TYPE_CONTAINER,
        TYPE_CONTENT,
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinals 0 and 1 lie within the range that getViewTypeCount declares, which the list
        // requires.
        return getItem(position).isContainer() ? ViewType.TYPE_CONTAINER.ordinal() : ViewType.TYPE_CONTENT.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup root) {
        ContentItem item = getItem(position);
        // Turns the ordinal back into the enum so that getView picks the same kind that
        // getItemViewType reported.
        ViewType type = ViewType.values()[getItemViewType(position)];
        return (type == ViewType.TYPE_CONTAINER) ? getContainerView(item, position, convertView, root) : getContentView(item, position, convertView, root);
    }

    private class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView subtitleView;
    }
}
