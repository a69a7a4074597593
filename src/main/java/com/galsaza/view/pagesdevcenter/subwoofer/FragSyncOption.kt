/*
 * Entry screen for subwoofer and speaker sync that offers two paths. Automatic sync opens
 * FragMeasurement, and manual adjustment opens FragOutputLatency seeded with
 * FragSubwoofer.defaultDelay; both are added into R.id.activity_container through
 * FragmentNavigator. onCreateView runs initView, bindSlots, initUtils and updateTheme in that
 * order. Views are looked up, click listeners attached, texts, colors and icons applied and the
 * device service fetched, then the header is colored.
 */
package com.galsaza.view.pagesdevcenter.subwoofer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.service.DeviceService
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.ui.UiUtils
import app.lang.ResourceLookup
import app.lang.ThemeUtils

class FragSyncOption : FragDevCenterBase() {

    private var backButton: Button? = null
    private var header: View? = null
    private var titleText: TextView? = null
    private var tipText: TextView? = null
    private var infoIcon: ImageView? = null
    private var defaultButton: Button? = null
    private var optionText: TextView? = null
    /**
     * Fetched in initUtils from DlnaServiceProviderPool by the selected device's uuid; stays null
     * when no device is selected.
     */
    private var deviceService: DeviceService? = null

    /**
     * Back finishes the whole hosting activity instead of popping a fragment as FragOutputLatency
     * does.
     */
    private fun onBackClicked(view: View) {
        getActivity()?.finish()
    }

    private fun onAutoSyncClicked(view: View) {
        // A tap that UiUtils.isRapidClick(1000L) reports as rapid is ignored.
        if (!UiUtils.isRapidClick(1000L)) {
            val activity = getActivity()
            // Navigation runs only while the fragment is attached and has a host activity, since
            // the transaction is built on that activity.
            if (isAdded && activity != null) {
                val fragment = FragMeasurement()
                FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container,
                    fragment, true, true)
            }
        }
    }

    private fun onManualClicked(view: View) {
        if (!UiUtils.isRapidClick(1000L)) {
            val activity = getActivity()
            if (isAdded && activity != null) {
                val fragment = FragOutputLatency()
                // The starting delay is read from the shared FragSubwoofer.defaultDelay before the
                // new screen's view exists, so its sign picks the tab it opens on.
                fragment.setDelayMs(FragSubwoofer.defaultDelay.get())
                FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container,
                    fragment, true, true)
            }
        }
    }

    private fun updateTheme() {
        // Runs last in onCreateView, so this header color overrides anything set earlier in that
        // pass.
        header?.setBackgroundColor(ThemeColors.accentQuaternary)
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { view -> onBackClicked(view) }
        defaultButton?.setOnClickListener { view -> onAutoSyncClicked(view) }
        optionText?.setOnClickListener { view -> onManualClicked(view) }
    }

    override fun initUtils() {
        super.initUtils()
        titleText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Subwoofer___Speakers_Sync")
        titleText?.setTextColor(ThemeColors.whitePlain)
        tipText?.text = ThemeUtils.getLocalizedText(
            "NewDeviceList_Begin_by_measuring_the_audio_delay_between_your_main_speakers_and_subwoofer_to_achieve_perfect_synch")
        tipText?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
        val iconId = ResourceLookup.getDrawableId("subwoofer_speakers_sync")
        infoIcon?.setImageResource(iconId)
        // The button background layers the same image in two tints, accentSecondary and
        // greenMuted.
        val layeredDrawable = ThemeUtils.getLayeredDrawable(
            "devicemanage_roomcorrection_next",
            ThemeColors.accentSecondary,
            "devicemanage_roomcorrection_next",
            ThemeColors.greenMuted)
        defaultButton?.setBackground(layeredDrawable)
        defaultButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Start_Automatic_Sync")
        defaultButton?.setTextColor(ThemeColors.whitePlain)
        optionText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Manual_Delay_Adjustment")
        optionText?.setTextColor(ThemeColors.accentTertiary)
        val selectedDevice = WAApplication.sInstance.selectedDevice
        // The service lookup happens only when a device is currently selected.
        selectedDevice?.let {
            deviceService = DlnaServiceProviderPool.getInstance().getProvider(it.uuid)
        }
    }

    override fun initView() {
        super.initView()
        backButton = rootView?.findViewById(R.id.vback)
        header = rootView?.findViewById(R.id.vheader)
        titleText = rootView?.findViewById(R.id.tv_title)
        tipText = rootView?.findViewById(R.id.tv_tip)
        infoIcon = rootView?.findViewById(R.id.iv_info)
        defaultButton = rootView?.findViewById(R.id.btn_default)
        optionText = rootView?.findViewById(R.id.tv_option)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            val view = inflater.inflate(R.layout.frag_subwoofer_sync, null)
            rootView = (view)
        }
        initView()
        bindSlots()
        initUtils()
        updateTheme()
        return rootView
    }
}
