/*
 * Base fragment for audio output pages that holds a root view set by subclasses. On resume it
 * colours the root view, or cview when there is no root, sets the status bar colour, and passes
 * both views to ViewTracker.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.view.View
import com.galsaza.utils.ViewTracker
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import app.settings.ThemeColors
import ui.ViewUtils

open class FragBaseAudioOutput : FragTabBackBase() {
    private var mInnerView: View? = null

    fun getRootView(): View? {
        return mInnerView
    }

    fun setRootView(v: View?) {
        mInnerView = v
    }

    fun applyViewState() {
        if (mInnerView != null) {
            // The stored root view takes precedence; cview is coloured only when no root view has
            // been set.
            ViewUtils.setColorOnView(mInnerView!!, true)
        } else if (cview != null) {
            ViewUtils.setColorOnView(cview, true)
        }
        ViewUtils.setColorForWindowStatusBar(activity, true, ThemeColors.accentQuaternary)
    }

    override fun onResume() {
        super.onResume()
        applyViewState()
        ViewTracker.track(cview)
        ViewTracker.track(mInnerView)
    }

}
