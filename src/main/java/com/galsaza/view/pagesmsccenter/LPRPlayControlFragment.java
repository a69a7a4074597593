/*
 * Drives a player screen for one kind of radio playback. Broadcasts, Observable messages from
 * AlarmContextStore and EventBus events all lead into redraw methods that read the current
 * device's DeviceInfoExt. Click and seek-bar listeners turn user input into DeviceService commands
 * plus local status writes. updateUIAll is the full redraw; it hands off to another play
 * controller when the device is not on this radio. Local play and stop hold back reported status
 * for 2000 ms, and cover art loads asynchronously, keyed by defaultImageName so stale results are
 * dropped.
 */
package com.galsaza.view.pagesmsccenter;

import palette.PaletteBuilder;
import android.app.Dialog;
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
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import app.dialog.AudioOutputEvent;
import app.dialog.AlarmRoutinePopup;
import app.dialog.LinkConfirmDialog;
import app.dialog.PlayMoreDialog;
import app.dialog.SleepTimerDialog;
import app.changeaccount.PlayOnAnotherDevicePopup;
import app.tidal.login2.TidalLoginHelper;
import playmore.PlayMoreHelper;
import playmore.PlayMoreManagerFactory;
import player.host.MediaInfoHolder;
import ui.blur.ImageLoader;
import seekbar.ProgressCallback;
import seekbar.SeekBarController;
import douban.ui.DoubanLoginService;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.views.view.CircleImageView;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.group.GROUP_TYPE;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.MultiRoomGroupHelper;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.dialog.AudioOutputDialog;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

import blur.BitmapBlurHelper;
import logging.Logger;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import source.MediaSourceClassifier;
import source.SourceTypes;
import app.view.playcontrol.AudioOutputHandler;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Player screen for Zentalia Radio playback. It redraws from the current device's DeviceInfoExt on
 * broadcasts, observer messages and bus events, and sends play, stop, volume, mute and favorite
 * commands. After a local play or stop, device status reports are held back for 2000 ms (see
 * updatePlayStatus).
 */
public class LPRPlayControlFragment extends BasePlayView implements Observer {
    /**
     * Inflated once and kept for the fragment's life; onCreateView reuses it and detaches it from
     * any earlier parent instead of inflating again.
     */
    private View rootView;
    private TextView qualityView;
    public ImageView queueIcon;
    public TextView tagView;
    private SeekBar timeSeekBar;

    private Button collapseButton;
    private LinearLayout contentLayout;

    private ImageView moreOperateButton;

    private Button stopButton;
    private Button backButton;
    private ImageView moreButton;
    private ImageView playButton;

    private ImageView volumeBarView;
    private TextView singerNameView;
    private TextView songNameView;
    private TextView remainingTimeView;
    private TextView qualityNewView;

    public RelativeLayout stopAudioLayout;

    private ImageView favoriteButton;
    private SeekBar volumeSeekBar;
    private View volumeBox;

    private TextView titleView;

    private ImageView sourceIcon;
    private ImageView subSourceIcon;

    private ImageView shadowPercentView;
    private ImageView shadowView;

    private RelativeLayout deviceSelectVolBox;
    private RelativeLayout fixedVolumeLayout;
    private TextView fixedVolumeText;

    /**
     * Local store created in onCreate that holds song favorites and saved stations; Douban likes
     * do not use it and go through DoubanLoginService instead.
     */
    private AlbumInfoDatabase favoriteAction;
    /**
     * Created in onCreate, shown by moreOperateButton, and set to null in onDestroy, so a click
     * arriving after onDestroy would find no popup.
     */
    PlayMoreDialog menuPopup;

    /**
     * When true, a successful cover load is also handed to the palette or to a CoverBlurThread to
     * colour the background.
     */
    private boolean coverCacheEnabled = true;
    Resources resources = null;
    private RelativeLayout imagesLayout = null;
    private CircleImageView rotateCoverView = null;
    private CircleImageView circleCoverView = null;
    private ImageView radioCoverView = null;

    private RelativeLayout coverLayout = null;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. Observer messages, the blur thread and image callbacks all post
     * here. The Douban callbacks call removeCallbacksAndMessages(null), which drops every pending
     * task, including the end of the 2000 ms status delay and the volume-box auto-hide.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Set by onResume after registering actionReceiver and cleared by onPause after unregistering,
     * so neither call runs twice; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    boolean receiverRegistered = false;
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // While the panel is mid-transition every broadcast is dropped, and nothing here
            // replays it later; the next broadcast or onResume brings the screen up to date.
            if (FragMenuContentCT.panelTransitioning) {
                return;
            }

            // Skip-limit hints are handled here and then fall through to the full redraw below,
            // because this branch has no return.
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem item = WAApplication.sInstance.currentDevice;
                String message = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");
                // The hint is shown only when its uuid matches the current device, so hints for
                // other speakers are ignored.
                if ((uuid != null) && (item != null) && (uuid.equals(item.uuid))) {
                    if (!TextUtils.isEmpty(message)) {
                        String type = "";
                        try {
                            // A message that is not JSON throws here, the exception is logged, and
                            // type stays empty, so the raw message text is shown as the toast.
                            JSONObject jsonObjectRoot = new JSONObject(message);
                            if (jsonObjectRoot.has("type")) {
                                type = jsonObjectRoot.getString("type");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The comparison is case-insensitive through toUpperCase: a type of
                        // "webvtt" or "WebVTT" is suppressed, while any other type, or none, shows
                        // the message.
                        boolean result = TextUtils.equals("WEBVTT", type.toUpperCase());
                        if (!result) {
                            WAApplication.sInstance.showToast(getActivity(), true, message);
                        }
                    }
                }

            } else if (action.equals("play controller volume bar hide")) {
                hideVolumeBox();
                return;
            } else if (action.equals("volume button open and update infos")) {
                // Accepted by the filter but deliberately a no-op; returning here also skips the
                // full redraw below.
                return;
            } else if (action.equals("mute update ")) {
                // Mute is redrawn from getDeviceInfoExt inside updateMuteIcon, so it needs no
                // DeviceInfoExt check here.
                updateMuteIcon();
                return;
            }

            // Every remaining action needs device info; without it the broadcast is dropped.
            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null) {
                return;
            }
            // The action string carries a trailing space and must match the filter entry exactly.
            // Volume changes update only the seek bar instead of redrawing everything.
            if (action.equals("volume update ")) {
                updateVolumeProgress(deviceInfoExt);
                return;
            }
            // Every other registered action, including play status, album info and alias, triggers
            // the full redraw, which may hand off to another controller.
            updateUIAll();
        }
    };

    /**
     * Empty subscriber; BTDeviceItem events reach this fragment and change nothing.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtDeviceItemChange(BTDeviceItem item) {
    }

    long pendingTimestamp = 0;
    /**
     * Time of the last redraw allowed through the status gate. Local commands reset it to 0 so the
     * very next updatePlayStatus passes and stamps it.
     */
    private long lastCommandTime = 0;
    /**
     * True from a local play or stop until the posted 2000 ms task clears it. While true,
     * updatePlayStatus ignores calls within 2000 ms of lastCommandTime, so device reports cannot
     * undo the optimistic status.
     */
    private boolean commandDelayActive = false;
    /**
     * Set in onStartTouch when the device has group members under the V2 style. While set, drag
     * and commit callbacks are ignored because the group volume UI takes over.
     */
    boolean groupVolumeMode = false;
    /**
     * Starts at -1 and is set to 1 or 2 by the header layout methods. loadCover and
     * showDefaultCover pick their target view from it, and setRotateState acts only when it is 0.
     */
    private int coverMode = -1;

    /**
     * Chooses the favorite button's enabled state from the play medium. Only the first array entry
     * is applied, so each branch here effectively decides one flag. Song-list, radio and station
     * media delegate to source-specific methods; any unlisted medium disables the button.
     */
    private void updateControlsByPlayMedium(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }

        String playMedium = deviceInfoExt.getDlnaPlayMedium();
        // AirPlay content cannot be favorited from here, so the first entry is false.
        if (playMedium.equals("AIRPLAY")) {
            this.setFavoriteEnabledStates(new boolean[]{false, true, false, true, true, true});
        } else if (playMedium.equals("SONGLIST-LOCAL")) {
            // Local songs from an external source are not favorited; other local songs are.
            if (MediaSourceClassifier.isExternalLocal(deviceInfoExt.getDlnaTrackSource())) {
                this.setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
            } else {
                this.setFavoriteEnabledStates(new boolean[]{true, true, true, true, true, true});
            }
        } else if (playMedium.equals("SONGLIST-LOCAL_TF")) {
            if (MediaSourceClassifier.isExternalLocal(deviceInfoExt.getDlnaTrackSource())) {
                this.setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
            } else {
                this.setFavoriteEnabledStates(new boolean[]{true, true, true, true, true, true});
            }
        } else if (playMedium.equals("THIRD-DLNA")) {
            this.setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, false});
        } else if ((playMedium.equals("LINE-IN"))
                || (playMedium.equals("BLUETOOTH"))
                || (playMedium.equals("OPTICAL"))
                || (playMedium.equals("SECOND_OPTICAL"))
                || (playMedium.equals("CO_AXIAL"))
                || (playMedium.equals("ARC"))
                || (playMedium.equals("SECOND_CO_AXIAL"))
        ) {
            // Physical inputs never allow favorites; with NO_MEDIA_PRESENT all entries are false,
            // otherwise only the fifth is true, which has no effect in this view.
            if (deviceInfoExt.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
                this.setFavoriteEnabledStates(new boolean[]{false, false, false, false, false, false});
            } else {
                this.setFavoriteEnabledStates(new boolean[]{false, false, false, false, true, false});
            }
        } else if (playMedium.trim().toUpperCase().equals("SPOTIFY")) {
            // The Spotify check trims and upper-cases the medium, so " spotify " also matches.
            this.setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        } else if (MediaSourceClassifier.isQPlay(playMedium)) {
            this.setFavoriteEnabledStates(new boolean[]{false, true, false, true, true, true});
        } else if (MediaSourceClassifier.isAliRpc(playMedium)) {
            this.setFavoriteEnabledStates(new boolean[]{false, true, false, true, true, true});
        } else if (playMedium.equals("ALEXA")) {
            this.setFavoriteEnabledStates(new boolean[]{false, false, false, false, true, true});
        } else if (playMedium.equals("ALEXA_PANDORA")) {
            this.setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, true});
        } else if (playMedium.equals("SONGLIST-NETWORK")) {
            // The three network media delegate to methods that look at the track source. Those
            // methods leave the button unchanged when the source is blank or matches no known
            // name.
            updateSonglistControls(deviceInfoExt);
        } else if (playMedium.equals("RADIO-NETWORK")) {
            updateRadioControls(deviceInfoExt);
        } else if (playMedium.equals("STATION-NETWORK")) {
            updateStationControls(deviceInfoExt);
        } else {
            // Unknown media fall back to all-disabled, unlike the delegated methods, which keep
            // the previous state on no match.
            this.setFavoriteEnabledStates(new boolean[]{false, false, false, false, false, false});
        }
    }

    /**
     * Grouped playback is decided only by isMuzoProject(); it gates the title popup and the
     * title's enabled state while playing.
     */
    private boolean isGroupedPlayback() {
        return isMuzoProject();
    }

    /**
     * Refreshes the source icon visibility, the more-menu enabled state, song and artist text, and
     * the quality label. updateUIAll calls it, and so do observer messages of the album-info type.
     */
    private void updateTrackInfo(DeviceInfoExt deviceInfoExt, String first) {
        // The source icon shows when there is a track source, or when the play medium is present
        // and is neither UNKNOWN nor NONE; for example a blank source with medium AIRPLAY still
        // shows it.
        if (!StringUtils2.isBlank(deviceInfoExt.getDlnaTrackSource())
                || (!StringUtils2.isBlank(deviceInfoExt.getDlnaPlayMedium())
                && !deviceInfoExt.getDlnaPlayMedium().equals("UNKNOWN")
                && !deviceInfoExt.getDlnaPlayMedium().equals("NONE"))) {
            sourceIcon.setVisibility(View.VISIBLE);
            updateShadowState(1);
            if (moreOperateButton != null) {
                // The more menu is disabled only when all of these hold: the per-source menu flag
                // is on, the source's manager reports no menu, play-more is unavailable (feature
                // off, or limited to some devices and the current one lacks it), the check is on,
                // and no override forces it on.
                if (FeatureFlags.moreMenuBySource
                        && !PlayMoreManagerFactory.getManager(deviceInfoExt.getDlnaTrackSource(), false).isMoreMenuSupported()
                        && (!FeatureFlags.playMoreSupported
                        || !FeatureFlags.playMoreForAllDevices && !PlayMoreHelper.supportsPlayMore(WAApplication.sInstance.currentDevice))
                        && FeatureFlags.moreMenuCheckEnabled && !FeatureFlags.moreMenuAlwaysEnabled) {
                    moreOperateButton.setEnabled(false);
                } else {
                    moreOperateButton.setEnabled(true);
                }
            }
        } else {
            sourceIcon.setVisibility(View.INVISIBLE);
            updateShadowState(0);
            if (moreOperateButton != null) {
                moreOperateButton.setEnabled(false);
            }
        }

        if (deviceInfoExt.getDlnaTrackSource().contains("Deezer")) {
            updateShadowState(0);
        }

        if (songNameView != null) {
            String title = deviceInfoExt.albumInfo.title;
            // A null title is shown as empty text rather than the string "null".
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            songNameView.setText(title);
        }

        if (singerNameView != null) {
            String strDescription = deviceInfoExt.getDlnaTrackSource();
            String artist = deviceInfoExt.albumInfo.artist;
            // For TuneIn sources on a Chinese-language phone the artist line shows a localized
            // TuneIn label instead of the artist.
            if ((MediaSourceClassifier.isTuneIn(strDescription)) && (UserPhoneInfo.isLanguageZH())) {
                artist = ThemeUtils.getLocalizedText("playview_tunein");
            }
            singerNameView.setText(artist);
        }

        updateQualityLabel(deviceInfoExt);

        // Album extras are refreshed only under the feature flag; the method body is empty in this
        // class.
        if (FeatureFlags.albumExtrasEnabled) {
            updateAlbumExtras(deviceInfoExt);
        }
    }

    private void updateAlbumExtras(DeviceInfoExt deviceInfoExt) {
    }

    /**
     * Sets the header title to the device name, and switches the header between a
     * switcher-drawable layout, a fixed-size layout and the V2 style. Returns early when the
     * layout has no title view.
     */
    private void updateTitle() {
        if (titleView == null) {
            return;
        }

        // The header is assumed to sit in a LinearLayout; the cast fails otherwise.
        View headerView = rootView.findViewById(R.id.play_view_header);
        LinearLayout.LayoutParams headerLP = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        if (FeatureFlags.headerMarginEnabled) {
            headerLP.topMargin = resources.getDimensionPixelSize(R.dimen.width_24);
        }

        // With a switchable output the title becomes an empty view with a switcher background, and
        // the header wraps its content; the device name is not written at all.
        if (FeatureFlags.globalPageEnabled && hasSwitchableOutput()) {
            titleView.setText("");
            Drawable switcher = ThemeUtils.getThemedDrawable(WAApplication.sInstance, 0, "select_audioplay_playhome_005");
            if (switcher != null) {
                titleView.setBackground(switcher);
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(lp);

            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            ll.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            headerView.setLayoutParams(ll);

            return;
        }

        // Outside the newest style the title width and header height are reset to fixed
        // dimensions, undoing the wrap-content sizes set by the branch above.
        if (!FeatureFlags.playerStyleV2New) {
            titleView.setBackground(null);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            lp.width = resources.getDimensionPixelSize(R.dimen.width_150);
            titleView.setLayoutParams(lp);

            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            ll.height = resources.getDimensionPixelSize(R.dimen.width_40);
            headerView.setLayoutParams(ll);
        }

        String aliasName = "";
        DeviceItem device = getCurrentDeviceItem();
        if (device != null) {
            // The name falls back to the SSID, and then to an empty string when both are blank.
            String name = device.Name;
            if (TextUtils.isEmpty(name)) {
                name = device.ssidName;
                if (StringUtils2.isBlank(name)) {
                    name = "";
                }
            }
            // For example, a device named Kitchen with two group members shows "Kitchen >  +2"
            // with the group icon; with no members it shows "Kitchen >" and the single-device
            // icon.
            aliasName = name + " >";
            if (FeatureFlags.playerStyleV2New) {
                Drawable devDown = ThemeUtils.getDrawableByName("icon_plyctrl_device_muzo2_new_single");

                String blank = "";
                List<DeviceItem> checkedDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.uuid);
                if (checkedDevices != null && checkedDevices.size() > 0) {
                    devDown = ThemeUtils.getDrawableByName("icon_plyctrl_device_muzo2_new");
                    blank = "  +" + checkedDevices.size();
                }
                // setCompoundDrawablesRelative draws nothing useful without bounds, so the
                // drawable is sized to its minimum width and height first.
                devDown.setBounds(0, 0, devDown.getMinimumWidth(), devDown.getMinimumHeight());
                String nameFull = aliasName + blank;
                titleView.setText(nameFull);
                titleView.setCompoundDrawablesRelative(devDown, null, null, null);
            } else {
                titleView.setText(aliasName);
            }
        } else {
            titleView.setText(aliasName);
        }

    }

    /**
     * Themes the back button as a tinted drawable with no text. The alternate theme swaps both the
     * normal and pressed colours.
     */
    private void updateBackButtonTheme() {
        if (backButton == null) {
            return;
        }

        backButton.setText("");
        Drawable backBtnDrawable = resources.getDrawable(R.drawable.play_home_back_select);
        // The drawable is passed through mutateDrawable before tinting, as the other icon helpers
        // in this class do.
        backBtnDrawable = ThemeUtils.mutateDrawable(backBtnDrawable);

        int backBtnNormal = ThemeColors.whitePlain;
        int backBtnPressed = ThemeColors.grayLabel;
        if (FeatureFlags.altThemeEnabled) {
            backBtnNormal = ThemeColors.whiteTop;
            backBtnPressed = ThemeColors.grayMuted;
        }
        ColorStateList stateColor = ThemeUtils.createColorStateList(backBtnNormal, backBtnPressed);

        if (stateColor != null) {
            backBtnDrawable = ThemeUtils.tintDrawable(backBtnDrawable, stateColor);
        }

        setBackButtonBackground(backBtnDrawable);
    }

    private void setBackButtonBackground(Drawable bg) {
        if (bg == null) {
            return;
        }
        if (backButton == null) {
            return;
        }
        backButton.setBackground(bg);
    }

    /**
     * Null or empty arrays are ignored. Order matters in updateUIAll: the control methods run
     * before updateFavoriteFromInfo, which reads favoriteButton.isEnabled() to choose between the
     * like and the cannot-click icon.
     */
    private void setFavoriteEnabledStates(boolean[] enabled) {
        if (enabled == null) {
            return;
        }
        if (enabled.length == 0) {
            return;
        }
        // Only the first entry (favorite button) is applied in this view.
        for (int index = 0; index < enabled.length; index++) {
            if (index == 0) {
                favoriteButton.setEnabled(enabled[0]);
            }
        }
    }

    private void setCollapseButtonBackground(Drawable bg) {
        if (bg == null) {
            return;
        }
        if (collapseButton == null) {
            return;
        }
        collapseButton.setBackground(bg);
    }

    /**
     * Mirrors updateBackButtonTheme for the collapse button; the V2 style selects a different
     * source drawable before the same tinting.
     */
    private void updateCollapseButtonTheme() {
        if (collapseButton == null) {
            return;
        }

        int id = FeatureFlags.playerStyleV2 ? R.drawable.select_playcontroll_view_collapse_muzo2 : R.drawable.select_playcontroll_view_collapse;
        Drawable backBtnDrawable = resources.getDrawable(id);
        backBtnDrawable = ThemeUtils.mutateDrawable(backBtnDrawable);

        int backBtnNormal = ThemeColors.whitePlain;
        int backBtnPressed = ThemeColors.grayLabel;
        if (FeatureFlags.altThemeEnabled) {
            backBtnNormal = ThemeColors.whiteTop;
            backBtnPressed = ThemeColors.grayMuted;
        }
        ColorStateList stateColor = ThemeUtils.createColorStateList(backBtnNormal, backBtnPressed);

        if (stateColor != null) {
            backBtnDrawable = ThemeUtils.tintDrawable(backBtnDrawable, stateColor);
        }

        setCollapseButtonBackground(backBtnDrawable);
    }

    /**
     * Sets the favorite icon from the current track. Prime sources leave the icon untouched,
     * Douban reads the song's like flag, and every other source asks the local store. A disabled
     * button always gets the cannot-click icon, except on the Douban path when the flag is neither
     * "1" nor "0".
     */
    private void updateFavoriteState(DeviceInfoExt deviceInfoExt) {
        String strDescription = deviceInfoExt.getDlnaTrackSource();
        if (strDescription.contains("Prime")) {
            updateShadowState(0);
        } else if (MediaSourceClassifier.isDouban(strDescription)) {
            // Douban tracks without DoubanAlbumInfo keep whatever icon is shown.
            if (!(deviceInfoExt.albumInfo instanceof DoubanAlbumInfo)) {
                return;
            }
            DoubanAlbumInfo data = (DoubanAlbumInfo) deviceInfoExt.albumInfo;
            if (favoriteButton.isEnabled()) {
                String songLike = data.Songlike;
                // Songlike "1" means liked and "0" not liked after trimming; any other value
                // leaves the icon unchanged.
                if (songLike.trim().equals("1")) {
                    setFavoriteState(1);
                } else if (songLike.trim().equals("0")) {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }
        } else {
            String uri = deviceInfoExt.getDlnaTrackURI();
            AlbumInfo info = deviceInfoExt.albumInfo;
            // The track URI is written into the shared AlbumInfo so the store lookup can match on
            // it; this changes the device's own albumInfo object.
            info.playUri = uri;

            boolean isFavourite = false;
            if (MediaSourceClassifier.isTuneIn(strDescription)) {
                isFavourite = favoriteAction.hasTuneInStation(info);
            } else {
                isFavourite = favoriteAction.hasFavorite(info);
            }
            // The store result is shown only when the button is enabled.
            if (favoriteButton.isEnabled()) {
                if (isFavourite) {
                    setFavoriteState(1); // like
                } else {
                    setFavoriteState(0); // not like
                }
            } else {
                setFavoriteState(-1); // can't click
            }
        }
    }

    /**
     * Moves the volume seek bar to the device volume. Under the V2 style, when the device has
     * group members, it shows getHardwareMode() instead. It also returns without change when there
     * is no device property.
     */
    private void updateVolumeProgress(DeviceInfoExt deviceInfoExt) {
        if (volumeSeekBar != null) {
            if (FeatureFlags.playerStyleV2) {
                DeviceProperty d = getDeviceProperty();
                if (d == null) return;
                List<DeviceItem> checkedDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(d.uuid);
                if (checkedDevices != null && checkedDevices.size() > 0) {
                    volumeSeekBar.setProgress(getHardwareMode());
                    return;
                }
            }
            volumeSeekBar.setProgress(deviceInfoExt.getDlnaCurrentVolume());
        }
    }

    /**
     * Shows the sub-source badge only for a track source exactly equal to "Deezer" with
     * DeezerAlbumInfo whose quality is 4; a blank source or any other case hides it.
     */
    private void updateSubSourceVisibility(DeviceInfoExt deviceInfoExt) {
        if (subSourceIcon == null) {
            return;
        }
        if (deviceInfoExt == null) {
            return;
        }
        String source = deviceInfoExt.getDlnaTrackSource();
        if (StringUtils2.isBlank(source)) {
            subSourceIcon.setVisibility(View.GONE);
            return;
        }
        if (source.equals("Deezer")) {
            if (deviceInfoExt.albumInfo instanceof DeezerAlbumInfo) {
                DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo) deviceInfoExt.albumInfo;
                if (deezerInfo.quality == 4) {
                    subSourceIcon.setVisibility(View.VISIBLE);
                } else {
                    subSourceIcon.setVisibility(View.GONE);
                }
                return;
            }
        }

        subSourceIcon.setVisibility(View.GONE);
    }

    /**
     * Guards against missing resources (ids of zero or below) before tinting and setting the
     * favorite icon.
     */
    private void setFavoriteIcon(int res, int mask) {
        if (res <= 0) {
            return;
        }
        applyFavoriteIconTint(res, mask);
    }

    /**
     * The mask picks the tint: -1 uses volumeGray for the cannot-click state, 0 uses whitePlain,
     * and 1 or any other value leaves the drawable's own colours.
     */
    private void applyFavoriteIconTint(int res, int mask) {
        if (res <= 0) {
            return;
        }
        Drawable source = resources.getDrawable(res);
        if (source == null) {
            return;
        }
        Drawable mutable = ThemeUtils.mutateDrawable(source);
        if (mutable == null) {
            return;
        }

        int iconColor = -1;
        if (mask == -1) {
            iconColor = ThemeColors.volumeGray;
        } else if (mask == 0) {
            iconColor = ThemeColors.whitePlain;
        }

        if (iconColor != -1) {
            mutable = ThemeUtils.applyAlpha(WAApplication.sInstance, mutable, iconColor);
        }

        if (mutable != null) {
            favoriteButton.setImageDrawable(mutable);
        }
    }

    /**
     * Tints an icon and puts it in the given view. It does nothing for an id of zero or below (the
     * -1 from ResourceLookup included) or for a null view. The enabled colour becomes greenMuted
     * when the view is disabled.
     */
    private void setTintedIcon(int res, ImageView view) {
        if (res <= 0) {
            return;
        }

        if (view == null) {
            return;
        }

        Drawable source = resources.getDrawable(res);
        if (source == null) {
            return;
        }

        Drawable mutable = ThemeUtils.mutateDrawable(source);
        if (mutable == null) {
            return;
        }

        int baseEnabled = ThemeColors.accentSecondary;
        int baseDisabled = ThemeColors.greenMuted;
        int iconEnabled = baseEnabled;
        int iconDisabled = baseDisabled;

        if (!view.isEnabled()) {
            iconEnabled = ThemeColors.greenMuted;
        }

        ColorStateList checkColor = ThemeUtils.createColorStateList(iconEnabled, iconDisabled);
        if (checkColor != null) {
            mutable = ThemeUtils.tintDrawable(mutable, checkColor);
        }

        // Under the V2 style the more and volume buttons get a second tint on top of the first
        // one, with white-top and muted grey colours; a disabled volume button uses volumeGray for
        // both.
        if (FeatureFlags.playerStyleV2) {
            if (view == moreButton) {
                iconEnabled = ThemeColors.whiteTop;
                iconDisabled = ThemeColors.grayMuted;
                if (!view.isEnabled()) {
                    iconEnabled = ThemeColors.greenMuted;
                }
                checkColor = ThemeUtils.createColorStateList(iconEnabled, iconDisabled);
                if (checkColor != null) {
                    mutable = ThemeUtils.tintDrawable(mutable, checkColor);
                }
            } else if (view == volumeBarView) {
                iconEnabled = ThemeColors.whiteTop;
                iconDisabled = ThemeColors.grayMuted;
                if (!view.isEnabled()) {
                    iconEnabled = ThemeColors.volumeGray;
                    iconDisabled = iconEnabled;
                }
                checkColor = ThemeUtils.createColorStateList(iconEnabled, iconDisabled);
                if (checkColor != null) {
                    mutable = ThemeUtils.tintDrawable(mutable, checkColor);
                }
            }
        }

        if (mutable != null) {
            view.setImageDrawable(mutable);
        }
    }

    /**
     * Only the newest style draws this icon; it is greyed when the button is disabled, so it must
     * run after updateTrackInfo has set the enabled state.
     */
    private void updateMoreButtonIcon() {
        if (!FeatureFlags.playerStyleV2New) return;
        if (this.moreOperateButton == null) return;
        int clr1 = ThemeColors.whiteTop;
        int clr2 = ThemeColors.grayMuted;
        Drawable moreDown = MediaInfoHolder.resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);
        if (!moreOperateButton.isEnabled()) {
            clr1 = ThemeColors.volumeGray;
        }
        ColorStateList moreDownColor = ThemeUtils.createColorStateList(clr1, clr2);
        if (moreDownColor != null) {
            moreDown = ThemeUtils.tintDrawable(moreDown, moreDownColor);
        }
        moreOperateButton.setImageDrawable(moreDown);
    }

    /**
     * Clears the background left by the TRANSITIONING animation before drawing the static icon.
     */
    private void setPlayButtonIcon(int res) {
        if (playButton != null) {
            playButton.setBackground(null);
        }
        setTintedIcon(res, playButton);
    }

    /**
     * Favorite availability for network radio, decided by the first matching source name in this
     * order. A blank source or no match leaves the current state.
     */
    private void updateRadioControls(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }

        String strDescription = deviceInfoExt.getDlnaTrackSource();
        if (StringUtils2.isBlank(strDescription)) {
            return;
        }
        if (strDescription.contains("Douban")) {
            setFavoriteEnabledStates(new boolean[]{true, true, false, false, true, true});
        } else if (strDescription.contains("Pandora")) {
            setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, true});
        } else if (strDescription.contains("TuneIn")) {
            setFavoriteEnabledStates(new boolean[]{true, true, false, false, true, false});
        } else if (strDescription.contains("bralaVio")) {
            setFavoriteEnabledStates(new boolean[]{true, true, false, false, true, false});
        } else if (strDescription.contains("jalsaLin")) {
            // An exact, case-insensitive "RadioNet" match, unlike the contains checks around it.
            setFavoriteEnabledStates(new boolean[]{false, false, false, false, true, true});
        } else if (strDescription.equalsIgnoreCase("RadioNet")) {
            setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, false});
        } else if (strDescription.contains("Qingtingfm")) {
            setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, false});
        } else if (MediaSourceClassifier.isOnDemandRadio(strDescription)) {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        } else if (strDescription.contains("Ximalaya")) {
            setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, false});
        }
    }

    /**
     * Chooses the header layout and sets coverMode. Spotify gets the compact layout and loses both
     * shadows, and every other source gets the default layout. The newest style then forces the
     * default layout again and hides the shadow gradient when the track has no title, artist or
     * album.
     */
    private void updatePlayHeaderVisibility(DeviceInfoExt deviceInfoExt) {
        if (isSpotifySource()) {
            updatePlayHeaderLayoutCompact();
        } else if (deviceInfoExt != null && "Deezer".equals(deviceInfoExt.getDlnaTrackSource())) {
            updatePlayHeaderLayoutDefault();
        } else {
            updatePlayHeaderLayoutDefault();
        }

        if (isSpotifySource()) {
            shadowView.setVisibility(View.GONE);
            shadowPercentView.setVisibility(View.GONE);
        }

        // This runs after the Spotify branch, so under the newest style Spotify also ends with
        // coverMode 1 and the default layout.
        if (FeatureFlags.playerStyleV2New) {
            updatePlayHeaderLayoutDefault();
            AlbumInfo infoObj = deviceInfoExt.albumInfo;
            if (TextUtils.isEmpty(infoObj.title) && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
                shadowPercentView.setVisibility(View.GONE);
            } else {
                shadowPercentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With no title, artist and album the default cover is shown and the album art is cleared;
     * otherwise the album art URI is loaded, with dedupe in loadCover.
     */
    private void updateSongCover(DeviceInfoExt deviceInfoExt) {
        Logger.e("BasePlayView", "updateSongCover");
        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)
                && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist)
                && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
            showDefaultCover();
            setAlbumArt(null);
        } else {
            loadCover(deviceInfoExt.albumInfo.albumArtURI);
        }
    }

    /**
     * Favorite availability for song lists, decided by the first matching source classifier or
     * name. Unknown non-blank sources disable favorites; a blank source leaves the state
     * unchanged.
     */
    private void updateSonglistControls(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }

        String strDescription = deviceInfoExt.getDlnaTrackSource();

        if (StringUtils2.isBlank(strDescription)) {
            return;
        }
        if (MediaSourceClassifier.isTuneIn(strDescription)) {
            setFavoriteEnabledStates(new boolean[]{true, true, false, false, true, false});
        } else if (MediaSourceClassifier.isOnlineSong(strDescription)) {
            setFavoriteEnabledStates(new boolean[]{true, true, true, true, true, true});
        } else if (MediaSourceClassifier.isFullControlSonglist(strDescription)) {
            setFavoriteEnabledStates(new boolean[]{true, true, true, true, true, true});
        } else if (strDescription.contains("Ximalaya")) {
            setFavoriteEnabledStates(new boolean[]{true, true, true, true, true, true});
        } else if (strDescription.contains("Qingtingfm")) {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        } else if (strDescription.contains("Tidal")) {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        } else if (strDescription.contains("_RemoteLocal")) {
            setFavoriteEnabledStates(new boolean[]{true, true, true, true, true, true});
        } else if (strDescription.contains("Rhapsody") || strDescription.contains("AldiLife")) {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        } else if (strDescription.contains("Veltabex")) {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        } else if (strDescription.contains("Deezer")) {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        } else if (strDescription.contains("Prime")) {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});

            // For Prime, a rating URI in the track metadata disables favorites again. Null
            // metadata or a missing tag throws inside the try and is only logged.
            String engin = deviceInfoExt.getDlnaTrackMetaData();
            try {
                int start = engin.indexOf("<upnp:ratingURI>");
                int end = engin.lastIndexOf("</upnp:ratingURI>");
                // 16 is the length of "<upnp:ratingURI>", so the substring starts right after the
                // opening tag and ends at the last closing tag.
                String feedbackURI = engin.substring(start + 16, end);

                // Either check passing is enough, which accepts text matching the platform's
                // web-URL pattern as well as anything URLUtil calls valid.
                if (Patterns.WEB_URL.matcher(feedbackURI).matches() || URLUtil.isValidUrl(feedbackURI)) {
                    setFavoriteEnabledStates(new boolean[]{false, true, false, true, true, true});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (strDescription.contains("UPnPServer")) {
            setFavoriteEnabledStates(new boolean[]{true, true, true, true, true, true});
        } else {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        }
    }

    /**
     * Old-style volume popup toggle. Visible hides it; invisible shows it and schedules the
     * auto-hide 5 s later. A GONE box is left as is. Any earlier auto-hide is cancelled first, so
     * only one is ever pending.
     */
    private void toggleVolumeBox() {
        if (FeatureFlags.playerStyleV2) return;
        uiHandler.removeCallbacks(hideVolumeRunnable);
        if (volumeBox.getVisibility() == View.VISIBLE) {
            volumeBox.setVisibility(View.INVISIBLE);
            setMoreButtonIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        } else if (volumeBox.getVisibility() == View.INVISIBLE) {
            volumeBox.setVisibility(View.VISIBLE);
            setMoreButtonIcon(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
            uiHandler.postDelayed(hideVolumeRunnable, 5 * 1000);
        }
    }

    /**
     * Sets the source logo. The Deezer logo is pinned to the start of the view with FIT_START, and
     * every other logo is centred with CENTER_INSIDE.
     */
    private void setSourceIcon(int res) {
        if (res <= 0) {
            return;
        }
        if (sourceIcon == null) {
            return;
        }
        Drawable source = resources.getDrawable(res);
        if (source == null) {
            return;
        }
        Drawable mutable = ThemeUtils.mutateDrawable(source);
        if (mutable == null) {
            return;
        }
        if (res == R.drawable.deezer_logo_big) {
            sourceIcon.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            sourceIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        sourceIcon.setImageDrawable(mutable);
    }

    /**
     * Auto-hide for the volume box, scheduled by the toggle and by the end of a volume drag in the
     * old style.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumeBox.setVisibility(View.INVISIBLE);
            setMoreButtonIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    /**
     * Hides the box at once and cancels any pending auto-hide; volumeBox must already be found,
     * since it is not null-checked here.
     */
    private void hideVolumeBox() {
        uiHandler.removeCallbacks(hideVolumeRunnable);
        volumeBox.setVisibility(View.INVISIBLE);
        setMoreButtonIcon(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }

    private void setMoreButtonIcon(int res) {
        setTintedIcon(res, moreButton);
    }

    /**
     * Favorite availability for station playback; as with radio, a blank source or no match leaves
     * the state unchanged.
     */
    private void updateStationControls(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }

        String strDescription = deviceInfoExt.getDlnaTrackSource();
        if (StringUtils2.isBlank(strDescription)) {
            return;
        }
        if (strDescription.contains("Douban")) {
            setFavoriteEnabledStates(new boolean[]{true, true, false, false, true, true});
        } else if (strDescription.contains("Pandora")) {
            setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, true});
        } else if (strDescription.contains("jalsaLin")) {
            setFavoriteEnabledStates(new boolean[]{false, false, false, false, true, true});
        } else if (strDescription.contains("TuneIn")) {
            setFavoriteEnabledStates(new boolean[]{true, true, false, false, true, false});
        } else if (strDescription.contains("Qingtingfm")) {
            setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, false});
        } else if (strDescription.contains("Rhapsody") || strDescription.contains("AldiLife")) {
            setFavoriteEnabledStates(new boolean[]{false, true, false, false, true, true});
        } else if (strDescription.contains("Veltabex")) {
            setFavoriteEnabledStates(new boolean[]{false, true, true, true, true, true});
        } else if (strDescription.contains("Deezer")) {
            setFavoriteEnabledStates(new boolean[]{false, false, false, false, true, true});
        }
    }

    /**
     * Stops playback and shows STOPPED at once, then suppresses device reports for 2000 ms. A
     * missing service returns before anything is written, so the UI keeps the old status.
     */
    private void onStopClicked() {
        // Clearing the remembered cover URL lets the next loadCover fetch the same image again
        // instead of treating it as already shown.
        defaultImageName = "";
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        String playStatus = deviceInfoExt.getDlnaPlayStatus();
        // A stop command is sent only when the device is not already stopped; the local status and
        // the delay are applied either way.
        if (!playStatus.equals("STOPPED")) {
            playStatus = "STOPPED";
            DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
            if (service == null) {
                return;
            }
            service.stop();
        }
        deviceInfoExt.setDlnaPlayStatusByLocal(playStatus);

        // Ignore device status updates for a short time after a local command.
        lastCommandTime = 0;
        commandDelayActive = true;
        // lastCommandTime is 0, so this call sees a delta far above 2000 ms, stamps
        // lastCommandTime with now, and draws the local status. Calls in the next 2000 ms return
        // early until the posted task clears the flag and redraws.
        updatePlayStatus(deviceInfoExt);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commandDelayActive = false;
                updatePlayStatus(deviceInfoExt);
            }
        }, 2000);
    }

    /**
     * Toggles play and pause from the stored status: STOPPED sends play, PLAYING sends pause, and
     * PAUSED_PLAYBACK sends play. Any other status sends nothing but still rewrites the same
     * status and starts the 2000 ms delay. A missing service returns before the local write.
     */
    private void onPlayPauseClicked() {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // Restarts the pause-play delay timer kept in the device info before the command is sent.
        deviceInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String playStatus = deviceInfoExt.getDlnaPlayStatus();
        String source = deviceInfoExt.getDlnaTrackSource();

        if (playStatus.equals("STOPPED")) {
            playStatus = "PLAYING";
            DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
            if (service == null) {
                return;
            }
            service.play();
        } else if (playStatus.equals("PLAYING")) {
            playStatus = "PAUSED_PLAYBACK";
            DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
            if (service == null) {
                return;
            }
            service.pause();
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            // For a track source exactly equal to "Prime", resuming sends play but keeps
            // PAUSED_PLAYBACK locally, leaving the real status to the device report once the delay
            // ends.
            if (!source.equals("Prime")) {
                playStatus = "PLAYING";
            }
            DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
            if (service == null) {
                return;
            }
            service.play();
        }
        deviceInfoExt.setDlnaPlayStatusByLocal(playStatus);

        // Ignore device status updates for a short time after a local command.
        lastCommandTime = 0;
        commandDelayActive = true;
        updatePlayStatus(deviceInfoExt);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commandDelayActive = false;
                updatePlayStatus(deviceInfoExt);
            }
        }, 2000);
    }

    /**
     * Toggles a song favorite: an existing one goes through the removal dialog, and a new one is
     * added with a toast, the liked icon only being set on success.
     */
    private void handleFavoriteSong(String source, AlbumInfo info) {

        if (favoriteAction.hasFavorite(info)) {
            confirmRemoveFavorite(source, info, 0);
        } else {
            if (favoriteAction.addFavorite(info)) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_collect_success"));
                setFavoriteState(1);
            } else {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        }
    }

    /**
     * Shows the logo for the current source, except that the newest style always shows one fixed
     * logo.
     */
    private void updateSourceIcon(DeviceInfoExt deviceInfoExt) {
        if (sourceIcon == null) {
            return;
        }
        if (deviceInfoExt == null) {
            return;
        }
        int i = getSourceIconRes(deviceInfoExt);
        if (FeatureFlags.playerStyleV2New) {
            i = R.drawable.sourcemanage_sourcehome_048_default_muzo2;
        }
        if (i == R.drawable.icon_source_type_dlna) {
            setSourceIcon(i);
        } else {
            setSourceIcon(i);
        }
    }

    /**
     * Asks the Douban service to like the song while a loading view is shown. Both callbacks
     * return quietly if the fragment has lost its activity. Failure shows the not-liked icon and a
     * toast; success sets the liked icon and toast on the handler.
     */
    private void likeDoubanSong(DoubanAlbumInfo info) {
        DoubanLoginService srv = new DoubanLoginService();
        showLoadingView();
        srv.verifyLogin(info.SongID, "like_song", new DoubanLoginService.LoginCallback() {
            @Override
            public void onFailure(Throwable error) {
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingView();
                if (uiHandler != null) {
                    // Clearing every pending handler task also cancels a running 2000 ms status
                    // delay, so the flag is reset here to keep updatePlayStatus from gating
                    // forever.
                    uiHandler.removeCallbacksAndMessages(null);
                    commandDelayActive = false;
                }
                setFavoriteState(0);
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingView();
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                    commandDelayActive = false;
                }
                // The liked icon is posted, so it runs after the clear above rather than being
                // removed by it.
                if (uiHandler != null) uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setFavoriteState(1);
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_collect_success"));
                    }
                });
            }

        });
    }

    /**
     * The full redraw. It returns without an activity or device info, and it switches to another
     * controller when the device is not playing this radio. Otherwise it runs each part in a fixed
     * order: the control states come before the favorite icon, and the track info before the more
     * icon, because later steps read enabled states set by earlier ones.
     */
    private void updateUIAll() {
        if (getActivity() == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            Logger.e("BasePlayView", BasePlayView.className + " updateUIAll --- deviceInfoExt == null");
            return;
        }
        Logger.e("BasePlayView", BasePlayView.className + " updateUIAll --- deviceInfoExt.isZentaliaRadioPlay()=" + deviceInfoExt.isZentaliaRadioPlay());
        // This fragment only renders Zentalia Radio playback. For any other playback the play
        // controller is switched and nothing here is refreshed.
        if (!deviceInfoExt.isZentaliaRadioPlay()) {
            Logger.e("BasePlayView", BasePlayView.className + " updateUIAll --- is't Zentalia Radio");
            FragMenuContentCT.showPlayController(getActivity(), deviceInfoExt);
            return;
        }


        // Tells the header and bottom bar to refresh their alias text.
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }

        updateTitle();
        updateTrackInfo(deviceInfoExt, "onResume");

        updateVolumeProgress(deviceInfoExt);
        updateControlsByPlayMedium(deviceInfoExt);

        updateSourceIcon(deviceInfoExt);
        updateSubSourceVisibility(deviceInfoExt);
        updatePlayStatus(deviceInfoExt);
        updatePlayHeaderVisibility(deviceInfoExt);
        updateSongCover(deviceInfoExt);
        updateFavoriteFromInfo(deviceInfoExt);
        // The volume button and seek bar refresh only when a current device exists and the feature
        // flag is on.
        if (WAApplication.sInstance.currentDevice != null) {
            if (FeatureFlags.volumeRefreshEnabled) {
                updateVolumeControls(volumeSeekBar, volumeBarView);
            }
        }

        updateMoreButtonIcon();
    }

    /**
     * Same toggle as handleFavoriteSong but against the TuneIn station list, with a
     * station-specific success toast.
     */
    private void handleTuneInFavorite(String source, AlbumInfo info) {

        if (favoriteAction.hasTuneInStation(info)) {
            confirmRemoveFavorite(source, info, 0);
        } else {
            if (favoriteAction.addTuneInStation(info)) {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
                setFavoriteState(1);
            } else {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        }
    }

    private void updateFavoriteFromInfo(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }

        updateFavoriteState(deviceInfoExt);
    }

    /**
     * Deletes from the local store and shows not-liked at once, without checking the result.
     */
    private void removeSongFavorite(AlbumInfo info) {
        favoriteAction.deleteFavorite(info);
        setFavoriteState(0);
    }

    /**
     * Draws the play button, the stop button's enabled state and the cover rotation from the play
     * status, behind the 2000 ms gate that follows local commands. A missing device info or play
     * button, or a null or empty status, shows the paused icon and returns.
     */
    private void updatePlayStatus(DeviceInfoExt deviceInfoExt) {

        // Example: a local pause at time T stamps lastCommandTime at T; a device report at T+800
        // gives a delta of 800, which is 2000 or less, and is dropped; the task posted for T+2000
        // clears the flag first, so it draws.
        if (commandDelayActive) {
            long delta = System.currentTimeMillis() - lastCommandTime;
            if (delta <= 2000) {
                return;
            } else {
                lastCommandTime = System.currentTimeMillis();
            }
        }

        if (FeatureFlags.playerStyleV2) {
            playButton.setPadding(0, 0, 0, 0);
        }

        if (deviceInfoExt == null || playButton == null) {
            if (FeatureFlags.playerStyleV2) {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
            return;
        }
        String playStatus = deviceInfoExt.getDlnaPlayStatus();
        // The cover layout is told about the status before the null checks, so it can receive null
        // or empty values.
        onItemBound(coverLayout, playStatus);
        if (playStatus == null) {
            if (FeatureFlags.playerStyleV2) {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
            return;
        }
        if (playStatus.length() <= 0) {
            if (FeatureFlags.playerStyleV2) {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
            return;
        }

        if (FeatureFlags.playerStyleV2) {
            playButton.setPadding(0, 0, 0, 0);
        }

        // STOPPED disables the stop control, which also disables favorites, and cancels the
        // rotation.
        if (playStatus.equals("STOPPED")) {

            if (FeatureFlags.playerStyleV2) {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
            setPlayButtonEnabled(false);
            if (FeatureFlags.rotateCoverEnabled) {
                setRotateState(3);
            }
        } else if (playStatus.equals("PLAYING")) {
            // While playing in grouped mode the title is re-enabled at full opacity and its window
            // focus is checked later.
            if (isGroupedPlayback()) {
                titleView.setEnabled(true);
                titleView.setAlpha(1.0f);
                checkWindowFocusLater(titleView);
            }
            if (FeatureFlags.playerStyleV2New) {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.icon_playtrl_lprplay);
            }

            setPlayButtonEnabled(true);
            if (FeatureFlags.rotateCoverEnabled) {
                setRotateState(1);
            }
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            if (FeatureFlags.playerStyleV2) {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
            setPlayButtonEnabled(true);
            if (FeatureFlags.rotateCoverEnabled) {
                setRotateState(2);
            }
        } else if (playStatus.equals("TRANSITIONING")) {
            // Loading progress
            if (FeatureFlags.playerStyleV2) {
                // The loading animation runs inside a padded button; setPlayButtonIcon clears this
                // background when a later status arrives. The stop control stays enabled and the
                // rotation is left as is.
                int padding = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12);
                playButton.setPadding(padding, padding, padding, padding);
                playButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                ImageUtils.showAnimatedImage(R.drawable.play_transitioning_muzo2, playButton);
            } else {
                ImageUtils.showAnimatedImage(R.drawable.play_transitioning, playButton);
                playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
            }
            setPlayButtonEnabled(true);
        } else {
            // Any unrecognised status shows the paused icon, keeps the stop control enabled and
            // resets the rotation.
            if (FeatureFlags.playerStyleV2) {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            } else {
                setPlayButtonIcon(R.drawable.select_icon_playtrl_cvtpaused_main);
            }
            setPlayButtonEnabled(true);
            if (FeatureFlags.rotateCoverEnabled) {
                setRotateState(4);
            }
        }
    }

    /**
     * Despite its name it changes only the stop button. Disabling also dims it to 0.4 and disables
     * the favorite button through the first array entry; enabling does not re-enable favorites.
     */
    private void setPlayButtonEnabled(boolean isEnable) {
        if (stopButton == null) {
            return;
        }
        Log.d("TuneInPlayControl", "isEnable=" + isEnable);
        stopButton.setEnabled(isEnable);
        if (isEnable) {
            stopButton.setAlpha(1.0f);
        } else {
            setFavoriteEnabledStates(new boolean[]{false, false});
            stopButton.setAlpha(0.4f);
        }
    }

    /**
     * The mirror of likeDoubanSong for removing a like. Failure shows the liked icon again,
     * success shows not-liked, and the handler is cleared the same way.
     */
    private void unlikeDoubanSong(DoubanAlbumInfo info) {
        DoubanLoginService srv = new DoubanLoginService();
        showLoadingView();
        srv.verifyLogin(info.SongID, "unlike_song", new DoubanLoginService.LoginCallback() {
            @Override
            public void onFailure(Throwable error) {
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingView();
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                    commandDelayActive = false;
                }
                setFavoriteState(1);
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingView();
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                    commandDelayActive = false;
                }
                if (uiHandler != null) uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setFavoriteState(0);

                    }
                });
            }

        });
    }

    /**
     * Rebuilds the volume seek bar drawable as three layers: background, secondary progress and
     * progress. Under the V2 style the tracks are translucent white and the fill is white or grey
     * when disabled. It must run after volumeSeekBar is found in initView.
     */
    private void initProgressBarStyle() {
        if (volumeSeekBar == null) {
            return;
        }

        Drawable backDrawable = new ColorDrawable(resources.getColor(R.color.gray));
        Drawable secondDrawable = new ColorDrawable(resources.getColor(R.color.gray));

        // A ScaleDrawable anchored left with a width scale of 1 and no height scaling grows from
        // the left as the bar sets its level, which is how the progress fill follows the volume.
        Drawable progressDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.accentTertiary), Gravity.LEFT, 1, -1);
        if (FeatureFlags.playerStyleV2) {
            if (FeatureFlags.playerStyleV2New) {
                progressDrawable = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
            }
            // The enabled state is read once here, so enabling the bar later does not change the
            // fill colour.
            if (!volumeSeekBar.isEnabled()) {
                progressDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGray), Gravity.LEFT, 1, -1);
            }

            backDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
            secondDrawable = new ColorDrawable(resources.getColor(R.color.color_transwhite));
        }

        Drawable[] drawables = {backDrawable, secondDrawable, progressDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // The seek bar looks layers up by these platform ids; without them it would not find the
        // progress layer.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        // The old drawable's bounds are copied to the new one, which otherwise has empty bounds
        // until the next layout pass.
        Rect rect = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(layerDrawable);
        volumeSeekBar.getProgressDrawable().setBounds(rect);
    }

    /**
     * Deletes the saved station and shows the not-liked icon right away.
     */
    private void removeStationFavorite(AlbumInfo info) {
        favoriteAction.deleteTuneInStation(info);
        setFavoriteState(0);
    }

    private void setVolumeIcon(int res) {
        setTintedIcon(res, volumeBarView);
    }

    /**
     * Runs after removal is confirmed. Online songs and unknown sources delete a song favorite,
     * Douban sends an unlike, and TuneIn deletes a station. The id argument is not used.
     */
    private void performFavoriteAction(String source, AlbumInfo info, long id) {
        if (MediaSourceClassifier.isOnlineSong(source)) {
            removeSongFavorite(info);
        } else if (MediaSourceClassifier.isDouban(source)) {
            // The cast holds because onFavoriteClicked checks for DoubanAlbumInfo before it opens
            // the dialog for Douban.
            unlikeDoubanSong((DoubanAlbumInfo) info);
        } else if (MediaSourceClassifier.isTuneIn(source)) {
            removeStationFavorite(info);
        } else {
            removeSongFavorite(info);
        }
    }

    /**
     * Shows the mute icon when the desired mute is "1", otherwise the normal volume icon.
     */
    private void updateMuteIcon() {
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int res = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            // When the mute icon is missing, ResourceLookup gives -1; the fallback icon is set,
            // and the following call does nothing because setTintedIcon ignores ids of zero or
            // below.
            if (res == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
            }
            setVolumeIcon(res);
        } else {
            setVolumeIcon(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Handles a favorite tap for the current track. It does nothing without a device, device info,
     * or both a title and a play URI. Each branch first writes the URI into the device's
     * AlbumInfo, then online songs, Douban, TuneIn and all other sources take their own
     * add-or-remove path.
     */
    private void onFavoriteClicked() {
        DeviceItem item = getCurrentDeviceItem();
        if (item == null) {
            return;
        }
        DeviceInfoExt info = item.devInfoExt;
        if (info == null) {
            return;
        }
        String playURI = info.getDlnaTrackURI();
        if (TextUtils.isEmpty(info.albumInfo.title)
                && TextUtils.isEmpty(playURI)) {
            return;
        }
        String source = info.getDlnaTrackSource();
        AlbumInfo albumInfo;
        if (MediaSourceClassifier.isOnlineSong(source)) {
            albumInfo = info.albumInfo;
            albumInfo.playUri = playURI;
        } else if (MediaSourceClassifier.isDouban(source)) {
            albumInfo = info.albumInfo;
            albumInfo.playUri = playURI;
        } else if (MediaSourceClassifier.isTuneIn(source)) {
            albumInfo = info.albumInfo;
            albumInfo.playUri = playURI;
        } else {
            albumInfo = info.albumInfo;
            albumInfo.playUri = playURI;
        }

        // Online songs whose source does not support favorites only get a toast.
        if (MediaSourceClassifier.isOnlineSong(source)) {
            if (MediaSourceClassifier.supportsFavorite(source)) {
                this.handleFavoriteSong(source, albumInfo);
            } else {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (MediaSourceClassifier.isDouban(source)) {
            if (!(info.albumInfo instanceof DoubanAlbumInfo)) {
                return;
            }
            DoubanAlbumInfo data = (DoubanAlbumInfo) info.albumInfo;
            String songLike = data.Songlike;
            // A liked Douban song asks to confirm removal and an unliked one is liked at once. Any
            // other flag value, or a disabled button, does nothing.
            if (favoriteButton.isEnabled()) {
                if (songLike.trim().equals("1")) {
                    confirmRemoveFavorite(source, data, 0);

                } else if (songLike.trim().equals("0")) {
                    likeDoubanSong(data);
                }
            }

        } else if (MediaSourceClassifier.isTuneIn(source)) {
            // The sourceType is set so the station is saved as a TuneIn station.
            albumInfo.sourceType = "TuneIn";
            this.handleTuneInFavorite(source, albumInfo);
        } else {
            this.handleFavoriteSong(source, albumInfo);
        }
    }

    // Return icon for play from source
    private int getSourceIconRes(DeviceInfoExt info) {
        // Maps the track source to a logo by the first matching name; the order decides overlaps.
        // A null source gives the default DLNA icon, and a blank source falls through to the
        // physical-input and device-medium checks on the play medium. Unmatched values keep the
        // default.
        int iDrawableId = R.drawable.icon_source_type_dlna;
        String dlnaTrackSource = info.getDlnaTrackSource();
        String dlnaPlayMedium = info.getDlnaPlayMedium();

        if (dlnaTrackSource == null) {
            iDrawableId = R.drawable.icon_source_type_dlna;
        } else if (dlnaTrackSource.contains("_RemoteLocal")) {
            iDrawableId = R.drawable.icon_source_type_phone;
        } else if (dlnaTrackSource.contains("USBDiskQueue")) {
            iDrawableId = R.drawable.icon_source_type_usb;
        } else if (dlnaTrackSource.contains("MyFavouriteQueue")) {
            iDrawableId = R.drawable.icon_source_type_dlna;
        } else if (dlnaTrackSource.equalsIgnoreCase("RadioNet")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_025_selected;
        } else if (dlnaTrackSource.contains(SourceTypes.STREAM_TAG_PRIMARY)) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_004_selected;
        } else if (dlnaTrackSource.contains(SourceTypes.STREAM_TAG_SECONDARY)) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_004_selected;
        } else if (dlnaTrackSource.contains("TuneIn")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_006_selected;
        } else if (dlnaTrackSource.contains("bralaVio")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_018_selected;
        } else if (dlnaTrackSource.contains("Douban")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_007_selected;
        } else if (dlnaTrackSource.contains("Pandora")) {
            // Pandora played through the ALEXA_PANDORA medium gets its own icon instead of the
            // normal Pandora one.
            iDrawableId = R.drawable.sourcemanage_sourcehome_005_selected;
            if ((dlnaPlayMedium != null) && (dlnaPlayMedium.toUpperCase().equals("ALEXA_PANDORA"))) {
                iDrawableId = R.drawable.sourcemanage_sourcehome_pandora_026;
            }
        } else if (dlnaTrackSource.contains("Ximalaya")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_009_selected;
        } else if (dlnaTrackSource.toUpperCase().contains("SPOTIFY")) {
            iDrawableId = R.drawable.spotify_logo;
        } else if (dlnaTrackSource.contains("jalsaLin")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_008_selected;
        } else if (MediaSourceClassifier.isQPlay(dlnaTrackSource)) {
            // The classifier check runs before the Qingtingfm and literal QPLAY checks, so QPlay
            // sources it recognises never reach them.
            iDrawableId = R.drawable.sourcemanage_sourcehome_012_selected;
        } else if (dlnaTrackSource.contains("Qingtingfm")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_011_selected;
        } else if (dlnaTrackSource.contains("QPLAY")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_012_selected;
        } else if (dlnaTrackSource.contains("QQFM")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_015_selected;
        } else if (dlnaTrackSource.contains("Tidal")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_013_selected;
        } else if (dlnaTrackSource.contains("Rhapsody")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_016_selected;
        } else if (dlnaTrackSource.contains("AldiLife")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_aldi_selected;
        } else if (dlnaTrackSource.contains("Veltabex")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_022_selected;
        } else if (dlnaTrackSource.contains("Deezer")) {
            iDrawableId = R.drawable.deezer_logo_big;
        } else if (dlnaTrackSource.contains("Zentalia Radio")) {
            iDrawableId = R.drawable.sourcemanage_sourcehome_048_default;
        } else if (dlnaTrackSource.contains("Prime")) {
            iDrawableId = R.drawable.prime_music_icon;
        } else if (dlnaTrackSource.trim().length() == 0) {
            // Only a blank track source reaches the play-medium checks; medium names are matched
            // exactly or after upper-casing, so "udisk" and "UDISK" both give the USB icon.
            if (dlnaPlayMedium.equals("AIRPLAY")) {
                iDrawableId = R.drawable.icon_source_type_airplay;
            } else if (dlnaPlayMedium.equals("BLUETOOTH")) {
                iDrawableId = R.drawable.icon_source_type_bt;
            } else if (dlnaPlayMedium.equals("LINE-IN")) {
                iDrawableId = R.drawable.icon_source_type_line_in;
            } else if (dlnaPlayMedium.equals("SECORD_LINEIN")) {
                if (FeatureFlags.playerStyleV2) {
                    iDrawableId = R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2;
                } else {
                    iDrawableId = R.drawable.sourcemanage_sourcehome_linein2_selected;
                }
            } else if (dlnaPlayMedium.toUpperCase().equals("FM")) {
                iDrawableId = R.drawable.sourcemanage_sourcehome_radio_selected;
            } else if (dlnaPlayMedium.equals("SONGLIST-LOCAL_TF")
                    || dlnaPlayMedium.toUpperCase().equals("UDISK")) {
                iDrawableId = R.drawable.icon_source_type_usb;
            } else if (dlnaPlayMedium.equals("OPTICAL")
                    || dlnaPlayMedium.equals("SECOND_OPTICAL")) {
                iDrawableId = R.drawable.icon_source_type_optical;
            } else if (dlnaPlayMedium.toUpperCase().equals("EXTERNAL_TFCARD")) {
                iDrawableId = R.drawable.icon_menu_tf_pressed;
            } else if (dlnaPlayMedium.toUpperCase().equals("EXTERNAL_USB")) {
                iDrawableId = R.drawable.icon_source_type_usb;
            } else if (dlnaPlayMedium.toUpperCase().equals("SPOTIFY")) {
                iDrawableId = R.drawable.spotify_logo;
            } else if (MediaSourceClassifier.isAliRpc(dlnaPlayMedium)) {
                iDrawableId = R.drawable.icon_source_type_alirpc;
            } else if (dlnaPlayMedium.toUpperCase().equals("ALEXA_PANDORA")) {
                iDrawableId = R.drawable.sourcemanage_sourcehome_pandora_026;
            } else if (dlnaPlayMedium.toUpperCase().equals("RCA".toUpperCase())) {
                if (FeatureFlags.playerStyleV2) {
                    iDrawableId = R.drawable.icon_menu_rcaf_muzo2;
                } else {
                    iDrawableId = R.drawable.icon_menu_rcaf;
                }
            } else if (dlnaPlayMedium.toUpperCase().equals("CO_AXIAL")
                    || dlnaPlayMedium.toUpperCase().equals("SECOND_CO_AXIAL")) {
                iDrawableId = R.drawable.sourcemanage_sourcehome_037_selected;
            } else if (dlnaPlayMedium.toUpperCase().equals("XLR".toUpperCase())) {
                iDrawableId = R.drawable.sourcemanage_sourcehome_035_selected;
            } else if (dlnaPlayMedium.toUpperCase().equals("HDMI".toUpperCase())) {
                iDrawableId = R.drawable.sourcemanage_sourcehome_043_selected;
            } else if (dlnaPlayMedium.toUpperCase().equals("CD".toUpperCase())) {
                iDrawableId = R.drawable.sourcemanage_sourcehome_047_selected;
            } else if (dlnaPlayMedium.toUpperCase().equals("ARC")) {
                iDrawableId = R.drawable.selector_icon_menu_arc;
            }
        }
        return iDrawableId;
    }

    /**
     * Colours the shadow background from the first swatch the palette provides, trying primary,
     * then secondary, tertiary and quaternary. With none it falls back to grayLabel; the gradient
     * overlay is then set in either case.
     */
    private void applyPaletteColors(PaletteBuilder palette) {
        int bgColor = -1;
        PaletteBuilder.PaletteSwatch paletteSwatch = palette.getPrimarySwatch();
        PaletteBuilder.PaletteSwatch vibrant = palette.getSecondarySwatch();
        PaletteBuilder.PaletteSwatch muted = palette.getTertiarySwatch();
        PaletteBuilder.PaletteSwatch dominant = palette.getQuaternarySwatch();

        if (paletteSwatch != null) {
            bgColor = paletteSwatch.getRgb();
        } else if (vibrant != null) {
            bgColor = vibrant.getRgb();
        } else if (muted != null) {
            bgColor = muted.getRgb();
        } else if (dominant != null) {
            bgColor = dominant.getRgb();
        }

        if (bgColor != -1) {
            if (shadowView != null) {
                shadowView.setBackgroundColor(bgColor);
            }
        } else {
            if (shadowView != null) {
                shadowView.setBackgroundColor(ThemeColors.grayLabel);
            }
        }

        if (shadowPercentView != null) {
            shadowPercentView.setImageResource(R.drawable.play_vew_shadow_percent);
        }
    }

    /**
     * The event contents are ignored; the output mode is simply re-read.
     */
    private void handleAudioOutputEvent(AudioOutputEvent event) {
        refreshAudioOutputMode();
    }

    private void showAudioOutputMode(AudioOutputModeAsActive mode) {
        audioModeView.setText(mode.title());
    }

    /**
     * Flips the desired mute and sends it through the current device provider. The flag check
     * comes after the device lookup, so nothing is sent when mute is disabled.
     */
    private void toggleMute() {
        DeviceItem item = getCurrentDeviceItem();
        if (item == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = item.devInfoExt;

        if (!FeatureFlags.muteEnabled) {
            return;
        }
        // Anything other than "1", including null, counts as unmuted, so the tap mutes.
        boolean mute = !"1".equals(deviceInfoExt.getDlnaDesireMute());
        DeviceService service = WAApplication.sInstance.getCurrentDeviceProvider();
        if (service != null) {
            service.setMute(mute);
        }

        // The local value is written even when no service is available, so the icon follows the
        // tap at the next mute redraw.
        deviceInfoExt.setDlnaDesireMute(mute ? "1" : "0");
    }

    /**
     * Puts a loaded cover, or the default cover when bitmap is null, into the target view on the
     * handler. It returns when the target is null, which happens while coverMode is still -1.
     */
    private void setCoverImage(final Bitmap bitmap, final ImageView imageView) {
        if (imageView == null || getActivity() == null) {
            return;
        }
        // The album art is stored at once, before the posted view update runs.
        setAlbumArt(bitmap);

        // Update on the main thread
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int id = getDefaultCoverRes();
                if (bitmap == null) {
                    ImageLoader.loadResource(imageView, getActivity(), id);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Sets the blurred background on the handler, or the default background for a null bitmap, and
     * then stores the background bitmap. It is called from CoverBlurThread, so the view change
     * must go through the handler.
     */
    private void setBlurredCover(final Bitmap bitmap) {
        if (getActivity() == null) {
            return;
        }
        if (uiHandler == null || shadowView == null) {
            return;
        }

        // Update on the main thread
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int id = getDefaultBackgroundRes();
                if (bitmap == null) {
                    ImageLoader.loadResource(shadowView, getActivity(), id);
                } else {
                    shadowView.setImageBitmap(bitmap);
                }
            }
        });

        setBackgroundBitmap(bitmap);
    }

    /**
     * Loads the cover at the given URL unless it is already the current one. Known cover hosts are
     * first rewritten to one API host, and for this radio plain http is upgraded to https. The URL
     * becomes defaultImageName, and only results for that URL are applied.
     */
    private void loadCover(String imageURL) {
        if (imageURL != null) {
            if ((imageURL.contains("direct.rhapsody.com")) || (imageURL.contains("direct.torraria.com")) || (imageURL.contains("direct-ns.rhapsody.com"))) {
                imageURL = imageURL.replace("direct.rhapsody.com", "api.torraria.com");
                imageURL = imageURL.replace("direct.torraria.com", "api.torraria.com");
                imageURL = imageURL.replace("direct-ns.rhapsody.com", "api.torraria.com");
            }
        }

        // replaceFirst with an anchored pattern changes only a leading "http:"; other schemes stay
        // as they are.
        if (getDeviceInfoExt().isZentaliaRadioPlay() && !TextUtils.isEmpty(imageURL) && !imageURL.startsWith("https")) {
            imageURL = imageURL.replaceFirst("^http:", "https:");
        }

        // A repeat request for the shown URL is skipped. After showDefaultCover sets the name to
        // empty, an empty URL is skipped as well.
        if (imageURL != null && imageURL.equals(defaultImageName)) {
            return;
        }

        // Clearing initialized lets showDefaultCover run again if a later track has no metadata.
        initialized = false;
        defaultImageName = imageURL;

        Logger.e("MUZO-UI", "LPRPlayControlFragment request Cover url: " + defaultImageName);


        ImageView target = null;
        // coverMode 0 targets the circular cover, 1 and 2 the square radio cover, and -1 leaves no
        // target so only the background work runs.
        if (coverMode == 0) {
            target = circleCoverView;
        } else if (coverMode == 1 || coverMode == 2) {
            target = radioCoverView;
        }


        // Images are requested as a square of width_300 on each side, cached on disk as source
        // data, with the default cover as placeholder and error image.
        int width = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_300);
        final String url = imageURL;
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(width, width);
        final ImageView targetView = target;

        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setPlaceHolderResId(getDefaultCoverRes())
                .setErrorResId(getDefaultCoverRes())
                .setSize(size)
                .setCropType(1)
                .build();

        GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), imageURL, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                // Stale callbacks are dropped: if A is requested and then B, A's result arrives
                // with url A while defaultImageName is B and is ignored.
                if (TextUtils.equals(url, defaultImageName)) {
                    setCoverImage(null, targetView);
                    if (!FeatureFlags.paletteEnabled) {
                        setBlurredCover(null);
                    }
                }
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                Log.i("MYSSSFF", "finalimageUrl=" + url);
                Log.i("MYSSSFF", "currImageUrl=" + defaultImageName);
                if (TextUtils.equals(url, defaultImageName)) {
                    setCoverImage(bitmap, targetView);
                    if (coverCacheEnabled) {
                        // The newest style with palettes colours the background from the cover;
                        // otherwise the cover is blurred on a worker thread.
                        if (FeatureFlags.playerStyleV2New && FeatureFlags.paletteEnabled) {
                            applyPalette(bitmap);
                        } else {
                            new CoverBlurThread(bitmap).start();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a volume change from the seek bar. A grouped master writes the volume locally to every
     * group device, posts one slave command per device and then sets its own volume. A single
     * device is updated only while the app is not offline.
     */
    private void setVolume(int volume) {
        DeviceItem master = getCurrentDeviceItem();
        if (master == null) {
            return;
        }
        DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
        master.devInfoExt.getDlnaCurrentVolume();
        if (master.pendSlave.equals("master")) {
            List<DeviceItem> checkedDevices = SlaveListDeviceManager.getInstance().getGroupDevices(master.uuid);
            for (final DeviceItem slave : checkedDevices) {
                slave.devInfoExt.getDlnaCurrentVolume();
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                // Each slave command is posted to the handler instead of being sent inside the
                // loop.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceCommands.setSlaveVolume(master, slave, volume);
                    }
                });
            }
            master.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (service != null) {
                service.setVolume(volume);
            }
        } else {
            if (!WAApplication.sInstance.isOffline) {
                master.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                if (service != null) {
                    service.setVolume(volume);
                }
            }
        }
    }

    /**
     * Sizes the covers to fit the image area on phones; tablets keep their layout sizes. It runs
     * once, from the global layout listener, when the area's height is known.
     */
    private void adjustCoverSize() {
        if (getActivity() == null) {
            return;
        }
        if (TabletUtils.isTablet()) {
            return;
        }

        int rlHeight = ((RelativeLayout) rootView.findViewById(R.id.rl_images)).getHeight();
        int width = MediaInfoHolder.resources.getDisplayMetrics().widthPixels;

        int coverHeight = 0;

        // Example: screen width 1080 and area height 1000 give 1000 > 864, so the cover is 864 and
        // the circle 561; an area height of 700 gives a cover of 630 and a circle of 409.
        if (rlHeight > width * 0.8f) {
            coverHeight = (int) (width * 0.8f);
        } else {
            coverHeight = (int) (rlHeight * 0.9f);
        }

        RelativeLayout.LayoutParams rotateLp = (RelativeLayout.LayoutParams) rotateCoverView.getLayoutParams();
        rotateLp.height = coverHeight;
        rotateLp.width = coverHeight;
        rotateCoverView.setLayoutParams(rotateLp);

        // When the cover container exists it is sized and the radio cover inside it keeps its own
        // parameters; without the container the radio cover is sized directly.
        if (coverLayout != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
            lp.height = coverHeight;
            lp.width = coverHeight;
            coverLayout.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams radioLp = (RelativeLayout.LayoutParams) radioCoverView.getLayoutParams();
            radioLp.height = coverHeight;
            radioLp.width = coverHeight;
            radioCoverView.setLayoutParams(radioLp);
        }

        int circleHeight = (int) (coverHeight * 0.65f);
        RelativeLayout.LayoutParams circleLp = (RelativeLayout.LayoutParams) circleCoverView.getLayoutParams();
        circleLp.height = circleHeight;
        circleLp.width = circleHeight;
        circleCoverView.setLayoutParams(circleLp);
    }

    /**
     * Shows the quality text for the newer Tidal version and hides the sub-source badge. Otherwise
     * the quality view is hidden.
     */
    private void updateQualityLabel(DeviceInfoExt deviceInfoExt) {
        if ((!TextUtils.isEmpty(deviceInfoExt.getDlnaTrackSource())) && (deviceInfoExt.getDlnaTrackSource().contains("Tidal"))) {
            updateShadowState(0);
        }

        if (qualityView != null) {
            if ((getDeviceProperty() != null) && (TidalLoginHelper.isTidalVersion2(WAApplication.sInstance.currentDevice, false)) && (deviceInfoExt.getDlnaTrackSource().contains("Tidal"))) {
                subSourceIcon.setVisibility(View.GONE);
                qualityView.setVisibility(View.VISIBLE);

                int quality = deviceInfoExt.albumInfo.quality;
                // Qualities 0 to 3 map to the four quality strings; any other value leaves the
                // previous text on a visible label.
                switch (quality) {
                    case 0: {
                        qualityView.setText(MediaInfoHolder.getResourceString(R.string.new_tidal_NORMAL));
                        break;
                    }
                    case 1: {
                        qualityView.setText(MediaInfoHolder.getResourceString(R.string.new_tidal_HIGH));
                        break;
                    }
                    case 2: {
                        qualityView.setText(MediaInfoHolder.getResourceString(R.string.new_tidal_HIFI));
                        break;
                    }
                    case 3: {
                        qualityView.setText(MediaInfoHolder.getResourceString(R.string.new_tidal_MASTER));
                        break;
                    }
                }
            } else {
                qualityView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drives the cover rotation only in coverMode 0, posted to the handler. updatePlayStatus
     * passes 1 for playing (start), 2 for paused (pause), 3 for stopped (cancel) and 4 for other
     * states (reset). Other values do nothing.
     */
    private void setRotateState(final int state) {
        if (coverMode != 0) {
            return;
        }

        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 1: {
                        if (circleCoverView != null) {
                            circleCoverView.roatateStart();
                        }
                        if (rotateCoverView != null) {
                            rotateCoverView.roatateStart();
                        }
                        break;
                    }
                    case 3: {
                        if (circleCoverView != null) {
                            circleCoverView.roatateCancel();
                        }
                        if (rotateCoverView != null) {
                            rotateCoverView.roatateCancel();
                        }
                        break;
                    }
                    case 2: {
                        if (circleCoverView != null) {
                            circleCoverView.roatatePause();
                        }
                        if (rotateCoverView != null) {
                            rotateCoverView.roatatePause();
                        }
                        break;
                    }
                    case 4: {
                        if (circleCoverView != null) {
                            circleCoverView.resetRoatate();
                        }
                        if (rotateCoverView != null) {
                            rotateCoverView.resetRoatate();
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Applies text colours, the reduced V2 alphas, the mute icon and the more icon.
     */
    private void updateNormalTheme() {
        if (songNameView != null) {
            songNameView.setTextColor(ThemeColors.whitePlain);
            if (FeatureFlags.playerStyleV2) {
                songNameView.setAlpha(0.8f);
            }
        }
        if (singerNameView != null) {
            singerNameView.setTextColor(ThemeColors.grayLabel);
            if (FeatureFlags.playerStyleV2) {
                singerNameView.setAlpha(0.5f);
            }
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whitePlain);
        }
        updateMuteIcon();
        updateMoreButtonIcon();
    }

    /**
     * Runs once from initUtils; the mute icon is drawn twice because updateNormalTheme already
     * draws it.
     */
    private void updateTheme() {
        updateNormalTheme();
        updateMuteIcon();
        updateBackButtonTheme();
        updateCollapseButtonTheme();
        if (tagView != null) {
            tagView.setBackground(ThemeUtils.getTintedDrawable("bg_light_item", ThemeColors.whitePlain));
            tagView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Default header: both shadows and the square radio cover are visible, the round covers
     * hidden, and coverMode becomes 1.
     */
    private void updatePlayHeaderLayoutDefault() {
        coverMode = 1;
        shadowView.setVisibility(View.VISIBLE);
        shadowPercentView.setVisibility(View.VISIBLE);
        rotateCoverView.setVisibility(View.GONE);
        circleCoverView.setVisibility(View.GONE);
        radioCoverView.setVisibility(View.VISIBLE);
    }

    /**
     * Compact header: like the default but without shadows, and coverMode becomes 2.
     */
    private void updatePlayHeaderLayoutCompact() {
        coverMode = 2;
        shadowView.setVisibility(View.GONE);
        shadowPercentView.setVisibility(View.GONE);
        rotateCoverView.setVisibility(View.GONE);
        circleCoverView.setVisibility(View.GONE);
        radioCoverView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the default cover and background once per run of tracks without metadata. The
     * initialized flag stops repeat posts until loadCover clears it.
     */
    private void showDefaultCover() {
        if (initialized) {
            return;
        }
        initialized = true;

        // Clearing the URL also makes the next real cover request load even if it matches the
        // previous one.
        defaultImageName = "";
        Logger.e("BasePlayView", "showDefCover");
        ImageView target = null;
        if (coverMode == 0) {
            target = circleCoverView;
        } else if (coverMode == 1 || coverMode == 2) {
            target = radioCoverView;
        }
        final ImageView targetView = target;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (targetView != null) {
                    targetView.setImageResource(getDefaultCoverRes());
                }

                int id = getDefaultBackgroundRes();
                ImageLoader.loadResource(shadowView, getActivity(), id);
            }
        });
        // The background bitmap is cleared at once, while the image changes wait on the handler.
        setBackgroundBitmap(null);
    }

    /**
     * Asks before removing a favorite; stations show their title in the prompt. Confirm runs
     * performFavoriteAction and cancel only closes the dialog and any loading view.
     */
    private void confirmRemoveFavorite(String source, AlbumInfo info, long id) {
        LinkConfirmDialog dialog = new LinkConfirmDialog(getContext());

        if (MediaSourceClassifier.isTuneIn(source)) {
            dialog.setAliasText(ThemeUtils.getLocalizedText("playview_Confirm_to_cancel_collection_of_stations") + ": " + info.title);
        } else {
            dialog.setAliasText(ThemeUtils.getLocalizedText("playview_Remove_from_the_list_"));
        }

        dialog.setAliasColor(MediaInfoHolder.resources.getColor(R.color.black));
        dialog.setButtonTexts(ThemeUtils.getLocalizedText("playview_Cancel"), ThemeUtils.getLocalizedText("devicelist_Confirm"));
        dialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {
            @Override
            public void onCancel(Dialog dlg) {
                dialog.dismiss();
                dismissLoadingView();
            }

            @Override
            public void onConfirm(Dialog dlg) {
                dialog.dismiss();
                performFavoriteAction(source, info, id);
            }
        });
        dialog.show();
    }

    /**
     * Wires listeners after initView has found the views. The views without null checks must exist
     * in every layout variant.
     */
    public void bindSlots() {
        collapseButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        if (stopButton != null)
            stopButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        volumeBarView.setOnClickListener(clickListener);
        if (moreOperateButton != null)
            moreOperateButton.setOnClickListener(clickListener);
        if (audioModeView != null) {
            audioModeView.setOnClickListener(clickListener);
        }

        // Under the V2 style the seek bar controller is given the device uuid when a device
        // property exists.
        if (FeatureFlags.playerStyleV2) {
            if (volumeSeekBar != null) {
                DeviceProperty d = getDeviceProperty();
                if (d != null) {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(true, d.uuid, volumeChangeListener));
                } else {
                    volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeChangeListener));
                }
            }
        } else {
            if (volumeSeekBar != null) {
                volumeSeekBar.setOnSeekBarChangeListener(new SeekBarController(volumeChangeListener));
            }
        }

        List<View> blockList = Arrays.asList(shadowView, shadowPercentView);
        attachTouchListeners(blockList);

        // The root consumes every touch so touches do not reach views behind the player; the
        // volume box does the same below.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        volumeBox.setOnTouchListener(blockTouchListener);
        // The listener removes itself after the first layout, so covers are sized only once per
        // call of bindSlots.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustCoverSize();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Closing the more menu in the newest style stops the countdown shown by
        // CountdownTimeUtils.
        if (FeatureFlags.playerStyleV2New) {
            if (menuPopup != null) {
                menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        CountdownTimeUtils.Companion.getInstance().stopCountdown();
                    }
                });
            }
        }

        // The stop-audio row opens a sleep timer dialog at the bottom of the screen with state 0.
        if (stopAudioLayout != null) stopAudioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SleepTimerDialog dialog = new SleepTimerDialog(getActivity(), rootView);
                dialog.setTimerState(0);
                dialog.showDurationTitle(ThemeUtils.getLocalizedText("Light_Stop_audio_in"));
                dialog.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // The listener is attached only when the activity exists at bind time.
        if (queueIcon != null && getActivity() != null) {
            queueIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlarmRoutinePopup dialog = new AlarmRoutinePopup(getActivity());
                    dialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    /**
     * Generates the palette asynchronously and applies its colours in the callback.
     */
    public void applyPalette(Bitmap bmp) {
        PaletteBuilder.from(bmp).generate(palette -> applyPaletteColors(palette));
    }

    /**
     * Default cover by source: the Deezer artwork only for a source exactly equal to "Deezer", the
     * Spotify artwork whenever isSpotifySource() is true (which takes precedence), and otherwise
     * the generic one.
     */
    public int getDefaultCoverRes() {
        DeviceInfoExt ext = getDeviceInfoExt();
        if (ext == null) {
            return R.drawable.audioplay_playhome_001;
        }
        int albumArtId = R.drawable.audioplay_playhome_001;
        if (ext.getDlnaTrackSource().equals("Deezer")) {
            albumArtId = R.drawable.defaultrahpsodyartwork_deezer;
        }

        if (isSpotifySource()) {
            albumArtId = R.drawable.audioplay_playhome_001_spotify;
        }
        return albumArtId;
    }

    /**
     * Always returns the same launch image; the device-info lookup result is not used.
     */
    public int getDefaultBackgroundRes() {
        getDeviceInfoExt();
        return R.drawable.launchflow_launchimage_001_an;
    }

    /**
     * Consumes all touches so drags on the volume box do not pass through.
     */
    View.OnTouchListener blockTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    };

    @Override
    public View getAdaptRootView() {
        return contentLayout;
    }

    /**
     * Sets the rotation smoothness of both round covers to 20 and applies the theme; it must run
     * after initView has found those views.
     */
    public void initUtils() {
        rotateCoverView.setSmoothness(20);
        circleCoverView.setSmoothness(20);
        updateTheme();
    }

    /**
     * Finds every view in the inflated layout and sets initial texts and styles. bindSlots and
     * initUtils depend on the fields it fills.
     */
    public void initView() {
        collapseButton = (Button) rootView.findViewById(R.id.vcollapse);
        circleCoverView = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
        rotateCoverView = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
        radioCoverView = (ImageView) rootView.findViewById(R.id.vihr_img);
        coverLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cover);
        sourceIcon = (ImageView) rootView.findViewById(R.id.vsource);
        qualityView = (TextView) rootView.findViewById(R.id.music_quality);

        subSourceIcon = (ImageView) rootView.findViewById(R.id.vsubsource);
        shadowView = (ImageView) rootView.findViewById(R.id.vshadow);
        shadowPercentView = (ImageView) rootView.findViewById(R.id.vshadow_percent);
        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        imagesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        qualityNewView = (TextView) rootView.findViewById(R.id.vquality_new);

        if (backButton != null) {
            String text = "";
            ThemeUtils.getLocalizedText("app_title");
            String btnmenuTitleLangKey = "MENU";
            // The back text is "< " followed by the localized MENU label; the newest style hides
            // the button.
            btnmenuTitleLangKey = "< " + ThemeUtils.getLocalizedText(btnmenuTitleLangKey);
            text += btnmenuTitleLangKey;
            backButton.setText(text);
            if (FeatureFlags.playerStyleV2New) {
                backButton.setVisibility(View.GONE);
            }
        }

        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);

        stopButton = (Button) rootView.findViewById(R.id.vsong_stop);

        moreButton = (ImageView) rootView.findViewById(R.id.vsong_more);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.vcontent);
        timeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        // The time seek bar is always disabled here.
        if (timeSeekBar != null) {
            timeSeekBar.setEnabled(false);
        }

        singerNameView = (TextView) rootView.findViewById(R.id.vsinger_name);
        songNameView = (TextView) rootView.findViewById(R.id.vsong_name);
        volumeBox = rootView.findViewById(R.id.vvolbox);
        volumeBarView = (ImageView) rootView.findViewById(R.id.vvolume_bar);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
        fixedVolumeLayout = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
        fixedVolumeText = (TextView) rootView.findViewById(R.id.tv_fixed);
        if (fixedVolumeText != null) {
            fixedVolumeText.setText(ThemeUtils.getLocalizedText("devicelist_Fixed"));
        }
        favoriteButton = (ImageView) rootView.findViewById(R.id.vfavorite);
        moreOperateButton = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
        remainingTimeView = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);

        deviceSelectVolBox = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
        // The volume seek bar must already be found, or initProgressBarStyle does nothing.
        initProgressBarStyle();

        audioModeView = (TextView) rootView.findViewById(R.id.vaudio_output);
        if (audioModeView != null) {
            audioModeView.setText(ThemeUtils.getLocalizedText("devicelist_Aux_Out"));
        }

        refreshAudioOutputMode();

        // With an activity, the audio output label is hidden and the title width is capped for the
        // screen.
        if ((audioModeView != null) && (getActivity() != null)) {
            getDeviceProperty();
            audioModeView.setVisibility(View.GONE);
            titleView.setMaxWidth(DisplayUtils.getTitleMaxWidth(getActivity()));
        }
    }

    /**
     * Output events are posted to the handler through an AudioOutputHandler instead of being
     * handled on the spot; they are ignored when the layout has no output label.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputEvent event) {
        if (audioModeView != null) {
            uiHandler.post(new AudioOutputHandler(this, event));
        }
    }

    /**
     * Starts observing AlarmContextStore and the event bus for the fragment's whole life;
     * onDestroy undoes both. The favorite store, resources and menu popup are created here, so
     * they exist before any view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.getInstance().addObserver(this);
        favoriteAction = new AlbumInfoDatabase();
        resources = MediaInfoHolder.resources;
        menuPopup = new PlayMoreDialog(getActivity());
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * The layout is chosen by style and by whether the device is a tablet. The inflated view is
     * cached, and a cached view is removed from its old parent first because a view cannot be
     * added under a second parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(FeatureFlags.playerStyleV2New ? (TabletUtils.isTablet() ? R.layout.frag_play_control_zentalia_radio_muzo2_new_tablet : R.layout.frag_play_control_zentalia_radio_muzo2_new) : R.layout.frag_play_control_zentalia_radio, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Views must be found before listeners are bound and before theming, so these three calls
        // keep this order.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    /**
     * Unregisters from the bus before the base teardown and drops the menu popup.
     */
    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
        menuPopup = null;
    }

    /**
     * Any playback event refreshes only the volume controls, under the same conditions as in
     * updateUIAll.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DeviceService.PlaybackEvent messageEvent) {
        if (WAApplication.sInstance.currentDevice != null) {
            if (FeatureFlags.volumeRefreshEnabled) {
                updateVolumeControls(volumeSeekBar, volumeBarView);
            }
        }
    }

    /**
     * The flag keeps a second pause from unregistering twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(actionReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Registers the broadcast receiver once per resume and redraws. The filter strings, some with
     * trailing or doubled spaces, must match the senders exactly.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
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

            // Where receiver flags are supported, RECEIVER_NOT_EXPORTED keeps broadcasts from
            // outside the app from reaching this receiver.
            if (SdkVersionUtils.Companion.supportsReceiverFlags()) {
                getActivity().registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(actionReceiver, filter);
            }

            receiverRegistered = true;
        }

        // Resuming clears any status delay left from before the pause, so the redraw shows the
        // device's reported status.
        lastCommandTime = 0;
        commandDelayActive = false;
        updateUIAll();
    }

    /**
     * Chooses the favorite icon: 1 is like, 0 is not like, and -1 is cannot-click with grey tint.
     * Other values change nothing.
     */
    public void setFavoriteState(int state) {
        int favorite = R.drawable.icon_favorite_p;
        int favorite2 = R.drawable.icon_favorite_f;
        if (FeatureFlags.playerStyleV2) {
            favorite = R.drawable.icon_favorite_p_muzo2;
            favorite2 = R.drawable.icon_favorite_f_muzo2;
        }
        switch (state) {
            // The cannot-click state always uses the V2 icon, whatever the style flag says.
            case -1:
                favorite = R.drawable.icon_favorite_f_muzo2;
                setFavoriteIcon(favorite, -1); //cant click
                break;
            case 0:
                setFavoriteIcon(favorite2, 0); //not like
                break;
            case 1:
                setFavoriteIcon(favorite, 1); //like
                break;
        }
    }

    /**
     * Becoming visible schedules a full redraw after 200 ms; any change of the hint hides the
     * volume box once the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i("MUZO-UI", "NewPlayControlFragment setUserVisibleHint updateUIAll");
                    updateUIAll();
                }
            }, 200);
        }
        if (volumeBox != null) {
            hideVolumeBox();
        }
    }

    /**
     * Called by AlarmContextStore on the thread that notifies, so each update is posted to the
     * handler. Only AlbumMessage data is handled. The device info is captured now and used when
     * the post runs.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (uiHandler == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }

        if (data instanceof AlbumMessage) {
            MessageAlbumType type = ((AlbumMessage) data).getType();
            // Album info refreshes only the track text and labels, not the cover.
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTrackInfo(deviceInfoExt, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePlayStatus(deviceInfoExt);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateVolumeProgress(deviceInfoExt);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                // An alias change redraws the title and tells the header and bottom bar to refresh
                // theirs.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTitle();
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(new Intent("ct header alias"));
                            getActivity().sendBroadcast(new Intent("bottom alias"));
                        }
                    }
                });
            } else if (!type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                    && !type.equals(MessageAlbumType.TYPE_UPDATE_COVER)
                    && !type.equals(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE)) {
                // Cover and sleep timer messages need no update here.
                if (type.equals(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED)) {
                    // A saved queue shows the queue icon only when supportsPlayback() allows it.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (queueIcon != null) {
                                if (supportsPlayback()) {
                                    queueIcon.setVisibility(View.VISIBLE);
                                } else {
                                    queueIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else {
                    // Every other message type, except the ignored cover and sleep-timer types,
                    // triggers the full redraw.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateUIAll();
                        }
                    });
                }
            }
        }
    }

    /**
     * Active output modes are shown as the label title on the handler.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudiooutput(AudioOutputModeAsActive mode) {
        if (audioModeView != null) {
            uiHandler.post(() -> showAudioOutputMode(mode));
        }
    }

    /**
     * Public entry point that lets code outside the class reach the private event handler.
     */
    public static void dispatchAudioOutputEvent(LPRPlayControlFragment fragment, AudioOutputEvent event) {
        fragment.handleAudioOutputEvent(event);
    }

    private void updateShadowState(int state) {
    }

    /**
     * Blurs a loaded cover off the main thread and hands the result to setBlurredCover, which
     * posts the view change. A null bitmap or a detached fragment ends the thread without output.
     */
    class CoverBlurThread extends Thread {
        private Bitmap bitmap;

        CoverBlurThread(Bitmap bmp) {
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
            Bitmap blurred = BitmapBlurHelper.blur(bitmap, getActivity());

            setBlurredCover(blurred);
        }
    }

    /**
     * Bridges the volume seek bar to the device. Dragging marks the volume timer as refreshing so
     * reports do not move the thumb, releasing unmarks it, and the committed value is sent through
     * setVolume. In V2 group mode the drag, release and commit callbacks return at once.
     */
    ProgressCallback volumeChangeListener = new ProgressCallback() {
        @Override
        public void onProgressChanged() {
            if (FeatureFlags.playerStyleV2) {
                if (groupVolumeMode) return;
            }

            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem != null) {
                // Marking the timer and restarting it together tell the device info a user drag is
                // in progress.
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onStopTouch() {
            if (FeatureFlags.playerStyleV2) {
                if (groupVolumeMode) return;
            }
            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            // Other screens are told to refresh their drag state once the user lets go.
            WAApplication.sInstance.sendBroadcast(new Intent("Action_Update_DragUI_All"));

            // The old-style popup hides itself 5 s after a drag ends.
            if (!FeatureFlags.playerStyleV2) {
                uiHandler.postDelayed(hideVolumeRunnable, 5 * 1000);
            }
        }

        @Override
        public void onProgressCommitted(int progress) {
            if (FeatureFlags.playerStyleV2) {
                if (groupVolumeMode) return;
            }
            setVolume(progress);
        }

        // Decides group mode at the start of each drag under the V2 style. A device with group
        // members opens the group volume UI unless MultiRoomGroupHelper.handleBackPressed handles
        // the group type. In the old style it only cancels the popup's auto-hide.
        @Override
        public void onStartTouch() {
            DeviceProperty d = getDeviceProperty();
            if (d == null) {
                return;
            }
            if (FeatureFlags.playerStyleV2) {
                groupVolumeMode = false;
                List<DeviceItem> checkedDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(d.uuid);
                if (checkedDevices != null && checkedDevices.size() > 0) {
                    groupVolumeMode = true;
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
     * Routes taps by view identity. Every tap is ignored while there is no current device.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceItem item = getCurrentDeviceItem();
            if (item == null) {
                return;
            }
            if (v == null) {
                return;
            }

            // The more button toggles the volume popup only in the old style; both V2 styles
            // ignore it.
            if (v == moreButton) {
                if (FeatureFlags.playerStyleV2New) return;
                if (FeatureFlags.playerStyleV2) return;
                toggleVolumeBox();
            } else if (v == volumeBarView) {
                toggleMute();
            } else if (v == contentLayout) {
                hideVolumeBox();
            } else if (v == playButton) {
                onPlayPauseClicked();
            } else if (v == stopButton) {
                onStopClicked();
            } else if (v == backButton) {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    MusicContentPagersActivity activity = (MusicContentPagersActivity) getActivity();
                    activity.onLeftTabSelected(true);
                }

            } else if (v == favoriteButton) {
                onFavoriteClicked();
            } else if (v == collapseButton) {
                // Collapsing finishes the activity in the V2 style and collapses the content panel
                // otherwise.
                if (FeatureFlags.playerStyleV2) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
                FragMenuContentCT.setPanelExpanded(getActivity(), false);
            } else if (v == titleView) {

                // The title opens the play-on-another-device popup in grouped mode. Otherwise it
                // opens the global output page with page type 1, or returns to the device list.
                if (isGroupedPlayback()) {
                    PlayOnAnotherDevicePopup.show(LPRPlayControlFragment.this);
                    return;
                }

                if (FeatureFlags.globalPageEnabled && hasSwitchableOutput()) {
                    Intent i = new Intent(getActivity(), FragGlobalActivity.class);
                    i.putExtra(FragGlobalActivity.EXTRA_PAGE_TYPE, 1);
                    startActivityForResult(i, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, 0);
                } else {
                    if (getActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                    }
                }
            } else if (v == moreOperateButton) {
                // The popup is shown on the root view; it must still exist, since onDestroy sets
                // it to null.
                menuPopup.show(getActivity(), rootView);
            } else if (v == audioModeView) {
                AudioOutputDialog.show(requireContext());
            }
        }
    };

}
