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
import com.cpiz.android.bubbleview.g_2;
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
import source.MediaSourceClassifier;

public class NewPlayControlFragment extends BasePlayView implements Observer {

    public static boolean isPageShowing;

    private LinearLayout controlsLayout;
    private ImageView artworkView;
    private TextView titleText, albumText, artistText;
    private SeekBar progressSeekBar;
    private View volumePanel;
    private SeekBar volumeSeekBar;
    private ImageView favoriteButton, extraButton, menuButton, favoriteAltButton;

    private TextView currentTimeText, totalTimeText;
    ImageView bubbleIcon, alertIcon;
    public ImageView listIcon;
    private ImageView equalizerButtonView, favoriteButton2;
    private RelativeLayout bubbleLayout;
    private BubbleTextView bubbleText;
    private Button backButton, collapseButton;
    private TextView codecText;
    private RelativeLayout bottomLayout;
    private ImageView albumImage;

    private ImageView backgroundImage, dlnaIconView, atmosIcon, infoButton;
    private ImageView bubbleToggleButton;
    public RelativeLayout fixedVolumeLayout;
    public TextView fixedText;

    private String lastTrackUuid, lastSourceName;
    private AlbumInfoDatabase actionHelper;

    private boolean bitmapProcessingEnabled = true;
    private RelativeLayout imagesLayout = null;
    private CircleImageView albumCircleView = null;
    private CircleImageView circleAlbumView = null;
    private ImageView albumArtView = null;
    private RelativeLayout albumContainer = null;

    private View rootView;
    private ImageView coverArtView;
    private TextView appDisplayName;
    private TextView durationText = null;
    private TextView positionText = null;
    Resources resources = null;
    private TextView tagView;
    PlayMoreDialog bubbleHelper;

    /**
     * The no-argument Handler binds to the creating thread's looper. Its handleMessage does
     * nothing extra; it is used only for posted runnables.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private final int startCode = 1, pauseCode = 2;
    private CustomVideoView videoView;
    private com.cpiz.android.bubbleview.d_2 bubblePopup;
    int playIndex = 0;
    private ImageView backgroundView;
    private g_2 playTimeInfo = new g_2(0, 0);

    private RelativeLayout bottomPanel;

    /**
     * This handler is bound to the main looper, so its ticks touch views on the UI thread.
     */
    Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each startCode message advances the shown position by one second from the value
            // under "key" and reposts itself. For example, key 30 shows 31 and the next message
            // carries 31. The chain stops once playIndex reaches 5, and then
            // setFavoriteState(true) runs.
            if (msg.what == startCode) {
                Bundle b = (Bundle) msg.obj;
                // A missing "key" reads as 0, so the first tick shows 1.
                long temp = b.getInt("key", 0);
                Logger.debug("NewPlayControlFragment update local time: " + temp);
                long time = temp + 1 ;

                // When the status is not PLAYING the handler returns before rescheduling, so the
                // one-second tick chain ends there and does not resume on its own.
                if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING"))
                    return;

                progressSeekBar.setProgress((int) time);
                getDeviceInfoExt().setDlnaTickTimeByLocal(time);
                getDeviceInfoExt().setDlnaTickTimeByAuto(time);
                setCurrentTime(time);
                playIndex++;
                if (playIndex < 5) {
                    Message m = new Message();
                    b.putInt("key", (int) time);
                    m.obj = b;
                    m.what = startCode;
                    this.sendMessageDelayed(m, 1 * 1000);
                } else {
                    Logger.error("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch refresh UI.");
                    setFavoriteState(true);
                }
            }
        }
    };
    boolean isSeeking = false;

    BroadcastReceiver controlReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // While the panel is transitioning every broadcast is dropped, including the
            // volume-bar hide.
            if (FragMenuContentCT.panelTransitioning) return;

            if (action.equals("alexa pandora skip limit")) {
                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                String msg = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");
                // The hint is shown only for the currently selected device. If msg is not JSON,
                // type stays empty and the raw msg is shown as the toast.
                if (uuid != null && deviceItem != null && uuid.equals(deviceItem.uuid) && !TextUtils.isEmpty(msg)) {
                    String type = "";
                    try {
                        JSONObject jGenerating = new JSONObject(msg);
                        if (jGenerating.has("type")) type = jGenerating.getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A hint whose type is WEBVTT, in any letter case, is not shown.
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
                refreshMuteState();
                return;
            }

            // The skip-limit branch does not return, so after its toast it still falls through to
            // refreshAllUi below, like any unlisted action.
            DeviceInfoExt deviceInfo = getDeviceInfoExt();
            if (deviceInfo == null) return;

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
    private long lastUpdateTime = 0;
    private boolean isSkipLimitShown = false;

    /**
     * Consumes every touch, so views under the attached view receive none.
     */
    View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };
    String currentTitle = "", currentArtist = "";

    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumePanel.setVisibility(View.GONE);
            setVolumeIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    boolean isGroupVolumeMode = false;

    ProgressCallback seekListener = new ProgressCallback() {
        @Override
        public void onProgressChanged() {
            // In compact group mode the volume belongs to the group UI opened in onStartTouch, so
            // drag, stop and commit are ignored here.
            if (FeatureFlags.compactPlayControl && isGroupVolumeMode) return;

            if (getDeviceInfoExt() != null) {
                // The volume timer is marked as refreshing during the drag and cleared in
                // onStopTouch, with the start time updated in both.
                getDeviceInfoExt().mVolumeDelayedTimer.setRefreshTime(true);
                getDeviceInfoExt().mVolumeDelayedTimer.updateStartTime();
            }
        }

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

        @Override
        public void onProgressCommitted(int prog) {
            if (FeatureFlags.compactPlayControl && isGroupVolumeMode) return;

            applyVolume(prog);
        }

        @Override
        public void onStartTouch() {
            DeviceProperty devProperty = getDeviceProperty();
            if (devProperty == null) return;

            if (FeatureFlags.compactPlayControl) {
                // Group mode is recomputed on every touch and is set only when the device has
                // group members. The group UI opens only if handleBackPressed returns false.
                isGroupVolumeMode = false;
                List<DeviceItem> deviceItems = SlaveListDeviceManager.getInstance().getGroupDevicesOf(devProperty.uuid);
                if (deviceItems != null && deviceItems.size() > 0) {
                    isGroupVolumeMode = true;
                    if (!MultiRoomGroupHelper.handleBackPressed(GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP)) {
                        openVolumeGroup();
                    }
                }
            } else {
                // Pending auto-hide is cancelled while dragging; onStopTouch reposts it with a 5
                // second delay.
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }
        }
    };

    private boolean favoriteState = true;
    private int pendingVolume = 0, pendingProgress = 0;

    SeekBar.OnSeekBarChangeListener progressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Drag start clears this state and drag end restores it, so both handlers must stay
            // paired.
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

            // A max of 0 means there is no duration, so the seek is skipped.
            if (seekBar.getMax() == 0) return;

            long time = progressSeekBar.getProgress();
            Logger.error("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch: " + time);
            try {
                DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
                if (deviceService != null) {
                    // Releasing at the very end calls seekToEnd instead of seekTo. With max 240,
                    // release at 240 calls seekToEnd and release at 239 calls seekTo(239).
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
                // This runs whether the seek threw or no device service exists, so the shown time,
                // local tick and progress timers always leave drag mode. The start time is updated
                // before the refresh flags are cleared.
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

    long lastPlaylistClickTime = 0;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without device info no control in this listener responds.
            DeviceInfoExt info = getDeviceInfoExt();
            if (info == null || v == null) return;

            if (v == favoriteButton) {
                // The favourite action applies to streaming sources and Radio Paradise when the
                // flag is on; other sources get a status refresh instead.
                if (FeatureFlags.radioFavoriteEnabled && (MediaSourceClassifier.isStreamingSource(info.getDlnaTrackSource()) || info.isRadioParadise())) {
                    addRadioFavorite();
                } else {
                    onStatusRefresh();
                }
            } else if (v == extraButton) {
                onPrevClick();
            } else if (v == menuButton) {
                onNextClick();
            } else if (v == favoriteAltButton) {
                // In compact mode this button cycles the play mode instead of opening the volume
                // panel.
                if (FeatureFlags.compactPlayControl) {
                    cyclePlayModeBackward();
                    return;
                }
                toggleVolumePanel();
            } else if (v == coverArtView) {
                toggleMute();
            } else if (v == codecText) {
                String playMedium = info.getDlnaPlayMedium();
                // Veltabex and Tidal quality pickers both need qualityPickerEnabled. Other sources
                // fall to the input-format check.
                if (info.getDlnaTrackSource().equalsIgnoreCase("Veltabex")) {
                    if (!FeatureFlags.qualityPickerEnabled) return;
                    MoreObservable.getInstance().notifyChanged();
                } else if (info.getDlnaTrackSource().equalsIgnoreCase("Tidal")) {
                    if (!FeatureFlags.qualityPickerEnabled) return;
                    FragTidalQuality fragmentTidal = new FragTidalQuality();
                    int contId = FeatureFlags.vfragContainerEnabled ? R.id.vfrag : R.id.vplayctrl;
                    FragmentUtils.replaceFragmentInActivity(getActivity(), fragmentTidal, contId, true, true);
                } else if ((TextUtils.equals(playMedium, "OPTICAL") || TextUtils.equals(playMedium, "HDMI"))
                        && !TextUtils.isEmpty(info.albumInfo.coding_f) && info.albumInfo.coding_f.length() < 20
                        && getCurrentDeviceItem() != null
                        && getCurrentDeviceItem().devStatus != null
                        && getCurrentDeviceItem().devStatus.audio_type_support != -1
                        && !MenuBarUtils.isCodingSupported(info.albumInfo.coding_f, getCurrentDeviceItem().devStatus.audio_type_support)) {
                    // 音频格式
                    showAudioFormatWarning();
                }
            } else if (v == controlsLayout) {
                hideVolumePanel();
            } else if (v == infoButton) {
                onPlayClick();
            } else if (v == backButton) {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                }
            } else if (v == equalizerButtonView) {
                long currentTimeMillis = System.currentTimeMillis();
                // This is a one-second debounce. Clicks at 0 ms and 800 ms open one playlist, and
                // a click at 1200 ms opens another.
                if (currentTimeMillis - lastPlaylistClickTime > 1000 * 1) {
                    lastPlaylistClickTime = currentTimeMillis;
                    Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }

            } else if (v == favoriteButton2) {
                onFavoriteClick();
            } else if (v == collapseButton) {
                // In compact mode closing ends the activity instead of collapsing the panel.
                if (FeatureFlags.compactPlayControl) {
                    getActivity().finish();
                    return;
                }
                FragMenuContentCT.setPanelExpanded(getActivity(), false);
            } else if (v == artistText) {
                // The checks run in priority order: play on another device, then the output page,
                // then the device list.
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
                // The bubble icon's visibility decides whether the dialog opens with the subpage
                // flag.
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
    private int displayMode = -1;

    private void controlRotation(final int status) {
        //1  start 2 pause  3 cancel  4 reset
        if (displayMode != 0)
            return;

        if (uiHandler != null) {
            // The work is posted to uiHandler, which runs it on the thread that built the
            // fragment. Status codes other than 1 to 4 are ignored, and a null circle view is
            // skipped.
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
        if (backgroundImage == null || devInfo == null)
            return;

        int resId = getSourceIconRes(devInfo);
        // Physical inputs hide the image with INVISIBLE, which keeps its layout space. This method
        // never makes it visible again, and the tinted icon is still set in every case.
        if (isOpticalSource() || isBluetoothSource() || isLineInSource() || isHdmiSource() || isPhonoSource()){
            backgroundImage.setVisibility(View.INVISIBLE);
        }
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
                // Both callbacks dismiss the loading view. On error the icon is reset to
                // not-favourite and a toast is shown.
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
                            addFavoriteTrack(uuid, null, trackId);
                            isAdd = false;
                            break;
                        }
                    }
                }
                if (isAdd) {
                    likeTrack(trackId);
                }
            }
        });
    }
}
