package com.galsaza.view.pagesmsccenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.GuiBehavior;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.utils.TouchUtils;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import app.dialog.AudioOutputEvent;
import ui.blur.ImageLoader;
import java.util.Observer;
import app.lang.ThemeUtils;
import logging.Logger;
import media.MediaSourceClassifier;
import palette.PaletteBuilder;
import quality.QualityPolicy;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

public class NewPlayControlFragment extends BasePlayView implements Observer {

    private SeekBar progressSeekBar;
    private ImageView favoriteButton;
    private ImageView favoriteAltButton;
    private ImageView extraButton;
    private ImageView favoriteButton2;

    private TextView albumText;
    private ImageView albumImage;
    private ImageView backgroundView;

    private Button collapseButton;

    // Set while a locally started play/pause is waiting for the device to confirm it
    private boolean isSkipLimitShown;
    private LinearLayout controlsLayout;
    private long lastUpdateTime;

    private RelativeLayout imagesLayout = null;

    Resources resources = null;
    int playIndex;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this fragment, so
     * posted runnables run on that thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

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
                // Mode 3 is drawn as shuffle and stored back locally as mode 2.
                dif.setDlnaPlayModeByLocal(2);
                if (FeatureFlags.coreA)
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                else
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtshuffle_main);
            }
            break;
            case 4:
                // Mode 4 uses one drawable whatever FeatureFlags.coreA is.
                setPrimaryIcon(R.drawable.select_icon_playtrl_cvtdefault_main);
                break;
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

        // -1 marks that no swatch was found. The swatches are tried primary, secondary, tertiary,
        // then quaternary.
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

    private void onFavoriteClick() {
        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null) {
            return;
        }

        // Nothing is done when both the title and the track URI are empty. One of them is enough
        // to continue.
        AlbumInfo info = dif.albumInfo;
        String trackUri = dif.getDlnaTrackURI();
        if (TextUtils.isEmpty(info.title) && TextUtils.isEmpty(trackUri))
            return;

        String source = dif.getDlnaTrackSource();
        // playUri is overwritten with the current track URI before any branch uses info.
        info.playUri = trackUri;
        if (MediaSourceClassifier.needsFavoriteCheck(source)) {

            if (MediaSourceClassifier.isFavoriteAllowed(source)) {
                addFavoriteAlbum(source, info);
            } else {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (MediaSourceClassifier.isDoubanSource(source)) {
            if (!(info instanceof DoubanAlbumInfo)) return;

            DoubanAlbumInfo dai = (DoubanAlbumInfo) info;
            String songLike = dai.Songlike;
            // Only a Songlike of "1" or "0", after trim, does anything, and only while
            // favoriteButton2 is enabled.
            if (favoriteButton2.isEnabled()) {
                if (songLike.trim().equals("1"))
                    updateLikeStatus(source, dai, 0L);
                else if (songLike.trim().equals("0"))
                    likeSong(dai);
            }
        } else if (MediaSourceClassifier.isTuneInSource(source)) {

            // sourceType is set before the add, so TuneIn items are stored with it.
            info.sourceType = "TuneIn";
            addToFavorites(source, info);

        } else if (MediaSourceClassifier.isSongIdSource(source)) {

            // The loading view is shown before the request.
            showLoadingView();
            addSongToFavorites(source, info.song_id);
        } else {

            addFavoriteAlbum(source, info);
        }
    }

    private void notImplemented(AudioOutputEvent audioOutputEvent) {
        throw null;
    }

    // An enabled icon is tinted with the accent color, else it gets the default tint.
    private void setModeIcons(int id1, boolean enable1, int id2, boolean enable2) {
        // The accent tint needs both the flag and an enabled button. A disabled button gets the
        // default tint even when its flag is true. resources must be set before this runs.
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
        // Only Deezer station playback has skip rules. Any other medium, and any non-Deezer
        // source, goes straight to next().
        if (currentSource.contains("Deezer")) {
            String playMedium = dif.getDlnaPlayMedium();
            if (playMedium.equals("STATION-NETWORK")) {
                // A skip during TRANSITIONING on a Deezer station is dropped without a message.
                if ("TRANSITIONING".equals(dif.getDlnaPlayStatus())) return;
                if ("Deezer2".equals(currentSource)) {
                    AlbumInfo albumInfo = dif.albumInfo;
                    if (albumInfo != null) {
                        GuiBehavior guiBehavior = albumInfo.behavior;
                        // With no behavior or no next entry, the tap does nothing at all.
                        if (guiBehavior != null && guiBehavior.getNext() != null) {
                            GuiBehavior.EnabledBean next = dif.albumInfo.behavior.getNext();
                            // A disabled next with a message shows that message. A disabled next
                            // with an empty message still sends next().
                            if (!next.getEnabled() && !TextUtils.isEmpty(next.getMessage())) {
                                showSkipLimitMessage(next.getMessage());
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
                    // An album info that is not DeezerAlbumInfo makes the tap do nothing.
                    if ((dif).albumInfo instanceof DeezerAlbumInfo) {
                        DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) (dif).albumInfo;
                        Logger.e("AUDIO-UI", "Deezer skiplimit:" + deezerAlbumInfo.skiplimit);

                        // Any positive skiplimit blocks the skip, and the message is shown with
                        // empty text. Zero or negative allows next().
                        if (deezerAlbumInfo.skiplimit > 0) {
                            showSkipLimitMessage("");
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
     * The first icon goes to favoriteButton and the second to favoriteAltButton. For example, mode
     * 2 lights defaultIcon and loopDrawable, while mode 4 leaves both unlit.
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
            // Modes 1 and 5 are not handled here. An older device reporting them falls to default
            // and is reset locally to 0.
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
     * Taps are ignored while the state is TRANSITIONING. Other unknown states send no command and
     * keep their state.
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

        // The pause/play timer restarts on every tap that gets past the null checks, including one
        // that then returns on TRANSITIONING.
        dif.mPausePlayDelayedTimer.updateStartTime();

        String currentState = dif.getDlnaPlayStatus();
        String nextState;

        // STOPPED and PAUSED_PLAYBACK send play, PLAYING sends pause. The string comparison is
        // exact and case-sensitive.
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

    private static void forwardDeviceState(DeviceItem deviceItem, DeviceItem deviceItem2, int i) {
        DeviceCommands.setSlaveVolume(deviceItem, deviceItem2, i);
    }

    private void setExtraIcon(int resId) {
        setTintedIcon(resId, extraButton);
    }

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

        // The timer restarts before the provider check, so a tap with no provider still starts a
        // new wait.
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
     * Playback starts before looping is turned on.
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

            // Prev and next default to enabled when the behavior or its entries are missing.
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
            // The device policy overrides the behavior and can only turn prev and next off.
            if (!QualityPolicy.INSTANCE.isAllowedOnDevice(WAApplication.sInstance.currentDevice)) {
                prevEnable = false;
                nextEnable = false;
            }

            updateControlsEnabled(
                    new boolean[]{false, false, false, prevEnable, true, nextEnable});
        }

    }

    private void onStatusRefresh() {

        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null)
            return;

        // FeatureFlags.coreA is tested first, so coreA builds never reach the Spotify or
        // shuffle-first cycling.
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

    private void toggleMute() {

        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null)
            return;

        if (!FeatureFlags.muteEnabled)
            return;

        String muteDesired = dif.getDlnaDesireMute();
        // Only "1" counts as muted. Any other value, null included, makes this tap mute.
        boolean lastMute = "1".equals(muteDesired);
        boolean nextMute = !lastMute;

        DeviceService ds =
                WAApplication.sInstance
                        .getCurrentDeviceProvider();
        if (ds != null)
            ds.setMute(nextMute);

        // The desired mute is stored locally even when no provider exists and no command was sent.
        dif.setDlnaDesireMute(nextMute ? "1" : "0");
    }

    private void updateRemainingTime(long remainingTimeMs) {
        DeviceInfoExt dif = getDeviceInfoExt();
        if (dif == null)
            return;

        long totalTime = dif.getDlnaTotalTime();
        if (albumText == null)
            return;

        // A zero total shows "00:00" whatever the argument is.
        if (totalTime == 0) {
            albumText.setText("00:00");
        } else {
            // The argument is subtracted from the total. For example, a total of 240000 and an
            // argument of 60000 pass 180000 to getTimeTick, and the text gets a leading minus.
            String strRemain = DlnaPlayerStatus.getTimeTick(totalTime - remainingTimeMs);
            albumText.setText("-" + strRemain);
        }
    }

    private void setCoverImage(Bitmap albumArt, ImageView imageView) {
        if (imageView == null || getActivity() == null)
            return;

        // The album art is handed over now. The ImageView changes only when the posted runnable
        // runs.
        setAlbumArt(albumArt);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                int defaultImgRes = getDefaultCoverResId();
                // A null bitmap loads the default cover instead.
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

        // ScaleDrawable with Gravity.LEFT and width scale 1.0 makes the progress fill grow from
        // the left with the drawable level. A height scale of -1 leaves the height unscaled.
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


        if (FeatureFlags.coreA) {
            dPos =
                    new ScaleDrawable(new ColorDrawable(
                    -1), Gravity.LEFT, 1.0f, -1.0f);

            dProgress = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            dMax = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{dProgress, dMax, dPos});

        // SeekBar finds its layers by these ids, so each id must match the order of the array
        // above.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // The new drawable has empty bounds until the next layout. Copying the old bounds keeps
        // the bar drawn until then.
        Rect bound = progressSeekBar.getProgressDrawable().getBounds();

        progressSeekBar.setProgressDrawable(layerDrawable);

        progressSeekBar.getProgressDrawable().setBounds(bound);

        TouchUtils.enlargeSeekBarTouchArea(progressSeekBar);
        TouchUtils.enlargeViewTouchArea(collapseButton);
    }

    private void setBackgroundCover(Bitmap albumArt) {
        if (getActivity() == null)
            return;

        if (uiHandler == null)
            return;

        if (backgroundView == null)
            return;

        // The view is changed in the posted runnable, but setBackgroundBitmap runs within this
        // call.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int defaultImgRes = getBackgroundResId();
                // A null bitmap loads the default background resource.
                if (albumArt == null) {
                    ImageLoader.loadDefaultImage(backgroundView, getActivity(), defaultImgRes);
                } else {
                    backgroundView.setImageBitmap(albumArt);
                }
            }
        });

        setBackgroundBitmap(albumArt);
    }
}
