/*
 * Scans for nearby BLE devices, lists them, and when one is tapped connects to it and opens the
 * password-input fragment. Each onResume sets LinkDeviceAddActivity.pendingBluetoothInit. It then
 * checks location services and runtime permissions, after which initBluetooth runs once: it either
 * asks the user to turn Bluetooth on or starts scanning. The scan callback merges devices into the
 * adapter's list by address, drops entries not seen for 90 seconds and posts the result to the UI
 * thread. uiHandler and the scanning flag control the refresh spinner, delayed rescans and
 * retries, and onPause stops the scan.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import adapters.DeviceListAdapter;
import app.dialog.AlertDialogBuilder;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;

import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.BLEConnectListener;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.BLEScanListener;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.Util;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.entity.BLEBluetoothItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;

public class FragBLEList extends FragBLEBase {
    private View contentView;
    private TextView hintText;
    private TextView divideText;
    public RefreshLayout refreshLayout;
    private ListView listView;
    private DeviceListAdapter deviceAdapter;
    private BleDeviceInfo connectingDevice;
    private TextView noDeviceText;
    private LinearLayout bottomLayout;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Keyed by device address. A device is added the first time its address appears in a scan, and
     * the map is cleared when the user picks a device.
     */
    private ConcurrentHashMap<String, BleDeviceInfo> scannedDevices = new ConcurrentHashMap<>();
    /**
     * Stops startScan from starting a second scan. It is set when a scan starts and cleared on
     * finish, failure, manual refresh and resume.
     */
    private boolean scanning = false;
    private boolean refreshing = false;
    private String logTag = " FragBLEList ";

    // what 2: stop the refresh indicator; what 1: restart scanning
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message clears refreshing, whichever what it carries.
            refreshing = false;
            switch (msg.what) {
                case 2:
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }

                    break;
            }

            // The spinner is stopped before this check, so it stops even when the fragment is
            // detached; a restart (what 1) only happens while the fragment is attached.
            if (getActivity() == null)
                return;
            switch (msg.what) {
                case 1:
                    startScan();
                    break;
            }
        }
    };

    boolean resumed = true;

    /**
     * Kept in a field so onPause can remove exactly this pending rescan.
     */
    private final Runnable refreshScanRunnable = () -> startScan();

    private void initBluetooth() {
        // Each failed check (no BLE feature, an SDK below Lollipop, no adapter) shows the same
        // failure toast and returns without scanning.
        if (!this.getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }
        if (getActivity() == null)
            return;
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }
        requestBluetoothEnable();
    }

    private void requestBluetoothEnable() {
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1 comes back to onActivityResult: RESULT_OK starts the scan, any
                // other result pops the back stack.
                startActivityForResult(intent, 1);
            } else {
                startScan();
            }
        }
    }

    private void connectDevice(BleDeviceInfo bleDeviceInfo) {
        BLEManager.getInstance().stopScan();
        // The device is kept so onConnectSuccess can pass it to the next fragment.
        connectingDevice = bleDeviceInfo;
        showLoadingView();
        // Every callback except onStartConnect hides the loading view; on failure or disconnect
        // the user stays on the list and can choose again.
        BLEManager.getInstance().connect(bleDeviceInfo, new BLEConnectListener() {
            @Override
            public void onStartConnect() {
                Logger.e("BLE-SETUP", "onStartConnect");
            }

            @Override
            public void onFailed(int i, String s) {
                Logger.e("BLE-SETUP", "onFailed");
                dismissLoadingView();
            }

            @Override
            public void onConnectSuccess(BluetoothGatt bluetoothGatt, int i) {
                Logger.e("BLE-SETUP", "onConnectSuccess");
                dismissLoadingView();
                FragBLEInputPwd fragBLEInputPwd = new FragBLEInputPwd();
                fragBLEInputPwd.setBleDevice(connectingDevice);
                // The fragment is built before this check; if the fragment is detached, the code
                // simply does not navigate.
                if (getActivity() == null)
                    return;
                ((LinkDeviceAddActivity) getActivity()).showFragment(fragBLEInputPwd, true);
            }

            @Override
            public void onDisConnected(boolean b, BluetoothGatt bluetoothGatt, int i) {
                Logger.e("BLE-SETUP", "onDisConnected");
                dismissLoadingView();
            }

            @Override
            public void onConnectFail(Exception e) {
                Logger.e("BLE-SETUP", "onConnectFail");
                dismissLoadingView();
            }
        });
    }


    // Keeps only devices seen within the last 90 seconds
    private ArrayList<BLEBluetoothItem> filterRecentDevices(List<BLEBluetoothItem> items) {
        ArrayList<BLEBluetoothItem> filteredScanResultList = new ArrayList<>();
        if (items == null)
            return filteredScanResultList;
        for (BLEBluetoothItem item : items) {
            // An entry is kept only while it is less than 90,000 ms old, e.g. last seen at t and
            // checked at t+91000, so it is dropped. If the dropped entry is the device being
            // connected, connectingDevice is cleared.
            if (System.currentTimeMillis() - item.time < 1000 * 90) {
                filteredScanResultList.add(item);
            } else {
                if (connectingDevice != null && connectingDevice.getAddress().equals(item.bluetoothDevice.getAddress())) {
                    connectingDevice = null;
                }
            }
        }
        return filteredScanResultList;
    }

    private void checkLocationPermission(final Context context) {
        if (getActivity() == null)
            return;
        // If location services are on, the flow goes on to the permission checks; if they are off,
        // a dialog offers to open location settings.
        if (Util.isLocationEnabled(context)) {
            requestBlePermission();
        } else {
            showLocationDialog();
        }
    }

    private void onDeviceSelected(BleDeviceInfo bleDeviceInfo) {
        BLEManager.getInstance().stopScan();
        // The scan is stopped before the null check, so it stops even when no device is passed.
        if (bleDeviceInfo == null) {
            Logger.e("BLE-SETUP", logTag + "找不到这个设备");
            return;
        }

        Logger.e("BLE-SETUP", logTag + "selected BLEDeviceEntity name-> " + bleDeviceInfo.getDevice().getName() + ", address-> " + bleDeviceInfo.getDevice().getAddress());
        // Clears every pending message and runnable, including the what 1 retry and the delayed
        // rescan, so no scan restarts while the connection runs.
        uiHandler.removeCallbacksAndMessages(null);
        if (scannedDevices != null) scannedDevices.clear();
        connectDevice(bleDeviceInfo);
    }

    private boolean isLocationEnabled(Context context) {
        if (getActivity() == null)
            return false;
        return Util.isLocationEnabled(context);
    }

    private BLEScanListener scanCallback = new BLEScanListener() {
        @Override
        public void onDeviceFound(BleDeviceInfo bluetoothDevice) {
            // Sent before the filters below run, so any result, even one filtered out, stops the
            // spinner and clears refreshing.
            uiHandler.sendEmptyMessage(2);
            // Feature flags decide whether hidden devices and devices that fail the support check
            // are shown.
            if(!FeatureFlags.showHiddenBleDevices && bluetoothDevice.isHidden()) {
                return;
            }

            if(FeatureFlags.filterUnsupportedBleDevices && bluetoothDevice.needsSupportCheck() && !bluetoothDevice.isSupported()) {
                return;
            }

            // Works on a copy. The adapter's own list is only swapped, inside the posted Runnable,
            // and never changed in place from this callback.
            ArrayList<BLEBluetoothItem> scanResultList = deviceAdapter.getItems();
            if (null == scanResultList) {
                scanResultList = new ArrayList<>();
            } else {
                scanResultList = new ArrayList<>(scanResultList);
            }
            boolean contains = false;
            int size = scanResultList.size();
            for (int i = 0; i < size; i++) {
                // An existing entry matches when its address contains the new device's address. A
                // match gets the new device object and a fresh timestamp, and no duplicate is
                // added.
                if (!scanResultList.get(i).bluetoothDevice.getAddress().contains(bluetoothDevice.getAddress()))
                    continue;
                scanResultList.get(i).bluetoothDevice = bluetoothDevice;
                scanResultList.get(i).time = System.currentTimeMillis();
                scanResultList.set(i, scanResultList.get(i));
                contains = true;
                break;
            }
            if (!contains) {
                scannedDevices.put(bluetoothDevice.getAddress(), bluetoothDevice);
                BLEBluetoothItem item = new BLEBluetoothItem();
                item.bluetoothDevice = bluetoothDevice;
                item.time = System.currentTimeMillis();
                scanResultList.add(item);
            }
            // The age filter runs on the merged list, so entries that were not just refreshed can
            // drop off on this same pass.
            final ArrayList recent = filterRecentDevices(scanResultList);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    deviceAdapter.setItems(recent);
                    deviceAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onScanFinished() {
            // Clearing scanning here lets the next startScan (refresh or retry) go ahead.
            uiHandler.sendEmptyMessage(2);
            refreshing = false;
            scanning = false;
        }

        @Override
        public void onScanFailed(int errorCode) {
            refreshing = false;
            scanning = false;
            uiHandler.sendEmptyMessage(2);
            // A failed scan stops the spinner and retries 500 ms later through message 1, which
            // calls startScan only if the fragment is still attached.
            uiHandler.sendEmptyMessageDelayed(1, 500);
        }
    };

    private void onRefreshScan() {
        BLEManager.getInstance().stopScan();
        refreshing = true;
        scanning = false;
        // On a manual refresh, the spinner is forced off after 5000 ms at the latest, and the scan
        // restarts after 2000 ms. scanning is cleared so that restart is not blocked.
        uiHandler.sendEmptyMessageDelayed(2, 5000);
        uiHandler.postDelayed(refreshScanRunnable, 2000);
    }

    private void startScanIfAttached() {
        if (getActivity() != null) {
            startScan();
        }
    }

    private void requestBlePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            // On Android 12 and above, granted fine location is not enough: if either
            // BLUETOOTH_SCAN or BLUETOOTH_CONNECT is missing, result is forced to denied.
            if (result == PackageManager.PERMISSION_GRANTED && SdkVersionUtils.ConnectionState.isAndroid12OrAbove()) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    result = PackageManager.PERMISSION_DENIED;
                }
            }

            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                Logger.e("Location", "FragBLEList:requestBLEPermison: notDetermined");
                // Android 12 and above ask for the two Bluetooth permissions, older versions for
                // fine location. Request code 1 is handled in onRequestPermissionsResult.
                String[] permissions = SdkVersionUtils.ConnectionState.isAndroid12OrAbove() ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(getActivity(), permissions, 1);
            } else {
                if (getActivity() != null) {
                    // The flag is set in every onResume and cleared after initBluetooth, so
                    // Bluetooth setup runs at most once per resume across the paths that reach it.
                    if (LinkDeviceAddActivity.pendingBluetoothInit) {
                        initBluetooth();
                        LinkDeviceAddActivity.pendingBluetoothInit = false;
                    }
                }
            }
        } else {
            if (getActivity() != null) {
                if (LinkDeviceAddActivity.pendingBluetoothInit) {
                    initBluetooth();
                    LinkDeviceAddActivity.pendingBluetoothInit = false;
                }
            }
        }
    }

    private void initEmptyState() {

    }

    private void startScan() {
        // Does nothing when a scan is already running, when there is no adapter, or when Bluetooth
        // is off. No message is shown in any of these cases.
        if (!scanning && bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                scanning = true;
                BLEManager.getInstance().startScan(scanCallback);
            }
        }
    }

    public void bindSlots() {
        refreshLayout.setOnRefreshListener(() -> {
            onRefreshScan();
        });

        deviceAdapter.setOnDeviceClickListener((device) -> {
            onDeviceSelected(device);
        });

        if (noDeviceText != null) {
            noDeviceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                }
            });
        }
    }

    public void initUtils() {

    }

    public void initView() {
        refreshLayout = (RefreshLayout) contentView.findViewById(R.id.swipe_layout);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        hintText = (TextView) contentView.findViewById(R.id.txt_hint);
        divideText = (TextView) contentView.findViewById(R.id.txt_divide);
        bottomLayout = (LinearLayout) contentView.findViewById(R.id.layout_bottom);
        noDeviceText = (TextView) contentView.findViewById(R.id.tv_no_found);

        ArrayList<BLEBluetoothItem> deviceList = new ArrayList<>();
        // The adapter starts empty, and the scan callback replaces its items.
        deviceAdapter = new DeviceListAdapter(getActivity(), deviceList);
        listView.setAdapter(deviceAdapter);

        this.setHeaderTitle(this.contentView, ThemeUtils.getLocalizedText("BLE_DEVICE_LIST"));
        hintText.setText(ThemeUtils.getLocalizedText("BLE_Finding_Speakers_for_set_up_"));
        showPrevViewInVisible(contentView, true);
        showNextViewInVisible(contentView, false);

        applyBaseTheme(contentView);

        initEmptyState();
    }

    public void showLocationDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(getActivity());
        dialog.build();
        dialog.setMessage(ThemeUtils.getLocalizedText("Allow the app to access device's location?"));
        dialog.setButtons(ThemeUtils.getLocalizedText("ALLOW"), ThemeUtils.getLocalizedText("DENY"));
        dialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 1259 sends the return from location settings back through
                // onActivityResult, which checks location services again.
                startActivityForResult(intent, 1259);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                // Refusing location access leaves the flow through onClickPrev.
                onClickPrev();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The scan starts on the UI thread, and only if the fragment is still attached
                    // when the code runs.
                    getActivity().runOnUiThread(() -> startScanIfAttached());
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case 1259:
                // After returning from location settings, the permission step runs if location is
                // now on; otherwise the flow goes back.
                if(isLocationEnabled(getActivity())) {
                    requestBlePermission();
                } else {
                    onClickPrev();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public void onClickNext() {
        super.onClickNext();
        if (getActivity() != null) {
            // Next closes the whole activity instead of moving to another step.
            getActivity().finish();
        }
    }

    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() == null)
            return;
        FragmentNavigator.goBack(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the 2.4G step, the layout is inflated again on every call, so the list and
        // adapter start fresh each time.
        this.contentView = inflater.inflate(R.layout.frag_ble_list, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(contentView);
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // The scan and the pending refresh runnable are stopped; handler messages of type 1 and 2
        // are left in the queue.
        BLEManager.getInstance().stopScan();
        uiHandler.removeCallbacks(refreshScanRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is checked, which on Android 12 and above is BLUETOOTH_SCAN
            // and otherwise fine location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.e("Location", "FragBLEList:onRequestPermissionsResult: authorized");
                if (getActivity() != null) {
                    if (LinkDeviceAddActivity.pendingBluetoothInit) {
                        initBluetooth();
                        LinkDeviceAddActivity.pendingBluetoothInit = false;
                    }
                }
            } else {
                // If the permission is denied, nothing is retried here; the next onResume runs the
                // check again.
                Logger.e("Location", "FragBLEList:onRequestPermissionsResult: denied");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A scan stopped by onPause never delivered onScanFinished here, so scanning is reset to
        // let startScan run again.
        scanning = false;
        LinkDeviceAddActivity.pendingBluetoothInit = true;
        // On API 25 and above, location services are checked before permissions; older versions go
        // straight to the permission check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            checkLocationPermission(getActivity());
        } else requestBlePermission();
    }
}
