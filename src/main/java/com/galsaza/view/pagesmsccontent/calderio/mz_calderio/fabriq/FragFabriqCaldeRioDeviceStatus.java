/*
 * Waiting screen that polls for a newly configured device. onCreate starts a timer that, every 2
 * s, looks the device up by uuid, checks that its IP matches the one given through setIp, and
 * triggers a fresh discovery search. A match stores the device on the activity and shows the
 * success step; 40 s with no match shows the retry step. Step changes are posted to the handler,
 * because the timer runs on its own thread. The uuid must be set before onCreate, since the first
 * timer run reads it at once.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.Timer;
import java.util.TimerTask;

public class FragFabriqCaldeRioDeviceStatus
        extends com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase {
    private View rootView = null;
    private ImageView connectWaitingView = null;
    private Handler handler = new Handler();
    private String uuid;
    private String ip;
    private Timer pollTimer = null;

    /**
     * Posted to the handler because it is called from the timer thread; a detached fragment has no
     * activity, and the step change is then skipped.
     */
    private void goToSuccessStep() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                if (activity != null) {
                    activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
                }
            }
        });
    }

    private void goToRetryStep() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                if (activity != null) {
                    activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
                }
            }
        });
    }

    /**
     * With no activity the found device is dropped, and no step change happens.
     */
    private void onDeviceDetected(DeviceItem device) {
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.setDeviceItem(device);
        goToSuccessStep();
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The image background is cast to an AnimationDrawable and looped until the view goes away.
     */
    public void initUtils() {
        if (this.connectWaitingView == null) {
            return;
        }
        AnimationDrawable connectWaitingDrawable = (AnimationDrawable) this.connectWaitingView.getBackground();
        connectWaitingDrawable.setOneShot(false);
        connectWaitingDrawable.start();
    }

    public void initView() {
        this.connectWaitingView = (ImageView) this.rootView.findViewById(R.id.connect_wating);
        showPrevViewGone(this.rootView, false);
        showNextViewGone(this.rootView, false);
        showHeaderTitleView(this.rootView, false);
    }

    public void bindSlots() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long startTime = System.currentTimeMillis();
        final Timer timer = new Timer();
        this.pollTimer = timer;
        // Poll every 2 s for the device with the expected uuid and IP; give up after 40 s
        TimerTask task = new TimerTask() {
            public void run() {
                long currentTime = System.currentTimeMillis();
                // 40000 ms at a 2000 ms period gives about 20 polls before retry.
                if (currentTime - startTime > 40000) {
                    timer.cancel();
                    goToRetryStep();
                    return;
                }
                String targetUuid = FragFabriqCaldeRioDeviceStatus.this.uuid;
                // Adds the "uuid:" prefix when missing, for example "abc" becomes "uuid:abc", so
                // the id matches the form findByUuid is given.
                if (!FragFabriqCaldeRioDeviceStatus.this.uuid.contains("uuid:")) {
                    targetUuid = "uuid:" + targetUuid;
                }
                DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(targetUuid);
                // The IP must match too; a device with the same uuid at another IP keeps the
                // polling going.
                if (device != null && device.IP.equals(FragFabriqCaldeRioDeviceStatus.this.ip)) {
                    timer.cancel();
                    onDeviceDetected(device);
                }
                // A search is started on every run, including the one that finds the device.
                WAApplication.sInstance.deviceManager.executeSearch();
            }
        };
        timer.scheduleAtFixedRate(task, 0, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further lookups and step changes after the fragment is destroyed.
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_link_config_network, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }

        initView();
        bindSlots();
        initUtils();
        return this.rootView;
    }
}
