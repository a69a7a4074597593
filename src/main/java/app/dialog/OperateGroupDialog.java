/*
 * Shows a bottom-anchored dialog that lists a device and the speakers it can group with, either as
 * checkable rows (joining, persistent groups, settings) or as per-speaker volume rows ending in a
 * synthetic group-volume row. Callers construct it, call build() (or setup()) before any setter
 * that touches views and before show(), then configure device, groupType and mode. show() fills
 * itemInfos from the device managers, inflates one row per entry in the same order, and styles the
 * views. Later EventBus events and slider callbacks rebuild itemInfos and update the existing rows
 * by child index, so that order must stay stable. dismiss() unregisters from EventBus, drops
 * queued handler work and releases the context and dialog.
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
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zentalia.mrm.MrmStatusHelper;
import com.zentalia.mrm.newgroup.Group;
import com.zentalia.mrm.newgroup.Slave;
import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.utils.StringUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ImageInfo;
import com.galsaza.model.group.GROUP_TYPE;
import com.galsaza.model.group.ItemInfo;
import com.galsaza.model.multidev.GroupVolumeEventItem;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.OnlineDeviceListManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.MultiRoomGroupHelper;
import com.galsaza.utils.VolumeController;
import com.galsaza.utils.device.DeviceSettings;
import com.galsaza.view.custom_view.MaxHeightScrollView;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import seekbar.SeekBarController;
import ui.blur.ImageLoader;
import app.net.HttpResult;
import app.net.RequestParams;
import adapt.AdaptRootHost;
import upnp.UpnpUuidConverter;
import listener.ConfirmListener;
import listener.DeviceOperateListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements AdaptRootHost so that show() can register it with TabletUtils, which only happens for
 * checkbox layouts; getAdaptRootView hands back the root_layout view from the inflated content.
 */
public class OperateGroupDialog implements AdaptRootHost {

    private View rootView;//adapt模式界面根布局view
    private LinearLayout rootLayout;//根布局（背景布局）
    private LinearLayout titleLayout;//title布局
    private TextView subTitleView;//标题
    private TextView cancelButton;//确定（完成）按钮
    private LinearLayout endLayout;//底部布局，用于隐藏
    private View headerLine;//顶部条，用于隐藏

    private Context context = null;
    private Dialog dialog = null;
    private LinearLayout itemContainer = null;
    private MaxHeightScrollView scrollView = null;

    private TextView titleView = null;

    private TextView artistView = null;
    private ImageView iconView = null;

    private Display display = null;
    /**
     * The entries match itemContainer's children one-to-one by index, so the refresh methods can
     * rebuild this list and address row i with entry i.
     */
    private List<ItemInfo> itemInfos = new ArrayList<>();

    // Mute/volume/fixed-volume state icons, loaded in loadIcons()
    Drawable muteDrawable, volumeDrawable, fixedVolumeDrawable;

    private boolean allowEmpty = false;

    /**
     * Compared against MultiRoomGroupHelper.MODE_CREATE, MODE_MANAGE and MODE_CHOOSE to decide
     * default check states, sorting, confirm-button enabling and album display.
     */
    private int mode = 0;
    private Group group = null;

    private GROUP_TYPE groupType;
    /**
     * rebuildItemViews resets this to true and clears it once a volume row is inflated; show()
     * registers the adapt host only while it is still true.
     */
    private boolean isOperateLayout = true;

    /**
     * Created on the constructing thread; volume apply tasks, slave commands and row refreshes are
     * posted here, and dismiss() clears every pending message.
     */
    Handler handler = new Handler();
    /**
     * The group slider's progress at the last applied step; VolumeApplyTask measures each new
     * commit against it, and VolumeSeekHandler sets it when a drag starts.
     */
    int volumeBase = 0;
    // time of the last group volume change, used to throttle the updates
    long lastVolumeTime = 0;
    /**
     * Set and cleared by VolumeSeekHandler; onGroupDeviceEvent skips remote volume refreshes while
     * it is true and for five seconds after lastDragEndTime.
     */
    boolean volumeDragging = false;
    long lastDragEndTime = 0;
    /**
     * UUIDs of the group members last seen; onGroupVolumeEvent compares each new member list
     * against it to notice when speakers join or leave.
     */
    List<String> uuidSnapshot = new ArrayList<>();

    /**
     * Called only from settings-type rows with the tapped row's device, right before the dialog
     * closes.
     */
    public DeviceOperateListener itemClickListener = null;
    /**
     * Receives "ok" when the bottom button is tapped, just before dismiss().
     */
    private ConfirmListener okListener = null;
    /**
     * The master or selected device the dialog is built around; most builders and handlers return
     * early or skip work when it is null.
     */
    DeviceItem device;

    public OperateGroupDialog(Context context) {

        this.context = context;
        // Resetting the shared pending counter means a stale drag state (1) left over elsewhere
        // cannot block onGroupDeviceEvent's volume refresh in this dialog.
        WAApplication.sInstance.pendingCount = 0;

        // Horizontal paging of the view pager is turned off while the dialog is open when coreA is
        // off; dismiss() sets it back according to the same flag.
        if (!FeatureFlags.coreA) {
            RUDY_ViewPagerCompat.bScrollLeftRight = false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated construction paths from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds the slider thumb tint: muted gives gray in every state, unmuted gives gray while
     * pressed and white otherwise.
     */
    private ColorStateList createTintList(boolean isMute) {
        int color1, color2;
        if (isMute) {
            color1 = color2 = ThemeColors.grayLabel;
        } else {
            color1 = ThemeColors.grayLabel;
            color2 = ThemeColors.whitePlain;
        }
        int[] colors = new int[]{color1, color2};
        // ColorStateList picks the first matching state set and the empty set matches everything,
        // so the pressed entry must come first or it would never be used.
        int[][] stateList = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        return new ColorStateList(stateList, colors);
    }

    // Re-snapshot speaker UUIDs into uuidSnapshot (used by onGroupVolumeEvent)
    private void refreshUuidSnapshot() {
        // Leaves the snapshot empty when there is no device or the group has no members;
        // onGroupVolumeEvent then fills it from the first member list it sees.
        if (uuidSnapshot == null) {
            uuidSnapshot = new ArrayList<>();
        }
        if (uuidSnapshot != null) {
            uuidSnapshot.clear();
        }
        if (device == null) return;
        List<DeviceItem> deviceItems = SlaveListDeviceManager.getInstance()
                .getGroupDevicesOf(device.devStatus.uuid);
        if (deviceItems == null || deviceItems.size() == 0) return;
        if (uuidSnapshot.size() == 0) {
            for (DeviceItem item : deviceItems) {
                uuidSnapshot.add(item.devStatus.uuid);
            }
        }
    }

    // Pre-load mute/volume/fixedVolume drawables (called from show)
    private void loadIcons() {
        // Each icon is created only while its field is still null, so repeated show() calls reuse
        // the drawables; coreA chooses between the two icon name sets.
        if (muteDrawable == null) {
            String muteIcon = FeatureFlags.coreA ? "icon_playview_mute" : "devicemanage_devicelist_008_default_an";
            muteDrawable = ThemeUtils.getDrawableWithAlpha(muteIcon, ThemeColors.grayLabel);
        }
        if (volumeDrawable == null) {
            String volIcon = FeatureFlags.coreA ? "icon_playtrl_volume_normal" : "devicemanage_devicelist_008_default_an";
            volumeDrawable = ThemeUtils.getDrawableWithAlpha(volIcon, ThemeColors.whitePlain);
        }
        if (fixedVolumeDrawable == null) {
            fixedVolumeDrawable = ThemeUtils.getDrawableWithAlpha("icon_playview_fixvolume", ThemeColors.volumeGray);
        }
    }

    // Toggle mute for a device or, for the group volume row, for the whole group
    private void toggleMute(ItemInfo itemInfo, ImageView volumeIcon, View anchor) {
        // Nothing happens unless groupMuteEnabled is set; updateVolumeIcon reads the same flag, so
        // icons and toggling stay consistent.
        if (!FeatureFlags.groupMuteEnabled) return;
        boolean isMute = false;
        // The synthetic group row carries device.uuid (set in buildItemList), which is used to
        // look up the live master before touching any member.
        if (itemInfo.deviceItem.pendSlave.equals("group volume")) {
            DeviceItem deviceItem = null;
            if (itemInfo.deviceItem.uuid != null) {
                deviceItem = UpnpDeviceManager.getInstance().findByUuid(itemInfo.deviceItem.uuid);
            }
            if (deviceItem == null) return;

            // The new state is the inverse of what allDlnaMuteDesired reports for the group, so a
            // true result unmutes the master and members while a false result mutes them all.
            isMute = !MultiRoomGroupHelper.allDlnaMuteDesired(deviceItem);
            DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
            if (service != null) {
                service.setMute(isMute);
            }
            // The desired mute is stored as the strings "1" or "0"; updateVolumeIcon and the
            // per-device branch compare against "1".
            deviceItem.devInfoExt.setDlnaDesireMute(isMute ? "1" : "0");

            List<DeviceItem> slaveItems = SlaveListDeviceManager.getInstance()
                    .getGroupDevicesOf(deviceItem.devStatus.uuid);
            // Each member gets the same mute state, but its desired flag is only recorded when a
            // DLNA provider exists for it.
            if (slaveItems != null && slaveItems.size() > 0) {
                for (DeviceItem slave : slaveItems) {
                    DeviceService slaveService = DlnaServiceProviderPool.getInstance().getProvider(slave.uuid);
                    if (slaveService != null) {
                        slaveService.setMute(isMute);
                        slave.devInfoExt.setDlnaDesireMute(isMute ? "1" : "0");
                    }
                }
            }
        } else {
            // For a single speaker the state simply flips from its own desired flag: "1" becomes
            // unmuted, anything else becomes muted.
            isMute = !itemInfo.deviceItem.devInfoExt.getDlnaDesireMute().equals("1");
            DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(itemInfo.deviceItem.uuid);
            if (service != null) {
                service.setMute(isMute);
            }
            itemInfo.deviceItem.devInfoExt.setDlnaDesireMute(isMute ? "1" : "0");
        }

        if (isMute) {
            if (muteDrawable != null) volumeIcon.setImageDrawable(muteDrawable);
        } else {
            if (volumeDrawable != null) volumeIcon.setImageDrawable(volumeDrawable);
        }

        // The "volume icon type" event comes back through onGroupDeviceEvent and runs
        // refreshVolumeIcons, so the other rows redraw their icons after a group toggle.
        MultiDeviceEventItem event = new MultiDeviceEventItem();
        event.setType("volume icon type");
        EventBus.getDefault().post(event);
    }

    // Post bitmap/placeholder to album image view
    private void postAlbumBitmap(final Context ctx, final Bitmap bitmap, final ImageView iconV, final int placeHolder) {
        // The image change is posted to the dialog's handler so it runs on that handler's thread;
        // a null bitmap, which is what decodeByteArray gives for undecodable bytes, falls back to
        // the placeholder.
        if (iconV == null || ctx == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    ImageLoader.load(iconV, ctx, placeHolder);
                } else {
                    iconV.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Only URLs beginning with "http" (which includes https) are fetched through a device-bound
     * RequestParams; an empty or other URL, a failed request or a missing body all end in the
     * placeholder.
     */
    private void loadAlbumArt(final Context ctx, DeviceItem dev, String url, final ImageView iconV, final int placeholder) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            RequestParams params = RequestParams.forDevice(dev);
            params.request(url, new RequestParams.ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result instanceof HttpResult) {
                        byte[] body = ((HttpResult) result).body;
                        if (body != null) {
                            postAlbumBitmap(ctx, BitmapFactory.decodeByteArray(body, 0, body.length), iconV, placeholder);
                            return;
                        }
                    }
                    // A success without a byte body is routed through onError so that both failure
                    // kinds share one placeholder path.
                    onError(new Exception("null result"));
                }

                @Override
                public void onError(Exception e) {
                    ImageLoader.load(iconV, ctx, placeholder);
                }
            });
        } else {
            ImageLoader.load(iconV, ctx, placeholder);
        }
    }

    // Send volume to a device (master/slave aware)
    final void setDeviceVolume(final DeviceItem target, final int volume) {
        // A master is sent the volume directly; a slave is sent it directly when online, or
        // through its master (found by Router) on the handler when offline; any other pendSlave
        // value, such as the group row, sends nothing. The cached volume is updated only together
        // with a send, so the local value never gets ahead of a device that has no provider.
        String devUuid = target.uuid;
        if (target.pendSlave.equals("master")) {
            DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(devUuid);
            if (service != null) {
                target.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                service.setVolume(volume);
            }
        } else if (target.pendSlave.equals("slave")) {
            if (!WAApplication.sInstance.isOffline) {
                DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(devUuid);
                if (service != null) {
                    target.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    service.setVolume(volume);
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceItem masterItem = UpnpDeviceManager.getInstance().findByUuid(target.Router);
                        if (masterItem != null) {
                            target.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                            DeviceCommands.setSlaveVolume(masterItem, target, volume);
                        }
                    }
                });
            }
            // Keep slave cache in sync too
            DeviceItem slaveItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(target.uuid);
            if (slaveItem != null) {
                slaveItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            }
        }
        // The action string includes a trailing space and must match receivers exactly.
        WAApplication.sInstance.sendBroadcast(new Intent("volume update "));

        // Posting the refresh lets it run after the current callback; passing target limits the
        // update to that speaker's row and the group row.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshVolumeBars(target);
            }
        });
    }

    /**
     * Rebuilds itemInfos in a fixed order: the device itself (checked, not checkable), then for
     * join dialogs the other masters that may join, then members or slaves by the active flag,
     * then the group-volume row for volume dialogs. show() and every refresh method call it, and
     * those refreshes depend on the same order the rows were built from.
     */
    private void buildItemList() {
        if (device == null) return;
        if (itemInfos == null) {
            itemInfos = new ArrayList<>();
        } else {
            itemInfos.clear();
        }
        ItemInfo itemInfo = new ItemInfo();
        if (device != null) {
            itemInfo.deviceItem = device;
            itemInfo.bChecked = true;
            itemInfo.canChecked = false;
            itemInfos.add(itemInfo);
        }

        // Join dialogs list other masters as candidates; the device's own entry is skipped because
        // it is already first.
        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP) {
            List<DeviceItem> showDevInfos = UpnpDeviceManager.getInstance().getMasterDevices();
            if (showDevInfos != null) {
                for (DeviceItem masterItem : showDevInfos) {
                    if (device != null && UpnpUuidConverter.getInstance().isSameUuid(masterItem.uuid, device.uuid))
                        continue;

                    boolean canJoinGroup = false;
                    if (FeatureFlags.groupE) {
                        List<DeviceItem> slaveMembers = MrmStatusHelper.MrmGroupHelper.getGroupMembers(masterItem);
                        // Under groupE, a master without members can always join, while one that
                        // already leads members is listed only when showAllDevices is set.
                        // Example: members [A] with showAllDevices false gives false, and the
                        // master is left out.
                        canJoinGroup = slaveMembers != null && slaveMembers.size() > 0 ? FeatureFlags.showAllDevices : true;
                    } else if (FeatureFlags.groupB) {
                        canJoinGroup = true;
                    } else {
                        List<DeviceItem> slaveItems = SlaveListDeviceManager.getInstance().getGroupDevices(masterItem.uuid);
                        canJoinGroup = slaveItems != null && slaveItems.size() != 0 ? FeatureFlags.showAllDevices : true;
                    }

                    if (canJoinGroup) {
                        itemInfo = new ItemInfo();
                        itemInfo.deviceItem = masterItem;
                        itemInfo.bChecked = false;
                        itemInfo.canChecked = true;
                        itemInfos.add(itemInfo);
                    }
                }
            }
        }

        List<DeviceItem> items = null;

        // Join dialogs consider every known slave, while volume and settings dialogs only consider
        // the device's own group members.
        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP) {
            items = SlaveListDeviceManager.getInstance().getAllDevices();
        } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.SETTING_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (FeatureFlags.groupE) {
                if (device != null) items = MrmStatusHelper.MrmGroupHelper.getGroupMembers(device);
            } else if (FeatureFlags.groupB) {
                if (device != null) items = SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.devStatus.uuid);
                else if (device != null) items = SlaveListDeviceManager.getInstance().getGroupDevices(device.uuid);
            }
        }

        if (items != null) {
            for (DeviceItem item : items) {
                itemInfo = new ItemInfo();
                itemInfo.deviceItem = item;
                // Under groupE and the default path, a member of the device is checked and
                // checkable, any other device is checkable but unchecked only with showAllDevices,
                // and otherwise it is not checkable.
                if (FeatureFlags.groupE) {
                    if (device != null && MrmStatusHelper.MrmGroupHelper.isSlaveOf(item, device)) {
                        itemInfo.bChecked = true;
                        itemInfo.canChecked = true;
                    } else if (FeatureFlags.showAllDevices) {
                        itemInfo.bChecked = false;
                        itemInfo.canChecked = true;
                    } else {
                        itemInfo.bChecked = false;
                        itemInfo.canChecked = false;
                    }
                } else if (FeatureFlags.groupB) {
                    // The groupB path checks a device whose master_uuid or Router matches the
                    // device's status UUID and sets only bChecked, leaving canChecked as ItemInfo
                    // starts it.
                    if ((device != null && UpnpUuidConverter.getInstance().isSameUuid(item.devStatus.master_uuid, device.devStatus.uuid))
                            || UpnpUuidConverter.getInstance().isSameUuid(item.Router, device.devStatus.uuid)) {
                        itemInfo.bChecked = true;
                    } else {
                        itemInfo.bChecked = false;
                    }
                } else {
                    if (device != null && UpnpUuidConverter.getInstance().isSameUuid(item.Router, device.uuid)) {
                        itemInfo.bChecked = true;
                        itemInfo.canChecked = true;
                    } else {
                        if (FeatureFlags.showAllDevices) {
                            itemInfo.bChecked = false;
                            itemInfo.canChecked = true;
                        } else {
                            itemInfo.bChecked = false;
                            itemInfo.canChecked = false;
                        }
                    }
                }
                // Only checkable entries are kept, so devices that may not be picked never get a
                // row.
                if (itemInfo.canChecked) {
                    itemInfos.add(itemInfo);
                }
            }
        }

        // A DeviceItem whose pendSlave is "group volume" marks the aggregate row; toggleMute,
        // updateVolumeBar, updateVolumeIcon and VolumeSeekHandler all branch on that marker. It is
        // added last so it sits at the bottom of the list.
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            ItemInfo groupVolumeInfo = new ItemInfo();
            DeviceItem item = new DeviceItem();
            item.pendSlave = "group volume";
            item.Name = ThemeUtils.getLocalizedText("NewDeviceList_Group_volume");
            item.uuid = (device != null) ? device.uuid : "";
            groupVolumeInfo.deviceItem = item;
            groupVolumeInfo.bChecked = false;
            groupVolumeInfo.canChecked = false;
            itemInfos.add(groupVolumeInfo);
        }
    }

    /**
     * The cast requires root_layout's background to be a GradientDrawable; its three theme panel
     * colors are replaced in place and the drawable is set back on the layout.
     */
    private void applyBackgroundColors() {
        GradientDrawable gradientDrawable = (GradientDrawable) rootLayout.getBackground();
        if (gradientDrawable == null) return;
        gradientDrawable.setColors(new int[]{
            ThemeColors.panelDark1,
            ThemeColors.panelDark2,
            ThemeColors.panelDark3});
        rootLayout.setBackground(gradientDrawable);
    }

    /**
     * The play-control variant gets a transparent solid fill; every other type gets the themed
     * gradient.
     */
    private void resetBackground() {
        if (rootLayout == null) return;
        if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            GradientDrawable bg = (GradientDrawable) rootLayout.getBackground();
            if (bg != null) {
                bg.setColor(Color.TRANSPARENT);
            }
        } else {
            applyBackgroundColors();
        }
    }

    /**
     * Binds one checkbox-style row: the title falls back from Name to ssidName and then to an
     * empty string, the device icon appears only for persistent groups, and the check control's
     * behaviour depends on groupType.
     */
    private void bindOperateItem(View itemView, final ItemInfo itemInfo) {
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        final ToggleButton ibCheck = (ToggleButton) itemView.findViewById(R.id.btn_check);
        RelativeLayout item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);

        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ThemeColors.whitePlain);
            String title = itemInfo.deviceItem.Name;
            if (TextUtils.isEmpty(title)) {
                title = itemInfo.deviceItem.ssidName;
                if (StringUtils.isBlank(title)) {
                    title = "";
                }
            }
            tvTitle.setText(title);
        }

        bindMultiroomIcon(itemView, itemInfo);

        // In create mode the confirm button is re-evaluated on every bind and every check change,
        // because it needs at least two checked devices.
        if (mode == MultiRoomGroupHelper.MODE_CREATE) {
            updateCancelButton();
        }

        if (ibCheck != null) {
            Drawable checkMarkDrawable = ThemeUtils.mutateDrawable(
                    ThemeUtils.loadDrawable(WAApplication.sInstance, 0, "select_icon_operate_device_checked"));

            int normal = ThemeColors.accentSecondary;
            int checked = ThemeColors.primaryColor;
            int checkedInverse = ThemeColors.whitePlain;
            int gray = ThemeColors.grayLabel;

            int stateUncheckedColor, stateCheckedColor;
            // A non-checkable row is tinted gray in both states; otherwise unchecked shows white
            // and checked shows the primary color.
            if (!itemInfo.canChecked) {
                stateUncheckedColor = stateCheckedColor = gray;
            } else if (itemInfo.bChecked) {
                stateUncheckedColor = checkedInverse;
                stateCheckedColor = checked;
            } else {
                stateUncheckedColor = checkedInverse;
                stateCheckedColor = checked;
            }

            ColorStateList colorStateList = ThemeUtils.createCheckedColorList(stateUncheckedColor, stateCheckedColor);
            Drawable tinted = ThemeUtils.tintDrawable(checkMarkDrawable, colorStateList);
            if (tinted != null) {
                ibCheck.setBackground(tinted);
            }

            // Join and persistent dialogs show the row's selection; rows that cannot be checked
            // are disabled and drawn at half opacity.
            if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP ||
                    groupType == GROUP_TYPE.PERSISTENT_GROUP) {
                ibCheck.setChecked(itemInfo.bChecked);

                if (!itemInfo.canChecked) {
                    ibCheck.setAlpha(0.5f);
                    ibCheck.setEnabled(false);
                } else {
                    ibCheck.setEnabled(true);
                }

                ibCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setChecked called from code also fires this listener; requiring a
                        // pressed button keeps those calls from writing back into itemInfo.
                        if (!buttonView.isPressed()) return;
                        if (!itemInfo.canChecked) {
                            ibCheck.setAlpha(0.5f);
                            return;
                        }
                        itemInfo.bChecked = isChecked;
                        if (mode == MultiRoomGroupHelper.MODE_CREATE) {
                            updateCancelButton();
                        }
                    }
                });
            } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
                Drawable depot_default = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeColors.whitePlain);
                if (depot_default != null) {
                    depot_default.setBounds(0, 0, depot_default.getMinimumWidth(), depot_default.getMinimumHeight());
                    ibCheck.setBackgroundDrawable(depot_default);
                }
            }
        }

        // Tapping anywhere on the row toggles the selection for join and persistent types, and
        // picks the device for settings types.
        if (item_layout != null) {
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP ||
                            groupType == GROUP_TYPE.PERSISTENT_GROUP) {
                        if (!itemInfo.canChecked) {
                            ibCheck.setAlpha(0.5f);
                            return;
                        }
                        itemInfo.bChecked = !itemInfo.bChecked;
                        ibCheck.setChecked(itemInfo.bChecked);
                        if (mode == MultiRoomGroupHelper.MODE_CREATE) {
                            updateCancelButton();
                        }
                    } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
                        if (itemClickListener != null) {
                            itemClickListener.onDeviceSelected(itemInfo.deviceItem);
                        }
                        // Closing the Dialog fires the OnDismissListener set in show(), which runs
                        // this object's dismiss() for cleanup.
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Binds one volume row: a VolumeSeekHandler wrapped in SeekBarController drives the slider,
     * tapping the icon toggles mute, and the initial bar, tint and icon come from the cached
     * device state.
     */
    private void bindVolumeItem(View itemView, final ItemInfo itemInfo) {
        if (itemInfo == null || itemInfo.deviceItem == null) return;

        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        final ImageView iconView = (ImageView) itemView.findViewById(R.id.vvolume_bar);
        final SeekBar seekBar = (SeekBar) itemView.findViewById(R.id.vseek_vol);
        final ImageView songListView = (ImageView) itemView.findViewById(R.id.vsong_list);

        final TextView tvVolumeValue = (TextView) itemView.findViewById(R.id.tv_volume_value);

        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(itemInfo.deviceItem.Name);
            tvTitle.setTextColor(ThemeColors.whitePlain);
        }

        VolumeSeekHandler seekHandler = new VolumeSeekHandler(this, tvVolumeValue, itemInfo, iconView, seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBarController(seekHandler));
        iconView.setOnClickListener(view -> toggleMute(itemInfo, iconView, view));

        updateVolumeBar(seekBar, tvVolumeValue, itemInfo.deviceItem);
        tintVolumeBar(seekBar, tvVolumeValue, itemInfo.deviceItem);
        updateVolumeIcon(iconView, itemInfo.deviceItem);

        // The channel button exists only in device-list volume dialogs and stays invisible on the
        // group row; each tap cycles the channel 0, 1, 2 and redraws the icon.
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP) {
            if (itemInfo.deviceItem.pendSlave.equals("group volume")) {
                songListView.setVisibility(View.INVISIBLE);
            } else {
                songListView.setVisibility(View.VISIBLE);
                setChannelIcon(songListView, itemInfo.deviceItem);
            }
            songListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChannel(itemInfo);
                    setChannelIcon(songListView, itemInfo.deviceItem);
                }
            });
        } else if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            songListView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the list for persistent groups in two tiers: the first holds the device, the group's
     * slaves and slaves already routed to the device, and the second holds other masters and
     * slaves that can be added. In create mode the combined list is then sorted by name.
     */
    private void buildGroupItemList() {

        if (itemInfos == null) {
            itemInfos = new ArrayList<>();
        } else {
            itemInfos.clear();
        }
        List<ItemInfo> orderList1 = new ArrayList<>();
        List<ItemInfo> orderList2 = new ArrayList<>();

        ItemInfo itemInfo = new ItemInfo();
        if (device != null) {
            itemInfo.deviceItem = device;
            itemInfo.bChecked = true;
            itemInfo.canChecked = false;
            orderList1.add(itemInfo);
        }

        // A group slave that is not online is given a placeholder DeviceItem built from the
        // Slave's uuid and name, marked as a slave of the device, so it can still be shown and
        // unchecked.
        if (group != null) {
            List<Slave> slaves = group.getSlavelist();
            if (slaves != null) {
                for (Slave sp : slaves) {
                    itemInfo = new ItemInfo();
                    itemInfo.bChecked = true;
                    itemInfo.canChecked = true;
                    DeviceItem deviceItem = OnlineDeviceListManager.getInstance().getDeviceItem(sp.getUuid());
                    if (deviceItem != null) {
                        itemInfo.deviceItem = deviceItem;
                    } else {
                        deviceItem = new DeviceItem();
                        deviceItem.uuid = UpnpUuidConverter.getInstance().toUpnpUuid(sp.getUuid());
                        deviceItem.devStatus.uuid = sp.getUuid();
                        deviceItem.Name = sp.getName();
                        deviceItem.devStatus.DeviceName = sp.getName();
                        deviceItem.devStatus.upnp_uuid = deviceItem.uuid;
                        deviceItem.pendSlave = "slave";
                        // This path reads device.uuid, so a group containing an unresolved slave
                        // requires device to be set.
                        deviceItem.devStatus.master_uuid = deviceItem.Router = device.uuid;
                        itemInfo.deviceItem = deviceItem;
                    }
                    orderList1.add(itemInfo);
                }
            }
        }

        List<DeviceItem> showDevInfos = UpnpDeviceManager.getInstance().getMasterDevices();
        if (showDevInfos != null) {
            for (DeviceItem masterItem : showDevInfos) {
                if (device != null && UpnpUuidConverter.getInstance().isSameUuid(masterItem.uuid, device.uuid)) {
                    continue;
                }

                // Devices that report an empty wmrm_sub_version are left out of both tiers.
                if (StringUtils.isEmpty(masterItem.devStatus.wmrm_sub_version)) {
                    continue;
                }

                // Here canJoinGroup becomes true when the device is already one of the group's
                // slaves; only devices where it stays false are added, so existing slaves are not
                // listed twice.
                boolean canJoinGroup = false;
                if (group != null) {
                    List<Slave> slaves = group.getSlavelist();
                    if (slaves != null) {
                        for (Slave slave : slaves) {
                            if (UpnpUuidConverter.getInstance().isSameUuid(masterItem.uuid, slave.getUuid())) {
                                canJoinGroup = true;
                                break;
                            }
                        }
                    }
                }
                if (!canJoinGroup) {
                    itemInfo = new ItemInfo();
                    itemInfo.deviceItem = masterItem;
                    itemInfo.bChecked = false;
                    itemInfo.canChecked = true;
                    orderList2.add(itemInfo);
                }
            }
        }

        List<DeviceItem> deviceList = SlaveListDeviceManager.getInstance().getAllDevices();
        if (deviceList != null) {
            for (DeviceItem deviceItem : deviceList) {
                if (device != null && UpnpUuidConverter.getInstance().isSameUuid(deviceItem.uuid, device.uuid)) {
                    continue;
                }

                if (StringUtils.isEmpty(deviceItem.devStatus.wmrm_sub_version)) {
                    continue;
                }

                boolean canJoinGroup = false;
                if (group != null) {
                    List<Slave> slaves = group.getSlavelist();
                    if (slaves != null) {
                        for (Slave slave : slaves) {
                            if (UpnpUuidConverter.getInstance().isSameUuid(deviceItem.uuid, slave.getUuid())) {
                                canJoinGroup = true;
                                break;
                            }
                        }
                    }
                } else {
                    // Without a group, loose slave devices are only offered in manage or create
                    // mode.
                    if (mode != MultiRoomGroupHelper.MODE_MANAGE && mode != MultiRoomGroupHelper.MODE_CREATE) {
                        continue;
                    }
                }
                if (!canJoinGroup) {
                    itemInfo = new ItemInfo();
                    itemInfo.deviceItem = deviceItem;
                    // A slave already routed to the device joins the first tier, checked except in
                    // choose mode; any other slave goes unchecked into the second tier.
                    if (device != null && UpnpUuidConverter.getInstance().isSameUuid(deviceItem.Router, device.uuid)) {
                        if (mode == MultiRoomGroupHelper.MODE_CHOOSE) {
                            itemInfo.bChecked = false;
                        } else {
                            itemInfo.bChecked = true;
                        }
                        itemInfo.canChecked = true;
                        orderList1.add(itemInfo);
                    } else {
                        itemInfo.bChecked = false;
                        itemInfo.canChecked = true;
                        orderList2.add(itemInfo);
                    }
                }
            }
        }

        itemInfos.addAll(orderList1);
        itemInfos.addAll(orderList2);

        // The sort uses String.compareTo, which is case-sensitive, so "Zoo" sorts before "attic";
        // it replaces the two-tier order.
        if (mode == MultiRoomGroupHelper.MODE_CREATE) {
            Collections.sort(itemInfos, new Comparator<ItemInfo>() {
                @Override
                public int compare(ItemInfo o1, ItemInfo o2) {
                    return o1.deviceItem.getSpeakerName().compareTo(o2.deviceItem.getSpeakerName());
                }
            });
        }
    }

    /**
     * Channels 0, 1 and 2 each have their own icon, which is tinted white before it is shown.
     */
    private void setChannelIcon(ImageView iv, DeviceItem item) {
        int chanelId = item.devInfoExt.getDlnaChannel();
        int resId = 0;
        switch (chanelId) {
            case 0: {
                resId = R.drawable.ic_sortview_channel0;
                break;
            }
            case 1: {
                resId = R.drawable.ic_sortview_channel1;
                break;
            }
            case 2: {
                resId = R.drawable.ic_sortview_channel2;
                break;
            }
        }
        Drawable d = WAApplication.sResources.getDrawable(resId);
        if (d != null) {
            int whiteColor = ThemeColors.whitePlain;
            Drawable ld = ThemeUtils.applyAlphaToDrawable(d, whiteColor);
            iv.setImageDrawable(ld);
        }
    }

    /**
     * Rebuilds itemInfos, then redraws channel icons by index, stopping at whichever of the rows
     * or the entries runs out first.
     */
    private void refreshChannelIcons() {
        buildItemList();
        int chidlAc = itemContainer.getChildCount();
        for (int i = 0; i < chidlAc; i++) {
            View v = itemContainer.getChildAt(i);
            ImageView iv_chanelIcon = (ImageView) v.findViewById(R.id.vsong_list);
            if (i >= itemInfos.size()) break;
            DeviceItem item = itemInfos.get(i).deviceItem;
            if (iv_chanelIcon != null) {
                setChannelIcon(iv_chanelIcon, item);
            }
        }
    }

    /**
     * Only persistent groups show a device image; the live online device's project and color
     * number take priority over the row's copy, and the fallback name is used when no icon is
     * configured.
     */
    private void bindMultiroomIcon(View view, final ItemInfo itemInfo) {
        if (itemInfo == null || itemInfo.deviceItem == null) return;

        ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
        if (iconView == null) return;

        if (groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            iconView.setVisibility(View.VISIBLE);
            DeviceItem realItem = OnlineDeviceListManager.getInstance().getDeviceItem(itemInfo.deviceItem.uuid);
            String project = realItem != null ? realItem.project : itemInfo.deviceItem.project;
            int colorNumber = realItem != null ? realItem.devStatus.ModuleColorNumber : itemInfo.deviceItem.devStatus.ModuleColorNumber;
            String imageName = null;
            ImageInfo imageInfo = DeviceSettings.INSTANCE.findImage(project, colorNumber);
            boolean isImageInfoNull = imageInfo == null || StringUtils.isEmpty(imageInfo.getMultiroom_info().getIcon());
            if (isImageInfoNull) {
                imageName = "lpms_icon_switch_device";
            } else {
                imageName = imageInfo.getMultiroom_info().getIcon();
            }
            // The name is looked up as a drawable and then as a mipmap; if neither exists, the
            // icon keeps its previous image.
            if (ThemeUtils.hasDrawable(imageName)) {
                iconView.setImageDrawable(ThemeUtils.getDrawable(imageName));
            } else if (ThemeUtils.hasMipmap(imageName)) {
                iconView.setImageDrawable(ThemeUtils.getMipmapDrawable(imageName));
            }
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a row's slider from the cached volume, or from MultiRoomGroupHelper.getGroupVolume for
     * the group row.
     */
    private void updateVolumeBar(SeekBar volumeBar, TextView tvVolValue, DeviceItem deviceItem) {
        int volume = deviceItem.devInfoExt.getDlnaCurrentVolume();
        if (volumeBar == null) {
            return;
        }
        if (deviceItem.pendSlave.equals("group volume")) {
            if (device != null) {
                volume = MultiRoomGroupHelper.getGroupVolume(device);
            }
        }

        // Volume 0 or below uses the muted thumb tint; setThumbTintList needs API 21, so older
        // devices keep the default thumb.
        if (volume > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList thumbTint = createTintList(false);
                if (thumbTint != null) {
                    volumeBar.setThumbTintList(thumbTint);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList thumbTint = createTintList(true);
                if (thumbTint != null) {
                    volumeBar.setThumbTintList(thumbTint);
                }
            }
            volumeBar.invalidate();//进度条滑块颜色
        }

        // A slider the user is holding keeps its position, so incoming updates do not pull it out
        // from under the finger.
        if (volumeBar.isPressed()) {
            return;
        }
        volumeBar.setProgress(volume);
    }

    /**
     * Rebuilds itemInfos, then redraws each row's volume icon by index; this runs on the "volume
     * icon type" event.
     */
    private void refreshVolumeIcons() {
        buildItemList();
        int chidlAc = itemContainer.getChildCount();
        for (int i = 0; i < chidlAc; i++) {
            View v = itemContainer.getChildAt(i);
            ImageView volumeBar = (ImageView) v.findViewById(R.id.vvolume_bar);
            if (i >= itemInfos.size()) break;
            DeviceItem deviceItem = itemInfos.get(i).deviceItem;
            if (volumeBar != null) {
                updateVolumeIcon(volumeBar, deviceItem);
            }
        }
    }

    /**
     * With a null item every row is updated; otherwise only the group row and the row whose UUID
     * matches. Example: after setting slave B, the B row and the group row refresh and the other
     * rows stay as they are.
     */
    private void refreshVolumeBars(DeviceItem item) {
        buildItemList();
        int childCount = itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = itemContainer.getChildAt(i);
            SeekBar volumeBar = (SeekBar) v.findViewById(R.id.vseek_vol);
            TextView tvVolValue = (TextView) v.findViewById(R.id.tv_volume_value);
            if (i < itemInfos.size()) {
                DeviceItem deviceItem = itemInfos.get(i).deviceItem;
                if (volumeBar != null) {
                    if (item != null) {
                        if (deviceItem.pendSlave.equals("group volume")) {
                            updateVolumeBar(volumeBar, tvVolValue, deviceItem);
                        } else {
                            if (UpnpUuidConverter.getInstance().isSameUuid(item.uuid, deviceItem.uuid)) {
                                updateVolumeBar(volumeBar, tvVolValue, deviceItem);
                            }
                        }

                    } else {
                        updateVolumeBar(volumeBar, tvVolValue, deviceItem);
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Enabled only when more than one device is checked; because the device's own row is always
     * checked, this means at least one other speaker must be selected. Example: device plus one
     * pick gives 2, so the button is enabled.
     */
    private void updateCancelButton() {
        if (cancelButton == null) return;
        List<DeviceItem> ds = getCheckedDevices();
        if (ds != null && ds.size() > 1) {
            cancelButton.setEnabled(true);
            cancelButton.setAlpha(1.0f);
        } else {
            cancelButton.setEnabled(false);
            cancelButton.setAlpha(0.7f);
        }
    }

    /**
     * Reads albumInfo from the device. An empty title leaves titleView unchanged, while an empty
     * artist hides artistView.
     */
    private void showAlbumInfo() {
        if (device == null) return;
        if (device.devInfoExt == null) return;
        AlbumInfo album = device.devInfoExt.albumInfo;
        if (album == null) return;

        if (titleView != null && !TextUtils.isEmpty(album.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(album.title);
        }
        if (artistView != null) {
            String artistTitle = album.artist;
            if (!TextUtils.isEmpty(artistTitle)) {
                artistView.setVisibility(View.VISIBLE);
                artistView.setText(artistTitle);
            } else {
                artistView.setVisibility(View.GONE);
            }
        }
        loadAlbumImage(album.albumArtURI);
    }

    private void loadAlbumImage(String albumArtURI) {
        final boolean isCoreA = FeatureFlags.coreA;

        // Without a URI the generic image is shown and no request is made.
        if (TextUtils.isEmpty(albumArtURI)) {
            iconView.setImageResource(R.drawable.global_images);
            return;
        }

        if (device == null) return;
        if (device.devInfoExt == null) return;
        // For the two play media compared here, the art is fetched through loadAlbumArt with the
        // device's own RequestParams; every other medium goes through Glide.
        if (device.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("AIRPLAY") ||
                device.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("ROON")) {
            loadAlbumArt(context, device, device.devInfoExt.albumInfo.albumArtURI, iconView,
                    R.drawable.global_images);
        } else {
            // The bitmap is loaded at a width_60 square with memory caching and source disk
            // caching, and the generic image is used as both placeholder and error image.
            int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
            ImageLoadConfig config = ImageLoadConfig
                    .parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();

            final String request_url;
            // URLs on the Rhapsody and Torraria direct hosts are requested from api.torraria.com
            // instead; the rest of the URL is unchanged.
            if (albumArtURI != null
                    && (albumArtURI.contains("direct.rhapsody.com")
                    || albumArtURI.contains("direct.torraria.com")
                    || albumArtURI.contains("direct-ns.rhapsody.com"))) {
                request_url = albumArtURI
                        .replace("direct.rhapsody.com", "api.torraria.com")
                        .replace("direct.torraria.com", "api.torraria.com")
                        .replace("direct-ns.rhapsody.com", "api.torraria.com");
            } else {
                request_url = albumArtURI;
            }
            // The application context is passed so the load is not tied to the dialog's Activity.
            GlideMgtUtil.loadBitmap(context.getApplicationContext(), request_url, config, new BitmapLoadingListener() {
                @Override
                public void onError() {
                    // dismiss() sets context to null, so a late error after the dialog has closed
                    // stops here; runOnUiThread places the view update on the main thread
                    // whichever thread reports back.
                    DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
                    if (currentDevice == null) return;
                    if (TextUtils.isEmpty(currentDevice.uuid)) return;
                    if (device == null) return;
                    if (TextUtils.isEmpty(device.uuid)) return;
                    if (context == null) return;
                    Activity activity = (Activity) context;
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iconView.setImageResource(R.drawable.global_images);
                        }
                    });
                }

                @Override
                public void onSuccess(final Bitmap image) {
                    // Casting a null context yields null, so a success that arrives after
                    // dismiss() is dropped by the Activity check.
                    DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
                    if (device == null) return;
                    if (currentDevice == null) return;
                    Activity activity = (Activity) context;
                    if (activity == null) return;

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iconView.setImageBitmap(image);
                        }
                    });
                }

            });

        }
    }

    /**
     * The title area appears only for join and persistent dialogs; the play-control variant also
     * hides the bottom area, button, subtitle and header line, leaving just the rows.
     */
    private void updateGroupLayout() {

        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP ||
                groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            if (titleLayout != null) titleLayout.setVisibility(View.VISIBLE);
        } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
            if (titleLayout != null) titleLayout.setVisibility(View.GONE);
        } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP) {
            if (titleLayout != null) titleLayout.setVisibility(View.GONE);
        } else if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (titleLayout != null) titleLayout.setVisibility(View.GONE);
            if (endLayout != null) endLayout.setVisibility(View.GONE);
            if (cancelButton != null) cancelButton.setVisibility(View.GONE);

            if (subTitleView != null) subTitleView.setVisibility(View.GONE);

            if (headerLine != null) headerLine.setVisibility(View.GONE);
        }
    }

    /**
     * The cast requires the slider's progress drawable to be a LayerDrawable; its background,
     * secondary and progress layers are looked up by the standard ids and tinted separately.
     */
    private void tintVolumeBar(final SeekBar volumeBar, final TextView tvVolValue, final DeviceItem deviceItem) {
        if (volumeBar == null) {
            return;
        }
        int backgroundColor = WAApplication.sResources.getColor(R.color.gray);//seekbar不运动的条颜色
        int secondaryProgressColor = WAApplication.sResources.getColor(R.color.gray);
        int progressColor = Color.WHITE;//seekbar进度条颜色

        // coreA makes the track translucent white, and lightTheme switches the filled part to the
        // resource white.
        if (FeatureFlags.coreA) {
            backgroundColor = WAApplication.sResources.getColor(R.color.color_transwhite);
            secondaryProgressColor = WAApplication.sResources.getColor(R.color.color_transwhite);
        }
        if (FeatureFlags.lightTheme) {
            progressColor = WAApplication.sResources.getColor(R.color.white);
        }
        boolean tintEnabled = FeatureFlags.tintEnabled;

        LayerDrawable progressDrawable = (LayerDrawable) volumeBar.getProgressDrawable();
        if (progressDrawable != null) {
            Drawable bg = progressDrawable.findDrawableByLayerId(android.R.id.background);
            if (bg != null) {
                bg.setTint(backgroundColor);
            }
            Drawable secondary = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
            if (secondary != null) {
                secondary.setTint(secondaryProgressColor);
            }
            Drawable fg = progressDrawable.findDrawableByLayerId(android.R.id.progress);
            if (fg != null) {
                fg.setTint(progressColor);
            }
        }
        tvVolValue.setTextColor(ThemeColors.whitePlain);
    }

    private void applyTextColors() {
        if (subTitleView != null) {
            subTitleView.setTextColor(ThemeColors.primaryColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whitePlain);
        }
        if (artistView != null) {
            artistView.setTextColor(ThemeColors.grayLabel);
        }
        // The confirm button background is tinted with a pressed and normal color pair.
        if (cancelButton != null) {
            Drawable btnBg = ThemeUtils.mutateDrawable(ThemeUtils.getDrawable("btn_background"));
            int tintColor1 = ThemeColors.accentSecondary;
            int tintColor2 = ThemeColors.greenMuted;
            ColorStateList tintList = ThemeUtils.createPressedColorList(tintColor1, tintColor2);
            Drawable tintedBg = ThemeUtils.tintDrawable(btnBg, tintList);
            if (tintedBg != null) {
                cancelButton.setBackground(tintedBg);
            }
            cancelButton.setTextColor(ThemeColors.whiteDivider);
        }
        // This runs last so the root background matches the current groupType.
        resetBackground();
    }

    /**
     * Shows the mute icon when muted; otherwise shows the fixed-volume icon when volume control is
     * flagged (all members for the group row, volum_control equal to 1 for one speaker), and the
     * normal icon in the remaining case.
     */
    private void updateVolumeIcon(ImageView volumeBar, DeviceItem deviceItem) {
        if (volumeBar == null) return;
        int volume = deviceItem.devInfoExt.getDlnaCurrentVolume();

        boolean canVolume = false;
        boolean canMuteOrNot = false;

        if (deviceItem.pendSlave.equals("group volume")) {
            if (deviceItem.uuid != null) {
                canVolume = MultiRoomGroupHelper.allVolumeControlEnabled(UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid));
            }
        } else {
            if (deviceItem.devStatus.volum_control == 1) {
                canVolume = true;
            }
        }

        // With groupMuteEnabled the desired-mute flags decide; without it, "muted" just means
        // volume 0 or below. Example: flag off and volume 0 gives the mute icon.
        if (FeatureFlags.groupMuteEnabled) {
            if (deviceItem.pendSlave.equals("group volume")) {
                if (deviceItem.uuid != null) {
                    canMuteOrNot = MultiRoomGroupHelper.allDlnaMuteDesired(UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid));
                }
            } else {
                canMuteOrNot = TextUtils.equals("1", deviceItem.devInfoExt.getDlnaDesireMute());
            }
        } else {
            canMuteOrNot = volume > 0 ? false : true;
        }

        if (!canMuteOrNot) {
            if (canVolume) {
                if (fixedVolumeDrawable != null) {
                    volumeBar.setImageDrawable(fixedVolumeDrawable);
                }
            } else {
                if (volumeDrawable != null) {
                    volumeBar.setImageDrawable(volumeDrawable);
                }
            }
        } else {
            if (muteDrawable != null) {
                volumeBar.setImageDrawable(muteDrawable);
            }
        }
    }

    /**
     * Clears the container and inflates one row per itemInfos entry in list order, which is what
     * the index-based refreshes rely on; groupType chooses the layout, and any other type produces
     * no rows.
     */
    private void rebuildItemViews() {
        isOperateLayout = true;
        if (itemContainer != null) itemContainer.removeAllViews();

        boolean isVolume = false;
        int n = itemInfos.size();
        for (int i = 0; i < n; i++) {
            ItemInfo itemInfo = itemInfos.get(i);
            if (groupType == GROUP_TYPE.SETTING_GROUP
                    || groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP
                    || groupType == GROUP_TYPE.PERSISTENT_GROUP) {

                View itemView = LayoutInflater.from(context).inflate(R.layout.item_operate_device, null);
                bindOperateItem(itemView, itemInfo);
                itemContainer.addView(itemView);
            } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP
                    || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_operate_device_volume, null);
                bindVolumeItem(itemView, itemInfo);
                itemContainer.addView(itemView);

                // A single volume row is enough to mark the dialog as a volume layout, which keeps
                // show() from registering it as an adapt host.
                isOperateLayout = false;
                isVolume = true;
            }
        }

        // On tablets, volume lists are capped at the width_300 height so the scroll view does not
        // grow past it.
        if (TabletUtils.isTablet() && isVolume) {
            scrollView.setMaxHeight(ResourceUtils.getDimensionPixelSize2(R.dimen.width_300));
        }
    }

    /**
     * Cycles the channel 0 to 1 to 2 to 0; any other value passes through unchanged. The new value
     * is sent like a volume change: directly to masters and online slaves, through the master for
     * offline slaves.
     */
    private void toggleChannel(ItemInfo itemInfo) {
        int chanel = itemInfo.deviceItem.devInfoExt.getDlnaChannel();
        if (chanel == 0) {
            chanel = 1;
        } else if (chanel == 1) {
            chanel = 2;
        } else if (chanel == 2) {
            chanel = 0;
        }

        if (itemInfo.deviceItem.pendSlave.equals("master")) {
            DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(itemInfo.deviceItem.uuid);
            if (service != null) {
                service.setChannel(chanel);
            }

        } else if (itemInfo.deviceItem.pendSlave.equals("slave")) {
            if (!WAApplication.sInstance.isOffline) {
                DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(itemInfo.deviceItem.uuid);
                if (service != null) {
                    service.setChannel(chanel);
                }
            } else {
                DeviceItem masterItem = UpnpDeviceManager.getInstance().findByUuid(itemInfo.deviceItem.Router);
                if (masterItem != null) {
                    DeviceCommands.setSlaveChannel(masterItem, itemInfo.deviceItem, chanel);
                }
            }

            // The slave's copy in SlaveListDeviceManager is updated too, because
            // refreshChannelIcons rebuilds itemInfos from there.
            DeviceItem slaveItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(itemInfo.deviceItem.uuid);
            if (slaveItem != null) {
                slaveItem.devInfoExt.setDlnaChannel(chanel);
            }
        }
        // The row's own DeviceItem is updated last, so setChannelIcon, called right after by the
        // click handler, shows the new channel.
        itemInfo.deviceItem.devInfoExt.setDlnaChannel(chanel);
    }

    public DeviceItem getDevice() {
        return device;
    }

    /**
     * Returns null when the list is empty; otherwise each row's selection is copied into its
     * DeviceItem's devStatus.bChecked, changing the shared device objects themselves.
     */
    public List<DeviceItem> getAllItemDevices() {
        if (itemInfos == null || itemInfos.size() == 0) return null;
        List<DeviceItem> list = new ArrayList<>();
        for (ItemInfo ii : itemInfos) {
            DeviceItem item = ii.deviceItem;
            item.devStatus.bChecked = ii.bChecked;
            list.add(item);
        }
        return list;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Needs build() first, because the Dialog is created there.
     */
    public OperateGroupDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public OperateGroupDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public OperateGroupDialog setGroup(Group group) {
        this.group = group;
        return this;
    }

    /**
     * A blank artist hides the view and zeroes its minimum height and padding so it takes no
     * space; build() must have run first.
     */
    public OperateGroupDialog setArtist(String artist) {
        if (StringUtils.isBlank(artist)) {
            artistView.setVisibility(View.GONE);
            artistView.setMinHeight(0);
            artistView.setPadding(0, 0, 0, 0);
            return this;
        } else {
            artistView.setVisibility(View.VISIBLE);
            artistView.setText(artist);
        }
        return this;
    }

    public OperateGroupDialog setCancelText(String btnTxt) {
        if (!TextUtils.isEmpty(btnTxt)) {
            cancelButton.setText(btnTxt);
        }
        return this;
    }

    public OperateGroupDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public OperateGroupDialog setOkListener(ConfirmListener listen) {
        this.okListener = listen;
        return this;
    }

    public OperateGroupDialog setItemClickListener(DeviceOperateListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public OperateGroupDialog setDevice(DeviceItem di) {
        this.device = di;
        return this;
    }

    /**
     * A blank message hides the subtitle and removes its minimum height and padding; a non-blank
     * one sets the text without changing visibility.
     */
    public OperateGroupDialog setSubTitle(String tipMsg) {
        if (StringUtils.isBlank(tipMsg)) {
            subTitleView.setVisibility(View.GONE);
            subTitleView.setMinHeight(0);
            subTitleView.setPadding(0, 0, 0, 0);
            return this;
        } else {
            if (subTitleView != null) {
                subTitleView.setText(tipMsg);
            }
        }
        return this;
    }

    /**
     * Like setArtist, a blank title collapses the view completely, and anything else makes it
     * visible with the given text.
     */
    public OperateGroupDialog setTitle(String tilte) {
        if (StringUtils.isBlank(tilte)) {
            titleView.setVisibility(View.GONE);
            titleView.setMinHeight(0);
            titleView.setPadding(0, 0, 0, 0);
            return this;
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(tilte);
        }
        return this;
    }

    public OperateGroupDialog setGroupType(GROUP_TYPE type) {
        this.groupType = type;
        return this;
    }

    public OperateGroupDialog setAllowEmpty(boolean isAllow) {
        this.allowEmpty = isAllow;
        return this;
    }

    /**
     * Prepares and displays the dialog. The order matters: icons and the UUID snapshot are loaded
     * before rows are bound, itemInfos is built before rebuildItemViews, and the Dialog is shown
     * before its listeners are attached. onGroupVolumeEvent calls this again to rebuild an open
     * dialog.
     */
    public void show() {
        // Persistent dialogs show the device icon only in manage mode; otherwise the icon is
        // hidden and the title's left margin shrinks to width_5.
        if (groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            if (iconView != null) {
                if (mode == MultiRoomGroupHelper.MODE_MANAGE) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    layoutParams.leftMargin = (int) WAApplication.sResources.getDimension(R.dimen.width_5);
                    titleLayout.setLayoutParams(layoutParams);
                }
            }
        } else {
            // Other types load the snapshot and the icon drawables, which updateVolumeIcon and
            // VolumeApplyTask use.
            refreshUuidSnapshot();
            loadIcons();
        }

        // Album title, artist and art appear only for join dialogs or in manage mode.
        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP
                || mode == MultiRoomGroupHelper.MODE_MANAGE) {
            showAlbumInfo();
        }

        if (groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            buildGroupItemList();
        } else {
            buildItemList();
        }
        rebuildItemViews();

        updateGroupLayout();
        applyTextColors();

        dialog.show();

        // Every kind of close, whether back, outside touch or the settings row, passes through
        // dismiss(), so the EventBus registration is always removed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dismiss();
            }
        });

        // The scroll to the bottom is posted so it runs after layout, which brings the group row,
        // placed last, into view.
        if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null) scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });

            // In the play-control variant, Back closes the dialog and other key-downs go to
            // VolumeController; a key-down it does not handle returns false.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismiss();
                            return true;
                        }
                        boolean hasHandled = false;
                        hasHandled = VolumeController.getInstance(context).onKeyEvent(keyCode, FeatureFlags.timeoutSeconds, event);
                        if (hasHandled) {
                            return hasHandled;
                        }
                        return false;
                    }
                    // Every non-down action, such as key-up, is consumed.
                    return true;
                }
            });
        }

        if (isOperateLayout) {
            TabletUtils.registerAdaptHost(this);
        }
    }

    @Override
    public View getAdaptRootView() {
        return rootView.findViewById(R.id.root_layout);
    }

    /**
     * Only volume dialogs react; the event type string selects a volume bar, channel icon or
     * volume icon refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupDeviceEvent(MultiDeviceEventItem item) {
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP
                || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (item.getType().equals("volume type")) {
                // pendingCount is 1 from onStartTouch until onStopTouch sets it to 2, so refreshes
                // are held back during a drag.
                if (WAApplication.sInstance.pendingCount == 1) {
                    return;
                }
                if (!volumeDragging) {
                    // Remote volume reports are ignored for five seconds after a drag ends.
                    // Example: a drag ends at t, an event at t+3 s is skipped and one at t+6 s
                    // refreshes every bar.
                    if (System.currentTimeMillis() - lastDragEndTime < 5 * 1000) return;
                    refreshVolumeBars(null);
                }
            } else if (item.getType().equals("channel type")) {
                refreshChannelIcons();
            } else if (item.getType().equals("volume icon type")) {
                refreshVolumeIcons();
            }
        }
    }

    /**
     * Detects membership changes in volume dialogs: a group with no members closes the dialog
     * through MultiRoomGroupHelper, and a different member set rebuilds it by calling show().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupVolumeEvent(GroupVolumeEventItem item) {
        if (device == null) return;
        if (groupType != GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP
                && groupType != GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP)
            return;

        List<DeviceItem> deviceItems = null;
        if (device != null) {
            deviceItems = SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.devStatus.uuid);
        }
        // An empty snapshot is filled from the current members, so the first event sets a baseline
        // and causes no rebuild.
        if (uuidSnapshot == null) {
            uuidSnapshot = new ArrayList<>();
        }
        if (uuidSnapshot.size() == 0 && deviceItems != null) {
            for (DeviceItem dev : deviceItems) {
                uuidSnapshot.add(dev.devStatus.uuid);
            }
        }
        if (deviceItems == null || deviceItems.size() == 0) {
            MultiRoomGroupHelper.dismissGroupDialog(groupType);
            return;
        }
        // A changed member count is treated as a change of membership: the snapshot is replaced
        // and the rows are rebuilt.
        if (uuidSnapshot.size() != deviceItems.size()) {
            uuidSnapshot.clear();
            for (DeviceItem dev : deviceItems) {
                uuidSnapshot.add(dev.devStatus.uuid);
            }
            show();
            return;
        }

        // With equal counts, each snapshot UUID must still be present. Example: snapshot [A, B]
        // against members [A, C] fails for B, so the snapshot is replaced and show() runs once.
        for (String uuid : uuidSnapshot) {
            boolean hasSameUuid = false;
            for (DeviceItem dev : deviceItems) {
                hasSameUuid = UpnpUuidConverter.getInstance().isSameUuid(uuid, dev.devStatus.uuid);
                if (hasSameUuid) break;
            }
            if (!hasSameUuid) {
                uuidSnapshot.clear();
                for (DeviceItem dev : deviceItems) {
                    uuidSnapshot.add(dev.devStatus.uuid);
                }
                show();
                break;
            }
        }
    }

    /**
     * Alias for build(), for callers that use that name.
     */
    public OperateGroupDialog setup() {
        return build();
    }

    /**
     * Inflates the tablet or phone layout, looks up the views the setters and show() depend on,
     * and creates the Dialog; this must run before anything that touches those fields.
     */
    public OperateGroupDialog build() {
        int resId = TabletUtils.isTablet() ? R.layout.dlg_operate_group_device_tablet : R.layout.dlg_operate_group_device;
        View view = LayoutInflater.from(context).inflate(resId, null);
        rootView = view;
        // The content is given at least the display width so the bottom sheet spans the screen.
        view.setMinimumWidth(display.getWidth());

        rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
        endLayout = (LinearLayout) view.findViewById(R.id.end_layout);
        headerLine = view.findViewById(R.id.v_header_line);

        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);

        scrollView = (MaxHeightScrollView) view.findViewById(R.id.vscrollview1);

        itemContainer = (LinearLayout) view.findViewById(R.id.vlinearlayout1);
        titleView = (TextView) view.findViewById(R.id.vtitle);
        artistView = (TextView) view.findViewById(R.id.vtitle2);

        cancelButton = (TextView) view.findViewById(R.id.vcancel);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        subTitleView = (TextView) view.findViewById(R.id.tv_sub_title);

        dialog = new Dialog(context, R.style.ActionOperateGroupDialogStyle);
        // The button confirms with "ok" and then closes the dialog; it is the only caller of
        // okListener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) okListener.onConfirm("ok");
                dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // The decor padding is removed and the width set to MATCH_PARENT so the window sits flush
        // across the bottom edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Restores the pager scrolling flag according to coreA, unregisters from EventBus, clears
     * queued handler work, and closes the Dialog.
     */
    public void dismiss() {
        if (FeatureFlags.coreA) {
            RUDY_ViewPagerCompat.bScrollLeftRight = false;
        } else {
            RUDY_ViewPagerCompat.bScrollLeftRight = true;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        context = null;
        // Removing all pending posts stops queued volume tasks, slave commands and refreshes from
        // running after the dialog is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Closing the Dialog fires the dismiss listener, which calls this method again; that
        // second pass finds EventBus unregistered and the dialog null, and skips those steps.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
        TabletUtils.unregisterAdaptHost(this);
    }

    /**
     * Returns null for an empty list; the device's own row is always checked and the group-volume
     * row never is, so the result starts with the device.
     */
    public List<DeviceItem> getCheckedDevices() {
        if (itemInfos == null || itemInfos.size() == 0) return null;
        List<DeviceItem> list = new ArrayList<>();
        for (ItemInfo ii : itemInfos) {
            if (ii.bChecked) list.add(ii.deviceItem);
        }
        return list;
    }
}
