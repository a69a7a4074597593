/*
 * Shows the room-correction filter parameters for one output. `loadPeqData` chooses `peq_L.json`,
 * `peq_R.json` or `peq.json` under `RoomCorrectionService`'s root path according to `outputType`.
 * It parses the file's "EQBand" array into ten `PeqData` slots, which go to a
 * `FilterDetailAdapter` wrapped in a `HeaderFooterAdapter`. The file is read inside `initUtils`
 * during `onCreateView`, so `setOutputType` must be called before the view is created. When the
 * file is absent, the list gets no items.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RoomCorrectionFiles
import com.galsaza.view.pagesdevcenter.roomcorrection.model.PeqData
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.OutputType
import com.galsaza.view.pagesdevcenter.roomcorrection.view.FilterDetailAdapter
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.settings.ThemeColors
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import adapt.AdaptRootHost
import recycler.HeaderFooterAdapter
import java.io.File
import org.json.JSONObject

class FragRCFilterDetail : FragDevCenterBase(), AdaptRootHost {

    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleText: TextView? = null
    private var recyclerView: LPRecyclerView? = null

    private var peqAdapter: FilterDetailAdapter? = null
    private var peqListAdapter: HeaderFooterAdapter? = null

    /**
     * The two arrays are parallel: position j in either one names band j, so "b3" and "c" both map
     * to index 2.
     */
    private val bandKeysNumeric: Array<String> =
        arrayOf<String>("b1", "b2", "b3", "b4", "b5", "b6", "b7", "b8", "b9", "b10")
    private val bandKeysAlpha: Array<String> =
        arrayOf<String>("a", "b", "c", "d", "e", "f", "g", "h", "i", "j")

    /**
     * Ten slots, one per band key. Fields missing from the file keep their `PeqData` defaults, and
     * because this list lives on the fragment, a repeated load writes into the same objects.
     */
    private var peqBands: MutableList<PeqData> = mutableListOf<PeqData>(
        PeqData(), PeqData(), PeqData(),
        PeqData(), PeqData(), PeqData(),
        PeqData(), PeqData(), PeqData(), PeqData()
    )
    /**
     * Defaults to stereo, that is `peq.json`, unless `setOutputType` changes it first.
     */
    private var outputType = OutputType.STEREO_OUTPUT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = (inflater.inflate(R.layout.frag_room_correction_filter_detail, null))
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    override fun initView() {
        super.initView()
        headerView = rootView?.findViewById<View?>(R.id.vheader)
        backButton = rootView?.findViewById<Button?>(R.id.vback)
        titleText = rootView?.findViewById<TextView?>(R.id.vtitle)
        recyclerView = rootView?.findViewById<LPRecyclerView?>(R.id.frag_filter_detail_rv)
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onBackClicked(
                v
            )
        })
    }

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById<View?>(R.id.contentContainer)
    }

    override fun initUtils() {
        super.initUtils()
        backButton?.text = ThemeUtils.getLocalizedText("setting_Done")
        backButton?.setTextColor(ThemeColors.accentTertiary)
        backButton?.background = null

        titleText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Filter_Detail")
        titleText?.paint?.setFakeBoldText(true)

        headerView?.setBackgroundResource(ResourceLookup.getDrawableId("frag_filter_detail_bg"))

        peqAdapter = FilterDetailAdapter()
        // Null only when the file is missing; the adapter then stays empty.
        val peqData = loadPeqData()
        if (peqData != null) {
            peqAdapter?.setItems(peqData)
        }

        peqListAdapter = HeaderFooterAdapter(peqAdapter)
        recyclerView?.setAdapter(peqListAdapter)
        recyclerView?.setLayoutManager(LinearLayoutManager(getActivity()))
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    private fun onBackClicked(v: View?) {
        FragmentNavigator.popTopFragment(requireActivity())
    }

    /**
     * Returns null when the file for `outputType` does not exist; otherwise it returns `peqBands`
     * itself, filled in place.
     */
    private fun loadPeqData(): MutableList<PeqData>? {
        val fileName: String = when (outputType) {
            OutputType.LEFT_OUTPUT -> "peq_L.json"
            OutputType.RIGHT_OUTPUT -> "peq_R.json"
            OutputType.STEREO_OUTPUT -> "peq.json"
        }

        // The file name is appended directly to the root path, with no separator added here.
        val filePath = RoomCorrectionService.getRootPath() + fileName
        if (!RoomCorrectionFiles.pathExists(filePath)) {
            return null
        }

        // The whole file is read as text. Malformed JSON or a missing "EQBand" array throws
        // `JSONException` out of `initUtils`.
        val json = JSONObject(File(filePath).readText())
        val eqBandArray = json.getJSONArray("EQBand")

        for (i in 0..<eqBandArray.length()) {
            val bandObj = eqBandArray.getJSONObject(i)
            // Parameter names look like "<band>_<field>", the band key being numeric ("b1") or alphabetic ("a")
            val paramName = bandObj.getString("param_name")
            // Example: "b10_freq" splits into ["b10", "freq"]. "b10" equals `bandKeysNumeric[9]`,
            // so the value lands in band index 9. A name such as "a_gain_x" splits into three
            // parts and is skipped.
            val parts: List<String> = paramName.split("_")
            if (parts.size != 2) {
                continue
            }

            var bandIndex: Int? = null
            // Keys are compared whole, so "b1" never matches "b10". Names whose first part is in
            // neither array are skipped.
            for (j in bandKeysNumeric.indices) {
                if (parts[0] == bandKeysNumeric[j] || parts[0] == bandKeysAlpha[j]) {
                    bandIndex = j
                    break
                }
            }
            if (bandIndex == null) {
                continue
            }

            // Unknown field names are ignored. If "value" is absent, `optInt` yields 0 and
            // `optDouble` yields NaN.
            when (parts[1]) {
                "mode" -> peqBands.get(bandIndex).mode = bandObj.optInt("value")
                "freq" -> peqBands.get(bandIndex).freq = bandObj.optDouble("value")
                "gain" -> peqBands.get(bandIndex).gain = bandObj.optDouble("value")
                "q" -> peqBands.get(bandIndex).q = bandObj.optDouble("value")
            }
        }
        return peqBands
    }

    /**
     * Affects only the next `onCreateView`; the list already shown is not reloaded.
     */
    fun setOutputType(outputType: OutputType) {
        this.outputType = outputType
    }
}
