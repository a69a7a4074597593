/*
 * Builds the page shown after a successful connection. createView inflates the layout, and
 * bindViews fills it in one pass. The page names selectedAp's BSSID in bold and shows its Signal
 * value as the device's Wi-Fi strength. selectedAp must be set before createView, because nothing
 * rebinds the view later.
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
import com.galsaza.utils.WifiUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener

/**
 * Shown after a successful connection. Its only button reports onResult(0).
 */
class ConnectSuccessPage(private val activity: FragmentActivity) {
    var device: DeviceItem? = null
    var selectedAp: ApScanItem? = null
    var listener: ExtendDialogListener? = null

    private var view: View? = null

    private fun bindViews() {
        this.view?.findViewById<TextView>(R.id.tv_info1)?.let {
            // The same <b>[BSSID]</b> wrapping as the failure page is used; a null selectedAp
            // shows as [null].
            it.setText(Html.fromHtml(String.format(ThemeUtils.getLocalizedText("NewDeviceList_Congratulation__Your_device_successfully_connected_to____access_point_"), "<b>[" + this.selectedAp?.BSSID + "]</b>")))
            it.setTextColor(ThemeColors.whitePlain)
        }

        this.view?.findViewById<ImageView>(R.id.iv_logo)?.setImageDrawable(ThemeUtils.getDrawableByName("deviceaddflow_alternateaddsucess_001_2"))

        this.view?.findViewById<TextView>(R.id.tv_info2)?.let {
            // toString on the nullable Signal passes the text "null" to WifiUtils.setSignalText
            // when selectedAp or its Signal is null.
            WifiUtils.setSignalText(ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___"), this.selectedAp?.Signal.toString(), it)
            it.setTextColor(ThemeColors.whitePlain)
        }
        this.view?.findViewById<Button>(R.id.btn_next)?.let {
            it.setText(ThemeUtils.getLocalizedText("devicelist_Done"));
            it.setBackground(ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted))
            it.setTextColor(ThemeColors.whiteDivider)
            it.setOnClickListener { onDoneClick(this, it) }
        }
    }

    private fun onDoneClick(page: ConnectSuccessPage, v: View?) {
        page.listener?.onResult(0)
    }

    fun createView(): View? {
        this.view = LayoutInflater.from(this.activity.applicationContext).inflate(R.layout.layout_mesh_wireless_connect_success, null as ViewGroup?)
        this.bindViews()
        return this.view
    }
}
