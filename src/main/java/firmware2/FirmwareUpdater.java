/*
 * Runs an over-the-air firmware update for one device and reports its progress to a
 * FirmwareUpdateCallback. startUpdate sends the start request through VersionChecker, and then
 * polls a status endpoint on a main-thread Handler every five seconds until finished is set. Each
 * parsed OtaStatus goes through handleStatus: updateRemainTime estimates time left, adjusts the
 * stall timeout and acts on end states, and then updateProgress turns the status into per-stage
 * percentages. Status 8 (not in OTA) and stalls lead to checkOtaResult, which finds the device
 * again by MAC and checks its firmware and MCU versions against the targets set in the
 * constructor. The methods share lastStatus, lastStatusTime, timeoutMillis and finished.
 */
package firmware2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentalia.ota.presenter.FirmwareUpdateCallback;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import firmware3.VersionChecker;
import logging.Logger;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import ota.OtaInfo;
import ota.OtaStatus;
import app.settings.FeatureFlags;

public class FirmwareUpdater {

    /**
     * Its devStatus supplies the target versions, the MAC used to find the device again, and the
     * choice of status endpoint.
     */
    private DeviceItem device;

    /**
     * May be null, so every notification checks it first.
     */
    private FirmwareUpdateCallback listener;
    /**
     * Bound to the main looper, so every rescheduled poll runs on the main thread.
     */
    private Handler handler;

    /**
     * An empty target means that part is not compared in checkOtaResult; the constructor stores
     * empty when the device reports empty or "0".
     */
    private String targetFwVersion = "";
    private String targetMcuVersion = "";
    /**
     * Stall window: if more than this has passed since lastStatusTime, updateRemainTime runs
     * checkOtaResult. It is also the denominator for install and reboot progress, and each stage
     * resets it.
     */
    private long timeoutMillis;
    /**
     * Moves on a status-code change, on a change in download percentage, and when a reboot begins
     * after install, so elapsed time is measured from the last sign of progress.
     */
    private long lastStatusTime = System.currentTimeMillis();
    /**
     * Starts as status 8 (not in OTA) until the first parsed status replaces it.
     */
    private OtaStatus lastStatus = new OtaStatus(8, 0);

    /**
     * Reset in startUpdate; download extrapolation measures elapsed time from here.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * baseRemainMillis is the expected download time; remainOffsetMillis is added for the later
     * stages and is also the whole reboot window.
     */
    private long baseRemainMillis, remainOffsetMillis;

    private long maxDownloadMillis;

    /**
     * Delay between one status response and the next poll.
     */
    private final int retryDelayMillis;

    /**
     * Once true, pending poll runnables stop rescheduling; reportFailure and checkOtaResult set
     * it.
     */
    private boolean finished;

    public FirmwareUpdater(DeviceItem device, OtaInfo info, FirmwareUpdateCallback listener) {
        this.retryDelayMillis = 5 * 1000;
        maxDownloadMillis = 2 * 60 * 1000;
        this.finished = false;
        this.device = device;
        this.listener = listener;
        this.timeoutMillis = Integer.MAX_VALUE;
        this.timeoutMillis = 2 * 60 * 1000;
        // Without devStatus the constructor returns on the next line, which leaves both targets
        // empty and both remaining-time fields at zero.
        handler = new Handler(Looper.getMainLooper());
        // 远程版本
        if (null == device.devStatus) return;
        String newFirwmareVersion = device.devStatus.NewVer;
        // Example: NewVer "0" or "" gives an empty target, so firmware is not checked afterwards.
        targetFwVersion = TextUtils.isEmpty(newFirwmareVersion)
                || "0".equals(newFirwmareVersion) ? "" : newFirwmareVersion;
        String mcuVersion = device.devStatus.mcu_ver_new;
        targetMcuVersion = TextUtils.isEmpty(mcuVersion)
                || "0".equals(mcuVersion) ? "" : mcuVersion;

        // 配置基本的下载、安装、重启剩余时间
        long downloadBaseTime = 0;              // 下载基本耗时
        long installBaseTime = 0;               // 安装基本耗时

        // FW App版本 是否一直
        if (!TextUtils.isEmpty(targetFwVersion) || TextUtils.isEmpty(device.devStatus.dev_state)) {
            // Stage durations from OtaInfo are counted when a firmware target exists or dev_state
            // is empty; the MCU block below adds the extra durations the same way, so with both
            // targets the download time is downloadMillis plus extraDownloadMillis.
            downloadBaseTime += info.downloadMillis;
            installBaseTime += info.installMillis;
        }

        if (!TextUtils.isEmpty(targetMcuVersion) || TextUtils.isEmpty(device.devStatus.dev_state)) {
            downloadBaseTime += info.extraDownloadMillis;
            installBaseTime += info.extraInstallMillis;
        }

        long downloadRemainMillis = 0;
        long installRemainMillis = 0;

        downloadRemainMillis = downloadBaseTime;
        installRemainMillis = installBaseTime;

        // With no download estimate, 120000 ms is used instead.
        if (downloadRemainMillis > 0) {
            this.baseRemainMillis = downloadRemainMillis;
        } else {
            this.baseRemainMillis = 2 * 60 * 1000;
        }
        // The install estimate only picks between 140000 ms when it is positive and 120000 ms
        // otherwise; its own value is not kept.
        if (installRemainMillis > 0) {
            this.remainOffsetMillis = 70 * 1000 + 70 * 1000;
        } else {
            this.remainOffsetMillis = 2 * 60 * 1000;
        }

    }

    /**
     * Sets finished before notifying, so no further poll is scheduled.
     */
    private void reportFailure(OtaStatus status) {
        finished = true;
        if (listener != null) {
            listener.onUpdateFailed(status);
        }
    }


    /**
     * Set once a version-checked success is reported; later property refreshes then return early,
     * so that success is sent once.
     */
    boolean updateSucceeded = false;

    /**
     * Sets finished first, so polling stops even when it returns early. A device that can't be
     * found by MAC, or a status other than 8 (reached through the stall timeout), counts as
     * failure.
     */
    private void checkOtaResult(final OtaStatus status) {
        finished = true;
        // 如果设备没有了, 就直接返回了
        if (device == null) {
            return;
        }
        if (device.devStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(device.devStatus.mac)) {
            return;
        }
        // Looks the device up again by MAC, so success reports the live instance from
        // UpnpDeviceManager.
        final DeviceItem tmpDevice = UpnpDeviceManager.getInstance().findByMac(device.devStatus.mac);
        if (null == tmpDevice) {
            Logger.error("FIRMWARE-UPDATE", "otaFailed 000");
            if (listener != null) listener.onUpdateFailed(status);
            return;
        }
        // 8: not in OTA
        if (status.getStatus() != 8) {
            Logger.error("FIRMWARE-UPDATE", "otaFailed 1111");
            if (listener != null) listener.onUpdateFailed(status);
            return;
        }
        // With an empty dev_state, success is reported without checking versions; otherwise device
        // properties are refreshed and compared with the targets.
        if (TextUtils.isEmpty(device.devStatus.dev_state)) {
            if (status.getStatus() == 8) {
                if (listener != null) listener.onUpdateSuccess(status, tmpDevice);
            } else {
                Logger.error("FIRMWARE-UPDATE", "otaFailed 6666");
                if (listener != null) listener.onUpdateSuccess(status, tmpDevice);
            }
        } else {
            // 平台升级判断
            DeviceSettingAction.refreshDeviceProperty(tmpDevice, new DeviceSettingAction.DevicePropertyCallback() {

                @Override
                public void onFailure(Throwable error) {
                    // If the property request fails, the update is reported as failed.
                    Logger.error("FIRMWARE-UPDATE", "GoogleOTA requestDeviceProperty onFailed:" + error.getLocalizedMessage());
                    if (listener != null) listener.onUpdateFailed(status);
                }

                @Override
                public void onSuccess(String message,DeviceProperty deviceProperty) {
                    Logger.error("FIRMWARE-UPDATE", "request device property success");

                    // 如果获取不到版本信息, 默认失败
                    if (deviceProperty == null) {
                        Logger.error("FIRMWARE-UPDATE", "otaFailed 2222");
                        if (listener != null) listener.onUpdateFailed(status);
                        return;
                    }
                    // Stores the fresh properties on the found device before the comparison; that
                    // device is then passed to onUpdateSuccess.
                    tmpDevice.devStatus = deviceProperty;
                    Logger.error("FIRMWARE-UPDATE", "GoogleOTA lastStatus = " + lastStatus.getStatus() + ", otaStatus = " + status.getStatus());

                    if (updateSucceeded) {
                        return;
                    }

                    Logger.error("FIRMWARE-UPDATE", "GoogleOTA firmwareUpdateFinish targetFWVersion: " + targetFwVersion + " fimrware: " + deviceProperty.firmware + "  targetMCUVersion: " + targetMcuVersion + "  mcu_ver: " + deviceProperty.mcu_ver);

                    // Only non-empty targets are compared; for example, target "1.2" against
                    // reported firmware "1.1" fails.
                    if (!TextUtils.isEmpty(targetFwVersion) && !targetFwVersion.equals(deviceProperty.firmware)) {
                        Logger.error("FIRMWARE-UPDATE", "GoogleOTA otaFailed 3333");
                        if (listener != null) listener.onUpdateFailed(status);
                        return;
                    }
                    if (!TextUtils.isEmpty(targetMcuVersion) && !targetMcuVersion.equals(deviceProperty.mcu_ver)) {
                        Logger.error("FIRMWARE-UPDATE", "GoogleOTA otaFailed 4444");
                        if (listener != null) listener.onUpdateFailed(status);
                        return;
                    }
                    // On a match every stage is shown as complete with no time left; a final
                    // progress event goes out before success.
                    status.setDownloadProgress(100);
                    status.setInstallProgress(100);
                    status.setRebootProgress(100);
                    status.setRemainMillis(0);
                    if (listener != null) {
                        updateSucceeded = true;
                        listener.onUpdateProgress(status);
                        listener.onUpdateSuccess(status, tmpDevice);
                    }
                }
            });
        }
    }

    /**
     * The stall check runs first and does not return, so the status branch below still runs after
     * checkOtaResult.
     */
    private void updateRemainTime(OtaStatus otaStatus) {
        if (otaStatus == null) return;
        long remainMillis = 0;
        long curentTime = System.currentTimeMillis();
        long past2 = curentTime - lastStatusTime;
        if (past2 > timeoutMillis) {
            // 执行最终验证操作
            checkOtaResult(otaStatus);
        }
        if (otaStatus.getStatus() == 1) { // download
            // During download the stall window is 600000 ms when dev_state is empty, else 120000
            // ms.
            timeoutMillis = computeTimeoutMillis();
            // lastStatusTime moves only when the percentage changes, so a download stuck at one
            // value times out.
            if (otaStatus.getDownloaded() != lastStatus.getDownloaded()) {
                lastStatusTime = System.currentTimeMillis();
            }
            // At 0% no estimate is set, because the division needs a non-zero percentage.
            if (otaStatus.getDownloaded() > 0) {
                long past1 = System.currentTimeMillis() - startTime;
                // Extrapolates the full download from the share done. Example: 25% after 30000 ms
                // gives 120000 ms; with base 120000 and offset 140000 the total is 380000, so
                // 350000 ms remain.
                float downloadTime = 100.0f / otaStatus.getDownloaded() * past1;
                float downloadCost = downloadTime;
                long totalTime = (long) (baseRemainMillis + downloadCost + remainOffsetMillis);
                remainMillis = totalTime - past1;

                Logger.error("FIRMWARE-UPDATE", "GoogleOTA past" + past1 + "  has downloaded " + otaStatus.getDownloaded() + "  download time " + downloadTime + "  total time " + totalTime + "   remain time " + remainMillis);
                otaStatus.setRemainMillis(remainMillis);

            }
        } else if (otaStatus.getStatus() == 3) { // install
            // Install counts down from base plus offset, measured from lastStatusTime.
            timeoutMillis = baseRemainMillis + remainOffsetMillis;
            long past1 = System.currentTimeMillis() - lastStatusTime;
            long totalTime = baseRemainMillis + remainOffsetMillis;
            remainMillis = totalTime - past1;
            otaStatus.setRemainMillis(remainMillis);
            Logger.error("FIRMWARE-UPDATE", "GoogleOTA past" + past1 + "  total time" + totalTime + "   remain time" + remainMillis);

        } else if (otaStatus.getStatus() == 6) { // reboot
            timeoutMillis = remainOffsetMillis;
            // handleStatus runs before pollUpdateStatus replaces lastStatus, so on the first
            // reboot response lastStatus is still install, and the reboot countdown restarts here.
            if (lastStatus.getStatus() == 3) {
                lastStatusTime = System.currentTimeMillis();
            }

            long past1 = System.currentTimeMillis() - lastStatusTime;
            long totalTime = remainOffsetMillis;
            remainMillis = totalTime - past1;
            otaStatus.setRemainMillis(remainMillis);
            Logger.error("FIRMWARE-UPDATE", "GoogleOTA past" + past1 + "  total time" + totalTime + "   remain time" + remainMillis);

        } else if (otaStatus.getStatus() == 2 || otaStatus.getStatus() == 5) {
            // Status codes 2 and 5 are end states that count as failure.
            Logger.error("FIRMWARE-UPDATE", "GoogleOTA otaFailed 5555");
            reportFailure(otaStatus);
        } else if (otaStatus.getStatus() == 8) { // not in OTA
            // If the device can't be found by MAC, this returns without setting finished, so
            // polling goes on.
            DeviceItem actDevice = device.devStatus == null ? null
                    : UpnpDeviceManager.getInstance().findByMac(device.devStatus.mac);
            if (actDevice == null) {
                Logger.error("FIRMWARE-UPDATE", "GoogleOTA MV_UP_STATUS_NOT_IN_OTA  getDeviceItemByMac device = null");
                return;
            }

            checkOtaResult(otaStatus);

        } else if (otaStatus.getStatus() == 9) { // firmware retry failed
            // Code 9 (firmware retry failed) counts as failure too.
            Logger.error("FIRMWARE-UPDATE", "GoogleOTA firmware retry failed otaFailed");
            reportFailure(otaStatus);
        }
    }

    /**
     * 升级状态查询
     */
    private void pollUpdateStatus() {
        // The V2 status endpoint is used when the feature flag is on or the device reports
        // bHasgc4aVer.
        RequestParams requestParams = RequestParams.forDevice(device);
        String path = RequestParams.getBaseUrl(FirmwareUpdater.this.device) + "getMvRomDownloadStatus";
        if (FeatureFlags.mvRomDownloadV2) {
            path = RequestParams.getBaseUrl(FirmwareUpdater.this.device) + "getMvRomDownloadV2Status";
        } else if (device.devStatus != null) {
            if (device.devStatus.bHasgc4aVer) {
                path = RequestParams.getBaseUrl(FirmwareUpdater.this.device) + "getMvRomDownloadV2Status";
            }
        }

        requestParams.request(path, new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                // The response body is read from rsp.url and parsed into an OtaStatus.
                if (data!=null&&data instanceof HttpResult) {
                    HttpResult rsp = (HttpResult) data;
                    Logger.error("FIRMWARE-UPDATE", "getDeviceUpdateStatus onSuccess " + rsp.url);
                    OtaStatus otaStatus = OtaStatus.parse(rsp.url);
                    // Handled before lastStatus and lastStatusTime are updated below, so the stage
                    // logic can still compare against the previous status.
                    handleStatus(otaStatus);
                    // The next poll is scheduled every time; the runnable skips it if finished was
                    // set in the meantime.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!finished) {
                                pollUpdateStatus();
                            }
                        }
                    }, retryDelayMillis);
                    // State is replaced only when the status code changes, so repeated responses
                    // in one stage keep that stage's clock; a null parse keeps the old state.
                    if (otaStatus == null || lastStatus != null && otaStatus.getStatus() == lastStatus.getStatus()) {
                        return;
                    }
                    lastStatus = otaStatus;
                    lastStatusTime = System.currentTimeMillis();
                    return;
                }
                // Any response that is not an HttpResult goes down the error path.
                onError2(new Exception("err"));
            }

            @Override
            public void onError2(Exception error) {
                Logger.error("FIRMWARE-UPDATE", "getMvRomDownloadV2Status onFailure " + error.getLocalizedMessage());
                // The last known status is handled again, so the estimates and stall check still
                // advance while requests fail, and then polling retries.
                handleStatus(lastStatus);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            pollUpdateStatus();
                        }
                    }
                }, retryDelayMillis);
            }
        });
    }

    /**
     * Ten minutes when dev_state is empty, two minutes otherwise; used as the download stall
     * window.
     */
    private long computeTimeoutMillis() {
        return device != null && device.devStatus != null && TextUtils.isEmpty(device.devStatus.dev_state)
                ? 600000 : 2 * 60 * 1000;
    }

    /**
     * Remaining time runs first because it may change timeoutMillis, which updateProgress divides
     * by.
     */
    private void handleStatus(OtaStatus otaStatus) {
        if (otaStatus == null) return;
        updateRemainTime(otaStatus);
        updateProgress(otaStatus);
    }

    /**
     * Updates progress for different stages of firmware installation
     * Amongst the stages are:
     * 1) Downloading firmware packages
     * 2) Installing firmware packages
     * 3) Rebooting to activate installation
     *
     * @param otaStatus an entity containing firmware progress and status
     */
    private void updateProgress(OtaStatus otaStatus) {
        if (otaStatus == null) {
            return;
        }
        // Stage progress is time since lastStatusTime as a share of the timeout, capped at 100.
        // Example: 35000 ms of a 140000 ms window gives 25.
        float past = System.currentTimeMillis() - lastStatusTime;
        float totalTime = timeoutMillis;
        int progress = (int) (past / totalTime * 100);
        //Using "Elapsed time"/"Timeout"
        if (progress > 100) {
            progress = 100;
        }
        if (otaStatus.getStatus() == 1) { // download
            otaStatus.setInstallProgress(0);
            otaStatus.setRebootProgress(0);
            // Download progress comes from the device's own percentage; it is sent only if it is
            // not below lastStatus's value, so the bar doesn't move backwards.
            otaStatus.setDownloadProgress((int) otaStatus.getDownloaded());
            if (lastStatus != null && otaStatus.getDownloaded() >= lastStatus.getDownloaded()) {
                if (listener != null) listener.onUpdateProgress(otaStatus);
            }
        } else if (otaStatus.getStatus() == 3) { // install
            otaStatus.setDownloadProgress(100);
            otaStatus.setInstallProgress(progress);
            otaStatus.setRebootProgress(0);
            if (listener != null) listener.onUpdateProgress(otaStatus);
        } else if (otaStatus.getStatus() == 6) { // reboot
            otaStatus.setDownloadProgress(100);
            otaStatus.setInstallProgress(100);
            otaStatus.setRebootProgress(progress);
            if (listener != null) listener.onUpdateProgress(otaStatus);
        }
    }

    /**
     * Polling starts whether the start request succeeds or fails; a non-HttpResult reply takes the
     * failure path. Both paths reset the clocks first.
     */
    public void startUpdate() {
        if (device == null) return;
        Logger.error("FIRMWARE-UPDATE", "firmwareStartUpdate targetFWVersion: " + targetFwVersion + "  targetMCUVersion: " + targetMcuVersion);
        VersionChecker.requestVersionEntry(device, new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                if (!(data instanceof HttpResult)) {
                    onError2(new Exception("err"));
                    return;
                }
                Logger.error("FIRMWARE-UPDATE", "getMvRemoteUpdateStart onSuccess " + ((HttpResult) data).url);
                lastStatusTime = System.currentTimeMillis();
                startTime = System.currentTimeMillis();
                pollUpdateStatus();
            }

            @Override
            public void onError2(Exception error) {
                Logger.error("FIRMWARE-UPDATE", "getMvRemoteUpdateStart onFailure " + error.getLocalizedMessage());
                lastStatusTime = System.currentTimeMillis();
                startTime = System.currentTimeMillis();
                pollUpdateStatus();
            }
        });
    }
}
