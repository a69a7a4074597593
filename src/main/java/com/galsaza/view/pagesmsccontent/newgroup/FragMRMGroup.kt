package com.galsaza.view.pagesmsccontent.newgroup

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.zentalia.mrm.MrmResultCallback
import com.zentalia.mrm.newgroup.Slave
import com.galsaza.model.DeviceItem
import com.galsaza.model.group.GROUP_TYPE
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.utils.MultiRoomGroupHelper
import app.ui.UiUtils
import kotlin.jvm.internal.Ref
import logging.Logger
import app.callback3.RequestCallback
import ui.blur.ImageLoader
import app.net.NoOpCallback

class FragMRMGroup {

    /** Shows the bitmap, or the default image when there is no bitmap. */
    private class BitmapOrDefaultImageRunnable(
        private val bitmap: Bitmap?,
        private val view: ImageView,
        private val context: Context,
        private val resId: Int
    ) : Runnable {

        override fun run() {
            // A null bitmap falls back to the default image for resId, so the view is never left
            // empty by this runnable.
            if (bitmap == null) {
                ImageLoader.setDefaultImage(view, context, resId)
            } else {
                view.setImageBitmap(bitmap)
            }
        }
    }

    private class GroupOperateForwardCallback(private val callback: ResultCallback?) : MrmResultCallback {

        /**
         * The result text is ignored, and only success is ever forwarded, with an empty string.
         * Callers cannot tell one MRM result from another.
         */
        override fun onResult(result: String) {
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    private class NewGroupUngroupCallback(
        private val item: DeviceItem?,
        private val group: FragMRMGroup,
        private val callback: ResultCallback?
    ) : NoOpCallback() {

        /**
         * The error is only logged. The follow-up grouping decides what the caller sees.
         */
        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "new group ungroup failed "
                    + e?.localizedMessage)

            // A failed ungroup does not stop the flow. Grouping is still started with the same
            // checked devices, and the caller is told of success through the retry callback.
            MultiRoomGroupHelper.startGroupInBackground(item, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
                    item, group.getCheckedDevices(),
                    NewGroupUngroupRetryCallback(callback))
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "new group ungroup success")
            // The local member list is cleared only after the device confirms the ungroup. The
            // failure path leaves it in place before regrouping.
            SlaveListDeviceManager.getInstance().removeGroupDevices(item?.uuid)

            MultiRoomGroupHelper.startGroupInBackground(item, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
                    item, group.getCheckedDevices(), NewGroupUngroupSuccessCallback(callback))
        }
    }

    private class NewGroupUngroupSuccessCallback(private val callback: ResultCallback?) : MrmResultCallback {

        override fun onResult(result: String) {
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    private class NewGroupUngroupRetryCallback(private val callback: ResultCallback?) : MrmResultCallback {

        override fun onResult(result: String) {
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    private class GroupOperateResultCallback(
        private val deviceOperateGroupResultCallback: ResultCallback?
    ) : MrmResultCallback {

        override fun onResult(result: String) {
            if (deviceOperateGroupResultCallback != null) {
                deviceOperateGroupResultCallback.onSuccess("")
            }
        }
    }

    private class OperateGroupCallback(
        private val group: FragMRMGroup,
        private val callback: ResultCallback?
    ) : RequestCallback {

        override fun onFailure(e: Exception?) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.failed: " + e)
            // The loading indicator is hidden before the caller is notified, so it is gone on both
            // paths whatever the callback does.
            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onFailure(e)
            }
        }

        override fun onSuccess(o: Any) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.success: " + o)
            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    private class ActiveOperateCallback(
        private val group: FragMRMGroup,
        private val callback: ResultCallback?
    ) : RequestCallback {

        override fun onFailure(e: Exception?) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.Active.failed: " + e)

            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }

        override fun onSuccess(o: Any) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.Active.success: " + o)
            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    private class NoActiveOperateCallback(
        private val group: FragMRMGroup,
        private val callback: ResultCallback?
    ) : RequestCallback {

        override fun onFailure(e: Exception?) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.noActive.failed: " + e)

            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }

        override fun onSuccess(o: Any) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.noActive.success: " + o)

            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    private class SlaveUuidOrderComparator : Comparator<Slave> {

        override fun compare(lhs: Slave, rhs: Slave): Int {
            // compareValues puts a null uuid before any non-null uuid and compares the rest as
            // strings, so slaves come out in uuid order.
            return compareValues(lhs.uuid, rhs.uuid)
        }

    }

    private class SlaveUuidComparator : Comparator<Slave> {

        override fun compare(lhs: Slave, rhs: Slave): Int {
            // This gives the same ordering as SlaveUuidOrderComparator.
            return compareValues(lhs.uuid, rhs.uuid)
        }

    }

    private class GroupRefreshCallback(private val group: FragMRMGroup) : MrmResultCallback {

        override fun onResult(result: String) {
            // The result text is not inspected. Any MRM result counts as the end of the action.
            group.onGroupActionDone()
        }

    }


    private class MultiDeviceUngroupCallback(
        private val group: FragMRMGroup,
        private val itemRef: Ref.ObjectRef<DeviceItem?>
    ) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择了多个设备 ungroup failed " + e
                    ?.localizedMessage)
            // The device is read from the shared ref when this callback runs, not when it was
            // created. A later change to the ref is therefore seen here. Both outcomes go on to
            // onDeviceAction.
            group.onDeviceAction(itemRef.element)
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择了多个设备 ungroup success")

            // This clears the group of the current device, not of the device held in the ref.
            SlaveListDeviceManager.getInstance().removeGroupDevices(group.currentDevice?.uuid)
            group.onDeviceAction(itemRef.element)
        }
    }


    private class OtherDeviceUngroupCallback(
        private val itemRef: Ref.ObjectRef<DeviceItem?>,
        private val group: FragMRMGroup
    ) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择的其他设备 ungroup failed " + e?.localizedMessage)
            // Failure and success both end in onGroupActionDone, so the screen moves on whatever
            // the device answers.
            group.onGroupActionDone()
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择的其他设备 ungroup success")

            // Unlike the sub-device and group-device paths, this clears the group of the selected
            // device rather than the current one.
            SlaveListDeviceManager.getInstance().removeGroupDevices(itemRef.element?.uuid)
            group.onGroupActionDone()

        }
    }


    private class SubDeviceUngroupCallback(private val group: FragMRMGroup) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择的子设备 ungroup failed " + e?.localizedMessage)
            group.onGroupActionDone()
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择的子设备 ungroup success")

            SlaveListDeviceManager.getInstance().removeGroupDevices(group.currentDevice?.uuid)
            group.onGroupActionDone()
        }
    }

    private class GroupDeviceUngroupCallback(private val group: FragMRMGroup) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入的 ungroup failed " + e?.localizedMessage)
            group.onGroupActionDone()
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入的 ungroup success")

            SlaveListDeviceManager.getInstance().removeGroupDevices(group.currentDevice?.uuid)
            group.onGroupActionDone()
        }
    }

    private class SingleDeviceUngroupCallback(
        private val itemRef: Ref.ObjectRef<DeviceItem?>,
        private val group: FragMRMGroup
    ) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "单设备进入的 ungroup failed " + e?.localizedMessage)
            // Both outcomes end the action, and only success clears the stored group members of
            // the device.
            group.onGroupActionDone()
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "单设备进入的 ungroup success")
            SlaveListDeviceManager.getInstance().removeGroupDevices(itemRef.element?.uuid)
            group.onGroupActionDone()
        }
    }
}
