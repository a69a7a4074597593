/*
 * Runs one step of a direct-link setup flow. It sends the chosen access point and password to the
 * selected device, then polls the phone's Wi-Fi until the phone is on that network and the device
 * is found again by uuid, and finally moves the host LinkDeviceAddActivity to a success or failure
 * step. onCreateView calls initView, which fills texts, builds the hint and calls startConnecting;
 * bindSlots then wires the buttons and initUtils applies the theme. A successful connect request
 * starts a WifiStatusThread, which posts UI changes through the main-looper handler, and
 * onDestroyView stops it. State is shared through static fields on LinkDeviceAddActivity and
 * WAApplication.sInstance.selectedDevice.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.kitsound;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import logging.Logger;

public class FragDirectAlmostDone_Kitsound extends FragCaldeRioBackBase {
    private View rootView = null;
    private Button cancelButton, retryButton, cancelSetupButton;
    private TextView connectingView, hintView;
    ImageView loadAnimView, iconView;
    TextView label;
    private Activity activity;
    /**
     * Taken from the application instance when the field is initialised, so it does not depend on
     * the fragment being attached.
     */
    Resources resources = WAApplication.sInstance.getResources();

    /**
     * Bound to the main looper and used only through post(), so the polling thread can change
     * views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Captures the selected device into the field the poller later uses for its uuid lookup; with
     * no device, neither the spinner nor the connect request starts.
     */
    private void startConnecting() {
        device = WAApplication.sInstance.selectedDevice;
        if (device == null) {
            return;
        }

        // Rotates the loading image about its own centre, one full turn every 3000 ms at a
        // constant speed, repeated Integer.MAX_VALUE times.
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatMode(Animation.INFINITE);
        rotate.setRepeatCount(Integer.MAX_VALUE);
        rotate.setDuration(3000);
        rotate.setInterpolator(new LinearInterpolator());
        loadAnimView.startAnimation(rotate);

        // The password comes from the host activity and the network from the static
        // selectedApScan, so the host must be a LinkDeviceAddActivity.
        String pwd = ((LinkDeviceAddActivity) getActivity()).wifiPassword;
        connectAp(LinkDeviceAddActivity.selectedApScan, pwd);
    }

    private void connectAp(ApScanItem itemSelected, String pwd) {
        // The decoded SSID is used only in the log here, and the password is masked.
        String tartgetSSID = SsidUtils.decodeSsid(itemSelected.SSID);
        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  connectAp" + "--- deviceName " + device.Name + ", tartgetSSID = " + tartgetSSID + ", pwd = ******");

        // On error the callback switches to the UI thread through the activity captured in
        // onCreateView; on success it starts the Wi-Fi poller.
        DeviceConnectHelper.connectAp(device, itemSelected, pwd, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  ApcliConfigAction.connectAp onFailure:" + e.getLocalizedMessage());
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // With the flag off, an error is only logged and the screen stays in its
                        // connecting state.
                        if (FeatureFlags.directLinkShowFailPage) {
                            // The result flag is cleared before the failure step is shown, so
                            // later steps read a consistent outcome.
                            LinkDeviceAddActivity.directLinkSucceeded = false;
                            ((LinkDeviceAddActivity) activity).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                        }
                    }
                });
            }

            @Override
            public void onSuccess2(Object result) {
                super.onSuccess2(result);
                Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  ApcliConfigAction.connectAp onSuccess");
                // Only one poller runs at a time. The field is cleared when the view is destroyed,
                // so a success callback after view recreation starts a new thread.
                if (statusThread == null) {
                    statusThread = new WifiStatusThread();
                    statusThread.start();
                }
            }
        });
    }

    /**
     * Null means no poller is running; onDestroyView stops the thread and resets this field.
     */
    WifiStatusThread statusThread = null;
    DeviceItem device = null;

    /**
     * Background poller: every 2500 ms it compares the current SSID with the target and, once they
     * match, looks the device up by uuid until it is found or the timeout passes.
     */
    class WifiStatusThread extends Thread {
        /**
         * Volatile so that setRunning called from the main thread is seen by the loop.
         */
        private volatile boolean running = true;

        /**
         * Views may only be touched on the UI thread, hence the post. When connecting, the
         * connecting text and Cancel show; otherwise the hint, Retry and Cancel setup show.
         */
        private void showConnectingState(final boolean connecting) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (connecting) {
                        connectingView.setVisibility(View.VISIBLE);
                        hintView.setVisibility(View.INVISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                        retryButton.setVisibility(View.INVISIBLE);
                        cancelSetupButton.setVisibility(View.INVISIBLE);
                    } else {
                        connectingView.setVisibility(View.INVISIBLE);
                        hintView.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.INVISIBLE);
                        retryButton.setVisibility(View.VISIBLE);
                        cancelSetupButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            // If no access point is selected, the thread ends without changing the UI.
            ApScanItem itemSelected = LinkDeviceAddActivity.selectedApScan;
            if (itemSelected == null)
                return;
            WAApplication.clearAllDevices();
            String tartgetSSID = SsidUtils.decodeSsid(itemSelected.SSID);
            String ssidNow;
            // The 60 s limit counts from the first poll that sees the target SSID, not from thread
            // start; while the phone stays on another network, the loop keeps polling until
            // stopped.
            final int WIFI_CONNECTED_TIMEOUT = 60 * 1000; // 60s
            final int REQUEST_SSDP_INTERVAL = 2500;
            // -1 marks that the timer has not started yet.
            long timeStartCheckConnectStatus = -1;

            try {
                // This extra wait means the first check happens about 5000 ms after start. An
                // interrupt only prints a stack trace and does not end the thread.
                Thread.sleep(REQUEST_SSDP_INTERVAL);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            while (running) {
                try {
                    Thread.sleep(REQUEST_SSDP_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Example: if the target SSID is first seen at t=10 s, the timeout fires at the
                // first poll after t=70 s. Once started, the timer is never reset, even if the
                // phone later leaves the network.
                if (timeStartCheckConnectStatus > 0 && System.currentTimeMillis() - timeStartCheckConnectStatus > WIFI_CONNECTED_TIMEOUT) {
                    // A detached fragment has no host to show the failure step, so the thread just
                    // ends.
                    if (getActivity() == null)
                        return;
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread---    timeout 60s");
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- finished");

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null)
                                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                        }
                    });
                    return;
                }

                // WifiInfo.getSSID can wrap the name in double quotes, which are stripped before
                // the comparison.
                ssidNow = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
                if (tartgetSSID.equals(ssidNow)) {
                    // Set only on the first match, so the timer keeps counting across later polls.
                    if (timeStartCheckConnectStatus < 0)
                        timeStartCheckConnectStatus = System.currentTimeMillis();
                    showConnectingState(true);
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- connected to wifi: " + ssidNow + "  pass " + (System.currentTimeMillis() - timeStartCheckConnectStatus) + "ms");
                    // Uses the uuid of the device captured in startConnecting to find its newly
                    // discovered entry.
                    DeviceItem tmp = UpnpDeviceManager.getInstance().findByUuid(device.uuid);
                    if (tmp != null) {
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- device online success: " + tmp.ssidName + "   ip:" + tmp.IP);
                        // The global selection is replaced by the rediscovered item, which carries
                        // the address the device now has on the home network.
                        WAApplication.sInstance.selectedDevice = tmp;
                        Activity host = getActivity();
                        if (host == null)
                            return;
                        ((LinkDeviceAddActivity) host).setDeviceItem(tmp);
                        // Clearing the flag and continuing ends the loop at the while check, after
                        // the success step has been posted.
                        running = false;
                        onConnectSuccess();
                        continue;
                    } else {
                        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound WifiStatusThread--- device not online, go on...");
                    }
                } else {
                    Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- not connected to " + tartgetSSID);
                    showConnectingState(false);
                }

            }


            Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound  WifiStatusThread--- finished");
        }
    }

    /**
     * Posts to the main thread and checks the host type before casting; the result flag is set
     * before the success step is shown.
     */
    private void onConnectSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && getActivity() instanceof LinkDeviceAddActivity) {
                    LinkDeviceAddActivity.directLinkSucceeded = true;
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                }
            }
        });
    }


    /**
     * Formats the localized template with the device name, the settings label and the SSID (empty
     * if none), appends two line breaks and the retry text, parses the HTML, then makes the
     * settings label a link.
     */
    private void showHintText() {
        if (hintView == null) {
            return;
        }

        String txt = ThemeUtils.getLocalizedText("kitsound_can_not_find_your_speaker_please_go_to_your_wifi_setting");
        String deviceN = LinkDeviceAddActivity.deviceName;
        String wifiSetting = ThemeUtils.getLocalizedText("kitousnd_wifi_settings");
        ApScanItem item = LinkDeviceAddActivity.selectedApScan;
        String wifiN = item == null ? "" : SsidUtils.decodeSsid(item.SSID);
        String text = String.format(txt, deviceN, wifiSetting, wifiN);
        text += "<br>";
        text += "<br>";
        text += resources.getString(R.string.kitsound_or_retry_if_your_have_given_an_incorrect_password);
        CharSequence cs = Html.fromHtml(text);

        // The label is found in the plain text after HTML parsing. Not found gives -1 and no link,
        // and the index > 0 check also leaves a label at position 0 unlinked.
        int index = cs.toString().indexOf(wifiSetting);

        // Built from toString, so any styling spans from the HTML are dropped and only the click
        // span is added.
        SpannableString sp = new SpannableString(cs.toString());
        ClickableSpan onClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the system Wi-Fi settings screen.
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeColors.primaryColor);
                ds.setUnderlineText(true);
            }
        };

        if (index > 0) {
            sp.setSpan(onClick, index, index + wifiSetting.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        hintView.setText(sp);
        // A transparent highlight hides the tap background, and LinkMovementMethod is what lets
        // the ClickableSpan receive taps.
        hintView.setHighlightColor(Color.TRANSPARENT);
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Applies text colours and bottom and header styling; FeatureFlags.useSolidBackground chooses
     * between a solid colour and an image background.
     */
    private void updateTheme() {
        if (hintView != null) {
            hintView.setTextColor(ThemeColors.whiteBg);
        }
        if (connectingView != null) {
            connectingView.setTextColor(ThemeColors.whiteBg);
        }
        setStepBottomBackground(rootView, new ColorDrawable(ThemeColors.darkBg));
        setHeaderTextColor(rootView, ThemeColors.whiteHighlight);
        if (FeatureFlags.useSolidBackground) {
            rootView.setBackgroundColor(ThemeColors.darkPanel);
        } else {
            rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
        }

        // The drawable is mutated before tinting so the tint does not change other users of the
        // same resource; the one tinted instance is set on both buttons.
        Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        d = ThemeUtils.mutateDrawable(d);
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        d = ThemeUtils.tintDrawable(d, csl);
        cancelButton.setBackground(d);
        retryButton.setBackground(d);
    }

    /**
     * Cancel setup goes back one step through the base class, while Cancel and Retry both return
     * to the device-selection step.
     */
    public void bindSlots() {
        cancelSetupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBackStep();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Requires rootView to be inflated first. Because it ends in startConnecting, each
     * onCreateView call sends a new connect request when a device is selected.
     */
    public void initView() {
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        cancelSetupButton = (Button) rootView.findViewById(R.id.cancel_setup);
        hintView = (TextView) rootView.findViewById(R.id.txt_hint);
        connectingView = (TextView) rootView.findViewById(R.id.txt_connecting);
        loadAnimView = (ImageView) rootView.findViewById(R.id.anim_load);
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        label = (TextView) rootView.findViewById(R.id.tv_label0);
        if (label != null) {
            label.setText(ThemeUtils.getLocalizedText("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }
        // Hides the base class's next and previous controls, so this step is left only through its
        // own buttons or the flow.
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_CONNECTING"));
        cancelButton.setText(ThemeUtils.getLocalizedText(ThemeUtils.getLocalizedText("adddevice_Cancel")));
        retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Retry"));
        cancelSetupButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        TextViewHelper.setText(connectingView, ThemeUtils.getLocalizedText("adddevice_Connecting___"), 0);
        showHintText();
        startConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated; it is inflated without
        // a parent.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_direct_almost_done_kitsound, null);
        // Captured for the connect callback, which runs runOnUiThread on it.
        activity = getActivity();
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragDirectAlmostDone_Kitsound onDestroyView");
        if (statusThread != null) {
            statusThread.setRunning(false);
            statusThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
