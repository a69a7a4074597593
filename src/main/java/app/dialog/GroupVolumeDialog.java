/*
 * Builds and runs a multi-room device dialog that either picks group members (join, persistent and
 * setting types) or acts as a per-device and whole-group volume panel, as groupType selects.
 * refresh() builds itemList from the device managers, inflates one child view per entry into
 * itemContainer, styles the chrome and shows the dialog. Later refresh helpers rebuild itemList
 * and pair it with those children by index, so both must keep the same order. Volume and channel
 * changes go out through setDeviceVolume and switchChannel, EventBus events re-sync bars, icons
 * and membership while the dialog is open, and release() tears it all down.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zentalia.lpmsrecyclerview.util.glide.GlideLoader;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.mrm.MrmStatusHelper;
import com.zentalia.mrm.newgroup.DeviceNewGroup;
import com.zentalia.mrm.newgroup.Group;
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager;
import com.zentalia.mrm.newgroup.Slave;
import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.group.GROUP_TYPE;
import com.galsaza.model.group.GroupItemInfo;
import com.galsaza.model.group.ItemInfo;
import com.galsaza.model.multidev.GroupVolumeEventItem;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.MultiRoomGroupHelper;
import com.galsaza.utils.VolumeController;
import com.galsaza.view.custom_view.MaxHeightScrollView;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

import adapt.AdaptRootHost;

import org.greenrobot.eventbus.ThreadMode;

import listener.DeviceOperateListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import upnp.UpnpUuidConverter;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import ui.blur.ImageLoader;
import player.host.MediaInfoHolder;
import app.net.HttpResult;
import app.net.RequestParams;
import seekbar.SeekBarController;

public class GroupVolumeDialog implements AdaptRootHost {
    /**
     * The device the dialog is built around; it becomes the first, locked and checked row, and the
     * synthetic group-volume row carries its uuid.
     */
    DeviceItem device;
    private Context context;
    private Dialog dialog;
    private View rootView;
    private LinearLayout groupLayout;
    private LinearLayout bottomLayout;

    private TextView actionButton;
    private View divider;

    private TextView titleText;
    private HorizontalScrollView horizontalScroll;
    private ImageView coverImage;
    private TextView albumTitle;
    private TextView artistText;

    private MaxHeightScrollView scrollView;

    private LinearLayout itemContainer;

    /**
     * Rows in display order; an entry whose deviceItem is null stands for a divider, and after
     * populateItems each entry has one child view in itemContainer at the same index.
     */
    private List<ItemInfo> itemList;
    /**
     * groupType selects how the list is built, which row layout is inflated and which chrome is
     * visible.
     */
    private GROUP_TYPE groupType;
    /**
     * dialogMode is read only for PERSISTENT_GROUP lists, the persistent cover image and whether
     * album info is shown.
     */
    private int dialogMode;

    /**
     * Tab entries for DEVICE_JOIN_GROUP_UI2, kept index-aligned with the children of
     * groupTabContainer.
     */
    private List<GroupItemInfo> groupItems;

    private LinearLayout groupActionLayout;
    private LinearLayout groupTabContainer;

    /**
     * When non-null, the persistent group whose slaves buildGroupItemList lists as checked rows
     * and keeps out of the candidate passes.
     */
    private Group currentGroup;


    private ImageLoadConfig imageLoadConfig;

    /**
     * Loaded lazily by loadVolumeIcons and shared by every row; any of them may stay null, and
     * callers skip setting a null icon.
     */
    Drawable muteIcon, volumeIcon, fixedVolumeIcon;
    /**
     * userSeeking and lastSeekTime are written by the VolumeSeekListener touch callbacks and read
     * by onGroupDeviceEvent to hold back remote volume refreshes during and shortly after a drag.
     */
    boolean userSeeking;
    long lastSeekTime;
    /**
     * Time of the last accepted group-volume commit, used to throttle those commits to one per 50
     * ms.
     */
    long lastVolumeSentTime;

    /**
     * Baseline slider position for the group-volume row; VolumeChangeTask turns the change from
     * this value into a relative step for every member.
     */
    int lastProgress;
    /**
     * Set true at the start of populateItems and cleared once any volume row is inflated; refresh
     * registers the dialog for tablet adaptation only while it is still true.
     */
    private boolean volumeLayoutActive;
    public DeviceOperateListener operateListener;
    /**
     * Cached member uuids of the host's group, compared with the live member list in
     * onGroupVolumeEvent to detect joins and leaves.
     */
    List<String> deviceUuids;

    /**
     * Deferred UI work is posted here (title colours, cover bitmaps, bar refreshes, slave volume
     * commands), and release() drops whatever is still pending.
     */
    Handler handler;

    /**
     * The pressed state is grayLabel in both cases; the normal state is grayLabel when muted and
     * whitePlain otherwise, so a muted bar reads gray whether touched or not.
     */
    private ColorStateList createVolumeTint(boolean muted) {
        int activeColor = muted ? ThemeColors.grayLabel : ThemeColors.grayLabel;
        int normalColor = muted ? ThemeColors.grayLabel : ThemeColors.whitePlain;
        int[] tintColors = {activeColor, normalColor};
        int[][] tintStates = {{android.R.attr.state_pressed}, {}};
        return new ColorStateList(tintStates, tintColors);
    }

    /**
     * Resets the cache to the host group's current member uuids; with no host or no members the
     * cache is left empty, and the next onGroupVolumeEvent then seeds it.
     */
    private void loadDeviceUuids() {
        if (deviceUuids == null) {
            deviceUuids = new ArrayList<>();
        }

        if (deviceUuids != null) {
            deviceUuids.clear();
        }

        if (device == null) return;

        List<DeviceItem> deviceItems = SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.devStatus.uuid);
        if (deviceItems == null || deviceItems.size() == 0) return;

        if (deviceUuids.size() == 0) {
            for (DeviceItem item : deviceItems) {
                deviceUuids.add(item.devStatus.uuid);
            }
        }
    }

    /**
     * Each icon is loaded once per dialog instance; coreA picks the playback-style asset names,
     * otherwise mute and volume share one device-list asset that differs only in tint colour.
     */
    private void loadVolumeIcons() {
        if (muteIcon == null) {
            String muteIconName = FeatureFlags.coreA ? "icon_playview_mute" : "devicemanage_devicelist_008_default_an";
            if (muteIconName != null) {
                muteIcon = ThemeUtils.getDrawableWithAlpha(muteIconName, ThemeColors.grayLabel);
            }
        }
        if (volumeIcon == null) {
            String volumeIconName = FeatureFlags.coreA ? "icon_playtrl_volume_normal" : "devicemanage_devicelist_008_default_an";
            if (volumeIconName != null) {
                volumeIcon = ThemeUtils.getDrawableWithAlpha(volumeIconName, ThemeColors.whitePlain);
            }
        }
        if (fixedVolumeIcon == null) {
            fixedVolumeIcon = ThemeUtils.getDrawableWithAlpha("icon_playview_fixvolume", ThemeColors.volumeGray);
        }
    }

    /**
     * True when the row's device is the group's master or one of its slaves, with uuids compared
     * through the converter so UPnP and raw forms match. A group whose slave list is null or empty
     * gives false even for its own master: a group with master A and no slaves does not mark A.
     */
    private boolean isDeviceInGroup(ItemInfo item, GroupItemInfo group) {
        if (item == null || item.deviceItem == null || group == null || group.getGroup() == null ||
                group.getGroup().getSlavelist() == null || group.getGroup().getSlavelist().size() == 0)
            return false;

        String uuid = item.deviceItem.uuid;
        if (StringUtils2.isEmpty(uuid)) {
            return false;
        }

        if (UpnpUuidConverter.getInstance().isSameUuid(group.getGroup().getUuid(), uuid)) {
            return true;
        }

        for (Slave slave : group.getGroup().getSlavelist()) {
            if (UpnpUuidConverter.getInstance().isSameUuid(slave.getUuid(), uuid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Acts only when dlnaMuteEnabled is set. On the group-volume row the new state is the inverse
     * of "all members want mute": if B is muted and C is not, the master and every member are
     * muted, and only when all are already muted does a click unmute them all. A single-device row
     * flips its own desire-mute flag. The posted "volume icon type" event returns through
     * onGroupDeviceEvent, which redraws every row's icon.
     */
    private void onVolumeIconClick(ItemInfo item, ImageView volumeIcon, View v) {
        if (FeatureFlags.dlnaMuteEnabled) {
            boolean muted = false;
            if (item.deviceItem.pendSlave.equals("group volume")) {
                DeviceItem deviceItem = null;
                if (item.deviceItem.uuid != null) {
                    deviceItem = UpnpDeviceManager.getInstance().findByUuid(item.deviceItem.uuid);
                }
                // The group row's DeviceItem is synthetic, so the real master is looked up by
                // uuid; if it is not found, nothing is sent.
                if (deviceItem == null) return;
                muted = !MultiRoomGroupHelper.allDlnaMuteDesired(deviceItem);
                {
                    DeviceService upnpService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
                    if (upnpService != null) upnpService.setMute(muted);
                }
                // The master's desire flag is stored even when it has no service provider, while
                // members below get the flag only when their provider was found.
                deviceItem.devInfoExt.setDlnaDesireMute(muted ? "1" : "0");

                List<DeviceItem> deviceItems = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceItem.devStatus.uuid);
                if (deviceItems != null && deviceItems.size() > 0) {
                    for (DeviceItem item1 : deviceItems) {
                        DeviceService upnpService = DlnaServiceProviderPool.getInstance().getProvider(item1.uuid);
                        if (upnpService != null) {
                            upnpService.setMute(muted);
                            item1.devInfoExt.setDlnaDesireMute(muted ? "1" : "0");
                        }
                    }
                }
            } else {
                muted = !item.deviceItem.devInfoExt.getDlnaDesireMute().equals("1");
                DeviceService upnpService = DlnaServiceProviderPool.getInstance().getProvider(item.deviceItem.uuid);
                if (upnpService != null) upnpService.setMute(muted);
                item.deviceItem.devInfoExt.setDlnaDesireMute(muted ? "1" : "0");
            }

            // The clicked icon changes at once, before the event round trip refreshes the other
            // rows.
            if (muted) {
                if (this.muteIcon != null) volumeIcon.setImageDrawable(this.muteIcon);
            } else {
                if (this.volumeIcon != null) volumeIcon.setImageDrawable(this.volumeIcon);
            }

            MultiDeviceEventItem eventItem = new MultiDeviceEventItem();
            eventItem.setType("volume icon type");
            EventBus.getDefault().post(eventItem);
        }
    }

    /**
     * The image is applied through the handler because the bitmap arrives on the request callback;
     * a null bitmap, including one that failed to decode, falls back to the default resource.
     */
    private void setCoverBitmap(Context context, Bitmap bmp, ImageView imageView, int defaultResId) {
        if (imageView == null || context == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bmp == null) {
                    ImageLoader.showDefault(imageView, context, defaultResId);
                } else {
                    imageView.setImageBitmap(bmp);
                }
            }
        });
    }

    /**
     * Fetches cover bytes with a device-bound HTTP request instead of the image library; only URLs
     * starting with "http" are fetched, and anything else shows the default at once. A response
     * that is not an HttpResult or has no body is routed into onFailure, so every failure ends in
     * the default image.
     */
    private void loadCoverFromUrl(Context context, DeviceItem device, String coverUrl, ImageView imageView, int defaultResId) {
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
            RequestParams.forDevice(device).get(coverUrl, new RequestParams.ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result instanceof HttpResult) {
                        HttpResult result1 = (HttpResult) result;
                        if (result1.body != null) {
                            setCoverBitmap(context, BitmapFactory.decodeByteArray(result1.body, 0, result1.body.length), imageView, defaultResId);
                            return;
                        }
                    }

                    onFailure(new Exception("null result"));
                }

                @Override
                public void onFailure(Exception e) {
                    setCoverBitmap(context, null, imageView, defaultResId);
                }
            });
            return;
        }
        ImageLoader.showDefault(imageView, context, defaultResId);
    }

    /**
     * Sets each device row's check state from membership in the selected tab's group, then
     * repaints its toggle, title and playing icon. Rows are paired with views by index, and the
     * divider and host rows are skipped, so the host stays checked whatever group is chosen.
     */
    private void refreshGroupChecks(GroupItemInfo group) {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            if (i >= itemList.size()) break;

            ItemInfo item = itemList.get(i);
            if (item.deviceItem == null) continue;
            if (device != null) {
                if (UpnpUuidConverter.getInstance().isSameUuid(item.deviceItem.uuid, device.uuid)) {
                    continue;
                }
            }

            if (isDeviceInGroup(item, group)) {
                item.bChecked = true;
            } else {
                item.bChecked = false;
            }

            TextView titleView = child.findViewById(R.id.tv_title);
            ToggleButton checkBtn = child.findViewById(R.id.btn_check);
            ImageView audioView = child.findViewById(R.id.iv_beat);

            if (checkBtn != null) {
                checkBtn.setChecked(item.bChecked);
            }

            setTitleColor(titleView, item);
            updatePlayingIcon(audioView, item);
        }
    }

    /**
     * Clears and repaints every tab except the one for groupItem, so at most one tab shows as
     * selected; a null groupItem clears every tab.
     */
    private void refreshGroupTabs(GroupItemInfo groupItem) {
        if (groupTabContainer == null) return;
        for (int i = 0; i < groupTabContainer.getChildCount(); i++) {
            View child = groupTabContainer.getChildAt(i);
            if (i >= groupItems.size()) break;

            GroupItemInfo item = groupItems.get(i);
            if (item.getGroup() == null) continue;

            // only tabs other than the selected group are reset
            if (groupItem == null || groupItem.getGroup() == null
                    || !UpnpUuidConverter.getInstance().isSameUuid(groupItem.getGroup().getGroup_id(), item.getGroup().getGroup_id())) {
                item.setBChecked(false);

                RelativeLayout itemLayout = child.findViewById(R.id.item_layout);
                updateGroupTabBackground(itemLayout, item);
            }
        }
    }

    /**
     * Sends one device's volume according to its role. A master, or a slave when slaves are not
     * controlled through their master, goes straight to its own service; otherwise the command
     * goes through the master found by the slave's Router and is posted to the handler. The local
     * cached volume is set only when a service or master was found. A device whose pendSlave is
     * neither role only gets the broadcast and the bar refresh, and pendSlave must be non-null.
     */
    final void setDeviceVolume(DeviceItem finalDevice, int progress) {
        String uuid = finalDevice.uuid;
        final DeviceItem target = finalDevice;
        if (finalDevice.pendSlave.equals("master")) {
            DeviceService upnpService = DlnaServiceProviderPool.getInstance().getProvider(uuid);
            if (upnpService != null) {
                finalDevice.devInfoExt.setDlnaCurrentVolumeByLocal(progress);
                upnpService.setVolume(progress);
            }
        } else if (finalDevice.pendSlave.equals("slave")) {
            if (!WAApplication.sInstance.slaveControlByMaster) {
                DeviceService upnpService = DlnaServiceProviderPool.getInstance().getProvider(uuid);
                if (upnpService != null) {
                    finalDevice.devInfoExt.setDlnaCurrentVolumeByLocal(progress);
                    upnpService.setVolume(progress);
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceItem masterItem = UpnpDeviceManager.getInstance().findByUuid(target.Router);
                        if (masterItem != null) {
                            target.devInfoExt.setDlnaCurrentVolumeByLocal(progress);
                            DeviceCommands.setSlaveVolume(masterItem, target, progress);
                        }
                    }
                });
            }

            // The slave list manager keeps its own item for this device, so its cached volume is
            // updated as well.
            DeviceItem slaveItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(finalDevice.uuid);
            if (slaveItem != null) {
                slaveItem.devInfoExt.setDlnaCurrentVolumeByLocal(progress);
            }
        }

        // Intent actions match exactly, so receivers must register this string with its trailing
        // space.
        WAApplication.sInstance.sendBroadcast(new Intent("volume update "));

        // The bar refresh is posted, so it runs after the commands above and after a slave command
        // queued earlier on the same handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshVolumeBars(target);
            }
        });
    }

    /**
     * Builds the rows for non-persistent types in this order: the host (checked and locked),
     * current group members (checked), a divider, join candidates, then non-member group devices
     * when uncheckedSelectable is set. The divider is dropped if nothing follows it, and volume
     * types append a synthetic "group volume" row. Example: host A with members B and C in
     * DEVICE_LIST_VOLUME_GROUP gives A, B, C, group volume, because the second pass skips B and C
     * and no masters are fetched for volume types.
     */
    private void buildItemList() {
        if (device == null) return;
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }

        ItemInfo item = new ItemInfo();
        if (device != null) {
            item.deviceItem = device;
            item.bChecked = true;
            item.canChecked = false;
            itemList.add(item);
        }

        List<DeviceItem> GroupDevices = null;
        // Join types list every known device as a possible member; volume and setting types list
        // only the host's current group, from whichever group backend the feature flags select;
        // other types get no member list.
        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP || groupType == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) {
            GroupDevices = SlaveListDeviceManager.getInstance().getAllDevices();
        } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.SETTING_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (FeatureFlags.groupE) {
                GroupDevices = null;
                if (device != null) {
                    GroupDevices = MrmStatusHelper.INSTANCE.getGroupMembers(device);
                }
            } else if (FeatureFlags.groupB) {
                if (device != null) {
                    GroupDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.devStatus.uuid);
                } else if (device != null) {
                    GroupDevices = SlaveListDeviceManager.getInstance().getGroupDevices(device.uuid);
                }
            } else {
                GroupDevices = null;
            }
        }

        // The first pass keeps only devices that belong to the host's group, each made checkable
        // so it can be removed.
        if (GroupDevices != null) {
            for (DeviceItem item2 : GroupDevices) {
                ItemInfo item3 = new ItemInfo();
                item3.deviceItem = item2;

                if (FeatureFlags.groupE) {
                    boolean inGroup = false;
                    if (device != null) {
                        inGroup = MrmStatusHelper.INSTANCE.isSlaveOf(item2, device);
                    }
                    if (inGroup) {
                        item3.bChecked = true;
                        item3.canChecked = true;
                    } else {
                        continue;
                    }
                } else if (FeatureFlags.groupB) {
                    boolean inGroup = false;
                    if (device != null && UpnpUuidConverter.getInstance().isSameUuid(item2.devStatus.master_uuid, device.devStatus.uuid) || UpnpUuidConverter.getInstance().isSameUuid(item2.Router, device.devStatus.uuid)) {
                        inGroup = true;
                    }
                    if (inGroup) {
                        item3.bChecked = true;
                        item3.canChecked = true;
                    } else {
                        continue;
                    }
                } else {
                    boolean inGroup = false;
                    if (device != null && UpnpUuidConverter.getInstance().isSameUuid(item2.Router, device.uuid)) {
                        inGroup = true;
                    }
                    if (inGroup) {
                        item3.bChecked = true;
                        item3.canChecked = true;
                    } else {
                        continue;
                    }
                }

                if (item3.bChecked) {
                    itemList.add(item3);
                }
            }
        }

        // Divider placeholder: populateItems turns a null deviceItem into a thin line, and it is
        // removed below if no candidate row follows.
        item = new ItemInfo();
        item.deviceItem = null;
        item.bChecked = false;
        item.canChecked = false;
        itemList.add(item);

        boolean hasMasters = false;
        List<DeviceItem> MasterDevices = null;
        // Candidate masters are offered only in the join types.
        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP || groupType == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) {
            MasterDevices = UpnpDeviceManager.getInstance().getMasterDevices();
        }

        if (MasterDevices != null) {
            for (DeviceItem item2 : MasterDevices) {
                if (device != null) {
                    if (UpnpUuidConverter.getInstance().isSameUuid(item2.uuid, device.uuid)) {
                        continue;
                    }
                }

                boolean shouldAdd = false;
                // Under groupE, and under neither backend flag, a master that already has its own
                // members is offered only when uncheckedSelectable is set; under groupB every
                // other master is offered.
                if (FeatureFlags.groupE) {
                    List<DeviceItem> members = MrmStatusHelper.INSTANCE.getGroupMembers(item2);
                    shouldAdd = (members == null || members.size() <= 0 || FeatureFlags.uncheckedSelectable);
                } else if (FeatureFlags.groupB) {
                    shouldAdd = true;
                } else {
                    List<DeviceItem> items = SlaveListDeviceManager.getInstance().getGroupDevices(item2.uuid);
                    shouldAdd = (items == null || items.size() == 0 || FeatureFlags.uncheckedSelectable);
                }

                if (shouldAdd) {
                    item = new ItemInfo();
                    item.deviceItem = item2;
                    item.bChecked = false;
                    item.canChecked = true;
                    itemList.add(item);
                    hasMasters = true;
                }
            }
        }

        // The second pass over the same list picks out the non-members; they are added only when
        // made checkable, so without uncheckedSelectable they are left out rather than shown
        // disabled.
        if (GroupDevices != null) {
            for (DeviceItem item2 : GroupDevices) {
                item = new ItemInfo();
                item.deviceItem = item2;

                if (FeatureFlags.groupE) {
                    boolean inGroup = false;
                    if (device != null) {
                        inGroup = MrmStatusHelper.INSTANCE.isSlaveOf(item2, device);
                    }
                    if (inGroup) {
                        continue;
                    }
                    if (FeatureFlags.uncheckedSelectable) {
                        item.bChecked = false;
                        item.canChecked = true;
                    } else {
                        item.bChecked = false;
                        item.canChecked = false;
                    }
                } else if (FeatureFlags.groupB) {
                    boolean inGroup = false;
                    if (device != null && UpnpUuidConverter.getInstance().isSameUuid(item2.devStatus.master_uuid, device.devStatus.uuid) || UpnpUuidConverter.getInstance().isSameUuid(item2.Router, device.devStatus.uuid)) {
                        inGroup = true;
                    }
                    if (inGroup) {
                        continue;
                    }
                    if (FeatureFlags.uncheckedSelectable) {
                        item.bChecked = false;
                        item.canChecked = true;
                    } else {
                        item.bChecked = false;
                        item.canChecked = false;
                    }
                } else {
                    boolean b4 = false;
                    if (device != null && UpnpUuidConverter.getInstance().isSameUuid(item2.Router, device.uuid)) {
                        b4 = true;
                    }

                    if (b4) {
                        continue;
                    }

                    if (FeatureFlags.uncheckedSelectable) {
                        item.bChecked = false;
                        item.canChecked = true;
                    } else {
                        item.bChecked = false;
                        item.canChecked = false;
                    }
                }

                if (item.canChecked) {
                    itemList.add(item);
                    hasMasters = true;
                }
            }
        }


        // hasMasters is set only when a row was added after the divider, so when it is false the
        // divider is the last entry and removing the tail removes it.
        if (!hasMasters) {
            itemList.remove(itemList.size() - 1);
        }

        // The synthetic row has pendSlave "group volume" and the host's uuid; the slider, icon and
        // refresh code recognise it by that pendSlave and act on the whole group.
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            ItemInfo volumeItem = new ItemInfo();
            DeviceItem deviceItem = new DeviceItem();
            deviceItem.pendSlave = "group volume";
            deviceItem.Name = ThemeUtils.getLocalizedText("NewDeviceList_Group_volume");
            if (device != null) {
                deviceItem.uuid = device.uuid;
            } else {
                deviceItem.uuid = "";
            }
            volumeItem.deviceItem = deviceItem;
            volumeItem.bChecked = false;
            volumeItem.canChecked = false;
            itemList.add(volumeItem);
        }
    }

    /**
     * Requires the group layout's background to be a GradientDrawable and recolours it as a
     * three-stop gradient from the theme's panel colours.
     */
    private void applyBackgroundColors() {
        GradientDrawable backgroundDrawable = (GradientDrawable) groupLayout.getBackground();
        if (backgroundDrawable == null) return;

        int[] colors = new int[3];
        colors[0] = ThemeColors.panelDark1;
        colors[1] = ThemeColors.panelDark2;
        colors[2] = ThemeColors.panelDark3;

        backgroundDrawable.setColors(colors);
        groupLayout.setBackground(backgroundDrawable);
    }

    /**
     * Clicking a tab toggles it. On selection the other tabs are cleared and the device rows are
     * re-checked to that group's members; deselecting leaves the device checks as they were.
     */
    private void bindGroupTab(View itemView, GroupItemInfo item) {
        TextView titleView = itemView.findViewById(R.id.tv_title);
        RelativeLayout itemLayout = itemView.findViewById(R.id.item_layout);

        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ThemeColors.whitePlain);
            titleView.setText(item.getGroup().getGroup_name());
        }

        updateGroupTabBackground(itemLayout, item);

        if (itemLayout != null) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1. 切换选中状态
                    item.setBChecked(!item.getBChecked());

                    // 2. 更新 Tab 背景
                    updateGroupTabBackground(itemLayout, item);

                    // 3. 更新 Device 列表勾选状态
                    if (item.getBChecked()) {
                        refreshGroupTabs(item);
                        refreshGroupChecks(item);
                    }
                }
            });
        }
    }

    /**
     * Collects every group from every device group into unchecked tab items, only for
     * DEVICE_JOIN_GROUP_UI2 with group tabs enabled; in other cases groupItems is left untouched.
     */
    private void loadGroupTabs() {
        if (!FeatureFlags.groupTabsEnabled) {
            return;
        }

        if (groupType != GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) return;

        if (groupItems == null) {
            groupItems = new ArrayList<>();
        } else {
            groupItems.clear();
        }

        List<DeviceNewGroup> deviceGroups = LPDeviceNewGroupManager.INSTANCE.getAllDeviceGroups();
        List<Group> Groups = new ArrayList<>();
        if (deviceGroups != null) {
            for (DeviceNewGroup deviceNewGroup : deviceGroups) {
                if (deviceNewGroup.getGrouplist() != null) {
                    Groups.addAll(deviceNewGroup.getGrouplist());
                }
            }
        }

        for (Group group : Groups) {
            GroupItemInfo item = new GroupItemInfo();
            item.setGroup(group);
            item.setBChecked(false);

            groupItems.add(item);
        }
    }

    /**
     * The play-control panel gets a transparent background; other types get the gradient.
     */
    private void updateGroupBackground() {
        if (groupLayout == null) return;

        if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            GradientDrawable backgroundDrawable = (GradientDrawable) groupLayout.getBackground();
            if (backgroundDrawable == null) return;
            backgroundDrawable.setColor(Color.TRANSPARENT);
        } else {
            applyBackgroundColors();
        }
    }

    /**
     * Binds a selection row. The name falls back to the SSID, then to an empty string. In
     * selection types the toggle mirrors bChecked and is disabled at half alpha when the row is
     * locked. In SETTING_GROUP the toggle shows a "more" icon, and a row click reports the device
     * and closes the dialog.
     */
    private void bindUi2Item(View itemView, ItemInfo item) {
        TextView titleView = itemView.findViewById(R.id.tv_title);
        TextView trackView = itemView.findViewById(R.id.tv_title_2);
        ToggleButton checkBtn = itemView.findViewById(R.id.btn_check);
        RelativeLayout itemLayout = itemView.findViewById(R.id.item_layout);
        ImageView audioView = itemView.findViewById(R.id.iv_beat);

        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            setTitleColor(titleView, item);

            String deviceName = item.deviceItem.Name;
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = item.deviceItem.ssidName;
                if (StringUtils2.isBlank(deviceName)) {
                    deviceName = "";
                }
            }

            titleView.setText(deviceName);
        }

        updatePlayingIcon(audioView, item);
        updateAlbumText(trackView, item);

        if (checkBtn != null) {
            // Checkable rows tint whitePlain unchecked and primaryColor checked; locked rows are
            // grayLabel in both states.
            Drawable checkDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "select_icon_operate_device_checked");
            checkDrawable = ThemeUtils.mutateDrawable(checkDrawable);
            checkDrawable = ThemeUtils.tintDrawable(checkDrawable, ThemeUtils.createCheckedColorList(item.canChecked ? item.bChecked ? ThemeColors.whitePlain : ThemeColors.whitePlain : ThemeColors.grayLabel, item.canChecked ? item.bChecked ? ThemeColors.primaryColor : ThemeColors.primaryColor : ThemeColors.grayLabel));

            if (checkDrawable != null) {
                checkBtn.setBackground(checkDrawable);
            }

            if (!(groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP || groupType == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2 || groupType == GROUP_TYPE.PERSISTENT_GROUP)) {
                if (groupType == GROUP_TYPE.SETTING_GROUP) {
                    checkDrawable = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeColors.whitePlain);
                    if (checkDrawable != null) {
                        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                        checkBtn.setBackgroundDrawable(checkDrawable);
                    }
                }
            } else {
                checkBtn.setChecked(item.bChecked);
                if (!item.canChecked) {
                    checkBtn.setAlpha(0.5f);
                    checkBtn.setEnabled(false);
                } else {
                    checkBtn.setEnabled(true);
                }

                checkBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The row click below calls setChecked, which also fires this listener;
                        // the isPressed test ignores those programmatic changes so the state is
                        // not flipped twice.
                        if (!buttonView.isPressed()) {
                            return;
                        } else if (!item.canChecked) {
                            checkBtn.setAlpha(0.5f);
                            return;
                        } else {
                            item.bChecked = isChecked;
                            setTitleColor(titleView, item);
                            updatePlayingIcon(audioView, item);
                        }
                    }
                });
            }
        }

        if (itemLayout != null) itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume types reach this point with no row action; only selection types toggle
                // the row.
                if (groupType != GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP && groupType != GROUP_TYPE.DEVICE_JOIN_GROUP_UI2 && groupType != GROUP_TYPE.PERSISTENT_GROUP) {
                    if (groupType == GROUP_TYPE.SETTING_GROUP) {
                        if (operateListener != null) {
                            operateListener.onDeviceSelected(item.deviceItem);
                        }
                        dialog.dismiss();
                    }
                    return;
                }
                if (item.canChecked) {
                    item.bChecked = !item.bChecked;
                    checkBtn.setChecked(item.bChecked);
                    setTitleColor(titleView, item);
                    updatePlayingIcon(audioView, item);
                } else {
                    checkBtn.setAlpha(0.5f);
                    return;
                }
            }
        });
    }

    /**
     * Binds a volume row: title, a slider whose touch and commit callbacks go through
     * VolumeSeekListener, a mute-toggle icon and, for device-list volume, a channel button. The
     * group row hides the channel button.
     */
    private void bindVolumeItem(View itemView, ItemInfo item) {
        if (item == null) return;
        if (item.deviceItem == null) return;

        TextView titleView = itemView.findViewById(R.id.tv_title);
        ImageView volumeIcon = itemView.findViewById(R.id.vvolume_bar);
        SeekBar seekBar = itemView.findViewById(R.id.vseek_vol);
        ImageView channelIcon = itemView.findViewById(R.id.vsong_list);

        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.deviceItem.Name);
            titleView.setTextColor(ThemeColors.whitePlain);
        }

        VolumeSeekListener volumeSeekListener = new VolumeSeekListener(this, item, volumeIcon, seekBar);

        seekBar.setOnSeekBarChangeListener(new SeekBarController(volumeSeekListener));

        volumeIcon.setOnClickListener(v -> onVolumeIconClick(item, volumeIcon, v));

        updateVolumeBar(seekBar, item.deviceItem);

        tintSeekBar(seekBar, item.deviceItem);

        updateVolumeIcon(volumeIcon, item.deviceItem);

        switch (groupType) {
            case DEVICE_LIST_VOLUME_GROUP:
                if (item.deviceItem.pendSlave.equals("group volume")) {
                    channelIcon.setVisibility(View.INVISIBLE);
                } else {
                    channelIcon.setVisibility(View.VISIBLE);
                    updateChannelIcon(channelIcon, item.deviceItem);
                }

                channelIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchChannel(item);
                        updateChannelIcon(channelIcon, item.deviceItem);
                    }
                });
                break;
            case PLAY_CONTROL_VOLUME_GROUP:
                channelIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the rows for PERSISTENT_GROUP, checked ones first (host, the group's slaves, devices
     * whose Router is the host), then unchecked candidates. Slave rows are new DeviceItems built
     * from the group's slave records, with the uuid converted to UPnP form and the raw uuid kept
     * in devStatus. Devices already listed as slaves are skipped in the later passes by uuid.
     */
    private void buildGroupItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }

        List<ItemInfo> checkedItems = new ArrayList<>();
        List<ItemInfo> uncheckedItems = new ArrayList<>();

        ItemInfo masterItem = new ItemInfo();
        if (device != null) {
            masterItem.deviceItem = device;
            masterItem.bChecked = true;
            masterItem.canChecked = false;
            checkedItems.add(masterItem);
        }

        if (currentGroup != null) {
            List<Slave> slaves = currentGroup.getSlavelist();
            if (slaves != null) {
                for (Slave slave : slaves) {
                    DeviceItem slaveDevice = new DeviceItem();
                    slaveDevice.uuid = UpnpUuidConverter.getInstance().toUpnpUuid(slave.getUuid());
                    slaveDevice.devStatus.uuid = slave.getUuid();
                    slaveDevice.Name = slave.getName();
                    slaveDevice.devStatus.DeviceName = slave.getName();
                    slaveDevice.devStatus.upnp_uuid = slaveDevice.uuid;

                    ItemInfo slaveItem = new ItemInfo();
                    slaveItem.deviceItem = slaveDevice;
                    slaveItem.bChecked = true;
                    slaveItem.canChecked = true;
                    checkedItems.add(slaveItem);
                }
            }
        }

        List<DeviceItem> masters = UpnpDeviceManager.getInstance().getMasterDevices();
        if (masters != null) {
            for (DeviceItem masterDevice : masters) {
                if (device != null && UpnpUuidConverter.getInstance().isSameUuid(masterDevice.uuid, device.uuid))
                    continue;

                boolean isInGroup = false;
                if (currentGroup != null) {
                    List<Slave> slaves = currentGroup.getSlavelist();
                    if (slaves != null) {
                        for (Slave slave : slaves) {
                            if (UpnpUuidConverter.getInstance().isSameUuid(masterDevice.uuid, slave.getUuid())) {
                                isInGroup = true;
                                break;
                            }
                        }
                    }
                }

                if (!isInGroup) {
                    ItemInfo item = new ItemInfo();
                    item.deviceItem = masterDevice;
                    item.bChecked = false;
                    item.canChecked = true;
                    uncheckedItems.add(item);
                }
            }
        }

        List<DeviceItem> devices = SlaveListDeviceManager.getInstance().getAllDevices();
        if (devices != null) {
            for (DeviceItem device1 : devices) {
                if (device != null && UpnpUuidConverter.getInstance().isSameUuid(device1.uuid, device.uuid))
                    continue;

                if (currentGroup != null) {
                    boolean isInGroup = false;
                    List<Slave> slaves = currentGroup.getSlavelist();
                    if (slaves != null) {
                        for (Slave slave : slaves) {
                            if (UpnpUuidConverter.getInstance().isSameUuid(device1.uuid, slave.getUuid())) {
                                isInGroup = true;
                                break;
                            }
                        }
                    }

                    if (!isInGroup) {
                        ItemInfo item = new ItemInfo();
                        item.deviceItem = device1;

                        boolean isSlave = false;
                        if (device != null && UpnpUuidConverter.getInstance().isSameUuid(device1.Router, device.uuid)) {
                            isSlave = true;
                        }

                        if (isSlave) {
                            item.bChecked = true;
                            item.canChecked = true;
                            checkedItems.add(item);
                        } else {
                            item.bChecked = false;
                            item.canChecked = true;
                            uncheckedItems.add(item);
                        }
                    }
                    continue;
                }

                // Without a persistent group, slave-list devices are offered only in manage or
                // create mode.
                if (dialogMode == MultiRoomGroupHelper.MODE_MANAGE || dialogMode == MultiRoomGroupHelper.MODE_CREATE) {
                    ItemInfo item = new ItemInfo();
                    item.deviceItem = device1;

                    boolean isSlave = false;
                    if (device != null && UpnpUuidConverter.getInstance().isSameUuid(device1.Router, device.uuid)) {
                        isSlave = true;
                    }

                    if (isSlave) {
                        item.bChecked = true;
                        item.canChecked = true;
                        checkedItems.add(item);
                    } else {
                        item.bChecked = false;
                        item.canChecked = true;
                        uncheckedItems.add(item);
                    }
                }
            }
        }

        itemList.addAll(checkedItems);
        itemList.addAll(uncheckedItems);
    }

    /**
     * Channels 0, 1 and 2 map to their icons; any other value leaves the current image in place.
     */
    private void updateChannelIcon(ImageView imageView, DeviceItem item) {
        int channel = item.devInfoExt.getDlnaChannel();
        int mappedChannel = channel == 0 ? R.drawable.ic_sortview_channel0 : channel == 1 ? R.drawable.ic_sortview_channel1 : channel == 2 ? R.drawable.ic_sortview_channel2 : 0;
        if (mappedChannel == 0) return;

        android.graphics.drawable.Drawable drawable = WAApplication.sResources.getDrawable(mappedChannel);
        if (drawable != null) {
            drawable = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.whitePlain);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Rebuilds itemList first so rows read fresh device objects; views and entries are paired by
     * index, the divider view has no channel icon and is passed over, and the loop stops at
     * whichever list is shorter.
     */
    private void refreshChannelIcons() {
        buildItemList();

        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            ImageView channelIcon = child.findViewById(R.id.vsong_list);
            if (i >= itemList.size()) break;

            ItemInfo item = itemList.get(i);
            DeviceItem deviceItem = item.deviceItem;
            if (channelIcon != null) {
                updateChannelIcon(channelIcon, deviceItem);
            }
        }
    }

    /**
     * Shows what a non-group device is playing under its name, as "title · artist". It stays
     * hidden for the divider, the host and devices already attached to the host; a slave shows its
     * master's album info, and if no master is found the line is left as it was. device must be
     * non-null.
     */
    private void updateAlbumText(TextView trackView, ItemInfo item) {
        if (trackView == null) return;
        if (item.deviceItem == null) {
            trackView.setVisibility(View.GONE);
            return;
        }
        if (UpnpUuidConverter.getInstance().isSameUuid(item.deviceItem.uuid, device.uuid)) {
            trackView.setVisibility(View.GONE);
            return;
        }
        if (UpnpUuidConverter.getInstance().isSameUuid(item.deviceItem.Router, device.uuid)) {
            trackView.setVisibility(View.GONE);
            return;
        }

        if (UpnpUuidConverter.getInstance().isSameUuid(item.deviceItem.devStatus.master_uuid, device.uuid)) {
            trackView.setVisibility(View.GONE);
            return;
        }

        DeviceInfoExt devInfo = null;

        if (item.deviceItem.pendSlave.equals("slave")) {
            DeviceItem masterItem = UpnpDeviceManager.getInstance().findByUuid(item.deviceItem.Router);
            if (masterItem == null) {
                masterItem = UpnpDeviceManager.getInstance().findByUuid(item.deviceItem.devStatus.master_uuid);
            }
            if (masterItem == null) return;
            devInfo = masterItem.devInfoExt;
        } else {
            devInfo = item.deviceItem.devInfoExt;
        }

        if (devInfo == null) {
            trackView.setVisibility(View.GONE);
            return;
        }

        AlbumInfo albumInfo = devInfo.albumInfo;
        if (albumInfo == null) {
            trackView.setVisibility(View.GONE);
            return;
        }

        trackView.setTextColor(ThemeColors.grayLabel);

        String albumName = albumInfo.title;
        String albumArtist = albumInfo.artist;

        if (!TextUtils.isEmpty(albumName)) {
            trackView.setVisibility(View.VISIBLE);
            trackView.setText(albumName + " · " + albumArtist);
        } else {
            trackView.setVisibility(View.GONE);
        }
    }

    /**
     * The colour is applied through the handler; checked rows use accentTertiary and the rest
     * whitePlain.
     */
    private void setTitleColor(TextView titleView, ItemInfo item) {
        if (item == null) return;

        if (titleView == null) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (item.bChecked) {
                    titleView.setTextColor(ThemeColors.accentTertiary);
                } else {
                    titleView.setTextColor(ThemeColors.whitePlain);
                }
            }
        });
    }

    /**
     * Shows the playing icon for a playing master, or for a slave whose master (found by Router,
     * then master_uuid) is playing; green when the row is checked, white otherwise. Without album
     * info it returns before touching the icon's visibility.
     */
    private void updatePlayingIcon(ImageView audioView, ItemInfo item) {
        if (item == null) return;
        if (audioView == null) return;
        if (item.deviceItem == null) return;
        if (item.deviceItem.devInfoExt == null) return;
        if (item.deviceItem.devInfoExt.albumInfo == null) return;

        String playStatus = item.deviceItem.devInfoExt.getDlnaPlayStatus();

        boolean isPlaying = false;
        if (item.deviceItem.pendSlave.equals("master") && playStatus.equals("PLAYING")) {
            isPlaying = true;
        } else if (item.deviceItem.pendSlave.equals("slave")) {
            DeviceItem masterItem = UpnpDeviceManager.getInstance().findByUuid(item.deviceItem.Router);
            if (masterItem == null) {
                masterItem = UpnpDeviceManager.getInstance().findByUuid(item.deviceItem.devStatus.master_uuid);
            }
            if (masterItem != null && masterItem.devInfoExt.getDlnaPlayStatus().equals("PLAYING")) {
                isPlaying = true;
            }
        }

        if (isPlaying) {
            audioView.setVisibility(View.VISIBLE);
            int iconRes = item.bChecked ? R.mipmap.playing_green : R.mipmap.playing_white;
            GlideLoader.loadResource(MediaInfoHolder.appContext, audioView, iconRes, imageLoadConfig, null);
        } else {
            audioView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets slider position and thumb tint from the device volume, or from the host's group volume
     * on the group row. Example: volume 0 gives a gray thumb in both states; 35 gives a white
     * thumb that turns gray while pressed.
     */
    private void updateVolumeBar(SeekBar seekBar, DeviceItem item) {
        int volume = item.devInfoExt.getDlnaCurrentVolume();
        if (seekBar == null) return;

        if (item.pendSlave.equals("group volume")) {
            if (device != null) {
                volume = MultiRoomGroupHelper.getGroupVolume(device);
            }
        }

        if (volume > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList colorStateList = createVolumeTint(false);
                if (colorStateList != null) {
                    seekBar.setThumbTintList(colorStateList);
                }
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList colorStateList = createVolumeTint(true);
                if (colorStateList != null) {
                    seekBar.setThumbTintList(colorStateList);
                }
            }
            seekBar.invalidate();
        }

        if (seekBar.isPressed()) {
            return;  // 用户正在拖动，跳过自动更新
        }
        seekBar.setProgress(volume);
    }

    /**
     * Rebuilds itemList and redraws each row's volume icon; the divider view has no icon id, so it
     * is passed over before its null device is read.
     */
    private void refreshVolumeIcons() {
        buildItemList();

        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            ImageView volumeIcon = child.findViewById(R.id.vvolume_bar);
            if (i >= itemList.size()) break;

            ItemInfo item = itemList.get(i);
            DeviceItem deviceItem = item.deviceItem;
            if (volumeIcon != null) {
                updateVolumeIcon(volumeIcon, deviceItem);
            }
        }
    }

    /**
     * With a target, only the group row and the target's own row are redrawn; the group row is
     * included because one device's change can move the group volume. A null target redraws every
     * row. Divider views have no seek bar and are passed over.
     */
    private void refreshVolumeBars(DeviceItem target) {
        buildItemList();

        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            SeekBar seekBar = child.findViewById(R.id.vseek_vol);
            if (i >= itemList.size()) break;

            ItemInfo item = itemList.get(i);
            DeviceItem volumeItem = item.deviceItem;
            if (seekBar != null) {
                if (target != null) {
                    if (volumeItem.pendSlave.equals("group volume")) {
                        updateVolumeBar(seekBar, volumeItem);
                        continue;
                    }

                    if (UpnpUuidConverter.getInstance().isSameUuid(target.uuid, volumeItem.uuid)) {
                        updateVolumeBar(seekBar, volumeItem);
                    }
                } else {
                    updateVolumeBar(seekBar, volumeItem);
                }
            }
        }
    }

    private void updateGroupTabBackground(RelativeLayout layout, GroupItemInfo item) {
        if (item == null) return;
        if (layout == null) return;

        if (item.getBChecked()) {
            layout.setBackgroundResource(R.drawable.bg_group_tab_item_check);
        } else {
            layout.setBackgroundResource(R.drawable.bg_group_tab_item_uncheck);
        }
    }

    /**
     * Fills the header with the host's album title, artist and cover; nothing changes when album
     * info is missing, and an empty title leaves the title view as it was.
     */
    private void updateAlbumInfo() {
        if (device == null) return;
        if (device.devInfoExt == null) {
            return;
        }
        AlbumInfo albumInfo = device.devInfoExt.albumInfo;
        if (albumInfo == null) {
            return;
        }

        if (albumTitle != null && !TextUtils.isEmpty(albumInfo.title))  // 设置专辑标题
        {
            albumTitle.setVisibility(View.VISIBLE);
            albumTitle.setText(albumInfo.title);
        }

        if (artistText != null)  // 设置艺术家
        {
            String artist = albumInfo.artist;
            if (!TextUtils.isEmpty(artist)) {
                artistText.setVisibility(View.VISIBLE);
                artistText.setText(artist);
            } else {
                artistText.setVisibility(View.GONE);
            }
        }

        loadAlbumArt(albumInfo.albumArtURI);  // 加载专辑封面
    }

    /**
     * An empty URI shows the placeholder. Two play mediums fetch the cover through the device with
     * loadCoverFromUrl; the rest use the image library with a square size override, source disk
     * caching and the placeholder as the error image. Both callbacks cast context to Activity to
     * reach the UI thread, so the dialog must be built with an Activity.
     */
    private void loadAlbumArt(String albumArtUri) {
        if (TextUtils.isEmpty(albumArtUri)) {
            coverImage.setImageResource(R.drawable.global_images);
            return;
        }

        if (device == null) return;
        if (device.devInfoExt == null) return;

        if (device.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("AIRPLAY") || device.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("ROON")) {
            loadCoverFromUrl(context, device, device.devInfoExt.albumInfo.albumArtURI, this.coverImage, R.drawable.global_images);
        } else {
            final int viewSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            final com.utils.glide.ImageLoadConfig.OverrideSize override = new com.utils.glide.ImageLoadConfig.OverrideSize(viewSize, viewSize);
            final com.utils.glide.ImageLoadConfig loadConfig = com.utils.glide.ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setDiskCacheStrategy(com.utils.glide.ImageLoadConfig.DiskCache.SOURCE).setSize(override).build();

            // Certain art hosts are rewritten to a single API host before loading.
            if (albumArtUri != null && (albumArtUri.contains("direct.rhapsody.com") || albumArtUri.contains("direct.torraria.com") || albumArtUri.contains("direct-ns.rhapsody.com"))) {
                albumArtUri = albumArtUri.replace("direct.rhapsody.com", "api.torraria.com").replace("direct.torraria.com", "api.torraria.com").replace("direct-ns.rhapsody.com", "api.torraria.com");
            }

            GlideMgtUtil.loadBitmap(context.getApplicationContext(), albumArtUri, loadConfig, new BitmapLoadingListener() {
                @Override
                public void onError() {
                    // On error the placeholder is set only while the current device and the host
                    // both have uuids.
                    DeviceItem upnpDevice = WAApplication.sInstance.currentDevice;
                    if (upnpDevice == null) return;
                    if (TextUtils.isEmpty(upnpDevice.uuid)) return;
                    if (device == null) return;
                    if (TextUtils.isEmpty(device.uuid)) return;
                    if (context == null) return;
                    Activity activity = (Activity) context;
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            coverImage.setImageResource(R.drawable.global_images);
                        }
                    });
                }

                @Override
                public void onSuccess(final Bitmap bitmap) {
                    DeviceItem upnpDevice = WAApplication.sInstance.currentDevice;
                    if (device == null || upnpDevice == null) return;

                    Activity activity = (Activity) context;
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            coverImage.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }
    }

    /**
     * The group action area is shown only for the selection types; play-control volume also hides
     * the bottom bar, action button, title and divider.
     */
    private void updateGroupLayoutVisibility() {
        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP || groupType == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2 || groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            if (groupActionLayout != null) groupActionLayout.setVisibility(View.VISIBLE);
        } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
            if (groupActionLayout != null) groupActionLayout.setVisibility(View.GONE);
        } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP) {
            if (groupActionLayout != null) groupActionLayout.setVisibility(View.GONE);
        } else if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (groupActionLayout != null) groupActionLayout.setVisibility(View.GONE);
            if (bottomLayout != null) bottomLayout.setVisibility(View.GONE);
            if (actionButton != null) actionButton.setVisibility(View.GONE);
            if (titleText != null) titleText.setVisibility(View.GONE);
            if (divider != null) divider.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the slider's progress drawable to be a LayerDrawable; the background and secondary
     * layers are tinted gray (translucent white under coreA) and the progress layer white.
     */
    private void tintSeekBar(SeekBar volumeBar, DeviceItem item) {
        if (volumeBar == null) return;

        int backgroundColor = WAApplication.sResources.getColor(R.color.gray);
        int secondaryColor = WAApplication.sResources.getColor(R.color.gray);
        int progressColor = Color.WHITE;

        if (FeatureFlags.coreA) {
            backgroundColor = WAApplication.sResources.getColor(R.color.color_transwhite);
            secondaryColor = WAApplication.sResources.getColor(R.color.color_transwhite);
        }

        if (FeatureFlags.progressTintEnabled) {
            progressColor = WAApplication.sResources.getColor(R.color.white);
        }

        LayerDrawable progressDrawable = (LayerDrawable) volumeBar.getProgressDrawable();
        if (progressDrawable != null) {
            Drawable backgroundLayer = progressDrawable.findDrawableByLayerId(android.R.id.background);
            if (backgroundLayer != null) backgroundLayer.setTint(backgroundColor);

            Drawable secondaryLayer = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
            if (secondaryLayer != null) secondaryLayer.setTint(secondaryColor);

            Drawable progressLayer = progressDrawable.findDrawableByLayerId(android.R.id.progress);
            if (progressLayer != null) progressLayer.setTint(progressColor);
        }
    }

    /**
     * true shows the title text and hides the tab strip; false does the reverse and is used when
     * group tabs exist.
     */
    private void setScrollVisible(boolean visible) {
        if (visible) {
            if (titleText != null) titleText.setVisibility(View.VISIBLE);
            if (horizontalScroll != null) horizontalScroll.setVisibility(View.GONE);
        } else {
            if (titleText != null) titleText.setVisibility(View.GONE);
            if (horizontalScroll != null) horizontalScroll.setVisibility(View.VISIBLE);
        }
    }

    private void updateTextColors() {
        if (titleText != null) {
            titleText.setTextColor(ThemeColors.primaryColor);
        }

        if (albumTitle != null) {
            albumTitle.setTextColor(ThemeColors.whitePlain);
        }

        if (artistText != null) {
            artistText.setTextColor(ThemeColors.grayLabel);
        }

        if (actionButton != null) {
            Drawable buttonBg = ThemeUtils.getDrawable3("btn_background");
            buttonBg = ThemeUtils.mutateDrawable(buttonBg);
            buttonBg = ThemeUtils.tintDrawable(buttonBg, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
            if (buttonBg != null) {
                actionButton.setBackground(buttonBg);
            }
            actionButton.setTextColor(ThemeColors.accentTertiary);
        }

        updateGroupBackground();
    }

    /**
     * Chooses the mute, fixed or normal icon. Fixed comes from volum_control == 1, or on the group
     * row from allVolumeControlEnabled on the host. Mute is volume <= 0 unless dlnaMuteEnabled is
     * set, in which case the stored desire flag decides. Mute wins over fixed: a fixed-volume
     * device at 0 shows the mute icon.
     */
    private void updateVolumeIcon(ImageView volumeIcon, DeviceItem item) {
        if (volumeIcon == null) return;
        int volume = item.devInfoExt.getDlnaCurrentVolume();
        boolean isFixed = false;

        if (item.pendSlave.equals("group volume")) {
            if (item.uuid == null) {
                isFixed = false;
            } else {
                isFixed = MultiRoomGroupHelper.allVolumeControlEnabled(UpnpDeviceManager.getInstance().findByUuid(item.uuid));
            }
        } else {
            isFixed = item.devStatus.volum_control == 1;
        }

        boolean isMuted = volume <= 0;
        if (FeatureFlags.dlnaMuteEnabled) {
            if (item.pendSlave.equals("group volume")) {
                isMuted = false;
                if (item.uuid != null) {
                    isMuted = MultiRoomGroupHelper.allDlnaMuteDesired(UpnpDeviceManager.getInstance().findByUuid(item.uuid));
                }
            } else {
                isMuted = TextUtils.equals("1", item.devInfoExt.getDlnaDesireMute());
            }
        }

        if (!isMuted) {
            if (isFixed) {
                if (fixedVolumeIcon != null) volumeIcon.setImageDrawable(fixedVolumeIcon);
            } else {
                if (this.volumeIcon != null) volumeIcon.setImageDrawable(this.volumeIcon);
            }
        } else {
            if (muteIcon != null) volumeIcon.setImageDrawable(muteIcon);
        }
    }

    /**
     * Inflates views in itemList order: a divider line for null entries, otherwise the selection
     * or the volume layout according to groupType. On tablets the scroll height is capped once
     * volume rows exist.
     */
    private void populateItems() {
        volumeLayoutActive = true;
        if (itemContainer != null) {
            itemContainer.removeAllViews();
        }

        populateGroupTabs();

        int itemListSize = itemList.size();
        for (int i = 0; i < itemListSize; i++) {
            ItemInfo item = itemList.get(i);
            if (item.deviceItem == null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#339B9B9B"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) WAApplication.sInstance.getResources().getDimension(R.dimen.width_1));
                params.leftMargin = (int) WAApplication.sInstance.getResources().getDimension(R.dimen.width_16);
                params.rightMargin = (int) WAApplication.sInstance.getResources().getDimension(R.dimen.width_16);
                divider.setLayoutParams(params);
                itemContainer.addView(divider);
                continue;
            }

            if (groupType == GROUP_TYPE.SETTING_GROUP || groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP || groupType == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2 || groupType == GROUP_TYPE.PERSISTENT_GROUP) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_operate_device_ui2, null);
                bindUi2Item(itemView, item);
                itemContainer.addView(itemView);
            } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_operate_device_volume, null);
                bindVolumeItem(itemView, item);
                itemContainer.addView(itemView);
                // Marks the dialog as a volume panel; refresh reads this to decide on tablet
                // adaptation.
                volumeLayoutActive = false;
            }
        }

        if (TabletUtils.isTablet()) {
            if (!volumeLayoutActive) {
                scrollView.setMaxHeight(ResourceUtils.getDimensionPixelSize2(R.dimen.width_300));
            }
        }
    }

    /**
     * Tabs are shown only for DEVICE_JOIN_GROUP_UI2 with the feature on and at least one group; in
     * every other case the title is shown instead.
     */
    private void populateGroupTabs() {
        if (!FeatureFlags.groupTabsEnabled) {
            setScrollVisible(true);
            return;
        }

        if (groupType != GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) {
            setScrollVisible(true);
            return;
        }

        if (groupTabContainer == null) {
            setScrollVisible(true);
            return;
        }

        groupTabContainer.removeAllViews();

        if (groupItems == null || groupItems.size() == 0) {
            setScrollVisible(true);
            return;
        } else {
            setScrollVisible(false);
            for (GroupItemInfo group : groupItems) {
                View tabView = LayoutInflater.from(context).inflate(R.layout.item_operate_device_group_tab_item, null);
                bindGroupTab(tabView, group);
                if (groupTabContainer != null) {
                    groupTabContainer.addView(tabView);
                }
            }
        }
    }

    /**
     * Cycles the channel 0 → 1 → 2 → 0 and sends it by the same role rules as setDeviceVolume;
     * other values are sent unchanged. Example: channel 2 becomes 0. The local value is written
     * last for every role, even when no service was reached.
     */
    private void switchChannel(ItemInfo item) {
        int channel = item.deviceItem.devInfoExt.getDlnaChannel();
        if (channel == 0) {
            channel = 1;
        } else if (channel == 1) {
            channel = 2;
        } else if (channel == 2) {
            channel = 0;
        }

        if (item.deviceItem.pendSlave.equals("master")) {
            DeviceService upnpService = DlnaServiceProviderPool.getInstance().getProvider(item.deviceItem.uuid);
            if (upnpService != null) upnpService.setChannel(channel);
        } else if (item.deviceItem.pendSlave.equals("slave")) {
            if (!WAApplication.sInstance.slaveControlByMaster) {
                DeviceService upnpService = DlnaServiceProviderPool.getInstance().getProvider(item.deviceItem.uuid);
                if (upnpService != null) upnpService.setChannel(channel);
            } else {
                DeviceItem masterItem = UpnpDeviceManager.getInstance().findByUuid(item.deviceItem.Router);
                if (masterItem != null) DeviceCommands.setSlaveChannel(masterItem, item.deviceItem, channel);
            }

            DeviceItem slaveItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(item.deviceItem.uuid);
            if (slaveItem != null) {
                slaveItem.devInfoExt.setDlnaChannel(channel);
            }
        }

        item.deviceItem.devInfoExt.setDlnaChannel(channel);
    }

    /**
     * Undoes what refresh set up: unregisters from EventBus, drops pending handler work (queued
     * volume commands and refreshes included), dismisses and forgets the dialog, and leaves tablet
     * adaptation. It runs from the dismiss listener and from the back key, so it can run twice;
     * the second run finds dialog null. After it, refresh() must not be called again on this
     * instance.
     */
    public void release() {
        // The view pager's horizontal scrolling flag is reset according to coreA.
        if (FeatureFlags.coreA) {
            RUDY_ViewPagerCompat.bScrollLeftRight = false;
        } else {
            RUDY_ViewPagerCompat.bScrollLeftRight = true;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        context = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;

        TabletUtils.removeAdaptView(this);
    }

    /**
     * Returns the DeviceItem of every non-divider row, the same objects the rows hold, after
     * writing each row's check state into devStatus.bChecked; the synthetic group-volume row is
     * included when present. Returns null when no list was built.
     */
    public List<DeviceItem> getCheckedDevices() {
        if (itemList == null || itemList.size() == 0) return null;

        List<DeviceItem> res = new ArrayList<DeviceItem>();
        for (ItemInfo item : itemList) {
            if (item.deviceItem == null) continue;

            DeviceItem copy = item.deviceItem;
            copy.devStatus.bChecked = item.bChecked;

            res.add(copy);
        }

        return res;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Builds and shows the dialog; populateItems needs itemList and groupItems to be built first,
     * and the styling steps act on the views they leave. dialog must be non-null.
     */
    public void refresh() {
        if (groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            if (coverImage != null) {
                if (dialogMode == MultiRoomGroupHelper.MODE_MANAGE) {
                    coverImage.setVisibility(View.VISIBLE);
                } else {
                    coverImage.setVisibility(View.GONE);
                }
            }
        } else {
            loadDeviceUuids();
            loadVolumeIcons();
        }

        // Header album info is filled for the join types and in manage mode.
        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP || groupType == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2 || dialogMode == MultiRoomGroupHelper.MODE_MANAGE) {
            updateAlbumInfo();
        }

        if (groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            buildGroupItemList();
        } else {
            buildItemList();
        }

        loadGroupTabs();

        populateItems();
        updateGroupLayoutVisibility();
        updateTextColors();

        dialog.show();
        // Any dismissal is routed through release.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                release();
            }
        });

        // The group-volume row is appended last, so scrolling to the bottom brings it into view.
        if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null) {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back releases the dialog, other key presses go to VolumeController, and
                    // every key release is consumed.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            release();
                            return true;
                        } else {
                            boolean b = VolumeController.getInstance(context).onKeyEvent(keyCode, FeatureFlags.timeoutSeconds, event);
                            if (b) return b;
                            else return false;
                        }
                    }
                    return true;
                }
            });
        }

        // Tablet adaptation applies only when no volume row was inflated.
        if (volumeLayoutActive) {
            TabletUtils.addAdaptView(this);
        }
    }

    @Override
    public View getAdaptRootView() {
        return rootView.findViewById(R.id.root_layout);
    }

    /**
     * Runs on the main thread and acts only for the volume types. Remote volume updates are
     * dropped while a drag is under way (volumeSeekState 1 or userSeeking) and for 5000 ms after
     * the last touch start or stop. Example: released at t, an event at t+3000 ms is ignored and
     * one at t+6000 ms redraws every bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupDeviceEvent(MultiDeviceEventItem eventItem) {
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (eventItem.getType().equals("volume type")) {
                if (WAApplication.sInstance.volumeSeekState == 1) {
                    return;
                }

                if (!userSeeking) {
                    if (System.currentTimeMillis() - lastSeekTime < 5000) {
                        return;
                    }
                    refreshVolumeBars(null);
                }
            } else if (eventItem.getType().equals("channel type")) {
                refreshChannelIcons();
            } else if (eventItem.getType().equals("volume icon type")) {
                refreshVolumeIcons();
            }
        }
    }

    /**
     * Watches the host's group membership: an empty group closes the dialog through the helper,
     * and a changed member set rebuilds it through refresh. An empty cache is first seeded from
     * the live list, so the first event only records the members. Sizes are compared first, then
     * each cached uuid is looked for in the live list; with equal sizes, one missing uuid means a
     * member was swapped, as with cached B, C against live B, D.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupVolumeEvent(GroupVolumeEventItem eventItem) {
        if (device == null) return;
        if (!(groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP))
            return;

        List<DeviceItem> deviceItems = null;
        if (device != null) {
            deviceItems = SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.devStatus.uuid);
        }

        if (deviceUuids == null) {
            deviceUuids = new ArrayList<>();
        }

        if (deviceUuids.size() == 0 && deviceItems != null) {
            for (DeviceItem item : deviceItems) {
                deviceUuids.add(item.devStatus.uuid);
            }
        }

        if (deviceItems == null || deviceItems.size() == 0) {
            MultiRoomGroupHelper.dismissGroupDialog(groupType);
            return;
        }
        if (deviceUuids.size() != deviceItems.size()) {
            deviceUuids.clear();
            for (DeviceItem item : deviceItems) {
                deviceUuids.add(item.devStatus.uuid);
            }
            refresh();
            return;
        }

        for (String uuid : deviceUuids) {
            boolean hasUuid = false;
            for (DeviceItem item : deviceItems) {
                if (UpnpUuidConverter.getInstance().isSameUuid(uuid, item.devStatus.uuid)) {
                    hasUuid = true;
                    break;
                }
            }

            if (!hasUuid) {
                deviceUuids.clear();
                for (DeviceItem item : deviceItems) {
                    deviceUuids.add(item.devStatus.uuid);
                }
                refresh();
                return;
            }
        }
    }
}
