package org.lanvalia.mediaserver;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The phone's Wi-Fi MAC address, as "aa:bb:cc:dd:ee:ff". Android 6 and later hide the real
 * address from apps and give 02:00:00:00:00:00, which is also the answer when no interface has
 * one.
 */
public class MacAddressUtil {
    private static final String UNKNOWN = "02:00:00:00:00:00";

    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String first = null;
            for (NetworkInterface nif : interfaces) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                String text = format(mac);
                if ("wlan0".equalsIgnoreCase(nif.getName())) {
                    return text;
                }
                if (first == null) {
                    first = text;
                }
            }
            return first != null ? first : UNKNOWN;
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    private static String format(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
