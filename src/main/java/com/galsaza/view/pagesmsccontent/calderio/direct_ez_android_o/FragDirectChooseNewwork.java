/*
 * Shows the access points a device reports during direct linking, lets the user pick one and enter
 * its password, and passes the choice to the hosting LinkDeviceAddActivity. onCreateView runs
 * initView, which starts requestDeviceStatus; that reads the device's current network name from
 * its status and asks the device for its scan list, and the list callback hands the result to
 * showNetworkList, which merges, filters and sorts it, fills the adapter and preselects the
 * device's network. The selected entry lives in the static LinkDeviceAddActivity.selectedApScan,
 * shared by list taps, preselection and the Next button. A main-thread handler stops the swipe
 * spinner and dismisses the loading view when work ends. Next requires the phone to be on
 * LinkDeviceAddActivity.requiredSsid, then stores the password and moves the host to the
 * almost-done step.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.dialog.WaitingDialog;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.ActivityUtils;
import com.galsaza.utils.AppState;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiHelper;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger;

/**
 * 描述： 选择网络
 */
public class FragDirectChooseNewwork extends FragDirectLinkBase {
    /**
     * Set from the selected device's uuid each time proceedWithNetwork runs.
     */
    String deviceUuid = "";
    /**
     * Assigned from WAApplication's selected device in initUtils.
     */
    DeviceItem currentDevice = null;
    private View rootView;
    private RelativeLayout inputLayout;
    /**
     * Created in onCreate; read and written with the raw, undecoded SSID as key, in
     * selectCurrentNetwork and the Next handler.
     */
    private WifiPasswordStore passwordStore;
    private Button nextButton;
    private View divider;
    private TextView labelText = null;
    private TextView deviceNameText;
    private Button cancelButton;
    private ToggleButton passwordToggle;
    private EditText passwordInput;
    private String password;
    TextView passwordHint;
    /**
     * Created in initUtils; read and written with the decoded SSID as key, in fillSavedPassword
     * and proceedWithNetwork, so it must exist before the user taps a row or Next.
     */
    private WifiPasswordStore wifiPasswords;
    private WifiHelper wifiHelper;
    /**
     * Handler message: clears the refreshing flag and stops the swipe spinner.
     */
    private static final int STATE_SHOW_NETWORK_LISTS = 0;
    /**
     * Handler message: dismisses the loading view, unless the fragment is no longer attached to an
     * activity.
     */
    private static final int STATE_UPDATEING_NETWORK_LISTS = 1;
    public RefreshLayout refreshLayout;
    private Activity hostActivity;
    private ListView networkList;
    private WifiScanAdapter networkAdapter;
    /**
     * Decoded name of the network the device is on; set by requestDeviceStatus or
     * requestPropertyCallback and read by showNetworkList and selectCurrentNetwork.
     */
    private String deviceSsid;
    /**
     * Bound to the main looper, so messages sent from network callback threads still touch views
     * on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STATE_SHOW_NETWORK_LISTS:
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case STATE_UPDATEING_NETWORK_LISTS:
                    if (getActivity() == null) {
                        return;
                    }
                    dismissLoadingView();
                    break;
            }
        }
    };
    /**
     * True while a swipe refresh runs, so requestDeviceStatus does not open the loading view on
     * top of the spinner; cleared by message STATE_SHOW_NETWORK_LISTS.
     */
    private boolean refreshing = false;

    /**
     * Tap target shown in place of the list when loading fails or yields nothing; tapping it
     * reloads with the loading view.
     */
    TextView refreshText;

    /**
     * Final step of the choice: writes the device name and, for secured networks, the password
     * into the host activity, then asks it to show LINK_DIRECT_ALMOST_DONE. Requires the host to
     * be a LinkDeviceAddActivity and wifiPasswords to be created.
     */
    private void proceedWithNetwork(ApScanItem network, Activity context) {
        // Only an Encry of exactly "NONE" counts as open; the placeholder entry built in
        // showNetworkList has an empty Encry and so is treated as secured here.
        boolean needsPassword = !network.Encry.equals("NONE");

        deviceUuid = WAApplication.sInstance.selectedDevice.uuid;
        if (needsPassword) {
            String decodedSsid = SsidUtils.decodeSsid(network.SSID);
            wifiPasswords.getPassword(decodedSsid);

            Editable inputPassword = passwordInput.getText();
            // A null Editable ends the call with neither a toast nor a step change.
            if (inputPassword != null) {
                password = inputPassword.toString();
                // The length must be at least 5: "abcd" shows the toast below and stays on this
                // step, "abcde" is saved under the decoded SSID and the flow moves on.
                if (password != null && password.length() > 0 && password.length() >= 5) {
                    wifiPasswords.savePassword(decodedSsid, password);

                    // The device name prefers WAApplication's currentDevice and falls back to
                    // selectedDevice when it is null.
                    if (WAApplication.sInstance.currentDevice != null) {
                        ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
                    } else {
                        ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
                    }
                    ((LinkDeviceAddActivity) getActivity()).wifiPassword = password;
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_ALMOST_DONE);
                } else {
                    WAApplication.sInstance.showToast(
                            context,
                            true,
                            ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_5_characters")
                    );
                }
            }
        } else {
            // Open network - no password needed
            if (WAApplication.sInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
            }
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_ALMOST_DONE);
        }
    }

    /**
     * Returns the first index whose decoded SSID equals the decoded ssid argument, or -1 for a
     * null or empty list or when nothing matches.
     */
    private int findNetworkIndex(List<ApScanItem> networks, String ssid) {
        if (networks == null || networks.size() == 0) {
            return -1;
        }
        for (int i = 0; i < networks.size(); i++) {
            ApScanItem network = networks.get(i);
            if (SsidUtils.decodeSsid(ssid).equals(SsidUtils.decodeSsid(network.SSID))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called after a row tap: fills the password field with the saved password for the chosen
     * secured network, or empties it when none is stored or the network is open.
     */
    private void fillSavedPassword() {
        boolean needsPassword = !LinkDeviceAddActivity.selectedApScan.Encry.equals("NONE");
        if (needsPassword) {
            String ssid = SsidUtils.decodeSsid(LinkDeviceAddActivity.selectedApScan.SSID);
            String savedPassword = wifiPasswords.getPassword(ssid);
            if (savedPassword == null) {
                savedPassword = "";
            }
            TextViewHelper.setText(passwordInput, savedPassword, 0);
        } else {
            TextViewHelper.setText(passwordInput, "", 0);
        }
    }

    /**
     * Wraps dismissLoadingView so it can be posted and later removed by reference, as onResume
     * does.
     */
    Runnable dismissLoadingTask = new Runnable() {
        @Override
        public void run() {
            dismissLoadingView();
        }
    };

    // Request device property with retry
    DeviceSettingAction.DevicePropertyCallback requestPropertyCallback = new DeviceSettingAction.DevicePropertyCallback() {

        @Override
        public void onSuccess(String status, DeviceProperty property) {
            // A success resets the counter, so a later failure run gets the full number of retries
            // again.
            attempts = 0;
            String ssident = SsidUtils.decodeSsid(property.essid);
            deviceSsid = ssident;
            Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  requestDeviceProperty onSuccess: " + deviceSsid);
            requestApList();
        }

        // Shared across calls of this one callback instance; it counts retries in onFailure.
        private int attempts = 0;

        @Override
        public void onFailure(Throwable error) {
            if (handler == null && getActivity() == null)
                return;

            // The check comes before the increment, so attempts 0, 1, 2 and 3 each retry: four
            // retries after the first failure, five requests in all.
            if (attempts <= 3) {
                attempts++;
                DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice, requestPropertyCallback);
                return;
            }
            if (error != null) {
                Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  requestDeviceProperty 3 steps onFailed : " + error.getMessage());
            }
            // Posted to the main thread: stop the spinner, dismiss loading, then show the refresh
            // text and disable Next so the user can retry by hand.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(STATE_SHOW_NETWORK_LISTS);
                    handler.sendEmptyMessage(STATE_UPDATEING_NETWORK_LISTS);
                    updateLoadingState(false);
                }
            });
        }

    };

    /**
     * Runs on the main thread via handler.post. The caller passes a non-null decoded SSID of the
     * device's current network, and the networks list is changed in place when that network is
     * absent.
     */
    private void showNetworkList(String ssid, List<ApScanItem> networks) {
        // Stops the swipe spinner at once, before the list is built.
        handler.sendEmptyMessage(STATE_SHOW_NETWORK_LISTS);
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isContain = false;
                // Shows the list, hides the refresh text and enables Next.
                updateLoadingState(true);
                for (int i = 0; i < networks.size(); i++) {
                    String compString = SsidUtils.decodeSsid(networks.get(i).SSID);
                    if (ssid.equals(compString)) {
                        isContain = true;
                        break;
                    }
                }
                // The device's own network is missing from the scan, so a placeholder row is put
                // first; its RSSI of 100 ranks it above any entry with a lower RSSI after sorting.
                if (!isContain && ssid != null && ssid.length() > 0) {
                    ApScanItem newItem = new ApScanItem();
                    newItem.SSID = ssid;
                    newItem.BSSID = "00:00:00:00:00:01";
                    newItem.RSSI = 100;
                    newItem.Channel = 1;
                    newItem.Auth = "OPEN";
                    newItem.Encry = "";
                    networks.add(0, newItem);
                }
                List<ApScanItem> filteredNetworks = new ArrayList<>();
                for (int i = 0; i < networks.size(); i++) {
                    ApScanItem network = networks.get(i);
                    SsidUtils.decodeSsid(networks.get(i).SSID);
                    // Entries whose BSSID WifiUtils.isDeviceMac accepts are left out of the
                    // displayed list.
                    if (!WifiUtils.isDeviceMac(networks.get(i).BSSID)) {
                        filteredNetworks.add(network);
                    }
                }
                ApScanItem[] sortedNetworks = filteredNetworks.toArray(new ApScanItem[0]);
                // Each pass leaves at position i the entry with the highest RSSI among i..end, and
                // among equal RSSI the larger raw SSID by compareTo. Example: [A 50, B 60, C 60]
                // gives, at i=0, a swap with B (60 > 50), then a swap with C ("B" < "C"), so the
                // final order is C 60, B 60, A 50.
                for (int i = 0; i < sortedNetworks.length; i++) {
                    for (int j = i; j <= sortedNetworks.length - 1; j++) {
                        if (sortedNetworks[i].RSSI < sortedNetworks[j].RSSI) {
                            ApScanItem temp = sortedNetworks[i];
                            sortedNetworks[i] = sortedNetworks[j];
                            sortedNetworks[j] = temp;
                            continue;
                        }
                        if (sortedNetworks[i].RSSI == sortedNetworks[j].RSSI && sortedNetworks[i].SSID.compareTo(sortedNetworks[j].SSID) < 0) {
                            ApScanItem temp = sortedNetworks[j];
                            sortedNetworks[j] = sortedNetworks[i];
                            sortedNetworks[i] = temp;
                        }
                    }
                }
                networkAdapter.setScanResults(Arrays.asList(sortedNetworks));
                networkAdapter.setCurrentSsid(ssid);
                // The index is computed on the sorted list just given to the adapter, so it
                // matches row positions.
                networkAdapter.setSelectedIndex(findNetworkIndex(networkAdapter.getScanResults(), ssid));
                ((Activity) networkList.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkList.setAdapter(networkAdapter);
                        selectCurrentNetwork();
                    }
                });
                // Dismisses the loading view after the list is shown.
                handler.sendEmptyMessage(STATE_UPDATEING_NETWORK_LISTS);
            }
        });
    }

    /**
     * Results arrive in requestApListCallback, which retries on failure.
     */
    private void requestApList() {
        DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, requestApListCallback);
    }
    /**
     * Scan-list path: a non-empty list with a known device SSID is shown; an empty or null list
     * ends loading with the refresh text visible.
     */
    DeviceSettingAction.ApScanCallback requestApListCallback = new DeviceSettingAction.ApScanCallback() {
        private int attempts = 0;

        @Override
        public void onSuccess(String status, List<ApScanItem> aplist) {
            attempts = 0;
            if (handler == null && getActivity() == null)
                return;
            Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  requestDeviceAplist onSuccess aplist.size:" + (aplist == null ? 0 : aplist.size()));
            // A non-empty list while deviceSsid is null leads to no call here.
            if (aplist != null && aplist.size() > 0) {
                if (deviceSsid != null) {
                    showNetworkList(deviceSsid, aplist);
                }
            } else {
                // Both messages are sent before the posted view change, so the spinner stops and
                // loading is dismissed, then the refresh text appears.
                handler.sendEmptyMessage(STATE_SHOW_NETWORK_LISTS);
                handler.sendEmptyMessage(STATE_UPDATEING_NETWORK_LISTS);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateLoadingState(false);
                    }
                });
            }
        }

        @Override
        public void onFailure(Throwable error) {
            if (handler == null && getActivity() == null)
                return;

            // Same rule as the property callback: up to four retries, each preceded by a 2000 ms
            // sleep on the thread that delivered the failure, so up to about 8 seconds of waiting
            // before the final failure.
            if (attempts <= 3) {
                attempts++;
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, requestApListCallback);
                return;
            }
            if (error != null) {
                Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  requestDeviceAplist 3 steps onFailed : " + error.getLocalizedMessage());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateLoadingState(false);
                    handler.sendEmptyMessage(STATE_SHOW_NETWORK_LISTS);
                    handler.sendEmptyMessage(STATE_UPDATEING_NETWORK_LISTS);
                }
            });

        }

    };
    /**
     * Built in onCreate with the localized loading label.
     */
    WaitingDialog loadingDialog = null;

    /**
     * Switches between the list with an enabled Next button (true) and the refresh text with Next
     * disabled (false). Touches views, so callers run it on the main thread.
     */
    private void updateLoadingState(boolean hasData) {

        nextButton.setEnabled(hasData);
        refreshLayout.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
        refreshText.setVisibility(hasData ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Walks every row and, where the quote-stripped decoded SSID equals the device's network,
     * makes that row the shared selection, checks it, scrolls to it and loads its saved password
     * from passwordStore. If several rows match, the last one stays selected.
     */
    private void selectCurrentNetwork() {
        List<ApScanItem> networks = ((WifiScanAdapter) networkList.getAdapter()).getScanResults();
        for (ApScanItem network : networks) {
            String ssid = SsidUtils.decodeSsid(network.SSID);
            if (deviceSsid != null) {
                String deviceSsidCompare = WAApplication.stripQuotes(SsidUtils.decodeSsid(deviceSsid));
                String ssidCompare = WAApplication.stripQuotes(ssid);
                if (deviceSsidCompare.equals(ssidCompare)) {
                    LinkDeviceAddActivity.selectedApScan = network;
                    int index = networks.indexOf(network);
                    View firstChild = networkList.getChildAt(0);
                    // Keeps the first visible child's top offset so the scroll does not jump; 0
                    // when the list has no children yet.
                    int offset = firstChild == null ? 0 : firstChild.getTop();
                    networkList.setItemChecked(index, true);
                    networkList.setSelectionFromTop(index, offset);

                    if (LinkDeviceAddActivity.selectedApScan != null) {
                        String password = passwordStore.getPassword(LinkDeviceAddActivity.selectedApScan.SSID);
                        if (password != null) {
                            if (passwordInput != null) {
                                TextViewHelper.setText(passwordInput, password, 0);
                            }
                        }
                    }
                }
            } else {
                // With no known device network, any previous shared selection is cleared.
                LinkDeviceAddActivity.selectedApScan = null;
            }
        }
    }

    /**
     * Tints the password visibility toggle with the same accent color for checked and unchecked
     * states.
     */
    private void updatePasswordToggleIcon() {
        int colorPrimary = ThemeColors.accentTertiary;
        ColorStateList colorStateList = ThemeUtils.createCheckedColorList(colorPrimary, colorPrimary);
        Drawable toggleDrawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "select_icon_pwd_shower_2");
        // Mutated before tinting so the tint does not carry over to other users of the same
        // drawable resource.
        toggleDrawable = ThemeUtils.mutateDrawable(toggleDrawable);
        toggleDrawable = ThemeUtils.tintDrawable(toggleDrawable, colorStateList);
        if (passwordToggle != null && toggleDrawable != null)
            passwordToggle.setBackground(toggleDrawable);
    }

    /**
     * Applies custom fonts only when the feature flag is on: body font for the label, hint and
     * input, title font for the Next button.
     */
    private void applyFonts() {
        if (!FeatureFlags.customFontEnabled) return;
        if (labelText != null)
            FontManager.getInstance().applyFont(labelText, FontConfig.getInstance().getBodyFont());
        if (passwordHint != null)
            FontManager.getInstance().applyFont(passwordHint, FontConfig.getInstance().getBodyFont());
        if (passwordInput != null)
            FontManager.getInstance().applyFont(passwordInput, FontConfig.getInstance().getBodyFont());
        if (nextButton != null)
            FontManager.getInstance().applyFont(nextButton, FontConfig.getInstance().getTitleFont());
    }

    /**
     * Wires all listeners; relies on the view fields that initView looks up first.
     */
    public void bindSlots() {
        if (refreshText != null) {
            refreshText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    requestDeviceStatus(true);
                }
            });
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Set before the delayed request so requestDeviceStatus skips the loading view
                    // while the spinner shows.
                    refreshing = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestDeviceStatus(false);
                        }
                    }, 500);
                }
            });
        }
        networkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WifiScanAdapter adapter = (WifiScanAdapter) networkList.getAdapter();
                // A tap replaces the shared selection with the tapped row and redraws the list so
                // the highlight moves.
                LinkDeviceAddActivity.selectedApScan = adapter.getScanResults().get(position);
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillSavedPassword();
                    }
                });
            }
        });
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    navigateBackStep();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Next is refused while the phone's current Wi-Fi, with quotes stripped,
                    // differs from requiredSsid; the toast asks the user to reconnect to that
                    // network.
                    String phoneCurrentWifi = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                    if (!LinkDeviceAddActivity.requiredSsid.equals(phoneCurrentWifi)) {
                        String warningMessage = ThemeUtils.getLocalizedText("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.requiredSsid + " ";
                        warningMessage += ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process");
                        Toast.makeText(getActivity(), warningMessage, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Without a selected network the button does nothing.
                    if (LinkDeviceAddActivity.selectedApScan != null) {
                        String enteredPassword = "";
                        Editable passwordInput_tmp = passwordInput.getText();
                        if (passwordInput_tmp != null) {
                            enteredPassword = passwordInput_tmp.toString();
                        }
                        if (LinkDeviceAddActivity.selectedApScan != null
                                && (enteredPassword.length() >= 5 || LinkDeviceAddActivity.selectedApScan.Encry.equals("NONE"))) {
                            // The entered text is stored only when it passes the same length
                            // check that proceedWithNetwork applies, or the network is open.
                            passwordStore.savePassword(LinkDeviceAddActivity.selectedApScan.SSID, enteredPassword);
                        }
                        proceedWithNetwork(LinkDeviceAddActivity.selectedApScan, hostActivity);
                    }
                }
            });
        }
        if (passwordToggle != null) {
            passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Switches between visible and masked password input types, then refocuses the
                    // field and moves the cursor back to the end of the text.
                    hideKeyboard();
                    if (checked) {
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    passwordInput.requestFocus();
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }
            });
        }
    }

    /**
     * Runs after initView and bindSlots, so the name view and theme targets already exist; creates
     * wifiPasswords and wifiHelper for the current activity.
     */
    public void initUtils() {
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice != null) {
            if (deviceNameText != null)
                TextViewHelper.setText(deviceNameText, selectedDevice.Name, 0);
        }
        currentDevice = selectedDevice;
        applyFonts();
        updateTheme();
        wifiPasswords = new WifiPasswordStore(getActivity());
        wifiHelper = new WifiHelper(getActivity());
        ActivityUtils.setActivity(getActivity());
    }

    /**
     * Starts a list load from the device's last known status. showLoading opens the loading view
     * unless a swipe refresh is running; with no selected device, loading is dismissed at once.
     */
    private void requestDeviceStatus(boolean showLoading) {
        if (!refreshing && showLoading) {
            showLoadingView();
        }

        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem == null) {
            handler.sendEmptyMessage(STATE_UPDATEING_NETWORK_LISTS);
            return;
        }
        Logger.e("DIRECT-LINK", "Get device statusEx : " + deviceItem.ssidName);
        // While the phone is on the device's own hotspot, the device IP is replaced with the fixed
        // hotspot address before requests go out.
        if (WifiUtils.isConnectedToDeviceHotspot()) {
            deviceItem.IP = "10.10.10.254";
        }
        // The device's current network comes from its cached status here rather than from a
        // property request.
        deviceSsid = SsidUtils.decodeSsid(deviceItem.devStatus.essid);
        Logger.e("DIRECT-LINK", " FragDirectChooseNewwork requestDeviceAplist:" + deviceSsid);
        requestApList();
    }

    /**
     * Looks up every view, hides the base step's prev/next controls, sets localized texts, and
     * finally starts the first load with the loading view shown.
     */
    public void initView() {
        refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
        inputLayout = (RelativeLayout) rootView.findViewById(R.id.relayout_input1);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);

        networkList = (ListView) rootView.findViewById(R.id.vlist);
        deviceNameText = (TextView) rootView.findViewById(R.id.tv_dev_name);
        divider = rootView.findViewById(R.id.vline1);
        labelText = (TextView) rootView.findViewById(R.id.tv_label0);
        passwordHint = (TextView) rootView.findViewById(R.id.password_hint);

        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_SELECT_NETWORK"));

        passwordInput = (EditText) rootView.findViewById(R.id.input_password);

        nextButton = (Button) rootView.findViewById(R.id.setting_pwd);
        cancelButton = (Button) rootView.findViewById(R.id.cancel_setup);
        passwordToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);

        nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
        cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));

        passwordHint.setText(ThemeUtils.getLocalizedText("adddevice_Password"));
        passwordInput.setHint(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));

        // The adapter is created once and reused if the view is rebuilt.
        if (networkAdapter == null) {
            networkAdapter = new WifiScanAdapter(getActivity());
        }
        if (labelText != null) {
            // The localized label is a format string filled with the localized device-add title.
            String fillText = ThemeUtils.getLocalizedText("title_dev_add");
            String formatText = ThemeUtils.getLocalizedText("adddevice_Choose_the_network_you_want_the_device_to_use_____only_supports_2_4G_networks_");
            formatText = String.format(formatText, fillText);
            fillText = formatText;
            TextViewHelper.setText(labelText, fillText, 0);
        }

        requestDeviceStatus(true);
    }

    /**
     * Reuses an already inflated root view; the order initView, bindSlots, initUtils matters
     * because each later call uses fields set by the earlier ones.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_choose_network, null);
        }
        hostActivity = getActivity();

        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-pan makes the window shift to keep the focused password field visible when the
        // keyboard opens, instead of resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        passwordStore = new WifiPasswordStore(getActivity());
        loadingDialog = new WaitingDialog(getActivity(), R.style.CustomDialog);
        loadingDialog.setLabel(ThemeUtils.getLocalizedText("adddevice_Loading____"), ThemeColors.grayLabel);
        // Reset here and set to true in onDestroy.
        AppState.appDestroyed = false;
        if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).prepareSteps();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.appDestroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragDirectChooseNewwork onDestroyView");
    }

    /**
     * Drops every pending message and posted task on resume, including a delayed swipe refresh or
     * loading dismissal queued earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (handler != null && getActivity() != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(dismissLoadingTask);
        }
    }

    /**
     * Recolors texts, the divider, the Next button background and the toggle icon; does nothing
     * before a root view exists.
     */
    public void updateTheme() {
        if(rootView==null) return;
        labelText.setTextColor(ThemeColors.grayHint);
        divider.setBackgroundColor(ThemeColors.grayHint);

        passwordHint.setTextColor(ThemeColors.whiteBg);
        passwordInput.setTextColor(ThemeColors.whiteBg);

        nextButton.setTextColor(ThemeColors.whiteDivider);
        Drawable bgDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        bgDrawable = ThemeUtils.mutateDrawable(bgDrawable);
        // The Next button background switches color between its normal and pressed states.
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        bgDrawable = ThemeUtils.tintDrawable(bgDrawable, colorStateList);
        nextButton.setBackground(bgDrawable);
        updatePasswordToggleIcon();
        applyThemeToStep(rootView);

    }
    /**
     * Hides the soft keyboard attached to the password field's window.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * When Wi-Fi connects and the app is not marked offline, the list is reloaded without the
     * loading view.
     */
    @Override
    public void wifiContented() {
        Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  wifiContented...");
        if (WAApplication.sInstance.isOffline) {
            Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  is not acme wifi");
        } else {
            Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  is acme wifi");
            requestDeviceStatus(false);
        }
    }

    @Override
    public void wifiDiscontented() {
        Logger.e("DIRECT-LINK", " FragDirectChooseNewwork  wifiDiscontented...");
    }

}
