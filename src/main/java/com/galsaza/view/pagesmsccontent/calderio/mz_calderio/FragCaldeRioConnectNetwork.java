/*
 * Step screen that asks the selected device for its current network and its scan list, then shows
 * the networks strongest first. When the user taps an entry, the device is moved onto that
 * network. Entries whose encryption is not NONE first ask for a password. The join request is then
 * sent, and ConnectWaitTask is queued on the shared main-thread handler, which can lead on to the
 * 45 s Timer watch in waitForConnection. Any message reaching that handler also ends
 * pull-to-refresh. Pressing Next starts a separate poller that waits for the device to appear as a
 * master device before closing the flow.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.WifiApListAdapter;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ActivityUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiConfigHelper;
import com.galsaza.utils.WifiHelper;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import app.storage.WifiPasswordStore;

import app.lang.ThemeUtils;

import logging.Logger;

import softap.WifiManagerUtils;

import app.dialog.PasswordDialog2;

/**
 * Calderio step that lists the Wi-Fi networks the selected device can see and connects the device
 * to the one the user picks.
 */
public class FragCaldeRioConnectNetwork extends FragCaldeRioBackBase {

    TextView headerLabel;
    private WifiApListAdapter adapter;
    private ListView listView;
    public RefreshLayout refreshLayout;
    private View rootView = null;
    private ImageView midboxImage = null;

    /**
     * Bound to the main looper and package-private so ConnectWaitTask can post on it. Every
     * message it receives, whatever its what value, clears the refresh flag and stops the spinner;
     * both scan callbacks end a refresh this way through sendEmptyMessage(0).
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshing = false;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    private WifiHelper wifiHelper;

    /**
     * True from a pull-to-refresh gesture until the next handler message; while it is set,
     * loadNetworks skips the loading overlay.
     */
    private boolean refreshing = false;

    Runnable dismissLoadingTask = new Runnable() {
        @Override
        public void run() {
            dismissLoadingView();
        }
    };

    /**
     * Keyed by decoded SSID; created in initUtils, so it is null until onCreateView has run.
     */
    private WifiPasswordStore passwordStore;

    /**
     * Wires pull-to-refresh and list taps. Needs initView to have found refreshLayout and listView
     * first; only the refresh layout is null-checked.
     */
    public void bindSlots() {
        if (this.refreshLayout != null) {

            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshing = true;
                    // The reload runs 500 ms later with firstLoad false, so no overlay covers the
                    // list during a pull refresh; the handler message at the end of the load stops
                    // the spinner.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            loadNetworks(false);
                        }
                    }, 500);

                }
            });
        }

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's items, which are the filtered and sorted list
                // built in loadNetworks, not the raw scan order.
                WifiApListAdapter adapter = (WifiApListAdapter) listView.getAdapter();
                ApScanItem item = adapter.getItems().get(position);
                Logger.debug("MUZO-UI", "connect network select id " + item.SSID);
                connectToNetwork(item, getActivity());
            }
        });
    }

    private void connectToNetwork(ApScanItem item, Activity activity) {
        // Only an Encry of exactly NONE counts as open and connects at once with an empty
        // password. Any other value goes through the password dialog, including the empty Encry of
        // the entry injected by loadNetworks.
        boolean isSecret = !item.Encry.equals("NONE");
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (isSecret) {
            final String ssid = SsidUtils.decodeSsid(item.SSID);
            // Pre-fills the dialog with the last password saved for this SSID, or with an empty
            // field if none was saved.
            String password = passwordStore.getPassword(ssid);
            if (password == null) {
                password = "";
            }
            // ask password
            final PasswordDialog2 dialog = new PasswordDialog2(getActivity(), password, device.Name);
            dialog.setTitle(ThemeUtils.getLocalizedText("Connect App") + ":\n\n" + String
                    .format(ThemeUtils.getLocalizedText("Please enter %s 's password"), ssid));
            dialog.setListener(new PasswordDialog2.PasswordListener() {

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(boolean showPassword, String input) {
                    // Input shorter than 5 characters only shows a toast and no connection is
                    // attempted: "abcd" is rejected, while "abcde" is saved under the SSID and
                    // used at once. Saving happens before connecting, so a failed join still keeps
                    // the typed password.
                    if (input != null && input.length() != 0 && input.length() >= 5) {
                        passwordStore.savePassword(ssid, input);

                        Logger.debug("MUZO-UI", "current network ssid : " + ssid);

                        connectWithPassword(item, input);

                    } else {
                        WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText(
                                "adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    }
                    // The dialog closes on both valid and rejected input, so after a rejection the
                    // entry has to be tapped again.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Logger.debug("MUZO-UI", "current network is public");
            // connect
            connectWithPassword(item, "");
        }
    }

    /**
     * Shows the overlay, asks the device to join the network, and after 2 s lets ConnectWaitTask
     * check the result. A later onResume clears that pending task along with everything else on
     * the handler.
     */
    private void connectWithPassword(ApScanItem item, String password) {
        this.showLoadingView(ThemeUtils.getLocalizedText("adddevice_Connect_to_Network"));
        DeviceConnectHelper.connectAp(WAApplication.sInstance.selectedDevice, item, password, null);
        handler.postDelayed(new ConnectWaitTask(this, item, password), 2000);
    }

    /**
     * Makes two chained requests: refreshDeviceProperty yields the device's current network
     * (essid), then getApScanList yields the networks it can see. Either failure just ends the
     * refresh and the overlay, and the list view keeps its previous adapter.
     */
    private void loadNetworks(boolean firstLoad) {
        // firstLoad is true only from onResume; even then the overlay is skipped while a pull
        // refresh is in progress.
        if (!refreshing && firstLoad) {
            this.showLoadingView(ThemeUtils.getLocalizedText("adddevice_Please_wait"));
        }
        DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice,
                                                  new DeviceSettingAction.DevicePropertyCallback() {

                                                      @Override
                                                      public void onFailure(Throwable error) {
                                                          handler.sendEmptyMessage(0);
                                                          dismissLoadingView();
                                                      }

                                                      @Override
                                                      public void onSuccess(String msg, final DeviceProperty property) {
                                                          String currentSsidName = SsidUtils.decodeSsid(property.essid);
                                                          DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice,
                                                                                            new DeviceSettingAction.ApScanCallback() {

                                                                                                @Override
                                                                                                public void onFailure(Throwable error) {
                                                                                                    handler.sendEmptyMessage(0);
                                                                                                    dismissLoadingView();
                                                                                                }

                                                                                                @Override
                                                                                                public void onSuccess(String msg, List<ApScanItem> networks) {
                                                                                                    // Stops the refresh spinner before the list is
                                                                                                    // rebuilt.
                                                                                                    handler.sendEmptyMessage(0);
                                                                                                    adapter = new WifiApListAdapter(getActivity());

                                                                                                    // Compares decoded names on both sides to tell
                                                                                                    // whether the device's current network is among the
                                                                                                    // scan results.
                                                                                                    boolean currentNetworkExist = false;
                                                                                                    for (int i = 0; i < networks.size(); i++) {
                                                                                                        String ssidName = SsidUtils.decodeSsid(networks.get(i).SSID);
                                                                                                        if (currentSsidName.equals(ssidName)) {
                                                                                                            currentNetworkExist = true;
                                                                                                            break;
                                                                                                        }
                                                                                                    }
                                                                                                    // When the device sits on a network missing from its
                                                                                                    // scan, a placeholder for it goes to the front with
                                                                                                    // RSSI 100 and an empty Encry. The sort then puts it
                                                                                                    // ahead of any entry with a lower RSSI, and tapping
                                                                                                    // it still opens the password dialog.
                                                                                                    if (!currentNetworkExist && currentSsidName != null
                                                                                                            && currentSsidName.length() > 0) {
                                                                                                        //add the current network to list
                                                                                                        ApScanItem currentItem = new ApScanItem();
                                                                                                        currentItem.SSID = currentSsidName;
                                                                                                        currentItem.BSSID = "00:00:00:00:00:01";
                                                                                                        currentItem.RSSI = 100;
                                                                                                        currentItem.Channel = 1;
                                                                                                        currentItem.Auth = "OPEN";
                                                                                                        currentItem.Encry = "";
                                                                                                        networks.add(0, currentItem);
                                                                                                    }

                                                                                                    // leave out entries whose BSSID is ignored
                                                                                                    List<ApScanItem> filteredScanItemList = new ArrayList<>();
                                                                                                    // Drops each entry whose BSSID WifiUtils.isDeviceMac
                                                                                                    // accepts; the placeholder entry goes through the
                                                                                                    // same check.
                                                                                                    for (int i = 0; i < networks.size(); i++) {
                                                                                                        ApScanItem aItem = networks.get(i);

                                                                                                        String ssidName = SsidUtils.decodeSsid(networks.get(i).SSID);
                                                                                                        boolean isIgnoredBssid = WifiUtils.isDeviceMac(networks.get(i).BSSID);

                                                                                                        if (!isIgnoredBssid) {
                                                                                                            filteredScanItemList.add(aItem);
                                                                                                        }
                                                                                                    }

                                                                                                    //sort network list by signal strength, strongest first
                                                                                                    ApScanItem[] scanItems = filteredScanItemList.toArray(new ApScanItem[0]);
                                                                                                    // Exchange sort: for each slot i, any later entry
                                                                                                    // with a higher RSSI, or an equal RSSI and a greater
                                                                                                    // raw SSID string, swaps into slot i, so slot i ends
                                                                                                    // up with the best remaining entry. The result is
                                                                                                    // RSSI descending, with ties by undecoded SSID
                                                                                                    // descending; for example A/40, B/70, C/70 becomes
                                                                                                    // C/70, B/70, A/40.
                                                                                                    int i, j;
                                                                                                    for (i = 0; i < scanItems.length; i++) {
                                                                                                        for (j = i; j <= scanItems.length - 1; j++) {
                                                                                                            if (scanItems[i].RSSI < scanItems[j].RSSI) {
                                                                                                                ApScanItem temp = scanItems[i];
                                                                                                                scanItems[i] = scanItems[j];
                                                                                                                scanItems[j] = temp;
                                                                                                            } else if (scanItems[i].RSSI == scanItems[j].RSSI
                                                                                                                    && scanItems[i].SSID.compareTo(scanItems[j].SSID) < 0) {
                                                                                                                //equal strength: by ssid, descending
                                                                                                                ApScanItem temp = scanItems[j];
                                                                                                                scanItems[j] = scanItems[i];
                                                                                                                scanItems[i] = temp;
                                                                                                            }
                                                                                                        }
                                                                                                    }

                                                                                                    adapter.setItems(Arrays.asList(scanItems));
                                                                                                    // Gives the adapter the decoded name of the device's
                                                                                                    // current network, taken from the device property
                                                                                                    // rather than from the scan list.
                                                                                                    adapter.setCurrentSsid(currentSsidName);
                                                                                                    // Treats the list view's context as an Activity and
                                                                                                    // posts setAdapter to its UI thread, so the list
                                                                                                    // view is touched only there.
                                                                                                    Activity activity = (Activity) (listView.getContext());
                                                                                                    activity.runOnUiThread(new Runnable() {

                                                                                                        @Override
                                                                                                        public void run() {
                                                                                                            listView.setAdapter(adapter);
                                                                                                        }

                                                                                                    });

                                                                                                    dismissLoadingView();
                                                                                                }
                                                                                            });
                                                      }
                                                  });
    }

    /**
     * Polls on a java.util.Timer thread every 3 s, starting 3 s after the call, for up to 45 s.
     * Each tick either gives up, or finishes the flow once WifiHelper reports the SSID connected
     * and UpnpDeviceManager knows the device with this uuid, or tries again to join the SSID.
     * Called from ConnectRetryTask with the selected device's uuid.
     */
    final void waitForConnection(final String uuid, final ApScanItem item, final String password) {
        final String ssidName = SsidUtils.decodeSsid(item.SSID);
        final WifiConfigHelper wifiConfigHelper = new WifiConfigHelper(WAApplication.sInstance);
        final long startTime = System.currentTimeMillis();
        final Timer connectTimer = new Timer();
        connectTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The check is elapsed > 45000 ms with ticks at 3, 6, 9 s and so on, so the
                // give-up lands at about 45 to 48 s. The step switch back to device settings is
                // posted to the main handler because this code runs on the timer thread.
                if (System.currentTimeMillis() - startTime > 45000) {
                    if (connectTimer != null) {
                        connectTimer.cancel();

                    }
                    Logger.debug("MUZO-UI", "direct connected timeout");
                    dismissLoadingView();
                    WAApplication.sInstance.showToast(getActivity(), true,
                                                      ThemeUtils.getLocalizedText("Can not Switch to the device"));

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                        }
                    });

                    return;
                }
                // Success needs both the SSID connection and a device entry for uuid. If the entry
                // is missing, this tick falls through and the next one checks again.
                if (WifiHelper.isConnectedTo(WAApplication.sInstance, ssidName)) {
                    // 连接上了
                    final DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
                    if (deviceItem != null) {
                        WAApplication.sInstance.selectedDevice = deviceItem;
                        // After 1 s on the main thread, this hands the password and device to the
                        // host activity, stops the timer, notifies RightFragObservable observers
                        // and closes the activity. The timer is cancelled here only when the host
                        // is a LinkDeviceAddActivity.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Logger.debug("MUZO-UI", "FragEasySpeakerWirelesses device = " + deviceItem.ssidName);
                                dismissLoadingView();
                                if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                                    ((LinkDeviceAddActivity) (getActivity())).setWifiPassword(password);
                                    ((LinkDeviceAddActivity) getActivity()).setDeviceItem(deviceItem);
                                    if (connectTimer != null) {
                                        connectTimer.cancel();
                                    }
                                    RightFragObservable.getInstance().notifyObservers();
                                    getActivity().finish();
                                }
                            }
                        }, 1000);
                        return;
                    }
                } else {
                    // Not connected yet: reuses a saved configuration for the SSID if one exists.
                    // Otherwise it builds one from the scan result's security type and the given
                    // password. If the SSID is not in the phone's scan results either, this tick
                    // does nothing.
                    final WifiConfiguration wconfig = WifiManagerUtils.getConfiguration(WAApplication.sInstance, ssidName);
                    if (wconfig == null) {
                        final ScanResult scanResult = wifiHelper.findScanResult(ssidName);
                        if (scanResult != null) {
                            int security = WifiManagerUtils.getSecurityType(scanResult);
                            Logger.debug("MUZO-UI", "wconfig == null security: " + security);
                            WifiConfiguration config = wifiConfigHelper.createConfiguration(ssidName, password, security);
                            wifiConfigHelper.onNetworkReady(config);
                        }
                    } else {
                        wifiConfigHelper.connectNetwork(wconfig);
                    }
                }
            }
        }, 3000, 3000);
    }


    /**
     * Must run after initView, since updateTheme writes to midboxImage. It also creates the
     * password store and Wi-Fi helper that connectToNetwork and waitForConnection rely on.
     */
    public void initUtils() {
        this.updateTheme();
        this.passwordStore = new WifiPasswordStore(getActivity());
        this.wifiHelper = new WifiHelper(getActivity());
        ActivityUtils.initActivity(getActivity());
    }

    /**
     * Looks views up in rootView, so onCreateView must inflate it first; only the header label is
     * null-checked.
     */
    public void initView() {

        headerLabel = (TextView) rootView.findViewById(R.id.txt_network_label_head);
        if (headerLabel != null) {
            headerLabel.setText(ThemeUtils.getLocalizedText("Please select network to connect"));
        }
        this.refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);
        this.listView = (ListView) rootView.findViewById(R.id.vlist);

        midboxImage = (ImageView) rootView.findViewById(R.id.wifi_midbox);

        FragCaldeRioConnectNetwork.this.setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK"));
        FragCaldeRioConnectNetwork.this.setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Finish"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls, while views are looked up
        // and listeners rebound each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_connect_network, null);
        }

        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears every pending callback and message on the handler, including a queued
        // ConnectWaitTask or refresh reload, before loading networks with the overlay.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(dismissLoadingTask);
        loadNetworks(true);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();

        // Polls at 0 s and then every 3 s. Attempts 1 to 4 look for the device, and the 5th, at
        // about 12 s, gives up with a failure toast and closes the flow.
        DeviceCheckTimer timer = new DeviceCheckTimer(5);
        timer.setAliasCheck(true);
        timer.startPolling();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
    }

    /**
     * Does nothing before the view is inflated; after that, initView is expected to have set
     * midboxImage.
     */
    public void updateTheme() {
        if (this.rootView == null) {
            return;
        }

        Drawable dr = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_wifi_link_bg");
        midboxImage.setImageDrawable(dr);
    }

    /**
     * Timer subclass that counts its own ticks and cancels itself on success or when the attempt
     * limit is reached.
     */
    private final class DeviceCheckTimer extends java.util.Timer {
        private int maxAttempts = 5;
        AtomicInteger attemptCounter = new AtomicInteger(0);
        private boolean aliasCheck = false;

        public DeviceCheckTimer(int maxAttempts) {
            this.maxAttempts = maxAttempts;
        }

        public void setAliasCheck(boolean aliasCheck) {
            this.aliasCheck = aliasCheck;
        }

        public void startPolling() {
            scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The counter is incremented before the comparison, so with maxAttempts 5
                    // ticks 1 to 4 search and tick 5 takes the failure branch.
                    if (attemptCounter.addAndGet(1) < maxAttempts) {
                        showLoadingView(ThemeUtils.getLocalizedText("ezlink_config_check_alias"));

                        DeviceItem deviceItem1 = WAApplication.sInstance.selectedDevice;

                        boolean isMasterExist = false;
                        // Matches ssidName with quotes stripped on both sides. A match replaces
                        // selectedDevice with the master entry, so the alias check below reads
                        // that entry's Name.
                        for (final DeviceItem item : UpnpDeviceManager.getInstance().getMasterDevices()) {
                            if (item != null && WAApplication.stripQuotes(item.ssidName).equals(WAApplication.stripQuotes(deviceItem1.ssidName))) {
                                WAApplication.sInstance.selectedDevice = item;
                                isMasterExist = true;
                                break;
                            }
                        }

                        // Not found yet: the overlay stays up and the next tick retries.
                        if (!isMasterExist)
                            return;

                        DeviceCheckTimer.this.cancel();
                        dismissLoadingView();
                        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
                        // Alias setting is needed when the Name equals the ssidName or is blank,
                        // such as "" or "  ". In that case AliasSettingActivity opens with a
                        // slide-up animation and the host finishes.
                        boolean needAliasSetting = deviceItem != null
                                && (deviceItem.ssidName.equals(deviceItem.Name) || deviceItem.Name.trim().length() == 0);

                        if (needAliasSetting) {
                            Intent intent = new Intent((LinkDeviceAddActivity) getActivity(), AliasSettingActivity.class);
                            startActivity(intent);
                            ((LinkDeviceAddActivity) getActivity()).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                            (((LinkDeviceAddActivity) getActivity())).finish();
                        } else {
                            // Without alias setting, the host and any LinkDeviceAddActivity on the
                            // stack are finished.
                            getActivity().finish();
                            ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
                        }
                    } else {
                        // Attempt limit reached: same teardown as the no-alias path, preceded by a
                        // failure toast.
                        DeviceCheckTimer.this.cancel();
                        dismissLoadingView();
                        String toastMsg = ThemeUtils.getLocalizedText("adddevice__connect_fail");
                        WAApplication.sInstance.showToast(getActivity(), true, toastMsg);
                        getActivity().finish();
                        ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
                    }
                }
            }, 0, 3 * 1000);
        }
    }
}
