/*
 * Binds USB disk rows to list items. Tracks show their title, artist and album with a cover image,
 * and folders show a name, an item count and a disabled more icon. The owning fragment supplies
 * rows with setItems and calls notifyDataSetChanged itself, because setItems does not notify.
 * getItems returns the adapter's own list field. Every row tap is sent to the single
 * DetailItemClickListener along with the row position and item.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ImageBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class USBDiskDetailAdapter extends ImageBaseAdapter {
    /**
     * Starts empty, but setItems can replace it with null. getCount then reports zero rows, so
     * getView is not asked for a row.
     */
    List<USBDiskContentItem> items = new ArrayList<>();
    private Context context;
    private DetailItemClickListener itemClickListener;


    public USBDiskDetailAdapter(Context c) {
        context = c;
    }

    public List<USBDiskContentItem> getItems() {
        return items;
    }

    public void setItems(List<USBDiskContentItem> items) {
        this.items = items;
    }

    public void setItemClickListener(DetailItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the row. Callers that need the row read it from
        // getItems.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View paramView, ViewGroup paramViewGroup) {
        // A new row view is inflated and its child views cached in a ViewHolder tag only on first
        // use. Recycled views reuse that holder.
        ViewHolder holder = null;
        if (paramView == null) {
            holder = new ViewHolder();
            paramView = LayoutInflater.from(context).inflate(R.layout.item_usbdisk_detail, null);
            holder.icon = (ImageView) paramView.findViewById(R.id.iv_icon);
            holder.title = (TextView) paramView.findViewById(R.id.tv_title);
            holder.moreIcon = (ImageView) paramView.findViewById(R.id.iv_more);
            holder.countView = (TextView) paramView.findViewById(R.id.tv_num);
            paramView.setTag(holder);

        } else {
            holder = (ViewHolder) paramView.getTag();
        }

        final USBDiskContentItem item = items.get(position);
        // The default color is set on every bind because a recycled view may still carry the
        // highlight from another row.
        holder.title.setTextColor(ThemeColors.whitePlain);
        if (item.isMedia) {
            holder.title.setText(item.albumInfo.title);
            holder.countView.setText(item.albumInfo.artist + " - " + item.albumInfo.album);
            holder.moreIcon.setVisibility(View.INVISIBLE);
            holder.moreIcon.setEnabled(false);
            holder.moreIcon.setClickable(false);

            // Highlight the track that is currently playing on the device
            DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
            // With no current device the text color is not set here.
            if (deviceItem != null) {
                DeviceInfoExt d = deviceItem.devInfoExt;
                int fontHighlight = ThemeColors.accentTertiary;
                // A track counts as playing only when its title, album and artist all equal those
                // in the device's current album info.
                if (d.albumInfo.title.equals(item.albumInfo.title) && d.albumInfo.album.equals(item.albumInfo.album) && d.albumInfo.artist.equals(item.albumInfo.artist)) {
                    holder.title.setTextColor(fontHighlight);
                } else {
                    holder.title.setTextColor(ThemeColors.whitePlain);
                }
            }


            // The cover loads at a square size given by the width_60 dimension. The media icon
            // serves as placeholder and error image, and the source image is cached on disk.
            int dim = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize vSize = new ImageLoadConfig.OverrideSize(dim, dim);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.icon_usbdisk_media)
                    .setErrorResId(R.drawable.icon_usbdisk_media)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(vSize)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.icon, item.albumInfo.albumArtURI, config, null);
        } else {
            // Folder rows show item.number in the count field. The more icon is visible but
            // disabled and not clickable, so the tap goes to the row listener.
            holder.title.setText(item.name);
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText("" + item.number);

            Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
            drawable = ThemeUtils.mutateDrawable(drawable);
            int fontHover = ThemeColors.whitePlain;
            int fontHoverSecondPage = ThemeColors.grayLabel;
            drawable = ThemeUtils.tintDrawable(drawable,
                    ThemeUtils.createPressedColorList(fontHover, fontHoverSecondPage));

            holder.moreIcon.setImageDrawable(drawable);
            holder.moreIcon.setVisibility(View.VISIBLE);
            holder.moreIcon.setEnabled(false);
            holder.moreIcon.setClickable(false);



            int dim = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize vSize = new ImageLoadConfig.OverrideSize(dim, dim);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.icon_usbdisk_folder)
                    .setErrorResId(R.drawable.icon_usbdisk_folder)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(vSize)
                    .build();
            // Folders also request albumArtURI, with the folder icon as placeholder and error
            // image.
            GlideMgtUtil.loadStringRes(context, holder.icon, item.albumInfo.albumArtURI, config, null);
        }

        // A fresh listener is set on each bind so that a recycled view reports its current
        // position and item, not the ones it was first built for.
        paramView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });

        return paramView;
    }


    /**
     * Caches one row's child views so that rebinding skips the findViewById lookups.
     */
    class ViewHolder {
        public TextView title;
        public ImageView moreIcon;
        public ImageView icon;
        public TextView countView;
    }

    public interface DetailItemClickListener {
        void onItemClick(int position, USBDiskContentItem item);
    }

}
