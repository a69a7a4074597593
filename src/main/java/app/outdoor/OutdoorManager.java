/*
 * Connects to a device over BLE, asks it for its info, volume and slave list, and records it as an
 * outdoor device. connect stores the callback and device and starts a BleSetupManager with this
 * object as the connection callback. onServicesDiscovered then runs fetchDeviceInfo, parses the
 * JSON reply, registers any slaves, and calls fetchDeviceVolume followed by listenForSlaves. The
 * volume reply stores the device, notifies OutdoorUpdater and reports success. The fields
 * bleConnector, bleDevice and callback are shared by every step, so a later connect replaces them
 * for all steps still pending.
 */
package app.outdoor;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import ble.manager.BleSetupManager;
import ble.manager.ConnectCallback;
import ble.manager.StatusListener;

import com.lp.ble.entity.BleDeviceInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.SlaveListDeviceManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutdoorManager implements ConnectCallback {

    private final String name = "OutdoorManager";

    /**
     * Outdoor devices keyed by uuid in insertion order; putting an existing uuid replaces the
     * value but keeps its original position.
     */
    private LinkedHashMap<String, DeviceItem> outdoorDevices;
    private LinkedHashMap<String, BleDeviceInfo> bleDevices;
    /**
     * Created eagerly; the constructor is public too, so other instances with their own maps can
     * exist.
     */
    private static OutdoorManager INSTANCE = new OutdoorManager();

    /**
     * Replaced on every connect; the fetch methods create one from bleDevice only when it is still
     * null.
     */
    private BleSetupManager bleConnector;
    private BleDeviceInfo bleDevice;
    /**
     * The callback from the most recent connect, used by the disconnect and error handlers and by
     * the volume listener.
     */
    ResultCallback callback;

    /**
     * Each command code is also the response code that the listeners match on to detect the reply.
     */
    public static int CMD_GET_VOLUME = 0x1405;
    public static int CMD_SET_VOLUME = 0x1406;

    public static int RESP_SLAVE_LIST = 0x1600;


    public static OutdoorManager getInstance() {
        return INSTANCE;
    }


    public OutdoorManager() {
        outdoorDevices = new LinkedHashMap<>();
        bleDevices = new LinkedHashMap<>();
    }

    public void putOutdoorDevice(String uuid, DeviceItem device) {
        outdoorDevices.put(uuid, device);
    }

    /**
     * A null device returns without calling the callback. The fields are set before
     * bleConnector.connect, so connection events raised from that call already see them.
     */
    public void connect(BleDeviceInfo deviceInfo, ResultCallback callback) {
        if (deviceInfo == null) {
            return;
        }
        this.callback = callback;
        this.bleDevice = deviceInfo;
        this.bleConnector = new BleSetupManager(deviceInfo);
        this.bleConnector.connect(this);
    }

    /**
     * Requires a device stored by connect, otherwise it returns silently. The listener is added
     * before the command is written so the reply cannot arrive unobserved.
     */
    public void fetchDeviceVolume(String uuid, DeviceItem deviceItem) {
        if (bleDevice == null) return;
        if (bleConnector == null) {
            bleConnector = new BleSetupManager(bleDevice);
        }

        bleConnector.addListener(new StatusListener() {
            @Override
            public void onStatus(int responseCode, String result) {
                Logger.d("OutdoorManager getBLEDeviceVolume responseCode=" + responseCode + "result="+ result);
                try {
                    // Every status response is parsed, not only the volume reply; text that is not
                    // JSON throws, and the exception is caught and printed below.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("volume")) {
                        int volume = jsonObject.getInt("volume");
                        deviceItem.devInfoExt.setDlnaCurrentVolume(volume);

                        // An empty uuid, for example when the info reply had no uuid, reports
                        // "fail" to the callback and leaves the device unstored.
                        if (!TextUtils.isEmpty(uuid)) {
                            deviceItem.pendSlave = "outdoor";
                            putOutdoorDevice(uuid, deviceItem);
                            OutdoorUpdater.getInstance().notifyOutdoorAdded();
                            // Uses the callback field set by connect, not a parameter of this
                            // method.
                            callback.onSuccess("success");
                        } else {
                            callback.onError(new Exception("fail"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The listener is removed only for the volume response code; replies with other
                // codes leave it registered.
                if (responseCode == CMD_GET_VOLUME) {
                    bleConnector.removeListener(this);
                }
            }

            @Override
            public void onCode(int responseCode) {
                Logger.d("OutdoorManager getBLEDeviceVolume error responseCode=" + responseCode);
                // A code event for the volume command removes the listener without notifying the
                // callback.
                if (CMD_GET_VOLUME == responseCode) {
                    bleConnector.removeListener(this);
                }
            }
        });
        bleConnector.writeCommand(CMD_GET_VOLUME, "", null);
    }

    // 0x1001 is the device info request and its response code
    public void fetchDeviceInfo(ResultCallback callback) {
        Logger.d("OutdoorManager mBLEConnector=" + bleConnector);
        if (bleConnector == null) {
            bleConnector = new BleSetupManager(bleDevice);
        }

        bleConnector.addListener(new StatusListener() {
            @Override
            public void onStatus(int responseCode, String result) {
                Logger.d("OutdoorManager getDeviceInfo responseCode=" + responseCode + "result="+ result);
                // Replies with any other code are ignored and the listener stays registered.
                if (responseCode == 0x1001) {
                    callback.onSuccess(result);
                    bleConnector.removeListener(this);
                }
            }

            @Override
            public void onCode(int responseCode) {
                Logger.d("OutdoorManager getDeviceInfo error responseCode=" + responseCode);
                // A code event for 0x1001 is treated as a timeout: the listener is removed first,
                // then the error goes to the callback if there is one.
                if (0x1001 == responseCode) {
                    bleConnector.removeListener(this);
                    if (callback != null) callback.onError(new Exception("response timeout"));
                }
            }
        });
        bleConnector.writeCommand(0x1001, "", null);
    }

    /**
     * Registers a listener for slave-list notifications; nothing shown removes it, so each call
     * adds one more.
     */
    private void listenForSlaves(DeviceItem device) {
        if (bleDevice == null) return;
        if (bleConnector == null) {
            bleConnector = new BleSetupManager(bleDevice);
        }

        bleConnector.addListener(new StatusListener() {
            @Override
            public void onStatus(int responseCode, String result) {
                Logger.d("OutdoorManager bleNotify responseCode=" + responseCode + "result="+ result);
                if (responseCode == RESP_SLAVE_LIST) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("slaves")) {
                            int slaves = jsonObject.getInt("slaves");
                            // A count of zero or less clears the slave manager and notifies the
                            // list observers; a positive count adds each entry without clearing
                            // first and without that notification.
                            if (slaves <= 0) {
                                SlaveListDeviceManager.getInstance().clearDevices();
                                RightFragObservable.getInstance().notifyDeviceListChanged();
                            } else {
                                JSONArray slaveList = jsonObject.getJSONArray("slave_list");
                                for (int j = 0; j < slaveList.length(); j++) {
                                    JSONObject slaveItem = slaveList.getJSONObject(j);
                                    DeviceItem item = DeviceItem.withJsonConvert(slaveItem);
                                    // Each slave records its parent's uuid and name as its router.
                                    item.Router = device.uuid;
                                    item.RouterAlias = device.Name;
                                    addSlaveDevice(item);
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onCode(int responseCode) {
                Logger.d("OutdoorManager bleNotify error responseCode=" + responseCode);
                int i = CMD_GET_VOLUME;
            }
        });
    }

    /**
     * Returns a new list in insertion order, so changes to it do not touch the map.
     */
    public List<DeviceItem> getDevices() {
        List<DeviceItem> deviceItems = new ArrayList();
        deviceItems.addAll(outdoorDevices.values());
        return deviceItems;
    }

    public boolean hasDevices() {
        return outdoorDevices != null && outdoorDevices.size() > 0;
    }

    @Override
    public void onConnected() {
        Logger.d("OutdoorManager 开始连接");
    }

    @Override
    public void onDisconnected(int i, String s) {
        Logger.d("OutdoorManager i=" + i + "  s=" + s);
        // Passes the disconnect message on as an exception; relies on connect having set the
        // callback.
        callback.onError(new Exception(s));
    }

    /**
     * Service discovery starts the chain: device info first, then volume and slave listening.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        fetchDeviceInfo(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("OutdoorManager getDeviceInfo s=" + result);
                final DeviceItem device = new DeviceItem();
                // Stays empty when commonInfo or its uuid is missing, and the volume step then
                // reports "fail".
                String uuid = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("commonInfo")) {
                        device.isOutdoorDevice = true;
                        JSONObject commonInfo = jsonObject.getJSONObject("commonInfo");
                        if (commonInfo.has("name")) {
                            device.Name = commonInfo.getString("name");
                            device.devStatus.DeviceName = commonInfo.getString("name");
                        }
                        if (commonInfo.has("uuid")) {
                            uuid = commonInfo.getString("uuid");
                            device.devStatus.uuid = commonInfo.getString("uuid");
                            device.uuid = uuid;
                        }
                        if (commonInfo.has("firmware")) {
                            device.devStatus.firmware = commonInfo.getString("firmware");
                        }
                        // The value is turned into a string and parsed again, so both a nested
                        // object and a JSON string are read. Parse errors here are swallowed so a
                        // bad slave list does not stop the device setup, and a missing slaves key
                        // counts as zero.
                        if (commonInfo.has("SlaveList")) {
                            String slaveListSting = commonInfo.get("SlaveList").toString();
                            try {
                                JSONObject commonInfoSlaveList = new JSONObject(slaveListSting);
                                int slaves = 0;
                                if (commonInfoSlaveList.has("slaves")) {
                                    slaves = commonInfoSlaveList.getInt("slaves");
                                }
                                if (slaves > 0) {
                                    JSONArray slaveList = commonInfoSlaveList.getJSONArray("slave_list");
                                    for (int j = 0; j < slaveList.length(); j++) {
                                        JSONObject slaveItem = slaveList.getJSONObject(j);
                                        DeviceItem item = DeviceItem.withJsonConvert(slaveItem);
                                        item.Router = device.uuid;
                                        item.RouterAlias = device.Name;
                                        addSlaveDevice(item);
                                    }
                                }
                            } catch (Exception ex) {

                            }
                        }
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    callback.onError(ex);
                    return;
                }
                // Volume is requested before the slave listener is added; the device is stored
                // only when the volume reply arrives.
                fetchDeviceVolume(uuid, device);
                listenForSlaves(device);
            }

            @Override
            public void onError(Exception e) {
                Logger.d("OutdoorManager getDeviceInfo e=" + e);
                callback.onError(e);
            }
        });
    }


    @Override
    public void onConnectionStateChange(boolean b, BluetoothGatt bluetoothGatt, int i) {
        Logger.d("OutdoorManager onDisConnected b=" + b + "  i=" + i + "   断开连接");
    }

    @Override
    public void onError(Exception e) {
        Logger.d("OutdoorManager 连接失败");
        callback.onError(e);
    }

    /**
     * Sends the volume as a JSON string field, so "30" goes out as {"volume":"30"}. Needs
     * bleConnector to be set already, and no listener waits for a reply.
     */
    public void sendVolume(String volume) {
        Logger.d("OutdoorManager setBLEVolume=" + volume);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("volume", volume);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bleConnector.writeCommand(CMD_SET_VOLUME, jsonObject.toString(), null);
    }

    /**
     * A null device is ignored; the uuid is copied into devInfoExt before the device is registered
     * under that uuid.
     */
    public void addSlaveDevice(DeviceItem device) {
        if (device == null) {
            return;
        }
        device.devInfoExt.setDeviceUUID(device.uuid);
        SlaveListDeviceManager.getInstance().addDeviceItem(device.uuid, device);
    }

}
