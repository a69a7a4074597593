package com.galsaza.view.pagesmsccenter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.views.view.CircleImageView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.GuiBehavior;
import com.galsaza.service.DeviceService;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import amazon.music.AmazonMusicManager;
import blur.BlurUtils;
import app.net.HttpResult;
import app.net.RequestParams;
import player.host.MediaInfoHolder;
import ui.blur.ImageLoader;
import logging.Logger;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import sources.MediaSourceClassifier;

public class NewPlayControlFragment extends BasePlayView implements Observer {
    private View rootView;
    private TextView codecText;
    private RelativeLayout albumContainer = null;
    private TextView artistText;
    private TextView subtitleText;
    private TextView albumText;
    private TextView titleText;
    private SeekBar progressSeekBar;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private Button collapseButton;
    private ImageView equalizerButtonView;
    private LinearLayout controlsLayout;
    private ImageView backgroundView;
    private ImageView backgroundImage;
    private int displayMode;
    private ImageView albumImage;
    public TextView tagView;
    private CircleImageView albumCircleView = null;
    private ImageView albumArtView = null;
    private CircleImageView circleAlbumView = null;
    private boolean favoriteState;
    private ImageView favoriteAltButton;
    private boolean bitmapProcessingEnabled = true;

    /** Blurs the given cover on a worker thread and uses the result as background. */
    class BitmapBlurThread extends Thread {
        private Bitmap bitmap;

        BitmapBlurThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();
            if (bitmap == null) {
                return;
            }
            // Blurring needs the activity, so a detached fragment skips it and the background
            // stays as it was.
            if (NewPlayControlFragment.this.getActivity() == null) {
                return;
            }
            Bitmap blurred = BlurUtils.blur(bitmap, NewPlayControlFragment.this.getActivity());
            NewPlayControlFragment.this.setBackgroundCover(blurred);
        }
    }

    private void updateProgress(DeviceInfoExt deviceInfoExt) {
        updatePlaybackPanelVisibility(deviceInfoExt);
        if (deviceInfoExt == null || totalTimeText == null || currentTimeText == null || progressSeekBar == null) {
            return;
        }
        long currentTime = deviceInfoExt.getDlnaTickTime();
        long totalTime = deviceInfoExt.getDlnaTotalTime();
        String currentStr = currentTimeText.getText().toString();
        String totalStr = totalTimeText.getText().toString();
        // A tick time equal to the total means either the track ended or the device sent a stale
        // tick. If the on-screen current time still differs from the total, that displayed time is
        // trusted instead. With total 200 and "03:10" shown, 190 + 1 < 200, so 190 is written back
        // into deviceInfoExt. From 199 on, both are zeroed.
        if (currentTime == totalTime) {
            if (!currentStr.trim().equals(totalStr.trim())) {
                currentTime = DlnaPlayerStatus.fromTimeString(currentStr);
                if (currentTime + 1 < totalTime) {
                    deviceInfoExt.setDlnaTickTime(currentTime);
                } else {
                    currentTime = 0;
                    totalTime = 0;
                }
            } else {
                currentTime = 0;
                totalTime = 0;
            }
        }
        // A position past the end cannot be drawn, so the bar and labels fall back to 0/0.
        if (currentTime > totalTime) {
            currentTime = 0;
            totalTime = 0;
        }
        if (!progressSeekBar.isEnabled()) {
            if (deviceInfoExt.isAlexaOrPandora()) {
                DlnaPlayerStatus.fromTimeString(currentStr);
                DlnaPlayerStatus.fromTimeString(totalStr);
            } else {
                // A disabled bar shows 0/0 and stops here, unless the source is one of these types
                // or seeking is disabled for it. Those sources keep showing time even though the
                // user cannot drag.
                if (!isSeekDisabled(deviceInfoExt) && !deviceInfoExt.isAirPlay() && !deviceInfoExt.isAmazonMusic() && !deviceInfoExt.isSoundtrack() && !deviceInfoExt.isCast() && !deviceInfoExt.isBluetoothPlay()) {
                    setCurrentTime(0);
                    setTotalTime(0);
                    return;
                }
            }
        }
        setTotalTime(totalTime);
        progressSeekBar.setMax((int) totalTime);
        if (favoriteState) {
            // The bar is moved only when it sits at or behind the reported time, or more than 2
            // ahead. With the bar at 100 and a reported 99 or 98, the diff is 1 or 2 and the bar
            // stays put. The progress bar only follows the device while favoriteState is set.
            int diff = (int) (progressSeekBar.getProgress() - currentTime);
            if (diff <= 0 || diff > 2) {
                progressSeekBar.setProgress((int) currentTime);
                setCurrentTime(currentTime);
            }
        }
    }
    private void loadCoverFromUrl(String coverUrl, ImageView coverImageView) {
        // Only URLs starting with "http", including https, are downloaded through the current
        // device. Anything else, a failed download or an empty body shows the default cover. With
        // no current device nothing is set, and the view keeps its old image.
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
            DeviceItem deviceItem = getCurrentDeviceItem();
            if (deviceItem == null) {
                return;
            }
            RequestParams.with(deviceItem).download(coverUrl, new RequestParams.ResponseCallback() {
                @Override
                public void onFailure(Exception e) {
                    ImageLoader.loadDefault(coverImageView, getActivity(), getDefaultCoverResId());
                }
                @Override
                public void onSuccess(Object ob) {
                    if (ob instanceof HttpResult) {
                        HttpResult res = (HttpResult) ob;
                        if (res.body != null) {
                            Bitmap bmp = BitmapFactory.decodeByteArray(res.body, 0, res.body.length);
                            setCoverImage(bmp, coverImageView);
                        } else {
                            onFailure(new Exception("null result"));
                        }
                    } else {
                        onFailure(new Exception("null result"));
                    }
                }
            });
        } else {
            ImageLoader.loadDefault(coverImageView, getActivity(), getDefaultCoverResId());
        }
    }
    private void updateVisibility(DeviceInfoExt deviceInfoExt) {
        if (isCompactLayout()) {
            showCompactLayout();
        } else {
            if (deviceInfoExt!=null&&("Deezer".equals(deviceInfoExt.getDlnaTrackSource())||"Deezer2".equals(deviceInfoExt.getDlnaTrackSource()))) {
                showStandardLayout();
            } else {
                showStandardLayout();
            }
        }
        // Under coreA the album image is hidden only when all three metadata fields are empty and
        // the default cover is not in use.
        if(FeatureFlags.coreA){
            showStandardLayout();
            if( TextUtils.isEmpty(deviceInfoExt.albumInfo.title) &&
                TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) &&
                TextUtils.isEmpty(deviceInfoExt.albumInfo.album)){
                if (usesDefaultCover()) {
                    albumImage.setVisibility(View.VISIBLE);
                }else {
                    albumImage.setVisibility(View.GONE);
                }
            }else {
                albumImage.setVisibility(View.VISIBLE);
            }
        }
        // This comes last so that a compact layout hides the background and album image even after
        // the coreA branch has shown them.
        if (isCompactLayout()) {
            backgroundView.setVisibility(View.GONE);
            albumImage.setVisibility(View.GONE);
        }
    }
    private void loadCover(String coverUrl) {
        ImageView view = null;
        // displayMode 0 uses the small circle view and 1 or 2 the square art view. Any other mode
        // leaves the target view null.
        if (displayMode == 0) {
            view = circleAlbumView;
        } else if (displayMode == 1 || displayMode == 2) {
            view = albumArtView;
        }
        if (DeviceUtils.shouldLoadCoverViaDevice(WAApplication.sInstance.currentDevice)) {
            loadCoverFromUrl(coverUrl, view);
        } else {
            // Old Rhapsody/Torraria image hosts are served from the API host
            if (coverUrl != null && (coverUrl.contains("direct.rhapsody.com") || coverUrl.contains("direct.torraria.com") || coverUrl.contains("direct-ns.rhapsody.com"))) {
                coverUrl = coverUrl.replace("direct.rhapsody.com", "api.torraria.com");
                coverUrl = coverUrl.replace("direct.torraria.com", "api.torraria.com");
                coverUrl = coverUrl.replace("direct-ns.rhapsody.com", "api.torraria.com");
            }
            if (coverUrl != null && coverUrl.isEmpty()) {
                showDefaultCover();
                return;
            }
            // The same URL as the last request is not fetched again, so repeated status updates do
            // not reload the image.
            if (coverUrl != null && coverUrl.equals(defaultImageName)) {
                return;
            }
            initialized = false;
            defaultImageName = coverUrl;
            Logger.e("PLAYER-UI", "NewPlayControlFragment request Cover url: " + defaultImageName);
            ImageView tempView = view;
            String tempUrl = coverUrl;
            // Covers are requested as a square of width_300 pixels, cropped, with rounded corners
            // of radius 10.
            int imageWidth = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_300);
            ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imageWidth, imageWidth);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                    .setAsBitmap(true).setCropType(1).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setPlaceHolderResId(getDefaultCoverResId())
                    .setErrorResId(getDefaultCoverResId()).setSize(size).setRoundedCorners(true).setRadius(10).build();
            GlideMgtUtil.loadBitmap(getActivity().getApplicationContext(), coverUrl, config, new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Covers are requested asynchronously. defaultImageName holds the latest
                    // requested URL, so a late reply for an earlier track is dropped instead of
                    // overwriting the current cover.
                    if (tempUrl.equals(defaultImageName)) {
                        setCoverImage(bitmap, tempView);
                        // With coreJ and the palette flag set, colours come from the artwork;
                        // otherwise a blurred copy becomes the background.
                        if (bitmapProcessingEnabled) {
                            if (FeatureFlags.coreJ && FeatureFlags.paletteEnabled) {
                                applyArtworkPalette(bitmap);
                            } else {
                                new BitmapBlurThread(bitmap).start();
                            }
                        }
                    }
                }
                @Override
                public void onError() {
                    if (tempUrl.equals(defaultImageName)) {
                        setCoverImage(null, tempView);
                        setBackgroundCover(null);
                    }
                }
            });
        }
    }
    private void updateSongCover(DeviceInfoExt deviceInfoExt) {
        Logger.e("BasePlayView","updateSongCover");
        ImageView targetView;
        // Alexa and Pandora always load from the art URI, even when title, artist and album are
        // all empty.
        if (deviceInfoExt.isAlexaOrPandora()) {
            Logger.e("BasePlayView","updateSongCover --- isAlexaOrPandora");
            loadCover(deviceInfoExt.albumInfo.getAlbumArtURI());
        } else {
            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title)) {
                if (TextUtils.isEmpty(deviceInfoExt.albumInfo.artist)) {
                    if (TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
                        showDefaultCover();
                        return;
                    }
                }
            }
            // The built-in cover is decoded locally and blurred or paletted like a downloaded one.
            // Clearing initialized forces the next cover request to be treated as new.
            if (usesDefaultCover()) {
                initialized = false;
                targetView = null;
                if (displayMode == 0) {
                    targetView = circleAlbumView;
                } else if (displayMode == 1 || displayMode == 2) {
                    targetView = albumArtView;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(MediaInfoHolder.resources, ResourceLookup.getDrawableId("audioplay_playhome_bt"));
                setCoverImage(bitmap, targetView);
                if (bitmapProcessingEnabled) {
                    if (FeatureFlags.coreJ && FeatureFlags.paletteEnabled) {
                        applyArtworkPalette(bitmap);
                    } else {
                        new BitmapBlurThread(bitmap).start();
                    }
                }
            } else {
                loadCover(deviceInfoExt.albumInfo.getAlbumArtURI());
            }
        }
    }
    private void applyVolume(int volume) {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem == null) {
            return;
        }
        DeviceService slot = WAApplication.sInstance.getActiveServiceProvider();
        // A group master writes the new volume locally into every group member and posts each
        // member's state to the UI thread before sending the volume to the service. The
        // volumeLocked check applies only to a device that is not a master.
        if (deviceItem.pendSlave.equals("master")) {
            for (DeviceItem item : SlaveListDeviceManager.getInstance().getGroupDevices(deviceItem.uuid)) {
                if (item != null) {
                    item.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                }
                uiHandler.post(() -> forwardDeviceState(deviceItem, item, volume));
            }
            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (slot != null) {
                slot.setVolume(volume);
            }
        } else {
            if (WAApplication.sInstance.volumeLocked) {
                return;
            }
            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            if (slot != null) {
                slot.setVolume(volume);
            }
        }
    }
    private void updateControlFlags(DeviceInfoExt devInfo) {
        if (devInfo == null) {
            return;
        }
        String trackSource = devInfo.getDlnaTrackSource();
        String playMedium = devInfo.getDlnaPlayMedium();
        // An empty source leaves the previously applied flags unchanged.
        if (StringUtils2.isEmpty(trackSource)){
            return;
        }
        // Branches are tried in order and most match by substring, so the first hit wins.
        // "Deezer2" also contains "Deezer", and a source containing both "Tidal" and "Deezer"
        // takes the Tidal flags. Each array carries six flags in the order updateControlsEnabled
        // expects.
        if (MediaSourceClassifier.isSeekLockedSource(trackSource)) {
            updateControlsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (MediaSourceClassifier.isFullControlSource(trackSource)) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (MediaSourceClassifier.isExtendedControlSource(trackSource)) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (MediaSourceClassifier.isPlaybackOnlySource(trackSource)) {
            updateControlsEnabled(new boolean[]{false, false, false, false, true, false});
        } else if (trackSource.contains("Ximalaya")) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("Qingtingfm")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Tidal") || "TIDAL_CONNECT".equalsIgnoreCase(playMedium)) {
            // The second flag is off whenever the medium is TIDAL_CONNECT, even though the other
            // Tidal flags match.
            updateControlsEnabled(new boolean[]{false,
                    !"TIDAL_CONNECT".equalsIgnoreCase(playMedium), true, true, true, true});
        } else if (trackSource.contains("_RemoteLocal")) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("IxsaVex")) {
            updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.contains("Rhapsody")
                || trackSource.contains("AldiLife")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Veltabex")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Deezer")) {
            if ("Deezer2".equals(trackSource)) {
                boolean hasPrevious = true;
                boolean hasNext = true;
                AlbumInfo albumInfo = devInfo.albumInfo;
                if(albumInfo!=null){
                    GuiBehavior guiBehavior =  albumInfo.behavior;
                    if (guiBehavior != null) {
                        // Previous and next follow the GUI behaviour sent with the track. A
                        // missing behaviour or missing entry counts as enabled.
                        hasPrevious = guiBehavior.getPrev()!=null?guiBehavior.getPrev().getEnabled():true;
                        hasNext = guiBehavior.getNext()!=null?guiBehavior.getNext().getEnabled():true;
                    }
                }
                updateControlsEnabled(new boolean[]{false, true, true, hasPrevious, true, hasNext});
            } else {
                updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
            }
        } else if (trackSource.contains("Prime")) {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
            String metaData = devInfo.getDlnaTrackMetaData();
            try {
                int indexStart = metaData.indexOf("<upnp:ratingURI>");
                int indexEnd = metaData.lastIndexOf("</upnp:ratingURI>");
                // 16 is the length of "<upnp:ratingURI>", so the substring starts right after the
                // opening tag. A missing tag makes the indices invalid, and the exception is
                // caught, keeping the Prime flags set above. A URL inside the tag switches to the
                // second set of flags.
                String text = metaData.substring(indexStart + 16, indexEnd);
                Pattern pattern = Patterns.WEB_URL;
                Matcher matcher = pattern.matcher(text);
                if (matcher.matches() || URLUtil.isValidUrl(text)) {
                    updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (trackSource.contains("UPnPServer")) {
            updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
        } else {
            updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
        }
    }
    private void resizeCoverViews() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Tablet layouts keep their XML sizes.
        if (TabletUtils.isTablet()) {
            return;
        }
        RelativeLayout.LayoutParams params;
        Resources resources = MediaInfoHolder.resources;
        RelativeLayout imagesContainer = (RelativeLayout) rootView.findViewById(R.id.rl_images);
        int containerHeight = imagesContainer.getHeight();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int coverSize;
        if (FeatureFlags.coreJ) {
            // With coreJ the cover is min(containerHeight, screenWidth). Otherwise it is capped at
            // 80% of the width, or 90% of the height when the height is smaller. For a width of
            // 1080: a height of 1000 gives 864, and a height of 800 gives 720. The container
            // height is 0 until it has been laid out.
            coverSize = containerHeight > screenWidth ? screenWidth : containerHeight;
        } else {
            coverSize = containerHeight > screenWidth * 0.8F ? (int) (screenWidth * 0.8F) : (int) (containerHeight * 0.9F);
        }
        params = (RelativeLayout.LayoutParams) albumCircleView.getLayoutParams();
        params.height = coverSize;
        params.width = coverSize;
        albumCircleView.setLayoutParams(params);
        // When albumContainer exists, it takes the cover size in place of albumArtView.
        if (albumContainer != null) {
            params = (RelativeLayout.LayoutParams) albumContainer.getLayoutParams();
            params.height = coverSize;
            params.width = coverSize;
            albumContainer.setLayoutParams(params);
        } else {
            params = (RelativeLayout.LayoutParams) albumArtView.getLayoutParams();
            params.height = coverSize;
            params.width = coverSize;
            albumArtView.setLayoutParams(params);
        }
        // The inner circle is 65% of the cover, so 864 gives 561 after truncation.
        int smallCircleSize = (int) (coverSize * 0.65f);
        params = (RelativeLayout.LayoutParams) circleAlbumView.getLayoutParams();
        params.height = smallCircleSize;
        params.width = smallCircleSize;
        circleAlbumView.setLayoutParams(params);
    }
    Resources resources = null;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It is
     * used only to post work, and messages get the default handling.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void updateMoreIcon(int iconRes) {
        setTintedIcon(iconRes, equalizerButtonView);
    }
    private void updateHdBadge(DeviceInfoExt info) {
        // The badge is touched only for the exact source "Prime" on an account with HD formats.
        // "HD" is shown as is, "UHD" as "ULTRA HD", and any other quality hides it.
        if (TextUtils.equals(info.getDlnaTrackSource(), "Prime")) {
            if (AmazonMusicManager.getInstance().hasHdFormat()) {
                String name = "";
                switch (info.albumInfo.actualQuality) {
                    case "HD":
                        name = "HD";
                        break;
                    case "UHD":
                        name = "ULTRA HD";
                        break;
                }
                if(codecText!=null){
                    if(!TextUtils.isEmpty(name)){
                        codecText.setVisibility(View.VISIBLE);
                        codecText.setBackgroundResource(R.drawable.shape_play_view_hd_bg);
                        codecText.setTextColor(MediaInfoHolder.appContext.getColor(R.color.color_prime_play_view_hd));
                        codecText.setTextSize(12);
                        codecText.getPaint().setFakeBoldText(true);
                        codecText.setText(name);
                    }else {
                        codecText.setVisibility(View.GONE);
                    }

                }
            }
        }
    }
    private void setTintedBackground(int drawableRes) {
        // Ids of 0 or below are not valid resources. The background keeps its current image on
        // this or any null step.
        if (drawableRes <= 0) {
            return;
        }
        if (backgroundImage == null) {
            return;
        }
        Drawable drawable = resources.getDrawable(drawableRes);
        if (drawable == null) {
            return;
        }
        Drawable mutatedDrawable = ThemeUtils.mutateDrawable(drawable);
        if (mutatedDrawable == null) {
            return;
        }
        backgroundImage.setImageDrawable(mutatedDrawable);
    }
    private void updateNormalTheme() {
        if (titleText != null) {
            titleText.setTextColor(getSecondaryTint());
            if (FeatureFlags.coreA) {
                titleText.setAlpha(0.8f);
            }
        }
        if (subtitleText != null) {
            // Under coreA the grey label colour is replaced by the secondary tint at half opacity.
            subtitleText.setTextColor(ThemeColors.grayLabel);
            if (FeatureFlags.coreA) {
                if (subtitleText != null) {
                    subtitleText.setTextColor(getSecondaryTint());
                }
                subtitleText.setAlpha(0.5f);
            }
        }
        if (codecText != null) {
            codecText.setTextColor(getSecondaryTint());
        }
        if (currentTimeText != null) {
            currentTimeText.setTextColor(getSecondaryTint());
        }
        if (totalTimeText != null) {
            totalTimeText.setTextColor(getSecondaryTint());
        }
        if (albumText != null) {
            albumText.setTextColor(getSecondaryTint());
        }
        if (artistText != null) {
            artistText.setTextColor(getSecondaryTint());
        }
        updateMoreIcon(FeatureFlags.coreA ? R.drawable.select_icon_playctrl_songs_more_muzo2 : R.drawable.select_icon_playctrl_songs_more);
        updateControlIcons();
        updateMoreButton();
    }
    private void updateTheme() {
        updateNormalTheme();
        updateControlIcons();
        if (FeatureFlags.coreA) {
            setTintedIcon(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2, favoriteAltButton);
            // With both coreA and coreJ set, the total time is hidden and the album line is shown.
            if (FeatureFlags.coreJ) {
                if (totalTimeText != null) {
                    totalTimeText.setVisibility(View.GONE);
                }
                if (albumText != null) {
                    albumText.setVisibility(View.VISIBLE);
                }
            }
        }
        updateBackButton();
        updateCollapseIcon();
        if (tagView != null) {
            tagView.setBackground(ThemeUtils.getDrawableWithAlpha("bg_light_item", ThemeColors.whitePlain));
            tagView.setTextColor(Color.BLACK);
        }
    }
}
