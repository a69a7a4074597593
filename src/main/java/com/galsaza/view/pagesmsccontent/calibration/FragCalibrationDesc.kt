/*
 * Introductory calibration screen that explains how audio latency will be measured with the device
 * microphone. initView reads the selected device to pick a product image and to put the device's
 * name into the description. bindSlots and initUtils then attach the click handlers and style the
 * next button. The skip button goes on through proceedToNextStep, while the next button adds
 * FragCalibrationTips to activity_container.
 */
package com.galsaza.view.pagesmsccontent.calibration

import adapt.AdaptRootHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.ImageInfo
import com.galsaza.triangle.R
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import app.settings.ThemeColors

class FragCalibrationDesc : FragBaseCalibration(), AdaptRootHost {
    private var rootView: View? = null
    private var nextButton: TextView? = null
    private var skipButton: TextView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var iconView: ImageView? = null
    /**
     * Snapshot of the selected device taken in initView; it stays null if no device is selected.
     */
    private var device: DeviceItem? = null

    private fun onNextClicked(view: View) {
        proceedToNextStep()
    }

    private fun onTipsClicked(view: View) {
        FragmentNavigator.addFragment(
            activity,
            R.id.activity_container,
            FragCalibrationTips(),
            false
        )
    }

    fun applyButtonStyle() {
        nextButton?.background = ThemeUtils.tintDrawable(
            ThemeUtils.mutateDrawable(
                WAApplication.sInstance.resources
                    .getDrawable(R.drawable.alexa_button1)
            ),
            ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted
            )
        )
        nextButton?.setTextColor(ThemeColors.whiteDivider)
    }

    fun bindSlots() {
        // Skip runs proceedToNextStep, and the button labelled Calibration opens the tips
        // fragment.
        skipButton?.setOnClickListener { this.onNextClicked(it) }
        nextButton?.setOnClickListener { this.onTipsClicked(it) }
    }

    /**
     * Unlike the completion screen, this returns only the contentContainer child, which is null
     * before inflation.
     */
    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }

    fun initUtils() {
        applyButtonStyle()
    }

    fun initView() {
        nextButton = rootView?.findViewById(R.id.btn_next)
        nextButton?.setText(ThemeUtils.getLocalizedText("devicelist_Calibration"))
        skipButton = rootView?.findViewById(R.id.btn_skip)
        skipButton?.setText(ThemeUtils.getLocalizedText("devicelist_Skip"))
        iconView = rootView?.findViewById(R.id.icon_logo)
        titleText = rootView?.findViewById(R.id.tv1)
        descText = rootView?.findViewById(R.id.tv2)
        device = WAApplication.sInstance.selectedDevice
        // With no selected device it returns once the buttons are labelled, so the icon, title and
        // description stay as the layout defines them.
        if (device == null) {
            return
        }

        val devStatus = device!!.devStatus
        var localImage: ImageInfo? = null
        // A null devStatus skips the image lookup, so the default icon_calibration1 is used.
        if (devStatus != null) {
            localImage = DeviceSettings.findImage(
                device!!.project,
                devStatus.ModuleColorNumber
            )
        }

        var image = ThemeUtils.getDrawable3("icon_calibration1")
        // When findImage returns an entry, its ble_info.calibration_desc name always replaces the
        // default icon name.
        if (localImage != null) {
            val localImageBLE = localImage.ble_info
            val localImg = localImageBLE?.calibration_desc
            image = ThemeUtils.getDrawable3(localImg)
        }

        iconView?.setImageDrawable(image)
        titleText?.setTextColor(ThemeColors.blackText)
        titleText?.text = ThemeUtils.getLocalizedText("devicelist_Auto_Measurement_of_Audio_Delay")
        val di = DeviceSettings.findDeviceInfo(device?.project)
        // The name from findDeviceInfo fills the template's placeholder; if no entry is found, di
        // is null and format receives null.
        descText?.text = ThemeUtils.getLocalizedText("newadddevice_The_connected_speaker_or_receiver_may_have_different_audio_latency__The_latency_value_is_critical_to_maintain_the_perfect_synchronization_for_multiroom_audio_____measures_the_latency_with_the_on_device_MIC_automatically_").format(di?.name)
        descText?.setTextColor(ThemeColors.blackText)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // As on the completion screen, the first inflated view is reused, while the init steps
        // below run again on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_oobe_calibration, null as ViewGroup?)
        }

        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
