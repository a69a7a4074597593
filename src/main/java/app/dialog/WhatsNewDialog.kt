/*
 * Shows a non-cancelable dialog reporting that a device is up to date. It holds a title, a short
 * message, a scrollable detail text and one OK button. init builds and colors the views, and
 * setContent fills the texts. show and dismiss are overridden to notify TabletUtils, and
 * getAdaptRootView exposes the inflated root through AdaptRootHost.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.triangle.R
import com.galsaza.utils.device.DeviceSettings
import adapt.AdaptRootHost

class WhatsNewDialog(context: Context) : Dialog(context, R.style.CustomDialog),AdaptRootHost {
    private val titleText: TextView
    private val messageText: TextView
    private val scrollText: TextView
    private val okButton: TextView
    private val contentView: View

    init {
        val window = getWindow()!!
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable())
        // Both flags are off, so only the OK button closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_whatsnew, null)
        setContentView(contentView)
        titleText = contentView.findViewById<TextView>(R.id.tv1)!!
        messageText = contentView.findViewById<TextView>(R.id.tv2)!!
        scrollText = contentView.findViewById<TextView>(R.id.tv3)!!
        okButton = contentView.findViewById<TextView>(R.id.btn_ok)!!
        okButton.setText(ThemeUtils.getLocalizedText("OK"))

        titleText.setTextColor(Color.parseColor("#F6A21E"))
        messageText.setTextColor(ThemeColors.grayLabel)
        scrollText.setTextColor(ThemeColors.whitePlain)
        okButton.setTextColor(ThemeColors.whitePlain)
        okButton.setOnClickListener { onOkClick() }
        // Lets tv3 scroll its own text, so long detail text stays within its bounds.
        scrollText.setMovementMethod(ScrollingMovementMethod.getInstance())
    }

    private fun onOkClick() {
        dismiss()
    }

    /**
     * The base dismiss runs before TabletUtils is told; show keeps the same base-first order.
     */
    override fun dismiss() {
        super.dismiss()
        TabletUtils.onDialogDismiss(this)

    }

    /**
     * Any "Zentalia." in the first message becomes "V", so "Zentalia.4.6" shows as "V4.6". The
     * title fills the localized template with the name found for devName.
     */
    fun setContent(message: String?, message2: String?, devName: String?) {
        var message = message
        if (message != null && message.contains("Zentalia.")) {
            message = message.replace("Zentalia.", "V")
        }
        // When findDeviceInfo returns null, null is passed to String.format in place of the device
        // name.
        val title = String.format(ThemeUtils.getLocalizedText("NewDeviceList____is_up_to_date"), DeviceSettings.findDeviceInfo(devName)?.name)
        titleText.setText(title)
        messageText.setText(message)
        // message2 is shown unchanged; only the first message is rewritten.
        scrollText.setText(message2)
    }

    override fun show() {
        super.show()
        TabletUtils.onDialogShow(this)
    }

    /**
     * Returns the root inflated in init, so it is set for the dialog's whole life.
     */
    override fun getAdaptRootView(): View {
        return contentView
    }
}
