package com.galsaza.view.pagesmsccenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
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
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.views.view.CircleImageView;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.GuiBehavior;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.view.dlg.extenddlg.ExtendDialogController;
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener;

import amazon.music.AmazonMusicManager;
import app.dialog.DolbyUnsupportedDialog;
import app.dialog.LinkConfirmDialog;
import app.dialog.MessageDialog;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.ui.UiUtils;
import callback.SearchCallback;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import java.util.Observer;
import logging.Logger;
import media.MediaSourceClassifier;
import player.host.MediaInfoHolder;
import ui.blur.ImageLoader;

public class NewPlayControlFragment extends BasePlayView implements Observer {
    private Button backButton;
    private boolean bitmapProcessingEnabled = true;
    private CircleImageView albumCircleView = null;
    private CircleImageView circleAlbumView = null;
    private ImageView albumArtView = null;
    private RelativeLayout albumContainer = null;
    Resources resources = null;
    /**
     * This handler does no message work of its own. It is used only to post UI runnables,
     * including the delayed refresh.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private SeekBar volumeSeekBar;
    private SeekBar progressSeekBar;
    private boolean isSkipLimitShown;
    private int displayMode;
    private View rootView;
    private TextView artistText;
    private Button collapseButton;
    private TextView currentTimeText;
    private ImageView coverArtView;
    private ImageView albumImage;
    private ImageView backgroundView;
    private ImageView favoriteAltButton;
    private LinearLayout controlsLayout;
    private AlbumInfoDatabase actionHelper;
    private long lastUpdateTime;
    String currentArtist;
    String currentTitle;
    DolbyUnsupportedDialog deviceListener;
    ImageView alertIcon;
    ImageView bubbleIcon;
    private String lastSourceName;
    private String lastTrackUuid;

    // Shows the thumb up/down buttons for Prime tracks that carry a rating URI in their metadata.
    private void updatePrimeThumbRating(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return;
        }
        String source = deviceInfoExt.getDlnaTrackSource();
        if (source.equals("Prime")) {
            String dlnaPlayMeta = deviceInfoExt.getDlnaTrackMetaData();
            if (!dlnaPlayMeta.contains("ratingURI")) {
                ImageView imageView = this.bubbleIcon;
                if (imageView != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE, here and throughout.
                    imageView.setVisibility(8);
                }
                ImageView imageView2 = this.alertIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(8);
                    return;
                }
                return;
            }
            String uuid = null;
            try {
                // The offset 16 is the length of "<upnp:ratingURI>", so the substring starts just
                // after the opening tag. If the closing tag is absent, lastIndexOf gives -1 and
                // substring throws; the catch leaves uuid null, and the icons are hidden below.
                String uuid2 = dlnaPlayMeta.substring(dlnaPlayMeta.indexOf("<upnp:ratingURI>") + 16, dlnaPlayMeta.lastIndexOf("</upnp:ratingURI>"));
                uuid = uuid2;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (TextUtils.isEmpty(uuid)) {
                ImageView imageView3 = this.bubbleIcon;
                if (imageView3 != null) {
                    imageView3.setVisibility(8);
                }
                ImageView imageView4 = this.alertIcon;
                if (imageView4 != null) {
                    imageView4.setVisibility(8);
                    return;
                }
                return;
            }
            // Same rating URI on the same device: nothing to refresh
            if (TextUtils.equals(uuid, this.lastTrackUuid) && TextUtils.equals(this.lastSourceName, deviceInfoExt.getDeviceUUID())) {
                return;
            }
            // The device and URI are recorded before the URL check. A later call with the same
            // pair returns early and keeps whatever visibility this call leaves.
            this.lastSourceName = deviceInfoExt.getDeviceUUID();
            this.lastTrackUuid = uuid;
            // The value passes if either URL check accepts it. Anything else hides both thumb
            // icons.
            if (Patterns.WEB_URL.matcher(uuid).matches() || URLUtil.isValidUrl(this.lastTrackUuid)) {
                ImageView imageView5 = this.bubbleIcon;
                if (imageView5 != null) {
                    imageView5.setVisibility(0);
                }
                ImageView imageView6 = this.alertIcon;
                if (imageView6 != null) {
                    imageView6.setVisibility(0);
                }
                // Only onSuccess acts. On error the icons stay visible with their previous images.
                AmazonMusicManager.getInstance().fetchThumbStatus(this.lastTrackUuid, false, new SearchCallback() {
                    @Override
                    public void onCount(int count) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onStatus(String status) {
                    }

                    @Override
                    public void onSuccess(final LPPlayMusicList itemList) {
                        // The result may arrive off the main thread, so the view changes are
                        // posted to it.
                        UiUtils.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    View rl_prime_thumb = NewPlayControlFragment.this.rootView.findViewById(R.id.rl_prime_thumb);
                                    if (rl_prime_thumb != null) {
                                        rl_prime_thumb.setVisibility(0);
                                    }
                                    // The lookup key is the track's rating URI followed by the
                                    // first item's rating URI. An empty stored value means nothing
                                    // was saved locally, and the rating from the response is used
                                    // instead. An empty list makes get(0) throw, which the catch
                                    // below absorbs.
                                    NewPlayControlFragment.this.currentTitle = NewPlayControlFragment.this.lastTrackUuid + ((AmazonPlayItem) itemList.getList().get(0)).getRatingURI();
                                    String thumbRating = NewPlayControlFragment.this.getPrimeConfigString(NewPlayControlFragment.this.currentTitle);
                                    if (thumbRating.equals("")) {
                                        thumbRating = ((AmazonPlayItem) itemList.getList().get(0)).getThumbRating();
                                    }
                                    // 65535 matches no case below, so an unknown or empty rating
                                    // leaves both icons as they are. The hash picks a candidate,
                                    // and equals confirms it before a case is chosen.
                                    char c = 65535;
                                    switch (thumbRating.hashCode()) {
                                        case -1117280700:
                                            if (thumbRating.equals("thumbs_down")) {
                                                c = 1;
                                                break;
                                            }
                                            break;
                                        case 1330679997:
                                            if (thumbRating.equals("thumbs_up")) {
                                                c = 0;
                                                break;
                                            }
                                            break;
                                        case 1844321735:
                                            if (thumbRating.equals("neutral")) {
                                                c = 2;
                                                break;
                                            }
                                            break;
                                    }
                                    switch (c) {
                                        case 0:
                                            if (NewPlayControlFragment.this.bubbleIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_up_pressed_muzo2_new, NewPlayControlFragment.this.bubbleIcon);
                                            }
                                            if (NewPlayControlFragment.this.alertIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_down_normal_muzo2_new, NewPlayControlFragment.this.alertIcon);
                                            }
                                            // currentArtist holds the thumb state now shown:
                                            // "thumbs_up", "thumbs_down" or "neutral".
                                            NewPlayControlFragment.this.currentArtist = "thumbs_up";
                                            return;
                                        case 1:
                                            if (NewPlayControlFragment.this.bubbleIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_up_normal_muzo2_new, NewPlayControlFragment.this.bubbleIcon);
                                            }
                                            if (NewPlayControlFragment.this.alertIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_down_pressed_muzo2_new, NewPlayControlFragment.this.alertIcon);
                                            }
                                            NewPlayControlFragment.this.currentArtist = "thumbs_down";
                                            return;
                                        case 2:
                                            if (NewPlayControlFragment.this.bubbleIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_up_normal_muzo2_new, NewPlayControlFragment.this.bubbleIcon);
                                            }
                                            if (NewPlayControlFragment.this.alertIcon != null) {
                                                NewPlayControlFragment.this.setTintedImageResource(R.drawable.icon_thumb_down_normal_muzo2_new, NewPlayControlFragment.this.alertIcon);
                                            }
                                            NewPlayControlFragment.this.currentArtist = "neutral";
                                            return;
                                        default:
                                            return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                return;
            }
            ImageView imageView7 = this.bubbleIcon;
            if (imageView7 != null) {
                imageView7.setVisibility(8);
            }
            ImageView imageView8 = this.alertIcon;
            if (imageView8 != null) {
                imageView8.setVisibility(8);
                return;
            }
            return;
        }
        // Any source other than "Prime" hides both thumb icons.
        ImageView imageView9 = this.bubbleIcon;
        if (imageView9 != null) {
            imageView9.setVisibility(8);
        }
        ImageView imageView10 = this.alertIcon;
        if (imageView10 != null) {
            imageView10.setVisibility(8);
        }
    }

    private void switchToDefaultAlbumMode() {
        // Mode 1 shows the background and album image with the square art. Mode 2 shows only the
        // square art.
        this.displayMode = 1;
        this.backgroundView.setVisibility(0);
        this.albumImage.setVisibility(0);
        this.albumCircleView.setVisibility(8);
        this.circleAlbumView.setVisibility(8);
        this.albumArtView.setVisibility(0);
    }

    private void updateVolumeSeekBarStyle() {
        boolean itemEnabled;
        if (this.volumeSeekBar == null) {
            return;
        }
        Drawable bgDr = new ColorDrawable(this.resources.getColor(R.color.gray));
        Drawable sbDr = new ColorDrawable(this.resources.getColor(R.color.gray));
        // Gravity 3 is LEFT. Width scale 1.0 with height scale -1 means only the width follows the
        // drawable level, which the SeekBar sets from progress, so the fill grows from the left
        // edge.
        Drawable pgsDr = new ScaleDrawable(new ColorDrawable(getPrimaryTint()), 3, 1.0f, -1.0f);
        if (FeatureFlags.lightControlStyle) {
            bgDr = new ColorDrawable(this.resources.getColor(R.color.color_transwhite));
            sbDr = new ColorDrawable(this.resources.getColor(R.color.color_transwhite));
            // -1 is 0xFFFFFFFF, opaque white.
            pgsDr = new ScaleDrawable(new ColorDrawable(-1), 3, 1.0f, -1.0f);
            // In the light style, a disabled bar gets a gray fill and an enabled one stays white.
            if (this.volumeSeekBar.isEnabled()) {
                itemEnabled = false;
            } else {
                itemEnabled = true;
            }
            if (itemEnabled) {
                pgsDr = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGray), 3, 1.0f, -1.0f);
            }
        }
        Drawable[] arrayDrawable = {bgDr, sbDr, pgsDr};
        LayerDrawable layerdrawable = new LayerDrawable(arrayDrawable);
        // These are the platform ids android.R.id.background, secondaryProgress and progress. The
        // SeekBar finds its layers by these ids, so they must stay paired with the three drawables
        // in this order.
        layerdrawable.setId(0, 16908288);
        layerdrawable.setId(1, 16908303);
        layerdrawable.setId(2, 16908301);
        // The new LayerDrawable starts with empty bounds. Copying the old bounds lets the bar draw
        // at once instead of staying blank until the next layout pass.
        Rect bounds = this.volumeSeekBar.getProgressDrawable().getBounds();
        this.volumeSeekBar.setProgressDrawable(layerdrawable);
        this.volumeSeekBar.getProgressDrawable().setBounds(bounds);
    }

    private void switchToFullAlbumMode() {
        this.displayMode = 2;
        this.backgroundView.setVisibility(8);
        this.albumImage.setVisibility(8);
        this.albumCircleView.setVisibility(8);
        this.circleAlbumView.setVisibility(8);
        this.albumArtView.setVisibility(0);
    }

    private void setVolumeIcon(int id) {
        setTintedIcon(id, this.coverArtView);
    }

    private void showDefaultCover() {
        // The background bitmap is cleared on every call. The rest runs only once until
        // initialized is reset elsewhere.
        setBackgroundBitmap(null);
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        this.defaultImageName = "";
        if (FeatureFlags.lightControlStyle) {
            if (isBluetoothSource()) {
                this.albumImage.setVisibility(0);
            } else {
                this.albumImage.setVisibility(8);
            }
        } else {
            this.albumImage.setVisibility(0);
        }
        Logger.e("BasePlayView", "showDefCover");
        // Mode 0 uses the circle view, and modes 1 and 2 use albumArtView. Any other value leaves
        // no cover view, and only the background is updated.
        int mode = this.displayMode;
        final ImageView coverView = mode == 0 ? this.circleAlbumView : mode != 1 && mode != 2 ? null : this.albumArtView;
        // The work is posted, so it runs after the visibility changes above and after
        // setAlbumArt(null) below.
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = coverView;
                if (imageView != null) {
                    imageView.setImageResource(NewPlayControlFragment.this.getDefaultCoverResId());
                }
                // For Bluetooth, colours are taken from the default cover, and the background
                // image is not loaded.
                if (NewPlayControlFragment.this.isBluetoothSource()) {
                    NewPlayControlFragment.this.applyArtworkPalette(BitmapFactory.decodeResource(MediaInfoHolder.resources, NewPlayControlFragment.this.getDefaultCoverResId()));
                    NewPlayControlFragment.this.albumImage.setVisibility(0);
                    return;
                }
                int backgroundResId = NewPlayControlFragment.this.getBackgroundResId();
                ImageLoader.loadResource(NewPlayControlFragment.this.backgroundView, NewPlayControlFragment.this.getActivity(), backgroundResId);
            }
        });
        setAlbumArt(null);
    }

    private void setFavoriteAltIcon(int id) {
        setTintedIcon(id, this.favoriteAltButton);
    }

    private void stopAndRefresh() {
        this.defaultImageName = "";
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
        String newStatus = deviceInfoExt.getDlnaPlayStatus();
        // The stop command is sent only when the device is not already stopped. Without a service,
        // the method returns before changing the local status.
        if (!newStatus.equals("STOPPED")) {
            DeviceService devService = WAApplication.sInstance.getActiveServiceProvider();
            if (devService == null) {
                return;
            }
            devService.stopPlayback();
            newStatus = "STOPPED";
        }
        deviceInfoExt.setDlnaPlayStatusByLocal(newStatus);
        // Resetting lastUpdateTime to 0 makes the next state update count as fresh.
        this.lastUpdateTime = 0L;
        // isSkipLimitShown is true only for the immediate update. The delayed refresh clears it
        // before updating again.
        this.isSkipLimitShown = true;
        updatePlayState(deviceInfoExt);
        // Refresh once more after the device has had time to report its new state
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewPlayControlFragment.this.isSkipLimitShown = false;
                NewPlayControlFragment.this.updatePlayState(deviceInfoExt);
            }
        }, 2000L);
    }

    private void showRemoveFavoriteDialog(final String src, final AlbumInfo album, final long duration) {
        if (getActivity() == null) {
            return;
        }
        final LinkConfirmDialog linkDialog = new LinkConfirmDialog(getActivity());
        if (MediaSourceClassifier.isStationSource(src)) {
            linkDialog.setAliasText(ThemeUtils.getLocalizedText("playview_Confirm_to_cancel_collection_of_stations") + ": " + album.title);
        } else {
            linkDialog.setAliasText(ThemeUtils.getLocalizedText("playview_Remove_from_the_list_"));
        }
        linkDialog.setAliasColor(MediaInfoHolder.resources.getColor(R.color.black));
        linkDialog.setButtonTexts(ThemeUtils.getLocalizedText("playview_Cancel"), ThemeUtils.getLocalizedText("devicelist_Confirm"));
        linkDialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                // Cancelling also dismisses the loading view, since no favorite change follows.
                linkDialog.dismiss();
                NewPlayControlFragment.this.dismissLoadingView();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                linkDialog.dismiss();
                // The source, album and duration given to this method are passed through
                // unchanged.
                NewPlayControlFragment.this.favoriteBySource(src, album, duration);
            }
        });
        linkDialog.show();
    }

    private void updateMuteIcon() {
        // "1" means mute is requested. Without a muted icon resource (-1), the normal icon is
        // used.
        if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
            int iResId = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
            if (iResId == -1) {
                setVolumeIcon(R.drawable.icon_channel_vol2);
                return;
            } else {
                setVolumeIcon(iResId);
                return;
            }
        }
        setVolumeIcon(R.drawable.icon_channel_vol2);
    }

    private void showSubscribeDialog(String upgradeMsg) {
        if (getActivity() == null) {
            return;
        }
        // A null or empty message falls back to the default subscribe text.
        if (TextUtils.isEmpty(upgradeMsg)) {
            upgradeMsg = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Subscribe_to_Premium__to_get_unlimited_skip");
        }
        final MessageDialog messageDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        messageDialog.show();
        messageDialog.titleText.setSingleLine(false);
        messageDialog.setTitle("");
        messageDialog.setMessage(upgradeMsg);
        messageDialog.setCancelText(ThemeUtils.getLocalizedText("playview_Cancel"));
        messageDialog.setOptionText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Subscribe"));
        messageDialog.setTwoButtonMode(true);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setOnButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                messageDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://dzr.fm/airable");
                intent.setData(content_url);
                NewPlayControlFragment.this.startActivity(intent);
            }

            @Override
            public void onOption() {
                messageDialog.dismiss();
            }
        });
    }

    private void showDolbyDialog() {
        final DeviceItem dev = getCurrentDeviceItem();
        // The dialog is offered only when the current album has a non-empty coding_f.
        if (dev == null || dev.devStatus == null || dev.devInfoExt == null || dev.devInfoExt.albumInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(dev.devInfoExt.albumInfo.coding_f)) {
            return;
        }
        ExtendDialogController extendDialogController = this.deviceListener;
        if (extendDialogController != null) {
            if (extendDialogController.isShowing() == null) {
                return;
            }
            // While a dialog is still showing, no second one is created. A finished one is
            // released first.
            if (this.deviceListener.isShowing()) {
                return;
            }
            this.deviceListener.release();
            this.deviceListener = null;
        }
        this.deviceListener = null;
        this.deviceListener = new DolbyUnsupportedDialog(getActivity());
        // Both dismiss and cancel clear the field, so the next call creates a new dialog.
        this.deviceListener.setListener(new ExtendDialogListener() {
            @Override
            public void onDialogDismiss(Object param) {
                NewPlayControlFragment.this.deviceListener = null;
            }

            @Override
            public void onCancel() {
                NewPlayControlFragment.this.deviceListener = null;
            }
        });
        this.deviceListener.onResume();
    }

    private void disableProgressSeekBar() {
        // The thumb is removed entirely. updateControlsForMedium puts it back when the bar is
        // re-enabled, unless a custom thumb is in use.
        this.progressSeekBar.setEnabled(false);
        this.progressSeekBar.setProgress(0);
        this.progressSeekBar.setThumb(null);
    }

    private void toggleFavorite(String src, AlbumInfo album) {
        // A new favorite is added straight away. An existing one is removed only after
        // confirmation, with duration 0.
        if (!this.actionHelper.hasFavorite(album)) {
            if (this.actionHelper.addFavorite(album)) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_collect_success"));
                updateFavoriteIcon(1);
                return;
            } else {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
                return;
            }
        }
        showRemoveFavoriteDialog(src, album, 0L);
    }

    // Enables the play controls and the progress bar according to the current play medium.
    private void updateControlsForMedium(DeviceInfoExt deviceExt) {
        if (deviceExt == null) {
            return;
        }
        String mode = deviceExt.getDlnaPlayMedium();
        String trackSource = deviceExt.getDlnaTrackSource();
        // Only the physical inputs, CAST, or an album with a non-empty title get past this check.
        // Every other case falls to the final else, where all six flags are off.
        if (mode.equals("LINE-IN") || mode.equals("BLUETOOTH") || mode.equals("OPTICAL") || mode.equals("SECOND_OPTICAL") || mode.equals("CO_AXIAL") || mode.equals("SECOND_CO_AXIAL") || mode.equals("ARC") || mode.equals("HDMI") || mode.equals("PHONO") || mode.equals("CAST") || !TextUtils.isEmpty(((AlbumInfo) deviceExt.albumInfo).title)) {
            this.progressSeekBar.setEnabled(true);
            if (!FeatureFlags.useCustomSeekThumb) {
                // When useCustomSeekThumb is set, the thumb is left unchanged, so a thumb removed
                // earlier stays removed.
                this.progressSeekBar.setThumb(WAApplication.sResources.getDrawable(R.drawable.selector_plyctrl_seektime_seekbar_thum));
            }
            // AIRPLAY, Samba and the other branches in this chain are reached only when the album
            // has a title, because they are not in the outer list.
            if (mode.equals("AIRPLAY")) {
                updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
            } else if (mode.equals("Samba")) {
                updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
            } else if ("SQUEEZELITE".equals(mode)) {
                updateControlsEnabled(new boolean[]{false, false, true, true, true, true});
            } else if (mode.equalsIgnoreCase("ROON")) {
                GuiBehavior behavior = null;
                if (deviceExt.albumInfo != null && ((AlbumInfo) deviceExt.albumInfo).behavior != null) {
                    behavior = ((AlbumInfo) deviceExt.albumInfo).behavior;
                }
                // Each flag defaults to enabled when the behavior or its entry is absent.
                boolean enabledPrev = true;
                boolean enabledNext = true;
                boolean enabledSeek = true;
                if (behavior != null) {
                    enabledPrev = behavior.getPrev() != null ? behavior.getPrev().getEnabled() : true;
                    // Next follows its enabled flag only when it carries no message. With a
                    // message, next stays enabled.
                    if (behavior.getNext() != null && TextUtils.isEmpty(behavior.getNext().getMessage())) {
                        enabledNext = behavior.getNext().getEnabled();
                    }
                    if (behavior.getSeek() != null) {
                        enabledSeek = behavior.getSeek().getEnabled();
                    }
                }
                this.progressSeekBar.setEnabled(enabledSeek);
                // A non-seekable track also resets the bar to 0, so stale progress is not shown.
                if (!enabledSeek) {
                    this.progressSeekBar.setProgress(0);
                }
                // Positions 3 and 5 take the prev and next flags, and position 4 is always on.
                updateControlsEnabled(new boolean[]{false, false, false, enabledPrev, true, enabledNext});
            } else if (mode.equals("SONGLIST-LOCAL")) {
                if (MediaSourceClassifier.isLimitedTrackSource(trackSource)) {
                    updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else {
                    updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
                }
            } else if (mode.equals("SONGLIST-LOCAL_TF")) {
                if (MediaSourceClassifier.isLimitedTrackSource(trackSource)) {
                    updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else {
                    updateControlsEnabled(new boolean[]{true, true, true, true, true, true});
                }
            } else if (mode.equals("THIRD-DLNA")) {
                updateControlsEnabled(new boolean[]{false, true, false, false, true, false});
            } else if (!mode.equals("LINE-IN") && !mode.equals("BLUETOOTH") && !mode.equals("OPTICAL") && !mode.equals("SECOND_OPTICAL") && !mode.equals("CO_AXIAL") && !mode.equals("SECOND_CO_AXIAL") && !mode.equals("ARC") && !mode.equals("HDMI") && !mode.equals("PHONO")) {
                // The mode is trimmed and upper-cased first, so case and whitespace variants still
                // match "SPOTIFY".
                if (mode.trim().toUpperCase().equals("SPOTIFY")) {
                    updateControlsEnabled(new boolean[]{false, true, true, true, true, true});
                } else if (MediaSourceClassifier.isOnlineServiceMedium(mode)) {
                    updateControlsEnabled(new boolean[]{false, true, false, true, true, true});
                } else if (MediaSourceClassifier.isThirdPartyMedium(mode)) {
                    updateControlsEnabled(new boolean[]{false, true, false, true, true, true});
                } else if (mode.equals("ALEXA")) {
                    updateControlsEnabled(new boolean[]{false, false, false, false, true, true});
                } else if (mode.equals("ALEXA_PANDORA")) {
                    updateControlsEnabled(new boolean[]{false, true, false, false, true, true});
                } else if (mode.equals("SONGLIST-NETWORK") || "TIDAL_CONNECT".equalsIgnoreCase(mode)) {
                    updateControlFlags(deviceExt);
                } else if (mode.equals("RADIO-NETWORK")) {
                    applyButtonsForSource(deviceExt);
                } else if (mode.equals("STATION-NETWORK")) {
                    applyTrackSourceControls(deviceExt);
                } else if (!TextUtils.equals(mode, "CAST") && !TextUtils.equals(trackSource, "CAST")) {
                    if (TextUtils.equals(mode, "EXTERNAL_USB")) {
                        updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                    } else {
                        updateControlsEnabled(new boolean[]{false, false, false, false, false, false});
                    }
                } else {
                    // Seeking is always off for CAST. A live stream keeps only position 4.
                    this.progressSeekBar.setEnabled(false);
                    if (deviceExt.isLive()) {
                        updateControlsEnabled(new boolean[]{false, false, false, false, true, false});
                    } else {
                        updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                    }
                }
            } else {
                String status = deviceExt.getDlnaPlayStatus();
                // With no media present, every flag is off. Otherwise only position 4 is on, plus
                // 3 and 5 for Bluetooth on hardware other than A28 and A31.
                if (status.equals("NO_MEDIA_PRESENT")) {
                    updateControlsEnabled(new boolean[]{false, false, false, false, false, false});
                } else {
                    updateControlsEnabled(new boolean[]{false, false, false, false, true, false});
                    DeviceProperty deviceProperty = getDeviceProperty();
                    if (deviceProperty != null && !deviceProperty.hardware.equals("A28") && !deviceProperty.hardware.equals("A31") && mode.equals("BLUETOOTH")) {
                        updateControlsEnabled(new boolean[]{false, false, false, true, true, true});
                    }
                }
                mode.equals("BLUETOOTH");
                // Physical inputs always end with the bar disabled, reset and without a thumb.
                disableProgressSeekBar();
            }
        } else {
            updateControlsEnabled(new boolean[]{false, false, false, false, false, false});
        }
    }
}
