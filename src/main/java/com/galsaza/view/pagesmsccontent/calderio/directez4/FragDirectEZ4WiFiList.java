/*
 * Shows the Wi-Fi networks from the selected device's own access-point scan and preselects the
 * network the device is already set to. On Continue, it moves the hosting activity to the
 * connecting step for open networks or to the password step otherwise. onCreateView builds the
 * views, then runs initView (which starts the first load), bindSlots and initUtils in that order.
 * Loading goes from refreshApList to either the activity-scoped APViewModel's cached list or
 * requestApList, then through scheduleApListUpdate to applyApList on the main thread, which fills
 * the WifiScanAdapter and selects the matching row. The chosen entry is shared with the activity
 * through the static LinkDeviceAddActivity.selectedApScan, and the main-looper handler ends
 * pull-to-refresh (message 0) and closes the loading dialog (message 1).
 */
package com.galsaza.view.pagesmsccontent.calderio.directez4;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.WaitingDialog;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.FragOtherNetwork;
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel.APViewModel;

import device.label.DeviceLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger;

public class FragDirectEZ4WiFiList extends FragDirectLinkBase {
    View rootView;
    ListView listView;
    Button continueButton;
    WifiScanAdapter adapter;
    RefreshLayout refreshLayout;

    TextView labelView;
    TextView otherNetworkView;
    DeviceItem selectedDevice = null;

    /**
     * True from a pull-to-refresh gesture until message 0 clears it; refreshApList reads it to
     * choose between the reconnect check and the cached-list path.
     */
    boolean refreshing = false;

    /**
     * Decoded SSID the list should preselect, set by each refreshApList call that finds a selected
     * device.
     */
    private String selectedSsid = "";
    WaitingDialog loadingDialog = null;

    private APViewModel apViewModel;

    /**
     * Bound to the main looper so scan callbacks can reach views through it; message 0 ends the
     * refresh state, message 1 hides the loading dialog, and any other code is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    refreshing = false;
                    // 刷新
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case 1:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the index of the first entry whose decoded SSID equals either the decoded or the raw
     * ssid argument, or -1 for a null or empty list or no match; applyApList stores the result as
     * the adapter's selected row.
     */
    private int findSsidIndex(List<ApScanItem> list, String ssid) {
        int index = -1;

        if (list != null && list.size() != 0) {
            for (int n = 0; n < list.size(); ++n) {
                ApScanItem q = list.get(n);
                String wifiSsid = SsidUtils.decode(ssid);
                String qSsid = SsidUtils.decode(q.SSID);
                if (wifiSsid.equals(qSsid) || TextUtils.equals(ssid, qSsid)) {
                    return n;
                }
            }
        }

        return index;
    }

    // 拉列表刷新
    private void startRefresh() {
        // Set before the delayed load so refreshApList takes the reconnect-check branch instead of
        // reusing the cached view-model list.
        refreshing = true;

        // The load starts 500 ms after the gesture and runs on the main thread.
        handler.postDelayed(this::refreshApListNow, 500);

    }

    private void refreshApListNow() {
        refreshApList(false);
    }

    // 点击其他网络
    private void onOtherNetworkClick(View view) {
        if (getActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) getActivity()).showFragment(new FragOtherNetwork(), true);
    }

    // 点击AP item
    private void onApItemClick(
            AdapterView<?> adapterView,
            View view,
            int position,
            long id
    ) {
        // The selection goes both to the static activity field read by onContinueClick and to the
        // adapter, so the row is marked when the list redraws.
        WifiScanAdapter scanAdapter = (WifiScanAdapter) listView.getAdapter();
        LinkDeviceAddActivity.selectedApScan = scanAdapter.getScanResults().get(position);
        scanAdapter.setSelectedIndex(position);
        scanAdapter.notifyDataSetChanged();
    }

    // 点击Continue
    private void onContinueClick(View view) {
        // -1 means no row is selected, either because nothing was tapped or because findSsidIndex
        // found no match.
        if (adapter.getSelectedIndex() == -1) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        String currSsid = WiFiUtils.getConnectedSsid();
        // The phone must still be joined to the device's own access point; otherwise a toast asks
        // the user to reconnect and the step does not advance.
        if (!LinkDeviceAddActivity.deviceApSsid.equals(currSsid)) {
            String strTitle = ThemeUtils.getLocalizedText("adddevice_Please_reconnect");
            strTitle += " " + LinkDeviceAddActivity.deviceApSsid + " ";
            strTitle += ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process");
            WAApplication.sInstance.showToast(getActivity(), true, strTitle);
            return;
        }
        // Only an Encry of exactly NONE skips the password step, so the placeholder hidden-network
        // entry built in applyApList, whose Encry is empty, goes to the password step. For open
        // networks the device name comes from currentDevice, falling back to selectedDevice.
        if (LinkDeviceAddActivity.selectedApScan.Encry.equals("NONE")) {
            if (WAApplication.sInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getActivity()).deviceName =
                        WAApplication.sInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getActivity()).deviceName =
                        WAApplication.sInstance.selectedDevice.Name;
            }
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECTING);
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD);
        }
    }

    private void refreshAdapter() {
        // Reattaching the adapter redraws the list before selectCurrentSsid checks and scrolls to
        // the matching row.
        listView.setAdapter(adapter);
        selectCurrentSsid();
    }

    private void applyApList(List apList, String wifiSsid) {
        // Makes the list visible again in case resetLoadingState hid it after failed scans.
        setLoadingVisible(true);

        boolean getCurrSsid = false;
        for (int i = 0; i < apList.size(); ++i) {
            String ap = ((ApScanItem) apList.get(i)).SSID;
            ap = SsidUtils.decode(ap);
            if (wifiSsid.equals(ap)) {
                getCurrSsid = true;
                break;
            }
        }
        // A target SSID missing from the decoded scan results is treated as a hidden network, and
        // a placeholder entry is put at the front so it can still be chosen. For example, if the
        // device's essid is absent from the scan, the list gains one entry with that SSID, OPEN
        // auth and RSSI 100.
        if (!getCurrSsid) {
            // 判断 当前的ssid 是不是 隐藏热点的ssid
            if (wifiSsid != null && wifiSsid.length() > 0) {

                ApScanItem item = new ApScanItem();
                item.SSID = wifiSsid;
                item.BSSID = "00:00:00:00:00:01";
                // RSSI 100 puts this entry ahead of any entry with a lower RSSI after the sort
                // below.
                item.RSSI = 100;
                item.Channel = 1;
                item.Auth = "OPEN";
                item.Encry = "";

                apList.add(0, item);
            }
        }

        List<ApScanItem> list = new ArrayList<>();
        for (int i = 0; i < apList.size(); i++) {
            ApScanItem item = (ApScanItem) apList.get(i);
            String SSID = SsidUtils.decode(((ApScanItem) apList.get(i)).SSID);
            // Entries whose BSSID WifiUtils.isDeviceMac flags as a device MAC are left out of the list the user
            // sees.
            if (WifiUtils.isDeviceMac(((ApScanItem) apList.get(i)).BSSID)) {
                continue;
            }
            list.add(item);
        }

        // Sort by signal strength, equal strength by SSID
        ApScanItem[] arrayItem = list.toArray(new ApScanItem[]{});
        int compareLength = arrayItem.length;
        // Exchange sort: each pass moves the remaining entry with the highest RSSI to position i,
        // and on equal RSSI the one whose SSID compares greater, so ties come out in descending
        // string order. Example: (-40,"A"), (-40,"B"), (-70,"C") ends as B, A, C.
        for (int i = 0; i < compareLength; i++) {
            for (int j = i; j <= arrayItem.length - 1; j++) {
                if (arrayItem[i].RSSI < arrayItem[j].RSSI) {
                    ApScanItem temp = arrayItem[i];
                    arrayItem[i] = arrayItem[j];
                    arrayItem[j] = temp;
                } else if (arrayItem[i].RSSI == arrayItem[j].RSSI) {
                    if (arrayItem[i].SSID.compareTo(arrayItem[j].SSID) < 0) {
                        ApScanItem temp = arrayItem[j];
                        arrayItem[j] = arrayItem[i];
                        arrayItem[i] = temp;
                    }
                }
            }
        }
        adapter.setScanResults(Arrays.asList(arrayItem));
        adapter.setCurrentSsid(wifiSsid);
        // The index is found in the filtered, sorted list, so it matches the row positions the
        // adapter shows.
        adapter.setSelectedIndex(findSsidIndex(adapter.getScanResults(), wifiSsid));

        ((Activity) listView.getContext()).runOnUiThread(() -> refreshAdapter());

        handler.sendEmptyMessage(1);
    }

    private void refreshApList(final boolean load) {
        // With no selected device there is nothing to scan, so only the loading dialog is closed.
        if (WAApplication.sInstance.selectedDevice == null) {
            handler.sendEmptyMessage(1);
            return;
        }

        String ssid = "";
        if (LinkDeviceAddActivity.selectedApScan != null) {
            ssid = LinkDeviceAddActivity.selectedApScan.SSID;
        }

        // An empty or missing SSID on the activity's selection falls back to the SSID the device
        // reports in its status.
        if (TextUtils.isEmpty(ssid)) {
            selectedSsid = WAApplication.sInstance.selectedDevice.devStatus.essid;
        } else {
            selectedSsid = ssid;
        }
        selectedSsid = SsidUtils.decode(selectedSsid);
        // On pull-to-refresh, a new scan is requested only while the phone is still on the
        // device's access point; otherwise the spinner stops and the user is asked to reconnect.
        if (refreshing) {
            String currSsid = WiFiUtils.getConnectedSsid();
            if (!LinkDeviceAddActivity.deviceApSsid.equals(currSsid)) {
                String strTitle = ThemeUtils.getLocalizedText("adddevice_Please_reconnect");
                strTitle += " " + LinkDeviceAddActivity.deviceApSsid + " ";
                strTitle += ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process");

                WAApplication.sInstance.showToast(getActivity(), true, strTitle);

                handler.sendEmptyMessage(0);
                return;
            }
        } else {
            // On a non-refresh load, a non-empty list already held by the view model is shown
            // without asking the device again; only an empty cache shows the loading dialog and
            // falls through to requestApList.
            ArrayList<ApScanItem> list = apViewModel.getApList().getValue();
            if (list != null && !list.isEmpty()) {
                scheduleApListUpdate(selectedSsid, list);
                return;
            }
            loadingDialog.show();
        }

        requestApList();

    }

    private void scheduleApListUpdate(String wifiSsid, List<ApScanItem> list) {
        // Message 0 is queued before the posted runnable, so the refresh state ends before the
        // list is rebuilt.
        handler.sendEmptyMessage(0);
        handler.post(() -> applyApList(list, wifiSsid));
    }

    private void requestApList() {
        Logger.debug("DirectConnect", "FragDirectEZ4WiFiList:loadApList:loadApList ++++");
        DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.ApScanCallback() {
            // Counts retries for this request; with the <= 3 check, a failing scan is retried four
            // times, each after a 2 second sleep, before the loading state is reset.
            private int attempts = 0;

            // Hides the list, stops the spinner and closes the dialog once retries are used up.
            private void resetLoadingState() {
                setLoadingVisible(false);
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.error("DirectConnect", "FragDirectEZ4WiFiList:onFailed:wlanGetApListEx Failed: " + throwable);
                if (handler == null && getActivity() == null) {
                    return;
                }

                if (attempts <= 3) {
                    attempts++;
                    try {
                        // The sleep blocks whichever thread delivers this callback, and the same
                        // callback object is then passed to the new request, so the attempt count
                        // carries over.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, this);
                } else {
                    handler.post(() -> resetLoadingState());
                }
            }

            @Override
            public void onSuccess(String result, List<ApScanItem> apList) {
                Logger.debug("DirectConnect", "FragDirectEZ4WiFiList:onSuccess:wlanGetApListEx=" + apList);

                attempts = 0;

                if (handler == null || getActivity() == null) {
                    return;
                }

                // An empty scan stops both loading indicators; if the phone has also left the
                // device's access point, the reconnect toast is shown as well.
                if (apList == null || apList.size() <= 0) {
                    handler.sendEmptyMessage(0);
                    handler.sendEmptyMessage(1);

                    String currSsid = WiFiUtils.getConnectedSsid();
                    if (!LinkDeviceAddActivity.deviceApSsid.equals(currSsid)) {
                        String strTitle = ThemeUtils.getLocalizedText("adddevice_Please_reconnect");
                        strTitle += " " + LinkDeviceAddActivity.deviceApSsid + " ";
                        strTitle += ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process");
                        WAApplication.sInstance.showToast(getActivity(), true, strTitle);
                        handler.sendEmptyMessage(0);
                    }
                    return;
                }

                if (selectedSsid != null) {
                    scheduleApListUpdate(selectedSsid, apList);
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the list's layout space while it is hidden.
     */
    private void setLoadingVisible(boolean bVisible) {
        if (bVisible) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void selectCurrentSsid() {
        WifiScanAdapter ws = (WifiScanAdapter) listView.getAdapter();
        List<ApScanItem> apScanItemList = ws.getScanResults();
        // If several entries normalize to the same SSID, the first one becomes selectedAp. The
        // first child's top offset is kept so the list does not jump while scrolling to the match.
        for (ApScanItem ap : apScanItemList) {
            String ssid = SsidUtils.decode(ap.SSID);
            if (selectedSsid != null) {
                String s1 = WAApplication.stripQuotes(SsidUtils.decode(selectedSsid));
                String s2 = WAApplication.stripQuotes(ssid);
                if (s1.equals(s2)) {
                    LinkDeviceAddActivity.selectedApScan = ap;
                    int index = apScanItemList.indexOf(ap);
                    View v = listView.getChildAt(0);
                    int top = (v == null) ? 0 : v.getTop();
                    listView.setItemChecked(index, true);
                    listView.setSelectionFromTop(index, top);
                    break;
                }
            }
        }
    }

    /**
     * Tints btn_background with a normal/pressed color list and sets explicit bounds from the
     * drawable's minimum size; initUtils runs it after updateTheme, so its background replaces the
     * one updateTheme set.
     */
    private void applyButtonTheme() {
        Drawable btnDrawable;
        ColorStateList pressedButtonColor = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        btnDrawable = this.getResources().getDrawable(R.drawable.btn_background);
        Drawable tintedDrawable = ThemeUtils.mutateDrawable(btnDrawable);

        if (pressedButtonColor != null) {
            tintedDrawable = ThemeUtils.tintDrawable(tintedDrawable, pressedButtonColor);
        }
        if (tintedDrawable != null && continueButton != null) {
            tintedDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());

            continueButton.setBackground(tintedDrawable);

            continueButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    public void bindSlots() {
        // 刷新
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::startRefresh);
        }

        // 点击其他网络
        otherNetworkView.setOnClickListener(this::onOtherNetworkClick);

        // 点击AP
        listView.setOnItemClickListener(this::onApItemClick);

        // 点击continue
        continueButton.setOnClickListener(this::onContinueClick);

    }

    public void initUtils() {
        // labelView gets whiteBg here, but the updateTheme call right after sets grayHint, which
        // is the color that stays.
        selectedDevice = WAApplication.sInstance.selectedDevice;
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.whiteBg);
        }

        updateTheme();
        applyButtonTheme();
    }

    public void initView() {

        labelView = rootView.findViewById(R.id.tv_label1);
        listView = rootView.findViewById(R.id.vlist);
        continueButton = rootView.findViewById(R.id.btn_continue);
        refreshLayout = rootView.findViewById(R.id.swipe_layout);
        otherNetworkView = rootView.findViewById(R.id.other_network);

        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, DeviceLabels.localize("adddevice_Speaker_network"));
        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
        if (otherNetworkView != null) {
            otherNetworkView.setText(ThemeUtils.getLocalizedText("newadddevice_Other_Network"));
        }
        // The adapter is created once per fragment instance and reused across onCreateView calls.
        if (adapter == null) {
            adapter = new WifiScanAdapter(getActivity());
        }
        if (labelView != null) {
            TextViewHelper.setText(labelView, ThemeUtils.getLocalizedText("adddevice_Please_choose_from_the_list_of_available_networks"), 0);
        }
        // Starts the first load; because refreshing is false here, a cached view-model list is
        // used when present.
        refreshApList(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog and view model are created once per fragment; the view model is scoped to the
        // activity, so every fragment of that activity asking for APViewModel gets the same
        // instance and list.
        loadingDialog = new WaitingDialog(getActivity(), R.style.CustomDialog);
        loadingDialog.setLabel(ThemeUtils.getLocalizedText("adddevice_Loading____"), ThemeColors.grayLabel);
        apViewModel = new ViewModelProvider(getActivity()).get(APViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept across onCreateView calls, but initView, bindSlots and
        // initUtils still rerun each time, so every view re-creation starts another load; initView
        // must come first because the other two use the views it finds.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez4_wifi_list, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;

    }

    /**
     * configuration theme color
     */
    public void updateTheme() {
        // Returns early before the view exists; after that it expects labelView, otherNetworkView
        // and continueButton to have been found in the layout.
        if (null == rootView) {
            return;
        }
        // 0. label动态色值
        labelView.setTextColor(ThemeColors.grayHint);
        // 1. 其它网络的文本色值-primaryHighlight
        otherNetworkView.setTextColor(ThemeColors.primaryHighlight);
        // 2. 调整continue文本色值-whiteDivider
        continueButton.setTextColor(ThemeColors.whiteDivider);
        Drawable btnDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background));
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        btnDrawable = ThemeUtils.tintDrawable(btnDrawable, csl);
        if (btnDrawable != null) {
            continueButton.setBackground(btnDrawable);
        }
        // 4. steps update theme
        applyThemeToStep(rootView);
    }

}
