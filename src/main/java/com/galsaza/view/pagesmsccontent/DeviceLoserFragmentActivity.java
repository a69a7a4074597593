/*
 * Base activity that reacts to device-lost, Wi-Fi, firmware-upgrade and Bluetooth broadcasts while
 * it is between onResume and onStop. Device and Wi-Fi events go to empty hooks for subclasses. A
 * firmware success for a known device opens a reset dialog. Bluetooth on/off becomes an EventBus
 * message. Confirming the reset requests the device's extra info, and five seconds after success
 * the device's IP cache entry is removed and it is reported offline. handleVolumeKey routes volume
 * keys either to the activity's progress view or to VolumeController.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.EventMessageItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.VolumeController;
import com.galsaza.utils.device.IPCacheUtil;

import org.greenrobot.eventbus.EventBus;

import app.lang.ThemeUtils;

import java.util.List;

import logging.Logger;

import app.net.NoOpCallback;

import app.settings.FeatureFlags;

import app.ui.UiUtils;

import player.host.MediaInfoHolder;

import app.dialog.AlertDialogBuilder;

/**
 * Listens for device, Wi-Fi, firmware upgrade and Bluetooth state broadcasts.
 */
public class DeviceLoserFragmentActivity extends RUDY_IndicatorFragmentActivity {
    /**
     * Created with the activity, so it posts to that thread's looper. It is used to delay the
     * offline step after a reset.
     */
    public Handler handler = new Handler();
    /**
     * This is optional. When it is null, handleVolumeKey hands keys to VolumeController.
     */
    protected com.views.view.progress.VolumeProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Hook for subclasses. It is empty here and is called for the "device losed" action.
     */
    protected void onDeviceLost() {
    }


    /**
     * Each action string compared here must match the one added in onResume character for
     * character, including the two spaces in "wifi  connected".
     */
    BroadcastReceiver deviceStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("device losed")) {
                onDeviceLost();
            } else if (action.equals("wifi disconnected")) {
                onWifiDisconnected();
            } else if (action.equals("wifi  connected")) {
                onWifiConnected();
            } else if (action.equals("firmware upgrade success")) {
                // A broadcast without a uuid extra, or for a uuid UpnpDeviceManager does not know,
                // is ignored.
                if (!intent.hasExtra("uuid")) {
                    return;
                }
                String uuid = intent.getStringExtra("uuid");
                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (device == null) {
                    return;
                }
                showFirmwareResetDialog(device);
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                // A missing extra gives 0, which is neither STATE_OFF nor STATE_ON. The
                // intermediate turning-on and turning-off states are also skipped.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                if (state == BluetoothAdapter.STATE_OFF
                    || state == BluetoothAdapter.STATE_ON){
                    // The event carries only its type, not the new adapter state.
                    EventMessageItem eventMessageItem = new EventMessageItem();
                    eventMessageItem.setType(EventMessageItem.MessageType.BlueTooth_Type);
                    EventBus.getDefault().post(eventMessageItem);
                }

            }

        }
    };

    /**
     * Shows loading with 15000 ms passed to showLoading, then requests the device's extra info. On
     * error it only hides the loading view. On success it waits 5000 ms before the cache and
     * offline steps.
     */
    private void resetDevice(DeviceItem device) {
        UiUtils.showLoading(this, 15000L);
        DeviceSettingAction.getDeviceExtra(device, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                UiUtils.hideLoading(DeviceLoserFragmentActivity.this);
            }

            @Override
            public void onSuccess2(Object extra) {
                super.onSuccess2(extra);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (device != null) {
                            // The cached IP is dropped before the offline report, and both steps
                            // use the same uuid.
                            IPCacheUtil.instance.removeCacheItem(device.uuid);
                            WAApplication.deviceCallback.handleDeviceOffline(device.uuid);
                        }
                        // Hidden after the offline step, so the loading view covers the whole 5000
                        // ms wait.
                        UiUtils.hideLoading(DeviceLoserFragmentActivity.this);
                    }
                }, 5000);
            }
        });
    }

    /**
     * Returns true when the key is consumed. Keycodes 24, 25 and 164 are volume up, volume down
     * and mute. Without a volume view of its own the key goes to VolumeController, as onKeyDown's
     * keys do.
     */
    protected boolean handleVolumeKey(int keyCode, float inc, KeyEvent event) {
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (device != null) {
            if (progressView == null) {
                return VolumeController.getInstance(MediaInfoHolder.appContext).handleKeyEvent(device, keyCode, inc, event);
            }
            int vol = device.devInfoExt.getDlnaCurrentVolume();
            if (progressView != null) {
                // With the volumeKeyControl flag on and volum_control equal to 1, the volume and
                // mute keys are consumed without touching the overlay.
                if (FeatureFlags.volumeKeyControl && device.devStatus.volum_control == 1 && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)) {
                    return true;
                }
                // The overlay is synced to the device's current DLNA volume before the key is
                // applied, so the step starts from the device's value.
                progressView.setVolume(vol);
                if (FeatureFlags.showDeviceNameOnVolume) {
                    DeviceItem cur = WAApplication.sInstance.currentDevice;
                    if (cur != null) {
                        String name = cur.Name;
                        // An empty device name falls back to the SSID from the device status.
                        if (TextUtils.isEmpty(name)) {
                            name = WAApplication.sInstance.currentDevice.devStatus.ssid;
                        }
                        progressView.getView().setTextLing(name);
                    }
                }
                // Keys the overlay does not handle fall through and return false.
                if (progressView.handleKey(keyCode, inc, event)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag stops a second onResume from registering the same receiver twice.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("device losed");
            filter.addAction("wifi disconnected");
            filter.addAction("wifi  connected");
            filter.addAction("firmware upgrade success");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            // On these SDK levels the receiver is registered as not exported, so other apps cannot
            // send it these actions. System broadcasts such as the Bluetooth one still arrive.
            if (SdkVersionUtils.instance.needsExportedFlag()){
                registerReceiver(deviceStateReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
            }else{
                registerReceiver(deviceStateReceiver
                        ,filter);
            }

            receiverRegistered = true;
        }

    }

    @Override
    protected int populateTabs(List<TabInfo> mTabs) {
        return 83;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pairs with registration in onResume, so a stopped activity gets no broadcasts. The flag
        // check avoids unregistering a receiver that is not registered, which Android rejects with
        // an exception.
        if (receiverRegistered) {
            unregisterReceiver(deviceStateReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * True only while deviceStateReceiver is registered. onResume sets it and onStop clears it.
     */
    boolean receiverRegistered = false;

    /**
     * Hook for subclasses, called on "wifi disconnected".
     */
    protected void onWifiDisconnected() {
    }

    /**
     * Hook for subclasses, called on "wifi  connected".
     */
    protected void onWifiConnected() {
    }

    /**
     * Only the confirm button is shown. Confirming dismisses the dialog and then starts
     * resetDevice for this device.
     */
    private void showFirmwareResetDialog(DeviceItem device) {
        final AlertDialogBuilder dlg = new AlertDialogBuilder(this);
        dlg.build();
        dlg.setMessage(ThemeUtils.getLocalizedText("firmware_force_reset"));
        dlg.setBackground(R.drawable.shape_alexalanguage_dlg_frame);
        dlg.showConfirmButton(true);
        dlg.showCancelButton(false);
        dlg.setConfirmText(ThemeUtils.getLocalizedText("reset_firmware"));
        dlg.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                // Cancel only logs the device name and does not reset anything.
                Logger.e("MUZO-UI", device.Name);
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                resetDevice(device);
            }
        });
        dlg.show();
    }
}
