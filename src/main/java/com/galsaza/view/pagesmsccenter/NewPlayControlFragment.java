/*
 * Shows the play-control page for the selected speaker. It reads that device's DeviceInfoExt
 * (status, medium, track source, album info, times, volume, play mode) and redraws the titles,
 * cover, progress bar, transport buttons, quality badges and volume bar from it. Updates reach it
 * three ways: a BroadcastReceiver held between onResume and onPause, Observable calls into
 * update(), and EventBus subscriptions. Most of them end in refreshAllUi or one of its narrower
 * update methods. Taps and drags go to a DeviceService, and the expected result is written into
 * DeviceInfoExt first so the screen changes before the device answers. onCreateView must run
 * initView, then bindSlots, then initUtils, because the later two use the views that initView
 * looks up.
 */
package com.galsaza.view.pagesmsccenter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.RelativePos;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.zentalia.lpmstidalui.page.FragTidalQuality;
import com.views.view.CircleImageView;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.group.GROUP_TYPE;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.playviewmore.MoreObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.MultiRoomGroupHelper;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.dialog.AudioOutputDialog;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;
import java.util.List;
import java.util.Observer;
import org.json.JSONException;
import org.json.JSONObject;
import playmore.PlayControlDialog;
import playmore.PlayControlPopup;
import app.dialog.PlayMoreDialog;
import app.changeaccount.PlayOnAnotherDevicePopup;
import app.settings.FeatureFlags;
import app.lang.ThemeUtils;
import app.bralavio2.PlayListCallback;
import app.bralavio2.BralaVioApi;
import seekbar.ProgressCallback;
import logging.Logger;
import android.content.SharedPreferences;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.ImageUtils;
import player.host.MediaInfoHolder;
import source.MediaSourceClassifier;
import source.SourceTypes;
import app.tidal.login2.TidalLoginHelper;
import video.VideoSourceManager;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.galsaza.model.GuiBehavior;
import com.galsaza.view.dlg.extenddlg.ExtendDialogController;
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener;
import amazon.music.AmazonMusicManager;
import app.dialog.DolbyUnsupportedDialog;
import app.dialog.LinkConfirmDialog;
import app.dialog.MessageDialog;
import app.settings.ThemeColors;
import app.ui.UiUtils;
import callback.SearchCallback;
import app.lang.ResourceLookup;
import ui.blur.ImageLoader;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.Gravity;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.RenameModel;
import device.label.DeviceLabels;
import device.label.LocalizeUtils;
import douban.ui.DoubanLoginService;
import app.bralavio2.BralaVioCallback;
import playmore.PlayMoreHelper;
import playmore.PlayMoreManagerFactory;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import com.galsaza.action.DeviceCommands;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.utils.TouchUtils;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import app.dialog.AudioOutputEvent;
import palette.PaletteBuilder;
import calmradio.QualityPolicy;
import android.graphics.Color;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import blur.BitmapBlurHelper;
import app.net.HttpResult;
import app.net.RequestParams;
import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.utils.CountdownTimeUtils;
import app.dialog.AlarmRoutinePopup;
import app.dialog.SleepTimerDialog;
import seekbar.SeekBarController;
import java.util.Arrays;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lanvalia.mediaserver.MediaServerLauncher;
import playmore.QualityShowMessage;
import upnp.UpnpUuidConverter;
import java.util.Observable;

/**
 * Implements Observer so that AlarmContextStore and MoreObservable, which onCreate subscribes to,
 * can call update(). The two observers are removed in onDestroy.
 */
public class NewPlayControlFragment extends BasePlayView implements Observer {

    public static boolean isPageShowing;

    private LinearLayout controlsLayout;
    private ImageView artworkView;
    private TextView titleText, albumText, artistText;
    private SeekBar progressSeekBar;
    private View volumePanel;
    private SeekBar volumeSeekBar;
    /**
     * The field names do not match the views they hold. initView binds favoriteButton to the
     * play-mode view, extraButton to previous, menuButton to next and favoriteAltButton to the
     * "more" view. clickListener sends them to mode cycling (or stop), previous, next, and the
     * volume panel or backward mode cycling.
     */
    private ImageView favoriteButton, extraButton, menuButton, favoriteAltButton;

    private TextView currentTimeText, totalTimeText;
    /**
     * Bound to the Prime thumb-up and thumb-down views. updatePrimeThumbRating shows, hides and
     * recolours them, and bindSlots gives them the thumb click listeners.
     */
    ImageView bubbleIcon, alertIcon;
    public ImageView listIcon;
    /**
     * equalizerButtonView is the song-list button, which opens CurrPlayListActivity.
     * favoriteButton2 is the favourite heart, which every favourite icon helper draws into. Both
     * take part in the six-flag enable array of updateControlsEnabled.
     */
    private ImageView equalizerButtonView, favoriteButton2;
    private RelativeLayout bubbleLayout;
    private BubbleTextView bubbleText;
    /**
     * backButton returns to the menu tab. collapseButton closes the panel, or finishes the
     * activity in the compact play control.
     */
    private Button backButton, collapseButton;
    /**
     * The quality or codec label. Tidal, Veltabex, Prime and input-codec badges all write to it,
     * so the badge that runs last wins. Tapping it opens a quality picker or the Dolby dialog.
     */
    private TextView codecText;
    private RelativeLayout bottomLayout;
    private ImageView albumImage;

    /**
     * backgroundImage is the small source-type icon (view id vsource), not a page background.
     * infoButton is the play/pause button. atmosIcon shows the Dolby logo.
     */
    private ImageView backgroundImage, dlnaIconView, atmosIcon, infoButton;
    /**
     * The "more" button. It opens bubbleHelper, and refreshPlayInfo enables or disables it.
     */
    private ImageView bubbleToggleButton;
    public RelativeLayout fixedVolumeLayout;
    public TextView fixedText;

    /**
     * The last Prime rating URI handled, and the device UUID it was read for (despite the name).
     * updatePrimeThumbRating uses the pair to skip asking again for the same track on the same
     * device.
     */
    private String lastTrackUuid, lastSourceName;
    /**
     * Store for local favourites and TuneIn stations. It is created in onCreate, so any favourite
     * path needs onCreate to have run.
     */
    private AlbumInfoDatabase actionHelper;

    /**
     * When true, each cover that loads is also turned into the page background, through a palette
     * or the blur thread.
     */
    private boolean bitmapProcessingEnabled = true;
    private RelativeLayout imagesLayout = null;
    /**
     * The circle views are used when displayMode is 0. albumArtView is the square cover for modes
     * 1 and 2, and albumContainer, when present, takes its size in resizeCoverViews.
     */
    private CircleImageView albumCircleView = null;
    private CircleImageView circleAlbumView = null;
    private ImageView albumArtView = null;
    private RelativeLayout albumContainer = null;

    /**
     * Inflated once and kept. Later onCreateView calls reuse it after detaching it from its old
     * parent.
     */
    private View rootView;
    /**
     * Despite the name, this is the volume icon (view id vvolume_bar). Tapping it toggles mute,
     * and setVolumeIcon and updateMuteIcon draw into it.
     */
    private ImageView coverArtView;
    private TextView appDisplayName;
    /**
     * Second quality or codec line. refreshPlayInfo writes input codecs here when the coreJ codec
     * badge is off, and updateHiResText writes Veltabex quality text here.
     */
    private TextView durationText = null;
    private TextView positionText = null;
    /**
     * Filled from MediaInfoHolder in onCreate. Every drawable helper reads it, so those helpers
     * must not run before onCreate.
     */
    Resources resources = null;
    private TextView tagView;
    /**
     * The "more" menu. It is created in onCreate and set to null in onDestroy; clickListener calls
     * it without a null check.
     */
    PlayMoreDialog bubbleHelper;

    /**
     * The no-argument Handler binds to the creating thread's looper. Its handleMessage does
     * nothing extra; it is used only for posted runnables.
     * Runnables are posted here, not messages. removeCallbacksAndMessages(null) on this handler
     * clears everything pending: the 30-second loading timeout and any queued Dolby-logo update.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Message codes for tickHandler. Only startCode is handled.
     */
    private final int startCode = 1, pauseCode = 2;
    /**
     * Looping video background, shown only for video sources under the live-station UI.
     */
    private CustomVideoView videoView;
    /**
     * One-time quality tip bubble, built in initView. It closes itself 5 seconds after it appears.
     */
    private com.cpiz.android.bubbleview.BubblePopupWindow bubblePopup;
    /**
     * Counts the seconds tickHandler has advanced. When it reaches 5 the handler stops reposting.
     */
    int playIndex = 0;
    private ImageView backgroundView;
    /**
     * Arrow position for the quality tip bubble. initView sets its vertical relation to 2.
     */
    private RelativePos playTimeInfo = new RelativePos(0, 0);

    /**
     * When this panel is set, bindSlots makes a tap on it open the sleep-timer dialog.
     */
    private RelativeLayout bottomPanel;

    /**
     * Moves the progress forward locally one second at a time. A startCode message carries a
     * Bundle whose "key" holds the last second shown; each run shows key + 1, writes it as both
     * the local and auto tick time, and reposts itself one second later. For example, key 10 shows
     * 11 and posts key 11. The chain stops if the device is not "PLAYING" or once playIndex
     * reaches 5.
     */
    Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == startCode) {
                Bundle b = (Bundle) msg.obj;
                // The second is stored as an int in the Bundle and widened here, so the times it
                // handles fit an int.
                long temp = b.getInt("key", 0);
                Logger.debug("NewPlayControlFragment update local time: " + temp);
                long time = temp + 1 ;

                // Any status other than "PLAYING" ends the chain without touching the bar.
                if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING"))
                    return;

                progressSeekBar.setProgress((int) time);
                getDeviceInfoExt().setDlnaTickTimeByLocal(time);
                getDeviceInfoExt().setDlnaTickTimeByAuto(time);
                setCurrentTime(time);
                playIndex++;
                // Before playIndex reaches 5, the same Bundle is rewritten and sent again. The
                // fifth run falls to the else branch instead.
                if (playIndex < 5) {
                    Message m = new Message();
                    // The Bundle is reused, so the next message sees the second that was just
                    // shown.
                    b.putInt("key", (int) time);
                    m.obj = b;
                    m.what = startCode;
                    this.sendMessageDelayed(m, 1 * 1000);
                } else {
                    Logger.error("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch refresh UI.");
                    // Turns updateProgress's right to move the bar back on, so device ticks drive
                    // it again once local ticking ends.
                    setFavoriteState(true);
                }
            }
        }
    };
    boolean isSeeking = false;

    /**
     * Registered in onResume with the actions listed there and removed in onPause. Several action
     * strings end in spaces, and they must match the senders exactly. The first four actions need
     * no device data; the rest need DeviceInfoExt.
     */
    BroadcastReceiver controlReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // While the content panel is moving, every broadcast is dropped, the volume-hide
            // request included.
            if (FragMenuContentCT.panelTransitioning) return;

            // Shown only for the current device, matched by uuid, and only with a non-empty
            // message. This branch has no return, so after the toast it falls through to the full
            // refresh below.
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                String msg = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");
                if (uuid != null && deviceItem != null && uuid.equals(deviceItem.uuid) && !TextUtils.isEmpty(msg)) {
                    String type = "";
                    try {
                        JSONObject jGenerating = new JSONObject(msg);
                        if (jGenerating.has("type")) type = jGenerating.getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The message is parsed as JSON only to read its type. Text that is not JSON
                    // leaves type empty, so the raw text is still toasted. Only a type of WEBVTT,
                    // in any case, is kept quiet.
                    if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        WAApplication.sInstance.showToast(getActivity(), true, msg);
                    }
                }
            } else if (action.equals("play controller volume bar hide")) {
                hideVolumePanel();
                return;
            } else if (action.equals("volume button open and update infos")) {
                return;
            } else if (action.equals("mute update ")) {
                updateMuteIcon();
                return;
            }

            // Everything past this point needs the device's play data. Without it the broadcast is
            // ignored.
            DeviceInfoExt deviceInfo = getDeviceInfoExt();
            if (deviceInfo == null) return;

            // Ticks update only the progress and volume changes only the volume bar. Every other
            // action in the filter, such as medium, album, cover, status, mode, alias or skip
            // limit, repaints the whole page.
            if (action.equals("tick time update ")) {
                updateProgress(deviceInfo);
            } else if (action.equals("volume update ")) {
                updateVolume(deviceInfo);
            } else {
                refreshAllUi();
            }
        }
    };
    private TextView subtitleText;
    long lastTickTime = 0;
    /**
     * Time of the last updatePlayState run while isSkipLimitShown is set. It is zeroed before each
     * local play, pause or stop, so the first call after the tap always runs.
     */
    private long lastUpdateTime = 0;
    /**
     * Set while a locally started play/pause is waiting for the device to confirm it.
     * Reset in onResume together with lastUpdateTime.
     */
    private boolean isSkipLimitShown = false;

    /**
     * Eats every touch. It is set on volumePanel so taps on the open panel do not reach
     * controlsLayout, whose click would close the panel.
     */
    View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };
    /**
     * Used by the Prime thumb rating. currentTitle holds the PrimeMusicConfig key (rating URI plus
     * item rating URI), and currentArtist holds the rating last drawn ("thumbs_up", "thumbs_down"
     * or "neutral").
     */
    String currentTitle = "", currentArtist = "";

    /**
     * Closes the volume panel and restores the plain volume icon. It is posted 5 seconds after the
     * panel opens or after a volume drag ends, and cancelled by toggleVolumePanel, hideVolumePanel
     * and the start of a drag.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumePanel.setVisibility(View.GONE);
            setVolumeIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    /**
     * Recomputed at the start of each volume drag in the compact play control. It is true when the
     * device has group members; the other seekListener callbacks then do nothing, and the group
     * volume page handles the drag.
     */
    boolean isGroupVolumeMode = false;

    /**
     * Callbacks for the volume bar, which reach it through SeekBarController. Each change marks
     * the device's volume delay timer as refreshing and restarts its clock. Releasing the bar
     * clears the mark, broadcasts a drag-UI update and, outside the compact play control,
     * schedules the panel to hide.
     */
    ProgressCallback seekListener = new ProgressCallback() {
        @Override
        public void onProgressChanged() {
            if (FeatureFlags.compactPlayControl && isGroupVolumeMode) return;

            if (getDeviceInfoExt() != null) {
                getDeviceInfoExt().mVolumeDelayedTimer.setRefreshTime(true);
                getDeviceInfoExt().mVolumeDelayedTimer.updateStartTime();
            }
        }

        // Clears the refreshing mark and restarts the clock, so the timer's delay counts from the
        // moment the finger lifts.
        @Override
        public void onStopTouch() {
            if (FeatureFlags.compactPlayControl && isGroupVolumeMode) return;

            if (getDeviceInfoExt() != null) {
                getDeviceInfoExt().mVolumeDelayedTimer.setRefreshTime(false);
                getDeviceInfoExt().mVolumeDelayedTimer.updateStartTime();
            }
            WAApplication.sInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));
            if (!FeatureFlags.compactPlayControl) {
                uiHandler.postDelayed(hideVolumeRunnable, 5 * 1000L);
            }
        }

        // Only the committed value is sent to the device, through applyVolume.
        @Override
        public void onProgressCommitted(int prog) {
            if (FeatureFlags.compactPlayControl && isGroupVolumeMode) return;

            applyVolume(prog);
        }

        // With no DeviceProperty the drag start is ignored. In the compact play control a grouped
        // device opens the group volume page, unless MultiRoomGroupHelper.handleBackPressed
        // consumes the request for that group type. Otherwise any pending auto-hide is cancelled
        // so the panel stays open during the drag.
        @Override
        public void onStartTouch() {
            DeviceProperty devProperty = getDeviceProperty();
            if (devProperty == null) return;

            if (FeatureFlags.compactPlayControl) {
                isGroupVolumeMode = false;
                List<DeviceItem> deviceItems = SlaveListDeviceManager.getInstance().getGroupDevicesOf(devProperty.uuid);
                if (deviceItems != null && deviceItems.size() > 0) {
                    isGroupVolumeMode = true;
                    // A true result from handleBackPressed means the group page was already dealt
                    // with, so it is not opened again.
                    if (!MultiRoomGroupHelper.handleBackPressed(GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP)) {
                        openVolumeGroup();
                    }
                }
            } else {
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }
        }
    };

    /**
     * Despite the name, this gates the progress bar. While false, updateProgress will not move the
     * thumb. The seek listener clears it during a drag, and it is set again on release or after
     * tickHandler's fifth step.
     */
    private boolean favoriteState = true;
    /**
     * Passed as offsets to bubblePopup.showArrowTo. Both start at 0.
     */
    private int pendingVolume = 0, pendingProgress = 0;

    /**
     * The progress bar's listener. It only acts when a drag starts and when it ends.
     */
    SeekBar.OnSeekBarChangeListener progressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops device ticks from moving the thumb under the user's finger.
            setFavoriteState(false);
            DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
            if (deviceService != null) {
                deviceService.refreshPlayStatus();
                deviceService.refreshPlayInfo();
                DeviceInfoExt deviceInfo = getDeviceInfoExt();
                if (deviceInfo != null) {
                    //设置刷新时间,防止进度异常
                    deviceInfo.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfo.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // A max of 0 means no duration is known. The drag is dropped without a seek, and the
            // flags set at the start are undone.
            if (seekBar.getMax() == 0) {
                setFavoriteState(true);
                DeviceInfoExt info = getDeviceInfoExt();
                if (info != null) {
                    info.mProgressAutoDelayedTimer.setRefreshTime(false);
                    info.mProgressDelayedTimer.setRefreshTime(false);
                }
                return;
            }

            long time = progressSeekBar.getProgress();
            Logger.error("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch: " + time);
            try {
                DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
                if (deviceService != null) {
                    // Releasing exactly at a non-zero max calls seekToEnd rather than seekTo. With
                    // max 240, a release at 240 ends the track and a release at 239 seeks to 239.
                    if (time == progressSeekBar.getMax() && time != 0)
                        deviceService.seekToEnd();
                    else
                        deviceService.seekTo((int) time);
                    //更新数据
                    deviceService.refreshPlayStatus();
                    deviceService.refreshPlayInfo();
                }
            } catch (Exception e) {
                // the seek result is refreshed below either way
            } finally {
                // Runs whether or not a service was found or the seek threw. The label and the
                // local tick time jump to the released position, the auto timer restarts from now,
                // and both refresh marks are cleared.
                setCurrentTime(time);
                DeviceInfoExt deviceInfo = getDeviceInfoExt();
                setFavoriteState(true);
                if (deviceInfo != null) {
                    deviceInfo.setDlnaTickTimeByLocal(time);
                    deviceInfo.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfo.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfo.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }
    };

    /**
     * Time of the last accepted tap on the play-list button. It backs a one-second guard.
     */
    long lastPlaylistClickTime = 0;

    /**
     * A single listener for all controls, which picks its action by comparing view identity.
     * Nothing works while DeviceInfoExt is missing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceInfoExt info = getDeviceInfoExt();
            if (info == null || v == null) return;

            // With radioFavoriteEnabled, a streaming source or Radio Paradise turns the mode
            // button into a stop button. Any other source cycles the play mode.
            if (v == favoriteButton) {
                if (FeatureFlags.radioFavoriteEnabled && (source.MediaSourceClassifier.isStreamingSource(info.getDlnaTrackSource()) || info.isRadioParadise())) {
                    stopAndRefresh();
                } else {
                    onStatusRefresh();
                }
            } else if (v == extraButton) {
                onPrevClick();
            } else if (v == menuButton) {
                onNextClick();
            } else if (v == favoriteAltButton) {
                // The "more" button cycles the play mode backwards in the compact play control,
                // and otherwise opens or closes the volume panel.
                if (FeatureFlags.compactPlayControl) {
                    cyclePlayModeBackward();
                    return;
                }
                toggleVolumePanel();
            } else if (v == coverArtView) {
                // coverArtView is the volume icon, so a tap toggles mute.
                toggleMute();
            } else if (v == codecText) {
                // The medium is read here for the last branch. For any source other than Veltabex
                // or Tidal, the Dolby dialog opens only when the medium is OPTICAL or HDMI, the
                // codec text is non-empty and shorter than 20 characters, the device reports an
                // audio_type_support other than -1, and MenuBarUtils says that codec is not
                // supported.
                String playMedium = info.getDlnaPlayMedium();
                // Veltabex and Tidal quality pickers both need qualityPickerEnabled. Other sources
                // fall to the input-format check.
                if (info.getDlnaTrackSource().equalsIgnoreCase("Veltabex")) {
                    if (!FeatureFlags.qualityPickerEnabled) return;
                    // The Veltabex picker is reached only through MoreObservable's observers.
                    MoreObservable.getInstance().notifyChanged();
                } else if (info.getDlnaTrackSource().equalsIgnoreCase("Tidal")) {
                    if (!FeatureFlags.qualityPickerEnabled) return;
                    FragTidalQuality fragmentTidal = new FragTidalQuality();
                    // The Tidal quality page replaces the fragment in whichever container the flag
                    // selects, with both boolean options passed as true.
                    int contId = FeatureFlags.vfragContainerEnabled ? R.id.vfrag : R.id.vplayctrl;
                    FragmentUtils.replaceFragmentInActivity(getActivity(), fragmentTidal, contId, true, true);
                } else if ((TextUtils.equals(playMedium, "OPTICAL") || TextUtils.equals(playMedium, "HDMI"))
                        && !TextUtils.isEmpty(info.albumInfo.coding_f) && info.albumInfo.coding_f.length() < 20
                        && getCurrentDeviceItem() != null
                        && getCurrentDeviceItem().devStatus != null
                        && getCurrentDeviceItem().devStatus.audio_type_support != -1
                        && !MenuBarUtils.isCodingSupported(info.albumInfo.coding_f, getCurrentDeviceItem().devStatus.audio_type_support)) {
                    // 音频格式
                    showDolbyDialog();
                }
            } else if (v == controlsLayout) {
                // A tap on the content area closes the volume panel.
                hideVolumePanel();
            } else if (v == infoButton) {
                onPlayClick();
            } else if (v == backButton) {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                }
            } else if (v == equalizerButtonView) {
                long currentTimeMillis = System.currentTimeMillis();
                // A second tap within 1000 ms of the last accepted one is ignored. The time is
                // updated only when a tap is accepted, so repeated quick taps cannot push the
                // guard forward.
                if (currentTimeMillis - lastPlaylistClickTime > 1000 * 1) {
                    lastPlaylistClickTime = currentTimeMillis;
                    Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }

            } else if (v == favoriteButton2) {
                onFavoriteClick();
            } else if (v == collapseButton) {
                // In the compact play control, collapsing closes the whole activity instead of
                // folding the panel.
                if (FeatureFlags.compactPlayControl) {
                    getActivity().finish();
                    return;
                }
                FragMenuContentCT.setPanelExpanded(getActivity(), false);
            } else if (v == artistText) {
                // The device-name header picks the first action that applies: the
                // play-on-another-device popup for sources where canSkipNext is true, then the
                // global page of type 1 when global pages are on and an output can be switched,
                // then a return to the device list.
                if (canSkipNext(info)) {
                    PlayOnAnotherDevicePopup.show(NewPlayControlFragment.this);
                } else if (FeatureFlags.globalPagesEnabled && hasSwitchableOutput()) {
                    Intent intent = new Intent(getActivity(), FragGlobalActivity.class);
                    intent.putExtra(FragGlobalActivity.EXTRA_PAGE_TYPE, 1);
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, 0);
                } else if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                }
            } else if (v == dlnaIconView) {
                // nothing to do for this view
            } else if (v == bubbleToggleButton) {
                // The thumb-up icon being visible (Prime rating available) opens the menu with its
                // subpage flag set.
                if (bubbleIcon.getVisibility() == View.VISIBLE) {
                    bubbleHelper.showWithSubpageFlag(getActivity(), rootView, true);
                } else {
                    bubbleHelper.show(getActivity(), rootView);
                }
            } else if (v == audioModeView) {
                AudioOutputDialog.show(requireContext());
            }
        }
    };

    PlayControlDialog playControlDialog = null;
    PlayControlPopup playControlPopup = null;
    /**
     * Which cover views are in use. switchToDefaultAlbumMode sets 1 and switchToFullAlbumMode sets
     * 2. A value of 0 picks the circle views in loadCover and showDefaultCover and is the only
     * value for which controlRotation acts. The starting value -1 picks no cover view at all.
     */
    private int displayMode = -1;
    /** Cleared by getDefaultCoverResId for the inputs that show a built-in picture, not track art. */
    private boolean showAlbumArt = true;

    /**
     * The controls' look before the first status arrives: the volume bar styled, the volume panel
     * closed and the fixed-volume note hidden.
     */
    private void initControls() {
        updateVolumeSeekBarStyle();
        if (fixedVolumeLayout != null) {
            fixedVolumeLayout.setVisibility(View.GONE);
        }
        if (volumePanel != null) {
            hideVolumePanel();
        }
    }

    /** Touches on the cover views go to the page's touch listener (tablets, see BasePlayView). */
    private void adaptViews() {
        attachTouchListeners(Arrays.asList(backgroundView, albumImage));
    }

    /** A phone held sideways has no room for the background and the large album art. */
    private boolean isCompactLayout() {
        return TabletUtils.isLandscape() && !TabletUtils.isTablet();
    }

    /** The source shows its built-in picture (a physical input) instead of the track's art. */
    private boolean usesDefaultCover() {
        // getDefaultCoverResId clears this flag only for HDMI, Bluetooth, line-in, optical and
        // phono. The flag is reset first so a false left by an earlier call cannot carry over, and
        // the returned id is ignored.
        showAlbumArt = true;
        getDefaultCoverResId();
        return !showAlbumArt;
    }

    /** The volume panel is open over the transport row. */
    private boolean canShowVolume() {
        return volumePanel != null && volumePanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Acts only when displayMode is 0 and applies the change to both circle views, either of which
     * may be null. The change is posted to uiHandler, so removeCallbacksAndMessages(null) also
     * drops one that has not run yet. Status values outside 1 to 4 do nothing.
     */
    private void controlRotation(final int status) {
        //1  start 2 pause  3 cancel  4 reset
        if (displayMode != 0)
            return;

        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        case 1:
                            if (circleAlbumView != null) {
                                circleAlbumView.roatateStart();
                            }

                            if (albumCircleView != null) {
                                albumCircleView.roatateStart();
                            }

                            break;
                        case 2:
                            if (circleAlbumView != null) {
                                circleAlbumView.roatatePause();
                            }

                            if (albumCircleView != null) {
                                albumCircleView.roatatePause();
                            }

                            break;
                        case 3:
                            if (circleAlbumView != null) {
                                circleAlbumView.roatateCancel();
                            }
                            if (albumCircleView != null) {
                                albumCircleView.roatateCancel();
                            }
                            break;
                        case 4:

                            if (circleAlbumView != null) {
                                circleAlbumView.resetRoatate();
                            }
                            if (albumCircleView != null) {
                                albumCircleView.resetRoatate();
                            }

                            break;
                    }
                }
            });
        }

    }

    // For track source region only replace icon view
    private void updateSourceIcon(DeviceInfoExt devInfo) {
        // Puts the icon from getSourceIconRes into backgroundImage. For the five physical inputs
        // it also makes the view invisible; other sources leave visibility to refreshPlayInfo.
        if (backgroundImage == null || devInfo == null)
            return;

        int resId = getSourceIconRes(devInfo);
        if (isOpticalSource() || isBluetoothSource() || isLineInSource() || isHdmiSource() || isPhonoSource()){
            backgroundImage.setVisibility(View.INVISIBLE);
        }
        // Both branches call setTintedBackground with the same resId, so every source has its icon
        // set either way.
        if (resId != R.drawable.icon_source_type_dlna) {
            setTintedBackground(resId);
            return;
        }
        setTintedBackground(resId);
    }

    /**
     * This loads the bralaVio favourites before choosing an action. If trackId is already listed,
     * compared as text (1234 matches "1234"), addFavoriteTrack runs and the search stops. A null
     * or empty list, or no match, calls likeTrack.
     */
    private void addToFavorites(final String uuid, final long trackId) {

        BralaVioApi.loadFavorites(new PlayListCallback() {

            @Override
            public void onError(Exception e) {
                // Clears the loading view that onFavoriteClick showed before this request, and
                // turns the favourite icon off.
                dismissLoadingView();
                setFavoriteIcon(false);
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess(LPPlayMusicList data) {
                dismissLoadingView();
                boolean isAdd = true;
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    for (LPPlayItem play : data.getList()) {
                        if (play != null && !TextUtils.isEmpty(play.getTrackId()) && play.getTrackId().equals(String.valueOf(trackId))) { //已添加
                            // A listed track goes to favoriteBySource with no album. When
                            // favoriteBySource classifies uuid as bralaVio, it calls the
                            // one-argument addToFavorites, which calls BralaVioApi.removeFavorite.
                            favoriteBySource(uuid, null, trackId);
                            isAdd = false;
                            break;
                        }
                    }
                }
                // Reached when nothing matched, including the case of an empty or missing list.
                if (isAdd) {
                    likeTrack(trackId);
                }
            }
        });
    }
    /**
     * Set only by refreshAllUi while primeMusicEnabled is on. It is true when the track source is
     * exactly "Prime".
     */
    public static boolean primeSource;

    /**
     * Full repaint. Certain sources are first handed to a dedicated page through
     * FragMenuContentCT.showPlayController, and then nothing else is drawn here. Otherwise the
     * update chain runs in a fixed order. The source checks after the chain (Alexa/Pandora,
     * seek-disabled, AirPlay, soundtrack, live UI) override the enabled state and thumb that
     * updateControlsForMedium and updatePlayState set, so they must stay after them.
     */
    public void refreshAllUi() {
        if (getActivity() == null) return;

        DeviceInfoExt deviceInfo = getDeviceInfoExt();
        if (deviceInfo == null) {
            Logger.e("BasePlayView", className + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        // Redirect cases to dedicated pages
        if (deviceInfo.isAlexaOrPandora() && FeatureFlags.alexaPlayPageEnabled) {
            Logger.e("BasePlayView", className + " updateUIAll --- isAlexaOrPandora");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }
        if (deviceInfo.isZentaliaRadioPlay()) {
            Logger.e("BasePlayView", className + " updateUIAll --- isZentaliaRadio");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }
        if (deviceInfo.isTuneInPlay() && FeatureFlags.newTuneInEnabled) {
            Logger.e("BasePlayView", className + " updateUIAll --- isnewTunein");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }
        if (deviceInfo.isNewJalsaLin() && FeatureFlags.newJalsaLinEnabled) {
            Logger.e("BasePlayView", className + " updateUIAll --- isNewJalsaLin");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }
        if (deviceInfo.isSpotifyPlay() && FeatureFlags.spotifyPlayPageEnabled) {
            Logger.e("BasePlayView", className + " updateUIAll --- isSpotifyPlay");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }

        DeviceProperty props = getDeviceProperty();
        // The XiaoDu page is chosen from the device property rather than the track. It needs the
        // flag and a non-blank dueros_ver.
        if (FeatureFlags.xiaoDuEnabled && props != null && !StringUtils2.isBlank(props.dueros_ver)) {
            Logger.e("BasePlayView", className + " updateUIAll --- isXiaoDuPlay");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }

        // Unlike the checks above, these two redirect without any feature flag.
        if (deviceInfo.isPelbeNor() || deviceInfo.isDeviceSound()) {
            Logger.e("BasePlayView", className + " updateUIAll --- isPelbeNor");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }

        if (getActivity() != null) {
            // Asks the header and the bottom bar to redraw the device alias before this page
            // redraws itself.
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }

        updateDeviceName();
        refreshPlayInfo(deviceInfo, "onResume");
        updateProgress(deviceInfo);
        updateVolume(deviceInfo);
        updateControlsForMedium(deviceInfo);
        updateSourceIcon(deviceInfo);
        updateQualityBadge(deviceInfo);
        updatePlayState(deviceInfo);
        updateVisibility(deviceInfo);
        updateSongCover(deviceInfo);

        updateProgressMode(deviceInfo);
        refreshLowerInfo(deviceInfo);

        if (FeatureFlags.primeMusicEnabled) {
            updatePrimeThumbRating(deviceInfo);
            // Updated on every refresh while the flag is on, so it follows track changes.
            primeSource = deviceInfo.getDlnaTrackSource().equals("Prime");
        }

        // Alexa/Pandora progress is shown but cannot be dragged. updateProgress still fills the
        // times because it has a separate case for these sources.
        if (deviceInfo.isAlexaOrPandora()) progressSeekBar.setEnabled(false);
        if (isSeekDisabled(deviceInfo)) disableProgressSeekBar();

        if (deviceInfo.isAirPlay()) {
            progressSeekBar.setEnabled(false);
            if (!FeatureFlags.liveStationUi) {
                progressSeekBar.setThumb(ThemeUtils.getDrawable3("devicemanage_devicelist_009_default_an"));
            }
        }

        if (deviceInfo.isSoundtrack()) progressSeekBar.setEnabled(false);

        if (getCurrentDeviceItem() != null && FeatureFlags.volumeBarEnabled) {
            // Needs both a selected device and the volume bar flag.
            updateVolumeControls(volumeSeekBar, coverArtView);
        }

        // With the live-station UI, live sources, video sources and Radio Paradise replace the
        // transport icons and show "Live" with no thumb, a disabled bar and empty total and
        // remaining labels. Live sources keep the favourite and hide "more". Radio Paradise hides
        // both.
        if (FeatureFlags.liveStationUi) {
            String source = deviceInfo.getDlnaTrackSource();
            if (MediaSourceClassifier.isLiveSource(source)) {
                setPrimaryIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                setExtraIcon(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
                setTintedIcon(R.drawable.selector_podcast_right_btn_bg_muzo2_new, menuButton);
                currentTimeText.setText("Live");
                totalTimeText.setText("");
                albumText.setText("");
                progressSeekBar.setThumb(null);
                progressSeekBar.setEnabled(false);
                if (favoriteButton2 != null) favoriteButton2.setVisibility(View.VISIBLE);
                if (favoriteAltButton != null) favoriteAltButton.setVisibility(View.GONE);
            } else if (MediaSourceClassifier.isVideoSource(source)) {
                String videoUrl = VideoSourceManager.getInstance().getVideoPath();
                // The video starts only if the view is not already visible, so repeated refreshes
                // do not restart it. startLooping begins looped playback once it is prepared.
                if (videoView != null && !TextUtils.isEmpty(videoUrl) && videoView.getVisibility() != View.VISIBLE) {
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(videoUrl);
                    videoView.setOnPreparedListener(NewPlayControlFragment::startLooping);
                    videoView.start();
                }
                setPrimaryIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                progressSeekBar.setThumb(null);
                currentTimeText.setText("Live");
                progressSeekBar.setEnabled(false);
                totalTimeText.setText("");
                albumText.setText("");
            } else if (deviceInfo.isRadioParadise()) {
                setPrimaryIcon(R.drawable.selector_podcast_stop_bg_muzo2_new);
                setExtraIcon(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
                setTintedIcon(R.drawable.selector_podcast_right_btn_bg_muzo2_new, menuButton);
                currentTimeText.setText("Live");
                totalTimeText.setText("");
                albumText.setText("");
                progressSeekBar.setThumb(null);
                progressSeekBar.setEnabled(false);
                if (favoriteButton2 != null) favoriteButton2.setVisibility(View.GONE);
                if (favoriteAltButton != null) favoriteAltButton.setVisibility(View.GONE);
            }
            // Any source that is not video hides the video view under this flag.
            if (!MediaSourceClassifier.isVideoSource(source) && videoView != null) {
                videoView.setVisibility(View.GONE);
            }
        }

        // Runs after refreshPlayInfo has enabled or disabled the "more" button, so its tint
        // matches that state.
        updateMoreButton();
        updateCastingText(deviceInfo);
    }

    /* ========================= Helpers ========================= */


    private boolean canSkipNext(DeviceInfoExt info) {
        if (info == null) return false;
        String src = info.getDlnaTrackSource();
        if (TextUtils.isEmpty(src)) return false;
        return isMuzoProject() && (src.contains(SourceTypes.SKIPPABLE_SOURCE)
                || src.equals("UPnPServer")
                || src.contains("bralaVio")
                || src.contains("RadioParadise"));
    }

    /**
     * Despite the name, this sets the visibility of the song-list button: 1 visible, 0 invisible,
     * -1 invisible under muzo2Ui or gone otherwise. Other values change nothing.
     */
    private void updateRepeatIcon(int playMode) {
        if (playMode == 1) {
            equalizerButtonView.setVisibility(View.VISIBLE);
        } else if (playMode == 0) {
            equalizerButtonView.setVisibility(View.INVISIBLE);
        } else if (playMode == -1) {
            if (FeatureFlags.muzo2Ui) {
                equalizerButtonView.setVisibility(View.INVISIBLE);
            } else {
                equalizerButtonView.setVisibility(View.GONE);
            }
        }
    }

    private void refreshLowerInfo(DeviceInfoExt info) {
        if (info == null) return;
        updateFavoriteState(info);
    }

    /**
     * Cancels any pending auto-hide first, so a timer from an earlier opening cannot close the
     * panel just reopened. A panel that is INVISIBLE matches neither branch and is left as it is.
     */
    private void toggleVolumePanel() {
        uiHandler.removeCallbacks(hideVolumeRunnable);
        if (volumePanel.getVisibility() == View.VISIBLE) {
            volumePanel.setVisibility(View.GONE);
            setVolumeIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        } else if (volumePanel.getVisibility() == View.GONE) {
            volumePanel.setVisibility(View.VISIBLE);
            setVolumeIcon(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
            // Auto-hide the volume panel after five seconds
            uiHandler.postDelayed(hideVolumeRunnable, 5000L);
        }
    }

    /**
     * Writes a Prime setting into the "PrimeMusicConfig" preferences that getPrimeConfigString
     * reads. apply() writes asynchronously. Nothing happens when the fragment is detached.
     */
    final void savePrimeConfig(String k, String v) {
        if (getActivity() == null) return;
        SharedPreferences.Editor ed = getActivity().getSharedPreferences("PrimeMusicConfig", Context.MODE_PRIVATE).edit();
        ed.putString(k, v);
        ed.apply();
    }

    /**
     * muzo2Ui and Spotify use the paired shuffle/repeat icons. Other sources use the single mode
     * icon.
     */
    private void updateProgressMode(DeviceInfoExt info) {
        if (info == null) return;

        if (FeatureFlags.muzo2Ui) {
            updateModeIcons(info);
            return;
        }

        if (isSpotifySource()) {
            updateModeIcons(info);
        } else {
            updatePlayModeIcon(info);
        }
    }

    /**
     * Does nothing under muzo2Ui, so broadcasts, taps on the content area and setUserVisibleHint
     * cannot close the panel there.
     */
    private void hideVolumePanel() {
        if (FeatureFlags.muzo2Ui) return;
        uiHandler.removeCallbacks(hideVolumeRunnable);
        volumePanel.setVisibility(View.GONE);
        setVolumeIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }

    /**
     * Sets the Tidal quality badge. Atmos tracks hide it, and a Tidal login that is not version 2
     * leaves it unchanged. Devices that pass supportsQuality map the actualQuality text:
     * "LOSSLESS" shows "HIGH", "HI_RES_LOSSLESS" shows "FLAC", "HI_RES" shows "MQA". Other devices
     * map the numeric quality 0 to 3 to localized names; for example 2 shows new_tidal_HIFI. An
     * empty result hides the badge.
     */
    private void updateQualityLabel(DeviceInfoExt info) {
        // Tidal only
        if (!TextUtils.equals(info.getDlnaTrackSource(), "Tidal")) {
            return;
        }

        // An atmos value of "1" hides the badge instead of naming a quality.
        if (TextUtils.equals(info.albumInfo.atmos, "1")) {
            if (codecText != null) codecText.setVisibility(View.GONE);
            return;
        }

        // Only version 2 Tidal devices get this badge. Any other device keeps whatever the badge
        // already showed.
        boolean isV2 = TidalLoginHelper.isTidalVersion2(WAApplication.sInstance.currentDevice, false);
        if (!isV2) {
            return;
        }

        String codec;
        String actual = info.albumInfo.actualQuality;
        boolean v1 = TidalLoginHelper.supportsQuality(WAApplication.sInstance.currentDevice);
        // Devices that report quality by name use actualQuality. Others use the numeric
        // albumInfo.quality.
        if (v1) {
            switch (actual) {
                case "LOSSLESS":
                    codec = "HIGH";
                    break;
                case "HI_RES_LOSSLESS":
                    codec = "FLAC";
                    break;
                case "HI_RES":
                    codec = "MQA";
                    break;
                default:
                    codec = "";
            }
        } else {
            // Quality values outside 0 to 3 give an empty name, which hides the badge.
            int q = info.albumInfo.quality;
            switch (q) {
                case 3:
                    codec = MediaInfoHolder.getResourceString(R.string.new_tidal_MASTER);
                    break;
                case 2:
                    codec = MediaInfoHolder.getResourceString(R.string.new_tidal_HIFI);
                    break;
                case 1:
                    codec = MediaInfoHolder.getResourceString(R.string.new_tidal_HIGH);
                    break;
                case 0:
                    codec = MediaInfoHolder.getResourceString(R.string.new_tidal_NORMAL);
                    break;
                default:
                    codec = "";
            }
        }

        if (codecText != null) {
            if (!TextUtils.isEmpty(codec)) {
                codecText.setVisibility(View.VISIBLE);
                codecText.setBackgroundResource(R.drawable.shape_quality_bg);
                codecText.setTextSize(10F);
                codecText.setTextColor(MediaInfoHolder.appContext.getColor(R.color.white));
                codecText.getPaint().setFakeBoldText(false);
                codecText.setText(codec);
            } else {
                codecText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Turns the DLNA status into the play-button icon and the cover rotation. A missing
     * DeviceInfoExt, a missing infoButton or an empty status shows the paused icon.
     * "TRANSITIONING" shows a progress image with its own background; setSourceIcon clears that
     * background, so the next state removes it. With isSkipLimitShown set, calls within 2 seconds
     * of the last run are dropped: with the last run at t, a call at t+1500 ms is skipped and one
     * at t+2100 ms runs.
     */
    private void updatePlayState(DeviceInfoExt info) {
        // While the flag is set, update at most once every two seconds
        if (isSkipLimitShown) {
            if (System.currentTimeMillis() - lastUpdateTime <= 2000L) return;
            lastUpdateTime = System.currentTimeMillis();
        }

        if (FeatureFlags.muzo2Ui) infoButton.setPadding(0, 0, 0, 0);
        if (info == null || infoButton == null) {
            if (FeatureFlags.muzo2Ui) setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            else setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            return;
        }

        String state = info.getDlnaPlayStatus();
        onItemBound(albumContainer, state);

        if (state == null || state.length() <= 0) {
            if (FeatureFlags.muzo2Ui) setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            else setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            return;
        }

        if (FeatureFlags.muzo2Ui) infoButton.setPadding(0, 0, 0, 0);
        // Re-enables the stop button before the switch, so only the STOPPED case can leave it
        // dimmed.
        setSeekButtonState(true, info);
        // Prime-style Amazon tracks may only seek while playing; the "PLAYING" case turns the bar
        // back on.
        if (info.isAmazonMusic()) progressSeekBar.setEnabled(false);

        switch (state) {
            case "STOPPED":
                if (FeatureFlags.muzo2Ui) {
                    setSeekButtonState(false, info);
                    setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else {
                    setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
                }
                if (FeatureFlags.coverRotationEnabled) controlRotation(3);
                break;

            case "PLAYING":
                if (info.isAmazonMusic()) progressSeekBar.setEnabled(true);
                // Only while playing do skip-capable sources get a usable device header at full
                // opacity.
                if (canSkipNext(info)) {
                    artistText.setEnabled(true);
                    artistText.setAlpha(1.0f);
                    checkWindowFocusLater(artistText);
                }
                if (FeatureFlags.muzo2Ui) setSourceIcon(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                else setSourceIcon(R.drawable.select_icon_playtrl_cvtplay_main);
                if (FeatureFlags.coverRotationEnabled) controlRotation(1);
                break;

            case "PAUSED_PLAYBACK":
                if (FeatureFlags.muzo2Ui) setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                else setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
                if (FeatureFlags.coverRotationEnabled) controlRotation(2);
                break;

            case "TRANSITIONING":
                // muzo2Ui pads the button by width_12 on every side for the transition image. The
                // padding is reset to zero at the top of the next call.
                if (FeatureFlags.muzo2Ui) {
                    final int pad = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12);
                    infoButton.setPadding(pad, pad, pad, pad);
                    ImageUtils.loadImage(R.drawable.play_transitioning_muzo2, infoButton);
                    infoButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                } else {
                    ImageUtils.loadImage(R.drawable.play_transitioning, infoButton);
                    infoButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                }
                break;

            default:
                if (FeatureFlags.muzo2Ui) setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                else setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
                if (FeatureFlags.coverRotationEnabled) controlRotation(4);
        }

        // Under muzo2Ui, live sources and Radio Paradise return here and keep the previous/next
        // icons refreshAllUi gave them.
        if (FeatureFlags.muzo2Ui) {
            final String src = info.getDlnaTrackSource();
            if (MediaSourceClassifier.isLiveSource(src) || info.isRadioParadise()) {

                return;
            }
            setExtraIcon(R.drawable.select_icon_playtrl_cvtprev_main_muzo2);
            setListIcon(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);
        } else {
            setExtraIcon(R.drawable.select_icon_playtrl_cvtprev_main);
            setListIcon(R.drawable.select_icon_playtrl_cvtnext_main);
        }
    }

    /**
     * Enables/disables the button based on the track source.
     */
    private void setSeekButtonState(boolean enable, DeviceInfoExt info) {
        // Acts only under muzo2Ui, and only for live sources or Radio Paradise, where
        // favoriteButton is the stop button. Disabled means 0.4 alpha as well as not clickable.
        if (!FeatureFlags.muzo2Ui || info == null) return;
        final String src = info.getDlnaTrackSource();
        if (!MediaSourceClassifier.isLiveSource(src) && !info.isRadioParadise()) {
            return;
        }
        float alpha = enable ? 1f : 0.4f;
        favoriteButton.setAlpha(alpha);
        favoriteButton.setEnabled(enable);
    }
    /**
     * The Dolby-unsupported dialog currently open, or null. Its dismiss and cancel callbacks set
     * it back to null so the next tap can open a new one.
     */
    DolbyUnsupportedDialog deviceListener;

    // Shows the thumb up/down buttons for Prime tracks that carry a rating URI in their metadata.
    private void updatePrimeThumbRating(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        String source = deviceInfoExt.getDlnaTrackSource();
        // The source must be exactly "Prime". Any other source hides both thumb icons at the end
        // of the method.
        if (source.equals("Prime")) {
            String dlnaPlayMeta = deviceInfoExt.getDlnaTrackMetaData();
            // Metadata without a rating URI hides both icons.
            if (!dlnaPlayMeta.contains("ratingURI")) {
                ImageView imageView = this.bubbleIcon;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                ImageView imageView2 = this.alertIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            String uuid = null;
            try {
                // Takes the text between the first opening tag and the last closing tag; 16 is the
                // length of the opening tag. A missing or misplaced closing tag throws, which
                // leaves uuid null and hides the icons.
                String uuid2 = dlnaPlayMeta.substring(dlnaPlayMeta.indexOf("<upnp:ratingURI>") + 16, dlnaPlayMeta.lastIndexOf("</upnp:ratingURI>"));
                uuid = uuid2;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (TextUtils.isEmpty(uuid)) {
                ImageView imageView3 = this.bubbleIcon;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.GONE);
                }
                ImageView imageView4 = this.alertIcon;
                if (imageView4 != null) {
                    imageView4.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // Same rating URI on the same device: nothing to refresh
            if (TextUtils.equals(uuid, this.lastTrackUuid) && TextUtils.equals(this.lastSourceName, deviceInfoExt.getDeviceUUID())) {
                return;
            }
            // The pair is remembered before the URL test, so a rating URI that is not URL-shaped
            // is not tested again until the track or device changes.
            this.lastSourceName = deviceInfoExt.getDeviceUUID();
            this.lastTrackUuid = uuid;
            // Only a URL-shaped rating URI shows the icons and asks for the thumb status. Anything
            // else hides them.
            if (Patterns.WEB_URL.matcher(uuid).matches() || URLUtil.isValidUrl(this.lastTrackUuid)) {
                ImageView imageView5 = this.bubbleIcon;
                if (imageView5 != null) {
                    imageView5.setVisibility(View.VISIBLE);
                }
                ImageView imageView6 = this.alertIcon;
                if (imageView6 != null) {
                    imageView6.setVisibility(View.VISIBLE);
                }
                // Only onSuccess acts on the answer. The other callbacks ignore errors and counts,
                // so the icons keep their normal drawables.
                AmazonMusicManager.getInstance().getThumbStatus(this.lastTrackUuid, false, new SearchCallback() {
                    @Override
                    public void onCount(int count) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onStatus(String status) {
                    }

                    @Override
                    public void onSuccess(final LPPlayMusicList itemList) {
                        // The answer is applied on the main thread, so the views are touched only
                        // from it.
                        UiUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    View rl_prime_thumb = NewPlayControlFragment.this.rootView.findViewById(R.id.rl_prime_thumb);
                                    if (rl_prime_thumb != null) {
                                        rl_prime_thumb.setVisibility(View.VISIBLE);
                                    }
                                    // The key joins the track's rating URI and the first item's
                                    // rating URI. An empty list throws here, and the catch below
                                    // swallows it.
                                    NewPlayControlFragment.this.currentTitle = NewPlayControlFragment.this.lastTrackUuid + ((AmazonPlayItem) itemList.getList().get(0)).getRatingURI();
                                    String thumbRating = NewPlayControlFragment.this.getPrimeConfigString(NewPlayControlFragment.this.currentTitle);
                                    // A rating saved in PrimeMusicConfig takes precedence. The
                                    // server's rating is used only when nothing was saved for this
                                    // key.
                                    if (thumbRating.equals("")) {
                                        thumbRating = ((AmazonPlayItem) itemList.getList().get(0)).getThumbRating();
                                    }
                                    // Starts at a value no case below matches, so an unknown
                                    // rating reaches the default branch and changes nothing.
                                    char c = 65535;
                                    // Each hash case confirms the exact text with equals before
                                    // choosing, so only the three known ratings select a branch.
                                    switch (thumbRating.hashCode()) {
                                        case -1117280700:
                                            if (thumbRating.equals("thumbs_down")) {
                                                c = 1;
                                                break;
                                            }
                                            break;
                                        case 1330679997:
                                            if (thumbRating.equals("thumbs_up")) {
                                                c = 0;
                                                break;
                                            }
                                            break;
                                        case 1844321735:
                                            if (thumbRating.equals("neutral")) {
                                                c = 2;
                                                break;
                                            }
                                            break;
                                    }
                                    switch (c) {
                                        // Up draws the up icon pressed and the down icon normal,
                                        // and records the rating in currentArtist. Down and
                                        // neutral follow the same pattern.
                                        case 0:
                                            if (NewPlayControlFragment.this.bubbleIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_up_pressed_muzo2_new, NewPlayControlFragment.this.bubbleIcon);
                                            }
                                            if (NewPlayControlFragment.this.alertIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_down_normal_muzo2_new, NewPlayControlFragment.this.alertIcon);
                                            }
                                            NewPlayControlFragment.this.currentArtist = "thumbs_up";
                                            return;
                                        case 1:
                                            if (NewPlayControlFragment.this.bubbleIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_up_normal_muzo2_new, NewPlayControlFragment.this.bubbleIcon);
                                            }
                                            if (NewPlayControlFragment.this.alertIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_down_pressed_muzo2_new, NewPlayControlFragment.this.alertIcon);
                                            }
                                            NewPlayControlFragment.this.currentArtist = "thumbs_down";
                                            return;
                                        case 2:
                                            if (NewPlayControlFragment.this.bubbleIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_up_normal_muzo2_new, NewPlayControlFragment.this.bubbleIcon);
                                            }
                                            if (NewPlayControlFragment.this.alertIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_down_normal_muzo2_new, NewPlayControlFragment.this.alertIcon);
                                            }
                                            NewPlayControlFragment.this.currentArtist = "neutral";
                                            return;
                                        default:
                                            return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                return;
            }
            ImageView imageView7 = this.bubbleIcon;
            if (imageView7 != null) {
                imageView7.setVisibility(View.GONE);
            }
            ImageView imageView8 = this.alertIcon;
            if (imageView8 != null) {
                imageView8.setVisibility(View.GONE);
                return;
            }
            return;
        }
        ImageView imageView9 = this.bubbleIcon;
        if (imageView9 != null) {
            imageView9.setVisibility(View.GONE);
        }
        ImageView imageView10 = this.alertIcon;
        if (imageView10 != null) {
            imageView10.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 1: blurred background, shadow overlay and square cover shown, both circle views hidden.
     */
    private void switchToDefaultAlbumMode() {
        this.displayMode = 1;
        this.backgroundView.setVisibility(View.VISIBLE);
        this.albumImage.setVisibility(View.VISIBLE);
        this.albumCircleView.setVisibility(View.GONE);
        this.circleAlbumView.setVisibility(View.GONE);
        this.albumArtView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the volume bar from three layers: background, secondary progress, and a ScaleDrawable
     * for progress that is scaled across its width by the bar's level. The normal style is gray
     * with the primary tint. The light style uses translucent white, and a disabled bar gets
     * volumeGray progress.
     */
    private void updateVolumeSeekBarStyle() {
        boolean itemEnabled;
        if (this.volumeSeekBar == null) {
            return;
        }
        Drawable bgDr = new ColorDrawable(this.resources.getColor(R.color.gray));
        Drawable sbDr = new ColorDrawable(this.resources.getColor(R.color.gray));
        Drawable pgsDr = new ScaleDrawable(new ColorDrawable(getPrimaryTint()), 3, 1.0f, -1.0f);
        if (FeatureFlags.lightControlStyle) {
            bgDr = new ColorDrawable(this.resources.getColor(R.color.color_transwhite));
            sbDr = new ColorDrawable(this.resources.getColor(R.color.color_transwhite));
            pgsDr = new ScaleDrawable(new ColorDrawable(-1), 3, 1.0f, -1.0f);
            // itemEnabled is true when the bar is disabled; it picks the gray progress colour.
            if (this.volumeSeekBar.isEnabled()) {
                itemEnabled = false;
            } else {
                itemEnabled = true;
            }
            if (itemEnabled) {
                pgsDr = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGray), 3, 1.0f, -1.0f);
            }
        }
        Drawable[] arrayDrawable = {bgDr, sbDr, pgsDr};
        LayerDrawable layerdrawable = new LayerDrawable(arrayDrawable);
        layerdrawable.setId(0, 16908288);
        layerdrawable.setId(1, 16908303);
        layerdrawable.setId(2, 16908301);
        // The old bounds are copied onto the new drawable so it draws at the same size straight
        // away instead of waiting for the next layout.
        Rect bounds = this.volumeSeekBar.getProgressDrawable().getBounds();
        this.volumeSeekBar.setProgressDrawable(layerdrawable);
        this.volumeSeekBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Mode 2: only the square cover is shown. refreshAllUi uses it for phones in landscape.
     */
    private void switchToFullAlbumMode() {
        this.displayMode = 2;
        this.backgroundView.setVisibility(View.GONE);
        this.albumImage.setVisibility(View.GONE);
        this.albumCircleView.setVisibility(View.GONE);
        this.circleAlbumView.setVisibility(View.GONE);
        this.albumArtView.setVisibility(View.VISIBLE);
    }

    private void setVolumeIcon(int id) {
        setTintedIcon(id, this.coverArtView);
    }

    /**
     * Clears the background bitmap on every call. The rest runs only once until initialized is
     * cleared again, which loadCover and updateSongCover do. defaultImageName is emptied so a
     * later cover URL is not taken as already loaded.
     */
    private void showDefaultCover() {
        setBackgroundBitmap(null);
        // Repeated refreshes of an empty track do not reload the default cover each time.
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        this.defaultImageName = "";
        if (FeatureFlags.lightControlStyle) {
            if (isBluetoothSource()) {
                this.albumImage.setVisibility(View.VISIBLE);
            } else {
                this.albumImage.setVisibility(View.GONE);
            }
        } else {
            this.albumImage.setVisibility(View.VISIBLE);
        }
        Logger.e("BasePlayView", "showDefCover");
        // displayMode chooses the view: the circle for 0, the square cover for 1 or 2, and no view
        // for any other value.
        int mode = this.displayMode;
        final ImageView coverView = mode == 0 ? this.circleAlbumView : mode != 1 && mode != 2 ? null : this.albumArtView;
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = coverView;
                if (imageView != null) {
                    imageView.setImageResource(NewPlayControlFragment.this.getDefaultCoverResId());
                }
                // Bluetooth colours the background from its built-in picture and keeps the
                // overlay. Other sources load the themed default background.
                if (NewPlayControlFragment.this.isBluetoothSource()) {
                    NewPlayControlFragment.this.applyArtworkPalette(BitmapFactory.decodeResource(MediaInfoHolder.resources, NewPlayControlFragment.this.getDefaultCoverResId()));
                    NewPlayControlFragment.this.albumImage.setVisibility(View.VISIBLE);
                    return;
                }
                int backgroundResId = NewPlayControlFragment.this.getBackgroundResId();
                ImageLoader.loadResource(NewPlayControlFragment.this.backgroundView, NewPlayControlFragment.this.getActivity(), backgroundResId);
            }
        });
        setAlbumArt(null);
    }

    private void setFavoriteAltIcon(int id) {
        setTintedIcon(id, this.favoriteAltButton);
    }

    /**
     * Stop button for streaming and radio sources. It sends stop unless the device already reports
     * "STOPPED"; with no service it returns without changing anything. The stopped state is shown
     * at once and drawn again 2 seconds later with the throttle released.
     */
    private void stopAndRefresh() {
        this.defaultImageName = "";
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
        String newStatus = deviceInfoExt.getDlnaPlayStatus();
        // A device that already reports "STOPPED" gets no command, but its state is still shown
        // again.
        if (!newStatus.equals("STOPPED")) {
            DeviceService devService = WAApplication.sInstance.getActiveServiceProvider();
            if (devService == null) {
                return;
            }
            devService.stopPlayback();
            newStatus = "STOPPED";
        }
        deviceInfoExt.setDlnaPlayStatusByLocal(newStatus);
        this.lastUpdateTime = 0L;
        // Starts the 2-second throttle in updatePlayState, and zeroing the time lets the call just
        // below run.
        this.isSkipLimitShown = true;
        updatePlayState(deviceInfoExt);
        // Refresh once more after the device has had time to report its new state
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewPlayControlFragment.this.isSkipLimitShown = false;
                NewPlayControlFragment.this.updatePlayState(deviceInfoExt);
            }
        }, 2000L);
    }

    /**
     * Asks before removing a favourite. Station sources show the station title in the question.
     * Confirm passes the arguments on to favoriteBySource. Cancel also dismisses any loading view.
     */
    private void showRemoveFavoriteDialog(final String src, final AlbumInfo album, final long duration) {
        if (getActivity() == null) {
            return;
        }
        final LinkConfirmDialog linkDialog = new LinkConfirmDialog(getActivity());
        // Station sources name the station in the question. Other sources show a general removal
        // text.
        if (MediaSourceClassifier.isStationSource(src)) {
            linkDialog.setAliasText(ThemeUtils.getLocalizedText("playview_Confirm_to_cancel_collection_of_stations") + ": " + album.title);
        } else {
            linkDialog.setAliasText(ThemeUtils.getLocalizedText("playview_Remove_from_the_list_"));
        }
        linkDialog.setAliasColor(MediaInfoHolder.resources.getColor(R.color.black));
        linkDialog.setButtonTexts(ThemeUtils.getLocalizedText("playview_Cancel"), ThemeUtils.getLocalizedText("devicelist_Confirm"));
        linkDialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                linkDialog.dismiss();
                NewPlayControlFragment.this.dismissLoadingView();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                linkDialog.dismiss();
                NewPlayControlFragment.this.favoriteBySource(src, album, duration);
            }
        });
        linkDialog.show();
    }

    /**
     * A desired mute of "1" shows the themed mute icon when the lookup finds one. A lookup result
     * of -1, or no mute, shows the normal channel-volume icon.
     */
    private void updateMuteIcon() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int iResId = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (iResId == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
                return;
            } else {
                setVolumeIcon(iResId);
                return;
            }
        }
        setVolumeIcon(R.drawable.icon_channel_vol2);
    }

    /**
     * Offers a subscription when a skip is refused. An empty message is replaced by the default
     * localized text.
     */
    private void showSubscribeDialog(String upgradeMsg) {
        if (getActivity() == null) {
            return;
        }
        // The Deezer2 path passes the server's message and the Deezer path passes "", so only the
        // second path gets the default text.
        if (TextUtils.isEmpty(upgradeMsg)) {
            upgradeMsg = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Subscribe_to_Premium__to_get_unlimited_skip");
        }
        final MessageDialog messageDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        messageDialog.show();
        messageDialog.titleText.setSingleLine(false);
        messageDialog.setTitle("");
        messageDialog.setMessage(upgradeMsg);
        messageDialog.setCancelText(ThemeUtils.getLocalizedText("playview_Cancel"));
        messageDialog.setOptionText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Subscribe"));
        messageDialog.setTwoButtonMode(true);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                messageDialog.dismiss();
            }

            @Override
            public void onOption() {
                messageDialog.dismiss();
                // The Subscribe button opens a fixed web address in a browser through ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://dzr.fm/airable");
                intent.setData(content_url);
                NewPlayControlFragment.this.startActivity(intent);
            }
        });
    }

    /**
     * Needs a device with status, extended info, album info and a non-empty codec. Only one dialog
     * exists at a time: an open one blocks a new one, and a closed one is released and replaced.
     * onResume on the new controller is what shows it.
     */
    private void showDolbyDialog() {
        final DeviceItem dev = getCurrentDeviceItem();
        if (dev == null || dev.devStatus == null || dev.devInfoExt == null || dev.devInfoExt.albumInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(dev.devInfoExt.albumInfo.coding_f)) {
            return;
        }
        // A null isShowing() answer also blocks a new dialog, as if one were showing.
        ExtendDialogController extendDialogController = this.deviceListener;
        if (extendDialogController != null) {
            if (extendDialogController.isShowing() == null) {
                return;
            }
            if (this.deviceListener.isShowing()) {
                return;
            }
            this.deviceListener.release();
            this.deviceListener = null;
        }
        this.deviceListener = null;
        // Its own callbacks set the field back to null when it closes, so the next tap can create
        // a fresh one.
        this.deviceListener = new DolbyUnsupportedDialog(getActivity());
        this.deviceListener.setListener(new ExtendDialogListener() {
            @Override
            public void onDialogDismiss(Object param) {
                NewPlayControlFragment.this.deviceListener = null;
            }

            @Override
            public void onCancel() {
                NewPlayControlFragment.this.deviceListener = null;
            }
        });
        this.deviceListener.onResume();
    }

    /**
     * Disables dragging, puts the thumb at zero and removes the thumb drawable, so the bar looks
     * empty.
     */
    private void disableProgressSeekBar() {
        this.progressSeekBar.setEnabled(false);
        this.progressSeekBar.setProgress(0);
        this.progressSeekBar.setThumb(null);
    }

    /**
     * If the album is not stored yet it is added, with a toast and the icon on; a failed add gives
     * an error toast. An album already stored goes through the removal dialog instead. The
     * duration 0L passed there becomes favoriteBySource's trackId.
     */
    private void toggleFavorite(String src, AlbumInfo album) {
        if (!this.actionHelper.hasFavorite(album)) {
            if (this.actionHelper.addFavorite(album)) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_collect_success"));
                updateFavoriteIcon(1);
                return;
            } else {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
                return;
            }
        }
        // Reached only when hasFavorite reported the album as already stored.
        showRemoveFavoriteDialog(src, album, 0L);
    }

    // Enables the play controls and the progress bar according to the current play medium.
    private void updateControlsForMedium(DeviceInfoExt deviceExt) {
        if (deviceExt == null) {
            return;
        }
        String mode = deviceExt.getDlnaPlayMedium();
        String trackSource = deviceExt.getDlnaTrackSource();
        // The outer test lets a network medium in only when a title is known.
        if (mode.equals("LINE-IN") || mode.equals("BLUETOOTH") || mode.equals("OPTICAL") || mode.equals("SECOND_OPTICAL") || mode.equals("CO_AXIAL") || mode.equals("SECOND_CO_AXIAL") || mode.equals("ARC") || mode.equals("HDMI") || mode.equals("PHONO") || mode.equals("CAST") || !TextUtils.isEmpty(deviceExt.albumInfo.title)) {
            this.progressSeekBar.setEnabled(true);
            if (!FeatureFlags.useCustomSeekThumb) {
                this.progressSeekBar.setThumb(WAApplication.sResources.getDrawable(R.drawable.selector_plyctrl_seektime_seekbar_thum));
            }
            // AIRPLAY and the other network media below are not in the outer list, so they reach
            // this table only when a title is present.
            if (mode.equals("AIRPLAY")) {
                updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
            } else if (mode.equals("Samba")) {
                updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
            } else if ("SQUEEZELITE".equals(mode)) {
                updateControlsEnabled(new boolean[]{false, false, true, true, true, true});
            } else if (mode.equalsIgnoreCase("ROON")) {
                // Roon follows the device's behavior flags, with missing parts counting as
                // enabled. Next is read from the behavior only when it carries no message. A
                // disabled seek also puts the thumb back at zero.
                GuiBehavior behavior = null;
                if (deviceExt.albumInfo != null && deviceExt.albumInfo.behavior != null) {
                    behavior = deviceExt.albumInfo.behavior;
                }
                boolean enabledPrev = true;
                boolean enabledNext = true;
                boolean enabledSeek = true;
                if (behavior != null) {
                    enabledPrev = behavior.getPrev() != null ? behavior.getPrev().getEnabled() : true;
                    // Next is read from the behavior only when it has no message; otherwise it
                    // stays enabled.
                    if (behavior.getNext() != null && TextUtils.isEmpty(behavior.getNext().getMessage())) {
                        enabledNext = behavior.getNext().getEnabled();
                    }
                    if (behavior.getSeek() != null) {
                        enabledSeek = behavior.getSeek().getEnabled();
                    }
                }
                this.progressSeekBar.setEnabled(enabledSeek);
                if (!enabledSeek) {
                    this.progressSeekBar.setProgress(0);
                }
                updateControlsEnabled(new boolean[]{false, false, false, enabledPrev, true, enabledNext});
            } else if (mode.equals("SONGLIST-LOCAL")) {
                // Local song lists from a limited track source lose only the favourite button.
                if (MediaSourceClassifier.isLimitedTrackSource(trackSource)) {
                    updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else {
                    updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
                }
            } else if (mode.equals("SONGLIST-LOCAL_TF")) {
                if (MediaSourceClassifier.isLimitedTrackSource(trackSource)) {
                    updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else {
                    updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
                }
            } else if (mode.equals("THIRD-DLNA")) {
                updateControlsEnabled(new boolean[]{false, true, false, false, true, false});
            } else if (!mode.equals("LINE-IN") && !mode.equals("BLUETOOTH") && !mode.equals("OPTICAL") && !mode.equals("SECOND_OPTICAL") && !mode.equals("CO_AXIAL") && !mode.equals("SECOND_CO_AXIAL") && !mode.equals("ARC") && !mode.equals("HDMI") && !mode.equals("PHONO")) {
                if (mode.trim().toUpperCase().equals("SPOTIFY")) {
                    updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else if (MediaSourceClassifier.isOnlineServiceMedium(mode)) {
                    updateControlsEnabled(new boolean[]{false, true, false, true, true, true});
                } else if (MediaSourceClassifier.isThirdPartyMedium(mode)) {
                    updateControlsEnabled(new boolean[]{false, true, false, true, true, true});
                } else if (mode.equals("ALEXA")) {
                    updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
                } else if (mode.equals("ALEXA_PANDORA")) {
                    updateControlsEnabled(new boolean[]{false, true, false, false, true, true});
                } else if (mode.equals("SONGLIST-NETWORK") || "TIDAL_CONNECT".equalsIgnoreCase(mode)) {
                    // SONGLIST-NETWORK and TIDAL_CONNECT use the track-source table of
                    // updateControlFlags.
                    updateControlFlags(deviceExt);
                } else if (mode.equals("RADIO-NETWORK")) {
                    applyButtonsForSource(deviceExt);
                } else if (mode.equals("STATION-NETWORK")) {
                    applyTrackSourceControls(deviceExt);
                } else if (!TextUtils.equals(mode, "CAST") && !TextUtils.equals(trackSource, "CAST")) {
                    if (TextUtils.equals(mode, "EXTERNAL_USB")) {
                        updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                    } else {
                        updateControlsEnabled(new boolean[]{false, false, false, false, false, false});
                    }
                } else {
                    // CAST disables seeking. A live cast keeps only play, and a non-live cast gets
                    // prev, play and next.
                    this.progressSeekBar.setEnabled(false);
                    if (deviceExt.isLive()) {
                        updateControlsEnabled(new boolean[]{false, false, false, false, true, false});
                    } else {
                        updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                    }
                }
            } else {
                // Input media: "NO_MEDIA_PRESENT" turns everything off, and any other status
                // leaves only play.
                String status = deviceExt.getDlnaPlayStatus();
                if (status.equals("NO_MEDIA_PRESENT")) {
                    updateControlsEnabled(new boolean[]{false, false, false, false, false, false});
                } else {
                    updateControlsEnabled(new boolean[]{false, false, false, false, true, false});
                    DeviceProperty deviceProperty = getDeviceProperty();
                    // Bluetooth on hardware other than A28 and A31 also gets previous and next.
                    if (deviceProperty != null && !deviceProperty.hardware.equals("A28") && !deviceProperty.hardware.equals("A31") && mode.equals("BLUETOOTH")) {
                        updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                    }
                }
                mode.equals("BLUETOOTH");
                disableProgressSeekBar();
            }
        } else {
            // A network medium with no title gets no usable controls.
            updateControlsEnabled(new boolean[]{false, false, false, false, false, false});
        }
    }

   /**
    * Sends a Douban like behind a loading view, with a 30-second timeout that hides the view. Both
    * callbacks remove every pending uiHandler runnable, which removes the timeout but also the
    * volume auto-hide, delayed play-state refreshes and queued logo updates. Failure turns the
    * icon off; success posts the icon on and a toast. If the fragment is detached, the callbacks
    * do nothing and only the timeout hides the view.
    */
   private void likeSong(DoubanAlbumInfo albumInfo) {
      DoubanLoginService loginService = new DoubanLoginService();
      this.showLoadingView();
      // Safety timeout so the loading view never stays up indefinitely
      this.uiHandler.postDelayed(new Runnable() {
         @Override
         public void run() {
            NewPlayControlFragment.this.dismissLoadingView();
         }
      }, 30000L);
      loginService.verifyLogin(albumInfo.SongID, "like_song", new DoubanLoginService.LoginCallback() {
         @Override
         public void onFailure(Throwable e) {
            if (NewPlayControlFragment.this.getActivity() != null) {
               NewPlayControlFragment.this.dismissLoadingView();
               if (NewPlayControlFragment.this.uiHandler != null) {
                  // Removing everything at once, rather than only the timeout, also cancels other
                  // delayed work such as the 2-second play-state refresh.
                  NewPlayControlFragment.this.uiHandler.removeCallbacksAndMessages((Object)null);
               }

               NewPlayControlFragment.this.updateFavoriteIcon(0);
               WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

         }

         @Override
         public void onSuccess() {
            if (NewPlayControlFragment.this.getActivity() != null) {
               NewPlayControlFragment.this.dismissLoadingView();
               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.removeCallbacksAndMessages((Object)null);
               }

               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.post(new Runnable() {
                     @Override
                     public void run() {
                        NewPlayControlFragment.this.updateFavoriteIcon(1);
                        WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_collect_success"));
                     }
                  });
               }

            }
         }
      });
   }

   /**
    * Fills the title and subtitle and the state of the source-related buttons. A blank source
    * together with a blank, "UNKNOWN" or "NONE" medium counts as nothing playing: the source icon
    * is hidden, the favourite is invisible, "more" is disabled, and the list button is disabled
    * (coreA) or hidden. It also calls updateControlFlags, whose per-source flags
    * updateControlsForMedium can later override.
    */
   private void refreshPlayInfo(DeviceInfoExt device, String text) {
      // Both the source and the medium must be empty before the page counts as idle. A known
      // medium alone still counts as playing.
      if (StringUtils2.isBlank(device.getDlnaTrackSource()) && (StringUtils2.isBlank(device.getDlnaPlayMedium()) || device.getDlnaPlayMedium().equals("UNKNOWN") || device.getDlnaPlayMedium().equals("NONE"))) {
         this.backgroundImage.setVisibility(View.INVISIBLE);
         this.updateRepeatIconVisibility(0);
         if (this.bubbleToggleButton != null) {
            this.bubbleToggleButton.setEnabled(false);
         }

         if (FeatureFlags.coreA) {
            this.equalizerButtonView.setEnabled(false);
         } else {
            this.updateRepeatIcon(0);
         }
      } else {
         if (!this.isOpticalSource() && !this.isBluetoothSource() && !this.isLineInSource() && !this.isHdmiSource() && !this.isPhonoSource()) {
            this.backgroundImage.setVisibility(View.VISIBLE);
         } else {
            this.backgroundImage.setVisibility(View.INVISIBLE);
         }

         this.updateRepeatIconVisibility(1);
         if (this.bubbleToggleButton != null) {
            // "More" is disabled when play-more is on, the source's manager has no more menu, no
            // queue is available, more options are shown and cast controls are not hidden.
            // Otherwise it is disabled only while the queue is the "SPDIF Test Audio" list.
            if (FeatureFlags.playMoreEnabled && !PlayMoreManagerFactory.getManager(device.getDlnaTrackSource(), false).isMoreMenuSupported() && (!FeatureFlags.queueEnabled || !FeatureFlags.queueAlwaysAvailable && !PlayMoreHelper.supportsPlayMore(WAApplication.sInstance.currentDevice)) && FeatureFlags.showMoreOptions && !FeatureFlags.hideCastControls) {
               this.bubbleToggleButton.setEnabled(false);
            } else {
               PlayMoreCurrentQueue queue = null;
               if (this.getCurrentDeviceItem() != null) {
                  queue = PlayMoreHelper.getInstance().getPlayMoreQueue();
               }

               // That one queue name disables "more" even though a queue exists.
               if (queue != null && queue.getListname() != null && queue.getListname().contains("SPDIF Test Audio")) {
                  this.bubbleToggleButton.setEnabled(false);
               } else {
                  this.bubbleToggleButton.setEnabled(true);
               }
            }
         }
      }

      // Deezer sources never show the favourite button, whatever the branches above decided.
      if (device.getDlnaTrackSource().contains("Deezer")) {
         this.updateRepeatIconVisibility(0);
      }

      // coreA centres the title. An empty title shows the localized "No music" text at 0.4 alpha
      // (except coreJ) and applies the same idle rule to "more". The subtitle joins album and
      // artist: with album "Blue" and artist "Ann", coreJ shows "Ann, Blue" and others "Blue /
      // Ann". A missing album shows just the artist. Text is set only when it changes.
      if (FeatureFlags.coreA) {
         this.updatePlaybackPanelVisibility(device);
         TextView albText = this.titleText;
         String displayText;
         if (albText != null) {
            displayText = device.albumInfo.title;
            albText.setGravity(Gravity.CENTER);
            // The no-music text replaces the empty title, and "more" stays usable as long as a
            // source or medium is known.
            if (TextUtils.isEmpty(displayText)) {
               if (!FeatureFlags.coreJ) {
                  this.titleText.setAlpha(0.4F);
               }

               device.getDlnaPlayMedium();
               this.titleText.setText(ThemeUtils.getLocalizedText("NewDeviceList_No_Music_Select"));
               if (StringUtils2.isBlank(device.getDlnaTrackSource()) && (StringUtils2.isBlank(device.getDlnaPlayMedium()) || device.getDlnaPlayMedium().equals("UNKNOWN") || device.getDlnaPlayMedium().equals("NONE"))) {
                  this.bubbleToggleButton.setEnabled(false);
               } else {
                  this.bubbleToggleButton.setEnabled(true);
               }
            } else {
               if (!FeatureFlags.coreJ) {
                  this.titleText.setAlpha(0.8F);
               }

               if (!displayText.equals(String.valueOf(this.titleText.getText()))) {
                  this.titleText.setText(displayText);
               }
            }
         }

         // The subtitle is built from album and artist. A blank album leaves only the artist.
         if (this.subtitleText != null) {
            displayText = device.albumInfo.album;
            String trackSource = device.getDlnaTrackSource();
            String artist = device.albumInfo.artist;
            if (source.MediaSourceClassifier.isTuneIn(trackSource) && UserPhoneInfo.isLanguageZH()) {
               artist = ThemeUtils.getLocalizedText("playview_tunein");
            }

            // The album text is trimmed before the test, so an album of spaces counts as empty and
            // the artist is shown alone.
            if (!TextUtils.isEmpty(displayText.trim())) {
               if (!TextUtils.isEmpty(artist.trim())) {
                  if (FeatureFlags.coreJ) {
                     displayText = artist + ", " + displayText;
                  } else {
                     displayText = displayText + " / " + artist;
                  }
               }
            } else {
               displayText = artist;
            }

            if (TextUtils.isEmpty(displayText)) {
               displayText = "";
            }

            if (!displayText.equals(String.valueOf(this.subtitleText.getText()))) {
               this.subtitleText.setText(displayText);
            }
         }
      } else {
         if (this.titleText != null) {
            String title = device.albumInfo.title;
            if (TextUtils.isEmpty(title)) {
               title = "";
            }

            this.titleText.setText(title);
         }

         if (this.subtitleText != null) {
            String trackSource = device.getDlnaTrackSource();
            String artist = device.albumInfo.artist;
            if (source.MediaSourceClassifier.isTuneIn(trackSource) && UserPhoneInfo.isLanguageZH()) {
               artist = ThemeUtils.getLocalizedText("playview_tunein");
            }

            this.subtitleText.setText(artist);
         }
      }

      // The per-source flags are applied on every refresh. updateControlsForMedium later replaces
      // them for media it handles itself.
      this.updateControlFlags(device);

      // For coreA with no title, the input medium becomes the title. TV and the OPTICAL/HDMI
      // inputs also show the incoming codec, marked unsupported when MenuBarUtils rejects it for
      // the device. Other non-empty media except "NONE" and "UNKNOWN" show the raw medium name.
      if (FeatureFlags.coreA) {

         String title = device.albumInfo.title;
         String dlnaPlayMedium = device.getDlnaPlayMedium();

         if (TextUtils.isEmpty(title)) {
            if (!TextUtils.equals(dlnaPlayMedium, "OPTICAL") && !TextUtils.equals(dlnaPlayMedium, "HDMI")) {
               String lineInName;
               if (TextUtils.equals(dlnaPlayMedium, "TV")) {
                  // A codec is shown only when it is non-empty, shorter than 20 characters, and
                  // the device reports a known audio_type_support.
                  if (!TextUtils.isEmpty(device.albumInfo.coding_f) && device.albumInfo.coding_f.length() < 20 && this.getCurrentDeviceItem() != null && this.getCurrentDeviceItem().devStatus != null && this.getCurrentDeviceItem().devStatus.audio_type_support != -1) {
                     String codec = device.albumInfo.coding_f;
                     if (!MenuBarUtils.isAudioTypeSupported(device.albumInfo.coding_f, this.getCurrentDeviceItem().devStatus.audio_type_support)) {
                        codec = device.albumInfo.coding_f + " (" + ThemeUtils.getLocalizedText("NewPlayView_Not_supported") + ")";
                     }

                     if (FeatureFlags.coreJ && FeatureFlags.showCodecBadge) {
                        if (this.codecText != null) {
                           this.codecText.setVisibility(View.VISIBLE);
                           this.codecText.setBackground((Drawable)null);
                           this.codecText.setAlpha(0.45F);
                           this.codecText.setText(codec);
                           this.codecText.setAllCaps(false);
                        }
                     } else if (this.durationText != null) {
                        this.durationText.setVisibility(View.VISIBLE);
                        this.durationText.setText(codec);
                     }
                  }

                  this.titleText.setText(ThemeUtils.getLocalizedText("TV"));
               } else if (TextUtils.equals(dlnaPlayMedium, "LINE-IN")) {
                  // Line-in prefers the user's rename for the device and falls back to the
                  // device's default line-in title when that is blank.
                  lineInName = RenameModel.ofRenameLineIn(this.getCurrentDeviceItem());
                  this.titleText.setText(StringUtils2.defaultIfBlank(lineInName, DeviceLabels.getLineInTitle(WAApplication.sInstance.currentDevice)));
               } else if (TextUtils.equals(dlnaPlayMedium, "BLUETOOTH")) {
                  this.titleText.setText(LocalizeUtils.bluetoothLabel);
               } else if (TextUtils.equals(dlnaPlayMedium, "PHONO")) {
                  this.titleText.setText("Phono In");
               } else if (!TextUtils.equals(dlnaPlayMedium, "NONE") && !TextUtils.equals(dlnaPlayMedium, "UNKNOWN")) {
                  this.titleText.setText(dlnaPlayMedium);
               }
            } else {
               // Same codec rules as the TV branch. Here an unsupported codec carries an inline
               // icon and is rendered as HTML.
               if (!TextUtils.isEmpty(device.albumInfo.coding_f) && device.albumInfo.coding_f.length() < 20 && this.getCurrentDeviceItem() != null && this.getCurrentDeviceItem().devStatus != null && this.getCurrentDeviceItem().devStatus.audio_type_support != -1) {
                  String codec = device.albumInfo.coding_f;
                  if (!MenuBarUtils.isAudioTypeSupported(device.albumInfo.coding_f, this.getCurrentDeviceItem().devStatus.audio_type_support)) {
                     // The tag's src holds the drawable id found by name, for the image getter
                     // passed to Html.fromHtml.
                     String iconTag = " <img src='" + ResourceLookup.getDrawableId("icon_no_support_info") + "'/> ";
                     codec = device.albumInfo.coding_f + " (" + ThemeUtils.getLocalizedText("NewPlayView_Not_supported") + String.format("%s)", iconTag);
                  }

                  // The Dolby logo is shown when the codec matches AC3 or EAC3, and hidden for any
                  // other codec.
                  boolean isDolby = MenuBarUtils.matchesCodec(device.albumInfo.coding_f, "AC3") || MenuBarUtils.matchesCodec(device.albumInfo.coding_f, "EAC3");
                  this.updateDolbyLogo(this.getDeviceInfoExt(), isDolby);
                  if (FeatureFlags.coreJ && FeatureFlags.showCodecBadge) {
                     if (this.codecText != null) {
                        this.codecText.setVisibility(View.VISIBLE);
                        this.codecText.setBackground((Drawable)null);
                        int textColor = ThemeUtils.withAlpha(0.45F, ThemeColors.whitePlain);
                        this.codecText.setTextColor(textColor);
                        this.codecText.setText(Html.fromHtml(codec, HtmlUtils.createSizedImageGetter(this.getActivity(), false), (Html.TagHandler)null));
                        this.codecText.setAllCaps(false);
                     }
                  } else if (this.durationText != null) {
                     this.durationText.setVisibility(View.VISIBLE);
                     this.durationText.setText(Html.fromHtml(codec, HtmlUtils.createSizedImageGetter(this.getActivity(), false), (Html.TagHandler)null));
                  }
               }

               // HDMI shows the localized "TV" title. Optical inputs show the renamed SPDIF name,
               // or the default SPDIF label when none is set.
               if (TextUtils.equals(dlnaPlayMedium, "HDMI")) {
                  this.titleText.setText(ThemeUtils.getLocalizedText("TV"));
               } else {
                  String spdifName = RenameModel.ofRenameSPDIFIn(this.getCurrentDeviceItem());
                  this.titleText.setText(StringUtils2.defaultIfBlank(spdifName, LocalizeUtils.spdifLabel));
               }
            }
         }
      }

   }

   /**
    * Adds the station to the TuneIn list if it is not there yet. Otherwise it passes to
    * favoriteBySource with id 0.
    */
   private void addFavoriteBySource(String src, AlbumInfo album) {
      if (!this.actionHelper.hasTuneInStation(album)) {
         if (this.actionHelper.addTuneInStation(album)) {
            WAApplication.sInstance.showToast(this.getActivity(), true, ThemeUtils.getLocalizedText("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
            this.updateFavoriteIcon(1);
         } else {
            WAApplication.sInstance.showToast(this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
         }
      } else {
         this.favoriteBySource(src, album, 0L);
      }

   }

   /**
    * Draws the device-name header in artistText. With the play header flag on and a switchable
    * output, the header becomes an empty button with a background that wraps its content.
    * Otherwise it shows the name with " >"; coreJ adds a single or group icon and a member count.
    * A device "Kitchen" with two group members shows "Kitchen >  +2".
    */
   private void updateDeviceName() {
      if (this.artistText != null) {
         View header = this.rootView.findViewById(R.id.play_view_header);
         LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams)header.getLayoutParams();
         if (FeatureFlags.adjustHeaderMargin) {
            headerParams.topMargin = this.resources.getDimensionPixelSize(R.dimen.width_24);
         }

         // This mode shows only the background drawable, with no name text.
         if (FeatureFlags.showPlayHeader && this.hasSwitchableOutput()) {
            this.artistText.setText("");
            Drawable background = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "select_audioplay_playhome_005");
            if (background != null) {
               this.artistText.setBackground(background);
            }

            RelativeLayout.LayoutParams artistParams = (RelativeLayout.LayoutParams)this.artistText.getLayoutParams();
            artistParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            this.artistText.setLayoutParams(artistParams);
            headerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            header.setLayoutParams(headerParams);
         } else {
            // Outside coreJ the header gets a fixed width and height from the width_150 and
            // width_40 dimensions.
            if (!FeatureFlags.coreJ) {
               this.artistText.setBackground((Drawable)null);
               RelativeLayout.LayoutParams artistParams = (RelativeLayout.LayoutParams)this.artistText.getLayoutParams();
               artistParams.width = this.resources.getDimensionPixelSize(R.dimen.width_150);
               this.artistText.setLayoutParams(artistParams);
               headerParams.height = this.resources.getDimensionPixelSize(R.dimen.width_40);
               header.setLayoutParams(headerParams);
            }

            DeviceItem deviceItem = this.getCurrentDeviceItem();
            if (deviceItem == null) {
               this.artistText.setText("");
               return;
            }

            // An empty Name falls back to ssidName, and a blank ssidName to "".
            String name = deviceItem.Name;
            if (TextUtils.isEmpty(name)) {
               name = deviceItem.ssidName;
               if (StringUtils2.isBlank(name)) {
                  name = "";
               }
            }

            // The " >" suffix marks the header as a link to the device pages that clickListener
            // opens.
            String headerText = name + " >";
            if (FeatureFlags.coreJ) {
               String countText = "";
               Drawable icon = ThemeUtils.getDrawable3("icon_plyctrl_device_muzo2_new_single");
               List groupDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceItem.uuid);
               if (groupDevices != null && groupDevices.size() > 0) {
                  icon = ThemeUtils.getDrawable3("icon_plyctrl_device_muzo2_new");
                  countText = "  +" + groupDevices.size();
               }

               icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
               this.artistText.setText(headerText + countText);
               this.artistText.setCompoundDrawablesRelative(icon, null, null, null);
            } else {
               this.artistText.setText(headerText);
            }
         }
      }

   }

   /**
    * Deletes the album from the local favourites and turns the icon off straight away, without
    * waiting for any result.
    */
   private void removeAlbumFromFavorites(AlbumInfo album) {
      this.actionHelper.deleteFavorite(album);
      this.updateFavoriteIcon(0);
   }

   /**
    * Clears the text and draws the back arrow, tinted for normal and pressed states. The
    * filled-background flag uses the white and muted pair instead.
    */
   private void updateBackButton() {
      if (this.backButton != null) {
         this.backButton.setText("");
         Drawable drawable = ThemeUtils.mutateDrawable(this.resources.getDrawable(R.drawable.play_home_back_select));

         int normalColor = this.getSecondaryTint();
         int pressedColor = ThemeColors.grayLabel;

         if (FeatureFlags.useFilledBackground) {
            normalColor = ThemeColors.whiteTop;
            pressedColor = ThemeColors.grayMuted;
         }

         ColorStateList colorList = ThemeUtils.createPressedColorList(normalColor, pressedColor);
         Drawable background = drawable;
         if (colorList != null) {
            background = ThemeUtils.tintDrawable(drawable, colorList);
         }

         this.setBackButtonBackground(background);
      }
   }

   /**
    * Sends a Douban unlike behind a loading view, with no timeout. Failure puts the icon back on,
    * since the song is still liked; success posts the icon off. Both callbacks remove every
    * pending uiHandler runnable.
    */
   private void unlikeSong(DoubanAlbumInfo albumInfo) {
      DoubanLoginService loginService = new DoubanLoginService();
      this.showLoadingView();
      loginService.verifyLogin(albumInfo.SongID, "unlike_song", new DoubanLoginService.LoginCallback() {
         @Override
         public void onFailure(Throwable e) {
            if (NewPlayControlFragment.this.getActivity() != null) {
               NewPlayControlFragment.this.dismissLoadingView();
               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.removeCallbacksAndMessages((Object)null);
               }

               // Failure restores the liked icon so the screen matches the song's unchanged state.
               NewPlayControlFragment.this.updateFavoriteIcon(1);
               WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

         }

         @Override
         public void onSuccess() {
            if (NewPlayControlFragment.this.getActivity() != null) {
               NewPlayControlFragment.this.dismissLoadingView();
               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.removeCallbacksAndMessages((Object)null);
               }

               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.post(new Runnable() {
                     @Override
                     public void run() {
                        NewPlayControlFragment.this.updateFavoriteIcon(0);
                     }
                  });
               }

            }
         }
      });
   }

   /**
    * Shown only for the CAST medium, as "Casting" text with the sending app's name. An empty name
    * keeps the previous text but still shows the view.
    */
   private void updateCastingText(DeviceInfoExt deviceInfo) {
      if (this.appDisplayName != null) {
         if (!"CAST".equalsIgnoreCase(deviceInfo.getDlnaPlayMedium())) {
            this.appDisplayName.setVisibility(View.GONE);
            return;
         }

         String appName = deviceInfo.albumInfo.appDisplayName;
         // With no app name the previous text stays but the label is still made visible below.
         if (!TextUtils.isEmpty(appName)) {
            this.appDisplayName.setText(String.format(ThemeUtils.getLocalizedText("Casting__"), appName));
         }

         this.appDisplayName.setTextColor(ThemeColors.grayLabel);
         this.appDisplayName.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Despite the name, this deletes the album from the TuneIn stations and turns the icon off.
    * favoriteBySource calls it for TuneIn sources.
    */
   private void addAlbumToFavorites(AlbumInfo album) {
      this.actionHelper.deleteTuneInStation(album);
      this.updateFavoriteIcon(0);
   }

   /**
    * Posted to uiHandler, so queued calls run in order and are dropped by
    * removeCallbacksAndMessages(null). The logo drawable is set again each time, and isDolby only
    * picks its visibility.
    */
   private void updateDolbyLogo(DeviceInfoExt deviceInfo, boolean isDolby) {
      this.uiHandler.post(new Runnable() {
         @Override
         public void run() {
            if (NewPlayControlFragment.this.atmosIcon != null && deviceInfo != null) {
               NewPlayControlFragment.this.atmosIcon.setImageDrawable(ThemeUtils.getDrawableWithAlpha("dolby_logo_player", ThemeColors.whitePlain));
               if (isDolby) {
                  NewPlayControlFragment.this.atmosIcon.setVisibility(View.VISIBLE);
               } else {
                  NewPlayControlFragment.this.atmosIcon.setVisibility(View.GONE);
               }
            }

         }
      });
   }

   /**
    * Chooses the favorite action by media source. The default source and unrecognized sources
    * remove the album, Douban unlikes, TuneIn removes the station, bralaVio adds.
    */
   private void favoriteBySource(String src, AlbumInfo album, long trackId) {
      if (source.MediaSourceClassifier.isDefaultSource(src)) {
         this.removeAlbumFromFavorites(album);
      } else if (source.MediaSourceClassifier.isDouban(src)) {
         this.unlikeSong((DoubanAlbumInfo)album);
      } else if (source.MediaSourceClassifier.isTuneIn(src)) {
         this.addAlbumToFavorites(album);
      } else if (source.MediaSourceClassifier.isBralaVio(src)) {
         this.addToFavorites(trackId);
      } else {
         this.removeAlbumFromFavorites(album);
      }

   }

   /**
    * A null background or a missing button leaves the button unchanged.
    */
   private void setBackButtonBackground(Drawable background) {
      if (background != null) {
         if (this.backButton != null) {
            this.backButton.setBackground(background);
         }

      }
   }

   /**
    * bralaVio favorite by track id. It dismisses a loading view it does not show itself. Error sets
    * the icon off, success sets it on.
    */
   private void likeTrack(long trackId) {
      BralaVioApi.setFavorite(trackId, false, new BralaVioCallback() {
         @Override
         public void onError(Throwable e) {
            NewPlayControlFragment.this.dismissLoadingView();
            NewPlayControlFragment.this.setFavoriteIcon(false);
            WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
         }

         @Override
         public void onSuccess() {
            NewPlayControlFragment.this.dismissLoadingView();
            WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_collect_success"));
            NewPlayControlFragment.this.setFavoriteIcon(true);
         }
      });
   }

   /**
    * Index order: 0 favourite (favoriteButton2), 1 song list, 2 play mode (plus "more" under
    * coreA), 3 previous, 4 play, 5 next. A shorter array sets only the first entries, and null or
    * empty does nothing. {false, true, false, true, true, true} turns favourite and mode off and
    * the rest on. Afterwards an open volume panel hides previous, next, the seek bar and the time
    * labels, and a closed one shows them.
    */
   private void updateControlsEnabled(boolean[] enabled) {
      if (enabled != null && enabled.length != 0) {
         int count = enabled.length;

         for(int i = 0; i < count; ++i) {
            if (i == 0) {
               this.favoriteButton2.setEnabled(enabled[0]);
            } else if (i == 1) {
               this.equalizerButtonView.setEnabled(enabled[1]);
            } else if (i == 2) {
               this.favoriteButton.setEnabled(enabled[2]);
               if (FeatureFlags.coreA) {
                  this.favoriteAltButton.setEnabled(enabled[2]);
               }
            } else if (i == 3) {
               this.extraButton.setEnabled(enabled[3]);
            } else if (i == 4) {
               this.infoButton.setEnabled(enabled[4]);
            } else if (i == 5) {
               this.menuButton.setEnabled(enabled[5]);
            }
         }

         // Under coreA, enabled state also drives visibility. A disabled favourite is removed from
         // the layout and a disabled list button keeps its space. coreJ hides the favourite
         // completely and removes the mode and "more" buttons when they are disabled.
         if (FeatureFlags.coreA) {
            this.favoriteButton2.setVisibility(this.favoriteButton2.isEnabled() ? View.VISIBLE : View.GONE);
            this.equalizerButtonView.setVisibility(this.equalizerButtonView.isEnabled() ? View.VISIBLE : View.INVISIBLE);
            if (FeatureFlags.coreJ) {
               this.favoriteButton2.setVisibility(View.GONE);
               this.favoriteButton.setVisibility(this.favoriteButton.isEnabled() ? View.VISIBLE : View.GONE);
               this.favoriteAltButton.setVisibility(this.favoriteAltButton.isEnabled() ? View.VISIBLE : View.GONE);
            }
         }

         // The open volume panel covers the transport row, so the views it would overlap are
         // hidden but keep their space.
         if (this.canShowVolume()) {
            this.extraButton.setVisibility(View.INVISIBLE);
            this.menuButton.setVisibility(View.INVISIBLE);
            this.progressSeekBar.setVisibility(View.INVISIBLE);
            if (this.currentTimeText != null) {
               this.currentTimeText.setVisibility(View.INVISIBLE);
            }

            if (this.albumText != null) {
               this.albumText.setVisibility(View.INVISIBLE);
            }
         } else {
            this.extraButton.setVisibility(View.VISIBLE);
            this.menuButton.setVisibility(View.VISIBLE);
            this.progressSeekBar.setVisibility(View.VISIBLE);
            if (this.currentTimeText != null) {
               this.currentTimeText.setVisibility(View.VISIBLE);
            }

            if (this.albumText != null) {
               this.albumText.setVisibility(View.VISIBLE);
            }
         }
      }

   }

    /**
     * Tints the collapse icon for normal and pressed states. coreA uses the muzo2 drawable, and
     * altAccent switches to the white and muted pair.
     */
    private void updateCollapseIcon() {
        if (collapseButton != null) {
            int d = FeatureFlags.coreA ? R.drawable.select_playcontroll_view_collapse_muzo2
                    : R.drawable.select_playcontroll_view_collapse;
            Drawable collapseIcon = resources.getDrawable(d);
            Drawable drawable = ThemeUtils.mutateDrawable(collapseIcon);

            int secondaryTint = getSecondaryTint();
            int accentSecondary = ThemeColors.grayLabel;

            if (FeatureFlags.altAccent) {
                secondaryTint = ThemeColors.whiteTop;
                accentSecondary = ThemeColors.grayMuted;
            }

            ColorStateList colors = ThemeUtils.createPressedColorList(secondaryTint,
                    accentSecondary);
            if (colors != null) {
                drawable = ThemeUtils.tintDrawable(drawable, colors);
            }

            setCollapseBackground(drawable);
        }
    }

    /**
     * Chooses the favourite icon for the current track. Prime makes the favourite invisible,
     * Douban reads Songlike, cloud-favourite sources ask BralaVioApi, and other sources check the
     * local store. A disabled favourite button shows the "none" icon.
     */
    private void updateFavoriteState(DeviceInfoExt info) {
        String source = info.getDlnaTrackSource();
        // Prime is tested with contains, so any source holding "Prime" only hides the favourite.
        if (source.contains("Prime")) {
            updateRepeatIconVisibility(0);
            return;
        } else if (MediaSourceClassifier.isDouban(source)) {
            AlbumInfo albumInfo = info.albumInfo;
            if (!(albumInfo instanceof DoubanAlbumInfo)) {
                return;
            }
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) albumInfo;

            // Songlike "1" shows favourite and "0" shows not favourite. Any other value leaves the
            // icon unchanged.
            if (favoriteButton2.isEnabled()) {
                if (doubanAlbumInfo.Songlike.trim().equals("1")) {
                    updateFavoriteIcon(1);
                } else if (doubanAlbumInfo.Songlike.trim().equals("0")) {
                    updateFavoriteIcon(0);
                }
            } else {
                updateFavoriteIcon(-1);
            }
        } else {
            // For these sources the answer comes back asynchronously from checkTrackInPlaylist, so
            // the icon changes later.
            if (MediaSourceClassifier.hasCloudFavorites(source)) {
                checkTrackInPlaylist(source, info.albumInfo.song_id);
                return;
            }

            String uri = info.getDlnaTrackURI();
            AlbumInfo ai = null;

            // Writes the current URI into the shared album info before the lookup, so the store
            // compares the track actually playing.
            ai = info.albumInfo;
            ai.playUri = uri;

            boolean favorite = false;
            if (MediaSourceClassifier.isTuneIn(source))
                favorite = actionHelper.hasTuneInStation(ai);
            else
                favorite = actionHelper.hasFavorite(ai);

            if (favoriteButton2.isEnabled()) {
                if (favorite) {
                    updateFavoriteIcon(1);
                } else {
                    updateFavoriteIcon(0);
                }
            } else {
                updateFavoriteIcon(-1);
            }
        }
    }

    /**
     * Under coreA a grouped device shows getHardwareMode() instead of the device's own volume.
     * Without a DeviceProperty the bar is left unchanged.
     */
    private void updateVolume(DeviceInfoExt info) {
        if (volumeSeekBar != null) {
            if (FeatureFlags.coreA) {
                DeviceProperty curItem = getDeviceProperty();
                if (curItem == null)
                    return;
                List<DeviceItem> groups = SlaveListDeviceManager.getInstance().getGroupDevicesOf(
                        curItem.uuid);
                // Grouped devices take their shown value from getHardwareMode instead of the
                // device's current volume.
                if (groups != null && groups.size() > 0) {
                    volumeSeekBar.setProgress(getHardwareMode());
                } else
                    volumeSeekBar.setProgress(info.getDlnaCurrentVolume());
            } else
                volumeSeekBar.setProgress(info.getDlnaCurrentVolume());
        }
    }

    private void setCollapseBackground(Drawable drawable) {
        if (drawable == null)
            return;
        if (collapseButton == null)
            return;
        collapseButton.setBackground(drawable);
    }

    /**
     * Calls BralaVioApi.removeFavorite for the track. Both results turn the icon off and clear the
     * loading view, and only an error shows a toast.
     */
    private void addToFavorites(long trackID) {
        BralaVioApi.removeFavorite(trackID, false, new BralaVioCallback() {
            @Override
            public void onError(Throwable e) {
                NewPlayControlFragment.this.dismissLoadingView();
                setFavoriteIcon(false);
                WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                NewPlayControlFragment.this.dismissLoadingView();
                setFavoriteIcon(false);
            }
        });
    }

    /**
     * 在歌曲播放时显示收藏等状态
     */
    private void setFavoriteIcon(final boolean isFavorite) {
        if (uiHandler == null)
            return;

        // Posted rather than applied directly because callers include BralaVio callbacks.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                // coreA swaps in the muzo2 hearts. Mode 1 draws the heart untinted and mode 0 with
                // the secondary tint, through setFavoriteDrawable.
                int selected = R.drawable.icon_favorite_p;
                int unselected = R.drawable.icon_favorite_f;

                if (FeatureFlags.coreA) {
                    selected = R.drawable.icon_favorite_p_muzo2;
                    unselected = R.drawable.icon_favorite_f_muzo2;
                }

                if (isFavorite)
                    setIconResource(selected, 1);
                else
                    setIconResource(unselected, 0);
            }
        });
    }

    /**
     * Only sets the flag that updateProgress checks before moving the thumb.
     */
    private void setFavoriteState(boolean isFavorite) {
        favoriteState = isFavorite;
    }

    /**
     * Fill colour for the volume and progress bars. altPalette uses the bright accent.
     */
    private int getPrimaryTint() {
        return FeatureFlags.altPalette ? ThemeColors.accentBright
                : ThemeColors.accentTertiary;
    }

    /**
     * Ids of zero or below are ignored before the drawable lookup.
     */
    private void setIconResource(int resId, int mode) {
        if (resId <= 0)
            return;
        setFavoriteDrawable(resId, mode);
    }

    private int getSecondaryTint() {
        return FeatureFlags.altPalette ? ThemeColors.whiteTop2
                : ThemeColors.whitePlain;
    }

    /**
     * Always draws into favoriteButton2. Mode -1 tints with grayLabel, mode 0 with the secondary
     * tint, and any other mode keeps the drawable's own colours.
     */
    private void setFavoriteDrawable(int resId, int mode) {
        if (resId <= 0)
            return;

        Drawable drawable = resources.getDrawable(resId);
        if (drawable == null)
            return;

        drawable = ThemeUtils.mutateDrawable(drawable);
        if (drawable == null)
            return;

        // colorRes -1 means no tint, which is how mode 1 shows the selected heart in its own
        // colours.
        int colorRes = -1;
        if (mode == -1)
            colorRes = ThemeColors.grayLabel;
        else if (mode == 0)
            colorRes = getSecondaryTint();

        if (colorRes != -1)
            drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable,
                    colorRes);

        if (drawable != null)
            favoriteButton2.setImageDrawable(drawable);
    }

    /**
     * 通过SharedPreferences获取数据的公共方法
     */
    private String getPrimeConfigString(String key) {
        SharedPreferences sp = null;
        // Returns "" when the fragment is detached or the key is absent.
        if (getActivity() != null) {
            sp = getActivity().getSharedPreferences("PrimeMusicConfig", Context.MODE_PRIVATE);
            return sp.getString(key, "");
        }
        return "";
    }

    // 播放音源后缀
    private void updateQualityBadge(DeviceInfoExt dlnaStatus) {
        if (listIcon == null || dlnaStatus == null)
            return;

        String source = dlnaStatus.getDlnaTrackSource();
        if (StringUtils2.isBlank(source)) {
            listIcon.setVisibility(View.GONE);
            return;
        }

        boolean validAudio = false;
        if (source.contains("Deezer")) {
            if (dlnaStatus.albumInfo instanceof DeezerAlbumInfo) {
                DeezerAlbumInfo info = (DeezerAlbumInfo) dlnaStatus.albumInfo;
                // Either the numeric quality or the text label is enough to show the badge.
                validAudio = info.quality == 4 || "lossless".equalsIgnoreCase(info.actualQuality);
            }
        }
        if (!validAudio) {
            listIcon.setVisibility(View.GONE);
            return;
        }

        rootView.findViewById(R.id.rl_source);
        listIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 根据playing source， 获取播放图表
     *
     * @param dlnaStatus 播放状态对象
     */
    private int getSourceIconRes(DeviceInfoExt dlnaStatus) {
        int iconRes = R.drawable.icon_source_type_dlna;
        String dlnaTrackSource = dlnaStatus.getDlnaTrackSource();
        String dlnaMediaSource = dlnaStatus.getDlnaPlayMedium();
        // A null track source stops here with the DLNA icon, before any medium check.
        if (dlnaTrackSource == null) return iconRes;
        // Order matters: a source is matched against these tests from top to bottom, and the first
        // one it contains decides.
        if (dlnaTrackSource.contains("_RemoteLocal"))
            iconRes = R.drawable.icon_source_type_phone;
        else if (dlnaTrackSource.contains("Samba"))
            iconRes = R.drawable.icon_source_type_samba;
        else if (dlnaTrackSource.contains("USBDiskQueue"))
            iconRes = R.drawable.icon_source_type_usb;
        else if (dlnaTrackSource.contains("MyFavouriteQueue")) {
            // keeps the default DLNA icon
        } else if (dlnaTrackSource.equalsIgnoreCase("RadioNet"))
            iconRes = R.drawable.sourcemanage_sourcehome_025_selected;
        else if (dlnaTrackSource.contains(SourceTypes.PRIMARY_SERVICE) || dlnaTrackSource.contains(SourceTypes.SECONDARY_SERVICE))
            iconRes = R.drawable.sourcemanage_sourcehome_004_selected;
        else if (dlnaTrackSource.contains("TuneIn"))
            iconRes = R.drawable.tunein_logo;
        else if (dlnaTrackSource.contains("bralaVio"))
            iconRes = R.drawable.sourcemanage_sourcehome_018_selected;
        else if (dlnaTrackSource.contains("Douban"))
            iconRes = R.drawable.sourcemanage_sourcehome_007_selected;
        else if (dlnaTrackSource.contains("Pandora")) {
            iconRes = R.drawable.sourcemanage_sourcehome_005_selected;
            if (dlnaMediaSource != null) {
                String upperMediaString = dlnaMediaSource.toUpperCase();
                if (upperMediaString.equals("ALEXA_PANDORA"))
                    iconRes = R.drawable.sourcemanage_sourcehome_pandora_026;
            }
        } else if (dlnaTrackSource.contains("Ximalaya"))
            iconRes = R.drawable.sourcemanage_sourcehome_009_selected;
        else if (dlnaTrackSource.toUpperCase().contains("SPOTIFY"))
            iconRes = R.drawable.spotify_logo;
        else if (dlnaTrackSource.contains("jalsaLin"))
            iconRes = R.drawable.sourcemanage_sourcehome_008_selected;
        else if (MediaSourceClassifier.isQQMusic(dlnaTrackSource))
            iconRes = R.drawable.sourcemanage_sourcehome_012_selected;
        else if (dlnaTrackSource.contains("Qingtingfm"))
            iconRes = R.drawable.sourcemanage_sourcehome_011_selected;
        else if (dlnaTrackSource.contains("QPLAY"))
            iconRes = R.drawable.sourcemanage_sourcehome_012_selected;
        else if (dlnaTrackSource.contains("QQFM"))
            iconRes = R.drawable.sourcemanage_sourcehome_015_selected;
        else if (dlnaTrackSource.contains("Tidal"))
            iconRes = R.drawable.sourcemanage_sourcehome_013_selected;
        else if ("TIDAL_CONNECT".equalsIgnoreCase(dlnaMediaSource)) {
            // Found by drawable name. If no such drawable exists, setTintedBackground gets a value
            // of zero or below and does nothing.
            iconRes = ResourceLookup.getDrawableId("tidal_connect");
        } else if (dlnaTrackSource.contains("Rhapsody"))
            iconRes = R.drawable.sourcemanage_sourcehome_016_selected;
        else if (dlnaTrackSource.contains("AldiLife"))
            iconRes = R.drawable.sourcemanage_sourcehome_aldi_selected;
        else if (dlnaTrackSource.contains("Veltabex")) {
            iconRes = R.drawable.sourcemanage_sourcehome_022_selected;
        } else if (dlnaTrackSource.contains("Deezer")) {
            iconRes = FeatureFlags.coreJ ? R.drawable.playview_source_deezer_new
                    : R.drawable.playview_source_deezer;
        } else if (dlnaTrackSource.contains("Roon")) {
            iconRes = R.drawable.sourcemanage_sourcehome_053_default;
        } else if (dlnaTrackSource.contains("IxsaVex")) {
            iconRes = R.drawable.sourcemanage_sourcehome_049;
        } else if (dlnaTrackSource.contains("CalmRadio")) {
            iconRes = R.drawable.sourcemanage_sourcehome_050_default;
        } else if (dlnaTrackSource.contains("SoundCloud")) {
            iconRes = R.drawable.sourcemanage_sourcehome_051_default;
        } else if (dlnaStatus.isRadioParadise()) {
            iconRes = R.drawable.sourcemanage_sourcehome_052_default;
        } else if (dlnaStatus.isSoundtrack()) {
            iconRes = R.drawable.sourcemanage_sourcehome_056_default;
        } else if (dlnaTrackSource.contains("Prime")) {
            iconRes = FeatureFlags.coreJ ? R.drawable.prime_music_icon_muzo2
                    : R.drawable.prime_music_icon;
        } else if ("CAST".equalsIgnoreCase(dlnaMediaSource)) {
            iconRes = R.drawable.icon_source_type_chromecast;
        } else if ("SQUEEZELITE".equalsIgnoreCase(dlnaMediaSource)) {
            iconRes = R.drawable.sourcemanage_sourcehome_055_default;

        } else {
            // Any unknown but non-empty source keeps the DLNA icon. Only a blank source is judged
            // by its medium.
            if (dlnaTrackSource.trim().length() != 0)
                iconRes = R.drawable.icon_source_type_dlna;
            else {
                // Here the medium decides. Some media are compared exactly and others after
                // upper-casing, and a medium that matches nothing keeps the DLNA icon.
                if (dlnaMediaSource.equals("AIRPLAY")
                        || dlnaMediaSource.equalsIgnoreCase("ROON"))
                    iconRes = R.drawable.icon_source_type_airplay;
                else if (dlnaMediaSource.equals("BLUETOOTH"))
                    iconRes = R.drawable.icon_source_type_bt;
                else if (dlnaMediaSource.equals("LINE-IN")) {
                    DeviceItem currentItem = WAApplication.sInstance.currentDevice;
                    if (currentItem != null && DeviceProperty.isWiiMNotMiniDevice(currentItem.project)) {
                        iconRes = R.drawable.icon_menu_pro_line_in;
                    } else
                        iconRes = R.drawable.icon_menu_interf_bp;
                } else if (dlnaMediaSource.equals("SECORD_LINEIN"))
                    iconRes = FeatureFlags.coreA ? R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2
                            : R.drawable.sourcemanage_sourcehome_linein2_selected;
                else if (dlnaMediaSource.toUpperCase().equals("FM"))
                    iconRes = R.drawable.sourcemanage_sourcehome_radio_selected;
                else if (dlnaMediaSource.equals("SONGLIST-LOCAL_TF"))
                    iconRes = R.drawable.icon_source_type_usb;
                else if (dlnaMediaSource.equals("OPTICAL")
                        || dlnaMediaSource.equals("SECOND_OPTICAL"))
                    iconRes = R.drawable.icon_optical_in;
                else if (dlnaMediaSource.toUpperCase().equals("UDISK")
                        || dlnaMediaSource.toUpperCase().equals("EXTERNAL_USB"))
                    iconRes = R.drawable.icon_source_type_usb;
                else if (dlnaMediaSource.toUpperCase().equals("EXTERNAL_TFCARD"))
                    iconRes = R.drawable.icon_menu_tf_pressed;
                else if (dlnaMediaSource.toUpperCase().equals("SPOTIFY"))
                    iconRes = R.drawable.spotify_logo;
                else if (MediaSourceClassifier.isAliRpc(dlnaMediaSource))
                    iconRes = R.drawable.icon_source_type_alirpc;
                else if (dlnaMediaSource.toUpperCase().equals("ALEXA_PANDORA"))
                    iconRes = R.drawable.sourcemanage_sourcehome_pandora_026;
                else if (dlnaMediaSource.toUpperCase().equals("RCA"))
                    iconRes = R.drawable.sourcemanage_sourcehome_rca;
                else if (dlnaMediaSource.toUpperCase().equals("CO_AXIAL") || dlnaMediaSource
                        .toUpperCase().equals("SECOND_CO_AXIAL"))
                    iconRes = R.drawable.sourcemanage_sourcehome_037_selected;
                else if (dlnaMediaSource.toUpperCase().equals("XLR"))
                    iconRes = R.drawable.sourcemanage_sourcehome_035_selected;
                else if (dlnaMediaSource.toUpperCase().equals("HDMI")) {
                    if (getCurrentDeviceItem() != null && DeviceProperty.SpeakerModelMatcher.isC20(getCurrentDeviceItem().project))
                        iconRes = R.drawable.sourcemanage_sourcehome_043_selected_muzo2;
                    else
                        iconRes = R.drawable.sourcemanage_sourcehome_043_selected;
                } else if (dlnaMediaSource.toUpperCase().equals("CD"))
                    iconRes = R.drawable.sourcemanage_sourcehome_047_selected;
                else if (dlnaMediaSource.toUpperCase().equals("PHONO"))
                    iconRes = R.drawable.sourcemanage_sourcehome_049_selected;
                else if (dlnaMediaSource.toUpperCase().equals("TV"))
                    iconRes = R.drawable.sourcemanage_sourcehome_tv;
                else if (dlnaMediaSource.toUpperCase().equals("ARC"))
                    iconRes = R.drawable.selector_icon_menu_arc;
            }
        }
        return iconRes;
    }

    /**
     * Tints a mutated copy of the drawable with pressed-state colours and puts it on view. Views
     * other than the list and mode buttons get the accent colour, or greenMuted when disabled.
     * Under coreA, the "more", mode and volume buttons are tinted again with white and muted, or
     * volumeGray when disabled. A bad id or a null view does nothing.
     */
    private void setTintedIcon(int drawableId, ImageView view) {
        if (drawableId <= 0)
            return;
        if (view == null)
            return;
        Drawable drawable = resources.getDrawable(drawableId);
        if (drawable == null)
            return;

        drawable = ThemeUtils.mutateDrawable(drawable);
        if (drawable == null)
            return;

        // The list and mode buttons skip this general tint. The mode button gets its own only when
        // disabled under coreA.
        if (view != equalizerButtonView && view != favoriteButton) {
            int primaryTint = ThemeColors.accentSecondary;
            int secondaryTint = ThemeColors.greenMuted;
            ColorStateList colors = ThemeUtils.createPressedColorList(
                    view.isEnabled() ? primaryTint
                            : ThemeColors.greenMuted, secondaryTint);
            if (colors != null) {
                drawable = ThemeUtils.tintDrawable(drawable, colors);
            }
        }

        // Under coreA this second tint is applied after the general one.
        if (FeatureFlags.coreA) {
            if (view == favoriteAltButton) {
                int primaryTint = ThemeColors.whiteTop;
                int secondaryTint = ThemeColors.grayMuted;
                if (!view.isEnabled()) {
                    primaryTint = ThemeColors.volumeGray;
                    secondaryTint = primaryTint;
                }
                ColorStateList colors = ThemeUtils.createPressedColorList(
                        primaryTint, secondaryTint);
                if (colors != null) {
                    drawable = ThemeUtils.tintDrawable(drawable, colors);
                }
            } else if (view == favoriteButton) {
                if (!view.isEnabled()) {
                    int primaryTint = ThemeColors.volumeGray;
                    int secondaryTint = primaryTint;

                    ColorStateList colors = ThemeUtils.createPressedColorList(
                            primaryTint, secondaryTint);
                    if (colors != null) {
                        drawable = ThemeUtils.tintDrawable(
                                drawable, colors);
                    }
                }
            } else if (view == coverArtView) {
                int primaryTint = ThemeColors.whiteTop;
                int secondaryTint = ThemeColors.grayMuted;
                if (!view.isEnabled()) {
                    primaryTint = ThemeColors.volumeGray;
                    secondaryTint = primaryTint;
                }
                ColorStateList colors = ThemeUtils.createPressedColorList(
                        primaryTint, secondaryTint);
                if (colors != null) {
                    drawable = ThemeUtils.tintDrawable(
                            drawable, colors);
                }
            }
        }

        if (drawable != null) {
            view.setImageDrawable(drawable);
        }

    }

    /**
     * Sets the favourite icon from whether trackId appears in the BralaVio favourites, compared as
     * text. An error, an empty list or no match shows the icon off. source is not read.
     */
    private void checkTrackInPlaylist(String source, final long trackId) {
        BralaVioApi.loadFavorites(new PlayListCallback() {
            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                setFavoriteIcon(false);
            }

            @Override
            public void onSuccess(LPPlayMusicList playlist) {
                dismissLoadingView();
                if (playlist != null && playlist.getList() != null && !playlist.getList().isEmpty()) {
                    for (LPPlayItem item : playlist.getList()) {
                        // The id is compared as text, so track 1234 matches "1234".
                        if (item != null && !TextUtils.isEmpty(item.getTrackId())
                                && item.getTrackId().equals(String.valueOf(trackId))) {
                            setFavoriteIcon(true);
                            return;
                        }
                    }
                }
                setFavoriteIcon(false);
            }
        });
    }

    /**
     * Only for coreJ. Redraws the "more" icon using the button's current enabled state, so it must
     * run after that state is set.
     */
    private void updateMoreButton() {
        if (FeatureFlags.coreJ && bubbleToggleButton != null) {
            Drawable drawable = MediaInfoHolder.resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

            int color1 = ThemeColors.whiteTop;
            int color2 = ThemeColors.grayMuted;

            ColorStateList colors = ThemeUtils.createPressedColorList(
                    bubbleToggleButton.isEnabled() ? color1 : ThemeColors.volumeGray, color2);

            if (colors != null)
                drawable = ThemeUtils.tintDrawable(drawable, colors);

            bubbleToggleButton.setImageDrawable(drawable);
        }
    }

    /**
     * Seeking is blocked only on the "STATION-NETWORK" medium: a freemium "Deezer" track, or a
     * "Deezer2" track whose behavior says seek is disabled. Every other case returns false.
     */
    private boolean isSeekDisabled(DeviceInfoExt dlnaStatus) {
        if (dlnaStatus != null) {
            if ("STATION-NETWORK".equalsIgnoreCase(dlnaStatus.getDlnaPlayMedium())) {
                if (dlnaStatus.albumInfo != null) {
                    if ("Deezer".equalsIgnoreCase(dlnaStatus.getDlnaTrackSource())
                            && dlnaStatus.albumInfo.isFreemium()) {
                        return true;
                    }

                    if ("Deezer2".equalsIgnoreCase(dlnaStatus.getDlnaTrackSource())) {
                        GuiBehavior behavior = dlnaStatus.albumInfo.behavior;
                        if (behavior != null) {
                            if (dlnaStatus.albumInfo.behavior.getSeek() != null) {
                                return !dlnaStatus.albumInfo.behavior.getSeek().getEnabled();
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * True with no device data and for Radio Paradise, control-restricted and cloud-favourite
     * sources. setCurrentTime leaves the label alone in those cases.
     */
    private boolean shouldHideControls() {
        DeviceInfoExt dlnaStatus = getDeviceInfoExt();
        return dlnaStatus == null || dlnaStatus.isRadioParadise() || MediaSourceClassifier.isControlRestricted(getDeviceInfoExt().getDlnaTrackSource()) || MediaSourceClassifier.hasCloudFavorites(getDeviceInfoExt().getDlnaTrackSource());
    }

    /**
     * menuButton is the next button.
     */
    private void setListIcon(int drawableId) {
        setTintedIcon(drawableId, menuButton);
    }

    /**
     * Clears the transition background that "TRANSITIONING" leaves behind before setting the new
     * icon.
     */
    private void setSourceIcon(int drawableId) {
        if (infoButton != null) {
            infoButton.setBackground(null);
        }
        setTintedIcon(drawableId, infoButton);
    }

    /**
     * favoriteButton is the play-mode or stop button.
     */
    private void setPrimaryIcon(int drawableId) {
        setTintedIcon(drawableId, favoriteButton);
    }

    // Shows the play mode icon; unknown modes fall back to list loop.
    private void updatePlayModeIcon(DeviceInfoExt dif) {
        if (favoriteButton == null) {
            return;
        }
        int mode = dif.getDlnaPlayMode();
        switch (mode) {
            case 0:
                if (FeatureFlags.coreA)
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                else
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtlooplist_main);
                break;
            case 1:
                if (FeatureFlags.coreA)
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtloopsingle_main_muzo2);
                else
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtloopsingle_main);
                break;
            case 2: {
                if (FeatureFlags.coreA)
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                else
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtshuffle_main);
            }
            break;

            case 3: {
                // Mode 3 is rewritten locally to 2 and shown as shuffle, so later reads see 2.
                dif.setDlnaPlayModeByLocal(2);
                if (FeatureFlags.coreA)
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                else
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtshuffle_main);
            }
            break;
            // Mode 4 always uses the non-muzo2 default icon.
            case 4:
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtdefault_main);
                break;
            // Any other mode is stored locally as 0 and shown as list loop.
            default: {
                dif.setDlnaPlayModeByLocal(0);
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtlooplist_main);
            }
            break;
        }
    }

    // Uses the first swatch found as background color, else the theme's gray.
    private void applyPaletteBackground(PaletteBuilder pb) {
        PaletteBuilder.PaletteSwatch vmp = pb.getPrimarySwatch();
        PaletteBuilder.PaletteSwatch vop = pb.getSecondarySwatch();
        PaletteBuilder.PaletteSwatch vdp = pb.getTertiarySwatch();
        PaletteBuilder.PaletteSwatch vdmp = pb.getQuaternarySwatch();

        // -1 marks "no swatch found", so a swatch whose colour equals -1 also gets the gray
        // fallback.
        int bgColor = -1;
        if (vmp != null) {
            bgColor = vmp.getColor();
        } else if (vop != null) {
            bgColor = vop.getColor();
        } else if (vdp != null) {
            bgColor = vdp.getColor();
        } else if (vdmp != null) {
            bgColor = vdmp.getColor();
        }

        if (bgColor != -1 && backgroundView != null) {
            backgroundView.setBackgroundColor(bgColor);
        } else if (backgroundView != null) {
            backgroundView.setBackgroundColor(ThemeColors.grayLabel);
        }

        // Set gradient overlay
        if (albumImage != null) {
            albumImage.setImageResource(R.drawable.play_vew_shadow_percent);
        }
    }

    private void setModeIcon(int resId) {
        setTintedIcon(resId, favoriteButton);
    }

    /**
     * Runs for the favourite heart. It needs a title or a track URI, and writes the URI into the
     * album info first. The source picks the path: checked sources toggle when allowed and toast
     * otherwise, Douban likes or asks to unlike, TuneIn toggles the station, song-id sources check
     * BralaVio behind a loading view, and everything else toggles the local favourite.
     */
    private void onFavoriteClick() {
        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null) {
            return;
        }

        AlbumInfo info = dif.albumInfo;
        String trackUri = dif.getDlnaTrackURI();
        // With neither a title nor a URI there is nothing to store, so the tap is ignored.
        if (TextUtils.isEmpty(info.title) && TextUtils.isEmpty(trackUri))
            return;

        String source = dif.getDlnaTrackSource();
        info.playUri = trackUri;
        // Sources that need this check either toggle the local favourite or only show the "cannot
        // be added" toast.
        if (MediaSourceClassifier.needsFavoriteCheck(source)) {

            if (MediaSourceClassifier.isFavoriteAllowed(source)) {
                toggleFavorite(source, info);
            } else {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (MediaSourceClassifier.isDoubanSource(source)) {
            // Douban acts only while the favourite is enabled. A Songlike of "1" goes to the
            // unlike path, "0" likes, and any other value does nothing.
            if (!(info instanceof DoubanAlbumInfo)) return;

            DoubanAlbumInfo dai = (DoubanAlbumInfo) info;
            String songLike = dai.Songlike;
            if (favoriteButton2.isEnabled()) {
                if (songLike.trim().equals("1"))
                    favoriteBySource(source, dai, 0L);
                else if (songLike.trim().equals("0"))
                    likeSong(dai);
            }
        } else if (MediaSourceClassifier.isTuneInSource(source)) {

            // Tags the album as TuneIn before the station store sees it.
            info.sourceType = "TuneIn";
            addFavoriteBySource(source, info);

        } else if (MediaSourceClassifier.isSongIdSource(source)) {

            // The loading view is dismissed by whichever BralaVio callback finishes the chain.
            showLoadingView();
            addToFavorites(source, info.song_id);
        } else {

            // Any source not matched above toggles the local favourite.
            toggleFavorite(source, info);
        }
    }

    /** The speaker's output changed: the output shown is read again. */
    private void handleAudioOutputEvent(AudioOutputEvent audioOutputEvent) {
        refreshAudioOutputMode();
    }

    // An enabled icon is tinted with the accent color, else it gets the default tint.
    private void setModeIcons(int id1, boolean enable1, int id2, boolean enable2) {
        if (enable1 && favoriteButton.isEnabled()) {
            int tint = ThemeColors.accentTertiary;
            Drawable d = resources.getDrawable(id1);
            d = ThemeUtils.applyAlphaToDrawable(d, tint);
            favoriteButton.setImageDrawable(d);
        } else {
            setTintedIcon(id1, favoriteButton);
        }

        if (enable2 && favoriteAltButton.isEnabled()) {
            int tint = ThemeColors.accentTertiary;
            Drawable d = resources.getDrawable(id2);
            d = ThemeUtils.applyAlphaToDrawable(d, tint);
            favoriteAltButton.setImageDrawable(d);
        } else {
            setTintedIcon(id2, favoriteAltButton);
        }

    }

    /**
     * Next track. For Deezer on "STATION-NETWORK" a tap is ignored while transitioning. "Deezer2"
     * follows the behavior's next flag: disabled with a message opens the subscribe dialog with
     * that message, otherwise it skips, and a missing behavior or next does nothing. Other Deezer
     * tracks with a skiplimit above 0 get the subscribe dialog. Everything else just calls next.
     */
    private void onNextClick() {
        DeviceItem curItem = getCurrentDeviceItem();
        if (curItem == null) {
            Logger.e("AUDIO-UI", "NewPlayControlFragment ClickNextBtn currentDeviceItem is null.");
            return;
        }
        DeviceInfoExt dif = curItem.devInfoExt;
        if (dif == null) {
            Logger.e("AUDIO-UI", "NewPlayControlFragment ClickNextBtn devInfoExt is null.");
            return;
        }

        String currentSource = dif.getDlnaTrackSource();
        // Deezer is matched by substring, so both "Deezer" and "Deezer2" enter here.
        if (currentSource.contains("Deezer")) {
            String playMedium = dif.getDlnaPlayMedium();
            if (playMedium.equals("STATION-NETWORK")) {
                if ("TRANSITIONING".equals(dif.getDlnaPlayStatus())) return;
                // The exact "Deezer2" source takes its skip permission from the server's behavior
                // rather than a skip counter.
                if ("Deezer2".equals(currentSource)) {
                    AlbumInfo albumInfo = dif.albumInfo;
                    if (albumInfo != null) {
                        GuiBehavior guiBehavior = albumInfo.behavior;
                        if (guiBehavior != null && guiBehavior.getNext() != null) {
                            GuiBehavior.EnabledBean next = dif.albumInfo.behavior.getNext();
                            // A disabled next with a message offers a subscription. A disabled
                            // next without a message still skips.
                            if (!next.getEnabled() && !TextUtils.isEmpty(next.getMessage())) {
                                showSubscribeDialog(next.getMessage());
                            } else {
                                DeviceService ds =
                                        WAApplication.sInstance
                                                .getActiveServiceProvider();
                                if (ds == null) {
                                    Logger.e("AUDIO-UI", "NewPlayControlFragment ClickNextBtn provider is null.");
                                    return;
                                }
                                ds.next();
                            }
                        }
                    }
                } else {
                    // Album info that is not DeezerAlbumInfo leaves the tap without any action.
                    if ((dif).albumInfo instanceof DeezerAlbumInfo) {
                        DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) (dif).albumInfo;
                        Logger.e("AUDIO-UI", "Deezer skiplimit:" + deezerAlbumInfo.skiplimit);

                        // Any positive skiplimit blocks the skip and shows the default subscribe
                        // text.
                        if (deezerAlbumInfo.skiplimit > 0) {
                            showSubscribeDialog("");
                        } else {
                            DeviceService ds =
                                    WAApplication.sInstance
                                            .getActiveServiceProvider();
                            if (ds == null) {
                                Logger.e("AUDIO-UI", "NewPlayControlFragment ClickNextBtn provider is null.");
                                return;
                            }
                            ds.next();
                        }
                    }
                }
            } else {

                DeviceService ds =
                        WAApplication.sInstance
                                .getActiveServiceProvider();
                if (ds == null) {
                    Logger.e("AUDIO-UI", "NewPlayControlFragment ClickNextBtn provider is null.");
                    return;
                }
                ds.next();
            }
        } else {
            DeviceService ds =
                    WAApplication.sInstance
                            .getActiveServiceProvider();
            if (ds == null) {
                Logger.e("AUDIO-UI", "NewPlayControlFragment ClickNextBtn provider is null.");
                return;
            }
            ds.next();
        }

    }

    private void setOutputModeTitle(AudioOutputModeAsActive modeAsActive) {
        audioModeView.setText(modeAsActive.title());
    }

    /**
     * Draws shuffle on favoriteButton and repeat on favoriteAltButton; an icon marked true is
     * shown in the accent colour. From UPnP 1005 on: 0 accents list loop, 1 single loop, 2 shuffle
     * and list loop, 3 shuffle only, 4 neither, 5 shuffle and single loop. Older devices lack 1
     * and 5. Unknown modes are stored locally as 0.
     */
    private void updateModeIcons(DeviceInfoExt dif) {
        if (favoriteButton == null || favoriteAltButton == null) {
            return;
        }

        int defaultIcon = R.drawable.icon_playtrl_cvtshuffle_spotify;
        int loopDrawable = R.drawable.icon_playtrl_cvtlooplist_spotify;
        int loopSingleDrawable = R.drawable.icon_playtrl_cvtloopsingle_spotify;

        int activeDrawable = R.drawable.icon_playtrl_cvtlooplist;
        int disableDrawable = R.drawable.icon_playtrl_cvtshuffle;

        if (FeatureFlags.coreA) {
            defaultIcon = R.drawable.icon_playtrl_cvtshuffle_spotify_muzo2;
            loopDrawable = R.drawable.icon_playtrl_cvtlooplist_spotify_muzo2;
            loopSingleDrawable = R.drawable.icon_playtrl_cvtloopsingle_spotify_muzo2;
            activeDrawable = R.drawable.icon_playtrl_cvtlooplist_muzo2;
            disableDrawable = R.drawable.icon_playtrl_cvtshuffle_muzo2;
        }

        int mode = dif.getDlnaPlayMode();

        // Devices from UPnP version 1005 on also report modes 1 and 5
        if (dif.upnp_version >= 1005) {
            switch (mode) {
                case 0:
                    setModeIcons(disableDrawable, false, loopDrawable, true);
                    break;
                case 1:
                    setModeIcons(disableDrawable, false, loopSingleDrawable, true);
                    break;
                case 2:
                    setModeIcons(defaultIcon, true, loopDrawable, true);
                    break;
                case 3:
                    setModeIcons(defaultIcon, true, activeDrawable, false);
                    break;
                case 4:
                    setModeIcons(disableDrawable, false, activeDrawable, false);
                    break;
                case 5:
                    setModeIcons(defaultIcon, true, loopSingleDrawable, true);
                    break;
                default:
                    dif.setDlnaPlayModeByLocal(0);
                    setModeIcons(disableDrawable, false, loopDrawable, true);
                    break;
            }

        } else {
            switch (mode) {
                case 0:
                    setModeIcons(disableDrawable, false, loopDrawable, true);
                    break;
                case 2:
                    setModeIcons(defaultIcon, true, loopDrawable, true);
                    break;
                case 3:
                    setModeIcons(defaultIcon, true, activeDrawable, false);
                    break;
                case 4:
                    setModeIcons(disableDrawable, false, activeDrawable, false);
                    break;
                default:
                    dif.setDlnaPlayModeByLocal(0);
                    setModeIcons(disableDrawable, false, loopDrawable, true);
                    break;
            }
        }
    }

    /**
     * Play/pause. STOPPED and PAUSED_PLAYBACK send play, PLAYING sends pause, and TRANSITIONING
     * ignores the tap. Any other status sends nothing but is still drawn again. The pause/play
     * delay timer restarts on every accepted tap.
     */
    private void onPlayClick() {
        DeviceItem curItem = getCurrentDeviceItem();
        if (curItem == null) {
            Logger.e("AUDIO-UI", "NewPlayControlFragment ClickPlayBtn currentDeviceItem is null.");
            return;
        }
        DeviceInfoExt dif = curItem.devInfoExt;
        if (dif == null) {
            Logger.e("AUDIO-UI", "NewPlayControlFragment ClickPlayBtn devInfoExt is null.");
            return;
        }
        DeviceService ds =
                WAApplication.sInstance
                        .getActiveServiceProvider();
        if (ds == null) {
            Logger.e("AUDIO-UI", "NewPlayControlFragment ClickPlayBtn provider is null.");
            return;
        }

        // Restarted before the command is sent, so the timer counts from the tap.
        dif.mPausePlayDelayedTimer.updateStartTime();

        String currentState = dif.getDlnaPlayStatus();
        String nextState;

        // The status is compared with equals on the value as read, so it must not be null here.
        if (currentState.equals("STOPPED")) {
            ds.play();
            nextState = "PLAYING";
        } else if (currentState.equals("PLAYING")) {
            ds.pause();
            nextState = "PAUSED_PLAYBACK";
        } else if (currentState.equals("PAUSED_PLAYBACK")) {
            ds.play();
            nextState = "PLAYING";
        } else if (currentState.equals("TRANSITIONING")) {
            return;
        } else {
            // Unknown statuses send no command and keep their value, but the throttled refresh
            // below still runs.
            nextState = currentState;
        }

        // Show the expected state at once
        dif.setDlnaPlayStatusByLocal(nextState);

        lastUpdateTime = 0;
        isSkipLimitShown = true;
        updatePlayState(dif);

        // Release the pending flag after two seconds and refresh again
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewPlayControlFragment.this.isSkipLimitShown = false;
                updatePlayState(dif);
            }
        }, 2000);
    }

    /**
     * Sends one member's volume through DeviceCommands.setSlaveVolume, with the master passed as
     * the first device.
     */
    private static void forwardDeviceState(DeviceItem deviceItem, DeviceItem deviceItem2, int i) {
        DeviceCommands.setSlaveVolume(deviceItem, deviceItem2, i);
    }

    private void setExtraIcon(int resId) {
        setTintedIcon(resId, extraButton);
    }

    /**
     * Previous track, sent only when the device's previous-tap timer allows it. The timer restarts
     * before the service is looked up, so a tap that finds no service still starts the wait.
     */
    private void onPrevClick() {
        DeviceItem curItem = getCurrentDeviceItem();
        if (curItem == null) {
            Logger.e("AUDIO-UI", "NewPlayControlFragment ClickPrevBtn currentDeviceItem is null.");
            return;
        }
        DeviceInfoExt dif = curItem.devInfoExt;
        if (dif == null) {
            Logger.e("AUDIO-UI", "NewPlayControlFragment ClickPrevBtn devInfoExt is null.");
            return;
        }
        // Ignore taps that come too soon after the last one
        if (!dif.mPreviousDelayedTimer.isValidate()) {
            return;
        }

        dif.mPreviousDelayedTimer.updateStartTime();
        DeviceService ds =
                WAApplication.sInstance
                        .getActiveServiceProvider();
        if (ds == null) {
            Logger.e("AUDIO-UI", "NewPlayControlFragment ClickPrevBtn provider is null.");
            return;
        }
        ds.previous();
    }

    /**
     * Starts the prepared video and makes it loop, for the video background.
     */
    private static void startLooping(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }

    // Enables or disables the six source-dependent controls for the current track source.
    private void applyButtonsForSource(DeviceInfoExt dif) {
        if (dif == null)
            return;

        String playSource = dif.getDlnaTrackSource();
        if (StringUtils2.isBlank(playSource)) {
            return;
        }

        if (playSource.contains("Douban")) {
            updateControlsEnabled(new boolean[]{true, true, false, false, true, true});
        } else if (playSource.contains("Pandora")) {
            updateControlsEnabled(new boolean[]{false, true, false, false, true, true});

        } else if (playSource.contains("TuneIn")) {
            updateControlsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (playSource.contains("bralaVio")) {
            // FeatureFlags.coreJ changes only the third flag for bralaVio and Radio Paradise.
            if (FeatureFlags.coreJ)
                updateControlsEnabled(new boolean[]{true, false, true, false, true, false});
            else
                updateControlsEnabled(new boolean[]{true, false, false, false, true, false});
        } else if (dif.isRadioParadise()) {

            if (FeatureFlags.coreJ) {
                updateControlsEnabled(new boolean[]{false, false, true, false, true, false});
            } else
                updateControlsEnabled(
                        new boolean[]{false, false, false, false, true, false});
        } else if (playSource.contains("jalsaLin")) {
            updateControlsEnabled(
                    new boolean[]{false, false, false, false, true, true});
        } else if (playSource.equalsIgnoreCase("RadioNet")) {
            updateControlsEnabled(
                    new boolean[]{false, true, false, false, true, false});
        } else if (playSource.contains("Qingtingfm")) {
            updateControlsEnabled(
                    new boolean[]{false, true, false, false, true, false});
        } else if (MediaSourceClassifier.isFullControlSource(playSource)) {
            updateControlsEnabled(
                    new boolean[]{false, true, true, true, true, true});
        } else if (playSource.contains("Ximalaya")) {
            updateControlsEnabled(
                    new boolean[]{false, true, false, false, true, false});
        } else if (playSource.contains("CustomRadio")) {
            updateControlsEnabled(
                    new boolean[]{false, false, false, false, true, false});
        } else if (playSource.contains("CalmRadio")) {

            // CalmRadio follows the behavior's previous and next flags, with missing parts
            // counting as enabled. On a device that QualityPolicy does not support, both are
            // switched off.
            boolean prevEnable = true;
            boolean nextEnable = true;
            if (dif.albumInfo != null) {
                GuiBehavior behavior = (dif).albumInfo.behavior;
                if (behavior != null) {
                    if (behavior.getPrev() != null) {
                        prevEnable = behavior.getPrev().getEnabled();
                    }
                    if (behavior.getNext() != null) {
                        nextEnable = behavior.getNext().getEnabled();
                    }
                }
            }
            // This device check wins over the behavior flags, turning previous and next off even
            // if the server enabled them.
            if (!QualityPolicy.INSTANCE.isSupported(WAApplication.sInstance.currentDevice)) {
                prevEnable = false;
                nextEnable = false;
            }

            updateControlsEnabled(
                    new boolean[]{false, false, false, prevEnable, true, nextEnable});
        }

    }

    /**
     * Mode-button tap: coreA steps forward through the paired shuffle/repeat states, Spotify steps
     * through the four-state local cycle, and other sources use the shuffle-first cycle.
     */
    private void onStatusRefresh() {

        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null)
            return;

        if (FeatureFlags.coreA) {
            cyclePlayModeForward();
            return;
        }

        if (isSpotifySource()) {
            cyclePlayModeLocal();
            return;
        }

        cyclePlayModeShuffleFirst();
    }

    /**
     * Needs muteEnabled. A desired mute of "1" unmutes and anything else mutes. The desired value
     * is stored locally even if no service was found, so the icon follows the request.
     */
    private void toggleMute() {

        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null)
            return;

        // With the mute feature off, the tap does nothing.
        if (!FeatureFlags.muteEnabled)
            return;

        String muteDesired = dif.getDlnaDesireMute();
        boolean lastMute = "1".equals(muteDesired);
        boolean nextMute = !lastMute;

        DeviceService ds =
                WAApplication.sInstance
                        .getCurrentDeviceProvider();
        if (ds != null)
            ds.setMute(nextMute);

        // Stored locally so the next tap toggles from the requested state, even before the device
        // answers.
        dif.setDlnaDesireMute(nextMute ? "1" : "0");
    }

    /**
     * Despite the name, the argument is the current position. albumText shows total minus that
     * position after a minus sign. With a total of 200 and a position of 50 it shows "-" followed
     * by the tick text for 150. A total of 0 shows "00:00".
     */
    private void updateRemainingTime(long remainingTimeMs) {
        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null)
            return;

        long totalTime = dif.getDlnaTotalTime();
        if (albumText == null)
            return;

        // A zero total has no remaining time to show, so the label shows "00:00".
        if (totalTime == 0) {
            albumText.setText("00:00");
        } else {
            String strRemain = DlnaPlayerStatus.getTimeTick(totalTime - remainingTimeMs);
            albumText.setText("-" + strRemain);
        }
    }

    /**
     * Stores the bitmap through setAlbumArt at once, then posts the view change: a null bitmap
     * loads the default cover and any other is set directly. A null view or a detached fragment
     * does nothing.
     */
    private void setCoverImage(Bitmap albumArt, ImageView imageView) {
        if (imageView == null || getActivity() == null)
            return;

        // The art is handed over before the posted view change runs.
        setAlbumArt(albumArt);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                int defaultImgRes = getDefaultCoverResId();
                if (albumArt == null) {
                    ImageLoader.loadDefaultImage(imageView, getActivity(), defaultImgRes);
                } else {
                    imageView.setImageBitmap(albumArt);
                }
            }
        });
    }

    // Builds the seek bar's background, secondary progress and progress layers.
    private void updateSeekBarStyle() {

        if (progressSeekBar == null)
            return;

        Drawable dProgress = new ColorDrawable(resources.getColor(R.color.gray));
        Drawable dMax =
                new ColorDrawable(resources.getColor(R.color.gray));

        Drawable dPos = FeatureFlags.useWhiteTrack
                        ? new ScaleDrawable(
                        new ColorDrawable(
                                resources.getColor(
                                        R.color.white)),
                        Gravity.LEFT,
                        1.0f, -1.0f)
                        : new ScaleDrawable(
                        new ColorDrawable(
                                getPrimaryTint()),
                        Gravity.LEFT,
                        1.0f, -1.0f);


        // coreA uses translucent white for the back layers and a plain ColorDrawable for progress,
        // replacing the choice above.
        if (FeatureFlags.coreA) {
            dPos =
                    new ScaleDrawable(new ColorDrawable(
                    -1), Gravity.LEFT, 1.0f, -1.0f);

            dProgress = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            dMax = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{dProgress, dMax, dPos});

        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // The old bounds are copied onto the new drawable so the bar draws at once at the same
        // size.
        Rect bound = progressSeekBar.getProgressDrawable().getBounds();

        progressSeekBar.setProgressDrawable(layerDrawable);

        progressSeekBar.getProgressDrawable().setBounds(bound);

        // Makes the thin seek bar and the collapse button easier to hit.
        TouchUtils.enlargeSeekBarTouchArea(progressSeekBar);
        TouchUtils.enlargeViewTouchArea(collapseButton);
    }

    /**
     * Sets the page background from a cover. The view change is posted so callers such as
     * BitmapBlurThread can pass a bitmap from a worker thread. A null bitmap loads the themed
     * default background.
     */
    private void setBackgroundCover(Bitmap albumArt) {
        if (getActivity() == null)
            return;

        if (uiHandler == null)
            return;

        if (backgroundView == null)
            return;

        // Runs on uiHandler's thread rather than the caller's, which may be the blur worker.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int defaultImgRes = getBackgroundResId();
                if (albumArt == null) {
                    ImageLoader.loadDefaultImage(backgroundView, getActivity(), defaultImgRes);
                } else {
                    backgroundView.setImageBitmap(albumArt);
                }
            }
        });

        // The bitmap is handed over at once, while the view change above waits for the handler.
        setBackgroundBitmap(albumArt);
    }

    /** Blurs the given cover on a worker thread and uses the result as background. */
    class BitmapBlurThread extends Thread {
        private Bitmap bitmap;

        BitmapBlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();
            if (bitmap == null) {
                return;
            }
            if (NewPlayControlFragment.this.getActivity() == null) {
                return;
            }
            // Blurring runs on this worker thread, and setBackgroundCover posts the result to the
            // UI.
            Bitmap blurred = BitmapBlurHelper.blur(bitmap, NewPlayControlFragment.this.getActivity());
            NewPlayControlFragment.this.setBackgroundCover(blurred);
        }
    }

    /**
     * Reconciles device times with the labels before drawing. Times over the total reset both to
     * 0. A disabled bar zeroes the labels and stops, except for Alexa/Pandora and for sources that
     * show progress without seeking. The thumb moves only while favoriteState is true, and not
     * when it is ahead of the device by 1 or 2: a bar at 101 with device 100 stays, a bar at 98
     * moves to 100.
     */
    private void updateProgress(DeviceInfoExt deviceInfoExt) {
        updatePlaybackPanelVisibility(deviceInfoExt);
        if (deviceInfoExt == null || totalTimeText == null || currentTimeText == null || progressSeekBar == null) {
            return;
        }
        long currentTime = deviceInfoExt.getDlnaTickTime();
        long totalTime = deviceInfoExt.getDlnaTotalTime();
        String currentStr = currentTimeText.getText().toString();
        String totalStr = totalTimeText.getText().toString();
        // Equal times mean the end or no data. With a total of 180 and a label reading 175, 175 +
        // 1 < 180, so 175 becomes the tick time. If the labels already agree or the label is near
        // the end, both are zeroed.
        if (currentTime == totalTime) {
            if (!currentStr.trim().equals(totalStr.trim())) {
                currentTime = DlnaPlayerStatus.fromTimeString(currentStr);
                if (currentTime + 1 < totalTime) {
                    deviceInfoExt.setDlnaTickTime(currentTime);
                } else {
                    currentTime = 0;
                    totalTime = 0;
                }
            } else {
                currentTime = 0;
                totalTime = 0;
            }
        }
        // A position past the total is treated as no data, and both are zeroed.
        if (currentTime > totalTime) {
            currentTime = 0;
            totalTime = 0;
        }
        // A disabled bar shows times only for sources listed here, which display progress without
        // allowing a seek.
        if (!progressSeekBar.isEnabled()) {
            if (deviceInfoExt.isAlexaOrPandora()) {
                DlnaPlayerStatus.fromTimeString(currentStr);
                DlnaPlayerStatus.fromTimeString(totalStr);
            } else {
                if (!isSeekDisabled(deviceInfoExt) && !deviceInfoExt.isAirPlay() && !deviceInfoExt.isAmazonMusic() && !deviceInfoExt.isSoundtrack() && !deviceInfoExt.isCast() && !deviceInfoExt.isBluetoothPlay()) {
                    setCurrentTime(0);
                    setTotalTime(0);
                    return;
                }
            }
        }
        // The total and the bar's max are set on every call, even when the thumb itself is not
        // moved.
        setTotalTime(totalTime);
        progressSeekBar.setMax((int) totalTime);
        // Keeps the thumb at the position tickHandler or the user put it, until the device catches
        // up or drifts by more than 2.
        if (favoriteState) {
            int diff = (int) (progressSeekBar.getProgress() - currentTime);
            if (diff <= 0 || diff > 2) {
                progressSeekBar.setProgress((int) currentTime);
                setCurrentTime(currentTime);
            }
        }
    }
    /**
     * Downloads a cover directly through the device's request helper. Only http or https URLs are
     * tried; anything else, a failed request or an empty body shows the default cover. No selected
     * device means nothing happens.
     */
    private void loadCoverFromUrl(String coverUrl, ImageView coverImageView) {
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem == null) {
                return;
            }
            // The bytes are decoded here and passed to setCoverImage, which posts the view update.
            RequestParams.with(deviceItem).download(coverUrl, new RequestParams.ResponseCallback() {
                @Override
                public void onFailure(Exception e) {
                    ImageLoader.loadDefault(coverImageView, getActivity(), getDefaultCoverResId());
                }
                @Override
                public void onSuccess(Object ob) {
                    if (ob instanceof HttpResult) {
                        HttpResult res = (HttpResult) ob;
                        if (res.body != null) {
                            Bitmap bmp = BitmapFactory.decodeByteArray(res.body, 0, res.body.length);
                            setCoverImage(bmp, coverImageView);
                        } else {
                            onFailure(new Exception("null result"));
                        }
                    } else {
                        onFailure(new Exception("null result"));
                    }
                }
            });
        } else {
            ImageLoader.loadDefault(coverImageView, getActivity(), getDefaultCoverResId());
        }
    }
    /**
     * Phones in landscape use the full cover mode and others the default mode; both Deezer and
     * non-Deezer sources get the default. coreA then forces the default mode. It keeps the overlay
     * unless the track has no metadata and no built-in picture. Landscape phones finally hide the
     * background and overlay whatever was chosen.
     */
    private void updateVisibility(DeviceInfoExt deviceInfoExt) {
        if (isCompactLayout()) {
            switchToFullAlbumMode();
        } else {
            if (deviceInfoExt!=null&&("Deezer".equals(deviceInfoExt.getDlnaTrackSource())||"Deezer2".equals(deviceInfoExt.getDlnaTrackSource()))) {
                switchToDefaultAlbumMode();
            } else {
                switchToDefaultAlbumMode();
            }
        }
        // coreA forces the default album mode even after the landscape choice above.
        if(FeatureFlags.coreA){
            switchToDefaultAlbumMode();
            if( TextUtils.isEmpty(deviceInfoExt.albumInfo.title) &&
                TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) &&
                TextUtils.isEmpty(deviceInfoExt.albumInfo.album)){
                if (usesDefaultCover()) {
                    albumImage.setVisibility(View.VISIBLE);
                }else {
                    albumImage.setVisibility(View.GONE);
                }
            }else {
                albumImage.setVisibility(View.VISIBLE);
            }
        }
        // Runs last so a landscape phone never shows the background or overlay, even under coreA.
        if (isCompactLayout()) {
            backgroundView.setVisibility(View.GONE);
            albumImage.setVisibility(View.GONE);
        }
    }
    /**
     * Loads a cover URL into the view for the current displayMode. AirPlay and Roon devices
     * download it directly. Others rewrite three old image hosts to one API host, show the default
     * for an empty URL, skip a URL already requested, and otherwise load it with Glide at
     * width_300 square, cropped and rounded with radius 10.
     */
    private void loadCover(String coverUrl) {
        ImageView view = null;
        if (displayMode == 0) {
            view = circleAlbumView;
        } else if (displayMode == 1 || displayMode == 2) {
            view = albumArtView;
        }
        // The device type decides here, not the track source.
        if (DeviceUtils.isAirPlayOrRoon(WAApplication.sInstance.currentDevice)) {
            loadCoverFromUrl(coverUrl, view);
        } else {
            // Old Rhapsody/Torraria image hosts are served from the API host
            if (coverUrl != null && (coverUrl.contains("direct.rhapsody.com") || coverUrl.contains("direct.torraria.com") || coverUrl.contains("direct-ns.rhapsody.com"))) {
                coverUrl = coverUrl.replace("direct.rhapsody.com", "api.torraria.com");
                coverUrl = coverUrl.replace("direct.torraria.com", "api.torraria.com");
                coverUrl = coverUrl.replace("direct-ns.rhapsody.com", "api.torraria.com");
            }
            // An empty URL shows the default cover and does not reach Glide.
            if (coverUrl != null && coverUrl.isEmpty()) {
                showDefaultCover();
                return;
            }
            // defaultImageName records the last URL requested, so refreshes of the same track do
            // not reload it.
            if (coverUrl != null && coverUrl.equals(defaultImageName)) {
                return;
            }
            // Clearing initialized lets a later showDefaultCover run again after a real cover has
            // been requested.
            initialized = false;
            defaultImageName = coverUrl;
            Logger.e("PLAYER-UI", "NewPlayControlFragment request Cover url: " + defaultImageName);
            ImageView tempView = view;
            String tempUrl = coverUrl;
            int imageWidth = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_300);
            ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imageWidth, imageWidth);
            // The default cover is used both as the placeholder and as the error image.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                    .setAsBitmap(true).setCropType(1).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setPlaceHolderResId(getDefaultCoverResId())
                    .setErrorResId(getDefaultCoverResId()).setSize(size).setRoundedCorners(true).setRadius(10).build();
            GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), coverUrl, config, new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // A result is dropped if another URL was requested since, so a slow load
                    // cannot replace a newer cover. A current result also updates the background
                    // by palette or blur.
                    if (TextUtils.equals(tempUrl, defaultImageName)) {
                        setCoverImage(bitmap, tempView);
                        if (bitmapProcessingEnabled) {
                            if (FeatureFlags.coreJ && FeatureFlags.paletteEnabled) {
                                applyArtworkPalette(bitmap);
                            } else {
                                new BitmapBlurThread(bitmap).start();
                            }
                        }
                    }
                }
                @Override
                public void onError() {
                    if (TextUtils.equals(tempUrl, defaultImageName)) {
                        setCoverImage(null, tempView);
                        setBackgroundCover(null);
                    }
                }
            });
        }
    }
    /**
     * Alexa/Pandora always loads the cover URL. Otherwise a track with no title, artist or album
     * shows the default cover. Physical inputs, which have no album art, decode the drawable
     * looked up as "audioplay_playhome_bt" for every such input and use it as both cover and
     * background. Everything else loads the URL.
     */
    private void updateSongCover(DeviceInfoExt deviceInfoExt) {
        Logger.e("BasePlayView","updateSongCover");
        ImageView targetView;
        if (deviceInfoExt.isAlexaOrPandora()) {
            Logger.e("BasePlayView","updateSongCover --- isAlexaOrPandora");
            loadCover(deviceInfoExt.albumInfo.getAlbumArtURI());
        } else {
            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)) {
                if (TextUtils.isEmpty(deviceInfoExt.albumInfo.artist)) {
                    if (TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
                        showDefaultCover();
                        return;
                    }
                }
            }
            // The five physical inputs use a built-in picture instead of a URL.
            if (usesDefaultCover()) {
                initialized = false;
                targetView = null;
                if (displayMode == 0) {
                    targetView = circleAlbumView;
                } else if (displayMode == 1 || displayMode == 2) {
                    targetView = albumArtView;
                }
                // The same drawable name is used for every physical input, not only Bluetooth.
                Bitmap bitmap = BitmapFactory.decodeResource(MediaInfoHolder.resources, ResourceLookup.getDrawableId("audioplay_playhome_bt"));
                setCoverImage(bitmap, targetView);
                if (bitmapProcessingEnabled) {
                    if (FeatureFlags.coreJ && FeatureFlags.paletteEnabled) {
                        applyArtworkPalette(bitmap);
                    } else {
                        new BitmapBlurThread(bitmap).start();
                    }
                }
            } else {
                loadCover(deviceInfoExt.albumInfo.getAlbumArtURI());
            }
        }
    }
    /**
     * Sends the volume the user chose and writes it locally first, so the bar does not jump back
     * before the device answers. With no selected device nothing happens.
     */
    private void applyVolume(int volume) {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) {
            return;
        }
        DeviceService slot = WAApplication.sInstance.getActiveServiceProvider();
        // A group master writes the new volume locally into every group member and posts each
        // member's state to the UI thread before sending the volume to the service. The
        // isOffline check applies only to a device that is not a master.
        if (deviceItem.pendSlave.equals("master")) {
            for (DeviceItem item : SlaveListDeviceManager.getInstance().getGroupDevices(deviceItem.uuid)) {
                if (item != null) {
                    item.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                }
                // One command per member is posted to uiHandler, so they run after this method
                // returns, in list order.
                uiHandler.post(() -> forwardDeviceState(deviceItem, item, volume));
            }
            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (slot != null) {
                slot.setVolume(volume);
            }
        } else {
            if (WAApplication.sInstance.isOffline) {
                return;
            }
            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (slot != null) {
                slot.setVolume(volume);
            }
        }
    }
    /**
     * Track-source control table. refreshPlayInfo calls it, and updateControlsForMedium can then
     * replace it. "Tidal" or TIDAL_CONNECT disables the list button only under TIDAL_CONNECT.
     * "Deezer2" takes previous and next from the behavior flags. "Prime" with a URL-shaped rating
     * URI drops to prev/play/next. An unknown source gets everything but the favourite, and an
     * empty one changes nothing.
     */
    private void updateControlFlags(DeviceInfoExt devInfo) {
        if (devInfo == null) {
            return;
        }
        String trackSource = devInfo.getDlnaTrackSource();
        String playMedium = devInfo.getDlnaPlayMedium();
        if (StringUtils2.isEmpty(trackSource)){
            return;
        }
        // Sources that cannot seek keep favourite, list and play, and lose mode, previous and
        // next.
        if (MediaSourceClassifier.isSeekLockedSource(trackSource)) {
            updateControlsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (MediaSourceClassifier.isFullControlSource(trackSource)) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (MediaSourceClassifier.isExtendedControlSource(trackSource)) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (MediaSourceClassifier.isPlaybackOnlySource(trackSource)) {
            updateControlsEnabled(new boolean[]{false, false, false, false, true, false});
        } else if (trackSource.contains("Ximalaya")) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("Qingtingfm")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Tidal") || "TIDAL_CONNECT".equalsIgnoreCase(playMedium)) {
            // Under TIDAL_CONNECT the list button is off. Plain Tidal keeps it.
            updateControlsEnabled(new boolean[]{false,
                    !"TIDAL_CONNECT".equalsIgnoreCase(playMedium), true, true, true, true});
        } else if (trackSource.contains("_RemoteLocal")) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("IxsaVex")) {
            updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.contains("Rhapsody")
                || trackSource.contains("AldiLife")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Veltabex")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Deezer")) {
            if ("Deezer2".equals(trackSource)) {
                boolean hasPrevious = true;
                boolean hasNext = true;
                AlbumInfo albumInfo = devInfo.albumInfo;
                if(albumInfo!=null){
                    GuiBehavior guiBehavior =  albumInfo.behavior;
                    if (guiBehavior != null) {
                        hasPrevious = guiBehavior.getPrev()!=null?guiBehavior.getPrev().getEnabled():true;
                        hasNext = guiBehavior.getNext()!=null?guiBehavior.getNext().getEnabled():true;
                    }
                }
                updateControlsEnabled(new boolean[]{false, true, true, hasPrevious, true, hasNext});
            } else {
                updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
            }
        } else if (trackSource.contains("Prime")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
            // A rating URI that looks like a web URL replaces the first array with prev/play/next
            // only. A parse failure keeps the first array.
            String metaData = devInfo.getDlnaTrackMetaData();
            try {
                int indexStart = metaData.indexOf("<upnp:ratingURI>");
                int indexEnd = metaData.lastIndexOf("</upnp:ratingURI>");
                String text = metaData.substring(indexStart + 16, indexEnd);
                Pattern pattern = Patterns.WEB_URL;
                Matcher matcher = pattern.matcher(text);
                // Either test accepting the text is enough.
                if (matcher.matches() || URLUtil.isValidUrl(text)) {
                    updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (trackSource.contains("UPnPServer")) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        }
    }
    /**
     * Sizes the covers once, after the first layout, on phones only. coreJ uses the smaller of
     * container height and screen width. Others use 0.8 of the width when the container is taller
     * than that, and 0.9 of the height otherwise: with a width of 1080 and a height of 1000 the
     * cover is 864, with a height of 800 it is 720. The small circle is 65% of the cover.
     */
    private void resizeCoverViews() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Tablets keep the sizes from their layout.
        if (TabletUtils.isTablet()) {
            return;
        }
        RelativeLayout.LayoutParams params;
        Resources resources = MediaInfoHolder.resources;
        RelativeLayout imagesContainer = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        int containerHeight = imagesContainer.getHeight();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int coverSize;
        // coreJ fits the largest square that fits in the container and the screen width.
        if (FeatureFlags.coreJ) {
            coverSize = containerHeight > screenWidth ? screenWidth : containerHeight;
        } else {
            coverSize = containerHeight > screenWidth * 0.8F ? (int) (screenWidth * 0.8F) : (int) (containerHeight * 0.9F);
        }
        params = (RelativeLayout.LayoutParams) albumCircleView.getLayoutParams();
        params.height = coverSize;
        params.width = coverSize;
        albumCircleView.setLayoutParams(params);
        if (albumContainer != null) {
            params = (RelativeLayout.LayoutParams) albumContainer.getLayoutParams();
            params.height = coverSize;
            params.width = coverSize;
            albumContainer.setLayoutParams(params);
        } else {
            params = (RelativeLayout.LayoutParams) albumArtView.getLayoutParams();
            params.height = coverSize;
            params.width = coverSize;
            albumArtView.setLayoutParams(params);
        }
        // The small circle is 65% of the cover; a cover of 864 gives a circle of 561.
        int smallCircleSize = (int) (coverSize * 0.65f);
        params = (RelativeLayout.LayoutParams) circleAlbumView.getLayoutParams();
        params.height = smallCircleSize;
        params.width = smallCircleSize;
        circleAlbumView.setLayoutParams(params);
    }

    private void updateMoreIcon(int iconRes) {
        setTintedIcon(iconRes, equalizerButtonView);
    }
    /**
     * Prime HD badge, shown only for the exact "Prime" source on a device that supports HD. "HD"
     * shows "HD", "UHD" shows "ULTRA HD", and other qualities hide the badge.
     */
    private void updateHdBadge(DeviceInfoExt info) {
        if (TextUtils.equals(info.getDlnaTrackSource(), "Prime")) {
            if (AmazonMusicManager.getInstance().hasHdFormat()) {
                String name = "";
                switch (info.albumInfo.actualQuality) {
                    case "HD":
                        name = "HD";
                        break;
                    case "UHD":
                        name = "ULTRA HD";
                        break;
                }
                if(codecText!=null){
                    if(!TextUtils.isEmpty(name)){
                        codecText.setVisibility(View.VISIBLE);
                        codecText.setBackgroundResource(R.drawable.shape_play_view_hd_bg);
                        codecText.setTextColor(MediaInfoHolder.appContext.getColor(R.color.color_prime_play_view_hd));
                        codecText.setTextSize(12);
                        codecText.getPaint().setFakeBoldText(true);
                        codecText.setText(name);
                    }else {
                        codecText.setVisibility(View.GONE);
                    }

                }
            }
        }
    }
    /**
     * Puts a mutated copy of the drawable into backgroundImage, the source icon view. Ids of zero
     * or below are ignored, and no tint is applied here.
     */
    private void setTintedBackground(int drawableRes) {
        if (drawableRes <= 0) {
            return;
        }
        if (backgroundImage == null) {
            return;
        }
        Drawable drawable = resources.getDrawable(drawableRes);
        if (drawable == null) {
            return;
        }
        Drawable mutatedDrawable = ThemeUtils.mutateDrawable(drawable);
        if (mutatedDrawable == null) {
            return;
        }
        backgroundImage.setImageDrawable(mutatedDrawable);
    }
    /**
     * Colours the titles, times and header with the secondary tint. Under coreA the title gets 0.8
     * alpha and the subtitle the secondary tint at 0.5 alpha. It then draws the list icon, the
     * volume bar and the "more" icon.
     */
    private void updateNormalTheme() {
        if (titleText != null) {
            titleText.setTextColor(getSecondaryTint());
            if (FeatureFlags.coreA) {
                titleText.setAlpha(0.8f);
            }
        }
        if (subtitleText != null) {
            subtitleText.setTextColor(ThemeColors.grayLabel);
            if (FeatureFlags.coreA) {
                if (subtitleText != null) {
                    subtitleText.setTextColor(getSecondaryTint());
                }
                subtitleText.setAlpha(0.5f);
            }
        }
        if (codecText != null) {
            codecText.setTextColor(getSecondaryTint());
        }
        if (currentTimeText != null) {
            currentTimeText.setTextColor(getSecondaryTint());
        }
        if (totalTimeText != null) {
            totalTimeText.setTextColor(getSecondaryTint());
        }
        if (albumText != null) {
            albumText.setTextColor(getSecondaryTint());
        }
        if (artistText != null) {
            artistText.setTextColor(getSecondaryTint());
        }
        updateMoreIcon(FeatureFlags.coreA ? R.drawable.select_icon_playctrl_songs_more_muzo2 : R.drawable.select_icon_playctrl_songs_more);
        updateVolumeSeekBarStyle();
        updateMoreButton();
    }
    /**
     * Full theme pass from initUtils. coreA draws the "more" icon, and coreJ swaps the total time
     * for the remaining time.
     */
    private void updateTheme() {
        updateNormalTheme();
        updateVolumeSeekBarStyle();
        if (FeatureFlags.coreA) {
            setTintedIcon(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2, favoriteAltButton);
            // coreJ shows the remaining-time label instead of the total.
            if (FeatureFlags.coreJ) {
                if (totalTimeText != null) {
                    totalTimeText.setVisibility(View.GONE);
                }
                if (albumText != null) {
                    albumText.setVisibility(View.VISIBLE);
                }
            }
        }
        updateBackButton();
        updateCollapseIcon();
        if (tagView != null) {
            tagView.setBackground(ThemeUtils.getDrawableWithAlpha("bg_light_item", ThemeColors.whitePlain));
            tagView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Control table for the "STATION-NETWORK" medium. Sources not listed, and blank sources, leave
     * the previous flags as they are. "Deezer2" reads previous and next from the behavior, with
     * next taken only when it carries no message. Prime drops to prev/play/next when its rating
     * URI is URL-shaped.
     */
    private void applyTrackSourceControls(DeviceInfoExt playerStatus) {
        if (playerStatus == null) {
            return;
        }

        String trackSource = playerStatus.getDlnaTrackSource();
        if (StringUtils2.isBlank(trackSource)) {
            return;
        }

        // Tested top to bottom, and the first source name contained wins.
        if (trackSource.contains("Douban")) {
            updateControlsEnabled(new boolean[]{true, true, false, false, true, true});
        } else if (trackSource.contains("Pandora")) {
            updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.contains("jalsaLin")) {
            updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.contains("TuneIn")) {
            updateControlsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (trackSource.contains("Qingtingfm")) {
            updateControlsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (trackSource.contains("Rhapsody") || trackSource.contains("AldiLife")) {
            updateControlsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (trackSource.contains("Veltabex")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Deezer")) {
            if ("Deezer2".equals(trackSource)) {
                boolean prevEnabled = true;
                boolean nextEnabled = true;
                AlbumInfo albumInfo = playerStatus.albumInfo;
                if (albumInfo != null && albumInfo.behavior != null) {
                    GuiBehavior guiBehavior = albumInfo.behavior;
                    prevEnabled = guiBehavior.getPrev() != null ? guiBehavior.getPrev().getEnabled() : true;
                    if (guiBehavior.getNext() != null && TextUtils.isEmpty(guiBehavior.getNext().getMessage())) {
                        nextEnabled = guiBehavior.getNext().getEnabled();
                    } else {
                        nextEnabled = true;
                    }
                }
                updateControlsEnabled(new boolean[]{false, false, false, prevEnabled, true, nextEnabled});
            } else {
                updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
            }
        } else if (trackSource.contains("IxsaVex")) {
            updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (playerStatus.isSoundtrack()) {
            updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.contains("Prime")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
            String metaData = playerStatus.getDlnaTrackMetaData();
            try {
                String ratingUri = metaData.substring(metaData.indexOf("<upnp:ratingURI>") + 16, metaData.lastIndexOf("</upnp:ratingURI>"));
                boolean isValidUrl = Patterns.WEB_URL.matcher(ratingUri).matches() || URLUtil.isValidUrl(ratingUri);
                if (isValidUrl) {
                    updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Takes 1 for visible, 0 for invisible and -1 for gone; any other value leaves the icon as it
     * is. The compact UI always removes it.
     */
    private void updateRepeatIconVisibility(int visibility) {
        if (FeatureFlags.compactUi) {
            favoriteButton2.setVisibility(View.GONE);
            return;
        }
        if (visibility == 1) {
            favoriteButton2.setVisibility(View.VISIBLE);
        } else if (visibility == 0) {
            favoriteButton2.setVisibility(View.INVISIBLE);
        } else if (visibility == -1) {
            favoriteButton2.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a mutated copy without any tint, so the drawable shows its own colours. Ids of zero or
     * below are ignored.
     */
    final void setTintedImageResource(int resId, ImageView imageView) {
        if (resId <= 0) {
            return;
        }

        Drawable drawable = resources.getDrawable(resId);
        if (drawable == null) {
            return;
        }

        Drawable mutated = ThemeUtils.mutateDrawable(drawable);
        if (mutated == null) {
            return;
        }

        imageView.setImageDrawable(mutated);
    }

    /**
     * Veltabex quality text in durationText. Any source containing "Veltabex" qualifies, and other
     * sources hide the view. Quality 0 counts as 1. Qualities 1 to 4 give MP3, CD, and the two
     * Hi-Res texts, shorter under compactUi: quality 3 in compact shows "Hi-RES / 96.0 kHz". Any
     * other value shows localized empty text.
     */
    private void updateHiResText(DeviceInfoExt playerStatus) {
        if (durationText == null) {
            return;
        }
        if (!playerStatus.getDlnaTrackSource().contains("Veltabex")) {
            durationText.setVisibility(View.GONE);
            return;
        }

        AlbumInfo albumInfo = playerStatus.albumInfo;
        int quality = albumInfo.quality;
        // A missing quality is shown as the lowest tier.
        if (quality == 0) {
            quality = 1;
        }

        String text = "";
        switch (quality) {
            case 1:
                text = FeatureFlags.compactUi ? "MP3 QUALITY" : "MP3 - 320kbps";
                break;
            case 2:
                text = FeatureFlags.compactUi ? "CD QUALITY" : "CD - 16 bits / 44,1 kHz";
                break;
            case 3:
                text = FeatureFlags.compactUi ? "Hi-RES / 96.0 kHz" : "HiRes - 24 bits / up to 96 kHz";
                break;
            case 4:
                text = FeatureFlags.compactUi ? "Hi-RES / 192.0 kHz" : "HiRes - 24 bits / up to 192 kHz";
                break;
        }
        durationText.setText(ThemeUtils.getLocalizedText(text));
        durationText.setVisibility(View.VISIBLE);
    }

    /**
     * Under compactUi the time row is made invisible, keeping its space, while the device reports
     * "NO_MEDIA_PRESENT". Otherwise it is shown.
     */
    private void updatePlaybackPanelVisibility(DeviceInfoExt playerStatus) {
        if (playerStatus == null) {
            return;
        }
        boolean visible = true;
        // Only compactUi hides the row, and only for this exact status.
        if (FeatureFlags.compactUi && playerStatus.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
            visible = false;
        }
        if (visible) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void updateQualityBadge2(DeviceInfoExt playerStatus) {
        // This needs an exact "Veltabex" source, unlike the substring test in updateHiResText.
        if (!TextUtils.equals(playerStatus.getDlnaTrackSource(), "Veltabex")) {
            return;
        }

        AlbumInfo albumInfo = playerStatus.albumInfo;
        String qualityText = "";
        int quality = albumInfo.quality;
        String actualQuality = albumInfo.actualQuality;

        // A known actualQuality code overrides the numeric quality: "5" gives 1, "6" gives 2, "7"
        // gives 3, "27" gives 4. Other codes keep albumInfo.quality.
        if (!TextUtils.isEmpty(actualQuality)) {
            if ("5".equals(actualQuality)) {
                quality = 1;
            } else if ("6".equals(actualQuality)) {
                quality = 2;
            } else if ("7".equals(actualQuality)) {
                quality = 3;
            } else if ("27".equals(actualQuality)) {
                quality = 4;
            }
        }

        switch (quality) {
            case 1:
                qualityText = "MP3";
                break;
            case 2:
                qualityText = "CD";
                break;
            case 3:
            case 4:
                qualityText = "Hi-RES";
                break;
        }

        if (codecText != null) {
            if (!TextUtils.isEmpty(qualityText)) {
                codecText.setVisibility(View.VISIBLE);
                codecText.setBackgroundResource(R.drawable.shape_quality_bg);
                codecText.setTextSize(10.0f);
                codecText.setTextColor(MediaInfoHolder.appContext.getColor(R.color.white));
                codecText.getPaint().setFakeBoldText(false);
                codecText.setText(qualityText);
                codecText.setAllCaps(true);
            } else {
                codecText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the elapsed-time label, "00:00" for zero, and under compactUi also the remaining
     * label. Nothing is written for the sources shouldHideControls names.
     */
    private void setCurrentTime(long currentTime) {
        if (shouldHideControls()) {
            return;
        }
        if (currentTimeText == null) {
            return;
        }

        if (currentTime == 0) {
            currentTimeText.setText("00:00");
        } else {
            currentTimeText.setText(DlnaPlayerStatus.getTimeTick(currentTime));
        }
        // compactUi keeps the remaining label in step with every position change.
        if (FeatureFlags.compactUi) {
            updateRemainingTime(currentTime);
        }
    }

    /**
     * Refreshes the quality badges for the current track. Tidal hides the favourite. Without a
     * DeviceProperty it stops. The codec badge is hidden first, so only a badge method that
     * matches the source shows it again, and an empty title leaves it hidden.
     */
    private void refreshTrackInfo(DeviceInfoExt playerStatus) {
        if (!TextUtils.isEmpty(playerStatus.getDlnaTrackSource()) && playerStatus.getDlnaTrackSource().contains("Tidal")) {
            updateRepeatIconVisibility(0);
        }

        if (getDeviceProperty() == null) {
            return;
        }

        // Hidden first so a badge from the previous source does not stay after a change.
        if (codecText != null) {
            codecText.setVisibility(View.GONE);
        }

        if (FeatureFlags.deviceInfoEnabled) {
            updateDeviceExtras(playerStatus);
        }

        // Tracks without a title get no quality badges.
        if (TextUtils.isEmpty(playerStatus.albumInfo.title)) {
            return;
        }

        // Each badge method returns early for sources other than its own, so at most the one for
        // the current source writes the badge.
        updateQualityLabel(playerStatus);
        updateHdBadge(playerStatus);
        updateQualityBadge(playerStatus);
        if (FeatureFlags.compactUi && FeatureFlags.qualityBadgeEnabled) {
            updateQualityBadge2(playerStatus);
        } else {
            updateHiResText(playerStatus);
        }
    }

    /**
     * A zero total shows "00:00".
     */
    private void setTotalTime(long totalTime) {
        if (totalTimeText == null) {
            return;
        }

        if (totalTime == 0) {
            totalTimeText.setText("00:00");
        } else {
            totalTimeText.setText(DlnaPlayerStatus.getTimeTotal(totalTime));
        }
    }

    /**
     * Shuffle-first mode cycle: 0 goes to 2 goes to 4 goes to 1 goes to 0. Modes 3 and 5 are
     * resent unchanged with no icon change. The icon changes before the service is looked up, so
     * with no service the icon moves but neither the device nor the stored mode does. synchronized
     * serialises the four cycle methods on this fragment.
     */
    synchronized void cyclePlayModeShuffleFirst() {
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return;
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        int playMode = playerStatus.getDlnaPlayMode();
        int newMode = playMode;
        // Example: mode 2 shows the default icon and sends 4; the next tap sends 1.
        switch (playMode) {
            case 0:
                if (FeatureFlags.muzoUi) {
                    setPrimaryIcon(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                } else {
                    setPrimaryIcon(R.drawable.select_icon_playtrl_cvtshuffle_main);
                }
                newMode = 2;
                break;
            case 1:
                if (FeatureFlags.muzoUi) {
                    setPrimaryIcon(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                } else {
                    setPrimaryIcon(R.drawable.select_icon_playtrl_cvtlooplist_main);
                }
                newMode = 0;
                break;
            case 2:
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtdefault_main);
                newMode = 4;
                break;
            case 4:
                if (FeatureFlags.muzoUi) {
                    setPrimaryIcon(R.drawable.select_icon_playtrl_cvtloopsingle_main_muzo2);
                } else {
                    setPrimaryIcon(R.drawable.select_icon_playtrl_cvtloopsingle_main);
                }
                newMode = 1;
                break;
        }
        // The loop-mode timer is restarted again just before the command, after the icon work.
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        if (deviceService == null) {
            return;
        }
        // The command is sent first and then stored locally, so the next tap cycles from the new
        // mode.
        deviceService.setPlayMode(newMode);
        playerStatus.setDlnaPlayModeByLocal(newMode);
    }

    /**
     * coreA forward cycle, drawn with the paired icons. From UPnP 1005 it swaps 0 and 2, 1 and 5,
     * 3 and 4, so each tap toggles shuffle and keeps the repeat kind. Older devices swap 0 and 2
     * and 3 and 4; 1 and 5 are resent unchanged.
     */
    synchronized void cyclePlayModeForward() {
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return;
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        int playMode = playerStatus.getDlnaPlayMode();
        int newMode = playMode;
        // Newer devices also report single-loop modes 1 and 5, which get their own shuffle pair.
        if (playerStatus.upnp_version >= 1005) {
            switch (playMode) {
                case 0:
                    newMode = 2;
                    break;
                case 1:
                    newMode = 5;
                    break;
                case 2:
                    newMode = 0;
                    break;
                case 3:
                    newMode = 4;
                    break;
                case 4:
                    newMode = 3;
                    break;
                case 5:
                    newMode = 1;
                    break;
                default:
                    break;
            }

        } else {
            // Older devices have no single-loop pair, so modes 1 and 5 fall through unchanged.
            switch (playMode) {
                case 0:
                    newMode = 2;
                    break;
                case 2:
                    newMode = 0;
                    break;
                case 3:
                    newMode = 4;
                    break;
                case 4:
                    newMode = 3;
                    break;
            }

        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        if (deviceService == null) {
            return;
        }
        deviceService.setPlayMode(newMode);
        playerStatus.setDlnaPlayModeByLocal(newMode);
        updateModeIcons(playerStatus);
    }

    /**
     * Backward cycle for the compact "more" button. From UPnP 1005 it runs 0, 1, 4, 0 among the
     * modes without shuffle and 2, 5, 3, 2 among the shuffle modes, so each tap changes the repeat
     * kind and keeps shuffle. Older devices run 0, 4, 0 and 2, 3, 2.
     */
    synchronized void cyclePlayModeBackward() {
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return;
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        int playMode = playerStatus.getDlnaPlayMode();
        int newMode = playMode;
        // Example on a newer device: mode 2 sends 5, then 3, then back to 2.
        if (playerStatus.upnp_version >= 1005) {
            switch (playMode) {
                case 0:
                    newMode = 1;
                    break;
                case 1:
                    newMode = 4;
                    break;
                case 2:
                    newMode = 5;
                    break;
                case 3:
                    newMode = 2;
                    break;
                case 4:
                    newMode = 0;
                    break;
                case 5:
                    newMode = 3;
                    break;
            }
        } else {
            // Older devices skip the single-loop modes, so each shuffle state has only two repeat
            // kinds.
            switch (playMode) {
                case 0:
                    newMode = 4;
                    break;
                case 2:
                    newMode = 3;
                    break;
                case 3:
                    newMode = 2;
                    break;
                case 4:
                    newMode = 0;
                    break;
            }
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        if (deviceService == null) {
            return;
        }
        deviceService.setPlayMode(newMode);
        playerStatus.setDlnaPlayModeByLocal(newMode);
        updateModeIcons(playerStatus);
    }

    /**
     * Spotify cycle with the single mode icon: 0, 2, 3, 4, then 0. Modes 1 and 5 are resent
     * unchanged with no icon change.
     */
    synchronized void cyclePlayModeLocal() {
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return;
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        int playMode = playerStatus.getDlnaPlayMode();
        int newMode = playMode;
        // Example: mode 3 shows the single-loop-x icon and sends 4; the next tap sends 0.
        switch (playMode) {
            case 0:
                newMode = 2;
                setModeIcon(R.drawable.select_icon_playtrl_cvtloopshufflelist);
                break;
            case 2:
                newMode = 3;
                if (FeatureFlags.muzoUi) {
                    setModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                } else {
                    setModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_main);
                }
                break;
            case 3:
                newMode = 4;
                setModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle_x);
                break;
            case 4:
                newMode = 0;
                if (FeatureFlags.muzoUi) {
                    setModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                } else {
                    setModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_main);
                }
                break;

        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        if (deviceService == null) {
            return;
        }
        deviceService.setPlayMode(newMode);
        playerStatus.setDlnaPlayModeByLocal(newMode);
    }

    /**
     * Shows the quality tip bubble once for the app's lifetime of saved settings. It needs window
     * focus and a visible badge, and marks the tip as shown right after displaying it.
     */
    public void showQualityTipIfNeeded() {
        Activity activity = getActivity();
        if (!activity.hasWindowFocus() || codecText.getVisibility() != View.VISIBLE) {
            return;
        }
        // The saved flag keeps the tip from appearing again on later sessions.
        boolean shown = AppFirstTimeSessions.getQualityTips();
        if (!shown) {
            bubblePopup.showArrowTo(codecText, playTimeInfo, pendingVolume, pendingProgress);
            AppFirstTimeSessions.saveQualityTips(true);
        }
    }

    /**
     * The palette is generated asynchronously, and applyPaletteBackground receives the result.
     */
    public void applyArtworkPalette(Bitmap bitmap) {
        PaletteBuilder.fromBitmap(bitmap).generate(this::applyPaletteBackground);
    }

    /**
     * Default cover for the current source. Deezer and Spotify have their own pictures, and the
     * later Spotify check wins over Deezer. HDMI, Bluetooth, line-in, optical and phono use a
     * built-in input picture and clear showAlbumArt, which usesDefaultCover reads. Aux-in gets a
     * picture but leaves the flag set.
     */
    public int getDefaultCoverResId() {
        int defaultCover = FeatureFlags.muzoUi ? R.drawable.audioplay_playhome_001_muzo2 : R.drawable.audioplay_playhome_001;
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return defaultCover;
        }
        if (playerStatus.getDlnaTrackSource().contains("Deezer")) {
            defaultCover = R.drawable.defaultrahpsodyartwork_deezer;
        }
        if (isSpotifySource()) {
            defaultCover = R.drawable.audioplay_playhome_001_spotify;
        }
        // The input pictures are found by name, so a theme without one gets whatever the lookup
        // returns.
        if (isHdmiSource()) {
            defaultCover = ResourceLookup.getDrawableId("audioplay_playhome_hdmi");
            showAlbumArt = false;
        } else if (isBluetoothSource()) {
            defaultCover = ResourceLookup.getDrawableId("audioplay_playhome_bt");
            showAlbumArt = false;
        } else if (isLineInSource()) {
            defaultCover = ResourceLookup.getDrawableId("audioplay_playhome_linein");
            showAlbumArt = false;
        } else if (isOpticalSource()) {
            defaultCover = ResourceLookup.getDrawableId("audioplay_playhome_optical");
            showAlbumArt = false;
        } else if (isPhonoSource()) {
            defaultCover = ResourceLookup.getDrawableId("audioplay_playhome_phono");
            showAlbumArt = false;
        } else if (playerStatus.isAuxInPlay()) {
            // Aux-in is the only input with a picture that still counts as showing album art.
            defaultCover = ResourceLookup.getDrawableId("audioplay_playhome_auxin");
        }
        return defaultCover;
    }

    /**
     * Themed background when that flag is on, taken from "global_bg" only outside muzoUi and only
     * if that drawable exists. Otherwise black with blackBackground, or the launch image.
     */
    public int getBackgroundResId() {
        int defaultBg = R.drawable.launchflow_launchimage_001_an;
        if (FeatureFlags.themedBackground) {
            if (!FeatureFlags.muzoUi && ThemeUtils.hasDrawable("global_bg")) {
                defaultBg = ResourceLookup.getDrawableId("global_bg");
            }
        } else if (FeatureFlags.blackBackground) {
            defaultBg = R.drawable.black;
        }

        this.getDeviceInfoExt();
        return defaultBg;
    }

    /**
     * Connects every control to clickListener and the seek listeners, and sets up one-time layout
     * work. Buttons not guarded below must exist in every layout, since they are used without null
     * checks. The volume listener is bound to the device uuid under muzoUi when a DeviceProperty
     * exists.
     */
    public void bindSlots() {
        collapseButton.setOnClickListener(clickListener);
        favoriteAltButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);
        infoButton.setOnClickListener(clickListener);
        extraButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        controlsLayout.setOnClickListener(clickListener);
        equalizerButtonView.setOnClickListener(clickListener);
        favoriteButton2.setOnClickListener(clickListener);
        artistText.setOnClickListener(clickListener);
        if (coverArtView != null) {
            coverArtView.setOnClickListener(clickListener);
        }
        if (audioModeView != null) {
            audioModeView.setOnClickListener(clickListener);
        }
        if (bubbleToggleButton != null) {
            bubbleToggleButton.setOnClickListener(clickListener);
        }
        if (artistText != null) {
            artistText.setOnClickListener(clickListener);
        }
        if (codecText != null) {
            codecText.setOnClickListener(clickListener);
        }
        attachTouchListeners(Arrays.asList(new View[]{backgroundView, albumImage}));
        progressSeekBar.setOnSeekBarChangeListener(progressChangeListener);
        // Under muzoUi the volume controller is tied to the device uuid, presumably for group
        // handling; without a property it uses the plain form.
        if (FeatureFlags.muzoUi) {
            if (volumeSeekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null) {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(true, deviceProperty.uuid, seekListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(seekListener));
                }
            }
        } else if (volumeSeekBar != null) {
            volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(seekListener));
        }
        if (dlnaIconView != null) {
            dlnaIconView.setOnClickListener(clickListener);
        }
        // The root consumes every touch, so taps on empty areas do not pass to views behind the
        // fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        // Keeps taps on the open volume panel from reaching controlsLayout, whose click closes it.
        volumePanel.setOnTouchListener(blockTouchListener);
        // Sizes the covers after the first layout, when the container height is known, then
        // removes itself so it runs once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeCoverViews();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Thumb down and thumb up use their own listeners rather than clickListener.
        if (alertIcon != null) {
            alertIcon.setOnClickListener(new ThumbDownClickListener(this));
        }
        if (bubbleIcon != null) {
            bubbleIcon.setOnClickListener(new ThumbUpClickListener(this));
        }

        if (FeatureFlags.compactUi && bubbleHelper != null) {
            bubbleHelper.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (bubbleHelper != null) {
                        CountdownTimeUtils.Companion.getInstance().cancel();
                    }
                }
            });
        }

        // The sleep-timer dialog opens at the bottom centre with timer state 0.
        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final SleepTimerDialog window = new SleepTimerDialog(
                            getActivity(), rootView);
                    window.setTimerState(0);
                    window.showDurationTitle(ThemeUtils.getLocalizedText("Light_Stop_audio_in"));
                    window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }
            });
        }

        if (artworkView != null && getActivity() != null) {
            artworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AlarmRoutinePopup(getActivity()).showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }
    private ImageView bubbleIcon2 = null;
    boolean isTracking;

    @Override
    public View getAdaptRootView() {
        return controlsLayout;
    }

    /**
     * Both circle covers get smoothness 20, then the whole theme is drawn. It must run after
     * initView has found the views.
     */
    public void initUtils() {
        albumCircleView.setSmoothness(20);
        circleAlbumView.setSmoothness(20);
        updateTheme();
    }

    /**
     * Finds every view in rootView and does the first styling, before bindSlots attaches
     * listeners. Layouts can lack some views, so optional ones are null-checked here and later.
     */
    public void initView() {
        collapseButton = (Button) rootView.findViewById(R.id.vcollapse);
        videoView = (CustomVideoView) rootView.findViewById(R.id.calm_radio_video_bg);
        circleAlbumView = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
        albumCircleView = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
        albumArtView = (ImageView) rootView.findViewById(R.id.vihr_img);
        albumContainer = (RelativeLayout) rootView.findViewById(R.id.rl_cover);
        backgroundImage = (ImageView) rootView.findViewById(R.id.vsource);
        codecText = (TextView) rootView.findViewById(R.id.music_quality);
        listIcon = (ImageView) rootView.findViewById(R.id.vsubsource);
        durationText = (TextView) rootView.findViewById(R.id.vquality);
        positionText = (TextView) rootView.findViewById(R.id.vquality_new);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
        backgroundView = (ImageView) rootView.findViewById(R.id.vshadow);
        albumImage = (ImageView) rootView.findViewById(R.id.vshadow_percent);
        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        artistText = (TextView) rootView.findViewById(R.id.vtitle);
        imagesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        bubbleIcon = (ImageView) rootView.findViewById(R.id.prime_thumb_up);
        alertIcon = (ImageView) rootView.findViewById(R.id.prime_thumb_down);
        // The back button reads "< MENU" and is hidden under muzo2Ui.
        if (backButton != null) {
            ThemeUtils.getLocalizedText("app_title");
            String title = "< " + ThemeUtils.getLocalizedText("MENU");
            backButton.setText(title);
            if (FeatureFlags.muzo2Ui) {
                backButton.setVisibility(View.GONE);
            }
        }
        currentTimeText = (TextView) rootView.findViewById(R.id.vsong_timetick);
        totalTimeText = (TextView) rootView.findViewById(R.id.vsong_timetotal);
        progressSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        favoriteButton = (ImageView) rootView.findViewById(R.id.vsong_mode);
        extraButton = (ImageView) rootView.findViewById(R.id.vsong_prev);
        infoButton = (ImageView) rootView.findViewById(R.id.vsong_play);
        menuButton = (ImageView) rootView.findViewById(R.id.vsong_next);
        favoriteAltButton = (ImageView) rootView.findViewById(R.id.vsong_more);
        controlsLayout = (LinearLayout) rootView.findViewById(R.id.vcontent);
        fixedVolumeLayout = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
        fixedText = (TextView) rootView.findViewById(R.id.tv_fixed);
        if (fixedText != null) {
            fixedText.setText(ThemeUtils.getLocalizedText("devicelist_Fixed"));
        }
        subtitleText = (TextView) rootView.findViewById(R.id.vsinger_name);
        titleText = (TextView) rootView.findViewById(R.id.vsong_name);
        volumePanel = rootView.findViewById(R.id.vvolbox);
        coverArtView = (ImageView) rootView.findViewById(R.id.vvolume_bar);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
        favoriteButton2 = (ImageView) rootView.findViewById(R.id.vfavorite);
        equalizerButtonView = (ImageView) rootView.findViewById(R.id.vsong_list);
        bubbleToggleButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        albumText = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
        bubbleLayout = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
        audioModeView = (TextView) rootView.findViewById(R.id.vaudio_output);
        appDisplayName = (TextView) rootView.findViewById(R.id.tv_app_display_name);
        atmosIcon = (ImageView) rootView.findViewById(R.id.iv_mode_atmos);
        if (audioModeView != null) {
            audioModeView.setText(ThemeUtils.getLocalizedText("devicelist_Aux_Out"));
        }
        // The seek bar style must be applied before initControls styles the volume bar and closes
        // the panel.
        updateSeekBarStyle();

        initControls();
        // The tip bubble is inflated with no parent and closes itself 5 seconds after it shows.
        View bubbleContent = LayoutInflater.from(this.getActivity()).inflate(R.layout.simple_text_bubble, null);
        bubbleText = (BubbleTextView) bubbleContent.findViewById(R.id.popup_bubble);
        bubblePopup = new com.cpiz.android.bubbleview.BubblePopupWindow(bubbleContent, bubbleText);
        bubblePopup.setCancelOnLater(5000L);
        playTimeInfo.setVerticalRelate(2);
        adaptViews();
        // The output label is filled for later, then hidden, and the header may grow to the screen
        // width.
        if (audioModeView != null && getActivity() != null) {
            refreshAudioOutputMode();
            audioModeView.setVisibility(View.GONE);
            artistText.setMaxWidth(DisplayUtils.getScreenWidth(getActivity()));
        }
    }

    /**
     * Hands the event to handleAudioOutputEvent through uiHandler, only when the output label
     * exists.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputEvent event) {
        if (audioModeView != null) uiHandler.post(() -> dispatchAudioOutput(this, event));
    }


    /**
     * Subscribes to the two observables and EventBus, creates the favourites store and the "more"
     * menu, and takes resources before any view work. The local media server starts only when the
     * serverEnabled flag is off.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.instance().addObserver(this);
        MoreObservable.instance().addObserver(this);
        actionHelper = new AlbumInfoDatabase();
        resources = MediaInfoHolder.resources;
        // Starting the server depends only on this flag.
        if (!FeatureFlags.serverEnabled) {
            MediaServerLauncher.start2();
        }
        bubbleHelper = new PlayMoreDialog(getActivity());
        // Registered here for the fragment's whole life. onResume registers again only if this was
        // lost.
        EventBus.getDefault().register(this);

    }

    /**
     * Inflates the layout chosen by the UI flags the first time and reuses it later. The view runs
     * through initView, bindSlots and initUtils on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // muzo2Ui picks the muzo2 layouts, with new and tablet variants. Otherwise the plain
        // layout is used.
        if (rootView == null) {
            int layoutId = FeatureFlags.muzo2Ui ?
                    (FeatureFlags.muzo2NewUi ?
                            (TabletUtils.E() ? R.layout.frag_play_control_new_muzo2_new_tablet : R.layout.frag_play_control_new_muzo2_new) :
                            R.layout.frag_play_control_new_muzo2) :
                    R.layout.frag_play_control_new;
            rootView = inflater.inflate(layoutId, null);
        } else {
            // A reused view still attached to an old container is removed first, because an
            // Android view can have only one parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    /**
     * Leaves EventBus before the base teardown, drops the observers and releases the "more" menu.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlarmContextStore.instance().deleteObserver(this);
        MoreObservable.instance().deleteObserver(this);
        bubbleHelper = null;
    }

    /**
     * Handles device messages for the current device only, matching uuids through
     * UpnpUuidConverter. "update atmos" sets the Dolby logo from the album's atmos flag. "get
     * atmos" retitles TV and HDMI as "TV".
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onDevItemEvent(MessageDataItem msgData) {
        boolean isCurrentDevice;
        if (!(msgData instanceof MessageDataItem)) {
            return;
        } else if (getCurrentDeviceItem() == null) {
            return;
        } else {
            isCurrentDevice = UpnpUuidConverter.instance().isSameUuid(msgData.strDevUUID, getCurrentDeviceItem().uuid);
        }
        if (isCurrentDevice) {
            Object obj = msgData.obj;
            if (!(obj instanceof String)) {
                return;
            } else {
                String key = obj.toString();
                // The logo is shown when the album's atmos value is "1".
                if (TextUtils.equals(key, "update atmos")) {
                    updateDolbyLogo(getDeviceInfoExt(), TextUtils.equals(getCurrentDeviceItem().devInfoExt.albumInfo.atmos, "1"));
                } else if (TextUtils.equals(key, "get atmos")) {
                    DeviceInfoExt ext = getDeviceInfoExt();
                    if (ext == null) {
                        return;
                    } else {
                        String medium = ext.getDlnaPlayMedium();
                        if (TextUtils.equals(medium, "TV")) {
                            titleText.setText(ThemeUtils.getLocalizedText("TV"));
                        } else if (TextUtils.equals(medium, "HDMI")) {
                            titleText.setText(ThemeUtils.getLocalizedText("TV"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws the volume controls when the service reports a playback event, as long as a device
     * is selected and volume is enabled.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceService.PlaybackEvent event) {
        if (getCurrentDeviceItem() == null || !FeatureFlags.volumeEnabled) {
            return;
        }
        updateVolumeControls(volumeSeekBar, coverArtView);
    }

    /**
     * Stops the broadcasts while paused. EventBus and the observers stay until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isTracking) {
            getActivity().unregisterReceiver(controlReceiver);
            isTracking = false;
        }
    }


    /**
     * The tip check is posted so it runs after the current layout.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onQuality(QualityShowMessage msg) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both flags must be on before the tip is considered.
                if (FeatureFlags.qualityTipEnabled && FeatureFlags.qualityTipPending) {
                    showQualityTipIfNeeded();
                }
            }
        });
    }

    /**
     * Registers the receiver once while resumed, resets the play-state throttle and repaints
     * everything. The action strings must match the senders exactly, trailing spaces included.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // isTracking prevents a second registration, which onPause's single unregister could not
        // undo.
        if (!isTracking) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("play medium update ");
            filter.addAction("volume update ");
            filter.addAction("album info update ");
            filter.addAction("album cover update ");
            filter.addAction("tracksource update ");
            filter.addAction("total time update ");
            filter.addAction("tick time update ");
            filter.addAction("play status update");
            filter.addAction("play mode update ");
            filter.addAction("alias   update");
            filter.addAction("all status   update");
            filter.addAction("mute update ");
            filter.addAction("play controller volume bar hide");
            filter.addAction("volume button open and update infos");
            filter.addAction("alexa pandora skip limit");
            // When SdkVersionUtils reports support, the receiver is registered as not exported, so
            // only this app's broadcasts reach it.
            if (SdkVersionUtils.ConnectionState.isSupported()) {
                getActivity().registerReceiver(controlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(controlReceiver, filter);
            }
            isTracking = true;
        }
        // Clears any throttle left over from before the pause, so the refresh below runs.
        isSkipLimitShown = false;
        lastUpdateTime = 0L;
        refreshAllUi();
    }


    /**
     * 1 shows the favourite heart, 0 the empty heart, and -1 the "none" icon drawn gray. Other
     * values change nothing.
     */
    public void updateFavoriteIcon(int i) {
        int modeIconRes = FeatureFlags.muzo2Ui ? R.drawable.icon_favorite_p_muzo2 : R.drawable.icon_favorite_p;
        int deleteIconRes = FeatureFlags.muzo2Ui ? R.drawable.icon_favorite_f_muzo2 : R.drawable.icon_favorite_f;
        if (i != -1) {
            switch (i) {
                case 0:
                    setIconResource(deleteIconRes, 0);
                    break;
                case 1:
                    setIconResource(modeIconRes, 1);
                    break;
            }
        } else {
            setIconResource(R.drawable.icon_favorite_none, -1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem modeItem) {
    }

    /**
     * Observer entry point. Each AlbumMessage type is posted to uiHandler and maps to the
     * narrowest update. Play status waits 1.5 seconds. Cover, blur and sleep-timer types are
     * ignored, and unlisted types repaint everything. A MessageMoreObject finishes the activity
     * under muzo2NewUi.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (this.uiHandler == null) {
            return;
        }
        final DeviceInfoExt device = getDeviceInfoExt();
        if (device == null) {
            return;
        }
        if (data instanceof AlbumMessage) {
            AlbumMessage player = (AlbumMessage) data;
            MessageAlbumType type = player.getType();
            // The DeviceInfoExt read at the top of this method is the one the posted runnables
            // use.
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshPlayInfo(device, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(device);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // Play-status updates wait 1.5 seconds before redrawing.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayState(device);
                    }
                }, 1500L);
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolume(device);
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
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)) {
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
            } else if (type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
            } else if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (artworkView != null) {
                            if (supportsPlayback()) {
                                artworkView.setVisibility(View.VISIBLE);
                            } else {
                                artworkView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                // Any other type repaints the whole page.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAllUi();
                    }
                });
            }
        } else if (data instanceof MessageMoreObject) {
            // Only the new muzo2 UI closes the page for this object.
            if (FeatureFlags.muzo2NewUi) {
                getActivity().finish();
            }
        }
    }

    /**
     * Becoming visible repaints the page after 200 ms. The volume panel closes either way.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The delay lets the pager finish its change before the repaint.
        if (isVisibleToUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i("MUZO-UI","NewPlayControlFragment setUserVisibleHint updateUIAll");
                    refreshAllUi();
                }
            }, 200L);
        }
        // Runs on both show and hide, so the panel never stays open across pages.
        hideVolumePanel();
    }

    /**
     * The output title is set through uiHandler, only when the output label exists.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputModeAsActive active) {
        if (audioModeView != null) {
            uiHandler.post(() -> setOutputModeTitle(active));
        }
    }

    /**
     * Called from refreshTrackInfo when deviceInfoEnabled is on. Its body is empty.
     */
    private void updateDeviceExtras(DeviceInfoExt ext) {
    }

    public static void dispatchAudioOutput(NewPlayControlFragment fragment, AudioOutputEvent event) {
        fragment.handleAudioOutputEvent(event);
    }

    /**
     * Always returns false.
     */
    private boolean isExtraControlEnabled() {
        return false;
    }

    public void refreshExtraControls() {
    }
}
