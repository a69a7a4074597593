/*
 * Turns touch movement on an Android SeekBar into throttled progress notifications for a
 * ProgressCallback. During a touch, changes are debounced to one per 150 ms, and any that differ
 * from the last reported value by less than 2 are dropped. A Timer re-applies the tracked value
 * every 100 ms, and commits are delivered on a cached thread pool. For a grouped device under step
 * seeking, or after an over-large first jump, the bar is held at its start position and release
 * commits nothing.
 */
package seekbar;

import android.widget.SeekBar;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

public class SeekBarController implements SeekBar.OnSeekBarChangeListener {
    /**
     * onProgressChanged ignores changes arriving within this many milliseconds of the last
     * accepted one.
     */
    private final long debounceMs = 150;
    /**
     * Minimum difference from lastProgress before applyProgress notifies, so steps of 1 are
     * dropped.
     */
    private final int threshold = 2;
    private long lastChangeTime;

    /**
     * Last value reported to the listener. notifyTask reads it when it runs, not when it is
     * queued.
     */
    private int lastProgress = 0;
    private int trackProgress = 0;
    private int maxProgress = 100;
    private int minValue = 0;
    ProgressCallback listener;
    private Timer timer;

    ExecutorService executor = Executors.newCachedThreadPool();

    private int startProgress = 0;
    private int touchProgress = 0;
    private boolean tracking = false;
    private boolean pendingUpdate = false;
    private boolean suppressed = false;

    int retryCount = 0;
    int retryLimit = 0;

    private TimerTask timerTask;

    /**
     * Runs on executor and reports getProgress() at run time, so if lastProgress changed in the
     * meantime, the newer value is committed.
     */
    Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            int p = getProgress();
            if (listener != null) {
                listener.onProgressCommitted(p);
            }
        }
    };

    /**
     * Re-applies trackProgress on every timer tick. applyProgress ignores it unless it differs
     * from lastProgress by at least 2.
     */
    class PollTask extends TimerTask {
        @Override
        public void run() {
            applyProgress(trackProgress);
        }
    }

    private boolean checkDeviceList = false;
    private String deviceId = "";

    public SeekBarController(boolean checkDeviceList, String deviceId, ProgressCallback listener) {
        this.checkDeviceList = checkDeviceList;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    public SeekBarController(ProgressCallback listener) {
        this.listener = listener;
    }

    /**
     * Uses the application's current device, or "" when there is none or it has no status.
     */
    private String getDeviceUuid() {
        if(WAApplication.sInstance.currentDevice != null && WAApplication.sInstance.currentDevice.devStatus != null)
            return WAApplication.sInstance.currentDevice.devStatus.uuid;
        return "";
    }

    /**
     * Example: with lastProgress 40, a p of 41 is dropped, while 42 updates lastProgress and
     * queues notifyTask.
     */
    private synchronized void applyProgress(int p) {
        if (lastProgress == p) {
            return;
        }

        if (Math.abs(lastProgress - p) < threshold) {
            return;
        }

        lastProgress = p;
        executor.execute(notifyTask);
    }

    /**
     * Unlike applyProgress, this skips the threshold, so the release value is committed even when
     * it is only 1 away. The 50 ms wait runs on a new thread rather than the caller's.
     */
    private synchronized void scheduleProgress(int p) {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Locks the controller again, because the enclosing synchronized method has
                // already returned when this thread runs.
                synchronized (SeekBarController.this) {
                    lastProgress = p;
                    executor.execute(notifyTask);
                }
            }
        }.start();

    }

    public int getProgress() {
        return lastProgress;
    }

    /**
     * timer must already exist; onStartTrackingTouch creates it just before calling this. The
     * first run is immediate, then one every 100 ms.
     */
    public void startPolling() {
        timerTask = new PollTask();
        timer.scheduleAtFixedRate(timerTask, 0, 100);
    }

    /**
     * Cancels any timer still running when the object is finalized.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {

        }
        super.finalize();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Preview fires for every change, including the setProgress calls this class makes. Those
        // arrive with fromUser false and stop at the next check.
        if (listener != null) {
            listener.onProgressPreview(progress);
        }

        if (!fromUser) {
            return;
        }

        touchProgress = seekBar.getProgress();
        if (FeatureFlags.stepSeekEnabled) {
            if (checkDeviceList) {
                // while grouped with other devices the bar stays where the touch started
                List<DeviceItem> listDev = SlaveListDeviceManager.getInstance().getGroupDevicesOf(getDeviceUuid());
                if (listDev != null && listDev.size() > 0) {
                    seekBar.setProgress(startProgress);
                    suppressed = true;
                    pendingUpdate = true;
                    return;
                }
            }
        }
        // lastChangeTime is reset to 0 at touch start, so the first move of a touch always passes.
        if (System.currentTimeMillis() - lastChangeTime <= debounceMs) {
            return;
        }
        lastChangeTime = System.currentTimeMillis();
        // Only the first accepted move of a touch reaches this branch, because pendingUpdate is
        // set true below and cleared only on release.
        if (tracking && !pendingUpdate) {
            if (FeatureFlags.stepSeekEnabled) {
                // move one step toward the touched position instead of jumping to it
                if (touchProgress > startProgress) {
                    startProgress += FeatureFlags.timeoutSeconds;
                } else {
                    startProgress -= FeatureFlags.timeoutSeconds;
                }
                // Clamped to 0..100. Example: a start of 98 with a step of 5 moves to 103 and is
                // clamped to 100.
                if (startProgress >= 100) {
                    startProgress = 100;
                } else if (startProgress < 0) {
                    startProgress = 0;
                }
                seekBar.setProgress(startProgress);
            } else if (Math.abs(touchProgress - startProgress) > 20) {
                // A first jump of more than 20, such as start 30 to touch 55, snaps back and marks
                // the touch suppressed. Release then restores 30 and commits nothing.
                seekBar.setProgress(startProgress);
                suppressed = true;
                pendingUpdate = true;
                return;
            }
        }
        pendingUpdate = true;
        // Once a touch is suppressed, every later move is pulled back to startProgress, so
        // trackProgress below stays at the start value.
        if (suppressed) {
            seekBar.setProgress(startProgress);
        }
        // Read after any setProgress above, so it reflects the bar's actual position.
        trackProgress = seekBar.getProgress();

        if (listener != null) {
            listener.onProgressChanged();
        }

        applyProgress(trackProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.e("KLLASD", "start");
        // Start value used by the snap-back and step rules in onProgressChanged.
        startProgress = seekBar.getProgress();
        tracking = true;
        lastChangeTime = 0;

        if (listener != null) {
            listener.onStartTouch();
        }

        // Grouped devices get no polling timer for this touch.
        if (checkDeviceList) {
            List<DeviceItem> listDev = SlaveListDeviceManager.getInstance().getGroupDevicesOf(getDeviceUuid());
            if (listDev != null && listDev.size() > 0) {
                return;
            }
        }

        // Any timer left from an earlier touch is cancelled before a new one is created.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timer == null) {
            timer = new Timer();
            // When FeatureFlags.seekPollingDisabled is set, the timer is still created but nothing
            // is scheduled on it.
            if (!FeatureFlags.seekPollingDisabled) {
                startPolling();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.e("KLLASD", "stop");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        tracking = false;
        pendingUpdate = false;
        // A suppressed touch ends with the bar back at its start, and no commit, onStopTouch or
        // preview is sent.
        if (suppressed) {
            seekBar.setProgress(startProgress);
            suppressed = false;
            return;
        }
        suppressed = false;
        trackProgress = seekBar.getProgress();
        // Commits the release value about 50 ms later on another thread.
        scheduleProgress(trackProgress);
        if (listener != null) {
            listener.onStopTouch();
            listener.onProgressPreview(trackProgress);
        }
    }
}
