/*
 * Shows the last step of the SPDIF resolution test. The caller hands the rate and depth strings to
 * setResolution, then onCreateView inflates the layout once and runs initView, bindSlots and
 * initUtils in that order. The back arrow and Done both end the hosting activity.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galsaza.triangle.R
import app.settings.ThemeColors
import app.lang.ThemeUtils

/**
 * The end of the SPDIF resolution test: the rate (kHz) and depth (bit) the speaker now sends,
 * and Done, which closes the settings page.
 */
class FragSPDIFSuc : FragBaseAudioOutput() {

    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var rateView: TextView? = null
    private var depthView: TextView? = null
    private var doneButton: TextView? = null
    /**
     * These are plain strings as given, shown with " kHz" and " bit" appended.
     */
    private var rate = ""
    private var depth = ""

    /**
     * Only stores the values. They reach the labels when initView runs, so call this before the
     * view is created.
     */
    fun setResolution(rate: String, depth: String) {
        this.rate = rate
        this.depth = depth
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in cview across calls. A recreated view reuses the same tree,
        // and only the lookups, texts and listeners are redone.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_bit_perfect_suc, null)
        }
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        headerView = cview?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        rateView = cview?.findViewById(R.id.tv_lab1)
        depthView = cview?.findViewById(R.id.tv_lab2)
        doneButton = cview?.findViewById(R.id.btn_next)
        titleView?.text = ThemeUtils.getLocalizedText("SPDIF Output Resolution")
        rateView?.text = "$rate kHz"
        depthView?.text = "$depth bit"
        doneButton?.text = ThemeUtils.getLocalizedText("devicelist_Done")
    }

    override fun bindSlots() {
        backButton?.setOnClickListener { activity?.finish() }
        doneButton?.setOnClickListener { activity?.finish() }
    }

    override fun initUtils() {
        // The header is fully transparent, so the page background shows through behind the back
        // arrow and title.
        headerView?.setBackgroundColor(Color.parseColor("#00000000"))
        titleView?.setTextColor(ThemeColors.whitePlain)
        rateView?.setTextColor(ThemeColors.whitePlain)
        depthView?.setTextColor(ThemeColors.whitePlain)
        doneButton?.setTextColor(ThemeColors.whiteDivider)
    }
}
