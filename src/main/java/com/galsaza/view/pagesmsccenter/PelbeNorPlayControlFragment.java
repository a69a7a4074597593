/*
 * Shows a playback control screen for the current device and keeps it in step with that device's
 * DeviceInfoExt: track title, elapsed and total time, volume, play/pause icon, play mode and cover
 * art. Updates reach it three ways: broadcasts caught by statusReceiver between onResume and
 * onPause, Observer callbacks from the two observables registered in onCreate, and the user's own
 * taps and drags. For taps and drags it sends a DeviceService command and writes the expected
 * state locally before the device reports back. Most refresh paths end in updateUIAll, which hands
 * the screen to another play view when the device is neither isPelbeNor nor isDeviceSound. UI work
 * is posted to uiHandler on the main looper. The commandPending and lastCommandTime pair stops
 * polling from overwriting an optimistic play icon for two seconds.
 */
package com.galsaza.view.pagesmsccenter;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.group.GROUP_TYPE;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.MoreObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.MultiRoomGroupHelper;
import com.galsaza.utils.TouchUtils;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import app.dialog.AlarmRoutinePopup;
import app.dialog.SleepTimerDialog;

import player.host.MediaInfoHolder;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import seekbar.ProgressCallback;
import seekbar.SeekBarController;

import logging.Logger;
import blur.BitmapBlurHelper;
import ui.blur.ImageLoader;
import source.MediaSourceClassifier;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BasePlayView, which supplies the inherited helpers called here, such as
 * getCurrentDeviceItem, getDeviceInfoExt, getDeviceProperty, isSpotifySource and setAlbumArt, and
 * the fields defaultImageName, initialized and backgroundBitmap. Also observes AlarmContextStore
 * and MoreObservable through update.
 */
public class PelbeNorPlayControlFragment extends BasePlayView implements Observer {
    private ImageView collapseButton;
    private RelativeLayout timeBox;
    private ImageView coverView;
    private TextView tickTimeText;
    private TextView totalTimeText;
    private SeekBar seekBar;
    private ImageView countDownIcon;
    private TextView countdownText;
    private ImageView alarmClockIcon;
    private View alarmContainer;
    private ImageView modeButton;
    private ImageView playButton;
    private ImageView stopButton;
    private LinearLayout contentLayout;
    private TextView songNameText;
    private View volumeBox;
    private ImageView volumeIcon;
    private SeekBar volumeSeekBar;
    private TextView remainingTimeText;
    private View rootView;

    private final int initialState = 1;

    /**
     * Under the coreA flag the volume box is left as it is. Otherwise the five-second auto-hide
     * posted by volumeControlListener.onStopTouch is cancelled before the box is hidden at once,
     * so the queued runnable does not fire later.
     */
    private void hideVolumeBox() {
        if (FeatureFlags.coreA) {
            return;
        }
        uiHandler.removeCallbacks(hideVolumeRunnable);
        volumeBox.setVisibility(View.GONE);
    }

    /**
     * Clearing defaultImageName means the next loadCover call reloads even the same URL instead of
     * treating it as a duplicate. The stop command is sent only when the reported status is not
     * already STOPPED. If no service is active, the method returns before the local write, so the
     * icon keeps its old state.
     */
    private void stopPlayback() {
        defaultImageName = "";
        DeviceItem target = getCurrentDeviceItem();
        if (target == null) return;
        DeviceInfoExt ext = target.devInfoExt;
        if (ext == null) return;

        String nowStatus = ext.getDlnaPlayStatus();
        String newStatus = "STOPPED";
        if (!nowStatus.equals(newStatus)) {
            DeviceService _deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (_deviceService == null) {
                return;
            }
            _deviceService.stop();
        }

        ext.setDlnaPlayStatusByLocal(newStatus);
        // With lastCommandTime at 0, the next updatePlayIcon sees now - 0 > 2000, so it draws the
        // local STOPPED icon and stamps the current time. Calls within the following two seconds
        // then return early and cannot swap the icon back from a stale poll.
        lastCommandTime = 0;
        commandPending = true;
        updatePlayIcon(ext);

        // After two seconds the hold is released and the icon is redrawn from whatever status ext
        // holds by then, whether confirmed by the device or still the local value.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commandPending = false;
                updatePlayIcon(ext);
            }
        }, 2000);
    }

    /**
     * Set to false while the user drags the time bar, so updateTickTime does not move the thumb
     * under the finger. It is set back to true in onStopTrackingTouch and after tickHandler's
     * fifth local tick.
     */
    private boolean progressUpdateEnabled = true;

    private void setProgressUpdateEnabled(boolean enabled) {
        progressUpdateEnabled = enabled;
    }

    /**
     * Fill colour for the progress layer of both bars, chosen by the brightTheme flag.
     */
    private int getNormalColor() {
        return FeatureFlags.brightTheme ? ThemeColors.accentBright : ThemeColors.accentTertiary;
    }

    /**
     * Colour for the elapsed, total and remaining time labels, also switched by brightTheme.
     */
    private int getTextColor() {
        return FeatureFlags.brightTheme ? ThemeColors.whiteTop2 : ThemeColors.whitePlain;
    }

    /**
     * True when there is no ext, when isRadioParadise is true, or when MediaSourceClassifier calls
     * the track source live or stream. updateTickText uses it to leave the elapsed label untouched
     * for such sources.
     */
    private boolean isRadioOrUnseekable() {
        DeviceInfoExt ext = getDeviceInfoExt();
        return ext == null || ext.isRadioParadise() ||
                MediaSourceClassifier.isLiveSource(getDeviceInfoExt().getDlnaTrackSource()) ||
                MediaSourceClassifier.isStreamSource(getDeviceInfoExt().getDlnaTrackSource());
    }

    /**
     * Sends one volume value for one grouped device through its master. setVolume posts one of
     * these per group member.
     */
    private static void syncGroupVolume(DeviceItem master, DeviceItem slave, int vol) {
        DeviceCommands.setSlaveVolume(master, slave, vol);
    }

    /**
     * Does nothing without a current device or when the muteControl flag is off. The command goes
     * out only if a service is active, but the desired mute value is written to ext either way, so
     * updateMuteIcon follows the local value.
     */
    private void toggleMute() {
        DeviceItem target = getCurrentDeviceItem();
        if (target == null) return;

        DeviceInfoExt ext = target.devInfoExt;
        if (!FeatureFlags.muteControl) return;

        String currentMute = ext.getDlnaDesireMute();
        // The stored value is a string: "1" means muted, so "1" gives false (unmute), while "0",
        // null or anything else gives true (mute).
        boolean newMute = !"1".equals(currentMute);

        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        if (deviceService != null) {
            deviceService.setMute(newMute);
        }
        ext.setDlnaDesireMute(newMute ? "1" : "0");
    }

    /**
     * Can be called from BlurBitmapThread, which is not the main thread, so the ImageView change
     * is posted to uiHandler. A null bitmap shows the placeholder chosen by getPlaceholderResId
     * instead. Returns at once if the fragment has no activity.
     */
    private void setCoverBitmap(Bitmap bitmap) {
        if (getActivity() == null) return;

        if (uiHandler != null && coverView != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    int placeholder = getPlaceholderResId();
                    if (bitmap == null) {
                        ImageLoader.loadImage(coverView, getActivity(), placeholder);
                    } else {
                        coverView.setImageBitmap(bitmap);
                    }
                }
            });
            // Runs on the caller's thread, not inside the posted runnable, and receives the same
            // bitmap or null.
            setAlbumArt(bitmap);
        }
    }

    private void loadCover(String url) {
        // Old Rhapsody/Torraria cover hosts are served from api.torraria.com.
        if (url != null && (url.contains("direct.rhapsody.com") || url.contains("direct.torraria.com") || url.contains("direct-ns.rhapsody.com"))) {
            url = url.replace("direct.rhapsody.com", "api.torraria.com");
            url = url.replace("direct.torraria.com", "api.torraria.com");
            url = url.replace("direct-ns.rhapsody.com", "api.torraria.com");
        }

        // A repeated URL is ignored, so the periodic updateUIAll refreshes do not reload the same
        // cover. A null URL never counts as a repeat, and after defaultImageName is reset to ""
        // any URL loads again.
        if (url != null && url.equals(defaultImageName)) {
            return;
        }

        // Re-arms showDefaultCover, which latches on initialized, so a later empty-metadata
        // refresh can show the default cover again.
        initialized = false;
        defaultImageName = url;
        Logger.e("MUZO-UI", "PelbeNorPlayControlFragment request Cover url: " + defaultImageName);

        // Loads as a bitmap, keeps the memory cache, caches the source on disk, and uses
        // getDefaultCoverResId for both the placeholder and the error image.
        ImageLoadConfig imgConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setCropType(1)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setPlaceHolderResId(getDefaultCoverResId())
                .setErrorResId(getDefaultCoverResId())
                .build();

        // A separate local is needed because url is reassigned above and the anonymous listener
        // can capture only an effectively final variable.
        String targetUrl = url;
        GlideMgtUtil.loadBitmap(MediaInfoHolder.appContext, url, imgConfig, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // backgroundBitmap is stored on every success. The blur and the display run only
                // if this URL is still the latest requested. For example, if A is requested and
                // then B, a late success for A no longer matches defaultImageName, so only B's
                // result reaches the screen.
                backgroundBitmap = bitmap;
                if (TextUtils.equals(targetUrl, defaultImageName)) {
                    new BlurBitmapThread(bitmap).start();
                }
            }

            @Override
            public void onError() {
                // On failure the placeholder is shown, again only if no newer URL has been
                // requested since.
                if (TextUtils.equals(targetUrl, defaultImageName)) {
                    setCoverBitmap(null);
                }
            }
        });
    }

    /**
     * When the current device's pendSlave is "master", every member returned by getGroupDevices
     * gets the value locally and a posted per-member command, then the master itself is set. Any
     * other device is set only while the application is not offline; offline, nothing is written
     * or sent. The local writes happen even when no service is active.
     */
    private void setVolume(int vol) {
        DeviceItem target = getCurrentDeviceItem();
        if (target == null) return;

        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();

        if (target.pendSlave.equals("master")) {
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getGroupDevices(target.uuid);
            for (DeviceItem slave : slaves) {
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
                // Each member command is posted to the main looper, so it runs after this loop
                // returns, one per member.
                uiHandler.post(() -> syncGroupVolume(target, slave, vol));
            }
            target.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
            if (deviceService != null) {
                deviceService.setVolume(vol);
            }
        } else if (!WAApplication.sInstance.isOffline) {
            target.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
            if (deviceService != null) {
                deviceService.setVolume(vol);
            }
        }
    }

    /**
     * -1 until updateCoverState first runs, then 1 after showCover and 2 after hideCover.
     */
    private int coverState = -1;

    private void showCover() {
        coverState = 1;
        coverView.setVisibility(View.VISIBLE);
    }

    private void hideCover() {
        coverState = 2;
        coverView.setVisibility(View.GONE);
    }

    /**
     * The initialized latch keeps repeated refreshes with empty metadata from reloading the
     * placeholder each time. loadCover clears it. defaultImageName is reset so the next real URL
     * is not skipped as a repeat.
     */
    private void showDefaultCover() {
        if (initialized)
            return;

        initialized = true;
        defaultImageName = "";

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int placeholder = getPlaceholderResId();
                ImageLoader.loadImage(coverView, getActivity(), placeholder);
            }
        });
        setAlbumArt(null);
    }

    /**
     * Only ever enables the time bar, and only once a title is known. An empty title or a null ext
     * leaves its current state alone.
     */
    private void updateSeekEnabled(DeviceInfoExt minfo) {
        if (minfo == null) return;
        if (TextUtils.isEmpty(minfo.albumInfo.title)) return;
        seekBar.setEnabled(true);
    }

    /**
     * The alarm container and alarm icon are visible only for isPelbeNor devices. An empty title
     * shows the localized no-music text at alpha 0.4; a title shows at 0.8. Alpha is left alone
     * under simplePlayView. The from argument is not read.
     */
    private void updateAlbumInfo(DeviceInfoExt minfo, String from) {
        checkMediaPresent(minfo);

        if (minfo != null) {
            if (alarmContainer != null) {
                alarmContainer.setVisibility(minfo.isPelbeNor() ? View.VISIBLE : View.GONE);
            }
            if (alarmClockIcon != null) {
                alarmClockIcon.setVisibility(minfo.isPelbeNor() ? View.VISIBLE : View.GONE);
            }
        }
        if (songNameText != null) {
            String title = minfo.albumInfo.title;
            songNameText.setGravity(Gravity.CENTER);
            if (TextUtils.isEmpty(title)) {
                if (!FeatureFlags.simplePlayView) songNameText.setAlpha(0.4f);
                songNameText.setText(ThemeUtils.getLocalizedText("NewDeviceList_No_Music_Select"));
            } else {
                if (!FeatureFlags.simplePlayView) songNameText.setAlpha(0.8f);
                String txt = String.valueOf(songNameText.getText());
                // The text is set only when it differs from what is shown, so the frequent
                // refreshes do not reapply identical text.
                if (!title.equals(txt)) {
                    songNameText.setText(title);
                }
            }
        }
    }

    /**
     * Under coreA, a device with group members shows getHardwareMode() on the volume bar instead
     * of its own volume. A device without members, and every device without the flag, shows
     * getDlnaCurrentVolume.
     */
    private void updateVolumeProgress(DeviceInfoExt minfo) {
        if (volumeSeekBar == null) return;
        if (FeatureFlags.coreA) {
            DeviceProperty dp = getDeviceProperty();
            if (dp == null) return;
            List<DeviceItem> grouplist = SlaveListDeviceManager.getInstance().getGroupDevicesOf(dp.uuid);
            if (grouplist == null || grouplist.size() <= 0) {
                volumeSeekBar.setProgress(minfo.getDlnaCurrentVolume());
            } else {
                volumeSeekBar.setProgress(getHardwareMode());
            }
        } else {
            volumeSeekBar.setProgress(minfo.getDlnaCurrentVolume());
        }
    }

    /**
     * Ignores ids of zero or less, a null view, and a drawable that cannot be loaded or mutated.
     * Under coreA a disabled mode button is tinted volumeGray for both states. The volume icon
     * gets whiteTop and grayMuted as its two colours, or volumeGray for both when disabled. Other
     * views get the drawable untinted.
     */
    private void setIconDrawable(int drawableId, ImageView imgView) {
        if (drawableId <= 0) return;
        if (imgView == null) return;
        Resources resources = MediaInfoHolder.resources;
        Drawable drawable = resources.getDrawable(drawableId);
        if (drawable == null) return;
        Drawable mutated = ThemeUtils.mutateDrawable(drawable);
        if (mutated == null) return;

        if (FeatureFlags.coreA) {
            if (imgView == modeButton) {
                if (!imgView.isEnabled()) {
                    int grey = ThemeColors.volumeGray;
                    ColorStateList colorList = ThemeUtils.createPressedColorList(grey, grey);
                    if (colorList != null) {
                        mutated = ThemeUtils.tintDrawable(mutated, colorList);
                    }
                }
            } else if (imgView == volumeIcon) {
                int col1 = ThemeColors.whiteTop;
                int col2 = ThemeColors.grayMuted;
                if (!imgView.isEnabled()) {
                    col2 = col1 = ThemeColors.volumeGray;
                }
                ColorStateList colorList = ThemeUtils.createPressedColorList(col1, col2);
                if (colorList != null) {
                    mutated = ThemeUtils.tintDrawable(mutated, colorList);
                }
            }
        }
        if (mutated != null) {
            imgView.setImageDrawable(mutated);
        }
    }

    /**
     * Clears the background set by the TRANSITIONING branch of updatePlayIcon before any static
     * icon is drawn.
     */
    private void setPlayIcon(int drawableId) {
        if (playButton != null) {
            playButton.setBackground(null);
        }
        setIconDrawable(drawableId, playButton);
    }

    /**
     * Time of the last icon draw while a command hold is active. It is reset to 0 when a command
     * is issued, so the first draw after the command passes.
     */
    private long lastCommandTime = 0;
    /**
     * True from a local play, pause or stop command until the two-second runnable clears it.
     * onResume also clears it.
     */
    private boolean commandPending = false;

    /**
     * Maps the reported status to a command: STOPPED and PAUSED_PLAYBACK send play and become
     * PLAYING, and PLAYING sends pause and becomes PAUSED_PLAYBACK. TRANSITIONING returns without
     * sending or writing anything. Any other status sends nothing but still writes the same status
     * back and starts the two-second icon hold.
     */
    private void togglePlayPause() {
        DeviceItem target = getCurrentDeviceItem();
        if (target == null) return;
        DeviceInfoExt ext = target.devInfoExt;
        if (ext == null) return;

        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        if (deviceService == null) return;

        // Restarted before the status check, so it is restarted even when TRANSITIONING then
        // returns.
        ext.mPausePlayDelayedTimer.updateStartTime();

        String nowStatus = ext.getDlnaPlayStatus();
        String newStatus = nowStatus;
        if (nowStatus.equals("STOPPED")) {
            deviceService.play();
            newStatus = "PLAYING";
        } else if (nowStatus.equals("PLAYING")) {
            deviceService.pause();
            newStatus = "PAUSED_PLAYBACK";
        } else if (nowStatus.equals("PAUSED_PLAYBACK")) {
            deviceService.play();
            newStatus = "PLAYING";
        } else if (nowStatus.equals("TRANSITIONING")) {
            return;
        }

        ext.setDlnaPlayStatusByLocal(newStatus);
        lastCommandTime = 0;
        commandPending = true;
        updatePlayIcon(ext);

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commandPending = false;
                updatePlayIcon(ext);
            }
        }, 2000);
    }

    /**
     * Checks for a current device and its ext, then hands off to switchPlayMode, which fetches the
     * ext again through getDeviceInfoExt.
     */
    private void onModeClick() {
        DeviceItem target = getCurrentDeviceItem();
        if (target == null) return;
        DeviceInfoExt ext = target.devInfoExt;
        if (ext == null) return;
        switchPlayMode();
    }

    /**
     * Shows the time left as a minus sign followed by getTimeTick(total - tick). For example, a
     * total of 240 and a tick of 60 give "-" plus the text for 180. A total of 0 shows "00:00"
     * instead.
     */
    private void updateRemainingTime(long ticktime) {
        if (getDeviceInfoExt() == null) return;
        long totalTime = getDeviceInfoExt().getDlnaTotalTime();
        if (remainingTimeText == null) return;
        if (totalTime == 0) {
            remainingTimeText.setText("00:00");
        } else {
            remainingTimeText.setText("-" + DlnaPlayerStatus.getTimeTick(totalTime - ticktime));
        }
    }

    /**
     * Builds a three-layer drawable whose ids tell SeekBar which layer is the background, the
     * secondary progress and the progress. The progress layer is wrapped in a ScaleDrawable with
     * horizontal scale 1.0 and vertical scale -1, so the level SeekBar sets widens it from the
     * left while its height stays full. blackTheme makes it white, and coreA replaces all three
     * layers with white on translucent white.
     */
    private void initSeekBarStyle() {
        if (seekBar == null) return;

        Drawable bg = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.gray));
        Drawable sec = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.gray));
        Drawable pri;
        if (FeatureFlags.blackTheme) {
            pri = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.white));
        } else {
            pri = new ColorDrawable(getNormalColor());
        }
        pri = new ScaleDrawable(pri, Gravity.LEFT, 1.0f, -1.0f);

        if (FeatureFlags.coreA) {
            pri = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1.0f, -1.0f);
            bg = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.color_transwhite));
            sec = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.color_transwhite));
        }

        LayerDrawable layers = new LayerDrawable(new Drawable[]{bg, sec, pri});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);

        // The new drawable has no bounds until the next layout, so the old bounds are copied
        // across to draw it at the same size at once.
        Rect rect = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(layers);
        seekBar.getProgressDrawable().setBounds(rect);

        TouchUtils.setupSeekBar(seekBar);
        TouchUtils.setupButton(collapseButton);
    }

    /**
     * Turns the device's tick and total into the bar and labels, correcting suspicious values
     * first. Returns early when ext or any of the three views is missing.
     */
    private void updateTickTime(DeviceInfoExt minfo) {
        checkMediaPresent(minfo);
        if (minfo == null) return;
        if (totalTimeText == null) return;
        if (tickTimeText == null) return;
        if (seekBar == null) return;

        long progressTime = minfo.getDlnaTickTime();
        long totalTime = minfo.getDlnaTotalTime();
        String nowTick = tickTimeText.getText().toString();
        String nowTotal = totalTimeText.getText().toString();

        // A tick equal to the total is treated as unreliable. If the labels show different values,
        // the shown tick is parsed and kept when it is more than one unit short of the total. For
        // example, a parsed 298 against a total of 300 gives 299 < 300, so 298 is written back to
        // ext. Otherwise, and whenever both labels already match, both values drop to 0.
        if (progressTime == totalTime) {
            if (!nowTick.trim().equals(nowTotal.trim())) {
                long nowTickVal = DlnaPlayerStatus.fromTimeString(nowTick);
                if (1 + nowTickVal < totalTime) {
                    minfo.setDlnaTickTime(nowTickVal);
                    progressTime = nowTickVal;
                } else {
                    progressTime = 0;
                    totalTime = 0;
                }
            } else {
                progressTime = 0;
                totalTime = 0;
            }
        }
        // A tick past the total is also treated as invalid, and both drop to 0.
        if (progressTime > totalTime) {
            progressTime = totalTime = 0;
        }
        // With the bar disabled, only the sources tested on the next two branches go on to set
        // times. Every other source shows 00:00 for both labels and stops here.
        if (!seekBar.isEnabled()) {
            if (minfo.isAlexaOrPandora()) {
                DlnaPlayerStatus.fromTimeString(nowTick);
                DlnaPlayerStatus.fromTimeString(nowTotal);
            } else if (minfo.isAirPlay() || minfo.isBluetoothPlay() || minfo.isAmazonMusic()) {
            } else {
                updateTickText(0);
                updateTotalText(0);
                return;
            }
        }

        updateTotalText(totalTime);
        // The bar maximum is the total cast to int, in the same units as the tick.
        seekBar.setMax((int) totalTime);

        // Skipped during a drag. Otherwise the thumb moves only when it is behind the device, or
        // ahead by more than 2. For example, a bar at 100 with a reported 99 gives a diff of 1 and
        // stays put; 97 gives 3 and snaps back; 101 gives -1 and advances.
        if (progressUpdateEnabled) {
            int diff = (int) (seekBar.getProgress() - progressTime);
            if (diff <= 0 || diff > 2) {
                seekBar.setProgress((int) progressTime);
                updateTickText(progressTime);
            }
        }
    }

    /**
     * Hides the cover only for the isSpotifySource case. Every other source, including the one
     * tested on the middle branch, shows it.
     */
    private void updateCoverState(DeviceInfoExt minfo) {
        if (isSpotifySource()) {
            hideCover();
        } else if (minfo != null && ("Deezer".equals(minfo.getDlnaTrackSource()) || "Deezer2".equals(minfo.getDlnaTrackSource()))) {
            showCover();
        } else {
            showCover();
        }
    }

    /**
     * Expects a non-null minfo. When title, artist and album are all empty, it shows the default
     * cover and clears the background bitmap. Otherwise it loads albumArtURI through loadCover,
     * which skips URLs already requested.
     */
    private void updateCover(DeviceInfoExt minfo) {
        if (TextUtils.isEmpty(minfo.albumInfo.title) && TextUtils.isEmpty(minfo.albumInfo.artist) && TextUtils.isEmpty(minfo.albumInfo.album)) {
            showDefaultCover();
            setBackgroundBitmap(null);
        } else {
            loadCover(minfo.albumInfo.albumArtURI);
        }
    }

    private void checkMediaPresent(DeviceInfoExt minfo) {
        if (minfo == null) return;
        if (FeatureFlags.simplePlayView) {
            if (minfo.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
            }
        }
    }

    /**
     * Leaves the label untouched for sources isRadioOrUnseekable reports. A value of 0 shows
     * "00:00". Under simplePlayView the remaining-time label is refreshed from the same value.
     */
    private void updateTickText(long millis) {
        if (isRadioOrUnseekable()) return;
        if (tickTimeText == null) return;

        if (millis == 0) {
            tickTimeText.setText("00:00");
        } else {
            tickTimeText.setText(DlnaPlayerStatus.getTimeTick(millis));
        }

        if (FeatureFlags.simplePlayView) {
            updateRemainingTime(millis);
        }
    }

    /**
     * Shows "00:00" for a total of 0, otherwise the text from getTimeTotal.
     */
    private void updateTotalText(long millis) {
        if (totalTimeText == null) return;
        if (millis == 0) {
            totalTimeText.setText("00:00");
        } else {
            totalTimeText.setText(DlnaPlayerStatus.getTimeTotal(millis));
        }
    }

    /**
     * Full redraw, used on resume, on visibility, and for broadcasts and album messages without a
     * specific handler. Devices that are neither isPelbeNor nor isDeviceSound are passed to
     * switchPlayView and nothing here is redrawn. Because updateSeekEnabled runs after
     * updateTickTime, a bar that starts disabled shows 00:00 on this pass for most sources and
     * gets real times on the next tick update.
     */
    private void updateUIAll() {
        if (getActivity() == null) {
            return;
        }
        DeviceInfoExt ext = getDeviceInfoExt();

        if (ext == null) {
            Logger.e("BasePlayView", className + " updateUIAll --- deviceInfoExt == null");
            return;
        }
        if (ext.isPelbeNor() || ext.isDeviceSound()) {
        } else {
            FragMenuContentCT.switchPlayView(getActivity(), ext);
            return;
        }

        if (getActivity() != null) {
            // Two broadcasts go out from the activity on every full redraw that reaches this
            // point.
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }
        updateAlbumInfo(ext, "onResume");
        updateTickTime(ext);
        updateVolumeProgress(ext);
        updateSeekEnabled(ext);
        updatePlayIcon(ext);
        updateCoverState(ext);
        updateCover(ext);
        refreshExtras(ext);
    }

    private void refreshExtras(DeviceInfoExt minfo) {
        if (minfo == null) return;
        onRefreshExtras(minfo);
    }

    /**
     * Only PLAYING shows the playing icon. TRANSITIONING shows an animated drawable on a dedicated
     * background. STOPPED, PAUSED_PLAYBACK, unknown values and empty values show the paused icon.
     * A null minfo or a missing playButton also falls back to the paused icon, which
     * setIconDrawable skips when the view is null.
     */
    private void updatePlayIcon(DeviceInfoExt minfo) {
        // Right after a local command, hold the optimistic icon for up to two seconds.
        if (commandPending) {
            long now = System.currentTimeMillis();
            if (now - lastCommandTime <= 2000) {
                return;
            }
            lastCommandTime = now;
        }

        if (FeatureFlags.coreA) {
            playButton.setPadding(0, 0, 0, 0);
        }

        if (minfo == null || playButton == null) {
            setPlayIcon(R.drawable.select_icon_play_view_paused);
            return;
        }
        String status = minfo.getDlnaPlayStatus();
        if (status == null || status.length() <= 0) {
            setPlayIcon(R.drawable.select_icon_play_view_paused);
            return;
        }

        if (FeatureFlags.coreA) {
            playButton.setPadding(0, 0, 0, 0);
        }

        if (status.equals("STOPPED")) {
            setPlayIcon(R.drawable.select_icon_play_view_paused);
        } else if (status.equals("PLAYING")) {
            setPlayIcon(R.drawable.select_icon_play_view_played);
        } else if (status.equals("PAUSED_PLAYBACK")) {
            setPlayIcon(R.drawable.select_icon_play_view_paused);
        } else if (status.equals("TRANSITIONING")) {
            ImageUtils.showAnimatedDrawable(R.drawable.play_transitioning, playButton);
            playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            setPlayIcon(R.drawable.select_icon_play_view_paused);
        }
    }

    /**
     * Set by onStartTouch under coreA when the device has group members. While true, the change,
     * commit and stop-touch callbacks return at once, so no single-device volume is sent. It is
     * recomputed at the start of every touch.
     */
    private boolean groupVolumeMode = false;

    /**
     * Same layer layout as initSeekBarStyle, without the blackTheme case. Under coreA a disabled
     * bar gets a volumeGray progress layer. The check uses the enabled state at the time this
     * runs, which is from initView.
     */
    private void initVolumeBarStyle() {
        if (volumeSeekBar == null) {
            return;
        }

        Drawable bg = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.gray));
        Drawable sec = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.gray));
        Drawable pri = new ColorDrawable(getNormalColor());
        pri = new ScaleDrawable(pri, Gravity.LEFT, 1.0f, -1.0f);

        if (FeatureFlags.coreA) {
            pri = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1.0f, -1.0f);
            if (!volumeSeekBar.isEnabled()) {
                pri = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGray), Gravity.LEFT, 1.0f, -1.0f);
            }
            bg = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.color_transwhite));
            sec = new ColorDrawable(MediaInfoHolder.resources.getColor(R.color.color_transwhite));
        }

        LayerDrawable layers = new LayerDrawable(new Drawable[]{bg, sec, pri});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);

        Rect rect = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(layers);
        volumeSeekBar.getProgressDrawable().setBounds(rect);
    }

    private void setVolumeIcon(int drawableId) {
        setIconDrawable(drawableId, volumeIcon);
    }

    /**
     * When the desired mute value is "1", the themed resource named icon_mute_channel_vol2 is used
     * if ResourceLookup finds it, meaning the id is not -1. Otherwise, and whenever the device is
     * not muted, the normal volume icon is used.
     */
    private void updateMuteIcon() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int iconId = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (iconId == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            } else {
                setVolumeIcon(iconId);
            }
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Applies the theme text colour to the three time labels that exist, then sets the volume icon
     * to match the current mute state.
     */
    private void updateNormalTheme() {
        if (tickTimeText != null) {
            tickTimeText.setTextColor(getTextColor());
        }
        if (totalTimeText != null) {
            totalTimeText.setTextColor(getTextColor());
        }
        if (remainingTimeText != null) {
            remainingTimeText.setTextColor(getTextColor());
        }
        updateMuteIcon();
    }

    /**
     * Synchronized on the fragment. With upnp_version 1005 or higher, modes pair off as 0↔2, 1↔5
     * and 3↔4. Below that, only 0↔2 and 3↔4 change, so 1 and 5 are sent back unchanged. For
     * example, mode 1 on a newer device becomes 5, and the next click returns it to 1. Values
     * outside 0–5 are sent unchanged.
     */
    synchronized void switchPlayMode() {
        DeviceInfoExt ext = getDeviceInfoExt();
        if (ext == null) return;

        ext.mLoopModeDelayedTimer.updateStartTime();
        int newMode = ext.getDlnaPlayMode();

        if (ext.upnp_version >= 1005) {
            if (newMode == 0) {
                newMode = 2;
            } else if (newMode == 1) {
                newMode = 5;
            } else if (newMode == 2) {
                newMode = 0;
            } else if (newMode == 3) {
                newMode = 4;
            } else if (newMode == 4) {
                newMode = 3;
            } else if (newMode == 5) {
                newMode = 1;
            }
        } else {
            if (newMode == 0) {
                newMode = 2;
            } else if (newMode == 2) {
                newMode = 0;
            } else if (newMode == 3) {
                newMode = 4;
            } else if (newMode == 4) {
                newMode = 3;
            }
        }

        ext.mLoopModeDelayedTimer.updateStartTime();
        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        // Without an active service it returns here, after restarting the timer but before any
        // local write, so the shown mode does not change.
        if (deviceService == null) return;
        deviceService.setPlayMode(newMode);
        ext.setDlnaPlayModeByLocal(newMode);
        onRefreshExtras(ext);
    }

    /**
     * Starts from the coreA or standard artwork. A matching track source switches it to
     * source-specific artwork, and the isSpotifySource check runs last, so its artwork wins when
     * both apply.
     */
    public int getDefaultCoverResId() {
        int resId;

        if (FeatureFlags.coreA) {
            resId = R.drawable.audioplay_playhome_001_muzo2;
        } else {
            resId = R.drawable.audioplay_playhome_001;
        }

        DeviceInfoExt ext = getDeviceInfoExt();
        if (ext == null) return resId;

        if (ext.getDlnaTrackSource().contains("Deezer")) {
            resId = R.drawable.defaultrahpsodyartwork_deezer;
        }
        if (isSpotifySource()) {
            resId = R.drawable.audioplay_playhome_001_spotify;
        }
        return resId;
    }

    /**
     * defaultE without coreA uses the themed global_bg drawable when ThemeUtils reports it exists;
     * otherwise defaultE keeps the launch image. blackTheme applies only when defaultE is off. The
     * ext lookup does not change the result.
     */
    public int getPlaceholderResId() {
        int resId = R.drawable.launchflow_launchimage_001_an;

        if (FeatureFlags.defaultE) {
            if (!FeatureFlags.coreA && ThemeUtils.hasDrawable("global_bg")) {
                resId = ResourceLookup.getDrawableId("global_bg");
            }
        } else if (FeatureFlags.blackTheme) {
            resId = R.drawable.black;
        }

        DeviceInfoExt ext = getDeviceInfoExt();
        if (ext == null) return resId;

        return resId;
    }

    /**
     * Returns true for every event, so touches on the volume box are consumed there and do not
     * reach views behind it.
     */
    View.OnTouchListener touchBlocker = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            return true;
        }
    };

    /**
     * Reads fields set by initView, so it must run after it, as onCreateView does. Every button
     * shares clickListener, which tells them apart by identity. Under coreA the volume bar's
     * SeekBarController is given the device uuid when a DeviceProperty exists. The root view
     * consumes all touches, so they do not pass through the fragment to views underneath.
     */
    public void bindSlots() {
        collapseButton.setOnClickListener(clickListener);
        countDownIcon.setOnClickListener(clickListener);
        alarmClockIcon.setOnClickListener(clickListener);
        modeButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        stopButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        if (volumeIcon != null) {
            volumeIcon.setOnClickListener(clickListener);
        }

        attachTouchListeners(Collections.singletonList(coverView));

        seekBar.setOnSeekBarChangeListener(progressSeekListener);
        if (FeatureFlags.coreA) {
            if (volumeSeekBar != null) {
                DeviceProperty dp = getDeviceProperty();
                if (dp != null) {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(true, dp.uuid, volumeControlListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeControlListener));
                }
            }
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeControlListener));
            }
        }

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        volumeBox.setOnTouchListener(touchBlocker);

        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // The listener removes itself on the first global layout and does nothing else.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Gives the base class contentLayout, not the inflated root, as the view to adapt.
     */
    @Override
    public View getAdaptRootView() {
        return contentLayout;
    }

    /**
     * Runs after initView and bindSlots so the labels and volume icon exist when the theme is
     * applied.
     */
    public void initUtils() {
        updateNormalTheme();
    }

    /**
     * Posted five seconds after a volume drag ends, when coreA is off. It is cancelled by
     * onStartTouch and by hideVolumeBox.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumeBox.setVisibility(View.GONE);
        }
    };

    /**
     * Callbacks from SeekBarController. Dragging keeps the volume timer in refresh mode and
     * restarts it, the committed value goes to setVolume, and releasing the bar ends refresh mode
     * and broadcasts Action_Update_DragUI_All. Under coreA with group members, a touch opens the
     * group volume view instead, unless MultiRoomGroupHelper.handleBackPressed returns true for
     * that group type.
     */
    ProgressCallback volumeControlListener = new ProgressCallback() {
        @Override
        public void onProgressChanged() {
            if (FeatureFlags.coreA && groupVolumeMode) {
                return;
            }

            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onProgressCommitted(int progress) {
            if (FeatureFlags.coreA && groupVolumeMode) {
                return;
            }
            setVolume(progress);
        }

        @Override
        public void onStartTouch() {
            DeviceProperty dp = getDeviceProperty();
            if (dp == null) return;

            if (FeatureFlags.coreA) {
                groupVolumeMode = false;
                List<DeviceItem> grouplist = SlaveListDeviceManager.getInstance().getGroupDevicesOf(dp.uuid);
                if (grouplist != null && grouplist.size() > 0) {
                    groupVolumeMode = true;
                    if (!MultiRoomGroupHelper.handleBackPressed(GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP)) {
                        openVolumeGroup();
                    }
                }
            } else {
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }
        }

        @Override
        public void onStopTouch() {
            if (FeatureFlags.coreA && groupVolumeMode) {
                return;
            }

            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            WAApplication.sInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));
            if (!FeatureFlags.coreA) {
                uiHandler.postDelayed(hideVolumeRunnable, 5000);
            }
        }
    };

    /**
     * Controls the time bar. Pressing stops automatic progress updates, resets both polling cycles
     * and puts both progress timers in refresh mode. Releasing sends the seek and restores all of
     * these.
     */
    SeekBar.OnSeekBarChangeListener progressSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            setProgressUpdateEnabled(false);
            DeviceService _deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (_deviceService != null) {
                _deviceService.resetPositionPolling();
                _deviceService.resetStatusPolling();

                DeviceInfoExt ext = getDeviceInfoExt();
                if (ext != null) {
                    ext.mProgressDelayedTimer.setRefreshTime(true);
                    ext.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A bar with a maximum of 0 has no known length, so no seek is sent.
            if (seekBar.getMax() == 0) {
                return;
            }

            long progress = PelbeNorPlayControlFragment.this.seekBar.getProgress();
            Logger.e("MUZO-UI", "PelbeNorPlayControlFragment update onStopTrackingTouch: " + progress);

            DeviceInfoExt ext;
            try {
                DeviceService _deviceService = WAApplication.sInstance.getActiveServiceProvider();
                if (_deviceService != null) {
                    // Releasing at the end goes to the next track instead of seeking. For example,
                    // with a maximum of 300, a release at 300 calls next() and a release at 299
                    // calls seek(299). A maximum of 0 already returned above.
                    if (progress == PelbeNorPlayControlFragment.this.seekBar.getMax() && progress != 0) {
                        _deviceService.next();
                    } else {
                        _deviceService.seek((int) progress);
                    }
                    _deviceService.resetPositionPolling();
                    _deviceService.resetStatusPolling();
                }
            } catch (Exception e) {
                // The local state below is updated whether or not the seek succeeded.
            } finally {
                // Runs whether or not the command was sent. It shows and stores the released
                // position locally and restarts the auto-progress timer from now.
                updateTickText(progress);
                ext = getDeviceInfoExt();
                setProgressUpdateEnabled(true);
                if (ext != null) {
                    ext.setDlnaTickTimeByLocal(progress);
                    ext.mProgressAutoDelayedTimer.updateStartTime();
                    ext.mProgressAutoDelayedTimer.setRefreshTime(false);
                    ext.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }
    };

    /**
     * Requires a current device. The countdown and alarm icons are handled by separate if
     * statements, and the rest by one else-if chain. Collapse finishes the activity under coreA;
     * otherwise it asks FragMenuContentCT to hide the play view.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem == null || v == null) {
                return;
            }

            if (v == countDownIcon) {
                // Opens the sleep timer popup in state 0 with a localized title, anchored at the
                // bottom centre of the root view.
                SleepTimerDialog timerDialog = new SleepTimerDialog(getActivity(), rootView);
                int mode = 0;
                timerDialog.setTimerState(mode);
                String text = ThemeUtils.getLocalizedText("Light_Stop_audio_in");
                timerDialog.showDurationTitle(text);
                timerDialog.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            }
            if (v == alarmClockIcon) {
                AlarmRoutinePopup alarmPopup = new AlarmRoutinePopup(getActivity());
                alarmPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }

            if (v == modeButton) {
                onModeClick();
            } else if (v == volumeIcon) {
                toggleMute();
            } else if (v == contentLayout) {
                hideVolumeBox();
            } else if (v == playButton) {
                togglePlayPause();
            } else if (v == stopButton) {
                stopPlayback();
            } else if (v == collapseButton) {
                if (FeatureFlags.coreA) {
                    getActivity().finish();
                } else {
                    FragMenuContentCT.setPlayViewVisible(getActivity(), false);
                }
            }
        }
    };

    /**
     * Observer registration spans onCreate to onDestroy, so update can be called while the
     * fragment has no view or activity. update checks getActivity first for that reason.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.getInstance().addObserver(this);
        MoreObservable.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation. A view can have only one parent, so it
        // is detached from its old one before it is returned again. Inflating with a null parent
        // means the layout's root layout parameters are not applied here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_play_control_sleep_sound, null);
        } else {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Order matters: initView sets the fields that bindSlots and initUtils use, and all three
        // run on every view creation.
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both observable registrations are removed.
        AlarmContextStore.getInstance().deleteObserver(this);
        MoreObservable.getInstance().deleteObserver(this);
    }

    /**
     * Looks up every view in the kept root view, then styles both bars. The styling must follow
     * the lookups because it reads seekBar, collapseButton and volumeSeekBar.
     */
    public void initView() {
        collapseButton = rootView.findViewById(R.id.vcollapse);
        timeBox = rootView.findViewById(R.id.vsong_timebox);
        coverView = rootView.findViewById(R.id.vshadow);
        tickTimeText = rootView.findViewById(R.id.vsong_timetick);
        totalTimeText = rootView.findViewById(R.id.vsong_timetotal);
        seekBar = rootView.findViewById(R.id.vseek_time);
        countDownIcon = rootView.findViewById(R.id.count_down);
        countdownText = rootView.findViewById(R.id.tv_count_down);
        alarmClockIcon = rootView.findViewById(R.id.alarm_clock);
        alarmContainer = rootView.findViewById(R.id.alarm_clock_container);
        modeButton = rootView.findViewById(R.id.vsong_mode);
        playButton = rootView.findViewById(R.id.vsong_play);
        stopButton = rootView.findViewById(R.id.vsong_stop);
        contentLayout = rootView.findViewById(R.id.vcontent);
        songNameText = rootView.findViewById(R.id.vsong_name);
        volumeBox = rootView.findViewById(R.id.vvolbox);
        volumeIcon = rootView.findViewById(R.id.vvolume_bar);
        volumeSeekBar = rootView.findViewById(R.id.vseek_vol);
        remainingTimeText = rootView.findViewById(R.id.vsong_remaining_timetotal);

        initSeekBarStyle();
        initVolumeBarStyle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag keeps the receiver from being unregistered twice. Unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * A skip-limit message for the current device's uuid shows its raw JSON as a toast unless its
     * type equals WEBVTT ignoring case. A missing type leaves "" and so is shown, and the message
     * then falls through to a full redraw. Hide, open and mute actions return before ext is
     * needed. Tick and volume actions redraw only their part, and every other action redraws
     * everything.
     */
    BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String hintToast = "";
            // While panelTransitioning is set, every action is dropped, including the volume bar hide
            // and mute updates.
            if (FragMenuContentCT.panelTransitioning) {
                return;
            } else if (action.equals("alexa pandora skip limit")) {
                DeviceItem info = WAApplication.sInstance.currentDevice;
                String jsonStr = intent.getStringExtra("skip_limit_hint");
                String _udn = intent.getStringExtra("uuid");
                if (_udn != null && info != null && _udn.equals(info.uuid) && !TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject object = new JSONObject(jsonStr);
                        if (object.has("type")) {
                            hintToast = object.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // hintToast stays "" when the JSON has no type or fails to parse, so those
                    // messages are shown.
                    if (!TextUtils.equals("WEBVTT", hintToast.toUpperCase())) {
                        WAApplication.sInstance.showToast(getActivity(), true, jsonStr);
                    }
                }
            } else if (action.equals("play controller volume bar hide")) {
                hideVolumeBox();
                return;
            } else if (action.equals("volume button open and update infos")) {
                return;
            } else if (action.equals("mute update ")) {
                updateMuteIcon();
                return;
            }
            DeviceInfoExt ext = getDeviceInfoExt();
            if (ext == null) {
                return;
            }
            if (action.equals("tick time update ")) {
                updateTickTime(ext);
            } else if (action.equals("volume update ")) {
                updateVolumeProgress(ext);
            } else {
                updateUIAll();
            }
        }
    };

    /**
     * Registers the receiver only if onPause has not already cleared the flag. It clears any
     * command hold left from before the pause, so the first redraw shows the real status, then
     * redraws everything and refreshes the countdown label.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            // Several action strings end in a space or contain doubled spaces. They must match the
            // senders' strings exactly, and statusReceiver compares them the same way.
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
            intentFilter.addAction("alexa pandora skip limit");

            // Passes an explicit not-exported flag where the platform level requires one for
            // runtime-registered receivers.
            if (DeviceUtils.apiLevelChecker.requiresReceiverFlags()) {
                getActivity().registerReceiver(statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(statusReceiver, intentFilter);
            }
            receiverRegistered = true;
        }
        commandPending = false;
        lastCommandTime = 0;
        updateUIAll();
        CountdownTimeUtils.Companion.getInstance().showCountdown(getCurrentDeviceItem(), getActivity(), countdownText, null);
        onTouchEnabledChanged(alarmClockIcon, true);
    }

    /**
     * True between a registration in onResume and the unregistration in onPause.
     */
    boolean receiverRegistered = false;

    /**
     * uiHandler is created at construction, so it can be used even if this runs before the view
     * exists. Becoming visible schedules a full redraw 200 ms later. The volume box is hidden on
     * every call once the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i("MUZO-UI", "PelbeNorPlayControlFragment setUserVisibleHint updateUIAll");
                    updateUIAll();
                }
            }, 200);
        }

        if (volumeBox != null) {
            hideVolumeBox();
        }
    }

    /**
     * Blurs a loaded cover off the main thread with radius 1, then passes the result to
     * setCoverBitmap, which posts the display to the main thread. A null bitmap or a detached
     * fragment ends the thread without changing the cover.
     */
    class BlurBitmapThread extends Thread {
        private Bitmap bitmap;

        BlurBitmapThread(Bitmap bmp) {
            bitmap = bmp;
        }

        @Override
        public void run() {
            super.run();
            if (bitmap == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }

            int radius = 1;
            Bitmap blurRet = BitmapBlurHelper.blur(bitmap, radius, getActivity());
            setCoverBitmap(blurRet);
        }
    }

    /**
     * May be called from any thread, so view work is posted to uiHandler. The ext fetched here is
     * captured, and the posted runnables use that same reference. Cover message types are ignored,
     * a sleep timer change refreshes the countdown directly without posting, and other album types
     * get a full redraw. A MessageMoreObject finishes the activity under simplePlayView.
     */
    @Override
    public void update(Observable observable, Object obj) {
        if (getActivity() == null) {
            return;
        }
        if (uiHandler == null) {
            return;
        }
        DeviceInfoExt mInfo = getDeviceInfoExt();
        if (mInfo == null) {
            return;
        }

        if (obj instanceof AlbumMessage) {
            MessageAlbumType type = ((AlbumMessage) obj).getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAlbumInfo(mInfo, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTickTime(mInfo);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // Play status is redrawn 1500 ms later rather than at once. If a command hold is
                // still active then, updatePlayIcon may return without drawing.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayIcon(mInfo);
                    }
                }, 1500);
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolumeProgress(mInfo);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
            } else if (type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
                CountdownTimeUtils.Companion.getInstance().showCountdown(getCurrentDeviceItem(), getActivity(), countdownText, null);
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUIAll();
                    }
                });
            }
        } else {
            if (obj instanceof MessageMoreObject) {
                if (FeatureFlags.simplePlayView) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Counts local ticks handled by tickHandler. When the count reaches 5 the chain stops and
     * automatic progress updates are re-enabled.
     */
    int updateCount = 0;

    long lastEventTime = 0;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread no matter which
     * thread posts it.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    // Advances the displayed position locally once a second, up to five times, then re-enables remote updates.
    Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 carries a Bundle whose key entry holds the last shown tick. The tick is
            // increased by one, shown, and stored as both the local and the auto tick, and the
            // same Bundle is sent again a second later. For example, key 40 shows 41 and schedules
            // 41. Since updateCount starts at 0, the fifth handled message makes it 5 and ends the
            // chain. A status other than PLAYING stops the chain at once.
            if (msg.what == 1) {
                Bundle bundle = (Bundle) msg.obj;
                int tick = bundle.getInt("key", 0);

                Logger.d("PelbeNorPlayControlFragment update local time: " + tick);
                tick += 1;

                if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) {
                    return;
                }

                seekBar.setProgress(tick);
                getDeviceInfoExt().setDlnaTickTimeByLocal(tick);
                getDeviceInfoExt().setDlnaTickTimeByAuto(tick);
                updateTickText(tick);

                if (++updateCount < 5) {
                    Message ms = new Message();
                    bundle.putInt("key", tick);
                    ms.obj = bundle;
                    ms.what = 1;
                    sendMessageDelayed(ms, 1000);
                } else {
                    Logger.e("MUZO-UI", "PelbeNorPlayControlFragment update onStopTrackingTouch refresh UI.");
                    setProgressUpdateEnabled(true);
                }
            }
        }
    };

    /**
     * Has an empty body here, so refreshExtras and the last step of switchPlayMode change nothing
     * on screen.
     */
    private void onRefreshExtras(DeviceInfoExt minfo) {
    }
}
