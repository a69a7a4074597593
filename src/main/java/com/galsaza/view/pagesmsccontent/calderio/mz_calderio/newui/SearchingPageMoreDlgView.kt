/*
 * Shows a dialog from the searching_page_more_dialog layout with a FAQ row, a feedback row and a
 * cancel button. Once the dialog view is shown, onDialogShown fills in themed icons, localized
 * titles and colors, and wires the clicks. A row click reports a numeric choice to the listener
 * and then calls release. Cancel calls release without reporting anything.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.lang.ThemeUtils
import app.settings.ThemeColors

import com.galsaza.triangle.R
import com.galsaza.view.dlg.extenddlg.ExtendDialogController

class SearchingPageMoreDlgView(activity: FragmentActivity) :
    ExtendDialogController(activity) {

    companion object {
        private const val TAG = "SearchingPageMoreDlgView"
    }

    private var faqLayout: RelativeLayout? = null
    private var faqIcon: ImageView? = null
    private var faqTitle: TextView? = null
    private var faqMoreIcon: ImageView? = null

    private var feedbackLayout: RelativeLayout? = null
    private var feedbackIcon: ImageView? = null
    private var feedbackTitle: TextView? = null
    private var feedbackMoreIcon: ImageView? = null

    private var cancelButton: Button? = null
    private var contentLayout: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null

    init {
        // Runs at construction, so creating the object is enough to request the dialog. The view
        // fields stay null until onDialogShown assigns them.
        showDialog(R.layout.searching_page_more_dialog)
    }

    private fun onCancelClick(view: View) {
        release()
    }

    private fun onFaqClick(view: View) {
        // FAQ is reported as 1 and feedback as 2. The listener is called before release so the
        // choice reaches it first. If getListener returns null, nothing is reported but release
        // still runs.
        getListener()?.onSelected(1)
        release()
    }

    private fun onFeedbackClick(view: View) {
        getListener()?.onSelected(2)
        release()
    }

    override fun onDialogShown(view: View?) {
        super.onDialogShown(view)

        // The non-null assertion throws if the shown view is null; later lookups reuse the
        // smart-cast view. Every lookup result is then used through safe calls, so a missing id
        // skips that step instead of failing.
        faqLayout = view!!.findViewById(R.id.rl_faq)
        faqIcon = view.findViewById(R.id.iv_faq_icon)
        faqTitle = view.findViewById(R.id.tv_faq_title)
        faqMoreIcon = view.findViewById(R.id.iv_more_faq)

        feedbackLayout = view.findViewById(R.id.rl_feedback)
        feedbackIcon = view.findViewById(R.id.iv_feedback_icon)
        feedbackTitle = view.findViewById(R.id.tv_feedback_title)
        feedbackMoreIcon = view.findViewById(R.id.iv_more_feedback)

        cancelButton = view.findViewById(R.id.btn_cancel)
        contentLayout = view.findViewById(R.id.vcontent)
        bottomLayout = view.findViewById(R.id.vbottom)

        faqIcon?.setImageDrawable(ThemeUtils.getDrawable3("setting_faq"))
        faqTitle?.apply {
            setText(ThemeUtils.getLocalizedText("setting_FAQ"))
            setTextColor(ThemeColors.whiteBg)
        }

        feedbackIcon?.setImageDrawable(ThemeUtils.getDrawable3("setting_feedback"))
        feedbackTitle?.apply {
            setText(ThemeUtils.getLocalizedText("adddevice_Give_Us_Feedback"))
            setTextColor(ThemeColors.whiteBg)
        }

        cancelButton?.apply {
            setText(ThemeUtils.getLocalizedText("devicelist_Cancel"))
            setOnClickListener { onCancelClick(it) }
        }

        // Clicks are set on the whole row layouts, so tapping the icon, title or arrow of a row
        // all select it.
        faqLayout?.setOnClickListener { onFaqClick(it) }
        feedbackLayout?.setOnClickListener { onFeedbackClick(it) }
    }

    override fun applyBackground(view: View?) {
    }

}
