/*
 * Shows the Cast terms-of-service step. It has a fixed Chromecast logo, a message with two links
 * to Google's terms and privacy policy, and Accept and Skip buttons. onCreateView inflates a
 * single layout and runs initView, bindSlots and initUtils in that order over the shared cview. A
 * link tap looks up a URL in ConfigManager and opens it in a viewer. Accept and Skip both add a
 * FragChromecastReady carrying the same info into the frame given by info.frameId.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.ConfigManager
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import app.settings.ThemeColors

class FragChromecastTos : FragChromecastBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var labelOne: TextView? = null
    private var labelTwo: TextView? = null
    private var acceptButton: Button? = null
    private var skipButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_chromecast_tos, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { onBackButtonClick(it) }
        acceptButton?.setOnClickListener { onAcceptClick(it) }
        // Skip is wired through TouchUtils.setPressFeedback rather than setOnClickListener, with
        // the click handler passed as the lambda.
        TouchUtils.setPressFeedback(skipButton) {
            onSkipClick(it)
        }
    }

    override fun initView() {
        super.initView()
        headerView = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        logoView = cview?.findViewById(R.id.iv_logo)
        labelOne = cview?.findViewById(R.id.tv_label_1)
        labelTwo = cview?.findViewById(R.id.tv_label_2)
        acceptButton = cview?.findViewById(R.id.btn_yes)
        skipButton = cview?.findViewById(R.id.btn_no)
        logoView?.apply {
            val logoName = "icon_chromecast_built_in_logo"
            val drawable = ThemeUtils.getMipmapDrawable(logoName)
            setImageDrawable(drawable)
        }
        labelOne?.apply {
            text = ThemeUtils.getLocalizedText("Cast_Terms_of_Service")
            setTextColor(ThemeColors.whitePlain)
        }
        labelTwo?.apply {
            val googleTermsOfService = ThemeUtils.getLocalizedText("NewDeviceList_Google_Terms_of_Service")
            val googlePrivacyPolicy = ThemeUtils.getLocalizedText("NewDeviceList_Google_Privacy_Policy")
            val termsOfService = ThemeUtils.getLocalizedText("NewDeviceList_By_clicking___Accept___below__you_are_indicating_your_agreement_to_the_Google_Terms_of_Service_and_G")
            val builder = ClickableTextBuilder().apply {
                // 设置文本
                setText(termsOfService)
                setUnderline(false)
                // 设置所有链接
                setLinkTexts(
                    arrayOf(googleTermsOfService, googlePrivacyPolicy),
                    ThemeColors.accentTertiary
                )

                // 设置点击监听器
                setOnLinkClickListener {
                    // onLinkClick treats index 0 as the terms link and 1 as the privacy link,
                    // matching the order of the array passed to setLinkTexts above.
                    onLinkClick(it)
                }
            }
            setText(builder.build())
            // The transparent highlight and LinkMovementMethod together let the two link spans
            // take taps without a colored highlight.
            highlightColor = Color.TRANSPARENT
            setTextColor(ThemeColors.whiteBg)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
            movementMethod = LinkMovementMethod.getInstance()
        }
        acceptButton?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Accept")
        }
        skipButton?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Skip")
        }
    }

    override fun initUtils() {
        super.initUtils()
        applyTheme(headerView)
        acceptButton?.apply {
            val normalDrawable = WAApplication.sInstance.resources.getDrawable(R.drawable.btn_background)
            val pressedDrawable = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
            val sectionBg = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(normalDrawable), pressedDrawable)
            background = sectionBg
            setTextColor(ThemeColors.whiteDivider)
        }
        skipButton?.apply {
            // Removing the background leaves Skip as plain accent-colored text, set apart from the
            // filled Accept button.
            background = null
            setTextColor(ThemeColors.accentTertiary)
        }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragmentNavigator.popTopFragment(activity)
    }

    private fun onLinkClick(index: Int) {
        when (index) {
            0 -> {
                // URLs come from ConfigManager by key, not from the layout or the text, so the
                // links open whatever those keys hold. A null or empty value ends with openUrl
                // doing nothing.
                val url = ConfigManager.getInstance().getString("google_terms_service_url")
                this.openUrl(url)
            }
            1 -> {
                val url = ConfigManager.getInstance().getString("google_privacy_policy_url")
                this.openUrl(url)
            }
            else -> Unit
        }
    }

    private fun onBackButtonClick(view: View) {
        onBackKeyDown()
    }

    private fun onAcceptClick(view: View) {
        onAcceptAction()
    }

    private fun onSkipClick(view: View) {
        onSkipAction()
    }

    private fun onSkipAction() {
        showReadyFragment()
    }

    /**
     * Accept ends at the same showReadyFragment call as Skip.
     */
    private fun onAcceptAction() {
        showReadyFragment()
    }

    private fun showReadyFragment() {
        val readyFragment = FragChromecastReady()
        // Passes this step's info on so the next step can read the device and frame data.
        readyFragment.info = info
        // Nothing is shown when info or its frameId is null. Otherwise the fragment is added to
        // that frame through FragmentNavigator.
        info?.frameId?.let {
            FragmentNavigator.addFragment(activity, it, readyFragment, true)
        }
    }

    private fun openUrl(url: String?) {
        // TextUtils.isEmpty treats null and empty alike, so a missing config value returns before
        // any intent is built.
        if (TextUtils.isEmpty(url)) {
            return
        }

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        // The intent names no target package, so the system picks an app that can view the URL.
        // Nothing starts when the fragment has no activity.
        activity?.startActivity(intent)
    }
}
