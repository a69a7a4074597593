/*
 * Walks the user through joining the speaker's temporary Wi-Fi access point from the phone's
 * settings, notices when the phone has joined it, and then moves the setup flow to its next step.
 * onCreate records the network the phone is on before it switches. onResume checks mobile data, a
 * direct connection and GPS, and after a return from settings it polls for the new connection.
 * Once connected, onWifiConnected stores the access point's SSID in LinkDeviceAddActivity's static
 * fields and calls onClickNext, which asks the device for its scanned networks. The scan goes into
 * the activity-scoped APViewModel, and the next step is the password page if the phone's earlier
 * network is in the scan, otherwise the network list.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez4;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.rxjava.rxlife.RxLife;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.calderio.SpeakerSelectModeItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.AuthTokenUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSetup_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragWiFiConnectHelperH5;
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel.APViewModel;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.DirectSetupStatistics;
import app.lang.ThemeUtils;
import wifi.security.ApSsidHolder;
import app.dialog.CancelOkDialog;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger;

public class FragDirectEZ4WiFiTips extends FragDirectLinkBase {
    /**
     * Inflated once and kept, so a second onCreateView returns the same view without running
     * initView or binding listeners again.
     */
    private View rootView = null;
    private TextView helpText;
    private Button wifiSettingButton = null;
    private Button cancelButton;
    private Button gpsButton = null;
    private TextView gpsHintText = null;
    private View selectLayout;
    private View gpsLayout;

    Button connHelpButton = null;
    /**
     * Set in onPause and cleared in onDestroyView, so onResume polls only when the user comes back
     * to this screen, for example from Wi-Fi settings, and not on the first resume.
     */
    boolean paused = false;

    /**
     * The SSID the phone was on before it joined the speaker's access point. onResume compares
     * against it to see whether the network changed, and hasLastConnectWiFi looks for it in the
     * device's scan list.
     */
    String phoneSsid = "";
    TextView label1;

    TextView label2;

    TextView label3;

    TextView label4;
    ImageView ssidHintImage;

    /**
     * disposables holds the 8-tick access-point poll and pollDisposables the 20-tick connection
     * poll, so each can be cleared without the other.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    CompositeDisposable pollDisposables = new CompositeDisposable();
    private APViewModel viewModel;
    /**
     * Stops repeated resumes from stacking mobile-data dialogs; onDialogDismissed resets it.
     */
    private boolean dialogShowing = false;
    private boolean firstShow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DirectSetupStatistics.INSTANCE.startDirectConnect(AuthTokenUtils.Companion.getToken());
        // Read here, before the user switches networks, so it still names the phone's usual
        // network.
        phoneSsid = WiFiUtils.getCurrentSsid();
        ApSsidHolder.setSsid(phoneSsid);
        // Scoped to the activity so later steps read the same scan list that requestApList stores.
        viewModel = new ViewModelProvider(getActivity()).get(APViewModel.class);
        Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:onCreate:SSID=" + phoneSsid + ":phone connected");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez4_wifi_tips, null);
            initView();
            bindSlots();
            bindSlots4StepPrevNext(rootView);
            initUtils();
        }
        return rootView;
    }

    public void initView() {
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        label3 = (TextView) rootView.findViewById(R.id.tv_label3);
        label4 = (TextView) rootView.findViewById(R.id.tv_label4);

        ssidHintImage = rootView.findViewById(R.id.vimg_ssid_hint);
        wifiSettingButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        cancelButton = rootView.findViewById(R.id.cancel_setup);
        helpText = rootView.findViewById(R.id.txt_help);
        selectLayout = rootView.findViewById(R.id.ll_select);
        gpsLayout = rootView.findViewById(R.id.rl_gps);
        gpsButton = rootView.findViewById(R.id.btn_gps);
        gpsHintText = rootView.findViewById(R.id.tv_gps_hint);

        connHelpButton = rootView.findViewById(R.id.btn_conn_help_h5);
        if (connHelpButton != null) {
            connHelpButton.setVisibility(View.VISIBLE);
            Drawable right = ThemeUtils.getDrawable("deviceaddflow_directlyconnecttips_help_02");
            if (right != null) {
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to its minimum width and height first.
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                connHelpButton.setCompoundDrawables(null, null, right, null);
            }
        }

        String strHelp = ThemeUtils.getString("adddevice_Could_not_find_Zentalia_XXXX_");
        // In speaker-select mode the help link is hidden but still takes up its space, because
        // INVISIBLE is used rather than GONE.
        if (LinkDeviceAddActivity.isSpeakerSelectMode) {
            helpText.setVisibility(View.INVISIBLE);
        } else {
            helpText.setVisibility(View.VISIBLE);
            // The match is case-insensitive, so "zentalia" and "ZENTALIA" are replaced too.
            // deviceNameHeader is used as a regex replacement, so a '$' or '\' in it would be
            // read as a group reference or an escape.
            strHelp = strHelp.replaceAll("(?i)Linkplay", deviceNameHeader);
            helpText.setText(strHelp);
        }
        helpText.setTextColor(ThemeColors.primaryHighlight);

        wifiSettingButton.setText(ThemeUtils.getString("adddevice_Settings"));
        if (cancelButton != null) {
            cancelButton.setText(ThemeUtils.getString("adddevice_Cancel_setup"));
        }
        if (gpsButton != null) {
            gpsButton.setText(ThemeUtils.getString("adddevice_Settings"));
        }
        if (gpsHintText != null) {
            gpsHintText.setText(ThemeUtils.getString("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }

        String strLabel1 = ThemeUtils.getString("adddevice_Now_connect_this_mobile_device_to_a_temporary_wireless_network_created_by_the_speaker");
        label1.setText(strLabel1);
        label2.setText("1. " + ThemeUtils.getString("adddevice_1__Open_your_phone_settings_and_tap_on_Wi_Fi"));

        // The "2. " prefix means the SSID can never sit at index 0, so the index > 0 test below
        // only rules out -1.
        String verify = "2. " + ThemeUtils.getString("adddevice_2__Tap_on_______XXX____in_the_list_of_networks");
        String ssid;
        if (LinkDeviceAddActivity.isSpeakerSelectMode) {
            SpeakerSelectModeItem speakerSelectModeItem = LinkDeviceAddActivity.selectedSpeakerMode;
            // Falls back to the generic device name header when no speaker mode is selected or its
            // text is blank.
            if (speakerSelectModeItem == null || StringUtils2.isBlank(speakerSelectModeItem.strContext)) {
                ssid = ThemeUtils.getString("Device_name_header");
            } else {
                ssid = LinkDeviceAddActivity.selectedSpeakerMode.strContext;
            }
        } else {
            ssid = deviceNameHeader;
        }
        // Puts the SSID into the format specifier of the localized text. If that text has no
        // specifier, the SSID never appears and indexOf returns -1, so no span is added.
        verify = String.format(verify, ssid);

        int index = verify.indexOf(ssid);

        SpannableString spannableString = new SpannableString(verify);
        if (index > 0) {
            //设置一个单击的span
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryHighlight);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            // The span covers the SSID plus the next five characters. For example, index 10 and
            // SSID "Speaker" give the range 10 to 22, so the text needs at least five characters
            // after the SSID for setSpan to accept it.
            spannableString.setSpan(clickSpan, index, index + ssid.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        label3.setText(spannableString); // 使用 `TextView` 的 `setText()` 方法为其设置 `SpannableString` 作为文本内容
        label3.setHighlightColor(Color.TRANSPARENT);// 去掉原生textview 点击标签的背景效果
        label3.setMovementMethod(LinkMovementMethod.getInstance()); // 使用 `TextView` 的 `setMovementMethod()` 方法为其设置 `LinkMovementMethod` 的实例，用于处理用户点击事件。

        label4.setText("3. " + ThemeUtils.getString("adddevice_3__Return_to_this_App"));

        adjustSsidHint();

        String stepTitle = ThemeUtils.getString("adddevice_setup");
        setHeaderTitle(rootView, stepTitle);
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, true);
    }

    /**
     * Places the SSID label over the legend image. This waits for a layout pass, because before
     * one the view's width and height are still zero.
     */
    private void adjustSsidHint() {
        ssidHintImage.setImageResource(R.drawable.deviceaddflow_setup_001_legend);
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int viewHeight = ssidHintImage.getHeight();
                int viewWidth = ssidHintImage.getWidth();

                Drawable drawable = ssidHintImage.getDrawable();
                int drawableHeight = drawable.getIntrinsicHeight();
                int drawableWidth = drawable.getIntrinsicWidth();

                // The offsets are fractions of the drawable's own size, plus half of any extra
                // space when the view is larger, which matches an unscaled drawable centred in the
                // view. For example, drawableHeight 410 and viewHeight 501 give 0.2439*410 ≈ 100,
                // plus 91/2 = 45 in integer division, so a top margin of 145.
                float topMargin = 0.2439f * drawableHeight;
                if (viewHeight > drawableHeight) {
                    topMargin += (viewHeight - drawableHeight) / 2;
                }
                float rightMargin = 0.1065f * drawableWidth;
                if (viewWidth > drawableWidth) {
                    rightMargin += (viewWidth - drawableWidth) / 2;
                }
                float ssidHeight = 0.4878f * drawableHeight;

                TextView tvSsidHint = rootView.findViewById(R.id.tvt_ssid_hint);
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tvSsidHint.getLayoutParams();
                // The width is a fixed dimension; only the height, top margin and right margin
                // follow the drawable.
                rlp.width = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_100);
                rlp.height = (int) ssidHeight;
                rlp.topMargin = (int) topMargin;
                rlp.rightMargin = (int) rightMargin;

                tvSsidHint.setLayoutParams(rlp);
                String strSsidHint = deviceNameHeader + "_XXXX";
                tvSsidHint.setText(strSsidHint);

                // The listener is removed after its first call. Otherwise setLayoutParams would
                // trigger another layout pass and the label would be reset on every pass.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    /**
     * Both steps style views that initView looked up, so this must run after initView.
     */
    public void initUtils() {
        applyFont();
        updateTheme();
    }

    /**
     * The help link opens the manual setup page and the H5 button opens the connection help page.
     * Both are pushed into vlink_add_frame with back-stack support.
     */
    public void bindSlots() {
        if (connHelpButton != null) {
            connHelpButton.setOnClickListener(view -> openHelpH5(view));
        }
        wifiSettingButton.setOnClickListener(view -> onSettingsClick(view));

        if (gpsButton != null) {
            gpsButton.setOnClickListener(view -> openLocationSettings(view));
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(view -> onCancelClick(view));
        }

        if (helpText != null) {
            helpText.setOnClickListener(this::onSetupClick);
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        requestApList();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Returns early if the fragment is detached, since every branch below needs the activity.
        if (getActivity() == null) {
            return;
        }
        // With coreL, the user goes back to device search, unless setup did not come from search
        // and devices are already known; in that case the activity closes.
        if (FeatureFlags.coreL) {
            if (LinkDeviceAddActivity.fromDeviceSearch) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
            } else {
                if (UpnpDeviceManager.getInstance().hasDevices()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
                }
            }
        } else {
            if (LinkDeviceAddActivity.isSpeakerSelectMode) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                if (FeatureFlags.hasSpeakerList) {
                    if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                    }
                } else {
                    // Without a speaker list, the activity closes only when setup did not start
                    // from device search; otherwise nothing beyond the base class's handling
                    // happens.
                    if (!LinkDeviceAddActivity.fromDeviceSearch) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }

            }
        }
    }

    private void onCancelClick(View view) {
        // In speaker-select mode this step was pushed onto the back stack, so cancelling just pops
        // it; otherwise the base class's cancelSetup ends the flow.
        if (LinkDeviceAddActivity.isSpeakerSelectMode) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            cancelSetup();
        }
    }

    private void onSetupClick(View view) {
        FragDirectSetup_Android_O fragment = new FragDirectSetup_Android_O();
        FragmentNavigator.showFragment(getActivity(), R.id.vlink_add_frame, fragment, true);
    }

    private void openHelpH5(View view) {
        FragWiFiConnectHelperH5 help = new FragWiFiConnectHelperH5();
        FragmentNavigator.showFragment(getActivity(), R.id.vlink_add_frame, help, true);
    }

    private void onSettingsClick(View view) {
        // If the phone is already on the speaker's access point, setup goes on at once. Otherwise
        // the system Wi-Fi settings open, and the return from there goes through onResume.
        if (isWifiConnected()) {
            onWifiConnected();
        } else {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * Shows a loading view until the device answers. Both callbacks ignore the result if the
     * fragment has lost its activity in the meantime.
     */
    private void requestApList() {
        showLoadingView();
        DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.ApScanCallback() {
            @Override
            public void onFailure(Throwable e) {
                // On failure the loading view is closed and the error is logged, and the user
                // stays on this step.
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingView();
                Logger.error("DirectConnect", "FragDirectEZ4WiFiTips:onFailed:wlanGetApListEx Failed: " + e);
            }

            @Override
            public void onSuccess(String tag, List<ApScanItem> apScanItems) {
                Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:onSuccess:wlanGetApListEx=" + apScanItems);
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingView();
                // Published to the shared APViewModel before either next step is shown, so the
                // list page can read it.
                viewModel.getApList().setValue((ArrayList<ApScanItem>) apScanItems);
                // hasLastConnectWiFi also stores the matching entry in
                // LinkDeviceAddActivity.selectedApScan before the password step is opened.
                if (hasLastConnectWiFi(apScanItems)) {
                    // check if last connect wifi in the ap list enter password page
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD);
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
                }
            }
        });
    }

    private boolean hasLastConnectWiFi(List<ApScanItem> apList) {
        // A null or empty list counts as no match.
        if (apList == null || apList.size() == 0) {
            return false;
        } else {
            for (ApScanItem apScanItem : apList) {
                if (apScanItem != null) {
                    // Each scan entry's SSID is hex-encoded, so it is turned back into bytes and
                    // then into a String before the comparison. For example, the hex form of
                    // "Home" decodes back to "Home".
                    String ssidDecode = new String(ConvertUtils.hexString2Bytes(apScanItem.SSID));
                    if (TextUtils.equals(ssidDecode, phoneSsid)) {
                        // Only the first matching entry is kept; null entries are skipped.
                        LinkDeviceAddActivity.selectedApScan = apScanItem;
                        Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:hasLastConnectWiFi:phoneSSID=" + phoneSsid + ": exist in AP List");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a view created again starts without a pending return from settings.
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While mobile data is on, only the dialog is shown, and the rest of the checks wait for a
        // later resume.
        if (NetworkUtils.isMobileData()) {
            Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:directDeviceWiFi:isMobileData");
            showMobileDataDialog();
            return;
        }
        if (isWifiConnected()) {
            onWifiConnected();
        } else {
            // GPS must be on before the SSID can be read, so when it is off only the GPS layout is
            // shown and no polling starts.
            boolean gpsEabled = checkGpsAndUpdateView();
            if (gpsEabled == false) {
                Logger.debug("DirectConnect", "FragDirectEZ4WiFiTips:onResume:gpsEnabled=" + gpsEabled + ":gps not enabled");
            } else {
                if (paused) {
                    String ssid = WiFiUtils.getCurrentSsid();
                    // An unchanged SSID means the user came back without joining a different
                    // network, so there is nothing to wait for.
                    if (TextUtils.equals(phoneSsid, ssid)) {
                        // nothing
                    } else {
                        // start wifi connect searching
                        showLoadingView();
                        // intervalRange(0, 8, 1, 1) emits ticks 0 to 7, the first after one second
                        // and then one per second. The first tick that finds the access point
                        // calls onSsidPollDone, which disposes this poll so its completion handler
                        // never runs. If all eight ticks fail, onWifiTimeout also stops the
                        // connection poll, so that poll outlives 8 seconds only when the access
                        // point was found.
                        disposables.add(Flowable.intervalRange(0, 8, 1, 1, TimeUnit.SECONDS, Schedulers.io())
                                .doOnComplete(this::onWifiTimeout)
                                .filter(i -> {
                                    return isApConnected(i);
                                })
                                .as(RxLife.asOnMain(FragDirectEZ4WiFiTips.this))
                                .subscribe((Long i) -> onSsidPollDone(i))
                        );
                        // Ticks 0 to 19, once a second. The first tick that sees a direct
                        // connection calls onWifiConnectedTick. If none does, completion only
                        // closes the loading view.
                        pollDisposables.add(Flowable.intervalRange(0, 20, 1, 1, TimeUnit.SECONDS, Schedulers.io())
                                .doOnComplete(this::onGpsWaitDone)
                                .filter(i -> {
                                    return isWifiConnectedCheck(i);
                                })
                                .as(RxLife.asOnMain(FragDirectEZ4WiFiTips.this))
                                .subscribe(l -> onWifiConnectedTick(l))
                        );
                    }
                }
            }
        }
    }

    /**
     * Clearing disposables stops the access-point poll, so its timeout no longer applies and the
     * connection poll can run to its full 20 ticks.
     */
    private void onSsidPollDone(Long i) {
        disposables.clear();
    }


    private void onGpsWaitDone() {
        dismissLoadingView();
    }

    private boolean isWifiConnectedCheck(Long l) {
        return isWifiConnected();
    }

    /**
     * Clearing its own poll first means onWifiConnected runs only once, even though later ticks
     * would still pass the filter.
     */
    private void onWifiConnectedTick(Long l) {
        pollDisposables.clear();
        dismissLoadingView();
        onWifiConnected();
    }

    private void onWifiTimeout() {
        pollDisposables.clear();
        dismissLoadingView();
    }

    private void onWifiConnected() {
        // selectedDevice is replaced with an item for the speaker's access point, named after the
        // current SSID, before onClickNext sends the scan request to it.
        WAApplication.sInstance.selectedDevice = WiFiUtils.Companion.buildDeviceItem();
        String ssid = WiFiUtils.getCurrentSsid();
        WAApplication.sInstance.selectedDevice.ssidName = ssid;
        WAApplication.sInstance.selectedDevice.Name = ssid;
        LinkDeviceAddActivity.deviceSsid = ssid;
        LinkDeviceAddActivity.deviceName = ssid;
        // The later steps go on only while the phone stays on this access point.
        LinkDeviceAddActivity.deviceApSsid = LinkDeviceAddActivity.selectedSsid = LinkDeviceAddActivity.targetSsid = ssid;
        onClickNext();
        String strWifiConnect = ThemeUtils.getString("devicelist_Connected_to");
        String shortMessage = strWifiConnect + " " + ssid;
        WAApplication.sInstance.showToast(getActivity(), true, shortMessage);
        // The firmware-log flag is logged and then cleared, so a later connection does not act on
        // it again.
        if (LinkDeviceAddActivity.collectFirmwareLog) {
            Logger.info("Device-Setting", this.getClassName() + "get firmware log start.");
            LinkDeviceAddActivity.collectFirmwareLog = false;
        }
    }

    /**
     * Shows either the GPS prompt or the Wi-Fi steps, never both, and sets the header title to
     * match. The result tells onResume whether to go on.
     */
    private boolean checkGpsAndUpdateView() {
        boolean enabled = isGpsEnabled(getActivity());
        if (enabled) {
            // setup wifi connection
            gpsLayout.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            String setupTitle = ThemeUtils.getString("adddevice_setup");
            setHeaderTitle(rootView, setupTitle);
        } else {
            // open gps page for ssids
            gpsLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.INVISIBLE);
            String openGpsTitle = ThemeUtils.getString("adddevice_Turn_on_GPS");
            setHeaderTitle(rootView, openGpsTitle);
        }
        return enabled;
    }

    private boolean isWifiConnected() {
        return WiFiUtils.Companion.isDirectConnected();
    }

    /**
     * The tick value is ignored; each tick asks WiFiUtils again.
     */
    private static boolean isApConnected(Long i) {
        return WiFiUtils.Companion.isApConnected();
    }

    private void openLocationSettings(View v) {
        startActivity(new android.content.Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void applyFont() {
        // Fonts change only when custom fonts are enabled. Labels and the GPS hint get the text
        // font, and the settings button gets the button font.
        if (FeatureFlags.customFontEnabled) {
            if (label1 != null) {
                FontManager.getInstance().setFont(label1, FontConfig.getInstance().getTextFont());
            }
            if (label2 != null) {
                FontManager.getInstance().setFont(label2, FontConfig.getInstance().getTextFont());
            }
            if (label3 != null) {
                FontManager.getInstance().setFont(label3, FontConfig.getInstance().getTextFont());
            }
            if (label4 != null) {
                FontManager.getInstance().setFont(label4, FontConfig.getInstance().getTextFont());
            }

            if (gpsHintText != null) {
                FontManager.getInstance().setFont(gpsHintText, FontConfig.getInstance().getTextFont());
            }
            if (helpText != null) {
                FontManager.getInstance().setFont(helpText, FontConfig.getInstance().getTextFont());
            }

            if (wifiSettingButton != null) {
                FontManager.getInstance().setFont(wifiSettingButton, FontConfig.getInstance().getButtonFont());
            }

        }
    }

    private void updateTheme() {
        // Runs after initView, so every label that exists gets a colour; the null checks cover
        // layouts that lack some of them.
        rootView.setBackground(new ColorDrawable(ThemeColors.backgroundColor));
        if (label1 != null) {
            label1.setTextColor(ThemeColors.textColorPrimary);
        }
        if (label2 != null) {
            label2.setTextColor(ThemeColors.contentTextColor);
        }
        if (label3 != null) {
            label3.setTextColor(ThemeColors.contentTextColor);
        }
        if (label4 != null) {
            label4.setTextColor(ThemeColors.contentTextColor);
        }
        if (gpsHintText != null) {
            gpsHintText.setTextColor(ThemeColors.textColorPrimary);
        }
        applyThemeToStep(rootView);

        if (wifiSettingButton != null) {
            wifiSettingButton.setTextColor(ThemeColors.buttonTextColor);
            // Each button loads its own background and tints it with a normal/pressed colour list,
            // so pressing a button changes its colour.
            Drawable unwrappedDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
            Drawable wrappedDrawable = ThemeUtils.wrapDrawable(unwrappedDrawable);
            int norm = ThemeColors.buttonNormalColor;
            int press = ThemeColors.buttonPressedColor;
            wrappedDrawable = ThemeUtils.tintDrawable(wrappedDrawable, ThemeUtils.createPressedColors(norm, press));
            wifiSettingButton.setBackground(wrappedDrawable);
        }

        if (gpsButton != null) {
            gpsButton.setTextColor(ThemeColors.buttonTextColor);
            Drawable unwrappedDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
            Drawable wrappedDrawable = ThemeUtils.wrapDrawable(unwrappedDrawable);
            int norm = ThemeColors.buttonNormalColor;
            int press = ThemeColors.buttonPressedColor;
            wrappedDrawable = ThemeUtils.tintDrawable(wrappedDrawable, ThemeUtils.createPressedColors(norm, press));
            gpsButton.setBackground(wrappedDrawable);
        }
    }

    private void showMobileDataDialog() {
        if (dialogShowing) {
            return;
        }
        // Confirming opens the data roaming settings. The dismiss listener resets dialogShowing so
        // the dialog can appear again on a later resume.
        CancelOkDialog dialog = new CancelOkDialog(getActivity());
        dialog.setConfirmListener(this::openDataRoamingSettings);
        dialog.show();
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialogShowing = true;
    }

    private void openDataRoamingSettings() {
        startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }


    private void onDialogDismissed(DialogInterface dialog) {
        dialogShowing = false;
    }

}
