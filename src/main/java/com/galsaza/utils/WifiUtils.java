/*
 * Android network helpers that work through the application instance WAApplication.sInstance. They
 * read the current Wi-Fi connection and decide whether Wi-Fi, Ethernet, mobile data or any network
 * is connected. They also recognise a speaker's own hotspot by BSSID prefix, read the kernel ARP
 * table, and turn RSSI strings into a signal level or a colored, localized label on a TextView.
 * Ethernet counts in the Wi-Fi checks only when FeatureFlags.v2 is on, and the device checks
 * consult UpnpDeviceManager's device lists. No state is kept, and each call queries the system
 * services afresh.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.lang.ThemeUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.arp.ARPHotSpotItem;
import com.galsaza.service.UpnpDeviceManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class WifiUtils {

    public static WifiInfo getWifiInfo() {
        WifiManager wifiManager = (WifiManager) WAApplication.sInstance.getSystemService(Context.WIFI_SERVICE);
        // Callers in this class check the result for null before using it.
        WifiInfo wi = wifiManager.getConnectionInfo();
        return wi;
    }

    /**
     * Maps an RSSI string in dBm to a level from 0 to 100. Empty input, or any value of -50 or
     * above, gives 100; null input, or text that is not a number, throws. From -80 to -51 the
     * level runs 24 to 99, so -65 gives 24 + 15*26/10 = 63. From -90 to -81 it runs 0 to 23, so
     * -85 gives 5*26/10 = 13. Below -90 the level is 0.
     */
    public static int getSignalLevel(String strSignal) {
        if (strSignal.isEmpty()) {
            return 100;
        }
        int nSignal = Integer.parseInt(strSignal);

        int signal = 100;
        // The else branches bind to the inner if, so they apply only below -50; values of -50 and
        // above keep the initial 100.
        if (nSignal < -50)
            if (nSignal >= -80)
            {
                signal = 24 + ((nSignal + 80) * 26 / 10);
            }
            else if (nSignal >= -90)
            {
                signal = ((nSignal + 90) * 26) / 10;
            }
            else
                {
                signal = 0;
            }
        return signal;
    }

    public static String getCurrentSsidDecoded() {
        final WifiInfo wifi = getWifiInfo();
        // A missing WifiInfo and a null SSID both give an empty string; otherwise surrounding
        // quotes are removed by WAApplication.stripQuotes.
        String ssid = wifi != null ? wifi.getSSID() : "";
        return ssid == null ? "" : WAApplication.stripQuotes(ssid);
    }

    public static boolean isEthernetConnected() {
        ConnectivityManager connManager = (ConnectivityManager) WAApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        // Asks only for the legacy TYPE_ETHERNET info; when the system has no such info, the
        // answer is not connected.
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * @return 连接了wifi或有线网络
     */
    public static boolean isWifiOrEthernetConnected() {
        ConnectivityManager connManager = (ConnectivityManager) WAApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        NetworkInfo netInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State state = netInfo != null
                ? netInfo.getState()
                : null;
        // A connected Wi-Fi is enough. Otherwise Ethernet is consulted only when FeatureFlags.v2
        // is set, and without that flag the answer is false.
        if (state == NetworkInfo.State.CONNECTED) {
            return true;
        }

        if (FeatureFlags.v2) {
            NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
        }

        return false;
    }

    public static boolean isWifiDisconnected() {
        ConnectivityManager connManager = (ConnectivityManager) WAApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State state = netInfo != null
                ? netInfo.getState()
                : null;
        // Only an explicit DISCONNECTED Wi-Fi state can give true, so missing Wi-Fi info or a
        // state such as CONNECTING gives false. Under FeatureFlags.v2, Ethernet must also be
        // DISCONNECTED, and missing Ethernet info gives false.
        if (state == NetworkInfo.State.DISCONNECTED) {
            if (FeatureFlags.v2) {
                NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
                if (networkInfo == null) return false;
                return networkInfo.getState() == NetworkInfo.State.DISCONNECTED;
            }

            return true;
        }

        return false;
    }

    /**
     * 判断是否只有一个设备连接本机的wifi
     *
     * @return
     */
    public static boolean isSingleDeviceOnSameNetwork() {
        List<DeviceItem> deviceItemList = UpnpDeviceManager.getInstance().getDeviceItems();
        // A null or empty device list gives false, and so does more than one device. With exactly
        // one device, the answer is whether its unquoted SSID equals the phone's current unquoted
        // SSID.
        if (deviceItemList != null && deviceItemList.size() > 0) {
            if (deviceItemList.size() > 1) {
                return false;
            }

            DeviceItem deviceItem = deviceItemList.get(0);
            final WifiInfo wi = WifiUtils.getWifiInfo();
            String currSsid = WAApplication.stripQuotes(wi.getSSID());
            String deviceSSid = WAApplication.stripQuotes(deviceItem.ssidName);
            if (deviceSSid.equals(currSsid)) {
                Logger.e("MUZO-UI", "deviceItem ssidName= " + deviceItem.ssidName);
                return true;
            }
        }

        return false;
    }

    public static boolean isDeviceConnectedStatus() {
        // Only the first master device decides: the result is true when its devStatus.netstat
        // equals 2. A null or empty list, or a null first item, gives false.
        List<DeviceItem> list = UpnpDeviceManager.getInstance().getMasterDevices();
        if (list == null || list.size() == 0) {
            return false;
        }

        DeviceItem item = list.get(0);
        if (item == null) {
            return false;
        }
        StringBuilder nsList = new StringBuilder();
        for(DeviceItem i:list){
            nsList.append(i.ssidName).append(":").append(i.devStatus.netstat).append(",    ");
        }

        return item.devStatus.netstat == 2;
    }

    /**
     * 手机是否连接移动网络
     *
     * @return
     */
    public static boolean isMobileDataConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) WAApplication.sInstance
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks only at the TYPE_MOBILE info; a missing info counts as not connected.
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    /**
     * Check whether any kind of network is connected
     * */
    public static boolean hasAnyNetworkConnected() {
        // 获取ConnectivityManager实例来对手机的网络进行管理
        ConnectivityManager connectivityManager = (ConnectivityManager) WAApplication.sInstance.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Returns true at the first network info in CONNECTED state. A null manager, a null or
            // empty array, or no connected entry falls through to the log line and false.
            NetworkInfo[] allNetworkInfos = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfos != null && allNetworkInfos.length > 0) {
                for (int i = 0; i < allNetworkInfos.length; i++) {
                    if (allNetworkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        Logger.e("MUZO-UI", "移动网络未开启++");
        return false;
    }

    /**
     * 判断是否为设备的mac地址
     *
     * @param macAddr
     * @return
     */
    public static boolean isDeviceMac(String macAddr) {
        if (macAddr == null)
            return false;
        // Compares the start of the MAC with a fixed set of prefixes, including forms without the
        // leading zero. startsWith is case-sensitive, so uppercase hex such as 00:22:6C does not
        // match.
        if (macAddr.startsWith("00:22:6c") || macAddr.startsWith("00:25:92") ||
                macAddr.startsWith("0:22:6c") || macAddr.startsWith("0:25:92") ||
                macAddr.startsWith("02:22:6c")) {
            return true;
        }
        return false;
    }

    /**
     * 是否连接设备热点
     *
     * @return
     */
    public static boolean isConnectedToDeviceHotspot() {
        final WifiInfo wi = getWifiInfo();
        boolean isHotSpot = false;
        if (wi != null) {
            // The answer rests on the access point's BSSID alone; a null WifiInfo or a null BSSID
            // gives false.
            isHotSpot = WifiUtils.isDeviceMac(wi.getBSSID());
            WAApplication.stripQuotes(wi.getSSID());
        }
        return isHotSpot;
    }

    /** The phone has an address on its Wi-Fi link (a speaker's access point gives one by DHCP). */
    public static boolean isLocalLinkReady() {
        final WifiInfo wi = getWifiInfo();
        // getIpAddress reports 0 when no address is assigned, so any non-zero value means the link
        // has one.
        return wi != null && wi.getIpAddress() != 0;
    }

    /** The phone is on a speaker's own access point (setup mode). */
    public static boolean isApMode() {
        // Gives the same answer as isConnectedToDeviceHotspot.
        return isConnectedToDeviceHotspot();
    }

    /**
     * 获取arp热点
     * @return
     */
    public static List<ARPHotSpotItem> getArpHotspots() {
        List<ARPHotSpotItem> arpList = new ArrayList<ARPHotSpotItem>();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            // Discards the first line, the table header, before reading rows; each row is then
            // split on runs of spaces.
            bufferedReader.readLine();
            while ((line = bufferedReader.readLine()) != null) {
                String[] splitted = line.split("[ ]+");
                // Rows with fewer than six columns are skipped. Columns 0, 2 and 3 hold the IP,
                // the flags and the hardware address.
                if (splitted.length < 6) {
                    continue;
                }
                String ip = splitted[0];
                String macAddress = splitted[3];
                String flag = splitted[2];
                Logger.e("MUZO-UI","移动网络热点信息: ip=" + ip + ", mac="+macAddress + ", flag="+flag);
                ARPHotSpotItem item = new ARPHotSpotItem();
                item.ip = ip;
                item.mac = macAddress;
                item.flag = flag;
                arpList.add(item);
            }
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {

        } finally {
            // Closes the reader on every path, and a failure while closing is ignored.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
            }


        }
        // A missing file or a read error is swallowed, so the list holds the rows parsed before
        // the failure, possibly none.
        return arpList;
    }


    public static void setSignalText(String lable, String strSignal, TextView tv) {
        if (tv == null) {
            return;
        }
        int rssi = 0;
        // A signal string that does not parse leaves rssi at 0, which falls in the top band.
        try {
            rssi = Integer.parseInt(strSignal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Color.parseColor returns an ARGB int, and the font color attribute receives that int as
        // a decimal string; each branch below replaces both starting values.
        String color = Color.parseColor("#01B28E") + "";
        String signal = ThemeUtils.getLocalizedText("Excellent");
        // Bands run from strongest down: above -30 is Excellent, -66 to -30 is Very Good, -69 to
        // -67 is Okay, and -70 or lower is Weak. For example, -68 lands in Okay.
        if (rssi > -30) {
            signal = ThemeUtils.getLocalizedText("devicelist_Excellent");
            color = Color.parseColor("#01B28E") + "";
        } else if (rssi > -67) {
            signal = ThemeUtils.getLocalizedText("devicelist_Very_Good");
            color = Color.parseColor("#5CFF89") + "";
        } else if (rssi > -70) {
            signal = ThemeUtils.getLocalizedText("devicelist_Okay");
            color = Color.parseColor("#F3A021") + "";
        } else {
            signal = ThemeUtils.getLocalizedText("devicelist_Weak");
            color = Color.parseColor("#FF3B30") + "";
        }

        // With no label only the colored word is shown; otherwise the label is a format string
        // whose placeholder receives the colored HTML fragment.
        if (TextUtils.isEmpty(lable)) {
            lable = "<font color=" + color + ">" + signal + "</font>";
            tv.setText(Html.fromHtml(lable));
        } else {
            lable = String.format(lable, "<font color=" + color + ">" + signal + "</font>");
            tv.setText(Html.fromHtml(lable));
        }
    }

    public static void setSignalTextAndHint(String rssi, String textString, TextView tv, TextView hintTv) {
        if (tv == null || hintTv == null) {
            return;
        }
        // Uses the same bands as setSignalText, but there is no fallback here: a non-numeric rssi
        // throws NumberFormatException.
        Integer rssiInt = Integer.parseInt(rssi);
        String color = Color.parseColor("#01B28E") + "";
        String signal = ThemeUtils.getLocalizedText("Excellent");
        if (rssiInt > -30) {
            signal = ThemeUtils.getLocalizedText("devicelist_Excellent");
            color = Color.parseColor("#01B28E") + "";
        } else if (rssiInt > -67) {
            signal = ThemeUtils.getLocalizedText("devicelist_Very_Good");
            color = Color.parseColor("#5CFF89") + "";
        } else if (rssiInt > -70) {
            signal = ThemeUtils.getLocalizedText("devicelist_Okay");
            color = Color.parseColor("#F3A021") + "";
        } else {
            signal = ThemeUtils.getLocalizedText("devicelist_Weak");
            color = Color.parseColor("#FF3B30") + "";
        }

        String result = "<font color=" + color + ">" + signal + "</font>";
        // textString must carry a format placeholder for the colored fragment, or the fragment is
        // not shown.
        tv.setText(Html.fromHtml(String.format(textString, result)));
        hintTv.setText(ThemeUtils.getLocalizedText("devicelist_Please_keep_it_close_to_router"));
        // The keep-close-to-router hint shows exactly in the Weak band, -70 and below, and is
        // hidden otherwise.
        if (rssiInt <= -70) {
            hintTv.setVisibility(View.VISIBLE);
        } else {
            hintTv.setVisibility(View.GONE);
        }
    }

    /**
     * Removes at most one leading and one trailing double quote. "\"x\"" gives x, a lone "\""
     * gives an empty string, and null stays null.
     */
    public static String stripQuotes(String text) {
        if (text == null) {
            return null;
        }

        if (text.startsWith("\"")) {
            text = text.substring(1);
        }

        if (text.endsWith("\"")) {
            text = text.substring(0, text.length() - 1);
        }

        return text;
    }
}
