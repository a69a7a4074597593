/*
 * Lists the Wi-Fi networks a selected speaker device can see, lets the user pick one and enter its
 * password, sends those credentials to the device, and then waits for the device to reappear on
 * that network. scanNetworks asks the device for its current network and then for its access-point
 * scan, and fills the list. A tap goes through startConnect and connectToAp, which hand the
 * device's target SSID to the shared WifiHelper. The two listeners then switch that helper from
 * the new network's SSID to the selected device. Finish starts DeviceConnectPoller, which searches
 * the discovered devices and closes the add-device flow.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.PasswordDialog2;
import app.lang.ThemeUtils;
import app.storage.WifiPasswordStore;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ActivityUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiHelper;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class FragEasyNewLinkConnectNetwork extends FragEasyNewLinkBackBase {
    private ListView listView;
    private WifiPasswordStore passwordStore;
    private WifiScanAdapter adapter;
    private WifiHelper wifiLinker;
    public RefreshLayout refreshLayout;
    private View rootView = null;
    private boolean refreshing = false;
    private ImageView midboxImage = null;

    /**
     * Message 0 is sent after each device-property reply, success or failure, and stops the
     * pull-to-refresh spinner and clears the refreshing flag that scanNetworks checks.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }
    };

    private Resources resources = null;

    private String connectingSsid = null;

    /**
     * First stage after credentials are sent: any sign of the device, whether online, ready or
     * updated, moves the helper on to tracking the selected device itself.
     */
    private WifiHelper.ConnectionListener firstLinkListener = new WifiHelper.ConnectionListener() {
        @Override
        public void onDeviceOnline(DeviceItem device) {
            enterDeviceLinkMode();
        }

        @Override
        public void onDeviceReady(DeviceItem device) {
            enterDeviceLinkMode();
        }

        @Override
        public void onDeviceUpdated(DeviceItem device) {
            enterDeviceLinkMode();
        }
    };

    /**
     * Second stage: only onDeviceReady acts, and it rescans quietly without a loading view so the
     * list reflects the device's new connection.
     */
    private WifiHelper.ConnectionListener secondLinkListener = new WifiHelper.ConnectionListener() {
        @Override
        public void onDeviceOnline(DeviceItem device) {

        }

        @Override
        public void onDeviceReady(DeviceItem device) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scanNetworks(false);
                }
            });
        }

        @Override
        public void onDeviceUpdated(DeviceItem device) {

        }
    };

    /**
     * Only an Encry of exactly "NONE" counts as open. Any other value, including the empty string
     * set on the placeholder row in scanNetworks, goes through the password dialog.
     */
    private void startConnect(final ApScanItem item, final Activity activity) {
        boolean encrypted = !item.Encry.equals("NONE");
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        if (encrypted) {
            final String ssid = SsidUtils.normalize(item.SSID);
            String initialPassword = "";
            // Passwords are stored and looked up under the normalized SSID, so a saved password
            // prefills the dialog for the same network.
            String storedPassword = this.passwordStore.getPassword(ssid);
            if (storedPassword != null) {
                initialPassword = storedPassword;
            }
            final PasswordDialog2 dialog = new PasswordDialog2(getActivity(), initialPassword, deviceItem.Name);
            String title = ThemeUtils.getLocalizedText("connectap") + ":\n\n" + ThemeUtils.getLocalizedText("wifi_link_appwd_inputer") + ssid + ThemeUtils.getLocalizedText("wifi_link_appwd_inputer_end");
            dialog.setTitle(title);
            dialog.setListener(new PasswordDialog2.PasswordListener() {
                @Override
                public void onConfirm(boolean success, String password) {
                    // Passwords shorter than 5 characters are rejected with a toast and are not
                    // saved. The dialog closes either way, so the user must tap the row again to
                    // retry.
                    if (password == null || password.length() == 0 || password.length() < 5) {
                        WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    } else {
                        FragEasyNewLinkConnectNetwork.this.passwordStore.savePassword(ssid, password);
                        FragEasyNewLinkConnectNetwork.this.connectToAp(item, password);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            connectToAp(item, "");
        }
    }

    /**
     * Sends the credentials to the device without a callback. After 2000 ms it checks whether the
     * phone is already on that SSID and, if so, reports success and stops.
     */
    private void connectToAp(final ApScanItem item, String password) {
        showLoadingView(ThemeUtils.getLocalizedText("ap_config_going"));
        DeviceConnectHelper.connectAp(WAApplication.sInstance.selectedDevice, item, password, null);
        this.connectingSsid = item.SSID;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String deviceSsid = SsidUtils.normalize(item.SSID);
                if (WifiHelper.isConnectedTo(WAApplication.sInstance, deviceSsid)) {
                    WAApplication.sInstance.showToast(FragEasyNewLinkConnectNetwork.this.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Success"));
                    FragEasyNewLinkConnectNetwork.this.dismissLoadingView();
                    return;
                }
                String message = ThemeUtils.getLocalizedText("wifi_switch_to_start") + "\n" + deviceSsid + ", " + ThemeUtils.getLocalizedText("adddevice_Please_wait");
                FragEasyNewLinkConnectNetwork.this.showLoadingView(message);
                // Scanning is turned off while the helper waits for the target network, and
                // firstLinkListener is installed before the target so its events reach the first
                // stage.
                FragEasyNewLinkConnectNetwork.this.wifiLinker.setScanEnabled(false);
                FragEasyNewLinkConnectNetwork.this.wifiLinker.setConnectionListener(FragEasyNewLinkConnectNetwork.this.firstLinkListener);
                // A bare DeviceItem whose name and ssidName are both the network SSID serves as
                // the target, because the real device is not yet known on that network.
                DeviceItem target = new DeviceItem();
                target.ssidName = deviceSsid;
                target.Name = deviceSsid;
                FragEasyNewLinkConnectNetwork.this.wifiLinker.setTargetDevice(target);
                // Clearing every pending handler item also drops an unprocessed spinner-stop
                // message 0 and any delayed swipe rescan, so no stale scan runs while linking.
                FragEasyNewLinkConnectNetwork.this.handler.removeCallbacksAndMessages(null);
                FragEasyNewLinkConnectNetwork.this.handler.removeCallbacks(FragEasyNewLinkConnectNetwork.this.dismissLoadingTask);
            }
        }, 2000L);
    }

    /**
     * Posted to the main-looper handler because the listener callbacks may arrive on another
     * thread. It retargets the helper at the selected device with scanning back on and
     * secondLinkListener installed.
     */
    private void enterDeviceLinkMode() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                DeviceItem device = WAApplication.sInstance.selectedDevice;
                String message = ThemeUtils.getLocalizedText("wifi_switch_to_start") + "\n" + device.Name + ", " + ThemeUtils.getLocalizedText("adddevice_Please_wait");
                FragEasyNewLinkConnectNetwork.this.showLoadingView(message);
                FragEasyNewLinkConnectNetwork.this.wifiLinker.setScanEnabled(true);
                FragEasyNewLinkConnectNetwork.this.wifiLinker.setConnectionListener(FragEasyNewLinkConnectNetwork.this.secondLinkListener);
                FragEasyNewLinkConnectNetwork.this.wifiLinker.setTargetDevice(device);
                FragEasyNewLinkConnectNetwork.this.handler.removeCallbacksAndMessages(null);
                FragEasyNewLinkConnectNetwork.this.handler.removeCallbacks(FragEasyNewLinkConnectNetwork.this.dismissLoadingTask);
            }
        });
    }

    /**
     * With actively true, a loading view is shown unless a swipe refresh already shows a spinner.
     * onResume passes true, while swipe refresh and secondLinkListener pass false.
     */
    private void scanNetworks(final boolean actively) {
        if (!this.refreshing && actively) {
            showLoadingView();
        }
        DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                FragEasyNewLinkConnectNetwork.this.handler.sendEmptyMessage(0);
                FragEasyNewLinkConnectNetwork.this.dismissLoadingView();
            }

            @Override
            public void onSuccess(String TAG, DeviceProperty property) {
                FragEasyNewLinkConnectNetwork.this.handler.sendEmptyMessage(0);
                // The device's current network name is used to mark the current row in the adapter
                // and to decide whether a placeholder row is needed.
                final String targetSsid = SsidUtils.normalize(property.essid);
                DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.ApScanCallback() {
                    // The counter lives on this callback instance, and each retry passes the same
                    // instance back, so it survives across attempts. Values 0 to 3 allow a retry,
                    // which gives four retries 2 s apart before the loading view is dismissed.
                    private int retries = 0;

                    @Override
                    public void onFailure(Throwable error) {
                        int i = this.retries;
                        if (i <= 3) {
                            this.retries = i + 1;
                            try {
                                // This sleep blocks whichever thread delivers the callback for 2 s
                                // before asking again.
                                Thread.sleep(2000L);
                            } catch (Exception e) {
                            }
                            DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, this);
                            return;
                        }
                        FragEasyNewLinkConnectNetwork.this.dismissLoadingView();
                    }

                    @Override
                    public void onSuccess(String TAG, final List<ApScanItem> apList) {
                        this.retries = 0;
                        // A new adapter is built on every successful scan, so a row tap always
                        // reads the list from the latest scan.
                        FragEasyNewLinkConnectNetwork.this.adapter = new WifiScanAdapter(FragEasyNewLinkConnectNetwork.this.getActivity());
                        boolean foundCurrent = false;
                        int xx = 0;
                        while (true) {
                            if (xx >= apList.size()) {
                                break;
                            }
                            String ssid = SsidUtils.normalize(apList.get(xx).SSID);
                            if (!targetSsid.equals(ssid)) {
                                xx++;
                            } else {
                                foundCurrent = true;
                                break;
                            }
                        }
                        // Keep the device's current network in the list even if the scan missed it
                        if (!foundCurrent && targetSsid != null && targetSsid.length() > 0) {
                            ApScanItem currentApItem = new ApScanItem();
                            currentApItem.SSID = targetSsid;
                            currentApItem.BSSID = "00:00:00:00:00:01";
                            currentApItem.RSSI = 100;
                            currentApItem.Channel = 1;
                            currentApItem.Auth = "OPEN";
                            currentApItem.Encry = "";
                            apList.add(0, currentApItem);
                        }
                        List<ApScanItem> filteredList = new ArrayList<>();
                        for (int kkk = 0; kkk < apList.size(); kkk++) {
                            ApScanItem item = apList.get(kkk);
                            String ssid2 = SsidUtils.normalize(apList.get(kkk).SSID);
                            // Entries whose BSSID passes WifiUtils.isDeviceMac are dropped, so the
                            // list shows only entries that test does not flag.
                            if (!WifiUtils.isDeviceMac(apList.get(kkk).BSSID)) {
                                filteredList.add(item);
                            }
                        }
                        ApScanItem[] array = filteredList.toArray(new ApScanItem[0]);
                        // Strongest signal first, equal signals ordered by SSID
                        for (int i = 0; i < array.length; i++) {
                            for (int j = i; j <= array.length - 1; j++) {
                                if (array[i].RSSI < array[j].RSSI) {
                                    ApScanItem temp = array[i];
                                    array[i] = array[j];
                                    array[j] = temp;
                                } else if (array[i].RSSI == array[j].RSSI && array[i].SSID.compareTo(array[j].SSID) < 0) {
                                    ApScanItem temp2 = array[j];
                                    array[j] = array[i];
                                    array[i] = temp2;
                                }
                            }
                        }
                        FragEasyNewLinkConnectNetwork.this.adapter.setScanResults(Arrays.asList(array));
                        FragEasyNewLinkConnectNetwork.this.adapter.setCurrentSsid(targetSsid);
                        ((Activity) FragEasyNewLinkConnectNetwork.this.listView.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FragEasyNewLinkConnectNetwork.this.listView.setAdapter(FragEasyNewLinkConnectNetwork.this.adapter);
                            }
                        });
                        FragEasyNewLinkConnectNetwork.this.dismissLoadingView();
                    }
                });
            }
        });
    }

    /**
     * Uses listView and refreshLayout, so it must run after initView has looked them up.
     */
    public void bindSlots() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ListAdapter adapter = FragEasyNewLinkConnectNetwork.this.listView.getAdapter();
                // position indexes the adapter's sorted, filtered scan results, which are the same
                // order that was displayed.
                ApScanItem item = ((WifiScanAdapter) adapter).getScanResults().get(position);
                FragEasyNewLinkConnectNetwork.this.startConnect(item, FragEasyNewLinkConnectNetwork.this.getActivity());
            }
        });
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Setting refreshing first stops scanNetworks from putting a loading overlay
                    // over the swipe spinner. The scan starts 500 ms later on the main handler.
                    FragEasyNewLinkConnectNetwork.this.refreshing = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FragEasyNewLinkConnectNetwork.this.scanNetworks(false);
                        }
                    }, 500L);
                }
            });
        }
    }

    /**
     * updateTheme runs here and needs midboxImage, so initView must come first. The password store
     * and WifiHelper are created here and are used by startConnect and connectToAp.
     */
    public void initUtils() {
        updateTheme();
        this.passwordStore = new WifiPasswordStore(getActivity());
        this.wifiLinker = new WifiHelper(getActivity());
        ActivityUtils.init(getActivity());
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        listView = (ListView) this.rootView.findViewById(R.id.vlist);
        midboxImage = (ImageView) this.rootView.findViewById(R.id.wifi_midbox);
        refreshLayout = (RefreshLayout) this.rootView.findViewById(R.id.swipe_layout);
        setPrevTitle(this.rootView, ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_BACK")));
        setNextTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Finish"));
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // Polls up to 5 times at 3 s intervals for the device to appear among the discovered
        // master devices.
        DeviceConnectPoller poller = new DeviceConnectPoller(5);
        poller.setManualMode(true);
        poller.start();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_DEVICES_SETTING);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_new_link_connect_network, (ViewGroup) null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        return this.rootView;
    }

    Runnable dismissLoadingTask = new Runnable() {
        @Override
        public void run() {
            dismissLoadingView();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        this.handler.removeCallbacksAndMessages(null);
        this.handler.removeCallbacks(this.dismissLoadingTask);
        scanNetworks(true);
    }

    /**
     * Returns early when the view is not yet inflated. Otherwise it sets the header text and the
     * middle image, which relies on initView having set midboxImage.
     */
    public void updateTheme() {
        if (this.rootView == null) {
            return;
        }
        TextView label = (TextView) this.rootView.findViewById(R.id.txt_network_label_head);
        if (label != null) {
            label.setText(ThemeUtils.getLocalizedText("dev_select_network"));
        }
        Drawable wimidBox = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_wifi_link_bg");
        this.midboxImage.setImageDrawable(wimidBox);
    }

    /**
     * Runs on the Timer's own thread. It searches the discovered master devices for one whose
     * unquoted ssidName matches the selected device, and it ends the flow on a match or after the
     * attempt limit.
     */
    private final class DeviceConnectPoller extends Timer {
        private boolean manualMode;
        private int maxAttempts;
        AtomicInteger attempts;

        public DeviceConnectPoller(int maxAttempts) {
            super();
            this.maxAttempts = 5;
            this.attempts = new AtomicInteger(0);
            this.manualMode = false;
            this.maxAttempts = maxAttempts;
        }

        public void setManualMode(boolean manualMode) {
            this.manualMode = manualMode;
        }

        /**
         * Ticks start at once and repeat every 3000 ms. With maxAttempts 5, the ticks at 0, 3, 6
         * and 9 s search (counts 1 to 4 are below 5), and the tick at 12 s reaches 5 and reports
         * failure.
         */
        public void start() {
            scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (DeviceConnectPoller.this.attempts.addAndGet(1) < DeviceConnectPoller.this.maxAttempts) {
                        FragEasyNewLinkConnectNetwork.this.showLoadingView(ThemeUtils.getLocalizedText("adddevice_Connecting___"));
                        DeviceItem selectedItem = WAApplication.sInstance.selectedDevice;
                        List<DeviceItem> availableDevices = UpnpDeviceManager.getInstance().getMasterDevices();
                        boolean founded = false;
                        Iterator<DeviceItem> it = availableDevices.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            DeviceItem item = it.next();
                            if (item != null && WAApplication.stripQuotes(item.ssidName).equals(WAApplication.stripQuotes(selectedItem.ssidName))) {
                                // The discovered item replaces the target-only selectedDevice
                                // built earlier, so later screens get the real device record.
                                WAApplication.sInstance.selectedDevice = item;
                                founded = true;
                                break;
                            }
                        }
                        if (founded) {
                            // Both the task and the timer are cancelled so no further tick runs
                            // after a match.
                            cancel();
                            DeviceConnectPoller.this.cancel();
                            FragEasyNewLinkConnectNetwork.this.dismissLoadingView();
                            DeviceItem targetDevice = WAApplication.sInstance.selectedDevice;
                            // A device whose name still equals its SSID, or is blank, is sent to
                            // the alias-setting screen to be named. Otherwise the activity and
                            // every LinkDeviceAddActivity instance are finished.
                            if (targetDevice != null && (targetDevice.ssidName.equals(targetDevice.Name) || targetDevice.Name.trim().length() == 0)) {
                                Intent intent = new Intent((LinkDeviceAddActivity) FragEasyNewLinkConnectNetwork.this.getActivity(), AliasSettingActivity.class);
                                FragEasyNewLinkConnectNetwork.this.startActivity(intent);
                                ((LinkDeviceAddActivity) FragEasyNewLinkConnectNetwork.this.getActivity()).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                                ((LinkDeviceAddActivity) FragEasyNewLinkConnectNetwork.this.getActivity()).finish();
                                return;
                            }
                            FragEasyNewLinkConnectNetwork.this.getActivity().finish();
                            ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
                            return;
                        }
                        return;
                    }
                    // Reached on the tick where the counter hits maxAttempts. It cancels both the
                    // task and the timer, shows a failure toast and closes the add-device flow.
                    cancel();
                    DeviceConnectPoller.this.cancel();
                    FragEasyNewLinkConnectNetwork.this.dismissLoadingView();
                    String text = ThemeUtils.getLocalizedText("adddevice_Fail");
                    WAApplication.sInstance.showToast(FragEasyNewLinkConnectNetwork.this.getActivity(), true, text);
                    FragEasyNewLinkConnectNetwork.this.getActivity().finish();
                    ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
                }
            }, 0L, 3000L);
        }
    }
}
