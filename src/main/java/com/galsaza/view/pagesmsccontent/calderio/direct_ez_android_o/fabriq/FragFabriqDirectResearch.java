/*
 * Shows the connecting screen of the direct setup flow and polls in the background until the
 * selected device reports it is online or a time limit passes. initView starts a looping frame
 * animation and a WifiStatusThread, but only when the application has a selected device. The
 * thread looks the device up by uuid in UpnpDeviceManager every 2.5 seconds and requests a
 * property refresh. It posts each outcome to the main-thread uiHandler, which moves
 * LinkDeviceAddActivity to the success or failed step. deviceItem and statusThread are shared
 * between the fragment and the thread, and onDestroyView stops the poll.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;

import app.lang.ThemeUtils;
import logging.Logger;

public class FragFabriqDirectResearch extends FragDirectLinkBase {
    private View rootView = null;
    private Activity activity;

    private ImageView animationImage;
    private ImageView connectImage;
    private TextView hint1Text;
    private TextView hint2Text;


    Resources resources = WAApplication.sInstance.getResources();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and reused, but the three setup calls
        // run on every onCreateView. A new view therefore restarts the animation, and also starts
        // a new poller once onDestroyView has cleared the old one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_connecting, null);
        }
        activity = getActivity();
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initView() {
        animationImage = (ImageView) rootView.findViewById(R.id.vimg1);
        connectImage = (ImageView) rootView.findViewById(R.id.vimg2);
        hint1Text = (TextView) rootView.findViewById(R.id.txt_hint1);
        hint2Text = (TextView) rootView.findViewById(R.id.txt_hint2);

        this.startConnectAnimation();
    }

    public void bindSlots() {
        // SelectMode is a static read from the CaldeRio back page class. Values 1 and 2 pick one
        // of two connect pictures; any other value leaves drawable null, which clears the image.
        int mode = FragCaldeRioBackBase.SelectMode;
        Drawable drawable = null;
        if (mode == 1) {
            drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005");
        } else if (mode == 2) {
            drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");
        }
        connectImage.setImageDrawable(drawable);
    }

    public void initUtils() {
        updateTheme();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragFabriqDirectResearch onDestroyView");
        // This only clears the flag. The loop reads it once per 2.5 s cycle, so one more poll may
        // run after the view is gone. The field is cleared so a recreated view polls again.
        if (statusThread != null) {
            statusThread.setRunning(false);
            statusThread = null;
        }
    }


    /**
     * Bound to the main looper so the Runnables posted from WifiStatusThread touch views and the
     * activity on the UI thread. The shown code only posts to it and never sends messages.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void startConnectAnimation() {
        deviceItem = WAApplication.sInstance.selectedDevice;
        // Without a selected device there is no uuid to poll for, so neither the animation nor the
        // poller starts.
        if (deviceItem == null) return;

        // The cast expects the layout to give vimg1 an animation-list drawable.
        AnimationDrawable frameAnimation = (AnimationDrawable) animationImage.getDrawable();
        // Start the frame animation in a loop.
        if (frameAnimation != null) {
            frameAnimation.setOneShot(false);
            frameAnimation.start();
        }

        startStatusThread();
    }

    private void postConnectSuccess() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both this Runnable and the setDeviceItem one go to the same handler in that
                // order, so the activity already holds the online device when the success step is
                // shown.
                if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                    LinkDeviceAddActivity.directConnectSucceeded = true;
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                }
            }
        });
    }

    /**
     * Copied from selectedDevice in startConnectAnimation; the poller reads only its uuid.
     */
    DeviceItem deviceItem = null;
    WifiStatusThread statusThread = null;

    private void startStatusThread() {
        // Only one poller at a time. onDestroyView stops it and clears the field, so the next
        // view starts a new one.
        if (statusThread == null) {
            statusThread = new WifiStatusThread();
            statusThread.start();
        }
    }

    private void updateTheme() {
    }


    class WifiStatusThread extends Thread {
        /**
         * Volatile so that setRunning(false) called from the main thread is seen at the next loop
         * check.
         */
        private volatile boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void run() {
            // Runs once before polling: the device list is cleared, then a 2.5 s wait comes on top
            // of the 2.5 s wait at the top of each cycle, so the first lookup happens about 5 s
            // after start.
            WAApplication.clearAllDevices();
            try {
                sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // wifiTime stays -1 until the first cycle passes the SSID read, so the 60 s limit
            // counts from that cycle. Example: if wifiTime is set at about 5 s, cycle k starts
            // 2.5*(k-1) s later, and more than 60000 ms first holds at cycle 26. The failure is
            // therefore posted about 67.5 s after start, plus the time each cycle spends working.
            long wifiTime = -1;
            long timeout = 60 * 1000;//60s
            while (running) {
                try {
                    sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The limit is checked before the lookup, so no lookup runs in the cycle that
                // times out. A detached fragment ends the thread without posting anything.
                if (wifiTime > 0 && (System.currentTimeMillis() - wifiTime) > timeout) {
                    if (getActivity() == null) {
                        return;
                    }
                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread---    timeout " + timeout / 1000 + "s");
                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- finished");
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() instanceof LinkDeviceAddActivity) {
                                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                            }
                        }
                    });
                    return;
                }

                // The SSID is only logged and does not affect the outcome.
                String connectedWifi = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                if (wifiTime < 0) {
                    wifiTime = System.currentTimeMillis();
                }
                Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- connected to wifi: " + connectedWifi + "  pass " + (System.currentTimeMillis() - wifiTime) + "ms");

                final DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid);
                if (device != null) {
                    // Only a netstat of 2 ends the poll with success; any other value keeps
                    // polling.
                    int netstat = device.devStatus.netstat;
                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- netstat: " + netstat + " ip: " + device.IP);
                    if (netstat == 2) {
                        Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- device online success: " + device.ssidName + " netstat: " + netstat + "   ip:" + device.IP);
                        WAApplication.sInstance.selectedDevice = device;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() instanceof LinkDeviceAddActivity) {
                                    ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
                                }
                            }
                        });
                        // The loop ends after this cycle, but the property refresh below still
                        // runs once before the loop condition is checked.
                        running = false;

                        postConnectSuccess();
                    } else {
                        Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- device online success: " + device.ssidName + " has not connected to internet");
                    }
                } else {
                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- device not online, go on...");
                    // A device that is not found yet skips the property refresh, since there is
                    // nothing to query.
                    continue;
                }

                // The refresh is asynchronous. onSuccess stores the received property in
                // device.devStatus, even when it is null, and that is the field the netstat check
                // reads on later cycles.
                DeviceSettingAction.refreshDeviceProperty(device, new DeviceSettingAction.DevicePropertyCallback() {
                    @Override
                    public void onSuccess(String ip, DeviceProperty deviceProperty) {
                        if (deviceProperty != null) {
                            Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- requestDeviceProperty onSuccess netstat:" + deviceProperty.netstat);
                        }
                        device.devStatus = deviceProperty;
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (error != null) {
                            Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- requestDeviceProperty onFailed: " + error.getLocalizedMessage());
                        }
                    }
                });

            }
            // Reached only after running becomes false, either from success or from onDestroyView;
            // the timeout and detached paths return before this line.
            Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- finished");
        }
    }
}
