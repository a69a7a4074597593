/*
 * Waits for a device that just received Wi-Fi details over BLE to appear on the network, then
 * moves to the success or failure step. Each resume keeps the screen on and starts a Timer that
 * polls UpnpDeviceManager by uuid, then by ip, inside a fresh 130 second window. Each pause stops
 * the timer, drops pending handler work and clears the keep-screen-on flag. The Timer runs on its
 * own thread and passes results to resultHandler, which shows the next fragment. onResume polls
 * with the fields set by setDeviceInfo, so that call is expected to come first.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.lp.ble.manager.BLEConnectApResult;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;
import logging.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class FragBLELink3Researching extends FragBLELink3Base {
    RaceLamp raceWave;
    TextView titleLabel;
    TextView descriptionLabel;
    Button cancelButton;
    /**
     * onConnectTimeout fills this before it sends message 3. The text is then handed to the
     * failure step.
     */
    String timeoutMessage = "";
    private Timer pollTimer;
    private String deviceIp;
    private String deviceUuid;
    /**
     * The handler is created along with the fragment, so messages sent from the Timer thread are
     * handled on that thread instead. Message 2 means the device was found; message 3 means the
     * wait timed out.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // The success message arrives 3 seconds after the device is found, so the
                    // fragment may have been detached in the meantime. In that case nothing is
                    // shown.
                    if (FragBLELink3Researching.this.getActivity() == null || !FragBLELink3Researching.this.isAdded()) {
                        return;
                    }
                    FragBLELink3ConnectSuccess linkFrag = new FragBLELink3ConnectSuccess();
                    LinkDeviceAddActivity act = (LinkDeviceAddActivity) FragBLELink3Researching.this.getActivity();
                    act.showFragment(linkFrag, true);
                    return;
                case 3:
                    FragBLELink3ConnectFailed linkFrag2 = new FragBLELink3ConnectFailed();
                    // The failure step receives the localized timeout text and the Wi-Fi timeout
                    // result.
                    linkFrag2.setFailureMessage(FragBLELink3Researching.this.timeoutMessage);
                    linkFrag2.setConnectResult(BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT);
                    LinkDeviceAddActivity act2 = (LinkDeviceAddActivity) FragBLELink3Researching.this.getActivity();
                    act2.showFragment(linkFrag2, true);
                    return;
                default:
                    return;
            }
        }
    };

    private void cancelPollTimer() {
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }
    }

    private void startPolling(String ip, String uuid) {
        // Any earlier timer is cancelled first, so repeated resumes never leave two pollers
        // running.
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        // startTime is taken on each call, so every resume restarts the 130 second window.
        final long startTime = System.currentTimeMillis();
        this.pollTimer = new Timer();
        this.pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: runs happen at 0.5 s and then every 1000 ms. Runs at 0.5 s through
                // 129.5 s (130 polls) fall inside the window, and the run at about 130.5 s is the
                // first past 130000 ms, so it times out.
                if (System.currentTimeMillis() - startTime > 130000) {
                    FragBLELink3Researching.this.onConnectTimeout();
                    return;
                }
                // look the device up by uuid first, then by ip
                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(uuid);
                if (device == null) {
                    device = UpnpDeviceManager.getInstance().findByIp(ip);
                }
                // A found device is stored on the activity. If the activity is gone, this run
                // simply ends and the timer keeps ticking until a timeout or a pause.
                if (device != null) {
                    LinkDeviceAddActivity act = (LinkDeviceAddActivity) FragBLELink3Researching.this.getActivity();
                    if (act == null) {
                        return;
                    }
                    act.setDeviceItem(device);
                    // scheduleSuccess cancels this timer, so a found device is reported only once.
                    FragBLELink3Researching.this.scheduleSuccess();
                }
            }
        }, 500L, 1000L);
    }

    private void onConnectTimeout() {
        // This runs on the Timer thread. The timer is cancelled in both branches, but the failure
        // message is sent only while an activity is attached.
        if (getActivity() == null) {
            cancelPollTimer();
            return;
        }
        cancelPollTimer();
        this.timeoutMessage = ThemeUtils.getLocalizedText("BLE_WIFI_connection_timeout");
        this.resultHandler.sendEmptyMessage(3);
    }

    private void scheduleSuccess() {
        cancelPollTimer();
        // Success is held back 3000 ms before message 2 is sent. onPause removes this pending
        // runnable along with any queued messages.
        this.resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragBLELink3Researching.this.resultHandler.sendEmptyMessage(2);
            }
        }, 3000L);
    }

    private void applyButtonTheme() {
        this.raceWave.setColor(ThemeColors.primaryHighlight);
        // The tinted background is applied only when tintButtonBackground is set. The button text
        // color is applied whenever the background resource resolved.
        Drawable mBackground = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable mBackground2 = ThemeUtils.mutateDrawable(mBackground);
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable tintBackgroundDrawable = ThemeUtils.tintDrawable(mBackground2, colorList);
        if (mBackground != null) {
            if (FeatureFlags.tintButtonBackground) {
                this.cancelButton.setBackground(tintBackgroundDrawable);
            }
            this.cancelButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    @Override
    public void onBleScanReady() {
        // Skin fonts and LP text types are alternatives here. The early return skips LP styling
        // when skin fonts are on.
        if (FeatureFlags.useSkinFonts) {
            FontManager.getInstance().applyFont(this.titleLabel, FontConfig.getInstance().getTextFont());
            FontManager.getInstance().applyFont(this.descriptionLabel, FontConfig.getInstance().getTextFont());
            FontManager.getInstance().applyFont(this.cancelButton, FontConfig.getInstance().getButtonFont());
            return;
        }
        LPFontUtils.getInstance().applyTextType(this.titleLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(this.descriptionLabel, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(this.cancelButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpnpDeviceManager serviceIns = UpnpDeviceManager.getInstance();
                // Cancel closes the activity when devices are already known. Otherwise it returns
                // the activity to the device search step.
                if (serviceIns.hasDevices()) {
                    if (FragBLELink3Researching.this.getActivity() != null) {
                        FragBLELink3Researching.this.getActivity().finish();
                        return;
                    }
                    return;
                }
                LinkDeviceAddActivity act = (LinkDeviceAddActivity) FragBLELink3Researching.this.getActivity();
                act.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyThemeToStep(this.rootView);
        applyButtonTheme();
    }

    @Override
    public void initView() {
        super.initView();
        this.raceWave = (RaceLamp) this.rootView.findViewById(R.id.race_wave);
        this.titleLabel = (TextView) this.rootView.findViewById(R.id.tv_label1);
        this.descriptionLabel = (TextView) this.rootView.findViewById(R.id.tv_label2);
        this.cancelButton = (Button) this.rootView.findViewById(R.id.btn_cancel);
        this.titleLabel.setText(ThemeUtils.getLocalizedText("adddevice_Connecting___"));
        this.descriptionLabel.setText(ThemeUtils.getLocalizedText("newadddevice_Please_wait_while_the_connection_is_completed__This_might_take_a_minute_"));
        this.cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
        setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Please_wait"));
        // The base either styles the header's next view or it is hidden. The header title view is
        // passed false in both cases.
        if (FeatureFlags.showStyledNextButton) {
            styleNextButton(this.rootView, true);
        } else {
            showNextViewInVisible(this.rootView, false);
        }
        showHeaderTitleView(this.rootView, false);
    }

    /**
     * This only stores the values. They are read when onResume starts polling.
     */
    public void setDeviceInfo(String ip, String uuid) {
        this.deviceIp = ip;
        this.deviceUuid = uuid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.tag = "FragBLELink3Researching";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.frag_blelink3_researching, null);
        // initView must run first, because it fills the view fields that bindSlots, initUtils and
        // onBleScanReady use.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        onBleScanReady();
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer and removing the handler's callbacks here keeps a paused fragment
        // from navigating. onResume polls again in a new 130 second window.
        cancelPollTimer();
        this.resultHandler.removeCallbacksAndMessages(null);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("BLE-SETUP", "Researching ip " + this.deviceIp + ", uuid " + this.deviceUuid);
        if (getActivity() != null && getActivity().getWindow() != null) {
            // keep screen on while waiting
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        startPolling(this.deviceIp, this.deviceUuid);
    }
}
