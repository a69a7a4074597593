/*
 * Drives the speaker list screen: it shows discovered devices grouped under their masters, lets
 * the user drag one row onto another to join a group or onto a release row to leave one, and
 * raises firmware, OTA and app-upgrade prompts. Device managers feed refreshDeviceListIfReady,
 * which posts refreshDeviceList to uiHandler to rebuild the adapter. update() and the EventBus
 * subscribers turn status events into full refreshes or, through delayed uiHandler messages, into
 * single-row rebinds. A drag clones the rows into dragSnapshot, and onQueueDragged or
 * onLegacyDragged then picks a join, leave or mask action that shows a preview list before polling
 * or waiting for callbacks. groupOperating, groupActionPending and the application's
 * autoRefreshEnabled hold back refreshes and prompts while a group change is in flight.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.rxjava.rxlife.RxLife;
import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.views.view.dslv.FloatViewManager;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceCommands;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.DeviceVersionStore;
import com.galsaza.action.GroupManager;
import com.galsaza.action.LocalSharedPreferenceUtil;
import com.galsaza.action.PrivacyPolicyStatus;
import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.skin.SkinChangeMessage;
import com.galsaza.adapter.DeviceListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.device.DeviceStatusManager;
import com.galsaza.model.EventMessageItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.multidev.GroupVolumeEventItem;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.model.rightfrag_obervable.MessageMenuRightFragObject;
import com.galsaza.model.rightfrag_obervable.RightFragMessageType;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.OnlineDeviceListManager;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.service.offlinedevice.OfflineDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AuthTokenUtils;
import com.galsaza.utils.DebugFlags;
import com.blankj.utilcode.util.NetworkUtils;
import com.galsaza.utils.cloudRequest.model.CheckFWResp;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.model.OTAUtil;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.ForceUpdateActivity;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.OtaUpdateDialog;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

import message.AlbumMessage;
import alarm.AlarmContextStore;
import alexa.AlexaAccountEvent;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.upgrade.ForcedUpgradeUtil;
import app.upgrade.UpdateInfo2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.DeviceAddedEvent;
import firmware3.FirmwareVersions;
import app.lang.ThemeUtils;
import logging.Logger;
import app.outdoor.OutdoorManager;
import app.outdoor.OutdoorUpdater;
import playstatus.PlayStatusMessage;
import playstatus.PlayStatusObservable;
import ui.ViewUtils;
import upnp.UpnpUuidConverter;
import version.VersionComparator;
import com.galsaza.utils.BLEDialogUtil;
import com.galsaza.utils.ble.BleServiceManager;
import app.dialog.FirmwareUpgradeDialog;
import app.dialog.MessageDialogHelper;
import app.dialog.PasswordDialog3;
import app.dialog.WhatsNewDialog;

@SuppressLint("NewApi")
public class FragMenuContentRT extends FragTabBackBase {
    static String TAG = "FragMenuContentRT ";
    /**
     * Display names of master devices keyed by uuid. cacheMasterNames fills it before each adapter
     * update. The field is static, so every instance shares it, and this class only adds or
     * overwrites entries.
     */
    public static Map<String, String> masterNames = new HashMap<>();
    /**
     * Group names of master devices keyed by uuid, written only when FeatureFlags.groupNaming is
     * on, alongside masterNames.
     */
    public static Map<String, String> masterGroupNames = new HashMap<>();
    public static boolean multiRoomSending = false;
    public static boolean singleRoomSending = false;
    /**
     * While true, refreshDeviceListIfReady, selectCurrentDevice, scheduleOtaCheck,
     * scheduleAppUpgradeCheck and showForceUpdateDialog all return at once. exitGroup sets it; the
     * exitGroupWithManager callbacks clear it before they refresh.
     */
    public static boolean groupOperating = false;
    public static boolean slaveOperating = false;
    public static boolean singleRoomOperating = false;
    /**
     * Set together with slaveGroupUuid by exitGroup when a slave leaves its master, holding the
     * uuids of the master and of the leaving device.
     */
    public static String masterGroupUuid = "";
    public static String slaveGroupUuid = "";
    /**
     * True from the first onDrag callback until onDrop. While true the OTA dialog and both upgrade
     * checks are not scheduled, so no prompt interrupts a drag.
     */
    private static boolean dragInProgress = false;
    private static boolean initialScrollPending = true;
    /**
     * When this is 1 and FeatureFlags.groupVolumeEvents is on, handleDeviceUpdateAction ignores
     * volume updates entirely.
     */
    public static int dragUiMode = 0;
    /**
     * Created lazily on the first showOtaDialog call and reused afterwards; dismissOtaDialog only
     * hides it.
     */
    private OtaUpdateDialog otaDialog;
    /**
     * Both volume drawables are loaded at most once each, by loadVolumeDrawables, and stay cached
     * for the fragment's life.
     */
    Drawable volumeDrawable;
    Drawable volumeDrawableAlt;
    private View bitPerfectTip;
    private TextView bitPerfectTipText;
    private ImageView bitPerfectTipClose;
    View rootView;
    View headerView;
    TextView titleView;
    Button backButton;
    Button refreshButton;
    Button addButton;
    /**
     * Localized format string with a placeholder for the target device name. The same unformatted
     * string also serves as a mode marker: the drag handlers pass it as the hint and
     * updateDragHint and the status-text methods compare against it with equals.
     */
    String syncPlayFormat;
    String singleModeText;
    TextView pauseAllView;
    DeviceListAdapter deviceAdapter;
    WhatsNewDialog whatsNewDialog;
    FirmwareUpgradeDialog fwTipDialog;
    /**
     * Clone of the row being dragged, taken from dragSnapshot in onStartDrag and cleared in
     * onDestroyFloatView; the drag handlers return early while it is null.
     */
    DeviceItem selectedDevice;
    String notCompatibleText;
    GroupManager groupManager;
    private DragLineView dragLineView;
    public DragSortListView deviceListView;
    String cancelDragText;
    private FloatViewManager dragController;
    /**
     * 259200000 ms is 3 × 24 × 3600 × 1000, that is three days.
     */
    private final long expiryMillis;
    private TextView knowView;
    private RelativeLayout firstStartLayout;
    private RelativeLayout newUpdateLayout;
    /**
     * Serializes UI work from observer callbacks, timers and network callbacks. Its messages carry
     * an "ActionType" string and a "MessageData" MessageDataItem in the bundle and are sent by
     * update(); bundles without "ActionType" are ignored.
     */
    Handler uiHandler;
    /**
     * Adapter position where the current drag began, or -1 before any drag has started.
     */
    int dragFromPosition;
    /**
     * Deep copy of the adapter's rows taken at drag start. Its indexes match the adapter positions
     * of that moment, so the drag handlers index it with the drop position, and the join and exit
     * previews rewrite these clones instead of the live rows.
     */
    DeviceItem[] dragSnapshot;
    private Resources resources;
    /**
     * Set in onResume and cleared in onPause, and also by the next refreshDeviceList.
     */
    public boolean scrollSuspended;
    private View tipsView;
    LinearLayout deviceSettingsLayout;
    /**
     * Tip rows for devices with weak signal: clones whose pendSlave is "top tips", newest first,
     * prepended to the list by refreshDeviceList.
     */
    private List<DeviceItem> weakSignalDevices;
    /**
     * Tip rows for devices with frequent disconnects: clones whose pendSlave is "wifihealth",
     * prepended by refreshDeviceList above the weak-signal tips.
     */
    private List<DeviceItem> wifiHealthDevices;
    private ImageView groupIcon;
    private TextView groupTitle;
    private RecyclerView groupRecyclerView;
    private RelativeLayout groupVolumeLayout;
    private SeekBar groupVolumeBar;
    private TextView groupVolumeText;
    private RelativeLayout playerLayout;
    private ImageView playerCover;
    private String textColorHex;
    private RelativeLayout playerInfoLayout;
    private TextView playerTitle;
    private ImageView playerSourceIcon;
    private TextView playerArtist;
    private TextView playerAlbum;
    private RelativeLayout controlLayout;
    private ImageView prevButton;
    private ImageView playButton;
    private ImageView nextButton;
    private TextView messageText;
    private RelativeLayout messageLayout;
    private Button messageButton;
    private int messageDuration;
    private TextView hintText;
    private ImageView hintIcon;
    private RelativeLayout hintLayout;
    private boolean hintShown;
    /**
     * Stripped firmware strings whose What's New dialog this instance has already shown;
     * checkWhatsNew skips these so one upgrade is announced once per instance.
     */
    private List<String> shownWhatsNewVersions;
    /**
     * Guard that keeps a second OTA dialog from being queued. showForceUpdateDialog sets it;
     * dismissOtaDialog and the dialog's update action clear it.
     */
    private boolean otaChecking;
    Handler otaHandler;
    /**
     * True from drag start until a grouping action finishes or is cancelled. While true, the end
     * of a drag does not trigger a refresh, and device add or remove events in update() do not
     * rebuild the list, so the preview stays on screen.
     */
    boolean groupActionPending;
    boolean joinPending;
    /**
     * Reset to false each time startGroupCheck begins polling.
     */
    boolean groupCheckFinished;
    /**
     * Time of the last scroll seen while scrollSuspended was set. The scroll listener records a
     * new scrollPosition only once more than 5000 ms have passed since then.
     */
    public long lastScrollTime;
    public boolean scrollSaved;
    /**
     * First visible row remembered by the scroll listener and re-applied by restoreListPosition
     * after each rebuild; selectCurrentDevice resets it to 0 when it auto-selects a master.
     */
    public int scrollPosition;
    /**
     * Lets refreshDeviceListIfReady schedule the app upgrade check only on its first call for this
     * instance.
     */
    private boolean firstRefresh;
    ForcedUpgradeUtil appUpgradeHelper;
    Handler upgradeHandler;
    /**
     * dragSortMode, removeEnabled, removeMode, sortEnabled and dragEnabled are read once, when
     * initView builds the FloatViewManager; changing them later has no effect on the current list.
     */
    public int dragSortMode;
    public boolean removeEnabled;
    public int removeMode;
    public boolean sortEnabled;
    public boolean dragEnabled;
    private MessageDialogHelper messageDialog;

    public FragMenuContentRT() {
        expiryMillis = 259200000L;
        knowView = null;
        firstStartLayout = null;
        newUpdateLayout = null;
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // row updates run there; update() sends these messages with a 200 ms delay.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                Bundle data = message.getData();
                if (data == null) {
                    return;
                }
                if (data.containsKey("ActionType")) {
                    String actionType = data.getString("ActionType");
                    // The payload must be a MessageDataItem or the cast throws;
                    // updateDeviceRowFromMessage returns at once on a null payload.
                    FragMenuContentRT.this.updateDeviceRowFromMessage((MessageDataItem) data.getSerializable("MessageData"), actionType);
                }
            }
        };
        // -1 marks that no drag has started yet.
        dragFromPosition = -1;
        dragSnapshot = null;
        resources = null;
        scrollSuspended = false;
        tipsView = null;
        deviceSettingsLayout = null;
        weakSignalDevices = new ArrayList<>();
        wifiHealthDevices = new ArrayList<>();
        groupIcon = null;
        groupTitle = null;
        groupRecyclerView = null;
        groupVolumeLayout = null;
        groupVolumeBar = null;
        groupVolumeText = null;
        playerLayout = null;
        playerCover = null;
        textColorHex = "#FFFFFF";
        playerInfoLayout = null;
        playerTitle = null;
        playerSourceIcon = null;
        playerArtist = null;
        playerAlbum = null;
        controlLayout = null;
        prevButton = null;
        playButton = null;
        nextButton = null;
        messageText = null;
        messageLayout = null;
        messageButton = null;
        // 3000 is in milliseconds, matching the other timing values in this class.
        messageDuration = 3000;
        hintText = null;
        hintIcon = null;
        hintLayout = null;
        hintShown = false;
        shownWhatsNewVersions = new ArrayList<>();
        otaChecking = false;
        otaHandler = new Handler();
        groupActionPending = false;
        joinPending = false;
        groupCheckFinished = false;
        lastScrollTime = 0L;
        scrollSaved = false;
        scrollPosition = 0;
        firstRefresh = true;
        appUpgradeHelper = null;
        upgradeHandler = new Handler();
        // Default drag configuration handed to the FloatViewManager in createFloatViewManager:
        // sorting and dragging enabled, removal disabled.
        dragSortMode = 2;
        removeEnabled = false;
        removeMode = 1;
        sortEnabled = true;
        dragEnabled = true;
        messageDialog = null;
    }

    /**
     * Error consumer for the What's New cloud request in checkWhatsNew; it only logs, so a failed
     * request leaves the stored version untouched and the check runs again on the next refresh.
     */
    private static void logFirmwareCheckError(Throwable error) {
        Logger.e("FIRMWARE-UPDATE", "checkFwVersion:error=" + error);
    }

    /**
     * Leave-group path used when FeatureFlags.groupApiV2 is on; fromMaster and masterItem are not
     * read here. fromItem is the dragged clone from dragSnapshot, so on success that clone itself
     * is rewritten and stored as the device's entry.
     */
    private void exitGroupWithManager(boolean fromMaster, DeviceItem fromItem, DeviceItem masterItem) {
        if (groupManager == null) {
            groupManager = new GroupManager();
        }
        showLoadingView();
        Logger.e("Device-Setting", TAG + " doCheckingGroup \u6b63\u5728\u91cd\u65b0\u641c\u7d22");
        Logger.e("Device-Setting", "from: " + fromItem.Name);
        // Both callbacks post their work to uiHandler, so the list and toast changes happen on the
        // handler's thread whatever thread GroupManager calls back on.
        groupManager.leaveGroup(fromItem, new GroupManager.GroupCallback() {
            @Override
            public void onSuccess() {
                Logger.e("Device-Setting", fromItem.Name + " \u89e3\u7ec4\u6210\u529f");
                FragMenuContentRT.this.dismissLoadingView();
                FragMenuContentRT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // groupOperating must be cleared before refreshDeviceListIfReady below,
                        // because that method returns without doing anything while the flag is
                        // set.
                        FragMenuContentRT.groupOperating = false;
                        FragMenuContentRT.singleRoomOperating = false;
                        // pendSlave is read here before it is overwritten with "master" a few
                        // lines below; reversing the order would keep the device in
                        // SlaveListDeviceManager.
                        if (fromItem.pendSlave.equals("slave")) {
                            SlaveListDeviceManager.getInstance().removeDevice(fromItem.uuid);
                        }
                        DeviceItem item = fromItem;
                        DeviceProperty devStatus = item.devStatus;
                        // Turns the device into a standalone master: group 0, no router, no master
                        // uuid, then it is stored in UpnpDeviceManager where the master rows are
                        // listed.
                        devStatus.group = 0;
                        item.Router = "";
                        devStatus.master_uuid = "";
                        item.pendSlave = "master";
                        UpnpDeviceManager manager = UpnpDeviceManager.getInstance();
                        DeviceItem item2 = fromItem;
                        manager.addDeviceItem(item2.uuid, item2);
                        FragMenuContentRT.this.refreshDeviceListIfReady();
                        FragMenuContentRT.this.groupActionPending = false;
                        // Auto refresh was held off during the action; turning it back on lets
                        // periodic refreshes replace the list again.
                        WAApplication.sInstance.autoRefreshEnabled = true;
                        Logger.e("Device-Setting",
                                FragMenuContentRT.TAG + " doCheckingGroup \u5355\u72ec\u64ad\u653e\u6210\u529f size:"
                                + UpnpDeviceManager.getInstance().getDeviceItems().size());
                        FragMenuContentRT.this.dismissLoadingView();
                        WAApplication.sInstance.showToast(FragMenuContentRT.this.getActivity(), true,
                                ThemeUtils.getLocalizedText("devicelist_Single_room_mode_successful"));
                    }
                });
            }

            @Override
            public void onFailure(Exception error) {
                Logger.e("Device-Setting",
                        new StringBuilder().append(fromItem.Name).append(" \u89e3\u7ec4\u5931\u8d25")
                        .append(error != null ? error.getLocalizedMessage() : "").toString());
                FragMenuContentRT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragMenuContentRT.this.dismissLoadingView();
                        FragMenuContentRT.groupOperating = false;
                        FragMenuContentRT.singleRoomOperating = false;
                        FragMenuContentRT.this.refreshDeviceListIfReady();
                        FragMenuContentRT.this.dismissLoadingView();
                        WAApplication.sInstance.showToast(FragMenuContentRT.this.getActivity(), true,
                                ThemeUtils.getLocalizedText("devicelist_Single_room_mode_timed_out__refresh_system"));
                        FragMenuContentRT.this.groupActionPending = false;
                        WAApplication.sInstance.autoRefreshEnabled = true;
                        Logger.e("Device-Setting",
                                FragMenuContentRT.TAG + " doCheckingGroup \u7b49\u5f85\u5df2\u8d85\u65f6");
                    }
                });
            }
        });
    }

    /**
     * Draws the guide line between the floating row and the drop target. For the single-mode and
     * cancel hints the line is collapsed to (0, 0); for the sync hint it runs from the target row
     * to the centre of the float view. Example: target row at window y 400 with height 80 gives
     * 400 - 80/4 = 380, a float view at y 100 with height 60 has centre 130, and because 380 > 130
     * the ends are swapped to (130, 380). If the target row is not visible the line starts at 0.
     * position is not read.
     */
    private void updateDragHint(int position, String mode, String targetName, String targetUuid) {
        try {
            // Nothing is drawn unless the list currently has a float view, that is, a drag is
            // under way.
            if (deviceListView.getmFloatView() != null) {
                boolean isSingleMode = mode.equals(singleModeText);
                float firstY = 0.0F;
                if (isSingleMode) {
                    dragLineView.setPointYs(0.0F, 0.0F);
                } else if (mode.equals(cancelDragText)) {
                    dragLineView.setPointYs(0.0F, 0.0F);
                } else if (mode.equals(syncPlayFormat)) {
                    View targetRow = findDeviceRow(targetUuid);
                    float floatY = deviceListView.getmFloatLoc().y;
                    float secondY;
                    if (targetRow == null) {
                        secondY = floatY + deviceListView.getmFloatViewHeight() / 2;
                    } else {
                        int[] location = new int[2];
                        targetRow.getLocationInWindow(location);
                        // getMeasuredHeight() is an int, so the quarter-height offset uses integer
                        // division; a row 82 pixels high gives 20.
                        firstY = (float) location[1] - targetRow.getMeasuredHeight() / 4;
                        float floatCenterY = deviceListView.getmFloatViewHeight() / 2 + floatY;
                        if (firstY > floatCenterY) {
                            secondY = firstY;
                            firstY = floatCenterY;
                        } else {
                            secondY = floatCenterY;
                        }
                    }
                    dragLineView.setPointYs(firstY, secondY);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * The mask command goes to slaveItem addressed with masterItem's IP, then the arguments reach
     * startJoinPolling in the same order with masked set to true. onLegacyDragged passes the
     * dragged device first and its master second.
     */
    private void enableSlaveMask(DeviceItem masterItem, DeviceItem slaveItem) {
        String slaveIp = slaveItem.IP;
        DeviceCommands.setSlaveMask(slaveItem, masterItem.IP, null);
        startJoinPolling(masterItem, slaveItem, true);
    }

    /**
     * Same as enableSlaveMask with the unmask command and masked set to false.
     */
    private void disableSlaveMask(DeviceItem masterItem, DeviceItem slaveItem) {
        String slaveIp = slaveItem.IP;
        DeviceCommands.setSlaveUnmask(slaveItem, masterItem.IP, null);
        startJoinPolling(masterItem, slaveItem, false);
    }

    /**
     * Copies the master's current DLNA volume to the slave so a newly joined device plays at the
     * group's level.
     */
    final void syncVolumeToSlave(DeviceItem masterItem, DeviceItem slaveItem) {
        DeviceCommands.setSlaveVolume(masterItem, slaveItem, masterItem.devInfoExt.getDlnaCurrentVolume());
    }

    /**
     * Runs at the end of refreshDeviceList, after the adapter has new data, so the saved row is
     * applied to the rebuilt list; scrollSaved is cleared so the position counts as consumed.
     */
    private void restoreListPosition() {
        deviceListView.setSelection(scrollPosition);
        scrollSaved = false;
    }

    private void openLinkDeviceAdd() {
        AuthTokenUtils.INSTANCE.setSource("1");
        // Marks the session as having gone through the connect flow when either flag asks for it,
        // before the add-device screen opens.
        if (FeatureFlags.markConnectOnAdd || FeatureFlags.firstLaunchGuide) {
            AppFirstTimeSessions.setConnectDevice(true);
        }
        startActivity(new Intent(getActivity(), LinkDeviceAddActivity.class));
    }

    /**
     * Chooses between the first-start guide and the normal list. The guide (status 1) appears only
     * on the first run when both playAllInHeader and showFirstStartGuide are on; otherwise the
     * first-run flag is cleared, unless firstLaunchGuide keeps it, and the normal list shows. The
     * knowView acknowledgement calls this again after saving the flag as false.
     */
    private void updateFirstStartView() {
        int status;
        if (AppFirstTimeSessions.getAppRunFirstStatus()) {
            if (FeatureFlags.playAllInHeader) {
                if (FeatureFlags.showFirstStartGuide) {
                    RUDY_IndicatorFragmentActivity.allowMiniPlayer = false;
                    status = 1;
                } else {
                    if (!FeatureFlags.firstLaunchGuide) {
                        AppFirstTimeSessions.saveAppRunFirstStatus(false);
                    }
                    status = 0;
                }
            } else {
                if (!FeatureFlags.firstLaunchGuide) {
                    AppFirstTimeSessions.saveAppRunFirstStatus(false);
                }
                status = 0;
            }
        } else {
            // After the first run, with the header guide configuration, the mini player is allowed
            // again because the guide no longer covers the screen.
            if (FeatureFlags.playAllInHeader && FeatureFlags.showFirstStartGuide) {
                RUDY_IndicatorFragmentActivity.allowMiniPlayer = true;
            }
            status = 0;
        }
        // Guide mode disables every header control except the acknowledgement, blocks horizontal
        // paging and hides the list behind the guide layout; the else branch is the exact inverse.
        if (status != 0) {
            Button button = backButton;
            if (button != null) {
                button.setEnabled(false);
            }
            Button button2 = refreshButton;
            if (button2 != null) {
                button2.setEnabled(false);
            }
            Button button3 = addButton;
            if (button3 != null) {
                button3.setEnabled(false);
            }
            TextView textView = pauseAllView;
            if (textView != null) {
                textView.setEnabled(false);
            }
            TextView textView2 = knowView;
            if (textView2 != null) {
                textView2.setEnabled(true);
            }
            RUDY_ViewPagerCompat.bScrollLeftRight = false;
            ListView listView = deviceListView;
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
            RelativeLayout relativeLayout = firstStartLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Button button = backButton;
            if (button != null) {
                button.setEnabled(true);
            }
            Button button2 = refreshButton;
            if (button2 != null) {
                button2.setEnabled(true);
            }
            Button button3 = addButton;
            if (button3 != null) {
                button3.setEnabled(true);
            }
            TextView textView = pauseAllView;
            if (textView != null) {
                textView.setEnabled(true);
            }
            TextView textView2 = knowView;
            if (textView2 != null) {
                textView2.setEnabled(false);
            }
            // Horizontal swiping to the player page is allowed only when Play All is not in the
            // header and swipeToPlayer is on.
            if (FeatureFlags.playAllInHeader) {
                RUDY_ViewPagerCompat.bScrollLeftRight = false;
            } else if (FeatureFlags.swipeToPlayer) {
                RUDY_ViewPagerCompat.bScrollLeftRight = true;
            } else {
                RUDY_ViewPagerCompat.bScrollLeftRight = false;
            }
            ListView listView = deviceListView;
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }
            RelativeLayout relativeLayout = firstStartLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * While scrollSuspended is set (from onResume until the next rebuild), scroll events only
     * stamp lastScrollTime. Afterwards the first visible row is saved only when more than 5000 ms
     * have passed since that stamp, so the scrolling caused by the rebuild itself does not
     * overwrite the saved position.
     */
    private void setScrollListener() {
        ListView listView = deviceListView;
        if (listView != null) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    FragMenuContentRT fragment = FragMenuContentRT.this;
                    if (fragment.scrollSuspended) {
                        fragment.lastScrollTime = System.currentTimeMillis();
                        return;
                    }
                    long now = System.currentTimeMillis();
                    FragMenuContentRT fragment1 = FragMenuContentRT.this;
                    if (now - fragment1.lastScrollTime > 5000L) {
                        fragment1.scrollPosition = firstVisibleItem;
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {}
            });
        }
    }

    /**
     * Pins the add button to the right edge and hides the refresh button. addRule(11) is
     * RelativeLayout.ALIGN_PARENT_RIGHT, and the margin is the width_8 dimension in the header
     * Play All layout and width_5 otherwise. resources must already be set by onCreate; any
     * exception, such as non-RelativeLayout params, leaves the layout unchanged.
     */
    private void layoutAddButton() {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
            if (FeatureFlags.playAllInHeader) {
                layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.width_8);
            } else {
                layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.width_5);
            }
            layoutParams.addRule(11);
            addButton.setLayoutParams(layoutParams);
            refreshButton.setVisibility(View.GONE);
        } catch (Exception e) {}
    }

    private void refreshPrivacyStatus() {
        PrivacyPolicyStatus.getPrivacyPolicyStatus();
    }

    /**
     * Offers a firmware upgrade for the first device whose update flag is 1, in the order returned
     * by UpnpDeviceManager; the others wait for a later resume. onResume calls this only when
     * autoUpgradeDialog is on and forceOta is off.
     */
    private void showUpgradeDialogIfNeeded() {
        List<DeviceItem> devices = UpnpDeviceManager.getInstance().getDeviceItems();
        List<DeviceItem> freshDevices = new ArrayList<>();
        for (DeviceItem device : devices) {
            if (device.devInfoExt.getVerUpdateFlag() == 1) {
                freshDevices.add(device);
            }
        }
        if (freshDevices.size() == 0) {
            return;
        }
        DeviceItem upgradeDevice = freshDevices.get(0);
        // The dialog also needs the stored auto-show setting to be on, so the user can turn these
        // prompts off.
        if (FeatureFlags.autoUpgradeDialog && AppFirstTimeSessions.getAutoShowUpgradeDlg() && upgradeDevice != null
                && upgradeDevice.devInfoExt.getVerUpdateFlag() == 1) {
            if (upgradeDevice.uuid.equals("uuid:FF97F005-B058-ACBA-0670-D10BFF97F005")) {
                Logger.e("FIRMWARE-UPDATE",
                        "show upgrade dialog:" + upgradeDevice.devInfoExt.getVerUpdateFlag() + "  "
                        + upgradeDevice.devStatus.hasNewVersion());
            }
            String newVersion = FirmwareVersions.formatLatestVersion(upgradeDevice);
            checkFirmwareVersion(getActivity(), upgradeDevice, newVersion, "");
        }
    }

    /**
     * Shows the bit-perfect tip when the device's capability flags pass MenuBarUtils.hasCapability
     * with index 21, the tip is currently GONE and the user has not acknowledged it yet; both tip
     * handlers in bindSlots save that acknowledgement.
     */
    private void showSpdifTip(DeviceItem currentDevice) {
        DeviceProperty devStatus = currentDevice.devStatus;
        int streams = devStatus.streams;
        int plmSupport = devStatus.plm_support;
        int capability = devStatus.capability;
        if (MenuBarUtils.hasCapability(new MenuBarState(capability, plmSupport, streams), 21)) {
            View tip = bitPerfectTip;
            if (tip != null && tip.getVisibility() == View.GONE && !AppFirstTimeSessions.getBitPerfectIndex()) {
                bitPerfectTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lets the user name the group whose master is clickedDevice. The dialog is prefilled with the
     * adapter's current group name and the cursor placed at its end. An empty name only hides the
     * keyboard; a non-empty one is sent to the device and, on success, copied to the stored item
     * with the same uuid before a refresh is posted.
     */
    final void showRenameGroupDialog(DeviceItem clickedDevice) {
        PasswordDialog3 dialog = new PasswordDialog3(getActivity(), R.style.CustomDialog);
        dialog.show();
        String groupName = deviceAdapter.getGroupName(clickedDevice);
        if (!StringUtils2.isBlank(groupName)) {
            dialog.inputView.setText(groupName);
            dialog.inputView.setSelection(groupName.length());
        }
        // INVISIBLE, so the space stays reserved in the dialog layout.
        dialog.passwordToggle.setVisibility(View.INVISIBLE);
        dialog.cancelButton.setTextColor(ThemeColors.primaryColor);
        dialog.confirmButton.setTextColor(ThemeColors.primaryColor);
        dialog.setTitleText(ThemeUtils.getLocalizedText("audiopro_Please_enter_the_group_name"));
        dialog.setCancelText(ThemeUtils.getLocalizedText("devicelist_Cancel"));
        dialog.setConfirmText(ThemeUtils.getLocalizedText("OK"));
        dialog.setListener(new PasswordDialog3.PasswordDialogListener() {
            @Override
            public void onConfirm(String name) {
                dialog.hideKeyboard();
                if (!name.isEmpty()) {
                    DeviceSettingAction.setDeviceStringValue(clickedDevice, name, new NoOpCallback() {
                        @Override
                        public void onFailure(Exception error) {
                            super.onFailure(error);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                            // The name goes onto the item held by UpnpDeviceManager rather than
                            // onto clickedDevice, because refreshDeviceList rebuilds rows from the
                            // managers.
                            DeviceItem one = UpnpDeviceManager.getInstance().findByUuid(clickedDevice.uuid);
                            if (one != null) {
                                one.groupName = name;
                                FragMenuContentRT.this.uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        FragMenuContentRT.this.refreshDeviceListIfReady();
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                dialog.hideKeyboard();
            }
        });
    }

    /**
     * UpgradeDialogShower runs on the activity's UI thread.
     */
    private void postFirmwareCheck(Context context, DeviceItem device, String version, String releaseNotes) {
        // Every firmware-prompt path ends here, whether the version comes from the cloud response
        // or straight from checkFirmwareVersion, so the dialog is always shown on the UI thread.
        getActivity().runOnUiThread(new UpgradeDialogShower(this, version, device, context, releaseNotes));
    }

    /**
     * Synchronized with dismissOtaDialog so the otaChecking check and set cannot interleave with a
     * reset. It returns without change while the fragment is not resumed, a group change is
     * running or a drag or group action is pending, and also when an OTA dialog is already queued
     * or no OTA is available.
     */
    private synchronized void showForceUpdateDialog() {
        if (!isResumed()) {
            return;
        }
        if (groupOperating) {
            return;
        }
        if (!groupActionPending && !dragInProgress) {
            if (otaChecking) {
                return;
            }
            if (!OTAUtil.Companion.isOtaAvailable()) {
                return;
            }
            // Set only once an OTA is available, so a later check can still show the dialog.
            otaChecking = true;
            Logger.d("OTA", "FragMenuContentRT:showUpdateView: show update dialog");
            uiHandler.post(() -> showOtaDialog());
            return;
        }
    }

    /**
     * Shows the firmware prompt for item. For projects outside the two checked families it shows
     * newVersion directly; for those families it first asks the cloud with the normalized current
     * firmware, and both the success and error handlers still end in postFirmwareCheck. RxLife
     * ties the request to this fragment's lifecycle. Nothing happens when the fragment has no
     * activity.
     */
    private void checkFirmwareVersion(Context context, DeviceItem item, String newVersion, String title) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (fwTipDialog == null) {
            fwTipDialog = new FirmwareUpgradeDialog(activity);
        }
        String currentVersion = FirmwareVersions.normalizeVersion(item.devStatus.firmware);
        Logger.d("FIRMWARE-UPDATE", "checkFwVersion:" + currentVersion + ",new Version:" + newVersion);
        if (!DeviceProperty.isMUZOHomeProject(item.project) && !DeviceProperty.isWiiMLightProject(item.project)) {
            postFirmwareCheck(context, item, newVersion, "");
        } else {
            ApiRequest.instance.checkFwVersionWithOldVersion(item, currentVersion).as(RxLife.as(this))
                    .subscribe(respJson -> onFwCheckSuccess(context, item, newVersion, respJson),
                            error -> onFwCheckError(context, item, newVersion, error));
        }
    }

    /**
     * Rebinds the single visible row whose holder uuid matches the message, leaving the rest of
     * the list alone. Children are scanned by child index: with first visible 10 and last visible
     * 14, indexes 0 to 4 are checked. Each child is a wrapper whose first child carries the
     * ViewHolder tag. The scan stops at the first match or at the first missing wrapper or row,
     * and an exception in one row only skips that row.
     */
    private void updateDeviceRowFromMessage(MessageDataItem item, String actionType) {
        if (item == null) {
            return;
        }
        String uuid = item.strDevUUID;
        if (uuid != null && uuid.length() > 0) {
            int start = deviceListView.getFirstVisiblePosition();
            int end = deviceListView.getLastVisiblePosition();
            for (int rowIndex = 0; rowIndex <= end - start; rowIndex++) {
                try {
                    ViewGroup wrapper = (ViewGroup) deviceListView.getChildAt(rowIndex);
                    if (wrapper == null) {
                        return;
                    }
                    View row = wrapper.getChildAt(0);
                    if (row == null) {
                        return;
                    }
                    if (row.getTag() instanceof DeviceListAdapter.ViewHolder) {
                        DeviceListAdapter.ViewHolder holder = (DeviceListAdapter.ViewHolder) row.getTag();
                        if (holder != null && holder.uuid.equals(uuid)) {
                            // Masters are held by UpnpDeviceManager and group members by
                            // SlaveListDeviceManager, so the lookup tries both; a row whose device
                            // is in neither is not rebound.
                            DeviceItem sourceDevice = UpnpDeviceManager.getInstance().findByUuid(uuid);
                            if (sourceDevice == null) {
                                sourceDevice = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
                            }
                            if (sourceDevice != null) {
                                // rowIndex is the child index within the visible rows, not the
                                // adapter position.
                                handleDeviceUpdateAction(item, actionType, rowIndex, holder, sourceDevice);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Debounces the app upgrade check: each call cancels any pending check and schedules a new one
     * 5000 ms later, so calls less than 5 s apart lead to a single check. The same gates as
     * scheduleOtaCheck apply.
     */
    private void scheduleAppUpgradeCheck() {
        if (!isResumed()) {
            return;
        }
        if (groupOperating) {
            return;
        }
        if (!groupActionPending && !dragInProgress) {
            upgradeHandler.removeCallbacksAndMessages(null);
            upgradeHandler.postDelayed(() -> checkAppUpgrade(), 5000L);
        }
    }

    /**
     * Writes the drag hint into the dragged device's own row and hides the row's second child
     * while the hint shows. The sync-play hint is formatted with targetName; other hints are shown
     * as given. If the row is scrolled out of view nothing changes, and exceptions are printed and
     * ignored.
     */
    private void showDeviceStatusText(String message, String targetName) {
        try {
            // The comparison runs on the unformatted string, before String.format replaces the
            // placeholder.
            if (message.equals(syncPlayFormat)) {
                message = String.format(message, targetName);
            }
            DeviceItem dragged = selectedDevice;
            if (dragged != null) {
                ViewGroup row = findDeviceRow(dragged.uuid);
                if (row != null) {
                    // Rows of non-master, unmasked devices are nested one level deeper, so their
                    // text view sits under the first child's first child. The second child is
                    // hidden.
                    if (!selectedDevice.pendSlave.equals("master") && !selectedDevice.pendMask.equals("mask")) {
                        View newRow = ((ViewGroup) row.getChildAt(0)).getChildAt(0);
                        ((ViewGroup) row.getChildAt(0)).getChildAt(1).setVisibility(View.INVISIBLE);
                        TextView status = (TextView) newRow.findViewById(R.id.vmenu_setting);
                        status.setText(message);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        View newRow = row.getChildAt(0);
                        row.getChildAt(1).setVisibility(View.INVISIBLE);
                        TextView status = (TextView) newRow.findViewById(R.id.vmenu_setting);
                        status.setText(message);
                        status.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true sets the label to "Play All" and false to "Pause All", on the header back button when
     * Play All lives in the header and on pauseAllView otherwise. The change is posted to
     * uiHandler, so observer threads may call it.
     */
    private void updatePlayAllText(boolean showPlayAll) {
        Handler handler = uiHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (showPlayAll) {
                    if (FeatureFlags.playAllInHeader) {
                        FragMenuContentRT.this.backButton.setText(ThemeUtils.getLocalizedText("devicelist_Play_All"));
                    } else {
                        FragMenuContentRT.this.pauseAllView.setText(ThemeUtils.getLocalizedText("devicelist_Play_All"));
                    }
                } else if (FeatureFlags.playAllInHeader) {
                    FragMenuContentRT.this.backButton.setText(ThemeUtils.getLocalizedText("devicelist_Pause_All"));
                } else {
                    FragMenuContentRT.this.pauseAllView.setText(ThemeUtils.getLocalizedText("devicelist_Pause_All"));
                }
            }
        });
    }

    /**
     * Masking-mode counterpart of startGroupJoin. The snapshot clone of slaveItem is marked slave,
     * and its pendMask is flipped to the opposite of slaveItem's current state ("mask" becomes
     * "unmask", anything else becomes "mask"). The list shows that preview, then MaskPollTask
     * polls every 3 s starting after 1 s.
     */
    private void startJoinPolling(DeviceItem slaveItem, DeviceItem masterItem, boolean masked) {
        // Shows the loader before the snapshot is rewritten; MaskPollTask takes over from here.
        showLoadingView();
        WAApplication application = WAApplication.sInstance;
        int index = 0;
        // Periodic refreshes are stopped so they do not replace the preview list before polling
        // confirms the change.
        application.autoRefreshEnabled = false;
        // The loop stops at the first clone whose uuid matches; if none matches, the preview
        // equals the unchanged snapshot.
        for (; index < dragSnapshot.length; index++) {
            if (UpnpUuidConverter.getInstance().isSameUuid(dragSnapshot[index].uuid, slaveItem.uuid)) {
                DeviceItem[] snapshot = dragSnapshot;
                snapshot[index].pendSlave = "slave";
                snapshot[index].pendMask = slaveItem.pendMask.equals("mask") ? "unmask" : "mask";
                break;
            }
        }
        List<DeviceItem> groupedDevices = deviceAdapter.groupDevices(Arrays.asList(dragSnapshot));
        Handler handler = uiHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Master names are cached from the list the adapter holds before setDevices
                // replaces it with the preview, so the names of the current groups stay available
                // to the rows.
                List<DeviceItem> list = FragMenuContentRT.this.deviceAdapter.getSortedDevices();
                // Dropping the current child views makes the list rebuild every row from the new
                // data instead of reusing views bound to the old grouping.
                FragMenuContentRT.this.deviceListView.removeAllViewsInLayout();
                FragMenuContentRT.this.cacheMasterNames(list);
                FragMenuContentRT.this.deviceAdapter.setDevices(groupedDevices);
                FragMenuContentRT.this.selectCurrentDevice();
            }
        });
        // Each call creates its own Timer thread for the poll task.
        Timer timer = new Timer();
        long startTime = System.currentTimeMillis();
        timer.scheduleAtFixedRate(new MaskPollTask(this, startTime, timer, masked, masterItem, slaveItem), 1000L,
                3000L);
    }

    /**
     * Same as showDeviceStatusText, and it also hides the row's sortview_selectbackground when
     * that view exists; it is used when FeatureFlags.compactDragHint is on.
     */
    private void showDeviceStatusTextCompact(String message, String targetName) {
        try {
            if (message.equals(syncPlayFormat)) {
                message = String.format(message, targetName);
            }
            DeviceItem dragged = selectedDevice;
            if (dragged != null) {
                ViewGroup row = findDeviceRow(dragged.uuid);
                if (row != null) {
                    if (!selectedDevice.pendSlave.equals("master") && !selectedDevice.pendMask.equals("mask")) {
                        View newRow = ((ViewGroup) row.getChildAt(0)).getChildAt(0);
                        ((ViewGroup) row.getChildAt(0)).getChildAt(1).setVisibility(View.INVISIBLE);
                        RelativeLayout selectBackground = (RelativeLayout) row.findViewById(R.id.sortview_selectbackground);
                        if (selectBackground != null) {
                            selectBackground.setVisibility(View.INVISIBLE);
                        }
                        TextView status = (TextView) newRow.findViewById(R.id.vmenu_setting);
                        status.setText(message);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        View newRow = row.getChildAt(0);
                        row.getChildAt(1).setVisibility(View.INVISIBLE);
                        RelativeLayout selectBackground = (RelativeLayout) row.findViewById(R.id.sortview_selectbackground);
                        if (selectBackground != null) {
                            selectBackground.setVisibility(View.INVISIBLE);
                        }
                        TextView status = (TextView) newRow.findViewById(R.id.vmenu_setting);
                        status.setText(message);
                        status.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounces the OTA check to 1200 ms after the last call. It is skipped while the fragment is
     * not resumed, while groupOperating is set, or while a group action or drag is pending.
     */
    private void scheduleOtaCheck() {
        if (!isResumed()) {
            return;
        }
        if (groupOperating) {
            return;
        }
        if (!groupActionPending && !dragInProgress) {
            otaHandler.removeCallbacksAndMessages(null);
            otaHandler.postDelayed(() -> checkOtaStatus(), 1200L);
        }
    }

    /**
     * Synchronized with showForceUpdateDialog. Clearing otaChecking first lets the next refresh or
     * version event queue the dialog again; onPause calls this so no OTA dialog survives in the
     * background.
     */
    private synchronized void dismissOtaDialog() {
        otaChecking = false;
        OtaUpdateDialog dialog = otaDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Starts GroupCheckTask, which first runs after 3000 ms and then every 2000 ms, with the
     * devices that should now stand alone, whether a master broke up its group, and the master
     * involved.
     */
    private void startGroupCheck(List<DeviceItem> devices, boolean isMaster, DeviceItem masterItem) {
        Logger.e("Device-Setting",
                new StringBuilder().append(TAG).append(" doCheckingGroup start, isMaster:").append(isMaster)
                .append(", deviceItems.size():").append(devices == null ? "null" : String.valueOf(devices.size()))
                .append(", masterItem:").append(masterItem != null ? masterItem.ssidName : "null").toString());
        showLoadingView();
        Logger.e("Device-Setting", TAG + " doCheckingGroup \u6b63\u5728\u91cd\u65b0\u641c\u7d22");
        groupCheckFinished = false;
        long startTime = System.currentTimeMillis();
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new GroupCheckTask(this, startTime, timer, isMaster, devices, masterItem), 3000L,
                2000L);
    }

    /**
     * Join path when groupApiV2 is off; slaveItem is the dragged device and masterItem the target.
     * The dragged device's snapshot clone is rewritten as a member of masterItem's group and
     * registered in SlaveListDeviceManager before the devices confirm. SlaveJoinPollTask then checks
     * every 5 s after a 3 s delay.
     */
    final void startGroupJoin(DeviceItem slaveItem, DeviceItem masterItem) {
        showLoadingView();
        WAApplication application = WAApplication.sInstance;
        int index = 0;
        application.autoRefreshEnabled = false;
        while (index < dragSnapshot.length) {
            if (!UpnpUuidConverter.getInstance().isSameUuid(dragSnapshot[index].uuid, slaveItem.uuid)) {
                index++;
                continue;
            }
            DeviceItem[] snapshot = dragSnapshot;
            // The clone is made to look like a member of masterItem's group: pendSlave "slave",
            // Router set to the master's uuid, the master's name as alias, and the master's
            // network name.
            snapshot[index].pendSlave = "slave";
            snapshot[index].Router = masterItem.uuid;
            snapshot[index].RouterAlias = masterItem.Name;
            snapshot[index].devStatus.essid = masterItem.ssidName;
            // The chained assignment stores slaveItem.uuid in upnp_uuid and returns the same
            // value, which is reused for devStatus.uuid below.
            String upnpUuid = snapshot[index].devStatus.upnp_uuid = slaveItem.uuid;
            snapshot[index].devStatus.firmware = slaveItem.Version;
            DeviceProperty status = snapshot[index].devStatus;
            DeviceProperty slaveStatus = slaveItem.devStatus;
            status.mcu_ver = slaveStatus.mcu_ver;
            snapshot[index].devStatus.uuid = upnpUuid;
            snapshot[index].devStatus.build = slaveStatus.release;
            if (snapshot[index] == null) {
                return;
            }
            snapshot[index].devInfoExt.setDeviceUUID(snapshot[index].uuid);
            SlaveListDeviceManager manager = SlaveListDeviceManager.getInstance();
            DeviceItem[] snapshot2 = dragSnapshot;
            // The clone is put into SlaveListDeviceManager before the devices confirm, so the list
            // groups it under the new master at once.
            manager.addDeviceItem(snapshot2[index].uuid, snapshot2[index]);
            break;
        }
        List<DeviceItem> groupedDevices = deviceAdapter.groupDevices(Arrays.asList(dragSnapshot));
        Handler handler = uiHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<DeviceItem> list = FragMenuContentRT.this.deviceAdapter.getSortedDevices();
                FragMenuContentRT.this.deviceListView.removeAllViewsInLayout();
                FragMenuContentRT.this.cacheMasterNames(list);
                FragMenuContentRT.this.deviceAdapter.setDevices(groupedDevices);
                FragMenuContentRT.this.selectCurrentDevice();
            }
        });
        Timer timer = new Timer();
        long startTime = System.currentTimeMillis();
        // SlaveJoinPollTask receives masterItem and slaveItem in that order, unlike the
        // constructor order used for MaskPollTask.
        timer.scheduleAtFixedRate(new SlaveJoinPollTask(this, startTime, timer, masterItem, slaveItem), 3000L, 5000L);
    }

    /**
     * Legacy leave-group path. With fromMaster true, every slave of fromItem is removed and the
     * group dissolves; a master without slaves needs nothing, so the pending flag is cleared and
     * the list refreshed. With fromMaster false, only fromItem leaves masterItem. groupOperating
     * is set here, and nothing in this method clears it.
     */
    private void exitGroup(boolean fromMaster, DeviceItem fromItem, DeviceItem masterItem) {
        Logger.e("Device-Setting",
                new StringBuilder().append(TAG).append(" doExitGroup start, fromMaster:").append(fromMaster)
                .append(", fromItem:").append(fromItem == null ? "null" : fromItem.ssidName).append(", masterItem:")
                .append(masterItem != null ? masterItem.ssidName : "null").toString());
        if (fromMaster && SlaveListDeviceManager.getInstance().getSlaveDevices(fromItem.uuid).size() == 0) {
            Logger.e("Device-Setting",
                    TAG
                    + " doExitGroup \u6ca1\u6709\u5b50\u8bbe\u5907\uff0c\u65e0\u9700\u8fdb\u884c\u89e3\u7ec4\u64cd\u4f5c");
            groupActionPending = false;
            refreshDeviceListIfReady();
            return;
        }
        groupOperating = true;
        List<DeviceItem> leavingDevices = new ArrayList<>();
        if (fromMaster) {
            leavingDevices.addAll(SlaveListDeviceManager.getInstance().getSlaveDevices(fromItem.uuid));
        } else if (masterItem != null) {
            // A slave leaving with no known master gives an empty leaving list, so the preview
            // changes nothing and no command is sent.
            leavingDevices.addAll(Arrays.asList(new DeviceItem[]{fromItem}));
        }
        List<DeviceItem> previewDevices = new ArrayList<>();
        int index = 0;
        while (true) {
            DeviceItem[] snapshot = dragSnapshot;
            if (index >= snapshot.length) {
                break;
            }
            // The preview is built from fresh clones of the snapshot, so dragSnapshot itself stays
            // as it was at drag start.
            previewDevices.add(snapshot[index].cloneVal());
            index++;
        }
        // Show each leaving device as its own master until the real group state is confirmed
        for (int i = 0; i < leavingDevices.size(); i++) {
            for (int j = 0; j < previewDevices.size(); j++) {
                DeviceItem preview = previewDevices.get(j);
                if (UpnpUuidConverter.getInstance().isSameUuid(preview.uuid, leavingDevices.get(i).uuid)) {
                    preview.pendSlave = "master";
                    // Each leaving device gets a Router value that is unique per row, such as
                    // "<current millis>pos3" with alias "RouterAlias3" for index 3, so the adapter
                    // treats it as a group of its own.
                    preview.Router = System.currentTimeMillis() + "pos" + j;
                    preview.RouterAlias = "RouterAlias" + j;
                }
            }
        }
        List<DeviceItem> groupedDevices = deviceAdapter.groupDevices(previewDevices);
        Handler handler = uiHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<DeviceItem> list = FragMenuContentRT.this.deviceAdapter.getSortedDevices();
                FragMenuContentRT.this.deviceListView.removeAllViewsInLayout();
                FragMenuContentRT.this.cacheMasterNames(list);
                FragMenuContentRT.this.deviceAdapter.setDevices(groupedDevices);
                FragMenuContentRT.this.selectCurrentDevice();
            }
        });
        // Auto refresh stays off until the group check finishes.
        WAApplication.sInstance.autoRefreshEnabled = false;
        if (fromMaster) {
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlaveDevices(fromItem.uuid);
            for (DeviceItem slave : slaves) {
                // For every slave, the remove command goes to the master, and the slave's DLNA
                // service and master-list entry are dropped locally.
                DeviceCommands.removeSlave(fromItem, slave.IP, null);
                DlnaServiceProviderPool.getInstance().removeService(slave.uuid);
                UpnpDeviceManager.getInstance().removeDeviceItemByUuid(slave.uuid);
                WAApplication application = WAApplication.sInstance;
                SlaveListDeviceManager.getInstance().removeGroupDevices(fromItem.uuid);
            }
            startGroupCheck(slaves, true, masterItem);
        } else if (masterItem != null) {
            DeviceCommands.removeSlave(masterItem, fromItem.IP, null);
            // Remembered so the rest of the class can match the master and device of this split.
            masterGroupUuid = masterItem.uuid;
            slaveGroupUuid = fromItem.uuid;
            Logger.e("Device-Setting",
                    TAG + " doExitGroup \u5b50\u8bbe\u5907\u9000\u7ec4, masterGroupUUID:" + masterGroupUuid + ", slaveGroupUUID:" + slaveGroupUuid);
            // The leaving device is checked on its own, with fromMaster false, against the master
            // it left.
            startGroupCheck(Arrays.asList(new DeviceItem[]{fromItem}), false, masterItem);
        }
    }

    /**
     * Join for a device that is currently a master. Network info for the target is fetched first,
     * and ApConnectCallback continues from there.
     */
    private void joinMaster(DeviceItem draggedItem, DeviceItem targetMaster) {
        showLoadingView();
        DeviceCommands.getDevicePwdAndSecuremode(targetMaster, new ApConnectCallback(this, targetMaster, draggedItem));
    }

    /**
     * Legacy join for a device that is already a group member. The target master's network
     * credentials are fetched first, then the device is connected to the target and the join
     * preview and polling start. On failure the list is rebuilt, a timeout toast appears, and the
     * pending flags and auto refresh are reset.
     */
    private void joinGroupFromSlave(DeviceItem draggedItem, DeviceItem currentMaster, DeviceItem targetMaster) {
        showLoadingView();
        DeviceCommands.getDevicePwdAndSecuremode(targetMaster, new DeviceCommands.NetworkItemsCallback() {
            @Override
            public void onItems(GetNetWorkItems items) {
                // When either value is non-empty both are copied, so a missing password or
                // security mode is stored as the empty value the device returned.
                if (!TextUtils.isEmpty(items.secureMode) || !TextUtils.isEmpty(items.pwd)) {
                    DeviceProperty devStatus = targetMaster.devStatus;
                    devStatus.psk = items.pwd;
                    devStatus.securemode = items.secureMode;
                }
                Logger.e("NOVA-UI", "\u5b50\u97f3\u7bb1\u52a0\u7ec4");
                DeviceConnectHelper.connectMultiroom(draggedItem, currentMaster, targetMaster);
                FragMenuContentRT.this.startGroupJoin(draggedItem, targetMaster);
            }

            @Override
            public void onFailure(Throwable error) {
                FragMenuContentRT fragment = FragMenuContentRT.this;
                fragment.joinPending = false;
                fragment.refreshDeviceListIfReady();
                FragMenuContentRT.this.dismissLoadingView();
                WAApplication.sInstance.showToast(FragMenuContentRT.this.getActivity(), true,
                        ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_timed_out__refresh_system"));
                FragMenuContentRT.this.groupActionPending = false;
                WAApplication.sInstance.autoRefreshEnabled = true;
            }
        });
    }

    /**
     * Returns the inner row view (the first child of the wrapper) for the visible device with this
     * uuid, or null. Positions are scanned from last visible to first; child index is position
     * minus first visible, so positions 8 down to 5 map to children 3 down to 0. Rows whose tag is
     * not a ViewHolder throw and are skipped.
     */
    private ViewGroup findDeviceRow(String uuid) {
        int firstVisiblePosition = deviceListView.getFirstVisiblePosition();
        for (int i = deviceListView.getLastVisiblePosition(); i >= firstVisiblePosition; i--) {
            try {
                ViewGroup wrapper = (ViewGroup) deviceListView.getChildAt(i - firstVisiblePosition);
                if (wrapper != null) {
                    ViewGroup row = (ViewGroup) wrapper.getChildAt(0);
                    if (row != null && ((DeviceListAdapter.ViewHolder) row.getTag()).uuid.equals(uuid)) {
                        return row;
                    }
                }
            } catch (Exception e) {}
        }
        return null;
    }

    /**
     * Decision table for group-mode dragging. Each move (dropped false) only updates the hint text
     * and guide line; the drop (dropped true) starts the action instead. Example: dragging slave
     * A, whose router is M1, over a slave whose router is M2 shows the sync hint with M2's name,
     * and the drop joins A to M2 through GroupManager with groupApiV2 or through
     * joinGroupFromSlave otherwise. Synchronized so overlapping drag callbacks cannot interleave.
     * Any exception is printed and no action starts.
     */
    private synchronized void onQueueDragged(int from, int to, boolean dropped) {
        try {
            DeviceItem dragged = selectedDevice;
            if (dragged == null) {
                return;
            }
            String hint = "";
            String targetName = "";
            String targetUuid = "";
            String draggedRouter = dragged.Router;
            String draggedUuid = dragged.uuid;
            // The target comes from the drag-start snapshot, so the drop index refers to rows as
            // they were when the drag began.
            DeviceItem target = dragSnapshot[to];
            String targetItemUuid = target.uuid;
            String targetRouter = target.Router;
            // Dropping a row on its own position cancels, and clearing groupActionPending lets
            // onDestroyFloatView refresh the list.
            if (to == from) {
                hint = cancelDragText;
                groupActionPending = false;
            } else if (dragged.pendSlave.equals("slave")) {
                if (target.pendSlave.equals("slave")) {
                    // Two members of the same group share a Router value, so moving a slave onto
                    // another slave of its own master changes nothing.
                    if (targetRouter.equals(draggedRouter)) {
                        hint = cancelDragText;
                        groupActionPending = false;
                    } else {
                        DeviceItem targetMaster = UpnpDeviceManager.getInstance().findByUuid(targetRouter);
                        hint = syncPlayFormat;
                        targetName = targetMaster.Name;
                        targetUuid = targetMaster.uuid;
                        if (dropped) {
                            DeviceItem currentMaster = UpnpDeviceManager.getInstance().findByUuid(draggedRouter);
                            groupActionPending = true;
                            if (FeatureFlags.groupApiV2) {
                                joinGroupWithManager(selectedDevice, targetMaster);
                            } else {
                                joinGroupFromSlave(selectedDevice, currentMaster, targetMaster);
                            }
                        }
                    }
                } else if (target.pendSlave.equals("master")) {
                    // Onto its own master: cancel. Onto any other master: join that master's
                    // group.
                    if (targetItemUuid.equals(draggedRouter)) {
                        hint = cancelDragText;
                        groupActionPending = false;
                    } else {
                        hint = syncPlayFormat;
                        targetName = target.Name;
                        targetUuid = target.uuid;
                        if (dropped) {
                            DeviceItem currentMaster = UpnpDeviceManager.getInstance().findByUuid(draggedRouter);
                            groupActionPending = true;
                            if (FeatureFlags.groupApiV2) {
                                joinGroupWithManager(selectedDevice, target);
                            } else {
                                joinGroupFromSlave(selectedDevice, currentMaster, target);
                            }
                        }
                    }
                } else if (target.pendSlave.equals("end release")) {
                    Logger.e("Device-Setting", TAG + "\u89e3\u7ec4");
                    hint = singleModeText;
                    if (dropped) {
                        DeviceItem currentMaster = UpnpDeviceManager.getInstance().findByUuid(draggedRouter);
                        if (currentMaster != null) {
                            groupActionPending = true;
                            if (FeatureFlags.groupApiV2) {
                                exitGroupWithManager(false, selectedDevice, currentMaster);
                                // Returning skips only the hint code, which runs only for moves
                                // anyway.
                                return;
                            }
                            exitGroup(false, selectedDevice, currentMaster);
                        }
                    }
                }
            } else if (selectedDevice.pendSlave.equals("master")) {
                if (target.pendSlave.equals("slave")) {
                    // A master dropped on one of its own slaves cancels; on a slave of another
                    // group it joins that group's master.
                    if (targetRouter.equals(draggedUuid)) {
                        hint = cancelDragText;
                        groupActionPending = false;
                    } else {
                        DeviceItem targetMaster = UpnpDeviceManager.getInstance().findByUuid(targetRouter);
                        hint = syncPlayFormat;
                        targetName = targetMaster.Name;
                        targetUuid = targetMaster.uuid;
                        if (dropped) {
                            groupActionPending = true;
                            if (FeatureFlags.groupApiV2) {
                                joinGroupWithManager(selectedDevice, targetMaster);
                            } else {
                                // Without groupApiV2, a master joining another group goes through
                                // joinMaster rather than joinGroupFromSlave, because it has no
                                // current master to leave.
                                joinMaster(selectedDevice, targetMaster);
                            }
                        }
                    }
                } else if (target.pendSlave.equals("master")) {
                    if (targetItemUuid.equals(draggedUuid)) {
                        hint = cancelDragText;
                        groupActionPending = false;
                    } else {
                        hint = syncPlayFormat;
                        targetName = target.Name;
                        targetUuid = target.uuid;
                        if (dropped) {
                            groupActionPending = true;
                            if (FeatureFlags.groupApiV2) {
                                joinGroupWithManager(selectedDevice, target);
                            } else {
                                joinMaster(selectedDevice, target);
                            }
                        }
                    }
                } else if (target.pendSlave.equals("end release")) {
                    // A master dropped on the release row dissolves its own group; no master item
                    // is passed because it is the master.
                    hint = singleModeText;
                    if (dropped) {
                        groupActionPending = true;
                        if (FeatureFlags.groupApiV2) {
                            exitGroupWithManager(true, selectedDevice, null);
                            return;
                        }
                        exitGroup(true, selectedDevice, null);
                    }
                }
            }
            // Rows with any other pendSlave value, such as the tip rows, leave the hint empty.
            if (!dropped) {
                if (FeatureFlags.compactDragHint) {
                    showDeviceStatusTextCompact(hint, targetName);
                } else {
                    showDeviceStatusText(hint, targetName);
                }
                updateDragHint(to, hint, targetName, targetUuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drag handler for masking mode, used when FeatureFlags.mrmGroupMode is off. A masked device
     * dropped on a master or on an unmasked slave is unmasked, and an unmasked device dropped on
     * the release row is masked; every other case shows the cancel hint. The hint names the
     * master, not the drop target. Exceptions are ignored.
     */
    private void onLegacyDragged(int from, int to, boolean dropped) {
        // Cleared on every callback, so only the drop that starts a mask change leaves it true
        // when the float view is destroyed.
        groupActionPending = false;
        try {
            DeviceItem dragged = selectedDevice;
            // Runs for group members, and for any device whose IP differs from the fixed address
            // compared here.
            if (dragged != null && (dragged.pendSlave.equals("slave") || !selectedDevice.IP.equals("10.10.10.254"))) {
                String masterUuid = selectedDevice.Router;
                // With no Router value, the master is taken as the first device in the uuid-to-IP
                // map whose IP equals that same fixed address.
                if (TextUtils.isEmpty(masterUuid)) {
                    // Fall back to the master reachable at the device hotspot address
                    for (Map.Entry<String, String> entry : UpnpDeviceManager.ipByUuid.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().equals("10.10.10.254")) {
                            masterUuid = entry.getKey();
                            break;
                        }
                    }
                }
                DeviceItem target = dragSnapshot[to];
                DeviceItem master = UpnpDeviceManager.getInstance().findByUuid(masterUuid);
                String masterName = master.Name;
                String masterItemUuid = master.uuid;
                String hint = cancelDragText;
                if (selectedDevice.pendMask.equals("mask")) {
                    if (target.pendSlave.equals("master")) {
                        hint = syncPlayFormat;
                        if (dropped) {
                            groupActionPending = true;
                            disableSlaveMask(selectedDevice, master);
                        }
                    } else if (target.pendSlave.equals("slave") && target.pendMask.equals("unmask")) {
                        hint = syncPlayFormat;
                        if (dropped) {
                            groupActionPending = true;
                            disableSlaveMask(selectedDevice, master);
                        }
                    }
                } else if (selectedDevice.pendMask.equals("unmask") && target.pendSlave.equals("end release")) {
                    hint = singleModeText;
                    if (dropped) {
                        groupActionPending = true;
                        enableSlaveMask(selectedDevice, master);
                    }
                }
                if (!dropped) {
                    if (FeatureFlags.compactDragHint) {
                        showDeviceStatusTextCompact(hint, masterName);
                    } else {
                        showDeviceStatusText(hint, masterName);
                    }
                    updateDragHint(to, hint, masterName, masterItemUuid);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Loads each volume drawable once by name through ThemeUtils; later calls return without work.
     */
    private void loadVolumeDrawables() {
        if (volumeDrawable == null) {
            volumeDrawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "devicemanage_devicelist_fabriq_002");
        }
        if (volumeDrawableAlt == null) {
            volumeDrawableAlt = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "devicemanage_devicelist_fabr002");
        }
    }

    /**
     * Finds the drag line and list views and installs the drag controller unless dragging is
     * disabled. With the controller, the same object is both the list's float view manager and its
     * touch listener, so it sees the raw touches that begin a drag. initView calls this before
     * bindSlots attaches the drag and drop listeners.
     */
    private void initDragListView() {
        dragLineView = (DragLineView) rootView.findViewById(R.id.vdslv_lines);
        DragSortListView listView = (DragSortListView) rootView.findViewById(R.id.vdslv);
        deviceListView = listView;
        if (FeatureFlags.dragDisabled) {
            listView.setDragEnabled(false);
        } else {
            FloatViewManager controller = dragController = createFloatViewManager(listView);
            deviceListView.setFloatViewManager(controller);
            deviceListView.setOnTouchListener(dragController);
            deviceListView.setDragEnabled(dragEnabled);
        }
        deviceListView.setSwitchItemNow(false);
        if (FeatureFlags.playAllInHeader) {
            deviceListView.setPadding(resources.getDimensionPixelSize(R.dimen.width_8), 0, resources.getDimensionPixelSize(R.dimen.width_8), 0);
        } else {
            deviceListView.setPadding(10, 10, 10, 10);
        }
    }

    /**
     * Join path used when FeatureFlags.groupApiV2 is on. On success the dragged clone becomes a
     * slave of the target: a former master is removed from UpnpDeviceManager, the clone's group
     * fields point to the target's devStatus.uuid, and it is stored in SlaveListDeviceManager.
     * Unlike onFailure, the success path runs directly in the callback without posting to
     * uiHandler. With groupNaming on, the rename dialog for the target group follows.
     */
    private void joinGroupWithManager(DeviceItem fromItem, DeviceItem targetItem) {
        if (groupManager == null) {
            groupManager = new GroupManager();
        }
        showLoadingView();
        WAApplication.sInstance.autoRefreshEnabled = false;
        Logger.e("Device-Setting", "from: " + fromItem.Name + ", to: " + targetItem.Name);
        groupManager.joinGroup(fromItem, targetItem, new GroupManager.GroupCallback() {
            @Override
            public void onSuccess() {
                Logger.e("Device-Setting", fromItem.Name + " \u52a0\u7ec4\u6210\u529f");
                // The master uuid comes from the target's devStatus.uuid rather than from its item
                // uuid.
                String masterUuid = targetItem.devStatus.uuid;
                if (fromItem.pendSlave.equals("master")) {
                    UpnpDeviceManager.getInstance().removeDeviceItemByUuid(fromItem.uuid);
                }
                DeviceItem item = fromItem;
                DeviceProperty devStatus = item.devStatus;
                devStatus.group = 1;
                devStatus.master_uuid = masterUuid;
                item.Router = masterUuid;
                item.pendSlave = "slave";
                SlaveListDeviceManager manager = SlaveListDeviceManager.getInstance();
                DeviceItem item1 = fromItem;
                manager.addDeviceItem(item1.uuid, item1);
                FragMenuContentRT.this.refreshDeviceListIfReady();
                FragMenuContentRT.this.dismissLoadingView();
                WAApplication.sInstance.showToast(FragMenuContentRT.this.getActivity(), true,
                        ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_successful"));
                FragMenuContentRT.this.groupActionPending = false;
                WAApplication.sInstance.autoRefreshEnabled = true;
                if (FeatureFlags.groupNaming) {
                    FragMenuContentRT.this.showRenameGroupDialog(targetItem);
                }
            }

            @Override
            public void onFailure(Exception error) {
                Logger.e("Device-Setting",
                        new StringBuilder().append(fromItem.Name).append(" \u52a0\u7ec4\u5931\u8d25 ")
                        .append(error != null ? error.getLocalizedMessage() : "").toString());
                FragMenuContentRT.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragMenuContentRT fragment = FragMenuContentRT.this;
                        fragment.joinPending = false;
                        fragment.refreshDeviceListIfReady();
                        FragMenuContentRT.this.dismissLoadingView();
                        WAApplication.sInstance.showToast(FragMenuContentRT.this.getActivity(), true,
                                ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_timed_out__refresh_system"));
                        FragMenuContentRT.this.groupActionPending = false;
                        WAApplication.sInstance.autoRefreshEnabled = true;
                    }
                });
            }
        });
    }

    /**
     * Hands the current device list to ForcedUpgradeUtil. The helper is created here on first use,
     * and appForceUpgrade ignores upgrade notices until it exists; with no devices nothing is
     * checked.
     */
    private void checkAppUpgrade() {
        List<DeviceItem> devices = UpnpDeviceManager.getInstance().getDeviceItems();
        if (devices != null && devices.size() > 0) {
            if (appUpgradeHelper == null) {
                appUpgradeHelper = new ForcedUpgradeUtil();
            }
            appUpgradeHelper.checkDevices(getActivity(), devices);
        }
    }

    /**
     * Only asks for the OTA dialog when OTAUtil reports devices with updates;
     * showForceUpdateDialog applies its own gates after that.
     */
    private void checkOtaStatus() {
        if (OTAUtil.Companion.hasUpdateDevices()) {
            showForceUpdateDialog();
        }
    }

    /**
     * Applies theme colours. Header icons are wrapped and tinted with a white-to-muted-gray state
     * list, and the header and page backgrounds follow solidBackground first, then lightTheme,
     * then the default dark look. In the header Play All layout the back button has no background,
     * because it carries the Play All text there.
     */
    private void updateTheme() {
        ColorStateList textColors = ThemeUtils.createColorStateList(ThemeColors.whiteTop, ThemeColors.grayMuted);
        if (backButton != null) {
            Drawable drawable = ThemeUtils.wrapDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
            if (drawable != null) {
                Button button = backButton;
                if (button != null) {
                    if (textColors != null) {
                        button.setTextColor(textColors);
                    }
                    Drawable tinted = ThemeUtils.tintDrawable(drawable, textColors);
                    if (FeatureFlags.playAllInHeader) {
                        backButton.setBackground(null);
                    } else if (tinted != null) {
                        backButton.setBackground(tinted);
                    }
                }
            }
        }
        if (refreshButton != null) {
            Drawable drawable = ThemeUtils.wrapDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_refresh_dev));
            if (drawable != null) {
                Drawable tinted = ThemeUtils.tintDrawable(drawable, textColors);
                if (textColors != null) {
                    refreshButton.setTextColor(textColors);
                }
                if (tinted != null) {
                    refreshButton.setBackground(tinted);
                }
            }
        }
        if (addButton != null) {
            Drawable drawable = ThemeUtils.wrapDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_link_add));
            if (drawable != null) {
                Drawable tinted = ThemeUtils.tintDrawable(drawable, textColors);
                if (textColors != null) {
                    addButton.setTextColor(textColors);
                }
                if (tinted != null) {
                    addButton.setBackground(tinted);
                }
            }
        }
        TextView title = titleView;
        if (title != null) {
            title.setTextColor(ThemeColors.whiteTop);
        }
        View header = headerView;
        if (header != null) {
            boolean playAllInHeader = FeatureFlags.playAllInHeader;
            // solidBackground takes precedence over lightTheme; only lightTheme shows the divider
            // line under the header.
            if (FeatureFlags.solidBackground) {
                header.setBackgroundColor(ThemeColors.headerBgColor);
            } else if (FeatureFlags.lightTheme) {
                header.setBackgroundColor(ThemeColors.headerBgColor);
                View line = rootView.findViewById(R.id.vline);
                if (line != null) {
                    line.setVisibility(View.VISIBLE);
                }
            } else {
                header.setBackgroundColor(ThemeColors.darkBg);
            }
        }
        Drawable background;
        if (FeatureFlags.solidBackground) {
            background = new ColorDrawable(ThemeColors.backgroundColor);
        } else if (FeatureFlags.lightTheme) {
            background = new ColorDrawable(Color.parseColor("#F2F2F7"));
        } else {
            // Without either flag the page uses the launch image drawable as its background.
            background = resources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (background != null) {
            rootView.setBackground(background);
        }
        TextView pauseAll = pauseAllView;
        if (pauseAll != null) {
            pauseAll.setBackgroundColor(ThemeColors.primaryColor);
            pauseAllView.setTextColor(ThemeColors.buttonTextColor);
        }
        // This call comes last, so pauseAllView ends with the color_4F4F4F background instead of
        // the primary colour set just above.
        pauseAllView.setBackgroundColor(getResources().getColor(R.color.color_4F4F4F));
        ViewUtils.applyTypeface(rootView, true);
        boolean debugEnabled = DebugFlags.enabled;
    }

    /**
     * Rebuilds the visible list from the adapter's sorted devices. It prepends tip rows, may show
     * the bit-perfect tip and the What's New check for the first matching device, caches master
     * names, swaps the data, re-selects a device and restores the scroll position. It runs on
     * uiHandler through refreshDeviceListIfReady.
     */
    private void refreshDeviceList() {
        List<DeviceItem> devices = deviceAdapter.getSortedDevices();
        boolean weakSignalTips = FeatureFlags.weakSignalTips;
        int index = 0;
        if (weakSignalTips) {
            List<DeviceItem> tips = weakSignalDevices;
            if (tips != null && !tips.isEmpty()) {
                for (DeviceItem tip : weakSignalDevices) {
                    // Each tip is inserted at index 0, so tips end up in reverse list order. With
                    // weak tips [W1, W2] and health tips [H1] the list starts H1, W2, W1.
                    devices.add(0, tip);
                }
            }
        }
        if (FeatureFlags.wifiHealthTips) {
            List<DeviceItem> tips = wifiHealthDevices;
            if (tips != null && !tips.isEmpty()) {
                for (DeviceItem tip : wifiHealthDevices) {
                    devices.add(0, tip);
                }
            }
        }
        if (FeatureFlags.bitPerfectTips) {
            // Only the first device that has a HiFi SRC version and supports S/PDIF resolution is
            // checked for the tip.
            for (DeviceItem device : devices) {
                if (device != null) {
                    DeviceProperty devStatus = device.devStatus;
                    if (devStatus != null && !TextUtils.isEmpty(devStatus.HiFiSRC_version)
                            && device.devStatus.isSupportSPDIFResolution()) {
                        showSpdifTip(device);
                        break;
                    }
                }
            }
        }
        if (FeatureFlags.whatsNewCheck) {
            // What's New is checked for the first device of either project family only; others
            // wait for later refreshes.
            for (DeviceItem device : devices) {
                if (device != null) {
                    DeviceProperty devStatus = device.devStatus;
                    if (devStatus != null && (DeviceProperty.isMUZOHomeProject(devStatus.project)
                            || DeviceProperty.isWiiMLightProject(device.devStatus.project))) {
                        checkWhatsNew(device);
                        break;
                    }
                }
            }
        }
        // In the header Play All layout the child views are dropped only on the first rebuild
        // after onResume, when scrollSuspended is set; otherwise they are dropped on every
        // rebuild. Either way the flag is cleared here.
        if (FeatureFlags.playAllInHeader) {
            if (scrollSuspended) {
                scrollSuspended = false;
                deviceListView.removeAllViewsInLayout();
            }
        } else {
            scrollSuspended = false;
            deviceListView.removeAllViewsInLayout();
        }
        // Master names are cached before setDevices so rows can look up their master's name while
        // binding.
        cacheMasterNames(devices);
        deviceAdapter.setDevices(devices);
        selectCurrentDevice();
        restoreListPosition();
        if (FeatureFlags.collectDeviceUuids && devices != null && devices.size() > 0) {
            String[] uuids = new String[devices.size()];
            for (; index < devices.size(); index++) {
                if (devices.get(index) != null) {
                    uuids[index] = devices.get(index).uuid;
                }
            }
        }
    }

    /**
     * Shows the OTA dialog with the update image from OTAUtil. The dialog and its listener are
     * created once, so the listener keeps the activity from the first call. The update action
     * opens the backup upgrade screen for a backup build when backupOta is on and returns without
     * clearing otaChecking; otherwise it opens ForceUpdateActivity and clears the guard.
     */
    private void showOtaDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (otaDialog == null) {
            otaDialog = new OtaUpdateDialog(activity, new OtaUpdateDialog.OnUpdateListener() {
                @Override
                public void onUpdate() {
                    if (FeatureFlags.backupOta) {
                        List<DeviceItem> devices = OTAUtil.Companion.getUpdateDevices();
                        if (!devices.isEmpty()) {
                            DeviceItem device = devices.get(0);
                            if (device.devStatus.isBuildBackup()) {
                                WAApplication.sInstance.selectedDevice = device;
                                Intent intent = new Intent(activity, DeviceUpgradeActivity.class);
                                // The "target" extra tells DeviceUpgradeActivity to use the backup
                                // OTA flow for the device stored just above.
                                intent.putExtra("target", "backup_ota");
                                FragMenuContentRT.this.startActivity(intent);
                                return;
                            }
                        }
                    }
                    FragMenuContentRT.this.startActivity(new Intent(activity, ForceUpdateActivity.class));
                    FragMenuContentRT.this.otaChecking = false;
                }
            });
        }
        String updateImage = OTAUtil.Companion.getUpdateImage();
        otaDialog.setImage(updateImage);
        otaDialog.showIn(activity);
    }

    /**
     * Uses the cloud version and release notes only when the response code and the first result
     * code are both 0, newOta is not "no", and the result's version contains the expected one; for
     * example, expected "4.6.1" matches a result version "V4.6.1". Every other outcome shows the
     * expected version with empty notes, so each path calls postFirmwareCheck exactly once.
     */
    private void onFwCheckSuccess(Context context, DeviceItem item, String version, String respJson) {
        Logger.d("FIRMWARE-UPDATE", "checkFwVersion:respJson=" + respJson);
        CheckFWResp resp = com.blankj.utilcode.util.GsonUtils.fromJson(respJson, CheckFWResp.class);
        Logger.d("FIRMWARE-UPDATE", "checkFwVersion:resp=" + resp);
        if (resp != null && resp.getCode() == 0 && resp.getResult() != null && !resp.getResult().isEmpty()) {
            CheckFWResp.Result result = resp.getResult().get(0);
            if (result != null && result.getCode() == 0) {
                if (!TextUtils.equals(result.getNewOta(), "no") && result.getVersion().contains(version)) {
                    Logger.e("FIRMWARE-UPDATE", "\u4e91\u7aef\u6821\u9a8c\u5b8c\u6210\u63d0\u793awhatsnew");
                    postFirmwareCheck(context, item, FirmwareVersions.normalizeVersion(result.getVersion()), result.getReleaseNotes());
                } else {
                    postFirmwareCheck(context, item, version, "");
                }
                return;
            }
            postFirmwareCheck(context, item, version, "");
            return;
        }
        postFirmwareCheck(context, item, version, "");
    }

    /**
     * A failed cloud request still shows the prompt, using the version known locally and no
     * release notes.
     */
    private void onFwCheckError(Context context, DeviceItem item, String version, Throwable error) {
        Logger.e("FIRMWARE-UPDATE", "checkFwVersion error: " + error.getLocalizedMessage());
        postFirmwareCheck(context, item, version, "");
    }

    /**
     * Handles the What's New cloud answer. When the result matches the running firmware and
     * carries both a version and release notes, the dialog opens once, the stripped version is
     * recorded as shown and the firmware is stored as seen. A reply saying there is no OTA, or one
     * naming another version, only stores the firmware. A non-zero code stores nothing, so the
     * check repeats on the next refresh.
     */
    private void onWhatsNewCheckSuccess(DeviceItem device, String firmware, String respJson) {
        Logger.d("FIRMWARE-UPDATE", "checkFwVersion:respJson=" + respJson);
        CheckFWResp resp = com.blankj.utilcode.util.GsonUtils.fromJson(respJson, CheckFWResp.class);
        Logger.d("FIRMWARE-UPDATE", "checkFwVersion:resp=" + resp);
        if (resp != null && resp.getCode() == 0 && resp.getResult() != null && !resp.getResult().isEmpty()) {
            CheckFWResp.Result result = resp.getResult().get(0);
            if (result != null && result.getCode() == 0) {
                // This comparison uses device.devStatus.firmware as the device reports it, prefix
                // included, while firmware holds the stripped string used for the shown list.
                if (!TextUtils.equals(result.getNewOta(), "no") && result.getVersion().contains(device.devStatus.firmware)) {
                    Logger.e("FIRMWARE-UPDATE", "\u4e91\u7aef\u6821\u9a8c\u5b8c\u6210\u63d0\u793awhatsnew");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is created in onCreate; it is skipped if it is already
                            // open, so two quick responses cannot stack two dialogs.
                            Dialog dialog = FragMenuContentRT.this.whatsNewDialog;
                            if (dialog != null && !dialog.isShowing() && !TextUtils.isEmpty(result.getVersion())
                                    && !TextUtils.isEmpty(result.getReleaseNotes())) {
                                FragMenuContentRT.this.shownWhatsNewVersions.add(firmware);
                                FragMenuContentRT.this.whatsNewDialog.setContent(result.getVersion(), result.getReleaseNotes(), device.devStatus.project);
                                DeviceVersionStore.Companion store = DeviceVersionStore.Companion;
                                DeviceItem item = device;
                                store.saveVersion(item.uuid, item.devStatus.firmware);
                                FragMenuContentRT.this.whatsNewDialog.show();
                            }
                        }
                    });
                } else {
                    DeviceVersionStore.Companion.saveVersion(device.uuid, device.devStatus.firmware);
                }
            }
        }
    }

    /**
     * Removes every weak-signal tip whose uuid matches, not just the first, then refreshes. The
     * iterator's remove is what allows deleting during the loop.
     */
    public void removeWeakSignalTip(String uuid) {
        Iterator<DeviceItem> iterator = weakSignalDevices.iterator();
        while (iterator.hasNext()) {
            DeviceItem item = iterator.next();
            if (item == null || !UpnpUuidConverter.getInstance().isSameUuid(item.uuid, uuid)) {
                continue;
            }
            iterator.remove();
        }
        refreshDeviceListIfReady();
    }

    /**
     * Same as removeWeakSignalTip for the wifi-health tips.
     */
    public void removeWifiHealthTip(String uuid) {
        Iterator<DeviceItem> iterator = wifiHealthDevices.iterator();
        while (iterator.hasNext()) {
            DeviceItem item = iterator.next();
            if (item == null || !UpnpUuidConverter.getInstance().isSameUuid(item.uuid, uuid)) {
                continue;
            }
            iterator.remove();
        }
        refreshDeviceListIfReady();
    }

    /**
     * The wifi-health tip for this device is dropped before the roaming screen opens, so it is
     * gone on return; the bit-perfect tip is hidden as well.
     */
    public void openWifiRoaming(String uuid) {
        removeWifiHealthTip(uuid);
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("FRAGMENT_TAG", "wifi roaming");
            intent.putExtra("DeviceUUID", uuid);
            getActivity().startActivity(intent);
            if (bitPerfectTip != null) {
                bitPerfectTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records names only for master rows, skipping the two placeholder rows that mark the release
     * area. A master that appears twice keeps the later name.
     */
    public void cacheMasterNames(List<DeviceItem> devices) {
        if (devices != null && devices.size() > 0) {
            int size = devices.size();
            for (int i = 0; i < size; i++) {
                DeviceItem item = devices.get(i);
                if (item != null) {
                    String uuid = item.uuid;
                    if (uuid != null && !uuid.equals("end release remain uuid")
                            && !item.uuid.equals("end release first uuid") && item.pendSlave.equals("master")) {
                        masterNames.put(item.uuid, item.Name);
                        if (FeatureFlags.groupNaming) {
                            masterGroupNames.put(item.uuid, item.getGroupName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts a list rebuild unless the fragment is detached, the app is in the background or
     * exiting, a manual discovery scan is pending or a group change is running; each of those
     * returns silently. After posting it also schedules the OTA check when forceOta is on.
     */
    public void refreshDeviceListIfReady() {
        if (getActivity() == null) {
            return;
        }
        if (AppUtils.isAppForeground() && !WAApplication.isExiting) {
            if (UpnpDeviceManager.pendingScan) {
                return;
            }
            if (groupOperating) {
                return;
            }
            Handler handler = uiHandler;
            if (handler == null) {
                return;
            }
            handler.post(() -> refreshDeviceList());
            if (FeatureFlags.forceOta) {
                scheduleOtaCheck();
            }
            if (FeatureFlags.appUpgradeCheck && firstRefresh) {
                // firstRefresh is cleared before the call, so if scheduleAppUpgradeCheck returns
                // early (for instance when not resumed) no later refresh schedules it again.
                firstRefresh = false;
                scheduleAppUpgradeCheck();
            }
        }
    }

    /**
     * Keeps a device selected. With no device in any source it hides the mini header and may open
     * the add-device flow; otherwise it keeps, replaces or picks the selection. Slaves are never
     * selected themselves: their master is selected instead. Backup-build devices are never
     * auto-selected.
     */
    public void selectCurrentDevice() {
        if (groupOperating) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        boolean hasDevices = UpnpDeviceManager.getInstance().hasDevices();
        // The fallbacks are chained with else-if, so only the first enabled source among offline,
        // error and outdoor devices is consulted.
        if (!hasDevices && FeatureFlags.offlineDevices) {
            hasDevices = OfflineDeviceManager.INSTANCE.hasOfflineDevices();
        } else if (!hasDevices && FeatureFlags.errorDevices) {
            hasDevices = ErrorDeviceManager.getInstance().hasShowingDevices();
        } else if (!hasDevices && FeatureFlags.outdoorDevices && WAApplication.outdoorMode) {
            hasDevices = OutdoorManager.getInstance().hasDevices();
        }
        DeviceItem current = null;
        if (!hasDevices) {
            Handler handler = uiHandler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((MusicContentPagersActivity) FragMenuContentRT.this.getActivity()).setMiniHeaderVisible(false);
                    }
                });
            }
            MenuSlideManager.getInstance().setSelectedDevice(null);
            // Wait a few seconds for devices before opening the add-device flow
            new Thread() {
                @Override
                public void run() {
                    int attempt = 0;
                    while (attempt <= 3) {
                        attempt++;
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        int size = UpnpDeviceManager.getInstance().getDeviceItems().size();
                        // With error devices enabled the wait ends as soon as one is showing.
                        // Otherwise, Wi-Fi switched on but not connected opens the add flow at
                        // once without waiting further.
                        if (FeatureFlags.errorDevices) {
                            if (ErrorDeviceManager.getInstance().hasShowingDevices()) {
                                return;
                            }
                        } else if (NetworkUtils.getWifiEnabled() && !NetworkUtils.isWifiConnected()) {
                            FragmentActivity activity = FragMenuContentRT.this.getActivity();
                            if (activity == null) {
                                return;
                            }
                            Intent intent = new Intent(activity,
                                    LinkDeviceAddActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("LinkLoader", "home oncreated");
                            activity.startActivity(intent);
                            return;
                        }
                        // Any online device appearing during the wait cancels the add flow.
                        if (size > 0) {
                            return;
                        }
                    }
                    // The add flow does not open during an app-driven firmware upgrade, while a
                    // setup is already running, after the fragment is detached, or
                    // while the app is in the background.
                    if (!upgrade.UpgradeState.upgrading && !LinkDeviceAddActivity.setupInProgress) {
                        if (FragMenuContentRT.this.getActivity() == null) {
                            return;
                        }
                        if (!((WAApplication) FragMenuContentRT.this.getActivity().getApplication()).isAppOnForeground()) {
                            return;
                        }
                        Intent intent = new Intent(FragMenuContentRT.this.getActivity(), LinkDeviceAddActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("LinkLoader", "home oncreated");
                        FragMenuContentRT.this.startActivity(intent);
                    }
                }
            }.start();
            return;
        }
        Handler handler = uiHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!FeatureFlags.offlineDevices && !FeatureFlags.errorDevices) {
                        ((MusicContentPagersActivity) FragMenuContentRT.this.getActivity()).setMiniHeaderVisible(true);
                    } else if (UpnpDeviceManager.getInstance().hasDevices()) {
                        ((MusicContentPagersActivity) FragMenuContentRT.this.getActivity()).setMiniHeaderVisible(true);
                    } else {
                        ((MusicContentPagersActivity) FragMenuContentRT.this.getActivity()).setMiniHeaderVisible(false);
                    }
                }
            });
        }
        DeviceItem lastDevice = WAApplication.sInstance.currentDevice;
        // An offline device cannot stay selected, so it is dropped and a new choice is made.
        if (FeatureFlags.offlineDevices && lastDevice != null && lastDevice.bOfflineDevice) {
            WAApplication application = WAApplication.sInstance;
            application.currentDevice = null;
            lastDevice = null;
        }
        // In outdoor mode with outdoor devices present, the current device is cleared and the
        // search below runs.
        if (FeatureFlags.outdoorDevices && WAApplication.outdoorMode && OutdoorManager.getInstance().hasDevices()) {
            WAApplication application = WAApplication.sInstance;
            application.currentDevice = null;
        } else {
            current = lastDevice;
        }
        if (current == null) {
            boolean hasOnline = UpnpDeviceManager.getInstance().hasDevices();
            if (!hasOnline && FeatureFlags.offlineDevices) {
                hasOnline = OfflineDeviceManager.INSTANCE.hasOfflineDevices();
            } else if (FeatureFlags.outdoorDevices && WAApplication.outdoorMode && OutdoorManager.getInstance().hasDevices()) {
                hasOnline = OutdoorManager.getInstance().hasDevices();
            }
            if (hasOnline) {
                // Scans the adapter rows in display order. In outdoor mode the first outdoor row
                // wins; otherwise the first master that has a status, a DLNA service and is not a
                // backup build is selected, with the scroll position reset to the top. The method
                // returns after this scan whether or not a row matched.
                List<DeviceItem> devices = deviceAdapter.getDevices();
                if (devices != null && devices.size() > 0) {
                    for (DeviceItem device : devices) {
                        if (device == null) {
                            continue;
                        }
                        if (FeatureFlags.outdoorDevices && WAApplication.outdoorMode && device.pendSlave.equals("outdoor")) {
                            deviceAdapter.selectDevice(device, false, false);
                            return;
                        }
                        if (!device.pendSlave.equals("master")) {
                            continue;
                        }
                        DeviceItem master = UpnpDeviceManager.getInstance().findByUuid(device.uuid);
                        if (master != null && master.uuid != null && (!FeatureFlags.offlineDevices || !master.bOfflineDevice)
                                && DeviceStatusManager.instance.getStatus(master.uuid) != null
                                && DlnaServiceProviderPool.getInstance().getService(master.uuid) != null
                                && !device.devStatus.isBuildBackup()) {
                            scrollPosition = 0;
                            scrollSaved = false;
                            deviceAdapter.selectDevice(master, false, false);
                            return;
                        }
                    }
                    return;
                }
            } else {
                boolean errorDevices = FeatureFlags.errorDevices;
            }
        } else if (current.pendSlave.equals("slave")) {
            WAApplication.sInstance.currentDevice = UpnpDeviceManager.getInstance().findByUuid(current.Router);
            if (WAApplication.sInstance.currentDevice == null) {
                return;
            }
            DeviceService service = DlnaServiceProviderPool.getInstance().getService(WAApplication.sInstance.currentDevice.uuid);
            if (service != null) {
                WAApplication.sInstance.setCurrentServiceProvider(service);
                if (!WAApplication.sInstance.currentDevice.devStatus.isBuildBackup()) {
                    deviceAdapter.selectDevice(WAApplication.sInstance.currentDevice, false, false);
                }
            }
        } else if (WAApplication.sInstance.autoSelectDevice && DlnaServiceProviderPool.getInstance().getService(current.uuid) != null
                && !current.devStatus.isBuildBackup()) {
            deviceAdapter.selectDevice(current, false, false);
        }
    }

    /**
     * Shows What's New after a firmware change. The first sighting only stores the version. Later,
     * if the running firmware is newer than the stored one and has not been shown in this
     * instance, the cloud is asked using the stored version. Both strings are compared without the
     * "Zentalia." prefix.
     */
    public void checkWhatsNew(DeviceItem device) {
        if (device == null) {
            return;
        }
        DeviceVersionStore.Companion store = DeviceVersionStore.Companion;
        String savedVersion = store.getVersion(device.uuid);
        String firmware = device.devStatus.firmware;
        // The first sighting stores the firmware but keeps savedVersion empty, so the comparison
        // below fails and nothing is requested this time.
        if (TextUtils.isEmpty(savedVersion)) {
            store.saveVersion(device.uuid, device.devStatus.firmware);
        }
        if (savedVersion != null && savedVersion.contains("Zentalia.")) {
            savedVersion = savedVersion.replace("Zentalia.", "");
        }
        if (firmware != null && firmware.contains("Zentalia.")) {
            firmware = firmware.replace("Zentalia.", "");
        }
        VersionComparator currentVersion = new VersionComparator(firmware);
        // The shown list is keyed by the stripped firmware string, matching what
        // onWhatsNewCheckSuccess adds.
        boolean alreadyShown = shownWhatsNewVersions.contains(firmware);
        if (!TextUtils.isEmpty(savedVersion) && currentVersion.isNewerThan(savedVersion) && !alreadyShown) {
            Logger.e("FIRMWARE-UPDATE",
                    "\u672c\u5730\u4fdd\u5b58\u548c\u8bbe\u5907\u5f53\u524d\u7248\u672c\u4e0d\u76f8\u540c oldversion="
                    + savedVersion);
            // firmware is reassigned above, so the lambda needs this effectively final copy.
            String shownVersion = firmware;
            ApiRequest.instance.checkFwVersionWithOldVersion(device, savedVersion).as(RxLife.as(this))
                    .subscribe(respJson -> onWhatsNewCheckSuccess(device, shownVersion, respJson), error -> logFirmwareCheckError(error));
        }
    }

    /**
     * A forced-upgrade notice is acted on only when the status is 0 or more, an update is needed
     * and the URL is non-empty. It is ignored before the helper exists and while its dialog is
     * already up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appForceUpgrade(UpdateInfo2 info) {
        if (info != null && info.status >= 0 && info.needUpdate && !TextUtils.isEmpty(info.url)) {
            ForcedUpgradeUtil helper = this.appUpgradeHelper;
            if (helper != null) {
                if (helper.isDialogShowing()) {
                    return;
                }
                this.appUpgradeHelper.showUpgradeDialog(getActivity(), info.url);
            }
        }
    }

    /**
     * Rebinds only the part of the row that the action names; unknown actions rebind the whole row
     * with album info. Volume updates depend on flags: with volumeEvents and groupVolumeEvents the
     * whole list is notified unless dragUiMode is 1, which returns before anything, including the
     * volume event. In group mode the adapter's seek bar binding is used, and otherwise
     * updateVolumeBar reads the volume from item.obj, which must then be an Integer.
     */
    public void handleDeviceUpdateAction(MessageDataItem item, String action, int position, DeviceListAdapter.ViewHolder holder, DeviceItem deviceItem) {
        if (deviceAdapter == null) {
            return;
        }
        // A full rebind may change volume too, so listeners of the volume event are told when
        // group volume events are on.
        if (action.equals("Action_Update_DragUI_All")) {
            deviceAdapter.bindItemViews(holder, deviceItem, position, false);
            if (FeatureFlags.groupVolumeEvents) {
                MultiDeviceEventItem eventItem = new MultiDeviceEventItem();
                eventItem.setType("volume type");
                EventBus.getDefault().post(eventItem);
            }
        } else if (action.equals("Action_Update_DragUI_AlbumInfo")) {
            deviceAdapter.bindItemViews(holder, deviceItem, position, true);
        } else if (action.equals("sleep timer update")) {
            deviceAdapter.bindSleepTimer(holder, deviceItem, position);
        } else if (action.equals("update_power_state")) {
            deviceAdapter.bindPowerState(holder, deviceItem, position);
        } else if (action.equals("Action_Update_DragUI_Volume")) {
            if (FeatureFlags.volumeEvents) {
                if (FeatureFlags.groupVolumeEvents) {
                    if (dragUiMode == 1) {
                        return;
                    }
                    deviceAdapter.notifyDataSetChanged();
                } else if (FeatureFlags.mrmGroupMode) {
                    deviceAdapter.bindVolumeSeekBar(holder, deviceItem, position);
                } else {
                    updateVolumeBar(holder, deviceItem, (Integer) item.obj);
                }
                MultiDeviceEventItem eventItem = new MultiDeviceEventItem();
                eventItem.setType("volume type");
                EventBus.getDefault().post(eventItem);
            } else if (FeatureFlags.mrmGroupMode) {
                deviceAdapter.bindVolumeSeekBar(holder, deviceItem, position);
            } else {
                updateVolumeBar(holder, deviceItem, (Integer) item.obj);
            }
        } else if (action.equals("Action_Update_DragUI_Version")) {
            deviceAdapter.bindUpdateIcon(holder, deviceItem, position);
        } else if (action.equals("Action_Update_DragUI_Battery")) {
            deviceAdapter.bindBatteryViews(holder, deviceItem, position);
        } else if (action.equals("Action_Update_DragUI_Channel")) {
            // In the header Play All layout the whole list is notified before the channel views of
            // this row are bound.
            if (FeatureFlags.playAllInHeader) {
                deviceAdapter.notifyDataSetChanged();
            }
            deviceAdapter.bindChannelViews(holder, deviceItem, position);
        } else {
            deviceAdapter.bindItemViews(holder, deviceItem, position, true);
        }
    }

    public void updateVolumeBar(DeviceListAdapter.ViewHolder holder, DeviceItem device, int volume) {
        if (device == null) {
            return;
        }
        if (holder.volumeSeekBar == null) {
            return;
        }
        loadVolumeDrawables();
        boolean isCurrent;
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice != null && currentDevice.uuid != null
                && UpnpUuidConverter.getInstance().isSameUuid(currentDevice.uuid, device.uuid)) {
            isCurrent = true;
        } else {
            isCurrent = false;
        }
        if (holder.volumeIcon != null) {
            // Both branches apply the same thumb tint, built from whether this row is the current
            // device.
            if (volume > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ColorStateList tint = buildThumbTintList(false, isCurrent);
                    if (tint != null) {
                        holder.volumeSeekBar.setThumbTintList(tint);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList tint = buildThumbTintList(false, isCurrent);
                if (tint != null) {
                    holder.volumeSeekBar.setThumbTintList(tint);
                }
            }
        }
        // The progress is not moved while the user is holding the seek bar, so an incoming update
        // does not pull the thumb away from their finger.
        if (holder.volumeSeekBar.isPressed()) {
            return;
        }
        holder.volumeSeekBar.setProgress(volume);
    }

    /**
     * Attaches the header, list and tip listeners. It needs every view found by initView, and the
     * drag and drop listeners need deviceListView from initDragListView; onCreateView calls it
     * right after initView.
     */
    @Override
    public void bindSlots() {
        LinearLayout settingsLayout = deviceSettingsLayout;
        if (settingsLayout != null) {
            settingsLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The listener consumes every touch and opens
                    // device settings only on release with a current device.
                    if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() == MotionEvent.ACTION_UP && WAApplication.sInstance.currentDevice != null) {
                        Intent intent = new Intent(FragMenuContentRT.this.getActivity(), ContainerActivity.class);
                        intent.putExtra("FRAGMENT_TAG", "device_settings");
                        DeviceItem current = WAApplication.sInstance.currentDevice;
                        if (current != null) {
                            intent.putExtra("Device_UUID", current.uuid);
                        }
                        intent.putExtra("type", DataFragInfo.Companion.getDeviceSettingType());
                        FragMenuContentRT.this.getActivity().startActivity(intent);
                    }
                    return true;
                }
            });
        }
        TextView title = titleView;
        if (title != null) {
            title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Logger.d("UPnP",
                            "UniTest Online Device size:" + OnlineDeviceListManager.getInstance().getDeviceCount() + " Master Device size: "
                            + UpnpDeviceManager.getInstance().getDeviceCount() + " Slave Device size: " + SlaveListDeviceManager.getInstance().getDeviceCount());
                    // Returning false leaves the long press unconsumed after the device counts are
                    // logged.
                    return false;
                }
            });
        }
        TextView know = knowView;
        if (know != null) {
            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acknowledging the guide clears the first-run flag and re-runs
                    // updateFirstStartView, which shows the list and enables the controls.
                    AppFirstTimeSessions.saveAppRunFirstStatus(false);
                    FragMenuContentRT.this.updateFirstStartView();
                }
            });
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the header Play All layout the back button toggles Play All; otherwise it
                // opens the player page for the current device, but only when horizontal paging is
                // allowed.
                if (FeatureFlags.playAllInHeader) {
                    boolean playing = MenuSlideManager.getInstance().getPlayAllState().isPlaying();
                    boolean newGroupMode = FeatureFlags.mrmGroupMode;
                    int i = 0;
                    DeviceItem[] items;
                    if (newGroupMode) {
                        items = UpnpDeviceManager.getInstance().getDeviceItems().toArray(new DeviceItem[0]);
                    } else {
                        items = UpnpDeviceManager.getInstance().getDeviceItems().toArray(new DeviceItem[0]);
                    }
                    if (items != null) {
                        int length = items.length;
                        for (; i < length; i++) {
                            DeviceItem item = items[i];
                            if (item != null) {
                                DeviceInfoExt devInfoExt = item.devInfoExt;
                                // Devices that are playing, stopped or paused are toggled; other
                                // play states are skipped. Each status is also set locally so the
                                // UI updates before the device reports.
                                if (devInfoExt == null || devInfoExt.getDlnaPlayStatus().equals("PLAYING")
                                        || item.devInfoExt.getDlnaPlayStatus().equals("STOPPED")
                                        || item.devInfoExt.getDlnaPlayStatus().equals("PAUSED_PLAYBACK")) {
                                    String uuid = item.uuid;
                                    DeviceService service = DlnaServiceProviderPool.getInstance().getService(uuid);
                                    if (service != null) {
                                        if (playing) {
                                            service.pause();
                                            item.devInfoExt.setDlnaPlayStatusByLocal("PAUSED_PLAYBACK");
                                        } else {
                                            service.play();
                                            item.devInfoExt.setDlnaPlayStatusByLocal("PLAYING");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The label shows the action for the next tap: if devices were playing they
                    // are paused, and the label becomes "Play All", while the stored state flips.
                    FragMenuContentRT.this.updatePlayAllText(playing);
                    MenuSlideManager.getInstance().getPlayAllState().setPlaying(!playing);
                } else {
                    DeviceItem current = WAApplication.sInstance.currentDevice;
                    if (current == null) {
                        return;
                    }
                    if (!RUDY_ViewPagerCompat.bScrollLeftRight) {
                        return;
                    }
                    MusicContentPagersActivity activity = (MusicContentPagersActivity) FragMenuContentRT.this.getActivity();
                    // A device that is playing or paused opens the refreshed centre page;
                    // otherwise the default page is shown.
                    if (current.devInfoExt.isStatusPlayingOrPaused()) {
                        activity.refreshCenterPage();
                        activity.showCenterPage(true);
                    } else {
                        activity.showCenterPageDefault();
                    }
                }
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled for the 5 s scan window so scans cannot overlap.
                FragMenuContentRT.this.refreshButton.setEnabled(false);
                FragMenuContentRT.this.showLoadingView(5000L);
                // pendingScan makes refreshDeviceListIfReady skip rebuilds until the delayed
                // runnable clears it and refreshes once with the discovery results.
                UpnpDeviceManager.pendingScan = true;
                WAApplication.sInstance.startDiscovery();
                FragMenuContentRT.this.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.valueCache.clear();
                        UpnpDeviceManager.pendingScan = false;
                        FragMenuContentRT.this.refreshDeviceListIfReady();
                        FragMenuContentRT.this.refreshButton.setEnabled(true);
                    }
                }, 5000L);
            }
        });
        Button add = addButton;
        if (add != null) {
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragMenuContentRT.this.openLinkDeviceAdd();
                }
            });
        }
        // Same Play All toggle as the header back button, for layouts where Play All has its own
        // view.
        pauseAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean playing = MenuSlideManager.getInstance().getPlayAllState().isPlaying();
                boolean newGroupMode = FeatureFlags.mrmGroupMode;
                int i = 0;
                DeviceItem[] items;
                if (newGroupMode) {
                    items = UpnpDeviceManager.getInstance().getDeviceItems().toArray(new DeviceItem[0]);
                } else {
                    items = UpnpDeviceManager.getInstance().getDeviceItems().toArray(new DeviceItem[0]);
                }
                if (items != null) {
                    int length = items.length;
                    for (; i < length; i++) {
                        DeviceItem item = items[i];
                        if (item != null) {
                            DeviceInfoExt devInfoExt = item.devInfoExt;
                            if (devInfoExt == null || devInfoExt.getDlnaPlayStatus().equals("PLAYING")
                                    || item.devInfoExt.getDlnaPlayStatus().equals("STOPPED")
                                    || item.devInfoExt.getDlnaPlayStatus().equals("PAUSED_PLAYBACK")) {
                                String uuid = item.uuid;
                                DeviceService service = DlnaServiceProviderPool.getInstance().getService(uuid);
                                if (service != null) {
                                    if (playing) {
                                        service.pause();
                                        item.devInfoExt.setDlnaPlayStatusByLocal("PAUSED_PLAYBACK");
                                    } else {
                                        service.play();
                                        item.devInfoExt.setDlnaPlayStatusByLocal("PLAYING");
                                    }
                                }
                            }
                        }
                    }
                }
                FragMenuContentRT.this.updatePlayAllText(playing);
                MenuSlideManager.getInstance().getPlayAllState().setPlaying(!playing);
            }
        });
        // onDrag fires on each move over a new position and onDrop once at release; both go to the
        // handler for the current grouping mode, with dropped false and true.
        deviceListView.setDragListener(new DragSortListView.DragListener() {
            @Override
            public void onDrag(int from, int to) {
                FragMenuContentRT.dragInProgress = true;
                if (FeatureFlags.mrmGroupMode) {
                    FragMenuContentRT.this.onQueueDragged(from, to, false);
                } else {
                    FragMenuContentRT.this.onLegacyDragged(from, to, false);
                }
            }
        });
        deviceListView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void onDrop(int from, int to) {
                // Cleared before the drop handler runs, so prompts can be scheduled again once the
                // drop's action has cleared groupActionPending.
                FragMenuContentRT.dragInProgress = false;
                if (FeatureFlags.mrmGroupMode) {
                    FragMenuContentRT.this.onQueueDragged(from, to, true);
                } else {
                    FragMenuContentRT.this.onLegacyDragged(from, to, true);
                }
            }
        });
        TextView tipText = bitPerfectTipText;
        if (tipText != null) {
            tipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving the acknowledgement keeps showSpdifTip from showing the tip again.
                    AppFirstTimeSessions.saveBitPerfectIndex(true);
                    if (FragMenuContentRT.this.getActivity() != null) {
                        Intent intent = new Intent(FragMenuContentRT.this.getActivity(), ContainerActivity.class);
                        intent.putExtra("FRAGMENT_TAG", "bit_perfect");
                        FragMenuContentRT.this.getActivity().startActivity(intent);
                        FragMenuContentRT.this.bitPerfectTip.setVisibility(View.GONE);
                    }
                }
            });
        }
        ImageView tipClose = bitPerfectTipClose;
        if (tipClose != null) {
            tipClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragMenuContentRT.this.bitPerfectTip.setVisibility(View.GONE);
                    AppFirstTimeSessions.saveBitPerfectIndex(true);
                }
            });
        }
    }

    /**
     * Builds the drag controller for the list. onStartDrag snapshots and checks the rows,
     * onCreateFloatView paints a bitmap copy of the dragged row, and onDestroyFloatView clears the
     * drag state and, unless a group action is pending, refreshes the list. A single tap is
     * forwarded as a click on the row's album view.
     */
    public FloatViewManager createFloatViewManager(DragSortListView listView) {
        FloatViewManager controller = new FloatViewManager(listView) {
            private Bitmap dragBitmap;
            private ImageView floatImage;
            private FrameLayout floatLayout;
            private ImageView floatIcon;
            private int bgColor = -16777216;
            private int shadowColor = -1442840576;

            @Override
            public void onDestroyFloatView(View floatView) {
                // Destroying the float view clears selectedDevice and the guide line. Refresh is
                // skipped while a group action is pending, so the preview list from that action
                // stays on screen.
                if (floatView instanceof FrameLayout) {
                    ((FrameLayout) floatView).setBackgroundDrawable(null);
                }
                dragBitmap.recycle();
                dragBitmap = null;
                FragMenuContentRT fragment = FragMenuContentRT.this;
                fragment.selectedDevice = null;
                fragment.dragLineView.clearPoints();
                if (!FragMenuContentRT.this.groupActionPending) {
                    WAApplication.sInstance.autoRefreshEnabled = true;
                    FragMenuContentRT.this.refreshDeviceListIfReady();
                }
            }

            @Override
            public View onCreateFloatView(int position) {
                ListView list = listView;
                // The child index adds the header count and subtracts the first visible position;
                // for position 6 with no header and first visible 4 it is child 2.
                View row = list.getChildAt(position + list.getHeaderViewsCount() - listView.getFirstVisiblePosition());
                if (row == null) {
                    return null;
                }
                row.setPressed(false);
                row.setDrawingCacheEnabled(true);
                // createBitmap copies the drawing cache, so disabling the cache on the next line
                // does not affect the floating image.
                dragBitmap = Bitmap.createBitmap(row.getDrawingCache());
                row.setDrawingCacheEnabled(false);
                // The frame and image views are created once per controller and reused for later
                // drags.
                if (floatLayout == null) {
                    floatLayout = new FrameLayout(listView.getContext());
                    floatImage = new ImageView(FragMenuContentRT.this.getActivity());
                    ImageView icon = floatIcon = new ImageView(FragMenuContentRT.this.getActivity());
                    floatLayout.addView(icon);
                    floatLayout.addView(floatImage);
                    floatIcon.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
                    floatLayout.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
                }
                floatImage.setBackgroundColor(bgColor);
                floatImage.setPadding(0, 0, 0, 0);
                floatImage.setImageBitmap(dragBitmap);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(row.getWidth(), row.getHeight());
                params.gravity = 17;
                floatImage.setLayoutParams(params);
                // This colour replaces the bgColor background set a few lines above on the image.
                floatImage.setBackgroundColor(FragMenuContentRT.this.getResources().getColor(R.color.percente_30_white));
                floatIcon.setLayoutParams(params);
                floatLayout.setBackgroundColor(bgColor);
                floatLayout.setPadding(0, 0, 0, 0);
                floatLayout.setLayoutParams(new ViewGroup.LayoutParams(row.getWidth(), row.getHeight()));
                // The image view, not the frame, is returned as the float view.
                return floatImage;
            }

            @Override
            public void setBgColor(int color) {
                bgColor = color;
            }

            @Override
            public boolean onStartDrag(int position, int deltaX, int deltaY) {
                // Every row is cloned so previews can edit the snapshot without touching the
                // adapter's items.
                DeviceItem[] devices = FragMenuContentRT.this.deviceAdapter.getDevices().toArray(new DeviceItem[0]);
                FragMenuContentRT.this.dragSnapshot = new DeviceItem[devices.length];
                for (int i = 0; i < devices.length; i++) {
                    FragMenuContentRT.this.dragSnapshot[i] = devices[i].cloneVal();
                }
                FragMenuContentRT fragment = FragMenuContentRT.this;
                fragment.selectedDevice = fragment.dragSnapshot[position];
                int count = 0;
                // Counts real device rows, ignoring the two release placeholders, and stops at 2.
                // For [release first, A, release remain] the count is 1 and the drag is cancelled,
                // since a single device has nothing to group with.
                for (DeviceItem item : fragment.deviceAdapter.getDevices()) {
                    if (item != null && !item.uuid.equals("end release first uuid")
                            && !item.uuid.equals("end release remain uuid") && ++count >= 2) {
                        break;
                    }
                }
                // A single device has nothing to group with
                if (count == 1) {
                    FragMenuContentRT.this.deviceListView.cancelDrag();
                    return true;
                }
                DeviceItem dragged = FragMenuContentRT.this.selectedDevice;
                // A backup-build device cannot be dragged; the adapter checks its backup and
                // upgrade state instead.
                if (dragged != null && dragged.devStatus.isBuildBackup()) {
                    FragMenuContentRT.this.deviceListView.cancelDrag();
                    FragMenuContentRT fragment1 = FragMenuContentRT.this;
                    fragment1.deviceAdapter.checkBackupAndUpgrade(fragment1.selectedDevice);
                    return true;
                }
                FragMenuContentRT.this.deviceAdapter.showDropHint();
                FragMenuContentRT fragment1 = FragMenuContentRT.this;
                fragment1.dragFromPosition = position;
                // From here until the drop's action completes, refreshes from drag end, device
                // events and auto refresh are held back.
                fragment1.groupActionPending = true;
                WAApplication.sInstance.autoRefreshEnabled = false;
                return super.onStartDrag(position, deltaX, deltaY);
            }
        };
        // The handle ids are view ids inside each row layout that decide where a touch may start a
        // drag or a removal.
        controller.setNoneHandle(R.id.drag_handle_none);
        controller.setDragHandle(R.id.drag_handle);
        controller.setRemoveHandle(R.id.click_remove);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);
        controller.setSortMode(dragSortMode);
        controller.setRemoveMode(removeMode);
        controller.setBgColor(-16777216);
        controller.setTapListener(new FloatViewManager.TapListener() {
            @Override
            public void onSingleTapUp(int position) {
                ListView list = FragMenuContentRT.this.deviceListView;
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                Logger.e("Device-Setting", "onSingleTapUp pos..." + position + " view: " + row);
                if (row != null) {
                    View album = row.findViewById(R.id.vsong_album);
                    if (album != null) {
                        album.performClick();
                    }
                }
            }

            @Override
            public void onTapDown(int position) {}
        });
        return controller;
    }

    /**
     * Called from onCreateView after initView and bindSlots, so the theme applies to views that
     * already exist.
     */
    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Finds the header views, sets the Play All label and layout, then builds the drag list,
     * scroll listener and a new adapter. It runs on every onCreateView, so each view creation gets
     * fresh listeners, a fresh adapter and a fresh GroupManager. resources must already be set by
     * onCreate.
     */
    @Override
    public void initView() {
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        headerView = rootView.findViewById(R.id.vheader);
        RelativeLayout updateLayout = (RelativeLayout) rootView.findViewById(R.id.new_update);
        newUpdateLayout = updateLayout;
        if (updateLayout != null) {
            updateLayout.setVisibility(View.GONE);
        }
        refreshButton = (Button) rootView.findViewById(R.id.vmore);
        addButton = (Button) rootView.findViewById(R.id.vadd);
        pauseAllView = (TextView) rootView.findViewById(R.id.vpauseall);
        knowView = (TextView) rootView.findViewById(R.id.vimg_know);
        firstStartLayout = (RelativeLayout) rootView.findViewById(R.id.vfirst_start_layout);
        // In the header layout the back button carries the Play All text with extra left padding,
        // and the separate Play All view is hidden.
        if (FeatureFlags.playAllInHeader) {
            backButton.setText(ThemeUtils.getLocalizedText("devicelist_Play_All"));
            if (FeatureFlags.playAllInHeader) {
                backButton.setPadding(resources.getDimensionPixelSize(R.dimen.width_13), 0, 0, 0);
            }
            pauseAllView.setVisibility(View.GONE);
        } else {
            pauseAllView.setText(ThemeUtils.getLocalizedText("devicelist_Play_All"));
            pauseAllView.setVisibility(View.VISIBLE);
        }
        pauseAllView.setBackgroundColor(ThemeColors.primaryColor);
        String title = ThemeUtils.capitalizeWords(ThemeUtils.getLocalizedText("devicelist_DEVICE_LIST"));
        TextView titleText = titleView;
        if (titleText != null) {
            titleText.setText(title);
        }
        layoutAddButton();
        initDragListView();
        setScrollListener();
        DeviceListAdapter adapter = deviceAdapter = new DeviceListAdapter(getActivity(), this);
        deviceListView.setAdapter(adapter);
        updateFirstStartView();
        refreshPrivacyStatus();
        groupManager = new GroupManager();
    }

    /**
     * Builds a two-state tint list. The pressed state is listed first because ColorStateList takes
     * the first matching state, and the empty set after it matches everything. Pressed is always
     * gray; the normal colour is gray when disabled and the primary colour otherwise.
     */
    public ColorStateList buildSeekBarTintList(boolean disabled) {
        int pressedColor;
        int normalColor;
        if (disabled) {
            pressedColor = resources.getColor(R.color.gray);
            normalColor = resources.getColor(R.color.gray);
        } else {
            pressedColor = resources.getColor(R.color.gray);
            normalColor = ThemeColors.primaryColor;
        }
        int[] colors = {pressedColor, normalColor};
        int[][] states = {{android.R.attr.state_pressed}, new int[0]};
        return new ColorStateList(states, colors);
    }

    /**
     * Same state order as buildSeekBarTintList. In the light theme the current device's thumb is
     * white and other rows use the primary colour.
     */
    public ColorStateList buildThumbTintList(boolean disabled, boolean isCurrent) {
        int pressedColor;
        int normalColor;
        if (disabled) {
            pressedColor = resources.getColor(R.color.gray);
            normalColor = resources.getColor(R.color.gray);
        } else if (FeatureFlags.lightTheme) {
            if (isCurrent) {
                pressedColor = resources.getColor(R.color.gray);
                normalColor = resources.getColor(R.color.white);
            } else {
                pressedColor = resources.getColor(R.color.gray);
                normalColor = ThemeColors.primaryColor;
            }
        } else {
            pressedColor = resources.getColor(R.color.gray);
            normalColor = ThemeColors.primaryColor;
        }
        int[] colors = {pressedColor, normalColor};
        int[][] states = {{android.R.attr.state_pressed}, new int[0]};
        return new ColorStateList(states, colors);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Passes the inverse of the stored play state, so a paused or idle system shows "Pause
        // All".
        updatePlayAllText(!MenuSlideManager.getInstance().getPlayAllState().isPlaying());
    }

    /**
     * Caches resources and the localized drag hint strings before any view is built, and registers
     * this fragment with the four observables and the EventBus. Every registration here is undone
     * in onDestroy.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        resources = WAApplication.sInstance.getResources();
        cancelDragText = ThemeUtils.getLocalizedText("devicelist_Drag_and_drop_to_cancel");
        syncPlayFormat = ThemeUtils.getLocalizedText("devicelist_Release_to_synchronous_play_with");
        singleModeText = ThemeUtils.getLocalizedText("devicelist_Drag_and_drop_to_enter_single_mode");
        notCompatibleText = "Not compatible device";
        whatsNewDialog = new WhatsNewDialog(getActivity());
        PlayStatusObservable.getInstance().addObserver(this);
        RightFragObservable.getInstance().addObserver(this);
        AlarmContextStore.getInstance().addObserver(this);
        OutdoorUpdater.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
    }

    /**
     * The root view is inflated once and reused when the view is recreated. A view may have only
     * one parent, so a reused root is detached from its old container first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = rootView;
        if (root == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        } else if (root.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Leaving the screen ends first-run mode, so the guide does not return on the next launch.
        AppFirstTimeSessions.saveAppRunFirstStatus(false);
        PlayStatusObservable.getInstance().deleteObserver(this);
        RightFragObservable.getInstance().deleteObserver(this);
        AlarmContextStore.getInstance().deleteObserver(this);
        OutdoorUpdater.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Adds tip rows for a newly discovered device. A weak-signal tip needs an RSSI of -70 or
     * lower. A wifi-health tip needs at least 80 disconnects and more than three days since the
     * last reminder: a reminder 2 days ago is 172800000 ms, below 259200000, so no tip. An empty
     * RSSI, or a tip already present for the uuid, returns before the later checks and before the
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAdd(DeviceAddedEvent event) {
        if (event == null) {
            return;
        }
        DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(event.uuid);
        if (device == null) {
            return;
        }
        if (FeatureFlags.weakSignalTips) {
            String rssi = device.devStatus.rssi;
            if (TextUtils.isEmpty(rssi)) {
                return;
            }
            // Integer.parseInt throws NumberFormatException for a non-numeric RSSI string.
            int signal = Integer.parseInt(rssi);
            DeviceItem tipItem = device.cloneVal();
            tipItem.pendSlave = "top tips";
            if (signal <= -70) {
                for (DeviceItem shown : weakSignalDevices) {
                    if (shown == null || !UpnpUuidConverter.getInstance().isSameUuid(shown.uuid, event.uuid)) {
                        continue;
                    }
                    return;
                }
                weakSignalDevices.add(0, tipItem);
            }
        }
        if (FeatureFlags.wifiHealthTips) {
            int disconnectedCount = device.devStatus.disconnectedCount;
            DeviceItem tipItem = device.cloneVal();
            tipItem.pendSlave = "wifihealth";
            // Only remind again once three days have passed since the last reminder
            int expired = System.currentTimeMillis() - LocalSharedPreferenceUtil.getWifiHealthTime(event.uuid) > 259200000L ? 1 : 0;
            if (disconnectedCount >= 80 && expired != 0) {
                for (DeviceItem shown : wifiHealthDevices) {
                    if (shown == null || !UpnpUuidConverter.getInstance().isSameUuid(shown.uuid, event.uuid)) {
                        continue;
                    }
                    return;
                }
                // The reminder time is stored when the tip is added, which starts the next
                // three-day window.
                LocalSharedPreferenceUtil.saveWifiHealthTime(event.uuid);
                wifiHealthDevices.add(0, tipItem);
            }
        }
        refreshDeviceListIfReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceService.PlaybackEvent event) {
        refreshDeviceListIfReady();
    }

    /**
     * Clearing scrollSuspended lets scroll positions be recorded again, and the OTA dialog and any
     * pending BLE offer are dismissed before the screen goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissOtaDialog();
        scrollSuspended = false;
        if (FeatureFlags.autoUpgradeDialog && BLEDialogUtil.INSTANCE.isShowing()) {
            BLEDialogUtil.INSTANCE.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the application has asked to exit, the activity is finished and the app shut down
        // instead of resuming.
        if (WAApplication.sInstance.needExit) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            WAApplication.sInstance.onAppTerminate();
            WAApplication.sInstance.onAppExit();
            return;
        }
        // Set before the refresh so the rebuild drops old child views in the header Play All
        // layout, and so scrolling from the rebuild does not replace the saved position.
        scrollSuspended = true;
        refreshDeviceListIfReady();
        if (FeatureFlags.autoUpgradeDialog && !FeatureFlags.forceOta) {
            showUpgradeDialogIfNeeded();
        }
        // Offers setup for a nearby speaker that waits for it; onPause dismisses the offer.
        if (FeatureFlags.autoUpgradeDialog) {
            BleServiceManager.INSTANCE.checkAndShowBleDialog(true, new BLEDialogUtil.SearchListener() {
            });
        }
    }

    /**
     * Receives updates from the four observables registered in onCreate. Album messages are
     * ignored and play-status messages update the Play All label. Device add and remove actions
     * rebuild the list unless a group action is pending, and row-level actions are forwarded to
     * uiHandler 200 ms later for a single-row rebind.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof AlbumMessage) {
            ((AlbumMessage) data).getType();
            MessageAlbumType albumType = MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG;
            return;
        }
        if (data instanceof PlayStatusMessage) {
            if (((PlayStatusMessage) data).isPaused()) {
                updatePlayAllText(true);
            } else {
                updatePlayAllText(false);
            }
        } else if (data instanceof SkinChangeMessage) {
            updateThemeWisound();
        }
        if (data instanceof MessageMenuRightFragObject) {
            MessageMenuRightFragObject fragMessage = (MessageMenuRightFragObject) data;
            RightFragMessageType type = fragMessage.getType();
            // Device added and device removed follow the same steps. With no current device, the
            // last selected device, if it is not a backup build, is made current again before the
            // refresh.
            if (!type.action.equals("Action_Slave_Added") && !type.action.equals("Action_Device_Added")) {
                if (!type.action.equals("Action_Slave_Removed") && !type.action.equals("Action_Device_Removed")) {
                    if (type.action.equals("Action_Error_Device_Added")) {
                        if ((FeatureFlags.errorDevices || FeatureFlags.offlineDevices) && !groupActionPending) {
                            refreshDeviceListIfReady();
                        }
                    } else if (type.action.equals("Action_Error_Device_Removed")) {
                        if ((FeatureFlags.errorDevices || FeatureFlags.offlineDevices) && !groupActionPending) {
                            refreshDeviceListIfReady();
                        }
                    } else if (!type.action.equals("Update_Firmware_Fabriq") && !type.action.equals("hide_group_devices_status")) {
                        // The group volume action and the firmware and hidden-status actions fall
                        // through with no effect here.
                        if (type.action.equalsIgnoreCase("Action_Update_DragUI_Group_Volume")) {
                            boolean playAllInHeader = FeatureFlags.playAllInHeader;
                        } else if (type.action.equals("Action_Device__Update_Status")) {
                            Handler handler = uiHandler;
                            if (handler == null) {
                                return;
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A DeviceItem payload updates just that device in the
                                    // adapter; any other payload makes the whole list rebind.
                                    if (fragMessage.getMessage() instanceof DeviceItem) {
                                        FragMenuContentRT.this.deviceAdapter.updateDevice((DeviceItem) fragMessage.getMessage());
                                        return;
                                    }
                                    BaseAdapter adapter = FragMenuContentRT.this.deviceAdapter;
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else if (!type.action.equals("Action_Update_DragUI_All")
                                && !type.action.equals("Action_Update_DragUI_Volume")
                                && !type.action.equals("Action_Update_DragUI_Version")
                                && !type.action.equals("Action_Update_DragUI_Battery")
                                && !type.action.equals("Action_Update_DragUI_AlbumInfo")
                                && !type.action.equals("Action_Update_DragUI_Channel")
                                && !type.action.equals("sleep timer update") && !type.action.equals("update_power_state")) {
                            if (type.action.equals("Action_Device_Added_Info")) {
                                // Concatenation turns the payload into a string, so a null payload
                                // becomes "null", which finds no device.
                                String uuid = "" + fragMessage.getMessage();
                                if (FeatureFlags.whatsNewCheck && !TextUtils.isEmpty(uuid)) {
                                    DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(uuid);
                                    // For this project family the first seen firmware is stored,
                                    // so a later What's New check has a baseline.
                                    if (device != null && DeviceProperty.isMuzoMiniProject(device.devStatus.project)) {
                                        DeviceVersionStore.Companion store = DeviceVersionStore.Companion;
                                        if (TextUtils.isEmpty(store.getVersion(uuid))) {
                                            store.saveVersion(uuid, device.devStatus.firmware);
                                        }
                                    }
                                }
                                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(uuid);
                                if (device == null) {
                                    return;
                                }
                                // Unlike onDeviceAdd, this path adds a wifi-health tip after a
                                // single disconnect with no three-day limit, and it does not
                                // refresh the list after adding tips.
                                if (FeatureFlags.weakSignalTips) {
                                    String rssi = device.devStatus.rssi;
                                    if (TextUtils.isEmpty(rssi)) {
                                        return;
                                    }
                                    int signal = Integer.parseInt(rssi);
                                    DeviceItem tipItem = device.cloneVal();
                                    tipItem.pendSlave = "top tips";
                                    if (signal <= -70) {
                                        for (DeviceItem shown : weakSignalDevices) {
                                            if (shown == null || !UpnpUuidConverter.getInstance().isSameUuid(shown.uuid, uuid)) {
                                                continue;
                                            }
                                            return;
                                        }
                                        weakSignalDevices.add(0, tipItem);
                                    }
                                }
                                if (FeatureFlags.wifiHealthTips) {
                                    int disconnectedCount = device.devStatus.disconnectedCount;
                                    DeviceItem tipItem = device.cloneVal();
                                    tipItem.pendSlave = "wifihealth";
                                    if (disconnectedCount >= 1) {
                                        for (DeviceItem shown : wifiHealthDevices) {
                                            if (shown == null || !UpnpUuidConverter.getInstance().isSameUuid(shown.uuid, uuid)) {
                                                continue;
                                            }
                                            return;
                                        }
                                        wifiHealthDevices.add(0, tipItem);
                                    }
                                }
                            } else if (!type.action.equals("Action_LightInfo_Updata")) {
                                type.action.equals("Action_Change_Light");
                            }
                        } else {
                            // A version change may mean an OTA became available, so the OTA check
                            // is scheduled as well as the row rebind.
                            if (type.action.equals("Action_Update_DragUI_Version") && FeatureFlags.forceOta) {
                                uiHandler.post(() -> scheduleOtaCheck());
                            }
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putString("ActionType", type.action);
                            bundle.putSerializable("MessageData", (MessageDataItem) fragMessage.getMessage());
                            message.setData(bundle);
                            // The 200 ms delay lets the device managers finish updating before the
                            // row is rebound from them.
                            uiHandler.sendMessageDelayed(message, 200L);
                        }
                    }
                } else {
                    if (!groupActionPending) {
                        DeviceItem current = WAApplication.sInstance.currentDevice;
                        String currentName;
                        if (current != null) {
                            currentName = current.Name;
                        } else {
                            StringBuilder builder = new StringBuilder()
                                    .append("Device remove & Current Device Name step1=:");
                            TextUtils.isEmpty("");
                            Logger.e("NOVA-UI", builder.append("").toString());
                            String lastUuid = LocalSharedPreferenceUtil.getLastSelectDevice();
                            if (!TextUtils.isEmpty(lastUuid)) {
                                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(lastUuid);
                                if (device != null && !device.devStatus.isBuildBackup()) {
                                    WAApplication.sInstance.currentDevice = device;
                                }
                            }
                            currentName = "";
                        }
                        Logger.e("NOVA-UI",
                                new StringBuilder().append("Device remove & Current Device Name step2:")
                                .append(TextUtils.isEmpty(currentName) ? "" : currentName).toString());
                        refreshDeviceListIfReady();
                    }
                    // In the header Play All layout a change in devices resets the default alarm
                    // context and asks group volume listeners to recompute.
                    if (FeatureFlags.playAllInHeader) {
                        AlarmContextStore.getInstance().updateDefault("");
                        GroupVolumeEventItem eventItem = new GroupVolumeEventItem();
                        EventBus.getDefault().post(eventItem);
                    }
                }
            } else {
                if (!groupActionPending) {
                    DeviceItem current = WAApplication.sInstance.currentDevice;
                    String currentName;
                    if (current != null) {
                        currentName = current.Name;
                    } else {
                        StringBuilder builder = new StringBuilder().append("Device added & Current Device Name step1=:");
                        TextUtils.isEmpty("");
                        Logger.e("NOVA-UI", builder.append("").toString());
                        String lastUuid = LocalSharedPreferenceUtil.getLastSelectDevice();
                        if (!TextUtils.isEmpty(lastUuid)) {
                            DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(lastUuid);
                            if (device != null && !device.devStatus.isBuildBackup()) {
                                WAApplication.sInstance.currentDevice = device;
                            }
                        }
                        currentName = "";
                    }
                    Logger.e("NOVA-UI",
                            new StringBuilder().append("Device added & Current Device Name step2:")
                            .append(TextUtils.isEmpty(currentName) ? "" : currentName).toString());
                    refreshDeviceListIfReady();
                }
                if (FeatureFlags.playAllInHeader) {
                    AlarmContextStore.getInstance().updateDefault("");
                    GroupVolumeEventItem eventItem = new GroupVolumeEventItem();
                    EventBus.getDefault().post(eventItem);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_menu_content_right;
    }

    /**
     * Both subscribers receive these events and do nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlexaAccountStatus(AlexaAccountEvent event) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessageItem item) {}

    @Override
    public void updateAppLan() {}

    @Override
    public void updateThemeWisound() {}
}
