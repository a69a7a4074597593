/*
 * Drives one volume slider in the group screen and keeps the fragment's shared volume state in
 * step. Touch start sets view state 1, suppresses volume events on the fragment and marks the
 * device's delayed volume timer for refresh. Touch stop reverses this, records the time and sends
 * two app broadcasts. A committed value sets a single device's volume directly. On the "group
 * volume" row, commits are throttled and posted to the fragment's main handler, where
 * applyVolumeChange turns the slider movement into a delta for the master and each group member.
 * The fragment owns the baseline value (getVolumeValue/updateVolumeValue) and the throttle
 * timestamp.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.SeekBar
import com.galsaza.app.WAApplication
import com.galsaza.model.group.ItemInfo
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.utils.MultiRoomGroupHelper
import seekbar.ProgressCallback
import app.settings.FeatureFlags

/**
 * info supplies the row's device, fragment holds the shared state, view is the volume icon that
 * gets updated, and seekBar is read for the baseline at touch start.
 */
class VolumeSeekListener(
    val info: ItemInfo,
    val fragment: FragMRMGroup,
    val view: ImageView,
    val seekBar: SeekBar
) :
    ProgressCallback {
    /**
     * Each progress change keeps the timer in refresh mode and restarts its start time; with no
     * device the call does nothing.
     */
    override fun onProgressChanged() {
        val currentDeviceItem = info.deviceItem
        if (currentDeviceItem != null) {
            currentDeviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true)
            currentDeviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime()
        }
    }

    override fun onStopTouch() {
        fragment.updateSuppressVolumeEvent(false)
        fragment.setLastUpdateTime(System.currentTimeMillis())
        val currentDeviceItem = info.deviceItem
        if (currentDeviceItem != null) {
            currentDeviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false)
            currentDeviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime()
        }
        // These actions are fixed strings, so receivers must register the exact text, including
        // the trailing space in the first one.
        WAApplication.sInstance.sendBroadcast(Intent("volume update "))
        WAApplication.sInstance.sendBroadcast(Intent("volume button open and update infos"))
        // View state 2 here pairs with the setViewState(1) call in onStartTouch.
        fragment.setViewState(2)
    }

    override fun onProgressCommitted(value: Int) {
        val currentDeviceItem = info.deviceItem
        if (currentDeviceItem != null) {
            // Only the row whose pendSlave is "group volume" takes the group path; any other row
            // sets its own device volume directly, without throttling.
            if (currentDeviceItem.pendSlave == "group volume") {
                // Throttle group volume updates to one every 50 ms
                if (System.currentTimeMillis() - fragment.getLastVolumeTime() < 50L) {
                    return
                } else {
                    fragment.setLastVolumeTime(System.currentTimeMillis())
                }
                // The change runs later on the handler's thread and reads the fragment's device
                // and baseline as they are at that moment.
                fragment.getMainHandler().post {
                    applyVolumeChange(
                        value,
                        fragment,
                        view
                    )
                }
            } else {
                fragment.setDeviceVolume(currentDeviceItem, value)
            }
        }
    }

    override fun onStartTouch() {
        fragment.setViewState(1)
        fragment.updateSuppressVolumeEvent(true)
        fragment.setLastUpdateTime(System.currentTimeMillis())
        val currentDeviceItem = info.deviceItem
        if (currentDeviceItem != null) {
            currentDeviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true)
            currentDeviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime()
        }
        // Stores the slider position at touch start as the baseline, so the first delta is
        // measured from where the drag began.
        if (currentDeviceItem?.pendSlave == "group volume") {
            fragment.updateVolumeValue(this.seekBar.progress)
        }
    }

    // Applies the change of the group slider as a delta to the master and every group member
    private fun applyVolumeChange(
        progress: Int,
        fragment: FragMRMGroup,
        volumeIcon: android.widget.ImageView
    ) {
        // For example, a baseline of 40 and progress of 55 give v = 15.
        var v = progress - fragment.getVolumeValue()
        val currentDeviceItem = fragment.getDevice()
        if (currentDeviceItem != null) {
            // The helper adjusts v using the master. The same adjusted v is then applied to every
            // member below.
            v = MultiRoomGroupHelper.calcAdjustedVolume(currentDeviceItem, v)
        }
        // The target is the master's current DLNA volume plus v; for example, 30 + 15 = 45.
        val targetVolume =
            if (fragment.getDevice() != null) {
                fragment.getDevice()?.devInfoExt?.getDlnaCurrentVolume()
                    ?.plus(v)
            } else {
                0
            }
        // Clamped to 0..100; for example, 95 + 15 = 110 becomes 100.
        val adjustedValue = when {
            targetVolume!! <= 0 -> 0
            targetVolume >= 100 -> 100
            else -> targetVolume!!
        }

        val currentDevItem = fragment.getDevice()
        // A device with volum_control == 1 gets resetDlnaMute instead of a volume. With
        // networkFlag set, the clamped target is used. Otherwise the slider's end positions force
        // an exact 0 or 100.
        if (currentDevItem != null && (currentDevItem.devStatus != null) && (currentDevItem.devStatus?.volum_control == 1)) {
            MultiRoomGroupHelper.resetDlnaMute(currentDevItem)
        } else if (FeatureFlags.networkFlag) {
            currentDevItem?.let { fragment.setDeviceVolume(it, adjustedValue) }
        } else {
            // Progress 0 sets the master to 0 even if its own volume was 60; the same applies to
            // 100 at the top.
            if (progress <= 0) {
                if (currentDevItem != null) {
                    fragment.setDeviceVolume(currentDevItem, 0)
                }
            } else if (progress >= 100) {
                if (currentDevItem != null) {
                    fragment.setDeviceVolume(currentDevItem, 100)
                }
            } else {
                if (currentDevItem != null) {
                    fragment.setDeviceVolume(currentDevItem, adjustedValue)
                }
            }
        }
        // Members are looked up by the master's uuid.
        var childrenDevicesOf = if (fragment.getDevice() != null ) {
            SlaveListDeviceManager.getInstance().getGroupDevicesOf(
                fragment.getDevice()?.devStatus?.uuid
            )
        } else {
            null
        }
        // With no group list, or an empty one, only the member loop is skipped; the baseline and
        // icon are still updated.
        if (childrenDevicesOf != null && childrenDevicesOf.isNotEmpty()) {
            b@ for (it in childrenDevicesOf) {
                // Null entries in the member list are skipped.
                if (it == null) continue@b
                if (it.devStatus != null && it.devStatus?.volum_control == 1
                ) {
                    MultiRoomGroupHelper.resetDlnaMute(it)
                } else {
                    // Each member keeps its own level and moves by the same v. For example, a
                    // member at 20 goes to 35 while the master goes to 45.
                    var targetVolume_i =
                        it.devInfoExt.getDlnaCurrentVolume() + v
                    val adjustedChildValue_i = when {
                        targetVolume_i <= 0 -> 0
                        targetVolume_i >= 100 -> 100
                        else -> targetVolume_i
                    }

                    if (FeatureFlags.networkFlag) {
                        fragment.setDeviceVolume(
                            it,
                            adjustedChildValue_i
                        )
                    } else {
                        // The same end-position rule as the master: progress at 0 or 100 overrides
                        // the member's computed value.
                        if (progress <= 0) {
                            fragment.setDeviceVolume(it, 0)
                        } else if (progress >= 100) {
                            fragment.setDeviceVolume(it, 100)
                        } else {
                            fragment.setDeviceVolume(
                                it,
                                adjustedChildValue_i
                            )
                        }
                    }
                }
            }
        }
        // The baseline moves to this progress, so the next delta counts only new movement: going
        // 40→55 and then to 60 gives a delta of 5, not 20.
        fragment.updateVolumeValue(progress)
        // The mute icon is shown at 0 and the volume icon otherwise; a null drawable leaves the
        // current icon in place.
        if (progress <= 0) {
            val icon: Drawable? = fragment.getMuteDrawable()
            if (icon != null) {
                volumeIcon.setImageDrawable(icon)
            }
        } else {
            val icon: Drawable? = fragment.getVolumeDrawable()
            if (icon != null) {
                volumeIcon.setImageDrawable(icon)
            }
        }
    }
}
