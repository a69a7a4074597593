/*
 * Derives the phone's network details as strings: the Wi-Fi SSID, the local and gateway IPv4
 * addresses in dotted form, and the subnet mask. WifiManager stores each IP as an int whose lowest
 * byte is the first octet, so the IPs are unpacked low byte first. The subnet mask comes instead
 * from java.net interface prefix lengths, which prefixToMask turns into dotted form.
 */
package com.galsaza.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.app.WAApplication;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {

    /**
     * Shifts an all-ones int left by 32 minus the prefix to clear the host bits, then reads the
     * four bytes from the top down. For prefix 24 the mask is 0xFFFFFF00, the octets come out as
     * 255, 255, 255 and 0, and the result is 255.255.255.0.
     */
    private static String prefixToMask(int prefix) {
        int mask = 0xffffffff << (32 - prefix);

        // Extract octets
        int[] octets = new int[4];
        for (int i = 0; i < 4; i++) {
            // Writing to octets[3 - i] puts the lowest byte last, so octets[0] holds the most
            // significant byte.
            octets[3 - i] = (mask >> (i * 8)) & 0xFF;
        }

        // Build mask string
        String maskString = octets[0] + "";
        for (int i = 1; i < 4; i++) {
            maskString += "." + octets[i];
        }

        return maskString;
    }

    public static String getSsid(Context aContext) {
        // A null context gives null. Quotes around the SSID are not stripped here, unlike in
        // WifiUtils.getCurrentSsidDecoded.
        if (aContext == null) return null;
        WifiInfo wifiInfo = ((WifiManager) aContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

        return wifiInfo != null ? wifiInfo.getSSID() : null;
    }

    /**
     * Uses the prefix of the first IPv4 address on the first non-loopback interface that is up. Interface order
     * comes from the platform.
     */
    public static String getSubnetMask() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();

                if (!iface.isUp() || iface.isLoopback()) continue; // 过滤掉未连接的接口

                for (InterfaceAddress address : iface.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        // Returns at the first IPv4 address found, so later addresses and
                        // interfaces are never examined.
                        return prefixToMask(address.getNetworkPrefixLength());
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached on SocketException, or when no up non-loopback interface has an IPv4 address.
        return "255.255.255.0";
    }

    @Deprecated
    public static String getGatewayIp(Context context) {
        // Reads through the application instance and returns an empty string when that instance or
        // the DHCP info is missing.
        if (WAApplication.sInstance == null) return "";
        WifiManager wifiManager = (WifiManager) WAApplication.sInstance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wifiManager.getDhcpInfo();
        if (info == null) return "";
        int ip = info.gateway;
        StringBuffer sb = new StringBuffer();
        sb.append(((ip >> 0) & 0xff)).append(".")
                .append((ip >> 8) & 0xff).append(".")
                .append((ip >> 16) & 0xff).append(".")
                .append((ip >> 24) & 0xff);
        return sb.toString();
    }

    @Deprecated
    public static String getLocalIp(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiinfo.getIpAddress();
        // Uses the same low-byte-first order as getGatewayIp; a phone with no Wi-Fi address
        // reports 0 and gets 0.0.0.0.
        String ip = String.format("%d.%d.%d.%d",
                (ipAddress & 0xFF),
                (ipAddress >> 8 & 0xFF),
                (ipAddress >> 16 & 0xFF),
                (ipAddress >> 24 & 0xFF));
        return ip;
    }
}
