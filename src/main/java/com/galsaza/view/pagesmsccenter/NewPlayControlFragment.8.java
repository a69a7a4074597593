package com.galsaza.view.pagesmsccenter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.RelativePos;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.GuiBehavior;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.utils.CountdownTimeUtils;
import app.settings.FeatureFlags;
import player.host.MediaInfoHolder;
import palette.PaletteBuilder;
import app.dialog.AlarmRoutinePopup;
import popup.CountdownPopup;
import app.dialog.SleepTimerDialog;
import seekbar.ProgressCallback;
import seekbar.SeekBarController;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import java.util.Arrays;
import java.util.Observer;

public class NewPlayControlFragment extends BasePlayView
        implements Observer {

    private ImageView backgroundView;
    private RelativeLayout bottomLayout;
    private SeekBar progressSeekBar;
    private ImageView favoriteButton2;
    private ImageView favoriteButton;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private TextView durationText = null;
    private ImageView extraButton;
    private LinearLayout controlsLayout;
    private Button collapseButton;
    private ImageView equalizerButtonView;
    private Button backButton;
    public RelativeLayout bottomPanel;
    private ImageView albumImage;
    private View rootView;
    private TextView artistText;
    private ImageView favoriteAltButton;
    private TextView codecText;
    private ImageView infoButton;
    private ImageView menuButton;
    private ImageView bubbleToggleButton;
    private View volumePanel;
    private SeekBar volumeSeekBar;
    private ImageView coverArtView;
    private BubblePopupWindow bubblePopup;
    private ImageView dlnaIconView;
    CountdownPopup bubbleHelper;
    ImageView bubbleIcon;
    ImageView alertIcon;
    public ImageView artworkView;
    Resources resources = null;

    private RelativePos playTimeInfo;
    private int pendingVolume;
    private int pendingProgress;
    View.OnTouchListener blockTouchListener;
    ProgressCallback seekListener;
    SeekBar.OnSeekBarChangeListener progressChangeListener;
    View.OnClickListener clickListener;

    /**
     * Sets the six positional control flags for the current track source. Branches are matched by
     * substring in order and the first match wins, so moving a branch changes which flags a source
     * gets. A null status or blank source leaves the controls as they were.
     */
    private void applyTrackSourceControls(DeviceInfoExt playerStatus) {
        if (playerStatus == null) {
            return;
        }

        String trackSource = playerStatus.getDlnaTrackSource();
        if (StringUtils2.isBlank(trackSource)) {
            return;
        }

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
            // Only the exact source "Deezer2" reads per-track behaviour. Any other source
            // containing "Deezer" gets the fixed set below.
            if ("Deezer2".equals(trackSource)) {
                boolean prevEnabled = true;
                boolean nextEnabled = true;
                AlbumInfo albumInfo = playerStatus.albumInfo;
                if (albumInfo != null && albumInfo.behavior != null) {
                    GuiBehavior guiBehavior = albumInfo.behavior;
                    // A missing prev entry counts as enabled. Next follows its own flag only when
                    // it carries no message; otherwise next stays enabled.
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
                // The +16 skips the 16-character "<upnp:ratingURI>" tag itself. If the tag is
                // missing, or metaData is null, this throws and is caught below, which keeps the
                // flags set just above.
                String ratingUri = metaData.substring(metaData.indexOf("<upnp:ratingURI>") + 16, metaData.lastIndexOf("</upnp:ratingURI>"));
                boolean isValidUrl = Patterns.WEB_URL.matcher(ratingUri).matches() || URLUtil.isValidUrl(ratingUri);
                if (isValidUrl) {
                    // A usable rating URI replaces the flag set above, so only the last three
                    // slots stay on.
                    updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Takes 1 for visible, 0 for invisible and -1 for gone; any other value leaves the icon as it
     * is. The compact UI always removes it (8 is View.GONE).
     */
    private void updateRepeatIconVisibility(int visibility) {
        if (FeatureFlags.compactUi) {
            favoriteButton2.setVisibility(8);
            return;
        }
        if (visibility == 1) {
            favoriteButton2.setVisibility(View.VISIBLE);
        } else if (visibility == 0) {
            favoriteButton2.setVisibility(View.INVISIBLE);
        } else if (visibility == -1) {
            favoriteButton2.setVisibility(8);
        }
    }

    final void setTintedImageResource(int resId, ImageView imageView) {
        // Non-positive ids, a missing drawable or a null mutated drawable all leave the image
        // unchanged.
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

    private void updateHiResText(DeviceInfoExt playerStatus) {
        if (durationText == null) {
            return;
        }
        if (!playerStatus.getDlnaTrackSource().contains("Veltabex")) {
            durationText.setVisibility(View.GONE);
            return;
        }

        AlbumInfo albumInfo = (AlbumInfo) playerStatus.albumInfo;
        int quality = albumInfo.quality;
        // A quality of 0 is shown as level 1, the MP3 label.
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

    private void updatePlaybackPanelVisibility(DeviceInfoExt playerStatus) {
        if (playerStatus == null) {
            return;
        }
        boolean visible = true;
        // Only the compact UI hides the bottom layout, and only for the "NO_MEDIA_PRESENT" status.
        // It stays invisible, not gone, so it keeps its space.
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

        AlbumInfo albumInfo = (AlbumInfo) playerStatus.albumInfo;
        String qualityText = "";
        int quality = albumInfo.quality;
        String actualQuality = albumInfo.actualQuality;

        // A recognised actualQuality overrides albumInfo.quality: "5"→1, "6"→2, "7"→3, "27"→4. An
        // unrecognised value keeps albumInfo.quality.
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
            // Levels 3 and 4 share one badge label. Any level outside 1–4 gives no label, and the
            // badge is hidden.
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
                codecText.setVisibility(8);
            }
        }
    }

    private void setCurrentTime(long currentTime) {
        // Nothing is updated while controls are hidden, including the remaining time.
        if (shouldHideControls()) {
            return;
        }
        if (currentTimeText == null) {
            return;
        }

        // Zero is written as "00:00" instead of going through the formatter. The compact UI also
        // refreshes the remaining time from the same value.
        if (currentTime == 0) {
            currentTimeText.setText("00:00");
        } else {
            currentTimeText.setText(DlnaPlayerStatus.getTimeTick(currentTime));
        }
        if (FeatureFlags.compactUi) {
            updateRemainingTime(currentTime);
        }
    }

    private void refreshTrackInfo(DeviceInfoExt playerStatus) {
        if (!TextUtils.isEmpty(playerStatus.getDlnaTrackSource()) && playerStatus.getDlnaTrackSource().contains("Tidal")) {
            // This runs before the device-property check, so a Tidal track hides the repeat icon
            // while keeping its layout space, even with no property loaded.
            updateRepeatIconVisibility(0);
        }

        if (getDeviceProperty() == null) {
            return;
        }

        // The codec badge is hidden on every refresh. It comes back only if updateQualityBadge2
        // finds a label, so a badge from an earlier track does not linger.
        if (codecText != null) {
            codecText.setVisibility(8);
        }

        if (FeatureFlags.deviceInfoEnabled) {
            handleDeviceInfo(playerStatus);
        }

        // With no title, the quality and HD badges keep whatever they showed last.
        if (TextUtils.isEmpty(playerStatus.albumInfo.title)) {
            return;
        }

        updateQualityLabel(playerStatus);
        updateHdBadge(playerStatus);
        updateQualityBadge(playerStatus);
        // The compact badge and the hi-res text are mutually exclusive. Only one of the two is
        // updated per refresh.
        if (FeatureFlags.compactUi && FeatureFlags.qualityBadgeEnabled) {
            updateQualityBadge2(playerStatus);
        } else {
            updateHiResText(playerStatus);
        }
    }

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

    synchronized void cyclePlayModeShuffleFirst() {
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return;
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        int playMode = playerStatus.getDlnaPlayMode();
        int newMode = playMode;
        // Cycles 0→2→4→1→0 and picks the icon from the mode being left. Modes 3, 5 and others keep
        // their value but are still sent to the device.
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
        // The loop-mode timer is restarted a second time just before the command is sent.
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        if (deviceService == null) {
            return;
        }
        // The device is told first, and only then the local copy changes. With no active service
        // nothing is sent and the local mode stays as it was, even though the icon may already
        // have changed.
        deviceService.setPlayMode(newMode);
        playerStatus.setDlnaPlayModeByLocal(newMode);
    }

    synchronized void cyclePlayModeForward() {
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return;
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        int playMode = playerStatus.getDlnaPlayMode();
        int newMode = playMode;
        if (playerStatus.upnp_version >= 1005) {
            // With upnp_version 1005 or higher, this swaps the mode within pairs {0,2}, {1,5} and
            // {3,4}. For example 1 becomes 5 and 5 becomes 1. Any other mode is sent back
            // unchanged.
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
            // On older firmware only {0,2} and {3,4} swap. Modes 1 and 5 are re-sent as they are.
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

    synchronized void cyclePlayModeBackward() {
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return;
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        int playMode = playerStatus.getDlnaPlayMode();
        int newMode = playMode;
        if (playerStatus.upnp_version >= 1005) {
            // With upnp_version 1005 or higher, this walks two three-step cycles: 0→1→4→0 and
            // 2→5→3→2. It is not the inverse of cyclePlayModeForward.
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
            // On older firmware 0 and 4 swap, and so do 2 and 3. Modes 1 and 5 stay unchanged.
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

    synchronized void cyclePlayModeLocal() {
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        if (playerStatus == null) {
            return;
        }
        playerStatus.mLoopModeDelayedTimer.updateStartTime();
        int playMode = playerStatus.getDlnaPlayMode();
        int newMode = playMode;
        // Cycles 0→2→3→4→0. Modes 1 and 5 stay unchanged, and the icon follows the new mode.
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

    public void showQualityTipIfNeeded() {
        Activity activity = getActivity();
        // The quality tip needs window focus and a visible codec badge. The "shown" flag is saved
        // only after the tip is actually displayed, so it appears once.
        if (!activity.hasWindowFocus() || codecText.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean shown = AppFirstTimeSessions.getQualityTips();
        if (!shown) {
            // pendingVolume and pendingProgress are passed as the arrow's two offset arguments.
            bubblePopup.showArrowTo(codecText, playTimeInfo, pendingVolume, pendingProgress);
            AppFirstTimeSessions.saveQualityTips(true);
        }
    }

    public void applyArtworkPalette(Bitmap bitmap) {
        // The palette result is delivered to applyPaletteBackground.
        PaletteBuilder.fromBitmap(bitmap).generate(this::applyPaletteBackground);
    }

    public int getDefaultCoverResId() {
        int defaultCover = FeatureFlags.muzoUi ? R.drawable.audioplay_playhome_001_muzo2 : R.drawable.audioplay_playhome_001;
        DeviceInfoExt playerStatus = this.getDeviceInfoExt();
        // Without a player status, the plain default is returned and showAlbumArt is left
        // untouched.
        if (playerStatus == null) {
            return defaultCover;
        }
        if (playerStatus.getDlnaTrackSource().contains("Deezer")) {
            defaultCover = R.drawable.defaultrahpsodyartwork_deezer;
        }
        // Later checks override earlier ones. Spotify beats Deezer, and every physical input beats
        // both.
        if (isSpotifySource()) {
            defaultCover = R.drawable.audioplay_playhome_001_spotify;
        }
        if (isHdmiSource()) {
            defaultCover = ResourceLookup.getDrawableId("audioplay_playhome_hdmi");
            // Physical inputs also turn album art off as a side effect. Aux-in changes only the
            // cover, and nothing here turns album art back on.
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
            defaultCover = ResourceLookup.getDrawableId("audioplay_playhome_auxin");
        }
        return defaultCover;
    }

    public int getBackgroundResId() {
        int defaultBg = R.drawable.launchflow_launchimage_001_an;
        // The themed background takes precedence over the black one. Under the muzo UI, or when no
        // "global_bg" drawable exists, the launch image is kept.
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
     * Wires every listener. The listener fields and the views used without a null check must
     * already be set, or this throws.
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
        if (FeatureFlags.muzoUi) {
            if (volumeSeekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null) {
                    // Under the muzo UI the volume controller is tied to the device uuid when a
                    // property is available.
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
        // Returning true consumes every touch on the root, so touches do not reach whatever lies
        // beneath this screen.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        volumePanel.setOnTouchListener(blockTouchListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeCoverViews();
                // The listener removes itself, so the covers are resized once, after the first
                // layout gives real sizes.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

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
                        // Closing the countdown bubble cancels the shared countdown timer.
                        CountdownTimeUtils.Companion.getInstance().cancel();
                    }
                }
            });
        }

        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final SleepTimerDialog window = new SleepTimerDialog(
                            getActivity(), rootView);
                    // Each tap opens a new sleep-timer dialog starting from state 0.
                    window.setTimerState(0);
                    window.showDurationTitle(ThemeUtils.getLocalizedText("Light_Stop_audio_in"));
                    window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }
            });
        }

        // The alarm popup is wired only if an activity exists at bind time.
        if (artworkView != null && getActivity() != null) {
            artworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AlarmRoutinePopup(getActivity()).showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }
}
