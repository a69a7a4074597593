/*
 * Drives a device firmware update. startUpdate asks VersionChecker to start, then
 * pollDownloadStatus fetches the status over HTTP and reschedules itself five seconds after each
 * response until finished is set. Each parsed OtaStatus goes through handleStatus: checkProgress
 * applies per-state timeouts, estimates the remaining time and picks result codes, and
 * reportProgress turns elapsed time into percentages for the callback. The update ends in
 * completeUpdate, which finds the device again by MAC and reports success, or in onUpdateFailed.
 * lastUpdateTime, timeoutMs and currentStatus are shared by all these steps, and delayed work runs
 * on a main-looper Handler.
 */
package com.zentalia.ota.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.settings.FeatureFlags;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;

import firmware3.VersionChecker;

import logging.Logger;

import ota.OtaInfo;
import ota.OtaStatus;

public class FirmwareUpdatePresenter {

    private DeviceItem device;
    private FirmwareUpdateCallback listener;

    /**
     * Starts as new OtaStatus(8, 0) and is replaced by each parsed poll result only after
     * handleStatus has run on it, so inside checkProgress and reportProgress it still holds the
     * previous status.
     */
    private OtaStatus currentStatus = new OtaStatus(8, 0);

    /**
     * Set to empty when devStatus reports no new version or "0"; only parts with a target version
     * add their otaInfo times to the estimates.
     */
    private String targetFwVersion = "";
    private String targetMcuVersion = "";

    /**
     * Allowed time in ms since lastUpdateTime. Once it is exceeded, checkProgress treats the
     * update as timed out. The constructor sets it to the two-minute default, and checkProgress
     * changes it for each state.
     */
    private long timeoutMs = Integer.MAX_VALUE;
    /**
     * Reset when the start request returns, when a poll brings a new state, and on some progress
     * changes; timeouts, remaining times and reportProgress percentages all count from it.
     */
    private long lastUpdateTime = System.currentTimeMillis();
    private Handler handler;
    /**
     * Once true, pending poll runnables stop rescheduling.
     */
    private boolean finished = false;
    private boolean updating = false;

    /**
     * Used only for the remaining-time estimate in state 1.
     */
    private long startTime = System.currentTimeMillis();
    private final int pollIntervalMs = 5 * 1000;

    private long defaultTimeoutMs = 2 * 60 * 1000;

    private long downloadEstimateMs = 0;
    private long installEstimateMs = 0;

    /**
     * waitForReboot checks for the device on its first 15 runs; on the 16th it stops looking and
     * completes with the status as it is.
     */
    private int rebootCheckCount = 0;
    private final int maxRebootChecks = 15;

    boolean succeeded = false;

    /**
     * Set by the first parsed poll. After that, a failed poll re-runs handleStatus on
     * currentStatus so that timeouts still fire. Before it, a failed poll fails the update with
     * code 2 once timeoutMs has passed.
     */
    private boolean statusReceived = false;

    /**
     * If device or its devStatus is null, reports failure with resultCode 2 right away and leaves
     * the target versions and estimates at their initial values.
     */
    public FirmwareUpdatePresenter(DeviceItem device, OtaInfo otaInfo, FirmwareUpdateCallback listener) {
        this.device = device;
        this.listener = listener;

        updating = false;
        timeoutMs = defaultTimeoutMs;
        handler = new Handler(Looper.getMainLooper());

        if (device == null) {
            if (listener != null) {
                currentStatus.resultCode = 2;
                listener.onUpdateFailed(currentStatus);
            }
            return;
        }

        if (device.devStatus == null) {
            if (listener != null) {
                currentStatus.resultCode = 2;
                listener.onUpdateFailed(currentStatus);
            }
            return;
        }

        String fwVer = device.devStatus.NewVer;
        if (TextUtils.isEmpty(fwVer) || "0".equals(fwVer)) {
            targetFwVersion = "";
        } else {
            targetFwVersion = device.devStatus.NewVer;
        }

        String mcuVer = device.devStatus.mcu_ver_new;
        if (TextUtils.isEmpty(mcuVer) || "0".equals(mcuVer)) {
            targetMcuVersion = "";
        } else {
            targetMcuVersion = device.devStatus.mcu_ver_new;
        }

        // With neither target version, both sums stay 0 and each estimate falls back to 120 000
        // ms.
        long downloadSumSeconds = 0;
        long installSumSeconds = 0;
        if (!TextUtils.isEmpty(targetFwVersion)) {
            downloadSumSeconds += otaInfo.fwDownloadTime;
            installSumSeconds += otaInfo.fwInstallTime;
        }
        if (!TextUtils.isEmpty(targetMcuVersion)) {
            downloadSumSeconds += otaInfo.mcuDownloadTime;
            installSumSeconds += otaInfo.mcuInstallTime;
        }
        if (downloadSumSeconds > 0) {
            downloadEstimateMs = downloadSumSeconds;
        } else {
            downloadEstimateMs = 2 * 60 * 1000;
        }
        // Any positive install sum gives a fixed 140 000 ms; the size of the sum is not used
        // beyond that.
        if (installSumSeconds > 0) {
            installEstimateMs = 70 * 2 * 1000;
        } else {
            installEstimateMs = 2 * 60 * 1000;
        }
    }

    private void prepareDevice(DeviceItem m) {
    }

    /**
     * Setting finished means the next scheduled poll does not run.
     */
    private void reportFailure(OtaStatus status) {
        finished = true;
        if (listener != null) {
            listener.onUpdateFailed(status);
        }
    }

    /**
     * Shared end point for checkProgress and waitForReboot. It looks the device up by MAC in the
     * UPnP list and then the slave list. It reports success only if a device is found and the
     * state is 8 or 6; otherwise onUpdateFailed receives the status unchanged.
     */
    private void completeUpdate(OtaStatus status) {
        finished = true;
        if (device == null || device.devStatus == null || TextUtils.isEmpty(device.devStatus.mac)) {
            if (listener != null) {
                listener.onUpdateFailed(status);
            }
            return;
        }

        DeviceItem m = UpnpDeviceManager.getInstance().findByMac(device.devStatus.mac);
        if (m == null) {
            m = SlaveListDeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
        }

        if (m == null) {
            Logger.e("FIRMWARE-UPDATE", "otaFailed 000");
            if (listener != null) {
                listener.onUpdateFailed(status);
            }
            return;
        }

        if (status.getState() != 8
                && status.getState() != 6) {
            Logger.e("FIRMWARE-UPDATE", "otaFailed 1111");
            if (listener != null) {
                listener.onUpdateFailed(status);
            }
            return;
        }

        prepareDevice(m);

        // 进度全部置为100，不能一直停在0%
        status.setDownloadPercent(100);
        status.setInstallPercent(100);
        status.setRebootPercent(100);
        status.setRemainingTime(0);

        // 重置新版本标识
        m.devInfoExt.setVerUpdateFlag(0);

        // succeeded and resultCode 1 are set only when a listener exists; the progress callback
        // with all values at 100 is sent before the success callback.
        if (listener != null) {
            succeeded = true;
            status.resultCode = 1;
            listener.onUpdateProgress(status);
            listener.onUpdateSuccess(status, m);
        }
    }

    private void checkProgress(OtaStatus status) {

        // On timeout, state 1 gives code 6, state 3 gives 7 and any other state 8. Only code 8
        // goes to waitForReboot. Codes 6 and 7 go to completeUpdate, which reports them as
        // failures because their states are neither 8 nor 6.
        if ((System.currentTimeMillis() - lastUpdateTime) > timeoutMs) {
            Logger.e("FIRMWARE-UPDATE", "ZentaliaOTA timeout otaStatus=" + status.getState());
            finished = true;
            if (status.getState() == 1) {
                status.resultCode = 6;
            } else if (status.getState() == 3) {
                status.resultCode = 7;
            } else {
                status.resultCode = 8;
            }

            if (status.resultCode == 8) {
                waitForReboot(status);
            } else {
                completeUpdate(status);
            }
            return;
        }

        if (status.getState() == 1) {
            timeoutMs = defaultTimeoutMs;

            // In state 1 the clock restarts only when download progress differs from the previous
            // status, so a stalled download times out after defaultTimeoutMs.
            if (currentStatus != null && status.getDownloadProgress() != currentStatus.getDownloadProgress()) {
                lastUpdateTime = System.currentTimeMillis();
            }
            if (status.getDownloadProgress() > 0) {
                long past = (System.currentTimeMillis() - startTime);
                // Projects download time from the fraction done: after 30 000 ms at 25%, v = 100 /
                // 25 × 30 000 = 120 000. With both estimates at 120 000, total = 360 000 and
                // remain = 330 000.
                float v = 100f / (status.getDownloadProgress()) * past;
                long total = (long) (downloadEstimateMs + v + installEstimateMs);
                long remain = total - past;
                Logger.e("FIRMWARE-UPDATE", "ZentaliaOTA past" + past + "  has downloaded " + status.getDownloadProgress() + "  download time " + v + "  total time " + total + "   remain time " + remain);
                status.setRemainingTime(remain);
            }
        } else if (status.getState() == 3) {
            // Timeout and total both become the sum of the estimates: with both at 120 000 ms and
            // 60 000 ms elapsed since lastUpdateTime, remain is 180 000.
            timeoutMs = downloadEstimateMs + installEstimateMs;
            long past = (System.currentTimeMillis() - lastUpdateTime);
            long total = downloadEstimateMs + installEstimateMs;
            long remain = total - past;
            status.setRemainingTime(remain);
            Logger.e("FIRMWARE-UPDATE", "ZentaliaOTA past" + past + "  total time" + total + "   remain time" + remain);
        } else if (status.getState() == 6) {
            updating = true;
            timeoutMs = installEstimateMs;
            timeoutMs = 3 * 60 * 1000;
            // Restarting the clock on the switch from state 3 makes the 180 000 ms window count
            // from the change; 30 000 ms later the remaining time is 150 000.
            if (currentStatus != null && currentStatus.getState() == 3) {
                lastUpdateTime = System.currentTimeMillis();
            }
            long past = (System.currentTimeMillis() - lastUpdateTime);
            long total = timeoutMs;
            long remain = total - past;
            status.setRemainingTime(remain);
            Logger.e("FIRMWARE-UPDATE", "ZentaliaOTA past" + past + "  total time" + total + "   remain time" + remain);
        } else if (status.getState() == 2 || status.getState() == 5) {
            Logger.e("FIRMWARE-UPDATE", "ZentaliaOTA otaFailed 5555");
            if (status.getState() == 2) {
                status.resultCode = 3;
            } else if (status.getState() == 5) {
                status.resultCode = 4;
            }
            reportFailure(status);
        } else if (status.getState() == 8) {
            // If the device is not listed yet, nothing is set and a later poll retries.
            DeviceItem m = UpnpDeviceManager.getInstance().findByMac(device.devStatus.mac);
            if (m == null) {
                m = SlaveListDeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
            }
            if (m == null) {
                Logger.e("FIRMWARE-UPDATE", "ZentaliaOTA MV_UP_STATUS_NOT_IN_OTA  getDeviceItemByMac device = null");
                return;
            }
            finished = true;
            status.resultCode = 1;
            completeUpdate(status);
        } else if (status.getState() == 9) {
            Logger.e("FIRMWARE-UPDATE", "ZentaliaOTA firmware retry failed otaFailed");
            status.resultCode = 5;
            reportFailure(status);
        }
    }

    private void pollDownloadStatus() {
        RequestParams params = RequestParams.create(device);
        String url = RequestParams.getBaseUrl(device) + "getMvRomDownloadStatus";

        // Uses the V2 status endpoint when the feature flag is on, or when the flag is off and the
        // device reports bHasgc4aVer; otherwise it uses the original endpoint.
        if (FeatureFlags.useRomDownloadV2) {
            url = RequestParams.getBaseUrl(device) + "getMvRomDownloadV2Status";
        } else {
            if (device.devStatus != null && device.devStatus.bHasgc4aVer) {
                url = RequestParams.getBaseUrl(device) + "getMvRomDownloadV2Status";
            }
        }

        params.httpGet(url, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                Logger.e("FIRMWARE-UPDATE", "getMvRomDownloadV2Status onFailure " + error.getLocalizedMessage());
                if (statusReceived) {
                    handleStatus(currentStatus);
                } else if ((System.currentTimeMillis() - lastUpdateTime) > timeoutMs) {
                    currentStatus.resultCode = 2;
                    reportFailure(currentStatus);
                }
                // Scheduled even after reportFailure; the finished check inside the runnable stops
                // further polling.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            pollDownloadStatus();
                        }
                    }
                }, pollIntervalMs);
            }

            @Override
            public void onSuccess2(Object response) {
                // A null or non-HttpResult response goes through onError2, which schedules the
                // next poll itself, so returning here avoids posting a second one.
                if (response == null || !(response instanceof HttpResult)) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpPxResult = (HttpResult) response;
                Logger.e("FIRMWARE-UPDATE", "getMvRomDownloadV2Status onSuccess " + httpPxResult.body);
                OtaStatus otaStatus = OtaStatus.parse(httpPxResult.body == null ? null : new String(httpPxResult.body));

                if (otaStatus != null) {
                    statusReceived = true;
                    handleStatus(otaStatus);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            pollDownloadStatus();
                        }
                    }
                }, pollIntervalMs);

                // Must be computed before currentStatus is replaced, because it compares against
                // the previous state. A null parse result never counts as the same state, so it
                // also restarts lastUpdateTime.
                boolean sameState = otaStatus != null && currentStatus != null && otaStatus.getState() == currentStatus.getState();

                if (otaStatus != null) {
                    currentStatus = otaStatus;
                }

                if (sameState) {
                    return;
                }

                lastUpdateTime = System.currentTimeMillis();
            }
        });
    }

    private void waitForReboot(OtaStatus status) {
        if (handler == null) {
            handler = new Handler();
        }
        // Runs once a second. When the device is listed again, states 8 and 6 get code 1, and 6 is
        // rewritten to 8 so that completeUpdate accepts it as success.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.e("FIRMWARE-UPDATE", "ZentaliaOTA device reboot last check status.");
                rebootCheckCount++;
                if (rebootCheckCount > maxRebootChecks) {
                    completeUpdate(status);
                    return;
                }
                DeviceItem m = UpnpDeviceManager.getInstance().findByMac(device.devStatus.mac);
                if (m == null) {
                    m = SlaveListDeviceManager.getInstance().getDeviceByMac(device.devStatus.mac);
                }
                if (m == null) {
                    waitForReboot(status);
                    return;
                }
                if (status.getState() == 8
                        || status.getState() == 6) {
                    status.resultCode = 1;
                }

                if (status.getState() == 6) {
                    status.setState(8);
                }

                completeUpdate(status);
            }
        }, 1000);
    }

    private void reportProgress(OtaStatus status) {
        if (status == null) {
            return;
        }

        // Elapsed time since lastUpdateTime over timeoutMs, capped at 100: 90 000 ms into a 180
        // 000 ms window gives 50.
        float p = (System.currentTimeMillis() - lastUpdateTime + 0f) / timeoutMs * 100;
        int percent = (int) p;
        if (percent > 100) {
            percent = 100;
        }
        if (status.getState() == 1) {
            // 下载阶段只更新下载进度
            status.setInstallPercent(0);
            status.setRebootPercent(0);
            status.setDownloadPercent(status.getDownloadProgress());

            // Download progress is sent only when it has not dropped below the previous status;
            // states other than 1, 3 and 6 send no progress.
            if (currentStatus != null && status.getDownloadProgress() >= currentStatus.getDownloadProgress()) {
                if (listener != null) {
                    listener.onUpdateProgress(status);
                }
            }
        } else if (status.getState() == 3) {
            status.setDownloadPercent(100);
            status.setInstallPercent(percent);
            status.setRebootPercent(0);
            if (listener != null) {
                listener.onUpdateProgress(status);
            }
        } else if (status.getState() == 6) {
            status.setDownloadPercent(100);
            status.setInstallPercent(100);
            status.setRebootPercent(percent);
            if (listener != null) {
                listener.onUpdateProgress(status);
            }
        }
    }

    /**
     * Public entry, also used to re-check on poll errors. checkProgress must run first, because it
     * sets the timeoutMs and remaining time that reportProgress then uses.
     */
    public void handleStatus(OtaStatus status) {
        checkProgress(status);
        reportProgress(status);
    }

    /**
     * Both timestamps are reset on either outcome, but polling begins only when the response is an
     * HttpResult; a null device makes the call do nothing.
     */
    public void startUpdate() {
        if (device == null) {
            return;
        }
        Logger.e("FIRMWARE-UPDATE", "firmwareStartUpdate targetFWVersion: " + targetFwVersion + "  targetMCUVersion: " + targetMcuVersion);

        VersionChecker.requestVersionEntry(
                device,
                new NoOpCallback() {
                    @Override
                    public void onError2(Exception error) {
                        Logger.e("FIRMWARE-UPDATE", "getMvRemoteUpdateStart onFailure " + error.getLocalizedMessage());
                        lastUpdateTime = System.currentTimeMillis();
                        startTime = System.currentTimeMillis();
                        currentStatus.resultCode = 2;
                        reportFailure(currentStatus);
                    }

                    @Override
                    public void onSuccess2(Object response) {
                        if (!(response instanceof HttpResult)) {
                            onError2(new Exception("err"));
                            return;
                        }
                        Logger.e("FIRMWARE-UPDATE", "getMvRemoteUpdateStart onSuccess " + ((HttpResult) response).body);
                        lastUpdateTime = System.currentTimeMillis();
                        startTime = System.currentTimeMillis();
                        pollDownloadStatus();
                    }
                });
    }
}
