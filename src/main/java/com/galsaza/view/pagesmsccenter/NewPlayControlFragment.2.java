package com.galsaza.view.pagesmsccenter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import app.settings.FeatureFlags;
import java.util.Observer;
import logging.Logger;
import player.host.MediaInfoHolder;
import source.MediaSourceClassifier;
import source.SourceTypes;
import app.lang.ThemeUtils;
import app.tidal.login2.TidalLoginHelper;
import video.VideoSourceManager;

public class NewPlayControlFragment extends BasePlayView implements Observer {
    public static boolean primeSource;
    private RelativeLayout bottomLayout;
    private SeekBar volumeSeekBar;
    private View volumePanel;
    private ImageView menuButton;
    private ImageView infoButton;
    private ImageView coverArtView;
    private ImageView favoriteButton2;
    private ImageView favoriteAltButton;
    private ImageView equalizerButtonView;
    private TextView currentTimeText;
    private SeekBar progressSeekBar;
    private TextView totalTimeText;
    private TextView codecText;
    private TextView artistText;
    private TextView albumText;
    private ImageView favoriteButton;
    private CustomVideoView videoView;
    private long lastUpdateTime;
    private boolean isSkipLimitShown;
    private ImageView albumArtView = null;
    private RelativeLayout albumContainer = null;

    /**
     * This Handler exists only to run delayed callbacks such as hideVolumeRunnable. Its
     * no-argument constructor binds it to the Looper of the thread that creates the fragment.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    Runnable hideVolumeRunnable;

    /**
     * Redirects to a dedicated play page take priority and return before any view here is touched.
     * Only the first matching source redirects, and each check stays in this order.
     */
    private void refreshAllUi() {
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
        // props may be null. The XiaoDu redirect needs both the flag and a non-blank dueros_ver.
        if (FeatureFlags.xiaoDuEnabled && props != null && !StringUtils2.isBlank(props.dueros_ver)) {
            Logger.e("BasePlayView", className + " updateUIAll --- isXiaoDuPlay");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }

        if (deviceInfo.isPelbeNor() || deviceInfo.isDeviceSound()) {
            Logger.e("BasePlayView", className + " updateUIAll --- isPelbeNor");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }

        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }

        updateDeviceName();
        refreshPlayInfo(deviceInfo, "onResume");
        updateProgress(deviceInfo);
        updateVolume(deviceInfo);
        refreshControls(deviceInfo);
        updateSourceIcon(deviceInfo);
        updateQualityBadge(deviceInfo);
        updatePlayState(deviceInfo);
        updateVisibility(deviceInfo);
        updateSongCover(deviceInfo);

        updateProgressMode(deviceInfo);
        refreshLowerInfo(deviceInfo);

        if (FeatureFlags.primeMusicEnabled) {
            updatePrimeInfo(deviceInfo);
            // primeSource is static, so every instance sees it. It is only refreshed while
            // primeMusicEnabled is on and otherwise keeps its last value.
            primeSource = deviceInfo.getDlnaTrackSource().equals("Prime");
        }

        // These checks run after updatePlayState, which re-enables the seek bar for Amazon Music
        // while PLAYING. Keep them after it so the source rules have the last word.
        if (deviceInfo.isAlexaOrPandora()) progressSeekBar.setEnabled(false);
        if (isSeekDisabled(deviceInfo)) disableSeekBar();

        if (deviceInfo.isAirPlay()) {
            progressSeekBar.setEnabled(false);
            if (!FeatureFlags.liveStationUi) {
                progressSeekBar.setThumb(ThemeUtils.getDrawable3("devicemanage_devicelist_009_default_an"));
            }
        }

        if (deviceInfo.isSoundtrack()) progressSeekBar.setEnabled(false);

        if (getCurrentDeviceItem() != null && FeatureFlags.volumeBarEnabled) {
            updateVolumeControls(volumeSeekBar, coverArtView);
        }

        // This block overwrites the times, album text and icons set by refreshPlayInfo and
        // updatePlayState, so it must stay after them.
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
                // Starting only when the view is not yet visible stops each refresh from reloading
                // and restarting the video.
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
            // Any non-video source hides the video view, including one that was started by an
            // earlier refresh.
            if (!MediaSourceClassifier.isVideoSource(source) && videoView != null) {
                videoView.setVisibility(View.GONE);
            }
        }

        updateMoreButton();
        updateCastingText(deviceInfo);
    }

    /* ========================= Helpers ========================= */


    private boolean canSkipNext(DeviceInfoExt info) {
        // Returns false for null info or an empty source. A matching source also needs
        // isMuzoProject.
        if (info == null) return false;
        String src = info.getDlnaTrackSource();
        if (TextUtils.isEmpty(src)) return false;
        return isMuzoProject() && (src.contains(SourceTypes.SKIPPABLE_SOURCE)
                || src.equals("UPnPServer")
                || src.contains("bralaVio")
                || src.contains("RadioParadise"));
    }

    private void updateRepeatIcon(int playMode) {
        // 1 shows the button and 0 makes it invisible. -1 hides it in the style of each UI. Any
        // other value leaves the visibility unchanged.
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

    private void toggleVolumePanel() {
        // Cancel the pending hide first, so a timer left from an earlier open cannot close a
        // freshly reopened panel early. A panel that is INVISIBLE matches neither branch and is
        // left as is.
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

    final void savePrimeConfig(String k, String v) {
        // A detached fragment has no context, so the write is skipped. apply() commits to disk
        // asynchronously.
        if (getActivity() == null) return;
        SharedPreferences.Editor ed = getActivity().getSharedPreferences("PrimeMusicConfig", Context.MODE_PRIVATE).edit();
        ed.putString(k, v);
        ed.apply();
    }

    private void updateProgressMode(DeviceInfoExt info) {
        if (info == null) return;

        // Under muzo2, mode icons are always used, whatever the source.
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

    private void hideVolumePanel() {
        // Under muzo2 this does nothing, and any pending auto-hide stays scheduled.
        if (FeatureFlags.muzo2Ui) return;
        uiHandler.removeCallbacks(hideVolumeRunnable);
        volumePanel.setVisibility(View.GONE);
        setVolumeIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }

    private void updateQualityLabel(DeviceInfoExt info) {
        // Tidal only
        if (!TextUtils.equals(info.getDlnaTrackSource(), "Tidal")) {
            return;
        }

        // An Atmos track never shows a quality badge.
        if (TextUtils.equals(info.albumInfo.atmos, "1")) {
            if (codecText != null) codecText.setVisibility(View.GONE);
            return;
        }

        // Only version 2 devices show the badge. Older ones leave the badge in its current state.
        boolean isV2 = TidalLoginHelper.isTidalVersion2(WAApplication.sInstance.currentDevice, false);
        if (!isV2) {
            return;
        }

        String codec;
        String actual = info.albumInfo.actualQuality;
        boolean v1 = TidalLoginHelper.supportsQuality(WAApplication.sInstance.currentDevice);
        // With quality support, the reported name is mapped to a label, e.g. HI_RES_LOSSLESS shows
        // FLAC. Unknown names give an empty label.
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
            // Without quality support, the numeric quality 0 to 3 picks a localized label. Other
            // values give an empty label.
            int q = ((AlbumInfo) info.albumInfo).quality;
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
            // An empty label hides the badge instead of showing an empty box.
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


    private void updatePlayState(DeviceInfoExt info) {
        // While the flag is set, update at most once every two seconds
        if (isSkipLimitShown) {
            // While isSkipLimitShown is set, a call within 2000 ms of the last accepted one is
            // dropped. With lastUpdateTime 10000, a call at 11500 returns early and a call at
            // 12001 runs and becomes the new reference. The throttle runs before the null checks,
            // so a dropped call shows no paused fallback either.
            if (System.currentTimeMillis() - lastUpdateTime <= 2000L) return;
            lastUpdateTime = System.currentTimeMillis();
        }

        // TRANSITIONING adds padding under muzo2. Resetting it here stops the padding from
        // sticking to the icons of later states.
        if (FeatureFlags.muzo2Ui) infoButton.setPadding(0, 0, 0, 0);
        if (info == null || infoButton == null) {
            if (FeatureFlags.muzo2Ui) setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            else setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            return;
        }

        String state = info.getDlnaPlayStatus();
        onItemBound(albumContainer, state);

        // No status from the device is treated as paused, and the function returns before the seek
        // and prev/next state is touched.
        if (state == null || state.length() <= 0) {
            if (FeatureFlags.muzo2Ui) setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            else setSourceIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            return;
        }

        if (FeatureFlags.muzo2Ui) infoButton.setPadding(0, 0, 0, 0);
        // Re-enable first, so only STOPPED ends up with the favorite button dimmed and disabled
        // under muzo2.
        setSeekButtonState(true, info);
        // Amazon Music may seek only while PLAYING. That case turns the seek bar back on.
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

            // This state uses an animated image and background instead of setSourceIcon.
            case "TRANSITIONING":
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

        if (FeatureFlags.muzo2Ui) {
            final String src = info.getDlnaTrackSource();
            // Live and Radio Paradise sources keep the podcast prev/next icons set in refreshAllUi
            // instead of the track arrows.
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
        // This only affects muzo2 with a live or Radio Paradise source. Otherwise the favorite
        // button is left untouched. A disabled button is dimmed to 0.4 alpha.
        if (!FeatureFlags.muzo2Ui || info == null) return;
        final String src = info.getDlnaTrackSource();
        if (!MediaSourceClassifier.isLiveSource(src) && !info.isRadioParadise()) {
            return;
        }
        float alpha = enable ? 1f : 0.4f;
        favoriteButton.setAlpha(alpha);
        favoriteButton.setEnabled(enable);
    }


}
