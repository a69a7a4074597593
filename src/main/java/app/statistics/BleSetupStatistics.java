package app.statistics;

import com.galsaza.model.DeviceItem;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.LPBLEConnectSuccessItem;
import com.lp.ble.manager.LPBLEDeviceInfo;
import com.zentalia.statisticslibrary.StatisticManager;

import java.util.HashMap;
import java.util.Map;

import app.settings.FeatureFlags;
import upnp.UpnpUuidConverter;

/**
 * The statistics of one Bluetooth setup: the speaker it is about (actionId ties the records of
 * one attempt together: its uuid and the start second), the step records (BLE connected, Wi-Fi
 * connect started and succeeded) and the result with its duration and code. Nothing is sent while
 * tracking is off.
 */
public class BleSetupStatistics {
    public static final BleSetupStatistics instance = new BleSetupStatistics();

    private String bleDeviceUuid = "";
    private String actionId = "";
    private LPBLEConnectSuccessItem connectSuccessItem;

    private BleSetupStatistics() {
    }

    /** The speaker the phone reached over Bluetooth; a new attempt begins. */
    public static void setBleDeviceUuid(LPBLEDeviceInfo.CommonInfo info) {
        String uuid = info == null || info.getUuid() == null ? "" : info.getUuid();
        instance.bleDeviceUuid = uuid;
        instance.actionId = UpnpUuidConverter.getInstance().convert(uuid) + "_" + System.currentTimeMillis() / 1000L;
        instance.connectSuccessItem = null;
    }

    public static void reportBleConnectSuccess(String uuid) {
        instance.send("INFO", "BleConnect", "uuid", uuid);
    }

    public String getActionId() {
        return actionId;
    }

    /** The speaker's answer when it joined the network (null: a new try). */
    public void setConnectSuccessItem(LPBLEConnectSuccessItem item) {
        this.connectSuccessItem = item;
    }

    public void reportWifiConnectStart(String uuid) {
        send("INFO", "BleWifiConnectStart", "uuid", uuid);
    }

    public void reportWifiConnectSuccess(String uuid) {
        send("INFO", "BleWifiConnectSuccess", "uuid", uuid);
    }

    /** A setup step of device ended: result 1 success, duration in seconds, code the step. */
    public void reportSetup(DeviceItem device, int result, int durationSec, int code) {
        String uuid = device == null || device.devStatus == null ? bleDeviceUuid : device.devStatus.uuid;
        report(uuid, 0, result, durationSec, code);
    }

    /** The setup ended as info tells (uuid and signal): result 1 success, duration in seconds, code why. */
    public void reportSetupResult(CustomDeviceInfo info, int result, int durationSec, int code) {
        report(info == null ? bleDeviceUuid : info.getUuid(), info == null ? 0 : info.getRssi(), result, durationSec, code);
    }

    private void report(String uuid, int rssi, int result, int durationSec, int code) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid == null ? "" : uuid);
        map.put("rssi", rssi);
        map.put("result", result);
        map.put("duration", durationSec);
        map.put("code", code);
        map.put("actionId", actionId);
        if (connectSuccessItem != null) {
            map.put("ip", connectSuccessItem.getIP());
            map.put("freq", connectSuccessItem.getFREQ());
        }
        StatisticManager.getInstance().ReportRecord_now(result == 1 ? "INFO" : "ERROR", "BleSetup", map);
    }

    private void send(String level, String event, String key, String value) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(key, value == null ? "" : value);
        map.put("actionId", actionId);
        StatisticManager.getInstance().ReportRecord_now(level, event, map);
    }
}
