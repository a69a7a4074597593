/*
 * Shows a list of security options on a step page and writes the chosen one back into a view model
 * shared across the activity. onCreateView inflates the layout and sets up the header with only
 * the previous button visible. It then calls initView, bindSlots and updateTheme in that order,
 * because bindSlots needs the adapter that initView creates. The item objects come from the view
 * model's securityList, so their selected flags carry over between visits, and selectedIndex
 * tracks which item is flagged.
 */
package com.galsaza.view.pagesmsccontent.calderio.hiddenssid

import adapt.AdaptRootHost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.adapter.SecurityAdapter
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel.APViewModel
import app.lang.ThemeUtils

class FragSelectSecurity : FragDirectLinkBase(), AdaptRootHost {
    private val apViewModel: APViewModel by activityViewModels()
    private lateinit var securityAdapter: SecurityAdapter

    private lateinit var cview: View

    /**
     * A value of -1 means no option is flagged, and the click handler then has no previous row to
     * clear.
     */
    private var selectedIndex = -1

    override fun onClickPrev() {
        super.onClickPrev()
        // After the base handling, this fragment is popped so the previous page shows again.
        FragmentNavigator.popTopFragment(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cview = inflater.inflate(R.layout.frag_hidden_ssid_select_security, null)
        bindSlots4StepPrevNext(cview)
        showHeaderTitleView(cview, true)
        showPrevViewInVisible(cview, true)
        showNextViewInVisible(cview, false)
        setHeaderTitle(cview, ThemeUtils.getLocalizedText("Security"))

        initView()
        bindSlots()
        updateTheme()
        return cview
    }

    override fun initView() {
        // Mark the security option matching the current auth value so it stays selected when returning to the page
        val rvRecycleView = cview.findViewById<View>(R.id.recycleView) as RecyclerView
        val security = apViewModel.authLiveData.value ?: ""
        val list = apViewModel.securityList
        // Every item's flag is rewritten because the shared list may still hold flags from an
        // earlier visit. If several items match, selectedIndex ends on the last of them.
        list.forEachIndexed { index, item ->
            if (security == item.value) {
                selectedIndex = index
                item.selected = true
            } else {
                item.selected = false
            }
        }
        securityAdapter = SecurityAdapter(list)
        rvRecycleView.adapter = securityAdapter
    }

    override fun bindSlots() {
        securityAdapter.setOnItemClickListener { _, _, position ->
            if (selectedIndex == position) return@setOnItemClickListener
            val itemCount = securityAdapter.itemCount
            // The old row is cleared only when its index is valid, so a first selection from -1
            // skips this step. For example, if 1 is selected and row 3 is tapped, row 1 is
            // unflagged and redrawn, then row 3 is flagged and its value is posted.
            if (selectedIndex in 0 until itemCount) {
                securityAdapter.getItem(selectedIndex)!!.selected = false
                securityAdapter.notifyItemChanged(selectedIndex)
            }

            selectedIndex = position
            securityAdapter.getItem(position)!!.also {
                it.selected = true
                securityAdapter.notifyItemChanged(position)
                // postValue delivers the value later on the main thread, so authLiveData.value may
                // still hold the old choice right after the click.
                apViewModel.authLiveData.postValue(it.value)
            }
        }
    }

    fun updateTheme() {
        applyThemeToStep(cview)
    }

    override fun getAdaptRootView(): View? {
        return cview.findViewById(R.id.recycleView)
    }

}
