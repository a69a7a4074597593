/*
 * Connects one volume row's slider to the dialog. Touch start and stop update the shared seek
 * state and the dialog's userSeeking and lastSeekTime, which hold back remote refreshes, and
 * progress changes keep the device's delayed volume timer in refresh mode. Commits on a device row
 * go straight to setDeviceVolume; on the group row they are throttled and handed to
 * VolumeChangeTask on the dialog's handler.
 */
package app.dialog;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.group.ItemInfo;

import seekbar.ProgressCallback;

class VolumeSeekListener implements ProgressCallback {
    final    GroupVolumeDialog outer;
    final ItemInfo info;
    final ImageView view;
    final SeekBar bar;

    VolumeSeekListener(GroupVolumeDialog uuid, ItemInfo volumeIcon, ImageView volumeBar, SeekBar i) {
        this.outer = uuid;
        this.info = volumeIcon;
        this.view = volumeBar;
        this.bar = i;
    }

    @Override
    public void onProgressChanged() {
        DeviceItem deviceItem = info.deviceItem;
        if (deviceItem == null) return;

        deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
        deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
    }

    @Override
    public void onStopTouch() {
        outer.userSeeking = false;
        outer.lastSeekTime = System.currentTimeMillis();
        DeviceItem deviceItem = info.deviceItem;
        if (deviceItem != null) {
            deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
            deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
        }

        WAApplication.sInstance.sendBroadcast(new Intent("volume update "));
        WAApplication.sInstance.sendBroadcast(new Intent("volume button open and update infos"));
        // State 2 marks the drag as over for onGroupDeviceEvent, which still waits out its 5000 ms
        // window measured from the lastSeekTime set here.
        WAApplication.sInstance.volumeSeekState = 2;
    }

    @Override
    public void onProgressCommitted(final int i) {
        if (info.deviceItem.pendSlave.equals("group volume")) {
            // throttle group volume updates
            if (System.currentTimeMillis() - outer.lastVolumeSentTime < 50) return;
            outer.lastVolumeSentTime = System.currentTimeMillis();

            // A dropped commit leaves lastProgress unchanged, so the next accepted one carries the
            // skipped change: baseline 45, commit 47 dropped, commit 50 more than 50 ms later
            // steps by 5.
            outer.handler.post(new VolumeChangeTask(this, i));
        } else {
            outer.setDeviceVolume(info.deviceItem, i);
        }
    }

    @Override
    public void onStartTouch() {
        WAApplication.sInstance.volumeSeekState = 1;
        outer.userSeeking = true;
        outer.lastSeekTime = System.currentTimeMillis();
        DeviceItem deviceItem = info.deviceItem;
        if (deviceItem != null) {
            deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
            deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
        }

        // The slider position at touch start becomes the baseline, so the first commit is measured
        // from where the drag began.
        if (deviceItem != null && deviceItem.pendSlave.equals("group volume")) {
            outer.lastProgress = bar.getProgress();
        }
    }
}
