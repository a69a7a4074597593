package com.galsaza.view.pagesdevcenter.equalizersettings

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eq.BandEqAdapter
import app.eq.PresetAdapter
import app.equalizer.EqHelper
import app.equalizer2.EqualizerConfig
import app.lang.ThemeUtils
import app.net.HttpResult
import app.net.NoOpCallback
import audioinput.AudioInputHelper
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.JsonParser
import com.galsaza.view.pagesdevcenter.equalizersettings.model.BandEQInfo
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * The graphic (10-band) EQ page. It lists the speaker's EQ presets and the user's custom EQs with
 * the EQ on/off switch, shows the ten band gains and sends every change to the speaker. This class
 * speaks the first EQ commands (EQGetList, EQLoad, EQGetBand, EQOn/EQOff, EQSetBand, EQSave);
 * FragNewEQV2 overrides the list, load, on/off and save steps with the EQ v2 commands, and the band
 * changes go as EQSetLV2Band / EQSetLV2SourceBand from EQ 2.0 on.
 */
open class FragNewEQ : FragNewEQBase() {
    private val tag = "FragNewEQ"

    private var presetAdapter: PresetAdapter? = null
    private var bandAdapter: BandEqAdapter? = null
    private var presetRecyclerView: RecyclerView? = null
    private var bandRecyclerView: RecyclerView? = null
    private var resetView: TextView? = null
    private var saveView: TextView? = null

    /** The speaker's preset names, one list object for the page's whole life. */
    private val presetNames = ArrayList<String>()

    /** The ten band gains (dB) as the speaker last reported them. */
    private val bandValues = ArrayList<BandEQInfo>()

    /** Loads still outstanding; the page is refreshed when the last one returns. */
    private val loadCount = AtomicInteger(0)

    private var currentPreset = ""
    private var eqOn = false
    private var sourceName: String? = null

    /** Whether the source shown is the one the speaker plays now (only then can it be edited). */
    private var editable = true

    override fun getLayoutId(): Int = R.layout.frag_new_eq

    fun getDevice(): DeviceItem? = WAApplication.sInstance.selectedDevice

    fun getPresetAdapter(): PresetAdapter? = presetAdapter

    fun getBandAdapter(): BandEqAdapter? = bandAdapter

    fun getBandRecyclerView(): RecyclerView? = bandRecyclerView

    fun getPresetNames(): ArrayList<String> = presetNames

    fun getBandValues(): ArrayList<BandEQInfo> = bandValues

    fun getLoadCount(): AtomicInteger = loadCount

    fun getCurrentPreset(): String = currentPreset

    fun isEqOn(): Boolean = eqOn

    /** The source whose EQ is shown: the one picked on the page, else the speaker's input. */
    fun getSourceName(): String {
        sourceName?.let { if (it.isNotEmpty()) return it }
        val input = AudioInputHelper.getInputCount(getDevice())
        return EqualizerConfig.getSourceIds()[input] ?: "wifi"
    }

    override fun initView() {
        val root = cview ?: return
        if (presetAdapter != null) {
            return
        }
        root.findViewById<TextView?>(R.id.vtitle)?.text = ThemeUtils.getLocalizedText("setting_EQ")
        presetRecyclerView = root.findViewById(R.id.rv_eq_preset)
        bandRecyclerView = root.findViewById(R.id.rv_eq_band)
        resetView = root.findViewById(R.id.tv_reset)
        saveView = root.findViewById(R.id.tv_save)
        resetView?.text = ThemeUtils.getLocalizedText("devicelist_Reset")
        saveView?.text = ThemeUtils.getLocalizedText("devicelist_Save")

        presetAdapter = createPresenter(requireActivity())
        presetRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        presetRecyclerView?.adapter = presetAdapter

        bandAdapter = BandEqAdapter(requireActivity())
        bandRecyclerView?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        bandRecyclerView?.adapter = bandAdapter
    }

    override fun bindSlots() {
        cview?.findViewById<View?>(R.id.vback)?.setOnClickListener { activity?.finish() }
        resetView?.setOnClickListener { resetGraphicEq() }
        saveView?.setOnClickListener {
            if (eqOn && editable) {
                showCustomNameInput()
            }
        }
        presetAdapter?.setListener(object : PresetAdapter.PresetListener {
            override fun onPresetSelected(presetName: String?) {
                choosePreset(presetName)
            }

            override fun onCustomSelected(preset: String?) {
                choosePreset(preset)
            }

            override fun onSwitchToggled(isChecked: Boolean) {
                if (!editable) {
                    return
                }
                eqOn = isChecked
                changeEqFx()
            }

            override fun onPresetAction(name: String?, index: Int) {
                if (!name.isNullOrEmpty()) {
                    deleteCustomEq(name)
                }
            }
        })
        bandAdapter?.setListener(object : BandEqAdapter.OnBandChangeListener {
            override fun onBandChanged(seekBar: SeekBar, info: BandEQInfo?) {
                if (info != null && seekBar.isPressed && eqOn && editable) {
                    sendBand(info)
                }
            }
        })
    }

    override fun initUtils() {
        super.initUtils()
        if (presetNames.isEmpty() && getDevice() != null && loadCount.get() <= 0) {
            reload()
        }
    }

    /** Loads the preset list and the band gains; the page refreshes when both have returned. */
    fun reload() {
        showLoadingView()
        loadCount.set(2)
        loadEqList()
        loadBands()
    }

    private fun choosePreset(name: String?) {
        if (name.isNullOrEmpty() || !eqOn || !editable) {
            return
        }
        selectPreset(name)
        showLoadingView()
        loadPresetEq(name)
    }

    /** Marks name as the current preset on the page (before the speaker confirms it). */
    fun selectPreset(name: String) {
        currentPreset = name
        presetAdapter?.setPresetName(name)
        presetAdapter?.notifyDataSetChanged()
    }

    // ---- the steps FragNewEQV2 replaces

    open fun createPresenter(context: Context): PresetAdapter? = PresetAdapter(context)

    /** EQGetList: the preset names (a JSON list, or {"presets":[...],"customs":[...]}). */
    open fun loadEqList() {
        val device = getDevice() ?: return
        DeviceSettingAction.getEqList(device, object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                val body = (response as? HttpResult)?.url
                if (body == null || body == "unknown command") {
                    onError2(Exception("fail"))
                    return
                }
                presetNames.clear()
                presetNames.addAll(parseNames(body))
                finishLoad()
            }

            override fun onError2(e: Exception?) {
                Logger.e(tag, "EQGetList e=$e")
                finishLoad()
            }
        })
    }

    /** EQLoad: the speaker switches to the preset and answers its bands. */
    open fun loadPresetEq(name: String?) {
        val device = getDevice() ?: return
        DeviceSettingAction.loadEq(device, name ?: "", object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                val body = (response as? HttpResult)?.url
                if (body == null || body == "unknown command") {
                    onError2(Exception("fail"))
                    return
                }
                applySourceEq(sourceName ?: "", body, true)
            }

            override fun onError2(e: Exception?) {
                Logger.e(tag, "EQLoad e=$e")
                dismissLoadingView()
                WAApplication.sInstance.showToast(activity, true, "fail")
            }
        })
    }

    /** EQOn / EQOff after the switch. */
    protected open fun changeEqFx() {
        val device = getDevice() ?: return
        val callback = object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                if (response !is HttpResult || response.url == "unknown command") {
                    onError2(Exception("fail"))
                    return
                }
                onEqFxChanged(eqOn)
            }

            override fun onError2(e: Exception?) {
                Logger.e(tag, "EQ on/off e=$e")
                eqOn = !eqOn
                updateViews()
            }
        }
        if (eqOn) DeviceSettingAction.turnEqOn(device, callback) else DeviceSettingAction.turnEqOff(device, callback)
    }

    /** EQSave: the current bands are saved on the speaker under customName. */
    open fun saveCustomEq(customName: String) {
        val device = getDevice() ?: return
        DeviceSettingAction.saveEq(device, customName, object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                selectPreset(customName)
                reload()
            }

            override fun onError2(e: Exception?) {
                Logger.e(tag, "EQSave e=$e")
                EqHelper.getCustomEqList(EQType._10band)?.remove(customName)
                presetAdapter?.notifyDataSetChanged()
                WAApplication.sInstance.showToast(activity, true, "fail")
            }
        })
    }

    /** Asks for the new custom EQ's name. */
    open fun showCustomNameInput() {
        EqHelper.showInputDialog(requireActivity()) { text -> confirmCustomName(text ?: "") }
    }

    // ---- shared steps

    /** A custom EQ name was given: it joins the custom list and is saved on the speaker. */
    fun confirmCustomName(name: String) {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) {
            return
        }
        EqHelper.addCustomEq(EQType._10band, trimmed)
        saveCustomEq(trimmed)
    }

    /** The band gains of the current source (EQGetLV2SourceBand from EQ 3.0.101, else the global ones). */
    open fun loadBands() {
        val device = getDevice()
        if (device == null) {
            finishLoad()
            return
        }
        val callback = object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                val body = (response as? HttpResult)?.url
                if (body == null || body == "unknown command") {
                    onError2(Exception("fail"))
                    return
                }
                applyBands(body)
                finishLoad()
            }

            override fun onError2(e: Exception?) {
                Logger.e(tag, "get bands e=$e")
                finishLoad()
            }
        }
        when {
            EqHelper.isEq3001OrLater() -> DeviceSettingAction.getEqLv2SourceBand(device,
                "{\"source_name\":\"" + getSourceName() + "\",\"pluginURI\":\"" + EQType._10band.ename + "\"}", callback)
            EqHelper.isEq2OrLater() -> DeviceSettingAction.getEqLv2Band(device, "", callback)
            else -> DeviceSettingAction.getEqBand(device, callback)
        }
    }

    private fun finishLoad() {
        if (loadCount.decrementAndGet() <= 0) {
            dismissLoadingView()
            presetAdapter?.setPresetList(presetNames, currentPreset)
            presetAdapter?.setCustomEnabled(eqOn)
            presetAdapter?.notifyDataSetChanged()
            bandAdapter?.setBands(bandValues)
            bandRecyclerView?.adapter = bandAdapter
            updateViews()
        }
    }

    /** The speaker's band answer for source (a pick in the source row or a preset load). */
    fun applySourceEq(source: String?, body: String, fromLoad: Boolean) {
        if (!source.isNullOrEmpty()) {
            sourceName = source
        }
        applyBands(body)
        if (fromLoad) {
            dismissLoadingView()
        }
        presetAdapter?.setPresetList(presetNames, currentPreset)
        presetAdapter?.setCustomEnabled(eqOn)
        presetAdapter?.notifyDataSetChanged()
        bandAdapter?.setBands(bandValues)
        bandAdapter?.notifyDataSetChanged()
        updateViews()
    }

    /** The band answer of another source, picked in the mixed EQ page's source row. */
    fun loadSourceBand(source: String?, body: String, fromLoad: Boolean) {
        applySourceEq(source, body, fromLoad)
    }

    private fun applyBands(body: String) {
        val info = JsonParser.getInstance().fromJson(body, NewBandEQInfo::class.java) ?: return
        info.getEQStat()?.let { eqOn = it == "On" }
        info.getName()?.let { currentPreset = it }
        if (!info.getSourceName().isNullOrEmpty()) {
            sourceName = info.getSourceName()
        }
        bandValues.clear()
        for (band in EqualizerConfig.eqBands) {
            bandValues.add(BandEQInfo(band.prefix + "gain", info.getParam(band.prefix + "gain", band.gain)))
        }
    }

    /** One band moved: its gain goes to the speaker, and the EQ becomes the custom one. */
    private fun sendBand(info: BandEQInfo) {
        val device = getDevice() ?: return
        currentPreset = "Custom"
        presetAdapter?.setPresetName(currentPreset)
        val callback = object : NoOpCallback() {
            override fun onError2(e: Exception?) {
                Logger.e(tag, "set band e=$e")
            }
        }
        val bands = JSONArray().put(JSONObject().put("param_name", info.name).put("value", info.value ?: 0.0))
        val param = JSONObject().put("pluginURI", EQType._10band.ename).put("EQBand", bands)
        when {
            EqHelper.isEq3001OrLater() -> DeviceSettingAction.setEqLv2SourceBand(device, param.put("source_name", getSourceName()).toString(), callback)
            EqHelper.isEq2OrLater() -> DeviceSettingAction.setEqLv2Band(device, param.toString(), callback)
            else -> DeviceSettingAction.setEqBand(device, bandIndex(info).toString() + ":" + (info.value ?: 0.0), callback)
        }
    }

    private fun bandIndex(info: BandEQInfo): Int = bandValues.indexOf(info).coerceAtLeast(0)

    /** A custom EQ is removed from the speaker (EQv2Delete) and from the list. */
    private fun deleteCustomEq(name: String) {
        val device = getDevice() ?: return
        val param = JSONObject().put("pluginURI", EQType._10band.ename).put("Name", name).toString()
        DeviceSettingAction.deleteEqV2Preset(device, param, object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                EqHelper.getCustomEqList(EQType._10band)?.remove(name)
                presetAdapter?.notifyDataSetChanged()
            }

            override fun onError2(e: Exception?) {
                WAApplication.sInstance.showToast(activity, true, "fail")
            }
        })
    }

    /** The EQ was switched on or off on the speaker. */
    fun onEqFxChanged(on: Boolean) {
        eqOn = on
        presetAdapter?.setCustomEnabled(on)
        presetAdapter?.notifyDataSetChanged()
        updateViews()
    }

    /** The speaker loaded a preset (its bands are read back). */
    fun onPresetLoaded(success: Boolean) {
        if (!success) {
            dismissLoadingView()
            return
        }
        loadCount.set(1)
        loadBands()
    }

    /** The bands follow the EQ switch and whether the shown source can be edited. */
    fun updateViews() {
        val enabled = eqOn && editable
        bandRecyclerView?.alpha = if (enabled) 1f else 0.4f
        bandRecyclerView?.isEnabled = enabled
        saveView?.isEnabled = enabled
        resetView?.isEnabled = enabled
        presetAdapter?.setLocked(!editable)
    }

    /** Whether the source picked in the source row is the one the speaker plays now. */
    fun updateSelection(isCurrentSource: Boolean) {
        editable = isCurrentSource
        updateViews()
        presetAdapter?.notifyDataSetChanged()
    }

    /** Back to the flat EQ. */
    fun resetGraphicEq() {
        if (!eqOn || !editable) {
            return
        }
        selectPreset("Flat")
        showLoadingView()
        loadPresetEq("Flat")
    }

    /** The parametric page took over: this page's pending loading view goes. */
    fun onPeqSwitched() {
        dismissLoadingView()
    }

    /** Back from the parametric page: the list is read again. */
    fun onGeqSwitched() {
        loadCount.set(1)
        loadEqList()
    }

    companion object {
        /** The preset names of an EQGetList answer: a JSON list, or an object with "presets". */
        @JvmStatic
        fun parseNames(body: String): List<String> {
            val names = ArrayList<String>()
            try {
                val trimmed = body.trim()
                val array = if (trimmed.startsWith("[")) JSONArray(trimmed) else JSONObject(trimmed).optJSONArray("presets")
                if (array != null) {
                    for (i in 0 until array.length()) {
                        val name = array.optString(i)
                        if (name.isNotEmpty()) names.add(name)
                    }
                }
            } catch (e: Exception) {
                // not a list: no names
            }
            return names
        }
    }
}
