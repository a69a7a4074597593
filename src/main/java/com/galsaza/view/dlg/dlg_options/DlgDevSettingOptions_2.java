/*
 * Builds and runs a settings popup menu for one device. The outer class turns a themed string
 * array and many FeatureFlags into a list of option items, asks the device over HTTP helpers, raw
 * MCU commands and EventBus events which items to show, enable or annotate, and routes each tap to
 * an activity, a dialog or a device request. The nested DlgOptions popup owns the ListView, its
 * header and footer, a broadcast receiver and a sleep-timer countdown, and draws only items whose
 * status is not 3. Construct the outer class, then call show(anchor); dismissing the popup
 * unregisters both the EventBus subscriber and the receiver.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import alexa.AlexaCallback;
import alexa.AlexaManager;

import analytics.ScreenTracker;

import appcore.CoreUtils;

import audioinput.AudioInputHelper;

import bt.device.model.BtCallback;
import bt.device.model.BtDeviceModelImpl;

import callbacks.EmptyCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.zentalia.permission.view.PermissionActivity;
import com.zentalia.setup.RenameActivity;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.views.view.seekbar.rbalarm.AlarmRangeBar;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.presenter.mcu.McuInfoParamEvent;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppState;
import com.galsaza.utils.JsonParser;
import com.galsaza.utils.ProjectUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.alarm.AlarmSettingTimeActivity;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevcenter.BassTrebleActivity;
import com.galsaza.view.pagesdevcenter.ChangeColorActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesdevcenter.FragGroupAudioDelay;
import com.galsaza.view.pagesdevcenter.FragOvrriedVolumeButton;
import com.galsaza.view.pagesdevcenter.LineOutLevelActivity;
import com.galsaza.view.pagesdevcenter.ShutdownDeviceActivity;
import com.galsaza.view.pagesdevcenter.VolumeLimitActivity;
import com.galsaza.view.pagesdevcenter.WiFiStrengthActivity;
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioOutput;
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.AudioInputClient;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo;
import com.galsaza.view.pagesdevcenter.iotlightsetting.homenetwerks.HomeNetworksResponse;
import com.galsaza.view.pagesdevcenter.subwoofer.FragSubwoofer;
import com.galsaza.view.pagesdevcenter.sync_audio_settings.SyncAudioActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesdevconfig.bt_transmitter.BTSpeakersSettingActivity;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.model.BTDeviceModel;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BtLogTag;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.amazon.AlexaSettingsActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.remote.RemoteBleHIDStatus;
import com.galsaza.view.pagesmsccontent.remote.RemoteConstants;
import com.galsaza.view.pagesmsccontent.remote.RemoteControlEventItem;

import command.DeviceCommandSender;

import app.equalizer.EqHelper;

import app.equalizer2.EqCommands;
import app.equalizer2.EqualizerConfig;

import app.net.HttpResult;
import app.net.NoOpCallback;

import app.lang.ThemeUtils;

import device.label.DeviceLabels;

import app.ui.UiUtils;

import logging.Logger;

import messages.ToastMessages;

import radio.ui.AccountUtils;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import ui.ViewUtils;

import upnp.UpnpUuidConverter;

import app.dialog.RebootConfirmDialog;
import app.dialog.SleepTimerDialog3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller for the settings menu of one DeviceItem, and the AlexaCallback for loginAlexa. The
 * items list is the single model: request callbacks and EventBus handlers change an item's status
 * or more text in place, then hand the whole list to options.refreshItems or an apply*More method,
 * which filters it and redraws. Many paths cast context to Activity, so it must be an Activity.
 */
public class DlgDevSettingOptions_2 implements AlexaCallback {
    /**
     * Popup that renders items; created once in the constructor and used by every refresh, so it
     * is never null after construction.
     */
    public DlgOptions options = null;
    /**
     * Stays false until openRename takes the iotEnabled or aliasEnabled branch; from then on it
     * stays true for this instance and is sent as the fromOption extra.
     */
    public boolean fromOption = false;
    Context context = null;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructed this object; network callbacks post through it to get back onto that thread
     * before they touch the list.
     */
    Handler handler = new Handler();
    DeviceItem device;
    /**
     * Master list of every option, including the ones hidden with status 3. Filtering happens only
     * when a copy is handed to the popup, so items here keep their position and their more text
     * even while they are not shown.
     */
    private List<DlgPopupOptionsItemBase> items = new ArrayList<>();
    private String[] itemNames;
    /**
     * Last standby interval known to the menu. It starts at "0", is replaced by
     * requestPowerModeTime or by a StandbyEvent, and seeds SleepTimerDialog3 when the PowerMode
     * row is tapped.
     */
    private String standbyValue = "0";
    /**
     * Set by show(); showStandbyPopup does nothing until show() has stored it.
     */
    private View anchorView;
    BroadcastReceiver playMediumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction().equals("play medium update ");
        }
    };

    /**
     * The item list is built from the device before the popup exists, and nothing is displayed
     * until show() runs. Because DlgOptions registers a broadcast receiver in its constructor,
     * every instance made here should end with a dismiss so the receiver is released.
     */
    public DlgDevSettingOptions_2(Context context, DeviceItem device) {
        this.context = context;
        this.device = device;
        this.buildItems();
        this.options = new DlgOptions(this.context);
        // PopupWindow calls this listener from inside super.dismiss(), so by the time
        // releaseOptions checks isShowing() it is already false and the popup is not dismissed a
        // second time.
        this.options.setOnDismissListener(() -> onDismissed());
        onCreated();
    }

    private void onCreated() {
    }

    public void setRenameStatus(boolean hidden, boolean enable) {
        setItemStatus("rename", hidden, enable);
    }

    public void setAmazonAlexaStatus(boolean hidden, boolean enable) {
        setItemStatus("amazon_alexa_settings", hidden, enable);
    }

    /**
     * Returns at once when EqHelper reports EQ support, because buildItems then uses
     * eq_setting_new in place of eq_setting. Otherwise, with hidden true and no eq_setting item
     * yet, a new one is appended with status 1, and setItemStatus then sets its status from
     * enable.
     */
    public void setEqStatus(boolean hidden, boolean enable) {
        if (EqHelper.hasEqSupport(device))
            return;
        if (hidden) {
            if (!this.hasItem("eq_setting")) {
                DlgPopupOptionsItemBase item = new DlgPopupOptionsItemBase();
                // With mcuSettings on, the label uses the devicelist_EQ key, the same key
                // applyItemStatus uses, so MCU devices show one label whichever path created the
                // item.
                if (FeatureFlags.mcuSettings) {
                    item.name = ThemeUtils.getLocalizedText("devicelist_EQ");
                } else {
                    item.name = ThemeUtils.getLocalizedText("EQ");
                }
                item.status = 1;
                item.icon = "devicemanage_devicehome_011";
                item.type = "eq_setting";
                this.items.add(item);
            }
        }
        setItemStatus("eq_setting", hidden, enable);
    }

    /**
     * The sleepTimerHidden flag forces hidden to false, which setItemStatus turns into status 3.
     * The sleepTimerForced check runs afterwards, so when both flags are set the item ends up
     * shown and enabled.
     */
    public void setSleepTimerStatus(boolean hidden, boolean enable) {
        if (FeatureFlags.sleepTimerHidden) {
            hidden = false;
        }

        if (FeatureFlags.sleepTimerForced) {
            hidden = true;
            enable = true;
        }
        setItemStatus("sleep_timer", hidden, enable);
    }

    public void setBassTrebleStatus(boolean hidden, boolean enable) {
        setItemStatus("bass_treble", hidden, enable);
    }

    public void setAlarmClockStatus(boolean hidden, boolean enable) {
        setItemStatus("alarm_clock", hidden, enable);
    }

    public void setStandbyStatus(boolean hidden, boolean enable) {
        setItemStatus("standby_mode", hidden, enable);
    }

    /**
     * Order matters here. showOptions draws the current items and installs the tap handler, the
     * EventBus registration must be in place before the async requests below reply through events,
     * and init() starts the MCU queries. Each later request works on its own and redraws the list
     * when its reply arrives.
     */
    public void show(View anchorView) {
        ScreenTracker.INSTANCE.trackScreen("Device Settings");
        this.anchorView = anchorView;
        showOptions(anchorView);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check lets
        // show() run again on an instance that was never dismissed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        init();
        if (FeatureFlags.nameChangeCheck) {
            checkRenamePermission();
        }
        // Only this project family gets the volume LED query; its reply is saved through
        // AccountUtils and the list is redrawn.
        if (DeviceProperty.isMuzoAMPProject(device.devStatus.project)) {
            requestVolLedSwitch();
        }
        boolean muzoHomeProject = DeviceProperty.isMUZOHomeProject(device.devStatus.project);
        // Same project test and flags that buildItems uses for the PowerMode item, minus the
        // master check. When buildItems skipped the item, the reply still runs but setItemStatus
        // finds nothing to change.
        if (FeatureFlags.standbyModeEnabled && !FeatureFlags.standbyModeExcluded && muzoHomeProject) {
            requestPowerModeTime();
        }
        if (FeatureFlags.subwooferEnabled) {
            setSubwooferStatus();
        }
        // The remote-control status is only fetched for devices that report BleRemoteControl as
        // "1", the same condition that makes buildItems add the Remote Control item.
        if (TextUtils.equals(device.devStatus.BleRemoteControl, "1")) {
            requestBleHidStatus();
        }
        if (FeatureFlags.groupAudioDelayEnabled) {
            requestGroupAudioDelay();
        }
        // Refreshes the input sources of the application's selected device, which is not
        // necessarily this.device.
        AudioInputHelper.syncInputSources(WAApplication.sInstance.selectedDevice, true);
    }

    /**
     * Picks how to ask the device for its sound parameters. With mcuSettings, M5 projects use the
     * HTTP details call and other projects get the raw MCU command series. Without it, only MCU
     * projects are asked, by sending MCU+PAS+GET& twice. Replies come back asynchronously, as
     * onEQStatusChanged or onMCUInfoParamEvent events or as the fetchDeviceDetails callback.
     */
    private void init() {
        if (FeatureFlags.mcuSettings) {
            boolean isM5 = ProjectUtils.isM5Project(device.project);
            if (isM5) {
                fetchDeviceDetails();
            } else {
                sendEqCommands();
            }
        } else if (DeviceProperty.McuProjectMatcher.isMcuProject(device.project)) {
            DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);

            if (ds != null && ds.getCommandSender() != null)
                ds.getCommandSender().sendCommand("MCU+PAS+GET&");
            // The second send runs on a new thread so that the 500 ms sleep happens away from the
            // caller's thread; it repeats the same null checks on ds because the sender is read
            // again after the delay.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500L);
                        if (ds != null && ds.getCommandSender() != null)
                            ds.getCommandSender().sendCommand("MCU+PAS+GET&");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Appends an eqsync item with status 1 when none exists, then sets its status. When
     * mcuSettings is on, buildItems has already added eqsync with status 3, so in that case this
     * call only makes the existing item visible.
     */
    private void updateEqSyncItem(boolean hidden, boolean enable) {
        if (hidden && !this.hasItem("eqsync")) {
            DlgPopupOptionsItemBase item = createItem(ThemeUtils.getLocalizedText("devicelist_EQ_Sync"), 1, "devicemanage_devicehome_eqsync", "eqsync");
            this.items.add(item);
        }
        setItemStatus("eqsync", hidden, enable);
    }

    /**
     * Sends four MCU commands to this.device: the reset command at once, then the EQ query,
     * MCU+PAS+SLG& and MCU+PAS+ATG&, spaced 500 ms apart on a background thread. onEQStatusChanged
     * reacts to status keys with the matching MCU+PAS+SL and MCU+PAS+AT prefixes. Without a
     * provider or a command sender nothing is sent.
     */
    private void sendEqCommands() {

        DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(this.device.uuid);
        if (ds == null)
            return;
        DeviceCommandSender commandSender = ds.getCommandSender();
        if (commandSender == null)
            return;
        commandSender.sendCommand(EqCommands.getResetCommand());

        // The sleeps keep roughly 500 ms between commands, so the whole series takes about 1.5 s
        // after the reset. An interrupt stops the remaining sends and only prints the stack trace.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500L);
                    commandSender.sendCommand(EqCommands.getEqQueryCommand());
                    Thread.sleep(500L);
                    commandSender.sendCommand("MCU+PAS+SLG&");
                    Thread.sleep(500L);
                    commandSender.sendCommand("MCU+PAS+ATG&");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Works like updateEqSyncItem for the indicatorlight item: it creates the item with status 1
     * when it is missing, and otherwise only changes the status of the one buildItems added.
     */
    private void updateIndicatorLightItem(boolean hidden, boolean enable) {
        if (hidden && !this.hasItem("indicatorlight")) {
            DlgPopupOptionsItemBase item = createItem(ThemeUtils.getLocalizedText("devicelist_Indicator_light"), 1, "devicemanage_devicehome_indicatorlight", "indicatorlight");
            this.items.add(item);
        }
        setItemStatus("indicatorlight", hidden, enable);
    }

    /**
     * Sets the status of the first item whose type matches. hidden=false always gives status 3,
     * which every refresh filters out. hidden=true gives 1 when enable is true and 2 when it is
     * false; the tap handler ignores status 2 rows. For example, setItemStatus("PowerMode", true,
     * true) makes the row visible and tappable. An unknown type changes nothing, and the list is
     * not redrawn here, so callers still need refreshItems or an apply*More call.
     */
    private void setItemStatus(String type, boolean hidden, boolean enable) {
        if (items != null && items.size() > 0) {
            for (int i = 0, size = items.size(); i < size; i++) {
                DlgPopupOptionsItemBase item = items.get(i);
                if (item.type.equals(type)) {
                    if (!hidden) {
                        item.status = 3;
                        break;
                    }

                    if (enable) {
                        item.status = 1;
                    } else {
                        item.status = 2;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Linear scan by type; returns false for an empty list, and it is used to avoid appending a
     * second item of the same type.
     */
    private boolean hasItem(String type) {
        boolean success = false;
        if (items != null && items.size() > 0) {
            for (DlgPopupOptionsItemBase item : items) {
                if (item.type.equals(type)) {
                    success = true;
                    break;
                }
            }
        }

        return success;
    }

    /**
     * Runs from the popup's dismiss listener, so every way the popup closes (footer tap, back
     * button, item action or a DismissEvent) also stops the EventBus subscriptions.
     */
    private void onDismissed() {
        releaseOptions();
    }

    /**
     * Opens the shared ContainerActivity with a FRAGMENT_TAG extra and this device's uuid; most of
     * the open* methods below follow this pattern with different tags.
     */
    private void openStreamingPortal() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "3rd_party_streaming_portal");
        intent.putExtra("Device_UUID", device.uuid);
        context.startActivity(intent);
    }

    private void openAudioOutput() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Audio_Output");
        context.startActivity(intent);
    }

    private void openAudioSettings() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Audio_Settings");
        context.startActivity(intent);
    }

    private void openAudioInput() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "audio input");
        context.startActivity(intent);
    }

    /**
     * Uses the application's selected device uuid rather than this.device for the listener, and
     * does nothing when context is null.
     */
    private void showRebootConfirm() {
        if (context == null)
            return;

        RebootConfirmDialog dlg = new RebootConfirmDialog(context);
        final String uuid = WAApplication.sInstance.selectedDevice.uuid;
        dlg.setListener(new RebootConfirmListener(this, uuid));
        dlg.show();
    }


    private void openClockDisplay() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Clock Display");
        intent.putExtra("Device_UUID", device.uuid);
        context.startActivity(intent);
    }

    /**
     * Only works after show() has stored an anchor; the dialog starts from the last known
     * standbyValue, and a change it reports comes back through onStandybymodeEvent.
     */
    private void showStandbyPopup() {
        if (anchorView != null) {
            SleepTimerDialog3 dlg = new SleepTimerDialog3(context, anchorView, standbyValue);
            dlg.showAtLocation(anchorView, 81, 0, 0);
        }
    }

    private void openClockDisplayTime() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Clock Display Time");
        intent.putExtra("Device_UUID", device.uuid);
        context.startActivity(intent);
    }

    /**
     * Keeps standbyValue in step with what the dialog reported, so reopening the dialog starts
     * from the new value, and writes the same text into the PowerMode row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStandybymodeEvent(SleepTimerDialog3.StandbyEvent event) {
        standbyValue = event.getValue();
        options.applyPowerModeMore(items, event.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubwooferEvent(FragSubwoofer.SubwooferEvent event) {
        options.applySubwooferMore(items, event.getValue());
    }

    /**
     * Reads the selected device's current DLNA play medium and uses it to ask the event whether
     * its recommended name applies; only then does the Audio_input row take that name, otherwise
     * the row keeps its text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModel(AudioInputClient.Event.EventModel event) {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        String dlnaPlayMedium = MenuBarUtils.toPlayMediumType(selectedDevice.devInfoExt.getDlnaPlayMedium());
        if (event.isTheRecommendName(selectedDevice, dlnaPlayMedium)) {
            options.applyAudioInputMore(items, event.recommendName);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupAudioDelayEvent(FragGroupAudioDelay.DelayEvent event) {
        options.applyGroupDelayMore(items, event.getDelay());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioOutputEvent(FragAudioOutput.AudioOutputEvent event) {
        throw null;
    }

    /**
     * The row's more text becomes the type and source joined by '#', as built in
     * applyAudioOutputMore.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioOutputEvent(AudioOutputModeAsActive event) {
        options.applyAudioOutputMore(items, event.getType(), event.getSource());
    }

    /**
     * Ignored unless iotEnabled is set and the event's uuid matches this device. The list is
     * redrawn 300 ms later without changing any item; the rows read their state while they are
     * being drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvIOTEnventMessage(HomeNetworksResponse event) {
        if (!FeatureFlags.iotEnabled)
            return;
        String deviceUUID = device.uuid;
        if (TextUtils.equals(deviceUUID, event.getUuid())) {
            Logger.i("MUZO-UI", "onRecvIOTEnventMessage current type: " + event.type + ", light power: " + event.light_power + ", fan power: " + event.fan_power);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DlgPopupOptionsAdapter adapter = options.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 300L);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOVerrideVolumeEvent(FragOvrriedVolumeButton.StateHolder event) {
        options.applyOverrideMore(items, event.getValue());
    }

    /**
     * Uuids are compared through UpnpUuidConverter rather than with equals, so two spellings that
     * the converter treats as the same device both match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteControlStatusEvent(RemoteBleHIDStatus statusHolder) {
        if (UpnpUuidConverter.getInstance().isSameUuid(statusHolder.getUuid(), device.uuid)) {
            updateRemoteControlItem();
        }
    }

    /**
     * A remote-control event for this device triggers a new status query, but only when the device
     * reports BleRemoteControl as "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteControlEvent(RemoteControlEventItem eventItem) {
        if (UpnpUuidConverter.getInstance().isSameUuid(eventItem.getUuid(), device.uuid)) {
            if (TextUtils.equals(device.devStatus.BleRemoteControl, "1")) {
                requestBleHidStatus();
            }
        }

    }

    /**
     * Rebuilds the visible list with an empty name, which makes the Audio_input row fall back to
     * getPlayMediumName().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInputEvent(AudioInputEvent event) {
        options.refreshAudioInput(items);
    }

    /**
     * Only with mcuSettings and only for this device's uuid. MCU+PAS+, MCU+EQS+ and AXX+EQS+ make
     * the EQ item visible, MCU+PAS+AT the EQ sync item and MCU+PAS+SL the indicator light item;
     * any other key changes nothing. The refresh is posted to the handler, so it runs after this
     * event handler returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEQStatusChanged(MCUCmdCallbackStatus status) {
        if (FeatureFlags.mcuSettings) {
            Logger.i("MCU", "DlgDevSettingOptions_2:onEQStatusChanged:" + status.getKey() + ", value:" + status.getValue());
            if (device != null && device.uuid.equals(status.getUuid())) {
                if (status.getKey().equals("MCU+PAS+") || status.getKey().equals("MCU+EQS+")
                        || status.getKey().equals("AXX+EQS+")) {
                    setEqStatus(true, true);
                } else if (status.getKey().equals("MCU+PAS+AT")) {
                    updateEqSyncItem(true, true);
                } else if (status.getKey().equals("MCU+PAS+SL")) {
                    updateIndicatorLightItem(true, true);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        options.refreshItems(items);
                    }
                });
            }
        }
    }

    /**
     * Only for MCU projects and this device's uuid. Keys MCU+PAS+B, T, M, V and S enable
     * bass_treble, and MCU+PAS+W enables standby mode; each redraws at once. Any other key is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMCUInfoParamEvent(McuInfoParamEvent event) {
        if (event == null)
            return;
        if (device != null && device.uuid.equals(event.getUuid()) && DeviceProperty.McuProjectMatcher.isMcuProject(device.project)) {
            Logger.i("MCU", "DlgDevSettingOptions_2:onMCUInfoParamEvent:" + event.getKey() + ", message:" + event.getMessage());
            String key = event.getKey();
            if (key.equals("MCU+PAS+B") || key.equals("MCU+PAS+T") || key.equals("MCU+PAS+M") || key.equals("MCU+PAS+V")
                    || key.equals("MCU+PAS+S")) {
                setBassTrebleStatus(true, true);
                options.refreshItems(items);
            } else if (key.equals("MCU+PAS+W")) {
                setStandbyStatus(true, true);
                options.refreshItems(items);
            }
        }
    }

    /**
     * Updates only the header name from the selected device; the item rows are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvEventMessage(SettingOptionEventMessageItem item) {
        if (options != null) {
            options.refreshDeviceName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvEventMessage(AboutDeviceActivity.DismissEvent event) {
        options.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvEventMessage(FragAudioSetting.RefreshEvent event) {
        if (options.getAdapter() != null) {
            options.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Asks the device to start its Bluetooth server with a BTStatus whose mServer is 8. On success
     * it continues into openBtHistory, which hides the loading view; on failure, or with no
     * device, it hides loading and shows the Bluetooth-status toast. It is only reached from
     * openBtSpeakers, which already shows the loading view.
     */
    private void startBtServer() {
        BTDeviceModel model = new BtDeviceModelImpl();

        if (device == null) {
            UiUtils.hideLoading((Activity) context);
            Logger.e(BtLogTag.TAG, "startBTServer deviceitem = null");
            WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
            return;
        }

        BTStatus btStatus = new BTStatus();
        btStatus.mServer = 8;
        model.start_bt_server(device, btStatus, new BtCallback() {
            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "startBTServer start_bt_server onSuccess");
                openBtHistory();
            }

            @Override
            public void onFailure(Object message, Exception e) {
                Logger.e(BtLogTag.TAG, "startBTServer start_bt_server onFailure");
                UiUtils.hideLoading((Activity) context);
                WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
            }

        });
    }

    private void openGroupAudioDelay() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "GroupAudioDelay");
        context.startActivity(intent);
    }

    private void openLineOutLevel() {
        Intent intent = new Intent(context, LineOutLevelActivity.class);
        context.startActivity(intent);
    }

    /**
     * True only when btTransmitterSupported is set and MenuBarUtils finds capability bit 17 in the
     * device's capability and cap1 values; when it is true the two values are logged.
     */
    private boolean supportsBtTransmitter() {
        boolean ret = false;
        if (FeatureFlags.btTransmitterSupported) {
            DeviceProperty status = device.devStatus;
            int capability = status.capability;
            int cap1 = status.cap1;
            ret = MenuBarUtils.supportsCapability(new MenuBarState(capability, cap1), 17);
            if (ret) {
                Logger.e("BLUETOOTH", device.Name + "->supportBTTransmitter: " + capability + ", " + cap1);
            }
        }

        return ret;
    }

    /**
     * Starts LinkDeviceAddActivity with the account result, the splash flag and an optional
     * profile; each AlexaCallback method below passes a different combination.
     */
    private void openAlexaAddDevice(boolean result, boolean localFirst, AlexaProfileInfo info) {
        if (context == null)
            return;
        Intent intent = new Intent(context, LinkDeviceAddActivity.class);
        intent.putExtra("ALEXA_ACCOUNT_STATUS", result);
        intent.putExtra("ALEXA_SPLASH", localFirst);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    /**
     * Draws the filtered items and shows the popup before the tap listener is installed. The
     * listener gets the list the adapter currently holds, which no longer contains the status 3
     * items, so position indexes the rows as the user sees them and not this.items.
     */
    protected void showOptions(View anchorView) {
        this.options.refreshItems(items);
        this.options.showAtLocation(anchorView, 81, 0, 0);
        options.setItemListener(new DlgOptions.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, List<DlgPopupOptionsItemBase> items) {
                DlgPopupOptionsItemBase item = items.get(position);
                // Status 2 rows are shown but do nothing when tapped. The one exception is rename
                // under nameChangeCheck, which explains with a toast; this is the status
                // checkRenamePermission sets when the device refuses renaming.
                if (item.status == 2) {
                    if (FeatureFlags.nameChangeCheck && TextUtils.equals(item.type, "rename")) {
                        WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Edit_this_name_in_your_iPhone_Home_app"));
                    }
                    return;
                }
                if (item.type.equals("rename")) {
                    openRename();
                } else if (item.type.equals("register_device")) {
                    openAccountLogin(options);
                } else if (item.type.equals("device_reboot")) {
                    showRebootConfirm();
                } else if (item.type.equals("reboot")) {
                    addDevice();
                } else if (item.type.equals("device_reboot_test")) {
                    openRebootUnitTest();
                } else if (item.type.equals("send_us_feedback")) {
                    openFeedback();
                } else if (item.type.equals("setting_color")) {
                    openChangeColor();
                } else if (item.type.equals("speaker_info")) {
                    openAbout();
                } else if (item.type.equals("preset_content")) {
                    openPreset();
                } else if (item.type.equals("alarm_clock")) {
                    openAlarm();
                } else if (item.type.equals("setting_time")) {
                    openSettingTime();
                } else if (item.type.equals("sleep_timer")) {
                    openShutdown();
                } else if (item.type.equals("bass_treble")) {
                    // The bass_treble item additionally requires status 1 before it opens its
                    // activity.
                    if (item.status == 1)
                        openBassTreble();
                } else if (item.type.equals("wifi_strength")) {
                    openWifiStrength();
                } else if (item.type.equals("amazon_alexa_test")) {
                    loginAlexa();
                } else if (item.type.equals("eq_setting")) {
                    openEqSetting();
                } else if (item.type.equals("homenetwerks_light_control")) {
                    openLightControl();
                } else if (item.type.equals("homenetwerks_fan_control")) {
                    openFanControl();
                } else if (item.type.equals("amazon_alexa_settings")) {
                    openAlexaSettings();
                } else if (item.type.equals("WiFi_Status")) {
                    openWifiStatus();
                } else if (item.type.equals("TEST_UPNP")) {
                    openTestUpnp();
                } else if (item.type.equals("_5GOnly")) {
                    openOnly5g();
                } else if (item.type.equals("Volume_Limit")) {
                    openVolumeLimit();
                } else if (item.type.equals("chromecast_built_in")) {
                    openChromecast();
                } else if (item.type.equals("beep_setting")) {
                    onBeepSettingClicked();
                } else if (item.type.equals("device_light_mode")) {
                    openIotLight();
                } else if (item.type.equals("Audio_input")) {
                    openAudioInput();
                } else if (item.type.equals("Clock_Display")) {
                    openClockDisplay();
                } else if (item.type.equals("PowerMode")) {
                    showStandbyPopup();
                } else if (item.type.equals("Clock Display Time")) {
                    openClockDisplayTime();
                } else if (item.type.equals("3rd_party_streaming_portal")) {
                    openStreamingPortal();
                } else if (item.type.equals("SPDIF_STREAMING")) {
                    openSpdifStreaming();
                } else if (item.type.equals("EQ_Placement")) {
                    openContainer();
                } else if (item.type.equals("eq_setting_new")) {
                    openNewEq();
                } else if (item.type.equals("Remote Control")) {
                    openRemoteControl();
                } else if (item.type.equals("device_onoffline_test")) {
                    openOnOffUnitTest();
                } else if (item.type.equals("PREFERDNS")) {
                    openPreferDns();
                } else if (item.type.equals("device_status_ovrride_volume_buttons")) {
                    openOverriedVolume();
                } else if (item.type.equals("Sync_audio")) {
                    openSyncAudio();
                } else if (item.type.equals("Audio_output")) {
                    openAudioOutput();
                } else if (item.type.equals("Audio_setting")) {
                    openAudioSettings();
                } else if (item.type.equals("Group_audio_delay")) {
                    openGroupAudioDelay();
                } else if (item.type.equals("SUbWOOFER")) {
                    openSubwoofer();
                } else if (item.type.equals("Line_Out_Level")) {
                    openLineOutLevel();
                } else if (item.type.equals("bluetooth_speakers_setting")) {
                    openBtSpeakers();
                } else if (item.type.equals("sound_control")) {
                    openSoundControl();
                }
            }
        });
    }

    /**
     * Shows a loading view for up to 15 s, then reads the device's Bluetooth status. When it
     * reports start failed, stop or server fail, startBtServer runs first; any other status goes
     * straight to openBtHistory. A null result or one that is not a BTStatus hides loading and
     * shows the failure toast.
     */
    public void openBtSpeakers() {
        if (device == null) {
            Logger.e(BtLogTag.TAG, "device item = null");
            WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
            return;
        }

        BTDeviceModel model = new BtDeviceModelImpl();
        UiUtils.setLoadingVisible((Activity) context, true, 15000L, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status"));

        model.get_bt_status(device, null, new BtCallback() {

            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    Logger.e(BtLogTag.TAG, "get bt status obj = null");
                    UiUtils.hideLoading((Activity) context);
                    WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
                    return;
                }

                if (obj instanceof BTStatus) {
                    BTStatus status = (BTStatus) obj;
                    // The three status values are compared as ints through
                    // BTDeviceUtils.BT_Status.toInt(), against the mStatus field of the reply.
                    if (BTDeviceUtils.BT_Status.BT_START_FAILED.toInt() == status.mStatus ||
                            BTDeviceUtils.BT_Status.BT_STOP.toInt() == status.mStatus ||
                            BTDeviceUtils.BT_Status.BT_SERVER_FAIL.toInt() == status.mStatus) {
                        startBtServer();
                    } else {
                        WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Bluetooth_Service_Start"));
                        openBtHistory();
                    }

                } else {
                    Logger.e(BtLogTag.TAG, "!(obj instanceof BTStatus)");
                    UiUtils.hideLoading((Activity) context);
                    WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
                }
            }

            @Override
            public void onFailure(Object message, Exception e) {
                // Only the failure path is posted through the handler; the success path updates
                // the UI directly from the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e(BtLogTag.TAG, "get_bt_status onFailure");
                        UiUtils.hideLoading((Activity) context);
                        WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
                    }
                });
            }
        });
    }

    private void openNewEq() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "new EQ");
        context.startActivity(intent);
    }

    /**
     * Updates the Remote Control row from device.remoteBleHIDStatus and redraws; it does nothing
     * while that status is null. Only the first item of that type is changed.
     */
    private void updateRemoteControlItem() {
        if (device != null && device.remoteBleHIDStatus != null) {
            if (items != null && items.size() > 0) {
                for (int i = 0, size = items.size(); i < size; i++) {
                    DlgPopupOptionsItemBase item = items.get(i);
                    if (item.type.equals("Remote Control")) {
                        String status = device.remoteBleHIDStatus.getStatus();
                        RemoteConstants.Companion accessor = RemoteConstants.Companion;
                        // Any state other than connected clears devStatus.BleRemoteConnected. Only
                        // the not-connected state also clears the remote's name, so other states
                        // keep the last name in the row.
                        if (!TextUtils.equals(status, accessor.getConnectedText())) {
                            if (TextUtils.equals(device.remoteBleHIDStatus.getStatus(), accessor.getNotConnectedText())) {
                                device.remoteBleHIDStatus.setName("");
                                device.devStatus.BleRemoteConnected = "";
                            } else {
                                device.devStatus.BleRemoteConnected = "";
                            }
                        }

                        item.more = device.remoteBleHIDStatus.getName();
                        options.refreshItems(items);
                        break;
                    }
                }
            }
        }
    }

    private void openOnOffUnitTest() {
        if (device == null)
            return;
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "device_onoff_unit_test");
        context.startActivity(intent);
    }

    private void openOnly5g() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "ONLY5G");
        context.startActivity(intent);
    }

    private void openOverriedVolume() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Overried_Volume_Buttons");
        context.startActivity(intent);
    }

    private void openPreferDns() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "PREFERDNS");
        context.startActivity(intent);
    }

    private void openContainer() {
        Intent intent = new Intent(context, ContainerActivity.class);
        context.startActivity(intent);
    }

    /**
     * When AppState reports no connection, the remote screen is not opened. Instead the first-time
     * connect flag is set under either feature flag, and with permissionFlow PermissionActivity is
     * started. Otherwise ContainerActivity opens the Remote Control fragment with the uuid and the
     * setting source.
     */
    private void openRemoteControl() {
        if (!AppState.isConnected()) {
            if (FeatureFlags.connectDeviceFlag || FeatureFlags.permissionFlow) {
                AppFirstTimeSessions.setConnectDevice(true);
            }
            if (FeatureFlags.permissionFlow) {
                Intent connect = new Intent(context, PermissionActivity.class);
                context.startActivity(connect);
            }
        } else {
            Intent intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("FRAGMENT_TAG", "Remote Control");
            intent.putExtra("Device_UUID", device.uuid);
            intent.putExtra("Opt_Source", DataFragInfo.Companion.getSettingSource());
            context.startActivity(intent);
        }

    }

    private void openSpdifStreaming() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "SPDIF_STEAM");
        context.startActivity(intent);
    }

    private void openSubwoofer() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "SubWoofer");
        context.startActivity(intent);
    }


    private void openSyncAudio() {
        Intent intent = new Intent(context, SyncAudioActivity.class);
        context.startActivity(intent);
    }

    private void openTestUpnp() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "TEST_UPNP");
        context.startActivity(intent);
    }

    private void openVolumeLimit() {
        Intent intent = new Intent(context, VolumeLimitActivity.class);
        context.startActivity(intent);
    }

    private void openWifiStatus() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "WiFi_Status");
        context.startActivity(intent);
    }

    /**
     * Hands the device to AlexaSettingsActivity through its static setter before the start; the
     * intent carries no extras.
     */
    private void openAlexaSettings() {
        if (device == null)
            return;

        AlexaSettingsActivity.setDevice(device);
        Intent intent = new Intent(context, AlexaSettingsActivity.class);
        context.startActivity(intent);
    }

    // start logic for amazon
    private void loginAlexa() {
        if (device == null)
            return;
        if (context instanceof Activity)
            UiUtils.showLoading((Activity) context, 15000L);
        // The reply arrives through one of the four AlexaCallback methods at the end of the class.
        // Loading is only shown when context is an Activity, but those callbacks hide it with an
        // Activity cast either way.
        AlexaManager.getUserInfo(device, this);
    }

    private void openBassTreble() {
        Intent intent = new Intent(context, BassTrebleActivity.class);
        context.startActivity(intent);
    }

    private void openChangeColor() {
        Intent intent = new Intent(context, ChangeColorActivity.class);
        context.startActivity(intent);
    }

    private void openChromecast() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Chromecast enable manager");
        if (device != null)
            intent.putExtra("Device_UUID", device.uuid);
        context.startActivity(intent);
    }

    private void openRebootUnitTest() {
        if (device == null)
            return;
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "device_reboot_unit_test");
        context.startActivity(intent);
    }

    /**
     * The altSettingsList flag picks the equalizer fragment tag, matching the string array that
     * buildItems reads under the same flag.
     */
    private void openEqSetting() {
        if (device == null)
            return;
        if (FeatureFlags.altSettingsList) {
            context.startActivity(new Intent(context, ContainerActivity.class).putExtra("FRAGMENT_TAG", "equalizer_setting_muzo"));
        } else {
            context.startActivity(new Intent(context, ContainerActivity.class).putExtra("FRAGMENT_TAG", "equalizer_setting"));
        }
    }

    private void openIotLight() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "iot_light_settings");
        context.startActivity(intent);
    }

    private void openAccountLogin(final DlgOptions options) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
        intent.putExtra("IOT_CURRENT_DEVICE", device);
        intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
        context.startActivity(intent);
    }

    private void onBeepSettingClicked() {
    }

    /**
     * Shows loading for up to 15 s and asks for the device state. On success it waits 5 s, then
     * refreshes the device by uuid, hides loading, shows the success toast and dismisses the menu,
     * which also unregisters the listeners. On error it hides loading and shows the failure toast.
     */
    private void addDevice() {
        final String uuid = device.uuid;

        UiUtils.showLoading((Activity) context, 15000L);

        DeviceSettingAction.getDeviceState(device, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                UiUtils.hideLoading((Activity) context);
                WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("adddevice_Fail"));
            }

            @Override
            public void onSuccess2(Object body) {
                super.onSuccess2(body);
                // The uuid was copied before the request, so the refresh after the 5 s delay
                // targets the device this menu was opened for.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.deviceCallback.refreshDevice(uuid);
                        UiUtils.hideLoading((Activity) context);
                        WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("adddevice_Success"));
                        // dismiss the current menu
                        options.dismiss();
                    }
                }, 5000);
            }
        });
    }

    /**
     * Used for M5 projects under mcuSettings. Any successful reply, whatever its body, makes the
     * EQ item visible on the handler's thread, while an error leaves the item unchanged.
     */
    private void fetchDeviceDetails() {
        DeviceSettingAction.getDeviceDetails(device, new NoOpCallback() {
            @Override
            public void onSuccess2(Object body) {
                super.onSuccess2(body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setEqStatus(true, true);
                        options.refreshItems(items);
                    }
                });
            }

            @Override
            public void onError2(Exception e) {
                super.onError2(e);
            }
        });
    }

    /**
     * When accessPinRequired is set and the device has not passed its PIN check, only a toast is
     * shown. Otherwise iotEnabled takes precedence over aliasEnabled; both set fromOption and pass
     * it on, and the fallback opens AliasSettingActivity without the extra.
     */
    private void openRename() {
        if (FeatureFlags.accessPinRequired && !device.checkAccessPin) {
            ToastUtils.showShort(ToastMessages.pinRequiredText);
            return;
        }
        if (FeatureFlags.iotEnabled) {
            fromOption = true;
            Intent intent = new Intent(context, RenameActivity.class);
            intent.putExtra("fromOption", fromOption);
            context.startActivity(intent);
        } else if (FeatureFlags.aliasEnabled) {
            fromOption = true;
            Intent intent = new Intent(context, AliasSettingActivity.class);
            intent.putExtra("fromOption", fromOption);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AliasSettingActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Fetches the device's Bluetooth history and opens BTSpeakersSettingActivity. It always hides
     * the loading view first, dismisses the menu only once a non-null result is in, and passes
     * only entries whose role is "Audio Sink".
     */
    private void openBtHistory() {
        BTDeviceModel model = new BtDeviceModelImpl();

        if (device == null) {
            UiUtils.hideLoading((Activity) context);
            Logger.e(BtLogTag.TAG, "getBTHistory deviceitem = null");
            WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
            return;
        }

        model.get_bt_history(device, null, new BtCallback() {
            @Override
            public void onSuccess(Object obj) {
                UiUtils.hideLoading((Activity) context);
                if (obj == null) {
                    Logger.e(BtLogTag.TAG, "getBTHistory get_bt_history onSuccess obj == null");
                    WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
                    return;
                }

                options.dismiss();

                boolean isHist = true;

                List<BTDeviceItem> objs = (List<BTDeviceItem>) obj;
                ArrayList<BTDeviceItem> audio_list = new ArrayList<>();
                // An empty history sends bt history as false with an empty list; a non-empty
                // history sends true even when no entry is an Audio Sink, in which case the list
                // is also empty.
                if (objs.size() <= 0) {
                    isHist = false;
                } else {
                    for (BTDeviceItem item : objs) {
                        if (TextUtils.equals(item.role, "Audio Sink")) {
                            audio_list.add(item);
                        }
                    }
                }

                Intent intent = new Intent(context, BTSpeakersSettingActivity.class);
                intent.putExtra("bt history", isHist);
                intent.putExtra("bt history array", audio_list);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(Object message, Exception e) {
                UiUtils.hideLoading((Activity) context);
                Logger.e(BtLogTag.TAG, "getBTHistory get_bt_history onFailure");
                WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("devicelist_Getting_Bluetooth_status_failed"));
            }

        });
    }

    private void openFeedback() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "send_us_deedback");
        context.startActivity(intent);
    }

    /**
     * Turns the selected device's DLNA play medium into the label for the Audio_input row. Each
     * known medium is matched ignoring case; "SECOND_OPTICAL", for example, becomes the localized
     * Optical text followed by "2". Any medium not listed keeps the network-source title from
     * DeviceLabels.
     */
    private static String getPlayMediumName() {
        String playMedium = WAApplication.sInstance.selectedDevice.devInfoExt.getDlnaPlayMedium();
        String more = DeviceLabels.getNetworkSourceTitle(WAApplication.sInstance.selectedDevice);
        // LINE-IN uses the Aux-in text on projects that isMuzoMiniProject accepts and the Line In
        // text everywhere else.
        if (playMedium.equalsIgnoreCase("LINE-IN")) {
            more = ThemeUtils.getLocalizedText("devicelist_Line_In");
            if (DeviceProperty.isMuzoMiniProject(WAApplication.sInstance.selectedDevice.project)) {
                more = ThemeUtils.getLocalizedText("NewContent_Aux_in");
            }
        } else if (playMedium.equalsIgnoreCase("SECORD_LINEIN")) {
            more = ThemeUtils.getLocalizedText("devicelist_Line_In") + "2";
        } else if (playMedium.equalsIgnoreCase("OPTICAL")) {
            more = ThemeUtils.getLocalizedText("devicelist_Optical");
        } else if (playMedium.equalsIgnoreCase("SECOND_OPTICAL")) {
            more = ThemeUtils.getLocalizedText("devicelist_Optical") + "2";
        } else if (playMedium.equalsIgnoreCase("BLUETOOTH")) {
            more = ThemeUtils.getLocalizedText("devicelist_Bluetooth");
        } else if (playMedium.equalsIgnoreCase("EXTERNAL_USB")) {
            // With useI2s, EXTERNAL_USB shows the literal USB and HDMI shows I2S; without it both
            // use localized texts.
            more = FeatureFlags.useI2s ? "USB" : ThemeUtils.getLocalizedText("devicelist_USB_Devices");
        } else if (playMedium.equalsIgnoreCase("EXTERNAL_TFCARD")) {
            more = ThemeUtils.getLocalizedText("mymusic_TF_Card");
        } else if (playMedium.equalsIgnoreCase("FM")) {
            more = ThemeUtils.getLocalizedText("FM");
        } else if (playMedium.equalsIgnoreCase("CD")) {
            more = ThemeUtils.getLocalizedText("CD");
        } else if (playMedium.equalsIgnoreCase("PHONO")) {
            more = ThemeUtils.getLocalizedText("PHONO");
        } else if (playMedium.equalsIgnoreCase("HDMI")) {
            String hdmi = ThemeUtils.getLocalizedText("HDMI");
            more = FeatureFlags.useI2s ? "I2S" : hdmi;
        } else if (playMedium.equalsIgnoreCase("CO_AXIAL")) {
            more = ThemeUtils.getLocalizedText("CO-AXIAL");
        } else if (playMedium.equalsIgnoreCase("SECOND_CO_AXIAL")) {
            more = ThemeUtils.getLocalizedText("CO-AXIAL") + "2";
        }
        return more;
    }

    private void openAlarm() {
        Intent intent = new Intent(context, AlarmSettingMainActivity.class);
        context.startActivity(intent);
    }

    private void openSettingTime() {
        Intent intent = new Intent(context, AlarmSettingTimeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads the subwoofer low-pass reply of the selected device and sets the SUbWOOFER row to
     * localized ON when status is 1 and OFF otherwise. A null reply, a body that is not an
     * HttpResult, "unknown command" or unparsable JSON all go to onError2, which hides the row.
     */
    private void setSubwooferStatus() {
        DeviceItem d = WAApplication.sInstance.selectedDevice;
        if (d == null)
            return;

        DeviceSettingAction.getSubLpf(d, new NoOpCallback() {

            @Override
            public void onSuccess2(Object body) {
                if (body == null || (!(body instanceof HttpResult))) {
                    onError2(new Exception("fail"));
                    return;
                }
                HttpResult httpResult = (HttpResult) body;
                String result = httpResult.url;
                Logger.e("Device-Setting", "getLPF body:" + result);
                if (result.equalsIgnoreCase("unknown command")) {
                    onError2(new Exception("unknown command"));
                } else {
                    // The reply may come without braces, so they are added before parsing, and
                    // unit words are stripped. For example "status:1,lpf:80Hz" becomes
                    // "{status:1,lpf:80}", which JSONObject accepts because it tolerates unquoted
                    // keys.
                    if (!result.contains("{"))
                        result = "{" + result + "}";

                    result = result.replace("degrees", "");
                    result = result.replace("dB", "");
                    result = result.replace("Hz", "");

                    try {
                        JSONObject obj = new JSONObject(result);
                        int status = obj.getInt("status");
                        if (status == 1) {
                            options.applySubwooferMore(items, ThemeUtils.getLocalizedText("devicelist_ON"));
                        } else {
                            options.applySubwooferMore(items, ThemeUtils.getLocalizedText("muzohome_devicelist_OFF"));
                        }
                    } catch (JSONException e) {
                        onError2(new Exception(e));
                    }
                }
            }

            // Failures hide the row with status 3 instead of leaving it showing the empty more
            // text it was built with.
            @Override
            public void onError2(Exception error) {
                Logger.e("Device-Setting", "getLPF error:" + error);
                setItemStatus("SUbWOOFER", false, false);
                options.refreshItems(items);
            }
        });
    }

    private void openShutdown() {
        Intent intent = new Intent(context, ShutdownDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each array entry holds colon-separated fields in the order icon, name key, status, type;
     * fields after the fourth are ignored. For example "ic_a:key_b:1:rename" gives icon ic_a, the
     * localized text of key_b, status 1 and type rename, and applyItemStatus may then override the
     * status. Blank entries return null and are skipped; a third field that is not a number makes
     * Integer.parseInt throw, and nothing here catches it.
     */
    private DlgPopupOptionsItemBase parseItem(String item) {
        if (StringUtils2.isBlank(item))
            return null;

        String[] arr = item.split(":");
        if (arr == null || arr.length == 0)
            return null;

        DlgPopupOptionsItemBase dlgItem = new DlgPopupOptionsItemBase();
        int i = 0;
        for (String text : arr) {
            if (i == 0)
                dlgItem.icon = text;
            else if (1 == i)
                dlgItem.name = ThemeUtils.getLocalizedText(text);
            else if (2 == i)
                dlgItem.status = Integer.parseInt(text);
            else if (3 == i)
                dlgItem.type = text;

            ++i;
        }

        return applyItemStatus(dlgItem);
    }

    /**
     * Plain factory; more is left unset, and callers that need an initial annotation set it
     * afterwards.
     */
    private DlgPopupOptionsItemBase createItem(String name, int status, String icon, String type) {
        DlgPopupOptionsItemBase item = new DlgPopupOptionsItemBase();
        item.name = name;
        item.status = status;
        item.icon = icon;
        item.type = type;
        return item;
    }

    private void openSoundControl() {
        if (device == null)
            return;
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "yamaha_sound_control");
        context.startActivity(intent);
    }

    /**
     * Queries the remote's HID status by IP. A null body is treated as an error that is only
     * logged. When the parsed status says connected, the battery level and version are copied into
     * devStatus; in every case updateRemoteControlItem then redraws the row.
     */
    private void requestBleHidStatus() {
        if (device == null)
            return;
        DeviceSettingAction.getBleHidStatus(device.IP, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                super.onError2(error);
                Logger.e("UI", "getBleHIDStatus e:" + error);
            }

            @Override
            public void onSuccess2(Object body) {
                super.onSuccess2(body);
                if (body == null) {
                    onError2(new Exception("response is null"));
                    return;
                }
                String result = ((HttpResult) body).url;
                Logger.e("UI", "getBleHIDStatus success:" + result);
                // The parse result replaces device.remoteBleHIDStatus even when it is null, in
                // which case updateRemoteControlItem leaves the row unchanged.
                device.remoteBleHIDStatus = JsonParser.JsonParserHolder.get().parse(result, RemoteBleHIDStatus.class);
                if (device.remoteBleHIDStatus != null
                        && TextUtils.equals(device.remoteBleHIDStatus.getStatus(), RemoteConstants.Companion.getConnectedText())) {
                    device.devStatus.BleRemoteBatterylevel = device.remoteBleHIDStatus.getBattery();
                    device.devStatus.BleRemoteVersion = device.remoteBleHIDStatus.getVer();
                }
                updateRemoteControlItem();
            }
        });
    }

    private void openPreset() {
        if (FeatureFlags.variantUi) {
            context.startActivity(new Intent(context, DeviceMuzo2PresetContentActivity.class));
        } else {
            context.startActivity(new Intent(context, DeviceContentActivity.class));
        }
    }

    // the rename item is disabled when the device reports that renaming is not allowed
    private void checkRenamePermission() {
        DeviceSettingAction.getDeviceNameChangeable(device, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                super.onError2(error);
            }

            @Override
            public void onSuccess2(Object body) {
                super.onSuccess2(body);
                if (body != null) {
                    try {
                        if (body instanceof HttpResult) {
                            String result = ((HttpResult) body).url;
                            // Taken together, the checks pass only when the lower-cased reply is
                            // exactly "operation not allowed". For example "Operation Not Allowed"
                            // disables the rename item (status 2), while "OK", "unknown command"
                            // or an empty reply leave it as it is.
                            if (!TextUtils.isEmpty(result) && !TextUtils.equals("ok", result.toLowerCase())
                                    && !TextUtils.equals("unknown command", result.toLowerCase())
                                    && TextUtils.equals(result.toLowerCase(), "operation not allowed")) {
                                setRenameStatus(true, false);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        options.refreshItems(items);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // a malformed response leaves the rename item unchanged
                    }
                }
            }
        });
    }

    private void openAbout() {
        Intent intent = new Intent(context, AboutDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Queries the standby idle interval of the selected device. An empty reply, "unknown command",
     * JSON that fails to parse or a null body hide the PowerMode row through onError2. The reply
     * "Failed" still shows the row, with an empty interval.
     */
    private void requestPowerModeTime() {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null)
            return;
        DeviceSettingAction.getPowerModeTime(selectedDevice, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                super.onError2(error);
                Logger.e("UI", "getPowerModeTime e:" + error);
                setItemStatus("PowerMode", false, false);
                options.refreshItems(items);
            }

            @Override
            public void onSuccess2(Object body) {
                if (body == null) {
                    onError2(new Exception("response is null"));
                    return;
                }
                String result = ((HttpResult) body).url;
                Logger.e("UI", "getPowerModeTime success:" + result);
                if (TextUtils.isEmpty(result)) {
                    onError2(new Exception("body is empty"));
                } else if (result.equalsIgnoreCase("unknown command")) {
                    onError2(new Exception("unknown command"));
                } else {
                    // For example {"idleInterval":"30"} shows 30 as the row text. JSON without
                    // idleInterval also leaves the interval empty and the row enabled.
                    boolean failed = result.equalsIgnoreCase("Failed");
                    String interval = "";
                    if (!failed) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.has("idleInterval")) {
                                interval = obj.getString("idleInterval");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError2(e);
                            return;
                        }
                    }
                    // standbyValue is stored before the row is shown, so a tap that follows opens
                    // the dialog with the same value the row displays.
                    standbyValue = interval;
                    setItemStatus("PowerMode", true, true);
                    options.applyPowerModeMore(items, interval);
                }
            }
        });
    }

    private void openWifiStrength() {
        Intent intent = new Intent(context, WiFiStrengthActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only a non-empty reply other than unknown command is saved: "1" is stored as true and any
     * other value as false, and the list is redrawn 300 ms later. Failures are ignored.
     */
    private void requestVolLedSwitch() {
        DeviceSettingAction.requestWithCallback(device, "VOL_LED_SWITCH_GET", new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result) && !TextUtils.equals("unknown command", result.toLowerCase())) {
                    Logger.d("VOL_LED_SWITCH_GET:" + result);
                    AccountUtils.saveVolLedState(context, result.equals("1"));
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (options.getAdapter() != null) {
                                    options.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }, 300L);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Applies fixed statuses by type after parsing: settings such as setting_color, alarm_clock
     * and send_us_feedback are hidden with 3, speaker_info, sleep_timer and wifi_strength are
     * shown with 1, and bass_treble starts disabled with 2 until onMCUInfoParamEvent enables it.
     * The test items follow their feature flags. WiFi_Status gets an Ethernet or WLAN icon
     * depending on the device's connection type.
     */
    private DlgPopupOptionsItemBase applyItemStatus(DlgPopupOptionsItemBase item) {
        item.type.equals("rename");

        if (item.type.equals("setting_color"))
            item.status = 3;

        if (item.type.equals("speaker_info"))
            item.status = 1;

        if (item.type.equals("preset_content")) {
            if (FeatureFlags.presetContentHidden) {
                item.status = 3;
            } else {
                item.status = 1;
            }
        }

        if (item.type.equals("alarm_clock"))
            item.status = 3;

        if (item.type.equals("setting_time"))
            item.status = 3;

        if (item.type.equals("light_control"))
            item.status = 3;

        if (item.type.equals("sleep_timer"))
            item.status = 1;

        if (item.type.equals("send_us_feedback"))
            item.status = 3;
        if (item.type.equals("bass_treble"))
            item.status = 2;

        if (item.type.equals("wifi_strength"))
            item.status = 1;

        if (item.type.equals("amazon_alexa_settings"))
            item.status = 3;

        // eq_setting starts hidden; setEqStatus or fetchDeviceDetails reveal it once the device
        // answers.
        if (item.type.equals("eq_setting")) {
            item.status = 3;
            if (FeatureFlags.mcuSettings)
                item.name = ThemeUtils.getLocalizedText("devicelist_EQ");
        }

        if (item.type.equals("device_reboot_test")) {
            if (FeatureFlags.rebootTestEnabled)
                item.status = 1;
            else
                item.status = 3;
        }

        if (item.type.equals("device_onoffline_test")) {
            if (FeatureFlags.onOffTestEnabled)
                item.status = 1;
            else
                item.status = 3;
        }
        if (item.type.equals("WiFi_Status")) {
            if (device.devStatus.isEthernet()) {
                item.icon = "ic_browse_audio_input_ethernet";
            } else {
                item.icon = "icon_wlan_config";
            }
        }

        return item;
    }

    private void openLightControl() {
        if (device == null)
            return;
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "homenetwerks_light_control");
        context.startActivity(intent);
    }

    private void openFanControl() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "homenetwerks_fan_control");
        context.startActivity(intent);
    }

    /**
     * Builds the list once per instance. Items parsed from the themed array come first, minus
     * whichever EQ variant the device's EQ support rules out. The optional header is then inserted
     * at index 0 and a missing bass_treble item at index 2, and feature- and device-specific items
     * are appended. Many start with status 3 and are revealed by the requests in show(). A null or
     * empty array returns before any of this, leaving the list empty.
     */
    private void buildItems() {
        if (FeatureFlags.altSettingsList) {
            itemNames = ThemeUtils.getStringArray("devicemanage_devicehome_setting_muzotest");
        } else {
            itemNames = ThemeUtils.getStringArray("devicemanage_devicehome_setting_triangle");
        }

        if (itemNames == null || itemNames.length == 0)
            return;

        for (String item : itemNames) {
            DlgPopupOptionsItemBase dlgItem = parseItem(item);
            if (dlgItem != null) {
                // Exactly one EQ item survives: with EQ support only eq_setting_new is kept,
                // without it only eq_setting.
                if (dlgItem.type.equals("eq_setting") && EqHelper.hasEqSupport(device)) {
                    continue;
                }
                if (dlgItem.type.equals("eq_setting_new") && !EqHelper.hasEqSupport(device)) {
                    continue;
                }
                items.add(dlgItem);
            }
        }

        if (FeatureFlags.newDeviceListUi) {
            DlgPopupOptionsItemBase dlgItem = createItem(ThemeUtils.getLocalizedText("NewDeviceList_Device"), 1, "", "item_setting_header_device");
            items.add(0, dlgItem);
        }

        // Inserted at index 2, so the list needs at least two items at this point; when the header
        // item was added at index 0, the new item lands after one parsed item. It starts hidden
        // with status 3.
        if (DeviceProperty.McuProjectMatcher.isMcuProject(device.project)) {
            boolean hasBassTreble = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).type.equals("bass_treble")) {
                    hasBassTreble = true;
                    break;
                }
            }
            if (!hasBassTreble) {
                DlgPopupOptionsItemBase dlgItem = createItem(ThemeUtils.getLocalizedText("devicelist_Bass___Treble"), 3, "devicemanage_devicehome_bass_treble", "bass_treble");
                items.add(2, dlgItem);
            }
        }

        // addIotItems returns at once unless debugMode is set, so this call only adds rows in
        // debug builds.
        addIotItems();

        if (FeatureFlags.iotEnabled) {
            addHomeNetworkItems();
        }

        // The Alexa entry also needs the view-pager scroll flag off, playback on and the standard
        // UI, besides the device reporting Alexa support.
        if (!RUDY_ViewPagerCompat.bScrollLeftRight && FeatureFlags.playbackEnabled && !FeatureFlags.variantUi) {
            // if the device supports alexa, show the alexa entry
            if (device.devStatus.isSupportAmazonAlexa()) {
                DlgPopupOptionsItemBase dlgItem = createItem(ThemeUtils.getLocalizedText("Amazon Alexa"), 1, "icon_alexa_setting", "amazon_alexa_test");
                items.add(dlgItem);
            }
        }

        if (supportsBtTransmitter()) {
            DlgPopupOptionsItemBase dlgItem = createItem(ThemeUtils.getLocalizedText("devicelist_Bluetooth_Setting"), 1, "devicemanage_devicehome_010", "bluetooth_speakers_setting");
            items.add(dlgItem);
        }

        // The indicator light and EQ sync items start hidden and are revealed by the MCU+PAS+SL
        // and MCU+PAS+AT replies in onEQStatusChanged; beep and audio settings are shown at once.
        if (FeatureFlags.mcuSettings) {
            DlgPopupOptionsItemBase dlgItem = createItem(ThemeUtils.getLocalizedText("devicelist_Setting_Beep"), 1, "devicemanage_devicehome_013", "beep_setting");
            items.add(dlgItem);
            dlgItem = createItem(ThemeUtils.getLocalizedText("devicelist_Indicator_light"), 3, "devicemanage_devicehome_indicatorlight", "indicatorlight");
            items.add(dlgItem);
            dlgItem = createItem(ThemeUtils.getLocalizedText("devicelist_EQ_Sync"), 3, "devicemanage_devicehome_eqsync", "eqsync");
            items.add(dlgItem);
            dlgItem = createItem(ThemeUtils.getLocalizedText("Audio settings"), 1, "setting_line_out_level_icon", "Audio_setting");
            items.add(dlgItem);
        }

        if (FeatureFlags.standbyModeEnabled) {
            boolean showStandbymode = !FeatureFlags.standbyModeExcluded && DeviceProperty.isMUZOHomeProject(device.devStatus.project);
            // The standby item is kept only when pendSlave is exactly "master", so grouped slave
            // devices never get it.
            showStandbymode = device.pendSlave.equals("master") ? showStandbymode : false;
            if (showStandbymode) {
                DlgPopupOptionsItemBase item = createItem(ThemeUtils.getLocalizedText("NewDeviceList_Standby_mode"), 3, "devicemanage_devicehome_standbymode", "PowerMode");
                items.add(item);
            }
        }

        if (TextUtils.equals(device.devStatus.BleRemoteControl, "1")) {
            DlgPopupOptionsItemBase item = createItem(ThemeUtils.getLocalizedText("NewDeviceList_Remote"), 1, "devicemanage_devicehome_remote", "Remote Control");
            items.add(item);
        }
        if (FeatureFlags.newDeviceListUi) {
            boolean hasSound = device.pendSlave.equals("master") && DeviceProperty.isMUZOHomeProject(device.project);
            if (hasSound) {
                DlgPopupOptionsItemBase dlgItem = createItem(ThemeUtils.getLocalizedText("NewDeviceList_Sound"), 1, "", "item_setting_header_sound");
                items.add(dlgItem);
            }
        }

        if (FeatureFlags.homeAudioSettings && DeviceProperty.isMUZOHomeProject(device.devStatus.project)) {
            DlgPopupOptionsItemBase dlgItem = createItem(ThemeUtils.getLocalizedText("devicelist_Audio_Settings"), 1, "setting_line_out_level_icon", "Audio_setting");
            items.add(dlgItem);
        }

        // Added for every device but hidden; only a successful requestGroupAudioDelay, which
        // show() runs when groupAudioDelayEnabled is set, makes it visible.
        DlgPopupOptionsItemBase dlgItem = createItem(ThemeUtils.getLocalizedText("devicesetting_group_audio_delay"), 3, "icon_setting_group_audio_delay", "Group_audio_delay");
        items.add(dlgItem);

        // Only the two project checks can enable the subwoofer row; it starts with an empty more
        // text until setSubwooferStatus answers.
        if (FeatureFlags.subwooferEnabled) {
            boolean enable = false;
            if (DeviceProperty.isMuzoAMPProject(device.devStatus.project))
                enable = true;

            if (DeviceProperty.isWiiMUltra(device.devStatus.project))
                enable = true;
            if (enable) {
                dlgItem = createItem(ThemeUtils.getLocalizedText("NewDeviceList_Subwoofer"), 1, "icon_setting_sub_audio", "SUbWOOFER");
                dlgItem.more = "";
                items.add(dlgItem);
            }
        }

        if (FeatureFlags.audioInputEnabled) {
            dlgItem = createItem(ThemeUtils.getLocalizedText("NewDeviceList_Audio_input"), 1, "icon_setting_audio_input", "Audio_input");
            // The label is computed from the selected device's current input at build time and
            // refreshed later by the audio input events.
            dlgItem.more = getPlayMediumName();
            items.add(dlgItem);
        }

        if (FeatureFlags.fiveGhzOnly) {

            // The 5 GHz-only option is offered only when the hardware string is exactly
            // ALLWINNER-R328.
            if (device.devStatus.hardware.equals("ALLWINNER-R328")) {
                dlgItem = createItem(ThemeUtils.getLocalizedText("NewDeviceList_5_GHz_only"), 1, "icon_wlan_config", "_5GOnly");
                items.add(dlgItem);
            }
        }

        if (FeatureFlags.preferredDnsEnabled) {
            if (FeatureFlags.iotEnabled) {
                dlgItem = createItem(ThemeUtils.getLocalizedText("Preferred DNS server"), 1, "icon_wlan_config", "PREFERDNS");
                items.add(dlgItem);
            }
        }
    }

    /**
     * Debug builds only. A binding item is added when the device reports mqtt_support "1" and
     * iotEnabled is off; a light item is added when lbc_support is positive. Both light variants
     * share the type device_light_mode and differ only in label and icon, chosen by
     * lightSettingsOption.
     */
    private void addIotItems() {
        if (!FeatureFlags.debugMode)
            return;

        if (device == null)
            return;

        String register_device = ThemeUtils.getLocalizedText("iot_Binding_device");
        String iot_settings = ThemeUtils.getLocalizedText("iot_Light_Settings");
        String device_light_mode = ThemeUtils.getLocalizedText("setting_Light_mode");
        DlgPopupOptionsItemBase item = createItem(ThemeUtils.getLocalizedText(register_device),
                1, "devicemanage_devicehome_bindingdevice", "register_device");

        DlgPopupOptionsItemBase item2 =
                createItem(ThemeUtils.getLocalizedText(iot_settings), 1,
                        "devicemanage_devicehome_lightingsetting", "device_light_mode");
        DlgPopupOptionsItemBase item4 =
                createItem(ThemeUtils.getLocalizedText(device_light_mode), 1,
                        "devicemanage_devicehome_012", "device_light_mode");

        if (TextUtils.equals(device.devStatus.mqtt_support, "1") && !FeatureFlags.iotEnabled) {
            items.add(item);
        }

        if (device.devStatus.lbc_support > 0) {
            if (FeatureFlags.lightSettingsOption) {
                items.add(item2);
            } else {
                items.add(item4);
            }
        }
    }

    /**
     * The Light item is always added; the Fan item is skipped for projects that is75105Ax accepts.
     */
    private void addHomeNetworkItems() {
        DlgPopupOptionsItemBase item2 =
                createItem(ThemeUtils.getLocalizedText("Light"), 1,
                        "light_adjustment_brightness_002", "homenetwerks_light_control");
        items.add(item2);

        boolean isLightOnly = DeviceProperty.ProjectAxMatcher.is75105Ax(device.project);
        if (isLightOnly) {
            return;
        }
        item2 =
                createItem(ThemeUtils.getLocalizedText("Fan"), 1,
                        "light_adjustment_brightness_002", "homenetwerks_fan_control");
        items.add(item2);
    }

    /**
     * Safe to call more than once: both steps check their state first. It is the last step of the
     * menu's life, whether reached through the dismiss listener or through PollingTimer.
     */
    public void releaseOptions() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (options != null && options.isShowing())
            options.dismiss();
    }

    /**
     * With no selected device, or when the lead-time request fails, the Group_audio_delay row is
     * hidden. A reply other than "unknown command" or "400" shows and enables the row, with the
     * raw reply text as its more value.
     */
    public void requestGroupAudioDelay() {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null) {
            setItemStatus("Group_audio_delay", false, false);
            options.refreshItems(items);
            return;
        }
        DeviceSettingAction.getMultiroomLeadTime(selectedDevice, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                Logger.e("Device-Setting", "getGroupAudioDelay error:" + error);
                setItemStatus("Group_audio_delay", false, false);
                options.refreshItems(items);
            }

            @Override
            public void onSuccess2(Object body) {
                if (body != null && body instanceof HttpResult) {
                    String result = ((HttpResult) body).url;
                    Logger.e("Device-Setting", "getGroupAudioDelay body:" + result);
                    if (!result.equalsIgnoreCase("unknown command") && !result.equals("400")) {
                        setItemStatus("Group_audio_delay", true, true);
                        options.applyGroupDelayMore(items, result);
                    } else {
                        onError2(new Exception("unknown command"));
                    }
                    return;
                }
                onError2(new Exception("fail"));
            }
        });
    }

    /**
     * The remaining AlexaCallback methods end the loading view started in loginAlexa. Logged in
     * opens the add-device screen with account status true; not logged in opens it with false. A
     * loaded profile opens it with the splash flag and the profile, and a failure shows a toast.
     */
    @Override
    public void onLoggedIn() {
        if (context == null)
            return;
        UiUtils.hideLoading((Activity) context);
        handler.post(new Runnable() {

            @Override
            public void run() {
                openAlexaAddDevice(true, false, null);
            }
        });
    }

    @Override
    public void onNotLoggedIn() {
        UiUtils.hideLoading((Activity) context);
        if (context == null)
            return;
        handler.post(new Runnable() {

            @Override
            public void run() {
                openAlexaAddDevice(false, false, null);
            }
        });
    }

    @Override
    public void onProfileLoaded(AlexaProfileInfo profileInfo) {
        if (context == null)
            return;
        UiUtils.hideLoading((Activity) context);
        final AlexaProfileInfo finalInfo = profileInfo;
        // A null profile hides loading without opening anything.
        if (profileInfo == null)
            return;
        handler.post(new Runnable() {

            @Override
            public void run() {
                openAlexaAddDevice(false, true, finalInfo);
            }
        });
    }

    @Override
    public void onFailure(Exception e) {
        if (context == null)
            return;
        UiUtils.hideLoading((Activity) context);
        WAApplication.sInstance.showToast((Activity) context, true, ThemeUtils.getLocalizedText("adddevice_Fail"));
    }


    /**
     * Full-screen popup that shows the filtered item list with a non-selectable device-name header
     * and a Back footer. It turns slider and switch changes into device requests and owns the
     * sleep-timer countdown. Its receiver is registered in the constructor and released only by
     * dismiss(), so each instance must be dismissed once.
     */
    public static class DlgOptions extends PopupWindow implements Observer {
        LinearLayout popLayout;
        TextView backTitle;
        Context context = null;
        private View contentView = null;
        private ListView listView = null;
        private View footerView = null;
        private View headerView = null;
        protected Handler handler = new Handler();
        private Map<String, String> barTexts = new HashMap<>();
        /**
         * At most one countdown runs; every path that starts a new one cancels the old one first.
         */
        SleepCountDown sleepTimer = null;
        private boolean enabled = true;
        private int offset = 0;
        EmptyCallback emptyCallback = new EmptyCallback() {
        };
        /**
         * Converts a range-bar index into minutes by keeping only the digits of the bar label at
         * that index. For example a label "30 Min" yields 30 and starts a 30-minute sleep timer. A
         * label without digits leaves an empty string, which Integer.parseInt rejects with an
         * exception.
         */
        AlarmRangeBar.OnRangeBarChangeListener rangeListener = new AlarmRangeBar.OnRangeBarChangeListener() {

            @Override
            public void onRangeChanged(AlarmRangeBar rangeBar, int value) {
                String timeAsString = getAdapter().getBarTexts().get(value);
                String num = "";
                for (int i = 0; i < timeAsString.length(); i++) {
                    char c = timeAsString.charAt(i);
                    if (c >= '0' && c <= '9') {
                        num += String.valueOf(c);
                    }
                }
                startSleepTimer(Integer.parseInt(num));
            }

            @Override
            public void onRangeStarted(AlarmRangeBar rangeBar, int index) {
            }
        };
        /**
         * Receives changes from switches and sliders inside rows, keyed by item type. sleep_timer
         * gets minutes; beep_setting, indicatorlight and eqsync treat 1 as on and anything else as
         * off.
         */
        SettingsListener settingsListener = new SettingsListener() {

            @Override
            public void onSettingChanged(String uid, final int value) {
                if (uid.equals("sleep_timer")) {
                    startSleepTimer(value);
                } else if (uid.equals("beep_setting")) {
                    // The stored prompt_status is only changed after the device confirms, so a
                    // failed request leaves the local value as it was.
                    boolean boolValue = value == 1 ? true : false;
                    DeviceSettingAction.setDeviceEnabledState(boolValue, WAApplication.sInstance.selectedDevice, new NoOpCallback() {

                        @Override
                        public void onError2(Exception error) {
                            super.onError2(error);
                            Logger.e("Device-Setting", "SetPromptStatus faile: " + error.getLocalizedMessage());
                        }

                        @Override
                        public void onSuccess2(Object body) {
                            super.onSuccess2(body);
                            if (value == 1) {
                                WAApplication.sInstance.selectedDevice.devStatus.prompt_status = 1;
                            } else {
                                WAApplication.sInstance.selectedDevice.devStatus.prompt_status = 0;
                            }
                            String responseString = "";
                            if (body instanceof HttpResult) {
                                responseString = ((HttpResult) body).url;
                                responseString = "SetPromptStatus success: " + responseString;
                            } else {
                                responseString = "SetPromptStatus success: " + responseString;
                            }
                            Logger.e("MUZO-UI", responseString);
                        }
                    });
                } else if (uid.equals("indicatorlight")) {
                    DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(WAApplication.sInstance.selectedDevice.uuid);
                    if (ds == null)
                        return;
                    DeviceCommandSender commandSender = ds.getCommandSender();
                    if (commandSender != null) {
                        // The indicator light and EQ sync changes are sent as raw MCU commands and
                        // the local devStatus value is set before sending, without waiting for a
                        // reply. For example value 1 sends MCU+PAS+SLCON& for the indicator light
                        // and MCU+PAS+ATO& for EQ sync.
                        String cmd = value == 1 ? "MCU+PAS+SL" + "CON&" : "MCU+PAS+SL" + "COF&";
                        WAApplication.sInstance.selectedDevice.devStatus.indicator_light = value;
                        commandSender.sendCommand(cmd);
                    }
                } else if (uid.equals("eqsync")) {
                    DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(WAApplication.sInstance.selectedDevice.uuid);
                    if (ds == null)
                        return;
                    DeviceCommandSender commandSender = ds.getCommandSender();
                    if (commandSender != null) {
                        String cmd = value == 1 ? "MCU+PAS+AT" + "O&" : "MCU+PAS+AT" + "N&";
                        WAApplication.sInstance.selectedDevice.devStatus.eq_sync = value;
                        commandSender.sendCommand(cmd);
                    }
                }
            }
        };
        private ItemSelectListener itemListener = null;
        EQReciver eqReceiver = new EQReciver();

        /**
         * Registers the EQ receiver for eqband.change, OverriedVolume.change and the play-medium
         * action, then inflates the layout and builds the list. The popup is sized with -1 for
         * width and height, made focusable and not dismissed by outside touches, and given a
         * background that variantUi can replace.
         */
        public DlgOptions(Context context) {
            super(context);
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("eqband.change");
            mIntentFilter.addAction("OverriedVolume.change");
            mIntentFilter.addAction("play medium update ");
            // RECEIVER_EXPORTED only exists from API 33, so on that branch the receiver is
            // registered with it and older versions use the two-argument form.
            if (SdkVersionUtils.ConnectionState.isApi33OrLater()) {
                context.registerReceiver(eqReceiver, mIntentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(eqReceiver, mIntentFilter);
            }
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.dlg_setting_options_2, null);
            setContentView(contentView);
            initViews();
            setupItemClicks();
            setWidth(-1);
            setHeight(-1);
            // With statusBarInset the popup may draw under the system bars, so the content is
            // padded by the status bar height at the top and, when a navigation bar exists, by its
            // height at the bottom.
            if (FeatureFlags.statusBarInset) {
                setClippingEnabled(false);
                int statusbarHeight = ViewUtils.getStatusBarHeight();
                int navigationBarHeight = 0;
                if (ViewUtils.hasNavigationBar((Activity) context)) {
                    navigationBarHeight = ViewUtils.getNavigationBarHeight((Activity) context);
                }
                contentView.setPadding(0, statusbarHeight, 0, navigationBarHeight);
            }

            setOutsideTouchable(false);
            setFocusable(true);
            ColorDrawable dw = new ColorDrawable(-1);
            setBackgroundDrawable(dw);
            if (FeatureFlags.variantUi) {
                Drawable background = null;
                if (FeatureFlags.customBackground) {
                    background = new ColorDrawable(ThemeColors.contentBgColor);
                } else {
                    background = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                }

                if (background != null) {
                    setBackgroundDrawable(background);
                }
            }
            this.setAnimationStyle(R.style.dlg_favorite_anim_style);
        }

        /**
         * Shows loading, with a handler fallback that hides it after 15 s in case no reply comes,
         * then asks the selected device to shut down after minutes × 60 seconds. On success the
         * countdown restarts; zero clears the label. For example 30 minutes sends 1800 and counts
         * down 1,800,000 ms in steps of 1000 ms.
         */
        private void startSleepTimer(int minutes) {
            DeviceItem device = WAApplication.sInstance.selectedDevice;
            if (device == null)
                return;
            UiUtils.showLoading((Activity) context, 15000L);
            if (handler == null) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UiUtils.hideLoading((Activity) context);
                }
            }, 15000L);
            final int seconds = minutes * 60;
            DeviceSettingAction.shutdownDevice(device, seconds, new DeviceSettingAction.StringResponseCallback() {
                @Override
                public void onFailure(Throwable error) {
                    UiUtils.hideLoading((Activity) context);
                }

                @Override
                public void onSuccess(String body) {
                    UiUtils.hideLoading((Activity) context);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (sleepTimer != null) {
                                sleepTimer.cancel();
                                sleepTimer = null;
                            }
                            if (seconds > 0) {
                                sleepTimer = new SleepCountDown(seconds * 1000, 1000L);
                                sleepTimer.start();
                            } else {
                                updateSleepCountdown(0);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Formats seconds as HH:MM:SS when at least one hour is left and MM:SS otherwise, with
         * each part padded to two digits. For example 3725 becomes 01:02:05 and 125 becomes 02:05.
         */
        final String formatTime(long surplusSecond) {
            long hour = surplusSecond / 3600;
            long minute = surplusSecond % 3600 / 60;
            long second = surplusSecond % 3600 % 60;
            String strTime = "";
            if (hour > 0) {
                strTime = (hour < 10 ? "0" + hour : hour) + ":" +
                        (minute < 10 ? "0" + minute : minute) + ":" +
                        (second < 10 ? "0" + second : second);
            } else
                strTime = (minute < 10 ? "0" + minute : minute) + ":" +
                        (second < 10 ? "0" + second : second);

            return strTime;
        }

        /**
         * An empty label or None shows Off, Custom shows the localized custom text, and anything
         * else is shown as it comes. Without a visible EQ row nothing is changed.
         */
        private void updateEqLabel(String label) {
            TextView eqTextView = getAdapter().findEqBandView();
            if (eqTextView != null && eqTextView != null) {
                if (TextUtils.isEmpty(label) || label.equals("None")) {
                    eqTextView.setText("Off");
                } else if (label.equals("Custom")) {
                    eqTextView.setText(ThemeUtils.getLocalizedText("NewPlayView_Custom"));
                } else {
                    eqTextView.setText(label);
                }
            }
        }

        /**
         * Formats the text first, then posts the update so countdown ticks are applied through the
         * handler; zero or less clears the timer text.
         */
        private void updateSleepCountdown(final int surplusSecond) {
            if (handler == null) return;
            final String formatedTime = formatTime(surplusSecond);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    DlgPopupOptionsAdapter adapter = getAdapter();
                    if (adapter == null)
                        return;
                    TextView timerView = adapter.findShutdownTextView();
                    adapter.findShutdownSwitch();
                    if (timerView != null) {
                        if (surplusSecond <= 0) {
                            timerView.setText("");
                        } else {
                            timerView.setText(formatedTime);
                        }
                    }
                }
            });
        }

        /**
         * Header rows shift the ListView position, so the header count is subtracted before
         * indexing the adapter's items. The header itself was added as non-selectable, and a tap
         * on the footer dismisses the popup.
         */
        private void setupItemClicks() {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                    DlgPopupOptionsAdapter adapter = getAdapter();
                    if (adapter == null)
                        return;
                    if (view == footerView) {
                        dismiss();
                    } else {
                        if (itemListener != null) {
                            position = position - listView.getHeaderViewsCount();
                            if (position >= 0)
                                itemListener.onItemSelected(position, adapter.getItems());
                        }
                    }
                }
            });
        }

        /**
         * Wires the range-bar and settings listeners into the adapter and builds the sleep-timer
         * bar labels. Each label is the localized minute value followed by the localized Min text,
         * keyed by bar index from 0.
         */
        private DlgPopupOptionsAdapter createAdapter() {
            DlgPopupOptionsAdapter adapter = new DlgPopupOptionsAdapter(context, listView);
            adapter.setRangeBarChangeListener(rangeListener);
            adapter.setSettingsListener(settingsListener);
            adapter.setSeekBarListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seekBar.getProgress();
                }
            });

            HashMap<Integer, String> unit = new HashMap<>();
            String[] arrs = ThemeUtils.getStringArray("devicemanage_devicehome_shutdown");
            // The first entry of the shutdown array is skipped and five entries from index 1 are
            // copied, so the array needs at least six entries. With more than six, the slots past
            // the fifth stay null.
            String[] arr_min = new String[arrs.length - 1];
            System.arraycopy(arrs, 1, arr_min, 0, 5);
            for (int i = 0; i < arr_min.length; i++) {
                String str = ThemeUtils.getLocalizedText(arr_min[i]) + ThemeUtils.getLocalizedText("devicelist_Min");
                unit.put(i, str);
            }
            adapter.setBarTexts(unit);

            return adapter;
        }

        /**
         * addHeaderView and addFooterView make ListView wrap the adapter in a
         * HeaderViewListAdapter, so the wrapped adapter is unwrapped before the cast.
         */
        final DlgPopupOptionsAdapter getAdapter() {
            if (listView == null)
                return null;
            if (listView.getAdapter() instanceof HeaderViewListAdapter)
                return (DlgPopupOptionsAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
            else
                return (DlgPopupOptionsAdapter) listView.getAdapter();
        }

        /**
         * Used when EqHelper.isEq10Hp() is true. EQStat "Off" shows Off; any other state shows the
         * preset name, or the localized custom text when the name is empty or Custom. The adapter
         * is read before the request and kept for the callback.
         */
        private void updateEqStatus() {
            DeviceItem device = WAApplication.sInstance.selectedDevice;
            if (device == null)
                return;
            final DlgPopupOptionsAdapter adapter = getAdapter();
            DeviceSettingAction.getEqBand(device, new NoOpCallback() {

                @Override
                public void onSuccess2(Object body) {
                    super.onSuccess2(body);
                    if (body == null || (!(body instanceof HttpResult))) {
                        onError2(new Exception("fail"));
                        return;
                    }
                    HttpResult httpResult = (HttpResult) body;
                    String result = httpResult.url;

                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean isOff = false;
                        String eqName = "";
                        if (obj.has("EQStat")) {
                            String stat = obj.getString("EQStat");
                            if (stat.equals("Off")) {
                                isOff = true;
                            } else {
                                isOff = false;
                            }
                        }
                        if (obj.has("Name")) {
                            eqName = obj.getString("Name");
                        }

                        TextView eqTextView = adapter.findEqBandView();
                        if (eqTextView != null && eqTextView != null) {
                            if (isOff) {
                                eqTextView.setText("Off");
                            } else {
                                if (TextUtils.isEmpty(eqName)) {
                                    eqTextView.setText(ThemeUtils.getLocalizedText("NewPlayView_Custom"));
                                } else if (eqName.equals("Custom")) {
                                    eqTextView.setText(ThemeUtils.getLocalizedText("NewPlayView_Custom"));
                                } else {
                                    eqTextView.setText(eqName);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError2(new Exception("fail"));
                    }
                }

                @Override
                public void onError2(Exception error) {
                    super.onError2(error);
                }
            });
        }

        /**
         * Used when EQ support exists but isEq10Hp() is false. The reply is parsed into
         * NewBandEQInfo, and a non-empty plugin URI becomes EqualizerConfig's current source,
         * which EQReciver later compares against. On shows the name or the custom text; anything
         * but On shows Off.
         */
        private void updateEqBandV2() {
            DeviceItem device = WAApplication.sInstance.selectedDevice;
            final DlgPopupOptionsAdapter adapter = getAdapter();
            DeviceSettingAction.getEqLv2Band(device, "", new NoOpCallback() {

                @Override
                public void onSuccess2(Object body) {
                    if (body == null || (!(body instanceof HttpResult))) {
                        onError2(new Exception("fail"));
                        return;
                    }
                    HttpResult httpResult = (HttpResult) body;
                    String result = httpResult.url;

                    Logger.e("Device-Setting", "getEQBandV2 body:" + result);
                    NewBandEQInfo entity = JsonParser.JsonParserHolder.get().parse(result, NewBandEQInfo.class);
                    TextView eqTextView = adapter.findEqBandView();
                    if (entity != null) {

                        if (!TextUtils.isEmpty(entity.getPluginURI()))
                            EqualizerConfig.setCurrentSource(entity.getPluginURI());
                        boolean newOn = false;
                        if (entity.getEQStat() != null) {
                            newOn = entity.getEQStat().equals("On");
                        }
                        String newEQName = entity.getName();

                        if (eqTextView != null && eqTextView != null) {
                            if (newOn) {
                                if (TextUtils.isEmpty(newEQName)) {
                                    eqTextView.setText(ThemeUtils.getLocalizedText("NewPlayView_Custom"));
                                } else if (newEQName.equals("Custom")) {
                                    eqTextView.setText(ThemeUtils.getLocalizedText("NewPlayView_Custom"));
                                } else {
                                    eqTextView.setText(newEQName);
                                }
                            } else {
                                eqTextView.setText("Off");
                            }
                        }
                    } else {
                        onError2(new Exception("result is null"));
                    }
                }

                @Override
                public void onError2(Exception error) {
                    Logger.e("Device-Setting", "getEQBandV2 e:" + error);
                }
            });
        }

        private String getDeviceName() {
            DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
            if (selectedDevice != null) {
                if (FeatureFlags.variantUi) {
                    return "" + selectedDevice.Name;
                }
                return selectedDevice.Name;
            }
            return "";
        }

        public void setItemListener(ItemSelectListener itemListener) {
            this.itemListener = itemListener;
        }

        /**
         * Skipped unless MenuBarUtils finds bit 22 in the capability, plm_support and streams
         * values, and skipped for a device whose pendSlave is "slave". Otherwise it shows loading,
         * reads the remaining seconds, puts them in the timer row and restarts the local countdown
         * from that value.
         */
        private void requestSleepTimerStatus() {
            DeviceItem device = WAApplication.sInstance.selectedDevice;
            if (device == null)
                return;
            // if the device does not support sleep timer
            DeviceProperty stat = device.devStatus;
            int streams = stat.streams;
            int plm_support = stat.plm_support;
            int capability = stat.capability;
            boolean canSupported = MenuBarUtils.supportsPlmCapability(new MenuBarState(capability, plm_support, streams), 22);
            if (!canSupported) {
                return;
            }
            if (device.pendSlave.equals("slave")) {
                return;
            }

            UiUtils.showLoading((Activity) context, 15000L);
            DeviceSettingAction.getSleepTimer(device, new DeviceSettingAction.StringResponseCallback() {
                @Override
                public void onSuccess(final String obj) {
                    UiUtils.hideLoading((Activity) context);
                    if (handler == null) return;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DlgPopupOptionsAdapter adapter = getAdapter();
                            if (adapter == null)
                                return;

                            final int seconds;
                            try {
                                // A reply that is not an integer leaves the row and any running
                                // countdown untouched.
                                seconds = Integer.parseInt(obj.toString());
                            } catch (NumberFormatException e) {
                                return;
                            }

                            final TextView view = adapter.findShutdownTextView();
                            final Switch switchView = adapter.findShutdownSwitch();
                            final AlarmRangeBar rangeBar = adapter.findShutdownRangeBar();
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (view != null) {
                                        if (seconds <= 0) {
                                            view.setText("");

                                            if (sleepTimer != null) {
                                                sleepTimer.cancel();
                                                sleepTimer = null;
                                            }
                                            return;
                                        } else {
                                            if (rangeBar != null)
                                                rangeBar.setThumbIndices(0);
                                            view.setText(formatTime(seconds));
                                            if (switchView != null) switchView.setChecked(true);
                                        }
                                    }
                                }

                            });

                            // The replacement countdown starts whenever the reply parses, since
                            // the return above only ends the posted view update.
                            if (sleepTimer != null) {
                                sleepTimer.cancel();
                                sleepTimer = null;
                            }
                            sleepTimer = new SleepCountDown(seconds * 1000, 1000L);
                            sleepTimer.start();
                        }
                    });
                }

                @Override
                public void onFailure(Throwable error) {
                    UiUtils.hideLoading((Activity) context);
                }
            });
        }

        /**
         * Finds the list and layout, builds a footer Back label and a header with the selected
         * device name, and adjusts them for the UI flags. compactMenu turns the header into a
         * title bar with a tinted back button and hides the footer. leftAlignedTitle places the
         * name right of the back area. The adapter is set last, after the header and footer have
         * been added.
         */
        private void initViews() {
            listView = (ListView) contentView.findViewById(R.id.vlist);
            popLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
            footerView = LayoutInflater.from(context).inflate(R.layout.item_cancel_layout, null);
            backTitle = (TextView) footerView.findViewById(R.id.vtitle);
            backTitle.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("devicelist_BACK")));
            backTitle.setEnabled(false);
            backTitle.setTextColor(context.getResources().getColor(R.color.black));
            if (FeatureFlags.variantUi) {
                listView.setSelector(R.drawable.transparent);
                listView.setDivider(new ColorDrawable(WAApplication.sInstance.getResources().getColor(R.color.color_9B9B9B)));
                listView.setDividerHeight(1);
            }
            if (FeatureFlags.newDeviceListUi) {
                listView.setDivider(null);
                listView.setDividerHeight(0);
            }
            // A height of -1 on the layout params makes the popup layout fill its parent under
            // compactMenu.
            if (FeatureFlags.compactMenu) {
                if (popLayout != null) {
                    RelativeLayout.LayoutParams pLayoutParams = (android.widget.RelativeLayout.LayoutParams) popLayout.getLayoutParams();
                    pLayoutParams.height = -1;
                    popLayout.setLayoutParams(pLayoutParams);
                }

            }
            headerView = LayoutInflater.from(context).inflate(R.layout.item_devicename_layout, null);
            TextView name = (TextView) headerView.findViewById(R.id.vname);
            String deviceName = getDeviceName();
            name.setText(deviceName);
            if (FeatureFlags.compactMenu) {
                RelativeLayout layoutBack = (RelativeLayout) headerView.findViewById(R.id.rl_back);
                if (layoutBack != null) {
                    layoutBack.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                name.setPadding((int) WAApplication.sResources.getDimension(R.dimen.width_10), 0, 0, 0);
                name.setLayoutParams(params);

                name.setText(deviceName);
                name.setTextColor(ThemeColors.whiteIcon);

                footerView.setVisibility(View.GONE);
                View vBack = headerView.findViewById(R.id.vback);
                if (vBack != null) {
                    vBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DlgOptions.this.dismiss();
                        }
                    });
                }

                if (headerView != null)
                    headerView.setBackgroundColor(ThemeColors.accentQuaternary);
                if (FeatureFlags.variantUi) {
                    headerView.setBackgroundColor(ThemeColors.darkBg);
                }
                int[] status = {ThemeColors.whiteSecondary, ThemeColors.grayNote};
                Drawable drawable_nor = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
                ColorStateList stateColor = ThemeUtils.createPressedColorList(status[0], status[1]);
                Drawable newDrawable = ThemeUtils.mutateDrawable(drawable_nor);
                if (newDrawable != null) {
                    newDrawable = ThemeUtils.tintDrawable(newDrawable, stateColor);
                    vBack.setBackground(newDrawable);
                }
            }

            if (FeatureFlags.leftAlignedTitle) {
                RelativeLayout leftLayout = (RelativeLayout) headerView.findViewById(R.id.rl_back);
                if (leftLayout != null) {
                    leftLayout.getLayoutParams().width = (int) WAApplication.sResources.getDimension(R.dimen.width_40);
                    leftLayout.setMinimumWidth((int) WAApplication.sResources.getDimension(R.dimen.width_40));
                    leftLayout.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
                params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                name.setPadding((int) WAApplication.sResources.getDimension(R.dimen.width_1), 0, 0, 0);
                name.setLayoutParams(params);
                // Places the name just right of the back area.
                name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }

            // The header is added with isSelectable false, so it neither highlights nor sends taps
            // to the item listener.
            listView.addHeaderView(headerView, null, false);
            listView.addFooterView(footerView);
            listView.setAdapter(createAdapter());
        }

        /**
         * The adapter receives the caller's already filtered list and redraws; it is a no-op while
         * no adapter is attached.
         */
        private void refreshList(List<DlgPopupOptionsItemBase> selections) {
            DlgPopupOptionsAdapter adapter = getAdapter();
            if (adapter == null)
                return;
            adapter.setItems(selections);
            adapter.notifyDataSetChanged();
        }

        /**
         * Like every apply*More method, this drops status 3 items, sets the more text of the
         * matching item on the shared item object, so it survives later refreshes, and redraws. A
         * null or empty name falls back to the current play medium label.
         */
        public void applyAudioInputMore(List<DlgPopupOptionsItemBase> selections, String name) {
            List<DlgPopupOptionsItemBase> array = new ArrayList<DlgPopupOptionsItemBase>();
            for (DlgPopupOptionsItemBase item : selections) {
                if (item.status == 3)
                    continue;

                if (item.type.equals("Audio_input")) {
                    if (CoreUtils.isNullOrEmptyObject(name))
                        item.more = getPlayMediumName();
                    else
                        item.more = name;
                }

                array.add(item);
            }
            refreshList(array);
        }

        public void applyGroupDelayMore(List<DlgPopupOptionsItemBase> selections, String name) {
            List<DlgPopupOptionsItemBase> array = new ArrayList<DlgPopupOptionsItemBase>();
            for (DlgPopupOptionsItemBase item : selections) {
                if (item.status == 3)
                    continue;

                if (item.type.equals("Group_audio_delay")) {
                    item.more = name;
                }

                array.add(item);
            }
            refreshList(array);
        }

        public void applyOverrideMore(List<DlgPopupOptionsItemBase> selections, String override) {
            List<DlgPopupOptionsItemBase> array = new ArrayList<DlgPopupOptionsItemBase>();
            for (DlgPopupOptionsItemBase item : selections) {
                if (item.status == 3)
                    continue;

                if (item.type.equals("device_status_ovrride_volume_buttons")) {
                    item.more = override;
                }

                array.add(item);
            }
            refreshList(array);
        }

        public void applyPowerModeMore(List<DlgPopupOptionsItemBase> selections, String override) {
            List<DlgPopupOptionsItemBase> array = new ArrayList<DlgPopupOptionsItemBase>();
            for (DlgPopupOptionsItemBase item : selections) {
                if (item.status == 3)
                    continue;

                if (item.type.equals("PowerMode")) {
                    item.more = override;
                }

                array.add(item);
            }
            refreshList(array);
        }

        public void applySubwooferMore(List<DlgPopupOptionsItemBase> selections, String override) {
            List<DlgPopupOptionsItemBase> array = new ArrayList<DlgPopupOptionsItemBase>();
            for (DlgPopupOptionsItemBase item : selections) {
                if (item.status == 3)
                    continue;

                if (item.type.equals("SUbWOOFER")) {
                    item.more = override;
                }

                array.add(item);
            }
            refreshList(array);
        }

        /**
         * Re-reads the selected device's name into the header; the list rows are not rebuilt.
         */
        public void refreshDeviceName() {
            TextView name = (TextView) headerView.findViewById(R.id.vname);
            String deviceName = getDeviceName();
            name.setText(deviceName);

        }

        private void onDismissCleanup() {
        }

        /**
         * The receiver is unregistered only on the first dismiss and then set to null, because
         * unregistering the same receiver twice throws.
         */
        @Override
        public void dismiss() {
            onDismissCleanup();
            super.dismiss();
            if (this.eqReceiver != null) {
                context.unregisterReceiver(this.eqReceiver);
                this.eqReceiver = null;
            }
        }

        /**
         * Every time the popup appears it also refreshes the sleep-timer row and, for devices with
         * EQ support, the EQ label, using the method that matches isEq10Hp().
         */
        @Override
        public void showAtLocation(View parent, int gravity, int x, int y) {
            super.showAtLocation(parent, gravity, x, y);
            requestSleepTimerStatus();
            DeviceItem device = WAApplication.sInstance.selectedDevice;
            if (device != null) {
                if (EqHelper.hasEqSupport(device)) {
                    if (EqHelper.isEq10Hp()) {
                        updateEqStatus();
                    } else {
                        updateEqBandV2();
                    }
                }
            }
        }

        public void onSkinChanged() {
        }

        /**
         * Observer hook for skin changes; only a SkinChangeEvent reaches onSkinChanged.
         */
        @Override
        public void update(Observable observable, Object data) {
            if (data instanceof SkinChangeEvent)
                onSkinChanged();
        }

        public void refreshAdapter() {
            BaseAdapter adapter = getAdapter();
            if (adapter == null)
                return;
            adapter.notifyDataSetChanged();
        }

        /**
         * Default redraw: the list is copied without the status 3 items and the copy goes to the
         * adapter, so the caller's list keeps every item.
         */
        public void refreshItems(List<DlgPopupOptionsItemBase> items) {
            List<DlgPopupOptionsItemBase> temps = new ArrayList<DlgPopupOptionsItemBase>();
            for (DlgPopupOptionsItemBase item : items) {
                if (item.status == 3)
                    continue;

                temps.add(item);
            }

            refreshList(temps);
        }

        /**
         * For example type "A" and source "B" are shown as A#B; null parts come out as the text
         * null.
         */
        public void applyAudioOutputMore(List<DlgPopupOptionsItemBase> selections, String type, String source) {
            List<DlgPopupOptionsItemBase> array = new ArrayList<DlgPopupOptionsItemBase>();
            for (DlgPopupOptionsItemBase item : selections) {
                if (item.status == 3)
                    continue;

                if (item.type.equals("Audio_output")) {
                    item.more = type + "#" + source;
                }

                array.add(item);
            }
            refreshList(array);
        }

        public void refreshAudioInput(List<DlgPopupOptionsItemBase> selections) {
            applyAudioInputMore(selections, "");
        }

        /**
         * Each tick reports the whole seconds left, for example 61500 ms as 61, shown as 01:01.
         * onFinish reports 0, which clears the timer text.
         */
        class SleepCountDown extends CountDownTimer {

            public SleepCountDown(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onFinish() {
                updateSleepCountdown(0);
            }

            @Override
            public void onTick(long arg0) {
                updateSleepCountdown((int) (arg0 / 1000L));
            }

        }

        /**
         * Receives the position among the visible rows together with the list the adapter is
         * showing, so the index is valid for that list.
         */
        public interface ItemSelectListener {
            void onItemSelected(int index, List<DlgPopupOptionsItemBase> items);

        }

        /**
         * A play-medium update re-queries the EQ state. Any other registered action carries the
         * preset in EQBAND. On the isEq10Hp() path it is shown directly. On the other path it is
         * shown only when EQTYPE equals the current EQ source, and when isEq3001OrLater() is also
         * true, only when EQSOURCE matches the key of the current input.
         */
        public class EQReciver extends BroadcastReceiver {
            @Override
            public void onReceive(Context arg0, Intent arg1) {

                if (arg1.getAction().equals("play medium update ")) {
                    DeviceItem device = WAApplication.sInstance.selectedDevice;
                    if (device != null) {
                        if (EqHelper.hasEqSupport(device)) {
                            if (EqHelper.isEq10Hp()) {
                                updateEqStatus();
                            } else {
                                updateEqBandV2();
                            }
                        }
                    }
                } else {
                    String eqName = arg1.getStringExtra("EQBAND");
                    if (EqHelper.isEq10Hp()) {
                        updateEqLabel(eqName);
                    } else {
                        String type = arg1.getStringExtra("EQTYPE");
                        String eqSource = arg1.getStringExtra("EQSOURCE");
                        Logger.e("EQBandReciver", "eqband=" + eqName + "  eqtype=" + type + " eqSource=" + eqSource);
                        // The input count from AudioInputHelper is used as the index into
                        // EqualizerConfig's source ids, and the key found there is what EQSOURCE
                        // has to match.
                        int currentSource = AudioInputHelper.getInputCount(WAApplication.sInstance.selectedDevice);
                        String currentKey = EqualizerConfig.getSourceIds().get(currentSource);
                        if (EqualizerConfig.getCurrentSource().equals(type)) {
                            if (EqHelper.isEq3001OrLater() && !TextUtils.isEmpty(currentKey) && !currentKey.equalsIgnoreCase(eqSource)) {
                                return;
                            }
                            updateEqLabel(eqName);
                        }
                    }
                }
            }
        }

        public class LineOutLevelReciver extends BroadcastReceiver {
            DlgOptions options;

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                options.refreshAdapter();
            }
        }
    }

    /**
     * Marker event with no fields; receiving it redraws the audio input row from the current play
     * medium.
     */
    public static class AudioInputEvent {

    }

    /**
     * Callback from row controls; uid is the item type and value is minutes for sleep_timer and 1
     * or 0 for the on/off settings.
     */
    public interface SettingsListener {

        void onSettingChanged(String uid, int value);

    }

    /**
     * One-shot timer for a device uuid: start() schedules the task right away and then every 2000
     * ms. Each run counts itself, and once the count reaches maxRuns it cancels, hides loading and
     * posts releaseOptions to the outer handler; runs before that refresh the device.
     */
    class PollingTimer extends Timer {

        String uuid;

        AtomicInteger counter = new AtomicInteger(0);
        final int maxRuns = 1;
        final int periodMs = 2000;

        public PollingTimer(String uuid) {
            this.uuid = uuid;
        }

        public void start() {
            this.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    // With maxRuns at 1 the first run already reaches the limit, so the menu is
                    // released on that run and refreshDevice is not reached.
                    int counterV = counter.addAndGet(1);
                    if (counterV >= maxRuns) {
                        cancel();
                        UiUtils.hideLoading((Activity) context);
                        handler.post(() -> dismissOptions());
                    } else {
                        WAApplication.deviceCallback.refreshDevice(uuid);
                    }
                }

                private void dismissOptions() {
                    releaseOptions();
                }
            }, 0L, (long) periodMs);
        }
    }
}
