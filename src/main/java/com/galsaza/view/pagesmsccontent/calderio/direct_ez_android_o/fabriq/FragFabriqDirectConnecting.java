/*
 * Joins the selected device to the access point chosen earlier and waits until the device reports
 * that it is online. The first onCreateView binds the views and then calls startConnecting, which
 * starts a looping frame animation and calls DeviceConnectHelper with LinkDeviceAddActivity's
 * static selectedApScan and the activity's wifiPassword. A success callback starts one
 * WifiStatusThread. That thread polls UpnpDeviceManager every 2.5 s by the device's uuid until
 * netstat is 2, or gives up after 60 s. Success and timeout reach the activity through the
 * main-looper handler, and a connect error reaches it through runOnUiThread. deviceItem is shared
 * by the callback, the thread and both result paths, so startConnecting must set it before any of
 * them run.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.statistics.StatisticReporter;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;

import app.lang.ThemeUtils;

import logging.Logger;

public class FragFabriqDirectConnecting extends FragDirectLinkBase {
    private View rootView = null;
    private Activity activity;

    private ImageView animImage;
    private ImageView illustration;
    private TextView hintText1;
    private TextView hintText2;

    Resources resources = WAApplication.sInstance.getResources();

    private boolean useAltConnect = false;


    /**
     * Bound to the main looper so the polling thread can post UI work through it. Its
     * handleMessage adds no behaviour of its own.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * If no device is selected, this returns before both the animation and the connect call, and
     * the page stays idle.
     */
    private void startConnecting() {
        deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem == null)
            return;
        // The cast requires the vimg1 drawable to be an AnimationDrawable. setOneShot(false) makes
        // the animation loop until the view goes away.
        AnimationDrawable frameAnimation = (AnimationDrawable) animImage.getDrawable();
        if (frameAnimation != null) {
            frameAnimation.setOneShot(false);
            frameAnimation.start();
        }
        // The hosting activity must be a LinkDeviceAddActivity. The access point comes from a
        // static field, and the password comes from the activity instance.
        connectAp(LinkDeviceAddActivity.selectedApScan, ((LinkDeviceAddActivity) getActivity()).wifiPassword);
    }

    DeviceItem deviceItem = null;

    private void connectAp(ApScanItem apScanItem, String pwd) {
        String tartgetSSID = SsidUtils.formatSsid(apScanItem.SSID);
        // The password is logged only as null or ***, so the log shows whether it is present but
        // never its value.
        Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  connectAp--- deviceName " + deviceItem.Name + ", tartgetSSID = " + tartgetSSID + ", pwd = " + (pwd == null ? "null" : "***"));
        if (useAltConnect) {
            // Both variants report to the same connectCallback, so the path after the call is the
            // same whichever one useAltConnect picks.
            DeviceConnectHelper.connectHiddenAp(deviceItem,
                    apScanItem,
                    pwd,
                    connectCallback);
        } else {
            DeviceConnectHelper.connectAp(deviceItem,
                    apScanItem,
                    pwd,
                    connectCallback);
        }
    }

    /**
     * Uses the activity field captured in onCreateView rather than getActivity(). Both callers run
     * it on the UI thread. It reports flag 0 for the device's uuid.
     */
    private void onConnectFailed() {
        ((LinkDeviceAddActivity) activity).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);

        StatisticReporter.getInstance().checkDebugFlag(deviceItem.uuid, 0);
    }

    private void onConnectSucceeded() {

        // Posted because this is called from WifiStatusThread. By the time the runnable runs, the
        // fragment may be detached, which is why the host is checked again before the cast.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || (!(getActivity() instanceof LinkDeviceAddActivity))) {
                    return;
                }

                // The static success flag is set before the step changes, so the next step can
                // read it.
                LinkDeviceAddActivity.directLinkSucceeded = true;
                LinkDeviceAddActivity activity = ((LinkDeviceAddActivity) getActivity());
                activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);

                StatisticReporter.getInstance().checkDebugFlag(deviceItem.uuid, 1);
            }
        });

    }

    public void bindSlots() {
        Drawable drawable = null;
        // SelectMode 1 and 2 pick two illustration variants. Any other value leaves the drawable
        // null, which clears the image.
        if (FragCaldeRioBackBase.SelectMode == 1) {
            drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005");
        } else if (FragCaldeRioBackBase.SelectMode == 2) {
            drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");
        }
        illustration.setImageDrawable(drawable);
    }

    public void initUtils() {
        updateTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. The setup, and with it the connect
        // attempt in initView, therefore runs only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_connecting, null);
            activity = getActivity();
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }


    public void initView() {
        animImage = rootView.findViewById(R.id.vimg1);
        illustration = rootView.findViewById(R.id.vimg2);
        hintText1 = rootView.findViewById(R.id.txt_hint1);
        hintText2 = rootView.findViewById(R.id.txt_hint2);

        // Connecting starts as soon as the views are found, before bindSlots sets the
        // illustration.
        startConnecting();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting onDestroyView");
        // setRunning(false) takes effect only when the loop next checks running, after its current
        // 2.5 s sleep. The field stays non-null, so a later onSuccess2 will not start a second
        // thread.
        if (wifiStatusThread != null) {
            wifiStatusThread.setRunning(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // The keep-screen-on flag is held only between onResume and onPause, so the screen
            // stays on while the page is in front during the wait.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void updateTheme() {
    }

    private NoOpCallback connectCallback = new NoOpCallback() {
        @Override
        public void onError2(Exception error) {
            super.onError2(error);
            if (error != null) {
                Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  ApcliConfigAction.connectAp onFailure: " + error.getLocalizedMessage());
            }
            // The callback is not assumed to arrive on the UI thread, so the failure handling is
            // moved there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With FeatureFlags.showConnectFailed off, an error is only logged, and the
                    // page keeps animating with no polling thread.
                    if (FeatureFlags.showConnectFailed) {
                        LinkDeviceAddActivity.directLinkSucceeded = false;
                        onConnectFailed();
                    }

                }
            });
        }

        @Override
        public void onSuccess2(Object msg) {
            super.onSuccess2(msg);
            Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  ApcliConfigAction.connectAp onSuccess");
            // Only the first success starts polling. Repeated success callbacks reuse the existing
            // thread.
            if (wifiStatusThread == null) {
                wifiStatusThread = new WifiStatusThread();
                wifiStatusThread.start();
            }
        }
    };

    WifiStatusThread wifiStatusThread = null;

    // Polls until the device reports it is online (netstat 2), failing after 60 s.
    class WifiStatusThread extends Thread {

        /**
         * volatile so that a setRunning call from the UI thread is seen by the polling loop.
         */
        private volatile boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {

            WAApplication.clearAllDevices();
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A value of -1 means the timer is not started. It is set on the first pass, after 2 ×
            // 2.5 s of sleep, and the timeout test runs before that assignment. So a device that
            // never appears fails on the first pass with more than 60 s elapsed, about 65 s or
            // more after the thread starts.
            long connect_timestamp = -1;
            while (running) {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                if (connect_timestamp > 0 && (System.currentTimeMillis() - connect_timestamp > 60 * 1000)) {
                    // If the fragment is detached, the thread ends silently and the failure step
                    // is never shown.
                    if (getActivity() == null) {
                        return;
                    }
                    Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread---    timeout 60s");
                    Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- finished");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onConnectFailed();
                        }
                    });
                    return;
                }

                // The current SSID is read only for the log line.
                String cur_ssid = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());

                if (connect_timestamp < 0) {
                    connect_timestamp = System.currentTimeMillis();
                }
                long pass = (System.currentTimeMillis() - connect_timestamp);
                Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- connected to wifi: " + cur_ssid + "  pass " + pass + "ms");

                // The lookup uses the uuid of the device selected when connecting started.
                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid);

                if (device != null) {
                    final int networkStatus = device.devStatus.netstat;
                    Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- netstat: " + networkStatus + " ip: " + device.IP);
                    // Only netstat 2 counts as online. The found instance replaces the
                    // application's and the activity's device before the success path runs.
                    if (networkStatus == 2) {
                        Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- device online success: " + device.ssidName + " netstat: " + networkStatus + "   ip:" + device.IP);
                        WAApplication.sInstance.selectedDevice = device;
                        if (getActivity() != null) {
                            ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
                        }
                        // The loop exits at its next check, and the property refresh below still
                        // runs once for this pass.
                        running = false;

                        onConnectSucceeded();
                    } else {
                        Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- device online success: " + device.ssidName + " has not connected to internet");
                    }

                    // Runs on every pass that finds the device. The callback writes the fresh
                    // status into device.devStatus, which is where the next pass reads netstat
                    // from.
                    DeviceSettingAction.refreshDeviceProperty(device, new DeviceSettingAction.DevicePropertyCallback() {
                        @Override
                        public void onSuccess(String ssid, DeviceProperty devStatus) {
                            Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- requestDeviceProperty onSuccess netstat:" + devStatus.netstat);
                            device.devStatus = devStatus;
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- requestDeviceProperty onFailed: " + error.getLocalizedMessage());
                        }
                    });


                } else {
                    Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- device not online, go on...");
                }
            }
            Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- finished");
        }

    }

}
