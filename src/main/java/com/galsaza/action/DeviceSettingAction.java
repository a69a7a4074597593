/*
 * Static helpers that send commands to a networked speaker over HTTP and hand the replies to
 * callbacks. Most methods first reject a null device by calling onFailure. They then pick a client
 * with RequestParams.forDevice and build a URL from either RequestParams.baseUrl or a
 * DeviceCommands builder, followed by a command name and an optional ':'-joined argument. Many
 * pass the caller's NoOpCallback straight to send. Others wrap the reply: they cast the result to
 * HttpResult and read its url field as the reply text, then parse it into a DeviceProperty, an
 * ApScanItem list or a battery percentage, or forward the raw text to a StringCallback or
 * StringResponseCallback. Devices are found by IP or uuid in UpnpDeviceManager and, for some
 * methods, in SlaveListDeviceManager. The only shared data written here are a device's devStatus
 * and the battery value in devInfoExt.
 */
package com.galsaza.action;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.device.command.DeviceCommands;
import app.json.GsonUtil;
import logging.Logger;
import app.net.DefaultHttpClient;
import app.net.HeaderUtils;
import app.net.HttpResult;
import app.net.NewCertClient;
import app.net.NoOpCallback;
import app.net.OldCertClient;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.statistics.StatisticReporter;
import version.VersionComparator;
import app.wifisetup.WifiSetupManager;
import xa.ResultCallback;

import com.zentalia.ixbenix.common.utils.TimeZoneUtil;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.ConfigureIPParam;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.view.pagesdevcenter.audioOutput.AudioOutputConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class has no fields, only static methods and nested callback interfaces, so it keeps no
 * state of its own between calls. Anything shared lives in the singletons it reaches: clients,
 * device managers and the statistics reporter.
 */
public class DeviceSettingAction {

    /** Sends the access PIN (encrypted by the caller); the answer's JSON carries the device's "token". */
    public static void setDeviceValue(DeviceItem device, String param, NoOpCallback callback) {
        // A null device fails at once with "device item null" and sends nothing. Unlike most
        // setters here, the URL starts with RequestParams.getCommandPrefix(device) rather than the
        // baseUrl of a DeviceInfoParam. This method does not encode param before appending it
        // after "setAccessPIN:".
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        p.send(RequestParams.getCommandPrefix(device) + "setAccessPIN:" + param, callback);
    }

    /**
     * This is the common URL form used by most methods below. A DeviceInfoParam carries the
     * device's IP and devStatus.security into RequestParams.baseUrl, which returns the prefix; the
     * command name and its ':'-separated param follow. Only device is null-checked, so
     * device.devStatus must be non-null or the security read throws. For param "1" the URL ends in
     * "setWlanConnectDisable:1".
     */
    public static void setWlanConnectDisable(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        // IP and security are the only two fields filled in. They are all that
        // RequestParams.baseUrl receives to build the prefix.
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setWlanConnectDisable" + ":" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Query with no argument: the bare "get_ui_config" follows the prefix. The caller's callback
     * gets whatever send produces, unwrapped, so it must read the HttpResult itself. setUiConfig
     * writes the matching "set_ui_config:" command.
     */
    public static void getUiConfig(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("get_ui_config");
        p.send(sb.toString(), callback);
    }

    /**
     * The int is formatted with %d, so 3 gives "setInitialConfiguration:3". The null-device
     * message here is "null deviceItem exception", which is not the text most other methods use.
     */
    public static void setInitialConfiguration(DeviceItem device, int param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("null deviceItem exception"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        String cmd = String.format("setInitialConfiguration:%d", param);
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append(cmd);
        p.send(sb.toString(), callback);
    }

    /**
     * The param string is appended exactly as given, with no encoding in this method.
     * getWlanRoamConfig sends the bare "getWlanRoamConfig" query for the same setting.
     */
    public static void setWlanRoamConfig(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setWlanRoamConfig:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * This delegates to requestWithCallback, so the URL comes from
     * DeviceCommands.getAuxVoltageSupport with "getSpdifAutoSenseEnable" as its argument, and the
     * reply reaches callback as plain text. setSpdifAutoSenseEnable sends the matching setter with
     * 1 or 0.
     */
    public static void getSpdifAutoSenseEnable(DeviceItem device, StringCallback callback) {
        requestWithCallback(device, "getSpdifAutoSenseEnable", callback);
    }

    /**
     * Setter whose raw param follows "setLightOperationBrightConfig:".
     * getLightOperationBrightConfig sends the bare query of the same name.
     */
    public static void setLightOperationBrightConfig(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setLightOperationBrightConfig:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare query in the baseUrl form. setSpdifInNoiseRemove sends the setter with a string param.
     */
    public static void getSpdifInNoiseRemove(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getSpdifInNoiseRemove");
        p.send(sb.toString(), callback);
    }

    /**
     * Unlike the baseUrl methods, the whole URL comes from
     * DeviceCommands.setMvRemoteSilenceUpdateTime. It is logged at debug level under the "UPnP"
     * tag before sending, so the exact string can be checked in logs.
     */
    public static void setMvRemoteSilenceUpdateTime(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.setMvRemoteSilenceUpdateTime(device, param);
        Logger.d("UPnP", "DeviceSettingAction:setMvRemoteSilenceUpdateTime: " + url);
        p.send(url, callback);
    }

    /**
     * The string is resolved by findDeviceItem, which matches it as an IP in UpnpDeviceManager and
     * then in SlaveListDeviceManager. A string that matches neither fails with "device item null"
     * before any request is made.
     */
    public static void pairBleHidDevice(String uuid, String param, NoOpCallback callback) {
        DeviceItem device = findDeviceItem(uuid);
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("blehidpair:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "getStaticIpInfo" query; the raw reply goes to the caller's callback.
     */
    public static void getStaticIpInfo(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getStaticIpInfo");
        p.send(sb.toString(), callback);
    }

    /**
     * The command string spells "DNS" in capitals while the method name does not. A rename of the
     * method must leave the string untouched, because it is what goes into the URL.
     */
    public static void setNetworkPreferDns(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setNetworkPreferDNS:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Same lookup as pairBleHidDevice. The fixed "blehidremoveall" command takes no argument.
     */
    public static void removeAllBleHidDevices(String uuid, NoOpCallback callback) {
        DeviceItem device = findDeviceItem(uuid);
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("blehidremoveall");
        p.send(sb.toString(), callback);
    }

    /**
     * The caller's DevicePropertyCallback is wrapped. The reply text is parsed into a
     * DeviceProperty seeded with device.devStatus, and both the text and the parsed object are
     * passed on. Unlike refreshDeviceProperty, the parsed result is not stored back into
     * device.devStatus, so the device object stays as it was.
     */
    public static void getDeviceProperty(DeviceItem device, DevicePropertyCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        StringBuffer sb = new StringBuffer();
        // The URL comes from DeviceCommands.getWifiStatus(device). The StringBuffer only wraps
        // that one string.
        sb.append(DeviceCommands.getWifiStatus(device));
        p.send(sb.toString(), new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result becomes a failure with message "err", so the caller hears through
                // onFailure rather than getting a null property.
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                DeviceProperty devProperty = null;
                // Both parse errors and any exception thrown by callback.onSuccess itself land in
                // this catch and are routed to onFailure. A callback can therefore see onSuccess
                // begin and then receive onFailure.
                try {
                    if (device != null) {
                        devProperty = DeviceProperty.withJsonConvert(device.devStatus, rst.url);
                    } else {
                        devProperty = DeviceProperty.withJsonConvert(rst.url);
                    }
                    if (callback != null) {
                        callback.onSuccess(rst.url, devProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * The raw param follows "EQSetLV2Band:". getEqLv2Band reads with "EQGetLV2Band:" plus a param
     * of the same style.
     */
    public static void setEqLv2Band(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQSetLV2Band:" + param);
        p.send(sb.toString(), callback);
    }


    /**
     * The whole URL comes from DeviceCommands.getDiskInfo(device), and the reply is passed to
     * callback unchanged.
     */
    public static void getDeviceInfo(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.getDiskInfo(device);
        p.send(url, callback);
    }

    /**
     * This needs only an IP, with no DeviceItem. isHttpsDev both picks OldCertClient over
     * DefaultHttpClient and tells getStatusExUrl which scheme to build. The device is looked up by
     * IP only when the reply arrives. If it is registered by then, its devStatus seeds the parse;
     * otherwise the one-argument parse is used.
     */
    public static void fetchDeviceProperty(final String ip, boolean isHttpsDev, final DevicePropertyCallback callback) {
        RequestParams p = isHttpsDev ? OldCertClient.getInstance() : DefaultHttpClient.getInstance();
        String url = DeviceCommands.getStatusExUrl(ip, isHttpsDev);
        p.send(url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                DeviceProperty devProperty = null;
                try {
                    DeviceItem device = UpnpDeviceManager.getInstance().findByIp(ip);
                    if (device != null) {
                        devProperty = DeviceProperty.withJsonConvert(device.devStatus, rst.url);
                    } else {
                        devProperty = DeviceProperty.withJsonConvert(rst.url);
                    }
                    if (callback != null) {
                        callback.onSuccess(rst.url, devProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Failures are logged at info level under "APP-UI" with the exception message
                // before they are forwarded.
                Logger.i("APP-UI", "DeviceProperty==>failure==>" + error.getMessage());
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * The raw param follows "EQSetLV2SourceBand:". getEqLv2SourceBand sends the matching getter
     * with a param.
     */
    public static void setEqLv2SourceBand(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQSetLV2SourceBand:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Removes a preset through "EQv2Delete:" plus the caller's string; renameEqV2Preset and
     * loadEqV2 use the same param style.
     */
    public static void deleteEqV2Preset(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQv2Delete:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Same parse flow as fetchDeviceProperty, but the client comes from a scheme string instead of
     * a boolean. An empty or null ip returns at once without touching the callback.
     */
    public static void fetchDevicePropertyWithScheme(final String ip, String scheme, final DevicePropertyCallback callback) {
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        RequestParams p = DefaultHttpClient.getInstance();
        // Schemes map to clients as follows, ignoring case. "https 3.0" and "https 2.0" use
        // NewCertClient, plain "https" uses OldCertClient, and any other value keeps
        // DefaultHttpClient. For example, "HTTPS 2.0" gives NewCertClient and "Https" gives
        // OldCertClient.
        if ("https 3.0".equalsIgnoreCase(scheme) || "https 2.0".equalsIgnoreCase(scheme)) {
            p = NewCertClient.getInstance();
        } else if ("https".equalsIgnoreCase(scheme)) {
            p = OldCertClient.getInstance();
        }
        // isSSL is false only for "http" in any case. Every other scheme string, including one
        // that matched no client above, asks getStatusExUrl for the SSL form of the URL.
        boolean isSSL = !"http".equalsIgnoreCase(scheme);
        String url = DeviceCommands.getStatusExUrl(ip, isSSL);
        p.send(url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                DeviceProperty devProperty = null;
                try {
                    // The device is looked up when the reply arrives, not when the request is
                    // sent, so a device registered in between still seeds the parse.
                    DeviceItem device = UpnpDeviceManager.getInstance().findByIp(ip);
                    if (device != null) {
                        devProperty = DeviceProperty.withJsonConvert(device.devStatus, rst.url);
                    } else {
                        devProperty = DeviceProperty.withJsonConvert(rst.url);
                    }
                    if (callback != null) {
                        callback.onSuccess(rst.url, devProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Setter whose raw param follows "PHONO_MODE_SWITCH_SET:". getPhonoModeSwitch sends
     * "PHONO_MODE_SWITCH_GET".
     */
    public static void setPhonoModeSwitch(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("PHONO_MODE_SWITCH_SET:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQv2Rename:" plus the param as given. Any separator between the old and new names
     * must already be inside param.
     */
    public static void renameEqV2Preset(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQv2Rename:" + param);
        p.send(sb.toString(), callback);
    }


    /**
     * The command is written "getSubLPF" with capital letters, unlike the method name. setSubLpf
     * sends "setSubLPF:" with a param.
     */
    public static void getSubLpf(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getSubLPF");
        p.send(sb.toString(), callback);
    }

    /**
     * Setter for "setPlayModeVolumeEnable:". getPlayModeVolumeEnable reads it back with the bare
     * getter.
     */
    public static void setPlayModeVolumeEnable(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setPlayModeVolumeEnable:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Source variant of changeEqFx: it sends "EQChangeSourceFX:" instead of "EQChangeFX:", with
     * the same raw param handling.
     */
    public static void changeEqSourceFx(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQChangeSourceFX:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Two requests run in sequence. The first reads the device's current value through
     * DeviceCommands.getTimeInfo. Only if that reply mentions the old host, the second writes the
     * edited reply back through setUpdateServer. A null device, a null result or an empty reply
     * ends the chain silently. There is no caller callback: a failed read is only logged at
     * warning level.
     */
    public static void redirectUpdateServer(final DeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }

        String url = DeviceCommands.getTimeInfo(deviceItem);
        RequestParams p = RequestParams.forDevice(deviceItem);
        p.send(url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result ends the method here instead of being turned into a failure,
                // because nothing waits for an answer.
                if (result == null) {
                    return;
                }
                HttpResult rst = (HttpResult) result;
                if (TextUtils.isEmpty(rst.url)) {
                    return;
                }
                Logger.d("FIRMWARE-UPDATE", "DeviceSettingAction:getUpdateServer:onSuccess:response=" + rst.url);
                // Devices still pointing at the old update host are moved to the new one
                if (rst.url.toLowerCase().contains("old-server.example:8020".toLowerCase())) {
                    String response = rst.url.replaceAll("old-server.example:8020", "new-server.example:8020");
                    // The entire reply text, with the host swapped, is sent as the new server
                    // value, not just the host part.
                    DeviceSettingAction.setUpdateServer(deviceItem, response);
                }
            }

            @Override
            public void onFailure(Exception error) {
                Logger.w("FIRMWARE-UPDATE", "DeviceSettingAction:getUpdateServer:onFailure:error=" + error);
            }
        });
    }


    /**
     * Setter for "setPlayModeVolumeValue:". getPlayModeVolumeValue reads it with the bare getter.
     */
    public static void setPlayModeVolumeValue(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setPlayModeVolumeValue:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQChangeFX:" with the raw param. changeEqSourceFx is the source-specific form.
     */
    public static void changeEqFx(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQChangeFX:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * The URL comes from DeviceCommands.getSpeakerInfo(device), and the reply is passed to
     * callback unchanged.
     */
    public static void getDeviceConfig(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        StringBuffer sb = new StringBuffer();
        sb.append(DeviceCommands.getSpeakerInfo(device));
        p.send(sb.toString(), callback);
    }


    /**
     * param is placed inside a small JSON object in the command. For param "300" the command is
     * setPowerModeTime:{"idleInterval":"300" }. Neither the braces nor the quotes are encoded by
     * this method.
     */
    public static void setPowerModeTime(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        String cmd = String.format("setPowerModeTime:{\"idleInterval\":\"%s\" }", param);
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append(cmd);
        String url = sb.toString();
        // This logs through android.util.Log under the tag "setPowerModeTime", not through Logger,
        // so the line appears under a different tag from the rest of the class.
        Log.i("setPowerModeTime", "url=" + url);
        p.send(url, callback);
    }

    /**
     * The URL starts as DeviceCommands.getTrackInfo(device). When device.pendSlave equals "slave",
     * it is rebuilt with DeviceCommands.setEqualizerPreset and the master's IP, where the master
     * is the device whose uuid equals device.Router. device.pendSlave must be non-null, since
     * equals is called on it.
     */
    public static void getDeviceStatus(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.getTrackInfo(device);
        if (device.pendSlave.equals("slave")) {
            // The master is found by uuid in UpnpDeviceManager only. A slave whose Router uuid is
            // not registered there never reaches send.
            DeviceItem m = UpnpDeviceManager.getInstance().findByUuid(device.Router);
            if (m == null) {
                return;
            }
            url = DeviceCommands.setEqualizerPreset(device, m.IP);
        }
        p.send(url, callback);
    }

    /**
     * Bare "wlanGetApFullList" query, sent to callback unwrapped. getApScanList is the parsed
     * alternative that goes through another URL.
     */
    public static void getWlanApFullList(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("null deviceItem exception"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("wlanGetApFullList");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "RoomCorrSet:" with the raw param. setRoomCorrLr uses "RoomCorrSetLR:" and
     * setRoomCorrEnable toggles the feature.
     */
    public static void setRoomCorr(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("RoomCorrSet:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare getter in the baseUrl form. setAvsMusicHdEnable writes the matching setter with a
     * string param.
     */
    public static void getAvsMusicHdEnable(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getAvsMusicHDEnable");
        p.send(sb.toString(), callback);
    }

    /**
     * apScanItem must be non-null, because its SSID and BSSID are read without a check. For SSID
     * "Home" the command reads "wlanSwitchConnectedAp:ssid=Home:bssid=" followed by the BSSID.
     * Neither value is escaped here, so a ':' inside them is sent as is.
     */
    public static void switchConnectedAp(DeviceItem device, ApScanItem apScanItem, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("null deviceItem exception"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        String cmd = String.format("wlanSwitchConnectedAp:ssid=%s:bssid=%s", apScanItem.SSID, apScanItem.BSSID);
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append(cmd);
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "RoomCorrSetLR:" and the raw param. It is a separate command from the plain
     * "RoomCorrSet:" used by setRoomCorr.
     */
    public static void setRoomCorrLr(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("RoomCorrSetLR:" + param);
        p.send(sb.toString(), callback);

    }

    /**
     * Through requestWithCallback, the text "getAuxAutoSenseEnable" is handed to
     * DeviceCommands.getAuxVoltageSupport. The reply text goes to callback.
     */
    public static void getAuxAutoSenseEnable(DeviceItem device, StringCallback callback) {
        requestWithCallback(device, "getAuxAutoSenseEnable", callback);
    }

    /**
     * The boolean picks the whole command: true sends "RoomCorrOn" and false sends "RoomCorrOff",
     * with no ':' argument in either case.
     */
    public static void setRoomCorrEnable(DeviceItem device, boolean enable, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        String cmd = enable ? "RoomCorrOn" : "RoomCorrOff";
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append(cmd);
        p.send(sb.toString(), callback);
    }


    /**
     * Bare "getAuxVoltageSupportList" in the baseUrl form. It does not go through
     * requestWithCallback, despite the similar name of the builder used there.
     */
    public static void getAuxVoltageSupportList(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getAuxVoltageSupportList");
        p.send(sb.toString(), callback);
    }

    /**
     * This posts a form instead of sending a GET-style command URL. The target is the device's
     * base URL with the "?command=" query removed, and the body is param. The reply is reduced to
     * its text for the StringCallback, and a null result becomes a failure with message "err".
     */
    public static void postFormWithParams(DeviceItem device, List<RequestParams.HeaderPair> headers, String param, final StringCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        // The form (command=...) is posted to the API path without its query.
        String baseUrl = RequestParams.baseUrl(device).replace("?command=", "");
        // Formatting with "%s" yields param unchanged, or the four letters "null" when param is
        // null.
        String postBody = String.format("%s", param);
        // postForm takes the wrapper callback first, then the caller's header list and the body.
        // The super calls run before the caller is notified.
        p.postForm(baseUrl, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult rst = (HttpResult) result;
                if (callback != null) {
                    callback.onSuccess(rst.url);
                }
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        }, headers, postBody);
    }

    /**
     * Shared path for the StringCallback methods. param is a whole command such as
     * "getAuxAutoSenseEnable" or "setAuxAutoSenseEnable:1", and
     * DeviceCommands.getAuxVoltageSupport places it into the URL. The reply is unwrapped to its
     * text, and a null result becomes a failure with message "err".
     */
    public static void requestWithCallback(DeviceItem device, String param, final StringCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.getAuxVoltageSupport(device, param);
        p.send(url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult rst = (HttpResult) result;
                if (callback != null) {
                    callback.onSuccess(rst.url);
                }
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * The raw param follows "set_ui_config:", the underscore form matching getUiConfig's
     * "get_ui_config".
     */
    public static void setUiConfig(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("set_ui_config:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Fire-and-forget. It looks the device up by uuid with findByUuid (unlike the IP lookup in
     * findDeviceItem), reads the text from DeviceCommands.getSerialInfo, and stores the number
     * after "capacity:" into device.devInfoExt. Nothing is reported back. An unknown uuid, a
     * failed request, a missing marker or a non-numeric value all leave the stored percentage as
     * it was.
     */
    public static void updateBatteryPercent(String uuid) {
        final DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(uuid);
        if (device == null) {
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        StringBuffer sb = new StringBuffer();
        sb.append(DeviceCommands.getSerialInfo(device));
        p.send(sb.toString(), new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // instanceof is false for null as well, so any result that is not an HttpResult is
                // ignored rather than cast.
                if (result == null || !(result instanceof HttpResult)) {
                    return;
                }

                String content = ((HttpResult) result).url;
                String captB = "capacity:";
                // For example, a reply ending in "capacity:85%" keeps "capacity:85%" from the
                // marker on; removing the marker and every '%' and trimming leaves "85", which is
                // stored as 85. If text follows, as in "capacity:85%\nvolt:4", the result is
                // "85\nvolt:4". Integer.valueOf rejects it and the empty catch drops the value.
                int index = content.indexOf(captB);
                if (index < 0) return;
                content = content.substring(index);
                content = content.replace(captB, "").replace("%", "").trim();

                try {
                    Integer c = Integer.valueOf(content);
                    // When devInfoExt is null, the parsed value is discarded without error.
                    if (device.devInfoExt != null) {
                        device.devInfoExt.setBatteryPercent(c.intValue());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * command is percent-encoded with android.net.Uri.encode before DeviceCommands.setAlarmTime
     * wraps it. A space becomes %20 and ':' becomes %3A, so callers must pass plain text or it
     * will be encoded a second time.
     */
    public static void sendEncodedCommand(DeviceItem device, String command, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String encodedUrl = Uri.encode(command);
        String setAlarm = DeviceCommands.setAlarmTime(device, encodedUrl);
        p.send(setAlarm, callback);
    }

    /**
     * The boolean becomes 1 or 0, so true sends "setSpdifAutoSenseEnable:1" through
     * requestWithCallback and the reply arrives as text.
     */
    public static void setSpdifAutoSenseEnable(DeviceItem device, boolean isOpen, StringCallback callback) {
        requestWithCallback(device, String.format("setSpdifAutoSenseEnable:%d", (isOpen ? 1 : 0)), callback);
    }

    /**
     * Resolved through findDeviceItem, so the uuid-named argument is matched as an IP in both
     * device lists before "getblehidstatus" is sent.
     */
    public static void getBleHidStatus(String uuid, NoOpCallback callback) {
        DeviceItem device = findDeviceItem(uuid);
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getblehidstatus");
        p.send(sb.toString(), callback);
    }

    /**
     * The URL comes from DeviceCommands.getUuidInfo(device). The final modifiers have no effect on
     * behaviour, since the callback is passed straight through.
     */
    public static void getDeviceState(final DeviceItem device, final NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String getPreset = DeviceCommands.getUuidInfo(device);
        p.send(getPreset, callback);
    }

    /**
     * Setter counterpart of getSpdifInNoiseRemove; the raw param follows "setSpdifInNoiseRemove:".
     */
    public static void setSpdifInNoiseRemove(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setSpdifInNoiseRemove:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "Button_Enable_GET" query. setButtonEnable writes "Button_Enable_SET:" plus a param.
     */
    public static void getButtonEnable(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("Button_Enable_GET");
        p.send(sb.toString(), callback);

    }

    /**
     * The URL comes from DeviceCommands.getFirmwareVersion(device), and the reply is passed
     * through unchanged.
     */
    public static void getDeviceExtra(final DeviceItem device, final NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String getVers = DeviceCommands.getFirmwareVersion(device);
        p.send(getVers, callback);
    }


    /**
     * Chooses between a Wi-Fi and a wired static-IP command from the device's apcli0 value, then
     * packs the four ConfigureIPParam values into one ':'-separated command. param must be
     * non-null. The port value goes after a '/' next to the address and is formatted with %d, so
     * getPort must return an integral value.
     */
    public static void setStaticIp(DeviceItem device, ConfigureIPParam param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;

        String apcli0 = device.devStatus.apcli0;
        String cmd = "setWlanStaticIp";
        if (TextUtils.equals(apcli0, "0.0.0.0") || TextUtils.isEmpty(apcli0)) {
            cmd = "setEthStaticIp";
        }
        StringBuilder sb = new StringBuilder();
        // With address A, port value 24, gateway G and DNS D, the command reads
        // "setWlanStaticIp:ipAddr=A/24:gateWay=G:dnsServer=D". This method escapes none of the
        // values.
        cmd = String.format("%s:ipAddr=%s/%d:gateWay=%s:dnsServer=%s", cmd, param.getAddr(), param.getPort(), param.getGateWay(), param.getDnsServer());
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append(cmd);
        String url = sb.toString();
        // The full URL is logged at error level under "Device-Setting", so it shows up even when
        // lower log levels are filtered.
        Logger.e("Device-Setting", "setStaticIP:url " + url);
        p.send(url, callback);
    }

    /**
     * Delegates to DeviceFirmwareApi.requestWithDispatch with the flag fixed to false. It is
     * equivalent to queryDeviceGenericWithFlag(device, param, false, callback).
     */
    public static <T> void queryDeviceGeneric(DeviceItem device, String param, ResultCallback<T> callback) {
        DeviceFirmwareApi.requestWithDispatch(device, param, false, callback);
    }

    /**
     * Bare "getChannelBalance" query. setChannelBalance writes it with a string param.
     */
    public static void getChannelBalance(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getChannelBalance");
        p.send(sb.toString(), callback);
    }

    /** Dissolves the group the device leads: every member leaves it (multiroom:Ungroup to the master). */
    public static void postDeviceCommand(DeviceItem device, NoOpCallback callback) {
        // As in setDeviceValue, the command is appended to getCommandPrefix(device) with no
        // DeviceInfoParam. The command text is fixed and takes no caller input.
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        p.send(RequestParams.getCommandPrefix(device) + "multiroom:Ungroup", callback);
    }

    /**
     * The URL comes from DeviceCommands.setSourceInfo(device, param). Any encoding of param is
     * left to that builder.
     */
    public static void sendDeviceCommand(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String setAlarm = DeviceCommands.setSourceInfo(device, param);
        p.send(setAlarm, callback);
    }


    /**
     * Bare getter in the baseUrl form. sendKeyEvent uses the related setter name as its prefix on
     * some projects.
     */
    public static void getNewAudioOutputHardwareMode(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getNewAudioOutputHardwareMode");
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "getAutoSenseEnable". setAutoSenseEnable writes it with a string param; the SPDIF and
     * AUX variants go through requestWithCallback instead.
     */
    public static void getAutoSenseEnable(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getAutoSenseEnable");
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "getDeviceNameChangeable" query, passed through to the caller's callback.
     */
    public static void getDeviceNameChangeable(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getDeviceNameChangeable");
        p.send(sb.toString(), callback);
    }


    /**
     * Sends "setSubLPF:" with the raw param, the capitalised spelling shared with getSubLpf.
     */
    public static void setSubLpf(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setSubLPF:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * The lookup is by IP in UpnpDeviceManager only. A device known only to SlaveListDeviceManager
     * fails here, although setChannelMode would find it.
     */
    public static void getChannelMode(String ip, NoOpCallback callback) {
        DeviceItem device = UpnpDeviceManager.getInstance().findByIp(ip);
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getChannelMode");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQv2GetList:" with the param. Unlike getEqList, which sends the bare "EQGetList",
     * this list query takes an argument.
     */
    public static void getEqV2List(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQv2GetList:" + param);
        p.send(sb.toString(), callback);

    }

    /**
     * Sends "EQv2Load:" plus the raw param. loadEqV2Source is the source-specific load and loadEq
     * the older "EQLoad:" form.
     */
    public static void loadEqV2(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQv2Load:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * This bypasses device lookup and forDevice. It always uses DefaultHttpClient over plain HTTP
     * on port 8008 of the given ip, and a null ip becomes the host text "null".
     */
    public static void saveWifi(String ip, NoOpCallback callback) {
        DefaultHttpClient.getInstance().send(String.format("http://%s:8008/setup/save_wifi", ip), callback);
    }

    /**
     * The int is appended with string concatenation, so 10 gives "startblescan:10". The device is
     * resolved through findDeviceItem.
     */
    public static void startBleScan(String uuid, int param, NoOpCallback callback) {
        DeviceItem device = findDeviceItem(uuid);
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("startblescan:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Receives the reply as text. The methods in this class only ever pass Exception instances to
     * onFailure, though the type allows any Throwable.
     */
    public interface StringCallback {

        public void onFailure(Throwable error);

        public void onSuccess(String response);
    }

    /**
     * onSuccess gets both the raw reply text and the DeviceProperty parsed from it, so callers can
     * read fields the parse does not cover.
     */
    public interface DevicePropertyCallback {

        public void onFailure(Throwable error);

        public void onSuccess(String response, DeviceProperty property);
    }

    /**
     * response is the reply text after any truncation repair in getApScanList. apScanItems is
     * never null when onSuccess runs, but it can be empty.
     */
    public interface ApScanCallback {

        public void onFailure(Throwable error);

        public void onSuccess(String response, List<ApScanItem> apScanItems);
    }

    /**
     * Same shape as StringCallback. shutdownDevice and getSleepTimer use this type for their
     * plain-text replies.
     */
    public interface StringResponseCallback {

        public void onFailure(Throwable error);

        public void onSuccess(String response);
    }

    /**
     * Sends the URL from DeviceCommands.getNetworkInfo and only logs the outcome at error level
     * under "APP-UI". There is no caller callback, and a null device returns silently.
     */
    public static void startCheckUpdate(DeviceItem device) {
        if (device == null) return;
        RequestParams p = RequestParams.forDevice(device);
        String command = DeviceCommands.getNetworkInfo(device);
        p.send(command, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger.e("APP-UI", "startCheckUpdate success");
            }

            @Override
            public void onFailure(Exception error) {
                if (error != null)
                    Logger.e("APP-UI", "startCheckUpdate failed: " + error.getLocalizedMessage());
            }
        });
    }

    /**
     * The playback statistic is reported before the null check, so a preset play is counted even
     * when device is null and nothing is sent. The result of the request is only logged.
     */
    public static void playPreset(DeviceItem device, int index, String source) {
        StatisticReporter.getInstance().reportPlayback(source, "", "preset");
        if (device == null) {
            return;
        }
        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.playPreset(device, index);
        p.send(url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger.e("APP-UI", "start play Preset success");
            }

            @Override
            public void onFailure(Exception error) {
                if (error != null)
                    Logger.e("APP-UI", "start play Preset failed: " + error.getMessage());
            }
        });
    }

    /**
     * Bare "getNetworkHealth" query in the baseUrl form, passed through unwrapped.
     */
    public static void getNetworkHealth(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getNetworkHealth");
        p.send(sb.toString(), callback);

    }

    /**
     * Requests the scan reply through DeviceCommands.getAudioInput and turns its "aplist" array
     * into ApScanItem objects. A reply cut off mid-list is repaired first, so partial results
     * still reach the caller.
     */
    public static void getApScanList(DeviceItem device, final ApScanCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        // With FeatureFlags.directConnect set, the handshake code goes out through
        // WifiSetupManager before the scan request is sent.
        if (FeatureFlags.directConnect) {
            WifiSetupManager.getInstance().sendHandshakeCode(device);
        }
        RequestParams p = RequestParams.forDevice(device);
        String command = DeviceCommands.getAudioInput(device);
        p.send(command, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                // A null reply text is replaced by "", so the checks below run on a string and
                // simply yield an empty list.
                String response = rst.url != null ? rst.url : "";
                boolean completeJson = true;
                // This first parse only tests whether the text is complete JSON; the object is
                // discarded.
                try {
                    JSONObject obj = new JSONObject(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    completeJson = false;
                }

                // A truncated list is cut after its last complete entry and closed again
                if (!completeJson && response.lastIndexOf("},") != -1) {
                    // For a reply ending {"ssid":"a"},{"ssid":"b"},{"ss the last "}," follows b.
                    // Cutting after that '}' and appending "]}" closes the array and the object,
                    // keeping a and b and dropping the partial entry. With no "}," in the text, it
                    // is left as is and parses to an empty list.
                    response = response.substring(0, response.lastIndexOf("},") + 1);
                    response = response + "]}";
                }

                // The list starts empty and survives every failure below, so onSuccess gets a list
                // whenever it is called.
                List<ApScanItem> itemList = new ArrayList<ApScanItem>();
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray array = json.getJSONArray("aplist");
                    for (int index = 0; index < array.length(); index++) {
                        // Each entry is converted on its own, so one malformed item is skipped
                        // without losing the rest.
                        try {
                            JSONObject jsonItem = array.getJSONObject(index);
                            ApScanItem item = GsonUtil.fromJson(jsonItem.toString(), ApScanItem.class);
                            itemList.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onSuccess receives the repaired text rather than the original, so callers that
                // log or reparse the response see the closed form.
                if (callback != null) {
                    callback.onSuccess(response, itemList);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * In this class it is called only from redirectUpdateServer. The server value goes into
     * DeviceCommands.setUpnpUrl, and the reply is only logged, at debug level on success and
     * warning level on failure.
     */
    private static void setUpdateServer(final DeviceItem deviceItem, String server) {
        if (deviceItem == null) {
            return;
        }

        RequestParams p = RequestParams.forDevice(deviceItem);
        String setUpdateServer = DeviceCommands.setUpnpUrl(deviceItem, server);
        p.send(setUpdateServer, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null) {
                    return;
                }
                HttpResult rst = (HttpResult) result;
                Logger.d("FIRMWARE-UPDATE", "DeviceSettingAction:SetUpdateServer:onSuccess:response=" + rst.url);
            }

            @Override
            public void onFailure(Exception error) {
                Logger.w("FIRMWARE-UPDATE", "DeviceSettingAction:SetUpdateServer:onFailure:error=" + error);
            }
        });
    }

    /**
     * The URL comes from DeviceCommands.getAudioOutput(device), and the reply is passed through
     * unchanged.
     */
    public static void getDeviceDetails(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String command = DeviceCommands.getAudioOutput(device);
        p.send(command, callback);

    }

    /**
     * Same request and parse as getDeviceProperty, except that the parsed DeviceProperty also
     * replaces device.devStatus, so later baseUrl calls read the new security value.
     */
    public static void refreshDeviceProperty(final DeviceItem device, final DevicePropertyCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        StringBuffer sb = new StringBuffer();
        sb.append(DeviceCommands.getWifiStatus(device));
        p.send(sb.toString(), new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                DeviceProperty devProperty = null;
                try {
                    if (device != null) {
                        devProperty = DeviceProperty.withJsonConvert(device.devStatus, rst.url);
                        // The new status is stored before the callback runs, so the callback
                        // already sees the updated device.
                        device.devStatus = devProperty;
                    } else {
                        devProperty = DeviceProperty.withJsonConvert(rst.url);
                    }
                    if (callback != null) {
                        callback.onSuccess(rst.url, devProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * When target is given, the URL is built by DeviceCommands.getWifiStatusWithIp with target's
     * IP but still sent through device's client, and the reply updates target.devStatus. Otherwise
     * device's own status is requested and stored.
     */
    public static void updateDeviceProperty(final DeviceItem device, final DeviceItem target, final DevicePropertyCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        StringBuffer sb = new StringBuffer();
        if (target != null) {
            sb.append(DeviceCommands.getWifiStatusWithIp(device, target.IP));
        } else {
            sb.append(DeviceCommands.getWifiStatus(device));
        }
        // The request carries the header pairs from HeaderUtils.headerPairs, unlike the plain send
        // used in refreshDeviceProperty.
        p.sendWithHeaders(HeaderUtils.headerPairs(), sb.toString(), new NoOpCallback() {
            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                DeviceProperty devProperty = null;
                try {
                    // The target, when present, takes the update instead of device; only one of
                    // the two devStatus fields is replaced.
                    if (target != null) {
                        devProperty = DeviceProperty.withJsonConvert(target.devStatus, rst.url);
                        target.devStatus = devProperty;
                    } else if (device != null) {
                        devProperty = DeviceProperty.withJsonConvert(device.devStatus, rst.url);
                        device.devStatus = devProperty;
                    }
                    // This falls back to the one-argument parse only if the seeded parse returned
                    // null. device is never null at this point.
                    if (devProperty == null) {
                        devProperty = DeviceProperty.withJsonConvert(rst.url);
                    }
                    if (callback != null) {
                        callback.onSuccess(rst.url, devProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }
        });
    }

    /**
     * The URL comes from DeviceCommands.getSystemInfoWithArg(device, param), and the reply is
     * passed through.
     */
    public static void setDeviceOptionValue(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.getSystemInfoWithArg(device, param);
        p.send(url, callback);
    }

    /**
     * Sends "EQGetLV2Band:" with a param, mirroring setEqLv2Band's "EQSetLV2Band:".
     */
    public static void getEqLv2Band(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQGetLV2Band:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Delegates to DeviceFirmwareApi.requestAsOkStatus, which delivers a Boolean through the
     * ResultCallback. There is no null check here.
     */
    public static void queryDeviceBoolean(DeviceItem device, String param, ResultCallback<Boolean> callback) {
        DeviceFirmwareApi.requestAsOkStatus(device, param, callback);
    }

    /**
     * The argument is fixed, so the command is always "StartRebootTime:1".
     */
    public static void startRebootTimer(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("StartRebootTime:1");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQGetLV2SourceBand:" and the raw param, the reading side of setEqLv2SourceBand.
     */
    public static void getEqLv2SourceBand(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQGetLV2SourceBand:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Delegates to DeviceFirmwareApi.requestAsBinaryFlag, with the Boolean delivered through
     * ResultCallback.
     */
    public static void queryDeviceBooleanFlag(DeviceItem device, String param, ResultCallback<Boolean> callback) {
        DeviceFirmwareApi.requestAsBinaryFlag(device, param, callback);
    }

    /**
     * Sends "getIPV6Enable", with capitals that differ from the method name. setIpv6Enable uses
     * "setIPV6Enable:".
     */
    public static void getIpv6Enable(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getIPV6Enable");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQv2SourceLoad:" with the raw param, the source form of loadEqV2.
     */
    public static void loadEqV2Source(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQv2SourceLoad:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * The URL starts as DeviceCommands.setInputIndex(deviceItem, mode). For a slave, it is rebuilt
     * with DeviceCommands.setDisplayMode and the master's IP, where the master is found by the
     * uuid in deviceItem.Router. deviceItem.pendSlave must be non-null.
     */
    public static void setDeviceMode(DeviceItem deviceItem, int mode, NoOpCallback callback) {
        if (deviceItem == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(deviceItem);
        String command = DeviceCommands.setInputIndex(deviceItem, mode);

        if (deviceItem.pendSlave.equals("slave")) {
            DeviceItem m = UpnpDeviceManager.getInstance().findByUuid(deviceItem.Router);
            if (m == null) {
                return;
            }
            command = DeviceCommands.setDisplayMode(deviceItem, m.IP, mode);
        }
        p.send(command, callback);
    }

    /**
     * Passes a null source, so switchPlayMode reports no statistics for this call.
     */
    public static void switchPlayModeSimple(DeviceItem deviceItem, String mode) {
        switchPlayMode(deviceItem, mode, null);
    }

    /**
     * The URL comes from DeviceCommands.setDeviceProfile(deviceItem, mode). The outcome is only
     * logged. When source is non-empty, a statistic is also reported with status 0 on success and
     * -1 on failure, together with mode and source.
     */
    public static void switchPlayMode(final DeviceItem deviceItem, final String mode, final String source) {
        if (deviceItem == null) {
            return;
        }
        RequestParams p = RequestParams.forDevice(deviceItem);
        String url = DeviceCommands.setDeviceProfile(deviceItem, mode);
        Logger.e("APP-UI", "switchMode url:" + url);
        p.send(url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger.e("APP-UI", "switchMode success");
                if (!TextUtils.isEmpty(source)) {
                    StatisticReporter.getInstance().reportAudioInput(deviceItem, "setPlayerCmd:switchmode:", 0, mode, source);

                }
            }

            @Override
            public void onFailure(Exception error) {
                if (!TextUtils.isEmpty(source)) {
                    StatisticReporter.getInstance().reportAudioInput(deviceItem, "setPlayerCmd:switchmode:", -1, mode, source);

                }
                if (error != null)
                    Logger.e("APP-UI", "switchMode failed: " + error.getLocalizedMessage());
            }
        });
    }

    /**
     * Bare "LED_SWITCH_GET". setLedSwitch writes "LED_SWITCH_SET:" with a param.
     */
    public static void getLedSwitch(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("LED_SWITCH_GET");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQSourceOff:" with the raw param, which disables the equaliser for that source.
     * turnEqOff and disableEq send the global "EQOff".
     */
    public static void turnOffEqSource(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQSourceOff:" + param);
        p.send(sb.toString(), callback);

    }

    /**
     * Setter counterpart of getAvsMusicHdEnable. The raw param follows the command with a ':'.
     */
    public static void setAvsMusicHdEnable(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setAvsMusicHDEnable:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare getter. setMqaReceiverCap writes the same capability with a string param.
     */
    public static void getMqaReceiverCap(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getMQAReceiverCap");
        p.send(sb.toString(), callback);
    }

    /**
     * Reads the speaker's player status (getPlayerStatus). restart is the caller's request to
     * restart the player first; the command has no such form, so it is not sent.
     */
    public static void playerStatus(DeviceItem device, boolean restart, NoOpCallback callback) {
        // A null device fails with "device item null". Like setDeviceValue, the command follows
        // getCommandPrefix(device) rather than a DeviceInfoParam prefix.
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }
        RequestParams.forDevice(device).send(String.format("%sgetPlayerStatus", RequestParams.getCommandPrefix(device)), callback);
    }

    /**
     * The URL comes from DeviceCommands.getPlayerInfo(device), and the reply is passed through.
     */
    public static void getDeviceFlags(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.getPlayerInfo(device);
        p.send(url, callback);
    }

    /**
     * The boolean becomes 1 or 0, so false sends "setAuxAutoSenseEnable:0" through
     * requestWithCallback.
     */
    public static void setAuxAutoSenseEnable(DeviceItem device, boolean isOpen, StringCallback callback) {
        requestWithCallback(device, String.format("setAuxAutoSenseEnable:%d", (isOpen ? 1 : 0)), callback);
    }

    /**
     * The URL comes from DeviceCommands.setStringParam(device, param), with no processing of param
     * here.
     */
    public static void setDeviceStringParam(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.setStringParam(device, param);
        p.send(url, callback);
    }

    /** Renames the speaker's hotspot (its own SSID). */
    public static void setDeviceSsid(DeviceItem device, String ssid, NoOpCallback callback) {
        // A null device reports "device item null". The URL comes from
        // DeviceCommands.setSsid(device, ssid), and the raw reply goes to callback.
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.setSsid(device, ssid);
        p.send(url, callback);
    }

    /**
     * The URL comes from DeviceCommands.setRadioStation(device, param), and the reply is passed
     * through.
     */
    public static void setDeviceCommandRaw(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String setAlarm = DeviceCommands.setRadioStation(device, param);
        p.send(setAlarm, callback);
    }

    /**
     * Bare "Reload_Button_GET". updateReloadButton writes "Reload_Button_UPDATE:" with a param.
     */
    public static void getReloadButton(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("Reload_Button_GET");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends the three-part "multiroom:ConfigGet:leadtime". setMultiroomLeadTime appends the value
     * after "multiroom:ConfigSet:leadtime:".
     */
    public static void getMultiroomLeadTime(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("multiroom:ConfigGet:leadtime");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "Button_Enable_SET:" with the raw param, the writing side of getButtonEnable.
     */
    public static void setButtonEnable(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("Button_Enable_SET:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "getSoftMute" query. setSoftMute writes the value as a string.
     */
    public static void getSoftMute(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getSoftMute");
        p.send(sb.toString(), callback);
    }

    /**
     * The string is named ip here and goes through findDeviceItem, the same IP lookup used by the
     * uuid-named BLE methods.
     */
    public static void getBleDiscoveryResult(String ip, NoOpCallback callback) {
        DeviceItem device = findDeviceItem(ip);
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getblediscoveryresult");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "setChannelBalance:" with the param as given, without range checks.
     */
    public static void setChannelBalance(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setChannelBalance:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * type is compared in order against the SPDIF, coax and AUX type values from
     * AudioOutputConfig.instance, and the first match picks "getSpdifOutMaxCap",
     * "getCoaxOutMaxCap" or "getAuxInMaxCap". If two of those getters returned the same value, the
     * earlier branch would win.
     */
    public static void getAudioOutputMaxCap(DeviceItem device, int type, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();

        String cmd = "";
        AudioOutputConfig config = AudioOutputConfig.instance;
        if (type == config.getSpdifType()) {
            cmd = RequestParams.baseUrl(infoParam) + "getSpdifOutMaxCap";
        } else if (type == config.getCoaxType()) {
            cmd = RequestParams.baseUrl(infoParam) + "getCoaxOutMaxCap";
        } else if (type == config.getAuxType()) {
            cmd = RequestParams.baseUrl(infoParam) + "getAuxInMaxCap";
        }
        sb.append(cmd);
        p.send(sb.toString(), callback);
    }


    /**
     * Bare getter built by plain string concatenation, without the StringBuilder the other methods
     * use.
     */
    public static void getLightOperationBrightConfig(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        String cmd = RequestParams.baseUrl(infoParam) + "getLightOperationBrightConfig";
        p.send(cmd, callback);
    }

    /**
     * Finds the device among the listed speakers, else among group members (SlaveListDeviceManager).
     */
    public static void setChannelMode(String ip, int param, NoOpCallback callback) {
        // The same two-step lookup as findDeviceItem, written inline: IP match in
        // UpnpDeviceManager first, then in SlaveListDeviceManager. This lets group members that
        // getChannelMode cannot see still be set.
        DeviceItem device = UpnpDeviceManager.getInstance().findByIp(ip);
        if (device == null) {
            device = SlaveListDeviceManager.getInstance().getDeviceByIp(ip);
        }
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        // The int is concatenated, so 2 gives "setChannelMode:2".
        sb.append("setChannelMode:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * The command starts with a capital G, "GetSyncPlayExtraDelay", matching the capital S in
     * setSyncPlayExtraDelay's "SetSyncPlayExtraDelay:".
     */
    public static void getSyncPlayExtraDelay(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("GetSyncPlayExtraDelay");
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "getMainSubExtraDelay" query in the baseUrl form.
     */
    public static void getMainSubExtraDelay(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getMainSubExtraDelay");
        p.send(sb.toString(), callback);
    }


    /**
     * The URL comes from DeviceCommands.setCoverArt(device, param), and the reply is passed
     * through.
     */
    public static void setDeviceStringSetting(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String setAlarm = DeviceCommands.setCoverArt(device, param);
        p.send(setAlarm, callback);
    }

    /**
     * Bare "getWlanBandConfig". setWlanBandConfig writes it with a string param.
     */
    public static void getWlanBandConfig(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getWlanBandConfig");
        p.send(sb.toString(), callback);
    }


    /**
     * The URL is built before the client is chosen, from DeviceCommands.getAlarmInfo(devInfo). The
     * order has no effect, since both only read the device.
     */
    public static void getDeviceSnapshot(DeviceItem devInfo, NoOpCallback callback) {
        if (devInfo == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        String url = DeviceCommands.getAlarmInfo(devInfo);
        RequestParams p = RequestParams.forDevice(devInfo);
        p.send(url, callback);
    }

    /**
     * param must be non-null, since its length is read. A non-empty param gives 1 and an empty one
     * gives 0 as the second argument of DeviceCommands.getSecureCommand; param itself is passed as
     * well.
     */
    public static void setDeviceFlagValue(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        int secureCmd = param.length() > 0 ? 1 : 0;
        String secureUrl = DeviceCommands.getSecureCommand(device, secureCmd, param);

        RequestParams p = RequestParams.forDevice(device);
        p.send(secureUrl, callback);
    }

    /**
     * Same as queryDeviceGeneric, but the caller supplies the flag for
     * DeviceFirmwareApi.requestWithDispatch.
     */
    public static <T> void queryDeviceGenericWithFlag(DeviceItem device, String param, boolean flag, ResultCallback<T> callback) {
        DeviceFirmwareApi.requestWithDispatch(device, param, flag, callback);
    }


    /**
     * Bare "getWlanRoamConfig", the reading side of setWlanRoamConfig.
     */
    public static void getWlanRoamConfig(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getWlanRoamConfig");
        p.send(sb.toString(), callback);
    }


    /**
     * The URL comes from DeviceCommands.getClockInfo(device), and the reply is passed through.
     */
    public static void getDeviceProfile(final DeviceItem device, final NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String getPreset = DeviceCommands.getClockInfo(device);
        p.send(getPreset, callback);
    }

    /**
     * The URL comes from DeviceCommands.setVolumeMode(device, param), and the reply is passed
     * through.
     */
    public static void setDeviceProfile(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.setVolumeMode(device, param);
        p.send(url, callback);
    }

    /**
     * The URL comes from DeviceCommands.getPresetByIndex(device, param), using the int as given.
     */
    public static void setDeviceIndexed(DeviceItem device, int param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String setAlarm = DeviceCommands.getPresetByIndex(device, param);
        p.send(setAlarm, callback);
    }

    /**
     * Fixed command with no argument; enableCast sends the opposite fixed command. The null-device
     * message is "null deviceItem exception".
     */
    public static void disableCast(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("null deviceItem exception"));
            }
            return;
        }
        StringBuilder sb = null;
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("Cast:Disable");
        p.send(sb.toString(), callback);
    }

    /**
     * The command prefix depends on the project check DeviceProperty runs on device.project. When
     * it returns true, param follows "setAudioOutputHardwareMode:"; otherwise it follows
     * "GNOTIFY=KeyEvent:".
     */
    public static void sendKeyEvent(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        String cmd = DeviceProperty.isWiiMNotMiniDevice(device.project) ? "setAudioOutputHardwareMode:" : "GNOTIFY=KeyEvent:";
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append(cmd + param);
        p.send(sb.toString(), callback);

    }

    /**
     * Bare "getNetworkPreferDNS", the reading side of setNetworkPreferDns.
     */
    public static void getNetworkPreferDns(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getNetworkPreferDNS");
        p.send(sb.toString(), callback);
    }

    /**
     * Fixed command without an argument; enableCastUsageReport sends the enabling counterpart.
     */
    public static void disableCastUsageReport(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("null deviceItem exception"));
            }
            return;
        }
        StringBuilder sb = null;
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("Cast:DisableUsageReport");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "setAutoSenseEnable:" with a string param, unlike the SPDIF and AUX setters, which
     * take a boolean and go through requestWithCallback.
     */
    public static void setAutoSenseEnable(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setAutoSenseEnable:" + param);
        p.send(sb.toString(), callback);
    }


    /**
     * Bare "getOutputVoltage". setOutputVoltage writes an int value.
     */
    public static void getOutputVoltage(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getOutputVoltage");
        p.send(sb.toString(), callback);
    }


    /**
     * The URL comes from DeviceCommands.setAudioOutput(device, param), and the reply is passed
     * through.
     */
    public static void setDeviceAttribute(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.setAudioOutput(device, param);
        p.send(url, callback);
    }

    /**
     * Sends "setIPV6Enable:" and the raw param, matching the capitals of getIpv6Enable's command.
     */
    public static void setIpv6Enable(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setIPV6Enable:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "PHONO_MODE_SWITCH_GET", the reading side of setPhonoModeSwitch.
     */
    public static void getPhonoModeSwitch(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("PHONO_MODE_SWITCH_GET");
        p.send(sb.toString(), callback);
    }


    /**
     * The URL comes from DeviceCommands.setLoopMode(device, param), with the int passed unchanged.
     */
    public static void setDeviceLevelValue(DeviceItem device, int param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String setRepeatMode = DeviceCommands.setLoopMode(device, param);
        p.send(setRepeatMode, callback);
    }


    /**
     * Sends "LED_SWITCH_SET:" with the raw param, the writing side of getLedSwitch.
     */
    public static void setLedSwitch(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("LED_SWITCH_SET:" + param);
        p.send(sb.toString(), callback);
    }


    /**
     * Bare "getPlayModeVolumeEnable", paired with setPlayModeVolumeEnable.
     */
    public static void getPlayModeVolumeEnable(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getPlayModeVolumeEnable");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQSetChannelMode:" with the raw param. This is an equaliser command, separate from
     * setChannelMode's "setChannelMode:".
     */
    public static void setEqChannelMode(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQSetChannelMode:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * The int is concatenated, so 1 gives "setVolumeControl:1".
     */
    public static void setVolumeControl(DeviceItem device, int param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setVolumeControl:" + param);
        p.send(sb.toString(), callback);
    }


    /**
     * Bare "getPlayModeVolumeValue", paired with setPlayModeVolumeValue.
     */
    public static void getPlayModeVolumeValue(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getPlayModeVolumeValue");
        p.send(sb.toString(), callback);
    }

    /**
     * The URL comes from DeviceCommands.setNightModeEnabled(device, param), with the boolean
     * passed unchanged.
     */
    public static void setDeviceFlag(DeviceItem device, boolean param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String enabled = DeviceCommands.setNightModeEnabled(device, param);
        p.send(enabled, callback);
    }

    /**
     * Setter counterpart of getMqaReceiverCap; the raw param follows the command.
     */
    public static void setMqaReceiverCap(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setMQAReceiverCap:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "getPowerModeTime", the reading side of setPowerModeTime's JSON-style command.
     */
    public static void getPowerModeTime(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("getPowerModeTime");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends the same "EQOff" command as turnEqOff, so the two are interchangeable.
     */
    public static void disableEq(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQOff");
        p.send(sb.toString(), callback);

    }

    /**
     * The int is concatenated, so 80 gives "setMaxVolume:80". No range check is made here.
     */
    public static void setMaxVolume(DeviceItem device, int param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setMaxVolume:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "EQGetBand". setEqBand writes "EQSetBand:" with a param.
     */
    public static void getEqBand(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQGetBand");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQSourceSave:" with the raw param. saveEq is the non-source form.
     */
    public static void saveEqSource(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQSourceSave:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * The int is concatenated after "setOutputVoltage:". getOutputVoltage reads the value back.
     */
    public static void setOutputVoltage(DeviceItem device, int param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setOutputVoltage:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Bare "EQGetList", unlike getEqV2List, which needs a param.
     */
    public static void getEqList(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQGetList");
        p.send(sb.toString(), callback);
    }


    /**
     * The URL comes from DeviceCommands.setRepeatIndex(device, param), with the int passed
     * unchanged.
     */
    public static void setDeviceIntSetting(DeviceItem device, int param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String setRepeatMode = DeviceCommands.setRepeatIndex(device, param);
        p.send(setRepeatMode, callback);
    }

    /**
     * Sends "Reload_Button_UPDATE:" and the raw param, pairing with getReloadButton.
     */
    public static void updateReloadButton(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("Reload_Button_UPDATE:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQLoad:" with the raw param, the older form beside loadEqV2's "EQv2Load:".
     */
    public static void loadEq(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQLoad:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Fixed command that enables the feature disableCast turns off. The null-device message is
     * "null deviceItem exception".
     */
    public static void enableCast(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("null deviceItem exception"));
            }
            return;
        }
        StringBuilder sb = null;
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("Cast:EnableCast");
        p.send(sb.toString(), callback);
    }

    /**
     * The boolean comes first in both this method's and DeviceCommands.setMuteState's argument
     * lists, unlike most methods here.
     */
    public static void setDeviceEnabledState(boolean enabled, DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.setMuteState(enabled, device);
        p.send(url, callback);
    }

    /**
     * Sends the bare "EQOff", the same command as disableEq. turnEqOn sends "EQOn".
     */
    public static void turnEqOff(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQOff");
        p.send(sb.toString(), callback);
    }

    /**
     * Fixed command that enables usage reporting, the counterpart of disableCastUsageReport.
     */
    public static void enableCastUsageReport(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("null deviceItem exception"));
            }
            return;
        }
        StringBuilder sb = null;
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("Cast:EnableUsageReport");
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "setSoftMute:" with the raw param, the writing side of getSoftMute.
     */
    public static void setSoftMute(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setSoftMute:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * Sends the bare "EQOn", the counterpart of turnEqOff's "EQOff".
     */
    public static void turnEqOn(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQOn");
        p.send(sb.toString(), callback);
    }

    /**
     * param follows "multiroom:ConfigSet:leadtime:", so a value of "100" gives
     * "multiroom:ConfigSet:leadtime:100".
     */
    public static void setMultiroomLeadTime(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("deviceitem is null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("multiroom:ConfigSet:leadtime:" + param);
        p.send(sb.toString(), callback);
    }


    /**
     * The same three-way type choice as getAudioOutputMaxCap, but with the setter names and ':'
     * plus param appended, e.g. "setCoaxOutMaxCap:" followed by the value.
     */
    public static void setAudioOutputMaxCap(DeviceItem device, String param, int type, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        String cmd = "";
        AudioOutputConfig config = AudioOutputConfig.instance;
        if (type == config.getSpdifType()) {
            cmd = RequestParams.baseUrl(infoParam) + "setSpdifOutMaxCap:" + param;
        } else if (type == config.getCoaxType()) {
            cmd = RequestParams.baseUrl(infoParam) + "setCoaxOutMaxCap:" + param;
        } else if (type == config.getAuxType()) {
            cmd = RequestParams.baseUrl(infoParam) + "setAuxInMaxCap:" + param;
        }

        sb.append(cmd);
        p.send(sb.toString(), callback);
    }

    /**
     * Sends "EQSave:" and the raw param. saveEqSource is the per-source variant.
     */
    public static void saveEq(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQSave:" + param);
        p.send(sb.toString(), callback);
    }

    /**
     * The URL comes from DeviceCommands.setSubtitle(device, param), and the reply is passed
     * through.
     */
    public static void setDeviceStringValue(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String setSub = DeviceCommands.setSubtitle(device, param);
        p.send(setSub, callback);
    }


    /**
     * The int is concatenated, so 50 gives "SetSyncPlayExtraDelay:50". The null-device message
     * differs from most methods: "SetSyncPlay device item is null.".
     */
    public static void setSyncPlayExtraDelay(DeviceItem device, int timer, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("SetSyncPlay device item is null."));
            }
            return;
        }
        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("SetSyncPlayExtraDelay:" + timer);
        p.send(sb.toString(), callback);
    }


    /**
     * The annotation only silences the lint check for locale-less formatting; the method formats
     * nothing, and param follows "EQSetBand:" as given.
     */
    @SuppressLint("DefaultLocale")
    public static void setEqBand(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("EQSetBand:" + param);
        p.send(sb.toString(), callback);
    }


    /**
     * The URL comes from DeviceCommands.getSourceInfo(device, param), and the reply is passed
     * through.
     */
    public static void setDeviceText(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String setSource = DeviceCommands.getSourceInfo(device, param);
        p.send(setSource, callback);
    }


    /**
     * Sends "setWlanBandConfig:" with the raw param, paired with getWlanBandConfig.
     */
    public static void setWlanBandConfig(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("setWlanBandConfig:" + param);
        p.send(sb.toString(), callback);
    }


    /**
     * Bare "RoomCorrGet", the reading side of setRoomCorr and setRoomCorrEnable.
     */
    public static void getRoomCorr(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        DeviceInfoParam infoParam = new DeviceInfoParam();
        infoParam.IP = device.IP;
        infoParam.security = device.devStatus.security;
        StringBuilder sb = new StringBuilder();
        sb.append(RequestParams.baseUrl(infoParam));
        sb.append("RoomCorrGet");
        p.send(sb.toString(), callback);

    }


    /**
     * The URL comes from DeviceCommands.setTimeServer(device, param), and the reply is passed
     * through.
     */
    public static void setDeviceTextValue(DeviceItem device, String param, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.setTimeServer(device, param);
        p.send(url, callback);
    }


    public static void requestDeviceUrl(String ip, String schemeName, final GenreProvider callback) {
        if (TextUtils.isEmpty(ip)) {
            return;
        }

        RequestParams p = DefaultHttpClient.getInstance();
        // Clients are chosen with the same scheme mapping as fetchDevicePropertyWithScheme; the
        // URL comes from DeviceCommands.getDebugInfoUrl.
        if ("https 3.0".equalsIgnoreCase(schemeName) || "https 2.0".equalsIgnoreCase(schemeName)) {
            p = NewCertClient.getInstance();
        } else if ("https".equalsIgnoreCase(schemeName)) {
            p = OldCertClient.getInstance();
        }
        boolean isSSL = !"http".equalsIgnoreCase(schemeName);
        String url = DeviceCommands.getDebugInfoUrl(ip, isSSL);
        p.sendWithHeaders(HeaderUtils.headerPairs(), url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;

            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);

            }
        });

    }

    /**
     * The URL comes from DeviceCommands.headerRequestUrl(device), sent together with the header
     * pairs from HeaderUtils.headerPairs.
     */
    public static void requestWithHeaders(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.headerRequestUrl(device);
        p.sendWithHeaders(HeaderUtils.headerPairs(), url, callback);
    }

    /**
     * The URL comes from DeviceCommands.shutdown(device, param). The reply is reduced to its text
     * for the StringResponseCallback, and a null result is reported as a failure with message
     * "err".
     */
    public static void shutdownDevice(DeviceItem device, int param, final StringResponseCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("shut down device null exception"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.shutdown(device, param);
        p.send(url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                if (callback != null) {
                    callback.onSuccess(rst.url);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }


    /**
     * The URL comes from DeviceCommands.getEqualizerInfo(device). The reply text is logged at
     * error level under "Device" before it reaches the StringResponseCallback.
     */
    public static void getSleepTimer(DeviceItem device, final StringResponseCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.getEqualizerInfo(device);
        p.send(url, new NoOpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                Logger.e("Device", "getSleepTimer:result:" + rst.url);
                if (callback != null) {
                    callback.onSuccess(rst.url);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Decides whether and how to set the device's time zone. If force is false and the device's tz
     * already equals the phone's offset, nothing is sent and the callback gets a failure.
     * Otherwise, a tz_info_ver of at least "1.0" selects setTimezoneEx; an empty or older version
     * falls back to setTimezoneOffset. Unlike the other methods, a null devStatus is also rejected
     * up front.
     */
    public static void syncTimezone(DeviceItem device, boolean force, NoOpCallback callback) {
        if (device == null || device.devStatus == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }
        String tzInfoVer = device.devStatus.tz_info_ver;
        float deviceTimezone = device.devStatus.tz;
        float phoneTimezone = TimeZoneUtil.getPhoneTimezone();
        String deviceName = device.ssidName;
        Logger.d("Device-Setting", "DeviceSettingAction:setTimezone: deviceName=" + deviceName + ", deviceTimezone=" + deviceTimezone + ", phoneTimezone=" + phoneTimezone);
        String timezoneName = TimeZone.getDefault().getID();
        // The float offsets are compared exactly. With device tz 8.0 and phone 8.0 and force
        // false, the callback receives a failure whose message is "timezone qeuals", so callers
        // must not treat it as a transport error.
        if (!force && deviceTimezone == phoneTimezone) {
            Logger.d("Device-Setting", "DeviceSettingAction:setTimezone: timezone are equal, not set timezone");
            if (callback != null) {
                callback.onFailure(new Exception("timezone qeuals"));
            }
            return;
        }
        if (!TextUtils.isEmpty(tzInfoVer)) {
            // VersionComparator decides the protocol, so tz_info_ver "1.0" or later sends the
            // extended command with name and DST flag.
            if ((new VersionComparator(tzInfoVer)).isAtLeast("1.0")) {
                Logger.d("Device-Setting", "setTimezone: deviceName=" + deviceName + ", tz_info_ver= " + tzInfoVer);
                setTimezoneEx(device, callback);
                return;
            }
        }

        // The legacy path uses TimeZoneUtil.getTimezoneOffset(false) and passes false for
        // useDaylightOffset, so no ":0" suffix is added.
        float timezoneOffset = TimeZoneUtil.getTimezoneOffset(false);
        setTimezoneOffset(device, timezoneOffset, false, callback);
    }

    /**
     * The URL comes from DeviceCommands.setTimezoneOffset(device, tzOffset). When
     * useDaylightOffset is true, ":0" is appended to the end of that URL; in this class,
     * syncTimezone always passes false.
     */
    public static void setTimezoneOffset(DeviceItem device, float tzOffset, boolean useDaylightOffset, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        String url = DeviceCommands.setTimezoneOffset(device, tzOffset);
        if (useDaylightOffset) {
            url = url + ":" + 0;
        }
        String deviceName = device.ssidName;
        Logger.d("Device-Setting", "setTimezone: deviceName=" + deviceName + ", url=" + url);
        p.send(url, callback);
    }

    /**
     * Sends the phone's offset as text, a DST flag and the default zone's ID through
     * DeviceCommands.setTimezoneEx.
     */
    public static void setTimezoneEx(DeviceItem device, NoOpCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device item null"));
            }
            return;
        }

        RequestParams p = RequestParams.forDevice(device);
        // The ".##" pattern prints at most two decimals and drops a zero fraction and a zero integer
        // part. For example, 8.0 gives "8", 5.5 gives "5.5", 0.5 gives ".5", and 5.75 gives "5.75".
        DecimalFormat textFormat = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        // This replaces the symbols set at construction with US ones, with the '.' separator set
        // above.
        textFormat.setDecimalFormatSymbols(symbols);
        TimeZone timezone = TimeZone.getDefault();
        float offset = TimeZoneUtil.getPhoneTimezone();
        // The DST flag is "0" when TimeZoneUtil.getDstOffset() returns 0, and "1" for any other
        // value.
        String dstStatus = (TimeZoneUtil.getDstOffset() == 0) ? "0" : "1";
        String timezoneName = timezone.getID();
        // The offset text comes from the ".##" format, so an offset of 8.0 goes out as "8"
        // together with the flag and zone ID.
        String url = DeviceCommands.setTimezoneEx(device, textFormat.format(offset), dstStatus, timezoneName);
        String deviceName = device.ssidName;
        Logger.d("Device-Setting", "setTimezoneEx: deviceName=" + deviceName + ", url=" + url);
        p.send(url, callback);
    }

    // Looks the device up among the known devices first, then in the slave list
    private static DeviceItem findDeviceItem(String uuidOrIp) {
        // Both lookups match by IP (findByIp, then getDeviceByIp). Callers with uuid-named
        // parameters pass their string straight in, so it only finds a device whose IP equals that
        // string.
        DeviceItem device = UpnpDeviceManager.getInstance().findByIp(uuidOrIp);
        if (device == null) {
            device = SlaveListDeviceManager.getInstance().getDeviceByIp(uuidOrIp);
        }
        return device;
    }
}
