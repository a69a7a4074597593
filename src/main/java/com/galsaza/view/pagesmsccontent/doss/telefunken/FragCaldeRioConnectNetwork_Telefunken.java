/*
 * Lists the Wi-Fi networks that the selected speaker device has scanned, lets the user pick one,
 * and then waits for the device to come back on that network. refreshApList asks the device for
 * its current network and then its scan list, and builds the list shown to the user. A tap goes
 * through connectToAp, which asks for a password if needed, and then connectWithPassword, which
 * sends the join command and starts pollDeviceSwitch if the network check fails. The Next button
 * starts a PollingTimer that looks for the device among master devices instead. All steps read or
 * replace WAApplication.sInstance.selectedDevice, and most delayed UI work is queued on the shared
 * handler.
 */
package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.WifiScanAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ActivityUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiConfigHelper;
import com.galsaza.utils.WifiHelper;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.settings.FeatureFlags;
import app.storage.WifiPasswordStore;
import app.lang.ThemeUtils;
import logging.Logger;
import softap.WifiManagerUtils;
import app.dialog.PasswordDialog2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One step of the LinkDeviceAddActivity flow. Prev and Next come from FragCaldeRioBackBase through
 * bindSlots4StepPrevNext.
 */
public class FragCaldeRioConnectNetwork_Telefunken extends FragCaldeRioBackBase {
    private Activity activity;
    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance.
     */
    private View rootView = null;
    private ListView apList;
    private WifiScanAdapter2 apAdapter;
    private ImageView line2Image = null;
    TextView titleView;
    /**
     * Runs every delayed step in this class. onResume and startDeviceSwitch drop all its pending
     * callbacks, which also cancels any waits that connectWithPassword queued.
     */
    Handler handler = new Handler();

    /**
     * Created in initUtils. startDeviceSwitch uses it to connect to the device, and
     * pollDeviceSwitch uses it to look up scan results by SSID.
     */
    WifiHelper wifiManager;
    /**
     * Saved passwords keyed by decoded SSID. It prefills the password dialog and is updated on
     * each accepted password.
     */
    private WifiPasswordStore passwordStore;

    /**
     * A Timer whose task runs every 3 s and looks for a master device with the same SSID name as
     * the selected device. It gives up after maxTries runs.
     */
    private final class PollingTimer extends Timer {
        /**
         * With the count of 5 used by onClickNext, attempts 1 to 4 search at about 0, 3, 6 and 9
         * s. The fifth run, at about 12 s, reports failure.
         */
        private int maxTries = 5;
        AtomicInteger attempts = new AtomicInteger(0);
        private boolean enabled = false;

        public PollingTimer(int count) {
            maxTries = count;
        }

        public void setEnabled(boolean b) {
            enabled = b;
        }

        /**
         * The first run is immediate (delay 0) and later runs come every 3000 ms. The task runs on
         * the Timer's own thread, not the handler.
         */
        public void start() {
            scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (attempts.addAndGet(1) < maxTries) {
                        showLoadingView(ThemeUtils.getLocalizedText("ezlink_config_check_alias"));
                        // The device chosen before the search. Its ssidName is matched against
                        // each master device with quotes stripped on both sides.
                        DeviceItem origin = WAApplication.sInstance.selectedDevice;
                        boolean found = false;

                        Iterator<DeviceItem> iterator = UpnpDeviceManager.getInstance().getMasterDevices().iterator();
                        for(;iterator.hasNext();){
                            DeviceItem d = iterator.next();
                            // Null entries are skipped. The first match replaces selectedDevice,
                            // so the code below works on the newly listed instance.
                            if (d != null && WAApplication.stripQuotes(d.ssidName).equals(WAApplication.stripQuotes(origin.ssidName))) {
                                found = true;
                                WAApplication.sInstance.selectedDevice = d;
                                break;
                            }
                        }
                        if (found) {
                            // cancel only stops future runs, so the rest of this run still
                            // completes.
                            PollingTimer.this.cancel();
                            dismissLoadingView();
                            final DeviceItem d = WAApplication.sInstance.selectedDevice;
                            // A device whose Name equals its SSID name, or is blank, is sent to
                            // the alias screen. Otherwise this activity and every
                            // LinkDeviceAddActivity are closed.
                            if (d != null && (d.ssidName.equals(d.Name) || d.Name.trim().length() == 0)) {
                                startActivity(new Intent((LinkDeviceAddActivity) getActivity(), AliasSettingActivity.class));
                                ((LinkDeviceAddActivity) getActivity()).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                                ((LinkDeviceAddActivity) getActivity()).finish();
                            } else {
                                getActivity().finish();
                                ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
                            }

                        }
                    } else {
                        // Reached when attempts reaches maxTries without a match. The flow ends
                        // with a failure toast.
                        PollingTimer.this.cancel();
                        dismissLoadingView();
                        String msg = ThemeUtils.getLocalizedText("configure failure");
                        WAApplication.sInstance.showToast(getActivity(), true, msg);
                        getActivity().finish();
                        ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
                    }
                }
            }, 0L, 3000L);
        }
    }

    /**
     * Decides whether a password is needed and then hands off to connectWithPassword. Encry "NONE"
     * is the only value treated as open, so an empty Encry still opens the dialog.
     */
    private void connectToAp(ApScanItem apItem, final Activity activity) {

        boolean isEncrypted = !apItem.Encry.equals("NONE");
        DeviceItem arg_object = WAApplication.sInstance.selectedDevice;
        String password = "";

        if (isEncrypted) {
            // The decoded SSID is both the password-store key and the name shown in the dialog
            // title.
            String _ssid = SsidUtils.decodeSsid(apItem.SSID);

            String savedPassword = passwordStore.getPassword(_ssid);
            if (savedPassword != null) {
                password = savedPassword;
            }
            // The dialog is prefilled with any saved password and also receives the selected
            // device's Name.
            final PasswordDialog2 dialog = new PasswordDialog2(getActivity(), password, arg_object.Name);
            dialog.setTitle(ThemeUtils.getLocalizedText("Connect App") + ":\n\n"
                            + String.format(ThemeUtils.getLocalizedText("Please enter %s 's password"),
                    _ssid));
            dialog.setListener(new PasswordDialog2.PasswordListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(boolean cancel, String password) {
                    // Length below 5 is rejected, for example "abcd". The dialog closes in both
                    // branches, so after a rejection the user must tap the network again.
                    if (password == null || password.length() == 0 || password.length() < 5) {
                        WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    } else {
                        // The password is saved before connecting, so the next dialog for this
                        // SSID is prefilled even if the join fails.
                        passwordStore.savePassword(_ssid, password);
                        connectWithPassword(apItem, password);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Open networks skip the dialog and pass an empty password.
            connectWithPassword(apItem, password);
        }
    }

    /**
     * Sends the join command to the device with no callback, then checks the result after 2 s.
     */
    private void connectWithPassword(ApScanItem item, String password) {
        showLoadingView(ThemeUtils.getLocalizedText("adddevice_Connect_to_Network"));
        DeviceItem arg_object = WAApplication.sInstance.selectedDevice;
        DeviceConnectHelper.connectAp(arg_object,
                item,
                password,
                null);
        
        handler.postDelayed(new Runnable() {
            public void run() {
                // The fragment may have been detached during the 2 s wait. Continuing would
                // dereference a null activity.
                if(getActivity()==null){
                    return;
                }
                 String _ssid = SsidUtils.decodeSsid(item.SSID);

                boolean isConnectedOk = WifiHelper.isConnectedTo(WAApplication.sInstance, _ssid);

                // If WifiHelper.isConnectedTo already reports the chosen SSID, only a success
                // toast is shown.
                if (isConnectedOk) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Configure Successfully"));
                } else {
                    String text1 = ThemeUtils.getLocalizedText("Going on making Wi-Fi switched to");
                    String text2 = ThemeUtils.getLocalizedText("adddevice_Please_wait");
                    String msg = text1 + "\n" + _ssid + ", " + text2;
                    showLoadingView(msg);
                    // Otherwise it waits 3 more seconds and starts polling, passing the uuid of
                    // the device selected at that moment.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pollDeviceSwitch(WAApplication.sInstance.selectedDevice.uuid, item, password);
                        }
                    }, 3000L);
                }
            }
        }, 2000L);
    }


    /**
     * Every outcome, including failure, leads to the same startDeviceSwitch call.
     */
    private WifiHelper.ConnectionListener restartListener = new WifiHelper.ConnectionListener() {
        @Override
        public void onConnecting(DeviceItem ssid) {
            startDeviceSwitch();
        }

        @Override
        public void onConnected(DeviceItem ssid) {
            startDeviceSwitch();
        }

        @Override
        public void onConnectFailed(DeviceItem ssid) {
            startDeviceSwitch();
        }
    };

    /**
     * Posts to the handler. It shows a wait message with the device name, marks the helper busy,
     * registers refreshListener, and asks the helper to connect to the selected device.
     */
    final void startDeviceSwitch() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if(getActivity()==null){
                    return;
                }
                DeviceItem d = WAApplication.sInstance.selectedDevice;
                String text1 = ThemeUtils.getLocalizedText("Going on making Wi-Fi switched to");
                String text2 = ThemeUtils.getLocalizedText("adddevice_Please_wait");
                String msg = text1 + "\n" + d.Name + ", " + text2;
                showLoadingView(msg);
                wifiManager.setBusy(true);
                wifiManager.addListener(refreshListener);
                wifiManager.connectDevice(d);
                // Drops every pending handler callback posted before this run, including delayed
                // steps queued by connectWithPassword or pollDeviceSwitch.
                handler.removeCallbacksAndMessages(null);
                handler.removeCallbacks(dismissRunnable);
            }

        });
    }
    /**
     * Only a successful connection acts, by posting refreshApList to the handler. Connecting and
     * failure are ignored.
     */
    private WifiHelper.ConnectionListener refreshListener = new WifiHelper.ConnectionListener() {
        @Override
        public void onConnecting(DeviceItem ssid) {
        }

        @Override
        public void onConnected(DeviceItem ssid) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshApList();
                }
            });
        }

        @Override
        public void onConnectFailed(DeviceItem ssid) {

        }
    };

    /**
     * Removed from the handler in onResume and startDeviceSwitch.
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingView();
        }
    };


    /**
     * Two chained requests. The device property gives the device's current network (essid), then
     * the scan list is fetched. A failure at either step just hides the loading view.
     */
    final void refreshApList() {

        showLoadingView();
        DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onSuccess(String s, final DeviceProperty deviceProperty) {
                // ssid1 is the network the device currently uses. It is compared with decoded scan
                // SSIDs and later marked as current in the adapter.
                final String ssid1 = SsidUtils.decodeSsid(deviceProperty.essid);
                DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.ApScanCallback() {
                    @Override
                    public void onSuccess(String s, List<ApScanItem> arg_obj) {
                        apAdapter = new WifiScanAdapter2(getActivity());
                        // If the device's SSID is not in the scan list, add it from the device property

                        int i = 0;
                        // A linear search stopping at the first scan entry whose decoded SSID
                        // equals ssid1.
                        boolean isHavessss = false;
                        for (i = 0; i < arg_obj.size(); ++i) {

                            String aplist_apitem = SsidUtils.decodeSsid(arg_obj.get(i).SSID);

                            if (ssid1.equals(aplist_apitem)) {
                                isHavessss = true;
                                break;
                            }
                        }

                        // If the current network is missing from the scan, a placeholder is
                        // inserted at index 0. Its Encry is "", not "NONE", so tapping it still
                        // asks for a password.
                        if (!isHavessss) {
                            if (ssid1 != null && ssid1.length() > 0) {
                                ApScanItem devices_ap_Item = new ApScanItem();
                                devices_ap_Item.SSID = ssid1;
                                devices_ap_Item.BSSID = "00:00:00:00:00:01";
                                // RSSI 100 puts the placeholder ahead of any entry with a lower
                                // RSSI after the sort below.
                                devices_ap_Item.RSSI = 100;
                                devices_ap_Item.Channel = 1;
                                devices_ap_Item.Auth = "OPEN";
                                devices_ap_Item.Encry = "";
                                arg_obj.add(0, devices_ap_Item);
                            }
                        }
                        /**
                         * 过滤linkplay
                         */
                        List<ApScanItem> filterList = new ArrayList<ApScanItem>();
                        // Entries whose BSSID WifiUtils marks as a Zentalia MAC are dropped.
                        for (int j = 0; j < arg_obj.size(); j++) {
                            ApScanItem item = arg_obj.get(j);
                            String name = SsidUtils.decodeSsid(arg_obj.get(j).SSID);
                            // Entries whose BSSID WifiUtils.isDeviceMac accepts are left out of
                            // the displayed list.
                            if (!WifiUtils.isDeviceMac(arg_obj.get(j).BSSID)) {
                                filterList.add(item);
                            }
                        }
                        // The sort works on an array built from the filtered list.
                        ApScanItem[] list = filterList.toArray(new ApScanItem[0]);

                        //根据信号强度排序
                        ApScanItem tmpItem;
                        // An in-place exchange sort. Each slot j is compared with every later slot
                        // and swapped whenever a stronger entry is found. For RSSI -70, -50, -60,
                        // j=0 gives -50, -70, -60, and then j=1 gives -50, -60, -70.
                        for (int j = 0; j < list.length; j++) {
                            for (int k = j; k <= list.length - 1; k++) {
                                if (list[j].RSSI < list[k].RSSI) {
                                    tmpItem = list[j];
                                    list[j] = list[k];
                                    list[k] = tmpItem;
                                } else if (list[j].RSSI == list[k].RSSI) {
                                    String name1 = list[j].SSID;
                                    String name2 = list[k].SSID;
                                    if (name1.compareTo(name2) < 0) {
                                        tmpItem = list[k];
                                        list[k] = list[j];
                                        list[j] = tmpItem;
                                    }
                                }
                            }
                        }
                        // The adapter is filled off the UI thread. Only setAdapter is moved onto
                        // the UI thread, through the activity that owns apList.
                        apAdapter.setScanItems(Arrays.asList(list));
                        apAdapter.setCurrentSsid(ssid1);
                        ((Activity) apList.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                apList.setAdapter(apAdapter);
                            }
                        });

                        dismissLoadingView();

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissLoadingView();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                dismissLoadingView();
            }
        });

    }


    /**
     * 轮询连接状态
     */
    final void pollDeviceSwitch(final String uuid, final ApScanItem item, final String password) {
        final String ssid = SsidUtils.decodeSsid(item.SSID);
        final long startTime = System.currentTimeMillis();
        final WifiConfigHelper configHelper = new WifiConfigHelper(WAApplication.sInstance);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long cost = System.currentTimeMillis() - startTime;
                // Runs at 3, 6, ... 45 s stay within the limit, because 45000 is not greater than
                // 45000. The run at about 48 s cancels the timer, so there are about fifteen
                // checks.
                if (cost > 45000L) {
                    timer.cancel();
                    dismissLoadingView();
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Can not Switch to the device"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // With wifiSwitchEnabled set, it tries to join the network again and
                            // restarts the device switch 10 s later. Otherwise it returns the host
                            // to the device-settings step.
                            if (FeatureFlags.wifiSwitchEnabled) {
                                WifiConfiguration config = WifiManagerUtils.getConfiguration(WAApplication.sInstance, ssid);
                                if (config != null) {
                                    configHelper.isAvailable(config);
                                } else {
                                    // With no saved configuration, one is built from the scan
                                    // result's security type and the given password. If the SSID
                                    // is not in the scan, nothing is created.
                                    ScanResult scanResult = wifiManager.findScanResult(ssid);
                                    if (scanResult != null) {
                                        int security = WifiManagerUtils.getSecurityType(scanResult);
                                        WifiConfiguration wconfig = configHelper.createConfiguration(ssid, password, security);
                                        configHelper.onNetworkReady(wconfig);
                                    }
                                }

                                showLoadingView();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingView();
                                        startDeviceSwitch();
                                    }
                                }, 10000);
                            } else {
                                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                            }
                        }
                    });
                } else if (WifiHelper.isConnectedTo(WAApplication.sInstance, ssid)) {
                    // A null lookup leaves the timer running, so the next tick checks the
                    // connection and searches again.
                    final DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(uuid);
                    if (item != null) {
                        WAApplication.sInstance.selectedDevice = item;

                        // The timer is cancelled inside this 1 s delayed step, not immediately, so
                        // one more tick can still run before it fires.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e("EZLINK", "FragEasySpeakerWirelesses device = " + item.ssidName);

                                dismissLoadingView();
                                timer.cancel();

                                // The timer is already cancelled, so returning here ends the poll
                                // without changing the activity.
                                if (getActivity() == null
                                        || !(getActivity() instanceof LinkDeviceAddActivity)) {
                                    return;
                                } else {
                                    ((LinkDeviceAddActivity) getActivity()).setWifiPassword(password);
                                    ((LinkDeviceAddActivity) getActivity()).setDeviceItem(item);
                                }
                                timer.cancel();

                                final DeviceItem d = WAApplication.sInstance.selectedDevice;
                                // Same naming rule as PollingTimer. A device named after its SSID,
                                // or with a blank name, goes to alias setting, otherwise the
                                // network list is reloaded.
                                if (d.ssidName.equals(d.Name) || d.Name.trim().length() == 0) {
                                    startActivity(new Intent(getActivity(), AliasSettingActivity.class));
                                    getActivity().finish();

                                } else {
                                    refreshApList();
                                }

                            }
                        }, 1000);
                    }
                } else {
                    // Not yet connected: a saved configuration for the SSID is reused, otherwise
                    // one is built from a scan result if the SSID appears there.
                    WifiConfiguration iConfig = WifiManagerUtils.getConfiguration(WAApplication.sInstance, ssid);
                    if (iConfig == null) {
                        ScanResult scanResult = wifiManager.findScanResult(ssid);
                        if (scanResult != null) {
                            int security = WifiManagerUtils.getSecurityType(scanResult);
                            Logger.e("EZLINK", "wconfig == null security: " + security);

                            WifiConfiguration wconfig = configHelper.createConfiguration(ssid, password, security);
                            configHelper.onNetworkReady(wconfig);
                        }
                    } else {
                        configHelper.connectNetwork(iConfig);
                    }
                }
            }
        }, 3000L, 3000L);
    }

    /**
     * Items come from the adapter's scan list, which is the filtered, sorted array, so position
     * maps straight to what the user sees.
     */
    public void bindSlots() {

        apList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApScanItem item = ((WifiScanAdapter2) (apList.getAdapter())).getScanItems().get(position);
                connectToAp(item, getActivity());
            }
        });
    }

    /**
     * Creates passwordStore and wifiManager. These must exist before any tap or device switch, and
     * they are rebuilt on each onCreateView.
     */
    public void initUtils() {
        updateTheme();
        // The connecting animation starts as soon as the view is set up, whether or not any
        // connection is in progress.
        AnimationDrawable connectAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_connecting_wifi);
        line2Image.setBackgroundDrawable(connectAnim);
        connectAnim.start();
        passwordStore = new WifiPasswordStore(getActivity());
        wifiManager = new WifiHelper(getActivity());
        ActivityUtils.bindActivity(getActivity());
    }

    /**
     * Finds the list, the image for the animation and the optional title. The step buttons are
     * renamed Finish and Back.
     */
    public void initView() {
        apList = (ListView) rootView.findViewById(R.id.vlist);
        line2Image = (ImageView) rootView.findViewById(R.id.iv_line2);
        titleView = (TextView) rootView.findViewById(com.galsaza.triangle.R.id.title);
        if (titleView != null) {
            titleView.setText(ThemeUtils.getLocalizedText("Connect to Wi-Fi network"));
        }
        setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Finish"));
        setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK"));
    }

    public void updateTheme() {
    }

    /**
     * Reuses the cached rootView but runs the full setup again, so listeners, helpers and the
     * animation are re-created each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_connect_network_telefunken, null);
        } else {
            // A cached view may still belong to an old container. Android throws when adding a
            // child that already has a parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        activity = getActivity();
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }    // onCreateView

    /**
     * Each press starts a new PollingTimer, so pressing again runs two searches at once.
     */
    @Override
    public void onClickNext() {
        super.onClickNext();
        PollingTimer timer = new PollingTimer(5);
        timer.setEnabled(true);
        timer.start();
    }

    /**
     * Returns the host activity to the device-settings step.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops queued steps from earlier connection attempts before the list is reloaded from the
        // device.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(dismissRunnable);
        refreshApList();
    }

}
