/*
 * Coordinates multi-room speaker grouping from the UI. Dialogs and background entry points store
 * the chosen master and selected devices in static fields. dispatchGroupJoin then picks a join
 * path from feature flags and firmware versions: the 4.2 protocol, the legacy compatible manager,
 * one multiroom manager call, or per-device exit and join commands that a timer polls until done.
 * It also saves named persistent groups to a device and marks the current one, and it derives
 * group-wide volume and mute state from the master plus its group members. All state is static and
 * shared, so the latest dialog or background call replaces context, groupDialog, masterDevice and
 * selectedDevices for every callback that runs after it.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.mrm.CompatibleMultiRoomManager;
import com.zentalia.mrm.MrmResultCallback;
import com.zentalia.mrm.MrmStatusHelper;
import com.zentalia.mrm.newgroup.DeviceNewGroup;
import com.zentalia.mrm.newgroup.Group;
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceCommands;
import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.group.LPMultiroomManager;
import com.galsaza.action.group.SysLogCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.model.group.GROUP_TYPE;
import com.galsaza.model.group.OperateItemParam;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.OnlineDeviceListManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.newgroup.CreateGroupDlgView;
import com.galsaza.view.pagesmsccontent.newgroup.PersistentGroupManager;

import app.callback3.GroupCallback;
import app.callback3.ResultCallback;
import app.settings.FeatureFlags;
import appcore.CoreUtils;
import app.dialog.GroupVolumeDialog;
import app.dialog.OperateGroupDialog;
import listener.ConfirmListener;
import listener.DeviceOperateListener;
import logging.Logger;
import app.net.NoOpCallback;
import app.lang.ThemeUtils;
import app.ui.UiUtils;
import upnp.UpnpUuidConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MultiRoomGroupHelper {
    /**
     * Used for loading indicators and toasts and cast to Activity in each of those calls, so it
     * must hold an Activity when a join runs. The dialog methods set it from their argument; the
     * background entry points set it to the top activity.
     */
    private static Context context;
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, so the
     * class must first be touched on a thread with a Looper. Delayed observer refreshes, the
     * loading timeout and the dissolve callback are posted through it.
     */
    private static Handler handler = new Handler();
    private static OperateGroupDialog groupDialog = null;
    /**
     * Set true whenever an exit command is sent and false when a join's network items arrive; the
     * timer reads it only to choose between the single-room and multi-room success toast.
     */
    private static boolean singleRoomMode = false;
    /**
     * Dialog modes for showGroupEditDialog: 1 creates a group, 2 chooses devices in an existing
     * group, 3 manages a master's sync group; openGroupActivity also sends 3 as the From_Type
     * extra.
     */
    public static int MODE_CREATE = 1;
    public static int MODE_CHOOSE = 2;
    public static int MODE_MANAGE = 3;
    private static CreateGroupDlgView newGroupView = null;
    private static boolean groupEnabled = true;
    private static GroupVolumeDialog joinGroupDialog = null;
    /**
     * Master and selection of the join in progress. dispatchGroupJoin, startCompatibleGroup and
     * the edit dialog's confirm write them, and the join methods and getMrmVersionState read them
     * afterwards.
     */
    private static List<DeviceItem> selectedDevices = null;
    private static DeviceItem masterDevice = null;

    /**
     * True only when the device and every group member report volum_control == 1. The count starts
     * at 1 for the device itself, e.g. with two members of which one lacks the flag, enabledCount
     * is 2 against a required 3, giving false. With no members the result is the device's own
     * flag.
     */
    public static boolean allVolumeControlEnabled(DeviceItem device) {
        if (device == null) {
            return false;
        }
        boolean allVolumeControlEnabled = device.devStatus != null && device.devStatus.volum_control == 1;
        int enabledCount = allVolumeControlEnabled ? 1 : 0;
        List<DeviceItem> groupDevices = new ArrayList<>();
        // Group membership comes from the MRM helper when mrmEnabled is set, else from the slave
        // list keyed by the status uuid, else keyed by the item uuid; the same three-way choice
        // recurs in the mute and volume methods below.
        if(FeatureFlags.mrmEnabled) {
            groupDevices.addAll(MrmStatusHelper.INSTANCE.getGroupMembers(device));
        } else if(FeatureFlags.useStatusUuid){
            groupDevices.addAll(SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.devStatus.uuid));
        } else {
            groupDevices.addAll(SlaveListDeviceManager.getInstance().getGroupDevices(device.uuid));
        }
        for (DeviceItem item : groupDevices) {
            if (item.devStatus != null && item.devStatus.volum_control == 1) {
                enabledCount += 1;
            }
        }
        allVolumeControlEnabled = enabledCount >= groupDevices.size() + 1;
        return allVolumeControlEnabled;
    }

    /**
     * True only when the device and all its group members hold the DLNA desired-mute value "1". A
     * device or member without devInfoExt counts as not muted, so a single such member makes the
     * result false.
     */
    public static boolean allDlnaMuteDesired(DeviceItem device){
        if (device == null) {
            return false;
        }

        boolean muteStatus = device.devInfoExt != null && TextUtils.equals("1", device.devInfoExt.getDlnaDesireMute());
        int muteCount = muteStatus ? 1 : 0;
        List<DeviceItem> groupDevices = new ArrayList<>();
        if(FeatureFlags.mrmEnabled) {
            groupDevices.addAll(MrmStatusHelper.INSTANCE.getGroupMembers(device));
        } else if(FeatureFlags.useStatusUuid){
            groupDevices.addAll(SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.devStatus.uuid));
        } else {
            groupDevices.addAll(SlaveListDeviceManager.getInstance().getGroupDevices(device.uuid));
        }
        for (DeviceItem itx : groupDevices) {
            if (itx.devInfoExt != null && TextUtils.equals("1", itx.devInfoExt.getDlnaDesireMute())) {
                muteCount += 1;
            }
        }
        muteStatus = muteCount >= groupDevices.size() + 1;
        return muteStatus;
    }

    /**
     * Returns false at the first device that fails the check below, and true only when every
     * device in a non-empty list passes it.
     */
    public static boolean isAllWmrm42Capable(List<DeviceItem> list){
        if (list != null && list.size() > 0) {
            for (DeviceItem item : list) {
                // Every device needs a version of at least "4.2", compared number by number, and a
                // non-empty sub-version. A null or empty list gives false.
                if (DeviceItem.compareVersions(item.devStatus.wmrm_version, "4.2") >= 0 && !StringUtils2.isEmpty(item.devStatus.wmrm_sub_version)) {
                    continue;
                }
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * True for a null or empty list and for any device the MRM helper reports as not capable;
     * false only when every device passes.
     */
    public static boolean hasNonMrmDevice(List<DeviceItem> devices) {
        if (devices == null || devices.size() <= 0) {
            return true;
        }
        for (DeviceItem item : devices) {
            if (!MrmStatusHelper.INSTANCE.isMrmCapable(item)) {
                return true;
            }
        }
        return false;
    }


    //处理下返回键
    public static boolean handleBackPressed(GROUP_TYPE type){
        // Only the UI2 join type is handled. When that type has no join dialog set, the result is
        // whether the shared group dialog is showing, so the caller can consume the back press
        // while it is open. Every other type gives false.
        if (type == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) {
            if (joinGroupDialog != null) {
                joinGroupDialog.isShowing();
            } else if (groupDialog != null) {
                return groupDialog.isShowing();
            }
        }
        return false;
    }

    /**
     * Hands the whole checked list to the multiroom manager in one call. On success it hides
     * loading, forwards the manager's reply to the callback and, 200 ms later on the handler,
     * clears the application's current device and notifies the right-hand fragment observers. On
     * error the callback receives "-1". Both branches cast context to Activity.
     */
    private static void createMultiroomGroup(List<DeviceItem> checkedDevices, MrmResultCallback callback){
        LPMultiroomManager.getInstance().deviceMultiroomWithDeviceList(checkedDevices, new SysLogCallback() {
            @Override
            public void onSuccess(String res) {
                UiUtils.hideLoading((Activity) context);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.currentDevice = null;
                        RightFragObservable.getInstance().notifyUpdate();
                    }
                }, 200);
                if(callback != null) {
                    callback.onResult(res);
                }
                Logger.e("NOVA-UI", "开始加组 addGroup Success: " + res);
            }

            @Override
            public void onError(Exception e) {
                UiUtils.hideLoading((Activity) context);
                Logger.e("NOVA-UI", "开始加组 addGroup Failed: " + e.getLocalizedMessage());
                if(callback != null) {
                    callback.onResult("-1");
                }
            }
        });
    }

    /**
     * Sends exit commands for exitList and join connections for joinList without waiting for
     * replies. A timer then checks every 3 s, dropping entries once their new state is observed,
     * until both lists are empty or 45 s have passed. The timer thread removes entries from both
     * lists. The callback is reached only in the completion branch when hasexit holds, and there
     * it gets "0".
     */
    private static void runGroupingTask(final DeviceItem master, List<DeviceItem> exitList, final List<DeviceItem> joinList, final MrmResultCallback callback) {
        // Captured now because the timer empties joinList before the completion branch reads this.
        final boolean hasjoin = !(joinList == null || joinList.size() == 0);
        final List<DeviceItem> groupList = SlaveListDeviceManager.getInstance().getGroupDevices(master.uuid);
        // hasexit marks a full dissolve: nothing to join and as many exits as the master currently
        // has group members. For example, with three slaves all in exitList and an empty joinList
        // it is true; adding one join makes it false.
        final boolean hasexit = (joinList == null || joinList.size() == 0)
                && exitList != null && groupList != null && exitList.size() == groupList.size();
        if (!exitList.isEmpty()) {
            for (int ik = 0; ik < exitList.size(); ik++) {
                DeviceItem slaveDevice = exitList.get(ik);
                singleRoomMode = true;
                // The exit goes through the master with the slave's IP and no callback; whether it
                // took effect is learned only from the polling below.
                DeviceCommands.exitGroup(master, slaveDevice.IP, null);
            }
        }
        if (!joinList.isEmpty()) {
            for (int jk = 0; jk < joinList.size(); jk++) {
                final DeviceItem joinDevice = joinList.get(jk);
                // Each join first fetches the master's network password and secure mode. They are
                // copied onto the master's status only when at least one of them is non-empty,
                // before the connect helpers receive the master.
                DeviceCommands.getDevicePwdAndSecuremode(master, new DeviceCommands.NetworkItemsCallback() {
                    @Override
                    public void onItems(GetNetWorkItems items) {
                        if (!TextUtils.isEmpty(items.secureMode) || !TextUtils.isEmpty(items.pwd)) {
                            master.devStatus.psk = items.pwd;
                            master.devStatus.securemode = items.secureMode;
                        }
                        // Reaching this point clears the single-room flag that the exit commands
                        // set, so a run with any successful fetch reports multi-room success.
                        singleRoomMode = false;
                        // A device already marked "slave" is moved through its current master,
                        // found by its Router uuid. When that master is not found, nothing is sent
                        // and the entry stays in joinList until it shows up under the master or
                        // the timeout fires. Any other device connects to the master's access
                        // point.
                        if (joinDevice.pendSlave.equals("slave")) {
                            final DeviceItem currentMaster = UpnpDeviceManager.getInstance().findByUuid(joinDevice.Router);
                            if (currentMaster != null) {
                                DeviceConnectHelper.connectMultiroom(joinDevice, currentMaster, master);
                            }
                        } else {
                            DeviceConnectHelper.connectMasterAp(joinDevice, master);
                        }
                    }

                    // No connection is attempted for this device, so its entry also waits in
                    // joinList for the poll or the timeout.
                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
            }
        }

        final long startTime = System.currentTimeMillis();
        Timer timer = new Timer();
        UiUtils.showLoading((Activity) MultiRoomGroupHelper.context, 15000L);
        // Poll every 3 s until every device has left or joined, giving up after 45 s
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timeout test runs before the completion test, so once more than 45000 ms
                // have passed the run ends as timed out even if both lists have just emptied. That
                // branch clears the current device and resets the observers instead of calling the
                // callback.
                boolean isTimeout = System.currentTimeMillis() - startTime > 45000;
                if (isTimeout) {
                    // Both ending branches clear FragMenuContentRT.groupOperating and cancel the
                    // timer; this method never sets that flag.
                    FragMenuContentRT.groupOperating = false;
                    UiUtils.hideLoading((Activity) MultiRoomGroupHelper.context);
                    WAApplication.sInstance.showToast((Activity) MultiRoomGroupHelper.context, true, ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_timed_out__refresh_system"));
                    timer.cancel();
                    WAApplication.sInstance.currentDevice = null;
                    RightFragObservable.getInstance().notifyReset();
                    return;
                }

                if (exitList.isEmpty() && joinList.isEmpty()) {
                    FragMenuContentRT.groupOperating = false;
                    UiUtils.hideLoading((Activity) MultiRoomGroupHelper.context);
                    if (singleRoomMode) {
                        WAApplication.sInstance.showToast((Activity) MultiRoomGroupHelper.context, true, ThemeUtils.getLocalizedText("devicelist_Single_room_mode_successful"));
                    } else {
                        WAApplication.sInstance.showToast((Activity) MultiRoomGroupHelper.context, true, ThemeUtils.getLocalizedText("devicelist_Multi_room_mode_successful"));
                    }
                    timer.cancel();
                    // Any join schedules the same 200 ms current-device reset and observer update
                    // used by createMultiroomGroup.
                    if (hasjoin) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WAApplication.sInstance.currentDevice = null;
                                RightFragObservable.getInstance().notifyUpdate();
                            }
                        }, 200);
                    }
                    // Only a full dissolve reports "0" to the callback, posted to the handler, and
                    // then posts a device command to the master with no callback.
                    if (hasexit) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(callback != null) {
                                    callback.onResult("0");
                                }
                                DeviceSettingAction.postDeviceCommand(master, null);
                            }
                        });
                    }
                    return;
                }

                // An exit counts as done once the UPnP device manager returns a device for the
                // slave's uuid. Iterating from the end keeps the remaining indexes valid while
                // removing.
                if (!exitList.isEmpty()) {
                    for (int i = exitList.size() - 1; i >= 0; i--) {
                        DeviceItem dx = exitList.get(i);
                        DeviceItem ddx = UpnpDeviceManager.getInstance().findByUuid(dx.uuid);
                        if (ddx != null) {
                            exitList.remove(i);
                        }
                    }
                }
                // A join counts as done once the slave list holds the device and its Router equals
                // the master uuid under the converter's uuid comparison.
                if (!joinList.isEmpty()) {
                    for (int i = joinList.size() - 1; i >= 0; i--) {
                        DeviceItem dx = joinList.get(i);
                        DeviceItem ddx = SlaveListDeviceManager.getInstance().getDeviceByUuid(dx.uuid);
                        if (ddx != null && UpnpUuidConverter.getInstance().isSameUuid(ddx.Router, master.uuid)) {
                            joinList.remove(i);
                        }
                    }
                }
            }
        }, 3000, 3000);
    }
    /**
     * Returns the selected devices that are neither the master nor already in the master's
     * slave-list group, that is, the ones that still have to join. For example, group {B} and
     * selection {A (master), B, C} give [C]. A null or empty selection gives an empty list, and a
     * null group list treats every non-master device as outside.
     */
    private static List<DeviceItem> filterOutsideGroup(DeviceItem master, List<DeviceItem> deviceList) {
        List<DeviceItem> outside = new ArrayList<>();
        List<DeviceItem> mlist = SlaveListDeviceManager.getInstance().getGroupDevices(master.uuid);
        if (deviceList != null && deviceList.size() != 0) {
            for (DeviceItem item : deviceList) {
                boolean isIn = false;
                if (mlist != null) {
                    boolean in = false;
                    for (DeviceItem device : mlist) {
                        if (UpnpUuidConverter.getInstance().isSameUuid(device.uuid, item.uuid)) {
                            in = true;
                            break;
                        }
                    }
                    isIn = in;
                }
                if (!UpnpUuidConverter.getInstance().isSameUuid(item.uuid, master.uuid) && !isIn) {
                    outside.add(item);
                }
            }
        }
        return outside;
    }

    //开始加组
    private static void startJoinGroup(GROUP_TYPE type, final MrmResultCallback callback) {
        Logger.e("NOVA-UI", "开始加组++");
		// The UI2 type takes the devices stored by dispatchGroupJoin; any other type reads the
		// open group dialog, which must exist at this point.
		List<DeviceItem> checkedDevices = null;
		if(type == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) {
			checkedDevices = selectedDevices;
		} else {
			checkedDevices = groupDialog.getCheckedDevices();
		}

        // Loading lasts up to 35 s, or 20 s with useStatusUuid. A handler post hides it after the
        // same delay in case no result path hides it sooner.
        int timeoutm = 35000;
        if(FeatureFlags.useStatusUuid) {
            timeoutm = 20000;
        }
        UiUtils.showLoading((Activity) context, timeoutm);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UiUtils.hideLoading((Activity) context);
            }
        }, timeoutm);

        // With the multiroom manager flag, the checked list goes to the manager in one call.
        // Otherwise the difference between the master's current group and the stored selection is
        // computed here.
        if(FeatureFlags.useMultiroomManager){

            createMultiroomGroup(checkedDevices,callback);

        } else {
            singleRoomMode = false;
            final List<DeviceItem> joinList = new ArrayList<>();
            final List<DeviceItem> exitList = new ArrayList<>();
            final DeviceItem master = masterDevice;

            // Exits are current members missing from the selection; outsideGroups are selected
            // devices that are not yet members. For example, group {B, C} and selection {A, B, D}
            // with master A give exits [C] and outsideGroups [D].
            List<DeviceItem> exits = getDevicesNotInList(master, selectedDevices);
            List<DeviceItem> outsideGroups = filterOutsideGroup(master, selectedDevices);
            // When the selection already matches the group, no command is sent, loading is hidden
            // and the callback receives "2".
            if((exits == null || exits.size() == 0) && (outsideGroups == null || outsideGroups.size() == 0)) {
                UiUtils.hideLoading((Activity) context);

                if(callback != null) {
                    callback.onResult("2");
                }
                return;
            }

            runGroupingTask(master, exits, outsideGroups, callback);

        }
    }

    //旧的加组方法（兼容4.0 2.0老是方法）
    private static void joinLegacyGroup(GROUP_TYPE type, final MrmResultCallback callback){
        // The whole master and selection change is delegated to the compatible manager with a 30 s
        // loading timeout. The completion listener carries no result, so the callback always
        // receives "0".
        UiUtils.showLoading((Activity) context, 30000L);
        CompatibleMultiRoomManager.instance.manageMultilRoom(masterDevice, selectedDevices, new CompatibleMultiRoomManager.CompletionListener() {
            @Override
            public void onCompleted() {
                UiUtils.hideLoading((Activity) context);
                if(callback != null) {
                    callback.onResult("0");
                }
            }
        });
    }

    //新的加组方法（兼容4.2新方案，兼容新的加组提示）
    private static void joinMrmGroup(GROUP_TYPE type, final MrmResultCallback callback){
        UiUtils.showLoading((Activity) context, 30000L);
        // Runs the 4.2 protocol through the compatible manager and passes its result string
        // straight to the callback after hiding loading. When the result equals the helper's
        // mixed-version tag and the warning flag is on, a firmware warning toast is shown first.
        CompatibleMultiRoomManager.instance.multilRoomMRM4Protocol(masterDevice, selectedDevices, new MrmResultCallback() {
            @Override
            public void onResult(String result) {
                Logger.e("AcmeMRM", "组网完成 result: " + result);
                WAApplication.isTestMode = true;
                UiUtils.hideLoading((Activity) context);

                if(TextUtils.equals(result, MrmStatusHelper.INSTANCE.getDiffVersionTag()) && FeatureFlags.showMrmVersionWarning) {
                    WAApplication.sInstance.showToastWithDuration((Activity) context, true,
                            ThemeUtils.getLocalizedText("NewDeviceList_An_exception_occurred__please_check_the_firmware_ver__of_the_device_to_ensure_that_it_is_the_latest_"), 17);
                }

                if(callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * Marks a persistent group as the current named group on the device whose uuid the group
     * carries. The device is looked up in the UPnP manager, then the slave list, then the online
     * list. A null group or a device that none of them knows fails the callback at once.
     */
    public static void applyGroupCurrentName(Group group, boolean register, ResultCallback callback){
        if(group == null) {
            if(callback != null) {
                callback.onFailure(new Exception("setNewGroupStatus.group is null"));
            }
            return;
        }

        DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(group.getUuid());
        if(deviceItem == null) {
            deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(group.getUuid());
        }
        if(deviceItem == null) {
            deviceItem = OnlineDeviceListManager.getInstance().getDeviceItem(group.getUuid());
        }
        if(deviceItem == null) {
            if(callback != null) {
                callback.onFailure(new Exception("setNewGroupStatus.deviceItem is null"));
            }
            return;
        }

        Logger.e("AcmeMRM_PersistentGroup", deviceItem.IP + " setCurrentNameGroup");
        // Copied into a local that is never reassigned so the anonymous callback below can capture
        // it.
        DeviceItem finalDeviceItem = deviceItem;
        PersistentGroupManager.instance.setCurrentNameGroup(deviceItem, group, register, new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(String content) {
                // An empty reply or the reply "unknown command" is routed to onFailure, so only
                // other replies count as success, and the caller then sees the fixed string
                // "success".
                if(TextUtils.isEmpty(content)) {
                    onFailure(new Throwable("content is empty."));
                    return;
                }
                if(TextUtils.equals(content, "unknown command")) {
                    onFailure(new Throwable("unknown command"));
                    return;
                }
                Logger.e("AcmeMRM_PersistentGroup", finalDeviceItem.IP + " setCurrentNameGroup:success:" + content);
                if(callback != null) {
                    callback.onSuccess("success");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Logger.e("AcmeMRM_PersistentGroup", " setCurrentNameGroup.failed:" + (error != null ? error.getLocalizedMessage() : ""));
                if(callback != null) {
                    callback.onFailure(new Exception(error));
                }
            }

        });
    }

    /**
     * Unmutes the master through its DLNA provider and clears the desired-mute flag. This happens
     * only when the device has volum_control == 1 and its stored desired mute is "1"; a missing
     * device, status or extended info returns without change.
     */
    public static void resetDlnaMute(DeviceItem masterDevice){
        if(masterDevice == null) {
            return;
        }
        if(masterDevice.devStatus == null) {
            return;
        }
        if(masterDevice.devInfoExt == null) {
            return;
        }
        String state = masterDevice.devInfoExt.getDlnaDesireMute();
        if(masterDevice.devStatus.volum_control != 1) {
            return;
        }
        if(!state.equals("1")) {
            return;
        }
        DeviceService dev = DlnaServiceProviderPool.getInstance().getProvider(masterDevice.uuid);
        if(dev != null) {
            dev.setMute(false);
        }

        // The flag is reset to "0" even when the pool has no provider for this uuid.
        masterDevice.devInfoExt.setDlnaDesireMute("0");
    }

    /**
     * Stores master and selection in the static fields, then picks a join path. With MRM and
     * version checking, the version state decides: no selection does nothing, and mixed firmware
     * shows an upgrade toast. An all-4.2 selection uses the 4.2 protocol when that flag is on, and
     * anything else uses the legacy manager. Without version checking, only the 4.2 flag decides.
     * Without MRM, the 4.2 flag chooses the 4.2 protocol, else the per-device method. The two
     * early returns do not call the callback.
     */
    private static void dispatchGroupJoin(GROUP_TYPE type, DeviceItem masterDevice, List<DeviceItem> selectedDevices, MrmResultCallback callback){
        MultiRoomGroupHelper.selectedDevices = selectedDevices;
        MultiRoomGroupHelper.masterDevice = masterDevice;

        if(FeatureFlags.mrmEnabled) {
            //Device versions for 4.2 run the MRM 4.2 protocol, mixed with 4.0 or 2.0 devices run the MRM 4.0/2.0 protocol
            if(FeatureFlags.mrmVersionCheck) {
                int state = getMrmVersionState(type, selectedDevices);
                if(state == -1) { //没有选中设备
                    return;
                }

                if(state == 2) { //混合降级提示
                    WAApplication.sInstance.showToastWithDuration((Activity) context, true,
                            ThemeUtils.getLocalizedText("content_Current_version_is_out_of_date__Please_upgrade_your_firmware_"), 17);
                    return;
                }

                if(FeatureFlags.mrm42Enabled && state == 0) { //全是4.2
                    Logger.e("AcmeMRM", "4.2 4.0 2.0 MRM Version");
                    joinMrmGroup(type, callback);
                } else { //混合4.0和2.0 或 全是4.0 or 2.0
                    Logger.e("AcmeMRM", "4.0 2.0 MRM Version");
                    joinLegacyGroup(type, callback);
                }
            } else {
                if(FeatureFlags.mrm42Enabled) { //全是4.2
                    Logger.e("AcmeMRM", "4.2 MRM Version");
                    joinMrmGroup(type, callback);
                } else { //全是4.0 2.0
                    Logger.e("AcmeMRM", "4.0 MRM Version");
                    joinLegacyGroup(type, callback);
                }
            }
        } else {
            if(FeatureFlags.mrm42Enabled) {
                joinMrmGroup(type, callback);
            } else {
                startJoinGroup(type, callback); //原组网方案
            }
        }
    }

    /**
     * Stores the same statics as dispatchGroupJoin but goes straight to the 4.2 protocol, whatever
     * the flags and firmware versions.
     */
    private static void startCompatibleGroup(GROUP_TYPE type, DeviceItem masterDevice, List<DeviceItem> selectedDevices, MrmResultCallback callback){
        MultiRoomGroupHelper.selectedDevices = selectedDevices;
        MultiRoomGroupHelper.masterDevice = masterDevice;
        joinMrmGroup(type, callback);
    }

    /**
     * Scales a volume step across the master and its routed slaves. dcount counts those devices;
     * count counts the ones not already at 100 for delta >= 0 or at 0 for delta <= 0. The result
     * is dcount*delta/count rounded half away from zero. For example, a master and two slaves with
     * one slave at 100 and delta 5 give 3*5/2 = 7.5, plus 0.5, which is 8. When none can move,
     * delta is returned unchanged.
     */
    public static int calcAdjustedVolume(DeviceItem master, int delta) {
        int masterVolume = master.devInfoExt.getDlnaCurrentVolume();
        boolean volumeAdjustable = true;
        boolean isMaxValue = masterVolume >= 100 && delta >= 0;
        boolean isMinValue = masterVolume <= 0 && delta <= 0;
        if (isMaxValue || isMinValue) {
            volumeAdjustable = false;
        }
        int count = volumeAdjustable ? 1 : 0;
        List<DeviceItem> mlist = new ArrayList<>();
        if(FeatureFlags.mrmEnabled) {
            mlist = MrmStatusHelper.INSTANCE.getGroupMembers(master);
        } else if(FeatureFlags.useStatusUuid){
            mlist = SlaveListDeviceManager.getInstance().getGroupDevicesOf(master.devStatus.uuid);
        } else {
            mlist = SlaveListDeviceManager.getInstance().getGroupDevices(master.uuid);
        }
        int dcount = 1;
        for (int i = 0; i < mlist.size(); i++) {
            DeviceItem slaveItem = mlist.get(i);
            if (slaveItem.pendSlave.equals("slave") && UpnpUuidConverter.getInstance().isSameUuid(slaveItem.Router, master.uuid)) {
                volumeAdjustable = true;
                int sv = slaveItem.devInfoExt.getDlnaCurrentVolume();
                isMaxValue = sv >= 100 && delta >= 0;
                isMinValue = sv <= 0 && delta <= 0;
                if (isMaxValue || isMinValue) {
                    volumeAdjustable = false;
                }
                count += volumeAdjustable ? 1 : 0;
                dcount++;
            } else if(slaveItem.pendSlave.equals("master")){
                break;
            }
        }
        if (count == 0) {
            return delta;
        } else {
            return (int) (((dcount * ((double) delta)) / count) + (delta > 0 ? 0.5d : -0.5d));
        }
    }

    //开启添加设备页面
    public static void openGroupActivity(Context context, DeviceItem device, final MrmResultCallback callback) {
        // A second tap within 1000 ms is ignored. The container activity shows the fragment named
        // by FRAGMENT_TAG and receives the device uuid and MODE_MANAGE as extras.
        if(UiUtils.isRapidClick(1000L)) return;

        Intent intent=new Intent(context, ContainerActivity.class);
        intent.putExtra("Device_UUID", device.uuid);
        intent.putExtra("From_Type", MODE_MANAGE);
        intent.putExtra("FRAGMENT_TAG", "mrm group v2");
        context.startActivity(intent);
        if (context instanceof Activity) {
            // On API 34 and later the slide-up animation is set through overrideActivityTransition
            // for the open transition (type 0); older levels use overridePendingTransition.
            if (ApiLevelChecker.INSTANCE.isAtLeastApi34()) {
                ((Activity)context).overrideActivityTransition(0,R.anim.act_up_in,0);
            } else {
                ((Activity)context).overridePendingTransition(R.anim.act_up_in, 0);
            }
        }
    }

    /**
     * A null device reports "-1" at once, so callback must be non-null in that case. Otherwise the
     * top activity becomes the shared context and dispatchGroupJoin runs on a new thread with the
     * given master and selection.
     */
    public static void startGroupInBackground(final DeviceItem device, final GROUP_TYPE type, final DeviceItem masterDevice, final List<DeviceItem> selectedDevice, final MrmResultCallback callback) {
        if(device == null) {
            callback.onResult("-1");
            return;
        }
        context = CoreUtils.getTopActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                dispatchGroupJoin(type, masterDevice, selectedDevice, callback);
            }
        }).start();
    }


    /**
     * Builds a fresh group dialog for the device and stores both context and dialog in the
     * statics. Confirming starts a background join using the device-list join type, the dialog's
     * device as master and its checked devices as the selection.
     */
    public static void showSyncPlayDialog(Context context,
                                     final DeviceItem device,
                                     final MrmResultCallback callback) {
        if(UiUtils.isRapidClick(1000L)) return;

        MultiRoomGroupHelper.context = context;
        groupDialog = null;
        groupDialog = new OperateGroupDialog(context);
        String subTitle;
        subTitle = ThemeUtils.getLocalizedText("NewDeviceList_To_play_synchronized");
        groupDialog.setup()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle(ThemeUtils.getLocalizedText("NewDeviceList_No_Music_Select"))
                .setSubTitle(subTitle)
                .setCancelText(ThemeUtils.getLocalizedText("devicelist_Done"))
                .setDevice(device)
                .setGroupType(GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP)
                .setOkListener(new ConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        startGroupInBackground(device, GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP, groupDialog.getDevice(), groupDialog.getCheckedDevices(), callback);
                    }
                })
                .show();
    }

    /**
     * Shows the shared group dialog for volume, with the group type taken from param. The
     * item-click and confirm listeners set here take no action.
     */
    public static void showVolumeDialog(Context context, DeviceItem device, OperateItemParam param){
        MultiRoomGroupHelper.context = context;
        MultiRoomGroupHelper.groupDialog = null;
        MultiRoomGroupHelper.groupDialog = new OperateGroupDialog(context);
        String title = ThemeUtils.getLocalizedText("");
        String subTitle = ThemeUtils.getLocalizedText("content_Volume");
        groupDialog.setup()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle(title)
                .setSubTitle(subTitle)
                .setCancelText(ThemeUtils.getLocalizedText("setting_Done"))
                .setDevice(device)
                .setGroupType(param.type)
                .setItemClickListener(new DeviceOperateListener(){
                    @Override
                    public void onDeviceClick(DeviceItem deviceItem) {

                    }
                })
                .setOkListener(new ConfirmListener() {
                    @Override
                    public void onConfirm(String s) {

                    }
                })
                .show();
    }

    //显示组编辑框
    public static void showGroupEditDialog(Context context, DeviceItem master, Group group, int mode, final GroupCallback callback) {
        // MODE_CREATE titles the dialog for group creation, allows an empty selection and shows
        // Next. MODE_CHOOSE puts the group name, or an empty name for a null group, in the artist
        // line. MODE_MANAGE shows Next when the master has no group members yet and Done
        // otherwise, and leaves the cancel text empty when master is null. Confirm stores the
        // checked devices and passes them to createNewGroup with the same group and mode.
        if(UiUtils.isRapidClick(1000L)) return;

        boolean showNew = false;
        MultiRoomGroupHelper.context = context;
        MultiRoomGroupHelper.groupDialog = null;
        MultiRoomGroupHelper.groupDialog = new OperateGroupDialog(context);
        String title = "";
        String subTitle = "";
        String artist = "";
        String cancelText = "";
        if (mode == MODE_CREATE) {
            title = ThemeUtils.getLocalizedText("NewDeviceList_Create_Group");
            cancelText = ThemeUtils.getLocalizedText("adddevice_Next");
            artist = ThemeUtils.getLocalizedText("NewDeviceList_Play_the_same_music_across_multiple_devices");
            showNew = true;
        } else if (mode == MODE_CHOOSE) {
            cancelText = ThemeUtils.getLocalizedText("devicelist_Done");
            artist = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Choose_Devices_In_"), group != null ? group.getGroup_name() : "");
        } else if (mode == MODE_MANAGE) {
            title = ThemeUtils.getLocalizedText("NewDeviceList_No_Music_Select");
            subTitle = ThemeUtils.getLocalizedText("NewDeviceList_To_play_synchronized");
            if (master != null) {
                List<DeviceItem> mlist = SlaveListDeviceManager.getInstance().getGroupDevicesOf(master.uuid);
                if (mlist == null || mlist.size() == 0) {
                    cancelText = ThemeUtils.getLocalizedText("adddevice_Next");
                } else {
                    cancelText = ThemeUtils.getLocalizedText("devicelist_Done");
                }
            }
        }
        groupDialog.setup()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle(title)
                .setSubTitle(subTitle)
                .setArtist(artist)
                .setCancelText(cancelText)
                .setDevice(master)
                .setAllowEmpty(showNew)
                .setMode(mode)
                .setGroup(group)
                .setGroupType(GROUP_TYPE.PERSISTENT_GROUP)
                .setOkListener(new ConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        MultiRoomGroupHelper.selectedDevices = groupDialog.getCheckedDevices();
                        createNewGroup(group, mode, selectedDevices, callback);
                    }
                })
                .show();
    }

    /**
     * Same guard and context capture as startGroupInBackground, but the thread runs
     * startCompatibleGroup, so the 4.2 protocol is used regardless of flags.
     */
    public static void startGroupingAsync(final DeviceItem device, final GROUP_TYPE type, final DeviceItem masterDevice, final List<DeviceItem> selectedDevice, final MrmResultCallback callback) {
        if(device == null) {
            callback.onResult("-1");
            return;
        }
        context = CoreUtils.getTopActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                startCompatibleGroup(type, masterDevice, selectedDevice, callback);
            }
        }).start();
    }

    /**
     * Writes a persistent group edit to the device. An empty slave list means ungrouping: a device
     * command is posted, and on success the master's slave-list entries are removed and the
     * callback gets "ungroup success" 3 s later. Otherwise the edit is merged into the device's
     * stored group list, the list is saved, and when the current group changed,
     * applyGroupCurrentName runs before the callback.
     */
    public static void saveGroupEdit(FragmentActivity activity, final Group group, final DeviceItem device, final ResultCallback callback){
        if(UiUtils.isRapidClick(1000L)) return;

        if(group == null || device == null) {
            if(callback != null) {
                callback.onFailure(new Exception("editTempNewGroup group or device item is null."));
            }
            return;
        }

        // Edited groups are stored as type 1, and the merge below overwrites the first type-1
        // entry it finds in the stored list.
        group.setGroup_type(1);

        if (group.getSlavelist() == null || group.getSlavelist().size() == 0) {
            DeviceSettingAction.postDeviceCommand(device, new NoOpCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    SlaveListDeviceManager.getInstance().removeGroupDevices(device.uuid);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null) {
                                callback.onSuccess("ungroup" + " success");
                            }
                        }
                    }, 3000);
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    if(callback != null) {
                        callback.onFailure(e);
                    }
                }
            });
            return;
        }

        DeviceNewGroup deviceGroupsV2 = LPDeviceNewGroupManager.INSTANCE.getDeviceGroup(group.getUuid());
        boolean isUpdateCurrentName;
        // No stored list exists for this uuid, so a new one starts with this group as its only
        // entry and as the current group.
        if(deviceGroupsV2 == null) {
            deviceGroupsV2 = new DeviceNewGroup();
            group.setCurrent_group_id(group.getGroup_id());
            deviceGroupsV2.setCurrent_group_id(group.getGroup_id());
            deviceGroupsV2.setUuid(group.getUuid());
            deviceGroupsV2.getGrouplist().add(group);
            isUpdateCurrentName = true;
        } else {
            List<Group> list = deviceGroupsV2.getGrouplist();
            if(list != null && list.size() > 0) {
                boolean isNewGroup = false;
                isUpdateCurrentName = false;
                for(Group group1 : list) {
                    // Each entry's current id is cleared as the loop reaches it; entries after the
                    // first type-1 match keep theirs because of the break.
                    group1.setCurrent_group_id("");
                    if(group1.getGroup_type() == 1) {
                        isNewGroup = true;
                        group1.setUpdate_time(group.getUpdate_time());
                        group1.setGroup_name(group.getGroup_name());
                        // The edit takes over the stored entry's id, so the saved entry keeps its
                        // identity while getting the new name, update time and slave list.
                        group.setGroup_id(group1.getGroup_id());
                        group1.setCurrent_group_id(group1.getGroup_id());
                        group1.setSlavelist(group.getSlavelist());
                        group1.setUuid(group.getUuid());
                        // The current-name call is needed only when the matched id differs from
                        // the list's current id, compared ignoring case and null-safe. For
                        // example, a stored current "g1" and a matched "g2" set the current id to
                        // g2 and trigger the call.
                        if(!StringUtils2.equalsIgnoreCaseNullSafe(group1.getGroup_id(), deviceGroupsV2.getCurrent_group_id())){
                            deviceGroupsV2.setCurrent_group_id(group1.getGroup_id());
                            group.setCurrent_group_id(group1.getGroup_id());
                            isUpdateCurrentName = true;
                        } else {
                            isUpdateCurrentName = false;
                        }
                        break;
                    }
                }
                // No type-1 entry was found, so the edit is appended and made current.
                if(!isNewGroup) {
                    group.setCurrent_group_id(group.getGroup_id());
                    deviceGroupsV2.setCurrent_group_id(group.getGroup_id());
                    deviceGroupsV2.setUuid(group.getUuid());
                    deviceGroupsV2.getGrouplist().add(group);
                    isUpdateCurrentName = true;
                }
            } else {
                group.setCurrent_group_id(group.getGroup_id());
                deviceGroupsV2.setCurrent_group_id(group.getGroup_id());
                deviceGroupsV2.setUuid(group.getUuid());
                deviceGroupsV2.getGrouplist().add(group);
                isUpdateCurrentName = true;
            }
        }

        // Captured as a final local so the anonymous save callback can read it.
        final boolean updateCurrent = isUpdateCurrentName;

        PersistentGroupManager.instance.saveNameGroupList(device, deviceGroupsV2, new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(String content) {
                Logger.e("AcmeMRM_PersistentGroup", "加组成功:" + content);
                // When the current group changed, applyGroupCurrentName is called with register
                // true and its own result ends the chain; otherwise success is reported at once.
                if(updateCurrent) {
                    applyGroupCurrentName(group, true, callback);
                } else {
                    if(callback != null) {
                        callback.onSuccess("success");
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Logger.e("AcmeMRM_PersistentGroup", "加组成失败:" + (error != null ? error.getLocalizedMessage() : ""));
                if(callback != null) {
                    callback.onFailure(new Exception(error));
                }
            }
        });
    }

    //对话框消失
    public static void dismissGroupDialog(GROUP_TYPE type) {
        // The UI2 type releases the join dialog; every other type dismisses the shared group
        // dialog.
        if(type == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) {
            if(joinGroupDialog != null){
                joinGroupDialog.release();
            }
        } else {
            if (groupDialog != null) {
                groupDialog.dismiss();
            }
        }

    }

    /**
     * A null or empty selection fails with "check empty." before anything is built. Otherwise the
     * group manager builds the group from the template, create type and checked devices, and the
     * result goes to onSuccess in the same call.
     */
    public static void createNewGroup(Group createGroup, int createType, List<DeviceItem> checkedDevices, GroupCallback callback){
        if(checkedDevices == null || checkedDevices.size() == 0) {
            if(callback != null) {
                callback.onFailure(new Exception("check empty."));
            }
            return;
        }

        Group group = LPDeviceNewGroupManager.INSTANCE.createGroup(createGroup, createType, checkedDevices);
        if(callback != null) {
            callback.onSuccess(group);
        }
    }

    //版本相同返回0， 混合降级提示返回2，选中的设备中设备返回1
    private static int getMrmVersionState(GROUP_TYPE type, List<DeviceItem> deviceList){
        // Returns -1 for no selection, and 2 as soon as both a 4.2-or-later device and an older
        // one have been seen. Otherwise it returns 0 when only 4.2-or-later devices were seen,
        // else 1, which also covers a selection where every device is skipped. For example, [4.2,
        // 4.0] gives 2, [4.2, 4.3] gives 0 and [4.0] gives 1.
        int state = -1;
        if (deviceList != null && deviceList.size() > 0) {
            boolean is_4_2 = false;
            boolean is_4_0_2_0 = false;

            for (DeviceItem dItem : deviceList) {

                // Devices whose Router is the stored master's uuid are skipped, so masterDevice
                // must be set first, as dispatchGroupJoin does.
                if (UpnpUuidConverter.getInstance().isSameUuid(dItem.Router, masterDevice.uuid)) {
                    continue;
                }

                // Versions are compared number by number, so 4.10 ranks above 4.2.
                if (DeviceItem.compareVersions(dItem.devStatus.wmrm_version, "4.2") >= 0) {

                    is_4_2 = true;

                    if (is_4_2 && is_4_0_2_0) {
                        return 2;
                    }

                } else if (DeviceItem.compareVersions(dItem.devStatus.wmrm_version, "4.2") < 0) {

                    is_4_0_2_0 = true;

                    if (is_4_2 && is_4_0_2_0) {
                        return 2;
                    }
                }
            }

            if (is_4_2 && !is_4_0_2_0) {

                return 0;
            }

            return 1;
        }

        return state;
    }

    /**
     * Returns the master's current slave-list members whose uuid matches nothing in deviceList,
     * that is, the members to remove. A null group gives a new empty list. A null or empty
     * deviceList returns the group list object itself, so every member counts as an exit.
     */
    private static List<DeviceItem> getDevicesNotInList(DeviceItem master, List<DeviceItem> deviceList){
        List<DeviceItem> devices = new ArrayList<>();
        List<DeviceItem> mlist = SlaveListDeviceManager.getInstance().getGroupDevices(master.uuid);
        if (mlist == null)
            return devices;
        if (deviceList == null || deviceList.size() == 0)
            return mlist;
        for (DeviceItem item : mlist) {
            boolean isIn = false;
            for (DeviceItem d : deviceList) {
                isIn = UpnpUuidConverter.getInstance().isSameUuid(item.uuid, d.uuid);
                if (isIn) {
                    break;
                }
            }
            if (!isIn) {
                devices.add(item);
            }
        }
        return devices;
    }

    //统一的获取组合后音量的方法
    public static int getGroupVolume(DeviceItem deviceItem) {
        // useMaxGroupVolume selects the maximum-based value; otherwise the group volume is the
        // average.
        if(FeatureFlags.useMaxGroupVolume) {
            return getMaxGroupVolume(deviceItem);
        } else {
            return getAverageGroupVolume(deviceItem);
        }
    }

    //获取平均的组合后音量，忽视是否支持独立音量的设备
    private static int getAverageGroupVolume(DeviceItem deviceItem) {
        // Averages the master's DLNA volume with each slave routed to it, using integer division;
        // for example, 30, 45 and 50 give 125/3 = 41. With useStatusUuid and MRM both on,
        // MRM-capable members are matched against the master's status uuid instead of its item
        // uuid. The scan stops at the first member marked "master".
        if(deviceItem == null) {
            return 0;
        }

        List<DeviceItem> devices = new ArrayList<>();
        if(FeatureFlags.mrmEnabled) {
            devices.addAll(MrmStatusHelper.INSTANCE.getGroupMembers(deviceItem));
        } else if(FeatureFlags.useStatusUuid){
            devices.addAll(SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceItem.devStatus.uuid));
        } else {
            devices.addAll(SlaveListDeviceManager.getInstance().getGroupDevices(deviceItem.uuid));
        }

        int totalVolume = deviceItem.devInfoExt.getDlnaCurrentVolume();
        int count = 1;
        for (int i = 0; i < devices.size(); i++) {
            DeviceItem item = devices.get(i);
            String router = deviceItem.uuid;

            if(FeatureFlags.useStatusUuid) {
                boolean isCompatible = FeatureFlags.mrmEnabled && MrmStatusHelper.INSTANCE.isMrmCapable(item); //是否是MRM设备
                if(isCompatible){
                    router = deviceItem.devStatus.uuid;
                }
            }

            if (item.pendSlave.equals("slave") && UpnpUuidConverter.getInstance().isSameUuid(item.Router,  router)) {
                totalVolume += item.devInfoExt.getDlnaCurrentVolume();
                count++;
            } else if (item.pendSlave.equals("master")){
                break;
            }
        }
        return totalVolume / count;
    }
    //获取最大的组合后音量
    private static int getMaxGroupVolume(DeviceItem deviceItem) {
        if(deviceItem == null) {
            return 0;
        }

        List<DeviceItem> devices = new ArrayList<>();
        if(FeatureFlags.mrmEnabled) {
            devices.addAll(MrmStatusHelper.INSTANCE.getGroupMembers(deviceItem));
        } else if(FeatureFlags.useStatusUuid){
            devices.addAll(SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceItem.devStatus.uuid));
        } else {
            devices.addAll(SlaveListDeviceManager.getInstance().getGroupDevices(deviceItem.uuid));
        }

        // The starting value is the master's volume only when its volum_control is not 1;
        // otherwise it starts at 0, so only members can raise it.
        int maxVolume = deviceItem.devStatus.volum_control != 1 ? deviceItem.devInfoExt.getDlnaCurrentVolume() : 0;
        //如果主设备不支持独立音量的则直接使用最大值，否则就继续从子设备中选出最大值

        for (int i = 0; i < devices.size(); i++) {
            DeviceItem item = devices.get(i);
            String router = deviceItem.uuid;
            // Members with volum_control == 1 are skipped entirely, including the "master" stop
            // check, so such a member never ends the scan.
            if(item.devStatus.volum_control != 1) {
                if(FeatureFlags.useStatusUuid) {
                    boolean isCompatible = FeatureFlags.mrmEnabled && MrmStatusHelper.INSTANCE.isMrmCapable(item); //是否是MRM设备
                    if(isCompatible){
                        router = deviceItem.devStatus.uuid;
                    }
                }
                if (item.pendSlave.equals("slave") && UpnpUuidConverter.getInstance().isSameUuid(item.Router,  router)) {
                    int volume = item.devInfoExt.getDlnaCurrentVolume();
                    if(volume > maxVolume) {
                        maxVolume = volume;
                    }
                } else if (item.pendSlave.equals("master")){
                    break;
                }
            }
        }

        // When the device and all members have volum_control == 1, the maximum is dropped and the
        // master's own volume is returned. For example, a master at 20 with volum_control 0 and
        // slaves at 35 (0) and 60 (1): the maximum starts at 20, 35 replaces it, 60 is skipped,
        // and the result is 35.
        return allVolumeControlEnabled(deviceItem) ? deviceItem.devInfoExt.getDlnaCurrentVolume() : maxVolume;
    }
}
