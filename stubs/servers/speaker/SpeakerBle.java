/* Stand-in for the network speaker (compiled with the tests): its Bluetooth LE setup side, on
 * Robolectric's Bluetooth shadows. advertise() hands the speaker's advertisement to every BLE scan
 * the phone runs: its name and manufacturer data "LP" (0x4C 0x50), protocol 2, the flag byte
 * (0x02: answers in packets; not yet on a network), product id and icon variant. A GATT connection
 * to it finds the setup service 0000fff0 with characteristic 0000fff1, which takes the packet
 * protocol's commands (12-byte header 4C50 0000 version command sequence length, then the body,
 * split over writes) and answers each as notifications of that characteristic (4C50 8000 ...):
 * 0x1001 its device info (protocol 1.0.4, so SSID and password come as hex), 0x1007 the networks it
 * sees (SpeakerSetup), 0x1002 a network to join: it answers the receipt, 0x1005 (joining), then
 * SpeakerSetup joins and 0x1006 reports {"code","IP","UUID"} (code 0 joined, 4 wrong password,
 * 1 no such network). Every command it received is kept, with its body (received()). */
package speaker;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class SpeakerBle {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final Timer TIMER = new Timer("speaker-ble", true);

    private final StandInSpeaker speaker;
    private final BluetoothDevice device;
    private final String name;
    private final List<Map.Entry<Integer, String>> received = new ArrayList<>();
    private ByteArrayOutputStream incoming;
    private int incomingLength;
    private int incomingCommand;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic characteristic;
    private int mtu = 23;

    public SpeakerBle(StandInSpeaker speaker, String name, String address) {
        this.speaker = speaker;
        this.name = name;
        this.device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    public static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Reports the advertisement to every scan running now; false when the phone runs none. */
    public boolean advertise() throws Exception {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[]{2, 0x01, 0x06});
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes);
        record.write(new byte[]{8, (byte) 0xFF, 0x4C, 0x50, 0x02, 0x02, 0x01, 0x23, 0x01});
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, (Object) record.toByteArray());
        ScanResult result = new ScanResult(device, scanRecord, -50, SystemClock.elapsedRealtimeNanos());
        java.util.Set<ScanCallback> scans = shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks();
        for (ScanCallback scan : scans) {
            // The result goes to every registered scan callback and ignores any ScanFilter the app
            // passed to startScan. On a real Android device, the scanner reports a result only to
            // scans whose filters match it.
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return !scans.isEmpty();
    }

    /** The commands the speaker received over GATT (command, body), in order. */
    public synchronized List<Map.Entry<Integer, String>> received() {
        return new ArrayList<>(received);
    }

    /** The body of the last command with this code, or null. */
    public synchronized String lastBody(int command) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).getKey() == command) {
                return received.get(i).getValue();
            }
        }
        return null;
    }

    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(c);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(c);
        final BluetoothGattCallback appCallback = shadow.getGattCallback();
        synchronized (this) {
            gatt = newGatt;
            app = appCallback;
            characteristic = c;
            incoming = null;
        }
        // The platform reports each write, MTU and descriptor to the app; the speaker reads the
        // written bytes on the way.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
                mtu = newMtu;
                appCallback.onMtuChanged(g, newMtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, android.bluetooth.BluetoothGattDescriptor d, int status) {
                appCallback.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                byte[] value = written.getValue();
                appCallback.onCharacteristicWrite(g, written, status);
                receive(value);
            }
        });
        appCallback.onConnectionStateChange(newGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    private void receive(byte[] packet) {
        int command;
        String body;
        synchronized (this) {
            if (packet.length >= 12 && (packet[0] & 0xFF) == 0x4C && (packet[1] & 0xFF) == 0x50
                    && packet[2] == 0 && packet[3] == 0) {
                incomingCommand = u16(packet, 6);
                incomingLength = u16(packet, 10);
                incoming = new ByteArrayOutputStream();
                incoming.write(packet, 12, packet.length - 12);
            } else if (incoming != null) {
                incoming.write(packet, 0, packet.length);
            } else {
                return;
            }
            if (incoming.size() < incomingLength) {
                return;
            }
            command = incomingCommand;
            body = new String(incoming.toByteArray(), 0, incomingLength, StandardCharsets.UTF_8);
            incoming = null;
            received.add(new java.util.AbstractMap.SimpleEntry<>(command, body));
        }
        handle(command, body);
    }

    private void handle(int command, String body) {
        SpeakerState s = speaker.state;
        if (command == 0x1001) {
            JsonObject common = new JsonObject();
            common.addProperty("uuid", s.uuid);
            common.addProperty("protocolVersion", "1.0.4");
            common.addProperty("first_oobe", SpeakerSetup.inSetup(s) && "1".equals(s.extra.get("p03:apMode")) ? 1 : 0);
            JsonObject info = new JsonObject();
            info.add("commonInfo", common);
            notify(command, info.toString());
        } else if (command == 0x1007) {
            JsonArray list = new JsonArray();
            for (JsonObject n : SpeakerSetup.networks(s)) {
                JsonObject ap = new JsonObject();
                ap.addProperty("ssid", SpeakerSetup.hex(n.get("ssid").getAsString()));
                ap.addProperty("bssid", n.has("bssid") ? n.get("bssid").getAsString() : "");
                ap.addProperty("rssi", n.has("rssi") ? n.get("rssi").getAsInt() : 0);
                ap.addProperty("auth", n.get("auth").getAsString());
                ap.addProperty("encry", n.get("encry").getAsString());
                list.add(ap);
            }
            notify(command, list.toString());
        } else if (command == 0x1002) {
            JsonObject join = JsonParser.parseString(body).getAsJsonObject();
            String ssid = SpeakerSetup.unhex(join.get("ssid").getAsString());
            String password = SpeakerSetup.unhex(join.get("pass").getAsString());
            notify(command, "{}");
            notify(0x1005, "{}");
            SpeakerSetup.join(s, ssid, password);
            awaitJoin();
        }
    }

    private void awaitJoin() {
        TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                SpeakerState s = speaker.state;
                String state = SpeakerSetup.connectState(s);
                if ("PROCESS".equals(state)) {
                    awaitJoin();
                    return;
                }
                JsonObject result = new JsonObject();
                result.addProperty("code", "OK".equals(state) ? "0" : "PAIRFAIL".equals(state) ? "4" : "1");
                if ("OK".equals(state)) {
                    result.addProperty("IP", s.extra.getOrDefault("p03:ip", speaker.ip()));
                    result.addProperty("UUID", s.uuid);
                }
                SpeakerBle.this.notify(0x1006, result.toString());
            }
        }, 100);
    }

    /** One answer as notifications of the characteristic, split to the MTU's payload. */
    private void notify(int command, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        byte[] packet = new byte[12 + bytes.length];
        int[] header = {0x4C50, 0x8000, 0x0001, command, 0, bytes.length};
        for (int i = 0; i < header.length; i++) {
            packet[2 * i] = (byte) (header[i] >> 8);
            packet[2 * i + 1] = (byte) header[i];
        }
        System.arraycopy(bytes, 0, packet, 12, bytes.length);
        BluetoothGatt g;
        BluetoothGattCallback callback;
        BluetoothGattCharacteristic c;
        synchronized (this) {
            g = gatt;
            callback = app;
            c = characteristic;
        }
        int size = Math.max(20, mtu - 3);
        for (int from = 0; from < packet.length; from += size) {
            byte[] part = java.util.Arrays.copyOfRange(packet, from, Math.min(packet.length, from + size));
            // Each answer goes straight to the app's callback, whether or not the app subscribed.
            // A real BLE peripheral sends notifications only to a client that has enabled them by
            // writing the characteristic's client configuration descriptor. Android also delivers
            // onCharacteristicChanged only after setCharacteristicNotification has been called for
            // that characteristic.
            callback.onCharacteristicChanged(g, c, part);
        }
    }

    private static int u16(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 8) | (b[offset + 1] & 0xFF);
    }
}
