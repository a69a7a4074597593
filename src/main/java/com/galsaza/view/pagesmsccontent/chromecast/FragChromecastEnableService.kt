/*
 * Consent page offering to turn on the cast service for info's device, with texts and back
 * behaviour that differ between the setup and settings flows. Enable sends
 * DeviceSettingAction.enableCast behind a loading view. On success it sets devStatus.cast_enable
 * to 1, notifies observers and pushes FragChromecastImprove; on failure it toasts and stays.
 * Later, and back in setup, run disableCast, which sets the flag to 0 locally, sends the request
 * without waiting and moves on through openExploreAudio. onCreateView wires everything in the
 * order initView, bindSlots, initUtils.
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
import adapt.AdaptRootHost
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.ConfigManager
import com.galsaza.utils.TouchUtils
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors

class FragChromecastEnableService : FragChromecastBase(), AdaptRootHost {

    /**
     * Filled from cview in initView; any id missing from the layout leaves its field null, and
     * every later use goes through ?. so that view is simply skipped.
     */
    private var header: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var enableButton: Button? = null
    private var laterButton: Button? = null

    /**
     * Reached only from a successful enableCast; the new page shares this page's info and is
     * pushed into the same frameId, and nothing happens when info is null.
     */
    private fun openImproveFragment() {
        val frag = FragChromecastImprove()
        frag.info = info
        if (info != null) {
            FragmentNavigator.addFragment(getActivity(), info!!.frameId, frag, true)
        }
    }

    /**
     * Null or empty URLs are ignored; otherwise a view intent is started through the host
     * activity, and a detached fragment does nothing.
     */
    private fun openUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        getActivity()?.startActivity(intent)
    }

    /**
     * The local flag is cleared before the request and the page navigates at once, so the result
     * never affects navigation; DisableCastCallback only logs it.
     */
    private fun disableCast() {
        val devStatus = info?.deviceItem?.devStatus
        if (devStatus != null) {
            devStatus.cast_enable = 0
        }
        DeviceSettingAction.disableCast(info?.deviceItem, DisableCastCallback())
        openExploreAudio()
    }

    /**
     * With no info or no deviceItem the tap does nothing at all, not even the loading view.
     */
    private fun enableCast() {
        if (info != null && info!!.deviceItem != null) {
            showLoadingView()
            DeviceSettingAction.enableCast(info!!.deviceItem, object : NoOpCallback() {
                // The loading view is dismissed and the page stays in place, so the user can tap
                // Enable again.
                override fun onError2(e: Exception?) {
                    super.onError2(e)
                    dismissLoadingView()
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("content_Fail"))
                    Logger.e("Device-Setting",
                            "setEnableCast:Failed: " + e?.localizedMessage)
                }

                // The local flag is set only after the device reports success, then observers are
                // notified and the next page is pushed.
                override fun onSuccess2(result: Any?) {
                    super.onSuccess2(result)
                    dismissLoadingView()
                    val ds = info?.deviceItem?.devStatus
                    if (ds != null) {
                        ds.cast_enable = 1
                    }
                    // Any result that is not an HttpResult is logged as an empty string.
                    val body: String = if (result is HttpResult) result.url else ""
                    Logger.e("Device-Setting", "setEnableCast:Success: $body")
                    NotificationManager2.getInstance().dispatchNotification(
                            LPMSNotification.builder().type(12).build())
                    openImproveFragment()
                }
            })
        }
    }

    /**
     * Texts depend on info's type; a type that is neither setup nor settings, or null info, leaves
     * the label and button texts as the layout defines them.
     */
    override fun initView() {
        super.initView()
        header = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        logoView = cview?.findViewById(R.id.iv_logo)
        label1 = cview?.findViewById(R.id.tv_label_1)
        label2 = cview?.findViewById(R.id.tv_label_2)
        enableButton = cview?.findViewById(R.id.btn_enable)
        laterButton = cview?.findViewById(R.id.btn_later)

        // Chromecast logo
        logoView?.setImageDrawable(ThemeUtils.getMipmapDrawable(
                "icon_chromecast_built_in_logo"))

        // Label 1
        label1?.let { tv ->
            if (info?.type == DataFragInfo.setupType()) {
                tv.text = ThemeUtils.getLocalizedText(
                        "NewDeviceList_Stream_the_music_you_love_using_your_favorite_apps_on_your_phone__tablet__or_laptop_to_this_device_")
            } else if (info?.type == DataFragInfo.settingsType()) {
                // The settings text names one fixed model; below, that name is replaced
                // case-insensitively with the name DeviceSettings finds for the device's project,
                // or with an empty string when the lookup returns null.
                val base = ThemeUtils.getLocalizedText(
                        "NewDeviceList_Stream_music_from_hundreds_of_apps_to_your_WiiM_Pro_via_Chromecast_built_in_")
                val item = DeviceSettings.findDeviceInfo(
                        info?.deviceItem?.project)
                tv.text = base.replace("WiiM Pro",
                        item?.name ?: "", ignoreCase = true)
            }
            tv.setTextColor(ThemeColors.whitePlain)
        }

        // Enable button text
        enableButton?.let { btn ->
            if (info?.type == DataFragInfo.setupType()) {
                btn.text = ThemeUtils.getLocalizedText("NewDeviceList_Accept")
            } else if (info?.type == DataFragInfo.settingsType()) {
                btn.text = ThemeUtils.getLocalizedText("NewDeviceList_Enable_Service")
            }
        }

        // Later button text
        laterButton?.let { btn ->
            if (info?.type == DataFragInfo.setupType()) {
                btn.text = ThemeUtils.getLocalizedText("NewDeviceList_Skip")
            } else if (info?.type == DataFragInfo.settingsType()) {
                btn.text = ThemeUtils.getLocalizedText("NewDeviceList_Later")
            }
        }

        // Label 2 with clickable terms and privacy links
        label2?.let { tv ->
            val googleTermText = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Google_Terms_of_Service")
            val googlePrivacyText = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Google_Privacy_Policy")
            // Stays empty for types other than setup and settings, giving a label with no text or
            // links.
            var labelText = ""
            val t = info?.type
            if (t == DataFragInfo.setupType()) {
                labelText = ThemeUtils.getLocalizedText(
                        "NewDeviceList_By_clicking___Accept___below__you_are_indicating_your_agreement_to_the_Google_Terms_of_Service_and_G")
            } else if (t == DataFragInfo.settingsType()) {
                labelText = ThemeUtils.getLocalizedText(
                        "NewDeviceList_By_clicking___Enable_Service___below__you_are_indicating_your_agreement_to_the_Google_Terms_of_servi")
            }
            val builder = ClickableTextBuilder()
            builder.setText(labelText)
            builder.setUnderlined(false)
            // The two localized link texts are coloured accentTertiary wherever they occur in
            // labelText.
            builder.setClickableColors(
                    arrayOf(googleTermText, googlePrivacyText),
                    ThemeColors.accentTertiary)
            // Index 0 opens the terms URL and 1 the privacy URL, in the same order as the two
            // texts passed above; any other index does nothing.
            builder.setOnClick { index ->
                when (index) {
                    0 -> openUrl(ConfigManager.getInstance()
                            .getString("google_terms_service_url"))
                    1 -> openUrl(ConfigManager.getInstance()
                            .getString("google_privacy_policy_url"))
                }
            }
            tv.text = builder.build()
            // Keeps a tapped link from showing a coloured highlight.
            tv.highlightColor = Color.TRANSPARENT
            tv.setTextColor(ThemeColors.whiteBg)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources
                    .getDimension(R.dimen.font_16))
            // Without LinkMovementMethod the clickable spans would not receive taps.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Runs last in onCreateView, so all views are already looked up; it styles the header, gives
     * Enable the accent background and turns Later into a text-only button.
     */
    override fun initUtils() {
        super.initUtils()

        applyTheme(header)

        // Enable button: accent CTA
        enableButton?.let { btn ->
            val bgDrawable = ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.resources.getDrawable(
                            R.drawable.btn_background))
            btn.background = ThemeUtils.tintDrawable(bgDrawable,
                    ThemeUtils.createPressedColorList(
                            ThemeColors.accentSecondary,
                            ThemeColors.greenMuted))
            btn.setTextColor(ThemeColors.whiteDivider)
        }

        // Later button: ghost
        laterButton?.let { btn ->
            btn.background = null
            btn.setTextColor(ThemeColors.accentTertiary)
        }
    }

    /**
     * Enable sends the enable request, Later declines through disableCast with press feedback, and
     * the back button shares the hardware back path.
     */
    override fun bindSlots() {
        super.bindSlots()

        enableButton?.setOnClickListener {
            enableCast()
        }

        TouchUtils.setPressFeedback(laterButton) { disableCast() }

        backButton?.setOnClickListener {
            onBackKeyDown()
        }
    }

    /**
     * In the settings flow back only pops this page and leaves the cast setting as it is. For any
     * other type, including null info, back counts as declining and runs disableCast, which then
     * opens the explore page or closes the activity.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        if (info != null && info!!.type == DataFragInfo.settingsType()) {
            FragmentNavigator.popTopFragment(getActivity())
        } else {
            disableCast()
        }
    }

    /**
     * Returns null when the layout has no contentContainer.
     */
    override fun getAdaptRootView(): View? {
        return cview?.findViewById(R.id.contentContainer)
    }

    /**
     * Used only by disableCast, whose page has already moved on, so both outcomes are just logged.
     */
    private class DisableCastCallback : NoOpCallback() {
        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("Device-Setting",
                    "setDisableCast:Failed: " + e?.localizedMessage)
        }

        override fun onSuccess2(result: Any?) {
            super.onSuccess2(result)
            val body: String = if (result is HttpResult) result.url else ""
            Logger.e("Device-Setting", "setDisableCast:Success: $body")
        }
    }

    /**
     * Tablets get their own layout, inflated without a parent. initView must come first because
     * bindSlots and initUtils use the fields it fills; calling them earlier would find null views
     * and skip them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(
                if (TabletUtils.isTablet()) R.layout.frag_chromecast_enable_service_tablet
                else R.layout.frag_chromecast_enable_service, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }
}
