package com.lp.ble.manager;

import java.io.Serializable;

/**
 * One Wi-Fi network that the speaker saw in its own scan, as it reports it over BLE. ssid is the
 * form the speaker takes back when it joins (hex of the SSID bytes on the packet protocol, plain
 * text in setup mode); displaySSID is the readable name.
 */
public class ApItem implements Serializable {

    private String ssid;
    private String displaySSID;
    private String bssid;
    private int rssi;
    private String auth;
    private String encry;
    private String identity;
    private int wpa_auth;
    private int wpa_cipher;
    private int channel;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getDisplaySSID() {
        return displaySSID;
    }

    public void setDisplaySSID(String displaySSID) {
        this.displaySSID = displaySSID;
    }

    public String getBssid() {
        return bssid;
    }

    public int getRssi() {
        return rssi;
    }

    public String getAuth() {
        return auth;
    }

    public String getEncry() {
        return encry;
    }

    public String getIdentity() {
        return identity;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getChannel() {
        return channel;
    }

    /** -1 when the network was typed in rather than seen in a scan. */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getWpa_auth() {
        return wpa_auth;
    }

    public int getWpa_cipher() {
        return wpa_cipher;
    }

    /**
     * Reads one entry of the speaker's list: ssid, bssid, rssi, auth, encry, identity, wpa_auth,
     * wpa_cipher. With hexSsid the ssid is hex of the SSID bytes and displaySSID is its UTF-8 text.
     */
    static ApItem fromJson(org.json.JSONObject json, boolean hexSsid) {
        ApItem item = new ApItem();
        item.ssid = json.optString("ssid", "");
        item.displaySSID = hexSsid ? hexToText(item.ssid) : item.ssid;
        item.bssid = json.optString("bssid", "");
        item.rssi = json.optInt("rssi", 0);
        item.auth = json.optString("auth", "");
        item.encry = json.optString("encry", "");
        item.identity = json.optString("identity", "");
        item.wpa_auth = json.optInt("wpa_auth", 0);
        item.wpa_cipher = json.optInt("wpa_cipher", 0);
        return item;
    }

    /** The list is a JSON array, or an object holding it under "aplist". */
    public static java.util.List<ApItem> listFromJson(String text, boolean hexSsid) throws org.json.JSONException {
        String trimmed = text == null ? "" : text.trim();
        org.json.JSONArray array = trimmed.startsWith("[") ? new org.json.JSONArray(trimmed)
                : new org.json.JSONObject(trimmed).getJSONArray("aplist");
        java.util.List<ApItem> items = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(fromJson(array.getJSONObject(i), hexSsid));
        }
        return items;
    }

    /** Text that is not hex stays as it is. */
    static String hexToText(String hex) {
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
            return hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    static String textToHex(String text) {
        StringBuilder builder = new StringBuilder();
        for (byte b : text.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "ApItem{" + displaySSID + " " + bssid + " " + auth + "/" + encry + "}";
    }
}
