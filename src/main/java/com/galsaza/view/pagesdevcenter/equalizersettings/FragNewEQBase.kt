/*
 * Base for equalizer fragments: each resume shows the root view and calls the loading dialog with
 * the quaternary accent colour, and the first view creation runs setup.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.os.Bundle
import android.view.View

import com.galsaza.utils.AppearanceUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import app.settings.ThemeColors
import ui.ViewUtils

open class FragNewEQBase : FragTabBackBase() {

    private var initialized: Boolean = false

    override fun onResume() {
        super.onResume()
        applyDisplayStyle()
        AppearanceUtils.ScreenWakeHelperInstance.refresh(cview)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The per-instance flag keeps initView, bindSlots and initUtils to one run, in that order,
        // even if the view is recreated.
        if (!initialized) {
            initialized = true
            initView()
            bindSlots()
            initUtils()
        }
    }

    fun applyDisplayStyle() {
        cview?.let { ViewUtils.setVisible(it, true) }
        ViewUtils.showLoadingDialog(getActivity(), true, ThemeColors.accentQuaternary)
    }
}
