/*
 * Shows a test-playback page for audio output resolution, where the user can go back, cancel, or
 * move on to a success page. A caller may set the sample rate and bit depth before the page
 * appears, and the next button passes them to FragSPDIFSuc as strings. onCreateView inflates the
 * layout into cview only once, then runs initView, bindSlots and initUtils in that order, because
 * the later two use the child views that initView looks up. Each of the three buttons also calls
 * stopDevicePlayback to stop playback on the selected device.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galsaza.app.WAApplication
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import logging.Logger
import app.settings.ThemeColors
import app.lang.ThemeUtils

class FragPlayTestAudio : FragBaseAudioOutput() {

    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var nextButton: TextView? = null
    private var cancelButton: TextView? = null
    private var enabled = false
    /**
     * Sample rate in Hz and bit depth keep these defaults until setRateAndBitDepth replaces them.
     */
    private var sampleRate: Int = 48000
    private var bitDepth: Int = 16
    private var outputFormat: Int = AudioOutputConfig.defaultOutputFormat()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept, so a later call reuses it, and the view lookup and listener
        // binding below run again on that same view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_bit_perfect_play_test_audio, null)
        }
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    private fun onBackClicked(view: View) {
        FragmentNavigator.popTopFragment(activity)
        // The page is popped first, and then playback stops; the cancel and next handlers use the
        // same order.
        stopDevicePlayback()
    }

    private fun onCancelClicked(view: View) {
        FragmentNavigator.popTopFragment(activity)
        stopDevicePlayback()
    }

    private fun onNextClicked(view: View) {
        val frag = FragSPDIFSuc()
        // The rate is shown in kHz, so 48000 / 1000.0 becomes "48.0", and a depth of 16 becomes
        // "16".
        frag.setResolution((sampleRate / 1000.0).toString(), bitDepth.toString())
        FragmentNavigator.addFragment(activity, R.id.activity_container, frag, true)
        stopDevicePlayback()
    }

    fun setEnabled(newEnabled: Boolean) {
        enabled = newEnabled
    }

    fun setRateAndBitDepth(rate: Int, depth: Int, fixed: String) {
        sampleRate = rate
        bitDepth = depth
    }

    fun setOutputFormat(format: Int) {
        outputFormat = format
    }

    /** Forwards to the service of the currently selected device, if there is one. */
    fun stopDevicePlayback() {
        // If no device is selected, or that device has no DLNA provider, the method returns
        // without doing anything.
        val device = WAApplication.sInstance.selectedDevice ?: return
        val dlnaProvider = DlnaServiceProviderPool.getInstance().getProvider(device.uuid) ?: return
        dlnaProvider.stop()
    }

    fun applyThemeColors() {
        cancelButton?.setTextColor(ThemeColors.accentSecondary)

        val bg = WAApplication.sInstance.resources.getDrawable(R.drawable.btn_background)
        var tinted: Drawable? = ThemeUtils.mutateDrawable(bg)
        val colorList: ColorStateList? = ThemeUtils.createPressedColorList(
            ThemeColors.accentSecondary,
            ThemeColors.greenMuted
        )
        // If no color list is created, the mutated drawable is used without a tint.
        if (colorList != null) {
            tinted = ThemeUtils.tintDrawable(tinted, colorList)
        }

        val next = nextButton
        if (tinted != null && next != null) {
            // The bounds use the source drawable's minimum size, so the tinted copy is drawn at
            // the same size as the original.
            tinted.setBounds(0, 0, bg.minimumWidth, bg.minimumHeight)
            next.setBackground(tinted)
            next.setTextColor(ThemeColors.whiteDivider)
        }
    }

    override fun bindSlots() {
        backButton?.setOnClickListener(this::onBackClicked)
        cancelButton?.setOnClickListener(this::onCancelClicked)
        nextButton?.setOnClickListener(this::onNextClicked)
    }

    override fun initUtils() {
        applyThemeColors()
        headerView?.setBackgroundColor(Color.parseColor("#00000000"))
        titleView?.setTextColor(ThemeColors.whitePlain)
    }

    override fun initView() {
        headerView = cview?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        tipsView = cview?.findViewById(R.id.tv_tips)
        cancelButton = cview?.findViewById(R.id.btnCancel)
        nextButton = cview?.findViewById(R.id.btn_next)
        // The title is set here, and initUtils later sets its color.
        titleView?.text = ThemeUtils.getLocalizedText("SPDIF Output Resolution")
    }

    override fun onResume() {
        super.onResume()
        Logger.e("UI", "page=${FragPlayTestAudio::class.java.simpleName}")
    }
}
