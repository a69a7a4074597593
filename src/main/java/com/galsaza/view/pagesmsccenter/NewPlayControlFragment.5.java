package com.galsaza.view.pagesmsccenter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.GuiBehavior;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import java.util.List;
import java.util.Observer;
import player.host.MediaInfoHolder;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import sources.MediaSourceClassifier;
import sources.SourceTypes;
import app.bralavio2.PlayListCallback;
import app.bralavio2.BralaVioApi;
import app.bralavio2.BralaVioCallback;

/**
 * Play-control view that derives source icons, favorite state, volume and seek limits from the
 * device's DLNA status.
 */
public class NewPlayControlFragment extends BasePlayView implements Observer {
    private ImageView listIcon;
    private ImageView favoriteAltButton;
    private ImageView menuButton;
    private ImageView coverArtView;
    private ImageView favoriteButton;
    private ImageView infoButton;
    private ImageView equalizerButtonView;
    private ImageView favoriteButton2;
    private SeekBar volumeSeekBar;
    private Button collapseButton;
    private ImageView albumImage;
    private ImageView bubbleToggleButton;
    private View rootView;
    private LinearLayout controlsLayout;
    private AlbumInfoDatabase actionHelper;

    private boolean favoriteState;
    private RelativeLayout albumContainer = null;

    Resources resources = null;
    /**
     * Built with the no-argument constructor, so posted runnables run on the looper of the thread
     * that creates the fragment. setFavoriteIcon relies on this to touch views from BralaVio
     * callbacks.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void updateCollapseIcon() {
        if (collapseButton != null) {
            int d = FeatureFlags.coreA ? R.drawable.select_playcontroll_view_collapse_muzo2
                    : R.drawable.select_playcontroll_view_collapse;
            Drawable collapseIcon = resources.getDrawable(d);
            Drawable drawable = ThemeUtils.mutateDrawable(collapseIcon);

            int secondaryTint = getSecondaryTint();
            int accentSecondary = ThemeColors.grayLabel;

            // altAccent replaces both the normal and the pressed color chosen above.
            if (FeatureFlags.altAccent) {
                secondaryTint = ThemeColors.whiteTop;
                accentSecondary = ThemeColors.grayMuted;
            }

            ColorStateList colors = ThemeUtils.createPressedColorList(secondaryTint,
                    accentSecondary);
            if (colors != null) {
                drawable = ThemeUtils.tintDrawable(drawable, colors);
            }

            setCollapseBackground(drawable);
        }
    }

    /**
     * Picks the favorite icon for the current track. Modes passed to updateFavoriteIcon are 1 for
     * favorited, 0 for not favorited and -1 for a disabled button.
     */
    private void updateFavoriteState(DeviceInfoExt info) {
        String source = info.getDlnaTrackSource();
        // Prime tracks only reset the repeat icon and leave the favorite icon as it was.
        if (source.contains("Prime")) {
            updateRepeatIconVisibility(0);
            return;
        } else if (MediaSourceClassifier.isDouban(source)) {
            AlbumInfo albumInfo = info.albumInfo;
            // Without Douban album details nothing is updated.
            if (!(albumInfo instanceof DoubanAlbumInfo)) {
                return;
            }
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) albumInfo;

            if (favoriteButton2.isEnabled()) {
                // Any Songlike value other than "1" or "0" after trimming leaves the icon
                // unchanged.
                if (doubanAlbumInfo.Songlike.trim().equals("1")) {
                    updateFavoriteIcon(1);
                } else if (doubanAlbumInfo.Songlike.trim().equals("0")) {
                    updateFavoriteIcon(0);
                }
            } else {
                updateFavoriteIcon(-1);
            }
        } else {
            // Cloud favorites are looked up asynchronously by song_id, and the icon is set later
            // from the callback.
            if (MediaSourceClassifier.hasCloudFavorites(source)) {
                checkTrackInPlaylist(source, info.albumInfo.song_id);
                return;
            }

            String uri = info.getDlnaTrackURI();
            AlbumInfo ai = null;

            ai = info.albumInfo;
            // This writes the URI into the albumInfo object held by info, so the favorite lookup
            // below sees the current track URI.
            ai.playUri = uri;

            boolean favorite = false;
            // TuneIn stations use a separate lookup from other favorites.
            if (MediaSourceClassifier.isTuneIn(source))
                favorite = actionHelper.hasTuneInStation(ai);
            else
                favorite = actionHelper.hasFavorite(ai);

            if (favoriteButton2.isEnabled()) {
                if (favorite) {
                    updateFavoriteIcon(1);
                } else {
                    updateFavoriteIcon(0);
                }
            } else {
                updateFavoriteIcon(-1);
            }
        }
    }

    private void updateVolume(DeviceInfoExt info) {
        if (volumeSeekBar != null) {
            if (FeatureFlags.coreA) {
                DeviceProperty curItem = getDeviceProperty();
                // Without a device property the seek bar keeps its old value.
                if (curItem == null)
                    return;
                List<DeviceItem> groups = SlaveListDeviceManager.getInstance().getGroupDevicesOf(
                        curItem.uuid);
                // Under coreA, a device with group members shows getHardwareMode() instead of its
                // own DLNA volume.
                if (groups != null && groups.size() > 0) {
                    volumeSeekBar.setProgress(getHardwareMode());
                } else
                    volumeSeekBar.setProgress(info.getDlnaCurrentVolume());
            } else
                volumeSeekBar.setProgress(info.getDlnaCurrentVolume());
        }
    }

    private void setCollapseBackground(Drawable drawable) {
        if (drawable == null)
            return;
        if (collapseButton == null)
            return;
        collapseButton.setBackground(drawable);
    }

    /**
     * Both outcomes end the loading view and leave the icon unselected. Only the error path shows
     * the toast.
     */
    private void addToFavorites(long trackID) {
        BralaVioApi.removeFavorite(trackID, false, new BralaVioCallback() {
            @Override
            public void onError(Throwable e) {
                NewPlayControlFragment.this.dismissLoadingView();
                setFavoriteIcon(false);
                WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {
                NewPlayControlFragment.this.dismissLoadingView();
                setFavoriteIcon(false);
            }
        });
    }

    /**
     * 在歌曲播放时显示收藏等状态
     */
    private void setFavoriteIcon(final boolean isFavorite) {
        if (uiHandler == null)
            return;

        // Posted rather than applied directly because callers include BralaVio callbacks.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                int selected = R.drawable.icon_favorite_p;
                int unselected = R.drawable.icon_favorite_f;

                if (FeatureFlags.coreA) {
                    selected = R.drawable.icon_favorite_p_muzo2;
                    unselected = R.drawable.icon_favorite_f_muzo2;
                }

                if (isFavorite)
                    setIconResource(selected, 1);
                else
                    setIconResource(unselected, 0);
            }
        });
    }

    private void setFavoriteState(boolean isFavorite) {
        favoriteState = isFavorite;
    }

    private int getPrimaryTint() {
        return FeatureFlags.altPalette ? ThemeColors.accentBright
                : ThemeColors.accentTertiary;
    }

    private void setIconResource(int resId, int mode) {
        // Non-positive ids are ignored and leave the current drawable in place.
        if (resId <= 0)
            return;
        setFavoriteDrawable(resId, mode);
    }

    private int getSecondaryTint() {
        return FeatureFlags.altPalette ? ThemeColors.whiteTop2
                : ThemeColors.whitePlain;
    }

    private void setFavoriteDrawable(int resId, int mode) {
        if (resId <= 0)
            return;

        Drawable drawable = resources.getDrawable(resId);
        if (drawable == null)
            return;

        drawable = ThemeUtils.mutateDrawable(drawable);
        if (drawable == null)
            return;

        // Mode -1 gets the gray label color and 0 gets the secondary tint. Any other mode, such as
        // 1 for favorited, keeps the drawable's own colors.
        int colorRes = -1;
        if (mode == -1)
            colorRes = ThemeColors.grayLabel;
        else if (mode == 0)
            colorRes = getSecondaryTint();

        if (colorRes != -1)
            drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable,
                    colorRes);

        if (drawable != null)
            favoriteButton2.setImageDrawable(drawable);
    }

    /**
     * 通过SharedPreferences获取数据的公共方法
     */
    private String getPrimeConfigString(String key) {
        SharedPreferences sp = null;
        // Returns "" when the fragment is detached or the key is absent. Mode 0 is
        // Context.MODE_PRIVATE.
        if (getActivity() != null) {
            sp = getActivity().getSharedPreferences("PrimeMusicConfig", 0);
            return sp.getString(key, "");
        }
        return "";
    }

    // 播放音源后缀
    private void updateQualityBadge(DeviceInfoExt dlnaStatus) {
        if (listIcon == null || dlnaStatus == null)
            return;

        String source = dlnaStatus.getDlnaTrackSource();
        if (StringUtils2.isBlank(source)) {
            listIcon.setVisibility(View.GONE);
            return;
        }

        // Only Deezer tracks can show the badge, when quality is 4 or actualQuality is "lossless"
        // in any case. Every other source hides it.
        boolean validAudio = false;
        if (source.contains("Deezer")) {
            if (dlnaStatus.albumInfo instanceof DeezerAlbumInfo) {
                DeezerAlbumInfo info = (DeezerAlbumInfo) dlnaStatus.albumInfo;
                validAudio = info.quality == 4 || "lossless".equalsIgnoreCase(info.actualQuality);
            }
        }
        if (!validAudio) {
            listIcon.setVisibility(View.GONE);
            return;
        }

        rootView.findViewById(R.id.rl_source);
        listIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 根据playing source， 获取播放图表
     *
     * @param dlnaStatus 播放状态对象
     */
    private int getSourceIconRes(DeviceInfoExt dlnaStatus) {
        // The first matching branch wins. Track-source checks use contains(), so a source string
        // holding two known names gets the icon of the earlier check. Moving a branch can change
        // the icon for existing sources.
        int iconRes = R.drawable.icon_source_type_dlna;
        String dlnaTrackSource = dlnaStatus.getDlnaTrackSource();
        String dlnaMediaSource = dlnaStatus.getDlnaPlayMedium();
        // A null source keeps the DLNA icon without looking at the play medium.
        if (dlnaTrackSource == null) return iconRes;
        if (dlnaTrackSource.contains("_RemoteLocal"))
            iconRes = R.drawable.icon_source_type_phone;
        else if (dlnaTrackSource.contains("Samba"))
            iconRes = R.drawable.icon_source_type_samba;
        else if (dlnaTrackSource.contains("USBDiskQueue"))
            iconRes = R.drawable.icon_source_type_usb;
        else if (dlnaTrackSource.contains("MyFavouriteQueue")) {
            // keeps the default DLNA icon
        } else if (dlnaTrackSource.equalsIgnoreCase("RadioNet"))
            iconRes = R.drawable.sourcemanage_sourcehome_025_selected;
        else if (dlnaTrackSource.contains(SourceTypes.PRIMARY_SERVICE) || dlnaTrackSource.contains(SourceTypes.SECONDARY_SERVICE))
            iconRes = R.drawable.sourcemanage_sourcehome_004_selected;
        else if (dlnaTrackSource.contains("TuneIn"))
            iconRes = R.drawable.tunein_logo;
        else if (dlnaTrackSource.contains("bralaVio"))
            iconRes = R.drawable.sourcemanage_sourcehome_018_selected;
        else if (dlnaTrackSource.contains("Douban"))
            iconRes = R.drawable.sourcemanage_sourcehome_007_selected;
        else if (dlnaTrackSource.contains("Pandora")) {
            iconRes = R.drawable.sourcemanage_sourcehome_005_selected;
            // A Pandora track played through an ALEXA_PANDORA medium gets its own icon.
            if (dlnaMediaSource != null) {
                String upperMediaString = dlnaMediaSource.toUpperCase();
                if (upperMediaString.equals("ALEXA_PANDORA"))
                    iconRes = R.drawable.sourcemanage_sourcehome_pandora_026;
            }
        } else if (dlnaTrackSource.contains("Ximalaya"))
            iconRes = R.drawable.sourcemanage_sourcehome_009_selected;
        else if (dlnaTrackSource.toUpperCase().contains("SPOTIFY"))
            iconRes = R.drawable.spotify_logo;
        else if (dlnaTrackSource.contains("jalsaLin"))
            iconRes = R.drawable.sourcemanage_sourcehome_008_selected;
        else if (MediaSourceClassifier.isQQMusic(dlnaTrackSource))
            iconRes = R.drawable.sourcemanage_sourcehome_012_selected;
        else if (dlnaTrackSource.contains("Qingtingfm"))
            iconRes = R.drawable.sourcemanage_sourcehome_011_selected;
        else if (dlnaTrackSource.contains("QPLAY"))
            iconRes = R.drawable.sourcemanage_sourcehome_012_selected;
        else if (dlnaTrackSource.contains("QQFM"))
            iconRes = R.drawable.sourcemanage_sourcehome_015_selected;
        else if (dlnaTrackSource.contains("Tidal"))
            iconRes = R.drawable.sourcemanage_sourcehome_013_selected;
        else if ("TIDAL_CONNECT".equalsIgnoreCase(dlnaMediaSource)) {
            iconRes = ResourceLookup.getDrawableId("tidal_connect");
        } else if (dlnaTrackSource.contains("Rhapsody"))
            iconRes = R.drawable.sourcemanage_sourcehome_016_selected;
        else if (dlnaTrackSource.contains("AldiLife"))
            iconRes = R.drawable.sourcemanage_sourcehome_aldi_selected;
        else if (dlnaTrackSource.contains("Veltabex")) {
            iconRes = R.drawable.sourcemanage_sourcehome_022_selected;
        } else if (dlnaTrackSource.contains("Deezer")) {
            iconRes = FeatureFlags.coreJ ? R.drawable.playview_source_deezer_new
                    : R.drawable.playview_source_deezer;
        } else if (dlnaTrackSource.contains("Roon")) {
            iconRes = R.drawable.sourcemanage_sourcehome_053_default;
        } else if (dlnaTrackSource.contains("IxsaVex")) {
            iconRes = R.drawable.sourcemanage_sourcehome_049;
        } else if (dlnaTrackSource.contains("CalmRadio")) {
            iconRes = R.drawable.sourcemanage_sourcehome_050_default;
        } else if (dlnaTrackSource.contains("SoundCloud")) {
            iconRes = R.drawable.sourcemanage_sourcehome_051_default;
        } else if (dlnaStatus.isRadioParadise()) {
            iconRes = R.drawable.sourcemanage_sourcehome_052_default;
        } else if (dlnaStatus.isSoundtrack()) {
            iconRes = R.drawable.sourcemanage_sourcehome_056_default;
        } else if (dlnaTrackSource.contains("Prime")) {
            iconRes = FeatureFlags.coreJ ? R.drawable.prime_music_icon_muzo2
                    : R.drawable.prime_music_icon;
        } else if ("CAST".equalsIgnoreCase(dlnaMediaSource)) {
            iconRes = R.drawable.icon_source_type_chromecast;
        } else if ("SQUEEZELITE".equalsIgnoreCase(dlnaMediaSource)) {
            iconRes = R.drawable.sourcemanage_sourcehome_055_default;

        } else {
            // A non-blank source that matched nothing keeps the DLNA icon. Only a blank source is
            // mapped by play medium below.
            if (dlnaTrackSource.trim().length() != 0)
                iconRes = R.drawable.icon_source_type_dlna;
            else {
                // AIRPLAY, BLUETOOTH, LINE-IN, SECORD_LINEIN, SONGLIST-LOCAL_TF and OPTICAL
                // compare case-sensitively, while the later media compare upper-cased. ROON as a
                // medium shares the AirPlay icon.
                if (dlnaMediaSource.equals("AIRPLAY")
                        || dlnaMediaSource.equalsIgnoreCase("ROON"))
                    iconRes = R.drawable.icon_source_type_airplay;
                else if (dlnaMediaSource.equals("BLUETOOTH"))
                    iconRes = R.drawable.icon_source_type_bt;
                else if (dlnaMediaSource.equals("LINE-IN")) {
                    // The LINE-IN icon depends on the current device's project.
                    DeviceItem currentItem = WAApplication.sInstance.currentDevice;
                    if (currentItem != null && DeviceProperty.isWiiMNotMiniDevice(currentItem.project)) {
                        iconRes = R.drawable.icon_menu_pro_line_in;
                    } else
                        iconRes = R.drawable.icon_menu_interf_bp;
                } else if (dlnaMediaSource.equals("SECORD_LINEIN"))
                    iconRes = FeatureFlags.coreA ? R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2
                            : R.drawable.sourcemanage_sourcehome_linein2_selected;
                else if (dlnaMediaSource.toUpperCase().equals("FM"))
                    iconRes = R.drawable.sourcemanage_sourcehome_radio_selected;
                else if (dlnaMediaSource.equals("SONGLIST-LOCAL_TF"))
                    iconRes = R.drawable.icon_source_type_usb;
                else if (dlnaMediaSource.equals("OPTICAL")
                        || dlnaMediaSource.equals("SECOND_OPTICAL"))
                    iconRes = R.drawable.icon_optical_in;
                else if (dlnaMediaSource.toUpperCase().equals("UDISK")
                        || dlnaMediaSource.toUpperCase().equals("EXTERNAL_USB"))
                    iconRes = R.drawable.icon_source_type_usb;
                else if (dlnaMediaSource.toUpperCase().equals("EXTERNAL_TFCARD"))
                    iconRes = R.drawable.icon_menu_tf_pressed;
                else if (dlnaMediaSource.toUpperCase().equals("SPOTIFY"))
                    iconRes = R.drawable.spotify_logo;
                else if (MediaSourceClassifier.isAliRpc(dlnaMediaSource))
                    iconRes = R.drawable.icon_source_type_alirpc;
                else if (dlnaMediaSource.toUpperCase().equals("ALEXA_PANDORA"))
                    iconRes = R.drawable.sourcemanage_sourcehome_pandora_026;
                else if (dlnaMediaSource.toUpperCase().equals("RCA"))
                    iconRes = R.drawable.sourcemanage_sourcehome_rca;
                else if (dlnaMediaSource.toUpperCase().equals("CO_AXIAL") || dlnaMediaSource
                        .toUpperCase().equals("SECOND_CO_AXIAL"))
                    iconRes = R.drawable.sourcemanage_sourcehome_037_selected;
                else if (dlnaMediaSource.toUpperCase().equals("XLR"))
                    iconRes = R.drawable.sourcemanage_sourcehome_035_selected;
                else if (dlnaMediaSource.toUpperCase().equals("HDMI")) {
                    if (getCurrentDeviceItem() != null && DeviceProperty.ProjectMatcher.usesAltHdmiIcon(getCurrentDeviceItem().project))
                        iconRes = R.drawable.sourcemanage_sourcehome_043_selected_muzo2;
                    else
                        iconRes = R.drawable.sourcemanage_sourcehome_043_selected;
                } else if (dlnaMediaSource.toUpperCase().equals("CD"))
                    iconRes = R.drawable.sourcemanage_sourcehome_047_selected;
                else if (dlnaMediaSource.toUpperCase().equals("PHONO"))
                    iconRes = R.drawable.sourcemanage_sourcehome_049_selected;
                else if (dlnaMediaSource.toUpperCase().equals("TV"))
                    iconRes = R.drawable.sourcemanage_sourcehome_tv;
                else if (dlnaMediaSource.toUpperCase().equals("ARC"))
                    iconRes = R.drawable.selector_icon_menu_arc;
            }
        }
        // Media not listed above leave the DLNA default.
        return iconRes;
    }

    private void setTintedIcon(int drawableId, ImageView view) {
        if (drawableId <= 0)
            return;
        if (view == null)
            return;
        Drawable drawable = resources.getDrawable(drawableId);
        if (drawable == null)
            return;

        drawable = ThemeUtils.mutateDrawable(drawable);
        if (drawable == null)
            return;

        // equalizerButtonView and favoriteButton skip the general tint. A disabled view gets
        // greenMuted for both the normal and the pressed state.
        if (view != equalizerButtonView && view != favoriteButton) {
            int primaryTint = ThemeColors.accentSecondary;
            int secondaryTint = ThemeColors.greenMuted;
            ColorStateList colors = ThemeUtils.createPressedColorList(
                    view.isEnabled() ? primaryTint
                            : ThemeColors.greenMuted, secondaryTint);
            if (colors != null) {
                drawable = ThemeUtils.tintDrawable(drawable, colors);
            }
        }

        // These coreA tints are applied after the general tint and replace it for
        // favoriteAltButton and coverArtView. favoriteButton is tinted only when disabled.
        if (FeatureFlags.coreA) {
            if (view == favoriteAltButton) {
                int primaryTint = ThemeColors.whiteTop;
                int secondaryTint = ThemeColors.grayMuted;
                if (!view.isEnabled()) {
                    primaryTint = ThemeColors.volumeGray;
                    secondaryTint = primaryTint;
                }
                ColorStateList colors = ThemeUtils.createPressedColorList(
                        primaryTint, secondaryTint);
                if (colors != null) {
                    drawable = ThemeUtils.tintDrawable(drawable, colors);
                }
            } else if (view == favoriteButton) {
                if (!view.isEnabled()) {
                    int primaryTint = ThemeColors.volumeGray;
                    int secondaryTint = primaryTint;

                    ColorStateList colors = ThemeUtils.createPressedColorList(
                            primaryTint, secondaryTint);
                    if (colors != null) {
                        drawable = ThemeUtils.tintDrawable(
                                drawable, colors);
                    }
                }
            } else if (view == coverArtView) {
                int primaryTint = ThemeColors.whiteTop;
                int secondaryTint = ThemeColors.grayMuted;
                if (!view.isEnabled()) {
                    primaryTint = ThemeColors.volumeGray;
                    secondaryTint = primaryTint;
                }
                ColorStateList colors = ThemeUtils.createPressedColorList(
                        primaryTint, secondaryTint);
                if (colors != null) {
                    drawable = ThemeUtils.tintDrawable(
                            drawable, colors);
                }
            }
        }

        if (drawable != null) {
            view.setImageDrawable(drawable);
        }

    }

    private void checkTrackInPlaylist(String source, final long trackId) {
        BralaVioApi.loadFavorites(new PlayListCallback() {
            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                setFavoriteIcon(false);
            }

            @Override
            public void onSuccess(LPPlayMusicList playlist) {
                dismissLoadingView();
                // The track id is compared as a decimal string, so 12345 matches "12345". A null
                // or empty list, null items or an error all leave the icon unselected.
                if (playlist != null && playlist.getList() != null && !playlist.getList().isEmpty()) {
                    for (LPPlayItem item : playlist.getList()) {
                        if (item != null && !TextUtils.isEmpty(item.getTrackId())
                                && item.getTrackId().equals(String.valueOf(trackId))) {
                            setFavoriteIcon(true);
                            return;
                        }
                    }
                }
                setFavoriteIcon(false);
            }
        });
    }

    private void updateMoreButton() {
        // Only under coreJ. A disabled button uses volumeGray for its normal state.
        if (FeatureFlags.coreJ && bubbleToggleButton != null) {
            Drawable drawable = MediaInfoHolder.resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

            int color1 = ThemeColors.whiteTop;
            int color2 = ThemeColors.grayMuted;

            ColorStateList colors = ThemeUtils.createPressedColorList(
                    bubbleToggleButton.isEnabled() ? color1 : ThemeColors.volumeGray, color2);

            if (colors != null)
                drawable = ThemeUtils.tintDrawable(drawable, colors);

            bubbleToggleButton.setImageDrawable(drawable);
        }
    }

    /**
     * Seeking is blocked only for STATION-NETWORK playback. It applies to freemium "Deezer" tracks
     * and to "Deezer2" tracks whose behavior disables seek. Both sources are matched exactly, so
     * "Deezer2" never hits the freemium check.
     */
    private boolean isSeekDisabled(DeviceInfoExt dlnaStatus) {
        if (dlnaStatus != null) {
            if ("STATION-NETWORK".equalsIgnoreCase(dlnaStatus.getDlnaPlayMedium())) {
                if (dlnaStatus.albumInfo != null) {
                    if ("Deezer".equalsIgnoreCase(dlnaStatus.getDlnaTrackSource())
                            && dlnaStatus.albumInfo.isFreemium()) {
                        return true;
                    }

                    if ("Deezer2".equalsIgnoreCase(dlnaStatus.getDlnaTrackSource())) {
                        GuiBehavior behavior = dlnaStatus.albumInfo.behavior;
                        if (behavior != null) {
                            // A missing behavior or seek setting leaves seeking allowed.
                            if (dlnaStatus.albumInfo.behavior.getSeek() != null) {
                                return !dlnaStatus.albumInfo.behavior.getSeek().getEnabled();
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    private boolean shouldHideControls() {
        DeviceInfoExt dlnaStatus = getDeviceInfoExt();
        // Controls are also hidden when no status is available.
        return dlnaStatus == null || dlnaStatus.isRadioParadise() || MediaSourceClassifier.isControlRestricted(getDeviceInfoExt().getDlnaTrackSource()) || MediaSourceClassifier.hasCloudFavorites(getDeviceInfoExt().getDlnaTrackSource());
    }

    private void setListIcon(int drawableId) {
        setTintedIcon(drawableId, menuButton);
    }

    private void setSourceIcon(int drawableId) {
        if (infoButton != null) {
            // The background is cleared first so that only the tinted image shows.
            infoButton.setBackground(null);
        }
        setTintedIcon(drawableId, infoButton);
    }

    private void setPrimaryIcon(int drawableId) {
        setTintedIcon(drawableId, favoriteButton);
    }

}
