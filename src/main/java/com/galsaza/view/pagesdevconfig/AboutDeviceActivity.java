/*
 * Shows the application's selected device as a settings list and sends the changes made from it
 * back to the device. On resume, refreshDeviceProperties asks DeviceSettingAction for the device's
 * properties through DevicePropertyCallback. ApplyPropertyTask then stores the result and,
 * sometimes after SilenceUpgradeCallback has fetched the upgrade window, calls buildSettingItems
 * to turn it into DeviceRow entries for AboutDeviceAdapter. Taps and switches are dispatched by
 * row type to dialogs that send SSID, password, language, hotspot, reboot, factory-reset or
 * firmware requests. Most of those flows end in DevicePollTimer or exitActivity, which post
 * EventBus events and close the page.
 */
package com.galsaza.view.pagesdevconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.blankj.utilcode.util.GsonUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.rxjava.rxlife.RxLife;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.DeviceVersionStore;
import com.galsaza.adapter.AboutDeviceAdapter;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRow;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ActivityUtils;
import com.galsaza.utils.StringValidator;
import com.galsaza.utils.WifiConfigHelper;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.cloudRequest.model.CheckFWResp;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.model.BTDeviceModel;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lang.ThemeUtils;

import app.dialog.ActionSheetDialog;
import app.dialog.AliasEditorDialog;
import app.dialog.FirmwareUpgradeDialog;
import app.dialog.LanguageDialog;
import app.dialog.LinkConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.PasswordDialog;
import app.dialog.PasswordDialog3;
import app.dialog.RebootConfirmDialog;

import app.storage.WifiPasswordStore;

import app.net.NoOpCallback;

import app.threading.MainHandler;

import app.device.DeviceRequestHelper;

import bt.device.model.BtDeviceModelImpl;

import device.connect.BuildBackupCallback;
import device.connect.DeviceInternetChecker;

import firmware3.FirmwareVersions;

import logging.Logger;

import silence.SilenceUpgradeService;
import silence.SilenceUpgradeStore;
import xmlyapi.TimeFormatter;

import ui.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import broadcast.LocalBroadcastHelper;

import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateHelper;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateState;

/**
 * The helper classes in this package read and write several package-visible members directly:
 * propertiesLoaded, property, buildSettingItems, hideLoading and the inner DevicePollTimer. Those
 * members are therefore not private.
 */
public class AboutDeviceActivity extends LoadingActivity {

    RelativeLayout contentLayout;
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;
    ListView listView;
    View headerView;
    AboutDeviceAdapter adapter = null;
    Handler handler;
    LinkConfirmDialog confirmDialog;
    public Activity activity;
    public Context context;
    /**
     * ApplyPropertyTask sets this to true and DevicePropertyCallback.onFailure sets it to false.
     * While it is false the list ignores taps, so rows built from cached status after a failed
     * fetch cannot be acted on.
     */
    boolean propertiesLoaded;
    WifiPasswordStore settingsManager;
    LoadingDialog loadingDialog;
    DeviceProperty property;
    ImageView logoView;
    Button joinButton;
    /**
     * Holds the title for each row type, keyed by the same codes stored in DeviceRow.type.
     * initViews fills it once through fillItemLabels, and onDestroy clears it and sets it to null.
     * A type with no entry gets a null title.
     */
    HashMap<Byte, String> itemLabels;
    /**
     * buildSettingItems replaces this with a new list on every call. updateLanguageItem and
     * markBetaItem edit rows of the current list in place and push the same list back to the
     * adapter.
     */
    private List<DeviceRow> settingItems;
    private int pendingSelection;
    private PasswordDialog passwordDialog;
    private boolean initialized;
    private Resources resources;
    private boolean silenceUpgradeActive;
    /**
     * These hold the window parsed from property.silenceUpgradeTime by buildSettingItems. When the
     * switch is turned off, onSilenceUpgradeToggled saves them as "start-end" so that
     * applySilenceUpgrade can send the same window again later.
     */
    private String silenceStartTime;
    private String silenceEndTime;
    private String zipCode;
    /**
     * When either flag is true, the Wi-Fi status section is left out: its title, ESSID, signal, IP
     * and MAC rows. hideAdvancedItems also moves a MAC row into the other-information section and
     * suppresses the hide-SSID and password-protection rows.
     */
    private boolean hideAdvancedItems;
    private boolean hideConnectionItems;
    /**
     * parseBetaResponse sets these when the cloud beta list contains the running firmware. The
     * version row then shows "(beta)", and tapping it offers to leave the beta for
     * betaProjectGroupId instead of starting an update.
     */
    private boolean hasBetaVersion;
    private String betaProjectGroupId;
    private boolean isMuzoProject;
    /**
     * A 30-second guard started when a Wi-Fi password is submitted. If the device call has not
     * finished by then, onFinish closes the dialog and the page. Once
     * setPasswordTimeoutEnabled(false) has set it to null, it cannot be started again for this
     * activity.
     */
    private CountDownTimer passwordTimeout;
    /**
     * checkFirmwareUpdate creates this lazily, and both confirm and cancel set it back to null.
     * Each check that follows a user choice therefore builds a fresh dialog.
     */
    FirmwareUpgradeDialog upgradeDialog;
    WifiConfigHelper settingsHelper;
    /**
     * onCreate registers this receiver for "UPDATE_DEVICE_PROPERTIES" through
     * LocalBroadcastHelper, and onDestroy unregisters it.
     */
    BroadcastReceiver propertiesReceiver;
    MessageDialog pendingTask;


    /**
     * The fields are set up when the activity is constructed, before onCreate. The Handler
     * therefore binds to the looper of the constructing thread, and the timer and receiver exist
     * before any view does.
     */
    public AboutDeviceActivity() {
        backButton = null;
        titleView = null;
        listView = null;
        adapter = null;
        handler = new Handler();
        pendingSelection = 0;
        initialized = false;
        propertiesLoaded = false;
        itemLabels = new HashMap<>();
        resources = null;
        silenceStartTime = "";
        silenceEndTime = "";
        zipCode = "";
        hideAdvancedItems = false;
        hideConnectionItems = false;
        hasBetaVersion = false;
        betaProjectGroupId = "";
        isMuzoProject = false;
        // The timer runs for 30000 ms in 1000 ms ticks. onTick is empty, so only onFinish has any
        // effect.
        passwordTimeout = new CountDownTimer(30000L, 1000L) {
            public void onFinish() {
                Logger.error("MUZO-UI", "---AboutDeviceActivity doSetDevicePassword timeout");
                hideLoading();
                passwordDialog.dismiss();
                exitActivity();
            }

            public void onTick(long l) {
            }
        };
        settingsHelper = null;
        pendingTask = null;
        propertiesReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("UPDATE_DEVICE_PROPERTIES")) {
                    if (listView != null) {
                        // Passing false skips the 30-second loading indicator, so a background
                        // broadcast redraws the rows without blocking the screen. The listView
                        // check keeps this from running before initViews.
                        refreshDeviceProperties(false);
                    }
                }
            }
        };
    }

    private void applyLanguageItem(DeviceRow settingitem) {
    }

    /**
     * ContainerActivity chooses its fragment from the FRAGMENT_TAG extra. The beta,
     * check-for-update and silence-upgrade screens below are opened the same way.
     */
    private void openDnsConfig() {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "config_dns");
        startActivity(intent);
    }

    private void onDeviceNameClicked() {
    }

    /**
     * Resets the selected device. Devices that pass isBtTransmitterCapable first have their
     * Bluetooth discovery result cleared and their Bluetooth server stopped, both without
     * callbacks. The request then goes through DeviceSettingAction.getDeviceExtra. On success the
     * device's IPCacheUtil entry is removed and DevicePollTimer refreshes the device twice before
     * leaving the page. On error only the loading text is hidden.
     */
    private void restoreFactoryDefaults() {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null) {
            return;
        }
        // The uuid is captured before the asynchronous call, so polling targets this device even
        // if the application's selection changes in the meantime.
        final String uuid = selectedDevice.uuid;
        if (isBtTransmitterCapable()) {
            BTDeviceModel btStatusModelImpl = new BtDeviceModelImpl();
            BTStatus btStatus = new BTStatus();
            btStatus.mServer = 8;
            btStatusModelImpl.clear_bt_discovery_result(selectedDevice, null, null);
            btStatusModelImpl.stop_bt_server(selectedDevice, btStatus, null);
        }
        showLoadingText(ThemeUtils.getLocalizedText("devicesetting_restoring___"));
        DeviceSettingAction.getDeviceExtra(selectedDevice, new NoOpCallback() {

            public void onSuccess2(Object o1) {
                super.onSuccess2(o1);
                if (selectedDevice != null) {
                    IPCacheUtil.instance.removeCacheItem(selectedDevice.uuid);
                }
                onResetComplete();
                new DevicePollTimer(uuid).start();
            }

            public void onError2(Exception exception) {
                super.onError2(exception);
                hideLoading();
            }

        });
    }

    /**
     * Sends an empty flag value with no callback, so the toast appears right away whatever the
     * device answers.
     */
    private void removePasswordProtection() {
        DeviceSettingAction.setDeviceFlagValue(WAApplication.sInstance.selectedDevice, "", null);
        WAApplication.sInstance.showToast(this, true, ThemeUtils.getLocalizedText("devicelist_The_password_has_closed"));
    }

    /**
     * Sends the language code without waiting for a reply and updates the language row at once.
     * The loading indicator is held for a fixed 3 seconds rather than tracking the request.
     */
    private void changeLanguage(String s) {
        final DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null) {
            return;
        }
        showLoading();
        DeviceSettingAction.setDeviceStringSetting(selectedDevice, s, null);
        // For example, "en_us" appears as "EN_US" in the language row.
        updateLanguageItem(s);
        handler.postDelayed(new Runnable() {

            public void run() {
                hideLoading();
            }

        }, 3000L);
    }

    /**
     * Marks the row as on ("1") before the dialog appears, so its switch stays on while the user
     * types. An invalid password or a cancel sets it back to "0" and redraws the list, which turns
     * the switch off again. A valid password is sent as the flag value with no callback.
     */
    private void showPasswordProtectionDialog(final DeviceRow settingitem) {
        settingitem.value = "1";
        final PasswordDialog3 dialog = new PasswordDialog3(this, R.style.CustomDialog);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText(ThemeUtils.getLocalizedText("devicelist_Add_Password_Protection"));
        dialog.setCancelText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("devicelist_Cancel")));
        dialog.setConfirmText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("devicelist_Confirm")));
        dialog.setListener(new PasswordDialog3.PasswordDialogListener() {

            public void onConfirm(String password) {
                if (StringValidator.isValidPassword(password)) {
                    DeviceSettingAction.setDeviceFlagValue(WAApplication.sInstance.selectedDevice, password, null);
                    WAApplication.sInstance.showToast(AboutDeviceActivity.this, true, ThemeUtils.getLocalizedText("devicelist_The_password_has_reset"));
                } else {
                    settingitem.value = "0";
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    return;
                }
            }

            public void onCancel() {
                settingitem.value = "0";
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
        // GONE, so the extra view takes no space.
        dialog.extraView.setVisibility(View.GONE);
        dialog.confirmButton.getPaint().setFakeBoldText(false);

        dialog.cancelButton.setTextColor(ThemeColors.primaryColor);
        dialog.confirmButton.setTextColor(ThemeColors.primaryColor);
    }

    /**
     * Passing true cancels any running count and restarts the timer from 30 seconds. Passing false
     * cancels the timer and sets it to null, which makes every later call do nothing. exitActivity
     * and onDestroy both pass false, so the timer cannot fire after the page has closed.
     */
    private void setPasswordTimeoutEnabled(boolean flag) {
        CountDownTimer countdowntimer = passwordTimeout;
        if (countdowntimer == null)
            return;
        if (flag) {
            countdowntimer.cancel();
            passwordTimeout.start();
            return;
        } else {
            countdowntimer.cancel();
            passwordTimeout = null;
            return;
        }
    }

    /**
     * Runs its work through runOnUiThread so it can be called from the ApiRequest subscriber
     * callbacks. The dialog appears only if it exists, is not already showing and a version is
     * given. An empty version does nothing.
     */
    private void showUpgradeDialog(final Context context, final DeviceItem device, final String version, final String whatsnew) {
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {

            public void run() {
                if (upgradeDialog != null && !upgradeDialog.isShowing() && !TextUtils.isEmpty(version)) {
                    upgradeDialog.setListener(new FirmwareUpgradeDialog.Listener() {

                        public void onConfirm() {
                            upgradeDialog = null;
                            final DeviceItem target = UpnpDeviceManager.getInstance().findByUuid(device.uuid);
                            if (target != null) {
                                // Checks the update flag again on the device found by uuid. If the
                                // flag is no longer 1, confirming does nothing more, because the
                                // dialog field has already been cleared.
                                if (target.devInfoExt.getVerUpdateFlag() != 1)
                                    return;
                                WAApplication.sInstance.selectedDevice = target;
                                Logger.error("FIRMWARE-UPDATE", "showUpgradeCustomDlg confirm");
                                target.devStatus.setCancelClick(true);
                                FirmwareUpdateHelper.prepare(target);
                                WAApplication.keepMulticastLock = true;
                                Intent intent = new Intent(context, com.zentalia.ota.view.DeviceUpgradeActivity.class);
                                context.startActivity(intent);
                                // Records that the automatic upgrade prompt has been answered and
                                // stores the offered version under the device's uuid.
                                AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
                                DeviceVersionStore.Companion.saveVersion(target.uuid, version);
                            }
                        }

                        public void onCancel() {
                            upgradeDialog = null;
                            Logger.error("FIRMWARE-UPDATE", "showUpgradeCustomDlg cancel");
                            AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
                        }

                    });
                    upgradeDialog.setVersionInfo(version, whatsnew, device.devStatus.project);
                    upgradeDialog.show();
                }
            }

        });
    }

    /**
     * For projects that DeviceProperty.isMUZOHomeProject accepts, the cloud is asked about the
     * running version. The reply goes to handleFirmwareResponse and an error goes to
     * handleFirmwareError, and both end in showUpgradeDialog. Other projects show the dialog at
     * once, with the locally formatted latest version and no release notes. RxLife binds the
     * subscription to listView so that it is disposed together with the view.
     */
    private void checkFirmwareUpdate(DeviceItem selectedDevice) {
        if (upgradeDialog == null)
            upgradeDialog = new FirmwareUpgradeDialog(context);
        // s is the running firmware version in normalized form and is what the cloud check
        // compares against. ffv is the latest version formatted locally, used as the fallback for
        // the dialog.
        String s = FirmwareVersions.normalizeVersion(selectedDevice.devStatus.firmware);
        String ffv = FirmwareVersions.formatLatestVersion(selectedDevice);
        if (DeviceProperty.isMUZOHomeProject(selectedDevice.project)) {
            ApiRequest.instance.checkFwVersionWithOldVersion(selectedDevice, s).as(RxLife.as(listView)).subscribe(resp -> handleFirmwareResponse(selectedDevice, ffv, resp), error -> handleFirmwareError(selectedDevice, ffv, error));
        } else {
            showUpgradeDialog(context, selectedDevice, ffv, "");
        }
    }

    /**
     * Builds the message from the selected device's new firmware version, plus the new MCU version
     * when one is present. For example, an mcu_ver_new of "12" appends ".12", while "0" or an
     * empty value appends nothing. A blank device name falls back to ssidName in the title.
     */
    private void showMandatoryUpgradeDialog(final DeviceItem device) {
        final LinkConfirmDialog dialog = new LinkConfirmDialog(this);
        dialog.setButtonTexts(ThemeUtils.getLocalizedText("devicelist_Not_now"), ThemeUtils.getLocalizedText("devicelist_Upgrade"));
        String s = device.devStatus.mcu_ver_new;
        String s1 = "";
        if (TextUtils.isEmpty(s) || s.equals("0")) {
            s = "";
        }
        dialog.setAliasText((new StringBuilder()).append(ThemeUtils.getLocalizedText("devicelist_Find_new_version")).append(" ").append(FirmwareVersions.normalizeVersion(WAApplication.sInstance.selectedDevice.devStatus.NewVer)).append(!StringUtils2.isBlank(s) ? (new StringBuilder()).append(".").append(s).toString() : s1).toString());
        if (FeatureFlags.showDeviceNameInUpgradeDialog) {
            String s2 = device.Name;
            dialog.setTitleText(StringUtils2.isBlank(s2) ? device.ssidName : s2);
        }
        pendingSelection = 0;
        dialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {

            // Both buttons mark the cancel click on the selected device's status. Confirm then
            // prepares FirmwareUpdateHelper for the device, opens the upgrade screen and finishes
            // this page.
            public void onCancel(Dialog clicked) {
                dialog.dismiss();
                WAApplication.sInstance.selectedDevice.devStatus.setCancelClick(true);
            }

            public void onConfirm(Dialog clicked) {
                dialog.dismiss();
                WAApplication.sInstance.selectedDevice.devStatus.setCancelClick(true);
                FirmwareUpdateHelper.prepare(device);
                Intent intent = new Intent(context, com.zentalia.ota.view.DeviceUpgradeActivity.class);
                context.startActivity(intent);
                finish();
                overridePendingTransition(0, R.anim.push_right_out);
            }

        });
        dialog.show();
    }

    /**
     * RebootCallback keeps the device and uuid taken here, so a later change of the application's
     * selection does not redirect the reboot or the polling that follows.
     */
    private void showRebootDialog() {
        RebootConfirmDialog dialog = new RebootConfirmDialog(this);
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        String uuid = selectedDevice.uuid;
        dialog.setListener(new RebootCallback(this, selectedDevice, uuid));
        dialog.show();
    }

    final void onResetComplete() {
    }

    /**
     * Builds a MenuBarState from the device's two capability words and tests capability 17 with
     * MenuBarUtils. Its only caller is restoreFactoryDefaults, which uses it to decide whether to
     * stop Bluetooth activity first.
     */
    private boolean isBtTransmitterCapable() {
        DeviceItem dm = WAApplication.sInstance.selectedDevice;
        DeviceProperty prop = dm.devStatus;
        int cap = prop.capability;
        int cap1 = prop.cap1;
        MenuBarState menuBarState = new MenuBarState(cap, cap1);
        boolean hasBT = MenuBarUtils.hasCapability(menuBarState, 17);
        return hasBT;
    }

    /**
     * Changes only the first type-9 row, which is the language row. Its value is uppercased with
     * Locale.US so that locale-specific casing rules cannot alter the code. The list is then
     * pushed to the adapter again on the UI thread.
     */
    private void updateLanguageItem(final String language) {
        for (DeviceRow item : settingItems) {
            if (item.type == 9) {
                item.value = language.toUpperCase(Locale.US);
                break;
            }
        }
        runOnUiThread(new Runnable() {

            public void run() {
                if (adapter != null && settingItems != null)
                    adapter.setItems(settingItems);
            }

        });
    }

    // Builds the rows shown in the list from the device's current properties.
    final void buildSettingItems(DeviceProperty property) {
        // A null property leaves the current rows unchanged. Rows are added in display order to a
        // fresh list: the optional upgrade section, then Wi-Fi status, hotspot and other
        // information. Any exception is caught and logged, for example a null pendSlave or Name on
        // the selected device. Because setItems is the last step, the adapter then keeps its
        // previous rows.
        if (property == null)
            return;
        try {
            String s5 = ThemeUtils.getLocalizedText("devicelist_Wi_Fi_Status");
            String s6 = ThemeUtils.getLocalizedText("devicelist_Hotspot_Status");
            String s7 = ThemeUtils.getLocalizedText("devicelist_Other_Information");
            settingItems = new ArrayList<DeviceRow>();
            DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
            // The silence-upgrade section appears only when its feature flag is on and pendSlave
            // is not exactly "slave". The switch value is "1" when the device reported a window
            // and "0" when it did not.
            if (FeatureFlags.silenceUpgradeEnabled && !selectedDevice.pendSlave.equals("slave")) {
                if (StringUtils2.isBlank(property.silenceUpgradeTime)) {
                    silenceUpgradeActive = false;
                } else {
                    silenceUpgradeActive = true;
                }
                String s = ThemeUtils.getLocalizedText("devicelist_Upgrade");
                DeviceRow silenceUpgradeTitle = new DeviceRow();
                // Type -1 marks a section title row. Its title comes from a localized string
                // passed in directly rather than from itemLabels.
                silenceUpgradeTitle.type = -1;
                silenceUpgradeTitle.title = s;
                silenceUpgradeTitle.enabled = true;
                silenceUpgradeTitle.visible = true;
                settingItems.add(silenceUpgradeTitle);
                DeviceRow autoUpgradeRow = new DeviceRow();
                autoUpgradeRow.type = 19;
                autoUpgradeRow.switchState = 0;
                autoUpgradeRow.enabled = true;
                if (silenceUpgradeActive) {
                    autoUpgradeRow.value = "1";
                } else {
                    autoUpgradeRow.value = "0";
                }
                autoUpgradeRow.title = itemLabels.get((byte) 19);
                settingItems.add(autoUpgradeRow);
                if(silenceUpgradeActive){
                    // The window has the form "start-end". Without an end part, silenceEndTime
                    // keeps its previous value and the row shows only the start. An end that
                    // normalizes to "00:00" is shown as "24:00", so a window ending at midnight
                    // reads as ending on the same day.
                    String[] as = property.silenceUpgradeTime.split("-");
                    silenceStartTime = TimeFormatter.normalizeTime(as[0]);
                    if (as.length > 1) {
                        silenceEndTime = TimeFormatter.normalizeTime(as[1]);
                        if (silenceEndTime.equals("00:00"))
                            silenceEndTime = "24:00";
                    }
                    DeviceRow silenceUpgradeTimeRow = new DeviceRow();
                    silenceUpgradeTimeRow.type = 20;
                    if (as.length > 1) {
                        silenceUpgradeTimeRow.value = (new StringBuilder()).append(silenceStartTime).append("-").append(silenceEndTime).toString();
                    } else {
                        silenceUpgradeTimeRow.value = silenceStartTime;
                    }
                    silenceUpgradeTimeRow.title = itemLabels.get((byte) 20);
                    silenceUpgradeTimeRow.visible = true;
                    silenceUpgradeTimeRow.enabled = true;
                    silenceUpgradeTimeRow.switchState = 1;
                    settingItems.add(silenceUpgradeTimeRow);
                }
            }
            DeviceRow wifiStatusTitle = new DeviceRow();
            wifiStatusTitle.type = -1;
            wifiStatusTitle.title = s5;
            wifiStatusTitle.enabled = true;
            wifiStatusTitle.visible = true;
            // Each Wi-Fi status row is built in every case but added only when neither hide flag
            // is set.
            if (!hideAdvancedItems && !hideConnectionItems)
                settingItems.add(wifiStatusTitle);
            if (property.essid != null) {
                DeviceRow row = new DeviceRow();
                row.type = 8;
                row.value = property.essid;
                row.title = itemLabels.get((byte) 8);
                row.visible = true;
                row.enabled = true;
                if (!hideAdvancedItems && !hideConnectionItems)
                    settingItems.add(row);
            }
            String rssi = property.rssi;
            // A null or blank rssi produces no signal row. Otherwise WifiUtils turns the rssi into
            // a level that is shown with a percent sign.
            if (rssi != null && !StringUtils2.isBlank(rssi)) {
                DeviceRow rssiRow = new DeviceRow();
                rssiRow.type = 13;
                rssiRow.title = itemLabels.get((byte) 13);
                rssiRow.visible = true;
                rssiRow.enabled = false;
                rssiRow.value = (new StringBuilder()).append(WifiUtils.getSignalLevel(property.rssi)).append("%").toString();
                if (!hideAdvancedItems && !hideConnectionItems)
                    settingItems.add(rssiRow);
            }
            DeviceRow ipRow = new DeviceRow();
            ipRow.type = 5;
            String ip = selectedDevice.IP;
            // A null IP, or a null MAC below, becomes an empty value rather than removing the row.
            if (ip == null)
                ip = "";
            ipRow.value = ip;
            ipRow.title = itemLabels.get((byte) 5);
            ipRow.visible = true;
            ipRow.enabled = true;
            if (!hideAdvancedItems && !hideConnectionItems)
                settingItems.add(ipRow);
            DeviceRow macRow = new DeviceRow();
            macRow.type = 12;
            String mac = property.mac;
            if (mac == null)
                mac = "";
            macRow.value = mac;
            macRow.title = itemLabels.get((byte) 12);
            macRow.visible = true;
            macRow.enabled = true;
            if (!hideAdvancedItems && !hideConnectionItems)
                settingItems.add(macRow);
            DeviceRow hotspotTitle = new DeviceRow();
            hotspotTitle.type = -1;
            hotspotTitle.title = s6;
            hotspotTitle.enabled = true;
            hotspotTitle.visible = true;
            // Hotspot rows are dropped when hideGc4aItems is on or the device reports bHasgc4aVer.
            if(!FeatureFlags.hideGc4aItems && !property.bHasgc4aVer)
                settingItems.add(hotspotTitle);
            if (property.ssid != null) {
                DeviceRow ssidRow = new DeviceRow();
                ssidRow.visible = true;
                // A device whose pendSlave ends with "slave" gets a disabled SSID row. Any other
                // device gets an enabled row, and ssidEditEnabled chooses switchState 1 or 0.
                if (selectedDevice.pendSlave.endsWith("slave")) {
                    ssidRow.switchState = 0;
                    ssidRow.enabled = false;
                } else {
                    if (FeatureFlags.ssidEditEnabled) {
                        ssidRow.switchState = 1;
                    } else {
                        ssidRow.switchState = 0;
                    }
                    ssidRow.enabled = true;
                }
                ssidRow.type = 1;
                ssidRow.value = property.ssid;
                ssidRow.title = itemLabels.get((byte) 1);
                if(!FeatureFlags.hideGc4aItems && !property.bHasgc4aVer)
                    settingItems.add(ssidRow);
            }
            // When wifiMode is not "1", a non-empty SSIDStrategy produces the personal hotspot row
            // (type 15). Otherwise a non-empty hideSSID produces the hide-SSID row (type 14),
            // unless advanced items are hidden. For a slave, neither row is added, because the add
            // sits only in the non-slave branch.
            if(!TextUtils.equals(property.wifiMode, "1")){
                if (!TextUtils.isEmpty(property.SSIDStrategy)) {
                    DeviceRow btnssidRow = new DeviceRow();
                    btnssidRow.visible = true;
                    if(!FeatureFlags.hideGc4aItems && !property.bHasgc4aVer){
                        if (selectedDevice.pendSlave.endsWith("slave")) {
                            btnssidRow.switchState = 0;
                            btnssidRow.enabled = false;
                        } else {
                            btnssidRow.value = property.SSIDStrategy;
                            btnssidRow.switchState = 0;
                            btnssidRow.enabled = true;
                            btnssidRow.type = 15;
                            btnssidRow.title = itemLabels.get((byte) 15);
                            settingItems.add(btnssidRow);
                        }
                    }
                } else if (!TextUtils.isEmpty(property.hideSSID) && !hideAdvancedItems) {
                    DeviceRow btnhideRow = new DeviceRow();
                    btnhideRow.visible = true;
                    if(!FeatureFlags.hideGc4aItems && !property.bHasgc4aVer){
                        if (selectedDevice.pendSlave.endsWith("slave")) {
                            btnhideRow.switchState = 0;
                            btnhideRow.enabled = false;
                        } else {
                            if (WAApplication.sInstance.selectedDevice != null)
                                btnhideRow.value = property.hideSSID;
                            btnhideRow.switchState = 0;
                            btnhideRow.enabled = true;
                            btnhideRow.type = 14;
                            btnhideRow.title = itemLabels.get((byte) 14);
                            settingItems.add(btnhideRow);
                        }
                    }
                }
            }
            // Applies to non-slaves that report a security mode. With SSIDStrategy set, the Wi-Fi
            // password row (type 10) carries the current psk, ssid and strategy for
            // showPasswordDialog. Otherwise, under the same conditions as the hide-SSID row, a
            // password-protection row (type 21) is added with the security mode as its value.
            if (!selectedDevice.pendSlave.equals("slave") && property.securemode != null) {
                if (!TextUtils.isEmpty(property.SSIDStrategy)) {
                    String s12 = property.securemode.trim();
                    DeviceRow secureRow = new DeviceRow();
                    secureRow.securityMode = s12;
                    s12.equals("0");
                    secureRow.title = itemLabels.get((byte) 10);
                    secureRow.value = WAApplication.sInstance.selectedDevice.devStatus.psk;
                    secureRow.switchState = 1;
                    secureRow.type = 10;
                    secureRow.ssid = WAApplication.sInstance.selectedDevice.devStatus.ssid;
                    secureRow.ssidStrategy = WAApplication.sInstance.selectedDevice.devStatus.SSIDStrategy;
                    secureRow.visible = true;
                    secureRow.enabled = true;
                    if(!FeatureFlags.hideGc4aItems && !property.bHasgc4aVer)
                        settingItems.add(secureRow);
                } else if (!TextUtils.equals(property.wifiMode, "1") && !FeatureFlags.hideGc4aItems && !property.bHasgc4aVer && !TextUtils.isEmpty(property.hideSSID) && !hideAdvancedItems) {
                    DeviceRow passRow = new DeviceRow();
                    passRow.title = itemLabels.get((byte) 21);
                    passRow.type = 21;
                    passRow.value = property.securemode;
                    passRow.enabled = true;
                    settingItems.add(passRow);
                }
            }
            DeviceRow otherTitle = new DeviceRow();
            otherTitle.type = -1;
            otherTitle.title = s7;
            otherTitle.enabled = true;
            otherTitle.visible = true;
            settingItems.add(otherTitle);
            DeviceRow oNameRow = new DeviceRow();
            oNameRow.type = 0;
            oNameRow.title = itemLabels.get((byte) 0);
            oNameRow.visible = true;
            oNameRow.enabled = true;
            // A name made only of whitespace falls back to property.ssid.
            if (selectedDevice.Name.trim().length() == 0) {
                oNameRow.value = property.ssid;
            } else {
                oNameRow.value = selectedDevice.Name;
            }
            settingItems.add(oNameRow);
            String fwv = property.firmware;
            if (fwv != null) {
                fwv = FirmwareVersions.normalizeVersion(fwv);
                String mcuv = property.mcu_ver;
                DeviceRow versionRow = new DeviceRow();
                // switchState 2 is used only for a master whose update flag is 1 or whose status
                // reports a build-backup error. Every other case gets 0.
                if (selectedDevice.devInfoExt.getVerUpdateFlag() == 1 || selectedDevice.devStatus.isBuildBackup()) {
                    if ("master".equals(selectedDevice.pendSlave)) {
                        versionRow.switchState = 2;
                    } else {
                        versionRow.switchState = 0;
                    }
                } else {
                    versionRow.switchState = 0;
                }
                versionRow.type = 3;
                // The version reads as the firmware version, followed by "." and mcu_ver unless
                // mcu_ver is blank or "0". For example, firmware normalizing to F with mcu_ver "7"
                // gives "F.7", and "F.7(beta)" once a beta has been detected.
                if (hideAdvancedItems) {
                    versionRow.value = (new StringBuilder()).append(fwv).append((StringUtils2.isBlank(mcuv) || TextUtils.equals(mcuv, "0")) ? "" : (new StringBuilder()).append(".").append(mcuv).toString()).toString();
                } else {
                    versionRow.value = (new StringBuilder()).append(fwv).append(StringUtils2.isBlank(mcuv) || TextUtils.equals("0", mcuv) ? "" : (new StringBuilder()).append(".").append(mcuv).toString()).toString();
                }
                if (hasBetaVersion)
                    versionRow.value = versionRow.value + "(beta)";
                versionRow.title = itemLabels.get((byte) 3);
                versionRow.visible = true;
                versionRow.enabled = true;
                settingItems.add(versionRow);
            }
            String rs = property.getRelease();
            if (rs != null) {
                DeviceRow releaseRow = new DeviceRow();
                releaseRow.type = 7;
                releaseRow.value = property.getRelease();
                releaseRow.title = itemLabels.get((byte) 7);
                releaseRow.visible = true;
                releaseRow.enabled = true;
                settingItems.add(releaseRow);
            }
            // This second MAC row is added only when hideAdvancedItems is set, so the MAC moves
            // into the other-information section when the Wi-Fi status rows are hidden by that
            // flag.
            DeviceRow headmacRow = new DeviceRow();
            headmacRow.type = 12;
            String headMac = property.mac;
            if (headMac == null)
                headMac = "";
            headmacRow.value = headMac;
            headmacRow.title = itemLabels.get((byte) 12);
            headmacRow.visible = true;
            headmacRow.enabled = true;
            if (hideAdvancedItems)
                settingItems.add(headmacRow);
            String uuid = property.uuid;
            if (uuid != null) {
                DeviceRow uuidRow = new DeviceRow();
                uuidRow.type = 4;
                uuidRow.value = property.uuid;
                uuidRow.title = itemLabels.get((byte) 4);
                uuidRow.visible = true;
                uuidRow.enabled = true;
                settingItems.add(uuidRow);
            }
            // The serial number row appears only for a non-empty serialNum, and it is disabled.
            if (!TextUtils.isEmpty(selectedDevice.serialNum)) {
                DeviceRow snRow = new DeviceRow();
                snRow.type = 23;
                snRow.value = selectedDevice.serialNum;
                snRow.title = itemLabels.get((byte) 23);
                snRow.visible = true;
                snRow.enabled = false;
                settingItems.add(snRow);
            }
            if (!selectedDevice.pendSlave.equals("slave") && property.language != null) {
                DeviceRow languageRow = new DeviceRow();
                languageRow.type = 9;
                // For a single-language device the value comes from getLanguageLabel. Otherwise
                // the device's language code is uppercased. With languageChooserEnabled, a
                // single-language device gets switchState 0 instead of 1.
                if (isSingleLanguage(selectedDevice.devStatus.languages)) {
                    languageRow.value = getLanguageLabel(selectedDevice);
                } else {
                    languageRow.value = property.language.toUpperCase();
                }
                Logger.error("Device-Setting", "当前音箱语言：" + languageRow.value);
                applyLanguageItem(languageRow);
                languageRow.title = itemLabels.get((byte) 9);
                languageRow.switchState = 1;
                if (FeatureFlags.languageChooserEnabled && isSingleLanguage(selectedDevice.devStatus.languages))
                    languageRow.switchState = 0;
                // hideLanguageItem leaves the row out entirely, because the row is added only when
                // it is visible.
                if (FeatureFlags.hideLanguageItem) {
                    languageRow.visible = false;
                } else {
                    languageRow.visible = true;
                }
                if (languageRow.visible) {
                    languageRow.enabled = true;
                    settingItems.add(languageRow);
                }
            }
            if (!selectedDevice.pendSlave.equals("slave") && property.zipcode != null) {
                DeviceRow zipcodeRow = new DeviceRow();
                zipcodeRow.type = 17;
                zipcodeRow.value = zipCode;
                zipcodeRow.title = itemLabels.get((byte) 17);
                zipcodeRow.visible = true;
                zipcodeRow.enabled = true;
                zipcodeRow.switchState = 1;
            }
            // The restore-factory-settings row (type 11) has an empty value. Tapping it opens
            // showRestoreConfirm.
            if (!selectedDevice.pendSlave.equals("slave") && property.securemode != null) {
                DeviceRow securityRow = new DeviceRow();
                securityRow.type = 11;
                securityRow.value = "";
                securityRow.switchState = 1;
                securityRow.title = itemLabels.get((byte) 11);
                securityRow.visible = true;
                securityRow.enabled = true;
                settingItems.add(securityRow);
            }
            // Publishing only at the end means a partly built list is never shown.
            adapter.setItems(settingItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }


    /**
     * Wires the back button, the adapter callbacks and list taps. It must run after initViews,
     * because it dereferences backButton, adapter and listView.
     */
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                finish();
                overridePendingTransition(0, R.anim.push_right_out);
            }

        });
        adapter.setItemActionListener(new AboutDeviceAdapter.ItemActionListener() {

            // In the action callback, type 10 opens the Wi-Fi password dialog with the row's psk
            // and security mode. Type 21 turns password protection on (through a dialog) or off
            // (with an empty flag value), depending on the switch state.
            public void onItemAction(Switch switch1, boolean flag,
                                     DeviceRow settingitem) {
                if (settingitem.type == 10) {
                    showPasswordDialog(settingitem.value, settingitem.securityMode);
                } else if (settingitem.type == 21) {
                    if (flag) {
                        showPasswordProtectionDialog(settingitem);
                    } else {
                        removePasswordProtection();
                    }
                }
            }

        });
        adapter.setSwitchListener(new AboutDeviceAdapter.ItemSwitchListener() {

            public void onItemSwitch(Switch switch1, boolean onSwitch, DeviceRow deviceRow) {
                // Every switch the adapter reports here goes to onHideSsidToggled, which branches
                // on row types 14 and 15.
                onHideSsidToggled(switch1, onSwitch, deviceRow);
            }

        });
        adapter.setSwitchCheckListener(new AboutDeviceAdapter.SwitchCheckListener() {

            public void onSwitchCheck(Switch switch1, boolean onSwitch, DeviceRow deviceRow) {
                onSilenceUpgradeToggled(onSwitch, switch1);
            }

        });
        adapter.setCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton compoundbutton,
                                         boolean flag) {
                DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
                if (selectedDevice == null)
                    return;
                // The checkbox state is sent as "1" or "0" with no result callback.
                DeviceRequestHelper.requestWithLanguage(selectedDevice, flag ? "1" : "0", null);
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                DeviceItem selectedDevice;
                DeviceItem target;
                // Taps are ignored until a property fetch has succeeded. The tapped index is used
                // directly as a position in adapter.getItems().
                if (!propertiesLoaded) {
                    return;
                } else {
                    DeviceRow item = adapter.getItems().get(index);
                    switch (item.type) {
                        case 0:
                            onDeviceNameClicked();
                            break;
                        case 1:
                            showSsidDialog(item);
                            break;
                        case 3:
                            // On beta firmware, tapping the version row offers a switch back to
                            // stable firmware instead of an update. Otherwise a build-backup error
                            // dialog takes precedence, and startFirmwareUpdate runs only when
                            // there is no such error.
                            if (hasBetaVersion) {
                                showBetaSwitchDialog(betaProjectGroupId);
                                break;
                            }
                            selectedDevice = WAApplication.sInstance.selectedDevice;
                            // The build-backup check uses the device that UpnpDeviceManager finds
                            // by uuid. If no device is found, the check returns false and the
                            // update goes ahead.
                            target = UpnpDeviceManager.getInstance().findByUuid(selectedDevice.uuid);
                            if (checkBuildBackupError(target)) {
                                return;
                            }
                            startFirmwareUpdate(selectedDevice);
                            break;
                        case 9:
                            showLanguageSelection(item.value.toString());
                            break;
                        case 17:
                            editZipCode();
                            break;
                        case 20:
                            openSilenceUpgradeFragment();
                            break;
                        case 24:
                            openDnsConfig();
                            break;
                        case 11:
                            showRestoreConfirm();
                            break;
                        case 25:
                            openCheckForUpdate();
                            break;
                        case 26:
                            showRebootDialog();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        if (joinButton != null) {
            joinButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openBetaFirmwareSelect();
                }
            });
        }
    }

    /**
     * Does nothing unless ssidEditEnabled is set. A blank entry only shows a toast. A non-blank
     * one is trimmed and sent. On success DevicePollTimer polls the device and then closes the
     * page; on failure the page closes at once.
     */
    void showSsidDialog(final DeviceRow settingitem) {
        if (!FeatureFlags.ssidEditEnabled)
            return;
        AliasEditorDialog dialog = new AliasEditorDialog(this);
        dialog.setTitleText(ThemeUtils.getLocalizedText("devicelist_Device_SSID"));
        dialog.setCancelText(ThemeUtils.getLocalizedText("devicelist_Cancel"));
        dialog.setConfirmText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
        dialog.setAliasHint("");
        dialog.setListener(new AliasEditorDialog.AliasConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String alias) {
                if (StringUtils2.isBlank(alias)) {
                    WAApplication.sInstance.showToast(AboutDeviceActivity.this, true, ThemeUtils.getLocalizedText("adddevice_Content_is_empty"));
                    return;
                }
                DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
                final String uuid = selectedDevice.uuid;
                showLoading();
                DeviceSettingAction.setDeviceSsid(selectedDevice, alias.trim(), new NoOpCallback() {
                    public void onSuccess2(Object result) {
                        super.onSuccess2(result);
                        new DevicePollTimer(uuid).start();
                    }

                    public void onError2(Exception error) {
                        super.onError2(error);
                        exitActivity();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Sends the hotspot or hide-SSID mode value and refreshes the properties with the loading
     * indicator, whatever the outcome. When exit is true, the page also closes after a success.
     */
    void setHotspotMode(final String hideMode, final boolean exit) {
        Logger.error("MUZO-UI", "设置热点：" + hideMode);
        DeviceSettingAction.setDeviceTextValue(WAApplication.sInstance.selectedDevice, hideMode, new NoOpCallback() {
            public void onSuccess2(Object result) {
                refreshDeviceProperties(true);
                if (exit) {
                    exitActivity();
                }
            }

            public void onError2(Exception error) {
                refreshDeviceProperties(true);
            }
        });
    }

    /**
     * Reuses the single confirmDialog created in initViews and replaces its text, buttons and
     * listener each time. showBetaSwitchDialog shares the same dialog in the same way.
     */
    void showRestoreConfirm() {
        confirmDialog.setAliasText(ThemeUtils.getLocalizedText("devicelist_Restore_Factory_Settings"));
        confirmDialog.setButtonTexts(ThemeUtils.getLocalizedText("devicelist_Cancel"), ThemeUtils.getLocalizedText("devicelist_Confirm"));
        confirmDialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {

            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                restoreFactoryDefaults();
            }

        });
        confirmDialog.show();
    }

    /**
     * Without a project group id there is nothing to remove, so no dialog appears. On confirm, the
     * device's beta registration is removed. After a success the loading indicator stays for 3
     * seconds; then the check-for-update screen opens and this page finishes. A failure hides the
     * indicator and logs the error.
     */
    void showBetaSwitchDialog(String projectGroupId) {
        if (TextUtils.isEmpty(projectGroupId)) {
            return;
        }
        confirmDialog.setAliasText(ThemeUtils.getLocalizedText("NewDeviceList_Your_device_is_currently_running_on_the_beta_firmware__Would_you_like_to_switch_to_the_stable_produc"));
        confirmDialog.setButtonTexts(ThemeUtils.getLocalizedText("NewDeviceList_No__stay_on_beta"), ThemeUtils.getLocalizedText("NewDeviceList_Yes__switch"));
        confirmDialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {

            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @SuppressLint("CheckResult")
            public void onConfirm(final Dialog dialog) {
                dialog.dismiss();
                DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
                showLoading();
                ApiRequest.instance.removeBetaByDevice(selectedDevice, projectGroupId).subscribe(resp -> switchSucceeded(dialog, resp), err -> { hideLoading(); switchFailed(err); });
            }

            private void switchSucceeded(Dialog dialog, String result) {
                dialog.dismiss();
                Logger.info("Device-Setting", "removebeta success");
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        hideLoading();
                        openCheckForUpdate();
                        finish();
                        overridePendingTransition(0, R.anim.push_right_out);
                    }
                }, 3000);
            }

            private static void switchFailed(Throwable err) {
                Logger.info("Device-Setting", "removebeta error:" + err);
            }

        });
        confirmDialog.show();
    }

    /**
     * When languageChooserEnabled is set, the action-sheet chooser is used instead. Otherwise the
     * chosen language is sent without a callback, and the page closes 3 seconds later.
     */
    void showLanguageSelection(String language) {
        if (FeatureFlags.languageChooserEnabled) {
            changeLanguageChooser(language);
            return;
        }
        LanguageDialog langdlg = new LanguageDialog(this);
        langdlg.setLanguage(language);
        langdlg.setTitleText(ThemeUtils.getLocalizedText("devicelist_Choose_Language"));
        langdlg.setListener(new LanguageDialog.LanguageDialogListener() {

            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            public void onConfirm(Dialog dialog, String s) {
                DeviceSettingAction.setDeviceStringSetting(WAApplication.sInstance.selectedDevice, s, null);
                handler.postDelayed(new Runnable() {

                    public void run() {
                        hideLoading();
                        exitActivity();
                    }

                }, 3000L);
                dialog.dismiss();
            }

        });
        langdlg.show();
    }

    /**
     * Edits the password of the hotspot named by ssidName. Back closes the dialog and redraws the
     * list. A valid password is stored locally, guarded by the 30-second timeout and sent. An
     * empty entry stores and sends "" and closes the page after 3 seconds. Invalid non-empty input
     * only shows the length toast.
     */
    void showPasswordDialog(String password, String mode) {
        String ssid = WAApplication.sInstance.selectedDevice.ssidName;
        passwordDialog = new PasswordDialog(this);
        passwordDialog.setListener(new PasswordDialog.PasswordDialogListener() {

            public void onBack(Dialog dialog) {
                dialog.dismiss();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            public void onPasswordEntered(final Dialog dialog, String password) {
                Logger.error("MUZO-UI", "---AboutDeviceActivity doSetDevicePassword onSubmitWPAPSK");
                if (StringValidator.isValidPassword(password)) {
                    showLoadingText(ThemeUtils.getLocalizedText("devicelist_Setting____"));
                    // The password is saved locally under the ssid before the device has confirmed
                    // it.
                    settingsManager.savePassword(ssid, password);
                    setPasswordTimeoutEnabled(true);
                    DeviceSettingAction.setDeviceFlagValue(WAApplication.sInstance.selectedDevice, password, new NoOpCallback() {

                        private void refreshAdapter() {
                            adapter.notifyDataSetChanged();
                        }

                        public void onSuccess2(Object o1) {
                            super.onSuccess2(o1);
                            Logger.error("MUZO-UI", "---AboutDeviceActivity doSetDevicePassword onSuccess");
                            hideLoading();
                            dialog.dismiss();
                            if (handler != null && adapter != null)
                                handler.post(() -> refreshAdapter());
                            onResetComplete();
                            // After a success the hotspot mode is applied again: "2" when
                            // SSIDStrategy is "0", otherwise "0". This is the same mapping
                            // onHideSsidToggled uses for the type-15 row. exit is false here
                            // because exitActivity follows directly.
                            String mode = "0";
                            if (WAApplication.sInstance.selectedDevice.devStatus.SSIDStrategy.equals("0")) {
                                mode = "2";
                            }
                            setHotspotMode(mode, false);
                            exitActivity();
                        }

                        public void onError2(Exception e) {
                            Logger.error("MUZO-UI", "---AboutDeviceActivity doSetDevicePassword onFailure:" + e.toString());
                            hideLoading();
                            dialog.dismiss();
                            exitActivity();
                        }

                    });
                } else {
                    WAApplication.sInstance.showToast(AboutDeviceActivity.this, true, ThemeUtils.getLocalizedText("devicelist_Password_length_needs_to_be_at_least_8"));
                }
            }

            public void onEmptyPassword(Dialog dialog) {
                showLoadingText(ThemeUtils.getLocalizedText("devicelist_Setting____"));
                settingsManager.savePassword(ssid, "");
                DeviceSettingAction.setDeviceFlagValue(WAApplication.sInstance.selectedDevice, "", null);
                handler.postDelayed(new Runnable() {

                    public void run() {
                        hideLoading();
                        exitActivity();
                    }

                }, 3000L);
                dialog.dismiss();
            }

        });
        passwordDialog.show();
        // Stretches the dialog window to the width and height of the default display, so it covers
        // the whole screen.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams window = passwordDialog.getWindow().getAttributes();
        window.width = display.getWidth();
        window.height = display.getHeight();
        passwordDialog.getWindow().setAttributes(window);
    }

    /**
     * Only a master whose update flag is 1 gets an upgrade dialog; useSimpleUpgradeDialog chooses
     * between the cloud-checked dialog and the simple one. For any other device,
     * DeviceSettingAction is asked to start an update check on the device itself.
     */
    void startFirmwareUpdate(DeviceItem selectedDevice) {
        if (selectedDevice.devInfoExt.getVerUpdateFlag() == 1 && "master".equals(selectedDevice.pendSlave)) {
            if (!FeatureFlags.useSimpleUpgradeDialog) {
                checkFirmwareUpdate(selectedDevice);
            } else {
                showMandatoryUpgradeDialog(selectedDevice);
            }
        } else {
            DeviceSettingAction.startCheckUpdate(WAApplication.sInstance.selectedDevice);
        }
    }

    private void editZipCode() {
    }

    /**
     * Offers only the languages present in the device's language mask, with one action-sheet entry
     * per matching bit. Each entry sends its code unless that code equals the language passed in.
     * A zero mask or a single-language mask returns before anything is shown.
     */
    private void changeLanguageChooser(String language) {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null) {
            return;
        }
        ActionSheetDialog chooserDlg = new ActionSheetDialog(this).build().setCancelable(true).setCanceledOnTouchOutside(true);
        chooserDlg.setTitle(ThemeUtils.getLocalizedText("devicelist_Change_the_device_language"));
        chooserDlg.setCancelText(ThemeUtils.getLocalizedText("devicelist_Cancel"));
        int mask = selectedDevice.devStatus.languages;
        if (mask == 0) {
            return;
        }
        if (isSingleLanguage(mask)) {
            return;
        }
        int color = ThemeColors.primaryColor;
        MenuBarState menuBarState = new MenuBarState(mask);
        boolean hasChinese = MenuBarUtils.hasLanguage(menuBarState, 1);
        if (hasChinese) {
            chooserDlg.addItem(ThemeUtils.getLocalizedText("content_Chinese"), color, new ActionSheetDialog.ActionSheetItemListener() {
                @Override
                public void onItemClick(int which) {
                    if (language != null && language.equals("zh_cn"))
                        return;
                    changeLanguage("zh_cn");
                }
            });
        }
        boolean hasEnglish = MenuBarUtils.hasLanguage(menuBarState, 2);
        if (hasEnglish) {
            chooserDlg.addItem(ThemeUtils.getLocalizedText("content_English"), color, new ActionSheetDialog.ActionSheetItemListener() {

                @Override
                public void onItemClick(int which) {
                    if (language != null && language.equals("en_us"))
                        return;
                    changeLanguage("en_us");
                }
            });
        }
        boolean hasFrench = MenuBarUtils.hasLanguage(menuBarState, 6);
        if (hasFrench) {
            chooserDlg.addItem(ThemeUtils.getLocalizedText("content_French"), color, new ActionSheetDialog.ActionSheetItemListener() {

                @Override
                public void onItemClick(int which) {
                    if (language != null && language.equals("french"))
                        return;
                    changeLanguage("french");
                }
            });
        }
        MenuBarUtils.hasLanguage(menuBarState, 3);
        boolean hasItalian = MenuBarUtils.hasLanguage(menuBarState, 8);
        if (hasItalian) {
            chooserDlg.addItem(ThemeUtils.getLocalizedText("content_Italian"), color, new ActionSheetDialog.ActionSheetItemListener() {

                @Override
                public void onItemClick(int which) {
                    if (language != null && language.equals("italian"))
                        return;
                    changeLanguage("italian");
                }
            });
        }
        boolean hasJapanese = MenuBarUtils.hasLanguage(menuBarState, 12);
        if (hasJapanese) {
            chooserDlg.addItem(ThemeUtils.getLocalizedText("adddevice_Japanese"), color, new ActionSheetDialog.ActionSheetItemListener() {

                @Override
                public void onItemClick(int which) {
                    if (language != null && language.equals("ja_jp"))
                        return;
                    changeLanguage("ja_jp");
                }
            });
        }
        boolean hasPortugues = MenuBarUtils.hasLanguage(menuBarState, 7);
        if (hasPortugues) {
            chooserDlg.addItem(ThemeUtils.getLocalizedText("content_Portuguese"), color, new ActionSheetDialog.ActionSheetItemListener() {

                @Override
                public void onItemClick(int which) {
                    if (language != null && language.equals("portuguese"))
                        return;
                    changeLanguage("portuguese");
                }
            });
        }
        boolean hasSpanish = MenuBarUtils.hasLanguage(menuBarState, 5);
        if (hasSpanish) {
            chooserDlg.addItem(ThemeUtils.getLocalizedText("content_Spanish"), color, new ActionSheetDialog.ActionSheetItemListener() {

                @Override
                public void onItemClick(int which) {
                    if (language != null && language.equals("spanish"))
                        return;
                    changeLanguage("spanish");
                }
            });
        }
        chooserDlg.show();
    }

    /**
     * Turning the switch off saves the current window as "start-end" under the device's uuid in
     * SilenceUpgradeStore, then cancels the silence upgrade on the device and refreshes either
     * way. Turning it on goes to applySilenceUpgrade, which sends the saved window. For example, a
     * window of 02:00 to 04:00 that is turned off and back on is sent again as "02:00-04:00".
     */
    private void onSilenceUpgradeToggled(boolean onSwitch, Switch switch1) {
        if (!onSwitch) {
            SilenceUpgradeStore.getInstance().saveWindow((new StringBuilder()).append(silenceStartTime).append("-").append(silenceEndTime).toString(), WAApplication.sInstance.selectedDevice.uuid);
            SilenceUpgradeService.cancelSilenceUpgrade(WAApplication.sInstance.selectedDevice, new NoOpCallback() {
                @Override
                public void onError2(Exception e) {
                    refreshDeviceProperties(true);
                    Logger.error("MUZO-UI", "cancel silence upgrade failde");
                }

                @Override
                public void onSuccess2(Object o) {
                    refreshDeviceProperties(true);
                    Logger.error("MUZO-UI", "cancel silence upgrade successful");
                }
            });
        } else {
            applySilenceUpgrade();
        }
    }

    /**
     * The shared exit for flows that changed the device. It can be called more than once: after
     * the first call the password timer is null, so later calls skip it.
     */
    private void exitActivity() {
        setPasswordTimeoutEnabled(false);
        hideLoading();
        // The settings options dialog opened over the changed device closes with this page.
        EventBus.getDefault().post(new DismissEvent());
        ActivityStackManager.getInstance().finishActivity(this);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @Override
    protected View getPageView() {
        return contentLayout;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        activity = this;
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        setContentView(R.layout.act_about_device);
        ViewUtils.initWindow(this);
        initViews();
        bindListeners();
        initManagers();
        // Registered with ActivityStackManager so that exitActivity can remove this page from the
        // stack by reference.
        ActivityStackManager.getInstance().pushActivity(this);
        LocalBroadcastHelper.getInstance(this).register(propertiesReceiver, new IntentFilter("UPDATE_DEVICE_PROPERTIES"));
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialogs, drops the adapter's listeners and removes handler callbacks, so
        // the delayed 3-second hideLoading and exitActivity posts do not run after destruction.
        // The password timer is stopped and the properties receiver is unregistered last.
        super.onDestroy();
        Logger.error("MUZO-UI", "Device Info destroy");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (itemLabels != null) {
            itemLabels.clear();
            itemLabels = null;
        }
        if (adapter != null) {
            adapter.clearListeners();
            adapter = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (settingsManager != null)
            settingsManager = null;
        setPasswordTimeoutEnabled(false);
        LocalBroadcastHelper localbroadcasthelper = LocalBroadcastHelper.getInstance(this);
        if (localbroadcasthelper != null && propertiesReceiver != null) {
            localbroadcasthelper.unregister(propertiesReceiver);
        }
    }

    @Override
    protected void onResume() {
        // Every return to the page fetches the properties again, with the 30-second loading
        // indicator. Beta membership is checked only when the update flag is not 1.
        super.onResume();
        MainHandler.INSTANCE.log("Device Info");
        refreshDeviceProperties(true);
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem != null && deviceItem.devInfoExt.getVerUpdateFlag() != 1) {
            checkDeviceInBeta();
        }
    }

    public void initManagers() {
        // Creates the local Wi-Fi password store that showPasswordDialog writes to. It then
        // applies theming, which needs headerView, titleView and listView from initViews.
        settingsManager = new WifiPasswordStore(this);
        ActivityUtils.attach(this);
        applyThemeAndBackground();
    }

    public void initViews() {
        resources = WAApplication.sInstance.getResources();
        confirmDialog = new LinkConfirmDialog(this);
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        headerView = findViewById(R.id.vheader);
        backButton = (Button) findViewById(R.id.vback);
        moreButton = (Button) findViewById(R.id.vmore);
        titleView = (TextView) findViewById(R.id.vtitle);
        listView = (ListView) findViewById(R.id.vlist);
        logoView = (ImageView) findViewById(R.id.iv_logo);
        joinButton = (Button) findViewById(R.id.btn_join);
        // INVISIBLE keeps the more button's space in the header, whereas GONE would remove it.
        moreButton.setVisibility(View.INVISIBLE);
        if (FeatureFlags.showJoinButton)
            joinButton.setVisibility(View.VISIBLE);
        initExtraViews();
        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Speaker_Info"));
        if (FeatureFlags.uppercaseTitle) {
            String s = titleView.getText().toString();
            titleView.setText(ThemeUtils.formatTitle(s));
        }
        adapter = new AboutDeviceAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // fillItemLabels must run before any buildSettingItems call; otherwise every row title
        // comes out null.
        resetFlags();
        fillItemLabels(itemLabels);
    }

    private void initExtraViews() {
    }

    /**
     * Returns true when a build-backup error dialog was shown, so the caller stops. On confirm,
     * internet access is checked: with access the upgrade starts with FirmwareUpdateState.isUpdating
     * set; without it the AP connect screen opens on top of a cleared stack.
     */
    public boolean checkBuildBackupError(final DeviceItem selectedDevice) {
        // Returns false for a null device, or for one without the build-backup flag, so the caller
        // continues. The user's choice arrives later through the listeners, not through this
        // return value.
        boolean result = false;
        if (selectedDevice != null) {
            if (selectedDevice.devStatus.isBuildBackup()) {
                Resources resources = getResources();
                LinkConfirmDialog alerter = new LinkConfirmDialog(this);
                pendingSelection = 0;
                alerter.setAliasText(ThemeUtils.getLocalizedText("devicelist_Firmware_occurs_error__please_upgrade"));
                result = true;
                alerter.setConfirmVisible(true);
                alerter.setCancelVisible(true);
                alerter.setListener(new LinkConfirmDialog.LinkConfirmListener() {

                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        DeviceInternetChecker.startInternetCheck(AboutDeviceActivity.this, selectedDevice, new BuildBackupCallback() {

                            @Override
                            public void onResult(boolean success) {
                                if (selectedDevice == null)
                                    return;
                                if (success) {
                                    WAApplication.sInstance.selectedDevice = selectedDevice;
                                    FirmwareUpdateState.isUpdating = true;
                                    FirmwareUpdateHelper.prepare(selectedDevice);
                                    startActivity(new Intent(AboutDeviceActivity.this, DeviceUpgradeActivity.class));
                                } else {
                                    WAApplication.sInstance.selectedDevice = selectedDevice;
                                    Intent intent = new Intent(AboutDeviceActivity.this, DeviceConnectAPActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP means that, if the AP connect screen
                                    // is already in the task, the activities above it are closed
                                    // and that instance receives the intent.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }

                        });
                    }

                });
                alerter.show();
            }
        }
        return result;
    }

    /**
     * Maps each row type code to its title. Five types use fixed English labels (IP, SSID, UUID,
     * Serial Number, MAC) and the rest are localized. Types 19 and 20 get labels only when the
     * silence-upgrade flag is on, which is the same condition under which buildSettingItems
     * creates those rows.
     */
    private void fillItemLabels(Map<Byte, String> map) {
        String s1 = ThemeUtils.getLocalizedText("devicelist_Automatic_Upgrade");
        String s4 = ThemeUtils.getLocalizedText("devicelist_Upgrade_Time_Selection");
        String s5 = ThemeUtils.getLocalizedText("devicelist_Speaker_Name");
        String s6 = ThemeUtils.getLocalizedText("devicelist_Firmware_Version");
        String s7 = ThemeUtils.getLocalizedText("devicelist_Hardware_Version");
        String s8 = ThemeUtils.getLocalizedText("devicelist_Ethernet_IP");
        String s9 = ThemeUtils.getLocalizedText("devicelist_Audio_Prompts_Language");
        String s10 = ThemeUtils.getLocalizedText("devicelist_Wi_Fi_password");
        String s11 = ThemeUtils.getLocalizedText("devicelist_Add_Password_Protection");
        String s12 = ThemeUtils.getLocalizedText("devicelist_Restore_Factory_Settings");
        String s13 = ThemeUtils.getLocalizedText("devicelist_Wi_Fi_Status");
        String s14 = ThemeUtils.getLocalizedText("devicelist_Personal_Hotspot");
        String s15 = ThemeUtils.getLocalizedText("devicelist_Need_Hide_SSID");
        ThemeUtils.getLocalizedText("devicelist_ZipCode");
        String s17 = ThemeUtils.getLocalizedText("devicelist_Build_Date");
        String s18 = ThemeUtils.getLocalizedText("devicelist_Wi_Fi_Strength");
        String s19 = ThemeUtils.getLocalizedText("devicelist_Networked_automatic_playback");
        String s20 = ThemeUtils.getLocalizedText("setting_Ver");
        String s21 = ThemeUtils.getLocalizedText("Configure DNS");
        String s22 = ThemeUtils.getLocalizedText("devicesetting_check_for_updates");
        String s23 = ThemeUtils.getLocalizedText("NewDeviceList_Reboot");
        map.put((byte) 0, s5);
        map.put((byte) 13, s18);
        map.put((byte) 3, s6);
        map.put((byte) 2, s7);
        map.put((byte) 6, s8);
        map.put((byte) 9, s9);
        map.put((byte) 5, "IP");
        map.put((byte) 10, s10);
        map.put((byte) 21, s11);
        map.put((byte) 11, s12);
        map.put((byte) 8, s13);
        map.put((byte) 1, "SSID");
        map.put((byte) 15, s14);
        map.put((byte) 14, s15);
        map.put((byte) 4, "UUID");
        map.put((byte) 23, "Serial Number");
        map.put((byte) 7, s17);
        map.put((byte) 12, "MAC");
        map.put((byte) 18, s19);
        map.put((byte) 22, s20);
        map.put((byte) 24, s21);
        map.put((byte) 25, s22);
        map.put((byte) 26, s23);
        if (FeatureFlags.silenceUpgradeEnabled) {
            map.put((byte) 19, s1);
            map.put((byte) 20, s4);
        }
    }

    // True when the mask holds no language or exactly one language bit.
    private boolean isSingleLanguage(int languageMask) {
        // An English-only build running in an English locale always counts as single-language.
        // Only bit positions 0 to 14 are tested, so a lone bit at position 15 or higher counts as
        // several languages. For example, 4 equals 1<<2 and gives true, while 6 has two bits set
        // and gives false.
        if (FeatureFlags.englishOnlyBuild && FeatureFlags.englishLocale) {
            return true;
        }
        if (languageMask == 0) {
            return true;
        }
        for (int i = 0; i < 15; ++i)
            if (languageMask == (1 << i))
                return true;
        return false;
    }

    /**
     * A null device gives null, and a multi-language device gets its language code back unchanged.
     * The English-only build gives "EN_US". Otherwise the code is uppercased when the single bit
     * is 1, 2, 3, 5, 6, 7 or 8; any other bit leaves it as it is.
     */
    private String getLanguageLabel(DeviceItem device) {
        if (device == null) {
            return null;
        }
        DeviceProperty devStatus = device.devStatus;
        String sValue = devStatus.language;
        boolean bSigleLanguage = isSingleLanguage(devStatus.languages);
        if (!bSigleLanguage) {
            return sValue;
        }
        if (FeatureFlags.englishOnlyBuild && FeatureFlags.englishLocale) {
            return "en_us".toUpperCase();
        }
        MenuBarState menuBarState = new MenuBarState(device.devStatus.languages);
        if (MenuBarUtils.hasLanguage(menuBarState, 1)) {
            sValue = sValue.toUpperCase();
        } else if (MenuBarUtils.hasLanguage(menuBarState, 2)) {
            sValue = sValue.toUpperCase();
        } else if (MenuBarUtils.hasLanguage(menuBarState, 3)) {
            sValue = sValue.toUpperCase();
        } else if (MenuBarUtils.hasLanguage(menuBarState, 5)) {
            sValue = sValue.toUpperCase();
        } else if (MenuBarUtils.hasLanguage(menuBarState, 6)) {
            sValue = sValue.toUpperCase();
        } else if (MenuBarUtils.hasLanguage(menuBarState, 7)) {
            sValue = sValue.toUpperCase();
        } else if (MenuBarUtils.hasLanguage(menuBarState, 8)) {
            sValue = sValue.toUpperCase();
        }
        return sValue;
    }

    private void openBetaFirmwareSelect() {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Select Beta Firmware");
        startActivity(intent);
    }

    private void openCheckForUpdate() {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Check fo Update");
        startActivity(intent);
    }

    private void openSilenceUpgradeFragment() {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "silence_upgrade_fragment");
        startActivity(intent);
    }

    private void resetFlags() {
        hideAdvancedItems = false;
        hideConnectionItems = false;
    }

    /**
     * Expects a "result" array whose entries carry include, versionNumber and projectGroupId. The
     * first entry with include equal to 1 whose normalized versionNumber equals the running
     * firmware marks the device as on beta. Missing keys or malformed JSON throw a JSONException,
     * which is logged and leaves the beta state unchanged.
     */
    private void parseBetaResponse(DeviceItem device, String respStr) {
        Logger.info("Device-Setting", "checkDeviceinBeta success");
        try {
            JSONObject respObj = new JSONObject(respStr);
            if (respObj.has("result")) {
                JSONArray resultArray = respObj.getJSONArray("result");

                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    int include = item.getInt("include");
                    String cloudVersion = FirmwareVersions.normalizeVersion(item.getString("versionNumber"));
                    String fwVersion = FirmwareVersions.normalizeVersion(device.devStatus.firmware);
                    Logger.info("Device-Setting", "checkDeviceinBeta cloudVersion:" + cloudVersion + " fwVersion:" + fwVersion);
                    if (include == 1 && TextUtils.equals(cloudVersion, fwVersion)) {
                        hasBetaVersion = true;
                        betaProjectGroupId = item.getString("projectGroupId");
                        markBetaItem();
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            Logger.info("Device-Setting", "checkDeviceinBeta error:" + e);
        }
    }

    /**
     * On the UI thread, appends "(beta)" once to the first version row, then pushes the rows.
     * Rows built later get the marker in buildSettingItems.
     */
    private void markBetaItem() {
        runOnUiThread(new Runnable() {

            public void run() {
                if (adapter != null && settingItems != null) {
                    for (DeviceRow row : settingItems) {
                        if (row.type == 3) {
                            // The endsWith check prevents a second "(beta)" when buildSettingItems
                            // has already added one.
                            if (!String.valueOf(row.value).endsWith("(beta)"))
                                row.value = row.value + "(beta)";
                            break;
                        }
                    }
                    adapter.setItems(settingItems);
                }
            }

        });
    }

    private static void logBetaError(Throwable err) {
        Logger.info("Device-Setting", "checkDeviceinBeta error:" + err);
    }

    @SuppressLint("CheckResult")
    private void checkDeviceInBeta() {
        DeviceItem dm = WAApplication.sInstance.selectedDevice;
        ApiRequest.instance.checkBetaList(dm).subscribe(resp -> parseBetaResponse(dm, resp), err -> logBetaError(err));
    }

    /**
     * The cloud's version and release notes are used only when all of the following hold: the
     * top-level code is 0, the first result has code 0, newOta is not "no", and the result's
     * version contains ffv. In every other case the dialog shows ffv with empty notes. For
     * example, an ffv of "1.2.3" and a cloud version of "v1.2.3" pass the contains test.
     */
    private void handleFirmwareResponse(DeviceItem device, String ffv, String resp) {
        Logger.info("FIRMWARE-UPDATE", "checkFwVersion:respJson=" + resp);
        CheckFWResp respObj = GsonUtils.fromJson(resp, CheckFWResp.class);
        Logger.info("FIRMWARE-UPDATE", "checkFwVersion:resp=" + respObj);
        boolean ok;
        CheckFWResp.Result r = null;
        if (respObj == null || respObj.getCode() != 0 || respObj.getResult() == null || respObj.getResult().isEmpty()) {
            ok = false;
        } else {
            r = respObj.getResult().get(0);
            ok = r != null && r.getCode() == 0;
        }

        if (ok && !TextUtils.equals(r.getNewOta(), "no") && r.getVersion().contains(ffv)) {
            Logger.error("FIRMWARE-UPDATE", "云端校验完成提示whatsnew");
            showUpgradeDialog(context, device, FirmwareVersions.normalizeVersion(r.getVersion()), r.getReleaseNotes());
        } else {
            showUpgradeDialog(context, device, ffv, "");
        }
    }

    /**
     * A failed cloud check still shows the dialog, with the local version and no release notes.
     */
    private void handleFirmwareError(DeviceItem device, String ffv, Throwable err) {
        Logger.error("FIRMWARE-UPDATE", "checkFwVersion error: " + err.getLocalizedMessage());
        showUpgradeDialog(context, device, ffv, "");
    }

    /**
     * Passing true shows the loading indicator with a 30-second limit. A device whose pendSlave is
     * blank or anything other than "slave" is queried directly. A slave is queried through its
     * master, found by the Router uuid. The exception is when directSlaveQuery is on and the slave
     * reports a wmrm_version; then the slave is queried directly. If the master is not found,
     * fetchDeviceProperties returns and the indicator stays until its time limit.
     */
    private void refreshDeviceProperties(boolean checkBuild) {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null)
            return;
        if (checkBuild)
            showLoadingWithTimeout(30000L);
        isMuzoProject = DeviceProperty.isMUZOHomeProject(selectedDevice.project);
        if(StringUtils2.isBlank(selectedDevice.pendSlave) || !selectedDevice.pendSlave.equals("slave")) {
            fetchDeviceProperties(selectedDevice, null);
        }else if(!FeatureFlags.directSlaveQuery) {
            DeviceItem master = UpnpDeviceManager.getInstance().findByUuid(selectedDevice.Router);
            fetchDeviceProperties(master, selectedDevice);
        }else{
            if(TextUtils.isEmpty(selectedDevice.devStatus.wmrm_version)){
                DeviceItem master = UpnpDeviceManager.getInstance().findByUuid(selectedDevice.Router);
                fetchDeviceProperties(master, selectedDevice);
            }else {
                fetchDeviceProperties(selectedDevice, null);
            }
        }
    }

    /**
     * With no saved window for the device, the silence-upgrade screen opens so the user can choose
     * one. Otherwise the saved window is sent, and a failure also falls back to that screen.
     */
    private void applySilenceUpgrade() {
        DeviceItem dm = WAApplication.sInstance.selectedDevice;
        String silenceTimerWindow = SilenceUpgradeStore.getInstance().getWindow(dm.uuid);
        if (StringUtils2.isBlank(silenceTimerWindow)) {
            openSilenceUpgradeFragment();
        } else {
            SilenceUpgradeService.setSilenceUpgrade(dm, silenceTimerWindow, new NoOpCallback() {
                @Override
                public void onError2(Exception e) {
                    Logger.error("MUZO-UI", "silence upgrade failed");
                    openSilenceUpgradeFragment();
                }

                @Override
                public void onSuccess2(Object o) {
                    Logger.error("MUZO-UI", "silence upgrade successful");
                    refreshDeviceProperties(true);
                }
            });
        }
    }

    /**
     * slave is non-null only when a slave is queried through its master. DevicePropertyCallback
     * receives the queried device and falls back to that device's devStatus if the fetch fails.
     */
    private void fetchDeviceProperties(DeviceItem device, DeviceItem slave) {
        if (device == null)
            return;
        DeviceSettingAction.updateDeviceProperty(device, slave, new DevicePropertyCallback(this, device));
    }

    /**
     * Derives the mode value from the row type. Type 14 flips hideSSID: "0" becomes "1", and
     * anything else becomes "0". Type 15 sends "2" when SSIDStrategy is "0", otherwise "0". Any
     * other type sends the current hideSSID. When a psk exists, the value is sent once up front.
     * For rows other than type 14 it is then sent again, except that changing the type-15 row to
     * "0" with an empty psk opens the password dialog instead.
     */
    private void onHideSsidToggled(Switch toggle, boolean onSwitch, DeviceRow row) {
        DeviceItem target = WAApplication.sInstance.selectedDevice;
        String value = "0";
        if (row.type == 14) {
            if (target.devStatus.hideSSID.equals("0")) {
                value = "1";
            } else {
                value = "0";
            }
        } else if (row.type != 15) {
            value = target.devStatus.hideSSID;
        } else if (target.devStatus.SSIDStrategy.equals("0")) {
            value = "2";
        } else {
            value = "0";
        }
        if (!StringUtils2.isBlank(WAApplication.sInstance.selectedDevice.devStatus.psk)) {
            setHotspotMode(value, false);
        }
        if (row.type != 14) {
            if (row.type == 15 && value.equalsIgnoreCase("0") && target.devStatus.psk.isEmpty()) {
                showPasswordDialog(row.value, row.securityMode);
            } else {
                setHotspotMode(value, false);
            }
        }
    }

    /**
     * Posted by DevicePollTimer just before the page closes, for EventBus subscribers elsewhere.
     */
    private void postPropertiesEvent() {
        EventBus.getDefault().post(new DevicePropertiesEvent());
    }

    /**
     * The dark theme gives a dark header and status bar, a white title and a window background.
     * solidBackground chooses between a solid colour and the launch image for that background. The
     * other theme uses an accent header with a white content background. Both then set a 1-pixel
     * grey list divider and tint the back button with a pressed-state colour list.
     * useNewMenuLayout moves the back and title views to the left of the header.
     */
    private void applyTheme() {
        if (FeatureFlags.darkTheme) {
            if (headerView != null) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            }
            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            }
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            ViewUtils.adjustContentPadding(rootView, true);
            ViewUtils.setStatusBarColor(this, true, ThemeColors.darkBg);
            Drawable bg = FeatureFlags.solidBackground ? new ColorDrawable(ThemeColors.contentBgColor) : WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (bg != null) {
                getWindow().setBackgroundDrawable(bg);
            }
        } else {
            if (headerView != null) {
                headerView.setBackgroundColor(ThemeColors.accentQuaternary);
            }
            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteTitle);
            }
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            ViewUtils.adjustContentPadding(rootView, true);
            ViewUtils.setStatusBarColor(this, true, ThemeColors.accentQuaternary);
            if (contentLayout != null) {
                contentLayout.setBackgroundColor(ThemeColors.whiteBackground2);
            }
        }

        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        listView.setDivider(new ColorDrawable(WAApplication.sResources.getColor(R.color.color_9B9B9B)));
        listView.setDividerHeight(1);

        Drawable unwrappedDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        Drawable wrappedDrawable = ThemeUtils.tintDrawable(unwrappedDrawable, ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote));
        if (wrappedDrawable != null && backButton != null) {
            backButton.setBackground(wrappedDrawable);
        }

        if (FeatureFlags.useNewMenuLayout) {
            View backView = headerView.findViewById(R.id.rl_back);
            if (backView != null) {
                RelativeLayout.LayoutParams backLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                backLayout.addRule(RelativeLayout.CENTER_VERTICAL);
                backLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                backLayout.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                backView.setLayoutParams(backLayout);
            }
            View titleViewV2 = headerView.findViewById(R.id.vtitle);
            if (titleViewV2 != null) {
                RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                titleLayout.addRule(RelativeLayout.CENTER_VERTICAL);
                titleLayout.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                titleLayout.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                titleViewV2.setLayoutParams(titleLayout);
            }
        }
    }

    /**
     * After applyTheme, this sets the header to the accent colour, which also replaces the dark
     * header colour set under the dark theme.
     */
    private void applyThemeAndBackground() {
        applyTheme();
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
    }

    // Asks for the device again a few times, then posts an event and leaves the screen.
    final class DevicePollTimer extends Timer {
        /**
         * This is an inner class because its task calls the activity's hideLoading,
         * postPropertiesEvent and exitActivity. Each instance therefore keeps the activity
         * reachable until it is cancelled. The count is an AtomicInteger because the task runs on
         * the Timer's own thread.
         */
        final int maxAttempts;
        AtomicInteger attemptCount;
        String deviceUuid;

        public DevicePollTimer(String uuid) {
            attemptCount = new AtomicInteger(0);
            maxAttempts = 3;
            deviceUuid = uuid;
        }

        /**
         * Ticks at 0 s, 3 s and 6 s. Counts 1 and 2 refresh the device; count 3 stops this timer,
         * posts the event and leaves the screen.
         */
        public void start() {
            scheduleAtFixedRate(new TimerTask() {

                public void run() {
                    // addAndGet returns the new count, so the third tick, at 6 seconds, ends
                    // polling instead of starting another refresh. Cancelling the Timer also ends
                    // its thread.
                    if (attemptCount.addAndGet(1) >= 3) {
                        DevicePollTimer.this.cancel();
                        hideLoading();
                        postPropertiesEvent();
                        exitActivity();
                        return;
                    } else {
                        WAApplication.deviceCallback.refreshDevice(deviceUuid);
                        return;
                    }
                }

            }, 0L, 3000L);
        }

    }

    /**
     * An empty marker posted by postPropertiesEvent; subscribers react only to its arrival.
     */
    public static class DevicePropertiesEvent {
    }

    /**
     * Posted on EventBus when this page closes itself after changing the device; the device's
     * settings options dialog dismisses on it.
     */
    public static class DismissEvent {
    }

}
