/*
 * A setup-help screen in the BLE link flow that asks three yes/no questions and acts on the
 * answers when the Next button is pressed. onCreateView inflates the layout once and runs
 * initView, bindSlots and initUtils in that order, so every view reference exists before listeners
 * and theming touch it. With the Freshdesk flag on, Next opens a help article chosen from the
 * answers. Otherwise three yes answers lead to FraghomewerksFeedbackConfirm, and any other mix
 * requires name, email and phone before submitFeedback uploads a log item carrying the answers.
 * Tapping the phone number or the call icon opens a dial dialog guarded by callDialogShown.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import app.dialog.CancelOkDialog
import app.dialog.MessageDialog
import app.feedback.FeedbackLogPrefs
import app.feedback.FeedbackTicketManager
import app.feedback.LogHelper
import app.lang.ThemeUtils
import app.net.HttpResult
import app.settings.FeatureFlags
import app.settings.ThemeColors

import com.galsaza.action.log.LogInfoItem
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.GifView
import com.galsaza.view.pagesdevcenter.local.FragFreshdeskFragment
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity

class FraghomewerksFeedback: FragBLELink3Base() {
    /**
     * View references are bound in initView from rootView and stay null until then, which is why
     * most uses go through safe calls.
     */
    private var serviceHintText: TextView? =null
    private var busyNoticeText: TextView? =null
    private var question1Text: TextView? =null
    private var question2Text: TextView? =null
    private var question3Text: TextView? =null
    private var vbtnBack: TextView? =null

    /**
     * The Next button; bindSlots and updateTheme dereference it with !!, so the layout must
     * contain R.id.vbtn1.
     */
    private var vbtn1: Button? =null
    private var gifView: GifView? =null
    private var edPhone: EditText? =null
    private var edName: EditText? =null
    private var edEmail: EditText? =null
    /**
     * Answer pairs: rb1/rb2 are yes/no for question 1, rb3/rb4 for question 2 and rb5/rb6 for
     * question 3, as read by submitFeedback, bindSlots and updateContactVisibility.
     */
    private var rb1: RadioButton? =null
    private var rb2: RadioButton? =null
    private var rb3: RadioButton? =null
    private var rb4: RadioButton? =null
    private var rb5: RadioButton? =null
    private var rb6: RadioButton? =null
    private var vback_rl: RelativeLayout? =null
    private var iv_call: ImageView? =null
    private var user_tips: TextView? =null
    private var usermsg_ll: LinearLayout? =null
    /**
     * Checked changes in any of these groups re-run updateContactVisibility.
     */
    private var rg_group_thr: RadioGroup? =null
    private var rg_group_two: RadioGroup? =null
    private var rg_group_one: RadioGroup? =null

    /**
     * Holds the current message dialog; showMessageDialog dismisses it before opening another.
     */
    private var messageDialog: MessageDialog? = null
    private var version: String = "version1"

    /**
     * True from the moment the call dialog is shown until it is dismissed, so repeated taps on the
     * span or icon do not stack dialogs.
     */
    private var callDialogShown = false
    /**
     * Used both to find the clickable range in the service hint text and to build the tel: URI for
     * the dialer.
     */
    private val supportPhone = "1-555-010-0199"
    /**
     * The prompts are shared by the on-screen labels and the uploaded message, so the report
     * repeats exactly what the user read.
     */
    private val question1Prompt = "1.Is there a click sound after pressing POWER button for 3 seconds?"
    private val question2Prompt = "2.Have you paired the grill and switch by long pressing the LIGHT button for 8 seconds until main light flashing?"
    private val question3Prompt = "3.Have you long press MICROPHONE button until orange light flashing and hear \"now in set up mode\"?"
    /**
     * Synchronized on the fragment instance; the upload itself runs asynchronously, so the lock
     * only covers building and starting the request.
     */
    @Synchronized
    private fun submitFeedback() {
        // The loading view is dismissed in both upload callbacks.
        showLoadingView()
        val logInfoItem = LogInfoItem()
        logInfoItem.feedback_type = "FeedbackDebug"
        logInfoItem.issueType = "custom_feedback"
        logInfoItem.actionType = "feedback"
        logInfoItem.custom = true
        logInfoItem.filePath = LogHelper.logsDir // 增加发送日志文件路径

        // When the feedback flag is off, desc is never set and only the fixed type fields and the
        // log path are uploaded.
        if (FeatureFlags.isFeedbackEnabled) {
            val name = edName?.text.toString()
            val email = edEmail?.text.toString()
            val phone = edPhone?.text.toString()


            // Questions use HTML <br> breaks while contact lines use \n. An unanswered question
            // keeps its prompt with no answer; for example rb1 and rb4 checked gives
            // "<br>1.Is…<br><b>Yes</b><br>2.Have…<br><b>No</b><br>3.Have…".
            val msg = StringBuffer()
            msg.append("<br>" + question1Prompt)
            if (rb1?.isChecked == true) {
                msg.append("<br><b>Yes</b>")
            } else if (rb2?.isChecked == true) {
                msg.append("<br><b>No</b>")
            }
            msg.append("<br>" + question2Prompt)
            if (rb3?.isChecked == true) {
                msg.append("<br><b>Yes</b>")
            } else if (rb4?.isChecked == true) {
                msg.append("<br><b>No</b>")
            }
            msg.append("<br>" + question3Prompt)
            if (rb5?.isChecked == true) {
                msg.append("<br><b>Yes</b>")
            } else if (rb6?.isChecked == true) {
                msg.append("<br><b>No</b>")
            }

            // Empty contact fields are left out of the message rather than sent as blank labels.
            if (!TextUtils.isEmpty(name)) {
                msg.append("\nName: $name")
            }

            if (!TextUtils.isEmpty(email)) {
                msg.append("\nEmail: $email")
            }

            if (!TextUtils.isEmpty(phone)) {
                msg.append("\nPhone: $phone")
            }
            logInfoItem.desc = msg.toString()
        }
        // Both callbacks finish the host activity, so the screen closes whether the upload
        // succeeds or fails.
        FeedbackTicketManager.getInstance().uploadLogsAsync(logInfoItem, object :
            FeedbackTicketManager.UploadCallback {
            override fun onSuccess(resultBean: HttpResult) {
                Log.i("AALLL", "body=" + resultBean.url)
                dismissLoadingView()
                activity?.finish()
            }
            override fun onFailure(e: Exception) {
                // 上报失败，保存日志到本地
                Log.i("AALLL", "e=" + e)
                e.printStackTrace()
                // On failure the same item is stored through FeedbackLogPrefs so it is not lost.
                FeedbackLogPrefs.getInstance().saveLogInfo(logInfoItem)
                dismissLoadingView()
                activity?.finish()
            }
        })



    }

    /**
     * show message
     *
     * @param msg
     * @param textBtn
     */
    private fun showMessageDialog(context: Context?, msg: String, textBtn: String) {
        // The previous dialog is cleared before the null-context check, so an old dialog is
        // dismissed even when no new one can be shown.
        if (messageDialog != null && messageDialog!!.isShowing) {
            messageDialog!!.dismiss()
            messageDialog = null
        }
        if (context == null) {
            return
        }
        messageDialog = MessageDialog(context, R.style.CustomDialog)
        messageDialog!!.show()
        messageDialog!!.setTitle("")
        messageDialog!!.setMessage(msg)
        messageDialog!!.setButtonTextAndColor(textBtn, ThemeColors.primaryColor)
        // Single-button and not cancelable by back or outside touch; only the content click
        // listener dismisses it.
        messageDialog!!.setTwoButtonMode(false)
        messageDialog!!.setCanceledOnTouchOutside(false)
        messageDialog!!.setCancelable(false)
        messageDialog!!.setContentClickListener {
            messageDialog!!.dismiss()
        }
    }

    /**
     * Runs last in onCreateView, after initView, because updateTheme dereferences vbtn1 and
     * serviceHintText with !!.
     */
    override fun initUtils() {
        super.initUtils()
        updateTheme()
    }


    override fun initView() {
        // vtv1 to vtv5 are the service hint, the busy notice and the three question labels.
        serviceHintText = rootView.findViewById(R.id.vtv1)
        busyNoticeText = rootView.findViewById(R.id.vtv2)
        question1Text = rootView.findViewById(R.id.vtv3)
        question2Text = rootView.findViewById(R.id.vtv4)
        question3Text = rootView.findViewById(R.id.vtv5)

        vbtnBack = rootView.findViewById(R.id.btn_skip)

        vbtn1 = rootView.findViewById(R.id.vbtn1)
        gifView = rootView.findViewById(R.id.gif)
        edPhone = rootView.findViewById(R.id.ed_phone)
        edName = rootView.findViewById(R.id.ed_name)
        edEmail = rootView.findViewById(R.id.ed_email)

        rb1 = rootView.findViewById(R.id.rb1)
        rb2 = rootView.findViewById(R.id.rb2)
        rb3 = rootView.findViewById(R.id.rb3)
        rb4 = rootView.findViewById(R.id.rb4)
        rb5 = rootView.findViewById(R.id.rb5)
        rb6 = rootView.findViewById(R.id.rb6)
        vback_rl = rootView.findViewById(R.id.vback_rl)
        iv_call = rootView.findViewById(R.id.iv_call)
        user_tips = rootView.findViewById(R.id.user_tips)
        usermsg_ll = rootView.findViewById(R.id.usermsg_ll)
        rg_group_thr = rootView.findViewById(R.id.rg_group_thr)
        rg_group_two = rootView.findViewById(R.id.rg_group_two)
        rg_group_one = rootView.findViewById(R.id.rg_group_one)

        // 通话电话号码时，设定部分文本样式
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showCallDialog()

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThemeColors.primaryColor
                ds.isUnderlineText = false // 去掉下划线
            }
        }

        // The span covers the number as it appears in the formatted text: the prefix before %s is
        // 47 characters, so the span runs from 47 to 47 plus supportPhone.length, and indexOf
        // finds it because format inserts it verbatim.
        val text: String = String.format("Please call our customer service department at %s, 7:30am - 4:30pm, CST, Monday \u2013 Friday", supportPhone)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            clickableSpan,
            text.indexOf(supportPhone),
            text.indexOf(supportPhone) + supportPhone.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the selection color on tap.
        serviceHintText?.setMovementMethod(LinkMovementMethod.getInstance())
        serviceHintText?.highlightColor = Color.TRANSPARENT
        serviceHintText?.setText(spannableString)


        busyNoticeText?.let{
            it.text = "if not at above working time, or the line is busy,please drop us your below information and " +
                    "we'll call or email back when receiving your message:"
        }
        question1Text?.let{
            it.text = question1Prompt
        }

        question2Text?.let{
            it.text = question2Prompt
        }

        question3Text?.let{
            it.text = question3Prompt
        }

    }

    override fun bindSlots() {
        // The back area pops only the top fragment, while the skip text finishes the whole
        // activity.
        vback_rl?.run { setOnClickListener {
            FragmentNavigator.popTopFragment(activity)
        } }

        vbtnBack?.run { setOnClickListener {
            activity?.finish()
        } }

        vbtn1!!.setOnClickListener(View.OnClickListener {
            // Article choice: if question 1 is not answered yes, one fixed article is used;
            // otherwise the yes/not-yes state of questions 2 and 3 picks one of four. Unanswered
            // counts as not yes, so rb1 and rb5 checked without rb3 gives 72000558430.
            if (FeatureFlags.isFreshdeskEnabled) {
                var articleId: String
                if (rb1?.isChecked == true) {
                    if (rb3?.isChecked == true) {
                        if (rb5?.isChecked == true) {
                            articleId = "72000558431"
                        } else {
                            articleId = "72000558419"
                        }
                    } else {
                        if (rb5?.isChecked == true) {
                            articleId = "72000558430"
                        } else {
                            articleId = "72000558428"
                        }
                    }
                } else {
                    articleId = "72000558429"
                }
                // The chosen id fills the article URL, tagged with from_type=app.
                var url = String.format("https://helpdesk.example/support/solutions/articles/%s?from_type=app", articleId)
                // Requires the host activity to be LinkDeviceAddActivity; the cast below fails
                // with any other host.
                val frag = FragFreshdeskFragment().apply {
                    setTitle("solutions")
                    setUrl(url)
                    setFinishOnBack(true)
                    setMoreButton(true, ThemeUtils.getLocalizedText("alexa_Skip"))
                    setShowMyTicket(false)
                    setOpenInNewScreen(false)
                }

                (activity as LinkDeviceAddActivity).showFragment(frag, true)
                return@OnClickListener
            }



            // All three answered yes skips contact validation and goes straight to the confirm
            // step.
            if (rb1?.isChecked == true) {
                if (rb3?.isChecked == true) {
                    if (rb5?.isChecked == true) {
                        val nFrag = FraghomewerksFeedbackConfirm()
                        (activity as LinkDeviceAddActivity).showFragment(nFrag, true)
                        return@OnClickListener
                    }
                }
            }
            // If an EditText reference were null, the safe call yields null and toString()
            // produces the text "null", which would pass the emptiness checks.
            val phone = edPhone?.text.toString()
            val name = edName?.text.toString()
            val email = edEmail?.text.toString()

            // trim { it <= ' ' } strips spaces and control characters, so whitespace-only input
            // counts as empty. Checks run name, then email, then phone, and the first failure
            // shows its dialog and stops; email is checked only for being non-blank.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim { it <= ' ' })) {
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(email.trim { it <= ' ' })) {
                    showMessageDialog(
                        activity,
                        ThemeUtils.getLocalizedText("Please enter a valid email address."),
                        ThemeUtils.getLocalizedText("setting_Confirm")
                    )
                    return@OnClickListener
                }

                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim { it <= ' ' })) {
                    showMessageDialog(
                        activity,
                        ThemeUtils.getLocalizedText("Please enter a valid Telephone."),
                        ThemeUtils.getLocalizedText("setting_Confirm")
                    )
                    return@OnClickListener
                }
                submitFeedback()

            } else {
                showMessageDialog(
                    activity,
                    ThemeUtils.getLocalizedText("Please enter a valid name."),
                    ThemeUtils.getLocalizedText("setting_Confirm")
                )
                return@OnClickListener
            }
        })


        // 设置电话图标点击事件处理
        iv_call?.setOnClickListener {
            showCallDialog()
        }

        // Any answer change in any group recomputes which panel is shown.
        rg_group_one?.setOnCheckedChangeListener { _, _ ->
            updateContactVisibility()
        }
        rg_group_two?.setOnCheckedChangeListener { _, _ ->
            updateContactVisibility()
        }
        rg_group_thr?.setOnCheckedChangeListener { _, _ ->
            updateContactVisibility()
        }
    }

    /**
     * update language & color theme
     */
    private fun updateTheme() {
        vbtnBack?.setTextColor(ThemeColors.primaryColor)
        vbtnBack?.text = ThemeUtils.getLocalizedText("alexa_Skip")
        vbtn1!!.text = ThemeUtils.getLocalizedText("Next")
        serviceHintText!!.setTextColor(ThemeColors.whitePlain)

        // The button background is built from alexa_button1 tinted with a color list for the
        // pressed and normal states.
        val stateListDrawable: Drawable = ThemeUtils.tintDrawable(
            ThemeUtils.mutateDrawable(
                WAApplication.sInstance.resources.getDrawable(R.drawable.alexa_button1)
            ),
            ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted
            )
        )
        vbtn1!!.background = stateListDrawable
        vbtn1!!.setTextColor(ThemeColors.whiteDivider)
        iv_call?.setImageDrawable(ThemeUtils.getDrawableByName("icon_call_phone"))

    }

    private fun showCallDialog() {
        if (callDialogShown) {
            return
        }
        // Checked before requireActivity, which throws when the fragment is detached.
        if (activity == null) {
            return
        }
        val dialog = CancelOkDialog(requireActivity())
        dialog.setButtonTexts(
            "155 5010 0199",
            "Cancel",
            "Call"
        )
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call; any
        // exception from starting it is caught and printed.
        dialog.setConfirmListener {
            try {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$supportPhone"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.show()
        // Resetting the flag on dismiss is what lets a later tap open the dialog again.
        dialog.setOnDismissListener {
            callDialogShown = false
        }
        callDialogShown = true
    }

    /**
     * With Freshdesk on, visibility is left as laid out. Otherwise all three yes answers show the
     * tips and hide the contact form, and every other combination, including unanswered questions,
     * shows the form.
     */
    fun updateContactVisibility() {
        if (FeatureFlags.isFreshdeskEnabled) {
            return
        }
        if (rb1?.isChecked == true) {
            if (rb3?.isChecked == true) {
                if (rb5?.isChecked == true) {
                    user_tips?.visibility = android.view.View.VISIBLE
                    usermsg_ll?.visibility = android.view.View.GONE
                    return
                }

            }
        }
        user_tips?.visibility = android.view.View.GONE
        usermsg_ll?.visibility = android.view.View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_PAN keeps the layout size and pans it so the focused contact field stays visible
        // above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // rootView is cached, so on later calls the same view is returned and views, listeners and
        // theme are not set up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_home_werks_step7, null)
            initView()
            bindSlots()
            initUtils()
        }
        return rootView
    }
}
