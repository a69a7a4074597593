/*
 * Builds and fills the screen shown when creating a group fails. A caller constructs it with an
 * activity, inflates the layout with createView, sets a listener, and then passes that view to
 * bindView. bindView sets the logo, the message and two buttons. The try-again button reports
 * onResult("") to the listener, and the cancel button reports onCancel(). The listener is read at
 * click time, so one set after bindView still receives the clicks.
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
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback
import app.settings.ThemeColors
import app.lang.ThemeUtils

class CreateGroupFailedView {
    /**
     * Used only for its application context when inflating the layout.
     */
    private var activity: FragmentActivity

    private var deviceItem: DeviceItem? = null
    private var group: Group? = null
    private var listener: DeviceRepairCallback? = null

    constructor(fragmentActivity: FragmentActivity) {
        activity = fragmentActivity
    }

    fun createView(): View {
        // Inflated with a null parent, so the caller must attach the returned view to a container
        // itself.
        return LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_create_group_failed_view, null)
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

    /**
     * The view may be null, and every lookup is null-safe, so a null view or a missing id just
     * leaves that part unset.
     */
    fun bindView(view: View?) {
        val logo = view?.findViewById<ImageView>(R.id.iv_logo)
        logo?.setImageDrawable(ThemeUtils.getDrawable("icon_create_group_failed"))

        val info1 = view?.findViewById<TextView>(R.id.tv_info1)
        info1?.let {
            it.setText(ThemeUtils.getLocalizedText("NewDeviceList_Group_failed"))
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the value is
            // not scaled a second time.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
        }

        val btnTry = view?.findViewById<Button>(R.id.btn_try)
        btnTry?.let {
            it.setText(ThemeUtils.getLocalizedText("NewDeviceList_Try_Again"))
            // Same background and text colour as the done button on the success screen, so the two
            // outcome screens look alike.
            it.background = ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted)
            it.setTextColor(ThemeColors.whiteDivider)
            // With no listener set, tapping the button does nothing.
            it.setOnClickListener {
                listener?.let {
                    // An empty string is passed because this screen has no result data to send
                    // back.
                    it.onResult("")
                }
            }
        }

        val btnCancel = view?.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.let {
            it.setText(ThemeUtils.getLocalizedText("devicelist_Cancel"))
            // A null background removes the button's default drawable, so cancel shows as plain
            // text beside the styled try-again button.
            it.setBackground(null)
            it.setTextColor(ThemeColors.whiteDivider)
            it.setOnClickListener {
                listener?.let {
                    it.onCancel()
                }
            }
        }
    }
}
