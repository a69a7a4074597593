/*
 * Receives one volume row's slider callbacks through SeekBarController and passes them to the
 * owning dialog. A drag runs onStartTouch, then previews and commits, then onStopTouch, while
 * volumeDragging, lastDragEndTime and the shared pendingCount tell the dialog to hold back remote
 * refreshes.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.group.ItemInfo;

import seekbar.ProgressCallback;

// Seek bar callback for one volume row of the dialog
class VolumeSeekHandler implements ProgressCallback {
    /**
     * The dialog whose handler, volume fields and setDeviceVolume this row uses.
     */
    final OperateGroupDialog owner;
    final TextView tvVolValue;
    final ItemInfo itemInfo;
    final ImageView volumeBar;
    final SeekBar volumeSeek;

    VolumeSeekHandler(OperateGroupDialog owner, TextView tvVolValue, ItemInfo itemInfo, ImageView volumeBar, SeekBar volumeSeek) {
        this.owner = owner;
        this.tvVolValue = tvVolValue;
        this.itemInfo = itemInfo;
        this.volumeBar = volumeBar;
        this.volumeSeek = volumeSeek;
    }

    /**
     * Sets the refresh-time flag on the row device's mVolumeDelayedTimer and restarts its start
     * time while the slider moves.
     */
    @Override
    public void onProgressChanged() {
        if (itemInfo.deviceItem != null) {
            itemInfo.deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
            itemInfo.deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
        }
    }

    /**
     * The end time begins the dialog's five-second quiet window, and setting pendingCount to 2
     * lifts the during-drag block in onGroupDeviceEvent.
     */
    @Override
    public void onStopTouch() {
        owner.volumeDragging = false;
        owner.lastDragEndTime = System.currentTimeMillis();
        if (itemInfo.deviceItem != null) {
            itemInfo.deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
            itemInfo.deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
        }
        WAApplication.sInstance.sendBroadcast(new Intent("volume update "));

        WAApplication.sInstance.sendBroadcast(new Intent("volume button open and update infos"));
        WAApplication.sInstance.pendingCount = 2;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onProgressPreview(int progress) {
        // Only the number label changes here; sending the volume happens in onProgressCommitted.
        tvVolValue.setText("" + progress);
    }

    @Override
    public void onProgressCommitted(final int progress) {
        if (itemInfo.deviceItem.pendSlave.equals("group volume")) {
            long currentTime = System.currentTimeMillis();
            // The group row applies at most one change per 50 ms and drops commits arriving
            // sooner. Example: commits at 0, 30 and 60 ms apply at 0 and 60 ms.
            long diffTime = currentTime - owner.lastVolumeTime;
            // 0.05s interval
            if (diffTime < 50) return;
            owner.lastVolumeTime = System.currentTimeMillis();
            owner.handler.post(new VolumeApplyTask(this, progress));
        } else {
            // A single-speaker row sends the slider value straight to that speaker.
            owner.setDeviceVolume(itemInfo.deviceItem, progress);
        }
    }

    @Override
    public void onStartTouch() {
        WAApplication.sInstance.pendingCount = 1;
        owner.volumeDragging = true;
        owner.lastDragEndTime = System.currentTimeMillis();
        if (itemInfo.deviceItem != null) {
            itemInfo.deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
            itemInfo.deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
        }
        if (itemInfo.deviceItem != null && itemInfo.deviceItem.pendSlave.equals("group volume")) {
            // Recording the slider's current position as the base makes the first group delta
            // start from where the drag began.
            owner.volumeBase = volumeSeek.getProgress();
        }
    }
}
