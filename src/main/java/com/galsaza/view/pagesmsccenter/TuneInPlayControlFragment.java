/*
 * Drives the playback screen for a streamed station on the current device: it inflates a layout
 * picked by GlobalConstant flags, wires the click, seek and volume listeners, and redraws titles,
 * progress, play state, cover and favourite icon from the current DeviceInfoExt. Updates arrive as
 * local broadcasts (registered in onResume, removed in onPause), as AlbumMessage objects from
 * AlarmContextStore, and as EventBus events (registered in onCreate, removed in onDestroy); most
 * of them end in updateUi or one of its update helpers. User actions send a DeviceService command,
 * write the expected state into DeviceInfoExt locally and restart its delay timers.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.settings.GlobalConstant;
import app.settings.ThemeColors;

import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DidlXmlUtils;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayedTimer;
import com.galsaza.triangle.R;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.dialog.AudioOutputDialog;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

import blur.BitmapBlurHelper;

import palette.PaletteBuilder;

import seekbar.ProgressCallback;
import seekbar.SeekBarController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import app.view.playcontrol.AudioOutputRunnable;

import playmore.PlayMoreHelper;
import playmore.PlayMoreManagerFactory;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import app.dialog.AlarmRoutinePopup;
import app.dialog.AudioOutputEvent;
import app.dialog.PlayMoreDialog;
import app.dialog.SleepTimerDialog;

import tunein.TuneInRepository;

import app.changeaccount.PlayOnAnotherDevicePopup;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import tunein.callback.FavoriteCallback;

import ui.blur.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tunein.DeviceStatusChecker;

import player.host.MediaInfoHolder;

/**
 * Besides being a fragment, it is registered as an Observer of AlarmContextStore in onCreate, so
 * update is called with AlbumMessage arguments for as long as the fragment exists.
 */
public class TuneInPlayControlFragment extends BasePlayView implements Observer {
    /**
     * Log tag used as a prefix in the MUZO-UI log lines of updateUi, update and
     * setUserVisibleHint.
     */
    private static String TAG = "TuneInPlayControlFragment";
    private static String SHADOW_TAG = "shadow_tag";


    private SeekBar timeSeekBar;

    private TextView songNameText;


    private ImageView favoriteIcon;

    private Button forwardButton;


    private ImageView moreButton;

    private TextView timeTickText;
    private View rootView;

    /**
     * Set only by updateControlsEnabled, true when albumInfo.isLive is "1"; the seek handlers,
     * updateProgress, the time labels and updatePlayState all read it to keep the time bar
     * disabled and to show "Live" or "00:00".
     */
    private boolean isLive;

    private Button stopButton;
    private ImageView backButton;
    private TextView titleText;
    private ImageView shadowImage;
    /**
     * Read by the success path of loadAlbumArt; when false, no palette colour or blur is made from
     * a loaded cover. Nothing in this class assigns it after its initial value.
     */
    private boolean blurEnabled = true;
    private ImageView coverImage = null;
    private RelativeLayout coverLayout = null;
    private RelativeLayout deviceSelectVolumeBox;
    private ImageView playButton;
    private SeekBar volumeSeekBar;
    private Button backwardButton;
    private View volumeBox;
    private ImageView sourceLogo;
    private TextView qualityText = null;

    private TextView totalTimeText;
    private TextView singerNameText;
    private LinearLayout contentLayout;

    private AlbumInfoDatabase viewHelper;
    public RelativeLayout stopAudioLayout;
    public TextView themeLabel;
    Resources resources = null;
    private ImageView menuButton;
    private ImageView deviceListButton;
    public ImageView queueIcon;
    private RelativeLayout songTimeBox;


    PlayMoreDialog popup;

    private TextView fixedText;
    private RelativeLayout fixedVolumeLayout;
    private TextView remainingTimeText;
    private final int defaultTimeout = 5000;
    private ImageView volumeIcon;
    private Map<String, Boolean> stateMap = new HashMap<>();

    /**
     * Main-thread handler; observer callbacks, the cover blur thread and the image load callbacks
     * all post their view changes through it, and togglePlayPause and stopPlayback use it for
     * their 2000 ms delayed redraw.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());


    /**
     * Each accepted backward or forward press restarts its timer; while the status is
     * TRANSITIONING a press is dropped unless isValidate reports the timer valid.
     */
    private DelayedTimer backwardTimer = new DelayedTimer(4000L);
    private DelayedTimer forwardTimer = new DelayedTimer(4000L);
    /**
     * Only updateFavoriteIfReady reads it: the favourite icon is refreshed from updateUi only
     * while isValidate returns true.
     */
    private DelayedTimer refreshTimer = new DelayedTimer(5000L);

    /**
     * Must run after initView, since every listener is attached to a view that initView looked up;
     * views that only some layouts contain are null-checked first. The volume bar gets a
     * SeekBarController that also carries the device uuid when coreA is set and a DeviceProperty
     * exists; otherwise it gets one built from the drag listener alone.
     */
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        forwardButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        backwardButton.setOnClickListener(clickListener);
        favoriteIcon.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        if (volumeIcon != null) {
            volumeIcon.setOnClickListener(clickListener);
        }
        timeSeekBar.setOnSeekBarChangeListener(progressChangeListener);
        if (moreButton != null) {
            moreButton.setOnClickListener(clickListener);
        }
        if (titleText != null) {
            titleText.setOnClickListener(clickListener);
        }
        if (audioModeView != null) {

            audioModeView.setOnClickListener(clickListener);
        }
        if (GlobalConstant.coreA == true) {
            if (volumeSeekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null) {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(true, deviceProperty.uuid, volumeDragListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeDragListener));
                }
            }
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeDragListener));
            }
        }
        stopButton.setOnClickListener(clickListener);
        // The shadow and shadow-percent images are handed to the base class together as one list.
        attachTouchListeners(Arrays.asList(new View[]{shadowImage, shadowPercentImage}));
        // Returning true consumes every touch that reaches the root view, so a tap on an empty
        // area stops here instead of being passed on to the container behind the fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        // One-shot listener: the first layout pass gives rl_images a real height, which
        // adjustCoverSize needs. The listener then removes itself, because adjustCoverSize changes
        // layout params and would otherwise run again on each layout it causes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (GlobalConstant.coreJ) {
                    adjustCoverSize();
                }
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        menuButton.setOnClickListener(view -> showLeftPanel(view));

        deviceListButton.setOnClickListener(view -> showRightPanel(view));
        // With coreJ, closing the more-options popup stops the shared CountdownTimeUtils instance.
        if (GlobalConstant.coreJ) {
            if (popup != null) {
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        CountdownTimeUtils.Companion.getInstance().stop();
                    }
                });
            }
        }

        if (stopAudioLayout != null) {
            stopAudioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Timer state 0 and the localized "stop audio in" title are set before the
                    // dialog is shown at the bottom centre of the root view.
                    SleepTimerDialog dialog = new SleepTimerDialog(getActivity(), rootView);
                    dialog.setTimerState(0);
                    dialog.showDurationTitle(ThemeUtils.getLocalizedText("Light_Stop_audio_in"));
                    dialog.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

                }
            });
        }
        if (queueIcon != null) {
            // The queue listener is attached only if the fragment is attached to an activity when
            // bindSlots runs; otherwise the icon stays without a click action.
            if (getActivity() != null)
                queueIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlarmRoutinePopup popup = new AlarmRoutinePopup(getActivity());
                        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                    }
                });
        }

    }

    /**
     * Every broadcast is ignored while FragMenuContentCT.panelTransitioning is set. The action
     * strings, trailing spaces included, must match those added to the IntentFilter in onResume
     * exactly, or the receiver never gets them.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (FragMenuContentCT.panelTransitioning) {
                return;
            }
            // A skip-limit hint is shown only when the broadcast's uuid matches the current device
            // and the hint is not empty. The hint is parsed as JSON only to read "type"; a type
            // equal to WEBVTT in any case is not shown, while a hint that fails to parse keeps
            // type empty and is shown as it stands. There is no return in this branch, so control
            // goes on to the checks below and reaches updateUi.
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                String hint = intent.getStringExtra("skip_limit_hint");
                String connectedDeviceId = intent.getStringExtra("uuid");
                if (connectedDeviceId != null && deviceItem != null && connectedDeviceId.equals(deviceItem.uuid) && !TextUtils.isEmpty(hint)) {
                    String type = "";
                    try {
                        JSONObject object = new JSONObject(hint);
                        if (object.has("type")) {
                            type = object.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        WAApplication.sInstance.showToast(getActivity(), true, hint);
                    }
                }
            } else if (action.equals("volume button open and update infos")) {
                // This action and the mute action return before the DeviceInfoExt lookup, so
                // neither one triggers a full redraw.
                return;
            } else if (action.equals("mute update ")) {
                updateMuteIcon();
                return;
            }
            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null) return;
            // This test is separate from the if/else chain below, so a local tick action redraws
            // progress here and then, matching neither the tick nor the volume action, also
            // reaches updateUi.
            if (action.equals("local tick time update ")) {
                updateProgress(deviceInfoExt);
            }
            if (action.equals("tick time update ")) {
                // Progress from the device is drawn only while device_delayedTimer is valid; each
                // seek restarts that timer, so for a while a device tick cannot pull the thumb
                // back to its old place.
                if (deviceInfoExt.device_delayedTimer.isValidate())
                    updateProgress(deviceInfoExt);

            } else if (action.equals("volume update ")) {
                updateVolume(deviceInfoExt);
            } else {
                updateUi();
            }
        }
    };


    /**
     * With coreA and a device that has group members, the bar shows getHardwareMode() instead of
     * the device's own DLNA volume; without a DeviceProperty the coreA branch leaves the bar
     * unchanged.
     */
    private void updateVolume(DeviceInfoExt deviceInfoExt) {
        if (volumeSeekBar != null) {
            if (GlobalConstant.coreA) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty == null) return;
                List<DeviceItem> list = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceProperty.uuid);
                if (null != list && list.size() > 0) {
                    volumeSeekBar.setProgress(getHardwareMode());
                    return;
                }
            }

            volumeSeekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
        }
    }


    /**
     * lastToggleTime and isToggling let updatePlayState ignore device reports for about 2000 ms
     * after a local toggle. A toggle sets lastToggleTime to 0, so its own updatePlayState call
     * passes the time check and stamps the current time; later calls within 2000 ms return early,
     * until the delayed runnable clears isToggling and redraws.
     */
    private long lastToggleTime = 0;
    private boolean isToggling = false;

    /**
     * State -1 means disabled and is drawn at alpha 0.4, 0 means not followed and 1 means
     * followed; the drawable set depends on coreJ. Any other value leaves the icon unchanged.
     */
    public void setFavoriteState(int state) {
        switch (state) {
            case -1:
                if (GlobalConstant.coreJ) {
                    setFavoriteIcon(R.drawable.icon_favorite_none, -1);
                } else {
                    setFavoriteIcon(R.drawable.tunein_music_more_n, -1);
                }
                break;
            case 0:
                if (GlobalConstant.coreJ) {
                    setFavoriteIcon(R.drawable.icon_favorite_f_muzo2, 0);
                } else {
                    setFavoriteIcon(R.drawable.tunein_music_more_n, 0);
                }
                break;
            case 1:
                if (GlobalConstant.coreJ) {
                    setFavoriteIcon(R.drawable.icon_favorite_p_muzo2, 1);
                } else {
                    setFavoriteIcon(R.drawable.tunein_music_more_d, 1);
                }
                break;
            default:
                break;
        }
    }




    /**
     * Sets only the favorite icon's visibility, enabled flag and
     * state from the album info.
     */
    private void updateFavoriteIcon(DeviceInfoExt deviceInfoExt) {


        // With no DeviceInfoExt, a sleep-radio item or no real song id, the icon is made INVISIBLE
        // rather than GONE, so it keeps its place in the layout.
        if (deviceInfoExt == null) {
            favoriteIcon.setVisibility(View.INVISIBLE);
            return;

        }
        if (deviceInfoExt.isSleepRadio()) {
            favoriteIcon.setVisibility(View.INVISIBLE);
            return;
        }

        // toggleFavorite sends getRealSongId to TuneInRepository, so without that id there is
        // nothing to favourite and the icon is hidden.
        if (deviceInfoExt.albumInfo == null || TextUtils.isEmpty(deviceInfoExt.albumInfo.getRealSongId())) {
            favoriteIcon.setVisibility(View.INVISIBLE);
            return;

        } else {
            favoriteIcon.setVisibility(View.VISIBLE);


        }


        if (deviceInfoExt.albumInfo != null) {
            Logger.error("BasePlayView", "tuneIn_songid=" + deviceInfoExt.albumInfo.tuneIn_songid);
        }
        // The enabled flag and the icon state are changed only when tuneIn_songid is present;
        // otherwise the icon is made visible but keeps its previous drawable and enabled flag.
        if (deviceInfoExt.albumInfo != null && deviceInfoExt.albumInfo.tuneIn_songid != null) {

            // A STOPPED item with no playUri is disabled, which draws state -1 below; every other
            // case is enabled and shows the followed or not-followed icon.
            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.playUri) && deviceInfoExt.getDlnaPlayStatus().equals("STOPPED")) {
                favoriteIcon.setEnabled(false);

            } else {
                favoriteIcon.setEnabled(true);
            }

            Logger.error("BasePlayView", "deviceInfoExt.albumInfo.isFollowing=" + deviceInfoExt.albumInfo.isFollowing);
            boolean following = false;
            if (deviceInfoExt.albumInfo.isFollowing != null && deviceInfoExt.albumInfo.isFollowing.equals("1")) {

                following = true;
            }
            if (favoriteIcon.isEnabled()) {
                if (following) {
                    setFavoriteState(1);
                } else {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }

        }


    }

    /**
     * Set in onStartTouch of the volume drag. Under coreA a grouped device sets it true, so the
     * change, stop and commit callbacks of the same drag return early and the group volume UI
     * opened by openVolumeGroup handles the change.
     */
    boolean isMultiRoomGroup = false;

    /**
     * Drag callbacks from SeekBarController. Each change marks the device's mVolumeDelayedTimer as
     * refreshing and restarts it; releasing clears that mark, restarts the timer once more and
     * broadcasts Action_Update_DragUI_All; the committed value goes to setVolume.
     */
    ProgressCallback volumeDragListener = new ProgressCallback() {
        @Override
        public void onProgressChanged() {
            if (GlobalConstant.coreA && isMultiRoomGroup) {
                return;
            }
            DeviceItem currentDevice = getCurrentDeviceItem();

            if (currentDevice != null) {
                currentDevice.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                currentDevice.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onStopTouch() {
            if (GlobalConstant.coreA && isMultiRoomGroup) {
                return;
            }
            DeviceItem currentDevice = getCurrentDeviceItem();

            if (currentDevice != null) {
                currentDevice.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                currentDevice.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            WAApplication.sInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));
        }

        @Override
        public void onProgressCommitted(int currentProcess) {
            if (GlobalConstant.coreA && isMultiRoomGroup) {
                return;
            }
            setVolume(currentProcess);
        }

        @Override
        public void onStartTouch() {
            // Without a DeviceProperty the method returns before isMultiRoomGroup is reset, so the
            // flag keeps its value from the previous drag.
            DeviceProperty deviceProperty = getDeviceProperty();
            if (deviceProperty == null) return;
            if (GlobalConstant.coreA) {
                isMultiRoomGroup = false;
                List<DeviceItem> list = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceProperty.uuid);
                if (null != list && list.size() > 0) {
                    isMultiRoomGroup = true;
                    openVolumeGroup();
                }
            }
        }
    };

    /**
     * Asks the parent not to intercept the gesture, so a container such as a pager does not take a
     * drag that starts on this view. It returns false, so the view's own handling still runs.
     */
    View.OnTouchListener parentTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, final MotionEvent motionEvent) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };
    /**
     * Cleared while the user drags the time bar and set again when the drag ends, so
     * updateProgress does not move the thumb under the finger.
     */
    private boolean progressUpdateEnabled = true;
    SeekBar.OnSeekBarChangeListener progressChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        // The start of a time-bar drag stops progress redraws and marks both progress delay timers
        // as refreshing on the device's DeviceInfoExt.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            setProgressUpdateEnabled(false);
            DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
            if (deviceService != null) {
                deviceService.lockProgress();
                deviceService.unlockProgress();
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (null != deviceInfoExt) {
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {


            // A live stream has no timeline to seek in, so releasing the thumb sends no seek and
            // leaves the rest of this method unrun.
            if (isLive) {

                return;
            }
            long realTime = timeSeekBar.getProgress();
            DeviceService deviceService = null;
            try {
                deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
                if (deviceService != null) {
                    // Reaching the bar's maximum sends seekToEnd instead of a position: with max
                    // 240 and thumb 240 that is seekToEnd, while with max 0 and thumb 0 it falls
                    // through to seekTo(0).
                    if (realTime == timeSeekBar.getMax() && realTime != 0) {
                        deviceService.seekToEnd();
                    } else {
                        deviceService.seekTo((int) realTime);
                    }
                    deviceService.lockProgress();
                    deviceService.unlockProgress();
                }
            } catch (Exception e) {
                // a failed seek is ignored; the progress is resynced below
            } finally {
                // Runs whether or not the seek threw: the label and the local tick time take the
                // thumb position, and device_delayedTimer is restarted, which is the timer the
                // tick broadcast and TYPE_UPDATE_SEEKTIME check before redrawing progress.
                updateTimeTick(realTime);
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                setProgressUpdateEnabled(true);

                if (null != deviceInfoExt) {
                    deviceInfoExt.device_delayedTimer.updateStartTime();
                    deviceInfoExt.setDlnaTickTimeByLocalnew(realTime);

                    deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }
    };
    long pendingTime = 0;

    /**
     * Jumps back 30 progress units, clamped at 0: a thumb at 95 seeks to 65, one at 20 seeks to 0.
     * Here the delay timers are restarted before the TRANSITIONING check, so a dropped press still
     * holds off device progress for a while.
     */
    private void seekBackward() {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) return;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) return;
        devInfoExt.device_delayedTimer.updateStartTime();
        devInfoExt.mProgressAutoDelayedTimer.updateStartTime();
        devInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
        devInfoExt.mProgressDelayedTimer.updateStartTime();
        devInfoExt.mProgressDelayedTimer.setRefreshTime(false);
        if (!backwardTimer.isValidate() && devInfoExt.getDlnaPlayStatus().equals("TRANSITIONING")) {
            return;
        }
        backwardTimer.updateStartTime();
        int realTime = timeSeekBar.getProgress();
        // The bar's maximum is set from getDlnaTotalTime in updateProgress, so these 30 units are
        // in the same units as the track's total time.
        if (realTime > 30) {
            realTime = realTime - 30;
        } else {
            realTime = 0;
        }



        DeviceService deviceService = null;
        try {
            deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
            if (deviceService != null) {
                if (realTime == timeSeekBar.getMax() && realTime != 0) {
                    deviceService.seekToEnd();
                } else {
                    deviceService.seekTo(realTime);
                }
                deviceService.lockProgress();
                deviceService.unlockProgress();

            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressUpdateEnabled(true);
            updateTimeTick(realTime);
            devInfoExt.setDlnaTickTimeByLocalnew(realTime);
        }
    }

    /**
     * Jumps forward 30 units, clamped at the bar's maximum. With max 200 a thumb at 185 becomes
     * 215, is clamped to 200 and sends seekToEnd; a thumb at 100 sends seekTo(130). The
     * TRANSITIONING check comes first, so a dropped press restarts no timers.
     */
    private void seekForward() {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) return;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) return;
        if (devInfoExt.getDlnaPlayStatus().equals("TRANSITIONING") && !forwardTimer.isValidate()) {
            return;
        }
        devInfoExt.device_delayedTimer.updateStartTime();
        devInfoExt.mProgressAutoDelayedTimer.updateStartTime();
        devInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
        devInfoExt.mProgressDelayedTimer.updateStartTime();
        devInfoExt.mProgressDelayedTimer.setRefreshTime(false);
        forwardTimer.updateStartTime();
        int realTime = timeSeekBar.getProgress();
        realTime = realTime + 30;
        if (realTime > timeSeekBar.getMax()) {
            realTime = timeSeekBar.getMax();
        }
        DeviceService deviceService = null;
        try {
            deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
            if (deviceService != null) {
                if (realTime >= timeSeekBar.getMax() && realTime != 0) {
                    deviceService.seekToEnd();
                } else {
                    deviceService.seekTo(realTime);
                }
                deviceService.lockProgress();
                deviceService.unlockProgress();

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setProgressUpdateEnabled(true);
            updateTimeTick(realTime);
            devInfoExt.setDlnaTickTimeByLocalnew(realTime);
        }
    }


    /**
     * Works out the next status from the current one, sends the command, writes the expected
     * status locally and draws it before the device confirms. STOPPED opens the item again through
     * openSearchPage; PLAYING pauses; PAUSED_PLAYBACK plays. Any other status, such as
     * TRANSITIONING, sends nothing but still writes the status back and starts the 2000 ms hold.
     */
    private void togglePlayPause() {

        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) return;
        final DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) return;
        // mPausePlayDelayedTimer is restarted before any command, so it restarts even if no
        // service is found below and the method returns.
        devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String status = devInfoExt.getDlnaPlayStatus();
        DeviceService deviceService = null;


        String trackSource = devInfoExt.getDlnaTrackSource();
        if (status.equals("STOPPED")) {
            openSearchPage(devInfoExt);
            status = "PLAYING";
        } else if (status.equals("PLAYING")) {
            deviceService = WAApplication.sInstance.getActiveServiceProvider();
            // Without an active service provider the method returns before any local status is
            // written, so the screen keeps showing the real state.
            if (deviceService == null) return;
            deviceService.pause();

            status = "PAUSED_PLAYBACK";
        } else if (status.equals("PAUSED_PLAYBACK")) {
            deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (deviceService == null) return;
            deviceService.play();
            // For the "Prime" track source the local status stays PAUSED_PLAYBACK after play() is
            // sent, and the icon changes only when the device reports a new status.
            if (!trackSource.equals("Prime") ){
                status = "PLAYING";
            }

        }
        devInfoExt.setDlnaPlayStatusByLocal(status);
        lastToggleTime = 0;
        isToggling = true;
        updatePlayState(devInfoExt);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isToggling = false;
                updatePlayState(devInfoExt);
            }
        }, 2000);
    }

    /**
     * With no searchUrl the current item is just resumed with play(). Otherwise the XML-escaped
     * URL is decoded and wrapped in a one-item LPPlayMusicList carrying the repository account,
     * title, art and real song id, and handed to MediaInfoHolder.host.openPlaylist with that id as
     * the item to start.
     */
    private void openSearchPage(DeviceInfoExt devInfoExt) {
        if (getActivity() == null) {
            return;
        }


        String uri = devInfoExt.getAlbumInfo().searchUrl;
        if (TextUtils.isEmpty(uri)) {
            DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (deviceService == null) return;
            deviceService.play();
        } else {
            uri = DidlXmlUtils.unescapeXml(uri);

            LPPlayMusicList musicList = new LPPlayMusicList();
            musicList.setAccount(TuneInRepository.getInstance().getAccount());
            List<LPPlayItem> mList = new ArrayList<>();
            LPPlayItem playItem = new TuneInPlayItem();
            playItem.setTrackName(devInfoExt.getAlbumInfo().getTitle());
            playItem.setTrackUrl(uri);
            playItem.setTrackImage(devInfoExt.getAlbumInfo().albumArtURI);
            playItem.setTrackId(devInfoExt.getAlbumInfo().getRealSongId());
            mList.add(playItem);
            musicList.setList(mList);
            MediaInfoHolder.host.openPlaylist(getActivity(), musicList, devInfoExt.getAlbumInfo().getRealSongId());
        }
    }

    /**
     * One listener for every button, dispatching on view identity. Without a current device every
     * tap returns here, so all controls do nothing until a device is selected.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceItem device = getCurrentDeviceItem();
            if (device == null || v == null) return;
            DeviceInfoExt devInfoExt = device.devInfoExt;
            if (v == backwardButton) {
                seekBackward();

            } else if (v == forwardButton) {
                Logger.debug("BasePlayView", "devInfoExt.getDlnaPlayStatus()=" + devInfoExt.getDlnaPlayStatus());
                seekForward();
            } else if (v == playButton) {
                togglePlayPause();
            } else if (v == favoriteIcon) {
                toggleFavorite();
            } else if (v == volumeIcon) {
                toggleMute();
            } else if (v == backButton) {
                // Under coreA the back button finishes the whole activity; otherwise it only hides
                // the play view through FragMenuContentCT.
                if (GlobalConstant.coreA) {
                    getActivity().finish();
                    return;
                }
                FragMenuContentCT.setPlayViewVisible(getActivity(), false);

            } else if (v == titleText) {

                // A title tap offers playback on another device when hasLinkedDevice is true.
                // Otherwise, with full-screen mode and a switchable output, it opens
                // FragGlobalActivity with page type 1 and a left push animation; failing both, it
                // returns to the device list.
                if (hasLinkedDevice()) {
                    PlayOnAnotherDevicePopup.show(TuneInPlayControlFragment.this);
                } else {
                    if (GlobalConstant.fullScreenEnabled && hasSwitchableOutput()) {
                        Intent intent = new Intent(getActivity(), FragGlobalActivity.class);
                        intent.putExtra(FragGlobalActivity.EXTRA_PAGE_TYPE, 1);
                        startActivityForResult(intent, 0);
                        getActivity().overridePendingTransition(R.anim.push_left_in, 0);
                    } else {
                        if (getActivity() instanceof MusicContentPagersActivity) {
                            ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                        }
                    }
                }


            } else if (v == stopButton) {
                stopPlayback();


            } else if (v == moreButton) {
                popup.show(getActivity(), rootView);
            } else if (v == audioModeView) {
                AudioOutputDialog.show(requireContext());
            }
        }
    };

    /**
     * Clearing defaultImageName first makes the next loadAlbumArt call load its URL again even if
     * it is the same cover, because loadAlbumArt skips a URL equal to defaultImageName. The stop
     * is drawn at once and held for 2000 ms like a play toggle.
     */
    private void stopPlayback() {
        defaultImageName = "";
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) return;
        final DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) return;
        String status = devInfoExt.getDlnaPlayStatus();
        if (!status.equals("STOPPED")) {
            DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (deviceService == null) return;
            deviceService.stop();
            status = "STOPPED";
        }
        devInfoExt.setDlnaPlayStatusByLocal(status);
        lastToggleTime = 0;
        isToggling = true;

        updatePlayState(devInfoExt);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isToggling = false;
                updatePlayState(devInfoExt);
            }
        }, 2000);
    }

    /**
     * Does nothing unless muteEnabled is set. The desired mute flips between "1" and "0": stored
     * "1" sends setMute(false) and stores "0", while "0" or null sends setMute(true) and stores
     * "1". The local value is written even when no service is found, so the icon follows the tap.
     */
    private void toggleMute() {
        DeviceItem device = getCurrentDeviceItem();
        if (device == null) return;
        final DeviceInfoExt devInfoExt = device.devInfoExt;
        if (!GlobalConstant.muteEnabled) {
            return;
        }
        String mute = devInfoExt.getDlnaDesireMute();
        boolean isMute = !"1".equals(mute);
        DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
        if (deviceService != null) {
            deviceService.setMute(isMute);
        }
        devInfoExt.setDlnaDesireMute(isMute ? "1" : "0");

    }

    /**
     * Decides both the title tap in clickListener and whether updatePlayState enables the title
     * while PLAYING.
     */
    private boolean hasLinkedDevice() {
        return isMuzoProject();
    }

    /**
     * The current isFollowing value picks removal or addition. On success the toast is shown,
     * DeviceStatusChecker is told the new status ("0" or "1"), an LPMSNotification of domain
     * newTuneIn is dispatched with type 5 for removal or 4 for addition and the item as JSON, and
     * isFollowing and the icon are updated. On error only a toast appears and the local state
     * stays as it was.
     */
    private void toggleFavorite() {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) return;
        final DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) return;
        if (null == deviceInfoExt.albumInfo) return;

        boolean following = false;
        if (deviceInfoExt.albumInfo.isFollowing != null && deviceInfoExt.albumInfo.isFollowing.equals("1")) {
            following = true;
        }
        final String songid = deviceInfoExt.albumInfo.getRealSongId();
        final TuneInPlayItem tuneInPlayItem = new TuneInPlayItem();
        tuneInPlayItem.setTrackId(songid);


        if (following) {
            TuneInRepository.getInstance().removeFavorite(songid, new FavoriteCallback() {
                @Override
                public void onSuccess() {
                    Toast.makeText(WAApplication.sInstance, ThemeUtils.getLocalizedText("newtuneIn_Removed_Favorite_Successfully"), Toast.LENGTH_SHORT).show();
                    DeviceStatusChecker.INSTANCE.notifyStatus(TuneInRepository.getInstance().buildFavoriteStatus(songid, "0"));

                    LPMSNotification lpmsNotification = LPMSNotification.builder().domain("newTuneIn").type(5).message(JsonUtils.toJson(tuneInPlayItem)).build();
                    NotificationManager2.getInstance().dispatchNotification(lpmsNotification);
                    deviceInfoExt.albumInfo.isFollowing = "0";
                    setFavoriteState(0);

                }

                @Override
                public void onError() {
                    Toast.makeText(WAApplication.sInstance, ThemeUtils.getLocalizedText("newtuneIn_Removed_Favorite_Fail"), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            TuneInRepository.getInstance().addFavorite(songid, new FavoriteCallback() {
                @Override
                public void onSuccess() {
                    Toast.makeText(WAApplication.sInstance, ThemeUtils.getLocalizedText("newtuneIn_Favorites_Success"), Toast.LENGTH_SHORT).show();
                    DeviceStatusChecker.INSTANCE.notifyStatus(TuneInRepository.getInstance().buildFavoriteStatus(songid, "1"));
                    LPMSNotification lpmsNotification = LPMSNotification.builder().domain("newTuneIn").type(4).message(JsonUtils.toJson(tuneInPlayItem)).build();
                    NotificationManager2.getInstance().dispatchNotification(lpmsNotification);

                    deviceInfoExt.albumInfo.isFollowing = "1";
                    setFavoriteState(1);
                }

                @Override
                public void onError() {
                    Toast.makeText(WAApplication.sInstance, ThemeUtils.getLocalizedText("newtuneIn_Favorites_Fail"), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Called from onCreateView after bindSlots, so the mute and more icons are drawn once before
     * the first updateUi.
     */
    public void initUtils() {
        updateTheme();
        refreshMoreIcon();
    }

    private ImageView shadowPercentImage;

    /**
     * The volume box, volume icon, volume bar and content layout are looked up only when coreA is
     * set; in other configurations they stay null, which is why the volume code and
     * getAdaptRootView must cope with null. The progress drawables are built here, so resources
     * must already be set by onCreate.
     */
    public void initView() {

        backButton = (ImageView) rootView.findViewById(R.id.tunein_palycontrol_back);
        sourceLogo = (ImageView) rootView.findViewById(R.id.vsource);
        coverImage = (ImageView) rootView.findViewById(R.id.vihr_img);
        coverLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cover);
        qualityText = (TextView) rootView.findViewById(R.id.vquality_new);
        songTimeBox = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
        shadowImage = (ImageView) rootView.findViewById(R.id.vshadow);
        shadowPercentImage = (ImageView) rootView.findViewById(R.id.vshadow_percent);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);

        menuButton = (ImageView) rootView.findViewById(R.id.tunein_playcontrol_menu);
        deviceListButton = (ImageView) rootView.findViewById(R.id.tunein_devicelist_btn);
        stopButton = (Button) rootView.findViewById(R.id.vsong_stop);

        timeTickText = (TextView) rootView.findViewById(R.id.vsong_timetick);
        totalTimeText = (TextView) rootView.findViewById(R.id.vsong_timetotal);
        timeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        backwardButton = (Button) rootView.findViewById(R.id.vsong_backward);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);
        forwardButton = (Button) rootView.findViewById(R.id.vsong_forward);
        if (GlobalConstant.coreA) {
            volumeBox = rootView.findViewById(R.id.vvolbox);
            volumeIcon = rootView.findViewById(R.id.vvolume_bar);
            volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.vcontent);
        }
        singerNameText = (TextView) rootView.findViewById(R.id.vsinger_name);

        songNameText = (TextView) rootView.findViewById(R.id.vsong_name);


        favoriteIcon = (ImageView) rootView.findViewById(R.id.vfavorite);
        moreButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        remainingTimeText = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
        deviceSelectVolumeBox = rootView.findViewById(R.id.vdevice_select_volbox);
        fixedVolumeLayout = rootView.findViewById(R.id.vfixed_volume);
        fixedText = rootView.findViewById(R.id.tv_fixed);
        if (fixedText != null) {
            fixedText.setText(ThemeUtils.getLocalizedText("devicelist_Fixed"));

        }
        initProgressDrawable();
        initVolumeProgressDrawable();
        if (GlobalConstant.coreA == true) {


            if (menuButton != null) {
                menuButton.setVisibility(View.GONE);
            }
        }
        // The audio output label is given its default text and output mode, then hidden whenever
        // an activity is attached; the title is then allowed to take the full screen width.
        audioModeView = (TextView) rootView.findViewById(R.id.vaudio_output);
        if (audioModeView != null) {
            audioModeView.setText(ThemeUtils.getLocalizedText("devicelist_Aux_Out"));

        }
        refreshAudioOutputMode();
        if (audioModeView != null && getActivity() != null) {
            getDeviceProperty();
            audioModeView.setVisibility(View.GONE);
            titleText.setMaxWidth(DisplayUtils.getScreenWidth(getActivity()));
        }
    }

    /**
     * Builds a three-layer drawable with the ids ProgressBar looks up: background, secondary
     * progress and progress. The ScaleDrawable scales horizontally by level from the left and not
     * vertically (-1), so the filled part grows with the volume. Under coreA the fill is white on
     * translucent white, or volumeGray when the bar is disabled.
     */
    private void initVolumeProgressDrawable() {
        if (volumeSeekBar == null) {
            return;
        }
        ColorDrawable normalProgressDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable secondaryProgressDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable progressOverlay = new ScaleDrawable(new ColorDrawable(getDefaultColor()), Gravity.LEFT, 1, -1);
        if (GlobalConstant.coreA) {
            progressOverlay = new ScaleDrawable(new ColorDrawable(0xffffffff), Gravity.LEFT, 1, -1);
            if (!volumeSeekBar.isEnabled()) {
                progressOverlay = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGray), Gravity.LEFT, 1, -1);
            }
            normalProgressDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            secondaryProgressDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));


        }

        Drawable seekDrawable = new LayerDrawable(new Drawable[]{normalProgressDrawable, secondaryProgressDrawable, progressOverlay});
        ((LayerDrawable) seekDrawable).setId(0, android.R.id.background);
        ((LayerDrawable) seekDrawable).setId(1, android.R.id.secondaryProgress);
        ((LayerDrawable) seekDrawable).setId(2, android.R.id.progress);
        // A new drawable has empty bounds, so the old bounds are copied over; without this the bar
        // could draw nothing until the next layout.
        Rect old = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(seekDrawable);
        volumeSeekBar.getProgressDrawable().setBounds(old);
    }

    /**
     * Invalid resource ids and drawables that cannot be resolved are ignored. State -1 dims the
     * icon to alpha 0.4, any other state draws it at full alpha.
     */
    private void setFavoriteDrawable(int res, int state) {
        if (res <= 0) return;
        Drawable drawable = resources.getDrawable(res);
        if (drawable == null) {
            return;
        }


        drawable = ThemeUtils.mutateDrawable(drawable);
        if (drawable == null) {
            return;
        }
        favoriteIcon.setImageDrawable(drawable);
        if (state == -1) {
            favoriteIcon.setAlpha(0.4f);
        } else {
            favoriteIcon.setAlpha(1.0f);
        }
    }

    private void setFavoriteIcon(int res, int state) {
        if (res <= 0) return;
        setFavoriteDrawable(res, state);
    }

    /**
     * Only the volume icon is tinted: white with a muted-grey pressed colour while enabled,
     * volumeGray in both states while disabled. Any target is drawn at alpha 0.4 when disabled and
     * 1.0 otherwise.
     */
    private void setIconDrawable(int res, ImageView tagetView) {
        if (res <= 0) return;
        if (tagetView == null) {
            return;
        }
        Drawable drawable = resources.getDrawable(res);
        if (drawable == null) {
            return;
        }


        drawable = ThemeUtils.mutateDrawable(drawable);
        if (drawable == null) {
            return;
        }
        if (tagetView == volumeIcon) {
            int enable = ThemeColors.whiteTop;
            int pressed = ThemeColors.grayMuted;
            if (!tagetView.isEnabled()) {
                enable = ThemeColors.volumeGray;
                pressed = enable;
            }
            ColorStateList colors = ThemeUtils.createPressedColorList(enable, pressed);
            if (colors != null) {
                drawable = ThemeUtils.tintDrawable(drawable, colors);
            }

        }
        if (drawable != null) {
            tagetView.setImageDrawable(drawable);
            if (tagetView.isEnabled()) {
                tagetView.setAlpha(1.0f);
            } else {
                tagetView.setAlpha(0.4f);
            }
        }


    }

    private void setVolumeIcon(int res) {


        setIconDrawable(res, volumeIcon);

    }

    /**
     * The background is cleared first because the TRANSITIONING state sets one on the play button;
     * without this the transition background would stay behind the new play or pause icon.
     */
    private void setPlayIcon(int res) {
        if (playButton != null) {
            playButton.setBackground(null);

        }
        setIconDrawable(res, playButton);

    }

    private void setForwardIcon(int res) {
    }

    private void setBackwardIcon(int res) {
    }

    /**
     * Only used with coreJ. It is called from initUtils and at the end of updateUi, after
     * updateSongInfo has set moreButton's enabled flag, so the tint matches it: volumeGray when
     * disabled, while the pressed colour stays grayMuted.
     */
    private void refreshMoreIcon() {
        if (!GlobalConstant.coreJ) {
            return;
        }
        if (moreButton == null) {
            return;
        }

        Drawable drawable = MediaInfoHolder.resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);


        int enable = ThemeColors.whiteTop;
        int pressed = ThemeColors.grayMuted;
        if (!moreButton.isEnabled()) {
            enable = ThemeColors.volumeGray;
        }
        ColorStateList colors = ThemeUtils.createPressedColorList(enable, pressed);
        if (colors != null) {
            drawable = ThemeUtils.tintDrawable(drawable, colors);
        }

        moreButton.setImageDrawable(drawable);
    }

    /**
     * When the desired mute is "1", a themed mute drawable is looked up by name, and -1 is treated
     * as not found, which falls back to the normal volume icon.
     */
    private void updateMuteIcon() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int resId = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (resId == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            } else {
                setVolumeIcon(resId);
            }
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }


    /**
     * The bitmap first goes to setAlbumArt; the ImageView change is posted to the main handler. A
     * null bitmap loads the default cover resource instead.
     */
    private void setCoverBitmap(final Bitmap bm) {
        if (coverImage == null || getActivity() == null) {
            return;
        }
        setAlbumArt(bm);

        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                int resId = getDefaultCoverRes();
                if (bm == null) {

                    ImageLoader.loadInto(coverImage, getActivity(), resId);
                } else {
                    coverImage.setImageBitmap(bm);
                }
            }
        });
    }

    /**
     * Blurs the cover off the main thread; the result goes to setBlurBitmap, which posts the
     * ImageView change back to the main handler.
     */
    class CoverBlurThread extends Thread {

        CoverBlurThread(Bitmap bitmap) {
            this.blurSource = bitmap;
        }

        private Bitmap blurSource;

        @Override
        public void run() {
            super.run();
            if (blurSource == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            Bitmap bm = BitmapBlurHelper.blur(blurSource, getActivity());
            setBlurBitmap(bm);

        }
    }

    public void applyPaletteFromBitmap(Bitmap src) {

        // The palette is generated and then passed to applyPaletteColors, which sets the shadow
        // colour.
        PaletteBuilder.from(src).generate(this::applyPaletteColors);
    }

    private void applyPaletteColors(PaletteBuilder palette) {

        // Swatches are tried in the order vibrant, light vibrant, dark vibrant, muted, and the
        // first one present gives the colour. -1 stands for none and yields grayLabel; since -1 is
        // also the int value of opaque white, a pure white swatch takes the same grayLabel path.
        PaletteBuilder.PaletteSwatch color1 = palette.getVibrantSwatch();
        PaletteBuilder.PaletteSwatch color2 = palette.getLightVibrantSwatch();
        PaletteBuilder.PaletteSwatch color3 = palette.getDarkVibrantSwatch();
        PaletteBuilder.PaletteSwatch color4 = palette.getMutedSwatch();
        int color = -1;
        if (color1 != null) {
            color = color1.getRgb();
        } else if (color2 != null) {
            color = color2.getRgb();
        } else if (color3 != null) {
            color = color3.getRgb();
        } else if (color4 != null) {
            color = color4.getRgb();
        }
        if (color != -1) {
            if (shadowImage != null) {
                shadowImage.setBackgroundColor(color);
            }
        } else {
            if (shadowImage != null) {
                shadowImage.setBackgroundColor(ThemeColors.grayLabel);
            }

        }
        if (shadowPercentImage != null) {
            shadowPercentImage.setImageResource(R.drawable.play_vew_shadow_percent);
        }
    }

    /**
     * A null bitmap loads the default blur resource into the shadow image. The same bitmap, null
     * included, is also passed to setBackgroundBitmap.
     */
    private void setBlurBitmap(final Bitmap bm) {
        if (getActivity() == null) {
            return;
        }
        if (uiHandler == null || shadowImage == null) {
            return;
        }
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                int resId = getDefaultBlurRes();
                Logger.debug(SHADOW_TAG, "bmblur=" + bm);
                if (bm == null) {
                    ImageLoader.loadInto(shadowImage, getActivity(), resId);

                } else {
                    shadowImage.setImageBitmap(bm);
                }
            }
        });
        setBackgroundBitmap(bm);

    }

    /**
     * defaultImageName holds the URL most recently asked for. A repeat request for it is skipped,
     * and each callback checks it again so a late result for an older URL is dropped: if A is
     * requested and then B, and A finishes after B was asked for, A's bitmap is ignored.
     * initialized is cleared so showDefaultCover may run again later.
     */
    private void loadAlbumArt(final String url) {

        if (url != null && url.equals(defaultImageName)) {
            return;
        }
        initialized = false;
        defaultImageName = url;
        int size = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_300);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
        // The cover is requested as a square bitmap of width_300 pixels, with rounded corners of
        // radius 10, source disk caching and the default cover as placeholder and error image.
        ImageLoadConfig coverConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setCropType(1).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setPlaceHolderResId(getDefaultCoverRes()).setErrorResId(getDefaultCoverRes()).setSize(overrideSize).setRoundedCorners(true).setRadius(10).build();
        GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), url, coverConfig, new BitmapLoadingListener() {
            @Override
            public void onError() {
                // A failed load always clears the blur; only for the URL still wanted is the
                // default cover shown as well.
                setBlurBitmap(null);
                if (url.equals(defaultImageName)) {
                    setCoverBitmap(null);
                    if (!GlobalConstant.blurOnCover) {
                        setBlurBitmap(null);
                    }


                }
            }

            @Override
            public void onSuccess(Bitmap bitmap) {

                if (url.equals(defaultImageName)) {
                    setCoverBitmap(bitmap);
                    if (blurEnabled) {
                        // With coreJ and blurOnCover, the shadow gets a flat colour from the
                        // palette; otherwise a CoverBlurThread blurs the cover bitmap.
                        if (GlobalConstant.coreJ && GlobalConstant.blurOnCover) {
                            applyPaletteFromBitmap(bitmap);
                        } else {
                            new CoverBlurThread(bitmap).start();
                        }
                    }

                }
            }
        });
    }

    /**
     * Runs once until loadAlbumArt clears initialized. It also clears defaultImageName, so the
     * next loadAlbumArt call loads its URL even if it was shown before.
     */
    private void showDefaultCover() {
        if (initialized) {
            return;
        }

        initialized = true;
        defaultImageName = "";
        shadowImage.setVisibility(View.GONE);
        Logger.error("BasePlayView", "showDefCover");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                if (coverImage != null) {
                    coverImage.setImageResource(getDefaultCoverRes());
                }
            }
        });
        setBackgroundBitmap(null);

    }

    /**
     * Applies a committed volume. On a "master" device each group member's local volume is set at
     * once, and its command is posted to the main handler, before the master's own volume is sent.
     * A non-master device is left unchanged while isOffline is set. The master branch does not
     * check isOffline.
     */
    private void setVolume(int value) {
        final DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) return;
        final DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        int tmpVolume = deviceItem.devInfoExt.getDlnaCurrentVolume();
        if (deviceItem.pendSlave.equals("master")) {
            List<DeviceItem> grouplist = SlaveListDeviceManager.getInstance().getGroupDevices(deviceItem.uuid);
            for (DeviceItem slaveDi : grouplist) {
                int tmp = slaveDi.devInfoExt.getDlnaCurrentVolume();
                slaveDi.devInfoExt.setDlnaCurrentVolumeByLocal(value);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceCommands.setSlaveVolume(deviceItem, slaveDi, value);
                    }
                });


            }
            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(value);
            if (deviceService != null) {
                deviceService.setVolume(value);
            }
        } else {
            if (!WAApplication.sInstance.isOffline) {
                deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(value);
                if (deviceService != null) {
                    deviceService.setVolume(value);
                }
            }
        }


    }

    /**
     * Tablets keep their layout size. The cover is made square: under coreA its side is the
     * smaller of the area height and the screen width; otherwise, with width 1080, a height of
     * 1000 (above 864) gives 864, and a height of 800 gives 720 (0.9 of the height).
     */
    private void adjustCoverSize() {
        if (getActivity() == null) {
            return;
        }
        if (TabletUtils.isTablet()) {
            return;
        }
        RelativeLayout layout = rootView.findViewById(R.id.rl_images);
        int height = layout.getHeight();
        int screenWidth = MediaInfoHolder.resources.getDisplayMetrics().widthPixels;
        int coverHeight;
        if (GlobalConstant.coreA) {
            if (height > screenWidth) {
                coverHeight = screenWidth;
            } else {
                coverHeight = height;
            }
        } else {
            if (height > (int) (screenWidth * 0.8f)) {
                coverHeight = (int) (screenWidth * 0.8f);
            } else {
                coverHeight = (int) (height * 0.9f);

            }
        }

        // The square size is put on the cover container when the layout has one, otherwise on the
        // cover image itself.
        if (coverLayout != null) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
            params.height = coverHeight;
            params.width = coverHeight;
            coverLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            params.height = coverHeight;
            params.width = coverHeight;
            coverImage.setLayoutParams(params);
        }

    }

    private void refreshPropertyState(DeviceInfoExt deviceInfoExt) {
        DeviceProperty deviceProperty = getDeviceProperty();
        if (deviceProperty == null) return;
        if (!GlobalConstant.legacyLayout) {
            return;
        }
    }

    /**
     * Index 0 is the backward button and index 1 the forward button; further entries are ignored
     * and a null or empty array changes nothing. Alpha dimming to 0.4 is applied only when coreJ
     * is off.
     */
    private void setButtonsEnabled(boolean[] enabledArray) {

        if (enabledArray == null || enabledArray.length == 0) {
            return;
        }
        for (int i = 0, length = enabledArray.length; i < length; ++i) {
            if (i == 0) {

                backwardButton.setEnabled(enabledArray[0]);

                if (!GlobalConstant.coreJ) {
                    if (enabledArray[0]) {
                        backwardButton.setAlpha(1.0f);
                    } else {
                        backwardButton.setAlpha(0.4f);
                    }
                }

            } else if (i == 1) {

                forwardButton.setEnabled(enabledArray[1]);
                if (!GlobalConstant.coreJ) {
                    if (enabledArray[1]) {
                        forwardButton.setAlpha(1.0f);
                    } else {
                        forwardButton.setAlpha(0.4f);
                    }
                }

            }
        }
    }

    private void updateCover(final DeviceInfoExt deviceInfoExt) {
        updateCoverVisibility(deviceInfoExt);
    }

    /**
     * coverState is set to 1. The shadow and shadow-percent images are shown only when an art URI
     * is present; the cover image itself is always made visible.
     */
    private void updateCoverVisibility(DeviceInfoExt deviceInfoExt) {
        coverState = 1;
        Logger.error("BasePlayView", "deviceInfoExt=" + deviceInfoExt);
        if (deviceInfoExt != null) {
            Logger.error("BasePlayView", "deviceInfoExt.albumInfo.albumArtURI=" + deviceInfoExt.albumInfo.albumArtURI);
        }
        if (deviceInfoExt == null || StringUtils2.isBlank(deviceInfoExt.albumInfo.albumArtURI)) {
            shadowImage.setVisibility(View.GONE);
            shadowPercentImage.setVisibility(View.GONE);

        } else {
            shadowImage.setVisibility(View.VISIBLE);
            shadowPercentImage.setVisibility(View.VISIBLE);

        }


        coverImage.setVisibility(View.VISIBLE);
    }


    /**
     * Sets the title, the more button's enabled flag and the subtitle line. The more button is
     * disabled only when play-more is enabled, allowed and not hidden, the track source's manager
     * lacks a more menu, and either the check is not skipped or the current device lacks play-more
     * support while it is not offered for all devices.
     */
    private void updateSongInfo(DeviceInfoExt deviceInfoExt, String method) {


        String displayStr = "";
        if (songNameText != null) {
            displayStr = deviceInfoExt.albumInfo.title;
            if (TextUtils.isEmpty(displayStr)) {
                displayStr = "";
            }
            songNameText.setVisibility(View.VISIBLE);
            songNameText.setText(displayStr);

        }
        if (moreButton != null) {
            if (GlobalConstant.muzoPlayMoreEnabled
                    && !PlayMoreManagerFactory.getManager(deviceInfoExt.getDlnaTrackSource(), false).isMoreMenuSupported()
                    && (!GlobalConstant.skipPlayMoreCheck || !GlobalConstant.playMoreForAllDevices && !PlayMoreHelper.supportsPlayMore(WAApplication.sInstance.currentDevice))
                    && GlobalConstant.playMoreAllowed && !GlobalConstant.playMoreHidden) {
                moreButton.setEnabled(false);
            } else {
                moreButton.setEnabled(true);
            }
        }
        if (singerNameText != null) {
            displayStr = deviceInfoExt.albumInfo.subtitle;
            if (TextUtils.isEmpty(displayStr)) displayStr = "";
            displayStr = DidlXmlUtils.unescapeXml(displayStr);

            singerNameText.setVisibility(View.VISIBLE);
            String temp = "";
            // The album name comes first and the subtitle is appended with ", " under coreJ or " /
            // " otherwise: album "Morning Show" with subtitle "News" gives "Morning Show, News".
            // Only the subtitle is XML-unescaped.
            String albumName = deviceInfoExt.albumInfo.album;
            if (!TextUtils.isEmpty(albumName)) {
                temp = albumName;
                if (!TextUtils.isEmpty(displayStr)) {
                    if (GlobalConstant.coreJ) {
                        temp = temp + ", " + displayStr;
                    } else {
                        temp = temp + " / " + displayStr;
                    }
                }
            } else {
                temp = displayStr;
            }
            if (TextUtils.isEmpty(temp)) {
                temp = "";
            }
            singerNameText.setText(temp);

        }
        refreshPropertyState(deviceInfoExt);


    }

    private void setProgressUpdateEnabled(boolean enabled) {
        this.progressUpdateEnabled = enabled;
    }

    /**
     * Under coreJ a live item shows "Live", loses the thumb and hides both time labels. Otherwise
     * the bar is disabled for STOPPED, live items, or a tick of 360000 or more, and a disabled bar
     * shows zero times and zero progress.
     */
    private void updateProgress(DeviceInfoExt devInfoExt) {
        if (GlobalConstant.coreJ && isLive) {
            timeTickText.setText("Live");
            timeSeekBar.setThumb(null);
            if (totalTimeText != null) {
                totalTimeText.setVisibility(View.GONE);
            }
            if (remainingTimeText != null) {
                remainingTimeText.setVisibility(View.GONE);
            }
            return;
        }
        if (GlobalConstant.coreJ) {
            if (totalTimeText != null) {
                totalTimeText.setVisibility(View.GONE);
            }
            if (remainingTimeText != null) {
                remainingTimeText.setVisibility(View.VISIBLE);
            }
        }
        if (devInfoExt == null || totalTimeText == null || timeTickText == null || timeSeekBar == null) {
            return;
        }
        if (devInfoExt.getDlnaPlayStatus().equals("STOPPED")) {

            timeSeekBar.setEnabled(false);
        } else if (isLive) {
            timeSeekBar.setEnabled(false);
        } else {
            timeSeekBar.setEnabled(true);
        }
        long timeTick = devInfoExt.getDlnaTickTime();
        if (timeTick >= 360000) {
            timeSeekBar.setEnabled(false);
        }
        long timeTotal = devInfoExt.getDlnaTotalTime();
        String temp1 = timeTickText.getText().toString();
        String temp2 = totalTimeText.getText().toString();
        // A tick equal to the total is checked against the labels: if the labels differ, the shown
        // tick text is parsed, and if that parse gives 130 with a total of 300, 131 < 300 holds
        // and 130 is written back as the device tick. Equal labels, or a parsed tick too close to
        // the total, reset both values to 0.
        if (timeTick == timeTotal) {
            if (!temp1.trim().equals(temp2.trim())) {
                timeTick = DlnaPlayerStatus.fromTimeString(temp1);
                if (timeTick + 1 < timeTotal) {
                    devInfoExt.setDlnaTickTime(timeTick);
                } else {
                    timeTick = 0;
                    timeTotal = 0;
                }
            } else {
                timeTick = 0;
                timeTotal = 0;
            }
        }


        if (!timeSeekBar.isEnabled()) {
            updateTimeTick(0);
            updateTimeTotal(0);
            timeSeekBar.setProgress(0);
            return;
        }
        updateTimeTotal(timeTotal);
        timeSeekBar.setMax((int) timeTotal);
        if (progressUpdateEnabled) {

            // The thumb is moved only if it is at or behind the device tick, or ahead by more than
            // 2. With tick 100, a thumb at 102 stays; one at 104 or 98 is set to 100.
            int diff = (int) (timeSeekBar.getProgress() - timeTick);
            if (diff <= 0 || diff > 2) {
                timeSeekBar.setProgress((int) timeTick);
                updateTimeTick(timeTick);
            }
        }


    }

    /**
     * Zero or a live item shows "00:00"; under coreJ the remaining-time label is refreshed from
     * the same tick.
     */
    private void updateTimeTick(final long timeTick) {
        if (timeTickText == null) {
            return;
        }

        if (timeTick == 0 || isLive) {
            timeTickText.setText("00:00");
        } else {
            timeTickText.setText(DlnaPlayerStatus.getTimeTick(timeTick));
        }
        if (GlobalConstant.coreJ) {
            updateRemainingTime(timeTick);
        }

    }

    /**
     * Shows total minus tick with a leading "-", or "00:00" when the total is 0; the total is read
     * again from the current DeviceInfoExt.
     */
    private void updateRemainingTime(long timeTick) {
        if (getDeviceInfoExt() == null) {
            return;
        }
        long totalTime = getDeviceInfoExt().getDlnaTotalTime();
        if (remainingTimeText == null) {
            return;
        }
        if (totalTime == 0) {
            remainingTimeText.setText("00:00");
        } else {
            remainingTimeText.setText("-" + DlnaPlayerStatus.getTimeTick(totalTime - timeTick));
        }
    }

    /**
     * A zero total shows "Live" for a live item and "00:00" otherwise.
     */
    private void updateTimeTotal(final long timeTotal) {
        if (totalTimeText == null) {
            return;
        }

        if (timeTotal == 0) {
            if (isLive) {
                totalTimeText.setText("Live");
                return;
            }
            totalTimeText.setText("00:00");
        } else {
            totalTimeText.setText(DlnaPlayerStatus.getTimeTotal(timeTotal));
        }
    }

    /**
     * Full redraw. A non-blank track source that is not a station stream, or the new player flag
     * being off, hands over to another play view through FragMenuContentCT and returns; a blank
     * source also calls switchPlayView but then goes on redrawing this screen.
     */
    private void updateUi() {
        final Activity activity = getActivity();
        if (activity == null) return;
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

        if (deviceInfoExt == null) {
            Logger.error("MUZO-UI", TAG + " updateUIAll --- deviceInfoExt == null");
            return;
        }
        Logger.error("BasePlayView", className + " deviceInfoExt.getDlnaTrackSource() --- " + deviceInfoExt.getDlnaTrackSource());
        if (!StringUtils2.isBlank(deviceInfoExt.getDlnaTrackSource())) {
            Logger.error("BasePlayView", className + " updateUIAll --- deviceInfoExt.isTuneInPlay()=" + deviceInfoExt.isTuneInPlay());
            Logger.error("BasePlayView", className + " updateUIAll --- GlobalConstant.bTuneInNew=" + GlobalConstant.bTuneInNew);
            if (!deviceInfoExt.isTuneInPlay() || !GlobalConstant.bTuneInNew) {

                Logger.error("BasePlayView", className + " updateUIAll --- is't tuneInPlay");
                FragMenuContentCT.switchPlayView(getActivity(), deviceInfoExt);
                return;
            }
        } else {
            FragMenuContentCT.switchPlayView(getActivity(), deviceInfoExt);
        }
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }
        updateDeviceName();
        updateSongInfo(deviceInfoExt, "onResume");
        if (GlobalConstant.coreA) {
            updateVolume(deviceInfoExt);
        }
        if (WAApplication.sInstance.currentDevice != null) {
            if (GlobalConstant.deviceSwitchEnabled) {
                updateVolumeControls(volumeSeekBar, volumeIcon);
            }
        }

        // updateControlsEnabled sets isLive, so it has to run before updateProgress and
        // updatePlayState, which read it.
        updateControlsEnabled(deviceInfoExt);
        if (deviceInfoExt.device_delayedTimer.isValidate()) {
            updateProgress(deviceInfoExt);
        }
        updatePlayState(deviceInfoExt);
        updateCover(deviceInfoExt);
        updateAlbumArt(deviceInfoExt);
        updateFavoriteIfReady(deviceInfoExt);
        // Under coreJ a sleep-radio item swaps in its own logo and hides the more button; every
        // other item shows the station logo.
        if (GlobalConstant.coreJ && sourceLogo != null) {
            if (deviceInfoExt.isSleepRadio()) {
                sourceLogo.setImageResource(R.drawable.sourcemanage_sourcehome_054_default);
                moreButton.setVisibility(View.INVISIBLE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
                sourceLogo.setImageResource(R.drawable.tunein_logo);
            }
        }
        refreshMoreIcon();

    }

    /**
     * Only when title, artist and album are all empty is the default cover shown and the art
     * cleared. When metadata exists but the art URI is empty, the cover is left as it is.
     */
    private void updateAlbumArt(DeviceInfoExt deviceInfoExt) {
        boolean isEmpty = false;

        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
            isEmpty = true;
        }
        if (isEmpty) {
            showDefaultCover();
            setAlbumArt(null);
        } else {
            if (!TextUtils.isEmpty(deviceInfoExt.albumInfo.albumArtURI)) {
                loadAlbumArt(deviceInfoExt.albumInfo.albumArtURI);
            }
        }
    }

    /**
     * STOPPED disables both seek buttons and returns before isLive is worked out, so isLive keeps
     * its previous value. Otherwise live items get both buttons disabled and other items both
     * enabled.
     */
    private void updateControlsEnabled(final DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        if (deviceInfoExt.getDlnaPlayStatus().equals("STOPPED")) {
            setButtonsEnabled(new boolean[]{false, false});
            return;
        }

        String liveStr = deviceInfoExt.albumInfo.isLive;
        isLive = false;
        if (liveStr != null && liveStr.equals("1")) {
            isLive = true;
        }
        Logger.debug("BasePlayView", "deviceInfoExt.albumInfo.isLive=" + deviceInfoExt.albumInfo.isLive);
        if (isLive) {
            setButtonsEnabled(new boolean[]{false, false});
        } else {

            setButtonsEnabled(new boolean[]{true, true});

        }

    }

    /**
     * While isToggling is set, calls within 2000 ms of the last stamped call are ignored. The
     * padding is reset for any non-empty status because TRANSITIONING adds padding for its
     * animation; the TRANSITIONING branch sets a background and loads an animation instead of
     * calling setPlayIcon.
     */
    private void updatePlayState(DeviceInfoExt devInfoExt) {
        if (isToggling) {
            if (System.currentTimeMillis() - lastToggleTime > 2000) {
                lastToggleTime = System.currentTimeMillis();
            } else {
                return;
            }
        }

        if (devInfoExt == null || playButton == null) {
            if (GlobalConstant.coreJ) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayIcon(R.drawable.tunein_music_play_n);
            }
            return;
        }
        String status = devInfoExt.getDlnaPlayStatus();
        onItemBound(coverLayout, status);

        if (status != null && status.length() > 0) {
            if (GlobalConstant.coreJ) {
                playButton.setPadding(0, 0, 0, 0);
            }
            // STOPPED disables the time bar and, through setStopEnabled(false), the stop and seek
            // buttons, but keeps play enabled so a tap can start the item again.
            if (status.equals("STOPPED")) {
                timeSeekBar.setEnabled(false);
                playButton.setEnabled(true);
                if (GlobalConstant.coreJ) {

                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else {
                    setPlayIcon(R.drawable.tunein_music_play_n);
                }

                setStopEnabled(false);

            } else if (status.equals("PLAYING")) {
                if (hasLinkedDevice()) {
                    titleText.setEnabled(true);
                    titleText.setAlpha(1);
                    checkWindowFocusLater(titleText);
                }

                if (GlobalConstant.coreJ) {

                    setPlayIcon(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                } else {
                    setPlayIcon(R.drawable.tunein_music_play_d);
                }


                setStopEnabled(true);
                playButton.setEnabled(true);
                if (isLive) {
                    timeSeekBar.setEnabled(false);
                } else {
                    timeSeekBar.setEnabled(true);
                }

            } else if (status.equals("PAUSED_PLAYBACK")) {
                if (GlobalConstant.coreJ) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else {
                    setPlayIcon(R.drawable.tunein_music_play_n);
                }


                setStopEnabled(true);
                playButton.setEnabled(true);
                if (isLive) {
                    timeSeekBar.setEnabled(false);
                } else {
                    timeSeekBar.setEnabled(true);
                }


            } else if (status.equals("TRANSITIONING")) {
                if (GlobalConstant.coreJ) {
                    int padding = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12);
                    playButton.setPadding(padding, padding, padding, padding);

                    playButton.setBackgroundResource(R.drawable.icon_play_transitioning);
                    ImageUtils.loadIntoView(R.drawable.play_transitioning_muzo2, playButton);
                } else {

                    ImageUtils.loadIntoView(R.drawable.play_transitioning, playButton);
                    playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                }


                setStopEnabled(true);

                playButton.setEnabled(true);
                if (isLive) {
                    timeSeekBar.setEnabled(false);
                } else {
                    timeSeekBar.setEnabled(true);
                }

            } else {
                // Any status not named above is drawn like a pause with stop enabled.
                if (GlobalConstant.coreJ) {

                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else {
                    setPlayIcon(R.drawable.tunein_music_play_n);
                }
                setStopEnabled(true);

                playButton.setEnabled(true);
                if (isLive) {
                    timeSeekBar.setEnabled(false);
                } else {
                    timeSeekBar.setEnabled(true);
                }


            }
            if (GlobalConstant.coreJ) {

                setBackwardIcon(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
                setForwardIcon(R.drawable.selector_podcast_right_btn_bg_muzo2_new);
            } else {
                setBackwardIcon(R.drawable.select_icon_playtrl_backward);
                setForwardIcon(R.drawable.select_icon_playtrl_forward);
            }

        } else {
            if (GlobalConstant.coreJ) {

                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayIcon(R.drawable.tunein_music_play_n);
            }
            return;

        }

    }


    /**
     * Uses the device Name, falls back to ssidName when the name is blank, and appends " >". Under
     * coreJ a device with group members gets the group icon and a count: "Kitchen" with two
     * members shows "Kitchen >  +2".
     */
    private void updateDeviceName() {
        if (titleText == null) return;
        View headerView = rootView.findViewById(R.id.play_view_header);
        // With headerMarginEnabled, the header's top margin is set to width_24.
        if (GlobalConstant.headerMarginEnabled && headerView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            int topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
            params.topMargin = topMargin;
        }

        String displayStr = "";
        DeviceItem item = getCurrentDeviceItem();
        if (item == null) {
            titleText.setText(displayStr);
            return;
        } else {
            displayStr = item.Name;
            if (displayStr.trim().length() == 0) {
                displayStr = item.ssidName;
                if (StringUtils2.isBlank(displayStr)) {
                    displayStr = "";
                }
            }
            displayStr = displayStr + " >";
            if (GlobalConstant.coreJ) {
                String subffix = "";
                Drawable drawable = ThemeUtils.getDrawable3("icon_plyctrl_device_muzo2_new_single");
                List<DeviceItem> grouplist = SlaveListDeviceManager.getInstance().getGroupDevicesOf(item.uuid);
                if (null != grouplist && grouplist.size() > 0) {
                    drawable = ThemeUtils.getDrawable3("icon_plyctrl_device_muzo2_new");
                    subffix = "  " + "+" + grouplist.size();
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleText.setText(displayStr + subffix);
                titleText.setCompoundDrawablesRelative(drawable, null, null, null);
            } else {
                titleText.setText(displayStr);
            }
        }

    }

    private void updateFavoriteIfReady(DeviceInfoExt deviceInfoExt) {
        if (!refreshTimer.isValidate()) return;
        if (deviceInfoExt == null) return;
        updateFavoriteIcon(deviceInfoExt);
    }

    /**
     * Fill colour for both seek bars when coreA does not override it: accentBright if
     * altAccentEnabled, accentTertiary otherwise.
     */
    private int getDefaultColor() {
        return GlobalConstant.altAccentEnabled ? ThemeColors.accentBright : ThemeColors.accentTertiary;
    }

    /**
     * Same layered drawable as the volume bar, but without the disabled grey variant.
     */
    private void initProgressDrawable() {
        if (timeSeekBar == null) {
            return;
        }
        ColorDrawable normalProgressDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable secondaryProgressDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable progressOverlay = new ScaleDrawable(new ColorDrawable(getDefaultColor()), Gravity.LEFT, 1, -1);
        if (GlobalConstant.coreA) {
            progressOverlay = new ScaleDrawable(new ColorDrawable(0xffffffff), Gravity.LEFT, 1, -1);
            normalProgressDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            secondaryProgressDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));


        }

        Drawable seekDrawable = new LayerDrawable(new Drawable[]{normalProgressDrawable, secondaryProgressDrawable, progressOverlay});
        ((LayerDrawable) seekDrawable).setId(0, android.R.id.background);
        ((LayerDrawable) seekDrawable).setId(1, android.R.id.secondaryProgress);
        ((LayerDrawable) seekDrawable).setId(2, android.R.id.progress);
        Rect old = timeSeekBar.getProgressDrawable().getBounds();
        timeSeekBar.setProgressDrawable(seekDrawable);
        timeSeekBar.getProgressDrawable().setBounds(old);
    }

    /**
     * Disabling stop also disables both seek buttons, so the STOPPED state in updatePlayState
     * turns off stop, backward and forward together.
     */
    private void setStopEnabled(boolean isEnable) {
        Log.d("TuneInPlayControl", "isEnable=" + isEnable);
        stopButton.setEnabled(isEnable);
        if (isEnable) {
            stopButton.setAlpha(1);
        } else {
            setButtonsEnabled(new boolean[]{false, false});
            stopButton.setAlpha(0.4f);
        }


    }

    /**
     * contentLayout is found only under coreA, so this returns null in other configurations.
     */
    @Override
    public View getAdaptRootView() {
        return contentLayout;
    }


    private int coverState = -1;

    /**
     * The root view is inflated once and reused when the view is recreated; it is first detached
     * from its old parent, because a view with a parent cannot be added to another. initView,
     * bindSlots and initUtils then run again in that order on the reused view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (rootView == null) {
            int rootID = R.layout.frag_tunein_play_view;
            // The layout depends on coreA and coreJ, and under both on whether the device is a
            // tablet.
            if (GlobalConstant.coreA) {
                rootID = R.layout.frag_tunein_play_view_muzo2;
                if (GlobalConstant.coreJ) {
                    rootID = TabletUtils.isTablet() ? R.layout.frag_tunein_play_view_muzo2_new_tablet : R.layout.frag_tunein_play_view_muzo2_new;
                }
            }


            rootView = inflater.inflate(rootID, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(final AudioOutputModeAsActive event) {
        // The handler runs on the main thread already, and posting sets the title on a later pass
        // of the main loop.
        if (audioModeView != null)
            uiHandler.post(() -> updateAudioOutputTitle(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputEvent event) {
        if (audioModeView != null)
            uiHandler.post(new AudioOutputRunnable(this, event));
    }

    // update title on audioOutput view
    private void updateAudioOutputTitle(AudioOutputModeAsActive asActive) {
        this.audioModeView.setText(asActive.title());
    }

    private void handleAudioOutputEvent(AudioOutputEvent event) {
        refreshAudioOutputMode();
    }

    /**
     * Public static route to the private handleAudioOutputEvent for code that holds a fragment
     * reference.
     */
    public static void applyAudioOutputEvent(TuneInPlayControlFragment fragment, AudioOutputEvent event) {
        fragment.handleAudioOutputEvent(event);
    }

    private void updateTheme() {
        updateMuteIcon();
        if (themeLabel != null) {
            themeLabel.setBackground(ThemeUtils.getDrawableWithAlpha("bg_light_item", ThemeColors.whitePlain));
            themeLabel.setTextColor(-16777216);
        }

    }

    /**
     * Under coreJ the default cover differs; the getDeviceInfoExt result is not used for the
     * choice.
     */
    public int getDefaultCoverRes() {

        int defaultCoverRes = GlobalConstant.coreJ ? R.drawable.audioplay_playhome_001_muzo2 : R.drawable.tunein_music_playnew;
        getDeviceInfoExt();

        return defaultCoverRes;
    }

    public int getDefaultBlurRes() {

        getDeviceInfoExt();
        return R.drawable.launchflow_launchimage_001_an;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem btDeviceItem) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceService.PlaybackEvent event) {
        if (WAApplication.sInstance.currentDevice != null && GlobalConstant.deviceSwitchEnabled) {
            updateVolumeControls(volumeSeekBar, volumeIcon);
        }
    }


    /**
     * Registers for AlarmContextStore updates and EventBus, and sets resources, which initView's
     * drawable setup needs; onDestroy undoes both registrations.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.getInstance().addObserver(this);
        viewHelper = new AlbumInfoDatabase();
        resources = MediaInfoHolder.resources;
        popup = new PlayMoreDialog(getActivity());

        EventBus.getDefault().register(this);
    }

    private void showLeftPanel(View deviceMenu) {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        }
    }

    private void showRightPanel(View deviceMenu) {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
        }
    }



    /**
     * receiverRegistered keeps the receiver from being registered twice. From the platform level
     * that isAtLeastQ checks, it is registered with RECEIVER_NOT_EXPORTED. The toggle hold is
     * reset so a hold started before the pause cannot hide fresh state, and then a full redraw
     * runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("play medium update ");
            filter.addAction("volume update ");
            filter.addAction("album info update ");
            filter.addAction("album cover update ");
            filter.addAction("tracksource update ");
            filter.addAction("total time update ");
            filter.addAction("tick time update ");
            filter.addAction("local tick time update ");
            filter.addAction("play status update");
            filter.addAction("play mode update ");
            filter.addAction("alias   update");
            filter.addAction("all status   update");
            filter.addAction("mute update ");
            filter.addAction("play controller volume bar hide");
            filter.addAction("volume button open and update infos");
            filter.addAction("alexa pandora skip limit");
            if (SdkVersionUtils.ConnectionState.isAtLeastQ()) {
                getActivity().registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(updateReceiver, filter);
            }

            receiverRegistered = true;
        }
        lastToggleTime = 0;
        isToggling = false;

        updateUi();
    }


    /**
     * Unregisters the broadcast receiver when the screen is paused; onResume registers it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(updateReceiver);
            receiverRegistered = false;
        }
    }

    boolean receiverRegistered = false;

    /**
     * Undoes the EventBus and AlarmContextStore registrations from onCreate and releases the
     * popup.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
        popup = null;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is shown in a pager, a full redraw runs 200 ms later on the main handler.
        if (isVisibleToUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.info("MUZO-UI", TAG + " setUserVisibleHint updateUIAll");
                    updateUi();
                }
            }, 200);
        }
    }

    /**
     * DeviceInfoExt is read once, when the notification arrives, and that object is used by every
     * posted runnable. Each message type maps to one redraw posted to the main handler; cover and
     * sleep-timer types cause no redraw here, and unknown types fall back to a full updateUi.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (getActivity() == null) {
            return;
        }
        if (uiHandler == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) return;

        if (arg instanceof AlbumMessage) {
            AlbumMessage albumMessage = (AlbumMessage) arg;

            MessageAlbumType type = albumMessage.getType();

            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSongInfo(deviceInfoExt, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceInfoExt.device_delayedTimer.isValidate())
                            updateProgress(deviceInfoExt);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayState(deviceInfoExt);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceName();
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(new Intent("ct header alias"));
                            getActivity().sendBroadcast(new Intent("bottom alias"));
                        }
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                    || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolume(deviceInfoExt);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
            } else if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                // After a queue is saved, the queue icon is shown only while supportsPlayback() is
                // true.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (queueIcon != null) {
                            if (supportsPlayback()) {
                                queueIcon.setVisibility(View.VISIBLE);
                            } else {
                                queueIcon.setVisibility(View.GONE);

                            }
                        }
                    }
                });
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.error("MUZO-UI", TAG + " update updateUIAll");
                        updateUi();
                    }
                });
            }
        } else {
            TextUtils.isEmpty(arg.toString());
        }

    }

}
