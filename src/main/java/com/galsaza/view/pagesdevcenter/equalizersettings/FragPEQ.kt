/*
 * Shows and edits the parametric EQ filters of the selected speaker. One mutable list of WPEQInfo
 * is read by the row adapter, the curve page and the send methods. The host calls showParametric,
 * which fetches the band data and hands the body to applyBandData; that copies the values into the
 * list through applyFilters, and refresh redraws the switch, rows and curve. A tap on a row or on
 * the curve opens a dialog or popup whose result goes to sendFilter, which posts that one filter;
 * the switch and the channel mode each post their own command. The curve is drawn only after the
 * page reports onWebInitComplete.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.EqItemDialog
import app.dialog.PeqFilterPopup
import app.dialog.PeqFilterPopup2
import app.equalizer.EqHelper
import app.equalizer2.EqualizerConfig
import app.lang.ThemeUtils
import app.net.NoOpCallback
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.databinding.FragPeEqBinding
import com.galsaza.triangle.R
import com.galsaza.utils.JsonParser
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQItemType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo
import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo
import equalizer.EqualizerJsBridge
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * The parametric EQ page: ten filters (type, frequency, gain, Q) of the current source, the EQ
 * switch and the channel mode. The curve of the filters is drawn by a web page in the page's
 * WebView, which talks back through EqualizerJsBridge (a filter tapped on the curve opens its
 * values). Every change goes to the speaker with EQSetLV2SourceBand (EQSetLV2Band before 3.0.101).
 */
class FragPEQ : FragNewEQBase() {
    private val tag = "FragPEQ"
    private var binding: FragPeEqBinding? = null

    /** The filters shown, a copy of the defaults filled from the speaker's answer. */
    private val filters: MutableList<WPEQInfo> = EqualizerConfig.defaultEqBands.map { it.copy() }.toMutableList()
    /**
     * Set only by applyBandData with a non-empty source; while null, pluginParam sends "wifi" as
     * the source name.
     */
    private var sourceName: String? = null
    /**
     * Mirrors the switch; openFilter and openFilterType do nothing while it is false.
     */
    private var eqOn = false
    private var channelMode = "Stereo"
    /**
     * False while the page shows a source other than the current one (see updateSelection); the
     * switch listener and the filter openers check it.
     */
    private var editable = true
    /**
     * Set on the UI thread by onWebInitComplete; drawCurve skips the script call until then, and
     * the first draw after that sends whatever the list holds.
     */
    private var webReady = false
    private val filterAdapter = FilterAdapter()

    override fun getLayoutId(): Int = R.layout.frag_pe_eq

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding and root are inflated once and reused on later onCreateView calls, so
        // binding always refers to the first inflate.
        if (cview == null) {
            binding = FragPeEqBinding.inflate(inflater)
            cview = binding?.root
        }
        return cview
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val b = binding ?: return
        b.vtvswitch.text = ThemeUtils.getLocalizedText("NewDeviceList_Parametric_EQ")
        b.rvPeq.layoutManager = LinearLayoutManager(requireActivity())
        b.rvPeq.adapter = filterAdapter
        b.channelMode.tvChannelEqLab.text = ThemeUtils.getLocalizedText("devicelist_Channel")
        b.channelMode.tvChannelFilter.text = channelMode
        b.web.settings.javaScriptEnabled = true
        // Registered before loadUrl so the page's script finds the bridge under JS_INTERFACE when
        // it loads.
        b.web.addJavascriptInterface(EqualizerJsBridge(bridgeListener), JS_INTERFACE)
        b.web.loadUrl(CURVE_PAGE)
    }

    override fun bindSlots() {
        val b = binding ?: return
        b.onOff.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed && editable) {
                eqOn = checked
                sendSwitch()
            }
        }
        b.channelMode.llChannelFilter.setOnClickListener { v ->
            PeqFilterPopup(requireActivity(), channelMode, object : PeqFilterPopup.OnFilterSelectedListener {
                override fun onSelected(filter: String) {
                    channelMode = filter
                    b.channelMode.tvChannelFilter.text = filter
                    sendChannelMode()
                }
            }).showAsDropDown(v)
        }
    }

    private val bridgeListener = object : EqualizerJsBridge.EqualizerListener {
        override fun onEqChange(name: String) {
            Logger.e(tag, "curve page EQ: $name")
        }

        override fun onSelectedIndexChange(index: Int) {
            // Bridge methods are called by the WebView off the main thread, so the work is posted
            // to the UI thread; nothing runs if the fragment is detached, and an index outside the
            // list is ignored.
            activity?.runOnUiThread {
                if (index in filters.indices) {
                    openFilter(filters[index], EQItemType.Freq)
                }
            }
        }

        override fun onWebInitComplete(json: String) {
            activity?.runOnUiThread {
                // The json argument is not used; the curve is drawn from the current list.
                webReady = true
                drawCurve()
            }
        }
    }

    /** The speaker's answer for source: the filters, the switch and the channel mode. */
    fun applyBandData(source: String?, body: String) {
        // sourceName is updated before parsing, so it changes even when the body then fails to
        // parse; a null or empty source keeps the previous one.
        if (!source.isNullOrEmpty()) {
            sourceName = source
        }
        val info = JsonParser.getInstance().fromJson(body, NewBandEQInfo::class.java) ?: return
        // EQ counts as on only for the exact value "On"; a missing stat or channel mode keeps the
        // current value.
        info.getEQStat()?.let { eqOn = it == "On" }
        info.getChannelMode()?.let { channelMode = it }
        applyFilters(filters, info)
        refresh()
    }

    private fun refresh() {
        binding?.onOff?.isChecked = eqOn
        binding?.channelMode?.tvChannelFilter?.text = channelMode
        filterAdapter.notifyDataSetChanged()
        drawCurve()
    }

    private fun drawCurve() {
        if (webReady) {
            // For example: setFilters([{"type":"PK","freq":1000,"gain":2,"q":0.7}, ...]); the
            // script's result is ignored.
            binding?.web?.evaluateJavascript("setFilters(" + filtersJson(filters) + ")", null)
        }
    }

    fun showParametric() {
        cview?.visibility = View.VISIBLE
        // The view is made visible even when no device is selected; the request is sent with an
        // empty parameter, and the body is read from the result's url field.
        val device = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.getEqLv2Band(device, "", object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                val body = (response as? app.net.HttpResult)?.url ?: return
                applyBandData(null, body)
            }
        })
    }

    fun hideParametric() {
        cview?.visibility = View.GONE
        dismissLoadingView()
    }

    /** Back to the default filters until the speaker's answer comes. */
    fun resetParametric() {
        // The list is refilled in place rather than replaced, because the adapter and the curve
        // read this same list object.
        filters.clear()
        filters.addAll(EqualizerConfig.defaultEqBands.map { it.copy() })
        refresh()
    }

    fun updateSelection(isCurrentSource: Boolean) {
        editable = isCurrentSource
        binding?.onOff?.isEnabled = isCurrentSource
        // Rows stay clickable but are dimmed to 0.4; openFilter and openFilterType return early
        // while not editable.
        binding?.rvPeq?.alpha = if (isCurrentSource) 1f else 0.4f
    }

    private fun openFilter(info: WPEQInfo, type: EQItemType) {
        if (!editable || !eqOn) {
            return
        }
        val dialog = EqItemDialog(requireActivity(), info, type)
        dialog.setListener(object : EqItemDialog.OnEqChangeListener {
            // Intermediate values are ignored; only onSettingsChanged sends anything.
            override fun onValueChanged(value: String, type: EQItemType) {
            }

            override fun onSettingsChanged(wpeqInfo: WPEQInfo) {
                sendFilter(wpeqInfo)
            }
        })
        dialog.show()
    }

    private fun openFilterType(info: WPEQInfo, anchor: View) {
        if (!editable || !eqOn) {
            return
        }
        PeqFilterPopup2(requireActivity(), info, object : PeqFilterPopup2.Listener {
            override fun onTypeSelected(info: WPEQInfo, type: String) {
                // The popup's info is sent as is; the selected type string is not used here.
                sendFilter(info)
            }
        }).showAsDropDown(anchor)
    }

    /**
     * Base of every command, e.g. {"pluginURI":<PEQ type name>,"source_name":"wifi"}; source_name
     * is added only when EqHelper.isEq3001OrLater().
     */
    private fun pluginParam(): JSONObject {
        val p = JSONObject().put("pluginURI", EqHelper.getPeqTypeName())
        if (EqHelper.isEq3001OrLater()) {
            p.put("source_name", sourceName ?: "wifi")
        }
        return p
    }

    /**
     * Shared by all commands: errors are only logged, with no retry, and the UI keeps the value
     * that was sent.
     */
    private val logOnly = object : NoOpCallback() {
        override fun onError2(e: Exception?) {
            Logger.e(tag, "send e=$e")
        }
    }

    private fun sendFilter(info: WPEQInfo) {
        val device = WAApplication.sInstance.selectedDevice ?: return
        // Refreshed first so the rows and curve show the edited filter at once; this happens only
        // when a device is selected.
        refresh()
        // e.g.
        // {"pluginURI":...,"source_name":...,"EQBand":[{"param_name":"<prefix>mode","value":1},
        // ...freq, gain, q]}.
        val param = pluginParam().put("EQBand", filterParams(info)).toString()
        if (EqHelper.isEq3001OrLater()) {
            DeviceSettingAction.setEqLv2SourceBand(device, param, logOnly)
        } else {
            DeviceSettingAction.setEqLv2Band(device, param, logOnly)
        }
    }

    private fun sendSwitch() {
        val device = WAApplication.sInstance.selectedDevice ?: return
        val param = pluginParam().toString()
        // Four cases: on with source-aware commands sends the plugin parameter, on otherwise sends
        // only the PEQ type name, off with source-aware commands turns off that source's EQ, and
        // otherwise EQ is disabled for the whole device.
        when {
            eqOn && EqHelper.isEq3001OrLater() -> DeviceSettingAction.changeEqSourceFx(device, param, logOnly)
            eqOn -> DeviceSettingAction.changeEqFx(device, EqHelper.getPeqTypeName(), logOnly)
            EqHelper.isEq3001OrLater() -> DeviceSettingAction.turnOffEqSource(device, param, logOnly)
            else -> DeviceSettingAction.disableEq(device, logOnly)
        }
    }

    private fun sendChannelMode() {
        val device = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.setEqChannelMode(device, pluginParam().put("channelMode", channelMode).toString(), logOnly)
    }

    override fun onDestroy() {
        // Removed so the page can no longer call the bridge listener of a destroyed fragment.
        binding?.web?.removeJavascriptInterface(JS_INTERFACE)
        super.onDestroy()
    }

    private inner class FilterAdapter : RecyclerView.Adapter<FilterAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val num: TextView = view.findViewById(R.id.tv_num)!!
            val type: TextView = view.findViewById(R.id.tv_filter)!!
            val freq: TextView = view.findViewById(R.id.tv_freq)!!
            val gain: TextView = view.findViewById(R.id.tv_gain)!!
            val q: TextView = view.findViewById(R.id.tv_q)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_peq_info, parent, false))

        override fun getItemCount(): Int = filters.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val info = filters[position]
            // The filter id is zero-based; id 0 shows as "1".
            holder.num.text = (info.id + 1).toString()
            holder.type.text = info.type
            // Formatted with the default locale, e.g. 1000.0 gives "1000Hz", gain 2.0 gives
            // "2.0dB" and q 0.707 gives "0.71".
            holder.freq.text = String.format("%.0fHz", info.frequency)
            holder.gain.text = String.format("%.1fdB", info.gain)
            holder.q.text = String.format("%.2f", info.q)
            // Listeners are set again on every bind, so each one captures the filter now bound to
            // this holder.
            holder.type.setOnClickListener { openFilterType(info, it) }
            holder.freq.setOnClickListener { openFilter(info, EQItemType.Freq) }
            holder.gain.setOnClickListener { openFilter(info, EQItemType.Gain) }
            holder.q.setOnClickListener { openFilter(info, EQItemType.Q) }
        }
    }

    companion object {
        /** The name under which the curve page's script finds EqualizerJsBridge. */
        const val JS_INTERFACE = "Android"
        const val CURVE_PAGE = "file:///android_asset/eq/peq_curve.html"

        /** Filter types in the order of their number on the speaker ("<prefix>mode"). */
        @JvmField
        val FILTER_TYPES = listOf("LS", "PK", "HS", "OFF")

        /** The filters' values from the speaker's answer; missing values keep the filter's own. */
        @JvmStatic
        fun applyFilters(filters: List<WPEQInfo>, info: NewBandEQInfo) {
            for (f in filters) {
                // A missing mode gives -1, which is outside the indices and keeps the type; the
                // value is truncated, so 1.0 gives "PK" and 2.9 gives "HS".
                val mode = info.getParam(f.prefix + "mode", -1.0).toInt()
                if (mode in FILTER_TYPES.indices) {
                    f.type = FILTER_TYPES[mode]
                }
                // Each getParam falls back to the filter's current value, so a missing key leaves
                // that value unchanged.
                f.frequency = info.getParam(f.prefix + "freq", f.frequency)
                f.gain = info.getParam(f.prefix + "gain", f.gain)
                f.q = info.getParam(f.prefix + "q", f.q)
            }
        }

        /** The four parameters of one filter as the speaker takes them. */
        @JvmStatic
        fun filterParams(info: WPEQInfo): JSONArray {
            // The index in FILTER_TYPES is the mode number, e.g. "OFF" gives 3; a type not in the
            // list is sent as 1 ("PK").
            val mode = FILTER_TYPES.indexOf(info.type).let { if (it < 0) 1 else it }
            return JSONArray()
                .put(JSONObject().put("param_name", info.prefix + "mode").put("value", mode))
                .put(JSONObject().put("param_name", info.prefix + "freq").put("value", info.frequency))
                .put(JSONObject().put("param_name", info.prefix + "gain").put("value", info.gain))
                .put(JSONObject().put("param_name", info.prefix + "q").put("value", info.q))
        }

        /** The filters for the curve page: [{"type":"PK","freq":..,"gain":..,"q":..}, ...]. */
        @JvmStatic
        fun filtersJson(filters: List<WPEQInfo>): String {
            // Only type, freq, gain and q are sent; the prefix and id stay on the app side, and
            // the curve page's filter index matches the list position used by
            // onSelectedIndexChange.
            val array = JSONArray()
            for (f in filters) {
                array.put(JSONObject().put("type", f.type).put("freq", f.frequency).put("gain", f.gain).put("q", f.q))
            }
            return array.toString()
        }
    }
}
