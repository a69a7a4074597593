/*
 * Builds the pair-remote dialog from R.layout.pair_remote_dialog. Once the view is shown, it looks
 * up its views, fills them with localized text, themed colors and icons, and wires the two
 * controls. The connect button sends onConfirm and the close icon sends onCancel to the listener
 * held by ExtendDialogController, and each then releases the dialog. The title shows the name of
 * the device passed to setDevice as it stands when onDialogShown runs, so setDevice has to be
 * called before that callback.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.dlg.extenddlg.ExtendDialogController

/**
  添加遥控器
 **/
class PairRemoteDialog(activity: FragmentActivity) : ExtendDialogController(activity) {
    init {
        showDialog(R.layout.pair_remote_dialog)
    }

    /**
     * These view references stay null until onDialogShown binds them. Every use goes through a
     * safe call, so a view id the layout lacks simply skips that step.
     */
    private var container: ConstraintLayout? = null
    private var closeIcon: ImageView? = null
    private var deviceIcon: ImageView? = null
    private var connectButton: Button? = null
    private var progressBar: ProgressBar? = null
    private var labelText: TextView? = null
    private var titleText: TextView? = null
    private var tipsText: TextView? = null
    private var device: LPRemoteDevItem? = null

    // 设置按钮的背景和文本
    private fun applyButtonStyle(button: Button) {
        // ThemeUtils.getLayeredDrawable builds the background from two name and color pairs, both
        // under the name btn_background here.
        val backgroundDrawable = ThemeUtils.getLayeredDrawable(
            "btn_background", ThemeColors.accentSecondary,
            "btn_background", ThemeColors.greenMuted
        )
        button.background = backgroundDrawable
        button.text = ThemeUtils.getLocalizedText("NewDeviceList_Pair_The_Remote")
        button.setTextColor(ThemeColors.whiteDivider)
    }

    override fun onDialogShown(view: View?) {
        super.onDialogShown(view)
        closeIcon = view?.findViewById(R.id.iv_close)
        progressBar = view?.findViewById(R.id.progressbar)
        connectButton = view?.findViewById(R.id.btn_connect)
        labelText = view?.findViewById(R.id.ble_label)
        titleText = view?.findViewById(R.id.ble_title)
        tipsText = view?.findViewById(R.id.ble_tips)
        container = view?.findViewById(R.id.cons_container)
        deviceIcon = view?.findViewById(R.id.iv_ble_device)

        labelText?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Pair_With_your_WiiM_Voice_Remote")
            setTextColor(ThemeColors.whiteAlt)
        }
        tipsText?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_The_remote_works_with_WiiM_Mini_and_Pro__You_can_press_a_button_or_use_your_voice_to_control_your_de")
            setTextColor(ThemeColors.whiteAlt2)
        }
        val closeDrawable = ThemeUtils.applyAlphaToDrawable(
            ThemeUtils.getMipmapDrawable("close"),
            ThemeColors.whitePlain
        )
        // If tinting returns no drawable, the icon set in the layout is kept.
        if (closeDrawable != null) {
            closeIcon?.setImageDrawable(closeDrawable)
        }
        deviceIcon?.setImageDrawable(ThemeUtils.getMipmapDrawable("icon_remote_control"))
        titleText?.apply {
            // The title takes the device name at this moment only, so a later setDevice call does
            // not update it.
            text = device?.name
            setTextColor(ThemeColors.whiteAlt2)
        }


        connectButton?.apply {
            // Styling is posted to the button's queue, so it runs after the current work on the UI
            // thread rather than inside this callback.
            post {
                applyButtonStyle(this@apply)
            }
            setOnClickListener {
                onConfirmClick(it)
            }
        }

        closeIcon?.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * The listener is told first and the dialog is released afterwards. With no listener set, the
     * dialog is still released.
     */
    private fun onCancelClick(v: View) {
        getListener()?.onCancel()
        release()
    }

    private fun onConfirmClick(v:View) {
        getListener()?.onConfirm("")
        release()
    }
    override fun applyBackground(dialogView: View?) {
        // Nothing changes when container or its background is null, for example if this runs
        // before onDialogShown has bound the views.
        val drawable = container?.background as GradientDrawable? ?: return
        drawable.setColors(intArrayOf(
            ThemeColors.panelDark4,
            ThemeColors.panelDark5,
            ThemeColors.panelDark6))
        // For a radius r taken from width_15, the eight values are x/y pairs for top-left,
        // top-right, bottom-right and bottom-left. The result is r, r, r, r, 0, 0, 0, 0.
        val radius = WAApplication.sResources.getDimension(R.dimen.width_15)
        drawable.cornerRadii = floatArrayOf(
            radius, radius, radius, radius,  // 上方两个角的半径
            0f, 0f, 0f, 0f    // 下方两个角的半径
        )
        container?.background = drawable
    }

    fun setDevice(device: LPRemoteDevItem?) {
        this.device = device
    }
}
