/*
 * Shows the upgrade-failed screen and then waits for the device to come back after its reboot.
 * While resumed, a countdown timer polls the UPnP manager every 2 seconds for a device with the
 * same MAC. When that device is found, the rebooting spinner gives way to a retry link; when time
 * runs out, the fragment is replaced by OTATimeoutFragment. Retry reopens OTAFragment, and
 * try-later hands control to the host through proceedInActivity. onPause hides the status views
 * and drops the timer and handler, so each resume starts a fresh wait.
 */
package com.zentalia.ota.view;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.skin.font.LPFontUtils;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;

import adapt.AdaptRootHost;

import logging.Logger;

public class OTAFailedFragment extends BaseOTAFragment implements AdaptRootHost {

    private View headerView;
    private View contentView;

    private View rebootingLayout;
    private View retryLayout;
    private TextView failedText;
    private TextView rebootingText;
    private TextView tryLaterHintText;
    private ImageView failedImage;
    private ImageView rebootingImage;
    private Button tryLaterButton;
    private TextView restartSuccessText;
    private TextView retryText;
    /**
     * The total reboot wait, 120 s unless setRebootTimeout changes it; the timer reads it only
     * when it is created in onResume.
     */
    private int timeoutMillis = 120 * 1000;

    /**
     * The underline flag is OR-ed in so existing paint flags are kept; the themed drawables
     * replace the layout images only when the theme lookup returns one.
     */
    private void applyStyles() {
        retryText.getPaint().setFlags(retryText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        LPFontUtils.getInstance().applyFont(failedText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyFont(rebootingText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(tryLaterHintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(restartSuccessText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(retryText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(tryLaterButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);

        headerView.setBackgroundColor(ThemeColors.darkAlt);
        Drawable failedDrawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_addfail_001_an_2", ThemeColors.accentLink);
        if (failedDrawable != null) {
            failedImage.setImageDrawable(failedDrawable);
        }
        Drawable rebootingDrawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_login_003", ThemeColors.accentLink);
        if (rebootingDrawable != null) {
            rebootingImage.setImageDrawable(rebootingDrawable);
        }
        if (rebootingText != null)
            rebootingText.setTextColor(ThemeColors.accentLink);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets get their own layout; both layouts must define every view id looked up below.
        View v = inflater.inflate(TabletUtils.isTablet()? R.layout.fragment_ota_failed_tablet : R.layout.fragment_ota_failed, null);

        setHeaderTitle(v, ThemeUtils.getLocalizedText("devicelist_Device_update"));

        headerView = v.findViewById(R.id.vheader);
        contentView = v.findViewById(R.id.contentContainer);
        failedImage = v.findViewById(R.id.img_failed);
        rebootingImage = v.findViewById(R.id.img_rebooting);
        failedText = v.findViewById(R.id.tv_failed);
        rebootingText = v.findViewById(R.id.tv_rebooting);
        tryLaterHintText = v.findViewById(R.id.tv_try_later_hint);
        rebootingLayout = v.findViewById(R.id.ll_rebooting);
        retryLayout = v.findViewById(R.id.ll_retry);
        tryLaterButton = v.findViewById(R.id.btn_try_later);
        restartSuccessText = v.findViewById(R.id.tv_restart_success);
        retryText = v.findViewById(R.id.tv_retry);

        tryLaterButton.setOnClickListener(this::onTryLaterClicked);
        retryText.setOnClickListener(this::onRetryClicked);

        if (failedText != null){
            failedText.setText(ThemeUtils.getLocalizedText("devicelist_Upgrade_failed"));
        }
        if (this.rebootingText != null) {
            this.rebootingText.setText(ThemeUtils.getLocalizedText("devicelist_Rebooting____"));
        }
        // The host is cast to DeviceUpgradeActivity; without a device the name stays empty, so the
        // hint texts are formatted with "".
        DeviceItem deviceItem = ((DeviceUpgradeActivity) getActivity()).getDeviceItem();
        String deviceName = "";
        if (deviceItem != null) {
            deviceName = deviceItem.devStatus.DeviceName;
        }
        if (tryLaterHintText != null){
            tryLaterHintText.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_You_can_retry_updating_after_restarting_the____"), deviceName));
        }
        if (this.restartSuccessText != null) {
            String str = String.format(ThemeUtils.getLocalizedText("newadddevice____successfully_restarted__Retry"), deviceName);
            // The text is cut at the last occurrence of the localized Retry word, so the word is
            // not shown twice: it appears separately as the underlined, clickable retryText. If
            // the word does not occur, the whole formatted text is kept.
            int key = str.lastIndexOf(ThemeUtils.getLocalizedText("adddevice_Retry"));
            if (key >= 0) {
                str = str.substring(0, key);
            }
            restartSuccessText.setText(str);
        }
        if (this.retryText != null) {
            this.retryText.setText(ThemeUtils.getLocalizedText("adddevice_Retry"));
        }
        if (this.tryLaterButton != null) {
            this.tryLaterButton.setText(ThemeUtils.getLocalizedText("newadddevice_Try_later"));
        }

        applyStyles();
        setPageBackground(v);
        return v;
    }

    private void onTryLaterClicked(View v) {
        handleTryLater();
    }

    private void onRetryClicked(View v) {
        openOtaFragment();
    }

    private void openOtaFragment() {
        replaceFragment(new OTAFragment(), false);
    }

    /**
     * Turns the image about its own centre, one full turn every 2 seconds, repeating up to
     * Integer.MAX_VALUE times.
     */
    private void startRotation() {
        if (rebootingImage != null) {
            // Rotate indefinitely at a steady rate.
            final RotateAnimation rotate = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatMode(Animation.INFINITE);
            rotate.setRepeatCount(Integer.MAX_VALUE);
            rotate.setDuration(2 * 1000);
            rotate.setInterpolator(new LinearInterpolator());
            rebootingImage.startAnimation(rotate);
        }
    }

    private void stopRotation() {
        if (rebootingImage != null) {
            rebootingImage.clearAnimation();
        }
    }

    private void handleTryLater() {
        proceedInActivity();
    }

    /**
     * Adds a 30-second margin to the given reboot time: for example, 90000 gives 120000 ms. It has
     * an effect only if called before onResume creates the timer.
     */
    public void setRebootTimeout(int timeout) {
        this.timeoutMillis = timeout + 30 * 1000;
    }

    /**
     * Resets the screen to a neutral state. Setting the timer and handler to null makes the next
     * onResume start a new wait, and removing pending callbacks discards a success or timeout that
     * was posted but has not yet run.
     */
    @Override
    public void onPause() {
        super.onPause();
        rebootingLayout.setVisibility(View.GONE);
        tryLaterHintText.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        stopRotation();
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Null means no wait is running; it is package-private, unlike the handler.
     */
    RebootWaitTimer waitTimer;
    private Handler handler;

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("FIRMWARE-UPDATE", "ota failed onResume");
        // Without a DeviceUpgradeActivity host or a device, no wait is started.
        if (getActivity() == null || !(getActivity() instanceof DeviceUpgradeActivity)) {
            return;
        }
        if (((DeviceUpgradeActivity) getActivity()).getDeviceItem() == null) {
            return;
        }
        rebootingLayout.setVisibility(View.VISIBLE);
        tryLaterHintText.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        startRotation();
        // The main-looper handler carries every UI change made by the timer; its null check in the
        // callbacks stops them once onPause has cleared it.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Guarded so that a second resume without a pause does not start a second timer.
        if (waitTimer == null) {
            waitTimer = new RebootWaitTimer(timeoutMillis, 2 * 1000);
            waitTimer.start();
        }
    }

    @Override
    public View getAdaptRootView() {
        return contentView;
    }

    /**
     * Polls for the rebooted device. For example, with timeoutMillis of 120000 and a 2000 ms
     * interval, onTick runs about every 2 s for up to 2 minutes, and onFinish runs only if the
     * device never reappears.
     */
    class RebootWaitTimer extends CountDownTimer {

        public RebootWaitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Logger.e("FIRMWARE-UPDATE", "wait reboot timeout");
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OTATimeoutFragment otaTimeoutFragment = new OTATimeoutFragment();
                        // The device passed to the timeout fragment is whatever the MAC lookup
                        // returns, and it may be null.
                        DeviceItem deviceItem = ((DeviceUpgradeActivity) getActivity()).getDeviceItem();
                        if (deviceItem != null) {
                            DeviceItem upnpItem = UpnpDeviceManager.getInstance().findByMac(deviceItem.devStatus.mac);
                            otaTimeoutFragment.setDeviceItem(upnpItem);
                        }
                        replaceFragment(otaTimeoutFragment, false);
                    }
                });
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DeviceItem deviceItem = ((DeviceUpgradeActivity) getActivity()).getDeviceItem();
            if (deviceItem == null) {
                return;
            }
            // Without status, the MAC is unknown; this tick is skipped and the wait goes on.
            if (deviceItem.devStatus == null) {
                return;
            }
            DeviceItem upnpItem = UpnpDeviceManager.getInstance().findByMac(deviceItem.devStatus.mac);
            if (upnpItem != null) {
                // 重启成功
                Logger.e("FIRMWARE-UPDATE", "reboot success: " + upnpItem.uuid);
                // Cancelling stops the remaining ticks and also prevents onFinish, so the timeout
                // screen cannot follow a success.
                cancel();
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            rebootingLayout.setVisibility(View.GONE);
                            tryLaterHintText.setVisibility(View.GONE);
                            retryLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                Logger.e("FIRMWARE-UPDATE", "wait reboot: " + millisUntilFinished);
            }
        }
    }
}
