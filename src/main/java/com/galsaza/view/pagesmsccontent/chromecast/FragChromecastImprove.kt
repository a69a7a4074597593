/*
 * Shows the Chromecast opt-in page that asks whether the user will share device stats and crash
 * reports. Yes sends an enable-usage-report request and, on success, opens
 * FragChromecastWorkWithGoogle with the same info. No sets the cached status to 0, sends a disable
 * request and calls openExploreAudio once the request ends, or after 15 s, whichever comes first.
 * The Learn more text opens a URL read from ConfigManager. View setup follows the same
 * onCreateView order as the other Chromecast pages: initView, then bindSlots, then initUtils.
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
import app.lang.ThemeUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.ConfigManager
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import logging.Logger
import adapt.AdaptRootHost

class FragChromecastImprove : FragChromecastBase(), AdaptRootHost {

    private var header: View? = null
    private var backButton: Button? = null
    private var headingText: TextView? = null
    private var learnMoreText: TextView? = null
    /**
     * Set to GONE in initView, yet it still gets the accent colour and a press handler that opens
     * the learn-more URL.
     */
    private var hiddenLearnMoreText: TextView? = null
    private var logoImage: ImageView? = null
    private var yesButton: Button? = null
    private var noButton: Button? = null

    override fun getAdaptRootView(): View? {
        return cview?.findViewById(R.id.contentContainer)
    }

    override fun initView() {
        super.initView()
        header = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        logoImage = cview?.findViewById(R.id.iv_logo)
        headingText = cview?.findViewById(R.id.tv_label_1)
        learnMoreText = cview?.findViewById(R.id.tv_label_2)
        hiddenLearnMoreText = cview?.findViewById(R.id.tv_label_3)
        yesButton = cview?.findViewById(R.id.btn_yes)
        noButton = cview?.findViewById(R.id.btn_no)

        logoImage?.setImageDrawable(
            ThemeUtils.getMipmapDrawable("icon_chromecast_built_in_logo")
        )

        headingText?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Help_Improve_Chromecast_built_in")
            setTextColor(ThemeColors.whitePlain)
        }

        learnMoreText?.apply {
            val linkText = ThemeUtils.getLocalizedText("NewDeviceList_Learn_more___")
            val fullText = ThemeUtils.getLocalizedText(
                "NewDeviceList_Do_you_want_to_help_improve_everyone_s_experience_by_sharing_device_stats_and_crash_reports_with_Goo"
            )

            val builder = ClickableTextBuilder()
            builder.setContent(fullText)
            builder.setUnderline(false)
            builder.setHighlightWords(arrayOf(linkText), ThemeColors.accentTertiary)
            // The listener ignores the highlight index because linkText is the only highlighted
            // word.
            builder.setOnHighlightClickListener {
                // The URL is read at tap time, so an empty config value makes openUrl do nothing.
                openUrl(ConfigManager.getInstance().getValue("chromecast_learn_more_url"))
            }

            text = builder.build()
            highlightColor = Color.TRANSPARENT
            setTextColor(ThemeColors.whiteBg)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
            movementMethod = LinkMovementMethod.getInstance()
        }

        hiddenLearnMoreText?.apply {
            visibility = View.GONE
            text = ThemeUtils.getLocalizedText("NewDeviceList_Learn_more___")
        }

        yesButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_YES__I_m_In")
        noButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_No_Thanks")
    }

    override fun bindSlots() {
        super.bindSlots()

        backButton?.setOnClickListener { onBackKeyDown() }

        // Yes has no action when info or its device is missing, because enableUsageReport only
        // acts when a device is present.
        yesButton?.setOnClickListener { enableUsageReport() }

        TouchUtils.setPressFeedback(hiddenLearnMoreText) {
            openUrl(ConfigManager.getInstance().getValue("chromecast_learn_more_url"))
        }

        TouchUtils.setPressFeedback(noButton) { disableUsageReport() }
    }

    override fun initUtils() {
        super.initUtils()
        applyTheme(header)
        hiddenLearnMoreText?.setTextColor(ThemeColors.accentTertiary)

        yesButton?.apply {
            background = ThemeUtils.tintDrawable(
                ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.resources.getDrawable(R.drawable.btn_background)
                ),
                ThemeUtils.createPressedColorList(
                    ThemeColors.accentSecondary,
                    ThemeColors.greenMuted
                )
            )
            setTextColor(ThemeColors.whiteDivider)
        }

        noButton?.apply {
            // With no background, No appears as accent-coloured text beside the tinted Yes button.
            background = null
            setTextColor(ThemeColors.accentTertiary)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = if (TabletUtils.E()) {
            inflater.inflate(R.layout.frag_chromecast_improve_tablet, null)
        } else {
            inflater.inflate(R.layout.frag_chromecast_improve, null)
        }
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    private fun openWorkWithGoogle() {
        // The new page gets this page's info. It is added only when info is present, because its
        // frameId picks the container.
        val fragment = FragChromecastWorkWithGoogle().also { it.info = info }
        info?.let { fragInfo ->
            FragmentNavigator.addFragment(activity, fragInfo.frameId, fragment, true)
        }
    }

    private fun openUrl(url: String) {
        // Returns without doing anything when the configured URL is empty.
        if (TextUtils.isEmpty(url)) return

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        activity?.startActivity(intent)
    }

    /**
     * Moves on through openExploreAudio in every branch: straight away when there is no device,
     * otherwise after the request succeeds, fails or times out.
     */
    private fun disableUsageReport() {
        val device = info?.deviceItem
        if (device == null) {
            openExploreAudio()
            return
        }

        showLoadingView()

        // Leaves the page after 15 s even if the device never answers
        val timeout = Runnable {
            dismissLoadingView()
            openExploreAudio()
        }
        uihd?.postDelayed(timeout, 15000L)

        // The cached status is set to 0 before the device answers. The error branch below does not
        // restore it.
        device.devStatus?.cast_usage_report = 0
        DeviceSettingAction.disableCastUsageReport(device, object : NoOpCallback() {
            override fun onSuccess2(result: Any?) {
                super.onSuccess2(result)
                dismissLoadingView()

                val body: String = if (result is HttpResult) result.url else ""
                Logger.e("Device-Setting", "SetChromecast:Success: $body")
                // Cancels the pending timeout so that it does not also call openExploreAudio.
                uihd?.removeCallbacks(timeout)
                openExploreAudio()
            }

            override fun onError2(error: Exception?) {
                super.onError2(error)
                dismissLoadingView()
                WAApplication.sInstance.showToast(
                    activity,
                    true,
                    ThemeUtils.getLocalizedText("content_Fail")
                )
                Logger.e("Device-Setting", "SetChromecast:Failed: ${error?.localizedMessage}")
                uihd?.removeCallbacks(timeout)
                // A failure still leaves the page after the toast; the user is not kept here to
                // retry.
                openExploreAudio()
            }
        })
    }

    /**
     * Does nothing when info or its device is missing, and no loading view is shown in that case.
     */
    private fun enableUsageReport() {
        info?.deviceItem?.let { device ->
            showLoadingView()

            DeviceSettingAction.enableCastUsageReport(device, object : NoOpCallback() {
                override fun onSuccess2(result: Any?) {
                    super.onSuccess2(result)
                    dismissLoadingView()

                    val body: String = if (result is HttpResult) result.url else ""
                    Logger.e("Device-Setting", "SetChromecast:Success: $body")
                    // Moves forward only on success. On error the page stays open so the user can
                    // try again or choose No.
                    openWorkWithGoogle()
                }

                override fun onError2(error: Exception?) {
                    super.onError2(error)
                    dismissLoadingView()
                    WAApplication.sInstance.showToast(
                        activity,
                        true,
                        ThemeUtils.getLocalizedText("content_Fail")
                    )
                    Logger.e("Device-Setting", "SetChromecast:Failed: ${error?.localizedMessage}")
                }
            })
        }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragmentNavigator.popTopFragment(activity)
    }
}
