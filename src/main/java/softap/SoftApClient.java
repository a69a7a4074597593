package softap;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calvato.wificonfig.ReenableAllApsWhenNetworkStateChanged;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sets a speaker up through its own access point: the phone joins the speaker's hotspot (the
 * scan result selected), then asks the speaker at the hotspot's gateway address to join the
 * network with the given name and password (HTTP API wlanConnectHideApEx, SSID and password as
 * hex of their UTF-8 bytes, so the speaker finds the network by name). The listener hears the
 * speaker's answer, or why it could not be asked, on the main thread. The system property
 * "softap.target" (host or host:port) names the speaker instead of the gateway.
 */
public class SoftApClient {
    static final long JOIN_TIMEOUT_MS = 15000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SearchListener listener;
    private String password = "";
    private ScanResult hotspot;

    public SoftApClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    public void selectScanResult(ScanResult result) {
        this.hotspot = result;
    }

    /** Asks the speaker to join network ssid (the password given, else the one set before). */
    public void provisionWithPassword(final String ssid, String password) {
        final String pwd = password != null ? password : this.password;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ssid)) {
                    error("no network to join");
                    return;
                }
                String host = System.getProperty("softap.target");
                if (TextUtils.isEmpty(host)) {
                    if (!joinHotspot()) {
                        error("could not join the speaker's access point");
                        return;
                    }
                    host = gateway();
                }
                String command = "wlanConnectHideApEx:" + hex(ssid) + (TextUtils.isEmpty(pwd) ? "" : ":" + hex(pwd));
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL("http://" + host + "/httpapi.asp?command=" + command).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    final int code = conn.getResponseCode();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                        byte[] buf = new byte[1024];
                        int n;
                        while (in != null && (n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    final String body = out.toString("UTF-8");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(code, body);
                            }
                        }
                    });
                } catch (Exception e) {
                    error(String.valueOf(e.getMessage()));
                }
            }
        }, "softap-provision").start();
    }

    private void error(final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    /** Joins the selected hotspot (open, as speakers offer it) unless the phone is on it; waits up to 15 s. */
    @SuppressWarnings("deprecation")
    private boolean joinHotspot() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return false;
        }
        if (hotspot == null || onHotspot(manager)) {
            return true;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + hotspot.SSID + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int id = manager.addNetwork(config);
        if (id < 0 || !manager.enableNetwork(id, true)) {
            return false;
        }
        // The others are enabled again once the phone has settled on the hotspot.
        context.startService(new Intent(context, ReenableAllApsWhenNetworkStateChanged.BackgroundService.class));
        long end = System.currentTimeMillis() + JOIN_TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            if (onHotspot(manager)) {
                return true;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    private boolean onHotspot(WifiManager manager) {
        return manager.getConnectionInfo() != null
                && TextUtils.equals(WifiManagerUtils.normalizeSsid(manager.getConnectionInfo().getSSID()), hotspot.SSID);
    }

    @SuppressWarnings("deprecation")
    private String gateway() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = manager == null ? null : manager.getDhcpInfo();
        int ip = dhcp == null ? 0 : dhcp.gateway;
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    static String hex(String text) {
        StringBuilder b = new StringBuilder();
        for (byte x : text.getBytes(StandardCharsets.UTF_8)) {
            b.append(String.format("%02X", x));
        }
        return b.toString();
    }
}
