/*
 * Runs a firmware upgrade for one device and reports it to an UpdateProgressListener as (state,
 * percent) pairs. upgrade calls startUpgrade, which checks for a new version, picks the wait
 * condition and hands the work to firmware3.FirmwareUpdater, mapping its status codes onto percent
 * ranges. When that updater completes, a DeviceWaitThread polls for the device to return while an
 * UpdateTimeoutTimer counts down two minutes. The shared ready flag, set under the instance lock,
 * lets only one of the two report the outcome. The Context constructor starts a static local HTTP
 * server, and stopUpdate cancels the timers, stops the poll thread and shuts that server down.
 */
package device.firmware;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateState;
import com.galsaza.utils.FirmwareUpdateWithApp.NanoHTTPD;
import com.galsaza.utils.NetworkUtils2;

import firmware3.UpgradeListener;
import firmware3.UpgradeStatus;
import firmware3.VersionChecker;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Timer;

import logging.Logger;

public class FirmwareUpdater {

    /**
     * Static but assigned by the Application constructor, so every instance shares the last value
     * passed in.
     */
    private static Application app;
    public static LinkedHashMap<String, DeviceItem> devices = new LinkedHashMap<>();
    DeviceItem device;
    /**
     * Set at most once per attempt, by whichever of DeviceWaitThread and
     * UpdateTimeoutTimer.onFinish takes the lock first. It is volatile so the poll thread and the
     * timer callbacks also see it outside the lock.
     */
    volatile boolean ready = false;
    /**
     * 1 waits for the firmware to equal targetVersion, and 4 waits for the build to stop being
     * backup. startUpgrade sets it, and 4 overrides 1.
     */
    int upgradeType = 0;
    String targetVersion = "";
    String lastVersion = "";
    String lastBuild = "";
    /**
     * Passed to firmware3.FirmwareUpdater as its timeout.
     */
    int timeoutMs = 5000;
    boolean cancelled = false;
    boolean started = false;
    boolean completed = false;
    UpdateProgressListener progressListener;

    UpdateTimeoutTimer timeoutTimer;
    DeviceWaitThread waitThread;
    private static Timer timer = null;
    static NanoHTTPD server = null;

    public FirmwareUpdater(Application app) {
        this.app = app;
    }

    /**
     * Removes the current device by uuid from the application callback and from UpnpDeviceManager,
     * then notifies RightFragObservable. It does nothing before startUpgrade has accepted an item.
     */
    private void releaseDevice() {
        if (device != null) {
            String key = device.uuid;
            WAApplication.sInstance.deviceCallback.removeDevice(key);
            UpnpDeviceManager.getInstance().removeDeviceItemByUuid(key);
            RightFragObservable.getInstance().notifyChanged();
        }
    }

    class UpdateTimeoutTimer extends CountDownTimer {

        public UpdateTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The check and the set share the lock with DeviceWaitThread, so each attempt reports
            // only one of state 2 (device found) and state -3 (timer ran out).
            synchronized (FirmwareUpdater.this) {
                if (ready) return;
                ready = true;
            }
            if (progressListener != null) progressListener.onProgress(-3, 0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Maps the elapsed seconds of the two-minute wait onto 66..99 percent. With 119 s
            // left, round(1/120*33+66) gives 66; with 60 s left, round(82.5) gives 83; with 0 s
            // left it gives 99.
            int tick = (int) (millisUntilFinished / 1000);

            if (!ready && progressListener != null) {
                int percent = Math.round((120 - tick) / 120f * 33f + 66f);
                progressListener.onProgress(0, percent);
            }
            // Stops the countdown on the first tick after ready is set. onFinish would return
            // early anyway, because ready is already true.
            if (ready) {
                timeoutTimer.cancel();
            }
        }
    }

    /**
     * Polls for the device by uuid once a second. After it is found, polling continues every 500
     * ms until the firmware matches the target (type 1) or the build is no longer "backup" (type
     * 4). It stops on a match, on timeout or when the update is stopped.
     */
    class DeviceWaitThread extends Thread {

        volatile boolean running = true;

        @Override
        public void run() {
            super.run();

            // ready is checked as well, so the loop ends if the timeout fires first. An interrupt
            // from stopUpdate ends it through the sleep's InterruptedException.
            while (running && !ready) {
                DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(device.uuid);


                if (item != null) {
                    if (upgradeType == 1 && !item.devStatus.firmware.equals(targetVersion)) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            return;
                        }
                        continue;
                    } else if (upgradeType == 4 && item.devStatus.build.equals("backup")) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            return;
                        }
                        continue;
                    }

                    Logger.e("FIRMWARE-UPDATE", "device got");
                    // Checked again under the lock: if the timer has already reported a timeout,
                    // this thread exits without selecting the device or reporting state 2.
                    synchronized (FirmwareUpdater.this) {
                        if (ready) return;
                        // The freshly found item becomes the app's selected device before ready is
                        // published.
                        WAApplication.sInstance.selectedDevice = item;
                        ready = true;
                    }
                    running = false;

                    if (progressListener != null) progressListener.onProgress(2, 0);

                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void startUpgrade(final boolean automatic, final DeviceItem item, final UpdateProgressListener listener) {
        // A two-minute countdown with 1 s ticks, created here but started only in onCompleted.
        timeoutTimer = new UpdateTimeoutTimer(2 * 60 * 1000, 1000);
        progressListener = listener;
        ready = false;
        // Without an item, or without a newer version, nothing is started and the listener gets
        // state -2.
        if (item == null || !item.devStatus.hasNewVersion()) {
            if (listener != null) {
                listener.onProgress(-2, 0);
            }
            return;
        }
        device = item;
        // This check always passes after the guard above, so upgradeType becomes 1 with
        // targetVersion set to NewVer, unless a backup build switches it to 4.
        if (device.devStatus.hasNewVersion()) {
            upgradeType = 1;
            targetVersion = device.devStatus.NewVer;
        }
        if (device.devStatus.build.equals("backup")) {
            upgradeType = 4;
        }
        Logger.e("FIRMWARE-UPDATE", "upgradeType = " + upgradeType);

        // The callbacks below turn the updater's events into (state, percent) pairs: -1 for
        // failures, 0 with a percent for progress, and 1 at 66 percent on completion.
        firmware3.FirmwareUpdater.startUpdateWithFlag(automatic, item, timeoutMs, new UpgradeListener() {
            @Override
            public void onStart() {
                Logger.e("FIRMWARE-UPDATE", "onStart   ");
            }

            @Override
            public void onUnknownCommand() {
                Logger.e("FIRMWARE-UPDATE", "IxbenixUpdate onUpdateNocmd");
                // An unknown command falls back to VersionChecker, whose callbacks reuse the same
                // codes. Preparing sends -2; downloading and upgrade start send 100 percent; poll
                // progress passes its percent; writing, cancel, timeout, failure and poll failure
                // send -1.
                VersionChecker.checkForUpdate(item, new VersionChecker.CheckListener() {
                    @Override
                    public void onStart() {
                        Logger.e("FIRMWARE-UPDATE", "onStart");
                        onChecking();
                    }

                    @Override
                    public void onChecking() {
                        Logger.e("FIRMWARE-UPDATE", "on10");
                    }

                    @Override
                    public void onPreparing() {
                        Logger.e("FIRMWARE-UPDATE", "on20");
                        if (listener != null) listener.onProgress(-2, 0);
                    }

                    @Override
                    public void onWriting() {
                        Logger.e("FIRMWARE-UPDATE", "on31");
                        if (listener != null) listener.onProgress(-1, 0);
                    }

                    @Override
                    public void onFailed() {
                        Logger.e("FIRMWARE-UPDATE", "onStartFailed");

                        // A failure is handled exactly like a timeout.
                        onTimeout();


                    }

                    @Override
                    public void onCancelled() {

                        Logger.e("FIRMWARE-UPDATE", "onAbortUpgrade");
                        if (listener != null) listener.onProgress(-1, 0);

                    }

                    @Override
                    public void onVerifying() {
                        Logger.e("FIRMWARE-UPDATE", "on25");
                        if (listener != null) {
                        }
                    }

                    @Override
                    public void onDownloading() {
                        Logger.e("FIRMWARE-UPDATE", "on40");
                        if (listener != null)
                            listener.onProgress(0, 100);

                    }

                    @Override
                    public void onUpgradeStarted() {
                        Logger.e("FIRMWARE-UPDATE", "on32");
                        if (listener != null) listener.onProgress(0, 100);
                    }

                    @Override
                    public void onTimeout() {
                        Logger.e("FIRMWARE-UPDATE", "on22");
                        if (listener != null) listener.onProgress(-1, 0);
                    }

                    @Override
                    public void onPollStart() {
                        Logger.e("FIRMWARE-UPDATE", "onPercentStart");
                        if (listener != null) listener.onProgress(0, 0);
                    }

                    @Override
                    public void onProgress(int percent) {
                        Logger.e("FIRMWARE-UPDATE", "onPercent");
                        if (listener != null) listener.onProgress(0, percent);
                    }

                    @Override
                    public void onPollFailed() {
                        Logger.e("FIRMWARE-UPDATE", "onPercentFailed");
                        if (listener != null) listener.onProgress(-1, 0);
                    }
                });

            }

            @Override
            public void onFailed() {
                Logger.e("FIRMWARE-UPDATE", "onStartFailed   ");
                if (listener != null) listener.onProgress(-1, 0);
            }

            @Override
            public void onStatusChanged(UpgradeStatus upgradeStatus, String errorMessage) {
                Logger.e("FIRMWARE-UPDATE", "onUpdate   " + upgradeStatus.code);
                // Overall progress: download 0-33, write 33-66, waiting for the device 66-99
                switch (upgradeStatus.code) {
                    case 0:
                    {

                    }
                    break;
                    case 1:
                    {
                        // downloaded is treated as a 0..100 value and scaled into the first third:
                        // 50 gives (int)(50/100.0*33) = 16.
                        int percent = (int) (upgradeStatus.downloaded * 1.0 / 100.0 * 33.0);
                        Logger.e("FIRMWARE-UPDATE", "percent=" + percent);
                        if (listener != null) listener.onProgress(0, percent);


                    }
                    break;
                    case 2:
                    {
                        // Codes 2 and 5 drop the device from the device lists and report failure.
                        releaseDevice();
                        if (listener != null) listener.onProgress(-1, 0);

                    }
                    break;
                    case 3:
                    {

                        // The written share of total fills the second third: 512 of 1024 gives
                        // (int)16.5 = 16, plus 33 makes 49.
                        int percent = (int) (upgradeStatus.written * 1.0 / upgradeStatus.total * 33.0);

                        if (listener != null) {
                            percent += 33;
                            listener.onProgress(0, percent);
                        }

                    }
                    break;
                    case 4:
                    {
                        if (listener != null) {
                            listener.onProgress(0, 66);
                        }
                    }
                    break;
                    case 5:
                    {
                        releaseDevice();
                        if (listener != null) listener.onProgress(-1, 0);
                    }
                    break;
                    case 6:
                    {
                        // Reports the same pair as onCompleted (0 then 1 at 66), but starts
                        // neither the poll thread nor the countdown.
                        releaseDevice();
                        if (listener != null) {
                            listener.onProgress(0, 66);
                            listener.onProgress(1, 66);
                        }
                    }
                    break;
                }
            }

            @Override
            public void onUpdateFailed(UpgradeStatus upgradeStatus, String errorMessage) {
                Logger.e("FIRMWARE-UPDATE", "onUpdateFailed   ");
                if (listener != null) listener.onProgress(-1, 0);
            }

            @Override
            public void onTimeout() {
                Logger.e("FIRMWARE-UPDATE", "onTimout   ");
                if (listener != null) listener.onProgress(-1, 0);
            }

            @Override
            public void onCompleted() {
                Logger.e("FIRMWARE-UPDATE", "onCompleted   ");
                // Starts the device poll and the two-minute countdown together, then releases the
                // old device entry. The listener moves to state 1 at 66 percent, and onTick fills
                // 66..99 until state 2 or -3 arrives.
                waitThread = new DeviceWaitThread();
                waitThread.start();
                timeoutTimer.start();
                releaseDevice();
                if (listener != null) {
                    listener.onProgress(0, 66);
                    listener.onProgress(1, 66);
                }
            }
        });
    }

    /**
     * The public entry point; it always passes automatic as false.
     */
    public void upgrade(DeviceItem item, UpdateProgressListener listener) {
        startUpgrade(false, item, listener);
    }


    /**
     * Starts one HTTP server on port 5000 serving FeatureFlags.wmDirectory, shared by all
     * instances through the static field. Later calls reuse it until stopUpdate clears it. A
     * failed start is only printed, which leaves server null.
     */
    public FirmwareUpdater(Context context) {
        try {
            if (server == null) {
                server = new NanoHTTPD(5000, new File(FeatureFlags.wmDirectory));
                String ip = NetworkUtils2.getLocalIp(context);
                Logger.e("m123", ip + ":5000");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels both timers, clears the updating flag and releases the server. The next Context
     * constructor then creates a new server.
     */
    public void stopUpdate() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        // Clearing running and interrupting wake the poll thread from its sleep, so it returns
        // without waiting out the interval.
        if (waitThread != null) {
            waitThread.running = false;
            waitThread.interrupt();
            waitThread = null;
        }
        FirmwareUpdateState.isUpdating = false;
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
