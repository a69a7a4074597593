/*
 * Runs the direct-link step, in which the selected device is told to join a router and the phone
 * then follows it. On creation it sends the join request once. The reply passes through
 * ConnectApCallback and DelayedConnectRunnable to connectDevice. connectDevice either moves the
 * phone to the router with WifiSwitchConnector or, when the router is not in the scan, falls back
 * to WifiPollTask. A separate loop (pollRunnable, queryConnectState, handleConnectState,
 * checkDeviceIp) asks the device for its state until it reports a router address.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiConfigHelper;
import com.galsaza.utils.WifiHelper;
import com.galsaza.utils.WifiSwitchConnector;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo.FragCaldeRioNewPhoneConnectRouterZolo;

import app.lang.ThemeUtils;

import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

public class FragCaldeRioNetWorkConfig extends FragCaldeRioBackBase {
    private View rootView = null;
    private TextView tipText;
    private TextView cancelButton;
    private TextView backButton;
    /**
     * Created in initView and used both for scan lookups and, in startDeviceSetup, for connecting
     * to the device.
     */
    WifiHelper caldeRioManager;
    Activity activity;
    /**
     * Set by startScanPolling and cancelled by WifiPollTask, the cancel button and onDestroy. It
     * is null until polling starts, which is why callers check for null.
     */
    Timer scanTimer;
    /**
     * Cleared by jumpToNextPage so that any queued pollRunnable returns without doing anything.
     */
    private boolean isActive = true; //标识当前Frag是否已切换
    /**
     * Bound to the main looper, so every runnable posted here, including the delayed steps from
     * the helper classes, runs on the UI thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * One-shot gate for connectAp. It must be set true through setConnectPending before
     * onCreateView runs. connectAp clears it, so each set sends at most one join request even if
     * the view is created again.
     */
    private boolean connectPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused, but the setup below runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_network_config, null);
        }
        activity = getActivity();
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Please_wait").toUpperCase());
        initView();
        // Order matters: initView creates caldeRioManager and the views that bindSlots uses, and
        // initUtils then sends the join request.
        bindSlots();
        initUtils();
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
         return rootView;
    }

    /**
     * 通知设备连接router
     */
    public void setConnectPending(boolean connectPending) {
        this.connectPending = connectPending;
    }

    /**
     * ConnectApCallback carries the access point and password through to connectDevice, so the
     * later steps use the same values as the join request.
     */
    private void connectAp(final ApScanItem apScanItem, final String password) {
        if (!connectPending) return;
        connectPending = false;
        Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig connectAp 直连通知设备连接路由器");
        setConnecting(true);
        DeviceConnectHelper.connectAp(WAApplication.sInstance.selectedDevice, apScanItem, password, new ConnectApCallback(this,
                apScanItem, password));
    }

    final void setConnecting(boolean connecting) {
    }

    /**
     * 设备完成连接目标连接路由器操作后,手机连接路由器以接受设备通知
     */
    private WifiHelper.ConnectionListener setupCallback = new WifiHelper.ConnectionListener() {
        // Every event this listener handles, onConnected included, clears directLinkSuccess and
        // shows the failed step, provided the fragment still has an activity.
        @Override
        public void onDisconnected(final DeviceItem tem) {
            LinkDeviceAddActivity.directLinkSuccess = false;
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig ezlink setupIsFailed ---disconnected");
            if (getActivity()==null)
                return;
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }

        @Override
        public void onConnected(DeviceItem connectedDevice) {
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig ezlink connectSelfHandler  connected: " + connectedDevice.ssidName);
            LinkDeviceAddActivity.directLinkSuccess = false;
            if (getActivity()==null)
                return;
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }

        @Override
        public void onConnectRejected(DeviceItem tem) {
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig ezlink setupIsFailed ---connectRejected");
            LinkDeviceAddActivity.directLinkSuccess = false;
            if (getActivity()==null)
                return;
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        }
    };

    private int connectStateQueries = 1;
    private int noDeviceSearchTimes = 1;

    @Override
    public void onClickPrev() {
        // Pops two back-stack entries; the cancel button does the same.
        super.onClickPrev();
        if (null != getActivity()) {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Connects to the selected device on the UI thread with setupCallback as the listener.
     * Clearing the handler afterwards drops every pending delayed step, such as a queued retry or
     * poll.
     */
    final void startDeviceSetup() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay that led here.
                if (getActivity() == null || !isAdded()) return;
                DeviceItem device = WAApplication.sInstance.selectedDevice;
                String msg = ThemeUtils.getLocalizedText("wifi_switch_to_start");
                String deviceName = device.Name;
                String msg2 = ThemeUtils.getLocalizedText("adddevice_Please_wait");
                caldeRioManager.setCanceled(false);
                caldeRioManager.setConnectionListener(setupCallback);
                caldeRioManager.connect(device);
                uiHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Fetches the device's properties once its connect state is OK. Success needs non-blank
     * apcli0, ssid and upnp_uuid, with apcli0 not equal to 0.0.0.0. In that case apcli0 is stored
     * as deviceIp and the next page is shown. Every other outcome, including failure, runs
     * pollRunnable again one second later, and each such pass counts toward pollRunnable's query
     * limit.
     */
    private void checkDeviceIp() {
        DeviceSettingAction.fetchDeviceProperty("10.10.10.254", false, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig " + "getStatusEx失败:" + error.getMessage());
                uiHandler.postDelayed(pollRunnable, 1000);
            }

            @Override
            public void onSuccess(String s, DeviceProperty tp) {
                if (getActivity() == null)
                    return;
                if (tp != null && !StringUtils2.isBlank(tp.apcli0) && !StringUtils2.isBlank(tp.ssid) && !StringUtils2.isBlank(tp.upnp_uuid)) {
                    Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig " + "getStatusEx成功" + ", IP:" + tp.apcli0 + ", ssid:" + tp.ssid + ", upnpuuid:" + tp.upnp_uuid);
                    if (tp.apcli0.equals("0.0.0.0")) {
                        uiHandler.postDelayed(pollRunnable, 1000);
                    } else {
                        LinkDeviceAddActivity.deviceIp = tp.apcli0;
                        jumpToNextPage();
                    }
                } else {
                    uiHandler.postDelayed(pollRunnable, 1000);
                }
            }
        });
    }

    /**
     * 结束本界面,离开Activity业务逻辑
     */
    private void jumpToNextPage() {
        // Clearing isActive stops the pollRunnable loop at its next run.
        isActive = false;
        FragCaldeRioNewPhoneConnectRouterZolo frag=new FragCaldeRioNewPhoneConnectRouterZolo();
        // The next fragment gets the upnpUuid and selectedApScan held statically by
        // LinkDeviceAddActivity.
        frag.setUpnpUuid(LinkDeviceAddActivity.upnpUuid);
        frag.setScanItem(LinkDeviceAddActivity.selectedApScan);
        ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
    }

    /**
     * Fallback for when the router was missing from the last scan. WifiPollTask runs on a Timer
     * thread, first after 3000 ms and then every 3000 ms. It stops itself on success or after 45
     * seconds. The SSID is normalized once here so that every tick compares the same string.
     */
    private void startScanPolling(final String deviceUuid, final ApScanItem item, final String password) {

        final String ssid = SsidUtils.normalize(item.SSID);
        final WifiConfigHelper configHelper = new WifiConfigHelper(WAApplication.sInstance);
        final long startTime = System.currentTimeMillis();

        scanTimer = new Timer();
        TimerTask task = new WifiPollTask(this, startTime, ssid, configHelper, password, deviceUuid);
        scanTimer.schedule(task, 3000, 3000);
    }

    /**
     * A missing scan result or SSID switches to timed polling. Otherwise WifiSwitchConnector is
     * started with the device UUID, SSID and password and reports through the listener below.
     */
    final void connectDevice(final String deviceUuid, final ApScanItem item, final String password) {
        final String ssid = SsidUtils.normalize(item.SSID);
        ScanResult wifiScanResult = caldeRioManager.getScanResult(ssid);
        if (wifiScanResult == null || wifiScanResult.SSID == null) {
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig wifiScanResult is null");
            startScanPolling(deviceUuid, item, password);
            return;
        }
        WifiSwitchConnector.ConnectListener connectListener = new WifiSwitchConnector.ConnectListener() {

            @Override
            public void onTimeout() {
                // With automatic reconnect, device setup is retried ten seconds after the timeout.
                // Without it, the user is sent to the manual settings step.
                if (FeatureFlags.autoReconnectWifi) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startDeviceSetup();
                        }
                    }, 10000);
                } else if (getActivity() != null) {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                }
            }

            @Override
            public void onDeviceOnline(final DeviceItem device) {
                // The success step is shown one second after the device comes online, and only if
                // the host is still a LinkDeviceAddActivity. The password and device are stored on
                // it before directLinkSuccess is set.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig ezlink FragCaldeRioNetWorkConfigdevice = " + device.ssidName);
                        if (getActivity() == null || !(getActivity() instanceof LinkDeviceAddActivity)) {
                            return;
                        }
                        ((LinkDeviceAddActivity) getActivity()).setWifiPassword(password);
                        ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
                        LinkDeviceAddActivity.directLinkSuccess = true;
                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SUCCESS);
                        uiHandler.removeCallbacks(this);
                    }
                }, 1000);
            }

        };
        new WifiSwitchConnector(WAApplication.sInstance, deviceUuid, ssid, password, connectListener).start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling timer so that WifiPollTask does not keep running after the fragment is
        // gone.
        if (scanTimer != null)
            scanTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * caldeRioManager must exist before initUtils runs and before connectDevice does any scan
     * lookup. The tip is left unset when no access point was chosen.
     */
    public void initView() {
        tipText =  rootView.findViewById(R.id.connect_tip);
        cancelButton =  rootView.findViewById(R.id.cancel);
        caldeRioManager=new WifiHelper(getActivity());

        if (LinkDeviceAddActivity.selectedApScan != null) {
            String ssid=LinkDeviceAddActivity.selectedApScan.SSID;
            ssid= SsidUtils.normalize(ssid);
            String msg=ThemeUtils.getLocalizedText("adddevice_The_speaker____is_trying_to_connect_to____network_");
            // The localized text takes two format arguments: the device name first, then the
            // normalized SSID.
            String ssidStr=String.format(msg, ((LinkDeviceAddActivity) getActivity()).deviceName, ssid);
            tipText.setText(ssidStr);
        }
        cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
    }

    public void initUtils() {
        // Assumes the host is a LinkDeviceAddActivity; the cast throws otherwise.
        connectAp(LinkDeviceAddActivity.selectedApScan, ((LinkDeviceAddActivity) getActivity()).wifiPassword);
        updateTheme();
    }

    /**
     * The cancel button's background is tinted with a pressed-state color list built from two
     * theme colors, but only when that list is not null.
     */
    private void updateTheme() {
        applyThemeToStep(rootView);
        if (tipText != null) {
            tipText.setTextColor(ThemeColors.whiteBg);
        }
        TextView backBtnView = (TextView) rootView.findViewById(R.id.cancel);
        Drawable background = WAApplication.sInstance.getResources().
                getDrawable(R.drawable.btn_background2);
        background = ThemeUtils.mutateDrawable(background);
        ColorStateList list = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary,
                ThemeColors.greenMuted);
        if (list != null) {
            background = ThemeUtils.tintDrawable(background, list);
        }
        if (background != null && backBtnView != null) {
            backBtnView.setBackground(background);
            backBtnView.setTextColor(ThemeColors.primaryHighlight);
        }
    }

    /**
     * Cancel clears every pending handler step and the polling timer before popping two back-stack
     * entries, so no queued retry runs after the user leaves.
     */
    public void bindSlots() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                }
                if (scanTimer != null) {
                    scanTimer.cancel();
                }
                if (getActivity() == null)
                    return;
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        if (backButton != null) {
            if (scanTimer != null) {
                scanTimer.cancel();
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null)
                        return;
                    getActivity().finish();
                }
            });
        }
    }

    private CountDownTimer timeoutTimer = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            if (getActivity()==null)
                return;
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig wlanConnectApEx超时");
            jumpToNextPage();
        }
    };



    /**
     * Hotspot polling loop, one pass per second. While the phone is off the device hotspot, it
     * moves on after about ten checks. While it is still on the hotspot, it queries the connect
     * state and moves on after ten queries. Example: noDeviceSearchTimes starts at 1, so passes 1
     * to 9 each post a repoll and the tenth check calls jumpToNextPage. Likewise,
     * connectStateQueries reaches 11 after ten queries.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once the fragment is detached or jumpToNextPage has run.
            if (getActivity() == null || !isActive)
                return;
            // 先判断一下手机是否还是连在设备热点上
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig 判断是否还是设备热点");
            if (!WifiHelper.isConnectedTo(WAApplication.sInstance, LinkDeviceAddActivity.hotspotSsid)) {
                Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig 已不再连接设备热点,noDevSearchTimes:" + noDeviceSearchTimes);
                if (noDeviceSearchTimes < 10) {
                    noDeviceSearchTimes++;
                    uiHandler.postDelayed(pollRunnable, 1000);
                } else {
                    jumpToNextPage();
                }
            } else {
                Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig 仍然连接设备热点");
                if (connectStateQueries > 10) {
                    Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig 通过设备热点查询getConnectStatus以及getStatusEx已经超过10次，直接跳转到下一页");
                    jumpToNextPage();
                } else {
                    Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig 通过设备热点去查询取getConnectState获取设备连接状态");
                    connectStateQueries++;
                    queryConnectState();
                }
            }
        }
    };

    /**
     * The state string arrives in the url field of the HttpResult. A null result goes through
     * onError. A blank state or any error polls again after one second.
     */
    private void queryConnectState(){
        DeviceConnectHelper.getConnectStateByIp("10.10.10.254",new NoOpCallback() {
            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                if(tag==null){
                    onError(new Exception("error"));
                    return;
                }
                HttpResult responseItem = (HttpResult)tag;
                if (StringUtils2.isBlank(responseItem.url)) {
                    Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig 通过设备热点去查询取getConnectState responseItem.body为空，重新查");
                    uiHandler.postDelayed(pollRunnable, 1000);
                } else {
                    Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig 通过设备热点去查询取getConnectState成功,状态为：" + responseItem.url);
                    handleConnectState(responseItem.url);
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig 通过设备热点去查询取getConnectState失败，重新查: " + ex.getMessage());
                uiHandler.postDelayed(pollRunnable, 1000);
            }
        });
    }

    /**
     * PAIRFAIL ends with the failed step, OK moves on to checkDeviceIp, and any other value polls
     * again after one second.
     */
    private void handleConnectState(String state) {
        if (getActivity() == null)
            return;
        // state is never blank here, because queryConnectState passes only a non-blank url.
        if (state.equals("PAIRFAIL")) {
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig getConnectState为PAIRFAIL, 密码错误");
            LinkDeviceAddActivity.directLinkSuccess = false;
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_FAILED);
        } else if (state.equals("OK")) {
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig getConnectState为OK, 设备已连上wifi，准备从getStatusEx获取分配到的IP");
            checkDeviceIp();
        } else {
            Logger.e("DIRECT-LINK", "FragCaldeRioNetWorkConfig getConnectState还没有最终结果，继续查");
            uiHandler.postDelayed(pollRunnable, 1000);
        }
    }
}
