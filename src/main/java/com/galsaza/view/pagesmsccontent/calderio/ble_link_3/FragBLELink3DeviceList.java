/*
 * Lists nearby BLE devices, lets the user pick one, connects to it and then opens the Wi-Fi
 * password or network selection pages. initView seeds the list from savedDevices and starts a
 * scan. scanCallback filters each result and addScannedDevice merges it into the adapter's items,
 * selecting the first one when nothing is selected. The setup button checks connectivity and calls
 * startBleConnect. On success, onBleConnected either queries the device's Wi-Fi list, with
 * retries, or builds an ApItem from the phone's current SSID, and both paths end in goToNextStep,
 * which acts once per scan. UI updates go through uiHandler's numbered messages on the main
 * looper, and FeatureFlags.useNewBleFlow with the selected device's protocol picks ConfigManager
 * or BLEManager at each call.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.bluetooth.BluetoothGatt;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.BLEConnectListener;
import com.lp.ble.manager.BLEManager;
import com.lp.ble.manager.BLEScanListener;
import com.lp.ble.manager.WifiListCallback;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.FormatUtils;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ble.BLEHelper;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.view.custom_view.RefreshLayout;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.APItemInfo;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui.FragCaldeRioNoWifi;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.service.UpnpDeviceManager;
import logging.Logger;
import cast.ConfigManager;
import adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FragBLELink3DeviceList extends FragBLELink3Base {
    RecyclerView deviceRecycler;
    RefreshLayout refreshLayout;
    Button setupButton;
    DeviceListAdapter deviceAdapter;
    /**
     * Set by an item tap, by auto-selection in addScannedDevice, and replaced with the newest scan
     * object for the same address. Cleared by initView, resetState, and filterRecentDevices when
     * its entry expires; most connect and query paths dereference it without a null check.
     */
    private BleDeviceInfo selectedDevice; // 当前选择的蓝牙设备
    /**
     * Written in addScannedDevice for each newly listed device, keyed by formatted MAC for
     * mac-keyed devices and by address otherwise; cleared by startScan(true, ...) and resetState.
     */
    private ConcurrentHashMap<String, BleDeviceInfo> devicesByKey = new ConcurrentHashMap();
    TextView labelView;
    // 显示配网过的设备
    List<BleDeviceInfo> savedDevices = new ArrayList();

    /**
     * Replaced by the list from a successful Wi-Fi query and handed to the password and network
     * pages; after a failed query it keeps its previous contents.
     */
    private List<ApItem> apItems = new ArrayList();
    private boolean wifiListLoaded = false;
    /**
     * Together with lastSelectTime, stops scan results from refreshing the adapter for 1500 ms
     * after a tap, so the list does not change under the user's finger; onPause clears it.
     */
    private boolean recentlySelected = false;
    private long lastSelectTime = 0;

    // 处理bluetooth connect等操作
    private Handler workHandler = new Handler();
    // 处理UI操作
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Message codes: 1 ends the refresh indicator, then restyles the button and calls
        // onBluetoothEnabled; 2 restyles the button from the current selection; 3 does nothing; 4
        // enables and 5 disables the setup button; 6 redraws the list.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Queued rather than called directly, so the button restyle runs after
                    // onBluetoothEnabled returns.
                    uiHandler.sendEmptyMessage(2);
                    FragBLELink3DeviceList.this.onBluetoothEnabled();
                    break;
                case 2:
                    refreshSetupButton();
                    break;
                case 3:
                    break;
                case 4:
                    // Sent after each connection failure so the user can tap setup again; this
                    // line dereferences setupButton without a null check.
                    setupButton.setEnabled(true);
                    break;
                case 5:
                    setupButton.setEnabled(false);
                    break;
                case 6:
                    if (deviceAdapter != null) {
                        deviceAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * Each failure or disconnect re-enables the setup button and hides the loading view shown by
     * startBleConnect; only a successful connection moves on, to onBleConnected.
     */
    BLEConnectListener connectCallback = new BLEConnectListener() {
        @Override
        public void onFailed(int i, String s) {
            Logger.e("BLE-SETUP", tag + " onFailed: " + s);
            uiHandler.sendEmptyMessage(4);
            dismissLoadingView();
        }

        @Override
        public void onConnectSuccess(BluetoothGatt bluetoothGatt, int i) {
            Logger.e("BLE-SETUP", tag + " onConnectSuccess");
            onBleConnected();
        }

        @Override
        public void onDisConnected(boolean b, BluetoothGatt bluetoothGatt, int i) {
            Logger.e("BLE-SETUP", tag + " onDisConnected");
            uiHandler.sendEmptyMessage(4);
            dismissLoadingView();
        }

        @Override
        public void onConnectFail(Exception e) {
            Logger.e("BLE-SETUP", tag + " onConnectFail： " + e.getLocalizedMessage());
            uiHandler.sendEmptyMessage(4);
            dismissLoadingView();
        }

        @Override
        public void onStartConnect() {
            // ignore
        }
    };

    // 获取WiFi列表失败时的重试次数和间隔
    private int retryCount = 0;
    /**
     * retryCount is shared across attempts of one query and reset to 0 on success or after giving
     * up; each retry waits retryDelayMs first.
     */
    private int retryDelayMs = 500;

    /**
     * When skipCachedApInfo() returns true, looks up cached AP details for the phone's current
     * SSID and the device's protocol, and on a hit opens the connecting page without asking the
     * device. Otherwise it asks the matching manager for the device's Wi-Fi list, and the answer
     * arrives at wifiListCallback. selectedDevice must be non-null.
     */
    private void queryWifiList() {
        // 使用缓存的密码
        if (skipCachedApInfo()) {
            String ssid = WiFiUtils.getCurrentSsid();
            APItemInfo apItemInfo = DeviceStateCache.INSTANCE.getApItemInfo(ssid, selectedDevice.isNewProtocol());
            Logger.d("BLE-SETUP",tag + ":" + "getWiFiList:ssid=" + ssid + ", apInfo=" + apItemInfo);

            if (apItemInfo != null) {
                // No query will run to end the loading view, so it is hidden here before leaving.
                dismissLoadingView();

                // 直接连接到这个WiFi
                openConnectingPage(apItemInfo);
                return;
            }
        }

        if (FeatureFlags.useNewBleFlow && selectedDevice.isNewProtocol()) {
            ConfigManager.getInstance().getWifiList(wifiListCallback);
        } else {
            BLEManager.getInstance().getWifiList(wifiListCallback);
        }
    }

    private static boolean skipCachedApInfo() {
        return FeatureFlags.skipCachedApInfo;
    }

    /**
     * Hands the selected device and the current apItems to the password page; with a failed query
     * apItems may be empty.
     */
    private void openInputPasswordPage() {
        FragBLELink3InputPWD pwdFragment = new FragBLELink3InputPWD();
        pwdFragment.setBleDevice(this.selectedDevice);
        pwdFragment.setApItemList(apItems);

        ((LinkDeviceAddActivity) getActivity()).showFragment(pwdFragment, true);
    }

    private void openSelectNetworkPage() {
        FragBLELink3SelectNetwork selectNetworkFragment = new FragBLELink3SelectNetwork();
        // An empty SSID means no network is preselected on the page.
        selectNetworkFragment.setSelectedSsid("");
        selectNetworkFragment.setApInfo(selectedDevice);
        selectNetworkFragment.setApItems(apItems);
        ((LinkDeviceAddActivity) getActivity()).showFragment(selectNetworkFragment, true);
    }

    /**
     * Returns without navigating on null input. The SSID and password both come from the cached
     * entry, not from a fresh query.
     */
    private void openConnectingPage(APItemInfo apItemInfo) {
        if (apItemInfo == null) {
            return;
        }

        ApItem apItem = apItemInfo.getApItem();

        FragBLELink3Connecting connectingFragment = new FragBLELink3Connecting();
        connectingFragment.setConnectEntity(selectedDevice);
        connectingFragment.setWifiCredentials(
                apItem.getSsid(),
                apItemInfo.getPassword()
        );
        connectingFragment.setApItem(apItem);
        ((LinkDeviceAddActivity) getActivity()).showFragment(connectingFragment, true);
    }

    /**
     * Set by the first scan result and read by the 15 s timeout in startScan, which hides the
     * searching view only when nothing was found.
     */
    boolean scanResultFound = false;
    /**
     * While true, scan callbacks leave the loading view alone, because it now belongs to the
     * connection started by startBleConnect.
     */
    boolean connectingInProgress = false;
    /**
     * Makes goToNextStep act once per scan; startScan resets it.
     */
    boolean stepAdvanced = false;
    /**
     * Results can keep arriving after a connection starts, so each handler checks
     * connectingInProgress before hiding the loading view.
     */
    BLEScanListener scanCallback = new BLEScanListener() {
        @Override
        public void onDeviceFound(BleDeviceInfo bluetoothDevice) {
            scanResultFound = true;

            if (!connectingInProgress) {
                dismissLoadingView();
            }
            Logger.e("BLE-SETUP",tag + " ble scan result add: " + bluetoothDevice.getDevice().getName() + ", mac: " + FormatUtils.formatMacAddress(bluetoothDevice.getMacAddress()));

            // 未启用新流程时过滤新协议设备
            if (!FeatureFlags.useNewBleFlow && bluetoothDevice.isNewProtocol()) return;
            // 过滤系统BLE接口连接上的未配网设备
            if (FeatureFlags.hideUnpairedDevices && bluetoothDevice.isPaired() && !bluetoothDevice.isConfigured()) return;

            // Results that pass both filters reach the list, including ones that are already in
            // it, which only refresh their timestamp.
            addScannedDevice(bluetoothDevice);
        }

        @Override
        public void onScanFinished() {
            if (!connectingInProgress) {
                dismissLoadingView();
            }
            Logger.e("BLE-SETUP",tag + "ble link scan finished.");
        }

        @Override
        public void onScanFailed(int i) {
            if (!connectingInProgress) {
                dismissLoadingView();
            }
            Logger.e("BLE-SETUP",tag + " ble link scan failed.");
            // Scan error codes are handed to BLEHelper together with the current activity.
            BLEHelper.getInstance().handleError(getActivity(), i);
        }
    };

    /**
     * Failures re-query the device up to a limit and then fall through to manual entry; success
     * picks the phone's current network from the list and disconnects before moving on.
     */
    WifiListCallback wifiListCallback = new WifiListCallback() {
        @Override
        public void onFailed(Exception e) {
            Logger.e("BLE-SETUP",tag + " getWiFiList onFailed: " + e);

            // 目前有失败的情况，在这里retry一下试试
            if (retryCount <= 3) {
                retryCount++;

                try {
                    Thread.sleep(retryDelayMs);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }

                queryWifiList();
            } else {
                // Giving up resets the counter for the next connection and moves on with no
                // matched network, so the user enters the network by hand.
                retryCount = 0;
                dismissLoadingView();

                if (uiHandler != null && getActivity() != null) {
                    uiHandler.post(() -> {
                        retryWifiList();
                    });
                } else {
                    // Without an activity there is nothing to navigate, so only the setup button
                    // is re-enabled.
                    uiHandler.sendEmptyMessage(4);
                }
            }
        }

        private void retryWifiList() {
            goToNextStep(null);
        }

        @Override
        public void onSuccess(final List<ApItem> apItems) {
            retryCount = 0;
            Logger.e("BLE-SETUP",tag + " getWiFiList onSuccess " + (apItems != null ? apItems.size() : 0));
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    FragBLELink3DeviceList.this.apItems = apItems;

                    // Null when the phone's SSID is missing or not in the list, which makes
                    // goToNextStep open both manual pages.
                    ApItem apItem = findCurrentWifiItem(apItems);

                    // The device link is closed once the list is in hand, using the same manager
                    // that opened it.
                    if (FeatureFlags.useNewBleFlow && selectedDevice.isNewProtocol()) {
                        ConfigManager.getInstance().disconnect();
                    } else {
                        BLEManager.getInstance().disconnect();
                    }
                    dismissLoadingView();

                    goToNextStep(apItem);
                }
            });
        }
    };

    /**
     * With no selection (index -1) the button is disabled and uses greenMuted as both base and
     * pressed color. With a selection it is enabled, with accentSecondary as base and greenMuted
     * when pressed.
     */
    private void refreshSetupButton() {
        if (deviceAdapter == null) {
            return;
        }

        // 设置按钮颜色
        int baseColor = ThemeColors.accentSecondary;
        int highlightColor = ThemeColors.greenMuted;
        if (deviceAdapter.getSelectedIndex() == -1) {
            baseColor = ThemeColors.greenMuted;
            if (setupButton != null) {
                setupButton.setEnabled(false);
            }
        } else {
            if (setupButton != null) {
                setupButton.setEnabled(true);
            }
        }

        ColorStateList csl = ThemeUtils.createPressedColorList(baseColor, highlightColor);
        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sResources.getDrawable(R.drawable.btn_background));
        // An untinted drawable is still applied when no color list is made.
        if (csl != null) {
            drawable = ThemeUtils.tintDrawable(drawable, csl);
        }
        if (drawable != null && setupButton != null) {
            // Bounds are set to the drawable's minimum size before it is used as background.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (FeatureFlags.useButtonBackground) {
                setupButton.setBackground(drawable);
            }
            setupButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    /**
     * Continues only if the phone has a usable network. Example: with checkEthernet off, Wi-Fi
     * down and mobile data up, check starts false and becomes true only when useMobileData is on.
     * Without a network a no-network page opens, chosen by showCaldeRioFallback.
     */
    private void onSetupClicked() {
        boolean check;
        if (FeatureFlags.checkEthernet) {
            check = NetworkUtils.isWifiConnected() || WifiUtils.isEthernetConnected();
        } else {
            check = NetworkUtils.isWifiConnected();
        }
        // 支持流量时，流量可用也可继续配网
        if (FeatureFlags.useMobileData && WifiUtils.isMobileDataConnected()) {
            check = true;
        }
        if (check) {
            // The click handler disabled the button before calling here, so after this return it
            // stays disabled until the next message 2 (a tap, an auto-selection) or onResume.
            if (this.selectedDevice == null) {
                Logger.e("BLE-SETUP", tag + "找不到这个设备");
                return;
            }
            Logger.e("BLE-SETUP", tag + " Selected BluetoothDevice: " + this.selectedDevice.getDevice().getName() + ", " + this.selectedDevice.getDevice().getAddress());

            // 开始配网
            startBleConnect();
        } else if (FeatureFlags.showCaldeRioFallback) {
            FragCaldeRioNoWifi noWifiFragment = new FragCaldeRioNoWifi();
            ((LinkDeviceAddActivity) getActivity()).showFragment(noWifiFragment, true);
        } else {
            FragBLELink3NoWiFi noWifiFragment = new FragBLELink3NoWiFi();
            ((LinkDeviceAddActivity) getActivity()).showFragment(noWifiFragment, true);
        }
    }

    /**
     * Runs once during setup from initUtils; refreshSetupButton later restyles the button with
     * selection-based colors.
     */
    private void updateTheme() {
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.whiteBg);
        }

        // 更新按钮样式
        // 另外在refreshSetupButton有类似逻辑
        Drawable drawable = ThemeUtils.getButtonBackground();
        if (drawable != null && setupButton != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (FeatureFlags.useButtonBackground) {
                setupButton.setBackground(drawable);
            }
            setupButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    /**
     * Sets connectingInProgress first so scan callbacks stop hiding the loader. It then drops
     * every pending uiHandler message and runnable, including the 15 s scan timeout and queued
     * redraws, before disabling the button and showing the loading view.
     */
    private void startBleConnect() {
        connectingInProgress = true;
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.sendEmptyMessage(5);
        }

        // 显示动画
        showLoadingView();

        // 50秒后隐藏加载框
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 50000);

        Logger.e("BLE-SETUP", tag + " onStartConnect");

        // The manager chosen here must match the one used later for the Wi-Fi query and
        // disconnect, since the same test is repeated there.
        if (FeatureFlags.useNewBleFlow && selectedDevice.isNewProtocol()) {
            ConfigManager.getInstance().connectDevice(selectedDevice, connectCallback);
        } else {
            BLEManager.getInstance().connectDevice(selectedDevice, connectCallback);
        }
    }

    /**
     * Applies the body and button fonts; onCreateView calls it last, after the views exist.
     */
    @Override
    public void onBleScanReady() {
        LPFontUtils.getInstance().applyFont(labelView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(setupButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    /**
     * Depends on initView having created deviceAdapter and setupButton, which onCreateView makes
     * sure of by calling initView first.
     */
    @Override
    public void bindSlots() {
        super.bindSlots();
        deviceAdapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BleDeviceInfo deviceInfo, int position) {
                // Recording the tap time starts the 1500 ms window in which addScannedDevice
                // leaves the list unchanged.
                recentlySelected = true;
                lastSelectTime = System.currentTimeMillis();

                selectedDevice = deviceInfo;

                deviceAdapter.setSelectedIndex(position);
                uiHandler.sendEmptyMessage(6);

                uiHandler.sendEmptyMessage(2);
            }
        });

        // 点击按钮
        setupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the checks, so a second tap cannot start a second connection;
                // failure paths re-enable it through message 4.
                uiHandler.sendEmptyMessage(5);

                onSetupClicked();
            }
        });
    }

    /**
     * Applies the step's theme to the inflated views and then styles the label and button.
     */
    @Override
    public void initUtils() {
        super.initUtils();

        applyThemeToStep(rootView);
        updateTheme();
    }

    /**
     * Finds the views, builds the vertical list and header, resets the selection, and seeds the
     * list before the first scan.
     */
    @Override
    public void initView() {
        super.initView();

        labelView = (TextView) rootView.findViewById(R.id.tv_label1);
        deviceRecycler = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        setupButton = (Button) rootView.findViewById(R.id.btn_setup);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnabled(false);

        setupButton.setText(ThemeUtils.getLocalizedText("newadddevice_Setup_this_device"));

        deviceAdapter = new DeviceListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceRecycler.setLayoutManager(layoutManager);
        deviceRecycler.setAdapter(deviceAdapter);

        // 设置标题& 下方label
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("newadddevice_Device_setup"));
        if (labelView != null) {
            // The format string takes the localized device-add title as its argument.
            String text = String.format(ThemeUtils.getLocalizedText("newadddevice_We_found_new___"), ThemeUtils.getLocalizedText("title_dev_add"));

            // 有单独的文案时优先使用
            if (!FeatureFlags.defaultE) {
                if (ThemeUtils.hasString("newadddevice_We_found_new_Device")) {
                    text = ThemeUtils.getLocalizedText("newadddevice_We_found_new_Device");
                }
            }
            labelView.setText(text);
        }
        showNextViewInVisible(rootView, false);

        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);

        // 重置自身状态
        wifiListLoaded = false;
        selectedDevice = null;

        // Saved devices go through addScannedDevice like scan results: blank names are skipped and
        // each gets the current time, so they count as fresh for 90 s.
        if (this.savedDevices != null) {
            for (int i = 0; i < this.savedDevices.size(); i++) {
                BleDeviceInfo device = this.savedDevices.get(i);
                addScannedDevice(device);
            }
        }

        // selectedDevice has a value here only if a saved device was auto-selected. That value
        // decides whether ConfigManager or BLEManager runs the first scan.
        startScan(false, false);
    }

    /**
     * Only affects the list if called before initView runs; null is accepted because initView
     * checks for it.
     */
    public void setSavedDevices(List<BleDeviceInfo> devices) {
        this.savedDevices = devices;
    }

    /**
     * update=true empties the cache and list first. progressDialog=true shows a searching view and
     * a 15 000 ms timeout that hides it only if no result has arrived by then.
     */
    public void startScan(boolean update, boolean progressDialog) {
        if (update) {
            if (devicesByKey != null) {
                devicesByKey.clear();
            }
            if (deviceAdapter != null) {
                deviceAdapter.clear();
            }
        }

        if (progressDialog) {
            showLoadingView(ThemeUtils.getLocalizedText("search_Searching"));

            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!scanResultFound) {
                        dismissLoadingView();
                    }
                }
            }, 15000);
        }

        Logger.e("BLE-SETUP", tag + " start scan ble...");

        // The flags are reset after the timeout is scheduled; the timeout reads scanResultFound
        // when it fires, not now.
        scanResultFound = false;
        connectingInProgress = false;
        stepAdvanced = false;

        // The scan manager is chosen from the previous selection, since a new scan has no device
        // yet.
        if (FeatureFlags.useNewBleFlow && selectedDevice != null && selectedDevice.isNewProtocol()) {
            ConfigManager.getInstance().startScan(scanCallback);
        } else {
            BLEManager.getInstance().startScan(scanCallback);
        }
    }

    /**
     * Disconnects through the manager that matches the selected device, so the disconnect must
     * come before selectedDevice is cleared; clearing it first would always pick BLEManager.
     */
    public void resetState() {
        if (FeatureFlags.useNewBleFlow && selectedDevice != null && selectedDevice.isNewProtocol()) {
            ConfigManager.getInstance().disconnect();
        } else {
            BLEManager.getInstance().disconnect();
        }

        this.selectedDevice = null;

        this.wifiListLoaded = false;

        if (this.devicesByKey != null) {
            this.devicesByKey.clear();
        }

        if (this.deviceAdapter != null) {
            this.deviceAdapter.clear();
        }
    }

    /**
     * Leaves after dropping the connection, list and pending UI work. It closes the activity when
     * UpnpDeviceManager reports devices, and otherwise returns to the device search step.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        resetState();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tag prefixes every log line of this class, so it is set before anything else runs.
        tag = "FragBLELink3DeviceList";
        super.onCreate(savedInstanceState);
    }

    /**
     * The call order matters: initView creates the adapter and button that bindSlots attaches
     * listeners to, and the fonts are applied last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_devicelist, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }

    /**
     * Removing all uiHandler work also drops the 50 s and 15 s loading timeouts, and clearing
     * recentlySelected lets the next scan result refresh the list.
     */
    @Override
    public void onPause() {
        super.onPause();
        recentlySelected = false;
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restyles the button to match whatever selection the list kept while paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshSetupButton();
    }

    /**
     * Keeps items whose time is under 90 000 ms old. Example: an item last seen 100 s ago is
     * dropped, and if it was the selected device, selectedDevice becomes null, so addScannedDevice
     * then auto-selects the first remaining item.
     */
    private ArrayList<BLE3BluetoothItem> filterRecentDevices(List<BLE3BluetoothItem> items) {
        // 只保留90秒内扫描到的蓝牙设备
        ArrayList<BLE3BluetoothItem> validItems = new ArrayList<>();
        if (items == null) return validItems;

        for (BLE3BluetoothItem item : items) {
            if ((System.currentTimeMillis() - item.time) < 90000.0) {
                validItems.add(item);
            } else {
                // 清除已过期的选中设备，强制重新选择
                if (selectedDevice != null && selectedDevice.getAddress().equals(item.bluetoothDevice.getAddress())) {
                    selectedDevice = null;
                }
            }
        }

        return validItems;
    }

    /**
     * Merges one device into the adapter's items, then filters by age and refreshes the view. The
     * match key is the incoming device's: formatted MAC when it is mac-keyed, address otherwise.
     */
    private void addScannedDevice(BleDeviceInfo bluetoothDevice) {
        // 更新选择列表（包括UI操作）

        ArrayList<BLE3BluetoothItem> existingItems = deviceAdapter.getItems();
        if (existingItems == null) {
            existingItems = new ArrayList<>();
        }

        String macStr = FormatUtils.formatMacAddress(bluetoothDevice.getMacAddress());

        // Devices without a readable name are never listed or cached.
        if (StringUtils2.isBlank(bluetoothDevice.getDevice().getName())) {
            return;
        }
        boolean exist = false;

        boolean useMac = bluetoothDevice.isMacKeyed();

        // 逐个判断是否已经存在
        for (int i = 0, nSize = existingItems.size(); i < nSize; i++) {
            String existingDeviceAddress = FormatUtils.formatMacAddress(existingItems.get(i).bluetoothDevice.getMacAddress());
            if (useMac) {
                // 按MAC地址比较
                if (existingDeviceAddress.equals(macStr)) {
                    exist = true;

                    existingItems.get(i).bluetoothDevice = bluetoothDevice;
                    existingItems.get(i).time = System.currentTimeMillis();
                    existingItems.set(i, existingItems.get(i));

                    break;
                } else {
                    // While scanning non-matching entries, a selected device with the incoming MAC
                    // is swapped for the newer scan object, so the connection uses the latest scan
                    // data.
                    if (selectedDevice != null) {
                        // 更新选择的设备
                        String selectedDeviceAddress = FormatUtils.formatMacAddress(selectedDevice.getMacAddress());
                        if (selectedDeviceAddress.equals(macStr)) {
                            selectedDevice = bluetoothDevice;
                        }
                    }
                }
            } else {
                if (bluetoothDevice.getAddress().equals(existingItems.get(i).bluetoothDevice.getAddress())) {
                    exist = true;

                    existingItems.get(i).bluetoothDevice = bluetoothDevice;
                    existingItems.get(i).time = System.currentTimeMillis();
                    existingItems.set(i, existingItems.get(i));

                    break;
                } else {
                    if (selectedDevice != null) {
                        // 更新选择的设备
                        if (selectedDevice.getAddress().equals(bluetoothDevice.getAddress())) {
                            selectedDevice = bluetoothDevice;
                        }
                    }
                }
            }
        }

        // Only new devices are appended and cached; a seen device only gets its stored object and
        // timestamp replaced.
        if (!exist) {
            BLE3BluetoothItem newDevice = new BLE3BluetoothItem();
            newDevice.bluetoothDevice = bluetoothDevice;
            newDevice.time = System.currentTimeMillis();
            existingItems.add(newDevice);
            // 添加到缓存
            if (useMac) {
                devicesByKey.put(macStr, bluetoothDevice);
            } else {
                devicesByKey.put(bluetoothDevice.getAddress(), bluetoothDevice);
            }

            Logger.e("BLE-SETUP",tag + " ble scan result add: " + bluetoothDevice.getDevice().getName() + ",Mac: " + macStr);
        }

        ArrayList<BLE3BluetoothItem> displayItems = filterRecentDevices(existingItems);
        // Example: a tap at time t and a new device at t+1000 leave the view unchanged; the same
        // device at t+2000 would already exist, so it also causes no updateItems call. Only new
        // devices refresh the view, and only outside the window.
        if (recentlySelected && System.currentTimeMillis() - this.lastSelectTime < 1500) {
            // 1.5秒内不更新
        } else if (!exist) {
            this.recentlySelected = false;
            deviceAdapter.updateItems(displayItems);

            uiHandler.sendEmptyMessage(6);
        }

        // 列表最上面的设备自动选中
        if (selectedDevice == null && displayItems != null && displayItems.size() > 0) {
            selectedDevice = displayItems.get(0).bluetoothDevice;

            deviceAdapter.setSelectedIndex(0);
            uiHandler.sendEmptyMessage(2);

            uiHandler.sendEmptyMessage(6);
        }
    }

    /**
     * Mac-keyed or new-protocol devices that are not set up wait 1500 ms on workHandler and then
     * query the device's Wi-Fi list; the loading view stays up until that query ends. Other
     * devices disconnect and go on with the phone's current SSID.
     */
    private void onBleConnected() {
        // 需要先获取AP列表的设备，延迟后获取WiFi列表
        if (selectedDevice != null && (selectedDevice.isMacKeyed() || selectedDevice.isNewProtocol())) {
            if (!selectedDevice.isSetupDone()) {
                Logger.e("BLE-SETUP", tag + " getWiFiList++");

                workHandler.postDelayed(() -> queryWifiList(), 1500);
                return;
            }
        }

        // 断开蓝牙，使用当前连接的Wi-Fi
        if (FeatureFlags.useNewBleFlow && selectedDevice.isNewProtocol()) {
            ConfigManager.getInstance().disconnect();
        } else {
            BLEManager.getInstance().disconnect();
        }
        dismissLoadingView();

        ApItem apItem = new ApItem();
        // For mac-keyed devices the SSID sent on is the result of ConvertUtils.bytes2HexString over the SSID's bytes. The
        // display SSID always stays the plain current SSID.
        if (selectedDevice != null && selectedDevice.isMacKeyed()) {
            // getBytes() uses the platform's default charset.
            byte[] ssidBytes = WifiUtils.getCurrentSsidDecoded().getBytes();
            String encodedSsid = com.blankj.utilcode.util.ConvertUtils.bytes2HexString(ssidBytes);
            apItem.setSsid(encodedSsid);
        } else {
            apItem.setSsid(WifiUtils.getCurrentSsidDecoded());
        }
        // The display SSID is set separately from the SSID so the pages can show a readable name.
        apItem.setDisplaySSID(WifiUtils.getCurrentSsidDecoded());

        goToNextStep(apItem);
    }

    /**
     * Returns the first item whose normalized, quote-stripped SSID equals the phone's current one.
     * Null for a null or empty list, an unknown current SSID, or no match.
     */
    private ApItem findCurrentWifiItem(List<ApItem> items) {
        ApItem foundItem = null;
        if (items != null && items.size() > 0) {
            String tmpCurrWiFiSSID = WifiUtils.getCurrentSsidDecoded();
            Logger.e("BLE-SETUP", tag + " tmpCurrWiFiSSID: " + tmpCurrWiFiSSID);

            for (ApItem item : items) {
                String dstSsid = FormatUtils.normalizeSsid(item.getSsid());

                Logger.e("BLE-SETUP", tag + " apItem step dst ssid: " + dstSsid);

                if (tmpCurrWiFiSSID != null && WAApplication.stripQuotes(FormatUtils.normalizeSsid(tmpCurrWiFiSSID)).equals(WAApplication.stripQuotes(dstSsid))) {
                    foundItem = item;

                    break;
                }
            }
        }

        return foundItem;
    }

    /**
     * Acts once until the next startScan. Without a match it opens the password page and then the
     * network page after it. With a match it stores the item on the activity before opening the
     * password page.
     */
    private void goToNextStep(ApItem foundItem) {
        if (stepAdvanced) {
            return;
        }
        stepAdvanced = true;
        scanResultFound = false;
        connectingInProgress = false;

        // 未找到当前WiFi时进入输入密码和选择网络页面，否则选中该WiFi后输入密码
        if (foundItem == null) {
            openInputPasswordPage();
            openSelectNetworkPage();
        } else {
            ((LinkDeviceAddActivity) getActivity()).setApItem(foundItem);
            openInputPasswordPage();
        }
    }
}
