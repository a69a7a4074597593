/*
 * Renders a now-playing screen for the selected device and sends play, pause, seek, skip, mute and
 * volume commands to its device service. State comes from the shared DeviceInfoExt and reaches the
 * views through broadcasts registered in onResume, AlarmContextStore notifications handled in
 * update, and EventBus events, most of them ending in updateUIAll or one of its per-part helpers.
 * Setup order matters: onCreate fills resources, then onCreateView inflates or reuses rootView and
 * runs initView, bindSlots and initUtils in that order, each using what the previous step found.
 * Many FeatureFlags switch layout, icons and behaviour branch by branch.
 */
package com.galsaza.view.pagesmsccenter;

import palette.PaletteBuilder;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import app.dialog.AlarmRoutinePopup;
import app.dialog.AudioOutputEvent;
import app.dialog.PlayMoreDialog;
import app.dialog.SleepTimerDialog;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import logging.Logger;
import player.host.MediaInfoHolder;
import seekbar.ProgressCallback;
import seekbar.SeekBarController;
import ui.blur.ImageLoader;
import blur.BitmapBlurHelper;
import playmore.PlayMoreHelper;
import playmore.PlayMoreManagerFactory;
import amazon.music.AmazonMusicManager;
import alarm.AlarmContextStore;
import message.AlbumMessage;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.views.view.CircleImageView;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.alexa.AlexaAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.TouchUtils;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.dialog.AudioOutputDialog;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Device state is read through inherited helpers such as getDeviceInfoExt, getDeviceProperty and
 * getCurrentDeviceItem, whose results are null-checked on most paths; implementing Observer lets
 * AlarmContextStore push AlbumMessage notifications into update.
 */
public class AlexaPlayControlFragment extends BasePlayView implements Observer {
    /**
     * Created in onCreate from the hosting activity, shown by the operate-more button, given a
     * dismiss listener in bindSlots under coreJ, and set to null in onDestroy.
     */
    PlayMoreDialog popupWindow;

    private View rootView;

    private LinearLayout contentLayout;

    private Button collapseButton;

    private Button backButton;

    private ImageView moreButton;

    private ImageView songModeView;

    private ImageView prevButton;

    private ImageView playButton;

    private ImageView nextButton;

    private ImageView songListButton;

    private ImageView favoriteButton;

    private CircleImageView rotateCover;

    private CircleImageView circleCover;

    private ImageView ihrCover;

    /**
     * Found in initView; computeImagesHeight looks up the same container again by id instead of
     * reading this field.
     */
    private RelativeLayout imagesLayout = null;
    private RelativeLayout coverLayout = null;

    private TextView titleView;

    private TextView singerNameView;

    private TextView qualityView;

    private RelativeLayout songTimeBox;

    private TextView timeTickView;

    private TextView timeTotalView;

    private SeekBar progressSeekBar;

    private ImageView shadowView;

    private ImageView shadowPercentView;

    private TextView songNameView;

    private RelativeLayout fixedVolumeLayout;

    private TextView fixedTextView;

    private ImageView volumeBarView;

    private View volumeBox;

    private SeekBar volumeSeekBar;

    private RelativeLayout deviceSelectVolBox;

    private TextView remainingTimeTotalView;

    private ImageView operateMoreButton;

    public TextView itemLabel;

    private ImageView subSourceView;

    private TextView radioNameView = null;

    private TextView qualityNewView = null;

    /**
     * Copied from MediaInfoHolder.resources in onCreate; loadIcon, initSeekBarStyle,
     * computeCoverSize and the theme helpers read it, so none of them may run before onCreate.
     */
    Resources resources = null;

    public RelativeLayout stopAudioLayout;
    public ImageView queueSavedIcon;

    public AlexaPlayControlFragment() {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * carries UI work posted from observer, loader and worker-thread callbacks, plus the delayed
     * volume-box hide and the delayed play-button refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Turns a drawable id into a themed icon on hostView. A non-positive id, a null view or a null
     * drawable at either step makes it return without touching the view, so the previous icon
     * stays. Only the volume icon under coreA is tinted with a normal/pressed color list; when
     * that view is disabled both states take the disabled gray, so it looks the same whether or
     * not it is pressed.
     */
    private void loadIcon(int iconId, ImageView hostView) {
        if (iconId <= 0)
            return;
        if (hostView == null)
            return;
        Drawable drawable = resources.getDrawable(iconId);
        if (drawable == null)
            return;
        Drawable tdr = ThemeUtils.mutateDrawable(drawable);
        if (tdr == null)
            return;

        if (FeatureFlags.coreA && hostView == volumeBarView) {
            int normal = ThemeColors.whiteTop;
            int press = ThemeColors.grayMuted;
            int disable = ThemeColors.volumeGray;
            if (!hostView.isEnabled()) {
                normal = disable;
                press = disable;
            }

            ColorStateList tcl = ThemeUtils.createPressedColorList(normal, press);
            if (tcl != null)
                tdr = ThemeUtils.tintDrawable(tdr, tcl);
        }

        if (tdr != null)
            hostView.setImageDrawable(tdr);
    }

    /**
     * Picks a themed source drawable by key and puts it on the vsource view when that view exists
     * in the inflated layout. duerosMode is checked before tvsMode, and both come from the last
     * updateUIAll; outside those modes the source-match branch and the fallback resolve to the
     * same key, so the track source does not change the result.
     */
    private void updateSourceIcon(DeviceInfoExt deviceInfoExt) {
        ImageView v = (ImageView) rootView.findViewById(R.id.vsource);
        String source = deviceInfoExt.getDlnaTrackSource();

        if (v != null) {

            String key = "";

            if (duerosMode) {
                key = "sourcemanage_sourcehome_034";
            } else if (tvsMode) {
                key = "sourcemanage_sourcehome_030_selected";
            } else if (source != null && source.toUpperCase().contains("Deezer".toUpperCase())) {
                key = "sourcemanage_sourcehome_023_selected";
            } else {
                key = "sourcemanage_sourcehome_023_selected";

            }

            Drawable dbg = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, key);
            if (dbg != null)
                v.setImageDrawable(dbg);
        }
    }

    /**
     * Under coreJ only, recolors the operate-more icon to match its enabled state, which
     * updateTrackInfo sets earlier in the same updateUIAll pass. Unlike loadIcon, a disabled
     * button replaces only the normal color; the pressed color stays as it is.
     */
    private void updateMoreIcon() {

        if (!FeatureFlags.coreJ)
            return;

        if (operateMoreButton == null)
            return;

        Drawable dr = MediaInfoHolder.resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);
        int normal = ThemeColors.whiteTop;
        int press = ThemeColors.grayMuted;
        int disable = ThemeColors.volumeGray;

        if (!operateMoreButton.isEnabled()) {
            normal = disable;
        }
        ColorStateList tcl = ThemeUtils.createPressedColorList(normal, press);
        if (tcl != null)
            dr = ThemeUtils.tintDrawable(dr, tcl);

        operateMoreButton.setImageDrawable(dr);
    }

    private void setNextIcon(int iconId) {
        loadIcon(iconId, nextButton);
    }

    /**
     * The TRANSITIONING branch of updatePlayButton gives playButton a background resource;
     * clearing it here keeps that backdrop from staying behind the normal play or paused icon.
     */
    private void setPlayIcon(int iconId) {
        if (playButton != null)
            playButton.setBackground(null);

        loadIcon(iconId, playButton);
    }

    private void setPrevIcon(int iconId) {
        loadIcon(iconId, prevButton);
    }

    /**
     * Shows the time left as total minus the given position with a leading minus sign; for example
     * total 240 and position 75 give "-" followed by getTimeTick(165). A zero total shows plain
     * "00:00" with no sign. Both values use the unit DeviceInfoExt uses for its DLNA times.
     */
    private void updateRemainingTime(long currentPos) {
        DeviceInfoExt dx = getDeviceInfoExt();
        if (dx == null)
            return;

        long total = dx.getDlnaTotalTime();

        if (remainingTimeTotalView == null)
            return;

        if (total == 0) {
            remainingTimeTotalView.setText("00:00");
        } else {
            String newRemainingPos = DlnaPlayerStatus.getTimeTick(total - currentPos);
            remainingTimeTotalView.setText("-" + newRemainingPos);
        }

    }

    /**
     * Replaces the default progress drawables of both seek bars with three flat color layers.
     * background, secondaryProgress and progress are the ids ProgressBar looks up to find its
     * track and fill, and the fill is a ScaleDrawable anchored left whose height scale of -1
     * leaves height unscaled, so the bar's level stretches it horizontally with progress.
     */
    private void initSeekBarStyle() {
        if (progressSeekBar != null) {
            ColorDrawable back_drawable = new ColorDrawable(resources.getColor(R.color.gray));
            ColorDrawable secondaryProgress_drawable = new ColorDrawable(resources.getColor(R.color.gray));
            ScaleDrawable progress_drawable = new ScaleDrawable(new ColorDrawable(ThemeColors.accentTertiary), Gravity.LEFT, 1, -1);

            if (FeatureFlags.whiteTheme)
                progress_drawable = new ScaleDrawable(new ColorDrawable(resources.getColor(R.color.white)), Gravity.LEFT, 1, -1);

            // coreA is checked after whiteTheme, so with both set the white coreA fill and
            // translucent track win.
            if (FeatureFlags.coreA) {
                progress_drawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
                back_drawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
                secondaryProgress_drawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            }

            LayerDrawable progressLvdr = new LayerDrawable(new Drawable[]{back_drawable, secondaryProgress_drawable, progress_drawable});
            progressLvdr.setId(0, android.R.id.background);
            progressLvdr.setId(1, android.R.id.secondaryProgress);
            progressLvdr.setId(2, android.R.id.progress);

            // A freshly built drawable has empty bounds until the next layout; copying the old
            // drawable's bounds lets the new one draw straight away.
            Rect bounds = progressSeekBar.getProgressDrawable().getBounds();
            progressSeekBar.setProgressDrawable(progressLvdr);
            progressSeekBar.getProgressDrawable().setBounds(bounds);
        }

        if (volumeSeekBar != null) {
            ColorDrawable back_drawable = new ColorDrawable(resources.getColor(R.color.gray));
            ColorDrawable secondaryProgress_drawable = new ColorDrawable(resources.getColor(R.color.gray));
            ScaleDrawable progress_drawable = new ScaleDrawable(new ColorDrawable(ThemeColors.accentTertiary), Gravity.LEFT, 1, -1);

            if (FeatureFlags.coreA) {
                progress_drawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
                back_drawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
                secondaryProgress_drawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));

                // Only under coreA does a disabled volume bar get a gray fill; other
                // configurations keep the accent fill when disabled.
                if (!volumeSeekBar.isEnabled()) {
                    progress_drawable = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGray), Gravity.LEFT, 1, -1);
                }
            }

            LayerDrawable progressLvdr = new LayerDrawable(new Drawable[]{back_drawable, secondaryProgress_drawable, progress_drawable});
            progressLvdr.setId(0, android.R.id.background);
            progressLvdr.setId(1, android.R.id.secondaryProgress);
            progressLvdr.setId(2, android.R.id.progress);

            Rect bounds = volumeSeekBar.getProgressDrawable().getBounds();
            volumeSeekBar.setProgressDrawable(progressLvdr);

            volumeSeekBar.getProgressDrawable().setBounds(bounds);
        }

        // Widens the hit areas of the progress bar and the collapse button through TouchUtils.
        TouchUtils.enlargeSeekBarTouchArea(progressSeekBar);
        TouchUtils.enlargeViewTouchArea(collapseButton);
    }

    /**
     * Copies the device's tick and total time into the two time labels and the progress bar. A
     * null info, a missing view or a detached fragment makes it return with nothing changed.
     */
    private void updateProgress(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null)
            return;

        if (timeTotalView == null || timeTickView == null || progressSeekBar == null) {
            return;
        }

        if (getActivity() == null)
            return;

        // Tracks whose source contains the marker checked here hide the time row but keep its
        // space, since INVISIBLE views still take part in layout.
        if (deviceInfoExt.getDlnaTrackSource().toUpperCase().contains("Kindle Books".toUpperCase())) {
            songTimeBox.setVisibility(View.INVISIBLE);
        } else {
            songTimeBox.setVisibility(View.VISIBLE);
        }

        long currentTime = deviceInfoExt.getDlnaTickTime();
        long totalTime = deviceInfoExt.getDlnaTotalTime();

        String currentTimeText = timeTickView.getText().toString();
        String totalTimeText = timeTotalView.getText().toString();

        // Equal times, including both zero, and a tick past the total both reset the pair to zero,
        // so the labels and bar show 0 against 0; for example tick 200 with total 180 becomes 0
        // and 0.
        if (currentTime == totalTime) {
            currentTime = totalTime = 0;
        }

        if (currentTime > totalTime) {
            currentTime = 0;
            totalTime = 0;
        }
        timeTotalView.setText(DlnaPlayerStatus.getTimeTotal(totalTime));
        progressSeekBar.setMax((int) totalTime);

        timeTickView.setText(DlnaPlayerStatus.getTimeTick(currentTime));

        // While the user drags the bar refreshTimeEnabled is false, so the bar keeps the dragged
        // position, though the tick label above has already been rewritten from the device.
        if (refreshTimeEnabled) {

            // update progressSeekBar
            int currentProgress = progressSeekBar.getProgress();
            // The bar is reset only when the device time is at or ahead of it or lags it by more
            // than 2, so a local lead of 1 or 2 is kept. For example with the bar at 52, a device
            // time of 50 gives diff 2 and nothing changes, while 49 gives diff 3 and the bar moves
            // back to 49.
            int diff = (int) (currentProgress - currentTime);
            if (diff <= 0 || diff > 2) {
                progressSeekBar.setProgress((int) currentTime);
                updateTickTime(currentTime);
            }

        }
    }

    /**
     * Chooses which cover views are visible and sets coverState, which loadCoverImage uses to pick
     * its target and rotateCoverAnimation uses to decide whether to rotate; under coreA it ends in
     * state 1 with both circle views hidden.
     */
    private void updateCoverState() {
        showNormalCover();

        if (FeatureFlags.coreA) {
            showIhrCover();
        }
    }

    /**
     * Only info passing the isAlexaOrPandora check fetches cover art; for other info the
     * background bitmap is cleared, and only when title, artist and album are all empty.
     */
    private void loadCover(DeviceInfoExt deviceInfoExt) {
        Logger.error("BasePlayView", "updateSongCover");
        if (deviceInfoExt.isAlexaOrPandora()) {
            Logger.error("BasePlayView", "updateSongCover --- isAlexaOrPandora : [" + deviceInfoExt.albumInfo.albumArtURI + "]");

            loadCoverImage(deviceInfoExt);
        } else {
            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
                setBackgroundBitmap(null);
            }
        }
    }

    private void setListIcon(int iconId) {
        loadIcon(iconId, songListButton);
    }

    /**
     * Puts the source logo from getSourceIconRes on subSourceView; the transparent default id is
     * positive too, so it still replaces any earlier logo.
     */
    private void updateCoverImage(int iconId, DeviceInfoExt de) {
        if (iconId <= 0) {
            return;
        }

        if (subSourceView == null) {
            return;
        }

        Drawable drawable = resources.getDrawable(iconId);
        if (drawable == null)
            return;

        Drawable drawableNew = ThemeUtils.mutateDrawable(drawable);
        if (drawableNew == null)
            return;

        subSourceView.setImageDrawable(drawableNew);

    }

    /**
     * Writes a tick time to the label, mapping zero straight to "00:00". Under coreJ the
     * remaining-time label, which updateTheme shows in place of the total, is refreshed from the
     * same value.
     */
    private void updateTickTime(long tickTime) {
        if (timeTickView == null)
            return;
        if (tickTime == 0) {
            timeTickView.setText("00:00");
        } else {
            timeTickView.setText(DlnaPlayerStatus.getTimeTick(tickTime));
        }

        if (FeatureFlags.coreJ)
            updateRemainingTime(tickTime);
    }

    /**
     * Refreshes both the subsource logo and the vsource icon; updateSourceIcon relies on
     * updateUIAll having set duerosMode and tvsMode first.
     */
    private void updateCoverLayout(DeviceInfoExt deviceInfoExt) {
        if (subSourceView == null)
            return;

        if (deviceInfoExt == null)
            return;
        updateCoverImage(getSourceIconRes(deviceInfoExt), deviceInfoExt);
        updateSourceIcon(deviceInfoExt);
    }

    /**
     * Recomputed in each updateUIAll from the device's version strings and feature flags; when no
     * DeviceProperty is available they keep their previous values. updateControls and
     * updateSourceIcon read them.
     */
    private boolean duerosMode = false;
    private boolean tvsMode = false;

    /**
     * Full refresh of every part of the screen from the current DeviceInfoExt; it runs on resume,
     * on becoming visible, for most broadcasts and for unmatched observer messages. The reason
     * string only goes to the log.
     */
    private void updateUIAll(String reason) {
        if (getActivity() == null)
            return;

        Logger.error("BasePlayView", className + " updateUIAll " + reason);
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

        if (deviceInfoExt == null) {
            Logger.error("BasePlayView", className + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        // When the info fails the isAlexaOrPandora check and playControllerEnabled is on, another
        // play controller is shown through FragMenuContentCT and this screen is left as it is.
        if (!deviceInfoExt.isAlexaOrPandora() && FeatureFlags.playControllerEnabled) {
            Logger.error("BasePlayView", className + " updateUIAll --- is not AlexaOrPandora");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfoExt);
            return;
        }

        // Later steps, including updateTrackInfo, cast albumInfo to AlexaAlbumInfo, so any other
        // album info type stops the refresh here.
        if (!(deviceInfoExt.albumInfo instanceof AlexaAlbumInfo)) {
            Logger.error("BasePlayView", className + " updateUIAll --- deviceInfoExt.albumInfo is not AlexaAlbumInfo");
            return;
        }

        // Asks receivers of the two alias actions to refresh; update sends the same pair when the
        // device alias changes.
        if (this.getActivity() != null) {
            this.getActivity().sendBroadcast(new Intent("ct header alias"));
            this.getActivity().sendBroadcast(new Intent("bottom alias"));
        }

        // Has to precede updateControls and updateCoverLayout, which read the two mode flags set
        // here.
        DeviceProperty deviceProperty = getDeviceProperty();
        if (deviceProperty != null) {
            duerosMode = !TextUtils.isEmpty(deviceProperty.dueros_ver) && FeatureFlags.duerosEnabled;
            tvsMode = !TextUtils.isEmpty(deviceProperty.tvs_ver) && FeatureFlags.tvsEnabled;
        }

        updateDeviceName();

        updateTrackInfo(deviceInfoExt, "onResume");

        updateProgress(deviceInfoExt);

        updateVolume(deviceInfoExt);

        updateControls(deviceInfoExt);

        updateCoverLayout(deviceInfoExt);

        updatePlayButton(deviceInfoExt);

        // Must run before loadCover so that coverState already selects the view the downloaded
        // cover goes to.
        updateCoverState();

        loadCover(deviceInfoExt);
        if (WAApplication.sInstance.currentDevice != null && FeatureFlags.volumeSyncEnabled)
            updateVolumeControls(volumeSeekBar, volumeBarView);

        setSelectedUuid(deviceInfoExt.getDeviceUUID());

        updateMoreIcon();
    }

    /**
     * Sets the play icon and cover rotation from the DLNA play status. After a manual click,
     * clickListener sets ignoreStatusRefresh, zeroes lastPlayClickTime and calls this at once: now
     * minus 0 exceeds 2000, so that call passes and stamps lastPlayClickTime. Device-driven calls
     * within the next 2000 ms then return early, and a delayed runnable clears the flag and
     * redraws after that window.
     */
    private void updatePlayButton(DeviceInfoExt dx) {
        if (ignoreStatusRefresh) {
            // Ignore after play clicked manually
            if (System.currentTimeMillis() - lastPlayClickTime <= 2000)
                return;
            lastPlayClickTime = System.currentTimeMillis();
        }

        // Undoes the padding the TRANSITIONING branch adds, before any other icon is drawn.
        if (FeatureFlags.coreA)
            playButton.setPadding(0, 0, 0, 0);

        if (dx == null) {
            if (FeatureFlags.coreA) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
            return;
        }
        if (playButton == null)
            return;

        String status = dx.getDlnaPlayStatus();
        onItemBound(coverLayout, status);
        if (status != null && status.length() > 0) {
            // Status strings map as follows: STOPPED shows the paused icon and cancels rotation
            // (mode 3), PLAYING shows the play icon and starts it (mode 1), PAUSED_PLAYBACK shows
            // paused and pauses it (mode 2), TRANSITIONING shows a loading image without touching
            // rotation, and any other non-empty value shows paused and resets rotation (mode 4).
            if (status.equals("STOPPED")) {
                if (FeatureFlags.coreA) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
                }

                if (FeatureFlags.coverRotateEnabled)
                    rotateCoverAnimation(3);

            } else if (status.equals("PLAYING")) {
                if (FeatureFlags.coreA) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtplay_muzo2);
                } else {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtplay);
                }
                if (FeatureFlags.coverRotateEnabled)
                    rotateCoverAnimation(1);
            } else if (status.equals("PAUSED_PLAYBACK")) {
                if (FeatureFlags.coreA) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
                }
                if (FeatureFlags.coverRotateEnabled)
                    rotateCoverAnimation(2);

            } else if (status.equals("TRANSITIONING")) {
                // The loading image goes through ImageUtils rather than setPlayIcon, so it is not
                // tinted; under coreA the padding shrinks it inside its background.
                if (FeatureFlags.coreA) {
                    int padding = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12);
                    playButton.setPadding(padding, padding, padding, padding);
                    playButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                    ImageUtils.loadResource(R.drawable.play_transitioning_muzo2,
                            playButton);
                } else {
                    ImageUtils.loadResource(R.drawable.play_transitioning,
                            playButton);
                    playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                }

            } else {
                if (FeatureFlags.coreA) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
                }

                if (FeatureFlags.coverRotateEnabled)
                    rotateCoverAnimation(4);
            }

            // Previous and next icons are refreshed only for a non-empty status; outside coreA the
            // next icon keeps whatever it had.
            if (FeatureFlags.coreA) {
                setPrevIcon(R.drawable.select_icon_playtrl_cvtprev_muzo2);
                setNextIcon(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);
            } else {
                setPrevIcon(R.drawable.select_icon_playtrl_cvtprev);
            }

        } else {
            // A null or empty status shows the paused icon and leaves rotation unchanged.
            if (FeatureFlags.coreA) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
        }
    }

    /**
     * Error placeholder for cover loads; under coreA the main medium combined with a source
     * containing the marker checked here gets a separate default album image.
     */
    public int getErrorCoverRes() {
        DeviceInfoExt dxnf = getDeviceInfoExt();
        if (dxnf == null)
            return R.drawable.audioplay_playhome_001;

        if (FeatureFlags.coreA) {
            if (TextUtils.equals(dxnf.getDlnaPlayMedium(), "ALEXA")
                    && dxnf.getDlnaTrackSource().contains("jalsaLin")) {
                return R.drawable.global_album_default;
            }
        }

        return R.drawable.audioplay_playhome_001;
    }

    private void setVolumeIcon(int iconId) {
        loadIcon(iconId, volumeBarView);
    }

    private void setMoreIcon(int iconId) {
        loadIcon(iconId, moreButton);
    }

    /**
     * A desired-mute value of "1" means muted. ResourceLookup returns -1 when the named drawable
     * is missing, and the normal volume icon is used in its place.
     */
    private void updateMuteIcon() {
        DeviceInfoExt devInfoExt = getDeviceInfoExt();
        if (devInfoExt != null && "1".equals(devInfoExt.getDlnaDesireMute())) {
            int rsId = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (rsId == -1)
                setVolumeIcon(R.drawable.icon_channel_vol2);
            else
                setVolumeIcon(rsId);
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Decides which transport and seek controls are enabled. The progress bar, favorite and list
     * buttons are disabled first and only the branches below re-enable them, so a medium that
     * matches none of them leaves those three disabled while play, previous and next keep their
     * earlier state.
     */
    private void updateControls(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null)
            return;
        progressSeekBar.setEnabled(false);
        favoriteButton.setEnabled(false);
        songListButton.setEnabled(false);
        String mediumText = deviceInfoExt.getDlnaPlayMedium();
        if (mediumText.equals("ALEXA") || mediumText.equals("ALEXA_AUDIBLE") || mediumText.equals("ALEXA_PANDORA")) {
            if (deviceInfoExt.albumInfo instanceof AlexaAlbumInfo) {

                // With duerosMode or tvsMode set, all three transport buttons are enabled and the
                // method returns, which also skips the playType check at its end.
                if (duerosMode || tvsMode) {
                    playButton.setEnabled(true);
                    prevButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    return;
                }

                AlexaAlbumInfo info = (AlexaAlbumInfo) deviceInfoExt.albumInfo;
                int controls = info.controls;
                Logger.error("BasePlayView", "controls: " + controls);
                // controls is a bit mask read by isControlEnabled: bit 0 enables play, bit 2
                // previous and bit 4 next. For example 21 (binary 10101) enables all three and 5
                // (binary 101) enables only play and previous; a negative mask disables all three.
                if (controls >= 0) {
                    playButton.setEnabled(isControlEnabled(controls, 0));
                    prevButton.setEnabled(isControlEnabled(controls, 2));
                    nextButton.setEnabled(isControlEnabled(controls, 4));

                } else {
                    playButton.setEnabled(false);
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(false);
                }

                // For the media and source checked here play is forced on whatever the mask says,
                // and seeking is allowed only for the sources and medium listed in the inner test.
                if (mediumText.equals("ALEXA_AUDIBLE")
                        || deviceInfoExt.getDlnaTrackSource().toUpperCase().contains("Kindle Books".toUpperCase())
                        || mediumText.equals("ALEXA")) {
                    String source = deviceInfoExt.getDlnaTrackSource();

                    if (source.toUpperCase().contains("Kindle Books".toUpperCase()) || source.toUpperCase().contains("Amazon Music".toUpperCase()) || mediumText.equals("ALEXA_AUDIBLE"))
                        progressSeekBar.setEnabled(true);

                    playButton.setEnabled(true);

                }
            }
        }

        // playType 4 disables all transport controls.
        if (TextUtils.equals(deviceInfoExt.playType, "4")) {
            // playType "4" disables the transport buttons and the mode view even after the
            // branches above enabled them, because this check comes last.
            playButton.setEnabled(false);
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
            songModeView.setEnabled(false);
        }
    }

    /**
     * Must run after initView, since it dereferences both cover views and the views updateTheme
     * styles.
     */
    public void initUtils() {

        rotateCover.setSmoothness(20);
        circleCover.setSmoothness(20);

        updateTheme();
    }

    /**
     * Looks up every view from rootView. Views used behind null checks may be absent in some of
     * the layouts chosen in onCreateView; the rest are dereferenced without checks elsewhere and
     * so must exist in every layout.
     */
    public void initView() {
        collapseButton = (Button) this.rootView.findViewById(R.id.vcollapse);

        circleCover = (CircleImageView) this.rootView.findViewById(R.id.vcircle_img);
        rotateCover = (CircleImageView) this.rootView.findViewById(R.id.vrotate_cover);
        ihrCover = (ImageView) this.rootView.findViewById(R.id.vihr_img);
        coverLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_cover);
        subSourceView = (ImageView) this.rootView.findViewById(R.id.vsubsource);
        qualityView = (TextView) this.rootView.findViewById(R.id.music_quality);
        radioNameView = (TextView) this.rootView.findViewById(R.id.vradio_name);
        qualityNewView = (TextView) this.rootView.findViewById(R.id.vquality_new);
        songTimeBox = (RelativeLayout) this.rootView.findViewById(R.id.vsong_timebox);
        shadowView = (ImageView) this.rootView.findViewById(R.id.vshadow);
        shadowPercentView = (ImageView) this.rootView.findViewById(R.id.vshadow_percent);
        backButton = (Button) this.rootView.findViewById(R.id.vbtn_back);
        titleView = (TextView) this.rootView.findViewById(R.id.vtitle);

        imagesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_images);

        if (backButton != null) {
            backButton.setText(ThemeUtils.getLocalizedText("app_title"));

            if (FeatureFlags.coreA)
                backButton.setVisibility(View.GONE);
        }

        timeTickView = (TextView) this.rootView.findViewById(R.id.vsong_timetick);
        timeTotalView = (TextView) this.rootView.findViewById(R.id.vsong_timetotal);
        progressSeekBar = (SeekBar) this.rootView.findViewById(R.id.vseek_time);
        songModeView = (ImageView) this.rootView.findViewById(R.id.vsong_mode);
        // The mode view starts hidden; updateControls may later disable it, but this file does not
        // make it visible.
        songModeView.setVisibility(View.INVISIBLE);
        prevButton = (ImageView) this.rootView.findViewById(R.id.vsong_prev);
        playButton = (ImageView) this.rootView.findViewById(R.id.vsong_play);
        nextButton = (ImageView) this.rootView.findViewById(R.id.vsong_next);
        moreButton = (ImageView) this.rootView.findViewById(R.id.vsong_more);
        contentLayout = (LinearLayout) this.rootView.findViewById(R.id.vcontent);
        fixedVolumeLayout = (RelativeLayout) this.rootView.findViewById(R.id.vfixed_volume);
        fixedTextView = (TextView) this.rootView.findViewById(R.id.tv_fixed);
        if (fixedTextView != null) {
            fixedTextView.setText(ThemeUtils.getLocalizedText("devicelist_Fixed"));
        }

        // Under coreA the volume toggle button is hidden, which matches hideVolumeBox doing
        // nothing under coreA.
        if (FeatureFlags.coreA)
            moreButton.setVisibility(View.INVISIBLE);

        singerNameView = (TextView) this.rootView.findViewById(R.id.vsinger_name);
        songNameView = (TextView) this.rootView.findViewById(R.id.vsong_name);
        volumeBox = this.rootView.findViewById(R.id.vvolbox);
        volumeBarView = (ImageView) this.rootView.findViewById(R.id.vvolume_bar);
        volumeSeekBar = (SeekBar) this.rootView.findViewById(R.id.vseek_vol);
        favoriteButton = (ImageView) this.rootView.findViewById(R.id.vfavorite);
        songListButton = (ImageView) this.rootView.findViewById(R.id.vsong_list);
        operateMoreButton = (ImageView) this.rootView.findViewById(R.id.vsong_operate_more);

        remainingTimeTotalView = (TextView) this.rootView.findViewById(R.id.vsong_remaining_timetotal);

        deviceSelectVolBox = (RelativeLayout) this.rootView.findViewById(R.id.vdevice_select_volbox);

        // Needs both seek bars found above, since it replaces their progress drawables.
        initSeekBarStyle();

        this.audioModeView = (TextView) this.rootView.findViewById(R.id.vaudio_output);
        if (this.audioModeView != null) {
            this.audioModeView.setText(ThemeUtils.getLocalizedText("devicelist_Aux_Out"));
        }
        refreshAudioOutputMode();
        // audioModeView is an inherited field; after its text and mode are refreshed it is hidden,
        // and the title is allowed up to the full screen width.
        if (audioModeView != null && getActivity() != null) {
            getDeviceProperty();
            audioModeView.setVisibility(View.GONE);
            int maxWidth = DisplayUtils.getScreenWidth(getActivity());
            titleView.setMaxWidth(maxWidth);


        }
    }

    /**
     * EventBus already delivers on the main thread; posting through handler defers the refresh
     * until the current message has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputEvent event) {
        if (audioModeView != null) {
            handler.post(() -> handleAudioOutputEvent(event));
        }
    }

    /**
     * Registers with AlarmContextStore and EventBus; onDestroy undoes both, so the registrations
     * last for the fragment's life rather than its view's.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.getInstance().addObserver(this);

        resources = MediaInfoHolder.resources;
        popupWindow = new PlayMoreDialog(getActivity());

        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * The root view is inflated once per fragment instance and reused when the view is recreated;
     * a reused view is first removed from its old parent, since a view that already has a parent
     * cannot be added to another. The layout is the base one, the coreA variant, or under coreA
     * plus coreJ a tablet or phone variant. initView, bindSlots and initUtils run on every call,
     * so listeners are attached again each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            int contentViewId = R.layout.frag_alexa_play_view;
            if (FeatureFlags.coreA) {
                contentViewId = R.layout.frag_alexa_play_view_muzo2;

                if (FeatureFlags.coreJ)
                    contentViewId = TabletUtils.isTablet()
                            ? R.layout.frag_alexa_play_view_muzo2_new_tablet
                            : R.layout.frag_alexa_play_view_muzo2_new;
            }
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // turned into layout params here.
            rootView = inflater.inflate(contentViewId, null);
        } else {
            if (this.rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    /**
     * EventBus is unregistered before super.onDestroy and the store observer after it; the popup
     * reference is dropped last.
     */
    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
        popupWindow = null;
    }

    /**
     * Any PlaybackEvent refreshes the volume controls when a device is selected and
     * volumeSyncEnabled is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceService.PlaybackEvent event) {
        if (WAApplication.sInstance.currentDevice != null && FeatureFlags.volumeSyncEnabled)
            updateVolumeControls(volumeSeekBar, volumeBarView);
    }

    /**
     * The flag pairs each unregistration with one registration; unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (receiverRegistered) {
            getActivity().unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Counts ticks applied by timeHandler; after a tick, another is scheduled only while the count
     * is below 5.
     */
    int updateCount = 0;
    /**
     * Final fields with constant initializers are constant variables, which is what allows them as
     * case labels in timeHandler's switch.
     */
    private final int overrideFlagOne = 1;
    private final int overrideFlagTwo = 2;
    /**
     * Advances a local play clock on the main looper by one per message. Each message carries a
     * Bundle whose "key" is the last position; the handler adds 1, writes it to the progress bar,
     * both local tick fields of DeviceInfoExt and the tick label, then schedules the next tick
     * 1000 ms later. For example a message with key 30 shows 31 and sends 31 as the next key.
     */
    Handler timeHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case overrideFlagOne:
                    Bundle b = (Bundle) msg.obj;

                    int key = b.getInt("key", 0);

                    Logger.debug("AlexaPlayControlFragment update local time: " + key);

                    key++;
                    // Leaves the chain without rescheduling or re-enabling refresh when the status
                    // is not PLAYING.
                    if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING"))
                        return;

                    progressSeekBar.setProgress(key);
                    getDeviceInfoExt().setDlnaTickTimeByLocal(key);
                    getDeviceInfoExt().setDlnaTickTimeByAuto(key);
                    updateTickTime(key);

                    updateCount++;

                    // Once 5 ticks have been counted no further tick is scheduled and progress
                    // refresh is turned back on, so device times drive the bar again. The same
                    // Bundle object is reused for each following message.
                    if (updateCount < 5) {
                        Message ntmp = new Message();
                        b.putInt("key", key);
                        ntmp.obj = b;
                        ntmp.what = overrideFlagOne;
                        sendMessageDelayed(ntmp, 1000);
                    }
                    else {
                        Logger.error("MUZO-UI", "AlexaPlayControlFragment update onStopTrackingTouch refresh UI.");
                        setRefreshTimeEnabled(true);
                    }
                    break;

                default:
                    break;

            }
        }

    };

    /**
     * Receives the actions registered in onResume. Each action string must match its filter string
     * exactly, including trailing or repeated spaces.
     */
    BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String hintType = "";
            String action = intent.getAction();
            // Every action is ignored while the panel transition flag in FragMenuContentCT is set.
            if (FragMenuContentCT.panelTransitioning)
                return;

            if (action.equals("alexa pandora skip limit")) {
                DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
                String skipLimitHint = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");
                // The hint is shown only for the selected device and only when non-empty. It is
                // parsed as JSON to read its type; a parse failure leaves the type empty, so the
                // raw hint text is still shown.
                if (uuid != null && currentDevice != null && uuid.equals(currentDevice.uuid)
                        && !TextUtils.isEmpty(skipLimitHint)) {
                    try {
                        JSONObject object = new JSONObject(skipLimitHint);
                        if (object.has("type")) {
                            hintType = object.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // subtitle payloads are not shown as hints
                    if (!TextUtils.equals("WEBVTT", hintType.toUpperCase())) {
                        WAApplication.sInstance.showToast(getActivity(), true, skipLimitHint);
                    }
                }
            } else {
                if (action.equals("play controller volume bar hide")) {
                    hideVolumeBox();
                    return;
                }
                if (action.equals("volume button open and update infos")) {
                    return;
                }
                if (action.equals("mute update ")) {
                    updateMuteIcon();
                    return;
                }
            }

            // The skip-limit action also falls through to here and, matching neither case below,
            // triggers a full refresh.
            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null)
                return;

            // Tick and volume actions refresh just their part; every other action reaching this
            // point, such as play status or album info, runs updateUIAll.
            if (action.equals("tick time update ")) {
                updateProgress(deviceInfoExt);
            } else if (action.equals("volume update ")) {
                updateVolume(deviceInfoExt);
            } else {
                Logger.error("MUZO-UI", "AlexaPlayControl BroadcastReceiver updateUIAll");
                updateUIAll("BroadcastReceiver");
            }
        }
    };

    /**
     * True between registration in onResume and unregistration in onPause.
     */
    boolean receiverRegistered = false;

    /**
     * Registers the status receiver once per resume and forces a full refresh; the play-click
     * guard is reset first so device status is applied at once.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (!receiverRegistered) {
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("play medium update ");
            iFilter.addAction("volume update ");
            iFilter.addAction("album info update ");
            iFilter.addAction("album cover update ");
            iFilter.addAction("tracksource update ");

            iFilter.addAction("total time update ");
            iFilter.addAction("tick time update ");

            iFilter.addAction("play status update");
            iFilter.addAction("play mode update ");

            iFilter.addAction("alias   update");

            iFilter.addAction("all status   update");

            iFilter.addAction("mute update ");

            iFilter.addAction("play controller volume bar hide");
            iFilter.addAction("volume button open and update infos");

            // skip limit
            iFilter.addAction("alexa pandora skip limit");


            // From API 33 the overload taking a flag registers the receiver as not exported, so it
            // receives only broadcasts from this app.
            if (SdkVersionUtils.ConnectionState.isApi33OrLater()) {
                getActivity().registerReceiver(statusReceiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(statusReceiver, iFilter);
            }

            receiverRegistered = true;
        }

        ignoreStatusRefresh = false;
        lastPlayClickTime = 0;
        updateUIAll("OnReume");
    }

    long lastTouchTime = 0;

    /**
     * Becoming visible schedules a full refresh 200 ms later. The volume box is hidden on every
     * call, visible or not, except under coreA where hideVolumeBox returns at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.info("MUZO-UI", "AlexaPlayControlFragment setUserVisibleHint updateUIAll");
                    updateUIAll("setUserVisibleHint");
                }
            }, 200);
        }

        if (volumeBox != null)
            hideVolumeBox();
    }

    /**
     * Together with ignoreStatusRefresh, holds back device-driven play-button redraws for 2000 ms
     * after a play click; onResume zeroes both.
     */
    private long lastPlayClickTime = 0;
    private boolean ignoreStatusRefresh = false;

    /**
     * Stops ancestors from intercepting the gesture, so a drag in the volume box is not taken over
     * by a scrolling parent; returning false still lets the child views handle the touch.
     */
    View.OnTouchListener volumeBoxTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // stop event goes-into parent
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * Posted 5000 ms after the box opens, or after a volume drag ends outside coreA, and removed
     * whenever the box is toggled, hidden or touched again.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumeBox.setVisibility(View.GONE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
        }
    };

    /**
     * Set in onStartTouch under coreA when the device has group members; while true the volume
     * callbacks below send nothing, and openVolumeGroup is opened instead.
     */
    boolean groupPlaying = false;
    /**
     * Volume bar callbacks driven by SeekBarController. During a drag the current device's volume
     * timer has its refresh flag set and its start time restarted; on release the flag is cleared,
     * an app-wide drag update broadcast is sent and, outside coreA, the box is set to hide in 5000
     * ms.
     */
    ProgressCallback volumeChangeCallback = new ProgressCallback() {
        @Override
        public void onProgressChanged() {
            if (FeatureFlags.coreA && groupPlaying)
                return;

            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onStopTouch() {
            if (FeatureFlags.coreA && groupPlaying)
                return;

            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            WAApplication.sInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));

            if (!FeatureFlags.coreA)
                handler.postDelayed(hideVolumeRunnable, 5000);
        }

        // Each committed value goes to setVolume, which also writes group members when the device
        // is a master.
        @Override
        public void onProgressCommitted(int value) {
            if (FeatureFlags.coreA && groupPlaying)
                return;

            setVolume(value);
        }

        // Runs first in a drag. groupPlaying is recomputed on each touch, so a grouping change
        // since the last drag is picked up; outside coreA the pending auto-hide is cancelled so
        // the box stays open while dragging.
        @Override
        public void onStartTouch() {
            DeviceProperty deviceProperty = getDeviceProperty();
            if (deviceProperty == null)
                return;

            if (FeatureFlags.coreA) {
                groupPlaying = false;
                List<DeviceItem> groupDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceProperty.uuid);
                if (groupDevices != null && groupDevices.size() > 0) {
                    groupPlaying = true;

                    openVolumeGroup();
                }
            } else {
                handler.removeCallbacks(hideVolumeRunnable);
            }
        }
    };

    /**
     * False while the user drags the progress bar; updateProgress leaves the bar where it is while
     * false.
     */
    private boolean refreshTimeEnabled = true;

    private void setRefreshTimeEnabled(boolean refreshTimeEnabled) {
        this.refreshTimeEnabled = refreshTimeEnabled;
    }

    /**
     * Progress bar listener: a drag pauses device-driven refresh and commits one seek or skip on
     * release.
     */
    SeekBar.OnSeekBarChangeListener progressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops updateProgress from moving the bar under the finger, then flushes pending
            // commands and resets playback timers while the drag runs.
            setRefreshTimeEnabled(false);

            DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
            if (deviceService != null) {
                deviceService.flushPendingCommands();
                deviceService.resetPlaybackTimers();

                DeviceInfoExt dx = getDeviceInfoExt();
                if (dx != null) {
                    dx.mProgressDelayedTimer.setRefreshTime(true);
                    dx.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long progress = progressSeekBar.getProgress();
            Logger.error("MUZO-UI", "AlexaPlayControlFragment update onStopTrackingTouch: " + progress);
            try {

                DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
                if (deviceService != null) {
                    // Releasing at the very end skips to the next track instead of seeking; for
                    // example with max 240, releasing at 240 calls next() and at 239 calls
                    // seekTo(239). A zero max with zero progress seeks to 0.
                    if (progress == progressSeekBar.getMax() && progress != 0) {
                        deviceService.next();
                    } else {
                        deviceService.seekTo((int) progress);
                    }
                    deviceService.flushPendingCommands();
                    deviceService.resetPlaybackTimers();
                }
            } catch (Exception e) {

            } finally {
                // The finally block runs even when the service is missing or a command throws, so
                // the label and refresh flag follow the released position and, when info exists,
                // so does the local tick time.
                timeTickView.setText(DlnaPlayerStatus.getTimeTick(progress));
                DeviceInfoExt dx = getDeviceInfoExt();
                setRefreshTimeEnabled(true);
                if (dx != null) {
                    dx.setDlnaTickTimeByLocal(progress);
                    dx.mProgressAutoDelayedTimer.updateStartTime();

                    dx.mProgressAutoDelayedTimer.setRefreshTime(false);
                    dx.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }
    };

    /**
     * Time of the last accepted list-button click; clicks within 1000 ms of it are dropped.
     */
    long lastListClickTime = 0;
    /**
     * Dispatches clicks by comparing the clicked view with each field by identity, and does
     * nothing without a current device item. Transport commands go to the active service provider,
     * while seek and mute use the current device provider.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickView) {
            DeviceItem curDeviceItem = getCurrentDeviceItem();
            if (curDeviceItem == null || clickView == null)
                return;

            DeviceInfoExt dx = curDeviceItem.devInfoExt;

            if (clickView == prevButton) {
                // Previous is sent only when the device's previous-delay timer reports valid, and
                // the timer is restarted before sending; next has no such gate.
                if (!curDeviceItem.devInfoExt.mPreviousDelayedTimer.isValidate())
                    return;
                curDeviceItem.devInfoExt.mPreviousDelayedTimer.updateStartTime();

                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.prev();

            } else if (clickView == nextButton) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.next();

            } else if (clickView == moreButton) {
                toggleVolumeBox();

            } else if (clickView == volumeBarView) {
                toggleMute();

            } else if (clickView == contentLayout) {
                hideVolumeBox();

            } else if (clickView == playButton) {
                curDeviceItem.devInfoExt.mPausePlayDelayedTimer.updateStartTime();

                String curStatus = dx.getDlnaPlayStatus();
                // Toggles from the locally known status: STOPPED or PAUSED_PLAYBACK sends play and
                // PLAYING sends pause. Any other status, such as TRANSITIONING, sends nothing but
                // still runs the redraw below; a missing service returns before local state
                // changes.
                if (curStatus.equals("STOPPED")) {
                    DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                    if (service == null)
                        return;
                    service.play();
                    curStatus = "PLAYING";

                } else if (curStatus.equals("PLAYING")) {
                    DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                    if (service == null)
                        return;
                    service.pause();
                    curStatus = "PAUSED_PLAYBACK";

                } else if (curStatus.equals("PAUSED_PLAYBACK")) {
                    DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                    if (service == null)
                        return;
                    service.play();
                    curStatus = "PLAYING";
                }

                // The assumed new status is stored locally before the device confirms, so the icon
                // flips at once; the 2000 ms guard then keeps device reports from flipping it
                // back, and the delayed runnable redraws from the status current after the window.
                dx.setDlnaPlayStatusByLocal(curStatus);
                lastPlayClickTime = 0;
                ignoreStatusRefresh = true;
                updatePlayButton(dx);

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ignoreStatusRefresh = false;
                        updatePlayButton(dx);
                    }
                }, 2000);

            } else if (clickView == backButton) {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                }
            } else if (clickView == songListButton) {
                // Debounce example: clicks at t, t plus 800 ms and t plus 1200 ms open the list
                // twice, because the second is within 1000 ms of the first accepted click.
                long currentTime = System.currentTimeMillis();

                // ignore fast click.
                if (currentTime - lastListClickTime > 1000) {
                    lastListClickTime = currentTime;

                    Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }
            } else if (clickView == favoriteButton) {
            } else if (clickView == collapseButton) {

                // Under coreA the hosting activity is closed; otherwise the expanded play panel is
                // collapsed through FragMenuContentCT.
                if (FeatureFlags.coreA) {
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    FragMenuContentCT.setPlayExpent(getActivity(), false);
                }

            } else if (clickView == titleView) {
                // With compactHeader and a switchable output the title opens FragGlobalActivity
                // with page type 1 and a slide-in animation; otherwise, inside
                // MusicContentPagersActivity, it returns to the device list.
                if (FeatureFlags.compactHeader && hasSwitchableOutput()) {
                    if (getActivity() == null)
                        return;

                    Intent in = new Intent(getActivity(), FragGlobalActivity.class);
                    in.putExtra(FragGlobalActivity.EXTRA_PAGE_TYPE, 1);
                    startActivityForResult(in, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, 0);
                } else if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                }
            } else if (clickView == operateMoreButton) {
                popupWindow.show(getActivity(), rootView);
            } else if (clickView == audioModeView) {
                AudioOutputDialog.show(requireContext());
            }
        }
    };

    /**
     * Shows or hides the volume box and swaps the more icon to match. The pending hide is removed
     * first so an older timer cannot close a freshly opened box early; an INVISIBLE box matches
     * neither branch and stays as it is.
     */
    private void toggleVolumeBox() {
        handler.removeCallbacks(hideVolumeRunnable);
        if (volumeBox.getVisibility() == View.VISIBLE) {
            volumeBox.setVisibility(View.GONE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
        } else if (volumeBox.getVisibility() == View.GONE) {
            volumeBox.setVisibility(View.VISIBLE);
            setMoreIcon(R.drawable.audioplay_playhome_016_highlighted_an);
            handler.postDelayed(hideVolumeRunnable, 5000);
        }
    }

    /**
     * Does nothing under coreA; otherwise cancels the pending hide and closes the box at once.
     */
    private void hideVolumeBox() {
        if (FeatureFlags.coreA)
            return;

        handler.removeCallbacks(hideVolumeRunnable);
        volumeBox.setVisibility(View.GONE);
        setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
    }

    /**
     * Flips mute from the local desired-mute value, where "1" means muted, provided
     * muteToggleEnabled is set. The command is sent only when a current device provider exists,
     * but the local value is written either way.
     */
    private void toggleMute() {
        DeviceItem curDeviceItem = getCurrentDeviceItem();
        if (curDeviceItem == null)
            return;
        DeviceInfoExt dx = curDeviceItem.devInfoExt;

        if (!FeatureFlags.muteToggleEnabled)
            return;

        boolean desireMute = !("1".equals(dx.getDlnaDesireMute()));
        DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
        if (deviceService != null)
            deviceService.setDesireMute(desireMute);

        dx.setDlnaDesireMute(desireMute ? "1" : "0");
    }

    /**
     * Applies a new volume to the current device.
     */
    private void setVolume(int newVolumeValue) {

        DeviceItem curDeviceItem = getCurrentDeviceItem();
        if (curDeviceItem == null)
            return;

        DeviceService service = WAApplication.sInstance.getActiveServiceProvider();

        final int oldVolume = curDeviceItem.devInfoExt.getDlnaCurrentVolume();
        // A device whose pendSlave is "master" also writes the value locally to each device
        // getGroupDevices returns for its uuid, then to itself, and sends the master command
        // through the active service.
        if (curDeviceItem.pendSlave.equals("master")) {
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getGroupDevices(curDeviceItem.uuid);
            for (DeviceItem slave : slaves) {
                int newVol = slave.devInfoExt.getDlnaCurrentVolume();
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(newVolumeValue);
                final int ftmpVol = newVolumeValue;
                final DeviceItem fdev = curDeviceItem;
                final DeviceItem finalSlave = slave;
                // Each member's network command is posted to handler, so it runs after this method
                // returns, one runnable per member; the values are copied into final locals
                // because an anonymous class may only capture effectively final variables.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceCommands.setSlaveVolume(fdev, finalSlave, ftmpVol);
                    }
                });
            }
            curDeviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(newVolumeValue);

            if (service != null)
                service.setVolume(newVolumeValue);

        } else {
            // For a device that is not a master the value is applied, locally and to the service,
            // only when the app is not offline.
            if (!WAApplication.sInstance.isOffline) {
                // Ignore UPNP update if offline.
                curDeviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(newVolumeValue);

                if (service != null) {
                    service.setVolume(newVolumeValue);
                }
            }
        }
    }

    /**
     * Moves the volume bar to the device volume. Under coreA a device with group members shows
     * getHardwareMode() instead, and a missing DeviceProperty leaves the bar unchanged.
     */
    private void updateVolume(DeviceInfoExt deviceInfoExt) {

        if (getActivity() == null)
            return;

        if (volumeSeekBar != null) {
            if (FeatureFlags.coreA) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty == null)
                    return;
                List<DeviceItem> groupDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceProperty.uuid);
                if (groupDevices != null && groupDevices.size() > 0) {
                    int vol = getHardwareMode();
                    volumeSeekBar.setProgress(vol);
                    return;
                }
            }

            volumeSeekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
        }
    }


    /**
     * Tests one bit of the control mask: base becomes 2 to the power pos, and the result is true
     * only when that bit is set. For example code 20 (binary 10100) gives true for pos 2 (base 4)
     * and false for pos 0 (base 1). Positions 6 and above are always false.
     */
    private boolean isControlEnabled(int controlCode, int pos) {
        if (pos >= 6)
            return false;

        int base = 1;
        for (int i = 0; i < pos; i++) {
            base *= 2;
        }
        int result = base & controlCode;
        if (result == base)
            return true;

        return false;
    }

    /**
     * Builds a palette from the cover bitmap and applies it in the callback passed to generate.
     */
    public void applyPaletteFromBitmap(Bitmap bitmap) {
        PaletteBuilder.from(bitmap).generate((palette) -> applyPaletteColors(palette));
    }

    /**
     * Colors the shadow view from the first present swatch, in primary, secondary, tertiary,
     * quaternary order, or a fixed gray when none exists. Because -1 is the sentinel, a swatch
     * whose RGB int is -1, opaque white, also takes the gray path.
     */
    private void applyPaletteColors(PaletteBuilder palette) {
        PaletteBuilder.PaletteSwatch firstSwatch = palette.getPrimarySwatch();
        PaletteBuilder.PaletteSwatch secondSwatch = palette.getSecondarySwatch();
        PaletteBuilder.PaletteSwatch thirdSwatch = palette.getTertiarySwatch();
        PaletteBuilder.PaletteSwatch fourthSwatch = palette.getQuaternarySwatch();

        // first available swatch color, -1 when none
        int color;
        if (firstSwatch != null) {
            color = firstSwatch.getRgb();
        } else if (secondSwatch != null) {
            color = secondSwatch.getRgb();
        } else if (thirdSwatch != null) {
            color = thirdSwatch.getRgb();
        } else if (fourthSwatch != null) {
            color = fourthSwatch.getRgb();
        } else {
            color = -1;
        }

        if (color != -1) {
            if (shadowView != null)
                shadowView.setBackgroundColor(color);
        } else {
            if (shadowView != null)
                shadowView.setBackgroundColor(ThemeColors.grayLabel);
        }

        if (shadowPercentView != null)
            shadowPercentView.setImageResource(R.drawable.play_vew_shadow_percent);
    }

    /**
     * Placeholder shown on the shadow view when no blurred cover is available.
     */
    public int getDefaultCoverRes() {
        return R.drawable.launchflow_launchimage_001_an;
    }

    /**
     * Blurs a downloaded cover on its own thread and hands the result to postCoverBitmap, which
     * posts the view work to handler.
     */
    class SaveCoverThread extends Thread {
        private Bitmap bitmap;
        private String coverUrl;

        SaveCoverThread(Bitmap bitmap, String coverUrl) {
            this.bitmap = bitmap;
            this.coverUrl = coverUrl;
        }

        @Override
        public void run() {
            super.run();

            if (this.bitmap == null)
                return;

            if (getActivity() == null)
                return;

            // The blurred bitmap replaces the original reference; getActivity is checked first
            // because the blur helper needs it as a context.
            this.bitmap = BitmapBlurHelper.blur(this.bitmap, getActivity());

            Bitmap finalBg = this.bitmap;
            String curUrl = this.coverUrl;

            postCoverBitmap(finalBg, curUrl);
        }
    }

    /**
     * Shows the blurred cover, or the default image when null, on the shadow view.
     * defaultImageName records the URL shown, or "unkown_image" for the default, and
     * loadCoverImage compares against it to skip an unchanged cover.
     */
    private void postCoverBitmap(Bitmap finalBg, String curUrl) {
        if (getActivity() == null)
            return;

        if (handler != null && shadowView != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    int id = getDefaultCoverRes();
                    if (finalBg == null) {
                        ImageLoader.load(shadowView, getActivity(), id);
                        defaultImageName = "unkown_image";
                    } else {
                        shadowView.setImageBitmap(finalBg);
                        defaultImageName = curUrl;
                    }
                }
            });

            // setAlbumArt runs on the caller's thread, outside the posted runnable, and only when
            // handler and shadowView exist.
            setAlbumArt(finalBg);
        }
    }


    /**
     * Requests the cover for the current album art URI and routes it to the view chosen by
     * coverState.
     */
    private void loadCoverImage(DeviceInfoExt deviceInfoExt) {
        String url = deviceInfoExt.albumInfo.albumArtURI;

        // ignore update when unknown
        if (url.equals("un_known")) {
            // An "un_known" URI is skipped for the device accepted by matchesDevice unless the
            // medium, trimmed and upper-cased, equals the literal compared here; otherwise it is
            // passed to the loader as it is.
            if (matchesDevice(deviceInfoExt) && !deviceInfoExt.getDlnaPlayMedium().trim().toUpperCase().equals("ALEXA_AUDIBLE"))
                return;
        }
        Logger.error("MUZO-UI", "AlexaPlayControlFragment request Cover url: " + url);

        ImageView targetView = null;
        // coverState 0 targets the circle cover and 1 or 2 the ihrCover image; the initial -1
        // leaves the target null, and setCoverBitmap then returns without drawing.
        if (coverState == 0) {
            targetView = circleCover;
        } else if (coverState == 1 || coverState == 2) {
            targetView = ihrCover;
        }

        final ImageView finalTargetView = targetView;
        final String defaultPath = url;

        // Requests a square bitmap the size of the width_300 dimension with corners of radius 10,
        // memory cache allowed and source data cached on disk, and getErrorCoverRes as the error
        // image.
        int pixelSize = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_300);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(pixelSize, pixelSize);
        ImageLoadConfig cfg = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .setRoundedCorners(true)
                .setRadius(10)
                .setErrorResId(getErrorCoverRes())
                .build();
        GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), defaultPath, cfg, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Logger.error("BasePlayView", "下载封面 成功 " + defaultPath + ", curr " + defaultImageName);
                // A cover whose URL equals the last one applied is neither redrawn nor processed
                // again.
                if (defaultPath != null && defaultPath.equals(defaultImageName)) {
                    return;
                }

                Logger.error("BasePlayView", "刷新封面 ");

                setCoverBitmap(bitmap, finalTargetView);
                // Under coreJ with paletteFromCover the shadow color comes from the palette;
                // otherwise a blur thread renders the backdrop.
                if (FeatureFlags.coreJ && FeatureFlags.paletteFromCover)
                    applyPaletteFromBitmap(bitmap);
                else
                    new SaveCoverThread(bitmap, defaultPath).start();
            }

            // On failure the recorded name is reset so the next success is applied, the cover
            // shows the error image and, outside palette mode, the shadow shows the default image.
            @Override
            public void onError() {
                Logger.error("BasePlayView", "下载封面 失败");
                defaultImageName = "unkown_image";
                setCoverBitmap(null, finalTargetView);
                if (!FeatureFlags.paletteFromCover)
                    postCoverBitmap(null, "unkown_image");
            }
        });
    }


    // refresh bitmap after load
    private void setCoverBitmap(final Bitmap bitmap, final ImageView view) {
        // Applies a loaded cover: setBackgroundBitmap runs on the caller's thread while the view
        // update is posted to handler, and a null bitmap shows the error resource instead.
        if (view == null)
            return;

        final ImageView finalView = view;

        if (getActivity() == null) {
            return;
        }

        setBackgroundBitmap(bitmap);
        handler.post(new Runnable() {
            @Override
            public void run() {
                int id = getErrorCoverRes();
                if (bitmap == null) {
                    ImageLoader.load(finalView, getActivity(), id);
                } else {
                    finalView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Sizes the cover views once after the first layout; tablets keep their layout sizes. The
     * outer size is computeCoverSize scaled by 0.9666667, so 900 becomes 870, or under coreJ the
     * images container height; the inner circle is 65% of it, so 870 gives 565.
     */
    private void resizeCover(int songTimeBoxHeight) {
        if (getActivity() == null) {
            return;
        }
        if (TabletUtils.isTablet())
            return;

        int size = (int) (computeCoverSize() * 0.9666667f);
        if (FeatureFlags.coreJ)
            size = computeImagesHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rotateCover.getLayoutParams();
        params.height = size;
        params.width = size;
        rotateCover.setLayoutParams(params);

        // Without a cover layout the ihrCover image takes the outer size instead.
        if (coverLayout != null) {
            params = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
            params.height = size;
            params.width = size;
            coverLayout.setLayoutParams(params);

        } else {
            params = (RelativeLayout.LayoutParams) ihrCover.getLayoutParams();
            params.height = size;
            params.width = size;
            ihrCover.setLayoutParams(params);
        }

        int circleSize = (int) ((float) size * 0.65f);

        params = (RelativeLayout.LayoutParams) circleCover.getLayoutParams();
        params.height = circleSize;
        params.width = circleSize;
        circleCover.setLayoutParams(params);

    }

    /**
     * Estimates the free vertical space for the cover: screen height minus the header, source row,
     * option row, time box, play controls, volume icon, a width_80 margin and the status bar. For
     * example 1920 minus 900 of rows, 200 of margin and 60 of status bar leaves 760, below a width
     * of 1080 and so kept; a result above the width becomes the width minus a width_40 padding.
     */
    private int computeCoverSize() {

        DisplayMetrics dm = MediaInfoHolder.resources.getDisplayMetrics();
        int height = dm.heightPixels;

        int width = dm.widthPixels;

        // getHeight is zero until layout has run, which is why this is called from the first
        // global layout callback.
        View header = rootView.findViewById(R.id.play_view_header);
        if (header != null) {
            height -= header.getHeight();
        }

        header = rootView.findViewById(R.id.rl_source);
        if (header != null) {
            height -= header.getHeight();
        }

        header = rootView.findViewById(R.id.rl_option);
        if (header != null) {
            height -= header.getHeight();
        }

        if (songTimeBox != null) {
            height -= songTimeBox.getHeight();
        }

        header = rootView.findViewById(R.id.rl_play_control);
        if (header != null) {
            height -= header.getHeight();
        }

        // measure(0, 0) passes UNSPECIFIED specs, giving the icon's natural height whether or not
        // it has been laid out.
        if (volumeBarView != null) {
            volumeBarView.measure(0, 0);
            height -= volumeBarView.getMeasuredHeight();
        }

        int upDown = resources.getDimensionPixelSize(R.dimen.width_80);
        height -= upDown;

        com.readystatesoftware.systembartint.SystemBarTintManager.SystemBarConfig barConfig = new com.readystatesoftware.systembartint.SystemBarTintManager((Activity) rootView.getContext()).getConfig();
        if (barConfig != null) {
            int statusH = barConfig.getStatusBarHeight();
            barConfig.getActionBarHeight();
            height = height - statusH;
        }

        if (height > width) {
            int padding = resources.getDimensionPixelSize(R.dimen.width_40);
            height = width - padding;
        }
        return height;
    }

    /**
     * Under coreA returns the images container height capped at the screen width; without coreA it
     * returns 0.
     */
    private int computeImagesHeight() {
        RelativeLayout parent = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        int imgHeight = parent.getHeight();
        int totalWidth = MediaInfoHolder.resources.getDisplayMetrics().widthPixels;

        boolean useFixHeight = false;
        if (FeatureFlags.coreA)
            useFixHeight = true;

        int computedHeigth = 0;

        if (useFixHeight) {
            computedHeigth = imgHeight;
            if (computedHeigth > totalWidth) {
                computedHeigth = totalWidth;
            }
        }

        return computedHeigth;
    }

    private void setAudioOutputText(AudioOutputModeAsActive mode) {
        audioModeView.setText(mode.title());
    }

    /**
     * Returns the source logo resource for the current track.
     */
    private int getSourceIconRes(DeviceInfoExt edx) {
        // Chooses a source logo, defaulting to a transparent drawable. The first two checks accept
        // either the medium or the track source, case-insensitively; the main medium must then
        // match exactly, and the first source marker found wins, so a source containing two
        // markers gets the earlier one's logo. The first marker is matched case-sensitively, the
        // rest on upper-cased text.
        int resId = R.drawable.transparent;
        String playMedium = edx.getDlnaPlayMedium();

        String trackSource = edx.getDlnaTrackSource();


        if (playMedium.toUpperCase().equals("ALEXA_PANDORA") || "PANDORA".equalsIgnoreCase(trackSource)) {
            resId = R.drawable.sourcemanage_sourcehome_pandora_026;
        } else if (playMedium.toUpperCase().equals("ALEXA_AUDIBLE") || "AUDIBLE".equalsIgnoreCase(trackSource)) {
            resId = R.drawable.sourcemanage_sourcehome_audible;
        } else if (playMedium.equals("ALEXA")) {
            String source = edx.getDlnaTrackSource();
            if (source.contains("jalsaLin")) {
                resId = R.drawable.logo_playview_jalsalin;
            } else if (source.toUpperCase().contains("SIRIUSXM")) {
                resId = R.drawable.sourcemanage_sourcehome_siriusxm;
            } else if (source.toUpperCase().contains("TuneIn".toUpperCase())) {
                resId = R.drawable.logo_playview_tunein;
            } else if (source.toUpperCase().contains("Amazon Music".toUpperCase())) {
                resId = R.drawable.prime_music_icon_muzo2;
            } else if (source.toUpperCase().contains("Kindle Books".toUpperCase())) {
                resId = R.drawable.sourcemanage_sourcehome_032;
            } else if (source.toUpperCase().contains("SAAVN".toUpperCase())) {
                resId = R.drawable.sourcemanage_sourcehome_033;
            } else if (source.toUpperCase().contains("Deezer".toUpperCase())) {
                resId = R.drawable.logo_playview_deezer;
            } else if (source.toUpperCase().contains("Tidal".toUpperCase())) {
                resId = R.drawable.sourcemanage_sourcehome_013_selected;
            }
        }
        return resId;
    }

    /**
     * Hides the quality badge, then shows it only for a source containing the marker checked here
     * when the music manager reports an HD format. actualQuality "HD" shows "HD" and "UHD" shows
     * "ULTRA HD"; any other value keeps the badge hidden.
     */
    private void updateQuality(DeviceInfoExt deviceInfoExt) {
        if (qualityView != null) {
            qualityView.setVisibility(View.GONE);
        }

        String source = deviceInfoExt.getDlnaTrackSource();
        if (!TextUtils.isEmpty(source) && source.toUpperCase().contains("Amazon Music".toUpperCase()) && AmazonMusicManager.getInstance().hasHdFormat()) {
            String actualQuality = deviceInfoExt.albumInfo.actualQuality;
            String hdTitle = "";
            switch (actualQuality) {
                case "HD":
                    hdTitle = "HD";
                    break;

                case "UHD":
                    hdTitle = "ULTRA HD";
                    break;
                default:

                    break;
            }
            if (qualityView != null && !TextUtils.isEmpty(hdTitle)) {
                qualityView.setVisibility(View.VISIBLE);
                qualityView.setBackgroundResource(R.drawable.shape_play_view_hd_bg);
                qualityView.setTextColor(MediaInfoHolder.appContext.getColor(R.color.color_prime_play_view_hd));
                qualityView.setTextSize(12f);
                qualityView.getPaint().setFakeBoldText(true);
                qualityView.setText(hdTitle);
            }
        }
    }

    /**
     * Drives both circle views' rotation on handler's thread: 1 starts, 2 pauses, 3 cancels and 4
     * resets it. Nothing happens unless coverState is 0, so the view does not rotate while
     * coverState is 1.
     */
    private void rotateCoverAnimation(final int mode) {
        if (coverState != 0)
            return;

        if (handler != null)
            handler.post(new Runnable() {

                @Override
                public void run() {

                    if (mode == 1) {
                        if (circleCover != null)
                            circleCover.roatateStart();

                        if (rotateCover != null)
                            rotateCover.roatateStart();
                    } else if (mode == 2) {
                        if (circleCover != null)
                            circleCover.roatatePause();

                        if (rotateCover != null)
                            rotateCover.roatatePause();
                    } else if (mode == 3) {
                        if (circleCover != null)
                            circleCover.roatateCancel();

                        if (rotateCover != null)
                            rotateCover.roatateCancel();

                    } else if (mode == 4) {
                        if (circleCover != null)
                            circleCover.resetRoatate();
                        if (rotateCover != null)
                            rotateCover.resetRoatate();
                    }
                }
            });
    }

    /**
     * Builds a line such as "320 kbps, 16 bit, 44.1 kHz" from bitrate, format and sample rate. A
     * value of "0" counts as missing, a bit depth containing "32" is shown as 24, and a numeric
     * rate above 1000 is divided by 1000.0, so 96000 shows "96.0 kHz". A non-numeric rate, or one
     * of 1000 or less, is shown as given without a unit; with no rate the bit-depth separator
     * stays at the end.
     */
    private void updateAudioInfo(DeviceInfoExt deviceInfoExt) {

        AlbumInfo albumInfo = deviceInfoExt.albumInfo;

        String bitrateText = albumInfo.bitrate_s;
        String bitdepthText = albumInfo.format_s;
        String sampleRateText = albumInfo.rate_hz;

        if ("0".equals(bitrateText)) {
            bitrateText = "";
        }

        if ("0".equals(bitdepthText)) {
            bitdepthText = "";
        }

        if ("0".equals(sampleRateText)) {
            sampleRateText = "";
        }

        if (!TextUtils.isEmpty(bitdepthText)) {
            if (bitdepthText.contains("32"))
                bitdepthText = "24";
            bitdepthText = bitdepthText + " bit, ";
        }

        if (!TextUtils.isEmpty(sampleRateText)) {
            long rate_h = 0;
            try {
                rate_h = Long.parseLong(sampleRateText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (rate_h > 1000)
                sampleRateText = (rate_h / 1000.0) + " kHz";
        }

        String info = "";
        if (!TextUtils.isEmpty(bitrateText))
            info = info + bitrateText + " kbps, ";
        info = info + bitdepthText + sampleRateText;

        if (qualityNewView != null) {
            if (!TextUtils.isEmpty(info)) {
                qualityNewView.setText(info);
                qualityNewView.setVisibility(View.VISIBLE);
            } else {
                qualityNewView.setVisibility(View.GONE);
            }
        }

    }

    // 0: circleCover is the cover target; 1 and 2: ihrCover is the cover target.
    private int coverState = -1;

    /**
     * Shows the rotating circle covers with the shadows and hides the ihrCover image; all five
     * views must already have been found by initView.
     */
    private void showNormalCover() {

        coverState = 0;
        shadowView.setVisibility(View.VISIBLE);
        shadowPercentView.setVisibility(View.VISIBLE);
        rotateCover.setVisibility(View.VISIBLE);
        circleCover.setVisibility(View.VISIBLE);
        ihrCover.setVisibility(View.GONE);

    }

    /**
     * Shows only the ihrCover image with the shadows and hides both circle covers.
     */
    private void showIhrCover() {

        coverState = 1;
        shadowView.setVisibility(View.VISIBLE);
        shadowPercentView.setVisibility(View.VISIBLE);
        rotateCover.setVisibility(View.GONE);
        circleCover.setVisibility(View.GONE);
        ihrCover.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the logo visibility, the more button, the title, the artist line and quality text;
     * only AlexaAlbumInfo is handled because radioname is read through that type.
     */
    private void updateTrackInfo(DeviceInfoExt deviceInfoExt, String curlUrl) {

        if (getActivity() == null)
            return;

        if (!(deviceInfoExt.albumInfo instanceof AlexaAlbumInfo))
            return;

        // A blank source together with a blank, UNKNOWN or NONE medium counts as nothing playing:
        // the logo is hidden and the more button disabled. Favorite and list buttons are hidden in
        // both branches.
        if (StringUtils2.isBlank(deviceInfoExt.getDlnaTrackSource())
                && (StringUtils2.isBlank(deviceInfoExt.getDlnaPlayMedium())
                || deviceInfoExt.getDlnaPlayMedium().equals("UNKNOWN")
                || deviceInfoExt.getDlnaPlayMedium().equals("NONE"))) {
            subSourceView.setVisibility(View.INVISIBLE);
            favoriteButton.setVisibility(View.INVISIBLE);
            songListButton.setVisibility(View.INVISIBLE);
            if (operateMoreButton != null)
                operateMoreButton.setEnabled(false);
        } else {
            subSourceView.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.INVISIBLE);
            songListButton.setVisibility(View.INVISIBLE);
            if (operateMoreButton != null) {
                // Since && binds tighter than ||, the restriction part reads as not restricted, or
                // neither unlocked nor supported by the current device. The button is disabled
                // only when all four parts hold; otherwise it is enabled.
                if (FeatureFlags.playMoreEnabled
                        && !PlayMoreManagerFactory.getManager(deviceInfoExt.getDlnaTrackSource(), true).isMoreMenuSupported()
                        && (!FeatureFlags.playMoreRestricted || !FeatureFlags.playMoreUnlocked && !PlayMoreHelper.supportsPlayMore(WAApplication.sInstance.currentDevice))
                        && FeatureFlags.sourceButtonAllowed && !FeatureFlags.sourceButtonHidden) {
                    operateMoreButton.setEnabled(false);
                } else {
                    operateMoreButton.setEnabled(true);
                }
            }
        }

        // An empty title for the matching device, with a medium other than the literal compared
        // here, leaves the previous title, artist and quality in place.
        if (deviceInfoExt.albumInfo.title.isEmpty()) {
            if (matchesDevice(deviceInfoExt) && !deviceInfoExt.getDlnaPlayMedium().trim().toUpperCase().equals("ALEXA_AUDIBLE")) {
                return;
            }
        }

        if (songNameView != null) {
            String title = deviceInfoExt.albumInfo.title;
            // Placeholder titles "unknown" and "un_known", in any letter case, are shown as blank.
            if (title.equalsIgnoreCase("unknown") || title.equalsIgnoreCase("un_known"))
                title = "";
            songNameView.setText(title);
        }

        if (singerNameView != null) {
            String source = deviceInfoExt.getDlnaTrackSource();
            String artist = deviceInfoExt.albumInfo.artist;

            // For sources containing the marker checked here the artist is dropped, leaving only
            // the station or album name.
            if (source.toUpperCase().contains("SIRIUSXM"))
                artist = "";

            String radioname = ((AlexaAlbumInfo) deviceInfoExt.albumInfo).radioname;
            if (radioname.equalsIgnoreCase("unknown") || radioname.equalsIgnoreCase("un_known"))
                radioname = "";

            // With no usable station name the album name is used. For example artist "A" with name
            // "R" gives "A, R" under coreJ and "R / A" otherwise, and a blank artist gives just
            // "R".
            if (radioname.isEmpty()) {
                radioname = deviceInfoExt.albumInfo.album;
                if (radioname.equalsIgnoreCase("unknown") || radioname.equalsIgnoreCase("un_known"))
                    radioname = "";
            }
            if (!TextUtils.isEmpty(radioname.trim())) {
                if (!TextUtils.isEmpty(artist.trim())) {
                    if (FeatureFlags.coreJ) {
                        artist = artist + ", " + radioname;
                    } else {
                        artist = radioname + " / " + artist;
                    }
                } else {
                    artist = radioname;
                }
            }

            if (TextUtils.isEmpty(artist))
                artist = "";

            singerNameView.setText(artist);
        }


        if (radioNameView != null) {
            radioNameView.setVisibility(View.GONE);
        }

        updateQuality(deviceInfoExt);

        if (FeatureFlags.audioInfoEnabled)
            updateAudioInfo(deviceInfoExt);
    }

    /**
     * Sets the title to the device name and styles the header. With compactHeader and a switchable
     * output the title becomes a drawable button with no text and the method returns. A blank name
     * falls back to the SSID name; under coreJ a group adds its member count, so a device with 2
     * group members shows "Name  +2" with the group icon.
     */
    private void updateDeviceName() {
        if (titleView == null || getActivity() == null)
            return;

        View header = rootView.findViewById(R.id.play_view_header);
        String groupSuffix = "";

        if (FeatureFlags.compactHeader && hasSwitchableOutput()) {
            titleView.setText("");
            Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "select_audioplay_playhome_005");
            if (drawable != null)
                titleView.setBackground(drawable);

            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(titleParams);

            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) header.getLayoutParams();
            headerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            header.setLayoutParams(headerParams);
            return;
        }

        // The top margin is set on the existing params object without a setLayoutParams call, so
        // it takes effect on the next layout pass.
        if (FeatureFlags.coreJ) {
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) header.getLayoutParams();
            if (FeatureFlags.headerTopMarginEnabled)
                headerParams.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        } else {
            titleView.setBackground(null);

            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.width = resources.getDimensionPixelSize(R.dimen.width_150);
            titleView.setLayoutParams(titleParams);

            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) header.getLayoutParams();
            headerParams.height = resources.getDimensionPixelSize(R.dimen.width_40);
            header.setLayoutParams(headerParams);
        }

        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) {
            titleView.setText("");
            return;
        }

        String deviceName = deviceItem.Name;
        if (deviceName.trim().length() == 0) {
            deviceName = deviceItem.ssidName;
            if (deviceName.trim().length() == 0)
                deviceName = "";
        }

        if (FeatureFlags.coreJ) {
            Drawable drawable = ThemeUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
            List<DeviceItem> groupDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceItem.uuid);
            if (groupDevices != null && groupDevices.size() > 0) {
                drawable = ThemeUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                groupSuffix = "  +" + groupDevices.size();
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setText(deviceName + groupSuffix);
            titleView.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            titleView.setText(deviceName);
        }
    }

    /**
     * Colors the quality label white unless altIconTheme is set, and sets the list icon for the
     * coreA or default drawable family.
     */
    private void updateNormalTheme() {

        int resId = R.drawable.select_icon_playctrl_songs_more;
        if (FeatureFlags.coreA)
            resId = R.drawable.select_icon_playctrl_songs_more_muzo2;


        int color = ThemeColors.accentTertiary;

        if (qualityView != null) {
            if (!FeatureFlags.altIconTheme) {
                color = ThemeColors.whitePlain;
            }
            qualityView.setTextColor(color);
        }

        setListIcon(resId);
    }

    /**
     * Applies theme colors and icons to the header, collapse, volume and list controls. Under
     * coreJ the more button takes the loop icon, the total time is hidden and the remaining-time
     * label is shown in its place, which updateTickTime keeps current.
     */
    private void updateTheme() {
        updateNormalTheme();

        if (FeatureFlags.coreJ) {

            {
                int resId = R.drawable.select_icon_playtrl_cvtlooplist_main;
                loadIcon(resId, moreButton);

                if (timeTotalView != null)
                    timeTotalView.setVisibility(View.GONE);
                if (remainingTimeTotalView != null)
                    remainingTimeTotalView.setVisibility(View.VISIBLE);
            }

            updateMoreIcon();
        }

        updateHeaderTheme();
        updateCollapseTheme();

        updateMuteIcon();

        // itemLabel is public and is styled only if it was set before this runs.
        if (itemLabel != null) {
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("bg_light_item", ThemeColors.whitePlain);
            itemLabel.setBackground(drawable);

            // color of label in the panel
            itemLabel.setTextColor(Color.BLACK);

        }
    }

    /**
     * Tints the back button drawable with normal and pressed colors, switching to the white-theme
     * pair when whiteTheme is set, and clears its text so only the drawable shows.
     */
    private void updateHeaderTheme() {

        if (backButton != null) {

            backButton.setText("");

            int resId = R.drawable.play_home_back_select;

            Drawable dr = resources.getDrawable(resId);
            Drawable tdr = ThemeUtils.mutateDrawable(dr);

            int normal = ThemeColors.whitePlain;
            int press = ThemeColors.grayLabel;

            if (FeatureFlags.whiteTheme) {
                normal = ThemeColors.whiteTop;
                press = ThemeColors.grayMuted;
            }
            ColorStateList tcl = ThemeUtils.createPressedColorList(normal, press);
            if (tcl != null)
                tdr = ThemeUtils.tintDrawable(tdr, tcl);

            setBackButtonBackground(tdr);

        }
    }

    private void setBackButtonBackground(Drawable dr) {

        if (dr == null)
            return;

        if (backButton == null)
            return;

        backButton.setBackground(dr);
    }

    private void setCollapseBackground(Drawable dr) {
        if (dr == null)
            return;

        if (collapseButton == null)
            return;

        collapseButton.setBackground(dr);
    }

    /**
     * Tints the collapse button the same way as the back button, using the coreA drawable variant
     * when that flag is set.
     */
    private void updateCollapseTheme() {
        if (collapseButton != null) {
            int resId = R.drawable.select_playcontroll_view_collapse;
            if (FeatureFlags.coreA)
                resId = R.drawable.select_playcontroll_view_collapse_muzo2;

            Drawable dr = resources.getDrawable(resId);
            Drawable tdr = ThemeUtils.mutateDrawable(dr);

            int normal = ThemeColors.whitePlain;
            int press = ThemeColors.grayLabel;
            if (FeatureFlags.whiteTheme) {
                normal = ThemeColors.whiteTop;
                press = ThemeColors.grayMuted;
            }
            ColorStateList tcl = ThemeUtils.createPressedColorList(normal, press);
            if (tcl != null) {
                tdr = ThemeUtils.tintDrawable(tdr, tcl);
            }

            setCollapseBackground(tdr);
        }
    }

    /**
     * Attaches all listeners; most views are dereferenced directly, so initView must have run.
     * Under coreA the volume bar's controller receives the device uuid when a DeviceProperty
     * exists.
     */
    public void bindSlots() {
        collapseButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        songListButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        volumeBarView.setOnClickListener(clickListener);

        if (operateMoreButton != null)
            operateMoreButton.setOnClickListener(clickListener);
        if (audioModeView != null)
            audioModeView.setOnClickListener(clickListener);

        progressSeekBar.setOnSeekBarChangeListener(progressChangeListener);

        if (FeatureFlags.coreA) {
            if (volumeSeekBar != null) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if (deviceProperty != null)
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(true, deviceProperty.uuid, volumeChangeCallback));
                else
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeChangeCallback));
            }
        } else {
            if (volumeSeekBar != null)
                volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeChangeCallback));
        }

        attachTouchListeners(Arrays.asList(new View[]{shadowView, shadowPercentView}));

        // Returning true consumes every touch that reaches the root, so touches do not pass
        // through to views behind this screen.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Lets drags inside the volume box stay with its own controls rather than a scrolling
        // parent.
        volumeBox.setOnTouchListener(volumeBoxTouchListener);

        // The cover is resized only on the first layout pass, after which the listener removes
        // itself. Each onCreateView call adds a new such listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                if (lastHeight == -1) {
                    lastHeight = songTimeBox.getHeight();

                    resizeCover(lastHeight);
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Closing the play-more popup cancels the shared countdown timer.
        if (FeatureFlags.coreJ && popupWindow != null) {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    CountdownTimeUtils.instance.get().cancel();
                }
            });
        }

        // Both public views are wired only if they were set before this runs; the sleep timer
        // dialog opens in state 0 with the stop-audio title at the bottom.
        if (stopAudioLayout != null) {
            stopAudioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SleepTimerDialog stp = new SleepTimerDialog(getActivity(), rootView);
                    stp.setTimerState(0);
                    stp.showDurationTitle(ThemeUtils.getLocalizedText("Light_Stop_audio_in"));
                    stp.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }

        if (queueSavedIcon != null && getActivity() != null) {
            queueSavedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlarmRoutinePopup(getActivity()).showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    /**
     * The event itself is not read; the audio output mode is fetched again through
     * refreshAudioOutputMode.
     */
    private void handleAudioOutputEvent(AudioOutputEvent event) {
        refreshAudioOutputMode();
    }

    /**
     * EventBus picks between the two onAudiooutput methods by event type; this one only updates
     * the label text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputModeAsActive mode) {
        if (audioModeView != null) {
            handler.post(() -> setAudioOutputText(mode));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem event) {

    }

    /**
     * Hands contentLayout to callers of the inherited hook.
     */
    @Override
    public View getAdaptRootView() {
        return contentLayout;
    }
    
    /**
     * Runs on AlarmContextStore notification and posts each refresh to handler so view work
     * happens on its looper. The DeviceInfoExt is read once here and the posted work uses that
     * same object; data other than AlbumMessage is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getActivity() == null)
            return;

        if (handler == null)
            return;

        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null)
            return;

        // Each message type refreshes only its part: album info, seek time, play status, volume
        // and alias. Cover and sleep-timer types are ignored, and any type not listed triggers a
        // full refresh.
        if (data instanceof AlbumMessage) {
            MessageAlbumType type = ((AlbumMessage) data).getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTrackInfo(deviceInfoExt, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress(deviceInfoExt);
                    }
                });

            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayButton(deviceInfoExt);
                    }
                });

            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolume(deviceInfoExt);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {

                // Alias changes redraw the title and ask the header and bottom receivers to
                // refresh as well.
                handler.post(new Runnable() {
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
                    || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)
                    || type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
                // Ignore.
            } else if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                // The saved-queue icon is shown only when supportsPlayback holds.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (queueSavedIcon != null) {
                            if (supportsPlayback()) {
                                queueSavedIcon.setVisibility(View.VISIBLE);
                            } else {
                                queueSavedIcon.setVisibility(View.GONE);
                            }
                        }

                    }
                });

            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.error("MUZO-UI", "AlexaPlayControlFragment update updateUIAll");
                        updateUIAll("update");

                    }
                });
            }

        }
    }

    /**
     * Static entry point that lets other code trigger this fragment's audio output refresh
     * directly.
     */
    public static void dispatchAudioOutputEvent(AlexaPlayControlFragment fragment, AudioOutputEvent event) {
        fragment.handleAudioOutputEvent(event);
    }
}
