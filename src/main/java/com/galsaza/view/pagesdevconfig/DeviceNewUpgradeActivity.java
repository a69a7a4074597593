/*
 * Drives a three-step firmware upgrade screen (download, write, reboot) for the selected device,
 * showing each step as a progress bar, a percent or seconds label and a colored status text.
 * initViews picks the upgrade type, builds the reboot countdown and the polling thread, and starts
 * FirmwareUpdater with upgradeCallback; if the device answers with an unknown command,
 * onUnknownCommand switches to VersionChecker with noCmdCallback. Both listeners report through
 * setDownloadProgress, setUpgradeProgress and showMessage, which post to the UI thread, and on
 * completion they start rebootTimer and upgradeThread together. The thread polls the device every
 * five seconds until its version matches the target, while the timer gives up after 130 seconds.
 * Either outcome ends in the confirm dialog, whose button closes this screen and
 * AboutDeviceActivity.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.LinkConfirmDialog;
import app.dialog.LoadingDialog;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateState;
import com.galsaza.utils.FirmwareUpdateWithApp.NanoHTTPD;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.LoadingActivity;

import firmware3.FirmwareUpdater;
import firmware3.UpgradeListener;
import firmware3.UpgradeStatus;
import firmware3.VersionChecker;

import gh.ResultCallback;

import logging.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.teleal.cling.model.meta.Device;

import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;

public class DeviceNewUpgradeActivity extends LoadingActivity implements PageViewInitializer {

    // ivars
    private android.widget.ProgressBar downloadProgress = null;
    private android.widget.ProgressBar upgradeProgress = null;
    private android.widget.ProgressBar rebootProgress = null;
    private android.widget.TextView downloadPercentView = null;
    private android.widget.TextView upgradePercentView = null;
    private android.widget.TextView rebootTimeView = null;
    private android.widget.Button backButton = null;
    private android.widget.Button moreButton = null;
    private android.widget.TextView titleView = null;
    private android.widget.TextView downloadStepView = null;
    private android.widget.TextView upgradeStepView = null;
    private android.widget.TextView rebootStepView = null;
    private android.widget.ImageView bgView = null;
    View parentView;
    View headerView;
    private LoadingDialog loadingDialog = null;
    private LinkConfirmDialog confirmDialog = null;

    String deviceName = "";
    String deviceUuid = "";

    /**
     * Copied from the device status in initViews.
     */
    private String release = "";
    private int pollIntervalMs = 2000;

    // set once the user confirms the final dialog, or once the reboot has finished or timed out
    boolean cancelRequested = false;
    /**
     * Once true, updateRebootCountdown drops its UI updates; set by the polling thread on a
     * version match and by the countdown's onFinish.
     */
    boolean rebootTimedOut = false;

    RebootCountdownTimer rebootTimer;
    UpgradeStatusThread upgradeThread;

    /**
     * Localized step templates with one %s slot, filled with a red HTML status such as
     * "(Downloading)"; loaded in initViews before any progress update can run.
     */
    String downloadStepFormat = "";
    String upgradeStepFormat = "";
    String rebootStepFormat = "";
    String rebootStatusText = "";

    /**
     * Bytes of the current step already downloaded at the last state-1 report; state 3 subtracts
     * it from doneSize so bytes counted as downloaded are not counted again as written.
     */
    long downloadedBytes = 0;
    /**
     * Simulated download percent raised by onVerifying, 2 per call up to 80.
     */
    float fakeProgress = 0;

    /**
     * Created on the thread that constructs the activity, so posted progress runnables run there;
     * onDestroy clears its queue.
     */
    Handler handler = new Handler();

    /**
     * Local file server opened in onCreate and stopped in onDestroy.
     */
    NanoHTTPD httpServer = null;

    /**
     * Target versions compared by the polling thread; latestFirmware is stored lowercased without
     * the "ixbenix." prefix so it matches the device's reported firmware after the same rewrite.
     */
    String latestFirmware = "";
    String latestMcuVer = "";
    /**
     * Selects the polling thread's completion test: 1 compares firmware, 2 compares mcu_ver, 3
     * needs both, 4 waits for build "release"; 0 matches nothing, so only the countdown can end
     * the reboot step.
     */
    int upgradeType = 0;

    /**
     * Runs on the UI thread because it is reached from dialog callbacks; it stops the countdown
     * and the polling loop before finishing this screen and any AboutDeviceActivity in the stack.
     * rebootTimer and upgradeThread must already exist, which initViews ensures.
     */
    private void returnToDeviceInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAApplication.keepMulticastLock = false;
                rebootTimer.cancel();
                upgradeThread.running = false;
                ActivityStackManager.getInstance().finishActivity(DeviceNewUpgradeActivity.this);
                ActivityStackManager.getInstance().finishActivityOfClass(AboutDeviceActivity.class);
            }
        });

    }

    /**
     * Tells the application that the selected device changed so other screens reload it after the
     * firmware state has moved on; does nothing when no device is selected.
     */
    private void releaseCurrentDevice() {
        if (WAApplication.sInstance.selectedDevice != null) {
            WAApplication.sInstance.notifyDeviceChanged(WAApplication.sInstance.selectedDevice.uuid);
        }
    }

    /**
     * Reuses the single confirm dialog: a message is shown only if the dialog was created in
     * onResume, is not already visible and the user has not confirmed yet. A message that arrives
     * while another is on screen is dropped, not queued.
     */
    private void showMessage(String msg) {
        // no more messages once the user has confirmed
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(confirmDialog != null && !confirmDialog.isShowing() && !cancelRequested) {
                    confirmDialog.setAliasText(msg);
                    confirmDialog.show();
                }
            }
        });

    }

    /**
     * The bar only moves forward: prog must be 1..100 and at least the current value, so a report
     * of 40 after 60 keeps 60, and prog 0 only refreshes the text. Once the bar reads 100 the
     * status slot shows the success text whatever status was passed in.
     */
    private void setDownloadProgress(final int prog, final String status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String html = downloadStepFormat;
                String colorStr = HtmlUtils.colorToHex(getResources().getColor(R.color.red));
                if (prog > 0 && prog <= 100 && downloadProgress.getProgress() <= prog && prog <= 100) {
                    downloadProgress.setProgress(prog);
                    downloadPercentView.setText(prog + "%");
                }
                if (downloadProgress.getProgress() == 100) {
                    downloadStepView.setText(Html.fromHtml(String.format(html, "<font color=" + colorStr + ">(" + ThemeUtils.getLocalizedText("content_Success") + ")" + "</font>")));
                } else {
                    downloadStepView.setText(Html.fromHtml(String.format(html, "<font color=" + colorStr + ">" + status + "</font>")));
                }
            }
        });

    }

    /**
     * Unlike the download step, the status text is always replaced, even when prog is rejected; a
     * prog of 0 (as from onPollStart) therefore just relabels the step.
     */
    private void setUpgradeProgress(final int prog, final String status) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                String colorStr = HtmlUtils.colorToHex(getResources().getColor(R.color.red));
                String html2 = upgradeStepFormat;
                upgradeStepView.setText(Html.fromHtml(String.format(html2, "<font color=" + colorStr + ">" + status + "</font>")));

                // 逐步解锁：确保上一行已到 100%，当前行才开始显示进度
                if (prog > 0 && prog <= 100 &&
                        upgradeProgress.getProgress() <= prog && prog <= 100) {
                    // 下载到100%意味着本步骤结束，强制补齐
                    if (downloadProgress.getProgress() < 100) {
                        downloadProgress.setProgress(100);
                        downloadPercentView.setText("100%");
                    }
                    upgradeProgress.setProgress(prog);
                    upgradePercentView.setText(prog + "%");
                }

            }
        });

    }

    private void setLoading(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * leftSeconds counts down from 130 to 0 and the bar shows the elapsed share, e.g. 65 seconds
     * left gives round(65 * 100 / 130) = 50%.
     */
    private void updateRebootCountdown(final int leftSeconds) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                // don't update the UI once the reboot has finished or timed out
                if (rebootTimedOut) {
                    return;
                }

                Logger.e("FIRMWARE-UPDATE", " updateRebootStatus " + leftSeconds);
                String colorStr = HtmlUtils.colorToHex(getResources().getColor(R.color.red));

                String stepFmt = rebootStepFormat;
                rebootStepView.setText(Html.fromHtml(String.format(stepFmt, "<font color=" + colorStr + ">" + rebootStatusText + "</font>")));
                rebootProgress.setProgress(Math.round((130 - leftSeconds) * 100 * 1.0f / 130));
                rebootTimeView.setText(leftSeconds + " " + ThemeUtils.getLocalizedText("S"));
            }
        });
    }

    /**
     * Confirm ends the whole flow: cancelRequested blocks any further showMessage before the
     * screen closes. Cancel only dismisses; onResume hides that button.
     */
    LinkConfirmDialog.LinkConfirmListener confirmCallback = new LinkConfirmDialog.LinkConfirmListener() {

        @Override
        public void onConfirm(Dialog dialog) {
            dialog.dismiss();
            cancelRequested = true;
            returnToDeviceInfo();
        }

        @Override
        public void onCancel(Dialog dialog) {
            confirmDialog.cancel();
            if(dialog != null){
                dialog.dismiss();
            }
        }
    };

    /**
     * Events from FirmwareUpdater.startUpdate; each hides the loading dialog shown by initViews,
     * and failures also notify the selected device change before showing an error.
     */
    final UpgradeListener upgradeCallback = new UpgradeListener() {
        @Override
        public void onFailed() {
            Logger.e("UPGRADE-UI", "update cmd onStartFailed");

            setLoading(false);
            String msg = ThemeUtils.getLocalizedText("start checking failure , please keep network usable...");
            showMessage(msg);
        }

        @Override
        public void onStatusChanged(UpgradeStatus upgradeStatus, String message) {
            // Branches on the numeric state reported in UpgradeStatus; each branch matches the
            // text it logs, and unlisted values are ignored.
            switch (upgradeStatus.state) {
                case 0:
                    Logger.e("UPGRADE-UI", "update cmd unkown");
                    break;
                case 1:   // 正在下载固件中
                    Logger.e("DeviceUpgradeActivity", "update cmd download start");

                    setLoading(false);

                    // Example: totalSize 4000, doneSize 1000, stepSize 2000, stepPercent 50 gives
                    // downloadedBytes 1000 and percent (1000 + 1000) / 4000 * 100 = 50.
                    downloadedBytes = (long) (upgradeStatus.stepSize * upgradeStatus.stepPercent * 1.0 / 100);
                    String status = ThemeUtils.getLocalizedText("(Downloading)");
                    int percent = (int) ((int) (upgradeStatus.doneSize + upgradeStatus.stepSize * upgradeStatus.stepPercent * 1.0 / 100) * 1.0 / upgradeStatus.totalSize * 100);
                    setDownloadProgress(percent, status);
                    break;
                case 2:
                    Logger.e("UPGRADE-UI", "update cmd download failed");

                    String msg = ThemeUtils.getLocalizedText("devicelist_Download_failed");
                    setLoading(false);
                    releaseCurrentDevice();
                    showMessage(msg);
                    break;
                case 3:
                    Logger.e("DeviceUpgradeActivity", "update cmd write start");

                    setLoading(false);

                    String status2 = ThemeUtils.getLocalizedText("(Upgrading)");
                    // Continuing the example: writtenSize 500 and doneSize 3000 give 3000 - 1000 =
                    // 2000 new bytes, 2500 in all and 2500 * 100 / 4000 = 62%; a negative
                    // difference counts as 0.
                    long writedBytes = upgradeStatus.doneSize - downloadedBytes;
                    long uploadedBytes = upgradeStatus.writtenSize + (writedBytes > 0 ? writedBytes : 0);
                    int percent2 = (int) (uploadedBytes * 100 * 1.0 / upgradeStatus.totalSize);

                    setUpgradeProgress(percent2, status2);
                    break;
                case 4:
                    Logger.e("UPGRADE-UI", "update cmd write finish");

                    setLoading(false);
                    break;
                case 5:
                    Logger.e("UPGRADE-UI", "update cmd write failed");

                    setLoading(false);
                    String msg2 = ThemeUtils.getLocalizedText("upgrade failure...");
                    releaseCurrentDevice();
                    showMessage(msg2);
                    break;
                case 6:
                    Logger.e("UPGRADE-UI", "update cmd complete");

                    setLoading(false);
                    String status3 = "(" + ThemeUtils.getLocalizedText("content_Success") + ")";
                    // Reaching 100 on the upgrade bar also forces the download bar to 100.
                    setUpgradeProgress(100, status3);

                    releaseCurrentDevice();
                    showMessage(status3);

                    break;
            }
        }

        @Override
        public void onTimeout() {
            Logger.e("UPGRADE-UI", "update cmd onTimeout");

            setLoading(false);
            String msg = ThemeUtils.getLocalizedText("request timeout...");
            showMessage(msg);
        }

        @Override
        public void onUpdateFailed(UpgradeStatus upgradeStatus, String message) {
            Logger.e("UPGRADE-UI", "update cmd unpdateFailed");

            setLoading(false);
            String msg = ThemeUtils.getLocalizedText("upgrade failure...");
            releaseCurrentDevice();
            showMessage(msg);
        }

        @Override
        public void onUnknownCommand() {
            // Falls back to the version-check path on the UI thread, refreshing the uuid the
            // polling thread searches for and the display name first; an empty Name falls back to
            // ssidName, then to "UNKNOWN".
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
                    deviceUuid = deviceItem.uuid;
                    deviceName = deviceItem.Name;
                    if (deviceName.trim().length() == 0) {
                        deviceName = deviceItem.ssidName;
                    }
                    if (deviceName.trim().length() == 0) {
                        deviceName = "UNKNOWN";
                    }
                    VersionChecker.checkForUpdate(deviceItem, noCmdCallback);
                }
            });

        }

        @Override
        public void onCompleted() {
            Logger.e("UPGRADE-UI", "update cmd onCompleted");

            // Starting the countdown and the poller together means whichever ends first sets
            // rebootTimedOut and stops the other.
            setLoading(false);
            String status3 = "(" + ThemeUtils.getLocalizedText("content_Success") + ")";
            setUpgradeProgress(100, status3);
            releaseCurrentDevice();

            rebootTimer.start();
            upgradeThread.start();
        }

        @Override
        public void onStart() {
            Logger.e("UPGRADE-UI", "update cmd onStart");

            String msg = ThemeUtils.getLocalizedText("upgrade preparing...");
            WAApplication.sInstance.showToast(DeviceNewUpgradeActivity.this, true, msg);
        }
    };

    /**
     * Events from VersionChecker.checkForUpdate, used only after onUnknownCommand; progress
     * arrives as a single percent rather than byte counts.
     */
    final VersionChecker.CheckListener noCmdCallback = new VersionChecker.CheckListener() {
        @Override
        public void onFailed() {
            Logger.e("UPGRADE-UI", "update nocmd onStartFailed");

            setLoading(false);
            // Reuses this listener's onTimeout, so a start failure shows the download-failed
            // message.
            onTimeout();
        }

        @Override
        public void onProgress(int percent) {
            Logger.e("UPGRADE-UI", "update nocmd onPercent");

            setLoading(false);

            // 100 and -100 are the two terminal values: 100 finishes the upgrade step and starts
            // the reboot phase like onCompleted, -100 reports a download failure; anything else is
            // drawn as an upgrade percent.
            if (percent == 100) {
                String status3 = "(" + ThemeUtils.getLocalizedText("content_Success") + ")";
                setUpgradeProgress(100, status3);

                releaseCurrentDevice();

                rebootTimer.start();
                upgradeThread.start();
            } else if (percent == -100) {
                String msg = ThemeUtils.getLocalizedText("devicelist_Download_failed");
                releaseCurrentDevice();
                showMessage(msg);
            } else {
                String status2 = ThemeUtils.getLocalizedText("(Upgrading)");
                setUpgradeProgress(percent, status2);
            }
        }

        @Override
        public void onTimeout() {
            Logger.e("UPGRADE-UI", "update nocmd on22");

            setLoading(false);
            String msg2 = ThemeUtils.getLocalizedText("devicelist_Download_failed");
            releaseCurrentDevice();
            showMessage(msg2);
        }

        @Override
        public void onDownloading() {
            Logger.e("UPGRADE-UI", "update nocmd on40");

            setLoading(false);
            String status3 = "(" + ThemeUtils.getLocalizedText("content_Success") + ")";
            setDownloadProgress(100, status3);
        }

        @Override
        public void onChecking() {
            Logger.e("UPGRADE-UI", "update nocmd on10");
        }

        @Override
        public void onPreparing() {
            Logger.e("UPGRADE-UI", "update nocmd on20");

            setLoading(false);
            String msg = ThemeUtils.getLocalizedText("This is the newest version");
            showMessage(msg);
        }

        @Override
        public void onCancelled() {
            Logger.e("UPGRADE-UI", "update nocmd onAbortUpgrade");

            setLoading(false);
            String msg = ThemeUtils.getLocalizedText("upgrade failure...");
            showMessage(msg);
        }


        @Override
        public void onWriting() {
            Logger.e("UPGRADE-UI", "update nocmd on31");

            setLoading(false);
            String msg = ThemeUtils.getLocalizedText("Download firmware with errors,device will restart");
            releaseCurrentDevice();
            showMessage(msg);
        }

        @Override
        public void onPollStart() {
            Logger.e("UPGRADE-UI", "update nocmd onPercentStart");

            setLoading(false);
            String status2 = ThemeUtils.getLocalizedText("(Upgrading)");
            setUpgradeProgress(0, status2);
        }

        @Override
        public void onPollFailed() {
            Logger.e("UPGRADE-UI", "update nocmd onPercentFailed");

            setLoading(false);
            String msg = ThemeUtils.getLocalizedText("upgrade failure...");
            showMessage(msg);
        }

        @Override
        public void onUpgradeStarted() {
            Logger.e("UPGRADE-UI", "update nocmd on32");

            setLoading(false);
            String status = ThemeUtils.getLocalizedText("(Downloading)");
            setDownloadProgress(100, status);
        }

        @Override
        public void onVerifying() {
            Logger.e("UPGRADE-UI", "update nocmd on25");

            setLoading(false);
            // simulated progress, capped at 80%
            String status = ThemeUtils.getLocalizedText("(Downloading)");
            // Called repeatedly while verifying, so the bar keeps moving: after 10 calls it reads
            // 20%, and from the 40th call on it stays at 80%, leaving room for the real completion
            // to jump to 100.
            fakeProgress += 2;
            if (fakeProgress > 80) fakeProgress = 80;
            setDownloadProgress((int)fakeProgress, status);
        }

        @Override
        public void onStart() {
            Logger.e("UPGRADE-UI", "update nocmd onStart");

            // Only logs, as onChecking does.
            onChecking();
        }
    };


    /**
     * Polls the device every five seconds until a fresh status matches the target version for
     * upgradeType or until running is cleared. The flag is read only at the top of each pass, so a
     * request already sent can still report after a stop.
     */
    class UpgradeStatusThread extends Thread {
        boolean running = true;

        public void run() {
            super.run();

            while (running) {
                // The device must be listed in both UpnpDeviceManager and DeviceListManager before
                // it is queried; until it reappears after rebooting, the pass just sleeps.
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(deviceUuid);
                if (deviceItem != null) {
                    Logger.e("FIRMWARE-UPDATE", "isSearching ... deviceItem != null");

                    Device device = DeviceListManager.getInstance().findDeviceByUdn(deviceItem.uuid);
                    if (device != null) {
                        DeviceService.makeDlnaGetControlDeviceInfo(deviceItem, new ResultCallback() {
                            @Override
                            public void onSuccess(Map m) {
                                Logger.e("FIRMWARE-UPDATE", "isSearching  makeDlnaGetControlDeviceInfo  onSuccess");

                                if (m.containsKey("Status")) {
                                    if (deviceItem != null) {
                                        // Merges the JSON "Status" text into the existing
                                        // devStatus so the comparisons below see the values
                                        // reported after the reboot.
                                        deviceItem.devStatus = DeviceProperty.withJsonConvert(deviceItem.devStatus, m.get("Status").toString());
                                    }

                                    Logger.e("FIRMWARE-UPDATE", "TimerThread    " + upgradeType + "     " + deviceItem.ssidName + "     " + deviceItem.devStatus.VersionUpdate + "     " + deviceItem.devStatus.build + "         " +
                                            deviceItem.devStatus.mcu_ver + "          " + latestMcuVer + "          " + deviceItem.devStatus.firmware.toLowerCase().replace("ixbenix.", "") + "          " + latestFirmware);
                                    boolean isGot = false;
                                    // Firmware is lowercased and stripped of "ixbenix." to match
                                    // latestFirmware, which initViews stored in the same form.
                                    if (upgradeType == 1 && deviceItem.devStatus.firmware.toLowerCase().replace("ixbenix.", "").equals(latestFirmware)) {
                                        isGot = true;
                                    }
                                    if (upgradeType == 2 && deviceItem.devStatus.mcu_ver.equals(latestMcuVer)) {
                                        isGot = true;
                                    }
                                    if (upgradeType == 3 && deviceItem.devStatus.mcu_ver.equals(latestMcuVer) && deviceItem.devStatus.firmware.toLowerCase().replace("ixbenix.", "").equals(latestFirmware)) {
                                        isGot = true;
                                    }
                                    if (upgradeType == 4 && deviceItem.devStatus.build.equals("release")) {
                                        isGot = true;
                                    }
                                    if (isGot) {
                                        Logger.e("FIRMWARE-UPDATE", "device got: " + isGot);
                                        RightFragObservable.getInstance().notifyDevicesChanged();
                                        String msg = ThemeUtils.getLocalizedText("devicelist_Update_successful");
                                        showMessage(msg);

                                        // mark the reboot as done so the countdown stops updating
                                        DeviceNewUpgradeActivity outer = getOuterActivity();
                                        outer.rebootTimedOut = true;
                                        running = false;
                                        outer.rebootTimer.cancel();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                            }
                        });
                    }
                }

                // Waits five seconds between polls; an interrupt from onDestroy cuts the wait
                // short, and the loop then exits because running is already false.
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        final DeviceNewUpgradeActivity getOuterActivity() {
            return DeviceNewUpgradeActivity.this;
        }
    }

    /**
     * Bounds the reboot wait: each one-second tick redraws the reboot bar and seconds label, and
     * finishing without a version match stops the poller and reports a timeout.
     */
    class RebootCountdownTimer extends CountDownTimer {
        public RebootCountdownTimer(long millisFromNow, long countDownInterval) {
            super(millisFromNow, countDownInterval);
        }

        @Override
        public void onFinish() {
            rebootTimedOut = true;
            upgradeThread.running = false;
            String msg = ThemeUtils.getLocalizedText("Reboot timeout");
            showMessage(msg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down, e.g. 129500 ms gives 129.
            updateRebootCountdown((int) (millisUntilFinished / 1000));
        }
    }

    public DeviceNewUpgradeActivity() {

    }

    public void refreshTheme() {
        applyTheme();
    }

    /**
     * Each view is null-checked because refreshTheme is public, except parentView, so initViews
     * must have run first.
     */
    private void applyTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteTitle);
        }
        // The back icon is mutated before tinting so the tint applies to this copy, then used as
        // the back button background.
        Drawable backIcon = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backIcon = ThemeUtils.mutateDrawable(backIcon);
        backIcon = ThemeUtils.tintDrawable(backIcon, ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel));
        if (backIcon != null && backButton != null) {
            backButton.setBackground(backIcon);
        }
        parentView.setBackgroundColor(WAApplication.sInstance.getResources().getColor(R.color.white));
    }

    /**
     * Binds the views, sets every step to "(Not started)", and only then starts the update,
     * because the listeners use the step templates, rebootTimer and upgradeThread. A selected
     * device must exist, since its status is read without a null check.
     */
    public void initViews() {

        bgView = (ImageView) this.findViewById(R.id.vbg);
        headerView = this.findViewById(R.id.vheader);
        backButton = (Button) this.findViewById(R.id.vback);
        titleView = (TextView) this.findViewById(R.id.vtitle);
        moreButton = (Button) this.findViewById(R.id.vmore);
        parentView = this.findViewById(R.id.vparentview);

        downloadStepView = (TextView) this.findViewById(R.id.vdownload_step);
        upgradeStepView = (TextView) this.findViewById(R.id.vupgrade_step);
        rebootStepView = (TextView) this.findViewById(R.id.vreboat_step);

        downloadProgress = (ProgressBar) this.findViewById(R.id.vprogressbar_download);
        upgradeProgress = (ProgressBar) this.findViewById(R.id.vprogressbar_upgrade);
        rebootProgress = (ProgressBar) this.findViewById(R.id.vprogressbar_reboat);

        downloadPercentView = (TextView) this.findViewById(R.id.vdownload_percent);
        upgradePercentView = (TextView) this.findViewById(R.id.vupgrade_percent);
        rebootTimeView = (TextView) this.findViewById(R.id.vreboat_time);

        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Device_update"));
        backButton.setVisibility(View.INVISIBLE);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(this.parentView);

        downloadStepFormat = ThemeUtils.getLocalizedText("1.Download the firmware %s");
        upgradeStepFormat = ThemeUtils.getLocalizedText("2.Firmware upgrade %s");
        rebootStepFormat = ThemeUtils.getLocalizedText("3.Reboot device %s");
        // 130 seconds in one-second ticks, matching the 130 used by updateRebootCountdown.
        rebootTimer = new RebootCountdownTimer(1000 * (120 + 10), 1000);   // 重启130秒
        upgradeThread = new UpgradeStatusThread();

        String html = downloadStepFormat;
        String colorStr = HtmlUtils.colorToHex(getResources().getColor(R.color.red));
        downloadStepView.setText(Html.fromHtml(String.format(html, "<font color=" + colorStr + ">" + ThemeUtils.getLocalizedText("(Not started)") + "</font>")));

        String html2 = upgradeStepFormat;
        String colorStr2 = HtmlUtils.colorToHex(getResources().getColor(R.color.red));
        upgradeStepView.setText(Html.fromHtml(String.format(html2, "<font color=" + colorStr2 + ">" + ThemeUtils.getLocalizedText("(Not started)") + "</font>")));

        String html3 = rebootStepFormat;
        String colorStr3 = HtmlUtils.colorToHex(getResources().getColor(R.color.red));
        rebootStepView.setText(Html.fromHtml(String.format(html3, "<font color=" + colorStr3 + ">" + ThemeUtils.getLocalizedText("(Not started)") + "</font>")));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // confirmDialog is initialized in onResume

        DeviceItem device = WAApplication.sInstance.selectedDevice;
        DeviceProperty devStatus = device.devStatus;

        release = devStatus.release;

        FirmwareUpdater.enabled = true;
        // A pending new version makes this a firmware upgrade; a "backup" build overrides that
        // with type 4 and turns FirmwareUpdater.enabled off before startUpdate.
        if (devStatus.hasNewVersion()) {
            upgradeType = 1;
            latestFirmware = device.devStatus.NewVer.toLowerCase().replace("ixbenix.", "");
        }
        if (device.devStatus.build.equals("backup")) {
            upgradeType = 4;
            FirmwareUpdater.enabled = false;
        }


        Logger.e("FIRMWARE-UPDATE", "upgradeType = " + upgradeType);

        deviceUuid = device.uuid;
        deviceName = device.Name;
        if (deviceName.trim().length() == 0) {
            deviceName = device.ssidName;
        }
        if (deviceName.trim().length() == 0) {
            deviceName = "UNKNOWN";
        }

        // The loading dialog stays up until the first listener event hides it; onStart only shows
        // a toast and leaves it up.
        setLoading(true);
        FirmwareUpdater.startUpdate(device, upgradeCallback);
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Consumes HOME key events here so they never reach the views.
        if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared updating flag, stops the countdown and poller, drops posted progress
        // runnables so none touch the views after destruction, and stops the file server.
        FirmwareUpdateState.isUpdating = false;
        if (rebootTimer != null) {
            rebootTimer.cancel();
        }
        if (upgradeThread != null) {
            upgradeThread.running = false;
            upgradeThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        if (httpServer != null) {
            httpServer.stop();
            httpServer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built once and reused by every showMessage; only the confirm button is visible, so the
        // user can leave only through returnToDeviceInfo.
        if(confirmDialog == null){
            confirmDialog = new LinkConfirmDialog(this);
            confirmDialog.setTitleText("");
            confirmDialog.setAliasText("");
            confirmDialog.setCancelVisible(false);
            confirmDialog.setConfirmVisible(true);
            confirmDialog.setConfirmText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
            confirmDialog.setListener(confirmCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_new_upgrade);

        try {
            if (httpServer == null) {
                // Serves FeatureFlags.wmDirectory on port 5000 and logs the local address; if
                // opening fails the error is only printed and httpServer stays null, which
                // onDestroy allows for.
                httpServer = new NanoHTTPD(5000, new File(FeatureFlags.wmDirectory));
                Logger.e("DeviceUpgradeActivity", NetworkUtils2.getLocalIp(this) + ":5000");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // initViews must come before refreshTheme, because applyTheme uses parentView without a
        // null check.
        initViews();
        onPostInit();
        refreshTheme();
        ActivityStackManager.getInstance().pushActivity(this);
    }

    @Override
    protected android.view.View getPageView() {
        return this.parentView;
    }

    @Override
    public void initPageView(final View view) {
        new HeaderPageInitializer().initPageView(view);
    }

    public void onPostInit() {
    }

    /**
     * Returns false for every key, the back key included, and never calls the superclass, so the
     * back key does not trigger the default handling here while the upgrade runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return false;
    }

}
