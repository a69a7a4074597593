/*
 * Runs the network-selection step of a direct device setup. It asks the selected device for its
 * current network and for its scan of nearby access points, shows them in a sorted list, and
 * collects a password before moving on to the connecting step. onCreateView builds the views,
 * wires the listeners and starts refreshApList. That call goes through devicePropertyCallback
 * (only while connectedSsid is empty) to apListCallback, whose success path reaches showApList and
 * then selectCurrentAp. On failure or an empty scan, the callbacks post messages 0 and 1 to the
 * main-thread handler to stop the spinner and dismiss the waiting dialog. The chosen access point
 * is kept in the static LinkDeviceAddActivity.selectedApScan, which the host activity shares, and
 * Continue hands off through connectSelectedAp.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.settings.ThemeColors;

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
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lang.ThemeUtils;
import app.lang.TextViewHelper;

import app.dialog.WaitingDialog;

import app.storage.WifiPasswordStore;

import logging.Logger;

/**
 * Screen fragment whose header, step-navigation and wifi-connection hooks come from
 * FragDirectLinkBase; wifiContented and wifiDiscontented are its overrides of that base's
 * callbacks.
 */
public class FragFabriqDirectStep3 extends FragDirectLinkBase {

    /**
     * Rebuilt on every successful scan in showApList; a new adapter replaces the old one rather
     * than refreshing it.
     */
    private WifiScanAdapter apAdapter;
    private ListView apList;
    RelativeLayout bgLayout;
    /**
     * Device's current network name, normalized by SsidUtils; while it is empty, refreshApList
     * first queries the device property to fill it, and once set later refreshes skip that query.
     */
    private String connectedSsid;
    private Button continueButton;
    private EditText passwordInput;
    private Activity activity;
    private String password;
    /**
     * True only between a pull-to-refresh gesture and message 0, so a swipe-started reload does
     * not also pop up the waiting dialog.
     */
    private boolean refreshing = false;
    private WifiHelper wifiHelper;
    /**
     * Password store keyed by normalized SSID, used by connectSelectedAp and fillSavedPassword;
     * created in initUtils, so it is null until onCreateView has finished.
     */
    private WifiPasswordStore wifiStore;
    Resources resources = WAApplication.sInstance.getResources();
    private View rootView;
    /**
     * Second password store created in onCreate; selectCurrentAp and the Continue button read and
     * write it with the raw, un-normalized SSID as key.
     */
    private WifiPasswordStore savedPasswords;
    private TextView cancelText;
    public RefreshLayout refreshLayout;
    private ToggleButton pwdToggle;
    TextView refreshText;
    WaitingDialog loadingDialog = null;
    DeviceItem device = null;
    String deviceUuid = "";
    private ImageView bgImage = null;
    TextView passwordHint;
    TextView labelText;
    /**
     * Bound to the main looper so the network callbacks, whatever thread they run on, can finish
     * UI work through it.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 ends a pull-to-refresh cycle by clearing the flag and stopping the
                // swipe spinner.
                case 0:
                    FragFabriqDirectStep3.this.refreshing = false;
                    if (FragFabriqDirectStep3.this.refreshLayout != null) {
                        FragFabriqDirectStep3.this.refreshLayout.setRefreshing(false);
                        return;
                    }
                    return;
                // Message 1 dismisses the waiting dialog if it is showing; it returns early once
                // the fragment is detached, and any exception from dismiss is swallowed.
                case 1:
                    if (FragFabriqDirectStep3.this.getActivity() == null) {
                        return;
                    }
                    try {
                        if (FragFabriqDirectStep3.this.loadingDialog != null && FragFabriqDirectStep3.this.loadingDialog.isShowing()) {
                            FragFabriqDirectStep3.this.loadingDialog.dismiss();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                default:
                    return;
            }
        }
    };
    /**
     * First stage of a load: fetches the device's own network so the scan list can mark and
     * preselect it.
     */
    DeviceSettingAction.DevicePropertyCallback devicePropertyCallback = new DeviceSettingAction.DevicePropertyCallback() {
        // Counts consecutive failures and is reset on success or on giving up; because it lives in
        // this single callback instance, it is shared across all loads.
        private int retryCount = 0;

        @Override
        public void onSuccess(String ssid, DeviceProperty property) {
            this.retryCount = 0;
            // The device reports its network in essid; it is normalized here so later equality
            // checks against scan SSIDs match.
            String connectedSsid = SsidUtils.normalizeSsid(property.essid);
            FragFabriqDirectStep3.this.connectedSsid = connectedSsid;
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  requestDeviceProperty onSuccess: " + connectedSsid);
            FragFabriqDirectStep3.this.requestApList();
        }

        @Override
        public void onFailure(Throwable error) {
            if (FragFabriqDirectStep3.this.handler == null && FragFabriqDirectStep3.this.getActivity() == null) {
                return;
            }
            // Retries while the count is at most 3, with no delay: failures at counts 0, 1, 2 and
            // 3 each re-issue the request, so the fifth failure in a row gives up.
            if (this.retryCount <= 3) {
                this.retryCount++;
                DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice, this);
                return;
            }
            this.retryCount = 0;
            if (error != null) {
                Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  requestDeviceProperty 3 steps onFailed : " + error.getLocalizedMessage());
            }
            // Giving up stops the spinner, dismisses the dialog, and then, through
            // setLoadingState(false), disables Continue, hides the list and shows the refresh text
            // for a manual retry.
            FragFabriqDirectStep3.this.handler.sendEmptyMessage(0);
            FragFabriqDirectStep3.this.handler.sendEmptyMessage(1);
            FragFabriqDirectStep3.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    FragFabriqDirectStep3.this.setLoadingState(false);
                }
            });
        }
    };
    /**
     * Second stage of a load: receives the device's scan of nearby access points.
     */
    DeviceSettingAction.ApScanCallback apListCallback = new DeviceSettingAction.ApScanCallback() {
        private int retryCount = 0;

        @Override
        public void onSuccess(String ssid, List<ApScanItem> aplist) {
            this.retryCount = 0;
            if (FragFabriqDirectStep3.this.handler == null && FragFabriqDirectStep3.this.getActivity() == null) {
                return;
            }
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  requestDeviceAplist onSuccess aplist.size:" + (aplist == null ? 0 : aplist.size()));
            // A null or empty scan is handled like a final failure, leaving the tap-to-refresh
            // text visible and Continue disabled.
            if (aplist == null || aplist.size() <= 0) {
                FragFabriqDirectStep3.this.handler.sendEmptyMessage(0);
                FragFabriqDirectStep3.this.handler.sendEmptyMessage(1);
                FragFabriqDirectStep3.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragFabriqDirectStep3.this.setLoadingState(false);
                    }
                });
                return;
            }
            // A non-empty scan is shown only when connectedSsid is known; otherwise nothing
            // further happens in this path.
            if (FragFabriqDirectStep3.this.connectedSsid != null) {
                FragFabriqDirectStep3.this.showApList(FragFabriqDirectStep3.this.connectedSsid, aplist);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            if (FragFabriqDirectStep3.this.handler == null && FragFabriqDirectStep3.this.getActivity() == null) {
                return;
            }
            // Same limit as the property callback, up to four retries, but each one first sleeps
            // 2000 ms on whatever thread delivered the failure.
            if (this.retryCount <= 3) {
                this.retryCount++;
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
                DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, this);
                return;
            }
            this.retryCount = 0;
            if (error != null) {
                Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  requestDeviceAplist 3 steps onFailed:" + error.getLocalizedMessage());
            }
            FragFabriqDirectStep3.this.handler.sendEmptyMessage(0);
            FragFabriqDirectStep3.this.handler.sendEmptyMessage(1);
            FragFabriqDirectStep3.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    FragFabriqDirectStep3.this.setLoadingState(false);
                }
            });
        }
    };
    /**
     * Runnable with no body; its only use is the removeCallbacks call in onResume.
     */
    Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Final step of Continue: an open network, marked by Encry "NONE", goes straight to
     * FragFabriqDirectConnecting, while any other value, including the empty Encry of the
     * placeholder entry, requires a password.
     */
    private void connectSelectedAp(ApScanItem selectedScan, Activity activity) {
        boolean needsPassword = false;
        if (selectedScan != null && "NONE".equals(selectedScan.Encry)) {
            needsPassword = false;
        }
        else {
            needsPassword = true;
        }
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (device == null) {
            return;
        }
        // Records the selected device's uuid before branching, so it is set on both the open and
        // the secured path.
        this.deviceUuid = device.uuid;
        if (!needsPassword) {
            if (getActivity() == null) {
                return;
            }
            // The host activity's deviceName comes from currentDevice when there is one, otherwise
            // from selectedDevice; the same choice is repeated on the secured path.
            if (WAApplication.sInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
            }
            FragFabriqDirectConnecting frag = new FragFabriqDirectConnecting();
            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
            return;
        }
        // The password is stored under the normalized SSID, matching fillSavedPassword's lookup
        // key.
        String ssid = SsidUtils.normalizeSsid(selectedScan.SSID);
        this.wifiStore.getPassword(ssid);
        Editable passwordEditable = this.passwordInput.getText();
        if (passwordEditable != null) {
            this.password = passwordEditable.toString();
            // Accepts only passwords of five or more characters: "abcde" is saved, put on the host
            // as wifiPassword and moves on, while "abcd" or an empty field only shows the length
            // toast.
            if (!TextUtils.isEmpty(this.password) && this.password.length() >= 5) {
                this.wifiStore.savePassword(ssid, this.password);
                if (WAApplication.sInstance.currentDevice != null) {
                    ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
                } else {
                    ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
                }
                ((LinkDeviceAddActivity) getActivity()).wifiPassword = this.password;
                FragFabriqDirectConnecting frag = new FragFabriqDirectConnecting();
                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
                return;
            }
            WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_5_characters"));
        }
    }

    /**
     * Runs after a list tap: clears the password field for an open network, otherwise fills it
     * from wifiStore or with "" when nothing is stored.
     */
    private void fillSavedPassword() {
        boolean fillPassword = false;
        if (!LinkDeviceAddActivity.selectedApScan.Encry.equals("NONE")) {
            fillPassword = true;
        }
        String password = "";
        if (!fillPassword) {
            password = "";
        } else {
            String ssid = SsidUtils.normalizeSsid(LinkDeviceAddActivity.selectedApScan.SSID);
            String stored = this.wifiStore.getPassword(ssid);
            password = stored == null ? "" : stored;
        }
        TextViewHelper.setText(this.passwordInput, password, 0);
    }

    /**
     * Starts a load; showLoading asks for the waiting dialog, which is skipped while a
     * pull-to-refresh is already showing its own spinner.
     */
    private void refreshApList(boolean showLoading) {
        if (!this.refreshing && showLoading) {
            // The dialog is normally built in onCreate, so this creates one only if that did not
            // happen.
            if (this.loadingDialog == null) {
                this.loadingDialog = new WaitingDialog(getActivity(), R.style.CustomDialog);
                this.loadingDialog.setLabel(ThemeUtils.getLocalizedText("adddevice_Loading____"), ThemeColors.grayLabel);
            }
            this.loadingDialog.show();
        }
        // With no selected device there is nothing to query, so only the spinner and dialog are ended.
        if (WAApplication.sInstance.selectedDevice == null) {
            this.handler.sendEmptyMessage(0);
            this.handler.sendEmptyMessage(1);
            return;
        }
        // Chooses the stage to start from: without a known connected SSID the property query runs
        // first and chains into the scan request itself.
        if (TextUtils.isEmpty(this.connectedSsid)) {
            DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice, this.devicePropertyCallback);
        } else {
            requestApList();
        }
    }

    /**
     * Builds and shows the list on the main thread; the two messages queued first end any spinner
     * and dialog before the posted runnable runs.
     */
    private void showApList(String connectedSsidKey, List<ApScanItem> list) {
        this.handler.sendEmptyMessage(0);
        this.handler.sendEmptyMessage(1);
        final List<ApScanItem> list2 = list;
        final String str = connectedSsidKey;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Passing true enables Continue, shows the list area and hides the refresh text.
                FragFabriqDirectStep3.this.setLoadingState(true);
                FragFabriqDirectStep3.this.apAdapter = new WifiScanAdapter(FragFabriqDirectStep3.this.getActivity());
                boolean hasConnectedSsid = false;
                for (int i = 0; i < list2.size(); i++) {
                    // Compares normalized scan SSIDs with the already-normalized connected SSID to
                    // see whether the device's network appears in the scan.
                    if (str.equals(SsidUtils.normalizeSsid(list2.get(i).SSID))) {
                        hasConnectedSsid = true;
                        break;
                    }
                }
                // The device's current network is missing from the scan: put a placeholder entry on top
                if (!hasConnectedSsid && str != null && str.length() > 0) {
                    // The placeholder's RSSI of 100 sorts it ahead of any entry with a weaker
                    // reading; it is inserted into the caller's list, not a copy.
                    ApScanItem item = new ApScanItem();
                    item.SSID = str;
                    item.BSSID = "00:00:00:00:00:01";
                    item.RSSI = 100;
                    item.Channel = 1;
                    item.Auth = "OPEN";
                    item.Encry = "";
                    list2.add(0, item);
                }
                List<ApScanItem> apscanItemcList = new ArrayList<>();
                for (int i = 0; i < list2.size(); i++) {
                    ApScanItem item2 = list2.get(i);
                    SsidUtils.normalizeSsid(list2.get(i).SSID);
                    // Drops entries whose BSSID WifiUtils.isDeviceMac accepts, so those access
                    // points never reach the list; the normalizeSsid call just above has its
                    // result discarded.
                    if (!WifiUtils.isDeviceMac(list2.get(i).BSSID)) {
                        apscanItemcList.add(item2);
                    }
                }
                ApScanItem[] apscanInets = apscanItemcList.toArray(new ApScanItem[0]);
                // Sort by signal strength, strongest first
                for (int i = 0; i < apscanInets.length; i++) {
                    for (int j = i; j <= apscanInets.length - 1; j++) {
                        if (apscanInets[i].RSSI < apscanInets[j].RSSI) {
                            ApScanItem temp = apscanInets[i];
                            apscanInets[i] = apscanInets[j];
                            apscanInets[j] = temp;
                        } else if (apscanInets[i].RSSI == apscanInets[j].RSSI) {
                            // Equal signal strengths are ordered by SSID in reverse string order:
                            // with two entries at RSSI 60 named "A" and "B", "A".compareTo("B") is
                            // negative, so they swap and "B" is listed first.
                            if (apscanInets[i].SSID.compareTo(apscanInets[j].SSID) < 0) {
                                ApScanItem temp2 = apscanInets[j];
                                apscanInets[j] = apscanInets[i];
                                apscanInets[i] = temp2;
                            }
                        }
                    }
                }
                // The adapter's results are this sorted array, so list positions from item clicks
                // index into the same order.
                FragFabriqDirectStep3.this.apAdapter.setScanResults(Arrays.asList(apscanInets));
                // The connected SSID is handed to the adapter as well as being used by
                // selectCurrentAp below.
                FragFabriqDirectStep3.this.apAdapter.setCurrentSsid(str);
                ((Activity) FragFabriqDirectStep3.this.apList.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the adapter before selectCurrentAp is required, because that
                        // method reads its items back from apList.getAdapter().
                        FragFabriqDirectStep3.this.apList.setAdapter(FragFabriqDirectStep3.this.apAdapter);
                        FragFabriqDirectStep3.this.selectCurrentAp();
                    }
                });
            }
        });
    }

    /**
     * Uses the shared apListCallback, so its retry count carries over between loads.
     */
    private void requestApList() {
        DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, this.apListCallback);
    }

    /**
     * The flag means the list is ready: true shows the list and enables Continue, false hides the
     * list and shows the refresh text instead.
     */
    private void setLoadingState(boolean visible) {
        this.continueButton.setEnabled(visible);
        this.refreshLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        this.refreshText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Preselects the device's current network: the comparison uses stripQuotes on both normalized
     * names, so a quoted and an unquoted form of the same SSID still match.
     */
    private void selectCurrentAp() {
        List<ApScanItem> list = ((WifiScanAdapter) this.apList.getAdapter()).getScanResults();
        // The loop does not stop at a match, so when several entries match, the last one remains
        // selected and its saved password fills the field.
        for (ApScanItem item : list) {
            String scanSsid = SsidUtils.normalizeSsid(item.SSID);
            if (this.connectedSsid != null) {
                String normalizedConnected = SsidUtils.normalizeSsid(this.connectedSsid);
                if (WAApplication.stripQuotes(normalizedConnected).equals(WAApplication.stripQuotes(scanSsid))) {
                    LinkDeviceAddActivity.selectedApScan = item;
                    int index = list.indexOf(item);
                    View firstChild = this.apList.getChildAt(0);
                    // Keeps the first visible row's pixel offset so that scrolling to the selected
                    // row does not jump the viewport.
                    int top = firstChild == null ? 0 : firstChild.getTop();
                    this.apList.setItemChecked(index, true);
                    this.apList.setSelectionFromTop(index, top);
                    String password = null;
                    if (LinkDeviceAddActivity.selectedApScan != null) {
                        // This lookup uses the raw SSID from the scan item, the same key the
                        // Continue button writes to savedPasswords.
                        password = this.savedPasswords.getPassword(LinkDeviceAddActivity.selectedApScan.SSID);
                    }
                    if (password != null && this.passwordInput != null) {
                        TextViewHelper.setText(this.passwordInput, password, 0);
                    }
                }
            } else {
                // With no known connected SSID, any earlier selection is cleared, and no row is
                // checked.
                LinkDeviceAddActivity.selectedApScan = null;
            }
        }
    }

    /**
     * Wires all listeners; it relies on initView having found the views, which is why onCreateView
     * calls it second.
     */
    public void bindSlots() {
        if (this.refreshText != null) {
            this.refreshText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The phone must still be joined to the device's own network, since the list
                    // and configuration calls go through that link; otherwise only a reconnect
                    // toast is shown.
                    String ssidInTui = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                    if (!LinkDeviceAddActivity.deviceSsid.equals(ssidInTui)) {
                        String title = new StringBuilder(String.valueOf(ThemeUtils.getLocalizedText("adddevice_Please_reconnect"))).append(" ").append(LinkDeviceAddActivity.deviceSsid).append(" ").toString();
                        Toast.makeText(FragFabriqDirectStep3.this.getActivity(), new StringBuilder(String.valueOf(title)).append(ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process")).toString(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    FragFabriqDirectStep3.this.refreshApList(true);
                }
            });
        }
        this.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FragFabriqDirectStep3.this.navigateBackStep();
            }
        });
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Setting the flag before the delayed reload means refreshApList(false) skips
                    // the dialog, and message 0 later clears it again.
                    FragFabriqDirectStep3.this.refreshing = true;
                    FragFabriqDirectStep3.this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FragFabriqDirectStep3.this.refreshApList(false);
                        }
                    }, 500);
                }
            });
        }
        this.apList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
                // Reads the item from the adapter's sorted results by the clicked position, and
                // stores it in the static shared with the host activity.
                LinkDeviceAddActivity.selectedApScan = ((WifiScanAdapter) FragFabriqDirectStep3.this.apList.getAdapter()).getScanResults().get(index);
                FragFabriqDirectStep3.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FragFabriqDirectStep3.this.fillSavedPassword();
                    }
                });
            }
        });
        if (this.continueButton != null) {
            this.continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Same network check as the refresh text; nothing proceeds unless the phone's
                    // current SSID, unquoted, equals deviceSsid.
                    String ssidInTui = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                    if (!LinkDeviceAddActivity.deviceSsid.equals(ssidInTui)) {
                        String title = new StringBuilder(String.valueOf(ThemeUtils.getLocalizedText("adddevice_Please_reconnect"))).append(" ").append(LinkDeviceAddActivity.deviceSsid).append(" ").toString();
                        Toast.makeText(FragFabriqDirectStep3.this.getActivity(), new StringBuilder(String.valueOf(title)).append(ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process")).toString(), Toast.LENGTH_LONG).show();
                    } else if (LinkDeviceAddActivity.selectedApScan != null) {
                        Editable passwordEditable = FragFabriqDirectStep3.this.passwordInput.getText();
                        String password = "";
                        if (passwordEditable != null) {
                            password = passwordEditable.toString();
                        }
                        if (LinkDeviceAddActivity.selectedApScan != null) {
                            // Whatever was typed, even an empty or too-short value, is saved to
                            // savedPasswords before connectSelectedAp checks the length.
                            FragFabriqDirectStep3.this.savedPasswords.savePassword(LinkDeviceAddActivity.selectedApScan.SSID, password);
                        }
                        FragFabriqDirectStep3.this.connectSelectedAp(LinkDeviceAddActivity.selectedApScan, FragFabriqDirectStep3.this.activity);
                    }
                }
            });
        }
        if (this.pwdToggle != null) {
            this.pwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changing the input type keeps focus on the field and moves the cursor to the
                    // end, so the user can keep typing after toggling visibility.
                    FragFabriqDirectStep3.this.hideKeyboard();
                    if (isChecked) {
                        // Checked shows the password in plain text; unchecked masks it again.
                        FragFabriqDirectStep3.this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        FragFabriqDirectStep3.this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    FragFabriqDirectStep3.this.passwordInput.requestFocus();
                    FragFabriqDirectStep3.this.passwordInput.setSelection(FragFabriqDirectStep3.this.passwordInput.getText().toString().length());
                }
            });
        }
    }

    /**
     * Sets up the password store, wifi helper and theme; this must run after initView because
     * updateTheme writes to views found there.
     */
    public void initUtils() {
        this.device = WAApplication.sInstance.selectedDevice;
        updateTheme();
        this.wifiStore = new WifiPasswordStore(getActivity());
        this.wifiHelper = new WifiHelper(getActivity());
        ActivityUtils.setupActivity(getActivity());
    }

    /**
     * Looks up every view from rootView, sets localized labels and starts the first load with the
     * waiting dialog.
     */
    public void initView() {
        this.bgImage = (ImageView) this.rootView.findViewById(R.id.vimg1);
        this.refreshText = (TextView) this.rootView.findViewById(R.id.tv_refresh);
        this.bgLayout = (RelativeLayout) this.rootView.findViewById(R.id.relayout_bg);
        this.refreshLayout = (RefreshLayout) this.rootView.findViewById(R.id.swipe_layout);
        this.apList = (ListView) this.rootView.findViewById(R.id.vlist);
        this.passwordHint = (TextView) this.rootView.findViewById(R.id.password_hint);
        this.labelText = (TextView) this.rootView.findViewById(R.id.txt_lable1);
        // Hides the base class's previous and next controls, since this step moves forward only
        // through Continue and back through Cancel.
        showPrevViewInVisible(this.rootView, false);
        showNextViewInVisible(this.rootView, false);
        setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("SETUP"));
        this.passwordInput = (EditText) this.rootView.findViewById(R.id.input_password);
        this.continueButton = (Button) this.rootView.findViewById(R.id.setting_pwd);
        this.cancelText = (TextView) this.rootView.findViewById(R.id.vtxt_cancel);
        this.pwdToggle = (ToggleButton) this.rootView.findViewById(R.id.pwd_shower);
        this.continueButton.setText(ThemeUtils.getLocalizedText("CONTINUE"));
        this.cancelText.setText(ThemeUtils.getLocalizedText("Cancel Setup"));
        this.passwordInput.setHint(ThemeUtils.getLocalizedText("Password"));
        this.passwordHint.setText(ThemeUtils.getLocalizedText("Please enter your password..."));
        this.labelText.setText(ThemeUtils.getLocalizedText("Select your wifi network."));
        // The first load starts here, before initUtils, so wifiStore is still null while it runs;
        // it is only read later in click paths.
        refreshApList(true);
    }

    protected void hideKeyboard() {
        // "input_method" is the system service name for the InputMethodManager, and flag 2 is
        // HIDE_NOT_ALWAYS, which leaves a keyboard the user forced open.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 2);
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the password box stays visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // savedPasswords and the waiting dialog are created here, before any view exists, so
        // refreshApList normally finds the dialog ready.
        this.savedPasswords = new WifiPasswordStore(getActivity());
        this.loadingDialog = new WaitingDialog(getActivity(), R.style.CustomDialog);
        this.loadingDialog.setLabel(ThemeUtils.getLocalizedText("adddevice_Loading____"), ThemeColors.grayLabel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations and reused, but initView and the
        // listeners still run again each time.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_step3, null);
        }
        this.activity = getActivity();
        initView();
        bindSlots();
        initUtils();
        // Base-class wiring of the step's previous and next controls runs last, once the views and
        // utilities exist.
        bindSlots4StepPrevNext(this.rootView);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragFabriqDirectStep3 onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops every pending message and Runnable, including a delayed pull-to-refresh reload and
        // any queued dialog dismissal. If anything was pending, a quiet reload is started again.
        if (!(this.handler == null || getActivity() == null)) {
            // Checks only messages 0 and 1 for pending work; a queued Runnable by itself does not
            // trigger the quiet reload.
            boolean pending = this.handler.hasMessages(0) || this.handler.hasMessages(1);
            this.handler.removeCallbacksAndMessages(null);
            this.handler.removeCallbacks(this.emptyTask);
            if (pending) {
                refreshApList(false);
            }
        }
    }

    /**
     * Does nothing until rootView exists; when it does, it recolours the text, header and bottom
     * bar and loads the themed step image.
     */
    public void updateTheme() {
        if (this.rootView != null) {
            this.passwordInput.setTextColor(ThemeColors.whiteBg);
            setStepBottomBackground(this.rootView, new ColorDrawable(ThemeColors.darkBg));
            setHeaderTextColor(this.rootView, ThemeColors.whiteHighlight);
            Drawable img10 = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "deviceaddflow_setup_fabriq_3of4");
            if (img10 != null) {
                this.bgImage.setImageDrawable(img10);
            } else {
                this.bgImage.setBackgroundColor(this.resources.getColor(R.color.transparent));
            }
        }
    }

    @Override
    public void wifiContented() {
        Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  wifiContented...");
        // While the app is marked offline, the reconnect toast is shown and no reload starts.
        if (WAApplication.sInstance.isOffline) {
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  is not acme wifi");
            String title = new StringBuilder(String.valueOf(ThemeUtils.getLocalizedText("adddevice_Please_reconnect"))).append(" ").append(LinkDeviceAddActivity.deviceSsid).append(" ").toString();
            Toast.makeText(getActivity(), new StringBuilder(String.valueOf(title)).append(ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process")).toString(), Toast.LENGTH_LONG).show();
            return;
        }
        String ssidInTui = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
        // A callback about reconnecting to the device's own network triggers a quiet reload
        // without the dialog; any other network gets the reconnect toast.
        if (LinkDeviceAddActivity.deviceSsid.equals(ssidInTui)) {
            Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  is correct acme wifi");
            refreshApList(false);
            return;
        }
        Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  is not correct acme wifi");
        String title = new StringBuilder(String.valueOf(ThemeUtils.getLocalizedText("adddevice_Please_reconnect"))).append(" ").append(LinkDeviceAddActivity.deviceSsid).append(" ").toString();
        Toast.makeText(getActivity(), new StringBuilder(String.valueOf(title)).append(ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process")).toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void wifiDiscontented() {
        // Losing wifi is only logged; the screen stays as it is until the next connection callback
        // or user action.
        Logger.e("DIRECT-LINK", " FragFabriqDirectStep3  wifiDiscontented...");
    }
}
