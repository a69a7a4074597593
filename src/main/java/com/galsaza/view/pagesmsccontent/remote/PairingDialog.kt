/*
 * Asks the user to put the remote into pairing mode, using the pair_remote_dialog layout, which is
 * set up as soon as the controller is constructed. onDialogShown fills in the dialog's views and
 * wires them. The caller's listener hears onConfirm with an empty string or onCancel, and release
 * follows in both cases.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.dlg.extenddlg.ExtendDialogController

/**
 * Asks the user to put the remote into pairing mode before the search starts (speakers whose
 * remote pairs only that way). The button confirms, the close icon cancels; either closes it.
 */
class PairingDialog(activity: FragmentActivity) : ExtendDialogController(activity) {
    /**
     * showDialog runs during construction, before the caller has had a chance to set a listener.
     */
    init {
        showDialog(R.layout.pair_remote_dialog)
    }

    override fun onDialogShown(dialogView: View?) {
        super.onDialogShown(dialogView)
        // This prompt hides the layout's progress bar and title and uses only the image, the
        // label, the tips and the two buttons.
        dialogView?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
        dialogView?.findViewById<ImageView>(R.id.iv_ble_device)?.setImageDrawable(ThemeUtils.getMipmapDrawable("icon_remote_pairing_mode"))
        dialogView?.findViewById<TextView>(R.id.ble_label)?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Put_the_remote_into_pairing_mode")
            setTextColor(ThemeColors.whiteAlt)
        }
        dialogView?.findViewById<TextView>(R.id.ble_title)?.visibility = View.GONE
        dialogView?.findViewById<TextView>(R.id.ble_tips)?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_One_WiiM_remote_can_only_connect_to_one_WiiM_device_at_a_time_")
            setTextColor(ThemeColors.whiteAlt2)
        }
        dialogView?.findViewById<Button>(R.id.btn_connect)?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Start_Pairing")
            setOnClickListener {
                // getListener() may return null; the click then only releases the dialog.
                getListener()?.onConfirm("")
                release()
            }
        }
        dialogView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            getListener()?.onCancel()
            release()
        }
    }

    /**
     * Shows the dialog through the controller's onResume.
     */
    fun show() {
        onResume()
    }
}
