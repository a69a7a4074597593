/*
 * Asks the user to confirm rebooting the device, using the same two-button layout as the WLAN
 * dialog with the title left empty. The constructor sets up the window, fills localized texts and
 * colors, and wires Yes and No to the listener. Each button calls its Listener method and then
 * dismisses the dialog. setListener must have been called with a non-null listener before any
 * button is tapped, because both handlers dereference it with a non-null assertion.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R

/**
 * 弹窗:是否重启设备
 */
@SuppressLint("SetTextI18n")
class RebootConfirmDialog(context: Context) :
    Dialog(context, R.style.CustomDialog) {

    private val rootView: View
    private val titleText: TextView
    private val messageText: TextView
    private val cancelButton: TextView
    private val confirmButton: TextView


    private var listener: Listener? = null

    private var dividerH: View? = null
    private var divider: View? = null

    init {
        // requestFeature has to come before setContentView, which is why the window is configured
        // first.
        window!!.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            val colorDrawable = ColorDrawable()
            setBackgroundDrawable(colorDrawable)
        }
        // Back cannot cancel, so the dialog closes only through a button.
        setCancelable(false)

        val inflater = LayoutInflater.from(context)
        rootView =
            inflater.inflate(R.layout.dlg_wlan_config, null)
        setContentView(rootView)

        titleText = rootView.findViewById(R.id.tv1)!!
        // The title is cleared and only the question in the message is shown.
        titleText?.text = ""

        messageText = rootView.findViewById(R.id.tv2)!!
        messageText?.text = ThemeUtils.getLocalizedText("setting_Are_you_sure_you_want_to_reboot_your_device_now_")

        cancelButton = rootView.findViewById(R.id.btn_cancel)!!
        cancelButton?.text = ThemeUtils.getLocalizedText("playview_No")

        confirmButton = rootView.findViewById(R.id.btn_ok)!!
        confirmButton?.text = ThemeUtils.getLocalizedText("playview_Yes")

        titleText.setTextColor(ThemeColors.whitePlain)
        messageText.setTextColor(ThemeColors.grayLabel)

        cancelButton.setTextColor(ThemeColors.primaryHighlight)
        confirmButton.setTextColor(ThemeColors.primaryHighlight)

        cancelButton.setOnClickListener {
            // The listener runs before dismiss, so it sees the dialog still showing; a null
            // listener throws here and the dialog stays open.
            listener!!.onCancel()
            this@RebootConfirmDialog.dismiss()
        }

        confirmButton.setOnClickListener {
            listener!!.onConfirm()
            this@RebootConfirmDialog.dismiss()
        }

        // Both dividers are looked up as nullable and tinted only if present, using a fixed color
        // with a 0.36 factor passed to ThemeUtils.withAlpha.
        dividerH = rootView?.findViewById(R.id.divider_h)
        dividerH?.setBackgroundColor(
            ThemeUtils.withAlpha(
                0.36f,
                Color.parseColor("#3C3C43")
            )
        )
        divider = rootView?.findViewById(R.id.divider)
        divider?.setBackgroundColor(
            ThemeUtils.withAlpha(
                0.36f,
                Color.parseColor("#3C3C43")
            )
        )
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

}
