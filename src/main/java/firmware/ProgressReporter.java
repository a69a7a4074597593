/*
 * Turns UpdateListener callbacks into a steadily advancing progress value on a 0 to 300 scale,
 * with 100 each for download, write and reboot. Phase statuses start a stepping animation toward
 * the sum of their three percentages, and each step is handed to publishStatus. Any other status
 * is published directly. onStart animates to 300, which ends in onDeviceReady. onStop hands the
 * status to reportStatus and cancels the animation.
 */
package firmware;

import android.os.Handler;

import com.galsaza.model.DeviceItem;

import firmware.ota.OtaStatus;

public abstract class ProgressReporter implements UpdateListener {
    private static final int MV_UP_STATUS_UNKNOWN = 0;
    private static final int MV_UP_STATUS_DOWNLOADING = 1;
    private static final int MV_UP_STATUS_WRITING = 3;
    private static final int MV_UP_STATUS_REBOOTING = 6;

    private OtaStatus lastStatus = new OtaStatus(MV_UP_STATUS_UNKNOWN, 0);
    private int progress = 0;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the reporter.
     */
    private Handler handler = new Handler();

    // Advances the displayed progress step by step until it reaches the sum of the status' percentages
    private void pollProgress(OtaStatus status, DeviceItem device) {
        // Cancels any earlier step chain so only one runs; progress keeps its value, so the new
        // chain resumes from it.
        handler.removeCallbacksAndMessages(null);
        int total = status.getDownloadPercent() + status.getUpdatePercent() + status.getRebootPercent();
        int delta = total - progress;
        if (delta == 0) {
            return;
        }

        // Spreads the steps over about five seconds: a delta of 50 gives 95 ms per step.
        int delay = 5000 / delta - 5;
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                progress++;
                if (progress < total) {
                    handler.postDelayed(this, delay);
                } else {
                    // On the last step the incoming status becomes the object that is changed and
                    // published.
                    lastStatus = status;
                }

                // 0 to 99 is download, 100 to 199 write, 200 to 299 reboot. Reaching 300 calls
                // onDeviceReady with the device passed in, which is null when called from
                // onStatus, and publishes nothing.
                switch (progress / 100) {
                    case 0:
                        lastStatus.setStatus(MV_UP_STATUS_DOWNLOADING);
                        lastStatus.setDownloadPercent(progress);
                        break;

                    case 1:
                        lastStatus.setStatus(MV_UP_STATUS_WRITING);
                        lastStatus.setUpdatePercent(progress % 100);
                        break;

                    case 2:
                        lastStatus.setStatus(MV_UP_STATUS_REBOOTING);
                        lastStatus.setRebootPercent(progress % 100);
                        break;

                    case 3:
                        onDeviceReady(device);
                        return;
                }

                publishStatus(lastStatus);
            }
        }, delay);
    }

    public abstract void reportStatus(OtaStatus status);
    public abstract void publishStatus(OtaStatus status);
    public abstract void onDeviceReady(DeviceItem device);

    @Override
    public void onStatus(OtaStatus status) {
        switch (status.getStatus()) {
            case MV_UP_STATUS_DOWNLOADING:
            case MV_UP_STATUS_WRITING:
            case MV_UP_STATUS_REBOOTING: {
                pollProgress(status, null);
                break;
            }

            default: {
                publishStatus(status);
                lastStatus = status;
            }
        }
    }

    @Override
    public void onStop(OtaStatus status) {
        reportStatus(status);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart(DeviceItem device) {
        // All three percentages at 100 make the total 300, so the animation ends in onDeviceReady
        // with this device.
        OtaStatus status = new OtaStatus(MV_UP_STATUS_REBOOTING, 100);
        status.setDownloadPercent(100);
        status.setUpdatePercent(100);
        status.setRebootPercent(100);

        pollProgress(status, device);
    }
}
