/*
 * Lets the user choose the maximum sample rate, bit depth and optional fixed-resolution flag for
 * the selected device's optical, coaxial or line-in path, and writes each choice to the device.
 * onCreateView builds the views, wires the listeners and fills two three-column grids with
 * supported values filtered for this device and mode. onResume reads the device's current
 * "rate:bits[:fixed]" string and highlights the matching cells. Every user change updates
 * sampleRate, bitDepth or fixedEnabled, sends all three back as one colon-separated string, and on
 * success posts an EventBus message. Line-in swaps the device's 32 bit and the page's 24 bit in
 * both directions.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import adapt.AdaptRootHost
import ui.adapter.ResolutionAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audiooutput.AudioOutputHelper
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.TitleTextView
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.ResolutionInfo
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.ResolutionType
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors
import app.ui.UiUtils
import org.greenrobot.eventbus.EventBus

class FragSPDIF : FragBaseAudioOutput(), AdaptRootHost {

    /**
     * Selects which of the three modes the page serves and is compared against AudioOutputConfig's
     * modes throughout, so it must be set before onCreateView runs.
     */
    var outputMode: Int = AudioOutputConfig.spdifMode()
    private val deviceItem = WAApplication.sInstance.selectedDevice
    /**
     * Lazy, so it takes outputMode as it stands at first access, which happens in initView;
     * changing outputMode later does not change which rates and bits are filtered.
     */
    private val resolutionItem by lazy { AudioOutputConfig.resolutionItemFor(deviceItem, outputMode) }

    /**
     * These defaults stay shown and are what gets sent if the user changes a setting before
     * loadSettings has succeeded.
     */
    var sampleRate: Int = 48000
    var bitDepth: Int = 16
    /**
     * Holds "0" or "1" as the device reports it; any other value is stored and sent back
     * unchanged, but the switch is not moved.
     */
    private var fixedEnabled: String = "0"
    /**
     * When true, the back button is hidden, the back key is ignored and the flag is handed to the
     * test page through setEnabled.
     */
    private var isBackLocked: Boolean = false
    /**
     * When true, going back finishes the whole activity instead of popping this fragment.
     */
    private var isFromSetup: Boolean = false
    private var sampleRateAdapter: ResolutionAdapter? = null
    private var bitDepthAdapter: ResolutionAdapter? = null

    // Views
    private var headerView: View? = null
    private var titleView: TitleTextView? = null
    private var maxHintLabel: TextView? = null
    private var sampleRateLabel: TextView? = null
    private var bitDepthLabel: TextView? = null
    private var fixedResLabel: TextView? = null
    private var descriptionView: TextView? = null
    private var sampleRateList: RecyclerView? = null
    private var bitDepthList: RecyclerView? = null
    private var fixedSwitch: SwitchCompat? = null
    private var playTestButton: TextView? = null
    private var hintLabel: TextView? = null
    private var backButton: Button? = null
    private var resolutionSummary: TextView? = null
    private var fixedContainer: LinearLayout? = null

    fun loadSettings() {
        // The reply's url is parsed as "rate:bits" or "rate:bits:fixed". For example, "96000:24:1"
        // gives sampleRate 96000, bitDepth 24 and fixedEnabled "1". A reply with fewer than two
        // parts is ignored, and any result that is not an HttpResult goes to onFailure, which does
        // nothing beyond the base call.
        DeviceSettingAction.getAudioOutputMaxCap(WAApplication.sInstance.selectedDevice, outputMode, object : NoOpCallback() {
            override fun onFailure(e: Exception?) {
                super.onFailure(e)
            }

            override fun onSuccess(any: Any?) {
                super.onSuccess(any)
                if (any is HttpResult) {
                    val url = any.url
                    try {
                        val parts = url.split(":")
                        if (parts.size >= 2) {
                            val sampleRateStr = parts[0]
                            val bitDepthStr = parts[1]
                            // If the rate parses but the bits do not, the caught exception leaves
                            // sampleRate at its new value, bitDepth at its old one and the UI
                            // unrefreshed.
                            sampleRate = sampleRateStr.toInt()
                            bitDepth = bitDepthStr.toInt()
                            if (parts.size >= 3) {
                                val fixedFlag = parts[2]
                                fixedEnabled = fixedFlag
                            }
                            // Line-in reports 32 bit where the page shows 24 bit
                            if (isLineIn() && bitDepth == 32) {
                                bitDepth = 24
                            }
                            updateResolutionSummary()
                            updateSelections()
                        }
                    } catch (e: Exception) {}
                } else {
                    onFailure(Exception("err"))
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapters() {
        // Each grid lists the values AudioOutputHelper supports, narrowed by resolutionItem for
        // this device and mode, each converted to an Int. If initView has not yet created the
        // adapters, the ?. calls do nothing.
        val sampleRates = resolutionItem.filterSamples(AudioOutputHelper.getSupportedSampleRates())
        sampleRateAdapter?.setData(
            sampleRates.mapTo(mutableListOf()) {
                ResolutionInfo(it.toInt(), ResolutionType.Sample_Rate)
            }
        )
        sampleRateAdapter?.notifyDataSetChanged()
        val bitDepths = resolutionItem.filterBits(AudioOutputHelper.getSupportedBitDepths())
        bitDepthAdapter?.setData(
            bitDepths.mapTo(mutableListOf()) {
                ResolutionInfo(it.toInt(), ResolutionType.Bit_Depth)
            }
        )
        bitDepthAdapter?.notifyDataSetChanged()
    }

    fun openTestAudio() {
        // Hands the current rate, bits, fixed flag, mode and lock flag to the test page, then adds
        // it to activity_container.
        val nextFragment = FragPlayTestAudio()
        nextFragment.setRateAndBitDepth(sampleRate, bitDepth, fixedEnabled)
        nextFragment.setOutputFormat(outputMode)
        nextFragment.setEnabled(isBackLocked)
        FragmentNavigator.addFragment(activity, R.id.activity_container, nextFragment, true)
    }

    fun isLineIn(): Boolean {
        return outputMode == AudioOutputConfig.lineInMode()
    }

    private fun sendSpdifSetting() {
        val device = WAApplication.sInstance.selectedDevice
        // Line-in expects 32 bit where the page shows 24 bit
        var sentBitDepth = bitDepth
        if (isLineIn() && bitDepth == 24) {
            // Only the sent value is converted, so bitDepth keeps the page's 24 bit.
            sentBitDepth = 32
        }
        val params = "$sampleRate:$sentBitDepth:$fixedEnabled"
        Logger.e("Device-Setting", "SetSpdifOutMaxCap parms:$params")
        DeviceSettingAction.setAudioOutputMaxCap(device, params, outputMode, object : NoOpCallback() {
            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                // A failure only shows a localized toast. The fields keep the user's choice, so
                // the highlighted cells can differ from what the device holds until loadSettings
                // runs again.
                val message = ThemeUtils.getLocalizedText("Failed")
                Logger.e("Device-Setting", "SetSpdifOutMaxCap failed e:$e")
                WAApplication.sInstance.showToast(this@FragSPDIF.activity, true, message)
            }

            override fun onSuccess(any: Any?) {
                super.onSuccess(any)
                Logger.e("Device-Setting", "SetSpdifOutMaxCap success")
                // Posted after every successful send in any mode, carrying outputMode and
                // "rate:bits" with the bits as sent (32 for line-in 24) but without the fixed
                // flag.
                val item = SettingOptionEventMessageItem()
                item.type = "refresh_line-in_input_resolution"
                item.modeType = outputMode
                item.message = "$sampleRate:$sentBitDepth"
                EventBus.getDefault().post(item)
            }
        })
    }

    fun onTestButtonClick() {
        // In line-in mode the button reads "Done" and only closes the page, because each change
        // was already sent; the other modes open the test page.
        if (outputMode == AudioOutputConfig.lineInMode()) {
            FragmentNavigator.popTopFragment(activity)
        } else {
            openTestAudio()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelections() {
        bitDepthAdapter?.setSelectedValue(bitDepth)
        bitDepthAdapter?.notifyDataSetChanged()
        sampleRateAdapter?.setSelectedValue(sampleRate)
        sampleRateAdapter?.notifyDataSetChanged()
        when (fixedEnabled) {
            "0" -> fixedSwitch?.isChecked = false
            "1" -> fixedSwitch?.isChecked = true
        }
    }

    fun setFromSetup(fromSetup: Boolean) {
        isFromSetup = fromSetup
    }

    override fun bindSlots() {
        // Must run after initView, because every view and adapter is null before then and its
        // listener would be skipped by the ?. call.
        playTestButton?.setOnClickListener {
            onTestButtonClick()
        }
        backButton?.setOnClickListener {
            onBackKeyDown()
        }
        fixedSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                fixedEnabled = if (isChecked) "1" else "0"
                sendSpdifSetting()
            }
        }
        sampleRateAdapter?.setOnResolutionSelectedListener(object : ResolutionAdapter.OnResolutionSelectedListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResolutionSelected(resolution: ResolutionInfo) {
                Logger.e("Device-Setting", "TestResolution sample\u70b9\u51fb\u56de\u8c03:" + resolution)
                if (resolution != null) {
                    // The field changes at once so the following sendSpdifSetting sends the new
                    // rate; the highlight and summary are redrawn on the main thread.
                    sampleRate = resolution.value
                    UiUtils.postToMainThread {
                        sampleRateAdapter?.setSelectedValue(resolution.value)
                        sampleRateAdapter?.notifyDataSetChanged()
                        updateResolutionSummary()
                    }
                    sendSpdifSetting()
                }
            }
        })
        bitDepthAdapter?.setOnResolutionSelectedListener(object : ResolutionAdapter.OnResolutionSelectedListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResolutionSelected(resolution: ResolutionInfo) {
                Logger.e("Device-Setting", "TestResolution bit \u70b9\u51fb\u56de\u8c03:" + resolution)
                if (resolution != null) {
                    // Same flow as the sample-rate grid: the field is updated first, then the UI
                    // is redrawn and the setting is sent.
                    bitDepth = resolution.value
                    UiUtils.postToMainThread {
                        bitDepthAdapter?.setSelectedValue(resolution.value)
                        bitDepthAdapter?.notifyDataSetChanged()
                        updateResolutionSummary()
                    }
                    sendSpdifSetting()
                }
            }
        })
    }

    fun updateResolutionSummary() {
        // Line-in uses the input template. The localized text must take two format arguments in
        // this order: the bit label, then the kHz rate.
        var resId = "devicelist_Selected_output_resolution_________"
        if (outputMode == AudioOutputConfig.lineInMode()) {
            resId = "NewDeviceList_Selected_input_resolution________"
        }
        val text = String.format(ThemeUtils.getLocalizedText(resId), AudioOutputHelper.toBitLabel(bitDepth),
            AudioOutputHelper.formatKHz(sampleRate))
        resolutionSummary?.text = text

    }

    override fun getAdaptRootView(): View? {
        // Returns null until cview has been inflated in onCreateView.
        return cview?.findViewById(R.id.contentContainer)
    }

    override fun initUtils() {
        // Called after initView, so the adapters exist when the grids are filled; theme colours
        // are applied after the views are found.
        refreshAdapters()
        updateTheme()
    }

    override fun initView() {
        headerView = cview?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        playTestButton = cview?.findViewById(R.id.vtxt_connect)
        hintLabel = cview?.findViewById(R.id.tv_lab1)
        fixedContainer = cview?.findViewById(R.id.vlayout)
        // The title and both hint labels are picked by mode; a mode matching none of the three
        // leaves the layout's own text.
        when {
            outputMode == AudioOutputConfig.spdifMode() -> {
                hintLabel?.text = ThemeUtils.getLocalizedText("devicelist_Choose_the_maximal_optical_output_resolution_")
            }
            outputMode == AudioOutputConfig.coaxMode() -> {
                hintLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Choose_the_maximal_Coax_output_resolution")
            }
            outputMode == AudioOutputConfig.lineInMode() -> {
                hintLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Choose_the_Line_in_input_resolution_")
            }
        }
        maxHintLabel = cview?.findViewById(R.id.tv_lab2)
        sampleRateLabel = cview?.findViewById(R.id.tvlab2)
        bitDepthLabel = cview?.findViewById(R.id.tvlab3)
        resolutionSummary = cview?.findViewById(R.id.tvlab4)
        fixedResLabel = cview?.findViewById(R.id.tv_lab5)
        fixedSwitch = cview?.findViewById(R.id.onOff)
        descriptionView = cview?.findViewById(R.id.tv_desc1)
        when {
            outputMode == AudioOutputConfig.spdifMode() -> {
                titleView?.text = ThemeUtils.getLocalizedText("devicelist_SPDIF_Output_Resolution")
            }
            outputMode == AudioOutputConfig.coaxMode() -> {
                titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Coax_Output_Resolution")
            }
            outputMode == AudioOutputConfig.lineInMode() -> {
                titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Line_In_Input_Resolution")
            }
        }
        when {
            outputMode == AudioOutputConfig.coaxMode() -> {
                maxHintLabel?.text = ThemeUtils.getLocalizedText("devicelist_1__Choose_the_maximal_sample_rate_or_bit_depth__n2__Click_the__Play_Test_Audio__button_to_check_if_y")
            }
            outputMode == AudioOutputConfig.spdifMode() -> {
                maxHintLabel?.text = ThemeUtils.getLocalizedText("devicelist_1__Choose_the_maximal_sample_rate_or_bit_depth__n2__Click_the__Play_Test_Audio__button_to_check_if_y")
            }
            outputMode == AudioOutputConfig.lineInMode() -> {
                maxHintLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_The_maximal_Coax_output_resolution_is_24_bit_96kHz")
            }
        }

        sampleRateLabel?.text = ThemeUtils.getLocalizedText("devicelist_Sample_rate_")
        bitDepthLabel?.text = ThemeUtils.getLocalizedText("devicelist_Bit_depth_")

        var playTestLabel = "devicelist_Play_test_audio"
        if (outputMode == AudioOutputConfig.lineInMode()) {
            playTestLabel = "devicelist_Done"
        }
        playTestButton?.text = ThemeUtils.getLocalizedText(playTestLabel)
        backButton?.visibility = if (isBackLocked) View.INVISIBLE else View.VISIBLE
        // In line-in mode the maximum hint is hidden even though its text was just set above.
        if (isLineIn()) {
            maxHintLabel?.visibility = View.GONE
        }
        fixedResLabel?.text = ThemeUtils.getLocalizedText("devicesetting_fixed_resolution")
        var descLabel = "devicesetting_fixed_resolution_on_the_wiim_device_ensures_consistent_audio_quality_through_its_optical_spdif_output_tailored_to_your_selected_sample_rate_and_bit_depth"
        if (outputMode == AudioOutputConfig.coaxMode()) {
            descLabel = "devicesetting_fixed_resolution_on_the_wiim_device_ensures_consistent_audio_quality_through_its_coaxial_output_tailored_to_your_selected_sample_rate_and_bit_depth"
        }
        descriptionView?.text = ThemeUtils.getLocalizedText(descLabel)
        // This is the first access of resolutionItem; the fixed-resolution row appears only if
        // that item supports it.
        fixedContainer?.let { ViewUtils.setVisibleOrGone(it, resolutionItem.supportFixedResolution()) }
        // The !! throws if cview is null; onCreateView inflates cview before calling initView.
        sampleRateList = cview!!.findViewById(R.id.rv_sample_rate)
        sampleRateList?.layoutManager = GridLayoutManager(activity, 3)
        sampleRateAdapter = ResolutionAdapter()
        sampleRateList?.adapter = sampleRateAdapter
        bitDepthList = cview!!.findViewById(R.id.rv_bit_depth)
        bitDepthList?.layoutManager = GridLayoutManager(activity, 3)
        bitDepthAdapter = ResolutionAdapter()
        bitDepthList?.adapter = bitDepthAdapter
    }

    override fun onBackKeyDown() {
        // While locked, the back key and back button do nothing.
        if (!isBackLocked) {
            if (isFromSetup) {
                activity?.finish()
            } else {
                FragmentNavigator.popTopFragment(activity)
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // A cview that already exists is reused instead of re-inflated, choosing the tablet or
        // phone layout only once. initView, bindSlots and initUtils still run on every call, so
        // new adapters are created and refilled, and their selection returns only when
        // loadSettings runs in onResume.
        cview ?: run {
            val layoutResId = if (TabletUtils.isTablet()) R.layout.frag_audio_spdif_tablet else R.layout.frag_audio_spdif
            cview = layoutInflater.inflate(layoutResId, null)
        }
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        Logger.e("UI", "page=" + FragSPDIF::class.java.simpleName)
        // Re-reads the device state each time the page resumes, including on return from the test
        // page.
        loadSettings()
    }

    fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
        titleView?.setTextColor(ThemeColors.whitePlain)

        maxHintLabel?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
        sampleRateLabel?.setTextColor(ThemeColors.whitePlain)
        bitDepthLabel?.setTextColor(ThemeColors.whitePlain)
        resolutionSummary?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
        ThemeUtils.styleSwitchCompat(fixedSwitch)
        val drawable = WAApplication.sInstance.resources.getDrawable(R.drawable.btn_background)
        // If mutateDrawable returns null, the test button keeps its layout background. Otherwise
        // it gets a pressed/normal tint, and its bounds come from the unmutated drawable's minimum
        // size.
        var drawable2 = ThemeUtils.mutateDrawable(drawable)
        val colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        if (colorStateList != null) {
            drawable2 = ThemeUtils.tintDrawable(drawable2, colorStateList)
        }
        val c1 = playTestButton
        if (drawable2 != null && c1 != null) {
            drawable2.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            c1.setBackground(drawable2)
            c1.setTextColor(ThemeColors.whiteDivider)
        }

    }
}
