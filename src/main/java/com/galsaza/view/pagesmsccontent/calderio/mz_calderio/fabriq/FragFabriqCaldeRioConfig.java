/*
 * Runs the step that sends the Wi-Fi password to the device and waits for the device to report
 * back. initView replaces the shared static CaldeRioManager. onResume registers this fragment with
 * DeviceNotifier and starts a thread that begins searches, a one-second timeout timer and the
 * password send. The manager's device reports are forwarded into DeviceNotifier, which calls
 * update. The first DEVICE_ON_LINE notice stops linking and either opens the status page or polls
 * until the device appears at the reported IP. stopLinking is the shared teardown for timeout,
 * cancel, back navigation and onDestroy.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioListener;
import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.androidwiimusdk.library.smartlinkver2.NotifyType;
import com.androidwiimusdk.library.smartlinkver2.OnDeviceFoundListener;
import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.calderio.CaldeRioStopper;

import app.lang.ThemeUtils;

import java.util.List;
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
 * Step that sends the Wi-Fi password through CaldeRioManager and repeats a search every second.
 * When the first device notification arrives, it either opens the status page or polls until the
 * device appears with the reported IP.
 */
public class FragFabriqCaldeRioConfig extends FragCaldeRioBackBase implements Observer {
    private View contentView = null;
    private Resources resources = null;
    private ImageView spinnerImage = null;
    private ImageView statusImage = null;

    private AnimationDrawable spinnerAnimation = null;

    /**
     * Static, so the manager outlives a single fragment instance; initView stops the previous
     * one's sender before replacing it.
     */
    public static CaldeRioManager smartLink = null;
    Handler handler = new Handler();
    /**
     * Guards update so that only the first online notice is acted on; it is reset each time the
     * search runnable starts.
     */
    private AtomicBoolean deviceFound = new AtomicBoolean(false);
    /**
     * Set only by waitForDeviceOnline; onDestroy cancels it separately because stopLinking does
     * not.
     */
    private Timer checkTimer = null;

    @Override
    public void onResume() {
        super.onResume();

        // Registration happens on every resume, and the matching deleteObserver is in stopLinking
        // rather than onPause, so the fragment keeps observing while paused.
        DeviceNotifier.getInstance().addObserver(this);
        startSearchThread();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopLinking();
        if (checkTimer != null) {
            checkTimer.cancel();
        }
    }

    /**
     * Unregisters the observer, cancels the one-second search timer and shuts down the manager.
     * Timeout, cancel, back, the first online notice and onDestroy all reach it, so it can run
     * more than once.
     */
    private void stopLinking() {
        DeviceNotifier.getInstance().deleteObserver(this);

        if (searchTimer != null) {
            searchTimer.cancel();
        }
        if(smartLink != null) {
            smartLink.stopSender();
            smartLink.stopReceiver();
            smartLink.release();
            smartLink.release();
        }
    }


    @Override
    public synchronized void update(Observable observable, Object data) {
        // update is synchronized, so the check of deviceFound and the later set cannot interleave
        // between two notifications.
        if (data instanceof DeviceNotifier.Notification) {
            NotifyType notifyType = ((DeviceNotifier.Notification) data).getType();
            boolean isDeviceFound = deviceFound.get();
            if (notifyType == NotifyType.DEVICE_ON_LINE && !isDeviceFound) {
                Map < String, String > deviceInfo = ( (DeviceNotifier.Notification) data).getData();
                final String uuid = deviceInfo.get("UUID");
                final String ip = deviceInfo.get("IP");
                deviceFound.set(true);
                // Linking is stopped before anything else, so no further searches or notifications
                // are processed for this round.
                stopLinking();

                String password = deviceInfo.get("SECURITY_MODE");
                // A null or empty SECURITY_MODE value becomes an empty string before it is passed
                // on with the IP.
                password = TextUtils.isEmpty(password) ? "" : password.toString();

                CaldeRioStopper.stopCalderio(ip, password);

                // The feature flag chooses between handing off to the status page and polling here
                // for the device.
                if (FeatureFlags.showDeviceStatusPage) {
                    // The status page is shown through the Handler rather than directly inside the
                    // observer callback.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            FragFabriqCaldeRioDeviceStatus frag = new FragFabriqCaldeRioDeviceStatus();
                            frag.setIp(ip);
                            frag.setUuid(uuid);
                            ( (LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
                        }
                    });

                } else {
                    startDeviceCheck(ip, uuid);
                }

            }
        }
    }

    /**
     * Posts waitForDeviceOnline to the Handler. If an exception is thrown while the poll is being
     * set up, the activity is told to handle a link error.
     */
    private void startDeviceCheck(final String ip, final String uuid) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    waitForDeviceOnline(uuid, ip);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        ((LinkDeviceAddActivity) getActivity()).handleLinkError();
                    }
                }
            }
        };
        handler.post(runnable);

    }

    /**
     * Called from the check timer's thread, so the step change is posted through the Handler. It
     * does nothing if the fragment is detached.
     */
    private void notifyLinkSuccess() {
        if (getActivity() == null) {
            return;
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
            }
        });
    }

    /**
     * Also called from the check timer's thread; the retry step is shown through the Handler.
     */
    private void notifyLinkRetry() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
            }
        });
    }

    /**
     * Unlike the two methods above, this calls showStep directly and only when the activity is a
     * LinkDeviceAddActivity.
     */
    private void notifyLinkFailed() {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_FAILED);
        }
    }

    Timer searchTimer = null;
    /**
     * Start of the current 100-second search window; it is reset each time the search runnable
     * runs.
     */
    long startTime = 0;
    /**
     * Runs on the thread started by startSearchThread. It cancels any earlier timer, sends one
     * search and starts the timeout timer, which fires at once and then every 1000 ms. It then
     * resets deviceFound and starts the manager with the activity's Wi-Fi password. If the
     * fragment is detached or there is no manager, it returns before the password is sent, and the
     * timer keeps running.
     */
    final Runnable startSearchRunnable = new Runnable() {

        @Override
        public void run() {

            if (searchTimer!=null){
                searchTimer.cancel();
            }

            Logger.log("EZLINK", "开始发 ssdp:calderio");
            sendCaldeRioSearch();
            startTime = System.currentTimeMillis();
            searchTimer = new Timer();
            searchTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    Logger.trace("EZLINK","uitimer.scheduleAtFixedRate...");
                    checkSearchTimeout();
                }
            }, 0, 1000);
            deviceFound.set(false);

            if (getActivity() == null) {
                return;
            }

            String psw = ((LinkDeviceAddActivity) getActivity()).getWifiPassword();

            if (smartLink == null) {
                return;
            }

            // The flag chooses the product type and the listener interface. Both paths forward the
            // found-device map to DeviceNotifier, which delivers it to update.
            if (FeatureFlags.useAlibabaLink) {
                smartLink.setProductType(ProductType.ALIBABA);

                smartLink.setCaldeRioListener(new CaldeRioListener() {

                    @Override
                    public void onDeviceFound(Map map) {
                        DeviceNotifier.getInstance().notifyDevice(map);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });

            } else {
                smartLink.setProductType(ProductType.MAINMUZO);

                smartLink.setOnDeviceFoundListener(new OnDeviceFoundListener() {

                    @Override
                    public void onDeviceFound(Map map) {
                        DeviceNotifier.getInstance().notifyDevice(map);
                    }
                });
            }

            Logger.log("EZLINK", "开始发密码");
            smartLink.startCaldeRio(psw);

        }
    };

    private void checkSearchTimeout() {
        // 100000 ms is 100 seconds, roughly 100 one-second ticks. Once past it, normal device
        // search resumes, linking stops, a timeout toast is shown and the failed step follows.
        // Before that, each tick sends another search.
        if (System.currentTimeMillis() - startTime > 100000) {
            Logger.log("EZLINK",
                     "MAX_DURATION 超时 停止发  ssdp:calderio  ，恢复 ssdp:wiimudevice");
            WAApplication.sInstance.deviceManager.executeSearch();
            stopLinking();
            if (getActivity() != null) {
                String msg = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.sInstance.showToast(getActivity(), true, msg);
            }
            notifyLinkFailed();

        } else {
            sendCaldeRioSearch();
        }
    }

    private void sendCaldeRioSearch() {
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService != null) {
            // Issues a search with the ST: ssdp:all header through the application's UPnP control
            // point; nothing is sent if that service is null.
            upnpService.getControlPoint().search(new STAllHeader());
        }
    }

    private void startSearchThread() {
        Thread startSearchThread = new Thread(startSearchRunnable);
        startSearchThread.start();
    }

    /**
     * Polls every 2000 ms for up to 40000 ms, about 20 polls, and moves to the retry step on
     * timeout. A match needs both the prefixed UUID in the device list and an IP equal to the one
     * in the notice. Each tick also starts a device search so the list keeps refreshing.
     */
    private void waitForDeviceOnline(final String uuid, final String ip) {
        Logger.log("EZLINK", "收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);
        WAApplication.sInstance.deviceManager.executeSearch();
        if (!uuid.contains("uuid:")) {
            deviceUuid = "uuid:" + uuid;
        } else {
            deviceUuid = uuid;
        }
        // A local start time, separate from the field that times the search window.
        final long startTime = System.currentTimeMillis();
        checkTimer = new Timer();
        checkTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > 40000) {
                    Logger.log("EZLINK", "MAX_CHECKING_DURATION  超时");
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }
                    notifyLinkRetry();
                    return;

                } else {

                    String newUuid = uuid;
                    // Adds the prefix only when it is missing, so "abc" becomes "uuid:abc" and
                    // "uuid:abc" is left unchanged.
                    if (!uuid.contains("uuid:")) {
                        newUuid = "uuid:" + uuid;
                    } else {
                        newUuid = uuid;
                    }
                    DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(newUuid);
                    if (device != null && device.IP.equals(ip)) {
                        Logger.log("EZLINK", "设备上线了 connected  " + device.ssidName);
                        if (checkTimer != null) {
                            checkTimer.cancel();
                        }
                        onDeviceConnected(device);
                    }
                }
                WAApplication.sInstance.deviceManager.executeSearch();
            }

        }, 0, 2000);

    }

    /**
     * Records the connected device on the activity before the success step is shown.
     */
    private void onDeviceConnected(final DeviceItem device) {
        if (getActivity() == null) {
            return;
        }

        ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
        notifyLinkSuccess();
    }

    String deviceUuid = "";

    Button cancelButton;

    /**
     * Cancel stops linking. It then finishes the activity if any device is already known, or
     * otherwise returns to the device search step.
     */
    public void bindSlots() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    List < DeviceItem > devices = UpnpDeviceManager.getInstance().getDeviceItems();
                    stopLinking();
                    if(devices != null && devices.size()>0) {
                        getActivity().finish();
                    } else {
                        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
                    }
                }
            }
        });

    }

    public void initUtils() {
        updateTheme();
    }

    TextView statusText;
    TextView hintText;

    public void initView() {
        resources = WAApplication.sInstance.getResources();

        statusText = (TextView) contentView.findViewById(R.id.vtxt1);
        hintText = (TextView) contentView.findViewById(R.id.vtxt2);
        spinnerImage = (ImageView) contentView.findViewById(R.id.vimg1);
        statusImage = (ImageView) contentView.findViewById(R.id.vimg2);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        String info = ThemeUtils.getLocalizedText("Connecting your speaker to the Wi-fi network.");
        if(statusText != null)
        statusText.setText(info);
        String hint = ThemeUtils.getLocalizedText("This might take a minute...");
        if(hintText != null)
        hintText.setText(hint);
        cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));

        Drawable drawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.alexa_button8));
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (csl != null) {
            drawable = ThemeUtils.tintDrawable(drawable, csl);
        }
        if (drawable != null && cancelButton != null) {
            cancelButton.setBackgroundDrawable(drawable);
        }

        // Because the field is static, a manager left over from an earlier instance has its sender
        // stopped before a new one is created for this activity.
        if (smartLink != null) {
            smartLink.stopSender();
            smartLink = null;
        }
        smartLink = new CaldeRioManager(getActivity());

    }

    /**
     * Stops linking before popping, so searches and timers do not continue after leaving the step.
     */
    @Override
    public void onClickPrev() {
        stopLinking();

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_fabriq_link_config, null);
        }
        initView();
        bindSlots();
        initUtils();
        return contentView;
    }

    /**
     * Starts the spinner background as a looping animation. It then picks the status image from
     * SelectMode, which is inherited from the base class: 1 and 2 choose different images, and any
     * other value leaves a transparent background.
     */
    private void updateTheme() {
        if (contentView == null) {
            return;
        }

        spinnerAnimation = (AnimationDrawable) spinnerImage.getBackground();
        if (spinnerAnimation != null) {
            spinnerAnimation.setOneShot(false);
            spinnerAnimation.start();
        }

        Drawable drawable = null;
        if (SelectMode == 1) {
            drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005");
		} else if (SelectMode == 2) {
			drawable = ThemeUtils
					.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");
		}
        if (drawable != null) {
            statusImage.setBackgroundDrawable(drawable);
        } else {
            statusImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }
    }

}
