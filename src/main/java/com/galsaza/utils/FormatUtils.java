package com.galsaza.utils;

import java.util.Locale;

/** Text forms of Bluetooth addresses and Wi-Fi names for comparing them. */
public class FormatUtils {

    private FormatUtils() {
    }

    /** "AA:BB:CC:DD:EE:FF" from an address with or without separators, any case; other text as given. */
    public static String formatMacAddress(String mac) {
        if (mac == null) {
            return "";
        }
        String hex = mac.replace(":", "").replace("-", "").trim().toUpperCase(Locale.US);
        if (hex.length() != 12 || !hex.matches("[0-9A-F]{12}")) {
            return mac.trim();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /** A Wi-Fi name in the form the speaker and the phone share (see SsidUtils.decodeSsid). */
    public static String normalizeSsid(String ssid) {
        return SsidUtils.decodeSsid(ssid);
    }
}
