/*
 * Keeps one shared registry of devices reported as faulty, keyed by normalized UUID, and a second
 * map of UUIDs that were removed and must not be added again. addDevice wraps a DeviceItem in an
 * ErrorDeviceInfo, marks it offline and calls execute on it, and removeDevice stops that wrapper
 * and drops the raw UUID from UdnRecords and RightFragObservable. Readers return only entries
 * whose isShowErrorDev flag is set, either all of them or split by whether IPUtils accepts the
 * device's address. Every method that touches the maps or the three private flags synchronizes on
 * the single instance.
 */
package com.galsaza.service.errordevice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.device.IPUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import upnp.UpnpUuidConverter;

/**
 * 错误设备管理器. ErrorDeviceManager
 *
 */
public class ErrorDeviceManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ErrorDeviceManager INSTANCE = new ErrorDeviceManager();

    /**
     * <String:(String)UUID,ErrorDeviceInfo:ErrorDeviceInfo>
     */
    private LinkedHashMap<String, ErrorDeviceInfo> devices = new LinkedHashMap<>();
    /**
     * 已删除的设备列表
     */
    private LinkedHashMap<String, String> removedDevices = new LinkedHashMap<>();

    /**
     * 错误信息.
     */
    public String errorMessage = "";
    /**
     * One-way flags: markInitialized and markPaused set them, and nothing shown here clears them.
     */
    private boolean initialized = false;
    private boolean paused = false;
    private boolean checked = false;
    /**
     * 是否开启.
     */
    public boolean enabled = true;
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    private ErrorDeviceManager() {
    }

    /**
     * 获取实例.
     */
    public static ErrorDeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加设备.
     */
    public synchronized void addDevice(String UUID, DeviceItem mDeviceItem) {
        // Every lookup goes through the same normalize call, so spellings of one UUID that
        // normalize alike share a key.
        String key = UpnpUuidConverter.getInstance().normalize(UUID);
        if (removedDevices == null) {
            removedDevices = new LinkedHashMap<>();
        }
        // A removed UUID is ignored for good: once addRemovedDevice stores it, later addDevice
        // calls return here and the device never reaches the error list.
        if (removedDevices.containsKey(key)) {
            return;
        }
        // The first registration for a key wins; later calls with the same key leave the stored
        // DeviceItem untouched and do not call execute again.
        if (!devices.containsKey(key)) {
            logging.Logger.e("APP-UI", "ErrorDeviceManager.add:" + UUID);
            ErrorDeviceInfo mObj = new ErrorDeviceInfo();
            // 名称为空时补全名称
            if (TextUtils.isEmpty(mDeviceItem.Name)) {
                // The raw, un-normalized UUID is used for the UdnRecords name lookup, as it is in
                // removeDevice.
                mDeviceItem.Name = org.teleal.cling.protocol.UdnRecords.getInstance().getName(UUID);
            }

            mDeviceItem.bOnlineDevice = false;
            mObj.mDeviceItem = mDeviceItem;

            mDeviceItem.devStatus.uuid = UpnpUuidConverter.getInstance().convert(mDeviceItem.uuid);
            // The entry is stored before execute runs, so getDevice already finds it while execute
            // is still running on this thread.
            devices.put(key, mObj);
            mObj.execute();
        }
    }

    /**
     * 添加已删除的设备.
     */
    public synchronized void addRemovedDevice(String UUID) {
        String key = UpnpUuidConverter.getInstance().normalize(UUID);
        if (removedDevices == null) {
            removedDevices = new LinkedHashMap<>();
        }
        if (!removedDevices.containsKey(key)) {
            // The value keeps the UUID as first given; only the key is normalized.
            removedDevices.put(key, UUID);
            logging.Logger.e("APP-UI", "ErrorDeviceManager.addRemoveDevice:" + UUID);
        }
    }

    /**
     * 获取设备.
     */
    public synchronized DeviceItem getDevice(String UUID) {
        String key = UpnpUuidConverter.getInstance().normalize(UUID);
        if (devices.containsKey(key)) {
            ErrorDeviceInfo mObj = devices.get(key);
            logging.Logger.e("APP-UI", "ErrorDeviceManager.get:" + UUID);
            return mObj.mDeviceItem;
        } else {
            return null;
        }
    }

    /**
     * 需要提示的错误设备列表.
     */
    public synchronized List<DeviceItem> getShowingDevices() {
        List<DeviceItem> mList = new ArrayList<>();
        // Entries come out in insertion order because devices is a LinkedHashMap.
        for (ErrorDeviceInfo one : devices.values()) {
            if (one.isShowErrorDev) {
                mList.add(one.mDeviceItem);
            }
        }
        return mList;
    }

    /**
     * 按网络筛选需要提示的错误设备.
     */
    public synchronized List<DeviceItem> getDevicesByNetwork(boolean isCurrentNetwork) {
        List<DeviceItem> mList = new ArrayList<>();
        Collection<ErrorDeviceInfo> errorDevices = devices.values();
        try {
            boolean other = false;
            for (ErrorDeviceInfo one : errorDevices) {
                if (one.mDeviceItem == null) {
                    continue;
                }
                // Devices without cloud state data are skipped before the reset below, so their
                // otherNetwork value is left as it was.
                if (one.mDeviceItem.cloudDeviceStates == null
                        || one.mDeviceItem.cloudDeviceStates.getResult() == null
                        || one.mDeviceItem.cloudDeviceStates.getResult().getData() == null) {
                    continue;
                }
                // Reset for every entry with cloud data, shown or not, so labels from an earlier
                // call do not linger.
                one.mDeviceItem.otherNetwork = -1;
                //检验网络
                String ip = one.mDeviceItem.cloudDeviceStates.getResult().getData().getApcli0();
                if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
                    ip = one.mDeviceItem.cloudDeviceStates.getResult().getData().getEth0();
                }
                if (TextUtils.isEmpty(ip) || ip.equals("0.0.0.0")) {
                    ip = one.mDeviceItem.IP;
                }
                if (!one.isShowErrorDev) {
                    continue;
                }
                if (isCurrentNetwork) {
                    if (!TextUtils.isEmpty(ip) && IPUtils.isValidIp(ip)) {
                        mList.add(one.mDeviceItem);
                    }
                } else {
                    if (!TextUtils.isEmpty(ip) && !IPUtils.isValidIp(ip)) {
                        // Only the first off-network device in insertion order gets label 1; every
                        // later one gets 2, so three such devices come out as 1, 2, 2.
                        if (other) {
                            // 其他网络2
                            one.mDeviceItem.otherNetwork = 2;
                        } else {
                            // 其他网络1
                            other = true;
                            one.mDeviceItem.otherNetwork = 1;
                        }
                        mList.add(one.mDeviceItem);
                    }
                }
            }
        } catch (Exception e) {
        }
        return mList;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /**
     * 是否有提示错误的设备.
     */
    public synchronized boolean hasShowingDevices() {
        if (devices == null && devices.size() <= 0) {
            return false;
        }
        for (ErrorDeviceInfo one : devices.values()) {
            if (one.isShowErrorDev) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除设备.
     */
    public synchronized void removeDevice(String UUID) {
        String key = UpnpUuidConverter.getInstance().normalize(UUID);
        if (devices.containsKey(key)) {
            // The entry is taken out of the map before stop is called, so no reader sees an entry
            // that is being stopped.
            ErrorDeviceInfo mObj = devices.remove(key);
            logging.Logger.e("APP-UI", "ErrorDeviceManager.remove:" + UUID);
            // 关闭
            mObj.stop();

            // The raw UUID leaves UdnRecords only when neither device manager still knows it.
            if (UpnpDeviceManager.getInstance().findByUuid(UUID) == null &&
                    SlaveListDeviceManager.getInstance().getDeviceByUuid(UUID) == null) {
                org.teleal.cling.protocol.UdnRecords.getInstance().remove(UUID);
            }

            // Notified with the raw UUID whenever an entry was removed, whatever the outcome of
            // the UdnRecords check above.
            RightFragObservable.getInstance().remove(UUID);
        }
    }

    public synchronized void markInitialized() {
        this.initialized = true;
    }

    public synchronized void markPaused() {
        this.paused = true;
    }
}
