/*
 * Shows a dialog with the release notes of an app update and reports the user's choice to a
 * listener. createView inflates the layout, hooks the two buttons so each calls its listener
 * method and then dismisses the dialog, and applies theme colors. setUpdateInfo fills the title
 * and body from an AppUpdateResponse.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galsaza.triangle.R
import com.galsaza.utils.cloudRequest.model.AppUpdateResponse
import app.settings.ThemeColors

class UpdateTipsDialog(context: Context, private val mListener: UpdateTipsListener) : BaseDialog(context) {

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.app_update_tips, null, false)
        cancelButton = view.findViewById(R.id.btn_cancel)
        cancelButton?.setOnClickListener {
            // In both handlers the listener is called before dismiss.
            mListener.onCancel()
            dismiss()
        }
        okButton = view.findViewById(R.id.btn_ok)
        okButton?.setOnClickListener {
            mListener.onOk()
            dismiss()
        }
        // Runs after both buttons are looked up, because it colors them through the okButton and
        // cancelButton fields.
        applyTextColors(view)
        return view
    }

    private fun applyTextColors(view: View) {
        val title = view.findViewById<TextView>(R.id.update_tips_title)
        title?.setTextColor(ThemeColors.whitePlain)
        val content = view.findViewById<TextView>(R.id.update_tips_content)
        content?.setTextColor(ThemeColors.whitePlain)
        cancelButton?.setTextColor(ThemeColors.primaryHighlight)
        okButton?.setTextColor(ThemeColors.primaryHighlight)
    }

    private var okButton: TextView? = null
    private var cancelButton: TextView? = null

    /**
     * Both methods do nothing by default, so a caller overrides only the choice it needs.
     */
    abstract class UpdateTipsListener {
        open fun onCancel() {}
        open fun onOk() {}
    }

    fun setUpdateInfo(appUpdateResponse: AppUpdateResponse) {
        val result = appUpdateResponse.result
        val title = contentView.findViewById<TextView>(R.id.update_tips_title)
        // A null result sets the text to null instead of keeping the old text, and a missing view
        // is skipped.
        title?.text = result?.releaseNotesSubject
        val content = contentView.findViewById<TextView>(R.id.update_tips_content)
        content?.text = result?.releaseNotes
    }
}
