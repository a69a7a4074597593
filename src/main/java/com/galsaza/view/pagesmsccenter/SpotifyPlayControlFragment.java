/*
 * Shows a playback control screen for the current device while it plays a Spotify-tagged source:
 * cover art, track text, a progress bar, transport and play-mode buttons, and a volume slider on
 * some layouts. Updates come in three ways. Local broadcasts are registered in onResume,
 * AlarmContextStore notifications reach update(), and EventBus events reach the @Subscribe
 * methods. Each is routed to refreshAllUI or to a narrower update method, usually posted on
 * uiHandler. User input goes through one shared click listener and two seek-bar listeners to a
 * DeviceService. The matching DeviceInfoExt field is also written through a ByLocal setter, so the
 * screen changes before the device reports back. onCreateView must run initView, bindSlots and
 * initUtils in that order, because the later two use the views the first one looks up.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.spotify.SpotifyAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AlbumUtils;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.dialog.AudioOutputDialog;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import playmore.PlayMoreHelper;
import playmore.PlayMoreManagerFactory;

import player.host.MediaInfoHolder;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import seekbar.ProgressCallback;
import seekbar.SeekBarController;

import ui.blur.ImageLoader;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.AlarmRoutinePopup;
import app.dialog.AudioOutputEvent;
import app.dialog.PlayMoreDialog;
import app.dialog.SleepTimerDialog;

import source.MediaSourceClassifier;

import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer only so it can be registered with AlarmContextStore in onCreate; the
 * notifications arrive in update() below.
 */
public class SpotifyPlayControlFragment
        extends BasePlayView
        implements Observer {
    /**
     * Step used by seekBackward and seekForward to estimate the new position locally. It is in the
     * seek bar's units, and updateProgress sets the bar's max to the total time reported by
     * DeviceInfoExt.
     */
    private static final long SEEK_KEY_FORWARD_BACKWARD = 15L;
    /**
     * Length of the window after a play-button tap, in milliseconds. During it,
     * updatePlayStatusIcon ignores device status updates so the icon the tap set is not redrawn
     * from a stale status. The same delay is used to end the window.
     */
    private static final long PLAY_STATUS_CLICK_INTERVAL = 2000L;

    /**
     * Inflated once and reused across onCreateView calls. On reuse it is detached from its old
     * parent before being returned.
     */
    private View rootView;

    private ImageView coverView = null;
    private ImageView sourceIconView;
    private TextView timeTickView;
    private TextView timeTotalView;
    private TextView remainingTimeView;
    private RelativeLayout songTimeBox;
    private SeekBar timeSeekBar;
    private View seekEnableView;

    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView playButton;
    private ImageView forwardButton;
    private ImageView playModeButton;
    private ImageView volumeBarButton;
    private ImageView favoriteButton;
    private ImageView songListButton;
    public ImageView queueIconView;

    private Button backButton;
    private Button collapseButton;

    private TextView titleView;
    private TextView radioNameView;
    public TextView labelView;
    private TextView singerNameView;
    private TextView songNameView;

    private LinearLayout contentLayout;
    private LinearLayout contentBodyLayout;

    public RelativeLayout stopAudioBox;

    private ImageView songListIcon;
    private RelativeLayout deviceSelectVolBox;

    private RelativeLayout fixedVolumeBox;
    private TextView fixedVolumeView;

    private View volumeBox; // Volume box
    private SeekBar volumeSeekBar; // Volume slider

    private TextView qualityView;    // Quality tag
    private ImageView operateMoreButton; // Extra actions menu

    /**
     * Created in onCreate and cleared in onDestroy, so the click listener and the dismiss listener
     * check it for null before use.
     */
    PlayMoreDialog moreMenuPopup;

    /**
     * Copied from MediaInfoHolder.resources in onCreate. Every icon helper reads drawables through
     * it, so none of them may run before onCreate.
     */
    Resources resources = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. All UI
     * work posted from update(), the delayed play-status reset and the volume-box auto-hide go
     * through it.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private final int firstMessageCode = 1;
    private final int secondMessageCode = 2;
    /**
     * Counts the steps taken by tickHandler. When it reaches 5, the handler stops rescheduling and
     * turns progress refresh back on.
     */
    int tickCount = 0;

    // Advances the local tick once per second while playing, up to five times
    Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == firstMessageCode) {
                Bundle bundle = (Bundle) msg.obj;
                // The bundle carries the last shown position under "key". A missing value starts
                // the count at 0.
                int progress = bundle.getInt("key", 0);
                Logger.d("SpotifyPlayControlFragment update local time: " + progress);
                progress = progress + 1;
                // The status is checked after the increment but before anything is drawn. If
                // playback has left PLAYING, the chain ends here with nothing shown and no further
                // message posted.
                if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) return;
                timeSeekBar.setProgress(progress);

                // Both the local and the auto tick fields get the new value, so readers of either
                // see the same position as the bar.
                DeviceInfoExt info = getDeviceInfoExt();
                info.setDlnaTickTimeByLocal(progress);
                getDeviceInfoExt().setDlnaTickTimeByAuto(progress);
                updateTimeTick(progress);
                tickCount++;
                // Example: a first message with key 10 draws 11 and posts 11 again, and so on.
                // After the fifth step (15) tickCount is 5, no message is posted, and progress
                // refresh is enabled.
                if (tickCount < 5) {
                    Message message = new Message();
                    // Reuses the same Bundle for the next message, overwriting "key" with the
                    // position just drawn.
                    bundle.putInt("key", progress);
                    message.obj = bundle;
                    message.what = firstMessageCode;
                    this.sendMessageDelayed(message, 1000);
                } else {
                    Logger.e("MUZO-UI", "SpotifyPlayControlFragment update onStopTrackingTouch refresh UI.");
                    setProgressRefresh(true);
                }
            }
        }
    };

    /**
     * Keeps registration and unregistration paired. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, and onResume can run more than once.
     */
    boolean receiverRegistered = false;
    /**
     * Dispatches the broadcast actions registered in onResume. The strings must match those in the
     * IntentFilter exactly, trailing spaces included, or the action falls through to a full
     * refresh or is never delivered.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // While FragMenuContentCT.panelTransitioning is set, every broadcast is dropped,
            // including mute and volume updates.
            if (FragMenuContentCT.panelTransitioning) {
                return;
            }

            // This action is registered in onResume but deliberately has no effect here.
            if (action.equals("volume button open and update infos")) {
                return;
            }

            // Handled before the DeviceInfoExt lookup, because updateMuteIcon does its own null
            // check.
            if (action.equals("mute update ")) {
                updateMuteIcon();
                return;
            }
            DeviceInfoExt info = getDeviceInfoExt();
            if (info == null) {
                return;
            }

            if (action.equals("tick time update ")) {

                updateProgress(info);
            } else if (action.equals("volume update ")) {
                // The volume slider exists only in the coreA layouts, so volume broadcasts are
                // ignored otherwise.
                if (FeatureFlags.coreA) {
                    updateVolumeProgress(info);
                }
            } else if (action.equals("play controller volume bar hide")) {
                hideVolumeBox();
            } else {
                // Every other registered action, such as play medium, album info, cover, track
                // source, total time, play status, play mode, alias and all-status, triggers a
                // full refresh.
                refreshAllUI();
            }
        }
    };

    /**
     * Reentrancy guard for updateProgress. A nested call made while the seek bar is being set
     * returns at once instead of recomputing.
     */
    private boolean updatingSeek = false;
    long lastTickTime = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public SpotifyPlayControlFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and removing in onDestroy ties AlarmContextStore notifications to the
        // fragment's whole lifetime, not just to when it is visible.
        AlarmContextStore.getInstance().addObserver(SpotifyPlayControlFragment.this);
        resources = MediaInfoHolder.resources;
        moreMenuPopup = new PlayMoreDialog(getActivity());
        // EventBus delivers the @Subscribe methods below (audio output, Bluetooth and playback
        // events) only between this call and the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered into a fragment that is
        // partway through teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(SpotifyPlayControlFragment.this);
        moreMenuPopup = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is picked from feature flags. It starts with the default layout, coreA swaps
        // in the alternate one, and newMuzoStyle overrides it again only when coreA is also set.
        if (rootView == null) {
            int layoutId = R.layout.frag_spotify_play_view;
            if (FeatureFlags.coreA) {
                layoutId = R.layout.frag_spotify_play_view_muzo2;
                if (FeatureFlags.newMuzoStyle) {
                    layoutId = R.layout.frag_spotify_play_view_muzo2_new;
                }
            }
            // Inflating with a null parent skips attaching and leaves the root's layout params
            // unresolved against the container.
            rootView = inflater.inflate(layoutId, null);
        } else {
            // A view can have only one parent, so a reused root is removed from the previous
            // container. Returning it while still attached would make adding it throw
            // IllegalStateException.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // initView, bindSlots and initUtils also run again on a reused root. Listeners are set
        // anew, and another one-shot global layout listener is added.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    /**
     * Time of the last redraw allowed during a play-button transition window. 0 means the next
     * call passes the gate at once.
     */
    private long lastStatusClickTime = 0;
    /**
     * True from a play-button tap until the delayed runnable clears it PLAY_STATUS_CLICK_INTERVAL
     * later.
     */
    private boolean transitionPending = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("play medium update ");
            intentFilter.addAction("volume update ");
            intentFilter.addAction("album info update ");
            intentFilter.addAction("album cover update ");
            intentFilter.addAction("tracksource update ");
            intentFilter.addAction("total time update ");
            intentFilter.addAction("tick time update ");
            intentFilter.addAction("play status update");
            intentFilter.addAction("play mode update ");
            intentFilter.addAction("alias   update");
            intentFilter.addAction("all status   update");
            intentFilter.addAction("mute update ");
            intentFilter.addAction("play controller volume bar hide");
            intentFilter.addAction("volume button open and update infos");
            // DeviceUtils.ApiLevelChecker decides whether the flag form is required.
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
            if (DeviceUtils.ApiLevelChecker.requiresReceiverFlag()) {
                getActivity().registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(actionReceiver, intentFilter);
            }
            receiverRegistered = true;
        }
        // Clears any transition left from before the pause, so the first refresh after resuming
        // draws the play-status icon straight away.
        transitionPending = false;
        lastStatusClickTime = 0;
        // Broadcasts are not received while paused, so a full refresh on resume catches up on
        // anything missed.
        refreshAllUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause means that status broadcasts sent while the fragment is not in
        // the foreground are lost. The refresh in onResume makes up for them.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(actionReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes 200 ms after the fragment becomes the visible page. The delay goes through
        // uiHandler, and the refresh does nothing if the activity is gone by then.
        if (isVisibleToUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAllUI();
                }
            }, 200);
        }
    }

    @Override
    public void update(Observable observable, final Object data) {
        // The Observable can notify after the fragment has been detached, so a missing activity
        // ends the call before any view is touched.
        if (getActivity() == null) return;
        if (uiHandler == null) return;
        // info is captured at notification time, and the posted runnables use that snapshot rather
        // than looking the device up again.
        final DeviceInfoExt info = getDeviceInfoExt();
        if (info == null) {
            return;
        }
        // Only AlbumMessage payloads are acted on. Any other notification data is ignored.
        if (data instanceof AlbumMessage) {
            AlbumMessage message = (AlbumMessage) data;
            MessageAlbumType type = message.getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                // Each branch posts to uiHandler rather than touching views directly, because the
                // notifying thread is not known here.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTrackInfo(info, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(info);

                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayStatusIcon(info);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                if (FeatureFlags.coreA) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateVolumeProgress(info);
                        }
                    });
                }
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                // Besides redrawing the header, sends the two alias broadcasts so other views
                // showing the device name refresh too.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateHeader();
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(new Intent("ct header alias"));
                            getActivity().sendBroadcast(new Intent("bottom alias"));
                        }
                    }
                });
            } else {
                // Cover and sleep-timer changes need nothing from this screen. The cover is
                // reloaded through refreshAllUI and updateSongCover instead.
                if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
                } else if (type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {


                } else if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (queueIconView != null) {
                                if (
                                        supportsPlayback()
                                ) {
                                    queueIconView.setVisibility(View.GONE);
                                } else {
                                    queueIconView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else {
                    // Any other album message type causes a full refresh.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.e("MUZO-UI", "SpotifyPlayControlFragment update updateUIAll");
                            refreshAllUI();
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets two buttons at once. playModeIconId goes to playModeButton and volBarIconId goes to
     * forwardButton. A true flag draws that icon untinted, or through
     * ThemeUtils.applyAlphaToDrawable with a fixed color under coreA. A false flag uses
     * setTintedIcon, which applies the state-based tint.
     */
    private void setPlayModeIcons(
            int playModeIconId, boolean isPlayModeSpotify, int volBarIconId, boolean isLoopModeSpotify) {
        if (isPlayModeSpotify) {
            if (FeatureFlags.coreA) {
                Drawable vector = resources.getDrawable(playModeIconId);
                Drawable colored = ThemeUtils.applyAlphaToDrawable(vector, Color.parseColor("#1ED75F"));
                playModeButton.setImageDrawable(colored);
            } else {
                Drawable d = resources.getDrawable(playModeIconId);
                playModeButton.setImageDrawable(d);
            }
        } else {
            setTintedIcon(playModeIconId, playModeButton);
        }

        if (isLoopModeSpotify) {
            if (FeatureFlags.coreA) {
                Drawable vector = resources.getDrawable(volBarIconId);
                Drawable colored = ThemeUtils.applyAlphaToDrawable(vector, Color.parseColor("#1ED75F"));
                forwardButton.setImageDrawable(colored);
            } else {
                Drawable d = resources.getDrawable(volBarIconId);
                forwardButton.setImageDrawable(d);
            }
        } else {
            setTintedIcon(volBarIconId, forwardButton);
        }
    }

    /**
     * Maps the device's play mode number to the two icons. Example for mode 3 at firmware 1005 or
     * higher: playModeButton gets loopOffIconId as a Spotify-styled icon, and forwardButton gets
     * loopAllIconId with the normal tint.
     */
    private void updatePlayModeIcons(DeviceInfoExt info) {
        if (playModeButton != null && forwardButton != null) {
            int playModeIconId = R.drawable.icon_playtrl_cvtshuffle;
            int playModeOffIconId = R.drawable.icon_playtrl_cvtlooplist_spotify;

            int loopSingleIconId = R.drawable.icon_playtrl_cvtloopsingle_spotify;
            int loopAllIconId = R.drawable.icon_playtrl_cvtlooplist;
            int loopOffIconId = R.drawable.icon_playtrl_cvtshuffle_spotify;

            if (FeatureFlags.coreA) {
                playModeIconId = R.drawable.icon_playtrl_cvtshuffle_muzo2;
                playModeOffIconId = R.drawable.icon_playtrl_cvtlooplist_spotify_muzo2;

                loopSingleIconId = R.drawable.icon_playtrl_cvtloopsingle_spotify_muzo2;
                loopAllIconId = R.drawable.icon_playtrl_cvtlooplist_muzo2;
                loopOffIconId = R.drawable.icon_playtrl_cvtshuffle_spotify_muzo2;
            }

            int playMode = info.getDlnaPlayMode();

            // Modes 1 and 5 are recognised only when upnp_version is at least 1005. Below that
            // they fall to the default branch.
            if (info.upnp_version >= 1005) {
                switch (playMode) {
                    case 0:
                        setPlayModeIcons(playModeIconId, false, playModeOffIconId, true);
                        break;

                    case 1:
                        setPlayModeIcons(playModeIconId, false, loopSingleIconId, true);
                        break;

                    case 2:
                        setPlayModeIcons(loopOffIconId, true, playModeOffIconId, true);
                        break;

                    case 3:
                        setPlayModeIcons(loopOffIconId, true, loopAllIconId, false);
                        break;

                    case 4:
                        setPlayModeIcons(playModeIconId, false, loopAllIconId, false);
                        break;

                    case 5:
                        setPlayModeIcons(loopOffIconId, true, loopSingleIconId, true);
                        break;

                    // An unknown mode is reset to 0 locally only. No command goes to the device,
                    // and the mode-0 icons are drawn.
                    default:
                        info.setDlnaPlayModeByLocal(0);
                        setPlayModeIcons(playModeIconId, false, playModeOffIconId, true);
                        break;
                }
            } else {
                switch (playMode) {
                    case 0:
                        setPlayModeIcons(playModeIconId, false, playModeOffIconId, true);
                        break;

                    case 2:
                        setPlayModeIcons(loopOffIconId, true, playModeOffIconId, true);
                        break;

                    case 3:
                        setPlayModeIcons(loopOffIconId, true, loopAllIconId, false);
                        break;

                    case 4:
                        setPlayModeIcons(playModeIconId, false, loopAllIconId, false);
                        break;

                    default:
                        info.setDlnaPlayModeByLocal(0);
                        setPlayModeIcons(playModeIconId, false, playModeOffIconId, true);
                        break;
                }
            }
        }
    }

    /**
     * One listener serves every clickable view, matched by identity. A view that matches no branch
     * does nothing.
     */
    View.OnClickListener clickListener
            = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            DeviceItem deviceItem = getCurrentDeviceItem();
            // With no current device no click has any effect, including back and collapse.
            if (deviceItem == null) return;
            if (view == null) {
                return;
            }
            DeviceInfoExt info = deviceItem.devInfoExt;
            if (view == playModeButton) {
                // For a podcast the left button seeks back; for other Spotify sources it steps the
                // play mode. For any other source it does nothing.
                if (isSpotifyPodcast()) {
                    seekBackward();
                } else if (isSpotifySource()) {
                    switchLoopNext();
                }
            } else if (view == forwardButton) {
                if (isSpotifyPodcast()) {
                    seekForward();
                } else if (isSpotifySource()) {
                    switchLoopPrev();
                }
            } else if (view == volumeBarButton) {
                toggleMute();
            } else if (view == favoriteButton) {
                if (FeatureFlags.coreA) {
                    toggleVolumeBox();
                }
            } else if (view == contentLayout) {
                if (FeatureFlags.coreA) {
                    hideVolumeBox();
                }
            } else if (view == prevButton) {
                // Previous is rate-limited by the device's mPreviousDelayedTimer. The timestamp is
                // refreshed before the command, so taps repeated inside the timer's window are
                // dropped.
                if (!info.mPreviousDelayedTimer.isValidate()) {
                    return;
                }
                info.mPreviousDelayedTimer.updateStartTime();
                DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
                if (dev == null) {
                    return;
                }
                dev.previous();
            } else if (view == nextButton) {
                DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
                if (dev == null) {
                    return;
                }
                dev.next();
            } else if (view == playButton) {
                // Play toggles by current status. STOPPED and PAUSED_PLAYBACK send play and become
                // PLAYING, and PLAYING sends pause and becomes PAUSED_PLAYBACK. Any other status
                // sends nothing but still rewrites the same status and runs the icon window below.
                info.mPausePlayDelayedTimer.updateStartTime();
                String stat = info.getDlnaPlayStatus();
                DeviceService device = null;
                if (stat.equals("STOPPED")) {
                    device = WAApplication.sInstance.getActiveServiceProvider();
                    if (device == null) {
                        return;
                    }
                    device.play();
                    stat = "PLAYING";
                } else if (stat.equals("PLAYING")) {
                    device = WAApplication.sInstance.getActiveServiceProvider();
                    if (device == null) {
                        return;
                    }
                    device.pause();
                    stat = "PAUSED_PLAYBACK";
                } else if (stat.equals("PAUSED_PLAYBACK")) {
                    device = WAApplication.sInstance.getActiveServiceProvider();
                    if (device == null) {
                        return;
                    }
                    device.play();
                    stat = "PLAYING";
                }
                // The guessed status is written locally at once, so the icon and any reader of
                // DeviceInfoExt see it before the device confirms.
                info.setDlnaPlayStatusByLocal(stat);
                final DeviceInfoExt f = info;
                // Resetting the click time to 0 lets the immediate updatePlayStatusIcon call pass
                // the transition gate. That call then stamps the time, so device updates in the
                // next 2000 ms are skipped, and the posted runnable redraws from the real status.
                lastStatusClickTime = 0;
                transitionPending = true;
                updatePlayStatusIcon(f);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        transitionPending = false;
                        updatePlayStatusIcon(f);
                    }
                }, PLAY_STATUS_CLICK_INTERVAL);
            } else if (view == backButton) {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                }
            } else if (view == songListButton) {
                presetCurrentAlbum();
            } else if (view == collapseButton) {
                // Under coreA the play view is its own activity and is finished. Otherwise it is a
                // panel that FragMenuContentCT hides.
                if (FeatureFlags.coreA) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    FragMenuContentCT.setPlayViewVisible(getActivity(), false);
                }
            } else if (view == titleView) {
                // With the global output page enabled and a switchable output, the title opens the
                // output page. Otherwise it returns to the device list.
                if (FeatureFlags.globalOutputPage && hasSwitchableOutput()) {
                    Intent intent = new Intent(getActivity(), FragGlobalActivity.class);
                    intent.putExtra(FragGlobalActivity.EXTRA_PAGE_TYPE, 1);
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, 0);
                } else {
                    if (getActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                    }
                }
            } else if (view == coverView) {
                openSpotifyApp();
            } else if (view == operateMoreButton) {
                if (moreMenuPopup != null) {
                    moreMenuPopup.show(getActivity(), rootView);
                }
            } else if (view == audioModeView) {
                AudioOutputDialog.show(requireContext());
            }
        }
    };

    private void setPrevIcon(int id) {
        setTintedIcon(id, prevButton);
    }

    /**
     * Shows time left as a negative value. Example: total 200 and current 50 give "-" followed by
     * getTimeTick(150). A total of 0 shows "00:00" instead.
     */
    private void updateRemainingTime(long currentTime) {
        if (getDeviceInfoExt() == null) return;
        long total = getDeviceInfoExt().getDlnaTotalTime();
        if (remainingTimeView == null) return;
        if (total == 0) {
            remainingTimeView.setText("00:00");
        } else {

            long diff = total - currentTime;
            String strDiff = DlnaPlayerStatus.getTimeTick(diff);
            remainingTimeView.setText("-" + strDiff);
        }
    }

    /**
     * Builds the seek bar's progress drawable in code. ProgressBar finds the three layers by the
     * background, secondaryProgress and progress ids set below. The ScaleDrawable grows from the
     * left with the bar's level, and -1 leaves its height unscaled.
     */
    private void initProgressBarStyle() {
        if (timeSeekBar == null) {
            return;
        }
        Drawable trackBg = new ColorDrawable(resources.getColor(R.color.gray));
        Drawable secondary = new ColorDrawable(resources.getColor(R.color.gray));
        Drawable progress = new ScaleDrawable(
                new ColorDrawable(ThemeColors.accentTertiary),
                Gravity.LEFT, 1.0f, -1
        );
        if (FeatureFlags.altButtonColors) {
            progress = new ScaleDrawable(
                    new ColorDrawable(resources.getColor(R.color.white)),
                    Gravity.LEFT, 1.0f, -1
            );
        }
        // The flags are applied in order, so coreA wins over altButtonColors when both are set.
        if (FeatureFlags.coreA) {
            progress = new ScaleDrawable(
                    new ColorDrawable(Color.WHITE),
                    Gravity.LEFT, 1.0f, -1
            );
            trackBg = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            secondary = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }
        LayerDrawable seekProgressBar = new LayerDrawable(new Drawable[]{trackBg, secondary, progress});
        seekProgressBar.setId(0, android.R.id.background);
        seekProgressBar.setId(1, android.R.id.secondaryProgress);
        seekProgressBar.setId(2, android.R.id.progress);
        // The new drawable has no bounds until the next layout, so the old bounds are copied over
        // to keep the bar drawn right away.
        Rect bounds = timeSeekBar.getProgressDrawable().getBounds();
        timeSeekBar.setProgressDrawable(seekProgressBar);
        timeSeekBar.getProgressDrawable().setBounds(bounds);
    }

    private void updateProgress(DeviceInfoExt info) {
        if (info == null ||
                timeTotalView == null ||
                timeTickView == null ||
                timeSeekBar == null) {
            return;
        }
        // The flag is set before the bar is touched and cleared after. A call coming back in while
        // setMax or setProgress runs returns at once.
        if (updatingSeek) return;
        updatingSeek = true;
        long timeTick = info.getDlnaTickTime();
        long timeTotal = info.getDlnaTotalTime();
        String strOld = timeTickView.getText().toString();
        String strTotal = timeTotalView.getText().toString();
        long maxTime = 0;

        // Equal tick and total values are treated as suspect. If the shown tick already equals the
        // shown total, both are zeroed. Otherwise the shown tick text is parsed back and kept only
        // if it is at least 2 units short of the end.
        if (timeTick == timeTotal) {
            if (strOld.trim().equals(strTotal.trim())) {
                timeTick = 0;
                timeTotal = 0;
            } else {
                // Example: tick and total both 180 with "01:00" shown parses to 60. 61 < 180, so
                // 60 is stored back. With "02:59" shown, 179 parses, 180 < 180 fails, and both are
                // zeroed.
                timeTick = DlnaPlayerStatus.fromTimeString(strOld);
                if (timeTick + 1 < timeTotal) {
                    info.setDlnaTickTime(timeTick);
                } else {
                    timeTick = 0;
                    timeTotal = 0;
                }
            }
        }

        // A tick past the end is zeroed. Then maxTime stays 0, so the bar's max and the total text
        // both show zero.
        if (timeTick > timeTotal) {
            timeTick = 0;
        } else {
            maxTime = timeTotal;
        }
        timeTotalView.setText(DlnaPlayerStatus.getTimeTotal(maxTime));
        timeSeekBar.setMax((int) maxTime);
        // While the user drags (refresh disabled), the max and total text are still updated but
        // the bar position and tick text are left alone.
        if (progressRefreshEnabled) {
            int diff = (int) (timeSeekBar.getProgress() - timeTick);
            boolean update = false;
            // The bar is moved only if it is behind or level with the reported tick, or more than
            // 2 ahead. Example: bar 62 and tick 60 give diff 2 and the bar is kept; bar 64 gives
            // diff 4 and it is pulled back to 60.
            if (diff <= 0 || diff > 2) {
                update = true;
            }
            if (update) {
                timeSeekBar.setProgress((int) timeTick);
                timeTickView.setText(DlnaPlayerStatus.getTimeTick(timeTick));
                if (FeatureFlags.newMuzoStyle) {
                    updateRemainingTime(timeTick);
                }
            }
        }
        updatingSeek = false;

        TouchUtils.adjustSeekBar(timeSeekBar);
        TouchUtils.adjustButton(collapseButton);
    }

    /**
     * Show cover art for current track.
     */
    private void updateSongCover(DeviceInfoExt info) {
        Logger.e("BasePlayView", "updateSongCover");
        // A track with no title, artist or album shows the default cover and clears the blurred
        // background. Otherwise the cover is loaded from albumArtURI.
        if (TextUtils.isEmpty(info.albumInfo.title)
                && TextUtils.isEmpty(info.albumInfo.artist)
                && TextUtils.isEmpty(info.albumInfo.album)) {
            showDefaultCover();
            setBackgroundBitmap(null);
        } else {
            String coverUrl = info.albumInfo.albumArtURI;
            loadCoverUrl(coverUrl);
        }
    }

    private void updateTimeTick(long timeTick) {
        if (timeTickView == null) {
            return;
        }
        // Zero is shown as "00:00" directly rather than through getTimeTick.
        if (timeTick == 0) {
            timeTickView.setText("00:00");
        } else {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(timeTick));
        }
    }

    private void refreshAllUI() {
        if (getActivity() == null) return;
        DeviceInfoExt info = getDeviceInfoExt();
        if (info == null) {
            Logger.e("BasePlayView", className + " updateUIAll --- deviceInfoExt == null");
            return;
        }
        // When the device is not playing Spotify and switchNonSpotifyView is set, control passes
        // to the play view chosen by switchPlayView and nothing here is refreshed.
        if (!info.isSpotifyPlay() && FeatureFlags.switchNonSpotifyView) {
            Logger.e("BasePlayView", className + " updateUIAll --- is not SpotifyPlay");
            FragMenuContentCT.switchPlayView(getActivity(), info);
            return;
        } else {
            // In every other case the refresh goes on only when albumInfo is a SpotifyAlbumInfo.
            // updateSeekBarState depends on this for its cast.
            if (!(info.albumInfo instanceof SpotifyAlbumInfo)) {
                Logger.e("BasePlayView", className + " updateUIAll --- deviceInfoExt.albumInfo is not SpotifyAlbumInfo");
                return;
            }
        }

        // Asks the header and bottom bar to refresh their alias text as part of every full
        // refresh.
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }
        updateHeader();
        updateTrackInfo(info, "onResume");
        updateProgress(info);
        if (FeatureFlags.coreA) {
            updateVolumeProgress(info);
        }
        // Runs before updatePlayStatusIcon and updateControlButtons. It sets visibility and
        // enabled state, and setTintedIcon reads the enabled state when it picks colors.
        updateSeekBarState(info);
        updatePlayStatusIcon(info);
        updateSongCover(info);
        updateControlButtons(info);
        if (WAApplication.sInstance.currentDevice != null) {
            if (FeatureFlags.volumeControlsSync) {
                updateVolumeControls(volumeSeekBar, volumeBarButton);
            }
        }
        // Runs last because its tint depends on the more button's enabled state, which
        // updateTrackInfo sets earlier in this method.
        updateMoreButton();
    }

    private void updateControlButtons(DeviceInfoExt info) {
        if (info == null) return;
        // A podcast gets fixed seek-back and seek-forward icons on the mode buttons. Other Spotify
        // sources get play-mode icons, and for any other source the buttons are left as they are.
        if (isSpotifyPodcast()) {
            // Left button
            if (FeatureFlags.newMuzoStyle) {
                setTintedIcon(R.drawable.select_icon_playtrl_fastback_spotify_muzo2, playModeButton);
            } else {
                setTintedIcon(R.drawable.select_icon_playtrl_fastback, playModeButton);
            }
            // Right button
            if (FeatureFlags.newMuzoStyle) {
                setTintedIcon(R.drawable.select_icon_playtrl_fastforward_spotify_muzo2, forwardButton);
            } else {
                setTintedIcon(R.drawable.select_icon_playtrl_fastforward, forwardButton);
            }
        } else if (isSpotifySource()) {
            updatePlayModeIcons(info);
        }
    }

    private void updatePlayStatusIcon(DeviceInfoExt info) {
        // Inside the window after a tap, at most one redraw is allowed per
        // PLAY_STATUS_CLICK_INTERVAL. A call within 2000 ms of the last allowed one returns, and
        // an allowed call restamps the time.
        if (transitionPending) {
            if (System.currentTimeMillis() - lastStatusClickTime <= PLAY_STATUS_CLICK_INTERVAL) {
                return;
            }
            lastStatusClickTime = System.currentTimeMillis();
        }

        // Clears padding that an earlier TRANSITIONING state may have added, before any icon is
        // set.
        if (FeatureFlags.coreA) {
            playButton.setPadding(0, 0, 0, 0);
        }

        if (info == null) {
            if (FeatureFlags.coreA) {
                setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
            return;
        }
        if (playButton == null) return;

        String status = info.getDlnaPlayStatus();

        onItemBound(coverView, status);


        // Empty, STOPPED, PAUSED_PLAYBACK and unrecognised statuses all get the cvtpaused icon.
        // Only PLAYING gets cvtplay.
        if (status == null || status.length() <= 0) {

            if (FeatureFlags.coreA) {
                setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
        } else {
            if (FeatureFlags.coreA) {
                playButton.setPadding(0, 0, 0, 0);
            }
            if (status.equals("STOPPED")) {

                if (FeatureFlags.coreA) {
                    setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused);
                }
            } else if (status.equals("PLAYING")) {

                if (FeatureFlags.coreA) {
                    setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtplay_muzo2);
                } else {
                    setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtplay);
                }
            } else if (status.equals("PAUSED_PLAYBACK")) {

                if (FeatureFlags.coreA) {
                    setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused);
                }
            } else if (status.equals("TRANSITIONING")) {
                // TRANSITIONING replaces the static icon with an animation and a background.
                // setPlayPauseIcon clears that background again on the next non-transition status.
                if (FeatureFlags.coreA) {
                    int padding = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12);
                    playButton.setPadding(padding, padding, padding, padding);
                    playButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                    ImageUtils.loadAnimation(R.drawable.play_transitioning_muzo2, playButton);
                } else {
                    ImageUtils.loadAnimation(R.drawable.play_transitioning, playButton);
                    playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                }
            } else {
                if (FeatureFlags.coreA) {
                    setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    setPlayPauseIcon(R.drawable.select_icon_playtrl_cvtpaused);
                }
            }


            // The previous and next icons are re-tinted only when a status is present, after the
            // play icon, so their colors follow the buttons' current enabled state.
            if (FeatureFlags.coreA) {
                setPrevIcon(R.drawable.select_icon_playtrl_cvtprev_muzo2);
            } else {
                setPrevIcon(R.drawable.select_icon_playtrl_cvtprev);
            }


            if (FeatureFlags.coreA) {
                setNextIcon(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);
            } else {
                setNextIcon(R.drawable.select_icon_playtrl_cvtnext_main);
            }
        }
    }

    /**
     * Resource id used for the cover placeholder, the load error image and the default cover.
     */
    public int b1() {
        return R.drawable.audioplay_playhome_001_spotify;
    }
    /**
     * Same layered construction as the progress bar. Under coreA a slider that is disabled at this
     * moment gets a gray progress layer. The choice is made once, from the enabled state at
     * initView time.
     */
    private void initVolumeBarStyle() {
        if (volumeSeekBar == null) return;
        Drawable trackBg = new ColorDrawable(resources.getColor(R.color.gray));
        Drawable secondary = new ColorDrawable(resources.getColor(R.color.gray));
        Drawable progress = new ScaleDrawable(
                new ColorDrawable(ThemeColors.accentTertiary),
                Gravity.LEFT, 1.0f, -1
        );
        if (FeatureFlags.coreA) {
            progress = new ScaleDrawable(
                    new ColorDrawable(Color.WHITE),
                    Gravity.LEFT, 1.0f, -1
            );
            if (!volumeSeekBar.isEnabled()) {
                progress = new ScaleDrawable(
                        new ColorDrawable(ThemeColors.volumeGray),
                        Gravity.LEFT, 1.0f, -1
                );
            }
            trackBg = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            secondary = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }
        LayerDrawable volumeBar = new LayerDrawable(new Drawable[]{trackBg, secondary, progress});
        volumeBar.setId(0, android.R.id.background);
        volumeBar.setId(1, android.R.id.secondaryProgress);
        volumeBar.setId(2, android.R.id.progress);
        Rect bounds = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(volumeBar);
        volumeSeekBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Sets the icon on volumeBarButton, the view the click listener sends to toggleMute.
     * updateMuteIcon calls it.
     */
    private void setFavoriteIcon(int iconId) {
        setTintedIcon(iconId, volumeBarButton);
    }

    /**
     * Sets the icon on favoriteButton, the view the click listener sends to toggleVolumeBox under
     * coreA.
     */
    private void setVolumeBarIcon(int iconId) {
        setTintedIcon(iconId, favoriteButton);
    }

    /**
     * Muted ("1") looks the mute icon up by name and falls back to the normal volume icon when the
     * lookup returns -1. Any other value shows the normal icon.
     */
    private void updateMuteIcon() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().
                getDlnaDesireMute())) {
            String resName = "icon_mute_channel_vol2";
            int resId = ResourceLookup.getDrawableId(resName);
            if (resId == -1) {
                setFavoriteIcon(R.drawable.icon_channel_vol2);
            } else {
                setFavoriteIcon(resId);
            }
        } else {
            setFavoriteIcon(R.drawable.icon_channel_vol2);
        }
    }

    private void toggleVolumeBox() {
        if (uiHandler != null) {
            // Cancels a pending auto-hide first, so a timer left from an earlier showing cannot
            // hide the box just reopened.
            uiHandler.removeCallbacks(hideVolumeRunnable);
        }
        if (volumeBox != null) {
            if (volumeBox.getVisibility() == View.VISIBLE) {
                volumeBox.setVisibility(View.GONE);
                setVolumeBarIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
            } else if (volumeBox.getVisibility() == View.GONE) {
                volumeBox.setVisibility(View.VISIBLE);
                setVolumeBarIcon(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
                if (uiHandler != null) {
                    // A shown box hides itself after 5000 ms unless toggled or touched again.
                    // onStartTouch in volumeCallback cancels this outside coreA.
                    uiHandler.postDelayed(hideVolumeRunnable, 5000);
                }
            }
        }
    }

    float touchPoint[] = new float[2];
    final boolean[] touchHandled = new boolean[1];
    boolean touchMoved = false;
    boolean touchCancelled = false;

    /**
     * Shared by toggleVolumeBox, hideVolumeBox and volumeCallback. It is the same instance they
     * all post and remove, so removeCallbacks can cancel any of them.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (volumeBox != null) {
                volumeBox.setVisibility(View.GONE);
            }
            setVolumeBarIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    private void hideVolumeBox() {
        // Under coreA this method has no effect, so the volume box there is closed only through
        // toggleVolumeBox.
        if (FeatureFlags.coreA) {
            return;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacks(hideVolumeRunnable);
        }
        if (volumeBox != null) {
            volumeBox.setVisibility(View.GONE);
        }
        setVolumeBarIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }

    private void presetCurrentAlbum() {
        if (getActivity() == null) return;
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) {
            return;
        }

        // Builds a preset request for the playing album. Title and queue name both come from
        // albumInfo.subid, the image from albumArtURI, and the search fields are zeroed because
        // there is no search behind it.
        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = deviceItem.devInfoExt.albumInfo.subid;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = deviceItem.devInfoExt.albumInfo.albumArtURI;
        item.albumlist = null;
        item.queueName = item.title;
        item.sourceType = "SPOTIFY";
        item.isRadio = false;
        new PubPresetFuc().doPresetAlbumsNoBackup(item);
    }

    /**
     * False while the user drags the seek bar, so updateProgress does not move the thumb under the
     * finger. onStopTrackingTouch and the end of the tickHandler chain set it back to true.
     */
    private boolean progressRefreshEnabled = true;

    private void setProgressRefresh(boolean isRefresh) {
        progressRefreshEnabled = isRefresh;
    }

    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Refresh is turned off before the device timers are reset, so no poll result can move
            // the bar once the drag has begun.
            setProgressRefresh(false);
            DeviceService dev = WAApplication.sInstance.getCurrentDeviceProvider();
            if (dev != null) {
                dev.resetPositionTimer();
                dev.resetStatusTimer();
                DeviceInfoExt info = getDeviceInfoExt();
                if (info != null) {
                    // Marks both progress timers as refreshing, so device-side code using them
                    // knows a local change is under way.
                    info.mProgressDelayedTimer.setRefreshTime(true);
                    info.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long progress = timeSeekBar.getProgress();
            Logger.e("MUZO-UI", "SpotifyPlayControlFragment update onStopTrackingTouch: " + progress);
            try {
                DeviceService dev = WAApplication.sInstance.getCurrentDeviceProvider();
                if (dev != null) {
                    // Dropping the thumb at the very end means next track instead of a seek.
                    // Example: max 180 and release at 180 sends next(), release at 179 sends
                    // seek(179). With max 0 the release sends seek(0).
                    if (progress == timeSeekBar.getMax()
                            && progress != 0) {
                        dev.next();
                    } else {
                        dev.seek((int) progress);
                    }
                    dev.resetPositionTimer();
                    dev.resetStatusTimer();
                }
            } catch (Exception ignored) {
            } finally {
                // The tick text, the local tick and the timers are set whether or not a device was
                // found or the seek failed, and refresh is turned back on.
                timeTickView.setText(DlnaPlayerStatus.getTimeTick(progress));
                DeviceInfoExt info = getDeviceInfoExt();
                setProgressRefresh(true);
                if (info != null) {
                    info.setDlnaTickTimeByLocal(progress);
                    // Restarting the auto timer with refreshTime false marks the position as
                    // freshly set locally.
                    info.mProgressAutoDelayedTimer.updateStartTime();
                    info.mProgressAutoDelayedTimer.setRefreshTime(false);
                    info.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }
    };

    long lastSeekTick = 0;

    public void initUtils() {
        updateTheme();
    }

    /**
     * Looks up every view in the inflated layout. Views found only under coreA or newMuzoStyle
     * stay null otherwise, which is why most later code null-checks them.
     */
    public void initView() {
        collapseButton = (Button) rootView.findViewById(R.id.vcollapse);

        // Cover art
        coverView = (ImageView) rootView.findViewById(R.id.vihr_img);

        sourceIconView = (ImageView) rootView.findViewById(R.id.vsource);

        songTimeBox = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);

        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        radioNameView = (TextView) rootView.findViewById(R.id.vradio_name);
        if (backButton != null) {
            backButton.setText(ThemeUtils.getString("app_title"));
            // The back button is hidden under coreA, where collapseButton closes the screen
            // instead.
            if (FeatureFlags.coreA) {
                backButton.setVisibility(View.GONE);
            }
        }

        timeTickView = (TextView) rootView.findViewById(R.id.vsong_timetick);
        timeTotalView = (TextView) rootView.findViewById(R.id.vsong_timetotal);
        timeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        playModeButton = (ImageView) rootView.findViewById(R.id.vsong_mode);
        prevButton = (ImageView) rootView.findViewById(R.id.vsong_prev);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);
        nextButton = (ImageView) rootView.findViewById(R.id.vsong_next);
        forwardButton = (ImageView) rootView.findViewById(R.id.vsong_more);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.vcontent);
        operateMoreButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        remainingTimeView = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
        deviceSelectVolBox = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
        qualityView = (TextView) rootView.findViewById(R.id.vquality_new);

        if (FeatureFlags.coreA) {
            volumeBox = rootView.findViewById(R.id.vvolbox);
            favoriteButton = (ImageView) rootView.findViewById(R.id.vfavorite);
            volumeBarButton = (ImageView) rootView.findViewById(R.id.vvolume_bar);
            volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);

            fixedVolumeBox = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
            fixedVolumeView = (TextView) rootView.findViewById(R.id.tv_fixed);
            if (fixedVolumeView != null) {
                fixedVolumeView.setText(ThemeUtils.getString("devicelist_Fixed"));
            }
            contentBodyLayout = (LinearLayout) rootView.findViewById(R.id.vcontent_body);

            // Made INVISIBLE rather than GONE, so the button keeps its space in the layout.
            if (favoriteButton != null) favoriteButton.setVisibility(View.INVISIBLE);
        }

        if (FeatureFlags.newMuzoStyle) {
            seekEnableView = rootView.findViewById(R.id.seekbar_enable);
        }

        singerNameView = (TextView) rootView.findViewById(R.id.vsinger_name);
        songNameView = (TextView) rootView.findViewById(R.id.vsong_name);

        // The preset button comes from a different id per layout. Under coreA the vsong_list view
        // is looked up only to hide it.
        if (FeatureFlags.coreA) {
            songListButton = (ImageView) rootView.findViewById(R.id.vsong_list_preset);
            songListIcon = (ImageView) rootView.findViewById(R.id.vsong_list); // Invisible
            if (songListIcon != null) {
                songListIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            songListButton = (ImageView) rootView.findViewById(R.id.vsong_list);
        }
        // Styling runs after the seek bars are found. The volume style also reads the slider's
        // enabled state, which here is still the layout's default.
        initProgressBarStyle();
        if (FeatureFlags.coreA) {
            initVolumeBarStyle();
        }
        audioModeView = (TextView) rootView.findViewById(R.id.vaudio_output);
        if (audioModeView != null) {
            audioModeView.setText(ThemeUtils.getString("devicelist_Aux_Out"));
        }
        refreshAudioOutputMode();

        if (audioModeView != null) {
            // If the activity is already gone, the method returns before the audio output view is
            // hidden and the title width is set.
            if (getActivity() == null) return;
            // The returned DeviceProperty is not used here.
            getDeviceProperty();
            audioModeView.setVisibility(View.GONE);
            int maxWidth = DisplayUtils.getScreenWidth(getActivity());
            titleView.setMaxWidth(maxWidth);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(final AudioOutputEvent event) {
        if (audioModeView != null) {
            // ThreadMode.MAIN already delivers on the main thread. Posting again defers the
            // refresh until the current message finishes.
            uiHandler.post(() -> showAudioOutputEvent(event));
        }
    }

    private void showAudioOutputEvent(AudioOutputEvent event) {
        refreshAudioOutputMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(final AudioOutputModeAsActive item) {
        if (audioModeView != null) {
            // Sets the output label to the active mode's title, again deferred through uiHandler.
            uiHandler.post(() -> showAudioOutputTitle(item));
        }
    }

    private void showAudioOutputTitle(final AudioOutputModeAsActive item) {
        audioModeView.setText(item.title());
    }

    public void bindSlots() {
        // These views are used without null checks, so every layout variant must contain collapse,
        // forward, mode, next, play, previous, back, content, song list, title and cover views,
        // and the time seek bar.
        collapseButton.setOnClickListener(clickListener);
        forwardButton.setOnClickListener(clickListener);
        playModeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        songListButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        if (volumeBarButton != null) volumeBarButton.setOnClickListener(clickListener);
        coverView.setOnClickListener(clickListener);
        if (operateMoreButton != null) {
            operateMoreButton.setOnClickListener(clickListener);
        }
        if (audioModeView != null) {
            audioModeView.setOnClickListener(clickListener);
        }
        // Under coreA with a known device, the volume controller is built with the device uuid.
        // Otherwise it gets only the callback.
        if (FeatureFlags.coreA) {
            if (volumeSeekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null) {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(true, deviceProperty.uuid, volumeCallback));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeCallback));
                }
            }
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeCallback));
            }
        }

        timeSeekBar.setOnSeekBarChangeListener(seekListener);

        attachTouchListeners(Collections.singletonList(rootView));
        // The root returns true for every touch. Touches that no child takes stop here and are not
        // passed up to the parent or to views underneath.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The cover can be sized only once the layout has real heights. The listener removes
        // itself after the first pass so later layouts do not resize again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustCoverSize();
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

        if (FeatureFlags.newMuzoStyle) {
            if (moreMenuPopup != null) {
                // When the more-menu popup closes, the shared countdown timer is cancelled.
                moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (moreMenuPopup != null) {
                            CountdownTimeUtils.Companion.getInstance().cancel();
                        }
                    }
                });
            }
        }

        if (stopAudioBox != null) {
            stopAudioBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the sleep timer dialog at timer state 0, anchored at the bottom center
                    // of the screen.
                    SleepTimerDialog timerDialog = new SleepTimerDialog(getActivity(), rootView);
                    timerDialog.setTimerState(0);
                    timerDialog.showDurationTitle(ThemeUtils.getString("Light_Stop_audio_in"));
                    timerDialog.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }

        if (queueIconView != null && getActivity() != null) {
            queueIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the alarm routine popup at the bottom of the screen when the queue
                    // icon is tapped.
                    AlarmRoutinePopup popup = new AlarmRoutinePopup(getActivity());
                    popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    @Override
    public View getAdaptRootView() {
        return contentLayout;
    }

    private void adjustCoverSize() {
        if (getActivity() == null) return;
        // Tablets keep the cover size set by the layout.
        if (TabletUtils.isTablet()) {
            return;
        }
        RelativeLayout rl = ((RelativeLayout) rootView.findViewById(R.id.rl_images));
        int rlHeight = rl.getHeight();
        Log.i("BasePlayView", "rlHeight:" + rlHeight);
        int width = MediaInfoHolder.resources.getDisplayMetrics().widthPixels;
        Log.i("BasePlayView", "width:" + width);
        int w;
        // Makes the cover square. Example: width 1080 and container height 1000. newMuzoStyle uses
        // min(1000, 1080) = 1000. The other layouts use 0.8 × 1080 = 864 because 1000 > 864. A
        // container height of 700 instead gives 700 × 0.9 = 630.
        if (FeatureFlags.newMuzoStyle) {
            w = rlHeight;
            if (w > width) w = width;
        } else {
            if (rlHeight > width * 0.8f) {
                w = (int) (width * 0.8f);
            } else {
                w = (int) (rlHeight * 0.9f);
            }
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        lp.width = w;
        lp.height = w;
        coverView.setLayoutParams(lp);
    }

    private void openSpotifyApp() {
        Context context = WAApplication.sInstance.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        // Opens the Spotify app when it is installed. Otherwise a VIEW intent opens its store
        // page.
        Intent launchIntent = pm.getLaunchIntentForPackage("com.spotify.music");
        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            Intent dealIntent = new Intent();
            dealIntent.setAction("android.intent.action.VIEW");
            dealIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music"));
            startActivity(dealIntent);
        }
    }

    private void toggleMute() {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) return;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        // Without muteEnabled the tap does nothing, though a device was found.
        if (!FeatureFlags.muteEnabled) {
            return;
        }
        String DlnaDesireMute = devInfoExt.getDlnaDesireMute();
        // Anything other than "1", including null, counts as unmuted, so the tap mutes.
        boolean isNeedMute = !"1".equals(DlnaDesireMute);
        DeviceService dev = WAApplication.sInstance.getCurrentDeviceProvider();
        if (dev != null) {
            dev.setMute(isNeedMute);
        }
        // The desired mute is written locally even if no provider was available. The icon is
        // redrawn elsewhere, by updateMuteIcon on the mute broadcast or in updateTheme.
        devInfoExt.setDlnaDesireMute(isNeedMute ? "1" : "0");
    }

    private void applyCoverBitmap(final Bitmap bitmap, final ImageView imageView) {
        if (imageView == null || getActivity() == null) return;
        // The background and album art are set on the calling thread right away. Only the cover
        // image itself is posted to uiHandler.
        setBackgroundBitmap(bitmap);
        setAlbumArt(null);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final int defaultResId = b1();
                // A failed load (null bitmap) shows the b1 placeholder instead of leaving the old
                // cover.
                if (bitmap == null) {
                    ImageLoader.loadPlaceholder(imageView, getActivity(), defaultResId);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    private void loadCoverUrl(final String url) {
        final ImageLoadConfig.OverrideSize size;

        // Requesting the URL that is already shown or loading returns at once, so repeated
        // refreshes do not reload the same image.
        if (url != null && url.equals(defaultImageName)) {
            return;
        }

        // Clearing initialized lets showDefaultCover run again if a later track has no metadata.
        initialized = false;
        defaultImageName = url;

        int imgSize = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_300);
        size = new ImageLoadConfig.OverrideSize(imgSize, imgSize);

        ImageLoadConfig.Builder builder = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig);

        ImageLoadConfig config =
                builder.setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setPlaceHolderResId(b1())
                        .setErrorResId(b1())
                        .setSize(size)
                        .build();

        GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(),
                url, config, new BitmapLoadingListener() {
                    @Override
                    public void onError() {
                        // Both callbacks compare their own URL with the current defaultImageName.
                        // Example: a load for A starts, then one for B. If A's result arrives
                        // later, defaultImageName is B, so A's bitmap is dropped.
                        if (TextUtils.equals(url, defaultImageName)) {
                            applyCoverBitmap(null, coverView);
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        if (TextUtils.equals(url, defaultImageName)) {
                            applyCoverBitmap(resource, coverView);
                        }
                    }
                });
    }

    private void seekBackward() {
        DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
        if (dev == null) {
            return;
        }
        // The rewind command goes first. The lines below only estimate the new position for
        // display, without moving the seek bar.
        dev.rewind();

        long progress = timeSeekBar.getProgress() - SEEK_KEY_FORWARD_BACKWARD;
        // Example: bar at 40 gives 25, which is shown and stored locally. Bar at 10 gives -5, so
        // nothing is shown.
        if (progress >= 0) {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(progress));
            DeviceInfoExt info = getDeviceInfoExt();
            if (info != null) {
                info.setDlnaTickTimeByLocal(progress);
            }
        }
    }

    private void seekForward() {
        DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
        if (dev == null) {
            return;
        }
        dev.fastForward();

        long progress = timeSeekBar.getProgress() + SEEK_KEY_FORWARD_BACKWARD;
        // Example with max 180: bar at 100 gives 115, which is shown and stored. Bar at 170 gives
        // 185, which is not below 180, so nothing is shown.
        if (progress < timeSeekBar.getMax()
                || progress == 0) {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(progress));
            DeviceInfoExt info = getDeviceInfoExt();
            if (info != null) {
                info.setDlnaTickTimeByLocal(progress);
            }
        }
    }

    ProgressCallback volumeCallback = new ProgressCallback() {
        @Override
        public void onStartTouch() {
            // Under coreA, a device with grouped devices hands volume to openVolumeGroup.
            // hasGroupSlaves then makes the other callbacks return early, so the slider does not
            // also set volume.
            DeviceProperty property = getDeviceProperty();
            if (property == null) return;
            if (FeatureFlags.coreA) {
                hasGroupSlaves = false;
                List<DeviceItem> list = SlaveListDeviceManager.getInstance().getGroupDevicesOf(property.uuid);
                if (list != null && list.size() > 0) {
                    hasGroupSlaves = true;
                    openVolumeGroup();
                }
            } else {
                // Outside coreA, touching the slider cancels the volume box's pending auto-hide.
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }
        }

        @Override
        public void onStopTouch() {
            if (FeatureFlags.coreA && hasGroupSlaves) return;
            DeviceItem item = getCurrentDeviceItem();
            if (item != null) {
                // Clears the refreshing mark and restamps the volume timer. Then a broadcast asks
                // the drag-related UI to refresh.
                item.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            WAApplication.sInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));
            if (!FeatureFlags.coreA) {
                // Outside coreA, the volume box auto-hide is re-armed for 5000 ms after the finger
                // lifts.
                uiHandler.postDelayed(hideVolumeRunnable, 5000);
            }
        }

        @Override
        public void onProgressChanged() {
            if (FeatureFlags.coreA && hasGroupSlaves) return;
            DeviceItem item = getCurrentDeviceItem();
            if (item != null) {
                // While the slider moves, the volume timer is marked as refreshing and restamped
                // on each change.
                item.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onProgressCommitted(int progress) {
            if (FeatureFlags.coreA && hasGroupSlaves) return;
            applyVolume(progress);
        }
    };

    private void applyVolume(int volume) {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) {
            return;
        }

        DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();

        deviceItem.devInfoExt.getDlnaCurrentVolume();
        // A master first sets every group device's local volume and posts one
        // DeviceCommands.setSlaveVolume per device, then sets its own. Each slave command runs
        // later on uiHandler, while the master's setVolume is sent at once.
        if (deviceItem.pendSlave.equals("master")) {
            List<DeviceItem> groupDeviceList = SlaveListDeviceManager.getInstance()
                    .getGroupDevices(deviceItem.uuid);
            for (final DeviceItem slaveItem : groupDeviceList) {
                slaveItem.devInfoExt.getDlnaCurrentVolume();
                slaveItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceCommands.setSlaveVolume(deviceItem, slaveItem, volume);
                    }
                });
            }

            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (dev != null) {
                dev.setVolume(volume);
            }

        } else {
            // Non-master devices skip the change entirely while isOffline is set.
            if (WAApplication.sInstance.isOffline) return;

            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (dev != null) {
                dev.setVolume(volume);
            }
        }
    }

    private void setSeekEnabled(boolean isEnabled) {
        // Layouts with a seekbar_enable view leave the bar itself enabled and show or hide that
        // view instead. Other layouts enable or disable the bar directly.
        if (seekEnableView == null) {
            timeSeekBar.setEnabled(isEnabled);
        } else {
            if (isEnabled) {
                seekEnableView.setVisibility(View.GONE);
            } else {
                seekEnableView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showDefaultCover() {
        // Runs once until loadCoverUrl clears initialized. Repeated refreshes of a track with no
        // metadata do not re-post the default image.
        if (initialized) return;
        initialized = true;
        // Clearing defaultImageName means a later loadCoverUrl for the previous URL is not taken
        // as a duplicate and does reload.
        defaultImageName = "";
        Logger.e("BasePlayView", "showDefCover");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (coverView != null) {
                    coverView.setImageResource(b1());
                }
            }
        });
        setAlbumArt(null);
    }

    private void updateSeekBarState(DeviceInfoExt info) {
        if (info == null) {
            return;
        }
        String status = info.getDlnaPlayMedium();

        // Starts from a fully enabled state with every transport button visible. The checks below
        // then remove what the current source does not allow.
        if (FeatureFlags.newMuzoStyle) {
            setSeekEnabled(true);
        } else {
            timeSeekBar.setEnabled(true);
        }
        if (!FeatureFlags.newMuzoStyle) {
            timeSeekBar.setThumb(WAApplication.sResources.getDrawable(R.drawable.selector_plyctrl_seektime_seekbar_thum));
        } else {
            timeSeekBar.setThumb(WAApplication.sResources.getDrawable(R.drawable.selector_plyctrl_seektime_thum_muzo2_new));
        }
        playModeButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);

        // The medium is trimmed and upper-cased before the compare, so " spotify " also matches.
        if (status.trim().toUpperCase().equals("SPOTIFY")) {
            SpotifyAlbumInfo spotifyAlbumInfo = (SpotifyAlbumInfo) info.albumInfo;
            // A skiplimit of 0 keeps full control. Any other value disables seeking, hides the
            // thumb and the previous and next buttons, and hides the mode buttons unless it is a
            // podcast, where they seek.
            if (spotifyAlbumInfo.skiplimit == 0) {

            } else {
                if (FeatureFlags.newMuzoStyle) {
                    setSeekEnabled(false);
                } else {
                    timeSeekBar.setEnabled(false);
                }
                timeSeekBar.setThumb(WAApplication.sResources.getDrawable(R.drawable.transparent));
                if (!isSpotifyPodcast()) {
                    playModeButton.setVisibility(View.INVISIBLE);
                    forwardButton.setVisibility(View.INVISIBLE);
                }
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // Any medium other than SPOTIFY hides all five transport buttons, play included.
            playModeButton.setVisibility(View.INVISIBLE);
            forwardButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    private void updateTrackInfo(DeviceInfoExt info, String from) {
        // No track source together with a missing, UNKNOWN or NONE medium means nothing is
        // playing. The source icon and preset button are hidden and the more menu is disabled.
        if (StringUtils2.isEmpty(info.getDlnaTrackSource()) &&
                (StringUtils2.isEmpty(info.getDlnaPlayMedium())
                        || info.getDlnaPlayMedium().equals("UNKNOWN")
                        || info.getDlnaPlayMedium().equals("NONE"))) {
            sourceIconView.setVisibility(View.INVISIBLE);

            songListButton.setVisibility(View.INVISIBLE);
            if (operateMoreButton != null) {
                operateMoreButton.setEnabled(false);
            }
        } else {
            sourceIconView.setVisibility(View.VISIBLE);
            songListButton.setVisibility(View.VISIBLE);
            if (operateMoreButton != null) {
                // The more button is disabled only if every condition holds: restrictMoreMenu is
                // set, the source's manager does not support the menu, the device check fails or
                // is off, hidePresetButton is set and moreMenuAlwaysEnabled is not. Any other
                // combination enables it.
                if (FeatureFlags.restrictMoreMenu && !PlayMoreManagerFactory.getManager(info.getDlnaTrackSource(), false).isMoreMenuSupported()) {
                    if (!FeatureFlags.moreMenuDeviceCheck
                            || (!FeatureFlags.moreMenuAllDevices && !PlayMoreHelper.supportsPlayMore(WAApplication.sInstance.currentDevice))
                    ) {
                        if (FeatureFlags.hidePresetButton && !FeatureFlags.moreMenuAlwaysEnabled) {
                            operateMoreButton.setEnabled(false);
                        } else {
                            operateMoreButton.setEnabled(true);
                        }
                    } else {
                        operateMoreButton.setEnabled(true);
                    }
                } else {
                    operateMoreButton.setEnabled(true);
                }
            }
        }

        // hidePresetButton hides the preset button even when the check above has just made it
        // visible.
        if (FeatureFlags.hidePresetButton) {
            songListButton.setVisibility(View.INVISIBLE);
        }

        if (songNameView != null) {
            String title = info.albumInfo.title;
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            String oldTitle = songNameView.getText().toString();
            // setText is skipped when the title is unchanged.
            if (oldTitle == null || !oldTitle.equals(title)) {
                songNameView.setText(title);
            }
        }
        if (singerNameView != null) {
            String trackSource = info.getDlnaTrackSource();

            String artist = info.albumInfo.artist;
            // For a source that MediaSourceClassifier.isTuneInSource accepts, a phone set to
            // Chinese shows a localized label in place of the artist.
            if (MediaSourceClassifier.isTuneInSource(trackSource) && UserPhoneInfo.isLanguageZH()) {
                artist = ThemeUtils.getString("playview_tunein");
            }

            String album = AlbumUtils.getAlbumName(info);
            // Example with artist A and album B: newMuzoStyle shows "A, B", other layouts show "B
            // / A", and an empty artist shows just "B".
            if (!TextUtils.isEmpty(album)) {
                if (!TextUtils.isEmpty(artist)) {
                    if (FeatureFlags.newMuzoStyle) {
                        artist += ", " + album;
                    } else {
                        artist = album + " / " + artist;
                    }
                } else {
                    artist = album;
                }
            }

            if (TextUtils.isEmpty(artist)) artist = "";
            singerNameView.setText(artist);
        }
    }

    private void updateHeader() {
        if (titleView == null) return;
        View headerLayout = rootView.findViewById(R.id.play_view_header);
        if (FeatureFlags.headerTopMargin) {
            LinearLayout.LayoutParams headerLayoutLP = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
            headerLayoutLP.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }
        // With a switchable output the title becomes an icon-only, wrap-content button, and the
        // header wraps its content. The device name is not shown in that case.
        if (FeatureFlags.globalOutputPage && hasSwitchableOutput()) {
            titleView.setText("");
            Drawable background = ThemeUtils.loadDrawable(WAApplication.sInstance, 0, "select_audioplay_playhome_005");
            if (background != null) {
                titleView.setBackground(background);
            }
            RelativeLayout.LayoutParams titleViewLP = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(titleViewLP);

            LinearLayout.LayoutParams headerLayoutLP = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
            headerLayoutLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            headerLayout.setLayoutParams(headerLayoutLP);
            return;
        }

        // Outside newMuzoStyle the title and header get fixed sizes here, undoing what the
        // output-button branch sets.
        if (!FeatureFlags.newMuzoStyle) {
            titleView.setBackground(null);
            RelativeLayout.LayoutParams titleViewLP = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleViewLP.width = resources.getDimensionPixelSize(R.dimen.width_150);
            titleView.setLayoutParams(titleViewLP);

            LinearLayout.LayoutParams headerLayoutLP = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
            headerLayoutLP.height = resources.getDimensionPixelSize(R.dimen.width_40);
            headerLayout.setLayoutParams(headerLayoutLP);
        }

        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) {
            titleView.setText("");
            return;
        }
        // Falls back to the SSID name when the device name is blank. If both are blank the title
        // is empty.
        String title = deviceItem.Name;
        if (title.trim().length() == 0) {
            title = deviceItem.ssidName;
        }

        if (title.trim().length() == 0) {
            title = "";
        }

        if (FeatureFlags.newMuzoStyle) {
            Drawable leftDrawableDeviceList = ThemeUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
            String groupLabel = "";
            List<DeviceItem> list = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceItem.uuid);
            // Example: a device with two grouped devices shows the group icon and its name
            // followed by "  +2". A device with none shows the single-device icon and no suffix.
            if (list != null && list.size() > 0) {
                leftDrawableDeviceList = ThemeUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                groupLabel = "  +" + list.size();
            }
            // setCompoundDrawablesRelative draws nothing for a drawable without bounds, so they
            // are set from its minimum size first.
            leftDrawableDeviceList.setBounds(0, 0, leftDrawableDeviceList.getMinimumWidth(), leftDrawableDeviceList.getMinimumHeight());
            titleView.setText(title + groupLabel);
            titleView.setCompoundDrawablesRelative(leftDrawableDeviceList, null, null, null);
        } else {
            titleView.setText(title);
        }
    }

    private void updateBackButton() {
        if (backButton != null) {
            backButton.setText("");

            // Clears the text and replaces the background with a tinted icon whose pressed and
            // normal colors depend on altButtonColors.
            Drawable icon = resources.getDrawable(R.drawable.play_home_back_select);
            icon = ThemeUtils.mutateDrawable(icon); // Normalize color filters

            ColorStateList tint =
                    FeatureFlags.altButtonColors
                            ? ThemeUtils.createColorStateList(
                            ThemeColors.whiteTop,
                            ThemeColors.grayMuted
                    )
                            : ThemeUtils.createColorStateList(
                            ThemeColors.whitePlain,
                            ThemeColors.grayLabel
                    );

            if (tint != null) {
                // If createColorStateList returns null, the icon is used untinted.
                icon = ThemeUtils.tintDrawable(icon, tint);
            }

            setBackButtonBackground(icon);
        }
    }

    private void setBackButtonBackground(Drawable d) {
        if (d == null) return;
        if (backButton == null) return;
        backButton.setBackground(d);
    }

    private void setCollapseBackground(Drawable d) {
        if (d == null) return;
        if (collapseButton == null) return;
        collapseButton.setBackground(d);
    }

    private void updateCollapseButton() {
        if (collapseButton != null) {
            // Same tinting as the back button, with the coreA variant of the collapse icon.
            int normalIconId = R.drawable.select_playcontroll_view_collapse;
            if (FeatureFlags.coreA) {
                normalIconId = R.drawable.select_playcontroll_view_collapse_muzo2;
            }
            Drawable icon = resources.getDrawable(normalIconId);
            icon = ThemeUtils.mutateDrawable(icon); // Normalize color filters

            ColorStateList tint =
                    FeatureFlags.altButtonColors
                            ? ThemeUtils.createColorStateList(
                            ThemeColors.whiteTop,
                            ThemeColors.grayMuted
                    )
                            : ThemeUtils.createColorStateList(
                            ThemeColors.whitePlain,
                            ThemeColors.grayLabel
                    );

            if (tint != null) {
                icon = ThemeUtils.tintDrawable(icon, tint);
            }

            setCollapseBackground(icon);
        }
    }

    private void updateTheme() {
        if (FeatureFlags.newMuzoStyle) {
            // newMuzoStyle starts the forward button with the loop-list icon. updateControlButtons
            // replaces it on the next refresh.
            setTintedIcon(R.drawable.select_icon_playtrl_cvtlooplist_main, forwardButton);
        }

        // newMuzoStyle shows time remaining in place of the total time. updateProgress updates it
        // only under that flag.
        if (FeatureFlags.newMuzoStyle) {
            if (timeTotalView != null) {
                timeTotalView.setVisibility(View.GONE);
            }
            if (remainingTimeView != null) {
                remainingTimeView.setVisibility(View.VISIBLE);
            }
            updateMoreButton();
        }

        updateBackButton();
        updateCollapseButton();
        updateMuteIcon();

        if (FeatureFlags.coreA) {
            setVolumeBarIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }

        // labelView is styled only when something has assigned it; initView does not look it up.
        if (labelView != null) {
            labelView.setBackground(ThemeUtils.getTintedDrawable(
                    "bg_light_item",
                    ThemeColors.whitePlain
            ));
            labelView.setTextColor(Color.BLACK);
        }
    }

    private void updateVolumeProgress(DeviceInfoExt info) {
        if (volumeSeekBar != null) {
            // Under coreA a device with grouped devices shows the value from getHardwareMode
            // instead of its own current volume.
            if (FeatureFlags.coreA) {
                DeviceProperty property = getDeviceProperty();
                if (property == null) return;
                List<DeviceItem> list = SlaveListDeviceManager.getInstance().getGroupDevicesOf(property.uuid);
                if (list != null && list.size() > 0) {
                    volumeSeekBar.setProgress(getHardwareMode());
                    return;
                }
            }
            volumeSeekBar.setProgress(info.getDlnaCurrentVolume());
        }
    }

    /**
     * Loads {@code resId}, tints it by button and enabled state and sets it on {@code target}.
     */
    private void setTintedIcon(int resId, ImageView target) {
        // Non-positive ids and missing targets are ignored, so callers may pass views that do not
        // exist in the current layout.
        if (resId <= 0 || target == null) return;

        Drawable raw = resources.getDrawable(resId);
        if (raw == null) return;

        // The drawable is mutated before tinting so the tint does not spread to other users of the
        // same resource.
        Drawable d = ThemeUtils.mutateDrawable(raw);
        if (d == null) return;

        if (target == playButton || target == prevButton || target == nextButton) {
            // The transport buttons take their normal color from the enabled state at the time of
            // the call, so it must be set before this runs.
            int normal = target.isEnabled() ? ThemeColors.accentSecondary : ThemeColors.greenMuted;
            int pressed = ThemeColors.greenMuted;
            ColorStateList tint = ThemeUtils.createColorStateList(normal, pressed);
            if (tint != null) d = ThemeUtils.tintDrawable(d, tint);
        }

        if (FeatureFlags.coreA) {
            if (target == forwardButton) {
                int normal = target.isEnabled() ? ThemeColors.whiteTop : ThemeColors.volumeGray;
                int pressed = ThemeColors.grayMuted;
                ColorStateList tint = ThemeUtils.createColorStateList(normal, pressed);
                if (tint != null) d = ThemeUtils.tintDrawable(d, tint);
            } else if (target == playModeButton) {
                // Under coreA the play-mode button is tinted only when disabled. An enabled one
                // keeps the drawable's own colors, including any Spotify-styled ones set through
                // setPlayModeIcons.
                if (!target.isEnabled()) {
                    int normal = ThemeColors.volumeGray;
                    int pressed = ThemeColors.volumeGray;
                    ColorStateList tint = ThemeUtils.createColorStateList(normal, pressed);
                    if (tint != null) d = ThemeUtils.tintDrawable(d, tint);
                }
            } else if (target == volumeBarButton) {
                int normal = ThemeColors.whiteTop;
                int pressed = ThemeColors.grayMuted;
                if (!target.isEnabled()) {
                    normal = ThemeColors.volumeGray;
                    pressed = ThemeColors.volumeGray;
                }
                ColorStateList tint = ThemeUtils.createColorStateList(normal, pressed);
                if (tint != null) d = ThemeUtils.tintDrawable(d, tint);
            }
        }

        if (d != null) {
            target.setImageDrawable(d);
        }
    }

    private void updateMoreButton() {
        if (FeatureFlags.newMuzoStyle) {
            if (operateMoreButton == null) return;
            // The tint follows the more button's enabled state, so this must run after
            // updateTrackInfo has set it.
            Drawable d = MediaInfoHolder.resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);
            int normal = operateMoreButton.isEnabled() ? ThemeColors.whiteTop : ThemeColors.volumeGray;
            int pressed = ThemeColors.grayMuted;
            ColorStateList tint = ThemeUtils.createColorStateList(normal, pressed);
            if (tint != null) d = ThemeUtils.tintDrawable(d, tint);
            operateMoreButton.setImageDrawable(d);
        }
    }

    private void setNextIcon(int res) {
        setTintedIcon(res, nextButton);
    }

    private void setPlayPauseIcon(int res) {
        if (playButton != null) {
            // Clears the background the TRANSITIONING animation set, before the static icon goes
            // in.
            playButton.setBackground(null);
        }
        setTintedIcon(res, playButton);
    }

    /**
     * Toggle play mode
     */
    synchronized void switchLoopNext() {
        // Swaps the mode within fixed pairs. From firmware 1005 up these are 0 and 2, 1 and 5, 3
        // and 4; below it 0 and 2, 3 and 4. Example: mode 3 becomes 4, and the next tap returns it
        // to 3. A mode not listed is sent unchanged.
        DeviceInfoExt info = getDeviceInfoExt();
        if (info == null) {
            return;
        }
        info.mLoopModeDelayedTimer.updateStartTime();
        int mode = info.getDlnaPlayMode();

        if (info.upnp_version >= 1005) {
            switch (mode) {
                case 0:
                    mode = 2;
                    break;
                case 1:
                    mode = 5;
                    break;
                case 2:
                    mode = 0;
                    break;
                case 3:
                    mode = 4;
                    break;
                case 4:
                    mode = 3;
                    break;
                case 5:
                    mode = 1;
                    break;
            }
        } else {
            switch (mode) {
                case 0:
                    mode = 2;
                    break;
                case 2:
                    mode = 0;
                    break;
                case 3:
                    mode = 4;
                    break;
                case 4:
                    mode = 3;
                    break;
            }
        }
        info.mLoopModeDelayedTimer.updateStartTime();
        DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
        // With no provider, the mode is neither sent nor written locally, so the icons keep
        // showing the old mode.
        if (dev == null) {
            return;
        }
        dev.setPlayMode(mode);
        // The new mode is written locally right after the command so the icons redraw at once,
        // without waiting for the device.
        info.setDlnaPlayModeByLocal(mode);
        updatePlayModeIcons(info);
    }

    /**
     * Toggle play mode
     */
    synchronized void switchLoopPrev() {
        // Walks two three-step cycles from firmware 1005 up: 0 to 1 to 4 to 0, and 2 to 5 to 3 to
        // 2. Below that version it swaps 0 with 4 and 2 with 3. Example: mode 1 at version 1005
        // becomes 4.
        DeviceInfoExt info = getDeviceInfoExt();
        if (info == null) {
            return;
        }
        info.mLoopModeDelayedTimer.updateStartTime();
        int mode = info.getDlnaPlayMode();

        if (info.upnp_version >= 1005) {
            switch (mode) {
                case 0:
                    mode = 1;
                    break;
                case 1:
                    mode = 4;
                    break;
                case 2:
                    mode = 5;
                    break;
                case 3:
                    mode = 2;
                    break;
                case 4:
                    mode = 0;
                    break;
                case 5:
                    mode = 3;
                    break;
            }
        } else {
            switch (mode) {
                case 0:
                    mode = 4;
                    break;
                case 2:
                    mode = 3;
                    break;
                case 3:
                    mode = 2;
                    break;
                case 4:
                    mode = 0;
                    break;
            }
        }
        info.mLoopModeDelayedTimer.updateStartTime();
        DeviceService dev = WAApplication.sInstance.getActiveServiceProvider();
        if (dev == null) {
            return;
        }
        dev.setPlayMode(mode);
        info.setDlnaPlayModeByLocal(mode);
        updatePlayModeIcons(info);
    }

    /**
     * Set by volumeCallback.onStartTouch under coreA. The other volume callbacks read it, so a
     * drag on a grouped device sends no volume.
     */
    boolean hasGroupSlaves = false;

    // Event subscribers
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem event) {}
    /**
     * The event's content is not read. Any playback event just resyncs the volume controls when a
     * device is selected and volumeControlsSync is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceService.PlaybackEvent event) {
        if (WAApplication.sInstance.currentDevice != null) {
            if (FeatureFlags.volumeControlsSync) {
                updateVolumeControls(volumeSeekBar, volumeBarButton);
            }
        }
    }


    /**
     * Static entry point that refreshes the audio output label on the given fragment. It runs on
     * the caller's thread, not through uiHandler as the EventBus path does.
     */
    public static void dispatchDeviceEvent(SpotifyPlayControlFragment fragment, AudioOutputEvent event) {
        fragment.showAudioOutputEvent(event);
    }
}
