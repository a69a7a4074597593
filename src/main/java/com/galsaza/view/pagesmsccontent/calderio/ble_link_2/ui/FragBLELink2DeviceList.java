/*
 * Scans for BLE devices, shows them in a selectable list and takes the chosen one toward Wi-Fi
 * setup. onCreateView runs initView, which builds the adapter and starts a scan through
 * onBluetoothReady, and then bindSlots, which wires the list, the next button and the
 * troubleshooting link. Each scan result is merged into the adapter's list and pushed to the
 * adapter through the main-looper handler. Pressing next checks that Wi-Fi is on, connects over
 * BLE, fetches the device's Wi-Fi list with retries when the device needs it, and then opens the
 * password page with selectedDevice. isResumed stops the Wi-Fi list callbacks from navigating
 * while the fragment is paused.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.BLEConnectListener;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.BLEScanListener;
import com.lp.ble.manager.WifiListCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.ble.BLEHelper;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

import logging.Logger;

import setup.ConfigManager;

import ui.ble.BleDeviceAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists the BLE devices found by scanning and lets the user pick one to set up.
 */
public class FragBLELink2DeviceList extends FragBLELink2Base {

    /**
     * Set by the list click listener. connectDevice and showPasswordPage read this field, not a
     * parameter.
     */
    private BleDeviceInfo selectedDevice;
    private boolean scanning = false;

    private boolean scanFinished = false;
    TextView tvInfo1;
    TextView tvInfo2;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    Button nextButton;
    BleDeviceAdapter deviceAdapter = null;

    /**
     * Holds first sightings from the current scan. New-protocol devices are keyed by normalized
     * MAC and others by getAddress. It is cleared at the start of every scan.
     */
    private ConcurrentHashMap<String, BleDeviceInfo> scannedDevices = new ConcurrentHashMap<>();
    /**
     * Runs on the main looper so adapter and button updates happen on the UI thread. Message 1
     * ends a refresh and starts a new scan; message 2 redraws the next button.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    scanning = false;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // This is queued, not called, so the button refresh runs after this message
                    // has finished, including the rescan below.
                    handler.sendEmptyMessage(2);
                    onBluetoothReady();
                    break;
                }
                case 2: {
                    // Sent after a list click and by message 1.
                    refreshNextButton();
                }
            }
        }

    };
    /**
     * Answers the Wi-Fi list request made in onBleConnected. Success and exhausted retries both
     * end on the password page, and dismissing the loading view is part of both paths.
     */
    WifiListCallback wifiListCallback = new WifiListCallback() {
        @Override
        public void onFailed(Exception e) {
            if (!isResumed) return;
            Logger.e("BLE-SETUP", " getWiFiList onFailed: " + e.getLocalizedMessage());
            // retryCount starts at 0 and is checked before it is incremented. Failures seen at
            // counts 0 to 3 each retry, which gives four retries and five requests in all; the
            // failure at count 4 falls through.
            if (retryCount <= 3){
                retryCount++;
                try {
                    // Waits two seconds on the callback's own thread before asking again.
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                requestWifiList();
                return;
            }

            dismissLoadingView();
            // retries exhausted: continue to the password page
            if (handler == null) {
                if (getActivity() == null) {
                    return;
                }
            }
            // Navigation is posted to the main-looper handler and does not run on the callback's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showPasswordPage();
                }
            });
        }

        @Override
        public void onSuccess(List<ApItem> arrayList) {
            // Reset on success so a later run of failures gets the full set of retries.
            retryCount = 0; //reset count.
            if (!isResumed) {
                return;
            }
            Logger.e("BLE-SETUP", " getWiFiList onSuccess");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                    showPasswordPage();
                }
            });
        }
    };

    /**
     * Called from the next button with selectedDevice. The scan is stopped first. With Wi-Fi off,
     * it opens the no-Wi-Fi page with the device and stops there; otherwise it logs the device and
     * connects.
     */
    private void selectDevice(BleDeviceInfo device) {
        BLEManager.getInstance().stopScan();
        WifiManager wifiManager = (WifiManager) WAApplication.sInstance.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            FragBLELink2NoWiFi fragment = new FragBLELink2NoWiFi();
            fragment.setBleDevice(device);
            ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
            return;
        }
        if (device == null) {
            Logger.e("BLE-SETUP", getClassName() + "找不到这个设备");
            return;
        }
        Logger.e("BLE-SETUP", getClassName() + "Selected BluetoothDevice: " + device.getDevice().getName() + ", " + device.getDevice().getAddress());
        connectDevice();
    }

    /**
     * Connects to selectedDevice behind the loading view. Every failure or disconnect callback
     * dismisses the view. On success, control passes to onBleConnected, which dismisses the view
     * itself or leaves that to the Wi-Fi list step.
     */
    private void connectDevice() {
        BLEManager.getInstance().stopScan();
        showLoadingView();

        BLEManager.getInstance().connect(selectedDevice, new BLEConnectListener() {
            @Override
            public void onStartConnect() {
                Logger.e("BLE-SETUP", "onStartConnect");
            }

            @Override
            public void onFailed(int i, String s) {
                Logger.e("BLE-SETUP","onFailed");
                dismissLoadingView();
            }

            @Override
            public void onConnectSuccess(BluetoothGatt bluetoothGatt, int i) {
                Logger.e("BLE-SETUP","onConnectSuccess");
                onBleConnected();
            }

            @Override
            public void onDisConnected(boolean b, BluetoothGatt bluetoothGatt, int i) {
                Logger.e("BLE-SETUP","onDisConnected");
                dismissLoadingView();
            }

            @Override
            public void onConnectFail(Exception e) {
                Logger.e("BLE-SETUP","onConnectFail");
                dismissLoadingView();
            }
        });
    }

    /**
     * A new-protocol device that is not yet connected must first send its Wi-Fi list, so this
     * method returns early and wifiListCallback finishes the step. Any other device goes straight
     * to the password page.
     */
    private void onBleConnected() {
        if (selectedDevice != null) {
            if (selectedDevice.isNewProtocol() && !selectedDevice.isConnected()) {
                // request the Wi-Fi list over BLE first
                Logger.e("BLE-SETUP", " getWiFiList++");
                requestWifiList();
                return;
            }
        }

        // Example: with showAllDevices on, a legacy device starts ConfigManager's configuration.
        // An already connected new-protocol device only stops the scan here.
        if (FeatureFlags.showAllDevices && selectedDevice.isLegacy()) {
            ConfigManager.getInstance().startConfig();
        } else {
            BLEManager.getInstance().stopScan();
        }
        dismissLoadingView();
        showPasswordPage();
    }

    /**
     * Needs an attached LinkDeviceAddActivity. The device chosen in the list travels to the next
     * page through setDevice.
     */
    private void showPasswordPage() {
        FragBLELink2InputPassword fragConnWifiPWD = new FragBLELink2InputPassword();
        fragConnWifiPWD.setDevice(selectedDevice);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragConnWifiPWD, true);
    }

    private void requestWifiList() {
        BLEManager.getInstance().requestWifiList(wifiListCallback);
    }

    /**
     * The next button is enabled only while the adapter has a selection; -1 means none. With no
     * selection, both colors given to createPressedColorList are greenMuted, so the tint shows no
     * pressed change. With a selection, the first color is accentSecondary.
     */
    private void refreshNextButton() {
        if (deviceAdapter == null)
            return;
        int accentColor = ThemeColors.accentSecondary;
        int idleColor = ThemeColors.greenMuted;

        if (deviceAdapter.getSelectedPosition() == -1) {
            nextButton.setEnabled(false);
            accentColor = ThemeColors.greenMuted;
        } else {
            nextButton.setEnabled(true);
        }

        ColorStateList textColor = ThemeUtils.createPressedColorList(accentColor, idleColor);

        Drawable originDrawable = WAApplication.sResources.getDrawable(R.drawable.btn_background);
        Drawable normalBg = ThemeUtils.mutateDrawable(originDrawable);
        if(textColor!=null) {
            normalBg = ThemeUtils.tintDrawable(normalBg, textColor);
        }
        if (normalBg != null && nextButton != null) {
            // The tinted drawable gets its bounds from its minimum size before it is set as the
            // background.
            normalBg.setBounds(0, 0, normalBg.getMinimumWidth(), normalBg.getMinimumHeight());
            nextButton.setBackground(normalBg);
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void updateTheme() {
        if (tvInfo1 != null) {
            tvInfo1.setTextColor(ThemeColors.whiteBg);
        }
        TextView txtReset = tvInfo2;
        if (txtReset != null) {
            txtReset.setTextColor(ThemeColors.primaryHighlight);
        }
    }

    /**
     * Called from initView and by handler message 1. It empties the map and the adapter, then
     * starts a scan whose callbacks filter, merge and post each result.
     */
    @Override
    public void onBluetoothReady() {
        // clear the previous scan results
        if (scannedDevices != null)
            scannedDevices.clear();

        if(deviceAdapter!=null){
            deviceAdapter.clearItems();
        }

        Logger.e("BLE-SETUP", getClassName() + " start scan ble...");
        BLEManager.getInstance().startScan(new BLEScanListener() {
            @Override
            public void onDeviceFound(final BleDeviceInfo device) {
                // skip legacy devices unless all devices are shown
                if (!FeatureFlags.showAllDevices && device.isLegacy()) {
                    return;
                }

                // if filtering by device type is on and this device is not setup capable, ignore it.
                if (FeatureFlags.filterByDeviceType && device.isZentalia() && !device.isSetupCapable()) {
                    return;
                }

                // Works on the list the adapter returns. A match is replaced in place so its row
                // keeps its position; a new device is appended.
                ArrayList<BleDeviceInfo> devices = deviceAdapter.getItems();
                if (devices == null)
                    devices = new ArrayList<>();
                boolean contained = false;
                int deviceSize = devices.size();
                String macKey = SsidUtils.normalizeKey(device.getMacAddress());
                // Devices with a blank name are dropped before any merge.
                if (StringUtils2.isBlank(device.getDevice().getName())) return;
                boolean isNewProtocol = device.isNewProtocol();

                // Example: a new-protocol device whose normalized MAC equals that of a listed
                // entry replaces the entry at index i. A device on the other protocol is compared
                // by getAddress instead.
                for (int i = 0; i < deviceSize; i++) {
                    BleDeviceInfo current = devices.get(i);
                    String currentValue = SsidUtils.normalizeKey(current.getMacAddress());
                    if (isNewProtocol) {
                        if (currentValue.equals(macKey)) {
                            devices.set(i, device);
                            contained = true;
                            break;
                        }
                    } else {
                        if (device.getAddress().equals(current.getAddress())) {
                            devices.set(i, device);
                            contained = true;
                            break;
                        }

                    }
                }

                // Only a device not already in the list is put into scannedDevices. A repeat
                // sighting updates the list entry but leaves the object already in the map.
                if (!contained) {
                    devices.add(device);
                    if (isNewProtocol) {
                        scannedDevices.put(macKey, device);
                    } else {
                        scannedDevices.put(device.getAddress(), device);
                    }
                    Logger.e("BLE-SETUP", "ble scan result add: " + device.getDevice().getName() + ",Mac: " + macKey);
                }
                // A final local copy, so the Runnable below can capture it.
                ArrayList<BleDeviceInfo> finalDevices = devices;
                // The adapter is updated and redrawn through the main-looper handler, so the
                // change happens on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deviceAdapter.setItems(finalDevices);
                        deviceAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onScanFinished() {
                Logger.e("BLE-SETUP", "ble link scan finished.");
                // The scanning flag is cleared when the manager reports the scan is over.
                scanning = false;
                scanFinished = false;
            }

            @Override
            public void onScanFailed(int i) {
                Logger.e("BLE-SETUP", "ble link scan failed.");
                // Passes the scan error code, together with the current activity, to BLEHelper.
                BLEHelper.getInstance().handleError(getActivity(), i);
            }
        });
    }

    /**
     * Counts consecutive Wi-Fi list failures for wifiListCallback.onFailed.
     */
    private int retryCount = 0;

    @Override
    public void bindSlots() {
        super.bindSlots();

        deviceAdapter.setOnItemClickListener(new BleDeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onItemClick(BleDeviceInfo device, int position) {
                // The selection is kept both here and in the adapter. Message 2 then enables the
                // next button.
                selectedDevice = device;
                deviceAdapter.setSelectedPosition(position);
                deviceAdapter.notifyDataSetChanged(); // 刷新以更新状态
                handler.sendEmptyMessage(2);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDevice(selectedDevice);
            }
        });
        tvInfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the scan before leaving for the troubleshooting page.
                BLEManager.getInstance().stopScan();
                FragBLELink2TroubleShooting fragment = new FragBLELink2TroubleShooting();
                ((LinkDeviceAddActivity)getActivity()).showFragment(fragment, true);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    @Override
    public void initView() {
        super.initView();

        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        nextButton = rootView.findViewById(R.id.btn_next);
        if (tvInfo1 != null) {
            tvInfo1.setText(ThemeUtils.getLocalizedText("newble_010"));
        }
        if (tvInfo2 != null) {
            tvInfo2.setText(ThemeUtils.getLocalizedText("newble_011"));
        }
        if (nextButton != null) {
            nextButton.setText(ThemeUtils.getLocalizedText("newble_002"));
        }
        refreshLayout.setEnabled(false);
        deviceAdapter = new BleDeviceAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deviceAdapter);

        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView,true);
        showPrevViewInVisible(rootView, true);

        // Stops any scan that is already running before onBluetoothReady starts a new one.
        BLEManager.getInstance().stopScan();
        onBluetoothReady();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Drops pending messages and posts so queued work does not touch this page's views after
        // leaving.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        // When UPnP devices are already known, going back ends the whole activity; otherwise it
        // returns to the device search step.
        if(UpnpDeviceManager.getInstance().hasDevices()) {
            if(getActivity()!=null){
                getActivity().finish();
            }
        } else {
            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_devicelist, null);

        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);

        return rootView;
    }

    /**
     * Set by onResume and onPause. wifiListCallback ignores results while this is false.
     */
    boolean isResumed = false;
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        scanFinished = false;
        isResumed = true;
        // Redraws the next button on return so it matches the adapter's current selection.
        refreshNextButton();

    }

    @Override
    public void wifiContented() {
        super.wifiContented();
    }


    @Override
    public void wifiDiscontented() {
        super.wifiDiscontented();
    }

}
