/*
 * Waiting step shown while a linked device comes online. From onCreate it polls UpnpDeviceManager
 * every 2 s for the device with the given uuid and IP, starting a new device search on each tick.
 * When the device is found, it is stored in the host activity and the screen switches to the
 * success step. After 40 s without it, the screen switches to the retry step instead. Step
 * switches are posted through a handler, and onDestroy stops the polling.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.lang.ThemeUtils;

import logging.Logger;

public class FragCaldeRioDeviceStatus extends FragCaldeRioBackBase {
    private Handler handler;
    private String ipAddress;
    private String uuid;
    private View rootView = null;
    private ImageView waitingImage = null;
    private Timer statusTimer = null;
    TextView configText;
    TextView waitText;

    public FragCaldeRioDeviceStatus() {
        // Handler() binds to the looper of the constructing thread; the step switches are posted
        // to it from the timer thread.
        this.handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setUuid and setIpAddress must have been called before onCreate, because the first tick
        // runs at once and reads both.
        final long startTime = System.currentTimeMillis();
        final Timer connectTimer = new Timer();
        statusTimer = connectTimer;
        connectTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > 40000) {
                    Logger.info("MUZO-UI", "ezlink link device status timeout");
                    connectTimer.cancel();
                    onLinkRetry();
                    return;
                }

                // Adds the prefix only when it is missing: "abc" becomes "uuid:abc", while
                // "uuid:abc" is used as is. A device found under that uuid still counts only if
                // its IP matches.
                String fixedUuid = !uuid.contains("uuid:") ? "uuid:" + uuid : uuid;
                final DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(fixedUuid);
                if (device != null && device.IP.equals(ipAddress)) {
                    Logger.info("MUZO-UI", "ezlink link get device success");
                    connectTimer.cancel();
                    onDeviceFound(device);
                }
                // The search runs on every tick that does not time out, including the one that
                // found the device.
                WAApplication.sInstance.deviceManager.executeSearch();
            }
        }, 0, 2000);
    }

    /**
     * Stops polling if the fragment is destroyed before success or timeout.
     */
    @Override
    public void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        super.onDestroy();
    }

    private void onLinkSuccess() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Skips the step switch if the fragment is detached by the time the post runs.
                if (getActivity() == null) {
                    return;
                }
                ((LinkDeviceAddActivity) getActivity())
                        .showStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
            }
        });
    }

    private void onDeviceFound(final DeviceItem device) {
        ((LinkDeviceAddActivity) getActivity()).setDeviceItem(device);
        onLinkSuccess();
    }

    private void onLinkRetry() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                ((LinkDeviceAddActivity) getActivity())
                        .showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
            }
        });
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Starts the waiting image's background frame animation in a loop; initView must have found
     * the image first.
     */
    public void initUtils() {
        if (this.waitingImage == null) {
            return;
        }
        AnimationDrawable drawable = (AnimationDrawable) this.waitingImage.getBackground();
        drawable.setOneShot(false);
        drawable.start();
    }

    public void initView() {
        this.waitingImage = (ImageView) rootView.findViewById(R.id.connect_wating);
        configText = (TextView) rootView.findViewById(R.id.txt_config_net);
        waitText = (TextView) rootView.findViewById(R.id.txt_wait);
        showPrevViewGone(rootView, false);
        showNextViewGone(rootView, false);
        showHeaderTitleView(rootView, false);
        configText.setText(ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process"));
        waitText.setText(ThemeUtils.getLocalizedText("adddevice_Please_wait"));
    }

    public void bindSlots() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_network, null);
        } else {
            // A reused root view is detached from its previous parent, because a view can have
            // only one parent when it is added again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }
}
