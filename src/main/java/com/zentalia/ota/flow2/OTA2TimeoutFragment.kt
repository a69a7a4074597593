/*
 * Shows an error screen in an update flow. onCreateView picks a tablet or phone layout, then runs
 * three steps in order: initView finds the views and fills in localized texts, bindSlots wires the
 * Next button, and initUtils applies fonts, colors, the error image and the header and page
 * backgrounds. The device name in the hint is read only once, during initView, so setDeviceItem
 * must be called before the view is created. Pressing Next calls proceedInActivity from the base
 * class.
 */
package com.zentalia.ota.flow2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.lang.ThemeUtils
import app.settings.ThemeColors

import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.skin.font.LPFontUtils
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R

import adapt.AdaptRootHost
import logging.Logger

class OTA2TimeoutFragment : BaseOTAFragment(), AdaptRootHost {

    private var rootView: View? = null
    private var titleView: TextView? = null
    private var hintView: TextView? = null
    private var errorImage: ImageView? = null
    private var nextButton: Button? = null

    /**
     * Optional. If it, its status or its name is null, the hint is formatted with an empty name.
     */
    private var deviceItem: DeviceItem? = null

    fun setDeviceItem(deviceItem: DeviceItem?) {
        this.deviceItem = deviceItem
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(
            if (TabletUtils.isTablet()) R.layout.fragment_ota_2_timeout_tablet else R.layout.fragment_ota_2_timeout,
            null
        )
        // initView must run first because bindSlots and applyStyles use the fields it sets. A view
        // missing from the layout leaves its field null, and the later safe calls then skip it.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    override fun getAdaptRootView(): View? {
        // Null until onCreateView has inflated the layout.
        return rootView?.findViewById(R.id.contentContainer)
    }

    fun initView() {
        errorImage = rootView?.findViewById<ImageView>(R.id.img_error)
        titleView = rootView?.findViewById<TextView>(R.id.tv_error)
        hintView = rootView?.findViewById<TextView>(R.id.tv_error_hint)
        nextButton = rootView?.findViewById<Button>(R.id.btn_next)

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("devicelist_Device_update"))
        titleView?.text = ThemeUtils.getLocalizedText("newadddevice_Unknown_error")
        hintView?.let { hint ->
            val deviceName = deviceItem?.let { item -> item.devStatus?.DeviceName?.toString() } ?: ""
            // The device name fills the placeholder in the localized text. An empty name leaves
            // that spot blank.
            val errorHint = String.format(
                ThemeUtils.getLocalizedText("newadddevice_An_unknown_error_has_occurred__Restart_the____and_try_again_"),
                deviceName
            )
            hint.text = errorHint
        }
        nextButton?.text = ThemeUtils.getLocalizedText("adddevice_Next")
    }

    fun initUtils() {
        applyStyles()
        setHeaderBackground(rootView)
        setPageBackground(rootView)
    }

    fun applyStyles() {
        LPFontUtils.getInstance().applyTextType(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title)
        LPFontUtils.getInstance().applyTextType(hintView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyTextType(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button)
        titleView?.setTextColor(ThemeColors.whitePlain)
        hintView?.setTextColor(ThemeColors.grayLabel)

        val errorImgDrawable = ThemeUtils.getDrawableWithAlpha(
            "deviceaddflow_addfail_001_an_2",
            ThemeColors.accentLink
        )
        // When no drawable comes back, the image keeps whatever the layout set.
        if (errorImgDrawable != null) {
            errorImage?.setImageDrawable(errorImgDrawable)
        }

        // Button background tinted with a pressed/normal color state list
        val leistungsTintColor = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        var nextDrawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        // Without a color list, the untinted drawable is used as is.
        if (leistungsTintColor != null) {
            nextDrawable = ThemeUtils.tintDrawable(nextDrawable, leistungsTintColor)
        }
        if (nextDrawable != null) {
            // The bounds match the drawable's own minimum width and height.
            nextDrawable?.setBounds(0, 0, nextDrawable?.minimumWidth!!, nextDrawable?.minimumHeight!!)
            nextButton?.background = nextDrawable
            nextButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }

    fun bindSlots() {
        nextButton?.setOnClickListener {
            retryRequest()
        }
    }

    private fun retryRequest() {
        proceedInActivity()
    }

    override fun onResume() {
        super.onResume()
        // Logged at error level on each resume.
        Logger.e("FIRMWARE-UPDATE","ota flow2 timeout onResume.")
    }

}
