package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

/**
 * Setup step that asks the user to connect the phone to the device's Wi-Fi
 * and then waits for the device to appear.
 */
public class FragCaldeRioDeviceWiFiSetting_Telefunken extends FragCaldeRioBackBase
{
    private View rootView = null;

    // Buttons
    private Button wifiSettingsButton = null;
    private Button gpsButton = null;

    // Hint text
    private TextView gpsHintView = null;
    TextView wifiHintText1;
    TextView wifiHintText2;

    private View gpsLayout;

    /**
     * Helper thread that waits for the configured device and moves on to the next step.
     */
    class DeviceConnectWaiter extends Thread
    {
        boolean done = false;

        // time to scan for device checks
        int timeLeft = 15000;

        // scan interval
        int interval = 2000;

        /**
         * The wait budget works out as follows. With timeLeft 15000 and interval 2000, checks run
         * after 2, 4, … 14 s, which is 7 scans. The 8th sleep brings timeLeft to -1000, so the
         * timeout path runs after about 16 s.
         */
        @Override
        public void run()
        {
            // No Runnable was passed to this Thread, so super.run() does nothing here.
            super.run();

            // Each pass sleeps before checking, so the first device scan happens one interval
            // after start. A device matches when its unquoted SSID equals lastSsid, which onResume
            // stores. On a match, Looper.prepare() gives this worker thread a message queue before
            // the UI calls are made from it.
            while (!done)
            {
                // wait for a while
                try
                {
                    //noinspection BusyWait
                    Thread.sleep(interval);
                }
                catch (InterruptedException e)
                {
                    // An interrupt is only logged; the loop goes on and still deducts a full
                    // interval from timeLeft.
                    e.printStackTrace();
                }

                // decrease by scan interval
                timeLeft -= interval;

                // time is not over?
                if (timeLeft > 0)
                {
                    // check, if the device appeared
                    for (DeviceItem item : UpnpDeviceManager.getInstance().getDeviceItems())
                    {
                        // look for the new device
                        if (WAApplication.stripQuotes(item.ssidName).equals(LinkDeviceAddActivity.lastSsid))
                        {
                            // found!
                            WAApplication.sInstance.selectedDevice = item;

                            // get activity object
                            Activity a = getActivity();

                            // fragment is no longer attached
                            if (a == null) return;

                            // needed for loop control
                            Looper.prepare();

                            // there is no reason to show the loading progress view anymore - we are done!
                            dismissLoadingView();

                            // next step is to set the (new) network
                            ((LinkDeviceAddActivity)(getActivity())).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK);

                            // run the message loop of this thread until its queued messages are handled
                            Looper.myLooper().quitSafely();
                            Looper.loop();

                            // schedule exit
                            done = true;

                            // we found the device - everything went fine!
                            break;
                        }
                    }
                }
                else
                {
                    // schedule exit
                    done = true;

                    // time is over - hide the loading view
                    dismissLoadingView();

                    // show a corresponding message - too bad!
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Speaker is offline,configure failure"));
                    break;
                }
            }
        }
    }

    /**
     * Shows the GPS section unless location is switched on.
     * @return Whether location is on.
     */
    private boolean updateGpsLayout() {
        // The GPS section is shown only while location is off, and this runs on every onResume.
        boolean gpsOn = Util.isLocationEnabled(getActivity());
        if (gpsOn) {
            // INVISIBLE rather than GONE keeps the section's space, so the rest of the layout does
            // not shift.
            gpsLayout.setVisibility(View.INVISIBLE);
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
        }

        return gpsOn;
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    public void bindSlots()
    {
        // wire button
        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // open system's Wi-Fi settings view
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

        // The GPS button is optional in the layout; findViewById() returns null when it is absent.
        if (gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open system's location settings view
                    Intent gps_intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gps_intent);
                }
            });
        }
    }

    public void initView()
    {
        wifiSettingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        // The first hint is a format string whose placeholder is filled with the localized device
        // name header.
        wifiHintText1 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_1);
        wifiHintText2 = (TextView) rootView.findViewById(R.id.txt_dev_setting_wifi_2);
        wifiHintText2.setText(ThemeUtils.getLocalizedText("adddevice_Then__come_back_to_this_App_"));

        //fill in widget's initial values
        wifiHintText1.
                setText(String.
                        format(
                                ThemeUtils.
                                        getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"),
                                ThemeUtils.
                                        getLocalizedText("Device_name_header")));

        gpsLayout = rootView.findViewById(R.id.rl_gps);
        gpsButton = (Button)rootView.findViewById(R.id.btn_gps);
        gpsHintView = (TextView)rootView.findViewById(R.id.tv_gps_hint);
        if(gpsHintView!=null) {
            gpsHintView.
                    setText(
                            ThemeUtils.getLocalizedText("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }

        // Prev and Next stay hidden until onResume sees the phone on the device's hotspot.
        showPrevViewInVisible(rootView,false);
        showNextViewInVisible(rootView,false);
    }

    public void initUtils()
    {
    }

    @Override
    public void onClickNext()
    {
        super.onClickNext();
        showLoadingView();
        // The waiter polls off the main thread. The loading view stays up until the device is
        // found or the time runs out.
        new DeviceConnectWaiter().start();
    }

    @Override
    public void onClickPrev()
    {
        // Going back always returns to the device configuration step.
        super.onClickPrev();
        ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_DEVICE_CONFIG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // rootView is reused across view recreation. A View may have only one parent, so it is
        // detached from the old one before being returned.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting_telefunken, null);
        }
        else
        {
            if (rootView.getParent() != null)
            {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // initView() must come before bindSlots(), because the listeners are attached to the views
        // it looks up.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onResume()
    {
        // This runs again when the user comes back from the system settings, so a hotspot
        // connection made there is picked up.
        super.onResume();

        // refresh the GPS section each time the view is shown
        updateGpsLayout();

        // if the phone is connected to the device's hotspot, the "Wi-Fi Settings" button is
        // no longer required
        if (WifiUtils.isConnectedToDeviceHotspot())
        {
            // show the forward button
            showNextViewGone(rootView,true);
            setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
            // make the Wi-Fi settings button invisible
            wifiSettingsButton.setVisibility(View.INVISIBLE);

            showPrevViewInVisible(rootView,true);
            showNextViewInVisible(rootView,true);

            // create a device item
            WAApplication.sInstance.selectedDevice = new DeviceItem();

            // fill in the values
            String stripedName;
            // While on the hotspot, the gateway address is taken as the device's IP.
            WAApplication.sInstance.selectedDevice.IP = NetworkUtils2.getGatewayIp(getActivity());
            // getSSID() returns the name wrapped in double quotes. Stripping them makes it
            // comparable with item.ssidName in DeviceConnectWaiter.
            stripedName = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
            WAApplication.sInstance.selectedDevice.ssidName = stripedName;
            // Name starts out equal to the SSID. The success step treats that as "not yet renamed"
            // and opens the alias screen.
            WAApplication.sInstance.selectedDevice.Name = stripedName;

            // store SSID as global variable
            LinkDeviceAddActivity.lastSsid = stripedName;

            // store device name for later use
            LinkDeviceAddActivity.lastDeviceName = stripedName;
        }
        else
        {
            // hide the forward button
            showNextViewInVisible(rootView,false);

            // make the Wi-Fi settings button visible
            wifiSettingsButton.setVisibility(View.VISIBLE);
        }
    }
}
