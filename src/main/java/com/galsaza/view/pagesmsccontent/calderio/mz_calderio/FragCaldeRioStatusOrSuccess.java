/*
 * Final step of the device-add flow. It waits until UPnP search finds the newly linked device at
 * the expected IP, then shows success or failure. onCreateView builds the views, wires the buttons
 * and starts a Timer that checks every 2 s. The timer thread reports through stateHandler, with
 * what=0 for failure once 15 s have passed and what=1 for success, and the handler switches which
 * layout rows are visible. Retry goes back to the waiting state and starts a new check, skip and
 * prev close the activity, add-another restarts LinkDeviceAddActivity, and next opens alias
 * setting when the device has no custom name. setDeviceIp and setDeviceUuid must be called before
 * the view is created, because the check reads them then.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

public class FragCaldeRioStatusOrSuccess extends FragCaldeRioBackBase {

    private ImageView waitingImageView;
    TextView primaryLabel;
    TextView successHintView;
    TextView secondaryLabel;
    TextView progressHintView;
    TextView tertiaryLabel;
    TextView failureHintView;
    private String deviceIp = null;
    private String deviceUuid = null;
    private Timer checkTimer = null;


    View rootView;
    private Button notNowButton;
    private Button addAnotherButton;
    FrameLayout successBox;
    private Button skipButton;
    private Button retryButton;
    /**
     * This receives messages from the timer thread and runs the state switches on the thread that
     * created it. Any what value other than 0 or 1 is ignored.
     */
    private Handler stateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showFailureState();
                    break;
                case 1:
                    showSuccessState();
                    break;
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View paramView) {
            // Add-another starts a new LinkDeviceAddActivity and finishes the current one, so the
            // flow begins again from its first step.
            if (paramView == addAnotherButton) {
                Intent localIntent = new Intent(
                        FragCaldeRioStatusOrSuccess.this.getActivity(),
                    LinkDeviceAddActivity.class);
                startActivity(localIntent);
                getActivity().finish();
                return;
            }
            if (paramView == notNowButton) {
                onClickNext();
                return;
            }
            // Retry is only visible in the failure state, and the previous timer has already been
            // cancelled by then, so the new check replaces it.
            if (paramView == retryButton) {
                showWaitingState();
                startDeviceCheck(deviceIp, deviceUuid);
                return;
            }
            if (paramView == skipButton) {
                getActivity().finish();
            }
        }
    };

    // Looks for the device every 2 s and gives up after 15 s.
    private void startDeviceCheck(final String ip, final String deviceUuid) {
        // The timer fires first with no delay and then every 2000 ms. For example, runs at 0 to
        // 14000 ms check for the device, and the run at about 16000 ms is the first with elapsed >
        // 15000, so it cancels the timer and posts failure.
        final long startTime = System.currentTimeMillis();
        final Timer activeTimer = new Timer();
        // The latest timer is kept in checkTimer so that onDestroyView can cancel it.
        checkTimer = activeTimer;
        activeTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 15000L) {
                    activeTimer.cancel();
                    stateHandler.sendEmptyMessage(0);
                    return;
                }
                // If either the IP or the UUID is null, runs do nothing until the timeout reports
                // failure.
                if ((ip != null) && (deviceUuid != null)) {
                    String uuidPrefix = deviceUuid;
                    // The manager is searched by a prefixed id. For example, "abc" becomes
                    // "uuid:abc", and "uuid:abc" is left unchanged.
                    if (!uuidPrefix.contains("uuid:")) {
                        uuidPrefix = "uuid:" + deviceUuid;
                    }

                    Logger.e("EZLINK", "devUUID: " + deviceUuid + " uuid: "
                            + uuidPrefix);
                    DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(uuidPrefix);
                    // A UUID match alone is not enough: the found device must also report the
                    // expected IP before success is posted and the device is stored on the
                    // activity.
                    if ((item != null) && (item.IP.equals(ip))) {
                        activeTimer.cancel();
                        stateHandler.sendEmptyMessage(1);
                        // getActivity is read on the timer thread and can be null once the
                        // fragment is detached, which is why it is checked before use.
                        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
                        if (activity != null) {
                            activity.setDeviceItem(item);
                        }
                    }
                    // Each run that has both values starts a new device search, so later runs can
                    // see the device once it answers. This happens even in the run that has just
                    // matched.
                    WAApplication.sInstance.deviceManager.executeSearch();
                }
            }
        }, 0L, 2000L);
    }

    private void showFailureState() {
        // The cast assumes the waiting image's background is an AnimationDrawable or null.
        AnimationDrawable localAnimationDrawable = (AnimationDrawable) waitingImageView
                .getBackground();
        if ((localAnimationDrawable != null)
                && (localAnimationDrawable.isRunning()))
            localAnimationDrawable.stop();
        // The failure state shows the fail and retry rows and hides the success, add-another and
        // waiting rows.
        this.rootView.findViewById(R.id.line_fail).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.rl_retry).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.line_suc_hint).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.line_add_another).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.line_wait).setVisibility(View.GONE);
    }


    private void showSuccessState() {
        AnimationDrawable localAnimationDrawable = (AnimationDrawable) waitingImageView
                .getBackground();
        if ((localAnimationDrawable != null)
                && (localAnimationDrawable.isRunning()))
            localAnimationDrawable.stop();
        this.rootView.findViewById(R.id.line_fail).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.rl_retry).setVisibility(View.GONE);
        // The success state shows the success hint and add-another rows and hides the fail, retry
        // and waiting rows.
        this.rootView.findViewById(R.id.line_suc_hint).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.line_add_another).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.line_wait).setVisibility(View.GONE);
    }

    private void showWaitingState() {
        AnimationDrawable localAnimationDrawable = (AnimationDrawable) waitingImageView
                .getBackground();
        if ((localAnimationDrawable != null)
                && (!localAnimationDrawable.isRunning()))
            localAnimationDrawable.start();
        this.rootView.findViewById(R.id.line_fail).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.rl_retry).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.line_suc_hint).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.line_add_another).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.line_wait).setVisibility(View.VISIBLE);
    }


    /**
     * This must be set before onCreateView, because startDeviceCheck reads deviceIp there.
     */
    public void setDeviceIp(String ip) {
        deviceIp = ip;
    }

    public void setDeviceUuid(String uuid) {
        deviceUuid = uuid;
    }

    public void initUtils() {

    }

    public void bindSlots() {
        // This returns early when either of these two buttons is missing. When both exist,
        // retryButton and skipButton are used without a null check.
        if ((this.addAnotherButton == null)
                || (this.notNowButton == null))
            return;

        this.addAnotherButton.setOnClickListener(this.clickListener);
        this.notNowButton.setOnClickListener(this.clickListener);
        this.retryButton.setOnClickListener(clickListener);
        this.skipButton.setOnClickListener(clickListener);
    }


    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // rootView is inflated once and reused. On every view creation, initView must run before
        // bindSlots because it assigns the buttons, and a fresh device check starts each time.
        if (this.rootView == null) {
            rootView = paramLayoutInflater.inflate(
                    R.layout.frag_link_status_or_success, null);
        }
        initViewState();
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        startDeviceCheck(this.deviceIp, this.deviceUuid);
        return rootView;
    }

    private void initViewState() {
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down. A run that is already in progress
        // can still post to stateHandler.
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        super.onDestroyView();
    }

    public void initView() {
        // The shared bottom step bar is hidden, because this step uses its own buttons.
        this.rootView.findViewById(R.id.easy_link_step_btm).setVisibility(View.GONE);
        this.primaryLabel = (TextView) rootView.findViewById(R.id.tv_label1);
        if (this.primaryLabel != null) {
            this.primaryLabel.setText(ThemeUtils.getLocalizedText("adddevice_Success").toUpperCase());
        }
        this.successHintView = (TextView) rootView.findViewById(R.id.vezlink_success_hintb);
        if (this.successHintView != null) {
            this.successHintView.setText(ThemeUtils.getLocalizedText("Your VARO speaker is now connected"));
        }

        this.secondaryLabel = (TextView) rootView.findViewById(R.id.tv_label2);
        if (this.secondaryLabel != null) {
            this.secondaryLabel.setText(ThemeUtils.getLocalizedText("adddevice_Success").toUpperCase());
        }
        this.progressHintView = (TextView) rootView.findViewById(R.id.tv_progress_hint);
        if (this.progressHintView != null) {
            this.progressHintView.setText(ThemeUtils.getLocalizedText("adddevice_Please_wait"));;
        }
        this.tertiaryLabel = (TextView) rootView.findViewById(R.id.tv_label3);
        if (this.tertiaryLabel != null) {
            this.tertiaryLabel.setText(ThemeUtils.getLocalizedText("adddevice_Success").toUpperCase());
        }
        this.failureHintView = (TextView) rootView.findViewById(R.id.tv_label4);
        if (this.failureHintView != null) {
            this.failureHintView.setText(ThemeUtils.getLocalizedText("Failed to get Device Info , please retry or skip."));
        }

        this.successBox = (FrameLayout) rootView.findViewById(R.id.vezlink_success_box);
        // The cast assumes the host is LinkDeviceAddActivity. A blank name, or a name equal to
        // ssidName, labels the next button NEXT because onClickNext then goes on to alias setting.
        // Otherwise the label is Finish.
        DeviceItem device = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
        if (device != null) {
            if ((device.Name.trim().length() == 0) || (device.Name.equals(device.ssidName))) {
                setNextTitle(rootView,ThemeUtils.getLocalizedText("adddevice_NEXT"));
            }
            else {
                setNextTitle(rootView,ThemeUtils.getLocalizedText("adddevice_Finish"));
            }
        }
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connected").toUpperCase());



        // The waiting animation starts here, so the view opens in the waiting state before the
        // first timer result arrives.
        this.waitingImageView = ((ImageView) rootView.findViewById(R.id.iv_wating));
        AnimationDrawable animationDrawable = (AnimationDrawable) this.waitingImageView.getBackground();
        if (animationDrawable != null)
            animationDrawable.start();
        this.addAnotherButton = (Button) rootView.findViewById(R.id.btn_add_another);
        this.notNowButton = (Button) rootView.findViewById(R.id.btn_not_now);
        this.retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        this.skipButton = (Button) rootView.findViewById(R.id.btn_skip);

        //add other
        if (this.addAnotherButton != null) {
            this.addAnotherButton.setText(ThemeUtils.getLocalizedText("ADD ANOTHER SPEAKER"));
        }
        //not now
        if (this.notNowButton != null) {
            this.notNowButton.setText(ThemeUtils.getLocalizedText("NOT NOW, IM READY TO PLAY MUSIC"));
        }
        if (this.skipButton != null){
            this.skipButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
        }
        if (this.retryButton != null){
            this.retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Retry"));
        }


        //hide Prev,Title
        showPrevViewInVisible(rootView, false);
        showHeaderTitleView(rootView, false);//hide title
    }

    public void onClickNext() {
        super.onClickNext();
        // The same blank-or-SSID-name test as initView decides where next goes. If the activity
        // has no device item, nothing happens beyond the base class call.
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

        if (deviceItem != null) {
            if ((deviceItem.Name.trim().length() == 0)
                    || (deviceItem.Name.equals(deviceItem.ssidName))) {
                // The device is handed over through AliasSettingActivity's static currentDevice
                // before the activity starts.
                AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
                Intent intent = new Intent(getActivity(),
                        AliasSettingActivity.class);
                intent.putExtra("fromWPS", "fromWPS");
                startActivity(intent);
                getActivity().finish();
                return;
            }
            // A device that already has a custom name just closes the flow through the activity
            // stack manager.
            ActivityStackManager.getInstance().finishActivity(getActivity());
        }
    }

    public void onClickPrev() {
        super.onClickPrev();
        // Going back from this step closes the whole add-device activity instead of returning to
        // an earlier step.
        getActivity().finish();
    }
}
