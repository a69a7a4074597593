/*
 * Shows the connected remote's details and lets the user start pairing another remote instead.
 * onCreateView inflates the phone or tablet layout into rootView only once, then on every call
 * runs initView to fill the texts from the device in fragInfo, bindSlots to attach the back and
 * pair buttons, and initUtils. The pair button hands the same fragInfo to a new FragRemoteCantFind
 * page and swaps it into the frame that fragInfo names. Back pops the top fragment.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils

/**
 * The speaker's remote control when one is connected: its name, version and battery (from the
 * speaker's status), and a button to pair another remote instead, which opens the pairing
 * instructions.
 */
class FragRemoteSwitch : FragRemoteBase() {
    /**
     * Both buttons are looked up in initView and get their listeners in bindSlots, so initView
     * must run first; a missing id leaves a button null and the ?. calls then skip it.
     */
    private var backButton: Button? = null
    private var switchButton: Button? = null

    override fun initView() {
        super.initView()
        // With no inflated root nothing is filled in; onCreateView inflates the root before it
        // calls initView.
        val root = rootView ?: return
        backButton = root.findViewById(R.id.vback)
        switchButton = root.findViewById(R.id.btn_switch)
        root.findViewById<TextView>(R.id.vtitle)?.text = ThemeUtils.getLocalizedText("NewDeviceList_Remote")
        root.findViewById<ImageView>(R.id.iv_logo)?.setImageDrawable(ThemeUtils.getMipmapDrawable("icon_remote_control"))
        // Device is null when there is no fragInfo; each text then falls back to "".
        val device = fragInfo?.deviceItem
        root.findViewById<TextView>(R.id.tv_label1)?.apply {
            text = device?.remoteBleHIDStatus?.name ?: ""
            setTextColor(ThemeColors.whiteBg)
        }
        root.findViewById<TextView>(R.id.tv_label2)?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Your_device_is_connected_to_remote_successfully")
            setTextColor(ThemeColors.whitePlain)
        }
        root.findViewById<TextView>(R.id.tv_label3)?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_One_WiiM_remote_can_only_connect_to_one_WiiM_device_at_a_time_")
            setTextColor(ThemeColors.whitePlain)
        }
        root.findViewById<TextView>(R.id.tv_version_label)?.text = ThemeUtils.getLocalizedText("NewDeviceList_Version")
        root.findViewById<TextView>(R.id.tv_version)?.text = device?.devStatus?.BleRemoteVersion ?: ""
        root.findViewById<TextView>(R.id.tv_battery_level_label)?.text = ThemeUtils.getLocalizedText("NewDeviceList_Battery_Level")
        // The comparison with true treats a null status as not low, so an unknown battery shows
        // "Normal".
        root.findViewById<TextView>(R.id.tv_battery_level)?.text = if (device?.devStatus?.isRemoteBatteryLow == true) {
            ThemeUtils.getLocalizedText("NewDeviceList_Low")
        } else {
            ThemeUtils.getLocalizedText("NewDeviceList_Normal")
        }
        switchButton?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Pair_The_Remote")
            setTextColor(ThemeColors.whiteDivider)
            background = ThemeUtils.getDrawable("btn_background")
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { onBackKeyDown() }
        switchButton?.setOnClickListener { openPairing() }
    }

    private fun openPairing() {
        val next = FragRemoteCantFind()
        // The next page shares this page's fragInfo, so it works on the same speaker and frame.
        next.fragInfo = fragInfo
        next.setAutoPair(false)
        next.setTracking(true)
        // Without fragInfo there is no frame id, so the new page is built but never shown.
        fragInfo?.let {
            FragmentNavigator.replaceFragmentAnimated(activity, it.frameId, next, false, false)
        }
    }

    override fun onBackKeyDown() {
        FragmentNavigator.popTopFragment(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only on the first call; later calls reuse it and only refill and
        // rebind it.
        if (rootView == null) {
            val layout = if (TabletUtils.isTablet()) R.layout.frag_remote_switch_tablet else R.layout.frag_remote_switch
            rootView = inflater.inflate(layout, null)
        }
        // initView comes before bindSlots because bindSlots uses the buttons that initView finds.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
