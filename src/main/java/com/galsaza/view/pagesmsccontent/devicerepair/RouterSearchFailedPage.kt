/*
 * Builds the screen shown when the device cannot be reached, with a help button and a Done button.
 * As on the other repair pages, the host calls createView, then setDeviceItem and setListener,
 * then bindView to fill the inflated view. Both texts are fixed localized strings. The device item
 * is stored, but bindView does not read it. Help opens ContainerActivity directly and Done reports
 * onCancel; no path here calls onResult.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.SeekBarStyler
import com.galsaza.view.pagesmsccontent.ContainerActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors

/**
 * Shown when the device could not be found after restarting the router; offers help.
 */
class RouterSearchFailedPage(
    private val activity: FragmentActivity
) {
    /**
     * Read when Done is tapped; while it is null, Done does nothing.
     */
    private var listener: DeviceRepairCallback? = null
    private var deviceItem: DeviceItem? = null

    fun createView(): View {
        return LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_restart_router_search_failed_view, null)
    }

    fun setDeviceItem(item: DeviceItem?) {
        deviceItem = item
    }

    fun setListener(listener: DeviceRepairCallback?) {
        this.listener = listener
    }

    fun bindView(view: View?) {
        // Body text 1
        view?.findViewById<TextView>(R.id.tv_info1)?.let { tvInfo1 ->
            tvInfo1.text = ThemeUtils.getLocalizedText(
                "NewDeviceList_Unable_to_connect_to_your_device_"
            )
            tvInfo1.setTextColor(ThemeColors.whitePlain)
        }

        // Body text 2 with the "Need More Help" label filled in
        view?.findViewById<TextView>(R.id.tv_info2)?.let { tvInfo2 ->
            val template = ThemeUtils.getLocalizedText(
                "NewDeviceList_Please_tap__Need_More_Help__for_additional_solutions_"
            )
            // Uses the same key as the help button's label, so the sentence names the exact text
            // the user sees on that button.
            val needMoreHelpText = ThemeUtils.getLocalizedText("NewDeviceList_Need_More_Help")
            // The resolved label replaces the template's placeholder. If the template has no
            // placeholder, the extra argument is ignored.
            val text = String.format(template, needMoreHelpText)
            tvInfo2.text = text
            tvInfo2.setTextColor(ThemeColors.whitePlain)
        }

        // Need More Help button
        view?.findViewById<Button>(R.id.btn_help)?.let { btnHelp ->
            btnHelp.background = ThemeUtils.getLayeredDrawable(
                "btn_background",
                ThemeColors.accentSecondary,
                "btn_background",
                ThemeColors.greenMuted
            )
            btnHelp.text = ThemeUtils.getLocalizedText("NewDeviceList_Need_More_Help")
            btnHelp.setTextColor(ThemeColors.whiteDivider)
            // A plain click listener is used here instead of the press-feedback helper that the
            // other pages use on their help buttons; the extras match theirs.
            btnHelp.setOnClickListener {
                // Open the help page
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_TAG", "app pre FAQ")
                intent.putExtra(
                    "faq_url",
                    "https://helpdesk.example/support/solutions/articles/72000531116?from_type=app"
                )
                intent.putExtra("header_title", ThemeUtils.getLocalizedText("adddevice_Help"))
                activity.startActivity(intent)
            }
        }

        // Done button with press feedback
        view?.findViewById<Button>(R.id.btn_done)?.let { btnDone ->
            btnDone.text = ThemeUtils.getLocalizedText("devicelist_Done")
            btnDone.setTextColor(ThemeColors.accentSecondary)
            // setPressAlpha gives only visual press feedback; the separate click listener below
            // carries the action.
            SeekBarStyler.setPressAlpha(btnDone)
            btnDone.setOnClickListener {
                listener?.onCancel()
            }
        }
    }
}
