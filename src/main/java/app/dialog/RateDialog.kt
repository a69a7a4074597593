/*
 * Shows a non-cancelable two-button dialog asking the user to rate the app, with all text taken
 * from localized strings. Everything is built in init. "No thanks" only dismisses, while the rate
 * button calls the RateListener and then dismisses. setListener must be called before the rate
 * button is tapped, since onRateClick uses listener!!.
 */
package app.dialog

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

class RateDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private val contentView: View
    private val titleText: TextView
    private val messageText: TextView
    private val cancelButton: TextView
    private val rateButton: TextView
    private var horizontalDivider: View? = null
    private var divider: View? = null
    private var listener: RateListener? = null

    init {
        // The no-title feature is requested before setContentView, which requestFeature requires.
        // A ColorDrawable with no color leaves the window background transparent.
        val window = getWindow()!!
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable())
        // Not cancelable, so back presses and outside touches do not close it; only the two
        // buttons do.
        setCancelable(false)
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_rate, null)
        setContentView(contentView)
        titleText = contentView.findViewById<TextView>(R.id.tv1)!!
        titleText.setText(ThemeUtils.getLocalizedText("setting_Your_opinion_is_very_important_to_us_"))
        messageText = contentView.findViewById<TextView>(R.id.tv2)!!
        messageText.setText(ThemeUtils.getLocalizedText("setting_If_you_love_using_WiiM_Home_app__would_you_mind_rating_our_app_on_the_Google_Play_"))
        cancelButton = contentView.findViewById<TextView>(R.id.btn_cancel)!!
        cancelButton.setText(ThemeUtils.getLocalizedText("setting_No__thanks"))
        rateButton = contentView.findViewById<TextView>(R.id.btn_ok)!!
        rateButton.setText(ThemeUtils.getLocalizedText("setting_Rate_our_app"))
        titleText.setTextColor(ThemeColors.whitePlain)
        messageText.setTextColor(ThemeColors.grayLabel)
        cancelButton.setTextColor(ThemeColors.primaryHighlight)
        rateButton.setTextColor(ThemeColors.primaryHighlight)
        cancelButton.setOnClickListener { onCancelClick() }
        rateButton.setOnClickListener { onRateClick() }
        horizontalDivider = contentView.findViewById(R.id.divider_h)
        // Both dividers get the same color at 0.36 alpha; ?. skips a divider missing from the
        // layout.
        horizontalDivider?.setBackgroundColor(
            ThemeUtils.withAlpha(0.36f, Color.parseColor("#3C3C43"))
        )
        divider = contentView.findViewById(R.id.divider)
        divider?.setBackgroundColor(
            ThemeUtils.withAlpha(0.36f, Color.parseColor("#3C3C43"))
        )
    }

    private fun onCancelClick() {
        dismiss()
    }

    /**
     * The listener runs while the dialog is still showing, then the dialog dismisses.
     */
    private fun onRateClick() {
        listener!!.onRate()
        dismiss()
    }

    fun setListener(l: RateListener?) {
        listener = l
    }

    interface RateListener {
        fun onRate()
    }
}
