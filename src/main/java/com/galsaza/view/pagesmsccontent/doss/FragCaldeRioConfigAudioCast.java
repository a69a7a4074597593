/*
 * Runs one Wi-Fi setup attempt for a speaker over CaldeRio and reports success or retry to
 * LinkDeviceAddActivity. Each onResume registers this fragment with DeviceNotifier.getInstance()
 * and starts CaldeRio on a new thread. A one-second progressTimer moves the progress wheel, sends
 * UPnP searches and ends the attempt at TimeoutConstants.maxDuration. The first DEVICE_ON_LINE in
 * update() stops CaldeRio and passes the reported IP and uuid through the handler to
 * checkDeviceOnline, which polls UpnpDeviceManager until a match gives LINK_SUCCESS or 40 s give
 * LINK_RETRY. The stopped flag keeps late callbacks from changing the step after the user goes
 * back.
 */
package com.galsaza.view.pagesmsccontent.doss;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.androidwiimusdk.library.smartlinkver2.NotifyType;
import com.androidwiimusdk.library.smartlinkver2.OnDeviceFoundListener;
import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;
import com.views.view.progress.ProgressWheel;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;
import logging.Logger;
import config.TimeoutConstants;
import app.calderio.CaldeRioStopper;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.DeviceNotifier;
import org.teleal.cling.model.message.header.STAllHeader;

/**
 * Runs CaldeRio setup for the device, listens on DeviceNotifier.getInstance() for DEVICE_ON_LINE, then polls UPnP until
 * a device with the reported uuid and IP appears, or gives up after 40 s.
 */
public class FragCaldeRioConfigAudioCast extends FragCaldeRioBackBase implements Observer {
    private View rootView = null;
    private ProgressWheel progressWheel = null;
    private ProgressBar progressBar = null;
    private TextView settingsText = null;
    /**
     * Created along with the fragment, so it posts to that thread's looper. UI changes from the
     * timer and background threads go through it.
     */
    Handler handler = new Handler();
    /**
     * Set by the first DEVICE_ON_LINE in update() and reset to false each time configRunnable
     * starts, so only one report per attempt reaches notifyDeviceFound.
     */
    private AtomicBoolean deviceOnline = new AtomicBoolean(false);
    /**
     * One-second timer that drives checkTimeout. Each configRunnable run replaces it and
     * stopConfig cancels it.
     */
    Timer progressTimer = null;
    /**
     * Set by configRunnable when an attempt begins; checkTimeout measures elapsed time from it.
     */
    long startTime = 0;
    /**
     * Static, so it is shared by every instance of this class. initView releases any earlier
     * manager before creating a new one, and configRunnable needs it to be non-null.
     */
    public static CaldeRioManager smartLinkManager;
    private TextView searchPromptText;
    private TextView searchEmailText;
    private TextView configNetText;
    private TextView waitText;

    /**
     * Can be called repeatedly and from the timer thread, the UI thread or lifecycle callbacks. It
     * stops CaldeRio but keeps the manager object; only onClickPrev and initView release it.
     */
    private void stopConfig() {
        // The observer is removed first, so a result that arrives while CaldeRio is shutting down
        // no longer reaches update().
        DeviceNotifier.getInstance().deleteObserver(this);
        if (null != progressTimer)
            progressTimer.cancel();
        // Copied into a local so that if the static field is set to null after the check, the
        // calls below still act on a non-null manager.
        CaldeRioManager caldeRioManager = smartLinkManager;
        if (caldeRioManager != null) {
            caldeRioManager.stopReceiver();
            caldeRioManager.stop();
        }
    }

    /**
     * Runs on the search timer thread. It stores the found device on the activity at once but
     * posts the step change. It does nothing once the user has gone back (stopped) or the fragment
     * has no activity.
     */
    private void onDeviceConnected(DeviceItem devItem) {
        if (stopped)
            return;
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
        if (activity == null)
            return;
        activity.setDeviceItem(devItem);
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the post because the fragment may detach between posting
                // and running.
                if (getActivity() == null)
                    return;
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
            }
        });
    }

    /**
     * Moves from the notifier's calling thread to the handler's thread before the poll starts. Any
     * exception from checkDeviceOnline, such as a null uuid failing in contains(), becomes
     * handleLinkError when an activity is still attached.
     */
    private void notifyDeviceFound(String ip, String uuid) {
        final String uuid2 = uuid;
        final String ip2 = ip;
        final Runnable stopConfignotify = new Runnable() {
            @Override
            public void run() {
                try {
                    checkDeviceOnline(uuid2, ip2);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        ((LinkDeviceAddActivity) getActivity()).handleLinkError();
                }
            }
        };

        handler.post(stopConfignotify);
    }

    /**
     * Called by the search timer when 40 s pass without a match. It posts the LINK_RETRY step
     * unless the user has already gone back.
     */
    private void notifyRetry() {
        if (stopped)
            return;
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
            }
        });

    }

    /**
     * Set to true by onClickPrev and cleared by initView. onDeviceConnected, notifyRetry and
     * checkDeviceOnline all check it.
     */
    private boolean stopped = false;

    /**
     * Posted by checkTimeout on timeout. The instanceof test makes it do nothing under any other
     * host activity.
     */
    private void goRetry() {
        if (getActivity() == null)
            return;
        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
        }
    }

    private void checkTimeout() {
        // Time since startTime. This runs once a second on progressTimer's thread.
        final long curDur = System.currentTimeMillis() - startTime;
        if (curDur > TimeoutConstants.maxDuration) {
            // stopConfig cancels progressTimer from inside its own task. A java.util.Timer
            // cancelled that way lets the running tick finish and runs no further ticks, so this
            // branch is taken once per attempt.
            stopConfig();
            if (getActivity() != null) {
                String msg = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.sInstance.showToast(getActivity(), true, msg);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    goRetry();
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Remaining time as a negative number. For example, when curDur is a quarter
                    // of maxDuration, leftover is minus three quarters of maxDuration. The wheel's
                    // reading is then offset by 100, and the label is left unchanged when the sum
                    // is 0.
                    long leftover = -(TimeoutConstants.maxDuration - curDur);
                    progressWheel.setMaxProgressStandard(TimeoutConstants.maxDuration);
                    progressWheel.setProgressStardard((int) leftover);
                    int percent100 = progressWheel.currentProgress();
                    int finalPercent = 100 + percent100;
                    if (finalPercent != 0) {
                        progressWheel.setText(finalPercent + "%");
                    }
                }
            });
            //UPNP search
            searchUpnpDevices();
        }

    }


    /**
     * Two-second poll started by checkDeviceOnline. Only one runs at a time, and onDestroy cancels
     * it.
     */
    private Timer searchTimer = null;

    /**
     * Kept in a field rather than captured, so the timer task reads the value set by the latest
     * checkDeviceOnline call.
     */
    String deviceUuid = "";

    private void checkDeviceOnline(String uuid, final String ip) {

        Logger.log("EZLINK", "收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);
        // The 40 s limit counts from here. The setup timeout in checkTimeout no longer applies,
        // because update() called stopConfig before this.
        final long searchStart = System.currentTimeMillis();
        // The search is sent before the stopped check, so it still goes out after the user has
        // gone back.
        WAApplication.sInstance.deviceManager.executeSearch();
        if(stopped)
            return;
        // The prefix is added only when "uuid:" appears nowhere in the string: abc becomes
        // uuid:abc, while uuid:abc stays as it is.
        if (!uuid.contains("uuid:")) {
            deviceUuid = "uuid:" + uuid;
        } else {
            deviceUuid = uuid;
        }
        // A device reporting in again replaces the earlier poll rather than adding another.
        if (searchTimer != null)
            searchTimer.cancel();
        searchTimer = new Timer();
        // First tick runs at once, then one every 2000 ms. Because the test is strictly greater
        // than 40000, ticks at 0 through 40000 ms still look up the device (about 21 in all), and
        // the next tick gives up.
        searchTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long current = System.currentTimeMillis();
                long curDur = current - searchStart;
                if (curDur > 40000L) {
                    //超时,直接失败
                    Logger.log("EZLINK", "MAX_CHECKING_DURATION  超时");
                    if (searchTimer != null) {
                        searchTimer.cancel();
                    }
                    //connect device timeout
                    notifyRetry();
                } else {
                    DeviceItem dev = null;
                    //搜索UUID
                    dev = UpnpDeviceManager.getInstance().findByUuid(deviceUuid);
                    // Both uuid and IP must match what CaldeRio reported. A device with the same
                    // uuid at a different address keeps the polling going.
                    if (null != dev && dev.IP.equals(ip)) {
                        Logger.log("EZLINK", "设备上线了 connected  " + dev.ssidName);
                        if (null != searchTimer)
                            searchTimer.cancel();
                        // Called in the same tick after the cancel, so the executeSearch below
                        // still runs once more.
                        onDeviceConnected(dev);
                    }
                    // A fresh device search is sent on every tick that has not timed out, whether
                    // or not it found a match.
                    WAApplication.sInstance.deviceManager.executeSearch();
                }
            }
        }, 0, 2000);
    }


    /**
     * Sends an ssdp:all search through the Cling control point. Nothing is sent while the
     * application holds no UPnP service.
     */
    private void searchUpnpDevices() {
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService != null) {
            upnpService.getControlPoint().search(new STAllHeader());
        }
    }

    /**
     * Called from onResume, so each resume starts a new attempt after onPause stopped the last
     * one.
     */
    private void startConfig() {
        startConfigThread();
    }

    private void startConfigThread() {
        // CaldeRio start-up runs off the UI thread, on a new thread for each call.
        new Thread(configRunnable).start();
    }

    final Runnable configRunnable = new Runnable() {
        @Override
        public void run() {
            // Cancels a progress timer left from an earlier attempt so two timers never drive
            // checkTimeout together.
            if (null != progressTimer)
                progressTimer.cancel();
            startTime = System.currentTimeMillis();
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    checkTimeout();
                }
            }, 0, 1000);
            // Reset before CaldeRio starts, so a DEVICE_ON_LINE from this attempt is accepted.
            deviceOnline.set(false);
            //开始 Search calderio
            String ssidWithQuotationMark = ((LinkDeviceAddActivity) getActivity()).getSsid();
            smartLinkManager.setProductType(ProductType.MAINMUZO);
            // Found results are passed to DeviceNotifier.getInstance(); they reach update() only while this fragment is
            // registered as an observer (from onResume).
            smartLinkManager.setOnDeviceFoundListener(new OnDeviceFoundListener() {
                @Override
                public void onDeviceFound(Map calderioResult) {
                    Map<String, String> calderioResult1 = calderioResult;
                    DeviceNotifier.getInstance().notifyDevice(calderioResult1);
                }
            });
            // CaldeRio gets the SSID exactly as getSsid() returns it. Results come back only
            // through the listener set above.
            smartLinkManager.startCaldeRio(ssidWithQuotationMark);
        }

    };

    public void bindSlots() {
        if (settingsText != null)
            settingsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopConfig();
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                }
            });
    }

    /**
     * Uses progressWheel, so it must run after initView has found it.
     */
    public void initUtils() {
        progressWheel.setTextColor(Color.BLACK);
        progressWheel.setBarColor(Color.RED);
        progressWheel.setRimColor(Color.LTGRAY);
    }

    /**
     * Runs on every onCreateView, even when rootView is reused. It finds the views again, clears
     * stopped, and replaces the static manager with one for the current activity.
     */
    public void initView() {
        stopped = false;
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.dev_search_progressbar);
        configNetText = (TextView) rootView.findViewById(R.id.txt_config_net);
        waitText = (TextView) rootView.findViewById(R.id.txt_wait);
        searchPromptText = (TextView) rootView.findViewById(R.id.dev_search_prompt);
        searchEmailText = (TextView) rootView.findViewById(R.id.dev_search_email);
        if (searchEmailText != null)
            searchEmailText.setText(ThemeUtils.getLocalizedText("audiocast8@gmail.com"));
        if (searchPromptText != null)
            searchPromptText.setText(ThemeUtils.getLocalizedText("If you listen AudioCast error tone, please return and re-operation."));
        if(waitText!=null)
            waitText.setText(ThemeUtils.getLocalizedText("devicelist_Please_wait"));
        if (configNetText != null)
            configNetText.setText(ThemeUtils.getLocalizedText("Configuring your AudioCast network"));
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_ezlink);
        setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_NEXT"));
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        // Releases a manager left from an earlier view before creating the new one, so only one
        // manager is live.
        if (smartLinkManager != null) {
            smartLinkManager.release();
            smartLinkManager = null;
        }
        smartLinkManager = new CaldeRioManager(getActivity());
    }

    /**
     * Unlike stopConfig, this also releases and nulls the manager, then returns to the WPS step.
     * stopped is set first so late timer callbacks do nothing.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        stopped = true;
        DeviceNotifier.getInstance().deleteObserver(this);
        stopConfig();
        if (smartLinkManager != null) {
            smartLinkManager.release();
            smartLinkManager = null;
        }
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once and kept across onCreateView calls, with a null parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_audiocast, null);
        }
        // initView must create the manager and find the wheel before initUtils styles the wheel
        // and before onResume starts setup.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    /**
     * Also cancels searchTimer, which stopConfig leaves running.
     */
    @Override
    public void onDestroy() {
        DeviceNotifier.getInstance().deleteObserver(this);
        stopConfig();
        if (null != searchTimer)
            searchTimer.cancel();
        super.onDestroy();
    }

    /**
     * Stops the attempt; the next onResume starts a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before startConfig so results from the new attempt reach update().
        DeviceNotifier.getInstance().addObserver(this);
        startConfig();
    }

    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data instanceof DeviceNotifier.Notification) {
            DeviceNotifier.Notification n = (DeviceNotifier.Notification) data;
            NotifyType type = n.getType();
            boolean valueDeviceOnline = deviceOnline.get();
            if (type == NotifyType.DEVICE_ON_LINE) {
                if (!valueDeviceOnline) {
                    deviceOnline.set(true);
                    // Stops CaldeRio and drops the observer before reading the result, so later
                    // notifications are ignored.
                    stopConfig();
                    Map<String, String> upnpResult = n.getData();
                    String uuid = upnpResult.get("UUID");
                    final String ip = upnpResult.get("IP");
                    // The data map must hold SECURITY_MODE. If it is missing, toString() throws a
                    // NullPointerException out of update().
                    CaldeRioStopper.stopCalderio(ip, upnpResult.get("SECURITY_MODE").toString());
                    // Hands the uuid and IP to the handler's thread, which starts the two-second
                    // UPnP poll.
                    notifyDeviceFound(ip, uuid);
                }
            }
        }
    }
}
