/*
 * Lets the user pick a Wi-Fi network for the currently selected device to join, as one step of the
 * device-add flow. On resume it asks the device for the network it is on and for its scan list,
 * then filters and sorts the results into the list view. Tapping an entry asks for a password when
 * needed and sends the network to the device. After two seconds the phone is moved to that
 * network, and then back to the device's own network, which refreshes the list again. Next starts
 * a timer that polls the discovered master devices for the selected device, then opens alias
 * setting or closes the flow. All steps share WAApplication.sInstance.selectedDevice and one
 * Handler.
 */
package com.galsaza.view.pagesmsccontent.doss.stream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

import app.dialog.PasswordDialog2;

import app.storage.WifiPasswordStore;

import app.lang.ThemeUtils;

public class FragCaldeRioConnectNetwork_Stream extends FragCaldeRioBackBase {

    /**
     * Inflated once and kept, so returning to this fragment reuses the same view tree while the
     * setup calls in onCreateView run again.
     */
    private View contentView = null;
    private ImageView midImageView = null;
    private WifiScanAdapter adapter;
    private WifiPasswordStore passwordStore;
    private WifiHelper wifiHelper;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: initView must fill listView and midImageView before bindSlots
        // and updateTheme dereference them.
        if (contentView == null) contentView = inflater.inflate(R.layout.frag_link_connect_network, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(contentView);
        return contentView;
    }

    TextView headTextView;

    private ListView listView;

    /**
     * Wires list taps to the connect flow; listView must already be set by initView.
     */
    public void bindSlots() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter localAdapter = listView.getAdapter();
                WifiScanAdapter adapter;
                // If there is a header, adjust the position to take it into
                // account.
                if (localAdapter instanceof HeaderViewListAdapter) {
                    adapter = (WifiScanAdapter) ((HeaderViewListAdapter) localAdapter).getWrappedAdapter();
                    // getPosition-style indices include header rows, so with one header a tap at
                    // position 3 maps to index 2 of the scan results.
                    position = position - listView.getHeaderViewsCount();
                } else adapter = (WifiScanAdapter) localAdapter;
                // The scan results come from the adapter itself, so the index matches the sorted,
                // filtered order built in refreshNetworkList.
                ApScanItem apItem = adapter.getScanResults().get(position);
                connectWithPrompt(apItem, getActivity());
            }
        });
    }

    /**
     * Runs after initView, so updateTheme sees a non-null contentView and applies the background.
     */
    public void initUtils() {
        updateTheme();
        passwordStore = new WifiPasswordStore(getActivity());
        wifiHelper = new WifiHelper(getActivity());
        ActivityUtils.initActivity(getActivity());
    }

    public void initView() {
        headTextView = (TextView) contentView.findViewById(R.id.txt_network_label_head);
        if (headTextView != null) headTextView.setText(ThemeUtils.localizeText("Please select network to connect"));
        listView = (ListView) contentView.findViewById(R.id.vlist);
        midImageView = (ImageView) contentView.findViewById(R.id.wifi_midbox);
        setPrevTitle(contentView, ThemeUtils.formatTitle(ThemeUtils.localizeText("adddevice_BACK")));
        setNextTitle(contentView, ThemeUtils.localizeText("adddevice_Finish"));
    }

    public void updateTheme() {
        // Returns early only when no view has been inflated yet.
        if (contentView == null) return;
        midImageView.setBackgroundDrawable(ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_wifi_link_bg"));
    }

    /**
     * Any Encry value other than the exact string "NONE" counts as encrypted, including the empty
     * string, so such entries still open the password dialog.
     */
    private void connectWithPrompt(final ApScanItem apItem, final Activity activity) {
        final String encry = apItem.Encry;
        final boolean hasEncryption = !encry.equals("NONE");
        final DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (hasEncryption) {
            final String ssid = SsidUtils.decodeSsid(apItem.SSID);
            // A password saved earlier for this decoded SSID pre-fills the dialog; a missing one
            // becomes an empty field.
            String savedPassword = this.passwordStore.getPassword(ssid);
            if (savedPassword == null) savedPassword = "";
            final PasswordDialog2 dialog = new PasswordDialog2(getActivity(), savedPassword, device.Name);
            dialog.setTitle(ThemeUtils.localizeText("Connect App") + ":\n\n" + String.format(ThemeUtils.localizeText("Please enter %s 's password"), ssid));
            dialog.setListener(new PasswordDialog2.PasswordListener() {
                @Override public void onCancel() {
                    dialog.dismiss();
                }

                @Override public void onConfirm(boolean newPassword, String password) {
                    // Only the length test decides here: a null password, or one of 0 to 4
                    // characters, shows the toast and nothing is saved or sent.
                    if ((password == null) || (password.length() == 0) || (password.length() < 5)) WAApplication.sInstance.showToast(activity, true, ThemeUtils.localizeText("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    else {
                        FragCaldeRioConnectNetwork_Stream.this.passwordStore.savePassword(ssid, password);
                        connectToAp(apItem, password);
                    }
                    // The dialog closes on both branches, so a rejected password means the user
                    // must tap the network again.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else connectToAp(apItem, "");
    }

    /**
     * Sends the chosen network and password to the selected device, then after a fixed 2000 ms
     * delay checks whether the phone already sits on that SSID.
     */
    private void connectToAp(final ApScanItem apItem, String password) {
        showLoadingView(ThemeUtils.localizeText("going on configuring router"));
        DeviceConnectHelper.connectAp(WAApplication.sInstance.selectedDevice, apItem, password, null);
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                // The delayed check may fire after the fragment has detached; it then does
                // nothing.
                if (getActivity() == null) return;
                String ssid = SsidUtils.decodeSsid(apItem.SSID);
                if (WifiHelper.isConnectedTo(WAApplication.sInstance, ssid)) WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.localizeText("adddevice_Success"));
                else {
                    String msg = ThemeUtils.localizeText("Going on making Wi-Fi switched to") + "\n" + ssid + ", " + ThemeUtils.localizeText("adddevice_Please_wait");
                    showLoadingView(msg);
                    // Auto-retry is off for this one attempt, and speakerListener reacts the same
                    // way to every outcome.
                    wifiHelper.setAutoRetry(false);
                    wifiHelper.setConnectionListener(speakerListener);
                    // A throwaway DeviceItem carries the target SSID, because connectTo takes a
                    // device rather than a bare network name.
                    DeviceItem dev = new DeviceItem();
                    dev.ssidName = ssid;
                    dev.Name = ssid;
                    wifiHelper.connectTo(dev);
                    // Clears every pending runnable and message on this handler, including any
                    // queued loadingTimeoutTask, so stale timeouts cannot hide the new loading
                    // message.
                    handler.removeCallbacksAndMessages(null);
                    handler.removeCallbacks(loadingTimeoutTask);
                }
            }
        }, 2000);
    }

    Handler handler = new Handler();
    /**
     * Connected, disconnected and rejected all lead to connectSelectedDevice, so the phone always
     * tries to move back to the device's network after the switch attempt.
     */
    private WifiHelper.ConnectionListener speakerListener = new WifiHelper.ConnectionListener() {
        @Override public void onDisconnected(DeviceItem device) {
            Logger.logError("DIRECT-LINK", "connectSpeakerHandler  disconnected");
            FragCaldeRioConnectNetwork_Stream.this.connectSelectedDevice();
        }

        @Override public void onConnected(DeviceItem device) {
            Logger.logError("DIRECT-LINK", "connectSpeakerHandler  connected: " + device.ssidName);
            FragCaldeRioConnectNetwork_Stream.this.connectSelectedDevice();
        }

        @Override public void onConnectRejected(DeviceItem device) {
            Logger.logError("DIRECT-LINK", "connectSpeakerHandler  connectRejected");
            FragCaldeRioConnectNetwork_Stream.this.connectSelectedDevice();
        }
    };

    /**
     * Only a successful reconnection to the device's network triggers a list refresh; disconnects
     * and rejections are just logged.
     */
    private WifiHelper.ConnectionListener selfListener = new WifiHelper.ConnectionListener() {
        @Override public void onDisconnected(DeviceItem device) {
            Logger.logError("DIRECT-LINK", "connectSelfHandler  disconnected");
        }

        @Override public void onConnected(DeviceItem device) {
            Logger.logError("DIRECT-LINK", "connectSelfHandler  connected: " + device.ssidName);
            // Connected again: refresh the list of Wi-Fi networks.
            handler.post(new Runnable() {
                @Override public void run() {
                    refreshNetworkList();
                }
            });
        }

        @Override public void onConnectRejected(DeviceItem device) {
            Logger.logError("DIRECT-LINK", "connectSelfHandler  connectRejected");
        }
    };

    /**
     * Hides the loading view when run; every pending copy on the handler is removed whenever a new
     * connection phase starts or the fragment resumes.
     */
    Runnable loadingTimeoutTask = new Runnable() {
        @Override public void run() {
            dismissLoadingView();
        }
    };

    /**
     * Posted through the handler so the UI work happens on the handler's thread even though
     * WifiHelper listeners call in from elsewhere.
     */
    private void connectSelectedDevice() {
        handler.post(new Runnable() {
            @Override public void run() {
                if (getActivity() == null) return;
                DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
                String msg = ThemeUtils.localizeText("Going on making Wi-Fi switched to") + "\n" + selectedDevice.Name + ", " + ThemeUtils.localizeText("adddevice_Please_wait");
                showLoadingView(msg);
                // Unlike the switch in connectToAp, this reconnect keeps retrying, and
                // selfListener refreshes the list once it succeeds.
                wifiHelper.setAutoRetry(true);
                wifiHelper.setConnectionListener(selfListener);
                wifiHelper.connectTo(selectedDevice);
                handler.removeCallbacksAndMessages(null);
                handler.removeCallbacks(loadingTimeoutTask);
            }
        });
    }

    WifiHelper.ConnectionCallback speakerCallback = new WifiHelper.ConnectionCallback() {
    };
    WifiHelper.ConnectionCallback selfCallback = new WifiHelper.ConnectionCallback() {
    };

    /**
     * Drops any callbacks left from an earlier visit before loading a fresh list.
     */
    @Override public void onResume() {
        super.onResume();
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(loadingTimeoutTask);
        refreshNetworkList();
    }

    /**
     * Two chained requests: first the device's properties give the network it is currently on
     * (essid), then its access-point scan list is fetched and shown.
     */
    private void refreshNetworkList() {
        showLoadingView();
        DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.DevicePropertyCallback() {
            @Override public void onFailure(Throwable error) {
                dismissLoadingView();
            }

            @Override public void onSuccess(String data, DeviceProperty property) {
                final String essid = SsidUtils.decodeSsid(property.essid);
                DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.ApScanCallback() {
                    @Override public void onFailure(Throwable error) {
                        dismissLoadingView();
                    }

                    @Override public void onSuccess(String t, List<ApScanItem> list) {
                        // A new adapter is built on every refresh and replaces the field used by
                        // the click handler.
                        adapter = new WifiScanAdapter(getActivity());
                        boolean found = false;
                        for (int i = 0; i < list.size(); i++) {
                            String decodedSsid = SsidUtils.decodeSsid(list.get(i).SSID);
                            if (essid.equals(decodedSsid)) {
                                found = true;
                                break;
                            }
                        }
                        // If the device's current network is not in the scan, a placeholder entry
                        // is put in front so the user still sees it; with RSSI 100 it sorts ahead
                        // of any entry with a lower RSSI.
                        if (!found) if ((essid != null) && (essid.length() > 0)) {
                            ApScanItem temItem = new ApScanItem();
                            temItem.SSID = essid;
                            temItem.BSSID = "00:00:00:00:00:01";
                            temItem.RSSI = 100;
                            temItem.Channel = 1;
                            temItem.Auth = "OPEN";
                            // An empty Encry is not "NONE", so tapping this placeholder opens the
                            // password dialog.
                            temItem.Encry = "";
                            list.add(0, temItem);
                        }
                        /* skip access points whose BSSID belongs to a ZentaLia device */
                        ArrayList<ApScanItem> filteredScanResults = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ApScanItem item = list.get(i);
                            String ssid = SsidUtils.decodeSsid(list.get(i).SSID);
                            // Entries are kept or dropped only by WifiUtils.isDeviceMac on the
                            // BSSID; the decoded ssid is not used in the test.
                            if (!WifiUtils.isDeviceMac(list.get(i).BSSID)) filteredScanResults.add(item);
                        }
                        ApScanItem[] array = filteredScanResults.toArray(new ApScanItem[0]);
                        // du qu so xep giam theo Rssi;
                        for (int i = 0; i < array.length; i++) for (int j = i; j <= array.length - 1; j++) if (array[i].RSSI < array[j].RSSI) {
                            ApScanItem temp = array[i];
                            array[i] = array[j];
                            array[j] = temp;
                        } else if ((array[i].RSSI == array[j].RSSI) && ((array[i].SSID.compareTo(array[j].SSID) < 0))) {
                            ApScanItem temp = array[j];
                            array[j] = array[i];
                            array[i] = temp;
                        }
                        adapter.setScanResults(Arrays.asList(array));
                        // The decoded current network is passed on so the adapter can tell which
                        // entry the device is already on.
                        adapter.setCurrentSsid(essid);
                        ((Activity) listView.getContext()).runOnUiThread(new Runnable() {
                            public void run() {
                                // The adapter is attached on the UI thread because this callback
                                // may arrive on another thread.
                                listView.setAdapter(adapter);
                            }
                        });
                        dismissLoadingView();
                    }
                });
            }
        });
    }

    // Looks every 3 seconds for the selected device among the master devices.
    private final class ScanCheckTimer extends Timer {
        /**
         * Number of timer ticks allowed; the tick that brings the count to this value ends the
         * search as a failure.
         */
        private int maxAttempts = 5;
        AtomicInteger attempts = new AtomicInteger(0);
        private boolean checkAlias = false;

        public ScanCheckTimer(int maxAttempts) {
            this.maxAttempts = maxAttempts;
        }

        public void setCheckAlias(boolean value) {
            checkAlias = value;
        }

        /**
         * Fires at once and then every 3000 ms on the Timer's own thread. With maxAttempts 5,
         * ticks 1 to 4 (0, 3, 6 and 9 s) search, and tick 5 (about 12 s) reports failure and
         * closes the flow.
         */
        public void startChecking() {
            scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    // Stops polling once the fragment has no activity, since everything below
                    // needs one.
                    if (getActivity() == null) {
                        ScanCheckTimer.this.cancel();
                        return;
                    }
                    if (attempts.addAndGet(1) < maxAttempts) showLoadingView(ThemeUtils.localizeText("ezlink_config_check_alias"));
                    else {
                        ScanCheckTimer.this.cancel();
                        dismissLoadingView();
                        String tip2 = ThemeUtils.localizeText("configure failure");
                        WAApplication.sInstance.showToast(getActivity(), true, tip2);
                        getActivity().finish();
                        ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
                        return;
                    }
                    boolean found = false;
                    DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
                    List<DeviceItem> masters = UpnpDeviceManager.getInstance().getMasterDevices();
                    // Matches on ssidName with quotes stripped from both sides, so a quoted and an
                    // unquoted form of the same SSID still match.
                    for (DeviceItem device : masters) if ((device != null) && (WAApplication.stripQuotes(device.ssidName).equals(WAApplication.stripQuotes(selectedDevice.ssidName)))) {
                        // The discovered master replaces the stored selected device, so later
                        // screens use the live entry.
                        WAApplication.sInstance.selectedDevice = device;
                        found = true;
                        break;
                    }
                    if (found) {
                        ScanCheckTimer.this.cancel();
                        dismissLoadingView();
                        DeviceItem currentDevice = WAApplication.sInstance.selectedDevice;
                        // A device whose Name is still its SSID, or is blank, has no alias yet, so
                        // the user is sent to alias setting; otherwise the add flow simply closes.
                        if ((currentDevice != null) && ((currentDevice.ssidName.equals(currentDevice.Name)) || (currentDevice.Name.trim().length() == 0))) {
                            Intent intent = new Intent((LinkDeviceAddActivity) getActivity(), AliasSettingActivity.class);
                            startActivity(intent);
                            ((LinkDeviceAddActivity) getActivity()).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                            ((LinkDeviceAddActivity) getActivity()).finish();
                        } else {
                            getActivity().finish();
                            ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
                        }
                    }
                }
            }, 0, 3000);
        }
    }

    /**
     * Goes back to the device-settings step of the hosting LinkDeviceAddActivity, which must be
     * the activity.
     */
    @Override public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
    }

    /**
     * Each press starts a new timer allowing 5 ticks, so it gives up after about 12 seconds
     * without a match.
     */
    @Override public void onClickNext() {
        super.onClickNext();
        ScanCheckTimer checkTimer = new ScanCheckTimer(5);
        checkTimer.setCheckAlias(true);
        checkTimer.startChecking();
    }
}
