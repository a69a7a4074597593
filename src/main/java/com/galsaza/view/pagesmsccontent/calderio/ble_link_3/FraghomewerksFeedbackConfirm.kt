/*
 * Shows the last confirmation screen of a device-add flow: a localized status message, a tappable
 * video link, a support line whose phone number is a clickable span, and Done and back controls.
 * onCreateView inflates the layout once, then runs initView, bindSlots and initUtils in that
 * order, so views are found before listeners and theme colors are applied to them. The call icon
 * and the phone span both lead to showCallDialog, and the dialogShowing flag, cleared by the
 * dialog's dismiss listener, keeps only one dialog open at a time. Confirming the dialog opens the
 * system dialer, and Done replaces this screen with FragBLELink3SearchBLE.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog.CancelOkDialog
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity

class FraghomewerksFeedbackConfirm : FragBLELink3Base() {
    private var videoLinkText: TextView? = null
    private var secondaryText: TextView? = null
    private var supportText: TextView? = null
    private var stepsText: TextView? = null
    private var callIcon: ImageView? = null
    private var confirmedText: TextView? = null
    private var skipButton: TextView? = null
    private var backLayout: RelativeLayout? = null

    // Prevents the call dialog from being opened twice
    private var dialogShowing = false

    private val videoUrl = "https://youtu.be/BlbOSxJ-6tI"
    /**
     * Used both in the tel: URI for the dialer and as the substring that initView searches for to
     * place the clickable span, so changing it changes both.
     */
    private val supportPhone = "1-800-555-0199"

    private fun onBackClicked(view: View?) {
        FragmentNavigator.popTopFragment(activity)
    }

    private fun openVideoLink(view: View?) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(videoUrl)
        intent.data = contentUrl
        startActivity(intent)
    }

    private fun onRetryClicked(view: View?) {
        val frag = FragBLELink3SearchBLE()
        val activity = activity
        // Acts only when the host is LinkDeviceAddActivity; under any other host the tap does
        // nothing.
        if (activity is LinkDeviceAddActivity) {
            activity.showFragment(frag, false)
        }
    }

    private fun onCallIconClicked(view: View?) {
        showCallDialog()
    }

    private fun showCallDialog() {
        // Returns early while a dialog is already up, or once the fragment is detached and
        // activity is null, because requireActivity would otherwise throw.
        if (dialogShowing) return
        if (activity == null) return
        val dlg = CancelOkDialog(requireActivity())
        dlg.setButtonTexts("180 0555 0199", "Cancel", "Call")
        dlg.setConfirmListener {
            dialSupportNumber()
        }
        dlg.show()
        // The dismiss listener clears dialogShowing, so after Cancel, Call or any other dismissal
        // the next tap can open a new dialog.
        dlg.setOnDismissListener { dlgFavorite -> onDialogDismissed(dlgFavorite) }
        dialogShowing = true
    }

    private fun dialSupportNumber() {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$supportPhone"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun onDialogDismissed(di: DialogInterface?) {
        dialogShowing = false
    }

    private fun updateTheme() {
        skipButton?.setTextColor(ThemeColors.primaryColor)
        skipButton?.text = ThemeUtils.getLocalizedText("Done")
        // Runs from initUtils after initView has assigned the views; the !! on confirmedText
        // depends on that order.
        confirmedText!!.setTextColor(ThemeColors.whitePlain)
        videoLinkText?.setTextColor(ThemeColors.primaryColor)
        callIcon?.setImageDrawable(ThemeUtils.getDrawable3("icon_call_phone"))
    }

    override fun bindSlots() {
        super.bindSlots()
        backLayout?.setOnClickListener { v -> onBackClicked(v) }
        videoLinkText?.setOnClickListener { v -> openVideoLink(v) }
        skipButton?.setOnClickListener { v -> onRetryClicked(v) }
        callIcon?.setOnClickListener { v -> onCallIconClicked(v) }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
    }

    override fun initView() {
        super.initView()
        confirmedText = rootView.findViewById(R.id.vtv1)
        secondaryText = rootView.findViewById(R.id.vtv2)
        stepsText = rootView.findViewById(R.id.vtv3)
        videoLinkText = rootView.findViewById(R.id.vtv4)
        supportText = rootView.findViewById(R.id.vtv5)
        skipButton = rootView.findViewById(R.id.btn_skip)
        backLayout = rootView.findViewById(R.id.vback_rl)
        callIcon = rootView.findViewById(R.id.iv_call)

        confirmedText?.text = ThemeUtils.getLocalizedText("Confirmed your device connecting to 2.4gHz wifi now, and the orange light flashing, you can turn on HW app and follow the steps to complete set up")
        stepsText?.text = ThemeUtils.getLocalizedText("Below the steps from HW app for set up:")
        videoLinkText?.text = videoUrl

        // Tapping the number opens the same dialog as the call icon; updateDrawState colors it
        // with the theme's primary color and removes the default link underline.
        val serviceClickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showCallDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThemeColors.primaryColor
                ds.isUnderlineText = false
            }
        }
        val textplay = String.format("Please call our customer service department at %s, 7:30am - 4:30pm, CST, Monday – Friday", supportPhone)
        val spannableString = SpannableString(textplay)
        // The span covers exactly the phone number: the text before %s is 47 characters, so the
        // 14-character number runs from index 47 to 61.
        spannableString.setSpan(serviceClickable, textplay.indexOf(supportPhone), textplay.indexOf(supportPhone) + supportPhone.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan; the
        // transparent highlight hides the tint shown on tap.
        supportText?.movementMethod = LinkMovementMethod.getInstance()
        supportText?.highlightColor = Color.TRANSPARENT
        supportText?.text = spannableString
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is kept when the view is recreated, so inflation and the init sequence run only
        // the first time, and later calls return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_homewerks_feedback_confirm, null)
            initView()
            bindSlots()
            initUtils()
        }
        return rootView
    }
}
