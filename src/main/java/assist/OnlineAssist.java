package assist;

import com.galsaza.utils.device.IPUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helps tell whether a discovered speaker is really on line: it keeps the speakers found by
 * discovery whose control info has not answered yet (uuid to IP), and pings a speaker whose
 * request failed (its HTTPS port opens, or it answers an ICMP echo).
 */
public class OnlineAssist {
    static final int PORT = 443;
    private static final Map<String, String> pending = new ConcurrentHashMap<>();

    private OnlineAssist() {
    }

    public static void addDevice(String ip, String uuid) {
        if (uuid != null && ip != null) {
            pending.put(uuid, ip);
        }
    }

    public static void removeDevice(String uuid) {
        if (uuid != null) {
            pending.remove(uuid);
        }
    }

    public static boolean ping(String ip) {
        return IPUtils.isReachable(ip, PORT);
    }
}
