/*
 * Displays USB disk entries as list rows, where each row is either a media track or a folder.
 * getView inflates a row only when no recycled view is passed in and keeps the child views in a
 * ViewHolder stored as the row's tag, then fills the row from items at that position. Media rows
 * show the track title and "artist - album", and the title is coloured when it matches the current
 * device's album info. Folder rows show a name, a count and an arrow. Both kinds load their icon
 * from albumArtURI through GlideMgtUtil, and a row tap is forwarded to the listener with its
 * position and item.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usb;

import android.content.Context;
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

import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class USBDiskAdapter extends ImageBaseAdapter {

    private Context context;
    /**
     * setItems stores the caller's list reference as is; a null list makes getCount return 0.
     */
    List<USBDiskContentItem> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public USBDiskAdapter(Context c) {
        context = c;
    }

    public List<USBDiskContentItem> getItems() {
        return items;
    }

    public void setItems(List<USBDiskContentItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the list element, so callers that need the item must
        // read it from getItems().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View vChild = convertView;

        if (null == convertView) {
            vh = new ViewHolder();
            // Inflated with a null parent, so the row is not attached here and the ListView adds
            // it itself.
            vChild = LayoutInflater.from(context).inflate(R.layout.item_usbdisk_root, null);
            vh.icon = (ImageView) vChild.findViewById(R.id.iv_icon);
            vh.title = (TextView) vChild.findViewById(R.id.tv_title);
            vh.more = (ImageView) vChild.findViewById(R.id.iv_more);
            vh.num = (TextView) vChild.findViewById(R.id.tv_num);
            vChild.setTag(vh);
        } else {
            vh = (ViewHolder) vChild.getTag();
        }

        final USBDiskContentItem item = items.get(position);
        // Reset on every bind because a recycled row may still carry the highlight colour from an
        // earlier track.
        vh.title.setTextColor(ThemeColors.whitePlain);
        if (item.isMedia) {
            vh.title.setText(item.albumInfo.title);
            // INVISIBLE rather than GONE, so media rows keep the arrow's space and stay aligned
            // with folder rows.
            vh.more.setVisibility(View.INVISIBLE);
            vh.more.setEnabled(false);
            vh.more.setClickable(false);

            vh.num.setText(item.albumInfo.artist + " - " + item.albumInfo.album);
            DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
            // With no current device, the white colour set above remains. Otherwise the row is
            // highlighted only if title, album and artist all match; for example, the same title
            // on a different album stays white.
            if (deviceItem != null) {
                DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
                int currentColor = ThemeColors.accentTertiary;
                // Highlight the track that is currently playing on the device
                if (devInfoExt.albumInfo.title.equals(item.albumInfo.title)
                        && devInfoExt.albumInfo.album.equals(item.albumInfo.album)
                        && devInfoExt.albumInfo.artist.equals(item.albumInfo.artist)) {
                    vh.title.setTextColor(currentColor);
                } else {
                    vh.title.setTextColor(ThemeColors.whitePlain);
                }
            }

            // The same pixel size is used for both width and height, so the artwork is loaded as a
            // square bitmap of that dimension.
            int res = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(res, res);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).
                    setSkipMemoryCache(false).
                    setAsBitmap(true).
                    setPlaceHolderResId(R.drawable.icon_usbdisk_media).
                    setErrorResId(R.drawable.icon_usbdisk_media)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(size)
                    .build();
            // The media icon is both the placeholder and the error image, so rows with no artwork
            // or a failed load still show an icon.
            GlideMgtUtil.loadStringRes(context, vh.icon, item.albumInfo.albumArtURI, config, null);
        } else {
            vh.title.setText(item.name);
            vh.num.setVisibility(View.VISIBLE);
            // Concatenating with "" passes a String. An int given to setText would be read as a
            // string resource id.
            vh.num.setText(item.number + "");
            vh.more.setImageResource(R.drawable.lpms_icon_next_arrow);
            vh.more.setVisibility(View.VISIBLE);
            vh.more.setEnabled(false);
            vh.more.setClickable(false);

            int res = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(res, res);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).
                    setSkipMemoryCache(false).
                    setAsBitmap(true).
                    setPlaceHolderResId(R.drawable.icon_usbdisk_folder).
                    setErrorResId(R.drawable.icon_usbdisk_folder)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(size)
                    .build();
            GlideMgtUtil.loadStringRes(context, vh.icon, item.albumInfo.albumArtURI, config, null);
        }

        // Set again on every bind, so a recycled row reports its current position and item. The
        // listener field is read at click time, so a listener set later still takes effect.
        vChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
        return vChild;
    }

    /**
     * Holds the row's child views so rebinding a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView num;
        public ImageView more;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, USBDiskContentItem item);
    }
}
