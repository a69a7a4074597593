/*
 * Drives the Wi-Fi provisioning step of the add-device flow. It shows the phone's current network
 * and lets the user enter a password or reuse a saved one. It then hands that password to the
 * smart-link manager while an SSDP search runs. Once a connect starts, a background thread sets up
 * a one-second timer that enforces the search timeout and releases the manager when the page is
 * paused. A DEVICE_ON_LINE notification arriving in update stops the transmission and moves the
 * flow on, in one mode to a status screen that polls the UPnP device list every two seconds for
 * the device's uuid and IP. The isPaused and isAborted flags and the deviceFound latch keep late
 * timer ticks from acting after the user left or a device was already found, and UI changes from
 * timer threads are posted to mainHandler.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioListener;
import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.androidwiimusdk.library.smartlinkver2.NotifyType;
import com.androidwiimusdk.library.smartlinkver2.OnDeviceFoundListener;
import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import constants.TimeoutConstants;
import app.calderio.CaldeRioStopper;
import logging.Logger;
import app.storage.WifiPasswordStore;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.header.STAllHeader;

public class FragCaldeRioConfig extends FragCaldeRioBackBase implements Observer {
    private View rootView = null;
    private ImageView wifiIcon = null, statusImage;

    private TextView wifiNameText = null;
    private TextView warningText = null;
    private TextView connectButton = null;
    private TextView wpsLink = null;
    private TextView helpLink = null;
    private EditText passwordEdit = null;
    private ToggleButton passwordToggle = null;
    private AnimationDrawable connectingAnimation = null;
    private float progressValue = 0;
    private final float timeoutSeconds = (float) 60.0;
    private Timer uiTimer = null;
    /**
     * Set true in onPause and false in startConnect, and read by the search timer tick on the
     * timer's own thread.
     */
    private boolean isPaused = false;
    private String ssid = null;
    private WifiPasswordStore passwordStore = null;
    /**
     * Set by onClickPrev and cleared by initView. The notify methods and startCheckingDevice check
     * it, so callbacks arriving after Cancel do nothing.
     */
    private boolean isAborted = false;
    /**
     * Created with no looper argument, so it posts to the thread that constructed the fragment.
     * Every UI change made from the search and check timers goes through it.
     */
    Handler mainHandler = new Handler();
    private boolean isConnectSuccess = true;
    private Timer checkTimer = null;

    public FragCaldeRioConfig() {
    }

    /**
     * Static and shared by every instance. initView stops and replaces it, while onClickPrev and
     * onDestroy stop and null it, so searchRunnable returns early when it is null.
     */
    public static CaldeRioManager caldeRioManager = null;

    AnimationDrawable passwordAnimation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter only listens for Wi-Fi on/off state changes. The receiver is registered with
        // it in onResume and unregistered in onPause.
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Passwords are kept per SSID: startConnect writes them, and initView and the Wi-Fi
        // receiver read them back into the field.
        passwordStore = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated only once and reused when the view is recreated. initView still
        // looks the views up again and resets state on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config, null);
        }
        // initView must run first, because bindSlots attaches listeners to the views it finds and
        // initUtils recolors them.
        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);

        return rootView;
    }

    /**
     * While the page is resumed, keeps the connect button in step with Wi-Fi being on or off. When
     * Wi-Fi comes back on, it refreshes the network name and its saved password.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (context == null) {
                return;
            }
            // Only ENABLED and DISABLED are handled. Every other state falls through the switch
            // and changes nothing.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                case WifiManager.WIFI_STATE_ENABLED:
                    if (!connectButton.isEnabled())
                        connectButton.setEnabled(true);

                    WifiInfo wifiInfo = WifiUtils.getWifiInfo();
                    if (wifiInfo == null)
                        return;

                    ssid = wifiInfo.getSSID();
                    if (ssid == null)
                        return;

                    // The stored password for the current SSID replaces whatever is in the field,
                    // so turning Wi-Fi back on on another network brings up that network's
                    // password.
                    String password = passwordStore.getPassword(ssid);
                    passwordEdit.setText(password);

                    // The quotes are stripped only for display. The unstripped value stays in ssid
                    // and is the key used with the password store.
                    String ssidTemp = WifiUtils.stripQuotes(ssid);
                    wifiNameText.setText(ssidTemp);
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    if (connectButton.isEnabled())
                        connectButton.setEnabled(false);
                    break;
            }
        }

    };
    private IntentFilter wifiStateFilter;

    /**
     * The first DEVICE_ON_LINE in update flips this to true, and searchRunnable resets it to false
     * on each start, so one search acts on at most one device.
     */
    private AtomicBoolean deviceFound = new AtomicBoolean(false);

    // 记录搜索device的起时点
    long searchStartTime = 0;

    /**
     * Tears down one search round. It detaches from the device notifier, cancels the search timer
     * and stops the manager's transmit and receive sides, but keeps the manager object. It is
     * reached from onPause, the paused timer tick, the timeout path, update and onClickPrev.
     */
    private void releaseCaldeRio() {
        org.teleal.cling.android.DeviceNotifier.getInstance().deleteObserver(this);
        if (searchTimer != null)
            searchTimer.cancel();

        // After onClickPrev or onDestroy the shared manager is null, and then only the observer
        // and timer are cleaned up.
        if (caldeRioManager != null){
            caldeRioManager.stop();
            caldeRioManager.stopReceiver();
            caldeRioManager.stopSender();
            caldeRioManager.release();
        }
    }

    Timer searchTimer = null;


    /**
     * Called from the check timer thread with the device found in the UPnP list. The device is
     * stored in the activity at once, and only the step change is posted to the UI thread.
     */
    private void notifyLinkSuccess(final DeviceItem dev) {
        if (isAborted)
            return;

        ((LinkDeviceAddActivity) getActivity()).setDeviceItem(dev);

        // ui 操作需要切换到主线程
        if (mainHandler == null)
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
            }

        });
    }


    /**
     * Opens the device status screen with the device's IP and uuid, then starts polling for the
     * device to join the network. Everything runs in one posted runnable. An exception while
     * building or showing the fragment goes to the activity's link error handling instead of
     * propagating.
     */
    private void showDeviceStatus(final String ip, final String uuid, final String securityMode) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    FragCaldeRioDeviceStatus frag = new FragCaldeRioDeviceStatus();
                    frag.setIpAddress(ip);
                    frag.setUuid(uuid);
                    ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);

                    // Polling starts only after the status fragment is shown, so its later success
                    // or retry step replaces that screen.
                    startCheckingDevice(uuid, ip);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (getActivity() != null) {
                        ((LinkDeviceAddActivity) getActivity()).handleLinkError();
                    }
                }
            }
        };
        mainHandler.post(runnable);
    }

    /**
     * Posted from the check timer thread when the device did not show up in the list within the
     * polling window.
     */
    private void notifyLinkRetry() {
        if (isAborted)
            return;

        if (mainHandler == null)
            return;
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
            }
        });
    }

    /**
     * Runs on the UI thread, posted from checkSearchTimeout. It returns quietly when the fragment
     * is no longer attached.
     */
    private void retryLink() {
        if (getActivity() == null)
            return;

        hideKeyboard();

        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
        }
    }

    /**
     * Called every second from the search timer thread. Once MAX_DURATION has passed since
     * searchStartTime, discovery is put back to normal mode, calderio is released and the user is
     * sent to retry.
     */
    private void checkSearchTimeout() {
        // 如果超过搜索时间，停止easylink
        boolean rt = System.currentTimeMillis() - searchStartTime > TimeoutConstants.MAX_DURATION;
        // The comparison is strictly greater, so an elapsed time exactly equal to MAX_DURATION
        // still counts as in time. With one-second ticks, the timeout is noticed up to about a
        // second after it passes.
        if (rt) {
            Logger.log("EZLINK", "MAX_DURATION 超时 停止发  ssdp:calderio  ，恢复 ssdp:wiimudevice");
            //切换为正常模式
            WAApplication.sInstance.deviceManager.executeSearch();

            // Releasing also cancels the search timer, so no further ticks follow this one. The
            // toast and retry are posted because this code runs on the timer thread.
            releaseCaldeRio();

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        String msg = app.lang.ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout");
                        WAApplication.sInstance.showToast(getActivity(), true, msg);
                    }
                    // retryLink runs even when no toast could be shown, because it does its own
                    // activity check.
                    retryLink();
                }
            });
        }
    }

    /**
     * Builds a frame animation from theme drawables looked up by name, and names that resolve to
     * null are skipped. With all four files present at 600 ms each, one cycle lasts 2.4 s; with
     * none present, the animation has no frames.
     */
    private AnimationDrawable loadFrameAnimation(String[] files, int duration) {
        AnimationDrawable frameAnim = new AnimationDrawable();
        for (int i = 0; i < files.length; i++) {
            Drawable drawable = app.lang.ThemeUtils.getDrawable4(WAApplication.sInstance, 0, files[i]);
            if (drawable != null)
                frameAnim.addFrame(drawable, duration);
        }
        return frameAnim;
    }

    /**
     * Holds the normalized uuid that the check timer task looks up on every tick.
     */
    String targetUuid = "";

    /**
     * Second phase, after the device has reported its IP. It puts discovery back into normal mode,
     * then polls the UPnP device list until the device appears with that same IP, or gives up
     * after 40 s.
     */
    private void startCheckingDevice(final String uuid, final String ip) {
        if (isAborted)
            return;

        Logger.log("EZLINK", "收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);
        //发现设备，切换为正常模式
        WAApplication.sInstance.deviceManager.executeSearch();

        // Normalizes the form passed to findByUuid: "abc-123" becomes "uuid:abc-123", and
        // "uuid:abc-123" is kept as it is.
        if (!uuid.contains("uuid:")) {
            targetUuid = "uuid:" + uuid;
        } else {
            targetUuid = uuid;
        }

        // Fixed-rate ticks fall at 0, 2, 4 … s. The lookup near 40 s still runs, and the tick near
        // 42 s gives up, so about 21 lookups happen in all.
        final long startTime = System.currentTimeMillis();
        checkTimer = new Timer();
        checkTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                //设备列表中查找且通了网络
                if (System.currentTimeMillis() - startTime > 40000L) {
                    Logger.log("EZLINK", "MAX_CHECKING_DURATION  超时");
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }
                    notifyLinkRetry();
                    return;
                }

                // A uuid match alone is not enough: the listed IP must also equal the one the
                // device reported.
                DeviceItem dev = UpnpDeviceManager.getInstance().findByUuid(targetUuid);
                if (dev != null && dev.IP.equals(ip)) {
                    Logger.log("EZLINK", "设备上线了 connected  " + dev.ssidName);
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }
                    notifyLinkSuccess(dev);
                }

                // Every tick that reaches this line re-sends the normal discovery search, so the
                // device list is refreshed before the next lookup.
                WAApplication.sInstance.deviceManager.executeSearch();
            }
        }, 0, 2000L);
    }


    /**
     * Sets both the network name and the hint to black. It runs through initUtils every time the
     * view is initialized.
     */
    private void resetTextColors() {
        wifiNameText.setTextColor(Color.BLACK);
        warningText.setTextColor(Color.BLACK);
    }

    /**
     * Sends an SSDP M-SEARCH for all targets through the cling control point. It does nothing
     * while the UPnP service is not available.
     */
    private void sendCaldeRioSearch() {

        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;

        if (upnpService != null) {
            upnpService
                    .getControlPoint()
                    .search(
                            new STAllHeader());

        }
    }

    /**
     * Starts one provisioning attempt. It saves the typed password for the current SSID, launches
     * the search thread, and locks the button and password field while the attempt runs.
     */
    private void startConnect() {
        isPaused = false;
        String wifiPassword = passwordEdit.getText().toString();
        // With no known SSID, the password is still sent but not saved.
        if (ssid != null)
            passwordStore.savePassword(ssid, wifiPassword);
        hideKeyboard();

        startSearchThread();

        // The Wi-Fi icon animation is set to repeat rather than play once, so it serves as the
        // busy indicator while connecting.
        passwordAnimation.setOneShot(false);
        passwordAnimation.start();

        connectButton.setText(app.lang.ThemeUtils.getLocalizedText("adddevice_Connecting___"));
        connectButton.setEnabled(false);
        connectButton.setClickable(false);
        // Taking focusability away keeps the already-sent password from being edited during the
        // attempt.
        if (passwordEdit.isFocusable()) {
            passwordEdit.setFocusable(false);
        }
    }

    /**
     * Runs on a fresh background thread for each startConnect. It sends the SSDP search, starts
     * the timeout timer, resets the found latch, configures the manager and only then starts
     * sending the password.
     */
    final Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            // A previous attempt's timer is cancelled first, so repeated connects do not leave two
            // timeout checks running.
            if (searchTimer != null)
                searchTimer.cancel();
            Logger.log("EZLINK", "开始发 ssdp:calderio");
            sendCaldeRioSearch();
            // The search timeout is measured from here, before the timer's first tick checks it.
            searchStartTime = System.currentTimeMillis();
            // The first tick runs immediately (delay 0) and then every 1000 ms on the timer's own
            // thread.
            searchTimer = new Timer();
            searchTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // isPaused表示当前页面已暂停，需要释放资源
                    if (isPaused) {
                        // Releasing cancels this same timer, but checkSearchTimeout still runs
                        // once on the current tick.
                        releaseCaldeRio();
                    }
                    // 检查easylink 和 搜索超时异常
                    checkSearchTimeout();
                }
            }, 0, 1000L);

            // Resetting deviceFound lets the next DEVICE_ON_LINE notice through again.
            deviceFound.set(false);

            // The password is read again here from the field that startConnect has just locked.
            String password = passwordEdit.getText().toString();
            // Once onClickPrev or onDestroy has nulled the shared manager, the timer keeps running
            // but nothing is transmitted.
            if (caldeRioManager == null)
                return;

            // The feature flag chooses the product type and the listener interface. Both branches
            // forward a found-device map to the shared device notifier, whose observers include
            // this fragment.
            if (app.settings.FeatureFlags.alibabaMode) {
                caldeRioManager.setProductType(ProductType.ALIBABA);
                caldeRioManager.setCaldeRioListener(new CaldeRioListener() {
                    @Override
                    public void onIpReceived(String ip) {
                    }
                    @Override
                    public void onDeviceFound(Map deviceMap) {
                        org.teleal.cling.android.DeviceNotifier.getInstance().notifyDevice(deviceMap);
                    }
                });
            } else {
                caldeRioManager.setProductType(ProductType.MAINMUZO);
                caldeRioManager.setOnDeviceFoundListener(new OnDeviceFoundListener() {
                    @Override
                    public void onDeviceFound(Map deviceMap) {
                        org.teleal.cling.android.DeviceNotifier.getInstance().notifyDevice(deviceMap);
                    }
                });
            }
            Logger.log("EZLINK", "开始发密码");
            // Transmission starts last, after the product type and listener are set.
            caldeRioManager.startCaldeRio(password);
        }
    };

    /**
     * Keeps the search setup, including the SSDP send, off the UI thread.
     */
    private void startSearchThread() {
        new Thread(searchRunnable).start();
    }

    /**
     * Handles result messages. Code 0 shows the failure state and re-enables input; code 1 shows
     * the connected device's name and reveals Next a second later.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // On failure, the button and field are enabled again so the password can be
                // corrected and retried. The WPS and help links appear as alternatives.
                case 0: // Failure
                    if (connectingAnimation != null)
                        connectingAnimation.stop();
                    isConnectSuccess = false;
                    statusImage.setBackgroundResource(R.drawable.deviceaddflow_addfail_001);
                    connectButton.setText(app.lang.ThemeUtils.getLocalizedText("adddevice_Connect"));
                    connectButton.setEnabled(true);
                    connectButton.setFocusable(true);
                    passwordEdit.setFocusable(true);
                    wpsLink.setVisibility(View.VISIBLE);
                    helpLink.setVisibility(View.VISIBLE);
                    warningText.setText(app.lang.ThemeUtils.getLocalizedText("There seems to be a problem configuring your speaker to the Wi-Fi network.")
                            + "\n"
                            + app.lang.ThemeUtils.getLocalizedText("If you have given a wrong password, you can TRY AGAIN, otherwise presee NEXT to try a different approach."));
                    break;
                case 1: // Success
                {
                    if (connectingAnimation != null)
                        connectingAnimation.stop();

                    isConnectSuccess = true;
                    statusImage.setBackgroundResource(R.drawable.deviceaddflow_addsucess_001);

                    connectButton.setText(app.lang.ThemeUtils.getLocalizedText("adddevice_Connect"));
                    String speaker = "";
                    // When the fragment is detached, the success image is already set, but the
                    // text and the Next button are left unchanged.
                    if (getActivity() == null)
                        return;
                    DeviceItem dev = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
                    String name = "";
                    if (dev != null) {
                        name = dev.Name;
                        // Falls back to ssidName when the friendly name is blank or equals it. For
                        // example, Name "  " with ssidName "Kitchen" shows "Kitchen".
                        if (name.trim().length() == 0 || dev.Name.equals(dev.ssidName)) {
                            name = dev.ssidName;
                        }

                        speaker = name;
                    }

                    String warningHint = app.lang.ThemeUtils.getLocalizedText("SUCCESS\n\nYou've connected to speaker:\n");
                    warningText.setText(warningHint + speaker);
                    // The name gets its own color through a span over its range. If the hint were
                    // 40 characters and the name "Kitchen", characters 40 up to 47 (exclusive) are
                    // colored. This works because the text was just set to the hint followed by
                    // the name.
                    if (speaker.length() > 0) {
                        try {
                            SpannableStringBuilder styleSpan = new SpannableStringBuilder(warningText.getText().toString());
                            // Any exception here is swallowed, and the uncolored text from the
                            // previous setText stays.
                            styleSpan.setSpan(new ForegroundColorSpan(WAApplication.sInstance.getResources().getColor(R.color.song_title_fg)), warningHint.length(), warningHint.length() + speaker.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            warningText.setText(styleSpan);
                        } catch (Exception e) {
                        }
                    }

                    // The Next button becomes visible one second after the success text appears.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showNextViewInVisible(rootView, true);
                        }
                    }, 1000);
                }
                break;
            }
        }
    };

    /**
     * Wires the connect button, the show-password toggle and the WPS link. It relies on initView
     * having looked these views up first.
     */
    public void bindSlots() {

        connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startConnect();
            }
        });

        // Switches between visible and masked password input while keeping the field focused.
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                if (isChecked) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordEdit.requestFocus();
                // Puts the cursor after the last character, so typing continues at the end.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
            }
        });

        // The WPS listener is attached only when wpsLink is non-null.
        if (wpsLink != null) {
            wpsLink.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                }
            });
        }
    }

    /**
     * Runs last in onCreateView, once the views have been found.
     */
    public void initUtils() {
        resetTextColors();
        updateTheme();
    }

    /**
     * Looks up the views and fills in the localized texts. It also recreates the shared manager
     * and pre-fills the SSID with its saved password. Clearing isAborted lets the page work again
     * after an earlier Cancel.
     */
    public void initView() {
        isAborted = false;
        passwordToggle = (ToggleButton) rootView
                .findViewById(R.id.pwd_shower);
        wifiIcon = (ImageView) rootView.findViewById(R.id.vimg_wifi_icon);
        wifiNameText = (TextView) rootView
                .findViewById(R.id.vtxt_wifi_name);
        warningText = (TextView) rootView.findViewById(R.id.vwarningHint);
        warningText.setText(app.lang.ThemeUtils.getLocalizedText("adddevice_Please_connect_your_cellphone_with_2_4GHz_Wi_Fi_network__if_a_dual_mode_router_used_please_connect_c"));
        // Frames play in this listed order.
        String[] fileList = new String[]{
                "deviceaddflow_passwordinput_001",
                "deviceaddflow_passwordinput_004",
                "deviceaddflow_passwordinput_003",
                "deviceaddflow_passwordinput_old_002"
        };
        passwordAnimation = loadFrameAnimation(fileList, 600);
        wifiIcon.setImageDrawable(passwordAnimation);

        connectButton = (TextView) rootView
                .findViewById(R.id.vtxt_connect);
        connectButton.setVisibility(View.VISIBLE);
        connectButton.setText(app.lang.ThemeUtils.getLocalizedText("adddevice_Connect"));

        passwordEdit = (EditText) rootView
                .findViewById(R.id.edit_router_pwd);
        String hint = app.lang.ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password");
        SpannableString ss = new SpannableString(hint);
        // The hint is sized at 13 in dp units (second argument true), independent of the field's
        // own text size.
        AbsoluteSizeSpan absoluteSpan = new AbsoluteSizeSpan(13, true);
        ss.setSpan(absoluteSpan, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordEdit.setHint(new SpannedString(ss));

        // Without password mode, the password row is hidden and onResume starts connecting at once
        // with whatever the field holds.
        if (!app.settings.FeatureFlags.passwordMode) {
            rootView.findViewById(R.id.vpwd_layout).setVisibility(View.GONE);
        }

        setPrevTitle(rootView, app.lang.ThemeUtils.getLocalizedText("adddevice_Cancel"));
        setNextTitle(rootView, app.lang.ThemeUtils.getLocalizedText("adddevice_Next"));
        setHeaderTitle(rootView, app.lang.ThemeUtils.getLocalizedText("adddevice_Please_wait"));
        // In password mode, the generic header is replaced with an upper-cased password prompt.
        if (app.settings.FeatureFlags.passwordMode) {
            setHeaderTitle(rootView, app.lang.ThemeUtils.getLocalizedText("adddevice_Enter_Password").toUpperCase());
        }

        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);

        // Because the field is static, any earlier manager is stopped before a new one takes its
        // place.
        if(caldeRioManager != null){
            caldeRioManager.stop();
            caldeRioManager=null;
        }

        if(app.settings.FeatureFlags.passwordMode){
            View rl = rootView.findViewById(R.id.rl_hint);
            rl.setVisibility(View.VISIBLE);
        }

        caldeRioManager = new CaldeRioManager(getActivity());

        // The initial SSID is read here; the Wi-Fi receiver refreshes it when Wi-Fi is turned on.
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }
        // When no Wi-Fi info is available, ssid keeps its previous value, which is null on first
        // creation.
        if (ssid != null) {
            String password = passwordStore.getPassword(ssid);
            passwordEdit.setText(password);
            String ssidTemp = WAApplication.stripQuotes(ssid);
            wifiNameText.setText(ssidTemp);
        }

        DisplayUtils.applyButtonStyle(rootView, connectButton);
    }

    /**
     * Cancel: it removes the observer, flags the abort so pending timer callbacks do not move the
     * flow, releases the search and manager, and then goes to the WPS step.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();

        org.teleal.cling.android.DeviceNotifier.getInstance().deleteObserver(this);

        isAborted = true;

        releaseCaldeRio();
        hideKeyboard();

        // releaseCaldeRio has already stopped the manager. Nulling the shared reference here makes
        // later search ticks skip transmitting and lets initView start fresh.
        if (caldeRioManager != null){
            caldeRioManager.stop();
            caldeRioManager=null;
        }
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    /**
     * Final teardown: removes the observer, stops the manager and the check timer, and switches
     * discovery back to normal mode for the rest of the app.
     */
    @Override
    public void onDestroy() {
        org.teleal.cling.android.DeviceNotifier.getInstance().deleteObserver(this);
        if (uiTimer != null) {
            uiTimer.cancel();
            uiTimer = null;
        }
        if (caldeRioManager != null){
            caldeRioManager.stop();
            caldeRioManager = null;
        }

        if (checkTimer != null)
            checkTimer.cancel();

        //切换为正常模式
        WAApplication.sInstance.deviceManager.executeSearch();
        super.onDestroy();
    }

    /**
     * Must mirror onResume. unregisterReceiver throws if the receiver is not registered. isPaused
     * makes the next search tick release calderio.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(wifiStateReceiver);

        isPaused = true;
        releaseCaldeRio();
        hideKeyboard();
    }

    /**
     * Counterpart of onPause: registers the Wi-Fi receiver again and adds this fragment as an
     * observer again.
     */
    @Override
    public void onResume() {
        super.onResume();

        // On SDK levels that accept receiver flags, the receiver is registered as exported; older
        // levels use the two-argument call.
        if (SdkVersionUtils.INSTANCE.supportsReceiverFlags()) {
            // 使用新API调用
            getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);
        }

        // The observer is added on every resume because releaseCaldeRio, run from onPause, removes
        // it.
        org.teleal.cling.android.DeviceNotifier.getInstance().addObserver(this);
        // Without password mode, every resume starts a new attempt.
        if (!app.settings.FeatureFlags.passwordMode) {
            startConnect();
        }
    }

    /**
     * Hides the soft keyboard using the password field's window token.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager & inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The synchronized method and the deviceFound latch together ensure only the first
     * DEVICE_ON_LINE of a search is acted on.
     */
    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data instanceof org.teleal.cling.android.DeviceNotifier.Notification) {
            org.teleal.cling.android.DeviceNotifier.Notification notice = (org.teleal.cling.android.DeviceNotifier.Notification) data;
            NotifyType type = notice.getType();

            boolean found = deviceFound.get();
            if (type == NotifyType.DEVICE_ON_LINE && !found) {
                Map<String, String> deviceMap = notice.getData();
                final String uuid = deviceMap.get("UUID");
                final String ip = deviceMap.get("IP");
                // The notification map carries the device's UUID, IP and SECURITY_MODE values.
                final String securityMode = deviceMap.get("SECURITY_MODE").toString();

                // 已搜到设备
                deviceFound.set(true);

                // Order matters here. Stop the local sender and search timer first, then tell the
                // device to stop calderio, and only then move the UI on. Otherwise the timeout
                // tick could still fire retryLink after the device was found.
                releaseCaldeRio();
                Logger.log("EZLINK", "收到设备IP，关闭  uitimer");
                if (searchTimer != null) {
                    searchTimer.cancel();
                    searchTimer = null;
                }

                // Tells the device at ip to stop provisioning, passing along its reported security
                // mode.
                CaldeRioStopper.stopCalderio(ip,securityMode);
                // The flag picks the next screen. One branch shows the combined status/success
                // screen with no polling here. The other goes through showDeviceStatus, which also
                // polls for the uuid and IP.
                if (app.settings.FeatureFlags.directSuccess) {
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            FragCaldeRioStatusOrSuccess frag = new FragCaldeRioStatusOrSuccess();
                            frag.setDeviceIp(ip);
                            frag.setDeviceUuid(uuid);
                            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
                        }
                    });
                } else {
                    showDeviceStatus(ip, uuid, securityMode);
                }
            }
        }
    }

    /**
     * Uses the themed background drawable when it exists, otherwise plain white. It does nothing
     * before the view exists.
     */
    public void updateTheme() {
        if (rootView == null)
            return;
        Drawable d = app.lang.ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_calderio_inputpwd_bg");
        if (d == null) {
            rootView.setBackgroundColor(Color.WHITE);
            return;
        }
        rootView.setBackgroundDrawable(d);
    }

}
