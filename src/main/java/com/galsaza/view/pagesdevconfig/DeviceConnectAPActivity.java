/*
 * Lists the Wi-Fi networks the selected device has scanned and sends the device to the one the
 * user taps. scanAccessPoints first refreshes the device property to learn which network the
 * device is on, then fetches the device's scan list, filters and sorts it, and shows it with that
 * network marked. A tap goes through connectToAp, which asks for a password unless the entry's
 * encryption is "NONE". applyApSettings then sends the settings and, two seconds later, either
 * finishes or hands off to the WifiHelper connectionMonitor, which reports through connectListener
 * and then reconnectListener. The static isAddingDevice decides whether the header shows and
 * whether the screen closes at the end.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.ActivityUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiHelper;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.LoadingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.PasswordDialog2;

import app.lang.ThemeUtils;

import app.storage.WifiPasswordStore;

public class DeviceConnectAPActivity extends LoadingActivity {
    /**
     * Static, so every instance shares it, and it is set outside this class; bindViews reads it to
     * show the header, and finishWithAnimation reads it to decide whether to close the screen.
     */
    public static boolean isAddingDevice;
    View contentView;
    TextView statusText;
    Button refreshButton;
    RelativeLayout headerLayout;
    ImageView backButton;
    TextView titleText;
    ListView apListView;
    WifiScanAdapter apAdapter;
    DeviceProperty deviceProperty;
    WifiPasswordStore passwordStore;
    WifiHelper connectionMonitor;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so everything posted to it runs on the main looper; onResume drops everything still queued
     * on it.
     */
    Handler handler = new Handler();

    /**
     * First phase of monitoring, registered by applyApSettings; a connection or a timeout moves on
     * to waitForReconnect, while a failure ends the flow at once.
     */
    private WifiHelper.ConnectionListener connectListener = new WifiHelper.ConnectionListener() {
        @Override
        public void onConnected(DeviceItem deviceItem) {
            DeviceConnectAPActivity.this.waitForReconnect();
        }

        @Override
        public void onFailed(DeviceItem deviceItem) {
            DeviceConnectAPActivity.this.finishWithAnimation();
        }

        @Override
        public void onTimeout(DeviceItem deviceItem) {
            DeviceConnectAPActivity.this.waitForReconnect();
        }
    };

    /**
     * Second phase, registered by waitForReconnect; every outcome ends the flow the same way.
     */
    private WifiHelper.ConnectionListener reconnectListener = new WifiHelper.ConnectionListener() {
        @Override
        public void onConnected(DeviceItem deviceItem) {
            DeviceConnectAPActivity.this.finishWithAnimation();
        }

        @Override
        public void onFailed(DeviceItem deviceItem) {
            DeviceConnectAPActivity.this.finishWithAnimation();
        }

        @Override
        public void onTimeout(DeviceItem deviceItem) {
            DeviceConnectAPActivity.this.finishWithAnimation();
        }
    };

    /**
     * Hides the loading view, then closes only while adding a device. Otherwise the screen stays
     * open.
     */
    private void finishWithAnimation() {
        dismissLoading();
        if (isAddingDevice) {
            finish();
            // Called right after finish so the closing transition uses the push-left animations
            // instead of the default one.
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Posts to the UI thread because it is called from the device-property callback. Example: null
     * or "" shows the not-connected text, while "HomeNet" is inserted into the success format
     * string.
     */
    private void showConnectedStatus(final String connectedSsid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectedSsid == null || connectedSsid.equals("")) {
                    DeviceConnectAPActivity.this.statusText.setText(ThemeUtils.getLocalizedText("content_The_device_isn_t_connected_to_the_internet"));
                    return;
                }

                DeviceConnectAPActivity.this.statusText.setText(String.format(ThemeUtils.getLocalizedText("adddevice_Device_is_connected_to____successfully"), connectedSsid));
            }
        });
    }

    /**
     * parentActivity serves only as the context for the short-password toast.
     */
    private void connectToAp(ApScanItem scanResult, Activity parentActivity) {
        DeviceItem selectedDevice;
        // Any encryption value other than "NONE" needs a password; the "NONE" branch applies the
        // settings with an empty password and shows no dialog.
        if (!scanResult.Encry.equals("NONE")) {
            // The decoded SSID is the key for both reading and saving the stored password, so the
            // dialog opens with whatever was last saved for that network, or empty when nothing
            // was.
            final String ssid = SsidUtils.decodeSsid(scanResult.SSID);
            String password = this.passwordStore.getPassword(ssid);
            if (password == null) {
                password = "";
            }
            selectedDevice = WAApplication.sInstance.selectedDevice;
            final String initialPassword = password;
            final PasswordDialog2 dialog = new PasswordDialog2(this, initialPassword, selectedDevice.Name);

            dialog.setTitle(ThemeUtils.getLocalizedText("adddevice_Connect_to_Network") + "\n\n" +
                    ThemeUtils.getLocalizedText("adddevice_Please_enter_the_password") );
            dialog.setListener(new PasswordDialog2.PasswordListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(boolean cancel, String password) {
                    // The length check alone also covers the null and empty cases; any password
                    // under five characters, such as "abcd", only shows a toast and is neither
                    // saved nor sent.
                    if (password == null
                            || password.length() == 0
                            || password.length() < 5) {
                        WAApplication.sInstance.showToast(parentActivity, true,
                                ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    } else {
                        DeviceConnectAPActivity.this.passwordStore.savePassword(ssid, password);
                        DeviceConnectAPActivity.this.applyApSettings(scanResult, password);
                    }
                    // Runs in both branches, so a rejected password also closes the dialog and the
                    // user has to tap the network again.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            this.applyApSettings(scanResult, "");
        }
    }

    /**
     * The network and password go to the selected device with no callback, so the result is judged
     * only by the check two seconds later.
     */
    private void applyApSettings(final ApScanItem scanResult, String password) {
        this.showLoadingText(ThemeUtils.getLocalizedText("adddevice_Setting____"));
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        DeviceConnectHelper.connectAp(selectedDevice, scanResult, password, null);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceConnectAPActivity.this.dismissLoading();
                final String targetSsid = SsidUtils.decodeSsid(scanResult.SSID);
                // If WifiHelper already reports a connection to the target SSID, the flow counts
                // as done and no monitoring starts.
                if (WifiHelper.isConnectedToSsid(WAApplication.sInstance,
                        targetSsid)) {
                    WAApplication.sInstance.showToast(DeviceConnectAPActivity.this, true, ThemeUtils.getLocalizedText("adddevice_Success"));
                    DeviceConnectAPActivity.this.finishWithAnimation();
                    return;
                }

                String message = ThemeUtils.getLocalizedText("adddevice_Please_wait");

                DeviceConnectAPActivity.this.showLoading();
                // Polling stays off for this first phase; waitForReconnect turns it back on.
                DeviceConnectAPActivity.this.connectionMonitor.setPollingEnabled(false);
                WifiHelper monitor = DeviceConnectAPActivity.this.connectionMonitor;
                WifiHelper.ConnectionListener listener = DeviceConnectAPActivity.this.connectListener;
                monitor.addListener(listener);
                // Watch for the device on the network it was just told to join
                DeviceItem deviceItem = new DeviceItem();
                deviceItem.ssidName = targetSsid;
                deviceItem.Name = targetSsid;
                DeviceConnectAPActivity.this.connectionMonitor.monitorDevice(deviceItem);
            }
        }, 2000);
    }

    /**
     * Posts the work to handler so it runs on the main thread, whatever thread the monitor calls
     * back on. It then re-enables polling and watches the real selected device with
     * reconnectListener.
     */
    private void waitForReconnect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
                DeviceConnectAPActivity.this.showLoading();
                DeviceConnectAPActivity.this.connectionMonitor.setPollingEnabled(true);
                DeviceConnectAPActivity.this.connectionMonitor.addListener(DeviceConnectAPActivity.this.reconnectListener);
                DeviceConnectAPActivity.this.connectionMonitor.monitorDevice(deviceItem);
            }
        });
    }

    private void scanAccessPoints() {
        showLoading();
        statusText.setText("");

        // An empty adapter replaces the old list at once, so a failed request leaves the list
        // blank rather than stale.
        apListView.setAdapter(new WifiScanAdapter(this));
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        // The property request comes first because its essid is needed both for the status text
        // and to find and keep the connected network in the scan list; if either request fails,
        // only the loading view is hidden.
        DeviceSettingAction.refreshDeviceProperty(selectedDevice, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                DeviceConnectAPActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String trackId, DeviceProperty prop) {
                DeviceConnectAPActivity.this.deviceProperty = prop;
                // connectedSsid stays undecoded for matching against the raw scan SSIDs and for
                // setCurrentSsid; only the status text gets the decoded form.
                final String connectedSsid = prop.essid;
                String decoded = SsidUtils.decodeSsid(connectedSsid);
                DeviceConnectAPActivity.this.showConnectedStatus(decoded);
                DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
                DeviceSettingAction.getApScanList(selectedDevice, new DeviceSettingAction.ApScanCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        DeviceConnectAPActivity.this.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String trackId, List<ApScanItem> scanResult) {
                        DeviceConnectAPActivity.this.apAdapter = new WifiScanAdapter(DeviceConnectAPActivity.this);

                        boolean isFind = false;

                        // The match uses equals on the raw SSID and stops at the first hit; a null
                        // or empty connectedSsid never matches and is never added.
                        for (int i = 0; i < scanResult.size(); i++) {
                            if (connectedSsid != null &&
                                    connectedSsid.length() > 0 &&
                                    connectedSsid.equals(scanResult.get(i).SSID)) {
                                isFind = true;
                                break;
                            }
                        }

                        // Keep the currently connected network in the list even if the scan missed it
                        if (!isFind) {
                            if (connectedSsid != null && connectedSsid.length() > 0) {
                                ApScanItem mConnectedSsid = new ApScanItem();
                                mConnectedSsid.SSID = connectedSsid;
                                // The added entry gets fixed values; with RSSI 100 it sorts ahead
                                // of any real entry with a lower RSSI.
                                mConnectedSsid.BSSID = "00:00:00:00:00:01";
                                mConnectedSsid.RSSI = 100;
                                mConnectedSsid.Channel = 1;
                                mConnectedSsid.Auth = "OPEN";
                                mConnectedSsid.Encry = "";
                                scanResult.add(mConnectedSsid);
                            }
                        }

                        List<ApScanItem> mlistApscanItem = new ArrayList<>();
                        for (int i = 0; i < scanResult.size(); i++) {
                            ApScanItem item = scanResult.get(i);
                            String bssid = item.BSSID;

                            // Entries whose BSSID WifiUtils.isDeviceMac accepts are left out; the
                            // rest keep their scan order until the sort below.
                            if (!WifiUtils.isDeviceMac(bssid)) {
                                mlistApscanItem.add(item);
                            }
                        }

                        ApScanItem[] array = mlistApscanItem.toArray(new ApScanItem[0]);

                        // In-place sort by descending RSSI, with ties broken by descending SSID:
                        // for each slot i, every later entry that ranks higher is swapped in, so
                        // slot i ends with the highest remaining entry. Example: 40 "B", 70 "A",
                        // 70 "C" ends as 70 "C", 70 "A", 40 "B".
                        for (int i = 0; i < array.length; i++) {
                            for (int j = i; j <= array.length - 1; j++) {
                                if (array[i].RSSI < array[j].RSSI) { // 如果第一个数小于第二个数
                                    ApScanItem temp = array[i];
                                    array[i] = array[j];
                                    array[j] = temp;
                                } else if (array[i].RSSI == array[j].RSSI) {  // 如果两个数相等
                                    if (array[i].SSID.compareTo(array[j].SSID) < 0) { //如果第一个字符串小于第二个字符串则需要互换
                                        ApScanItem temp = array[j];
                                        array[j] = array[i];
                                        array[i] = temp;
                                    }
                                }
                            }
                        }

                        DeviceConnectAPActivity.this.apAdapter.setScanResults(Arrays.asList(array));
                        // Receives the same raw SSID form that the list items hold.
                        DeviceConnectAPActivity.this.apAdapter.setCurrentSsid(connectedSsid);
                        // The item click handler reads back whichever adapter the list holds, so
                        // the sorted list must be set here to be tappable.
                        DeviceConnectAPActivity.this.apListView.setAdapter(DeviceConnectAPActivity.this.apAdapter);
                        DeviceConnectAPActivity.this.dismissLoading();
                    }
                });
            }
        });
    }

    /**
     * Only hides the loading view; onResume removes it from handler before rescanning.
     */
    Runnable refreshRunnable = new Runnable() {
        public void run() {
            DeviceConnectAPActivity.this.dismissLoading();
        }
    };

    @Override
    protected View getPageView() {
        return this.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindListeners uses the views found by bindViews, so bindViews has to run first.
        this.setContentView(R.layout.act_wifi_config_ap);
        this.bindViews();
        this.bindListeners();
        this.initManagers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        // Rescans only when pendSlave is anything other than "unkown". Before rescanning, every
        // callback queued on handler is dropped, which also cancels a pending two-second check
        // from applyApSettings and a queued waitForReconnect.
        if (!selectedDevice.pendSlave.equals("unkown")) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.removeCallbacks(this.refreshRunnable);
            this.scanAccessPoints();
        }
    }

    public void bindListeners() {
        this.apListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                // which is the tapped row's position in the adapter the list currently holds, so
                // after a scan it indexes the sorted results given to setScanResults.
                WifiScanAdapter adapter = (WifiScanAdapter) DeviceConnectAPActivity.this.apListView.getAdapter();
                List<ApScanItem> items = adapter.getScanResults();
                DeviceConnectAPActivity.this.connectToAp(items.get(which), DeviceConnectAPActivity.this);
            }
        });
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceConnectAPActivity.this.scanAccessPoints();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes without the push-left animation and regardless of isAddingDevice.
                DeviceConnectAPActivity.this.finish();
            }
        });
    }

    public void initManagers() {
        // connectToAp and applyApSettings use both of these, so they must exist before the first
        // tap.
        this.passwordStore = new WifiPasswordStore(this);
        this.connectionMonitor = new WifiHelper(this);
        ActivityUtils.initActivity(this);
    }

    public void bindViews() {
        this.contentView = this.findViewById(R.id.vcontent);
        this.apListView = (ListView) this.findViewById(R.id.vlist);
        this.titleText = (TextView) this.findViewById(R.id.vtitle);
        this.statusText = (TextView) this.findViewById(R.id.vdevice_select_namedhint);
        this.refreshButton = (Button) this.findViewById(R.id.device_add_refresh);
        this.headerLayout = (RelativeLayout) this.findViewById(R.id.vheader);
        this.backButton = (ImageView) this.findViewById(R.id.vback);

        // The header is visible only in the add-device flow.
        if (isAddingDevice) {
            this.headerLayout.setVisibility(View.VISIBLE);
        } else {
            this.headerLayout.setVisibility(View.GONE);
        }

        this.refreshButton.setText(ThemeUtils.getLocalizedText("Refresh"));

        // If vtitle is not found, the title stays unset instead of throwing.
        if (this.titleText != null) {
            this.titleText.setText(ThemeUtils.getLocalizedText("Connect App"));
        }
    }
}
