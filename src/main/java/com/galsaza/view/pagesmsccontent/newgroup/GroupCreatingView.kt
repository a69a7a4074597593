/*
 * Shows a progress page and writes the group into the persisted group list for its uuid. bindView
 * sets the label and, one second later, runs saveGroup on the handler. saveGroup merges group into
 * the existing DeviceNewGroup or a new one, then calls PersistentGroupManager.saveNameGroupList.
 * The save callbacks post the success or failed code to the handler, which passes it to
 * callback.onResult. deviceItem, group and callback are read only when the delayed save and its
 * result run, so the dialog sets them before bindView.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentalia.mrm.newgroup.DeviceNewGroup
import com.zentalia.mrm.newgroup.Group
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback
import app.lang.ThemeUtils
import logging.Logger

class GroupCreatingView(activity: FragmentActivity) {
    var deviceItem: DeviceItem? = null
    var group: Group? = null
    var callback: DeviceRepairCallback? = null

    /**
     * The no-argument Handler uses the Looper of the thread that builds this view. Results
     * therefore reach callback on that thread, and any what value other than the two codes is
     * ignored.
     */
    var handler: Handler? = object: Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val code = msg.what
            if (code == CreateGroupDlgView.getSuccessCode()) {
                callback?.onResult(CreateGroupDlgView.getSuccessCode())
            } else if (msg.what == CreateGroupDlgView.getFailedCode()) {
                callback?.onResult(CreateGroupDlgView.getFailedCode())
            }
        }
    }

    private var activity: FragmentActivity? = activity

    fun createView(): View? {
        return LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_creating_group_view, null)
    }

    /**
     * Handles three cases. With no stored container, a new one gets the group. If the list already
     * has an item with the same group_id, that item is updated in place and nothing is added.
     * Otherwise, or when the list is empty or null, the group is appended. addGroupSuccess records
     * whether an append happened so a failed save can undo it.
     */
    private fun saveGroup() {
        var addGroupSuccess = false
        var mDeviceNewGroup: DeviceNewGroup? = LPDeviceNewGroupManager.getDeviceGroup(group?.uuid)
        if (mDeviceNewGroup == null) {
            mDeviceNewGroup = DeviceNewGroup()
            mDeviceNewGroup.setCurrent_group_id("")
            group?.let { group -> mDeviceNewGroup?.grouplist?.add(group) }
            addGroupSuccess = true
        } else {
            val grouplist = mDeviceNewGroup.grouplist
            if (grouplist != null && grouplist.size > 0) {
                var find = false
                for (item in grouplist) {
                    // Matching is by group_id only; on a match the name, id, slave list and uuid
                    // are all copied from group.
                    if (item.group_id == group?.group_id) {
                        item.group_name = group?.group_name
                        item.group_id = group?.group_id
                        item.slavelist = group?.slavelist
                        item.uuid = group?.uuid
                        find = true
                        break
                    }
                }
                if (!find) {
                    addGroupSuccess = true
                    group?.let { group -> grouplist.add(group) }
                }
            } else {
                if (TextUtils.isEmpty(mDeviceNewGroup.current_group_id)) {
                    mDeviceNewGroup.setCurrent_group_id("")
                }
                addGroupSuccess = true
                group?.let { group -> mDeviceNewGroup?.grouplist?.add(group) }
            }
        }
        // The whole container is saved, not just the one group.
        PersistentGroupManager.saveNameGroupList(deviceItem, mDeviceNewGroup, object :
            DeviceSettingAction.StringCallback {
            override fun onSuccess(obj: String?) {
                Logger.e("VendorMRM_PersistentGroup", "${deviceItem?.IP} saveNameGroupList success:$obj")
                // Posting the code instead of calling callback directly moves the result onto the
                // handler's thread.
                handler?.sendEmptyMessage(CreateGroupDlgView.getSuccessCode())
            }

            override fun onFailure(error: Throwable?) {
                Logger.e("VendorMRM_PersistentGroup", "${deviceItem?.IP} saveNameGroupList failed:${error?.localizedMessage}")
                // Undo the local addition when saving fails
                if (addGroupSuccess) {
                    // Only an appended group is removed. An updated existing item keeps its new
                    // fields even though the save failed.
                    mDeviceNewGroup?.grouplist?.remove(group)
                }
                handler?.sendEmptyMessage(CreateGroupDlgView.getFailedCode())
            }

        })
    }

    fun bindView(contentView: View?) {
        var animView: SimpleProgressBar? = null

        animView = contentView?.findViewById(R.id.anim_load)
        val infoTv1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        infoTv1?.let{
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Creating_Group___")
            it.setTypeface(it.typeface, Typeface.BOLD)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
        }

        // The save starts 1000 ms after binding, run on the handler, while the progress label is
        // showing.
        handler?.postDelayed({
            saveGroup()
        }, 1000)

    }
}
