/*
 * Runs a hold-to-talk voice screen for a single device: pressing either button layout starts an
 * exchange through the shared IntercomManager and IntercomHelper singletons, and status text, a
 * volume wave and a pulsing view are updated through a main-looper Handler. onCreateView runs
 * initView, then bindSlots, then initUtils; initView builds a one-entry session list from
 * dataInfo, so setDataInfo has to be called before the view is created. On ACTION_DOWN the
 * sessions go to the manager and a status listener is registered, and capture starts only once the
 * device reports free. Release, cancel, dragging off the button and the 30 s countdown all end a
 * press through the shared flags recording, idle and statusReceived and the countDownTimer field.
 * Device status events, received while the fragment is resumed, drive the animation view, and
 * sign-out hands control to AlexaManager.logout.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.VolumeWaveView;
import com.galsaza.view.pageintercomview.IntercomCallback;
import com.galsaza.view.pageintercomview.IntercomHelper;
import com.galsaza.view.pageintercomview.IntercomManager;
import com.galsaza.view.pageintercomview.IntercomSession;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.dialog.MessageDialog;
import alexa.AlexaManager;
import alexa.AlexaCallback;
import ui.ViewUtils;
import logging.Logger;
import events.AlexaStatusEvent;
import dialog.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment whose touch handling, status callbacks, countdown timer and Handler messages all read
 * and write the same small set of fields, so a change to any exit path has to keep recording,
 * idle, statusReceived and countDownTimer consistent with the other paths.
 */
public class FragAmazonVoice extends LoadingBaseFragment {

    /**
     * Inflated in onCreateView; initView and updateTheme look up and restyle views through it, so
     * they must run after inflation.
     */
    private View rootView = null;
    private Button backButton, signOutButton;
    private TextView deviceNameText = null, hintText = null;
    private ImageView settingsButton;
    /**
     * Null turns buildDeviceList, the settings click, sign-out and status events into no-ops; when
     * set, initView reads deviceItem.Name without a null check, so deviceItem must be present.
     */
    private DataInfo dataInfo = null;
    private boolean fromEzlink = false;//是否从智能配网界面过来

    private Resources resources;
    /**
     * pressLayout is the type 0 button and recordLayout (btnlayout2) the type 1 button; the
     * ACTION_MOVE hit circle is always sized from recordLayout, whichever button is held.
     */
    RelativeLayout pressLayout, recordLayout;
    private ImageView speakBgImage, microphoneImage;
    private TextView statusText = null;
    View animView;
    VolumeWaveView waveView;
    /**
     * Chooses what goBack does outside the setup flow: 1 selects the left tab, 2 returns to the
     * device list or finishes, 0 pops the top fragment, and any other value does nothing.
     */
    private int returnMode = 1;
    /**
     * Read from localized text when the fragment is constructed; setBackText can replace it, but
     * only before initView copies it onto backButton.
     */
    private String backText = ThemeUtils.getLocalizedText("alexa_Back");

    /**
     * Both are process-wide singletons fetched in initIntercomHelpers, so their state outlives
     * this fragment.
     */
    private IntercomHelper intercomHelper = null;
    private IntercomManager intercomManager = null;

    /**
     * Holds at most one session, built from dataInfo.deviceItem; the same list is handed to the
     * manager on every press.
     */
    private List<IntercomSession> sessions = null;
    /**
     * True from a press until release, cancel or drag-off; the countdown timer reads it, and it is
     * pushed to the helper with setRecording.
     */
    private boolean recording = false;
    /**
     * False only while a press is active; on release a success message is shown only if idle is
     * false and statusReceived is true.
     */
    private boolean idle = true;
    /**
     * Set by any of the three status callbacks, which shows the device answered the start request.
     */
    private boolean statusReceived = false;
    /**
     * Exists only for type 0 presses; every exit path, and updateFreeState when no session is
     * free, cancels it and sets it to null.
     */
    private ListenCountDownTimer countDownTimer = null;
    /**
     * Last value passed to onTick; ACTION_UP subtracts it from 30000 to get how long a type 0
     * press lasted.
     */
    private long remainingMillis = 0;

    /**
     * 0 or 1, recomputed from the touched view's id on every touch event; a gesture stays on one
     * view, so it does not change during a press.
     */
    private int sendType = 0;

    /**
     * Bound to the main looper, so timer ticks, status callbacks and background threads can update
     * views through sendMessage. what 2 carries a volume, 3 a status string and 4 a wave-animation
     * flag; any other code falls through the switch without effect.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    int volume = msg.getData().getInt("volume");
                    waveView.setVolume(volume);
                    break;
                case 3:
                    if (sendType == 1) {
                        Bundle data1 = msg.getData();
                        TextViewHelper.setText(statusText, data1.getString("txt"), 0);
                    } else {
                        Bundle data2 = msg.getData();
                        TextViewHelper.setText(statusText, data2.getString("txt"), 0);
                    }
                    break;
                case 4:
                    // ACTION_DOWN sends true and a successful release sends false; VolumeWaveView
                    // decides what each value does.
                    boolean stop = msg.getData().getBoolean("stop");
                    waveView.updateAnim(stop);
                    break;
            }
        }
    };

    /**
     * Once true it is never checked again, so the permission check runs only until the first
     * grant.
     */
    boolean permissionGranted = false;

    /**
     * Tells the buttons apart by comparing the clicked view with the stored fields, so those
     * fields must hold the same instances bindSlots registered.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == signOutButton)
                showSignOutDialog();
            else if (view == backButton) {
                goBack();
            } else if (view == settingsButton) {
                if (dataInfo == null)
                    return;

                // The device is stored statically before the activity starts, and its IP also goes
                // in the intent extra "ip".
                AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                startActivity(new Intent(getActivity(), AlexaSettingsActivity.class).putExtra("ip", dataInfo.deviceItem.IP));
            }
        }
    };

    /**
     * When permission is granted already or not needed, the same touch goes on to
     * handleRecordTouch; otherwise a request is raised and false is returned, so this event goes
     * to the view's own handling.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!permissionGranted)
                checkRecordPermission(view, event);
            if (permissionGranted)
                return handleRecordTouch(view, event);
            return false;
        }
    };

    /**
     * Sets permissionGranted directly on devices below API 23 or when RECORD_AUDIO is held;
     * otherwise it issues request code 1, which onRequestPermissionsResult checks for, and the
     * flag stays false.
     */
    private void checkRecordPermission(View view, MotionEvent event) {
        // If Android OS >= 6.0, need to request permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.e("AMAZON-ALEXA", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.M");

            // Check if has permission:

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Logger.e("AMAZON-ALEXA", "!= PackageManager.PERMISSION_GRANTED");
                // has no permission:
                // then ask to allow:
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);

            }
            // has already had permission:
            else {
                permissionGranted = true;
                Logger.e("AMAZON-ALEXA", "== PackageManager.PERMISSION_GRANTED");
            }
        }
        // Android OS < 6.0, no need to request permission
        else {
            permissionGranted = true;
            Logger.e("AMAZON-ALEXA", "Build.VERSION.SDK_INT < Build.VERSION_CODES.M");
        }
    }

    /**
     * Only request code 1 is handled; an empty grantResults array leaves permissionGranted as it
     * was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted:
                    permissionGranted = true;
                    Logger.e("AMAZON-ALEXA", "Permission Granted ");
                } else {
                    permissionGranted = false;
                    Logger.e("AMAZON-ALEXA", "Permission Denied ");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Turns dataInfo.deviceItem into one checked session keyed by its IP. The list object is kept
     * and only its contents are replaced; a null device leaves it empty, so hasCheckedDevice fails
     * and presses start nothing.
     */
    private void buildDeviceList() {
        if (dataInfo == null)
            return;

        if (sessions == null)
            sessions = new ArrayList<IntercomSession>();

        List<IntercomSession> devices = new ArrayList<IntercomSession>();
        DeviceItem device = dataInfo.deviceItem;
        if (device != null) {
            IntercomSession session = new IntercomSession(device.IP);
            session.name = device.Name;
            session.uuid = device.uuid;
            session.checked = true;
            devices.add(session);
        }

        if (sessions != null) {
            sessions.clear();
            sessions.addAll(devices);
        }
    }

    /**
     * Returns true if any session status contains "FREE"; otherwise it cancels the countdown.
     * Example: after onBusy copies in a status without "FREE", the 30 s timer is stopped. Each
     * status must be non-null for contains to run.
     */
    private boolean updateFreeState() {
        boolean foundProtocol = false;
        if (sessions == null || sessions.size() <= 0)
            return foundProtocol;

        int count = sessions.size();
        for (int i = 0; i < count; i++) {
            if (sessions.get(i).status.contains("FREE")) {
                foundProtocol = true;
                break;
            }
        }

        if (!foundProtocol && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        return foundProtocol;

    }

    /**
     * Statuses are reset to the empty string, not null, so the contains check in updateFreeState
     * still works on the next press.
     */
    private void clearDeviceStatuses() {
        if (sessions != null && sessions.size() > 0) {
            int size = sessions.size();
            for (int i = 0; i < size; i++) {
                IntercomSession model = sessions.get(i);
                if (model != null) {
                    model.status = "";
                    sessions.set(i, model);
                }
            }
        }
    }

    /**
     * selected picks greenMuted with a grayLabel icon, unselected picks accentSecondary with a
     * whitePlain icon. Drawables are loaded and tinted again on every call, and a null result
     * leaves the previous image in place.
     */
    private void updateButtonIcons(boolean selected) {
        int btnBGColor = selected ? ThemeColors.greenMuted : ThemeColors.accentSecondary;
        int icColor = selected ? ThemeColors.grayLabel : ThemeColors.whitePlain;

        Drawable imgBG = resources.getDrawable(R.drawable.sourcemanage_alexa_speak_bg);
        imgBG = ThemeUtils.applyAlpha(WAApplication.sInstance, imgBG, btnBGColor);
        if (imgBG != null)
            speakBgImage.setImageDrawable(imgBG);

        Drawable img2 = resources.getDrawable(R.drawable.sourcemanage_alexa_speak_microphone);
        img2 = ThemeUtils.applyAlpha(WAApplication.sInstance, img2, icColor);
        if (img2 != null)
            microphoneImage.setImageDrawable(img2);
    }

    private void initIntercomHelpers() {
        intercomHelper = IntercomHelper.getInstance();
        intercomManager = IntercomManager.getInstance();
    }

    /**
     * Usable from any thread, because the text is applied only when the Handler runs message 3 on
     * the main thread.
     */
    private void sendStatusText(String txt) {
        Message msg = new Message();
        msg.what = 3;

        Bundle data = new Bundle();
        data.putString("txt", txt);
        msg.setData(data);

        handler.sendMessage(msg);
    }

    /**
     * enable2 sets recordLayout's enabled state and its icon look; a type 0 press passes false, so
     * recordLayout is disabled and unselected while pressLayout is held.
     */
    private void setButtonsEnabled(boolean enable, boolean enable2) {
        recordLayout.setEnabled(enable2);

        updateButtonIcons(enable2);
    }

    /**
     * Values outside 0..100 are dropped without a message. Example: updateVolumeLevel can produce
     * 120, which never reaches the wave view.
     */
    private void sendVolume(int volume) {
        if (volume < 0 || volume > 100)
            return;

        Message msg = new Message();
        msg.what = 2;

        Bundle data = new Bundle();
        data.putInt("volume", volume);
        msg.setData(data);

        handler.sendMessage(msg);
    }

    /**
     * Copies the reported status onto the first checked session with the same IP, then re-checks
     * for a free session. sessions must already exist, since initView builds it, and each session
     * ip must be non-null.
     */
    private void updateDeviceStatus(IntercomSession session) {
        if (session == null)
            return;

        int size = sessions.size();
        for (int i = 0; i < size; i++) {
            IntercomSession model = sessions.get(i);
            if (model != null && model.checked) {
                if (model.ip.equals(session.ip)) {
                    model.status = session.status;
                    sessions.set(i, model);
                    break;
                }
            }
        }

        updateFreeState();
    }

    /**
     * True if any session is checked; with one device this means deviceItem was present when
     * buildDeviceList ran.
     */
    private boolean hasCheckedDevice() {
        if (sessions != null && sessions.size() > 0) {
            int size = sessions.size();
            for (int i = 0; i < size; i++) {
                if (sessions.get(i).checked)
                    return true;
            }
        }

        return false;
    }

    /**
     * Posted by the countdown's onFinish after 30 s. It does the same teardown as a release but
     * always calls sendEnd, without the short-press drop or the success check.
     */
    private void resetRecordState() {
        recording = false;
        resetButtonState();
        clearDeviceStatuses();

        handler.sendEmptyMessage(1);

        sendVolume(0);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        intercomHelper.setRecording(recording);
        intercomHelper.reset();

        idle = true;
        statusReceived = false;

        try {

            if (intercomManager != null) {
                // sendEnd runs on a new thread, so it stays off the main thread this method runs
                // on.
                new Thread() {
                    public void run() {
                        intercomManager.sendEnd();

                    }
                }.start();
            }

            // Clears the status line one second later, so the last message stays visible briefly.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendStatusText("");
                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetButtonState() {
        recordLayout.setEnabled(true);
        updateButtonIcons(false);
    }

    /**
     * Computes the mean absolute byte value of the first size bytes as the wave level; size must
     * be positive because it is the divisor. Example: {10, -20, 30, -40} with size 4 sums to 100
     * and gives 25. Since a byte can reach 128, levels above 100 are possible and sendVolume
     * discards them.
     */
    public synchronized void updateVolumeLevel(byte[] buffer, int size, int offset) {
        int sum = 0;
        for (int i = 0; i < size; i++) {
            sum += Math.abs(buffer[i]);
        }

        int level = sum / size;
        sendVolume(level);
    }

    /**
     * Forwards the buffer to the manager; synchronized on the fragment together with
     * updateVolumeLevel, so the two never run at the same time.
     */
    public synchronized void feedAudioData(byte[] buffer, int size, int offset) {
        if (intercomManager != null)
            intercomManager.sendAudio(buffer, size, offset);
    }

    /**
     * In the setup flow, only a LinkDeviceAddActivity host reacts: offline it finishes, otherwise
     * it shows the network switch fragment. Outside that flow, returnMode picks the action.
     */
    private void goBack() {
        if (getActivity() == null) {
            return;
        }
        if (isFromEzlink()) {
            if (getActivity() instanceof LinkDeviceAddActivity) {
                if (WAApplication.sInstance.isOffline) {
                    getActivity().finish();
                } else {
                    FragDirectSwitchNetwork_Android_O fragHome = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(fragHome, false);
                }
            }
        } else {
            if (returnMode == 1) {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                }
            } else if (returnMode == 2) {

                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                } else {
                    getActivity().finish();
                }
            } else if (returnMode == 0) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        }
    }

    /**
     * Wraps the flag in message 4 so updateAnim runs on the main thread.
     */
    private void sendAnimStop(boolean stop) {
        Message msg = new Message();
        msg.what = 4;

        Bundle data = new Bundle();
        data.putBoolean("stop", stop);
        msg.setData(data);

        handler.sendMessage(msg);
    }

    /**
     * Uses the absolute x and y distances from the centre and a strict comparison. Example: centre
     * (100, 50), radius 50, point (130, 90) gives 30 and 40, distance 50, which is not below 50,
     * so the point counts as outside.
     */
    public boolean isPointInCircle(double x, double y, int oCx, int oCy, int radius) {
        double xx = x > oCx ? (x - oCx) : (oCx - x);
        double yy = y > oCy ? (y - oCy) : (oCy - y);
        return (Math.sqrt(xx * xx + yy * yy) < radius);
    }

    /**
     * Drives both hold-to-talk buttons. recordLayout (btnlayout2) is type 1 and everything else is
     * type 0. Type 0 has a 30 s limit and is cancelled by dragging off the button. Type 1 has no
     * time limit, and ACTION_MOVE does not affect it.
     */
    private boolean handleRecordTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int recordType = 0;
        int id = v.getId();
        switch (id) {
            case R.id.btnlayout2:
                recordType = 1;
                break;
            default:
                recordType = 0;
                break;
        }

        // Stored in the field because the status callbacks, the timer and message 3 read it after
        // this method returns.
        sendType = recordType;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops the enclosing pager from swiping while a button is held; ACTION_UP and
                // ACTION_CANCEL turn it back on.
                RUDY_ViewPagerCompat.bScrollLeftRight = false;
                Logger.e("AMAZON-ALEXA", "ACTION_DOWN: " + System.currentTimeMillis());
                sendAnimStop(true);
                // Without a checked device the touch is consumed but nothing is recorded; the
                // later ACTION_UP finds idle true and shows no success.
                if (!hasCheckedDevice())
                    return true;

                switch (sendType) {
                    case 0:
                        setButtonsEnabled(true, false);
                        break;

                    case 1:
                        setButtonsEnabled(false, true);
                        break;
                }

                recording = true;
                idle = false;

                // A missing manager returns with recording true and idle false; only the later
                // release or cancel clears them.
                if (intercomManager == null)
                    return true;

                intercomManager.setSessions(sessions);
                Logger.e("AMAZON-ALEXA", "sendType: " + sendType);
                intercomManager.setMode(sendType);

                // The callbacks are stored by the manager and may run off the main thread, so view
                // updates go through Handler messages. Busy and no-memory replies end the
                // sessions, and their non-free status also cancels the countdown through
                // updateFreeState.
                intercomManager.listenForStatus(new IntercomCallback() {
                    @Override
                    public void onBusy(IntercomSession model) {
                        Logger.e("AMAZON-ALEXA", " onBusy...");
                        statusReceived = true;
                        updateDeviceStatus(model);
                        handler.sendEmptyMessage(1);
                        intercomManager.finishSessions();
                    }

                    @Override
                    public void onNoMemory(IntercomSession model) {
                        Logger.e("AMAZON-ALEXA", " onNoMemory...");
                        statusReceived = true;
                        updateDeviceStatus(model);
                        handler.sendEmptyMessage(1);
                        intercomManager.finishSessions();
                    }

                    @Override
                    public void onFree(IntercomSession model) {
                        Logger.e("AMAZON-ALEXA", "onFree record");
                        statusReceived = true;
                        updateDeviceStatus(model);
                        intercomHelper.setSendType(sendType);
                        intercomHelper.attach(FragAmazonVoice.this);
                        intercomHelper.setRecording(recording);
                        intercomHelper.start();
                        if (sendType == 1) {
                            intercomManager.sendStart(model);
                        } else {
                            intercomManager.sendStart(model);
                        }
                    }
                });

                // Only type 0 presses get the 30 s limit. Touch events arrive on the main thread,
                // so runOnUiThread runs the block at once, replacing any timer left from an
                // earlier press.
                boolean initRecord = sendType != 1;

                if (initRecord) {
                    handler.sendEmptyMessage(1);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            countDownTimer = new ListenCountDownTimer(30000, 1000);
                            countDownTimer.start();
                        }
                    });
                }
                break;

            // Always restores the button, clears statuses and stops the timer and helper; a
            // success message follows only if the press began and the device answered.
            case MotionEvent.ACTION_UP:
                RUDY_ViewPagerCompat.bScrollLeftRight = true;
                Logger.e("AMAZON-ALEXA", "updateTimeUI ACTION_UP...");
                recording = false;
                resetButtonState();
                clearDeviceStatuses();
                handler.sendEmptyMessage(1);

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                intercomHelper.setRecording(recording);
                intercomHelper.reset();

                if (!idle && statusReceived) {
                    switch (sendType) {
                        case 0:

                            // Too short a recording is dropped instead of sent
                            long countDownTime = 30000 - remainingMillis;
                            if (countDownTime <= 1000) {
                                Logger.e("AMAZON-ALEXA", "updateTimeUI AudioInfoItem.count_down_time - mRecordTimeCount <= AudioInfoItem.count_pre_time...");
                                intercomHelper.setRecording(recording);
                                intercomHelper.stop();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendVolume(0);
                                    }
                                }, 10);

                                try {
                                    // Waits 10 ms after stopping the helper before the manager
                                    // drops the sessions.
                                    Thread.sleep(10);
                                    if (intercomManager != null)
                                        intercomManager.dropSessions();

                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendStatusText("");
                                        }
                                    }, 1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The drop path returns here, so it skips the sendEnd below.
                                idle = true;
                                statusReceived = false;
                                return true;
                            }

                            Logger.e("AMAZON-ALEXA", "updateTimeUI Message Sent...");
                            sendVolume(0);
                            sendAnimStop(false);
                            sendStatusText(ThemeUtils.getLocalizedText("alexa_Send_success"));

                            break;

                        // Type 1 has no minimum length, so any answered press is reported as sent.
                        case 1:
                            Logger.e("AMAZON-ALEXA", "updateTimeUI Message Sent...");
                            sendVolume(0);
                            sendAnimStop(false);
                            sendStatusText(ThemeUtils.getLocalizedText("alexa_Send_success"));
                            break;
                    }
                }

                // Reached by type 1 presses, type 0 presses longer than one second and presses the
                // device never answered; each of them sends an end on a background thread.
                idle = true;
                statusReceived = false;
                try {
                    Thread.sleep(10);
                    if (intercomManager != null) {
                        new Thread() {
                            public void run() {
                                intercomManager.sendEnd();
                            }
                        }.start();
                    }

                    if (handler == null)
                        return true;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendStatusText("");
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel stops the recording for both buttons.
                RUDY_ViewPagerCompat.bScrollLeftRight = true;
                // Unlike ACTION_UP, sessions are dropped instead of ended, and the cancel text is
                // shown only if a press was active.
                resetButtonState();
                recording = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                if (!idle)
                    sendStatusText(ThemeUtils.getLocalizedText("alexa_Cancel"));
                idle = true;
                intercomHelper.setRecording(recording);
                intercomHelper.stop();
                try {
                    if (intercomManager != null)
                        intercomManager.dropSessions();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendStatusText("");
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Only the button look is restored; recording, the timer and the sessions stay as they
            // were.
            case MotionEvent.ACTION_OUTSIDE:
                resetButtonState();

                break;

            // Coordinates are relative to the touched view and tested against a circle centred in
            // recordLayout with radius half its height. Example: 200 by 200 gives centre (100,
            // 100) and radius 100; a finger at (190, 190) is about 127 away, so a type 0 press is
            // cancelled. Every further move outside the circle repeats the cancel steps.
            case MotionEvent.ACTION_MOVE:
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                boolean isContain = false;
                int recordBtnWidth = recordLayout.getWidth();
                int recordBtnHeight = recordLayout.getHeight();
                isContain = isPointInCircle(eventX, eventY, recordBtnWidth / 2, recordBtnHeight / 2, recordBtnHeight / 2);
                if (!isContain) {
                    switch (sendType) {
                        case 0:
                            recording = false;
                            idle = true;
                            sendVolume(0);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            sendStatusText(ThemeUtils.getLocalizedText("alexa_Cancel"));
                            intercomHelper.setRecording(recording);
                            intercomHelper.stop();
                            try {
                                Thread.sleep(10);
                                if (intercomManager != null)
                                    intercomManager.dropSessions();

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendStatusText("");
                                    }
                                }, 1000);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // A type 1 press keeps going wherever the finger moves.
                        case 1:
                            return true;
                    }
                }
                break;
        }

        return true;
    }

    /**
     * Both layouts share one touch listener and are made clickable so they take the whole gesture;
     * settingsButton is only wired if the layout contains it.
     */
    public void bindSlots() {
        pressLayout.setClickable(true);
        recordLayout.setClickable(true);

        pressLayout.setOnTouchListener(touchListener);
        recordLayout.setOnTouchListener(touchListener);
        backButton.setOnClickListener(clickListener);
        signOutButton.setOnClickListener(clickListener);
        if (settingsButton != null)
            settingsButton.setOnClickListener(clickListener);
    }

    /**
     * Makes the animation view transparent and still; used for the listening status.
     */
    private void stopListenAnimation() {
        animView.setBackgroundColor(Color.TRANSPARENT);
        animView.clearAnimation();
    }

    /**
     * Makes the animation view cyan and pulses its alpha from 0 to 1 over 500 ms, reversing each
     * cycle and repeating until clearAnimation is called.
     */
    private void startSpeakAnimation() {
        animView.setBackgroundColor(Color.CYAN);
        AlphaAnimation _anim = new AlphaAnimation(0.0f, 1.0f);
        _anim.setDuration(500);
        _anim.setRepeatMode(Animation.REVERSE);
        _anim.setRepeatCount(Animation.INFINITE);
        animView.startAnimation(_anim);
    }

    private void onThinking() {
    }

    /**
     * Same steps as stopListenAnimation, used for the idle status.
     */
    private void stopIdleAnimation() {
        animView.setBackgroundColor(Color.TRANSPARENT);
        animView.clearAnimation();
    }

    /**
     * The loading view is shown before dataInfo and its device are checked. Of the logout
     * callbacks, not-logged-in opens FragAmazonAlexaReadyInfo and a loaded profile opens
     * FragAlexaSplash, both in dataInfo.frameId; a failure shows a toast.
     */
    private void onLogout() {
        showLoadingView(ThemeUtils.getLocalizedText("alexa_Logging_out___"));
        if (handler == null)
            return;

        DataInfo info = dataInfo;
        if (info == null) {
            return;
        }
        DeviceItem device = info.deviceItem;
        if (device == null) {
            return;
        }

        AlexaManager.logout(device, new AlexaCallback() {
            @Override
            public void onLoggedIn() {
            }

            @Override
            public void onNotLoggedIn() {
                dismissLoadingView();
                // The fragment swap is posted to the main thread and skipped if the fragment has
                // lost its activity by the time it runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        FragAmazonAlexaReadyInfo readyFrag = new FragAmazonAlexaReadyInfo();
                        readyFrag.setDataInfo(dataInfo);
                        readyFrag.setFromEzlink(isFromEzlink());
                        FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, readyFrag, false);
                    }
                });
            }

            @Override
            public void onProfileLoaded(final AlexaProfileInfo profile) {
                dismissLoadingView();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }

                        FragAlexaSplash splash = new FragAlexaSplash();
                        splash.setDataInfo(dataInfo);
                        splash.setProfileInfo(profile);
                        splash.setFromEzlink(isFromEzlink());
                        FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, splash, false);
                    }
                });
            }

            @Override
            public void onFailure(Exception error) {
                WAApplication.sInstance.showToast(getActivity(), true, "Code = -1004");
                dismissLoadingView();
            }
        });
    }

    /**
     * Choosing the sign-out option starts onLogout before the dialog is dismissed; cancel only
     * dismisses it.
     */
    private void showSignOutDialog() {
        DialogHelper.showDialog(getActivity(), ThemeUtils.getLocalizedText("alexa_Sign_Out"), ThemeUtils.getLocalizedText("alexa_Would_you_like_to_Sign_Out_"), ThemeUtils.getLocalizedText("alexa_Cancel"), ThemeUtils.getLocalizedText("alexa_Sign_Out"), new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onOption() {
                // log out
                onLogout();
                DialogHelper.dismissDialog();
            }

            @Override
            public void onCancel() {
                DialogHelper.dismissDialog();
            }
        });
    }

    /**
     * Public so callers on other threads can request the dialog; the post moves the work onto the
     * main thread.
     */
    public void showUploadFailure() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                showUploadFailureDialog();
            }
        });
    }

    private void showUploadFailureDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is shown first and then filled in as a single-button dialog that ignores
        // outside touches; tapping its content closes it.
        final MessageDialog dialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        dialog.show();
        dialog.setTitle(ThemeUtils.getText(WAApplication.sInstance, 0, "audiopro_upload_failure_data"));
        dialog.setMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "audiopro_please_check_that_microphone_permissions_is_allowed_on_your_phone"));
        dialog.setButtonTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "audiopro_i_got_it"), ThemeColors.primaryColor);
        dialog.setTwoButtonMode(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each button drawable is mutated before tinting with a pressed-state colour list;
     * FeatureFlags decide whether the tinted drawables become button backgrounds and whether the
     * root gets a flat colour or an image.
     */
    private void updateTheme() {
        if (statusText != null) {
            statusText.setTextColor(ThemeColors.whitePlain);
        }
        if (hintText != null) {
            hintText.setTextColor(ThemeColors.whitePlain);
            hintText.setText(ThemeUtils.getLocalizedText("alexa_Press_and_hold_the_Alexa_icon_to_say_a_command__Release_the_button_once_you_have_finished_spea"));
        }

        Drawable alexa = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        alexa = ThemeUtils.mutateDrawable(alexa);
        ColorStateList clr1 = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        alexa = ThemeUtils.tintDrawable(alexa, clr1);
        if (signOutButton != null && FeatureFlags.customButtonBackground)
            signOutButton.setBackground(alexa);
        alexa = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button2);
        alexa = ThemeUtils.mutateDrawable(alexa);
        clr1 = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        alexa = ThemeUtils.tintDrawable(alexa, clr1);
        if (backButton != null && alexa != null) {
            if (FeatureFlags.customButtonBackground)
                backButton.setBackground(alexa);
            backButton.setTextColor(ThemeColors.accentSecondary);
        }

        if (FeatureFlags.useColorBackground) {
            rootView.setBackgroundColor(ThemeColors.contentBgColor);
        } else {
            rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
        }
        if (deviceNameText != null)
            deviceNameText.setTextColor(ThemeColors.whiteIcon);
    }

    /**
     * Applies the shared view style to the whole tree, then the theme colours, after initView has
     * found the views.
     */
    public void initUtils() {
        ViewUtils.initViewStyle(rootView, true);
        updateTheme();
    }

    /**
     * resources must be assigned first because updateButtonIcons uses it, and the session list is
     * built before the intercom singletons are fetched.
     */
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vbtn_next);
        signOutButton = (Button) rootView.findViewById(R.id.vbtn_prev);
        deviceNameText = (TextView) rootView.findViewById(R.id.device_name);
        hintText = (TextView) rootView.findViewById(R.id.vtxt2);
        settingsButton = (ImageView) rootView.findViewById(R.id.alexa_setting);
        animView = rootView.findViewById(R.id.view_anim);
        waveView = (VolumeWaveView) rootView.findViewById(R.id.vwave);
        signOutButton.setText(ThemeUtils.getLocalizedText("alexa_Sign_Out"));

        pressLayout = (RelativeLayout) rootView.findViewById(R.id.btnlayout1);
        recordLayout = (RelativeLayout) rootView.findViewById(R.id.btnlayout2);
        speakBgImage = (ImageView) rootView.findViewById(R.id.vimg2_1);
        microphoneImage = (ImageView) rootView.findViewById(R.id.vimg2_2);
        statusText = (TextView) rootView.findViewById(R.id.vtxt1);
        waveView.setPaintColor(resources.getColor(R.color.color_33fffe));

        if (dataInfo != null) {
            // A blank device name falls back to the SSID name.
            String deviceName = dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(deviceName))
                deviceName = dataInfo.deviceItem.ssidName;

            if (deviceNameText != null) {
                TextViewHelper.setText(deviceNameText, deviceName, 0);
            }
        }

        TextViewHelper.setButtonText(backButton, backText, 0);
        updateButtonIcons(false);
        buildDeviceList();
        initIntercomHelpers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView has to come before bindSlots, which registers listeners on the views it finds,
        // and initUtils restyles those same views.
        rootView = inflater.inflate(R.layout.frag_amazon_voice, null);
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unregistering matches the register in onResume; removing pending Handler work drops queued
     * text, volume and animation updates and the delayed status clears.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Registers for status events while the fragment is visible; the paired unregister in onPause
     * keeps registrations balanced.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Inner class, so its callbacks read the fragment's recording flag and call the fragment's
     * Handler helpers directly.
     */
    class ListenCountDownTimer extends CountDownTimer {

        public ListenCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * After the full 30 s, a press that is still recording is reported as sent, then
         * resetRecordState runs on the main thread.
         */
        @Override
        public void onFinish() {
            if (recording == true) {
                sendStatusText(ThemeUtils.getLocalizedText("alexa_Send_success"));
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    resetRecordState();
                }
            });
        }

        /**
         * A tick after recording stopped cancels the timer but still updates remainingMillis and
         * the text for that tick. Example: 12345 ms left shows 12 seconds because of integer
         * division by 1000.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (recording == false) {
                this.cancel();
            }

            remainingMillis = millisUntilFinished;
            String countStr = String.format(ThemeUtils.getLocalizedText("alexa_Listening_____seconds_remaining"), Long.valueOf(millisUntilFinished / 1000L));
            sendStatusText(countStr);
        }
    }

    /**
     * Delivered on the main thread, so the animation view can be changed directly; events whose
     * uuid differs from this device's are ignored, and the device uuid must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlexaStatusMessage(final AlexaStatusEvent event) {
        Logger.e("AMAZON-ALEXA", event.getStatus());
        if (getActivity() == null) {
            return;
        }
        if (dataInfo == null) {
            return;
        }

        DeviceItem device = dataInfo.deviceItem;
        if (device == null) {
            return;
        }

        String uuid = device.uuid;
        if (uuid.equals(event.uuid) == false) {
            return;
        }

        // Four status strings each map to one animation method, and any other status is ignored.
        if (event.getStatus().equals("AXX+VIS+TTS")) {
            startSpeakAnimation();
        } else if (event.getStatus().equals("AXX+VIS+IDL")) {
            stopIdleAnimation();
        } else if (event.getStatus().equals("AXX+VIS+THK")) {
            onThinking();
        } else if (event.getStatus().equals("AXX+VIS+LSN")) {
            stopListenAnimation();
        }
    }

    /**
     * Must be called before onCreateView, since initView and buildDeviceList read it only once.
     */
    public void setDataInfo(DataInfo info) {
        dataInfo = info;
    }

    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    /**
     * Takes effect on the next goBack call; see the returnMode field for what each value does.
     */
    public void setReturnMode(int returnMode) {
        this.returnMode = returnMode;
    }

    public void setBackText(String backText) {
        this.backText = backText;
    }
}
