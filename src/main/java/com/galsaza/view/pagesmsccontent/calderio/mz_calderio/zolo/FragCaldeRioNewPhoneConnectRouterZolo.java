/*
 * Drives the step in which the phone must join the chosen Wi-Fi network so the new device can be
 * found on it. On each resume a one-second timer checks whether the phone is on targetSsid. When
 * it is not, the page shows the instructions and stops any running search. When it is, the page
 * shows a waiting view and starts a 45-second countdown whose ticks look the device up by
 * upnpUuid, falling back to a status query at LinkDeviceAddActivity.directLinkDeviceIp. A match
 * records the device, stops both timers, sets LinkDeviceAddActivity.isDirectLinked and shows the
 * success step, while timing out shows the failed step.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiHelper;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;
import logging.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class FragCaldeRioNewPhoneConnectRouterZolo extends FragCaldeRioBackBase {
    /**
     * Polls once a second for the target network; it is replaced on every resume and cancelled on
     * success, on timeout and when the view is destroyed.
     */
    private Timer routerCheckTimer;
    private ApScanItem scanItem;
    private ImageView successImage;
    private TextView wifiSettingsText;
    private ImageView networkStatusImage;
    private TextView cancelText;
    private Button wifiSettingsButton;
    private View rootView = null;
    private String targetSsid;
    /**
     * Stays empty until setUpnpUuid is called, and is read again on every countdown tick, so it
     * must be set before the search starts.
     */
    private String upnpUuid = "";
    /**
     * Keeps the poll from restarting a countdown that is already running every second, and from
     * cancelling one that is not running.
     */
    private boolean isSearching;
    /**
     * Cleared in onPause and set in onResume; while it is false the poll still runs but never
     * starts the search.
     */
    private boolean isResumed = true;
    private RelativeLayout contentLayout;
    private RelativeLayout loadingLayout;
    private final String logTag = "FragCaldeRioNewPhoneConnectRouterZolo ";

    /**
     * 启动路由器状态轮询，每秒检查一次手机是否已连接到目标路由器上
     */
    private void startRouterPolling() {
        // If the fragment is detached or hidden, no timer is created, and polling waits for the
        // next onResume.
        if (getActivity() == null || !isVisible()) return;
        // Cancelling the previous timer keeps repeated resumes from stacking several pollers that
        // would all post UI updates.
        if (routerCheckTimer != null) {
            routerCheckTimer.cancel();
        }
        routerCheckTimer = new Timer();
        // The first check runs one second after scheduling and then repeats every second until the
        // timer is cancelled.
        routerCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread and can fire after the fragment is
                // detached, so it returns before touching anything.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                Logger.e("DIRECT-LINK", logTag + "正在判断是否在目标路由器上");
                // The network check runs on the timer thread, and every view change below is
                // posted to mainHandler.
                boolean connectedToTarget = WifiHelper.isConnectedTo(WAApplication.sInstance, targetSsid);
                if (!connectedToTarget) {
                    Logger.e("DIRECT-LINK", logTag + "未连接到目标路由器上:" + targetSsid);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
                            contentLayout.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                            // Losing the network mid-search cancels the countdown; if the phone
                            // reconnects later, start() runs it again from the full 45 seconds.
                            if (searchCountdown != null && isSearching) {
                                Logger.e("DIRECT-LINK", logTag + "取消搜索设备");
                                isSearching = false;
                                searchCountdown.cancel();
                            }
                        }
                    });
                } else {
                    Logger.e("DIRECT-LINK", logTag + "已连接到目标路由器上:" + targetSsid);
                    // 如果当前页面没有onResume，则放弃在当前页面启动timer
                    if (!isResumed) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) return;
                            //已经连接到目标路由器上，则启动搜索设备
                            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Waiting").toUpperCase());
                            contentLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            // Only the first connected tick shows the toast and starts the
                            // countdown; later ticks only refresh the header and the layouts.
                            if (searchCountdown != null && !isSearching) {
                                Logger.e("DIRECT-LINK", logTag + "开始搜索设备");
                                WAApplication.sInstance.showToast(getActivity(), true,
                                        ThemeUtils.getLocalizedText("devicelist_Connected_to") + " " + targetSsid);
                                isSearching = true;
                                searchCountdown.start();
                            }
                        }
                    });

                }
            }
        }, 1000, 1000);
    }

    /**
     * At 3-second steps over 45 seconds, onTick runs about 15 times before onFinish.
     */
    private final int searchIntervalMs = 3000;
    private final int searchTimeoutMs = 45000;
    //45秒超时
    private CountDownTimer searchCountdown = new CountDownTimer(searchTimeoutMs, searchIntervalMs) {
        // Each tick tries the UPnP device list first, and uses the IP fallback only when no device
        // with upnpUuid is listed; l is the number of milliseconds left.
        @Override
        public void onTick(long l) {
            Logger.e("DIRECT-LINK", logTag + "searchDeviceTimer 倒计时还剩：" + l);
            if (getActivity() == null) return;
            Logger.e("DIRECT-LINK", logTag + "searchDeviceTimer 通过UPNP_UUID检查设备上线");
            DeviceItem configured = UpnpDeviceManager.getInstance().findByUuid(upnpUuid);
            Logger.e("DIRECT-LINK", logTag + "searchDeviceTimer UpnpUuid：" + upnpUuid);
            Logger.e("DIRECT-LINK", logTag + "searchDeviceTimer 是否找到设备：" + (configured == null ? "没有找到" : configured.ssidName));
            if (configured != null) {
                //找到了设备
                WAApplication.sInstance.selectedDevice = configured;
                // The static isDirectLinked flag stops a second success path, such as a late
                // IP-fallback reply, from reporting success again; selectedDevice has already been
                // set by this point.
                if (getActivity() == null||LinkDeviceAddActivity.isDirectLinked) return;
                ((LinkDeviceAddActivity) getActivity()).setDeviceItem(configured);
                // Stopping the poll here keeps it from restarting the search after success.
                if (routerCheckTimer != null) {
                    routerCheckTimer.cancel();
                }
                Logger.e("DIRECT-LINK", logTag + "直连成功");
                LinkDeviceAddActivity.isDirectLinked = true;
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SUCCESS);
                searchCountdown.cancel();
                isSearching = false;
            } else {
                // With no IP from the earlier status query there is no fallback, so the tick waits
                // for the next one.
                if (StringUtils2.isBlank(LinkDeviceAddActivity.directLinkDeviceIp)) {
                    return;
                }
                Logger.e("DIRECT-LINK", logTag + "通过UPNP_UUID检查不到设备，换从getStatusEx查询获取到的IP:" + LinkDeviceAddActivity.directLinkDeviceIp);
                // Its result arrives through the callback, and the isDirectLinked check inside it
                // keeps a later reply from reporting success a second time.
                DeviceSettingAction.fetchDeviceProperty(LinkDeviceAddActivity.directLinkDeviceIp, false, new DeviceSettingAction.DevicePropertyCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // A failure is only logged, and the next tick tries again while the
                        // countdown runs.
                        Logger.e("DIRECT-LINK", logTag + "根据IP查询getStatusEx失败: " + error.getMessage());
                    }

                    @Override
                    public void onSuccess(String ip, DeviceProperty devStatus) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (!LinkDeviceAddActivity.isDirectLinked) {
                            // The reply counts as the device only if both ssid and upnp_uuid are
                            // non-blank.
                            if (devStatus != null && !StringUtils2.isBlank(devStatus.ssid) && !StringUtils2.isBlank(devStatus.upnp_uuid)) {
                                Logger.e("DIRECT-LINK", logTag + " 从getStatusEx查询成功，name:" + devStatus.DeviceName + "ssid:" + devStatus.ssid + "upnpuuid:" + devStatus.upnp_uuid);
                                //查询到了getstatusEx并且有ssid
                                DeviceItem device = new DeviceItem();
                                device.devStatus = devStatus;
                                device.Name = devStatus.DeviceName;
                                device.ssidName = devStatus.ssid;
                                device.uuid = devStatus.upnp_uuid;
                                device.IP = devStatus.apcli0;
                                device.pendSlave = "master";
                                device.project = devStatus.project;
                                WAApplication.sInstance.selectedDevice = device;
                                ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
                                if (routerCheckTimer != null) {
                                    routerCheckTimer.cancel();
                                }
                                if (searchCountdown != null) {
                                    searchCountdown.cancel();
                                }
                                isSearching = false;
                                Logger.e("DIRECT-LINK", logTag + "直连成功");
                                LinkDeviceAddActivity.isDirectLinked = true;
                                // Unlike the UPnP path, which switches steps at once, this path
                                // shows the success step after a 2-second delay and skips it if
                                // the fragment has detached by then.
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null) return;
                                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SUCCESS);
                                    }
                                }, 2000);
                            }
                        }
                    }
                });

            }
        }

        // Reached when 45 seconds pass with no match; it stops the poll, clears isDirectLinked and
        // moves the activity to the failed step.
        @Override
        public void onFinish() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (routerCheckTimer != null) {
                        routerCheckTimer.cancel();
                    }
                    Logger.e("DIRECT-LINK", "超时，直连失败");
                    isSearching = false;
                    LinkDeviceAddActivity.isDirectLinked = false;
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
                    if (searchCountdown != null) {
                        searchCountdown.cancel();
                    }
                }
            });
        }
    };
    /**
     * Bound to the main looper so the timer thread and fetch callbacks can post view changes; it
     * adds no message handling of its own.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Its SSID becomes targetSsid in updateTheme, which runs from onCreateView, so it must be set
     * before the view is created.
     */
    public void setScanItem(ApScanItem item) {
        this.scanItem = item;
    }

    public void setUpnpUuid(String upnpUuid) {
        this.upnpUuid = upnpUuid;
    }

    /**
     * Cancel goes back one step, and both the text and the button open the system Wi-Fi settings;
     * returning from there resumes the page and restarts polling.
     */
    public void bindSlots() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBackStep();
            }
        });
        wifiSettingsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });
        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Starts with the instructions visible and the loading view hidden, and clears isDirectLinked
     * so that an earlier success cannot block this attempt.
     */
    public void initView() {
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        successImage = rootView.findViewById(R.id.img1);
        networkStatusImage = rootView.findViewById(R.id.img_network_status);
        wifiSettingsText = rootView.findViewById(R.id.txt_dev_setting_wifi);
        cancelText = rootView.findViewById(R.id.cancel_all);
        wifiSettingsButton = rootView.findViewById(R.id.setting_wifi);
        contentLayout = rootView.findViewById(com.galsaza.triangle.R.id.content);
        loadingLayout = rootView.findViewById(R.id.content_loading);
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        Drawable d = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_006");
        successImage.setImageDrawable(d);
        Drawable d2 = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "deviceaddflow_directlyconnecttips_004");
        networkStatusImage.setImageDrawable(d2);
        cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        wifiSettingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        LinkDeviceAddActivity.isDirectLinked = false;
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, but the find, bind and
        // theme steps run again each time.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_link_phone_connect_wifi, null);
        initView();
        bindSlots();
        initUtils();
        // Hides the base class's previous and next controls, since this step moves on only through
        // the search result.
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    /**
     * Stops both the poll and the countdown so that neither goes on searching once the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (routerCheckTimer != null) {
            routerCheckTimer.cancel();
            routerCheckTimer = null;
        }
        if (searchCountdown != null) {
            searchCountdown.cancel();
        }

    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
    }

    /**
     * Polling starts only here, so every return from Wi-Fi settings begins a fresh check.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        startRouterPolling();
    }

    /**
     * Besides colouring the page, this sets targetSsid and builds the instruction text with the
     * SSID underlined in the highlight colour.
     */
    private void updateTheme() {
        applyThemeToStep(rootView);
        cancelText.setTextColor(ThemeColors.primaryHighlight);

        Drawable btnBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable tinted = ThemeUtils.mutateDrawable(btnBg);
        ColorStateList btnColors = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted);
        // The tint is applied only if the pressed colour list was created, and the background is
        // set only if the drawable loaded.
        if (btnColors != null) {
            tinted = ThemeUtils.tintDrawable(tinted, btnColors);
        }
        if (btnBg != null && wifiSettingsButton != null) {
            wifiSettingsButton.setBackground(tinted);
            wifiSettingsButton.setTextColor(ThemeColors.whiteDivider);
        }

        // targetSsid is empty when there is no scan item or its SSID is blank; otherwise it is the
        // SSID passed through SsidUtils.formatSsid.
        targetSsid = scanItem != null ? SsidUtils.formatSsid(!StringUtils2.isBlank(scanItem.SSID) ? scanItem.SSID : "") : "";
        wifiSettingsText.setText(String.format(ThemeUtils.getLocalizedText("adddevice_Please_go_to_your_Wi_Fi_Settings_to_connect_your_mobile_device_to___"), targetSsid));
        // indexOf finds the first place the SSID appears in the formatted sentence, and the span
        // starts there.
        int startIndex = wifiSettingsText.getText().toString().indexOf(targetSsid);
        SpannableString spannableString = new SpannableString(wifiSettingsText.getText().toString());
        // The span's click does nothing; it exists only for the colour and underline, because a
        // click on the text view itself opens Wi-Fi settings through bindSlots.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.primaryHighlight);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        // The span covers exactly the SSID. For "connect to Home." with the SSID at 11, it covers
        // 11..15, which is "Home" without the period.
        if (!targetSsid.isEmpty()) {
            spannableString.setSpan(clickableSpan, startIndex, startIndex + targetSsid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        wifiSettingsText.setText(spannableString);
    }
}
