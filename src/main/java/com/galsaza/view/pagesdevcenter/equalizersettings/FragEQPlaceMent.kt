/*
 * The fragment lists the preset names of the placement EQ plugin and checks the row named by
 * current. Each onResume requests the list. The answer body is parsed by FragNewEQ.parseNames, and
 * its "Name" field updates current. Tapping a row calls choose, which checks the row at once and
 * asks the speaker to load that preset. On error it puts back the previous pick and shows a
 * failure toast. placements and current are shared between these callbacks and the adapter, which
 * reads them whenever a row is bound.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.net.HttpResult
import app.net.NoOpCallback
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.databinding.FragEqPlacementBinding
import com.galsaza.databinding.ItemEqPlacementBinding
import com.galsaza.triangle.R
import logging.Logger
import org.json.JSONObject

/**
 * The speaker placement page of EQ v2 speakers: the placements the speaker offers (free standing,
 * near a wall ...) are the presets of its placement EQ plugin; picking one loads it.
 */
class FragEQPlaceMent : FragNewEQBase() {
    /**
     * Tag used for this page's log lines.
     */
    private val tag = "FragEQPlaceMent"
    private var binding: FragEqPlacementBinding? = null
    private val placements = ArrayList<String>()
    /**
     * While current is empty, no row is checked until the speaker reports a name.
     */
    private var current = ""
    private val adapter = PlacementAdapter()

    override fun getLayoutId(): Int = R.layout.frag_eq_placement

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once and then reused, so binding is set only on that first
        // call.
        if (cview == null) {
            binding = FragEqPlacementBinding.inflate(inflater)
            cview = binding?.root
        }
        return cview
    }

    override fun initView() {
        // Without a binding from onCreateView, the list is never attached.
        val b = binding ?: return
        b.vheader.vtitle.text = ThemeUtils.getLocalizedText("devicelist_Placement")
        b.rvEq.layoutManager = LinearLayoutManager(requireActivity())
        b.rvEq.adapter = adapter
    }

    override fun bindSlots() {
        binding?.vheader?.vback?.setOnClickListener { activity?.finish() }
    }

    override fun onResume() {
        super.onResume()
        // The list is requested on every resume, not only on first creation.
        loadPlacements()
    }

    override fun onBackKeyDown() {
        activity?.finish()
    }

    private fun loadPlacements() {
        // With no selected device, nothing is requested and the list keeps its old rows.
        val device = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.getEqV2List(device, PLUGIN_URI, object : NoOpCallback() {
            override fun onSuccess2(response: Any?) {
                dismissLoadingView()
                // The body comes from HttpResult.url. Any other response is ignored after the
                // loading view is dismissed.
                val body = (response as? HttpResult)?.url ?: return
                placements.clear()
                // parseNames accepts a JSON array or an object with "presets"; an unreadable body
                // yields no names, which empties the list.
                placements.addAll(FragNewEQ.parseNames(body))
                // An array body, or an object without "Name", keeps the current pick: JSONObject
                // on "[...]" throws and is caught, and optString falls back to current.
                current = try {
                    JSONObject(body).optString("Name", current)
                } catch (e: Exception) {
                    current
                }
                adapter.notifyDataSetChanged()
            }

            override fun onError2(e: Exception?) {
                dismissLoadingView()
                Logger.e(tag, "EQv2GetList e=$e")
            }
        })
    }

    private fun choose(name: String) {
        val device = WAApplication.sInstance.selectedDevice ?: return
        // The previous pick is kept so a failed load can restore it.
        val previous = current
        current = name
        // The new row is checked before the speaker answers.
        adapter.notifyDataSetChanged()
        // The request names the plugin and the tapped preset, e.g.
        // {"pluginURI":"PlacementEQ","Name":<row text>}.
        val param = JSONObject().put("pluginURI", PLUGIN_URI).put("Name", name).toString()
        DeviceSettingAction.loadEqV2(device, param, object : NoOpCallback() {
            // Only errors are handled; on success the early pick simply stays.
            override fun onError2(e: Exception?) {
                current = previous
                adapter.notifyDataSetChanged()
                WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("devicelist_Fail"))
            }
        })
    }

    private inner class PlacementAdapter : RecyclerView.Adapter<PlacementAdapter.Holder>() {
        inner class Holder(val item: ItemEqPlacementBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemEqPlacementBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = placements.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val name = placements[position]
            holder.item.rbEq.text = name
            // The checked state comes from current on every bind, so notifyDataSetChanged is what
            // moves the check mark.
            holder.item.rbEq.isChecked = name == current
            // The listener is set again on each bind because holders are recycled for other names.
            holder.item.rbEq.setOnClickListener { choose(name) }
        }
    }

    companion object {
        /** The speaker's placement EQ plugin. */
        const val PLUGIN_URI = "PlacementEQ"
    }
}
