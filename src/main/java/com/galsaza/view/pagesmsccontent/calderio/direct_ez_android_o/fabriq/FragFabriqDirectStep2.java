/*
 * Runs the second step of a direct-link setup: the user joins the device's own Wi-Fi hotspot, and
 * the step then waits for that device to appear among discovered devices. onCreateView inflates
 * the layout once and runs initView, bindSlots and initUtils in that order. The buttons open the
 * system location or Wi-Fi settings, cancel setup, or open a help fragment. Each onResume toggles
 * between a location-off panel and the normal panel. If the phone is on the device hotspot,
 * onResume records it as the selected device and calls onClickNext, which starts a
 * SpeakerPollThread that looks for the matching SSID every two seconds for up to thirty.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import logging.Logger;

public class FragFabriqDirectStep2 extends FragDirectLinkBase {
    /**
     * Inflated once and kept, so later onCreateView calls return the same view with its listeners
     * already bound.
     */
    private View rootView = null;
    private ImageView image = null;
    private Button wifiSettingButton = null;
    private Button prevButton = null;
    private TextView titleText = null;
    private Resources resources;
    TextView label1;
    TextView label2;

    ImageView ssidHintImage;

    private Button gpsButton = null;
    private View selectLayout;
    private View gpsOffLayout;
    private TextView cancelText;
    private TextView helpText;
    /**
     * Lets onResume skip the reminder toast on the first resume, before the user has had a chance
     * to visit the Wi-Fi settings.
     */
    private boolean firstResume = true;
    /**
     * Holds the last started poller so onClickNext can tell whether one is still alive.
     */
    private SpeakerPollThread pollThread = null;
    /**
     * Returns whether location is enabled and shows exactly one of the two panels, with a matching
     * header; since onResume calls it, returning from the location settings refreshes the screen.
     */
    private boolean refreshGpsState() {
        boolean hasGpsPermission = isGpsEnabled(getActivity());
        if (hasGpsPermission) {
            gpsOffLayout.setVisibility(View.INVISIBLE);
            selectLayout.setVisibility(View.VISIBLE);
            String setupString = ThemeUtils.getLocalizedText("adddevice_setup").toUpperCase();
            setHeaderTitle(rootView, setupString);
        } else {
            gpsOffLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.INVISIBLE);
            String turnOnGpsString = ThemeUtils.getLocalizedText("adddevice_Turn_on_GPS");
            setHeaderTitle(rootView, turnOnGpsString);
        }
        return hasGpsPermission;
    }
    public void bindSlots() {
        // gpsButton and helpText are null-checked; the other views are used without a check.
        if (gpsButton!=null){
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                }
            });
        }
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        wifiSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(myIntent);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSetup();
            }
        });
        if (helpText!=null){
            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragFabriqDirectSetup frag = new FragFabriqDirectSetup();
                    FragmentNavigator.addFragment(getActivity(), R.id.vlink_add_frame, frag, true);
                }
            });
        }
    }

    /**
     * Runs last in onCreateView, because updateTheme needs image and rootView from initView and
     * resources set just before.
     */
    public void initUtils() {
        updateTheme();
    }
    public void initView() {
        gpsButton = (Button) rootView.findViewById(R.id.btn_gps);
        selectLayout = rootView.findViewById(R.id.ll_select);
        gpsOffLayout = rootView.findViewById(R.id.rl_gps);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        titleText = (TextView)rootView.findViewById(R.id.vtxt_title);
        image = (ImageView)rootView.findViewById(R.id.vimg1);
        label1 = (TextView)rootView.findViewById(R.id.txt_lable1);
        label2 = (TextView)rootView.findViewById(R.id.txt_lable2);
        ssidHintImage=(ImageView)rootView.findViewById(R.id.vimg_ssid_hint);
        wifiSettingButton = (Button)rootView.findViewById(R.id.btn_dev_wifi_setting);
        cancelText = (TextView)rootView.findViewById(R.id.vtxt_cancel);
        {   //init help text
            helpText= (TextView)rootView.findViewById(R.id.txt_help);
            String noEz = ThemeUtils.getLocalizedText("adddevice_Could_not_find_Zentalia_XXXX_");
            // The localized help text is used as a template: each match of the pattern, in any
            // letter case, is replaced by deviceNameHeader.
            String helpString = noEz.replaceAll("(?i)Linkplay", deviceNameHeader);
            helpText.setText(helpString);
        }

        if (gpsButton!=null){
            String settingsString = ThemeUtils.getLocalizedText("adddevice_Settings");
            gpsButton.setText(settingsString);
        }

        String settingsString = ThemeUtils.getLocalizedText("Settings");
        wifiSettingButton.setText(settingsString);
        String cancelString = ThemeUtils.getLocalizedText("Cancel Setup");
        cancelText.setText(cancelString);

        String setupString = ThemeUtils.getLocalizedText("SETUP");
        titleText.setText(setupString);

        // addDeviceHint takes deviceNameHeader as its single format argument.
        String l1 = String.format(addDeviceHint,deviceNameHeader);
        label1.setText(l1);
        String l2 = ThemeUtils.getLocalizedText("adddevice_Then__come_back_to_this_App_");
        label2.setText(l2);

        Drawable sImage = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, ssidImage);
        ssidHintImage.setImageDrawable( sImage);

        String btnTitle = ThemeUtils.getLocalizedText("adddevice_setup");
        btnTitle = btnTitle.toUpperCase();
        setHeaderTitle(rootView, btnTitle);
        // Both header arrows are hidden first. Prev is then shown again always when the
        // speaker-list flag is on, otherwise unless LinkDeviceAddActivity.hidePrevButton is set.
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
        if (FeatureFlags.hasSpeakerList) {
            //When device list is enabled,
            // prev button will be always visible,
            showPrevViewInVisible(rootView, true);
        }
        else {
            if (LinkDeviceAddActivity.hidePrevButton) {
                showPrevViewInVisible(rootView, false);
            } else {
                showPrevViewInVisible(rootView, true);
            }
        }
    }

    private void updateTheme() {
        Drawable sImage = ThemeUtils.getDrawable4(WAApplication.sInstance, 0,"deviceaddflow_setup_fabriq_2of4");
        // If the themed step image can't be loaded, the slot gets a transparent background
        // instead.
        if (sImage != null) {
            image.setImageDrawable(sImage);
        } else {
            image.setBackgroundColor(resources.getColor(R.color.transparent));
        }
        Drawable darkBg = new ColorDrawable(ThemeColors.darkBg);
        setStepBottomBackground(rootView, darkBg);
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // A new poll thread is started only when no earlier one is still running.
        if (pollThread != null && pollThread.isAlive()) {
            return;
        }
        // Each thread starts with a fresh 30000 ms budget, so starting again after a timeout
        // allows another full thirty seconds.
        pollThread = new SpeakerPollThread();
        pollThread.start();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        resources = WAApplication.sInstance.getResources();
        // The null check limits setup to one pass; initView must precede bindSlots and initUtils,
        // which both use the views it finds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_step2, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Location state is refreshed first, but being on the hotspot takes precedence: the flow
        // advances even when location is reported off.
        boolean hasGpsPermission = refreshGpsState();
        Logger.e("DIRECT-LINK", " FragFabriqDirectStep2  direct link started, currNetwork: " + WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID()));

        if (WifiUtils.isConnectedToDeviceHotspot()) {
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep2  is ixbenix wifi");
            // The device record is built from the connection itself: the hotspot's gateway address
            // becomes its IP, and the unquoted SSID serves as both ssidName and Name.
            WAApplication.sInstance.selectedDevice = new DeviceItem();
            String dIp = NetworkUtils2.getGatewayIp(getActivity());
            WAApplication.sInstance.selectedDevice.IP = dIp;
            String currSsidName = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
            WAApplication.sInstance.selectedDevice.ssidName = currSsidName;
            WAApplication.sInstance.selectedDevice.Name = currSsidName;
            LinkDeviceAddActivity.directSsid = currSsidName;
            LinkDeviceAddActivity.directDeviceName = currSsidName;
            // Every resume on the hotspot reaches this call, so onClickNext relies on its alive
            // check to avoid a second poller.
            onClickNext();
        } else if (!hasGpsPermission) {
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep2  GPS location is off");
        } else {
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep2  is not ixbenix wifi");
            if (firstResume) {
                firstResume = false;
            } else {
                String t2 = ThemeUtils.getLocalizedText("adddevice_Please_connect_your_new_");
                WAApplication.sInstance.showToast(getActivity(), true, t2 + deviceNameHeader);
            }
        }

    }


    /**
     * Scans the device manager on its own thread until a device with the hotspot's SSID appears or
     * the budget runs out; finished is the loop's exit flag.
     */
    class SpeakerPollThread extends Thread {
        boolean finished = false;
        int remainingMs = 30000;
        int pollIntervalMs = 2000;
        @Override
        public void run() {
            super.run();
            showLoadingView();
            while (!finished) {
                try {
                    // An interrupt is only printed, so polling continues and the budget below
                    // still drops by a full interval.
                    Thread.sleep(pollIntervalMs);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // With 30000 ms and 2000 ms steps, the budget reaches 0 after the 15th sleep. The
                // list is scanned after sleeps 1 to 14 (about 2 s to 28 s), and failure is
                // reported at about 30 s.
                remainingMs -= pollIntervalMs;
                if (remainingMs <= 0){
                    finished = true;
                    dismissLoadingView();
                    String failString = ThemeUtils.getLocalizedText("adddevice_Fail");
                    WAApplication.sInstance.showToast(getActivity(), true, failString);
                    Logger.e("DIRECT-LINK", " FragFabriqDirectStep2  speaker is not online");
                    break;
                }else {
                    for (DeviceItem d1 : UpnpDeviceManager.getInstance().getDeviceItems()) {
                        // Both sides are unquoted: directSsid was stored through stripQuotes in
                        // onResume, and each discovered ssidName goes through it here.
                        if ((WAApplication.stripQuotes(d1.ssidName).equals(LinkDeviceAddActivity.directSsid))) {
                            WAApplication.sInstance.selectedDevice = d1;
                            finished = true;
                            // With no activity left, the thread ends; selectedDevice keeps the
                            // match, but no next step is shown.
                            if (getActivity() == null){
                                return;
                            }
                            // Gives this worker thread a Looper before the UI calls below. This is
                            // reached at most once per thread, since finished is set and both
                            // loops are left right after; a second prepare on one thread would
                            // throw.
                            Looper.prepare();
                            dismissLoadingView();
                            {
                                //show inquiry fragment
                                FragFabriqDirectStep3 frag = new FragFabriqDirectStep3();
                                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
                            }
                            // The looper is quit first, so loop returns at once and the thread
                            // ends with the break below.
                            Looper.myLooper().quitSafely();
                            Looper.loop();
                            // Leaves the device scan; finished being true then ends the outer loop
                            // as well.
                            break;
                        }
                    }
                }
            }
        }
    };

}
