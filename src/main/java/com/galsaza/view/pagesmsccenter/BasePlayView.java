/*
 * Base fragment for play-control screens. It answers questions about the current device in
 * WAApplication.sInstance.currentDevice and styles the volume seek bar and button. The source
 * checks read the DLNA play medium from the device's extended info and compare it after trimming,
 * ignoring case; each returns false when the device, its info or the medium is missing.
 * updateVolumeControls first sets enabled state from the fixed-volume flag and then restyles,
 * because the styling code reads isEnabled. Album art, background bitmap, class name and selected
 * uuid are static, so every instance shares them.
 */
package com.galsaza.view.pagesmsccenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.group.GROUP_TYPE;
import com.galsaza.model.group.OperateItemParam;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.triangle.R;
import com.galsaza.utils.CurrentQueueUtils;
import com.galsaza.utils.MultiRoomGroupHelper;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive;

import adapt.AdaptRootHost;
import app.audiooutput.AudioOutputHelper;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.ui.UiUtils;
import appcore.CoreUtils;
import xa.ResultCallback;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import logging.Logger;
import alarm.AlarmContextStore;

import java.util.List;

public class BasePlayView extends LoadingBaseFragment implements AdaptRootHost {
    /**
     * Set in onCreate to the runtime class name; being static, it holds the most recently created
     * screen's class.
     */
    protected static String className = "";
    protected touch.TouchListener touchListener = new touch.TouchListener(this);
    /**
     * Static, so the bitmaps outlive any single fragment and are seen by every play screen.
     */
    public static Bitmap backgroundBitmap;
    public static Bitmap albumArtBitmap;
    public static BitmapDrawable albumArtDrawable;
    /**
     * Starts empty, so isSelectedDevice is false for every real uuid until setSelectedUuid is
     * called.
     */
    protected static String selectedUuid = "";
    protected TextView audioModeView;
    private String transportState = "NO_MEDIA_PRESENT";
    protected String defaultImageName = "unkown_image";
    protected boolean initialized = false;

    private void bindTouchListener(View v) {
        v.setOnTouchListener(touchListener);
    }

    /**
     * 更新播放音量图标
     */
    private void updateVolumeIcon(ImageView volumeBtn) {
        // Chooses icon, size and top padding from the device state, then tints for enabled state.
        Drawable normal = null;
        DeviceProperty ds = getDeviceProperty();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                WAApplication.sResources.getDimensionPixelOffset(R.dimen.width_24),
                WAApplication.sResources.getDimensionPixelOffset(R.dimen.width_24));
        int marginTop = 0;

        // Fixed-volume devices (volum_control 1) get the fixed icon at width_18 by width_22 with a
        // width_4 top padding. All others keep width_24 square with no padding.
        if (ds != null && ds.volum_control == 1) {
            marginTop = WAApplication.sResources.getDimensionPixelOffset(R.dimen.width_4);
            normal = ThemeUtils.getDrawable3("icon_volume_fixed");
            params = new RelativeLayout.LayoutParams(WAApplication.sResources.getDimensionPixelOffset(R.dimen.width_18),
                    WAApplication.sResources.getDimensionPixelOffset(R.dimen.width_22));
        } else {
            // Muted only when the desire-mute value is exactly "1". If the mute icon resource is
            // absent (lookup gives -1), the plain icon is shown instead.
            if (getDeviceInfoExt() != null && "1".equals(getDeviceInfoExt().getDlnaDesireMute())) {
                int muteChannelVol = ResourceLookup.getDrawableId("icon_mute_channel_vol2");
                if (muteChannelVol == -1) {
                    normal = ThemeUtils.getDrawable3("icon_channel_vol2");
                } else {
                    normal = ThemeUtils.getDrawable3("icon_mute_channel_vol2");
                }
            } else {
                normal = ThemeUtils.getDrawable3("icon_channel_vol2");
            }
        }
        int colorWhiteTop = ThemeColors.whiteTop;
        int colorGrayMuted = ThemeColors.grayMuted;
        // A disabled button uses volume gray for both normal and pressed colors, so pressing shows
        // no change.
        if (!volumeBtn.isEnabled()) {
            colorWhiteTop = ThemeColors.volumeGray;
            colorGrayMuted = colorWhiteTop;
        }
        ColorStateList tint = ThemeUtils.createPressedColorList(colorWhiteTop, colorGrayMuted);
        // With no tint list, the drawable stays untinted.
        if (tint != null) {
            normal = ThemeUtils.tintDrawable(normal, tint);
        }
        // If no drawable resolved, the button's layout and image are left as they were.
        if (normal != null) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = WAApplication.sResources.getDimensionPixelOffset(R.dimen.width_24);
            volumeBtn.setPadding(0,marginTop,0,0);
            volumeBtn.setLayoutParams(params);
            volumeBtn.setImageDrawable(normal);
        }
    }

    /**
     * 更新播放音量设备seekbar
     *
     * @param volumeSeekBar 音量进度条
     * @param flag          是否显示滑块
     */
    private void updateSeekBarStyle(SeekBar volumeSeekBar, boolean flag) {
        int thumbColor = -1;
        Drawable tempThumb;

        // The progress layer: a white ColorDrawable scaled from the left by its level, which
        // SeekBar sets from progress. A scale of -1 leaves the height unscaled.
        Drawable colorDrawable = new ScaleDrawable(new ColorDrawable(-1), Gravity.LEFT, 1.0F, -1.0F);
        Drawable thumbProgress = new ColorDrawable(WAApplication.sResources.getColor(R.color.color_transwhite));
        Drawable secondThumbProgress = new ColorDrawable(WAApplication.sResources.getColor(R.color.color_transwhite));

        // Only with coreA does a disabled seek bar draw its progress and thumb in volume gray.
        // Otherwise the white defaults above stay.
        if (FeatureFlags.coreA) {
            colorDrawable = new ScaleDrawable(new ColorDrawable(-1), Gravity.LEFT, 1.0F, -1.0F);
            if (!volumeSeekBar.isEnabled()) {
                colorDrawable = new ScaleDrawable(new ColorDrawable(ThemeColors.volumeGray), Gravity.LEFT, 1.0F, -1.0F);
                thumbColor = ThemeColors.volumeGray;
            }
            thumbProgress = new ColorDrawable(WAApplication.sResources.getColor(R.color.color_transwhite));
            secondThumbProgress = new ColorDrawable(WAApplication.sResources.getColor(R.color.color_transwhite));
        }
        // The ids let SeekBar find its background, secondary and progress layers. Only the
        // progress layer is scaled.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{thumbProgress, secondThumbProgress, colorDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        // The old drawable's bounds are copied to the new one so it draws in the same area before
        // the next layout pass.
        Rect rect = volumeSeekBar.getProgressDrawable().getBounds();
        volumeSeekBar.setProgressDrawable(layerDrawable);
        volumeSeekBar.getProgressDrawable().setBounds(rect);

        String name = TabletUtils.isTablet() ? "plyctrl_volume_operate_muzo2_new_tablet" : "plyctrl_volume_operate_muzo2_new";

        tempThumb = ThemeUtils.getDrawableWithAlpha(name, thumbColor);
        // flag is false for fixed-volume devices, which get no thumb.
        if (flag) {
            volumeSeekBar.setThumb(tempThumb);
        } else {
            volumeSeekBar.setThumb(null);
        }
    }



    /**
     * Null-safe for uuId, since equals is called on the stored value; a null uuId gives false.
     */
    protected boolean isSelectedDevice(String uuId) {
        return selectedUuid.equals(uuId);
    }

    protected boolean supportsPlayback() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        return false;
    }

    /**
     * 对根视图及子视图进行事件监听。
     *
     * @param viewGroup 视图组
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void attachTouchListeners(java.util.List<View> viewGroup) {
        // Does nothing unless coreA is set and a root view exists. The base root is null, so only
        // subclasses that override getAdaptRootView get listeners.
        if (!FeatureFlags.coreA) return;
        if (getAdaptRootView() == null) return;
        getAdaptRootView().setOnTouchListener(touchListener);
        // Child views share the same listener, but only on tablets and only for a non-empty list.
        if (CoreUtils.isNotEmptyObject(viewGroup) && TabletUtils.isTablet()) {
            viewGroup.forEach(i -> bindTouchListener(i));
        }
    }
    /**
     * Empty hook for subclasses.
     */
    protected void onTouchEnabledChanged(View view, boolean enabled) {
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onItemBound(View view, String uuid) {
    }

    protected DeviceItem getCurrentDeviceItem() {
        return WAApplication.sInstance.currentDevice;
    }

    protected DeviceInfoExt getDeviceInfoExt() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        return deviceItem != null ? deviceItem.devInfoExt : null;
    }

    protected DeviceProperty getDeviceProperty() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        return deviceItem != null ? deviceItem.devStatus : null;
    }

    public int getHardwareMode() {
        return MultiRoomGroupHelper.getGroupVolume(getCurrentDeviceItem());
    }

    protected boolean isBluetoothSource() {
        DeviceInfoExt info = getDeviceInfoExt();
        if (info != null) {
            String source = info.getDlnaPlayMedium();
            if (TextUtils.isEmpty(source)) {
                return false;
            }
            // Example: a medium of " bluetooth " trims and upper-cases to "BLUETOOTH", giving
            // true.
            if (source.trim().toUpperCase().equals("BLUETOOTH")) {
                return true;
            }
        }
        return false;
    }

    protected boolean isHdmiSource() {
        DeviceInfoExt info = getDeviceInfoExt();
        if (info != null) {
            String source = info.getDlnaPlayMedium();
            if (TextUtils.isEmpty(source)) {
                return false;
            }
            if (source.trim().toUpperCase().equals("HDMI")) {
                return true;
            }
        }
        return false;
    }

    protected boolean isLineInSource() {
        DeviceInfoExt info = getDeviceInfoExt();
        if (info != null) {
            String source = info.getDlnaPlayMedium();
            if (TextUtils.isEmpty(source)) {
                return false;
            }
            // Either of the two line-in medium names counts.
            if (source.trim().toUpperCase().equals("LINE-IN") || source.trim().toUpperCase().equals("SECORD_LINEIN")) {
                return true;
            }
        }
        return false;
    }

    protected boolean isMuzoProject() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        // False when there is no device or no status; otherwise the project string decides.
        return deviceItem != null && deviceItem.devStatus != null && DeviceProperty.isMUZOHomeProject(deviceItem.devStatus.project);
    }

    protected boolean isOpticalSource() {
        DeviceInfoExt info = getDeviceInfoExt();
        if (info != null) {
            String source = info.getDlnaPlayMedium();
            if (TextUtils.isEmpty(source)) {
                return false;
            }
            if (source.trim().toUpperCase().equals("OPTICAL") || source.trim().toUpperCase().equals("SECOND_OPTICAL")) {
                return true;
            }
        }
        return false;
    }

    protected boolean isPhonoSource() {
        DeviceInfoExt info = getDeviceInfoExt();
        if (info != null) {
            String source = info.getDlnaPlayMedium();
            // Same trim and case-insensitive match as the other source checks, written with
            // equalsIgnoreCase.
            return !TextUtils.isEmpty(source) && source.trim().equalsIgnoreCase("PHONO");
        }
        return false;
    }

    protected boolean isSpotifySource() {
        DeviceInfoExt info = getDeviceInfoExt();
        if (info != null) {
            String source = info.getDlnaPlayMedium();
            if (TextUtils.isEmpty(source)) {
                return false;
            }
            if (source.trim().toUpperCase().equals("SPOTIFY")) {
                return true;
            }
        }
        return false;
    }

    protected boolean isSpotifyPodcast() {
        DeviceInfoExt info = getDeviceInfoExt();
        if (info != null) {
            String source = info.getDlnaPlayMedium();
            String trackSource = info.getDlnaTrackSource();
            if (TextUtils.isEmpty(source)) {
                return false;
            }
            // Needs a Spotify medium plus a track source starting with spotify:show or
            // spotify:episode in any case. For example "spotify:episode:x" upper-cases to
            // "SPOTIFY:EPISODE:X", which starts with "SPOTIFY:EPISODE".
            if (source.trim().toUpperCase().equals("SPOTIFY")
                    && (trackSource.trim().toUpperCase().startsWith("spotify:show".toUpperCase())
                    || trackSource.trim().toUpperCase().startsWith("spotify:episode".toUpperCase()))) {
                return true;
            }
        }
        return false;
    }

    protected boolean hasSwitchableOutput() {
        DeviceItem deviceItem = getCurrentDeviceItem();
        if (deviceItem != null && deviceItem.devStatus != null) {
            int streams = deviceItem.devStatus.streams;
            int plmSupport = deviceItem.devStatus.plm_support;
            int capability = deviceItem.devStatus.capability;
            // The state is built from capability, plm_support and streams. The result is true if
            // feature 1 or 2 is supported, or if the usb field is non-empty.
            MenuBarState state = new MenuBarState(capability, plmSupport, streams);
            return MenuBarUtils.supports(state, 1)
                    || MenuBarUtils.supports(state, 2)
                    || !TextUtils.isEmpty(deviceItem.devStatus.usb);
        }
        return false;
    }

    /**
     * A null bitmap clears the drawable too. The bitmap is stored under the current device's uuid
     * only when a device is current.
     */
    protected void setAlbumArt(Bitmap bm) {
        albumArtBitmap = bm;
        if (bm == null) {
            albumArtDrawable = null;
        } else {
            albumArtDrawable = new BitmapDrawable(bm);
        }

        if (WAApplication.sInstance.currentDevice != null) {
            AlarmContextStore.getInstance().storeAlbumArt(WAApplication.sInstance.currentDevice.uuid, new Object[]{bm});
        }
    }

    /**
     * Passes null to clearCache whenever the background changes.
     */
    protected void setBackgroundBitmap(Bitmap bm) {
        backgroundBitmap = bm;
        AlarmContextStore.getInstance().clearCache(null);
    }



    public void openVolumeGroup() {
        // Opens the group volume dialog in play-control mode for the current device.
        OperateItemParam param = new OperateItemParam();
        param.type = GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
        MultiRoomGroupHelper.showVolumeDialog(getActivity(), WAApplication.sInstance.currentDevice, param);
    }

    protected boolean matchesDevice(DeviceInfoExt devItem) {
        // devItem must be non-null, since its uuid is read before any check.
        if (isSelectedDevice(devItem.getDeviceUUID())) return true;
        return false;
    }

    protected void refreshAudioOutputMode() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        // Nothing is fetched without a device or a view to show the result in.
        if (deviceItem == null || audioModeView == null) {
            return;
        }
        // The fetch reports through a callback. On failure the error is only logged and the label
        // keeps its old text.
        AudioOutputHelper.fetchActiveMode(deviceItem, false, new ResultCallback<AudioOutputModeAsActive>() {
            @Override
            public void onSuccess(AudioOutputModeAsActive result) {
                audioModeView.setText(result.title());
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.e("UI", "getNewAudioOutputHardwareMode e:" + t);
            }
        });

    }

    /** Each play screen names its own root; the base has none. */
    @Override
    public View getAdaptRootView() {
        return null;
    }

    /**
     * Static, so the selection applies to every play screen, not just this one.
     */
    protected void setSelectedUuid(String uuId) {
        selectedUuid = uuId;
    }
    protected void checkWindowFocusLater(View target) {
        UiUtils.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Activity act = getActivity();
                if (act != null) {
                    act.hasWindowFocus();
                }
            }
        }, 1000L);
    }

    /**
     * 更新音量控制进度条和图标
     */
    protected void updateVolumeControls(SeekBar volumeSeekBar, ImageView volumeBtn) {
        // With no device property the controls are left untouched.
        DeviceProperty deviceItem = getDeviceProperty();
        if (deviceItem != null) {
            boolean flag = true;

            // Fixed volume (volum_control 1) disables both controls and hides the seek-bar thumb.
            // Any other value enables them and shows it.
            if (deviceItem.volum_control == 1) {
                if (volumeSeekBar != null) {
                    volumeSeekBar.setEnabled(false);
                }
                if (volumeBtn != null) {
                    volumeBtn.setEnabled(false);
                }
                flag = false;
            } else {
                if (volumeSeekBar != null) {
                    volumeSeekBar.setEnabled(true);
                }
                if (volumeBtn != null) {
                    volumeBtn.setEnabled(true);
                }

            }
            // Styling runs after enabling, because both style methods read isEnabled to pick gray
            // or white.
            if (volumeSeekBar != null) {
                updateSeekBarStyle(volumeSeekBar, flag);
            }
            if (volumeBtn != null) {
                updateVolumeIcon(volumeBtn);
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The runtime subclass name is stored, not BasePlayView.
        className = getClass().getName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshes the shared current-queue data each time a play screen's view is created.
        CurrentQueueUtils.Companion.getInstance().refresh();
        {
            boolean has = false;
            has |= FeatureFlags.coreB;
        }
    }

}
