/*
 * Shows the step that offers to open the Home app for voice control and multiroom setup. It has
 * two fixed logos, two messages, an Open button and a Next button. onCreateView picks a phone or
 * tablet layout, then runs initView, bindSlots and initUtils in order on the shared cview. Open
 * launches the app or, when it is absent, its store page. Next adds a FragChromecastReady carrying
 * the same info into the frame from info.frameId, and back pops this fragment.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import adapt.AdaptRootHost
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import app.settings.ThemeColors

class FragChromecastWorkWithGoogle : FragChromecastBase(), AdaptRootHost {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var workWithGoogleLogo: ImageView? = null
    private var labelOne: TextView? = null
    private var labelTwo: TextView? = null
    private var enableButton: Button? = null
    private var laterButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = if (TabletUtils.isTablet()) {
            R.layout.frag_chromecast_work_with_google_tablet
        } else {
            R.layout.frag_chromecast_work_with_google
        }
        // The layout is inflated before initView, and initView's lookups on cview fill the fields
        // that bindSlots and initUtils then use.
        cview = inflater.inflate(layoutRes, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun bindSlots() {
        super.bindSlots()
        enableButton?.setOnClickListener { onEnableClick(it) }
        // laterButton is labeled Next below. Its press goes through TouchUtils.setPressFeedback
        // and ends in showReadyFragment.
        TouchUtils.setPressFeedback(laterButton) { onLaterClick(it) }
        backButton?.setOnClickListener { onBackButtonClick(it) }
    }

    override fun initView() {
        super.initView()
        headerView = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        logoView = cview?.findViewById(R.id.iv_logo)
        workWithGoogleLogo = cview?.findViewById(R.id.iv_work_with_google)
        labelOne = cview?.findViewById(R.id.tv_label_1)
        labelTwo = cview?.findViewById(R.id.tv_label_2)
        enableButton = cview?.findViewById(R.id.btn_enable)
        laterButton = cview?.findViewById(R.id.btn_later)
        logoView?.apply {
            val logoName = "icon_chromecast_built_in_logo"
            val drawable = ThemeUtils.getMipmapDrawable(logoName)
            setImageDrawable(drawable)
        }
        workWithGoogleLogo?.apply {
            val logoName = "icon_chromecast_work_with_google_logo"
            val drawable = ThemeUtils.getMipmapDrawable(logoName)
            setImageDrawable(drawable)
        }
        labelOne?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_You_are_ready_to_start_casting__Look_for_the_Cast_button_in_hundreds_of_apps_")
            setTextColor(ThemeColors.whitePlain)
        }
        enableButton?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Open_Home_app")
        }
        laterButton?.apply {
            // The field name says later, but the label shown is the localized Next text.
            text = ThemeUtils.getLocalizedText("newadddevice_Next")
        }
        labelTwo?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_To_setup_voice_control_from_a_Google_Assistant_enabled_speaker_and_multiroom_groups_with_Chromecast_")
            setTextColor(ThemeColors.whitePlain)
        }
    }

    override fun initUtils() {
        super.initUtils()
        applyTheme(headerView)
        enableButton?.apply {
            val normalDrawable = WAApplication.sInstance.resources.getDrawable(R.drawable.btn_background)
            // The enable button gets the filled, tinted background. The later button below drops
            // its background and shows only accent-colored text.
            val pressedDrawable = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
            val sectionBg = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(normalDrawable), pressedDrawable)
            background = sectionBg
            setTextColor(ThemeColors.whiteDivider)
        }
        laterButton?.apply {
            background = null
            setTextColor(ThemeColors.accentTertiary)
        }
    }

    override fun onBackKeyDown() {
        // Runs the base handling first, then removes the top fragment, which is this step. The
        // header back button takes the same path.
        super.onBackKeyDown()
        FragmentNavigator.popTopFragment(activity)
    }

    override fun getAdaptRootView(): View? {
        // Returns the contentContainer view as the root for AdaptRootHost, or null before cview is
        // inflated.
        return cview?.findViewById(R.id.contentContainer)
    }

    private fun onEnableClick(view: View) {
        openChromecastApp()
    }

    private fun onLaterClick(view: View) {
        showReadyFragment()
    }

    private fun onBackButtonClick(view: View) {
        onBackKeyDown()
    }

    private fun openChromecastApp() {
        // A non-null launch intent means the app is installed and can be started directly.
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
        // Uses the application context's PackageManager. getLaunchIntentForPackage returns null
        // for a package that is missing or has no launcher entry.
        return WAApplication.sInstance.applicationContext
            .packageManager
            .getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
    }

    private fun showReadyFragment() {
        val readyFragment = FragChromecastReady()
        // Hands this step's info to the next fragment before it is added.
        readyFragment.info = info
        // If info or frameId is null, the tap does nothing.
        info?.frameId?.let {
            FragmentNavigator.addFragment(activity, it, readyFragment, true)
        }
    }
}
