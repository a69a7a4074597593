/*
 * Builds the screen shown after a group is created and announces the new group to the rest of the
 * app. The order is the same as the failure screen: construct it, createView, then setGroup and
 * setListener, and finally bindView. bindView first posts a PersistentGroup event on the default
 * EventBus, even when the view is null. It then fills the logo, a message that contains the
 * group's name, and a done button. The name is read during binding, so setGroup must come before
 * bindView.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentalia.mrm.newgroup.Group
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceUpdateEventMsgItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback
import app.settings.ThemeColors
import app.lang.ThemeUtils
import org.greenrobot.eventbus.EventBus

class CreateGroupSuccessView {
    private var activity: FragmentActivity

    private var deviceItem: DeviceItem? = null
    private var group: Group? = null
    private var listener: DeviceRepairCallback? = null

    constructor(fragmentActivity: FragmentActivity) {
        activity = fragmentActivity
    }

    fun createView(): View {
        return LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_create_group_success_view, null)
    }

    fun setDeviceItem(item: DeviceItem?) {
        this.deviceItem = item
    }

    fun setGroup(item: Group?) {
        this.group = item
    }

    fun setListener(listener: DeviceRepairCallback?) {
        this.listener = listener
    }

    fun bindView(view: View?) {
        // A new event is posted on every bindView call, so binding twice notifies subscribers
        // twice.
        val event = DeviceUpdateEventMsgItem()
        // 广播持久组建立成功
        event.setType(DeviceUpdateEventMsgItem.EventType.PersistentGroup)
        event.setUuid("")
        EventBus.getDefault().post(event)

        val logo = view?.findViewById<ImageView>(R.id.iv_logo)
        logo?.setImageDrawable(ThemeUtils.getDrawable("icon_create_group_success"))

        val info1 = view?.findViewById<TextView>(R.id.tv_info1)
        info1?.let {
            // The group name fills the localized template. A null group or a null name inserts "",
            // so the message is shown without a name.
            it.setText(String.format(ThemeUtils.getLocalizedText("NewDeviceList__is_ready"), group?.group_name ?: ""))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
        }

        val btnDone = view?.findViewById<Button>(R.id.btn_done)
        btnDone?.let {
            it.setText(ThemeUtils.getLocalizedText("devicelist_Done"))
            it.background = ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted)
            it.setTextColor(ThemeColors.whiteDivider)
            // Done is the only action here and reports onResult("") to the listener; this screen
            // has no cancel button.
            it.setOnClickListener {
                listener?.let {
                    it.onResult("")
                }
            }
        }
    }
}
