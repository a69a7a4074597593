/*
 * Drives the device-setup step where the user picks the Wi-Fi network the device should join and
 * types its password. On resume it asks the selected device for its current network and its own
 * access-point scan, then filters, sorts and shows that list, preselecting a network and filling
 * in any saved password. Continue checks that the phone is on the device hotspot and hands the
 * SSID and password to LinkDeviceAddActivity's network-config step. A separate path polls until
 * the phone is on the chosen network and the device appears there again, then routes to alias
 * naming, a login step or closing the activity. Shared state lives in
 * WAApplication.sInstance.selectedDevice and the static LinkDeviceAddActivity.selectedApScan, and
 * uiHandler on the main looper carries the delayed and cross-thread work.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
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
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alexa.AlexaManager;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;
import app.zalmeno.DuerosLogin;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AmazonLoginInfo;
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
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

import softap.WifiManagerUtils;

public class FragCaldeRioNewConnectNetwork extends FragCaldeRioBackBase {
    /**
     * Polls the master device list every 3 s, starting at once, for a device whose unquoted
     * ssidName equals that of currentDevice. A match becomes selectedDevice and ends the activity,
     * opening the alias screen first when the device's name is unset. Each tick runs on the
     * Timer's own thread.
     */
    private final class CheckAliasTimer extends Timer {
        /**
         * 总共检测次数
         */
        private int maxChecks = 5;
        /**
         * Incremented before the comparison, so with maxChecks 5, ticks 1 to 4 search (at 0, 3, 6
         * and 9 s) and tick 5 (at 12 s) cancels the timer and shows the
         * ezlink_config_wifi_rollback_failure text.
         */
        AtomicInteger checkCount = new AtomicInteger(0);
        private boolean aliasRequired = false;

        /**
         * @param maxChecks 总共检测次数
         */
        public CheckAliasTimer(int maxChecks) {
            this.maxChecks = maxChecks;
        }

        public void setAliasRequired(boolean aliasRequired) {
            this.aliasRequired = aliasRequired;
        }

        /**
         * Started from onClickNext. Each search tick first sets the loading text again, so the
         * loading view stays up between misses until a match or the last tick dismisses it.
         */
        public void startPolling() {
            this.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (checkCount.addAndGet(1) < maxChecks) {
                        showLoadingView(ThemeUtils.getLocalizedText("ezlink_config_check_alias"));
                        boolean found = false;
                        DeviceItem selDevice = WAApplication.sInstance.selectedDevice;
                        for (DeviceItem item : UpnpDeviceManager.getInstance().getMasterDevices()) {
                            if (item != null) {
                                // Requires currentDevice, captured in initUtils, to be set with a
                                // non-null ssidName.
                                if (WAApplication.stripQuotes(item.ssidName).equals(WAApplication.stripQuotes(currentDevice.ssidName))) {
                                    WAApplication.sInstance.selectedDevice = item;
                                    found = true;
                                    break;
                                }
                            }
                        }


                        if (found) {
                            CheckAliasTimer.this.cancel();
                            dismissLoadingView();
                            DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
                            // The name counts as unset when it equals ssidName or is blank after
                            // trimming; a Name of "   " sends the user to AliasSettingActivity
                            // before the activity closes.
                            if (deviceItem != null && (deviceItem.ssidName.equals(deviceItem.Name) || deviceItem.Name.trim().length() == 0)) {
                                startActivity(new Intent(getActivity(), AliasSettingActivity.class));
                                getActivity().finish();
                            } else {
                                getActivity().finish();
                            }
                        }
                    } else {
                        CheckAliasTimer.this.cancel();
                        dismissLoadingView();
                        String msg = ThemeUtils.getLocalizedText("ezlink_config_wifi_rollback_failure");
                        WAApplication.sInstance.showToast(getActivity(), true, msg);
                    }
                }
            }, 0, 3000);
        }
    }

    /**
     * Inflated once and kept, so onCreateView returns the same view when the fragment's view is
     * recreated.
     */
    private View rootView = null;
    RelativeLayout bgLayout;
    public RefreshLayout refreshLayout;
    private ListView wifiListView;

    private ImageView wifiMidBox = null;

    private TextView deviceNameView;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation = null;

    TextView passwordHintView = null;
    private TextView wifiHintView;

    private TextView cancelAllView;

    private Activity activity;

    private WifiScanAdapter wifiAdapter;

    /**
     * Taken from the application object at construction, so it is available before the fragment is
     * attached; updateTheme reads the Continue button background from it.
     */
    Resources resources = WAApplication.sInstance.getResources();

    WifiHelper wifiConnectHelper;
    /**
     * Any message, whatever its what value, ends a refresh: it clears refreshing and stops the
     * pull-to-refresh spinner. scanWifiList sends message 0 on each finish path while the fragment
     * is attached, but not when no device is selected.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshing = false;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    };
    /**
     * Set to the selected device's uuid each time connectToNetwork passes the hotspot check.
     */
    String uuid = "";
    /**
     * Snapshot of selectedDevice taken in initUtils; CheckAliasTimer matches the refreshed device
     * list against its ssidName.
     */
    DeviceItem currentDevice = null;
    /**
     * Password store keyed by the decoded SSID; fillSavedPassword, connectToNetwork and
     * wifiCallback read or write it. savedPasswordStore below is keyed by the raw ApScanItem.SSID
     * instead, so the two can hold different entries for one network.
     */
    private WifiPasswordStore passwordStore;

    /**
     * True only while a pull-to-refresh scan runs; it keeps scanWifiList from showing the loading
     * view on top of the spinner.
     */
    private boolean refreshing = false;

    private ToggleButton pwdShowerToggle;
    private EditText passwordInput;
    private Button settingPwdButton;
    /**
     * The device's current network, decoded from its essid property; selectCurrentNetwork only
     * tests it for null.
     */
    private String selectedSsid;
    private String password;
    /**
     * Created in onCreate; written by the Continue button and read by selectCurrentNetwork, both
     * using the undecoded SSID as key.
     */
    private WifiPasswordStore savedPasswordStore;

    /**
     * Delay between finding the device on the new network and acting on it in
     * DirectDeviceFoundRunnable.
     */
    private static final int DEVICE_FOUND_DELAY_MS = 1000;
    /**
     * Measured from the moment startDirectConnectTimer schedules the poll; past it ConnectPollTask
     * gives up.
     */
    private static final int DIRECT_CONNECT_TIMEOUT_MS = 45000;
    /**
     * How long ApplyWifiConfigRunnable waits before ConfigTimeoutRunnable sends the phone back to
     * the device.
     */
    private static final int SOFT_AP_CONFIG_TIMEOUT_MS = 10000;

    /**
     * Runs on the main looper after ConnectPollTask times out. With FeatureFlags.reconnectDeviceAp
     * it asks configHelper to join the poll's SSID, reusing a saved configuration or else building
     * one from the scan result's security type. It then shows loading and schedules
     * ConfigTimeoutRunnable; loading and the timeout happen even when neither a configuration nor
     * a scan result exists. Without the flag it returns the activity to the LINK_DEVICES_SETTING
     * step.
     */
    private final class ApplyWifiConfigRunnable implements Runnable {
        private final ConnectPollTask pollTask;

        ApplyWifiConfigRunnable(ConnectPollTask task) {
            this.pollTask = task;
        }

        @Override
        public void run() {
            if (FeatureFlags.reconnectDeviceAp) {
                String softAPSSId = pollTask.ssid;
                WifiConfiguration wconfig = WifiManagerUtils.getConfiguration(WAApplication.sInstance, softAPSSId);
                if (wconfig != null) {
                    pollTask.configHelper.connectNetwork(wconfig);
                } else {
                    ScanResult scanResult = pollTask.network.wifiConnectHelper.findScanResult(softAPSSId);
                    if (scanResult != null) {
                        int security = WifiManagerUtils.getSecurity(scanResult);
                        WifiConfiguration conf = pollTask.configHelper.createConfiguration(pollTask.ssid, pollTask.password, security);
                        pollTask.configHelper.onNetworkReady(conf);
                    }
                }

                pollTask.network.showLoadingView();
                // Fires after 10 s unless switchToDeviceNetwork or onResume clears uiHandler's
                // pending tasks first.
                pollTask.network.uiHandler.postDelayed(new ConfigTimeoutRunnable(this), SOFT_AP_CONFIG_TIMEOUT_MS);
            } else {
                ((LinkDeviceAddActivity) pollTask.network.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
            }
        }
    }

    /**
     * Closes the loading view and calls switchToDeviceNetwork, so after the 10 s window the phone
     * is pointed back at the device.
     */
    private final class ConfigTimeoutRunnable implements Runnable {
        private final ApplyWifiConfigRunnable applyRunnable;

        ConfigTimeoutRunnable(ApplyWifiConfigRunnable runnable) {
            this.applyRunnable = runnable;
        }

        @Override
        public void run() {
            applyRunnable.pollTask.network.dismissLoadingView();
            applyRunnable.pollTask.network.switchToDeviceNetwork();
        }
    }

    /**
     * Timer task started by startDirectConnectTimer. Each tick does one of three things: it times
     * out; when the phone is on ssid, it looks up the device by uuid; otherwise it asks
     * configHelper to join ssid again. It holds its timer so that both the timeout branch and
     * DirectDeviceFoundRunnable can cancel it.
     */
    private final class ConnectPollTask extends TimerTask {
        private final FragCaldeRioNewConnectNetwork network;
        private final long startTime;
        private final Timer timer;
        private final String ssid;
        private final WifiConfigHelper configHelper;
        private final String password;
        private final String uuid;

        ConnectPollTask(FragCaldeRioNewConnectNetwork network, long startTime, Timer timer, String ssid, WifiConfigHelper configHelper, String password, String uuid) {
            this.network = network;
            this.startTime = startTime;
            this.timer = timer;
            this.ssid = ssid;
            this.configHelper = configHelper;
            this.password = password;
            this.uuid = uuid;
        }

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // With a 3 s initial delay and 3 s ticks, the first tick with more than 45 s elapsed
            // takes this branch, roughly the fifteenth or sixteenth.
            if (currentTime - startTime > DIRECT_CONNECT_TIMEOUT_MS) {
                timer.cancel();
                network.dismissLoadingView();
                WAApplication.sInstance.showToast(network.getActivity(), true, ThemeUtils.getLocalizedText("wifi_switch_forbidden"));
                // Posted so that ApplyWifiConfigRunnable runs on the main looper rather than on
                // the timer thread.
                network.uiHandler.post(new ApplyWifiConfigRunnable(ConnectPollTask.this));
            } else {
                boolean connected = WifiHelper.isConnectedTo(WAApplication.sInstance, ssid);
                if (connected) {
                    // Being on the network is not enough: the device must also be visible again
                    // with the same uuid. Until it is, later ticks repeat this check.
                    DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(uuid);
                    if (device != null) {
                        WAApplication.sInstance.selectedDevice = device;
                        // The timer is not cancelled here; DirectDeviceFoundRunnable cancels it
                        // one second later, before the next 3 s tick.
                        network.uiHandler.postDelayed(new DirectDeviceFoundRunnable(ConnectPollTask.this, device), DEVICE_FOUND_DELAY_MS);
                    }
                } else {
                    // A saved configuration is reused as is; otherwise one is created from the
                    // scan result's security type and the stored password. When neither exists,
                    // this tick does nothing and the next one retries.
                    WifiConfiguration conf = WifiManagerUtils.getConfiguration(WAApplication.sInstance, ssid);
                    if (conf == null) {
                        ScanResult scanResult = network.wifiConnectHelper.findScanResult(ssid);
                        if (scanResult != null) {
                            int security = WifiManagerUtils.getSecurity(scanResult);
                            Logger.e("EZLINK", "FragCaldeRioNewConnectNetwork direct wconfig == null security: " + security);
                            WifiConfiguration wifiConfig = configHelper.createConfiguration(ssid, password, security);
                            configHelper.onNetworkReady(wifiConfig);
                        }
                    } else {
                        configHelper.connectNetwork(conf);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread once the device reappears. It passes the password and device to
     * LinkDeviceAddActivity, stops polling and picks the next step from selectedDevice. With
     * devStatus.isSupportAmazonAlexa() and a set name it calls loginAlexa; without a set name it
     * opens the alias screen for a result. Otherwise a dueros login runs when enabled; failing
     * that, the alias screen opens or the device list refreshes, and the activity finishes.
     */
    private final class DirectDeviceFoundRunnable implements Runnable {
        private final ConnectPollTask pollTask;
        final DeviceItem device;

        DirectDeviceFoundRunnable(ConnectPollTask task, DeviceItem dev) {
            this.pollTask = task;
            this.device = dev;
        }

        @Override
        public void run() {
            Logger.e("EZLINK", "FragCaldeRioNewConnectNetwork direct FragEasySpeakerWirelesses device = " + device.ssidName);
            pollTask.network.dismissLoadingView();

            FragmentActivity acitivity = pollTask.network.getActivity();
            if (acitivity != null) {
                // Everything after this, including cancelling the timer, happens only when the
                // host is LinkDeviceAddActivity.
                if (acitivity instanceof LinkDeviceAddActivity) {
                    ((LinkDeviceAddActivity) pollTask.network.getActivity()).setWifiPassword(pollTask.password);
                    ((LinkDeviceAddActivity) pollTask.network.getActivity()).setDeviceItem(device);
                    pollTask.timer.cancel();

                    DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
                    if (deviceItem.devStatus.isSupportAmazonAlexa()) {
                        // Same unset-name rule as in CheckAliasTimer: a Name equal to ssidName or
                        // blank after trimming needs an alias first.
                        if (!deviceItem.ssidName.equals(deviceItem.Name) && deviceItem.Name.trim().length() != 0) {
                            pollTask.network.loginAlexa(deviceItem);
                        } else {
                            Intent it1 = new Intent(pollTask.network.getActivity(), AliasSettingActivity.class);
                            it1.putExtra("fromWPS", "fromWPS");
                            // Request code 1 and the fromWPS extra tie this launch to
                            // onActivityResult, which resumes the login when the alias screen
                            // returns result 2.
                            startActivityForResult(it1, 1);
                        }
                    } else {
                        // The dueros path needs both FeatureFlags.duerosEnabled and a non-empty
                        // devStatus.dueros_ver.
                        if (FeatureFlags.duerosEnabled && !TextUtils.isEmpty(deviceItem.devStatus.dueros_ver)) {
                            pollTask.network.loginDueros(deviceItem);
                        } else {
                            if (deviceItem != null &&
                                    (deviceItem.ssidName.equals(deviceItem.Name) || deviceItem.Name.trim().length() == 0)
                            ) {
                                Intent it1 = new Intent(pollTask.network.getActivity(), AliasSettingActivity.class);
                                startActivity(it1);
                                getActivity().finish();
                            } else {
                                // Tells RightFragObservable's observers to refresh before this
                                // activity closes.
                                RightFragObservable.getInstance().notifyRefresh();
                                getActivity().finish();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the device's login state; AlexaLoginHandler posts the outcome to uiHandler, which
     * opens FragAmazonAlexaReadyInfo as logged in or not.
     */
    final void loginAlexa(DeviceItem device) {
        AlexaManager.getUserInfo(device, "ALEXA", new AlexaLoginHandler(FragCaldeRioNewConnectNetwork.this, device));
    }

    /**
     * Shows loading and schedules a 20 s dismiss, so the loading view closes even if neither
     * callback arrives; DuerosLoginHandler dismisses it sooner on either outcome.
     */
    final void loginDueros(DeviceItem device) {
        showLoadingView();
        if (uiHandler == null) {
            return;
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 20000);
        DuerosLogin.fetchUserInfo(device, "ALEXA", new DuerosLoginHandler(FragCaldeRioNewConnectNetwork.this, device));
    }

    /**
     * @param scanNetworkFailed If this is from pull-down, then we should not show the loading view.
     */
    private void scanWifiList(boolean scanNetworkFailed) {

        // A pull-down refresh sets refreshing and passes false, so the spinner is the only
        // indicator; onResume passes true and gets the loading view.
        if (!refreshing && scanNetworkFailed) {
            showLoadingView(ThemeUtils.getLocalizedText("adddevice_Please_wait"));
        }

        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;

        if (deviceItem == null) {
            dismissLoadingView();
            return;
        }
        // Two-stage load: the device's properties give the network it is on now, then the device's
        // own access-point scan gives the list.
        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                if (uiHandler != null && getActivity() != null) {
                    uiHandler.sendEmptyMessage(0);
                }
                dismissLoadingView();
            }

            @Override
            public void onSuccess(String uuid, DeviceProperty property) {
                final String currentWifiSsid = SsidUtils.decode(property.essid);
                // Kept for selectCurrentNetwork, which runs after the list is shown.
                selectedSsid = currentWifiSsid;

                DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.ApScanCallback() {
                    // Counts consecutive failures for this callback object; retries pass this, so
                    // the count survives between attempts, and a success resets it.
                    int attempts = 0;

                    @Override
                    public void onSuccess(String uuid, List<ApScanItem> list) {

                        attempts = 0;
                        if (uiHandler != null && getActivity() != null) {
                            uiHandler.sendEmptyMessage(0);
                        }

                        // A new adapter on each successful scan, so the previous list's selection
                        // is dropped.
                        wifiAdapter = new WifiScanAdapter(getActivity());
                        int ssidIndex = -1;

                        // Checks whether the device's current SSID is among the scanned entries,
                        // comparing decoded SSIDs.
                        for (int j = 0; j < list.size(); j++) {
                            String deviceSsid = SsidUtils.decode(list.get(j).SSID);
                            if (currentWifiSsid.equals(deviceSsid)) {
                                ssidIndex = j;
                                break;
                            }
                        }

                        // The device's current network is not in the scan result, add it on top
                        if (ssidIndex == -1) {
                            // Only a non-empty SSID is added. The added entry has RSSI 100, so the
                            // sort below places it ahead of any entry with a lower RSSI. Its Encry
                            // "" is not "NONE", so fillSavedPassword and connectToNetwork treat it
                            // as needing a password.
                            String connectedWifi = currentWifiSsid;
                            if (connectedWifi != null) {
                                if (connectedWifi.length() > 0) {
                                    ApScanItem ap = new ApScanItem();
                                    ap.SSID = currentWifiSsid;
                                    ap.BSSID = "00:00:00:00:00:01";
                                    ap.RSSI = 100;
                                    ap.Channel = 1;
                                    ap.Auth = "OPEN";
                                    ap.Encry = "";
                                    list.add(0, ap);
                                }
                            }
                        }

                        // Entries whose BSSID WifiUtils.isDeviceMac accepts are left out of what
                        // the user can pick.
                        List<ApScanItem> filterList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ApScanItem apItem = list.get(i);
                            SsidUtils.decode(list.get(i).SSID);
                            if (WifiUtils.isDeviceMac(list.get(i).BSSID)) {
                                continue;
                            }
                            filterList.add(apItem);
                        }

                        // Sort by signal strength, then by SSID
                        ApScanItem newArr[] = filterList.toArray(new ApScanItem[0]);
                        // Exchange sort: each position i takes the highest RSSI among positions i
                        // onwards, and on equal RSSI the lexicographically larger SSID. For
                        // example, A and B both at -40 end up as B then A.
                        for (int i = 0; i < newArr.length; i++) {
                            for (int j = i; j <= newArr.length - 1; j++) {
                                if (newArr[i].RSSI < newArr[j].RSSI) {
                                    ApScanItem temp = newArr[i];
                                    newArr[i] = newArr[j];
                                    newArr[j] = temp;
                                } else if (newArr[i].RSSI == newArr[j].RSSI) {
                                    if (newArr[i].SSID.compareTo(newArr[j].SSID) < 0) {
                                        ApScanItem temp = newArr[j];
                                        newArr[j] = newArr[i];
                                        newArr[i] = temp;
                                    }
                                }
                            }
                        }

                        // Arrays.asList wraps newArr without copying, so the adapter's list has a
                        // fixed size.
                        wifiAdapter.setScanResults(Arrays.asList(newArr));
                        List<ApScanItem> resultList = Arrays.asList(newArr);
                        if (resultList != null) {
                            for (ApScanItem item : resultList) {
                                Logger.e("EZLINK", "FragCaldeRioNewConnectNetwork WIFI SSID after translating: " + SsidUtils.decode(item.SSID));
                            }
                        }

                        wifiAdapter.setCurrentSsid(currentWifiSsid);

                        for (int j = 0; j < wifiAdapter.getScanResults().size(); j++) {
                            ApScanItem item = wifiAdapter.getScanResults().get(j);
                            String tmpWifiSsid = SsidUtils.decode(currentWifiSsid);

                            String itemSSID = SsidUtils.decode(item.SSID);
                            String tmpSSID = WAApplication.stripQuotes(tmpWifiSsid);
                            String strSSID = WAApplication.stripQuotes(itemSSID);
                            if (tmpSSID.equals(strSSID)) {
                                break;
                            }
                        }

                        ((Activity) wifiListView.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                wifiListView.setAdapter(wifiAdapter);
                                selectCurrentNetwork();
                            }
                        });

                        dismissLoadingView();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Retries while attempts is 0 through 3, so up to four retries and five
                        // requests in all, each retry after a 2 s sleep on the calling thread. The
                        // fifth failure ends the refresh and closes the loading view.
                        if (attempts <= 3) {
                            attempts++;
                            try {
                                //Force to wait for the next try.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            DeviceSettingAction.getApScanList(WAApplication.sInstance.selectedDevice, this);
                        } else {
                            if (uiHandler != null && getActivity() != null) {
                                uiHandler.sendEmptyMessage(0);
                            }
                            dismissLoadingView();
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the chosen SSID and runs a ConnectPollTask on a new Timer with a 3 s initial delay
     * and a 3 s period; the timeout branch or DirectDeviceFoundRunnable cancels that timer.
     */
    private void startDirectConnectTimer(String uuid, ApScanItem item, String password) {
        String ssid = SsidUtils.decode(item.SSID);
        WifiConfigHelper configHelper = new WifiConfigHelper(WAApplication.sInstance);

        long startTime = System.currentTimeMillis();

        Timer timer = new Timer();
        timer.schedule(
                new ConnectPollTask(
                        FragCaldeRioNewConnectNetwork.this,
                        startTime,
                        timer,
                        ssid,
                        configHelper,
                        password,
                        uuid
                ),
                3000,
                3000
        );
    }

    /**
     * Highlights the network named by WAApplication.sInstance.networkTag, not selectedSsid;
     * selectedSsid is only checked for null, and when it is null each pass clears the static
     * selection. Matching compares unquoted decoded SSIDs, and if several entries match, the last
     * one wins. A blank networkTag compares as "".
     */
    private void selectCurrentNetwork() {
        WifiScanAdapter adapter = (WifiScanAdapter) wifiListView.getAdapter();
        List<ApScanItem> adapterItemSource = adapter.getScanResults();

        String wifiTag = WAApplication.sInstance.networkTag;
        String currentSSID = "";
        if (!StringUtils2.isBlank(wifiTag)) {
            currentSSID = wifiTag;
        }

        for (ApScanItem item : adapterItemSource) {
            String availableSsid = SsidUtils.decode(item.SSID);
            if (selectedSsid != null) {
                String connectedWifi = WAApplication.stripQuotes(currentSSID);
                String tmpSSID = WAApplication.stripQuotes(availableSsid);

                if (connectedWifi.equals(tmpSSID)) {
                    LinkDeviceAddActivity.selectedApScan = item;
                    int checkPos = adapterItemSource.indexOf(item);
                    // The first visible row's top offset becomes the y position for the selected
                    // row, so the list does not jump.
                    View root = wifiListView.getChildAt(0);
                    int top = 0;
                    if (root != null) {
                        top = root.getTop();
                    }
                    wifiListView.setItemChecked(checkPos, true);
                    wifiListView.setSelectionFromTop(checkPos, top);
                    // Keeps the adapter's highlight in step with the ListView check state.
                    wifiAdapter.setSelectedIndex(checkPos);

                    if (LinkDeviceAddActivity.selectedApScan != null) {
                        // Looked up in savedPasswordStore by the raw SSID, matching how the
                        // Continue button saves it.
                        String pwd = savedPasswordStore.getPassword(LinkDeviceAddActivity.selectedApScan.SSID);
                        if (pwd != null) {
                            if (passwordInput != null) {
                                passwordInput.setText(pwd);
                            }
                        }
                    }
                }
            } else {
                LinkDeviceAddActivity.selectedApScan = null;
            }
        }
    }

    /**
     * Set up event bindings
     */
    public void bindSlots() {

        // A pull triggers a rescan after 500 ms. refreshing is set first, so scanWifiList skips
        // the loading view and uiHandler can stop the spinner when the scan ends.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    refreshing = true;
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanWifiList(false);
                        }
                    }, 500);
                }
            });
        }

        // A tap makes the row the static selectedApScan shared with LinkDeviceAddActivity and
        // highlights it; the password fill is posted so it runs after this click is handled.
        wifiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                WifiScanAdapter adapter = (WifiScanAdapter) wifiListView.getAdapter();
                LinkDeviceAddActivity.selectedApScan = adapter.getScanResults().get(position);

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fillSavedPassword();
                    }
                });
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
            }
        });

        if (cancelAllView != null) {
            cancelAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBackStep();
                }
            });
        }

        // Continue does nothing without a selection. It saves the typed text in savedPasswordStore
        // under the raw SSID; connectToNetwork then validates it and saves it again in
        // passwordStore under the decoded SSID.
        if (settingPwdButton != null) {
            settingPwdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ApScanItem item = LinkDeviceAddActivity.selectedApScan;
                    if (item != null) {
                        String password = null;
                        Editable e = passwordInput.getText();
                        if (e != null) {
                            password = e.toString();
                        } else {
                            password = "";
                        }

                        if (LinkDeviceAddActivity.selectedApScan != null) {
                            savedPasswordStore.savePassword(LinkDeviceAddActivity.selectedApScan.SSID, password);
                        }

                        connectToNetwork(LinkDeviceAddActivity.selectedApScan, activity);
                    }
                }
            });
        }

        // Switching visibility hides the keyboard and swaps the input type, then refocuses the
        // field and moves the cursor to the end of the text.
        if (pwdShowerToggle != null) {
            pwdShowerToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    hideSoftKeyboard();
                    if (b) {// visible
                        passwordInput.setInputType(145);
                    } else {// invisible
                        passwordInput.setInputType(129);
                    }
                    passwordInput.requestFocus();
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }
            });
            // Starts checked, which the listener treats as the visible branch; the listener fires
            // only if this call changes the state.
            pwdShowerToggle.setChecked(true);
        }
    }

    /**
     * Must run after initView, because updateTheme styles the views it found. It captures
     * currentDevice and creates passwordStore and wifiConnectHelper, which the connect paths use.
     */
    public void initUtils() {
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;

        if (deviceItem != null) {
            if (deviceNameView != null) {
                deviceNameView.setText(deviceItem.Name);
            }
        }

        currentDevice = deviceItem;

        updateTheme();
        passwordStore = new WifiPasswordStore(getActivity());

        wifiConnectHelper = new WifiHelper(getActivity());

        ActivityUtils.init(getActivity());
    }

    /**
     * Looks up the layout views, sets localized texts, starts the looping loading animation when
     * the image holds an AnimationDrawable, and hides the base class's previous and next controls.
     */
    public void initView() {
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.relayout_bg);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.swipe_layout);
        wifiListView = (ListView) rootView.findViewById(R.id.vlist);
        wifiMidBox = (ImageView) rootView.findViewById(R.id.wifi_midbox);

        deviceNameView = (TextView) rootView.findViewById(R.id.tv_dev_name);

        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);

        passwordHintView = (TextView) rootView.findViewById(R.id.password_hint);

        wifiHintView = (TextView) rootView.findViewById(R.id.wifi_network_hint);
        cancelAllView = (TextView) rootView.findViewById(R.id.cancel_all);

        passwordInput = (EditText) rootView.findViewById(R.id.input_password);
        settingPwdButton = (Button) rootView.findViewById(R.id.setting_pwd);
        pwdShowerToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);

        if (passwordInput != null) {
            passwordInput.setHint(ThemeUtils.getLocalizedText("adddevice_Please_enter_router_password"));
        }
        if (cancelAllView != null) {
            cancelAllView.setText(ThemeUtils.titleCase(ThemeUtils.getLocalizedText("adddevice_Cancel_setup")));
        }
        if (wifiHintView != null) {
            wifiHintView.setText(ThemeUtils.getLocalizedText("adddevice_Select_your_Wi_Fi_Network_"));
        }
        if (settingPwdButton != null) {
            settingPwdButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
        }

        if (passwordHintView != null) {
            passwordHintView.setText(ThemeUtils.getLocalizedText("adddevice_Password"));
        }
        // start loading animation
        if (loadingImage != null && loadingImage.getDrawable() != null &&
                loadingImage.getDrawable() instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            if (loadingAnimation != null) {
                loadingAnimation.setOneShot(false);
                loadingAnimation.start();
            }
        }
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_SELECT_NETWORK"));
    }

    /**
     * Hides the keyboard attached to passwordInput's window while the input method is active.
     */
    protected void hideSoftKeyboard() {
        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService("input_method");
        if (systemService != null & systemService.isActive()) {
            systemService.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only request 1 with result 2 continues. An "Alexa" extra starts loginAlexa, a "DUEROS" extra
     * shows FragDuerosReadyInfo with its boolean as the login state, and any other case finishes
     * the activity. The device comes from LinkDeviceAddActivity, where DirectDeviceFoundRunnable
     * stored it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (resultCode == 2) {
                if (getActivity() == null) {
                    return;
                }
                DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
                if (deviceItem == null) {
                    return;
                }
                // The intent is read without a null check, so result 2 is expected to carry one.
                if (intent.hasExtra("Alexa")) {
                    loginAlexa(deviceItem);
                } else if (intent.hasExtra("DUEROS")) {
                    showDuerosReadyInfo(deviceItem, intent.getBooleanExtra("DUEROS", false));
                } else {
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Starts a five-check CheckAliasTimer after the base class handles Next.
     */
    @Override
    public void onClickNext() {
        super.onClickNext();
        CheckAliasTimer t = new CheckAliasTimer(5);
        t.setAliasRequired(true);
        t.startPolling();
    }

    /**
     * Returns to the previous fragment by popping the back stack while attached.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Pan mode lets the keyboard shift the window instead of resizing it; savedPasswordStore is
     * created here, before any view code reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        savedPasswordStore = new WifiPasswordStore(getActivity());
    }

    /**
     * Order matters here: initView finds the views, bindSlots attaches listeners to them, and
     * initUtils creates the helpers and applies the theme. The base class's step buttons are bound
     * last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_connect_network_new, null);
        }

        activity = getActivity();
        // Initialize the view
        initView();
        // Bind listeners
        bindSlots();
        // Initialize the tool class
        initUtils();

        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    /**
     * Closes any loading view before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        dismissLoadingView();
        super.onDestroy();
    }


    /**
     * Drops each pending uiHandler task, including delayed rescans and timeouts, before a fresh
     * scan with the loading view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (uiHandler != null && getActivity() != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.removeCallbacks(dismissRunnable);
        }
        scanWifiList(true);
    }

    /**
     * Listener for WifiHelper connection outcomes. Success starts the direct-connect poll with the
     * selected device's uuid, the selected network and the password stored under its decoded SSID.
     * Failure or rejection sends the phone back to the device through switchToDeviceNetwork.
     */
    private WifiHelper.ConnectionListener wifiCallback = new WifiHelper.ConnectionListener() {

        @Override
        public void onConnectFailed(DeviceItem item) {
            switchToDeviceNetwork();
        }

        @Override
        public void onConnected(DeviceItem item) {
            startDirectConnectTimer(WAApplication.sInstance.selectedDevice.uuid, LinkDeviceAddActivity.selectedApScan, passwordStore.getPassword(SsidUtils.decode(LinkDeviceAddActivity.selectedApScan.SSID)));
        }

        @Override
        public void onConnectRejected(DeviceItem item) {
            /** The reconnection was rejected. */
            switchToDeviceNetwork();
        }
    };

    /**
     * Registered by switchToDeviceNetwork; each outcome, connected or not, moves
     * LinkDeviceAddActivity to the LINK_DIRECT_FAILED step.
     */
    private WifiHelper.ConnectionListener connectSelfCallback = new WifiHelper.ConnectionListener() {
        @Override
        public void onConnectFailed(DeviceItem item) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }

        @Override
        public void onConnected(DeviceItem item) {
            Logger.e("EZLINK", "FragCaldeRioNewConnectNetwork connectSelfHandler  connected: " + item.ssidName);
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }

        @Override
        public void onConnectRejected(DeviceItem item) {
            Logger.e("EZLINK", "FragCaldeRioNewConnectNetwork connectSelfHandler  connectRejected");
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }
    };

    //Dismiss
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingView();
        }
    };

    /**
     * Posts to the main thread, shows a message with the device's Name, and hands the device to
     * wifiConnectHelper with connectSelfCallback as listener. It then clears uiHandler's pending
     * tasks, so a scheduled timeout or dismiss does not fire during the reconnect. Requires
     * activity, which onCreateView sets.
     */
    final void switchToDeviceNetwork() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
                String wifiName = deviceItem.Name;
                String message = ThemeUtils.getLocalizedText("wifi_switch_to_start") + "\n" + wifiName + ", " + ThemeUtils.getLocalizedText("adddevice_Please_wait") + "...";
                showLoadingView(message);

                wifiConnectHelper.setConnecting(true);
                wifiConnectHelper.setConnectionListener(connectSelfCallback);
                wifiConnectHelper.connectToDevice(deviceItem);
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.removeCallbacks(dismissRunnable);
            }
        });
    }

    /**
     * Replaces the step with FragAmazonAlexaReadyInfo in the vlink_add_frame container, flagged as
     * coming from this setup flow.
     */
    final void showAlexaReadyInfo(DeviceItem device, boolean isLoggedIn) {
        FragAmazonAlexaReadyInfo fragAlexaReady = new FragAmazonAlexaReadyInfo();

        DataInfo dInfo = new DataInfo();
        dInfo.deviceItem = device;
        dInfo.frameId = R.id.vlink_add_frame;
        fragAlexaReady.setDataInfo(dInfo);
        fragAlexaReady.setLoginIn(isLoggedIn);
        fragAlexaReady.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragAlexaReady, false);
    }

    /**
     * Same as showAlexaReadyInfo but with FragDuerosReadyInfo, and skipped when detached.
     */
    final void showDuerosReadyInfo(DeviceItem device, boolean isLoggedIn) {
        if (getActivity() == null) {
            return;
        }
        FragDuerosReadyInfo frag = new FragDuerosReadyInfo();

        DuerosDataInfo dInfo = new DuerosDataInfo(1);
        dInfo.deviceItem = device;
        dInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dInfo);
        frag.setLoginStatus(isLoggedIn);
        ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
    }

    /**
     * Open networks, whose Encry is exactly "NONE", get an empty field. Any other value, including
     * "", loads the password saved under the decoded SSID, or "" if none, and puts the cursor
     * after it.
     */
    private void fillSavedPassword() {
        //show saved password if have
        boolean encry = true;
        encry = !LinkDeviceAddActivity.selectedApScan.Encry.equals("NONE");
        String password = "";
        if (encry) {
            String savedPassword = passwordStore.getPassword(SsidUtils.decode(LinkDeviceAddActivity.selectedApScan.SSID));
            if (savedPassword != null) {
                password = savedPassword;
            }
            if (passwordInput != null) {
                passwordInput.setText(password);
                passwordInput.setSelection(password.length());
            }

        } else {
            if (passwordInput != null) {
                passwordInput.setText("");
            }

        }
    }

    /*
     * Hand the selected network over to the configuration step
     */
    private void connectToNetwork(ApScanItem bestApItem, Activity act) {

        // The phone must be on the device hotspot; otherwise a toast names the device's ssidName
        // and nothing else changes. For a secured network the typed password needs at least 5
        // characters. "abcd" shows the length toast, while "abcde" is saved under the decoded SSID
        // and the activity moves to LINK_NETWORK_CONFIG with it. An open network moves on without
        // a password.
        if (!WifiUtils.isConnectedToDeviceHotspot()) {
            String prefix = ThemeUtils.getLocalizedText("adddevice_Please_reconnect");
            String suffix = ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process");
            String message2Show = prefix + " " + WAApplication.sInstance.selectedDevice.ssidName + " " + suffix;
            WAApplication.sInstance.showToast(getActivity(), true, message2Show);
        } else {
            boolean encry = true;
            encry = !bestApItem.Encry.equals("NONE");
            uuid = WAApplication.sInstance.selectedDevice.uuid;

            if (encry) {// The network needs a password

                String ssid = SsidUtils.decode(bestApItem.SSID);
                String beforePwd = passwordStore.getPassword(ssid);

                Editable e = passwordInput.getText();
                if (e != null) {
                    String pwd = e.toString();
                    password = pwd;

                    if (password == null || password.length() == 0 || password.length() < 5) {
                        WAApplication.sInstance.showToast(act, true, ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    } else {
                        passwordStore.savePassword(ssid, password);
                        // deviceName prefers WAApplication.sInstance.currentDevice, which is
                        // separate from this fragment's currentDevice field.
                        if (WAApplication.sInstance.currentDevice != null) {
                            ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
                        } else {
                            ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
                        }
                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NETWORK_CONFIG);
                        ((LinkDeviceAddActivity) getActivity()).wifiPassword = password;
                    }
                }
            } else {// No password required
                if (WAApplication.sInstance.currentDevice != null) {
                    ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
                } else {
                    ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
                }
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NETWORK_CONFIG);
            }
        }
    }

    /**
     * Does nothing until onCreateView has inflated rootView. It applies ThemeColors to the texts,
     * tints the password toggle and Continue button backgrounds, and hides the cancel view.
     */
    public void updateTheme() {
        if (rootView == null) {
            return;
        }
        applyThemeToStep(rootView);
        {
            TextView tv = (TextView) rootView.findViewById(R.id.wifi_network_hint);
            if (tv != null) {
                tv.setTextColor(ThemeColors.whiteBg);
            }
        }
        {
            if (passwordHintView != null) {
                passwordHintView.setTextColor(ThemeColors.whiteBg);
            }
        }
        {
            Drawable d2 = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_pwd_shower_2);
            Drawable newDrawable = ThemeUtils.mutateDrawable(d2);

            ColorStateList colorList = ThemeUtils.createCheckedColorList(
                    ThemeColors.accentTertiary,
                    ThemeColors.accentTertiary
            );

            Drawable tintedDrawable = ThemeUtils.tintDrawable(newDrawable, colorList);
            if (pwdShowerToggle != null) {
                if (tintedDrawable != null) {
                    pwdShowerToggle.setBackground(tintedDrawable);
                }
            }
        }

        {
            Drawable d2 = resources.getDrawable(R.drawable.btn_background);
            Drawable newDrawable = ThemeUtils.mutateDrawable(d2);
            ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
            Drawable tintedDrawable;
            // When createPressedColorList returns null, the button keeps the untinted drawable.
            if (colorList != null) {
                tintedDrawable = ThemeUtils.tintDrawable(newDrawable, colorList);
            } else {
                tintedDrawable = newDrawable;
            }
            if (tintedDrawable != null) {
                if (settingPwdButton != null) {
                    settingPwdButton.setBackground(tintedDrawable);
                    settingPwdButton.setTextColor(ThemeColors.whiteDivider);
                }
            }
        }

        {
            if (passwordInput != null) {
                passwordInput.setTextColor(ThemeColors.whiteBg);
            }
        }
        if (cancelAllView != null) {
            // Invisible views take no touches, so the click listener set in bindSlots stays idle
            // while this holds.
            cancelAllView.setVisibility(View.INVISIBLE);
            cancelAllView.setTextColor(ThemeColors.primaryHighlight);
        }
    }

    /**
     * Receives the result of DuerosLogin.fetchUserInfo. An error closes the loading view with a
     * failure toast; success closes it and posts the result to the main thread.
     */
    private final class DuerosLoginHandler implements DuerosLogin.DuerosLoginCallback {
        final FragCaldeRioNewConnectNetwork network;
        final DeviceItem device;

        DuerosLoginHandler(FragCaldeRioNewConnectNetwork network, DeviceItem device) {
            this.network = network;
            this.device = device;
        }

        @Override
        public void onError(int i, Exception e) {
            network.dismissLoadingView();
            WAApplication.sInstance.showToast(network.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        }

        @Override
        public void onSuccess(DuerosLoginInfo info) {
            network.dismissLoadingView();
            if (network.uiHandler == null) {
                return;
            }
            network.uiHandler.post(new DuerosLoginResultRunnable(this, info));
        }
    }

    /**
     * "login" means logged in; "not login" and any other message are treated as not logged in.
     */
    private final class DuerosLoginResultRunnable implements Runnable {
        final DuerosLoginHandler loginHandler;
        final DuerosLoginInfo info;

        DuerosLoginResultRunnable(DuerosLoginHandler loginHandler, DuerosLoginInfo info) {
            this.loginHandler = loginHandler;
            this.info = info;
        }

        @Override
        public void run() {
            boolean isLoggedIn = false;
            if (info.msg.equals("login")) {
                isLoggedIn = true;
            } else if (info.msg.equals("not login")) {
                isLoggedIn = false;
            }

            loginHandler.network.showDuerosReadyInfo(loginHandler.device, isLoggedIn);
        }
    }

    /**
     * Login callback for loginAlexa: errors post LoginFailedRunnable and successes post
     * AlexaLoginResultRunnable, both on uiHandler.
     */
    private final class AlexaLoginHandler implements AlexaManager.LoginCallback {
        final FragCaldeRioNewConnectNetwork network;
        final DeviceItem device;

        AlexaLoginHandler(FragCaldeRioNewConnectNetwork network, DeviceItem device) {
            this.network = network;
            this.device = device;
        }

        @Override
        public void onError(int i, Exception e) {
            network.uiHandler.post(new LoginFailedRunnable(this));
        }

        @Override
        public void onSuccess3(AmazonLoginInfo info) {
            if (network.uiHandler == null) {
                return;
            }
            network.uiHandler.post(new AlexaLoginResultRunnable(this, info));
        }
    }

    /**
     * Only "login" and "not login" open the ready screen; any other message leaves the step as it
     * is.
     */
    private final class AlexaLoginResultRunnable implements Runnable {
        final AlexaLoginHandler loginHandler;
        final AmazonLoginInfo info;

        AlexaLoginResultRunnable(AlexaLoginHandler loginHandler, AmazonLoginInfo info) {
            this.loginHandler = loginHandler;
            this.info = info;
        }

        @Override
        public void run() {
            if (info.msg.equals("login")) {
                loginHandler.network.showAlexaReadyInfo(loginHandler.device, true);
            } else if (info.msg.equals("not login")) {
                loginHandler.network.showAlexaReadyInfo(loginHandler.device, false);
            }
        }
    }

    /**
     * Opens the ready screen as not logged in and shows a failure toast.
     */
    private final class LoginFailedRunnable implements Runnable {
        final AlexaLoginHandler loginHandler;

        LoginFailedRunnable(AlexaLoginHandler loginHandler) {
            this.loginHandler = loginHandler;
        }

        @Override
        public void run() {
            loginHandler.network.showAlexaReadyInfo(loginHandler.device, false);
            WAApplication.sInstance.showToast(loginHandler.network.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        }
    }
}
