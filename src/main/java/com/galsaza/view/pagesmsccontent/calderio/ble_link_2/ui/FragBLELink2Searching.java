/*
 * Runs a short Bluetooth LE scan and then routes to either a device-list screen or the no-devices
 * screen. On resume it marks the activity as searching and asks the base class to check location
 * permission. The scan starts when the base class reports Bluetooth ready, and a handler stops it
 * after 5 seconds. Devices that pass the feature-flag filters are collected by address. When the
 * scan finishes or fails, whether any were collected decides the next screen.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.BLEScanListener;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.concurrent.ConcurrentHashMap;

import app.lang.ThemeUtils;
import logging.Logger;

public class FragBLELink2Searching extends FragBLELink2Base {

    ImageView ivSearchIcon;
    TextView tvSearchLabel;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * Keyed by device address, so repeated results for one device replace the earlier entry
     * instead of adding another.
     */
    private ConcurrentHashMap<String, BleDeviceInfo> devices = new ConcurrentHashMap<>();

    private void openDeviceListOrNoDevices() {
        // The scan can end after the user has left this screen; there is no activity then.
        if (getActivity() == null) {
            return;
        }
        // Only whether the map is empty matters here; the collected devices are not passed to the
        // device-list fragment.
        if (devices != null && devices.size() > 0) {
            FragBLELink2DeviceList fragment = new FragBLELink2DeviceList();
            ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
        } else {
            FragBLELink2NoDevices fragment = new FragBLELink2NoDevices();
            ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
        }
    }

    private void applySearchLabelTheme() {
        if (this.tvSearchLabel != null) {
            this.tvSearchLabel.setTextColor(ThemeColors.whiteBg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_searching, null);

        initView();

        bindSlots();

        initUtils();

        return rootView;
    }

    @Override
    public void initView() {
        super.initView();

        ivSearchIcon = rootView.findViewById(R.id.iv_search_icon);
        tvSearchLabel = rootView.findViewById(R.id.tv_search_label);

        tvSearchLabel.setText(ThemeUtils.getLocalizedText("newble_005"));
    }

    @Override
    public void onBluetoothReady() {
        super.onBluetoothReady();

        Logger.e("BLE-SETUP", getClassName()+" start scan ble...");
        if (handler != null) {
            // Scheduled before the scan starts, so the scan is bounded to about 5000 ms after
            // Bluetooth is ready.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BLEManager.getInstance().stopScan();
                }
            }, 5000);
        }
        BLEManager.getInstance().startScan(new BLEScanListener() {
            @Override
            public void onDeviceFound(BleDeviceInfo bleDeviceInfo) {
                // Unsupported devices are dropped unless showAll is on. With strictFilter on, a
                // device that is setup-ready but not configured is also dropped; a setup-ready,
                // configured device passes.
                if (!FeatureFlags.showAll && bleDeviceInfo.isUnsupported()) {
                    return;
                }
                if (FeatureFlags.strictFilter && bleDeviceInfo.isSetupReady() && !bleDeviceInfo.isConfigured()) {
                    return;
                }
                Logger.e("BLE-SETUP", "ble scan result add ++");
                devices.put(bleDeviceInfo.getAddress(), bleDeviceInfo);
            }

            @Override
            public void onScanFinished() {
                Logger.e("BLE-SETUP", "ble scan finished.");
                openDeviceListOrNoDevices();
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A failed scan routes the same way as a finished one, so devices found before the
                // failure still lead to the list.
                Logger.e("BLE-SETUP", "ble scan failed.");
                openDeviceListOrNoDevices();
            }
        });
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applySearchLabelTheme();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A static flag on the activity, set on every resume of this screen.
        LinkDeviceAddActivity.bleSearching = true;

        // The scan is not started here; it begins only when the base class calls onBluetoothReady.
        checkLocationPermission();
    }
}
