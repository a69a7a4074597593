/*
 * Shows the Chromecast usage-report settings page, where a switch turns device usage and crash
 * reporting on or off and a link opens the Google Home app. onCreateView inflates the layout and
 * then runs initView, bindSlots and initUtils in that order: the first finds the views and fills
 * in text and styling, the second reads the cached device status into the switch and attaches
 * listeners, and the third applies button theming. A switch change sends a request through
 * DeviceSettingAction and updates the cached status at once. One shared callback,
 * usageReportCallback, either dismisses the loading view or reverts both the cached status and the
 * switch if the request fails.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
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
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import logging.Logger
import adapt.AdaptRootHost

/**
 * Runs inside a FragChromecastBase host and exposes contentContainer as its adapt root.
 */
class FragChromecastHelpCastEnable : FragChromecastBase(), AdaptRootHost {

    private var header: View? = null
    private var backButton: Button? = null
    private var headingText: TextView? = null
    private var castEnabledText: TextView? = null
    private var usageReportText: TextView? = null
    private var disclaimerText: TextView? = null
    private var googleHomeText: TextView? = null
    private var logoImage: ImageView? = null
    private var enableSwitch: Switch? = null
    private var onOffLayout: LinearLayout? = null
    private var enableButton: Button? = null
    /**
     * Holds the value of the most recent switch request, so that usageReportCallback can work out
     * the value to restore on failure.
     */
    private var requestedUsageReport = false

    override fun getAdaptRootView(): View? {
        // Returns null until onCreateView has set cview.
        return cview?.findViewById(R.id.contentContainer)
    }

    override fun initView() {
        super.initView()
        header = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        logoImage = cview?.findViewById(R.id.iv_logo)
        headingText = cview?.findViewById(R.id.tv_label_1)
        castEnabledText = cview?.findViewById(R.id.tv_label_2)
        usageReportText = cview?.findViewById(R.id.tv_label_3)
        disclaimerText = cview?.findViewById(R.id.tv_label_4)
        googleHomeText = cview?.findViewById(R.id.tv_label_5)
        onOffLayout = cview?.findViewById(R.id.onoff_layout)
        enableSwitch = cview?.findViewById(R.id.vonoff)
        enableButton = cview?.findViewById(R.id.btn_enable)

        logoImage?.setImageDrawable(
            ThemeUtils.getMipmapDrawable("icon_chromecast_built_in_logo")
        )

        headingText?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Help_Improve_Chromecast_built_in")
            setTextColor(ThemeColors.whitePlain)
        }

        castEnabledText?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Cast_is_enabled_")
            setTextColor(ThemeColors.whitePlain)
        }

        usageReportText?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Send_device_usage_and_crash_reports_to_Google")
            setTextColor(ThemeColors.whitePlain)
        }

        disclaimerText?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_This_selection_does_not_affect_your_Google_Account_controls_at__my_account__google_com")
            setTextColor(ThemeColors.whitePlain)
            alpha = 0.75f
        }

        googleHomeText?.apply {
            val linkText = ThemeUtils.getLocalizedText("NewDeviceList_Google_Home_App")
            val fullText = ThemeUtils.getLocalizedText("NewDeviceList_Set_up_voice_control_and_multiroom_in_the_Google_Home_App_")

            val builder = ClickableTextBuilder()
            builder.setContent(fullText)
            builder.setUnderline(false)
            builder.setHighlightWords(arrayOf(linkText), ThemeColors.accentTertiary)
            // linkText is the only highlighted word, so index 0 is the Google Home link; other
            // indexes are ignored.
            builder.setOnHighlightClickListener { index ->
                if (index == 0) {
                    openCastApp()
                }
            }

            text = builder.build()
            // Stops a tapped link from being painted with a selection background.
            highlightColor = Color.TRANSPARENT
            setTextColor(ThemeColors.whiteBg)
            alpha = 0.75f
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
            // Without LinkMovementMethod the clickable spans from ClickableTextBuilder do not
            // receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        enableSwitch?.apply {
            background = null
            val colorInt = ThemeColors.primaryColor
            setThumbResource(R.drawable.global_switch_thumb)

            var trackDrawable: Drawable? = ThemeUtils.getDrawable4(
                WAApplication.sInstance,
                0,
                "global_switch_track"
            )

            // The track is grey when unchecked and uses the primary colour when checked; if no
            // colour list is returned, the untinted track is kept.
            val switchColors: ColorStateList? = ThemeUtils.createCheckedColorList(
                ThemeColors.grayLabel,
                colorInt
            )

            if (switchColors != null) {
                trackDrawable = ThemeUtils.tintDrawable(trackDrawable, switchColors)
            }

            // A null track drawable leaves the switch's default track in place.
            trackDrawable?.let { setTrackDrawable(it) }
        }

        onOffLayout?.background = createRoundedBackground()
        enableButton?.text = ThemeUtils.getLocalizedText("devicelist_Done")
    }

    /**
     * Builds a rectangle filled with whitePlain at 4% alpha, with corners rounded by the width_10
     * dimension; it serves as the backdrop of the on/off row.
     */
    private fun createRoundedBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setShape(GradientDrawable.RECTANGLE)
        val color = ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain)
        drawable.setColor(color)
        drawable.setCornerRadius(WAApplication.sResources.getDimension(R.dimen.width_10))
        return drawable
    }

    /**
     * Needs initView to have run first, because it only uses the views stored there.
     */
    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener {
            onBackKeyDown()
        }

        // Done only closes the page, because the switch has already sent its own request.
        enableButton?.setOnClickListener {
            onBackKeyDown()
        }

        enableSwitch?.apply {
            // The switch is on only when the cached status is exactly 1; a 0 or a missing device,
            // status or info leaves it off. The state is set before the listener is attached, so
            // this line sends no request.
            isChecked = info?.deviceItem?.devStatus?.cast_usage_report == 1
            setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    applyUsageReport(isChecked)
                }
            }
        }
    }

    override fun initUtils() {
        super.initUtils()
        applyTheme(header)
        enableButton?.apply {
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
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The choice between the two layouts depends on TabletUtils.E().
        cview = if (TabletUtils.E()) {
            inflater.inflate(R.layout.frag_chromecast_help_cast_enable_tablet, null)
        } else {
            inflater.inflate(R.layout.frag_chromecast_help_cast_enable, null)
        }
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    /**
     * Shows the loading view, records the requested value, writes it to the cached status and
     * calls the matching enable or disable action. Both calls share usageReportCallback.
     */
    private fun applyUsageReport(enabled: Boolean) {
        showLoadingView()
        requestedUsageReport = enabled

        // The cached status is changed before the device answers. The callback below changes it
        // and the switch back when the request fails.
        if (enabled) {
            info?.deviceItem?.devStatus?.cast_usage_report = 1
            DeviceSettingAction.enableCastUsageReport(
                info?.deviceItem,
                usageReportCallback
            )
        } else {
            info?.deviceItem?.devStatus?.cast_usage_report = 0
            DeviceSettingAction.disableCastUsageReport(
                info?.deviceItem,
                usageReportCallback
            )
        }
    }

    /**
     * This single callback object serves both enable and disable requests, so it reads
     * requestedUsageReport to know which one failed.
     */
    private val usageReportCallback = object : NoOpCallback() {
        override fun onSuccess2(result: Any?) {
            super.onSuccess2(result)
            dismissLoadingView()

            // Logs the url of an HttpResult; any other result is logged as an empty string.
            val body: String = if (result is HttpResult) result.url else ""
            Logger.e("Device-Setting", "setUsageReport:Success: $body")
        }

        override fun onError2(error: Exception?) {
            super.onError2(error)
            dismissLoadingView()
            // Example: the user turns the switch on, so requestedUsageReport is true and the
            // status has already been set to 1. On failure previous is false, which puts the
            // status back to 0 and the switch back to off.
            val previous = !requestedUsageReport
            info?.deviceItem?.devStatus?.cast_usage_report = if (previous) 1 else 0
            enableSwitch?.isChecked = previous
            WAApplication.sInstance.showToast(
                activity,
                true,
                ThemeUtils.getLocalizedText("content_Fail")
            )
            Logger.e("Device-Setting", "setUsageReport:Failed: ${error?.localizedMessage}")
        }
    }

    // Opens the Google Home app, or its store page when it is not installed
    private fun openCastApp() {
        val intent = getCastLaunchIntent()
        // The launch branch is not wrapped in the try below; only the store-page fallback is.
        if (intent != null) {
            activity?.startActivity(intent)
        } else {
            try {
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app")
                }
                activity?.startActivity(intent)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the Google Home package is not installed or has
     * no launcher activity, which makes openCastApp fall back to the store page.
     */
    private fun getCastLaunchIntent(): Intent? {
        return WAApplication.sInstance.applicationContext
            .packageManager
            .getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // Runs the base handling first, then removes this page from the fragment stack.
        FragmentNavigator.popTopFragment(activity)
    }
}
