/*
 * Shows the Wi-Fi networks that the selected device has scanned, so the user can pick the one the
 * device should join, then moves the add-device flow to either a password step or a connecting
 * step. Creating the view finds the widgets, starts a scan through
 * DeviceSettingAction.getApScanList, and wires the swipe-to-refresh, list and Continue listeners.
 * The scan callback retries on failure, and passes a non-empty result to showAplist. showAplist
 * pins the device's current network, drops entries whose BSSID passes WifiUtils.isDeviceMac, sorts
 * the rest and fills the adapter. The choice is handed to the next step through the static
 * LinkDeviceAddActivity.selectedApScan field.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.settings.ThemeColors;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger;

import app.dialog.WaitingDialog;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

public class FragDirectEZ3SelectIntentWiFi extends FragDirectLinkBase {
    View rootView;
    TextView tvLabel1;
    TextView tvLabel2;
    ListView listView;
    Button continueButton;
    WifiScanAdapter adapter;
    DeviceItem deviceItem = null;
    RefreshLayout refreshLayout;
    /**
     * True while a swipe-to-refresh scan is running; it stops refreshAplist from opening the
     * loading view over the swipe spinner, and message 0 clears it.
     */
    boolean refreshing = false;
    /**
     * Normalized SSID of the network the device is on now; it starts empty, so no placeholder row
     * is pinned until a real value is read.
     */
    private String connectedSsid = "";
    WaitingDialog loadingDialog = null;

    /**
     * Bound to the main looper, so scan callbacks can post messages and runnables here and have
     * the view changes run on the main thread, whatever thread they come from.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 ends a swipe-to-refresh: it clears the flag and stops the spinner, if
                // the layout has been found.
                case 0:
                    refreshing = false;
                    SwipeRefreshLayout layout = refreshLayout;
                    if (layout != null) {
                        layout.setRefreshing(false);
                    }
                    break;
                // Message 1 closes the loading view; the early exits, the give-up paths and the
                // end of showAplist all send it.
                case 1:
                    dismissLoadingView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the first index whose normalized SSID equals the normalized target, or -1 for a null
     * or empty list or no match; the adapter uses -1 to mean nothing is selected.
     */
    private int findSsidIndex(List<ApScanItem> scanResults, String targetSSID) {
        if (scanResults == null || scanResults.size() == 0)
            return -1;

        for (int i = 0; i < scanResults.size(); i++) {
            ApScanItem apItem = scanResults.get(i);
            String ssid = SsidUtils.normalizeSsid(targetSSID);
            String ssid1 = SsidUtils.normalizeSsid(apItem.SSID);
            if (ssid.equals(ssid1))
                return i;
        }

        return -1;
    }

    DeviceSettingAction.DevicePropertyCallback devicePropertyCallback = new DeviceSettingAction.DevicePropertyCallback() {
        private int retryCount = 0;

        @Override
        public void onSuccess(String arg0, DeviceProperty arg1) {
            retryCount = 0;
            connectedSsid = SsidUtils.normalizeSsid(arg1.essid);
            Logger.e("DIRECT-LINK", FragDirectEZ3SelectIntentWiFi.this.getClassName() + " requestDeviceProperty onSuccess: " + connectedSsid);
            requestAplist();
        }

        @Override
        public void onFailure(Throwable arg0) {

            if (uiHandler == null && getActivity() == null) {
                return;
            }
            if (retryCount <= 3) {
                retryCount++;
                DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice, this);
            } else {
                Logger.e("DIRECT-LINK", FragDirectEZ3SelectIntentWiFi.this.getClassName() + " requestDeviceProperty onFailed > 3 " + arg0.getLocalizedMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uiHandler.sendEmptyMessage(0);
                        uiHandler.sendEmptyMessage(1);
                        setRefreshVisible(false);
                    }
                });
            }
        }
    };

    /**
     * Receives the device's scan results; its retry counter lives in this single instance, so it
     * carries over between requests until a success or a give-up resets it.
     */
    DeviceSettingAction.ApScanCallback aplistCallback = new DeviceSettingAction.ApScanCallback() {
        private int retryCount = 0;

        @Override
        public void onSuccess(String arg0, List<ApScanItem> arg1) {
            retryCount = 0;
            if (uiHandler == null && getActivity() == null) {
                return;
            }
            // A null list is logged as size 0 and, like an empty list, takes the branch that stops
            // the spinner, closes the loading view and hides the list layout.
            int size = arg1 == null ? 0 : arg1.size();
            Logger.e("DIRECT-LINK", getClassName() + " requestDeviceAplist onSuccess aplist.size:" + size);
            if (arg1 != null && arg1.size() > 0) {
                if (connectedSsid != null)
                    showAplist(connectedSsid, arg1);
            } else {
                uiHandler.sendEmptyMessage(0);
                uiHandler.sendEmptyMessage(1);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshVisible(false);
                    }
                });
            }
        }

        @Override
        public void onFailure(Throwable arg0) {

            if (uiHandler == null && getActivity() == null) {
                return;
            }
            // The count is tested before it is raised, so failures with counts 0 to 3 each trigger
            // a new request, four retries in all, and the fifth failure gives up.
            if (retryCount <= 3) {
                retryCount++;
                try {
                    // Pauses the thread that delivered the failure for two seconds before asking
                    // the device to scan again.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, this);
            } else {
                // Resetting here lets a later manual refresh get its full four retries again.
                retryCount = 0;
                Logger.e("DIRECT-LINK", getClassName() + " requestDeviceAplist onFailed > 3 " + arg0.getLocalizedMessage());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshVisible(false);
                        uiHandler.sendEmptyMessage(0);
                        uiHandler.sendEmptyMessage(1);
                    }
                });
            }

        }
    };

    /**
     * Starts a scan of the selected device; dialog opens the loading view, but only when no swipe
     * refresh is already showing its own spinner.
     */
    private void refreshAplist(boolean dialog) {
        if (!refreshing && dialog) {
            showLoadingView(ThemeUtils.getLocalizedText("adddevice_Loading____"));
        }
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        // With no selected device there is nothing to scan, so both messages are sent to clear the
        // spinner and the loading view.
        if (device == null) {
            uiHandler.sendEmptyMessage(0);
            uiHandler.sendEmptyMessage(1);
            return;
        }
        // Reads the current SSID from the device's cached status before scanning, so showAplist
        // can mark and pin it.
        connectedSsid = SsidUtils.normalizeSsid(device.devStatus.essid);
        Logger.e("DIRECT-LINK", getClassName() + "requestDeviceAplist:" + connectedSsid);
        requestAplist();
    }

    /**
     * Runs the list building on the main thread through uiHandler; the list it receives is changed
     * in place when the placeholder row is inserted.
     */
    private void showAplist(final String connectedSsid, final List<ApScanItem> list) {
        uiHandler.sendEmptyMessage(0);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // A scan that came back with entries makes the list layout visible again after a
                // failed or empty scan hid it.
                setRefreshVisible(true);
                boolean hasCurrentDevice = false;
                for (int i = 0; i < list.size(); i++) {
                    ApScanItem apItem = list.get(i);
                    String ssid1 = apItem.SSID;
                    String ssid = SsidUtils.normalizeSsid(ssid1);
                    if (connectedSsid.equals(ssid)) {
                        hasCurrentDevice = true;
                        break;
                    }
                }

                // Put the device's current network at the top when the scan missed it
                if (!hasCurrentDevice) {
                    String sss = connectedSsid;
                    // An empty or null current SSID means the device has no known network, so no
                    // placeholder is added.
                    if (sss != null && sss.length() > 0) {
                        ApScanItem ap = new ApScanItem();
                        ap.SSID = connectedSsid;
                        ap.BSSID = "00:00:00:00:00:01";
                        // RSSI 100 puts the placeholder ahead of every entry with a lower RSSI
                        // once sorted; it then goes through the same BSSID filter as the rest.
                        ap.RSSI = 100;
                        ap.Channel = 1;
                        ap.Auth = "OPEN";
                        ap.Encry = "";
                        list.add(0, ap);
                    }
                }
                // Leave out access points whose BSSID belongs to a device
                List<ApScanItem> nonDeviceAps = new ArrayList<ApScanItem>();
                for (int i = 0; i < list.size(); i++) {
                    ApScanItem apItem = list.get(i);
                    String ssid1 = apItem.SSID;
                    String ssid = SsidUtils.normalizeSsid(ssid1);
                    String ss = list.get(i).BSSID;
                    // Entries whose BSSID passes isDeviceMac are skipped; only the else branch
                    // keeps an entry.
                    if (WifiUtils.isDeviceMac(ss)) {

                    } else {
                        nonDeviceAps.add(apItem);
                    }
                }
                // Sort by signal strength, then by SSID
                ApScanItem[] arryAps = nonDeviceAps.toArray(new ApScanItem[0]);
                // Exchange sort: after pass i, slot i holds the best entry among i to the end.
                // Example: RSSI values -70, -50, -60 end up as -50, -60, -70.
                for (int i = 0; i < arryAps.length; i++) {
                    for (int j = i; j <= arryAps.length - 1; j++) {
                        if (arryAps[i].RSSI < arryAps[j].RSSI) {
                            ApScanItem apTmp = arryAps[i];
                            arryAps[i] = arryAps[j];
                            arryAps[j] = apTmp;
                        } else if (arryAps[i].RSSI == arryAps[j].RSSI) {
                            if ((arryAps[i].SSID).compareTo(arryAps[j].SSID) < 0) {
                                ApScanItem apTmp = arryAps[j];
                                arryAps[j] = arryAps[i];
                                arryAps[i] = apTmp;
                            }
                        }
                    }
                }
                adapter.setScanResults(Arrays.asList(arryAps));
                adapter.setCurrentSsid(connectedSsid);
                // The selected index is searched in the adapter's stored list, so it matches the
                // order that was just sorted.
                adapter.setSelectedIndex(findSsidIndex(adapter.getScanResults(), connectedSsid));

                ((Activity) listView.getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        listView.setAdapter(adapter);
                        selectConnectedItem();
                    }
                });
                // The loading view is closed once the list has been built.
                uiHandler.sendEmptyMessage(1);

            }
        });
    }

    private void requestAplist() {
        DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, aplistCallback);
    }

    /**
     * INVISIBLE rather than GONE keeps the layout's space, so the screen does not jump when a scan
     * fails.
     */
    private void setRefreshVisible(boolean flag) {
        refreshLayout.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Checks and scrolls to each row whose SSID, normalized and stripped of quotes, matches the
     * current network; if several match, the last one stays in selectedApScan.
     */
    private void selectConnectedItem() {
        WifiScanAdapter adapter = (WifiScanAdapter) listView.getAdapter();
        List<ApScanItem> apItems = adapter.getScanResults();
        for (ApScanItem apItem : apItems) {
            String ssid = apItem.SSID;
            ssid = SsidUtils.normalizeSsid(ssid);
            if (connectedSsid != null && WAApplication.stripQuotes(SsidUtils.normalizeSsid(connectedSsid)).equals(WAApplication.stripQuotes(ssid))) {
                LinkDeviceAddActivity.selectedApScan = apItem;
                int index = apItems.indexOf(apItem);
                int scrollHeight = 0;
                // Keeps the first visible row's current top offset, so the jump to the matched row
                // keeps the same pixel offset.
                if (listView.getChildAt(0) != null) {
                    scrollHeight = listView.getChildAt(0).getTop();
                }
                listView.setItemChecked(index, true);
                listView.setSelectionFromTop(index, scrollHeight);
            }

        }

    }


    /**
     * Builds a pressed and normal tint for the Continue button background and applies it to the
     * drawable returned by mutateDrawable, not to base.
     */
    private void styleContinueButton() {
        ColorStateList selectorPressed =
                ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable base = getResources().getDrawable(R.drawable.btn_background);
        Drawable mutated = ThemeUtils.mutateDrawable(base);
        if (selectorPressed != null) {
            mutated = ThemeUtils.tintDrawable(mutated, selectorPressed);
        }
        // Gives up without styling if the tint step returned no drawable or the button was never
        // found.
        if (mutated == null || continueButton == null) return;
        // Bounds come from the base drawable's minimum size, so the tinted copy keeps the
        // original's dimensions.
        mutated.setBounds(0, 0, base.getMinimumWidth(), base.getMinimumHeight());
        continueButton.setBackground(mutated);
        continueButton.setTextColor(ThemeColors.whiteDivider);
    }

    /**
     * Registers the listeners; it runs after initView, which must already have found listView and
     * continueButton, since they are used without null checks.
     */
    public void bindSlots() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshing = true;
                    // The half-second delay starts the scan without the loading view; the
                    // refreshing flag set above also suppresses it.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshAplist(false);
                        }
                    }, 500);
                }
            });
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row stores that access point for the next step and redraws the list so
                // the adapter can show the new selection.
                WifiScanAdapter adapter = (WifiScanAdapter) listView.getAdapter();
                ApScanItem item = adapter.getScanResults().get(position);
                LinkDeviceAddActivity.selectedApScan = item;
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue does nothing until a row is selected, since the adapter reports -1 when
                // there is no selection.
                if (adapter.getSelectedIndex() == -1)
                    return;

                if (getActivity() == null) {
                    return;
                }
                // The phone's current SSID is stripped of quotes before it is compared with the
                // device's own network name.
                String wifiInfo = WifiUtils.getWifiInfo().getSSID();
                wifiInfo = WAApplication.stripQuotes(wifiInfo);

                // The phone must still be joined to the device's network to go on; otherwise a
                // toast asks the user to reconnect and the step stays put.
                if (!LinkDeviceAddActivity.deviceSsid.equals(wifiInfo)) {
                    String title = ThemeUtils.getLocalizedText("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.deviceSsid + " ";
                    String text = ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process");
                    title += text;
                    WAApplication.sInstance.showToast(getActivity(), true, title);
                    return;
                }
                // Only an access point whose Encry field is exactly "NONE" skips the password
                // step; any other value asks for a password.
                if (LinkDeviceAddActivity.selectedApScan.Encry.equals("NONE")) {

                    // The device name for the connecting step comes from currentDevice when set,
                    // otherwise from selectedDevice.
                    if (WAApplication.sInstance.currentDevice != null) {
                        ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
                    } else {
                        ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
                    }
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECTING);
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD);
                }
            }
        });
    }

    /**
     * Runs after initView: it colours the labels, themes the step and styles the Continue button.
     */
    public void initUtils() {
        deviceItem = WAApplication.sInstance.selectedDevice;
        if (tvLabel1 != null) tvLabel1.setTextColor(ThemeColors.whiteBg);
        if (tvLabel2 != null) tvLabel2.setTextColor(ThemeColors.grayHint);
        applyThemeToStep(rootView);
        styleContinueButton();
    }

    public void initView() {
        tvLabel1 = (TextView) rootView.findViewById(R.id.tv_label1);
        tvLabel2 = rootView.findViewById(R.id.tv_label2);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Speaker_network").toUpperCase());
        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
        // The adapter is made once per fragment and reused when the view is built again, so a new
        // view starts with the old list until the scan returns.
        if (adapter == null) {
            adapter = new WifiScanAdapter(getActivity());
        }
        if (tvLabel1 != null) {
            TextViewHelper.setText(tvLabel1, ThemeUtils.getLocalizedText("adddevice_Please_choose_from_the_list_of_available_networks"), 0);
        }
        if (tvLabel2 != null) {
            String devAddTitle = ThemeUtils.getLocalizedText("title_dev_add");
            String label2Template = ThemeUtils.getLocalizedText("adddevice_____requires_a_2_4GHz_network_");
            // The template's format placeholder is filled with the localized title_dev_add text.
            String label2Text = String.format(label2Template, devAddTitle);
            TextViewHelper.setText(tvLabel2, label2Text, 0);
        }
        // Each time the view is set up, a new scan starts with the loading view shown.
        refreshAplist(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog is created once per fragment instance, before any view exists, with
        // the same localized loading label used in refreshAplist.
        loadingDialog = new WaitingDialog(getActivity(), R.style.CustomDialog);
        loadingDialog.setLabel(ThemeUtils.getLocalizedText("adddevice_Loading____"), ThemeColors.grayLabel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and reused, inflated with a null parent so it is not attached
        // to the container here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_select_intent_wifi, null);
        }
        // The order matters: initView finds the widgets and starts the scan, bindSlots wires
        // listeners to those widgets, and initUtils styles them.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }
}
