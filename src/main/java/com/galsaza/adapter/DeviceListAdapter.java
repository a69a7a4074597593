package com.galsaza.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.MultiRoomGroupHelper;
import com.galsaza.view.dlg.dlg_options.DlgDevSettingOptions_2;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.ota.view.DeviceUpgradeActivity;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import blur.BitmapBlurHelper;
import playmore.PlayMoreHelper;
import upnp.UpnpUuidConverter;

/**
 * The device list of the right-hand page: one row per master, its slaves under it, the
 * weak-signal and Wi-Fi health tips in front and the two "end release" rows at the end (the drop
 * zone for leaving a group and the row below it). Rows are picked by DeviceItem.pendSlave.
 */
public class DeviceListAdapter extends BaseAdapter {

    static final String FIRST_RELEASE_UUID = "end release first uuid";
    static final String REMAIN_RELEASE_UUID = "end release remain uuid";

    private static final int TYPE_MASTER = 0;
    private static final int TYPE_SLAVE = 1;
    private static final int TYPE_RELEASE = 2;
    private static final int TYPE_TIP = 3;

    final Context context;
    private final FragMenuContentRT fragment;
    private final LayoutInflater inflater;
    private List<DeviceItem> devices = new ArrayList<>();
    /** True while a drag runs: the release row then shows its hint. */
    private boolean dropHintShown;

    public static class ViewHolder {
        public String uuid = "";
        public ViewGroup rootLayout;
        public TextView nameText;
        public TextView titleText;
        public TextView artistText;
        public ImageView coverImage;
        public ImageView backupIcon;
        public View topDivider;
        public View bottomDivider;
        public SeekBar volumeSeekBar;
        public ImageView volumeIcon;
        public TextView percentText;
        public ImageView batteryIcon;
        public ImageView channelIcon;
        public ImageView updateIcon;
        public ImageView beatIcon;
        public TextView hintText;
        public View addDeviceLine;
        public View actionButton;
        /** The row this holder shows now; listeners read it so recycled rows act on the right device. */
        DeviceItem item;
    }

    public DeviceListAdapter(Context context, FragMenuContentRT fragment) {
        this.context = context;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    public List<DeviceItem> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceItem> list) {
        devices = list == null ? new ArrayList<>() : list;
        dropHintShown = false;
        notifyDataSetChanged();
    }

    /**
     * The known devices in list order: masters by name, each followed by its slaves, then the two
     * release rows. A fresh list, so callers may put tips in front.
     */
    public List<DeviceItem> getSortedDevices() {
        List<DeviceItem> list = new ArrayList<>();
        for (DeviceItem master : UpnpDeviceManager.getInstance().getMasterDevices()) {
            list.add(master);
            for (DeviceItem slave : SlaveListDeviceManager.getInstance().getGroupDevices(master.uuid)) {
                slave.pendSlave = "slave";
                if (TextUtils.isEmpty(slave.Router)) {
                    slave.Router = master.uuid;
                }
                list.add(slave);
            }
        }
        return groupDevices(list);
    }

    /**
     * Reorders rows into groups: tips first, then each master (in the given order) followed by
     * the slaves whose Router names it, then slaves without a listed master, then the two release
     * rows. Release rows in the input are replaced by fresh ones.
     */
    public List<DeviceItem> groupDevices(List<DeviceItem> items) {
        List<DeviceItem> tips = new ArrayList<>();
        List<DeviceItem> masters = new ArrayList<>();
        List<DeviceItem> slaves = new ArrayList<>();
        for (DeviceItem item : items) {
            if (item == null || isReleaseRow(item)) {
                continue;
            }
            if (isTipRow(item)) {
                tips.add(item);
            } else if ("slave".equals(item.pendSlave)) {
                slaves.add(item);
            } else {
                masters.add(item);
            }
        }
        List<DeviceItem> result = new ArrayList<>(tips);
        for (DeviceItem master : masters) {
            result.add(master);
            for (int i = 0; i < slaves.size(); ) {
                DeviceItem slave = slaves.get(i);
                if (UpnpUuidConverter.getInstance().isSameUuid(slave.Router, master.uuid)) {
                    result.add(slave);
                    slaves.remove(i);
                } else {
                    i++;
                }
            }
        }
        result.addAll(slaves);
        result.add(releaseRow(FIRST_RELEASE_UUID));
        result.add(releaseRow(REMAIN_RELEASE_UUID));
        return result;
    }

    private static DeviceItem releaseRow(String uuid) {
        DeviceItem row = new DeviceItem();
        row.uuid = uuid;
        row.pendSlave = "end release";
        return row;
    }

    private static boolean isReleaseRow(DeviceItem item) {
        return FIRST_RELEASE_UUID.equals(item.uuid) || REMAIN_RELEASE_UUID.equals(item.uuid);
    }

    private static boolean isTipRow(DeviceItem item) {
        return "top tips".equals(item.pendSlave) || "wifihealth".equals(item.pendSlave);
    }

    /** The name of the group the device plays in: its master's group name, else the master's name. */
    public String getGroupName(DeviceItem device) {
        if (device == null) {
            return "";
        }
        DeviceItem master = device;
        if ("slave".equals(device.pendSlave)) {
            DeviceItem found = UpnpDeviceManager.getInstance().findByUuid(device.Router);
            if (found != null) {
                master = found;
            }
        }
        String name = FeatureFlags.groupNaming ? FragMenuContentRT.masterGroupNames.get(master.uuid) : null;
        if (TextUtils.isEmpty(name)) {
            name = master.getGroupName();
        }
        return TextUtils.isEmpty(name) ? master.Name : name;
    }

    /**
     * Makes the device the current one: the app's current device (the Browse menu follows it) and
     * DLNA service, then the rows redraw. With switchPage the activity moves to the play page; with notify the app hears of
     * the change.
     */
    public void selectDevice(DeviceItem device, boolean switchPage, boolean notify) {
        if (device == null || isReleaseRow(device) || isTipRow(device)) {
            return;
        }
        WAApplication app = WAApplication.sInstance;
        app.currentDevice = device;
        MenuSlideManager.getInstance().setSelectedDevice(device);
        DeviceService service = DlnaServiceProviderPool.getInstance().getService(device.uuid);
        if (service != null) {
            app.setCurrentServiceProvider(service);
        }
        notifyDataSetChanged();
        if (notify) {
            app.notifyDeviceChanged(device.uuid);
        }
        if (switchPage && context instanceof com.galsaza.view.pagesmsccontent.MusicContentPagersActivity) {
            ((com.galsaza.view.pagesmsccontent.MusicContentPagersActivity) context).showCenterPage(false);
        }
    }

    /** The row's settings button: the speaker's settings menu, over the device list. */
    void showSettings(DeviceItem device, View anchor) {
        // The menu is built from the speaker's status, so there is none before that arrives.
        if (device.devStatus == null) return;
        WAApplication.sInstance.selectedDevice = device;
        DlgDevSettingOptions_2 menu = new DlgDevSettingOptions_2(context, device);
        // The alarm row shows for a speaker whose status reports alarms (as the play menu tells).
        menu.setAlarmClockStatus(PlayMoreHelper.supportsPlayMore(device), true);
        // The voice assistant's settings row shows for a speaker whose status reports the assistant.
        menu.setAmazonAlexaStatus(device.devStatus.isSupportAmazonAlexa(), true);
        menu.show(anchor);
    }

    /** Puts the new state of one device in place of the row with its uuid. */
    public void updateDevice(DeviceItem device) {
        if (device == null) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            DeviceItem row = devices.get(i);
            if (row != null && UpnpUuidConverter.getInstance().isSameUuid(row.uuid, device.uuid)) {
                device.pendSlave = row.pendSlave;
                devices.set(i, device);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /** Shows the leave-group hint on the release row while a drag runs. */
    public void showDropHint() {
        dropHintShown = true;
        notifyDataSetChanged();
    }

    /** A device running its backup build can't be grouped; it is offered the upgrade instead. */
    public void checkBackupAndUpgrade(DeviceItem device) {
        if (device == null || device.devStatus == null || !device.devStatus.isBuildBackup()) {
            return;
        }
        Intent intent = new Intent(context, DeviceUpgradeActivity.class);
        intent.putExtra("upnp_UUID", device.uuid);
        intent.putExtra("target", "backup_ota");
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public DeviceItem getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        DeviceItem item = devices.get(position);
        if (item == null || isReleaseRow(item) || "end release".equals(item.pendSlave)) {
            return TYPE_RELEASE;
        }
        if (isTipRow(item)) {
            return TYPE_TIP;
        }
        return "slave".equals(item.pendSlave) ? TYPE_SLAVE : TYPE_MASTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            int layout;
            if (type == TYPE_MASTER) {
                layout = R.layout.item_sortview_master_scroller_varo;
            } else if (type == TYPE_SLAVE) {
                layout = R.layout.item_sortview_slave_scroller_varo;
            } else if (type == TYPE_TIP) {
                layout = R.layout.item_sortview_unknown_scroller;
            } else {
                layout = R.layout.item_sortview_endrelease_first_scroller;
            }
            convertView = inflater.inflate(layout, parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceItem item = devices.get(position);
        holder.item = item;
        holder.uuid = item == null || item.uuid == null ? "" : item.uuid;
        if (type == TYPE_RELEASE) {
            bindReleaseRow(holder, item);
        } else if (type == TYPE_TIP) {
            bindTipRow(holder, item);
        } else {
            bindItemViews(holder, item, position, true);
        }
        return convertView;
    }

    private ViewHolder createHolder(View row) {
        ViewHolder holder = new ViewHolder();
        holder.rootLayout = (ViewGroup) row;
        holder.nameText = row.findViewById(R.id.drag_handle_title);
        if (holder.nameText == null) {
            holder.nameText = row.findViewById(R.id.vdev_alias);
        }
        holder.actionButton = row.findViewById(R.id.vmenu_setting);
        holder.titleText = row.findViewById(R.id.vsong_title);
        holder.artistText = row.findViewById(R.id.vsong_singer);
        holder.coverImage = row.findViewById(R.id.vsong_album);
        holder.backupIcon = row.findViewById(R.id.vmenu_setting_bgbox);
        holder.topDivider = row.findViewById(R.id.vsong_info_topbox);
        holder.bottomDivider = row.findViewById(R.id.vmenu_setting_fgbox);
        holder.volumeSeekBar = row.findViewById(R.id.vdevice_select_volseeker);
        holder.volumeIcon = row.findViewById(R.id.vdevice_select_volimg);
        holder.percentText = row.findViewById(R.id.vpercent);
        holder.batteryIcon = row.findViewById(R.id.vbattery);
        holder.channelIcon = row.findViewById(R.id.vdevice_select_channel_bar);
        holder.updateIcon = row.findViewById(R.id.vdev_update_new);
        holder.beatIcon = row.findViewById(R.id.vbeat);
        holder.hintText = row.findViewById(R.id.vendrelease_first_hinter);
        holder.addDeviceLine = row.findViewById(R.id.line_add_device);
        if (holder.volumeSeekBar != null) {
            holder.volumeSeekBar.setMax(100);
            holder.volumeSeekBar.setOnSeekBarChangeListener(new VolumeListener(holder));
        }
        if (holder.coverImage != null) {
            holder.coverImage.setOnClickListener(v -> selectDevice(holder.item, true, true));
        }
        View group = row.findViewById(R.id.vmenu_group_device);
        if (group != null) {
            // A master row's group button: the grouping page for its speaker.
            group.setOnClickListener(v -> MultiRoomGroupHelper.openGroupActivity(context, holder.item, null));
        }
        return holder;
    }

    private void bindReleaseRow(ViewHolder holder, DeviceItem item) {
        boolean first = item != null && FIRST_RELEASE_UUID.equals(item.uuid);
        if (holder.hintText != null) {
            holder.hintText.setText(ThemeUtils.getLocalizedText("devicelist_Drag_and_drop_to_enter_single_mode"));
            holder.hintText.setVisibility(first && dropHintShown ? View.VISIBLE : View.GONE);
        }
        if (holder.addDeviceLine != null) {
            holder.addDeviceLine.setVisibility(View.GONE);
        }
    }

    /** A tip row names its device; its button opens Wi-Fi roaming or closes the weak-signal tip. */
    private void bindTipRow(ViewHolder holder, DeviceItem item) {
        boolean wifiHealth = "wifihealth".equals(item.pendSlave);
        if (holder.nameText != null) {
            holder.nameText.setText(item.getSpeakerName() + ": " + ThemeUtils.getLocalizedText("devicelist_Weak"));
        }
        if (holder.actionButton != null) {
            holder.actionButton.setOnClickListener(v -> {
                if (wifiHealth) {
                    fragment.openWifiRoaming(item.uuid);
                } else {
                    fragment.removeWeakSignalTip(item.uuid);
                }
            });
        }
    }

    /** Redraws a device row: name, selection, song, volume, battery, channel, update mark. */
    public void bindItemViews(ViewHolder holder, DeviceItem item, int position, boolean withAlbum) {
        if (holder == null || item == null) {
            return;
        }
        if (holder.nameText != null) {
            holder.nameText.setText("slave".equals(item.pendSlave) ? item.getSpeakerName() : getGroupName(item));
        }
        if (holder.actionButton != null) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setOnClickListener(v -> showSettings(holder.item, v));
        }
        DeviceInfoExt ext = item.devInfoExt;
        if (ext != null && ext.albumInfo != null) {
            if (holder.titleText != null) {
                holder.titleText.setText(ext.albumInfo.getTitle());
            }
            if (holder.artistText != null) {
                holder.artistText.setText(ext.albumInfo.getArtist());
            }
        }
        updateSelectionState(holder, item, null);
        bindVolumeSeekBar(holder, item, position);
        bindBatteryViews(holder, item, position);
        bindChannelViews(holder, item, position);
        bindUpdateIcon(holder, item, position);
        bindPowerState(holder, item, position);
        if (withAlbum && holder.coverImage != null && ext != null && ext.albumInfo != null) {
            GlideMgtUtil.loadBitmap(context, ext.albumInfo.getAlbumArtURI(), null,
                    new ImageLoadCallback(this, item, holder, R.mipmap.common_cover_songs_default));
            if (holder.backupIcon != null) {
                GlideMgtUtil.loadBitmap(context, ext.albumInfo.getAlbumArtURI(), null,
                        new ItemBackgroundCallback(this, item, holder, R.mipmap.common_cover_songs_default));
            }
        }
    }

    /** Marks the row of the current device; the name takes the primary colour. */
    void updateSelectionState(ViewHolder holder, DeviceItem item, Bitmap cover) {
        DeviceItem current = WAApplication.sInstance.currentDevice;
        boolean selected = current != null && item != null
                && UpnpUuidConverter.getInstance().isSameUuid(current.uuid, item.uuid);
        if (holder.rootLayout != null) {
            holder.rootLayout.setSelected(selected);
        }
        if (holder.nameText != null) {
            holder.nameText.setTextColor(selected ? ThemeColors.primaryColor : ThemeColors.whiteText);
        }
        if (cover != null && holder.coverImage != null) {
            holder.coverImage.setImageBitmap(cover);
        }
    }

    /** Shows a blurred copy of the cover as the background of target. */
    void showBlurredBitmap(Bitmap bitmap, View target) {
        if (bitmap == null || target == null) {
            return;
        }
        Bitmap blurred = BitmapBlurHelper.blurBitmap(bitmap, context);
        if (blurred != null) {
            target.setBackground(new BitmapDrawable(context.getResources(), blurred));
        }
    }

    /** A sleep timer change redraws the row's status line. */
    public void bindSleepTimer(ViewHolder holder, DeviceItem item, int position) {
        bindItemViews(holder, item, position, false);
    }

    /** An offline device's row is dimmed and its volume can't be moved. */
    public void bindPowerState(ViewHolder holder, DeviceItem item, int position) {
        if (holder == null || item == null || holder.rootLayout == null) {
            return;
        }
        boolean online = item.bOnlineDevice && !item.bOfflineDevice;
        holder.rootLayout.setAlpha(online ? 1.0f : 0.5f);
        if (holder.volumeSeekBar != null) {
            holder.volumeSeekBar.setEnabled(online);
        }
    }

    public void bindVolumeSeekBar(ViewHolder holder, DeviceItem item, int position) {
        if (holder == null || item == null || holder.volumeSeekBar == null || item.devInfoExt == null) {
            return;
        }
        int volume = item.devInfoExt.getDlnaCurrentVolume();
        if (!holder.volumeSeekBar.isPressed()) {
            holder.volumeSeekBar.setProgress(volume);
        }
        if (holder.volumeIcon != null) {
            holder.volumeIcon.setImageLevel(volume > 0 ? 1 : 0);
        }
    }

    /** The battery icon and percentage show only for devices that report a battery. */
    public void bindBatteryViews(ViewHolder holder, DeviceItem item, int position) {
        if (holder == null || item == null || item.devInfoExt == null) {
            return;
        }
        boolean hasBattery = item.devInfoExt.getBatteryFlag() == 1;
        int percent = item.devInfoExt.getBatteryPercent();
        if (holder.batteryIcon != null) {
            holder.batteryIcon.setVisibility(hasBattery ? View.VISIBLE : View.GONE);
            holder.batteryIcon.setImageLevel(percent);
        }
        if (holder.percentText != null) {
            holder.percentText.setVisibility(hasBattery ? View.VISIBLE : View.GONE);
            holder.percentText.setText(percent + "%");
        }
    }

    /** The channel mark (left, right) of a device playing one channel; hidden in stereo. */
    public void bindChannelViews(ViewHolder holder, DeviceItem item, int position) {
        if (holder == null || item == null || holder.channelIcon == null || item.devInfoExt == null) {
            return;
        }
        int channel = item.devInfoExt.getDlnaChannel();
        holder.channelIcon.setVisibility(channel == 0 ? View.GONE : View.VISIBLE);
        holder.channelIcon.setImageLevel(channel);
    }

    /** The new-firmware mark. */
    public void bindUpdateIcon(ViewHolder holder, DeviceItem item, int position) {
        if (holder == null || item == null || holder.updateIcon == null || item.devInfoExt == null) {
            return;
        }
        holder.updateIcon.setVisibility(item.devInfoExt.getVerUpdateFlag() == 1 ? View.VISIBLE : View.GONE);
    }

    /** Sends the volume when the user lets go: a master through its service, a slave through its master. */
    private static final class VolumeListener implements SeekBar.OnSeekBarChangeListener {
        private final ViewHolder holder;

        VolumeListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            DeviceItem item = holder.item;
            if (item == null) {
                return;
            }
            int volume = seekBar.getProgress();
            if ("slave".equals(item.pendSlave)) {
                DeviceItem master = UpnpDeviceManager.getInstance().findByUuid(item.Router);
                if (master != null) {
                    DeviceCommands.setSlaveVolume(master, item, volume);
                }
                return;
            }
            DeviceService service = DlnaServiceProviderPool.getInstance().getService(item.uuid);
            if (service != null) {
                service.setVolume(volume);
            }
        }
    }
}
