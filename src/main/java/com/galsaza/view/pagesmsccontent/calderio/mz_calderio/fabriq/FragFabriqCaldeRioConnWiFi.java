/*
 * Drives the Wi-Fi setup step of adding a device. It first tells the user to join the device
 * hotspot, then on each resume waits five seconds and either loads the router list or pops back if
 * the phone is not on the hotspot. Loading fetches the device's current network and its AP scan
 * list with retries, adds the current network if it is missing, drops device APs, sorts by signal
 * and preselects the current network with its saved password. Continue saves the password and
 * calls connectAp, whose ConnectCallback schedules watchConnection. That method polls every 3 s
 * for up to 45 s until the phone is on the router and the device reappears by UUID.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import softap.WifiManagerUtils;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.DeviceSettingAction.ApScanCallback;
import com.galsaza.action.DeviceSettingAction.DevicePropertyCallback;
import com.galsaza.adapter.WifiApListAdapter;
import com.galsaza.adapter.WifiApListAdapter.OnApClickListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.utils.WifiHelper;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiConfigHelper;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

public class FragFabriqCaldeRioConnWiFi extends FragCaldeRioBackBase implements
        OnClickListener {
    View buttonBar;
    private View rootView = null;

    private TextView titleText = null;

    private TextView descriptionText = null;

    private TextView tipText = null;

    private TextView selectHintText = null;

    private TextView passwordHintText = null;

    private ImageView helpImage1 = null;

    private ImageView helpImage2 = null;

    private ImageView helpImage3 = null;

    private ImageView helpImage4 = null;

    private ImageView helpImage5 = null;

    private Button prevButton = null;

    private Button continueButton = null;

    private EditText passwordEdit = null;

    private RelativeLayout layout1 = null;

    private RelativeLayout layout2 = null;

    private ListView apListView = null;

    private ToggleButton passwordToggle = null;

    private Resources resources = null;

    private Drawable showPasswordIcon = null;

    private Drawable hidePasswordIcon = null;

    private WifiApListAdapter apListAdapter;

    private WifiHelper wifiScanHelper;

    private WifiPasswordStore passwordStore;

    /**
     * Package-visible so ConnectCallback can post the delayed RetryConnectRunnable to it;
     * watchConnection and showScanStep also post their UI steps here.
     */
    Handler mainHandler = new Handler();

    /**
     * Retry limit for the AP scan request; the check retryCount <= 3 allows four retries after the
     * first failure, so up to five requests in total.
     */
    private static int SCAN_AP_RETRY_COUNT = 3;

    /**
     * Shows the configuring message, then sends the SSID and password to the selected device;
     * everything after this is driven by ConnectCallback, which either hides the loading view or
     * schedules watchConnection.
     */
    private void connectAp(ApScanItem scanItem, String password) {
        showLoadingView(ThemeUtils.getLocalizedText("going on configuring router "));
        DeviceConnectHelper.connectAp(WAApplication.sInstance.selectedDevice, scanItem, password, new ConnectCallback(this, scanItem, password));
    }

    public void onClick(View v) {

    }

    private void fillSavedPassword(ApScanItem apItem) {
        // Only an Encry of exactly "NONE" counts as open; any other value, including the empty
        // string given to the inserted current-network entry in loadApList, is treated as secured
        // and gets its saved password filled in.
        boolean isSecure = !apItem.Encry.equals("NONE");
        DeviceItem dev = WAApplication.sInstance.selectedDevice;
        if (isSecure) {
            String apKey = SsidUtils.decode(apItem.SSID);
            // Passwords are stored under the decoded SSID, the same key the continue button saves
            // with, so a password entered once is offered again for that network; a missing entry
            // leaves the field empty.
            String str = passwordStore.getPassword(apKey);
            if (str == null)
                str = "";
            passwordEdit.setText(str);
        } else {
            passwordEdit.setText("");
        }
    }

    public void bindSlots() {
        passwordToggle
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // 明文
                        if (isChecked) {
                            // The checked state shows the password as plain text; each icon is
                            // swapped in only when the themed drawable loaded in updateTheme
                            // exists.
                            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            if (showPasswordIcon != null) {
                                passwordToggle
                                        .setBackgroundDrawable(showPasswordIcon);
                            }
                        } else {
                            // 阴文
                            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            if (hidePasswordIcon != null) {
                                passwordToggle
                                        .setBackgroundDrawable(hidePasswordIcon);
                            }
                        }
                        // Changing the input type can move the cursor, so focus is restored and
                        // the cursor is placed at the end of the current text.
                        passwordEdit.requestFocus();
                        passwordEdit.setSelection(passwordEdit.getText()
                                .toString().length());
                    }
                });

        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        apListAdapter.setOnApClickListener(new OnApClickListener() {
            @Override
            public void onApClick(int index) {
                // Marks the tapped row as selected and redraws the list so the highlight moves,
                // then fills the password field from the store for that network.
                if (apListAdapter != null) {
                    apListAdapter.setSelectedPosition(index);
                    apListAdapter.notifyDataSetChanged();
                    // click
                    ApScanItem currentAp = apListAdapter.getItems().get(index);
                    fillSavedPassword(currentAp);
                }
            }
        });

        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to next step
                String password = passwordEdit.getText().toString();
                ApScanItem sr = apListAdapter.getItems().get(
                        apListAdapter.getSelectedPosition());
                String apKey = SsidUtils.decode(sr.SSID);
                passwordStore.savePassword(apKey, password);
                connectAp(sr, password);
            }
        });

    }
    
    // 连接成功后,设备会断开当前手机连接到的wifi路由器,所以手机wifi连接一定会变化
    // 通过这个变化,可以判断连接是否成功

    final void watchConnection(String deviceUuid, final ApScanItem scanItem,
            String password) {
        // The SSID is decoded once and used both to test the phone's connection and to find or
        // build a Wi-Fi configuration for it.
        String ssid = SsidUtils.decode(scanItem.SSID);
        final WifiConfigHelper wifiConfigHelper = new WifiConfigHelper(WAApplication.sInstance);
        final long startTime = System.currentTimeMillis();
        // Polls on a Timer thread, first after 3000 ms and then every 3000 ms; each tick either
        // times out, checks for success, or pushes the phone toward the router.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long diff = System.currentTimeMillis() - startTime;
                WifiConfiguration wc = null;
                // After more than 45000 ms, roughly fifteen ticks, the watch stops, reports
                // failure and sends the activity back to the device settings step through the main
                // handler.
                if (diff > 45000) {
                    timer.cancel();
                    dismissLoadingView();
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("configure failure"));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((LinkDeviceAddActivity) getActivity())
                                    .showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                        }
                    });
                } else if (WifiHelper.isConnectedTo(WAApplication.sInstance, ssid)) {
                    // The phone being on the router is not enough: the device must also be found
                    // by UUID, otherwise the timer keeps running and this check repeats on the
                    // next tick.
                    DeviceItem device = UpnpDeviceManager.getInstance()
                            .findByUuid(deviceUuid);
                    if (device != null) {
                        timer.cancel();
                        final DeviceItem foundDevice = device;
                        // The device becomes the selected one at once; the UI steps wait 1000 ms
                        // on the main handler before passing it to the activity and moving to the
                        // success step.
                        WAApplication.sInstance.selectedDevice = device;
                        mainHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Logger.e("EZLINK","FragEasySpeakerWirelesses device = "+foundDevice.ssidName);
								((LinkDeviceAddActivity) getActivity()).setDeviceItem(foundDevice);
								dismissLoadingView();
								
								WAApplication.sInstance.showToast(getActivity(), true,
		                                ThemeUtils
		                                        .getLocalizedText("Configure Successfully"));
								//进入下一步
		                    	((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS,true);
							}
						}, 1000);
                    }
                } else {
                    // While the phone is not yet on the router, a saved configuration for the SSID
                    // is reused if one exists; otherwise one is built from a scan result with the
                    // entered password and the scanned security type. If no scan result has that
                    // SSID, nothing is done this tick.
                    wc = WifiManagerUtils.findConfiguration(
                            WAApplication.sInstance, ssid);
                    if (wc == null) {
                        ScanResult result = wifiScanHelper.findScanResult(ssid);
                        if (result != null) {
                            int security = WifiManagerUtils.getSecurity(result);
                            Logger.e("EZLINK","wconfig == null security: "+security);
                            wc = wifiConfigHelper.createConfiguration(ssid, password,
                                    security);
                            wifiConfigHelper.onNetworkReady(wc);
                        }
                    } else {
                        // Asks the helper to connect with the existing configuration; this repeats
                        // on every tick until success or timeout.
                        wifiConfigHelper.connectNetwork(wc);
                    }
                }
            }
        }, 3000, 3000);
    }
    
    private void showScanStep() {
        // Hides the hotspot instructions and shows the network list panel before the wait.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
        showLoadingView();
        // Waits 5000 ms, then loads the list if the phone is on the device hotspot; otherwise
        // backHandler pops this fragment off the back stack.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                if (WifiUtils.isConnectedToDeviceHotspot()) {
                    loadApList();
                } else {
                    backHandler.sendEmptyMessage(0);
                }
            }
        }, 5000);
    }

    private void loadApList() {
        // Without a selected device there is nothing to query, so no loading view is shown and the
        // list stays as it is.
        if (WAApplication.sInstance.selectedDevice == null)
            return;
        showLoadingView();
        // The two requests run in sequence: the device properties give the network the device is
        // currently on, and only then is the device asked for its scan list.
        DeviceSettingAction.refreshDeviceProperty(
                WAApplication.sInstance.selectedDevice,
                new DevicePropertyCallback() {
                    @Override
                    public void onFailure(Throwable arg0) {
                        dismissLoadingView();
                    }

                    @Override
                    public void onSuccess(String arg0,
                                                  DeviceProperty dp) {
                        // Decoded current network of the device, used to add a missing entry, to
                        // mark the current network in the adapter and to pick the first selected
                        // row.
                        final String currentSsid = SsidUtils.decode(dp.essid);
                        DeviceSettingAction.getApScanList(
                                WAApplication.sInstance.selectedDevice,
                                new ApScanCallback() {
                                    // retry onFailures
                                    private int retryCount = 0;

                                    @Override
                                    public void onFailure(Throwable arg0) {
                                        // Trace: failures with retryCount 0, 1, 2 and 3 each wait
                                        // 2000 ms and resend with this same callback; the fifth
                                        // failure finds retryCount 4 and only hides the loading
                                        // view. The sleep blocks whichever thread delivers the
                                        // failure.
                                        if (retryCount <= SCAN_AP_RETRY_COUNT) {
                                            ++retryCount;
                                            try {
                                                Thread.sleep(2000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            DeviceSettingAction
                                                    .getApScanList(
                                                            WAApplication.sInstance.selectedDevice,
                                                            this);
                                            return;
                                        }
                                        dismissLoadingView();
                                    }

                                    @Override
                                    public void onSuccess(String arg0,
                                                                  List<ApScanItem> scanResults) {
                                        // A successful response resets the counter, so a later
                                        // failure on this callback gets its full retries again.
                                        retryCount = 0;
                                        int selectedRow = 0;
                                        List<ApScanItem> result = scanResults;
                                        boolean contains = false;
                                        for (int i = 0; i < scanResults.size(); ++i) {
                                            String ssid = SsidUtils
                                                    .decode(scanResults.get(i).SSID);
                                            // The first scan entry whose decoded SSID equals the
                                            // device's current network ends the search.
                                            if (currentSsid.equals(ssid)) {
                                                contains = true;
                                                break;
                                            }
                                        }
                                        // If the current network is missing from the scan and has
                                        // a name, an entry with fixed field values is inserted at
                                        // the front of the list the callback received. Its RSSI of
                                        // 100 places it ahead of any entry with a lower RSSI after
                                        // sorting, and its empty Encry makes fillSavedPassword
                                        // treat it as secured.
                                        if (!contains && currentSsid != null
                                                && currentSsid.length() > 0) {
                                            // 当前连接的ssid无法被ScanList扫描到，也应该将其加到列表中
                                            ApScanItem curApScanItem = new ApScanItem();
                                            curApScanItem.SSID = currentSsid;
                                            curApScanItem.BSSID = "00:00:00:00:00:01";
                                            curApScanItem.RSSI = 100;
                                            curApScanItem.Channel = 1;
                                            curApScanItem.Auth = "OPEN";
                                            curApScanItem.Encry = "";
                                            scanResults.add(0, curApScanItem);
                                        }
                                        // leave out access points whose BSSID marks them as devices
                                        List<ApScanItem> tmpList = new ArrayList<ApScanItem>();
                                        for (int j = 0; j < scanResults.size(); j++) {
                                            ApScanItem item = scanResults
                                                    .get(j);
                                            String name = SsidUtils
                                                    .decode(scanResults.get(j).SSID);
                                            if (WifiUtils.isDeviceMac(scanResults
                                                    .get(j).BSSID))
                                                continue;

                                            tmpList.add(item);
                                        }

                                        // Sorts by swapping within an array: for each position k,
                                        // any later entry with a higher RSSI is swapped in, so the
                                        // list ends in descending RSSI. On equal RSSI the entry
                                        // whose SSID compares greater moves to k; two entries with
                                        // equal RSSI and SSIDs "A" and "B" end up as "B", then
                                        // "A". Comparing an entry with itself at l == k changes
                                        // nothing.
                                        ApScanItem[] scr = tmpList
                                                .toArray(new ApScanItem[0]);
                                        ApScanItem cp;
                                        for (int k = 0; k < scr.length; k++) {
                                            for (int l = k; l <= scr.length - 1; l++) {
                                                if (scr[k].RSSI < scr[l].RSSI) {
                                                    cp = scr[k];
                                                    scr[k] = scr[l];
                                                    scr[l] = cp;
                                                } else if (scr[k].RSSI == scr[l].RSSI
                                                        && scr[k].SSID.compareTo(scr[l].SSID) < 0) {
                                                    cp = scr[l];
                                                    scr[l] = scr[k];
                                                    scr[k] = cp;
                                                }
                                            }
                                        }
                                        // Arrays.asList wraps the sorted array in a fixed-size
                                        // list, which becomes the adapter's items.
                                        result = Arrays.asList(scr);
                                        apListAdapter.setItems(result);
                                        apListAdapter.setCurrentSsid(currentSsid);
                                        // currentSsid checked
                                        int listSize = result == null ? 0
                                                : result.size();
                                        String currentSsidCompacted = SsidUtils
                                                .decode(currentSsid);
                                        for (int i = 0; i < listSize; ++i) {
                                            String apSsidCompacted = SsidUtils
                                                    .decode(result.get(i).SSID);
                                            if (WAApplication.stripQuotes(currentSsidCompacted)
                                                    .equals(WAApplication.stripQuotes(apSsidCompacted))) {
                                                selectedRow = i;
                                                // password
                                                String key = SsidUtils
                                                        .decode(result.get(i).SSID);
                                                String password = passwordStore
                                                        .getPassword(key);
                                                if (password == null)
                                                    password = "";
                                                passwordEdit.setText(password);
                                                break;
                                            }
                                        }
                                        // selectedRow
                                        apListAdapter
                                                .setSelectedPosition(selectedRow);
                                        ((Activity) apListView.getContext())
                                                .runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        apListView
                                                                .setAdapter(apListAdapter);
                                                    }
                                                });

                                        dismissLoadingView();
                                    }

                                });
                    }

                });
    }

    /**
     * Message 0 is the only code handled; it pops this fragment when the phone is not on the
     * device hotspot, and does nothing once the fragment has no activity.
     */
    private Handler backHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    };

    /**
     * Clickable part of the instruction text, drawn in the app's link color with an underline.
     */
    class WifiSettingsSpan extends ClickableSpan implements OnClickListener {
        private OnClickListener listener;

        public WifiSettingsSpan(OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // Opens the system Wi-Fi settings screen so the user can join the device hotspot; when
            // the user comes back, onResume checks the connection again.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(resources.getColor(R.color.color_44a1dc));
            ds.setUnderlineText(true);
        }
    }

    /**************************** sub ******************************/
    /**************************** sub ******************************/
    /**************************** sub ******************************/
    /**************************** sub ******************************/
    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        // Going back pops this fragment only while it is attached to an activity.
        if(getActivity() != null){
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**************************** init ******************************/
    /**************************** init ******************************/
    /**************************** init ******************************/
    /**************************** init ******************************/
    public void initView() {
        // Must run before bindSlots, which uses the views, the adapter and the password store
        // created here.
        resources = WAApplication.sInstance.getResources();

        // button bar
        buttonBar = rootView
                .findViewById(R.id.easy_link_fabriq_step_btm);

        // previous
        prevButton = (Button) rootView
                .findViewById(R.id.veasy_link_prev);

        // title
        titleText = (TextView) rootView
                .findViewById(R.id.vtxt_title);
        titleText.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_setup")));

        // hide previous button
        prevButton.setVisibility(View.INVISIBLE);

        layout1 = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
        helpImage1 = (ImageView) rootView.findViewById(R.id.vimg1);
        descriptionText = (TextView) rootView.findViewById(R.id.vtxt11);
         
        helpImage2 = (ImageView) rootView.findViewById(R.id.vimg2);
        helpImage3 = (ImageView) rootView.findViewById(R.id.vimg3);

        tipText = (TextView) rootView.findViewById(R.id.vtxt12);
        // The localized instruction is a format string whose placeholder is filled with the
        // localized device name header.
        String text = String.format(ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_"), ThemeUtils.getLocalizedText("Device_name_header"));
        descriptionText.setText(text);

        tipText.setText(ThemeUtils.getLocalizedText("Return to this App to continue."));
        

        layout2 = (RelativeLayout) rootView.findViewById(R.id.vlayout2);
        selectHintText = (TextView) rootView.findViewById(R.id.vtxt21);
        apListView = (ListView) rootView.findViewById(R.id.vlist);
        passwordHintText = (TextView) rootView.findViewById(R.id.vtxt22);
        passwordEdit = (EditText) rootView.findViewById(R.id.vedit21);
        passwordToggle = (ToggleButton) rootView
                .findViewById(R.id.pwd_shower);
        continueButton = (Button) rootView.findViewById(R.id.vbtn1);

        passwordEdit.setHint(ThemeUtils.getLocalizedText("adddevice_Password"));
        selectHintText.setText(ThemeUtils.getLocalizedText("Select your Wifi Network."));
        passwordHintText.setText(ThemeUtils.getLocalizedText("adddevice_Please_enter_the_password") + "...");
        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());
        // The store, scan helper and adapter are created here, so each onCreateView makes new
        // ones, even when the root view is reused.
        passwordStore = new WifiPasswordStore(getActivity());
        wifiScanHelper = new WifiHelper(getActivity());
        apListAdapter = new WifiApListAdapter(getActivity());
    }

    public void initUtils() {
        buttonBar.setBackgroundColor(ThemeColors.darkBg);
        SpannableStringBuilder builder = new SpannableStringBuilder(
                descriptionText.getText().toString());
        // Colors, underlines and makes clickable the characters from index 10 up to 24 of the
        // description; setSpan needs the text to be at least 24 characters long, and
        // LinkMovementMethod is what lets the span receive taps.
        builder.setSpan(new ForegroundColorSpan(ThemeColors.primaryHighlight), 10, 24,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), 10, 24,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new WifiSettingsSpan(this), 10, 24,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionText.setText(builder);

        updateTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is inflated once and kept; later calls run the setup again on the same
        // views.
        if (null == rootView) {
            rootView = inflater
                    .inflate(
                            R.layout.frag_fabriq_link_conn_wifi,
                            null);
        }

        // Order matters: initView finds views and creates helpers, bindSlots attaches listeners to
        // them, and initUtils styles the description text that initView set.
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens, so the focused password field stays
        // visible.
        getActivity()
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts the hotspot check and list load, including a return from the Wi-Fi
        // settings screen.
        showScanStep();
    }

    // set view contents, in theme
    public void updateTheme() {
        // A missing themed image leaves its view with a transparent background instead.
        Drawable img1 = ThemeUtils.getDrawable(WAApplication.sInstance, 0,
                "launchflow_help_fabriq_001");
        if (img1 != null) {
            helpImage1.setImageDrawable(img1);
        } else {
            helpImage1.setBackgroundColor(resources
                    .getColor(R.color.transparent));
        }

        // This image is cached in the application by name; on a miss it is decoded from resources
        // and cached, so later visits reuse the bitmap.
        Bitmap img2 = WAApplication.sInstance.getCachedBitmap(
                "deviceaddflow_directlyconnecttips_001_fabriq");
        if (img2 == null) {
            img2 = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(),
            		ResourceLookup.getDrawableId("deviceaddflow_directlyconnecttips_001_fabriq"));
            WAApplication.sInstance.cacheBitmap("deviceaddflow_directlyconnecttips_001_fabriq", img2);
        }
        if (img2 != null) {
            helpImage2.setImageBitmap(img2);
        } else {
            helpImage2.setBackgroundColor(resources
                    .getColor(R.color.transparent));
        }

        Drawable img3 = ThemeUtils.getDrawable(WAApplication.sInstance, 0,
                "launchflow_help_fabriq_002");
        if (img3 != null) {
            helpImage3.setImageDrawable(img3);
        } else {
            helpImage3.setBackgroundColor(resources
                    .getColor(R.color.transparent));
        }

        // Loads both toggle icons and applies the one that matches the current state, the same
        // choice the toggle listener makes on changes.
        showPasswordIcon = ThemeUtils.getDrawable(WAApplication.sInstance, 0,
                "deviceaddflow_passwordinput_fabriq_004");
        hidePasswordIcon = ThemeUtils.getDrawable(WAApplication.sInstance, 0,
                "deviceaddflow_passwordinput_fabriq_003");
        if (passwordToggle.isChecked()) {
            if (showPasswordIcon != null) {
                passwordToggle.setBackgroundDrawable(showPasswordIcon);
            }
        } else {
            if (hidePasswordIcon != null) {
                passwordToggle.setBackgroundDrawable(hidePasswordIcon);
            }
        }
        // The continue button gets a copy of the button drawable tinted with a pressed-state color
        // list; the drawable stays untinted when no list is created.
        Drawable drawable8 = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.alexa_button8));
        ColorStateList pressedColors = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (pressedColors != null) {
            drawable8 = ThemeUtils.tintDrawable(drawable8, pressedColors);
        }
        if(drawable8!=null&&continueButton!=null){
            continueButton.setBackgroundDrawable(drawable8);
        }
    }
}
