/*
 * Binds a list of DeviceItem rows in a RecyclerView so the user can pick a playback device.
 * setDevices supplies the list and setOnItemClickListener the callback. For each row,
 * onBindViewHolder does three things: it compares the row's uuid with the application's
 * currentDevice to mark the selected row, it asks SlaveListDeviceManager how many devices are
 * grouped under the row, and it reads the row's DLNA play status to decide whether to show a
 * playing indicator. getItemViewType returns the row layout id, and onCreateViewHolder inflates
 * that id. setDevices only swaps the reference, so callers must use the adapter's notify methods
 * afterwards.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;

import java.util.List;

import player.host.MediaInfoHolder;

/**
 * 待播放设备列表适配器
 */
public class DeviceListAdapter2 extends RecyclerView.Adapter<DeviceListAdapter2.DeviceViewHolder> {
    /**
     * Held by reference and null until setDevices is called; while it is null, getItemCount
     * reports 0.
     */
    private List<DeviceItem> devices;
    /**
     * Built once in the constructor and reused for every load of the playing indicator.
     */
    private ImageLoadConfig imageConfig;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public DeviceListAdapter2() {
        initImageConfig();
    }

    private void initImageConfig() {
        // Both sides of the override size use the width_60 dimension, so the indicator is decoded
        // as a square of that many pixels.
        int val = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(val, val);
        ImageLoadConfig.Builder builder = ImageLoadConfig.parseBuilder(ImageLoader.defConfig);
        // The placeholder and the error image are both the white playing image, so a failed load
        // still shows an indicator.
        imageConfig = builder.setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.playing_white)
                .setErrorResId(R.mipmap.playing_white)
                .setSize(overrideSize)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(DeviceViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // A null entry returns here, before any of the holder's views are set.
        DeviceItem deviceItem = devices.get(position);
        if (deviceItem == null) {
            return;
        }
        DeviceItem selectedDeviceItem = WAApplication.sInstance.currentDevice;
        // The uuid match ignores case; when there is no current device, no row is selected.
        boolean selectedFlag = selectedDeviceItem != null && deviceItem.uuid.equalsIgnoreCase(selectedDeviceItem.uuid);

        viewHolder.nameText.setText(deviceItem.Name);

        List<DeviceItem> groupDeviceList = null;
        int groupNums = 0;
        // groupNums is the number of devices SlaveListDeviceManager returns for this device's
        // upnp_uuid. For example, two grouped devices give groupNums 2, which shows as "+2" with
        // the group icon.
        if (deviceItem.devStatus != null) {
            groupDeviceList = SlaveListDeviceManager.getInstance().getGroupDevices(deviceItem.devStatus.upnp_uuid);
            groupNums = groupDeviceList == null ? 0 : groupDeviceList.size();
        }

        // 获取图标
        Drawable leftDrawable = MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_switch_device);
        if (groupNums > 0) {
            viewHolder.countText.setVisibility(View.VISIBLE);
            viewHolder.countText.setText("+" + groupNums);
            leftDrawable = MediaInfoHolder.resources.getDrawable(R.mipmap.lpms_group_n);
        } else {
            viewHolder.countText.setVisibility(View.GONE);
        }

        // 选中项调整
        viewHolder.nameText.setTextColor(viewHolder.defaultNameColors);
        // A selected row switches to the _d variant of whichever icon the group check picked.
        if (selectedFlag) {
            viewHolder.nameText.setTextColor(MediaInfoHolder.resources.getColor(R.color.green_btn_bg));
            if (groupNums > 0) {
                leftDrawable = MediaInfoHolder.resources.getDrawable(R.mipmap.lpms_group_d);
            } else {
                leftDrawable = MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_switch_device_d);
            }
        }

        // 播放图标
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        // Only the exact string PLAYING shows the indicator; the image is green on the selected
        // row and white on other rows.
        if (devInfoExt != null && devInfoExt.getDlnaPlayStatus().equals("PLAYING")) {
            viewHolder.stateIcon.setVisibility(View.VISIBLE);
            int defaultRes = selectedFlag ? R.mipmap.playing_green : R.mipmap.playing_white;
            ImageLoader.loadImageRes(MediaInfoHolder.appContext, viewHolder.stateIcon, defaultRes, imageConfig, null);
        } else {
            viewHolder.stateIcon.setVisibility(View.GONE);
        }

        viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        // A new listener is created on each bind and captures selectedFlag and position as they
        // were at bind time, so tapping the current device does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedFlag) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

    }

    /**
     * The int parameter receives the view type, which getItemViewType sets to a layout id, so it
     * is passed straight to inflate.
     */
    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new DeviceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(position, viewGroup, false));
    }

    public void setDevices(List<DeviceItem> devices) {
        this.devices = devices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_play_other_device;
    }

    /**
     * Caches the row's views and the name's original text colors so each bind can restore those
     * colors.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameText;
        public TextView countText;
        public ImageView stateIcon;
        public ColorStateList defaultNameColors;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = this.itemView.findViewById(R.id.item_play_other_device_name);
            defaultNameColors = nameText.getTextColors();
            countText = this.itemView.findViewById(R.id.item_play_other_device_num);
            stateIcon = this.itemView.findViewById(R.id.item_play_other_device_state);
        }
    }
}
