/*
 * Shows a read-only settings page for the remote of the device in dataFragInfo(): its version and
 * whether its battery is low. initView fills the labels and values from the device status, and
 * bindSlots only wires the back button. Back, from the button or the key, pops the top fragment.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils

class FragRemoteSettings : FragRemoteBase() {
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var groupLayout: LinearLayout? = null
    private var versionLabel: TextView? = null
    private var versionView: TextView? = null
    private var batteryLabel: TextView? = null
    private var batteryView: TextView? = null

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { view -> onBackClicked(view) }
    }

    override fun initUtils() {
        super.initUtils()
    }

    /**
     * Each lookup uses rootView?., so a missing view leaves its field null and the matching block
     * below is skipped.
     */
    override fun initView() {
        super.initView()
        backButton = rootView?.findViewById(R.id.vback)
        titleView = rootView?.findViewById(R.id.vtitle)
        groupLayout = rootView?.findViewById(R.id.group_ll)
        versionLabel = rootView?.findViewById(R.id.tv_version_label)
        versionView = rootView?.findViewById(R.id.tv_version)
        batteryLabel = rootView?.findViewById(R.id.tv_battery_level_label)
        batteryView = rootView?.findViewById(R.id.tv_battery_level)

        titleView?.let {
            it.setTextColor(ThemeColors.whiteIcon)
            it.setTypeface(it.typeface, Typeface.BOLD)
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Remote_Settings")
        }
        versionLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Version")
            it.setTextColor(ThemeColors.whitePlain)
        }
        batteryLabel?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Battery_Level")
            it.setTextColor(ThemeColors.whitePlain)
        }
        versionView?.let {
            val rawVersion = dataFragInfo()?.deviceItem?.devStatus?.BleRemoteVersion
            // The raw BleRemoteVersion is shown as the integer that StringUtils2.parseIntSafe
            // returns for it.
            it.text = StringUtils2.parseIntSafe(rawVersion).toString()
            it.alpha = 0.55f
        }
        batteryView?.let {
            it.setTextColor(ThemeColors.whitePlain)
            it.alpha = 0.55f
            // Only an explicit true counts as low; false, or a missing device, status or flag,
            // shows Normal.
            val lowBattery = dataFragInfo()?.deviceItem?.devStatus?.isRemoteBatteryLow == true
            it.text = if (lowBattery) {
                ThemeUtils.getLocalizedText("NewDeviceList_Low")
            } else {
                ThemeUtils.getLocalizedText("NewDeviceList_Normal")
            }
        }
        backButton?.let {
            val drawable = WAApplication.sResources.getDrawable(R.drawable.select_icon_menu_back)
            val tintDrawable = ThemeUtils.tintDrawable(
                ThemeUtils.mutateDrawable(drawable),
                ThemeUtils.createPressedColorList(ThemeColors.accentTertiary, ThemeColors.accentTertiary)
            )
            tintDrawable?.let { bg -> it.background = bg }
        }
        groupLayout?.let {
            // Tints the existing background of group_ll to white at 4% alpha; background is used
            // without a null check, so the layout must give the view one.
            it.background.setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        }
    }

    private fun onBackClicked(view: View) {
        onBackKeyDown()
    }

    override fun onBackKeyDown() {
        // Pops the top fragment directly and skips super.onBackKeyDown.
        FragmentNavigator.popTopFragment(activity)
    }

    /**
     * Inflates once and reuses the root view; initView runs first on each call, so the fields
     * exist when bindSlots sets the listener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_settings, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
