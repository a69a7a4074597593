/*
 * Shows NAS browse entries, folders and tracks alike, in one shared row layout with an icon,
 * title, optional artist subtitle and an arrow for folders. NasSourceUtil gives each item a type
 * number, which picks the fallback icon from SourceCatalog and decides between the square and
 * circular icon views. Art is loaded through ImageLoader from the item's album-art URI. Taps go to
 * itemClickListener with the position and item, but only on rows bound while a listener is set.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.nas.NasSourceUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.galsaza.model.ContentItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog;

import org.lanvalia.mediaserver.utils.DIDLContentScanner;

import player.host.MediaInfoHolder;

public class DeviceServerDetailsMultiXAdapter extends ArrayAdapter<ContentItem> {
    /**
     * Set this before the rows are bound; rows bound earlier get no click handler until they are
     * bound again.
     */
    public OnItemClickListener itemClickListener = null;
    OnSelectionListener selectionListener;

    public DeviceServerDetailsMultiXAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public void setSelectionListener(OnSelectionListener l) {
        selectionListener = l;
    }

    public void setItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    private enum ViewType {
        TYPE_CONTAINER,
        TYPE_CONTENT,
    }

    @Override
    public int getItemViewType(int position) {
        ContentItem item = getItem(position);
        boolean isContainer = item.isContainer();
        return isContainer ? ViewType.TYPE_CONTAINER.ordinal() : ViewType.TYPE_CONTENT.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public View getView(final int position, View view, ViewGroup root) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_nas_container, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.item_nas_normal_icon);
            holder.circleIconView = (ImageView) view.findViewById(R.id.item_nas_normal_icon_circle);
            holder.titleView = (TextView) view.findViewById(R.id.item_nas_detail_title);
            holder.subtitleView = (TextView) view.findViewById(R.id.item_nas_detail_subtitle);
            holder.moreIconView = (ImageView) view.findViewById(R.id.item_nas_detail_more);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        ContentItem item = getItem(position);
        // A null item leaves the row as it was last bound or inflated.
        if (item == null)
            return view;
        // Visibility is reset on each bind because a recycled row may still show the circular
        // icon.
        holder.iconView.setVisibility(View.VISIBLE);
        holder.circleIconView.setVisibility(View.GONE);

        // The same number is used below as the key for the fallback icon in SourceCatalog's
        // content-type icons.
        int typeIcon = NasSourceUtil.getItemType(item);
        ImageView iconView = holder.iconView;
        // Type 3 is shown with the circular icon.
        if (typeIcon == 3) {
            // INVISIBLE keeps the square icon's space in the layout while the circular view is
            // shown.
            iconView.setVisibility(View.INVISIBLE);
            holder.circleIconView.setVisibility(View.VISIBLE);
            iconView = holder.circleIconView;
        }
        holder.titleView.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title));
        holder.moreIconView.setImageResource(R.drawable.lpms_icon_next_arrow);

        // Only containers show the arrow; the title is left unchanged when the container or DIDL
        // object is null.
        if (item.isContainer()) {
            holder.moreIconView.setVisibility(View.VISIBLE);
            if (item.getContainer() != null)
                holder.titleView.setText(item.getContainer().getTitle());
        } else {
            holder.moreIconView.setVisibility(View.GONE);
            if (item.getDidlObject() != null)
                holder.titleView.setText(item.getDidlObject().getTitle());
        }
        // The subtitle is hidden unless the item has a non-empty artist property.
        holder.subtitleView.setVisibility(View.GONE);
        String item2title = DIDLContentScanner.getPropertyValue(item.getMediaItem(), DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ARTIST);
        if (!TextUtils.isEmpty(item2title)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(item2title);
        }

        ImageLoader.loadImage(MediaInfoHolder.appContext, iconView, DIDLContentScanner.getAlbumArtUri(item.getMediaItem()), SourceCatalog.instance.getContentTypeIcons().get(typeIcon), null);

        if (itemClickListener != null) {
            final ContentItem finalItem = item;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, finalItem);
                }
            });
        }
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContentItem item);
    }

    public interface OnSelectionListener {
    }

    private static class ViewHolder {
        ImageView iconView;
        ImageView circleIconView;
        TextView titleView;
        TextView subtitleView;
        ImageView moreIconView;
    }

}
