/*
 * Base page for the cast setup screens, holding the shared `info` and the exits out of the flow.
 * openExploreAudio either pushes the explore page or falls back to closePage, which ends the host
 * activity. applyTheme styles a header view in one of three ways chosen by feature flags.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.view.View
import android.widget.Button
import com.zentalia.alexa.AlexaActivity
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceProperty
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors

open class FragChromecastBase : FragTabBackBase() {

    /**
     * Read by subclasses for its type (setup or settings) and its deviceItem, and handed unchanged
     * to each next page pushed from here.
     */
    var info: DataFragInfo? = null

    /**
     * In the setup flow with the flag allowing it, AlexaActivity is started first; the host
     * activity is finished in every case, including when info is null.
     */
    fun closePage() {
        if (!FeatureFlags.alexaDisabled) {
            if (info != null && info!!.type == DataFragInfo.setupType()) {
                startActivity(Intent(getActivity(), AlexaActivity::class.java))
            }
        }
        val act = getActivity()
        act?.finish()
    }

    /**
     * Only when DeviceProperty.isWiiMNotMiniDevice accepts the device's project is the explore
     * page pushed into info's frameId. If info is null in that branch nothing is pushed and the
     * page stays. Any other device leaves the flow through closePage.
     */
    fun openExploreAudio() {
        val di = info
        val item = di?.deviceItem
        val project = if (item != null) item.project else null
        if (DeviceProperty.isWiiMNotMiniDevice(project)) {
            val frag = FragChromecastExploreAudio()
            frag.info = info
            val currentInfo = info
            if (currentInfo != null) {
                FragmentNavigator.addFragment(getActivity(), currentInfo.frameId, frag, true)
            }
        } else {
            closePage()
        }
    }

    /**
     * A null header is ignored. Otherwise the back button is tinted, and the header gets either
     * headerBgColor (tint flag), headerBgColor plus the visible vline divider looked up in cview
     * (divider flag), or darkBg.
     */
    fun applyTheme(headerView: View?) {
        if (headerView != null) {
            val backButton = headerView.findViewById<Button>(R.id.vback)
            ThemeUtils.applyDefaultButtonTint(backButton)
            val coreA = FeatureFlags.coreA
            if (FeatureFlags.useHeaderTint) {
                headerView.setBackgroundColor(ThemeColors.headerBgColor)
            } else if (FeatureFlags.showHeaderDivider) {
                // header + divider
                headerView.setBackgroundColor(ThemeColors.headerBgColor)
                val divider = cview.findViewById<View>(R.id.vline)
                divider?.visibility = View.VISIBLE
            } else {
                headerView.setBackgroundColor(ThemeColors.darkBg)
            }
        }
    }
}
