/*
 * Builds a non-cancelable dialog telling the user that a new firmware version exists and offering
 * to upgrade now or later. The constructor sets up the window, picks a tablet or phone layout,
 * colors the texts and wires both buttons. Each button dismisses the dialog and then calls the
 * matching Listener method. setVersionInfo fills the title and message after construction. The
 * overridden show and dismiss report each change to TabletUtils, and getAdaptRootView exposes the
 * inflated root for the AdaptRootHost contract.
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
import android.widget.Button
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.triangle.R
import adapt.AdaptRootHost

/**
 * 弹窗:是否证需要固件更新
 */
class FirmwareUpgradeDialog(context: Context) :
    Dialog(context, R.style.CustomDialog), AdaptRootHost {

    private val rootView: View
    private val titleText: TextView
    private val messageText: TextView
    private val cancelButton: Button
    private val confirmButton: Button


    private var listener: Listener? = null

    init {
        // requestFeature must run before setContentView, because Android throws once content has
        // been added to the window.
        window!!.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            val colorDrawable = ColorDrawable()
            setBackgroundDrawable(colorDrawable)
        }
        // Neither the back key nor a touch outside closes the dialog, so it ends only through one
        // of the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val inflater = LayoutInflater.from(context)
        rootView =
            inflater.inflate(
                if (TabletUtils.isTablet()) R.layout.dlg_find_new_version_tablet else R.layout.dlg_find_new_version,
                null
            )
        setContentView(rootView)

        titleText = rootView.findViewById(R.id.tv1)!!
        messageText = rootView.findViewById(R.id.tv3)!!

        cancelButton = rootView.findViewById(R.id.vcancel)!!
        confirmButton = rootView.findViewById(R.id.voption)!!

        titleText?.setTextColor(Color.parseColor("#F6A21E"))
        messageText?.setTextColor(ThemeColors.whitePlain)

        confirmButton?.run {
            text = ThemeUtils.getLocalizedText("devicelist_Upgrade")
            //color
            setTextColor(ThemeColors.accentTertiary)
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closed; with no listener the tap only closes it.
            setOnClickListener {
                this@FirmwareUpgradeDialog.dismiss()
                listener?.onConfirm()
            }
        }
        cancelButton?.run {
            //取消
            text = ThemeUtils.getLocalizedText("devicelist_Not_now")
            //color
            setTextColor(ThemeColors.accentTertiary)
            setOnClickListener {
                this@FirmwareUpgradeDialog.dismiss()
                listener?.onCancel()
            }
        }

        messageText?.movementMethod =
            ScrollingMovementMethod.getInstance()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * 设置版本信息
     */
    fun setVersionInfo(version: String?, message: String?, subMessage: String?) {
        // The localized template receives the version through String.format; for example, version
        // "2.1" is inserted where the template's placeholder sits.
        titleText?.let {
            val resTemp = ThemeUtils.getLocalizedText("NewDeviceList_New_firmware_version____found")
            it.text = java.lang.String.format(resTemp, version)
        }

        messageText?.let {
            // A null message clears the body text.
            it.text = message
        }
    }

    /**
     * Returns the same root view that was set as content.
     */
    override fun getAdaptRootView(): View? {
        return rootView
    }

    override fun dismiss() {
        // TabletUtils is notified only after the platform call has finished, on both show and
        // dismiss.
        super.dismiss()
        TabletUtils.onDialogDismiss(this)
    }

    override fun show() {
        super.show()
        TabletUtils.onDialogShow(this)
    }
}
