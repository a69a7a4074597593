/*
 * Provides a base fragment for device-group pages. It holds optional fragment data and can finish
 * the hosting activity. It also themes a given view by tinting its back button and choosing a
 * background from two feature flags.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.app.Activity
import android.view.View
import android.widget.Button
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors
import com.galsaza.model.DataFragInfo
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragTabBackBase

open class FragDeviceGroupBase : FragTabBackBase() {
    /**
     * Does nothing when the fragment is detached, because activity is then null.
     */
    fun finishActivity() {
        val activity: Activity? = activity
        activity?.finish()
    }

    var dataFragInfo: DataFragInfo? = null

    /**
     * 处理Theme
     *
     * @param view
     */
    fun applyTheme(view: View?) {
        view?.let { viewNotNull ->
            ThemeUtils.applyDefaultButtonTint(viewNotNull.findViewById<Button>(R.id.vback))

            // The dark-panel flag is checked before the separator flag; under it, the line view's
            // visibility stays untouched.
            if (FeatureFlags.isDarkPanel) {
                viewNotNull.setBackgroundColor(ThemeColors.headerBgColor)
            } else {
                val isExistLine: Boolean = FeatureFlags.hasSeparatorLine

                if (isExistLine) {
                    viewNotNull.setBackgroundColor(ThemeColors.headerBgColor)

                    val lineView: View? = viewNotNull.findViewById(R.id.vline)

                    lineView?.also { view ->
                        view.visibility = View.VISIBLE
                    }
                } else {
                    // With neither flag set, the view gets the dark background and the line view
                    // keeps its current visibility.
                    viewNotNull.setBackgroundColor(ThemeColors.darkBg)
                }
            }
        }
    }
}
