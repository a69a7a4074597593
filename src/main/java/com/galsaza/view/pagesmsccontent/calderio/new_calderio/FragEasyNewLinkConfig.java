/*
 * Runs the waiting step that links a new device to Wi-Fi. After the view is built, a background
 * thread sends an SSDP search and starts a shared static CaldeRioManager with the activity's Wi-Fi
 * password. A one-second timer repeats the search until EASY_LINK_DURATION passes, then gives up
 * and shows the retry step. Devices the manager finds are sent to DeviceNotifier, which calls
 * update on this fragment as an observer. The first online notice stops linking and, on the main
 * handler, fetches the device's properties, then polls UpnpDeviceManager every two seconds for up
 * to 40 s until the device appears at the reported IP, which leads to the success step. Pressing
 * prev sets cancelled, which suppresses every later step change.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.androidwiimusdk.library.smartlinkver2.OnDeviceFoundListener;
import com.androidwiimusdk.library.smartlinkver2.NotifyType;
import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.calderio.CaldeRioStopper;
import app.storage.WifiPasswordStore;
import app.lang.ThemeUtils;
import config.TimeoutConstants;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.DeviceNotifier;
import org.teleal.cling.model.message.header.STAllHeader;

/**
 * <p>
 * this page is used to do earsy link actions
 * </p>
 */

public class FragEasyNewLinkConfig extends FragEasyNewLinkBackBase implements Observer {

    /**
     * root view of this page
     */
    private View rootView = null;

    private AnimationDrawable loadingAnimation = null;

    private ImageView statusImage;
    private TextView failTextView;

    // if canceled (only if use press prev), will not trigger further action
    private boolean cancelled = false;

    // SSID of the current Wi-Fi
    private String ssid = null;

    /**
     * Captured in onCreate from getActivity.
     */
    private Context context;

    /**
     * Created in onCreate and bound to the hosting activity.
     */
    private WifiPasswordStore discoveryHelper = null;

    // intent filter
    private IntentFilter wifiIntentFilter;

    /**
     * Bound to the looper of the thread that constructs the fragment. scheduleDeviceSetup posts to
     * it so the device check leaves the observer callback's thread.
     */
    Handler mainHandler = new Handler();

    /**
     * Static, so one manager is shared by all instances. initView stops any earlier one before
     * replacing it, onClickPrev and onDestroy stop it and null it, and stopCaldeRio stops and
     * releases it but keeps the reference.
     */
    public static CaldeRioManager caldeRioManager;

    private TextView tipText1 = null;
    private TextView tipText2 = null;
    private ImageView tipImage = null;
    private Resources resources = null;

    /**
     * Holds the two-second polling timer created by startDeviceCheck. It is cancelled on a match,
     * on timeout, or in onDestroy.
     */
    private Timer checkTimer = null;

    /**
     * Receives wifi status change
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A call without an intent or context is ignored, so ssid keeps its last value.
            if (null == intent || context == null) {
                return;
            }

            // Wi-Fi adapter is ON
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    // Only the ENABLED state refreshes ssid. If no WifiInfo is available, the
                    // method returns and the old ssid stays.
                    WifiInfo currentWifi = WifiUtils.getWifiInfo();
                    if (currentWifi == null)
                        return;
                    ssid = currentWifi.getSSID();
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                case WifiManager.WIFI_STATE_DISABLED:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * shows the link result: 0 for failure, 1 for success
     */
    private Handler statusHandler = new Handler() {
        // what == 0 stops the loading animation and shows the failure image and text. what == 1
        // shows the success image, then after 1000 ms clears the activity stack, opens
        // MusicContentPagersActivity as single-top and finishes the current activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                }
                statusImage.setBackgroundResource(R.drawable.deviceaddflow_addfail_001);
                failTextView.setVisibility(View.VISIBLE);
            } else if (msg.what == 1) {
                statusImage.setBackgroundResource(R.drawable.deviceaddflow_addsucess_001);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityStackManager.getInstance().finishAllActivities();
                        Intent intent = new Intent(getActivity(), MusicContentPagersActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                }, 1000);
            }
        }
    };

    public void initUtils() {
        initState();
        updateTheme();
    }

    private void initState() {

    }

    public void bindSlots() {
    }

    public void updateTheme() {
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // Reset on each view build, so after a prev press a rebuilt page can report results again.
        cancelled = false;
        resources = WAApplication.sInstance.getResources();
        tipText1 = (TextView) rootView.findViewById(R.id.vtxt11);
        tipText2 = (TextView) rootView.findViewById(R.id.vtxt12);
        tipImage = (ImageView) rootView.findViewById(R.id.vimg21);
        setPrevTitle(rootView, ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_BACK")));
        setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
        setHeaderTitle(rootView, ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_Please_wait")));
        // The next button is hidden but keeps its space, so on this page the user can only go
        // back.
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        WifiInfo currentWifi = WifiUtils.getWifiInfo();
        if (currentWifi != null) {
            ssid = currentWifi.getSSID();
        }
        // The old static manager, which may belong to an earlier instance, is stopped first; the
        // new one is bound to this fragment's activity.
        if (caldeRioManager != null) {
            caldeRioManager.stop();
            caldeRioManager = null;
        }
        caldeRioManager = new CaldeRioManager(getActivity());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts only here, after onCreateView has run initView and created caldeRioManager, which
        // startRunnable then uses.
        startDiscoveryThread();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Once cancelled is true, startDeviceCheck, notifyDeviceReady, notifyRetry and
        // notifyRetryIfAttached all return early. A checkTimer that is already running keeps
        // ticking, but its step changes have no effect.
        cancelled = true;
        if (caldeRioTimer != null) {
            caldeRioTimer.cancel();
        }
        if (caldeRioManager != null) {
            caldeRioManager.stop();
            caldeRioManager = null;
        }
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_WPS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        wifiIntentFilter = new IntentFilter();
        // Only Wi-Fi adapter on/off changes are received; the filter is registered in onResume and
        // removed in onPause.
        wifiIntentFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        // The observer is removed in onDestroy and also in stopCaldeRio.
        DeviceNotifier.getInstance().addObserver(this);
        discoveryHelper = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached across view recreations and detached from its old parent
        // before it is returned. initView and the bindings still run every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_new_link_config, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // initView must come before the setup calls, because it sets the fields and the manager
        // that the later steps and startRunnable rely on.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removing the observer first stops update from starting new work while the manager and
        // both timers are being torn down.
        DeviceNotifier.getInstance().deleteObserver(this);
        if (caldeRioManager != null) {
            caldeRioManager.stop();
            caldeRioManager = null;
        }
        if (checkTimer != null) {
            checkTimer.cancel();
        }
        if (caldeRioTimer != null) {
            caldeRioTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != loadingAnimation) {
            loadingAnimation.stop();
            loadingAnimation = null;
            System.gc();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is active only while the page
        // is in the foreground.
        getActivity().unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Newer platform levels require an explicit export flag when registering at runtime; older
        // ones use the two-argument overload.
        if (SdkVersionUtils.Companion.isReceiverFlagSupported()) {
            getActivity().registerReceiver(wifiStateReceiver, wifiIntentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(wifiStateReceiver, wifiIntentFilter);
        }
    }

    /**
     * Called on the first online notice and on link timeout. Dropping the observer means later
     * DeviceNotifier notices are ignored. The manager is stopped and released, but the static
     * field stays set.
     */
    private void stopCaldeRio() {
        DeviceNotifier.getInstance().deleteObserver(this);
        if (caldeRioTimer != null) {
            caldeRioTimer.cancel();
        }
        if (caldeRioManager != null) {
            caldeRioManager.stop();
            caldeRioManager.stop();
            caldeRioManager.stop();
            caldeRioManager.release();
        }

    }


    /**
     * Reset in startRunnable before each attempt and set by the first DEVICE_ON_LINE notice.
     */
    private AtomicBoolean notifiedFlag = new AtomicBoolean(false);

    /**
     * handle notification from CaldeRio
     */
    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data instanceof DeviceNotifier.Notification) {
            DeviceNotifier.Notification noti = (DeviceNotifier.Notification) data;
            NotifyType type = noti.getType();
            boolean notified = notifiedFlag.get();
            if (type == NotifyType.DEVICE_ON_LINE && !notified) {
                Logger.e("EZLINK", "Device on line success");
                notifiedFlag.set(true);
                // stop CaldeRio Actions
                stopCaldeRio();
                // The notice carries the keys UUID, IP and SECURITY_MODE; the IP and security mode
                // are used to stop linking and to query the device.
                Map<String, String> map = noti.getData();
                String uuid = map.get("UUID");
                String ip = map.get("IP");
                String securityMode = map.get("SECURITY_MODE").toString();

                CaldeRioStopper.stopCalderio(ip, securityMode);
                // start monitor the device
                scheduleDeviceSetup(ip, uuid, securityMode);
            }
        }
    }

    /**
     * Casts getActivity without a null check, so it assumes the fragment is still attached to a
     * LinkDeviceAddActivity.
     */
    private void notifyDeviceReady(DeviceItem item) {
        if (cancelled)
            return;
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
        activity.setDeviceItem(item);
        activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_SUCCESS);
    }

    /**
     * If startDeviceCheck throws, the user still gets a success toast and is sent to the music
     * content, but only while the fragment is attached.
     */
    private void scheduleDeviceSetup(final String ip, final String uuid, final String securityMode) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    startDeviceCheck(uuid, ip, securityMode);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        String tmp = ThemeUtils.getLocalizedText("adddevice_Success");
                        WAApplication.sInstance.showToast(getActivity(), true, tmp);
                        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                        activity.openMusicContent();
                    }
                }
            }
        };
        mainHandler.post(run);
    }

    private void notifyRetry() {
        if (cancelled)
            return;
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
        activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_RETRY);
    }

    /**
     * Meant for the timer thread in checkTimeout, where the fragment may already be detached or
     * hosted elsewhere, so it checks both before moving to retry.
     */
    private void notifyRetryIfAttached() {
        if (cancelled)
            return;
        if (getActivity() == null)
            return;
        if (getActivity() instanceof LinkDeviceAddActivity) {
            LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
            activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_RETRY);
        }
    }

    Timer caldeRioTimer = null;
    long startTime = 0;
    long lastTime = 0;
    /**
     * MAX_DURATION limits the whole linking attempt. MAX_CHECKING_DURATION (40 000 ms) limits the
     * polling after the device comes online.
     */
    private static long MAX_DURATION = TimeoutConstants.EASY_LINK_DURATION;
    private static long MAX_CHECKING_DURATION = 40 * 1000;

    /**
     * Runs on the thread started by startDiscoveryThread. It cancels any earlier timer and sets
     * startTime. The timer's first tick runs at delay 0, so a second search follows the first one
     * at once.
     */
    final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            if (caldeRioTimer != null) {
                caldeRioTimer.cancel();
            }
            Logger.debug("EZLINK", "开始发 ssdp:calderio");
            sendSsdpSearch();
            startTime = System.currentTimeMillis();
            caldeRioTimer = new Timer();
            caldeRioTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    checkTimeout();
                }
            }, 0, 1000);
            // Cleared before the manager starts, so an online notice from this attempt can be
            // acted on.
            notifiedFlag.set(false);
            LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
            String password = act.getWifiPassword();
            caldeRioManager.setProductType(ProductType.MAINMUZO);
            // Found devices go to DeviceNotifier, which calls update on this fragment through its
            // observer registration.
            caldeRioManager.setOnDeviceFoundListener(new OnDeviceFoundListener() {
                @Override
                public void onDeviceFound(Map notifyData) {
                    DeviceNotifier.getInstance().notifyDevice(notifyData);
                }
            });
            Logger.debug("EZLINK", "开始发密码");
            caldeRioManager.startCaldeRio(password);
        }
    };

    private void checkTimeout() {

        // Each one-second tick compares the time since startTime with MAX_DURATION. Before the
        // limit it only repeats the SSDP search; after it, linking stops, normal device search
        // resumes, a failure toast shows and the retry step follows.
        if (System.currentTimeMillis() - startTime > MAX_DURATION) {
            Logger.debug("EZLINK", "MAX_DURATION 超时 停止发  ssdp:calderio  ，恢复 ssdp:wiimudevice");
            WAApplication.sInstance.deviceManager.executeSearch();
            stopCaldeRio();
            if (getActivity() != null) {
                String tmp = ThemeUtils.getLocalizedText("adddevice__connect_fail");
                WAApplication.sInstance.showToast(getActivity(), true, tmp);
            }
            notifyRetryIfAttached();
        } else {
            sendSsdpSearch();
        }
    }

    String deviceUuid = "";

    private void startDeviceCheck(final String uuid, final String ip, final String securityMode) {
        if (cancelled)
            return;

        Logger.debug("EZLINK", "收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);
        WAApplication.sInstance.deviceManager.executeSearch();

        // check device uuid
        if (!uuid.contains("uuid:")) {
            deviceUuid = "uuid:" + uuid;
        } else {
            deviceUuid = uuid;
        }

        // On success the device is added straight away as a master DeviceItem. upnp_version is
        // parsed with Integer.parseInt, so a non-numeric value throws inside the callback. A
        // failure is ignored, and the polling below still runs.
        DeviceSettingAction.fetchDevicePropertyWithScheme(ip, securityMode, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onSuccess(String s, DeviceProperty devStatus) {
                DeviceItem deviceItem = new DeviceItem();
                deviceItem.uuid = deviceUuid;
                deviceItem.IP = ip;
                deviceItem.pendSlave = "master";
                deviceItem.devStatus = devStatus;
                deviceItem.ssidName = devStatus.ssid;
                deviceItem.Name = devStatus.DeviceName;
                deviceItem.devInfoExt.upnp_version = Integer.parseInt(devStatus.upnp_version);
                Logger.debug("EZLINK", "设备直接上线, create deviceitem 添加到列表 ");
                WAApplication.deviceCallback.updateDlna(deviceItem);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });

        // The 40 s limit is measured from here, independent of the CaldeRio startTime.
        final long startMillis = System.currentTimeMillis();
        checkTimer = new Timer();
        checkTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Ticks come at 0, 2, 4 s and so on; the first tick past 40 000 ms cancels the
                // timer and shows retry, so there are about twenty lookups.
                if (System.currentTimeMillis() - startMillis > MAX_CHECKING_DURATION) {
                    Logger.debug("EZLINK", "MAX_CHECKING_DURATION  超时");
                    if (checkTimer != null)
                        checkTimer.cancel();
                    notifyRetry();
                } else {
                    String uuid1 = uuid;
                    if (!uuid.contains("uuid:")) {
                        uuid1 = "uuid:" + uuid;
                    }
                    DeviceItem findItem = UpnpDeviceManager.getInstance().findByUuid(uuid1);
                    // The IP must also match, so a device with the same uuid still listed at an
                    // older address is not accepted.
                    if (null != findItem && findItem.IP.equals(ip)) {
                        Logger.debug("EZLINK", "设备上线了 connected  " + findItem.ssidName);
                        if (checkTimer != null)
                            checkTimer.cancel();
                        notifyDeviceReady(findItem);
                    }
                    // A new search is sent on every tick within the limit, including the tick that
                    // found the device.
                    WAApplication.sInstance.deviceManager.executeSearch();
                }
            }
        }, 0, 2000);
    }

    /**
     * Sends an ssdp:all search; when the UPnP service is not bound it does nothing.
     */
    private void sendSsdpSearch() {
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService != null) {
            STAllHeader searchHeader = new STAllHeader();
            upnpService.getControlPoint().search(searchHeader);
        }
    }


    private void startDiscoveryThread() {
        // A plain thread keeps startRunnable's manager start-up off the main thread; the thread
        // ends when the runnable returns.
        new Thread(startRunnable).start();
    }
}
