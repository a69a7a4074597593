/*
 * Walks the user through joining the device's own Wi-Fi hotspot, then waits for that device to
 * appear before moving the add-device flow on. onResume first uses refreshGpsState to show either
 * a GPS prompt or the selection panel. If the phone is already on the device hotspot, it records a
 * new DeviceItem (gateway IP and SSID) in WAApplication.sInstance.selectedDevice and
 * LinkDeviceAddActivity's static SSID fields, then calls onClickNext. onClickNext starts
 * SpeakerWaitThread, which polls UpnpDeviceManager for a device with the same SSID. On a match it
 * switches the activity to the choose-network step; after its timeout it shows a failure toast.
 * Labels, hint image and back behaviour depend on the static isSpeakerSelectMode,
 * selectedSpeakerMode and isBackDisabled fields of LinkDeviceAddActivity and on FeatureFlags.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.calderio.SpeakerSelectModeItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;
import logging.Logger;

public class FragDirectSelectDevice_Android_O extends FragDirectLinkBase {

    /**
     * Inflated on the first onCreateView and reused afterwards, so initView, bindSlots and
     * initUtils run only once per fragment instance.
     */
    private View rootView = null;
    TextView label1;
    TextView label2;
    ImageView ssidHintImage;
    private Resources resources;
    private Button wifiSettingsButton = null;
    private Button gpsButton = null;
    private TextView gpsHint = null;
    private View gpsLayout = null;
    private View selectLayout = null;
    private TextView helpText;

    Button helpButton =null;

    View num1View;
    View num2View;
    View num3View;

    /**
     * Holds back the "please connect" toast on the first onResume that finds GPS on but no device
     * hotspot; later such resumes show it.
     */
    private boolean firstResume = true;

    /**
     * Kept so onClickNext can tell whether a wait is still running; a new thread replaces it only
     * after the old one has ended.
     */
    private SpeakerWaitThread waitThread = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Swaps the two panels with INVISIBLE rather than GONE, so both keep their layout space, and
     * retitles the header to match. It returns the GPS state so onResume can pick its branch.
     */
    private boolean refreshGpsState() {
        boolean gpsEnable=isGpsEnabled(getActivity());
        if (gpsEnable) {
            gpsLayout.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            String titleStr = ThemeUtils.getLocalizedText("adddevice_setup");
            titleStr = titleStr.toUpperCase();
            setHeaderTitle(rootView, titleStr);

        } else {
            gpsLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.INVISIBLE);
            String titleStr = ThemeUtils.getLocalizedText("adddevice_Turn_on_GPS");
            setHeaderTitle(rootView, titleStr);

        }
        return gpsEnable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the global-layout listeners read a dimension from it after
        // onCreateView has returned.
        resources = WAApplication.sInstance.getResources();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_select_device_android_o, null);
            initView();
            bindSlots();
            bindSlots4StepPrevNext(rootView);
            initUtils();
        }
        return rootView;
    }

    public void initView() {
        num1View = rootView.findViewById(R.id.txt_num1);
        num2View = rootView.findViewById(R.id.txt_num2);
        num3View = rootView.findViewById(R.id.txt_num3);
        label1 = (TextView) rootView.findViewById(R.id.txt_lable1);
        label2 = (TextView) rootView.findViewById(R.id.txt_lable2);
        ssidHintImage = (ImageView) rootView.findViewById(R.id.vimg_ssid_hint);
        wifiSettingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        helpText = (TextView) rootView.findViewById(R.id.txt_help);
        selectLayout = rootView.findViewById(R.id.ll_select);
        gpsLayout = rootView.findViewById(R.id.rl_gps);
        gpsButton = (Button) rootView.findViewById(R.id.btn_gps);
        gpsHint = (TextView) rootView.findViewById(R.id.tv_gps_hint);

        helpButton =(Button)rootView.findViewById(R.id.btn_conn_help);
        // The button is optional in the layout. It is made visible here, but updateTheme (run
        // later through initUtils) sets it to GONE, so it ends up hidden.
        if(helpButton!=null){
            helpButton.setVisibility(View.VISIBLE);
            Drawable drawable = ThemeUtils.getDrawableByName("deviceaddflow_directlyconnecttips_help_02");

            // This method sets the image and text drawable
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                helpButton.setCompoundDrawables(null, null, drawable, null);
            }
        }

        String textStr = ThemeUtils.getLocalizedText("adddevice_Could_not_find_Zentalia_XXXX_");
        // In speaker-select mode the help text is only hidden, not disabled: it still gets its
        // colour here and its click listener in bindSlots.
        if(LinkDeviceAddActivity.isSpeakerSelectMode){
            helpText.setVisibility(View.INVISIBLE);
        }else{
            helpText.setVisibility(View.VISIBLE);
            // This is a case-insensitive regex replace, and deviceNameHeader is used as the
            // replacement string, so a '$' or '\' in it is read as a group reference or escape.
            // With prefix "Spk", "Zentalia_XXXX" becomes "Spk_XXXX".
            textStr = textStr.replaceAll("(?i)Linkplay", deviceNameHeader);
            helpText.setText(textStr);

        }
        helpText.setTextColor(ThemeColors.primaryHighlight);
        wifiSettingsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        if (gpsButton != null) {
            gpsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        }
        if (gpsHint != null) {
            gpsHint.setText(ThemeUtils.getLocalizedText("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }
        // addDeviceHint is formatted with a single argument. For example, a hint of "Join %s" with
        // deviceNameHeader "Spk" gives "Join Spk".
        String lable= String.format(addDeviceHint, deviceNameHeader);
        // In select mode the argument is the selected mode's strContext when it is not blank,
        // otherwise the localized generic device-name header. Outside select mode the value
        // computed above is used.
        if(LinkDeviceAddActivity.isSpeakerSelectMode){
            if (LinkDeviceAddActivity.selectedSpeakerMode != null && !StringUtils2.isBlank(LinkDeviceAddActivity.selectedSpeakerMode.strContext)) {
                lable= String.format(addDeviceHint, LinkDeviceAddActivity.selectedSpeakerMode.strContext);
                label1.setText(lable);
            }else{
                lable= String.format(addDeviceHint, ThemeUtils.getLocalizedText("Device_name_header"));
                label1.setText(lable);
            }
        }else{
            label1.setText(lable);
        }
        label2.setText(ThemeUtils.getLocalizedText("adddevice_Then__come_back_to_this_App_"));
        // Both branches overlay the SSID text on the default hint image, except when the theme
        // supplies ssidImage, which is then shown without any overlaid text.
        if(LinkDeviceAddActivity.isSpeakerSelectMode){
            applySsidHintWithDeviceName();
        }else{
            applySsidHintImage();
        }
        String titleStr = ThemeUtils.getLocalizedText("adddevice_setup");
        titleStr = titleStr.toUpperCase();
        setHeaderTitle(rootView, titleStr);
        // Both step arrows start hidden, then "prev" is re-shown. hasSpeakerList takes precedence
        // over isBackDisabled, the same order onClickPrev follows.
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
        if (FeatureFlags.hasSpeakerList) {
            showPrevViewInVisible(rootView, true);
        } else if (LinkDeviceAddActivity.isBackDisabled) {
            showPrevViewInVisible(rootView, false);
        } else {
            showPrevViewInVisible(rootView, true);
        }
    }

    private void applySsidHintImage() {
        if (ThemeUtils.hasDrawable(ssidImage)) {
            ssidHintImage.setImageDrawable(
                    ThemeUtils.loadDrawable(WAApplication.sInstance, 0, ssidImage));
        } else {
            ssidHintImage.setImageResource(R.drawable.deviceaddflow_directlyconnecthint);
            // Width and height are 0 until layout has run, so the text is positioned in a
            // global-layout callback. The callback removes itself after its first run.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ssidHintImage.getHeight();
                    int viewWidth = ssidHintImage.getWidth();
                    Drawable d = ssidHintImage.getDrawable();
                    float txtTopMargin, txtRightMargin, txtHeight;
                    int drawbleHeight = d.getIntrinsicHeight();
                    int drawbleWidth = d.getIntrinsicWidth();
                    // The overlay is scaled to the drawable's intrinsic size. For a 370 px tall
                    // drawable the top margin is 0.24324 × 370 ≈ 90 and the text height is 0.11824
                    // × 370 ≈ 43 after the int cast.
                    txtTopMargin = (float) 0.24324 * drawbleHeight;
                    if (viewHeight > drawbleHeight) {
                        // When the view is taller than the drawable, half the difference is added
                        // because the image sits centred. A 470 px view adds (470 − 370) / 2 = 50,
                        // so the top margin becomes ≈ 140. The halving is integer division.
                        txtTopMargin = txtTopMargin + (viewHeight - drawbleHeight) / 2;
                    }
                    txtRightMargin = (float) 0.0669 * drawbleWidth;
                    if (viewWidth > drawbleWidth) {
                        txtRightMargin = txtRightMargin + (viewWidth - drawbleWidth) / 2;
                    }
                    txtHeight = (float) 0.11824 * drawbleHeight;

                    TextView txtSsidHint = (TextView) rootView.findViewById(R.id.tvt_ssid_hint);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtSsidHint.getLayoutParams();
                    // The width comes from a fixed dimension, while height and margins follow the
                    // drawable's size.
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.width_80);
                    layoutParams.height = (int) txtHeight;
                    layoutParams.topMargin = (int) txtTopMargin;
                    layoutParams.rightMargin = (int) txtRightMargin;
                    txtSsidHint.setLayoutParams(layoutParams);
                    txtSsidHint.setText(deviceNameHeader + "_XXXX");
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Same geometry as applySsidHintImage, but the overlaid name comes from the selected speaker
     * mode. It always uses the built-in hint image.
     */
    private void applySsidHintWithDeviceName() {
        ssidHintImage.setImageResource(R.drawable.deviceaddflow_directlyconnecthint);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                int viewHeight = ssidHintImage.getHeight();
                int viewWidth = ssidHintImage.getWidth();
                Drawable d = ssidHintImage.getDrawable();
                float txtTopMargin, txtRightMargin, txtHeight;
                int drawbleHeight = d.getIntrinsicHeight();
                int drawbleWidth = d.getIntrinsicWidth();
                txtTopMargin = (float) 0.24324 * drawbleHeight;
                if (viewHeight > drawbleHeight) {
                    txtTopMargin = txtTopMargin + (viewHeight - drawbleHeight) / 2;
                }
                txtRightMargin = (float) 0.0669 * drawbleWidth;
                if (viewWidth > drawbleWidth) {
                    txtRightMargin = txtRightMargin + (viewWidth - drawbleWidth) / 2;
                }
                txtHeight = (float) 0.11824 * drawbleHeight;

                TextView txtSsidHint = (TextView) rootView.findViewById(R.id.tvt_ssid_hint);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtSsidHint.getLayoutParams();
                layoutParams.width = resources.getDimensionPixelSize(R.dimen.width_80);
                layoutParams.height = (int) txtHeight;
                layoutParams.topMargin = (int) txtTopMargin;
                layoutParams.rightMargin = (int) txtRightMargin;
                txtSsidHint.setLayoutParams(layoutParams);
                // Same fallback rule as label1 in initView: strContext when it is not blank,
                // otherwise the localized generic header, each followed by "_XXXX".
                if(LinkDeviceAddActivity.selectedSpeakerMode!=null&&!StringUtils2.isBlank(LinkDeviceAddActivity.selectedSpeakerMode.strContext)){
                    txtSsidHint.setText(LinkDeviceAddActivity.selectedSpeakerMode.strContext + "_XXXX");
                }else{
                    txtSsidHint.setText(ThemeUtils.getLocalizedText("Device_name_header") + "_XXXX");
                }

                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Must run after initView, because updateTheme uses rootView and the three number views
     * without null checks.
     */
    public void initUtils() {
        applyThemeFonts();
        updateTheme();
    }

    private void applyThemeFonts() {
        // Fonts change only when the custom-font flag is on; otherwise the views keep their layout
        // fonts.
        if (!FeatureFlags.customFontEnabled) return;
        if (label1 != null) FontManager.getInstance().applyFont(label1, FontConfig.getInstance().getTextFont());
        if (label2 != null) FontManager.getInstance().applyFont(label2, FontConfig.getInstance().getTextFont());
        if (gpsHint != null) FontManager.getInstance().applyFont(gpsHint, FontConfig.getInstance().getTextFont());
        if (helpText != null) FontManager.getInstance().applyFont(helpText, FontConfig.getInstance().getTextFont());
        if (wifiSettingsButton != null) FontManager.getInstance().applyFont(wifiSettingsButton, FontConfig.getInstance().getButtonFont());
    }

    private void updateTheme() {
        rootView.setBackground(new ColorDrawable(app.settings.ThemeColors.darkBg));
        TextView t1 = label1;
        if (t1 != null)
            t1.setTextColor(app.settings.ThemeColors.whiteBg);
        TextView t2 = label2;
        if (t2 != null )
            t2.setTextColor(app.settings.ThemeColors.whiteBg);
        TextView gtv = gpsHint;
        if (gtv != null)
            gtv.setTextColor(app.settings.ThemeColors.whiteBg);
        // These views are not null-checked, so the layout must contain txt_num1, txt_num2 and
        // txt_num3.
        num1View.setBackgroundColor(app.settings.ThemeColors.primaryHighlight);
        num2View.setBackgroundColor(app.settings.ThemeColors.primaryHighlight);
        num3View.setBackgroundColor(app.settings.ThemeColors.primaryHighlight);
        applyThemeToStep(rootView);
        Button b = wifiSettingsButton;
        if ( b != null) {
            b.setTextColor(ThemeColors.whiteDivider);
            // Each button gets its own drawable from getDrawable, so tinting one button's
            // background does not use the other's drawable object.
            Drawable mutableDrawableForRight = ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
            Drawable drawable = ThemeUtils.tintDrawable(mutableDrawableForRight,
                    ThemeUtils.createPressedColorList(app.settings.ThemeColors.accentSecondary, ThemeColors.greenMuted));
            //noinspection deprecation
            wifiSettingsButton.setBackground(drawable);
        }
        Button gb = gpsButton;
        if ( gb != null) {
            gb.setTextColor(ThemeColors.whiteDivider);
            Drawable mutableDrawableForRight = ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
            Drawable drawable = ThemeUtils.tintDrawable(mutableDrawableForRight,
                    ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
            //noinspection deprecation
            gpsButton.setBackground(drawable);
        }

        // Overrides the VISIBLE set in initView, because initUtils runs after it.
        if (helpButton != null) {
            helpButton.setVisibility(View.GONE);
        }
    }

    public void bindSlots() {

        if(helpButton!=null){
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the Wi-Fi connection help page in the same vlink_add_frame container
                    // the add-device flow uses.
                    FragWiFiConnectHelperH5 fragWiFiConnectHelper = new FragWiFiConnectHelperH5();
                    FragmentNavigator.addFragment(getActivity(),R.id.vlink_add_frame,fragWiFiConnectHelper,true);
                }
            });
        }
        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi list. When the user comes back, onResume checks again
                // whether the phone is on the device hotspot.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        if (gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the location settings. On return, onResume calls refreshGpsState,
                    // which switches the panels if GPS is now on.
                    Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                    startActivity(myIntent);
                }
            });
        }
        if(helpText!=null){
            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the help text opens the setup instructions page over this one in the
                    // same container.
                    FragDirectSetup_Android_O frag = new FragDirectSetup_Android_O();
                    FragmentNavigator.addFragment(getActivity(),R.id.vlink_add_frame,frag,true);
                }
            });
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // Starts a wait thread unless one is still running. onResume calls this every time it
        // finds the phone on the device hotspot.
        if (waitThread == null || !waitThread.isAlive()) {
            waitThread = new SpeakerWaitThread();
            waitThread.start();
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // In select mode this only pops the fragment back stack. Otherwise the same flag order as
        // initView applies: device-list step, then doing nothing when back is disabled, then
        // finishing the activity.
        if(LinkDeviceAddActivity.isSpeakerSelectMode){
            getActivity().getSupportFragmentManager().popBackStack();
        }else{
            if (FeatureFlags.hasSpeakerList) {
                if(getActivity()!=null&& getActivity() instanceof LinkDeviceAddActivity){
                    ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                }
            } else if (LinkDeviceAddActivity.isBackDisabled) {
                // 不执行任何动作
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs first so the right panel and title are showing before the hotspot check, and its
        // result decides the two later branches.
        boolean gpsEnable = refreshGpsState();

        Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  direct link started, currNetwork: "
                + WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID())
                + " API level: " + Build.VERSION.SDK_INT
                + " gpsEnable: " + gpsEnable);
        // The hotspot check comes before the GPS state, so a hotspot connection proceeds even when
        // GPS is off.
        if (WifiUtils.isConnectedToDeviceHotspot()) {

            Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  is acmeaudio wifi");
            // A fresh DeviceItem replaces any earlier selection. Its IP is the gateway address of
            // the current Wi-Fi, and its name and SSID are the unquoted SSID.
            WAApplication.sInstance.selectedDevice = new DeviceItem();
            String ssidIP = NetworkUtils2.getGatewayIp(getActivity());
            WAApplication.sInstance.selectedDevice.IP = ssidIP;
            String ssidName = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
            WAApplication.sInstance.selectedDevice.ssidName = ssidName;
            WAApplication.sInstance.selectedDevice.Name = ssidName;
            // currentSsid is the value SpeakerWaitThread compares each discovered device's SSID
            // against.
            LinkDeviceAddActivity.currentSsid = ssidName;
            LinkDeviceAddActivity.deviceSsidName = ssidName;
            onClickNext();
            String tmp = ThemeUtils.getLocalizedText("devicelist_Connected_to");
            tmp = tmp + " " + ssidName;
            WAApplication.sInstance.showToast(getActivity(), true, tmp);
        } else if (gpsEnable) {

            Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  is not acmeaudio wifi");
            // Only reached when GPS is on and the phone is not on the hotspot. The first such
            // resume is silent.
            if (firstResume) {
                firstResume = false;
            } else {
                String title = ThemeUtils.getLocalizedText("adddevice_Please_connect_your_new_") + deviceNameHeader;
                WAApplication.sInstance.showToast(getActivity(), true, title);
            }

        } else {

            Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  GPS location is off");

        }
    }

    /**
     * Polls the UPnP device list every interval until a device with the current SSID appears or
     * the timeout is used up. It shows a loading dialog while it waits.
     */
    class SpeakerWaitThread extends Thread {
        boolean finished = false;
        /**
         * The timeout budget is in milliseconds and is used up by sleep intervals, not by
         * wall-clock time.
         */
        int timeout = 30000;
        int interval = 2000;

        @Override
        public void run() {
            super.run();
            WAApplication.sInstance.showLoadingDialog(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Please_wait"));
            while (!finished) {
                try {
                    // An interrupt is only printed. The loop carries on and still subtracts the
                    // interval.
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Starting at 30000 and subtracting 2000 per pass, passes 1 to 14 (28000 down to
                // 2000) search. Pass 15 reaches 0 and fails, about 30 s after the start.
                timeout = timeout - interval;

                if (timeout > 0) {
                    // 一直找
                    Logger.e("DIRECT-LINK", "Current Connect ssidName= " + LinkDeviceAddActivity.currentSsid);
                    for (DeviceItem item : UpnpDeviceManager.getInstance().getDeviceItems()) {
                        Logger.e("DIRECT-LINK", "manager deviceItem ssidName= " + item.ssidName);
                        // The device's SSID is unquoted before comparing, matching how onResume
                        // stored currentSsid.
                        if (WAApplication.stripQuotes(item.ssidName).equals(LinkDeviceAddActivity.currentSsid)) {
                            WAApplication.sInstance.selectedDevice = item;
                            finished = true;

                            // selectedDevice is already set at this point. Without an activity the
                            // thread ends without closing the dialog or changing step.
                            if (getActivity() == null) {
                                return;
                            }

                            // Gives this worker thread a Looper before the dialog and step calls.
                            // The looper is asked to quit safely, so Looper.loop() handles the
                            // pending messages and returns, and the break is reached after that.
                            Looper.prepare();
                            WAApplication.sInstance.showLoadingDialog(getActivity(), false, null);
                            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                            break;
                        }
                    }
                } else {
                    // Setting finished also ends the loop, but the return exits straight after the
                    // failure toast.
                    finished = true;
                    WAApplication.sInstance.showLoadingDialog(getActivity(), false, null);

                    String tmp = ThemeUtils.getLocalizedText("adddevice_Fail");
                    WAApplication.sInstance.showToast(getActivity(), true, tmp);
                    Logger.e("DIRECT-LINK", " FragDirectSelectDevice_Android_O  speaker is not online");
                    return;
                }

            }

        }
    }

}
