/*
 * Builds analytics records about playback, logins, settings, device discovery, recovery and
 * firmware updates, and hands them to StatisticManager as maps of named values, either at once
 * through ReportRecord_now or through ReportRecord_delay. Many report methods read the uuid and
 * firmware of a global device from WAApplication and normalize source names through
 * formatNameOfRadioSource. They return early when required input is empty or when
 * FeatureFlags.trackingEnabled is off. RecordBuilder assembles the same kind of record by chained
 * calls, with an inner builder for a nested exceptionInfo object. The shared instance keeps state
 * across calls: the OTA timer start set by startTimer, the last OTA action id, and the playback
 * XML that schedulePendingReport holds for a main-thread handler, which reports a failure if the
 * device is still not playing five seconds later.
 */
package app.statistics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentalia.lpmdpkit.bean.StreamServicesCapability;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.presenter.autotrack.HttpCodeItem;
import com.galsaza.presenter.autotrack.HttpRequestItem;
import com.galsaza.presenter.autotrack.OTATrackPram;
import com.galsaza.presenter.autotrack.RemotePairingSituationItem;
import com.galsaza.presenter.autotrack.RepairTrackItem;
import com.galsaza.presenter.autotrack.SpotifyInfoTrackItem;
import com.galsaza.presenter.autotrack.ToggleWiFiResultAppItem;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;
import com.galsaza.utils.device.RouterInfo;
import com.galsaza.service.UpnpDeviceManager;

import app.settings.FeatureFlags;
import app.equalizer.EqHelper;
import appcore.CoreUtils;
import player.host.MediaInfoHolder;
import logging.Logger;
import upnp.UpnpUuidConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticReporter {
    /**
     * Epoch seconds recorded by startTimer while tracking is on. makeTrackDuration subtracts it
     * from the current time, and it stays 0 until startTimer runs.
     */
    private long startTime;
    /**
     * XML of the latest playback request given to schedulePendingReport. The handler reads it when
     * its delayed message fires, so a newer call overwrites the one still waiting.
     */
    private String pendingPayload = "";
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static StatisticReporter instance;
    // Reports a failed playback if the current device is still not playing when message 206 fires.
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 206 is posted only by schedulePendingReport. The check runs on the main
            // thread against the play status at that moment, so a device that started playing
            // within the delay produces no report.
            if (206 == msg.what && !isDevicePlaying()) {
                reportCreatePlayFailed(pendingPayload);
            }
        }
    };

    public StatisticReporter() {
    }

    private int state = 0;

    /**
     * Pre-fills the three top-level fields that reportException also writes. For example,
     * exceptionRecord("Queue", "playback", 1001).errorInfo("m").subErrorCode(3).send() reports a
     * WARNING record named exception whose exceptionInfo is {modelName: "m", subErrorCode: 3}.
     */
    public static RecordBuilder exceptionRecord(String source, String event, int code) {
        RecordBuilder builder = StatisticReporter.newRecord("exception");
        builder.put("source", source);
        builder.put("exceptionType", event);
        builder.put("errorCode", code);
        return builder;
    }

    /**
     * Returns an empty builder for the NasIndex event; callers add fields with put before send.
     */
    public static RecordBuilder nasIndexRecord() {
        return StatisticReporter.newRecord("NasIndex");
    }

    /**
     * Collects key-value pairs for one named event. Each put overwrites any earlier value under
     * the same key, and nothing is reported until send.
     */
    public static class RecordBuilder {
        Map<String, Object> params;
        private String eventName;

        public RecordBuilder(String event) {
            this.eventName = event;
            this.params = new HashMap<>();
        }

        /**
         * The argument becomes the modelName property of a fresh JSON object. That object reaches
         * params only when attach or the inner send runs, so dropping the returned builder leaves
         * this record unchanged.
         */
        public ErrorInfoBuilder errorInfo(String model) {
            return new ErrorInfoBuilder(model);
        }

        public RecordBuilder put(String key, Object param) {
            this.params.put(key, param);
            return this;
        }

        /**
         * Reports at INFO level immediately and logs the parameters as JSON; an exceptionInfo
         * object attached earlier is included.
         */
        public void send() {
            StatisticManager.getInstance().ReportRecord_now("INFO", this.eventName, this.params);
            Logger.log("AudioTrackKit.Parameter.track: message = " + GsonUtils.toJson(this.params));
        }

        /**
         * Non-static inner class, so each instance is tied to the RecordBuilder that created it
         * and writes into that builder's params.
         */
        public class ErrorInfoBuilder {
            JsonObject info;

            public ErrorInfoBuilder(String reason) {
                this.info = new JsonObject();
                this.info.addProperty("modelName", reason);
            }

            /**
             * Stores the JSON object under exceptionInfo, replacing any earlier value, and returns
             * the outer builder so the chain can continue with put or send.
             */
            public RecordBuilder attach() {
                RecordBuilder.this.params.put("exceptionInfo", this.info);
                return RecordBuilder.this;
            }

            public ErrorInfoBuilder subErrorCode(int code) {
                this.info.addProperty("subErrorCode", code);
                return this;
            }

            public ErrorInfoBuilder errorDescription(String reason) {
                this.info.addProperty("errorDescription", reason);
                return this;
            }

            public ErrorInfoBuilder errorPayload(String reason) {
                this.info.addProperty("errorPayload", reason);
                return this;
            }

            /**
             * Attaches the nested object and reports at WARNING level, while the outer send uses
             * INFO; this path writes no log line.
             */
            public void send() {
                RecordBuilder record = attach();
                StatisticManager.getInstance().ReportRecord_now("WARNING", RecordBuilder.this.eventName, record.params);
            }
        }
    }

    public static RecordBuilder newRecord(String event) {
        return new RecordBuilder(event);
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The constructor
     * is public, so a separately built instance keeps its own timer, OTA id and pending payload.
     */
    public static StatisticReporter getInstance() {
        if (instance == null) {
            instance = new StatisticReporter();
        }

        return instance;
    }

    /**
     * Seconds elapsed since startTimer; for example, a start of 1000 and a current time of 1060 s
     * give 60. Returns -1 while tracking is off, and reportOta sends the value as a string.
     */
    private long makeTrackDuration() {
        if (FeatureFlags.trackingEnabled) {
            return System.currentTimeMillis() / 1000L - this.startTime;
        }
        return -1;
    }

    /**
     * Trims the name, then maps any name containing _RemoteLocal to LocalMusic and maps several
     * aliases, compared ignoring case, to one canonical name each. Any other name comes back
     * trimmed, and a null or empty name comes back as it was. For example, "  x_RemoteLocal "
     * becomes "LocalMusic".
     */
    private String formatNameOfRadioSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            source = source.trim();
            if (source.contains("_RemoteLocal"))
                source = "LocalMusic";
            else if ("TuneIn".equalsIgnoreCase(source) || "newTuneIn".equalsIgnoreCase(source))
                source = "TuneIn";
            else if ("Rhapsody".equalsIgnoreCase(source))
                source = "Torraria";
            else if ("Deezer2".equalsIgnoreCase(source))
                source = "Deezer";
            else if ("Prime".equalsIgnoreCase(source))
                source = "AmazonMusic";
            else if ("CustomRadio".equalsIgnoreCase(source))
                source = "OpenStream";
            else if ("Zentalia Radio".equalsIgnoreCase(source))
                source = "BBCRadio";
            else if ("ZentaliaSpotify".equalsIgnoreCase(source) || "SPOTIFY".equalsIgnoreCase(source))
                source = "Spotify";
        }
        return source;
    }

    // Returns 1 when both addresses match, 0 when they differ, 2 when either is missing.
    private int checkBssidIsSameForThem(String localBssid, String remoteBssid) {
        if (TextUtils.isEmpty(localBssid) || TextUtils.isEmpty(remoteBssid))
            return 2;
        // Compares segments pairwise after padding one-character segments with a leading zero and
        // uppercasing, so "a:1B:3" and "0A:1b:03" match and give 1. Differing segment counts give
        // 0.
        String[] local = localBssid.split(":");
        String[] remote = remoteBssid.split(":");
        if (local == null || remote == null)
            return 2;
        if (local.length != remote.length)
            return 0;
        for (int i = 0; i < local.length; i++) {
            String tmpLocal = local[i];
            String tmpRemote = remote[i];
            if (tmpLocal.length() == 1)
                tmpLocal = "0" + tmpLocal;
            if (tmpRemote.length() == 1)
                tmpRemote = "0" + tmpRemote;
            if (!TextUtils.equals(tmpLocal.toUpperCase(), tmpRemote.toUpperCase()))
                return 0;
        }
        return 1;
    }

    // Returns 1 when both names match, 0 when they differ, 2 when either is missing.
    private int checkSsidIsSameForThem(String localSsid, String remoteSsid) {
        if (TextUtils.isEmpty(localSsid) || TextUtils.isEmpty(remoteSsid))
            return 2;
        // The length check is a shortcut before the case-insensitive comparison: "Home" and "HOME"
        // give 1, while "Home" and "Home2" give 0.
        if (localSsid.length() != remoteSsid.length())
            return 0;
        if (!TextUtils.equals(localSsid.toLowerCase(), remoteSsid.toLowerCase()))
            return 0;
        return 1;
    }

    /**
     * Returns the text between the first <SourceName> and the following </SourceName>. Without a
     * closing tag, everything after the opening tag is returned. With no opening tag, or a null
     * xml, the exception is caught and an empty string comes back.
     */
    private String parseContent(String xml) {
        try {
            return xml.split("<SourceName>")[1].split("</SourceName>")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private boolean trackMode() {
        // True only when WAApplication.launchCount equals 81; reportPlayback then tags records
        // that have no origin as favorite.
        return WAApplication.launchCount == 81;
    }

    /**
     * Ignores empty names. uuid and firmware come from currentDevice and are empty strings when
     * there is no device or status. errorCode is sent only when non-empty, and track goes under
     * the key from.
     */
    public void reportPresetAdd(String identity, int resultCode, String track, String errorCode) {
        if (TextUtils.isEmpty(identity))
            return;
        identity = this.formatNameOfRadioSource(identity);
        Map<String, Object> params = new HashMap<>();
        params.put("source", identity);
        params.put("result", resultCode);
        if (!TextUtils.isEmpty(errorCode)) {
            params.put("errorCode", errorCode);
        }
        DeviceItem eDevice = WAApplication.sInstance.currentDevice;
        DeviceProperty ds = null;
        if (eDevice != null) {
            ds = eDevice.devStatus;
        }
        String uuid = "";
        String firmware = "";
        if (ds != null) {
            uuid = ds.uuid;
            firmware = ds.getNumFirmware();
        }
        params.put("uuid", uuid);
        params.put("firmware", firmware);
        params.put("from", track);
        StatisticManager.getInstance().ReportRecord_delay("INFO", "PresetAdd", params);
    }

    /**
     * Keys differ from the parameter names: accountState goes under deviceIdentity, code under
     * type as a string, assessCode under method and errorCode under payload. The timestamp is
     * milliseconds, sent as a string.
     */
    public void reportHttpRequest(String accountState, int code, String assessCode, String errorCode) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> payLoad = new HashMap<>();
        payLoad.put("timestamp", "" + System.currentTimeMillis());
        payLoad.put("deviceIdentity", accountState);
        payLoad.put("type", "" + code);
        payLoad.put("method", assessCode);
        payLoad.put("payload", errorCode);
        StatisticManager.getInstance().ReportRecord_delay("ERROR", "RequestHTTPCommand", payLoad);
    }

    /**
     * source, volumeInfo and cmd fill the top-level fields, errorCode becomes the description, and
     * title, after formatNameOfRadioSource, becomes exceptionInfo.source.
     */
    public void reportException(String source, String volumeInfo, int cmd, String errorCode, String title, int otaResult) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("exceptionType", volumeInfo);
        params.put("errorCode", cmd);
        JsonObject exceptionInfo = new JsonObject();
        exceptionInfo.addProperty("errorDescription", errorCode);
        DeviceItem eDevice = WAApplication.sInstance.currentDevice;
        DeviceProperty ds = null;
        if (eDevice != null) {
            ds = eDevice.devStatus;
            if (ds != null) {
                exceptionInfo.addProperty("firmware", ds.getNumFirmware());
                exceptionInfo.addProperty("uuid", ds.uuid);
            }
            StreamServicesCapability capability = eDevice.getServicesCapability();
            if (capability != null)
                exceptionInfo.addProperty("ssVersion", capability.getVersion());
        }
        // Guarantees firmware, uuid and ssVersion keys even with no current device, status or
        // capability, so every record sent from here carries them, empty when unknown.
        if (!exceptionInfo.has("firmware"))
            exceptionInfo.addProperty("firmware", "");
        if (!exceptionInfo.has("uuid"))
            exceptionInfo.addProperty("uuid", "");
        if (!exceptionInfo.has("ssVersion"))
            exceptionInfo.addProperty("ssVersion", "");
        exceptionInfo.addProperty("source", this.formatNameOfRadioSource(title));
        params.put("exceptionInfo", exceptionInfo);
        StatisticManager.getInstance().ReportRecord_now("WARNING", "exception", params);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void checkDebugFlag(String source, int mFlag) {
        boolean isDebugFlag = FeatureFlags.trackingEnabled;
    }

    public void reportDeviceDiscoveryFailure(CloudDeviceStates state, CustomDeviceInfo info, String caseCode) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The device and httpcode sections come from SetupJsonBuilder. The app section gets this
        // phone's Wi-Fi details only when state is non-null and otherwise stays an empty object.
        SetupJsonBuilder tool = SetupJsonBuilder.INSTANCE;
        map.put("device", tool.cloudStatesToJson(state));
        map.put("httpcode", tool.httpCodeToJson(info));
        JsonObject cloudProject = new JsonObject();
        if (state != null) {
            cloudProject.addProperty("ssid", StringUtils2.stringToHex(WiFiUtils.getSsid()));
            cloudProject.addProperty("bssid", WiFiUtils.getBssid());
            cloudProject.addProperty("ip", NetworkUtils.getIpAddressByWifi());
            cloudProject.addProperty("gateway", NetworkUtils.getGatewayByWifi());
        }
        map.put("app", cloudProject);
        // With no state, both remote values are empty, so samessid and samebssid are reported as
        // 2. The local SSID is compared in the hex form produced by StringUtils2.stringToHex.
        String remoteSSID = state != null ? state.getResult().getData().getRouterssid() : "";
        String localSSID = StringUtils2.stringToHex(WiFiUtils.getSsid());
        int sameSSID = checkSsidIsSameForThem(localSSID, remoteSSID);
        map.put("samessid", sameSSID);
        String remoteBssid = state != null ? state.getResult().getData().getBssid() : "";
        String localBssid = WiFiUtils.getBssid();
        int sameBSSID = checkBssidIsSameForThem(localBssid, remoteBssid);
        map.put("samebssid", sameBSSID);
        map.put("casecode", caseCode);
        map.put("router", RouterInfo.INSTANCE.getRouterInfoForObj());
        // deviceNum is the size of the same array sent as deviceList, so the two always agree.
        JsonArray uuidArray = (JsonArray) tool.buildUuidArray();
        map.put("deviceList", uuidArray);
        map.put("deviceNum", uuidArray.size());
        StatisticManager.getInstance().ReportRecord_now("INFO", "DeviceDiscoveryFailure", map);
    }

    /**
     * Starts the clock that makeTrackDuration reads; with tracking off, the previous start stays
     * in place.
     */
    public void startTimer() {
        if (FeatureFlags.trackingEnabled) {
            this.startTime = System.currentTimeMillis() / 1000L;
        }
    }

    /**
     * before and now are built the same way from the shared jsonCode, each with its own HTTP code
     * and cloud value; only before carries the custom device info.
     */
    public void reportSilentReboot(HttpCodeItem httpCode0, HttpCodeItem httpCode1, CustomDeviceInfo customDeviceInfo, CloudDeviceStates cloudDeviceStates, int jsonCode, int cloud0, int cloud1, int result) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        SetupJsonBuilder builder = SetupJsonBuilder.INSTANCE;
        JsonObject before;
        before = builder.buildPingResultJson(jsonCode, httpCode0, cloud0, customDeviceInfo);
        params.put("before", before);
        JsonObject now = builder.buildPingResultJson(jsonCode, httpCode1, cloud1, null);
        params.put("now", now);
        params.put("device", builder.cloudStatesToJson(cloudDeviceStates));
        params.put("result", result);
        params.put("router", RouterInfo.INSTANCE.getRouterInfoForObj());
        StatisticManager.getInstance().ReportRecord_now("INFO", "SilentRebootResult", params);
    }

    /**
     * repairTrackItem is read for multicastfind without a check, so it must not be null once
     * tracking is on.
     */
    public void reportBeforeAutoRecover(ToggleWiFiResultAppItem item, CloudDeviceStates cloudDeviceStates, RepairTrackItem repairTrackItem) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        SetupJsonBuilder builder = SetupJsonBuilder.INSTANCE;
        JsonObject app = builder.toggleWifiResultToJson(item);
        params.put("app", app);
        params.put("device", builder.cloudStatesToJson(cloudDeviceStates));
        params.put("router", RouterInfo.INSTANCE.getRouterInfoForObj());
        params.put("multicastfind", repairTrackItem.getMulticastfind());
        StatisticManager.getInstance().ReportRecord_now("INFO", "BeforeAutoRecover", params);
    }

    /**
     * item0 is reported as app and item1 as beforeapp. The remaining fields are copied one to one
     * from repairTrackItem, which must not be null.
     */
    public void reportRecoverDiscovery(ToggleWiFiResultAppItem item0, ToggleWiFiResultAppItem item1, CloudDeviceStates cloudDeviceStates, RepairTrackItem repairTrackItem) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        SetupJsonBuilder builder = SetupJsonBuilder.INSTANCE;
        JsonObject app = builder.toggleWifiResultToJson(item0);
        params.put("app", app);
        JsonObject beforeapp = builder.toggleWifiResultToJson(item1);
        params.put("beforeapp", beforeapp);
        params.put("device", builder.cloudStatesToJson(cloudDeviceStates));
        params.put("router", RouterInfo.INSTANCE.getRouterInfoForObj());
        params.put("multicastfind", repairTrackItem.getMulticastfind());
        params.put("casecode", repairTrackItem.getCasecode());
        params.put("result", repairTrackItem.getResult());
        params.put("type", repairTrackItem.getType());
        params.put("recoverid", repairTrackItem.getRecoverid());
        params.put("automaticrecovery", repairTrackItem.getAutomaticrecovery());
        StatisticManager.getInstance().ReportRecord_now("INFO", "RecoverDeviceDiscovery", params);
    }

    /**
     * Skips the record when tracking is off, when item is null or when its uuid is empty.
     */
    public void reportRemotePairing(RemotePairingSituationItem item) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        if (item == null) {
            return;
        }
        if (StringUtils2.isEmpty(item.getUuid())) {
            return;
        }
        String err = item.getError();
        // An error that is empty, or is the text null in any letter case such as NULL, is sent as
        // an empty string.
        if (TextUtils.isEmpty(err) || TextUtils.equals(err.toLowerCase(), "null")) {
            err = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("error", err);
        params.put("firmware", item.getFirmware());
        params.put("mac", item.getMac());
        params.put("rssi", item.getRssi());
        params.put("type", item.getType());
        params.put("uuid", item.getUuid());
        StatisticManager.getInstance().ReportRecord_now("INFO", "RemotePairingSituation", params);
    }

    /**
     * item must be non-null, since its result is read directly after the conversion.
     */
    public void reportSpotifyConnect(SpotifyInfoTrackItem item) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        SetupJsonBuilder builder = SetupJsonBuilder.INSTANCE;
        JsonObject device = builder.spotifyInfoToJson(item);
        params.put("device", device);
        params.put("result", item.getResult());
        StatisticManager.getInstance().ReportRecord_now("INFO", "SpotifyConnectResult", params);
    }

    /**
     * The device section is added only when itemInfo is given, while the app section always
     * describes this phone's current Wi-Fi with the SSID hex-encoded. externalInfo goes under
     * externalId and errorCode under confirmationID.
     */
    public void reportWifiDisconnected(DeviceItem itemInfo, String externalInfo, String errorCode) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        JsonObject device = new JsonObject();
        if (itemInfo != null) {
            device = SetupJsonBuilder.INSTANCE.cloudStatesToJson(itemInfo.cloudDeviceStates);
            params.put("device", device);
        }
        JsonObject app = new JsonObject();
        app.addProperty("ssid", StringUtils2.stringToHex(WiFiUtils.getSsid()));
        app.addProperty("bssid", WiFiUtils.getBssid());
        app.addProperty("ip", NetworkUtils.getIpAddressByWifi());
        app.addProperty("gateway", NetworkUtils.getGatewayByWifi());
        params.put("app", app);
        params.put("router", RouterInfo.INSTANCE.getRouterInfoForObj());
        params.put("externalId", externalInfo);
        params.put("confirmationID", errorCode);
        params.put("uuid", itemInfo != null && itemInfo.devStatus != null ? itemInfo.devStatus.uuid : "");
        StatisticManager.getInstance().ReportRecord_now("INFO", "WiFiDisconnectedException", params);
    }

    public void reportUserBrowse(String identity) {
        if (TextUtils.isEmpty(identity))
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("source", identity);
        StatisticManager.getInstance().ReportRecord_delay("INFO", "UserBrowse", params);
    }

    /**
     * Passes the given device and no extra description or sub-error name to reportLoginInternal.
     */
    public void reportLogin(DeviceItem item, String identity, int subErrorCode, long timestamp, String errorCode) {
        this.reportLoginInternal(item, identity, subErrorCode, timestamp, errorCode, "", "");
    }

    /**
     * Passes no device, so reportLoginInternal picks a global one, and skips the record when
     * identity equals any of omittedIds.
     */
    public void reportLoginIgnoring(String identity, int subErrorCode, long timestamp, String errorCode, String... omittedIds) {
        this.reportLoginInternal(null, identity, subErrorCode, timestamp, errorCode, "", "", omittedIds);
    }

    /**
     * Ignores empty identities. The raw identity is checked against omittedIds before
     * normalization, so the match must be exact: identity "a" with omittedIds {"a"} sends nothing,
     * while "A" is still sent.
     */
    public void reportLoginInternal(DeviceItem item, String identity, int subErrorCode, long timestamp, String errorCode, String errorDescription, String subErrorName, String... omittedIds) {
        if (TextUtils.isEmpty(identity))
            return;
        if (omittedIds != null) {
            for (String i : omittedIds) {
                if (identity.equals(i))
                    return;
            }
        }

        String formatName = this.formatNameOfRadioSource(identity);
        Map<String, Object> params = new HashMap<>();
        params.put("source", formatName);
        params.put("result", subErrorCode);
        params.put("duration", timestamp);
        if (!TextUtils.isEmpty(errorCode)) {
            params.put("errorCode", errorCode);
        }
        DeviceItem eDevice = item;
        // Falls back to a global device when none is passed. That is selectedDevice while
        // MediaInfoHolder.ready is set, otherwise currentDevice.
        if (eDevice == null) {
            if (MediaInfoHolder.ready)
                eDevice = WAApplication.sInstance.selectedDevice;
            else
                eDevice = WAApplication.sInstance.currentDevice;
        }
        DeviceProperty ds = null;
        if (eDevice != null) {
            ds = eDevice.devStatus;
        }
        String uuid = "";
        String firmware = "";
        if (ds != null) {
            uuid = ds.uuid;
            firmware = ds.getNumFirmware();
        }
        JsonObject exceptionInfo = new JsonObject();
        // A subErrorCode of -1 moves uuid and firmware into exceptionInfo together with a
        // description, which defaults to Login failed. Any other value puts them at the top level
        // and sends an empty exceptionInfo.
        if (subErrorCode == -1) {
            if (TextUtils.isEmpty(errorDescription)) {
                errorDescription = "Login failed";
            }
            exceptionInfo.addProperty("errorDescription", errorDescription);
            exceptionInfo.addProperty("uuid", uuid);
            exceptionInfo.addProperty("firmware", firmware);
            if (CoreUtils.isNotEmpty(subErrorName))
                exceptionInfo.addProperty("subErrorName", subErrorName);
        } else {
            params.put("uuid", uuid);
            params.put("firmware", firmware);
        }
        params.put("exceptionInfo", exceptionInfo);
        StatisticManager.getInstance().ReportRecord_delay("INFO", "UserLogin", params);
    }

    /**
     * Extracts the source name from the XML. If that fails, the empty name makes reportPlayback
     * return without a record.
     */
    public void reportPlaybackFromXml(String xml) {
        String name = parseContent(xml);
        reportPlaybackWithModel(name, "");
    }

    public void reportPlaybackWithModel(String identity, String mode) {
        this.reportPlayback(identity, mode, "");
    }

    /**
     * Ignores empty names. Device data comes from currentDevice, and uuid, firmware, mode and
     * origin travel inside actionInfo rather than at the top level as in reportPresetAdd.
     */
    public void reportPlayback(String identity, String mode, String trackfrom) {
        if (TextUtils.isEmpty(identity))
            return;
        if (TextUtils.isEmpty(trackfrom) && this.trackMode())
            trackfrom = "favorite";

        DeviceItem eDevice = WAApplication.sInstance.currentDevice;
        DeviceProperty ds = null;
        if (eDevice != null) {
            ds = eDevice.devStatus;
        }
        String uuid = "";
        String firmware = "";
        if (ds != null) {
            uuid = ds.uuid;
            firmware = ds.getNumFirmware();
        }

        String formatName = this.formatNameOfRadioSource(identity);

        Map<String, Object> params = new HashMap<>();
        params.put("source", formatName);
        JsonObject actionInfo = new JsonObject();
        actionInfo.addProperty("uuid", uuid);
        actionInfo.addProperty("firmware", firmware);
        actionInfo.addProperty("modelName", mode);
        actionInfo.addProperty("from", trackfrom);
        params.put("actionInfo", actionInfo);
        StatisticManager.getInstance().ReportRecord_delay("INFO", "UserPlayback", params);
    }

    /**
     * Packs the value, command and origin into actionInfo and leaves the device checks and sending
     * to reportSettingAction.
     */
    public void reportAudioInput(DeviceItem item, String action, int result, String identity, String trackFrom) {
        JsonObject actionInfo = new JsonObject();
        actionInfo.addProperty("value", identity);
        actionInfo.addProperty("commandName", action);
        actionInfo.addProperty("from", trackFrom);
        reportSettingAction(item, "AudioInput", result, actionInfo);
    }

    public void reportAudioOutput(DeviceItem item, String action, int result, String identity, boolean fromWhere) {
        // true marks the play view as origin; false marks the settings screen.
        String trackFrom = fromWhere ? "playview" : "setting";
        JsonObject actionInfo = new JsonObject();
        actionInfo.addProperty("value", identity);
        actionInfo.addProperty("commandName", action);
        actionInfo.addProperty("from", trackFrom);
        reportSettingAction(item, "AudioOutput", result, actionInfo);
    }


    public void reportAutoSense(DeviceItem item, String action, int result, boolean flag) {
        // The flag travels as the string 1 or 0. Unlike the other setting reports, no from field
        // is sent.
        String identity = flag ? "1" : "0";
        JsonObject actionInfo = new JsonObject();
        actionInfo.addProperty("value", identity);
        actionInfo.addProperty("commandName", action);
        reportSettingAction(item, "AutoSense", result, actionInfo);
    }

    /**
     * Ignores empty model names and reports immediately.
     */
    public void reportNasModel(String modelName) {
        if (TextUtils.isEmpty(modelName))
            return;
        Map<String, Object> params = new HashMap<>();
        params.put("modelName", modelName);
        StatisticManager.getInstance().ReportRecord_now("INFO", "NASModel", params);
    }

    /**
     * source is sent as result, result as errorCode when non-empty, and enable as from. Device
     * data comes from selectedDevice, not currentDevice.
     */
    public void reportAlarmAdd(String name, int source, String enable, String result) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        name = this.formatNameOfRadioSource(name);
        Map<String, Object> params = new HashMap<>();
        params.put("source", name);
        params.put("result", source);
        if (!TextUtils.isEmpty(result)) {
            params.put("errorCode", result);
        }
        DeviceItem eDevice = WAApplication.sInstance.selectedDevice;
        DeviceProperty ds = null;
        if (eDevice != null) {
            ds = eDevice.devStatus;
        }
        String uuid = "";
        String firmware = "";
        if (ds != null) {
            uuid = ds.uuid;
            firmware = ds.getNumFirmware();
        }
        params.put("uuid", uuid);
        params.put("firmware", firmware);
        params.put("from", enable);
        StatisticManager.getInstance().ReportRecord_delay("INFO", "AlarmAdd", params);
    }

    /**
     * Called by the handler when a scheduled playback is still not playing. The parsed source name
     * is passed as title, so it lands in exceptionInfo.source.
     */
    public void reportCreatePlayFailed(String xml) {
        String name = this.parseContent(xml);
        reportException("Queue", "playback", 1001,
                "Create play failed", name, -1);
    }

    /**
     * Sends nothing unless the device and its status exist. Otherwise it sends a UserSetting
     * record with type as actionName and the caller's actionInfo unchanged.
     */
    private void reportSettingAction(DeviceItem item, String type, int result, JsonObject actionInfo) {
        if (item == null || item.devStatus == null)
            return;
        DeviceProperty ds = item.devStatus;
        Map<String, Object> params = new HashMap<>();
        params.put("actionName", type);
        params.put("result", result);
        params.put("uuid", ds.uuid);
        params.put("firmware", ds.getNumFirmware());
        params.put("actionInfo", actionInfo);
        StatisticManager.getInstance().ReportRecord_now("INFO", "UserSetting", params);
    }

    /**
     * Fills the request item with source EQ, the device's uuid and firmware, and an errorPayload
     * such as {"eqVersion": "2"}, then reports it through reportHttpException. Nothing is sent
     * when the item, the device or its status is missing.
     */
    public void reportEqVersion(HttpRequestItem item, DeviceItem eDevice) {
        if (item == null){
            return;
        }
        if (eDevice == null || eDevice.devStatus == null){
            return;
        }
        item.setSource("EQ");
        String eqVersion = EqHelper.getEqVersion(eDevice);
        DeviceProperty ds = eDevice.devStatus;
        item.setUuid(ds.uuid);
        item.setFirmware(ds.getNumFirmware());
        String errorPayload = String.format("{\"eqVersion\": \"%s\"}", eqVersion);
        item.setErrorPlayload(errorPayload);
        this.reportHttpException(item);
    }

    /**
     * identity becomes the error description and source becomes the normalized
     * exceptionInfo.source.
     */
    public void reportFavoriteUnexpected(int result, String identity, String source) {
        this.reportException("Favorite", "unexpected", result, identity, source, -1);
    }

    public void reportUserBrowseChecked(String identity) {
        if (TextUtils.isEmpty(identity))
            return;
        this.reportUserBrowse(identity);
    }


    /**
     * Picks selectedDevice while MediaInfoHolder.ready is set and currentDevice otherwise, as
     * reportLoginInternal does, but sends duration as a string where the login record sends a
     * number.
     */
    public void reportGetUserInfo(String name, int source, long timestamp, String result) {
        if (TextUtils.isEmpty(name))
            return;
        name = this.formatNameOfRadioSource(name);
        Map<String, Object> params = new HashMap<>();
        params.put("source", name);
        params.put("result", source);
        params.put("duration", String.valueOf(timestamp));
        if (!TextUtils.isEmpty(result)) {
            params.put("errorCode", result);
        }
        DeviceItem eDevice;
        if (MediaInfoHolder.ready)
            eDevice = WAApplication.sInstance.selectedDevice;
        else
            eDevice = WAApplication.sInstance.currentDevice;

        DeviceProperty ds = null;
        if (eDevice != null) {
            ds = eDevice.devStatus;
        }
        String uuid = "";
        String firmware = "";
        if (ds != null) {
            uuid = ds.uuid;
            firmware = ds.getNumFirmware();
        }
        params.put("uuid", uuid);
        params.put("firmware", firmware);
        StatisticManager.getInstance().ReportRecord_delay("INFO", "GetUserInfo", params);
    }

    /**
     * Copies every field of item into a WARNING exception record; item must not be null.
     */
    public void reportHttpException(HttpRequestItem item) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", item.getSource());
        params.put("exceptionType", item.getExceptionType());
        params.put("errorCode", item.getErrorCode());
        JsonObject exceptionInfo = new JsonObject();
        exceptionInfo.addProperty("commandName", item.getCommandName());
        exceptionInfo.addProperty("errorDescription", item.getErrorDescription());
        exceptionInfo.addProperty("uuid", item.getUuid());
        exceptionInfo.addProperty("firmware", item.getFirmware());
        exceptionInfo.addProperty("responseMsg", item.getResponseMsg());
        exceptionInfo.addProperty("errorPayload", item.getErrorPlayload());
        params.put("exceptionInfo", exceptionInfo);
        StatisticManager.getInstance().ReportRecord_now("WARNING", "exception", params);
    }

    /**
     * True only when the current device's DLNA status is exactly PLAYING; a missing device or
     * missing extended info counts as not playing.
     */
    private boolean isDevicePlaying() {
        boolean res = false;
        if (WAApplication.sInstance.currentDevice == null || WAApplication.sInstance.currentDevice.devInfoExt == null)
            return false;
        res = "PLAYING".equals(WAApplication.sInstance.currentDevice.devInfoExt.getDlnaPlayStatus());
        return res;
    }

    /**
     * Each call replaces the payload and restarts the 5000 ms wait, so only the last call in a
     * burst is checked. Calls at 0 s and 3 s lead to one check at 8 s, using the second XML.
     */
    public void schedulePendingReport(String mXml) {
        this.pendingPayload = mXml;
        if (this.handler.hasMessages(206)) {
            this.handler.removeMessages(206);
        }
        this.handler.sendEmptyMessageDelayed(206, 5000L);
    }

    /**
     * Kept across calls. reportOta sets it to the converted device id plus the current epoch
     * seconds whenever the device id is not blank, and otherwise sends the previous value again.
     */
    public String otaActionId = "";
    public void reportOta(OTATrackPram pram) {
        try {
            if (!FeatureFlags.trackingEnabled) {
                return;
            }
            if (pram == null) {
                return;
            }
            // A record is sent only for a non-zero type and a non-empty project that passes one of
            // the two DeviceProperty project checks.
            if (pram.getType() == 0) {
                return;
            }
            if (TextUtils.isEmpty(pram.getProject())) {
                return;
            }
            boolean isHome = DeviceProperty.isMUZOHomeProject(pram.getProject());
            if (!isHome && !DeviceProperty.isWiiMLightProject(pram.getProject())) {
                return;
            }
            Logger.error("FIRMWARE-UPDATE", "ota track type:" + pram.getType());
            Map<String, Object> map = new HashMap<>();
            map.put("deviceID", pram.getDeviceID());
            String uuid = UpnpUuidConverter.getInstance().convert(pram.getDeviceID());
            map.put("uuid", uuid);
            map.put("destVersion", pram.getDestVersion());
            map.put("currentVersion", pram.getCurrentVersion());
            // A non-integer result is sent as 0. The level is INFO only when the raw result is
            // exactly "1", and ERROR otherwise.
            map.put("result", StringUtils2.isInteger(pram.getResult()) ? Integer.parseInt(pram.getResult()) : 0);
            map.put("duration", makeTrackDuration() + "");
            map.put("type", pram.getType());
            map.put("otaStatus", pram.getOta_status());
            if (!StringUtils2.isBlank(pram.getDeviceID())) {
                String key = UpnpUuidConverter.getInstance().convert(pram.getDeviceID());
                this.otaActionId = key + "_" + System.currentTimeMillis() / 1000L;
            }
            map.put("otaActionid", this.otaActionId);
            String level = TextUtils.equals(pram.getResult(), "1") ? "INFO" : "ERROR";
            StatisticManager.getInstance().ReportRecord_now(level, "ota", map);
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Builds the parameters from a device id. from 1 yields type 1 with result as both destination
     * and current version; any other value yields type 8 with current version -1. The result field
     * is set to from as text, so only from 1 is reported at INFO level.
     */
    public void reportOtaResult(String source, String result, int from) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        OTATrackPram pram = new OTATrackPram();
        pram.setDeviceID(source);
        pram.setDestVersion(result);
        // An unknown device gets an empty project, which makes reportOta return without a record.
        DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(source);
        if (item != null)
            pram.setProject(item.project);
        else
            pram.setProject("");
        if (from == 1) {
            pram.setCurrentVersion(result);
            pram.setType(1);
        } else {
            pram.setType(8);
            pram.setCurrentVersion("-1");
        }
        pram.setResult(from + "");
        reportOta(pram);
    }

    public void reportDeviceListStub(DeviceItem eDevice, List<DeviceItem> currentSouces, List<DeviceItem> cloudDevices, int localSize, int cloudSize, int errorCode) {
    }

    public void reportLoginStub(boolean flag, String model, long modelName, String long0, String errorDes) {
    }
}
