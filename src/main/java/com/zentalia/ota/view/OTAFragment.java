/*
 * Runs a device firmware update and shows its progress, then moves to a result page. onCreateView
 * binds and styles the views, starts the statistics timer and calls startOta, which picks one of
 * two update engines for the device. Both engines feed the same progress, success and failure
 * handlers. These handlers change views only through the shared handler, and they record the
 * outcome in upgradeSucceeded before reportUpgradeResult sends it. A failure replaces this page
 * with a failed or timeout fragment, chosen by status code. A success shows 100% and then hands
 * control back to the activity.
 */
package com.zentalia.ota.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.StatisticReporter;

import com.zentalia.ota.presenter.FirmwareUpdateCallback;
import com.zentalia.ota.presenter.FirmwareUpdatePresenter;
import com.zentalia.ota.presenter.ZentaliaOTAA31;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.skin.font.LPFontUtils;
import com.views.view.progress.ProgressWheel;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;

import firmware3.FirmwareVersions;

import adapt.AdaptRootHost;

import logging.Logger;

import ota.OtaInfo;
import ota.OtaStatus;

public class OTAFragment extends BaseOTAFragment implements AdaptRootHost {

    private View rootView, contentContainer, headerView;
    private TextView labelHintText, percentText, stateText, hintText, remainHintText, remainText;
    private ImageView hintImage;
    private ProgressWheel progressWheel;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. View
     * updates are posted here so they run on that thread, whatever thread the update callbacks
     * arrive on.
     */
    private Handler handler = new Handler();
    private String deviceUuid = "";
    private String newVersion = "", newMcuVersion = "";  // 要升级的新版本号
    /**
     * Read by reportUpgradeResult. It stays false on every failure path, so a failure reports 0.
     */
    private boolean upgradeSucceeded = false;  // 是否升级已成功

    /**
     * Tells the application that the device being upgraded has changed. It does nothing when the
     * host is not a DeviceUpgradeActivity or it has no device.
     */
    private void syncUpgradeDevice() {
        if (getActivity() == null || !(getActivity() instanceof DeviceUpgradeActivity)) {
            return;
        }
        DeviceItem deviceItem = ((DeviceUpgradeActivity) getActivity()).getDeviceItem();
        if (deviceItem == null) {
            return;
        }
        String UUID = deviceItem.uuid;
        WAApplication.sInstance.notifyDeviceChanged(UUID);
    }

    private void applyThemeColors() {
        LPFontUtils.getInstance().applyFont(stateText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(hintText, LPFontUtils.LP_Enum_Text_Type.Text_Tab);
        LPFontUtils.getInstance().applyFont(remainHintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(remainText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);

        // The hint icon is shown only when the tint gives back a drawable. Otherwise it keeps the
        // visibility set in the layout.
        Drawable drawable = getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_001_an);
        Drawable tintIconDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.accentLink);
        if (tintIconDrawable != null && hintImage != null) {
            hintImage.setVisibility(View.VISIBLE);
            hintImage.setImageDrawable(tintIconDrawable);
        }

        // When the flag is set, the page gets a flat colour. When it is not, it gets the launch
        // image drawable.
        Drawable bgDrawable = FeatureFlags.useColorBackground
                ? new ColorDrawable(ThemeColors.whiteMenu)
                : WAApplication.sInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        rootView.setBackground(bgDrawable);

        headerView.setBackgroundColor(ThemeColors.darkAlt);
        hintText.setTextColor(ThemeColors.accentLink);
        if (labelHintText != null) {
            labelHintText.setTextColor(ThemeColors.accentHover);
        }

        progressWheel.setNotShowCircle(true);
        progressWheel.setBarColor(ThemeColors.accentLink);
        progressWheel.setRimColor(ThemeColors.grayIcon);
        progressWheel.setTextColor(ThemeColors.accentHover);

        percentText.setTextColor(ThemeColors.accentLink);
        stateText.setTextColor(ThemeColors.accentLink);
        remainHintText.setTextColor(ThemeColors.whiteCard);
        remainText.setTextColor(ThemeColors.accentLink);
    }

    /**
     * Hides the remaining-time fields and the loading view. Unless the status code is 9, it
     * refreshes the device before reporting a failed result. It then swaps in the failure page.
     */
    private void handleUpgradeError(OtaStatus otaStatus, int estimateTimeout) { // ota升级中途失败
        handler.post(new Runnable() {
            @Override
            public void run() {
                remainHintText.setVisibility(View.INVISIBLE);
                remainText.setVisibility(View.INVISIBLE);
            }
        });
        setLoadingVisible(false);
        // A null status counts as "not 9", so the device is still refreshed.
        if (otaStatus == null || otaStatus.getStatus() != 9) {
            syncUpgradeDevice();
        }
        reportUpgradeResult();
        // 状态为5、2、9时显示失败页面，其它状态显示超时页面
        if (otaStatus == null || otaStatus.getStatus() == 5 || otaStatus.getStatus() == 2 || otaStatus.getStatus() == 9) {
            OTAFailedFragment f = new OTAFailedFragment();
            // The reboot estimate from startOta, which is upgradeTime plus rebootTime.
            f.setRebootTimeout(estimateTimeout);
            replaceFragment(f, false);
        } else {
            OTATimeoutFragment f = new OTATimeoutFragment();
            DeviceItem deviceItem = ((DeviceUpgradeActivity) getActivity()).getDeviceItem();
            if (deviceItem != null)
                f.setDeviceItem(UpnpDeviceManager.getInstance().findByMac(deviceItem.devStatus.mac));
            replaceFragment(f, false);
        }
    }

    /**
     * A null device makes this return early. No result is reported and the page does not move on.
     */
    private void handleUpgradeSuccess(DeviceItem deviceItem) {
        if (deviceItem == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressWheel.setProgressStardard(100);
                percentText.setText("100%");
                remainHintText.setVisibility(View.INVISIBLE);
                remainText.setVisibility(View.INVISIBLE);
                hintImage.setVisibility(View.GONE);
                hintText.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_Your____is_now_up_to_date_"), deviceItem.devStatus.DeviceName));
                hintText.setGravity(Gravity.CENTER);
            }
        });
        // This must be set before reportUpgradeResult runs, so that the report sends 1.
        upgradeSucceeded = true;

        DeviceItem selectedDevice = deviceItem;
        // Makes the upgraded device the application's selected device.
        WAApplication.sInstance.selectedDevice = selectedDevice;
        String firmareVersion = deviceItem.devStatus.firmware;
        firmareVersion = FirmwareVersions.normalizeVersion(firmareVersion);
        String mcuFirmwareVersion = deviceItem.devStatus.mcu_ver;
        reportUpgradeResult();

        // The 500 ms delay lets the posted 100% state show before the activity moves on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedInActivity();
            }
        }, 500);
    }

    private void reportUpgradeResult() {
        StatisticReporter.getInstance().reportOtaResult(deviceUuid, newVersion, upgradeSucceeded ? 1 : 0);
    }

    /**
     * Maps status codes 1, 3 and 6 to a localized state label. Other codes leave the label as it
     * is. The remaining time and the progress are refreshed on every call.
     */
    private void updateOtaStatus(OtaStatus otaStatus) {
        if (otaStatus == null) {
            return;
        }
        Logger.e("FIRMWARE-UPDATE", "updateOtaStatus: " + otaStatus.toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (otaStatus.getStatus() == 1) { // 下载中
                    stateText.setText(ThemeUtils.getLocalizedText("NewDeviceList_Downloading"));
                } else if (otaStatus.getStatus() == 3) { // 烧录中
                    stateText.setText(ThemeUtils.getLocalizedText("devicelist_Updating"));
                } else if (otaStatus.getStatus() == 6) { // 重启中
                    stateText.setText(ThemeUtils.getLocalizedText("NewDeviceList_Rebooting"));
                }

                // Remaining time is in milliseconds. For example, 150000 ms is 150 s, which is
                // over 60, so integer division gives "2 mins". Any value from 1 to 60 s shows "1
                // min". A value of 0 or less leaves the previous text.
                if (otaStatus.getRemainingTime() > 0) {
                    long sec = otaStatus.getRemainingTime() / 1000;
                    if (sec > 60) {
                        sec = sec / 60;
                        remainText.setText(sec + " mins");
                    } else if (sec <= 60) {
                        sec = 1;
                        remainText.setText(sec + " min");
                    }
                }

                // 进度为三个阶段进度的平均值
                int totalProgress = 0;
                int maxTotal = 3;
                totalProgress += otaStatus.getDownloadProgress();
                totalProgress += otaStatus.getUpgradeProgress();
                totalProgress += otaStatus.getRebootProgress();

                // Integer division truncates. For example, 100 + 50 + 0 = 150 gives 50%, and 100 +
                // 100 + 99 = 299 gives 99%.
                int progress = totalProgress / maxTotal;
                progressWheel.setProgressStardard(progress);
                percentText.setText(progress + "%");
            }
        });
    }

    private void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            showLoadingView();
        } else {
            dismissLoadingView();
        }
    }

    /**
     * Reads the target versions and the UUID used for reporting, then shows the loading view until
     * the first progress callback. Without a DeviceUpgradeActivity host or a device item, nothing
     * starts.
     */
    public void startOta() {
        if (getActivity() == null || !(getActivity() instanceof DeviceUpgradeActivity)) {
            return;
        }
        DeviceItem deviceItem = ((DeviceUpgradeActivity) getActivity()).getDeviceItem();
        if (deviceItem == null) {
            return;
        }
        // newVersion stays "" when no new version is flagged, so the report then sends an empty
        // version.
        if (deviceItem.devStatus.hasNewVersion()) {
            newVersion = deviceItem.devStatus.NewVer;
        }
        // An MCU version starting with "0" is not taken as a new MCU version.
        if (!deviceItem.devStatus.mcu_ver_new.startsWith("0")) {
            newMcuVersion = deviceItem.devStatus.mcu_ver_new;
        }
        deviceUuid = deviceItem.uuid;
        setLoadingVisible(true);
        OtaInfo otaInfoData = OtaInfo.fromContext(getActivity());
        OtaInfo otaInfo = OtaInfo.create(otaInfoData.deviceModel, otaInfoData.deviceType);
        // The sum is truncated to int. It is passed to the failed page as the reboot timeout.
        int estimateTimeout = (int) (otaInfo.upgradeTime + otaInfo.rebootTime);
        // Devices with the gc4a version or A98 use FirmwareUpdatePresenter; all others go through
        // ZentaliaOTAA31. Both route to the same success, progress and error handlers.
        if (deviceItem.devStatus.bHasgc4aVer || deviceItem.devStatus.isA98()) {
            FirmwareUpdatePresenter mUpdatePresenter = new FirmwareUpdatePresenter(deviceItem, otaInfo, new FirmwareUpdateCallback() {
                @Override
                public void onUpdateSuccess(OtaStatus otaStatus, DeviceItem deviceItem) {
                    handleUpgradeSuccess(deviceItem);
                }

                @Override
                public void onUpdateProgress(OtaStatus otaStatus) {
                    // The first progress callback hides the loading view that this method showed.
                    setLoadingVisible(false);
                    updateOtaStatus(otaStatus);
                }

                @Override
                public void onUpdateFailed(OtaStatus otaStatus) {
                    handleUpgradeError(otaStatus, estimateTimeout);
                }
            });
            mUpdatePresenter.startUpdate();
        } else {
            ZentaliaOTAA31 mZentaliaOTA = new ZentaliaOTAA31();
            mZentaliaOTA.startUpdate(deviceItem, new ZentaliaOTAA31.OTAListener() {
                @Override
                public void onError(Exception mException) {
                    // onStatusError follows every onError and handles the failure.
                }

                @Override
                public void onFinished(OtaStatus mOtaStatus, DeviceItem deviceItem) {
                    handleUpgradeSuccess(deviceItem);
                }

                @Override
                public void onProgress(OtaStatus mOtaStatus) {
                    setLoadingVisible(false);
                    updateOtaStatus(mOtaStatus);
                }

                @Override
                public void onStatusError(OtaStatus mOtaStatus, Exception mexception) {

                    handleUpgradeError(mOtaStatus, estimateTimeout);
                }
            });
        }
    }

    @Override
    public View getAdaptRootView() {
        return contentContainer;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The tablet layout is used when TabletUtils reports a tablet. Both layouts must supply
		// the view IDs looked up below.
		View view = inflater.inflate(TabletUtils.isTablet() ? R.layout.fragment_ota_tablet : R.layout.fragment_ota, null);
        setHeaderTitle(view, ThemeUtils.getLocalizedText("devicelist_Device_update"));
        headerView = view.findViewById(R.id.vheader);
        rootView = view.findViewById(R.id.rl_root);
        contentContainer = view.findViewById(R.id.contentContainer);

        labelHintText = view.findViewById(R.id.tv_label_hint);

        hintImage = view.findViewById(R.id.img_hint);
        hintText = view.findViewById(R.id.tv_hint);
        hintText.setText(ThemeUtils.getLocalizedText("newadddevice_Don_t_unplug_the_power_supply_during_the_update_"));
        hintText.setGravity(Gravity.LEFT);

        progressWheel = view.findViewById(R.id.id_progresswheel);
        // Progress values are percentages on a 0–100 scale. updateOtaStatus and
        // handleUpgradeSuccess feed it on that scale.
        progressWheel.setMaxProgressStandard(100.0F);

        percentText = view.findViewById(R.id.tv_percent);
        percentText.setText("0%");

        stateText = view.findViewById(R.id.tv_state);
        stateText.setText("");

        remainHintText = view.findViewById(R.id.tv_remain_hint);
        remainHintText.setText(ThemeUtils.getLocalizedText("newadddevice_Estimated_time_of_completion__"));

        remainText = view.findViewById(R.id.tv_remain);
        remainText.setText("--");

        if (FeatureFlags.showEstimateHint && labelHintText != null) {
            labelHintText.setText(ThemeUtils.getLocalizedText("The_estimated_time_will_be_depending_by_your_wifi"));
            labelHintText.setVisibility(View.VISIBLE);
        }

        // Must run after every view above is bound, because it styles them directly.
        applyThemeColors();
        setPageBackground(view);
        // The timer starts before startOta, so the measured span covers the whole update.
        StatisticReporter.getInstance().startTimer();
        // The update starts only once every view is bound, because the update handlers write to
        // these views.
        startOta();
        return view;
    }

}
