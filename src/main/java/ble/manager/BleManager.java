/*
 * Holds app-wide Bluetooth state in one eagerly created instance. init2 stores the Application
 * context and initialises the fastble library, and every later check needs that context.
 * getBleState turns the phone's Bluetooth availability into a code, and isBleEnabled reduces that
 * code to a boolean. An optional recorder receives events; without one, events are dropped.
 */
package ble.manager;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.json2.ResultCallback;

/**
 * 功 能：管理App全局状态
 *
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();
    private Context context;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * There is no setter, so this stays 200; RequestManager passes it as the interval between
     * split packets.
     */
    private int mtu = 200;

    private ResultCallback recorder;

    /**
     * Prefix added to log lines so output from callback threads can be told apart.
     */
    static String getThreadTag() {
        Thread currentThread = Thread.currentThread();
        return "[Thread ID:" + currentThread.getId() + "] ";
    }

    public void recordEvent(String event ,String level,String msg){
        if(recorder!=null){recorder.onResult(event,level,msg);}
    }
    /**
     * @brief 用于检查电话的蓝牙开关状态
     */
    int getBleState() {
        // Codes returned: 0 ready, 1 no BLE feature, 2 no BluetoothManager, 3 adapter missing or
        // turned off, 4 below API 21. Throws if init2 has not run.
        if (getContext() == null) {
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        }
        // API 21 以下返回状态码4
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 4;
        }
        // 首先确定当前的设备是否支持蓝牙功能，若不支持，则返回
        // 1 表示当前设备不支持蓝牙设备
        else if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return 1;
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return 2;
            }
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            // A missing adapter and a disabled adapter both give 3, so callers cannot tell them
            // apart.
            if (bluetoothAdapter == null) {
                return 3;
            }
            // 判断当前是否已打开蓝牙功能
            if (!bluetoothAdapter.isEnabled()) {
                return 3;
            }
        }
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public int getMtu() {
        return mtu;
    }

    public void init2(Application context) {
        if (context == null) {
            throw new IllegalArgumentException("init application null");
        }
        // Only the first call stores the context and initialises fastble; later calls are ignored,
        // even with another Application.
        if (this.context == null) {
            this.context = context;
            com.clj.fastble.BleManager.getInstance().init(context);
        }
    }

    public boolean isBleEnabled(){
        return getBleState()==0;
    }
    public void setRecorder(ResultCallback recorder) {
        this.recorder = recorder;
    }
}
