/*
 * Runs the direct-connect setup step in which the user joins the phone to the speaker's own
 * hotspot, then finds that speaker and moves the setup forward. onCreateView builds the view once.
 * onResume checks location, and when WifiUtils reports the device hotspot, or a single direct
 * device on the same network, handleDirectSpeaker records the gateway and SSID as the selected
 * device and starts ConnectWaitThread through onClickNext. That thread polls UpnpDeviceManager
 * until a device with the recorded SSID appears, then either asks it for its AP scan list or shows
 * the choose-network step. The AP list answer leads to the password step when the list holds the
 * WiFi the phone had at creation, and otherwise to the AP list step. Steps share state through
 * static fields of LinkDeviceAddActivity and WAApplication.sInstance.selectedDevice.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.calderio.SpeakerSelectModeItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSetup_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragWiFiConnectHelperH5;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.util.List;

import logging.Logger;

/**
 * 安卓设备直连流程：引导手机连接设备热点
 */
public class FragDirectEZ3SelectDevice extends FragDirectLinkBase {
    /**
     * Inflated once in onCreateView and then kept, so later onCreateView calls return the same
     * tree and skip all initialization.
     */
    private View rootView = null;
    /**
     * label1 holds the intro sentence and label2 to label4 hold the numbered steps; label3 also
     * carries the highlighted device name.
     */
    TextView label1, label2, label3, label4;
    ImageView ssidHintImage;
    private Button wifiSettingButton = null;
    private Button gpsButton = null;
    /**
     * 找不到设备热点时的帮助文字，点击查看示意图
     */
    private TextView helpText;
    /**
     * 取消设置按钮
     */
    private Button cancelButton;
    /**
     * checkGpsAndShowState shows these two in turn: one is VISIBLE while the other is INVISIBLE.
     */
    private View selectView, gpsView;
    private TextView gpsHintText = null;
    Button connHelpButton = null;
    /**
     * Set in onPause and cleared in onDestroyView. onResume uses it to tell a return to this page,
     * for example from system settings, apart from the first showing; ConnectPromptThread is
     * started only on such a return.
     */
    boolean paused = false;
    /**
     * Makes the first showConnectNewSpeakerHint call silent, so every later call shows the toast.
     * Nothing in this class sets it back to true.
     */
    private boolean firstResume = true;

    /**
     * Must run after initView. wifiSettingButton is used without a null check, while the other
     * views are checked because their ids may be missing from the layout.
     */
    public void bindSlots() {
        // 连接帮助H5
        if (connHelpButton != null) {
            connHelpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragWiFiConnectHelperH5 h5 = new FragWiFiConnectHelperH5();
                    FragmentNavigator.addFragment(getActivity(), R.id.vlink_add_frame, h5, true);
                }
            });
        }

        // Sends the user to the system WLAN page to pick the hotspot. When they come back,
        // onResume runs again with paused set and checks the connection.
        wifiSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开系统WLAN设置
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

        // 打开定位设置
        if (gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开系统定位设置
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the custom-device flow the fragment back stack is popped directly;
                    // otherwise the base class's navigateBackStep decides where to go.
                    if (LinkDeviceAddActivity.isCustomDeviceFlow) {
                        // 直接返回上一页
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        navigateBackStep();
                    }
                }
            });
        }

        if (helpText != null) {
            // 跳转到示意图页面
            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The help text opens the Android O setup page in R.id.vlink_add_frame, the
                    // same container the connection-help page uses.
                    FragDirectSetup_Android_O f = new FragDirectSetup_Android_O();
                    FragmentNavigator.addFragment(getActivity(), R.id.vlink_add_frame, f, true);
                }
            });
        }
    }

    /**
     * Called after initView in onCreateView, because applyFonts and updateTheme null-check the
     * fields that initView fills.
     */
    public void initUtils() {
        applyFonts();
        updateTheme();
    }

    public void initView() {
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        label3 = (TextView) rootView.findViewById(R.id.tv_label3);
        label4 = (TextView) rootView.findViewById(R.id.tv_label4);
        ssidHintImage = (ImageView) rootView.findViewById(R.id.vimg_ssid_hint);
        wifiSettingButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        cancelButton = (Button) rootView.findViewById(R.id.cancel_setup);
        helpText = (TextView) rootView.findViewById(R.id.txt_help);

        selectView = rootView.findViewById(R.id.ll_select);
        gpsView = rootView.findViewById(R.id.rl_gps);
        gpsButton = (Button) rootView.findViewById(R.id.btn_gps); // 打开定位设置按钮
        gpsHintText = (TextView) rootView.findViewById(R.id.tv_gps_hint);

        // 连接帮助H5
        if ((connHelpButton = (Button) rootView.findViewById(R.id.btn_conn_help_h5))
                != null) {
            connHelpButton.setVisibility(View.VISIBLE);
            Drawable rightDrawable = ThemeUtils.getDrawable3("deviceaddflow_directlyconnecttips_help_02");
            if(rightDrawable != null){
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                connHelpButton.setCompoundDrawables(null, null, rightDrawable, null);
            }
        }

        // In the custom-device flow str is read but never shown. The help text is hidden with
        // INVISIBLE, so it still takes up its space in the layout.
        String str = ThemeUtils.getLocalizedText("adddevice_Could_not_find_Zentalia_XXXX_");
        if (LinkDeviceAddActivity.isCustomDeviceFlow) {
            // 添加自定义设备的流程,不显示16位随机数
            helpText.setVisibility(View.INVISIBLE);
        } else {
            helpText.setVisibility(View.VISIBLE);
            // The prefix is the replacement argument of replaceAll, so a '$' or '\' in it would be
            // read as a group reference. The (?i) flag makes "Zentalia" match in any letter case.
            str = str.replaceAll("(?i)Linkplay", FragDirectLinkBase.deviceNameHeader);
            helpText.setText(str);
        }

        // The highlight color is applied in both flows, even while the text is hidden.
        helpText.setTextColor(ThemeColors.primaryHighlight);

        wifiSettingButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        if (cancelButton != null)
            cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));

        if (gpsButton != null) {
            gpsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        }

        if (gpsHintText != null) {
            gpsHintText.setText(ThemeUtils
                    .getLocalizedText("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }

        String text1 = ThemeUtils
                .getLocalizedText("adddevice_Now_connect_this_mobile_device_to_a_temporary_wireless_network_created_by_the_speaker");
        label1.setText(text1);

        String text2 = "1. " + ThemeUtils.getLocalizedText("adddevice_1__Open_your_phone_settings_and_tap_on_Wi_Fi");
        label2.setText(text2);

        // The localized step-2 string serves as a format pattern. String.format places replaceWord
        // at its specifier, so the name appears only if the text contains one.
        String text3 = "2. " + ThemeUtils.getLocalizedText("adddevice_2__Tap_on_______XXX____in_the_list_of_networks");
        String replaceWord = "";
        // The custom flow uses the chosen mode's strContext when it is not blank and falls back to
        // the localized Device_name_header. The normal flow uses the base class's
        // deviceNameHeader.
        if (LinkDeviceAddActivity.isCustomDeviceFlow) {
            // 添加自定义设备的流程,直接用设备名
            SpeakerSelectModeItem item = LinkDeviceAddActivity.selectedSpeakerMode;
            if (item != null && !StringUtils2.isBlank(item.strContext)) {
                replaceWord = LinkDeviceAddActivity.selectedSpeakerMode.strContext;
            } else {
                replaceWord = ThemeUtils.getLocalizedText("Device_name_header");
            }
        } else {
            replaceWord = FragDirectLinkBase.deviceNameHeader;
        }
        text3 = String.format(text3, replaceWord);
        // startIndex is the first occurrence of the word. A value of -1 (not found) or 0 skips the
        // highlight. Because text3 begins with "2. ", a found name sits at index 3 or later. An
        // empty replaceWord gives 0, so no span is added.
        int startIndex = text3.indexOf(replaceWord);
        // 设备热点名高亮显示，不显示下划线
        SpannableString spannableString = new SpannableString(text3);
        if (startIndex > 0) {
            // The ClickableSpan is used only for its look: onClick does nothing, and
            // updateDrawState paints the text in the highlight color without underline. It ends
            // five characters past the name, so a six-letter name at index 10 spans indexes 10 to
            // 20, with end 21.
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryHighlight);
                    ds.setUnderlineText(false);
                }
            }, startIndex, startIndex + replaceWord.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        label3.setText(spannableString);
        // LinkMovementMethod lets the span react to touch, and the transparent highlight color
        // keeps a tap from drawing a colored box over it.
        label3.setHighlightColor(Color.TRANSPARENT);
        label3.setMovementMethod(LinkMovementMethod.getInstance());

        String text4 = "3. " + ThemeUtils.getLocalizedText("adddevice_3__Return_to_this_App");
        label4.setText(text4);

        // Registers a layout listener, because the hint can only be placed once the image view has
        // a measured size.
        layoutSsidHint();

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_setup"));

        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, true);
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    /**
     * Polls the UPnP device list every waitTime milliseconds until the speaker whose SSID was
     * recorded by handleDirectSpeaker shows up or timeOut runs out. It is started by onClickNext
     * and runs off the main thread.
     */
    class ConnectWaitThread extends Thread {
        boolean running = false;
        int timeOut = 30000;
        int waitTime = 2000;

        @Override
        public void run() {
            super.run();
            showLoadingView();
            // running is set only inside this loop, just before each break, so the loop actually
            // ends through break or return.
            while (!running) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // With 30000 and 2000 the counter steps through 28000, 26000 and on down to 2000,
                // which gives 14 polls over about 28 seconds. The 15th step reaches 0 and takes
                // the failure branch.
                timeOut = timeOut - waitTime;
                if (timeOut > 0) {
                    Logger.e("DIRECT-LINK", getClassName() + "Current Connect ssidName= "
                            + LinkDeviceAddActivity.connectedSsidName);
                    List<DeviceItem> plst = UpnpDeviceManager.getInstance().getDeviceItems();

                    for (DeviceItem deviceItem : plst) {
                        Logger.e("DIRECT-LINK", getClassName() + "manager deviceItem ssidName= " + deviceItem.ssidName);
                        // The device's ssidName, with quotes stripped, must equal
                        // connectedSsidName. The first match replaces the placeholder
                        // selectedDevice that handleDirectSpeaker created.
                        if (WAApplication.stripQuotes(deviceItem.ssidName).equals(LinkDeviceAddActivity.connectedSsidName)) {
                            WAApplication.sInstance.selectedDevice = deviceItem;
                            Activity activity = getActivity();
                            // If the fragment has lost its activity, the thread ends here and the
                            // steps below do not run.
                            if (activity == null) {
                                return;
                            }
                            // Prepares a Looper on this worker thread for the calls below. It is
                            // asked to quit safely, so loop() runs what is queued and returns, and
                            // the break after it is reached.
                            Looper.prepare();
                            dismissLoadingView();
                            // 调发送APlist接口
                            if (FeatureFlags.directApListEnabled) {
                                requestApList();
                            } else {
                                ((LinkDeviceAddActivity) getActivity()).showStep(
                                        LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                            }
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                            running = true;
                            break;
                        }
                    }
                } else {
                    // On timeout the loading view is dismissed and a failure toast is shown, and
                    // the user stays on this page.
                    running = true;
                    dismissLoadingView();
                    String text = ThemeUtils.getLocalizedText("adddevice_Fail");
                    WAApplication.sInstance.showToast(getActivity(), true, text);
                    Logger.e("DIRECT-LINK", getClassName() + " speaker is not online");
                    break;
                }
            }
        }
    }

    /**
     * Started from onResume after a return to the page when no single direct device is found yet.
     * It polls every 2 seconds and ends on timeout, on more than one device, or when WifiUtils
     * reports a single device on the same network.
     */
    class ConnectPromptThread extends Thread {
        boolean running = false;
        int timeOut = 15000;
        int waitTime = 2000;

        @Override
        public void run() {
            super.run();
            showLoadingView();
            while (!running) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 15000 steps through 13000, 11000 and on down to 1000, which gives 7 polls over
                // about 14 seconds. The 8th step gives -1000 and shows the connect hint.
                timeOut = timeOut - waitTime;
                if (timeOut <= 0) {
                    dismissLoadingView();
                    showConnectNewSpeakerHint();
                    running = true;
                    break;
                } else {
                    List<DeviceItem> plst = UpnpDeviceManager.getInstance().getDeviceItems();
                    // More than one listed device only triggers the hint. A null, empty or
                    // one-item list falls through to isSingleDeviceOnSameNetwork, which alone
                    // decides whether handleDirectSpeaker runs.
                    if (plst != null && plst.size() > 1) {
                        // 有2台直连设备，异常，提示
                        showConnectNewSpeakerHint();
                        dismissLoadingView();
                        running = true;
                        break;
                    } else {
                        if (WifiUtils.isSingleDeviceOnSameNetwork()) {
                            // 进行apList获取
                            dismissLoadingView();
                            handleDirectSpeaker();
                            running = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取周围的ap列表
     */
    private void requestApList() {
        // Requires WAApplication.sInstance.selectedDevice to be the device ConnectWaitThread
        // matched; the answer arrives in apListCallback.
        showLoadingView(ThemeUtils.getLocalizedText("adddevice_Loading____"));
        DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, apListCallback);
    }

    /**
     * On failure it only dismisses the loading view and logs, so the user stays on this page. On
     * success the next step depends on whether the scan contains the WiFi the phone had when the
     * fragment was created.
     */
    DeviceSettingAction.ApScanCallback apListCallback = new DeviceSettingAction.ApScanCallback() {

        @Override
        public void onFailure(Throwable error) {
            if (getActivity() == null) {
                return;
            }
            dismissLoadingView();
            Logger.e("DIRECT-LINK", getClassName() + " requestDeviceAplist onFailed > 3 "
                    + error.getLocalizedMessage());
        }

        @Override
        public void onSuccess(String info, List<ApScanItem> plist) {
            // size is used only for logging. A null list is passed on, and containsLastConnectedAp
            // returns false for it.
            int size = plist == null ? 0 : plist.size();
            Logger.e("DIRECT-LINK", getClassName() + " requestDeviceAplist onSuccess aplist size = " + size);
            if (getActivity() == null) {
                return;
            }

            // 判断是否包含上一次连接的AP热点
            boolean hasLastConnectedAp = containsLastConnectedAp(plist);
            dismissLoadingView();

            // On a match, containsLastConnectedAp has already stored the matching entry in
            // LinkDeviceAddActivity.selectedApScan before the password step is shown.
            if (hasLastConnectedAp) {
                ((LinkDeviceAddActivity) getActivity())
                        .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD);
            } else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CHOOSE_APLIST);
            }

        }
    };

    /**
     * 判断是否包含上一次的WiFi热点
     */
    private boolean containsLastConnectedAp(List<ApScanItem> aplist) {
        // A null or empty list returns false and leaves selectedApScan unchanged.
        // LinkDeviceAddActivity.connectedWifiInfo must be set first; onCreate sets it only under
        // directApListEnabled, the same flag that gates requestApList.
        if (aplist == null || aplist.size() == 0) {
            return false;
        }
        for (ApScanItem ap : aplist) {
            String apSsid = SsidUtils.normalize(ap.SSID);
            String lastConnectedSsid = SsidUtils.normalize(LinkDeviceAddActivity.connectedWifiInfo.getSSID());
            // Matches by equality: the last SSID must equal the scanned one after normalizing and
            // stripping quotes. The first match wins and is stored as
            // selectedApItem.
            if (WAApplication.stripQuotes(lastConnectedSsid).equals(WAApplication.stripQuotes(apSsid))) {
                // When nothing matches, selectedApScan keeps whatever value it had before.
                LinkDeviceAddActivity.selectedApScan = ap;
                Logger.e("DIRECT-LINK", getClassName() + " getAplist has last connect WiFi: " + lastConnectedSsid);
                return true;
            }
        }
        return false;
    }

    /**
     * 点击下一步回调
     */
    @Override
    public void onClickNext() {
        // Each call starts a new ConnectWaitThread. handleDirectSpeaker also calls this, so every
        // detection of the speaker starts another wait.
        super.onClickNext();

        // 等待设备上线
        ConnectWaitThread waitThread = new ConnectWaitThread();
        waitThread.start();
    }

    /**
     * 点击上一步回调
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() == null) {
            return;
        }
        // With directApListEnabled: when the flow came from the device list, or no devices are
        // known, it returns to the device search step; when devices exist, the activity finishes.
        if (FeatureFlags.directApListEnabled) {
            // 跳转到列表添加设备流程的对应的页面
            if (LinkDeviceAddActivity.fromDeviceList) {
                // 跳转到列表被点击的流程
                ((LinkDeviceAddActivity) getActivity())
                        .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
            } else {
                // 判断设备是否>0
                if (UpnpDeviceManager.getInstance().hasDevices()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // 跳转到设备列表扫描OK的页面
                    ((LinkDeviceAddActivity) getActivity())
                            .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
                }
            }
        } else {
            // Without directApListEnabled: the custom flow pops the back stack, hasSpeakerList
            // shows the direct device list, and otherwise the activity finishes unless the flow
            // came from the device list, in which case nothing more happens here.
            if (LinkDeviceAddActivity.isCustomDeviceFlow) {// 添加自定义设备的流程,直接返回上一页
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            }
            if (FeatureFlags.hasSpeakerList) {
                // 返回到设备列表页
                if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                    ((LinkDeviceAddActivity) getActivity())
                            .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                }
            } else {
                // 直接finish
                if (!LinkDeviceAddActivity.fromDeviceList) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }
    }

    /**
     * 在示意图上布局设备热点名提示
     */
    private void layoutSsidHint() {
        // Places the SSID hint text over the legend image at offsets given as fractions of the
        // image's intrinsic size.
        ssidHintImage.setImageResource(R.drawable.deviceaddflow_setup_001_legend);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Example with an intrinsic image of 1000x1000 in a view 1000 wide and 1200 high:
                // top is 243.9 + (1200-1000)/2 = 343.9, stored as 343; right is 106.5 + 0, stored
                // as 106; height is 487.8, stored as 487. The centering term uses integer
                // division, so an odd gap of 101 adds 50.
                int ivH = ssidHintImage.getHeight();
                int ivW = ssidHintImage.getWidth();
                Drawable imgDrawable = ssidHintImage.getDrawable();
                int imgHeight = imgDrawable.getIntrinsicHeight();
                int imgWidth = imgDrawable.getIntrinsicWidth();
                float top = 0.2439f * imgHeight + (ivH > imgHeight ? (ivH - imgHeight) / 2
                        : 0);
                float right = 0.1065f * imgWidth + (ivW > imgWidth ? (ivW - imgWidth) / 2
                        : 0);
                float textHeight = 0.4878f * imgHeight;
                TextView tvSsidHint = (TextView) rootView.findViewById(R.id.tvt_ssid_hint);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvSsidHint.getLayoutParams();
                lp.width = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_100);
                lp.height = (int) textHeight;
                lp.topMargin = (int) top;
                lp.rightMargin = (int) right;
                tvSsidHint.setLayoutParams(lp);
                tvSsidHint.setText(FragDirectLinkBase.deviceNameHeader + "_XXXX");
                // Removing the listener means the placement runs once, on the first layout pass
                // after registration.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 显示连接新设备的提示(即提示连接设备的wifi热点SSID)
     */
    private void showConnectNewSpeakerHint() {
        // The first call only clears firstResume; every later call shows the "connect your new"
        // toast followed by the device name header.
        if (firstResume) {
            firstResume = false;
        } else {
            String toast = ThemeUtils.getLocalizedText("adddevice_Please_connect_your_new_")
                    + FragDirectLinkBase.deviceNameHeader;
            WAApplication.sInstance.showToast(getActivity(), true, toast);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent. The order matters: the views must exist before bindSlots,
        // and initUtils styles what initView found.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_select_device, null);
            initView();
            bindSlots();

            // 底部按钮
            bindSlots4StepPrevNext(rootView);
            initUtils();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GPS check runs first on every resume; it also switches between the GPS prompt and
        // the instructions.
        boolean gpsEnable = checkGpsAndShowState();
        boolean hasAnyNetworkConnected = WifiUtils.hasAnyNetworkConnected();
        boolean isMobileDataConnected = WifiUtils.isMobileDataConnected();
        Logger.e("DIRECT-LINK", "移动网络状态:" + (hasAnyNetworkConnected && isMobileDataConnected ? "连接" : "未连接"));

        // currNetwork is used only in the log line below.
        final String currNetwork = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
        Logger.e("DIRECT-LINK", getClassName() + " direct link started, currNetwork: " + currNetwork + " API level: "
                + Build.VERSION.SDK_INT + " gpsEnable: " + gpsEnable);

        // A device-hotspot connection is handled even with location off. Otherwise location must
        // be on, and only deviceModeA or deviceModeC looks for a single direct device; other modes
        // only show the connect hint.
        if (WifiUtils.isConnectedToDeviceHotspot()) {
            handleDirectSpeaker();
        } else if (gpsEnable) {
            if (FeatureFlags.deviceModeA || FeatureFlags.deviceModeC) {
                // After a pause, a failed immediate check starts ConnectPromptThread to keep
                // looking. On a first showing, only the immediate check is made.
                if (paused) {
                    if (WifiUtils.isSingleDeviceOnSameNetwork()) {
                        handleDirectSpeaker();
                    } else {
                        ConnectPromptThread promptThread = new ConnectPromptThread();
                        promptThread.start();
                    }
                } else {
                    // 只有1台直连设备，则进行apList获取
                    if (WifiUtils.isSingleDeviceOnSameNetwork()) {
                        handleDirectSpeaker();
                    }
                }
            } else {
                Logger.e("DIRECT-LINK", getClassName() + " is not direct speaker");
                showConnectNewSpeakerHint();
            }
        } else {
            Logger.e("DIRECT-LINK", getClassName() + " GPS location is off");
        }
    }

    private void handleDirectSpeaker() {
        Logger.e("DIRECT-LINK", getClassName() + " is direct speaker");
        // A fresh DeviceItem replaces any earlier selection. Its IP is the gateway of the current
        // network, and its ssidName and Name are the current SSID with quotes stripped.
        WAApplication.sInstance.selectedDevice = new DeviceItem();

        // getGatewayIp
        String gateway = NetworkUtils2.getGatewayIp(getActivity());
        WAApplication.sInstance.selectedDevice.IP = gateway;
        String current = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
        WAApplication.sInstance.selectedDevice.ssidName = current;
        WAApplication.sInstance.selectedDevice.Name = current;
        // connectedSsidName must be set before onClickNext, because the ConnectWaitThread it
        // starts compares device SSIDs against this value.
        LinkDeviceAddActivity.connectedSsidName = current;
        LinkDeviceAddActivity.speakerSsid = current;
        onClickNext();
        String text = ThemeUtils.getLocalizedText("devicelist_Connected_to") + " " + current;
        WAApplication.sInstance.showToast(getActivity(), true, text);

        // 是否需要获取设备日志
        if (LinkDeviceAddActivity.needFirmwareLog) {
            // The flag is only logged and cleared here; this method makes no log request.
            Logger.e("Device-Setting", getClassName() + "get firmware log start.");
            LinkDeviceAddActivity.needFirmwareLog = false;
        }
    }

    /**
     * 如果GPS允许，则设置全部界面可显示 ,0：显示 4: 消失
     */
    private boolean checkGpsAndShowState() {
        // GPS has been turned on.
        boolean isGpsOpen = isGpsEnabled(getActivity());
        // With location on, the instructions replace the GPS prompt and the title is the
        // upper-cased setup text; with it off, the prompt and the Turn-on-GPS title are shown.
        if (isGpsOpen) {
            gpsView.setVisibility(View.INVISIBLE);
            selectView.setVisibility(View.VISIBLE);

            String titleName = ThemeUtils.getLocalizedText("adddevice_setup");
            titleName = titleName.toUpperCase();
            setHeaderTitle(rootView, titleName);
        } else {
            gpsView.setVisibility(View.VISIBLE);
            selectView.setVisibility(View.INVISIBLE);

            String titleName = ThemeUtils.getLocalizedText("adddevice_Turn_on_GPS");
            setHeaderTitle(rootView, titleName);
        }

        return isGpsOpen;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the user has left the page, so the next onResume may start
        // ConnectPromptThread.
        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so the first onResume after a new view counts as a first showing
        // again.
        paused = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WiFi is captured once per fragment creation, so later resumes on other networks do
        // not overwrite the value that containsLastConnectedAp compares against.
        if (FeatureFlags.directApListEnabled) {
            // 获取手机的最后连接WiFi热点
            LinkDeviceAddActivity.connectedWifiInfo = WifiUtils.getWifiInfo();
            String lastConnectedSsid = WAApplication.stripQuotes(LinkDeviceAddActivity.connectedWifiInfo.getSSID());
            Logger.e("DIRECT-LINK", getClassName() + "last connect WiFi is: " + lastConnectedSsid);
        }
    }

    private void updateTheme() {
        // The bottom step bar gets a plain dark-background ColorDrawable; each label and hint
        // null-check allows layouts without that view.
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.darkBg));
        if (label1 != null)
            label1.setTextColor(ThemeColors.whiteBg);
        if (label2 != null)
            label2.setTextColor(ThemeColors.grayHint);
        if (label3 != null)
            label3.setTextColor(ThemeColors.grayHint);
        if (label4 != null)
            label4.setTextColor(ThemeColors.grayHint);
        if (gpsHintText != null)
            gpsHintText.setTextColor(ThemeColors.whiteBg);
        applyThemeToStep(rootView);
        if (wifiSettingButton != null) {
            wifiSettingButton.setTextColor(ThemeColors.whiteDivider);
            // Each button gets its own btn_background drawable, passed through mutateDrawable and
            // then tinted with a pressed-state list of accentSecondary and greenMuted.
            Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
            d = ThemeUtils.mutateDrawable(d);
            ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary,
                    ThemeColors.greenMuted);
            d = ThemeUtils.tintDrawable(d, colorList);
            wifiSettingButton.setBackground(d);
        }
        if (gpsButton != null) {
            gpsButton.setTextColor(ThemeColors.whiteDivider);
            Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
            d = ThemeUtils.mutateDrawable(d);
            ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary,
                    ThemeColors.greenMuted);
            d = ThemeUtils.tintDrawable(d, colorList);
            gpsButton.setBackground(d);
        }
    }

    /**
     * 对view和字体处理
     */
    private void applyFonts() {
        // Only when customFontEnabled is set: labels, the GPS hint and the help text get the
        // content typeface, and the WLAN settings button gets the button typeface. The GPS, cancel
        // and help buttons are left as they are.
        if (FeatureFlags.customFontEnabled) {
            if (label1 != null)
                FontManager.getInstance().applyTypeface(label1, FontConfig.getInstance().getContentTypeface());
            if (label2 != null)
                FontManager.getInstance().applyTypeface(label2, FontConfig.getInstance().getContentTypeface());
            if (label3 != null)
                FontManager.getInstance().applyTypeface(label3, FontConfig.getInstance().getContentTypeface());
            if (label4 != null)
                FontManager.getInstance().applyTypeface(label4, FontConfig.getInstance().getContentTypeface());
            if (gpsHintText != null)
                FontManager.getInstance().applyTypeface(gpsHintText, FontConfig.getInstance().getContentTypeface());

            if (helpText != null)
                FontManager.getInstance().applyTypeface(helpText, FontConfig.getInstance().getContentTypeface());

            if (wifiSettingButton != null)
                FontManager.getInstance().applyTypeface(wifiSettingButton, FontConfig.getInstance().getButtonTypeface());
        }
    }
}
