/*
 * Sends HTTP commands to a device or to a group master through RequestParams.forDevice. Most
 * requests carry an Accept-Language header taken from LanguageUtils. Results arrive asynchronously
 * through NoOpCallback overrides and are passed on to small callback interfaces (StringCallback,
 * NetworkItemsCallback, SlaveListCallback) or straight to a caller's NoOpCallback. Some responses
 * are parsed as JSON into GetNetWorkItems or a list of DeviceItem. The class holds no state of its
 * own. For slave channel and volume, FeatureFlags and MrmStatusHelper can route the call to a
 * DeviceService from DlnaServiceProviderPool instead of sending HTTP to the master.
 */
package com.galsaza.action;

import com.zentalia.mrm.MrmStatusHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.SsidUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceCommands {

    /**
     * Builds the URL with getA98ExitUrl from the device and oldGroupName. On success it hands the
     * caller HttpResult.url, the field the other methods here parse as the response body.
     */
    public static void exitGroup(final DeviceItem device, final String oldGroupName, final StringCallback callback) {
        RequestParams p = RequestParams.forDevice(device);
        final String cmd = app.device.command.DeviceCommands.getA98ExitUrl(device, oldGroupName);
        Logger.i("MUZO-UI", "exitGroup:" + cmd);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        p.send(header, cmd, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                // A null result is turned into a failure, so the caller gets onFailure with an
                // exception whose message is "err" rather than a NullPointerException from the
                // cast below.
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                Logger.i("MUZO-UI", "exitGroup success: " + rst.url);
                if (callback != null) {
                    callback.onSuccess(rst.url);
                }
            }

            @Override
            public void onError2(Exception e) {
                // The exception can be null here, so an empty string is logged in that case before
                // it is forwarded unchanged to the caller.
                Logger.i("MUZO-UI", "exitGroup onFailure: " + (e != null ? e.getLocalizedMessage() : ""));
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /** Asks device to mask the group member at ip (multiroom:SlaveMask). */
    public static void setSlaveMask(DeviceItem device, String ip, StringCallback callback) {
        // The command is the device's command prefix followed by "multiroom:SlaveMask:" and the
        // ip, for example prefix + "multiroom:SlaveMask:" + ip.
        sendMultiroom(device, String.format("%smultiroom:SlaveMask:%s", RequestParams.getCommandPrefix(device), ip), callback);
    }

    /** Undoes setSlaveMask (multiroom:SlaveUnMask). */
    public static void setSlaveUnmask(DeviceItem device, String ip, StringCallback callback) {
        sendMultiroom(device, String.format("%smultiroom:SlaveUnMask:%s", RequestParams.getCommandPrefix(device), ip), callback);
    }

    /** Tells master to drop the slave at slaveIp from its group (multiroom:SlaveKickout). */
    public static void removeSlave(DeviceItem master, String slaveIp, StringCallback callback) {
        // Reuses the getA98ExitUrl builder that exitGroup calls, here with the slave's IP in place
        // of a group name, and sends it to the master.
        sendMultiroom(master, app.device.command.DeviceCommands.getA98ExitUrl(master, slaveIp), callback);
    }

    /**
     * Shared sender for the mask, unmask and remove calls. Unlike the other requests here it adds
     * no Accept-Language header. A result that is not an HttpResult, including null, reaches
     * onSuccess as a null string instead of being reported as a failure.
     */
    private static void sendMultiroom(DeviceItem device, final String cmd, final StringCallback callback) {
        Logger.i("MUZO-UI", "multiroom:" + cmd);
        RequestParams.forDevice(device).send(cmd, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (callback != null) {
                    callback.onSuccess(result instanceof HttpResult ? ((HttpResult) result).url : null);
                }
            }

            @Override
            public void onError2(Exception e) {
                Logger.i("MUZO-UI", "multiroom onFailure: " + (e != null ? e.getLocalizedMessage() : ""));
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Result of parsing device network info.
     */
    public interface NetworkItemsCallback {
        /**
         * Called once per successful response from getDevicePwdAndSecuremode, even when parsing
         * failed, with whatever fields were read by then.
         */
        void onItems(GetNetWorkItems items);

        void onFailure(Throwable error);
    }

    /**
     * Queries the device with the URL from getLanguageInfo and parses the JSON reply. The caller
     * gets exactly one onItems call whenever a non-null result arrives; onFailure is used only for
     * transport errors or a null result.
     */
    public static void getDevicePwdAndSecuremode(final DeviceItem device, final NetworkItemsCallback callback) {
        RequestParams p = RequestParams.forDevice(device);
        String cmd = app.device.command.DeviceCommands.getLanguageInfo(device);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        p.send(header, cmd, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                // A null result is reported as a failure instead of being parsed.
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                Logger.e("MUZO-UI", "getDevicePwdAndSecuremode: response received");
                String securemode = "";
                String pwd = "";
                String softap_enable = "";
                String str = rst.url;
                // Drop a trailing comma before the closing brace so the JSON parses
                if (str.length() > 7 && str.endsWith("\",}")) {
                    // For example, {"psk":"x",} ends with "\",}", so the last two characters ",}"
                    // are removed and "}" is appended, giving {"psk":"x"}. rst.url is overwritten
                    // so the parse below sees the repaired text.
                    str = str.substring(0, str.length() - 2);
                    str = str + "}";
                    rst.url = str;
                }
                try {
                    JSONObject j = new JSONObject(rst.url);
                    // getString throws if securemode is missing. The catch then falls through to
                    // the final onItems with all three fields still empty.
                    securemode = j.getString("securemode");
                    // softap_enable is optional and defaults to an empty string.
                    softap_enable = j.has("softap_enable") ? j.getString("softap_enable") : "";
                    // Securemode "0" always yields an empty password, even if the reply contains a
                    // psk.
                    if (securemode.equals("0")) {
                        if (callback != null) {
                            GetNetWorkItems items = new GetNetWorkItems();
                            items.pwd = "";
                            items.secureMode = securemode;
                            items.softap_enable = softap_enable;
                            callback.onItems(items);
                        }
                        return;
                    }
                    if (securemode.equals("1")) {
                        // In mode "1" the password comes from psk when present, otherwise it stays
                        // empty.
                        if (j.has("psk")) {
                            pwd = j.getString("psk");
                        }
                        if (callback != null) {
                            GetNetWorkItems items = new GetNetWorkItems();
                            items.pwd = pwd;
                            items.secureMode = securemode;
                            items.softap_enable = softap_enable;
                            callback.onItems(items);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for any securemode other than "0" or "1", or after a parse exception.
                // The password is empty in both cases because it is only read in mode "1".
                if (callback != null) {
                    GetNetWorkItems items = new GetNetWorkItems();
                    items.pwd = pwd;
                    items.secureMode = securemode;
                    items.softap_enable = softap_enable;
                    callback.onItems(items);
                }
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Interface for slave list callbacks
     */
    public interface SlaveListCallback {
        void onSuccess(List<DeviceItem> slaves);

        void onFailure(Throwable error);
    }

    /**
     * Get slave list from master device
     *
     * @param masterDevice The master device item
     * @param callback     Callback for the result
     */
    public static void getSlaveList(final DeviceItem masterDevice, final SlaveListCallback callback) {
        // The URL comes from the getNightMode helper applied to the master. The reply's slave_list
        // is turned into DeviceItem entries linked to this master.
        RequestParams p = RequestParams.forDevice(masterDevice);
        String cmd = app.device.command.DeviceCommands.getNightMode(masterDevice);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        p.send(header, cmd, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;

                List<DeviceItem> listSlaveItem = new ArrayList<>();
                // The SSID is read from the application context at the time the response arrives,
                // not when the request was sent.
                String vDeviceSSID = NetworkUtils2.getSsid(WAApplication.sInstance);

                // With no current SSID, the request is reported to the caller as a failure.
                if (vDeviceSSID == null) {
                    onError2(new Exception("err"));
                    return;
                }

                Logger.e("MUZO-UI", "getSlaveList onSuccess: " + rst.url);
                try {
                    // Parse errors are caught and the list built so far is still delivered. If the
                    // third entry throws, the first two are returned and the broken one is
                    // dropped, because each item is added only after all its fields are read.
                    JSONObject j = new JSONObject(rst.url);
                    // wmrm_version is read once from the top level and copied onto every slave
                    // item.
                    String wmrm_version = j.has("wmrm_version") ? j.getString("wmrm_version") : "";
                    if (j.has("slave_list")) {
                        JSONArray slave_list = j.getJSONArray("slave_list");
                        for (int i = 0; i < slave_list.length(); i++) {
                            DeviceItem item = new DeviceItem();
                            JSONObject jItem = slave_list.getJSONObject(i);
                            if (jItem.has("ip")) {
                                item.IP = jItem.getString("ip");
                            }
                            String tmpMask = jItem.has("mask") ? jItem.getString("mask") : "";
                            // Only the string "0" maps to "unmask". Any other value, including a
                            // missing mask (read as ""), maps to "mask".
                            if (tmpMask.equals("0")) {
                                item.pendMask = "unmask";
                            } else {
                                item.pendMask = "mask";
                            }
                            item.pendSlave = "slave";
                            if (jItem.has("version")) {
                                item.Version = jItem.getString("version");
                            }
                            if (jItem.has("uuid")) {
                                item.uuid = jItem.getString("uuid");
                            }
                            if (jItem.has("name")) {
                                item.Name = jItem.getString("name");
                            }
                            if (jItem.has("ssid")) {
                                item.ssidName = jItem.getString("ssid");
                            }

                            // Each slave records the master's uuid and name as its router, and
                            // devStatus.master_uuid repeats that uuid.
                            item.Router = masterDevice.uuid;
                            item.RouterAlias = masterDevice.Name;
                            item.devStatus.master_uuid = item.Router;
                            item.devStatus.wmrm_version = wmrm_version;

                            // Volume and channel default to 0 when absent. getInt throws on a
                            // non-numeric value, which ends parsing through the catch below.
                            int volume = 0;
                            if (jItem.has("volume")) {
                                volume = jItem.getInt("volume");
                            }
                            if (jItem.has("mute")) {
                                jItem.getString("mute");
                            }
                            int channel = 0;
                            if (jItem.has("channel")) {
                                channel = jItem.getInt("channel");
                            }

                            // The uuid stays null when the entry has no uuid field, because the
                            // item is freshly created.
                            item.devInfoExt.setDeviceUUID(item.uuid);
                            item.devInfoExt.setDlnaChannel(channel);
                            item.devInfoExt.setDlnaCurrentVolume(volume);

                            listSlaveItem.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The caller's onSuccess is called even when slave_list is missing or parsing
                // failed, in which case the list may be empty.
                if (callback != null) {
                    callback.onSuccess(listSlaveItem);
                }
            }

            @Override
            public void onError2(Exception e) {
                Logger.e("MUZO-UI", "getSlaveList onFailure: " + e.getLocalizedMessage());
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Request slave device information
     *
     * @param masterDevice The master device
     * @param slaveDevice  The slave device to query
     * @param callback     Callback for the result
     */
    public static void requestSlaveInfo(final DeviceItem masterDevice, final DeviceItem slaveDevice, final NoOpCallback callback) {
        // Sends to the master a URL built by setPlaybackMode from the slave's IP. The caller's
        // callback receives the raw result directly, with no null check or parsing.
        String ip = slaveDevice.IP;
        RequestParams p = RequestParams.forDevice(masterDevice);
        String cmd = app.device.command.DeviceCommands.setPlaybackMode(masterDevice, ip);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        p.send(header, cmd, callback);
    }

    /**
     * Callback receiving the raw response text.
     */
    public interface StringCallback {
        void onSuccess(String result);

        void onFailure(Throwable error);
    }

    /**
     * Get multiroom info
     *
     * @param device   The device to query
     * @param command  Argument for the request URL
     * @param callback Callback for the result
     */
    public static void getMultiRoomInfo(final DeviceItem device, final String command, final StringCallback callback) {
        // The command argument is turned into a URL by setRadioStation. A successful reply's url
        // text is passed through unparsed.
        RequestParams p = RequestParams.forDevice(device);
        String cmd = app.device.command.DeviceCommands.setRadioStation(device, command);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        p.send(header, cmd, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                if (callback != null) {
                    callback.onSuccess(rst.url);
                }
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Set device name
     *
     * @param device   The device
     * @param name     The new name
     * @param callback Callback for the result
     */
    public static void setDeviceName(final DeviceItem device, final String name, final NoOpCallback callback) {
        String ip = device.IP;
        RequestParams p = RequestParams.forDevice(device);
        String cmd = "";
        try {
            // The name is URL-encoded as UTF-8, so a space becomes "+". UTF-8 is always available
            // in Java, so the catch leaves cmd non-empty in practice.
            cmd = app.device.command.DeviceCommands.setPlayerName(device, URLEncoder.encode(name, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With encodeSpecialChars on and a "#" in the name, the URL-encoded command is replaced by
        // one built by setShuffle. That one uses SsidUtils.encodeBytes of the name's bytes in the
        // platform default charset, uppercased.
        if (FeatureFlags.encodeSpecialChars) {
            if (name.contains("#")) {
                cmd = app.device.command.DeviceCommands.setShuffle(device, SsidUtils.encodeBytes(name.getBytes()).toUpperCase());
            }
        }
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        Logger.e("MUZO-UI", "set name to url: " + cmd);
        // The caller's callback gets the raw result; this method adds no handling of its own.
        p.send(header, cmd, callback);
    }

    /**
     * Set slave channel
     *
     * @param masterDevice The master device
     * @param slaveDevice  The slave device
     * @param channel      The channel to set
     */
    public static void setSlaveChannel(final DeviceItem masterDevice, final DeviceItem slaveDevice, final int channel) {
        // The direct provider path needs both groupB and groupE. With only groupB on, isA98Device
        // stays false and the HTTP path below is used.
        if (FeatureFlags.groupB) {
            boolean isA98Device = false;

            if (FeatureFlags.groupE) {
                isA98Device = MrmStatusHelper.INSTANCE.isMrmCapable(slaveDevice);
            }

            if (isA98Device) {
                String udn = slaveDevice.uuid;
                // Even for an MRM-capable slave, a missing provider for its uuid falls through to
                // the HTTP request via the master.
                DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(udn);
                if (provider != null) {
                    provider.setChannel(channel);
                    return;
                }
            }
        }

        String ip = slaveDevice.IP;
        RequestParams p = RequestParams.forDevice(masterDevice);
        // The HTTP fallback goes to the master with the slave's IP and channel, through the
        // setDisplayBrightness builder.
        String cmd = app.device.command.DeviceCommands.setDisplayBrightness(masterDevice, ip, channel);
        Logger.i("MUZO-UI", "slaveChannel" + cmd);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        // No callback is exposed: success is only logged and errors are dropped silently.
        p.send(header, cmd, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                Logger.i("MUZO-UI", "slaveChannel " + rst.url + "channel=" + channel);
            }

            @Override
            public void onError2(Exception e) {
            }
        });
    }

    /**
     * Set slave device name
     *
     * @param masterDevice The master device
     * @param slaveDevice  The slave device
     * @param name         The new name
     * @param callback     Callback for the result
     */
    public static void setSlaveDeviceName(final DeviceItem masterDevice, final DeviceItem slaveDevice, final String name, final NoOpCallback callback) {
        RequestParams p = RequestParams.forDevice(masterDevice);
        // The single-argument URLEncoder.encode uses the platform default charset, unlike
        // setDeviceName's explicit UTF-8. The encoded name goes through setPasswordCommand
        // together with the slave's IP.
        String cmd = app.device.command.DeviceCommands.setPasswordCommand(masterDevice, slaveDevice.IP, URLEncoder.encode(name));
        System.out.println("setSlaveDeviceName:" + cmd);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        p.send(header, cmd, callback);
    }

    /**
     * Set slave volume
     *
     * @param masterDevice The master device
     * @param slaveDevice  The slave device
     * @param volume       The volume to set
     */
    public static void setSlaveVolume(final DeviceItem masterDevice, final DeviceItem slaveDevice, final int volume) {
        // Follows the same routing rules as setSlaveChannel: both flags, an MRM-capable slave and
        // an existing provider are all needed to skip HTTP.
        if (FeatureFlags.groupB) {
            boolean isA98Device = false;

            if (FeatureFlags.groupE) {
                isA98Device = MrmStatusHelper.INSTANCE.isMrmCapable(slaveDevice);
            }

            Logger.i("MUZO-UI", "setSlaveVolume.isA98Device:" + isA98Device);

            if (isA98Device) {
                String udn = slaveDevice.uuid;
                DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(udn);
                if (provider != null) {
                    Logger.i("MUZO-UI", "setSlaveVolume.provider is not null");
                    // The locally held volume is updated before the provider call, so the item
                    // reflects the new value right away.
                    slaveDevice.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    provider.setVolume(volume);
                    return;
                }
            }
        }

        String ip = slaveDevice.IP;
        RequestParams p = RequestParams.forDevice(masterDevice);
        // For volume 35 this becomes prefix + "multiroom:SlaveVolume:" + ip + ":35". %d writes the
        // int with no padding or range check.
        String cmd = String.format("%smultiroom:SlaveVolume:%s:%d", RequestParams.getCommandPrefix(masterDevice), ip, volume);
        Logger.i("MUZO-UI", "setSlaveVolume" + cmd);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        // The caller gets no result. A null result is routed to onError2, and errors are only
        // printed as stack traces.
        p.send(header, cmd, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
            }

            @Override
            public void onError2(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Get multiroom status
     *
     * @param device   The device to query
     * @param cmd      Argument for the request URL
     * @param callback Callback for the result
     */
    public static void getMultiRoomStatus(final DeviceItem device, final String cmd, final StringCallback callback) {
        // The cmd argument is wrapped into a URL by setUpnpUrl. The reply text is passed to the
        // caller unparsed, and a null result becomes an onFailure with message "err".
        RequestParams p = RequestParams.forDevice(device);
        String command = app.device.command.DeviceCommands.setUpnpUrl(device, cmd);
        List<RequestParams.HeaderPair> header = new ArrayList<>();
        header.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtils.getAcceptLanguage()));
        p.send(header, command, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult rst = (HttpResult) result;
                if (callback != null) {
                    callback.onSuccess(rst.url);
                }
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
