package com.androidwiimusdk.library.smartlinkver2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Smart-link ("CaldeRio") setup: a speaker that is not on any network yet listens to the air, so
 * the phone's Wi-Fi name and password are sent in the only part of a packet the speaker can read
 * without the key, its length. A frame is the product code, the SSID, the password and a CRC-8;
 * each byte goes as one UDP datagram of 256 + byte length after a sync of three datagrams (1200,
 * 1201, 1202 bytes), broadcast again and again for up to two minutes. Once the speaker has
 * joined, it announces itself to the phone by a UDP datagram to the listen port holding JSON
 * {"UUID":..,"IP":..,"SECURITY_MODE":..}, which is handed to the listeners on the main thread.
 * The system properties "calderio.target" (host:port, broadcast 255.255.255.255:49999 by
 * default) and "calderio.listenPort" (49998) move both ends, e.g. to loopback in tests.
 */
public class CaldeRioManager {

    private static final String TAG = "CaldeRio";
    public static final String TARGET_PROPERTY = "calderio.target";
    public static final String LISTEN_PORT_PROPERTY = "calderio.listenPort";
    static final int SYNC_LENGTH = 1200;
    static final int DATA_BASE = 256;
    static final long FRAME_GAP_MS = 100;
    static final long DURATION_MS = 120000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProductType productType = ProductType.MAINMUZO;
    private OnDeviceFoundListener deviceFoundListener;
    private CaldeRioListener caldeRioListener;
    private Thread sender;
    private DatagramSocket receiveSocket;

    public CaldeRioManager(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public void setProductType(ProductType productType) {
        if (productType != null) {
            this.productType = productType;
        }
    }

    public void setOnDeviceFoundListener(OnDeviceFoundListener listener) {
        this.deviceFoundListener = listener;
    }

    public void setCaldeRioListener(CaldeRioListener listener) {
        this.caldeRioListener = listener;
    }

    /** Sends the current Wi-Fi network's name with this password until a speaker answers, stop() or two minutes. */
    public synchronized void startCaldeRio(String password) {
        stop();
        String ssid = currentSsid();
        if (ssid.isEmpty()) {
            error("no Wi-Fi network");
            return;
        }
        startReceiver();
        final int[] lengths = packetLengths(frame(productType, ssid, password == null ? "" : password));
        final Thread thread = new Thread(() -> send(lengths), "calderio-send");
        sender = thread;
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops sending and listening; the listeners stay for the next run. */
    public synchronized void stop() {
        stopSender();
        stopReceiver();
    }

    public synchronized void stopSender() {
        if (sender != null) {
            sender.interrupt();
            sender = null;
        }
    }

    public synchronized void stopReceiver() {
        if (receiveSocket != null) {
            receiveSocket.close();
            receiveSocket = null;
        }
    }

    /** stop() and forget the listeners. */
    public synchronized void release() {
        stop();
        deviceFoundListener = null;
        caldeRioListener = null;
    }

    private String currentSsid() {
        if (context == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
        String ssid = info != null ? info.getSSID() : null;
        if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID) || ssid.equals("<unknown ssid>")) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private void send(int[] lengths) {
        Thread self = Thread.currentThread();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            String target = System.getProperty(TARGET_PROPERTY, "255.255.255.255:49999");
            int colon = target.lastIndexOf(':');
            InetAddress address = InetAddress.getByName(target.substring(0, colon));
            int port = Integer.parseInt(target.substring(colon + 1));
            byte[] zeros = new byte[SYNC_LENGTH + 2];
            long end = System.currentTimeMillis() + DURATION_MS;
            while (sender == self && System.currentTimeMillis() < end) {
                for (int length : lengths) {
                    socket.send(new DatagramPacket(zeros, length, address, port));
                }
                Thread.sleep(FRAME_GAP_MS);
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (IOException | RuntimeException e) {
            if (sender == self) {
                error("send: " + e.getMessage());
            }
        }
    }

    private void startReceiver() {
        final DatagramSocket socket;
        try {
            socket = new DatagramSocket(Integer.getInteger(LISTEN_PORT_PROPERTY, 49998));
            socket.setSoTimeout(1000);
        } catch (IOException e) {
            error("listen: " + e.getMessage());
            return;
        }
        receiveSocket = socket;
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                } catch (IOException e) {
                    break;
                }
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                Map<String, String> device = parseAnnouncement(text, packet.getAddress().getHostAddress());
                if (device != null) {
                    synchronized (CaldeRioManager.this) {
                        if (receiveSocket != socket) {
                            break;
                        }
                        stop();
                    }
                    found(device);
                    break;
                }
            }
        }, "calderio-listen");
        thread.setDaemon(true);
        thread.start();
    }

    private void found(final Map<String, String> device) {
        mainHandler.post(() -> {
            CaldeRioListener listener = caldeRioListener;
            if (listener != null) {
                listener.onIpReceived(device.get("IP"));
                listener.onDeviceFound(device);
            }
            OnDeviceFoundListener foundListener = deviceFoundListener;
            if (foundListener != null) {
                foundListener.onDeviceFound(device);
            }
        });
    }

    private void error(final String message) {
        Log.w(TAG, message);
        mainHandler.post(() -> {
            CaldeRioListener listener = caldeRioListener;
            if (listener != null) {
                listener.onError(message);
            }
        });
    }

    /** Product code, SSID length and bytes, password length and bytes, CRC-8 of all before it. */
    static byte[] frame(ProductType type, String ssid, String password) {
        byte[] ssidBytes = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type.getCode());
        out.write(ssidBytes.length);
        out.write(ssidBytes, 0, ssidBytes.length);
        out.write(passwordBytes.length);
        out.write(passwordBytes, 0, passwordBytes.length);
        byte[] body = out.toByteArray();
        out.write(crc8(body));
        return out.toByteArray();
    }

    /** The datagram lengths that carry the frame: the sync, then 256 + each byte. */
    static int[] packetLengths(byte[] frame) {
        int[] lengths = new int[3 + frame.length];
        lengths[0] = SYNC_LENGTH;
        lengths[1] = SYNC_LENGTH + 1;
        lengths[2] = SYNC_LENGTH + 2;
        for (int i = 0; i < frame.length; i++) {
            lengths[3 + i] = DATA_BASE + (frame[i] & 0xff);
        }
        return lengths;
    }

    /** CRC-8, polynomial 0x07, start 0. */
    static int crc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
            }
        }
        return crc;
    }

    /**
     * The speaker's JSON announcement as a map of strings; IP defaults to the sender's address.
     * Null unless it is a JSON object with a UUID.
     */
    static Map<String, String> parseAnnouncement(String text, String sourceIp) {
        try {
            JSONObject json = new JSONObject(text);
            if (!json.has("UUID")) {
                return null;
            }
            Map<String, String> device = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                device.put(key, json.optString(key));
            }
            if (!device.containsKey("IP") || device.get("IP").isEmpty()) {
                device.put("IP", sourceIp);
            }
            if (!device.containsKey("SECURITY_MODE")) {
                device.put("SECURITY_MODE", "");
            }
            return device;
        } catch (Exception e) {
            return null;
        }
    }
}
