package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.TypedValue;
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
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import app.lang.ThemeUtils;
import logging.Logger;

public class FragCaldeRioNewDeviceWiFiSettingZolo extends FragCaldeRioBackBase {
    private final String logTag = "FragCaldeRioNewDeviceWiFiSettingZolo ";
    private View rootView = null;
    private Button settingsButton = null;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView wifiHintText;
    private TextView cancelText;
    private RelativeLayout contentLayout;
    private ImageView networkStatusImage;
    TextView wifiTipText;
    int[] stepIndexes = null;
    String[] titles = null;
    String[] descriptions = null;
    // Whether the device has been found or the search has ended
    private boolean deviceFound = false;
    // Timeout for the direct-link status query, in millis
    private int timeoutMillis = 20000;
    // Polling interval, in millis
    private int intervalMillis = 2000;

    /**
     * Holds the isOverlayAllowed result from the last updateGpsHint call; it chooses both the hint
     * shown and which system settings screen the button opens.
     */
    private boolean gpsEnabled;

    /**
     * Message code that probeHandler acts on; any other what value is ignored.
     */
    private final int probeWhat = -1;
    /**
     * Bound to the main looper, so each probe request is started from the main thread.
     */
    private Handler probeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != probeWhat) {
                return;
            }
            // Drops the probe when the fragment is detached, since the success path casts
            // getActivity() and changes views.
            if (getActivity()==null||!FragCaldeRioNewDeviceWiFiSettingZolo.this.isAdded()) {
                return;
            }
            Logger.e("DIRECT-LINK", "\u76f4\u8fderequestDeviceProperty");
            DeviceSettingAction.fetchDeviceProperty("10.10.10.254", false, new DeviceSettingAction.DevicePropertyCallback() {
                @Override
                public void onSuccess(final String mapKey, DeviceProperty devStatus) {
                    if (getActivity()==null||!FragCaldeRioNewDeviceWiFiSettingZolo.this.isAdded()) {
                        return;
                    }
                    // A reply that arrives after a success, or after the timer has set
                    // deviceFound, is ignored.
                    if (deviceFound) {
                        return;
                    }
                    // A reply counts only when name, SSID and upnp_uuid are all non-blank. A
                    // partial reply leaves polling running until the next interval or the timeout.
                    if (devStatus != null && !StringUtils2.isBlank(devStatus.DeviceName) && !StringUtils2.isBlank(devStatus.ssid) && !StringUtils2.isBlank(devStatus.upnp_uuid)) {
                        Logger.e("DIRECT-LINK", "direct getStatusEx Success name:" + devStatus.DeviceName + "ssid:" + devStatus.ssid + "upnpuuid:" + devStatus.upnp_uuid);
                        deviceFound = true;
                        // Passing false hides the loading view, cancels the timer and drops it, so
                        // onFinish cannot show the timeout toast after this success.
                        resetTimeoutTimer(false);
                        // Device answered, stop polling
                        probeHandler.removeCallbacks(probeRunnable);
                        // The found device gets the fixed hotspot address and pendSlave "master",
                        // and becomes the app-wide selected device, replacing the item onResume
                        // may have created.
                        DeviceItem newFindDevice = new DeviceItem();
                        newFindDevice.devStatus = devStatus;
                        newFindDevice.Name = devStatus.DeviceName;
                        newFindDevice.ssidName = devStatus.ssid;
                        newFindDevice.uuid = devStatus.upnp_uuid;
                        newFindDevice.IP = "10.10.10.254";
                        newFindDevice.pendSlave = "master";
                        LinkDeviceAddActivity.linkDeviceUuid = newFindDevice.uuid;
                        WAApplication.sInstance.selectedDevice=newFindDevice;
                        dismissLoadingView();
                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK);
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                    // A failure only logs; polling continues because the repost below does not
                    // depend on the result.
                    Logger.e("DIRECT-LINK", "direct getStatusEx Failed:" + error.toString());
                }
            });
            // This check runs as soon as fetchDeviceProperty returns. If a reply arrives later and
            // sets deviceFound, the next probeRunnable returns early and the loop stops. Probes
            // start roughly every 2000 ms, so at most around ten fit into the 20000 ms window.
            if (!deviceFound) {
                probeHandler.postDelayed(probeRunnable, intervalMillis);
            }
        }

    };
    private boolean enabled = true;

    /**
     * Each run is one probe tick. It only forwards to probeHandler through probeWhat, and it ends
     * the loop by sending nothing when deviceFound is set or the fragment is detached.
     */
    Runnable probeRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity()==null||!FragCaldeRioNewDeviceWiFiSettingZolo.this.isAdded()) {
                return;
            }
            if (deviceFound) {
                return;
            }
            Logger.e("DIRECT-LINK", "FragCaldeRioNewDeviceWiFiSettingZolo \u5f00\u59cb\u4ecegetStatusEx\u67e5\u8be2\u8bbe\u5907\u662f\u5426\u53ef\u7528");
            probeHandler.sendEmptyMessage(probeWhat);
        }

    };
    /**
     * Built during field initialization, after timeoutMillis and intervalMillis are assigned
     * above, so it counts 20000 ms with 2000 ms ticks; changing those fields later does not affect
     * it. onClickNext starts it, not this declaration.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(timeoutMillis, intervalMillis) {

        @Override
        public void onTick(long millisUntilFinished) {
            Logger.e("DIRECT-LINK", "FragCaldeRioNewDeviceWiFiSettingZolo \u76f4\u8fdegetStatusEx\u63a5\u53e3\u5269\u4f59\u65f6\u95f4\uff1a" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (getActivity()==null) {
                return;
            }
            if (deviceFound) {
                return;
            }
            Logger.e("DIRECT-LINK", "FragCaldeRioNewDeviceWiFiSettingZolo \u76f4\u8fdegetStatusEx\u63a5\u53e3\u8d85\u65f6");
            dismissLoadingView();
            // Setting deviceFound is what stops polling: the next probeRunnable returns early, and
            // removeCallbacksAndMessages(null) also drops any queued probe message or pending
            // repost.
            deviceFound = true;
            probeHandler.removeCallbacksAndMessages(null);
            String tipStr = ThemeUtils.getLocalizedText("adddevice_Connect_lost_Please_go_to_Wi_Fi_setting_to_reconnect_");
            WAApplication.sInstance.showToast(getActivity(), true,tipStr);
        }
    };

    /**
     * Runs on every onResume, which follows updateTheme in onCreateView, so the header, hint text,
     * image and button label set here replace the ones set earlier.
     */
    private void updateGpsHint() {
        gpsEnabled = isOverlayAllowed(getActivity());
        if (gpsEnabled) {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup").toUpperCase());
            String source = ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_");
            // The localized text is a format string; the device-name header text fills its
            // placeholder, and Html.fromHtml renders any markup in the result.
            source = String.format(source, ThemeUtils.getLocalizedText("Device_name_header"));
            wifiTipText.setText(Html.fromHtml(source));
            networkStatusImage.setImageResource(R.drawable.deviceaddflow_directlyconnecttips_002_an);
            settingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        } else {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Turn_on_GPS"));
            wifiTipText.setText(ThemeUtils.getLocalizedText("Please turn on GPS in your phone settings first, then return to this app."));
            networkStatusImage.setImageResource(R.drawable.deviceaddflow_gps_001);
            settingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        }
    }

    /**
     * true restarts the countdown from the full 20 seconds. false hides the loading view, cancels
     * the timer and sets it to null. Once null, the timer is never recreated, so later calls in
     * either mode return at the check below.
     */
    private void resetTimeoutTimer(boolean enabled) {
        if (timeoutTimer == null) {
            return;
        }
        if (enabled) {
            timeoutTimer.cancel();
            timeoutTimer.start();
        } else {
            dismissLoadingView();
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Runs once, from initUtils after initView, so every view field is already assigned. The
     * header title and button text set here are replaced again by updateGpsHint in onResume.
     */
    private void updateTheme() {
        applyThemeToStep(rootView);
        // Same view id as wifiTipText, so the text, color and size set on txtSetting1 apply to
        // that view.
        TextView txtSetting1 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        if (txtSetting1!= null){
            txtSetting1.setTextColor(ThemeColors.whiteBg);
            String a = String.format(ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"),ThemeUtils.getLocalizedText("Device_name_header"));
            txtSetting1.setText(Html.fromHtml(a));
        }
        if (wifiHintText!= null){
            wifiHintText.setTextColor(ThemeColors.whiteBg);
        }

        Drawable drawable3 = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        // Make the background tintable
        Drawable wrapDrawable = ThemeUtils.mutateDrawable(drawable3);
        // Build the color state list
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);

        // Apply the tint
        if (colorStateList != null) {
            wrapDrawable = ThemeUtils.tintDrawable(wrapDrawable, colorStateList);
        }
        if (drawable3 != null && settingsButton != null) {
            settingsButton.setBackground(wrapDrawable);
            settingsButton.setTextColor(ThemeColors.whiteDivider);
        }

        Drawable leftDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "devicemanage_devicerename_002_selected");
        if (leftImage!= null && leftDrawable!= null){

            leftDrawable=ThemeUtils.applyAlpha(WAApplication.sInstance, leftDrawable, ThemeColors.primaryAccent);
            leftImage.setImageDrawable(leftDrawable);

        }
        Drawable rightDraw = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "devicemanage_devicerename_002_selected");
        if (rightImage!= null && rightDraw!= null){
            rightDraw=ThemeUtils.applyAlpha(WAApplication.sInstance, rightDraw, ThemeColors.primaryAccent);
            rightImage.setImageDrawable(rightDraw);
        }
        if (cancelText!= null){
            cancelText.setTextColor(ThemeColors.primaryHighlight);
        }

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        settingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        networkStatusImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_18));
        settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_18));
        txtSetting1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        // With productVariant 1, a "+" is appended to the product name in the hint and the halo2
        // tips image is used; any other value uses the plain name and image.
        if (LinkDeviceAddActivity.productVariant==1){
            txtSetting1.setText(String.format(ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), ThemeUtils.getLocalizedText("devicelist_PRODUCT_DEVICE_NAME")+"+"));
            Drawable drawable4 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_directlyconnecttips_002_an_halo2");
            networkStatusImage.setImageDrawable(drawable4);
        }else {
            txtSetting1.setText(String.format(ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), ThemeUtils.getLocalizedText("devicelist_PRODUCT_DEVICE_NAME")));
            Drawable drawable4 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_directlyconnecttips_002_an");
            networkStatusImage.setImageDrawable(drawable4);
        }
        float screenDencity = WAApplication.sInstance.getResources().getDisplayMetrics().density;
        // dp values become pixels by multiplying by density and adding 0.5 before the int cast,
        // which rounds to the nearest pixel; for example, 30 dp at density 2.0 gives 60.5, stored
        // as 60 px.
        contentLayout.setPadding(0, (int) (30 * screenDencity + 0.5f), 0, 0);
        if (leftImage!= null){
            // Fresh wrap-content params replace leftImage's XML layout params, so any
            // RelativeLayout rules for that view are dropped and only the 20 dp left margin
            // remains.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            float screenDensity = WAApplication.sInstance.getResources().getDisplayMetrics().density;
            lp.setMargins((int) (20 * screenDensity + 0.5f), 0, 0, 0);
            leftImage.setLayoutParams(lp);
            leftImage.setImageResource(R.drawable.deviceaddflow_passwordinput_001_an);
        }
        if (rightImage!= null){
            rightImage.setVisibility(View.GONE);
        }

        if (wifiHintText!= null){
            wifiHintText.setVisibility(View.GONE);
        }
        // Reuses the existing params, so the layout's RelativeLayout rules stay; only the margins
        // change, to a 40 dp top margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) networkStatusImage.getLayoutParams();
        params.setMargins(0, (int)(getResources().getDisplayMetrics().density*40+0.5f), 0, 0);
        networkStatusImage.setLayoutParams(params);

    }

    public void bindSlots() {
        settingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When gpsEnabled is true, the button opens the Wi-Fi settings screen so the user
                // can join the device hotspot; otherwise it opens the location settings screen.
                if (gpsEnabled) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });

        if (cancelText != null) {

            cancelText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    navigateBackStep();
                }
            });
        }

    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Stores the current SSID without quotes in networkTag, when there is one. The view lookups
     * below run either way.
     */
    public void initView() {

        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        String ssidString = wifiInfo == null ? null : wifiInfo.getSSID();

        String stripSSIDQuotes = ssidString == null ? null : WifiUtils.stripQuotes(ssidString);
        if (stripSSIDQuotes != null) {
            WAApplication.sInstance.networkTag = stripSSIDQuotes;
        }
        settingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        leftImage = (ImageView) rootView.findViewById(R.id.img1);
        rightImage = (ImageView) rootView.findViewById(R.id.img2);
        wifiHintText = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_2);
        contentLayout = (RelativeLayout) rootView.findViewById(com.galsaza.triangle.R.id.content);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_all);
        networkStatusImage = (ImageView) rootView.findViewById(R.id.img_network_status);
        // The image, button text and header set below are provisional; updateTheme and
        // updateGpsHint replace them later.
        networkStatusImage.setImageResource(R.drawable.deviceaddflow_directlyconnecttips_002_an);
        wifiTipText = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        settingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        wifiHintText.setText(ThemeUtils.getLocalizedText("adddevice_Then__come_back_to_this_App_"));

        String source = ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_");
        source = String.format(source, ThemeUtils.getLocalizedText("Device_name_header"));
        wifiTipText.setText(Html.fromHtml(source));

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup").toUpperCase());
        showNextViewInVisible(rootView, false);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // deviceFound must be cleared first because an earlier success or timeout may have set it,
        // and probeRunnable returns at once while it is true. post, rather than postDelayed, sends
        // the first probe immediately.
        deviceFound = false;
        showLoadingView();
        resetTimeoutTimer(true);
        probeHandler.post(probeRunnable);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) {
            // Pops this fragment when there is a back stack entry to return to; if this is the
            // only page, the activity is closed.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting_new, null);
        }

        initView();
        bindSlots();
        initUtils();
        // The prev view is hidden, wired by bindSlots4StepPrevNext, then shown again, so it ends
        // up visible.
        showPrevViewInVisible(rootView, false);
        bindSlots4StepPrevNext(rootView);
        showPrevViewInVisible(rootView, true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels and drops the timer so onFinish cannot run after the fragment is gone; any
        // queued probe returns at its isAdded check.
        resetTimeoutTimer(false);
        super.onDestroy();

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        updateGpsHint();
        if (WifiUtils.isConnectedToDeviceHotspot()) {
            Logger.e("EZLINK", "FragCaldeRioNewDeviceWiFiSettingZolo Direct link device");
            WAApplication.sInstance.selectedDevice = new DeviceItem();
            String devip = NetworkUtils2.getGatewayIp(getActivity());
            WAApplication.sInstance.selectedDevice.IP = devip;
            String suuid = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
            WAApplication.sInstance.selectedDevice.ssidName = suuid;
            WAApplication.sInstance.selectedDevice.Name = suuid;
            LinkDeviceAddActivity.linkDeviceSsid = suuid;
            LinkDeviceAddActivity.linkDeviceName = suuid;
            onClickNext();
        } else {
            // Otherwise the next control stays hidden and the settings button is shown, so the
            // user can go and join the hotspot.
            showNextViewInVisible(rootView, false);
            settingsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

}
