/*
 * Runs a bottom mini-player bar for the currently selected device: it shows the track text, the
 * speaker or group name, the cover art, the play/pause button state and the progress, and it sends
 * play or pause when the button is tapped. Updates arrive on three paths: broadcasts caught by the
 * receiver that registerPlayReceiver registers, AlbumMessage objects passed to update by
 * AlarmContextStore and TidalObservable, and LPNotification passthrough messages in updateData,
 * which hand playback errors to helper objects. Most methods read
 * WAApplication.sInstance.currentDevice and its devInfoExt at the moment they run and keep no copy
 * of them. Cover requests are deduplicated through currentCoverUrl, and each cover or blur result
 * is published to AlarmContextStore as a one-element Object array. initViews must bind the views
 * before setClickCallback or any UI refresh runs, because those methods dereference the view and
 * resources fields.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.JalsaLinStore;
import app.net.HttpResult;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.lpmdpkit.observer.LPDeviceDataObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.mrm.newgroup.Group;
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.zentalia.observer.LPMSNotification;
import com.galsaza.action.lpmslib.ixsavex.bean.IxsaVexErrorNotify;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.model.tidal.obervable.TidalObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AlbumUtils;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.pagesmsccenter.AllPlayViewFragment;
import com.galsaza.view.pagesmsccenter.BasePlayView;
import com.galsaza.view.pagesmsccontent.favorites.FragTabFavorite;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicFolderList;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;

import palette.PaletteBuilder;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import java.util.List;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.MessageDialog;

import ui.blur.ImageLoader;
import blur.BitmapBlurHelper;
import source.MediaSourceClassifier;
import ixsavex.IxsaVexHelper;
import tunein.DeviceStatusChecker;
import prime.PrimeEventHandler;
import report.ErrorReporter;
import logging.Logger;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import dialog.DialogHelper;

/**
 * Common Bottom Player Fragment
 */
public class FragMenuContentCTBottom extends RUDY_BaseFragment implements LPDeviceDataObservable {
    /**
     * Kept across onCreateView calls, so the inflated tree is reused and only detached from its
     * previous parent.
     */
    View rootView;
    /**
     * minibarBg is the bar background and coverBlurFg a tinted overlay drawn over it. Both are
     * tinted by the palette, blur and theme paths below.
     */
    protected ImageView albumImage, playButton, minibarBg, coverBlurFg;
    /**
     * Made visible only for the TRANSITIONING state under FeatureFlags.newLayout. Every call to
     * updatePlayStatusUi hides it again first.
     */
    private ImageView playBgView;
    protected TextView titleView, singerView, deviceNameView;
    protected ProgressBar progressBar;
    protected RelativeLayout footerLayout;

    public final String logTag = "FragMenuContentCTBottom ";
    Activity activity;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment. Observer
     * and loader callbacks post view work through it.
     */
    protected Handler handler = new Handler();
    /**
     * Stored for reference only; the listeners capture the callback argument passed to
     * setClickCallback.
     */
    ClickActionListener clickCallback;
    /**
     * Set in initViews; updateTrackInfo, setPlayButtonImage, setupProgressStyle and updateTheme
     * all read it, so they need initViews to have run.
     */
    Resources resources = null;
    /**
     * Both onActivityCreated and onResume call registerPlayReceiver; this flag stops a second
     * registration and makes unregisterPlayReceiver a no-op when nothing is registered.
     */
    boolean receiverRegistered = false;

    /**
     * Dispatches on the exact action string. Several actions end in a space, and they must match
     * the strings added in registerPlayReceiver character for character.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast reads the current device again, and all actions are ignored while no
            // device is selected.
            DeviceItem curDevice = WAApplication.sInstance.currentDevice;
            if (curDevice == null)
                return;
            DeviceInfoExt curDeviceExt = curDevice.devInfoExt;

            String action = intent.getAction();

            // Title and subtitle only; the cover is refreshed through the AlbumMessage path or the
            // cover broadcast.
            if (action.equals("album info update ")) {
                refreshAlbumInfo(curDevice);
            } else if (action.equals("play status update")) {
                // After the bar's own button is updated, the fragment shown in the R.id.vfrag
                // container also refreshes its play icon, if it is a favorites tab or a music
                // folder list.
                updatePlayStatusUi(curDeviceExt.getDlnaPlayStatus());
                Fragment riginalFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.vfrag);
                if (riginalFragment == null)
                    return;
                if (riginalFragment instanceof FragTabFavorite) {
                    ((FragTabFavorite) riginalFragment).updatePlayStatus();
                } else if (riginalFragment instanceof FragTabMusicFolderList) {
                    ((FragTabMusicFolderList) riginalFragment).refreshPlayIcon();
                }
            } else if (action.equals("update load place holder")) {
                // Shows FragMenuContentPlaceHolder only when the host is
                // MusicContentPagersActivity and its layout holds the container. Any throwable is
                // printed and swallowed, so a failed swap leaves the current screen in place.
                try {
                    FragmentActivity context1 = FragMenuContentCTBottom.this.getActivity();
                    if (context1 == null || !(context1 instanceof MusicContentPagersActivity))
                        return;
                    MusicContentPagersActivity mainAct = (MusicContentPagersActivity) context1;
                    if (mainAct.findViewById(R.id.vfrag) == null)
                        return;
                    // The back stack is cleared first, so the placeholder becomes the only content
                    // in the container.
                    mainAct.popAllFragments();
                    FragMenuContentPlaceHolder f = new FragMenuContentPlaceHolder();
                    FragmentNavigator.replaceFragment(mainAct, R.id.vfrag, f, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (action.equals("bottom alias")) {
                refreshAlbumInfo(curDevice);
            } else if (action.equals("album cover update ")) {
                // The cover is redrawn on this broadcast only in the muzo2 UI; the other layout
                // takes its cover from the shared background bitmap in refreshCover.
                if (FeatureFlags.muzo2Ui)
                    refreshCover();
            } else if (action.equals("tick time update ")) {
                updateProgress(curDeviceExt);
            } else if (action.equals("play medium update ")) {
                // A change of play medium can both disable the button (for example a switch to
                // HDMI) and change the input-source placeholder cover.
                updatePlayButtonEnabled();
                refreshCover();
            } else if (action.equals("tracksource update ")) {
                refreshCover();
            }
        }
    };

    /**
     * Returns null when no device is selected, and every caller checks for that.
     */
    private DeviceInfoExt getCurrentDevInfoExt() {
        DeviceItem curDevice = WAApplication.sInstance.currentDevice;
        return curDevice != null ? curDevice.devInfoExt : null;
    }

    /**
     * Takes the first swatch present in a fixed order (vibrant, dark vibrant, light vibrant,
     * muted) and paints the bar with it. For example, with no vibrant swatch but a dark vibrant
     * one, the bar uses the dark vibrant RGB.
     */
    private void applyPaletteColors(PaletteBuilder palette) {
        PaletteBuilder.PaletteSwatch ps1 = palette.getVibrantSwatch();
        PaletteBuilder.PaletteSwatch ps2 = palette.getDarkVibrantSwatch();
        PaletteBuilder.PaletteSwatch ps3 = palette.getLightVibrantSwatch();
        PaletteBuilder.PaletteSwatch ps4 = palette.getMutedSwatch();

        // -1 marks that no swatch was found, and it selects the gray fallback branches below.
        int color = -1;
        if (ps1 != null)
            color = ps1.getRgb();
        else if (ps2 != null)
            color = ps2.getRgb();
        else if (ps3 != null)
            color = ps3.getRgb();
        else if (ps4 != null)
            color = ps4.getRgb();

        // Under the new layout the color tints the themed bg_minibar drawable and keeps the
        // overlay visible. Otherwise plain ColorDrawables are used.
        if (FeatureFlags.newLayout) {
            applyBlurBackground(color, true);
        } else {
            // With a swatch color, the overlay is black at alpha 0xB3. This is darker than the
            // 0x80 overlay used over the gray fallback.
            if (color != -1) {
                if (minibarBg != null)
                    minibarBg.setImageDrawable(new ColorDrawable(color));

                if (coverBlurFg != null) {
                    coverBlurFg.setVisibility(View.VISIBLE);
                    coverBlurFg.setImageDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
                }
            } else {
                if (minibarBg != null)
                    minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));

                if (coverBlurFg != null) {
                    coverBlurFg.setVisibility(View.VISIBLE);
                    coverBlurFg.setImageDrawable(new ColorDrawable(Color.parseColor("#80000000")));
                }
            }
        }
    }

    /**
     * Toggle used by the non-muzo2 layout. Its logic matches the muzo2 play listener in
     * bindClickListeners, so a change to one usually needs the same change in the other.
     */
    private void handlePlayPauseClick(ClickActionListener callback, View v) {
        DeviceItem curDevice = WAApplication.sInstance.currentDevice;
        if (curDevice == null)
            return;
        DeviceInfoExt curDeviceExt = curDevice.devInfoExt;
        if (curDevice != null) {
            // When the device's mPausePlayDelayedTimer reports isValidate false, the tap is
            // dropped. A tap that passes restarts the timer, so the next tap is measured from this
            // one.
            if (!curDeviceExt.mPausePlayDelayedTimer.isValidate()) {
                return;
            }
            curDevice.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        }

        String status = curDeviceExt.getDlnaPlayStatus();

        String trackSource = curDeviceExt.getDlnaTrackSource();

        // Used only by the check below: with duerosEnabled and a non-blank dueros_ver, taps are
        // ignored unless the track source counts as local.
        boolean isLocal = MediaSourceClassifier.isLocalSource(trackSource);

        if (FeatureFlags.duerosEnabled) {
            if (WAApplication.sInstance.currentDevice.devStatus != null
                    && !StringUtils2.isBlank(curDevice.devStatus.dueros_ver)
                    && !isLocal) {
                return;
            }
        }

        // No command is sent while the device reports it is between states.
        if (status.equals("TRANSITIONING"))
            return;
        // Only PLAYING leads to pause. PAUSED_PLAYBACK, STOPPED and any other status lead to play.
        if (status.equals("PLAYING")) {
            if (status.equals("PLAYING")) {
                // 暂停
                DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();
                if (ds == null)
                    return;
                ds.pause();
                // The status is set to the requested state before the device confirms it. It is
                // stored through setDlnaPlayStatusByLocal and drawn at once.
                status = "PAUSED_PLAYBACK";
            }
        } else {
            // play
            if (curDeviceExt.getDlnaTrackSource().equals("jalsaLin")) {
                AlbumInfo albumInfo = curDeviceExt.albumInfo;
                if (albumInfo instanceof JalsaLinAlbumInfo) {
                    String stationType = ((JalsaLinAlbumInfo) albumInfo).stationType;
                    // Non-live jalsaLin stations need explicit content allowed. With the
                    // setting at 0, the dialog is shown instead and no play command is sent.
                    if (!stationType.toUpperCase().equals("LIVE")) {
                        int explicit = JalsaLinStore.getExplicitSetting();

                        if (explicit == 0)
                            Logger.e("MUZO-UI", "IHEART_NEW 底部播放时判断Explicit Content");

                        if (explicit == 0) {
                            showExplicitContentDialog(ThemeUtils.getLocalizedText("jalsalin_Explicit_Content_Restricted"), ThemeUtils.getLocalizedText("jalsalin_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_"), ThemeUtils.getLocalizedText("content_Cancel"), ThemeUtils.getLocalizedText("jalsalin_Options"));
                            return;
                        }
                    }

                }
            }

            // Without an active service provider the tap ends here. No status is stored and no
            // callback is fired.
            DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();
            if (ds == null)
                return;

            ds.play();

            status = "PLAYING";
        }
        // Reached only after a command was sent. The local status, the icon and the
        // onSecondaryClick callback all follow the optimistic status.
        curDeviceExt.setDlnaPlayStatusByLocal(status);

        updatePlayStatusUi(status);

        if (callback != null)
            callback.onSecondaryClick(v);
    }

    /**
     * A cover tap fires onSecondaryClick and then simulates a footer tap, so the footer listener's
     * own checks still decide whether onPrimaryClick fires. With a null callback nothing happens.
     */
    private void handleCoverClick(ClickActionListener callback, View v) {
        if (callback != null) {
            callback.onSecondaryClick(v);
            footerLayout.performClick();
        }
    }

    /**
     * Static, so it uses only the current device and the callback passed in.
     */
    private static void handleFooterClick(ClickActionListener callback, View v) {
        DeviceItem curDevice = WAApplication.sInstance.currentDevice;
        if (curDevice == null)
            return;
        DeviceInfoExt curDeviceExt = curDevice.devInfoExt;
        // A tap is ignored on a stopped non-live jalsaLin station; all other cases go to
        // onPrimaryClick.
        if (curDeviceExt.getDlnaTrackSource().equals("jalsaLin")) {
            AlbumInfo albumInfo = curDeviceExt.albumInfo;
            if (albumInfo instanceof JalsaLinAlbumInfo) {
                String stationType = ((JalsaLinAlbumInfo) albumInfo).stationType;
                if (!stationType.toUpperCase().equals("LIVE")) {
                    if (curDeviceExt.getDlnaPlayStatus().equals("STOPPED"))
                        return;
                }
            }
        }

        if (callback != null) {
            callback.onPrimaryClick(v);
        }
    }

    /**
     * Publishes the bitmap, including null, to AlarmContextStore before drawing. The view update
     * is posted to the handler, and a null bitmap shows the placeholder. If the target view or the
     * activity is missing, nothing is published.
     */
    private void setCoverBitmap(Bitmap coverBitmap, ImageView into) {
        if (into == null || getActivity() == null) return;

        publishCover(coverBitmap);

        handler.post(new Runnable() {
            @Override
            public void run() {
                final int r = getPlaceholderResId();
                if (coverBitmap == null) {
                    ImageLoader.showPlaceholder(into, FragMenuContentCTBottom.this.getActivity(), r);
                } else {
                    into.setImageBitmap(coverBitmap);
                }
            }
        });
    }

    /**
     * Downloads cover bytes directly instead of going through the image loader. An empty URL, or
     * one that does not start with "http", shows the placeholder at once without a request.
     */
    private void loadCoverFromUrl(String url, ImageView into) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            final int placeholderId = getPlaceholderResId();
            ImageLoader.showPlaceholder(into, this.getActivity(), placeholderId);
            return;
        }

        // The request is built for the current device through RequestParams. A failure, a
        // non-HttpResult response or a null body all end in the placeholder.
        RequestParams.forDevice(WAApplication.sInstance.currentDevice).requestBytes(url, new RequestParams.ResponseCallback() {
            @Override
            public void onFailure(Exception error) {
                final int r = getPlaceholderResId();
                ImageLoader.showPlaceholder(into, FragMenuContentCTBottom.this.getActivity(), r);
            }

            @Override
            public void onSuccess(Object responseObject) {
                Bitmap url_bmp = null;
                if (responseObject instanceof HttpResult) {
                    HttpResult result = (HttpResult) responseObject;
                    byte[] data = result.body;
                    if (data != null) {
                        // BitmapFactory returns null for bytes it cannot decode; setCoverBitmap
                        // then shows the placeholder and publishes null.
                        url_bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                        setCoverBitmap(url_bmp, into);
                        return;
                    }
                }
                onFailure(new Exception("null result"));
            }
        });
    }

    /**
     * For devices where DeviceUtils.isAirPlayOrRoon is true, currentCoverUrl is cleared and the
     * direct byte download is used, so neither the host rewrite nor the dedupe applies.
     */
    private void loadCover(final String url) {
        if (DeviceUtils.isAirPlayOrRoon(WAApplication.sInstance.currentDevice)) {
            currentCoverUrl = "";
            loadCoverFromUrl(url, albumImage);
            return;
        }

        String requestUrl = url;

        // The three direct hosts are rewritten to api.torraria.com before the dedupe check, so
        // currentCoverUrl holds the rewritten form.
        if (requestUrl != null && (requestUrl.contains("direct.rhapsody.com") || requestUrl.contains("direct.torraria.com") || requestUrl.contains("direct-ns.rhapsody.com"))) {
            requestUrl = requestUrl.replace("direct.rhapsody.com", "api.torraria.com");
            requestUrl = requestUrl.replace("direct.torraria.com", "api.torraria.com");
            requestUrl = requestUrl.replace("direct-ns.rhapsody.com", "api.torraria.com");
        }

        // An empty URL shows the default cover. A null URL passes these checks and goes on to the
        // loader.
        if (requestUrl != null && requestUrl.isEmpty()) {
            albumImage.setImageResource(getDefaultCoverResId());
            return;
        }

        // A repeat request for the URL already in flight or shown is skipped. So repeated
        // refreshCover calls for the same track do not fetch the image again.
        if (requestUrl != null && (requestUrl.equals(currentCoverUrl)))
            return;

        // Clearing this lets showDefaultCover run again if this load later fails or the track
        // loses its metadata.
        placeholderShown = false;
        currentCoverUrl = requestUrl;
        Logger.e("MUZO-UI", "FragMenuContentCTBottom request Cover url: " + currentCoverUrl);

        // width_60 converted to pixels and used as both sides of the override size, giving a
        // square bitmap.
        final int r = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        boolean isRoundedCorner = FeatureFlags.newLayout;
        ImageLoadConfig a = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                .setAsBitmap(true)//将结果是否都当作一个 Bitmap 对象来处理
                .setCropType(1)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)//为 加载图片的过程中，设置是否使用磁盘缓存
                .setPlaceHolderResId(getPlaceholderResId())  //当图片路径为空的时候， 加载本地的占位图片
                .setErrorResId(getPlaceholderResId())// //当加载图片出错的时候， 加载本地的提醒图片，不设置的时候， 默认为 PlaceHolder 图片
                .setSize(new ImageLoadConfig.OverrideSize(r, r))  //设置图片的大小。单位是像素
                .setRoundedCorners(isRoundedCorner)
                .build();

        // The callbacks compare this captured URL with currentCoverUrl, so the result of a request
        // that a newer one has replaced is not drawn or published.
        final String coverUrl = requestUrl;
        GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), coverUrl, a, new BitmapLoadingListener() {
            @Override
            public void onError() {
                // The default cover and a null publish happen only when the failed URL is still
                // current. The sentinel is then set in every case, so the next refreshCover
                // retries even the same URL.
                if (TextUtils.equals(coverUrl, currentCoverUrl)) {
                    DeviceItem device = WAApplication.sInstance.currentDevice;
                    albumImage.setImageResource(getDefaultCoverResId());
                    if (device == null)
                        return;
                    AlarmContextStore.getInstance().notifyCoverBitmap(device.uuid, new Object[]{null});
                }

                currentCoverUrl = "unkown_image";
            }

            @Override
            public void onSuccess(Bitmap photo) {
                // When paletteCoverBg and spotifyBlur are both on and isSpotifyPlay is false, the
                // bar is colored from the photo's palette. In every other case a blurred copy is
                // published to AlarmContextStore.
                if (TextUtils.equals(coverUrl, currentCoverUrl)) {
                    albumImage.setImageBitmap(photo);
                    DeviceItem device = WAApplication.sInstance.currentDevice;
                    if (device == null || device.devInfoExt == null)
                        return;

                    if (FeatureFlags.paletteCoverBg && FeatureFlags.spotifyBlur && !WAApplication.sInstance.currentDevice.devInfoExt.isSpotifyPlay()) {
                        applyBlurBitmap(photo);
                    } else {
                        Bitmap blurPic = BitmapBlurHelper.blur(photo, getActivity());
                        device = WAApplication.sInstance.currentDevice;
                        if (device == null)
                            return;
                        AlarmContextStore.getInstance().notifyCoverBitmap(device.uuid, new Object[]{blurPic});
                    }
                }
            }
        });
    }

    /**
     * The muzo2 variant of the click wiring. Cover and play taps follow the same rules as
     * handleCoverClick and handlePlayPauseClick; only the footer check differs.
     */
    private void bindClickListeners(final ClickActionListener callback) {
        if (albumImage != null) {
            albumImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onSecondaryClick(v);
                        footerLayout.performClick();
                    }
                }
            });
        }

        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceItem curDevice = WAApplication.sInstance.currentDevice;
                    if (curDevice == null)
                        return;
                    DeviceInfoExt curDeviceExt = curDevice.devInfoExt;
                    // Same rules as handlePlayPauseClick: debounce, DuerOS guard, TRANSITIONING
                    // guard, then the jalsaLin explicit check before play.
                    if (v == playButton) {
                        if (curDevice != null) {
                            if (!curDeviceExt.mPausePlayDelayedTimer.isValidate()) {
                                return;
                            }
                            curDevice.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
                        }

                        String status = curDeviceExt.getDlnaPlayStatus();

                        String trackSource = curDeviceExt.getDlnaTrackSource();

                        boolean isLocal = MediaSourceClassifier.isLocalSource(trackSource);

                        if (FeatureFlags.duerosEnabled) {
                            if (WAApplication.sInstance.currentDevice.devStatus != null
                                    && !StringUtils2.isBlank(curDevice.devStatus.dueros_ver)
                                    && !isLocal) {
                                return;
                            }
                        }

                        if (status.equals("TRANSITIONING"))
                            return;
                        if (status.equals("PLAYING")) {
                            if (status.equals("PLAYING")) {
                                // 暂停
                                DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();
                                if (ds == null)
                                    return;
                                ds.pause();
                                status = "PAUSED_PLAYBACK";
                            }
                        } else {
                            // play
                            if (curDeviceExt.getDlnaTrackSource().equals("jalsaLin")) {
                                AlbumInfo albumInfo = curDeviceExt.albumInfo;
                                if (albumInfo instanceof JalsaLinAlbumInfo) {
                                    String stationType = ((JalsaLinAlbumInfo) albumInfo).stationType;
                                    if (!stationType.toUpperCase().equals("LIVE")) {
                                        int explicit = JalsaLinStore.getExplicitSetting();

                                        if (explicit == 0)
                                            Logger.e("MUZO-UI", "IHEART_NEW 底部播放时判断Explicit Content");

                                        if (explicit == 0) {
                                            showExplicitContentDialog(ThemeUtils.getLocalizedText("jalsalin_Explicit_Content_Restricted"), ThemeUtils.getLocalizedText("jalsalin_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_"), ThemeUtils.getLocalizedText("content_Cancel"), ThemeUtils.getLocalizedText("jalsalin_Options"));
                                            return;
                                        }
                                    }
                                }
                            }

                            DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();
                            if (ds == null)
                                return;

                            ds.play();

                            status = "PLAYING";
                        }

                        // The optimistic status is stored on the device object before the icon is
                        // redrawn, so other readers of getDlnaPlayStatus see it at once.
                        curDeviceExt.setDlnaPlayStatusByLocal(status);
                        updatePlayStatusUi(status);

                        if (callback != null)
                            callback.onSecondaryClick(v);
                    }
                }
            });
        }

        if (footerLayout != null) {
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceItem curDevice = WAApplication.sInstance.currentDevice;
                    if (curDevice == null)
                        return;
                    DeviceInfoExt curDeviceExt = curDevice.devInfoExt;
                    // With muzo2Ui and playbackEnabled both on, a footer tap is dropped while the
                    // device's playType equals "4". Every other tap reaches onPrimaryClick.
                    if (FeatureFlags.muzo2Ui && FeatureFlags.playbackEnabled && TextUtils.equals(curDeviceExt.playType, "4"))
                        return;
                    if (callback != null) {
                        callback.onPrimaryClick(view);
                    }
                }
            });
        }
    }

    /**
     * Tints the bg_minibar drawable with the color (or with darkGrayText when color is -1) and
     * tints the overlay black. The blur flag then decides whether the overlay stays visible. For
     * example, applyBlurBackground(darkGrayText, false) gives a gray bar with the overlay hidden.
     */
    private void applyBlurBackground(int color, boolean blur) {
        if (color != -1) {
            if (minibarBg != null)
                minibarBg.setImageDrawable(ThemeUtils.getDrawableWithAlpha("bg_minibar", color));

            if (coverBlurFg != null) {
                coverBlurFg.setVisibility(View.VISIBLE);
                coverBlurFg.setImageDrawable(ThemeUtils.getDrawableWithAlpha("bg_minibar", Color.parseColor("#B3000000")));
            }
        } else {
            if (minibarBg != null)
                minibarBg.setImageDrawable(ThemeUtils.getDrawableWithAlpha("bg_minibar", ThemeColors.darkGrayText));

            if (coverBlurFg != null) {
                coverBlurFg.setVisibility(View.VISIBLE);
                coverBlurFg.setImageDrawable(ThemeUtils.getDrawableWithAlpha("bg_minibar", Color.parseColor("#80000000")));
            }
        }

        // This runs after the branches above, so it overrides the VISIBLE they set.
        if (blur)
            coverBlurFg.setVisibility(View.VISIBLE);
        else
            coverBlurFg.setVisibility(View.GONE);
    }

    /**
     * Lets showDefaultCover run once per change of track. loadCover and getInputSourceCoverResId
     * set it back to false.
     */
    protected boolean placeholderShown = false;

    /**
     * Shows the default cover and publishes null. currentCoverUrl becomes empty, so the next real
     * URL differs from it and loads.
     */
    private void showDefaultCover() {
        if (placeholderShown)
            return;

        placeholderShown = true;
        currentCoverUrl = "";

        DeviceItem curDevice = WAApplication.sInstance.currentDevice;
        // getDefaultCoverResId reaches getInputSourceCoverResId, which sets placeholderShown back
        // to false whenever the device has info. The guard above therefore holds only while no
        // device info exists.
        albumImage.setImageResource(getDefaultCoverResId());
        if (curDevice == null)
            return;
        AlarmContextStore.getInstance().notifyCoverBitmap(curDevice.uuid, new Object[]{null});
    }

    /**
     * The dialog's onCancel callback opens the NFragExplicitContent page in the main container,
     * and onOption only dismisses. DialogHelper decides which label goes with which callback.
     */
    private void showExplicitContentDialog(String title, String desc, String action1, String action2) {
        DialogHelper.showDialog(getActivity(), title, desc, action1, action2,
                new MessageDialog.OnMessageButtonListener() {
                    @Override
                    public void onCancel() {
                        NFragExplicitContent parentf = new NFragExplicitContent();
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, parentf, true);

                        DialogHelper.dismiss();
                    }

                    @Override
                    public void onOption() {
                        DialogHelper.dismiss();
                    }
                });
    }

    /**
     * Holds the last requested cover URL, after any host rewrite. It is empty after a default
     * cover or a direct download, and set to the "unkown_image" sentinel at start and after a load
     * error, so the next request always loads.
     */
    protected String currentCoverUrl = "unkown_image";

    private int getPlaceholderResId() {
        return R.drawable.global_images;
    }

    /**
     * Starts from global_images, switches to iheart_artwork for the "jalsaLin" track source, and
     * then lets the play medium override it. For example, "jalsaLin" with medium "BLUETOOTH" gives
     * the bt icon, and "jalsaLin" with an unmatched medium keeps iheart_artwork.
     */
    private int getDefaultCoverResId() {
        int resId = R.drawable.global_images;

        DeviceInfoExt info = getCurrentDevInfoExt();
        if (info != null) {
            if (info.getDlnaTrackSource().equals("jalsaLin")) {
                resId = R.drawable.iheart_artwork;
            }

            // The input-source lookup runs last, so a matched medium wins over the jalsaLin
            // artwork.
            resId = getInputSourceCoverResId(WAApplication.sInstance.currentDevice, resId);
        }
        return resId;
    }

    /**
     * Builds the subtitle as title, then " - " and the artist, and for isSpotifyPlay also " - "
     * and the album. For example, "Song", "Band" and "LP" give "Song - Band - LP". isSpotifyPlay
     * also puts a white logo at the right of the title view, with each side width_20.
     */
    private void updateTrackInfo(DeviceItem device) {
        if (device == null)
            return;

        DeviceInfoExt devExt = device.devInfoExt;
        boolean isSpotify = devExt != null && devExt.isSpotifyPlay();
        if (isSpotify) {
            Drawable spotifyIcon = ThemeUtils.getDrawableWithAlpha("sourcemanage_devicelist_spotify_logo", ThemeColors.whitePlain);
            if (spotifyIcon != null) {
                spotifyIcon.setBounds(0, 0, resources.getDimensionPixelSize(R.dimen.width_20), resources.getDimensionPixelSize(R.dimen.width_20));
                titleView.setCompoundDrawables(null, null, spotifyIcon, null);
            }
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
        }

        // In the muzo2 UI the title view shows the speaker or group name, not the track title.
        updateSpeakerName(device);
        String name = "";

        if (devExt != null && devExt.albumInfo != null) {
            name = devExt.albumInfo.title == null ? "" : devExt.albumInfo.title;

            String trackSource = devExt.getDlnaTrackSource();

            String subTitle = devExt.albumInfo.artist;
            // The artist is replaced with the localized content_TuneIn text for compatible sources
            // on a Chinese-language phone, and for isTuneInSource in any language.
            if (MediaSourceClassifier.isTuneInCompatibleSource(trackSource) && UserPhoneInfo.isLanguageZH())
                subTitle = ThemeUtils.getLocalizedText("content_TuneIn");

            if (MediaSourceClassifier.isTuneInSource(trackSource))
                subTitle = ThemeUtils.getLocalizedText("content_TuneIn");

            name = !TextUtils.isEmpty(subTitle) ? (name + " - " + subTitle) : name;
            if (isSpotify && !TextUtils.isEmpty(AlbumUtils.getAlbumName(devExt))) {
                name = name + " - " + AlbumUtils.getAlbumName(devExt);
            }
        }
        // Text made only of separators is blanked. For example, an empty title and an artist of "
        // " give " -  ", which trims to "-".
        if (name.trim().equals("-") || name.trim().equals("-  -")) {
            name = "";
        }
        // setText runs only when the text differs from what is shown.
        String a = singerView.getText().toString();
        if (a == null || !a.equals(name))
            singerView.setText(name);

        // In the muzo2 UI an empty subtitle is hidden, so the line takes no space.
        if (FeatureFlags.muzo2Ui) {
            if (TextUtils.isEmpty(singerView.getText()))
                singerView.setVisibility(View.GONE);
            else
                singerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the blurred-background message. Its data must be an Object array whose first element
     * is a Bitmap or null, the shape that publishCover and the cover loaders send.
     */
    private void updateBlurBackground(final AlbumMessage message) {
        final ImageView coverView = albumImage;
        if (coverView == null || footerLayout == null)
            return;

        DeviceInfoExt devInfoExt = getCurrentDevInfoExt();
        // Under isSpotifyPlay any blurred bitmap is ignored and the bar stays dark gray.
        if (devInfoExt != null && devInfoExt.isSpotifyPlay()) {
            if (!FeatureFlags.compactCover) {
                if (FeatureFlags.newLayout) {
                    applyBlurBackground(ThemeColors.darkGrayText, false);
                } else {
                    minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));
                }
            } else {
                minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));
            }
            return;
        }
        // Only the non-muzo2 UI ever draws this bitmap. The muzo2 branches below show the dark
        // gray bar whether or not a bitmap arrived.
        Bitmap bgBmp = (Bitmap) (((Object[]) message.getData())[0]);
        if (bgBmp == null) {
            if (FeatureFlags.muzo2Ui) {
                coverBlurFg.setVisibility(View.GONE);
                if (FeatureFlags.newLayout) {
                    applyBlurBackground(ThemeColors.darkGrayText, false);
                } else {
                    minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));
                    if (FeatureFlags.compactCover) {
                        minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));
                    }
                }
            } else {
                coverBlurFg.setVisibility(View.VISIBLE);
                minibarBg.setImageResource(R.drawable.icon_btm_common_bg);
            }
        } else {
            if (FeatureFlags.muzo2Ui) {
                if (FeatureFlags.newLayout) {
                    applyBlurBackground(ThemeColors.darkGrayText, false);
                } else {
                    minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));
                    coverBlurFg.setVisibility(View.GONE);
                    if (FeatureFlags.compactCover) {
                        minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));
                    }
                }
            } else {
                coverBlurFg.setVisibility(View.VISIBLE);
                minibarBg.setImageBitmap(bgBmp);
            }
        }
    }

    /**
     * A group name from LPDeviceNewGroupManager replaces the speaker name. Without one, the number
     * of slave devices is appended. For example, "Kitchen" with two slaves shows "Kitchen  +2".
     */
    private void updateSpeakerName(DeviceItem device) {
        if (device == null || titleView == null)
            return;
        String speakerName = device.getSpeakerName();
        if (FeatureFlags.muzo2Ui) {
            String groupName = "";

            if (FeatureFlags.groupEnabled) {
                Group currentGroup = LPDeviceNewGroupManager.INSTANCE.getCurrentGroup(device.uuid);
                groupName = currentGroup != null ? currentGroup.getGroup_name() : "";
            }
            if (StringUtils2.isEmpty(groupName)) {
                List groupDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(device.uuid);
                if (groupDevices != null && groupDevices.size() > 0) {
                    // The left operand is already a String, so the char '+' and the size are
                    // joined as text, not added as numbers.
                    speakerName += "  " + '+' + groupDevices.size();
                }
            } else {
                speakerName = groupName;
            }
            titleView.setText(speakerName);
        } else {
            titleView.setText(speakerName);
        }
    }

    /**
     * Time of the last throttled speaker-name refresh; 0 lets the first such message through.
     */
    long lastUpdateTime = 0;

    /**
     * The four listed message types are handled right away. Any other type, in the muzo2 UI only,
     * triggers a speaker-name refresh at most once per 3 seconds. For example, messages at t, t+2
     * s and t+3.5 s refresh at t and at t+3.5 s.
     */
    private void handleAlbumMessage(Object observable) {
        final AlbumMessage message = (AlbumMessage) observable;

        if (handler == null)
            return;

        if (message.getType() == MessageAlbumType.TYPE_UPDATE_ALBUMINFO) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // View work is posted to the handler because Observable notifications may come
                    // from any thread.
                    refreshAlbumInfo(WAApplication.sInstance.currentDevice);
                    refreshCover();
                }
            });
        } else if (message.getType() == MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateBlurBackground(message);
                }
            });
        } else if (message.getType() == MessageAlbumType.TYPE_UPDATE_COVER) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshCover();
                }
            });
        } else if (message.getType() == MessageAlbumType.TYPE_UPDATE_MINIBAR_STATUS) {
            // updateSpeakerNameAsync posts only in the muzo2 UI, so this message type does nothing
            // in the other layout.
            updateSpeakerNameAsync();
        } else if (FeatureFlags.muzo2Ui) {
            final long time = System.currentTimeMillis();
            if (time - lastUpdateTime <= 3 * 1000) // 时间间隔<3s抛弃该消息
                return;
            lastUpdateTime = time;
            updateSpeakerNameAsync();
        }
    }

    private void refreshAlbumInfo(DeviceItem device) {
        if (device == null)
            return;
        updateTrackInfo(device);
        // Tells MenuSlideManager to hide its fragment each time the bar's text is refreshed.
        MenuSlideManager.getInstance().notifyFragmentHide();
    }

    /**
     * Non-positive ids are ignored. The background is cleared, which removes any transitioning
     * background that was set before. The enabled state is then recomputed.
     */
    private void setPlayButtonImage(int resId) {
        if (resId <= 0)
            return;

        Drawable d = resources.getDrawable(resId);
        if (d != null && playButton != null) {
            playButton.setBackground(null);
            playButton.setImageDrawable(d);
        }

        updatePlayButtonEnabled();
    }

    /**
     * The button is disabled with no device, with status NO_MEDIA_PRESENT, or with medium NONE,
     * UNKNOWN, TV or HDMI. For example, medium "HDMI" with status "PLAYING" gives a disabled
     * button. A null medium leaves it enabled.
     */
    private void updatePlayButtonEnabled() {
        DeviceInfoExt devExt = getCurrentDevInfoExt();

        if (devExt == null) {
            playButton.setEnabled(false);
            return;
        }

        String playMedium = devExt.getDlnaPlayMedium();
        String playStatus = devExt.getDlnaPlayStatus();

        boolean disable = TextUtils.equals(playStatus, "NO_MEDIA_PRESENT") || TextUtils.equals(playMedium, "NONE") || TextUtils.equals(playMedium, "UNKNOWN") || TextUtils.equals(playMedium, "TV") || TextUtils.equals(playMedium, "HDMI");
        boolean enable = !disable;
        playButton.setEnabled(enable);
    }

    /**
     * Called only from updateTheme in the muzo2 UI. It shows a read-only bar that ignores touch
     * and focus.
     */
    private void setupProgressStyle() {
        if (progressBar == null)
            return;

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setEnabled(false);
        progressBar.setClickable(false);
        progressBar.setFocusable(false);

        ColorDrawable cd1 = new ColorDrawable(resources.getColor(R.color.transparent));
        ColorDrawable cd2 = new ColorDrawable(resources.getColor(R.color.transparent));
        int col = ThemeColors.primaryColor;
        Drawable cd3 = new ColorDrawable(col);
        // ScaleDrawable clips the fill horizontally from the left by the level that ProgressBar
        // sets. A scale height of -1 leaves the height unscaled.
        Drawable sd = new ScaleDrawable(cd3, Gravity.LEFT, 1.0f, -1);

        LayerDrawable progressLayerDrawable = new LayerDrawable(new Drawable[]{cd1, cd2, sd});
        // ProgressBar finds its layers by these ids, so the order and ids must stay in step.
        progressLayerDrawable.setId(0, android.R.id.background);
        progressLayerDrawable.setId(1, android.R.id.secondaryProgress);
        progressLayerDrawable.setId(2, android.R.id.progress);

        if(FeatureFlags.newLayout){
            progressBar.setProgressDrawable(ThemeUtils.getDrawableByName("rounded_sb_bg"));
        }else{
            // The old bounds are copied onto the new drawable, so the bar draws at once without
            // waiting for the next layout.
            Rect origin = progressBar.getProgressDrawable().getBounds();
            progressBar.setProgressDrawable(progressLayerDrawable);
            progressBar.getProgressDrawable().setBounds(origin);
        }
    }

    /**
     * Positions and totals come from the device's tick and total time, in the device's own units.
     */
    private void updateProgress(DeviceInfoExt deviceExt) {
        if (deviceExt == null || progressBar == null)
            return;
        long curtime = deviceExt.getDlnaTickTime();
        long totaltime = deviceExt.getDlnaTotalTime();

        // A tick equal to the total, zero included, is treated as no fresh tick. The bar keeps its
        // own position and writes it back into the device when position plus 1 is below the total;
        // otherwise both reset to 0. For example, total 200 with the bar at 150 stores 150, while
        // the bar at 199 resets both.
        if (curtime == totaltime) {
            curtime = progressBar.getProgress();

            if (1 + curtime < totaltime)
                deviceExt.setDlnaTickTime(curtime);
            else {
                curtime = totaltime = 0;
            }
        }

        if (curtime > totaltime)
            curtime = totaltime = 0;

        progressBar.setMax((int) (totaltime));
        int delta = (int) (progressBar.getProgress() - curtime);
        // The bar moves forward always, and backward only by more than 2. For example, with the
        // bar at 100, a new value of 101 or 90 is drawn, but 99 is ignored.
        if (delta <= 0 || delta > 2)
            progressBar.setProgress((int) (curtime));
    }

    /**
     * Skipped until the activity exists and albumImage has a measured width, so calls before
     * layout do nothing.
     */
    private void refreshCover() {
        if (getActivity() == null)
            return;

        if (albumImage == null || 0 == albumImage.getWidth())
            return;

        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (device == null)
            return;
        // The muzo2 UI shows the default cover when title, artist and album are all empty, and
        // otherwise loads the album art URL. The other layout copies the shared player background
        // bitmap, or shows an input-source icon.
        if (FeatureFlags.muzo2Ui) {
            if (TextUtils.isEmpty(device.devInfoExt.albumInfo.title) && TextUtils.isEmpty(device.devInfoExt.albumInfo.artist)
                    && TextUtils.isEmpty(device.devInfoExt.albumInfo.album)) {
                showDefaultCover();
                return;
            }
            loadCover(device.devInfoExt.albumInfo.albumArtURI);
        } else {
            Bitmap backgroundBitmap = BasePlayView.backgroundBitmap;
            if (FeatureFlags.allPlayViewEnabled)
                backgroundBitmap = AllPlayViewFragment.sCoverProvider.getBitmap();

            if (backgroundBitmap == null)
                albumImage.setImageResource(getInputSourceCoverResId(device, R.drawable.global_images));
            else
                albumImage.setImageBitmap(backgroundBitmap);
        }
    }

    /**
     * Does nothing outside the muzo2 UI.
     */
    private void updateSpeakerNameAsync() {
        if (FeatureFlags.muzo2Ui) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateSpeakerName(WAApplication.sInstance.currentDevice);
                }
            });
        }
    }

    /**
     * Text sizes are given in pixels as density times a base size. For example, at density 3 the
     * muzo2 title is 42 px and its subtitle 36 px. The muzo2 sizes replace the 18 and 16 set
     * first.
     */
    private void updateTheme() {
        DisplayMetrics dm = resources.getDisplayMetrics();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * dm.density);
        singerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * dm.density);

        if (FeatureFlags.muzo2Ui) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14 * dm.density);
            singerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12 * dm.density);
            setupProgressStyle();
        }
    }

    /**
     * 播放控件的显示
     */
    private void updatePlayStatusUi(String status) {
        // Starts by resetting the state left by a previous TRANSITIONING state: the enabled flag,
        // the hidden background ring and the padding. Then only PLAYING picks the *_play drawable.
        // STOPPED, PAUSED_PLAYBACK, unknown or empty status, and a missing device all pick
        // *_pause, while TRANSITIONING loads an animation.
        updatePlayButtonEnabled();
        if (playBgView != null) {
            playBgView.setVisibility(View.GONE);
        }

        if (playButton == null)
            return;

        // The padding is reset here because the TRANSITIONING branch changes it. Without this, the
        // next icon would keep that padding.
        if (FeatureFlags.newLayout) {
            playButton.setPadding(WAApplication.sResources.getDimensionPixelSize(R.dimen.width_18),
                    WAApplication.sResources.getDimensionPixelSize(R.dimen.width_20),
                    WAApplication.sResources.getDimensionPixelSize(R.dimen.width_18),
                    WAApplication.sResources.getDimensionPixelSize(R.dimen.width_20));
        } else if (FeatureFlags.muzo2Ui) {
            playButton.setPadding(0, 0, 0, 0);
        }

        if (status != null && status.length() > 0) {
            DeviceInfoExt curDeviceExt = getCurrentDevInfoExt();
            if (curDeviceExt == null) {
                if (FeatureFlags.muzo2Ui)
                    setPlayButtonImage(R.drawable.select_minibar_pause_muzo2);
                else
                    setPlayButtonImage(R.drawable.select_minibar_pause);
                return;
            }
            String trackSrc = curDeviceExt.getDlnaTrackSource();
            if (trackSrc.equals("jalsaLin")) {

            }
            if (status.equals("STOPPED")) {
                if (FeatureFlags.muzo2Ui)
                    setPlayButtonImage(R.drawable.select_minibar_pause_muzo2);
                else
                    setPlayButtonImage(R.drawable.select_minibar_pause);
            } else if (status.equals("PLAYING")) {
                if (FeatureFlags.muzo2Ui)
                    setPlayButtonImage(R.drawable.select_minibar_play_muzo2);
                else
                    setPlayButtonImage(R.drawable.select_minibar_play);
            } else if (status.equals("PAUSED_PLAYBACK")) {
                if (FeatureFlags.muzo2Ui)
                    setPlayButtonImage(R.drawable.select_minibar_pause_muzo2);
                else
                    setPlayButtonImage(R.drawable.select_minibar_pause);
            } else if (status.equals("TRANSITIONING")) {
                // The muzo2 UI loads an animated image. Under the new layout the ring in
                // playBgView is shown and the padding grows to width_22 by width_24, which shrinks
                // the animation inside the ring.
                if (FeatureFlags.muzo2Ui) {
                    final int padding = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_4);
                    ImageUtils.loadAnimatedImage(R.drawable.play_transitioning_muzo2, playButton);
                    if (FeatureFlags.newLayout) {
                        if (playBgView != null) {
                            playBgView.setVisibility(View.VISIBLE);
                            playButton.setPadding(WAApplication.sResources.getDimensionPixelSize(R.dimen.width_18),
                                    WAApplication.sResources.getDimensionPixelSize(R.dimen.width_20),
                                    WAApplication.sResources.getDimensionPixelSize(R.dimen.width_18),
                                    WAApplication.sResources.getDimensionPixelSize(R.dimen.width_20));
                            playBgView.setImageResource(R.drawable.icon_play_transitioning_muzo2);
                        }
                        playButton.setPadding(WAApplication.sResources.getDimensionPixelSize(R.dimen.width_22),
                                WAApplication.sResources.getDimensionPixelSize(R.dimen.width_24),
                                WAApplication.sResources.getDimensionPixelSize(R.dimen.width_22),
                                WAApplication.sResources.getDimensionPixelSize(R.dimen.width_24));
                    } else {
                        // The old muzo2 layout adds width_4 padding on every side and a
                        // background. The next setPlayButtonImage call clears that background.
                        playButton.setPadding(padding, padding, padding, padding);
                        playButton.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                    }
                } else {
                    ImageUtils.loadAnimatedImage(R.drawable.play_transitioning, playButton);
                    playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                }
            } else {
                if (FeatureFlags.muzo2Ui)
                    setPlayButtonImage(R.drawable.select_minibar_pause_muzo2);
                else
                    setPlayButtonImage(R.drawable.select_minibar_pause);
            }
        } else {
            if (FeatureFlags.muzo2Ui)
                setPlayButtonImage(R.drawable.select_minibar_pause_muzo2);
            else
                setPlayButtonImage(R.drawable.select_minibar_pause);
        }
    }

    /**
     * The generated palette is passed to applyPaletteColors, which tints the bar.
     */
    public void applyBlurBitmap(Bitmap pic) {
        PaletteBuilder.from(pic).generate(palette -> applyPaletteColors(palette));
    }

    /**
     * 根据输入设备返回相应的占位图
     */
    public int getInputSourceCoverResId(DeviceItem item, int defaultResId) {
        // Side effect: placeholderShown is cleared on every call, even when the default is
        // returned.
        int ResId = defaultResId;
        placeholderShown = false;
        if (null == item)
            return ResId;

        // -1 means no match. It falls through the second switch, so the caller's default is kept.
        int switchCase = -1;
        DeviceInfoExt playInfo = item.devInfoExt;
        if (null == playInfo)
            return ResId;
        String input = playInfo.getDlnaPlayMedium();

        if (TextUtils.isEmpty(input))
            return ResId;


        // The medium is matched after trimming and converting to upper case. For example, "
        // optical " becomes "OPTICAL", which selects case 1 and the optical icon.
        switch (input.trim().toUpperCase()) {
            case "LINE-IN":
                switchCase = 7;
                break;
            case "OPTICAL":
                switchCase = 1;
                break;
            case "SECOND_OPTICAL":
                switchCase = 0;
                break;
            case "BLUETOOTH":
                switchCase = 6;
                break;
            case "SECORD_LINEIN":
                switchCase = 2;
                break;
            case "AUXIN":
                switchCase = 4;
                break;
            case "HDMI":
                switchCase = 3;
                break;
            case "PHONO":
                switchCase = 5;
                break;
        }

        // Several media share an icon: the two optical values share one, and "LINE-IN" shares one
        // with "SECORD_LINEIN".
        switch (switchCase) {
            case 0:
            case 1:
                ResId = ResourceLookup.getDrawableId("icon_play_default_optical");
                break;
            case 7:
            case 2:
                ResId = ResourceLookup.getDrawableId("icon_play_default_linein");
                break;
            case 3:
                ResId = ResourceLookup.getDrawableId("icon_play_default_hdmi");
                break;
            case 4:
                ResId = ResourceLookup.getDrawableId("icon_play_default_auxin");
                break;
            case 5:
                ResId = ResourceLookup.getDrawableId("icon_play_default_phono");
                break;
            case 6:
                ResId = ResourceLookup.getDrawableId("icon_play_default_bt");
                break;
        }

        return ResId;
    }

    /**
     * Binds every view field and caches resources. It also applies the current play status and the
     * text theme, so it must run before any other UI method.
     */
    protected void initViews(View rootView) {
        this.resources = WAApplication.sInstance.getResources();

        albumImage = (ImageView) rootView.findViewById(R.id.vsong_album);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);
        playBgView = (ImageView) rootView.findViewById(R.id.vsong_play_bg);
        titleView = (TextView) rootView.findViewById(R.id.vsong_title);
        singerView = (TextView) rootView.findViewById(R.id.vsong_singer);
        deviceNameView = (TextView) rootView.findViewById(R.id.vdev_name);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_progress);
        footerLayout = (RelativeLayout) rootView.findViewById(R.id.vfooter);
        minibarBg = rootView.findViewById(R.id.minibar_bg);
        coverBlurFg = rootView.findViewById(R.id.vcover_blur_fg);

        // The muzo2 UI starts with a dark gray bar and the overlay hidden until a cover or palette
        // result arrives.
        if (FeatureFlags.muzo2Ui) {
            if (!FeatureFlags.compactCover) {
                if (FeatureFlags.newLayout) {
                    minibarBg.setImageDrawable(ThemeUtils.getDrawableWithAlpha("bg_minibar", ThemeColors.darkGrayText));
                } else {
                    minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));
                }
            } else {
                minibarBg.setImageDrawable(new ColorDrawable(ThemeColors.darkGrayText));
            }
            coverBlurFg.setVisibility(View.GONE);
        }

        DeviceInfoExt curDeviceExt = getCurrentDevInfoExt();
        if (curDeviceExt != null)
            updatePlayStatusUi(curDeviceExt.getDlnaPlayStatus());

        updateTheme();
    }

    /**
     * Wraps the bitmap in a one-element Object array, the shape updateBlurBackground reads back. A
     * null bitmap is published as well.
     */
    protected void publishCover(Bitmap bitmap) {
        // 更新封面
        DeviceItem curDevice = WAApplication.sInstance.currentDevice;
        if (null == curDevice)
            return;
        AlarmContextStore.getInstance().notifyCoverBitmap(curDevice.uuid, new Object[]{bitmap});
    }

    /**
     * Registers on the host activity. getActivity must therefore be non-null, and unregistration
     * must use the same activity.
     */
    protected void registerPlayReceiver() {
        if (!receiverRegistered) {
            IntentFilter iF = new IntentFilter();
            iF.addAction("play status update");
            iF.addAction("album info update ");
            iF.addAction("album cover update ");
            iF.addAction("update load place holder");
            iF.addAction("bottom alias");
            iF.addAction("tick time update ");
            iF.addAction("play medium update ");
            iF.addAction("tracksource update ");
            // Newer platforms require an explicit export flag when registering for non-system
            // broadcasts; these actions are app-internal and registered as not exported.
            if (SdkVersionUtils.ConnectionState.needsReceiverFlags()) {
                // Receivers are registered as not exported, so only the app's own broadcasts reach
                // them.
                getActivity().registerReceiver(receiver, iF, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, iF);
            }
            receiverRegistered = true;
        }
    }

    /**
     * Replaces any earlier listeners. The non-muzo2 branch dereferences playButton, albumImage and
     * footerLayout, so those views must already be bound.
     */
    public void setClickCallback(ClickActionListener callback) {
        clickCallback = callback;

        if (FeatureFlags.muzo2Ui) {
            bindClickListeners(callback);
        } else {
            playButton.setOnClickListener(v -> handlePlayPauseClick(callback, v));
            albumImage.setOnClickListener(v -> handleCoverClick(callback, v));
            footerLayout.setOnClickListener(v -> handleFooterClick(callback, v));
        }
    }

    /**
     * Uses the current activity to unregister. It is called only from onDestroy, so the receiver
     * stays registered while the fragment is paused.
     */
    protected void unregisterPlayReceiver() {
        if (receiverRegistered) {
            getActivity().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (FeatureFlags.muzo2Ui)
            registerPlayReceiver();
    }

    /**
     * Registers with three observable sources, which onDestroy removes again. Until then, update
     * and updateData can arrive even while the fragment has no view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        AlarmContextStore.getInstance().addObserver(this);
        TidalObservable.getInstance().addObserver(this);
        LPDeviceObserverManager.getInstance().register(this);
    }

    /**
     * The layout is inflated without a parent, so the root's layout parameters come from the
     * container when it is added. Outside the muzo2 UI, rootView is returned unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (FeatureFlags.muzo2Ui) {
            if (rootView == null) {
                rootView = inflater.inflate(FeatureFlags.newLayout ? R.layout.frag_bottom_player_item_layout_muzo2_new : R.layout.frag_bottom_player_item_layout_muzo2, null);
            } else {
                if (rootView.getParent() != null) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
            }
            initViews(rootView);
        }

        return rootView;
    }

    /**
     * All three observer registrations made in onCreate are undone here. The receiver is removed
     * only in the muzo2 UI, the only mode that registers it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);

        if (FeatureFlags.muzo2Ui)
            unregisterPlayReceiver();
        TidalObservable.getInstance().deleteObserver(this);
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    /**
     * The receiver is registered again here, so it survives a stop and restart of the activity.
     * The flag prevents a duplicate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (FeatureFlags.muzo2Ui)
            registerPlayReceiver();

        if (FeatureFlags.duerosEnabled) {
            DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
            if (currentDevice == null)
                return;

            DeviceProperty deviceStatus = currentDevice.devStatus;

            if (deviceStatus != null && !StringUtils2.isBlank(deviceStatus.dueros_ver)) {
            }
        }

        // Brings the progress bar up to date with the device's tick after the fragment returns.
        final DeviceItem curDevice = WAApplication.sInstance.currentDevice;
        if (curDevice != null) {
            updateProgress(curDevice.devInfoExt);
        }
    }

    /**
     * Synchronized, so notifications from several observables run one at a time. Data other than
     * an AlbumMessage is ignored.
     */
    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data instanceof AlbumMessage) {
            handleAlbumMessage(data);
        }
    }

    /**
     * Only passthrough messages are handled. Their JSON payload names a source, compared
     * case-insensitively, that decides the handler.
     */
    @Override
    public void updateData(LPNotification notification) {
        if (notification == null || notification.getType() != LPNotificationType.PASSTHROUGH_MESSAGE_CHANGED)
            return;

        LPMSNotification lpmsNotifyBase = JsonUtils.fromJson(notification.getPayload(), LPMSNotification.class);
        if (lpmsNotifyBase == null)
            return;

        if ("IxsaVex".equalsIgnoreCase(lpmsNotifyBase.getSource())) {
            IxsaVexErrorNotify notify = JsonUtils.fromJson(lpmsNotifyBase.getPayload(), IxsaVexErrorNotify.class);

            // Messages without a play load or an error type are dropped before reaching
            // IxsaVexHelper.
            if (notify == null || notify.getPlayLoad() == null || TextUtils.isEmpty(notify.getErrorType()))
                return;

            IxsaVexHelper.INSTANCE.handlePlaybackError(getActivity(), notify);
        } else if ("newTuneIn".equalsIgnoreCase(lpmsNotifyBase.getSource())) {
            String errorType = lpmsNotifyBase.getPayload();
            // Only the payload string "207" is acted on; any other payload from this source is
            // ignored.
            if ("207".equalsIgnoreCase(errorType))
                DeviceStatusChecker.INSTANCE.handleTuneInError(getActivity());
        } else if ("Prime".equalsIgnoreCase(lpmsNotifyBase.getSource())) {
            String content = lpmsNotifyBase.getPayload();
            if (!TextUtils.isEmpty(content)) {
                // Content without "eventType" goes straight to PrimeEventHandler. A JSONException
                // is printed, and that message is dropped.
                if (content.contains("eventType")) {
                    try {
                        JSONObject jobj = new JSONObject(content);
                        // A playError with a result goes to ErrorReporter. Any other event goes to
                        // PrimeEventHandler.
                        if (jobj.getString("eventType").equals("playError") && content.contains("result")) {
                            JSONObject resultObject = jobj.getJSONObject("result");
                            // Every "#" is removed, and the rest names a key nested twice. For
                            // example, {"result":"#e","e":{"e":{...}}} gives the inner e object.
                            String resultStr = resultObject.getString("result").replace("#", "");
                            String resultJsonStr = resultObject.getJSONObject(resultStr).getJSONObject(resultStr).toString();
                            ErrorReportData errorReportData = JsonUtils.fromJson(resultJsonStr, ErrorReportData.class);
                            if (errorReportData != null) {
                                if (!TextUtils.isEmpty(errorReportData.getExplanation())) {
                                    // The encoded slash "&#x2F;" is turned back into "/" before
                                    // display.
                                    errorReportData.setExplanation(errorReportData.getExplanation().replaceAll("&#x2F;", "/"));
                                }
                                ErrorReporter.showError(getActivity(), errorReportData);
                            }
                        } else {
                            PrimeEventHandler.INSTANCE.handlePayload(getActivity(), content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    PrimeEventHandler.INSTANCE.handlePayload(getActivity(), content);
                }
            }
        }
    }
}
