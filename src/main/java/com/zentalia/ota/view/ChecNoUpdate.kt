/*
 * Shows the "device is up to date" screen for the selected device and closes the hosting activity
 * when the Done button is tapped. onCreateView inflates a tablet or phone layout once and keeps it
 * in rootView, then runs initView, bindSlots and initUtils in that order, so the views are looked
 * up before listeners are attached. getAdaptRootView hands the content container of that cached
 * layout to the AdaptRootHost side.
 */
package com.zentalia.ota.view

import adapt.AdaptRootHost
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import firmware3.FirmwareVersions
import app.lang.ThemeUtils

/**
 *  Description : No Update Available
 */
class ChecNoUpdate : BaseOTAFragment(), AdaptRootHost {

    private var rootView: View? = null
    private var deviceItem: DeviceItem? = null
    private var nextButton: Button? = null
    private var versionText: TextView? = null
    private var tipsText: TextView? = null
    /**
     * Holds the version text the layout was inflated with, so it can be shown again whenever the
     * selected device reports no firmware value.
     */
    private var layoutVersionText: CharSequence? = null
    fun initUtils() {
    }

    fun bindSlots() {
        nextButton?.setOnClickListener { onNextClicked(it) }
    }

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        nextButton = rootView?.findViewById(R.id.btn_next)
        versionText = rootView?.findViewById(R.id.tv_version)
        // Captured only on the first pass, because rootView is reused and later passes would
        // otherwise capture the firmware text written below instead of the layout's own text.
        if (layoutVersionText == null) layoutVersionText = versionText?.text
        tipsText = rootView?.findViewById(R.id.tv_tips)
        tipsText?.text = ThemeUtils.getLocalizedText("devicesetting_your_device_is_up_to_date")
        nextButton?.text = ThemeUtils.getLocalizedText("devicelist_Done")
        // With a firmware value the label becomes the localized prefix plus the normalized
        // version; with a null device, status or firmware, the original layout text is restored.
        deviceItem?.devStatus?.firmware?.let {
            versionText?.text = ThemeUtils.getLocalizedText("devicesetting_firmware_version___") + FirmwareVersions.normalizeVersion(it)
        } ?: run {
            versionText?.text = layoutVersionText
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, args: Bundle?): View? {
        // The selected device is re-read every time the view is created, so the version shown
        // follows the current selection even though the layout is cached.
        deviceItem = WAApplication.sInstance.selectedDevice
        if (rootView == null) {
            rootView = if (TabletUtils.isTablet()) inflater.inflate(R.layout.fragment_ota_no_update_tablet, null) else inflater.inflate(R.layout.fragment_ota_no_update, null)
        }
        initView()
        bindSlots()
        initUtils()

        return rootView
    }

    private fun onNextClicked(view: View) {
        activity?.finish()
    }


}
