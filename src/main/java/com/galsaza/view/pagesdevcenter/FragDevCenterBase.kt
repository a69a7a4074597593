/*
 * Base fragment that keeps a shared rootView and gives subclasses initView, bindSlots and
 * initUtils hooks; only initUtils has a body, which styles rootView.
 */
package com.galsaza.view.pagesdevcenter

import android.os.Bundle
import android.view.View

import ui.ViewUtils

import com.zentalia.baseui.LoadingBaseFragment
import com.galsaza.utils.AppearanceUtils

open class FragDevCenterBase : LoadingBaseFragment() {
    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun initUtils() {
        // Works on rootView, so a subclass must assign rootView before calling this.
        ViewUtils.setupView(rootView, true)
        AppearanceUtils.applyAppearance(rootView)
    }

    open fun initView() {
    }

    open fun bindSlots() {
    }
}
