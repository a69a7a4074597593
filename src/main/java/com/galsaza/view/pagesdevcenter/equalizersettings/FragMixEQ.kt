/*
 * Runs a device EQ screen that switches between a graphic EQ child fragment and a parametric EQ
 * child fragment. On EQ version 3 or later it also shows a horizontal list of audio inputs, and
 * picking one loads that source's band data from the device. initUtils picks the starting source
 * from the device's input index, subscribes to EventBus, asks the device which EQ plugin is active
 * and registers a broadcast receiver. initView creates both child fragments and the input list.
 * selectedSource is shared state: it is set at start and on each input tap, and switchEqMode reads
 * it, which relies on showEqFragments having created both children.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import audioinput.AudioInputHelper
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.databinding.FragMixEqV3Binding
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.MenuSlidePLMItem
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.presenter.autotrack.HttpRequestItem
import com.galsaza.triangle.R
import com.galsaza.utils.JsonParser
import com.galsaza.utils.SdkVersionUtils
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.DeviceCapbilityApi
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQAudioInput
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQSourceMode
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo
import app.eq.AudioInputAdapter
import app.equalizer2.EqualizerConfig
import app.equalizer.EqHelper
import app.lang.ThemeUtils
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import app.settings.ThemeColors
import app.statistics.StatisticReporter
import app.threading.MainHandler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Broadcasts become AudioInputEvent, which refreshes the selection state, while EqModelEvent
 * rebuilds the input list from the stored PLM items.
 */
class FragMixEQ : FragNewEQBase() {
    /**
     * Inflated once in onCreateView and kept afterwards, so every view access goes through safe
     * calls.
     */
    private var binding: FragMixEqV3Binding? = null

    /**
     * Holds a restored FragNewEQV2 or FragNewEQ, but a newly created one is always FragNewEQV2,
     * which is why later code type-checks before calling version-specific methods.
     */
    private var graphicEqFragment: Fragment? = null
    private var parametricEqFragment: FragPEQ? = null
    /**
     * Tags let showEqFragments find children the fragment manager re-added after recreation
     * instead of adding a second copy.
     */
    private val graphicEqTag = "Graphic_EQ_TAG"
    private val parametricEqTag = "Parametric_EQ_TAG"
    /**
     * loadPlmItems appends to this list, and reloadInputs rebuilds the adapter contents from it.
     */
    private var plmItems: MutableList<MenuSlidePLMItem> = ArrayList()

    private var audioInputReceiver: AudioInputReciver? = null

    /**
     * Set once registration has been attempted, so unregisterInputReceiver skips the call when
     * nothing was registered, which would otherwise throw.
     */
    private var receiverRegistered = false

    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var sourceLayout: RelativeLayout? = null

    private var audioInputRecycler: RecyclerView? = null
    private var audioInputAdapter: AudioInputAdapter? = null

    /**
     * Real source name that band requests target. It comes first from the device's current input
     * and later from the tapped input.
     */
    private var selectedSource: String? = null

    override fun getLayoutId(): Int =
        R.layout.frag_mix_eq_v3

    override fun initUtils() {
        val curSelect = AudioInputHelper.getInputCount(WAApplication.sInstance.selectedDevice)
        binding?.vheader?.vheader?.background = null
        selectedSource = EqualizerConfig.getSourceIds().get(curSelect)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onPause unregisters, and only this method registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The request's result ends in switchEqMode, which itself does nothing once the fragment
        // is detached.
        if (isAdded) {
            fetchEqBandsV2()
        }
        registerInputReceiver()
    }

    override fun initView() {
        // Both tab labels get the same two-colour state list, built from 55% white and the
        // tertiary accent.
        binding?.rbGeq?.setTextColor(
            ThemeUtils.createColorStateList(
                ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain),
                ThemeColors.accentTertiary
            )
        )
        binding?.rbGeq?.text = ThemeUtils.getString("NewDeviceList_Graphic_EQ")

        binding?.rbPeq?.setTextColor(
            ThemeUtils.createColorStateList(
                ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain),
                ThemeColors.accentTertiary
            )
        )
        binding?.rbPeq?.text = ThemeUtils.getString("NewDeviceList_Parametric_EQ")
        // Must run before any mode switch, because switchEqMode force-unwraps both child
        // fragments.
        showEqFragments()
        sourceLayout = cview?.findViewById<RelativeLayout>(R.id.source_layout_eq)
        titleView = cview?.findViewById<TextView>(R.id.vtitle)
        descriptionView = cview?.findViewById<TextView>(R.id.tv_audio_input_des)
        titleView?.text = ThemeUtils.getString("setting_EQ")
        descriptionView?.text = ThemeUtils.getString("devicelist_Adjust_EQ_for_each_source_individually_")
        // The same EQ-3 check gates reloadInputs, refreshAudioInputs and the source loads in
        // switchEqMode.
        if (EqHelper.isEq3OrLater()) {
            sourceLayout?.visibility = View.VISIBLE
        } else {
            sourceLayout?.visibility = View.GONE
        }
        // bindSlots attaches the selection listener to this adapter through a safe call, so that
        // listener exists only if the adapter was created first.
        audioInputAdapter = AudioInputAdapter(requireActivity())
        audioInputRecycler = cview?.findViewById<RecyclerView?>(R.id.rv_audio_input)
        audioInputRecycler?.layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        audioInputRecycler?.adapter = audioInputAdapter
        // Fills plmItems and, on EQ 3 or later, pushes them into the adapter right away.
        loadPlmItems()
        if (TabletUtils.isTablet()) {
            binding?.contentContainer?.let { TabletUtils.applyTabletLayout(it) }
        }
    }

    // Asks the device which EQ plugin is active and shows the matching page
    private fun fetchEqBandsV2() {
        DeviceSettingAction.getEqLv2Band(
            WAApplication.sInstance.selectedDevice,
            "",
            object : NoOpCallback() {
                override fun onSuccess2(response: Any) {
                    // A response that is not an HttpResult goes to onError2, so it is only logged.
                    if (response !is HttpResult) {
                        onError2(Exception("fail"))
                        return
                    }
                    // The JSON body is carried in the result's url field.
                    val body = response.url
                    Logger.e("Device-Setting", "MiX getEQBandV2 body:$body")
                    // A null body ends the callback silently, and a parse that yields null does
                    // nothing.
                    JsonParser.getInstance().fromJson<NewBandEQInfo?>(body ?: return, NewBandEQInfo::class.java)?.let { model ->
                        val uri = model.pluginURI
                        if (uri != null) {
                            // The reported plugin becomes the current source. Either PEQ type
                            // opens the parametric page, and any other URI opens the graphic page.
                            EqualizerConfig.setCurrentSource(model.pluginURI!!)
                            if (uri == EQType._NewPEQ.ename || uri == EQType._PEQ.ename) {
                                switchEqMode(true)
                            } else {
                                switchEqMode(false)
                            }
                        }
                    }
                }

                override fun onError2(e: Exception) {
                    Logger.e("Device-Setting", "MiX getEQBandV2 e:$e")
                }
            }
        )
    }

    override fun bindSlots() {
        // Setting isChecked in code also fires this listener, but then isPressed is false, so only
        // real taps call switchEqMode and programmatic checks do not re-enter it.
        binding?.rbGeq?.setOnCheckedChangeListener { btnV, bln ->
            if (btnV.isPressed && bln) {
                switchEqMode(false)
            }
        }
        binding?.rbPeq?.setOnCheckedChangeListener { btnV, bln ->
            if (btnV.isPressed && bln) {
                switchEqMode(true)
            }
        }
        binding?.vheader?.vback?.setOnClickListener {
            activity?.finish()
        }

        audioInputAdapter?.setListener(object : AudioInputAdapter.OnAudioInputSelectedListener {
            override fun onInputSelected(input: EQAudioInput?) {
                // Taps are ignored while no device is selected.
                val device = WAApplication.sInstance.selectedDevice ?: return
                input?.let {
                    val curSelect = AudioInputHelper.getInputCount(device)
                    // The device's active source is compared with the tapped input. For example,
                    // if the device plays the source the user tapped, updateSelection receives
                    // true.
                    val curMode = EqualizerConfig.getSourceIds().get(curSelect)
                    selectedSource = it.getRealname()
                    // Before EQ 3001 both pages are told whether the tap matches the active
                    // source. From 3001 on, the parametric page is reset instead.
                    if (!EqHelper.isEq3001OrLater()) {
                        (graphicEqFragment as? FragNewEQ)?.updateSelection(curMode == it.getRealname())
                        parametricEqFragment?.updateSelection(curMode == it.getRealname())
                    } else {
                        (parametricEqFragment)?.resetParametric()
                    }
                    // Both pages are reloaded for the new source whatever page is visible, and
                    // only the parametric load shows the progress view.
                    loadParametricSourceBand(it.getRealname(), showProgress = true)
                    loadGraphicSourceBand(it.getRealname())
                }
            }
        })
    }

    /**
     * Passes null for the second argument, which populateInputs never reads.
     */
    private fun reloadInputs() {
        populateInputs(plmItems, null)
    }

    fun populateInputs(
        deviceInputss: List<MenuSlidePLMItem>,
        deviceItem: List<EQSourceMode>?
    ) {

        // Each PLM item becomes one input titled with the item's title. Its realname comes from
        // realSource on devices with device-setting support, otherwise from the source-name lookup
        // by item type, and it keeps its default when that lookup finds nothing.
        val inputs = mutableListOf<EQAudioInput>()
        deviceInputss.forEach { inputItem ->
            val input = EQAudioInput().apply {
                displayname = inputItem.title
                eqname = ""
                if (DeviceCapbilityApi.isDeviceSettingSupported(WAApplication.sInstance.selectedDevice)) {
                    realname = inputItem.realSource
                } else {
                    EqualizerConfig.getSourceNames().get(inputItem.type)?.let {
                        realname = it
                    }
                }
            }
            inputs.add(input)
        }
        submitInputs(inputs)
    }

    protected fun loadGraphicSourceBand(source: String?) {
        // A null or empty source, such as one not yet resolved, sends no request.
        if (TextUtils.isEmpty(source)) return
        val currentDevice = WAApplication.sInstance.selectedDevice
        // For a source named X the request reads {"source_name":"X","pluginURI":<10-band name>}.
        val jsonP =
            "{\"source_name\":\"${source}\",\"pluginURI\":\"${EQType._10band.ename}\"}"
        DeviceSettingAction.getEqLv2SourceBand(
            currentDevice,
            jsonP,
            object : NoOpCallback() {
                override fun onSuccess2(response: Any) {
                    super.onSuccess2(response)
                    if (response !is HttpResult) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }
                    val body = response.url
                    Logger.e("UI", "EQGetLV2SourceBand body=$body")
                    // The body only reaches the graphic page when that child is a FragNewEQ.
                    if (body != null) {
                        (graphicEqFragment as? FragNewEQ)?.loadSourceBand(source, body, true)
                    }
                }

                override fun onError2(e: Exception) {
                    super.onError2(e)
                    // Failures are reported to statistics with the command name, an error code
                    // derived from the exception and its message, if any.
                    val item = HttpRequestItem().apply {
                        commandName = "EQGetLV2SourceBand"
                        errorCode = RequestParams.errorCodeOf(e)
                        e.message?.let { errorDescription = it }
                    }
                    StatisticReporter.getInstance()
                        .reportEqVersion(item, currentDevice)
                    Logger.e("UI", "EQGetLV2SourceBand e=$e")
                }
            }
        )
    }

    fun getGraphicEqFragment() = graphicEqFragment

    fun getParametricEqFragment() = parametricEqFragment

    protected fun loadParametricSourceBand(source: String?, showProgress: Boolean) {
        if (TextUtils.isEmpty(source)) return
        val currentDevice = WAApplication.sInstance.selectedDevice
        val jsonP =
            "{\"source_name\":\"${source}\",\"pluginURI\":\"${EqHelper.getPeqTypeName()}\"}"
        if (showProgress) {
            showLoadingView()
        }
        DeviceSettingAction.getEqLv2SourceBand(
            currentDevice,
            jsonP,
            object : NoOpCallback() {

                override fun onSuccess2(response: Any) {
                    super.onSuccess2(response)
                    if (response !is HttpResult) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }
                    val body = response.url
                    Logger.e("UI", "EQGetLV2SourceBand PEQ body=$body")
                    if (body != null) {
                        (getParametricEqFragment())?.applyBandData(source, body)
                    }
                    // On success the loading view stays up for 2000 ms after the data is applied,
                    // while the error path dismisses it at once.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        dismissLoadingView()
                    }, 2000)
                }

                override fun onError2(e: Exception) {
                    super.onError2(e)
                    val item = HttpRequestItem().apply {
                        commandName = "EQGetLV2SourceBand"
                        errorCode = RequestParams.errorCodeOf(e)
                        e.message?.let { errorDescription = it }
                    }
                    StatisticReporter.getInstance()
                        .reportEqVersion(item, currentDevice)
                    Logger.e("UI", "EQGetLV2SourceBand PEQ e=$e")
                    dismissLoadingView()
                }
            }
        )
    }

    private fun showEqFragments() {
        // Touching childFragmentManager on a fragment that is not attached throws, hence the early
        // return.
        if (isAdded.not()) {
            return
        }
        // A child restored under the graphic tag is reused only if it is one of the two graphic EQ
        // types.
        childFragmentManager.findFragmentByTag(graphicEqTag)?.let {
            when (it) {
                is FragNewEQV2, is FragNewEQ -> {
                    graphicEqFragment = it
                }
            }
        }

        (childFragmentManager.findFragmentByTag(parametricEqTag) as? FragPEQ)?.let {
            parametricEqFragment = it
        }

        // The graphic page starts visible and the parametric page hidden, until fetchEqBandsV2 or
        // a tab tap switches them.
        if (graphicEqFragment == null) {
            graphicEqFragment = FragNewEQV2()
            // commitAllowingStateLoss lets the transaction run even after the state was saved,
            // rather than throwing, at the cost of it being lost on restore.
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, graphicEqFragment!!, graphicEqTag)
                .show(graphicEqFragment!!)
                .commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction()
                .show(graphicEqFragment!!)
                .commitAllowingStateLoss()
        }

        if (parametricEqFragment == null) {
            parametricEqFragment = FragPEQ()
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, parametricEqFragment!!, parametricEqTag)
                .hide(parametricEqFragment!!)
                .commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction()
                .hide(parametricEqFragment!!)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Builds the input list from device info when device settings are supported, otherwise from
     * the PLM container groups of the slide menu. USB entries are dropped in both branches.
     */
    fun loadPlmItems() {
        val currentDevice = WAApplication.sInstance.selectedDevice ?: return
        // Built in every case, though only the second branch reads it.
        val itemsFull = MenuSlideManager.buildPlmItems(currentDevice)
        // USB inputs are left out
        if (DeviceCapbilityApi.isDeviceSettingSupported(currentDevice)) {
            val inputs = AudioInputHelper.buildFromDeviceInfo(currentDevice)
            inputs?.forEach { item ->
                if (item.plmType != "plm_index_usb") {
                    plmItems.add(MenuSlidePLMItem(item.name, item.plmType, item.inMediaType))
                }
            }
        } else {
            itemsFull?.forEach {
                if (it.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_CONTAINER) {
                    it.devicesources?.let {
                        // Every source in a PLM container is cast to MenuSlidePLMItem, so any
                        // other element type would throw here.
                        plmItems.addAll(it.filter {
                            (it as MenuSlidePLMItem).type != "plm_index_usb"
                        } as Collection<MenuSlidePLMItem>)
                    }
                }
            }
        }
        if (EqHelper.isEq3OrLater()) {
            reloadInputs()
        }
    }


    /**
     * Redraws the list, then, before EQ 3001, tells both pages on the UI thread whether
     * selectedSource is the device's active source.
     */
    fun refreshAudioInputs() {
        audioInputAdapter?.notifyDataSetChanged()
        val curSelect = AudioInputHelper.getInputCount(WAApplication.sInstance.selectedDevice)
        val currentMode = EqualizerConfig.getSourceIds().get(curSelect)
        activity?.runOnUiThread {
            if (!EqHelper.isEq3001OrLater()) {
                (graphicEqFragment as? FragNewEQ)?.updateSelection(selectedSource == currentMode)
                parametricEqFragment?.updateSelection(selectedSource == currentMode)
            }
        }
    }

    fun submitInputs(data: List<EQAudioInput>){
        // The adapter receives its own mutable copy of the list.
        audioInputAdapter?.setInputs(data.toMutableList())
    }

    /**
     * Posted by AudioInputReciver, and ThreadMode.MAIN delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventModel(audioinput: AudioInputEvent) {
        if (EqHelper.isEq3OrLater()) {
            refreshAudioInputs()
        }
    }

    fun registerInputReceiver() {
        // A new receiver is created on each call. Its action string, trailing space included, must
        // match the one onReceive checks.
        audioInputReceiver = AudioInputReciver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("play medium update ")
        // When SdkVersionUtils says a flag is required, the receiver is registered as exported, so
        // broadcasts from other apps can reach it.
        if (SdkVersionUtils.isReceiverFlagRequired()) {
            activity?.registerReceiver(audioInputReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(audioInputReceiver, intentFilter)
        }
        receiverRegistered = true
    }

    fun unregisterInputReceiver() {
        if (receiverRegistered) {
            // The flag is never cleared, so this runs whenever registration was attempted.
            activity?.unregisterReceiver(audioInputReceiver)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated only once and returned again on later calls, so binding and cview
        // stay valid after view recreation.
        if (cview == null) {
            binding = FragMixEqV3Binding.inflate(inflater)
            cview = binding?.root
        }
        return cview
    }

    override fun onDestroy() {
        // The receiver lives until onDestroy, while the EventBus subscription ends earlier in
        // onPause.
        super.onDestroy()
        unregisterInputReceiver()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventModel(event: EqModelEvent) {
        if (EqHelper.isEq3OrLater()) {
            reloadInputs()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(tabletEvent: TabletEvent?) {
        // Reapplies the tablet layout whenever the tablet state changes.
        binding?.contentContainer?.let { TabletUtils.applyTabletLayout(it) }
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        MainHandler.log("EQ")
    }

    /**
     * Checks the matching tab, loads data for selectedSource where the EQ version allows, and
     * swaps which child is visible. Both children must already exist, since the transactions
     * force-unwrap them.
     */
    fun switchEqMode(isParametric: Boolean) {
        if (!isAdded) {
            return
        }
        if (isParametric) {
            binding?.rbPeq?.isChecked = true
            if (EqHelper.isEq3OrLater()) {
                loadParametricSourceBand(selectedSource, false)
            } else {
                parametricEqFragment?.showParametric()
            }
            (graphicEqFragment as? FragNewEQV2)?.onPeqSwitched()
            childFragmentManager.beginTransaction()
                .hide(graphicEqFragment!!)
                .show(parametricEqFragment!!)
                .commitAllowingStateLoss()
        } else {
            binding?.rbGeq?.isChecked = true
            // Only a FragNewEQV2 graphic page is reloaded for the current source on EQ 3 or later,
            // or reset on older versions.
            if (graphicEqFragment is FragNewEQV2) {
                if (EqHelper.isEq3OrLater()) {
                    loadGraphicSourceBand(selectedSource)
                    (graphicEqFragment as FragNewEQV2).onGeqSwitched()
                } else {
                    (graphicEqFragment as FragNewEQV2).resetGraphicEq()
                }
            }
            // Leaving the parametric page hides it and resets its state before the graphic page is
            // shown.
            parametricEqFragment?.hideParametric()
            parametricEqFragment?.resetParametric()

            childFragmentManager.beginTransaction()
                .hide(parametricEqFragment!!)
                .show(graphicEqFragment!!)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The back key finishes the activity, like the header's back button.
     */
    override fun onBackKeyDown() {
        activity?.finish()
    }

    /**
     * Carries no data and only signals that the audio input changed.
     */
    class AudioInputEvent

    /**
     * Carries no data and triggers reloadInputs when received.
     */
    class EqModelEvent
    class AudioInputReciver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Turns the broadcast into an EventBus post, so handling happens in the fragment's
            // main-thread subscriber, and this nested class holds no fragment reference.
            if (intent.action == "play medium update ") {
                EventBus.getDefault().post(AudioInputEvent())
            }
        }
    }
}
