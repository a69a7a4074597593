/*
 * Watches one device that has dropped out of local discovery and works out why, using the cloud's
 * view of it. A one-shot timer fires 15 seconds after execute; if the UPnP device manager no
 * longer knows the device's uuid, the device's cloud state is fetched, parsed into its cloud-state
 * fields and passed to parseCloudDeviceInfo. That step sets the device online or offline,
 * refreshes the IP cache, starts a cloud log upload and an app log upload, builds a diagnostic
 * table and case code, and notifies the right-fragment observable. When the V2 state shows the
 * Wi-Fi-reset pattern with need_recover set, a cloud repair run starts, and its callbacks post
 * progress messages and a tracking event. The fields uploadLogResp, logInfoItem and cloudRepair
 * are shared by these asynchronous callbacks.
 */
package com.galsaza.service.errordevice;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.IPCacheItem;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.presenter.autotrack.RepairTrackItem;
import com.galsaza.presenter.autotrack.ToggleWiFiResultAppItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.JsonParser;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStateV2;
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;
import com.galsaza.utils.cloudRequest.model.UploadLogResp;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.device.IPUtils;
import upnp.UpnpUuidConverter;

import org.teleal.cling.model.meta.Device;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import app.settings.FeatureFlags;
import app.feedback.FeedbackTicketManager;
import app.feedback.LogHelper;
import app.net.HttpResult;
import logging.Logger;
import app.statistics.StatisticReporter;

/**
 * 处理超时未刷新的异常设备
 *
 * @ClassName ErrorDeviceInfo
 */
public class ErrorDeviceInfo implements Serializable {
    /**
     * The watched device; it is never assigned in this class, so a caller must set it before the
     * timer fires, otherwise the check does nothing.
     */
    public DeviceItem mDeviceItem;
    /**
     * Created lazily by execute and cancelled and cleared by stop.
     */
    private Timer checkTimer;
    /**
     * Set to true once the cloud lookup ends, on both the success and the error path; it is never
     * set back to false here.
     */
    public boolean isShowErrorDev = false;
    /**
     * Wall-clock milliseconds at which the timer found the device missing and the cloud lookup
     * began.
     */
    public long startShadowTimeStamp = 0;
    /**
     * Parsed reply of the cloud upload-log request; both result handlers in uploadLog substitute
     * an empty object when it is missing, so uploadEventLog's non-null check can pass.
     */
    private UploadLogResp uploadLogResp = null;
    private LogInfoItem logInfoItem = null;
    /**
     * Holds at most one repair run per instance; repairDevice cancels the previous one before it
     * creates the next.
     */
    LPDeviceCloudRepair cloudRepair = null;
    private ToggleWiFiResultAppItem beforeAutoRecoverToggleWiFiResultItem = null;
    private ToggleWiFiResultAppItem appToggleWiFiResultItem = null;

    /**
     * A TimerTask instance can be scheduled only once, so this check can be armed a single time
     * per object.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            // Runs on the Timer's background thread. If the device is still known locally, nothing
            // happens and no new check is scheduled.
            if (mDeviceItem != null) {
                if (UpnpDeviceManager.getInstance().findByUuid(mDeviceItem.uuid) == null) {
                    // Cancelling the timer from inside run is allowed; the current run completes
                    // and the timer accepts no further tasks.
                    stop();
                    startShadowTimeStamp = System.currentTimeMillis();
                    getCloudDeviceInfo(mDeviceItem);
                }
            }
        }
    };

    @SuppressLint("CheckResult")
    private void getCloudDeviceInfo(DeviceItem device) {
        // The success handler fills cloudDeviceStateV2 or the legacy cloudDeviceStates depending
        // on the flag. In V2 mode it passes the legacy field to stateV2convertState. It stores the
        // raw JSON on both objects, then parses, and starts a repair only in V2 mode when
        // isWlanReset also requires need_recover.
        ApiRequest.INSTANCE.getCloudDeviceInfo(device.uuid).subscribe(respJson -> {
            Logger.log("Device", "getDeviceInfo:respJson= " + respJson);
            if (FeatureFlags.useCloudStateV2) {
                device.cloudDeviceStateV2 = JsonParser.JsonParserHolder.getInstance().parse(respJson, CloudDeviceStateV2.class);
                device.cloudDeviceStateV2.stateV2convertState(device.cloudDeviceStates);
            } else {
                device.cloudDeviceStates = JsonParser.JsonParserHolder.getInstance().parse(respJson, CloudDeviceStates.class);
            }
            device.cloudDeviceStateV2.setBody(respJson);
            device.cloudDeviceStates.setBody(respJson);
            parseCloudDeviceInfo(device);
            if (FeatureFlags.useCloudStateV2 && isWlanReset(device, true)) {
                repairDevice(device); // 开始自动修复
            }

        }, error -> {
            // On a failed request the device is simply shown as offline and in error; no log
            // upload, diagnostics or repair take place.
            Logger.e("Device", "getDeviceInfo:error=" + error);
            device.bOfflineDevice = true;
            isShowErrorDev = true;
            RightFragObservable.getInstance().notifyDeviceChanged(device.uuid);
        });
    }

    /**
     * Returns true only when every condition holds: connect status "online", source "IoT", power
     * "idle" or "standby", OTA status 8, and a valid IP judged to be on Wi-Fi. With
     * bNeedCheckNeedRecover it also requires need_recover to equal 1.
     */
    private boolean isWlanReset(DeviceItem device, boolean bNeedCheckNeedRecover) {
        if (device == null) return false;
        CloudDeviceStateV2 cloudDeviceStateV2 = device.cloudDeviceStateV2;
        if (cloudDeviceStateV2 == null || cloudDeviceStateV2.getResult() == null) return false;
        String connect_status = cloudDeviceStateV2.getResult().getConnectStatus();
        if (TextUtils.isEmpty(connect_status)) connect_status = "";
        String power_status = cloudDeviceStateV2.getResult().getPowerStatus();
        if (TextUtils.isEmpty(power_status)) power_status = "";
        int ota_status = cloudDeviceStateV2.getResult().getOtaStatus();
        int need_recover = cloudDeviceStateV2.getResult().getNeedRecover();
        String source = cloudDeviceStateV2.getResult().getSource();
        if (TextUtils.isEmpty(source)) source = "";
        boolean bWifiDevice = true;
        String device_ip = cloudDeviceStateV2.getResult().getNetworkInfo().getWlan0();
        boolean bValidIp = false;
        if (TextUtils.isEmpty(device_ip) || TextUtils.equals(device_ip, "0.0.0.0")) {
            bWifiDevice = false;
            device_ip = cloudDeviceStateV2.getResult().getNetworkInfo().getEth0();
        }
        if (TextUtils.isEmpty(device_ip) || TextUtils.equals(device_ip, "0.0.0.0")) {
            device_ip = device.IP;
            bWifiDevice = true;
        }
        bValidIp = IPUtils.isValidIp(device_ip);
        boolean bIdle = (TextUtils.equals(power_status, "idle") || TextUtils.equals(power_status, "standby"));
        // Example: online, source "IoT", standby, OTA 8 and a valid wlan0 give true. With the
        // need-recover check and need_recover 0, the result turns into false.
        boolean bWifiReset = TextUtils.equals(connect_status, "online") && TextUtils.equals(source, "IoT") && bIdle && ota_status == 8 && bValidIp && bWifiDevice;
        if (bWifiReset && bNeedCheckNeedRecover) {
            bWifiReset = need_recover == 1;
        }
        return bWifiReset;
    }

    /**
     * 解析设备返回的属性信息
     *
     * @param device
     */
    private void parseCloudDeviceInfo(DeviceItem device) {
        // Works on the legacy state object, which V2 mode fills through the conversion above.
        // Returning early here skips the UI notification at the end.
        if (device == null) return;
        CloudDeviceStates cloudDeviceStates = device.cloudDeviceStates;
        if (cloudDeviceStates == null) return;
        boolean bValidIp = false;
        if (cloudDeviceStates != null && cloudDeviceStates.getResult() != null) {
            device.cloudDeviceStates = cloudDeviceStates;
            String cloudDevIP = cloudDeviceStates.getResult().getData().getApcli0();
            if (TextUtils.isEmpty(cloudDevIP) || TextUtils.equals(cloudDevIP, "0.0.0.0")) {
                cloudDevIP = cloudDeviceStates.getResult().getData().getEth0();
            }
            if (TextUtils.isEmpty(cloudDevIP) || TextUtils.equals(cloudDevIP, "0.0.0.0")) {
                cloudDevIP = device.IP;
            }
            bValidIp = IPUtils.isValidIp(cloudDevIP);
            // uploadLog keeps its own once-per-uuid flag, so repeated parses of the same device
            // request the cloud log only once.
            if (bValidIp) {
                // 上传日志
                uploadLog(device);
            }
            // Concatenating with the empty string stores the frequency as text; for example, 5
            // becomes "5".
            device.devStatus.wlanFreq = "" + cloudDeviceStates.getResult().getData().getWlanFreq();
            // Only the exact text "connected" counts as online; any other value, null included,
            // marks the device offline.
            if (TextUtils.equals(cloudDeviceStates.getResult().getConnectStatus(), "connected")) {
                device.bOfflineDevice = false;
                boolean bForceRouter = FeatureFlags.compatFlag;
            } else {
                device.bOfflineDevice = true;
            }
            // IP有效且设备不在设备列表中时, 更新这个设备的IP缓存
            if (bValidIp) {
                Logger.e("Device", "getDeviceInfo:oldDevIP=" + device.IP + ",cloudDevIP=" + cloudDevIP);
                // The IP cache is touched only when the device list has no entry for this uuid. An
                // existing cache entry gets the new IP; otherwise a new entry is built with the
                // converted uuid, the raw uuid, two empty strings and the device name decoded from
                // hex.
                Device item = DeviceListManager.getInstance().findDeviceByUdn(device.uuid);
                if (item == null) {
                    IPCacheUtil ipCacheUtil = IPCacheUtil.INSTANCE;
                    IPCacheItem ipCacheItem = ipCacheUtil.findCacheItem(device.uuid);
                    if (ipCacheItem != null) {
                        ipCacheItem.setIp(cloudDevIP);
                    } else {
                        ipCacheItem = new IPCacheItem(
                                cloudDevIP,
                                UpnpUuidConverter.getInstance().convert(device.uuid), device.uuid, "", "",
                                StringUtils2.hexToString(cloudDeviceStates.getResult().getData().getDeviceName())
                        );
                    }
                    ipCacheUtil.saveCacheItem(ipCacheItem); // 直接IP更新资源里的
                    // Saves the entry first, then marks this single cached device online.
                    ipCacheUtil.cacheSingleDeviceOnline(ipCacheItem);
                }
            }
        } else {
            device.bOfflineDevice = true;
        }
        // Diagnostics run only when a usable IP was found, because the checks in printFormLog
        // target that address.
        if (bValidIp) {
            printFormLog(device);
        }
        // Reached on every path that gets past the early returns, so the UI always refreshes after
        // a successful cloud reply.
        isShowErrorDev = true;
        RightFragObservable.getInstance().notifyDeviceChanged(device.uuid);
    }

    /**
     * Skips devices whose connect status is "unknown" in any letter case, or whose cloud uuid is
     * empty. It then probes the chosen IP and turns the results into a logged table and a case
     * code.
     */
    private void printFormLog(DeviceItem deviceItem) {
        try {
            if (deviceItem == null) {
                return;
            }
            if (deviceItem.cloudDeviceStates == null) {
                return;
            }
            if (deviceItem.cloudDeviceStates.getResult() == null) {
                return;
            }
            String status = deviceItem.cloudDeviceStates.getResult().getConnectStatus().toLowerCase();
            if (TextUtils.equals(status, "unknown")) {
                return;
            }
            if (TextUtils.isEmpty(deviceItem.cloudDeviceStates.getResult().getUuid())) {
                return;
            }
            String cloudDevIP = deviceItem.cloudDeviceStates.getResult().getData().getApcli0();
            if (TextUtils.isEmpty(cloudDevIP) || TextUtils.equals(cloudDevIP, "0.0.0.0")) {
                cloudDevIP = deviceItem.cloudDeviceStates.getResult().getData().getEth0();
            }
            if (TextUtils.isEmpty(cloudDevIP) || TextUtils.equals(cloudDevIP, "0.0.0.0")) {
                cloudDevIP = deviceItem.IP;
            }
            // A final copy is needed because the lambda below captures the address.
            String finalCloudDevIP = cloudDevIP;
            // The callback receives the HTTP result, which may be null, and ping and tcpServer
            // flags, where 1 means the probe succeeded.
            new DeviceLogReporter().report(deviceItem.uuid, cloudDevIP, (httpCode, ping, tcpServer) -> {
                if (deviceItem == null) {
                    return;
                }
                String deviceName = deviceItem.Name;
                String device_online = "";
                if (deviceItem.bOfflineDevice) {
                    device_online = "offline";
                } else {
                    device_online = "online";
                }
                int rssi = deviceItem.cloudDeviceStates.getResult().getData().getRssi();
                String multicast_find = "";
                if (TextUtils.equals(deviceItem.multicastFindSource, "IP-Cache")) {
                    multicast_find = "NO";
                } else {
                    multicast_find = "YES";
                }
                String appTcpServer = tcpServer == 1 ? "YES" : "NO";
                String appPing = ping == 1 ? "YES" : "NO";
                // -1 marks that no HTTP result came back.
                int errorcode = httpCode != null ? httpCode.getErrorcode() : -1;
                String routerssid = deviceItem.cloudDeviceStates.getResult().getData().getRouterssid() != null ? StringUtils2.hexToString(deviceItem.cloudDeviceStates.getResult().getData().getRouterssid()) : "-------N/A-------";
                String bssid = deviceItem.cloudDeviceStates.getResult().getData().getBssid();
                String appssid = WifiUtils.getCurrentSsidDecoded();
                String appbssid = WifiUtils.getWifiInfo().getBSSID();
                // The table sets the App's view against the device's column. Most device cells are
                // fixed at N/A; only the SSID, BSSID and IP rows compare both sides.
                String table = String.format("|______CheckList______|_____App______|____%s_____|\n" +
                        "|_____IoT status______|____%s____|_______N/A_______|\n" +
                        "|________RSSI_________|______%d______|_______N/A_______|\n" +
                        "|______SSDP/mDNS______|______%s______|_______N/A_______|\n" +
                        "|_______TCP443________|______%s_______|_______N/A_______|\n" +
                        "|________Ping_________|______%s_______|_______N/A_______|\n" +
                        "|_GetControlDeviceInfo|______%d______|_______N/A_______|\n" +
                        "|________SSID_________| %s | %s |\n" +
                        "|________BSSID________| %s | %s |\n" +
                        "|___LocalIP/CloudIP___| %s | %s |", deviceName, device_online, rssi, multicast_find, appTcpServer, appPing, errorcode, appssid, routerssid, appbssid, bssid, deviceItem.IP, finalCloudDevIP);
                Logger.e("Log-Tag", table);

                // Six digits in a fixed order: online, found by discovery rather than "IP-Cache",
                // ping, TCP, HTTP result equal to 1, valid cloud IP. Example: an offline device
                // known only from the IP cache, with ping ok, TCP failed, no HTTP result and a
                // valid IP, gives "001001".
                StringBuffer casecode = new StringBuffer();
                if (deviceItem.bOfflineDevice) {
                    casecode.append("0");
                } else {
                    casecode.append("1");
                }
                if (TextUtils.equals(deviceItem.multicastFindSource, "IP-Cache")) {
                    casecode.append("0");
                } else {
                    casecode.append("1");
                }
                if (ping == 1) {
                    casecode.append("1");
                } else {
                    casecode.append("0");
                }
                if (tcpServer == 1) {
                    casecode.append("1");
                } else {
                    casecode.append("0");
                }
                if (httpCode != null && httpCode.getResult() == 1) {
                    casecode.append("1");
                } else {
                    casecode.append("0");
                }
                if (IPUtils.isValidIp(finalCloudDevIP)) {
                    casecode.append("1");
                } else {
                    casecode.append("0");
                }
                // Stored on the device so that sendAutoRepairEventTrack can attach it later.
                deviceItem.casecode = casecode.toString();

                // The discovery-failure statistic is sent only when the V2 OTA status is 8, the
                // same value that isWlanReset requires.
                if (deviceItem.cloudDeviceStateV2.getResult().getOtaStatus() == 8) {
                    CustomDeviceInfo customDeviceInfo = new CustomDeviceInfo();
                    customDeviceInfo.setHttpcode(httpCode);
                    StatisticReporter.getInstance().reportDeviceDiscoveryFailure(deviceItem.cloudDeviceStates, customDeviceInfo, casecode.toString());
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * @param device 自动修复wifi设备
     */
    private void repairDevice(DeviceItem device) {
        // Only one repair runs per instance; the old run is cancelled before the new one replaces
        // it.
        if (cloudRepair != null) {
            cloudRepair.cancel();
            cloudRepair = null;
        }
        // The callbacks keep repairStatus at 1 while the repair runs and reset it to 0 when it
        // ends. They post "start", "failed" or "success" messages keyed by uuid, and the two end
        // states send a tracking event with result 0 or 1.
        cloudRepair = new LPDeviceCloudRepair(device, new LPDeviceCloudRepair.RepairCallback() {
            @Override
            public void onTimeout() {
                Logger.log("Device", "ErrorDeviceInfo:repairDevice:onTimeout:" + device.uuid);
                // 自动修复超时
                device.repairStatus = 0;
                MessageDataItem messageItem = new MessageDataItem();
                messageItem.strDevUUID = device.uuid;
                messageItem.obj = "failed";
                RightFragObservable.getInstance().notifyMessage(messageItem);

                // 发送修复失败埋点
                sendAutoRepairEventTrack(device, 0);

            }

            @Override
            public void onStartRepair() {
                Logger.log("Device", "ErrorDeviceInfo:repairDevice:onStartRepair:" + device.uuid);
                // 开始修复
                device.repairStatus = 1;
                device.isFixing = true;
                MessageDataItem messageItem = new MessageDataItem();
                messageItem.strDevUUID = device.uuid;
                messageItem.obj = "start";
                RightFragObservable.getInstance().notifyMessage(messageItem);

            }

            @Override
            public void onDeviceFindSuccess() {
                Logger.log("Device", "ErrorDeviceInfo:repairDevice:onDeviceFindSuccess:" + mDeviceItem.uuid);
                // 修复后重新发现设备
                device.repairStatus = 0;
                MessageDataItem messageItem = new MessageDataItem();
                messageItem.strDevUUID = device.uuid;
                messageItem.obj = "success";
                RightFragObservable.getInstance().notifyMessage(messageItem);

                // 发送修复成功埋点
                sendAutoRepairEventTrack(device, 1);
            }

        });
        // Configured before start() is called.
        cloudRepair.setBDeviceSendReboot(false);
        cloudRepair.start();
    }


    /**
     * 发送云端重连事件监测Track
     *
     * @param device
     * @param result
     */
    private void sendAutoRepairEventTrack(DeviceItem device, int result) {
        // Collects the phone's current Wi-Fi BSSID, IP, gateway and hex-encoded SSID, using empty
        // strings where a value is missing. It then builds a repair record with type 1 and
        // automaticrecovery 1.
        if (appToggleWiFiResultItem == null) {
            appToggleWiFiResultItem = new ToggleWiFiResultAppItem();
        }
        String bssid = WifiUtils.getWifiInfo().getBSSID();
        String deviceIp = NetworkUtils.getIpAddressByWifi();
        String gateway = NetworkUtils.getGatewayByWifi();
        if (TextUtils.isEmpty(bssid)) {
            bssid = "";
        }
        appToggleWiFiResultItem.setBssid(bssid);
        if (TextUtils.isEmpty(gateway)) {
            gateway = "";
        }
        appToggleWiFiResultItem.setGateway(gateway);
        if (TextUtils.isEmpty(deviceIp)) {
            deviceIp = "";
        }
        appToggleWiFiResultItem.setIp(deviceIp);
        String appssid = WifiUtils.getCurrentSsidDecoded();
        if (TextUtils.isEmpty(appssid)) {
            appssid = "";
        }
        appToggleWiFiResultItem.setSsid(StringUtils2.stringToHex(appssid));
        boolean multicastfind = TextUtils.equals(device.multicastFindSource, "IP-Cache");
        RepairTrackItem trackItem = new RepairTrackItem();
        // 0 means the device was found only through "IP-Cache", 1 means it was found by discovery.
        trackItem.setMulticastfind(multicastfind == true ? 0 : 1);
        trackItem.setResult(result);
        trackItem.setType(1);
        trackItem.setCasecode(device.casecode);
        trackItem.setRecoverid("");
        trackItem.setAutomaticrecovery(1);

        int postTime = 0;
        boolean sendCasecode = false;
        // An empty case code means the printFormLog probe has not reported yet. The send then
        // waits 6000 ms and reads device.casecode again at send time; otherwise it is sent after 1
        // ms.
        if (TextUtils.isEmpty(device.casecode)) {
            postTime = 6000;
            sendCasecode = true;
        } else {
            sendCasecode = false;
            postTime = 1;
        }
        try {
            boolean finalSendCasecode = sendCasecode;
            // new Handler() binds to the calling thread's Looper, so the delayed report runs on
            // that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalSendCasecode) {
                        trackItem.setCasecode(device.casecode);
                    }
                    StatisticReporter.getInstance().reportRecoverDiscovery(appToggleWiFiResultItem, appToggleWiFiResultItem, device.cloudDeviceStates, trackItem);
                }
            }, postTime);
        } catch (Exception e) {
        }
    }

    /**
     * 自动恢复埋点
     */
    private void sendBeforeAutoRecoverEventTrack(DeviceItem deviceItem) {
        // Gathers the same phone-side Wi-Fi details as sendAutoRepairEventTrack and reports them
        // before recovery. multicastfind is encoded the same way: 1 for found by discovery, 0 for
        // found only through "IP-Cache".
        if (beforeAutoRecoverToggleWiFiResultItem == null) {
            beforeAutoRecoverToggleWiFiResultItem = new ToggleWiFiResultAppItem();
        }
        String bssid = WifiUtils.getWifiInfo().getBSSID();
        String deviceIp = NetworkUtils.getIpAddressByWifi();
        String gateway = NetworkUtils.getGatewayByWifi();
        if (TextUtils.isEmpty(bssid)) {
            bssid = "";
        }
        beforeAutoRecoverToggleWiFiResultItem.setBssid(bssid);
        if (TextUtils.isEmpty(gateway)) {
            gateway = "";
        }
        beforeAutoRecoverToggleWiFiResultItem.setGateway(gateway);
        if (TextUtils.isEmpty(deviceIp)) {
            deviceIp = "";
        }
        beforeAutoRecoverToggleWiFiResultItem.setIp(deviceIp);
        String appssid = WifiUtils.getCurrentSsidDecoded();
        if (TextUtils.isEmpty(appssid)) {
            appssid = "";
        }
        beforeAutoRecoverToggleWiFiResultItem.setSsid(StringUtils2.stringToHex(appssid));
        boolean multicastfind = !TextUtils.equals(deviceItem.multicastFindSource, "IP-Cache");
        RepairTrackItem trackItem = new RepairTrackItem();
        trackItem.setMulticastfind(multicastfind ? 1 : 0);
        StatisticReporter.getInstance().reportBeforeAutoRecover(beforeAutoRecoverToggleWiFiResultItem, deviceItem.cloudDeviceStates, trackItem);
    }

    /**
     * 上传App日志，上传App日志后再上传设备相关的log
     */
    private void uploadAppLogs(DeviceItem deviceItem) {
        // The manager's initialized flag is shared by all instances and is set before the upload
        // starts. Once any instance has gone through here, later calls return at once and leave
        // logInfoItem unset.
        if (ErrorDeviceManager.getInstance().isInitialized()) {
            return;
        }
        ErrorDeviceManager.getInstance().markInitialized();
        Logger.log("Device", "ErrorDeviceInfo:uploadFeedbackLogs++");
        if (logInfoItem == null) {
            logInfoItem = new LogInfoItem();
        }
        String appName = WAApplication.sInstance.getShortPackageName();
        if (!TextUtils.isEmpty(appName)) {
            // Spaces are removed from the app name, and a missing name becomes the empty string.
            appName = appName.replaceAll(" ", "");
        } else {
            appName = "";
        }
        logInfoItem.feedback_type = "FeedbackDebug";
        logInfoItem.appName = appName;
        logInfoItem.subject = "";
        logInfoItem.email = "";
        logInfoItem.desc = "";
        logInfoItem.issueType = "custom_feedback";
        logInfoItem.actionType = "wifidisconnect";
        logInfoItem.filePath = LogHelper.logsDir;
        logInfoItem.hasEmailReceivers = false;
        logInfoItem.deleteAfterUploaded = false;
        FeedbackTicketManager.getInstance().uploadLogsAsync(
                logInfoItem,
                new FeedbackTicketManager.UploadCallback() {

                    @Override
                    public void onSuccess(HttpResult result) {
                        Logger.log("Device", "ErrorDeviceInfo:uploadFeedbackLogs:onSuccess=" + result.url);
                        // Success and failure both continue to uploadEventLog, so the device
                        // report does not depend on the app logs being accepted.
                        uploadEventLog(deviceItem);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Logger.log("Device", "ErrorDeviceInfo:uploadFeedbackLogs:onFailed=" + e.getLocalizedMessage());
                        uploadEventLog(deviceItem);
                    }
                }
        );
    }

    /**
     * 上传设备相关的log
     *
     * @param deviceItem
     */
    private void uploadEventLog(DeviceItem deviceItem) {
        // Called from both the cloud upload-log reply and the app-log upload callback. It acts
        // only once both uploadLogResp and logInfoItem exist, and the shared paused flag, set
        // before sending and not cleared here, limits the report to one send.
        if (uploadLogResp != null && logInfoItem != null) {
            if (ErrorDeviceManager.getInstance().isPaused()) {
                return;
            }
            ErrorDeviceManager.getInstance().markPaused();
            String uuid = deviceItem.devStatus.uuid;
            Logger.e("Device", "ErrorDeviceInfo:uploadEventLog:externalId=" + uploadLogResp.getExternalId() + ", confirmationID=" + logInfoItem.getConfirmationID() + ",uuid=" + uuid);
            StatisticReporter.getInstance().reportWifiDisconnected(deviceItem, uploadLogResp.getExternalId(), logInfoItem.getConfirmationID());
        }
    }

    /**
     * 通知云端上传设备日志
     *
     * @param device
     */
    @SuppressLint("CheckResult")
    private void uploadLog(DeviceItem device) {

        // The flag is saved before the request is made, so each uuid gets at most one cloud log
        // request, whether that request succeeds or fails.
        boolean isCloudUploadLogged = DeviceStateCache.INSTANCE.isCloudUploadLogged(device.uuid);
        if (isCloudUploadLogged) {
            return;
        }
        DeviceStateCache.INSTANCE.saveCloudUploadLog(device.uuid, true);
        // The request uses the converted uuid and the reason "getcontroldeviceinfofail"; both
        // result handlers then try uploadEventLog.
        ApiRequest.INSTANCE.uploadLog(UpnpUuidConverter.getInstance().convert(device.uuid), "getcontroldeviceinfofail").subscribe(respJson -> {
            Logger.log("Device",
                    "ErrorDeviceInfo:notifydevice.uploadLog(" + device.uuid + "):respJson=" + respJson);
            uploadLogResp = JsonParser.JsonParserHolder.getInstance().parse(respJson, UploadLogResp.class);
            if (uploadLogResp == null) {
                uploadLogResp = new UploadLogResp();
            }
            uploadEventLog(device);
        }, error -> {
            Logger.e("Device", "ErrorDeviceInfo:notifydevice.uploadLog(" + device.uuid + "):error=" + error);
            if (uploadLogResp == null) {
                uploadLogResp = new UploadLogResp();
            }
            uploadEventLog(device);
        });

        // 上传App本地日志
        uploadAppLogs(device);
    }

    /**
     * Schedules a single check 15 000 ms later; it does not repeat.
     */
    public void execute() {
        if (checkTimer == null) {
            checkTimer = new Timer();
        }
        checkTimer.schedule(timerTask, 15 * 1000);
    }

    /**
     * Cancelling drops any pending check, and clearing the field lets execute create a new Timer.
     */
    public void stop() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

}
