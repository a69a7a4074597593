// Stand-in for FastBle's com.clj.fastble.BleManager (FastBle 2.3.x, served by no registry), written
// on Android's own Bluetooth LE API: BluetoothLeScanner scans, BluetoothGatt connects, reads,
// writes (split into packets), enables notifications and asks for a larger MTU. Each device runs
// one GATT operation at a time; every callback comes on the main thread. Start it with
// BleManager.getInstance().init(application).
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.GattException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final long CONNECT_TIMEOUT_MS = 10000;
    static final long OPERATION_TIMEOUT_MS = 5000;

    private static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    private Application context;
    private Handler handler;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private int splitWriteNum = 20;
    /** Connections by MAC address; changed on the main thread only. */
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    private BleScanCallback scanCallback;
    private ScanCallback platformScanCallback;
    private final LinkedHashMap<String, BleDevice> scanResults = new LinkedHashMap<>();
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            finishScan(platformScanCallback);
        }
    };

    public void init(Application app) {
        if (app != null && context == null) {
            context = app;
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public void initScanRule(BleScanRuleConfig config) {
        if (config != null) {
            scanRule = config;
        }
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    public BleDevice convertBleDevice(BluetoothDevice device) {
        return device != null ? new BleDevice(device) : null;
    }

    /*---------------- scan ----------------*/

    public void scan(final BleScanCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanCallback can not be Null!");
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                startScan(callback);
            }
        });
    }

    public void cancelScan() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                finishScan(platformScanCallback);
            }
        });
    }

    private void startScan(BleScanCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        BluetoothLeScanner scanner = null;
        if (scanCallback == null && adapter != null && adapter.isEnabled()) {
            scanner = adapter.getBluetoothLeScanner();
        }
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        scanResults.clear();
        final ScanCallback platform = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                final ScanCallback self = this;
                post(new Runnable() {
                    @Override
                    public void run() {
                        onScanned(self, result);
                    }
                });
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.w(TAG, "scan failed: " + errorCode);
                final ScanCallback self = this;
                post(new Runnable() {
                    @Override
                    public void run() {
                        finishScan(self);
                    }
                });
            }
        };
        List<ScanFilter> filters = new ArrayList<>();
        if (scanRule.getServiceUuids() != null) {
            for (UUID uuid : scanRule.getServiceUuids()) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(filters, settings, platform);
        } catch (RuntimeException e) {
            // SecurityException without the scan permission, IllegalStateException when Bluetooth
            // went off in between.
            Log.w(TAG, "startScan: " + e);
            callback.onScanStarted(false);
            return;
        }
        scanCallback = callback;
        platformScanCallback = platform;
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) {
            handler().postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    /** Each device is reported once per scan, and only when it advertises one of the rule's services. */
    private void onScanned(ScanCallback platform, ScanResult result) {
        if (platform != platformScanCallback || scanCallback == null || result == null || result.getDevice() == null) {
            return;
        }
        if (!matchesRule(result)) {
            return;
        }
        String mac = result.getDevice().getAddress();
        if (scanResults.containsKey(mac)) {
            return;
        }
        byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
        BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), record);
        scanResults.put(mac, device);
        scanCallback.onScanning(device);
    }

    private boolean matchesRule(ScanResult result) {
        UUID[] wanted = scanRule.getServiceUuids();
        if (wanted == null || wanted.length == 0) {
            return true;
        }
        List<ParcelUuid> advertised = result.getScanRecord() != null ? result.getScanRecord().getServiceUuids() : null;
        if (advertised == null) {
            return false;
        }
        for (UUID uuid : wanted) {
            if (advertised.contains(new ParcelUuid(uuid))) {
                return true;
            }
        }
        return false;
    }

    private void finishScan(ScanCallback platform) {
        if (platform == null || platform != platformScanCallback) {
            return;
        }
        handler().removeCallbacks(scanTimeout);
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            try {
                adapter.getBluetoothLeScanner().stopScan(platform);
            } catch (RuntimeException e) {
                Log.w(TAG, "stopScan: " + e);
            }
        }
        BleScanCallback callback = scanCallback;
        List<BleDevice> results = new ArrayList<>(scanResults.values());
        scanCallback = null;
        platformScanCallback = null;
        callback.onScanFinished(results);
    }

    /*---------------- connection ----------------*/

    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                startConnect(bleDevice, callback);
            }
        });
    }

    private void startConnect(BleDevice bleDevice, BleGattCallback callback) {
        if (bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new OtherException("Not Found Device Exception Occurred!"));
            return;
        }
        if (context == null) {
            callback.onConnectFail(bleDevice, new OtherException("BleManager.init was not called"));
            return;
        }
        // No check is made here that Bluetooth is switched on. FastBle's connect reports
        // onConnectFail with an OtherException at once when the adapter is off.
        Connection existing = connections.get(bleDevice.getMac());
        if (existing != null) {
            // A second connect to the same device takes over its callback.
            existing.callback = callback;
            if (existing.connected) {
                callback.onConnectSuccess(existing.device, existing.gatt, BluetoothGatt.GATT_SUCCESS);
            }
            return;
        }
        Connection connection = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        callback.onStartConnect();
        BluetoothGatt gatt = null;
        try {
            gatt = bleDevice.getDevice().connectGatt(context, false, connection, BluetoothDevice.TRANSPORT_LE);
        } catch (RuntimeException e) {
            Log.w(TAG, "connectGatt: " + e);
        }
        if (gatt == null) {
            connections.remove(bleDevice.getMac());
            callback.onConnectFail(bleDevice, new OtherException("GATT connect exception occurred!"));
            return;
        }
        connection.gatt = gatt;
        handler().postDelayed(connection.connectTimeout, CONNECT_TIMEOUT_MS);
    }

    public boolean isConnected(BleDevice bleDevice) {
        Connection connection = bleDevice != null ? connections.get(bleDevice.getMac()) : null;
        return connection != null && connection.connected;
    }

    public void disconnect(final BleDevice bleDevice) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = bleDevice != null ? connections.get(bleDevice.getMac()) : null;
                if (connection != null) {
                    connection.close(true, BluetoothGatt.GATT_SUCCESS);
                }
            }
        });
    }

    /*---------------- GATT operations ----------------*/

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        write(bleDevice, serviceUuid, characteristicUuid, data, true, callback);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, boolean split, BleWriteCallback callback) {
        write(bleDevice, serviceUuid, characteristicUuid, data, split, false, true, 0, callback);
    }

    /**
     * With split, data longer than the split size (setSplitWriteNum, 20 bytes by default) goes
     * out in packets, each after the previous one was acknowledged and intervalBetweenTwoPackage
     * ms later. The first failed packet ends the write.
     */
    public void write(final BleDevice bleDevice, final String serviceUuid, final String characteristicUuid, final byte[] data,
                      final boolean split, final boolean noResponse, boolean sendNextWhenLastSuccess,
                      final long intervalBetweenTwoPackage, final BleWriteCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (data == null || data.length == 0) {
                    callback.onWriteFailure(new OtherException("the data to be written is empty"));
                    return;
                }
                Connection connection = connected(bleDevice);
                BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, characteristicUuid) : null;
                if (characteristic == null) {
                    callback.onWriteFailure(new OtherException(connection == null ? "device is not connected" : "this characteristic not support write!"));
                    return;
                }
                // sendNextWhenLastSuccess is ignored here, so every packet waits for the previous
                // one's acknowledgement. In FastBle, false sends the next packet after the
                // interval without waiting.
                List<byte[]> packets = new ArrayList<>();
                int size = split ? splitWriteNum : data.length;
                for (int from = 0; from < data.length; from += size) {
                    packets.add(Arrays.copyOfRange(data, from, Math.min(data.length, from + size)));
                }
                int writeType = noResponse ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
                writePacket(connection, characteristic, writeType, packets, 0, intervalBetweenTwoPackage, callback);
            }
        });
    }

    private void writePacket(final Connection connection, final BluetoothGattCharacteristic characteristic, final int writeType,
                             final List<byte[]> packets, final int index, final long interval, final BleWriteCallback callback) {
        final byte[] packet = packets.get(index);
        Op op = new Op(Op.WRITE, new OpResult() {
            @Override
            public void done(byte[] value, int number) {
                callback.onWriteSuccess(index + 1, packets.size(), packet);
                if (index + 1 == packets.size()) {
                    callback.onWriteFinished(packets.size());
                    return;
                }
                Runnable next = new Runnable() {
                    @Override
                    public void run() {
                        writePacket(connection, characteristic, writeType, packets, index + 1, interval, callback);
                    }
                };
                if (interval > 0) {
                    handler().postDelayed(next, interval);
                } else {
                    next.run();
                }
            }

            @Override
            public void failed(BleException exception) {
                callback.onWriteFailure(exception);
            }
        });
        op.characteristic = characteristic;
        op.value = packet;
        op.writeType = writeType;
        connection.enqueue(op);
    }

    public void read(final BleDevice bleDevice, final String serviceUuid, final String characteristicUuid, final BleReadCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleReadCallback can not be Null!");
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = connected(bleDevice);
                BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, characteristicUuid) : null;
                if (characteristic == null) {
                    callback.onReadFailure(new OtherException(connection == null ? "device is not connected" : "this characteristic not support read!"));
                    return;
                }
                Op op = new Op(Op.READ, new OpResult() {
                    @Override
                    public void done(byte[] value, int number) {
                        callback.onReadSuccess(value);
                    }

                    @Override
                    public void failed(BleException exception) {
                        callback.onReadFailure(exception);
                    }
                });
                op.characteristic = characteristic;
                connection.enqueue(op);
            }
        });
    }

    public void notify(final BleDevice bleDevice, final String serviceUuid, final String characteristicUuid, final BleNotifyCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                final Connection connection = connected(bleDevice);
                final BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, characteristicUuid) : null;
                if (characteristic == null) {
                    callback.onNotifyFailure(new OtherException(connection == null ? "device is not connected" : "this characteristic not support notify!"));
                    return;
                }
                if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
                    callback.onNotifyFailure(new OtherException("gatt setCharacteristicNotification fail"));
                    return;
                }
                connection.notifyCallbacks.put(characteristic.getUuid(), callback);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                // With no configuration descriptor this stub reports success, while FastBle
                // reports onNotifyFailure for a missing descriptor.
                if (descriptor == null) {
                    callback.onNotifySuccess();
                    return;
                }
                // FastBle's notify always writes ENABLE_NOTIFICATION_VALUE and enables indications
                // through its separate indicate method. This stub picks the indication value by
                // itself when the characteristic supports only indications.
                boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                        && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                Op op = new Op(Op.DESCRIPTOR, new OpResult() {
                    @Override
                    public void done(byte[] value, int number) {
                        callback.onNotifySuccess();
                    }

                    @Override
                    public void failed(BleException exception) {
                        connection.notifyCallbacks.remove(characteristic.getUuid());
                        callback.onNotifyFailure(exception);
                    }
                });
                op.descriptor = descriptor;
                op.value = indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                connection.enqueue(op);
            }
        });
    }

    public void stopNotify(final BleDevice bleDevice, final String serviceUuid, final String characteristicUuid) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Connection connection = connected(bleDevice);
                BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, characteristicUuid) : null;
                if (characteristic == null) {
                    return;
                }
                connection.notifyCallbacks.remove(characteristic.getUuid());
                connection.gatt.setCharacteristicNotification(characteristic, false);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor != null) {
                    Op op = new Op(Op.DESCRIPTOR, new OpResult() {
                        @Override
                        public void done(byte[] value, int number) {
                        }

                        @Override
                        public void failed(BleException exception) {
                            Log.w(TAG, "stopNotify: " + exception.getDescription());
                        }
                    });
                    op.descriptor = descriptor;
                    op.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                    connection.enqueue(op);
                }
            }
        });
    }

    public void setMtu(final BleDevice bleDevice, final int mtu, final BleMtuChangedCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleMtuChangedCallback can not be Null!");
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mtu > 512 || mtu < 23) {
                    callback.onSetMTUFailure(new OtherException("requiredMtu should be between 23 and 512"));
                    return;
                }
                Connection connection = connected(bleDevice);
                if (connection == null) {
                    callback.onSetMTUFailure(new OtherException("device is not connected"));
                    return;
                }
                Op op = new Op(Op.MTU, new OpResult() {
                    @Override
                    public void done(byte[] value, int number) {
                        callback.onMtuChanged(number);
                    }

                    @Override
                    public void failed(BleException exception) {
                        callback.onSetMTUFailure(exception);
                    }
                });
                op.mtu = mtu;
                connection.enqueue(op);
            }
        });
    }

    /*---------------- internals ----------------*/

    private Connection connected(BleDevice bleDevice) {
        Connection connection = bleDevice != null ? connections.get(bleDevice.getMac()) : null;
        return connection != null && connection.connected ? connection : null;
    }

    private Handler handler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }

    private void post(Runnable task) {
        handler().post(task);
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    private interface OpResult {
        void done(byte[] value, int number);

        void failed(BleException exception);
    }

    private static final class Op {
        static final int WRITE = 1;
        static final int READ = 2;
        static final int DESCRIPTOR = 3;
        static final int MTU = 4;

        final int kind;
        final OpResult result;
        BluetoothGattCharacteristic characteristic;
        BluetoothGattDescriptor descriptor;
        byte[] value;
        int writeType;
        int mtu;

        Op(int kind, OpResult result) {
            this.kind = kind;
            this.result = result;
        }
    }

    /** One device's GATT link: its platform callback, its operation queue and its notify listeners. */
    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        BleGattCallback callback;
        BluetoothGatt gatt;
        volatile boolean connected;
        private final ArrayDeque<Op> queue = new ArrayDeque<>();
        private Op current;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();

        final Runnable connectTimeout = new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    Log.w(TAG, "connect timeout " + device.getMac());
                    fail(new TimeoutException());
                }
            }
        };

        private final Runnable operationTimeout = new Runnable() {
            @Override
            public void run() {
                Op op = current;
                current = null;
                if (op != null) {
                    op.result.failed(new TimeoutException());
                }
                next();
            }
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        private boolean isLive() {
            return connections.get(device.getMac()) == this;
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            try {
                BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
                return service != null ? service.getCharacteristic(UUID.fromString(characteristicUuid)) : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        void enqueue(Op op) {
            if (!connected) {
                op.result.failed(new OtherException("device is not connected"));
                return;
            }
            queue.add(op);
            next();
        }

        private void next() {
            if (current != null || queue.isEmpty()) {
                return;
            }
            Op op = queue.poll();
            current = op;
            boolean started;
            try {
                started = issue(op);
            } catch (RuntimeException e) {
                Log.w(TAG, "gatt operation: " + e);
                started = false;
            }
            if (!started) {
                current = null;
                op.result.failed(new OtherException("gatt operation could not start"));
                next();
                return;
            }
            handler().postDelayed(operationTimeout, OPERATION_TIMEOUT_MS);
        }

        @SuppressWarnings("deprecation")
        private boolean issue(Op op) {
            switch (op.kind) {
                case Op.WRITE:
                    if (Build.VERSION.SDK_INT >= 33) {
                        return gatt.writeCharacteristic(op.characteristic, op.value, op.writeType) == BluetoothStatusCodes.SUCCESS;
                    }
                    op.characteristic.setWriteType(op.writeType);
                    op.characteristic.setValue(op.value);
                    return gatt.writeCharacteristic(op.characteristic);
                case Op.READ:
                    return gatt.readCharacteristic(op.characteristic);
                case Op.DESCRIPTOR:
                    if (Build.VERSION.SDK_INT >= 33) {
                        return gatt.writeDescriptor(op.descriptor, op.value) == BluetoothStatusCodes.SUCCESS;
                    }
                    op.descriptor.setValue(op.value);
                    return gatt.writeDescriptor(op.descriptor);
                default:
                    return gatt.requestMtu(op.mtu);
            }
        }

        /** Ends the running operation when the platform answers it. */
        private void complete(int kind, Object target, int status, byte[] value, int number) {
            Op op = current;
            if (op == null || op.kind != kind) {
                return;
            }
            if (target != null && target != op.characteristic && target != op.descriptor) {
                return;
            }
            handler().removeCallbacks(operationTimeout);
            current = null;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                op.result.done(value, number);
            } else {
                op.result.failed(new GattException(status));
            }
            next();
        }

        private void failOperations() {
            handler().removeCallbacks(operationTimeout);
            List<Op> pending = new ArrayList<>();
            if (current != null) {
                pending.add(current);
            }
            pending.addAll(queue);
            current = null;
            queue.clear();
            for (Op op : pending) {
                op.result.failed(new OtherException("device disconnected"));
            }
        }

        /** A connection that never succeeded ends with onConnectFail. */
        private void fail(BleException exception) {
            handler().removeCallbacks(connectTimeout);
            connections.remove(device.getMac());
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            callback.onConnectFail(device, exception);
        }

        /** Closes the link; a connection that had succeeded reports onDisConnected. */
        void close(boolean active, int status) {
            handler().removeCallbacks(connectTimeout);
            connections.remove(device.getMac());
            boolean wasConnected = connected;
            connected = false;
            failOperations();
            notifyCallbacks.clear();
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            if (wasConnected) {
                callback.onDisConnected(active, device, gatt, status);
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isLive()) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        if (!connected && !g.discoverServices()) {
                            fail(new OtherException("GATT discover services exception occurred!"));
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        if (connected) {
                            close(false, status);
                        } else {
                            fail(new GattException(status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isLive() || connected) {
                        return;
                    }
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        fail(new GattException(status));
                        return;
                    }
                    handler().removeCallbacks(connectTimeout);
                    connected = true;
                    callback.onConnectSuccess(device, g, status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, final BluetoothGattCharacteristic characteristic, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    complete(Op.WRITE, characteristic, status, null, 0);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, final BluetoothGattCharacteristic characteristic, byte[] value, final int status) {
            final byte[] copy = value != null ? value.clone() : null;
            post(new Runnable() {
                @Override
                public void run() {
                    complete(Op.READ, characteristic, status, copy, 0);
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(g, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    complete(Op.DESCRIPTOR, descriptor, status, null, 0);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    complete(Op.MTU, null, status, null, mtu);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic characteristic, byte[] value) {
            final byte[] copy = value != null ? value.clone() : null;
            post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback listener = notifyCallbacks.get(characteristic.getUuid());
                    if (listener != null) {
                        listener.onCharacteristicChanged(copy);
                    }
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    }
}
