/*
 * Exposes the current device's volume to the system as a remote media session on a 0 to 15 scale,
 * converting to and from the device's percent value. start builds the session and provider,
 * setSessionActive switches it on or off, refreshVolume pushes the device's volume into the
 * provider, and release frees the session; before start, the other calls do nothing. Key presses
 * post VOLUME_UP or VOLUME_DOWN events on the RxBus, and absolute changes post VOLUME_SET with a
 * percent.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.VolumeProviderCompat;

import rxbus.RxBus;
import rxbus.RxBusEvent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.rxjava.RxBusEventType;

import logging.Logger;

/**
 * Routes volume key events through a remote-playback media session and
 * forwards them as volume events for the current device.
 */
public class VolumeKeyController {
    /**
     * Null until start is called; every method that uses it checks for that.
     */
    private MediaSessionCompat mSession;
    private VolumeProviderCompat mVolumeCallback;
    private final Context mContext;

    public VolumeKeyController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Marking the session as playing and switching it to remote playback routes volume changes to
     * the provider built below.
     */
    private void initSession() {
        mSession = new MediaSessionCompat(mContext, "volume_tag");
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 0f)
                .build();
        mSession.setPlaybackState(state);

        mVolumeCallback = createVolumeCallback();
        mSession.setPlaybackToRemote(mVolumeCallback);
    }

    private VolumeProviderCompat createVolumeCallback() {
        // Absolute control with a maximum of 15 and a starting value of 0 until refreshVolume sets
        // the real one.
        return new VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_ABSOLUTE, 15, 0) {
            @Override
            public void onAdjustVolume(int direction) {
                Logger.log("Volume", "VolumeKeyController:onAdjustVolume: direction="+direction);

                // A zero direction leaves the volume alone and posts nothing.
                if (direction == 0) {
                    return;
                }

                DeviceItem dev = WAApplication.sInstance.currentDevice;
                if (dev == null) {
                    return;
                }

                // 获取当前音量
                int vol = (int) Math.round(dev.devInfoExt.getDlnaCurrentVolume() * 15.0 / 100.0);

                // 调整音量
                int changedVol;
                // Only +1 and -1 post an event; other directions keep the level. The result is
                // clamped to 0..15, so pressing up at 15 still posts VOLUME_UP but the level stays
                // at 15.
                if (direction == 1) {
                    changedVol = vol + 1;
                    RxBus.Companion.getInstance().post(new RxBusEvent(RxBusEventType.VOLUME_UP, null));
                } else if (direction == -1) {
                    changedVol = vol - 1;
                    RxBus.Companion.getInstance().post(new RxBusEvent(RxBusEventType.VOLUME_DOWN, null));
                } else {
                    changedVol = vol;
                }

                // 更新当前音量
                int max = 15;
                int min = 0;
                setCurrentVolume(Math.min(max, Math.max(min, changedVol)));
            }

            @Override
            public void onSetVolumeTo(int volume) {
                Logger.log("Volume", "VolumeKeyController:onSetVolumeTo: volume="+volume);
                super.onSetVolumeTo(volume);
                setCurrentVolume(volume);
                // Converts back to percent: level 8 gives round(53.33) = 53.
                int percent = (int) Math.round((volume * 100.0) / 15);
                RxBus.Companion.getInstance().post(new RxBusEvent(RxBusEventType.VOLUME_SET, percent));
            }
        };
    }

    /**
     * 不需要的时候请调用该方法
     */
    public void release() {
        // Frees the session only if start has created one.
        if (mSession != null) {
            mSession.release();
        }
    }

    public void start() {
        initSession();
    }

    public void setSessionActive(boolean active) {
        if (mSession != null) {
            Logger.log("Volume", "VolumeKeyController:setActive: active="+active);
            mSession.setActive(active);
        }
    }

    public void refreshVolume() {
        if (mVolumeCallback == null) {
            return;
        }

        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null) {
            return;
        }

        // Scales the device percent to 0..15 with rounding: 50 percent gives round(7.5) = 8.
        int vol = (int) Math.round(dev.devInfoExt.getDlnaCurrentVolume() * 15.0 / 100.0);
        Logger.log("Volume", "VolumeKeyController:updateCurrentVolume: currentVol="+vol);
        mVolumeCallback.setCurrentVolume(vol);
    }
}
