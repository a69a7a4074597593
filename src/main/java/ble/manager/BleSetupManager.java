/*
 * Drives a Bluetooth LE peripheral through FastBle in two ways: a setup mode that takes the device
 * through Wi-Fi provisioning over fixed characteristics, and a packet mode that sends framed
 * commands and reassembles framed replies from notifications. connect converts the stored device
 * and posts connectDevice to the main looper. The GATT callback then either starts the setup chain
 * or discovers the command service, builds a RequestManager, raises the MTU and enables
 * notifications. Setup steps run as messages on commandHandler, each posting the next from its BLE
 * callback, and results from both modes reach StatusListener.onStatus through dispatchResult or
 * dispatchNotifiedResult. listenerHandler holds per-command timeouts, which a matching result
 * cancels, plus the delayed connect tasks; disconnect and a lost link clear both handler queues
 * and drop the ConnectCallback.
 */
package ble.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.lp.ble.entity.BLEResponse;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.entity.CommandBuilder;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;

import sb.BleUuids;
import app.json2.JsonTimestamp;
import crypto.CryptoUtils;
import wb.DataUtils;
import wb.HexUtils;
import logging.Logger;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class BleSetupManager {

    private static final String TAG = "LPBLEServiceManager";

    private final int protocolType = 2;
    /**
     * Attempt counter for the save-Wi-Fi write; sendSaveWifi raises it on each call and resets it
     * to 0 on success or when it gives up.
     */
    private int saveWifiRetries = 0;

    /**
     * Never null once the constructor returns, because a null argument throws; logPrefix and the
     * connect callbacks rely on this.
     */
    private BleDeviceInfo deviceInfo;
    /**
     * Delay for the timeout message that writeCommand queues on listenerHandler; if no result with
     * the same code arrives within 15 s, listeners get onCode.
     */
    private long timeoutMillis = 15000L;
    /**
     * Runs the Wi-Fi setup steps on the main looper; each step is one message code, and the next
     * step is queued from the BLE callback of the current one.
     */
    private Handler commandHandler;
    /**
     * Carries two kinds of work on the main looper: empty messages whose what is a command code,
     * used as timeouts, and Runnables posted by postToMain and postDelayed.
     */
    private Handler listenerHandler;

    /**
     * Discovered command service and characteristic; both are emptied at the start of
     * discoverServices, and an empty value makes writeCommand, writeRawCommand, enableNotify and
     * disableNotify do nothing.
     */
    private String serviceUuid = "";
    private String characteristicUuid = "";
    /**
     * Payload size per write after MTU negotiation, never below 20; requestMtu also passes it to
     * the library as the split size.
     */
    private int mtu = 20;
    /**
     * Response being reassembled across notifications; it is kept while incomplete so continuation
     * packets can be appended, and it is set back to null once its data is dispatched.
     */
    private BLEResponse pendingResponse;
    /**
     * Guarded by synchronizing on the list itself; readers copy it through snapshotListeners
     * before calling out.
     */
    private ArrayList<StatusListener> listeners = new ArrayList<>();

    /**
     * The FastBle handle for the current connection; set in connect and nulled in disconnect,
     * after which commandHandler drops its messages and the write methods refuse.
     */
    private BleDevice device;
    private boolean connected = false;
    /**
     * Write queue bound to the discovered service and characteristic; replaced on each packet-mode
     * connect, quit on disconnect, and its noResponse flag is set from the reported protocol
     * version.
     */
    private RequestManager gattSession;

    /**
     * Caller's connection callback; it is cleared on disconnect and on a lost link, so code that
     * reports through it reads it into a local first.
     */
    private ConnectCallback setupCallback;

    public BleSetupManager(BleDeviceInfo bleDeviceInfo) {
        super();

        if (bleDeviceInfo == null)
            throw new IllegalArgumentException("device must not be null");

        deviceInfo = bleDeviceInfo;
        saveWifiRetries = 0;

        // Wi-Fi setup steps, each driven by its own message code
        commandHandler = new Handler(Looper.getMainLooper()) {
            // Every setup-mode attribute is read or written under this one fixed service, separate
            // from the serviceUuid that discoverServices finds for packet commands.
            private final String defaultServiceUuid = "0000fea0-0000-1000-8000-00805f9b34fb";

            @Override
            public void handleMessage(Message msg) {
                // After disconnect nulls the device, any message still being delivered is dropped
                // here instead of reaching the library.
                if (device == null) {
                    return;
                }

                // Step 9 writes the default locale's country code as bytes in the platform charset
                // and reports code 4099 with an OK body once the write succeeds. A failure in this
                // step, or in any of steps 1 to 8 below, is only logged: the chain stops and no
                // result is dispatched.
                if (msg.what == 9) {
                    final String country = Locale.getDefault().getCountry();
                    BleManager.getInstance().write(device, defaultServiceUuid, "0128fe40-002f-11e5-87d0-0002a5d5c51b", country.getBytes(), new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException e) {
                            Logger.error(TAG, logPrefix() + "write kSetupAttrCountry failed:" + e.getDescription());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Logger.debug(TAG, logPrefix() + "write kSetupAttrCountry:" + country);
                            dispatchResult(4099, "{\"result\":\"OK\"}");
                        }
                    });
                    return;
                }

                // Step 1 starts a Wi-Fi scan by writing the single byte 0x01, then begins the
                // chunked read of results at index 0 with an empty buffer.
                if (msg.what == 1) {
                    BleManager.getInstance().write(device, defaultServiceUuid, "0228fe40-002f-11e5-87d0-0002a5d5c51b", new byte[]{0x01}, new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException e) {
                            Logger.error(TAG, logPrefix() + "write kSetupAttrScanWifi failed:" + e.getDescription());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Logger.debug(TAG, logPrefix() + "write kSetupAttrScanWifi: " + "0x01");
                            Message message = obtainMessage(2);
                            message.arg1 = 0;
                            message.obj = new byte[0];
                            sendMessage(message);
                        }
                    });
                    return;
                }

                // Step 2 writes the chunk index as one byte (the low 8 bits of arg1), which
                // selects the part of the scan results that step 3 then reads. The buffer
                // collected so far passes through unchanged in obj.
                if (msg.what == 2) {
                    final int finalIndex = msg.arg1;
                    final byte[] finalMessage = (byte[]) msg.obj;
                    BleManager.getInstance().write(device, defaultServiceUuid, "156c6160-fab2-11e4-9fbb-0002a5d5c51b", new byte[]{(byte) finalIndex}, new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException e) {
                            Logger.error(TAG, logPrefix() + "write kSetupAttrGetWifiList failed:" + e.getDescription());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Logger.debug(TAG, logPrefix() + "write kSetupAttrGetWifiList:" + finalIndex);

                            Message message = obtainMessage(3);
                            message.arg1 = finalIndex;
                            message.obj = finalMessage;
                            sendMessage(message);
                        }
                    });
                    return;
                }

                // Step 3 reads one chunk and loops back to step 2 with the next index while chunks
                // keep coming; an empty or null read marks the end of the data.
                if (msg.what == 3) {
                    final int finalIndex = msg.arg1;
                    final byte[] finalMessage = (byte[]) msg.obj;
                    BleManager.getInstance().read(device, defaultServiceUuid, "157c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        @Override
                        public void onReadFailure(BleException e) {
                            Logger.error(TAG, logPrefix() + "read kSetupAttrScanResultsGz failed:" + e.getDescription());
                        }

                        @Override
                        public void onReadSuccess(byte[] data) {
                            // Appends the new chunk to the buffer: for example, a 0-byte buffer
                            // and a 20-byte chunk give 20 bytes with index 1 next, and a further
                            // 20-byte chunk gives 40 bytes with index 2 next.
                            if (data != null && data.length > 0) {
                                byte[] new_data;
                                // A null buffer is treated as empty, so both branches below
                                // produce the same concatenation.
                                int oldLength = finalMessage != null ? finalMessage.length : 0;
                                new_data = new byte[oldLength + data.length];
                                if (oldLength > 0) {
                                    System.arraycopy(finalMessage, 0, new_data, 0, finalMessage.length);
                                    System.arraycopy(data, 0, new_data, oldLength, data.length);
                                } else {
                                    System.arraycopy(data, 0, new_data, 0, data.length);
                                }

                                Logger.debug(TAG, logPrefix() + "read kSetupAttrScanResultsGz position:" + finalIndex + " new_data:" + (new_data.length) + "  " + Arrays.toString(new_data));

                                Message message = obtainMessage(2);
                                message.arg1 = finalIndex + 1;
                                message.obj = new_data;
                                sendMessage(message);

                            } else {
                                // The whole accumulated buffer is decompressed at once by
                                // DataUtils.unzipToString, and the text goes to listeners as code
                                // 4103.
                                String result = DataUtils.unzipToString(finalMessage);
                                Logger.debug(TAG, logPrefix() + "read kSetupAttrScanResultsGz:" + result);
                                dispatchResult(4103, result);
                            }

                        }
                    });

                    return;
                }

                // Step 4 follows the same index-and-read pattern as step 2, but for the public
                // key; the Bundle from requestConnectNetwork is carried along with the index and
                // buffer so the credentials reach step 6.
                if (msg.what == 4) {
                    final int finalIndex = msg.arg1;
                    final byte[] finalMessage = (byte[]) msg.obj;
                    // peekData returns the existing Bundle without creating one, so the same
                    // Bundle object is handed from step to step.
                    final Bundle bundle = msg.peekData();
                    BleManager.getInstance().write(device, defaultServiceUuid, "1a6c6160-fab2-11e4-9fbb-0002a5d5c51b", new byte[]{(byte) finalIndex}, new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException e) {
                            Logger.error(TAG, logPrefix() + "write kSetupAttrGetPublicKey failed:" + e.getDescription());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Logger.debug(TAG, logPrefix() + "write kSetupAttrGetPublicKey:" + finalIndex);

                            Message message = obtainMessage(5);
                            message.arg1 = finalIndex;
                            message.obj = finalMessage;
                            message.setData(bundle);
                            sendMessage(message);
                        }
                    });

                    return;
                }

                // Step 5 reads one chunk of the public-key data and loops back to step 4 with the
                // next index until an empty or null read ends it.
                if (msg.what == 5) {
                    final int finalIndex = msg.arg1;
                    final byte[] finalMessage = (byte[]) msg.obj;
                    final Bundle bundle = msg.peekData();
                    BleManager.getInstance().read(device, defaultServiceUuid, "1a7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        @Override
                        public void onReadFailure(BleException e) {
                            Logger.error(TAG, logPrefix() + "read kSetupAttrPublicKey failed:" + e.getDescription());
                        }

                        @Override
                        public void onReadSuccess(byte[] data) {
                            // Same accumulation as in step 3: the old buffer followed by the new
                            // chunk, with a null buffer treated as empty.
                            if (data != null && data.length > 0) {
                                byte[] new_data;
                                int oldLength = finalMessage != null ? finalMessage.length : 0;
                                new_data = new byte[oldLength + data.length];
                                if (oldLength > 0) {
                                    System.arraycopy(finalMessage, 0, new_data, 0, finalMessage.length);
                                    System.arraycopy(data, 0, new_data, oldLength, data.length);
                                } else {
                                    System.arraycopy(data, 0, new_data, 0, data.length);
                                }
                                Logger.debug(TAG, logPrefix() + "read kSetupAttrPublicKey position:" + finalIndex + " new_data:" + (new_data.length) + "  " + Arrays.toString(new_data));

                                Message message = obtainMessage(4);
                                message.arg1 = finalIndex + 1;
                                message.obj = new_data;
                                message.setData(bundle);
                                sendMessage(message);

                            } else {
                                // At the end, the decompressed text is parsed as JSON; only when
                                // it holds device_info.public_key does the chain go on to step 6,
                                // otherwise it stops without a result.
                                String result = DataUtils.unzipToString(finalMessage);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    JSONObject object2;
                                    if (object.has("device_info")) {
                                        object2 = object.getJSONObject("device_info");
                                        if (object2.has("public_key")) {
                                            String publicKey = object2.getString("public_key");

                                            Logger.debug(TAG, logPrefix() + "read kSetupAttrPublicKey:" + publicKey);
                                            Logger.debug(TAG, logPrefix() + "read kSetupAttrPublicKey:" + publicKey.length() + "   " + publicKey.getBytes().length);
                                            byte[] publicKeyByte = Base64.decode(publicKey, Base64.DEFAULT);
                                            Logger.debug(TAG, logPrefix() + "read kSetupAttrPublicKey:" + publicKeyByte.length);

                                            // The Base64 key text, not the decoded bytes, is what
                                            // step 6 reads from the Bundle under public_key.
                                            bundle.putString("public_key", publicKey);
                                            Message message = obtainMessage(6);
                                            message.setData(bundle);
                                            sendMessage(message);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Logger.error(TAG, logPrefix() + "read kSetupAttrPublicKey failed:" + e.getLocalizedMessage());
                                }
                            }
                        }
                    });
                    return;
                }

                // Step 6 encrypts the password with the device's public key, writes the network
                // settings as JSON, and then starts polling the connection state.
                if (msg.what == 6) {
                    Bundle bundle = msg.peekData();
                    // Without a Bundle there are no credentials, so nothing is written and the
                    // chain stops here.
                    if (bundle != null) {
                        String ssid = bundle.getString("ssid");
                        String password = bundle.getString("password");
                        int wpa_auth = bundle.getInt("wpa_auth");
                        int wpa_cipher = bundle.getInt("wpa_cipher");
                        String public_key = bundle.getString("public_key");

                        Logger.debug(TAG, logPrefix() + "kSetupAttrConnectNetwork public_key:" + public_key);

                        try {
                            // Removes newlines and the PEM header and footer lines, leaving only
                            // the Base64 body that CryptoUtils.encrypt receives as the key.
                            public_key = public_key.replaceAll("\n", "").replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").trim();
                            // The decoded bytes are only logged; text that is not valid Base64
                            // throws here and is caught by the catch below, so nothing is written.
                            byte[] public_key_value = Base64.decode(public_key, Base64.DEFAULT);
                            Logger.debug(TAG, logPrefix() + "kSetupAttrConnectNetwork Base64.decode public_key:" + Arrays.toString(public_key_value));
                            String enc_passwd = CryptoUtils.encrypt(password, public_key);

                            // Only the encrypted password is sent; wpa_id and scan_ssid are always
                            // 0.
                            JSONObject object = new JSONObject();
                            object.put("ssid", ssid);
                            object.put("wpa_auth", wpa_auth);
                            object.put("wpa_cipher", wpa_cipher);
                            object.put("enc_passwd", enc_passwd);
                            object.put("wpa_id", 0);
                            object.put("scan_ssid", 0);

                            String command = object.toString();
                            Logger.debug(TAG, logPrefix() + "write kSetupAttrConnectNetwork length:" + command.getBytes().length);

                            // The false argument is the library's split flag, so the whole JSON
                            // text goes out in one write instead of MTU-sized packets.
                            BleManager.getInstance().write(device, defaultServiceUuid, "0328fe40-002f-11e5-87d0-0002a5d5c51b", command.getBytes(), false, new BleWriteCallback() {
                                @Override
                                public void onWriteFailure(BleException e) {
                                    Logger.error(TAG, logPrefix() + "write kSetupAttrConnectNetwork failed:" + e.getDescription());
                                }

                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    Logger.debug(TAG, logPrefix() + "write kSetupAttrConnectNetwork:" + command);
                                    // Clearing any queued step 7 first means a repeated connect
                                    // request leaves only one state-poll chain, which starts 3 s
                                    // after the write.
                                    removeMessages(7);
                                    sendEmptyMessageDelayed(7, 3000);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error(TAG, logPrefix() + "write kSetupAttrConnectNetwork failed:" + e.getLocalizedMessage());
                        }

                    }
                    return;
                }

                // Step 7 reads a one-byte state and chooses the next action from its value; no
                // bytes or a failed read end the polling.
                if (msg.what == 7) {
                    BleManager.getInstance().read(device, defaultServiceUuid, "0c7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        @Override
                        public void onReadFailure(BleException e) {
                            Logger.error(TAG, logPrefix() + "read kSetupAttrState failed:" + e.getDescription());
                        }

                        @Override
                        public void onReadSuccess(byte[] data) {
                            if (data != null && data.length >= 1) {
                                Logger.debug(TAG, logPrefix() + "read kSetupAttrState:" + Arrays.toString(data));
                                byte state = data[0];
                                // A state in this first set moves on to reading the IP address 1 s
                                // later.
                                if (state == 0x3d || state == 0x3f || state == 0x40 || state == 0x41 || state == 0x42 || state == 0x43 || state == 0x33) {
                                    sendEmptyMessageDelayed(8, 1000);

                                } else if (state == 0x20 || state == 0x15 || state == 0x0a || state == 0x0b || state == 0x21) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("code", 4);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dispatchResult(4102, object.toString());

                                } else if (state == 0x29 || state == 0x34) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("code", 3);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dispatchResult(4102, object.toString());

                                } else {
                                    // Any other state value reads again after 3 s, with no limit
                                    // on the number of polls.
                                    sendEmptyMessageDelayed(7, 3000);
                                }
                            }
                        }
                    });
                    return;
                }

                // Step 8 reads the device's IP address, reports success as code 4102 with code 0
                // and the address, and then asks the device to save the Wi-Fi settings.
                if (msg.what == 8) {
                    BleManager.getInstance().read(device, defaultServiceUuid, "0d7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        @Override
                        public void onReadFailure(BleException e) {
                            Logger.error(TAG, logPrefix() + "read kSetupAttrIpAddress failed:" + e.getDescription());
                        }

                        @Override
                        public void onReadSuccess(byte[] data) {
                            Logger.debug(TAG, logPrefix() + "read kSetupAttrIpAddress:" + Arrays.toString(data));
                            if (data != null && data.length > 0) {
                                try {
                                    // InetAddress.getByAddress accepts only 4 or 16 bytes; any
                                    // other length throws and is caught below, so no result is
                                    // reported.
                                    InetAddress address = InetAddress.getByAddress(data);
                                    String ip = address.getHostAddress();
                                    Logger.debug(TAG, logPrefix() + "read kSetupAttrIpAddress:" + ip);
                                    JSONObject object = new JSONObject();
                                    object.put("code", 0);
                                    object.put("uuid", "");
                                    object.put("ip", ip);
                                    dispatchResult(4102, object.toString());

                                    // Saving starts only after the success result has gone to
                                    // listeners.
                                    sendEmptyMessage(0xA0);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.error(TAG, logPrefix() + "read kSetupAttrIpAddress falied:" + e.getLocalizedMessage());
                                }
                            }
                        }
                    });
                    return;
                }

                // Saving the Wi-Fi settings runs in sendSaveWifi, which retries on its own.
                if (msg.what == 0xA0) {
                    sendSaveWifi(device, defaultServiceUuid);
                }
            }
        };


        // A message here is a timeout queued by writeCommand; if dispatchResult did not remove it
        // first, each listener gets onCode with the command code.
        listenerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int code = msg.what;
                Logger.debug(TAG, "mHandler handleMessage " + code);

                // Listeners are called on a copy, so one of them may add or remove listeners
                // during the call.
                Object[] array = snapshotListeners();
                if (array != null) {
                    for (int i = 0; i < array.length; i++) {
                        ((StatusListener) array[i]).onCode(code);
                    }
                }
            }
        };
    }

    /**
     * Copies the listener list while holding its lock; returns null, not an empty array, when no
     * listener is registered, and both callers check for that.
     */
    private Object[] snapshotListeners() {
        synchronized (listeners) {
            int size = listeners.size();
            if (size > 0) {
                return listeners.toArray();
            }
        }
        return null;
    }

    /**
     * Records the start event and asks the library to connect; all later steps, retries included,
     * happen in the callback passed here.
     */
    private void connectDevice() {
        if (device == null) {
            return;
        }

        ble.manager.BleManager.getInstance().recordEvent("startConnectBLE", "INFO", JsonTimestamp.buildTimestampJson(System.currentTimeMillis()));
        BleManager.getInstance().connect(device, new BleGattCallback() {

            // Belongs to this callback instance, and retries reuse the instance, so the count
            // spans every attempt that comes from one connectDevice call.
            private AtomicInteger retryCount = new AtomicInteger(0);

            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                Logger.error(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onConnectFail:" + exception.getDescription());
                connected = false;
                // Counts 1, 2 and 3 each retry 500 ms later; the fourth failure reports onError,
                // so at most four attempts are made.
                int count = retryCount.addAndGet(1);
                if (count <= 3) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.error(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onConnectFail recononect to remote device");
                            // callback() returns this same instance, so the retry counter carries
                            // over; the device used is the one the failure reported.
                            BleManager.getInstance().connect(device, callback());
                        }
                    }, 500);
                } else {
                    Logger.error(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "BLE connection failed");
                    if (setupCallback != null) {
                        setupCallback.onError(new Exception(exception.getDescription()));
                    }
                }
            }

            @Override
            public void onConnectSuccess(BleDevice device, final BluetoothGatt gatt, final int status) {
                Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onConnectSuccess:" + status);
                connected = true;

                // Setup mode skips service discovery, the RequestManager, the MTU request and
                // notifications; it starts the setup chain at step 9 and reports
                // onServicesDiscovered after 1 s.
                if (deviceInfo.isSetupMode()) {
                    requestCountry();

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (setupCallback != null) {
                                setupCallback.onServicesDiscovered(gatt, status);
                            }
                        }
                    }, 1000);
                    return;
                }

                // When no known service or characteristic is found, discoverServices has already
                // told the callback through onDisconnected; the link is not closed here.
                if (!discoverServices(gatt)) {
                    Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + setupCallback + logPrefix() + "onConnectSuccess discover service is null");
                    return;
                }

                // The previous session is quit before it is replaced, so two write queues never
                // run at once.
                if (gattSession != null) {
                    gattSession.quit();
                }
                gattSession = new RequestManager(device, serviceUuid, characteristicUuid);

                // The MTU request, the notification setup and the report are spaced 500 ms apart,
                // because Android's GATT client runs one request at a time; the caller hears of
                // success only after both have been issued.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + setupCallback + logPrefix() + "onConnectSuccess setMtu");
                            requestMtu(device);
                        } catch (Exception e) {
                            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + setupCallback + logPrefix() + "onConnectSuccess setMtu Exception:" + e.getLocalizedMessage());
                        }
                    }
                }, 500);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + setupCallback + logPrefix() + "onConnectSuccess enableNotify");
                            enableNotify(device);
                        } catch (Exception e) {
                            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + setupCallback + logPrefix() + "onConnectSuccess enableNotify Exception:" + e.getLocalizedMessage());
                        }
                    }
                }, 1000);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + setupCallback + logPrefix() + "onConnectSuccess callback");
                        if (setupCallback != null) {
                            setupCallback.onServicesDiscovered(gatt, status);
                        }
                    }
                }, 1500);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onDisConnected isActiveDisConnected:" + isActiveDisConnected + "  status:" + status);
                connected = false;
                // Read before clearCallbackRef nulls the field, so the caller still learns of the
                // lost link.
                ConnectCallback tempSetupCallback = setupCallback;

                Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "BLEGattListener 1: " + (setupCallback != null ? setupCallback : ""));

                // Quits the session, drops every queued timeout, delayed connect task and setup
                // step, clears the callback field, then stops notifications on the device from
                // this event.
                releaseSession();
                clearCallbacks();
                clearCallbackRef();
                disableNotify(device);

                Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "BLEGattListener 2: " + (setupCallback != null ? setupCallback : ""));
                Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "BLEGattListener 3: " + (tempSetupCallback != null ? tempSetupCallback : ""));

                if (tempSetupCallback != null) {
                    tempSetupCallback.onConnectionStateChange(isActiveDisConnected, gatt, status);
                }

            }

            @Override
            public void onStartConnect() {
                Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onStartConnect");
                connected = false;
                if (setupCallback != null) {
                    setupCallback.onConnected();
                }
            }

            private BleGattCallback callback() {
                return this;
            }
        });
    }

    /**
     * Reads a 2-byte type and a 2-byte value from the start of each notification and chooses one
     * of three forms: a full 12-byte header, a short 6-byte header, or a continuation of the
     * response already in progress.
     */
    private void handleReceivedData(byte[] rawData) {
        byte[] type = DataUtils.subBytes(rawData, 0, 2);
        byte[] len = DataUtils.subBytes(rawData, 2, 2);
        int len1 = DataUtils.toInt(len);
        int type1 = DataUtils.toInt(type);
        // This form carries version, command, sequence and body length, each in 2 bytes, and the
        // body starts at byte 12.
        if (type1 == 19536 && len1 == 32768) {
            // 回包
            if (rawData.length < 12) {
                Logger.debug("LPBLEServiceManager", ble.manager.BleManager.getThreadTag() + logPrefix() + "response command format error! return.");
                return;
            }

            byte[] version_data = DataUtils.subBytes(rawData, 4, 2);
            byte[] command_data = DataUtils.subBytes(rawData, 6, 2);
            byte[] sequence_data = DataUtils.subBytes(rawData, 8, 2);
            byte[] length_data = DataUtils.subBytes(rawData, 10, 2);
            byte[] body_data = DataUtils.subBytes(rawData, 12, rawData.length - 12);
            int version = DataUtils.toInt(version_data);
            int command = DataUtils.toInt(command_data);
            int sequence = DataUtils.toInt(sequence_data);
            int length = DataUtils.toInt(length_data);

            // A new header replaces any partly assembled response, which is dropped without being
            // dispatched.
            pendingResponse = new BLEResponse.Builder(sequence, command, length).build();
            pendingResponse.pushData(body_data);
            // A response counts as complete once getResponseData is non-null; until then it stays
            // pending and continuation packets are appended to it.
            if (pendingResponse != null && pendingResponse.getResponseData() != null) {
                dispatchResult(pendingResponse.getResponsedCode(), pendingResponse.getResponseData());
                pendingResponse = null;
            }

        } else if (type1 == 19536) {
            if (rawData.length < 6) {
                Logger.debug("LPBLEServiceManager", ble.manager.BleManager.getThreadTag() + logPrefix() + "response command format error! return.");
                return;
            }
            int type2 = DataUtils.toInt(len);
            byte[] len2 = DataUtils.subBytes(rawData, 4, 2);
            int len3 = DataUtils.toInt(len2);
            byte[] body_data = DataUtils.subBytes(rawData, 6, rawData.length - 6);
            pendingResponse = new BLEResponse.Builder(0, type2, len3).build();
            pendingResponse.pushData(body_data);
            if (pendingResponse != null && pendingResponse.getResponseData() != null) {
                dispatchResult(pendingResponse.getResponsedCode(), pendingResponse.getResponseData());
                pendingResponse = null;
            }

        } else {
            // 多包
            if (pendingResponse == null) {
                Logger.debug("LPBLEServiceManager", ble.manager.BleManager.getThreadTag() + logPrefix() + "dataReceived mBleResponse is null");
                return;
            }

            pendingResponse.pushData(rawData);
            if (pendingResponse != null && pendingResponse.getResponseData() != null) {
                dispatchResult(pendingResponse.getResponsedCode(), pendingResponse.getResponseData());
                pendingResponse = null;
            }
        }
    }

    /**
     * Has effect only after discoverServices has set both UUIDs.
     */
    private void disableNotify(BleDevice device) {
        if (device == null) {
            return;
        }

        if (!TextUtils.isEmpty(serviceUuid) && !TextUtils.isEmpty(characteristicUuid)) {
            BleManager.getInstance().stopNotify(device, serviceUuid, characteristicUuid);
        }
    }

    /**
     * Chooses the command service and characteristic from the BleUuids lists and stores their
     * UUIDs; returns false after telling the callback, with 4099 for no service and 4100 for no
     * characteristic.
     */
    private boolean discoverServices(BluetoothGatt gatt) {
        // Emptied first, so after a failed lookup the write and notify methods refuse, instead of
        // using UUIDs from an earlier connection.
        serviceUuid = "";
        characteristicUuid = "";

        BluetoothGattService service = findService(gatt);
        if (service == null) {
            String s = describeServices(gatt);
            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + s);
            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "service == null, return;");

            ConnectCallback tempSetupCallback = setupCallback;
            if (tempSetupCallback != null) {
                tempSetupCallback.onDisconnected(4099, "service == null");
            }

            ble.manager.BleManager.getInstance().recordEvent("noBLEService", "ERROR", JsonTimestamp.buildTimestampJson(System.currentTimeMillis()));
            return false;
        }

        serviceUuid = service.getUuid().toString();

        BluetoothGattCharacteristic characteristic = findCharacteristic(service);
        if (characteristic == null) {
            String s = describeCharacteristics(service);
            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + s);
            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "characteristic == null, return;");

            ConnectCallback tempSetupCallback = setupCallback;
            if (tempSetupCallback != null) {
                tempSetupCallback.onDisconnected(4100, "characteristic == null");
            }

            ble.manager.BleManager.getInstance().recordEvent("noBLECharacteristics", "ERROR", JsonTimestamp.buildTimestampJson(System.currentTimeMillis()));
            return false;
        }
        characteristicUuid = characteristic.getUuid().toString();
        return true;
    }

    /**
     * Subscribes to the command characteristic; packet-protocol devices have each notification
     * parsed by handleReceivedData, others have it passed on whole as text.
     */
    private void enableNotify(BleDevice device) {
        if (device == null) {
            return;
        }

        if (!TextUtils.isEmpty(serviceUuid) && !TextUtils.isEmpty(characteristicUuid)) {
            BleManager.getInstance().notify(device, serviceUuid, characteristicUuid, new BleNotifyCallback() {
                @Override
                public void onCharacteristicChanged(byte[] data) {
                    Logger.debug("LPBLEServiceManager", ble.manager.BleManager.getThreadTag() + logPrefix() + "onCharacteristicChanged:" + HexUtils.toHex(data));

                    if (deviceInfo.isPacketProtocol()) {
                        handleReceivedData(data);
                    } else {
                        // Plain-text notifications are sent to listeners with code 0, decoded in
                        // the platform charset; isSoftAp true leaves the queued timeouts in place.
                        dispatchNotifiedResult(0,
                                new String(data), true);
                    }
                }

                @Override
                public void onNotifyFailure(BleException exception) {
                    Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onNotifyFailure:" + exception.getDescription());
                }

                @Override
                public void onNotifySuccess() {
                    Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onNotifySuccess");
                }
            });
        }
    }

    /**
     * Builds a log line listing every characteristic UUID in brackets, or a note that the list is
     * empty; returns null for a null service.
     */
    private String describeCharacteristics(BluetoothGattService service) {
        if (service == null) {
            return null;
        }

        List<BluetoothGattCharacteristic> characteristics = service
                .getCharacteristics();

        StringBuffer buffer = new StringBuffer("[");
        if (characteristics != null && characteristics.size() > 0) {
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                buffer.append(characteristic.getUuid() + "  ");
            }
            buffer.append("]");
        } else {
            buffer.append("characteristic is empty");
        }

        return buffer.toString();
    }

    /**
     * Same as describeCharacteristics, but for the services on the connection.
     */
    private String describeServices(BluetoothGatt gatt) {
        if (gatt == null) {
            return null;
        }

        List<BluetoothGattService> services = gatt.getServices();
        StringBuffer buffer = new StringBuffer("[");
        if (services != null && services.size() > 0) {
            for (BluetoothGattService service : services) {
                buffer.append(service.getUuid() + "  ");
            }
            buffer.append("]");
        } else {
            buffer.append("service is empty");
        }

        return buffer.toString();
    }

    /**
     * Returns the first characteristic, in BleUuids.CHARACTERISTIC_UUIDS order, that the service
     * has, or null when none matches.
     */
    private BluetoothGattCharacteristic findCharacteristic(BluetoothGattService service) {
        if (service == null) {
            return null;
        }

        BluetoothGattCharacteristic characteristic = null;
        String[] characteristicUuids = BleUuids.CHARACTERISTIC_UUIDS;
        for (String characteristicUuid : characteristicUuids) {
            characteristic = service.getCharacteristic(UUID.fromString(characteristicUuid));
            if (characteristic != null) {
                break;
            }
        }

        return characteristic;
    }

    /**
     * Returns the first service, in BleUuids.SERVICE_UUIDS order, that the connection offers, or
     * null when none matches or gatt is null.
     */
    private BluetoothGattService findService(BluetoothGatt gatt) {
        if (gatt == null) {
            return null;
        }

        BluetoothGattService service = null;
        String[] serviceUuids = BleUuids.SERVICE_UUIDS;
        for (String serviceUuid : serviceUuids) {
            service = gatt.getService(UUID.fromString(serviceUuid));
            if (service != null) {
                break;
            }
        }

        return service;
    }

    /**
     * Tags log lines with the device name in brackets; a device with no name gives "[null] ".
     */
    private String logPrefix() {
        if (deviceInfo == null) {
            return "";
        }
        return "[" + deviceInfo.getBluetoothDevice().getName() + "] ";
    }

    /**
     * Starts the setup chain at step 9; it is called on each setup-mode connect.
     */
    private void requestCountry() {
        commandHandler.sendEmptyMessage(9);
    }

    /**
     * Pads to four hex digits: 4097 formats as "0x1001", and 255 formats as "0x  ff", which
     * becomes "0x00ff" after the spaces are replaced; values above 0xffff get more digits.
     */
    private String toHexCode(int code) {
        String text = String.format("0x%4x", code);
        text = text.replace(" ", "0");
        return text;
    }

    /**
     * Delivers a parsed result to every listener after cancelling the timeout queued for the same
     * code; code 4097 also lowers the session to writes without response for older protocol
     * versions.
     */
    private void dispatchResult(int code, String response) {
        // Removes any timeout that writeCommand queued for a command with this same code.
        listenerHandler.removeMessages(code);
        Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onCharacteristicChanged responsedCode:" + toHexCode(code) + "     result:" + response);

        if (code == 4097) {
            try {
                // {"commonInfo":{"protocolVersion":"1.0"}}
                JSONObject object = new JSONObject(response);
                if (object.has("commonInfo") && !object.isNull("commonInfo")) {
                    JSONObject commonInfo = object.getJSONObject("commonInfo");
                    if (commonInfo.has("protocolVersion") && !commonInfo.isNull("protocolVersion")) {

                        String protocolVersion = commonInfo.getString("protocolVersion");
                        // Each dot-separated part is parsed, so "1.0.3" is below 1.0.4 and sets
                        // the session's noResponse (writes without response). "1.0" is also below 1.0.4.
                        // Text that is not a number is caught and logged, and listeners are still
                        // notified. The flag is only ever set, never cleared.
                        Logger.error("LPBLEServiceManager", "protocolVersion:" + protocolVersion);
                        int version = parseProtocolVersion(protocolVersion);
                        if (version < 10004 && gattSession != null) {
                            gattSession.noResponse = true;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("LPBLEServiceManager", "protocolVersion Exception: " + e.getLocalizedMessage() + "    " + response);
            }
        }

        // The result still reaches listeners when the version check above fails.
        Object[] array = snapshotListeners();

        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                ((StatusListener) array[i]).onStatus(code, response);
            }
        }
    }

    /**
     * Same as dispatchResult, except that isSoftAp true leaves the queued timeouts in place; the
     * notification path calls it with code 0 and isSoftAp true.
     */
    private void dispatchNotifiedResult(int code, String response, boolean isSoftAp) {
        if (!isSoftAp) {
            listenerHandler.removeMessages(code);
        }

        Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onCharacteristicChanged responsedCode:" + toHexCode(code) + "     result:" + response);

        // 0x1001 equals the 4097 checked in dispatchResult, so the protocol-version rule is the
        // same on both paths.
        if (code == 0x1001) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("commonInfo") && !object.isNull("commonInfo")) {
                    JSONObject commonInfo = object.getJSONObject("commonInfo");
                    if (commonInfo.has("protocolVersion") && !commonInfo.isNull("protocolVersion")) {

                        String protocolVersion = commonInfo.getString("protocolVersion");
                        Logger.error("LPBLEServiceManager", "protocolVersion:" + protocolVersion);
                        int version = parseProtocolVersion(protocolVersion);
                        if (version < 10004 && gattSession != null) {
                            gattSession.noResponse = true;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("LPBLEServiceManager", "protocolVersion Exception: " + e.getLocalizedMessage() + "    " + response);
            }
        }

        Object[] array = snapshotListeners();

        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                ((ble.manager.StatusListener) array[i]).onStatus(code, response);
            }
        }
    }

    // Encodes up to three dot-separated parts as major*10000 + minor*100 + patch, so 1.0.4 is 10004.
    private int parseProtocolVersion(String protocolVersion) {
        String[] parts = protocolVersion.split("[.]");
        int version = 0;
        for (int i = 0; i < 3; i++) {
            version = version * 100 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
        }
        return version;
    }

    /**
     * Runs the task on the main looper through listenerHandler, so clearCallbacks also cancels it
     * if it has not run yet.
     */
    private void postToMain(Runnable task) {
        if (task == null) {
            return;
        }

        if (listenerHandler == null) {
            Logger.error("LPBLEServiceManager", ble.manager.BleManager.getThreadTag() + logPrefix() + "mainHandler is null, return.");
            return;
        }
        listenerHandler.post(task);
    }

    /**
     * Delayed tasks go through listenerHandler too, so disconnect and a lost link cancel the
     * pending connect steps and delayed writes.
     */
    private void postDelayed(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }

        if (listenerHandler == null) {
            Logger.error("LPBLEServiceManager", ble.manager.BleManager.getThreadTag() + logPrefix() + "handler is null, return.");
            return;
        }
        listenerHandler.postDelayed(task, delayMillis);
    }

    /**
     * Quits the session but keeps the reference; onConnectSuccess quits it again before replacing
     * it.
     */
    private void releaseSession() {
        if (gattSession != null) {
            gattSession.quit();
        }
    }

    /**
     * A null token removes every queued message and Runnable, on both handlers.
     */
    private void clearCallbacks() {
        if (listenerHandler != null) {
            listenerHandler.removeCallbacksAndMessages(null);
        }

        if (commandHandler != null) {
            commandHandler.removeCallbacksAndMessages(null);
        }
    }

    private void clearCallbackRef() {
        setupCallback = null;
    }

    /**
     * Writes a keep-hotspot flag to the device after a successful network connect, retrying at
     * once on write failure within the limit kept by saveWifiRetries.
     */
    private void sendSaveWifi(final BleDevice device, final String serviceUuid) {
        // The counter is raised before the check, so each round allows two writes. For example,
        // the first call makes it 1, a failure retries at 2, and a second failure reaches 3 and
        // stops. A successful write, or stopping, resets it to 0.
        saveWifiRetries++;
        if (saveWifiRetries > 2) {
            saveWifiRetries = 0;
            return;
        }

        String command = "{\"keep_hotspot_until_connected\":true}";
        // Uses the fixed setup service passed in, and writes the text unsplit because the split
        // flag is false.
        BleManager.getInstance().write(device, serviceUuid, "147c6160-fab2-11e4-9fbb-0002a5d5c51b", command.getBytes(), false, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleException e) {
                Logger.error(TAG, logPrefix() + "write kSetupAttrSaveWifi failed:" + e.getDescription());
                // The retry is made straight from the failure callback, with no delay between
                // attempts.
                sendSaveWifi(device, serviceUuid);
            }

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Logger.debug(TAG, logPrefix() + "write kSetupAttrSaveWifi:" + "{\"keep_hotspot_until_connected\":true}");
                saveWifiRetries = 0;
            }
        });

    }

    /**
     * Asks for an MTU of 512 and sets the library's write split size from whatever MTU the peer
     * accepts.
     */
    private void requestMtu(final BleDevice device) {
        if (device == null) {
            return;
        }

        BleManager.getInstance().setMtu(device, 512, new BleMtuChangedCallback() {
            @Override
            public void onMtuChanged(int mCtu) {
                Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onMtuChanged:" + mCtu);
                // Subtracts the 3-byte ATT header: an MTU of 247 gives 244-byte writes, and an MTU
                // of 23 gives 20.
                mtu = mCtu - 3;
                if (mtu <= 20) {
                    mtu = 20;
                }

                BleManager.getInstance().setSplitWriteNum(mtu);
            }

            @Override
            public void onSetMTUFailure(BleException exception) {
                Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "onSetMTUFailure:" + exception.getDescription());
            }
        });

    }

    /**
     * Requires the library to be initialised, otherwise it throws; stores the device and callback,
     * then connects on the main looper. A device that cannot be converted is reported through
     * onDisconnected with 4103.
     */
    public void connect(ConnectCallback callback) {
        if (ble.manager.BleManager.getInstance().getContext() == null) {
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        }

        if (getDeviceInfo() == null) {
            Logger.error(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "mBluetoothDevice null");
            return;
        }

        final BleDevice bleDevice = BleManager.getInstance().convertBleDevice(getDeviceInfo().getBluetoothDevice());
        if (bleDevice == null) {
            Logger.error(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "convertBleDevice is null, return.");
            if (callback != null) {
                callback.onDisconnected(4103, "convertBleDevice null, return.");
            }
            return;
        }

        this.device = bleDevice;
        this.setupCallback = callback;

        // connectDevice runs later on the main looper, so connect returns before the connection
        // attempt starts.
        postToMain(new Runnable() {
            @Override
            public void run() {
                connectDevice();
            }
        });
    }

    /**
     * Tears down in this order: session, both handler queues, callback, notifications, then the
     * library's disconnect. Because the callback is cleared first, a later onDisConnected finds no
     * callback to report to unless connect has been called again.
     */
    public void disconnect() {

        releaseSession();
        clearCallbacks();
        clearCallbackRef();
        if (device != null) {
            disableNotify(device);

            Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + "disConnect");
            BleManager.getInstance().disconnect(device);
            device = null;
        }
    }

    public BleDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Starts the scan chain at step 1; the decompressed results arrive at listeners as code 4103.
     */
    public void requestScanWifi() {
        commandHandler.sendEmptyMessage(1);
    }

    /**
     * Starts the network connect chain at step 4 with index 0 and an empty buffer; the Bundle
     * carries the credentials through steps 4 to 6 and gains public_key on the way.
     */
    public void requestConnectNetwork(String ssid, String password, int wpa_auth, int wpa_cipher) {
        Message message = commandHandler.obtainMessage(4);
        message.arg1 = 0;
        message.obj = new byte[0];
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("password", password);
        bundle.putInt("wpa_auth", wpa_auth);
        bundle.putInt("wpa_cipher", wpa_cipher);
        message.setData(bundle);
        commandHandler.sendMessage(message);
    }

    /**
     * Asks the library for the live link state rather than using the connected field.
     */
    public boolean isDeviceConnected() {
        return device != null && deviceInfo != null && BleManager.getInstance().isConnected(device);
    }

    /**
     * The same listener may be added more than once, and it is then called once per entry.
     */
    public void addListener(StatusListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(StatusListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * A positive delay runs the write on the main looper through listenerHandler, so disconnect
     * cancels it; zero or less writes at once on the caller's thread.
     */
    public void writeCommandDelayed(final int command, final String commandBody, int delayMills, final BleWriteCallback callback) {
        if (delayMills > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    writeCommand(command, commandBody, callback);
                }
            }, delayMills);
        } else {
            writeCommand(command, commandBody, callback);
        }
    }

    /**
     * Frames the command with CommandBuilder, queues a timeout for its code and hands the bytes to
     * the session's write queue.
     */
    public void writeCommand(int command, String commandBody, BleWriteCallback callback) {
        if (device == null || !isDeviceConnected() || TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid)) {
            Logger.error(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "writeCommand return");

            if (callback != null) {
                // Callers learn that a write was refused through callback.onWriteFailure with an
                // OtherException.
                callback.onWriteFailure(new OtherException("writeCommand before return"));
            }
            return;
        }

        byte[] data = CommandBuilder.build(command, commandBody);
        // A command that cannot be built is only logged; the callback is not called.
        if (data == null) {
            Logger.error(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "cmd error: " + command + "  " + commandBody);
            return;
        }

        Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "writeCmd code: " + toHexCode(command) + "  command to hex: " + HexUtils.toHex(data));

        if (gattSession != null) {
            // The timeout is queued just before the write; a result with the same code cancels it,
            // otherwise listeners get onCode after timeoutMillis.
            listenerHandler.sendEmptyMessageDelayed(command, timeoutMillis);
            // When gattSession is null, nothing is written, no timeout is queued, and the callback
            // is not called.
            gattSession.write(data, callback);
        }
    }

    /**
     * Sends the text as is, with no framing and no timeout, after the same connection checks as
     * writeCommand.
     */
    public void writeRawCommand(final String commandBody, BleWriteCallback callback) {
        if (device == null || !isDeviceConnected() || TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid)) {
            Logger.error(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "writeCommand return");

            if (callback != null) {
                callback.onWriteFailure(new OtherException("writeCommand before return"));
            }
            return;
        }

        // Encoded in the platform's default charset.
        byte[] data = commandBody.getBytes();
        Logger.debug(TAG, ble.manager.BleManager.getThreadTag() + logPrefix() + "  cmd:" + commandBody);

        if (gattSession != null) {
            gattSession.write(data, callback);
        }
    }

}
