/*
 * Runs the firmware upgrade screen for the selected device. It starts the update through
 * FirmwareUpdater and turns its status callbacks into three stages (download, update, reboot),
 * each covering about a third of one progress wheel and each with its own percent label and icon.
 * When the update reaches 95% or completes, a poll thread looks for the device by MAC while a
 * reboot countdown advances the reboot stage; whichever ends first starts a handler count-up of
 * the wheel to 100 and then the success dialog. Shared flags (rebootStarted, rebootFinished,
 * destroyed, and a null uiHandler after teardown) stop the listeners, timers, thread and handler
 * from acting after that point. When the new layout flag or the backup target is set, onCreate
 * hands the screen to a fragment instead.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.dialog.AlertDialogBuilder;
import app.statistics.StatisticReporter;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.views.view.progress.ProgressWheel;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceService;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateState;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import firmware3.FirmwareUpdater;
import firmware3.UpgradeListener;
import firmware3.UpgradeStatus;
import firmware3.VersionChecker;

import gh.ResultCallback;

import logging.Logger;

import java.util.List;
import java.util.Map;

import org.teleal.cling.model.meta.Device;

public class DeviceUpgradeActivity extends LoadingActivity {

    private String releaseVersion = "";
    /**
     * Set by releaseResources and onDestroy. Once true, setLoadingVisible does nothing and neither
     * dialog is shown.
     */
    private boolean destroyed;
    /**
     * Set when the reboot timer finishes or the poll thread gets device info back. After that,
     * updateRebootCountdown stops changing the reboot label and icon.
     */
    private boolean rebootFinished;
    private TextView titleView;
    private Button backButton;
    private RelativeLayout rootLayout;
    private View contentView;
    private ImageView backgroundImage;
    private TextView hintView;
    private TextView estimateHintView;

    /**
     * Identity of the device being upgraded, filled in by initUpgrade. deviceMac is what
     * findUpgradingDevice matches on. deviceUuid is used for the reboot lookup and the statistics
     * report, and findUpgradingDevice overwrites it with the uuid of the device it matches.
     */
    private String deviceName = "";
    private String deviceUuid = "";
    private String deviceMac = "";

    private Resources resources;
    private ProgressWheel progressWheel;
    private LinearLayout progressLayout;
    private TextView downloadLabel;
    private TextView updateLabel;
    private TextView rebootLabel;
    private TextView downloadPercentView;
    private TextView updatePercentView;
    private TextView rebootPercentView;
    private ImageView downloadIcon;
    private ImageView updateIcon;
    private ImageView rebootIcon;
    private Button finishButton;
    /**
     * Each stage icon has three tints built in applyTheme: Active uses the gray default, Half
     * marks a stage in progress, and Done marks a finished stage.
     */
    private Drawable downloadIconActive;
    private Drawable updateIconActive;
    private Drawable rebootIconActive;
    private Drawable downloadIconDone;
    private Drawable updateIconDone;
    private Drawable rebootIconDone;
    private Drawable downloadIconHalf;
    private Drawable updateIconHalf;
    private Drawable rebootIconHalf;
    private ProgressBar downloadProgressBar;
    private ProgressBar updateProgressBar;
    private ProgressBar rebootProgressBar;
    private AlertDialogBuilder dialog;
    /**
     * Previous status seen by onStatusChanged. The new flow uses it to spot a jump from state 0
     * straight to state 8.
     */
    UpgradeStatus lastStatus;

    private DevicePollThread pollThread;

    /**
     * Target versions taken from the device status in initUpgrade. They are written back onto the
     * device once it answers after the reboot.
     */
    private String destFirmwareVersion = "";
    private String destMcuVersion = "";
    private int upgradeType = 0;

    /**
     * Length of the reboot countdown, and also the divisor for the reboot percent. initUpgrade may
     * override it from feature flags, and because the field is static the new value stays for
     * later instances of this activity.
     */
    private static int rebootTimeoutMs = 130000;
    /**
     * Makes sure the poll thread and reboot timer are started only once, from whichever path gets
     * there first. It also makes updateUpgradeProgress show the update stage as done.
     */
    private boolean rebootStarted = false;
    /**
     * Ensures only one chain of count-up messages runs in uiHandler.
     */
    private boolean countUpStarted = false;
    /**
     * Bytes already fetched of the piece currently downloading. It is computed in state 1 and
     * subtracted from the finished size in state 3.
     */
    private long downloadedBytes = 0L;

    private RebootCountDownTimer rebootTimer;
    private TimeoutCountDownTimer timeoutTimer;
    private boolean loaded = false;
    /**
     * Fake download percent for onVerifying, raised by 2 on each call and capped at 80.
     */
    private float simulatedPercent = 0f;

    /**
     * Runs the final count-up, where msg.what carries the percent, and also receives the runnables
     * posted by the progress helpers. It is set to null on teardown, which makes those helpers
     * return without posting.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (DeviceUpgradeActivity.this == null) {
                return;
            }
            // For example, a message with what 67 sets the wheel, the reboot label and the reboot
            // bar to 67.
            final int percent = msg.what;
            progressWheel.setProgressStardard(percent);
            progressWheel.setText(percent + "%");
            rebootPercentView.setText(percent + "%");
            if (rebootProgressBar != null) {
                rebootProgressBar.setProgress(percent);
            }
            // The next message asks for one more than the wheel reports, 350 ms later. Starting
            // from 66, the messages for 67 through 100 take about 12 seconds before the else
            // branch runs.
            if (progressWheel.currentProgress() < 100) {
                Logger.e("FIRMWARE-UPDATE", "reboot progress: " + percent);
                sendEmptyMessageDelayed(progressWheel.currentProgress() + 1, 350);
            } else {
                progressWheel.setProgressStardard(100);
                DeviceUpgradeActivity.this.rebootIcon.setImageDrawable(DeviceUpgradeActivity.this.rebootIconDone);
                rebootPercentView.setText("");
                // 0 records success here; every failure path in this class sets 1 instead.
                LinkDeviceAddActivity.upgradeResult = 0;
                showSuccessDialog(ThemeUtils.getLocalizedText("devicelist_Update_successful"));
            }
        }
    };
    private boolean useNewFlow = false;
    private boolean upgradeDone = false;

    /**
     * Receives callbacks from FirmwareUpdater.startUpdate. Status updates drive the download and
     * update stages, and completion starts the reboot phase.
     */
    final UpgradeListener upgradeListener = new UpgradeListener() {

        @Override
        public void onCompleted() {
            Logger.e("FIRMWARE-UPDATE", "upcmd onCompleted");
            setLoadingVisible(false);
            String successText = "(" + ThemeUtils.getLocalizedText("content_Success") + ")";
            updateUpgradeProgress(100, successText);
            // The device is released before the reboot phase starts. The rebootStarted guard keeps
            // this path from starting the thread or timer a second time if updateUpgradeProgress
            // at 100 already started them.
            releaseDevice();
            if (!rebootStarted) {
                Logger.e("FIRMWARE-UPDATE", "reboot starting+++");
                pollThread.start();
                if (rebootTimer != null) {
                    rebootTimer.start();
                }
                rebootStarted = true;
            }
        }

        @Override
        public void onFailed() {
            Logger.e("FIRMWARE-UPDATE", "upcmd start failed");
            setLoadingVisible(false);
            LinkDeviceAddActivity.upgradeResult = 1;
            String errorMessage = ThemeUtils.getLocalizedText("devicelist_Please_make_sure_you_are_connected_to_the_internet");
            showErrorDialog(errorMessage);
        }

        @Override
        public void onStatusChanged(UpgradeStatus status, String detail) {
            if (useNewFlow) {
                // This check runs before lastStatus is overwritten, so it compares the previous
                // state with the new one.
                if (lastStatus != null && lastStatus.state == 0 && status.state == 8) {
                    Logger.e("FIRMWARE-UPDATE", "status 0 ---> 8");
                    setLoadingVisible(false);
                    String errMsg = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed");
                    LinkDeviceAddActivity.upgradeResult = 1;
                    releaseDevice();
                    showErrorDialog(errMsg);
                    return;
                }
            }
            lastStatus = status;
            if (status.state == 0) {
                Logger.e("FIRMWARE-UPDATE", "upcmd unknown");
            } else if (status.state == 8) {
                Logger.e("FIRMWARE-UPDATE", "MV_UP_STATUS_NOT_IN_OTA");
            } else if (status.state == 1) {
                if (status.percent <= 0) {
                    Logger.e("FIRMWARE-UPDATE", "upcmd download start");
                }

                setLoadingVisible(false);
                // Bytes fetched of the current piece. For example, currentSize 4,000,000 at
                // percent 50 gives 2,000,000.
                downloadedBytes = (long) (status.currentSize * status.percent * 1.0 / 100.0);
                String downloadText = "(" + ThemeUtils.getLocalizedText("devicelist_Downloading____") + ")";
                // Overall download percent, truncated: (finishedSize + fetched part of the current
                // piece) / totalSize × 100. For example, finished 2,000,000 plus 2,000,000 of
                // 8,000,000 total gives 50.
                int percent = (int) ((int) (status.finishedSize + status.currentSize * status.percent * 1.0 / 100.0) * 1.0 / status.totalSize * 100.0);
                Logger.e("FIRMWARE-UPDATE", "download percent:" + percent + " status.percent:" + status.percent);
                if (useNewFlow) {
                    // The new flow shows the percent reported for the current piece instead of the
                    // overall figure.
                    percent = status.percent;
                }
                updateDownloadProgress(percent, downloadText);
            } else if (status.state == 2) {
                Logger.e("FIRMWARE-UPDATE", "upcmd download failed");
                String downloadErrText = ThemeUtils.getLocalizedText("devicelist_Download_failed");
                setLoadingVisible(false);
                LinkDeviceAddActivity.upgradeResult = 1;
                releaseDevice();
                showErrorDialog(downloadErrText);
            } else if (status.state == 3) {
                if (status.writtenSize <= 0) {
                    Logger.e("FIRMWARE-UPDATE", "upcmd write start");
                }
                setLoadingVisible(false);
                String upgradeText = "(" + ThemeUtils.getLocalizedText("devicelist_Upgrade") + ")";

                // Bytes written count toward the update stage, plus any finished bytes beyond what
                // was downloaded, clamped at 0 and forced to 0 when nothing was downloaded. For
                // example, finished 6,000,000, downloaded 2,000,000, written 1,000,000, total
                // 10,000,000 gives (4,000,000 + 1,000,000) / 10,000,000 = 50%.
                long remaining = status.finishedSize - downloadedBytes;
                remaining = (remaining <= 0) ? 0 : remaining;
                remaining = (downloadedBytes == 0) ? 0 : remaining;

                int percent = (int) (100 * (remaining + status.writtenSize) * 1.0 / status.totalSize);

                Logger.e("FIRMWARE-UPDATE", "upgrade percent:" + percent + " status.percent:" + status.percent);
                // The new flow ignores sizes and steps the shown label by 1 per status. At 91 it
                // would drop back to 90, but updateUpgradeProgress never lowers the label, so the
                // label settles at 91. Each of these calls is below 95, so each one restarts the
                // timeout timer.
                if (useNewFlow) {
                    int currentPercent = 0;
                    if (updatePercentView != null) {
                        String text = updatePercentView.getText().toString();
                        if (!StringUtils2.isBlank(text)) {
                            text = text.replace("%", "");
                            currentPercent = Integer.parseInt(text);
                        }
                    }
                    if (currentPercent > 90) {
                        currentPercent = 90;
                    } else {
                        currentPercent += 1;
                    }
                    percent = currentPercent;
                }
                updateUpgradeProgress(percent, upgradeText);
            } else if (status.state == 4) {
                Logger.e("FIRMWARE-UPDATE", "upcmd write finish");
                setLoadingVisible(false);
            } else if (status.state == 5) {
                Logger.e("FIRMWARE-UPDATE", "upcmd write failed");
                setLoadingVisible(false);
                String errText = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed");
                LinkDeviceAddActivity.upgradeResult = 1;
                releaseDevice();
                showErrorDialog(errText);
            } else if (status.state == 6) {
                Logger.e("FIRMWARE-UPDATE", "upcmd complete");
                setLoadingVisible(false);
                String successText = "(" + ThemeUtils.getLocalizedText("content_Success") + ")";
                // A percent of 100 also makes updateUpgradeProgress start the reboot phase if it
                // has not started yet.
                updateUpgradeProgress(100, successText);
                releaseDevice();
            }
        }

        @Override
        public void onUnknownCommand() {
            DeviceItem device = WAApplication.sInstance.selectedDevice;
            deviceUuid = device.uuid;
            deviceName = device.Name;
            // A blank Name falls back to ssidName; if that is blank too, the name is stored as an
            // empty string.
            if (deviceName.trim().length() == 0) {
                deviceName = device.ssidName;
                if (deviceName.trim().length() == 0) {
                    deviceName = "";
                }
            }

            VersionChecker.checkForUpdate(device, noCmdUpgradeListener);
        }

        @Override
        public void onTimeout() {
            Logger.e("FIRMWARE-UPDATE", "update onTimeout");
            setLoadingVisible(false);
            String errMsg = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed");
            LinkDeviceAddActivity.upgradeResult = 1;
            showErrorDialog(errMsg);
        }

        @Override
        public void onStart() {
            Logger.e("FIRMWARE-UPDATE", "upcmd onstart");
        }

        @Override
        public void onUpdateFailed(UpgradeStatus status, String detail) {
            Logger.e("FIRMWARE-UPDATE", "upcmd onupdatefailed");
            setLoadingVisible(false);
            String errMsg = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed");
            LinkDeviceAddActivity.upgradeResult = 1;
            releaseDevice();
            showErrorDialog(errMsg);
        }

    };

    /**
     * Progress callbacks for the VersionChecker path. onProgress maps 100 to a finished update
     * plus the start of the reboot phase, −100 to a download failure, and any other value to
     * update-stage progress.
     */
    final VersionChecker.CheckListener noCmdUpgradeListener = new VersionChecker.CheckListener() {
        @Override
        public void onFailed() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd onStartFailed");
            setLoadingVisible(false);
            // Calls this listener's own onTimeout, so a failed start shows the same
            // download-failed dialog.
            onTimeout();
        }

        @Override
        public void onProgress(int progress) {
            Logger.e("FIRMWARE-UPDATE", "upnocmd onPercent " + progress);
            setLoadingVisible(false);
            if (progress == 100) {
                String successText = "(" + ThemeUtils.getLocalizedText("content_Success") + ")";
                updateUpgradeProgress(progress, successText);
                releaseDevice();

                // Same one-time start of the reboot phase as in upgradeListener.onCompleted.
                if (!rebootStarted) {
                    pollThread.start();
                    if (rebootTimer != null) {
                        rebootTimer.start();
                    }
                    rebootStarted = true;
                }
            } else if (progress == -100) {
                String warningMessage = ThemeUtils.getLocalizedText("devicelist_Download_failed");
                LinkDeviceAddActivity.upgradeResult = 1;
                releaseDevice();
                showErrorDialog(warningMessage);
            } else {
                String inProgressText = "(" + ThemeUtils.getLocalizedText("devicelist_Upgrade") + ")";
                updateUpgradeProgress(progress, inProgressText);
            }
        }

        @Override
        public void onTimeout() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd on22");
            setLoadingVisible(false);
            String warningMessage = ThemeUtils.getLocalizedText("devicelist_Download_failed");
            LinkDeviceAddActivity.upgradeResult = 1;
            releaseDevice();
            showErrorDialog(warningMessage);
        }

        @Override
        public void onDownloading() {
            // Marks the download stage finished with the success text.
            Logger.e("FIRMWARE-UPDATE", "upnocmd on40");
            setLoadingVisible(false);
            String pendingText = "(" + ThemeUtils.getLocalizedText("content_Success") + ")";
            updateDownloadProgress(100, pendingText);
        }

        @Override
        public void onChecking() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd on10");
        }

        @Override
        public void onPreparing() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd on20");
            setLoadingVisible(false);
            String upToDateMessage = ThemeUtils.getLocalizedText("devicelist_Current_version_is_up_to_date");
            showErrorDialog(upToDateMessage);
        }

        @Override
        public void onCancelled() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd onAbortUprade");
            setLoadingVisible(false);
            LinkDeviceAddActivity.upgradeResult = 1;
            String cancelledMessage = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed");
            showErrorDialog(cancelledMessage);
        }

        @Override
        public void onWriting() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd on31");
            setLoadingVisible(false);
            String pendingText = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed__device_will_restart");
            LinkDeviceAddActivity.upgradeResult = 1;
            releaseDevice();
            showErrorDialog(pendingText);
        }

        @Override
        public void onPollStart() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd onPercentStart");
            setLoadingVisible(false);
            String pendingText = "(" + ThemeUtils.getLocalizedText("devicelist_Upgrade") + ")";
            // A 0 percent moves the wheel to the start of the update stage (33) and puts the
            // download icon back to its half tint.
            updateUpgradeProgress(0, pendingText);
        }

        @Override
        public void onPollFailed() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd onPercentFailed");
            setLoadingVisible(false);
            String errMsg = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed");
            LinkDeviceAddActivity.upgradeResult = 1;
            showErrorDialog(errMsg);
        }

        @Override
        public void onUpgradeStarted() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd on32");
            setLoadingVisible(false);
            String progressText = "(" + ThemeUtils.getLocalizedText("devicelist_Downloading____") + ")";
            updateDownloadProgress(100, progressText);
        }

        @Override
        public void onVerifying() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd on25");
            setLoadingVisible(false);
            String downloadingText = "(" + ThemeUtils.getLocalizedText("devicelist_Downloading____") + ")";
            simulatedPercent += 2f;
            if (simulatedPercent > 80) {
                simulatedPercent = 80;
            }
            int percent = (int) simulatedPercent;
            updateDownloadProgress(percent, downloadingText);
        }

        @Override
        public void onStart() {
            Logger.e("FIRMWARE-UPDATE", "upnocmd onStart");
            onChecking();
        }
    };

    /**
     * Teardown used by the back button and by confirming either dialog. It repeats the cleanup in
     * onDestroy, then finishes the activity through ActivityStackManager and reports the OTA
     * result: 1 if showSuccessDialog was reached, otherwise 0.
     */
    private void releaseResources() {
        destroyed = true;
        WAApplication.keepMulticastLock = false;
        if (rebootTimer != null) {
            rebootTimer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        pollThread.running = false;
        FirmwareUpdater.enabled = false;
        FirmwareUpdateState.isUpdating = false;
        // removeCallbacksAndMessages(null) drops both pending count-up messages and posted
        // runnables. Setting the handler to null makes every later posting helper return early.
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
            uiHandler.removeMessages(100);
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        ActivityStackManager.getInstance().finishActivity(this);
        StatisticReporter.getInstance().reportOtaResult(deviceUuid, destFirmwareVersion, upgradeDone ? 1 : 0);
    }

    /**
     * Can be reached from the reboot timer's onFinish and from the poll thread's device-info
     * callback; being synchronized, together with countUpStarted, lets only the first caller start
     * the count-up. The handler is copied into a local so a concurrent teardown cannot null it
     * between the check and the send.
     */
    private synchronized void startRebootCountUp() {
        Handler handler = uiHandler;
        if (countUpStarted || handler == null || progressWheel == null) {
            return;
        }
        countUpStarted = true;
        handler.sendEmptyMessageDelayed(progressWheel.currentProgress() + 1, 350);
    }

    /**
     * Tells the application that the selected device changed, so other screens can refresh it.
     * Returns silently if no device is selected.
     */
    private void releaseDevice() {
        WAApplication application = WAApplication.sInstance;
        DeviceItem device = application.selectedDevice;
        if (device == null) {
            return;
        }
        application.notifyDeviceChanged(device.uuid);
    }

    /**
     * Builds three tinted versions of each stage icon, colors the title, hints, wheel and labels,
     * and sets every stage icon to its Active tint. A drawable missing from resources leaves that
     * stage's tints null, and its icon is then not set.
     */
    private void applyTheme() {
        Drawable drawable1 = getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_002);
        Drawable drawable2 = getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_005);
        Drawable drawable3 = getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_008);
        Drawable fullDrawable = getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_001_an);
        int iconDefault = ThemeColors.grayIcon;
        int iconDone = ThemeColors.accentHover;
        int linkColor = ThemeColors.accentLink;
        Drawable full = ThemeUtils.applyAlpha(WAApplication.sInstance, fullDrawable, ThemeColors.accentLink);
        if (drawable1 != null) {
            downloadIconActive = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable1, iconDefault);
            downloadIconHalf = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable1, iconDone);
            downloadIconDone = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable1, linkColor);
        }
        if (drawable2 != null) {
            updateIconActive = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable2, iconDefault);
            updateIconHalf = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable2, iconDone);
            updateIconDone = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable2, linkColor);
        }
        if (drawable3 != null) {
            rebootIconActive = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable3, iconDefault);
            rebootIconHalf = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable3, iconDone);
            rebootIconDone = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable3, linkColor);
        }
        // The dark theme uses a flat color background; otherwise a launch image is used.
        Drawable bg = FeatureFlags.darkTheme ? new ColorDrawable(ThemeColors.whiteMenu) : WAApplication.sInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        contentView.setBackground(bg);
        rootLayout.setBackgroundColor(ThemeColors.darkAlt);
        titleView.setTextColor(ThemeColors.whiteCard);
        if (estimateHintView != null) {
            estimateHintView.setTextColor(ThemeColors.accentLink);
        }
        hintView.setTextColor(ThemeColors.accentLink);
        if (full != null && backgroundImage != null) {
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.setImageDrawable(full);
        }
        progressWheel.setNotShowCircle(true);
        progressWheel.setBarColor(ThemeColors.accentLink);
        progressWheel.setRimColor(ThemeColors.grayIcon);
        progressWheel.setTextColor(ThemeColors.accentHover);
        downloadPercentView.setTextColor(ThemeColors.accentLink);
        updatePercentView.setTextColor(ThemeColors.accentLink);
        rebootPercentView.setTextColor(ThemeColors.accentLink);
        downloadLabel.setTextColor(ThemeColors.accentLink);
        updateLabel.setTextColor(ThemeColors.accentLink);
        rebootLabel.setTextColor(ThemeColors.accentLink);
        if (downloadIconActive != null && downloadIcon != null) {
            downloadIcon.setImageDrawable(downloadIconActive);
        }
        if (updateIconActive != null && updateIcon != null) {
            updateIcon.setImageDrawable(updateIconActive);
        }
        if (rebootIconActive != null && rebootIcon != null) {
            rebootIcon.setImageDrawable(rebootIconActive);
        }
    }

    /**
     * Replaces each bar's progress drawable with a layer list: background and secondary layers in
     * dark gray and a white progress layer. The ScaleDrawable uses Gravity.LEFT (3) with full
     * width scaling and no height scaling (−1), so the fill grows from the left with the level.
     * The old bounds are copied over so the new drawable draws in the same area straight away, and
     * max 100 matches the percent values used elsewhere.
     */
    private void styleProgressBars() {
        int baseColor = this.resources.getColor(R.color.dark_gray);
        int secondaryColor = this.resources.getColor(R.color.dark_gray);
        int progressColor = this.resources.getColor(R.color.white);
        if (this.downloadProgressBar != null) {
            this.downloadProgressBar.setMax(100);
            this.downloadProgressBar.setProgress(0);
            ColorDrawable baseDrawable = new ColorDrawable(baseColor);
            ColorDrawable secondaryDrawable = new ColorDrawable(secondaryColor);
            ScaleDrawable progressDrawable = new ScaleDrawable(new ColorDrawable(progressColor), 3, 1.0F, -1.0F);
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{baseDrawable, secondaryDrawable, progressDrawable});
            drawable.setId(0, android.R.id.background);
            drawable.setId(1, android.R.id.secondaryProgress);
            drawable.setId(2, android.R.id.progress);
            Rect bounds = this.downloadProgressBar.getProgressDrawable().getBounds();
            this.downloadProgressBar.setProgressDrawable(drawable);
            this.downloadProgressBar.getProgressDrawable().setBounds(bounds);
        }
        if (this.updateProgressBar != null) {
            this.updateProgressBar.setMax(100);
            this.updateProgressBar.setProgress(0);
            ColorDrawable baseDrawable = new ColorDrawable(baseColor);
            ColorDrawable secondaryDrawable = new ColorDrawable(secondaryColor);
            ScaleDrawable progressDrawable = new ScaleDrawable(new ColorDrawable(progressColor), 3, 1.0F, -1.0F);
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{baseDrawable, secondaryDrawable, progressDrawable});
            drawable.setId(0, android.R.id.background);
            drawable.setId(1, android.R.id.secondaryProgress);
            drawable.setId(2, android.R.id.progress);
            Rect bounds = this.updateProgressBar.getProgressDrawable().getBounds();
            this.updateProgressBar.setProgressDrawable(drawable);
            this.updateProgressBar.getProgressDrawable().setBounds(bounds);
        }
        if (this.rebootProgressBar != null) {
            this.rebootProgressBar.setMax(100);
            this.rebootProgressBar.setProgress(0);
            ColorDrawable baseDrawable = new ColorDrawable(baseColor);
            ColorDrawable secondaryDrawable = new ColorDrawable(secondaryColor);
            ScaleDrawable progressDrawable = new ScaleDrawable(new ColorDrawable(progressColor), 3, 1.0F, -1.0F);
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{baseDrawable, secondaryDrawable, progressDrawable});
            drawable.setId(0, android.R.id.background);
            drawable.setId(1, android.R.id.secondaryProgress);
            drawable.setId(2, android.R.id.progress);
            Rect bounds = this.rebootProgressBar.getProgressDrawable().getBounds();
            this.rebootProgressBar.setProgressDrawable(drawable);
            this.rebootProgressBar.getProgressDrawable().setBounds(bounds);
        }
    }

    private void showSuccessDialog(String message) {
        // upgradeDone is set before the foreground check, so the result is reported as success
        // even when the app is in the background and the activity just finishes.
        this.upgradeDone = true;
        if (WAApplication.sInstance.isAppOnForeground()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread, because callers include listener callbacks and the
                    // poll thread. The dialog is skipped if it is already showing or the screen is
                    // torn down, so the first message wins.
                    if (message == null || dialog == null || dialog.isShowing() || destroyed) {
                        return;
                    }

                    dialog.setMessage(message);
                    dialog.build();
                    dialog.setConfirmText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
                    dialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            releaseResources();
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Works like showSuccessDialog but shows Cancel and Confirm buttons. Cancel only dismisses the
     * dialog and leaves the screen open; Confirm tears it down.
     */
    private void showErrorDialog(String message) {
        if (WAApplication.sInstance.isAppOnForeground()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message == null || dialog == null || dialog.isShowing() || destroyed) {
                        return;
                    }

                    dialog.setMessage(message);
                    dialog.setButtons(ThemeUtils.getLocalizedText("devicelist_Cancel"), ThemeUtils.getLocalizedText("devicelist_Confirm"));
                    dialog.build();
                    dialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            releaseResources();
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Scans the master device list for the entry whose status MAC equals deviceMac and records
     * that entry's uuid in deviceUuid. Returns null when the list is empty, deviceMac is empty, or
     * nothing matches; entries with no status or MAC are skipped.
     */
    private DeviceItem findUpgradingDevice() {
        List<DeviceItem> devices = UpnpDeviceManager.getInstance().getMasterDevices();
        if (devices == null || devices.size() <= 0) {
            return null;
        }

        if (TextUtils.isEmpty(deviceMac)) {
            return null;
        }

        for (DeviceItem item : devices) {
            if (item == null) {
                continue;
            }
            if (item.devStatus == null || TextUtils.isEmpty(item.devStatus.mac)) {
                continue;
            }

            if (item.devStatus.mac.equals(deviceMac)) {
                deviceUuid = item.uuid;
                return item;
            }
        }

        return null;
    }

    /**
     * Runs on the handler. The label only moves forward, and the wheel gets a third of the
     * percent. For example, 60 shows 60% with the wheel at 20, while 100 sets the wheel to 33,
     * shows the Done icon and clears the label, so a later read of the label parses as 0.
     */
    private void updateDownloadProgress(final int downloadPercent, final String statusText) {
        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int progress;
                int currentPercent = 0;
                String text = downloadPercentView.getText().toString();
                if (!StringUtils2.isBlank(text)) {
                    text = text.replace("%", "");
                    currentPercent = Integer.parseInt(text);
                }

                // Ignores 0, values above 100 and values lower than the label already shows.
                if (downloadPercent > 0 && currentPercent <= downloadPercent && downloadPercent <= 100) {
                    downloadPercentView.setText(downloadPercent + "%");
                }

                if (currentPercent < 100 && downloadPercent < 100) {
                    progress = downloadPercent / 3;
                    downloadIcon.setImageDrawable(downloadIconHalf);
                } else {
                    progress = 33;
                    downloadIcon.setImageDrawable(downloadIconDone);
                    downloadPercentView.setText("");
                    Logger.i("FIRMWARE-UPDATE", "固件下载成功, 开始升级");
                }

                // updateStage forwards to setUpgradeProgress when the new flow is on, so both
                // branches set the wheel to the same value here.
                if (useNewFlow) {
                    updateStage(progress, 1);
                } else {
                    setUpgradeProgress(progress);
                }
            }
        });

    }

    /**
     * Does nothing after teardown, so late callbacks do not touch the loading overlay.
     */
    private void setLoadingVisible(boolean visible) {
        if (destroyed) {
            return;
        }

        if (visible) {
            this.showLoading();
        } else {
            this.hideLoading();
        }
    }

    /**
     * The wheel only moves forward and only to values from 1 to 100. Equal values are accepted, so
     * repeated calls do no harm.
     */
    private void setUpgradeProgress(final int percent) {
        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (percent > 0 && progressWheel.currentProgress() <= percent && percent <= 100) {
                    progressWheel.setProgressStardard(percent);
                    progressWheel.setText(percent + "%");
                }
            }
        });

    }

    /**
     * In the new flow this just forwards to setUpgradeProgress. Otherwise it labels the wheel with
     * the stage name and pins the value to 33 for stage 1 and 66 for stage 2, uses the given value
     * for stage 3, and shows empty text for any other stage. It still never moves the wheel
     * backwards.
     */
    private void updateStage(final int percent, final int stage) {
        if (useNewFlow) {
            setUpgradeProgress(percent);
            return;
        }
        if (uiHandler == null) {
            return;
        }

        if (this.progressWheel == null) return;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = "";
                int per = percent;
                if (stage == 1) {
                    text = ThemeUtils.getLocalizedText("devicelist_Download");
                    per = 33;
                } else if (stage == 2) {
                    text = ThemeUtils.getLocalizedText("devicelist_Update");
                    per = 66;
                } else if (stage == 3) {
                    text = ThemeUtils.getLocalizedText("devicelist_Device_Reboot");
                }
                progressWheel.setText(text);
                if (per > 0 && progressWheel.currentProgress() <= per && per <= 100) {
                    progressWheel.setProgressStardard(per);
                }
            }
        });

    }

    /**
     * Called once per second by the reboot timer. It marks download and update as done and sets
     * the reboot percent from elapsed time, with the wheel at a third of that plus 66. For
     * example, with 130 s total and 65 s remaining, the label shows 50% and the wheel 82.
     */
    private void updateRebootCountdown(final int remainingSeconds) {
        if (uiHandler == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadIcon.setImageDrawable(downloadIconDone);
                downloadPercentView.setText("");
                updateIcon.setImageDrawable(updateIconDone);
                updatePercentView.setText("");

                if (!rebootFinished) {
                    rebootIcon.setImageDrawable(rebootIconHalf);
                    // rebootTimeoutMs / 1000 uses integer division, so 130000 gives 130 seconds.
                    rebootPercentView.setText(Math.round((rebootTimeoutMs / 1000 - remainingSeconds) * 100.0f / (rebootTimeoutMs / 1000)) + "%");
                    String text = rebootPercentView.getText().toString();

                    if (StringUtils2.isBlank(text)) {
                        if (useNewFlow) {
                            updateStage(66, 3);
                        } else {
                            setUpgradeProgress(66);
                        }
                    } else {
                        text = text.replace("%", "");
                        int percent = Integer.parseInt(text);
                        if (useNewFlow) {
                            setUpgradeProgress((percent / 3) + 66);
                        } else {
                            setUpgradeProgress((percent / 3) + 66);
                        }
                    }
                }
            }
        });

    }

    private void updateUpgradeProgress(final int percent, final String statusText) {
        // Below 95, the 30 s timeout timer is restarted, so a failure is reported only after 30 s
        // with no such update. The first call at 95 or above starts the poll thread and reboot
        // timer and stops the timeout; later calls just keep the timeout stopped.
        if (percent < 95 && timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.start();
        } else {
            if (percent >= 95 && !rebootStarted) {
                if (pollThread != null) {
                    pollThread.start();
                }
                if (rebootTimer != null) {
                    rebootTimer.start();
                }
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                // This is set before the runnable below runs, so a call at 95 already shows the
                // update stage as done with the wheel at 66.
                rebootStarted = true;
            } else {
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
            }
        }
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadIcon.setImageDrawable(downloadIconDone);
                downloadPercentView.setText("");

                int currentPercent = 0;
                String text = updatePercentView.getText().toString();
                if (!StringUtils2.isBlank(text)) {
                    text = text.replace("%", "");
                    currentPercent = Integer.parseInt(text);
                }
                // The label only moves forward. Below 100 and before the reboot starts, the wheel
                // is percent/3 + 33, so 60 gives 53.
                if (percent > 0 && currentPercent <= percent && percent <= 100) {
                    updatePercentView.setText(percent + "%");
                    int per;
                    if (percent < 100 && !rebootStarted) {
                        per = percent / 3 + 33;
                        updateIcon.setImageDrawable(updateIconHalf);
                    } else {
                        per = 66;
                        updateIcon.setImageDrawable(updateIconDone);
                        updatePercentView.setText("");
                    }
                    if (useNewFlow) {
                        updateStage(per, 2);
                    } else {
                        setUpgradeProgress(per);
                    }
                } else if (percent == 0 && currentPercent < 33) {
                    downloadIcon.setImageDrawable(downloadIconHalf);
                    downloadPercentView.setText("");
                    if (useNewFlow) {
                        updateStage(33, 2);
                    } else {
                        setUpgradeProgress(33);
                    }
                }
            }
        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes HOME key events; all other keys get normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected View getPageView() {
        return contentView;
    }

    /**
     * The back button tears the screen down at once through releaseResources, with no
     * confirmation.
     */
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseResources();
            }
        });
    }

    public void showUpdateScreen() {
        progressLayout.setVisibility(View.VISIBLE);
        // A max of 100 matches the percent values used by every progress helper.
        progressWheel.setMaxProgressStandard(100.0F);
        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Device_update"));
        applyTheme();
    }

    /**
     * Must run before any upgrade callback can arrive: the timers and poll thread are created
     * before FirmwareUpdater.startUpdate, and the views are found before styleProgressBars and the
     * dialog setup. The dialog is built once here and reused by both dialog helpers.
     */
    public void initUpgrade() {
        resources = WAApplication.sInstance.getResources();
        loaded = false;
        if (FeatureFlags.groupB) {
            rebootTimeoutMs = 100000;
        }
        // Checked after groupB, so defaultE wins when both flags are set.
        if (FeatureFlags.defaultE) {
            rebootTimeoutMs = 150000;
        }
        rebootTimer = new RebootCountDownTimer(rebootTimeoutMs, 1000L);
        // Neither timer runs yet. The reboot timer starts with the reboot phase, and the timeout
        // timer first starts on an update progress below 95.
        timeoutTimer = new TimeoutCountDownTimer(30000L, 1000L);
        pollThread = new DevicePollThread();
        titleView = findViewById(R.id.vtxt1);
        backButton = findViewById(R.id.btn_back);
        rootLayout = findViewById(R.id.vlayout1);
        contentView = findViewById(R.id.context);
        backgroundImage = findViewById(R.id.vbg);
        hintView = findViewById(R.id.hint);
        progressWheel = findViewById(R.id.id_progresswheel);
        progressLayout = findViewById(R.id.vlayout4_1);
        downloadLabel = findViewById(R.id.id_txt_download);
        updateLabel = findViewById(R.id.id_txt_update);
        rebootLabel = findViewById(R.id.id_txt_reboot);
        downloadIcon = findViewById(R.id.id_img_download);
        updateIcon = findViewById(R.id.id_img_update);
        rebootIcon = findViewById(R.id.id_img_reboot);
        downloadPercentView = findViewById(R.id.id_txt_download_precent);
        updatePercentView = findViewById(R.id.id_txt_update_precent);
        rebootPercentView = findViewById(R.id.id_txt_reboot_precent);
        downloadProgressBar = findViewById(R.id.pg_download);
        updateProgressBar = findViewById(R.id.pg_update);
        rebootProgressBar = findViewById(R.id.pg_reboot);
        styleProgressBars();
        finishButton = findViewById(R.id.id_btn_finish);
        this.dialog = new AlertDialogBuilder(this);
        this.dialog.setCancelable(false);
        this.dialog.build();
        this.dialog.setMessage("");
        estimateHintView = findViewById(R.id.tv_label_hint);
        if (FeatureFlags.estimateHintEnabled && estimateHintView != null) {
            estimateHintView.setText(ThemeUtils.getLocalizedText("The_estimated_time_will_be_depending_by_your_wifi"));
            estimateHintView.setVisibility(View.VISIBLE);
        }
        downloadLabel.setText(ThemeUtils.getLocalizedText("devicelist_Download"));
        updateLabel.setText(ThemeUtils.getLocalizedText("devicelist_Update"));
        rebootLabel.setText(ThemeUtils.getLocalizedText("devicelist_Device_Reboot"));
        finishButton.setText(ThemeUtils.getLocalizedText("devicelist_Finished"));
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (device != null && device.devStatus != null) {
            this.releaseVersion = device.devStatus.release;
        }
        // upgradeType ends as the last matching case: 1 new firmware, 2 new MCU version (one not
        // starting with "0"), 3 both, 4 backup build. For example, a new firmware plus MCU "1.2"
        // goes 1, then 2, then 3. A backup build also switches FirmwareUpdater.enabled off.
        if (device != null && device.devStatus != null) {
            FirmwareUpdater.enabled = true;
            if (device.devStatus.hasNewVersion()) {
                this.upgradeType = 1;
                destFirmwareVersion = device.devStatus.NewVer;
            }
            if (!device.devStatus.mcu_ver_new.startsWith("0")) {
                this.upgradeType = 2;
                destMcuVersion = device.devStatus.mcu_ver_new;
            }
            if (device.devStatus.hasNewVersion() && !device.devStatus.mcu_ver_new.startsWith("0")) {
                this.upgradeType = 3;
                destFirmwareVersion = device.devStatus.NewVer;
                destMcuVersion = device.devStatus.mcu_ver_new;
            }
            if (device.devStatus.build.equals("backup")) {
                this.upgradeType = 4;
                FirmwareUpdater.enabled = false;
            }
            deviceUuid = device.uuid;
            deviceMac = device.devStatus.mac;
            deviceName = device.Name;
            // Same name fallback as in onUnknownCommand.
            if (deviceName.trim().length() == 0) {
                deviceName = device.ssidName;
                if (deviceName.trim().length() == 0) {
                    deviceName = "";
                }
            }
            Logger.e("FIRMWARE-UPDATE", deviceName + " destVersion , destMcu: " + this.destFirmwareVersion + ", " + this.destMcuVersion);

            if (useNewFlow) {
                updateStage(0, 0);
            }
            // The loading overlay stays up until the first callback hides it.
            setLoadingVisible(true);
            FirmwareUpdater.startUpdate(device, upgradeListener);
        } else {
            setLoadingVisible(false);
            deviceName = "";
            LinkDeviceAddActivity.upgradeResult = 1;
            String errMsg = ThemeUtils.getLocalizedText("devicelist_Device_aren_t_online");
            showErrorDialog(errMsg);
        }
        hintView.setText(ThemeUtils.getLocalizedText("devicelist_Please_do_not_disconnect_device_from_power_source"));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int flow;
        // The layout depends on the new OTA flag, and the backup_ota target always uses the
        // container layout.
        if (FeatureFlags.newOtaLayout) {
            flow = R.layout.act_device_upgrade_ota_new_container;
        } else {
            flow = R.layout.act_device_upgrade;
        }

        String target = getIntent().getStringExtra("target");
        if (!TextUtils.equals(target, "backup_ota")) {
            setContentView(flow);
        } else {
            flow = R.layout.act_device_upgrade_ota_new_container;
            setContentView(flow);
        }

        // The fragment path returns early, so initUpgrade never runs and the timers and poll
        // thread stay null. This is why onDestroy checks each one for null.
        if (FeatureFlags.newOtaLayout || TextUtils.equals(target, "backup_ota")) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new FragDeviceUpgrade()).commitAllowingStateLoss();
            return;
        }

        // Must be set before initUpgrade, which reads useNewFlow.
        if (FeatureFlags.newUpgradeFlow) {
            useNewFlow = true;
        }
        initUpgrade();
        bindListeners();
        showUpdateScreen();
        ActivityStackManager.getInstance().pushActivity(this);
        StatisticReporter.getInstance().startTimer();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        WAApplication.keepMulticastLock = false;
        if (rebootTimer != null) {
            rebootTimer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (pollThread != null) {
            pollThread.running = false;
        }
        FirmwareUpdater.enabled = false;
        FirmwareUpdateState.isUpdating = false;
        if (uiHandler != null) {
            uiHandler.removeMessages(0);
            uiHandler.removeMessages(100);
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getWindow() != null) {
            // The screen is kept on only while this activity is in the foreground.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onResume() {
        // Keeps the screen on while this activity is in the foreground.
        super.onResume();
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Ticks once per second for rebootTimeoutMs. If the device still cannot be found by uuid when
     * it finishes, the upgrade is reported as failed; otherwise the wheel counts up to 100.
     */
    class RebootCountDownTimer extends CountDownTimer {
        public RebootCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            rebootFinished = true;
            // Stops the poll loop after its current pass.
            pollThread.running = false;
            DeviceItem rebootedDevice = UpnpDeviceManager.getInstance().findByUuid(deviceUuid);
            if (rebootedDevice == null) {
                Logger.e("FIRMWARE-UPDATE", "rebooting over can not find devcie");
                LinkDeviceAddActivity.upgradeResult = 1;
                String text = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed");
                showErrorDialog(text);
            } else {
                try {
                    if (uiHandler == null || progressWheel == null) {
                        return;
                    }
                    startRebootCountUp();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts milliseconds to whole seconds, truncated; for example, 64,500 becomes 64.
            millisUntilFinished /= 1000L;
            Logger.e("FIRMWARE-UPDATE", "reboot time step: " + millisUntilFinished);
            updateRebootCountdown((int) millisUntilFinished);
        }
    }

    /**
     * A 30 s watchdog with no work per tick. It is restarted by each update progress below 95.
     * upgradeResult is set to 1 before the rebootStarted check, and the dialog is shown only if
     * the reboot phase has not begun.
     */
    class TimeoutCountDownTimer extends CountDownTimer {
        public TimeoutCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LinkDeviceAddActivity.upgradeResult = 1;
            if (rebootStarted) {
                return;
            }
            String errMsg = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed__device_will_restart");
            showErrorDialog(errMsg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Loops while running is true, about once per second. Each pass finds the device by MAC, then
     * its DLNA device by uuid, then asks it for device info. A successful answer sets running to
     * false, which ends the loop.
     */
    class DevicePollThread extends Thread {
        public boolean running = true;

        @Override
        public void run() {
            super.run();
            while (running) {
                final DeviceItem item = findUpgradingDevice();
                if (item == null) {
                    try {
                        sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The device must be known to both UpnpDeviceManager and DeviceListManager
                    // before it is queried.
                    Device device = DeviceListManager.getInstance().findDeviceByUdn(item.uuid);
                    if (device == null) {
                        try {
                            sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DeviceService.makeDlnaGetControlDeviceInfo(item, new ResultCallback() {
                            @Override
                            public void onFailure(Throwable throwable) {
                                Logger.e("FIRMWARE-UPDATE", "isSearching  makeDlnaGetControlDeviceInfo  onFailed.");
                            }

                            @Override
                            public void onSuccess(Map map) {
                                Logger.e("FIRMWARE-UPDATE", "isSearching  makeDlnaGetControlDeviceInfo  onSuccess");
                                // Replaces the status with one built from the returned Status JSON
                                // when that key is present.
                                if (map.containsKey("Status") && item != null) {
                                    String json = map.get("Status").toString();
                                    DeviceProperty st_json = DeviceProperty.withJsonConvert(item.devStatus, json);
                                    item.devStatus = st_json;
                                }

                                // Records the target versions on the device status after the
                                // reboot.
                                item.devStatus.firmware = destFirmwareVersion;
                                item.devStatus.mcu_ver = destMcuVersion;
                                boolean devUpgraded = false;
                                if (useNewFlow) {
                                    devUpgraded = true;
                                }
                                Logger.e("FIRMWARE-UPDATE", "device reboot success.");
                                // Ends polling and cancels the reboot timer so its onFinish cannot
                                // report a failure, then starts the count-up. startRebootCountUp
                                // still guards against a count-up the timer may already have
                                // started.
                                rebootFinished = true;
                                running = false;
                                if (rebootTimer != null) {
                                    rebootTimer.cancel();
                                }
                                if (uiHandler != null) {
                                    startRebootCountUp();
                                }
                            }
                        });

                        // Paces the loop at about one query per pass until a success callback sets
                        // running to false.
                        try {
                            sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    }
}
