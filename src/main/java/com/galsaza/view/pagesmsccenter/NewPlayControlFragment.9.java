package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.RelativePos;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.views.view.CircleImageView;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.MoreObservable;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import app.settings.FeatureFlags;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.lang.ThemeUtils;
import imaging.BitmapBlurHelper;
import logging.Logger;
import org.greenrobot.eventbus.ThreadMode;
import org.lanvalia.mediaserver.MediaServerLauncher;
import player.host.MediaInfoHolder;
import playmore.QualityShowMessage;
import upnp.UpnpUuidConverter;
import app.dialog.AudioOutputEvent;
import widgets.CountdownPopup;

import java.util.Observable;
import java.util.Observer;

public class NewPlayControlFragment extends BasePlayView implements Observer {
    private RelativeLayout imagesLayout = null;
    private View rootView;
    private ImageView coverArtView;
    public ImageView artworkView;
    private CircleImageView albumCircleView = null;
    private CircleImageView circleAlbumView = null;
    private ImageView albumImage;
    private ImageView backgroundImage;
    private ImageView bubbleIcon2 = null;
    private CustomVideoView videoView;
    private LinearLayout controlsLayout;
    private RelativeLayout albumContainer = null;
    private View volumePanel;
    private Button collapseButton;
    private RelativeLayout fixedVolumeLayout;
    private TextView fixedText;
    private TextView durationText = null;
    private TextView positionText = null;
    private TextView appDisplayName;
    private TextView codecText;
    private TextView albumText;
    Resources resources = null;

    /**
     * Created without an explicit Looper, so it posts to the Looper of the thread that constructs
     * the fragment. Observer callbacks use it to move UI work onto that thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    private RelativePos bubbleStyle;
    CountdownPopup bubbleHelper;
    private RelativeLayout bottomLayout;
    private TextView artistText;
    private TextView subtitleText;
    private TextView titleText;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private SeekBar progressSeekBar;
    ImageView bubbleIcon;
    ImageView alertIcon;
    private ImageView favoriteButton;
    private ImageView extraButton;
    private ImageView infoButton;
    private ImageView menuButton;
    private ImageView favoriteAltButton;
    private ImageView listIcon;
    private ImageView favoriteButton2;
    private ImageView equalizerButtonView;
    private RelativeLayout bubbleLayout;

    private ImageView atmosIcon;
    private Button backButton;
    private ImageView backgroundView;
    private com.cpiz.android.bubbleview.BubblePopupWindow bubblePopup;
    private BubbleTextView bubbleText;
    private SeekBar volumeSeekBar;
    private ImageView bubbleToggleButton;
    private AlbumInfoDatabase actionHelper;
    boolean isTracking;
    BroadcastReceiver controlReceiver;
    private long lastUpdateTime;
    /**
     * Reset in onResume together with lastUpdateTime.
     */
    private boolean isSkipLimitShown;

    @Override
    public View getAdaptRootView() {
        return controlsLayout;
    }

    public void initUtils() {
        // Both circular cover views use the same smoothness, 20, so they render alike.
        albumCircleView.setSmoothness(20);
        circleAlbumView.setSmoothness(20);
        updateTheme();
    }

    public void initView() {
        collapseButton = (Button) rootView.findViewById(R.id.vcollapse);
        videoView = (CustomVideoView) rootView.findViewById(R.id.calm_radio_video_bg);
        circleAlbumView = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
        albumCircleView = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
        bubbleIcon2 = (ImageView) rootView.findViewById(R.id.vihr_img);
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
        // The back button reads "< " followed by the localized MENU text. It is hidden entirely in
        // the muzo2 UI.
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
        updateSeekBarStyle();

        initControls();
        View bubbleContent = LayoutInflater.from(this.getActivity()).inflate(R.layout.simple_text_bubble, null);
        bubbleText = (BubbleTextView) bubbleContent.findViewById(R.id.popup_bubble);
        bubblePopup = new com.cpiz.android.bubbleview.BubblePopupWindow(bubbleContent, bubbleText);
        bubblePopup.setCancelOnLater(5000L);
        bubbleStyle.setVerticalRelate(2);
        adaptViews();
        // The audio output label is refreshed and then hidden. The artist text is limited to the
        // screen width only on this path, when an activity is attached.
        if (audioModeView != null && getActivity() != null) {
            refreshAudioOutput();
            audioModeView.setVisibility(View.GONE);
            artistText.setMaxWidth(DisplayUtils.getScreenWidth(getActivity()));
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputEvent event) {
        // The bus already delivers on the main thread. Posting defers the handling until the
        // current dispatch has finished.
        if (audioModeView != null) uiHandler.post(() -> dispatchAudioOutput(this, event));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.instance().addObserver(this);
        MoreObservable.instance().addObserver(this);
        actionHelper = new AlbumInfoDatabase();
        resources = MediaInfoHolder.resources;
        if (!FeatureFlags.serverEnabled) {
            MediaServerLauncher.start2();
        }
        bubbleHelper = new CountdownPopup(getActivity());
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept across view recreations. On later calls it is
        // detached from its old parent first, because a view can have only one parent and adding
        // it again would throw.
        if (rootView == null) {
            // The muzo2 new UI picks a tablet or phone layout. The other muzo2 UI and the default
            // UI each have a single layout.
            int layoutId = FeatureFlags.muzo2Ui ?
                    (FeatureFlags.muzo2NewUi ?
                            (TabletUtils.E() ? R.layout.frag_play_control_new_muzo2_new_tablet : R.layout.frag_play_control_new_muzo2_new) :
                            R.layout.frag_play_control_new_muzo2) :
                    R.layout.frag_play_control_new;
            rootView = inflater.inflate(layoutId, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // These run on every onCreateView, including when rootView is reused, so view lookups and
        // the bubble popup are rebuilt each time.
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering from the bus comes first so no events reach the fragment while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlarmContextStore.instance().deleteObserver(this);
        if (FeatureFlags.muzo2NewUi) {
            MoreObservable.instance().deleteObserver(this);
        }
        // Drops the popup reference created in onCreate, since that popup holds the activity.
        bubbleHelper = null;
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onDevItemEvent(MessageDataItem msgData) {
        boolean isCurrentDevice;
        // instanceof is false for null, so this check only rejects a null message.
        if (!(msgData instanceof MessageDataItem)) {
            return;
        } else if (getCurrentDeviceItem() == null) {
            return;
        } else {
            // Only events for the device currently shown are handled. UUIDs are compared through
            // the converter, not with plain string equality.
            isCurrentDevice = UpnpUuidConverter.instance().isSameUuid(msgData.strDevUUID, getCurrentDeviceItem().uuid);
        }
        if (isCurrentDevice) {
            Object obj = msgData.obj;
            if (!(obj instanceof String)) {
                return;
            } else {
                String key = obj.toString();
                if (TextUtils.equals(key, "update atmos")) {
                    // The Dolby logo flag is true only when the atmos field equals "1"; any other
                    // value, including null, counts as off.
                    updateDolbyLogo(getDeviceInfoExt(), TextUtils.equals(getCurrentDeviceItem().devInfoExt.albumInfo.atmos, "1"));
                } else if (TextUtils.equals(key, "get atmos")) {
                    DeviceInfoExt ext = getDeviceInfoExt();
                    if (ext == null) {
                        return;
                    } else {
                        String medium = ext.getDlnaPlayMedium();
                        // Both the "TV" and "HDMI" media show the localized "TV" title. Any other
                        // medium leaves the title as it is.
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

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceService.PlaybackEvent event) {
        // Volume controls are updated only when a device is selected and the volume feature flag
        // is on.
        if (getCurrentDeviceItem() == null || !FeatureFlags.volumeEnabled) {
            return;
        }
        updateVolumeControls(volumeSeekBar, coverArtView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isTracking pairs this with the registration in onResume. Unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        if (isTracking) {
            getActivity().unregisterReceiver(controlReceiver);
            isTracking = false;
        }
    }


    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onQuality(QualityShowMessage msg) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.qualityTipEnabled && FeatureFlags.qualityTipPending) {
                    showQualityTipIfNeeded();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate already registers with the bus. This check keeps a single registration when
        // onResume follows it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Registers only when not already tracking, so one receiver is active per resume. onPause
        // clears the flag.
        if (!isTracking) {
            IntentFilter filter = new IntentFilter();
            // Actions are matched exactly, including trailing and inner spaces. These strings must
            // stay identical to the ones the senders use.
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
            if (SdkVersionUtils.ConnectionState.isSupported()) {
                // 2 = Context.RECEIVER_EXPORTED
                getActivity().registerReceiver(controlReceiver, filter, 2);
            } else {
                getActivity().registerReceiver(controlReceiver, filter);
            }
            isTracking = true;
        }
        // Both values are reset on every resume, so state from an earlier visible period does not
        // carry over into refreshAllUi.
        isSkipLimitShown = false;
        lastUpdateTime = 0L;
        refreshAllUi();
    }


    /**
     * -1 shows the "none" icon. 0 and 1 choose the muzo2 or default favorite icon and pass the
     * same state on. Any other value leaves the icon unchanged.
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
     * Observable callbacks can arrive on any thread, so every UI change below is posted to
     * uiHandler. Nothing happens without an activity or current device info.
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
                // Play status is applied 1.5 s (1500 ms) after the notification, not immediately.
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
                            // Two broadcasts go out so the header and the bottom bar can refresh
                            // the alias as well.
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
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAllUi();
                    }
                });
            }
        } else if (data instanceof MessageMoreObject) {
            // A MessageMoreObject closes the hosting activity, but only under the muzo2 new UI.
            if (FeatureFlags.muzo2NewUi) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The full refresh runs 200 ms after the page becomes visible. The volume panel below
            // is hidden on every call, whether the page becomes visible or not.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i("MUZO-UI","NewPlayControlFragment setUserVisibleHint updateUIAll");
                    refreshAllUi();
                }
            }, 200L);
        }
        hideVolumePanel();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputModeAsActive active) {
        if (audioModeView != null) {
            uiHandler.post(() -> handleAudioOutputMode(active));
        }
    }

    private void updateDeviceExtras(DeviceInfoExt ext) {
    }

    /**
     * A static entry point that forwards the event to the given fragment instance.
     */
    public static void dispatchAudioOutput(NewPlayControlFragment fragment, AudioOutputEvent event) {
        fragment.handleAudioOutputEvent(event);
    }

    private boolean isExtraControlEnabled() {
        return false;
    }

    public void refreshExtraControls() {
    }

    /**
     * Blurs the cover off the main thread and passes the result to setBackgroundCover. It does
     * nothing for a null bitmap or when the fragment is no longer attached.
     */
    class BitmapBlurThread extends Thread {
        private Bitmap coverBitmap;

        BitmapBlurThread(Bitmap cover) {
            this.coverBitmap = cover;
        }

        @Override
        public void run() {
            super.run();
            if (this.coverBitmap == null) {
                return;
            }

            // The blur needs an activity context. The check is made on the worker thread, so
            // detaching afterwards is not covered.
            if (getActivity() == null) {
                return;
            }
            Bitmap b = BitmapBlurHelper.blur(coverBitmap, getActivity());
            setBackgroundCover(b);
        }

    }
}
