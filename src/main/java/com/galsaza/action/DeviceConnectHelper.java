/*
 * Builds colon-separated text commands that make a device join a Wi-Fi access point or a master
 * device, and sends them through RequestParams. connectMasterAp and connectMultiroom take the
 * network details from a DeviceItem's devStatus and address the master. connectAp and
 * connectHiddenAp take them from a scan result and a password and address the given device.
 * Passwords, and in some commands SSIDs, pass through SsidUtils.encode first. The two
 * getConnectState methods only query and hand the response to the caller's callback; no state is
 * kept between calls.
 */
package com.galsaza.action;

import android.text.TextUtils;

import app.net.DefaultHttpClient;
import app.net.HeaderUtils;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.device.command.DeviceCommands;
import app.settings.FeatureFlags;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import app.statistics.StatisticReporter;
import com.galsaza.utils.SsidUtils;
import logging.Logger;
import crypto.CryptoUtils;

public class DeviceConnectHelper {


    public static void connectMasterAp(DeviceItem master, DeviceItem sub) {
        DeviceProperty ds = sub.devStatus;
        String ip = master.IP;
        String ssid = ds.ssid;
        String chl = ds.WifiChannel;
        String securemode = ds.securemode;
        String passwd = ds.psk;
        boolean bencry;
        // True when securemode is "1" or a password is present, so the network is treated as open
        // only when both fail; securemode "0" with psk "" gives OPEN and NONE, while securemode
        // "0" with a psk gives WPA2PSK and AES.
        bencry = !(!TextUtils.equals(securemode, "1") && TextUtils.isEmpty(passwd));
        String auth = bencry ? "WPA2PSK" : "OPEN";
        String encry = bencry ? "AES" : "NONE";
        // passwd and ssid must be non-null because getBytes is called on them; both are encoded
        // and upper-cased for this command.
        String pass = SsidUtils.encode(passwd.getBytes()).toUpperCase();
        String cmdStr = "ConnectMasterAp:ssid=" + SsidUtils.encode(ssid.getBytes()).toUpperCase()
                + ":ch=" + chl
                + ":auth=" + auth
                + ":encry=" + encry
                + ":pwd=" + pass
                + ":chext=0";
        // With defaultC set the JoinGroupMaster clause with the sub device's eth2, apcli0 and uuid
        // is appended; in group mode only when neither device reports eth2 as the all-zero address
        // string, otherwise always.
        if (FeatureFlags.defaultC) {
            if (FeatureFlags.groupMode) {
                if (!TextUtils.equals(ds.eth2, "0.0.0.0") && !TextUtils.equals(master.devStatus.eth2, "0.0.0.0")) {
                    cmdStr += ":JoinGroupMaster:eth" + ds.eth2 + ":wifi" + ds.apcli0 + ":uuid" + ds.uuid;
                }
            } else {
                cmdStr += ":JoinGroupMaster:eth" + ds.eth2 + ":wifi" + ds.apcli0 + ":uuid" + ds.uuid;
            }
        }

        // The request goes to the master with that device's command prefix in front; the callbacks
        // only log the outcome.
        RequestParams requestParams = RequestParams.forDevice(master);
        String cmd = RequestParams.getCommandPrefix(master) + cmdStr;
        Logger.e("MUZO-UI", "connect ConnectMasterAp");
        requestParams.send(HeaderUtils.headerPairs(), cmd, new NoOpCallback() {
            @Override
            public void onSuccess2(Object o) {
                super.onSuccess2(o);
                Logger.e("MUZO-UI", "connect ConnectMasterAp: OK");
            }

            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                Logger.e("MUZO-UI", "connect ConnectMasterAp: Fail: " + e.getLocalizedMessage());
            }
        });

    }

    /**
     * Sends master a multiroom command naming device's IP and the network from client's status;
     * unlike connectMasterAp, SSID and password are not upper-cased and chext is 1.
     */
    public static void connectMultiroom(DeviceItem device, DeviceItem master, DeviceItem client) {
        String ip = master.IP;
        String slaveIP = device.IP;
        DeviceProperty ds = client.devStatus;
        String ssid = ds.ssid;
        String chl = ds.WifiChannel;
        String securemode = ds.securemode;
        String passwd = ds.psk;
        boolean bencry;
        bencry = !(!TextUtils.equals(securemode, "1") && TextUtils.isEmpty(passwd));
        String auth = bencry ? "WPA2PSK" : "OPEN";
        String encry = bencry ? "AES" : "NONE";
        String pass = SsidUtils.encode(passwd.getBytes());
        String cmdStr = "multiroom"
                + ":ConnnectAP:"
                + slaveIP
                + ":ConnectMasterAp:ssid="
                + SsidUtils.encode(ssid.getBytes()) + ":ch="
                + chl + ":auth="
                + auth + ":encry="
                + encry + ":pwd="
                + pass + ":chext=1";
        RequestParams requestParams = RequestParams.forDevice(master);
        String cmd = RequestParams.getCommandPrefix(master) + cmdStr;
        Logger.e("MUZO-UI", "connect multiroom:ConnnectAP");
        requestParams.send(HeaderUtils.headerPairs(), cmd, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                Logger.e("MUZO-UI", "connect multiroom:ConnnectAP Fail: " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess2(Object o) {
                super.onSuccess2(o);
                Logger.e("MUZO-UI", "connect multiroom:ConnnectAP Success");
            }
        });

    }

    /**
     * Asks src for its system info and passes the response to callback; a null src returns at once
     * and callback is never called.
     */
    public static void getConnectState(DeviceItem src, NoOpCallback callback) {
        if (src == null) {
            return;
        }
        RequestParams p = RequestParams.forDevice(src);
        String url = DeviceCommands.getSystemInfo(src);
        Logger.e("MUZO-UI", "getConnectState url " + url);
        p.send(HeaderUtils.headerPairs(), url, callback);
    }

    /**
     * Builds the wlanGetConnectState URL straight from ip and sends it through the shared
     * DefaultHttpClient; a null ip returns without calling callback.
     */
    public static void getConnectStateByIp(String ip, NoOpCallback callback) {
        if (ip == null) {
            return;
        }
        String url = String.format("http://%s/httpapi.asp?command=wlanGetConnectState", ip);
        Logger.e("MUZO-UI", "getConnectState url " + url);
        DefaultHttpClient.getInstance().send(
                HeaderUtils.headerPairs(),
                url, callback);
    }

    /**
     * 连接到指定 AP
     *
     * @param src         操作命令发送的目标设备
     * @param ap:         要连接的目标 AP 信息
     * @param strPassword: 要连接的目标 AP 的密码
     */

    public static void connectAp(DeviceItem src, ApScanItem ap, String strPassword, NoOpCallback callback) {
        String ssid = ap.SSID;      // 准备连接请求命令
        int channel = ap.Channel;
        // For Channel 6 the command carries ch=6 and chext=1.
        String sChannel = (channel == -1) ? "" : channel + "";
        // 无信道时 channel 与 chext 均留空
        String sChext = (channel == -1) ? "" : "1";
        String auth;
        String Encry = ap.Encry;
        String cryptoVersion = "";
        // An AP with Encry "NONE" is sent as OPEN with an empty password, which also sends it down
        // the plain wlanConnectApEx path below; otherwise the AP's own Auth and Encry are kept and
        // strPassword, which must be non-null, is encoded.
        if (Encry.equals("NONE")) {
            auth = "OPEN";
            Encry = "NONE";
            strPassword = "";
        } else {
            strPassword = SsidUtils.encode(strPassword.getBytes());
            Encry = ap.Encry;
            auth = ap.Auth;
        }
        // The verb is chosen three ways: security "https 2.0" with security_version "3.0" gives
        // wlanConnectApEx, isSecurity3 gives wlanConnectApExAES with an encrypted password, and
        // anything else, including an empty password, gives wlanConnectApEx.
        if ((!TextUtils.isEmpty(strPassword) && (src != null) && (src.devStatus != null) && ("https 2.0".equalsIgnoreCase(src.devStatus.security)) && "3.0".equals(src.devStatus.security_version))
                ) {
            cryptoVersion = "wlanConnectApEx:";
        } else {
            if (!TextUtils.isEmpty(strPassword) && (src.devStatus != null) && src.devStatus.isSecurity3) {
                cryptoVersion = "wlanConnectApExAES:";
                // The key is the first 16 characters of the device uuid, so uuid must be at least
                // that long or substring throws.
                String key = src.devStatus.uuid.substring(0, 16);
                String iv = "";

                String cipherStr = strPassword;
                try {
                    cipherStr = CryptoUtils.encrypt(strPassword, iv, key, "").replace("\n", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The AES path encodes twice: the password before encryption and the cipher text
                // here; if encryption threw, the already encoded password is encoded again.
                strPassword = SsidUtils.encode(cipherStr.getBytes()).toUpperCase();
            } else {
                cryptoVersion = "wlanConnectApEx:";
            }
        }
        String cmdStr = cryptoVersion
                + "ssid="
                + ssid
                + ":ch="
                + sChannel
                + ":auth=" + auth
                + ":encry=" + Encry
                + ":pwd=" + strPassword
                + ":chext=" + sChext;


        RequestParams requestParams = RequestParams.forDevice(src);
        String cmd = DeviceCommands.setStringParam(src, cmdStr);
        Logger.e("DirectConnect", "connectAp");
        requestParams.send(
                HeaderUtils.headerPairs(),
                cmd,
                callback
        );

        // The statistics timer is started once send has been called, apart from whatever the
        // callback later reports.
        StatisticReporter.getInstance().startTimer();
    }

    /**
     * Uses wlanConnectHideApEx with the SSID as given; the encoded password, not upper-cased,
     * follows another colon only when non-empty, so an open hidden network sends just the SSID.
     */
    public static void connectHiddenAp(DeviceItem src, ApScanItem ap, String strPassword, NoOpCallback callback) {
        // 准备连接请求命令
        String cmdStr = "wlanConnectHideApEx:" + ap.SSID;
        if (!TextUtils.isEmpty(strPassword)) {
            cmdStr += (":" + SsidUtils.encode(strPassword.getBytes()));
        }

        RequestParams requestParams = RequestParams.forDevice(src);
        String cmd = DeviceCommands.setStringParam(src, cmdStr);
        Logger.e("DIRECT-LINK", "connectHiddenNetwork");

        requestParams.send(
                HeaderUtils.headerPairs(),
                cmd,
                callback
        );
        StatisticReporter.getInstance().startTimer();

    }
}
