/*
 * Shows the step that tells the user the device's Chromecast support is ready. It has a logo
 * chosen by the device's project and module color, a message whose link opens the Home app or its
 * store page, and an OK button. onCreateView picks a phone or tablet layout, then runs initView,
 * bindSlots and initUtils in that order over the cview and info kept by FragChromecastBase. OK
 * moves on through openExploreAudio, and back pops this fragment.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import adapt.AdaptRootHost
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import app.settings.ThemeColors

class FragChromecastReady : FragChromecastBase(), AdaptRootHost {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var labelOne: TextView? = null
    private var labelTwo: TextView? = null
    private var yesButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = if (TabletUtils.isTablet()) {
            R.layout.frag_chromecast_ready_tablet
        } else {
            R.layout.frag_chromecast_ready
        }
        // initView must run first, because bindSlots and initUtils act on the fields it fills. If
        // those fields were still null, their safe calls would silently skip the wiring and
        // styling.
        cview = inflater.inflate(layoutRes, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { onBackButtonClick(it) }
        yesButton?.setOnClickListener { onYesButtonClick(it) }
    }

    override fun initView() {
        super.initView()
        headerView = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        logoView = cview?.findViewById(R.id.iv_logo)
        labelOne = cview?.findViewById(R.id.tv_label_1)
        labelTwo = cview?.findViewById(R.id.tv_label_2)
        yesButton = cview?.findViewById(R.id.btn_yes)
        logoView?.apply {
            // The logo image name comes from the DeviceSettings image config for this project and
            // module color. Any missing step in that chain leaves the name null.
            val project = info?.deviceItem?.project
            val moduleColor = info?.deviceItem?.devStatus?.ModuleColorNumber
            val imageConfig = DeviceSettings.findImage(project, moduleColor)
            val logoName = imageConfig?.chromecast_info?.built_in_cast_to_ready
            val drawable = ThemeUtils.getMipmapDrawable(logoName)
            setImageDrawable(drawable)
        }
        labelOne?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Chromecast_built_in_is_Ready")
            setTextColor(ThemeColors.whitePlain)
        }
        labelTwo?.apply {
            val googleHome = ThemeUtils.getLocalizedText("NewDeviceList_Google_Home_App___")
            val labelTwoText = String.format(
                ThemeUtils.getLocalizedText("NewDeviceList_Now_you_can_stream_music_to_your_WiiM_Pro_via_Chromecast_built_in__Learn_more_from_Google_Home_App__"),
                googleHome
            )
            // Despite its name, this holds the device's project, which is the key used here to
            // look up device info.
            val moduleColor = info?.deviceItem?.project
            val deviceName = DeviceSettings.findDeviceInfo(moduleColor)?.name ?: ""
            // Replaces the product name built into the localized template with the actual device
            // name, ignoring case. When no device info is found, the name is blank.
            val finalText = labelTwoText.replace("WiiM Pro", deviceName, true)
            val builder = ClickableTextBuilder().apply {
                setText(finalText)
                setUnderline(false)
                // Only the formatted Google Home phrase is marked as a link. The handler below
                // ignores the index it receives.
                setLinkTexts(arrayOf(googleHome), ThemeColors.accentTertiary)
                setOnLinkClickListener {
                    onLearnMoreLink(it)
                }
            }
            setText(builder.build())
            // A transparent highlight stops a colored flash over the link on tap.
            // LinkMovementMethod is what lets the link span take taps.
            highlightColor = Color.TRANSPARENT
            setTextColor(ThemeColors.whiteBg)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
            movementMethod = LinkMovementMethod.getInstance()
        }
        yesButton?.apply {
            text = ThemeUtils.getLocalizedText("devicelist_OK")
        }
    }

    override fun initUtils() {
        super.initUtils()
        applyTheme(headerView)
        yesButton?.apply {
            val normalDrawable = WAApplication.sInstance.resources.getDrawable(R.drawable.btn_background)
            val pressedDrawable = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
            // The button background is the btn_background drawable, run through mutateDrawable and
            // then tinted with a color list built from two theme colors.
            val sectionBg = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(normalDrawable), pressedDrawable)
            background = sectionBg
            setTextColor(ThemeColors.whiteDivider)
        }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // Pops this fragment after the base class has handled the back key. The header back button
        // goes through this same path.
        FragmentNavigator.popTopFragment(activity)
    }

    override fun getAdaptRootView(): View? {
        return cview?.findViewById(R.id.contentContainer)
    }

    private fun onBackButtonClick(view: View) {
        onBackKeyDown()
    }

    private fun onLearnMoreLink(index: Int) {
        openChromecastApp()
    }

    private fun openChromecastApp() {
        val intent = getChromecastLaunchIntent()
        if (intent != null) {
            activity?.startActivity(intent)
        } else {
            // 如果未安装Chromecast应用，跳转到Google Play商店
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app")
            }
            activity?.startActivity(intent)
        }
    }

    private fun getChromecastLaunchIntent(): Intent? {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. That null result is what sends openChromecastApp to the store page
        // instead.
        return WAApplication.sInstance.applicationContext
            .packageManager
            .getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
    }

    private fun onYesButtonClick(view: View) {
        proceedToNext()
    }

    private fun proceedToNext() {
        openExploreAudio()
    }
}
