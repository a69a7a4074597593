/*
 * Shows an informational dialog explaining which audio formats the HDMI ARC and optical inputs
 * accept, with one OK button. Construction calls showDialog with the layout, and the controller's
 * onDialogShown hook then fills the two text views and the button with localized text and theme
 * colors. applyBackground recolors the container's gradient and rounds only its top corners.
 * Pressing OK reports a null result to the repair callback, if one is set, and then releases the
 * controller.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.TouchUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogController
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback

class DolbyUnsupportedDialog constructor(activity: FragmentActivity) :
    ExtendDialogController(activity) {
    /**
     * Receives onResult(null) when OK is pressed; the call is skipped while this is null.
     */
    private var repairCallback: DeviceRepairCallback? = null
    /**
     * Each view is looked up and filled only if present, so a layout missing one of them still
     * shows the rest.
     */
    override fun onDialogShown(rootView: View?) {
        super.onDialogShown(rootView)
        val tvInfo1 = rootView?.findViewById<TextView>(R.id.tv_info1)
        tvInfo1?.let {
            it.setText(ThemeUtils.getLocalizedText("NewDeviceList_Supported_Audio_Format_for_HDMI_ARC_and_Optical_Input"))
            it.setTextColor(ThemeColors.whitePlain)
        }
        val tvInfo2 = rootView?.findViewById<TextView>(R.id.tv_info2)
        tvInfo2?.let {
            it.setText(ThemeUtils.getLocalizedText("NewDeviceList_The_HDMI_ARC_and_optical_input_port_on_the_WiiM_Amp_are_tailored_for_stereo_PCM_audio__It_does_not_support_other_TV"))
            it.setTextColor(ThemeColors.whitePlain)
            // The long explanation scrolls inside its own TextView instead of growing the dialog.
            it.movementMethod = ScrollingMovementMethod.getInstance()
        }

        val btnOk = rootView?.findViewById<Button>(R.id.btn_ok)
        btnOk?.let {
            it.setText(ThemeUtils.getLocalizedText("devicelist_OK"))
            it.background = ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted)
            it.setTextColor(ThemeColors.whiteDivider)
            // The callback is notified before release(), so it still runs while the controller is
            // alive.
            TouchUtils.setPressFeedback(it) { v: View? ->
                repairCallback?.onResult(null)
                release()
            }
        }
    }

    init {
        // Construction alone triggers showDialog; this class makes no separate show call.
        showDialog(R.layout.dolby_no_supported_info_dialog)
    }

    override fun applyBackground(view: View?) {
        if (view == null) return
        // The non-null assertion throws if the layout has no cons_container.
        val consDlg = view.findViewById<ConstraintLayout>(R.id.cons_container)!!
        val white = Color.parseColor("#1A1B1D")
        val gray = Color.parseColor("#1A1B1D")
        val transparent = Color.parseColor("#1A1B1D")
        val drawable =
            consDlg.background as GradientDrawable?
        drawable?.setColors(intArrayOf(white, gray, transparent))

        val radius = WAApplication.sResources.getDimension(R.dimen.width_15)
        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two top corners get the radius and the bottom edge stays square.
        drawable?.cornerRadii =
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        consDlg.background = drawable
    }
}
