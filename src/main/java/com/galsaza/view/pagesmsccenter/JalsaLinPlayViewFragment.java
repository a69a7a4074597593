/*
 * Shows and drives the playback controls for the current device's jalsaLin station. It reads state
 * from the device's DeviceInfoExt to paint the title, artist, time, volume, play/pause, play mode,
 * source icon and favorite button. Updates arrive as broadcasts (registered in onResume, removed
 * in onPause), as Observer callbacks from AlarmContextStore (registered in onCreate), and as
 * EventBus events. Most of them end in updateUiAll or one of its narrower update methods, posted
 * to uiHandler. User input goes through one shared clickListener, a time seek bar listener and a
 * volume ProgressCallback, which call the active DeviceService and write optimistic local values
 * back into DeviceInfoExt. onCreateView must run initView before bindSlots and initUtils, because
 * both use the views it looks up.
 */
package com.galsaza.view.pagesmsccenter;

import android.annotation.TargetApi;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import alarm.AlarmContextStore;
import message.AlbumMessage;
import blur.BitmapBlurHelper;
import gh.ResultCallback;
import app.changeaccount.PlayOnAnotherDevicePopup;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.DeviceCommands;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.NIHeartRadioStreamUrlItem;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.TouchUtils;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.dialog.AudioOutputDialog;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;

import app.dialog.AudioOutputEvent;
import app.dialog.MessageDialog;
import app.dialog.PlayMoreDialog;
import app.dialog.AlarmRoutinePopup;
import app.dialog.SleepTimerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.jalsalin.model.FavoriteItem;

import jalsalin.helper.JalsaLinHelper;

import player.host.MediaInfoHolder;

import ui.blur.ImageLoader;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import logging.Logger;

import app.net.NoOpCallback;

import org.greenrobot.eventbus.ThreadMode;

import palette.PaletteBuilder;

import playmore.PlayMoreHelper;
import playmore.PlayMoreManagerFactory;

import dialog.DialogHelper;

import callback.ErrorCallback;

import app.view.playcontrol.JalsaLinPlayViewTask;

import seekbar.ProgressCallback;
import seekbar.SeekBarController;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import source.MediaSourceClassifier;

import app.account.JalsaLinStore;

import app.ui.UiUtils;

public class JalsaLinPlayViewFragment extends BasePlayView implements Observer{

    private View rootView;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It
     * handles no messages of its own and is used only to post, delay and cancel runnables. Every
     * runnable posted through it touches views, so it relies on that looper being the UI thread.
     */
    Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * bindSlots attaches click listeners to stopAudioLayout and currentQueueButton only when they
     * are non-null. update changes currentQueueButton's visibility under the same check.
     */
    public RelativeLayout stopAudioLayout;
    public ImageView currentQueueButton;
    public TextView listItemText;

    private ImageView sourceImage;
    private TextView singerNameView;
    private TextView songNameView;
    private ImageView albumArtView = null;
    private ImageView albumShadowView = null;
    private RelativeLayout coverLayout = null;
    private RelativeLayout imagesLayout = null;
    private ImageView shadowImage;
    private ImageView shadowPercentImage;
    private TextView tickTimeView;
    private TextView totalTimeView;
    private TextView remainingTimeView;
    private SeekBar timeSeekBar;
    private ImageView playModeButton;
    private ImageView previousButton;
    private ImageView nextButton;
    private ImageView playButton;
    private Button backButton;
    private Button collapseButton;
    private TextView titleView;
    private LinearLayout contentLayout;
    private RelativeLayout timeBox;
    private View volumeBox;
    private SeekBar volumeSeekBar;
    private ImageView volumeButton;
    private ImageView moreButton;
    private ImageView favoriteButton;

    private RelativeLayout fixedVolumeLayout;
    private TextView fixedVolumeText;
    private RelativeLayout deviceSelectVolBox;
    private TextView qualityView;

    private ImageView songListButton;
    private ImageView operateMoreButton;

    /**
     * Set from MediaInfoHolder.resources in onCreate. Every icon lookup in this class goes through
     * it, so no icon setter may run before onCreate.
     */
    Resources resources = null;

    public JalsaLinPlayViewFragment() {
    }

    /**
     * Returns the layout found in initView, so it gives null until onCreateView has run.
     */
    @Override
    public View getAdaptRootView() {
        return contentLayout;
    }

    /**
     * Clears the label initialized in initView and uses a back-arrow selector as the button's
     * background instead. The drawable goes through ThemeUtils.mutateDrawable before it is tinted
     * with a color list built from getTintColorId and grayLabel. If that list comes back null, the
     * untinted drawable is applied.
     */
    private void updateBackButton() {
        if ( backButton == null ) {
            return;
        }

        backButton.setText("");

        Drawable drawable = resources.getDrawable(R.drawable.play_home_back_select);
        drawable = ThemeUtils.mutateDrawable(drawable);

        ColorStateList colors = ThemeUtils.createPressedColorList(getTintColorId(), ThemeColors.grayLabel);
        if ( colors != null )
            drawable = ThemeUtils.tintDrawable(drawable, colors);
        setBackButtonBackground(drawable);
    }

    /**
     * Silently ignores a null drawable or a button that was not found in the current layout, so
     * callers need no checks of their own.
     */
    private void setBackButtonBackground(Drawable drawable) {
        if ( drawable == null ) {
            return;
        }

        if ( backButton == null ) {
            return;
        }

        backButton.setBackground(drawable);
    }

    /**
     * Same guards as setBackButtonBackground, applied to the collapse button.
     */
    private void setCollapseButtonBackground(Drawable drawable) {
        if ( drawable == null ) {
            return;
        }

        if ( collapseButton == null ) {
            return;
        }

        collapseButton.setBackground(drawable);
    }

    /**
     * Chooses the muzo2 collapse selector when coreA is set and the plain one otherwise, then
     * tints it exactly like the back button.
     */
    private void updateCollapseIcon() {
        if ( collapseButton == null ) {
            return;
        }

        int resId = FeatureFlags.coreA ? R.drawable.select_playcontroll_view_collapse_muzo2 : R.drawable.select_playcontroll_view_collapse;

        Drawable drawable = resources.getDrawable(resId);
        drawable = ThemeUtils.mutateDrawable(drawable);

        ColorStateList colors = ThemeUtils.createPressedColorList(getTintColorId(), ThemeColors.grayLabel);
        if ( colors != null )
            drawable = ThemeUtils.tintDrawable(drawable, colors);
        setCollapseButtonBackground(drawable);
    }

    /**
     * With coreA set and the device leading a group, the bar shows the value from
     * getHardwareMode() rather than the device's own DLNA volume. Without coreA, or with no group
     * members, it shows getDlnaCurrentVolume. Under coreA a null DeviceProperty leaves the bar
     * unchanged. On the fallthrough path deviceInfo must be non-null.
     */
    private void updateVolumeUi(DeviceInfoExt deviceInfo) {
        if ( volumeSeekBar == null ) {
            return;
        }

        if ( FeatureFlags.coreA ) {
            DeviceProperty deviceProperty = getDeviceProperty();
            if ( deviceProperty == null ) {
                return;
            }

            List<DeviceItem> devices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceProperty.uuid);
            if ( devices != null && devices.size() > 0 ) {
                int maxVolume = getHardwareMode();
                volumeSeekBar.setProgress(maxVolume);
                return;
            }
        }

        volumeSeekBar.setProgress(deviceInfo.getDlnaCurrentVolume());

    }

    /**
     * checkList paints the button at once from the cached favorites. fetchRemote asks for the
     * favorites again and repaints when the reply comes. Both paths call postFavoriteState with
     * enabled true. A fetch failure leaves the button as it was, possibly still disabled. Albums
     * that are not JalsaLinAlbumInfo return before either phase runs.
     */
    private void refreshFavoriteState(boolean checkList, boolean fetchRemote) {
        final DeviceInfoExt devInfo = getDeviceInfoExt();
        if ( devInfo == null ) {
            return;
        }

        AlbumInfo obj = devInfo.albumInfo;
        if ( !(obj instanceof  JalsaLinAlbumInfo) ) {
            return;
        }

        final JalsaLinAlbumInfo stationInfo = (JalsaLinAlbumInfo)obj;

        if ( checkList ) {
            List<FavoriteItem> favoriteList = JalsaLinRequestAction.getCachedFavorites(devInfo.getDeviceUUID());
            boolean inList = isStationInList(stationInfo.featuredStationId, favoriteList);
            postFavoriteState(inList, true);
        }

        if ( fetchRemote ) {
            // The list handed to onResult is not read. The state is recomputed from
            // getCachedFavorites, so the result depends on that cache having been refreshed by the
            // time the callback arrives.
            JalsaLinRequestAction.fetchFavorites(devInfo.getDeviceUUID(), 999, 0, false,
                    new JalsaLinRequestAction.ListResultCallback<FavoriteItem>() {
                        @Override
                        public void onResult(List<FavoriteItem> favoriteItems, boolean hasNextPage) {

                            List<FavoriteItem> favoriteList = JalsaLinRequestAction.getCachedFavorites(devInfo.getDeviceUUID());
                            boolean inList = isStationInList(stationInfo.featuredStationId, favoriteList);
                            postFavoriteState(inList, true);
                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }
                    });
        }
    }

    /**
     * isFav is only passed on. setFavoriteDrawable picks the image from res alone.
     */
    private void applyFavoriteIcon(int res, int isFav) {
        if ( res <= 0 ) {
            return;
        }

        setFavoriteDrawable(res, isFav);
    }

    /**
     * Posts to uiHandler so that network callbacks may call it from any thread. contains picks the
     * filled or outlined selector. enabled false is used when user info cannot be fetched, which
     * keeps the button unusable.
     */
    private void postFavoriteState(final boolean contains, final boolean enabled) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                favoriteButton.setEnabled(enabled);
                if ( contains ) {
                    int res = R.drawable.select_niheartradio_favorite;
                    applyFavoriteIcon(res, 1);
                } else {
                    int res = R.drawable.select_niheartradio_unfavorite;
                    applyFavoriteIcon(res, 0);
                }
            }
        });
    }

    /**
     * The image depends on res alone. favoriteButton is not volumeButton, so setIconDrawable adds
     * no tint.
     */
    private void setFavoriteDrawable(int res, int on) {
        setIconDrawable(res, favoriteButton);
    }

    /**
     * Ensures the device's jalsaLin user info is present before touching favorites. When it is
     * missing or logged out, it is fetched first. After a successful fetch the whole check runs
     * again on the main thread with the same toggle. On error or failure the favorite button is
     * shown as not-favorite and disabled.
     */
    private void checkFavoriteAndRefresh(final boolean toggle) {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if ( deviceItem == null || deviceItem.devInfoExt == null ) {
            return;
        }

        if ( !(deviceItem.devInfoExt.albumInfo instanceof JalsaLinAlbumInfo) ) {
            return;
        }

        // A final copy that the success lambda can capture. Its jalsaLinUserInfo is refreshed from
        // JalsaLinStore before the check runs again.
        final DeviceItem item = deviceItem;
        // Without stored user info, fetch it from the device first
        if (deviceItem.jalsaLinUserInfo == null || deviceItem.jalsaLinUserInfo.isNotLogin()) {
            Logger.e("MUZO-UI", "IHEART_NEW 1. 没有保存盒子用户信息");

            // On success the user info is re-read from JalsaLinStore by the device's status uuid,
            // and the whole method runs again with the same toggle. The toggle or refresh
            // therefore happens only once a logged-in user is stored. A null devStatus skips the
            // re-read.
            JalsaLinHelper.INSTANCE.fetchUserInfo(deviceItem, new ErrorCallback() {
                @Override
                public void onSuccess(String s) {
                    UiUtils.postToMainThread(()->
                    {
                        if ( item.devStatus != null ) {
                            item.jalsaLinUserInfo = JalsaLinStore.getUserInfoByUuid(item.devStatus.uuid);
                        }
                        checkFavoriteAndRefresh(toggle);
                    });
                }

                @Override
                public void onError(Exception e) {
                    UiUtils.postToMainThread(()->
                    {
                        postFavoriteState(false, false);
                    });
                }

                @Override
                public void onFailure(String s) {
                    UiUtils.postToMainThread(()->
                    {
                        postFavoriteState(false, false);
                    });
                }
            }, false);

            return;
        }

        Logger.e("MUZO-UI", "IHEART_NEW 1. 保存了盒子用户信息");

        // toggle is true only from the favorite click, which adds or asks to delete. updateUiAll
        // passes false, which refreshes from the cache and then from the server.
        if ( toggle ) {
            toggleFavorite();
        } else {
            refreshFavoriteState(true, true);
        }
    }

    /**
     * Only coreJ layouts are restyled. The icon's normal color is whiteTop, and it drops to
     * volumeGray when the button is disabled, so a disabled button looks dim without a separate
     * drawable. updateInfoText sets the enabled state, and updateUiAll calls this method after it.
     */
    private void updateMoreButton() {
        if ( FeatureFlags.coreJ ) {
            if ( operateMoreButton == null ) {
                return;
            }

            Drawable drawable = MediaInfoHolder.resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

            int normal = ThemeColors.whiteTop;
            int disable = ThemeColors.grayMuted;

            if ( !operateMoreButton.isEnabled() ) {
                normal = ThemeColors.volumeGray;
            }

            // tint drawable
            ColorStateList colors = ThemeUtils.createPressedColorList(normal, disable);
            if ( colors != null ) {
                drawable = ThemeUtils.tintDrawable(drawable, colors);
            }
            operateMoreButton.setImageDrawable(drawable);
        }

    }

    private void setNextIcon(int arg) {
        setIconDrawable(arg, nextButton);
    }

    /**
     * Clears the background first because the TRANSITIONING branch of updatePlayButton sets a
     * background resource. Without this, that background would stay behind the next play or pause
     * icon.
     */
    private void setPlayIcon(int arg) {
        if ( playButton != null ) playButton.setBackground(null);
        setIconDrawable(arg, playButton);
    }

    private void setPlayModeIcon(int arg) {
        setIconDrawable(arg, playModeButton);
    }

    /**
     * Modes 0, 1 and 2 each have their own icon. Mode 3 shows the icon for 2 and stores 2 locally.
     * Any other value shows the icon for 0 and stores 0, so a reported mode of 7 becomes 0 in
     * DeviceInfoExt. Each case has a muzo2 variant under coreA.
     */
    private void updatePlayModeIcon(DeviceInfoExt deviceInfo) {
        if ( playModeButton == null ) {
            return;
        }

        int playMode = deviceInfo.getDlnaPlayMode();
        switch (playMode) {
            case 0: {
                if ( FeatureFlags.coreA ) {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_muzo2);
                } else {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist);
                }
                break;
            }
            case 1: {
                if ( FeatureFlags.coreA ) {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle_muzo2);
                } else {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle);
                }
                break;
            }
            case 2: {
                if ( FeatureFlags.coreA ) {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2);
                } else {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle);
                }
                break;
            }
            case 3: {
                playMode = 2;
                deviceInfo.setDlnaPlayModeByLocal(playMode);
                if ( FeatureFlags.coreA ) {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2);
                } else {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle);
                }
                break;
            }
            default: {
                playMode = 0;
                deviceInfo.setDlnaPlayModeByLocal(playMode);
                if ( FeatureFlags.coreA ) {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist_muzo2);
                } else {
                    setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist);
                }
                break;
            }
        }
    }

    private void setPrevIcon(int arg) {
        setIconDrawable(arg, previousButton);
    }

    private void setVolumeIcon(int arg) {
        setIconDrawable(arg, volumeButton);
    }

    private void setMoreIcon(int arg) {
        setIconDrawable(arg, moreButton);
    }

    /**
     * The common icon setter. It returns without change on a non-positive res, a null view or a
     * null drawable. Only volumeButton is tinted. When enabled it uses whiteTop normally and
     * grayMuted as the second color; when disabled both colors become volumeGray, so the disabled
     * icon looks the same in every state.
     */
    private void setIconDrawable(int res, ImageView imageView) {
        if ( res <= 0 ) {
            return;
        }

        if ( imageView == null ) {
            return;
        }

        Drawable drawable = resources.getDrawable(res);
        if ( drawable == null ) {
            return;
        }

        drawable = ThemeUtils.mutateDrawable(drawable);
        if ( drawable == null ) {
            return;
        }

        // tint volume drawable
        if ( imageView == volumeButton ) {
            int normal = ThemeColors.whiteTop;
            int disable = ThemeColors.grayMuted;

            if ( !imageView.isEnabled() ) {
                normal = ThemeColors.volumeGray;
                disable = normal;
            }

            // tint drawable
            ColorStateList colors = ThemeUtils.createPressedColorList(normal, disable);
            if ( colors != null ) {
                drawable = ThemeUtils.tintDrawable(drawable, colors);
            }
        }

        if ( drawable != null )
            imageView.setImageDrawable(drawable);
    }

    /**
     * Supplies the normal color for the back and collapse tints: whiteTop2 when altThemeTint is
     * set, whitePlain otherwise.
     */
    private int getTintColorId() {
        return FeatureFlags.altThemeTint ? ThemeColors.whiteTop2 : ThemeColors.whitePlain;
    }

    /**
     * Uses the jalsaLin icon when the track source contains "jalsaLin", and the DLNA icon
     * otherwise, including when the source is null.
     */
    private int getSourceIconRes(DeviceInfoExt  deviceInfo) {
        int resId = R.drawable.icon_source_type_dlna;

        String trackSource = deviceInfo.getDlnaTrackSource();
        if(trackSource == null) {
            return resId;
        }

        // contains is case-sensitive, so a source such as "JALSALIN" still gets the DLNA icon.
        if(trackSource.contains("jalsaLin") ) {
            resId = R.drawable.sourcemanage_sourcehome_008_selected;
        }
        return resId;
    }


    /**
     * A linear scan that skips null entries and stops at the first entry whose stationId equals
     * id. A null or empty list gives false. id itself must be non-null because equals is called on
     * it.
     */
    private boolean isStationInList(String id, List<FavoriteItem> stations) {
        if (stations == null || stations.size() == 0) {
            return false;
        }

        for (int i = 0; i < stations.size(); i++) {
            FavoriteItem item = stations.get(i);
            if (item == null) {
                continue;
            }

            if (id.equals(item.stationId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The time box stays visible in both branches. A non-seekable station loses its thumb, so the
     * bar reads as a plain progress line. Both touch areas are enlarged again on every call.
     */
    private void updateSeekBarEnabled(DeviceInfoExt deviceInfo) {
        // Custom and live stations cannot be seeked
        if ( !deviceInfo.isJalsaLinCustom() && !deviceInfo.isJalsaLinLive() ) {
            timeBox.setVisibility(View.VISIBLE);
            timeSeekBar.setEnabled(true);
            timeSeekBar.setThumb(WAApplication.sResources.getDrawable(R.drawable.selector_plyctrl_seektime_seekbar_thum));
        } else {
            timeBox.setVisibility(View.VISIBLE);
            timeSeekBar.setEnabled(false);
            timeSeekBar.setThumb(null);
        }

        TouchUtils.enlargeSeekBarTouchArea(timeSeekBar);
        TouchUtils.enlargeViewTouchArea(collapseButton);
    }

    /**
     * Returns early if the device info or any of the three views is missing. The seek bar's max is
     * the total in whatever unit getDlnaTotalTime uses, cast to int.
     */
    private void updateTimeUi(DeviceInfoExt deviceInfo) {
        if ( deviceInfo == null || totalTimeView == null || tickTimeView == null || timeSeekBar == null ) {
            return;
        }

        long tick = deviceInfo.getDlnaTickTime();
        long total = deviceInfo.getDlnaTotalTime();

        tickTimeView.getText().toString();
        totalTimeView.getText().toString();
        // An equal or overrun tick means no valid position. With tick 200 and total 180, both
        // become 0, so the bar's max is 0 and the tick shows zero time.
        if ( tick == total ) {
            tick = 0;
            total = 0;
        }

        if ( tick > total ) {
            tick = 0;
            total = 0;
        }

        totalTimeView.setText(DlnaPlayerStatus.getTimeTotal(total));
        timeSeekBar.setMax((int) total);

        // A live station has no end, so the total is hidden and the tick text reads "Live".
        // Without coreJ the total is shown again for other stations; under coreJ the remaining
        // time replaces it.
        if ( deviceInfo.isJalsaLinLive() ) {
            totalTimeView.setVisibility(View.INVISIBLE);

            tickTimeView.setText("Live");
        } else {
            if ( !FeatureFlags.coreJ ) {
                totalTimeView.setVisibility(View.VISIBLE);
            }
            tickTimeView.setText(DlnaPlayerStatus.getTimeTick(tick));
        }

        if ( FeatureFlags.coreJ ) {
            updateRemainingTime(tick);
        }

        // Skipped while the user drags the bar or tickHandler is counting. delta is the bar minus
        // the device. A bar at 101 with tick 100 (delta 1) stays put, so it does not jitter
        // backwards by a second. A bar at 100 with tick 101 (delta -1), or at 110 with tick 100
        // (delta 10), is moved to 100 or 101.
        if (progressSyncEnabled) {
            int delta = (int) (timeSeekBar.getProgress() - tick);
            if (delta <= 0 || delta > 2) {
                timeSeekBar.setProgress((int) tick);
            }
        }
    }

    /**
     * total is read again from getDeviceInfoExt, not from the value updateTimeUi may have zeroed.
     * With tick 30 and total 180, the view shows "-" followed by getTimeTick(150). A total of 0
     * gives "00:00".
     */
    private void updateRemainingTime(long tick) {
        if ( getDeviceInfoExt() == null ) {
            return;
        }

        long total = getDeviceInfoExt().getDlnaTotalTime();
        if ( remainingTimeView == null ) {
            return;
        }

        if ( total == 0 ) {
            remainingTimeView.setText("00:00");
        } else {
            remainingTimeView.setText("-" + DlnaPlayerStatus.getTimeTick(total - tick));
        }
    }

    /**
     * When title, artist and album are all empty, the art and the background are reset. Otherwise
     * the art at albumArtURI is loaded, and loadAlbumArt skips a URI it is already showing.
     * albumInfo must be non-null.
     */
    private void updateAlbumArt(DeviceInfoExt deviceInfo) {
        if ( TextUtils.isEmpty(deviceInfo.albumInfo.title)
                && TextUtils.isEmpty(deviceInfo.albumInfo.artist)
                && TextUtils.isEmpty(deviceInfo.albumInfo.album) ) {
            clearAlbumArt();
            setBackgroundBitmap(null);
        } else {
            loadAlbumArt(deviceInfo.albumInfo.albumArtURI);
        }
    }

    /**
     * Live stations use the niheartradio next icon and all other content the standard one. Under
     * coreA each has a muzo2 variant.
     */
    private void updateNextIcon(DeviceInfoExt deviceInfo) {
        if ( deviceInfo.isJalsaLinLive() ) {
            if (FeatureFlags.coreA) {
                setNextIcon(R.drawable.select_icon_playctrl_niheartradio_next_muzo2);
            } else {
                setNextIcon(R.drawable.select_icon_playctrl_niheartradio_next);
            }
        } else {
            if (FeatureFlags.coreA) {
                setNextIcon(R.drawable.select_icon_playtrl_cvtnext_muzo2);
            } else {
                setNextIcon(R.drawable.select_icon_playtrl_cvtnext);
            }
        }
    }

    /**
     * Same guards as setIconDrawable, without any tint.
     */
    private void setSourceIcon(int res) {
        if ( res <= 0 ) {
            return;
        }

        if ( sourceImage == null ) {
            return;
        }

        Drawable drawable = resources.getDrawable(res);
        if ( drawable == null ) {
            return;
        }

        drawable = ThemeUtils.mutateDrawable(drawable);
        if ( drawable == null ) {
            return;
        }

        sourceImage.setImageDrawable(drawable);
    }

    /**
     * Used by tickHandler. It shows "Live" for live stations, "00:00" for zero, and otherwise the
     * formatted tick.
     */
    private void updateTickText(long tick) {
        if ( tickTimeView == null ) {
            return;
        }

        if ( getDeviceInfoExt() != null && getDeviceInfoExt().isJalsaLinLive() ) {
            tickTimeView.setText("Live");
        } else {
            if ( tick == 0 ) {
                tickTimeView.setText("00:00");
            } else {
                tickTimeView.setText(DlnaPlayerStatus.getTimeTick(tick));
            }
        }
    }

    /**
     * stationType is matched in the order LIVE, CUSTOM, PODCAST by upper-case contains, and the
     * first match wins. A type matching none of them sends no request, so no callback runs and the
     * favorite button stays disabled from the click. stationType must be non-null. The callback is
     * created once and reused.
     */
    private void addFavorite(JalsaLinAlbumInfo stationInfo) {
        if ( addCallback == null ) {
            addCallback = new AddFavoriteCallback();
        }

        if ( stationInfo.stationType.toUpperCase().contains("LIVE") ) {
            JalsaLinRequestAction.addLiveFavorite(stationInfo.featuredStationId, addCallback);
        } else if ( stationInfo.stationType.toUpperCase().contains("CUSTOM") ) {
             JalsaLinRequestAction.addFavorite("CR", stationInfo.featuredStationId, addCallback);
        } else if ( stationInfo.stationType.toUpperCase().contains("PODCAST") ) {
            JalsaLinRequestAction.addFavorite("CT", stationInfo.featuredStationId, addCallback);
        }
    }



    /**
     * Updates the audio source icon.
     * @param deviceInfo
     */
    private void updateSourceIcon(DeviceInfoExt  deviceInfo) {
        if(sourceImage == null || deviceInfo == null)
            return;
        if (deviceInfo.isNewJalsaLin()){
            String album = deviceInfo.albumInfo.album;
            deviceInfo.isJalsaLinCustom();
        }

        // The icon depends only on the track source; see getSourceIconRes.
        int resId = getSourceIconRes(deviceInfo);
        setSourceIcon(resId);
    }


    /**
     * from is used only in the log. It needs an attached activity and device info, and returns
     * quietly without them.
     */
    private void updateUiAll(String from) {
        if (getActivity() == null) {
            return;
        }

        final DeviceInfoExt deviceInfo = getDeviceInfoExt();

        if (deviceInfo == null) {
            return;
        }

        // Stations that are not new jalsaLin are handed to the generic play controller when
        // legacyCardUi is on, and this view is not refreshed.
        if (!deviceInfo.isNewJalsaLin() && FeatureFlags.legacyCardUi) {
            Logger.e("BasePlayView", BasePlayView.className + " updateUIAll is not NewJalsaLin  " + from);
            FragMenuContentCT.showPlayController(getActivity(), deviceInfo);
            return;
        }

        // Order matters here. updateControlsEnabled enables the time bar, and the later
        // updateSeekBarEnabled disables it again for custom and live stations.
        // updateControlsEnabled also disables favorites, and refreshUserFavorite then re-enables
        // the button through postFavoriteState.
        updateHeaderTitle();
        // update seekbar title / album icon / text
        updateInfoText(deviceInfo, "onResume");
        updateTimeUi(deviceInfo);

        updateVolumeUi(deviceInfo);
        updateControlsEnabled(deviceInfo);
        updateSourceIcon(deviceInfo);

        updatePlayButton(deviceInfo);
        updateAlbumArt(deviceInfo);
        updatePlayModeIcon(deviceInfo);

        refreshUserFavorite(deviceInfo);

        updateSeekBarEnabled(deviceInfo);

        // Volume controls are refreshed here only when a current device exists and
        // autoRefreshOnEvent is set. onEventMessage applies the same rule.
        if ( WAApplication.sInstance.currentDevice != null ) {
            if (FeatureFlags.autoRefreshOnEvent) {
                updateVolumeControls(volumeSeekBar, volumeButton);
            }
        }

        updateMoreButton();
    }

    /**
     * Only new jalsaLin content has favorites. This path refreshes the state and never toggles it.
     */
    private void refreshUserFavorite(DeviceInfoExt deviceInfo) {
        if ( deviceInfo == null )
            return;

        if ( deviceInfo.isNewJalsaLin() ) {
            checkFavoriteAndRefresh(false);
        }
    }

    /**
     * One listener serves every button and tells them apart by identity. It needs an attached
     * activity and a current device item. deviceInfo is that item's devInfoExt, which the branches
     * assume is non-null.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() == null) {
                return;
            }

            final DeviceItem item = getCurrentDeviceItem();
            if (item == null) {
                return;
            }

            if ( view == null ) {
                return;
            }

            final DeviceInfoExt deviceInfo = item.devInfoExt;
            if (view == previousButton) {
                // mPreviousDelayedTimer limits how often previous can fire. A press inside its
                // window is dropped, and an accepted press restarts the window. A track source of
                // exactly "jalsaLin" sends nothing, and getDlnaTrackSource must be non-null here.
                if (!item.devInfoExt.mPreviousDelayedTimer.isValidate()) {
                    return;
                }
                item.devInfoExt.mPreviousDelayedTimer.updateStartTime();

                DeviceService deviceService;
                // previous
                if(!deviceInfo.getDlnaTrackSource().equals("jalsaLin")){
                    deviceService = WAApplication.sInstance.getActiveServiceProvider();
                    if (deviceService == null) {
                        return;
                    }
                    deviceService.previous();
                }
            } else if (view == nextButton ) {

                deviceInfo.getDlnaTrackSource();
                // The cast assumes isNewJalsaLin implies JalsaLinAlbumInfo. Custom stations ask
                // for a skip allowance first. Live stations browse CurrentQueue and then skip
                // whether the browse succeeds or fails. Every other case skips at once.
                if ( deviceInfo.isNewJalsaLin() ) {
                    JalsaLinAlbumInfo albumInfo = (JalsaLinAlbumInfo) deviceInfo.albumInfo;
                    if ( deviceInfo.isJalsaLinCustom() ) {
                        // song_id is turned into a string by concatenation. The remaining-skip
                        // counts decide the result: a daily count at or below 0 shows the
                        // daily-limit toast, else an hourly count at or below 0 shows the
                        // station-limit toast, else next is sent. A response of another type does
                        // nothing. A failed request still sends next.
                        JalsaLinRequestAction.requestSkip(albumInfo.featuredStationId, "" + deviceInfo.albumInfo.song_id, "182", new JalsaLinRequestAction.JalsaLinNetResponse() {
                            @Override
                            public void onSuccess(Object responseObject) {
                                if (responseObject instanceof NIHeartRadioStreamUrlItem) {
                                    NIHeartRadioStreamUrlItem streamUrlItem = (NIHeartRadioStreamUrlItem) responseObject;

                                    if ( streamUrlItem.daySkipsRemaining <= 0 ) {
                                        final String msg = ThemeUtils.getLocalizedText("jalsalin_Sorry__you_ve_reached_your_daily_skip_limit__Want_to_know_more__Visit_help_jalsalin_com_");
                                        WAApplication.sInstance.showToastWithDuration(getActivity(), true, msg, Gravity.CENTER);
                                    } else {
                                        if ( streamUrlItem.hourSkipsRemaining <= 0 ) {
                                            final String msg = ThemeUtils.getLocalizedText("jalsalin_Sorry__you_ve_reached_your_skip_limit_for_this_station__Want_to_know_more__Visit_help_jalsalin_co");
                                            WAApplication.sInstance.showToastWithDuration(getActivity(), true, msg, Gravity.CENTER);
                                        } else {
                                            DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                                            if (deviceService == null) {
                                                return;
                                            }
                                            deviceService.next();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                                if ( service == null ) {
                                    return;
                                }

                                service.next();
                            }
                        });
                    } else if ( deviceInfo.isJalsaLinLive() ) {
                        // The queue browse goes to the current device provider, while next is
                        // always sent through the active service provider.
                        DeviceService service = WAApplication.sInstance.getCurrentDeviceProvider();
                        if ( service != null ) {
                            service.browseQueue("CurrentQueue", new ResultCallback() {
                                @Override
                                public void onSuccess(Map root)
                                {

                                    DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                                    if (deviceService == null) {
                                        return;
                                    }
                                    deviceService.next();

                                }
                                @Override
                                public void onFailure(Throwable error)
                                {
                                    DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                                    if (deviceService == null) {
                                        return;
                                    }
                                    deviceService.next();

                                }
                            });
                        }
                    } else {
                        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                        if (deviceService == null) {
                            return;
                        }
                        deviceService.next();
                    }
                } else {
                    DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                    if (deviceService == null) {
                        return;
                    }
                    deviceService.next();
                }
            } else if (view == moreButton) {
                // Under coreA the more button has no volume-box role.
                if ( FeatureFlags.coreA ) {
                    return;
                }
                toggleVolumeBox();
            } else if(view == volumeButton){
                 toggleMute();
            } else if ( view == contentLayout ) {
                hideVolumeBox();
            } else if (view == playButton) {
                // The play/pause timer is restarted first. currState begins as "PLAYING", which
                // the play path keeps and the pause path overwrites with "PAUSED_PLAYBACK".
                item.devInfoExt.mPausePlayDelayedTimer.updateStartTime();

                // play / pause
                DeviceService deviceService;
                String currState = "PLAYING";
                if ( "PLAYING".equals(deviceInfo.getDlnaPlayStatus()) ) {
                    deviceService = WAApplication.sInstance.getActiveServiceProvider();
                    if (deviceService == null) {
                        return;
                    }

                    deviceService.pause();
                    currState = "PAUSED_PLAYBACK";
                } else {
                    // New jalsaLin non-live content is not started while the explicit-content
                    // setting is 0. A dialog offers the options page instead.
                    if (deviceInfo.isNewJalsaLin() && !deviceInfo.isJalsaLinLive() &&
                       (JalsaLinStore.getExplicitSetting()==0)) {
                        Logger.e("MUZO-UI", "IHEART_NEW 播放时判断Explicit Content的设置");
                        showExplicitContentDialog(ThemeUtils.getLocalizedText("jalsalin_Explicit_Content_Restricted"),
                                ThemeUtils.getLocalizedText("jalsalin_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_"),
                                ThemeUtils.getLocalizedText("playview_Cancel"),
                                ThemeUtils.getLocalizedText("jalsalin_Options"));
                        return;
                    }

                    // Reached only when the status is not PLAYING and the explicit check passed.
                    deviceService = WAApplication.sInstance.getActiveServiceProvider();
                    if (null == deviceService) {
                        return;
                    }
                    deviceService.play();
                }
                // The new state is stored before the device confirms it. lastPlayClickTime is
                // zeroed so the next updatePlayButton call passes its two-second check (now minus
                // 0 exceeds 2000) and stamps the current time. Status refreshes for the next 2000
                // ms are then ignored, and the delayed runnable clears the flag and repaints from
                // whatever state the device has reported.
                deviceInfo.setDlnaPlayStatusByLocal(currState);
                lastPlayClickTime = 0;

                playClickPending = true;
                updatePlayButton(deviceInfo);

                // Second delay
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playClickPending = false;
                        updatePlayButton(deviceInfo);
                    }
                }, 2000);
            } else if (view == backButton) {
                if ( getActivity() instanceof MusicContentPagersActivity ) {
                    ((MusicContentPagersActivity)(getActivity())).onLeftTabSelected(true);
                }

            } else if(view == songListButton) {
                // Clicks less than 1000 ms after the previous accepted one are dropped, so a
                // double tap opens CurrPlayListActivity once.
                long time = System.currentTimeMillis();
                if (time - lastNavClickTime > 1000) {
                    lastNavClickTime = time;
                    Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }
            }else if (view == favoriteButton) {
                // Nothing happens when both the title and the track URI are empty. The button is
                // disabled until postFavoriteState or the dialog's cancel enables it again, which
                // blocks a second toggle while one is in flight.
                final String trackURL = deviceInfo.getDlnaTrackURI();
                if ( TextUtils.isEmpty(deviceInfo.albumInfo.title)
                         && TextUtils.isEmpty(trackURL) ) {
                    return;
                }
                String trackSource = deviceInfo.getDlnaTrackSource();
                if(MediaSourceClassifier.isJalsaLin(trackSource)) {
                    Logger.e("MUZO-UI", "IHEART_NEW iheartradio收藏....");
                    favoriteButton.setEnabled(false);
                    checkFavoriteAndRefresh(true);
                }
            } else if (view == collapseButton) {
                // Under coreA the play view is its own activity and is closed. Otherwise the
                // sliding panel is collapsed.
                if ( FeatureFlags.coreA ) {
                    if ( getActivity() != null ) {
                        getActivity().finish();
                    }
                } else {
                    FragMenuContentCT.setPanelExpanded(getActivity(), false);
                }
            } else if (view == titleView) {
                if ( isCollapsedMode() ) {
                    PlayOnAnotherDevicePopup.show(JalsaLinPlayViewFragment.this);
                    return;
                }

                // With headerEnabled and a switchable output, the title opens FragGlobalActivity
                // at page type 1 with a slide-in animation. Otherwise it returns to the device
                // list when hosted by MusicContentPagersActivity.
                if ( FeatureFlags.headerEnabled && hasSwitchableOutput() ) {
                    if ( getActivity() == null ) {
                        return;
                    }

                    Intent intent = new Intent(getActivity(), FragGlobalActivity.class);
                    intent.putExtra(FragGlobalActivity.EXTRA_PAGE_TYPE, 1);
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, 0);
                } else {
                    if ( getActivity() instanceof MusicContentPagersActivity ) {
                        ((MusicContentPagersActivity)(getActivity())).returnToDeviceList(true);
                    }
                }
            }else if (view == operateMoreButton) {
                // popupWindow is created in onCreate and set to null in onDestroy.
                popupWindow.show(getActivity(), rootView);
            } else if ( view == audioModeView ) {
                AudioOutputDialog.show(requireContext());
            }
        }
    };

    /**
     * The event's content is not read. Audio output state is always re-read through
     * refreshAudioOutputMode.
     */
    private void handleAudioOutput(final AudioOutputEvent event) {
        refreshAudioOutputMode();
    }

    private void setAudioOutputTitle(AudioOutputModeAsActive mode) {
        audioModeView.setText(mode.title());
    }

    /**
     * Off while the time bar is dragged or tickHandler is counting. While off, updateTimeUi leaves
     * the bar's progress alone.
     */
    private void setProgressSyncEnabled(boolean enabled) {
        this.progressSyncEnabled = enabled;
    }

    /**
     * Together, lastPlayClickTime and playClickPending form the two-second guard in
     * updatePlayButton. onResume resets both.
     */
    private long lastPlayClickTime = 0;
    private boolean playClickPending = false;

    /**
     * The decision comes from the cached favorites only. A station in the list gets a confirmation
     * dialog before deletion; any other station is added at once.
     */
    private void toggleFavorite() {
        final DeviceInfoExt deviceInfo = getDeviceInfoExt();
        if ( deviceInfo == null ) {
            return;
        }

        AlbumInfo obj = deviceInfo.albumInfo;
        if ( !(obj instanceof  JalsaLinAlbumInfo) ) {
            return;
        }

        final JalsaLinAlbumInfo stationInfo = (JalsaLinAlbumInfo)obj;

        List<FavoriteItem> favoriteList = JalsaLinRequestAction.getCachedFavorites(deviceInfo.getDeviceUUID());
        boolean inList = isStationInList(stationInfo.featuredStationId, favoriteList);

        if (inList) {
            showDeleteFavoriteDialog(stationInfo);
        }else{
            // add
            addFavorite(stationInfo);
        }
    }

    /**
     * Created on first use and reused for every later add or delete request.
     */
    AddFavoriteCallback addCallback     = null;
    DeleteFavoriteCallback deleteCallback = null;

    /**
     * Both outcomes re-fetch favorites from the server (checkList false), so the button is
     * repainted from the server's list rather than the guessed result. Only success broadcasts
     * "jalsaLin Favorite changed", and only while an activity is attached.
     */
    class AddFavoriteCallback extends NoOpCallback {
        @Override
        public void onSuccess(Object o) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_Station_added_to_your_Favorite_Stations"));

            refreshFavoriteState(false, true);
            if ( getActivity() != null ) {
                getActivity().sendBroadcast(new Intent("jalsaLin Favorite changed"));
            }
        }

        @Override
        public void onError(Exception error) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_Add_fail"));

            refreshFavoriteState(false, true);
        }
    }

    /**
     * Mirrors AddFavoriteCallback for deletions, with its own success and failure texts.
     */
    class DeleteFavoriteCallback extends NoOpCallback {
        @Override
        public void onSuccess(Object o) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_Station_deleted_from_your_Favorite_Stations"));

            refreshFavoriteState(false, true);
            if ( getActivity() != null ) {
                getActivity().sendBroadcast(new Intent("jalsaLin Favorite changed"));
            }
        }

        @Override
        public void onError(Exception error) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_Delete_fail"));

            refreshFavoriteState(false, true);
        }
    }

    /**
     * Maps stationType in the order LIVE, CUSTOM, PODCAST to the codes the delete request expects.
     * A type matching none of them leaves type blank, and no request is sent.
     */
    private void deleteFavorite(final JalsaLinAlbumInfo stationInfo) {

        String type = "";

        if ( stationInfo.stationType.toUpperCase().contains("LIVE") ) {
            type = "LR";
        } else if ( stationInfo.stationType.toUpperCase().contains("CUSTOM") ) {
            type = "CR";
        } else if ( stationInfo.stationType.toUpperCase().contains("PODCAST") ) {
            type = "CT";
        }

        if  ( StringUtils2.isBlank(type) ) {
            return;
        }

        if ( deleteCallback == null ) {
            deleteCallback = new DeleteFavoriteCallback();
        }

        JalsaLinRequestAction.deleteFavorite(type, stationInfo.featuredStationId, deleteCallback);
    }

    /**
     * The dialog is shown before its texts and buttons are set. No re-enables the favorite button.
     * Yes checks the cache again before deleting, so a station removed elsewhere in the meantime
     * is not deleted twice. getDeviceInfoExt must be non-null at that point.
     */
    private void showDeleteFavoriteDialog(final JalsaLinAlbumInfo stationInfo) {
        final MessageDialog dialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        dialog.show();
        dialog.setTitle("");
        dialog.setMessage(ThemeUtils.getLocalizedText("playview_Are_you_sure_you_want_to_delete_this_preset_"));
        dialog.setCancelText(ThemeUtils.getLocalizedText("playview_No"));
        dialog.setOptionText(ThemeUtils.getLocalizedText("playview_Yes"));
        dialog.setTwoButtonMode(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                favoriteButton.setEnabled(true);
            }

            @Override
            public void onOption() {
                if ( isStationInList(stationInfo.featuredStationId,
                        JalsaLinRequestAction.getCachedFavorites(getDeviceInfoExt().getDeviceUUID())) ) {
                    deleteFavorite(stationInfo);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Time of the last accepted song-list click, used for the 1000 ms debounce.
     */
    long lastNavClickTime = 0;

    /**
     * Under coreA this does nothing, because the volume box is not toggled there. Otherwise the
     * pending auto-hide is cancelled so it cannot fire after a manual hide.
     */
    private void hideVolumeBox() {
        if (FeatureFlags.coreA) {
            return;
        }

        uiHandler.removeCallbacks(hideVolumeRunnable);
        volumeBox.setVisibility(View.GONE);
        setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
    }

    /**
     * A visible box is hidden. A GONE box is shown and set to hide itself after 5000 ms. An
     * INVISIBLE box is left as it is. Any earlier auto-hide is cancelled first so only one timer
     * is ever pending.
     */
    private void toggleVolumeBox() {
        uiHandler.removeCallbacks(hideVolumeRunnable);

        if (volumeBox.getVisibility() == View.VISIBLE) {
            volumeBox.setVisibility(View.GONE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
        } else if (volumeBox.getVisibility() == View.GONE) {
            volumeBox.setVisibility(View.VISIBLE);
            setMoreIcon(R.drawable.audioplay_playhome_016_highlighted_an);

            uiHandler.postDelayed(hideVolumeRunnable, 5000);
        }
    }

    /**
     * The 5-second auto-hide. It restores the more button's idle icon along with hiding the box.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumeBox.setVisibility(View.GONE);
            setMoreIcon(R.drawable.select_icon_playtrl_cvtmore_vol);
        }
    };

    /**
     * Asks the parent not to intercept this gesture, so a scrolling container does not take drags
     * inside the volume box. Returning false lets the box and its children still handle the
     * events.
     */
    View.OnTouchListener touchInterceptListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };


    /**
     * A mute value of "1" looks up icon_mute_channel_vol2 by name. A lookup result of -1 falls
     * back to the ordinary volume icon, so a theme without the mute image shows no change.
     */
    private void updateMuteIcon() {
        if ( getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute()) ) {
            int resId = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (resId == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            } else {
                setVolumeIcon(resId);
            }
        }else{
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Works only when muteAllowed is set. A stored "1" gives isMute false and writes "0"; any
     * other value sends mute and writes "1". The local value is written even when there is no
     * provider.
     */
    private void toggleMute() {
        final DeviceItem item = getCurrentDeviceItem();
        if (item == null) {
            return;
        }

        DeviceInfoExt deviceInfo = item.devInfoExt;
        if ( FeatureFlags.muteAllowed ) {
            String mute = deviceInfo.getDlnaDesireMute();
            boolean isMute = !"1".equals(mute);

            DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
            if (deviceService != null) {
                deviceService.setMute(isMute);
            }
            deviceInfo.setDlnaDesireMute(isMute ? "1" : "0");
        }
    }

    /**
     * The background is updated on the calling thread. The image is set through uiHandler, because
     * Glide callbacks may arrive elsewhere. A null bitmap shows the default album image.
     */
    private void setAlbumBitmap(final Bitmap bitmap, final ImageView iv) {
        if ( (iv == null) || (getActivity() == null) ) {
            return;
        }

        setBackgroundBitmap(bitmap);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    ImageLoader.setDefaultImage(iv, getActivity(), R.drawable.global_album_default);
                } else {
                    iv.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * BlurBitmapThread calls this from a worker thread, so the view change is posted. A null
     * bitmap shows the default background. setAlbumArt is then called with the same bitmap.
     */
    private void setBlurredBackground(final Bitmap bitmap) {
        if (getActivity() == null) {
            return;
        }

        if ((uiHandler == null) || shadowImage == null) {
            return;
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    ImageLoader.setDefaultImage(shadowImage, getActivity(), R.drawable.icon_playtrl_i_bg);
                } else {
                    shadowImage.setImageBitmap(bitmap);
                }
            }
        });

        setAlbumArt(bitmap);

    }

    /**
     * defaultImageName holds the URI of the newest request, and a repeat of a non-null URI is
     * skipped. Each callback applies its bitmap only if its own URI is still the newest, so a slow
     * earlier load cannot overwrite later art. initialized is cleared so clearAlbumArt can run
     * again after this load.
     */
    private void loadAlbumArt(final String newImageName) {
        if ( newImageName != null && newImageName.equals(defaultImageName)) {
            return;
        }

        initialized = false;
        defaultImageName = newImageName;

        // The image is loaded as a square bitmap of the width_300 dimension, with rounded corners
        // of radius 10. The default album image serves as both placeholder and error image.
        int size = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_300);

        final ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
        final ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setPlaceHolderResId(R.drawable.global_album_default)
                .setErrorResId(R.drawable.global_album_default)
                .setSize(overrideSize)
                .setRoundedCorners(true)
                .setRadius(10)
                .build();

        // Use destination view as reference
        final ImageView target = albumArtView;

        // getActivity() must be non-null here. onError compares with TextUtils.equals, which
        // allows a null name. onSuccess calls equals on newImageName, so it expects a non-null
        // URI. After a successful load, coreJ with native blur builds a palette background, and
        // every other case blurs on a worker thread.
        GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), newImageName, imageLoadConfig, new BitmapLoadingListener() {
            @Override
            public void onError() {
                final String imageName = newImageName;
                if (TextUtils.equals(imageName, defaultImageName)) {
                    setAlbumBitmap(null, target);
                    if ( !FeatureFlags.nativeBlurSupported )
                        setBlurredBackground(null);
                }
            }

            @Override
            public void onSuccess(Bitmap loadedImage) {
                final String imageName = newImageName;
                if (imageName.equals(defaultImageName)) {
                    setAlbumBitmap(loadedImage, target);
                    if (FeatureFlags.coreJ && FeatureFlags.nativeBlurSupported)
                        extractPalette(loadedImage);
                    else
                        new BlurBitmapThread(loadedImage).start();
                }
            }
        });
    }

    /**
     * For a group master, each slave's volume is set locally first and its command is posted to
     * uiHandler, then the master's own volume is set. A device that is not a master changes volume
     * only when the app is not offline. pendSlave must be non-null.
     */
    private void setDeviceVolume(final int volume) {
        final DeviceItem item = getCurrentDeviceItem();
        if (item == null) {
            return;
        }

        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();

        DeviceInfoExt deviceInfo = item.devInfoExt;
        deviceInfo.getDlnaCurrentVolume();

        if (item.pendSlave.equals("master")) {
            for (final DeviceItem slave : SlaveListDeviceManager.getInstance().getGroupDevices(item.uuid)) {
                slave.devInfoExt.getDlnaCurrentVolume();
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceCommands.setSlaveVolume(item, slave, volume);
                    }
                });
            }

            deviceInfo.setDlnaCurrentVolumeByLocal(volume);
            if (deviceService != null) {
                deviceService.setVolume(volume);
            }
        } else if (!WAApplication.sInstance.isOffline) {
            deviceInfo.setDlnaCurrentVolumeByLocal(volume);
            if (deviceService != null) {
                deviceService.setVolume(volume);
            }
        }
    }

    /**
     * Set when a touch starts under coreA and the device has group members. It makes the other
     * callbacks return early while openVolumeGroup handles the change.
     */
    boolean hasGroupDevices = false;

    /**
     * Driven by the SeekBarController that bindSlots installs on volumeSeekBar. A null
     * DeviceProperty at touch start skips the group check and, without coreA, also keeps a pending
     * auto-hide.
     */
    ProgressCallback volumeChangeListener = new ProgressCallback() {
        @Override
        public void onStartTouch() {
            final DeviceProperty deviceProperty = getDeviceProperty();
            if ( deviceProperty == null ) {
                return;
            }

            if ( FeatureFlags.coreA ) {
                hasGroupDevices = false;

                List<DeviceItem> devices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(deviceProperty.uuid);
                if ( devices != null && devices.size() > 0 ) {
                    hasGroupDevices = true;

                    openVolumeGroup();
                }
            } else {
                uiHandler.removeCallbacks(hideVolumeRunnable);
            }

        }

        // Sets mVolumeDelayedTimer's refresh flag to false and restarts its window, then
        // broadcasts a drag-UI refresh. Without coreA it restarts the 5-second auto-hide that
        // onStartTouch cancelled.
        @Override
        public void onStopTouch() {
            if ( FeatureFlags.coreA && hasGroupDevices ) {
                return;
            }

            final DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();

            }

            WAApplication.sInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));

            if ( !FeatureFlags.coreA ) {
                uiHandler.postDelayed(hideVolumeRunnable, 5000);
            }
        }

        // Keeps mVolumeDelayedTimer's refresh flag on and its window restarted for every step of
        // the drag.
        @Override
        public void onProgressChanged() {
            if ( FeatureFlags.coreA && hasGroupDevices ) {
                return;
            }

            final DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();

            }
        }

        // Only the committed value reaches the device, through setDeviceVolume, including its
        // group and offline rules.
        @Override
        public void onProgressCommitted(int progress) {
            if ( FeatureFlags.coreA && hasGroupDevices ) {
                return;
            }

            setDeviceVolume(progress);
        }
    };

    private boolean progressSyncEnabled = true;
    /**
     * While the thumb is held, progressSyncEnabled is false, so updateTimeUi does not move it. On
     * release the new position is sent and sync is turned back on.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long tick = timeSeekBar.getProgress();
            Logger.e("MUZO-UI", "JalsaLinPlayViewFragment update onStopTrackingTouch: " + tick);
            try {
                DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
                if (deviceService != null) {
                    // Dropping the thumb at the end counts as a skip. With max 240 and the thumb
                    // at 240, next is sent rather than a seek. At 0 with max 0, a seek to 0 is
                    // sent instead.
                    if (tick == timeSeekBar.getMax() && tick != 0) {
                        deviceService.next();
                    } else {
                        deviceService.seek((int) tick);
                    }
                    deviceService.queryPositionInfo();
                    deviceService.queryTransportInfo();
                }
            } catch (Exception e) {

            } finally {
                // Runs even if a device call throws. It shows the dropped position, turns sync
                // back on and stores the tick locally, so the UI holds the user's choice until the
                // device reports again.
                tickTimeView.setText(DlnaPlayerStatus.getTimeTick(tick));
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

                setProgressSyncEnabled(true);

                if (deviceInfoExt != null) {
                    deviceInfoExt.setDlnaTickTimeByLocal(tick);
                    // 重新设置自动刷新的延时
                    deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Sync is turned off before querying, so a reply arriving mid-drag cannot move the
            // thumb. Both progress timers get their refresh flags set only when a provider exists.
            setProgressSyncEnabled(false);
            DeviceService deviceService = WAApplication.sInstance.getCurrentDeviceProvider();
            if (deviceService != null) {
                deviceService.queryPositionInfo();
                deviceService.queryTransportInfo();
                // 开始touch之后，停止刷新
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (deviceInfoExt != null) {
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

        }
    };

    // <Timer for update the playing time>
    long sysTime = 0;

    /**
     * updateMessageId tags the one-second ticks that tickHandler handles.
     */
    private final int updateMessageId = 1;
    private final int secondMessageId = 2;
    int tickCount = 0;
    /**
     * Each message carries the last shown tick in the Bundle under "key". The handler shows that
     * tick plus one and stores it both locally and as an automatic update. A status other than
     * PLAYING stops the chain. While tickCount is below 5, the next second is scheduled with the
     * same Bundle, so a message carrying 30 shows 31 and then schedules 32. tickCount is only
     * incremented here, and once it reaches 5 each message advances once and turns sync back on.
     */
    Handler tickHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == updateMessageId) {
                Bundle data = (Bundle) msg.obj;
                int tick = data.getInt("key", 0);
                Logger.d("JalsaLinPlayViewFragment update local time: " + tick);
                tick += 1;

                if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) {
                    return;
                }

                timeSeekBar.setProgress(tick);
                getDeviceInfoExt().setDlnaTickTimeByLocal(tick);
                getDeviceInfoExt().setDlnaTickTimeByAuto(tick);

                updateTickText(tick);

                tickCount++;
                if (tickCount < 5) {
                    Message mesg = new Message();
                    data.putInt("key", tick);
                    mesg.obj = data;
                    mesg.what = updateMessageId;
                    sendMessageDelayed(mesg, 1000);
                }
                else {
                    Logger.e("MUZO-UI", "JalsaLinPlayViewFragment update onStopTrackingTouch refresh UI.");
                    setProgressSyncEnabled(true);
                }
            }
        }
    };
    // </Timer for update the playing time>

    PlayMoreDialog  popupWindow;


    /**
     * Ignores everything while the panel is moving. Volume-bar hide, volume-info and mute actions
     * are handled without device info. Tick time and volume get their narrow updates, and every
     * other registered action gets a full refresh. Action strings must match the filter in
     * onResume exactly, including trailing spaces.
     */
    BroadcastReceiver uiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ( FragMenuContentCT.panelTransitioning ) {
                return;
            }

            if ( action.equals("play controller volume bar hide") ) {
                hideVolumeBox();
                return;
            }

            if ( action.equals("volume button open and update infos") ) {
                return;
            }

            if ( action.equals("mute update ") ) {
                updateMuteIcon();
                return;
            }

            final DeviceInfoExt devInfo = getDeviceInfoExt();
            if (devInfo == null) {
                return;
            }

            if ( action.equals("tick time update ") ) {
                updateTimeUi(devInfo);
            } else if ( action.equals("volume update ") ) {
                updateVolumeUi(devInfo);
            } else {
                Logger.e("MUZO-UI", "JalsaLinPlayViewFragment BroadcastReceiver updateUIAll");
                updateUiAll("BroadcastReceiver");
            }
        }
    };

    boolean receiverRegistered = false;

    /**
     * The layout depends on coreA and coreJ, and tablets get their own coreJ layout. An existing
     * rootView is reused and removed from its old parent, because a view with a parent cannot be
     * returned and attached again. initView, bindSlots and initUtils run on every call, so
     * listeners are attached again each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            int res = R.layout.frag_jalsalin_play_view;
            if ( FeatureFlags.coreA ) {
                res = R.layout.frag_jalsalin_play_view_muzo2;

                if ( FeatureFlags.coreJ ) {
                    res = TabletUtils.isTablet() ?
                            R.layout.frag_jalsalin_play_view_muzo2_new_tablet :
                            R.layout.frag_jalsalin_play_view_muzo2_new;
                }
            }
            rootView = inflater.inflate(res, null);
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

    /**
     * The observer and EventBus registrations are undone in onDestroy. resources must be set here,
     * before onCreateView, because initView and updateTheme load drawables through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.getInstance().addObserver(this);

        resources = MediaInfoHolder.resources;
        popupWindow = new PlayMoreDialog(getActivity());
        EventBus.getDefault().register(this);
    }

    /**
     * The initialized flag makes this run once after each load; loadAlbumArt clears it. Resetting
     * defaultImageName means a later request for the previous URI is not skipped as a repeat.
     */
    private void clearAlbumArt() {
        if ( initialized ) {
            return;
        }

        initialized = true;
        defaultImageName = "";

        final ImageView target = albumArtView;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if ( target != null ) {
                    target.setImageResource(R.drawable.global_album_default);
                }

                ImageLoader.setDefaultImage(shadowImage, getActivity(), R.drawable.icon_playtrl_i_bg);
            }
        });

        setAlbumArt(null);
    }

    /**
     * The onCancel handler replaces the vplayctrl container with NFragExplicitContent and shows
     * the page via showCenterPage(false). The onOption handler only dismisses the dialog.
     */
    private void showExplicitContentDialog(String title, String msg, String leftText, String rightText) {
        DialogHelper.showDialog(getActivity(), title, msg, leftText, rightText, new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                FragmentUtils.replaceFragmentInActivity(getActivity(),
                        new NFragExplicitContent(),
                        R.id.vplayctrl, true, true);

                if ( getActivity() instanceof MusicContentPagersActivity ) {
                    ((MusicContentPagersActivity)(getActivity())).showCenterPage(false);
                }

                DialogHelper.dismiss();
            }

            @Override
            public void onOption() {
                DialogHelper.dismiss();
            }
        });
    }

    /**
     * Under coreJ, the total time is always hidden and the remaining time is hidden only for live
     * stations. The more icons are then restyled. The back, collapse and mute icons are restyled
     * for every layout, and listItemText gets black text on a themed light background.
     */
    private void updateTheme() {
        if ( FeatureFlags.coreJ ) {
            setIconDrawable(R.drawable.select_icon_playtrl_cvtlooplist_main, moreButton);

            if ( totalTimeView != null ) {
                totalTimeView.setVisibility(View.GONE);
            }

            if ( remainingTimeView != null ) {
                if ( getDeviceInfoExt() != null && getDeviceInfoExt().isJalsaLinLive() ) {
                    remainingTimeView.setVisibility(View.GONE);
                } else {
                    remainingTimeView.setVisibility(View.VISIBLE);
                }
            }

            updateMoreButton();
        }

        updateBackButton();

        updateCollapseIcon();

        updateMuteIcon();

        // gray background color on black text
        if ( listItemText != null ) {
            final Drawable drawable = ThemeUtils.getDrawableWithAlpha("bg_light_item", ThemeColors.whitePlain);
            listItemText.setBackground(drawable);
            listItemText.setTextColor(Color.BLACK);
        }
    }

    /**
     * The receiver is registered at most once per resume; onPause clears the flag. From Android 13
     * an export flag is required, so these app-defined actions use RECEIVER_NOT_EXPORTED. The
     * play-click guard is reset so a pending flag left from before the pause cannot block this
     * refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ( !receiverRegistered ) {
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
            // From Android 13 a receiver flag is required. These actions are app-defined, so the
            // receiver is registered as not exported.
            if ( SdkVersionUtils.INSTANCE.isAtLeastT() ) {
                getActivity().registerReceiver(uiReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(uiReceiver, filter);
            }

            receiverRegistered = true;
        }

        playClickPending = false;
        lastPlayClickTime = 0;

        updateUiAll("OnReume");
    }

    /**
     * Unregisters the receiver only if onResume registered it, so the calls stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        if ( receiverRegistered ) {
            getActivity().unregisterReceiver(uiReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Becoming visible schedules a full refresh after 200 ms. Any change of the hint hides the
     * volume box once views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if ( isVisibleToUser ) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i("MUZO-UI", "JalsaLinPlayViewFragment setUserVisibleHint updateUIAll");
                    updateUiAll("setUserVisibleHint");
                }
            }, 200);
        }
        if ( volumeBox != null ) {
            hideVolumeBox();
        }
    }

    /**
     * Called from AlarmContextStore on the notifier's thread, so every view change is posted to
     * uiHandler. Only AlbumMessage data is handled. Each known type maps to one narrow update,
     * cover and sleep-timer types are ignored, and any other type gets a full refresh.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (getActivity() == null) {
            return;
        }

        if (uiHandler == null) {
            return;
        }

        final DeviceInfoExt devInfo = getDeviceInfoExt();
        if (devInfo == null) {
            return;
        }

        if (data instanceof AlbumMessage) {
            final AlbumMessage dData = (AlbumMessage) data;
            MessageAlbumType type = dData.getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateInfoText(devInfo, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTimeUi(devInfo);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayButton(devInfo);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolumeUi(devInfo);
                    }
                });
            } else if( type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)){
                uiHandler.post(new Runnable(){

                    @Override
                    public void run() {
                        updateHeaderTitle();
                        if(getActivity() != null) {
                            getActivity().sendBroadcast(new Intent("ct header alias"));
                            getActivity().sendBroadcast(new Intent("bottom alias"));
                        }
                    }
                });
            } else if(type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                    || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)||type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)){
                // cover and sleep timer changes need no refresh here
            } else if ( type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED) ) {
                // The queue button shows only for a Bluetooth source.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ( currentQueueButton != null ) {
                            if ( isBluetoothSource() ) {
                                currentQueueButton.setVisibility(View.VISIBLE);
                            } else {
                                currentQueueButton.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                uiHandler.post(new Runnable() {
                    public void run() {
                        Logger.e("MUZO-UI", "JalsaLinPlayViewFragment update updateUIAll");
                        updateUiAll("update");
                    }
                });
            }
        }
    }

    /**
     * generate calls applyPaletteBackground when the palette is ready.
     */
    public void extractPalette(Bitmap bitmap) {
        PaletteBuilder.from(bitmap).generate(( palette) -> applyPaletteBackground(palette));
    }

    /**
     * Colors are tried in the order dark vibrant, vibrant, dark muted, muted, with -1 meaning none
     * found. Because -1 is also opaque white (0xFFFFFFFF), a swatch of exactly that color leads to
     * the grayLabel fallback too.
     */
    private void applyPaletteBackground(PaletteBuilder palette) {
        PaletteBuilder.PaletteSwatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
        PaletteBuilder.PaletteSwatch vibrantSwatch     = palette.getVibrantSwatch();

        PaletteBuilder.PaletteSwatch darkMutedSwatch  = palette.getDarkMutedSwatch();
        PaletteBuilder.PaletteSwatch mutedSwatch      = palette.getMutedSwatch();

        int color = -1;

        if ( darkVibrantSwatch != null ) {
            color = darkVibrantSwatch.getRgb();
        } else if ( vibrantSwatch != null ) {
            color = vibrantSwatch.getRgb();
        } else if ( darkMutedSwatch != null ) {
            color = darkMutedSwatch.getRgb();
        } else if ( mutedSwatch != null ) {
            color = mutedSwatch.getRgb();
        }

        if ( color != -1 ) {
            if ( shadowImage != null ) {
                shadowImage.setBackgroundColor(color);
            }
        } else {
            if ( shadowImage != null ) {
                shadowImage.setBackgroundColor(ThemeColors.grayLabel);
            }
        }

        if ( shadowPercentImage != null ) {
            shadowPercentImage.setImageResource(R.drawable.play_vew_shadow_percent);
        }
    }

    /**
     * Always returns false, so every caller takes its non-collapsed branch.
     */
    private boolean isCollapsedMode() {
        return false;
    }

    private void updateExtraInfo(DeviceInfoExt deviceInfo) {
    }

    // Blurs the album art in the background
    class BlurBitmapThread extends Thread {
        private Bitmap bitmap;

        BlurBitmapThread(final Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @TargetApi(17)
        public void run() {
            super.run();
            if (bitmap == null) {
                return;
            }

            if (getActivity() == null) {
                return;
            }
            Bitmap resultBitmap = BitmapBlurHelper.blur(bitmap, getActivity());
            setBlurredBackground(resultBitmap);
        }
    }

    /**
     * Although it already runs on the main thread, the work is posted as a JalsaLinPlayViewTask,
     * so it runs after the current message. Nothing happens when the layout has no audio output
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputEvent event)
    {
        if (audioModeView != null){
            uiHandler.post(new JalsaLinPlayViewTask(this, event));
        }
    }

    /**
     * Sets the output view's text from the active mode, again posted to uiHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputModeAsActive mode)
    {
        if (audioModeView != null){
            uiHandler.post( () -> setAudioOutputTitle(mode) );
        }
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered first, so no subscriber method runs during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
        popupWindow = null;
    }

    /**
     * A static entry that reaches the private handleAudioOutput from outside this class.
     */
    public static void forwardAudioOutput(JalsaLinPlayViewFragment pf, AudioOutputEvent e)
    {
        pf.handleAudioOutput(e);
    }

    /**
     * Builds a three-layer bar: background, secondary progress and a ScaleDrawable progress. With
     * scaleWidth 1 and scaleHeight -1, the progress layer grows only in width, from the left, as
     * the bar's level rises. The progress is red by default and white under coreA with coreJ.
     * Under coreA a disabled bar uses volumeGray, and both track layers use color_transwhite. The
     * old bounds are copied over so the new drawable keeps its size until the next layout.
     */
    private void initVolumeSeekBarStyle() {
        if ( volumeSeekBar == null ) {
            return;
        }

        ColorDrawable minDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable maxDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable progressDrawable = new ScaleDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, 1, -1);

        if (FeatureFlags.coreA) {
            if ( FeatureFlags.coreJ ) {
                progressDrawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
            }

            if ( !volumeSeekBar.isEnabled() ) {
                progressDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGray), Gravity.LEFT, 1, -1);
            }

            minDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            maxDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {minDrawable, maxDrawable, progressDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        Rect oldBounds = volumeSeekBar.getProgressDrawable().getBounds();

        volumeSeekBar.setProgressDrawable(layerDrawable);
        volumeSeekBar.getProgressDrawable().setBounds(oldBounds);
    }

    /**
     * Built the same way as the volume bar. The progress is white when lightScale is set or under
     * coreA with coreJ, and red otherwise. It has no disabled color.
     */
    private void initTimeSeekBarStyle() {
        if (timeSeekBar == null) {
            return;
        }

        ColorDrawable minDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable maxDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        ScaleDrawable progressDrawable = FeatureFlags.lightScale
                ? new ScaleDrawable(new ColorDrawable(resources.getColor(R.color.white)), Gravity.LEFT, 1, -1)
                : new ScaleDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, 1, -1);

        if (FeatureFlags.coreA) {
            if( FeatureFlags.coreJ ) {
                progressDrawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
            }

            minDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            maxDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {minDrawable, maxDrawable, progressDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        Rect oldBounds = timeSeekBar.getProgressDrawable().getBounds();

        timeSeekBar.setProgressDrawable(layerDrawable);
        timeSeekBar.getProgressDrawable().setBounds(oldBounds);

        TouchUtils.enlargeSeekBarTouchArea(timeSeekBar);
        TouchUtils.enlargeViewTouchArea(collapseButton);
    }

    /**
     * Requires rootView and, under topMarginEnabled, the play_view_header view. With headerEnabled
     * and a switchable output, the title becomes an icon background with wrap-content sizes, and
     * no name is set.
     */
    private void updateHeaderTitle() {
        if ( titleView == null ) {
            return;
        }

        View titleParentView = rootView.findViewById(R.id.play_view_header);

        if ( FeatureFlags.topMarginEnabled ) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleParentView.getLayoutParams();
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }

        if ( FeatureFlags.headerEnabled && hasSwitchableOutput() ) {
            titleView.setText("");
            Drawable drawable = ThemeUtils.getThemedDrawable(WAApplication.sInstance,0,"select_audioplay_playhome_005");
            if(drawable!=null){
                titleView.setBackground(drawable);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) titleParentView.getLayoutParams();
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleParentView.setLayoutParams(layoutParams2);

            return;
        } else {
            // Outside coreJ, the title is reset to a fixed 150-dimension width, and its header to
            // a 40-dimension height.
            if ( !FeatureFlags.coreJ ) {
                titleView.setBackground(null);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.width = resources.getDimensionPixelSize(R.dimen.width_150);
                titleView.setLayoutParams(layoutParams);

                if ( !FeatureFlags.coreJ ) {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) titleParentView.getLayoutParams();
                    layoutParams2.height = resources.getDimensionPixelSize(R.dimen.width_40);
                    titleParentView.setLayoutParams(layoutParams2);
                }
            }
        }

        DeviceItem info = getCurrentDeviceItem();
        if ( info == null ) {
            titleView.setText("");
            return;
        }

        // The name falls back from Name to ssidName. Both must be non-null for trim.
        String deviceName = info.Name;
        if ( deviceName.trim().length() == 0 ) {
            deviceName = info.ssidName;
            if ( deviceName.trim().length() == 0 ) {
                deviceName = "";
            }
        }

        // Under coreJ a group leader shows a group icon and a member count. A device named Kitchen
        // with two group devices reads "Kitchen  +2". The icon is given bounds because compound
        // drawables are not drawn without them.
        if ( FeatureFlags.coreJ ) {
            Drawable drawable = ThemeUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");
            String suffix = "";

            List devices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(info.uuid);
            if ( devices != null && devices.size() > 0 ) {
                drawable = ThemeUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                suffix = "  +" + devices.size();
            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setText(deviceName + suffix);
            titleView.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            titleView.setText(deviceName);
        }
    }

    /**
     * Source, favorite and song list are hidden when the track source is blank and the play medium
     * is blank, UNKNOWN or NONE. Otherwise they are shown. Under coreA the song list button is
     * hidden again in either case.
     */
    private void updateInfoText(DeviceInfoExt deviceInfo, String type) {
        if ( getActivity() == null ) {
            return;
        }

        if ( StringUtils2.isBlank(deviceInfo.getDlnaTrackSource())
                && (StringUtils2.isBlank(deviceInfo.getDlnaPlayMedium()) || deviceInfo.getDlnaPlayMedium().equals("UNKNOWN") || deviceInfo.getDlnaPlayMedium().equals("NONE"))) {
            sourceImage.setVisibility(View.INVISIBLE);
            favoriteButton.setVisibility(View.INVISIBLE);
            songListButton.setVisibility(View.INVISIBLE);

            if ( FeatureFlags.coreA ) songListButton.setEnabled(false);

        } else {
            sourceImage.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
            songListButton.setVisibility(View.VISIBLE);

            if ( operateMoreButton != null ) {
                // Here && binds tighter than ||, so the third condition reads as not
                // playMoreBypass, or else neither coreN nor play-more support. The button is
                // disabled only when all five conditions hold.
                if ( FeatureFlags.playMoreLimited
                        && !PlayMoreManagerFactory.getManager(deviceInfo.getDlnaTrackSource(), false).isMoreMenuSupported()
                        && (!FeatureFlags.playMoreBypass || !FeatureFlags.coreN && !PlayMoreHelper.supportsPlayMore(WAApplication.sInstance.currentDevice))
                        && FeatureFlags.playMoreEntry
                        && !FeatureFlags.playMoreHidden ) {
                    operateMoreButton.setEnabled(false);
                } else {
                    operateMoreButton.setEnabled(true);
                }
            }

        }
        if ( FeatureFlags.coreA ) {
            if ( songListButton != null ) {
                songListButton.setVisibility(View.INVISIBLE);
            }
        }

        // refresh song
        if ( songNameView != null ) {
            String songName = deviceInfo.albumInfo.title;
            songName = TextUtils.isEmpty(songName) ? "" : songName;
            songNameView.setText(songName);
        }

        // refresh artist
        if ( singerNameView != null ) {
            deviceInfo.getDlnaTrackSource();

            AlbumInfo albumInfo = deviceInfo.albumInfo;

            // An empty album keeps the artist alone. Under coreJ artist "A" with album "B" gives
            // "A, B"; otherwise it gives "B / A". Only an album with no artist gives "B".
            String artistName = albumInfo.artist;
            String album_orig = albumInfo.album;

            if ( !TextUtils.isEmpty(album_orig) ) {
                if ( !TextUtils.isEmpty(artistName) ) {
                    if ( FeatureFlags.coreJ ) {
                        artistName = artistName + ", " + album_orig;
                    } else {
                        artistName = album_orig + " / " + artistName;
                    }
                } else {
                    artistName = album_orig;
                }
            }

            artistName = TextUtils.isEmpty(artistName) ? "" : artistName;
            singerNameView.setText(artistName);
        }

        if ( FeatureFlags.showExtraInfo ) {
            updateExtraInfo(deviceInfo);
        }


    }

    /**
     * The time bar is enabled first, and updateSeekBarEnabled may disable it later. RADIO-NETWORK
     * and the two network playlist media change buttons only for jalsaLin sources. A null track
     * source returns before any button is touched. playMedium must be non-null.
     */
    private void updateControlsEnabled(DeviceInfoExt deviceInfo) {
        if ( deviceInfo == null ) {
            return;
        }

        String playMedium = deviceInfo.getDlnaPlayMedium();
        timeSeekBar.setEnabled(true);
        if ( playMedium.equals("RADIO-NETWORK") ) {
            String trackSource = deviceInfo.getDlnaTrackSource();
            if ( trackSource == null ) {
                return;
            }

            if ( trackSource.contains("jalsaLin") ) {
                playModeButton.setEnabled(false);
                previousButton.setEnabled(false);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                AlbumInfo albumInfo = deviceInfo.albumInfo;
                if ( albumInfo instanceof JalsaLinAlbumInfo ) {
                    JalsaLinAlbumInfo stationInfo = (JalsaLinAlbumInfo) albumInfo;
                    // Only a station whose type is exactly "LIVE" (ignoring case) can skip, and
                    // only while skiplimit is not 3. Every other jalsaLin station type has next
                    // disabled on RADIO-NETWORK.
                    if ( stationInfo.stationType.toUpperCase().equals("LIVE") ) {
                        if ( stationInfo.skiplimit == 3 ) {
                            nextButton.setEnabled(false);
                        } else {
                            nextButton.setEnabled(true);
                        }
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
                // The second call wins, so the song list button ends up disabled for jalsaLin.
                songListButton.setEnabled(true);
                songListButton.setEnabled(false);
            }
        } else if ( !playMedium.equals("STATION-NETWORK") && !playMedium.equals("SONGLIST-NETWORK") ) {
            playModeButton.setEnabled(false);
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            playButton.setEnabled(false);
            favoriteButton.setEnabled(false);
            songListButton.setEnabled(false);
        } else {
            String trackSource = deviceInfo.getDlnaTrackSource();
            if ( trackSource == null ) {
                return;
            }

            // On STATION-NETWORK and SONGLIST-NETWORK, jalsaLin keeps next and play enabled.
            // Mode, previous, favorite and song list are disabled, and the song list button again
            // ends disabled.
            if ( trackSource.contains("jalsaLin") ) {
                playModeButton.setEnabled(false);
                previousButton.setEnabled(false);
                songListButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                songListButton.setEnabled(false);
            }
        }
    }

    private void updatePlayButton(final DeviceInfoExt deviceInfo) {
        // Ignore status refreshes shortly after a play/pause click
        if ( playClickPending ) {
            if ( System.currentTimeMillis() - lastPlayClickTime <= 2000 ) {
                return;
            }
            lastPlayClickTime = System.currentTimeMillis();
        }

        // The coreA padding reset undoes the padding a previous TRANSITIONING state added.
        if(FeatureFlags.coreA) {
            playButton.setPadding(0, 0, 0, 0);
        }

        if (deviceInfo != null && playButton != null) {

            String status = deviceInfo.getDlnaPlayStatus();

            onItemBound(coverLayout, status);

            // Empty, STOPPED, PAUSED_PLAYBACK and unknown statuses all show the paused icon, and
            // PLAYING shows the play icon. TRANSITIONING shows an animated GIF with its own
            // background and, under coreA, extra padding. A null deviceInfo or playButton shows
            // the paused icon. After any non-empty status, the previous and next icons are
            // refreshed as well.
            if (status == null || status.length() <= 0) {
                if(FeatureFlags.coreA) {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
                }
            } else {
                if(FeatureFlags.coreA) {
                    playButton.setPadding(0, 0, 0, 0);
                }

                if (status.equals("STOPPED")) {
                    if(FeatureFlags.coreA) {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                    } else {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
                    }
                } else if (status.equals("PLAYING")) {
                    if (isCollapsedMode()) {
                        titleView.setEnabled(true);
                        titleView.setAlpha(1.0f);
                    }

                    if(FeatureFlags.coreA) {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtplay_muzo2);
                    } else {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtplay);
                    }
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    if(FeatureFlags.coreA) {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                    } else {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
                    }
                } else if (status.equals("TRANSITIONING")) {
                    if(FeatureFlags.coreA) {
                        Resources r = MediaInfoHolder.resources;
                        int pad = r.getDimensionPixelSize(R.dimen.width_12);
                        playButton.setPadding(pad, pad, pad, pad);
                        playButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                        ImageUtils.loadGif(R.drawable.play_transitioning_muzo2, playButton);
                    } else {
                        ImageUtils.loadGif(R.drawable.play_transitioning, playButton);
                        playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                    }
                } else {
                    if(FeatureFlags.coreA) {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                    } else {
                        setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
                    }
                }

                if (FeatureFlags.coreA) {
                    setPrevIcon(R.drawable.select_icon_playtrl_cvtprev_muzo2);
                } else {
                    setPrevIcon(R.drawable.select_icon_playtrl_cvtprev);
                }
                updateNextIcon(deviceInfo);
            }
        }else{
            if(FeatureFlags.coreA) {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                setPlayIcon(R.drawable.select_icon_playtrl_cvtpaused);
            }
        }
    }

    /**
     * Phones only. It runs once, from the first global layout, when rl_images has its real height.
     */
    private void adjustCoverSize() {
        if ( getActivity() == null || !isAdded() ) {
            return;
        }

        if ( TabletUtils.isTablet() ) {
            return;
        }

        int height = ((RelativeLayout) rootView.findViewById(R.id.rl_images)).getHeight();
        int widthPixels = MediaInfoHolder.resources.getDisplayMetrics().widthPixels;
        // Under coreJ the cover is the images height capped at the screen width. Otherwise it is
        // capped at 80% of the width, or else shrunk to 90% of the height: on a 1080 px screen a
        // height of 1000 gives 864, and a height of 700 gives 630. The cover is always square.
        if ( FeatureFlags.coreJ ) {
            if ( height > widthPixels ) {
                height = widthPixels;
            }
        } else {
            float imagesHeight = height;
            float maxHeight = widthPixels * 0.8F;
            if ( imagesHeight > maxHeight ) {
                height = (int) maxHeight;
            } else {
                height = (int) (imagesHeight * 0.9F);
            }
        }

        if ( coverLayout != null ) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = height;
            coverLayout.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) albumArtView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = height;
            albumArtView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The first group of views is used without null checks, so every layout used here must contain
     * them. Optional views get listeners only when present.
     */
    public void bindSlots() {
        collapseButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        previousButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        songListButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        volumeButton.setOnClickListener(clickListener);
        timeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        if ( operateMoreButton != null ) {
            operateMoreButton.setOnClickListener(clickListener);
        }

        if ( titleView != null ) {
            titleView.setOnClickListener(clickListener);
        }

        if ( audioModeView != null ) {
            audioModeView.setOnClickListener(clickListener);
        }

        if ( FeatureFlags.coreA ) {
            if ( volumeSeekBar != null ) {
                DeviceProperty deviceProperty = getDeviceProperty();
                if ( deviceProperty != null ) {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(true, deviceProperty.uuid, volumeChangeListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeChangeListener));
                }
            }
        } else if ( volumeSeekBar != null ) {
            volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeChangeListener));
        }

        attachTouchListeners(Arrays.asList(new View[]{shadowImage, shadowPercentImage}));

        // Consumes every touch not taken by a child, so taps on empty areas do not fall through to
        // views behind the play view.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        volumeBox.setOnTouchListener(touchInterceptListener);

        // Removes itself after the first layout, so the cover is sized only once per bindSlots
        // call.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustCoverSize();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Under coreJ, dismissing the more popup cancels the shared countdown.
        if ( FeatureFlags.coreJ && popupWindow != null ) {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    CountdownTimeUtils.Companion.getInstance().cancel();
                }
            });
        }

        if ( stopAudioLayout != null ) {
            stopAudioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SleepTimerDialog popup = new SleepTimerDialog(getActivity(), rootView);
                    popup.setTimerState(0);
                    popup.showDurationTitle(ThemeUtils.getLocalizedText("Light_Stop_audio_in"));
                    popup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }

        if ( currentQueueButton != null && getActivity() != null ) {
            currentQueueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlarmRoutinePopup(getActivity()).showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    /**
     * Separate from initView so theme styling runs after the listeners are bound.
     */
    public void initUtils() {
        updateTheme();
    }

    /**
     * Looks up every view. The optional ones, present only in some layouts, are null-checked
     * before use. Under coreA the song list is hidden and both seek bars are restyled.
     */
    public void initView() {
        collapseButton = (Button) rootView.findViewById(R.id.vcollapse);
        albumArtView = (ImageView) rootView.findViewById(R.id.vihr_img);
        albumShadowView = (ImageView) rootView.findViewById(R.id.iv_album_shadow);
        if ( albumShadowView != null ) {
            albumShadowView.setVisibility(View.GONE);
        }
        coverLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cover);
        sourceImage = (ImageView) rootView.findViewById(R.id.vsource);
        timeBox = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
        shadowImage = (ImageView) rootView.findViewById(R.id.vshadow);
        shadowPercentImage = (ImageView) rootView.findViewById(R.id.vshadow_percent);
        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        imagesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        if ( backButton != null ) {
            backButton.setText(ThemeUtils.getLocalizedText("app_title"));
            if ( FeatureFlags.coreA ) {
                backButton.setVisibility(View.GONE);
            }
        }

        tickTimeView = (TextView) rootView.findViewById(R.id.vsong_timetick);
        totalTimeView = (TextView) rootView.findViewById(R.id.vsong_timetotal);
        timeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        playModeButton = (ImageView) rootView.findViewById(R.id.vsong_mode);
        previousButton = (ImageView) rootView.findViewById(R.id.vsong_prev);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);
        nextButton = (ImageView) rootView.findViewById(R.id.vsong_next);
        moreButton = (ImageView) rootView.findViewById(R.id.vsong_more);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.vcontent);
        singerNameView = (TextView) rootView.findViewById(R.id.vsinger_name);
        songNameView = (TextView) rootView.findViewById(R.id.vsong_name);
        volumeBox = rootView.findViewById(R.id.vvolbox);
        volumeButton = (ImageView) rootView.findViewById(R.id.vvolume_bar);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
        fixedVolumeLayout = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
        fixedVolumeText = (TextView) rootView.findViewById(R.id.tv_fixed);
        if ( fixedVolumeText != null ) {
            fixedVolumeText.setText(ThemeUtils.getLocalizedText("devicelist_Fixed"));
        }

        favoriteButton = (ImageView) rootView.findViewById(R.id.vfavorite);
        songListButton = (ImageView) rootView.findViewById(R.id.vsong_list);
        operateMoreButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        remainingTimeView = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
        deviceSelectVolBox = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
        qualityView = (TextView) rootView.findViewById(R.id.vquality_new);

        if ( FeatureFlags.coreA ) {
            if ( songListButton != null ) {
                songListButton.setVisibility(View.INVISIBLE);
            }
            initTimeSeekBarStyle();
            initVolumeSeekBarStyle();
        }

        audioModeView = (TextView) rootView.findViewById(R.id.vaudio_output);
        if ( audioModeView != null ) {
            audioModeView.setText(ThemeUtils.getLocalizedText("devicelist_Aux_Out"));
        }

        refreshAudioOutputMode();

        // Where the layout has an audio output view, it is hidden, and the title's maximum width
        // is limited to what DisplayUtils allows for this activity.
        if ( audioModeView != null && getActivity() != null ) {
            getDeviceProperty();
            audioModeView.setVisibility(View.GONE);
            titleView.setMaxWidth(DisplayUtils.getTitleMaxWidth(getActivity()));
        }
    }

    /**
     * A playback event refreshes the volume controls only when a current device exists and
     * autoRefreshOnEvent is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceService.PlaybackEvent event) {

        if ( WAApplication.sInstance.currentDevice != null ) {
            if (FeatureFlags.autoRefreshOnEvent) {
                updateVolumeControls(volumeSeekBar, volumeButton);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem item){
    }

}
