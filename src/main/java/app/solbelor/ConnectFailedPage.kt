/*
 * Builds the page shown when a connection fails. createView inflates the layout, and bindViews
 * fills it and wires both buttons in one pass. state chooses the message: 1 names selectedAp's
 * BSSID in bold, 2 shows a generic error, and any other value leaves the text empty. state and
 * selectedAp must be set before createView, since the text is set only at bind time.
 */
package app.solbelor

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.model.ApScanItem
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener

class ConnectFailedPage(private val activity: FragmentActivity) {
    var device: DeviceItem? = null
    var state: Int = 1 // 1 = connect AP failed, 2 = other error
    var selectedAp: ApScanItem? = null
    var listener: ExtendDialogListener? = null

    private var view: View? = null

    private fun bindViews() {
        val info1 = this.view?.findViewById<TextView>(R.id.tv_info1)
        info1?.setText(when (state) {
            // The BSSID is wrapped as <b>[BSSID]</b>, inserted into the localized template with
            // String.format and parsed as HTML. A null selectedAp gives the text <b>[null]</b>,
            // because string concatenation turns null into "null".
            1 -> Html.fromHtml(String.format(ThemeUtils.getLocalizedText("NewDeviceList_Your_device_failed_to_connect_to____access_point__please_try_again_"), "<b>[" + this.selectedAp?.BSSID + "]</b>"))
            2 -> ThemeUtils.getLocalizedText("NewDeviceList_Something_went_wrong__please_try_again_")
            else -> ""
        })
        info1?.setTextColor(ThemeColors.whitePlain)

        this.view?.findViewById<ImageView>(R.id.iv_logo)?.setImageDrawable(ThemeUtils.getDrawableByName("deviceaddflow_addfail_001_an_2"))

        this.view?.findViewById<Button>(R.id.btn_next)?.let {
            it.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again"));
            it.setBackground(ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted))
            it.setTextColor(ThemeColors.whiteDivider)
            // Retry reports onResult(0), not an access point, and Done reports onCancel.
            it.setOnClickListener { onRetryClick(this, it) }
        }
        this.view?.findViewById<Button>(R.id.btn_cancel)?.let {
            it.setText(ThemeUtils.getLocalizedText("devicelist_Done"))
            it.setBackground(null)
            it.setTextColor(ThemeColors.accentTertiary)
            // Done and Retry reach the same listener, so the listener tells the two apart only by
            // onCancel versus onResult.
            it.setOnClickListener { onDoneClick(this, it) }
        }
    }

    private fun onRetryClick(page: ConnectFailedPage, v: View?) {
        page.listener?.onResult(0)
    }

    private fun onDoneClick(page: ConnectFailedPage, v: View?) {
        page.listener?.onCancel()
    }

    fun createView(): View? {
        this.view = LayoutInflater.from(this.activity.applicationContext).inflate(R.layout.layout_mesh_wireless_connect_failed, null as ViewGroup?)
        this.bindViews()
        return this.view
    }
}
