/*
 * Inflates its layout once, then runs initView, bindSlots and initUtils in that order on every
 * onCreateView. bindSlots and initUtils work on the view fields that initView finds, so calling
 * them before initView leaves the listener and colours unset. The button and the back action both
 * pop the top fragment off the activity's stack.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase

/**
 * Tips for a speaker the app found but cannot control (it answers no control requests): what to
 * check. The button, and back, leave the page.
 */
class GetControlFailTips : FragDirectLinkBase() {
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var nextButton: Button? = null

    override fun initView() {
        // If no layout exists yet, this returns without finding any views; onCreateView inflates
        // the layout before calling here.
        val root = rootView ?: return
        nextButton = root.findViewById(R.id.btn_next)
        titleView = root.findViewById(R.id.tv_title)
        tipsView = root.findViewById(R.id.tv_tips)
    }

    override fun bindSlots() {
        nextButton?.setOnClickListener { FragmentNavigator.popTopFragment(activity) }
    }

    override fun initUtils() {
        // Only the prefix is localised; the word speaker is appended as literal text.
        titleView?.text = ThemeUtils.getLocalizedText("App can't connect to ") + "speaker"
        titleView?.setTextColor(ThemeColors.darkAlt)
        tipsView?.setTextColor(ThemeColors.grayHint)
        nextButton?.setTextColor(ThemeColors.whiteDivider)
        // When no layered drawable comes back, the button keeps the background from its layout.
        ThemeUtils.getLayeredDrawable("btn_background", ThemeColors.accentSecondary, "btn_background", ThemeColors.greenMuted)
            ?.let { nextButton?.background = it }
    }

    override fun onClickPrev() {
        super.onClickPrev()
        FragmentNavigator.popTopFragment(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_get_control_fail_tips, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
