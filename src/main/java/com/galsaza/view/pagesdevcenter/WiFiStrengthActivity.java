/*
 * Shows the selected device's Wi-Fi signal as a progress bar, a percentage line and the network
 * name. onCreate builds the views with placeholder texts. onResume draws the device's cached
 * status, then starts a thread that asks the device for fresh properties every five seconds; the
 * success callback stores them and redraws. onStop clears the flag and the thread reference that
 * the loop checks, so the thread ends on its next pass.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;

import java.text.MessageFormat;

import app.lang.ThemeUtils;
import logging.Logger;

public class WiFiStrengthActivity extends Activity {

    private Button backButton = null;
    private TextView titleText = null;

    private ProgressBar strengthBar = null;
    private TextView networkText = null;
    private TextView strengthText = null;
    private TextView hintText;

    private Resources resources = null;
    /**
     * Latest property snapshot. onResume sets it from the cached status, and each successful
     * refresh replaces it. refreshStrength draws nothing while it is null.
     */
    private DeviceProperty deviceProperty;
    private boolean polling = false;
    /**
     * A poll loop keeps running only while this field still refers to its own thread. Nulling or
     * replacing it retires an older thread, even one that is in mid-sleep.
     */
    private volatile Thread pollThread = null;

    // Maps an RSSI value in dBm (-80..-40) to a 0-100 percentage; non-negative values are passed through
    private int rssiToPercent(String rssiStr) {
        // Unparsable text falls back to 0, which the first branch returns as is, so a bad reading
        // shows 0%. In range, -60 gives (20 / 40) * 100 = 50, and -45 gives 87.5, truncated to 87.
        int rssi;
        try {
            rssi = Integer.parseInt(rssiStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            rssi = 0;
        }
        if (rssi >= -40) {
            return rssi >= 0 ? rssi : 100;
        }
        if (rssi <= -80) {
            return 0;
        }
        return (int) ((rssi + 80.0) / 40.0 * 100.0);
    }

    /**
     * Reads the selected device on the calling poll thread, then issues the request from the UI
     * thread. Failures are ignored, so the screen keeps its last values.
     */
    private void fetchDeviceStatus() {
        final DeviceItem item = WAApplication.sInstance.selectedDevice;
        if (item == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceSettingAction.refreshDeviceProperty(item, new DeviceSettingAction.DevicePropertyCallback() {
                    @Override
                    public void onSuccess(String s, DeviceProperty deviceProperty) {
                        WiFiStrengthActivity.this.deviceProperty = deviceProperty;
                        refreshStrength();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
            }
        });


    }

    private void startPolling() {
        if (pollThread != null) {
            return;
        }
        pollThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (polling && pollThread == this) {
                    try {
                        // The wait comes before each fetch, so the first refresh arrives five
                        // seconds after onResume, which has already drawn the cached status. If
                        // onStop lands during the sleep, one more fetch still runs, because the
                        // loop condition is checked only afterwards.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    fetchDeviceStatus();
                }
            }
        };
        pollThread.start();
    }

    private void refreshStrength() {
        if (deviceProperty == null) {
            return;
        }
        int percent = rssiToPercent(deviceProperty.rssi);
        strengthBar.setProgress(percent);
        strengthText.setText(MessageFormat.format("{0}:{1}%", ThemeUtils.getLocalizedText("devicelist_Strength"), percent));
        Logger.debug("MUZO-UI", "STRENGTH" + " strength" + ":" + percent);

        String networkName = SsidUtils.decodeSsid(deviceProperty.essid);
        networkText.setText(ThemeUtils.getLocalizedText("devicelist_WiFi_network") + ":" + networkName);
    }



    public void bindListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WiFiStrengthActivity.this.finish();
            }
        });
    }

    public void setupUi() {
        setupExtra();
    }

    /**
     * The network and strength labels start with fixed headings, and refreshStrength overwrites
     * them. The three optional views are null-checked, but the title view is used without a check.
     */
    public void initViews() {
        backButton = (Button) findViewById(R.id.vback);
        titleText = (TextView) findViewById(R.id.vtitle);
        networkText = (TextView) findViewById(R.id.vtxt);
        strengthText = (TextView) findViewById(R.id.vtxt1);
        hintText = findViewById(R.id.vtxt_hint);
        strengthBar = findViewById(R.id.pb_strength);
        if(hintText != null) hintText.setText(ThemeUtils.getLocalizedText("devicelist_To_improve_wifi_strength__nplace_speaker_closer_to_router__nDifferent_routers_perform_differently__n"));
        if(networkText != null) networkText.setText(ThemeUtils.getLocalizedText("devicelist_Wi_Fi_Strength"));
        if(strengthText != null) strengthText.setText(ThemeUtils.getLocalizedText("Strength"));
        titleText.setText(ThemeUtils.getLocalizedText("devicelist_Wi_Fi_Strength"));
    }



    private void setupExtra(){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifi_strength);
        resources = WAApplication.sInstance.getResources();

        initViews();
        bindListeners();
        setupUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a selected device the placeholders stay and no polling starts.
        final DeviceItem item = WAApplication.sInstance.selectedDevice;
        if (item == null) {
            return;
        }
        deviceProperty = item.devStatus;
        refreshStrength();
        // Starts a polling thread unless one is already running; onStop ends it through this flag.
        polling = true;
        startPolling();
    }

    @Override
    protected void onStop() {
        super.onStop();
        polling = false;
        pollThread = null;
    }
}
