/*
 * Asks the user to confirm switching the device to 5 GHz only, warning that it will disconnect and
 * reconnect to the router. A secondary constructor sets up the window, fills localized texts and
 * colors, and wires Yes and No to the listener. Each button calls its Listener method before
 * dismissing. setListener must have been given a non-null listener before a button is tapped,
 * since both handlers use a non-null assertion.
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
 * 弹窗:是否配置为Wlan频道
 */
@SuppressLint("SetTextI18n")
class WlanConfigDialog : Dialog {

    private val rootView: View
    private val titleText: TextView
    private val messageText: TextView
    private val cancelButton: TextView
    private val confirmButton: TextView

    private var listener: Listener? = null

    /**
     * With no primary constructor, Kotlin runs all property initializers, including the later
     * divider fields, before this body, so the divider assignments made here are kept.
     */
    constructor(context: Context) : super(context, R.style.CustomDialog) {
        window!!.run {
            // requestFeature must precede setContentView or Android throws.
            requestFeature(Window.FEATURE_NO_TITLE)
            val colorDrawable = ColorDrawable()
            setBackgroundDrawable(colorDrawable)
        }
        // Back does not cancel; only the buttons close the dialog.
        setCancelable(false)

        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.dlg_wlan_config, null)
        setContentView(rootView)

        titleText = rootView.findViewById(R.id.tv1)!!
        // The title is the localized label with a question mark appended.
        titleText?.text = ThemeUtils.getLocalizedText("NewDeviceList_5_GHz_only") + "?"

        messageText = rootView.findViewById(R.id.tv2)!!
        messageText?.text =
            ThemeUtils.getLocalizedText("NewDeviceList_When_5_GHz_Only__your_device_will_disconnect_from_your_Wi_Fi_router_and_reconnect_it__it_will_take_a")

        cancelButton = rootView.findViewById(R.id.btn_cancel)!!
        cancelButton?.text = ThemeUtils.getLocalizedText("playview_No")

        confirmButton = rootView.findViewById(R.id.btn_ok)!!
        confirmButton?.text = ThemeUtils.getLocalizedText("playview_Yes")

        titleText.setTextColor(ThemeColors.whitePlain)
        messageText.setTextColor(ThemeColors.grayLabel)

        cancelButton.setTextColor(ThemeColors.primaryHighlight)
        confirmButton.setTextColor(ThemeColors.primaryHighlight)

        cancelButton.setOnClickListener {
            // A null listener throws here, before dismiss, leaving the dialog open.
            listener!!.onCancel()
            this@WlanConfigDialog.dismiss()
        }

        confirmButton.setOnClickListener {
            listener!!.onConfirm()
            this@WlanConfigDialog.dismiss()
        }

        dividerH = rootView.findViewById(R.id.divider_h)
        dividerH?.setBackgroundColor(
            ThemeUtils.withAlpha(
                0.36f,
                Color.parseColor("#3C3C43")
            )
        )
        divider = rootView.findViewById(R.id.divider)
        // Both dividers are optional in the layout and tinted only when found.
        divider?.setBackgroundColor(
            ThemeUtils.withAlpha(
                0.36f,
                Color.parseColor("#3C3C43")
            )
        )
    }

    /**
     * Although declared after the constructor, these null initializers run before the constructor
     * body, so they never overwrite the views it finds.
     */
    private var dividerH: View? = null
    private var divider: View? = null

    /**
     * Replaces any earlier listener; passing null makes the next button tap throw.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }
}
