/*
 * Runs the same kind of CaldeRio setup attempt as the other fragment in this package, but starts
 * it from onCreateView and hands the result to a new FragCaldeRioDeviceStatus. A one-second
 * searchTimer calls checkTimeout, which updates the wheel and sends UPnP searches. At
 * TimeoutConstants.maxDuration, checkTimeout stops everything and shows LINK_RETRY. The first
 * DEVICE_ON_LINE in update() stops CaldeRio and the timer and posts the status fragment with the
 * reported ip and uuid. A pause sets a flag that the next timer tick turns into stopSearch;
 * onResume registers the observer again and starts a new attempt.
 */
package com.galsaza.view.pagesmsccontent.doss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioDeviceStatus;

import app.lang.ThemeUtils;
import app.calderio.CaldeRioStopper;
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
 * The same CaldeRio setup flow as the AudioCast screen. Once the device reports in, it hands the
 * ip and uuid to FragCaldeRioDeviceStatus instead of polling itself.
 */
public class FragCaldeRioConfig_Doss extends FragCaldeRioBackBase implements Observer {
    private View rootView = null;
    private ProgressWheel progressWheel = null;
    private ProgressBar progressBar = null;
    private TextView settingsText = null;
    /**
     * Created along with the fragment, so it posts to that thread's looper. It is used to update
     * the wheel and to show the status fragment.
     */
    Handler handler = new Handler();
    /**
     * Set by the first DEVICE_ON_LINE and reset by each configRunnable run, so each attempt
     * reports at most one device.
     */
    private AtomicBoolean deviceOnline = new AtomicBoolean(false);
    /**
     * One-second tick that drives checkTimeout. It is replaced in configRunnable and cancelled by
     * stopSearch and by update().
     */
    Timer searchTimer = null;
    long startTime = 0;
    /**
     * Static and shared by every instance of this class. initView replaces it, and cleanUp and
     * onDestroy null it.
     */
    public static CaldeRioManager smartLinkManager;
    TextView labelText, progressText, configNetText;

    /**
     * Set by onPause and cleared by restartConfig. The timer thread reads it to stop setup, and
     * onResume reads it to decide whether to start again.
     */
    private boolean paused = false;

    /**
     * Can run on the timer thread, the UI thread or the notifier's thread. It ends the current
     * attempt but leaves the static manager assigned.
     */
    private void stopSearch() {
        DeviceNotifier.getInstance().deleteObserver(this);
        if (null != searchTimer)
            searchTimer.cancel();
        if (smartLinkManager != null) {
            smartLinkManager.release();
            smartLinkManager.stop();
            smartLinkManager.stopReceiver();
            smartLinkManager.stop();
        }
    }

    /**
     * Posted to the handler's thread because it creates and shows a fragment. If showing fails,
     * for example because the activity is gone, handleLinkError runs when an activity is still
     * attached.
     */
    private void reportDeviceStatus(String ip, String uuid) {
        final String uuid2 = uuid;
        final String ip2 = ip;
        final Runnable stopConfignotify = new Runnable() {
            @Override
            public void run() {
                try {
                    FragCaldeRioDeviceStatus caldeRioDeviceStatus = new FragCaldeRioDeviceStatus();
                    caldeRioDeviceStatus.setIpAddress(ip2);
                    caldeRioDeviceStatus.setUuid(uuid2);
                    Logger.log("MUZO-UI", "ezlink link device status");
                    ((LinkDeviceAddActivity) getActivity()).showFragment(caldeRioDeviceStatus, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        ((LinkDeviceAddActivity) getActivity()).handleLinkError();
                }
            }
        };

        handler.post(stopConfignotify);
    }

    private void goRetry() {
        if (getActivity() == null)
            return;
        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
        }
    }

    private void checkTimeout() {
        // Measured from the startTime set by the latest configRunnable run.
        final long curDur = System.currentTimeMillis() - startTime;
        if (curDur > TimeoutConstants.maxDuration) {
            Logger.log("MUZO-UI", "ezlink MAX_DURATION 超时 停止发  ssdp:calderio  ，恢复 ssdp:wiimudevice");
            // On timeout, a general device search is sent, setup stops, a toast is shown and
            // goRetry moves to LINK_RETRY, all within this timer tick.
            WAApplication.sInstance.deviceManager.executeSearch();
            stopSearch();
            if (getActivity() != null) {
                String msg = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.sInstance.showToast(getActivity(), true, msg);
            }
            goRetry();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressWheel.setMaxProgressStandard(TimeoutConstants.maxDuration);
                    // The wheel gets elapsed time against maxDuration. The label is set only when
                    // the wheel reports a nonzero value, so near curDur 0 it keeps its earlier
                    // text.
                    progressWheel.setProgressStardard((int) curDur);
                    int percent = progressWheel.currentProgress();
                    if (percent != 0) {
                        progressWheel.setText(percent + "%");
                    }
                }
            });
            searchUpnpDevices();
        }
    }


    /**
     * Sends an ssdp:all search through the Cling control point, and does nothing while no UPnP
     * service exists.
     */
    private void searchUpnpDevices() {
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService != null) {
            upnpService.getControlPoint().search(new STAllHeader());
        }
    }

    /**
     * Called from onCreateView, and from onResume when a pause stopped setup.
     */
    private void restartConfig() {
        // Cleared before the thread starts so the new timer's first tick does not stop the attempt
        // again.
        paused = false;
        startConfigThread();
    }

    private void startConfigThread() {
        new Thread(configRunnable).start();
    }

    final Runnable configRunnable = new Runnable() {
        @Override
        public void run() {
            // Cancels a timer from an earlier attempt, such as one left after a pause, so only one
            // timer drives checkTimeout.
            if (null != searchTimer)
                searchTimer.cancel();
            //开始 calderio
            Logger.log("MUZO-UI", "ezlink start ssdp:calderio");

            //开始UPNP calderio 搜索
            searchUpnpDevices();
            // The timeout counts from here, just after the first UPnP search.
            startTime = System.currentTimeMillis();
            searchTimer = new Timer();
            searchTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The pause takes effect here on the timer thread, up to a second after
                    // onPause. checkTimeout still runs once in this same tick.
                    if (paused) {
                        stopSearch();
                    }
                    checkTimeout();
                }
            }, 0, 1000);
            // Reset before CaldeRio starts, so a report from this attempt is accepted.
            deviceOnline.set(false);

            // The host must be a LinkDeviceAddActivity that is still attached, or getSsid() fails
            // on this thread.
            String ssidWithQuotationMark = ((LinkDeviceAddActivity) getActivity()).getSsid();
            // Uses the static manager that initView created. onCreateView runs initView before
            // restartConfig.
            smartLinkManager.setProductType(ProductType.MAINMUZO);
            // Results are forwarded to DeviceNotifier.getInstance() and reach update() only while
            // this fragment is registered as an observer.
            smartLinkManager.setOnDeviceFoundListener(new OnDeviceFoundListener() {
                @Override
                public void onDeviceFound(Map calderioResult) {
                    Map<String, String> calderioResult1 = calderioResult;
                    DeviceNotifier.getInstance().notifyDevice(calderioResult1);
                }
            });
            smartLinkManager.startCaldeRio(ssidWithQuotationMark);

        }
    };



    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    Handler Handler = new Handler();
                    Handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityStackManager.getInstance().finishActivity(getActivity());
                            Intent intent = new Intent(getActivity(), MusicContentPagersActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        }
                    }, 1000);
                    break;
                default:
                    break;
            }
        }
    };

    public void bindSlots() {
        if (settingsText != null)
            settingsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopSearch();
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                }
            });
    }

    /**
     * Uses progressWheel, so it must run after initView.
     */
    public void initUtils() {
        progressWheel.setTextColor(Color.BLACK);
        progressWheel.setBarColor(Color.RED);
        progressWheel.setRimColor(Color.LTGRAY);
        updateTheme();
    }

    /**
     * Runs on each onCreateView with the kept rootView. tvWait is used without a null check, so
     * the layout must contain txt_wait.
     */
    public void initView() {
        configNetText = (TextView) rootView.findViewById(R.id.txt_config_net);
        TextView tvWait = (TextView) rootView.findViewById(R.id.txt_wait);
        if (configNetText != null)
            configNetText.setText(ThemeUtils.getLocalizedText("Configuring your network"));
        labelText = (TextView) rootView.findViewById(R.id.tv_label1);
        if (labelText != null)
            labelText.setText(ThemeUtils.getLocalizedText("Please complete the operation within 1 minute"));
        progressText = (TextView) rootView.findViewById(R.id.progress_text);
        if (progressText != null)
            progressText.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

        tvWait.setText(ThemeUtils.getLocalizedText("devicelist_Please_wait"));
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.dev_search_progressbar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_ezlink);
        setPrevTitle(rootView, ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_BACK")));
        setNextTitle(rootView, ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_NEXT")));
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);

        // Releases a manager left from an earlier view before creating the one for the current
        // activity.
        if (smartLinkManager != null) {
            smartLinkManager.release();
            smartLinkManager = null;
        }
        smartLinkManager = new CaldeRioManager(getActivity());

    }

    /**
     * cleanUp removes the observer, stops the attempt and drops the manager before the WPS step is
     * shown.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        cleanUp();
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
            rootView = inflater.inflate(R.layout.frag_link_config_doss, null);
        }
        // initView must create the manager before the thread started by restartConfig uses it.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        // Setup starts here rather than in onResume. onResume restarts it only after a pause.
        restartConfig();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes the observer, then releases and nulls the static manager.
        DeviceNotifier.getInstance().deleteObserver(this);
        if (smartLinkManager != null) {
            smartLinkManager.release();
            smartLinkManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This only flags the pause; the actual stop happens on the timer's next tick.
        paused = true;
    }

    /**
     * Registers the observer again and, if a pause stopped setup, starts it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume, including the first, so results from the attempt started in
        // onCreateView reach update().
        DeviceNotifier.getInstance().addObserver(this);
        if (paused)
            restartConfig();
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

                    //停止 calderio
                    stopSearch();
                    Map<String, String> upnpResult = n.getData();
                    String uuid = upnpResult.get("UUID");
                    final String ip = upnpResult.get("IP");
                    // The data map must hold SECURITY_MODE. If it is missing, toString() throws a
                    // NullPointerException out of update().
                    CaldeRioStopper.stopCalderio(ip, upnpResult.get("SECURITY_MODE").toString());

                    //关闭searchTimer
                    Logger.log("MUZO-UI", "ezlink 收到设备IP，关闭  uitimer");
                    // stopSearch has already cancelled the timer. Clearing the field leaves
                    // nothing for configRunnable or stopSearch to cancel later.
                    if (null != searchTimer) {
                        searchTimer.cancel();
                        searchTimer = null;
                    }
                    // Hands the ip and uuid to the handler's thread, where the status fragment is
                    // shown.
                    reportDeviceStatus(ip, uuid);
                }
            }
        }
    }

    public void updateTheme() {
    }

    /**
     * Used by onClickPrev. Unlike stopSearch, it also nulls the static manager, so initView must
     * run again before any new attempt.
     */
    private void cleanUp() {
        DeviceNotifier.getInstance().deleteObserver(this);
        stopSearch();
        if (smartLinkManager != null) {
            smartLinkManager.release();
            smartLinkManager = null;
        }
    }
}
