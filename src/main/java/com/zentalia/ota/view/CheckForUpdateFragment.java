/*
 * Runs the "checking latest firmware" page. On resume it reads the device's cached status, then
 * either takes the update path at once, asks the cloud for a version, or polls the device every
 * 2.5 s on a Timer. Timer ticks, cloud replies and install callbacks reach the UI by posting to a
 * main-thread Handler, which onPause clears and nulls, so those posts are dropped while the page
 * is paused. Each run ends on an OTA page, release notes, a no-update page or the host's
 * startOtaFlow. skipUpdateCheck and forceUpgradeFlow switch most endings to the no-update and
 * release-notes pages.
 */
package com.zentalia.ota.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zentalia.ota.flow2.OTA2Fragment;
import com.zentalia.ota.presenter.FirmwareUpdateCallback;
import com.rxjava.rxlife.RxLife;
import com.skin.font.LPFontUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableTextBuilder;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.cloudRequest.model.CheckFWResp;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import appcore.CoreUtils;

import firmware2.FirmwareUpdater;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

import ota.OtaInfo;
import ota.OtaStatus;

public class CheckForUpdateFragment extends BaseOTAFragment {
    /**
     * Device being checked. It stays null when neither branch in onCreate applies, and then the
     * property and upgrade paths fail the check.
     */
    DeviceItem device = null;
    private Timer checkTimer;
    private boolean skipUpdateCheck = false;
    private boolean forceUpgradeFlow = false;
    private TextView titleView;
    private TextView hintView;
    private TextView toastView;
    private Handler handler;
    /**
     * Baseline update_check_count taken on resume. It stays -1 when the device had no status, so a
     * later reply of 1 already meets the +2 rule in requestDeviceProperty, since 1 - (-1) = 2.
     */
    private int oldCheckCount = -1;
    /**
     * First cloud result. showReleaseNotes reads it, and onUpdateAvailable uses it to avoid a
     * second cloud call.
     */
    private CheckFWResp.Result latestResult = null;
    private int failureCount = 0;
    private int maxFailures = 3;
    /**
     * Lets the device start-check request fire only on the first qualifying property reply.
     */
    private boolean pendingRefresh = true;

    public CheckForUpdateFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selected-device fallback works only if a setter ran before onCreate, because the
        // flags are read here.
        if (getActivity() != null) {
            if (getActivity() instanceof DeviceUpgradeActivity) {
                DeviceUpgradeActivity activity = (DeviceUpgradeActivity) getActivity();
                device = activity.getDeviceItem();

            } else if (skipUpdateCheck || forceUpgradeFlow) {
                device = WAApplication.sInstance.selectedDevice;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_check_for_update, null);
        titleView = layout.findViewById(R.id.tv_check);
        hintView = layout.findViewById(R.id.tv_hint);
        toastView = layout.findViewById(R.id.tv_toast);

        if (titleView != null) {
            titleView.setText(ThemeUtils.getLocalizedText("newadddevice_Checking_the_latest_firmware_"));
        }
        updateTheme();
        setPageBackground(layout);

        if (hintView != null) {
            // The hint is hidden by a flag. Otherwise showUpdateHint, which uses hintView without
            // its own check, runs only inside this null check.
            if (FeatureFlags.hideHintEnabled) {
                hintView.setVisibility(View.GONE);
            } else {
                showUpdateHint();
            }

        }

        LPFontUtils.getInstance().applyFont(this.titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyFont(this.toastView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimers();
        if (handler != null) {
            // The handler is dropped, not just cleared. Later schedule calls then see null and do
            // nothing until onResume creates a new handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("FIRMWARE-UPDATE", "check for update +++");
        // With cached status, an ota dev_state or a newer version skips both the cloud and
        // polling. With no status there is nothing to judge, so the page polls the device.
        if (device != null && device.devStatus != null) {
            toastView.setVisibility(View.INVISIBLE);
            oldCheckCount = device.devStatus.update_check_count;
            Logger.error("FIRMWARE-UPDATE", "UpdateVersion = " + device.devStatus.hasNewVersion() + ", newFWVersion=" + device.devStatus.NewVer + ", newMCUVersion=" + device.devStatus.mcu_ver_new + ",check for update, oldCheckCount:" + oldCheckCount);
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            if ("ota".equals(device.devStatus.dev_state)) {
                Logger.error("FIRMWARE-UPDATE", "dev_state:ota ---> ota process");
                onUpdateAvailable();
            } else if (device.devStatus.hasNewVersion()) {
                onUpdateAvailable();
            } else {
                checkFirmwareVersion();
            }
        } else {
            // The handler must exist before the timer starts, because the timer's end handlers
            // post through it.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            startPollingTimer(null);
        }
    }

    private void showReleaseNotes() {
        // The forced flow opens a separate upgrade activity instead of showing release notes in
        // place.
        if (forceUpgradeFlow) {
            openUpgradeActivity();
        } else {
            if (getActivity() == null) {
                return;
            }

            // The fragment transaction goes through runOnUiThread, so callers on any thread can
            // use this method.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FragReleaseNotes releaseNotes = new FragReleaseNotes();
                    releaseNotes.setFwResult(latestResult);
                    FragmentNavigator.addFragment(getActivity(), R.id.activity_container, releaseNotes, false);
                }
            });
        }
    }

    private void openUpgradeActivity() {
        if (getActivity() == null) {
            return;
        }


        CoreUtils.setTopActivity(getActivity());
        Intent intent = new Intent(getActivity(), DeviceUpgradeActivity.class);
        startActivity(intent);
    }

    /**
     * Normal end of the check, reached when no newer firmware was found or an install finished.
     * Clears the toast, then shows the no-update page or hands back to the host.
     */
    private void advanceToNextPage() {
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
            toastView.setText("");
        }
        if (skipUpdateCheck || forceUpgradeFlow) {
            Logger.error("FIRMWARE-UPDATE", "go to No Update");

            showNoUpdate();
        } else {
            Logger.error("FIRMWARE-UPDATE", "next page");
            finishActivityStep();
        }
    }

    private void showNoUpdate() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChecNoUpdate fragment = new ChecNoUpdate();
                FragmentNavigator.addFragment(getActivity(), R.id.activity_container, fragment, false);
            }
        });
    }

    private void finishActivityStep() {
        if (getActivity() == null) {
            return;
        }

        proceedInActivity();

    }

    /**
     * Runs ticks every 2 * 1250 = 2500 ms, starting immediately. count starts at 1 and getAndAdd
     * returns the old value, so ticks 1 to 8 do work (0 s to 17.5 s) and tick 9, at 20 s, ends
     * polling. The result argument matters only to the first check: with a skip or force flag set
     * and no cloud result there is nothing to wait for, so the no-update page shows at once.
     */
    private void startPollingTimer(CheckFWResp.Result result) {
        if ((skipUpdateCheck || forceUpgradeFlow) && result == null) {
            showNoUpdate();
            return;
        }
        if (checkTimer == null) {
            checkTimer = new Timer();
        }
        checkTimer.schedule(new TimerTask() {
            AtomicInteger count = new AtomicInteger(1);

            @Override
            public void run() {
                Logger.error("FIRMWARE-UPDATE", "check for update:" + count.get());
                // Counts as external when the status is missing or getInternet() is not 1. This
                // only picks which end handler runs after the last tick.
                boolean external = device == null || device.devStatus == null || device.devStatus.getInternet() != 1;
                if (count.getAndAdd(1) > 8) {
                    if (external) {
                        scheduleTimeoutNext();
                    } else {
                        scheduleNextPage();
                    }
                    return;
                }
                // Skip and forced flows always poll properties. Otherwise, devices with
                // bHasgc4aVer poll the download status instead.
                if (skipUpdateCheck || forceUpgradeFlow) {
                    requestDeviceProperty(device);
                } else {
                    if (device != null && device.devStatus != null && device.devStatus.bHasgc4aVer) {
                        checkDownloadStatus(device);
                    } else {
                        requestDeviceProperty(device);
                    }
                }
            }
        }, 0, 2 * 1250);
    }

    /**
     * Runs on the timer thread. It cancels first so no further ticks start, then posts the page
     * change to the main thread; the change is lost if the page is paused.
     */
    private void scheduleTimeoutNext() {
        cancelTimers();
        if (handler == null) {
            return;
        }
        handler.post(() -> onTimeoutNext());
    }

    private void onTimeoutNext() {
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
            toastView.setText("");
        }
        if (skipUpdateCheck || forceUpgradeFlow) {
            Logger.error("FIRMWARE-UPDATE", "timeout go to No Update");

            showNoUpdate();
        } else {
            Logger.error("FIRMWARE-UPDATE", "timeout next page");
            finishActivityStep();
        }
    }

    /**
     * cancelTimers also removes any posts already queued on the handler, so only this next-page
     * step survives.
     */
    private void scheduleNextPage() {
        cancelTimers();
        if (handler == null) {
            return;
        }
        handler.post(() -> advanceToNextPage());
    }

    /**
     * In skip or forced flows, no cloud result plus an empty uuid means polling; no result with a
     * uuid asks the cloud; a stored result shows the notes. The normal flow posts a move to the
     * OTA page.
     */
    private void onUpdateAvailable() {
        cancelTimers();
        if (skipUpdateCheck || forceUpgradeFlow) {
            if (latestResult == null && device != null && device.devStatus != null && TextUtils.isEmpty(device.devStatus.uuid)) {
                startPollingTimer(null);
            } else {
                if (latestResult == null) {
                    ApiRequest.Companion.checkFwVersion(device)
                            .as(RxLife.as(this))
                            .subscribe(s -> onDeviceInfoCheckResponse(s),
                                    e -> onDeviceInfoCheckError(e));
                } else {
                    showReleaseNotes();
                }
            }
        } else {
            if (handler == null) {
                return;
            }
            handler.post(() -> navigateToOta());
        }

    }

    private void navigateToOta() {
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
            toastView.setText("");
        }
        Logger.error("FIRMWARE-UPDATE", "to ota page");
        // coreQ picks OTA2Fragment. The swap adds no back-stack entry, so Back does not return to
        // this check.
        if (FeatureFlags.coreQ) {
            replaceFragment(new OTA2Fragment(), false);
        } else {
            replaceFragment(new OTAFragment(), false);
        }
    }


    /**
     * Timers are cancelled before the title change is posted, so that post is not cleared straight
     * away. Success and failure of the install both just move to the next page.
     */
    private void startDeviceUpgrade() {
        if (getActivity() == null || device == null) {
            onCheckFailed();
            return;
        }
        String deviceName = device.Name;
        cancelTimers();
        OtaInfo from = OtaInfo.forActivity(getActivity());
        OtaInfo otaInfo = OtaInfo.of(from.source, from.target);
        long timeout = otaInfo.timeoutMillis;
        FirmwareUpdater updater = new FirmwareUpdater(device, otaInfo, new FirmwareUpdateCallback() {
            @Override
            public void onUpdateSuccess(OtaStatus status, DeviceItem device) {
                scheduleNextPage();
            }

            @Override
            public void onUpdateFailed(OtaStatus status) {
                scheduleNextPage();
            }

            @Override
            public void onUpdateProgress(OtaStatus status) {

            }
        });
        updater.startUpdate();
        if (handler == null) {
            return;
        }
        handler.post(() -> showUpdatingText(deviceName));
    }

    /**
     * Reached only from polling with bHasgc4aVer set, so the V2 endpoint is used there whatever
     * the flag. A parsed code of 8 does nothing and the next tick asks again. Any other code
     * starts the upgrade. A reply that is not an HttpResult goes to onError2 and fails the check.
     */
    private void checkDownloadStatus(DeviceItem device) {
        if (device == null) return;
        RequestParams params = RequestParams.forDevice(device);
        String url = RequestParams.baseUrl(device) + "getMvRomDownloadStatus";
        if (FeatureFlags.mvDownloadV2Enabled) {
            url = RequestParams.baseUrl(device) + "getMvRomDownloadV2Status";
        } else if (device.devStatus != null && device.devStatus.bHasgc4aVer) {
            url = RequestParams.baseUrl(device) + "getMvRomDownloadV2Status";
        }
        params.get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object response) {
                if (response != null && response instanceof HttpResult) {
                    HttpResult result = (HttpResult) response;
                    Logger.error("FIRMWARE-UPDATE", "getDownloadStatus onSuccess " + result.url);
                    OtaStatus otaStatus = OtaStatus.parse(result.url);
                    if (otaStatus.getCode() != 8) {
                        startDeviceUpgrade();
                    }
                } else {
                    Exception err = new Exception("err");
                    onError2(err);
                }
            }

            @Override
            public void onError2(Exception e) {
                Logger.error("FIRMWARE-UPDATE", "getDownloadStatus onFailure " + e.getLocalizedMessage());
                onCheckFailed();
            }
        });
    }

    /**
     * Single failure exit. It stops polling and, like the success exits, shows the no-update page
     * or hands back to the host.
     */
    private void onCheckFailed() {

        cancelTimers();
        if (skipUpdateCheck || forceUpgradeFlow) {
            Logger.error("FIRMWARE-UPDATE", "failed go to No Update");

            showNoUpdate();
        } else {
            Logger.error("FIRMWARE-UPDATE", "failed next page");
            finishActivityStep();
        }

    }

    /**
     * The localization key is built from the device name, so each name looks up a different key.
     */
    private void showUpdatingText(String deviceName) {
        if (titleView != null) {
            titleView.setText(ThemeUtils.getLocalizedText("Updating " + deviceName + " speaker"));
        }

        if (hintView != null) {
            hintView.setText(ThemeUtils.getLocalizedText("The latest " + deviceName + " Speaker software is being installed."));
        }
    }

    private void requestDeviceProperty(DeviceItem device) {
        if (device == null) {
            onCheckFailed();
            return;
        }
        DeviceSettingAction.refreshDeviceProperty(device,
                new DeviceSettingAction.DevicePropertyCallback() {


                    @Override
                    public void onFailure(Throwable error) {
                        Logger.error("FIRMWARE-UPDATE", "requestDeviceProperty onFailed:" + error);
                        // Failures below maxFailures are ignored and the next tick retries. Three
                        // in a row end the check, because a success resets the counter.
                        failureCount++;
                        if (failureCount >= maxFailures) {
                            onCheckFailed();
                        }
                    }

                    @Override
                    public void onSuccess(String requestId, DeviceProperty profile) {
                        failureCount = 0;
                        if (profile == null) {
                            onCheckFailed();
                            return;
                        }
                        Logger.error("FIRMWARE-UPDATE", "requestDeviceProperty update_check_count:" + profile.update_check_count + "  hasNewVersion:" + profile.hasNewVersion() + "  dev_state:" + profile.dev_state);
                        if (("ota".equals(profile.dev_state)) || profile.hasNewVersion()) {
                            onUpdateAvailable();
                        } else {
                            // The device is asked to start its own update check only with a skip
                            // or force flag, or a profile date within 24 hours. pendingRefresh
                            // limits this to once per fragment.
                            if (skipUpdateCheck || isRecentDate(profile.date) || forceUpgradeFlow) {
                                if (pendingRefresh) {
                                    pendingRefresh = false;
                                    requestUpdateStart();
                                    requestUpdateStart();
                                }
                            }
                            // With oldCheckCount 5, a reply of 7 means the device ran at least two
                            // checks since resume without finding an update, so the page moves on.
                            // A reply of 6 keeps polling.
                            if (profile.update_check_count - oldCheckCount >= 2) {
                                Logger.error("FIRMWARE-UPDATE", "requestDeviceProperty update_check_count - oldCheckCount >= 2 直接进入下一步");
                                scheduleNextPage();

                            }
                        }
                    }
                });
    }

    /**
     * Both outcomes are only logged; nothing here changes the page state.
     */
    private void requestUpdateStart() {
        if (device == null) {
            return;
        }

        DeviceSettingAction.getDeviceProfile(device, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                Logger.error("FIRMWARE-UPDATE", "getMvRemoteUpdateStartCheck onFailed:" + e);
            }

            @Override
            public void onSuccess2(Object response) {
                Logger.error("FIRMWARE-UPDATE", "getMvRemoteUpdateStartCheck onSuccess");
            }
        });
    }

    /**
     * Handles the cloud reply for the skip and forced path. A bad code, an empty result list or a
     * newOta of "no" shows the no-update page. Otherwise the result is kept and the release notes
     * are shown.
     */
    private void onDeviceInfoCheckResponse(String respJson) {
        Logger.info("FIRMWARE-UPDATE", "deviceinfo checkFwVersion:respJson=" + respJson);

        CheckFWResp resp = GsonUtils.fromJson(respJson, CheckFWResp.class);
        Logger.info("FIRMWARE-UPDATE", "deviceinfo  checkFwVersion:resp=" + resp);
        if (resp == null || (resp.getCode() != 0) || (resp.getResult() == null || resp.getResult().isEmpty())) {
            showNoUpdate();
            return;
        }
        // Only the first entry of the result list is used.
        latestResult = resp.getResult().get(0);
        if (latestResult == null || latestResult.getCode() != 0) {
            showNoUpdate();
            return;
        }


        boolean noUpdate = TextUtils.equals(latestResult.getNewOta(), "no");
        if (noUpdate) {
            showNoUpdate();
            return;
        }
        showReleaseNotes();
    }

    private void onDeviceInfoCheckError(Throwable e) {
        Logger.error("FIRMWARE-UPDATE", "deviceinfo  checkFwVersion:error=" + e);
        showNoUpdate();
    }

    private void checkFirmwareVersion() {
        // An empty uuid skips the cloud call and falls back to polling the device.
        if (device != null && device.devStatus != null && TextUtils.isEmpty(device.devStatus.uuid)) {
            startPollingTimer(null);
        } else {
            ApiRequest.Companion.checkFwVersion(device)
                    .as(RxLife.as(this))
                    .subscribe(s -> onCheckFwVersionResponse(s),
                            e -> onCheckFwVersionError(e));
        }
    }

    /**
     * Unlike the skip and forced handler, a bad reply here falls back to polling instead of giving
     * up. A newOta of "no" moves on at once. A newer version still polls, and the result is passed
     * so the forced-flow early exit is bypassed.
     */
    private void onCheckFwVersionResponse(String respJson) {
        Logger.info("FIRMWARE-UPDATE", "checkFwVersion:respJson=" + respJson);

        CheckFWResp resp = GsonUtils.fromJson(respJson, CheckFWResp.class);
        Logger.info("FIRMWARE-UPDATE", "checkFwVersion:resp=" + resp);
        if (resp == null || (resp.getCode() != 0) || (resp.getResult() == null || resp.getResult().isEmpty())) {
            startPollingTimer(null);
            return;
        }
        latestResult = resp.getResult().get(0);
        if (latestResult == null || latestResult.getCode() != 0) {
            startPollingTimer(null);
            return;
        }

        boolean noUpdate = TextUtils.equals(latestResult.getNewOta(), "no");
        if (noUpdate) {
            scheduleNextPage();
        } else {
            startPollingTimer(latestResult);
        }
    }

    private void onCheckFwVersionError(Throwable e) {
        Logger.error("FIRMWARE-UPDATE", "checkFwVersion:error=" + e);
        startPollingTimer(null);
    }

    /**
     * A cancelled Timer cannot be reused, so the field is nulled and the next startPollingTimer
     * builds a new one. The handler itself is kept, but all its pending posts are removed.
     */
    private void cancelTimers() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The span is measured in hours (unit 1 h), so a yyyy:MM:dd date within 24 hours either side
     * of now counts. Today's date gives a few hours and returns true; a date two days back gives
     * about 48 and returns false.
     */
    private boolean isRecentDate(String date) {
        long diff = TimeUtils.getTimeSpanByNow(date, TimeUtils.getSafeDateFormat("yyyy:MM:dd"), 1 * 60 * 60 * 1000);
        return Math.abs(diff) < 24;
    }

    private void updateTheme() {
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteBg);
        }
        if (hintView != null) {
            hintView.setTextColor(ThemeColors.grayHint);
        }

    }

    /**
     * String.format puts the coloured link into the localized template. Html.fromHtml followed by
     * toString strips the font tag, and the builder colours the link text again as a span.
     * LinkMovementMethod lets the span react, and the transparent highlight hides the press flash.
     */
    private void showUpdateHint() {

        String fullText = ThemeUtils.getLocalizedText("newadddevice_It_may_take_____");
        String colorHex = HtmlUtils.colorToHex(ThemeColors.primaryAccent);
        String linkText = ThemeUtils.getLocalizedText("newadddevice_20_s");
        String coloredLink = "<font color='" + colorHex + "'>" + linkText + "</font>";

        CharSequence spanned = Html.fromHtml(String.format(fullText, coloredLink));
        ClickableTextBuilder builder = new ClickableTextBuilder();
        builder.setText(spanned.toString());
        builder.addLink(linkText, ThemeColors.primaryAccent);
        builder.setUnderlined(false);
        builder.setClickListener(null);
        TextViewHelper.setText(hintView, builder.build(), -1);
        hintView.setHighlightColor(Color.TRANSPARENT);
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Must be set before the fragment is created for it to affect device selection in onCreate.
     */
    public void setForceUpgradeFlow(boolean force) {
        forceUpgradeFlow = force;
    }

    public void setSkipUpdateCheck(boolean value) {
        skipUpdateCheck = value;
    }
}
