package ble.manager;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.lp.ble.entity.BleDeviceInfo;
import com.clj.fastble.callback.BleScanCallback;
import app.json2.JsonTimestamp;
import scan.DeviceFilter;
import scan.ScanConfig;
import util.DataUtils;
import util.HexUtils;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleScanner {

    private static final BleScanner INSTANCE = new BleScanner();

    public static BleScanner getInstance() {
        if (BleManager.getInstance().getContext() == null) {
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        }
        return INSTANCE;
    }

    private BleScanner() {

    }

    private ScanListener listener;
    private ScanCallback scanCallback;
    private BluetoothAdapter.LeScanCallback leScanCallback;

    private ScanListener onlineListener;
    private ScanCallback onlineScanCallback;
    private BluetoothAdapter.LeScanCallback onlineLeScanCallback;

    private ScanConfig config = new ScanConfig.Builder().build();
    private DeviceFilter deviceFilter = new DeviceFilter() {
        @Override
        public boolean accept(BleDeviceInfo device) {
            return device != null;
        }
    };

    public void setConfig(ScanConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    private boolean scanning;
    private boolean onlineScanning;

    public void startScan(ScanListener listener) {
        this.listener = listener;
        int bleState = BleManager.getInstance().getBleState();
        if (bleState > 0) {
            if (this.listener != null) {
                this.listener.onScanError(bleState);
            }
            return;
        }
        if (scanning) {
            return;
        }

        Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + "start BLE Scan");

        scanning = true;
        BleManager.getInstance().recordEvent("startSearch", "INFO", JsonTimestamp.buildTimestampJson(System.currentTimeMillis()));
        if (config.isOnline()) {
            BleScanRuleConfig.Builder ruleBuilder = new BleScanRuleConfig.Builder().setScanTimeOut(Integer.MAX_VALUE);
            UUID serviceUuid = null;
            if (!TextUtils.isEmpty(config.getServiceUuid())) {
                serviceUuid = UUID.fromString(config.getServiceUuid());
                ruleBuilder.setServiceUuids(new UUID[]{serviceUuid});
            }
            com.clj.fastble.BleManager.getInstance().initScanRule(ruleBuilder.build());
            com.clj.fastble.BleManager.getInstance().scan(createScanListener());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startModernScan();
            } else {
                startLeScan();
            }
        }
    }

    private void startLeScan() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            Logger.warn("LPBLEServiceManager", BleManager.getThreadTag() + "bluetoothAdapter null");
            return;
        }
        if (leScanCallback == null) {
            leScanCallback = createLeScanCallback();
        }
        UUID serviceUuid = null;
        if (!TextUtils.isEmpty(config.getServiceUuid())) {
            serviceUuid = UUID.fromString(config.getServiceUuid());
        }
        bluetoothAdapter.startLeScan(serviceUuid != null ? new UUID[]{serviceUuid} : null, leScanCallback);
    }

    private BluetoothAdapter.LeScanCallback createLeScanCallback() {
        return new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                BleDeviceInfo bleDeviceInfo = parseDevice("onLeScan", device, rssi, scanRecord);
                if (listener != null && bleDeviceInfo != null) {
                    listener.onDeviceFound(bleDeviceInfo);
                }
            }
        };
    }

    private void startOnlineLeScan() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            Logger.warn("LPBLEServiceManager", BleManager.getThreadTag() + " OnlineBLE bluetoothAdapter null");
            return;
        }
        if (onlineLeScanCallback == null) {
            onlineLeScanCallback = createOnlineLeScanCallback();
        }
        UUID serviceUuid = null;
        if (!TextUtils.isEmpty(config.getServiceUuid())) {
            serviceUuid = UUID.fromString(config.getServiceUuid());
        }
        bluetoothAdapter.startLeScan(serviceUuid != null ? new UUID[]{serviceUuid} : null, onlineLeScanCallback);
    }

    private BluetoothAdapter.LeScanCallback createOnlineLeScanCallback() {
        return new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                BleDeviceInfo bleDeviceInfo = parseDevice("onLeScan", device, rssi, scanRecord);
                if (onlineListener != null && bleDeviceInfo != null) {
                    onlineListener.onDeviceFound(bleDeviceInfo);
                }
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startModernScan() {
        if (scanCallback == null) {
            scanCallback = createScanCallback();
        }
        BluetoothLeScanner scanner = getLeScanner();
        Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + "BleScanConfig.SCAN_MODE " + config.getScanMode());
        if (scanner != null) {
            scanner.startScan(buildFilters(), buildScanSettings(), scanCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private List<ScanFilter> buildFilters() {
        List<ScanFilter> filters = new ArrayList<>();
        if (!TextUtils.isEmpty(config.getServiceUuid())) {
            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString(config.getServiceUuid()))).build();
            filters.add(filter);
        }
        return filters;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(config.getScanMode());
        return builder.build();
    }

    private BluetoothLeScanner getLeScanner() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            Logger.warn("LPBLEServiceManager", BleManager.getThreadTag() + "bluetoothAdapter null");
            return null;
        }
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            Logger.warn("LPBLEServiceManager", BleManager.getThreadTag() + "bluetoothLeScanner null");
            return null;
        }
        return bluetoothLeScanner;
    }

    private BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) BleManager.getInstance().getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Logger.warn("LPBLEServiceManager", BleManager.getThreadTag() + "bluetoothManager null");
            return null;
        }
        return bluetoothManager.getAdapter();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback createScanCallback() {
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BleDeviceInfo bleDeviceInfo = parseDevice("onScanResult", result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                if (listener != null && bleDeviceInfo != null) {
                    listener.onDeviceFound(bleDeviceInfo);
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
                Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + "onBatchScanResults");
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Logger.warn("LPBLEServiceManager", BleManager.getThreadTag() + "onScanFailed:" + errorCode);
                if (listener != null) {
                    listener.onScanError(errorCode);
                }
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback createOnlineScanCallback() {
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BleDeviceInfo bleDeviceInfo = parseDevice("onScanResult", result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                if (onlineListener != null && bleDeviceInfo != null) {
                    onlineListener.onDeviceFound(bleDeviceInfo);
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
                Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + " OnlineBLE getScanCallback:onBatchScanResults");
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Logger.warn("LPBLEServiceManager", BleManager.getThreadTag() + " OnlineBLE getScanCallback:onScanFailed:" + errorCode);
                if (onlineListener != null) {
                    onlineListener.onScanError(errorCode);
                }
            }
        };
    }

    private BleDeviceInfo parseDevice(String method, BluetoothDevice device, int rssi, byte[] scanResult) {
        Logger.debug("LPBLEServiceManager", device.getName() + "  scanResult:" + HexUtils.toHexString(scanResult));
        byte[] manufacturer = DataUtils.getManufacturerData(scanResult);
        byte[] serviceData = DataUtils.getServiceData(scanResult);
        BleDeviceInfo info = new BleDeviceInfo.Builder().device(device).address(device.getAddress()).manufacturerData(manufacturer).build();

        //过滤rc1218
        if (serviceData != null && serviceData.length > 0 && TextUtils.equals(HexUtils.toHexString(serviceData), "1218")) {
            String name = device.getName();
            if (!TextUtils.isEmpty(name) && name.contains("LP RC")) {
                return null;
            }

            if (manufacturer != null && manufacturer.length == 2 && Integer.parseInt(HexUtils.toHexString(manufacturer), 16) == 0x4C50) {
                if (!TextUtils.isEmpty(name) && name.toUpperCase().contains("WiiM".toUpperCase())) {
                    info.setWiim(true);
                    return info;
                }
            }
        }

        //v2板子
        if (info.isV2() && deviceFilter.accept(info)) {
            Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + method + "  BLE protocol 2.0 " + device.getName() + "  " + info.getAddress() + "  rssi:" + rssi);
            return info;
        }

        String localName = DataUtils.getLocalName(scanResult);
        if (!TextUtils.isEmpty(device.getName()) && !TextUtils.isEmpty(localName)
                && (localName.contains("linkp") || localName.contains("e\u0006inkp"))) {
            info = new BleDeviceInfo.Builder().device(device).address(device.getAddress()).scanRecord(scanResult).rssi(rssi).build();
            Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + method + "  BLE protocol 1.0 " + device.getName() + "  " + device.getAddress() + "  rssi:" + rssi);
            return info;
        }

        String aString = DataUtils.getAddressFromBytes(manufacturer);
        if (!TextUtils.isEmpty(aString) && aString.toUpperCase().startsWith("0f6da118".toUpperCase())) {
            info = new BleDeviceInfo.Builder().device(device).address(aString).scanRecord(scanResult).rssi(rssi).build();
            Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + method + "  BLE protocol 1.0 " + device.getName() + "  " + aString + "  rssi:" + rssi);
            return info;
        }

        if (serviceData != null && serviceData.length >= 2 && TextUtils.equals(HexUtils.toHexString(serviceData), "A0FE")) {
            if (config != null && config.isGoogleEnabled()) {
                info = new BleDeviceInfo.Builder().device(device).address(device.getAddress()).scanRecord(scanResult).rssi(rssi).google(true).build();
                Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + method + "  BLE google protocol " + device.getName() + "  " + device.getAddress() + "  rssi:" + rssi);
                return info;
            }
        }
        return null;
    }


    public void stopScan() {
        if (!scanning) {
            return;
        }

        Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + "stop BLE Scan");

        scanning = false;
        if (config.isOnline()) {
            com.clj.fastble.BleManager.getInstance().cancelScan();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stopModernScan();
            } else {
                stopLeScan();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopModernScan() {
        BluetoothLeScanner scanner = getLeScanner();
        if (scanCallback != null) {
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanCallback = null;
            if (listener != null) {
                listener.onScanFinished();
            }
        }
    }

    private void stopLeScan() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (leScanCallback != null) {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
            leScanCallback = null;
            if(listener!=null){
                listener.onScanFinished();
            }
        }
    }

    private BleScanCallback createScanListener() {
        return new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + "onScanStarted: " + success);
            }

            @Override
            public void onScanning(BleDevice result) {
                BleDeviceInfo bleDeviceInfo = parseDevice("onScanning", result.getDevice(), result.getRssi(), result.getScanRecord());
                if (listener != null && bleDeviceInfo != null) {
                    listener.onDeviceFound(bleDeviceInfo);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + "onScanFinished");
                scanning = false;
                if (listener != null) {
                    listener.onScanFinished();
                }
            }
        };
    }

    private BleScanCallback createOnlineScanListener() {
        return new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + " OnlineBLE onScanStarted: " + success);
            }

            @Override
            public void onScanning(BleDevice result) {
                BleDeviceInfo bleDeviceInfo = parseDevice("onScanning", result.getDevice(), result.getRssi(), result.getScanRecord());
                if (onlineListener != null && bleDeviceInfo != null) {
                    onlineListener.onDeviceFound(bleDeviceInfo);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                onlineScanning = false;
                Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + " OnlineBLE onScanFinished");
                if (onlineListener != null) {
                    onlineListener.onScanFinished();
                }
            }
        };
    }

    public void startOnlineScan(ScanListener listener) {
        this.onlineListener = listener;
        int bleState = BleManager.getInstance().getBleState();
        if (bleState > 0) {
            if (this.onlineListener != null) {
                this.onlineListener.onScanError(bleState);
            }
            return;
        }
        if (onlineScanning) {
            return;
        }

        Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + " OnlineBLE " + " start BLE Scan");

        onlineScanning = true;

        if (config.isOnline()) {
            BleScanRuleConfig.Builder ruleBuilder = new BleScanRuleConfig.Builder().setScanTimeOut(Integer.MAX_VALUE);
            UUID serviceUuid = null;
            if (!TextUtils.isEmpty(config.getServiceUuid())) {
                serviceUuid = UUID.fromString(config.getServiceUuid());
                ruleBuilder.setServiceUuids(new UUID[]{serviceUuid});
            }
            com.clj.fastble.BleManager.getInstance().initScanRule(ruleBuilder.build());
            com.clj.fastble.BleManager.getInstance().scan(createOnlineScanListener());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startOnlineModernScan();
            } else {
                startOnlineLeScan();
            }
        }
    }

    public void stopOnlineScan() {
        if (!onlineScanning) {
            return;
        }

        Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + " OnlineBLE stop BLE Scan");

        onlineScanning = false;
        if (config.isOnline()) {
            com.clj.fastble.BleManager.getInstance().cancelScan();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                stopOnlineModernScan();
            } else {
                stopOnlineLeScan();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startOnlineModernScan() {
        if (onlineScanCallback == null) {
            onlineScanCallback = createOnlineScanCallback();
        }
        BluetoothLeScanner scanner = getLeScanner();
        Logger.debug("LPBLEServiceManager", BleManager.getThreadTag() + " OnlineBLE BleScanConfig.SCAN_MODE " + config.getScanMode());
        if (scanner != null) {
            scanner.startScan(buildFilters(), buildScanSettings(), onlineScanCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopOnlineModernScan() {
        BluetoothLeScanner scanner = getLeScanner();
        if (onlineScanCallback != null) {
            if (scanner != null) {
                scanner.stopScan(onlineScanCallback);
            }
            onlineScanCallback = null;
            if (onlineListener != null) {
                onlineListener.onScanFinished();
            }
        }
    }

    private void stopOnlineLeScan() {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (onlineLeScanCallback != null) {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(onlineLeScanCallback);
            }
            onlineLeScanCallback = null;
            if (onlineListener != null) {
                onlineListener.onScanFinished();
            }
        }
    }
}
