/*
 * Runs an over-the-air firmware and MCU update on one device and reports how it goes to an
 * UpdateListener. startUpdate sends the start request, then begins polling the device's download
 * status on the main looper, whether that request succeeds or fails. Each polled status goes
 * through processStatus: applyStatus handles timeouts, remaining-time estimates and end states,
 * and reportProgress turns the status into phase percentages for the listener. previousStatus,
 * lastActivityTime and timeoutMillis are shared across polls, and the stopped flag ends
 * re-polling. On completion, verifyUpdate fetches the device status again and compares its
 * versions with the targets worked out in the constructor.
 */
package firmware;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galsaza.action.ota2.model.LPOTAConfiguration;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;

import app.net.HttpResult;
import app.net.RequestParams;

import firmware.api.DeviceStatusFetcher;
import firmware.api.RequestEncoder;
import firmware.api.ResponseCallback;
import firmware.ota.OtaStatus;

import logging.Logger;

import java.nio.charset.StandardCharsets;

public class FirmwareUpdater {
    private static final String TAG = "FIRMWARE-UPDATE";

    /**
     * Codes compared with OtaStatus.getStatus; a code not listed here falls through both switches
     * with nothing done.
     */
    private static final int MV_UP_STATUS_UNKNOWN = 0;
    private static final int MV_UP_STATUS_DOWNLOADING = 1;
    private static final int MV_UP_STATUS_DOWNLOAD_FAILED = 2;
    private static final int MV_UP_STATUS_WRITING = 3;
    private static final int MV_UP_STATUS_WRITE_FAILED = 5;
    private static final int MV_UP_STATUS_REBOOTING = 6;
    private static final int MV_UP_STATUS_REBOOTING_END = 8;

    private DeviceItem device;
    private Handler handler;
    private UpdateListener listener;
    /**
     * Starts as UNKNOWN, so the first poll sends false as its flag; it is re-processed whenever a
     * poll fails.
     */
    private OtaStatus previousStatus = new OtaStatus(MV_UP_STATUS_UNKNOWN, 0);
    private int lastDownloadProgress = 0;
    /**
     * 当前OTA状态操作的超时时间
     */
    private long timeoutMillis = Integer.MAX_VALUE;

    /**
     * 上一次状态更新时间
     */
    private long lastActivityTime = System.currentTimeMillis();
    /**
     * Empty means no firmware install is expected, and verifyUpdate then skips the firmware
     * version comparison; the same holds for targetMcuVersion.
     */
    private String targetFirmwareVersion = "";
    private String targetMcuVersion = "";
    private String lastMessage = "";
    /**
     * Set by stopWithFailure, verifyUpdate and release; checked before each re-poll and between
     * applyStatus and reportProgress.
     */
    private boolean stopped = false;

    /**
     * Reset when the start request answers; used only by the download remaining-time estimate.
     */
    private long startTime = System.currentTimeMillis();
    private int pollIntervalMillis = 5000;

    /**
     * 最大等待时间 (ms)
     */
    private long maxWaitMillis = 120000;
    /**
     * 固件更新时长 (ms)
     */
    private long writeTimeMillis = 0;
    /**
     * 重启时长 (ms)
     */
    private long rebootTimeMillis = 0;

    /**
     * Returns early when the device has no status, leaving both targets empty and both durations
     * at 0.
     */
    public FirmwareUpdater(DeviceItem device, LPOTAConfiguration config) {
        this.device = device;
        this.listener = listener;
        this.timeoutMillis = maxWaitMillis;
        this.handler = new Handler(Looper.getMainLooper());

        DeviceProperty status = device.devStatus;
        if (status == null) {
            return;
        }

        String newFirmwareVersion = config.firmwareType;
        // 获取当前设备能升级的版本
        String newFWVersion = status.NewVer;
        // 若当前设备不能升级
        if (TextUtils.isEmpty(newFWVersion) || "0".equals(newFWVersion)) {
            targetFirmwareVersion = "";
        } else {
            targetFirmwareVersion = newFWVersion;
        }

        String newMCUVersion = device.devStatus.mcu_ver_new;
        // 若当前设备不能升级
        if (TextUtils.isEmpty(newMCUVersion) || "0".equals(newMCUVersion)) {
            targetMcuVersion = "";
        } else {
            targetMcuVersion = newMCUVersion;
        }

        // Adds the configured write and reboot times of each component that will be installed.
        long write_timeout = 0;
        long reboot_timeout = 0;
        if (!TextUtils.isEmpty(targetFirmwareVersion)) {
            write_timeout += config.firmWareWriteTime;
            reboot_timeout += config.firmWareRebootTime;
        }
        if (!TextUtils.isEmpty(targetMcuVersion)) {
            write_timeout += config.mcuWriteTime;
            reboot_timeout += config.mcuRebootTime;
        }

        // With firmware write 60000 and MCU write 30000 this gives 90000; with no target the sum
        // is 0 and maxWaitMillis (120000) is used instead.
        if (write_timeout > 0) {
            writeTimeMillis = write_timeout;
        } else {
            writeTimeMillis = maxWaitMillis;
        }

        if (reboot_timeout > 0) {
            rebootTimeMillis = reboot_timeout;
        } else {
            rebootTimeMillis = maxWaitMillis;
        }
    }

    /**
     * Clears every pending post on the handler so no queued poll runs, then reports the status
     * through onStop.
     */
    private void stopWithFailure(OtaStatus status) {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onStop(status);
        }
    }

    /**
     * Sets stopped first, so queued polls return without polling again. A failure goes to onStop;
     * success goes to onStatus and then onStart.
     */
    private void verifyUpdate(OtaStatus otaStatus) {
        stopped = true;

        // Returns without notifying the listener when there is no mac to look the device up by.
        if (device == null || device.devStatus == null || TextUtils.isEmpty(device.devStatus.mac)) {
            return;
        }

        DeviceItem item = UpnpDeviceManager.getInstance().findByMac(device.devStatus.mac);
        if (item == null) {
            // 通过mac地址在upnp库，找不到对应的设备，升级失败
            Logger.e(TAG, "otaFailed 000");
            if (listener != null) {
                listener.onStop(otaStatus);
            }
        } else {
            // Reached with another status when applyStatus ran out of time, so a timeout counts as
            // a failure.
            if (otaStatus.getStatus() != MV_UP_STATUS_REBOOTING_END) {
                Logger.e(TAG, "otaFailed 1111");
                if (listener != null) {
                    listener.onStop(otaStatus);
                }
            } else {
                // 再用getstatusEx接口获取固件版本，如果跟最新固件版本一致，升级成功
                DeviceStatusFetcher.getInstance().fetchStatus(item, new DeviceStatusFetcher.StatusCallback() {
                    @Override
                    public void onSuccess(DeviceProperty devStatus) {
                        if (devStatus == null) {
                            Logger.e(TAG, "otaFailed 2222");
                            if (listener != null) {
                                listener.onStop(otaStatus);
                            }
                        } else {
                            // Stores the fetched status on the looked-up item, which is the item
                            // handed to onStart.
                            item.devStatus = devStatus;

                            Logger.e(TAG, "firmwareUpdateFinish targetFWVersion: " + targetFirmwareVersion +
                                    " fimrware: " + devStatus.firmware + "  targetMCUVersion: " + targetMcuVersion + "  mcu_ver: " + devStatus.mcu_ver);
                            // A comparison is skipped when its target is empty, so with no targets
                            // any fetched status counts as success.
                            if (!TextUtils.isEmpty(targetFirmwareVersion) &&
                                !targetFirmwareVersion.equals(devStatus.firmware)) {
                                Logger.e(TAG, "otaFailed FWVersion 不匹配");
                                if (listener != null) {
                                    listener.onStop(otaStatus);
                                }
                            } else if (!TextUtils.isEmpty(targetMcuVersion) && !targetMcuVersion.equals(devStatus.mcu_ver)) {
                                Logger.e(TAG, "otaFailed MCUVersion 不匹配");
                                if (listener != null) {
                                    listener.onStop(otaStatus);
                                }
                            } else {
                                // Reports all phases complete with 0 remaining time before
                                // onStart.
                                otaStatus.setDownloadPercent(100);
                                otaStatus.setUpdatePercent(100);
                                otaStatus.setRebootPercent(100);

                                otaStatus.setLastReportTime(0);
                                if (listener != null) {
                                    listener.onStatus(otaStatus);
                                    listener.onStart(item);
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logger.e(TAG, "getStatusEx onFailed:" + e.getLocalizedMessage());
                        if (listener != null) {
                            listener.onStop(otaStatus);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs before the poll callback replaces previousStatus, so previousStatus still holds the
     * earlier state here.
     */
    private void applyStatus(OtaStatus status) {
        if (status == null) {
            return;
        }

        // No activity for longer than the current state's timeout: verify now, which stops
        // polling; the switch below is skipped.
        if (System.currentTimeMillis() - lastActivityTime > timeoutMillis) {
            verifyUpdate(status);
            return;
        }

        switch (status.getStatus()) {
            case MV_UP_STATUS_UNKNOWN: {
                // do nothing
                break;
            }

            case MV_UP_STATUS_DOWNLOADING: {
                // Download allows 120000 ms without a progress change before the timeout check
                // above ends the update.
                timeoutMillis = maxWaitMillis;
                // Compares against the last progress seen while downloading.
                if (status.getProgress() != lastDownloadProgress) {
                    lastDownloadProgress = status.getProgress();
                    lastActivityTime = System.currentTimeMillis();
                }

                // Skips progress 0, which would divide by zero. Example: 30000 ms elapsed at 25%
                // gives downloadTime 120000; with write 90000 and reboot 60000, totalTime is
                // 270000 and remainTime is 240000.
                if (status.getProgress() > 0) {
                    // 下载时间
                    long pastTime = System.currentTimeMillis() - startTime;
                    // 下载完成需要的时间
                    float downloadTime = ((float) 100 / (float) status.getProgress()) * pastTime;
                    // 总共需要的时间
                    long totalTime = (long) ( downloadTime + writeTimeMillis + rebootTimeMillis);
                    // 剩下的倒计时
                    long remainTime = totalTime - pastTime;
                    Logger.e(TAG, "past"+pastTime+ "  has downloaded" + status.getProgress()+"  download time"+ downloadTime+"  total time"+ totalTime + "   remain time" +  remainTime);
                    status.setLastReportTime(remainTime);
                }

                break;
            }

            case MV_UP_STATUS_WRITING: {
                // 设置固件更新的时间（不包括下载时间）
                timeoutMillis = writeTimeMillis + rebootTimeMillis;
                // lastActivityTime was reset when the status changed to WRITING. So 20000 ms into
                // a 150000 budget leaves 130000.
                long pastTime = System.currentTimeMillis() - lastActivityTime;
                long totalTime = writeTimeMillis + rebootTimeMillis;
                long remainTime = totalTime - pastTime;
                status.setLastReportTime(remainTime);
                Logger.e(TAG, "past"+pastTime+ "  total time"+ totalTime + "   remain time" +  remainTime);
                break;
            }

            case MV_UP_STATUS_REBOOTING: {
                timeoutMillis = rebootTimeMillis;
                // On the first REBOOTING report previousStatus is still WRITING, so the reboot
                // countdown starts now rather than from the last write activity.
                if (previousStatus.getStatus() == MV_UP_STATUS_WRITING) {
                    lastActivityTime = System.currentTimeMillis();
                }
                long pastTime = System.currentTimeMillis() - lastActivityTime;
                long totalTime = rebootTimeMillis;
                long remainTime = totalTime - pastTime;
                status.setLastReportTime(remainTime);
                Logger.e(TAG, "past"+pastTime+ "  total time"+ totalTime + "   remain time" +  remainTime);
                break;
            }

            case MV_UP_STATUS_REBOOTING_END: {
                // Until the device shows up again by mac this returns without stopping, so polling
                // goes on until it appears or the timeout sends the status to verifyUpdate.
                DeviceItem d = UpnpDeviceManager.getInstance().findByMac(device.devStatus.mac);
                if (d == null) {
                    Logger.e(TAG, "getDeviceItemByMac device = null");
                    return;
                }

                verifyUpdate(status);
                break;
            }

            // Either failure code ends the update at once.
            case MV_UP_STATUS_DOWNLOAD_FAILED:
            case MV_UP_STATUS_WRITE_FAILED: {
                // 下载/写失败，升级失败
                Logger.e(TAG, "otaFailed MV_UP_STATUS_DOWNLOAD_FAILED | MV_UP_STATUS_WRITE_FAILED");
                stopWithFailure(status);
                break;
            }
        }
    }

    /**
     * Uses the manager's current entry for the device's mac when there is one, otherwise the
     * stored item.
     */
    private void pollDownloadStatus() {
        DeviceItem dev = device;
        DeviceItem device = UpnpDeviceManager.getInstance().findByMac(this.device.devStatus.mac);
        if (device != null) {
            dev = device;
        }

        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = dev.IP;
        param.security = dev.devStatus.security;
        String enc = RequestEncoder.encodeDownloadStatus(param);

        // The boolean is true once the previous status is WRITING or REBOOTING.
        RequestParams.forDevice(dev).getMvRomDownloadV2Status(enc, previousStatus.getStatus() == MV_UP_STATUS_REBOOTING || previousStatus.getStatus() == MV_UP_STATUS_WRITING, new ResponseCallback() {
            @Override
            public void onSuccess(HttpResult r) {
                if (r == null) {
                    onFailure(new Exception("getMvRomDownloadStatus response null"));
                    return;
                }

                String message = new String(r.body, StandardCharsets.UTF_8);
                Logger.e(TAG, "getMvRomDownloadV2Status onSuccess " + message);

                OtaStatus status = OtaStatus.parse(message);
                // Processed before previousStatus is replaced, as applyStatus and reportProgress
                // expect. The next poll is queued regardless, and it does nothing if stopped has
                // been set by then.
                processStatus(status);
                handler.postDelayed(() -> schedulePollAfterSuccess(), pollIntervalMillis);

                // A status that failed to parse leaves previousStatus and lastActivityTime
                // unchanged. A changed state restarts the activity clock.
                if (status != null && status.getStatus() != previousStatus.getStatus()) {
                    previousStatus = status;
                    lastActivityTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger.e(TAG, "getMvRomDownloadV2Status onFailure " + e.getLocalizedMessage());
                // Re-processing the last known status keeps the timeout check running while the
                // device does not answer.
                processStatus(previousStatus);
                handler.postDelayed(() -> schedulePollAfterFailure(), pollIntervalMillis);
            }

            private void schedulePollAfterSuccess() {
                if (stopped) {
                    return;
                }

                pollDownloadStatus();
            }

            private void schedulePollAfterFailure() {
                if (stopped) {
                    return;
                }

                pollDownloadStatus();
            }
        });
    }

    /**
     * Skips reportProgress once applyStatus has stopped the update, so the listener gets no
     * progress after onStop or onStart.
     */
    private void processStatus(OtaStatus status) {
        if (status == null) {
            return;
        }

        applyStatus(status);
        if (stopped) {
            return;
        }
        reportProgress(status);
    }

    /**
     * Phase percentage is the elapsed share of the current timeout: 30000 ms of 120000 gives 25.
     * It is capped at 100. Downloading uses the device's own progress instead.
     */
    private void reportProgress(OtaStatus status) {
        if (status == null) {
            return;
        }

        // 计算当前状态下的进度
        int progress = (int)((System.currentTimeMillis() - lastActivityTime)/(float)timeoutMillis*100);
        if (progress > 100){
            progress = 100; // 超过100%时显示100%
        }
        switch (status.getStatus()) {
            case MV_UP_STATUS_UNKNOWN: {
                break;
            }

            case MV_UP_STATUS_DOWNLOADING: {
                status.setUpdatePercent(0);
                status.setRebootPercent(0);
                status.setDownloadPercent(status.getProgress());

                // A download report whose progress is below previousStatus's progress is not
                // forwarded.
                if (previousStatus != null && status.getProgress() >= previousStatus.getProgress()) {
                    if (listener != null) {
                        listener.onStatus(status);
                    }
                }

                break;
            }

            case MV_UP_STATUS_WRITING: {
                status.setDownloadPercent(100);
                status.setUpdatePercent(progress);
                status.setRebootPercent(0);

                if (listener != null) {
                    listener.onStatus(status);
                }
                break;
            }

            case MV_UP_STATUS_REBOOTING: {
                status.setDownloadPercent(100);
                status.setUpdatePercent(100);
                status.setRebootPercent(progress);

                if (listener != null) {
                    listener.onStatus(status);
                }
                break;
            }

            case MV_UP_STATUS_REBOOTING_END: {
                break;
            }
        }
    }

    /**
     * The listener is set here, not in the constructor. Nothing happens when there is no device.
     */
    public void startUpdate(UpdateListener newListener) {
        if (device == null) {
            return;
        }

        listener = newListener;
        Log.i(TAG, "firmwareStartUpdate targetFWVersion: " + targetFirmwareVersion
                + "  targetMCUVersion: " + targetMcuVersion);

        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = device.IP;
        param.security = device.devStatus.security;
        String enc = RequestEncoder.encodeStartUpdate(param);
        RequestParams.forDevice(device).getMvRemoteUpdateStart(enc, new ResponseCallback() {
            @Override
            public void onSuccess(HttpResult r) {
                if (r == null) {
                    onFailure(new Exception("getMvRemoteUpdateStart response null"));
                    return;
                }
                Log.i(TAG, "getMvRemoteUpdateStart onSuccess " + new String(r.body, StandardCharsets.UTF_8));

                // Timers start from the reply, so the first timeout and the download estimate
                // count from here.
                lastActivityTime = System.currentTimeMillis();
                startTime = System.currentTimeMillis();
                pollDownloadStatus();
            }

            @Override
            public void onFailure(Exception e) {
                Logger.e(TAG, "getMvRemoteUpdateStart onFailure " + e.getLocalizedMessage());
                lastActivityTime = System.currentTimeMillis();
                startTime = System.currentTimeMillis();
                pollDownloadStatus();
            }
        });
    }

    /**
     * Stops polling and clears queued posts. A reply still in flight then reaches no listener.
     */
    public void release() {
        stopped = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
